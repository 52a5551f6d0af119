/*
 * Keeps one one-time customer in the static Record fields and moves it to and from the CustOneTime
 * SQLite table, keyed by SalesNo and DocNo. Get_CustOneTime loads a row into Record, or resets
 * Record to blanks when none matches. Callers then edit Record and store it with Save_CustOneTime
 * (insert) or Update_CustOneTime (update by key). Delete_CustOneTime and Exist_CustOneTime work on
 * keys passed in, and Select_CustOneTime_List returns a cursor for a list display. All state is
 * static, so every caller shares the one Record and the last result.
 */
package com.prirario.smartsalesodoo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

public class CustOneTime {
	
	/**
	 * ข้อมูลของลูกค้า (one-time customer), stored in table CustOneTime
	 * Key = SalesNo,DocNo
	 * CompanyID,BranchCode,CustName,TaxID,TaxBranchID
	 * Addr1,Addr2,Tumbol,AmphurCode,ProvCode,Postcode,Tel
	 * Latitude,Longitude
	 * ShopTypeCode,TripGroupCode
	 */
	
	private static String cmdtext;
	/**
	 * Shared return holder for every method, so it only reflects the outcome of the latest call.
	 */
	private static Boolean result;
	public static String FromModule = "";
	public static Boolean IsUpdate;
	public static Boolean Print_Process = false;
	
	/**
	 * Single shared buffer for the current one-time customer; Save and Update read it, so it must
	 * be filled first, for example by Get_CustOneTime.
	 */
	public static class Record{
		/**
		 * Set by Get_CustOneTime: true when a stored row was found, false when Record was reset to
		 * blanks.
		 */
		public static Boolean IsRecord;
		public static String SalesNo;
		public static String DocNo;
		public static String CompanyID;
		public static String BranchCode;
		public static String CustName;
		public static String TaxID;
		public static String TaxBranchID;
		public static String Addr1;
		public static String Addr2;
		public static String Tumbol;
		public static String AmphurCode;
		public static String ProvCode;
		public static String Postcode;
		public static String Tel;
		public static String Latitude;
		public static String Longitude;
		/**
		 * Get_CustOneTime sets this to 1 for a fresh record, and Select_CustOneTime_List lists
		 * only rows where it equals 1.
		 */
		public static Short NewOneTime;
		public static String ShopTypeCode;
		public static String  TripGroupCode;
	}
	
	/**
	 * Inserts a new row built from every Record field plus a last_modified stamp. Returns the
	 * insert helper's result, or false after showing and logging any exception.
	 */
	public static Boolean Save_CustOneTime(Context xContext){
    	
    	// Taken outside the try block, so an exception here reaches the caller instead of the
    	// error dialog.
    	String lastmodified = RBS.LastModifiled(xContext);
    	    	
    	try{
			ContentValues cvOneTime = new ContentValues();
			
			cvOneTime.put("SalesNo", Record.SalesNo);
			cvOneTime.put("DocNo", Record.DocNo);
			cvOneTime.put("CustName", Record.CustName);
			cvOneTime.put("Addr1", Record.Addr1);
			cvOneTime.put("Addr2", Record.Addr2);
			cvOneTime.put("Tumbol", Record.Tumbol);
			cvOneTime.put("AmphurCode", Record.AmphurCode);
			cvOneTime.put("ProvCode", Record.ProvCode);
			cvOneTime.put("Postcode", Record.Postcode);
			cvOneTime.put("Tel", Record.Tel);
			cvOneTime.put("CompanyID", Record.CompanyID);
			cvOneTime.put("BranchCode", Record.BranchCode);
			cvOneTime.put("Latitude", Record.Latitude);
			cvOneTime.put("Longitude", Record.Longitude);
			cvOneTime.put("NewOneTime",  Record.NewOneTime);
			cvOneTime.put("ShopTypeCode", Record.ShopTypeCode);
			cvOneTime.put("TripGroupCode", Record.TripGroupCode);
			cvOneTime.put("TaxID", Record.TaxID);
			cvOneTime.put("TaxBranchID", Record.TaxBranchID);
		    cvOneTime.put("last_modified", lastmodified);
			
			result = SQLiteDB.ExecuteNonQuery_Insert(xContext, "CustOneTime", cvOneTime);	
			
    	}catch(Exception e){
    		result = false;
    		 Function.Msg(xContext,"ERROR","ERROR IN CODE(Save_CustOneTime)(CustOneTime): " + e.toString());
    		 Log.e("ERROR","ERROR IN CODE(Save_CustOneTime)(CustOneTime): " + e.toString());
    		 Log.i("byDD","ERROR IN CODE(Save_CustOneTime)(CustOneTime):" + e.toString());
    		 e.printStackTrace();
    	}
    	return result;
    }
	
	/**
	 * Rewrites the non-key columns of the row matching Record.SalesNo and Record.DocNo; the key
	 * columns are not in the values, so this never changes them.
	 */
	public static Boolean Update_CustOneTime(Context xContext){
    	String lastmodified = RBS.LastModifiled(xContext);
    	try{
    		ContentValues cvOneTime = new ContentValues();
    		
			cvOneTime.put("CustName", Record.CustName);
			cvOneTime.put("Addr1", Record.Addr1);
			cvOneTime.put("Addr2", Record.Addr2);
			cvOneTime.put("Tumbol", Record.Tumbol);
			cvOneTime.put("AmphurCode", Record.AmphurCode);
			cvOneTime.put("ProvCode", Record.ProvCode);
			cvOneTime.put("Postcode", Record.Postcode);
			cvOneTime.put("Tel", Record.Tel);
			cvOneTime.put("CompanyID", Record.CompanyID);
			cvOneTime.put("BranchCode", Record.BranchCode);
			cvOneTime.put("Latitude", Record.Latitude);
			cvOneTime.put("Longitude", Record.Longitude);
			cvOneTime.put("NewOneTime",  Record.NewOneTime);
			cvOneTime.put("ShopTypeCode", Record.ShopTypeCode);
			cvOneTime.put("TripGroupCode", Record.TripGroupCode);
			cvOneTime.put("TaxID", Record.TaxID);
			cvOneTime.put("TaxBranchID", Record.TaxBranchID);
		    cvOneTime.put("last_modified", lastmodified);
		    
			// Both keys pass through sqlText so embedded quotes are escaped; a null key becomes
			// the quoted text null rather than SQL NULL.
			String xWhereClause = " SalesNo = " + sqlText(Record.SalesNo) + " AND DocNo = " + sqlText(Record.DocNo);
			
			result = SQLiteDB.ExecuteNonQuery_Update(xContext, "CustOneTime", xWhereClause, cvOneTime);	
			
    	}catch(Exception ex) {
    		result = false;
    		Function.Msg(xContext,"ERROR","ERROR IN CODE(Update_CustOneTime)(CustOneTime): " + ex.toString());
    		Log.e("ERROR","ERROR IN CODE(Update_CustOneTime)(CustOneTime): " + ex.toString());	
    		Log.i("byDD","ERROR IN CODE(Update_CustOneTime)(CustOneTime):" + ex.toString());
    		ex.printStackTrace();
    	}
    	return result;
    }
	
	/**
	 * Deletes the row with the given keys, comparing the columns exactly, without the RTRIM that
	 * Get_CustOneTime uses.
	 */
	public static Boolean Delete_CustOneTime(Context xContext,String xSalesNo,String xDocNo){
		try{			
			
			String xWhereClause = " SalesNo = " + sqlText(xSalesNo) + " AND DocNo = " + sqlText(xDocNo);
			result = SQLiteDB.ExecuteNonQuery_Delete(xContext, "CustOneTime", xWhereClause);		
		}catch(Exception ex){
    		result = false;
    		Function.Msg(xContext,"ERROR","ERROR IN CODE(Delete_CustOneTime)(CustOneTime): " + ex.toString());
    		Log.e("ERROR","ERROR IN CODE(Delete_CustOneTime)(CustOneTime): " + ex.toString());
    		ex.printStackTrace();
    	}
    	return result;
	}
	
	/**
	 * Loads into Record the row whose right-trimmed SalesNo and DocNo equal the trimmed arguments,
	 * so a stored 'S01 ' matches an argument ' S01'. When nothing matches, Record keeps the given
	 * keys, blanks every text field and sets NewOneTime to 1, ready to be saved as a new customer.
	 * A null argument throws on trim, is caught, and leaves Record as it was.
	 */
	public static void Get_CustOneTime(Context xContext,String xSalesNo,String xDocNo){
    	try{
    		cmdtext = " SELECT SalesNo,DocNo,CustName,Addr1,Addr2,Tumbol,AmphurCode,ProvCode,Postcode,Tel" +
    				" ,CompanyID,BranchCode,Latitude,Longitude,NewOneTime,ShopTypeCode,TripGroupCode,TaxID,TaxBranchID" +
    				" FROM CustOneTime" + 
    				" WHERE RTRIM(SalesNo) = " + sqlText(xSalesNo.trim()) + " AND RTRIM(DocNo) = " + sqlText(xDocNo.trim());
    		Cursor cOneTime = SQLiteDB.ExecuteQuery(cmdtext);
    		// Only the first row is read, even if several rows match.
    		if(cOneTime.getCount() > 0){
    			if(cOneTime.moveToFirst()){
    				Record.IsRecord = true;
    				Record.SalesNo = cOneTime.getString(cOneTime.getColumnIndex("SalesNo"));
    				Record.DocNo = cOneTime.getString(cOneTime.getColumnIndex("DocNo"));
    				Record.CustName = cOneTime.getString(cOneTime.getColumnIndex("CustName"));
    				Record.Addr1 = cOneTime.getString(cOneTime.getColumnIndex("Addr1"));
    				Record.Addr2 = cOneTime.getString(cOneTime.getColumnIndex("Addr2"));
    				Record.Tumbol = cOneTime.getString(cOneTime.getColumnIndex("Tumbol"));
    				Record.AmphurCode = cOneTime.getString(cOneTime.getColumnIndex("AmphurCode"));
    				Record.ProvCode = cOneTime.getString(cOneTime.getColumnIndex("ProvCode"));
    				Record.Postcode= cOneTime.getString(cOneTime.getColumnIndex("Postcode"));
    				Record.Tel = cOneTime.getString(cOneTime.getColumnIndex("Tel"));
    				Record.CompanyID = cOneTime.getString(cOneTime.getColumnIndex("CompanyID"));
    				Record.BranchCode = cOneTime.getString(cOneTime.getColumnIndex("BranchCode"));
    				Record.Latitude = cOneTime.getString(cOneTime.getColumnIndex("Latitude"));
    				Record.Longitude= cOneTime.getString(cOneTime.getColumnIndex("Longitude"));
    				Record.NewOneTime = cOneTime.getShort(cOneTime.getColumnIndex("NewOneTime"));
    				Record.ShopTypeCode = cOneTime.getString(cOneTime.getColumnIndex("ShopTypeCode"));
    				Record.TripGroupCode = cOneTime.getString(cOneTime.getColumnIndex("TripGroupCode"));
    				Record.TaxID= cOneTime.getString(cOneTime.getColumnIndex("TaxID"));
    				Record.TaxBranchID = cOneTime.getString(cOneTime.getColumnIndex("TaxBranchID"));
    			}
    		}else{
    			// IsRecord false tells the caller that no stored row backs the blank Record.
    			Record.IsRecord = false;
    			Record.SalesNo = xSalesNo;
				Record.DocNo = xDocNo;
				Record.CustName = "";
				Record.Addr1 = "";
				Record.Addr2 = "";
				Record.Tumbol = "";
				Record.AmphurCode = "";
				Record.ProvCode = "";
				Record.Postcode= "";
				Record.Tel = "";
				Record.CompanyID = "";
				Record.BranchCode = "";
				Record.Latitude = "";
				Record.Longitude= "";
				Record.NewOneTime = 1;
				Record.ShopTypeCode = "";
				Record.TripGroupCode =  "";
				Record.TaxID= "";
				Record.TaxBranchID = "";
    		}
    		Log.i("Record.IsRecord",""+Record.IsRecord);
    		Log.i("Record.NewOneTime",""+Record.NewOneTime);
    	}catch(Exception e){
    		Function.Msg(xContext,"ERROR","ERROR IN CODE(Get_CustOneTime)(CustOneTime): " + e.toString());
    		Log.e("ERROR","ERROR IN CODE(Get_CustOneTime)(CustOneTime): " + e.toString());
    		e.printStackTrace();
    	}
    }
	
	/**
	 * Reports whether any row has the given sales number and the given value in column CustNo; any
	 * query error yields false.
	 */
	public static Boolean Exist_CustOneTime(Context xContext,String xSalesNo,String xCustNo){
		try{
			cmdtext = " SELECT * FROM CustOneTime WHERE SalesNo = " + sqlText(xSalesNo) + " AND CustNo = " + sqlText(xCustNo);
			Cursor cReturn = SQLiteDB.ExecuteQuery(cmdtext);
			// The cursor position has no effect on the check; the result depends only on getCount.
			cReturn.moveToFirst();
			if(cReturn.getCount() > 0)
				result = true;
			else
				result = false;
		}catch(Exception ex){
    		result = false;
    		Function.Msg(xContext,"ERROR","ERROR IN CODE(Exist_CustOneTime)(CustOneTime): " + ex.toString());
    		Log.e("ERROR","ERROR IN CODE(Exist_CustOneTime)(CustOneTime): " + ex.toString());
    		ex.printStackTrace();
    	}
    	return result;
	}
	
	/**
	 * Returns a cursor over this salesman's one-time customers whose NewOneTime is 1, or null if
	 * the query throws, so callers must check for null.
	 */
	public static Cursor Select_CustOneTime_List(Context xContext,String xSalesNo){
		Cursor cCustOneTime = null;
		
		try{
			// DocNo is aliased to _id because Android's CursorAdapter needs that column.
			// SeqRunning is a constant 0, so ordering is by DocNo alone. The left outer joins keep
			// a customer even when its shop type or trip group has no match, leaving ShopTypeName
			// or TripGroupName null.
			cmdtext = " SELECT c.DocNo AS _id,0 AS SeqRunning,c.Export AS SyncStatus " +
					  " ,c.DocNo,c.CustName,s.ShopTypeName,t.GroupName AS TripGroupName" +
					  " FROM CustOneTime c" +
					  " LEFT OUTER JOIN ShopType s ON c.ShopTypeCode = s.ShopTypeCode" +
					  " LEFT OUTER JOIN TripGroup t ON c.TripGroupCode = t.GroupCode" +
					  " WHERE c.SalesNo = " + sqlText(xSalesNo) +
					  " AND c.NewOneTime = 1" +
					  " ORDER BY c.DocNo,SeqRunning";
			cCustOneTime = SQLiteDB.ExecuteQuery(cmdtext);
		}catch(Exception e){
    		Function.Msg(xContext,"ERROR","ERROR IN CODE(Select_CustOneTime_List)(CustOneTime): " + e.toString());
    		Log.e("ERROR","ERROR IN CODE(Select_CustOneTime_List)(CustOneTime): " + e.toString());
    		e.printStackTrace();
    	}
		return cCustOneTime;
	}
	
	/**
	 * Quotes the value for SQL and doubles any inner quote, so O'Neil becomes 'O''Neil';
	 * String.valueOf first turns null into the text null.
	 */
	private static String sqlText(String value){
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
}
