package com.prirario.smartsalesodoo;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * All methods are static and run against the one shared db field. The field must hold an open
 * database before any call, or each call throws a NullPointerException.
 */
public class SQLiteDB extends SQLiteOpenHelper {

    private static SQLiteDatabase db;

    public static Cursor SelectPromotionStep(Integer Qty, Double Amount) {
        String Fav ;
        // factor is the integer part of 1 / unitfactor. When no unitofitem row matches, unitfactor
        // and factor both fall back to 1. With a stored unitfactor of 0.25, factor is 4. SQLite
        // lets the WHERE clause use the result alias factor.
        Fav = " SELECT ps.*, ifnull(ui.unitfactor,1) as unitfactor,cast((1 / ifnull(ui.unitfactor, 1)) as integer) as factor FROM PromStep ps left join unitofitem ui on ps.breakunitcode=ui.unitcode and ps.promcode=ui.itemcode WHERE ps.PromType = ? AND ps.PromNo = ?"
                + " AND ps.PromCode = ?";
        // The promotion's key and break mode come from the static Promotion.PromotionItem, not
        // from the parameters. It must be filled in before this is called.
        if ("Q".equals(Promotion.PromotionItem.BreakBy)) {
            // The step's break quantity is scaled by factor before it is compared with Qty. For
            // example, BreakQty 2 with factor 4 needs Qty of at least 8. Qty is concatenated as
            // text, so a null Qty becomes the word null in the SQL.
            Fav += " AND (ps.BreakQty * factor) <= " + Qty;
        } else if ("A".equals(Promotion.PromotionItem.BreakBy)) {
            Fav += " AND ps.BreakAmt <= " + Amount;
        }
        // Sorting by Step descending puts the highest step that qualifies first, so a caller that
        // reads only the first row gets the largest step reached.
        Fav += " ORDER BY ps.Step DESC";
        Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(Promotion.PromotionItem.PromType), String.valueOf(Promotion.PromotionItem.PromNo), String.valueOf(Promotion.PromotionItem.PromCode)});
        return c;
    }

    /**
     * Like every delete here, this returns true only when at least one row was removed. No
     * matching row gives false, not an error.
     */
    public static boolean DeleteDetailFreeByPromotion(String iOrderNo) {
        // Only free lines added by a promotion are removed; free lines whose FreeByPromType is
        // empty are kept. A NULL FreeByPromType also fails the <> '' test, so those lines are kept
        // too.
        return db.delete("OrderDetail", "OrderNo = ? AND IsFree = 1 AND FreeByPromType <> ''", new String[]{iOrderNo}) > 0;
    }

    public static boolean DeleteDetail(String iOrderNo, Integer delSeq, String ItemCode) {
        // Seq is written into the SQL text while OrderNo and ItemCode are bound. A null Seq
        // produces "Seq = null", which matches no row.
        return db.delete("OrderDetail", "OrderNo = ? AND Seq = " + delSeq + " AND ItemCode = ?", new String[]{iOrderNo, ItemCode}) > 0;
    }

    public static boolean DeletePaymentDetail(String PaymentNo) {
        return db.delete("PaymentDetail", "PaymentNo = ?", new String[]{PaymentNo}) > 0;
    }

    public static boolean DeletePaymentDetail(String PaymentNo, String InvNo, String PayType, String CheqNo) {
        return db.delete("PaymentDetail", "PaymentNo = ? AND InvNo = ? AND PaymentType = ? AND CheqNo = ?", new String[]{PaymentNo, InvNo, PayType, CheqNo}) > 0;
    }

    public static boolean DeletePaymentDetailByPayType(String PaymentNo, String PaymentType) {
        return db.delete("PaymentDetail", "PaymentNo = ? and PaymentType = ?", new String[]{PaymentNo, PaymentType}) > 0;
    }

    public static boolean DeletePaymentHeader(String PaymentNo) {
        return db.delete("PaymentHeader", "PaymentNo = ?", new String[]{PaymentNo}) > 0;
    }

    public static boolean DeleteDetail(String iOrderNo) {
        return db.delete("OrderDetail", "OrderNo = ?", new String[]{iOrderNo}) > 0;
    }

    public static boolean DeleteReqDetail(String iReqNo) {
        return db.delete("ReqDetail", "ReqNo = ?", new String[]{iReqNo}) > 0;
    }

    public static boolean DeleteCountStockDetail(String iCountNo) {
        return db.delete("CountStkDetail", "CountNo = ?", new String[]{iCountNo}) > 0;
    }

    public static boolean DeleteCustStockDetail(String iCountNo) {
        return db.delete("CustStockDetail", "CountNo = ?", new String[]{iCountNo}) > 0;
    }

    public static boolean DeleteSurveyTransDetail(String iSurveyNo) {
        return db.delete("SurveyTransDetail", "SurveyNo = ?", new String[]{iSurveyNo}) > 0;
    }

    public static boolean DeleteOutStanding(String iOrderNo) {
        return db.delete("OutStanding", "InvNumber = ?", new String[]{iOrderNo}) > 0;
    }

    public static boolean DeleteOutStanding(String iCustNo, String iOrderNo) {
        // The bound values are listed invoice first, then customer, to match the placeholder order
        // in the clause, even though the parameters come customer first.
        return db.delete("Outstanding", "InvNumber = ? AND CustNo=?", new String[]{iOrderNo, iCustNo}) > 0;
    }

    public static boolean DeleteDetail(String OrderNo, Short Seq, String ItemCode, Boolean IsFree) {
        String WHERE = "OrderNo = ? AND Seq=" + Seq + " AND ItemCode=?";
        // IsFree is unboxed here, so a null argument throws a NullPointerException. It also picks
        // out either the free line or the paid line that share the same Seq and ItemCode.
        if (IsFree) {
            WHERE += " AND IsFree = 1";
        } else {
            WHERE += " AND IsFree = 0";
        }
        // The log shows only the clause text. The bound OrderNo and ItemCode values do not appear
        // in it.
        Log.e("byDD", "DeleteDetail>>" + WHERE);
        return db.delete("OrderDetail", WHERE, new String[]{OrderNo, ItemCode}) > 0;
    }

    /**
     * Unlike the four-argument overload, this does not filter on IsFree, so paid and free lines
     * with this Seq and ItemCode are both removed.
     */
    public static boolean DeleteDetail(String OrderNo, Short Seq, String ItemCode) {
        String WHERE = "OrderNo = ? AND Seq=" + Seq + " AND ItemCode=?";
        Log.e("byDD", "DeleteDetail>>" + WHERE);
        return db.delete("OrderDetail", WHERE, new String[]{OrderNo, ItemCode}) > 0;
    }

    public static boolean DeleteReqDetail(String ReqNo, Short Seq, String ItemCode) {
        String WHERE = "ReqNo = ? AND Seq=" + Seq + " AND ItemCode=?";
        return db.delete("ReqDetail", WHERE, new String[]{ReqNo, ItemCode}) > 0;
    }

    public static boolean DeleteCountStkDetail(String OrderNo, String ItemCode) {
        String WHERE = "CountNo = ? AND ItemCode=?";
        return db.delete("CountStkDetail", WHERE, new String[]{OrderNo, ItemCode}) > 0;
    }

    public static boolean DeleteHeader(String iOrderNo) {
        return db.delete("OrderHeader", "OrderNo = ?", new String[]{iOrderNo}) > 0;
    }

    public static boolean DeleteReqHeader(String iReqNo) {
        return db.delete("ReqHeader", "ReqNo = ?", new String[]{iReqNo}) > 0;
    }

    public static boolean DeleteCountStockHeader(String iCountNo) {
        return db.delete("CountStkHeader", "CountNo = ?", new String[]{iCountNo}) > 0;
    }

    public static boolean DeleteCustStockHeader(String iCountNo) {
        return db.delete("CustStockHeader", "CountNo = ?", new String[]{iCountNo}) > 0;
    }

    public static boolean DeleteSurveyTransHeader(String iSurveyNo) {
        return db.delete("SurveyTransHeader", "SurveyNo = ?", new String[]{iSurveyNo}) > 0;
    }

    public static boolean DeleteOneTime(String iOrderNo) {
        return db.delete("CustOneTime", "DocNo = ?", new String[]{iOrderNo}) > 0;
    }

    public static boolean DeleteRouteSync() {
        // An empty WHERE clause deletes every row in tblRouteSync.
        return db.delete("tblRouteSync", "", null) > 0;
    }

    public static boolean DeleteCaseInsuranceDetail(String CaseNo) {
        return db.delete("CaseInsuranceDetail", "DocNo = ?", new String[]{CaseNo}) > 0;
    }

    public static boolean DeleteCaseInsuranceHeader(String CaseNo) {
        return db.delete("CaseInsuranceHeader", "DocNo = ?", new String[]{CaseNo}) > 0;
    }

    public static boolean DeleteCaseRefundDetail(String CaseNo) {
        return db.delete("CaseRefundDetail", "DocNo = ?", new String[]{CaseNo}) > 0;
    }

    public static boolean DeleteCaseRefundHeader(String CaseNo) {
        return db.delete("CaseRefundHeader", "DocNo = ?", new String[]{CaseNo}) > 0;
    }

    /**
     * Returns 0 when the promotion has no header row or when the query fails, so a missing header
     * cannot be told apart from priority 0.
     */
    public static int GetPriority(Context context, String PromType, String PromNo) {
        // The value is read as a short and widened to int on return.
        short Priority = 0;
        try {
            String query = "SELECT Priority FROM PromHeader WHERE PromType = ? AND PromNo = ?";
            Cursor cursor = db.rawQuery(query, new String[]{PromType, PromNo});
            if (cursor.moveToFirst()) {
                Priority = cursor.getShort(0);
            }
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetPriority)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetPriority)(DBAdapter): " + e.toString());
            Priority = 0;
        }
        return Priority;
    }

    /**
     * RTRIM is applied to the stored column only, so stored trailing spaces are ignored but
     * trailing spaces in the argument still count.
     */
    public static boolean Exist_SystemConf(Context context, String iPropertyName) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "SystemConf", "RTRIM(PropertyName)=?", new String[]{iPropertyName});
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Exist_SystemConf)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Exist_SystemConf)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static boolean CountRecordMSG(Context context) {
        boolean result = false;
        try {
            // queryNumEntries puts the table argument right after FROM, so the WHERE written into
            // it takes effect. No selection argument is passed.
            long count = DatabaseUtils.queryNumEntries(db, "BroadCast WHERE IsRead='0'");
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CountRecordMSG)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CountRecordMSG)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static boolean CountRecordTransHeader(Context context) {
        boolean result = false;
        try {
            // Counts documents with status R whose last_modified text starts with RBS.CurrentDate.
            // For example, a CurrentDate of "2024-01-05" matches "2024-01-05 10:30". The match
            // only works if both share the same date format.
            long count = DatabaseUtils.queryNumEntries(db, "Transac_Header", "DocStatus='R' and last_modified like ?", new String[]{RBS.CurrentDate + "%"});
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CountRecordTransHeader)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CountRecordTransHeader)(DBAdapter): " + e.toString());
        }
        return result;
    }

    /**
     * The count is a long but is returned as a double. It is 0 both when no non-free lines exist
     * and when the query fails.
     */
    public static double CountRecordOrderDetail(Context context, String iOrderNo) {
        long count = 0;
        try {
            count = DatabaseUtils.queryNumEntries(db, "OrderDetail", "RTRIM(OrderNo)=? AND IsFree = 0", new String[]{iOrderNo});
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CountRecordOrderDetail)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CountRecordOrderDetail)(DBAdapter): " + e.toString());
        }
        return count;
    }

    public static double CountRecordCustStockDetail(Context context, String iCountNo) {
        long count = 0;
        try {
            count = DatabaseUtils.queryNumEntries(db, "CustStockDetail", "RTRIM(CountNo)=?", new String[]{iCountNo});
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CountRecordCustStockDetail)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CountRecordCustStockDetail)(DBAdapter): " + e.toString());
        }
        return count;
    }

    public static double CountRecordReturnDetail(Context context, String iOrderNo) {
        long count = 0;
        try {
            count = DatabaseUtils.queryNumEntries(db, "RefundDetail", "RTRIM(RefundNo)=?", new String[]{iOrderNo});
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CountRecordReturnDetail)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CountRecordReturnDetail)(DBAdapter): " + e.toString());
        }
        return count;
    }

    public static double CountRecordReqDetail(Context context, String iOrderNo) {
        long count = 0;
        try {
            count = DatabaseUtils.queryNumEntries(db, "ReqDetail", "RTRIM(ReqNo)=?", new String[]{iOrderNo});
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CountRecordReqDetail)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CountRecordReqDetail)(DBAdapter): " + e.toString());
        }
        return count;
    }

    public static boolean IsAddressBangkok(Context context, String iCustNo) {
        boolean result = false;
        try {
            // The inner join means a customer whose ProvCode has no Province row never counts.
            // Otherwise, province code '10' or either description pattern is enough.
            long count = DatabaseUtils.queryNumEntries(db, "Customer C INNER JOIN Province P ON C.ProvCode = P.ProvCode", "RTRIM(C.CustNo)=?  AND (P.ProvCode ='10' OR P.ProvDesc LIKE '%กรุงเทพ%' OR P.ProvDesc LIKE '%กทม%')", new String[]{iCustNo});
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(IsAddressBangkok)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(IsAddressBangkok)(DBAdapter): " + e.toString());
        }
        return result;
    }

    /**
     * The comparison is on text, not dates. It detects later dates only when OrderDate and
     * iSysDate use a format that sorts in date order, such as year-month-day with zero padding.
     * The other Check*Date methods rely on the same rule.
     */
    public static boolean CheckOrderDate(Context context, String iSysDate) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "OrderHeader", "RTRIM(OrderDate)>?", new String[]{iSysDate});
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckOrderDate)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckOrderDate)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static boolean CheckPaymentDate(Context context, String iSysDate) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "PaymentHeader", "RTRIM(PaymentDate)>?", new String[]{iSysDate});
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckPaymentDate)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckPaymentDate)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static boolean CheckCountDate(Context context, String iSysDate) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "CountStock", "RTRIM(CountDate)>?", new String[]{iSysDate});
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckCountDate)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckCountDate)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static boolean CheckCustCountDate(Context context, String iSysDate) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "CustStkHeader", "RTRIM(CountDate)>?", new String[]{iSysDate});
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckCustCountDate)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckCustCountDate)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static boolean CheckCNDate(Context context, String iSysDate) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "CNHeader", "RTRIM(CNDate)>?", new String[]{iSysDate});
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckCNDate)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckCNDate)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static boolean CheckRefundDate(Context context, String iSysDate) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "RefundHeader", "RTRIM(RefundDate)>?", new String[]{iSysDate});
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckRefundDate)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckRefundDate)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static boolean CheckRequestDate(Context context, String iSysDate) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "TranRequestHeader", "RTRIM(RequestDate)>?", new String[]{iSysDate});
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckRequestDate)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckRequestDate)(DBAdapter): " + e.toString());
        }
        return result;
    }

    /**
     * Returns true if any order header is still at SyncStatus 0. The other Check*SyncStatus
     * methods apply the same test to their own tables.
     */
    public static boolean CheckOrderSyncStatus(Context context) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "OrderHeader WHERE SyncStatus = 0");
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckOrderSyncStatus)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckOrderSyncStatus)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static boolean CheckPaymentSyncStatus(Context context) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "PaymentHeader WHERE SyncStatus = 0");
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckPaymentSyncStatus)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckPaymentSyncStatus)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static boolean CheckCNSyncStatus(Context context) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "CNHeader WHERE SyncStatus = 0");
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckCNSyncStatus)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckCNSyncStatus)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static boolean CheckReturnSyncStatus(Context context) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "RefundHeader WHERE SyncStatus = 0");
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckReturnSyncStatus)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckReturnSyncStatus)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static boolean CheckTranRequestSyncStatus(Context context) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "TranRequestHeader WHERE SyncStatus = 0");
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckTranRequestSyncStatus)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckTranRequestSyncStatus)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static boolean CheckCountStockSyncStatus(Context context) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "CountStock WHERE SyncStatus = 0");
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckCountStockSyncStatus)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckCountStockSyncStatus)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static boolean CheckCustStkSyncStatus(Context context) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "CustStkHeader WHERE SyncStatus = 0");
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckCustStkSyncStatus)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckCustStkSyncStatus)(DBAdapter): " + e.toString());
        }
        return result;
    }

    public static boolean CheckMoneyTransferSyncStatus(Context context) {
        boolean result = false;
        try {
            long count = DatabaseUtils.queryNumEntries(db, "MoneyTransfer WHERE SyncStatus = 0");
            if (count > 0)
                result = true;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckMoneyTransferSyncStatus)(DBAdapter): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckMoneyTransferSyncStatus)(DBAdapter): " + e.toString());
        }
        return result;
    }
}
