/*
 * Works out the cheque total of one payment. It reads TotalCheq from PaymentHeader and sums
 * PaymentAmt over the PaymentDetail rows with type CQ for the same PaymentNo.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class MainIssueCollectionCalculateCheq extends Activity{
	
	

	
	/** Customize parameter**/
	static MainParameterLanguage.enumlanguageswitch lsswitchfunc;
	static MainParameterLanguage.enumDatatxt lspositionfunc;
	
	public static final double calcheqtotal(  SQLiteDatabase fromdb,String PaymentNoCount)
	{
		String cpcheq = "";
		Double cpcheq2=0.0;
	    double calculatepayment=0;
	    Double calculatefinal=0.0;
		// When several header rows match, the last row's TotalCheq is kept. With no row, cpcheq
		// stays empty and the header total is treated as 0.
		Cursor curheader = fromdb.rawQuery("SELECT TotalCash,TotalCheq,TotalDraff,TotalTransfer,TotalCoupon,TotalDiscNote,TotalOther,TotalDisc FROM PaymentHeader WHERE PaymentNo=?",new String[] {String.valueOf(PaymentNoCount)}); 
    	curheader.moveToFirst();
    	while (curheader.isAfterLast() == false)
    	{
    		curheader.getString(curheader.getColumnIndex("TotalCash"));
	    	curheader.getString(curheader.getColumnIndex("TotalTransfer"));
	    	curheader.getString(curheader.getColumnIndex("TotalDraff"));
	    	cpcheq2 =curheader.getDouble(curheader.getColumnIndex("TotalCheq"));
	    	cpcheq = curheader.getString(curheader.getColumnIndex("TotalCheq"));
        	curheader.moveToNext();
    	}
    	curheader.close();
    	if(cpcheq.equals("")) {cpcheq2=0.0;}
    	
    	//check detail
    	Cursor curdetail = fromdb.rawQuery("SELECT PaymentAmt FROM PaymentDetail WHERE PaymentNo=? AND PaymentType='CQ'",new String[] {String.valueOf(PaymentNoCount)}); 
    	curdetail.moveToFirst();
    	while (curdetail.isAfterLast() == false)
    	{
    		String cpcheqdetail = curdetail.getString(curdetail.getColumnIndex("PaymentAmt"));
	    	Double cpcheqdetail2 = curdetail.getDouble(curdetail.getColumnIndex("PaymentAmt"));
	    	// A detail amount stored as an empty string adds 0 to the sum.
	    	if(cpcheqdetail.equals("")) {cpcheqdetail2=0.0;}
	    	calculatepayment += cpcheqdetail2;
	    	curdetail.moveToNext();
    	}
    	curdetail.close();
    	
	    if(cpcheq2==calculatepayment)
	    {
	    	calculatefinal=cpcheq2;
	    }
	    else
	    {	
	    	calculatefinal = calculatepayment;
		}
		return calculatefinal;
	}	
	
}
