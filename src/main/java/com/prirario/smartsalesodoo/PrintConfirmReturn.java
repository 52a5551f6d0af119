package com.prirario.smartsalesodoo;

import android.content.Intent;
import android.database.Cursor;

import com.prirario.smartsalesodoo.PaperPrint.Section;
import com.prirario.smartsalesodoo.PaperPrint.TextAlign;

/**
 * Prints the credit note of the return in Return.Header, original or copy by RBS.UsePrintCopy.
 * The extra "AmountPrinting_CheckNo" (the String "true"/"false" from the print buttons, a boolean
 * from the original-or-copy dialog) set means the note goes out without prices and amounts. A new
 * return (status N) then gets the post-print update of ActivityPrintReturnUpdate (credit-note
 * payment, status P, visit stamp, return list); a reprint goes back to the return list.
 */
public class PrintConfirmReturn extends PrintConfirmBase {

    private boolean withoutAmounts() {
        // The extra may be missing, a Boolean or a String. Anything other than Boolean true or the
        // String "true" prints the amounts; a missing extra becomes "null".
        Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get("AmountPrinting_CheckNo");
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return "true".equals(String.valueOf(value));
    }

    @Override
    protected void printDocument() {
        boolean amounts = !withoutAmounts();
        companyHeader();
        blank(1);
        line("CREDIT NOTE / GOODS RETURNED", TextAlign.Center);
        line(originalOrCopy(), TextAlign.Center);
        blank(1);
        pair("No. " + Return.Header.ReturnNo, date(Return.Header.ReturnDate));
        if (Return.Header.InvNumber != null && !Return.Header.InvNumber.equals("")) {
            line("Ref. invoice : " + Return.Header.InvNumber, TextAlign.Left);
        }
        line("Customer : " + Customer.CustNo + " " + PrintConfirmOrder.customerName(), TextAlign.Left);
        line("Salesman : " + Sales.SalesCode + " " + Sales.SalesName, TextAlign.Left);
        send(Section.Header);

        rule();
        // Without amounts, the Price and Amount headings print blank, so every row keeps its four
        // columns.
        row("Item", "Qty", amounts ? "Price" : "", amounts ? "Amount" : "");
        rule();
        Cursor c = Return.Select_Detail_List(this, Return.Header.ReturnNo);
        int rows = 0;
        try {
            while (c.moveToNext()) {
                line(text(c, "default_code") + " " + text(c, "ItemDesc") + " (" + text(c, "RTypeDesc") + ")", TextAlign.Left);
                row("", text(c, "RefundQtyCS"), amounts ? money(number(c, "Price")) : "",
                        amounts ? money(number(c, "Amount")) : "");
                if (++rows % 5 == 0) { // sections stay small enough for ESC/POS (PaperPrint sends at most 1048 bytes)
                    send(Section.Detail);
                }
            }
        } finally {
            c.close();
        }
        rule();
        send(Section.Detail);

        if (amounts) {
            pair("Total", money(Return.Header.TotalAmount));
            // A null discount part counts as 0. For example, DiscPerAmt 50 and DiscBaht null print
            // Discount 50.00. With both parts 0 or null, the Discount line is left out.
            double discount = (Return.Header.DiscPerAmt == null ? 0 : Return.Header.DiscPerAmt)
                    + (Return.Header.DiscBaht == null ? 0 : Return.Header.DiscBaht);
            if (discount != 0) {
                pair("Discount", money(discount));
            }
            pair("VAT", money(Return.Header.VatTotal));
            pair("Net total", money(Return.Header.NetTotal));
        }
        blank(2);
        line("Customer ____________   Salesman ____________", TextAlign.Center);
        blank(3);
        send(Section.Footer);
    }

    @Override
    protected void afterPrint() {
        Intent intent;
        // ReturnStatus must not be null here. The test ignores case, so "n" also goes to the
        // update screen.
        if ("N".equals(Return.Header.ReturnStatus.toUpperCase())) {
            intent = new Intent(this, ActivityPrintReturnUpdate.class);
        } else if (RBS.From.equals("Audit") || RBS.From.equals("CustomerMenu")) {
            intent = new Intent(this, ActivityReturnCustomerList.class);
        } else {
            intent = new Intent(this, ActivityReturnList.class);
        }
        DisplaySetting.BackMenu(this);
        startActivityForResult(intent, 8);
        finish();
    }
}
