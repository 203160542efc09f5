/*
 * Product2 holds one product record: required id, title, link, feature and cohort strings, a
 * custom-field map, and optional descriptive fields. The two image URL strings are parsed into
 * java.net.URL objects when the object is built. equals and hashCode cover the same stored fields,
 * including both the raw strings and the parsed URLs, so equal instances hash alike.
 */
package app.product2

import java.net.URL
import java.util.Objects

class Product2(
    val productId: String,
    val title: String,
    val linkUrl: String,
    val feature: String,
    val cohort: String,
    val customFields: Map<String, String>,
    val imageUrlString: String?,
    val zoomImageUrlString: String?,
    val categoryPath: String?,
    val available: Boolean?,
    val productDescription: String?,
    val price: Float?,
    val msrp: Float?,
    val album: String?,
    val actor: String?,
    val artist: String?,
    val author: String?,
    val brand: String?,
    val year: kotlin.Int?,
) {
    /**
     * Parsing runs in the initializer, so a non-null but malformed string makes the constructor
     * throw MalformedURLException, while a null string just gives a null URL.
     */
    val imageUrl: URL? = imageUrlString?.run { URL(this) }
    val zoomImageUrl: URL? = zoomImageUrlString?.run { URL(this) }

    /**
     * Compares field by field in declaration order and returns at the first mismatch; the derived
     * URL properties are checked as well as the constructor values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Product2) return false
        if (productId != other.productId) return false
        if (title != other.title) return false
        if (linkUrl != other.linkUrl) return false
        if (feature != other.feature) return false
        if (cohort != other.cohort) return false
        if (customFields != other.customFields) return false
        if (imageUrlString != other.imageUrlString) return false
        if (imageUrl != other.imageUrl) return false
        if (zoomImageUrlString != other.zoomImageUrlString) return false
        if (zoomImageUrl != other.zoomImageUrl) return false
        if (categoryPath != other.categoryPath) return false
        if (available != other.available) return false
        if (productDescription != other.productDescription) return false
        // Boxed equality, consistent with hashCode
        if (!Objects.equals(price, other.price)) return false
        // As with price, Float.equals treats NaN as equal to NaN and 0.0f as unequal to -0.0f,
        // matching Float.hashCode.
        if (!Objects.equals(msrp, other.msrp)) return false
        if (album != other.album) return false
        if (actor != other.actor) return false
        if (artist != other.artist) return false
        if (author != other.author) return false
        if (brand != other.brand) return false
        if (year != other.year) return false
        return true
    }

    /**
     * Folds each field's hash with multiplier 31, using 0 for nulls; with a productId hash of 1
     * and a title hash of 2, the first two steps give 1 and then 31*1+2 = 33. Int overflow wraps
     * silently.
     */
    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + linkUrl.hashCode()
        result = 31 * result + feature.hashCode()
        result = 31 * result + cohort.hashCode()
        result = 31 * result + customFields.hashCode()
        result = 31 * result + (imageUrlString?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (zoomImageUrlString?.hashCode() ?: 0)
        result = 31 * result + (zoomImageUrl?.hashCode() ?: 0)
        result = 31 * result + (categoryPath?.hashCode() ?: 0)
        result = 31 * result + (available?.hashCode() ?: 0)
        result = 31 * result + (productDescription?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (msrp?.hashCode() ?: 0)
        result = 31 * result + (album?.hashCode() ?: 0)
        result = 31 * result + (actor?.hashCode() ?: 0)
        result = 31 * result + (artist?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (year?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels the output "Product", not "Product2", and prints both the raw URL strings and the
     * parsed URLs.
     */
    override fun toString(): String =
        "Product(productId=$productId, title=$title, linkUrl=$linkUrl, feature=$feature, cohort=$cohort" +
            ", customFields=$customFields, imageUrlString=$imageUrlString, imageUrl=$imageUrl" +
            ", zoomImageUrlString=$zoomImageUrlString, zoomImageUrl=$zoomImageUrl, categoryPath=$categoryPath" +
            ", available=$available, productDescription=$productDescription, price=$price, msrp=$msrp" +
            ", album=$album, actor=$actor, artist=$artist, author=$author, brand=$brand, year=$year)"
}
