package androidx.compose.foundation.lazy.layout

import android.os.Build
import java.util.Locale

object f1_2 {
    // Set only when running under Robolectric.
    @JvmField
    val a: e1_2? = Build.FINGERPRINT.lowercase(Locale.ROOT).let { if (it == "robolectric") e1_2() else null }
}
