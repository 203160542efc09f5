// Stand-in for an R8-merged lock object (kind picks its role; used only as a monitor by the holders that share it).
package kotlinx.serialization.modules;

public final class a_2 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }
}
