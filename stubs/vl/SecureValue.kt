// Stand-in for the secure-storage value: the plain value and, once encrypted, the Base64 ciphertext, salt and iv.
package vl

class SecureValue(
    val value: String,
    val encryptedValue: String? = null,
    val salt: String? = null,
    val iv: String? = null
)
