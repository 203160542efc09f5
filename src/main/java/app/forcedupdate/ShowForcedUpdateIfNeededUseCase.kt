package app.forcedupdate

import android.content.Context
import android.content.Intent
import app.preferences2.Logger2
import com.talsarex.forced_update.domain.ForcedUpdateStatus
import kotlinx.serialization.json.Json

/**
 * Use case for showing forced update UI if needed.
 *
 * @param context Application context for launching activities
 * @param getForcedUpdateStatusUseCase Use case to check update status
 */
class ShowForcedUpdateIfNeededUseCase(
    private val context: Context,
    private val getForcedUpdateStatusUseCase: GetForcedUpdateStatusUseCase
) {

    /**
     * Checks forced update status and launches the update Activity if needed.
     *
     * @return Result of the status check
     */
    @JvmName("showIfNeeded")
    suspend fun showIfNeeded(): Result<ForcedUpdateStatus> {
        // The Result is returned unchanged; launching the screen and logging happen only as side
        // effects.
        return getForcedUpdateStatusUseCase.execute()
            .also { result ->
                val status = result.getOrNull()

                // Only show activity if update is needed
                if (status != null && status !is ForcedUpdateStatus.NoUpdateNeeded) {
                    // Named, not referenced, while ForcedUpdateActivity is out of the build.
                    Intent().setClassName(context, "com.talsarex.forced_update.ui.ForcedUpdateActivity").apply {
                        // The status goes to the Activity as JSON under "status", so the receiver
                        // must decode it with the same serializer.
                        val value = Json.encodeToString(ForcedUpdateStatus.serializer(), status)
                        putExtra("status", value)
                        // NEW_TASK is required because the injected context may not be an
                        // Activity.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(this)
                    }
                }

                // Log failures but don't block app - fail open
                result.exceptionOrNull()?.let { error ->
                    Logger2.warnWithThrowable(
                        tag = "ShowForcedUpdateIfNeededUseCase",
                        msg = "forced update status check failed",
                        exc = error
                    )
                }
            }
    }
}
