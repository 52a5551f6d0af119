/*
 * Drives the collection screens of a customer visit through Robolectric on a fresh database, and
 * checks both the screen texts and the rows left in PaymentHeader, PaymentDetail, Outstanding,
 * TransMoneyHeader and TransMoneyDetail. Each test starts from the main menu, or from a screen
 * built directly, and moves from screen to screen by clicking buttons and picking list rows. When
 * a screen is opened for a result, the test hands the result back itself through clickForResult
 * and answer. Static fields such as RBS.Printer, MainParameter.ParamSystemPaymentNo and
 * TransferMoney.Header carry state between screens, so tearDown puts the printer fields back.
 * PrintingTest also calls the static helpers here.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Collections on a customer visit: a payment on outstanding invoices, and viewing and cancelling one. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    /**
     * Every test starts with one customer who has a 1000 invoice and a 300 credit note, and with
     * one bank row at bank_id 1 for the cheque and transfer screens to pick.
     */
    @Before
    public void setUp() throws Exception {
        TestApp.registered(1);
        TestApp.newDatabase();
        TestApp.salesman();
        // Customer 101 buys on credit: its invoice INV-1 is open and credit note RT-1 is unused.
        creditCustomer();
        // The credit note is stored as a negative balance, so taking it off INV-1 leaves 1000 -
        // 300 = 700.
        TestApp.sql("INSERT INTO Outstanding (CustNo, InvNumber, InvDate, Balance, PayTotal, Completely, TransferAmt) VALUES"
                + " ('101', 'INV-1', ?, 1000, 0, 0, 0), ('101', 'RT-1', ?, -300, 0, 0, 0)", TestApp.today(), TestApp.today());
        TestApp.sql("INSERT INTO Bank (bank_id, BankCode, BankName, CR) VALUES (1, 'BBL', 'Bangkok Bank', '0')");
    }

    @After
    public void tearDown() {
        // newPayment sets these static printer fields, and static fields outlive a test, so they
        // go back to "None" before the next test runs.
        RBS.Printer = "None";
        RBS.PrinterModel = "None";
    }

    /**
     * Traces one payment through its steps: 1000 owed, the 300 credit note brings it to 700, and
     * 400 in cash leaves 300, which the cheque screen already shows when it opens.
     */
    @Test
    public void paymentWithCashChequeAndCreditNoteSettlesTheInvoice() {
        MainIssueCollectionInvoiceDetail payment = newPayment();
        // Read as soon as the payment screen opens; it is the number of the payment this test
        // builds, used by the header queries at the end.
        String paymentNo = MainParameter.ParamSystemPaymentNo;
        assertEquals("1,000.00", text(payment, R.id.txtViewCollectionTotalInvoice));

        // The credit note comes off the invoice.
        Intent request = clickForResult(payment, R.id.btnCollectionDeduction);
        MainIssueCollectionTotalinvoicededuct deduction = TestApp.next(payment);
        // Position 1 is the first row under the list header. Row 0 of these lists is the header,
        // as tappingTheListHeaderSelectsNoPayment shows.
        pick(deduction, R.id.lisMainCustomerCollectionList, 1);
        TestApp.click(deduction, R.id.btnMainCustomerCollectionListSelect);
        // The deduction screen has finished with its result. Until that result is passed to the
        // payment screen, the subtotal there still reads 1,000.00.
        answer(payment, request, deduction);
        assertEquals("Sub Total : 700.00", text(payment, R.id.txtViewCollectionSubTotal));

        // 400 in cash, the rest by cheque.
        request = clickForResult(payment, R.id.btnCollectionCash);
        MainIssueCollectionPaybyCash cash = TestApp.next(payment);
        cash.edttext.setText("400");
        TestApp.click(cash, R.id.buttonNext);
        answer(payment, request, cash);
        assertEquals("Balance : 300.00", text(payment, R.id.txtViewCollectionBalance));

        request = clickForResult(payment, R.id.btnCollectionCheq);
        MainIssueCollectionPaybyCheq cheque = TestApp.next(payment);
        // The cheque amount opens already filled with the balance left, written as a double, so it
        // reads "300.0" and not "300.00".
        assertEquals("300.0", ((EditText) cheque.findViewById(R.id.edtMainCustomerCollectionCheqAmount)).getText().toString());
        ((EditText) cheque.findViewById(R.id.edtMainCustomerCollectionCheqNo)).setText("CQ-77");
        ((Spinner) cheque.findViewById(R.id.spinMainCustomerCollectionCheqBankName)).setSelection(1);
        // A spinner's selection reaches its listener through the main looper, so the looper is
        // idled before Next reads the chosen bank.
        ShadowLooper.idleMainLooper();
        TestApp.click(cheque, R.id.buttonNext);
        answer(payment, request, cheque);
        assertEquals("Balance : 0.00", text(payment, R.id.txtViewCollectionBalance));

        TestApp.click(payment, R.id.buttonNext);
        // Next asks a question in an alert dialog, and its positive button goes on to the print
        // confirmation screen checked below.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(PrintConfirmPayment.class.getName(), Shadows.shadowOf(payment).getNextStartedActivity().getComponent().getClassName());

        // The credit note's 300 is counted in TotalDiscNote, apart from the 400 cash and the 300
        // cheque.
        assertEquals("P|400.0|300.0|300.0", TestApp.value("SELECT PaymentStatus || '|' || TotalCash || '|' || TotalCheq || '|' || TotalDiscNote FROM PaymentHeader WHERE PaymentNo = ?", paymentNo));
        // Both outstanding rows end up marked complete: INV-1 is paid in full at 1000, and RT-1 is
        // used up at its own -300.
        assertEquals("1000.0|1", TestApp.value("SELECT PayTotal || '|' || Completely FROM Outstanding WHERE InvNumber = 'INV-1'"));
        assertEquals("-300.0|1", TestApp.value("SELECT PayTotal || '|' || Completely FROM Outstanding WHERE InvNumber = 'RT-1'"));
    }

    /**
     * A card payment on bank 2, the row whose CR is '1'. No amount is typed, and the balance of
     * 0.00 afterwards shows that the card line took the whole 1000.
     */
    @Test
    public void cardPaymentKeepsItsTotalAfterTheDetailIsViewed() {
        TestApp.sql("INSERT INTO Bank (bank_id, BankCode, BankName, CR) VALUES (2, 'VISA', 'Visa', '1')");
        MainIssueCollectionInvoiceDetail payment = newPayment();
        Intent request = clickForResult(payment, R.id.btnCollectionCredit);
        MainIssueCollectionPaybyCredit card = TestApp.next(payment);
        ((EditText) card.findViewById(R.id.edtMainCustomerCollectioncreditNo)).setText("4111");
        ((Spinner) card.findViewById(R.id.spinMainCustomerCollectioncreditBankName)).setSelection(1);
        ShadowLooper.idleMainLooper();
        TestApp.click(card, R.id.btnMainCustomerCollectionCreditSave);
        answer(payment, request, card);

        // The detail screen recomputes the header totals of an open payment when it goes back.
        TestApp.click(payment, R.id.button3);
        MainIssueCollectionPaymentdetailView view = TestApp.next(payment);
        TestApp.click(view, R.id.buttonBack);
        // Back finishes the detail screen and starts a new payment screen, so the test carries on
        // with that new instance.
        payment = TestApp.next(view);
        assertEquals("Balance : 0.00", text(payment, R.id.txtViewCollectionBalance));
        // TotalDraff is the header column that holds the card amount.
        assertEquals(1000.0, Double.parseDouble(TestApp.value("SELECT TotalDraff FROM PaymentHeader")), 0.001);
        // The payment report reads the date as yyyy-MM-dd.
        assertEquals(TestApp.today(), TestApp.value("SELECT PaymentDate FROM PaymentHeader"));
    }

    /**
     * As with the card, no amount is typed, and the transfer takes the whole 1000 left. The header
     * total goes to TotalTransfer.
     */
    @Test
    public void transferPaysTheInvoice() {
        MainIssueCollectionInvoiceDetail payment = newPayment();
        Intent request = clickForResult(payment, R.id.btnCollectionTransfer);
        MainIssueCollectionPaybyTransfer transfer = TestApp.next(payment);
        ((EditText) transfer.findViewById(R.id.edtMainCustomerCollectionCheqNo)).setText("TR-5");
        ((Spinner) transfer.findViewById(R.id.spinMainCustomerCollectionCheqBankName)).setSelection(1);
        ShadowLooper.idleMainLooper();
        TestApp.click(transfer, R.id.btnMainCustomerCollectionTransferSave);
        answer(payment, request, transfer);
        assertEquals("Balance : 0.00", text(payment, R.id.txtViewCollectionBalance));
        assertEquals(1000.0, Double.parseDouble(TestApp.value("SELECT TotalTransfer FROM PaymentHeader")), 0.001);
        // The payment report reads the date as yyyy-MM-dd.
        assertEquals(TestApp.today(), TestApp.value("SELECT PaymentDate FROM PaymentHeader"));
    }

    /**
     * Seeds a finished cash payment PM-9 of 600 on INV-1, with the matching PayTotal. The test
     * views it, comes back to the report and cancels it there.
     */
    @Test
    public void viewedPaymentIsCancelledAndTheInvoiceReopened() {
        TestApp.sql("INSERT INTO PaymentHeader (PaymentNo, PaymentDate, SalesNo, CustNo, PaymentStatus, SyncStatus, TotalCash, TotalCheq, TotalDraff,"
                + " TotalTransfer, TotalCoupon, TotalDiscNote, TotalOther, TotalDisc) VALUES ('PM-9', ?, '7', '101', 'P', 0, 600, 0, 0, 0, 0, 0, 0, 0)", TestApp.today());
        TestApp.sql("INSERT INTO PaymentDetail (PaymentNo, InvNo, PaymentType, CheqNo, PaymentAmt) VALUES ('PM-9', 'INV-1', 'CA', '', 600)");
        TestApp.sql("UPDATE Outstanding SET PayTotal = 600 WHERE InvNumber = 'INV-1'");

        MainIssueCustomerMenu visit = visit("101");
        TestApp.click(visit, R.id.imbtnCustomerMenuCallection);
        MainIssueCollectionPaymentreport report = TestApp.next(visit);
        // Row 1 is PM-9, the only payment, under the header row.
        pick(report, R.id.lisMainCustomerCollectionList, 1);
        TestApp.click(report, R.id.buttonNext);
        MainIssueCollectionPaymentdetailView view = TestApp.next(report);
        // One detail line: the 600 in cash.
        assertEquals(1, ((ListView) view.findViewById(R.id.SCHEDULE2)).getAdapter().getCount());
        TestApp.click(view, R.id.buttonBack);
        // Back opens a new report screen, so the payment is picked again on that instance before
        // Cancel is pressed.
        report = TestApp.next(view);

        pick(report, R.id.lisMainCustomerCollectionList, 1);
        TestApp.click(report, R.id.buttonCancel);
        // Cancelling marks the header C instead of deleting it, and takes the 600 back off INV-1:
        // 600 - 600 = 0, so the invoice is open again.
        assertEquals("C", TestApp.value("SELECT PaymentStatus FROM PaymentHeader WHERE PaymentNo = 'PM-9'"));
        assertEquals("0.0|0", TestApp.value("SELECT PayTotal || '|' || Completely FROM Outstanding WHERE InvNumber = 'INV-1'"));
    }

    /**
     * Three cheques of 300, 300 and 400 add up to the 1000 owed. Each one must be saved as its own
     * PaymentDetail row, not merged into one line for the invoice.
     */
    @Test
    public void eachChequeOnOneInvoiceKeepsItsOwnRow() {
        MainIssueCollectionInvoiceDetail payment = newPayment();
        String paymentNo = MainParameter.ParamSystemPaymentNo;
        payByCheque(payment, "CQ-1", "300");
        payByCheque(payment, "CQ-2", "300");
        payByCheque(payment, "CQ-3", "400");
        assertEquals("Balance : 0.00", text(payment, R.id.txtViewCollectionBalance));
        // The subquery sorts the rows by CheqNo, so group_concat joins them in a fixed order for
        // the comparison.
        assertEquals("CQ-1|300.0,CQ-2|300.0,CQ-3|400.0", TestApp.value("SELECT group_concat(CheqNo || '|' || PaymentAmt) FROM (SELECT CheqNo, PaymentAmt"
                + " FROM PaymentDetail WHERE PaymentNo = ? AND InvNo = 'INV-1' AND PaymentType = 'CQ' ORDER BY CheqNo)", paymentNo));
        assertEquals(1000.0, Double.parseDouble(TestApp.value("SELECT TotalCheq FROM PaymentHeader WHERE PaymentNo = ?", paymentNo)), 0.001);
    }

    /**
     * Position 0 of the report list is its header row, not a payment. Both Next and Cancel must
     * refuse it with the same message and leave PM-9 as it was.
     */
    @Test
    public void tappingTheListHeaderSelectsNoPayment() {
        TestApp.sql("INSERT INTO PaymentHeader (PaymentNo, PaymentDate, SalesNo, CustNo, PaymentStatus, SyncStatus, TotalCash, TotalCheq, TotalDraff,"
                + " TotalTransfer, TotalCoupon, TotalDiscNote, TotalOther, TotalDisc) VALUES ('PM-9', ?, '7', '101', 'P', 0, 600, 0, 0, 0, 0, 0, 0, 0)", TestApp.today());
        TestApp.sql("INSERT INTO PaymentDetail (PaymentNo, InvNo, PaymentType, CheqNo, PaymentAmt) VALUES ('PM-9', 'INV-1', 'CA', '', 600)");

        MainIssueCustomerMenu visit = visit("101");
        TestApp.click(visit, R.id.imbtnCustomerMenuCallection);
        MainIssueCollectionPaymentreport report = TestApp.next(visit);
        pick(report, R.id.lisMainCustomerCollectionList, 0);
        TestApp.click(report, R.id.buttonNext);
        assertEquals(report.getString(R.string.InvalidPaymentData), TestApp.lastDialogMessage());
        TestApp.click(report, R.id.buttonCancel);
        assertEquals(report.getString(R.string.InvalidPaymentData), TestApp.lastDialogMessage());
        // After the refusal the report screen stays open.
        assertFalse(report.isFinishing());
        assertEquals("P", TestApp.value("SELECT PaymentStatus FROM PaymentHeader WHERE PaymentNo = 'PM-9'"));
    }

    /**
     * Checks that deleting a detail line takes its amount off the header total for its own payment
     * type, and off no other.
     */
    @Test
    public void deletingALineTakesItOffItsOwnHeaderTotal() {
        MainIssueCollectionInvoiceDetail payment = newPayment();
        String paymentNo = MainParameter.ParamSystemPaymentNo;
        // 999.50 in cash writes the 0.50 left off as a discount line.
        Intent request = clickForResult(payment, R.id.btnCollectionCash);
        MainIssueCollectionPaybyCash cash = TestApp.next(payment);
        cash.edttext.setText("999.5");
        TestApp.click(cash, R.id.buttonNext);
        answer(payment, request, cash);
        // Paying 999.5 on 1000 leaves 0.5. The cash total holds only the 999.5 typed, and the 0.5
        // is held separately in TotalDisc.
        assertEquals("999.5|0.5", TestApp.value("SELECT TotalCash || '|' || TotalDisc FROM PaymentHeader WHERE PaymentNo = ?", paymentNo));

        // A 200 cheque on the same payment.
        TestApp.sql("INSERT INTO PaymentDetail (PaymentNo, InvNo, PaymentType, CheqNo, PaymentAmt) VALUES (?, 'INV-1', 'CQ', 'Q1', 200)", paymentNo);
        // The line and the header total are written together, so the header agrees with its lines
        // before any line is deleted.
        TestApp.sql("UPDATE PaymentHeader SET TotalCheq = 200 WHERE PaymentNo = ?", paymentNo);

        TestApp.click(payment, R.id.button3);
        MainIssueCollectionPaymentdetailView view = TestApp.next(payment);
        // Rows are deleted from the bottom up, so removing the discount at position 2 does not
        // move the cheque away from position 1.
        for (int row : new int[] {2, 1}) { // CA, CQ, DC: the discount, then the cheque
            pick(view, R.id.SCHEDULE2, row);
            TestApp.click(view, R.id.button2);
            // Each delete asks for confirmation, and the positive button carries it out.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        // Cash stays at 999.5 while the discount and the cheque both drop to 0: each deletion came
        // off its own column.
        assertEquals("999.5|0.0|0.0", TestApp.value("SELECT TotalCash || '|' || TotalDisc || '|' || TotalCheq FROM PaymentHeader WHERE PaymentNo = ?", paymentNo));
    }

    /**
     * INV-1, paid in full, is the one row the transfer screen lists. TM-1 is a new transfer
     * document with no lines.
     */
    @Test
    public void transferDetailCanComeBackAfterTheScreenWasLeft() {
        TestApp.sql("UPDATE Outstanding SET PayTotal = 1000 WHERE InvNumber = 'INV-1'");
        TestApp.sql("INSERT INTO TransMoneyHeader (DocNo, DocDate, DocStatus, SyncStatus, NetTotal, TransferTotal) VALUES ('TM-1', ?, 'N', 0, 0, 0)", TestApp.today());
        TestApp.mainMenu();
        // The main menu's transfer button is off, so the screen opens as the transfer list's Edit
        // button opens it: with the chosen document in TransferMoney.Header.
        TransferMoney.Header.DocNo = "TM-1";
        // setup() takes the screen through create, start and resume before the list is read.
        ActivityTransferMoneyDetail detail = Robolectric.buildActivity(ActivityTransferMoneyDetail.class).setup().get();
        assertEquals(1, ((ListView) detail.findViewById(R.id.listviewDetail)).getAdapter().getCount());
        // Checked once here for a document with no lines, and again below for one with a saved
        // line.
        requeryOnRestart(detail);

        // A document with saved lines shows them read-only.
        TestApp.sql("INSERT INTO TransMoneyDetail (DocNo, Seq, InvNo, InvDate, NetAmt, TransferAmt) VALUES ('TM-1', 1, 'INV-1', ?, 1000, 1000)", TestApp.today());
        detail = Robolectric.buildActivity(ActivityTransferMoneyDetail.class).setup().get();
        assertEquals(1, ((ListView) detail.findViewById(R.id.listviewDetail)).getAdapter().getCount());
        requeryOnRestart(detail);
    }

    /** From the start, a new collection on customer 101's invoice INV-1 (a new collection asks for a printer). */
    static MainIssueCollectionInvoiceDetail newPayment() {
        MainIssueCustomerMenu visit = visit("101");
        RBS.Printer = "Printer";
        RBS.PrinterModel = "Zenrato";
        TestApp.click(visit, R.id.imbtnCustomerMenuCallection);
        MainIssueCollectionPaymentreport report = TestApp.next(visit);
        TestApp.click(report, R.id.buttonNew);
        MainIssueCollectionInvoiceList invoices = TestApp.next(report);
        pick(invoices, R.id.lisMainCustomerCollectionList, 1);
        TestApp.click(invoices, R.id.buttonNext);
        // This is the invoice detail screen where the payment is built. By now
        // MainParameter.ParamSystemPaymentNo holds its number, which callers read straight away.
        return TestApp.next(invoices);
    }

    /** Pays part of what is left on the payment by a cheque on Bangkok Bank. */
    static void payByCheque(MainIssueCollectionInvoiceDetail payment, String chequeNo, String amount) {
        // The amount is typed over the filled-in balance, so several cheques can split one
        // invoice.
        Intent request = clickForResult(payment, R.id.btnCollectionCheq);
        MainIssueCollectionPaybyCheq cheque = TestApp.next(payment);
        ((EditText) cheque.findViewById(R.id.edtMainCustomerCollectionCheqNo)).setText(chequeNo);
        ((EditText) cheque.findViewById(R.id.edtMainCustomerCollectionCheqAmount)).setText(amount);
        ((Spinner) cheque.findViewById(R.id.spinMainCustomerCollectionCheqBankName)).setSelection(1);
        ShadowLooper.idleMainLooper();
        TestApp.click(cheque, R.id.buttonNext);
        answer(payment, request, cheque);
    }

    /** From the main menu's visit button to the visit menu of the customer. */
    static MainIssueCustomerMenu visit(String custNo) {
        ActivityMainMenu menu = TestApp.mainMenu();
        TestApp.click(menu, R.id.buttonAudit);
        MainIssueCustomer customers = TestApp.next(menu);
        chooseCustomer(customers, custNo);
        TestApp.click(customers, R.id.buttonNext);
        // Next on the customer list opens a screen that then opens the visit menu, so the test
        // passes through two started screens.
        return TestApp.next(TestApp.next(customers));
    }

    /** Shows all provinces in a customer list screen and taps the customer's row. */
    static void chooseCustomer(Activity customers, String custNo) {
        ((Spinner) customers.findViewById(R.id.spinner2)).setSelection(1); // -All Province-
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) customers.findViewById(R.id.SCHEDULE);
        // Each row is built from the adapter and its Code text is compared after trimming. Every
        // matching row is clicked; if no row matches, nothing is chosen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            if (custNo.equals(((TextView) row.findViewById(R.id.Code)).getText().toString().trim())) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
            }
        }
    }

    /** Customer 101, who buys on credit from the van. */
    static void creditCustomer() {
        // The pay type and business type are held twice: as Customer columns, and as tags.
        // customer_tag links 101 to the CR category under PayType and to the VS category under
        // BusinessType.
        TestApp.sql("INSERT INTO Customer (CustNo, CustName, PayType, BusinessType, Status, OneTime) VALUES ('101', 'Corner Shop', 'CR', 'VS', '1', 0)");
        TestApp.sql("INSERT INTO customer_category (id, name, parent_id) VALUES ('1', 'PayType', NULL), ('2', 'CR', '1'), ('3', 'BusinessType', NULL), ('4', 'VS', '3')");
        TestApp.sql("INSERT INTO customer_tag (category_id, partner_id) VALUES ('2', '101'), ('4', '101')");
    }

    /**
     * What Android does to a stopped screen's managed cursors when it comes back (Robolectric keeps
     * them in its own list and skips this): a cursor it cannot requery throws IllegalStateException.
     */
    static void requeryOnRestart(Activity screen) {
        // getManagedCursors lists the cursors the screen put under its own management.
        for (Cursor c : Shadows.shadowOf(screen).getManagedCursors()) {
            assertTrue("trying to requery an already closed cursor", c.requery());
        }
    }

    static void pick(Activity screen, int listId, int position) {
        // The row view is built from the adapter and clicked with its position and id, as a tap
        // would do. The looper is then idled so that any work the click posts has run before the
        // caller goes on.
        ListView list = (ListView) screen.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks a button that opens a screen for a result; returns the request to answer. */
    static Intent clickForResult(Activity screen, int id) {
        TestApp.click(screen, id);
        // Peeking leaves the started screen in the queue, so the TestApp.next call that follows
        // still finds it.
        return Shadows.shadowOf(screen).peekNextStartedActivityForResult().intent;
    }

    /** Hands the result of a finished screen back to the screen that asked for it, as Android does. */
    static void answer(Activity caller, Intent request, Activity finished) {
        // The finished screen must already be closing. Its result code and data are then delivered
        // to the caller's onActivityResult.
        assertTrue(finished.isFinishing());
        Shadows.shadowOf(caller).receiveResult(request, Shadows.shadowOf(finished).getResultCode(), Shadows.shadowOf(finished).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /**
     * A new payment header with status N and no lines, whose number matches Sales.PaymentNo.
     * DeletePayment must report success and remove the header.
     */
    @Test
    public void deletingTheNewPaymentWithoutLinesReportsItDeleted() {
        TestApp.mainMenu();
        TestApp.sql("UPDATE Sales SET PaymentNo = 'PM-9'");
        TestApp.sql("INSERT INTO PaymentHeader (PaymentNo, PaymentDate, SalesNo, CustNo, PaymentStatus, SyncStatus) VALUES ('PM-9', ?, '7', '101', 'N', 0)", TestApp.today());
        assertTrue(PaymentLogic.DeletePayment(RuntimeEnvironment.getApplication(), "PM-9", "N"));
        assertEquals("0", TestApp.value("SELECT COUNT(*) FROM PaymentHeader"));
    }

    @Test
    public void leavingTheEmptyCurrentTransferGivesItsNumberBack() {
        // The current transfer number is made of a fixed prefix, the current month as yyMM, and a
        // running number, here 00001. Leaving the empty document must delete it and set
        // Sales.TransferNo back to 00000.
        String docNo = "MT-S01-" + new java.text.SimpleDateFormat("yyMM").format(new java.util.Date()) + "-0000";
        TestApp.sql("UPDATE Sales SET TransferNo = ?", docNo + "1");
        TestApp.sql("INSERT INTO TransMoneyHeader (DocNo, DocDate, DocStatus, SyncStatus, NetTotal, TransferTotal) VALUES (?, ?, 'N', 0, 0, 0)", docNo + "1", TestApp.today());
        TestApp.mainMenu();
        TransferMoney.Header.DocNo = docNo + "1";
        TestApp.click(Robolectric.buildActivity(ActivityTransferMoneyDetail.class).setup().get(), R.id.buttonBack);
        assertEquals("0", TestApp.value("SELECT COUNT(*) FROM TransMoneyHeader"));
        assertEquals(docNo + "0", TestApp.value("SELECT TransferNo FROM Sales"));
    }

    @Test
    public void transferWhoseSaveFailsStaysAndKeepsNothing() {
        // Two invoices paid in full, so Select All gives two rows to transfer.
        TestApp.sql("UPDATE Outstanding SET PayTotal = 1000 WHERE InvNumber = 'INV-1'");
        TestApp.sql("INSERT INTO Outstanding (CustNo, InvNumber, InvDate, Balance, PayTotal, Completely, TransferAmt) VALUES ('101', 'INV-2', ?, 500, 500, 0, 0)", TestApp.today());
        TestApp.sql("INSERT INTO TransMoneyHeader (DocNo, DocDate, DocStatus, SyncStatus, NetTotal, TransferTotal) VALUES ('TM-1', ?, 'N', 0, 0, 0)", TestApp.today());
        // The write of INV-2's transferred amount fails, as on a full disk.
        TestApp.sql("CREATE TRIGGER diskfull BEFORE UPDATE ON Outstanding WHEN NEW.InvNumber = 'INV-2' BEGIN SELECT RAISE(ABORT, 'disk full'); END");
        TestApp.mainMenu();
        TransferMoney.Header.DocNo = "TM-1";
        ActivityTransferMoneyDetail detail = Robolectric.buildActivity(ActivityTransferMoneyDetail.class).setup().get();
        // Select All followed by Next saves both invoices, and the write for INV-2 is aborted by
        // the trigger.
        TestApp.click(detail, R.id.checkboxSelectAll);
        TestApp.click(detail, R.id.buttonNext);
        assertEquals(detail.getString(R.string.Thedataarenotsaved), TestApp.lastDialogMessage());
        assertFalse(detail.isFinishing());
        // Nothing from the save is kept: there is no detail line, and INV-1, whose own update was
        // not blocked, still has a TransferAmt of 0.
        assertEquals("0|0.0", TestApp.value("SELECT (SELECT COUNT(*) FROM TransMoneyDetail) || '|' || TransferAmt FROM Outstanding WHERE InvNumber = 'INV-1'"));
    }
}
