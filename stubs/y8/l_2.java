// Stand-in under an obfuscated name: navigation's NavArgumentBuilder (navArgument's builder) as the mirror's NavHost (ScreenLambda
// kind 1) fills it: its NavArgument.Builder `a` with the type (a), nullable (b), default value (c) and whether one is given (d);
// a() builds the argument, handing on to NavArgument.Builder.
package y8;

import androidx.navigation.NavArgument;
import androidx.navigation.NavType;

public final class l_2 {
    public final Builder a = new Builder();

    public static final class Builder {
        public NavType<?> a;
        public boolean b;
        public Object c;
        public boolean d;

        public NavArgument a() {
            NavArgument.Builder builder = new NavArgument.Builder().setIsNullable(b);
            if (a != null) {
                builder.setType(a);
            }
            if (d) {
                builder.setDefaultValue(c);
            }
            return builder.build();
        }
    }
}
