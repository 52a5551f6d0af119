package com.prirario.smartsalesodoo;

import android.content.Intent;
import android.database.Cursor;

import com.prirario.smartsalesodoo.PaperPrint.Section;
import com.prirario.smartsalesodoo.PaperPrint.TextAlign;

/**
 * Prints the invoice, order booking or temporary invoice of Order.OrderNo (with the payment taken
 * at order time when Payment.IsPrintOrder), original or copy by RBS.UsePrintCopy. Started by
 * ActivityPaymentView (RBS.FromPrint "PaymentView") and by the order summary / one-time customer
 * screen ("OderView"). A new order (status N) then goes on as their no-printer branch does:
 * OrderLogic.Update_Status_P, the visit stamp, back to the order list.
 */
public class PrintConfirmOrder extends PrintConfirmBase {

    @Override
    protected void printDocument() {
        Order.GetHeader(this, Order.OrderNo);
        printOrder(this, title(), originalOrCopy(), Payment.IsPrintOrder, false);
    }

    /**
     * The order document; shared with the proforma print, which shows the sum of its lines since an
     * unfinished order's header totals are worked out only when it is finished.
     */
    static void printOrder(PrintConfirmBase p, String title, String mark, boolean withPayment, boolean proforma) {
        p.companyHeader();
        p.blank(1);
        p.line(title, TextAlign.Center);
        p.line(mark, TextAlign.Center);
        p.blank(1);
        p.pair("No. " + Order.OrderNo, p.date(Order.OrderDate));
        p.line("Customer : " + Order.CustNo + " " + customerName(), TextAlign.Left);
        String address = customerAddress();
        if (!address.equals("")) {
            p.line(address, TextAlign.Left);
        }
        p.line("Salesman : " + Sales.SalesCode + " " + Sales.SalesName, TextAlign.Left);
        p.send(Section.Header);

        p.rule();
        p.row("Item", "Qty", "Price", "Amount");
        p.rule();
        double sum = 0;
        int rows = 0;
        Cursor c = SQLiteDB.getOrderDetail(Order.OrderNo);
        try {
            while (c.moveToNext()) {
                double pack = number(c, "PackSize");
                double qty = pack > 0 ? number(c, "OrderQty") / pack : number(c, "OrderQty");
                String shownQty = (qty == Math.floor(qty) ? String.valueOf((long) qty) : String.valueOf(qty)) + " " + text(c, "UnitName");
                double net = number(c, "Amount") - number(c, "ItemDisc") - number(c, "AvgGroupDisc")
                        - number(c, "FreeItemDisc") - number(c, "FreeAvgGroupDisc") - number(c, "AvgDiscComboSet");
                boolean free = c.getInt(c.getColumnIndex("IsFree")) == 1;
                if (!free) {
                    sum += net;
                }
                p.line(text(c, "default_code").equals("") ? text(c, "ItemDesc") : text(c, "default_code") + " " + text(c, "ItemDesc"), TextAlign.Left);
                p.row("", shownQty, free ? "FREE" : p.money(number(c, "Price")), free ? "0.00" : p.money(net));
                if (++rows % 5 == 0) { // sections stay small enough for ESC/POS (PaperPrint sends at most 1048 bytes)
                    p.send(Section.Detail);
                }
            }
        } finally {
            c.close();
        }
        p.rule();
        p.send(Section.Detail);

        if (proforma) {
            p.pair("Total", p.money(sum));
            p.line("Before bill discount and VAT", TextAlign.Left);
        } else {
            p.pair("Total", p.money(Order.TotalBeforeDisc));
            double discount = Order.TotalBeforeDisc - Order.TotalAfterDisc;
            if (discount != 0) {
                p.pair("Discount", p.money(discount));
                p.pair("Total after discount", p.money(Order.TotalAfterDisc));
            }
            p.pair("VAT", p.money(Order.VatTotal));
            p.pair("Net total", p.money(Order.NetTotal));
        }
        if (withPayment) {
            printPayment(p);
        }
        p.blank(2);
        p.line("Receiver ____________   Salesman ____________", TextAlign.Center);
        p.blank(3);
        p.send(Section.Footer);
    }

    /** The cash, cheque or other lines of the order-time payment of this order. */
    private static void printPayment(PrintConfirmBase p) {
        Cursor c = SQLiteDB.Database().rawQuery("SELECT PaymentType, CheqNo, BankCode, PaymentAmt FROM PaymentDetail"
                + " WHERE PaymentNo = ? AND InvNo = ? ORDER BY PaymentType", new String[]{String.valueOf(Payment.PaymentNo), String.valueOf(Order.OrderNo)});
        try {
            if (c.getCount() > 0) {
                p.rule();
                p.line("Payment " + Payment.PaymentNo, TextAlign.Left);
            }
            while (c.moveToNext()) {
                String type = text(c, "PaymentType");
                String label = paymentType(type);
                if (type.equals("CQ")) {
                    label = label + " " + text(c, "BankCode") + " " + text(c, "CheqNo");
                }
                p.pair(label, p.money(number(c, "PaymentAmt")));
            }
        } finally {
            c.close();
        }
    }

    static String paymentType(String type) {
        if (type.equals("CA")) return "Cash";
        if (type.equals("CQ")) return "Cheque";
        if (type.equals("TR")) return "Transfer";
        if (type.equals("CR")) return "Credit";
        if (type.equals("CN")) return "Credit note";
        if (type.equals("DC")) return "Discount";
        if (type.equals("DR")) return "Draft";
        return type;
    }

    static String customerName() {
        if (Customer.OneTime != null && Customer.OneTime == 1 && CustOneTime.Record.IsRecord != null
                && CustOneTime.Record.IsRecord && CustOneTime.Record.CustName != null) {
            return CustOneTime.Record.CustName;
        }
        return Customer.CustName == null ? "" : Customer.CustName;
    }

    static String customerAddress() {
        String a1, a2;
        if (Customer.OneTime != null && Customer.OneTime == 1 && CustOneTime.Record.IsRecord != null
                && CustOneTime.Record.IsRecord) {
            a1 = CustOneTime.Record.Addr1;
            a2 = CustOneTime.Record.Addr2;
        } else {
            a1 = Customer.Addr1;
            a2 = Customer.Addr2;
        }
        return ((a1 == null ? "" : a1) + " " + (a2 == null ? "" : a2)).trim();
    }

    private String title() {
        if (Order.OrderType != null && Order.OrderType.startsWith("OB")) {
            return "ORDER BOOKING";
        }
        // A temporary invoice is a VS order numbered from the temporary-invoice series.
        String temp = fixedPrefix(Sales.TempInvoiceFormat);
        if (!temp.equals("") && Order.OrderNo.startsWith(temp) && !temp.equals(fixedPrefix(Sales.InvoiceFormat))) {
            return "TEMPORARY INVOICE";
        }
        return "TAX INVOICE / RECEIPT";
    }

    /** The prefix of a number series up to its first date placeholder ("%(y)s" …). */
    private static String fixedPrefix(Sales.ODOO_NO format) {
        if (format == null || format.getPrefix() == null) {
            return "";
        }
        String prefix = format.getPrefix();
        int placeholder = prefix.indexOf("%(");
        return placeholder < 0 ? prefix : prefix.substring(0, placeholder);
    }

    @Override
    protected void afterPrint() {
        Order.GetHeader(this, Order.OrderNo);
        if ("N".equals(Order.OrderStatus)) {
            // As the callers' no-printer branch: status P, the visit's order (and payment) stamp.
            OrderLogic.Update_Status_P(this);
            WorkingTime.Stamp_Update_WT(this, "order");
            if (RBS.FromPrint.equals("PaymentView") && Order.OrderType.startsWith("VS")
                    && (Customer.PayType.toUpperCase().equals("CA") || Customer.PayType.toUpperCase().equals("CQ"))) {
                WorkingTime.Stamp_Update_WT(this, "payment");
            }
        }
        DisplaySetting.BackMenu(this);
        Intent intent;
        if (RBS.From.equals("OrderAudit") || RBS.From.equals("CustomerMenu")) {
            intent = new Intent(this, ActivityOrderByCust.class);
        } else {
            intent = new Intent(this, ActivityOrder.class);
        }
        startActivityForResult(intent, 8);
        finish();
    }
}
