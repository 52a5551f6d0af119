/*
 * Loads system configuration from the local SQLite store into process-wide static fields and
 * answers single-property lookups. GetSysConf copies the configuration row into the static fields
 * that other code reads afterwards, so it has to run before those fields are used; until then they
 * hold their defaults (null, or 0 for NumOrder). The three GetSystemConf_Value methods and
 * Exist_SystemConf each run a per-property query through SQLiteDB. They turn an empty result or an
 * exception into a fixed default instead of throwing, and report the exception through
 * Function.Msg and the log.
 */
package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class SysConf {

    /**
     * Set to true only by GetSysConf when the configuration cursor has at least one row; nothing
     * shown sets it to false, so after an empty read it keeps its earlier value, which is null
     * before the first load.
     */
    public static Boolean IsRecord;
    public static String VATTYPE;
    public static Double TaxRate;
    public static Double SaftyFactor;
    public static String Password;
    /**
     * Holds the NumOrder column narrowed to short and stays 0 until GetSysConf reads a row.
     */
    public static short NumOrder = 0;
    public static String TargetType;
    public static String PromBy;
    /**
     * The eighteen promotion fields are filled from columns whose names differ from the field
     * names, for example DiscountPromotionItem1 from DiscPromByItem1 and FreePromotionGroup2 from
     * FreeItemPromByGroup2, so a renamed column has to be changed in GetSysConf.
     */
    public static String DiscountPromotionItem1;
    public static String DiscountPromotionItem2;
    public static String DiscountPromotionItem3;
    public static String DiscountPromotionGroup1;
    public static String DiscountPromotionGroup2;
    public static String DiscountPromotionGroup3;
    public static String FreePromotionItem1;
    public static String FreePromotionItem2;
    public static String FreePromotionItem3;
    public static String FreePromotionGroup1;
    public static String FreePromotionGroup2;
    public static String FreePromotionGroup3;
    public static String DirectShipPromotionItem1;
    public static String DirectShipPromotionItem2;
    public static String DirectShipPromotionItem3;
    public static String DirectShipPromotionGroup1;
    public static String DirectShipPromotionGroup2;
    public static String DirectShipPromotionGroup3;


    /**
     * Walks every row the configuration query returns and overwrites all static fields on each
     * pass, so with several rows the last row's values win; with no rows nothing is assigned.
     * Fields are set one at a time, so if a later read throws, the fields already assigned keep
     * their new values while the rest keep the old ones.
     */
    public static void GetSysConf(Context homeContext){
        Cursor cRecord = null;
        try {
            cRecord = SQLiteDB.GetSysConf();
            cRecord.moveToFirst();
            if (cRecord.moveToFirst()) {
                //read each record of the cursor into the static fields
                do {

                    IsRecord = true;
                    VATTYPE = cRecord.getString(cRecord.getColumnIndex("VATTYPE"));
                    TaxRate = cRecord.getDouble(cRecord.getColumnIndex("TaxRate"));
                    SaftyFactor = cRecord.getDouble(cRecord.getColumnIndex("SaftyFactor"));
                    Password = cRecord.getString(cRecord.getColumnIndex("Password"));
                    TargetType = cRecord.getString(cRecord.getColumnIndex("TargetType"));
                    PromBy = cRecord.getString(cRecord.getColumnIndex("PromBy"));
                    DiscountPromotionItem1 = cRecord.getString(cRecord.getColumnIndex("DiscPromByItem1"));
                    DiscountPromotionItem2 = cRecord.getString(cRecord.getColumnIndex("DiscPromByItem2"));
                    DiscountPromotionItem3 = cRecord.getString(cRecord.getColumnIndex("DiscPromByItem3"));
                    DiscountPromotionGroup1 = cRecord.getString(cRecord.getColumnIndex("DiscPromByGroup1"));
                    DiscountPromotionGroup2 = cRecord.getString(cRecord.getColumnIndex("DiscPromByGroup2"));
                    DiscountPromotionGroup3 = cRecord.getString(cRecord.getColumnIndex("DiscPromByGroup3"));
                    FreePromotionItem1 = cRecord.getString(cRecord.getColumnIndex("FreeItemPromByItem1"));
                    FreePromotionItem2 = cRecord.getString(cRecord.getColumnIndex("FreeItemPromByItem2"));
                    FreePromotionItem3 = cRecord.getString(cRecord.getColumnIndex("FreeItemPromByItem3"));
                    FreePromotionGroup1 = cRecord.getString(cRecord.getColumnIndex("FreeItemPromByGroup1"));
                    FreePromotionGroup2 = cRecord.getString(cRecord.getColumnIndex("FreeItemPromByGroup2"));
                    FreePromotionGroup3 = cRecord.getString(cRecord.getColumnIndex("FreeItemPromByGroup3"));
                    DirectShipPromotionItem1 = cRecord.getString(cRecord.getColumnIndex("DirectShipPromByItem1"));
                    DirectShipPromotionItem2 = cRecord.getString(cRecord.getColumnIndex("DirectShipPromByItem2"));
                    DirectShipPromotionItem3 = cRecord.getString(cRecord.getColumnIndex("DirectShipPromByItem3"));
                    DirectShipPromotionGroup1 = cRecord.getString(cRecord.getColumnIndex("DirectShipPromByGroup1"));
                    DirectShipPromotionGroup2 = cRecord.getString(cRecord.getColumnIndex("DirectShipPromByGroup2"));
                    DirectShipPromotionGroup3 = cRecord.getString(cRecord.getColumnIndex("DirectShipPromByGroup3"));
                    // The int is cast to short, which wraps values outside -32768..32767; a stored
                    // 40000 becomes -25536.
                    NumOrder = (short)cRecord.getInt(cRecord.getColumnIndex("NumOrder"));

                } while (cRecord.moveToNext());
            }
        }
        catch(Exception ex){
            // The method returns nothing either way, so a failure shows only through this message,
            // the log and the field values.
            Function.Msg(homeContext, "ERROR", "ERROR IN CODE GetSysConf)(SysConf): " + ex.toString());
            Log.e("ERROR", "ERROR IN CODE(GetSysConf)(SysConf): " + ex.toString());
            ex.printStackTrace();
        }
    }


    /**
     * Returns the Value1 column for the property as a string, defaulting to "0". An empty result,
     * an empty stored value or any exception all yield "0", and if several rows match, the loop
     * keeps the last row's value.
     */
    public static String GetSystemConf_Value1(Context homeContext, String iPropertyName){
        Cursor cRecord = null;
        String oValue = "0";
        try {

            cRecord = SQLiteDB.GetSystemConf_Value1(iPropertyName);
            if( cRecord.getCount() > 0) {
                if (cRecord.moveToFirst()) {
                    do {
                        oValue = cRecord.getString(cRecord.getColumnIndex("Value1"));
                    } while (cRecord.moveToNext());
                }
            }
            else{
                oValue = "0";
            }
            // Mapping an empty stored string to "0" means a caller cannot tell an empty value from
            // a stored "0" or from a missing property.
            if(oValue.isEmpty()){
                oValue = "0";
            }
            if(oValue.equals("")){
                oValue = "0";
            }
        }
        catch(Exception ex){
            Function.Msg(homeContext, "ERROR", "ERROR IN CODE GetSystemConf_Value1)(SysConf): " + ex.toString());
            Log.e("ERROR", "ERROR IN CODE(GetSystemConf_Value1)(SysConf): " + ex.toString());
            ex.printStackTrace();
            oValue = "0";
        }
        return oValue;
    }


    /**
     * Same lookup as GetSystemConf_Value1 but on the Value2 column, with "" as the default for no
     * rows or an exception. Unlike Value1, an empty stored value is returned unchanged, and an SQL
     * NULL comes back as null from getString.
     */
    public static String GetSystemConf_Value2(Context homeContext, String iPropertyName){
        Cursor cRecord = null;
        String oValue = "";
        try {

            cRecord = SQLiteDB.GetSystemConf_Value2(iPropertyName);
            if( cRecord.getCount() > 0) {
                if (cRecord.moveToFirst()) {
                    do {
                        oValue = cRecord.getString(cRecord.getColumnIndex("Value2"));
                    } while (cRecord.moveToNext());
                }
            }
            else{
                oValue = "";
            }
        }
        catch(Exception ex){
            Function.Msg(homeContext, "ERROR", "ERROR IN CODE GetSystemConf_Value2)(SysConf): " + ex.toString());
            Log.e("ERROR", "ERROR IN CODE(GetSystemConf_Value2)(SysConf): " + ex.toString());
            ex.printStackTrace();
            oValue = "";
        }
        return oValue;
    }


    /**
     * Mirrors GetSystemConf_Value2 for the Value3 column, with the same "" default and
     * last-row-wins loop.
     */
    public static String GetSystemConf_Value3(Context homeContext, String iPropertyName){

        Cursor cRecord = null;
        String oValue = "";
        try {

            cRecord = SQLiteDB.GetSystemConf_Value3(iPropertyName);
            if( cRecord.getCount() > 0) {
                if (cRecord.moveToFirst()) {
                    do {
                        oValue = cRecord.getString(cRecord.getColumnIndex("Value3"));
                    } while (cRecord.moveToNext());
                }
            }
            else{
                oValue = "";
            }
        }
        catch(Exception ex){
            Function.Msg(homeContext, "ERROR", "ERROR IN CODE GetSystemConf_Value3)(SysConf): " + ex.toString());
            Log.e("ERROR", "ERROR IN CODE(GetSystemConf_Value3)(SysConf): " + ex.toString());
            ex.printStackTrace();
            oValue = "";
        }
        return oValue;
    }


    /**
     * Reports whether the property has any row, reusing the Value1 query. The row's contents are
     * not inspected, so a property stored with an empty Value1 still counts as existing; a query
     * failure reports false.
     */
    public static Boolean Exist_SystemConf(Context homeContext, String iPropertyName){
        Cursor cRecord = null;
        Boolean oValue = false;
        try {

            cRecord = SQLiteDB.GetSystemConf_Value1(iPropertyName);
            cRecord.moveToFirst();
            if( cRecord.getCount() > 0) {
                oValue = true;
            }
            else{
                oValue = false;
            }
        }
        catch(Exception ex){
            Function.Msg(homeContext, "ERROR", "ERROR IN CODE Exist_SystemConf)(SysConf): " + ex.toString());
            Log.e("ERROR", "ERROR IN CODE(Exist_SystemConf)(SysConf): " + ex.toString());
            ex.printStackTrace();
            oValue = false;
        }
        return oValue;
    }
}
