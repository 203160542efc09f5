// Stand-in for an SDK's cache holder (obfuscated jg.g_2; the SDK can't be had): e.a is the cache folder that
// ae.SuspendTask kind 12 deletes.
package jg

class g_2(val e: Location) {
    class Location(val a: String)
}
