// Stand-in for Compose's internal SynchronizedObject (a plain lock object; the R8 constructor keeps its kind).
package sync;

public class SyncToken {
    public SyncToken(int kind) {
    }
}
