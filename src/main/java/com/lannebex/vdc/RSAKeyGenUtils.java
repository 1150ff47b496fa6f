package com.lannebex.vdc;

import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * Static helpers converting RSA keys between key objects and Base64 text; every method reports
 * failure by returning null or an error code, never by throwing.
 */
public class RSAKeyGenUtils {
    private static final String TAG = RSAKeyGenUtils.class.getSimpleName();
    private static final String ALGORITHM = "RSA";

    /**
     * Key sizes accepted by KeyGenration; INVALID maps to 0 bits and is rejected there, never
     * passed to the generator.
     */
    public static enum KeySize {
        INVALID(0),
        OneK(1024),
        TwoK(2048);

        private int getValue() {
            return mKeySize;
        }

        private KeySize(int size) {
            this.mKeySize = size;
        }

        private int mKeySize;
    }

    /**
     * Use this function to convert base64 public key into pulibc key object
     * @param b64PubKey
     * @return
     */
    public static final PublicKey Base64PubKeyToPubKeyObj(String b64PubKey)
    {
        // Stays null when decoding or key parsing fails, so callers must treat null as "bad
        // input", not only as "no input".
        PublicKey publickKey = null;
        if(b64PubKey == null)
        {
            return null;
        }
        try {
            // The text must be Base64 of an X.509 SubjectPublicKeyInfo encoding, which is the form
            // KeyGeneration writes out for the public key.
            byte[] keybyte = Base64.decode(b64PubKey.getBytes(("utf-8")), Base64.DEFAULT);
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keybyte);
            KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
            publickKey = keyFactory.generatePublic(x509EncodedKeySpec);
        }
        catch (Exception e)
        {
            Log.e(TAG, "Error encode string" + e);
        }
        return publickKey;
    }

    /**
     * Use this function to convert base64 private key into private key object
     * @param b64PrivKey
     * @return PrivateKey
     */
    public static final PrivateKey Base64PrivKeyToPrivKeyObj(String b64PrivKey)
    {
        PrivateKey privateKey = null;
        if(b64PrivKey == null)
        {
            return null;
        }

        try {

            // The text must be Base64 of a PKCS#8 encoding, matching what KeyGeneration writes out
            // for the private key.
            byte[] keybyte = Base64.decode(b64PrivKey.getBytes(("utf-8")), Base64.DEFAULT);
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(keybyte);     // key spec from base64 string private key
            KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);            // we must know about the algorithm ('RSA')
            privateKey = keyFactory.generatePrivate(spec);                              // create PrivateKey object

        }
        catch (Exception e)
        {
            Log.e(TAG, "Error encode string" + e);
        }
        return privateKey;
    }

    /**
     * Returns null for INVALID, a null size or any generator failure; callers use null as the only
     * failure signal.
     */
    public static final KeyPair KeyGenration(KeySize keySize)
    {
        KeyPair kp = null;
        // Only 1024 and 2048 bits reach the generator; this check also keeps a null keySize away
        // from getValue.
        if ((keySize != KeySize.OneK) && (keySize != KeySize.TwoK))
        {
            return kp;
        }
        try {
            KeyPairGenerator kpg = KeyPairGenerator.getInstance(ALGORITHM);
            kpg.initialize(keySize.getValue());
            kp = kpg.generateKeyPair();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return kp;
    }

    /**
     * Function used to generate public/private pair with specified key size
     * @param keySize Key Size (one of the enum value)
     * @param outb64PubKey Base64 public key string output
     * @param outb64PrivKey Base64 private key string output
     * @return error code
     */
    public static final RSAErrorCode KeyGeneration(KeySize keySize, StringBuilder outb64PubKey, StringBuilder outb64PrivKey)
    {
        // Output builders are checked before any key is generated, so bad arguments cost no key
        // generation.
        if((outb64PrivKey == null) || (outb64PubKey == null))
        {
            return RSAErrorCode.RSAInputError;
        }

        KeyPair keyPair = KeyGenration(keySize);
        if (keyPair == null)
        {
            // A null pair can also come from a generator exception, but it is always reported as
            // InvalidKeySize.
            return RSAErrorCode.InvalidKeySize;
        }

        try {

            byte[] privateKey = keyPair.getPrivate().getEncoded();
            byte[] publickKey = keyPair.getPublic().getEncoded();
            // Base64.DEFAULT inserts line breaks every 76 characters; the decode methods above
            // accept that form.
            String base64PrivKey = new String(android.util.Base64.encode(privateKey, Base64.DEFAULT));
            String base64PubKey = new String(android.util.Base64.encode(publickKey, Base64.DEFAULT));

            // Existing builder contents are replaced, not appended to, and only after both
            // encodings succeed, so a failure leaves the outputs untouched.
            outb64PubKey.delete(0, outb64PubKey.length());
            outb64PubKey.append(base64PubKey);

            outb64PrivKey.delete(0, outb64PrivKey.length());
            outb64PrivKey.append(base64PrivKey);

            return RSAErrorCode.OK;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return RSAErrorCode.KeyGenFailed;
    }

    /**
     * Use this function to convert KeyPair object to Base64 string which can be stored in file.
     * @param kp
     * @param outb64PubKey
     * @param outb64PrivKey
     * @return Error code
     */

    public static RSAErrorCode KeyPairObjToBase64(KeyPair kp, StringBuilder outb64PubKey, StringBuilder outb64PrivKey)
    {

        // A null pair is reported as KeyGenFailed, the same code used for an encoding exception.
        if((kp == null) || (outb64PrivKey == null) || (outb64PubKey == null))
        {
            return RSAErrorCode.KeyGenFailed;
        }

        try {

            byte[] privateKey = kp.getPrivate().getEncoded();
            byte[] publickKey = kp.getPublic().getEncoded();
            String base64PrivKey = new String(android.util.Base64.encode(privateKey, Base64.DEFAULT));
            String base64PubKey = new String(android.util.Base64.encode(publickKey, Base64.DEFAULT));

            outb64PubKey.delete(0, outb64PubKey.length());
            outb64PubKey.append(base64PubKey);

            outb64PrivKey.delete(0, outb64PrivKey.length());
            outb64PrivKey.append(base64PrivKey);

            return RSAErrorCode.OK;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return RSAErrorCode.KeyGenFailed;
    }
}
