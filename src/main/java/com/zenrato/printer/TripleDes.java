package com.zenrato.printer;

import android.util.Log;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple DES for the printer's encryption modes 0 (ECB) and 1 (CBC), as ZenratoCryptography
 * picks them. Plain data is zero-filled to whole 8-byte blocks. In CBC mode the IV is the
 * command header the blocks travel with, zero-filled or cut to 8 bytes, so cipher blocks only
 * decrypt under the command they were made for. The app keeps no key (ZenratoCryptography
 * stores only the mode), so the key is the fixed 24-byte all-zero key, which must be the base
 * key loaded into the printer with saveBasekey.
 */
public class TripleDes {

    private static final String TAG = "TripleDes";
    private static final int BLOCK = 8;
    private static final byte[] KEY = new byte[24];

    private final int mMode;

    public TripleDes(int mode) {
        mMode = mode;
    }

    public byte[] encrypt(byte[] plainBlocks, byte[] commandHeader) {
        // Rounds up to whole 8-byte blocks: 13 bytes become 16, and 16 stays 16. The added bytes
        // are zeros.
        int length = (plainBlocks.length + BLOCK - 1) / BLOCK * BLOCK;
        return run(Cipher.ENCRYPT_MODE, Arrays.copyOf(plainBlocks, length), commandHeader);
    }

    public byte[] decrypt(byte[] cipherBlocks, byte[] commandHeader) {
        // NoPadding can't take a partial block, so such input is refused with null.
        if (cipherBlocks.length % BLOCK != 0) {
            Log.e(TAG, "cipher data is not whole blocks");
            return null;
        }
        return run(Cipher.DECRYPT_MODE, cipherBlocks, commandHeader);
    }

    private byte[] run(int opmode, byte[] data, byte[] commandHeader) {
        try {
            SecretKeySpec key = new SecretKeySpec(KEY, "DESede");
            Cipher cipher;
            // Only mode 1 runs CBC; every other mode value runs ECB.
            if (mMode == 1) {
                cipher = Cipher.getInstance("DESede/CBC/NoPadding");
                // The IV is the header zero-filled or cut to 8 bytes. A null header throws, and
                // run returns null.
                cipher.init(opmode, key, new IvParameterSpec(Arrays.copyOf(commandHeader, BLOCK)));
            } else {
                cipher = Cipher.getInstance("DESede/ECB/NoPadding");
                cipher.init(opmode, key);
            }
            return cipher.doFinal(data);
        } catch (Exception e) {
            // Every failure ends here as null, so callers must check the result.
            Log.e(TAG, "mode " + mMode + " : " + e.toString());
            return null;
        }
    }
}
