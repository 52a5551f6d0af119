/*
 * Prints the receipt for the payment number held in MainParameter as three sections: a header with
 * the customer and salesman, one row per PaymentDetail row, and a total with signature lines. The
 * header values come from Payment.HEADER after Payment.GetPaymentHeader has loaded them. Done and
 * Cancel both end in afterPrint, Cancel through the inherited afterCancel.
 */
package com.prirario.smartsalesodoo;

import android.content.Intent;
import android.database.Cursor;

import com.prirario.smartsalesodoo.PaperPrint.Section;
import com.prirario.smartsalesodoo.PaperPrint.TextAlign;

/**
 * Prints the collection receipt of payment MainParameter.ParamSystemPaymentNo (original or copy
 * by RBS.UsePrintCopy): the invoices paid and how, then goes back to the customer's payment list
 * (MainIssueCollectionPaymentreport).
 */
public class PrintConfirmPayment extends PrintConfirmBase {

    @Override
    protected void printDocument() {
        String paymentNo = MainParameter.ParamSystemPaymentNo;
        // Must run before Payment.HEADER is read below.
        Payment.GetPaymentHeader(this, paymentNo);
        companyHeader();
        blank(1);
        line("RECEIPT", TextAlign.Center);
        line(originalOrCopy(), TextAlign.Center);
        blank(1);
        pair("No. " + paymentNo, date(Payment.HEADER.PaymentDate));
        line("Customer : " + Payment.HEADER.CustNo + " " + customerName(Payment.HEADER.CustNo), TextAlign.Left);
        line("Salesman : " + Sales.SalesCode + " " + Sales.SalesName, TextAlign.Left);
        send(Section.Header);

        rule();
        row("Invoice", "Type", "", "Amount");
        rule();
        // Sorted by invoice and then by type, so the rows of each invoice print together.
        Cursor c = SQLiteDB.Database().rawQuery("SELECT InvNo, PaymentType, CheqNo, CheqDate, BankCode, PaymentAmt"
                + " FROM PaymentDetail WHERE PaymentNo = ? ORDER BY InvNo, PaymentType", new String[]{String.valueOf(paymentNo)});
        double total = 0;
        int rows = 0;
        try {
            while (c.moveToNext()) {
                String type = text(c, "PaymentType");
                // The total adds every row, discount rows included, so it equals the sum of the
                // printed amounts.
                total += number(c, "PaymentAmt");
                row(text(c, "InvNo"), PrintConfirmOrder.paymentType(type), "", money(number(c, "PaymentAmt")));
                if (type.equals("CQ")) {
                    line("  " + text(c, "BankCode") + " " + text(c, "CheqNo") + " " + date(text(c, "CheqDate")), TextAlign.Left);
                }
                // Every fifth row ends a detail section; a cheque row adds a second line to its
                // section.
                if (++rows % 5 == 0) { // sections stay small enough for ESC/POS (PaperPrint sends at most 1048 bytes)
                    send(Section.Detail);
                }
            }
        } finally {
            c.close();
        }
        rule();
        send(Section.Detail);

        pair("Total", money(total));
        blank(2);
        line("Payer ____________   Collector ____________", TextAlign.Center);
        blank(3);
        send(Section.Footer);
    }

    private static String customerName(String custNo) {
        Cursor c = SQLiteDB.Database().rawQuery("SELECT CustName FROM Customer WHERE CustNo = ?", new String[]{String.valueOf(custNo)});
        try {
            // A missing customer row or a null name gives "".
            return c.moveToFirst() && c.getString(0) != null ? c.getString(0) : "";
        } finally {
            c.close();
        }
    }

    @Override
    protected void afterPrint() {
        Intent intent = new Intent(this, MainIssueCollectionPaymentreport.class);
        // Cancel also ends here, because afterCancel is not overridden.
        startActivityForResult(intent, 6);
        finish();
    }
}
