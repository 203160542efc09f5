// Names the decompiled code gives Coil's Size and Dimension.
package imagesize

typealias TargetSize = coil.size.Size
typealias SizeDimension = coil.size.Dimension
