// Stand-in under an obfuscated name: the Kotlin standard library's CharSequence.contains(other, ignoreCase) as Java calls it
// (FeedbackOnboardingAction's route checks), handing on to StringsKt.
package search;

import kotlin.text.StringsKt;

public final class l_2 {
    private l_2() {
    }

    public static boolean k0(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
