// Stand-in under R8's name for kotlin.jvm.internal.FunctionReferenceImpl as the merged function-reference classes call it (one trailing int more than the library's constructor; not used).
package kotlin.jvm.internal;

public class i_2 extends FunctionReferenceImpl {
    public i_2(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
