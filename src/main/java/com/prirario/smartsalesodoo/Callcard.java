/*
 * Reads customer stock-count records from the local database into two static holders: HEADER for a
 * count document and DETAIL for one item line. Callers read these holders after calling
 * GetCustStockH or Get_Detail. Both methods loop over every matching row, so with several rows the
 * values from the last one stay. Failures are reported through Function.Msg and logged, leaving
 * the holders partly or wholly unchanged.
 */
package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class Callcard {
	/**
	 * Filled by GetCustStockH, which never sets Latitude, Longitude or SatelliteTime, so those
	 * fields keep whatever other code assigned to them.
	 */
	public static class HEADER {
		public static Boolean IsRecord;
		public static String CountNo;
		public static String CountDate;
		public static String CountTime;
		public static String SalesNo;
		public static String CustNo;
		public static String CountStatus;
		public static String SyncStatus;
		public static Short Export;
		public static String Latitude;
		public static String Longitude;
		public static String SatelliteTime;
   
    }
	
	public static class DETAIL {
		public static Boolean IsRecord;
		public static String CountNo;
		public static String ItemCode;
		public static String UnitCode;
		public static Integer Qty;
		public static Double RetailPrice;
		public static String ExpireDate;
		public static Short NumFacing;
		public static Short LastFlag;
		public static String PromType;
		public static String PromNo;
		public static Short PromCorrect;
    }
	
	private static String cmdtext;
	private static Boolean result;
	
	public static void GetCustStockH(Context context, String CountNo) { 
		 
		try {
			Cursor cSurveyT = SQLiteDB.GetCustStockH(CountNo);
			// With no matching row, only IsRecord, CountNo, CountStatus and SyncStatus are reset;
			// CountDate, SalesNo, CustNo and the other fields keep values from an earlier call.
			if (cSurveyT.getCount()>0) {
				if (cSurveyT.moveToFirst()) {
					do {
						HEADER.IsRecord = true;    				
						HEADER.CountNo = cSurveyT.getString(cSurveyT.getColumnIndex("CountNo"));
						HEADER.CountDate = cSurveyT.getString(cSurveyT.getColumnIndex("CountDate"));
						HEADER.CountTime = cSurveyT.getString(cSurveyT.getColumnIndex("CountTime"));
						HEADER.SalesNo = cSurveyT.getString(cSurveyT.getColumnIndex("SalesNo"));
						HEADER.CustNo= cSurveyT.getString(cSurveyT.getColumnIndex("CustNo"));
						HEADER.CountStatus = cSurveyT.getString(cSurveyT.getColumnIndex("CountStatus"));
						HEADER.Export = cSurveyT.getShort(cSurveyT.getColumnIndex("Export"));
						HEADER.SyncStatus = cSurveyT.getString(cSurveyT.getColumnIndex("SyncStatus"));
				
					} while (cSurveyT.moveToNext());
			}
		}else {
			HEADER.IsRecord = false;    				
			HEADER.CountNo = CountNo;
			HEADER.CountStatus = "";
			HEADER.SyncStatus = "";
			
		}
		cSurveyT.close();
	
	}catch (Exception e) {
		Function.Msg(context,"ERROR","ERROR IN CODE(GetCustStockH)(Callcard): "+ e.toString());
		Log.e("ERROR","ERROR IN CODE(GetCustStockH): " + e.toString());
		e.printStackTrace();
		}
	}
	
	
	 /**
	  * Fetches the detail line keyed by count number, item and unit, with each value passed
	  * through escapeSql before it goes into the query. The identity fields are copied from the
	  * arguments, not from the row. When no row matches, DETAIL, including IsRecord, is left as it
	  * was.
	  */
	 public static void Get_Detail(Context context, String xCountNo, String xItemCode, String xUnitCode) {
   		  
	  		
	   		try {
	   			cmdtext = " SELECT * FROM CustStockDetail WHERE CountNo = '" + escapeSql(xCountNo) + "' " 
	   						+ " AND ItemCode = '" + escapeSql(xItemCode) + "' AND UnitCode = '" + escapeSql(xUnitCode) + "'";

	   			Cursor cDetail = SQLiteDB.ExecuteQuery(cmdtext); 
	   					
	       		 if (cDetail.getCount()>0) {
	 		         if (cDetail.moveToFirst()) 
	 		         {
	 			    		do
	 			    		{

	 			    			
	 			    			DETAIL.IsRecord = true;
	 			    			DETAIL.CountNo = xCountNo;
	 			    			DETAIL.ItemCode = xItemCode;
	 			    			DETAIL.UnitCode = xUnitCode;
	 			    			DETAIL.Qty = cDetail.getInt(cDetail.getColumnIndex("Qty"));
	 			    			DETAIL.RetailPrice = cDetail.getDouble(cDetail.getColumnIndex("RetailPrice"));
	 			    			DETAIL.ExpireDate = cDetail.getString(cDetail.getColumnIndex("ExpireDate"));
	 			    			DETAIL.NumFacing = cDetail.getShort(cDetail.getColumnIndex("NumFacing"));
	 			    			DETAIL.LastFlag = cDetail.getShort(cDetail.getColumnIndex("LastFlag"));
	 			    			DETAIL.PromType = cDetail.getString(cDetail.getColumnIndex("PromType"));
	 			    			DETAIL.PromNo = cDetail.getString(cDetail.getColumnIndex("PromNo"));
	 			    			DETAIL.PromCorrect = cDetail.getShort(cDetail.getColumnIndex("PromCorrect"));

	 			    		}while (cDetail.moveToNext());
	 			    	}
	       		 }
	       		 cDetail.close();
	   		   
	   		
	   		} catch (Exception ex) {
	   			Function.Msg(context,"ERROR","ERROR IN CODE(Get_Detail)(CallCard): "+ ex.toString());
	   			Log.e("ERROR","ERROR IN CODE(Get_Detail)(CallCard): " + ex.toString());
	   			ex.printStackTrace();
	   		}
	   		
	   	}

	// Doubles single quotes so a value cannot end the SQL string literal
	private static String escapeSql(String value) {
		// For example, a'b becomes a''b; null stays null, and the caller's concatenation then
		// writes the text null into the query.
		return value == null ? null : value.replace("'", "''");
	}
	
}
