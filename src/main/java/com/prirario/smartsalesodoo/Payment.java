/*
 * Reads and deletes payment records in the local SQLite store and keeps the most recently loaded
 * payment header, payment detail line and outstanding-invoice row in static nested holders. Each
 * lookup passes its key to a SQLiteDB query helper or builds an SQL string itself. It then walks
 * the returned Cursor and either returns one column value or copies columns into the matching
 * holder's static fields. Because all state is static, a load overwrites what an earlier load
 * stored, so callers must load a holder before reading it and read it before another load replaces
 * it. Each query or delete method catches its own errors, logs them, usually shows them through
 * Function.Msg, and returns zero, an empty string, false or null, or leaves the holder as it was,
 * instead of throwing.
 */
package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

/**
 * Used only through static members and has no instance state, so every method and holder field is
 * shared across the whole process, with no locking around any of it.
 */
public class Payment {
    /**
     * Holds one payment header row as loaded by GetPaymentHeader, with IsRecord telling whether
     * the last load found a row. Latitude and Longitude start as empty strings, while the other
     * fields stay null until something assigns them.
     */
    public static class HEADER {
        public static String PaymentNo;
        public static String PaymentDate;
        public static String SalesNo;
        public static String CustNo;
        public static Double TotalCash;
        public static Double TotalCheq;
        public static Double TotalDraff;
        public static Double TotalTransfer;
        public static Double TotalCoupon;
        public static Double TotalDiscNote;
        public static Double TotalOther;
        public static Double TotalDisc;
        public static String PaymentStatus;
        public static String Latitude = "";
        public static String Longitude = "";
        public static String BranchCode;
        public static String CompanyID;
        public static Short SyncStatus;
        public static Double TotalCredit;
        public static String DocCode;
        public static Boolean IsRecord;

        public static String PaymentCode;
    }

    /**
     * Holds one payment detail line filled by GetPaymentDetail or GetPaymentDetailByPaymentType.
     * When a lookup matches several rows, the fields end up holding the last row the cursor
     * visited.
     */
    public static class DETAIL {
        public static String PaymentNo;
        public static String InvNo;
        public static String PaymentType;
        public static String CheqNo;
        public static String CheqDate;
        public static String BankCode;
        public static String PayInBank;
        public static Double PaymentAmt;
        public static Boolean IsRecord;
    }

    /**
     * Holds one outstanding-invoice row filled by GetOutStanding. Balance, PayTotal, Completely
     * and TransferAmt are reset to zero when no row matches.
     */
    public static class OutStanding {
        public static String CompanyID;
        public static String BranchCode;
        public static String InvNumber;
        public static String InvDate;
        public static String CustNo;
        public static Double Balance;
        public static Double PayTotal;
        public static Short Completely;
        public static Double TransferAmt;
        public static Boolean IsRecord;
    }

    /**
     * Static holder for one cheque's number, date, bank, branch, customer, amount and remaining
     * balance, with IsRecord flagging whether it holds data. Like the other holders, it exists as
     * a single copy for the whole process.
     */
    public static class ChequeNumber {
        public static String CheqNo;
        public static String CheqDate;
        public static String BankCode;
        public static String BranchCode;
        public static String CustNo;
        public static Double CheqAmt;
        public static Double CheqBalance;
        public static Boolean IsRecord;
    }

    public static String InvNumber;


    /**
     * Process-wide values describing the payment in progress. IsPrintOrder starts false,
     * Deduction_Count and TotalSubTotal start at zero because they are primitives, and the boxed
     * and String fields start as null until assigned.
     */
    public static boolean IsPrintOrder = false;
    public static String PaymentNo;
    public static int Deduction_Count;
    public static String strInvNumber;
    public static Short InvNo_Count;
    public static Double TotalInvoice;
    public static String PaymentType;
    public static String PaymentStatus;
    public static Short SyncStatus;
    public static String CheqNo;
    public static Double RemainingAmt;
    public static double TotalSubTotal;
    public static String PaymentCode;


    /**
     * Holds the SQL text built by Select_PaymentByInv, Count_PaymentDetail and
     * Exist_Document_Format. Because it is shared, its content only reflects the method that set
     * it most recently.
     */
    private static String cmdtext;

    /**
     * Shared slot whose value is returned by the three delete methods, PaymentN, PaymentN_NoStatus
     * and Exist_Document_Format; it is a field, not a local, so its value persists from one call
     * to the next.
     */
    private static Boolean result = false;

    // Escapes single quotes so a value can be embedded in a quoted SQL literal
    private static String sqlQuote(String value) {
        // Doubling each quote keeps the value inside its literal: A'B becomes A''B, which SQLite
        // reads back as the three-character text A'B. A null input stays null, and string
        // concatenation then places the four letters null between the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Returns a cursor over every payment detail line recorded against one invoice. Rows are
     * sorted by payment number and then type, so the lines of one payment stay together. The
     * caller receives the open cursor and reads it by the selected column names. On any exception
     * it shows and logs the error and returns null, so callers must check for null before use.
     */
    public static Cursor Select_PaymentByInv(Context context, String xInvNumber) {

        Cursor cPayment = null;
        try {
            cmdtext = " SELECT PaymentNo,InvNo,PaymentType,CheqNo,CheqDate,BankCode,PaymentAmt  FROM PaymentDetail WHERE InvNo = '" + sqlQuote(xInvNumber) + "' ORDER BY PaymentNo,PaymentType";
            cPayment = SQLiteDB.ExecuteQuery(cmdtext);
        } catch (Exception ex) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Select_PaymentByInv)(Payment): " + ex.toString());
            Log.e("ERROR", "ERROR IN CODE(Select_PaymentByInv)(Payment): " + ex.toString());
        }

        return cPayment;
    }

    /**
     * Returns the myBalance column from the cursor that SQLiteDB.GetBalance builds for the given
     * order number. The loop visits every row and overwrites the value each time, so with several
     * rows the last one wins. An empty result or any exception yields 0.0, which a caller cannot
     * tell apart from a real zero balance.
     */
    public static Double GetBalance(Context context, String iOrderNo) {
        Double dblBalance = 0.0;
        try {
            Cursor cdblBalance = SQLiteDB.GetBalance(iOrderNo);
            cdblBalance.moveToFirst();
            if (cdblBalance.getCount() > 0) {
                // This inner else covers a cursor that reports rows but cannot move to its first
                // one; both fallbacks give the same 0.0 as an empty result.
                if (cdblBalance.moveToFirst()) {
                    do {
                        dblBalance = cdblBalance.getDouble(cdblBalance.getColumnIndex("myBalance"));
                    } while (cdblBalance.moveToNext());
                } else {
                    dblBalance = 0.0;
                }
            } else {
                dblBalance = 0.0;
            }
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetBalance)(Payment): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetBalance)(Payment): " + e.toString());
            e.printStackTrace();
            dblBalance = 0.0;
        }
        return dblBalance;
    }

    /**
     * Follows the same read pattern as GetBalance, keyed by customer number through
     * SQLiteDB.GetOldBalance and reading the Balance column. For example, rows with Balance 120.0
     * then 80.0 give 80.0, not their sum.
     */
    public static Double GetOldBalance(Context context, String iCustNo) {
        Double dblBalance = 0.0;
        try {
            Cursor cdblBalance = SQLiteDB.GetOldBalance(iCustNo);
            cdblBalance.moveToFirst();
            if (cdblBalance.getCount() > 0) {
                if (cdblBalance.moveToFirst()) {
                    do {
                        dblBalance = cdblBalance.getDouble(cdblBalance.getColumnIndex("Balance"));
                    } while (cdblBalance.moveToNext());
                } else {
                    dblBalance = 0.0;
                }
            } else {
                dblBalance = 0.0;
            }
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetOldBalance)(Payment): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetOldBalance)(Payment): " + e.toString());
            e.printStackTrace();
            dblBalance = 0.0;
        }
        return dblBalance;
    }

    /**
     * Takes no key and returns the PaymentNo column of the last row that SQLiteDB.GetPaymentNo
     * yields. It returns an empty string when there are no rows or the read fails, so callers
     * should test for an empty string rather than null.
     */
    public static String GetPaymentNo(Context context) {
        String strPaymentNo = "";
        try {
            Cursor cdblBalance = SQLiteDB.GetPaymentNo();
            // No moveToFirst runs before this check; the row count alone decides whether any read
            // is attempted.
            if (cdblBalance.getCount() > 0) {
                if (cdblBalance.moveToFirst()) {
                    do {
                        strPaymentNo = cdblBalance.getString(cdblBalance.getColumnIndex("PaymentNo"));
                    } while (cdblBalance.moveToNext());
                } else {
                    strPaymentNo = "";
                }
            } else {
                strPaymentNo = "";
            }
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetPaymentNo)(Payment): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetPaymentNo)(Payment): " + e.toString());
            e.printStackTrace();
            strPaymentNo = "";
        }
        return strPaymentNo;
    }

    /**
     * Finds the payment number linked to one invoice. If several payments match, the one on the
     * last cursor row is returned, so the row order of SQLiteDB.GetPaymentNoByInvNo decides which
     * one.
     */
    public static String GetPaymentNoByInvNo(Context context, String iInvNo) {
        String strPaymentNo = "";
        try {
            Cursor cdblBalance = SQLiteDB.GetPaymentNoByInvNo(iInvNo);
            cdblBalance.moveToFirst();
            if (cdblBalance.getCount() > 0) {
                if (cdblBalance.moveToFirst()) {
                    do {
                        strPaymentNo = cdblBalance.getString(cdblBalance.getColumnIndex("PaymentNo"));
                    } while (cdblBalance.moveToNext());
                } else {
                    strPaymentNo = "";
                }
            } else {
                strPaymentNo = "";
            }
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetPaymentNoByInvNo)(Payment): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetPaymentNoByInvNo)(Payment): " + e.toString());
            e.printStackTrace();
            strPaymentNo = "";
        }
        return strPaymentNo;
    }

    /**
     * Answers only whether SQLiteDB.HasOutStanding returns at least one row for the customer and
     * invoice pair; no column is read. A failed query reports false, the same answer as no match,
     * after showing the error.
     */
    public static Boolean HasOutStanding(Context context, String iCustNo, String iInvNumber) {
        try {
            Cursor cdblBalance = SQLiteDB.HasOutStanding(iCustNo, iInvNumber);
            cdblBalance.moveToFirst();
            if (cdblBalance.getCount() > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(HasOutStanding)(Payment): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(HasOutStanding)(Payment): " + e.toString());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the PaymentTotal column for one payment number, with the last row winning, and 0.0
     * when there is no row or an error occurs. Since 0.0 is also a possible total, the result
     * alone cannot tell a zero payment from a missing one.
     */
    public static Double Get_PaymentTotal(Context context, String iPaymentNo) {
        Double dblBalance = 0.0;
        try {
            Cursor cdblBalance = SQLiteDB.Get_PaymentTotal(iPaymentNo);
            cdblBalance.moveToFirst();
            if (cdblBalance.getCount() > 0) {
                if (cdblBalance.moveToFirst()) {
                    do {
                        dblBalance = cdblBalance.getDouble(cdblBalance.getColumnIndex("PaymentTotal"));
                    } while (cdblBalance.moveToNext());
                } else {
                    dblBalance = 0.0;
                }
            } else {
                dblBalance = 0.0;
            }
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Get_PaymentTotal)(Payment): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Get_PaymentTotal)(Payment): " + e.toString());
            e.printStackTrace();
            dblBalance = 0.0;
        }
        return dblBalance;
    }

    /**
     * Reads TotalDiscNote for one payment number with the same last-row rule. Unlike the
     * neighbouring methods, its catch block only logs and shows no message, so the context
     * argument goes unused.
     */
    public static Double GetTotalDiscNote(Context context, String iPaymentNo) {
        Double dblBalance = 0.0;
        try {
            Cursor cdblBalance = SQLiteDB.GetTotalDiscNote(iPaymentNo);
            if (cdblBalance.getCount() > 0) {
                if (cdblBalance.moveToFirst()) {
                    do {
                        dblBalance = cdblBalance.getDouble(cdblBalance.getColumnIndex("TotalDiscNote"));
                    } while (cdblBalance.moveToNext());
                } else {
                    dblBalance = 0.0;
                }
            } else {
                dblBalance = 0.0;
            }
        } catch (Exception e) {

            Log.e("ERROR", "ERROR IN CODE(GetTotalDiscNote)(Payment): " + e.toString());
            e.printStackTrace();
            dblBalance = 0.0;
        }
        return dblBalance;
    }

    /**
     * Returns the SUMBalance column for the invoice key, with the last row winning, and 0.0 when
     * the query returns nothing or fails. The local TotalInvoice hides the static field of the
     * same name, so this method never changes Payment.TotalInvoice.
     */
    public static Double GetTotalOutStanding(Context context, String iInvNumber) {
        Double TotalInvoice = 0.0;
        try {
            Cursor cdbTotalInvoice = SQLiteDB.GetTotalOutStanding(iInvNumber);
            cdbTotalInvoice.moveToFirst();
            if (cdbTotalInvoice.getCount() > 0) {
                if (cdbTotalInvoice.moveToFirst()) {
                    do {
                        TotalInvoice = cdbTotalInvoice.getDouble(cdbTotalInvoice.getColumnIndex("SUMBalance"));
                    } while (cdbTotalInvoice.moveToNext());
                } else {
                    TotalInvoice = 0.0;
                }
            } else {
                TotalInvoice = 0.0;
            }
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetTotalOutStanding)(Payment): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetTotalOutStanding)(Payment): " + e.toString());
            e.printStackTrace();
            TotalInvoice = 0.0;
        }
        return TotalInvoice;
    }

    /**
     * Reads the SUMBalance column from SQLiteDB.Get_CountInvoice as a short. It falls back to 0
     * when there is no row or the query fails, so 0 means either no invoices or a failed query.
     */
    public static short Get_CountInvoice(Context context, String iInvNumber) {
        short TotalInvoice = 0;
        try {
            Cursor cdbTotalInvoice = SQLiteDB.Get_CountInvoice(iInvNumber);
            cdbTotalInvoice.moveToFirst();
            if (cdbTotalInvoice.getCount() > 0) {
                if (cdbTotalInvoice.moveToFirst()) {
                    do {
                        TotalInvoice = cdbTotalInvoice.getShort(cdbTotalInvoice.getColumnIndex("SUMBalance"));
                    } while (cdbTotalInvoice.moveToNext());
                } else {
                    TotalInvoice = 0;
                }
            } else {
                TotalInvoice = 0;
            }
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Get_CountInvoice)(Payment): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Get_CountInvoice)(Payment): " + e.toString());
            e.printStackTrace();
            TotalInvoice = 0;
        }
        return TotalInvoice;
    }

    /**
     * Returns SUMBalance from SQLiteDB.CheckPaymentDetail as a short. A result of 0 comes back
     * when the query itself reports zero, when it returns no row and when it fails.
     */
    public static short CheckPaymentDetail(Context context, String iInvNumber) {
        short TotalInvoice = 0;
        try {
            Cursor cdbTotalInvoice = SQLiteDB.CheckPaymentDetail(iInvNumber);
            cdbTotalInvoice.moveToFirst();
            if (cdbTotalInvoice.getCount() > 0) {
                if (cdbTotalInvoice.moveToFirst()) {
                    do {
                        TotalInvoice = cdbTotalInvoice.getShort(cdbTotalInvoice.getColumnIndex("SUMBalance"));
                    } while (cdbTotalInvoice.moveToNext());
                } else {
                    TotalInvoice = 0;
                }
            } else {
                TotalInvoice = 0;
            }
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckPaymentDetail)(Payment): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(CheckPaymentDetail)(Payment): " + e.toString());
            e.printStackTrace();
            TotalInvoice = 0;
        }
        return TotalInvoice;
    }

    /**
     * Follows the same steps as GetTotalOutStanding but goes through SQLiteDB.GetTotalInvoice. The
     * local variable again hides the static TotalInvoice, so a caller that wants the value there
     * must assign the returned value itself.
     */
    public static Double GetTotalInvoice(Context context, String iInvNumber) {
        Double TotalInvoice = 0.0;
        try {
            Cursor cdbTotalInvoice = SQLiteDB.GetTotalInvoice(iInvNumber);
            cdbTotalInvoice.moveToFirst();
            if (cdbTotalInvoice.getCount() > 0) {
                if (cdbTotalInvoice.moveToFirst()) {
                    do {
                        TotalInvoice = cdbTotalInvoice.getDouble(cdbTotalInvoice.getColumnIndex("SUMBalance"));
                    } while (cdbTotalInvoice.moveToNext());
                } else {
                    TotalInvoice = 0.0;
                }
            } else {
                TotalInvoice = 0.0;
            }
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetTotalInvoice)(Payment): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetTotalInvoice)(Payment): " + e.toString());
            e.printStackTrace();
            TotalInvoice = 0.0;
        }
        return TotalInvoice;
    }

    /**
     * Reads SUMBalance as an int from SQLiteDB.Get_CountDeduction and returns 0 for no row or any
     * error; the result is not stored in Deduction_Count.
     */
    public static int Get_CountDeduction(Context context, String iInvNumber) {
        int TotalInvoice = 0;
        try {
            Cursor cdbTotalInvoice = SQLiteDB.Get_CountDeduction(iInvNumber);
            cdbTotalInvoice.moveToFirst();
            if (cdbTotalInvoice.getCount() > 0) {
                if (cdbTotalInvoice.moveToFirst()) {
                    do {
                        TotalInvoice = cdbTotalInvoice.getInt(cdbTotalInvoice.getColumnIndex("SUMBalance"));
                    } while (cdbTotalInvoice.moveToNext());
                } else {
                    TotalInvoice = 0;
                }
            } else {
                TotalInvoice = 0;
            }
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Get_CountDeduction)(Payment): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Get_CountDeduction)(Payment): " + e.toString());
            e.printStackTrace();
            TotalInvoice = 0;
        }
        return TotalInvoice;
    }

    /**
     * Reads the TotalAmount column for the invoice through SQLiteDB.GetTotalAmountByInvNo, keeping
     * the last row's value and falling back to 0.0.
     */
    public static Double GetTotalAmountByInvNo(Context context, String iInvNumber) {
        Double TotalInvoice = 0.0;
        try {
            Cursor cdbTotalInvoice = SQLiteDB.GetTotalAmountByInvNo(iInvNumber);
            cdbTotalInvoice.moveToFirst();
            if (cdbTotalInvoice.getCount() > 0) {
                if (cdbTotalInvoice.moveToFirst()) {
                    do {
                        TotalInvoice = cdbTotalInvoice.getDouble(cdbTotalInvoice.getColumnIndex("TotalAmount"));
                    } while (cdbTotalInvoice.moveToNext());
                } else {
                    TotalInvoice = 0.0;
                }
            } else {
                TotalInvoice = 0.0;
            }
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetTotalAmountByInvNo)(Payment): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetTotalAmountByInvNo)(Payment): " + e.toString());
            e.printStackTrace();
            TotalInvoice = 0.0;
        }
        return TotalInvoice;
    }

    /**
     * Passes both the invoice number and the type string to SQLiteDB.Get_CountPayment and returns
     * its SUMBalance column as an int. It returns 0 when nothing comes back or the query fails.
     */
    public static int Get_CountPayment(Context context, String iInvNumber, String iType) {
        int TotalInvoice = 0;
        try {
            Cursor cdbTotalInvoice = SQLiteDB.Get_CountPayment(iInvNumber, iType);
            cdbTotalInvoice.moveToFirst();
            if (cdbTotalInvoice.getCount() > 0) {
                if (cdbTotalInvoice.moveToFirst()) {
                    do {
                        TotalInvoice = cdbTotalInvoice.getInt(cdbTotalInvoice.getColumnIndex("SUMBalance"));
                    } while (cdbTotalInvoice.moveToNext());
                } else {
                    TotalInvoice = 0;
                }
            } else {
                TotalInvoice = 0;
            }
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Get_CountPayment)(Payment): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Get_CountPayment)(Payment): " + e.toString());
            e.printStackTrace();
            TotalInvoice = 0;
        }
        return TotalInvoice;
    }

    /**
     * Loads the outstanding row for one customer and invoice into the OutStanding holder instead
     * of returning it. When rows exist, IsRecord is true, the keys come from the arguments and the
     * date and amounts come from the last row. When no rows exist, IsRecord is false and the
     * amounts and Completely are reset to zero. If an exception interrupts the assignments, the
     * holder keeps a mix of old and new values.
     */
    public static void GetOutStanding(Context context, String iCustNo, String iInvNumber) {
        try {
            Cursor cOutStanding = SQLiteDB.GetOutStanding(iCustNo, iInvNumber);
            cOutStanding.moveToFirst();
            if (cOutStanding.getCount() > 0) {
                if (cOutStanding.moveToFirst()) {
                    do {
                        OutStanding.IsRecord = true;
                        OutStanding.CustNo = iCustNo;
                        OutStanding.InvNumber = iInvNumber;
                        OutStanding.InvDate = cOutStanding.getString(cOutStanding.getColumnIndex("InvDate"));
                        OutStanding.Balance = cOutStanding.getDouble(cOutStanding.getColumnIndex("Balance"));
                        OutStanding.PayTotal = cOutStanding.getDouble(cOutStanding.getColumnIndex("PayTotal"));
                        OutStanding.Completely = cOutStanding.getShort(cOutStanding.getColumnIndex("Completely"));
                        OutStanding.TransferAmt = cOutStanding.getDouble(cOutStanding.getColumnIndex("TransferAmt"));
                    } while (cOutStanding.moveToNext());
                }
            } else {
                // InvDate is not reset on this branch, so after a miss it still holds the date
                // from the previous successful load.
                OutStanding.IsRecord = false;
                OutStanding.CustNo = iCustNo;
                OutStanding.InvNumber = iInvNumber;
                OutStanding.Balance = Double.valueOf(0.0);
                OutStanding.PayTotal = Double.valueOf(0.0);
                OutStanding.Completely = Short.valueOf((short) 0);
                OutStanding.TransferAmt = Double.valueOf(0.0);
            }
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetOutStanding)(Payment): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetOutStanding)(Payment): " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Loads the detail line matching payment number, invoice and payment type into DETAIL. Both
     * branches copy the three keys from the arguments, so after a normal return DETAIL names the
     * line that was asked for. CheqNo, CheqDate, BankCode and PaymentAmt change only when a row is
     * found.
     */
    public static void GetPaymentDetail(Context context, String iPaymentNo, String iInvNo, String iPaymentType) {
        try {
            Cursor PaymentDetail = SQLiteDB.GetPaymentDetail(iPaymentNo, iInvNo, iPaymentType);
            PaymentDetail.moveToFirst();
            if (PaymentDetail.getCount() > 0) {
                if (PaymentDetail.moveToFirst()) {
                    do {
                        DETAIL.IsRecord = true;
                        DETAIL.PaymentNo = iPaymentNo;
                        DETAIL.InvNo = iInvNo;
                        DETAIL.PaymentType = iPaymentType;
                        DETAIL.CheqNo = PaymentDetail.getString(PaymentDetail.getColumnIndex("CheqNo"));
                        DETAIL.CheqDate = PaymentDetail.getString(PaymentDetail.getColumnIndex("CheqDate"));
                        DETAIL.BankCode = PaymentDetail.getString(PaymentDetail.getColumnIndex("BankCode"));
                        DETAIL.PaymentAmt = PaymentDetail.getDouble(PaymentDetail.getColumnIndex("PaymentAmt"));
                    } while (PaymentDetail.moveToNext());
                }
            } else {
                // On a miss, the cheque fields and PaymentAmt keep their previous values, so read
                // them only when IsRecord is true.
                DETAIL.IsRecord = false;
                DETAIL.PaymentNo = iPaymentNo;
                DETAIL.InvNo = iInvNo;
                DETAIL.PaymentType = iPaymentType;
            }
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetPaymentDetail)(Payment): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetPaymentDetail)(Payment): " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Works like GetPaymentDetail but matches on payment number and type only. DETAIL.InvNo is not
     * assigned here, so it keeps the invoice from whichever load ran before.
     */
    public static void GetPaymentDetailByPaymentType(Context context, String iPaymentNo, String iPaymentType) {
        try {
            Cursor PaymentDetail = SQLiteDB.GetPaymentDetailByPaymentType(iPaymentNo, iPaymentType);
            PaymentDetail.moveToFirst();
            if (PaymentDetail.getCount() > 0) {
                if (PaymentDetail.moveToFirst()) {
                    do {
                        DETAIL.IsRecord = true;
                        DETAIL.PaymentNo = iPaymentNo;
                        DETAIL.PaymentType = iPaymentType;
                        DETAIL.CheqNo = PaymentDetail.getString(PaymentDetail.getColumnIndex("CheqNo"));
                        DETAIL.CheqDate = PaymentDetail.getString(PaymentDetail.getColumnIndex("CheqDate"));
                        DETAIL.BankCode = PaymentDetail.getString(PaymentDetail.getColumnIndex("BankCode"));
                        DETAIL.PaymentAmt = PaymentDetail.getDouble(PaymentDetail.getColumnIndex("PaymentAmt"));
                    } while (PaymentDetail.moveToNext());
                }
            } else {
                DETAIL.IsRecord = false;
                DETAIL.PaymentNo = iPaymentNo;
                DETAIL.PaymentType = iPaymentType;
            }
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetPaymentDetailByPaymentType)(Payment): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetPaymentDetailByPaymentType)(Payment): " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Loads one payment header into HEADER, copying the date, SalesNo, CustNo, each per-method
     * total, the status, the code and the sync flag from the last matching row. Latitude,
     * Longitude, BranchCode, CompanyID, TotalCredit and DocCode are not read by this method and
     * keep whatever they held.
     */
    public static void GetPaymentHeader(Context context, String iPaymentNo) {
        try {
            Cursor PaymentHeader = SQLiteDB.GetPaymentHeader(iPaymentNo);
            PaymentHeader.moveToFirst();
            if (PaymentHeader.getCount() > 0) {
                if (PaymentHeader.moveToFirst()) {
                    do {
                        HEADER.IsRecord = true;
                        HEADER.PaymentNo = iPaymentNo;
                        HEADER.PaymentDate = PaymentHeader.getString(PaymentHeader.getColumnIndex("PaymentDate"));
                        HEADER.SalesNo = PaymentHeader.getString(PaymentHeader.getColumnIndex("SalesNo"));
                        HEADER.CustNo = PaymentHeader.getString(PaymentHeader.getColumnIndex("CustNo"));
                        HEADER.TotalCash = PaymentHeader.getDouble(PaymentHeader.getColumnIndex("TotalCash"));
                        HEADER.TotalCheq = PaymentHeader.getDouble(PaymentHeader.getColumnIndex("TotalCheq"));
                        HEADER.TotalDraff = PaymentHeader.getDouble(PaymentHeader.getColumnIndex("TotalDraff"));
                        HEADER.TotalTransfer = PaymentHeader.getDouble(PaymentHeader.getColumnIndex("TotalTransfer"));
                        HEADER.TotalCoupon = PaymentHeader.getDouble(PaymentHeader.getColumnIndex("TotalCoupon"));
                        HEADER.TotalDiscNote = PaymentHeader.getDouble(PaymentHeader.getColumnIndex("TotalDiscNote"));
                        HEADER.TotalOther = PaymentHeader.getDouble(PaymentHeader.getColumnIndex("TotalOther"));
                        HEADER.TotalDisc = PaymentHeader.getDouble(PaymentHeader.getColumnIndex("TotalDisc"));
                        HEADER.PaymentStatus = PaymentHeader.getString(PaymentHeader.getColumnIndex("PaymentStatus"));
                        HEADER.PaymentCode = PaymentHeader.getString(PaymentHeader.getColumnIndex("PaymentCode"));
                        HEADER.SyncStatus = PaymentHeader.getShort(PaymentHeader.getColumnIndex("SyncStatus"));
                    } while (PaymentHeader.moveToNext());


                }
            } else {
                // A miss sets status N and sync status 0 but leaves the date and every total
                // untouched, so values from a previous load remain in those fields.
                HEADER.IsRecord = false;
                HEADER.PaymentNo = iPaymentNo;
                HEADER.PaymentStatus = "N";
                HEADER.SyncStatus = 0;
            }
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetPaymentHeader)(Payment): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetPaymentHeader)(Payment): " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Deletes every PaymentHeader row whose PaymentNo equals the argument. It passes the quoted
     * where clause to SQLiteDB.ExecuteNonQuery_Delete and returns that call's outcome, or false
     * after an exception; the outcome is also left in the shared result field.
     */
    public static Boolean Delete_Header(Context context, String xPaymentNo) {


        try {

            String xWhereClause = " PaymentNo = '" + sqlQuote(xPaymentNo) + "'";

            result = SQLiteDB.ExecuteNonQuery_Delete(context, "PaymentHeader", xWhereClause);

        } catch (Exception ex) {
            result = false;
            Function.Msg(context, "ERROR", "ERROR IN CODE(Delete_Header)(Payment): " + ex.toString());
            Log.e("ERROR", "ERROR IN CODE(Delete_Header)(Payment): " + ex.toString());
            ex.printStackTrace();
        }

        return result;

    }

    /**
     * Deletes all PaymentDetail lines of one payment number in the same way. The header and detail
     * deletes are separate calls, so removing a whole payment takes both of them.
     */
    public static Boolean Delete_Detail(Context context, String xPaymentNo) {


        try {

            String xWhereClause = " PaymentNo = '" + sqlQuote(xPaymentNo) + "'";

            result = SQLiteDB.ExecuteNonQuery_Delete(context, "PaymentDetail", xWhereClause);

        } catch (Exception ex) {
            result = false;
            Function.Msg(context, "ERROR", "ERROR IN CODE(Delete_Detail)(Payment): " + ex.toString());
            Log.e("ERROR", "ERROR IN CODE(Delete_Detail)(Payment): " + ex.toString());
            ex.printStackTrace();
        }

        return result;

    }

    /**
     * The argument xPaymentNo is compared with the InvNumber column of the Outstanding table, so
     * this call removes rows by invoice number.
     */
    public static Boolean Delete_Outstanding(Context context, String xPaymentNo) {


        try {

            String xWhereClause = " InvNumber = '" + sqlQuote(xPaymentNo) + "'";

            result = SQLiteDB.ExecuteNonQuery_Delete(context, "Outstanding", xWhereClause);

        } catch (Exception ex) {
            result = false;
            Function.Msg(context, "ERROR", "ERROR IN CODE(Delete_Outstanding)(Payment): " + ex.toString());
            Log.e("ERROR", "ERROR IN CODE(Delete_Outstanding)(Payment): " + ex.toString());
            ex.printStackTrace();
        }

        return result;

    }

    /**
     * Counts the detail lines stored under one payment number with a COUNT query. That query
     * returns one row even when nothing matches, so the result is the count itself, for example 3
     * for a payment with three lines. It returns 0 when there are no lines or after an error.
     */
    public static Integer Count_PaymentDetail(Context context, String xPaymentNo) {
        Cursor cPayment = null;
        Integer record = 0;

        try {

            cmdtext = " SELECT COUNT(PaymentNo) AS CountPaymentDetail FROM PaymentDetail WHERE PaymentNo = '" + sqlQuote(xPaymentNo) + "'";
            cPayment = SQLiteDB.ExecuteQuery(cmdtext);
            cPayment.moveToFirst();
            if (cPayment.getCount() > 0) {
                if (cPayment.moveToFirst()) {
                    do {
                        record = cPayment.getInt(cPayment.getColumnIndex("CountPaymentDetail"));
                    } while (cPayment.moveToNext());
                }
            }

        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Count_PaymentDetail)(Payment): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Count_PaymentDetail)(Payment): " + e.toString());
            e.printStackTrace();
        }

        return record;
    }


    /**
     * Walks every row that SQLiteDB.CheckPayment_Status_N returns and passes each row's payment
     * number and status to PaymentLogic.DeletePayment_N, one row at a time. An exception stops the
     * walk, so rows after the failing one are not processed in that run. The value returned is the
     * shared result field.
     */
    public static Boolean PaymentN(Context context) {

        Log.e("Call", "PaymentN");

        try {

            Cursor cPayment = SQLiteDB.CheckPayment_Status_N();
            cPayment.moveToFirst();

            if (cPayment.getCount() > 0) {

                if (cPayment.moveToFirst()) {

                    do {

                        String paymentNo = cPayment.getString(cPayment.getColumnIndex("PaymentNo"));
                        String paymentStatus = cPayment.getString(cPayment.getColumnIndex("PaymentStatus"));

                        PaymentLogic.DeletePayment_N(context, paymentNo, paymentStatus);

                    } while (cPayment.moveToNext());

                }
            }

        } catch (Exception ex) {
            result = false;
            Function.Msg(context, "ERROR", "ERROR IN CODE(PaymentN)(Payment): " + ex.toString());
            Log.e("ERROR", "ERROR IN CODE(PaymentN)(Payment): " + ex.toString());
            ex.printStackTrace();
        }

        return result;

    }


    /**
     * Performs the same walk over the rows from SQLiteDB.CheckPayment_Status_N, but hands each row
     * to PaymentLogic.DeletePayment_N_NoStatus instead. Its log and error texts use the PaymentN
     * wording.
     */
    public static Boolean PaymentN_NoStatus(Context context) {

        Log.e("Call", "PaymentN");

        try {

            Cursor cPayment = SQLiteDB.CheckPayment_Status_N();

            if (cPayment.getCount() > 0) {

                if (cPayment.moveToFirst()) {

                    do {

                        String paymentNo = cPayment.getString(cPayment.getColumnIndex("PaymentNo"));
                        String paymentStatus = cPayment.getString(cPayment.getColumnIndex("PaymentStatus"));

                        PaymentLogic.DeletePayment_N_NoStatus(context, paymentNo, paymentStatus);

                    } while (cPayment.moveToNext());

                }
            }

        } catch (Exception ex) {
            result = false;
            Function.Msg(context, "ERROR", "ERROR IN CODE(PaymentN)(Payment): " + ex.toString());
            Log.e("ERROR", "ERROR IN CODE(PaymentN)(Payment): " + ex.toString());
            ex.printStackTrace();
        }

        return result;


    }

    /**
     * Reports whether any PaymentHeader number starts with the given prefix, using LIKE with a
     * trailing %; for example, prefix PAY matches PAY0001. Only quotes are escaped, so a % or _
     * inside the prefix still acts as a wildcard. SQLite's LIKE ignores ASCII letter case by
     * default. Any query error yields false, the same answer as no match.
     */
    public static boolean Exist_Document_Format(Context context, String xPrefix) {
        Cursor cPayment = null;
        try {
            cmdtext = " SELECT * FROM PaymentHeader WHERE PaymentNo LIKE '" + sqlQuote(xPrefix) + "%'";
            cPayment = SQLiteDB.ExecuteQuery(cmdtext);
            if (cPayment.getCount() > 0) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception ex) {
            result = false;
            Function.Msg(context, "ERROR", "Payment.Exist_Document_Format : " + ex.toString());
            Log.e("ERROR", "Payment.Exist_Document_Format : " + ex.toString());
            ex.printStackTrace();
        }

        return result;
    }
}
