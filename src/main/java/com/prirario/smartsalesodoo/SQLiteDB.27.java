package com.prirario.smartsalesodoo;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Every member is static and shares one database handle, so this class acts as a set of per-table
 * helpers: a Record method counts rows by key and a Sync method inserts or updates one row.
 */
public class SQLiteDB extends SQLiteOpenHelper {

    /**
     * Every Record and Sync method reads this one shared handle, so it must be open before any of
     * them runs. A null handle throws NullPointerException, which the SQLException catches below
     * do not handle.
     */
    private static SQLiteDatabase db;

    /**
     * Counts the SurveyTransDetail rows matching all three key parts. 0 means no row exists and
     * any other value means one or more do. The WHERE text must stay the same as the one in
     * SurveyTransDetailSync so both look at the same row.
     */
    public static long SurveyTransDetailRecord(String iSurveyNo, String iSetNo, String iQuesNo) {
        // String.valueOf on a null String returns the text "null", so a null key matches only rows
        // whose column holds the literal text "null", never rows holding SQL NULL.
        return DatabaseUtils.queryNumEntries(db, "SurveyTransDetail", "SurveyNo=? AND SetNo=? AND QuesNo=?", new String[]{String.valueOf(iSurveyNo), String.valueOf(iSetNo), String.valueOf(iQuesNo)});
    }

    /**
     * Writes one SurveyTransDetail row. An iStatus of "true" inserts and any other value updates
     * the row found by SurveyNo, SetNo and QuesNo. SQL errors are logged and the method returns
     * false.
     */
    public static boolean SurveyTransDetailSync(String iStatus, String iSurveyNo, String iSetNo, String iQuesNo, String iAnswerDesc, String iAnswerYesNo, String iAnswerChoice1, String iAnswerChoice2, String iAnswerChoice3, String iAnswerChoice4, String iAnswerChoice5, String iAnswerChoice6, String iAnswerChoice7, String iAnswerChoice8, String iAnswerChoice9, String iAnswerChoice10, String iLast_modified, String iOtherChoice) {
        Boolean rc = false;
        try {
            // A null argument is stored as SQL NULL in its column, not as empty text.
            ContentValues values = new ContentValues();
            values.put("SurveyNo", iSurveyNo);
            values.put("SetNo", iSetNo);
            values.put("QuesNo", iQuesNo);
            values.put("AnswerDesc", iAnswerDesc);
            values.put("AnswerYesNo", iAnswerYesNo);
            values.put("AnswerChoice1", iAnswerChoice1);
            values.put("AnswerChoice2", iAnswerChoice2);
            values.put("AnswerChoice3", iAnswerChoice3);
            values.put("AnswerChoice4", iAnswerChoice4);
            values.put("AnswerChoice5", iAnswerChoice5);
            values.put("AnswerChoice6", iAnswerChoice6);
            values.put("AnswerChoice7", iAnswerChoice7);
            values.put("AnswerChoice8", iAnswerChoice8);
            values.put("AnswerChoice9", iAnswerChoice9);
            values.put("AnswerChoice10", iAnswerChoice10);
            values.put("last_modified", iLast_modified);
            values.put("OtherChoice", iOtherChoice);
            // Only the exact lowercase "true" inserts. "TRUE", "yes" or "1" all take the update
            // path, and a null iStatus throws NullPointerException before any write.
            if (iStatus.equals("true")) {
                db.insert("SurveyTransDetail", null, values);
                rc = true;
            } else {
                // The update also writes the key columns back with the same values they were
                // matched on. It returns false when no row matches, and in that case nothing is
                // inserted.
                rc = db.update("SurveyTransDetail", values, "SurveyNo=? AND SetNo=? AND QuesNo=?", new String[]{String.valueOf(iSurveyNo), String.valueOf(iSetNo), String.valueOf(iQuesNo)}) > 0;
            }
        } catch (SQLException sqlerror) {
            // Failures are logged at verbose level only, so callers learn about them only through
            // the false return value.
            Log.v("SQLiteDB", "SurveyTransDetailSync : " + sqlerror.getMessage());
        }
        return rc;
    }

    /**
     * Counts SurveyTransHeader rows by the four-part key. The WHERE text must stay the same as the
     * one in SurveyTransHeaderSync.
     */
    public static long SurveyTransHeaderRecord(String iSurveyNo, String iSalesNo, String iCustNo, String iSurveyDate) {
        return DatabaseUtils.queryNumEntries(db, "SurveyTransHeader", "SurveyNo=? AND SalesNo=? AND CustNo=? AND SurveyDate=?", new String[]{String.valueOf(iSurveyNo), String.valueOf(iSalesNo), String.valueOf(iCustNo), String.valueOf(iSurveyDate)});
    }
    /**
     * Writes one SurveyTransHeader row. An iStatus of "true" inserts and any other value updates
     * the row found by SurveyNo, SalesNo, CustNo and SurveyDate.
     */
    public static boolean SurveyTransHeaderSync(String iStatus, String iSurveyNo, String iSalesNo, String iCustNo, String iSurveyDate, String iSurveyTime, String iSurveyStatus, String iExport, String iLast_modified, String iLatitude, String iLongitude, String iSatelliteTime) {
        Boolean rc = false;
        try {
            ContentValues values = new ContentValues();
            values.put("SurveyNo", iSurveyNo);
            values.put("SalesNo", iSalesNo);
            values.put("CustNo", iCustNo);
            values.put("SurveyDate", iSurveyDate);
            values.put("SurveyTime", iSurveyTime);
            values.put("SurveyStatus", iSurveyStatus);
            values.put("Export", iExport);
            values.put("last_modified", iLast_modified);
            values.put("Latitude", iLatitude);
            values.put("Longitude", iLongitude);
            values.put("SatelliteTime", iSatelliteTime);            
            // Only the exact text "true" inserts, and a null iStatus throws before anything is
            // written.
            if (iStatus.equals("true")) {
                db.insert("SurveyTransHeader", null, values);
                rc = true;
            } else {
                // Returns false when no row carries this key, and nothing is inserted in that
                // case.
                rc = db.update("SurveyTransHeader", values, "SurveyNo=? AND SalesNo=? AND CustNo=? AND SurveyDate=?", new String[]{String.valueOf(iSurveyNo), String.valueOf(iSalesNo), String.valueOf(iCustNo), String.valueOf(iSurveyDate)}) > 0;
            }
        } catch (SQLException sqlerror) {
            Log.v("SQLiteDB", "SurveyTransHeaderSync : " + sqlerror.getMessage());
        }
        return rc;
    }

    /**
     * Counts SysConf rows whose VATTYPE matches. VATTYPE is the only key used by both the lookup
     * and the update.
     */
    public static long SysConfRecord(String iVATTYPE) {
        return DatabaseUtils.queryNumEntries(db, "SysConf", "VATTYPE=?", new String[]{String.valueOf(iVATTYPE)});
    }

    /**
     * Writes one SysConf row. An iStatus of "true" inserts and any other value updates every row
     * with the same VATTYPE.
     */
    public static boolean SysConfSync(String iStatus, String iVATTYPE, String iTaxRate, String iSaftyFactor, String iPassword, String iTargetType, String iPromBy, String iDiscPromByItem1, String iDiscPromByItem2, String iDiscPromByItem3, String iDiscPromByGroup1, String iDiscPromByGroup2, String iDiscPromByGroup3, String iFreeItemPromByItem1, String iFreeItemPromByItem2, String iFreeItemPromByItem3, String iFreeItemPromByGroup1, String iFreeItemPromByGroup2, String iFreeItemPromByGroup3, String iDirectShipPromByItem1, String iDirectShipPromByItem2, String iDirectShipPromByItem3, String iDirectShipPromByGroup1, String iDirectShipPromByGroup2, String iDirectShipPromByGroup3, String iNumOrder, String iIsHeadOffice, String iLast_modified) {
        Boolean rc = false;
        try {
            ContentValues values = new ContentValues();
            values.put("VATTYPE", iVATTYPE);
            values.put("TaxRate", iTaxRate);
            values.put("SaftyFactor", iSaftyFactor);
            values.put("Password", iPassword);
            values.put("TargetType", iTargetType);
            values.put("PromBy", iPromBy);
            values.put("DiscPromByItem1", iDiscPromByItem1);
            values.put("DiscPromByItem2", iDiscPromByItem2);
            values.put("DiscPromByItem3", iDiscPromByItem3);
            values.put("DiscPromByGroup1", iDiscPromByGroup1);
            values.put("DiscPromByGroup2", iDiscPromByGroup2);
            values.put("DiscPromByGroup3", iDiscPromByGroup3);
            values.put("FreeItemPromByItem1", iFreeItemPromByItem1);
            values.put("FreeItemPromByItem2", iFreeItemPromByItem2);
            values.put("FreeItemPromByItem3", iFreeItemPromByItem3);
            values.put("FreeItemPromByGroup1", iFreeItemPromByGroup1);
            values.put("FreeItemPromByGroup2", iFreeItemPromByGroup2);
            values.put("FreeItemPromByGroup3", iFreeItemPromByGroup3);
            values.put("DirectShipPromByItem1", iDirectShipPromByItem1);
            values.put("DirectShipPromByItem2", iDirectShipPromByItem2);
            values.put("DirectShipPromByItem3", iDirectShipPromByItem3);
            values.put("DirectShipPromByGroup1", iDirectShipPromByGroup1);
            values.put("DirectShipPromByGroup2", iDirectShipPromByGroup2);
            values.put("DirectShipPromByGroup3", iDirectShipPromByGroup3);
            values.put("NumOrder", iNumOrder);
            values.put("IsHeadOffice", iIsHeadOffice);
            values.put("last_modified", iLast_modified);
            // Only the exact text "true" inserts, and a null iStatus throws NullPointerException.
            if (iStatus.equals("true")) {
                db.insert("SysConf", null, values);
                rc = true;
            } else {
                // If several rows share this VATTYPE, all of them are overwritten and the result
                // is still true.
                rc = db.update("SysConf", values, "VATTYPE=?", new String[]{String.valueOf(iVATTYPE)}) > 0;
            }
        } catch (SQLException sqlerror) {
            Log.v("SQLiteDB", "SysConfSync : " + sqlerror.getMessage());
        }
        return rc;
    }

    /**
     * Counts SystemConf rows by Seq. The key is compared as text, so "1" and "01" are different
     * keys.
     */
    public static long SystemConfRecord(String iSeq) {
        return DatabaseUtils.queryNumEntries(db, "SystemConf", "Seq=?", new String[]{String.valueOf(iSeq)});
    }

    /**
     * Writes one SystemConf property row keyed by Seq. An iStatus of "true" inserts and any other
     * value updates.
     */
    public static boolean SystemConfSync(String iStatus, String iSeq, String iPropertyName, String iValue1, String iValue2, String iValue3, String iLast_modified) {
        Boolean rc = false;
        try {
            ContentValues values = new ContentValues();
            values.put("Seq", iSeq);
            values.put("PropertyName", iPropertyName);
            values.put("Value1", iValue1);
            values.put("Value2", iValue2);
            values.put("Value3", iValue3);
            values.put("last_modified", iLast_modified);
            
            if (iStatus.equals("true")) {
                db.insert("SystemConf", null, values);
                rc = true;
            } else {
                // Returns false when no row has this Seq.
                rc = db.update("SystemConf", values, "Seq=?", new String[]{String.valueOf(iSeq)}) > 0;
            }
        } catch (SQLException sqlerror) {
            Log.v("SQLiteDB", "SystemConfSync : " + sqlerror.getMessage());
        }
        return rc;
    }

    /**
     * Counts Target rows by salesman, year-month, target type and code. The WHERE text must stay
     * the same as the one in TargetSync.
     */
    public static long TargetRecord(String iSalesNo, String iYearMonth, String iTargetType, String iTargetCode) {
        return DatabaseUtils.queryNumEntries(db, "Target", "SalesNo=? AND YearMonth=? AND TargetType=? AND TargetCode=?", new String[]{String.valueOf(iSalesNo), String.valueOf(iYearMonth), String.valueOf(iTargetType), String.valueOf(iTargetCode)});
    }

    /**
     * Writes one Target row. An iStatus of "true" inserts and any other value updates the row
     * found by the four-part key.
     */
    public static boolean TargetSync(String iStatus, String iSalesNo, String iYearMonth, String iTargetType, String iTargetCode, String iTargetQty, String iTargetUnit, String iTargetUnitFactor, String iActualQty, String iTargetAmt, String iActualAmt, String iTargetPoint, String iActualUnit, String iActualUnitFactor, String iLast_modified) {
        Boolean rc = false;
        try {
            ContentValues values = new ContentValues();
            values.put("SalesNo", iSalesNo);
            values.put("YearMonth", iYearMonth);
            values.put("TargetType", iTargetType);
            values.put("TargetCode", iTargetCode);
            values.put("TargetQty", iTargetQty);
            values.put("TargetQty", iTargetUnit);
            values.put("TargetQty", iTargetUnitFactor);
            values.put("TargetQty", iActualQty);
            values.put("TargetQty", iTargetAmt);
            values.put("TargetQty", iActualAmt);
            values.put("TargetQty", iTargetPoint);
            values.put("TargetQty", iActualUnit);
            values.put("TargetQty", iActualUnitFactor);
            values.put("last_modified", iLast_modified);
            // Only the exact text "true" inserts, and a null iStatus throws NullPointerException.
            if (iStatus.equals("true")) {
                db.insert("Target", null, values);
                rc = true;
            } else {
                // Returns false when no row matches the four-part key.
                rc = db.update("Target", values, "SalesNo=? AND YearMonth=? AND TargetType=? AND TargetCode=?", new String[]{String.valueOf(iSalesNo), String.valueOf(iYearMonth), String.valueOf(iTargetType), String.valueOf(iTargetCode)}) > 0;
            }
        } catch (SQLException sqlerror) {
            Log.v("SQLiteDB", "TargetfSync : " + sqlerror.getMessage());
        }
        return rc;
    }

    /**
     * Counts Tax rows by TaxCode.
     */
    public static long TaxRecord(String iTaxCode) {
        return DatabaseUtils.queryNumEntries(db, "Tax", "TaxCode=?", new String[]{String.valueOf(iTaxCode)});
    }

    /**
     * Writes one Tax row. An iStatus of "true" inserts and any other value updates the row with
     * this TaxCode.
     */
    public static boolean TaxSync(String iStatus, String iTaxCode, String iTaxDesc, String iTaxRate, String iLast_modified) {
        Boolean rc = false;
        try {
            ContentValues values = new ContentValues();
            values.put("TaxCode", iTaxCode);
            values.put("TaxDesc", iTaxDesc);
            values.put("TaxRate", iTaxRate);
            values.put("last_modified", iLast_modified);
            if (iStatus.equals("true")) {
                db.insert("Tax", null, values);
                rc = true;
            } else {
                // Returns false when no Tax row has this code.
                rc = db.update("Tax", values, "TaxCode=?", new String[]{String.valueOf(iTaxCode)}) > 0;
            }
        } catch (SQLException sqlerror) {
            Log.v("SQLiteDB", "TaxSync : " + sqlerror.getMessage());
        }
        return rc;
    }
    
    /**
     * Counts Transac_Detail rows by the five-part key. IsFree is part of the key, so the same item
     * on the same line is stored once as free and once as paid. The WHERE text must stay the same
     * as the one in Transac_DetailSync.
     */
    public static long Transac_DetailRecord(String iDocNo, String iTransacType, String iSeq, String iItemCode, String iIsFree) {
        return DatabaseUtils.queryNumEntries(db, "Transac_Detail", "DocNo=? AND TransacType=? AND Seq=? AND ItemCode=? AND IsFree=?", new String[]{String.valueOf(iDocNo), String.valueOf(iTransacType), String.valueOf(iSeq), String.valueOf(iItemCode), String.valueOf(iIsFree)});
    }

    /**
     * Writes one Transac_Detail row from the full argument list. An iStatus of "true" inserts and
     * any other value updates the row found by DocNo, TransacType, Seq, ItemCode and IsFree. Each
     * argument is stored under the column of the matching name, so the order of arguments at call
     * sites must follow this signature.
     */
    public static boolean Transac_DetailSync(String iStatus, String iDocNo, String iTransacType, String iSeq, String iItemCode, String iIsFree, String iPackSize, String iQty, String iUnitCode, String iUnitFactor, String iRefQty, String iRefUnitCode, String iRefUnitFactor, String iCost, String iPrice, String iAmount, String iItemDisc, String iDiscLevel1, String iDiscLevel2, String iDiscLevel3, String iItemDiscPerAmt, String iItemDiscBaht, String iAvgGroupDisc, String iGroupDiscLevel1, String iGroupDiscLevel2, String iGroupDiscLevel3, String iGroupDiscPerAmt, String iGroupDiscBaht, String iAvgCustDisc, String iAvgShopTypeDisc, String iAvgDiscPer, String iAvgDiscBaht, String iNetAmount, String iVatAmount, String iFreeBy, String iRTypeCode, String iInvNumber, String iInvDate, String iSelected, String iTranNote, String iWhsCode, String iItemPoint, String iGroupPoint, String iKeyInQty, String iSuggestQty, String iFlagFree, String iFreeByPromType, String iFreeByPromNo, String iFreeByPromCode, String iFreeByStepNo, String iGLAccount, String iOrderType, String iPointByPromType, String iPointByPromNo, String iPointByPromCode, String iRequisVolume, String iCurrentStock, String iCurrentStockVolume, String iTotalVolume, String iCurrentStockWeight, String iRequisWeight, String iTotalWeight, String iFreeItemDisc, String iFreeDiscLevel1, String iFreeDiscLevel2, String iFreeDiscLevel3, String iFreeItemDiscPerAmt, String iFreeItemDiscBaht, String iFreeAvgGroupDisc, String iFreeGroupDiscLevel1, String iFreeGroupDiscLevel2, String iFreeGroupDiscLevel3, String iFreeGroupDiscPerAmt, String iFreeGroupDiscBaht,String iAdjIncrease, String iBudgetCode, String iAccountCode, String iSubAccountCode, String iCostCenterCode, String iAvgDiscCoupon, String iAvgDiscProm, String iLast_modified) {
        Boolean rc = false;
        try {
            ContentValues values = new ContentValues();
            values.put("DocNo", iDocNo);
            values.put("TransacType", iTransacType);
            values.put("Seq", iSeq);
            values.put("ItemCode", iItemCode);
            values.put("IsFree", iIsFree);
            values.put("PackSize", iPackSize);
            values.put("Qty", iQty);
            values.put("UnitCode", iUnitCode);
            values.put("UnitFactor", iUnitFactor);
            values.put("RefQty", iRefQty);
            values.put("RefUnitCode", iRefUnitCode);
            values.put("RefUnitFactor", iRefUnitFactor);
            values.put("Cost", iCost);
            values.put("Price", iPrice);
            values.put("Amount", iAmount);
            values.put("ItemDisc", iItemDisc);
            values.put("DiscLevel1", iDiscLevel1);
            values.put("DiscLevel2", iDiscLevel2);
            values.put("DiscLevel3", iDiscLevel3);
            values.put("ItemDiscPerAmt", iItemDiscPerAmt);
            values.put("ItemDiscBaht", iItemDiscBaht);
            values.put("AvgGroupDisc", iAvgGroupDisc);
            values.put("GroupDiscLevel1", iGroupDiscLevel1);
            values.put("GroupDiscLevel2", iGroupDiscLevel2);
            values.put("GroupDiscLevel3", iGroupDiscLevel3);
            values.put("GroupDiscPerAmt", iGroupDiscPerAmt);
            values.put("GroupDiscBaht", iGroupDiscBaht);
            values.put("AvgCustDisc", iAvgCustDisc);
            values.put("AvgShopTypeDisc", iAvgShopTypeDisc);
            values.put("AvgDiscPer", iAvgDiscPer);
            values.put("AvgDiscBaht", iAvgDiscBaht);
            values.put("NetAmount", iNetAmount);
            values.put("VatAmount", iVatAmount);
            values.put("FreeBy", iFreeBy);
            values.put("RTypeCode", iRTypeCode);
            values.put("InvNumber", iInvNumber);
            values.put("InvDate", iInvDate);
            values.put("Selected", iSelected);
            values.put("TranNote", iTranNote);
            values.put("WhsCode", iWhsCode);
            values.put("ItemPoint", iItemPoint);
            values.put("GroupPoint", iGroupPoint);
            values.put("KeyInQty", iKeyInQty);
            values.put("SuggestQty", iSuggestQty);
            values.put("FlagFree", iFlagFree);
            values.put("FreeByPromType", iFreeByPromType);
            values.put("FreeByPromNo", iFreeByPromNo);
            values.put("FreeByPromCode", iFreeByPromCode);
            values.put("FreeByStepNo", iFreeByStepNo);
            values.put("GLAccount", iGLAccount);
            values.put("OrderType", iOrderType);
            values.put("PointByPromType", iPointByPromType);
            values.put("PointByPromNo", iPointByPromNo);
            values.put("PointByPromCode", iPointByPromCode);
            values.put("RequisVolume", iRequisVolume);
            values.put("CurrentStock", iCurrentStock);
            values.put("CurrentStockVolume", iCurrentStockVolume);
            values.put("TotalVolume", iTotalVolume);
            values.put("CurrentStockWeight", iCurrentStockWeight);
            values.put("RequisWeight", iRequisWeight);
            values.put("TotalWeight", iTotalWeight);
            values.put("FreeItemDisc", iFreeItemDisc);
            values.put("FreeDiscLevel1", iFreeDiscLevel1);
            values.put("FreeDiscLevel2", iFreeDiscLevel2);
            values.put("FreeDiscLevel3", iFreeDiscLevel3);
            values.put("FreeItemDiscPerAmt", iFreeItemDiscPerAmt);
            values.put("FreeItemDiscBaht", iFreeItemDiscBaht);
            values.put("FreeAvgGroupDisc", iFreeAvgGroupDisc);
            values.put("FreeGroupDiscLevel1", iFreeGroupDiscLevel1);
            values.put("FreeGroupDiscLevel2", iFreeGroupDiscLevel2);
            values.put("FreeGroupDiscLevel3", iFreeGroupDiscLevel3);
            values.put("FreeGroupDiscPerAmt", iFreeGroupDiscPerAmt);
            values.put("FreeGroupDiscBaht", iFreeGroupDiscBaht);
            values.put("AdjIncrease", iAdjIncrease);
            values.put("BudgetCode", iBudgetCode);
            values.put("AccountCode", iAccountCode);
            values.put("SubAccountCode", iSubAccountCode);
            values.put("CostCenterCode", iCostCenterCode);
            values.put("AvgDiscCoupon", iAvgDiscCoupon);
            values.put("AvgDiscProm", iAvgDiscProm);
            
            values.put("last_modified", iLast_modified);
            // Only the exact text "true" inserts, and a null iStatus throws NullPointerException.
            if (iStatus.equals("true")) {
                db.insert("Transac_Detail", null, values);
                rc = true;
            } else {
                // The key includes IsFree, so changing IsFree on an existing line cannot happen
                // through this path: the update simply finds no row and returns false.
                rc = db.update("Transac_Detail", values, "DocNo=? AND TransacType=? AND Seq=? AND ItemCode=? AND IsFree=?", new String[]{String.valueOf(iDocNo), String.valueOf(iTransacType), String.valueOf(iSeq), String.valueOf(iItemCode), String.valueOf(iIsFree)}) > 0;
            }
        } catch (SQLException sqlerror) {
            Log.v("SQLiteDB", "Transac_DetailSync : " + sqlerror.getMessage());
        }
        return rc;
    }

    /**
     * Counts Transac_Detail_Coupon rows by document number, transaction type and sequence. Unlike
     * Transac_Detail, this key has no item code and no IsFree.
     */
    public static long Transac_Detail_CouponRecord(String iDocNo, String iTransacType, String iSeq) {
        return DatabaseUtils.queryNumEntries(db, "Transac_Detail_Coupon", "DocNo=? AND TransacType=? AND Seq=?", new String[]{String.valueOf(iDocNo), String.valueOf(iTransacType), String.valueOf(iSeq)});
    }
}
