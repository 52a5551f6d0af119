/*
 * Works out the DC total of one payment. It reads TotalDisc from PaymentHeader and sums PaymentAmt
 * over the PaymentDetail rows with type DC for the same PaymentNo.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class MainIssueCollectionCalculateDC extends Activity{

/** Customize parameter**/
static MainParameterLanguage.enumlanguageswitch lsswitchfunc;
static MainParameterLanguage.enumDatatxt lspositionfunc;
	
	public static final double calcheqtotal(  SQLiteDatabase fromdb,String PaymentNoCount)
	{
		String cpcheq = "";
		Double cpcheq2=0.0;
	    double calculatepayment=0;
	    Double calculatefinal=0.0;
		// TotalDisc is the header value kept here. If several rows match, the last is used; if
		// none, the header total is 0.
		Cursor curheader = fromdb.rawQuery("SELECT TotalCash,TotalCheq,TotalDraff,TotalTransfer,TotalCoupon,TotalDiscNote,TotalOther,TotalDisc FROM PaymentHeader WHERE PaymentNo=?",new String[] {String.valueOf(PaymentNoCount)}); 
    	curheader.moveToFirst();
    	while (curheader.isAfterLast() == false)
    	{
    		curheader.getString(curheader.getColumnIndex("TotalCash"));
	    	curheader.getString(curheader.getColumnIndex("TotalTransfer"));
	    	curheader.getString(curheader.getColumnIndex("TotalDraff"));
	    	cpcheq = curheader.getString(curheader.getColumnIndex("TotalDisc"));
	    	cpcheq2 =curheader.getDouble(curheader.getColumnIndex("TotalDisc"));
        	curheader.moveToNext();
    	}
    	curheader.close();
    	if(cpcheq.equals("")) {cpcheq2=0.0;}
    	
    	//check detail
    	Cursor curdetail = fromdb.rawQuery("SELECT PaymentAmt FROM PaymentDetail WHERE PaymentNo=? AND PaymentType='DC'",new String[] {String.valueOf(PaymentNoCount)}); 
    	curdetail.moveToFirst();
    	while (curdetail.isAfterLast() == false)
    	{
    		String cpcheqdetail = curdetail.getString(curdetail.getColumnIndex("PaymentAmt"));
	    	Double cpcheqdetail2 = curdetail.getDouble(curdetail.getColumnIndex("PaymentAmt"));
	    	// An empty amount string adds 0.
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
