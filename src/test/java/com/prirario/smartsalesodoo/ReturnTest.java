/*
 * Robolectric tests that drive the goods-return screens by clicking through them, then check the
 * result straight in the database: refund header and detail rows, van stock and the customer's
 * outstanding balance. setUp builds a new database for each test with one item sold by the piece
 * or by the box, 50 pieces on van V01, customer 101 and the setting that has return lines entered
 * by item. Navigation chains TestApp.click with TestApp.next, which returns the activity just
 * started. select and yes drain the main looper, so listeners and dialog actions have finished
 * before the next step or assertion.
 */
package com.prirario.smartsalesodoo;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Goods returned: by item from the main menu or a visit, and a whole invoice at once. */
@RunWith(RobolectricTestRunner.class)
public class ReturnTest {

    @Before
    public void setUp() throws Exception {
        TestApp.registered(1);
        // The inserts below need the database created here, so this must run before any
        // TestApp.sql call.
        TestApp.newDatabase();
        TestApp.salesman();
        CollectionTest.creditCustomer();
        // Item I-1 sold by the piece (10.00) or the box of 12 (120.00), 50 pieces on van V01.
        TestApp.sql("INSERT INTO Item (ItemCode, default_code, ItemDesc, Approved, template_id, PackSize, Price, IsCancel, tax_id, tax_amount, tax_price_include)"
                + " VALUES ('I-1', 'D-1', 'Drink', 1, 'I-1', 12, 10, 0, 0, 0, '0')");
        TestApp.sql("INSERT INTO Unit (UnitCode, UnitName) VALUES ('PC', 'Piece'), ('BOX', 'Box')");
        // The box factor is bound as 1/12 rather than 12; the first test expects 2 boxes to be
        // stored as RefundQty 24, that is 2 ÷ (1/12).
        TestApp.sql("INSERT INTO UnitOfItem (ItemCode, UnitCode, UnitFactor, UnitPrice) VALUES ('I-1', 'PC', 1, 10), ('I-1', 'BOX', ?, 120)", 1 / 12.0);
        // Stock starts at 50 on hand and 0 damaged; the tests check against it: 74 = 50 + 24, 60 =
        // 50 + 10, 65 = 50 + 12 + 3.
        TestApp.sql("INSERT INTO StockOnVan (VanNo, ItemCode, OnhandQty, DamageQty, PackSize) VALUES ('V01', 'I-1', 50, 0, 1)");
        // Lines are entered by item, not only taken from an invoice.
        TestApp.sql("INSERT INTO SystemConf (PropertyName, Value1) VALUES ('Use_Return_DetailByInvoice', '0')");
    }

    @After
    public void tearDown() {
        // A static field outlives the test, so it is set back to "2" and a later test does not
        // start with whatever value this test left there.
        RBS.Use_Return_DetailByInvoice = "2";
    }

    @Test
    public void returnByItemPutsTheGoodsOnTheVanAndGivesACreditNote() {
        ActivityReturnAdd add = newReturn();

        CollectionTest.pick(add, R.id.SCHEDULE, 0);
        select(add, R.id.spinnerUnit, 1);       // Box of 12
        select(add, R.id.spinnerReturnType, 1); // 01 Normal: back on hand
        ((EditText) add.findViewById(R.id.editTextQty)).setText("2");
        // Save adds the line to the return; Next then moves on to the screen that lists the lines.
        TestApp.click(add, R.id.buttonsave);
        TestApp.click(add, R.id.buttonNext);
        ActivityReturnDetail detail = TestApp.next(add);
        TestApp.click(detail, R.id.buttonNext);
        ActivityReturnView view = TestApp.next(detail);
        // 2 boxes × 120.00 = 240.00, and the item is seeded with tax_id 0, so the net total is the
        // plain amount.
        assertEquals("240.00", CollectionTest.text(view, R.id.textViewNetTotal));
        TestApp.click(view, R.id.buttonNext);
        assertTrue(TestApp.next(view) instanceof ActivityReturnList);

        String returnNo = TestApp.value("SELECT RefundNo FROM RefundHeader WHERE CustNo = '101'");
        // The || concatenation lets one query check several columns; SQLite prints the stored real
        // as "240.0".
        assertEquals("P|240.0", TestApp.value("SELECT RefundStatus || '|' || NetTotal FROM RefundHeader WHERE RefundNo = ?", returnNo));
        // The quantity is held in pieces (2 × 12 = 24) while the unit code stays BOX and the type
        // is 01.
        assertEquals("24|BOX|01", TestApp.value("SELECT RefundQty || '|' || UnitCode || '|' || RTypeCode FROM RefundDetail WHERE RefundNo = ?", returnNo));
        assertEquals("74", TestApp.value("SELECT OnhandQty FROM StockOnVan WHERE ItemCode = 'I-1'"));
        // The refund number is entered in Outstanding as a negative balance with Completely 0, a
        // credit the customer can still use.
        assertEquals("-240.0|0", TestApp.value("SELECT Balance || '|' || Completely FROM Outstanding WHERE InvNumber = ?", returnNo));
    }

    @Test
    public void returnOfAWholeInvoiceTakesAllItsLines() {
        // Invoice IV-9: 100.00 plus 7.00 VAT makes 107.00, dated TestApp.today().
        TestApp.sql("INSERT INTO OrderHeader (OrderNo, OrderDate, SalesNo, CustNo, OrderStatus, OrderType, SyncStatus, TotalBeforeDisc, CustDisc, ShopTypeDisc,"
                + " DiscPer, DiscPerAmt, DiscBaht, TotalAfterDisc, VatTotal, NetTotal) VALUES ('IV-9', ?, '7', '101', 'R', 'VS', 1, 100, 0, 0, 0, 0, 0, 100, 7, 107)", TestApp.today());
        TestApp.sql("INSERT INTO OrderDetail (OrderNo, Seq, ItemCode, IsFree, PackSize, OrderQty, UnitCode, UnitFactor, Price, Amount, VatAmount, NetAmount,"
                + " ItemDisc, AvgGroupDisc, AvgCustDisc, AvgShopTypeDisc, AvgDiscPer, AvgDiscBaht, tax_id, tax_price_include, tax_amount_type, tax_amount)"
                + " VALUES ('IV-9', 1, 'I-1', 0, 1, 10, 'PC', 1, 10, 100, 7, 100, 0, 0, 0, 0, 0, 0, 1, '0', 'percent', 7)");

        ActivityMainMenu menu = TestApp.mainMenu();
        TestApp.click(menu, R.id.buttonReturnInv);
        ActivityCustomer customers = TestApp.next(menu);
        CollectionTest.chooseCustomer(customers, "101");
        TestApp.click(customers, R.id.buttonNext);
        ActivityReturnAllSelectInvoice invoices = TestApp.next(customers);
        // Row 0 is IV-9, the only invoice seeded for customer 101.
        CollectionTest.pick(invoices, R.id.listviewDetail, 0);
        TestApp.click(invoices, R.id.buttonNext);
        ActivityReturnAllView view = TestApp.next(invoices);
        TestApp.click(view, R.id.buttonNext);
        assertTrue(TestApp.next(view) instanceof ActivityReturnList);

        String returnNo = TestApp.value("SELECT RefundNo FROM RefundHeader WHERE InvNumber = 'IV-9'");
        assertEquals("P|107.0", TestApp.value("SELECT RefundStatus || '|' || NetTotal FROM RefundHeader WHERE RefundNo = ?", returnNo));
        assertEquals("10", TestApp.value("SELECT RefundQty FROM RefundDetail WHERE RefundNo = ?", returnNo));
        // All 10 invoiced pieces come back onto the van: 50 + 10 = 60.
        assertEquals("60", TestApp.value("SELECT OnhandQty FROM StockOnVan WHERE ItemCode = 'I-1'"));
        // The whole 107.00, VAT included, is credited; it is compared as a number within 0.001.
        assertEquals(-107.0, Double.parseDouble(TestApp.value("SELECT Balance FROM Outstanding WHERE InvNumber = ?", returnNo)), 0.001);
    }

    @Test
    public void zeroQuantityIsRefusedOnAVisitReturn() {
        // Same add screen, reached from a customer visit instead of the main menu.
        MainIssueCustomerMenu visit = CollectionTest.visit("101");
        TestApp.click(visit, R.id.imbtnCustomerMenuGoodsReturn);
        ActivityReturnCustomerList returns = TestApp.next(visit);
        TestApp.click(returns, R.id.buttonNew);
        ActivityReturnAdd add = TestApp.next(returns);

        CollectionTest.pick(add, R.id.SCHEDULE, 0);
        select(add, R.id.spinnerReturnType, 1);
        ((EditText) add.findViewById(R.id.editTextQty)).setText("0");
        TestApp.click(add, R.id.buttonsave);
        assertEquals(add.getString(R.string.InvalidQtyData), TestApp.lastDialogMessage());
        // The refusal happens before anything is saved, so no detail row exists.
        assertEquals("0", TestApp.value("SELECT COUNT(*) FROM RefundDetail"));
    }

    @Test
    public void returnOfAnInvoiceWithABahtDiscountTakesVatOnTheDiscountedAmount() {
        // The mode changes before newReturn runs, so newReturn lands on ActivityReturnView rather
        // than ActivityReturnAdd.
        TestApp.sql("UPDATE SystemConf SET Value1 = '2' WHERE PropertyName = 'Use_Return_DetailByInvoice'");
        TestApp.sql("UPDATE Item SET tax_id = 1, tax_amount_type = 'percent', tax_amount = 7 WHERE ItemCode = 'I-1'");
        // Invoice IV-9: 10 pieces for 100.00 with 10.00 baht off the bill, VAT 7% on 90.00.
        TestApp.sql("INSERT INTO OrderHeader (OrderNo, OrderDate, SalesNo, CustNo, OrderStatus, OrderType, SyncStatus, TotalBeforeDisc, CustDisc, ShopTypeDisc,"
                + " DiscPer, DiscPerAmt, DiscBaht, TotalAfterDisc, VatTotal, NetTotal) VALUES ('IV-9', ?, '7', '101', 'R', 'VS', 1, 100, 0, 0, 0, 0, 10, 90, 6.3, 96.3)", TestApp.today());
        TestApp.sql("INSERT INTO OrderDetail (OrderNo, Seq, ItemCode, IsFree, PackSize, OrderQty, UnitCode, UnitFactor, Price, Amount, VatAmount, NetAmount,"
                + " ItemDisc, AvgGroupDisc, AvgCustDisc, AvgShopTypeDisc, AvgDiscPer, AvgDiscBaht, tax_id, tax_price_include, tax_amount_type, tax_amount)"
                + " VALUES ('IV-9', 1, 'I-1', 0, 1, 10, 'PC', 1, 10, 100, 6.3, 90, 0, 0, 0, 0, 0, 10, 1, '0', 'percent', 7)");

        ActivityReturnView view = newReturn();
        // The request intent is kept so that answer can return the invoice screen's result to the
        // view, as startActivityForResult would.
        Intent request = CollectionTest.clickForResult(view, R.id.buttonInvNo);
        ActivityReturnSelectInvoice invoices = TestApp.next(view);
        CollectionTest.pick(invoices, R.id.listviewDetail, 0);
        TestApp.click(invoices, R.id.buttonNext);
        CollectionTest.answer(view, request, invoices);
        TestApp.click(view, R.id.buttonNext);
        ActivityReturnDetail detail = TestApp.next(view);
        CollectionTest.pick(detail, R.id.listviewDetail, 0);
        TestApp.click(detail, R.id.buttonEditSKU);
        ActivityReturnEdit edit = TestApp.next(detail);
        // Next on the edit screen saves the line with its quantity unchanged.
        TestApp.click(edit, R.id.buttonNext);

        String returnNo = TestApp.value("SELECT RefundNo FROM RefundHeader WHERE InvNumber = 'IV-9'");
        // The 10.00 bill discount is carried over, and VAT is 7% of 100 − 10 = 90, giving 6.3
        // rather than 7.0.
        assertEquals("10.0|6.3", TestApp.value("SELECT AvgDiscBaht || '|' || VatAmount FROM RefundDetail WHERE RefundNo = ?", returnNo));
        assertEquals("6.3", TestApp.value("SELECT VatTotal FROM RefundHeader WHERE RefundNo = ?", returnNo));
    }

    @Test
    public void deletingALineTakesItsGoodsOffTheVanOnlyOnce() {
        ActivityReturnAdd add = newReturn();
        addLine(add, 1, 1, "1"); // a box, back on hand
        addLine(add, 1, 2, "1"); // a box, damaged
        addLine(add, 0, 1, "3"); // 3 pieces, back on hand
        // Both boxes count 12 pieces: the normal box and the 3 pieces go on hand (50 + 12 + 3 =
        // 65), the damaged box goes to DamageQty.
        assertEquals("65|12", TestApp.value("SELECT OnhandQty || '|' || DamageQty FROM StockOnVan WHERE ItemCode = 'I-1'"));
        TestApp.click(add, R.id.buttonNext);
        ActivityReturnDetail detail = TestApp.next(add);

        // Index 2 is the third line added, the 3 pieces on hand.
        CollectionTest.pick(detail, R.id.listviewDetail, 2);
        TestApp.click(detail, R.id.buttonDeleteSKU);
        yes();
        // A second delete after the first is confirmed; the checks below show its goods came off
        // the van only once.
        TestApp.click(detail, R.id.buttonDeleteSKU);
        yes();

        // 65 − 3 = 62 on hand; the damaged box is untouched and the two box lines remain.
        assertEquals("62|12", TestApp.value("SELECT OnhandQty || '|' || DamageQty FROM StockOnVan WHERE ItemCode = 'I-1'"));
        assertEquals("2", TestApp.value("SELECT COUNT(*) FROM RefundDetail"));
    }

    @Test
    public void copyFromForgetsTheOrderPickedBeforeTheDateWasChanged() {
        // Two orders for 101: IV-9 dated today with status P, and IV-8 from an old date with
        // status C.
        TestApp.sql("INSERT INTO OrderHeader (OrderNo, OrderDate, SalesNo, CustNo, OrderStatus, OrderType, SyncStatus, NetTotal)"
                + " VALUES ('IV-9', ?, '7', '101', 'P', 'VS', 1, 107), ('IV-8', '2000-01-01', '7', '101', 'C', 'VS', 1, 50)", TestApp.today());
        // IV-9 is marked Completely '1' in Outstanding.
        TestApp.sql("INSERT INTO Outstanding (CustNo, InvNumber, Completely) VALUES ('101', 'IV-9', '1')");
        ActivityReturnAdd add = newReturn();
        TestApp.click(add, R.id.buttonCopyFrom);
        ActivityReturnCopyFrom copy = TestApp.next(add);
        CollectionTest.pick(copy, R.id.SCHEDULE, 0);
        // spinner1 moves after a row has already been picked.
        select(copy, R.id.spinner1, 1);
        TestApp.click(copy, R.id.buttonNext);

        // Next must refuse with InvalidOrderData instead of copying the row picked before the
        // spinner moved.
        assertEquals(copy.getString(R.string.InvalidOrderData), TestApp.lastDialogMessage());
    }

    /** Main menu, Return, New, customer 101, Next: the screen the return mode opens. */
    private static <T extends android.app.Activity> T newReturn() {
        ActivityMainMenu menu = TestApp.mainMenu();
        TestApp.click(menu, R.id.buttonReturn);
        ActivityReturnList returns = TestApp.next(menu);
        TestApp.click(returns, R.id.buttonNew);
        ActivityCustomer customers = TestApp.next(returns);
        CollectionTest.chooseCustomer(customers, "101");
        TestApp.click(customers, R.id.buttonNext);
        // The unchecked generic return lets each caller take the screen type that the current
        // return mode opens.
        return TestApp.next(customers);
    }

    /**
     * Sets a spinner by position, as a user choosing an entry would.
     */
    private static void select(android.app.Activity screen, int spinnerId, int position) {
        ((Spinner) screen.findViewById(spinnerId)).setSelection(position);
        // The selection listener runs from the main looper, so it is drained here before the code
        // reads what the listener sets.
        ShadowLooper.idleMainLooper();
    }

    /**
     * unit 0 is the piece and 1 the box; type 1 puts goods back on hand and 2 marks them damaged,
     * following the setUp rows and the tests' comments.
     */
    private static void addLine(ActivityReturnAdd add, int unit, int type, String qty) {
        CollectionTest.pick(add, R.id.SCHEDULE, 0);
        select(add, R.id.spinnerUnit, unit);
        select(add, R.id.spinnerReturnType, type);
        ((EditText) add.findViewById(R.id.editTextQty)).setText(qty);
        TestApp.click(add, R.id.buttonsave);
    }

    private static void yes() {
        // Confirms the latest dialog by pressing its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the confirmation posted to the main looper before the test goes on.
        ShadowLooper.idleMainLooper();
    }
}
