/*
 * Dismiss action for the feedback sheet. It resets FeedbackViewModel flags, hides the sheet
 * through showState, calls onDone and moves the NavHostController back. Kinds 0, 1 and 2 pop two
 * back stack entries and differ in which flag is cleared and when. Any other kind, including 3
 * from the first constructor, clears everything first and then steps back according to the current
 * route.
 */
package app.compose.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableState;

import app.feedback2.FeedbackViewModel;

import com.talsarex.feedback.navigation.FeedbackDestinations$Onboarding;

import search.l_2;

import kotlin.Unit;

import androidx.navigation.NavDestination;
import y8.j0_2;
import androidx.navigation.NavHostController;
import kotlin.jvm.functions.Function0;

public final class FeedbackOnboardingAction implements Function0 {

    public final int kind;
    public final FeedbackViewModel viewModel;
    public final Function0 onDone;
    public final NavHostController navController;
    public final MutableState showState;

    public FeedbackOnboardingAction(FeedbackViewModel viewModel, Function0 onDone, NavHostController navController, MutableState showState) {
        this.kind = 3;
        this.viewModel = viewModel;
        this.onDone = onDone;
        this.navController = navController;
        this.showState = showState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                MutableState sendingFlag = viewModel.sendingFlag;
                Boolean bool = Boolean.FALSE;
                sendingFlag.setValue(bool);
                // Two pops remove the top two entries. popBackStack returns false when nothing is
                // popped, and that result is not checked here.
                navController.popBackStack();
                navController.popBackStack();
                onDone.invoke();
                showState.setValue(bool);
                break;
            }
            case 1: {
                MutableState submittedFlag = viewModel.submittedFlag;
                Boolean bool = Boolean.FALSE;
                submittedFlag.setValue(bool);
                navController.popBackStack();
                navController.popBackStack();
                onDone.invoke();
                showState.setValue(bool);
                break;
            }
            // Unlike kinds 0 and 1, the pops and onDone run before the flag is cleared.
            case 2: {
                navController.popBackStack();
                navController.popBackStack();
                onDone.invoke();
                MutableState submittedFlag = viewModel.submittedFlag;
                Boolean bool = Boolean.FALSE;
                submittedFlag.setValue(bool);
                showState.setValue(bool);
                break;
            }
            default: {
                Boolean bool = Boolean.FALSE;

                // showState is cleared before onDone runs, so the sheet is already hidden if
                // onDone throws.
                showState.setValue(bool);
                viewModel.sendingFlag.setValue(bool);
                viewModel.submittedFlag.setValue(bool);

                onDone.invoke();

                // A missing destination or route becomes the empty string, so the checks below run
                // on an empty string instead of null.
                NavDestination destination = navController.getCurrentDestination();
                String route;
                if (destination == null || (route = destination.getRoute()) == null) {
                    route = "";
                }

                // Both checks use the route read above, so the navigateUp here does not change
                // what the next check sees.
                if (l_2.k0(route, "FeedbackDestinations.Form", false)) {
                    navController.navigateUp();
                }
                if (l_2.k0(route, "FeedbackDestinations.SuccessSendingFeedback", false)
                        || l_2.k0(route, "FeedbackDestinations.ErrorSendingFeedback", false)) {
                    navController.navigateUp();
                    // After stepping up from a success or error screen, the controller is sent to
                    // the Onboarding destination.
                    j0_2.s(navController, FeedbackDestinations$Onboarding.INSTANCE, null, 6);
                }

                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Takes kind explicitly. The parameter order differs from that of the other two constructors.
     */
    public FeedbackOnboardingAction(FeedbackViewModel viewModel, NavHostController navController, Function0 onDone, MutableState showState, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.navController = navController;
        this.onDone = onDone;
        this.showState = showState;
    }

    /**
     * Fixes kind 2, the pop-first branch.
     */
    public FeedbackOnboardingAction(NavHostController navController, Function0 onDone, FeedbackViewModel viewModel, MutableState showState) {
        this.kind = 2;
        this.navController = navController;
        this.onDone = onDone;
        this.viewModel = viewModel;
        this.showState = showState;
    }
}
