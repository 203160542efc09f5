// Name the decompiled code gives Coil's ImageLoader.
package imageloader

typealias ImageLoaderCore = coil.ImageLoader
