// Missing project class, written from its caller (AppUtil.StepIndicator): the step that the five-segment indicator highlights.
package app.progress

import androidx.compose.runtime.State

/** [currentStep] is the 0-based segment to highlight; a value outside 0 to 4 highlights none. */
class StepProgressState(val currentStep: State<Int>)
