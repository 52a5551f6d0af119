package com.prirario.smartsalesodoo;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

// Record-count and sync helpers for the sales, stock, supplier and survey tables.
public class SQLiteDB extends SQLiteOpenHelper {
    /**
     * Every helper in this class reads this shared handle, so it must be opened before any call.
     * While it is null, each method throws a NullPointerException rather than returning false or
     * zero, because the catch blocks only cover SQLException.
     */
    private static SQLiteDatabase db;

    /* Table SalesOrderHistory */
    public static boolean SalesOrderHistorySync (String iStatus, String iSalesNo, String iYearMonth, String iTargetType, String iTargetCode, String iTargetQty, String iActualQty, String iTargetAmt, String iActualAmt, String iProgressive, String iActualUnit, String iActualUnitFactor, String iLast_modified)
    {
        Boolean result = false;

        try {
            ContentValues initialValues = new ContentValues();

            initialValues.put("SalesNo", iSalesNo);
            initialValues.put("YearMonth", iYearMonth);
            initialValues.put("TargetType", iTargetType);
            initialValues.put("TargetCode", iTargetCode);
            initialValues.put("TargetQty", iTargetQty);
            initialValues.put("ActualQty", iActualQty);
            initialValues.put("TargetAmt", iTargetAmt);
            initialValues.put("ActualAmt", iActualAmt);
            initialValues.put("Progressive", iProgressive);
            initialValues.put("ActualUnit", iActualUnit);
            initialValues.put("ActualUnitFactor", iActualUnitFactor);
            initialValues.put("last_modified", iLast_modified);

            // iStatus chooses the write path. Only the exact lowercase text "true" inserts; any
            // other value, including "TRUE" or an empty string, falls through to an update. A null
            // iStatus throws here, before anything is written.
            if (iStatus.equals("true")) {
                // The row id returned by insert is discarded. The method reports true once insert
                // has been called, even when the row was not stored and no exception was raised.
                db.insert("SalesOrderHistory", null, initialValues);
                result = true;
            } else {
                // The update matches on the four columns SalesNo, YearMonth, TargetType and
                // TargetCode. Zero matching rows gives false, and nothing is inserted in their
                // place.
                result = db.update("SalesOrderHistory", initialValues, "SalesNo=? AND YearMonth=? AND TargetType=? AND TargetCode=?", new String[]{String.valueOf(iSalesNo), String.valueOf(iYearMonth), String.valueOf(iTargetType), String.valueOf(iTargetCode)}) > 0;
            }
        } catch (SQLException sqlerror) {
            // Only SQLException is caught and logged at verbose level. The method then returns the
            // false it started with, so callers see a failed sync only through the return value.
            Log.v("SQLiteDB", "SalesOrderHistorySync : " + sqlerror.getMessage());
        }

        return result;
    }

    /* Table SalesPlan */
    public static long SalesPlanRecord(String iSalesNo, String iPlanDate, String iCustNo)
    {
        // String.valueOf turns a null argument into the text "null". A null key therefore matches
        // only rows that literally hold that text, never SQL NULL columns.
        return DatabaseUtils.queryNumEntries(db, "SalesPlan", "SalesNo=? AND PlanDate=? AND CustNo=?", new String[]{String.valueOf(iSalesNo), String.valueOf(iPlanDate), String.valueOf(iCustNo)});
    }
    /**
     * Each sync helper follows one pattern: it fills every column from its arguments, then either
     * inserts or updates by the table's key. The same ContentValues serve both paths, so an update
     * also rewrites the key columns with the same values it matched on.
     */
    public static boolean SalesPlanSync (String iStatus, String iSalesNo, String iPlanDate, String iCustNo, String iVisit, String iVisitDate, String iVisitReason1, String iVisitReason2, String iVisitReason3, String iVisitReason4, String iVisitReason5, String iVisitReason6, String iVisitReason7, String iVisitReason8, String iVisitReason9, String iVisitReason10, String iReasonCode, String iCompanyID, String iBranchCode, String iInplan, String iLast_modified, String iVisitReason11, String iVisitReason12, String iVisitReason13, String iVisitReason14, String iVisitReason15)
    {
        Boolean result = false;

        try {
            ContentValues initialValues = new ContentValues();

            initialValues.put("SalesNo", iSalesNo);
            initialValues.put("PlanDate", iPlanDate);
            initialValues.put("CustNo", iCustNo);
            initialValues.put("Visit", iVisit);
            initialValues.put("VisitDate", iVisitDate);
            initialValues.put("VisitReason1", iVisitReason1);
            initialValues.put("VisitReason2", iVisitReason2);
            initialValues.put("VisitReason3", iVisitReason3);
            initialValues.put("VisitReason4", iVisitReason4);
            initialValues.put("VisitReason5", iVisitReason5);
            initialValues.put("VisitReason6", iVisitReason6);
            initialValues.put("VisitReason7", iVisitReason7);
            initialValues.put("VisitReason8", iVisitReason8);
            initialValues.put("VisitReason9", iVisitReason9);
            initialValues.put("VisitReason10", iVisitReason10);
            initialValues.put("ReasonCode", iReasonCode);
            initialValues.put("CompanyID", iCompanyID);
            initialValues.put("BranchCode", iBranchCode);
            initialValues.put("Inplan", iInplan);
            initialValues.put("last_modified", iLast_modified);
            initialValues.put("VisitReason11", iVisitReason11);
            initialValues.put("VisitReason12", iVisitReason12);
            initialValues.put("VisitReason13", iVisitReason13);
            initialValues.put("VisitReason14", iVisitReason14);
            initialValues.put("VisitReason15", iVisitReason15);

            if (iStatus.equals("true")) {
                // A plain insert adds a second row for the same key if one already exists, unless
                // the table defines a constraint against it. Callers can use SalesPlanRecord to
                // choose iStatus first.
                db.insert("SalesPlan", null, initialValues);
                result = true;
            } else {
                // This update also matches on VisitDate, a column that SalesPlanRecord does not
                // filter on. A row can therefore be counted as present and still receive zero
                // updates here when the visit date differs, which returns false.
                result = db.update("SalesPlan", initialValues, "SalesNo=? AND PlanDate=? AND CustNo=? AND VisitDate=?", new String[]{String.valueOf(iSalesNo), String.valueOf(iPlanDate), String.valueOf(iCustNo), String.valueOf(iVisitDate)}) > 0;
            }
        } catch (SQLException sqlerror) {
            Log.v("SQLiteDB", "SalesPlanSync : " + sqlerror.getMessage());
        }

        return result;
    }

    /* Table ShopType */
    public static long ShopTypeRecord(String iShopTypeCode)
    {
        // The count is taken only on ShopTypeCode, the same single column the update in
        // ShopTypeSync uses.
        return DatabaseUtils.queryNumEntries(db, "ShopType", "ShopTypeCode=?", new String[]{String.valueOf(iShopTypeCode)});
    }
    public static boolean ShopTypeSync (String iStatus, String iShopTypeCode, String iShopTypeName, String iDiscSeq, String iDiscPromByItem1, String iDiscPromByItem2, String iDiscPromByItem3, String iDiscPromByGroup1, String iDiscPromByGroup2, String iDiscPromByGroup3, String iFreeItemPromByItem1, String iFreeItemPromByItem2, String iFreeItemPromByItem3, String iFreeItemPromByGroup1, String iFreeItemPromByGroup2, String iFreeItemPromByGroup3 ,String iDirectShipPromByItem1, String iDirectShipPromByItem2, String iDirectShipPromByItem3, String iDirectShipPromByGroup1, String iDirectShipPromByGroup2, String iDirectShipPromByGroup3, String iLast_modified)
    {
        Boolean result = false;

        try {
            ContentValues initialValues = new ContentValues();

            initialValues.put("ShopTypeCode", iShopTypeCode);
            initialValues.put("ShopTypeName", iShopTypeName);
            initialValues.put("DiscSeq", iDiscSeq);
            initialValues.put("DiscPromByItem1", iDiscPromByItem1);
            initialValues.put("DiscPromByItem2", iDiscPromByItem2);
            initialValues.put("DiscPromByItem3", iDiscPromByItem3);
            initialValues.put("DiscPromByGroup1", iDiscPromByGroup1);
            initialValues.put("DiscPromByGroup2", iDiscPromByGroup2);
            initialValues.put("DiscPromByGroup3", iDiscPromByGroup3);
            initialValues.put("FreeItemPromByItem1", iFreeItemPromByItem1);
            initialValues.put("FreeItemPromByItem2", iFreeItemPromByItem2);
            initialValues.put("FreeItemPromByItem3", iFreeItemPromByItem3);
            initialValues.put("FreeItemPromByGroup1", iFreeItemPromByGroup1);
            initialValues.put("FreeItemPromByGroup2", iFreeItemPromByGroup2);
            initialValues.put("FreeItemPromByGroup3", iFreeItemPromByGroup3);
            initialValues.put("DirectShipPromByItem1", iDirectShipPromByItem1);
            initialValues.put("DirectShipPromByItem2", iDirectShipPromByItem2);
            initialValues.put("DirectShipPromByItem3", iDirectShipPromByItem3);
            initialValues.put("DirectShipPromByGroup1", iDirectShipPromByGroup1);
            initialValues.put("DirectShipPromByGroup2", iDirectShipPromByGroup2);
            initialValues.put("DirectShipPromByGroup3", iDirectShipPromByGroup3);
            initialValues.put("last_modified", iLast_modified);

            if (iStatus.equals("true")) {
                db.insert("ShopType", null, initialValues);
                result = true;
            } else {
                // Only ShopTypeCode identifies the row. All 22 other columns are overwritten with
                // the passed values, so a caller that passes null for one of them stores NULL in
                // that column.
                result = db.update("ShopType", initialValues, "ShopTypeCode=?", new String[]{String.valueOf(iShopTypeCode)}) > 0;
            }
        } catch (SQLException sqlerror) {
            Log.v("SQLiteDB", "ShopTypeSync : " + sqlerror.getMessage());
        }

        return result;
    }

    /* Table Signature */
    public static long SignatureRecord(String iSalesNo, String iDocNo)
    {
        // The count uses SalesNo and DocNo, the same pair the update in SignatureSync matches on.
        // A result of 0 therefore means an update would also affect nothing.
        return DatabaseUtils.queryNumEntries(db, "Signature", "SalesNo=? AND DocNo=?", new String[]{String.valueOf(iSalesNo), String.valueOf(iDocNo)});
    }
    public static boolean SignatureSync (String iStatus, String iSalesNo, String iDocNo, String iCustNo, String iSignDate, String iSignature, String iCompanyID, String iBranchCode, String iLast_modified)
    {
        Boolean result = false;

        try {
            ContentValues initialValues = new ContentValues();

            initialValues.put("SalesNo", iSalesNo);
            initialValues.put("DocNo", iDocNo);
            initialValues.put("CustNo", iCustNo);
            initialValues.put("SignDate", iSignDate);
            initialValues.put("Signature", iSignature);
            initialValues.put("CompanyID", iCompanyID);
            initialValues.put("BranchCode", iBranchCode);
            initialValues.put("last_modified", iLast_modified);

            if (iStatus.equals("true")) {
                db.insert("Signature", null, initialValues);
                result = true;
            } else {
                // Matches on SalesNo and DocNo only. CustNo and SignDate are rewritten rather than
                // used to find the row.
                result = db.update("Signature", initialValues, "SalesNo=? AND DocNo=?", new String[]{String.valueOf(iSalesNo), String.valueOf(iDocNo)}) > 0;
            }
        } catch (SQLException sqlerror) {
            Log.v("SQLiteDB", "SignatureSync : " + sqlerror.getMessage());
        }

        return result;
    }

    /* Table StockOnVan */
    public static long StockOnVanRecord(String iVanNo, String iItemCode)
    {
        // The count uses VanNo and ItemCode, the same pair that StockOnVanSync updates on and
        // StockOnVanSync_del deletes on.
        return DatabaseUtils.queryNumEntries(db, "StockOnVan", "VanNo=? AND ItemCode=?", new String[]{String.valueOf(iVanNo), String.valueOf(iItemCode)});
    }
    public static boolean StockOnVanSync (String iStatus, String iVanNo, String iItemCode, String iPackSize, String iOnhandQty, String iOnhandAmt, String iBFQty, String iBFAmt, String iNetCost, String iMinStock, String iMaxStock, String iDamageQty, String iLast_modified)
    {
        Boolean result = false;

        try {
            ContentValues initialValues = new ContentValues();

            initialValues.put("VanNo", iVanNo);
            initialValues.put("ItemCode", iItemCode);
            initialValues.put("PackSize", iPackSize);
            initialValues.put("OnhandQty", iOnhandQty);
            initialValues.put("OnhandAmt", iOnhandAmt);
            initialValues.put("BFQty", iBFQty);
            initialValues.put("BFAmt", iBFAmt);
            initialValues.put("NetCost", iNetCost);
            initialValues.put("MinStock", iMinStock);
            initialValues.put("MaxStock", iMaxStock);
            initialValues.put("DamageQty", iDamageQty);
            initialValues.put("last_modified", iLast_modified);

            if (iStatus.equals("true")) {
                db.insert("StockOnVan", null, initialValues);
                result = true;
            } else {
                // The stock figures are stored exactly as the text that was passed in; nothing
                // here adds to or subtracts from the current OnhandQty.
                result = db.update("StockOnVan", initialValues, "VanNo=? AND ItemCode=?", new String[]{String.valueOf(iVanNo), String.valueOf(iItemCode)}) > 0;
            }
        } catch (SQLException sqlerror) {
            Log.v("SQLiteDB", "StockOnVanSync : " + sqlerror.getMessage());
        }

        return result;
    }
    /**
     * This removes every row that matches the VanNo and ItemCode pair.
     */
    public static boolean StockOnVanSync_del (String iVanNo, String iItemCode)
    {
        // delete returns the number of rows removed, which is never negative, so this comparison
        // is true even when nothing matched. An SQLException is not caught here and propagates to
        // the caller.
        return db.delete("StockOnVan", "VanNo=? AND ItemCode=?", new String[]{String.valueOf(iVanNo), String.valueOf(iItemCode)}) >= 0;
    }

    /* Table SummaryPurchase */
    public static long SummaryPurchaseRecord(String iPeriodID, String iPromType, String iPromNo, String iCustNo, String iCategoryCode, String iItemCode)
    {
        // The count filters on all six columns of the composite key. For example, two rows that
        // differ only in ItemCode are counted separately.
        return DatabaseUtils.queryNumEntries(db, "SummaryPurchase", "PeriodID=? AND PromType=? AND PromNo=? AND CustNo=? AND CategoryCode=? AND ItemCode=?", new String[]{String.valueOf(iPeriodID), String.valueOf(iPromType), String.valueOf(iPromNo), String.valueOf(iCustNo), String.valueOf(iCategoryCode), String.valueOf(iItemCode)});
    }
    public static boolean SummaryPurchaseSync (String iStatus, String iPeriodID, String iPromType, String iPromNo, String iCustNo, String iCategoryCode, String iItemCode, String iPurchaseQty, String iPurchaseAmt, String iLast_modified)
    {
        Boolean result = false;

        try
        {
            ContentValues initialValues = new ContentValues();

            initialValues.put("PeriodID", iPeriodID);
            initialValues.put("PromType", iPromType);
            initialValues.put("PromNo", iPromNo);
            initialValues.put("CustNo", iCustNo);
            initialValues.put("CategoryCode", iCategoryCode);
            initialValues.put("ItemCode", iItemCode);
            initialValues.put("PurchaseQty", iPurchaseQty);
            initialValues.put("PurchaseAmt", iPurchaseAmt);
            initialValues.put("last_modified", iLast_modified);

            if (iStatus.equals("true"))
            {
                db.insert("SummaryPurchase", null, initialValues);
                result = true;
            }
            else
            {
                // The six key columns must all match exactly for the update to touch a row. Only
                // PurchaseQty, PurchaseAmt and last_modified can actually change.
                result = db.update("SummaryPurchase", initialValues, "PeriodID=? AND PromType=? AND PromNo=? AND CustNo=? AND CategoryCode=? AND ItemCode=?", new String[]{String.valueOf(iPeriodID), String.valueOf(iPromType), String.valueOf(iPromNo), String.valueOf(iCustNo), String.valueOf(iCategoryCode), String.valueOf(iItemCode)}) > 0;
            }
        }
        catch (SQLException sqlerror)
        {
            Log.v("SQLiteDB", "SummaryPurchaseSync : " + sqlerror.getMessage());
        }

        return result;
    }

    /* Table Supplier */
    public static long SupplierRecord(String iSuppCode)
    {
        // The count is taken only on SuppCode, the same column that SupplierSync updates on.
        return DatabaseUtils.queryNumEntries(db, "Supplier", "SuppCode=?", new String[]{String.valueOf(iSuppCode)});
    }
    public static boolean SupplierSync (String iStatus, String iSuppCode, String iSuppName, String iAddr1, String iAddr2, String iTel, String iFax, String iWebsite, String iLatitude, String iLongitude, String iPerson1, String iPerson2, String iPerson3, String iPerson4, String iLinkMap, String iCompanyID, String iBranchCode, String iLast_modified)
    {
        Boolean result = false;

        try {
            ContentValues initialValues = new ContentValues();

            initialValues.put("SuppCode", iSuppCode);
            initialValues.put("SuppName", iSuppName);
            initialValues.put("Addr1", iAddr1);
            initialValues.put("Addr2", iAddr2);
            initialValues.put("Tel", iTel);
            initialValues.put("Fax", iFax);
            initialValues.put("Website", iWebsite);
            initialValues.put("Latitude", iLatitude);
            initialValues.put("Longitude", iLongitude);
            initialValues.put("Person1", iPerson1);
            initialValues.put("Person2", iPerson2);
            initialValues.put("Person3", iPerson3);
            initialValues.put("Person4", iPerson4);
            initialValues.put("LinkMap", iLinkMap);
            initialValues.put("CompanyID", iCompanyID);
            initialValues.put("BranchCode", iBranchCode);
            initialValues.put("last_modified", iLast_modified);

            if (iStatus.equals("true")) {
                db.insert("Supplier", null, initialValues);
                result = true;
            } else {
                // Matches on SuppCode only. Every other column, including the coordinates and
                // contact fields, is replaced with the given text.
                result = db.update("Supplier", initialValues, "SuppCode=?", new String[]{String.valueOf(iSuppCode)}) > 0;
            }
        } catch (SQLException sqlerror) {
            Log.v("SQLiteDB", "SupplierSync : " + sqlerror.getMessage());
        }

        return result;
    }

    /* Table SurveyMasterDetail */
    public static long SurveyMasterDetailRecord(String iSetNo, String iQuesNo)
    {
        // The count uses SetNo and QuesNo, matching the update key in SurveyMasterDetailSync.
        return DatabaseUtils.queryNumEntries(db, "SurveyMasterDetail", "SetNo=? AND QuesNo=?", new String[]{String.valueOf(iSetNo), String.valueOf(iQuesNo)});
    }
    /**
     * The argument order differs from the column layout: iLast_modified comes before iOtherChoice.
     * Callers must pass them in this signature order.
     */
    public static boolean SurveyMasterDetailSync (String iStatus, String iSetNo, String iQuesNo, String iQuesDesc, String iAnsType, String iChoice1, String iChoice2, String iChoice3, String iChoice4, String iChoice5, String iChoice6, String iChoice7, String iChoice8, String iChoice9, String iChoice10, String iLast_modified, String iOtherChoice)
    {
        Boolean result = false;

        try {
            ContentValues initialValues = new ContentValues();

            initialValues.put("SetNo", iSetNo);
            initialValues.put("QuesNo", iQuesNo);
            initialValues.put("QuesDesc", iQuesDesc);
            initialValues.put("AnsType", iAnsType);
            initialValues.put("Choice1", iChoice1);
            initialValues.put("Choice2", iChoice2);
            initialValues.put("Choice3", iChoice3);
            initialValues.put("Choice4", iChoice4);
            initialValues.put("Choice5", iChoice5);
            initialValues.put("Choice6", iChoice6);
            initialValues.put("Choice7", iChoice7);
            initialValues.put("Choice8", iChoice8);
            initialValues.put("Choice9", iChoice9);
            initialValues.put("Choice10", iChoice10);
            initialValues.put("last_modified", iLast_modified);
            initialValues.put("OtherChoice", iOtherChoice);

            if (iStatus.equals("true")) {
                db.insert("SurveyMasterDetail", null, initialValues);
                result = true;
            } else {
                result = db.update("SurveyMasterDetail", initialValues, "SetNo=? AND QuesNo=?", new String[]{String.valueOf(iSetNo), String.valueOf(iQuesNo)}) > 0;
            }
        } catch (SQLException sqlerror) {
            Log.v("SQLiteDB", "SurveyMasterDetailSync : " + sqlerror.getMessage());
        }

        return result;
    }

    /* Table SurveyMasterHeader */
    public static long SurveyMasterHeaderRecord(String iSetNo)
    {
        // The count is taken only on SetNo, the same column that SurveyMasterHeaderSync updates
        // on.
        return DatabaseUtils.queryNumEntries(db, "SurveyMasterHeader", "SetNo=?", new String[]{String.valueOf(iSetNo)});
    }
    public static boolean SurveyMasterHeaderSync (String iStatus, String iSetNo, String iSetDesc, String iLast_modified)
    {
        Boolean result = false;

        try {
            ContentValues initialValues = new ContentValues();

            initialValues.put("SetNo", iSetNo);
            initialValues.put("SetDesc", iSetDesc);
            initialValues.put("last_modified", iLast_modified);

            if (iStatus.equals("true")) {
                db.insert("SurveyMasterHeader", null, initialValues);
                result = true;
            } else {
                // Only SetDesc and last_modified differ from the matched key. Rows in
                // SurveyMasterDetail that share the same SetNo are not touched.
                result = db.update("SurveyMasterHeader", initialValues, "SetNo=?", new String[]{String.valueOf(iSetNo)}) > 0;
            }
        } catch (SQLException sqlerror) {
            Log.v("SQLiteDB", "SurveyMasterHeaderSync : " + sqlerror.getMessage());
        }

        return result;
    }

    /* Table SurveyTransac */
    public static long SurveyTransacRecord(String iSalesNo, String iSurveyDate, String iCustNo, String iSetNo, String iQuesNo)
    {
        // The count filters on the same five columns that SurveyTransacSync uses as its update
        // key.
        return DatabaseUtils.queryNumEntries(db, "SurveyTransac", "SalesNo=? AND SurveyDate=? AND CustNo=? AND SetNo=? AND QuesNo=?", new String[]{String.valueOf(iSalesNo), String.valueOf(iSurveyDate), String.valueOf(iCustNo), String.valueOf(iSetNo), String.valueOf(iQuesNo)});
    }
    public static boolean SurveyTransacSync (String iStatus, String iSalesNo, String iSurveyDate, String iCustNo, String iSetNo, String iQuesNo, String iAnswerDesc, String iAnswerYesNo, String iAnswerChoice1, String iAnswerChoice2, String iAnswerChoice3, String iAnswerChoice4, String iAnswerChoice5, String iAnswerChoice6, String iAnswerChoice7, String iAnswerChoice8, String iAnswerChoice9, String iAnswerChoice10, String iSurveyStatus, String iCompanyID, String iBranchCode, String iLast_modified)
    {
        Boolean result = false;

        try {
            ContentValues initialValues = new ContentValues();

            initialValues.put("SalesNo", iSalesNo);
            initialValues.put("SurveyDate", iSurveyDate);
            initialValues.put("CustNo", iCustNo);
            initialValues.put("SetNo", iSetNo);
            initialValues.put("QuesNo", iQuesNo);
            initialValues.put("AnswerDesc", iAnswerDesc);
            initialValues.put("AnswerYesNo", iAnswerYesNo);
            initialValues.put("AnswerChoice1", iAnswerChoice1);
            initialValues.put("AnswerChoice2", iAnswerChoice2);
            initialValues.put("AnswerChoice3", iAnswerChoice3);
            initialValues.put("AnswerChoice4", iAnswerChoice4);
            initialValues.put("AnswerChoice5", iAnswerChoice5);
            initialValues.put("AnswerChoice6", iAnswerChoice6);
            initialValues.put("AnswerChoice7", iAnswerChoice7);
            initialValues.put("AnswerChoice8", iAnswerChoice8);
            initialValues.put("AnswerChoice9", iAnswerChoice9);
            initialValues.put("AnswerChoice10", iAnswerChoice10);
            initialValues.put("SurveyStatus", iSurveyStatus);
            initialValues.put("CompanyID", iCompanyID);
            initialValues.put("BranchCode", iBranchCode);
            initialValues.put("last_modified", iLast_modified);

            if (iStatus.equals("true")) {
                db.insert("SurveyTransac", null, initialValues);
                result = true;
            } else {
                // The update key is SalesNo, SurveyDate, CustNo, SetNo and QuesNo. A different
                // SurveyDate is treated as another row, so the update returns false instead of
                // changing an earlier survey.
                result = db.update("SurveyTransac", initialValues, "SalesNo=? AND SurveyDate=? AND CustNo=? AND SetNo=? AND QuesNo=?", new String[]{String.valueOf(iSalesNo), String.valueOf(iSurveyDate), String.valueOf(iCustNo), String.valueOf(iSetNo), String.valueOf(iQuesNo)}) > 0;
            }
        } catch (SQLException sqlerror) {
            Log.v("SQLiteDB", "SurveyTransacSync : " + sqlerror.getMessage());
        }

        return result;
    }

}
