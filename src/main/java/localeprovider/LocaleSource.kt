package localeprovider

/**
 * Where a locale holder gets its locales from; the holder keeps it beside the language and country codes.
 */
interface LocaleSource
