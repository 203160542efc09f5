// Missing project class, written from its one implementer (OpTask): decrypts the given input.
package eventstore;

import crypto.EncryptedInput;

import java.security.GeneralSecurityException;

public interface DatabaseFunction {
    Object decrypt(EncryptedInput input) throws GeneralSecurityException;
}
