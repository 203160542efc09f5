// Names the decompiled code gives Coil's ImageRequest, decode Options and ErrorResult.
package imagerequest

typealias ImageRequestSpec = coil.request.ImageRequest
typealias DecodeOptions = coil.request.Options
typealias ErrorOutcome = coil.request.ErrorResult
