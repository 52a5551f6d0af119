/*
 * Loads requisition headers and detail lines from the local SQLite layer into shared static
 * holders, and answers existence and sequence questions about them. GetHeader and GetDetail copy
 * cursor rows into the nested HEADER and DETAIL classes and set IsRecord, so callers must call
 * them before reading those fields, and the values persist between calls. HasDetail, HasDetailDup,
 * GetCountSeqReq and Get_MAXSeqReq return their answer directly. Each method catches its own
 * exceptions, shows them through Function.Msg and logs them instead of throwing.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class Req extends Activity {

    /**
     * A single global holder, so only one header is loaded at a time and each GetHeader call
     * overwrites it; CompanyID and BranchCode are not set by this class.
     */
    public static class HEADER {
        public static String ReqNo;
        public static String CompanyID;
        public static String BranchCode;
        public static String ReqDate;
        public static String SalesNo;
        public static String VanNo;
        public static String ShipDate;
        public static String ShipTo;
        public static String ReqStatus;
        public static String SyncStatus;
        public static Boolean IsRecord;
    }


    /**
     * Also a single global holder, filled by GetDetail for one request, sequence and item key at a
     * time.
     */
    public static class DETAIL {
        public static String ReqNo;
        public static Short Seq;
        public static String ItemCode;
        public static Integer OnhandQty;
        public static Integer RequestQty;
        public static String RequestUnitCode;
        public static Double RequestUnitFactor;
        public static Integer PackSize;
        public static Boolean IsRecord;
    }

    /**
     * _ReqNo, _ReqStatus and _SyncStatus mirror the header after GetHeader; on a miss only _ReqNo
     * is updated.
     */
    static String _ReqNo;
    static String _ItemCode;
    static String _ReqStatus;
    static String _SyncStatus;

    /**
     * Returns true when the cursor from SQLiteDB.ReqHasDetail has at least one row; if the query
     * throws before that, the error is shown and false is returned.
     */
    public static boolean HasDetail(Context context, String iReqNo) {
        boolean Result = false;
        try {
            Cursor cHasDetail = SQLiteDB.ReqHasDetail(iReqNo);
            // The result of moveToFirst is ignored, because getCount alone decides the answer.
            cHasDetail.moveToFirst();
            if (cHasDetail.getCount() > 0) {
                Result = true;
            }
            cHasDetail.close();
        }catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(HasDetail)(Req): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(HasDetail(Req)): " + e.toString());
            e.printStackTrace();
        }
        return Result;
    }

    /**
     * Works like HasDetail but uses the three-argument ReqHasDetail query, keyed on request
     * number, item code and unit code.
     */
    public static boolean HasDetailDup(Context context, String iReqNo, String iItemCode, String iUnitCode) {
        boolean Result = false;
        try {
            Cursor cHasDetail = SQLiteDB.ReqHasDetail(iReqNo,iItemCode,iUnitCode);
            cHasDetail.moveToFirst();
            if (cHasDetail.getCount() > 0) {
                Result = true;
            }
            cHasDetail.close();
        }catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(HasDetailDup)(Req): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(HasDetailDup(Req)): " + e.toString());
            e.printStackTrace();
        }
        return Result;
    }

    public static void GetHeader(Context context, String iReqNo){
        try {
            Cursor cHeader = SQLiteDB.GetReqHeader(iReqNo);

            // If several rows match, each pass of the loop overwrites the fields, so the last row
            // wins; ReqNo comes from the argument, not the cursor.
            if (cHeader.getCount() > 0) {
                if (cHeader.moveToFirst()) {
                    do {
                        Req.HEADER.IsRecord = true;
                        Req.HEADER.ReqNo = iReqNo;
                        Req.HEADER.ReqDate = cHeader.getString(cHeader.getColumnIndex("ReqDate"));
                        Req.HEADER.SalesNo = cHeader.getString(cHeader.getColumnIndex("SalesNo"));
                        Req.HEADER.VanNo = cHeader.getString(cHeader.getColumnIndex("VanNo"));
                        Req.HEADER.ShipDate = cHeader.getString(cHeader.getColumnIndex("ShipDate"));
                        Req.HEADER.ShipTo = cHeader.getString(cHeader.getColumnIndex("ShipTo"));
                        Req.HEADER.ReqStatus = cHeader.getString(cHeader.getColumnIndex("ReqStatus"));
                        Req.HEADER.SyncStatus = cHeader.getString(cHeader.getColumnIndex("SyncStatus"));

                        _ReqNo = Req.HEADER.ReqNo;
                        _ReqStatus = Req.HEADER.ReqStatus;
                        _SyncStatus = Req.HEADER.SyncStatus;

                    } while (cHeader.moveToNext());
                }
            }
            else{
                // On a miss, the other HEADER fields keep whatever an earlier call stored, so they
                // are meaningful only when IsRecord is true.
                Req.HEADER.IsRecord = false;
                _ReqNo = iReqNo;
            }
            cHeader.close();
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetHeader)(Req): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetHeader): "   + e.toString());
            e.printStackTrace();
        }
    }

    public static void GetDetail(Context context, String iReqNo, Short iSeq, String iItemCode) {
        try {
            // Although the variable is named cHeader, it holds detail rows from getReqDetail.
            Cursor cHeader = SQLiteDB.getReqDetail(iReqNo, iSeq, iItemCode);
            cHeader.moveToFirst();
            if (cHeader.getCount() > 0) {
                if (cHeader.moveToFirst()) {
                    do {
                        Req.DETAIL.IsRecord = true;
                        Req.DETAIL.ReqNo = iReqNo;
                        Req.DETAIL.Seq = iSeq;
                        Req.DETAIL.ItemCode = iItemCode;
                        // As in GetHeader, the last matching row wins, and the key fields come
                        // from the arguments rather than the cursor.
                        Req.DETAIL.OnhandQty = cHeader.getInt(cHeader.getColumnIndex("OnhandQty"));
                        Req.DETAIL.RequestQty = cHeader.getInt(cHeader.getColumnIndex("RequestQty"));
                        Req.DETAIL.RequestUnitCode = cHeader.getString(cHeader.getColumnIndex("RequestUnitCode"));
                        Req.DETAIL.RequestUnitFactor = cHeader.getDouble(cHeader.getColumnIndex("RequestUnitFactor"));
                        Req.DETAIL.PackSize = cHeader.getInt(cHeader.getColumnIndex("PackSize"));
                    } while (cHeader.moveToNext());
                }
            }
            else{
                // IsRecord is false here, so callers can tell that no stored row was found.
                Req.DETAIL.IsRecord = false;
                // Only the key fields are refreshed; OnhandQty, RequestQty, the unit fields and
                // PackSize keep the values from an earlier call.
                Req.DETAIL.ReqNo = iReqNo;
                Req.DETAIL.Seq = iSeq;
                Req.DETAIL.ItemCode = iItemCode;
            }
            cHeader.close();
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetDetail)(Req): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetDetail): " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Returns the SQ column of the last row from SQLiteDB.GetCountSeqReq. For example, one row
     * with SQ = 3 returns 3, and an empty cursor returns the initial 0.
     */
    public static Integer GetCountSeqReq(Context context, String iReqNo) {
        Integer Seq = 0;
        try {
            Cursor cSeq = SQLiteDB.GetCountSeqReq(iReqNo);
            cSeq.moveToFirst();
            if (cSeq.getCount() > 0) {
                if (cSeq.moveToFirst()) {
                    do {
                        Seq = cSeq.getInt(cSeq.getColumnIndex("SQ"));
                    } while (cSeq.moveToNext());
                }
            }
            cSeq.close();
        }catch (Exception e){
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetCountSeqReq)(Order): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetCountSeqReq)(Order): " + e.toString());
            e.printStackTrace();
            // Forcing 0 here also discards any SQ read before a failure while closing the cursor.
            Seq = 0;
        }
        return Seq;
    }

    /**
     * Uses the same pattern as GetCountSeqReq but reads GetMAXSeqReq; getCount needs no positioned
     * cursor, so the extra moveToFirst is absent.
     */
    public static Integer Get_MAXSeqReq(Context context, String iReqNo) {
        Integer Seq = 0;
        try {
            Cursor cSeq = SQLiteDB.GetMAXSeqReq(iReqNo);
            // An empty cursor skips the loop, so a request with no stored max row returns 0.
            if (cSeq.getCount() > 0) {
                if (cSeq.moveToFirst()) {
                    do {
                        Seq = cSeq.getInt(cSeq.getColumnIndex("SQ"));
                    } while (cSeq.moveToNext());
                }
            }
            cSeq.close();
        }catch (Exception e){
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetCountSeqReq)(Order): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetCountSeqReq)(Order): " + e.toString());
            e.printStackTrace();
            Seq = 0;
        }
        return Seq;
    }
}
