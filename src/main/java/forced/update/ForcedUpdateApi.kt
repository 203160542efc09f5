package forced.update

import com.talsarex.forced_update.data.ForcedUpdateApiModel
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Forced update status of the given app version, fetched through ServiceProvider.
 */
interface ForcedUpdateApi {
    @GET("forcedupdate/status")
    suspend fun fetch(@Query("appVersion") appVersion: String): ForcedUpdateApiModel
}
