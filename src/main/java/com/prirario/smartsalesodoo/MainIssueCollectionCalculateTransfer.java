/*
 * Computes the transfer amount of one payment from the local SQLite tables. It first reads
 * TotalTransfer from the PaymentHeader row for the payment number, then adds up PaymentAmt over
 * the PaymentDetail rows of type 'TR' for the same number. It returns one of the two. Both queries
 * are closed before the result is compared, and the caller owns the database handle.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class MainIssueCollectionCalculateTransfer  extends Activity {

	
static MainParameterLanguage.enumlanguageswitch lsswitchfunc;
static MainParameterLanguage.enumDatatxt lspositionfunc;
	
	public static final double caltransfertotal(SQLiteDatabase db,String paymentnumber){
		
        String cptransfer = "";
        String cptransferdetail = "";
        
        Double cptransfer2 = 0.00;
        Double cptransferdetail2 = 0.00;
        
        double calculatepayment = 0.00;
        Double calculatefinal = 0.00;
        
        
         // If several header rows share the payment number, the last one read wins; with no rows,
         // cptransfer stays empty and the header value becomes 0.
         Cursor curheader = db.rawQuery("SELECT TotalCash,TotalCheq,TotalDraff,TotalTransfer,TotalCoupon,TotalDiscNote,TotalOther,TotalDisc FROM PaymentHeader " +" WHERE PaymentNo=?", new String[]{String.valueOf(paymentnumber)});
        	 
        	   		curheader.moveToFirst();
        	   		while (curheader.isAfterLast() == false) {       		
        	   		String cpcash = curheader.getString(curheader.getColumnIndex("TotalCash"));
        	   		     cptransfer = curheader.getString(curheader.getColumnIndex("TotalTransfer"));
        	   		     cptransfer2 = curheader.getDouble(curheader.getColumnIndex("TotalTransfer"));
        	   		String cpdraff = curheader.getString(curheader.getColumnIndex("TotalDraff"));
        	   		String cpcheque = curheader.getString(curheader.getColumnIndex("TotalCheq"));  
        	           		
        	   		curheader.moveToNext();
        	   		}
        	       curheader.close();
           		   // An empty TotalTransfer string is taken as zero.
           		   if(cptransfer.equals("")){cptransfer2=0.00;}
        	
        // Only detail lines with PaymentType 'TR' count, so cash or cheque lines of the same
        // payment are left out of the sum.
        Cursor curdetail = db.rawQuery("SELECT PaymentAmt FROM PaymentDetail " +" WHERE PaymentNo=? AND PaymentType='TR'", new String[]{String.valueOf(paymentnumber)});
        	 
        	   		double sum = 0.0;
        	   		curdetail.moveToFirst();
        	   		while (curdetail.isAfterLast() == false) {       		
        	   		
        	   			     cptransferdetail = curdetail.getString(curdetail.getColumnIndex("PaymentAmt"));
        	    	    	 cptransferdetail2 = curdetail.getDouble(curdetail.getColumnIndex("PaymentAmt"));
           		    
        	    	    	 // An empty amount adds zero to the sum; with no matching rows, the
        	    	    	 // sum stays 0.0.
        	    	    	 if(cptransferdetail.equals("")){cptransferdetail2=0.00;}
        	    	    	 
        		    		   sum = sum + cptransferdetail2;
        	           		
        	   		
        	   		curdetail.moveToNext();
        	   		}
        	       curdetail.close();
           		   
        	       calculatepayment = sum;
        	       
        // The header value is chosen only when it equals the detail sum, so the returned value
        // always equals the sum. Header 300 and details 100 plus 200 give 300, and header 300 with
        // one detail of 250 gives 250.
        if(cptransfer2 == calculatepayment){
        	
        	calculatefinal = cptransfer2;
        	
        }else{
        	
        	calculatefinal = calculatepayment;
        }
			
		return calculatefinal;
		
	}

}
