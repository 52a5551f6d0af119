package com.prirario.smartsalesodoo;

import android.content.Intent;

/**
 * The proforma print of an unfinished order (Order.OrderNo, status N) from ActivityOrderDetail's
 * demo-print button; the order stays as it is, and the screen goes back to ActivityOrderDetail.
 */
public class PrintConfirmOrderDemo extends PrintConfirmBase {

    @Override
    protected void printDocument() {
        Order.GetHeader(this, Order.OrderNo);
        PrintConfirmOrder.printOrder(this, "PROFORMA", "NOT A TAX INVOICE", false, true);
    }

    @Override
    protected void afterPrint() {
        Intent intent = new Intent(this, ActivityOrderDetail.class);
        startActivity(intent);
        finish();
    }
}
