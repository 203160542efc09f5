/*
 * Base for certificate entries served over a binder interface. Each entry holds a hash of a
 * 25-byte array and answers binder calls for either that hash or its certificate bytes. Entries
 * compare by hash first, then by the full bytes from getCertificateBytes, which subclasses supply.
 */
package app.dialogs;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import binders.BinderStub;
import common.CertificateSource;
import wrappers.BinderWrapper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class CertificateData extends BinderStub implements CertificateSource {
    public final int hash;

    public CertificateData(byte[] bytes) {
        super("com.google.android.gms.common.internal.ICertData", 1);
        // Arrays of any length other than 25 are rejected, so the hash always covers exactly 25
        // bytes.
        if (bytes.length != 25) {
            throw new IllegalArgumentException();
        }

        this.hash = Arrays.hashCode(bytes);
    }

    /**
     * ISO-8859-1 maps each char to one byte. Every Java platform must support that charset, so the
     * AssertionError path is not expected to run.
     */
    public static byte[] toBytes(String text) {
        try {
            return text.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel first, Parcel operations) {
        // Code 2 replies with the hash, and code 1 replies with the certificate bytes wrapped in a
        // BinderWrapper and written as a strong binder. Other codes return false, leaving the
        // transaction unhandled.
        if (code != 1) {
            if (code != 2) {
                return false;
            }

            operations.writeNoException();
            operations.writeInt(this.hash);
            return true;
        }

        byte[] bytes = this.getCertificateBytes();
        BinderWrapper wrapper = new BinderWrapper(bytes);
        operations.writeNoException();
        operations.writeStrongBinder(wrapper);
        return true;
    }

    @Override
    public final boolean equals(Object other) {
        if (other != null && other instanceof CertificateData) {
            try {
                // keeps the RemoteException handler reachable for the compiler
                if (false) {
                    throw (RemoteException) null;
                }

                CertificateData source = (CertificateData) other;
                // Equal hashes are only a shortcut, because the bytes must still match element by
                // element. A RemoteException is logged and yields false.
                if (source.hash == this.hash) {
                    byte[] otherBytes = source.getCertificateBytes();
                    byte[] unwrapped = (byte[]) new BinderWrapper(otherBytes).wrapped;
                    return Arrays.equals(this.getCertificateBytes(), unwrapped);
                }
            } catch (RemoteException e) {
                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
            }
        }

        return false;
    }

    public abstract byte[] getCertificateBytes();

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
