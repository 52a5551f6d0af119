package com.prirario.smartsalesodoo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static helpers that update sync status columns in several tables and build cursor
 * queries over order, payment, refund, count and transaction data.
 */
public class SQLiteDB extends SQLiteOpenHelper {
	private static SQLiteDatabase db;

	/**
	 * In every Update method below, iAddNew is compared with "true" by equals, so a null iAddNew
	 * throws NullPointerException, which the generic catch turns into a false result.
	 */
	public static boolean UpdateTableCustOneTimeSyncStatus(String iAddNew,
			String iSyncStatus) {
		Boolean result = false;
		try {

			ContentValues Cv = new ContentValues();
			Cv.put("Export", iSyncStatus);

			// The insert branch reports true without checking the row id, so it still returns true
			// when insert gives back -1 on a constraint failure.
			if (iAddNew.equals("true")) {
				db.insert("CustOneTime", null, Cv);
				result = true;
			} else {
				// With a null where clause this stamps the Export value on every row of
				// CustOneTime, already exported or not.
				int iUpdatLine = db.update("CustOneTime", Cv, null, null);
				if (iUpdatLine <= 0)
					result = false;
				else
					result = true;
			}

		} catch (SQLException sqlerror) {
			// A SQLException leaves result at its initial false, so both catch paths return false,
			// and only the log level differs.
			Log.v("SQLiteDB", "UpdateTableCustOneTimeSyncStatus : "
					+ sqlerror.getMessage());
		} catch (Exception e) {
			result = false;
			Log.e("ERROR",
					"ERROR IN CODE(UpdateTableCustOneTimeSyncStatus)(DBAdapter): "
							+ e.toString());
		}
		return result;
	}

	public static boolean UpdateTableCustomerIssueSyncStatus(String iAddNew,
			String iSyncStatus) {
		Boolean result = false;
		try {
			ContentValues Cv = new ContentValues();
			Cv.put("SyncStatus", iSyncStatus);

			if (iAddNew.equals("true")) {
				db.insert("CustomerIssue", null, Cv);
				result = true;
			} else {
				// Rows already marked with any SyncStatus other than NULL, '0' or '2' are left
				// alone, so a status outside that set is never overwritten here; RTRIM lets padded
				// values like '0 ' still match.
				String whereClause = "(RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2')";
				int iUpdatLine = db.update("CustomerIssue", Cv, whereClause,
						null);
				if (iUpdatLine <= 0)
					result = false;
				else
					result = true;
			}

		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UpdateTableCustomerIssueSyncStatus : "
					+ sqlerror.getMessage());
		} catch (Exception e) {
			result = false;
			Log.e("ERROR",
					"ERROR IN CODE(UpdateTableCustomerIssueSyncStatus)(DBAdapter): "
							+ e.toString());
		}
		return result;
	}

	public static boolean UpdateTableTransac_detail_discountSyncStatus(
			String iAddNew, String iSyncStatus) {
		Boolean result = false;
		try {
			ContentValues Cv = new ContentValues();
			Cv.put("SyncStatus", iSyncStatus);

			if (iAddNew.equals("true")) {
				db.insert("transac_detail_discount", null, Cv);
				result = true;
			} else {
				// Only rows whose CountStatus is exactly 'P' are updated; unlike the SyncStatus
				// tests, this comparison is not trimmed, so 'P ' does not match.
				String whereClause = "(RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') AND CountStatus='P'";
				int iUpdatLine = db.update("transac_detail_discount", Cv,
						whereClause, null);
				if (iUpdatLine <= 0)
					result = false;
				else
					result = true;
			}

		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB",
					"UpdateTableTransac_detail_discountSyncStatus : "
							+ sqlerror.getMessage());
		} catch (Exception e) {
			result = false;
			Log.e("ERROR",
					"ERROR IN CODE(UpdateTableTransac_detail_discountSyncStatus)(DBAdapter): "
							+ e.toString());
		}
		return result;
	}

	public static boolean UpdateTableCountStkHeaderSyncStatus(String iAddNew,
			String iSyncStatus) {
		Boolean result = false;
		try {
			ContentValues Cv = new ContentValues();
			Cv.put("SyncStatus", iSyncStatus);

			if (iAddNew.equals("true")) {
				db.insert("CountStkHeader", null, Cv);
				result = true;
			} else {
				String whereClause = "(RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') AND CountStatus='P'";
				int iUpdatLine = db.update("CountStkHeader", Cv, whereClause,
						null);
				if (iUpdatLine <= 0)
					result = false;
				else
					result = true;
			}

		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UpdateTableCountStkHeaderSyncStatus : "
					+ sqlerror.getMessage());
		} catch (Exception e) {
			result = false;
			Log.e("ERROR",
					"ERROR IN CODE(UpdateTableCountStkHeaderSyncStatus)(DBAdapter): "
							+ e.toString());
		}
		return result;
	}

	public static boolean UpdateTableCustStockHeaderSyncStatus(String iAddNew,
			String iSyncStatus) {
		Boolean result = false;

		// docDate is built from today's date but is not used by the insert or the update.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// get current date time with Date()
		Date date = new Date();
		String docDate = dateFormat.format(date);

		try {
			ContentValues Cv = new ContentValues();
			Cv.put("SyncStatus", iSyncStatus);

			if (iAddNew.equals("true")) {
				db.insert("CustStockHeader", null, Cv);
				result = true;
			} else {
				// CustStockHeader matches CountStatus 'N', whereas CountStkHeader above matches
				// 'P'.
				String whereClause = "(RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') AND CountStatus='N'";
				int iUpdatLine = db.update("CustStockHeader", Cv, whereClause,
						null);
				if (iUpdatLine <= 0)
					result = false;
				else
					result = true;
			}

		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UpdateTableCustStockHeaderSyncStatus : "
					+ sqlerror.getMessage());
		} catch (Exception e) {
			result = false;
			Log.e("ERROR",
					"ERROR IN CODE(UpdateTableCustStockHeaderSyncStatus)(DBAdapter): "
							+ e.toString());
		}
		return result;
	}

	public static boolean UpdateTableOrderHeaderSyncStatus(String iAddNew,
			String iSyncStatus) {
		Boolean result = false;
		try {

			ContentValues Cv = new ContentValues();
			Cv.put("SyncStatus", iSyncStatus);

			if (iAddNew.equals("true")) {
				db.insert("OrderHeader", null, Cv);
				result = true;
			} else {
				// Headers whose trimmed OrderStatus is 'R' or 'N' keep their sync state; a NULL
				// OrderStatus makes the <> comparisons NULL, so such rows are skipped too.
				String whereClause = "(RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') and RTRIM(OrderStatus) <> 'R' and RTRIM(OrderStatus) <> 'N' ";

				int iUpdatLine = db.update("OrderHeader", Cv, whereClause,
						null);
				if (iUpdatLine <= 0)
					result = false;
				else
					result = true;
			}

		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UpdateTableOrderHeaderSyncStatus : "
					+ sqlerror.getMessage());
		} catch (Exception e) {
			result = false;
			Log.e("ERROR",
					"ERROR IN CODE(UpdateTableOrderHeaderSyncStatus)(DBAdapter): "
							+ e.toString());
		}
		return result;
	}

	public static boolean UpdateTableOutstandingSyncStatus(String iAddNew,
			String iSyncStatus) {
		Boolean result = false;
		try {

			ContentValues Cv = new ContentValues();
			Cv.put("SyncStatus", iSyncStatus);

			if (iAddNew.equals("true")) {
				db.insert("Outstanding", null, Cv);
				result = true;
			} else {
				String whereClause = "(RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') ";

				int iUpdatLine = db.update("Outstanding", Cv, whereClause,
						null);
				if (iUpdatLine <= 0)
					result = false;
				else
					result = true;
			}

		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UpdateTableOutstandingSyncStatus : "
					+ sqlerror.getMessage());
		} catch (Exception e) {
			result = false;
			Log.e("ERROR",
					"ERROR IN CODE(UpdateTableOutstandingSyncStatus)(DBAdapter): "
							+ e.toString());
		}
		return result;
	}

	public static boolean UpdateTablePaymentHeaderSyncStatus(String iAddNew,
			String iSyncStatus) {
		Boolean result = false;
		try {

			ContentValues Cv = new ContentValues();
			Cv.put("SyncStatus", iSyncStatus);

			if (iAddNew.equals("true")) {
				db.insert("PaymentHeader", null, Cv);
				result = true;
			} else {
				// PaymentStatus follows the same rule as OrderStatus: 'R', 'N' and NULL statuses
				// are excluded from the update.
				String whereClause = "(RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') and RTRIM(PaymentStatus) <> 'R' and RTRIM(PaymentStatus) <> 'N' ";

				int iUpdatLine = db.update("PaymentHeader", Cv, whereClause,
						null);
				if (iUpdatLine <= 0)
					result = false;
				else
					result = true;
			}

		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UpdateTablePaymentHeaderSyncStatus : "
					+ sqlerror.getMessage());
		} catch (Exception e) {
			result = false;
			Log.e("ERROR",
					"ERROR IN CODE(UpdateTablePaymentHeaderSyncStatus)(DBAdapter): "
							+ e.toString());
		}
		return result;
	}

	public static boolean UpdateTableRefundHeaderSyncStatus(String iAddNew,
			String iSyncStatus) {
		Boolean result = false;
		try {

			ContentValues Cv = new ContentValues();
			Cv.put("SyncStatus", iSyncStatus);

			if (iAddNew.equals("true")) {
				db.insert("RefundHeader", null, Cv);
				result = true;
			} else {
				// RefundStatus follows the same rule: 'R', 'N' and NULL statuses are excluded from
				// the update.
				String whereClause = "(RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') and RTRIM(RefundStatus) <> 'R' and RTRIM(RefundStatus) <> 'N' ";

				int iUpdatLine = db.update("RefundHeader", Cv, whereClause,
						null);
				if (iUpdatLine <= 0)
					result = false;
				else
					result = true;
			}

		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UpdateTableRefundHeaderSyncStatus : "
					+ sqlerror.getMessage());
		} catch (Exception e) {
			result = false;
			Log.e("ERROR",
					"ERROR IN CODE(UpdateTableRefundHeaderSyncStatus)(DBAdapter): "
							+ e.toString());
		}
		return result;
	}

	public static boolean UpdateTableReqHeaderSyncStatus(String iAddNew,
			String iSyncStatus) {
		Boolean result = false;
		try {

			ContentValues Cv = new ContentValues();
			Cv.put("SyncStatus", iSyncStatus);

			if (iAddNew.equals("true")) {
				db.insert("ReqHeader", null, Cv);
				result = true;
			} else {
				// Only 'R' is excluded here, so ReqHeader rows with ReqStatus 'N' are updated,
				// unlike the order, payment and refund headers.
				String whereClause = "(RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0' or RTRIM(SyncStatus)='2') and RTRIM(ReqStatus) <> 'R'";

				int iUpdatLine = db.update("ReqHeader", Cv, whereClause, null);
				if (iUpdatLine <= 0)
					result = false;
				else
					result = true;
			}

		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UpdateTableReqHeaderSyncStatus : "
					+ sqlerror.getMessage());
		} catch (Exception e) {
			result = false;
			Log.e("ERROR",
					"ERROR IN CODE(UpdateTableReqHeaderSyncStatus)(DBAdapter): "
							+ e.toString());
		}
		return result;
	}

	public static boolean UpdateTableSurveyTransHeaderSyncStatus(
			String iAddNew, String iSyncStatus) {
		Boolean result = false;
		try {

			ContentValues Cv = new ContentValues();
			Cv.put("SyncStatus", iSyncStatus);

			if (iAddNew.equals("true")) {
				db.insert("SurveyTransHeader", null, Cv);
				result = true;
			} else {
				// No where clause, so every SurveyTransHeader row gets the new SyncStatus.
				int iUpdatLine = db.update("SurveyTransHeader", Cv, null, null);
				if (iUpdatLine <= 0)
					result = false;
				else
					result = true;
			}

		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UpdateTableSurveyTransHeaderSyncStatus : "
					+ sqlerror.getMessage());
		} catch (Exception e) {
			result = false;
			Log.e("ERROR",
					"ERROR IN CODE(UpdateTableSurveyTransHeaderSyncStatus)(DBAdapter): "
							+ e.toString());
		}
		return result;
	}

	public static boolean UpdateTableTransac_HeaderSyncStatus(String iAddNew,
			String iSyncStatus) {
		Boolean result = false;
		try {

			ContentValues Cv = new ContentValues();
			// Transac_Header keeps its sync flag in the Export column, like CustOneTime, not in
			// SyncStatus.
			Cv.put("Export", iSyncStatus);

			if (iAddNew.equals("true")) {
				db.insert("Transac_Header", null, Cv);
				result = true;
			} else {
				// Only rows with DocStatus exactly 'F' are marked; the later read query trims
				// DocStatus, but this update does not.
				int iUpdatLine = db.update("Transac_Header", Cv,
						"DocStatus = 'F'", null);
				if (iUpdatLine <= 0)
					result = false;
				else
					result = true;
			}

		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UpdateTableTransac_HeaderSyncStatus : "
					+ sqlerror.getMessage());
		} catch (Exception e) {
			result = false;
			Log.e("ERROR",
					"ERROR IN CODE(UpdateTableTransac_HeaderSyncStatus)(DBAdapter): "
							+ e.toString());
		}
		return result;
	}

	public static boolean UpdateTableTransMoneyHeaderSyncStatus(String iAddNew,
			String iSyncStatus) {
		Boolean result = false;
		try {

			ContentValues Cv = new ContentValues();
			Cv.put("SyncStatus", iSyncStatus);

			if (iAddNew.equals("true")) {
				db.insert("TransMoneyHeader", null, Cv);
				result = true;
			} else {
				int iUpdatLine = db
						.update("TransMoneyHeader", Cv, null, null);

				if (iUpdatLine <= 0)
					result = false;
				else
					result = true;
			}

		} catch (SQLException sqlerror) {
			// The log text names the SurveyTransHeader method even though this updates
			// TransMoneyHeader.
			Log.v("SQLiteDB", "UpdateTableSurveyTransHeaderSyncStatus : "
					+ sqlerror.getMessage());
		} catch (Exception e) {
			result = false;
			Log.e("ERROR",
					"ERROR IN CODE(UpdateTableSurveyTransHeaderSyncStatus)(DBAdapter): "
							+ e.toString());
		}
		return result;
	}

	public static boolean UpdateTableCustomerGPSSyncStatus(String iAddNew,
			String iSyncStatus) {
		Boolean result = false;
		try {

			ContentValues Cv = new ContentValues();
			Cv.put("SyncStatus", iSyncStatus);

			if (iAddNew.equals("true")) {
				db.insert("CustomerGPS", null, Cv);
				result = true;
			} else {
				int iUpdatLine = db.update("CustomerGPS", Cv, null, null);
				if (iUpdatLine <= 0)
					result = false;
				else
					result = true;

			}

		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UpdateTableCustomerGPSSyncStatus : "
					+ sqlerror.getMessage());
		} catch (Exception e) {
			result = false;
			Log.e("ERROR",
					"ERROR IN CODE(UpdateTableCustomerGPSSyncStatus)(DBAdapter): "
							+ e.toString());
		}
		return result;
	}

	/**
	 * SalesNo and TableName are not used by any of the queryCheck methods that take them; each
	 * query is fixed. The caller owns the returned Cursor and must close it.
	 */
	public static Cursor queryCheckTableOrderHeaderStatus(String SalesNo,
			String TableName) {
		String Fav = " SELECT *";
		Fav += " FROM OrderHeader WHERE RTRIM(OrderStatus) = 'N'";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTableReqHeaderStatus(String SalesNo,
			String TableName) {
		String Fav = " SELECT *";
		// SyncStatus is compared with the number 0 without RTRIM, so rows storing NULL or the text
		// '0' may not match, unlike the other queries.
		Fav += " FROM ReqHeader WHERE SyncStatus = 0";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTablePaymentHeaderStatus(String SalesNo,
			String TableName) {
		String Fav = " SELECT *";
		Fav += " FROM PaymentHeader WHERE RTRIM(PaymentStatus) = 'N'";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTableRefundHeaderStatus(String SalesNo,
			String TableName) {
		String Fav = " SELECT *";
		Fav += " FROM RefundHeader WHERE RTRIM(RefundStatus) = 'N'";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTableSurveyTransHeaderStatus(
			String SalesNo, String TableName) {
		String Fav = " SELECT *";
		Fav += " FROM SurveyTransHeader WHERE RTRIM(SurveyStatus) = 'N'";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTableCustomerIssueStatus(String SalesNo,
			String TableName) {
		String Fav = " SELECT *";
		// With no parentheses this is a single OR of two conditions, which is fine here because
		// there is no other filter.
		Fav += " FROM CustomerIssue WHERE RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0'";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTableCustStockHeaderStatus(String SalesNo,
			String TableName) {
		String Fav = " SELECT *";
		Fav += " FROM CustStockHeader WHERE RTRIM(CountStatus)<>'R' and (RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0')";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTableCountStkHeaderStatusN(String SalesNo,
			String TableName) {
		String Fav = " SELECT *";
		Fav += " FROM CountStkHeader WHERE RTRIM(CountStatus) = 'N'";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTableCountStkHeaderStatusP(String SalesNo,
			String TableName) {
		String Fav = " SELECT *";
		// Complements the 'N' query below by covering 'P' and 'C' headers that are still unsynced
		// or whose SyncStatus is '2'.
		Fav += " FROM CountStkHeader WHERE RTRIM(CountStatus) IN('P','C') AND (RTRIM(SyncStatus) IS NULL OR RTRIM(SyncStatus) IN ('0','2'))";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTableCountStkHeaderStatusPNotSync(
			String SalesNo, String TableName) {
		String Fav = " SELECT *";
		// Returns every 'P' header whatever its SyncStatus, so already-synced rows appear as well.
		Fav += " FROM CountStkHeader WHERE RTRIM(CountStatus) = 'P'";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTableOrderHeaderSyncStatus() {
		String Fav = " SELECT *";
		// Rows with SyncStatus '2' are not returned here, although the StatusP queries include
		// them.
		Fav += " FROM OrderHeader WHERE RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0'";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTableRefundHeaderSyncStatus() {
		String Fav = " SELECT *";
		Fav += " FROM RefundHeader WHERE RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0'";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTablePaymentHeaderSyncStatus() {
		String Fav = " SELECT *";
		Fav += " FROM PaymentHeader WHERE RTRIM(SyncStatus) IS NULL or RTRIM(SyncStatus)='0'";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTableOrderHeaderStatusP(String SalesNo,
			String TableName) {
		String Fav = " SELECT *";
		Fav += " FROM OrderHeader WHERE RTRIM(OrderStatus) IN('P','C') AND (RTRIM(SyncStatus) IS NULL OR RTRIM(SyncStatus) IN ('0','2'))";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTableRefundHeaderStatusP(String SalesNo,
			String TableName) {
		String Fav = " SELECT *";
		Fav += " FROM RefundHeader WHERE RTRIM(RefundStatus) IN('P','C') AND (RTRIM(SyncStatus) IS NULL OR RTRIM(SyncStatus) IN ('0','2'))";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTablePaymentHeaderStatusP(String SalesNo,
			String TableName) {
		String Fav = " SELECT *";
		Fav += " FROM PaymentHeader WHERE RTRIM(PaymentStatus) IN('P','C') AND (RTRIM(SyncStatus) IS NULL OR RTRIM(SyncStatus) IN ('0','2'))";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	public static Cursor queryCheckTableTransacHeaderStatusF(String SalesNo,
			String TableName) {
		String Fav = " SELECT *";
		// TransacType is compared as the text '1' without RTRIM, while DocStatus and Export are
		// trimmed.
		Fav += " FROM Transac_Header WHERE TransacType='1' and RTRIM(DocStatus) = 'F' and (RTRIM(Export) IS NULL or RTRIM(Export)='0')";

		Cursor c = db.rawQuery(Fav, null);
		return c;
	}

	/**
	 * iSeq is concatenated into the SQL, so a null Short becomes the word null and the Seq test
	 * matches no row.
	 */
	public static Cursor Get_FreeByProm(String iOrderNo, Short iSeq,
			String iItemCode) {
		// text values are bound as arguments so quotes in them cannot alter the query
		String Fav = " SELECT OrderQty,FreeBy,FreeByPromType,FreeByPromNo,FreeByPromCode,FreeByStepNo,GLAccount ,PointByPromType From OrderDetail WHERE OrderNo = ?"
				+ " AND Seq = "
				+ iSeq
				+ " AND ItemCode = ?"
				+ " AND IsFree = 1 AND FlagFree = 'FG'";

		// String.valueOf on a null iOrderNo or iItemCode binds the text "null" instead of SQL
		// NULL.
		Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(iOrderNo),
				String.valueOf(iItemCode) });
		return c;
	}

	/**
	 * _promstepno is concatenated as text; a null Integer yields "Step = null", which matches
	 * nothing.
	 */
	public static Cursor Get_FreeGroup_Qty(String _promtype, String _promno,
			String _promcode, Integer _promstepno) {
		// text values are bound as arguments so quotes in them cannot alter the query
		String Fav = " SELECT FreeQty1 From PromStep WHERE  PromType = ?"
				+ " AND PromNo = ?" + " AND PromCode = ?"
				+ " AND Step = " + _promstepno
				+ " AND FreeGroup = 1";
		Cursor c = db.rawQuery(Fav, new String[] { String.valueOf(_promtype),
				String.valueOf(_promno), String.valueOf(_promcode) });
		return c;
	}

}
