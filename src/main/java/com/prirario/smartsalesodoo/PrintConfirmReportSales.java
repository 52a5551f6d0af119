/*
 * Builds the van-sales or order-booking report in three sends: a header with title, print date,
 * salesman and date range, then detail rows from SQLiteDB.getReportSales, then a footer with the
 * bill count and total. afterPrint runs after printing and reopens the report screen that matches
 * the same type.
 */
package com.prirario.smartsalesodoo;

import android.content.Intent;
import android.database.Cursor;

import com.prirario.smartsalesodoo.PaperPrint.Section;
import com.prirario.smartsalesodoo.PaperPrint.TextAlign;

/**
 * Prints the van-sales (RBS.ReportSalsechooseType "VS") or order-booking ("OB") report for
 * RBS.rFromDate … RBS.rToDate, the rows ActivityReportSales / ActivityReportOB show, then goes
 * back to that report.
 */
public class PrintConfirmReportSales extends PrintConfirmBase {

    private boolean vanSales() {
        return "VS".equals(RBS.ReportSalsechooseType);
    }

    @Override
    protected void printDocument() {
        blank(2);
        line(vanSales() ? "VAN SALES REPORT" : "ORDER BOOKING REPORT", TextAlign.Center);
        line("Print date : " + RBS.CurrentDateTime("dd/MM/yyyy kk:mm:ss"), TextAlign.Left);
        line("Salesman : " + Sales.SalesCode + " " + Sales.SalesName, TextAlign.Left);
        line("From " + date(RBS.rFromDate) + " to " + date(RBS.rToDate), TextAlign.Left);
        send(Section.Header);

        rule();
        row("Document / Customer", "Date", "Status", "Amount");
        rule();
        Cursor c = SQLiteDB.getReportSales(RBS.rFromDate, RBS.rToDate, Sales.sales_id);
        double total = 0;
        int rows = 0;
        try {
            while (c.moveToNext()) {
                String status = text(c, "OrderStatus");
                // A cancelled row (status "C") prints as "Cancel" with a zero amount and adds
                // nothing to the total. For example, a net of 120 with status C adds 0.
                double net = status.equals("C") ? 0.0 : number(c, "NetTotal");
                total += net;
                row(text(c, "OrderNo"), date(text(c, "OrderDate")), status.equals("C") ? "Cancel" : status, money(net));
                line("  " + text(c, "CustNo") + " " + text(c, "CustName"), TextAlign.Left);
                if (++rows % 5 == 0) { // sections stay small enough for ESC/POS (PaperPrint sends at most 1048 bytes)
                    send(Section.Detail);
                }
            }
        } finally {
            // The cursor is closed in finally, so it is released even if reading a row throws.
            c.close();
        }
        rule();
        // This send carries the rows left after the last fifth-row send, plus the closing rule.
        // With 12 rows, sends happen after rows 5 and 10 and then here.
        send(Section.Detail);

        // rows also counts cancelled bills, so "Bills" can be higher than the number of bills that
        // make up the total.
        pair("Bills " + rows + "   Total", money(total));
        blank(3);
        send(Section.Footer);
    }

    @Override
    protected void afterPrint() {
        Intent intent = new Intent(this, vanSales() ? ActivityReportSales.class : ActivityReportOB.class);
        startActivityForResult(intent, 8);
        // finish removes the print screen, so Back from the report does not return to it.
        finish();
    }
}
