// Stand-in under an obfuscated name: navigation-compose's NavGraphBuilder.composable(route, arguments, enterTransition,
// exitTransition, popEnterTransition, popExitTransition, content) with the default mask of the Kotlin call (bit set = that
// argument left at its default: no arguments, no deep links, no transition of its own, the pop transitions those of enter and
// exit, no size transform), as the mirror's NavHost (ScreenLambda kind 1) calls it, handing on to NavGraphBuilderKt.
package h3;

import androidx.compose.animation.AnimatedContentScope;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.compose.NavGraphBuilderKt;
import androidx.compose.runtime.Composer;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class c_2 {
    private c_2() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void j(NavGraphBuilder builder, String route, List<NamedNavArgument> arguments, Function1 enter, Function1 exit,
            Function1 popEnter, Function1 popExit, Function4 content, int defaults) {
        Function1 popEnterTransition = (defaults & 32) != 0 ? enter : popEnter;
        Function1 popExitTransition = (defaults & 64) != 0 ? exit : popExit;
        NavGraphBuilderKt.composable(builder, route, (defaults & 2) != 0 || arguments == null ? Collections.emptyList() : arguments,
                Collections.emptyList(), enter, exit, popEnterTransition, popExitTransition, null,
                (Function4<? super AnimatedContentScope, ? super NavBackStackEntry, ? super Composer, ? super Integer, Unit>) content);
    }
}
