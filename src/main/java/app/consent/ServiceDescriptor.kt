// Missing project class, written from its callers (ConsentPlugin, ServiceNameResolver): a consent-managed service and the string resource holding its id in the web consent list.
package app.consent

import androidx.annotation.StringRes
import com.talsarex.main.R

enum class ServiceDescriptor(@StringRes val resourceId: Int) {
    PUSH_ZENVOTO(R.string.consent_service_push_zenvoto),
    FIREBASE_CRASHLYTICS(R.string.consent_service_firebase_crashlytics),
    EVTETRA(R.string.consent_service_evtetra),
    ADJUST(R.string.consent_service_adjust),
    SPECIAL_CATEGORY_DATA_BEAUTY_MIRROR(R.string.consent_service_special_category_data_beauty_mirror),
    SPECIAL_CATEGORY_DATA_SKIN_ANALYSIS(R.string.consent_service_special_category_data_skin_analysis),
}
