/*
 * Holds shared display settings: fixed background image paths on external storage, the last
 * context handed to BackMenu, and a Back-key test.
 */
package com.prirario.smartsalesodoo;

import android.content.Context;
import android.view.KeyEvent;

public class DisplaySetting {
	

	public static Context ClassActivity;
	
	public static String PathBG = "/sdcard/data/RBSBackGround.png";
	public static String PathBGTrip = "/sdcard/data/RBSBackGround9.png";
	public static String PathBGOrder = "/sdcard/data/RBSBackGround8.png";
	public static String PathBGCustomer = "/sdcard/data/RBSBackGround6.png";
	
	public static void BackGround()
	{
	}
	
	public static void BackMenu(Context Act)
	{
		 ClassActivity = Act;
	}
	
	/**
	 * Returns true only for KEYCODE_BACK; the event argument is not read.
	 */
	public static  boolean onKeyDown(int keyCode, KeyEvent e) 
	{
		return ((keyCode == KeyEvent.KEYCODE_BACK)); 
	}
	
}
