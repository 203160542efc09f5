/*
 * Sends push opt-in information to a remote API. It logs the input, requires characters in
 * CharArrayHolder, builds an update body and calls PushPreferencesApi, turning an unsuccessful
 * response into an exception.
 */
package app.push4

import app.api.PushPreferencesApi
import app.preferences2.Logger2
import com.talsarex.base.rest.api.ZenvotoUpdateDeviceRequestBody
import com.talsarex.base.rest.api.PushCampaign
import com.talsarex.base.rest.api.SystemPushOptIn
import com.talsarex.push.preferences.PushInformationForCdc
import net.ixvito.ServiceProvider
import retrofit2.HttpException

class ZenvotoPushInformationRepository(
	private val remoteServicesProvider: ServiceProvider,
	private val inMemoryStorage: CharArrayHolder,
) {

	suspend fun sendPushInformation(pushInformationForCdc: PushInformationForCdc) {
		Logger2.info(
			"ZenvotoUpdateDeviceRepository",
			"send push information to cdc: $pushInformationForCdc"
		)

		// Fails before any network call when nothing is held; the IllegalArgumentException reaches
		// the caller.
		if (inMemoryStorage.chars == null) throw IllegalArgumentException("No gjwt provided")
		// A null cdcUid is sent as an empty string.
		val body = ZenvotoUpdateDeviceRequestBody(
			cdcId = pushInformationForCdc.cdcUid ?: "",
			systemPushOptIn = SystemPushOptIn(pushInformationForCdc.isSystemPushOptInGranted),
			pushCampaign = PushCampaign(pushInformationForCdc.isPushCampaignEnabled),
		)

		// The held characters are turned into a new String for the call's first argument.
		val response = remoteServicesProvider.getService(PushPreferencesApi::class.java)
			.updatePushPreferences(
				String(inMemoryStorage.chars!!),
				body,
			)
		// Responses outside 2xx throw HttpException; on success the body is never read.
		if (!response.isSuccessful) {
			throw HttpException(response)
		}
	}

	companion object
}
