/*
 * Works out the cash total of one payment. It reads TotalCash from the PaymentHeader row and sums
 * PaymentAmt over the PaymentDetail rows with type CA for the same PaymentNo.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class MainIssueCollectionCalculateCash extends Activity {
	
	
	/** Customize parameter**/
	static MainParameterLanguage.enumlanguageswitch lsswitchfunc;
	static MainParameterLanguage.enumDatatxt lspositionfunc;
	
	public static final double calcashtotal( SQLiteDatabase fromdb,String PaymentNoCount)
	{
		String cpcash = "";
		Double cpcash2=0.0;
	    double calculatepayment=0;
	    Double calculatefinal=0.0;
		// If several header rows match, the last one read is kept. If none match, cpcash stays
		// empty and the header total becomes 0.
		Cursor curheader = fromdb.rawQuery("SELECT TotalCash,TotalCheq,TotalDraff,TotalTransfer,TotalCoupon,TotalDiscNote,TotalOther,TotalDisc FROM PaymentHeader WHERE PaymentNo=?",new String[] {String.valueOf(PaymentNoCount)}); 
    	curheader.moveToFirst();
    	while (curheader.isAfterLast() == false)
    	{
	    	cpcash = curheader.getString(curheader.getColumnIndex("TotalCash"));
	    	cpcash2 = curheader.getDouble(curheader.getColumnIndex("TotalCash"));
	    	curheader.getString(curheader.getColumnIndex("TotalTransfer"));
	    	curheader.getString(curheader.getColumnIndex("TotalDraff"));
	    	curheader.getString(curheader.getColumnIndex("TotalCheq"));
        	curheader.moveToNext();
    	}
    	curheader.close();
    	if(cpcash.equals("")) {cpcash2=0.0;}
    	
    	
    	//check detail
    	Cursor curdetail = fromdb.rawQuery("SELECT PaymentAmt FROM PaymentDetail WHERE PaymentNo=? AND PaymentType='CA'",new String[] {String.valueOf(PaymentNoCount)}); 
    	curdetail.moveToFirst();
    	while (curdetail.isAfterLast() == false)
    	{
    		String cpcashdetail = curdetail.getString(curdetail.getColumnIndex("PaymentAmt"));
	    	Double cpcashdetail2 = curdetail.getDouble(curdetail.getColumnIndex("PaymentAmt"));
	    	// An empty amount string counts as 0 in the sum.
	    	if(cpcashdetail.equals("")) {cpcashdetail2=0.0;}
	    	calculatepayment += cpcashdetail2;
	    	curdetail.moveToNext();
    	}
    	curdetail.close();
    	
    	
    	
	    if(cpcash2==calculatepayment)
	    {
	    	calculatefinal=cpcash2;
	    }
	    else
	    {	
	    	calculatefinal = calculatepayment;
		}
		return calculatefinal;
	}	
}
