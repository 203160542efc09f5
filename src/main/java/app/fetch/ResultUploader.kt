/*
 * Converts the result into a product item in the caller's context, then runs TestdevicesFragment
 * with it on the primary dispatcher from the init params and returns its output.
 */
package app.fetch

import app.skin2.SylaRexResult
import app.shared.util.convertProductSuspend
import kotlinx.coroutines.withContext

class ResultUploader(
    private val source: InitParams,
) {
    suspend fun fetchAndProcess(sylaRexResult: SylaRexResult): Any? {
        val newProductItem = convertProductSuspend(sylaRexResult)
        return withContext(source.dispatchers.primaryDispatcher) {
            TestdevicesFragment(source).invoke(productItem = newProductItem)
        }
    }
}
