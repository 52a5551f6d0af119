package com.prirario.smartsalesodoo;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * The phone's two SIM slots as Register reads them: the IMEI of each slot (sent to the server as
 * imei1/imei2) and whether each slot holds a ready SIM. Read afresh on each getInstance.
 */
public class TelephonyInfo {

    /**
     * One shared instance. Each getInstance call overwrites its fields, so references handed out
     * earlier see the new values too.
     */
    private static TelephonyInfo telephonyInfo;

    private String imsiSIM1 = "";
    private String imsiSIM2 = "";
    private boolean isSIM1Ready;
    private boolean isSIM2Ready;

    private TelephonyInfo() {
    }

    public static TelephonyInfo getInstance(Context context) {
        if (telephonyInfo == null) {
            telephonyInfo = new TelephonyInfo();
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Despite the imsi names, these fields hold what getImei returns for slots 0 and 1.
        telephonyInfo.imsiSIM1 = getImei(telephonyManager, 0);
        telephonyInfo.imsiSIM2 = getImei(telephonyManager, 1);
        // A slot whose state can't be read counts as not ready, because the error path returns
        // SIM_STATE_UNKNOWN.
        telephonyInfo.isSIM1Ready = getSimState(telephonyManager, 0) == TelephonyManager.SIM_STATE_READY;
        telephonyInfo.isSIM2Ready = getSimState(telephonyManager, 1) == TelephonyManager.SIM_STATE_READY;
        return telephonyInfo;
    }

    // Without the phone permission, or with no such slot, the slot's IMEI is "".
    private static String getImei(TelephonyManager telephonyManager, int slotIndex) {
        try {
            String imei = telephonyManager.getImei(slotIndex);
            return imei == null ? "" : imei;
        } catch (Exception ex) {
            Log.e("BB", "TelephonyInfo.getImei(" + slotIndex + ") : " + ex.getMessage());
            return "";
        }
    }

    private static int getSimState(TelephonyManager telephonyManager, int slotIndex) {
        try {
            return telephonyManager.getSimState(slotIndex);
        } catch (Exception ex) {
            Log.e("BB", "TelephonyInfo.getSimState(" + slotIndex + ") : " + ex.getMessage());
            return TelephonyManager.SIM_STATE_UNKNOWN;
        }
    }

    public String getImsiSIM1() {
        return imsiSIM1;
    }

    public String getImsiSIM2() {
        return imsiSIM2;
    }

    public boolean isSIM1Ready() {
        return isSIM1Ready;
    }

    public boolean isSIM2Ready() {
        return isSIM2Ready;
    }

    public boolean isDualSIM() {
        // Dual only when slot 2 has a non-empty IMEI that differs from slot 1's. Both "" or both
        // the same gives false.
        return imsiSIM2 != null && !imsiSIM2.equals("") && !imsiSIM2.equals(imsiSIM1);
    }
}
