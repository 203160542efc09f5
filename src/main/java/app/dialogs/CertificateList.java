/*
 * Exposes a fixed static array of the two known certificates, primary first, then secondary.
 */
package app.dialogs;

public abstract class CertificateList {

    public static final CertificateData[] certificates;

    static {
        certificates = new CertificateData[]{KnownCertificates.primary, KnownCertificates.secondary};
    }
}
