/*
 * Returns the unpaid balance of one invoice for one customer, computed as Balance - PayTotal on
 * its Outstanding row.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class MainIssueCollectionCalculateDeduction extends Activity{
	
	
	/** Customize parameter**/
	static MainParameterLanguage.enumlanguageswitch lsswitchfunc;
	static MainParameterLanguage.enumDatatxt lspositionfunc;
	
	public static final double caldeductiontotal(  SQLiteDatabase fromdb,String invnoactive,String custnocon)
	{
		
		double newbalanceTotal=0.0; 
		
		// SQLite accepts the alias myBalance in WHERE, so only rows that still have a non-zero
		// remainder are returned.
		String stroutstandinginvoice = "SELECT Balance,PayTotal,(Balance - PayTotal) AS myBalance"+
		" FROM Outstanding"+ 
		" WHERE (myBalance <> 0 And CustNo =?) And InvNumber=?";
	        	
		// The bound arguments follow the order of the placeholders: customer number first, then
		// invoice number.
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
    	// With no matching row, because the invoice is unknown or fully paid, ctmyBalance stays
    	// empty and the result is 0. For example, Balance 500 and PayTotal 200 gives 300. If
    	// several rows match, the last one read is returned.
    	if(ctmyBalance.equals("")) {ctmyBalance2=0.0;}

	    newbalanceTotal =ctmyBalance2;
	    return newbalanceTotal;
	}
}
