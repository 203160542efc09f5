/*
 * Signs request strings with an RSA private key read from the app asset uma/uma.0, producing
 * Base64 SHA256withRSA signatures. The asset may hold a password-encrypted PKCS#8 key or a plain
 * PKCS#8 key, and loadPrivateKey tries the encrypted form first. create turns any construction
 * failure into null, and KeyHolder builds one shared instance from UmaCore's context when first
 * touched.
 */
package com.renvivel.uma;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

final class RequestSigner {
  private final PrivateKey privateKey;

  private RequestSigner(Context context) throws IOException, GeneralSecurityException {
    final InputStream in;
    in = context.getAssets().open("uma/uma.0");
    try {
      @SuppressWarnings("ConstantConditions")
      final PrivateKey pk = loadPrivateKey(in);
      privateKey = pk;
    } finally {
      // The asset stream is closed whether or not key loading succeeds.
      UmaUtils.closeQuietly(in);
    }
  }

  public static RequestSigner create(Context context) {
    try {
      return new RequestSigner(context);
    } catch (Throwable error) {
      // A missing asset, bad key or unsupported algorithm yields null, which ExtraDataProvider
      // treats as no signing.
      return null;
    }
  }

  public final String sign(String data) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, SignatureException {
    byte[] sig = signBytes(privateKey, data.getBytes("UTF-8"));
    // NO_WRAP keeps the signature on one line so it fits in a single header value.
    return Base64.encodeToString(sig, Base64.NO_WRAP);
  }

  @SuppressWarnings("UnnecessaryLocalVariable")
  private static PrivateKey loadPrivateKey(InputStream in) throws IOException, GeneralSecurityException {
    PBEKeySpec pbeKeySpec = null;
    try {
      final ByteArrayOutputStream bos = new ByteArrayOutputStream();
      final byte[] buf = new byte[4096];
      // Copies the whole stream into memory; a read of -1 at end of stream stops the loop.
      for (int n; (n = in.read(buf)) > 0; )
        bos.write(buf, 0, n);
      final byte[] encryptedPrivateKeyData = bos.toByteArray();

      final PrivateKey res;
      try {
        // This constructor throws IOException when the bytes are not an EncryptedPrivateKeyInfo,
        // sending control to the plain PKCS#8 branch below.
        EncryptedPrivateKeyInfo encryptPrivateKeyInfo = new EncryptedPrivateKeyInfo(encryptedPrivateKeyData);
        char[] pbePassword = "KEY_PASSWORD_PLACEHOLDER".toCharArray();
        pbeKeySpec = new PBEKeySpec(pbePassword);
        // The key factory and cipher use the algorithm named inside the encrypted key structure
        // itself.
        SecretKeyFactory secFac = SecretKeyFactory.getInstance(encryptPrivateKeyInfo.getAlgName());
        Key pbeKey = secFac.generateSecret(pbeKeySpec);
        Cipher pbeCipher = Cipher.getInstance(encryptPrivateKeyInfo.getAlgName());
        pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, encryptPrivateKeyInfo.getAlgParameters());
        KeySpec keySpec = encryptPrivateKeyInfo.getKeySpec(pbeCipher);
        res = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
      } catch (IOException e) {
        // Not an encrypted key: read it as plain PKCS#8.
        KeySpec keySpec = new PKCS8EncodedKeySpec(encryptedPrivateKeyData);
        return KeyFactory.getInstance("RSA").generatePrivate(keySpec);
      }
      return res;
    } finally {
      // Clears the password copy held by the spec; the spec is still null if parsing failed before
      // it was made.
      if (pbeKeySpec != null)
        pbeKeySpec.clearPassword();
    }
  }

  private static byte[] signBytes(PrivateKey privateKey, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
    Signature signature = Signature.getInstance("SHA256withRSA");
    signature.initSign(privateKey);
    signature.update(data);
    return signature.sign();
  }

  public static final class KeyHolder {
    /**
     * The JVM initializes this holder once, on first access, even with concurrent callers; a
     * failed load leaves INSTANCE null for the life of the process.
     */
    static final RequestSigner INSTANCE = RequestSigner.create(UmaCore.getContext());
  }
}
