package com.prirario.smartsalesodoo;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

// Sync, record-count and delete helpers for the refund, stock, discount, category, class, combo set
// and customer combo set tables, plus the company record count.
public class SQLiteDB extends SQLiteOpenHelper{

	/**
	 * Shared handle used by every method here. It must be opened and assigned before any call. The
	 * sync methods catch the resulting exception and return false, but the Record and _del methods
	 * have no try block, so they would throw.
	 */
	private static SQLiteDatabase db;
	
	/**
	 * Writes one CaseRefundDetail row. When iStatus is exactly "true" the row is inserted; any
	 * other value, including "TRUE", updates the row matched on DocNo and Seq. A null iStatus
	 * throws inside the try and ends as false.
	 */
	public static boolean CaseRefundDetailSync(String iStatus,String iDocNo,String iSeq,String iItemCode,String iCaseQty,String iUnitCode,String iUnitFactor,String iPrice,String iAmount,String iLast_modified){				
		Boolean b = false; 
		try {
			ContentValues newValues = new ContentValues();
			newValues.put("DocNo", iDocNo);
			newValues.put("Seq", iSeq);
			newValues.put("ItemCode", iItemCode);
			newValues.put("CaseQty", iCaseQty);
			newValues.put("UnitCode", iUnitCode);
			newValues.put("UnitFactor", iUnitFactor);
			newValues.put("Price", iPrice);
			newValues.put("Amount", iAmount);
			// Every column, including the key columns, goes into the same ContentValues, so an
			// update rewrites DocNo and Seq with the same values it matched on.
			newValues.put("last_modified", iLast_modified);

			if(iStatus.equals("true")){
				db.insert("CaseRefundDetail", null, newValues);
				b = true;
			}
			else{
				// String.valueOf on a null String yields the text "null", so a null key matches
				// only rows whose key is literally "null". The method returns true only when at
				// least one row was updated; zero matched rows gives false.
				if (db.update("CaseRefundDetail", newValues, "DocNo = ? AND Seq=?", new String[]{String.valueOf(iDocNo), String.valueOf(iSeq)}) > 0) {
					b = true;
				} else {
					b = false;
				}
			}
		}
		catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "CaseRefundDetailSync : " + sqlerror.getMessage());
			b = false;
		}
		catch (Exception e) {
			Log.e("ERROR", "ERROR IN CODE(CaseRefundDetailSync)(DBAdapter): " + e.toString());
			b = false;
		}
		return b;
	}
	
	
	
	/**
	 * Counts CaseRefundHeader rows with this DocNo. The result is 0 when none exist; more than 1
	 * is possible if DocNo is not unique in the table.
	 */
	public static long CaseRefundHeaderRecord(String iDocNo) {
		long numRows = DatabaseUtils.queryNumEntries(db, "CaseRefundHeader", "DocNo=?", new String[]{String.valueOf(iDocNo)});
		return numRows;
	}
	
	/**
	 * Same insert-or-update rule as the detail sync. The update here is keyed on DocNo alone, so
	 * every header sharing that DocNo gets the new values.
	 */
	public static boolean CaseRefundHeaderSync(String iStatus,String iDocNo,String iDocDate,String iSalesNo,
											   String iCustNo,String iVanNo,String iTotalAmount,
											   String iDocStatus,String iRefNo,String iExport,String iEndPeriod,
											   String iCompanyID,String iBranchCode, String iLast_modified){
		Boolean b = false;
		try {
			ContentValues newValues = new ContentValues();
			newValues.put("DocNo", iDocNo);
			newValues.put("DocDate", iDocDate);
			newValues.put("SalesNo", iSalesNo);
			newValues.put("CustNo", iCustNo);
			newValues.put("VanNo", iVanNo);
			newValues.put("TotalAmount", iTotalAmount);
			newValues.put("DocStatus", iDocStatus);
			newValues.put("RefNo", iRefNo);
			newValues.put("Export", iExport);
			newValues.put("EndPeriod", iEndPeriod);
			newValues.put("CompanyID", iCompanyID);
			newValues.put("BranchCode", iBranchCode);
			newValues.put("last_modified", iLast_modified);
			
			if(iStatus.equals("true")){
				db.insert("CaseRefundHeader", null, newValues);
				b = true;
			}
			else{
				if (db.update("CaseRefundHeader", newValues, "DocNo = ? ", new String[]{String.valueOf(iDocNo)}) > 0) {
					b = true;
				} else {
					b = false;
				}
			}
			
		}
		catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "CaseRefundHeaderSync : " + sqlerror.getMessage());
			b = false;
		}
		catch (Exception e) {
			Log.e("ERROR", "ERROR IN CODE(CaseRefundHeaderSync)(DBAdapter): " + e.toString());
			b = false;
		}
		return b;
	}
	
	/**
	 * Counts rows for one customer and item pair, in the same key order the stock update uses.
	 */
	public static long CaseStockRecord(String iCustNo, String iItemCode) {
		long numRows = DatabaseUtils.queryNumEntries(db, "CaseStock", "CustNo=? AND ItemCode=?", new String[]{String.valueOf(iCustNo), String.valueOf(iItemCode)});
		return numRows;
	}
	
	/**
	 * Stock rows are keyed on CustNo plus ItemCode. iStatus "true" inserts and anything else
	 * updates the matching pair, returning false when no row matched.
	 */
	public static boolean CaseStockSync(String iStatus,String iCustNo,String iItemCode,String iOnhandQty,String iLast_modified){
		Boolean b = false;
		try {
			ContentValues newValues = new ContentValues();
			newValues.put("CustNo", iCustNo);
			newValues.put("ItemCode", iItemCode);
			newValues.put("ItemCode", iItemCode);
			newValues.put("OnhandQty", iOnhandQty);
			newValues.put("last_modified", iLast_modified);
			
			if(iStatus.equals("true")){
				db.insert("CaseStock", null, newValues);
				b = true;
			}
			else{
				if (db.update("CaseStock", newValues, "CustNo = ? AND ItemCode=?", new String[]{String.valueOf(iCustNo), String.valueOf(iItemCode)}) > 0) {
					b = true;
				} else {
					b = false;
				}
			}
		}
		catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "CaseStockSync : " + sqlerror.getMessage());
			b = false;
		}
		catch (Exception e){
			Log.e("ERROR", "ERROR IN CODE(CaseStockSync)(DBAdapter): " + e.toString());
			b = false;
		}
		return b;				
	}
	
	
	/**
	 * Counts CashDisc rows for one credit term. CreditTerm is the only key for this table.
	 */
	public static long CashDiscRecord(String iCreditTerm) {
		long numRows = DatabaseUtils.queryNumEntries(db, "CashDisc", "CreditTerm=?", new String[]{String.valueOf(iCreditTerm)});
		return numRows;
	}
	
	/**
	 * Insert-or-update keyed on CreditTerm. The Discount and last_modified columns are replaced as
	 * given, with no numeric parsing here.
	 */
	public static boolean CashDiscSync(String iStatus,String iCreditTerm,String iDiscount,String iLast_modified) {
		Boolean b = false;
		try {
			ContentValues newValues = new ContentValues();			
			newValues.put("CreditTerm", iCreditTerm);
			newValues.put("Discount", iDiscount);	
			newValues.put("last_modified", iLast_modified);

			if(iStatus.equals("true")){
				db.insert("CashDisc", null, newValues);
				b = true;
			}
			else{
				if (db.update("CashDisc", newValues, "CreditTerm = ? ", new String[]{String.valueOf(iCreditTerm)}) > 0) {
					b = true;
				} else {
					b = false;
				}
			}						
		}
		catch (SQLException e) {
			Log.v("CashDiscSync(DBAdapter)", e.getMessage());
			b = false;
		}
		catch (Exception e){
			Log.e("ERROR", "ERROR IN CODE(CashDiscSync)(DBAdapter): " + e.toString());
			b = false;
		}
		return b;		
	}
	
	/**
	 * The value starts at 0, but a failed query throws rather than returning that 0.
	 */
	public static long CategoryRecord(String iCategoryCode) {
		long numRows = 0;
		numRows = DatabaseUtils.queryNumEntries(db, "Category", "CategoryCode=?", new String[]{String.valueOf(iCategoryCode)});
		return numRows;
	}
	
	/**
	 * Category update matches on CategoryCode alone. ClassCode and Target are overwritten from the
	 * arguments on every update.
	 */
	public static boolean CategorySync(String iStatus,String iCategoryCode,String iCategoryName,String iClassCode,String iTarget,String iLast_modified) {
		Boolean b = false;
		try {
			ContentValues newValues = new ContentValues();
			newValues.put("CategoryCode", iCategoryCode);
			newValues.put("CategoryName", iCategoryName);			
			newValues.put("ClassCode", iClassCode);
			newValues.put("Target", iTarget);
			newValues.put("last_modified", iLast_modified);
			
			if(iStatus.equals("true")){
				db.insert("Category", null, newValues);
				b = true;
			}
			else{
				if(db.update("Category", newValues, "CategoryCode = ? ", new String[]{String.valueOf(iCategoryCode)}) > 0 ){					
					b = true;
				} else {
					b = false;					
				}
			}
		}
		catch (SQLException e) {
			Log.v("CategorySync(DBAdapter)", e.getMessage());
			b = false;
		}
		catch (Exception e) {
			Log.e("ERROR", "ERROR IN CODE(CategorySync)(DBAdapter): " + e.toString());
			b = false;
		}
		return b;
	}
	
	/**
	 * Removes every Category row with this code.
	 */
	public static boolean CategorySync_del(String iCategoryCode) {
		return db.delete("Category", "CategoryCode = ?", new String[]{String.valueOf(iCategoryCode)}) >= 0;
	}
	
	/**
	 * Counts Class rows for one code; 0 when absent.
	 */
	public static long ClassRecord(String iClassCode) {
		long numRows = 0;
		numRows = DatabaseUtils.queryNumEntries(db, "Class", "ClassCode=?", new String[]{String.valueOf(iClassCode)});
		return numRows;
	}
	
	/**
	 * Unlike the refund and stock syncs, this builds separate value sets. The insert includes
	 * ClassCode, while the update leaves ClassCode out, so the matched key column is never
	 * rewritten.
	 */
	public static boolean ClassSync(String iStatus,String iClassCode,String iClassName,String iTarget,String iLast_modified) {
		Boolean b = false;
		try {
			if(iStatus.equals("true")){
				ContentValues newValues = new ContentValues();
				newValues.put("ClassCode", iClassCode);
				newValues.put("ClassName", iClassName);			
				newValues.put("Target", iTarget);
				newValues.put("last_modified", iLast_modified);
				db.insert("Class", null, newValues);
				b = true;
			}
			else{
				// Only the non-key columns go here; adding ClassCode would make the update able to
				// change the row's key.
				ContentValues cv = new ContentValues();
				cv.put("ClassName", iClassName);			
				cv.put("Target", iTarget);
				cv.put("last_modified", iLast_modified);
				if(db.update("Class", cv, "ClassCode = ?", new String[]{String.valueOf(iClassCode)}) > 0 ){
					b = true;
				} else {
					b = false;					
				}
			}
		}
		catch (SQLException e) {
			Log.v("ClassSync(DBAdapter)", e.getMessage());
			b = false;
		}
		catch (Exception e) {
			Log.e("ERROR", "ERROR IN CODE(ClassSync)(DBAdapter): " + e.toString());
			b = false;
		}
		return b;
	}
	
	/**
	 * Removes every Class row with this code.
	 */
	public static boolean ClassSync_del(String iClassCode) {
		return db.delete("Class", "ClassCode = ?", new String[]{String.valueOf(iClassCode)}) >= 0;
	}
	
	/**
	 * Detail rows are identified by the CSetNo and StepNo pair, as in the sync and delete below.
	 */
	public static long ComboSetDetailRecord(String iCSetNo,String iStepNo) {
		long numRows = DatabaseUtils.queryNumEntries(db, "ComboSetDetail", "CSetNo=? and StepNo=?", new String[]{String.valueOf(iCSetNo), String.valueOf(iStepNo)});
		return numRows;
	}
	
	/**
	 * Each combo step carries up to four free-goods slots (unsuffixed, 2, 3 and 4). Each slot has
	 * five columns: code, quantity, unit code, unit factor and GL account. Insert writes the key
	 * pair plus all slots; update writes every slot but never the key pair.
	 */
	public static boolean ComboSetDetailSync(String iStatus,String iCSetNo,String iStepNo,String iBreakByQty,
			String iDiscBaht,String iFreeGroup,String iFreeCode,String iFreeQty,String iFreeUnitCode,
			String iFreeUnitFactor,String iFreeGLAccount,
			String iFreeCode2,String iFreeQty2,String iFreeUnitCode2,
			String iFreeUnitFactor2,String iFreeGLAccount2,
			String iFreeCode3,String iFreeQty3,String iFreeUnitCode3,
			String iFreeUnitFactor3,String iFreeGLAccount3,
			String iFreeCode4,String iFreeQty4,String iFreeUnitCode4,
			String iFreeUnitFactor4,String iFreeGLAccount4,String iLast_modified) {
		Boolean b = false;
		try {
			if(iStatus.equals("true")){
				ContentValues newValues = new ContentValues();
				newValues.put("CSetNo", iCSetNo);				
				newValues.put("StepNo", iStepNo);
				newValues.put("BreakByQty", iBreakByQty);
				newValues.put("DiscBaht", iDiscBaht);
				newValues.put("FreeGroup", iFreeGroup);
				newValues.put("FreeCode", iFreeCode);
				newValues.put("FreeQty", iFreeQty);
				newValues.put("FreeUnitCode", iFreeUnitCode);
				newValues.put("FreeUnitFactor", iFreeUnitFactor);
				newValues.put("FreeGLAccount", iFreeGLAccount);				
				newValues.put("FreeCode2", iFreeCode2);				
				newValues.put("FreeQty2", iFreeQty2);
				newValues.put("FreeUnitCode2", iFreeUnitCode2);
				newValues.put("FreeUnitFactor2", iFreeUnitFactor2);
				newValues.put("FreeGLAccount2", iFreeGLAccount2);				
				newValues.put("FreeCode3", iFreeCode3);				
				newValues.put("FreeQty3", iFreeQty3);
				newValues.put("FreeUnitCode3", iFreeUnitCode3);
				newValues.put("FreeUnitFactor3", iFreeUnitFactor3);
				newValues.put("FreeGLAccount3", iFreeGLAccount3);				
				newValues.put("FreeCode4", iFreeCode4);				
				newValues.put("FreeQty4", iFreeQty4);
				newValues.put("FreeUnitCode4", iFreeUnitCode4);
				newValues.put("FreeUnitFactor4", iFreeUnitFactor4);
				newValues.put("FreeGLAccount4", iFreeGLAccount4);
				newValues.put("last_modified", iLast_modified);
				db.insert("ComboSetDetail", null, newValues);
				b = true;
			}
			else{
				// Every slot column is written on update, so passing null for a slot clears it
				// instead of keeping the stored value.
				ContentValues cv = new ContentValues();
				cv.put("BreakByQty", iBreakByQty);
				cv.put("DiscBaht", iDiscBaht);
				cv.put("FreeGroup", iFreeGroup);
				cv.put("FreeCode", iFreeCode);
				cv.put("FreeQty", iFreeQty);
				cv.put("FreeUnitCode", iFreeUnitCode);
				cv.put("FreeUnitFactor", iFreeUnitFactor);
				cv.put("FreeGLAccount", iFreeGLAccount);				
				cv.put("FreeCode2", iFreeCode2);				
				cv.put("FreeQty2", iFreeQty2);
				cv.put("FreeUnitCode2", iFreeUnitCode2);
				cv.put("FreeUnitFactor2", iFreeUnitFactor2);
				cv.put("FreeGLAccount2", iFreeGLAccount2);				
				cv.put("FreeCode3", iFreeCode3);				
				cv.put("FreeQty3", iFreeQty3);
				cv.put("FreeUnitCode3", iFreeUnitCode3);
				cv.put("FreeUnitFactor3", iFreeUnitFactor3);
				cv.put("FreeGLAccount3", iFreeGLAccount3);				
				cv.put("FreeCode4", iFreeCode4);				
				cv.put("FreeQty4", iFreeQty4);
				cv.put("FreeUnitCode4", iFreeUnitCode4);
				cv.put("FreeUnitFactor4", iFreeUnitFactor4);
				cv.put("FreeGLAccount4", iFreeGLAccount4);
				cv.put("last_modified", iLast_modified);
				// Returns false when no row exists for this CSetNo and StepNo.
				if (db.update("ComboSetDetail", cv, "CSetNo=? and StepNo=?", new String[]{String.valueOf(iCSetNo), String.valueOf(iStepNo)}) > 0) {
					b = true;
				} else {
					b = false;					
				}
			}
		}
		catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "ComboSetDetailSync : " + sqlerror.getMessage());
			b = false;
		}
		catch (Exception e) {
			Log.e("ERROR", "ERROR IN CODE(ComboSetDetailSync)(DBAdapter): " + e.toString());
			b = false;
		}
		return b;
	}
	
	/**
	 * Deletes only the single step named by the pair, not the whole combo set.
	 */
	public static boolean ComboSetDetailSync_del(String iCSetNo,String iStepNo) {
		return db.delete("ComboSetDetail", "CSetNo=? and StepNo=?", new String[]{String.valueOf(iCSetNo), String.valueOf(iStepNo)}) >= 0;
	}
	
	/**
	 * Group rows are keyed on CSetNo plus GroupCode.
	 */
	public static long ComboSetGroupRecord(String iCSetNo,String iGroupCode) {
		long numRows = DatabaseUtils.queryNumEntries(db, "ComboSetGroup", "CSetNo=? and GroupCode=?", new String[]{String.valueOf(iCSetNo), String.valueOf(iGroupCode)});
		return numRows;
	}
	
	/**
	 * Insert writes the key pair with QtyPerSet. Update changes only QtyPerSet and last_modified
	 * for the matching pair.
	 */
	public static boolean ComboSetGroupSync(String iStatus,String iCSetNo,String iGroupCode,String iQtyPerSet,String iLast_modified) {
		Boolean b = false;
		try {
			if(iStatus.equals("true")){
				ContentValues newValues = new ContentValues();
				newValues.put("CSetNo", iCSetNo);
				newValues.put("GroupCode", iGroupCode);			
				newValues.put("QtyPerSet", iQtyPerSet);
				newValues.put("last_modified", iLast_modified);
				db.insert("ComboSetGroup", null, newValues);				
				b = true;
			}
			else{
				ContentValues cv = new ContentValues();							
				cv.put("QtyPerSet", iQtyPerSet);
				cv.put("last_modified", iLast_modified);
				if(db.update("ComboSetGroup", cv, "CSetNo=? and GroupCode=?", new String[]{String.valueOf(iCSetNo), String.valueOf(iGroupCode)}) > 0 ){
					b = true;
				} else {
					b = false;					
				}
			}
		}
		catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "ComboSetGroupSync : " + sqlerror.getMessage());
			b = false;
		}
		catch (Exception e) {
			Log.e("ERROR", "ERROR IN CODE(ComboSetGroupSync)(DBAdapter): " + e.toString());
			b = false;
		}
		return b;
	}
	
	/**
	 * Deletes one group of one combo set; other groups of the same set stay.
	 */
	public static boolean ComboSetGroupSync_del(String iCSetNo,String iGroupCode) {
		return db.delete("ComboSetGroup", "CSetNo=? and GroupCode=?", new String[]{String.valueOf(iCSetNo), String.valueOf(iGroupCode)}) >= 0;
	}
	
	/**
	 * Counts header rows for one combo set number.
	 */
	public static long ComboSetHeaderRecord(String iCSetNo) {
		long numRows = DatabaseUtils.queryNumEntries(db, "ComboSetHeader", "CSetNo=?", new String[]{String.valueOf(iCSetNo)});
		return numRows;
	}
	
	/**
	 * Insert writes CSetNo plus all header fields. Update rewrites every non-key field, including
	 * CreatedDate, from the arguments.
	 */
	public static boolean ComboSetHeaderSync(String iStatus,String iCSetNo,String iCSetDesc,String iAlway,String iStartDate,String iEndDate,
			String iMaximumSet,String iMultiGroup,String iApproved,String iOrdering,String iNote,String iCreatedDate,
			String iModifiedDate,String iApprovedDate,String iLast_modified) {
		Boolean b = false;
		try {
			if(iStatus.equals("true")){
				ContentValues newValues = new ContentValues();
				newValues.put("CSetNo", iCSetNo);				
				newValues.put("CSetDesc", iCSetDesc);
				newValues.put("Alway", iAlway);
				newValues.put("StartDate", iStartDate);
				newValues.put("EndDate", iEndDate);
				newValues.put("MaximumSet", iMaximumSet);
				newValues.put("MultiGroup", iMultiGroup);
				newValues.put("Approved", iApproved);
				newValues.put("Ordering", iOrdering);
				newValues.put("Note", iNote);	
				newValues.put("CreatedDate", iCreatedDate);
				newValues.put("ModifiedDate", iModifiedDate);
				newValues.put("ApprovedDate", iApprovedDate);
				newValues.put("last_modified", iLast_modified);
				db.insert("ComboSetHeader", null, newValues);
				b = true;
			}
			else{
				ContentValues cv = new ContentValues();				
				cv.put("CSetDesc", iCSetDesc);
				cv.put("Alway", iAlway);
				cv.put("StartDate", iStartDate);
				cv.put("EndDate", iEndDate);
				cv.put("MaximumSet", iMaximumSet);
				cv.put("MultiGroup", iMultiGroup);
				cv.put("Approved", iApproved);
				cv.put("Ordering", iOrdering);
				cv.put("Note", iNote);
				cv.put("CreatedDate", iCreatedDate);
				cv.put("ModifiedDate", iModifiedDate);
				cv.put("ApprovedDate", iApprovedDate);
				cv.put("last_modified", iLast_modified);				
				if(db.update("ComboSetHeader", cv, "CSetNo=?", new String[]{String.valueOf(iCSetNo)}) > 0 ){
					b = true;
				} else {
					b = false;					
				}
			}
		}
		catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "ComboSetHeaderSync : " + sqlerror.getMessage());
			b = false;
		}
		catch (Exception e) {
			Log.e("ERROR", "ERROR IN CODE(ComboSetHeaderSync)(DBAdapter): " + e.toString());
			b = false;
		}
		return b;
	}
	
	/**
	 * Deletes only the header; the detail, group and customer rows for the same CSetNo are left to
	 * their own delete methods.
	 */
	public static boolean ComboSetHeaderSync_del(String iCSetNo) {
		return db.delete("ComboSetHeader", "CSetNo=?", new String[]{String.valueOf(iCSetNo)}) >= 0;
	}
	
	/**
	 * Links between customers and combo sets are keyed on the CustNo and CSetNo pair.
	 */
	public static long CustomerComboSetRecord(String iCustNo,String iCSetNo) {
		long numRows = DatabaseUtils.queryNumEntries(db, "CustomerComboSet", "CustNo=? and CSetNo=?", new String[]{String.valueOf(iCustNo), String.valueOf(iCSetNo)});
		return numRows;
	}
	
	/**
	 * Update touches only CreatedDateTime and last_modified for the pair; the link's key columns
	 * are written only on insert.
	 */
	public static boolean CustomerComboSetSync(String iStatus,String iCustNo,String iCSetNo,String iCreatedDateTime,String iLast_modified) {
		Boolean b = false;
		try {
			if(iStatus.equals("true")){
				ContentValues newValues = new ContentValues();
				newValues.put("CustNo", iCustNo);
				newValues.put("CSetNo", iCSetNo);			
				newValues.put("CreatedDateTime", iCreatedDateTime);
				newValues.put("last_modified", iLast_modified);
				db.insert("CustomerComboSet", null, newValues);
				b = true;
			}
			else{
				ContentValues cv = new ContentValues();							
				cv.put("CreatedDateTime", iCreatedDateTime);
				cv.put("last_modified", iLast_modified);
				if(db.update("CustomerComboSet", cv, "CustNo=? and CSetNo=?", new String[]{String.valueOf(iCustNo), String.valueOf(iCSetNo)}) > 0 ){
					b = true;
				} else {
					b = false;					
				}
			}
		}
		catch (SQLException sqlerror) {
			Log.v("SQLiteDB", "CustomerComboSetSync : " + sqlerror.getMessage());
			b = false;
		}
		catch (Exception e) {
			Log.e("ERROR", "ERROR IN CODE(CustomerComboSetSync)(DBAdapter): " + e.toString());
			b = false;
		}
		return b;
	}
	
	/**
	 * Removes one customer's link to one combo set.
	 */
	public static boolean CustomerComboSetSync_del(String iCustNo,String iCSetNo) {
		return db.delete("CustomerComboSet", "CustNo=? and CSetNo=?", new String[]{String.valueOf(iCustNo), String.valueOf(iCSetNo)}) >= 0;
	}
	
	/**
	 * Counts Company rows for one CompanyID. Like the other Record methods, it throws if db has
	 * not been assigned.
	 */
	public static long CompanyRecord(String iCompanyID) {
		long numRows = DatabaseUtils.queryNumEntries(db, "Company", "CompanyID=?", new String[]{String.valueOf(iCompanyID)});
		return numRows;
	}
	
	
}
