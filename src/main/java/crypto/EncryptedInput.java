// Missing project class, written from its one caller (OpTask.decrypt): the ciphertext handed in for decryption.
package crypto;

public final class EncryptedInput {
    private final byte[] ciphertext;

    public EncryptedInput(byte[] ciphertext) {
        this.ciphertext = ciphertext;
    }

    public byte[] ciphertext() {
        return ciphertext;
    }
}
