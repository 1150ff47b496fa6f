/*
 * RSA helpers with PKCS#1 v1.5 padding that take Base64 key text, parsed by RSAKeyGenUtils, and
 * report through RSAErrorCode. On success the result replaces the whole content of the caller's
 * StringBuilder. On any failure the builder is left untouched, and every caught exception is
 * printed and mapped to EncryptionFailed or DecryptionFailed. Encryption takes UTF-8 text and
 * returns Base64 text, while decryption takes Base64 ciphertext and builds the string with the
 * platform default charset.
 */
package com.lannebex.vdc;

import android.annotation.TargetApi;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.Cipher;

@TargetApi(19)
public class RSACipherUtils {

    /**
     * A single RSA block with this padding holds at most the key size in bytes minus 11. For a
     * 2048-bit key that is 256 - 11 = 245 bytes of UTF-8 input, and doFinal throws for anything
     * longer.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * Null inputs return RSAInputError before any key parsing, and an unparsable key returns
     * KeyGenFailed.
     */
    public static final RSAErrorCode decryptWithPrivateKey(String message, String privateKeyBase64, StringBuilder decrypted) {

        if (message == null || privateKeyBase64 == null || decrypted == null) {
            return RSAErrorCode.RSAInputError;
        }
        try {

            PrivateKey PrivKey = RSAKeyGenUtils.Base64PrivKeyToPrivKeyObj(privateKeyBase64);

            if (PrivKey == null) {
                return RSAErrorCode.KeyGenFailed;
            }


            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, PrivKey);
            byte[] decryptedBytes = cipher.doFinal(Base64.decode(message, Base64.DEFAULT));

            String decryptedString = new String(decryptedBytes);

            // The builder is cleared only after doFinal succeeds, so a failed call keeps the
            // caller's old content.
            decrypted.delete(0, decrypted.length());
            decrypted.append(decryptedString);

            return RSAErrorCode.OK;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return RSAErrorCode.DecryptionFailed;
    }

    /**
     * Decrypts with a public key, reversing encryptWithPrivateKey. Its input and failure codes are
     * the same as in decryptWithPrivateKey.
     */
    public static final RSAErrorCode decryptWithPubKey(String message, String PublicKeyBase64, StringBuilder decrypted) {

        if (message == null || PublicKeyBase64 == null || decrypted == null) {
            return RSAErrorCode.RSAInputError;
        }

        try {

            PublicKey PrivKey = RSAKeyGenUtils.Base64PubKeyToPubKeyObj(PublicKeyBase64);

            if (PrivKey == null) {
                return RSAErrorCode.KeyGenFailed;
            }

            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, PrivKey);
            byte[] decryptedBytes = cipher.doFinal(Base64.decode(message, Base64.DEFAULT));

            String decryptedString = new String(decryptedBytes);

            decrypted.delete(0, decrypted.length());
            decrypted.append(decryptedString);

            return RSAErrorCode.OK;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return RSAErrorCode.DecryptionFailed;
    }

    /**
     * A key that cannot be parsed yields privKeyGenFailedFrombase64 rather than KeyGenFailed, so
     * callers can tell key parsing from cipher failure.
     */
    public static final RSAErrorCode encryptWithPrivateKey(String message, String privateKeyBase64, StringBuilder encrypted) {

        if (message == null || privateKeyBase64 == null || encrypted == null) {
            return RSAErrorCode.RSAInputError;
        }

        final PrivateKey PrivKey = RSAKeyGenUtils.Base64PrivKeyToPrivKeyObj(privateKeyBase64);

        if (PrivKey == null) {
            return RSAErrorCode.privKeyGenFailedFrombase64;
        }

        try {
            final Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, PrivKey);
            // DEFAULT Base64 inserts line breaks in long output; the decrypt methods decode with
            // DEFAULT as well, which accepts them.
            final String enc = Base64.encodeToString(cipher.doFinal(message.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
            encrypted.delete(0, encrypted.length());
            encrypted.append(enc);

            return RSAErrorCode.OK;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return RSAErrorCode.EncryptionFailed;
    }

    /**
     * Same flow as encryptWithPrivateKey, but a key that cannot be parsed yields
     * PubKeyGenFailedFrombase64.
     */
    public static final RSAErrorCode encryptWithPublicKey(String message, String publicKeyBase64, StringBuilder encrypted) {

        if (message == null || publicKeyBase64 == null || encrypted == null) {
            return RSAErrorCode.RSAInputError;
        }

        try {
            PublicKey PrivKey = RSAKeyGenUtils.Base64PubKeyToPubKeyObj(publicKeyBase64);

            if (PrivKey == null) {
                return RSAErrorCode.PubKeyGenFailedFrombase64;
            }
            final Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, PrivKey);
            final String enc = Base64.encodeToString(cipher.doFinal(message.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
            encrypted.delete(0, encrypted.length());
            encrypted.append(enc);

            return RSAErrorCode.OK;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return RSAErrorCode.EncryptionFailed;
    }

}
