// Missing project class, written from its caller convertQuestionsSuspend (app/shared/util/SharedUtils.kt): the texts of one skin concern.
package app.skin2

import com.talsarex.main.R

/** Only the concern names exist as strings, so every text of a concern is its name, at every level; there are no advice tags. */
enum class ConcernDescriptor(val title: Int) {
    OILINESS(R.string.skin_concern_oiliness),
    HYDRATION(R.string.skin_concern_dryness),
    WRINKLES(R.string.skin_concern_wrinkles);

    fun headline(level: ScoreLevel): Int = title

    fun description(level: ScoreLevel): Int = title

    fun advice(level: ScoreLevel): List<String> = emptyList()
}
