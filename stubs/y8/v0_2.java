// Stand-in under an obfuscated name: navigation's NavType companion as the mirror's NavHost (ScreenLambda kind 1) reads its string
// type (o = NavType.StringType).
package y8;

import androidx.navigation.NavType;

public final class v0_2 {
    public static final NavType<String> o = NavType.StringType;

    private v0_2() {
    }
}
