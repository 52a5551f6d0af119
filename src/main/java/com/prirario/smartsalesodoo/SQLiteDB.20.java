package com.prirario.smartsalesodoo;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Holds static insert/update helpers for the sync tables. Every method works on the one shared
 * static handle below.
 */
public class SQLiteDB extends SQLiteOpenHelper {

    /**
     * This is the handle every method uses. If it is null, each Sync method's generic catch turns
     * the null-pointer error into false. The Record methods and CustomerSync_del have no catch, so
     * they throw instead.
     */
    private static SQLiteDatabase db;


    /**
     * Writes one Company row. iStatus "true" means insert. Any other value, including "TRUE" or
     * "", means update by CompanyID. A null iStatus throws inside the try, so the method returns
     * false.
     */
    public static boolean CompanySync(String iStatus, String iCompanyID, String iCompanyName,
                                      String iAddr1, String iTel, String iFax,String iWebsite, String iTaxID,
                                      String iBranchCode, String iBranchName,String iLast_modified) {

        Boolean ret = false;

        try {

            ContentValues initialValues = new ContentValues();

            initialValues.put("CompanyID", iCompanyID);
            initialValues.put("CompanyName", iCompanyName);
            initialValues.put("Addr1",  iAddr1);
            initialValues.put("Tel", iTel);
            initialValues.put("Fax",  iFax);
            initialValues.put("Website",  iWebsite);
            initialValues.put("TaxID",  iTaxID);
            initialValues.put("BranchCode",  iBranchCode);
            initialValues.put("BranchName",  iBranchName);
            initialValues.put("last_modified",  iLast_modified);

            // The check is case-sensitive, exact and literal. No other value leads to the insert
            // branch.
            if (iStatus.equals("true")) {

                // Returns true once insert is called, whatever the insert reports.
                db.insert("Company", null, initialValues);

                ret = true;

            } else {

                // Does not fall back to insert. If no row has this CompanyID, zero rows change and
                // the result is false.
                int result = db.update("Company", initialValues, "CompanyID = ?",
                        new String[]{String.valueOf(iCompanyID)});

                ret = (result>0);

            }

        } catch(SQLException sqlerror) {

            // Keeps the message behind a boolean false. The caller cannot tell a constraint
            // failure from a missing row.
            Log.v("CompanySync(DBAdapter)", sqlerror.getMessage());
            ret = false;

        } catch(Exception e) {

            Log.e("ERROR", "ERROR IN CODE(CompanySync)(DBAdapter): "+e.toString());
            ret=false;

        }

        return ret;

    }

    /**
     * Counts CountStkDetail rows for this CountNo and ItemCode pair. Returns 0 when none match.
     * Both keys are bound as arguments, so quotes in them need no escaping.
     */
    public static long CountStkDetailRecord(String iCountNo, String iItemCode) {

        String sqlcmd = "CountNo=? AND ItemCode=?";

        return DatabaseUtils.queryNumEntries(db, "CountStkDetail", sqlcmd,
                new String[]{String.valueOf(iCountNo), String.valueOf(iItemCode)});

    }

    /**
     * Writes one stock-count detail line, keyed by CountNo and ItemCode. All amounts and
     * quantities arrive as strings and are stored as given. Insert or update follows the same
     * iStatus rule as CompanySync.
     */
    public static boolean CountStkDetailSync(String iStatus, String iCountNo, String iItemCode,
                                             String iCost, String iPrice, String iPackSize,
                                             String iOnhandQty, String iOnhandAmt, String iCountQty,
                                             String iCountAmt, String iDiffQty, String iDiffAmt,
                                             String iLast_modified) {

        Boolean ret = false;

        try {

            ContentValues initialValues = new ContentValues();

            initialValues.put("CountNo", iCountNo);
            initialValues.put("ItemCode", iItemCode);
            initialValues.put("Cost",  iCost);
            initialValues.put("Price", iPrice);
            initialValues.put("PackSize",  iPackSize);
            initialValues.put("OnhandQty",  iOnhandQty);
            initialValues.put("OnhandAmt",  iOnhandAmt);
            initialValues.put("CountQty",  iCountQty);
            initialValues.put("CountAmt",  iCountAmt);
            initialValues.put("DiffQty",  iDiffQty);
            initialValues.put("DiffAmt",  iDiffAmt);
            initialValues.put("last_modified",  iLast_modified);

            if (iStatus.equals("true")) {

                db.insert("CountStkDetail", null, initialValues);

                ret = true;

            } else {

                // The WHERE clause uses both key columns. Updating by CountNo alone would
                // overwrite every item line of the count.
                int result = db.update("CountStkDetail", initialValues, "CountNo = ? AND ItemCode=?",
                        new String[]{String.valueOf(iCountNo), String.valueOf(iItemCode)});

                ret = (result>0);

            }

        } catch(SQLException sqlerror) {

            Log.v("SQLiteDB", "CountStkDetailSync : "+sqlerror.getMessage());
            ret = false;

        } catch(Exception e) {

            Log.e("ERROR", "ERROR IN CODE(CountStkDetailSync)(DBAdapter): "+e.toString());
            ret=false;

        }

        return ret;

    }

    /**
     * Counts CountStkHeader rows for one CountNo. Returns 0 when none match.
     */
    public static long CountStkHeaderRecord(String iCountNo) {

        String sqlcmd = "CountNo=?";

        return DatabaseUtils.queryNumEntries(db, "CountStkHeader", sqlcmd,
                new String[]{String.valueOf(iCountNo)});

    }

    /**
     * Writes one stock-count header, keyed by CountNo alone. Insert or update follows the same
     * iStatus rule as CompanySync.
     */
    public static boolean CountStkHeaderSync(String iStatus, String iCountNo, String iCountDate,
                                             String iVanNo, String iSalesNo,String iTotalOnhandAmt,String iTotalCountAmt,String iTotalDiffAmt,
                                             String iCountStatus, String iExport,
                                             String iCompanyID, String iBranchCode,
                                             String iLast_modified) {

        Boolean ret = false;

        try {

            ContentValues initialValues = new ContentValues();

            initialValues.put("CountNo", iCountNo);
            initialValues.put("CountDate", iCountDate);
            initialValues.put("VanNo",  iVanNo);
            initialValues.put("Price", iSalesNo);
            initialValues.put("TotalOnhandAmt",  iTotalOnhandAmt);
            initialValues.put("TotalCountAmt",  iTotalCountAmt);
            initialValues.put("TotalDiffAmt",  iTotalDiffAmt);
            initialValues.put("CountStatus",  iCountStatus);
            initialValues.put("Export",  iExport);
            initialValues.put("CompanyID", iCompanyID);
            initialValues.put("BranchCode",  iBranchCode);
            initialValues.put("last_modified",  iLast_modified);

            if (iStatus.equals("true")) {

                db.insert("CountStkHeader", null, initialValues);

                ret = true;

            } else {

                int result = db.update("CountStkHeader", initialValues, "CountNo = ?",
                        new String[]{String.valueOf(iCountNo)});

                ret = (result>0);

            }

        } catch(SQLException sqlerror) {

            Log.v("SQLiteDB", "CountStkHeaderSync : "+sqlerror.getMessage());
            ret = false;

        } catch(Exception e) {

            Log.e("ERROR", "ERROR IN CODE(CountStkHeaderSync)(DBAdapter): "+e.toString());
            ret=false;

        }

        return ret;

    }


    /**
     * Counts Coupon rows for the CompanyID and CouponCode pair. The same coupon code may therefore
     * exist under several companies.
     */
    public static long CouponRecord(String iCompanyID, String iCouponCode) {

        String sqlcmd = "CompanyID=? AND CouponCode=?";

        return DatabaseUtils.queryNumEntries(db, "Coupon", sqlcmd,
                new String[]{String.valueOf(iCompanyID), String.valueOf(iCouponCode)});

    }

    /**
     * Writes one Coupon row keyed by CompanyID and CouponCode. Value and the dates are stored as
     * the strings passed in.
     */
    public static boolean CouponSync(String iStatus, String iCompanyID, String iCouponCode, String iCouponDesc,
                                     String iValue, String iStartDate, String iEndDate, String iLast_modified) {

        Boolean ret = false;

        try {
            ContentValues initialValues = new ContentValues();

            initialValues.put("CompanyID", iCompanyID);
            initialValues.put("CouponCode", iCouponCode);
            initialValues.put("CouponDesc",  iCouponDesc);
            initialValues.put("Value", iValue);
            initialValues.put("StartDate",  iStartDate);
            initialValues.put("EndDate",  iEndDate);
            initialValues.put("last_modified",  iLast_modified);

            if (iStatus.equals("true")) {

                db.insert("Coupon", null, initialValues);

                ret=true;

            } else {

                // Both key columns must match. A coupon under another company with the same code
                // stays untouched.
                int result = db.update("Coupon", initialValues, "CompanyID = ? AND CouponCode=?",
                        new String[]{String.valueOf(iCompanyID), String.valueOf(iCouponCode)});

                ret=(result>0);

            }

        } catch(SQLException sqlerror) {

            Log.v("CouponSync(DBAdapter)", sqlerror.getMessage());
            ret = false;

        } catch(Exception e) {

            Log.e("ERROR", "ERROR IN CODE(CouponSync)(DBAdapter): "+e.toString());
            ret=false;

        }

        return ret;
    }


    /**
     * Counts Customer rows with this CustNo. Returns 0 when none match.
     */
    public static long CustomerRecord(String iCustNo) {

        String sqlcmd = "CustNo=?";

        return DatabaseUtils.queryNumEntries(db, "Customer", sqlcmd,
                new String[]{String.valueOf(iCustNo)});

    }

    /**
     * Writes one Customer row keyed by CustNo. iStatus picks insert or update. iStatus2 is the
     * value stored in the Status column.
     */
    public static boolean CustomerSync(String iStatus, String iCustNo, String iCustName,
                                       String iGroupCode, String iShopTypeCode, String iContact1, String iContact2,
                                       String iAddr1, String iAddr2, String iPostcode, String iTumbol, String iAmphurCode,
                                       String iProvCode, String iPhone, String iStatus2, String iPayType,
                                       String iTerm, String iLimit, String iBalance, String iAvgSale,
                                       String iAvgItem, String iOneTime,String iEmail, String iLatitude,
                                       String iLongtitude, String iOnhandPoint, String iTotalSalesAmt,
                                       String iBusinessType, String iValue1, String iValue2, String iValue3,
                                       String iAreaCode, String iRegionCode, String iLast_modified,
                                       String iTaxID, String iTaxBranchID) {

        Boolean ret = false;

        try {

            ContentValues initialValues = new ContentValues();

            initialValues.put("CustNo", iCustNo);
            initialValues.put("CustName", iCustName);
            initialValues.put("GroupCode",  iGroupCode);
            initialValues.put("ShopTypeCode", iShopTypeCode);
            initialValues.put("Contact1", iContact1);
            initialValues.put("Contact2", iContact2);
            initialValues.put("Addr1", iAddr1);
            initialValues.put("Addr2", iAddr2);
            initialValues.put("Postcode", iPostcode);
            initialValues.put("Tumbol", iTumbol);
            initialValues.put("AmphurCode", iAmphurCode);
            initialValues.put("ProvCode", iProvCode);
            initialValues.put("Phone", iPhone);
            // This value comes from iStatus2. iStatus only selects the branch and is not stored.
            initialValues.put("Status", iStatus2);
            initialValues.put("PayType", iPayType);
            initialValues.put("Term", iTerm);
            // The column is CLimit, not Limit. Keep this name in step with the table when
            // renaming.
            initialValues.put("CLimit", iLimit);
            initialValues.put("Balance", iBalance);
            initialValues.put("AvgSale", iAvgSale);
            initialValues.put("AvgItem", iAvgItem);
            initialValues.put("OneTime", iOneTime);
            initialValues.put("Email", iEmail);
            initialValues.put("Latitude", iLatitude);
            initialValues.put("Longtitude", iLongtitude);
            initialValues.put("OnhandPoint", iOnhandPoint);
            initialValues.put("TotalSalesAmt", iTotalSalesAmt);
            initialValues.put("BusinessType", iBusinessType);
            initialValues.put("Value1", iValue1);
            initialValues.put("Value2", iValue2);
            initialValues.put("Value3", iValue3);
            initialValues.put("AreaCode", iAreaCode);
            initialValues.put("RegionCode", iRegionCode);
            initialValues.put("last_modified", iLast_modified);
            initialValues.put("TaxID", iTaxID);
            initialValues.put("TaxBranchID", iTaxBranchID);

            if (iStatus.equals("true")) {

                db.insert("Customer", null, initialValues);

                ret = true;

            } else {

                // Every column listed above is rewritten. A null argument stores NULL over the
                // existing value rather than leaving it as is.
                int result = db.update("Customer", initialValues, "CustNo = ?",
                        new String[]{String.valueOf(iCustNo)});

                ret = (result>0);

            }

        } catch(SQLException sqlerror) {

            Log.v("CustomerSync(DBAdapter)", sqlerror.getMessage());
            ret = false;

        } catch(Exception e) {

            Log.e("ERROR", "ERROR IN CODE(CustomerSync)(DBAdapter): "+e.toString());
            ret=false;

        }

        return ret;

    }

    /**
     * Deletes all Customer rows with this CustNo. It has no try, so a SQLException reaches the
     * caller.
     */
    public static boolean CustomerSync_del(String iCustNo) {

        int result = db.delete("Customer", "CustNo = ?", new String[]{String.valueOf(iCustNo)});

        return (result>=0);

    }

    /**
     * Counts CustomerAddress rows for this CustNo and BranchNo pair. One customer can have several
     * branch addresses.
     */
    public static long CustomerAddressRecord(String iCustNo, String iBranchNo) {

        String sqlcmd = "CustNo=? AND BranchNo=?";

        return DatabaseUtils.queryNumEntries(db, "CustomerAddress", sqlcmd,
                new String[]{String.valueOf(iCustNo), String.valueOf(iBranchNo)});

    }

    /**
     * Writes one customer branch address keyed by CustNo and BranchNo. Insert or update follows
     * the same iStatus rule as CompanySync.
     */
    public static boolean CustomerAddressSync(String iStatus, String iCustNo, String iBranchNo, String iBranchName,
                                              String iAddr1, String iAddr2, String iTumbol, String iAmphurCode,
                                              String iProvCode, String iPostcode, String iPhone, String iLast_modified) {

        Boolean ret = false;

        try {
            ContentValues initialValues = new ContentValues();

            initialValues.put("CustNo", iCustNo);
            initialValues.put("BranchNo", iBranchNo);
            initialValues.put("BranchName", iBranchName);
            initialValues.put("Addr1", iAddr1);
            initialValues.put("Addr2",  iAddr2);
            initialValues.put("Tumbol",  iTumbol);
            initialValues.put("AmphurCode",  iAmphurCode);
            initialValues.put("ProvCode",  iProvCode);
            initialValues.put("Postcode",  iPostcode);
            initialValues.put("Phone",  iPhone);
            initialValues.put("last_modified",  iLast_modified);

            if (iStatus.equals("true")) {

                db.insert("CustomerAddress", null, initialValues);

                ret = true;

            } else {

                int result = db.update("CustomerAddress", initialValues, "CustNo = ? AND BranchNo=?",
                        new String[]{String.valueOf(iCustNo), String.valueOf(iBranchNo)});

                ret=(result>0);

            }

        } catch(SQLException sqlerror) {

            Log.v("SQLiteDB", "CustomerAddressSync : "+sqlerror.getMessage());
            ret = false;

        } catch(Exception e) {

            Log.e("ERROR", "ERROR IN CODE(CustomerAddressSync)(DBAdapter): "+e.toString());
            ret=false;

        }

        return ret;

    }

    /**
     * Counts CustomerAttribute rows for this CustNo and TableCode. Each TableCode is expected to
     * hold one DataCode per customer.
     */
    public static long CustomerAttributeRecord(String iCustNo, String iTableCode) {

        String sqlcmd = "CustNo=? AND TableCode=?";

        return DatabaseUtils.queryNumEntries(db, "CustomerAttribute", sqlcmd,
                new String[]{String.valueOf(iCustNo), String.valueOf(iTableCode)});

    }

    /**
     * Writes one attribute value. An update replaces the DataCode for the CustNo and TableCode
     * pair.
     */
    public static boolean CustomerAttributeSync(String iStatus, String iCustNo, String iTableCode, String iDataCode, String iLast_modified) {

        Boolean ret = false;

        try {
            ContentValues initialValues = new ContentValues();

            initialValues.put("CustNo", iCustNo);
            initialValues.put("TableCode", iTableCode);
            initialValues.put("DataCode", iDataCode);
            initialValues.put("last_modified",  iLast_modified);

            if (iStatus.equals("true")) {

                db.insert("CustomerAttribute", null, initialValues);

                ret=true;

            } else {

                int result = db.update("CustomerAttribute", initialValues, "CustNo = ? AND TableCode=?",
                        new String[]{String.valueOf(iCustNo), String.valueOf(iTableCode)});

                ret=(result>0);

            }

        } catch(SQLException sqlerror) {

            Log.v("SQLiteDB", "CustomerAttributeSync : "+sqlerror.getMessage());
            ret = false;

        } catch(Exception e) {

            Log.e("ERROR", "ERROR IN CODE(CustomerAttributeSync)(DBAdapter): "+e.toString());
            ret=false;

        }

        return ret;

    }

    /**
     * Counts CustomerIssue rows matching all four key parts. IssueTime is not part of the key.
     */
    public static long CustomerIssueRecord(String iCustNo, String iIssueDate,
                                           String iIssueSeq, String iIssueType) {

        // The placeholder order is CustNo, IssueDate, IssueSeq, IssueType. The argument array
        // below must follow the same order.
        String sqlcmd = "CustNo=?" +
                " AND IssueDate=?" +
                " AND IssueSeq=?" +
                " AND IssueType=?";

        return DatabaseUtils.queryNumEntries(db, "CustomerIssue", sqlcmd,
                new String[]{String.valueOf(iCustNo), String.valueOf(iIssueDate),
                        String.valueOf(iIssueSeq), String.valueOf(iIssueType)});

    }

    /**
     * Writes one customer issue keyed by CustNo, IssueDate, IssueSeq and IssueType. The parameter
     * order differs from the key order, since IssueType comes before IssueSeq here.
     */
    public static boolean CustomerIssueSync(String iStatus, String iCustNo, String iIssueDate,
                                            String iIssueTime, String iIssueType, String iIssueSeq,
                                            String iIssueDesc, String iSolveStatus,
                                            String iLast_modified) {

        Boolean ret = false;

        try {

            ContentValues initialValues = new ContentValues();

            initialValues.put("CustNo", iCustNo);
            initialValues.put("IssueDate", iIssueDate);
            initialValues.put("IssueTime", iIssueTime);
            initialValues.put("IssueType", iIssueType);
            initialValues.put("IssueSeq", iIssueSeq);
            initialValues.put("IssueDesc", iIssueDesc);
            initialValues.put("IssueTime", iSolveStatus);
            initialValues.put("last_modified", iLast_modified);

            if (iStatus.equals("true")) {

                db.insert("CustomerIssue", null, initialValues);

                ret=true;

            } else {

                // The WHERE order is CustNo, IssueDate, IssueSeq, IssueType. The argument array
                // must follow the same order, not the order of the method parameters.
                int result = db.update("CustomerIssue", initialValues, "CustNo = ?" +
                        " AND IssueDate=?" +
                        " AND IssueSeq=?" +
                        " AND IssueType=?",
                        new String[]{String.valueOf(iCustNo), String.valueOf(iIssueDate),
                                String.valueOf(iIssueSeq), String.valueOf(iIssueType)});

                ret=(result>0);

            }

        } catch(SQLException sqlerror) {

            Log.v("SQLiteDB", "CustomerIssueSync : "+sqlerror.getMessage());
            ret = false;

        } catch (Exception e) {

            Log.e("ERROR", "ERROR IN CODE(CustomerIssueSync)(DBAdapter): "+e.toString());
            ret=false;

        }

        return ret;

    }

    /**
     * Counts CustomerPhoto rows matching all five key parts. Seq tells apart photos taken by the
     * same salesperson at the same date and time.
     */
    public static long CustomerPhotoRecord(String iCustNo,
                                           String iSalesNo,String iPhotoDate,
                                           String iPhotoTime, String iSeq) {

        String sqlcmd = "CustNo=? AND "+
                "SalesNo=? AND "+
                "PhotoDate=? AND "+
                "PhotoTime=? AND "+
                "Seq=?";

        return DatabaseUtils.queryNumEntries(db, "CustomerPhoto", sqlcmd,
                new String[]{String.valueOf(iCustNo), String.valueOf(iSalesNo), String.valueOf(iPhotoDate),
                        String.valueOf(iPhotoTime), String.valueOf(iSeq)});

    }

    /**
     * Writes one CustomerPhoto row keyed by CustNo, SalesNo, PhotoDate, PhotoTime and Seq.
     * PhotoImage is stored as the string passed in, so the whole image text travels in one
     * ContentValues.
     */
    public static boolean CustomerPhotoSync(String iStatus, String iCustNo,
                                            String iSalesNo,String iPhotoDate,
                                            String iPhotoTime, String iSeq, String iPhotoName,
                                            String iPhotoComment, String iPhotoImage,
                                            String iPhotoExport,String iLast_modified) {

        Boolean ret = false;

        try {

            ContentValues initialValues = new ContentValues();

            initialValues.put("CustNo", iCustNo);
            initialValues.put("SalesNo", iSalesNo);
            initialValues.put("PhotoDate", iPhotoDate);
            initialValues.put("PhotoTime", iPhotoTime);
            initialValues.put("Seq", iSeq);
            initialValues.put("PhotoName", iPhotoName);
            initialValues.put("PhotoComment", iPhotoComment);
            initialValues.put("PhotoImage", iPhotoImage);
            initialValues.put("PhotoExport", iPhotoExport);
            initialValues.put("last_modified", iLast_modified);

            if (iStatus.equals("true")) {

                db.insert("CustomerPhoto", null, initialValues);

                ret=true;

            } else {

                // All five key parts must match. Changing any one of them on update means no row
                // is found, and the method returns false.
                int result = db.update("CustomerPhoto", initialValues, "CustNo = ?" +
                        " AND SalesNo=?" +
                        " AND PhotoDate=?" +
                        " AND PhotoTime=?" +
                        " AND Seq=?",
                        new String[]{String.valueOf(iCustNo), String.valueOf(iSalesNo), String.valueOf(iPhotoDate),
                                String.valueOf(iPhotoTime), String.valueOf(iSeq)});

                ret=(result>0);

            }

        } catch(SQLException sqlerror) {

            Log.v("SQLiteDB", "CustomerPhotoSync : "+sqlerror.getMessage());
            ret = false;

        } catch(Exception e) {

            Log.e("ERROR", "ERROR IN CODE(CustomerPhotoSync)(DBAdapter): "+e.toString());
            ret=false;

        }

        return ret;

    }

    /**
     * Counts CustomerPromotion rows for one CustNo. Several rows per customer are counted, not
     * deduplicated.
     */
    public static long CustomerPromotionRecord(String iCustNo) {

        String sqlcmd = "CustNo=?";

        return DatabaseUtils.queryNumEntries(db, "CustomerPromotion", sqlcmd,
                new String[]{String.valueOf(iCustNo)});

    }

}
