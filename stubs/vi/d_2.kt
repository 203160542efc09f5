// Stand-in for an SDK's switch holder (obfuscated vi.d_2; the SDK can't be had): ae.SuspendTask kind 20 turns a.B on.
package vi

class d_2(val a: Switch) {
    class Switch {
        var enabled: Boolean = false
            private set

        fun B(value: Boolean) {
            enabled = value
        }
    }
}
