/*
 * Shows the current in-store connection state as one centered line of text on a debug screen. The
 * activity gets a ConnectionStatusViewModel through the factory below, collects its
 * connectionStatus flow while the lifecycle is at least started, and picks the text by status
 * case. On destroy it unregisters the view model's network callback and cancels its connection
 * job, so monitoring ends with the screen.
 */
package com.talsarex.main.ui.settings.debug

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import instore.ConnectionStatus
import app.inbox.ui2.ConnectionStatusViewModel
import app.ui.compose.ActivityMembersInjector
import factories.ViewModelFactories
import generatedcomponent.ComponentManagerProvider
import managers.ComponentManager
import instore.NetworkDeviceDetails

/**
 * A dev activity to test the InStoreDetection.
 */
@AndroidEntryPoint
class InStoreDetectionDevActivity() : BaseActivity(), ComponentManagerProvider {

  var injected = false

  // Built once, on first use; lazy's lock keeps it to one manager across threads.
  private val componentManager by lazy { ComponentManager(this) }

  init {
    // Registered in init so injection runs as soon as the activity's context is available, before
    // the view model is first read in setContent.
    addOnContextAvailableListener(ActivityMembersInjector(this, 14))
  }

  override fun generatedComponent(): Any = componentManager.generatedComponent()

  /**
   * Every viewModels() lookup in this activity goes through this factory, which wraps the default
   * one.
   */
  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = ViewModelFactories.activityFactory(this, super.defaultViewModelProviderFactory)

  private val viewModel by viewModels<ConnectionStatusViewModel>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContent {
      Box(Modifier.fillMaxSize()) {
        Column(Modifier.align(Alignment.Center)) {

          // Shows NOT_CONNECTED until the first emission; flowWithLifecycle pauses collection
          // while the activity is below STARTED.
          val connectionStatus = viewModel.connectionStatus.flowWithLifecycle(lifecycle).collectAsState(initial = ConnectionStatus.NOT_CONNECTED)

          when (val connectionStatusValue = connectionStatus.value) {
            ConnectionStatus.NO_INTERNET_CONNECTION -> ClickableText(AnnotatedString("No connection"), onClick = {})
            ConnectionStatus.NOT_CONNECTED          -> ClickableText(AnnotatedString("Not connected"), onClick = {})
            ConnectionStatus.PUBLIC_WIFI_CONNECTED  -> ClickableText(AnnotatedString("Public WIFI"), onClick = {})
            is ConnectionStatus.STORE_WIFI_CONNECTED -> {
              // Used as an expression, so this when must cover each NetworkDeviceDetails kind:
              // StoreNetwork is matched by equality, WifiDetails by type.
              val otherSide = when (val other = connectionStatusValue.otherSideDetail) {
                NetworkDeviceDetails.StoreNetwork -> "StoreNetwork"
                is NetworkDeviceDetails.WifiDetails -> "VendorName: ${other.macAddress}"
              }
              // For a StoreNetwork peer this reads, for example, "Store WIFI - StoreNetwork, SSID:
              // <ssid>, IP: <ip>".
              ClickableText(AnnotatedString("Store WIFI - $otherSide, SSID: ${connectionStatusValue.wifiNetworkInfo.ssid}, IP: ${connectionStatusValue.wifiNetworkInfo.ipAddress}"), onClick = {})
            }
          }
        }
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Stop the network monitoring started by the view model
    runCatching {
      // runCatching swallows the exception unregisterNetworkCallback throws for a callback that is
      // not registered; a null callback skips the call.
      viewModel.networkCallback?.let { viewModel.connectivityManager.unregisterNetworkCallback(it) }
    }
    // A null job is skipped by the safe call.
    viewModel.connectionJob?.cancel()
  }
}
