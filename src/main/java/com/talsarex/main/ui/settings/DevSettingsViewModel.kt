/*
 * Backs the developer settings screen. The state starts from stored preference flags, and
 * loadEnvironments, launched once from init, fills in the environments and developer options.
 * handleAction turns each settings event into preference writes, web events, activity launches,
 * calendar or scanner calls, or a scheduled restart. It mirrors the stored flags and the version
 * override into the state. Developer options live in a separate "dev_options" preferences file and
 * are re-read in full after each change.
 */
package com.talsarex.main.ui.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import com.talsarex.base.web_interop.event.NativeToWebEvent
import com.talsarex.beauty_mirror.ui.SeldaRoActivity
import com.talsarex.main.ui.settings.debug.InStoreDetectionDevActivity
import com.talsarex.main.ui.settings.url_override.StorefrontUrlOverrideActivity
import com.talsarex.skin_care.ui.SkinCareActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import androidx.lifecycle.viewModelScope
import app.base2.TimerController
import app.config2.StorefrontConfigLoader
import app.inbox.ui2.DeleteAllMessagesUseCase
import app.navigation2.EventDispatcher
import app.navigation5.ActivityLauncher
import app.preferences2.AppPreferences
import app.preferences2.UrlValidator
import app.scanner.ActionFactory
import app.ui.fonts.AppContextHolder
import calendar.CalendarEntryLauncher
import events.SharedEvents
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.ixvito.ServiceProvider

class DevSettingsViewModel(
	private val remoteServicesProvider: ServiceProvider,
	private val appPreferences: AppPreferences,
	private val urlValidator: UrlValidator,
	private val openActivityUseCase: ActivityLauncher,
	private val customBaseUrlData: StorefrontConfigLoader,
	private val deleteAllInboxMessagesUseCase: DeleteAllMessagesUseCase,
	private val inboxMessagesUseCase: CalendarEntryLauncher,
	private val textCodeScannerLauncher: ActionFactory,
	private val eventDispatcher: EventDispatcher,
	navigator: SharedEvents,
	private val restartProcessUseCase: TimerController,
	private val sessionStore: AppContextHolder,
) : ViewModel() {

	/**
	 * Arguments are positional, so they follow DevSettingsUiState's parameter order. The empty
	 * list, empty label and false are placeholders that loadEnvironments replaces, and the version
	 * override is null when nothing is stored.
	 */
	private val mutableUiState = MutableStateFlow(
		DevSettingsUiState(
			emptyList(),
			"",
			false,
			appPreferences.sharedPreferences.getBoolean(appPreferences.keys.swipeDeleteInboxKey, false),
			appPreferences.sharedPreferences.getBoolean(appPreferences.keys.englishLanguageKey, false),
			appPreferences.sharedPreferences.getString(appPreferences.keys.versionNameOverrideKey, null)
		)
	)
	val uiState: StateFlow<DevSettingsUiState> = mutableUiState.asStateFlow()

	init {
		// Loading suspends on the config and the service list, so until it finishes the screen
		// shows the placeholder environment data.
		viewModelScope.launch { loadEnvironments() }
	}

	suspend fun loadEnvironments() {
		val preferredEnv = appPreferences.environment
		val customUrl = customBaseUrlData.loadConfig()?.webAppUrl
		val isCustomUrl = urlValidator.isValid(customUrl)
		val envs = remoteServicesProvider.getServiceList()
		// A valid custom web app URL wins and shows "Custom". Otherwise the first service whose
		// first element equals the stored environment is shown, e.g. first "qa" and second
		// "Staging" become "qa (Staging)", and no match gives "No environment selected".
		val selectedEnv = if (!isCustomUrl) {
			envs.firstOrNull { it.first == preferredEnv }?.run { "$first ($second)" } ?: "No environment selected"
		} else "Custom"
		// Copying the current state keeps the toggles and version override that handleAction may
		// have changed while loading ran.
		mutableUiState.update {
			it.copy(
				availableEnvironments = envs,
				currentlySelectedEnvironment = selectedEnv,
				isCustomEnvironmentSelected = isCustomUrl,
				devOptions = readDevOptions(),
			)
		}
	}

	/** Runs what a developer settings row asks for. */
	fun handleAction(event: SettingsEvent) {
		val prefs = appPreferences.sharedPreferences
		val keys = appPreferences.keys
		when (event) {
			is OnEnvironmentChangeSelected -> {
				// The code is stored before the web side is told and before scheduleJob(100) is
				// requested, so the write is issued first.
				prefs.edit().putString(keys.environment, event.envCode).apply()
				eventDispatcher.dispatch(NativeToWebEvent.EnvironmentChangeEvent)
				restartProcessUseCase.scheduleJob(100)
			}
			is OnApplyOverrideVersionNameClick -> {
				prefs.edit().putString(keys.versionNameOverrideKey, event.versionName).apply()
				mutableUiState.update { it.copy(appVersionNameOverride = event.versionName) }
			}
			is SendZenvotoTestPushClick -> eventDispatcher.dispatch(NativeToWebEvent.OpenDetailPageWithUrl(event.url))
			SettingsEvent.Storefront -> ActivityLauncher.startActivity(openActivityUseCase, StorefrontUrlOverrideActivity::class.java)
			SettingsEvent.SylaRex -> ActivityLauncher.startActivity(openActivityUseCase, SkinCareActivity::class.java)
			SettingsEvent.Scanner -> textCodeScannerLauncher.openTextCodeScannerUseCase()
			SettingsEvent.Mirror -> ActivityLauncher.startActivity(openActivityUseCase, SeldaRoActivity::class.java)
			SettingsEvent.Booking -> inboxMessagesUseCase.addToCalendar(testBookingIcs())
			SettingsEvent.Wifi -> ActivityLauncher.startActivity(openActivityUseCase, InStoreDetectionDevActivity::class.java)
			// Nothing here catches it, so the exception leaves handleAction on the caller's
			// thread.
			SettingsEvent.Crash -> throw RuntimeException("Test crash from the developer settings")
			// Deletion suspends, so it runs in viewModelScope and handleAction returns before it
			// finishes.
			SettingsEvent.DeleteInbox -> viewModelScope.launch { deleteAllInboxMessagesUseCase.deleteAllMessages() }
			SettingsEvent.SwipeToDelete -> {
				// The new value negates the shown state, not the stored preference; the two match
				// because every write here updates both together.
				val enabled = !uiState.value.isSwipeToDeleteInboxEnabled
				prefs.edit().putBoolean(keys.swipeDeleteInboxKey, enabled).apply()
				mutableUiState.update { it.copy(isSwipeToDeleteInboxEnabled = enabled) }
			}
			SettingsEvent.English -> {
				val enabled = !uiState.value.setLanguageToEnglish
				prefs.edit().putBoolean(keys.englishLanguageKey, enabled).apply()
				mutableUiState.update { it.copy(setLanguageToEnglish = enabled) }
				// The language is read at start, so the app restarts to show it.
				restartProcessUseCase.scheduleJob(100)
			}
			is SettingsEvent.UpdateDevOption -> {
				// The option is a key and value pair written to the dev_options file; the list is
				// then re-read so new keys appear in sorted place.
				devOptionPrefs().edit().putBoolean(event.option.first, event.option.second).apply()
				mutableUiState.update { it.copy(devOptions = readDevOptions()) }
			}
			SettingsEvent.ResetDevOptions -> {
				devOptionPrefs().edit().clear().apply()
				mutableUiState.update { it.copy(devOptions = readDevOptions()) }
			}
			// The other events belong to the settings screen itself (SettingsViewModel).
			else -> Unit
		}
	}

	/**
	 * A private file kept apart from appPreferences.sharedPreferences, so clearing it leaves the
	 * other settings untouched.
	 */
	private fun devOptionPrefs() = sessionStore.context.getSharedPreferences("dev_options", Context.MODE_PRIVATE)

	/** The stored developer options, sorted by name. */
	private fun readDevOptions(): List<Pair<String, Boolean>> =
		devOptionPrefs().all.mapNotNull { (key, value) -> (value as? Boolean)?.let { key to it } }.sortedBy { it.first }

	/** A one-hour beauty booking tomorrow at 10:00, as an iCalendar file. */
	private fun testBookingIcs(): String {
		// No zone suffix is written, so the times are floating local times in iCalendar terms.
		val format = SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.ROOT)
		val start = Calendar.getInstance().apply {
			// E.g. called at 15:42 on any day, start becomes the next day at 10:00:00.
			// Milliseconds are not reset and stay in timeInMillis.
			add(Calendar.DAY_OF_YEAR, 1)
			set(Calendar.HOUR_OF_DAY, 10)
			set(Calendar.MINUTE, 0)
			set(Calendar.SECOND, 0)
		}
		// Cloning keeps start unchanged when the hour is added, giving an end at 11:00.
		val end = (start.clone() as Calendar).apply { add(Calendar.HOUR_OF_DAY, 1) }
		// Lines end in CRLF as iCalendar requires, and the UID comes from the start time in
		// milliseconds.
		return "BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//dev-settings//test//EN\r\nBEGIN:VEVENT\r\n" +
			"UID:${start.timeInMillis}@dev-settings\r\nDTSTART:${format.format(start.time)}\r\n" +
			"DTEND:${format.format(end.time)}\r\nSUMMARY:Beauty Booking (test)\r\nEND:VEVENT\r\nEND:VCALENDAR\r\n"
	}
}
