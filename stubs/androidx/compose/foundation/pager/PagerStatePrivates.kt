// Stand-in for Compose foundation 1.9's private PagerState.coerceInPageRange and programmaticScrollTargetPage setter as app.ui.SwitchLambda kind 1 (PagerWrapperFlingBehavior's fling target lambda) calls them: reflection on the real PagerState.
package androidx.compose.foundation.pager

/** The page clamped to the pager's page range. */
fun PagerState.coercePage(page: Int): Int =
    PagerState::class.java.getDeclaredMethod("coerceInPageRange", Int::class.javaPrimitiveType)
        .also { it.isAccessible = true }.invoke(this, page) as Int

/** Sets the page a programmatic scroll or fling is heading to, which targetPage reports. */
fun PagerState.setScrollTargetPage(page: Int) {
    PagerState::class.java.getDeclaredMethod("setProgrammaticScrollTargetPage", Int::class.javaPrimitiveType)
        .also { it.isAccessible = true }.invoke(this, page)
}
