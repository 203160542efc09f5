package com.talsarex.permission.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import com.talsarex.main.R
import base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.locale.context.LocalizedContextProvider as Resources
import permissiondescription.CloseDialogDescription
import app.resources.CloseDialogDescriptionUseCase
import permissions.PermissionStrings
import permissions.ResourcesHolder
import app.permission.AndroidPermission
import app.permission.PermissionStatus
import app.permission2.NoPermissionContent
import androidx.compose.runtime.currentComposer
import app.ui.compose.ActivityMembersInjector
import component.ComponentManagerProvider
import manager.ComponentManager

/**
 * A fallback screen for the various permissions, which is given the blocked permission and the
 * feature that needed it as inputs.
 *
 * The permission name and feature are transformed to [PermissionStrings] and a close-dialog
 * description for the screen.
 */
@AndroidEntryPoint
class NoPermissionActivity: BaseActivity(), ComponentManagerProvider {

    var injected = false

    @Volatile
    private var componentManager: ComponentManager? = null

    private val componentManagerLock = Any()

    init {
        addOnContextAvailableListener(ActivityMembersInjector(this, 4))
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Intent extra keys. Both extras are required; onCreate throws without either.
     */
    companion object {

        /**
         * The input string for which permission was blocked.
         */
        const val PERMISSION_BLOCKED = "permission"

        /**
         * The input string to which feature needed this permission.
         */
        const val FEATURE = "feature"
    }

    // Provides the strings describing the missing permission
    @Inject
    internal lateinit var getPermissionDescriptionUseCase: ResourcesHolder

    // the universal close-dialog description usecase to prepare the UI for that
    @Inject
    lateinit var getCloseDialogDescriptionUseCase: CloseDialogDescriptionUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Feature is read first, so when both extras are missing the feature error is the one
        // thrown.
        val feature = intent?.extras?.getString(FEATURE)?: throw IllegalStateException("Feature cannot be null")
        val permission = intent?.extras?.getString(PERMISSION_BLOCKED)?: throw IllegalStateException("Permission cannot be null")

        // Only notification and camera permissions are accepted here; any other string throws
        // before any strings or UI are built.
        val permissionMapping = when(permission) {
            Manifest.permission.POST_NOTIFICATIONS -> AndroidPermission.postNotifications
            Manifest.permission.CAMERA -> AndroidPermission.camera
            else -> throw IllegalArgumentException("Unknown permission: $permission")
        }

        // The status value does not reflect the permission's real state; it only picks the
        // close-dialog texts below. Each feature key maps to one status.
        val featurePermissionStatus = when(feature) {
            "beauty_mirror" -> PermissionStatus.granted
            "skin_analysis" -> PermissionStatus.blocked
            "text_code_scanner" -> PermissionStatus.pending
            "push_notifications" -> PermissionStatus.denied
            else -> throw IllegalArgumentException("Unknown feature: $feature")
        }

        val strings = handlePermissionProvision(getPermissionDescriptionUseCase.resourcesDelegate, permission)
        // Close-dialog texts per feature; push notifications have none
        val dialogDescription = with(getCloseDialogDescriptionUseCase) {
            // Exhaustive over the four statuses, so each feature always gets a dialog description.
            when (featurePermissionStatus) {
                PermissionStatus.granted -> CloseDialogDescription(R.string.beauty_mirror_exit, R.string.beauty_mirror_body)
                PermissionStatus.blocked -> CloseDialogDescription(R.string.skin_analysis_title, R.string.skin_analysis_body)
                PermissionStatus.pending -> CloseDialogDescription(R.string.text_code_scanner_title, R.string.text_code_scanner_body)
                PermissionStatus.denied -> CloseDialogDescription(0, 0)
            }
        }

        // Registered in onCreate because result launchers must be registered before the activity
        // is started. Only a grant closes the screen; a denial leaves it open.
        // The content launches the app's settings screen with it; the grant is read on return.
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) finish()
        }
        setContent {
            NoPermissionContent(
                strings,
                this,
                dialogDescription,
                permissionMapping,
                launcher,
                0,
            ).invoke(currentComposer, 0)
        }
    }

    /**
     * Maps the permission to the strings describing it; unsupported permissions throw.
     */
    private fun handlePermissionProvision(resources: Resources, permission: String): PermissionStrings {
        // Also maps READ_EXTERNAL_STORAGE, unlike the mapping in onCreate; anything else throws.
        return when(permission) {
            Manifest.permission.POST_NOTIFICATIONS -> PermissionStrings(
                title = resources.getLocalizedString(R.string.push_permission_title),
                body = resources.getLocalizedString(R.string.push_permission_body))
            Manifest.permission.READ_EXTERNAL_STORAGE -> PermissionStrings(
                title = resources.getLocalizedString(R.string.storage_permission_title),
                body = resources.getLocalizedString(R.string.storage_permission_body))
            Manifest.permission.CAMERA -> PermissionStrings(
                title = resources.getLocalizedString(R.string.no_camera_permission_title),
                body = resources.getLocalizedString(R.string.no_camera_permission_body))
            else -> throw IllegalArgumentException("Unsupported permission mapping request")
        }
    }
}
