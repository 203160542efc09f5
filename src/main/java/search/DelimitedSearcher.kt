package search

import androidx.compose.runtime.Composer
import app.ui.compose.invokeComposable
import app.zenmetor.TagRow
import onboarding.BulletList
import onboarding.OnboardingStep
import onboarding.OnboardingStepsSection

/**
 * Two-argument function selected by [kind]: kind 0 searches a char sequence for the first of [items]
 * at or after a start index; the other kinds render a composable for [items].
 */
@Suppress("UNCHECKED_CAST")
class DelimitedSearcher @JvmOverloads constructor(@JvmField val items: List<String>, @JvmField val kind: Int = 0) : Function2<Any?, Any?, Any?> {

    /**
     * For kinds other than 0, p2 is never read and the result is Unit. Kind 0 needs p1 to be a
     * CharSequence and p2 an Int, or the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> return search(p1 as CharSequence, p2 as Int)
            // The restart lambdas of the onboarding step list, the bullet list and the tag row.
            1 -> invokeComposable(p1 as Composer) { OnboardingStepsSection(items as List<OnboardingStep>) }
            2 -> invokeComposable(p1 as Composer) { BulletList(items) }
            else -> invokeComposable(p1 as Composer) { TagRow(items) }
        }
        return Unit
    }

    /**
     * Index of the first of [items] found in [sequence] at or after [startIndex], paired with the
     * length of the found item, or null when none is found.
     */
    fun search(sequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
        if (items.size == 1) {
            val needle = items.single()
            val i = sequence.indexOf(needle, startIndex, ignoreCase = false)
            return if (i < 0) null else Pair(
            i,
            needle.length,
        )
        }
        var found: Pair<Int, String>? = null
        // A negative start counts as 0. A start past the end makes the range empty, so the result
        // is null.
        val start = if (startIndex < 0) 0 else startIndex
        // The upper bound is inclusive so an empty item can still match at the very end. A
        // non-empty item never matches there.
        for (i in start..sequence.length) {
            // At one position, list order decides rather than length. Items ["ab", "abc"] searched
            // in "xabc" from 0 give (1, 2).
            val matched = items.firstOrNull { needle ->
                // String.regionMatches for strings, CharSequence.regionMatches for other sequences
                if (sequence is String) {
                    needle.regionMatches(
                    0,
                    sequence,
                    i,
                    needle.length,
                    ignoreCase = false,
                )
                } else {
                    needle.regionMatches(
                    0,
                    sequence,
                    i,
                    needle.length,
                    ignoreCase = false,
                )
                }
            }
            if (matched != null) {
                found = Pair(
                i,
                matched,
            )
                // Stopping at the first matching position makes the earliest index win over any
                // later one.
                break
            }
        }
        val f = found ?: return null
        return Pair(
            f.first,
            f.second.length,
        )
    }

}
