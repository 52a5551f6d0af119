/*
 * Reads and writes sales-return records in the local RefundHeader and RefundDetail tables, and
 * looks up related order, item, unit, customer and refund-type rows. Callers fill the static
 * fields of Header, Detail and TAX and then call a Save_ or Update_ method, which copies those
 * fields into ContentValues and passes them to SQLiteDB; Get_Header and Get_Detail go the other
 * way, loading one stored row back into the same static fields. The other methods build SQL text,
 * escaping string arguments through quote, and return a Cursor, a sum, a count, a code or a flag.
 * Each public method wraps its database work in a try block; on failure most show a message, log
 * it and return false, zero, an empty string or null. Many methods write the shared static result
 * and cmdtext fields, so their values only reflect the most recent call.
 */
package com.prirario.smartsalesodoo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

public class Return {

	public static Boolean IsUpdate;
	/**
	 * Outcome of the most recent method that sets it; each such method assigns it on both the
	 * success and the catch path before returning it.
	 */
	private static Boolean result;
	/**
	 * SQL text of the most recent query built here, overwritten by the next call.
	 */
	private static String cmdtext;

	/**
	 * Turns the value into a single-quoted SQL literal with any embedded quote doubled, so O'Neil
	 * becomes 'O''Neil'. A null argument goes through String.valueOf first and so becomes the
	 * literal text 'null', not SQL NULL.
	 */
	private static String quote(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * Inserts one RefundHeader row built entirely from the current Header fields, so Header must
	 * be fully filled before the call. SyncStatus is not written, so a new row takes whatever
	 * default the table gives that column.
	 */
	public static Boolean Save_Header(Context context) {
		// Taken before the try block, so an exception thrown by RBS.LastModifiled is not caught
		// here and reaches the caller. The same holds in every method below that reads it first.
		String lastmodified = RBS.LastModifiled(context);
		try {
			ContentValues cvReturn = new ContentValues();
			cvReturn.put("RefundNo", Header.ReturnNo);
			cvReturn.put("RefundDate", Header.ReturnDate);
			cvReturn.put("RefundTime", Header.ReturnTime);
			cvReturn.put("SalesNo", Header.SalesNo);
			cvReturn.put("CustNo", Header.CustNo);
			cvReturn.put("VanNo", Header.VanNo);
			cvReturn.put("InvNumber", Header.InvNumber);
			cvReturn.put("VatType", Header.VatType);
			cvReturn.put("TotalAmount", Header.TotalAmount);
			cvReturn.put("VatTotal", Header.VatTotal);
			cvReturn.put("NetTotal", Header.NetTotal);
			cvReturn.put("RefundStatus", Header.ReturnStatus);
			cvReturn.put("CompanyID", Header.CompanyID);
			cvReturn.put("BranchCode", Header.BranchCode);
			cvReturn.put("SubTotal", Header.SubTotal);			
			cvReturn.put("DiscPer", Header.DiscPer);
			cvReturn.put("DiscPerAmt", Header.DiscPerAmt);
			cvReturn.put("DiscBaht", Header.DiscBaht);			
			cvReturn.put("Latitude", Header.Latitude);
			cvReturn.put("Longitude", Header.Longitude);
			cvReturn.put("SatelliteTime", Header.SatelliteTime);
			// Every insert and most updates here stamp last_modified with this same value.
			cvReturn.put("last_modified", lastmodified);
			result = SQLiteDB.ExecuteNonQuery_Insert(context, "RefundHeader", cvReturn);
		} catch (Exception e) {
			result = false;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Save_Header)(Return): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(Save_Header)(Return): " + e.toString());
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * Inserts one RefundDetail line from the current Detail fields and the TAX fields.
	 * AvgDiscPerAmt is not part of the insert; it is written later by Update_Detail or
	 * Update_Detail_AvgDiscPer.
	 */
	public static Boolean Save_Detail(Context context) {
		String lastmodified = RBS.LastModifiled(context);
		try {
			ContentValues cvReturn = new ContentValues();
			cvReturn.put("RefundNo", Detail.ReturnNo);
			cvReturn.put("Seq", Detail.Seq);
			cvReturn.put("ItemCode", Detail.ItemCode);
			cvReturn.put("RTypeCode", Detail.RTypeCode);
			cvReturn.put("PackSize", Detail.PackSize);
			cvReturn.put("RefundQty", Detail.ReturnQty);
			cvReturn.put("UnitCode", Detail.UnitCode);
			cvReturn.put("UnitFactor", Detail.UnitFactor);
			cvReturn.put("Price", Detail.Price);
			cvReturn.put("Amount", Detail.Amount);
			cvReturn.put("VatAmount", Detail.VatAmount);
			cvReturn.put("NetAmount", Detail.NetAmount);
			cvReturn.put("RefInvNo", Detail.RefInvNo);
			cvReturn.put("RefInvDate", Detail.RefInvDate);			
			cvReturn.put("AvgDiscBaht", Detail.AvgDiscBaht);
			
			// TAX fields are static, so Detail.Tax.id reads TAX.id; Java evaluates and discards
			// the Detail.Tax reference for a static field, so these four lines read the shared TAX
			// values even when Detail.Tax is null.
			cvReturn.put("tax_id", Detail.Tax.id);
			cvReturn.put("tax_price_include", Detail.Tax.price_include);
			cvReturn.put("tax_amount_type", Detail.Tax.amount_type);
			cvReturn.put("tax_amount", Detail.Tax.amount);
			
			cvReturn.put("last_modified", lastmodified);
			result = SQLiteDB.ExecuteNonQuery_Insert(context, "RefundDetail", cvReturn);
		} catch (Exception ex) {
			result = false;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Save_Detail)(Return): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Save_Detail)(Return): " + ex.toString());
			ex.printStackTrace();
		}
		return result;

	}

	/**
	 * Rewrites the totals, status, VAT type, company, branch and discount columns of the header
	 * whose RefundNo equals Header.ReturnNo. Date, time, salesperson, customer, van and location
	 * columns keep the values they got at insert.
	 */
	public static Boolean Update_Header(Context context) {
		String lastmodified = RBS.LastModifiled(context);
		try {
			ContentValues cvReturn = new ContentValues();
			cvReturn.put("InvNumber", Header.InvNumber);
			cvReturn.put("VatType", Header.VatType);				
			cvReturn.put("TotalAmount", Header.TotalAmount);
			cvReturn.put("VatTotal", Header.VatTotal);
			cvReturn.put("NetTotal", Header.NetTotal);
			cvReturn.put("RefundStatus", Header.ReturnStatus);
			cvReturn.put("CompanyID", Header.CompanyID);
			cvReturn.put("BranchCode", Header.BranchCode);	
			cvReturn.put("SubTotal", Header.SubTotal);			
			cvReturn.put("DiscPer", Header.DiscPer);			
			cvReturn.put("DiscPerAmt", Header.DiscPerAmt);
			cvReturn.put("DiscBaht", Header.DiscBaht);	
			// Every header update in this file except Update_Header_VatType resets SyncStatus to 0
			// along with its other changes.
			cvReturn.put("SyncStatus", 0);	
			cvReturn.put("last_modified", lastmodified);
			// The key is matched exactly, with no trimming, unlike the RTRIM comparison in
			// Get_Header.
			String xWhereClause = " RefundNo = " + quote(Header.ReturnNo);
			result = SQLiteDB.ExecuteNonQuery_Update(context, "RefundHeader", xWhereClause, cvReturn);
		} catch (Exception ex) {
			result = false;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Update_Header)(Return): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Update_Header)(Return): " + ex.toString());
			ex.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Writes only InvNumber plus the SyncStatus and last_modified stamps, for the header keyed by
	 * Header.ReturnNo.
	 */
	public static Boolean Update_Header_InvNumber(Context context) {
		String lastmodified = RBS.LastModifiled(context);
		try {
			ContentValues cvReturn = new ContentValues();
			cvReturn.put("InvNumber", Header.InvNumber);
			cvReturn.put("SyncStatus", 0);	
			cvReturn.put("last_modified", lastmodified);
			String xWhereClause = " RefundNo = " + quote(Header.ReturnNo);
			result = SQLiteDB.ExecuteNonQuery_Update(context, "RefundHeader", xWhereClause, cvReturn);
		} catch (Exception ex) {
			result = false;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Update_Header)(Return): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Update_Header)(Return): " + ex.toString());
			ex.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Writes only the three header discount fields, leaving totals untouched; callers that change
	 * discounts must update totals separately through Update_Header.
	 */
	public static Boolean Update_Header_Discount(Context context) {
		String lastmodified = RBS.LastModifiled(context);
		try {
			ContentValues cvReturn = new ContentValues();			
			cvReturn.put("DiscPer", Header.DiscPer);			
			cvReturn.put("DiscPerAmt", Header.DiscPerAmt);
			cvReturn.put("DiscBaht", Header.DiscBaht);	
			cvReturn.put("SyncStatus", 0);	
			cvReturn.put("last_modified", lastmodified);
			String xWhereClause = " RefundNo = " + quote(Header.ReturnNo);
			result = SQLiteDB.ExecuteNonQuery_Update(context, "RefundHeader", xWhereClause, cvReturn);
		} catch (Exception ex) {
			result = false;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Update_Header)(Return): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Update_Header)(Return): " + ex.toString());
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * Fills in Detail.RefInvNo only on lines of Detail.ReturnNo whose RefInvNo is exactly the
	 * empty string. Lines that already hold an invoice number keep it, and lines whose RefInvNo is
	 * NULL are not matched either, because NULL = '' is not true in SQL.
	 */
	public static Boolean Update_Detail_RefInvoice(Context context) {
		String lastmodified = RBS.LastModifiled(context);
		try {
			ContentValues cvReturn = new ContentValues();			
			cvReturn.put("RefInvNo", Detail.RefInvNo);
			cvReturn.put("last_modified", lastmodified);
			String xWhereClause = " RefundNo = " + quote(Detail.ReturnNo) + " AND RefInvNo = ''";
			result = SQLiteDB.ExecuteNonQuery_Update(context, "RefundDetail", xWhereClause, cvReturn);
		} catch (Exception ex) {
			result = false;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Update_Detail_AvgDiscPer)(Return): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Update_Detail_AvgDiscPer)(Return): " + ex.toString());
			ex.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Rewrites every value column of one line, identified by RefundNo, Seq and ItemCode from
	 * Detail, so all three must still hold the values the line was stored with. Unlike Save_Detail
	 * it also writes AvgDiscPerAmt.
	 */
	public static Boolean Update_Detail(Context context) {
		String lastmodified = RBS.LastModifiled(context);
		try {
			ContentValues cvReturn = new ContentValues();
			cvReturn.put("RTypeCode", Detail.RTypeCode);
			cvReturn.put("PackSize", Detail.PackSize);
			cvReturn.put("RefundQty", Detail.ReturnQty);
			cvReturn.put("UnitCode", Detail.UnitCode);
			cvReturn.put("UnitFactor", Detail.UnitFactor);
			cvReturn.put("Price", Detail.Price);
			cvReturn.put("Amount", Detail.Amount);
			cvReturn.put("VatAmount", Detail.VatAmount);
			cvReturn.put("NetAmount", Detail.NetAmount);
			cvReturn.put("RefInvNo", Detail.RefInvNo);
			cvReturn.put("RefInvDate", Detail.RefInvDate);			
			cvReturn.put("AvgDiscPerAmt", Detail.AvgDiscPerAmt);
			cvReturn.put("AvgDiscBaht", Detail.AvgDiscBaht);
			cvReturn.put("tax_id", Detail.Tax.id);
			cvReturn.put("tax_price_include", Detail.Tax.price_include);
			cvReturn.put("tax_amount_type", Detail.Tax.amount_type);
			cvReturn.put("tax_amount", Detail.Tax.amount);
			cvReturn.put("last_modified", lastmodified);
			// Seq is concatenated unquoted; Detail.Seq being null would render as the text null
			// and match no line.
			String xWhereClause = " RefundNo = " + quote(Detail.ReturnNo) + " AND Seq = " + Detail.Seq + " AND ItemCode = " + quote(Detail.ItemCode);
			result = SQLiteDB.ExecuteNonQuery_Update(context, "RefundDetail", xWhereClause, cvReturn);
		} catch (Exception ex) {
			result = false;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Update_Detail)(Return): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Update_Detail)(Return): " + ex.toString());
			ex.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Stores the percentage-discount share of one line together with its recomputed VAT;
	 * AvgDiscBaht is written too, so callers set it first, for example to its current value.
	 */
	public static Boolean Update_Detail_AvgDiscPer(Context context) {
		String lastmodified = RBS.LastModifiled(context);
		try {
			ContentValues cvReturn = new ContentValues();
			cvReturn.put("AvgDiscPerAmt", Detail.AvgDiscPerAmt);					
			cvReturn.put("AvgDiscBaht", Detail.AvgDiscBaht);	
			cvReturn.put("VatAmount", Detail.VatAmount);
			cvReturn.put("last_modified", lastmodified);
			String xWhereClause = " RefundNo = " + quote(Detail.ReturnNo) + " AND Seq = " + Detail.Seq + " AND ItemCode = " + quote(Detail.ItemCode);
			result = SQLiteDB.ExecuteNonQuery_Update(context, "RefundDetail", xWhereClause, cvReturn);
		} catch (Exception ex) {
			result = false;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Update_Detail_AvgDiscPer)(Return): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Update_Detail_AvgDiscPer)(Return): " + ex.toString());
			ex.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Stores the baht-discount share and the recomputed VAT of one line, keyed the same way as
	 * Update_Detail.
	 */
	public static Boolean Update_Detail_AvgDiscBaht(Context context) {
		String lastmodified = RBS.LastModifiled(context);
		try {
			ContentValues cvReturn = new ContentValues();				
			cvReturn.put("AvgDiscBaht", Detail.AvgDiscBaht);	
			cvReturn.put("VatAmount", Detail.VatAmount);
			cvReturn.put("last_modified", lastmodified);
			String xWhereClause = " RefundNo = " + quote(Detail.ReturnNo) + " AND Seq = " + Detail.Seq + " AND ItemCode = " + quote(Detail.ItemCode);
			result = SQLiteDB.ExecuteNonQuery_Update(context, "RefundDetail", xWhereClause, cvReturn);
		} catch (Exception ex) {
			result = false;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Update_Detail_AvgDiscPer)(Return): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Update_Detail_AvgDiscPer)(Return): " + ex.toString());
			ex.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Renumbers a single line from xSeqNo to xNewSeq, writing only the Seq column. Because Seq is
	 * part of every line key used here, a caller renumbering several lines must apply the changes
	 * in an order where no new number collides with a line still waiting to be moved.
	 */
	public static Boolean Update_Detail_Seq(Context context, String xReturnNo, Integer xSeqNo, String xItemCode, Integer xNewSeq) {
		try {
			ContentValues cvReturn = new ContentValues();
			cvReturn.put("Seq", xNewSeq);
			String xWhereClause = " RefundNo = " + quote(xReturnNo) + " AND Seq = " + xSeqNo + " AND ItemCode = " + quote(xItemCode);
			result = SQLiteDB.ExecuteNonQuery_Update(context, "RefundDetail", xWhereClause, cvReturn);
		} catch (Exception ex) {
			result = false;
			Function.Msg(context, "ERROR", "Return.Update_Detail_Seq: " + ex.toString());
			Log.e("ERROR", "Return.Update_Detail_Seq: " + ex.toString());
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * The filter uses xReturnNo, so Header need not hold the target return when this is
	 * called.
	 */
	public static Boolean Update_ReturnStatus(Context context, String xReturnNo, String xReturnStatus) {
		String lastmodified = RBS.LastModifiled(context);
		try {
			ContentValues cvReturn = new ContentValues();
			cvReturn.put("RefundStatus", xReturnStatus);	
			// Resetting SyncStatus here matches the other header updates.
			cvReturn.put("SyncStatus", 0);	
			cvReturn.put("last_modified", lastmodified);
			String xWhereClause = " RefundNo = " + quote(xReturnNo);
			result = SQLiteDB.ExecuteNonQuery_Update(context, "RefundHeader", xWhereClause, cvReturn);
		} catch (Exception ex) {
			result = false;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Save_Header)(Return): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Save_Header)(Return): " + ex.toString());
			ex.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Removes only header rows with this RefundNo; the lines stay until Delete_Detail is called
	 * for the same number.
	 */
	public static Boolean Delete_Header(Context context, String xReturnNo) {
		try {
			String xWhereClause = " RefundNo = " + quote(xReturnNo);
			result = SQLiteDB.ExecuteNonQuery_Delete(context, "RefundHeader", xWhereClause);
		} catch (Exception ex) {
			result = false;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Delete_Header)(Return): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Delete_Header)(Return): " + ex.toString());
			ex.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Removes every line of the return in one statement.
	 */
	public static Boolean Delete_Detail(Context context, String xReturnNo) {
		try {
			String xWhereClause = " RefundNo = " + quote(xReturnNo);
			result = SQLiteDB.ExecuteNonQuery_Delete(context, "RefundDetail", xWhereClause);
		} catch (Exception ex) {
			result = false;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Delete_Detail)(Return): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Delete_Detail)(Return): " + ex.toString());
			ex.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Removes one line, keyed by return number, sequence and item code.
	 */
	public static Boolean Delete_Detail(Context context, String xReturnNo, Integer xSeqNo, String xItemCode) {
		try {
			String xWhereClause = " RefundNo = " + quote(xReturnNo) + " AND Seq = " + xSeqNo + " AND ItemCode = " + quote(xItemCode);
			result = SQLiteDB.ExecuteNonQuery_Delete(context, "RefundDetail", xWhereClause);
		} catch (Exception ex) {
			result = false;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Delete_Detail)(Return): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Delete_Detail)(Return): " + ex.toString());
			ex.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Loads one header into the Header fields. When no row matches, Header is left exactly as it
	 * was, IsRecord included, so callers that rely on IsRecord should clear it before calling.
	 */
	public static void Get_Header(Context context, String xReturnNo) {
		try {
			// Both sides are trimmed at the end, so a stored number with trailing spaces still
			// matches; a null xReturnNo fails on trim and ends in the catch block.
			cmdtext = " SELECT RefundNo,RefundDate,RefundTime,SalesNo,CustNo,VanNo,InvNumber " +
					  ",TotalAmount,VatTotal,NetTotal,RefundStatus,VatType " +
					  ",DiscPer,DiscPerAmt,DiscBaht,SubTotal " +							  
					  ",SyncStatus " +
					  ",CompanyID,BranchCode " +
					  ",Latitude,Longitude,SatelliteTime " +
					  "FROM RefundHeader WHERE RTRIM(RefundNo) = " + quote(xReturnNo.trim());
			Cursor cHeader = SQLiteDB.ExecuteQuery(cmdtext);
			if (cHeader.getCount() > 0) {
				if (cHeader.moveToFirst()) {
					Header.IsRecord = true;					
					Header.ReturnNo = cHeader.getString(cHeader.getColumnIndex("RefundNo"));
					Header.ReturnDate = cHeader.getString(cHeader.getColumnIndex("RefundDate"));
					Header.ReturnTime = cHeader.getString(cHeader.getColumnIndex("RefundTime"));
					Header.SalesNo = cHeader.getString(cHeader.getColumnIndex("SalesNo"));
					Header.CustNo = cHeader.getString(cHeader.getColumnIndex("CustNo"));
					Header.VanNo = cHeader.getString(cHeader.getColumnIndex("VanNo"));
					Header.InvNumber = cHeader.getString(cHeader.getColumnIndex("InvNumber"));
					Header.TotalAmount = cHeader.getDouble(cHeader.getColumnIndex("TotalAmount"));
					Header.VatTotal = cHeader.getDouble(cHeader.getColumnIndex("VatTotal"));
					Header.NetTotal = cHeader.getDouble(cHeader.getColumnIndex("NetTotal"));
					Header.ReturnStatus = cHeader.getString(cHeader.getColumnIndex("RefundStatus"));					
					Header.VatType = cHeader.getString(cHeader.getColumnIndex("VatType"));					
					Header.DiscPer = cHeader.getDouble(cHeader.getColumnIndex("DiscPer"));					
					Header.DiscPerAmt = cHeader.getDouble(cHeader.getColumnIndex("DiscPerAmt"));
					Header.DiscBaht = cHeader.getDouble(cHeader.getColumnIndex("DiscBaht"));
					Header.SubTotal = cHeader.getDouble(cHeader.getColumnIndex("SubTotal"));
					Header.CompanyID = cHeader.getString(cHeader.getColumnIndex("CompanyID"));
					Header.BranchCode = cHeader.getString(cHeader.getColumnIndex("BranchCode"));
					Header.Latitude = cHeader.getString(cHeader.getColumnIndex("Latitude"));
					Header.Longitude = cHeader.getString(cHeader.getColumnIndex("Longitude"));
					Header.SatelliteTime = cHeader.getString(cHeader.getColumnIndex("SatelliteTime"));
					// NULL numeric columns read back as zero from an SQLite cursor, so an unset
					// SyncStatus appears as 0.
					Header.SyncStatus = cHeader.getShort(cHeader.getColumnIndex("SyncStatus"));	
					Log.i("byDD", "Return>>Get_Header>>Header.DiscPerAmt , Header.DiscBaht="+Header.DiscPerAmt+","+Header.DiscBaht);
				}
			}
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(Get_Header)(Return): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(Get_Header)(Return): " + e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Loads one line into the Detail fields. Only the columns named in the select are read;
	 * AvgDiscPerAmt, AvgDiscBaht and the tax columns in Detail keep their earlier values.
	 */
	public static void Get_Detail(Context context, String xReturnNo, Integer xSeqNo, String xItemCode) {
		try {
			cmdtext = " SELECT RefundNo,Seq,ItemCode,RTypeCode,PackSize,RefundQty,UnitCode" + 
					  ",UnitFactor,Price,Amount,VatAmount,NetAmount " +
					  ",RefInvNo,RefInvDate " +
					  "FROM RefundDetail WHERE RTRIM(RefundNo) = " + quote(xReturnNo.trim()) + " " +
					  "AND Seq = " + xSeqNo + " AND ItemCode = " + quote(xItemCode);
			Cursor cDetail = SQLiteDB.ExecuteQuery(cmdtext);
			cDetail.moveToFirst();
			if (cDetail.getCount() > 0) {
				if (cDetail.moveToFirst()) {
					// The key should give at most one row; if several matched, the last one read
					// would be the one left in Detail.
					do {
						Detail.IsRecord = true;
						// The key fields come from the arguments, not the cursor, so
						// Detail.ReturnNo keeps the caller's spacing even though the lookup trims
						// it.
						Detail.ReturnNo = xReturnNo;
						Detail.Seq = xSeqNo;
						Detail.ItemCode = xItemCode;
						Detail.RTypeCode = cDetail.getString(cDetail.getColumnIndex("RTypeCode"));
						Detail.PackSize = cDetail.getInt(cDetail.getColumnIndex("PackSize"));
						Detail.ReturnQty = cDetail.getInt(cDetail.getColumnIndex("RefundQty"));
						Detail.UnitCode = cDetail.getString(cDetail.getColumnIndex("UnitCode"));
						Detail.UnitFactor = cDetail.getDouble(cDetail.getColumnIndex("UnitFactor"));
						Detail.Price = cDetail.getDouble(cDetail.getColumnIndex("Price"));
						Detail.Amount = cDetail.getDouble(cDetail.getColumnIndex("Amount"));
						Detail.VatAmount = cDetail.getDouble(cDetail.getColumnIndex("VatAmount"));
						Detail.NetAmount = cDetail.getDouble(cDetail.getColumnIndex("NetAmount"));
						Detail.RefInvNo = cDetail.getString(cDetail.getColumnIndex("RefInvNo"));
						Detail.RefInvDate = cDetail.getString(cDetail.getColumnIndex("RefInvDate"));
					} while (cDetail.moveToNext());
				}
			}
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(Get_Detail)(Return): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(Get_Detail)(Return): " + e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Returns the next free line number for a return: the highest stored Seq plus one. With lines
	 * numbered 1, 2 and 5 it returns 6; with no lines MAX yields NULL, read as 0, so it returns 1.
	 */
	public static Integer Get_MaxSeq(Context context, String xReturnNo) {
		Integer Seq = 0;
		try {
			cmdtext = " SELECT MAX(Seq) AS MaxSeq FROM RefundDetail WHERE RTRIM(RefundNo) = " + quote(xReturnNo.trim());
			Cursor cDetail = SQLiteDB.ExecuteQuery(cmdtext);
			cDetail.moveToFirst();
			if (cDetail.getCount() > 0) {
				if (cDetail.moveToFirst()) {
					do {
						Seq = cDetail.getInt(cDetail.getColumnIndex("MaxSeq"));
					} while (cDetail.moveToNext());
				}
			}
		} catch (Exception e) {
			Log.e("ERROR", "ERROR IN CODE(Get_MaxSeq)(Return): " + e.toString());
			e.printStackTrace();
			Seq = 0;
		}
		// On an exception Seq is reset to 0, so the method still returns 1 rather than failing.
		return Seq + 1;
	}
	
	/**
	 * Returns the invoice number recorded on any line of the return, skipping empty ones. When
	 * several lines hold different numbers, the last row the cursor yields wins, and with no ORDER
	 * BY that row is not fixed.
	 */
	public static String Get_RefInvoice(Context context, String xReturnNo) {
		String RefInvoice_ = "";
		try {
			cmdtext = " SELECT RefInvNo FROM RefundDetail WHERE RefInvNo <> '' AND RTRIM(RefundNo) = " + quote(xReturnNo.trim());
			Cursor cDetail = SQLiteDB.ExecuteQuery(cmdtext);
			cDetail.moveToFirst();
			if (cDetail.getCount() > 0) {
				if (cDetail.moveToFirst()) {
					do {
						RefInvoice_ = cDetail.getString(cDetail.getColumnIndex("RefInvNo"));
					} while (cDetail.moveToNext());
				}
			}
		} catch (Exception e) {
			Log.e("ERROR", "ERROR IN CODE(Get_RefInvoice)(Return): " + e.toString());
			e.printStackTrace();
			RefInvoice_ = "";
		}
		return RefInvoice_;
	}

	/**
	 * Static holding area for one return header, shared by every caller: Get_Header fills it, and
	 * Save_Header and the header updates read from it.
	 */
	public static class Header {

		public static Boolean IsRecord;
		public static String ReturnNo;
		public static String ReturnDate;
		public static String ReturnTime;
		public static String SalesNo;
		public static String CustNo;
		public static String VanNo;
		public static String InvNumber;
		public static Double TotalAmount;
		public static Double VatTotal;
		public static Double NetTotal;
		public static String ReturnStatus;
		public static String VatType;	
		public static Double DiscPer;
		public static Double DiscPerAmt;
		public static Double DiscBaht;
		public static Double SubTotal;		
		public static String CompanyID;
		public static String BranchCode;
		public static Byte CustSignByte;
		public static String Latitude;
		public static String Longitude;
		public static String SatelliteTime;
		public static String Note;
		public static String IsUsedCN;
		public static String IsUsedFrom;
		public static Short SyncStatus;
	}

	/**
	 * Static holding area for one return line, filled by callers or by Get_Detail and read by
	 * Save_Detail and the line updates.
	 */
	public static class Detail {

		public static Boolean IsRecord;
		public static String ReturnNo;
		public static Integer Seq;
		public static String ItemCode;
		public static String RTypeCode;
		public static Integer PackSize;
		public static Integer ReturnQty;
		public static String UnitCode;
		public static Double UnitFactor;
		public static Double Price;
		public static Double Amount;
		public static Double VatAmount;
		public static Double NetAmount;
		public static String RefInvNo;
		public static String RefInvDate;
		public static Double AvgDiscPerAmt;
		public static Double AvgDiscBaht; 
		/**
		 * Reads of Detail.Tax members resolve to the static TAX fields, so every line written
		 * through Detail uses the same tax values until they are changed.
		 */
		public static TAX Tax;
	}
	
	/**
	 * Static invoice fields.
	 */
	public static class Invoice {

		public static String InvoiceNo;
		public static String ItemCode;
		public static Integer Quantity;
	}
	
	/**
	 * Tax settings copied onto each line by Save_Detail and Update_Detail; price_include is
	 * compared against the text '1' by the totals queries below.
	 */
	public static class TAX {
		public static Integer id;
		public static String price_include;
		public static String amount_type;
		public static Double amount;
	}
	
	/**
	 * True when the return has at least one line; RefundNo is compared exactly, without trimming.
	 */
	public static Boolean Exist_Detail(Context context, String xReturnNo) {
		try {
			cmdtext = " SELECT * FROM RefundDetail WHERE RefundNo = " + quote(xReturnNo);
			Cursor cReturn = SQLiteDB.ExecuteQuery(cmdtext);
			cReturn.moveToFirst();
			if (cReturn.getCount() > 0) {
				result = true;
			} else {
				result = false;
			}
		} catch (Exception ex) {
			result = false;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Exist_Detail)(Return): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Exist_Detail)(Return): " + ex.toString());
			ex.printStackTrace();
		}
		return result;
	}
	
	/**
	 * True when the return already has a line with the same item, unit and return type, all
	 * matched exactly.
	 */
	public static Boolean Exist_Detail(Context context, String xReturnNo, String xItemCode, String xUnitCode, String xRTypeCode) {
		try {
			cmdtext = " SELECT * FROM RefundDetail WHERE RefundNo = " + quote(xReturnNo) + " AND ItemCode = " + quote(xItemCode) + " AND UnitCode = " + quote(xUnitCode) + " AND RTypeCode = " + quote(xRTypeCode);
			Cursor cReturn = SQLiteDB.ExecuteQuery(cmdtext);
			cReturn.moveToFirst();
			if (cReturn.getCount() > 0) {
				result = true;
			} else {
				result = false;
			}
		} catch (Exception ex) {
			result = false;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Exist_Detail)(Return): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Exist_Detail)(Return): " + ex.toString());
			ex.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Same check as Exist_Detail with item and unit, but matched on the referenced invoice number
	 * instead of the return type.
	 */
	public static Boolean Exist_Detail_InvoiceRef(Context context, String xReturnNo, String xItemCode, String xUnitCode, String xRefInvoice) {
		try {
			cmdtext = " SELECT * FROM RefundDetail WHERE RefundNo = " + quote(xReturnNo) + " AND ItemCode = " + quote(xItemCode) + " AND UnitCode = " + quote(xUnitCode) + " AND RefInvNo = " + quote(xRefInvoice);
			Cursor cReturn = SQLiteDB.ExecuteQuery(cmdtext);
			cReturn.moveToFirst();
			if (cReturn.getCount() > 0) {
				result = true;
			} else {
				result = false;
			}
		} catch (Exception ex) {
			result = false;
			Function.Msg(context, "ERROR", "Return.Exist_Detail_InvoiceRef : " + ex.toString());
			Log.e("ERROR", "Return.Exist_Detail_InvoiceRef : " + ex.toString());
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * Sums line amounts, counting only lines whose item exists in the Item table because of the
	 * inner join. With no qualifying lines SUM gives NULL, which reads as 0.0.
	 */
	public static Double Get_DetailAmount(Context context, String xReturnNo) {
		Double detailamount = 0.0;
		try {
			cmdtext = " SELECT SUM(D.Amount) AS SumOfAmount FROM RefundDetail D INNER JOIN Item ON D.ItemCode=Item.ItemCode WHERE D.RefundNo = " + quote(xReturnNo);
			Cursor cReturn = SQLiteDB.ExecuteQuery(cmdtext);
			cReturn.moveToFirst();
			if (cReturn.getCount() > 0) {
				if (cReturn.moveToFirst()) {
					do {
						detailamount = cReturn.getDouble(cReturn.getColumnIndex("SumOfAmount"));
					} while (cReturn.moveToNext());
				}
			}
		} catch (Exception ex) {
			detailamount = 0.0;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Get_DetailAmount)(Return): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Get_DetailAmount)(Return): " + ex.toString());
			ex.printStackTrace();
		}
		return detailamount;
	}

	/**
	 * Sum of line amounts for the return, the base over which a percentage discount is spread;
	 * unlike Get_DetailAmount it does not require a matching Item row.
	 */
	public static Double Get_NetAmount_For_DiscPer(Context context, String xReturnNo) {
		Double sumAmount = 0.0;
		try {
			cmdtext = " SELECT SUM(Amount) AS SUMAmount FROM RefundDetail WHERE RefundNo = " + quote(xReturnNo);
			Cursor cReturn = SQLiteDB.ExecuteQuery(cmdtext);
			cReturn.moveToFirst();
			if (cReturn.getCount() > 0) {
				if (cReturn.moveToFirst()) {
					do {
						sumAmount = cReturn.getDouble(cReturn.getColumnIndex("SUMAmount"));
					} while (cReturn.moveToNext());
				}
			}
		} catch (Exception ex) {
			sumAmount = 0.0;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Get_NetAmount_For_DiscPer)(Return): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Get_NetAmount_For_DiscPer)(Return): " + ex.toString());
			ex.printStackTrace();
		}
		return sumAmount;
	}
	
	/**
	 * Base for spreading a baht discount, taken after the percentage discount: a line of 100 with
	 * AvgDiscPerAmt 10 counts as 90. A line whose AvgDiscPerAmt is NULL makes the difference NULL,
	 * and SUM leaves that line out.
	 */
	public static Double Get_NetAmount_For_DiscBaht(Context context, String xReturnNo) {
		Double sumAmount = 0.0;
		try {
			cmdtext = " SELECT SUM(Amount - AvgDiscPerAmt) AS SUMAmount FROM RefundDetail WHERE RefundNo = " + quote(xReturnNo);
			Cursor cReturn = SQLiteDB.ExecuteQuery(cmdtext);
			cReturn.moveToFirst();
			if (cReturn.getCount() > 0) {
				if (cReturn.moveToFirst()) {
					do {
						sumAmount = cReturn.getDouble(cReturn.getColumnIndex("SUMAmount"));
					} while (cReturn.moveToNext());
				}
			}
		} catch (Exception ex) {
			sumAmount = 0.0;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Get_NetAmount_For_DiscBaht)(Return): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Get_NetAmount_For_DiscBaht)(Return): " + ex.toString());
			ex.printStackTrace();
		}
		return sumAmount;
	}

	/**
	 * Distinct return dates, newest first, with the date repeated as _id because Android cursor
	 * adapters require a column of that name. Returns null when the query throws.
	 */
	public static Cursor Select_ReturnDate(Context context) {
		Cursor cHeader = null;
		try {
			cmdtext = " SELECT DISTINCT RefundDate AS _id, RefundDate FROM RefundHeader ORDER BY RefundDate DESC";
			cHeader = SQLiteDB.ExecuteQuery(cmdtext);
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(Select_ReturnDate)(Return): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(Select_ReturnDate)(Return): " + e.toString());
			e.printStackTrace();
		}
		return cHeader;
	}
	
	/**
	 * Same date list restricted to one customer.
	 */
	public static Cursor Select_ReturnDate(Context context, String xCustNo) {
		Cursor cHeader = null;
		try {
			cmdtext = " SELECT DISTINCT RefundDate AS _id, RefundDate FROM RefundHeader WHERE CustNo = " + quote(xCustNo) + " ORDER BY RefundDate DESC";
			cHeader = SQLiteDB.ExecuteQuery(cmdtext);
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(Select_ReturnDate)(Return): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(Select_ReturnDate)(Return): " + e.toString());
			e.printStackTrace();
		}
		return cHeader;
	}

	/**
	 * Headers of one date with the customer name, for list display. The inner join drops headers
	 * whose CustNo has no Customer row; since all rows share the filtered date, RefundTime
	 * descending decides the order.
	 */
	public static Cursor Select_Header_List(Context context, String xReturnDate) {
		Cursor cHeader = null;
		try {
			cmdtext = " SELECT H.RefundNo AS _id,H.RefundNo,H.RefundDate,H.NetTotal,H.CustNo,H.RefundStatus " +
					  ",C.CustName " +
					  ",H.SyncStatus " +
					  "FROM RefundHeader H " +
					  "INNER JOIN Customer C ON H.CustNo = C.CustNo " +
					  "WHERE H.RefundDate = " + quote(xReturnDate) + " " +
					  "ORDER BY H.RefundDate DESC , H.RefundDate DESC,H.RefundTime DESC";
			cHeader = SQLiteDB.ExecuteQuery(cmdtext);
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(Select_Header_List)(Return): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(Select_Header_List)(Return): " + e.toString());
			e.printStackTrace();
		}
		return cHeader;
	}
	
	/**
	 * Same header list further restricted to one customer.
	 */
	public static Cursor Select_Header_List(Context context, String xCustNo, String xReturnDate) {
		Cursor cHeader = null;
		try {
			cmdtext = " SELECT H.RefundNo AS _id,H.RefundNo,H.RefundDate,H.NetTotal,H.CustNo,H.RefundStatus " +
					  ",C.CustName " +
					  ",H.SyncStatus " +
					  "FROM RefundHeader H " +
					  "INNER JOIN Customer C ON H.CustNo = C.CustNo " +
					  "WHERE H.CustNo = " + quote(xCustNo) + " AND H.RefundDate = " + quote(xReturnDate) + " " +
					  "ORDER BY H.RefundDate DESC, H.RefundDate DESC,H.RefundTime DESC";
			cHeader = SQLiteDB.ExecuteQuery(cmdtext);
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(Select_Header_List)(Return): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(Select_Header_List)(Return): " + e.toString());
			e.printStackTrace();
		}
		return cHeader;
	}

	/**
	 * Lines of a return with display text, ordered by Seq. RefundQtyCS splits the quantity by
	 * PackSize: 24 with pack 12 gives 2 plus the unit name, and 25 gives 2.1 plus the unit name.
	 */
	public static Cursor Select_Detail_List(Context context, String xReturnNo) {
		Cursor cDetail = null;
		try {
			// A PackSize of 0 makes the division and remainder NULL in SQLite, the CASE falls to
			// ELSE and RefundQtyCS becomes NULL; a missing Unit row also makes it NULL through
			// concatenation with a NULL name.
			cmdtext = " SELECT D.Seq AS _id, D.Seq AS RunSeq,D.Amount " +
					",D.RefundNo,D.Seq,D.ItemCode,D.RTypeCode,D.RefundQty,D.UnitCode,D.UnitFactor " +
					",CASE WHEN (CAST((D.RefundQty % D.PackSize) AS INTEGER)) = 0 then (CAST((D.RefundQty / D.PackSize) AS INTEGER) || ' ' || Unit.UnitName) " +
					"ELSE (CAST((D.RefundQty / D.PackSize) AS INTEGER) || '.' || (CAST((D.RefundQty % D.PackSize) AS INTEGER)) || ' ' || Unit.UnitName) end  AS RefundQtyCS " +
					",D.Price,D.VatAmount,D.NetAmount " +
					",CASE WHEN D.RTypeCode = '01' THEN 'Normal' ELSE 'Damage' END AS RTypeDesc ,RT.IsIncrement " +
					",Item.ItemDesc,Item.default_code " +
					",Unit.UnitName " +
					"FROM RefundDetail D " +
					"INNER JOIN Item ON D.ItemCode=Item.ItemCode " +
					"LEFT JOIN RefundType RT ON D.RTypeCode=RT.RTypeCode " +
					"LEFT JOIN Unit ON D.UnitCode = Unit.UnitCode " +
					"WHERE D.RefundNo = " + quote(xReturnNo) + " ORDER BY D.Seq,D.ItemCode";
			cDetail = SQLiteDB.ExecuteQuery(cmdtext);
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(Select_Detail_List)(Return): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(Select_Detail_List)(Return): " + e.toString());
			e.printStackTrace();
		}
		return cDetail;
	}
	
	/**
	 * Variant of the line list that divides the quantity by UnitFactor and takes the description
	 * from RefundType. With RefundQty 25 and UnitFactor 12.0 the cast truncates 2.08 to 2.
	 */
	public static Cursor Select_Detail_List_Seq(Context context, String xReturnNo) {
		Cursor cDetail = null;
		try {
			cmdtext = " SELECT D.Seq AS _id, D.Seq AS RunSeq ,D.RefundNo,D.Seq,D.ItemCode,D.RTypeCode,D.RefundQty,D.UnitCode,D.UnitFactor " +
					  ",(CAST((D.RefundQty / D.UnitFactor) AS INTEGER) || ' ' || Unit.UnitName) AS RefundQtyCS " +
					  ",D.Price,D.Amount,D.VatAmount,D.NetAmount " +
					  ",RT.RTypeDesc,RT.IsIncrement " +
					  ",Item.ItemDesc " +
					  ",Unit.UnitName " +
					  "FROM RefundDetail D " +
					  "INNER JOIN Item ON D.ItemCode=Item.ItemCode " +
					  "LEFT JOIN RefundType RT ON D.RTypeCode=RT.RTypeCode " +
					  "LEFT JOIN Unit ON D.UnitCode = Unit.UnitCode " +
					  "WHERE D.RefundNo = " + quote(xReturnNo) + " ORDER BY D.Seq,D.ItemCode";
			cDetail = SQLiteDB.ExecuteQuery(cmdtext);
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(Select_Detail_List)(Return): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(Select_Detail_List)(Return): " + e.toString());
			e.printStackTrace();
		}
		return cDetail;
	}

	/**
	 * Builds the return-type choices from literal rows rather than a table: a '-2' placeholder
	 * prompt with IsIncrement 0, then codes '01' and '02'.
	 */
	public static Cursor Select_ReturnType(Context context) {
		Cursor cReturn = null;
		try {
			cmdtext = " SELECT '-2' AS _id, '-2' as RTypeCode, '--Select Type--' AS RTypeDesc, 0 AS IsIncrement " +
					  "UNION SELECT '01' as _id, '01' as RTypeCode, 'Normal' AS RTypeDesc, 1 AS IsIncrement " +
					  "UNION SELECT '02' as _id, '02' as RTypeCode, 'Damage' AS RTypeDesc, 0 AS IsIncrement";
			cReturn = SQLiteDB.ExecuteQuery(cmdtext);
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(Select_ReturnType)(Return): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(Select_ReturnType)(Return): " + e.toString());
			e.printStackTrace();
		}
		return cReturn;
	}

	/**
	 * Reads IsIncrement for a return type from RefundType; returns 0 when the code is not found or
	 * the query fails.
	 */
	public static Integer Get_ReturnType_Increment(Context context, String xRTypeCode) {
		Integer Increment = 0;
		try {
			cmdtext = " SELECT IsIncrement FROM RefundType WHERE RTypeCode = " + quote(xRTypeCode);
			Cursor cReturn = SQLiteDB.ExecuteQuery(cmdtext);
			cReturn.moveToFirst();
			if (cReturn.getCount() > 0) {
				if (cReturn.moveToFirst()) {
					do {
						Increment = cReturn.getInt(cReturn.getColumnIndex("IsIncrement"));
					} while (cReturn.moveToNext());
				}
			}
		} catch (Exception e) {
			Increment = 0;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Select_ReturnType)(Return): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(Select_ReturnType)(Return): " + e.toString());
			e.printStackTrace();
		}
		return Increment;
	}
	
	/**
	 * Reads the stored description for a return type; an unknown code gives the empty string.
	 */
	public static String Get_ReturnType_RTypeDesc(Context context, String xRTypeCode) {
		String RTypeDesc = "";
		try {
			cmdtext = " SELECT RTypeDesc FROM RefundType WHERE RTypeCode = " + quote(xRTypeCode);
			Cursor cReturn = SQLiteDB.ExecuteQuery(cmdtext);
			cReturn.moveToFirst();
			if (cReturn.getCount() > 0) {
				if (cReturn.moveToFirst()) {
					do {
						RTypeDesc = cReturn.getString(cReturn.getColumnIndex("RTypeDesc"));
					} while (cReturn.moveToNext());
				}
			} 
		} catch (Exception e) {			
			Function.Msg(context, "ERROR", "ERROR IN CODE(Select_ReturnType)(Return): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(Select_ReturnType)(Return): " + e.toString());
			e.printStackTrace();
		}
		return RTypeDesc;
	}
	
	/**
	 * Reverse lookup from an IsIncrement value to a type code. If several types share that value
	 * the last row the cursor yields wins; none found gives the empty string.
	 */
	public static String Get_ReturnTypeCode_Increment(Context context, Integer xIncrement) {
		String RTypeCode = "";
		try {
			cmdtext = " SELECT RTypeCode FROM RefundType WHERE IsIncrement = " + xIncrement ;
			Cursor cReturn = SQLiteDB.ExecuteQuery(cmdtext);
			cReturn.moveToFirst();
			if (cReturn.getCount() > 0) {
				if (cReturn.moveToFirst()) {
					do {
						RTypeCode = cReturn.getString(cReturn.getColumnIndex("RTypeCode"));
					} while (cReturn.moveToNext());
				}
			}
		} catch (Exception e) {			
			RTypeCode = "";
			Function.Msg(context, "ERROR", "Return.Get_ReturnTypeCode_Increment : " + e.toString());
			Log.e("ERROR", "Return.Get_ReturnTypeCode_Increment : " + e.toString());
			e.printStackTrace();
		}
		return RTypeCode;
	}

	/**
	 * Lines of a return with item VAT status and tax columns, in a fixed order, used as input for
	 * spreading a percentage discount.
	 */
	public static Cursor Select_Detail_For_DiscPer(Context context, String xReturnNo) {
		Cursor cDetail = null;
		try {
			cmdtext = " SELECT D.RefundNo,D.Seq,D.ItemCode ,D.Amount ,Item.VatStatus " +									 
					",D.tax_id,D.tax_price_include,D.tax_amount_type,D.tax_amount " +
					 "FROM RefundDetail D " +
					 "INNER JOIN Item ON D.ItemCode = Item.ItemCode " +
					 "WHERE D.RefundNo = " + quote(xReturnNo) + " " +
					 "ORDER BY D.RefundNo,D.Seq,D.ItemCode";
			cDetail = SQLiteDB.ExecuteQuery(cmdtext);
		} catch (Exception ex) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(Select_Detail_For_DiscPer)(Return): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Select_Detail_For_DiscPer)(Return): " + ex.toString());
			ex.printStackTrace();
		}
		return cDetail;
	}
	/**
	 * Delegates the lookup to SQLiteDB.HasReturn and returns true when that cursor has any row.
	 * Failures show a message and return false.
	 */
	public static boolean HasReturn(Context context, String iOrderNo) {
		boolean Result;
	    try {	  
	       Cursor cHasDetailFree = SQLiteDB.HasReturn(iOrderNo);		
	       cHasDetailFree.moveToFirst();
			if (cHasDetailFree.getCount() > 0) {
				Result = true;
			} else {
				Result = false;
			}				
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(HasReturn)(Return): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(HasReturn)(Return): " + e.toString());
			e.printStackTrace();
			Result = false;
		}
	    return Result;
	}
	/**
	 * Same rows as Select_Detail_For_DiscPer, but the Amount column already has AvgDiscPerAmt
	 * subtracted, so callers read the baht-discount base under the same column name.
	 */
	public static Cursor Select_Detail_For_DiscBaht(Context context, String xReturnNo) {
		Cursor cDetail = null;
		try {
			cmdtext = " SELECT D.RefundNo,D.Seq,D.ItemCode ,(D.Amount-AvgDiscPerAmt) AS Amount ,Item.VatStatus " +	
					",D.tax_id,D.tax_price_include,D.tax_amount_type,D.tax_amount " +	
					 "FROM RefundDetail D " +
					 "INNER JOIN Item ON D.ItemCode = Item.ItemCode " +
					 "WHERE D.RefundNo = " + quote(xReturnNo) + " " +
					 "ORDER BY D.RefundNo,D.Seq,D.ItemCode";
			cDetail = SQLiteDB.ExecuteQuery(cmdtext);
		} catch (Exception ex) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(Select_Detail_For_DiscBaht)(Return): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Select_Detail_For_DiscBaht)(Return): " + ex.toString());
			ex.printStackTrace();
		}
		return cDetail;
	}
	
	/**
	 * Rounds each line's VAT to 2 places before summing, so three lines of 0.333 give 0.99 rather
	 * than 1.00. Failures return 0.0 silently, without a message.
	 */
	public static Double Get_VatAmount_AX (Context context, String xReturnNo) {
		Double SumVatAmount = 0.0;
		try {
			cmdtext = " SELECT SUM(ROUND(D.VatAmount,2)) AS SumOfVatAmount FROM RefundDetail D INNER JOIN Item ON D.ItemCode=Item.ItemCode WHERE D.RefundNo = " + quote(xReturnNo);
			Cursor cReturn = SQLiteDB.ExecuteQuery(cmdtext);
			cReturn.moveToFirst();
			if (cReturn.getCount() > 0) {
				if (cReturn.moveToFirst()) {
					do {
						SumVatAmount = cReturn.getDouble(cReturn.getColumnIndex("SumOfVatAmount"));
					} while (cReturn.moveToNext());
				}				
			} 
		} catch (Exception e) {
			SumVatAmount = 0.0;
		}
		return SumVatAmount;
	}
	
	/**
	 * Total returned quantity of one item over a date range, across all returns whose status is
	 * not 'C'.
	 */
	public static int Get_ReturnQty(Context context,String iItemCode, String iFromDate,String iToDate) {
		int RefundQty = 0;		
		try {
			// The item and date filters sit in the join condition, which for an inner join narrows
			// the rows just as WHERE would. BETWEEN includes both ends and compares text, so the
			// stored dates and the arguments must use a format that sorts in calendar order.
			cmdtext = " SELECT SUM(D.RefundQty) AS RefundQty " +
					  "FROM RefundDetail D " +		
					  "INNER JOIN RefundHeader H ON D.RefundNo = H.RefundNo " +
					  "AND D.ItemCode = " + quote(iItemCode) + " " +
					  "AND H.RefundDate BETWEEN " + quote(iFromDate) + " AND " + quote(iToDate) + " " +
					  "AND H.RefundStatus <> 'C'";
			Cursor cReturn = SQLiteDB.ExecuteQuery(cmdtext);
			cReturn.moveToFirst();
			if (cReturn.getCount() > 0) {
				if (cReturn.moveToFirst()) {
					do {
						RefundQty = cReturn.getInt(cReturn.getColumnIndex("RefundQty"));	
					} while (cReturn.moveToNext());
				}				
			} 
		} catch (Exception e) {
			RefundQty = 0;
		}
		return RefundQty;
	}
	
	/**
	 * Total NetAmount of one item's returned lines over a date range, with the same join, filters
	 * and date rules as Get_ReturnQty.
	 */
	public static Double Get_ReturnNetAmount(Context context,String iItemCode, String iFromDate,String iToDate) {
		Double SumVatAmount = 0.0;	
		try {		
			cmdtext = " SELECT SUM(D.NetAmount) AS NetAmount " +
					  "FROM RefundDetail D " +		
					  "INNER JOIN RefundHeader H ON D.RefundNo = H.RefundNo " +
					  "AND D.ItemCode = " + quote(iItemCode) + " " +
					  "AND H.RefundDate BETWEEN " + quote(iFromDate) + " AND " + quote(iToDate) + " " +
					  "AND H.RefundStatus <> 'C'";
			Cursor cReturn = SQLiteDB.ExecuteQuery(cmdtext);
			cReturn.moveToFirst();
			if (cReturn.getCount() > 0) {
				if (cReturn.moveToFirst()) {
					do {
						SumVatAmount = cReturn.getDouble(cReturn.getColumnIndex("NetAmount"));	
					} while (cReturn.moveToNext());
				}				
			} 
		} catch (Exception e) {
			SumVatAmount = 0.0;
		}
		return SumVatAmount;
	}

	/**
	 * Lists orders of the customer with status R or P that contain the item as a non-free line of
	 * at least xQty, so a return of that quantity can be matched to an invoice.
	 */
	public static Cursor Select_Invoice_Item_List(Context context, String xSalesNo, String xCustNo, String xItemCode, Integer xQty) {
		Cursor cDetail = null;
		try {
			cmdtext = " SELECT H.OrderNo AS _id, H.OrderNo, H.OrderDate ,D.ItemCode,D.OrderQty,D.NetAmount ";
			cmdtext += ",(D.OrderQty / D.UnitFactor) || ' ' || Unit.UnitName AS Quantity ,Unit.UnitName ";
			// myAvgBillDisc adds the four bill-level discount shares of the line, and myNet takes
			// them off the line's NetAmount.
			cmdtext += ",(AvgCustDisc + AvgShopTypeDisc + AvgDiscPer + AvgDiscBaht) AS myAvgBillDisc ";
			cmdtext += ",(NetAmount - (AvgCustDisc + AvgShopTypeDisc + AvgDiscPer + AvgDiscBaht)) AS myNet ";
			cmdtext += "FROM OrderHeader H ";
			cmdtext += "INNER JOIN OrderDetail D ON H.OrderNo = D.OrderNo AND H.CustNo = " + quote(xCustNo) + " AND D.ItemCode = " + quote(xItemCode) + " AND D.OrderQty >= " + xQty + " AND D.IsFree = 0 ";
			cmdtext += "INNER JOIN Unit ON D.UnitCode = Unit.UnitCode ";
			cmdtext += "where OrderStatus IN ('R','P') ";
			cmdtext += "ORDER BY H.OrderNo";
			Log.i("BB",""+ cmdtext);
			cDetail = SQLiteDB.ExecuteQuery(cmdtext);			
		} catch (Exception ex) {
			Function.Msg(context, "ERROR", "Return.Select_Invoice_Item_List : " + ex.toString());
			Log.e("ERROR", "Return.Select_Invoice_Item_List : " + ex.toString());
			ex.printStackTrace();
		}
		return cDetail;
	}
	
	/**
	 * Lists the customer's invoices that a whole-bill return can still be made against: status R,
	 * or P with SyncStatus other than '0', OrderType starting with VS, and not already named as
	 * InvNumber by a return with status N, P or R.
	 */
	public static Cursor Select_Invoice_List_ReturnAll(Context context, String xSalesNo, String xCustNo) {
		Cursor cHeader = null;
		try {
			// DiscountHeader adds the four header-level discounts of the order.
			cmdtext = " SELECT H.OrderNo AS _id, H.OrderNo, H.OrderDate, H.NetTotal " +
					",H.TotalBeforeDisc " +
					",(H.ShopTypeDisc + H.CustDisc + H.DiscPerAmt + H.DiscBaht) AS DiscountHeader " +
					"FROM OrderHeader H " +
					"WHERE (H.OrderStatus ='R' OR (H.OrderStatus ='P' AND H.SyncStatus <> '0')) " +
					"AND H.SalesNo = " + quote(xSalesNo) + " " +
					"AND H.CustNo = " + quote(xCustNo) + " " +
					"AND H.OrderType LIKE 'VS%' " +
					"AND H.OrderNo NOT IN ( SELECT InvNumber FROM RefundHeader WHERE InvNumber <> '' AND RefundStatus IN ('N','P','R') AND CustNo = " + quote(xCustNo) + " ) " +
					"ORDER BY H.OrderNo DESC";
			Log.i("BB",""+ cmdtext);
			cHeader = SQLiteDB.ExecuteQuery(cmdtext);
		} catch (Exception ex) {
			Function.Msg(context, "ERROR", "Return.Select_Invoice_List : " + ex.toString());
			Log.e("ERROR", "Return.Select_Invoice_List : " + ex.toString());
			ex.printStackTrace();
		}
		return cHeader;
	}
	
	/**
	 * Lists the salesperson's R or P orders for this customer dated on RBS.CurrentDate, newest
	 * number first.
	 */
	public static Cursor Select_Invoice_List_Return(Context context, String xSalesNo, String xCustNo) {
		Cursor cHeader = null;
		try {
			// RBS.CurrentDate is placed between single quotes directly rather than through quote.
			cmdtext = " SELECT H.OrderNo AS _id, H.OrderNo, H.OrderDate, H.NetTotal " +
					",H.TotalBeforeDisc " +
					",(H.ShopTypeDisc + H.CustDisc + H.DiscPerAmt + H.DiscBaht) AS DiscountHeader " +
					"FROM OrderHeader H " +
					"WHERE H.OrderStatus IN ('R','P') " +
					"AND H.SalesNo = " + quote(xSalesNo) + " " +
					"AND H.CustNo = " + quote(xCustNo) + " " +
					"AND H.OrderDate = '" + RBS.CurrentDate + "' " +					
					"ORDER BY H.OrderNo DESC";
			cHeader = SQLiteDB.ExecuteQuery(cmdtext);
		} catch (Exception ex) {
			Function.Msg(context, "ERROR", "Return.Select_Invoice_List : " + ex.toString());
			Log.e("ERROR", "Return.Select_Invoice_List : " + ex.toString());
			ex.printStackTrace();
		}
		return cHeader;
	}
	
	/**
	 * Returns the full header of one order as an unpositioned cursor; callers must move it before
	 * reading.
	 */
	public static Cursor Select_Invoice_Header(Context context, String xOrderNo) {
		Cursor cHeader = null;
		try {
			cmdtext = " SELECT OrderNo,OrderDate,OrderTime,ShipDate,SalesNo,VanNo,CustNo,PONo,PriceListNo" +
					  	   ",VatType ,VDate,TotalBeforeDisc,CustDisc,ShopTypeDisc,DiscPer,DiscPerAmt,DiscBaht,TotalAfterDisc " +
					  	   ",VatTotal,NetTotal,OrderStatus,Note,OverCredit,CreditLimit,CreditBalance,SumNetTotal " +
					  	   ",OverCreditAmt,Latitude,Longtitude,SatelliteTime,ShipAddr,OrderType,TotalPoint " +
					  	   ",DirectShip,TotalCoupon " +
					  	   ",SyncStatus " +
					  	   "FROM OrderHeader WHERE RTRIM(OrderNo) = " + quote(xOrderNo);
			Log.i("BB",""+ cmdtext);
			cHeader = SQLiteDB.ExecuteQuery(cmdtext);
		} catch (Exception ex) {
			Function.Msg(context, "ERROR", "Return.Select_Invoice_Header : " + ex.toString());
			Log.e("ERROR", "Return.Select_Invoice_Header : " + ex.toString());
			ex.printStackTrace();
		}
		return cHeader;
	}
	
	/**
	 * Returns every line of one order with discount, free-goods, promotion and tax columns plus
	 * item and unit names. The left join keeps lines whose unit is missing, with a NULL UnitName.
	 */
	public static Cursor Select_Invoice_Detail(Context context, String xOrderNo) {
		Cursor cDetail = null;
		try {
			cmdtext = " SELECT D.Seq,D.ItemCode,D.IsFree,D.PackSize,D.OrderQty,D.UnitCode,D.UnitFactor " +
					",D.Cost,D.Price,D.Amount" +
					",D.ItemDisc,D.DiscLevel1,D.DiscLevel2,D.DiscLevel3,D.ItemDiscPerAmt,D.ItemDiscBaht " +				
					",D.AvgGroupDisc,D.GroupDiscLevel1,D.GroupDiscLevel2,D.GroupDiscLevel3,D.GroupDiscPerAmt,D.GroupDiscBaht " +
					",D.AvgCustDisc,D.AvgShopTypeDisc,D.AvgDiscPer,D.AvgDiscBaht,D.NetAmount,D.VatAmount " +
					",D.FreeBy,D.Selected,D.WhsCode,D.ItemPoint,D.GroupPoint,D.FlagFree " +
					",D.FreeByPromType,D.FreeByPromNo,D.FreeByPromCode,D.FreeByStepNo,D.GLAccount,D.OrderType " +
					",D.PointByPromType,D.PointByPromNo,D.PointByPromCode " +
					",D.FreeItemDisc,D.FreeDiscLevel1,D.FreeDiscLevel2,D.FreeDiscLevel3,D.FreeItemDiscPerAmt,D.FreeItemDiscBaht " +
					",D.FreeAvgGroupDisc,D.FreeGroupDiscLevel1,D.FreeGroupDiscLevel2,D.FreeGroupDiscLevel3,D.FreeGroupDiscPerAmt,D.FreeGroupDiscBaht " +
					",Item.ItemDesc " +
					",Unit.UnitName " +	
					",D.tax_id,D.tax_price_include,D.tax_amount_type,D.tax_amount " +			
					"FROM OrderDetail D " +
					"INNER JOIN Item ON D.ItemCode = Item.ItemCode " +
					"LEFT OUTER JOIN Unit ON D.UnitCode = Unit.UnitCode " +
					"WHERE D.OrderNo = " + quote(xOrderNo) + " " +
					"ORDER BY D.Seq,D.ItemCode,D.IsFree,D.GLAccount";
			Log.i("BB",""+ cmdtext);
			cDetail = SQLiteDB.ExecuteQuery(cmdtext);
		} catch (Exception ex) {
			Function.Msg(context, "ERROR", "Return.Select_Invoice_Detail : " + ex.toString());
			Log.e("ERROR", "Return.Select_Invoice_Detail : " + ex.toString());
			ex.printStackTrace();
		}
		return cDetail;
	}
	
	/**
	 * True when the return identified by xOrderNo has any nonzero-amount line whose
	 * tax_price_include is '1'. LIMIT 1 stops at the first such line, and getCount needs no
	 * positioned cursor.
	 */
	public static boolean Exist_Detail_IV(Context context, String xOrderNo) {
		try {
			cmdtext = " SELECT DISTINCT tax_price_include FROM RefundDetail  WHERE RefundNo = " + quote(xOrderNo) + " AND Amount <> 0 AND tax_price_include = '1' LIMIT 1";
			Cursor cHasDetail = SQLiteDB.ExecuteQuery(cmdtext);
			if (cHasDetail.getCount() > 0) {
				result = true;
			} else {
				result = false;
			}
		} catch (Exception e) {
			RBS.MessageBox(context, "ERROR", "Return.Exist_Detail_IV_EV : " + e.toString());
			Log.e("ERROR" , "Return.Exist_Detail_IV_EV : " + e.toString() );
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	/**
	 * Sets only VatType and last_modified on the return header keyed by xOrderNo; SyncStatus is
	 * left unchanged here.
	 */
	public static boolean Update_Header_VatType(Context context, String xOrderNo, String xVatType) {
		String lastmodified = RBS.LastModifiled(context);
		try {
			ContentValues cvHeader = new ContentValues();
			cvHeader.put("VatType", xVatType);	
			cvHeader.put("last_modified", lastmodified);	
			String xWhereClause = " RefundNo = " + quote(xOrderNo);
			result = SQLiteDB.ExecuteNonQuery_Update(context, "RefundHeader", xWhereClause, cvHeader);
		} catch (Exception e) {
			RBS.MessageBox(context, "ERROR", "Return.Update_Header_VatType : " + e.toString());
			Log.e("ERROR" , "Return.Update_Header_VatType : " + e.toString() );
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	/**
	 * Returns a single aggregate row of totals for a return, skipping zero-amount lines; callers
	 * must move the cursor to its first row.
	 */
	public static Cursor Get_Detail_Total(Context context, String xReturnNo) {
		Cursor cDetail = null;
		try {
			// NetTotal_IV sums taxed lines gross: with NetAmount 100 and VatAmount 7, a line with
			// tax_price_include '1' adds 100 and any other value adds 107. NetTotal_NV sums
			// NetAmount of lines whose tax_amount is 0, so a line with NULL tax_amount falls into
			// neither.
			cmdtext = " SELECT RefundNo, SUM(Amount) AS Amount, SUM(VatAmount) AS VatTotal, SUM(NetAmount) AS NetAmount, SUM(case when tax_amount>0 then (case tax_price_include when '1' then NetAmount else NetAmount+VatAmount end) else 0 end) AS NetTotal_IV, SUM(case when tax_amount=0 then NetAmount else 0 end) AS NetTotal_NV FROM RefundDetail WHERE RefundNo = " + quote(xReturnNo) + " AND Amount <> 0";
			cDetail = SQLiteDB.ExecuteQuery(cmdtext);			
		} catch (Exception e) {
			RBS.MessageBox(context, "BB", "Return.Get_Detail_Total : " + e.toString());
			Log.e("BB" , "Return.Get_Detail_Total : " + e.toString() );
			e.printStackTrace();
		}
		return cDetail;
	}
}
