package com.prirario.smartsalesodoo;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Static helpers that mirror rows from sync into local tables; each table has a *Record counter, a
 * *Sync upsert and sometimes a *Sync_del delete, all keyed on the same columns.
 */
public class SQLiteDB extends SQLiteOpenHelper { 

	/**
	 * Shared handle used by every method; it must be open before any call here, or the first db
	 * access throws a NullPointerException.
	 */
	private static SQLiteDatabase db;

public static boolean Transac_Detail_CouponSync(String iStatus,
			String iDocNo, String iTransacType, String iSeq,
			String iCouponCode, String iCouponQty, String iValue,
			String iAmount, String iOrderType, String iLast_modified) {
		Boolean Rt=false;
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put("DocNo", iDocNo);
			initialValues.put("TransacType", iTransacType);
			initialValues.put("Seq", iSeq);
			initialValues.put("CouponCode", iCouponCode);
			initialValues.put("CouponQty", iCouponQty);
			initialValues.put("Value", iValue);
			initialValues.put("Amount", iAmount);
			initialValues.put("OrderType", iOrderType);			
			initialValues.put("last_modified", iLast_modified);
			// Only the exact lowercase string "true" inserts; any other value, such as "TRUE" or
			// "1", takes the update path, and a null status throws a NullPointerException that the
			// SQLException catch does not handle.
			if (iStatus.equals("true")) {// insert
				// SQLiteDatabase.insert reports failure by returning -1 instead of throwing, so Rt
				// becomes true even when the row is rejected, for example on a key clash.
				db.insert("Transac_Detail_Coupon", null, initialValues);
				Rt = true;
			} else {// update
				// Keep this where clause in step with the Record counter when the table's key
				// changes, or callers choosing insert versus update will disagree with the update.
				String privKey = "DocNo=? AND TransacType=? AND Seq=?";
				// The update matches on DocNo, TransacType and Seq, which makes these three the
				// row identity; changing them in the values while keeping old keys is impossible
				// here because the same arguments feed both.
				Rt = (db.update("Transac_Detail_Coupon", initialValues,privKey, new String[] { iDocNo, iTransacType, iSeq }) > 0);
			}
		} catch (SQLException sqlerror) {
			// Log.v is verbose level, so these failures are easy to miss in filtered logs; the
			// caller only sees false.
			Log.v("SQLiteDB", "Transac_Detail_CouponSync : "+ sqlerror.getMessage());
			Rt = false;
		}
		return (Rt);
	}

	
	/**
	 * Returns how many headers share DocNo and TransacType; callers can use 0 versus more than 0
	 * to choose between insert and update in Transac_HeaderSync.
	 */
	public static long Transac_HeaderRecord(String iDocNo,String iTransacType) {
		return DatabaseUtils.queryNumEntries(db, "Transac_Header", "DocNo=? AND TransacType=?", new String[] { iDocNo, iTransacType });
	}

	public static boolean Transac_HeaderSync(String iStatus, String iDocNo,
			String iTransacType, String iTransacNo, String iDocDate,
			String iDocTime, String iShipDate, String iSalesNo,
			String iFromVanNo, String iVanNo, String iCustNo, String iRefNo,
			String iRefDate, String iPriceListNo, String iVatType,
			String iVisitDate, String iTotalBeforeDisc, String iCustDisc,
			String iShopTypeDisc,String iDiscPer,String iDiscPerAmt,String iDiscBaht, String iTotalAfterDisc,
			String iVatTotal, String iNetTotal, String iDocStatus,
			String iNote, String iOverCredit, String iCreditLimit,
			String iCreditBalance, String iSumNetTotal,String iOverCreditAmt,
			String iLatitude, String iLongtitude, String iSatelliteTime,
			String iShipAddr, String iOrderType, String iTotalPoint,
			String iUpdateStk,String iDate1, String iDate2, String iOneDay,
			String iDirectShip, String iBranchNo,String iTotalRequisVolume,String iTotalCurrentStockVolume,
			String iTotalVolume,
			String iTotalRequisWeight,String iTotalCurrentStockWeight,String iGrandTotalWeight,
			String iTotalCoupon,String iCompanyID,String iBranchCode,String iApproved,
			String iExport,String iEndPeriod,String iEndDaily, String iLast_modified) {
		Boolean Rt=false;
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put("DocNo", iDocNo);
			initialValues.put("TransacType", iTransacType);
			initialValues.put("TransacNo", iTransacNo);
			initialValues.put("DocDate", iDocDate);
			initialValues.put("DocTime", iDocTime);
			initialValues.put("ShipDate", iShipDate);
			initialValues.put("SalesNo", iSalesNo);
			initialValues.put("FromVanNo", iFromVanNo);
			initialValues.put("VanNo", iVanNo);
			initialValues.put("CustNo", iCustNo);
			initialValues.put("RefNo", iRefNo);
			initialValues.put("RefDate", iRefDate);
			initialValues.put("PriceListNo", iPriceListNo);
			initialValues.put("VatType", iVatType);
			initialValues.put("VisitDate", iVisitDate);
			initialValues.put("TotalBeforeDisc", iTotalBeforeDisc);
			initialValues.put("CustDisc", iCustDisc);
			initialValues.put("ShopTypeDisc", iShopTypeDisc);
			initialValues.put("DiscPer", iDiscPer);
			initialValues.put("DiscPerAmt", iDiscPerAmt);
			initialValues.put("DiscBaht", iDiscBaht);
			initialValues.put("TotalAfterDisc", iTotalAfterDisc);
			initialValues.put("VatTotal", iVatTotal);
			initialValues.put("NetTotal", iNetTotal);
			// Incoming status "D" is stored as "N", so a header never lands locally with DocStatus
			// "D"; every other status, including empty, is copied as is.
			if(iDocStatus.equals("D")){
				initialValues.put("DocStatus", "N");
			}else{
				initialValues.put("DocStatus", iDocStatus);
			}			
			initialValues.put("Note", iNote);
			initialValues.put("OverCredit", iOverCredit);
			initialValues.put("CreditLimit", iCreditLimit);
			initialValues.put("CreditBalance", iCreditBalance);
			initialValues.put("SumNetTotal", iSumNetTotal);
			initialValues.put("OverCreditAmt", iOverCreditAmt);
			initialValues.put("Latitude", iLatitude);
			initialValues.put("Longtitude", iLongtitude);
			initialValues.put("SatelliteTime", iSatelliteTime);
			initialValues.put("ShipAddr", iShipAddr);
			initialValues.put("OrderType", iOrderType);
			initialValues.put("TotalPoint", iTotalPoint);
			initialValues.put("UpdateStk", iUpdateStk);			
			initialValues.put("Date1", iDate1);
			initialValues.put("Date2", iDate2);
			initialValues.put("OneDay", iOneDay);
			initialValues.put("DirectShip", iDirectShip);
			initialValues.put("BranchNo", iBranchNo);
			initialValues.put("TotalRequisVolume", iTotalRequisVolume);
			initialValues.put("TotalCurrentStockVolume", iTotalCurrentStockVolume);
			initialValues.put("TotalVolume", iTotalVolume);
			initialValues.put("TotalRequisWeight", iTotalRequisWeight);
			initialValues.put("TotalCurrentStockWeight", iTotalCurrentStockWeight);
			initialValues.put("GrandTotalWeight", iGrandTotalWeight);
			initialValues.put("TotalCoupon", iTotalCoupon);
			initialValues.put("CompanyID", iCompanyID);
			initialValues.put("BranchCode", iBranchCode);
			initialValues.put("Approved", iApproved);
			initialValues.put("Export", iExport);
			initialValues.put("EndPeriod", iEndPeriod);
			initialValues.put("EndDaily", iEndDaily);			
			initialValues.put("last_modified", iLast_modified);
			if (iStatus.equals("true")) {// insert
				db.insert("Transac_Header", null, initialValues);
				Rt = true;
			} else {// update
				String privKey = "DocNo=? AND TransacType=?";
				// Returns true only if at least one row changed; an update for a header that does
				// not exist yet returns false and inserts nothing.
				Rt = (db.update("Transac_Header", initialValues, privKey, new String[] { iDocNo, iTransacType }) > 0);
			}
		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "Transac_HeaderSync : "+ sqlerror.getMessage());
			Rt = false;
		}
		return (Rt);
	}
	
	
	/**
	 * Counts TransMoneyDetail rows by DocNo and Seq, the same pair TransMoneyDetailSync uses as
	 * its update key.
	 */
	public static long TransMoneyDetailRecord(String iDocNo,String iSeq) {
		return DatabaseUtils.queryNumEntries(db, "TransMoneyDetail",
				"DocNo=? AND Seq=?", new String[] { iDocNo, iSeq });
	}

	/**
	 * Upserts one transfer detail line; iStatus "true" inserts, anything else updates the row with
	 * matching DocNo and Seq.
	 */
	public static boolean TransMoneyDetailSync(String iStatus, String iDocNo,
			String iSeq, String iInvNo, String iInvDate, String iNetAmt,
			String iTransferAmt, String iLast_modified) {
		Boolean Rt = false;
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put("DocNo", iDocNo);
			initialValues.put("Seq", iSeq);
			initialValues.put("InvNo", iInvNo);
			initialValues.put("InvDate", iInvDate);
			initialValues.put("NetAmt", iNetAmt);
			initialValues.put("TransferAmt", iTransferAmt);
			initialValues.put("last_modified", iLast_modified);
			if (iStatus.equals("true")) {// insert
				db.insert("TransMoneyDetail", null, initialValues);
				Rt = true;
			} else {// update
				String privKey = "DocNo=? AND Seq=?";
				Rt = (db.update("TransMoneyDetail", initialValues, privKey,
						new String[] { iDocNo, iSeq }) > 0);
			}
		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB",
					"TransMoneyDetailSync : " + sqlerror.getMessage());
			Rt = false;
		}
		return (Rt);
	}

	
	/**
	 * Counts money headers by DocNo alone, so DocNo must be unique across TransMoneyHeader.
	 */
	public static long TransMoneyHeaderRecord(String iDocNo) {
		return DatabaseUtils.queryNumEntries(db, "TransMoneyHeader", "DocNo=?", new String[] { iDocNo });
	}

	/**
	 * Upserts a money transfer header keyed on DocNo; unlike Transac_HeaderSync the DocStatus
	 * value is stored unchanged.
	 */
	public static boolean TransMoneyHeaderSync(String iStatus, String iDocNo,
			String iDocDate, String iDocTime, String iSalesNo,
			String iTransferNo, String iTransferDate, String iBankCode,
			String iPaymentCode, String iNetTotal, String iTransferTotal,
			String iDocStatus, String iNote, String iExport,
			String iEndPeriod,String iCompanyID,String iBranchCode,String iLast_modified) {
		Boolean Rt = false;
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put("DocNo", iDocNo);
			initialValues.put("DocDate", iDocDate);
			initialValues.put("DocTime", iDocTime);
			initialValues.put("SalesNo", iSalesNo);
			initialValues.put("TransferNo", iTransferNo);
			initialValues.put("TransferDate", iTransferDate);
			initialValues.put("BankCode", iBankCode);
			initialValues.put("PaymentCode", iPaymentCode);
			initialValues.put("NetTotal", iNetTotal);
			initialValues.put("TransferTotal", iTransferTotal);
			initialValues.put("DocStatus", iDocStatus);
			initialValues.put("Note", iNote);
			initialValues.put("Export", iExport);
			initialValues.put("EndPeriod", iEndPeriod);
			initialValues.put("CompanyID", iCompanyID);
			initialValues.put("BranchCode", iBranchCode);
			initialValues.put("last_modified", iLast_modified);
			if (iStatus.equals("true")) {// insert
				db.insert("TransMoneyHeader", null, initialValues);
				Rt = true;
			} else {// update
				String privKey = "DocNo=?";
				Rt = (db.update("TransMoneyHeader", initialValues, privKey,
						new String[] { iDocNo }) > 0);
			}
		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "TransMoneyHeaderSync : " + sqlerror.getMessage());
			Rt = false;
		}
		return (Rt);
	}
	

	/**
	 * Counts TripGroup rows for one GroupCode.
	 */
	public static long TripGroupRecord(String iGroupCode) {
		return DatabaseUtils.queryNumEntries(db, "TripGroup", "GroupCode=?", new String[] { iGroupCode });
	}

	/**
	 * Upserts a trip group keyed on GroupCode; returns false when the update touches no row.
	 */
	public static boolean TripGroupSync(String iStatus, String iGroupCode,
			String iGroupName, String iLast_modified) {
		Boolean Rt=false;
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put("GroupCode", iGroupCode);
			initialValues.put("GroupName", iGroupName);
			initialValues.put("last_modified", iLast_modified);
			if (iStatus.equals("true")) {// insert
				db.insert("TripGroup", null, initialValues);
				Rt = true;
			} else {// update
				Rt =(db.update("TripGroup", initialValues, "GroupCode=?", new String[] { iGroupCode }) > 0);
			}
		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "TripGroupSync : " + sqlerror.getMessage());
			Rt = false;
		}
		return (Rt);
	}

	/**
	 * A member is identified by GroupCode plus CustNo, so the same customer may belong to several
	 * groups.
	 */
	public static long TripGroupMemberRecord(String iGroupCode,String iCustNo) {
		return DatabaseUtils.queryNumEntries(db, "TripGroupMember", "GroupCode=? AND CustNo=?", new String[] { iGroupCode, iCustNo });
	}

	/**
	 * SeqNo is data, not key: an update with a new SeqNo reorders the member instead of adding a
	 * row.
	 */
	public static boolean TripGroupMemberSync(String iStatus, String iGroupCode,String iCustNo, String iSeqNo, String iLast_modified) {
		Boolean Rt=false;
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put("GroupCode", iGroupCode);
			initialValues.put("CustNo", iCustNo);
			initialValues.put("SeqNo", iSeqNo);
			initialValues.put("last_modified", iLast_modified);
			if (iStatus.equals("true")) {// insert
				db.insert("TripGroupMember", null, initialValues);
				Rt = true;
			} else {// update
				Rt =(db.update("TripGroupMember", initialValues, "GroupCode=? AND CustNo=?", new String[] { iGroupCode, iCustNo }) > 0);
			}
		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "TripGroupMemberSync : " + sqlerror.getMessage());
			Rt = false;
		}
		return (Rt);
	}
	
	
	/**
	 * A schedule row is identified by salesperson, group and visit date together.
	 */
	public static long TripScheduleRecord(String iSalesNo,String iGroupCode,String iVisitDate) {
		return DatabaseUtils.queryNumEntries(db, "TripSchedule",
				"SalesNo=? AND GroupCode=? AND VisitDate=?", new String[] { iSalesNo, iGroupCode, iVisitDate });
	}

	public static boolean TripScheduleSync(String iStatus, String iSalesNo,
			String iGroupCode, String iVisitDate, String iLast_modified) {
		Boolean Rt=false;
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put("SalesNo", iSalesNo);
			initialValues.put("GroupCode", iGroupCode);
			initialValues.put("VisitDate", iVisitDate);
			initialValues.put("last_modified", iLast_modified);
			if (iStatus.equals("true")) {// insert
				db.insert("TripSchedule", null, initialValues);
				Rt = true;
			} else {// update
				// All written columns are also the key, so this update can only refresh
				// last_modified on an existing row.
				Rt =(db.update("TripSchedule", initialValues, "SalesNo=? AND GroupCode=? AND VisitDate=?", new String[] { iSalesNo, iGroupCode, iVisitDate }) > 0);
			}
		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "TripScheduleSync : " + sqlerror.getMessage());
			Rt = false;
		}
		return (Rt);
	}
	
	/**
	 * iStatus and iLast_modified are ignored here; the row is removed purely by its three key
	 * columns.
	 */
	public static boolean TripScheduleSync_del(String iStatus, String iSalesNo,
			String iGroupCode, String iVisitDate, String iLast_modified) {
		// delete returns the number of rows removed, never negative, so this is true even when
		// nothing matched; errors surface as exceptions instead of false.
		return (db.delete("TripSchedule", "SalesNo=? AND GroupCode=? AND VisitDate=?", new String[] { iSalesNo, iGroupCode, iVisitDate })>=0);
	}
	

	/**
	 * Counts Unit rows for one UnitCode.
	 */
	public static long UnitRecord(String iUnitCode) {
		return DatabaseUtils.queryNumEntries(db, "Unit", "UnitCode=?", new String[] { iUnitCode });
	}

	/**
	 * Upserts a unit keyed on UnitCode; the return value of an insert is always true when no
	 * exception is thrown.
	 */
	public static boolean UnitSync(String iStatus, String iUnitCode,String iUnitName, String iLast_modified) {
		Boolean Rt=false;
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put("UnitCode", iUnitCode);
			initialValues.put("UnitName", iUnitName);
			initialValues.put("last_modified", iLast_modified);
			
			if (iStatus.equals("true")) {// insert
				db.insert("Unit", null, initialValues);
				Rt = true;
			} else {// update
				Rt =(db.update("Unit", initialValues, "UnitCode=?", new String[] { iUnitCode }) > 0);
			}
		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UnitSync : " + sqlerror.getMessage());
			Rt = false;
		}
		return (Rt);
	}
	
	/**
	 * Always true when it returns, whether or not the unit existed.
	 */
	public static boolean UnitSync_del(String iUnitCode) {
		return (db.delete("Unit", "UnitCode=?", new String[] { iUnitCode })>=0);
	}

	
	/**
	 * A group's unit is keyed on GroupCode and UnitCode, allowing one group several units.
	 */
	public static long UnitOfGroupRecord(String iGroupCode,String iUnitCode) {
		return DatabaseUtils.queryNumEntries(db, "UnitOfGroup", "GroupCode=? AND UnitCode=?", new String[] { iGroupCode, iUnitCode });
	}

	/**
	 * Upserts the unit factor and price for a group and unit pair.
	 */
	public static boolean UnitOfGroupSync(String iStatus, String iGroupCode,String iUnitCode, String iUnitFactor, String iUnitPrice, String iLast_modified) {
		Boolean Rt=false;
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put("GroupCode", iGroupCode);
			initialValues.put("UnitCode", iUnitCode);
			initialValues.put("UnitFactor", iUnitFactor);
			initialValues.put("UnitPrice", iUnitPrice);
			initialValues.put("last_modified", iLast_modified);
			if (iStatus.equals("true")) {// insert
				db.insert("UnitOfGroup", null, initialValues);
				Rt = true;
			} else {// update
				Rt =(db.update("UnitOfGroup", initialValues,"GroupCode=? AND UnitCode=?", new String[] { iGroupCode, iUnitCode }) > 0);
			}
		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UnitOfGroupSync : " + sqlerror.getMessage());
			Rt = false;
		}
		return (Rt);
	}
		
	/**
	 * Removes a group's unit row; true even when no row matched.
	 */
	public static boolean UnitOfGroupSync_del(String iGroupCode,String iUnitCode) {
		return (db.delete("UnitOfGroup", "GroupCode=? AND UnitCode=?", new String[] { iGroupCode, iUnitCode })>=0);
	}

	
	/**
	 * An item's unit is keyed on ItemCode and UnitCode.
	 */
	public static long UnitOfItemRecord(String iItemCode,String iUnitCode) {
		return DatabaseUtils.queryNumEntries(db, "UnitOfItem", "ItemCode=? AND UnitCode=?", new String[] { iItemCode, iUnitCode });
	}

	/**
	 * Barcode is the last parameter, after iLast_modified, unlike the other Sync methods; callers
	 * passing arguments by position must keep that order.
	 */
	public static boolean UnitOfItemSync(String iStatus, String iItemCode,String iUnitCode, String iUnitFactor, String iUnitPrice,String iUnitCost,String iUnitStatus, String iLast_modified,String iBarcode) {
		Boolean Rt=false;
		try {	
			ContentValues initialValues = new ContentValues();
			initialValues.put("ItemCode", iItemCode);
			initialValues.put("UnitCode", iUnitCode);
			initialValues.put("UnitFactor", iUnitFactor);
			initialValues.put("UnitPrice", iUnitPrice);
			initialValues.put("UnitCost", iUnitCost);
			initialValues.put("UnitStatus", iUnitStatus);
			initialValues.put("last_modified", iLast_modified);
			initialValues.put("Barcode", iBarcode);
			if (iStatus.equals("true")) {// insert
				db.insert("UnitOfItem", null, initialValues);
				Rt = true;
			} else {// update				
				Rt =(db.update("UnitOfItem", initialValues, "ItemCode=? AND UnitCode=?", new String[] { iItemCode, iUnitCode }) > 0);
			}
		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "UnitOfItemSync : " + sqlerror.getMessage());
			Rt = false;
		}
		return (Rt);
	}

	/**
	 * Removes one item unit row; true even when nothing matched.
	 */
	public static boolean UnitOfItemSync_del(String iItemCode,String iUnitCode) {
		return (db.delete("UnitOfItem", "ItemCode=? AND UnitCode=?", new String[] { iItemCode, iUnitCode })>=0);
	}

	/**
	 * Counts Van rows for one VanNo.
	 */
	public static long VanRecord(String iVanNo) {
		return DatabaseUtils.queryNumEntries(db, "Van", "VanNo=?", new String[] { iVanNo });
	}

	/**
	 * Upserts a van and its four contact slots keyed on VanNo; every column is overwritten on
	 * update, so passing null clears it.
	 */
	public static boolean VanSync(String iStatus, String iVanNo,String iVanDesc, String iCarLicense, String iCompanyID, String iVolume,String iBranchCode,
			String iPrefixCode, String iIsWarehouse,String iIsUpdateStock,String iWHCode,String iLatitude, String iLongitude, 
			String iContact1,String iPosition1,String iTel1,String iEmail1,
			String iContact2,String iPosition2,String iTel2,String iEmail2,
			String iContact3,String iPosition3,String iTel3,String iEmail3,
			String iContact4,String iPosition4,String iTel4,String iEmail4,
			String iTel,String iFax, String iLast_modified) {
		Boolean Rt=false;
		try {
			ContentValues initialValues = new ContentValues();
			initialValues.put("VanNo", iVanNo);
			initialValues.put("VanDesc", iVanDesc);
			initialValues.put("CarLicense", iCarLicense);
			initialValues.put("CompanyID", iCompanyID);
			initialValues.put("Volume", iVolume);
			initialValues.put("BranchCode", iBranchCode);
			initialValues.put("PrefixCode", iPrefixCode);
			initialValues.put("IsWarehouse", iIsWarehouse);
			initialValues.put("IsUpdateStock", iIsUpdateStock);
			initialValues.put("WHCode", iWHCode);
			initialValues.put("Latitude", iLatitude);
			initialValues.put("Longitude", iLongitude);
			initialValues.put("Contact1", iContact1);
			initialValues.put("Position1", iPosition1);
			initialValues.put("Tel1", iTel1);
			initialValues.put("Email1", iEmail1);
			initialValues.put("Contact2", iContact2);
			initialValues.put("Position2", iPosition2);
			initialValues.put("Tel2", iTel2);
			initialValues.put("Email2", iEmail2);
			initialValues.put("Contact3", iContact3);
			initialValues.put("Position3", iPosition3);
			initialValues.put("Tel3", iTel3);
			initialValues.put("Email3", iEmail3);
			initialValues.put("Contact4", iContact4);
			initialValues.put("Position4", iPosition4);
			initialValues.put("Tel4", iTel4);
			initialValues.put("Email4", iEmail4);
			initialValues.put("Tel", iTel);
			initialValues.put("Fax", iFax);
			initialValues.put("last_modified", iLast_modified);
			if (iStatus.equals("true")) {// insert
				db.insert("Van", null, initialValues);
				Rt = true;
			} else {// update
				Rt =(db.update("Van", initialValues, "VanNo=?", new String[] { iVanNo }) > 0);
			}
		} catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "VanSync : " + sqlerror.getMessage());
			Rt = false;
		}
		return (Rt);
	}

	/**
	 * Removes a van by VanNo; true even when no such van existed.
	 */
	public static boolean VanSync_del(String iVanNo) {
		return (db.delete("Van", "VanNo=?", new String[] { iVanNo })>=0);
	}
		
	
}
