/*
 * Creates, removes and reverses money-transfer documents for the current sales record, working
 * only through static state in Sales, RBS and TransferMoney. New_Document fills
 * TransferMoney.Header, saves it, then writes the document number back to the sales record.
 * Check_Header deletes a document with no detail rows or sets its status to "C".
 * Update_Outstanding_Transfer takes each detail row's amount off its invoice's outstanding
 * transfer amount. Failures are shown with Function.Msg and logged, and each outcome goes into the
 * shared static result that the methods return.
 */
package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TransferMoneyLogic
{
    public static Boolean result;

    public static Boolean New_Document(final Context context)

    {
        result = false;

        try {

            result = false;
            Sales.TransferNo ="";
            if (Sales.TransferNo.equals("")) {
                DialogClass.alertbox("NewTransferNo", "Invalid TransferNo.!!!", context);
                result = false;

            } else {

                // The header starts with IsRecord false, empty transfer fields, zero totals,
                // status "N" and sync status 0, stamped with the current date and time, the sales,
                // company and branch keys and the last known position.
                TransferMoney.Header.IsRecord = false;
                TransferMoney.Header.DocNo = Sales.TransferNo;
                TransferMoney.Header.DocDate = RBS.CurrentDate;

                // HH gives 24-hour time, so 2:05 pm is stored as "14:05".
                SimpleDateFormat TimeFormat = new SimpleDateFormat("HH:mm");
                String time = TimeFormat.format(new Date());
                TransferMoney.Header.DocTime = time;
                TransferMoney.Header.SalesNo = Sales.sales_id;
                TransferMoney.Header.TransferNo = "";
                TransferMoney.Header.TransferDate = "";
                TransferMoney.Header.BankCode = "";
                TransferMoney.Header.PaymentCode =Sales.PaymentCode;
                TransferMoney.Header.NetTotal = 0d;
                TransferMoney.Header.TransferTotal = 0d;
                TransferMoney.Header.DocStatus = "N";
                TransferMoney.Header.SyncStatus = 0;
                TransferMoney.Header.Note = "-";
                TransferMoney.Header.CompanyID = Sales.CompanyID;
                TransferMoney.Header.BranchCode =  Sales.BranchCode;
                TransferMoney.Header.Latitude = RBS.Latitude;
                TransferMoney.Header.Longitude =  RBS.Longitude;
                TransferMoney.Header.SatelliteTime = "";
                // Update_TransferNo runs only when the header saved, so a failed save skips it and
                // the method returns false.
                result = TransferMoney.Save_Header(context);
                if (result)
                {
                    result = Sales.Update_TransferNo(context,Sales.sales_id,Sales.TransferNo);
                }
            }
        }catch (Exception e) {
            result = false;
            Function.Msg(context, "ERROR", "TransferMoneyLogic.New_Document : " + e.toString());
            Log.e("ERROR", "TransferMoneyLogic.New_Document : " + e.toString());
            e.printStackTrace();
        }
        return result;
    }

    /**
     * If document xDocNo has no detail rows, it is deleted when it is the last number issued
     * (Sales.TransferNo), and otherwise only its status is set to "C". Sales is reloaded at the
     * end so it picks up any change made by Last_DocumentNo.
     */
    public static Boolean Check_Header(Context context ,String xDocNo)
    {

        try
        {
            Log.i("BB", "Check_Header");
            // Loaded first because the comparison below reads Sales.TransferNo.
            Sales.GetSales(context);
            if (!TransferMoney.Exist_Detail(context,xDocNo)) {
                Log.i("BB", "Check_Header : Detail not found.");
                if (Sales.TransferNo.equals(xDocNo)) {
                    // Details are deleted before the header, then the sales record's TransferNo
                    // is stepped back so the number can be issued again.
                    TransferMoney.Delete_Detail(context,xDocNo);
                    TransferMoney.Delete_Header(context,xDocNo);
                    Sales.TransferFormat.Last_DocumentNo(context, Sales.TransferNo);
                } else {
                    TransferMoney.Update_DocStatus(context,xDocNo, "C");
                }
            }
            Sales.GetSales(context);
        } catch (Exception ex) {
            result = false;
            Function.Msg(context, "ERROR", "TransferMoneyLogic.Check_Header: " + ex.toString());
            Log.e("ERROR", "TransferMoneyLogic.Check_Header: " + ex.toString());
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * Walks the detail rows of the document in TransferMoney.Header.DocNo. For each invoice it
     * subtracts the row's TransferAmt from the outstanding TransferAmt, floors the result at zero
     * and saves it back by customer and invoice number.
     */
    public static Boolean Update_Outstanding_Transfer(Context context,String xDocNo)
    {
        try
        {
            Cursor cDetail ;
            String InvNo ;
            String InvDate;
            Double  TransferAmt;
            cDetail = TransferMoney.Select_Detail(context,TransferMoney.Header.DocNo);
            if (cDetail.getCount() > 0) {
                if (cDetail.moveToFirst() == true) {
                    do
                    {
                        InvNo = cDetail.getString(cDetail.getColumnIndex("InvNo"));
                        InvDate = cDetail.getString(cDetail.getColumnIndex("InvDate"));
                        TransferAmt = cDetail.getDouble(cDetail.getColumnIndex("TransferAmt"));
                        // The lookup is by invoice number and date; the next lines read and change
                        // the shared TransferMoney.Outstanding record before writing it back.
                        TransferMoney.Get_Outstanding_By_InvNo_InvDate(context,InvNo,InvDate);
                        TransferMoney.Outstanding.TransferAmt = TransferMoney.Outstanding.TransferAmt - TransferAmt;
                        // Example: outstanding 100 and a row of 30 leave 70; a row of 150 would
                        // give -50, stored as 0.
                        if (TransferMoney.Outstanding.TransferAmt < 0) {TransferMoney.Outstanding.TransferAmt = 0d;}
                        TransferMoney.Update_Outstanding_TransferAmt(context,TransferMoney.Outstanding.CustNo,TransferMoney.Outstanding.InvNumber);
                    } while (cDetail.moveToNext());
                }
            }
        } catch (Exception ex) {
            result = false;
            Function.Msg(context, "ERROR", "TransferMoneyLogic.Update_Outstanding_Transfer: " + ex.toString());
            Log.e("ERROR", "TransferMoneyLogic.Update_Outstanding_Transfer: " + ex.toString());
            ex.printStackTrace();
        }

        return result;
    }

}
