/*
 * Returns what is left to pay on one invoice for one customer, as Balance - PayTotal from its
 * Outstanding row.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class MainIssueCollectionCalculateMainTotal extends Activity{

	/** Customize parameter**/
	
	static MainParameterLanguage.enumlanguageswitch lsswitchfunc;
	static MainParameterLanguage.enumDatatxt lspositionfunc;
	
	public static final double calmaintotal( SQLiteDatabase fromdb,String invnoactive,String custnocon)
	{
		
		double newbalanceTotal=0.0; 
		
		// Rows whose remainder is 0 are filtered out by the alias condition, which SQLite allows
		// in WHERE.
		String stroutstandinginvoice ="SELECT Balance,PayTotal,(Balance - PayTotal) AS myBalance"+
	   " FROM Outstanding"+ 
	   " WHERE (myBalance <> 0 And CustNo =?) And InvNumber=?";
    	
		// The arguments bind the customer number first and the invoice number second, matching the
		// placeholder order.
		Cursor curoutstandinginvoice = fromdb.rawQuery(stroutstandinginvoice,new String[] {String.valueOf(custnocon), String.valueOf(invnoactive)});
    	String ctBalance;
    	String ctmyBalance="";
    	Double ctmyBalance2=0.0;
    	String ctPayTotal;
    	curoutstandinginvoice.moveToFirst();
    	while (curoutstandinginvoice.isAfterLast() == false)
    	{
    		ctBalance = curoutstandinginvoice.getString(curoutstandinginvoice.getColumnIndex("Balance"));
    		ctmyBalance = curoutstandinginvoice.getString(curoutstandinginvoice.getColumnIndex("myBalance"));
    		ctmyBalance2 = curoutstandinginvoice.getDouble(curoutstandinginvoice.getColumnIndex("myBalance"));
    		ctPayTotal = curoutstandinginvoice.getString(curoutstandinginvoice.getColumnIndex("PayTotal"));
    		curoutstandinginvoice.moveToNext();
    	}
    	curoutstandinginvoice.close();
    	// No matching row, because the invoice is missing or settled, leaves the result at 0. For
    	// example, Balance 800 and PayTotal 800 is filtered out, giving 0. The last matching row
    	// wins if there are several.
    	if(ctmyBalance.equals("")) {ctmyBalance2=0.0;}
	    newbalanceTotal =ctmyBalance2;
		
		return newbalanceTotal;
	}
	
}
