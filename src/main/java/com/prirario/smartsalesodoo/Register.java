/*
 * Gathers identifiers of the running device into public static fields that other code reads after
 * get_android_profile has run. The ten device fields are first cleared, then filled from
 * Settings.Secure, Build, hidden system properties read through reflection, WifiManager and
 * TelephonyInfo. Lookups that can fail sit in their own try blocks, so one failure empties only
 * that field. The collected values are logged in a finally block whether or not an error occurs.
 */
package com.prirario.smartsalesodoo;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.lang.reflect.Method;

public class Register {

    /**
     * Company, SalesNo, Tel, Email and IsRecord are not written here; get_android_profile only
     * writes the device fields from DeviceID to MACA2.
     */
    public static String Company;
    public static String SalesNo;
    public static String Tel;
    public static String DeviceID;
    public static String DeviceName;
    public static String Brand;
    public static String Model;
    public static String SN1;
    public static String SN2;
    public static String IMEI1;
    public static String IMEI2;
    public static String MACA1;
    public static String MACA2;

    private static String cmdtext;
    private static Boolean result;

    public static String Email;
    public static Boolean IsRecord;

    //------------------------------------------------------------------------------------ get_android_profile
    public static void get_android_profile(Context context) {
        Log.d("BB", "Register.get_android_profile");
        try {
            // Clearing every device field first means that a failure partway through leaves empty
            // strings, not values from an earlier call.
            DeviceID = "";
            DeviceName = "";
            Brand = "";
            Model = "";
            SN1 = "";
            SN2 = "";
            IMEI1 = "";
            IMEI2 = "";
            MACA1 = "";
            MACA2 = "";

            // ANDROID_ID is read through the content resolver of the given context, so context
            // must not be null.
            DeviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            DeviceName = "";
            Brand = Build.BRAND;
            Model = Build.MODEL;
            try {
                SN1 = "";
            }
            catch (Exception e){
                SN1 = "";
            }
            try{
                // Serial number from hidden system properties, falling back to the radio serial
                Class<?> c = Class.forName("android.os.SystemProperties");
                // The hidden static get(key, default) is found by reflection, and c is passed as
                // the receiver, which a static method ignores. An unset key yields the empty
                // default, and that empty result triggers the fallback lookup.
                Method get = c.getMethod("get", String.class, String.class);
                SN2 = (String) get.invoke(c, "sys.serialnumber", "");
                if (SN2.equals("")) {
                    SN2 = (String) get.invoke(c, "ril.serialnumber", "");
                }
            } catch (Exception e){
                SN2 = "";
            }
            try {
                // If the service, the connection info or the MAC lookup throws, the catch sets
                // MACA1 to an empty string so the rest of the profile is still gathered.
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wInfo = wifiManager.getConnectionInfo();
                MACA1 = wInfo.getMacAddress();
            } catch (Exception e) {
                MACA1 = "";
            }
            // An exception from TelephonyInfo goes to the outer catch, and IMEI1 and IMEI2 keep
            // the empty strings set above.
            final TelephonyInfo telephonyInfo = TelephonyInfo.getInstance(context);
            IMEI1 = telephonyInfo.getImsiSIM1();
            IMEI2 = telephonyInfo.getImsiSIM2();

            telephonyInfo.isSIM1Ready();
            telephonyInfo.isSIM2Ready();

            telephonyInfo.isDualSIM();

        } catch (Exception e) {
            // Errors are only logged, so callers never see an exception from this method.
            Log.e("BB", "ERROR:: " + e.getMessage());

        } finally {
            Log.d("BB", "IMEI1 : " + IMEI1);
            Log.d("BB", "IMEI2 : " + IMEI2);
            Log.d("BB", "MACA1 : " + MACA1);
            Log.d("BB", "MACA2 : " + MACA2);
            Log.d("BB", "SN1 : " + SN1);
            Log.d("BB", "SN2 : " + SN2);
            Log.d("BB", "DeviceID : " + DeviceID);
            Log.d("BB", "DeviceName : " + DeviceName);
        }
    }

}
