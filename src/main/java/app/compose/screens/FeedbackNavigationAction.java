/*
 * Maps kind to one navigation call on the held NavHostController: feedback error, success and form
 * destinations, skin analysis routes, the scanner view and two product list tabs. j0_2.s takes a
 * destination object and j0_2.t a route string. navController.o takes a route together with a
 * builder object.
 */
package app.compose.screens;

import app.actions.ProductListTab;
import app.cta.CtaIconComposable;
import app.scope.Scope1;
import app.skin.screen.SylaRexWithoutIntroOverlay;

import com.talsarex.feedback.navigation.FeedbackDestinations$ErrorSendingFeedback;
import com.talsarex.feedback.navigation.FeedbackDestinations$Form;
import com.talsarex.feedback.navigation.FeedbackDestinations$SuccessSendingFeedback;
import com.talsarex.scanner.ui.navigation.StoreDestination$ScannerView;

import kotlin.Unit;

import y8.j0_2;
import androidx.navigation.NavHostController;
import kotlin.jvm.functions.Function0;

/**
 * Navigation callback selected by kind. Every branch returns Unit.INSTANCE.
 */
public final class FeedbackNavigationAction implements Function0 {

    public final int kind;
    public final NavHostController navController;

    /**
     * Kind is stored as given. Values above 10 and negative values fall to the LookOfTheMonth
     * branch.
     */
    public FeedbackNavigationAction(NavHostController navController, int kind) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        NavHostController navController = this.navController;
        switch (kind) {
            case 0:
                // Kind 0 calls navController.u() with no destination argument.
                navController.u();
                return unit;
            case 1:
                j0_2.s(navController, FeedbackDestinations$ErrorSendingFeedback.INSTANCE, null, 6);
                return unit;
            case 2:
                j0_2.s(navController, FeedbackDestinations$SuccessSendingFeedback.INSTANCE, null, 6);
                return unit;
            case 3:
                j0_2.s(navController, FeedbackDestinations$Form.INSTANCE, null, 6);
                return unit;
            // Kinds 4, 5 and 6 all pass the controller to the same call.
            case 4:
                com.google.common.util.concurrent.a_2.F(navController);
                return unit;
            case 5:
                com.google.common.util.concurrent.a_2.F(navController);
                return unit;
            case 6:
                com.google.common.util.concurrent.a_2.F(navController);
                return unit;
            case 7:
                j0_2.t(navController, "skin_analysis_with_success_overlay", null, 6);
                return unit;
            case 8: {
                SylaRexWithoutIntroOverlay overlay = SylaRexWithoutIntroOverlay.instance;
                // Navigates by route string with a Scope1 built from 19, unlike kind 7, which uses
                // j0_2.t.
                navController.o("skin_analysis_without_intro_overlay", new Scope1(19));
                return unit;
            }
            case 9:
                j0_2.s(navController, StoreDestination$ScannerView.INSTANCE, null, 6);
                return unit;
            case 10: {
                ProductListTab discoverProducts = ProductListTab.DISCOVER_PRODUCTS;
                // This branch and the default differ only in the route name and in the
                // ProductListTab value given to CtaIconComposable with 26.
                navController.o("DiscoverProducts", new CtaIconComposable(discoverProducts, 26));
                return unit;
            }
            default: {
                ProductListTab lookOfTheMonth = ProductListTab.LOOK_OF_THE_MONTH;
                navController.o("LookOfTheMonth", new CtaIconComposable(lookOfTheMonth, 26));
                return unit;
            }
        }
    }
}
