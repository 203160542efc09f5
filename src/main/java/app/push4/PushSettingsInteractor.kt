/*
 * Exposes five push collaborators as public properties: permission check, channel check,
 * preferences, preference holder and permission state machine. It adds no logic and needs no call
 * order.
 */
package app.push4

import app.push.PushPreferences
import app.push3.PushPreferencesHolder
import push.permission.PushPermissionStateMachine

/**
 *
 * Holds the dependencies needed for the push settings.
 *
 */
class PushSettingsInteractor(
	val isSystemPushPermissionGrantedUseCase: SystemPushPermissionUseCase,
	val isPushChannelActiveUseCase: NotificationChannelChecker,
	val pushPreferences: PushPreferences,
	val updateSystemPushPreferencesUseCase: PushPreferencesHolder,
	val stateMachine: PushPermissionStateMachine,
) {

	companion object
}
