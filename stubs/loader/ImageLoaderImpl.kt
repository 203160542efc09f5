// Stand-in naming Coil's internal RealImageLoader by its public interface.
package loader

typealias ImageLoaderImpl = coil.ImageLoader
