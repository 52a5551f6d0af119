/*
 * Builds amphur lists for selection widgets from the local Amphur table, either every row or only
 * those of one province. Each query puts a placeholder row with code "-2" in front and uses
 * AmphurCode as the _id column that cursor adapters need. When a query fails, the error is
 * reported and null is returned.
 */
package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class Amphur {
	
	private static String cmdtext;
	private static Boolean result;
	
    public static Cursor Select_Amphur_List(Context context) {

        Cursor cAmphur = null;
        try {
    		// UNION merges the placeholder with the table rows, and the trailing ORDER BY sorts
    		// the whole result by description. Under byte-order comparison the leading '-' sorts
    		// before letters and digits.
    		cmdtext = " SELECT '-2' as _id, '-2' as AmphurCode, '-All Amphur' as AmphurDesc UNION SELECT AmphurCode as _id, AmphurCode, AmphurDesc "
    					+ " FROM Amphur ORDER BY AmphurDesc ASC"; 
    		cAmphur = SQLiteDB.ExecuteQuery(cmdtext);
        } 
        catch (Exception e) {
        	Function.Msg(context,"ERROR", "ERROR IN CODE(Select_Amphur_List)(Amphur): "+ e.toString());
        	Log.e("ERROR", "ERROR IN CODE(Select_Amphur_List)(Amphur): " + e.toString());
        	e.printStackTrace();
        }
        return cAmphur;
    }
    
    
    public static Cursor Select_Amphur_List(Context context, String xProvCode) {

        Cursor cAmphur = null;
        try {
    		cmdtext = " SELECT '-2' as _id, '-2' as AmphurCode, '-Select Amphur-' as AmphurDesc UNION SELECT AmphurCode as _id, AmphurCode, AmphurDesc "
    					+ " FROM Amphur WHERE ProvCode = '" + escapeSql(xProvCode) + "'" 
    					+ " ORDER BY AmphurDesc ASC"; 
    		cAmphur = SQLiteDB.ExecuteQuery(cmdtext);
        } 
        catch (Exception e) {
        	Function.Msg(context,"ERROR", "ERROR IN CODE(Select_Amphur_List)(Amphur): "+ e.toString());
        	Log.e("ERROR", "ERROR IN CODE(Select_Amphur_List)(Amphur): " + e.toString());
        	e.printStackTrace();
        }
        return cAmphur;
    }

    // Doubles single quotes so a value cannot end the SQL string literal
    private static String escapeSql(String value) {
        // For example, a'b becomes a''b; null stays null, which the caller's string concatenation
        // turns into the text null.
        return value == null ? null : value.replace("'", "''");
    }
    
}
