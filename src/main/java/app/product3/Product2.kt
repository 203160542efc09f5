/*
 * Describes a product in which every field besides id and the variant list may be null, with its
 * variants as api model responses.
 */
package app.product3

import com.talsarex.beauty_mirror.data.api.model.VariantResponse

data public class Product2(
        val id: String,
        val brand: String?,
        val brandId: String?,
        val line: String?,
        val name: String?,
        val productType: String?,
        val categoryCode: String?,
        val variantResponses: List<VariantResponse>) {
    /**
     * Prints as Product( rather than Product2(, listing each constructor field in declaration
     * order.
     */
    override fun toString(): String =
        "Product(id=$id, brand=$brand, brandId=$brandId, line=$line, name=$name, productType=$productType, " +
            "categoryCode=$categoryCode, variantResponses=$variantResponses)"
}
