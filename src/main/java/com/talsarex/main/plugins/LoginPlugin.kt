/*
 * Carries login, logout and token refresh calls from JavaScript into session dependencies looked
 * up through Hilt entry points on the application context. login reads the user id, token and
 * profile fields from the call and passes them to the login dependency on the application
 * coroutine scope. onTokenRefresh copies a new token into in-memory storage, and logout either
 * defers to a registered confirmation callback or starts the logout dependency directly.
 */
package com.talsarex.main.plugins

import app.base2.AppProvider
import app.startup.AppDependencies
import app.startup.GjwtHolder
import app.startup.UserSessionDependencies
import com.getcapacitor.annotation.CapacitorPlugin
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import kotlinx.coroutines.launch
import di.CoroutinesEntryPoint
import app.services.Registry
import dagger.hilt.EntryPoints
import app.viewmodel.UserProfile

@CapacitorPlugin(name = "LoginPlugin")
class LoginPlugin() : Plugin() {

    /**
     * When set, logout invokes this instead of logging out, leaving the actual logout to whoever
     * registered it; deleteLogoutCallback clears it.
     */
    private var logoutConfirmationCallback : (() -> Unit)? = null

    @PluginMethod
    fun login(call: PluginCall) {

        getCoroutinesEntryPoint().applicationScope().launch {

            getHandleLoginUseCase().apply {
                invoke(
                    getCdcUID(call),
                    getGjwt(call),
                    getUserProfile(call),
                )
            }

            // The call is resolved inside the coroutine, only after invoke returns.
            call.resolve()
        }
    }

    /**
     * Returns null when the key is absent, and that null is passed on to the login dependency.
     */
    fun getCdcUID(call: PluginCall) = call.data.getString(CDC_UID)

    fun getGjwt(call: PluginCall) = call.data.getString(GJWT)

    fun getUserProfile(call: PluginCall): UserProfile {
        // Missing profile fields default to empty strings, so a UserProfile is built even when the
        // web layer sends none of them.
        return UserProfile(call.data.optString(FIRST_NAME, ""), call.data.optString(LAST_NAME, ""), call.data.optString(EMAIL, ""),
            call.data.optString(CUSTOMER_NUMBER, ""), call.data.optString(PHONE_NUMBER, ""))
    }

    private fun getCoroutinesEntryPoint() : CoroutinesEntryPoint = CoroutinesEntryPoint.get()

    fun setLogoutConfirmationCallback(logoutConfirmationCallback: () -> Unit) {
        this.logoutConfirmationCallback = logoutConfirmationCallback
    }

    fun deleteLogoutCallback() {
        logoutConfirmationCallback = null
    }

    @PluginMethod
    fun logout(call: PluginCall) {
        if (logoutConfirmationCallback != null) {
            logoutConfirmationCallback!!.invoke()
        } else {
            onLoggedOut()
        }
        call.resolve()
    }

    private fun onLoggedOut() {
        getHandleLogoutUseCase().apply {
            // Launched on the dependency's own scope; logout resolves without waiting for it.
            scope.launch { logout() }
        }
    }

    private fun getHandleLogoutUseCase(): UserSessionDependencies =
        EntryPoints.get(AppProvider.applicationContext(), LogoutListener::class.java).handleLogoutUseCase()

    fun getHandleLoginUseCase(): AppDependencies =
        EntryPoints.get(AppProvider.applicationContext(), LoginListener::class.java).handleLoginUseCase()

    @PluginMethod
    fun onTokenRefresh(call: PluginCall) {
        val gjwt = getGjwt(call)
        if (gjwt != null) {
            // Stored as a char array in memory; a missing gjwt rejects the call and leaves the
            // stored token untouched.
            getStoreGjwtTokenUseCase().gjwtInMemoryStorage.chars = gjwt.toCharArray()
            call.resolve()
        } else {
            call.reject("gjwt token is null")
        }
    }

    private fun getStoreGjwtTokenUseCase(): GjwtHolder =
        EntryPoints.get(AppProvider.applicationContext(), TokenListener::class.java).storeGjwtTokenUseCase()

    fun getPluginProviderEntryPoint() : Registry =
        EntryPoints.get(AppProvider.applicationContext(), Registry::class.java)

    /**
     * Passed to EntryPoints.get to obtain the login dependency; the logout and token listeners
     * below serve their dependencies the same way.
     */
    interface LoginListener {
        fun handleLoginUseCase(): AppDependencies
    }

    interface LogoutListener {
        fun handleLogoutUseCase(): UserSessionDependencies
    }

    interface TokenListener {
        fun storeGjwtTokenUseCase(): GjwtHolder
    }

    companion object {
        private const val FIRST_NAME = "firstName"
        private const val LAST_NAME = "lastName"
        private const val EMAIL = "email"
        private const val CUSTOMER_NUMBER = "customerNumber"
        private const val PHONE_NUMBER = "phoneNumber"
        private const val GJWT = "gjwt"
        private const val CDC_UID = "cdcUID"
    }
}
