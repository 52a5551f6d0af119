/*
 * Static helpers that create, total, discount and delete payment records through SQLiteDB, sharing
 * state in static fields of Payment (HEADER, DETAIL, OutStanding), Sales and Customer rather than
 * passing it as arguments. New_Payment builds and saves a zero-total header. UpdatePaymentTotal
 * rebuilds the header totals from the detail rows. Payment_DC_Order and UpdatePaymentDiscount
 * maintain the DC detail rows, and UpdateOutStandingByPayment marks invoices as paid. The delete
 * methods act only on the current Sales.PaymentNo: they reset or delete the invoices' outstanding
 * rows, then remove the detail rows and the header. Exceptions are shown, logged and returned as
 * false.
 */
package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class PaymentLogic {
    /**
     * Holds New_Payment's latest outcome; only New_Payment writes it, and it persists between
     * calls.
     */
    private static Boolean result;

    /**
     * Returns true only when the new header row is saved; after that, Payment.PaymentNo names the
     * new payment for the detail, total and discount calls.
     */
    public static Boolean New_Payment(final Context context){

        Log.d("BB","New_Payment");
        result = false;
        try
        {
            // Sales.PaymentNo is replaced by the next number before anything is saved; an empty
            // result stops the method before any header field is set.
            Sales.PaymentNo = Sales.PaymentFormat.New_DocumentNo(context, Sales.PaymentNo);
            if (Sales.PaymentNo.equals("")) {
                RBS.MessageBox(context,"New Payment",context.getResources().getString(R.string.Invaliddocument));
                return false;
            }

            Payment.HEADER.IsRecord = false;
            Payment.HEADER.PaymentNo = Sales.PaymentNo;
            // Slashes in the current date become dashes in the stored date.
            Payment.HEADER.PaymentDate = RBS.CurrentDate.replace("/","-");
            Payment.HEADER.SalesNo = Sales.sales_id;
            Payment.HEADER.CustNo = Customer.CustNo;
            // Every total starts at zero; UpdatePaymentTotal later rebuilds them from the detail
            // rows.
            Payment.HEADER.TotalCash = 0.00;
            Payment.HEADER.TotalCheq = 0.00;
            Payment.HEADER.TotalDraff = 0.00;
            Payment.HEADER.TotalCredit = 0.00;
            Payment.HEADER.TotalTransfer = 0.00;
            Payment.HEADER.TotalCoupon = 0.00;
            Payment.HEADER.TotalDiscNote = 0.00;
            Payment.HEADER.TotalOther = 0.00;
            Payment.HEADER.TotalDisc = 0.00;
            // Status "N" is the only status under which DeletePayment will remove the payment.
            Payment.HEADER.PaymentStatus = "N";
            Payment.HEADER.SyncStatus = 0;
            // The payment code depends only on whether the payment belongs to a print order.
            if (Payment.IsPrintOrder) {
                Payment.HEADER.PaymentCode = "111";
            } else {
                Payment.HEADER.PaymentCode = "152";
            }
            Payment.HEADER.CompanyID = Sales.CompanyID;
            Payment.HEADER.BranchCode = Sales.BranchCode;
            Payment.HEADER.Latitude = RBS.Latitude;
            Payment.HEADER.Longitude = RBS.Longitude;
            // Payment's own number and status change only when the save succeeds; on failure
            // Sales.PaymentNo still holds the new number.
            result = SQLiteDB.SavePaymentHeader(context);
            if (result) {
                Payment.PaymentNo = Sales.PaymentNo;
                Payment.PaymentStatus = "N";
                Payment.SyncStatus = 0;
            }
            return result;
        }
        catch (Exception e){
            // getMessage can be null, in which case the text shows "null".
            RBS.MessageBox(context,"New_Payment","ERROR : " + e.getMessage());
            Log.e("New_Payment","ERROR : " + e.getMessage());
            e.printStackTrace();
            result = false;
        } finally {
            // This also runs on the early return for an empty number, where result is still the
            // false set at entry.
            Log.d("BB","result : " + result);
        }

        return result;
    }

    /**
     * Changes nothing and returns false unless the status is "N" in any case and the number equals
     * the current Sales.PaymentNo. Sales is reloaded before and after, so Sales.PaymentNo reflects
     * stored data on both sides; iPaymentStatus must not be null.
     */
    public static Boolean DeletePayment(Context context, String iPaymentNo, String iPaymentStatus)
    {
        Log.d("BB","DeletePayment");
        Boolean Result = false;
        try
        {
            Sales.GetSales(context);

            if (iPaymentStatus.toUpperCase().equals("N")) {
                // *** Check Payment Detail ***
                int countDetail = Payment.CheckPaymentDetail(context, iPaymentNo);
                // When detail rows exist, a print order also rolls back its invoices' outstanding
                // rows before the payment rows go.
                if (countDetail > 0){
                    if (Sales.PaymentNo.equals(iPaymentNo)) {
                        if (Payment.IsPrintOrder)
                        {
                            // For a print order the outstanding rollback must succeed too.
                            Result = DeleteOutStanding(context);
                        }

                        // Detail rows are deleted before the header; the detail delete's outcome
                        // is not checked.
                        SQLiteDB.DeletePaymentDetail(iPaymentNo);
                        // The header delete always runs first. Print order with rollback true
                        // gives true; print order with rollback false gives false although the
                        // header is gone. Non-print order gives the header result alone, since
                        // !IsPrintOrder is true.
                        Result = SQLiteDB.DeletePaymentHeader(iPaymentNo) && (Result || !Payment.IsPrintOrder);
                        // Sales.PaymentNo takes the value Last_DocumentNo derives from the deleted
                        // number.
                        Sales.PaymentNo = Sales.PaymentFormat.Last_DocumentNo(context, Sales.PaymentNo);
                    }
                } else {
                    // With no detail rows there is nothing to roll back, so only the rows and
                    // header are deleted.
                    if (Sales.PaymentNo.equals(iPaymentNo)) {

                        SQLiteDB.DeletePaymentDetail(iPaymentNo);
                        Result = SQLiteDB.DeletePaymentHeader(iPaymentNo);
                        Sales.PaymentNo = Sales.PaymentFormat.Last_DocumentNo(context, Sales.PaymentNo);
                    }
                }
            }
        }
        catch (Exception e){
            // Any exception, such as a null status, becomes false; the finally block still reloads
            // Sales.
            Function.Msg(context,"ERROR","ERROR IN CODE(DeletePayment)(PaymentLogic): " + e.toString());
            Log.e("ERROR","ERROR IN CODE(DeletePayment)(PaymentLogic): " + e.toString());
            e.printStackTrace();
            return false;
        } finally {
            Sales.GetSales(context);
        }
        return Result;
    }

    /**
     * iPaymentStatus is not read. The result is the last outstanding reset's outcome, so it is
     * false when nothing was reset, including when the payment is only re-marked "P".
     */
    public static Boolean DeletePayment_N(Context context, String iPaymentNo, String iPaymentStatus)
    {
        Sales.GetSales(context);
        String InvNo = "";
        Integer numInvNo = 0;
        Boolean Result = false;
        try
        {
            // Only the current Sales.PaymentNo may be removed; any other number is logged and
            // gives false.
            if (Sales.PaymentNo.equals(iPaymentNo)) {

                Cursor ALLPaymentDetail = SQLiteDB.CheckPaymentDetail(iPaymentNo);
                ALLPaymentDetail.moveToFirst();
                if (ALLPaymentDetail.getCount() > 0 && ALLPaymentDetail.moveToFirst()) {
                    do {
                        // numInvNo keeps the last row's SUMBalance read as an int; only exactly 1
                        // takes the single-invoice branch.
                        numInvNo = ALLPaymentDetail.getInt(ALLPaymentDetail.getColumnIndex("SUMBalance"));
                    } while (ALLPaymentDetail.moveToNext());
                }

                if (numInvNo == 1)
                {
                    Cursor PaymentDetail = SQLiteDB.GetPaymentDetail(iPaymentNo);
                    PaymentDetail.moveToFirst();
                    if (PaymentDetail.getCount() > 0) {
                        if (PaymentDetail.moveToFirst()) {
                            do {
                                // With several rows InvNo ends as the last row's invoice; with
                                // none it stays empty and nothing is changed.
                                InvNo = PaymentDetail.getString(PaymentDetail.getColumnIndex("InvNo"));
                            } while (PaymentDetail.moveToNext());
                        }
                    } else {
                        InvNo = "";
                    }
                    if (!InvNo.equals("")) {
                        String iOrderstatus = "";
                        Cursor cOrderstatus = SQLiteDB.getOrderHeaderByOrderNo(InvNo);
                        cOrderstatus.moveToFirst();
                        if (cOrderstatus.getCount() > 0 && cOrderstatus.moveToFirst()) {
                            do {
                                // The last order row's status wins; with no order row it stays
                                // empty, which leads to the delete branch.
                                iOrderstatus = cOrderstatus.getString(cOrderstatus.getColumnIndex("OrderStatus"));
                            } while (cOrderstatus.moveToNext());
                        }
                        // Order status "P" keeps the payment and its detail and only sets the
                        // payment status to "P"; Result stays false.
                        if(iOrderstatus.equals("P")){
                            SQLiteDB.UpdatePaymentStatus(context, iPaymentNo, "P");
                        }
                        else {
                            // The invoice's outstanding row is reset first, then detail and header
                            // are deleted and the sales record is given Sales.PaymentNo.
                            Result = Update_OutStanding_N(context, InvNo);
                            SQLiteDB.DeletePaymentDetail(iPaymentNo);
                            SQLiteDB.DeletePaymentHeader(iPaymentNo);
                            SQLiteDB.UpdatePaymentNoBySales(context, Sales.sales_id, Sales.PaymentNo);
                        }
                    }
                }
                else
                {
                    Cursor PaymentDetail = SQLiteDB.GetPaymentDetail(iPaymentNo);
                    PaymentDetail.moveToFirst();
                    if (PaymentDetail.getCount() > 0 && PaymentDetail.moveToFirst()) {
                        do {
                            InvNo = PaymentDetail.getString(PaymentDetail.getColumnIndex("InvNo"));
                            // Every detail row's invoice is reset, and Result holds only the last
                            // reset's outcome. For example, a failed first reset followed by a
                            // successful second gives true.
                            Result = Update_OutStanding_N(context, InvNo);
                        } while (PaymentDetail.moveToNext());
                    }

                    SQLiteDB.DeletePaymentDetail(iPaymentNo);
                    SQLiteDB.DeletePaymentHeader(iPaymentNo);
                    SQLiteDB.UpdatePaymentNoBySales(context, Sales.sales_id, Sales.PaymentNo);
                }
            }
            else
            {
                Log.e("ERROR", "Payment OLD LAST");
                Result = false;
            }
        }
        catch (Exception e){
            Function.Msg(context,"ERROR","ERROR IN CODE(DeletePayment_N)(PaymentLogic): " + e.toString());
            Log.e("ERROR","ERROR IN CODE(DeletePayment_N)(PaymentLogic): " + e.toString());
            e.printStackTrace();
            return false;
        } finally {
            Sales.GetSales(context);
        }
        return Result;
    }

    /**
     * Like the multi-invoice branch of DeletePayment_N, but without checking the order status;
     * iPaymentStatus is not read. Returns false when there are no detail rows, since no reset sets
     * Result.
     */
    public static Boolean DeletePayment_N_NoStatus(Context context, String iPaymentNo, String iPaymentStatus)
    {
        Sales.GetSales(context);
        String InvNo;
        Boolean Result = false;
        try
        {
            if (Sales.PaymentNo.equals(iPaymentNo)) {
                Cursor PaymentDetail = SQLiteDB.GetPaymentDetail(iPaymentNo);
                // getCount guards the empty case, so moveToFirst is reached only when a row
                // exists.
                if (PaymentDetail.getCount() > 0 && PaymentDetail.moveToFirst()) {

                    do {
                        InvNo = PaymentDetail.getString(PaymentDetail.getColumnIndex("InvNo"));
                        Result = Update_OutStanding_N(context, InvNo);
                    } while (PaymentDetail.moveToNext());
                }
                Log.d("BB","Delete Payment.");
                SQLiteDB.DeletePaymentDetail(iPaymentNo);
                SQLiteDB.DeletePaymentHeader(iPaymentNo);

                Log.d("BB","Sales.PaymentNo : " + Sales.PaymentNo);
                SQLiteDB.UpdatePaymentNoBySales(context, Sales.sales_id,Sales.PaymentNo);
            }
            else
            {
                Log.e("ERROR", "Payment OLD LAST");
                Result = false;
            }
        }
        catch (Exception e){
            Function.Msg(context,"ERROR","ERROR IN CODE(DeletePayment_N_NoStatus)(PaymentLogic): " + e.toString());
            Log.e("ERROR","ERROR IN CODE(DeletePayment_N_NoStatus)(PaymentLogic): " + e.toString());
            e.printStackTrace();
            return false;
        } finally {
            Sales.GetSales(context);
        }
        return Result;
    }

    /**
     * Rolls back the outstanding rows of Customer.CustNo for each invoice in Payment.PaymentNo's
     * detail. Returns the last row's outcome, or false with no rows or on an exception.
     */
    public static Boolean DeleteOutStanding(Context context) {
        Boolean Result = false;
        try
        {
            // Reads Payment.PaymentNo, not a parameter, so that field must already name the
            // payment being rolled back.
            Cursor dsDetail = SQLiteDB.SelectPaymentDetail(Payment.PaymentNo);

            dsDetail.moveToFirst();
            if (dsDetail.getCount() > 0 && dsDetail.moveToFirst()) {
                String InvNo;
                String PayType;
                Double PaymentAmt;

                do {
                    InvNo =     dsDetail.getString(dsDetail.getColumnIndex("InvNo"));
                    PayType =   dsDetail.getString(dsDetail.getColumnIndex("PaymentType"));
                    PaymentAmt = dsDetail.getDouble(dsDetail.getColumnIndex("sumPaymentAmt"));

                    // Credit and debit notes are reset instead of deleted
                    if (PayType.toUpperCase().equals("CN") || PayType.toUpperCase().equals("DN")){
                        // The type is compared upper-cased, so "cn" also matches; a null type
                        // throws and gives false.
                        Result = Update_OutStanding_CN(context,InvNo);
                    } else {
                        Result = SQLiteDB.DeleteOutStanding(Customer.CustNo,InvNo);
                    }

                } while (dsDetail.moveToNext());
            }
        } catch (Exception e) {
            Function.Msg(context,"ERROR","ERROR IN CODE(DeleteOutStanding)(PaymentLogic): " + e.toString());
            Log.e("ERROR","ERROR IN CODE(DeleteOutStanding)(PaymentLogic): " + e.toString());
            e.printStackTrace();
            return false;
        }
        return Result;
    }

    /**
     * Loads the customer's outstanding row for the invoice into Payment.OutStanding, clears its
     * paid total and completion flag, and returns the write result.
     */
    public static Boolean Update_OutStanding_CN(Context context, String InvoiceNo) {
        Boolean Result = false;
        try
        {
            Payment.GetOutStanding(context,Customer.CustNo, InvoiceNo);
            Payment.OutStanding.CustNo = Customer.CustNo;
            Payment.OutStanding.InvNumber = InvoiceNo;
            // PayTotal 0 and Completely 0 undo the values UpdateOutStandingByPayment writes
            // (PayTotal = Balance, Completely = 1).
            Payment.OutStanding.PayTotal = 0.00;
            Payment.OutStanding.Completely = 0;

            Result = SQLiteDB.UpdateOutStanding(context);
        } catch (Exception e) {
            Function.Msg(context,"ERROR","ERROR IN CODE(Update_OutStanding_CN)(PaymentLogic): " + e.toString());
            Log.e("ERROR","ERROR IN CODE(Update_OutStanding_CN)(PaymentLogic): " + e.toString());
            e.printStackTrace();
            return false;
        }
        return Result;
    }

    /**
     * Performs the same reset as Update_OutStanding_CN; the delete methods use this one.
     */
    public static Boolean Update_OutStanding_N(Context context, String InvoiceNo) {
        Boolean Result = false;
        try
        {
            Payment.GetOutStanding(context,Customer.CustNo, InvoiceNo);
            Payment.OutStanding.CustNo = Customer.CustNo;
            Payment.OutStanding.InvNumber = InvoiceNo;
            Payment.OutStanding.PayTotal = 0.00;
            Payment.OutStanding.Completely = 0;

            Result = SQLiteDB.UpdateOutStanding(context);
        } catch (Exception e) {
            Function.Msg(context,"ERROR","ERROR IN CODE(Update_OutStanding_CN)(PaymentLogic): " + e.toString());
            Log.e("ERROR","ERROR IN CODE(Update_OutStanding_CN)(PaymentLogic): " + e.toString());
            e.printStackTrace();
            return false;
        }
        return Result;
    }

    /**
     * Rebuilds every header total from the detail rows of Payment.HEADER.PaymentNo, refreshes the
     * location, and returns the header save's result.
     */
    public static Boolean UpdatePaymentTotal(Context context)
    {
        Boolean Result = false;
        try {
            // Zeroing first means a repeat call gives the same totals instead of adding the rows
            // twice.
            Payment.HEADER.TotalCash = 0.00;
            Payment.HEADER.TotalCheq = 0.00;
            Payment.HEADER.TotalDraff = 0.00;
            Payment.HEADER.TotalCredit = 0.00;
            Payment.HEADER.TotalTransfer = 0.00;
            Payment.HEADER.TotalDisc = 0.00;
            Payment.HEADER.TotalCoupon = 0.00;
            Payment.HEADER.TotalDiscNote = 0.00;
            Payment.HEADER.TotalOther = 0.00;
            Payment.HEADER.Latitude = RBS.Latitude;
            Payment.HEADER.Longitude = RBS.Longitude;

            Cursor dsDetail = SQLiteDB.SelectPaymentDetail(Payment.HEADER.PaymentNo);
            dsDetail.moveToFirst();
            if (dsDetail.getCount() > 0 && dsDetail.moveToFirst())
            {
                String PaymentType;
                Double PaymentAmt;
                do
                {
                    PaymentType = dsDetail.getString(dsDetail.getColumnIndex("PaymentType"));
                    PaymentAmt = dsDetail.getDouble(dsDetail.getColumnIndex("sumPaymentAmt"));
                    // Types are trimmed and upper-cased, and unlisted types are skipped. Rows CA
                    // 100, ca 50 and CN 20 give TotalCash 150 and TotalDiscNote 20.
                    if (PaymentType.trim().toUpperCase().equals("CA")) {
                        Payment.HEADER.TotalCash = Payment.HEADER.TotalCash + PaymentAmt;
                    }
                    else if (PaymentType.trim().toUpperCase().equals("CQ")) {
                        Payment.HEADER.TotalCheq = Payment.HEADER.TotalCheq + PaymentAmt;
                    }
                    else if (PaymentType.trim().toUpperCase().equals("DR") || PaymentType.trim().toUpperCase().equals("CR")) {
                        // The collection's credit screen writes its rows as CR into TotalDraff.
                        Payment.HEADER.TotalDraff = Payment.HEADER.TotalDraff + PaymentAmt;
                    }
                    else if (PaymentType.trim().toUpperCase().equals("TR")) {
                        Payment.HEADER.TotalTransfer = Payment.HEADER.TotalTransfer + PaymentAmt;
                    }
                    else if (PaymentType.trim().toUpperCase().equals("DC")) {
                        Payment.HEADER.TotalDisc = Payment.HEADER.TotalDisc + PaymentAmt;
                    }
                    else if (PaymentType.trim().toUpperCase().equals("DN")) {
                        Payment.HEADER.TotalDiscNote = Payment.HEADER.TotalDiscNote + PaymentAmt;
                    }
                    else if (PaymentType.trim().toUpperCase().equals("CN")) {
                        // CN adds to the same TotalDiscNote as DN; no type adds to TotalCredit,
                        // which stays at the zero set above.
                        Payment.HEADER.TotalDiscNote = Payment.HEADER.TotalDiscNote + PaymentAmt;
                    }
                    else if (PaymentType.trim().toUpperCase().equals("CO")) {
                        Payment.HEADER.TotalCoupon = Payment.HEADER.TotalCoupon + PaymentAmt;
                    }
                    else if (PaymentType.trim().toUpperCase().equals("OT")) {
                        Payment.HEADER.TotalOther = Payment.HEADER.TotalOther + PaymentAmt;
                    }
                }while (dsDetail.moveToNext());
            }
            // **** Update Payment Header ****
            Result = SQLiteDB.UpdatePaymentHeader(context);

        } catch (Exception e) {
            Function.Msg(context,"ERROR","ERROR IN CODE(UpdatePaymentTotal)(PaymentLogic): " + e.toString());
            Log.e("ERROR","ERROR IN CODE(UpdatePaymentTotal)(PaymentLogic): " + e.toString());
            e.printStackTrace();
            return false;
        }
        return Result;
    }

    /**
     * Removes the current payment's DC rows and, for a non-zero amount, adds one DC row for
     * Order.OrderNo. Returns the delete's result for zero and the save's result otherwise.
     */
    public static Boolean Payment_DC_Order(Context context, Double iDiscAmt)
    {
        Boolean Result = false;
        try {
            Result = SQLiteDB.DeletePaymentDetailByPayType(Payment.PaymentNo,"DC");
            // The Double is unboxed for the comparison, so a null amount throws and gives false.
            if (iDiscAmt != 0 ){
                // IsRecord false is the flag UpdatePaymentDiscount reads to choose insert over
                // update.
                Payment.DETAIL.IsRecord = false;
                Payment.DETAIL.PaymentNo = Payment.PaymentNo;
                Payment.DETAIL.InvNo = Order.OrderNo;
                Payment.DETAIL.PaymentType = "DC";
                Payment.DETAIL.CheqNo = "";
                Payment.DETAIL.CheqDate = "";
                Payment.DETAIL.BankCode = "";
                Payment.DETAIL.PaymentAmt = iDiscAmt;
                Result = SQLiteDB.SavePaymentDetail(context);
            }
        } catch (Exception e) {
            Function.Msg(context,"ERROR","ERROR IN CODE(Payment_DC_Order)(PaymentLogic): " + e.toString());
            Log.e("ERROR","ERROR IN CODE(Payment_DC_Order)(PaymentLogic): " + e.toString());
            e.printStackTrace();
            return false;
        }
        return Result;
    }

    /**
     * For a non-zero amount, writes a DC row of iDiscAmt for each invoice row in the payment's
     * detail; zero deletes all DC rows. Returns the last write's result.
     */
    public static Boolean UpdatePaymentDiscount(Context context, Double iDiscAmt) {
        Boolean Result = false;
        try
        {
            if (iDiscAmt != 0 )
            {
                Cursor dsDetail = SQLiteDB.SelectPaymentDetail(Payment.PaymentNo);
                dsDetail.moveToFirst();
                if (dsDetail.getCount() > 0 && dsDetail.moveToFirst())
                {
                    String InvNo;
                    do
                    {
                        InvNo = dsDetail.getString(dsDetail.getColumnIndex("InvNo"));
                        // GetPaymentDetail fills Payment.DETAIL for this invoice and type DC; its
                        // IsRecord then picks update or insert below.
                        Payment.GetPaymentDetail(context, Payment.PaymentNo, InvNo, "DC");
                        Payment.DETAIL.CheqDate = "";
                        Payment.DETAIL.BankCode = "";
                        // Each invoice row gets the full amount: 10 over invoices A and B writes
                        // 10 on both.
                        Payment.DETAIL.PaymentAmt = iDiscAmt;
                        if (Payment.DETAIL.IsRecord) {
                            Result = SQLiteDB.UpdatePaymentDetail(context);
                        } else {
                            Result = SQLiteDB.SavePaymentDetail(context);
                        }
                    }while (dsDetail.moveToNext());
                }
            }
            else
            {
                Result = SQLiteDB.DeletePaymentDetailByPayType(Payment.PaymentNo, "DC");
            }
        } catch (Exception e) {
            Function.Msg(context,"ERROR","ERROR IN CODE(UpdatePaymentDiscount)(PaymentLogic): " + e.toString());
            Log.e("ERROR","ERROR IN CODE(UpdatePaymentDiscount)(PaymentLogic): " + e.toString());
            e.printStackTrace();
            return false;
        }
        return Result;
    }

    /**
     * For each invoice in Payment.PaymentNo's detail, sets PayTotal to Balance and Completely to
     * 1. For a print order it first calls the three-argument UpdateOutStanding with iPaymentNo and
     * 0. Returns the last update's result.
     */
    public static Boolean UpdateOutStandingByPayment(Context context, String iPaymentNo) {
        Boolean Result = false;
        Cursor dsDetail;
        String InvNo;
        Double SumPaymentAmt = 0.00;
        try
        {
            if (Payment.IsPrintOrder)
            {
                Result = SQLiteDB.UpdateOutStanding(context, iPaymentNo, 0);
            }
            dsDetail = SQLiteDB.SelectPaymentDetail(iPaymentNo);

            // The loop reads the detail rows of Payment.PaymentNo.
            dsDetail = SQLiteDB.SelectPaymentDetail(Payment.PaymentNo);
            dsDetail.moveToFirst();
            if (dsDetail.getCount() > 0 && dsDetail.moveToFirst())
            {
                do
                {
                    InvNo = dsDetail.getString(dsDetail.getColumnIndex("InvNo"));
                    SumPaymentAmt = dsDetail.getDouble(dsDetail.getColumnIndex("sumPaymentAmt"));
                    // Mark the invoice as fully paid
                    Payment.GetOutStanding(context, Customer.CustNo, InvNo);
                    // PayTotal copies Balance regardless of sumPaymentAmt: Balance 500 gives
                    // PayTotal 500 and Completely 1.
                    Payment.OutStanding.PayTotal = Payment.OutStanding.Balance;
                    Payment.OutStanding.Completely = 1;
                    Result = SQLiteDB.UpdateOutStanding(context);
                }while (dsDetail.moveToNext());
            }
        } catch (Exception e) {
            Function.Msg(context,"ERROR","ERROR IN CODE(UpdateOutStandingByPayment)(PaymentLogic): " + e.toString());
            Log.e("ERROR","ERROR IN CODE(UpdateOutStandingByPayment)(PaymentLogic): " + e.toString());
            e.printStackTrace();
            return false;
        }
        return Result;
    }
}
