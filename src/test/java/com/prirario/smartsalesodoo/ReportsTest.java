/*
 * Opens each report of the report menu over rows inserted straight into a new database, then
 * checks the list rows and totals it draws. setUp writes a registered settings file, a database
 * built from schema.sql, the salesman and two customers. Each test adds its own orders, items,
 * payments or targets through the static helpers before opening a report. Dated reports are given
 * 1–7 March 2024 through the real date dialog. Back then returns to the report menu to open the
 * next report, and each started intent is followed with TestApp.next.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The reports of the report menu show the figures of the test's rows for the chosen dates. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @Before
    public void setUp() throws Exception {
        // Customers 101 (PayType CA) and 102 (PayType CR) are shared by every test; each test adds
        // the rest.
        TestApp.registered(1);
        TestApp.newDatabase();
        TestApp.salesman();
        TestApp.sql("INSERT INTO Customer (CustNo, CustName, PayType, BusinessType, ShopTypeCode, OneTime, Status) VALUES ('101', 'Corner Shop', 'CA', 'VS', 'ST1', 0, 'A')");
        TestApp.sql("INSERT INTO Customer (CustNo, CustName, PayType, BusinessType, ShopTypeCode, OneTime, Status) VALUES ('102', 'Mini Mart', 'CR', 'VS', 'ST1', 0, 'A')");
    }

    /** Opens a report of the report menu (main menu → report → the report's button). */
    static <T extends Activity> T report(int button) {
        // Starts from a fresh sign-in each time, so the launcher and the main menu run before
        // every report is opened.
        ActivityMainMenu menu = TestApp.mainMenu();
        TestApp.click(menu, R.id.buttonReport);
        ActivityReport reports = TestApp.next(menu);
        TestApp.click(reports, button);
        return TestApp.next(reports);
    }

    /** Picks a date with the date button's dialog, as the user does. */
    static void pickDate(Activity screen, int button, int year, int month, int day) {
        TestApp.click(screen, button);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0, so March (3) is passed as 2. Pressing the positive
        // button lets the screen's own date listener run, as the user's OK would.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The values of one column of the list's rows. */
    static List<String> column(Activity screen, int listId, String key) {
        // Returns an empty list while the list has no adapter. Each item is cast to a Map, and a
        // missing key comes back as the string "null" through String.valueOf.
        ListAdapter adapter = ((ListView) screen.findViewById(listId)).getAdapter();
        List<String> values = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            values.add(String.valueOf(((Map<?, ?>) adapter.getItem(i)).get(key)));
        }
        return values;
    }

    /** The text a list row shows in one of its views, as the list draws it. */
    static String cell(Activity screen, int listId, int row, int viewId) {
        ListView list = (ListView) screen.findViewById(listId);
        // A null convertView makes the adapter build and bind a fresh row, so the text is read
        // even if the ListView has not laid out its children.
        android.view.View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(viewId)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void order(String no, String date, String type, String status, String cust, double net) {
        // Writes one order header per call with SalesNo '7', van V01, company C01 and branch B01.
        // The net value goes into NetTotal, TotalBeforeDisc and TotalAfterDisc alike, and every
        // discount and VAT column is 0.
        TestApp.sql("INSERT INTO OrderHeader (OrderNo, OrderDate, OrderTime, OrderType, OrderStatus, CustNo, SalesNo, VanNo, NetTotal, TotalBeforeDisc, TotalAfterDisc, VatTotal,"
                + " CustDisc, ShopTypeDisc, DiscPer, DiscPerAmt, DiscBaht, TotalCoupon, SyncStatus, PONo, ShipDate, ShipAddr, BranchNo, Note, VatType, CompanyID, BranchCode)"
                + " VALUES (?, ?, '10:00:00', ?, ?, ?, '7', 'V01', ?, ?, ?, 0, 0, 0, 0, 0, 0, 0, 0, '', '', '', '', '-', '', 'C01', 'B01')", no, date, type, status, cust, net, net, net);
    }

    /** Item I1 (Cola, 12 a case) of category CAT1 in class CL1, sold in cases (CS) and pieces (PC). */
    static void item() {
        TestApp.sql("INSERT INTO Category (CategoryCode, CategoryName, ClassCode) VALUES ('CL1', 'Drinks', '')");
        TestApp.sql("INSERT INTO Category (CategoryCode, CategoryName, ClassCode) VALUES ('CAT1', 'Soda', 'CL1')");
        TestApp.sql("INSERT INTO Class (ClassCode, ClassName) VALUES ('CL1', 'Drinks')");
        TestApp.sql("INSERT INTO Item (ItemCode, template_id, default_code, ItemDesc, CategoryCode, ClassCode, PackSize, Price, Approved, IsCancel, tax_price_include, tax_amount)"
                + " VALUES ('I1', 'I1', 'COLA', 'Cola 325ml', 'CAT1', 'CL1', 12, 10, 1, 0, '1', 0)");
        TestApp.sql("INSERT INTO Unit (UnitCode, UnitName) VALUES ('CS', 'CS')");
        TestApp.sql("INSERT INTO Unit (UnitCode, UnitName) VALUES ('PC', 'PC')");
        // UnitFactor is 1/12 for CS and 1 for PC. With these rows the reports are expected to show
        // a piece quantity in cases and pieces, e.g. 26 pieces as 2CS 2PC (26 = 2 × 12 + 2).
        TestApp.sql("INSERT INTO UnitOfItem (ItemCode, UnitCode, UnitFactor, UnitPrice, UnitStatus) VALUES ('I1', 'CS', ?, 120, 1)", 1.0 / 12);
        TestApp.sql("INSERT INTO UnitOfItem (ItemCode, UnitCode, UnitFactor, UnitPrice, UnitStatus) VALUES ('I1', 'PC', 1, 10, 1)");
    }

    static void line(String orderNo, String item, int qty, double net) {
        // Every order gets one line, Seq 1, in pieces (PC, factor 1) at price 10. qty goes into
        // OrderQty, and net goes into both Amount and NetAmount.
        TestApp.sql("INSERT INTO OrderDetail (OrderNo, Seq, ItemCode, IsFree, OrderQty, PackSize, UnitCode, UnitFactor, Price, Amount, NetAmount, VatAmount,"
                + " ItemDisc, AvgGroupDisc, FreeItemDisc, FreeAvgGroupDisc, AvgDiscComboSet, AvgCustDisc, AvgShopTypeDisc, AvgDiscPer, AvgDiscBaht)"
                + " VALUES (?, 1, ?, 0, ?, 1, 'PC', 1, 10, ?, ?, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)", orderNo, item, qty, net, net);
    }

    @Test
    public void vanSalesAndOrderBookingShowTheOrdersOfTheChosenDates() {
        // Only IV-0001 and IV-0002 fall within 1–7 March among the van sales. IV-0003 (10 March)
        // is outside the range, and OB-0001, an OBCR order, shows in order booking instead.
        order("IV-0001", "2024-03-05", "VSCA", "P", "101", 100.0);
        order("IV-0002", "2024-03-06", "VSCR", "C", "102", 50.0);
        order("IV-0003", "2024-03-10", "VSCA", "P", "101", 30.0);
        order("OB-0001", "2024-03-05", "OBCR", "P", "102", 70.0);

        ActivityReportSales sales = report(R.id.report_sales);
        pickDate(sales, R.id.pickDate, 2024, 3, 1);
        pickDate(sales, R.id.pickDate2, 2024, 3, 7);
        assertEquals(List.of("IV-0001", "IV-0002"), column(sales, R.id.SCHEDULE, "train"));
        // The net total is 100.00, not 150.00: IV-0002 (type VSCR, status C) is listed, but its
        // 50.00 is not added.
        assertEquals("100.00", text(sales, R.id.reportsales_txtNetTotal));

        TestApp.click(sales, R.id.buttonBack);
        ActivityReport reports = TestApp.next(sales);
        TestApp.click(reports, R.id.report_orderbooking);
        ActivityReportOB booking = TestApp.next(reports);
        pickDate(booking, R.id.pickDate, 2024, 3, 1);
        pickDate(booking, R.id.pickDate2, 2024, 3, 7);
        assertEquals(List.of("OB-0001"), column(booking, R.id.SCHEDULE, "train"));
        // OB-0001 is the only booking in range, so its 70.00 is the whole total.
        assertEquals("70.00", text(booking, R.id.reportsales_txtNetTotal));
    }

    @Test
    public void stockBalanceShowsTheVansStockOfTheChosenCategory() {
        item();
        // Van V01, the salesman's van, holds 26 pieces on hand and 3 damaged.
        TestApp.sql("INSERT INTO StockOnVan (ItemCode, VanNo, OnhandQty, DamageQty) VALUES ('I1', 'V01', 26, 3)");

        ActivityReportStockBalance stock = report(R.id.report_stock);
        android.widget.Spinner category = (android.widget.Spinner) stock.findViewById(R.id.spinner1);
        category.setSelection(2); // --Select--, -All-, CAT1, CL1 (ordered by code)
        // Lets the spinner's selection take effect on the main thread before the list is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Cola 325ml", cell(stock, R.id.SCHEDULE, 0, R.id.ItemDesc));
        // 26 pieces at 12 a case show as 2CS 2PC. The 3 damaged pieces are less than a case, so
        // they show only as 3PC. trim drops spaces around the text.
        assertEquals("2CS 2PC", cell(stock, R.id.SCHEDULE, 0, R.id.OnhandQty).trim());
        assertEquals("3PC", cell(stock, R.id.SCHEDULE, 0, R.id.DamageQty).trim());
    }

    @Test
    public void collectionAndReturnsShowTheChosenDatesDocuments() {
        order("IV-0001", "2024-03-05", "VSCR", "P", "101", 100.0);
        // PY-01 (5 March) pays IV-0001 with 60 under CA and 40 under CQ. PY-02 pays 5 more on 12
        // March, outside the chosen dates, so it adds nothing below.
        TestApp.sql("INSERT INTO PaymentHeader (PaymentNo, PaymentDate, CustNo, SalesNo, PaymentStatus, SyncStatus) VALUES ('PY-01', '2024-03-05', '101', '7', 'P', 0)");
        TestApp.sql("INSERT INTO PaymentHeader (PaymentNo, PaymentDate, CustNo, SalesNo, PaymentStatus, SyncStatus) VALUES ('PY-02', '2024-03-12', '101', '7', 'P', 0)");
        TestApp.sql("INSERT INTO PaymentDetail (PaymentNo, InvNo, PaymentType, PaymentAmt) VALUES ('PY-01', 'IV-0001', 'CA', 60)");
        TestApp.sql("INSERT INTO PaymentDetail (PaymentNo, InvNo, PaymentType, PaymentAmt) VALUES ('PY-01', 'IV-0001', 'CQ', 40)");
        TestApp.sql("INSERT INTO PaymentDetail (PaymentNo, InvNo, PaymentType, PaymentAmt) VALUES ('PY-02', 'IV-0001', 'CA', 5)");
        // Of the three returns, only RT-0001 is both in range and of status P: RT-0002 has status
        // N and RT-0003 is dated 20 March.
        TestApp.sql("INSERT INTO RefundHeader (RefundNo, RefundDate, CustNo, SalesNo, RefundStatus, NetTotal, SyncStatus) VALUES ('RT-0001', '2024-03-05', '101', '7', 'P', 25, 0)");
        TestApp.sql("INSERT INTO RefundHeader (RefundNo, RefundDate, CustNo, SalesNo, RefundStatus, NetTotal, SyncStatus) VALUES ('RT-0002', '2024-03-05', '101', '7', 'N', 15, 0)");
        TestApp.sql("INSERT INTO RefundHeader (RefundNo, RefundDate, CustNo, SalesNo, RefundStatus, NetTotal, SyncStatus) VALUES ('RT-0003', '2024-03-20', '101', '7', 'P', 35, 0)");

        ActivityReportCollection collection = report(R.id.report_Collection);
        pickDate(collection, R.id.pickDate, 2024, 3, 1);
        pickDate(collection, R.id.pickDate2, 2024, 3, 7);
        assertEquals(List.of("IV-0001"), column(collection, R.id.SCHEDULE, "train"));
        assertEquals("60.00", text(collection, R.id.reportcollect_txtCA));
        assertEquals("40.00", text(collection, R.id.reportcollect_txtCQ));
        // 100.00 = 60.00 + 40.00, from PY-01 alone.
        assertEquals("100.00", text(collection, R.id.reportcollect_txtNetTotal));

        TestApp.click(collection, R.id.buttonBack);
        ActivityReport reports = TestApp.next(collection);
        TestApp.click(reports, R.id.report_return);
        ActivityReportRefund returns = TestApp.next(reports);
        pickDate(returns, R.id.pickDate, 2024, 3, 1);
        pickDate(returns, R.id.pickDate2, 2024, 3, 7);
        assertEquals(List.of("RT-0001"), column(returns, R.id.SCHEDULE, "train"));
        assertEquals("25.00", text(returns, R.id.reportsales_txtNetTotal));
    }

    @Test
    public void callDistributionAndShopTypeCountTheChosenDatesVisitsAndOrders() {
        item();
        // Every customer joins group G1 with Status '1', and G1 has a trip scheduled on 5 March.
        TestApp.sql("UPDATE Customer SET GroupCode = 'G1', Status = '1'");
        TestApp.sql("INSERT INTO TripSchedule (GroupCode, SalesNo, VisitDate) VALUES ('G1', '7', '2024-03-05')");
        // Task3 marks a visit: customer 101 on 5 March is in range, customer 102 on 12 March is
        // not.
        TestApp.sql("INSERT INTO WorkingTime (SalesNo, WorkDate, CustNo, Task3) VALUES ('7', '2024-03-05', '101', 1)");
        TestApp.sql("INSERT INTO WorkingTime (SalesNo, WorkDate, CustNo, Task3) VALUES ('7', '2024-03-12', '102', 1)");
        order("IV-0001", "2024-03-05", "VSCA", "P", "101", 100.0);
        order("IV-0002", "2024-03-05", "VSCR", "P", "102", 40.0);
        order("IV-0003", "2024-03-12", "VSCA", "P", "101", 30.0);
        line("IV-0001", "I1", 10, 100.0);
        line("IV-0002", "I1", 4, 40.0);
        line("IV-0003", "I1", 3, 30.0);
        // Category 10 (Grocery) sits under category 1 (ShopType), and only customer 101 is tagged
        // with it.
        TestApp.sql("INSERT INTO customer_category (id, name, parent_id) VALUES ('1', 'ShopType', '')");
        TestApp.sql("INSERT INTO customer_category (id, name, parent_id) VALUES ('10', 'Grocery', '1')");
        TestApp.sql("INSERT INTO customer_tag (category_id, partner_id) VALUES ('10', '101')");

        ActivityReportCall call = report(R.id.report_CallReport);
        pickDate(call, R.id.pickDate, 2024, 3, 1);
        pickDate(call, R.id.pickDate2, 2024, 3, 7);
        // One row for 5 March with 2 in "train", matching that day's two orders. 140.00 = 100 +
        // 40, and IV-0003 of 12 March is left out.
        assertEquals(List.of("2024-03-05"), column(call, R.id.SCHEDULE, "idate"));
        assertEquals(List.of("2"), column(call, R.id.SCHEDULE, "train"));
        assertEquals("140.00", text(call, R.id.reportsales_txtNetTotal));

        TestApp.click(call, R.id.buttonBack);
        ActivityReport reports = TestApp.next(call);
        TestApp.click(reports, R.id.report_Distribution);
        ActivityReportDistribution distribution = TestApp.next(reports);
        pickDate(distribution, R.id.pickDate, 2024, 3, 1);
        pickDate(distribution, R.id.pickDate2, 2024, 3, 7);
        // Item I1 appears once, with 2 in "from2", matching the two in-range orders that sold it
        // (IV-0001 and IV-0002).
        assertEquals(List.of("I1"), column(distribution, R.id.SCHEDULE, "idate"));
        assertEquals(List.of("2"), column(distribution, R.id.SCHEDULE, "from2"));

        TestApp.click(distribution, R.id.buttonBack);
        reports = TestApp.next(distribution);
        TestApp.click(reports, R.id.report_ShopType);
        ActivityReportShopType shopType = TestApp.next(reports);
        pickDate(shopType, R.id.pickDate, 2024, 3, 1);
        pickDate(shopType, R.id.pickDate2, 2024, 3, 7);
        // Only customer 101 is tagged Grocery, so only its order IV-0001 of 100.00 is counted;
        // customer 102's order is not.
        assertEquals(List.of("Grocery"), column(shopType, R.id.SCHEDULE, "train"));
        assertEquals(List.of("1"), column(shopType, R.id.SCHEDULE, "train2"));
        assertEquals(List.of("1"), column(shopType, R.id.SCHEDULE, "train3"));
        assertEquals("100.00", text(shopType, R.id.reportsales_txtNetTotal));
    }

    @Test
    public void salesAndFreeTargetsShowTargetAgainstActual() {
        item();
        // With TargetType 'A' in SysConf, the list shows the item target (type 03, code I1) and
        // not the type 00 row for S01.
        TestApp.sql("INSERT INTO SysConf (TargetType) VALUES ('A')");
        TestApp.sql("INSERT INTO Target (SalesNo, YearMonth, TargetType, TargetCode, TargetAmt, ActualAmt, TargetQty, ActualQty) VALUES ('7', '2024-03', '03', 'I1', '5000', '1200', 0, 0)");
        TestApp.sql("INSERT INTO Target (SalesNo, YearMonth, TargetType, TargetCode, TargetAmt, ActualAmt, TargetQty, ActualQty) VALUES ('7', '2024-03', '00', 'S01', '9000', '2500', 0, 0)");
        TestApp.sql("INSERT INTO PromTargetHeader (TargetCode, TargetDesc, Approved, Alway) VALUES ('T1', 'Summer free goods', '1', '1')");
        TestApp.sql("INSERT INTO PromTargetSales (TargetCode, SalesNo, ItemCode, ActualAmt) VALUES ('T1', '7', 'I1', '300')");

        ActivityReportTaget target = report(R.id.report_salestaget);
        // The target reports are read as soon as they open; no dates are picked.
        assertEquals(List.of("I1"), column(target, R.id.SCHEDULE, "train"));
        assertEquals(List.of("5000"), column(target, R.id.SCHEDULE, "from"));
        assertEquals(List.of("1200"), column(target, R.id.SCHEDULE, "to"));

        TestApp.click(target, R.id.buttonBack);
        ActivityReport reports = TestApp.next(target);
        TestApp.click(reports, R.id.report_Free);
        ActivityReportViewFreeSPTarget free = TestApp.next(reports);
        // T1 has Approved '1' and Alway '1', and its sales row for I1 carries the actual amount
        // 300.
        assertEquals(List.of("I1"), column(free, R.id.SCHEDULE, "train"));
        assertEquals(List.of("300"), column(free, R.id.SCHEDULE, "to"));
    }

    @Test
    public void salesAndTransferByClassShowTheChosenDatesItems() {
        item();
        // IV-0001 (5 March, 15 pieces, 150.00) is in range; IV-0002 (12 March) is not.
        order("IV-0001", "2024-03-05", "VSCA", "P", "101", 150.0);
        order("IV-0002", "2024-03-12", "VSCA", "P", "101", 30.0);
        line("IV-0001", "I1", 15, 150.0);
        line("IV-0002", "I1", 3, 30.0);
        // Transfer TR-01 of type T, dated 5 March, moves 2 cases of I1.
        TestApp.sql("INSERT INTO Transac_Header (DocNo, TransacType, DocDate, DocStatus) VALUES ('TR-01', 'T', '2024-03-05', 'F')");
        TestApp.sql("INSERT INTO Transac_Detail (DocNo, TransacType, ItemCode, Qty, UnitCode, NetAmount, AvgCustDisc, AvgShopTypeDisc, AvgDiscPer, AvgDiscBaht)"
                + " VALUES ('TR-01', 'T', 'I1', 2, 'CS', '240', '0', '0', '0', '0')");

        ActivityReportSalesByClass byClass = report(R.id.report_salesbyclass);
        pickDate(byClass, R.id.pickDate, 2024, 3, 1);
        pickDate(byClass, R.id.pickDate2, 2024, 3, 7);
        assertEquals(List.of("I1"), column(byClass, R.id.SCHEDULE, "idate"));
        // 15 pieces at 12 a case show as 1CS 3PC (12 + 3).
        assertEquals(List.of("1CS 3PC"), trimmed(column(byClass, R.id.SCHEDULE, "train2")));
        assertEquals("150.00", text(byClass, R.id.reportsales_txtNetTotal));

        TestApp.click(byClass, R.id.buttonBack);
        ActivityReport reports = TestApp.next(byClass);
        TestApp.click(reports, R.id.report_transbyclass);
        ActivityReportTransferByClass transfer = TestApp.next(reports);
        pickDate(transfer, R.id.pickDate, 2024, 3, 1);
        pickDate(transfer, R.id.pickDate2, 2024, 3, 7);
        assertEquals(List.of("I1"), column(transfer, R.id.SCHEDULE, "idate"));
        // A quantity already in cases stays 2CS, with no pieces.
        assertEquals(List.of("2CS"), trimmed(column(transfer, R.id.SCHEDULE, "train2")));
    }

    /**
     * Trims each value so the comparison ignores leading and trailing spaces in the cells.
     */
    static List<String> trimmed(List<String> values) {
        List<String> out = new ArrayList<>();
        for (String v : values) {
            out.add(v.trim());
        }
        return out;
    }
}
