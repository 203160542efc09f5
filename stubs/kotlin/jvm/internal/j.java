// The class R8 named j in kotlin.jvm.internal, owner of the suspend-conversion function that cb/k.kt kind 2 names as its
// function reference's owner; only its name is used.
package kotlin.jvm.internal;

public final class j {
    private j() {
    }
}
