/*
 * Builds the product scanner intro content from string and drawable resources. ProductLorveVio
 * lays out four check-marked feature rows in a column, and introLambda wraps that column as a
 * reusable composable slot. onboardingProductScannerContent assembles the onboarding screen data:
 * the app bar title, title and description, three icon steps, the do-not-show-again text and the
 * continue button label. Both functions read resources through stringResource, so they must be
 * called during composition.
 */
package lorvevio

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talsarex.main.R
import components.FeatureRow
import onboarding.OnboardingData
import onboarding.OnboardingStep
import app.theme2.TypographyStyles.TextStyle08

/**
 * As a top-level value, this lambda is created once and can be passed wherever a content lambda is
 * expected, without building a new lambda at each call site.
 */
val introLambda: @Composable () -> Unit = { ProductLorveVio() }

@Composable
fun ProductLorveVio() {
    // The 8 dp top padding keeps the first row apart from whatever is placed above the column.
    Column(modifier = Modifier.padding(top = 8.dp)) {
        // All four rows share the check icon and TextStyle08 and differ only in their string
        // resource, so adding a point means adding another row with a new string.
        FeatureRow(
                icon = R.drawable.ic_check,
                text = stringResource(R.string.product_scanner_intro_extra_1),
                textStyle = TextStyle08
        )
        FeatureRow(
                icon = R.drawable.ic_check,
                text = stringResource(R.string.product_scanner_intro_extra_2),
                textStyle = TextStyle08
        )
        FeatureRow(
                icon = R.drawable.ic_check,
                text = stringResource(R.string.product_scanner_intro_extra_3),
                textStyle = TextStyle08
        )
        FeatureRow(
                icon = R.drawable.ic_check,
                text = stringResource(R.string.product_scanner_intro_extra_4),
                textStyle = TextStyle08
        )
    }
}

/**
 * Every string is resolved again on each call, so the returned data follows the current resources;
 * the steps keep the list order of scanner, loading and product.
 */
@Composable
fun onboardingProductScannerContent(): OnboardingData =
        OnboardingData(
                appBarTitle = stringResource(id = R.string.onboarding_product_scanner),
                title = stringResource(id = R.string.onboarding_product_scanner_title),
                description = stringResource(id = R.string.onboarding_product_scanner_description),
                onboardingSteps = listOf(
                        OnboardingStep(
                                drawableId = R.drawable.ic_scanner,
                                title = stringResource(id = R.string.onboarding_product_scanner_step1)
                        ),
                        OnboardingStep(
                                drawableId = R.drawable.ic_loading,
                                title = stringResource(id = R.string.onboarding_product_scanner_step2)
                        ),
                        OnboardingStep(
                                drawableId = R.drawable.ic_product,
                                title = stringResource(id = R.string.onboarding_product_scanner_step3)
                        )
                ),
                doNotShowAgainText = stringResource(id = R.string.onboarding_do_not_show_again),
                primaryButtonText = stringResource(id = R.string.product_scanner_intro_continue)
        )
