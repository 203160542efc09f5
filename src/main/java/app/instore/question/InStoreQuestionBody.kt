package app.instore.question

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import instore.question.InStoreQuestionContent
import instore.question.InStoreQuestionEvent
import instore.question.InStoreQuestionUiState

/**
 * The in-store question screen's scaffold content, as the merged group passes it: [InStoreQuestionContent]. In landscape a
 * compact row with the small header is shown; otherwise a column with the full header. Both show the same question.
 */
@Suppress("UNCHECKED_CAST")
class InStoreQuestionBody(
    isLandscape: Boolean,
    onAnswerSelected: Function1<Any?, Any?>,
    onShareLocationToggle: Function0<Any?>,
    shareLocation: Boolean,
    uiState: InStoreQuestionUiState,
) : Function3<PaddingValues, Composer, Int, Unit> {
    private val content = InStoreQuestionContent(isLandscape, onAnswerSelected as (InStoreQuestionEvent) -> Unit,
        onShareLocationToggle as () -> Unit, shareLocation, uiState)

    override fun invoke(innerPadding: PaddingValues, composer: Composer, changed: Int) {
        composableLambdaInstance(0, false, @Composable { content(innerPadding) }).invoke(composer, 0)
    }
}
