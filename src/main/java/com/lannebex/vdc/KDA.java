/*
 * Derives a 16-byte key from a string by chaining over 16-byte blocks. The input is zero-padded to
 * whole blocks. Each block becomes an AES key (through AESCryptoUtils) that encodes the previous
 * chaining value XORed with mShift, and that output XORed with the previous chaining value becomes
 * the next chaining value. The result is the last chaining value, or null on null or empty input
 * or when AESCryptoUtils cannot be built.
 */
package com.lannebex.vdc;

import android.util.Log;

import java.util.Arrays;

public class KDA {
    private static final String TAG = "KDA";
    private static final int key_len = 16;
    private static final int block_len = 16;
    // Placeholder derivation constants
    private static final byte[] IV = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    private static final byte[] mShift
            = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};

    private static final byte[] AESIV = {0,0,0,0,0,0,0,0,
            0,0,0,0,0,0,0,0};

    public static byte[] DeriveKey(String oriKey) {
        byte[] derivedKey = null;
        if (oriKey == null || oriKey.isEmpty()) {
            Log.d(TAG,"DeriveKey input string is null or empty.");
            return derivedKey;
        }
        int len = oriKey.length();
        byte[] inBuff;
        // Zero-pad the input up to the next multiple of the block length
        if (len % block_len != 0)
            inBuff = Arrays.copyOf(oriKey.getBytes(), len + block_len - len % block_len);
        else
            inBuff = oriKey.getBytes();

        // There is one slot for the starting value plus one per input block; for example, 20
        // characters pad to 32 bytes, giving 3 slots and 2 rounds.
        int block_num = inBuff.length/block_len + 1;
        byte[][] blockBuff = new byte[block_num][block_len];
        byte[] fModblockBuff = new byte[block_len];
        byte[] newkeyBuff = new byte[block_len];
        // Slot 0 seeds the chain, so round 1 has a previous value to mix with.
        blockBuff[0] = IV;

        for (int i=1; i<block_num; i++) {
            // The i-th input block is copied into slot i, where it serves as this round's AES key.
            System.arraycopy(inBuff, (i-1)*block_len, blockBuff[i], 0, block_len);
            AESCryptoUtils aesUtils;
            for (int j=0; j<block_len; j++)
                fModblockBuff[j] = (byte)(blockBuff[i-1][j] ^ mShift[j]);
            try {
                aesUtils = new AESCryptoUtils(blockBuff[i], AESIV);
            } catch (Exception e) {
                Log.d(TAG,"Error constructing AESCryptoUtils");
                return null;
            }
            String fEnblockBuff = aesUtils.encode(fModblockBuff);
            byte[] encKey = fEnblockBuff.getBytes();
            for (int j=0; j<block_len; j++)
                newkeyBuff[j] = (byte)(blockBuff[i-1][j] ^ encKey[j]);
            blockBuff[i] = newkeyBuff;
            // Fresh arrays are needed because blockBuff[i] now holds newkeyBuff; reusing it would
            // overwrite the stored chaining value.
            fModblockBuff = new byte[block_len];
            newkeyBuff = new byte[block_len];
            // Only the latest chaining value is needed, so the previous slot is replaced with
            // zeros.
            blockBuff[i-1] = new byte[block_len];
        }
        return blockBuff[block_num-1];
    }
}
