package com.zenrato.printer;

import android.util.Log;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the printer's encryption modes 2 to 7, as ZenratoCryptography picks them: 2/3 AES-128,
 * 4/5 AES-192, 6/7 AES-256, the even mode ECB and the odd one CBC. Plain data is zero-filled to
 * whole 16-byte blocks. In CBC mode the IV is the command header the blocks travel with,
 * zero-filled or cut to 16 bytes. The app keeps no key (ZenratoCryptography stores only the mode),
 * so the key is the fixed all-zero key of the mode's size, which must be the base key loaded into
 * the printer with saveBasekey.
 */
public class Aes {

    private static final String TAG = "Aes";
    private static final int BLOCK = 16;

    private final int mMode;

    public Aes(int mode) {
        mMode = mode;
    }

    public byte[] encrypt(byte[] plainBlocks, byte[] commandHeader) {
        // Rounds up to whole blocks: 20 bytes become 32, 32 stays 32, and 0 stays 0. Arrays.copyOf
        // fills the added bytes with zeros.
        int length = (plainBlocks.length + BLOCK - 1) / BLOCK * BLOCK;
        return run(Cipher.ENCRYPT_MODE, Arrays.copyOf(plainBlocks, length), commandHeader);
    }

    public byte[] decrypt(byte[] cipherBlocks, byte[] commandHeader) {
        // NoPadding can't take a partial block, so such input is refused with null before it
        // reaches the cipher.
        if (cipherBlocks.length % BLOCK != 0) {
            Log.e(TAG, "cipher data is not whole blocks");
            return null;
        }
        return run(Cipher.DECRYPT_MODE, cipherBlocks, commandHeader);
    }

    private byte[] run(int opmode, byte[] data, byte[] commandHeader) {
        try {
            // modes 2,3 -> 16 bytes; 4,5 -> 24; 6,7 -> 32
            SecretKeySpec key = new SecretKeySpec(new byte[16 + (mMode - 2) / 2 * 8], "AES");
            Cipher cipher;
            // Odd modes run CBC and even modes run ECB. A mode above 7, such as 8, gives a 40-byte
            // key, which AES rejects, so run returns null.
            if (mMode % 2 == 1) {
                cipher = Cipher.getInstance("AES/CBC/NoPadding");
                // copyOf zero-fills a header shorter than 16 bytes and keeps only the first 16 of
                // a longer one. A null header throws, and run returns null.
                cipher.init(opmode, key, new IvParameterSpec(Arrays.copyOf(commandHeader, BLOCK)));
            } else {
                cipher = Cipher.getInstance("AES/ECB/NoPadding");
                cipher.init(opmode, key);
            }
            return cipher.doFinal(data);
        } catch (Exception e) {
            Log.e(TAG, "mode " + mMode + " : " + e.toString());
            return null;
        }
    }
}
