/*
 * Provides one static helper that returns the invoice total minus the deduction total, so 150.00
 * and 20.00 give 130.00.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;

public class MainIssueCollectionCalculateSubTotal extends Activity {
	
	static MainParameterLanguage.enumlanguageswitch lsswitchfunc;
    static MainParameterLanguage.enumDatatxt lspositionfunc;
	
	public static final double calsubtotal(double invoicetotal,double  deductiontotal){
		
		double calculatetotsum=0.0;
		
		calculatetotsum = invoicetotal - deductiontotal;
		
		return calculatetotsum;
		
	}
	

}
