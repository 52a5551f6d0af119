/*
 * Builds ESC M printer command byte arrays for MSR modes and base keys, and encrypts or decrypts
 * blocks with the mode last accepted by setEncryptionMode. setEncryptionMode must run first: until
 * it accepts a mode, mEncryptMode stays -1, and encrypt and decrypt log an error and return null.
 * Modes 0 and 1 go to TripleDes and modes 2 to 7 to Aes, with a new cipher object built on each
 * call.
 */
package com.zenrato.printer;

import android.util.Log;

public class ZenratoCryptography {

	private static final String TAG = "ZenratoCryptography";
    private static final boolean D = false;
    
    /**
     * -1 means no mode has been chosen yet; only setEncryptionMode changes it, and only to a value
     * from 0 to 7.
     */
    private static int mEncryptMode = -1;
    
    private static TripleDes tripleDes;
    private static Aes aes;
    
    
    /**
     * Each MSR method returns a new array holding a fixed command, so a caller can change it
     * without affecting later calls.
     */
    public static byte[] MSR_1stTrackMode()
    {
        byte[] command = new byte[]{0x1b, 0x4d, 0x63};
        return command;
    }
    
    public static byte[] MSR_2ndTrackMode()
    {
        byte[] command = new byte[]{0x1b, 0x4d, 0x64};
        return command;
    }
    
    public static byte[] MSR_3rdTrackMode()
    {
        byte[] command = new byte[]{0x1b, 0x4d, 0x67};
        return command;
    }
    
    public static byte[] MSR_JISMode()
    {
        byte[] command = new byte[]{0x1b, 0x4d, 0x6a};
    	return command;
    }
    
    public static byte[] MSR_doubleTrackMode()
    {
        byte[] command = new byte[]{0x1b, 0x4d, 0x65};
    	return command;
    }
    
    public static byte[] MSR_exit()
    {
        byte[] command = new byte[]{0x04};
    	return command;
    }
    
    public static byte[] MSR_tripleTrackMode()
    {
        byte[] command = new byte[]{0x1b, 0x4d, 0x66};
    	return command;
    }
    
    public static byte[] decrypt(byte[] cipherBlocks, byte[] commandHeader)
    {
    	if((mEncryptMode < 0) || (mEncryptMode > 7))
    	{
    		Log.e(TAG, "encryption mode is not set");
    		return null;
    	}
    	
    	if(mEncryptMode < 2) 
    	{
    		tripleDes = new TripleDes(mEncryptMode);
    		return tripleDes.decrypt(cipherBlocks, commandHeader);
    	}
    	else 
    	{
    		aes = new Aes(mEncryptMode);
    		return aes.decrypt(cipherBlocks, commandHeader);
    	}
    }
    
    public static byte[] encrypt(byte[] plainBlocks, byte[] commandHeader) 
    {
    	if((mEncryptMode < 0) || (mEncryptMode > 7))
    	{
    		Log.e(TAG, "encryption mode is not set");
    		return null;
    	}
    		
    	if(mEncryptMode < 2) 
    	{
    		tripleDes = new TripleDes(mEncryptMode);
    		return tripleDes.encrypt(plainBlocks, commandHeader);
    	}
    	else 
    	{
    		aes = new Aes(mEncryptMode);
    		return aes.encrypt(plainBlocks, commandHeader);
    	}
    }

    public static int getEncryptionMode() {
    	return mEncryptMode;
    }
    
    public static byte[] queryBasekeyIndex() {
		byte[] buffer = new byte[3];
		
		buffer[0] = 0x1b; // ESC
		buffer[1] = 0x4D; // M
		buffer[2] = 0x78; // x
		
		return buffer;
	}
    
    // Command layout: ESC M X <basekey index> <basekey bytes>
    public static byte[] saveBasekey(int index, byte[] basekey) {
		byte[] buffer = null;
		
		if(index < 0 || index > 0xFF) {
			Log.e(TAG, "Invalid basekey index");
			return null;
		}
		
		// Four header bytes come before the key, so a 16-byte key gives a 20-byte command.
		buffer = new byte[basekey.length + 4];
		int offset = 0;
		buffer[offset++] = 0x1b; // ESC
		buffer[offset++] = 0x4D; // M
		buffer[offset++] = 0x58; // X
		buffer[offset++] = (byte)(index & 0xFF); // Basekey index
		
		System.arraycopy(basekey, 0, buffer, offset, basekey.length);
		
		return buffer;
	}
    
    public static byte[] saveBasekeyList(int num_keys, byte[] basekeys) {
		byte[] buffer = null;
		
		// The count byte holds num_keys - 1, so 1 to 256 keys fit in one byte: 1 key sends 0x00
		// and 256 keys send 0xFF.
		if(num_keys < 1 || num_keys > 256) {
			Log.e(TAG, "Invalid basekey count");
			return null;
		}
		
		buffer = new byte[basekeys.length + 4];
		int offset = 0;
		buffer[offset++] = 0x1b; // ESC
		buffer[offset++] = 0x4D; // M
		buffer[offset++] = 0x59; // Y
		buffer[offset++] = (byte)((num_keys - 1) &0xFF); // number of basekeys minus one
		
		System.arraycopy(basekeys, 0, buffer, offset, basekeys.length);
		
		return buffer;
	}
    
    public static byte[] setBasekeyIndex(int index) {
		byte[] buffer = null;
		
		// The command has the same four-byte shape as the other key commands, with the index in
		// the last byte, so only 0 to 255 are accepted.
		if(index < 0 || index > 0xFF) {
			Log.e(TAG, "Invalid basekey index");
			return null;
		}
		
		buffer = new byte[4];
		int offset = 0;
		buffer[offset++] = 0x1b; // ESC
		buffer[offset++] = 0x4D; // M
		buffer[offset++] = 0x79; // y
		buffer[offset++] = (byte)(index & 0xFF); // Basekey index
		
		return buffer;
	}

    public static byte[] setEncryptionMode(int encryptionMode) {
		byte[] buffer = null;
		
		// An out-of-range mode returns null and keeps the previous mode; a valid one is recorded
		// locally for encrypt and decrypt as the command is built.
		if(encryptionMode < 0 || encryptionMode > 0x07) {
			Log.e(TAG, "Invalid encryption mode");
			return null;
		}
		
		buffer = new byte[4];
		int offset = 0;
		buffer[offset++] = 0x1b; // ESC
		buffer[offset++] = 0x4D; // M
		buffer[offset++] = 0x5A; // Z
		buffer[offset++] = (byte)(encryptionMode & 0xFF); // encryption mode
		
		mEncryptMode = encryptionMode;
		
		return buffer;
	}
    
}
