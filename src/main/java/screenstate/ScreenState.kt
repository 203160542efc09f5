// Missing project class, written from its one caller (coroutine.DispatchAction kind 16, which nothing creates): the screen's
// input, whether it is busy and its mode; copyWith is the compiled copy that keeps the other fields.
package screenstate

data class ScreenState(
    val inputValue: String = "",
    val isBusy: Boolean = false,
    val mode: ScreenMode = ScreenMode.IDLE,
) {
    companion object {
        @JvmStatic
        fun copyWith(state: ScreenState, isBusy: Boolean, mode: ScreenMode, keptFields: Int): ScreenState =
            state.copy(isBusy = isBusy, mode = mode)
    }
}
