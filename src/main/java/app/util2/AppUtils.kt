// Missing project class, written from its callers: the base the discover UI states (discover/*UiState) extend; its companion holds the tenant selection top bar (u_2 kind 28), the skin type texts and the concern badge (SylaRexKt, ViewModelAction kind 10).
package app.util2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation4.NavigationComponents
import app.navigation4.TransparentAppBarConfig
import app.skin2.SkinConcern
import com.talsarex.base.locale.getAppLocales
import com.talsarex.base.locale.isSupported
import app.skin2.SkinType
import app.skin2.SkinTypeDetails
import com.talsarex.main.R
import talsatra.TalsaTraUiState
import theme.AppColors

abstract class AppUtils {
    companion object {
        /** Written from its one caller (BackgroundTaskLambda.updateTenantCountries): whether one of the app's supported locales lies in the country. */
        fun isSupported(country: com.talsarex.base.locale.DisplayCountry): Boolean =
            com.talsarex.base.locale.AppLocale.getAppLocales().any { it.isSupported && it.country.code == country.code }

        /** A colour resource's packed colour value, as SeldaRoScreen reads it with its composer (its inlined colorResource). */
        @JvmStatic
        fun getColorValue(id: Int, composer: androidx.compose.runtime.Composer): Long = colors.ColorResources.colorResource(id, composer)

        /** The tenant selection bar's look (u_2 kind 28): no close icon; remembered per UI state. */
        @Composable
        fun rememberBarState(state: TalsaTraUiState): TransparentAppBarConfig =
            remember(state) { TransparentAppBarConfig(showCloseIcon = false) }

        /** The tenant selection screen's top bar (u_2 kind 28): the title and a back arrow that calls onBack. */
        @Composable
        fun SelectionTopBar(contentDescription: String?, title: String?, barState: TransparentAppBarConfig, onBack: () -> Unit) =
            NavigationComponents.showSelectionMenu(
                options = title,
                contentDescription = contentDescription,
                stateHolder = barState.copy(onNavigateUpClick = onBack),
            )

        /** The texts of an analysed skin type (SylaRexKt's skin type section, the skin type page event); a sensitive variant takes its base type's. */
        @JvmStatic
        fun mapSkinTypeEnum(type: SkinType): SkinTypeDetails = when (type) {
            SkinType.NORMAL, SkinType.NORMAL_AND_SENSITIVE -> SkinTypeDetails.NORMAL
            SkinType.DRY, SkinType.DRY_AND_SENSITIVE -> SkinTypeDetails.DRY
            SkinType.OILY, SkinType.OILY_AND_SENSITIVE -> SkinTypeDetails.OILY
            SkinType.COMBINATION, SkinType.COMBINATION_AND_SENSITIVE -> SkinTypeDetails.COMBINATION
            SkinType.UNKNOWN -> SkinTypeDetails.UNKNOWN
        }

        /** A concern's badge over the result image (SylaRexKt): the concern's filter name on a chip in its colour. */
        @Composable
        fun ConcernBadge(modifier: Modifier, concern: SkinConcern) {
            val (label, color) = when (concern) {
                SkinConcern.OILINESS -> R.string.skin_concern_oiliness to AppColors.oiliness
                SkinConcern.WRINKLES -> R.string.skin_concern_wrinkles to AppColors.wrinkles
                SkinConcern.HYDRATION -> R.string.skin_concern_dryness to AppColors.dryness
            }
            Text(stringResource(label), modifier.background(color, RoundedCornerShape(50)).padding(horizontal = 12.dp, vertical = 4.dp), color = Color.White)
        }

        /**
         * The mirror's error banner over the camera picture (SeldaRoScaffold, with the composer passed by hand): at the bottom of
         * the box, a message with a retry for each error that errors sends (ErrorMessageHost); retry calls onRetry.
         */
        @JvmStatic
        fun ErrorBanner(
            scope: androidx.compose.foundation.layout.BoxScope,
            errors: kotlinx.coroutines.flow.Flow<Unit>,
            onRetry: () -> Unit,
            modifier: Modifier?,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
        ) = app.ui.compose.invokeComposable(composer) {
            androidx.compose.foundation.layout.Box(with(scope) { (modifier ?: Modifier).align(androidx.compose.ui.Alignment.BottomCenter) }) {
                app.utils2.ErrorMessageHost(errors, onRetry)
            }
        }
    }
}
