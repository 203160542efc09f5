// Stand-in under R8's name for kotlin.jvm.internal.AdaptedFunctionReference as the merged collector cb/k.kt calls it
// (arity and flags first, then owner, receiver, name and signature).
package kotlin.jvm.internal;

public class a_2 extends AdaptedFunctionReference {
    public a_2(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
