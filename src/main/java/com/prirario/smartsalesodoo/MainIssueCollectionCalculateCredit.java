/*
 * Works out the credit total of one payment. It reads the header's TotalDraff column from
 * PaymentHeader and sums PaymentAmt over the PaymentDetail rows with type CR for the same
 * PaymentNo.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class MainIssueCollectionCalculateCredit extends Activity{
	
	
	
	/** Customize parameter**/
	static MainParameterLanguage.enumlanguageswitch lsswitchfunc;
	static MainParameterLanguage.enumDatatxt lspositionfunc;
	
	public static final double calcredittotal( SQLiteDatabase fromdb,String PaymentNoCount)
	{
		String cpcredit = "";
		Double cpcredit2=0.0;
	    double calculatepayment=0;
	    Double calculatefinal=0.0;
		// The header value comes from TotalDraff. The last matching row wins, and with no row the
		// header total falls back to 0.
		Cursor curheader = fromdb.rawQuery("SELECT TotalCash,TotalCheq,TotalDraff,TotalTransfer,TotalCoupon,TotalDiscNote,TotalOther,TotalDisc FROM PaymentHeader WHERE PaymentNo=?",new String[] {String.valueOf(PaymentNoCount)}); 
    	curheader.moveToFirst();
    	while (curheader.isAfterLast() == false)
    	{
    		curheader.getString(curheader.getColumnIndex("TotalCash"));
	    	curheader.getString(curheader.getColumnIndex("TotalTransfer"));
	    	cpcredit = curheader.getString(curheader.getColumnIndex("TotalDraff"));
	    	cpcredit2 =curheader.getDouble(curheader.getColumnIndex("TotalDraff"));
	    	curheader.getString(curheader.getColumnIndex("TotalCheq"));
        	curheader.moveToNext();
    	}
    	curheader.close();
    	if(cpcredit.equals("")) {cpcredit2=0.0;}
    	
    	//check detail
    	Cursor curdetail = fromdb.rawQuery("SELECT PaymentAmt FROM PaymentDetail WHERE PaymentNo=? AND PaymentType='CR'",new String[] {String.valueOf(PaymentNoCount)}); 
    	curdetail.moveToFirst();
    	while (curdetail.isAfterLast() == false)
    	{
    		String cpcreditdetail = curdetail.getString(curdetail.getColumnIndex("PaymentAmt"));
	    	Double cpcreditdetail2 = curdetail.getDouble(curdetail.getColumnIndex("PaymentAmt"));
	    	// An amount stored as an empty string is counted as 0.
	    	if(cpcreditdetail.equals("")) {cpcreditdetail2=0.0;}
	    	calculatepayment += cpcreditdetail2;
	    	curdetail.moveToNext();
    	}
    	curdetail.close();
    	
	    if(cpcredit2==calculatepayment)
	    {
	    	calculatefinal=cpcredit2;
	    }
	    else
	    {	
	    	calculatefinal = calculatepayment;
		}
		return calculatefinal;
	}	
	
}
