/*
 * Produces the next running number for a Sales record. It reads the current number and its format
 * pattern from two columns of Sales, whose names are passed in. It then keeps the prefix and
 * increments the zero-padded numeric part.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.DecimalFormat;

public class MainIssueCollectionCalculateRunningNumber extends Activity{
	
	
	/** Customize parameter**/
	static MainParameterLanguage.enumlanguageswitch lsswitchfunc;
	static MainParameterLanguage.enumDatatxt lspositionfunc;
	
	public static final String runningfromformat(  SQLiteDatabase fromdb,String SalesNo,String runningfrom,String runningformat)
	{

    	String cmypaynumbere = "";
    	String cmypayformat = "";
    	int ispay = 0;
    	
    	// The two column names are put directly into the SQL text and also used to read the values
    	// back. If several Sales rows match, the last one is kept.
    	Cursor curpaymentnumber = fromdb.rawQuery("SELECT "+runningfrom+","+runningformat+" FROM Sales WHERE SalesNo = ?",new String[] {String.valueOf(SalesNo)}); 
    	curpaymentnumber.moveToFirst();
    	while (curpaymentnumber.isAfterLast() == false)
    	{
    		
    		cmypaynumbere = curpaymentnumber.getString(curpaymentnumber.getColumnIndex(""+runningfrom+""));
    		cmypayformat = curpaymentnumber.getString(curpaymentnumber.getColumnIndex(""+runningformat+""));
    		ispay ++;
    		curpaymentnumber.moveToNext();
    	}
    	curpaymentnumber.close();
    	  
    	int startnumber= cmypayformat.length()-1;
    	int laformat = 0;
    	int refercharresult;
    	int charrefernumber = 0;
    	// endnumber always works out to laformat + 1, so each pass checks one character, and every
    	// C or c in the format is counted.
    	for(laformat=0;laformat<=cmypayformat.length()-1;laformat++)
    	{
    		int endnumber = cmypayformat.length()-(startnumber-laformat);
    		if( (refercharresult =cmypayformat.substring(laformat,endnumber).compareToIgnoreCase("C"))==0 ) //format count number
    		{
    			charrefernumber++;
    		}
    	}
    	String zeroset="";
    	// One zero is added for each format character after the counted C positions, so the
    	// pattern CC0000 yields the mask 0000.
    	for(int startzeroformat=charrefernumber;startzeroformat<=cmypayformat.length()-1;startzeroformat++)
    	{
    		zeroset=zeroset+"0";
    	}
    	String finalzero = zeroset.trim();
    	DecimalFormat objNumberFormat = new DecimalFormat(""+finalzero);
    	// The numeric part runs from the C count to the format length. It is parsed and
    	// incremented, and DecimalFormat pads it to at least the mask width. An empty or
    	// non-numeric part makes parseInt throw NumberFormatException.
    	String na3 = cmypaynumbere.substring(charrefernumber,cmypayformat.length());
    	int na4 = Integer.parseInt(""+na3);
    	String na5 = objNumberFormat.format(na4+1);
    	// The first C-count characters are kept unchanged as the prefix. For example, with format
    	// CC0000 and current number AB0041, the result is AB0042. A part of 9999 becomes 10000,
    	// which is wider than the mask.
    	String na6 = cmypaynumbere.substring(0,charrefernumber);
    	String newpaymentnumber = na6+na5;
    	
		return newpaymentnumber;
	}	
}
