package com.prirario.smartsalesodoo;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Static helpers that each run one update and return whether at least one row changed. A
 * SQLException is shown to the user and logged, then false is returned instead of being thrown.
 */
public class SQLiteDB extends SQLiteOpenHelper {
	/**
	 * Every method uses this handle without opening it, so it must already be open before any
	 * call.
	 */
	private static SQLiteDatabase db;

	/**
	 * Writes the running average baht discount plus xAvgDiff onto a single detail line of
	 * Order.OrderNo2. It returns true only when a row was changed, and false on a SQLException.
	 */
	public static boolean Update_Diff_AvgDiscBath(Context context, Double xAvgDiff) {
		Boolean Record = false;
		String lastmodifile = RBS.LastModifiled(context);

		try {

			// The shared Order.AvgDiscBaht is changed here before the write, so a later caller
			// sees the adjusted total even if no row matches or the update throws.
			Order.AvgDiscBaht = Order.AvgDiscBaht + xAvgDiff;
			ContentValues cv = new ContentValues();
			cv.put("AvgDiscBaht", Order.AvgDiscBaht);
			cv.put("last_modified", lastmodifile);
			// Only one non-free line of the order gets the new value: the one with the highest
			// AvgDiscPer. The same order number is bound twice, once for the outer match and once
			// for the subquery.
			Record = db.update("OrderDetail", cv, "OrderNo = ? AND Seq = (SELECT Seq FROM OrderDetail "
					+ "Where OrderNo = ? AND IsFree=0 Order By AvgDiscPer DESC " + "LIMIT 1)",
					new String[] { String.valueOf(Order.OrderNo2), String.valueOf(Order.OrderNo2) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(Update_Diff_AvgDiscBath)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "Update_Diff_AvgDiscBath : " + sqlerror.getMessage());
		}

		return Record;
	}

	/**
	 * Puts Order.AvgDiscBaht plus iAvgCoupon onto one line of the order given by iOrderNo, not the
	 * order in Order.OrderNo2.
	 */
	public static boolean Update_Diff_Coupon(Context context, String iOrderNo, Double iAvgCoupon) {
		Boolean Record = false;
		String lastmodifile = RBS.LastModifiled(context);
		try {
			// The sum is kept in a local, so Order.AvgDiscBaht itself is left as it was. For
			// example, with 10.0 stored and iAvgCoupon 2.5, the row gets 12.5 and the field stays
			// 10.0.
			Double AvgDiscBaht = Order.AvgDiscBaht + iAvgCoupon;
			ContentValues cv = new ContentValues();
			cv.put("AvgDiscBaht", AvgDiscBaht);
			cv.put("last_modified", lastmodifile);
			// The target is the non-free line with the lowest AvgDiscBaht. When several lines tie,
			// which one LIMIT 1 picks is not fixed by the query.
			Record = db.update("OrderDetail", cv, "OrderNo = ? AND Seq = "
					+ "( SELECT Seq FROM OrderDetail WHERE OrderNo = ? AND IsFree =0 ORDER BY AvgDiscBaht LIMIT 1 )",
					new String[] { String.valueOf(iOrderNo), String.valueOf(iOrderNo) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(Update_Diff_Coupon)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "Update_Diff_Coupon : " + sqlerror.getMessage());
		}
		return Record;
	}

	/**
	 * Copies the current Order discount and VAT values onto the detail line named by
	 * Order.OrderNo2, Order.Seq and Order.ItemCode.
	 */
	public static boolean UpdateDetailDiscBaht(Context context) {
		Boolean Record = false;

		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			cv.put("AvgDiscBaht", Order.AvgDiscBaht);
			cv.put("VatAmount", Order.VatAmount);
			cv.put("last_modified", lastmodifile);

			// Detail rows are keyed by order, sequence and item code. The IsFree = 0 condition
			// means free-goods lines are never touched, so a free line returns false.
			Record = db.update("OrderDetail", cv, "OrderNo = ? AND Seq = ? AND ItemCode = ? AND IsFree = 0",
					new String[] { String.valueOf(Order.OrderNo2), String.valueOf(Order.Seq), String.valueOf(Order.ItemCode) }) > 0;
			Log.i("BB", "Record : " + Record);
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateDetailDiscBaht)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdateDetailDiscBaht : " + sqlerror.getMessage());
		}

		return Record;
	}

	// UPDATE HEADER DISCOUNT
	public static boolean UpdateHeaderBillDisc(Context context) {
		Boolean Record = false;

		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();

			cv.put("ShopTypeDisc", Order.ShopTypeDisc);
			cv.put("CustDisc", Order.CustDisc);
			cv.put("DiscPer", Order.DiscPer);
			cv.put("DiscPerAmt", Order.DiscPerAmt);
			cv.put("DiscBaht", Order.DiscBaht);
			cv.put("TotalCoupon", Order.TotalCoupon);
			cv.put("last_modified", lastmodifile);

			// Header rows are matched on Order.OrderNo, while detail updates in this class match
			// on Order.OrderNo2.
			Record = db.update("OrderHeader", cv, "OrderNo = ?", new String[] { String.valueOf(Order.OrderNo) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateHeaderBillDisc)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdateHeaderBillDisc : " + sqlerror.getMessage());
		}

		return Record;
	}

	/**
	 * Stores the customer discount average and VAT on the current non-free detail line.
	 */
	public static boolean UpdateDetailCustomerDisc(Context context) {
		Boolean Record = false;

		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			cv.put("AvgCustDisc", Order.AvgCustDisc);
			cv.put("VatAmount", Order.VatAmount);
			cv.put("last_modified", lastmodifile);

			Record = db.update("OrderDetail", cv, "OrderNo = ? AND Seq = ? AND ItemCode = ? AND IsFree = 0",
					new String[] { String.valueOf(Order.OrderNo2), String.valueOf(Order.Seq), String.valueOf(Order.ItemCode) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateDetailShopTypeDisc)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdateDetailShopTypeDisc : " + sqlerror.getMessage());
		}

		return Record;
	}

	/**
	 * Records group points and the promotion that gave them on the current non-free detail line.
	 */
	public static boolean UpdateDetailDirecShipPromotionGroup(Context context) {
		Boolean Record = false;

		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			cv.put("GroupPoint", Order.GroupPoint);
			cv.put("PointByPromType", Order.PointByPromType);
			cv.put("PointByPromNo", Order.PointByPromNo);
			cv.put("PointByPromCode", Order.PointByPromCode);
			cv.put("last_modified", lastmodifile);

			Record = db.update("OrderDetail", cv, "OrderNo = ? AND Seq = ? AND ItemCode = ? AND IsFree = 0",
					new String[] { String.valueOf(Order.OrderNo2), String.valueOf(Order.Seq), String.valueOf(Order.ItemCode) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateDetailDirecShipPromotionGroup)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdateDetailDirecShipPromotionGroup : " + sqlerror.getMessage());
		}

		return Record;
	}

	/**
	 * Records item points and the promotion that gave them on the current non-free detail line.
	 */
	public static boolean UpdateDetailDirecShipPromotionItem(Context context) {
		Boolean Record = false;

		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			cv.put("ItemPoint", Order.ItemPoint);
			cv.put("PointByPromType", Order.PointByPromType);
			cv.put("PointByPromNo", Order.PointByPromNo);
			cv.put("PointByPromCode", Order.PointByPromCode);
			cv.put("last_modified", lastmodifile);

			Record = db.update("OrderDetail", cv, "OrderNo = ? AND Seq = ? AND ItemCode = ? AND IsFree = 0",
					new String[] { String.valueOf(Order.OrderNo2), String.valueOf(Order.Seq), String.valueOf(Order.ItemCode) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateDetailDirecShipPromotionItem)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdateDetailDirecShipPromotionItem : " + sqlerror.getMessage());
		}

		return Record;
	}

	/**
	 * Marks one broadcast message as read for a sales code and date.
	 */
	public static boolean Update_MessageRead(Context context, String iSales, String iDate, String iMessageSeq) {
		Boolean Record = false;

		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			cv.put("IsRead", "1");
			cv.put("last_modified", lastmodifile);

			// SalesNo and BroadDate are bound as arguments. iMessageSeq goes straight into the SQL
			// text, so it must hold a plain number.
			Record = db.update("Broadcast", cv, "SalesNo = ? AND BroadDate = ? AND Seq = " + iMessageSeq,
					new String[] { String.valueOf(iSales), String.valueOf(iDate) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(Update_MessageRead)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "Update_MessageRead : " + sqlerror.getMessage());
		}

		return Record;
	}

	/**
	 * Stores the group free-goods discount levels, points, totals and budget codes on the current
	 * non-free detail line.
	 */
	public static boolean UpdateDetailFreeGroupPromotion(Context context) {
		Boolean Record = false;

		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			cv.put("FreeAvgGroupDisc", Order.FreeAvgGroupDisc);
			cv.put("FreeGroupDiscLevel1", Order.FreeGroupDiscLevel1);
			cv.put("FreeGroupDiscLevel2", Order.FreeGroupDiscLevel2);
			cv.put("FreeGroupDiscLevel3", Order.FreeGroupDiscLevel3);
			cv.put("FreeGroupDiscPerAmt", Order.FreeGroupDiscPerAmt);
			cv.put("FreeGroupDiscBaht", Order.FreeGroupDiscBaht);
			cv.put("GroupPoint", Order.GroupPoint);
			cv.put("NetAmount", Order.NetAmount);
			cv.put("VatAmount", Order.VatAmount);
			cv.put("FreeBy", Order.FreeBy);
			cv.put("last_modified", lastmodifile);
			// Order.Budget must be non-null here; otherwise a NullPointerException is thrown, and
			// the catch below does not handle it.
			cv.put("BudgetCode", Order.Budget.BudgetCode);
			cv.put("AccountCode", Order.Budget.AccountCode);
			cv.put("SubAccountCode", Order.Budget.SubAccountCode);
			cv.put("CostCenterCode", Order.Budget.CostCenterCode);
			cv.put("NetAmountOfTax", Order.NetAmountOfTax);

			Record = db.update("OrderDetail", cv, "OrderNo = ? AND Seq = ? AND ItemCode = ? AND IsFree = 0",
					new String[] { String.valueOf(Order.OrderNo2), String.valueOf(Order.Seq), String.valueOf(Order.ItemCode) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateDetailFreeGroupPromotion)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdateDetailFreeGroupPromotion : " + sqlerror.getMessage());
		}

		return Record;
	}

	/**
	 * Same as the group version, but stores the item-level free discount fields and ItemPoint.
	 */
	public static boolean UpdateDetailFreeItemPromotion(Context context) {
		Boolean Record = false;

		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			cv.put("FreeItemDisc", Order.FreeItemDisc);
			cv.put("FreeDiscLevel1", Order.FreeDiscLevel1);
			cv.put("FreeDiscLevel2", Order.FreeDiscLevel2);
			cv.put("FreeDiscLevel3", Order.FreeDiscLevel3);
			cv.put("FreeItemDiscPerAmt", Order.FreeItemDiscPerAmt);
			cv.put("FreeItemDiscBaht", Order.FreeItemDiscBaht);
			cv.put("ItemPoint", Order.ItemPoint);
			cv.put("NetAmount", Order.NetAmount);
			cv.put("VatAmount", Order.VatAmount);
			cv.put("FreeBy", Order.FreeBy);
			cv.put("last_modified", lastmodifile);
			cv.put("BudgetCode", Order.Budget.BudgetCode);
			cv.put("AccountCode", Order.Budget.AccountCode);
			cv.put("SubAccountCode", Order.Budget.SubAccountCode);
			cv.put("CostCenterCode", Order.Budget.CostCenterCode);
			cv.put("NetAmountOfTax", Order.NetAmountOfTax);

			Record = db.update("OrderDetail", cv, "OrderNo = ? AND Seq = ? AND ItemCode = ? AND IsFree = 0",
					new String[] { String.valueOf(Order.OrderNo2), String.valueOf(Order.Seq), String.valueOf(Order.ItemCode) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateDetailFreeItemPromotion)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdateDetailFreeItemPromotion : " + sqlerror.getMessage());
		}

		return Record;
	}

	/**
	 * Stores the group discount levels, points, totals and budget codes on the current non-free
	 * detail line. Order.Budget must be set.
	 */
	public static boolean UpdateDetailGroupPromotion(Context context) {
		Boolean Record = false;

		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			cv.put("AvgGroupDisc", Order.AvgGroupDisc);
			cv.put("GroupDiscLevel1", Order.GroupDiscLevel1);
			cv.put("GroupDiscLevel2", Order.GroupDiscLevel2);
			cv.put("GroupDiscLevel3", Order.GroupDiscLevel3);
			cv.put("GroupDiscPerAmt", Order.GroupDiscPerAmt);
			cv.put("GroupDiscBaht", Order.GroupDiscBaht);
			cv.put("GroupPoint", Order.GroupPoint);
			cv.put("NetAmount", Order.NetAmount);
			cv.put("VatAmount", Order.VatAmount);
			cv.put("FreeBy", Order.FreeBy);
			cv.put("last_modified", lastmodifile);
			cv.put("BudgetCode", Order.Budget.BudgetCode);
			cv.put("AccountCode", Order.Budget.AccountCode);
			cv.put("SubAccountCode", Order.Budget.SubAccountCode);
			cv.put("CostCenterCode", Order.Budget.CostCenterCode);
			cv.put("NetAmountOfTax", Order.NetAmountOfTax);

			Record = db.update("OrderDetail", cv, "OrderNo = ? AND Seq = ? AND ItemCode = ? AND IsFree = 0",
					new String[] { String.valueOf(Order.OrderNo2), String.valueOf(Order.Seq), String.valueOf(Order.ItemCode) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateDetailGroupPromotion)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdateDetailGroupPromotion : " + sqlerror.getMessage());
		}

		return Record;
	}

	/**
	 * The row is chosen by Order.OrderNo, not by the OrderNo argument.
	 */
	public static boolean UpdateOrderStatus(Context context, String OrderNo, String OrderStatus) {
		Boolean Record = false;
		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			cv.put("OrderStatus", OrderStatus);
			// Setting SyncStatus to 0 together with the status change puts the row back in the
			// state that sync reads as not yet sent.
			cv.put("SyncStatus", 0);
			cv.put("last_modified", lastmodifile);

			Record = db.update("OrderHeader", cv, "OrderNo = ?", new String[] { String.valueOf(Order.OrderNo) }) > 0;

		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateOrderStatus)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdateOrderStatus : " + sqlerror.getMessage());
		}

		return Record;
	}

	public static boolean UpdatePaymentStatus(Context context, String PaymentNo, String PaymentStatus) {
		Boolean Record = false;
		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			cv.put("PaymentStatus", PaymentStatus);
			// The status change also resets SyncStatus to 0.
			cv.put("SyncStatus", 0);
			cv.put("last_modified", lastmodifile);

			Record = db.update("PaymentHeader", cv, "PaymentNo = ?", new String[] { String.valueOf(PaymentNo) }) > 0;

		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdatePaymentStatus)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdatePaymentStatus : " + sqlerror.getMessage());
		}

		return Record;
	}

	public static boolean UpdateReqStatus(Context context, String ReqNo, String ReqStatus) {
		Boolean Record = false;

		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			cv.put("ReqStatus", ReqStatus);
			cv.put("SyncStatus", 0);
			cv.put("last_modified", lastmodifile);

			// The row is chosen by Req._ReqNo, not by the ReqNo argument.
			Record = db.update("ReqHeader", cv, "ReqNo = ?", new String[] { String.valueOf(Req._ReqNo) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateReqStatus)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdateReqStatus : " + sqlerror.getMessage());
		}

		return Record;
	}

	public static boolean UpdateTransStatus(Context context, String ReqNo, String ReqStatus) {
		Boolean Record = false;

		// The result is not used, and no last_modified column is written for Transac_Header.
		RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			cv.put("DocStatus", ReqStatus);

			Record = db.update("Transac_Header", cv, "DocNo = ?", new String[] { String.valueOf(ReqNo) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateTransStatus)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdateTransStatus : " + sqlerror.getMessage());
		}

		return Record;
	}

	public static boolean UpdateReqStatus2(Context context, String ReqNo, String ReqStatus) {
		Boolean Record = false;

		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			// Both the value and the key come from the Req fields; the ReqStatus and ReqNo
			// arguments are not read. Unlike UpdateReqStatus, SyncStatus is left unchanged.
			cv.put("ReqStatus", Req._ReqStatus);
			cv.put("last_modified", lastmodifile);

			Record = db.update("ReqHeader", cv, "ReqNo = ?", new String[] { String.valueOf(Req._ReqNo) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateReqStatus)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdateReqStatus : " + sqlerror.getMessage());
		}

		return Record;
	}

	/**
	 * Updates only the status and timestamp, with no SyncStatus reset.
	 */
	public static boolean UpdateSurveyStatus(Context context, String SurveyNo, String SurveyStatus) {
		Boolean Record = false;
		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			cv.put("SurveyStatus", SurveyStatus);
			cv.put("last_modified", lastmodifile);

			Record = db.update("SurveyTransHeader", cv, "SurveyNo = ?", new String[] { String.valueOf(SurveyNo) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateSurveyStatus)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdateSurveyStatus : " + sqlerror.getMessage());
		}

		return Record;
	}

	/**
	 * Works on CustStockHeader; UpdateCountStkStatus does the same for CountStkHeader.
	 */
	public static boolean UpdateCallcardStatus(Context context, String CountNo, String CountStatus) {
		Boolean Record = false;
		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			cv.put("CountStatus", CountStatus);
			cv.put("last_modified", lastmodifile);

			Record = db.update("CustStockHeader", cv, "CountNo = ?", new String[] { String.valueOf(CountNo) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateCallcardStatus)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdateCallcardStatus : " + sqlerror.getMessage());
		}

		return Record;
	}

	public static boolean UpdateCountStkStatus(Context context, String CountNo, String CountStatus) {
		Boolean Record = false;
		String lastmodifile = RBS.LastModifiled(context);
		try {
			ContentValues cv = new ContentValues();
			cv.put("CountStatus", CountStatus);
			cv.put("last_modified", lastmodifile);

			Record = db.update("CountStkHeader", cv, "CountNo = ?", new String[] { String.valueOf(CountNo) }) > 0;
		} catch (SQLException sqlerror) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(UpdateCountStkStatus)(DBAdapter): " + sqlerror.toString());
			Log.v("SQLiteDB", "UpdateCountStkStatus : " + sqlerror.getMessage());
		}

		return Record;
	}

}
