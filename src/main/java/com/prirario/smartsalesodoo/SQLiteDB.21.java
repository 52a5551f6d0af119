package com.prirario.smartsalesodoo;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Every method here is static and works through the single shared db handle, so that handle must
 * be open before any of them is called.
 */
public class SQLiteDB extends SQLiteOpenHelper {

  /**
   * Shared by all the table methods below; a null handle makes each call throw instead of reaching
   * SQLite.
   */
  private static SQLiteDatabase db;

  // iStatus "true" inserts a new row, any other value updates the matching row
  public static boolean CustomerPromotionSync(String iStatus, String iCustNo,String iDiscSeq,String iPriceListNo,String iDiscPromByItem1,String iDiscPromByItem2,String iDiscPromByItem3,String iDiscPromByGroup1,String iDiscPromByGroup2,String iDiscPromByGroup3,String iFreeItemPromByItem1,String iFreeItemPromByItem2,String iFreeItemPromByItem3,String iFreeItemPromByGroup1,String iFreeItemPromByGroup2,String iFreeItemPromByGroup3,String iDirectShipPromByItem1,String iDirectShipPromByItem2,String iDirectShipPromByItem3,String iDirectShipPromByGroup1,String iDirectShipPromByGroup2,String iDirectShipPromByGroup3,String iLast_modified) {

    // Stays false unless the insert or update branch finishes without throwing.
    Boolean isSuccessful = false;
    try {
      ContentValues initialValues = new ContentValues();

      initialValues.put("CustNo", iCustNo);
      initialValues.put("DiscSeq", iDiscSeq);
      initialValues.put("PriceListNo", iPriceListNo);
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

      // A null iStatus throws here; the catch below turns that into a false return.
      if (iStatus.equals("true")) {
        // The insert result is not checked, so this branch returns true whenever insert does not
        // throw.
        db.insert("CustomerPromotion", null, initialValues);
        isSuccessful = true;
      } else {
        // True only when at least one row has the same CustNo, so an update for an unknown
        // customer returns false. Every row with that CustNo gets the new values, whatever its
        // DiscSeq.
        isSuccessful =
            db.update("CustomerPromotion", initialValues, "CustNo = ?", new String[]{iCustNo}) > 0;
      }
    } catch (SQLException sqlerror) {
      // SQLite errors are logged at verbose level and turned into false; the caller only sees the
      // boolean.
      Log.v("SQLiteDB", "CustomerPromotionSync : " + sqlerror.getMessage());
      isSuccessful = false;
    } catch (Exception e) {
      Log.e("ERROR", "ERROR IN CODE(CustomerPromotionSync)(DBAdapter): " + e.toString());
      isSuccessful = false;
    }
    return isSuccessful;
  }
  /**
   * delete returns zero or more rows, so this returns true even when no row matched. A
   * SQLException from delete reaches the caller.
   */
  public static boolean CustomerPromotionSync_del(String iCustNo, String iDiscSeq) {
    return db.delete("CustomerPromotion", "CustNo = ? AND DiscSeq = ?", new String[]{iCustNo, iDiscSeq}) >= 0;
  }
  /**
   * Counts rows on the five-column key. String.valueOf on a null argument gives the text "null",
   * so a null key part only matches rows that hold that literal text.
   */
  public static long CustomerPurchaseRecord(String iCustNo,String iPeriodID,String iPromType,String iPromNo,String iPromCode) {
    return DatabaseUtils.queryNumEntries(db, "CustomerPurchase",
        "CustNo=? AND PeriodID=? AND PromType=? AND PromNo=? AND PromCode=?",
        new String[]{String.valueOf(iCustNo), String.valueOf(iPeriodID), String.valueOf(iPromType), String.valueOf(iPromNo), String.valueOf(iPromCode)});
  }

  /**
   * Same insert-or-update rule as CustomerPromotionSync, keyed on CustNo, PeriodID, PromType,
   * PromNo and PromCode.
   */
  public static boolean CustomerPurchaseSync(String iStatus, String iCustNo,String iPeriodID,String iPromType,String iPromNo,String iPromCode,String iSumQty,String iSumAmt,String iPoint,String iFreeItemCode,String iFreeQty,String iFreeUnit,String iFreeUnitFactor,String iDiscPerLevel1,String iDiscPerLevel2,String iDiscPerLevel3,String iDiscBaht,String iLast_modified) {

    Boolean isSuccessful = false;
    try {
      ContentValues initialValues = new ContentValues();

      initialValues.put("CustNo", iCustNo);
      initialValues.put("PeriodID", iPeriodID);
      initialValues.put("PromType", iPromType);
      initialValues.put("PromNo", iPromNo);
      initialValues.put("PromCode", iPromCode);
      initialValues.put("SumQty", iSumQty);
      initialValues.put("SumAmt", iSumAmt);
      initialValues.put("Point", iPoint);
      initialValues.put("FreeItemCode", iFreeItemCode);
      initialValues.put("FreeQty", iFreeQty);
      initialValues.put("FreeUnit", iFreeUnit);
      initialValues.put("FreeUnitFactor", iFreeUnitFactor);
      initialValues.put("DiscPerLevel1", iDiscPerLevel1);
      initialValues.put("DiscPerLevel2", iDiscPerLevel2);
      initialValues.put("DiscPerLevel3", iDiscPerLevel3);
      initialValues.put("DiscBaht", iDiscBaht);
      initialValues.put("last_modified", iLast_modified);

      if (iStatus.equals("true")) {
        db.insert("CustomerPurchase", null, initialValues);
        isSuccessful = true;
      } else {
        // The key columns are also in initialValues, but the WHERE clause uses the same values, so
        // a matched row keeps its key.
        isSuccessful =
            db.update("CustomerPurchase", initialValues, "CustNo = ? AND PeriodID=? AND PromType=? AND PromNo=? AND PromCode=?",
                new String[]{iCustNo, iPeriodID, iPromType, iPromNo, iPromCode}) > 0;
      }
    } catch (SQLException sqlerror) {
      Log.v("SQLiteDB", "CustomerPurchaseSync : " + sqlerror.getMessage());
      isSuccessful = false;
    } catch (Exception e) {
      Log.e("ERROR", "ERROR IN CODE(CustomerPurchaseSync)(DBAdapter): " + e.toString());
      isSuccessful = false;
    }
    return isSuccessful;
  }
  /**
   * Row count on the four-column key. A null argument becomes the text "null" and not an SQL NULL.
   */
  public static long CustomerStockRecord(String iCustNo,String iSalesNo,String iStockDate,String iItemCode) {
    return DatabaseUtils.queryNumEntries(db, "CustomerStock",
        "CustNo=? AND SalesNo=? AND StockDate=? AND ItemCode=?",
        new String[]{String.valueOf(iCustNo), String.valueOf(iSalesNo), String.valueOf(iStockDate), String.valueOf(iItemCode)});
  }

  /**
   * Insert when iStatus is "true", otherwise update the row matched by CustNo, SalesNo, StockDate
   * and ItemCode. Returns false on any exception.
   */
  public static boolean CustomerStockSync(String iStatus, String iCustNo,String iSalesNo,String iStockDate,String iItemCode,String iOnhandQty,String iExport,String iCompanyID,String iBranchCode,String iLast_modified) {

    Boolean isSuccessful = false;
    try {
      ContentValues initialValues = new ContentValues();

      initialValues.put("CustNo", iCustNo);
      initialValues.put("SalesNo", iSalesNo);
      initialValues.put("StockDate", iStockDate);
      initialValues.put("ItemCode", iItemCode);
      initialValues.put("OnhandQty", iOnhandQty);
      initialValues.put("Export", iExport);
      initialValues.put("CompanyID", iCompanyID);
      initialValues.put("BranchCode", iBranchCode);
      initialValues.put("last_modified", iLast_modified);

      if (iStatus.equals("true")) {
        db.insert("CustomerStock", null, initialValues);
        isSuccessful = true;
      } else {
        // False when no row has all four key values.
        isSuccessful =
            db.update("CustomerStock", initialValues, "CustNo = ? AND SalesNo=? AND StockDate=? AND ItemCode=?",
                new String[]{iCustNo, iSalesNo, iStockDate, iItemCode}) > 0;
      }
    } catch (SQLException sqlerror) {
      Log.v("SQLiteDB", "CustomerStockSync : " + sqlerror.getMessage());
      isSuccessful = false;
    } catch (Exception e) {
      Log.e("ERROR", "ERROR IN CODE(CustomerStockSync)(DBAdapter): " + e.toString());
      isSuccessful = false;
    }
    return isSuccessful;
  }
  /**
   * Row count for one document of one salesperson, keyed on SalesNo and DocNo.
   */
  public static long CustOneTimeRecord(String iSalesNo,String iDocNo) {
    return DatabaseUtils.queryNumEntries(db, "CustOneTime",
        "SalesNo=? AND DocNo=?",
        new String[]{String.valueOf(iSalesNo), String.valueOf(iDocNo)});
  }

  /**
   * Insert when iStatus is "true", otherwise update the row matched by SalesNo and DocNo. Every
   * value, including Latitude and Longitude, is stored exactly as the string passed in.
   */
  public static boolean CustOneTimeSync(String iStatus, String iSalesNo,String iDocNo,String iCustName,String iAddr1,String iAddr2,String iTumbol,String iAmphurCode,String iProvCode,String iPostcode,String iTel,String iCompanyID,String iBranchCode,String iLatitude,String iLongitude,String iNewOneTime,String iShopTypeCode,String iTripGroupCode,String iExport,String iLast_modified) {

    Boolean isSuccessful = false;
    try {
      ContentValues initialValues = new ContentValues();

      initialValues.put("SalesNo", iSalesNo);
      initialValues.put("DocNo", iDocNo);
      initialValues.put("CustName", iCustName);
      initialValues.put("Addr1", iAddr1);
      initialValues.put("Addr2", iAddr2);
      initialValues.put("Tumbol", iTumbol);
      initialValues.put("AmphurCode", iAmphurCode);
      initialValues.put("ProvCode", iProvCode);
      initialValues.put("Postcode", iPostcode);
      initialValues.put("Tel", iTel);
      initialValues.put("CompanyID", iCompanyID);
      initialValues.put("BranchCode", iBranchCode);
      initialValues.put("Latitude", iLatitude);
      initialValues.put("Longitude", iLongitude);
      initialValues.put("NewOneTime", iNewOneTime);
      initialValues.put("ShopTypeCode", iShopTypeCode);
      initialValues.put("TripGroupCode", iTripGroupCode);
      initialValues.put("Export", iExport);
      initialValues.put("last_modified", iLast_modified);

      if (iStatus.equals("true")) {
        db.insert("CustOneTime", null, initialValues);
        isSuccessful = true;
      } else {
        // False when the SalesNo and DocNo pair has no row.
        isSuccessful =
            db.update("CustOneTime", initialValues, "SalesNo = ? AND DocNo=?", new String[]{iSalesNo, iDocNo}) > 0;
      }
    } catch (SQLException sqlerror) {
      Log.v("SQLiteDB", "CustOneTimeSync : " + sqlerror.getMessage());
      isSuccessful = false;
    } catch (Exception e) {
      Log.e("ERROR", "ERROR IN CODE(CustOneTimeSync)(DBAdapter): " + e.toString());
      isSuccessful = false;
    }
    return isSuccessful;
  }
  /**
   * Row count on CustNo, PromType and PromNo, the same key CustPromotionSync and
   * CustPromotionSync_del use.
   */
  public static long CustPromotionRecord(String iCustNo,String iPromType,String iPromNo) {
    return DatabaseUtils.queryNumEntries(db, "CustPromotion",
        "CustNo=? AND PromType=? AND PromNo=?",
        new String[]{String.valueOf(iCustNo), String.valueOf(iPromType), String.valueOf(iPromNo)});

  }
  /**
   * Insert when iStatus is "true", otherwise update the row matched by CustNo, PromType and
   * PromNo.
   */
  public static boolean CustPromotionSync(String iStatus, String iCustNo,String iPromType,String iPromNo,String iCreatedDate,String iPriority,String iLast_modified) {

    Boolean isSuccessful = false;
    try {
      ContentValues initialValues = new ContentValues();

      initialValues.put("CustNo", iCustNo);
      initialValues.put("PromType", iPromType);
      initialValues.put("PromNo", iPromNo);
      initialValues.put("CreatedDate", iCreatedDate);
      initialValues.put("Priority", iPriority);
      initialValues.put("last_modified", iLast_modified);

      if (iStatus.equals("true")) {
        db.insert("CustPromotion", null, initialValues);
        isSuccessful = true;
      } else {
        isSuccessful =
            db.update("CustPromotion", initialValues, "CustNo=? AND PromType=? AND PromNo=?",
                new String[]{iCustNo, iPromType, iPromNo}) > 0;
      }
    } catch (SQLException sqlerror) {
      Log.v("SQLiteDB", "CustPromotionSync : " + sqlerror.getMessage());
      isSuccessful = false;
    } catch (Exception e) {
      Log.e("ERROR", "ERROR IN CODE(CustPromotionSync)(DBAdapter): " + e.toString());
      isSuccessful = false;
    }
    return isSuccessful;
  }
  /**
   * Always returns true once delete returns, even if nothing matched. A SQLException reaches the
   * caller.
   */
  public static boolean CustPromotionSync_del(String iCustNo,String iPromType,String iPromNo) {
    return db.delete("CustPromotion", "CustNo = ? AND PromType = ? AND PromNo = ?", new String[]{iCustNo, iPromType, iPromNo}) >= 0;
  }
  /**
   * Row count on CountNo, ItemCode and UnitCode.
   */
  public static long CustStockDetailRecord(String iCountNo,String iItemCode,String iUnitCode) {
    return DatabaseUtils.queryNumEntries(db, "CustStockDetail",
        "CountNo=? AND ItemCode=? AND UnitCode=?",
        new String[]{String.valueOf(iCountNo), String.valueOf(iItemCode), String.valueOf(iUnitCode)});

  }

  /**
   * Insert when iStatus is "true", otherwise update the row matched by CountNo, ItemCode and
   * UnitCode.
   */
  public static boolean CustStockDetailSync(String iStatus, String iCountNo,String iItemCode,String iUnitCode,String iQty,String iRetailPrice,String iExpireDate,String iNumFacing,String iLastFlag,String iPromType,String iPromNo,String iPromCorrect,String iLast_modified) {

    Boolean isSuccessful = false;
    try {
      ContentValues initialValues = new ContentValues();

      initialValues.put("CountNo", iCountNo);
      initialValues.put("ItemCode", iItemCode);
      initialValues.put("UnitCode", iUnitCode);
      initialValues.put("Qty", iQty);
      initialValues.put("RetailPrice", iRetailPrice);
      initialValues.put("ExpireDate", iExpireDate);
      initialValues.put("NumFacing", iNumFacing);
      initialValues.put("LastFlag", iLastFlag);
      initialValues.put("PromType", iPromType);
      initialValues.put("PromNo", iPromNo);
      // ContentValues keeps only the last value put for a key, so PromNo ends up holding
      // iPromCorrect.
      initialValues.put("PromNo", iPromCorrect);
      initialValues.put("last_modified", iLast_modified);

      if (iStatus.equals("true")) {
        db.insert("CustStockDetail", null, initialValues);
        isSuccessful = true;
      } else {
        isSuccessful =
            db.update("CustStockDetail", initialValues, "CountNo=? AND ItemCode=? AND UnitCode=?",
                new String[]{iCountNo, iItemCode, iUnitCode}) > 0;
      }
    } catch (SQLException sqlerror) {
      Log.v("SQLiteDB", "CustStockDetailSync : " + sqlerror.getMessage());
      isSuccessful = false;
    } catch (Exception e) {
      Log.e("ERROR", "ERROR IN CODE(CustStockDetailSync)(DBAdapter): " + e.toString());
      isSuccessful = false;
    }
    return isSuccessful;
  }
  /**
   * Row count for one count header, keyed on CountNo alone.
   */
  public static long CustStockHeaderRecord(String iCountNo) {

    return DatabaseUtils.queryNumEntries(db, "CustStockHeader",
        "CountNo=?", new String[]{String.valueOf(iCountNo)});
  }
  /**
   * Insert when iStatus is "true", otherwise update the row matched by CountNo. The argument order
   * differs from the column order in the table, so callers must follow this signature.
   */
  public static boolean CustStockHeaderSync(String iStatus, String iCountNo,String iSalesNo,String iCustNo,String iCountDate,String iCountTime,String iCountStatus,String iExport,String iLast_modified,String iLocCode,String iLatitude,String iLongitude,String iSatelliteTime) {

    Boolean isSuccessful = false;
    try {
      ContentValues initialValues = new ContentValues();

      initialValues.put("CountNo", iCountNo);
      initialValues.put("SalesNo", iSalesNo);
      initialValues.put("CustNo", iCustNo);
      initialValues.put("CountDate", iCountDate);
      initialValues.put("CountTime", iCountTime);
      initialValues.put("CountStatus", iCountStatus);
      initialValues.put("Export", iExport);
      initialValues.put("last_modified", iLast_modified);
      initialValues.put("LocCode", iLocCode);
      initialValues.put("Latitude", iLatitude);
      initialValues.put("Longitude", iLongitude);
      initialValues.put("SatelliteTime", iSatelliteTime);

      if (iStatus.equals("true")) {
        db.insert("CustStockHeader", null, initialValues);
        isSuccessful = true;
      } else {
        isSuccessful =
            db.update("CustStockHeader", initialValues, "CountNo=?", new String[]{iCountNo}) > 0;
      }
    } catch (SQLException sqlerror) {
      Log.v("SQLiteDB", "CustStockHeaderSync : " + sqlerror.getMessage());
      isSuccessful = false;
    } catch (Exception e) {
      Log.e("ERROR", "ERROR IN CODE(CustStockHeaderSync)(DBAdapter): " + e.toString());
      isSuccessful = false;
    }
    return isSuccessful;
  }
  /**
   * Row count on StockDate, VanNo and ItemCode.
   */
  public static long DailyStockRecord(String iStockDate,String iVanNo,String iItemCode) {
    return DatabaseUtils.queryNumEntries(db, "DailyStock",
        "StockDate=? AND VanNo=? AND ItemCode=?",
        new String[]{String.valueOf(iStockDate), String.valueOf(iVanNo), String.valueOf(iItemCode)});

  }

  /**
   * Insert when iStatus is "true", otherwise update the row matched by StockDate, VanNo and
   * ItemCode.
   */
  public static boolean DailyStockSync(String iStatus, String iStockDate,String iVanNo,String iItemCode,String iBFQty,String iInQty,String iOutQty,String iBalQty,String iLast_modified) {

    Boolean isSuccessful = false;
    try {
      ContentValues initialValues = new ContentValues();

      initialValues.put("StockDate", iStockDate);
      initialValues.put("VanNo", iVanNo);
      initialValues.put("ItemCode", iItemCode);
      initialValues.put("BFQty", iBFQty);
      initialValues.put("InQty", iInQty);
      initialValues.put("OutQty", iOutQty);
      initialValues.put("BalQty", iBalQty);
      initialValues.put("last_modified", iLast_modified);

      if (iStatus.equals("true")) {
        db.insert("DailyStock", null, initialValues);
        isSuccessful = true;
      } else {
        isSuccessful =
            db.update("DailyStock", initialValues, "StockDate=? AND VanNo=? AND ItemCode=?",
                new String[]{iStockDate, iVanNo, iItemCode}) > 0;
      }
    } catch (SQLException sqlerror) {
      Log.v("SQLiteDB", "DailyStockSync : " + sqlerror.getMessage());
      isSuccessful = false;
    }
    return isSuccessful;
  }
  /**
   * Row count on DiscSeq, Promotion and Step.
   */
  public static long DiscSeqDetailRecord(String iDiscSeq,String iPromotion,String iStep) {
    return DatabaseUtils.queryNumEntries(db, "DiscSeqDetail",
        "DiscSeq=? AND Promotion=? AND Step=?",
        new String[]{String.valueOf(iDiscSeq), String.valueOf(iPromotion), String.valueOf(iStep)});

  }

  /**
   * Insert when iStatus is "true", otherwise update the row matched by DiscSeq, Promotion and
   * Step.
   */
  public static boolean DiscSeqDetailSync(String iStatus, String iDiscSeq,String iPromotion,String iStep,String iBreakAmt,String iBreakQty,String iDiscAmt,String iDiscPer,String iFreeQty,String iFreeItemCode,String iFreeUnitCode,String iFreeUnitFactor,String iLast_modified) {

    Boolean isSuccessful = false;
    try {
      ContentValues initialValues = new ContentValues();

      initialValues.put("DiscSeq", iDiscSeq);
      initialValues.put("Promotion", iPromotion);
      initialValues.put("Step", iStep);
      initialValues.put("BreakAmt", iBreakAmt);
      initialValues.put("BreakQty", iBreakQty);
      initialValues.put("DiscAmt", iDiscAmt);
      initialValues.put("DiscPer", iDiscPer);
      initialValues.put("FreeQty", iFreeQty);
      initialValues.put("FreeItemCode", iFreeItemCode);
      initialValues.put("FreeUnitCode", iFreeUnitCode);
      initialValues.put("FreeUnitFactor", iFreeUnitFactor);
      initialValues.put("last_modified", iLast_modified);

      if (iStatus.equals("true")) {
        db.insert("DiscSeqDetail", null, initialValues);
        isSuccessful = true;
      } else {
        isSuccessful =
            db.update("DiscSeqDetail", initialValues, "DiscSeq=? AND Promotion=? AND Step=?",
                new String[]{iDiscSeq, iPromotion, iStep}) > 0;
      }
    } catch (SQLException sqlerror) {
      Log.v("SQLiteDB", "DiscSeqDetailSync : " + sqlerror.getMessage());
      isSuccessful = false;
    }
    return isSuccessful;
  }
  /**
   * Row count for one discount sequence header, keyed on DiscSeq.
   */
  public static long DiscSeqHeaderRecord(String iDiscSeq) {
    return DatabaseUtils.queryNumEntries(db, "DiscSeqHeader", "DiscSeq=?", new String[]{String.valueOf(iDiscSeq)});

  }
  /**
   * Insert when iStatus is "true", otherwise update the row matched by DiscSeq.
   */
  public static boolean DiscSeqHeaderSync(String iStatus, String iDiscSeq,String iDiscType,String iBreakBy,String iDiscFor,String iFreeItemCode,String iIsPromotion,String iPromoStartDate,String iPromoEndDate,String iApproved,String iLast_modified) {

    Boolean isSuccessful = false;
    try {
      ContentValues initialValues = new ContentValues();

      initialValues.put("DiscSeq", iDiscSeq);
      initialValues.put("DiscType", iDiscType);
      initialValues.put("BreakBy", iBreakBy);
      initialValues.put("DiscFor", iDiscFor);
      initialValues.put("FreeItemCode", iFreeItemCode);
      initialValues.put("IsPromotion", iIsPromotion);
      initialValues.put("PromoStartDate", iPromoStartDate);
      initialValues.put("PromoEndDate", iPromoEndDate);
      initialValues.put("Approved", iApproved);
      initialValues.put("last_modified", iLast_modified);


      if (iStatus.equals("true")) {
        db.insert("DiscSeqHeader", null, initialValues);
        isSuccessful = true;
      } else {
        isSuccessful =
            db.update("DiscSeqHeader", initialValues, "DiscSeq=?", new String[]{iDiscSeq}) > 0;
      }
    } catch (SQLException sqlerror) {
      Log.v("SQLiteDB", "DiscSeqHeaderSync : " + sqlerror.getMessage());
      isSuccessful = false;
    }
    return isSuccessful;
  }
}
