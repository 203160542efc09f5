/*
 * Turns a password into an AES key with PBKDF2 using HMAC-SHA1. The wrapped publicKey plays no
 * part in this. The same password, salt and iteration count always give the same key.
 */
package app.crypto

import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

class PublicKeyWrapper(public val publicKey: PublicKey) {

    companion object {
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        public fun deriveAesKey(password: String, salt: ByteArray, iterations: Int): SecretKeySpec {
            // Throws NoSuchAlgorithmException when the provider lacks this algorithm.
            val keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            // A requested length of 256 bits makes encoded 32 bytes, which is an AES-256 key.
            return SecretKeySpec(
                keyFactory.generateSecret(
                    PBEKeySpec(
                        password.toCharArray(),
                        salt,
                        iterations,
                        256
                    )
                ).encoded,
                "AES"
            )
        }
    }
}
