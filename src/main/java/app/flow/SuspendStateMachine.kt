/*
 * Applies one of twenty-one filters or conversions, chosen by the integer mode given at
 * construction, to each value an upstream flow emits, then passes the outcome to the wrapped
 * collector. Inputs range from DataStore read states, Compose sizes and layout constraints, to
 * settings, inbox, error and navigation events and skin-analysis load results. Each mode casts the
 * incoming value to the type it expects, so feeding a mode the wrong type throws
 * ClassCastException. The class holds no state beyond its two fields, and each upstream value
 * yields at most one downstream emission.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.flow

import analysisresults.resolveAnalysisResults
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.State
import androidx.datastore.core.State as StoreState
import androidx.datastore.core.UnInitialized
import androidx.datastore.preferences.core.Preferences
import coil.size.Dimension
import coil.size.Size as CoilSize
import com.talsarex.base.rest.environment.UrlConfig
import com.talsarex.main.R
import com.renvivel.perfectlib.SkinCareQualityCheck
import com.renvivel.perfectlib.SkinType
import environments.EnvironmentsState
import errors.ErrorEvent
import errors.ErrorSeverity
import errors.ErrorSource
import inbox.InboxState
import items.ItemEntry
import items.ItemsResult
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector
import navigation.NavigateBack
import navigation.NavigateTo
import navigation.NavigationEvent
import results.DataResult
import settingsevents.SettingsDeletingEvent
import settingsevents.SettingsEvent
import settingsevents.SettingsLoadingEvent
import settingsevents.SettingsMessageEvent
import settingsevents.SettingsNavigationEvent
import settingsevents.SettingsSavingEvent
import sylarex.FaceAreaStatus
import sylarex.FaceQuality
import sylarex.LightingStatus
import sylarex.SylaRexUiState
import sylarex.SkinTypeResult
import app.raltavel.Completed
import app.raltavel.Idle
import app.raltavel.LoadResult
import app.raltavel.QualityCheck
import app.raltavel.Result
import app.raltavel.SdkError
import storedvalues.PreferenceKeys
import storedvalues.StoredValue

/**
 * Flow collector that filters or transforms each value before passing it to [downstream];
 * [showResult] selects which transformation is applied.
 */
class MappingFlowCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val showResult: Int
) : FlowCollector<Any?> {

    /**
     * Discards its middle argument and builds exactly what the primary constructor builds.
     */
    constructor(downstream: FlowCollector<Any?>, ignored: Any?, showResult: Int) : this(downstream, showResult)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Modes 0 through 19 are handled explicitly, and any other number, negative ones included,
        // falls through to the LoadResult mapping at the end.
        when (showResult) {
            0 -> {
                // A ReadException state rethrows its stored exception into the collecting
                // coroutine, and UnInitialized or Final throw IllegalStateException, so only Data
                // states ever reach downstream.
                val data = when (val state = value as StoreState<*>) {
                    is ReadException -> throw state.readException
                    is Data -> state.value
                    is UnInitialized, is Final -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                    )
                }
                downstream.emit(data)
            }

            1 -> {
                val size = value as Size
                // Size.Unspecified is checked first because its sides are NaN, which would fail
                // the 0.5 comparison below and be dropped instead of mapping to ORIGINAL.
                val targetSize = if (size == Size.Unspecified) {
                    CoilSize.ORIGINAL
                } else if (size.width >= 0.5 && size.height >= 0.5) {
                    // Both sides must be at least half a pixel. For example 100.6 by 50.2 becomes
                    // Pixels(101) by Pixels(50), while 0.4 by 100 is dropped without emitting.
                    val width = size.width
                    val widthDimension: Dimension =
                        if (!width.isInfinite() && !width.isNaN()) Dimension.Pixels(width.roundToInt()) else Dimension.Undefined
                    val height = size.height
                    val heightDimension: Dimension =
                        if (!height.isInfinite() && !height.isNaN()) Dimension.Pixels(height.roundToInt()) else Dimension.Undefined
                    CoilSize(widthDimension, heightDimension)
                } else {
                    null
                }
                if (targetSize != null) {
                    downstream.emit(targetSize)
                }
            }

            2 -> {
                val constraints = value as Constraints
                // Constraints that report isZero are dropped, and any other constraints become a
                // target size built from their maximum bounds.
                val targetSize = if (!constraints.isZero) {
                    val widthDimension: Dimension =
                        if (constraints.hasBoundedWidth) Dimension.Pixels(constraints.maxWidth) else Dimension.Undefined
                    val heightDimension: Dimension =
                        if (constraints.hasBoundedHeight) Dimension.Pixels(constraints.maxHeight) else Dimension.Undefined
                    CoilSize(widthDimension, heightDimension)
                } else {
                    null
                }
                if (targetSize != null) {
                    downstream.emit(targetSize)
                }
            }

            3 -> {
                // Non-navigation settings events are dropped silently rather than cast.
                if (value is SettingsNavigationEvent) {
                    downstream.emit(value)
                }
            }

            4 -> {
                if (value is SettingsMessageEvent) {
                    downstream.emit(value)
                }
            }

            5 -> {
                val result = value as ItemsResult
                // Elements that are not ItemEntry are discarded, and the resulting list is emitted
                // even when it ends up empty.
                downstream.emit(result.items.filterIsInstance<ItemEntry>())
            }

            6 -> {
                // Only false passes through, and a null value throws on the Boolean cast.
                if (!(value as Boolean)) {
                    downstream.emit(value)
                }
            }

            7 -> {
                // Drops nulls and forwards every other value unchanged.
                if (value != null) {
                    downstream.emit(value)
                }
            }

            8 -> {
                val list = value as List<Pair<String, String>>
                // Wraps the pair list as-is, without sorting or deduplicating it.
                downstream.emit(EnvironmentsState(list))
            }

            9 -> {
                val config = value as UrlConfig
                // Flattens stages in order, pairing each environment's name with its stage's name.
                // For example a stage "qa" holding environments a and b yields (a, qa) and (b,
                // qa).
                val environments = config.stages.flatMap { stage ->
                    stage.environments.map { environment -> Pair(environment.name, stage.name) }
                }
                downstream.emit(environments)
            }

            10 -> {
                // States other than Loaded are dropped rather than forwarded.
                if ((value as InboxState) is InboxState.Loaded) {
                    downstream.emit(value)
                }
            }

            11 -> {
                val state = value as InboxState
                // Number of messages that have no "opened" event yet
                val unopenedCount = if (state is InboxState.Loaded) {
                    // A message with an empty event list counts as unopened. For example three
                    // messages where only one has an "opened" event give 2.
                    state.messages.count { message -> message.events.none { it.type == "opened" } }
                } else {
                    0
                }
                // The count is emitted for every inbox state, so non-Loaded states push 0
                // downstream.
                downstream.emit(unopenedCount)
            }

            12 -> {
                val preferences = value as Preferences
                // A missing key yields a StoredValue wrapping null rather than skipping the
                // emission.
                downstream.emit(StoredValue(preferences[PreferenceKeys.STORED_VALUE]))
            }

            13 -> {
                val event = value as SettingsEvent
                // Emits true when the event equals one of these three events and false for any
                // other, so every event produces a Boolean.
                downstream.emit(listOf(SettingsLoadingEvent, SettingsSavingEvent, SettingsDeletingEvent).contains(event))
            }

            14 -> {
                val event = value as ErrorEvent
                // Both conditions must hold for an event to pass, so any WARNING is dropped
                // whatever its source, and any camera-frame-processing error is dropped whatever
                // its severity.
                if (event.severity != ErrorSeverity.WARNING && event.source != ErrorSource.CAMERA_FRAME_PROCESSING) {
                    downstream.emit(value)
                }
            }

            15 -> {
                val result = value as DataResult
                // Any non-success result emits null instead of being skipped.
                downstream.emit((result as? DataResult.Success)?.data)
            }

            16 -> {
                if (value is NavigateBack) {
                    downstream.emit(value)
                }
            }

            17 -> {
                val event = value as NavigationEvent
                // Any navigation event other than NavigateTo falls back to R.id.action_home, so
                // this mode always emits an action id.
                val actionId = (event as? NavigateTo)?.actionId ?: R.id.action_home
                downstream.emit(actionId)
            }

            18 -> {
                // Empty maps are dropped, and a null value throws on the cast.
                if ((value as Map<*, *>).isNotEmpty()) {
                    downstream.emit(value)
                }
            }

            19 -> {
                // Every inbox state except Loading passes through.
                if ((value as InboxState) !is InboxState.Loading) {
                    downstream.emit(value)
                }
            }

            else -> {
                // LoadResult subtypes not listed below map to null, and that null is still
                // emitted.
                val uiState = when (val result = value as LoadResult) {
                    is Idle -> SylaRexUiState.Idle
                    is QualityCheck -> {
                        val qualityCheck = result.qualityCheck
                        // Lighting counts as acceptable when it is GOOD or NORMAL.
                        val lightingAcceptable =
                            qualityCheck.lightingQuality == SkinCareQualityCheck.LightingQuality.GOOD ||
                                qualityCheck.lightingQuality == SkinCareQualityCheck.LightingQuality.NORMAL
                        // The face must be GOOD in both area and frontal quality, so a GOOD area
                        // with a poor frontal pose still fails.
                        val faceAcceptable =
                            qualityCheck.faceAreaQuality == SkinCareQualityCheck.FaceAreaQuality.GOOD &&
                                qualityCheck.faceFrontalQuality == SkinCareQualityCheck.FaceFrontalQuality.GOOD
                        // For example NORMAL lighting with a GOOD area but a non-GOOD frontal
                        // quality gives false, even though the lighting status shown is GOOD.
                        val isQualitySufficient = lightingAcceptable && faceAcceptable
                        // Several SDK values share one status here: GOOD and NORMAL both become
                        // GOOD, and UNDER_EXPOSED and BACKLIGHTING both become UNDER_EXPOSED.
                        val lightingStatus = when (qualityCheck.lightingQuality) {
                            SkinCareQualityCheck.LightingQuality.UNKNOWN -> LightingStatus.UNKNOWN
                            SkinCareQualityCheck.LightingQuality.GOOD,
                            SkinCareQualityCheck.LightingQuality.NORMAL -> LightingStatus.GOOD
                            SkinCareQualityCheck.LightingQuality.UNEVEN -> LightingStatus.UNEVEN
                            SkinCareQualityCheck.LightingQuality.UNDER_EXPOSED,
                            SkinCareQualityCheck.LightingQuality.BACKLIGHTING -> LightingStatus.UNDER_EXPOSED
                            SkinCareQualityCheck.LightingQuality.OVER_EXPOSED -> LightingStatus.OVER_EXPOSED
                        }
                        // Frontal quality has no status of its own and affects the UI only through
                        // isQualitySufficient and the pose degree passed alongside.
                        val faceAreaStatus = when (qualityCheck.faceAreaQuality) {
                            SkinCareQualityCheck.FaceAreaQuality.UNKNOWN -> FaceAreaStatus.UNKNOWN
                            SkinCareQualityCheck.FaceAreaQuality.GOOD -> FaceAreaStatus.GOOD
                            SkinCareQualityCheck.FaceAreaQuality.OUT_OF_BOUNDARY -> FaceAreaStatus.TO_CLOSE
                            SkinCareQualityCheck.FaceAreaQuality.TOO_SMALL -> FaceAreaStatus.TO_FAR
                        }
                        SylaRexUiState.QualityFeedback(
                            isQualitySufficient,
                            FaceQuality(lightingStatus, faceAreaStatus),
                            qualityCheck.facePoseDegree
                        )
                    }
                    is Result -> {
                        val bitmap = result.main
                        // When concerns is null, resolveAnalysisResults is never called and the
                        // state carries null results.
                        val results = result.concerns?.let { resolveAnalysisResults(it) }
                        // Maps each SDK skin type to the SkinTypeResult entry of the same name.
                        val skinType = when (result.skinType) {
                            SkinType.UNKNOWN -> SkinTypeResult.UNKNOWN
                            SkinType.NORMAL -> SkinTypeResult.NORMAL
                            SkinType.DRY -> SkinTypeResult.DRY
                            SkinType.OILY -> SkinTypeResult.OILY
                            SkinType.COMBINATION -> SkinTypeResult.COMBINATION
                            SkinType.NORMAL_AND_SENSITIVE -> SkinTypeResult.NORMAL_AND_SENSITIVE
                            SkinType.DRY_AND_SENSITIVE -> SkinTypeResult.DRY_AND_SENSITIVE
                            SkinType.OILY_AND_SENSITIVE -> SkinTypeResult.OILY_AND_SENSITIVE
                            SkinType.COMBINATION_AND_SENSITIVE -> SkinTypeResult.COMBINATION_AND_SENSITIVE
                        }
                        SylaRexUiState.AnalysisCompleted(bitmap, results, skinType)
                    }
                    is Completed -> SylaRexUiState.Processing
                    is SdkError -> handleSdkError(result)
                    else -> null
                }
                // Emits unconditionally, so downstream must tolerate a null state.
                downstream.emit(uiState)
            }
        }
    }

    /**
     * Chooses the state by the position of errorType in its enum: ordinal 0 gives InternalError, 1
     * gives UnknownError, and any other ordinal throws NoWhenBranchMatchedException, so reordering
     * that enum changes the mapping.
     */
    private fun handleSdkError(sdkError: SdkError): SylaRexUiState {
        return when (sdkError.errorType.ordinal) {
            0 -> SylaRexUiState.InternalError
            1 -> SylaRexUiState.UnknownError
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
