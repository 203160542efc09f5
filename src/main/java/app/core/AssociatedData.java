// Missing project class, written from its one caller (OpTask.decrypt): the associated data bound to a decryption.
package app.core;

public final class AssociatedData {
    private final byte[] bytes;

    public AssociatedData(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] bytes() {
        return bytes;
    }
}
