/*
 * Looks up the latest case insurance and case refund document numbers from the local database and
 * returns them as strings. Both methods take the DocNo of the last row in the cursor that SQLiteDB
 * returns. They return an empty string when there are no rows or the query fails, and close any
 * cursor they obtained in finally.
 */
package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class CaseTrans {	
	
	public static String GetLastCaseInsuranceNo(Context context) {  
		String CaseNo = "";
		Cursor cCaseNo = null;
        try { 
            cCaseNo = SQLiteDB.GetLastCaseInsuranceNo();           
            cCaseNo.moveToFirst();
            // If the query returns several rows, the loop leaves CaseNo at the last row's DocNo,
            // so the row order from GetLastCaseInsuranceNo decides the result.
            if (cCaseNo.getCount() > 0) {
         		 if (cCaseNo.moveToFirst()) 
 		         {
 			    		do
 			    		{
 			    			CaseNo = cCaseNo.getString(cCaseNo.getColumnIndex("DocNo"));

 			    		} while (cCaseNo.moveToNext());	
 			    	}
            }        
        } 
        catch (Exception e) {
        	CaseNo = "";
        	Function.Msg(context,"ERROR","ERROR IN CODE(GetLastCaseInsuranceNo)(CaseTrans): "+ e.toString());
        	Log.e("ERROR", "ERROR IN CODE(GetLastCaseInsuranceNo)(CaseTrans): " + e.toString());
        	e.printStackTrace();
        }
        finally {
        	// The null check covers a query that threw before a cursor was assigned.
        	if (cCaseNo != null) cCaseNo.close();
        }
        return CaseNo;
	}
	
	
	public static String GetLastCaseRefundNo(Context context) { 

		String CaseRefundNo = "";
		Cursor cCaseRefundNo = null;
        try { 
            cCaseRefundNo = SQLiteDB.GetLastCaseRefundNo();           
            cCaseRefundNo.moveToFirst();
            // Same rule as the insurance lookup: the last row's DocNo is kept, and no rows leave
            // the empty string.
            if (cCaseRefundNo.getCount() > 0) {
         		 if (cCaseRefundNo.moveToFirst()) 
 		         {
 			    		do
 			    		{
 			    			CaseRefundNo = cCaseRefundNo.getString(cCaseRefundNo.getColumnIndex("DocNo"));

 			    		} while (cCaseRefundNo.moveToNext());	
 			    	}
            }        
        } 
        catch (Exception e) {
        	CaseRefundNo = "";
        	Function.Msg(context,"ERROR","ERROR IN CODE(GetLastCaseRefundNo)(CaseTrans): "+ e.toString());
        	Log.e("ERROR", "ERROR IN CODE(GetLastCaseRefundNo)(CaseTrans): " + e.toString());
        	e.printStackTrace();
        }
        finally {
        	if (cCaseRefundNo != null) cCaseRefundNo.close();
        }
               
        return CaseRefundNo;
		
	}
	
	
}
