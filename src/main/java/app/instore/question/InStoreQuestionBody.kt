package app.instore.question

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.shared.util.HeaderImage
import app.shared.util.InStoreQuestion
import app.shared.util.SmallHeaderImage
import instore.question.InStoreQuestionUiState

/**
 * The in-store question screen's scaffold content. In landscape a compact row with the small
 * header is shown; otherwise a column with the full header. Both show the same question.
 */
class InStoreQuestionBody(
    private val isLandscape: Boolean,
    private val onAnswerSelected: Function1<Any?, Any?>,
    private val onShareLocationToggle: Function0<Any?>,
    private val shareLocation: Boolean,
    private val uiState: InStoreQuestionUiState,
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(innerPadding: PaddingValues, composer: Composer, changed: Int) {
        composableLambdaInstance(0, false, @Composable {
            if (isLandscape) {
                Row(
                    modifier = Modifier.padding(innerPadding),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    SmallHeaderImage(Modifier, currentComposer, 0)
                    InStoreQuestion(Modifier, onAnswerSelected, onShareLocationToggle, shareLocation, uiState, currentComposer, 0)
                }
            } else {
                Column(
                    modifier = Modifier.padding(innerPadding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    HeaderImage(Modifier, currentComposer, 0)
                    InStoreQuestion(Modifier, onAnswerSelected, onShareLocationToggle, shareLocation, uiState, currentComposer, 0)
                }
            }
        }).invoke(composer, 0)
    }
}
