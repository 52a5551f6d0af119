/*
 * Loads one salesperson row from the local Sales table into static fields and builds the
 * generators that issue document numbers for that salesperson. GetSales must run first, because
 * the update methods of both nested classes find their row through the static SalesCode. ODOO_NO
 * keeps an integer counter in memory and writes it back to a nextnumber_ column after each number
 * it issues. ODOO_FIX_NO has no stored counter: it takes the last issued number string, which
 * carries a prefix with the year and month, and works out the next or previous number from it.
 * Every method, nested ones included, shares the static cmdtext and result fields.
 */
package com.prirario.smartsalesodoo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.util.Log;

import java.text.SimpleDateFormat;

public class Sales {
    /**
     * Scratch SQL text shared by every query method here, including the nested classes. Each call
     * overwrites it before running its query.
     */
    private static String cmdtext = "";
    /**
     * Shared return holder. Nested calls overwrite it: New_DocumentNo first stores the
     * Exist_Document_Format answer here, then replaces it with the outcome of the database write
     * in its finally block.
     */
    private static Boolean result = false;

    /**
     * Filled by GetSales from the chosen Sales row. WhsCode, VanNo, sales_id, BranchCode and
     * PrefixCode stay null until a row has been read.
     */
    public static String SalesCode = "", SalesName = "", Passwd = "", InvoiceNo = "", OrderBookingNo="", GoodsReturnedNo = "", TempInvoiceNo = "",
            PaymentNo ="", TransferNo = "",RequestNo = "", WhsCode,CustStockNo = "",CountStockNo = "",VanNo,sales_id , BranchCode, PrefixCode;
    public static String CompanyID,PaymentCode,
            SupNo,OrderType;
    /**
     * Read as shorts. Use_Re_Print is taken from the ItemDisc column.
     */
    public static short UseGPS, Use_Re_Print;
    /**
     * True only after GetSales has read a row. It is reset to false before each lookup.
     */
    public static Boolean IsRecord = false;

    /**
     * Counter-based generators, rebuilt from the row's prefix_, step_, sequencesize_ and
     * nextnumber_ columns each time GetSales reads a row.
     */
    public static ODOO_NO InvoiceFormat,OrderBookingFormat,GoodsReturnedFormat,TempInvoiceFormat;
    /**
     * String-derived generators whose prefixes GetSales builds from SalesCode. They are rebuilt on
     * every read.
     */
    public static ODOO_FIX_NO PaymentFormat,TransferFormat,RequestFormat,CustStockFormat,CountStockFormat;

    /**
     * Reads the supervisor row (SalesNo equal to SupNo) when one exists, otherwise the row with
     * the lowest SalesNo. Both queries use LIMIT 1, so the loop body runs at most once. On an
     * empty table no static field except IsRecord changes.
     */
    public static void GetSales(Context context) {
        try {
            Cursor cSales;
            // Exist_Supervisor runs its own full query first and only decides which of the two
            // queries below is used.
            if (Exist_Supervisor(context)) {
                cmdtext = " SELECT * FROM Sales WHERE SalesNo = SupNo LIMIT 1";
                cSales = SQLiteDB.ExecuteQuery(cmdtext);
            } else {
                cmdtext = " SELECT * FROM Sales ORDER BY SalesNo LIMIT 1";
                cSales = SQLiteDB.ExecuteQuery(cmdtext);
            }
            IsRecord = false;
            if (cSales.getCount() > 0) {
                if (cSales.moveToFirst()) {
                    do {
                        IsRecord = true;
                        SalesCode = cSales.getString(cSales.getColumnIndex("SalesNo"));
                        SalesName = cSales.getString(cSales.getColumnIndex("SalesName"));
                        Passwd = cSales.getString(cSales.getColumnIndex("Passwd"));
                        CompanyID = cSales.getString(cSales.getColumnIndex("CompanyID"));
                        PaymentCode = cSales.getString(cSales.getColumnIndex("PaymentCode"));
                        SupNo = cSales.getString(cSales.getColumnIndex("SupNo"));
                        VanNo = cSales.getString(cSales.getColumnIndex("VanNo"));
                        WhsCode = cSales.getString(cSales.getColumnIndex("WhsCode"));
                        OrderType = cSales.getString(cSales.getColumnIndex("OrderType"));
                        sales_id = cSales.getString(cSales.getColumnIndex("user_id"));
                        UseGPS = cSales.getShort(cSales.getColumnIndex("UseGPS"));
                        BranchCode = cSales.getString(cSales.getColumnIndex("BranchCode"));
                        PrefixCode = cSales.getString(cSales.getColumnIndex("PrefixCode"));
                        Use_Re_Print = cSales.getShort(cSales.getColumnIndex("ItemDisc"));
                        //---------- ODOO -------------------
                        InvoiceFormat = new ODOO_NO("Invoice");
                        InvoiceFormat.setPrefix(cSales.getString(cSales.getColumnIndex("prefix_invoice")));
                        InvoiceFormat.setStep(cSales.getInt(cSales.getColumnIndex("step_invoice")));
                        InvoiceFormat.setSequenceSize(cSales.getInt(cSales.getColumnIndex("sequencesize_invoice")));
                        InvoiceFormat.setNextNumber(cSales.getInt(cSales.getColumnIndex("nextnumber_invoice")));
                        OrderBookingFormat = new ODOO_NO("OrderBooking");
                        OrderBookingFormat.setPrefix(cSales.getString(cSales.getColumnIndex("prefix_orderbooking")));
                        OrderBookingFormat.setStep(cSales.getInt(cSales.getColumnIndex("step_orderbooking")));
                        OrderBookingFormat.setSequenceSize(cSales.getInt(cSales.getColumnIndex("sequencesize_orderbooking")));
                        OrderBookingFormat.setNextNumber(cSales.getInt(cSales.getColumnIndex("nextnumber_orderbooking")));
                        GoodsReturnedFormat = new ODOO_NO("GoodsReturned");
                        GoodsReturnedFormat.setPrefix(cSales.getString(cSales.getColumnIndex("prefix_goodsreturned")));
                        GoodsReturnedFormat.setStep(cSales.getInt(cSales.getColumnIndex("step_goodsreturned")));
                        GoodsReturnedFormat.setSequenceSize(cSales.getInt(cSales.getColumnIndex("sequencesize_goodsreturned")));
                        GoodsReturnedFormat.setNextNumber(cSales.getInt(cSales.getColumnIndex("nextnumber_goodsreturned")));
                        TempInvoiceFormat = new ODOO_NO("TempInvoice");
                        TempInvoiceFormat.setPrefix(cSales.getString(cSales.getColumnIndex("prefix_tempinvoice")));
                        TempInvoiceFormat.setStep(cSales.getInt(cSales.getColumnIndex("step_tempinvoice")));
                        TempInvoiceFormat.setSequenceSize(cSales.getInt(cSales.getColumnIndex("sequencesize_tempinvoice")));
                        TempInvoiceFormat.setNextNumber(cSales.getInt(cSales.getColumnIndex("nextnumber_tempinvoice")));
                        // The last issued numbers are kept as text, separately from the integer
                        // counters in the formats above.
                        InvoiceNo = cSales.getString(cSales.getColumnIndex("invoiceno"));
                        OrderBookingNo = cSales.getString(cSales.getColumnIndex("orderbookingno"));
                        GoodsReturnedNo = cSales.getString(cSales.getColumnIndex("goodsreturnedno"));
                        TempInvoiceNo = cSales.getString(cSales.getColumnIndex("tempinvoiceno"));
                        //---------- Payment, Transfer, Request & Custstock & Countstock No Format -------------------
                        PaymentFormat = new ODOO_FIX_NO("Payment");
                        // With SalesCode "S01" this resolves to "PM-S01-", then a two-digit year,
                        // a two-digit month and "-". Because the prefix holds placeholders, Prefix
                        // differs from Prefix_Use, which ODOO_FIX_NO.New_DocumentNo requires
                        // before it will produce a number.
                        PaymentFormat.setPrefix("PM-"+SalesCode+"-%(y)s%(month)s-");
                        PaymentNo = cSales.getString(cSales.getColumnIndex("PaymentNo"));
                        TransferFormat = new ODOO_FIX_NO("Transfer");
                        TransferFormat.setPrefix("MT-"+SalesCode+"-%(y)s%(month)s-");
                        TransferNo =  cSales.getString(cSales.getColumnIndex("TransferNo"));
                        RequestFormat = new ODOO_FIX_NO("Request");
                        RequestFormat.setPrefix("PR-"+SalesCode+"-%(y)s%(month)s-");
                        RequestNo = cSales.getString(cSales.getColumnIndex("ReqNo"));
                        CustStockFormat = new ODOO_FIX_NO("CustStock");
                        CustStockFormat.setPrefix("CS-"+SalesCode+"-%(y)s%(month)s-");
                        CustStockNo = cSales.getString(cSales.getColumnIndex("CustStockNo"));
                        CountStockFormat = new ODOO_FIX_NO("CountStock");
                        CountStockFormat.setPrefix("SC-"+SalesCode+"-%(y)s%(month)s-");
                        CountStockNo = cSales.getString(cSales.getColumnIndex("CountNo"));

                    } while (cSales.moveToNext());
                }
            }

        } catch (Exception e) {
            // Any failure, such as a missing column, shows a message and logs it. Fields assigned
            // before the failing column keep their new values and the rest keep their old ones.
            RBS.MessageBox(context, "ERROR", "Sales.GetSales : " + e.getMessage());
            Log.e("ERROR", "Sales.GetSales : " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns true when at least one row has SalesNo equal to its own SupNo. A query failure is
     * reported and counted as false.
     */
    public static boolean Exist_Supervisor(Context context) {
        try {
            cmdtext = " SELECT * FROM Sales WHERE SalesNo = SupNo";
            Cursor cSales = SQLiteDB.ExecuteQuery(cmdtext);
            if (cSales.getCount() > 0) {
                result = true;
                cSales.moveToFirst();
            } else
                result = false;
        } catch (Exception ex) {
            result = false;
            Function.Msg(context, "ERROR", "Sales.Exist_Supervisor : " + ex.toString());
            Log.e("ERROR", "Sales.Exist_Supervisor : " + ex.toString());
            ex.printStackTrace();
        }
        return result;
    }

    // Raises or lowers the running number of strDocNo; the number starts at the first "0" of strFormat
    // and is padded to the width of the format from there.
    public static String GenDocNo(Context context, boolean InCrease, String strFormat, String strDocNo) {
        String DocNo = "";
        try {
            // Example: format "INV00000" gives FirstPos 3 and FormatNo "00000" (width 5). DocNo
            // "INV00041" splits into prefix "INV" and running part "00041". Increasing gives 42,
            // which is returned as "INV00042".
            Integer FirstPos = strFormat.indexOf("0");
            Integer LengthNo = strFormat.length() - (FirstPos + 1);
            String FormatNo = strFormat.substring(FirstPos, strFormat.length());
            // The prefix of the document number is cut at the format's first-zero position, so the
            // two strings must line up. If the format holds no "0", FirstPos is -1, substring
            // throws, and the method returns "".
            String Prefix = strDocNo.substring(0, FirstPos);
            String strRunningNo = strDocNo.substring(FirstPos, strDocNo.length());
            Integer NewDocNo;
            String RunningNo = "";
            if (InCrease) { // Increase
                // A running part that is not a decimal integer throws NumberFormatException, which
                // the catch turns into an empty result.
                NewDocNo = (Integer.parseInt(strRunningNo) + 1);
            } else { //Decrease
                NewDocNo = (Integer.parseInt(strRunningNo) - 1);
                // Decreasing never goes below zero: "INV00000" decreased stays "INV00000".
                NewDocNo = (NewDocNo < 0) ? 0 : NewDocNo;
            }
            RunningNo = Integer.toString(NewDocNo);
            // The pad width is the length of the format from its first zero to its end. A value
            // with more digits than that width is printed whole, so 100000 in a 5-wide format
            // gives six digits.
            DocNo = Prefix + String.format("%0" + FormatNo.length() + "d", NewDocNo);
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE Sales.GenDocNo)(Sales): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Sales.GenDocNo)(Sales): " + e.toString());
            e.printStackTrace();
        }
        return DocNo;
    }
    public static String Use_DocNo_Format_C(Context context, String iFormat, String iDocNo) {
        String DocNo_Format_C = "";
        try {
            // Removes every "0" from the format, not only the trailing run, then keeps that many
            // leading characters of the document number. Format "INV00000" leaves "INV", so
            // "INV00041" gives "INV".
            String Format_C = iFormat.replace("0", "");
            String result = iDocNo.substring(0, Format_C.length());
            DocNo_Format_C = result;
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE Use_DocNo_Format_C)(Sales): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Use_DocNo_Format_C)(Sales): " + e.toString());
            e.printStackTrace();
            // When the document number is shorter than the stripped format, substring throws and
            // the document number is returned unchanged.
            DocNo_Format_C = iDocNo;
        }
        return DocNo_Format_C;
    }
    /**
     * Writes the given return number into goodsreturnedno for the named salesperson's row, stamps
     * last_modified, and returns the update helper's answer, which is also left in the shared
     * result field.
     */
    public static Boolean Update_GoodsReturnedNo(Context context, String xSalesNo, String xNewReturnNo) {
        String lastmodified = RBS.LastModifiled(context);
        try {
            String xWhereClause = "";
            ContentValues cvSales = new ContentValues();
            cvSales.put("goodsreturnedno", xNewReturnNo);
            cvSales.put("last_modified", lastmodified);
            // sqlEscapeString wraps the value in single quotes and doubles any quote inside it, so
            // the salesperson code is compared as a string literal.
            xWhereClause = "SalesNo = " + DatabaseUtils.sqlEscapeString(xSalesNo);
            result = SQLiteDB.ExecuteNonQuery_Update(context, "Sales", xWhereClause, cvSales);
        } catch (Exception ex) {
            result = false;
            Function.Msg(context, "ERROR", "ERROR IN CODE(Update_ReturnNoBySales)(Sales): " + ex.toString());
            Log.e("ERROR", "ERROR IN CODE(Update_ReturnNoBySales)(Sales): " + ex.toString());
            ex.printStackTrace();
        }
        return result;
    }

    public static Boolean Update_PaymentNo(Context context, String xSalesNo, String NewPaymentNo) {
        String lastmodified = RBS.LastModifiled(context);
        try {
            String xWhereClause = "";
            ContentValues cvSales = new ContentValues();
            cvSales.put("PaymentNo", NewPaymentNo);
            cvSales.put("last_modified", lastmodified);
            xWhereClause = "SalesNo = " + DatabaseUtils.sqlEscapeString(xSalesNo);
            result = SQLiteDB.ExecuteNonQuery_Update(context, "Sales", xWhereClause, cvSales);
        } catch (SQLException sqlerror) {
            result = false;
            Function.Msg(context, "ERROR","ERROR IN CODE(Update_PaymentNoBySales)(Sales): "+ sqlerror.toString());
            Log.v("ERROR","ERROR IN CODE(Update_PaymentNoBySales)(Sales): "+ sqlerror.getMessage());
        }
        return result;
    }

    /**
     * Same update pattern as Update_GoodsReturnedNo, but it targets the TransferNo column.
     */
    public static Boolean Update_TransferNo(Context context, String xSalesNo, String xNewTransferNo) {
        String lastmodified = RBS.LastModifiled(context);
        try {
            String xWhereClause = "";
            ContentValues cvSales = new ContentValues();
            cvSales.put("TransferNo", xNewTransferNo);
            cvSales.put("last_modified", lastmodified);
            xWhereClause = "SalesNo = " + DatabaseUtils.sqlEscapeString(xSalesNo);
            result = SQLiteDB.ExecuteNonQuery_Update(context, "Sales", xWhereClause, cvSales);
        } catch (Exception ex) {
            result = false;
            Function.Msg(context, "ERROR", "Sales.Update_TransferNoBySales : " + ex.toString());
            Log.e("ERROR", "Sales.Update_TransferNoBySales : " + ex.toString());
            ex.printStackTrace();
        }
        return result;
    }

    public static String Get_TransactionDate(Context context) {
        String TransactionDate = "";
        try {
            // Each branch yields the latest date of one table, and UNION merges equal values.
            // Sorting descending with LIMIT 1 keeps the latest date overall. An empty table
            // contributes a NULL row, which SQLite sorts below every value, so that row only wins
            // when every table is empty.
            cmdtext = " SELECT DISTINCT(MAX(OrderDate)) AS TransDate FROM OrderHeader" +
                    " UNION" +
                    " SELECT DISTINCT(MAX(RefundDate)) AS TransDate FROM RefundHeader" +
                    " UNION" +
                    " SELECT DISTINCT(MAX(PaymentDate)) AS TransDate FROM PaymentHeader" +
                    " UNION" +
                    " SELECT DISTINCT(MAX(VisitDate)) AS TransDate FROM SalesPlan" +
                    " UNION" +
                    " SELECT DISTINCT(MAX(DocDate)) AS TransDate FROM TransMoneyHeader ORDER BY TransDate DESC LIMIT 1";
            Cursor cTDate = SQLiteDB.ExecuteQuery(cmdtext);
            if (cTDate.getCount() > 0) {
                if (cTDate.moveToFirst()) {
                    do {
                        TransactionDate = cTDate.getString(cTDate.getColumnIndex("TransDate"));
                    } while (cTDate.moveToNext());
                }
            }
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "Get_TransactionDate : "+e.toString());
            Log.e("ERROR", "Get_TransactionDate : "+e.toString());
            e.printStackTrace();
        }
        // A NULL or empty date is returned as "", so callers never receive null.
        return (TransactionDate != null && !TransactionDate.isEmpty()) ? TransactionDate : "";
    }
    /**
     * Counter-based number generator. The next number lives in NextNumber and is persisted to the
     * nextnumber_ column that matches DocType on the static SalesCode row. The constructor
     * defaults are step 1, width 5 and next number 1.
     */
    public static class ODOO_NO {
        private String DocType;
        private Integer Step;
        private Integer SequenceSize;
        private Integer NextNumber;
        private String Prefix;
        private String Prefix_Use;
        ODOO_NO(String doctype) {
            DocType = doctype;
            Prefix = "";
            Step = 1;
            SequenceSize = 5;
            NextNumber = 1;
            Prefix_Use = "";
        }
        /**
         * The resolved prefix is computed once here, so a generator built before midnight keeps
         * the earlier date fields until setPrefix runs again.
         */
        public void setPrefix(String prefix) { Prefix = prefix; Prefix_Use = Prefix_Convert(); }
        public void setStep(Integer step) { Step = step; }
        public void setSequenceSize(Integer sequencesize) { SequenceSize = sequencesize; }
        public void setNextNumber(Integer nextnumber) { NextNumber = nextnumber; }

        public String getPrefix() { return Prefix; }
        public Integer getStep() { return Step; }
        public Integer getSequenceSize() { return SequenceSize; }
        public Integer getNextNumber() { return NextNumber; }

        /**
         * Normalises Prefix in place (trims it, removes every space, turns null into "") and then
         * replaces each date placeholder with the current value in the default locale and time
         * zone. Example: "INV / %(y)s-" becomes "INV/" followed by the two-digit year and "-".
         * Tokens not in the list remain in the text.
         */
        private String Prefix_Convert() {
            Log.d("BB","Prefix_Convert : "+DocType);
            // The empty strings at both ends reach the "" case, whose replace leaves the text as
            // it is.
            String[] arrPrefix = {"", "%(year)s", "%(y)s", "%(month)s", "%(day)s", "%(doy)s", "%(woy)s", "%(weekday)s", "%(h24)s", "%(h12)s", "%(min)s", "%(sec)s", ""};
            if (Prefix != null) {
                Prefix = Prefix.toString().trim();
                Prefix = Prefix.replace(" ", "");
                Prefix_Use = Prefix;
            } else
            {
                Prefix = "";
                Prefix_Use = Prefix;
            }
            try {
                for (String prefix : arrPrefix) {
                    switch (prefix.trim()) {
                        case "%(year)s" : { Prefix_Use = Prefix_Use.replace(prefix.trim(), new SimpleDateFormat("yyyy").format(new java.util.Date())); break; }
                        case "%(y)s" : { Prefix_Use = Prefix_Use.replace(prefix.trim(), new SimpleDateFormat("yy").format(new java.util.Date())); break; }
                        case "%(month)s" : { Prefix_Use = Prefix_Use.replace(prefix.trim(), new SimpleDateFormat("MM").format(new java.util.Date())); break; }
                        case "%(day)s" : { Prefix_Use = Prefix_Use.replace(prefix.trim(), new SimpleDateFormat("dd").format(new java.util.Date())); break; }
                        case "%(doy)s" : { Prefix_Use = Prefix_Use.replace(prefix.trim(), new SimpleDateFormat("DD").format(new java.util.Date())); break; }
                        // The "w" and "E" patterns are not zero-padded, and "E" yields a
                        // locale-dependent short weekday name, so prefixes using them vary in
                        // length.
                        case "%(woy)s" : { Prefix_Use = Prefix_Use.replace(prefix.trim(), new SimpleDateFormat("w").format(new java.util.Date())); break; }
                        case "%(weekday)s" : { Prefix_Use = Prefix_Use.replace(prefix.trim(), new SimpleDateFormat("E").format(new java.util.Date())); break; }
                        case "%(h24)s" : { Prefix_Use = Prefix_Use.replace(prefix.trim(), new SimpleDateFormat("HH").format(new java.util.Date())); break; }
                        case "%(h12)s" : { Prefix_Use = Prefix_Use.replace(prefix.trim(), new SimpleDateFormat("hh").format(new java.util.Date())); break; }
                        case "%(min)s" : { Prefix_Use = Prefix_Use.replace(prefix.trim(), new SimpleDateFormat("mm").format(new java.util.Date())); break; }
                        case "%(sec)s" : { Prefix_Use = Prefix_Use.replace(prefix.trim(), new SimpleDateFormat("ss").format(new java.util.Date())); break; }
                        case "" : { Prefix_Use = Prefix_Use.replace("", ""); break; }
                    }
                }
            } catch (Exception ex) {
                // On any failure the prefix becomes empty, and numbers are then issued as bare
                // padded digits.
                Prefix_Use = "";
                Log.e("BB", "ERROR : Prefix_Convert : " + ex.toString());
                ex.printStackTrace();
            }
            return Prefix_Use;
        }

        /**
         * Builds Prefix_Use plus NextNumber padded to SequenceSize digits, then advances the
         * counter by Step and persists it. Example: prefix "INV-", width 5, counter 7 gives
         * "INV-00007", and the stored counter becomes 8. If the write fails, "" is returned,
         * although the in-memory counter has already moved.
         */
        public String New_DocumentNo(Context context) {
            Log.d("BB","New_DocumentNo");
            String New_DocumentNo = "";
            try {
                Log.d("BB","Prefix : "+Prefix);
                Log.d("BB","Step : "+Step);
                Log.d("BB","SequenceSize : "+SequenceSize);
                Log.d("BB","NextNumber : "+NextNumber);
                Log.d("BB","Prefix_Use : "+Prefix_Use);
                // Checks whether any document of this type already starts with the current
                // resolved prefix.
                result = Exist_Document_Format(context, Prefix_Use);
                Log.d("BB","Exist_Document_Format : "+String.valueOf(result));
                // A zero counter is lifted to 1 only when no document with this prefix exists yet,
                // so the first number of a fresh prefix ends in ...00001 rather than ...00000.
                if (!result && NextNumber == 0) { NextNumber = 1; }
                New_DocumentNo = Prefix_Use + String.format("%0" + SequenceSize + "d", NextNumber);
            } catch (Exception ex) {
                New_DocumentNo = "";
                Log.e("BB", "ERROR : New_DocumentNo : " + ex.toString());
                ex.printStackTrace();
            } finally {
                Log.d("BB","New_DocumentNo : "+New_DocumentNo);
                // The counter is advanced only when a number was actually built, so a formatting
                // failure leaves both the counter and the database untouched.
                if (!New_DocumentNo.equals("")) {
                    result = Update_NextNumber(context, true);
                    New_DocumentNo = (!result) ? "" : New_DocumentNo;
                }
            }
            return New_DocumentNo;
        }
        /**
         * Moves NextNumber by Step in memory before writing it, so a decrease followed by an
         * increase returns to the starting value. A DocType outside the four listed names writes
         * only last_modified.
         */
        public Boolean Update_NextNumber(Context context, Boolean increase) {
            if (increase) {
                NextNumber = NextNumber + Step;
            } else {
                NextNumber = NextNumber - Step;
            }
            Log.d("BB", "Update_NextNumber : "+DocType+" : "+NextNumber);
            try {
                String xWhereClause = "";
                ContentValues cvSales = new ContentValues();
                switch (DocType) {
                    case "Invoice": cvSales.put("nextnumber_invoice", NextNumber); break;
                    case "OrderBooking": cvSales.put("nextnumber_orderbooking", NextNumber); break;
                    case "GoodsReturned": cvSales.put("nextnumber_goodsreturned", NextNumber); break;
                    case "TempInvoice": cvSales.put("nextnumber_tempinvoice", NextNumber); break;
                }
                cvSales.put("last_modified", RBS.LastModifiled());
                xWhereClause = "SalesNo = " + DatabaseUtils.sqlEscapeString(SalesCode);
                result = SQLiteDB.ExecuteNonQuery_Update(context, "Sales", xWhereClause, cvSales);
            } catch (Exception ex) {
                result = false;
                Log.e("BB", "ERROR : Update_NextNumber : " + ex.toString());
                ex.printStackTrace();
            }
            return result;
        }
        /**
         * Stores a full issued number string in this type's text column without touching
         * NextNumber.
         */
        public Boolean Update_DocumentNo(Context context, String documentno) {
            Log.d("BB", "Update_DocumentNo : "+DocType+" : "+documentno);
            try {
                String xWhereClause = "";
                ContentValues cvSales = new ContentValues();
                switch (DocType) {
                    case "Invoice": cvSales.put("invoiceno", documentno); break;
                    case "OrderBooking": cvSales.put("orderbookingno", documentno); break;
                    case "GoodsReturned": cvSales.put("goodsreturnedno", documentno); break;
                    case "TempInvoice": cvSales.put("tempinvoiceno", documentno); break;
                }
                cvSales.put("last_modified", RBS.LastModifiled());
                xWhereClause = "SalesNo = " + DatabaseUtils.sqlEscapeString(SalesCode);
                result = SQLiteDB.ExecuteNonQuery_Update(context, "Sales", xWhereClause, cvSales);
            } catch (Exception ex) {
                result = false;
                Log.e("BB", "ERROR : Update_DocumentNo : " + ex.toString());
                ex.printStackTrace();
            }
            return result;
        }
        /**
         * Counts documents of this type whose number begins with the given prefix. Invoices are
         * restricted to order types starting with VS and order bookings to OB, while temporary
         * invoices match any order type. "%" or "_" inside the prefix still act as LIKE wildcards.
         */
        private Boolean Exist_Document_Format(Context context,String xPrefix) {
            try {
                switch (DocType) {
                    case "Invoice" : { cmdtext = " SELECT * FROM OrderHeader WHERE OrderNo LIKE "+DatabaseUtils.sqlEscapeString(xPrefix+"%")+" AND OrderType LIKE 'VS%'"; break; }
                    case "OrderBooking" : { cmdtext = " SELECT * FROM OrderHeader WHERE OrderNo LIKE "+DatabaseUtils.sqlEscapeString(xPrefix+"%")+" AND OrderType LIKE 'OB%'"; break; }
                    case "GoodsReturned" : { cmdtext = " SELECT * FROM RefundHeader WHERE RefundNo LIKE "+DatabaseUtils.sqlEscapeString(xPrefix+"%"); break; }
                    case "TempInvoice" : { cmdtext = " SELECT * FROM OrderHeader WHERE OrderNo LIKE "+DatabaseUtils.sqlEscapeString(xPrefix+"%"); break; }
                }
                Cursor cDoc = SQLiteDB.ExecuteQuery(cmdtext);
                if (cDoc.getCount() > 0) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (Exception ex) {
                result = false;
                Log.e("ERROR", "Exist_Document_Format : " + ex.toString());
                ex.printStackTrace();
            }
            return result;
        }
        /**
         * Reports the number just below NextNumber without changing the counter or the database.
         * Right after New_DocumentNo, this equals the number just issued only when Step is 1.
         */
        public String Last_DocumentNo(Context context) {
            Log.d("BB","Last_DocumentNo");
            return Prefix_Use + String.format("%0" + SequenceSize + "d", NextNumber - 1);
        }
    }

    /**
     * Generator for payment, transfer, request and stock documents. It has no persisted counter.
     * Each call derives the number from the last issued string passed in and stores the new string
     * in the column that matches DocType. Step and SequenceSize have no setters, so they stay at 1
     * and 5.
     */
    public static class ODOO_FIX_NO {
        private String DocType;
        private Integer Step = 1;
        private Integer SequenceSize = 5;
        private Integer NextNumber;
        private String Prefix;
        private String Prefix_Use;
        ODOO_FIX_NO(String doctype) {
            DocType = doctype;
            Prefix = "";
            Step = 1;
            SequenceSize = 5;
            NextNumber = 1;
            Prefix_Use = "";
        }
        /**
         * Resolving happens once, here, as in ODOO_NO. GetSales supplies prefixes with year and
         * month placeholders, so numbering restarts when the month changes and setPrefix is called
         * again.
         */
        public void setPrefix(String prefix) { Prefix = prefix; Prefix_Use = Prefix_Convert(); }

        public String getPrefix() { return Prefix; }

        /**
         * Same normalising and placeholder replacement as ODOO_NO.Prefix_Convert, applied to this
         * generator's Prefix.
         */
        private String Prefix_Convert() {
            Log.d("BB", "Prefix_Convert : "+DocType);
            String[] arrPrefix = {"", "%(year)s", "%(y)s", "%(month)s", "%(day)s", "%(doy)s", "%(woy)s", "%(weekday)s", "%(h24)s", "%(h12)s", "%(min)s", "%(sec)s", ""};
            if (Prefix != null) {
                Prefix = Prefix.toString().trim();
                Prefix = Prefix.replace(" ", "");
                Prefix_Use = Prefix;
            } else
            {
                Prefix = "";
                Prefix_Use = Prefix;
            }
            try {
                for (String prefix : arrPrefix) {
                    switch (prefix.trim()) {
                        case "%(year)s" : { Prefix_Use = Prefix_Use.replace(prefix.trim(), new SimpleDateFormat("yyyy").format(new java.util.Date())); break; }
                        case "%(y)s" : { Prefix_Use = Prefix_Use.replace(prefix.trim(), new SimpleDateFormat("yy").format(new java.util.Date())); break; }
                        case "%(month)s" : { Prefix_Use = Prefix_Use.replace(prefix.trim(), new SimpleDateFormat("MM").format(new java.util.Date())); break; }
                        case "%(day)s" : { Prefix_Use = Prefix_Use.replace(prefix.trim(), new SimpleDateFormat("dd").format(new java.util.Date())); break; }
                        case "%(doy)s" : { Prefix_Use = Prefix_Use.replace(prefix.trim(), new SimpleDateFormat("DD").format(new java.util.Date())); break; }
                        case "%(woy)s" : { Prefix_Use = Prefix_Use.replace(prefix.trim(), new SimpleDateFormat("w").format(new java.util.Date())); break; }
                        case "%(weekday)s" : { Prefix_Use = Prefix_Use.replace(prefix.trim(), new SimpleDateFormat("E").format(new java.util.Date())); break; }
                        case "%(h24)s" : { Prefix_Use = Prefix_Use.replace(prefix.trim(), new SimpleDateFormat("HH").format(new java.util.Date())); break; }
                        case "%(h12)s" : { Prefix_Use = Prefix_Use.replace(prefix.trim(), new SimpleDateFormat("hh").format(new java.util.Date())); break; }
                        case "%(min)s" : { Prefix_Use = Prefix_Use.replace(prefix.trim(), new SimpleDateFormat("mm").format(new java.util.Date())); break; }
                        case "%(sec)s" : { Prefix_Use = Prefix_Use.replace(prefix.trim(), new SimpleDateFormat("ss").format(new java.util.Date())); break; }
                        case "" : { Prefix_Use = Prefix_Use.replace("", ""); break; }
                    }
                }
            } catch (Exception ex) {
                Prefix_Use = "";
                Log.e("BB", "ERROR : Prefix_Convert : " + ex.toString());
                ex.printStackTrace();
            }
            return Prefix_Use;
        }
        /**
         * Derives the next number from documentno. Example: resolved prefix P and documentno P +
         * "00012" give tail "00012", so 12 + 1 produces P + "00013", which is then written to this
         * type's column. An empty result means no number was issued or the write failed.
         */
        public String New_DocumentNo(Context context, String documentno) {
            Log.d("BB","New_DocumentNo : "+DocType+" : "+documentno) ;
            String New_DocumentNo = "";
            try {
                String LastNumber = "";
                Log.d("BB","Prefix : "+Prefix);
                Log.d("BB","Prefix_Use : "+Prefix_Use);
                // A prefix with no placeholders resolves to itself. In that case nothing is issued
                // and nothing is written.
                if (Prefix.equals(Prefix_Use)) {
                    return New_DocumentNo;
                }
                result = Exist_Document_Format(context, Prefix_Use);
                Log.d("BB","Exist_Document_Format : "+String.valueOf(result));
                if (result) {
                    // A document with the current prefix exists, so the tail after removing the
                    // prefix is taken as the last number. If documentno carries a different
                    // prefix, the tail is not numeric and Integer.valueOf fails into the catch,
                    // which yields "".
                    LastNumber = documentno.replace(Prefix_Use,""); //---- Last Number Text
                    if (LastNumber.equals("")) { LastNumber = "0"; }
                } else {
                    // No document with the current prefix exists yet: an empty documentno starts
                    // at 0, and a documentno that already carries this prefix keeps its tail.
                    if (documentno.equals("")) { //---- First Set DocumentNo
                        LastNumber = "0";
                    } else {
                        if (documentno.contains(Prefix_Use)) {
                            LastNumber = documentno.replace(Prefix_Use, ""); //---- Last Number Text
                        } else {
                            // LastNumber is still empty here, so a documentno from an earlier
                            // period restarts the sequence and the first number becomes prefix
                            // plus "00001".
                            if (LastNumber.equals("")) {
                                LastNumber = "0";
                            }
                        }
                    }
                }
                Log.d("BB","LastNumber : "+LastNumber);
                NextNumber = Integer.valueOf(LastNumber);
                NextNumber = NextNumber + Step;
                Log.d("BB","NextNumber : "+NextNumber);
                New_DocumentNo = Prefix_Use + String.format("%0" + SequenceSize + "d", NextNumber);
            } catch (Exception ex) {
                New_DocumentNo = "";
                Log.e("BB", "ERROR : New_DocumentNo : " + ex.toString());
                ex.printStackTrace();
            } finally {
                Log.d("BB","New_DocumentNo : "+New_DocumentNo);
                // The new string is persisted only when one was built. A failed write turns the
                // result into "".
                if (!New_DocumentNo.equals("")) {
                    result = Update_DocumentNo(context, New_DocumentNo);
                    New_DocumentNo = (!result) ? "" : New_DocumentNo;
                }
            }
            return New_DocumentNo;
        }
        /**
         * Writes the number string into the column for DocType: PaymentNo, TransferNo, ReqNo,
         * CustStockNo or CountNo. Any other DocType writes only last_modified.
         */
        public Boolean Update_DocumentNo(Context context, String documentno) {
            Log.d("BB", "Update_DocumentNo : "+DocType);
            try {
                String xWhereClause = "";
                ContentValues cvSales = new ContentValues();
                switch (DocType) {
                    case "Payment": cvSales.put("PaymentNo", documentno); break;
                    case "Transfer": cvSales.put("TransferNo", documentno); break;
                    case "Request": cvSales.put("ReqNo", documentno); break;
                    case "CustStock": cvSales.put("CustStockNo", documentno); break;
                    case "CountStock": cvSales.put("CountNo", documentno); break;
                }
                cvSales.put("last_modified", RBS.LastModifiled());
                xWhereClause = "SalesNo = " + DatabaseUtils.sqlEscapeString(SalesCode);
                result = SQLiteDB.ExecuteNonQuery_Update(context, "Sales", xWhereClause, cvSales);
            } catch (Exception ex) {
                result = false;
                Log.e("BB", "ERROR : Update_DocumentNo : " + ex.toString());
                ex.printStackTrace();
            }
            return result;
        }
        /**
         * Steps the stored number back by Step and writes it back. Example: P + "00013" becomes P
         * + "00012". When documentno equals the prefix alone, the tail is treated as "1", so the
         * result is P + "00000".
         */
        public String Last_DocumentNo(Context context, String documentno) {
            Log.d("BB", "Last_DocumentNo : "+DocType);
            String Last_DocumentNo = "";
            try {
                String LastNumber = "";
                Log.d("BB","Prefix : "+Prefix);
                Log.d("BB","Prefix_Use : "+Prefix_Use);
                if (Prefix.equals(Prefix_Use)) {
                    return Last_DocumentNo;
                }
                // A documentno without the current prefix leaves the whole string as the tail, and
                // a non-numeric tail throws into the catch, which returns "" without writing
                // anything.
                LastNumber = documentno.replace(Prefix_Use,"");
                if (LastNumber.equals("")) { LastNumber = "1"; }
                Log.d("BB","LastNumber : "+LastNumber);
                NextNumber = Integer.valueOf(LastNumber);
                NextNumber = NextNumber - Step;
                Log.d("BB","NextNumber : "+NextNumber);
                Last_DocumentNo = Prefix_Use + String.format("%0" + SequenceSize + "d", NextNumber);
            } catch (Exception ex) {
                Last_DocumentNo = "";
                Log.e("BB", "ERROR : Last_DocumentNo : " + ex.toString());
                ex.printStackTrace();
            } finally {
                Log.d("BB","Last_DocumentNo : "+Last_DocumentNo);
                if (!Last_DocumentNo.equals("")) {
                    result = Update_DocumentNo(context, Last_DocumentNo);
                    Last_DocumentNo = (!result) ? "" : Last_DocumentNo;
                }
            }
            return Last_DocumentNo;
        }
        /**
         * Each type checks its own header table, matching the number column against the prefix
         * followed by the LIKE wildcard. Customer stock and count stock both use a CountNo column,
         * each in its own table.
         */
        private Boolean Exist_Document_Format(Context context,String xPrefix) {
            try {
                switch (DocType) {
                    case "Payment" : { cmdtext = " SELECT * FROM PaymentHeader WHERE PaymentNo LIKE "+DatabaseUtils.sqlEscapeString(xPrefix+"%"); break; }
                    case "Transfer" : { cmdtext = " SELECT * FROM TransMoneyHeader WHERE DocNo LIKE "+DatabaseUtils.sqlEscapeString(xPrefix+"%"); break; }
                    case "Request" : { cmdtext = " SELECT * FROM ReqHeader WHERE ReqNo LIKE "+DatabaseUtils.sqlEscapeString(xPrefix+"%"); break; }
                    case "CustStock" : { cmdtext = " SELECT * FROM CustStockHeader WHERE CountNo LIKE "+DatabaseUtils.sqlEscapeString(xPrefix+"%"); break; }
                    case "CountStock" : { cmdtext = " SELECT * FROM CountStkHeader WHERE CountNo LIKE "+DatabaseUtils.sqlEscapeString(xPrefix+"%"); break; }
                }
                Cursor cDoc = SQLiteDB.ExecuteQuery(cmdtext);
                if (cDoc.getCount() > 0) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (Exception ex) {
                result = false;
                Log.e("ERROR", "Exist_Document_Format : " + ex.toString());
                ex.printStackTrace();
            }
            return result;
        }
    }
}
