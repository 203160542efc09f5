// Missing project class, written from its one caller (OpTask kind 1, the library version read from the app context): which value is
// read (21 target SDK, 22 minimum SDK, 23 device type, any other the installer); OpTask reads only the kind.
package handlers;

public final class InfoKind {
    public final int kind;

    public InfoKind(int kind) {
        this.kind = kind;
    }
}
