// Stand-in for a Play services location status callback (binder) that completes the given task source.
package sq;

public final class e_2 extends StatusCallback {
    public e_2(ar.g_2 completionSource) {
        super(completionSource);
    }
}
