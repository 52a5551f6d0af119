/*
 * Holds one company's details in static fields that Get_Company fills from the Company table
 * through SQLiteDB, so every reader sees whatever the last call loaded. Callers check IsRecord
 * afterwards: it is true when a row was found, and false with every field reset to "" when none
 * was.
 */
package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class Company {

    public static Boolean IsRecord = false;
    public static String CompanyID = "";
    public static String CompanyName = "";
    public static String Address1 = "";
    public static String Address2 = "";
    public static String City = "";
    public static String State = "";
    public static String Country = "";
    public static String PostCode = "";
    public static String Tel = "";
    public static String Fax = "";
    public static String WebSite = "";
    public static String TaxID = "";
    public static String TaxBranchID = "";

    private static Boolean result;
    /**
     * Static, so it is shared across calls and keeps the last SQL text built.
     */
    private static String cmdtext;

    public static void Get_Company(Context context, String iCompanyID) {

        try {
            // Single quotes in the id are doubled before it goes inside the quoted literal, so A'B
            // becomes 'A''B'. A null id becomes the text "null" through String.valueOf.
            cmdtext = " SELECT companyid,companyname,addr1,addr2,city,state,country,postcode,tel,fax,website,taxid,taxbranchid FROM Company WHERE CompanyID = '" + String.valueOf(iCompanyID).replace("'", "''") + "'";
            Cursor cCompany = SQLiteDB.ExecuteQuery(cmdtext);

            if( cCompany.getCount() > 0 ) {
                if ( cCompany.moveToFirst()) {
                    // Every row is copied in turn, so if several rows match, the fields end with
                    // the last row's values.
                    do {
                         IsRecord = true;
                         CompanyID = cCompany.getString(cCompany.getColumnIndex("companyid"));
                         CompanyName = cCompany.getString(cCompany.getColumnIndex("companyname"));
                         Address1 = cCompany.getString(cCompany.getColumnIndex("addr1"));
                         Address2 = cCompany.getString(cCompany.getColumnIndex("addr2"));
                         City = cCompany.getString(cCompany.getColumnIndex("city"));
                         State = cCompany.getString(cCompany.getColumnIndex("state"));
                         Country = cCompany.getString(cCompany.getColumnIndex("country"));
                         PostCode = cCompany.getString(cCompany.getColumnIndex("postcode"));
                         Tel = cCompany.getString(cCompany.getColumnIndex("tel"));
                         Fax = cCompany.getString(cCompany.getColumnIndex("fax"));
                         WebSite = cCompany.getString(cCompany.getColumnIndex("website"));
                         TaxID = cCompany.getString(cCompany.getColumnIndex("taxid"));
                         TaxBranchID = cCompany.getString(cCompany.getColumnIndex("taxbranchid"));

                         // Branch id "00000" is replaced with a fixed Thai-script label built from
                         // Unicode escapes. Any other id is kept as read.
                         if (TaxBranchID.equals("00000")) {
                              TaxBranchID = String.valueOf('\u0E2A')+String.valueOf('\u0E33')+String.valueOf('\u0E19')+String.valueOf('\u0E31')+String.valueOf('\u0E01')+String.valueOf('\u0E07')+String.valueOf('\u0E32')+String.valueOf('\u0E19')+String.valueOf('\u0E43')+String.valueOf('\u0E2B')+String.valueOf('\u0E0D')+String.valueOf('\u0E48');
                         }
                    } while (cCompany.moveToNext());
                }

            } else {
                IsRecord = false;
                CompanyID = "";
                CompanyName = "";
                Address1 = "";
                Address2 = "";
                City = "";
                State = "";
                Country = "";
                PostCode = "";
                Tel = "";
                Fax = "";
                WebSite = "";
                TaxID = "";
                TaxBranchID = "";
            }

        } catch(Exception e){
              // On an error the message is shown and logged, and the fields keep whatever was
              // assigned before the failure, which can mix old and new values.
              Function.Msg(context, "ERROR", "ERROR IN CODE Get_Company)(Company): " + e.toString());
              Log.e("ERROR", "ERROR IN CODE(Get_Company)(Company): " + e.toString());
              e.printStackTrace();
        }

    }

}
