// Stand-in under an obfuscated name: navigation's NavController.navigate(route) with the default options as Java calls it
// (FeedbackOnboardingAction), handing on to the library.
package y8;

import androidx.navigation.NavController;

public final class j0_2 {
    private j0_2() {
    }

    /** Navigates to the destination object {@code route}; the options argument and the default mask are the defaults'. */
    public static void s(NavController navController, Object route, Object options, int defaults) {
        navController.navigate(route, null, null);
    }
}
