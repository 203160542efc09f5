/*
 * Builds a network status screen in Jetpack Compose. A scaffold with a back button stacks three
 * sections: connection, wifi and device. Each section reads Compose state from a
 * ConnectionStatusViewModel, so it recomposes when those values change. Buttons get their click
 * handlers from action factories, which are remembered per view model, plus the SSID for delete
 * buttons. InfoRow, InfoText and StatusIcon draw the bordered, fixed-height cells that make up the
 * grid.
 */
@file:JvmName("NetworkInfoScreenKt")

package app.inbox.ui2

import android.os.Build
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppTypography as TypographyStyles
import com.talsarex.main.R

@Composable
fun WifiActionButton(viewModel: ConnectionStatusViewModel) {
  // The click lambda is built once per view model, so recomposition keeps the same onClick
  // instance instead of calling addCurrentSsidAction again.
  IconButton(
    onClick = remember(viewModel) { addCurrentSsidAction(viewModel) },
    modifier = Modifier.size(50.dp).border(0.dp, colorResource(R.color.dark_grey))
  ) {
    Icon(Icons.Default.Add, contentDescription = null)
  }
}

/**
 * Shows whether the device is connected and in store, plus an optional seconds counter from the
 * swipe state, and keeps a timer coroutine tied to the connection flags.
 */
@Composable
fun ConnectionInfoSection(viewModel: ConnectionStatusViewModel) {
  val swipeState = viewModel.swipeState
  // The first three arguments are effect keys and the fourth is the coroutine body returned by
  // ssidTimerEffect. When any key flips, for example when a pause ends, the running body is
  // cancelled and started again.
  LaunchedEffect(
    viewModel.isConnectedOutsideAllowedSsid(),
    !viewModel.isPausedState.value,
    viewModel.isConnectedToAllowedSsid(),
    ssidTimerEffect(viewModel)
  )
  Column {
    InfoRow("Connection Info")
    Row {
      Column(Modifier.weight(1f)) {
        InfoText("Connection", TypographyStyles.columnTitle)
        // Before Android 12 the connection only counts when wifi is enabled as well
        StatusIcon(
          if (viewModel.config.sdkVersion >= 31) viewModel.isWifiConnectedState.value
          else viewModel.isWifiEnabled.value && viewModel.isWifiConnectedState.value
        )
      }
      Column(Modifier.weight(1f)) {
        InfoText("In Store", TypographyStyles.columnTitle)
        Row(horizontalArrangement = Arrangement.SpaceEvenly) {
          Box(Modifier.weight(1f)) {
            StatusIcon(viewModel.isInStoreState.value)
          }
          // The counter cell only takes space while the swipe state is visible. Otherwise the
          // status icon fills the row alone.
          if (swipeState.visibleState.value) {
            Box(Modifier.weight(3f), contentAlignment = Alignment.Center) {
              // Negative offsets are clamped, so an offset of -3 is shown as "0 s" rather than a
              // negative count.
              InfoText("${swipeState.offsetState.value.toLong().coerceAtLeast(0L)} s", size = 50.dp)
            }
          }
        }
      }
    }
  }
}

/**
 * Shows the location permission status with an Allow button, and the device model, OS name and SDK
 * level.
 */
@Composable
fun DeviceInfoSection(viewModel: ConnectionStatusViewModel) {
  Column {
    InfoRow("Device Info")
    Row {
      Column(Modifier.weight(1f)) {
        InfoText("Location Permission", TypographyStyles.columnTitle)
        Row(
          modifier = Modifier.height(90.dp).border(0.dp, colorResource(R.color.dark_grey)).padding(12.dp),
          horizontalArrangement = Arrangement.Center,
          verticalAlignment = Alignment.CenterVertically
        ) {
          Box(Modifier.weight(1f)) {
            // The transparent border hides the cell outline here, because the surrounding Row
            // already draws one.
            StatusIcon(viewModel.isPermissionGranted.value, 50.dp, colorResource(R.color.transparent))
          }
          // The Allow button only appears while permission is missing. The icon and the button
          // then split the row 1:3.
          if (!viewModel.isPermissionGranted.value) {
            Box(Modifier.weight(3f), contentAlignment = Alignment.Center) {
              ConnectionButton(viewModel)
            }
          }
        }
      }
      Column(Modifier.weight(1f)) {
        InfoText("Device", TypographyStyles.columnTitle)
        Row(horizontalArrangement = Arrangement.SpaceEvenly) {
          Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
            InfoText("Model")
            InfoText("OS")
            InfoText("SDK")
          }
          Column(Modifier.weight(2f), horizontalAlignment = Alignment.CenterHorizontally) {
            // The model comes straight from the platform, while the OS name and SDK level come
            // from the view model.
            InfoText(Build.MODEL)
            InfoText(viewModel.sourceName)
            InfoText(viewModel.sdkVersion.toString())
          }
        }
      }
    }
  }
}

/**
 * Draws a check or cross icon centred in a full-width box of the given height.
 */
@Composable
@JvmName("StatusIcon")
fun StatusIcon(
  checked: Boolean,
  height: Dp = 50.dp,
  borderColor: Color = colorResource(R.color.dark_grey)
) {
  // A 0.dp border is Compose's hairline width, so each cell gets a one-pixel outline rather than
  // none.
  Box(
    modifier = Modifier.fillMaxWidth().height(height).border(0.dp, borderColor),
    contentAlignment = Alignment.Center
  ) {
    Icon(
      painterResource(if (checked) R.drawable.ic_check else R.drawable.ic_close_black),
      contentDescription = null
    )
  }
}

/**
 * The system bar insets are applied before the Scaffold's own content padding, so the sections sit
 * below both the status bar and the top bar.
 */
@Composable
fun NetworkInfoScaffold(viewModel: ConnectionStatusViewModel, modifier: Modifier = Modifier, onNavigateBack: () -> Unit) {
  Scaffold(
    modifier = modifier.windowInsetsPadding(WindowInsets.systemBars),
    topBar = {
      TopAppBar(
        title = { Text("Network Info") },
        navigationIcon = {
          IconButton(onClick = onNavigateBack) {
            Icon(Icons.Default.ArrowBack, contentDescription = null)
          }
        }
      )
    }
  ) { padding ->
    Column(Modifier.padding(padding)) {
      // The sections stack in this order inside a plain Column with no scrolling. Content past the
      // screen height is cut off.
      ConnectionInfoSection(viewModel)
      WifiInfoSection(viewModel)
      DeviceInfoSection(viewModel)
    }
  }
}

@Composable
fun WifiNameButton(wifiName: String, viewModel: ConnectionStatusViewModel) {
  // The callback is keyed on both the view model and the SSID, so each list row keeps a handler
  // bound to its own network name.
  IconButton(
    onClick = remember(viewModel, wifiName) { removeSsidAction(viewModel, wifiName) },
    modifier = Modifier.size(50.dp).border(0.dp, colorResource(R.color.dark_grey))
  ) {
    Icon(Icons.Default.Delete, contentDescription = null)
  }
}

@Composable
fun ConnectionButton(viewModel: ConnectionStatusViewModel, color: Color = colorResource(R.color.transparent)) {
  Button(
    onClick = remember(viewModel) { requestLocationPermissionAction(viewModel) },
    colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.original_mint))
  ) {
    Text("Allow", modifier = Modifier.border(0.dp, color))
  }
}

@Composable
fun WifiInfoSection(viewModel: ConnectionStatusViewModel) {
  Column {
    InfoRow("Wifi Info")
    Row {
      Column(Modifier.weight(1f)) {
        InfoText("Your Wifi", TypographyStyles.columnTitle)
        Row(verticalAlignment = Alignment.CenterVertically) {
          Box(Modifier.weight(3f)) {
            // The checks run in order: wifi disabled wins over no connection, and the SSID is only
            // shown when wifi is both enabled and connected.
            InfoText(
              if (!viewModel.isWifiEnabled.value) "Wifi Disabled"
              else if (!viewModel.isWifiConnectedState.value) "No Wifi Connection"
              else viewModel.currentSsidState.value,
              size = 50.dp
            )
          }
          // Offer to add the current network when it is known and not yet allowed
          if (viewModel.currentSsidState.value != "<unknown ssid>" &&
            !viewModel.allowedSsidsState.value.contains(viewModel.currentSsidState.value)
          ) {
            Box(Modifier.weight(1f)) {
              WifiActionButton(viewModel)
            }
          }
        }
      }
      Column(Modifier.weight(1f)) {
        InfoText("Acme Wifis", TypographyStyles.columnTitle)
        LazyColumn {
          // Rows are keyed by position because no key is given, so removing an entry shifts the
          // rows below it into new slots.
          items(viewModel.allowedSsidsState.value) { wifiName ->
            Row(verticalAlignment = Alignment.CenterVertically) {
              Box(Modifier.weight(3f)) {
                // The name is drawn at 50.dp tall to match the 50.dp delete button beside it.
                InfoText(wifiName, size = 50.dp)
              }
              Box(Modifier.weight(1f)) {
                WifiNameButton(wifiName, viewModel)
              }
            }
          }
        }
      }
    }
  }
}

@Composable
fun InfoRow(label: String) {
  // The light grey, full-width bar marks the start of each section.
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .background(colorResource(R.color.light_grey))
      .border(0.dp, colorResource(R.color.dark_grey)),
    contentAlignment = Alignment.Center
  ) {
    Text(label, style = TypographyStyles.sectionTitle)
  }
}

/**
 * Draws a single centred line of text in a bordered box of fixed height. The default is 30.dp, and
 * callers pass 50.dp for rows beside buttons or icons.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InfoText(
  label: String,
  font: TextStyle = TypographyStyles.body,
  size: Dp = 30.dp,
  color: Color = colorResource(R.color.dark_grey)
) {
  Box(
    modifier = Modifier.fillMaxWidth().height(size).border(0.dp, color),
    contentAlignment = Alignment.Center
  ) {
    // basicMarquee scrolls the label horizontally when it is wider than the box, so long SSIDs or
    // model names are not clipped.
    Text(
      label,
      modifier = Modifier.basicMarquee(),
      textAlign = TextAlign.Center,
      style = font
    )
  }
}
