/*
 * Wraps one AES key and IV in a pair of CBC ciphers that the constructor builds once. encode
 * encrypts bytes and returns single-line Base64 text, and decode turns that text back into a UTF-8
 * string. The string and int overloads pass through to the byte-array versions. The static hex and
 * hash helpers stand alone and share only bytesToHex. Both Cipher objects are fields reused on
 * every call, so an instance shared between threads needs outside synchronization.
 */
package com.lannebex.vdc;

import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCryptoUtils
{
    static private final String TAG = AESCryptoUtils.class.getSimpleName();


    static private String ALGORITHM        = "AES";
    /**
     * PKCS7 padding accepts any plaintext length and rounds the ciphertext up to the next 16-byte
     * block, so 5 bytes encrypt to 16 and exactly 16 bytes encrypt to 32.
     */
    static private String TRANSFORMATION   = "AES/CBC/PKCS7Padding";

    private Cipher encrypter;
    private Cipher decrypter;

    /**
     * Example of key generation:
     *
     *       SecureRandom random = new SecureRandom();
     *       byte key[] = new byte[16];
     *       random.nextBytes(key);
     *
     * Example of Initialization vector (iv) generation:
     *
     *       SecureRandom random = new SecureRandom();
     *       byte iv[] = new byte[16];
     *       random.nextBytes(iv);
     *
     * @param   AES_Key    plain text key.
     */
    public AESCryptoUtils(byte[] AES_Key, byte[] IV) throws Exception
    {
        IvParameterSpec ivspec   = new IvParameterSpec(IV);
        SecretKeySpec   keyspec  = new SecretKeySpec(AES_Key, ALGORITHM);

        // Cipher.init rejects keys that are not a valid AES length and CBC IVs that are not 16
        // bytes; either failure is logged and rethrown as a bare Exception without the cause.
        try
        {
            encrypter = Cipher.getInstance(TRANSFORMATION);
            encrypter.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
        }
        catch (Exception e)
        {
            Log.e("", "Error encrypter init" + e);
            throw new Exception();
        }

        try
        {
            decrypter = Cipher.getInstance(TRANSFORMATION);
            decrypter.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
        }
        catch (Exception e)
        {
            Log.e(TAG, "Error decrypter init" + e);
            throw new Exception();
        }
    }

    private final static char[] hexArray = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes)
    {
        if (bytes == null || bytes.length == 0) return "";
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++)
        {
            // Masking with 0xFF stops sign extension: byte -1 becomes 255 and gives "FF" instead
            // of a negative array index.
            int v = bytes[j] & 0xFF;
            hexChars[j*2] = hexArray[v >>> 4];
            hexChars[j*2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static byte[] hexStringToByteArray(String s)
    {
        int len = s.length();
        byte[] data = new byte[len / 2];
        // Each pair of characters becomes one byte, e.g. "1F" gives (1 << 4) + 15 = 31; an
        // odd-length string makes the final charAt(i+1) throw.
        for (int i = 0; i < len; i += 2)
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i+1), 16));
        return data;
    }

    public static String md5Hash(String md5key) throws NoSuchAlgorithmException
    {
        // Null or empty input returns an empty string rather than the digest of no bytes; other
        // input is hashed as its platform-default-charset bytes.
        if(md5key == null || md5key.length() == 0) return "";

        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(md5key.getBytes());

        return bytesToHex(md.digest()).toUpperCase();
    }

    public static String sha256Hash(String key) throws NoSuchAlgorithmException
    {
        // Same contract as md5Hash: an empty result for null or empty input, otherwise the
        // uppercase hex of the 32-byte digest.
        if(key == null || key.length() == 0) return "";

        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(key.getBytes());
        return bytesToHex(md.digest()).toUpperCase();
    }

    /**
     * Decodes specific string.
     *
     * @param   string    BASE64 encoded string
     * @return            Plain text decoded string
     */
    public String decode(String string)
    {
        // Base64 text is ASCII, so its default-charset bytes equal the encoded characters; a null
        // string throws here instead of returning null.
        return decode(string.getBytes());
    }

    /**
     * Encodes specific integer.
     *
     * @param   value     Integer value
     * @return            BASE64 encoded string
     */
    public String encode(int value)
    {
        // The int is encrypted as its decimal text, e.g. 42 becomes the two bytes of "42".
        return encode(String.valueOf(value).getBytes());
    }

    /**
     * Decodes specific byte array.
     *
     * @param   bytes    BASE64 encoded byte array
     * @return           Plain text decoded string
     */
    public String decode(byte[] bytes)
    {
        try
        {
            // Any failure, such as malformed Base64, a wrong key or bad padding, is logged and
            // returned as null.
            return new String(decrypter.doFinal(Base64.decode(bytes, Base64.DEFAULT)), "UTF-8");
        }
        catch (Exception e)
        {
            Log.e(TAG, "Error decode string" + e);
            return null;
        }

    }

    /**
     * Encodes specific string.
     *
     * @param   string    Plain text string
     * @return            BASE64 encoded string
     */
    public String encode(String string)
    {
        return encode(string.getBytes());
    }

    /**
     * Encodes specific byte array.
     *
     * @param   bytes    Plain text byte array
     * @return           BASE64 encoded string
     */
    public String encode(byte[] bytes)
    {
        if (bytes == null) return null;

        try
        {
            // doFinal returns the cipher to its initialized state, so each call restarts from the
            // constructor's IV and equal plaintexts give equal output.
            String text = new String(Base64.encode(encrypter.doFinal(bytes), Base64.DEFAULT), "UTF-8");
            // Base64.DEFAULT wraps lines and ends the text with a newline; replace strips every
            // newline, not just the last, so the result comes out on one line.
            if(text.endsWith("\n")) return text.replace("\n", "");
            return text;
        }
        catch (Exception e)
        {
            Log.e(TAG, "Error encode string" + e);
            return null;
        }
    }

    public static String getIV() {
        return "acegikmoqsuwy024";
    }
    public static String getKey() {
        return "abcdefghijklmnopqrstuvwxyz012345";
    }
}
