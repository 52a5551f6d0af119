/*
 * Computes the amount still owed: the subtotal minus the sum of the five payment totals.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;

public class MainIssueCollectionCalculateBalance extends Activity {
	
	
	/** Customize parameter**/
	static MainParameterLanguage.enumlanguageswitch lsswitchfunc;
	static MainParameterLanguage.enumDatatxt lspositionfunc;	
	public static final double calbalancetotal(double fromsubtotal,double fromcashtotal,double fromtransfertotal,double fromcredittotal,double fromcheqtotal,double fromdctotal)
	{
		 // For example, 1000 - (300 + 200 + 100 + 0 + 50) = 350. A negative result means the
		 // payments exceed the subtotal.
		 double newbalanceTotal = (fromsubtotal)-((Double)fromcashtotal + (Double)fromtransfertotal + (Double)fromcredittotal + (Double)fromcheqtotal + (Double)fromdctotal);
		 return newbalanceTotal;
	}
}
