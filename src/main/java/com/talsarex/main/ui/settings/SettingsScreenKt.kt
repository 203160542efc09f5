/*
 * Builds the settings screen in Compose: SettingsRoute gets a SettingsViewModel, collects its
 * SettingsUiState and lays out a top bar, a scrolling SettingsScreen and an app info footer. Each
 * user action in the main sections becomes a SettingsEvent passed to the view model's onEvent.
 * NavigationEffects listens on a SharedEvents flow and turns close, consent overlay and
 * start-activity events into the callbacks the caller supplied. Which sections appear depends on
 * flags in SettingsUiState; when dev settings are on, a separate DevSettingsViewModel drives
 * DevSettingsContent through handleAction. Shared row helpers such as ClickableRow, ToggleRow and
 * SectionHeader give the sections one look and one accessibility pattern.
 */
@file:OptIn(ExperimentalComposeUiApi::class)
@file:JvmName("SettingsScreenKt")

package com.talsarex.main.ui.settings

import android.content.Intent
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talsarex.main.R
import devtools.DevOptionsSection
import effects.ObserveAsEvents
import kotlinx.coroutines.launch
import navigation.NavigationEvent
import events.SharedEvents
import androidx.hilt.navigation.compose.hiltViewModel as koinViewModel
import theme.BackgroundColor
import theme.BodyTextStyle
import theme.CaptionTextStyle
import theme.DividerColor
import theme.HeaderTextStyle
import theme.LabelTextStyle
import theme.PrimaryColor
import theme.PrimaryTextColor
import theme.SecondaryTextColor
import topbar.TopBar
import topbar.TopBarConfig

/**
 * Footer line centered under the scrolling content; it shows uiState.appInfo exactly as the state
 * provides it, with no formatting applied here.
 */
@Composable
fun AppInfo(modifier: Modifier = Modifier, uiState: SettingsUiState) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .testTag("settings_screen_app_info"),
        horizontalArrangement = Arrangement.Center,
    ) {
        Text(
            text = uiState.appInfo,
            color = SecondaryTextColor,
            textAlign = TextAlign.Center,
            style = BodyTextStyle,
        )
    }
}

/**
 * Modal sheet with one single-line text field, used by the dev settings to send a local push. The
 * keyboard's Done action starts hiding the sheet and calls onSend only when that hide coroutine
 * completes, so the caller acts after the sheet has animated away. The text is read at that moment
 * and may be empty, since nothing checks it. Dismissing the sheet any other way calls
 * onDismissRequest and sends nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheet(onDismissRequest: () -> Unit, onSend: (String) -> Unit) {
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // The typed text lives only in this composable, so it starts empty each time the sheet enters
    // composition again.
    var text by remember { mutableStateOf("") }
    ModalBottomSheet(onDismissRequest = onDismissRequest, sheetState = sheetState) {
        OutlinedTextField(
            value = text,
            onValueChange = { text = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                scope.launch { sheetState.hide() }.invokeOnCompletion { onSend(text) }
            }),
        )
    }
}

/**
 * Full-width tappable row with a label on the left. Here checked does not mean on or off: it only
 * decides whether the forward arrow is drawn, and it defaults to true, so the dev rows pass false
 * to drop the arrow. Because clickable comes before padding, the ripple and touch area also cover
 * the 16dp padding.
 */
@Composable
fun ClickableRow(
    modifier: Modifier = Modifier,
    description: String,
    checked: Boolean = true,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = description, color = PrimaryTextColor, style = LabelTextStyle)
        if (checked) {
            Spacer(Modifier.width(16.dp))
            // The back arrow is turned around to point forward
            Icon(
                painter = painterResource(R.drawable.ic_arrow_back),
                contentDescription = null,
                modifier = Modifier
                    .graphicsLayer { rotationZ = 180f }
                    .semantics { invisibleToUser() },
                tint = PrimaryTextColor,
            )
        }
    }
}

/**
 * Explanatory text shown above the country selection; SettingsScreen shows or hides the two
 * together.
 */
@Composable
fun CountryDescription(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.shop_select_info),
        modifier = modifier
            .padding(horizontal = 16.dp)
            .testTag("settings_screen_country_selection_description"),
        color = SecondaryTextColor,
        style = BodyTextStyle,
    )
}

/**
 * Country block whose form depends on uiState.shouldEnableCountrySelection. When true, a tappable
 * row with the title and the selected country name calls onClick. When false, a plain title and a
 * dimmed note replace it and nothing is tappable. The divider at the end is drawn in both cases.
 */
@Composable
fun CountrySelection(modifier: Modifier = Modifier, uiState: SettingsUiState, onClick: () -> Unit) {
    Column(modifier = modifier) {
        if (uiState.shouldEnableCountrySelection) {
            Row(
                modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val title = stringResource(id = R.string.shop_select_title)
                // The title is drawn uppercase, but clearAndSetSemantics hands accessibility
                // services the title in its resource casing, so screen readers get that text
                // instead of the uppercased copy.
                Text(
                    title.uppercase(),
                    modifier = Modifier.clearAndSetSemantics { contentDescription = title },
                    color = PrimaryTextColor,
                    style = HeaderTextStyle,
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        uiState.selectedCountryDisplayName,
                        modifier = Modifier.testTag("settings_screen_country_selection_value"),
                        color = SecondaryTextColor,
                        style = LabelTextStyle,
                    )
                    Spacer(Modifier.width(16.dp))
                    // Same rotated back arrow as in ClickableRow, hidden from accessibility
                    // because the row's texts already describe the row.
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_back),
                        contentDescription = null,
                        modifier = Modifier
                            .graphicsLayer { rotationZ = 180f }
                            .semantics { invisibleToUser() },
                        tint = PrimaryTextColor,
                    )
                }
            }
        } else {
            // Disabled branch: the same uppercased title without the semantics override, followed
            // by a note drawn at 60% alpha so it reads as inactive.
            Text(
                stringResource(id = R.string.shop_select_title).uppercase(),
                modifier = Modifier.padding(16.dp),
                color = PrimaryTextColor,
                style = HeaderTextStyle,
            )
            Text(
                "Tenant selection is not available when a custom storefront is in use.",
                modifier = Modifier.padding(horizontal = 16.dp),
                color = SecondaryTextColor.copy(alpha = 0.6f),
                style = LabelTextStyle,
            )
            // Adds space below the note, since the note's own padding is horizontal only.
            Spacer(Modifier.height(16.dp))
        }
        HorizontalDivider(thickness = 1.dp, color = DividerColor)
    }
}

/**
 * Shows the Zenvoto client ID and the CDC ID from uiState.additionalDevInfo, centered, each under
 * its caption and only when it is not blank; if both are blank the column is empty. SelectableText
 * lets each ID be long-pressed and copied, with 16dp of space below it.
 */
@Composable
fun TrackingIdsInfo(uiState: SettingsUiState) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        val trackingIds = uiState.additionalDevInfo
        val cdcId = trackingIds.cdcId
        if (!trackingIds.zenvotoClientId.isBlank()) {
            // Only the first block has a top spacer, so the CDC block sits directly under the
            // Zenvoto block when both are shown.
            Spacer(Modifier.height(16.dp))
            // Both caption and value styles use an 8.sp line height, which packs each label and
            // its ID close together.
            Text(
                "Zenvoto Client ID:",
                color = SecondaryTextColor,
                style = CaptionTextStyle.copy(lineHeight = 8.sp),
            )
            SelectableText(
                Modifier,
                trackingIds.zenvotoClientId,
                BodyTextStyle.copy(lineHeight = 8.sp),
                SecondaryTextColor,
                16.dp,
            )
        }
        if (!cdcId.isBlank()) {
            Text(
                "User's CDC ID:",
                color = SecondaryTextColor,
                style = CaptionTextStyle.copy(lineHeight = 8.sp),
            )
            SelectableText(
                Modifier,
                cdcId,
                BodyTextStyle.copy(lineHeight = 8.sp),
                SecondaryTextColor,
                16.dp,
            )
        }
    }
}

/**
 * Requests a DevSettingsViewModel and shows the dev settings only while
 * uiState.shouldShowDevSettings is true, so that view model is not requested while the flag is
 * false.
 */
@Composable
fun DevSettingsEntry(modifier: Modifier = Modifier, uiState: SettingsUiState) {
    if (uiState.shouldShowDevSettings) {
        val viewModel = koinViewModel<DevSettingsViewModel>()
        DevSettingsScreen(viewModel)
    }
}

/**
 * Collects the dev view model's state with the lifecycle, which pauses collection while the screen
 * is below the started state. Every SettingsEvent from the content is forwarded to handleAction.
 */
@Composable
fun DevSettingsScreen(devSettingsViewModel: DevSettingsViewModel) {
    val devSettingsScreenState by devSettingsViewModel.uiState.collectAsStateWithLifecycle()
    DevSettingsContent(
        state = devSettingsScreenState,
        onChange = { devSettingsViewModel.handleAction(it) },
    )
}

/**
 * Dev-only list containing the environment picker, one row per debug action, two toggles, a
 * local-push sender and the DevOptionsSection. Each control reports through onChange with its own
 * SettingsEvent. The only state kept in this function is whether the push sheet is open.
 */
@Composable
fun DevSettingsContent(
    modifier: Modifier = Modifier,
    state: DevSettingsUiState,
    onChange: (SettingsEvent) -> Unit,
) {
    Column(modifier = modifier) {
        SectionHeader(title = "Dev Settings")
        HorizontalDivider(thickness = 1.dp, color = DividerColor)
        EnvironmentSelector(
            state = state,
            onSelect = { onChange(OnEnvironmentChangeSelected(it)) },
        )
        ClickableRow(
            description = "Storefront URL Override",
            checked = false,
            onClick = { onChange(SettingsEvent.Storefront) }
        )
        ClickableRow(
            description = "Open Skin Analysis",
            checked = false,
            onClick = { onChange(SettingsEvent.SylaRex) }
        )
        ClickableRow(
            description = "Open Text Code Scanner",
            checked = false,
            onClick = { onChange(SettingsEvent.Scanner) }
        )
        ClickableRow(
            description = "Open Beauty Mirror",
            checked = false,
            onClick = { onChange(SettingsEvent.Mirror) }
        )
        ClickableRow(
            description = "Add Beauty Booking Calendar Entry",
            checked = false,
            onClick = { onChange(SettingsEvent.Booking) }
        )
        ClickableRow(
            description = "Wifi Detector Test Suite",
            checked = false,
            onClick = { onChange(SettingsEvent.Wifi) }
        )
        ClickableRow(
            description = "Crash now!",
            checked = false,
            onClick = { onChange(SettingsEvent.Crash) }
        )
        ClickableRow(
            description = "Delete All Inbox Messages",
            checked = false,
            onClick = { onChange(SettingsEvent.DeleteInbox) }
        )
        // The switch shows state.isSwipeToDeleteInboxEnabled; the row only sends SwipeToDelete,
        // and the new value has to arrive back through state.
        ToggleRow(
            description = "Enable Swipe To Delete Inbox",
            checked = state.isSwipeToDeleteInboxEnabled,
            onClick = { onChange(SettingsEvent.SwipeToDelete) })
        // The subject line sits under the label, but accessibility services do not read it because
        // ToggleRow clears its children's semantics.
        ToggleRow(
            description = "Set Language To English",
            subject =
            "Locale-specific formats (e.g. for prices) are shown in English and may not comply with tenant requirements",
            checked = state.setLanguageToEnglish,
            onClick = { onChange(SettingsEvent.English) },
        )
        // remember keeps the sheet flag across recompositions; the flag resets to false if this
        // content leaves composition, for example when dev settings are hidden.
        var sendLocalPush by remember { mutableStateOf(false) }
        ClickableRow(
            description = "Send Local Push",
            checked = false,
            onClick = { sendLocalPush = true }
        )
        if (sendLocalPush) {
            // onSend first emits SendZenvotoTestPushClick with the typed text, then closes the
            // sheet by clearing the flag, which removes BottomSheet from composition.
            BottomSheet(
                onDismissRequest = { sendLocalPush = false },
                onSend = {
                    onChange(SendZenvotoTestPushClick(it))
                    sendLocalPush = false
                },
            )
        }
        // Arguments are passed by position: an update callback that wraps each change in
        // UpdateDevOption, a reset callback that sends ResetDevOptions, and then the current
        // state.devOptions.
        DevOptionsSection(
            Modifier,
            { onChange(SettingsEvent.UpdateDevOption(it)) },
            { onChange(SettingsEvent.ResetDevOptions) },
            state.devOptions,
        )
        // Bottom gap before the divider that closes the dev section.
        Spacer(Modifier.height(32.dp))
        HorizontalDivider(thickness = 1.dp, color = DividerColor)
    }
}

/**
 * Picker over state.availableEnvironments. When state.isCustomEnvironmentSelected is true, the
 * picker is locked: the column is not clickable, the arrow is hidden and the current name is
 * dimmed to 60% alpha, so the menu cannot be opened. Otherwise, tapping anywhere in the padded
 * column opens the menu.
 */
@Composable
fun EnvironmentSelector(
    modifier: Modifier = Modifier,
    state: DevSettingsUiState,
    onSelect: (String) -> Unit
) {
    // The menu's open state is local: the column's click sets it to true, and dismissal or a
    // selection sets it back to false.
    var expanded by remember { mutableStateOf(false) }
    val isCustom = state.isCustomEnvironmentSelected
    Column(
        modifier = modifier
            .padding(16.dp)
            .clickable(enabled = !isCustom) { expanded = true }
    ) {
        Text("Environment", style = LabelTextStyle)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                state.currentlySelectedEnvironment,
                color = if (isCustom) SecondaryTextColor.copy(alpha = 0.6f) else SecondaryTextColor,
                style = LabelTextStyle,
            )
            if (!isCustom) {
                // The arrow turns 180 degrees to point up while the menu is open.
                Icon(
                    Icons.Default.KeyboardArrowDown,
                    "Select environment",
                    modifier = Modifier.graphicsLayer { rotationZ = if (expanded) 180f else 0f },
                )
            }
        }
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.fillMaxWidth(0.9f),
        ) {
            // Only the first value of each pair is used, both as the label and as the name passed
            // to onSelect. For pairs ("alpha", x) and ("beta", y), the menu shows alpha and beta,
            // and picking beta calls onSelect("beta") and then closes the menu.
            state.availableEnvironments.map { it.first }.forEach { environment ->
                DropdownMenuItem(
                    text = { Text(environment) },
                    onClick = {
                        onSelect(environment)
                        expanded = false
                    },
                )
            }
        }
    }
}

/**
 * Turns one-off SharedEvents into the caller's callbacks. Close and OpenConsentOverlay call
 * onCloseFeature and openConsentOverlay. StartActivity builds its Intent from the current Context
 * and hands it to startActivityIntent. Any other event is ignored.
 */
@Composable
fun NavigationEffects(
    navigator: SharedEvents,
    startActivityIntent: (Intent) -> Unit,
    onCloseFeature: () -> Unit,
    openConsentOverlay: () -> Unit,
) {
    // Read during composition so the StartActivity branch has a Context to build the Intent with.
    val context = LocalContext.current

    ObserveAsEvents(navigator.flow) { event ->
        when (event) {
            NavigationEvent.Close -> onCloseFeature()
            NavigationEvent.OpenConsentOverlay -> openConsentOverlay()
            is NavigationEvent.StartActivity -> startActivityIntent(event.createIntent(context))
            else -> Unit
        }
    }
}

/**
 * Section with a header and one row that calls onClick to show the open-source licenses; the test
 * tags sit on the header text and on the row.
 */
@Composable
fun OpenSourceSection(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Column(modifier = modifier) {
        SectionHeader(
            Modifier.testTag("settings_screen_open_source_title"),
            stringResource(R.string.settings_oss_licenses),
        )
        Spacer(Modifier.width(8.dp))
        HorizontalDivider(thickness = 1.dp, color = DividerColor)
        Spacer(Modifier.width(8.dp))
        ClickableRow(
            modifier = Modifier.testTag("settings_screen_show_open_source_button"),
            description = stringResource(R.string.settings_oss_licenses_show),
            onClick = onClick
        )
        Spacer(Modifier.width(16.dp))
        HorizontalDivider(thickness = 1.dp, color = DividerColor)
    }
}

/**
 * Same layout as OpenSourceSection, with a single row that calls onClick to manage cookies.
 */
@Composable
fun PrivacySection(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Column(modifier = modifier) {
        SectionHeader(
            Modifier.testTag("settings_screen_privacy_settings_title"),
            title = stringResource(R.string.settings_data_protection_header),
        )
        Spacer(Modifier.width(8.dp))
        HorizontalDivider(thickness = 1.dp, color = DividerColor)
        Spacer(Modifier.width(8.dp))
        ClickableRow(
            modifier = Modifier.testTag("settings_screen_manage_cookies_button"),
            description = stringResource(R.string.settings_cookies),
            onClick = onClick
        )
        Spacer(Modifier.width(16.dp))
        HorizontalDivider(thickness = 1.dp, color = DividerColor)
    }
}

/**
 * Push section, present only while uiState.pushToggleEnabled is true. The switch reflects
 * uiState.shouldShowPushSettings, and a tap calls onClick without changing that value here; the
 * new value has to come back in uiState.
 */
@Composable
fun PushSection(modifier: Modifier = Modifier, uiState: SettingsUiState, onClick: () -> Unit) {
    if (uiState.pushToggleEnabled) {
        Column(modifier = modifier) {
            SectionHeader(
                Modifier.testTag("settings_screen_notifications_title"),
                stringResource(R.string.settings_push_header)
            )
            Spacer(Modifier.width(8.dp))
            HorizontalDivider(
                modifier = Modifier.testTag("settings_screen_push_toggle_label"),
                thickness = 1.dp,
                color = DividerColor,
            )
            Spacer(Modifier.width(8.dp))
            ToggleRow(
                description = stringResource(R.string.settings_push),
                checked = uiState.shouldShowPushSettings,
                onClick = onClick
            )
            Spacer(Modifier.width(16.dp))
            HorizontalDivider(thickness = 1.dp, color = DividerColor)
        }
    }
}

/**
 * Header text with 32dp of space above it. The modifier is applied to the Text rather than the
 * outer Column, so any test tag passed in attaches to the header text itself.
 */
@Composable
fun SectionHeader(modifier: Modifier = Modifier, title: String) {
    Column {
        Spacer(Modifier.height(32.dp))
        Text(
            text = title.uppercase(),
            modifier = modifier.padding(horizontal = 16.dp),
            color = PrimaryTextColor,
            style = HeaderTextStyle,
        )
    }
}

/**
 * Entry point for the screen. It gets SettingsViewModel through koinViewModel, overrides the
 * theme's primary and background colors, and wires up navigation effects, the top bar, the
 * scrolling content and the footer. Closing from the top bar and a Close navigation event both end
 * in onCloseFeature.
 */
@Composable
fun SettingsRoute(
    navigator: SharedEvents,
    onCloseFeature: () -> Unit,
    startActivity: (Intent) -> Unit,
    openConsentOverlay: () -> Unit,
) {
    val viewModel = koinViewModel<SettingsViewModel>()
    MaterialTheme(
        colorScheme = MaterialTheme.colorScheme.copy(primary = PrimaryColor, background = BackgroundColor)
    ) {
        // Lifecycle-aware collection: SettingsUiState updates stop while the screen is below the
        // started state and resume afterwards.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        NavigationEffects(navigator, startActivity, onCloseFeature, openConsentOverlay)
        Column {
            SettingsTopBar(onCloseFeature)
            // weight(1f) gives the content all the height left after the top bar and footer, so
            // AppInfo stays at the bottom while SettingsScreen scrolls. Section actions reach
            // viewModel.onEvent as SettingsEvents.
            SettingsScreen(Modifier.weight(1f), uiState, viewModel::onEvent)
            AppInfo(uiState = uiState)
        }
    }
}

/**
 * Scrolling body with sections in a fixed order: country, push, privacy, open source, then dev
 * settings and tracking IDs. Most sections decide from uiState whether they appear.
 */
@Composable
fun SettingsScreen(
    modifier: Modifier,
    uiState: SettingsUiState,
    onEvent: (SettingsEvent) -> Unit,
) {
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        // shouldHideCountrySelection removes the description and the selection block entirely.
        // shouldEnableCountrySelection, checked inside CountrySelection, only chooses between its
        // clickable and disabled forms.
        if (!uiState.shouldHideCountrySelection) {
            CountryDescription()
            CountrySelection(uiState = uiState, onClick = { onEvent(SettingsEvent.SelectCountry) })
        }
        PushSection(uiState = uiState, onClick = { onEvent(SettingsEvent.TogglePush) })
        PrivacySection(onClick = { onEvent(SettingsEvent.ManageCookies) })
        OpenSourceSection(onClick = { onEvent(SettingsEvent.ShowOpenSourceLicenses) })
        // DevSettingsEntry checks shouldShowDevSettings itself, and the tracking IDs use the same
        // flag, so both appear together with the IDs after the dev list.
        DevSettingsEntry(uiState = uiState)
        if (uiState.shouldShowDevSettings) {
            TrackingIdsInfo(uiState)
        }
    }
}

/**
 * Transparent top bar whose back action calls onCloseFeature directly, the same callback that a
 * Close navigation event uses.
 */
@Composable
fun SettingsTopBar(onCloseFeature: () -> Unit) {
    TopBar(
        title = stringResource(R.string.settings),
        config = TopBarConfig(
            backgroundColor = Color.Transparent,
            contentColor = PrimaryTextColor,
            titleTestTag = "settings_screen_title",
            navigateBackTestTag = "settings_screen_navigate_back",
            onNavigateBack = onCloseFeature,
        ),
    )
}

/**
 * Row with a label, an optional smaller subject line and a switch on the right. The whole row is
 * the tap target and calls onClick; the switch only displays checked, and the value itself is
 * owned by the caller.
 */
@Composable
fun ToggleRow(
    modifier: Modifier = Modifier,
    description: String,
    subject: String? = null,
    checked: Boolean,
    onClick: () -> (Unit)
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(16.dp)
            .clearAndSetSemantics {
                contentDescription = description
                toggleableState = ToggleableState(checked)
            },
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the texts take the free width, which pushes the switch to the end even
        // when the label is short.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = description, color = PrimaryTextColor, style = LabelTextStyle)
            subject?.let {
                Text(
                    text = it,
                    color = SecondaryTextColor,
                    style = BodyTextStyle.copy(lineHeight = 12.sp),
                )
            }
        }
        Spacer(Modifier.width(16.dp))
        // Because enabled is false, the switch does not respond to taps itself and onCheckedChange
        // is not called from here; the row's clickable handles the tap instead. The size is fixed
        // at 50 by 32 dp.
        Switch(
            checked = checked,
            onCheckedChange = { onClick() },
            modifier = Modifier
                .width(50.dp)
                .height(32.dp),
            enabled = false,
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = Color.Black,
                checkedBorderColor = Color.Transparent,
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = Color.Black,
                uncheckedBorderColor = Color.Transparent,
            ),
        )
    }
}

/** Text that can be selected and copied, such as the tracking IDs, with [padding] below it. */
@Composable
fun SelectableText(modifier: Modifier, text: String, style: TextStyle, color: Color, padding: Dp) {
    SelectionContainer(modifier = modifier.padding(bottom = padding)) {
        Text(text = text, color = color, style = style)
    }
}
