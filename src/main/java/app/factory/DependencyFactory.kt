package app.factory

import androidx.compose.runtime.mutableStateOf
import app.base2.BaseApplication
import sylarex.PageEventHandler
import com.talsarex.beauty_mirror.data.api.model.FinishFilterResponse
import com.talsarex.beauty_mirror.data.api.model.Flag
import sz.d_2
import sz.f0_2
import sz.k0_2
import sz.o1_2
import tz.e_2
import tz.o_2
import tz.q_2
import tz.s_2
import tz.t_2
import x1.t0_2
import y0.s1_2
import kotlinx.coroutines.Dispatchers

class DependencyFactory(val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Each call returns the value for kind. Kinds 7 and 18 return null, and 3 and 4 build
        // identical results. Any kind above 19 falls to else, which builds a fresh object and
        // calls e() on every invocation.
        return when (kind) {
            0 -> d_2(o1_2.a, 0)
            1 -> VariantAttribute.serializer()
            2 -> d_2(Flag.serializer(), 0)
            3 -> f0_2(o1_2.a, o1_2.a, 1)
            4 -> f0_2(o1_2.a, o1_2.a, 1)
            5 -> d_2(FinishFilterResponse.serializer(), 0)
            6 -> mutableStateOf(false)
            7 -> null
            8 -> PageEventHandler(3)
            9 -> t_2.b
            10 -> q_2.b
            11 -> o_2.b
            12 -> s_2.b
            13 -> e_2.b
            14 -> BaseApplication.instance
            15 -> false
            16 -> f0_2(o1_2.a, k0_2.a, 1)
            17 -> Dispatchers.IO
            18 -> null
            19 -> t0_2.b
            else -> q2.t_2(s1_2(0)).apply { e() }
        }
    }
}
