/*
 * Work job that reads the push information JSON stored under "pushInformation", decodes it into
 * PushInformationForCdc and sends it through ZenvotoPushInformationRepository. A missing
 * preference or a null decode asks WorkManager to retry. Any other exception ends the work as
 * failed, while CancellationException is rethrown so cancellation propagates.
 */
package com.talsarex.push.preferences

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.base2.AppProvider
import dagger.hilt.android.EntryPointAccessors
import app.injection.AppComponent
import app.push4.ZenvotoApi
import app.push4.ZenvotoPushInformationRepository
import java.util.concurrent.CancellationException
import jsoncodec.JsonCodec
import kotlinx.serialization.builtins.nullable
import logging.Logger
import storage.PreferenceStore

class ZenvotoUpdateDeviceWorker(
    context: Context,
    workerParameters: WorkerParameters
): CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {

        return try {
            val jsonPushInformation = PreferenceStore.read("pushInformation")

            jsonPushInformation?.let { json ->

                val pushInformation = JsonCodec.Default.decode(json, PushInformationForCdc.serializer().nullable)

                // A stored JSON null decodes to null through the nullable serializer and falls
                // through to retry.
                pushInformation?.let {

                    val pushInformationRepository = EntryPointAccessors.fromApplication(
                        AppProvider.application, ZenvotoApi::class.java
                    ) as AppComponent

                    val zenvotoPushInfoRepository  = pushInformationRepository.databaseProvider.get() as ZenvotoPushInformationRepository

                    zenvotoPushInfoRepository.sendPushInformation(it)
                    Logger.debug(TAG, "update push information in CDC completed successfully")
                    // Returns from doWork directly, so the retry below is reached only when either
                    // value was null.
                    return Result.success()
                }
            }

            Result.retry()

        } catch (throwable: Exception) {
            // Rethrown rather than turned into failure, so a stopped worker cancels normally.
            if(throwable is CancellationException) throw throwable

            Logger.debug(TAG, "update push information in CDC failed: ${throwable.message}")

            Result.failure()
        }
    }

    companion object {
        private const val TAG = "ZenvotoUpdateDeviceWorker"
    }
}
