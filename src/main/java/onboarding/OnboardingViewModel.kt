// Missing project class, written from its caller (OnboardingScreen): holds the "do not show again" choice, saved when it changes and read again when the screen resumes.
package onboarding

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class OnboardingViewModel(application: Application) : AndroidViewModel(application) {
    private val preferences = application.getSharedPreferences("onboarding", Context.MODE_PRIVATE)

    private val _doNotShowAgain = MutableStateFlow(false)
    val doNotShowAgain: StateFlow<Boolean> = _doNotShowAgain.asStateFlow()

    fun onScreenResumed() {
        _doNotShowAgain.value = preferences.getBoolean(KEY_DO_NOT_SHOW_AGAIN, false)
    }

    fun onDoNotShowAgainChecked(checked: Boolean) {
        _doNotShowAgain.value = checked
        preferences.edit().putBoolean(KEY_DO_NOT_SHOW_AGAIN, checked).apply()
    }

    private companion object {
        const val KEY_DO_NOT_SHOW_AGAIN = "onboarding_do_not_show_again"
    }
}
