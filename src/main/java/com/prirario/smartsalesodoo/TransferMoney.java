/*
 * Stores and reads money-transfer receipts in the local SQLite database: a header row in
 * TransMoneyHeader, its invoice lines in TransMoneyDetail, and the received amount per invoice in
 * Outstanding. Data passes through the public static fields of the nested Header, Detail and
 * Outstanding classes. A caller fills those fields and then calls a Save_ or Update_ method, or
 * calls a Get_ method and then reads the fields it filled. The Select_ methods instead return open
 * cursors for lists. Inserts and updates stamp last_modified, and those on TransMoneyHeader and
 * Outstanding also set SyncStatus to 0.
 */
package com.prirario.smartsalesodoo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class TransferMoney
{
	/**
	 * Outcome of the most recent insert, update, delete or existence check. Every such method
	 * writes it and then returns it, so each call overwrites what the previous one left.
	 */
	private static Boolean result;
	/**
	 * SQL text of the most recent query built by any method. Each query starts by assigning to it
	 * rather than appending, so earlier text never leaks into a new query.
	 */
	private static String cmdtext;

	/**
	 * Holds one receipt header at a time. Save_Header, Update_Header and Update_Header_Total read
	 * these fields, and Get_Header writes them.
	 */
	public static class Header
	{
		/**
		 * Set to true by Get_Header when a row is found. Nothing here sets it back to false, so it
		 * keeps its earlier value after a lookup that finds no row.
		 */
		public static Boolean IsRecord; // '1/0
		public static String DocNo; // '*หมายเลขใบรับเงิน(เลขที่รายรับ)
		public static String DocDate; // '*วันที่ใบรับเงิน
		public static String DocTime; // '*เวลาที่ทำรายการ
		public static String SalesNo; // '*Sales No เต็ม
		public static String TransferNo; // '*เลขที่โอนรับ
		public static String TransferDate; // '*วันที่โอน
		public static String BankCode; // '*รหัสธนาคาร(จากตาราง Bank)
		public static String PaymentCode; // '*ประเภทการชำระเงิน
		public static Double NetTotal; // '*ยอดเงินทั้งหมด
		public static Double TransferTotal; // '*ยอดเงินสุทธิ(ยอดที่หักเงินที่ได้รับจาก DC)
		public static String DocStatus; // '*สถานะของใบรับเงิน
		public static String Note; // '*หมายเหตุ
		public static String CompanyID; // '*Flag สำหรับอ้างอิงข้อมูล
		public static String BranchCode; // '*Flag สำหรับอ้างอิงข้อมูล
		public static String Latitude; // '*ละติจูด
		public static String Longitude; // '*ลองติจูด
		public static String SatelliteTime; // '*เวลาจาก Satellite
		/**
		 * Save_Header ignores this field and inserts 0; Get_Header copies the stored value into
		 * it.
		 */
		public static Short SyncStatus; // '*0 = ยังไม่ Sync, 1 = Sync แล้ว
	}

	/**
	 * Holds one detail line at a time; callers fill these fields and call Save_Detail once per
	 * line.
	 */
	public static class Detail
	{
		public static Boolean IsRecord; // '1/0
		public static String DocNo; // '*หมายเลขใบรับเงิน
		public static Short Seq; // '*ลำดับ
		public static String InvNo; // '*เลขที่ใบแจ้งหนี้(AR)
		public static String InvDate; // '*วันที่ใบแจ้งหนี้(AR)
		public static Double NetAmt; // '*ยอดคงเหลือ
		public static Double TransferAmt; // '*ยอดเงินที่ได้รับ
	}

	/**
	 * Filled by Get_Outstanding or Get_Outstanding_By_InvNo_InvDate.
	 * Update_Outstanding_TransferAmt writes back only TransferAmt from here.
	 */
	public static class Outstanding
	{
		/**
		 * Set to true only by the two Get_Outstanding methods and never cleared here.
		 */
		public static Boolean IsRecord; // '1/0
		public static String CustNo; // '*รหัสลูกค้า
		public static String InvNumber; // '*InvoiceNumber
		public static String InvDate; // '*InvoiceDate
		public static Double Balance; // '*ยอดคงค้าง
		public static Double PayTotal; // '*ยอดค้าเงิน
		public static Short Completely;
		public static Double TransferAmt; // '*ยอดเงินที่ได้รับ
		public static String CompanyID; // '*Flag สำหรับอ้างอิงข้อมูล
		public static String BranchCode; // '*Flag สำหรับอ้างอิงข้อมูล
		public static Short SyncStatus; // '*0 = ยังไม่ Sync, 1 = Sync แล้ว
	}

	// Doubles single quotes so a value can sit inside an SQL string literal; null stays null
	private static String escapeSql(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Inserts the Header fields as a new TransMoneyHeader row and returns the insert result. On an
	 * exception it shows and logs the error and returns false. Latitude, Longitude and
	 * SatelliteTime are written here, though Get_Header does not read them back.
	 */
	public static Boolean Save_Header(Context context)
	{
		// This call sits outside the try block, so if it throws, the exception reaches the caller
		// instead of turning into false; the other write methods follow the same pattern.
		String lastmodified = RBS.LastModifiled(context);

		try
		{
			ContentValues cvTM = new ContentValues();
			cvTM.put("DocNo", Header.DocNo);
			cvTM.put("DocDate", Header.DocDate);
			cvTM.put("DocTime", Header.DocTime);
			cvTM.put("SalesNo", Header.SalesNo);
			cvTM.put("TransferNo", Header.TransferNo);
			cvTM.put("TransferDate", Header.TransferDate);
			cvTM.put("BankCode", Header.BankCode);
			cvTM.put("PaymentCode", Header.PaymentCode);
			cvTM.put("NetTotal", Header.NetTotal);
			cvTM.put("TransferTotal", Header.TransferTotal);
			cvTM.put("DocStatus", Header.DocStatus);
			cvTM.put("Note", Header.Note);
			cvTM.put("CompanyID", Header.CompanyID);
			cvTM.put("BranchCode", Header.BranchCode);
			cvTM.put("Latitude", Header.Latitude);
			cvTM.put("Longitude", Header.Longitude);
			cvTM.put("SatelliteTime", Header.SatelliteTime);
			// SyncStatus is fixed at 0 on insert regardless of Header.SyncStatus.
			cvTM.put("SyncStatus", 0);
            cvTM.put("last_modified", lastmodified);
			result = SQLiteDB.ExecuteNonQuery_Insert(context, "TransMoneyHeader", cvTM);
		}
		catch (Exception e)
		{
			result = false;
			Function.Msg(context, "ERROR", "TransferMoney.Save_Header : " + e.toString());
            Log.e("ERROR", "TransferMoney.Save_Header : " + e.toString());
            e.printStackTrace();
		}
		return result;
	}

	/**
	 * Inserts the current Detail fields as one TransMoneyDetail row and sets no SyncStatus. Errors
	 * are shown, logged and returned as false.
	 */
	public static Boolean Save_Detail(Context context)
	{
        String lastmodified = RBS.LastModifiled(context);
		try
		{
			ContentValues cvTM = new ContentValues();
			cvTM.put("DocNo", Detail.DocNo);
			cvTM.put("Seq", Detail.Seq);
			cvTM.put("InvNo", Detail.InvNo);
			cvTM.put("InvDate", Detail.InvDate);
			cvTM.put("NetAmt", Detail.NetAmt);
			cvTM.put("TransferAmt", Detail.TransferAmt);
            cvTM.put("last_modified", lastmodified);
			result = SQLiteDB.ExecuteNonQuery_Insert(context, "TransMoneyDetail", cvTM);
		}
		catch (Exception e)
		{
			result = false;
			Function.Msg(context, "ERROR", "TransferMoney.Save_Detail : " + e.toString());
            Log.e("ERROR", "TransferMoney.Save_Detail : " + e.toString());
            e.printStackTrace();
		}
		return result;
	}

	/**
	 * Reports whether any TransMoneyDetail row has the given DocNo, comparing right-trimmed stored
	 * values with the trimmed argument. For example, an argument of 'A01  ' matches a stored 'A01
	 * '. COUNT(InvNo) skips rows whose InvNo is NULL. Any exception, including one from a null
	 * xDocNo, yields false with no message or log.
	 */
	public static Boolean Exist_Detail(Context context, String xDocNo)
	{
		try
		{
			cmdtext = " SELECT COUNT(InvNo) as CountInvNo";
			cmdtext += " FROM TransMoneyDetail";
			cmdtext += " WHERE RTRIM(DocNo) = '" + escapeSql(xDocNo.trim()) + "'";

			Cursor cDetail = SQLiteDB.ExecuteQuery(cmdtext);
			// An aggregate query returns one row even when nothing matches, so the count decides
			// the result. The getCount branch covers only an empty cursor.
			if (cDetail.getCount() > 0)
			{
				cDetail.moveToFirst();
				if (cDetail.getInt(cDetail.getColumnIndex("CountInvNo")) > 0)
				{
					result = true;
				}
				else
				{
					result = false;
				}
			}
			else
			{
				result = false;
			}
		}
		catch (Exception e)
		{
			result = false;
		}
		return result;
	}

	/**
	 * Loads the first TransMoneyHeader row whose right-trimmed DocNo equals the trimmed argument
	 * into Header. With no match the Header fields are left untouched, so IsRecord and the rest
	 * still hold whatever an earlier load or the caller put there.
	 */
	public static void Get_Header(Context context, String xDocNo)
	{
		Cursor cHeader = null;
		try
		{
			cmdtext = " SELECT *";
			cmdtext += " FROM TransMoneyHeader";
			cmdtext += " WHERE RTRIM(DocNo) = '" + escapeSql(xDocNo.trim()) + "'";
			cHeader = SQLiteDB.ExecuteQuery(cmdtext);
			if (cHeader.getCount() > 0)
			{
				if (cHeader.moveToFirst())
				{
					Header.IsRecord = true;
					Header.DocNo = cHeader.getString(cHeader.getColumnIndex("DocNo"));
					Header.DocDate = cHeader.getString(cHeader.getColumnIndex("DocDate"));
					Header.DocTime = cHeader.getString(cHeader.getColumnIndex("DocTime"));
					Header.SalesNo = cHeader.getString(cHeader.getColumnIndex("SalesNo"));
					Header.TransferNo = cHeader.getString(cHeader.getColumnIndex("TransferNo"));
					Header.TransferDate = cHeader.getString(cHeader.getColumnIndex("TransferDate"));
					Header.BankCode = cHeader.getString(cHeader.getColumnIndex("BankCode"));
					Header.PaymentCode = cHeader.getString(cHeader.getColumnIndex("PaymentCode"));
					Header.NetTotal = cHeader.getDouble(cHeader.getColumnIndex("NetTotal"));
					Header.TransferTotal = cHeader.getDouble(cHeader.getColumnIndex("TransferTotal"));
					Header.DocStatus = cHeader.getString(cHeader.getColumnIndex("DocStatus"));
					Header.Note = cHeader.getString(cHeader.getColumnIndex("Note"));
					Header.CompanyID = cHeader.getString(cHeader.getColumnIndex("CompanyID"));
					Header.BranchCode = cHeader.getString(cHeader.getColumnIndex("BranchCode"));
					Header.SyncStatus = cHeader.getShort(cHeader.getColumnIndex("SyncStatus"));
				}
			}
		}
		catch (Exception e)
		{
			Function.Msg(context, "ERROR", "TransferMoney.Get_Header : " + e.toString());
            Log.e("ERROR", "TransferMoney.Get_Header : " + e.toString());
            e.printStackTrace();
		}
		finally
		{
			// The cursor is closed in every case, so the caller sees only the copied field values.
			if (cHeader != null)
			{
				cHeader.close();
			}
		}
	}

	/**
	 * Loads the Outstanding row for a customer and invoice into Outstanding, trimming the
	 * arguments and right-trimming the stored columns on both keys. A null argument throws inside
	 * the try and is reported through Function.Msg. With no match the fields stay as they were.
	 */
	public static void Get_Outstanding(Context context, String xCustNo, String xInvNumber)
	{
		Cursor cOutst = null;
		try
		{
			cmdtext = " SELECT *";
			cmdtext += " FROM Outstanding";
			cmdtext += " WHERE RTRIM(CustNo) = '" + escapeSql(xCustNo.trim()) + "' AND RTRIM(InvNumber) = '" + escapeSql(xInvNumber.trim()) + "'";
			cOutst = SQLiteDB.ExecuteQuery(cmdtext);
			if (cOutst.getCount() > 0)
			{
				if (cOutst.moveToFirst())
				{
					Outstanding.IsRecord = true;
					Outstanding.CustNo = cOutst.getString(cOutst.getColumnIndex("CustNo"));
					Outstanding.InvNumber = cOutst.getString(cOutst.getColumnIndex("InvNumber"));
					Outstanding.InvDate = cOutst.getString(cOutst.getColumnIndex("InvDate"));
					Outstanding.Balance = cOutst.getDouble(cOutst.getColumnIndex("Balance"));
					Outstanding.PayTotal = cOutst.getDouble(cOutst.getColumnIndex("PayTotal"));
					Outstanding.Completely = cOutst.getShort(cOutst.getColumnIndex("Completely"));
					Outstanding.TransferAmt = cOutst.getDouble(cOutst.getColumnIndex("TransferAmt"));
					Outstanding.CompanyID = cOutst.getString(cOutst.getColumnIndex("CompanyID"));
					Outstanding.BranchCode = cOutst.getString(cOutst.getColumnIndex("BranchCode"));
					Outstanding.SyncStatus = cOutst.getShort(cOutst.getColumnIndex("SyncStatus"));
				}
			}
		}
		catch (Exception e)
		{
			Function.Msg(context, "ERROR", "TransferMoney.Get_Outstanding : " + e.toString());
            Log.e("ERROR", "TransferMoney.Get_Outstanding : " + e.toString());
            e.printStackTrace();
		}
		finally
		{
			if (cOutst != null)
			{
				cOutst.close();
			}
		}
	}

	/**
	 * Performs the same load as Get_Outstanding, but keyed by invoice number and invoice date
	 * instead of customer. If several rows share that pair, only the first row the cursor returns
	 * is copied.
	 */
	public static void Get_Outstanding_By_InvNo_InvDate(Context context, String xInvNumber, String xInvDate)
	{
		Cursor cOutst = null;
		try
		{
			cmdtext = " SELECT *";
			cmdtext += " FROM Outstanding";
			cmdtext += " WHERE RTRIM(InvNumber) = '" + escapeSql(xInvNumber.trim()) + "' AND RTRIM(InvDate) = '" + escapeSql(xInvDate.trim()) + "'";
			cOutst = SQLiteDB.ExecuteQuery(cmdtext);
			if (cOutst.getCount() > 0)
			{
				if (cOutst.moveToFirst())
				{
					Outstanding.IsRecord = true;
					Outstanding.CustNo = cOutst.getString(cOutst.getColumnIndex("CustNo"));
					Outstanding.InvNumber = cOutst.getString(cOutst.getColumnIndex("InvNumber"));
					Outstanding.InvDate = cOutst.getString(cOutst.getColumnIndex("InvDate"));
					Outstanding.Balance = cOutst.getDouble(cOutst.getColumnIndex("Balance"));
					Outstanding.PayTotal = cOutst.getDouble(cOutst.getColumnIndex("PayTotal"));
					Outstanding.Completely = cOutst.getShort(cOutst.getColumnIndex("Completely"));
					Outstanding.TransferAmt = cOutst.getDouble(cOutst.getColumnIndex("TransferAmt"));
					Outstanding.CompanyID = cOutst.getString(cOutst.getColumnIndex("CompanyID"));
					Outstanding.BranchCode = cOutst.getString(cOutst.getColumnIndex("BranchCode"));
					Outstanding.SyncStatus = cOutst.getShort(cOutst.getColumnIndex("SyncStatus"));
				}
			}
		}
		catch (Exception e)
		{
			Function.Msg(context, "ERROR", "TransferMoney.Get_Outstanding_By_InvNo_InvDate : " + e.toString());
            Log.e("ERROR", "TransferMoney.Get_Outstanding_By_InvNo_InvDate : " + e.toString());
            e.printStackTrace();
		}
		finally
		{
			if (cOutst != null)
			{
				cOutst.close();
			}
		}
	}

	/**
	 * Writes Outstanding.TransferAmt back to the row for the given customer and invoice, so the
	 * caller sets that field first. The keys are compared exactly, without the trimming the Get_
	 * methods use, so a stored value with trailing spaces does not match.
	 */
	public static Boolean Update_Outstanding_TransferAmt(Context context, String xCustNo, String xInvNumber)
	{
        String lastmodified = RBS.LastModifiled(context);
		try
		{
			String xWhereClause;
			ContentValues cvUpdate = new ContentValues();
			cvUpdate.put("TransferAmt", Outstanding.TransferAmt);
			cvUpdate.put("SyncStatus", 0);
            cvUpdate.put("last_modified", lastmodified);
			xWhereClause = " CustNo = '" + escapeSql(xCustNo) + "' AND InvNumber = '" + escapeSql(xInvNumber) + "'";
			result = SQLiteDB.ExecuteNonQuery_Update(context, "Outstanding", xWhereClause, cvUpdate);
		}
		catch (Exception ex)
		{
			result = false;
			Function.Msg(context, "ERROR", "TransferMoney.Update_Outstanding_TransferAmt : " + ex.toString());
            Log.e("ERROR", "TransferMoney.Update_Outstanding_TransferAmt : " + ex.toString());
            ex.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns one row per distinct DocDate, sorted descending by the stored value. DocDate doubles
	 * as _id, the column name Android cursor adapters require. The caller owns and closes the
	 * cursor; null comes back if an exception occurs.
	 */
	public static Cursor Select_TransferMoneyDate(Context context)
	{
		Cursor cHeader = null;
		try
		{
			cmdtext = " SELECT DISTINCT DocDate AS _id, DocDate";
			cmdtext += " FROM TransMoneyHeader";
			cmdtext += " ORDER BY DocDate DESC";
			cHeader = SQLiteDB.ExecuteQuery(cmdtext);
		}
		catch (Exception e)
		{
			Function.Msg(context, "ERROR", "TransferMoney.Select_TransferMoneyDate : " + e.toString());
            Log.e("ERROR", "TransferMoney.Select_TransferMoneyDate : " + e.toString());
            e.printStackTrace();
		}
		return cHeader;
	}

	/**
	 * Lists the headers of one DocDate. Since the WHERE clause fixes the date, the DocDate sort
	 * key has no effect and rows come out by DocTime descending. DocNo is exposed as _id; the
	 * caller closes the cursor, and null comes back on an exception.
	 */
	public static Cursor Select_Header_List(Context context, String xDocDate)
	{
		Cursor cHeader = null;
		try
		{
			cmdtext = " SELECT H.DocNo AS _id";
			cmdtext += " ,H.DocNo,H.DocDate,H.NetTotal,H.TransferTotal";
			cmdtext += " ,H.DocStatus,H.SyncStatus ,H.TransferNo,H.BankCode";
			cmdtext += " FROM TransMoneyHeader H";
			cmdtext += " WHERE H.DocDate = '" + escapeSql(xDocDate) + "'";
			cmdtext += " ORDER BY H.DocDate DESC, H.DocTime DESC";
			cHeader = SQLiteDB.ExecuteQuery(cmdtext);
		}
		catch (Exception e)
		{
			Function.Msg(context, "ERROR", "TransferMoney.Select_Header_List : " + e.toString());
            Log.e("ERROR", "TransferMoney.Select_Header_List : " + e.toString());
            e.printStackTrace();
		}
		return cHeader;
	}

	/**
	 * Builds a bank picker list by unioning a placeholder row with code '-2' with the banks whose
	 * CR is not 1. UNION also removes duplicate rows, and the whole result is sorted by BankCode
	 * as SQLite compares it. Null comes back on an exception.
	 */
	public static Cursor Select_Bank(Context context)
	{
		Cursor cBank = null;
		try
		{
			cmdtext = " SELECT '-2' AS _id, '-2' as BankCode, '--Select Bank--' AS BankName";
			cmdtext += " UNION SELECT BankCode AS _id, BankCode, BankName";
			cmdtext += " FROM Bank WHERE CR <> 1";
			cmdtext += " ORDER BY BankCode";
			cBank = SQLiteDB.ExecuteQuery(cmdtext);
		}
		catch (Exception e)
		{
			Function.Msg(context, "ERROR", "TransferMoney.Select_Bank : " + e.toString());
            Log.e("ERROR", "TransferMoney.Select_Bank : " + e.toString());
            e.printStackTrace();
		}
		return cBank;
	}

	/**
	 * Lists invoices still open for transfer. DC is the sum of PaymentDetail.PaymentAmt of type
	 * 'DC' for the invoice, and NetTotal and TransferTotal both equal PayTotal minus DC minus
	 * TransferAmt. For example, PayTotal 1000, DC 100 and TransferAmt 300 give 600. That row
	 * stays, because 600 differs from 300 and from 0, provided Balance is not 300.
	 */
	public static Cursor Select_Invoice_List(Context context)
	{
		Cursor cHeader = null;
		try
		{
			cmdtext = " SELECT O.CustNo,InvNumber AS InvNo,InvDate,Balance,PayTotal,Completely";
			cmdtext += " ,IFNULL(TransferAmt,0) AS TransferAmt";
			cmdtext += " ,(SELECT IFNULL(SUM(PaymentAmt),0) FROM PaymentDetail WHERE InvNo = InvNumber AND PaymentType = 'DC') AS DC";
			cmdtext += " ,(PayTotal - (SELECT IFNULL(SUM(PaymentAmt),0) FROM PaymentDetail WHERE InvNo = InvNumber AND PaymentType = 'DC') - TransferAmt) AS NetTotal";
			cmdtext += " ,(PayTotal - (SELECT IFNULL(SUM(PaymentAmt),0) FROM PaymentDetail WHERE InvNo = InvNumber AND PaymentType = 'DC') - TransferAmt) AS TransferTotal";
			// The LEFT OUTER JOIN keeps invoices with no OrderHeader row. For them OrderStatus is
			// NULL and the last filter lets them through, while rows with status 'C' are dropped.
			// OutStanding and Outstanding name the same table, because SQLite table names ignore
			// case.
			cmdtext += " FROM OutStanding O LEFT OUTER JOIN OrderHeader H";
			cmdtext += " ON O.InvNumber = H.OrderNo ";
			// The filters use the raw TransferAmt, not the IFNULL form in the select list. When
			// TransferAmt is NULL every comparison is NULL, so the row is excluded.
			cmdtext += " WHERE (PayTotal - (SELECT IFNULL(SUM(PaymentAmt),0) FROM PaymentDetail WHERE InvNo = InvNumber AND PaymentType = 'DC') - TransferAmt) <> TransferAmt";
			cmdtext += " AND (PayTotal - (SELECT IFNULL(SUM(PaymentAmt),0) FROM PaymentDetail WHERE InvNo = InvNumber AND PaymentType = 'DC') - TransferAmt) <> 0";
			cmdtext += " AND Balance <> TransferAmt";
			cmdtext += " AND (H.OrderStatus <> 'C' OR H.OrderStatus IS NULL)";
			cmdtext += " ORDER BY InvNo,InvDate";
			cHeader = SQLiteDB.ExecuteQuery(cmdtext);
		}
		catch (Exception e)
		{
			Function.Msg(context, "ERROR", "TransferMoney.Select_Invoice_List : " + e.toString());
            Log.e("ERROR", "TransferMoney.Select_Invoice_List : " + e.toString());
            e.printStackTrace();
		}
		return cHeader;
	}

	/**
	 * Returns the lines of one receipt ordered by Seq. It repeats NetAmt and TransferAmt under the
	 * NetTotal and TransferTotal names that Select_Invoice_List also produces. Unlike
	 * Exist_Detail, the argument is not trimmed; only the stored side is right-trimmed. The caller
	 * closes the cursor, and null comes back on an exception.
	 */
	public static Cursor Select_Detail(Context context, String xDocNo)
	{
		Cursor cDetail = null;
		try
		{
			cmdtext = " SELECT DocNo,Seq,InvNo,InvDate,NetAmt,TransferAmt";
			cmdtext += " ,NetAmt AS NetTotal,TransferAmt AS TransferTotal";
			cmdtext += " FROM TransMoneyDetail";
			cmdtext += " WHERE RTRIM(DocNo) = '" + escapeSql(xDocNo) + "'";
			cmdtext += " ORDER BY DocNo,Seq";
			cDetail = SQLiteDB.ExecuteQuery(cmdtext);
		}
		catch (Exception e)
		{
			Function.Msg(context, "ERROR", "TransferMoney.Select_Detail : " + e.toString());
            Log.e("ERROR", "TransferMoney.Select_Detail : " + e.toString());
            e.printStackTrace();
		}
		return cDetail;
	}

	/**
	 * Sets a header's DocStatus and marks it unsynced. The result is whatever
	 * SQLiteDB.ExecuteNonQuery_Update returns, and an exception gives false after a message and a
	 * log entry.
	 */
	public static Boolean Update_DocStatus(Context context, String xDocNo, String xDocStatus)
	{
        String lastmodified = RBS.LastModifiled(context);
		try
		{
			String xWhereClause;
			ContentValues cvUpdate = new ContentValues();
			cvUpdate.put("DocStatus", xDocStatus);
			cvUpdate.put("SyncStatus", 0);
            cvUpdate.put("last_modified", lastmodified);
			xWhereClause = " DocNo = '" + escapeSql(xDocNo) + "'";
			result = SQLiteDB.ExecuteNonQuery_Update(context, "TransMoneyHeader", xWhereClause, cvUpdate);
		}
		catch (Exception ex)
		{
			result = false;
			Function.Msg(context, "ERROR", "TransferMoney.Update_DocStatus: " + ex.toString());
            Log.e("ERROR", "TransferMoney.Update_DocStatus: " + ex.toString());
            ex.printStackTrace();
		}
		return result;
	}

	/**
	 * Rewrites only TransferNo, TransferDate, BankCode and Note of the given header from the
	 * Header fields, leaving totals and status alone.
	 */
	public static Boolean Update_Header(Context context, String xDocNo)
	{
        String lastmodified = RBS.LastModifiled(context);
		try
		{
			String xWhereClause;
			ContentValues cvUpdate = new ContentValues();
			cvUpdate.put("TransferNo", Header.TransferNo);
			cvUpdate.put("TransferDate", Header.TransferDate);
			cvUpdate.put("BankCode", Header.BankCode);
			cvUpdate.put("Note", Header.Note);
			cvUpdate.put("SyncStatus", 0);
            cvUpdate.put("last_modified", lastmodified);
			xWhereClause = " DocNo = '" + escapeSql(xDocNo) + "'";
			result = SQLiteDB.ExecuteNonQuery_Update(context, "TransMoneyHeader", xWhereClause, cvUpdate);
		}
		catch (Exception ex)
		{
			result = false;
			Function.Msg(context, "ERROR", "TransferMoney.Update_DocStatus: " + ex.toString());
            Log.e("ERROR", "TransferMoney.Update_DocStatus: " + ex.toString());
            ex.printStackTrace();
		}
		return result;
	}

	/**
	 * Rewrites only NetTotal and TransferTotal from the Header fields; like the other header
	 * updates, it resets SyncStatus to 0.
	 */
	public static Boolean Update_Header_Total(Context context, String xDocNo)
	{
        String lastmodified = RBS.LastModifiled(context);
		try
		{
			String xWhereClause;
			ContentValues cvUpdate = new ContentValues();
			cvUpdate.put("NetTotal", Header.NetTotal);
			cvUpdate.put("TransferTotal", Header.TransferTotal);
			cvUpdate.put("SyncStatus", 0);
            cvUpdate.put("last_modified", lastmodified);
			xWhereClause = " DocNo = '" + escapeSql(xDocNo) + "'";
			result = SQLiteDB.ExecuteNonQuery_Update(context, "TransMoneyHeader", xWhereClause, cvUpdate);
		}
		catch (Exception ex)
		{
			result = false;
			Function.Msg(context, "ERROR", "TransferMoney.Update_DocStatus: " + ex.toString());
            Log.e("ERROR", "TransferMoney.Update_DocStatus: " + ex.toString());
            ex.printStackTrace();
		}
		return result;
	}

	/**
	 * Deletes the header rows whose DocNo matches exactly as stored. Detail lines stay in
	 * TransMoneyDetail until Delete_Detail is called with the same number, and no last_modified or
	 * SyncStatus is written.
	 */
	public static Boolean Delete_Header(Context context, String xDocNo)
	{
		try
		{
			String xWhereClause;
			xWhereClause = " DocNo = '" + escapeSql(xDocNo) + "'";
			result = SQLiteDB.ExecuteNonQuery_Delete(context, "TransMoneyHeader", xWhereClause);
		}
		catch (Exception ex)
		{
			result = false;
			Function.Msg(context, "ERROR", "TransferMoney.Delete_Header : " + ex.toString());
            Log.e("ERROR", "TransferMoney.Delete_Header : " + ex.toString());
            ex.printStackTrace();
		}

		return result;
	}

	/**
	 * Deletes every TransMoneyDetail line of the receipt. Together with Delete_Header it removes a
	 * whole receipt, in either order, since neither method reads the other table.
	 */
	public static Boolean Delete_Detail(Context context, String xDocNo)
	{
		try
		{
			String xWhereClause;
			xWhereClause = " DocNo = '" + escapeSql(xDocNo) + "'";
			result = SQLiteDB.ExecuteNonQuery_Delete(context, "TransMoneyDetail", xWhereClause);
		}
		catch (Exception ex)
		{
			result = false;
			Function.Msg(context, "ERROR", "TransferMoney.Delete_Detail : " + ex.toString());
            Log.e("ERROR", "TransferMoney.Delete_Detail : " + ex.toString());
            ex.printStackTrace();
		}
		return result;
	}

}
