package ixtetor

import app.common2.MultiRoleHandler
import app.common2.SharedStateHolder
import app.zenvoto.ZenvotoTrackerRegistry

/** Use case that initializes Zenvoto. */
class ZenvotoSetup(
    val context: SharedStateHolder,
    val createAndRegisterNotificationChannelUseCase: SkinCareTaskAction,
    val notificationChannelRepository: MultiRoleHandler,
    val zenvotoWrapper: ZenvotoTrackerRegistry,
    val setupZenvotoEventHandlerUseCase: ZenvotoDeeplinkRegistrar
)
