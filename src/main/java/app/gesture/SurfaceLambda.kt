package app.gesture

// Missing project member, written from its callers (ScreenLambdas kinds 0, 1 and 4): the offset
// functions of slide transitions. The app's other navigation transitions (ComposeSemanticsLambda)
// slide by the full width, as ScreenActionFunction(12) does, or by its negation; these kinds are
// the negations, so the screen comes in from, or leaves towards, the start edge.
class SurfaceLambda(val kind: Int) : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = -fullWidth
}
