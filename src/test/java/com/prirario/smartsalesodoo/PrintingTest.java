/*
 * Prints reports and documents through the app's print confirmation screens, and checks the text
 * that a paired Bluetooth printer receives. zenrato writes printer settings naming ADDRESS into
 * the settings file and builds a Printer. The Printer pairs a shadow device at that address and,
 * on a background thread, drains the bytes written to its RFCOMM socket. printDone waits for the
 * print screen to connect, presses Done and returns the screen that comes next, and take reads and
 * clears what has arrived. Tests without zenrato cover the path with no printer, and the last
 * tests check Arabic shaping and the cancel path of the print screens.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.widget.Button;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.zenrato.printer.ZenratoArabic;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Properties;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Printing to the paired Bluetooth printer: the printer is Robolectric's Bluetooth device, and the
 * test reads what the app writes to its socket.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintingTest {
    /**
     * The printer's Bluetooth address. zenrato writes it into the settings as PrinterAddress, and
     * Printer pairs a device with the same address.
     */
    static final String ADDRESS = "00:11:22:33:44:55";
    /**
     * Set only by zenrato. It stays null in tests that use no printer, which is why tearDown
     * checks for null.
     */
    private Printer printer;

    @Before
    public void setUp() throws Exception {
        // Every test gets a fresh database with the salesman, a cash customer 101, and the item
        // that the report tests create.
        TestApp.registered(1);
        TestApp.newDatabase();
        TestApp.salesman();
        TestApp.sql("INSERT INTO Customer (CustNo, CustName, PayType, BusinessType, OneTime, Status) VALUES ('101', 'Corner Shop', 'CA', 'VS', 0, '1')");
        ReportsTest.item();
    }

    @After
    public void tearDown() {
        if (printer != null) {
            printer.close();
        }
    }

    /** The settings of a Zenrato printer at ADDRESS, and that printer paired and switched on. */
    void zenrato() throws Exception {
        // The settings file is loaded first, so keys other than the four printer keys are kept
        // when the file is written back.
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(TestApp.SETTINGS)) {
            p.load(in);
        }
        p.setProperty("Printer", "Use");
        p.setProperty("PrinterModel", "Zenrato");
        p.setProperty("PrinterName", "Printer");
        p.setProperty("PrinterAddress", ADDRESS);
        try (FileOutputStream out = new FileOutputStream(TestApp.SETTINGS)) {
            p.store(out, null);
        }
        // The device is paired after the settings are written, and from then on printer collects
        // what is sent to it.
        printer = new Printer();
    }

    /** The paired printer: collects the bytes the app writes to the RFCOMM socket. */
    static class Printer {
        /**
         * Shared between the reader thread and the test thread, so every access locks on it.
         */
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final InputStream sink;
        final Thread reader;

        Printer() throws Exception {
            // The adapter is switched on, and the device becomes its only bonded device, named
            // Printer to match the PrinterName setting.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            Shadows.shadowOf(adapter).setEnabled(true);
            BluetoothDevice device = ShadowBluetoothDevice.newInstance(ADDRESS);
            Shadows.shadowOf(device).setName("Printer");
            Shadows.shadowOf(adapter).setBondedDevices(Collections.singleton(device));
            // Uses the standard serial-port service UUID for RFCOMM. The socket's output sink is
            // the stream the reader drains below.
            BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
            sink = Shadows.shadowOf(socket).getOutputStreamSink();
            reader = new Thread(() -> {
                byte[] buffer = new byte[4096];
                try {
                    int n;
                    // read blocks until data arrives and returns -1 at the end of the stream,
                    // which ends the loop. An exception ends it as well.
                    while ((n = sink.read(buffer)) >= 0) {
                        synchronized (bytes) {
                            bytes.write(buffer, 0, n);
                        }
                    }
                } catch (Exception e) {
                    // the test is over
                }
            });
            // A daemon thread cannot keep the JVM running if it is still blocked in read.
            reader.setDaemon(true);
            reader.start();
        }

        /** What the printer got so far, as text (the app sends CP874). */
        String text() throws Exception {
            // Waits at most 50 × 20 ms = 1 s, and stops as soon as the sink has nothing unread, so
            // the reader has copied everything before the bytes are decoded.
            for (int i = 0; i < 50 && sink.available() > 0; i++) {
                Thread.sleep(20);
            }
            synchronized (bytes) {
                // x-IBM874 is the JDK's charset name for that code page.
                return new String(bytes.toByteArray(), Charset.forName("x-IBM874"));
            }
        }

        /** What the printer got so far, and forget it. */
        String take() throws Exception {
            String text = text();
            synchronized (bytes) {
                // Cleared after reading, so the next take returns only the next print, which the
                // tests that print several times in a row rely on.
                bytes.reset();
            }
            return text;
        }

        void close() {
            // tearDown calls this to stop the reader thread of the test's printer.
            reader.interrupt();
        }
    }

    /** Waits until the print screen is connected to the printer, then presses Done; returns the screen it opens. */
    static <T extends Activity> T printDone(Activity confirm) throws Exception {
        // Done stays disabled until the screen has connected to the printer.
        Button done = (Button) confirm.findViewById(R.id.printdone);
        // Polls for at most 250 × 20 ms = 5 s. The main looper is idled on each pass so the
        // connection's callbacks on the main thread can run and enable the button.
        for (int i = 0; i < 250 && !done.isEnabled(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("the printer is connected", done.isEnabled());
        done.performClick();
        // The looper is idled after the click, before the next screen is read.
        ShadowLooper.idleMainLooper();
        return TestApp.next(confirm);
    }

    /**
     * Two finished orders in the date range, of 100 and 20.5. The printout must show the first
     * order and the 100 + 20.5 = 120.50 total.
     */
    @Test
    public void salesReportPrints() throws Exception {
        zenrato();
        ReportsTest.order("IV-0001", "2024-03-05", "VSCA", "P", "101", 100.0);
        ReportsTest.order("IV-0002", "2024-03-06", "VSCA", "P", "101", 20.5);

        ActivityReportSales sales = ReportsTest.report(R.id.report_sales);
        ReportsTest.pickDate(sales, R.id.pickDate, 2024, 3, 1);
        ReportsTest.pickDate(sales, R.id.pickDate2, 2024, 3, 7);
        TestApp.click(sales, R.id.buttonNext);
        PrintConfirmReportSales confirm = TestApp.next(sales);
        // After printing, Done goes back to the sales report screen.
        Activity back = printDone(confirm);

        String printed = printer.take();
        assertTrue(printed, printed.contains("VAN SALES REPORT"));
        assertTrue(printed, printed.contains("IV-0001"));
        assertTrue(printed, printed.contains("120.50"));
        assertEquals(ActivityReportSales.class, back.getClass());
    }

    /**
     * One booking of 70, a credit invoice of 100 with 60 collected in cash, and a return of 25.
     * Each is printed by its own report in turn, going back to the report menu between them.
     */
    @Test
    public void bookingCollectionAndReturnsReportsPrint() throws Exception {
        zenrato();
        ReportsTest.order("OB-0001", "2024-03-05", "OBCA", "P", "101", 70.0);
        ReportsTest.order("IV-0001", "2024-03-05", "VSCR", "P", "101", 100.0);
        TestApp.sql("INSERT INTO PaymentHeader (PaymentNo, PaymentDate, CustNo, SalesNo, PaymentStatus, SyncStatus) VALUES ('PY-01', '2024-03-05', '101', '7', 'P', 0)");
        TestApp.sql("INSERT INTO PaymentDetail (PaymentNo, InvNo, PaymentType, PaymentAmt) VALUES ('PY-01', 'IV-0001', 'CA', 60)");
        TestApp.sql("INSERT INTO RefundHeader (RefundNo, RefundDate, CustNo, SalesNo, RefundStatus, TotalAmount, NetTotal, SyncStatus) VALUES ('RT-0001', '2024-03-05', '101', '7', 'P', 25, 25, 0)");

        ActivityReportOB booking = ReportsTest.report(R.id.report_orderbooking);
        ReportsTest.pickDate(booking, R.id.pickDate, 2024, 3, 1);
        ReportsTest.pickDate(booking, R.id.pickDate2, 2024, 3, 7);
        // Next opens the booking print screen, and printDone returns the booking report, whose
        // Back leads to the report menu.
        TestApp.click(booking, R.id.buttonNext);
        booking = printDone(TestApp.next(booking));
        String printed = printer.take();
        assertTrue(printed, printed.contains("ORDER BOOKING REPORT") && printed.contains("OB-0001") && printed.contains("70.00"));

        TestApp.click(booking, R.id.buttonBack);
        ActivityReport reports = TestApp.next(booking);
        TestApp.click(reports, R.id.report_Collection);
        ActivityReportCollection collection = TestApp.next(reports);
        ReportsTest.pickDate(collection, R.id.pickDate, 2024, 3, 1);
        ReportsTest.pickDate(collection, R.id.pickDate2, 2024, 3, 7);
        TestApp.click(collection, R.id.buttonNext);
        collection = printDone(TestApp.next(collection));
        printed = printer.take();
        // The collection report lists the paid invoice, the customer name and the 60 collected.
        assertTrue(printed, printed.contains("IV-0001") && printed.contains("Corner Shop") && printed.contains("60.00"));

        TestApp.click(collection, R.id.buttonBack);
        reports = TestApp.next(collection);
        TestApp.click(reports, R.id.report_return);
        ActivityReportRefund returns = TestApp.next(reports);
        ReportsTest.pickDate(returns, R.id.pickDate, 2024, 3, 1);
        ReportsTest.pickDate(returns, R.id.pickDate2, 2024, 3, 7);
        TestApp.click(returns, R.id.buttonNext);
        Activity back = printDone(TestApp.next(returns));
        printed = printer.take();
        assertTrue(printed, printed.contains("RT-0001") && printed.contains("25.00"));
        assertEquals(ActivityReportRefund.class, back.getClass());
    }

    /**
     * Van stock of 26 with 3 damaged, an invoice for 15 pieces worth 150, and a finished transfer
     * of 2 cases. The printed quantities fit 12 pieces a case: 26 = 2×12 + 2 and 15 = 1×12 + 3.
     */
    @Test
    public void stockBalanceAndClassReportsPrint() throws Exception {
        zenrato();
        TestApp.sql("INSERT INTO StockOnVan (ItemCode, VanNo, OnhandQty, DamageQty) VALUES ('I1', 'V01', 26, 3)");
        ReportsTest.order("IV-0001", "2024-03-05", "VSCA", "P", "101", 150.0);
        ReportsTest.line("IV-0001", "I1", 15, 150.0);
        TestApp.sql("INSERT INTO Transac_Header (DocNo, TransacType, DocDate, DocStatus) VALUES ('TR-01', 'T', '2024-03-05', 'F')");
        TestApp.sql("INSERT INTO Transac_Detail (DocNo, TransacType, ItemCode, Qty, UnitCode, NetAmount, AvgCustDisc, AvgShopTypeDisc, AvgDiscPer, AvgDiscBaht)"
                + " VALUES ('TR-01', 'T', 'I1', 2, 'CS', '240', '0', '0', '0', '0')");

        ActivityReportStockBalance stock = ReportsTest.report(R.id.report_stock);
        ((android.widget.Spinner) stock.findViewById(R.id.spinner1)).setSelection(2);
        // Spinner position 2 is chosen and its listener is run before Next. Next then asks for
        // confirmation in a dialog.
        ShadowLooper.idleMainLooper();
        TestApp.click(stock, R.id.buttonNext);
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        stock = printDone(TestApp.next(stock));
        String printed = printer.take();
        assertTrue(printed, printed.contains("Cola 325ml") && printed.contains("2CS 2PC"));

        TestApp.click(stock, R.id.buttonBack);
        ActivityReport reports = TestApp.next(stock);
        TestApp.click(reports, R.id.report_salesbyclass);
        ActivityReportSalesByClass byClass = TestApp.next(reports);
        ReportsTest.pickDate(byClass, R.id.pickDate, 2024, 3, 1);
        ReportsTest.pickDate(byClass, R.id.pickDate2, 2024, 3, 7);
        TestApp.click(byClass, R.id.buttonNext);
        byClass = printDone(TestApp.next(byClass));
        printed = printer.take();
        assertTrue(printed, printed.contains("Cola 325ml") && printed.contains("1CS 3PC") && printed.contains("150.00"));

        TestApp.click(byClass, R.id.buttonBack);
        reports = TestApp.next(byClass);
        TestApp.click(reports, R.id.report_transbyclass);
        ActivityReportTransferByClass transfer = TestApp.next(reports);
        ReportsTest.pickDate(transfer, R.id.pickDate, 2024, 3, 1);
        ReportsTest.pickDate(transfer, R.id.pickDate2, 2024, 3, 7);
        TestApp.click(transfer, R.id.buttonNext);
        Activity back = printDone(TestApp.next(transfer));
        printed = printer.take();
        assertTrue(printed, printed.contains("Cola 325ml") && printed.contains("2CS"));
        assertEquals(ActivityReportTransferByClass.class, back.getClass());
    }

    /** Clicks a row of a list, as the user taps it. */
    static void tapRow(Activity screen, int listId, int row) {
        // Works like CollectionTest.pick: builds the row view, clicks it with its position and id,
        // then idles the looper.
        android.widget.ListView list = (android.widget.ListView) screen.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Presses the positive button of the most recent alert dialog and lets the work it posts run.
     */
    static void positive() {
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Presses the negative button of the most recent alert dialog, the No of a yes-or-no question,
     * and lets the work it posts run.
     */
    static void negative() {
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Stock counting is locked by the password in SystemConf's Use_CountStock_PWD. Count CNT-01 is
     * new, with 24 counted against 26 on hand.
     */
    @Test
    public void confirmedCountSheetPrints() throws Exception {
        zenrato();
        TestApp.sql("INSERT INTO SystemConf (PropertyName, Value1) VALUES ('Use_CountStock_PWD', '2468')");
        TestApp.sql("INSERT INTO StockOnVan (ItemCode, VanNo, OnhandQty, DamageQty) VALUES ('I1', 'V01', 26, 0)");
        TestApp.sql("INSERT INTO CountStkHeader (CountNo, CountDate, CountStatus, SalesNo, SyncStatus) VALUES ('CNT-01', '2024-03-05', 'N', '7', '0')");
        TestApp.sql("INSERT INTO CountStkDetail (CountNo, ItemCode, OnhandQty, CountQty, DiffQty, PackSize) VALUES ('CNT-01', 'I1', 26, 24, -2, 1)");

        ActivityMainMenu menu = TestApp.mainMenu();
        TestApp.click(menu, R.id.buttonInventory);
        ActivityInventory inventory = TestApp.next(menu);
        TestApp.click(inventory, R.id.buttonCountStock);
        // The password prompt is the most recent alert dialog, and its view is the EditText the
        // password is typed into.
        android.app.AlertDialog password = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) Shadows.shadowOf(password).getView()).setText("2468");
        positive();
        ActivityCountStockDetail count = TestApp.next(inventory);
        TestApp.click(count, R.id.buttonNext);
        // Next asks for the count to be confirmed. Confirming sets the status to P before the
        // print screen opens, as checked next.
        positive();
        PrintConfirmCountStock confirm = TestApp.next(count);
        assertEquals("P", TestApp.value("SELECT CountStatus FROM CountStkHeader WHERE CountNo = 'CNT-01'"));
        Activity back = printDone(confirm);

        String printed = printer.take();
        assertTrue(printed, printed.contains("CNT-01") && printed.contains("I1") && printed.contains("2CS"));
        // After Done the app goes back to the inventory screen, not to the count.
        assertEquals(ActivityInventory.class, back.getClass());
    }

    /**
     * Prints credit note RT-0001 of 36 twice: first as the original, then, on the second Next, as
     * a copy chosen by answering No.
     */
    @Test
    public void creditNotePrintsOriginalThenCopy() throws Exception {
        TestApp.sql("UPDATE Sales SET ItemDisc = 1"); // the salesman chooses original or copy on a reprint
        zenrato();
        TestApp.sql("INSERT INTO RefundHeader (RefundNo, RefundDate, CustNo, SalesNo, InvNumber, RefundStatus, TotalAmount, VatTotal, NetTotal, SubTotal, DiscPer, DiscPerAmt, DiscBaht, SyncStatus)"
                + " VALUES ('RT-0001', ?, '101', '7', 'IV-0001', 'N', 36, 0, 36, 36, 0, 0, 0, 0)", TestApp.today());
        TestApp.sql("INSERT INTO RefundDetail (RefundNo, Seq, ItemCode, RTypeCode, RefundQty, PackSize, UnitCode, UnitFactor, Price, Amount, VatAmount, NetAmount)"
                + " VALUES ('RT-0001', 1, 'I1', '01', 3, 1, 'PC', 1, 12, 36, 0, 36)");

        ActivityReturnView view = returnView();
        TestApp.click(view, R.id.buttonNext);
        PrintConfirmReturn confirm = TestApp.next(view);
        // The first print goes straight to the print screen with no question, and Done opens
        // ActivityPrintReturnUpdate.
        ActivityPrintReturnUpdate update = printDone(confirm);
        String printed = printer.take();
        assertTrue(printed, printed.contains("CREDIT NOTE") && printed.contains("ORIGINAL") && printed.contains("RT-0001")
                && printed.contains("Cola 325ml") && printed.contains("36.00"));
        // after the print: status P, the credit note's payment (cash customer), back to the return list
        assertEquals("P", TestApp.value("SELECT RefundStatus FROM RefundHeader WHERE RefundNo = 'RT-0001'"));
        // For a cash customer the credit note is paid when it is printed, as a CN payment line of
        // 36. printf formats the amount so the text comparison does not depend on how the double
        // is stored.
        assertEquals("36.00", TestApp.value("SELECT printf('%.2f', PaymentAmt) FROM PaymentDetail WHERE InvNo = 'RT-0001' AND PaymentType = 'CN'"));
        assertEquals(ActivityReturnList.class, TestApp.next(update).getClass());

        view = returnView();
        TestApp.click(view, R.id.buttonNext);
        negative(); // "print the original?" No: a copy
        printDone(TestApp.next(view));
        printed = printer.take();
        assertTrue(printed, printed.contains("CREDIT NOTE") && printed.contains("COPY") && printed.contains("36.00"));
        // One payment header after both prints: printing the copy adds no second payment.
        assertEquals("1", TestApp.value("SELECT COUNT(*) FROM PaymentHeader"));
    }

    /** Main menu → return → the test's return → edit → its summary. */
    static ActivityReturnView returnView() {
        ActivityMainMenu menu = TestApp.mainMenu();
        TestApp.click(menu, R.id.buttonReturn);
        ActivityReturnList list = TestApp.next(menu);
        // Row 0 of the return list is the test's return.
        tapRow(list, R.id.listviewDetail, 0);
        TestApp.click(list, R.id.buttonNext);
        ActivityReturnDetail detail = TestApp.next(list);
        TestApp.click(detail, R.id.buttonNext);
        return TestApp.next(detail);
    }

    /**
     * An order still at status N prints a proforma from its detail screen, and printing must leave
     * the order unfinished.
     */
    @Test
    public void unfinishedOrderPrintsAProforma() throws Exception {
        zenrato();
        // The order is seeded with a total of 0, and the line below carries the 15 pieces worth
        // 150.
        ReportsTest.order("IV-0009", TestApp.today(), "VSCA", "N", "101", 0.0);
        ReportsTest.line("IV-0009", "I1", 15, 150.0);

        ActivityMainMenu menu = TestApp.mainMenu();
        TestApp.click(menu, R.id.buttonOrder);
        ActivityOrder orders = TestApp.next(menu);
        tapRow(orders, R.id.SCHEDULE, 0);
        TestApp.click(orders, R.id.buttonNext);
        ActivityOrderAddItem add = TestApp.next(orders);
        // Editing opens the add-item screen first. Back from it leads to the order detail, where
        // the proforma button is.
        TestApp.click(add, R.id.buttonBack);
        ActivityOrderDetail detail = TestApp.next(add);
        TestApp.click(detail, R.id.Orderdetail_printdemo);
        Activity back = printDone(TestApp.next(detail));

        String printed = printer.take();
        assertTrue(printed, printed.contains("PROFORMA") && printed.contains("IV-0009") && printed.contains("Cola 325ml")
                && printed.contains("15 PC") && printed.contains("150.00"));
        assertEquals(ActivityOrderDetail.class, back.getClass());
        assertEquals("N", TestApp.value("SELECT OrderStatus FROM OrderHeader WHERE OrderNo = 'IV-0009'"));
    }

    /**
     * Customer 102 buys on credit, as its tag under the PayType category shows. The invoice prints
     * ORIGINAL the first time, which sets status P, and COPY the second time; no dialog answer is
     * needed here.
     */
    @Test
    public void invoicePrintsOriginalThenCopy() throws Exception {
        zenrato();
        TestApp.sql("INSERT INTO Customer (CustNo, CustName, PayType, BusinessType, OneTime, Status, CLimit, Balance) VALUES ('102', 'Mini Mart', 'CR', 'VS', 0, '1', 10000, 0)");
        // a credit customer: its PayType tag
        TestApp.sql("INSERT INTO customer_category (id, name, parent_id) VALUES ('20', 'PayType', '')");
        TestApp.sql("INSERT INTO customer_category (id, name, parent_id) VALUES ('21', 'Credit', '20')");
        TestApp.sql("INSERT INTO customer_tag (category_id, partner_id) VALUES ('21', '102')");
        ReportsTest.order("IV-0010", TestApp.today(), "VSCR", "N", "102", 150.0);
        ReportsTest.line("IV-0010", "I1", 15, 150.0);

        ActivityOrderView view = orderView();
        TestApp.click(view, R.id.buttonNext);
        // After the invoice print, Done goes back to the order list.
        ActivityOrder list = printDone(TestApp.next(view));
        String printed = printer.take();
        assertTrue(printed, printed.contains("TAX INVOICE") && printed.contains("ORIGINAL") && printed.contains("IV-0010")
                && printed.contains("Mini Mart") && printed.contains("Cola 325ml") && printed.contains("150.00"));
        assertEquals("P", TestApp.value("SELECT OrderStatus FROM OrderHeader WHERE OrderNo = 'IV-0010'"));
        assertEquals(ActivityOrder.class, list.getClass());

        view = orderView();
        TestApp.click(view, R.id.buttonNext);
        printDone(TestApp.next(view));
        printed = printer.take();
        assertTrue(printed, printed.contains("TAX INVOICE") && printed.contains("COPY") && printed.contains("IV-0010"));
    }

    /** Main menu → order → the test's order → edit → its lines → next: the order summary. */
    static ActivityOrderView orderView() {
        ActivityMainMenu menu = TestApp.mainMenu();
        TestApp.click(menu, R.id.buttonOrder);
        ActivityOrder orders = TestApp.next(menu);
        tapRow(orders, R.id.SCHEDULE, 0);
        TestApp.click(orders, R.id.buttonNext);
        Activity next = TestApp.next(orders);
        // Depending on the order, Edit opens either the add-item screen or the detail. From the
        // add-item screen, Back leads to the detail, and the detail's Next opens the summary.
        if (next instanceof ActivityOrderAddItem) {
            TestApp.click(next, R.id.buttonBack);
            next = TestApp.next(next);
        }
        TestApp.click(next, R.id.buttonNext);
        return TestApp.next(next);
    }

    /**
     * Runs the collection flow of CollectionTest with a printer: 1000 in cash on INV-1, Next,
     * print the original, and Done returns to the payment report.
     */
    @Test
    public void collectionReceiptPrints() throws Exception {
        zenrato();
        TestApp.sql("INSERT INTO Outstanding (CustNo, InvNumber, InvDate, Balance, PayTotal, Completely, TransferAmt) VALUES ('101', 'INV-1', ?, 1000, 0, 0, 0)", TestApp.today());

        MainIssueCustomerMenu visit = CollectionTest.visit("101");
        TestApp.click(visit, R.id.imbtnCustomerMenuCallection);
        MainIssueCollectionPaymentreport report = TestApp.next(visit);
        TestApp.click(report, R.id.buttonNew);
        MainIssueCollectionInvoiceList invoices = TestApp.next(report);
        CollectionTest.pick(invoices, R.id.lisMainCustomerCollectionList, 1);
        TestApp.click(invoices, R.id.buttonNext);
        MainIssueCollectionInvoiceDetail payment = TestApp.next(invoices);
        // The receipt must show this number, which is read as soon as the payment screen opens.
        String paymentNo = MainParameter.ParamSystemPaymentNo;
        android.content.Intent request = CollectionTest.clickForResult(payment, R.id.btnCollectionCash);
        MainIssueCollectionPaybyCash cash = TestApp.next(payment);
        cash.edttext.setText("1000");
        TestApp.click(cash, R.id.buttonNext);
        CollectionTest.answer(payment, request, cash);
        TestApp.click(payment, R.id.buttonNext);
        positive(); // print the original
        Activity back = printDone(TestApp.next(payment));

        String printed = printer.take();
        assertTrue(printed, printed.contains("RECEIPT") && printed.contains("ORIGINAL") && printed.contains(paymentNo)
                && printed.contains("Corner Shop") && printed.contains("INV-1") && printed.contains("Cash") && printed.contains("1,000.00"));
        assertEquals(MainIssueCollectionPaymentreport.class, back.getClass());
    }

    /**
     * With no printer set up, confirming the count still sets status P and goes back to the
     * inventory screen without opening a print screen.
     */
    @Test
    public void withNoPrinterTheConfirmedCountGoesBackToTheInventory() {
        TestApp.sql("INSERT INTO SystemConf (PropertyName, Value1) VALUES ('Use_CountStock_PWD', '2468')");
        TestApp.sql("INSERT INTO CountStkHeader (CountNo, CountDate, CountStatus, SalesNo, SyncStatus) VALUES ('CNT-01', '2024-03-05', 'N', '7', '0')");
        TestApp.sql("INSERT INTO CountStkDetail (CountNo, ItemCode, OnhandQty, CountQty, DiffQty, PackSize) VALUES ('CNT-01', 'I1', 26, 24, -2, 1)");

        ActivityMainMenu menu = TestApp.mainMenu();
        TestApp.click(menu, R.id.buttonInventory);
        ActivityInventory inventory = TestApp.next(menu);
        TestApp.click(inventory, R.id.buttonCountStock);
        ((android.widget.EditText) Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("2468");
        positive();
        ActivityCountStockDetail count = TestApp.next(inventory);
        TestApp.click(count, R.id.buttonNext);
        positive();

        assertEquals("P", TestApp.value("SELECT CountStatus FROM CountStkHeader WHERE CountNo = 'CNT-01'"));
        assertEquals(ActivityInventory.class, TestApp.next(count).getClass());
    }

    /**
     * Refund RT-0001 is dated after the picked range, so the report has no rows but still prints,
     * with a total of 0.00.
     */
    @Test
    public void returnsReportOfDatesWithoutReturnsPrintsAZeroTotal() throws Exception {
        zenrato();
        // The print service is shared by the screen's instances and only cleared when one is
        // destroyed, which the returns report screen of an earlier test never was.
        PrintConfirmReportReturn.mPrintService = null;
        TestApp.sql("INSERT INTO RefundHeader (RefundNo, RefundDate, CustNo, SalesNo, RefundStatus, NetTotal, SyncStatus) VALUES ('RT-0001', '2024-03-20', '101', '7', 'P', 35, 0)");
        ActivityReportRefund returns = ReportsTest.report(R.id.report_return);
        ReportsTest.pickDate(returns, R.id.pickDate, 2024, 3, 1);
        ReportsTest.pickDate(returns, R.id.pickDate2, 2024, 3, 7);
        // The screen's list shows no value in its train column for this range.
        assertEquals(0, ReportsTest.column(returns, R.id.SCHEDULE, "train").size());
        TestApp.click(returns, R.id.buttonNext);
        Activity back = printDone(TestApp.next(returns));
        String printed = printer.take();
        assertTrue(printed, printed.contains("0.00") && !printed.contains("RT-0001"));
        assertEquals(ActivityReportRefund.class, back.getClass());
    }

    /**
     * Only the start date is picked and there are no orders. The screen refuses with a dialog, and
     * no print screen is started, so TestApp.next finds nothing.
     */
    @Test
    public void aReportWithNoRowsIsNotPrinted() throws Exception {
        zenrato();
        ActivityReportSales sales = ReportsTest.report(R.id.report_sales);
        ReportsTest.pickDate(sales, R.id.pickDate, 2024, 3, 1);
        TestApp.click(sales, R.id.buttonNext);
        // The message text is compared exactly, including its trailing space.
        assertEquals("ไม่สามารถพิมพ์ได้ เนื่องจาก ไม่มีข้อมูล: หน่วยรถ ", TestApp.lastDialogMessage());
        assertEquals(null, TestApp.next(sales));
    }

    /**
     * Arabic shaping for the printer's font (two bytes a char, high byte first): the name Bilal,
     * whose last lam follows lam-alef, and words ending in lam-alef come out whole, and the text
     * shaped after them keeps its own forms.
     */
    @Test
    public void arabicTextEndingAroundLamAlefIsShapedWhole() {
        // The expected strings hold the shaped forms from the word's last letter to its first.
        assertEquals("\uFEDD\uFEFC\uFE91", new String(ZenratoArabic.encodeTTF("بلال"), StandardCharsets.UTF_16BE));
        assertEquals("\uFEFC\uFE91", new String(ZenratoArabic.encodeTTF("بلا"), StandardCharsets.UTF_16BE));
        assertEquals("\uFEFB", new String(ZenratoArabic.encodeTTF("لا"), StandardCharsets.UTF_16BE));
        assertEquals("\u0628\uFE8E\uFE91", new String(ZenratoArabic.encodeTTF("باب"), StandardCharsets.UTF_16BE));
    }

    /** A word that starts with lam-alef, such as "player", keeps the isolated ligature: nothing precedes it. */
    @Test
    public void arabicWordStartingWithLamAlefKeepsTheIsolatedLigature() {
        assertEquals("\uFE90\uFECB\uFEFB", new String(ZenratoArabic.encodeTTF("لاعب"), StandardCharsets.UTF_16BE));
    }

    /** The hamza in "reading" has no joining forms and is sent as itself, not as a control byte. */
    @Test
    public void arabicHamzaInsideAWordIsSentAsItself() {
        assertEquals("\u0629\u0621\u0627\uFEAE\uFED7", new String(ZenratoArabic.encodeTTF("قراءة"), StandardCharsets.UTF_16BE));
    }

    /** Cancel pressed while the print screen still connects: its connecting dialog goes with it. */
    @Test
    public void cancelWhileConnectingClosesTheConnectingDialog() {
        // Each of the six print confirmation screens is opened, cancelled at once, and taken
        // through pause, stop and destroy, as a closing screen would be.
        for (Class<? extends Activity> type : java.util.Arrays.asList(PrintConfirmReportReturn.class, PrintConfirmReportStockBalance.class,
                PrintConfirmCountStock.class, PrintConfirmReportCollection.class, PrintConfirmReportSalesByClass.class, PrintConfirmReportTransferByClass.class)) {
            org.robolectric.android.controller.ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
            TestApp.click(screen.get(), R.id.printcancel);
            screen.pause().stop().destroy();
        }
        // None of the ProgressDialogs shown by those screens may still be showing at the end.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof android.app.ProgressDialog && shown.isShowing());
        }
    }
}
