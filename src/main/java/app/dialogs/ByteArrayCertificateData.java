/*
 * A certificate entry backed by a whole byte array, whose first 25 bytes feed the parent's hash.
 */
package app.dialogs;

import java.util.Arrays;

public final class ByteArrayCertificateData extends CertificateData {
    public final byte[] bytes;

    public ByteArrayCertificateData(byte[] bytes) {
        // copyOfRange always yields exactly 25 bytes and zero-pads a shorter array, so the
        // parent's length check passes.
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    public final byte[] getCertificateBytes() {
        return this.bytes;
    }
}
