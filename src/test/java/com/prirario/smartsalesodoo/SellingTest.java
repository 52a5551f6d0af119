/*
 * Robolectric tests that drive the app's selling screens the way a salesman would: from the main
 * menu through customer choice, order lines, promotions, summary and payment. After each run they
 * read the database back with TestApp.value. setUp seeds a fresh database with four customers, two
 * items priced 10.00 and 20.00 with 7 % VAT, van stock and one bank. goldPromotions,
 * waterPairComboSet and setting add scenario data before a test opens its first screen. The
 * helpers at the bottom chain the screens: click returns the same screen, TestApp.next returns the
 * activity that screen led to, and pick, select and ok idle the main looper so posted UI work
 * finishes before the next step.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Selling (issue 4): orders, promotions and order-time payment, each job from the app's start,
 * with no printer set.
 */
@RunWith(RobolectricTestRunner.class)
public class SellingTest {

    /**
     * Runs before every test. The inserts below come after TestApp.newDatabase and the salesman
     * setup, so each test starts from the same seeded rows and does not see rows left by another
     * test.
     */
    @Before
    public void setUp() throws Exception {
        TestApp.registered(1);
        TestApp.newDatabase();
        TestApp.salesman();
        // Customers (Odoo partner ids): 101 pays cash, 102 buys on credit, 103 pays by cheque, 104 is
        // a casual (one-time) customer; the pay type comes from the PayType tag, cash without one.
        TestApp.sql("INSERT INTO Customer (CustNo, CustName, Addr1, Addr2, PayType, BusinessType, Status, OneTime, ShopTypeCode,"
                + " Phone, TaxID, TaxBranchID, CLimit, Balance, Contact1, Contact2, Tumbol, AmphurCode, ProvCode, Postcode, Value1)"
                + " VALUES ('101', 'Corner Shop', '2 Lane', '', '', '', '1', 0, '', '021', '', '', 0, 0, '', '', '', '', '', '', ''),"
                + " ('102', 'Credit Mart', '3 Lane', '', '', '', '1', 0, '', '022', '', '', 10000, 10000, '', '', '', '', '', '', ''),"
                + " ('103', 'Cheque Store', '4 Lane', '', '', '', '1', 0, '', '023', '', '', 0, 0, '', '', '', '', '', '', ''),"
                + " ('104', 'Walk-in', '', '', '', '', '1', 0, '', '', '', '', 0, 0, '', '', '', '', '', '', '')");
        // PayType (1) is the parent of Credit (2) and Cheque (3). Casual Customer (4) and Gold (9)
        // stand alone, and nothing is tagged Gold here; the scenario helpers add that tag to
        // customer 101.
        TestApp.sql("INSERT INTO customer_category (id, name, parent_id) VALUES ('1', 'PayType', NULL), ('2', 'Credit', '1'),"
                + " ('3', 'Cheque', '1'), ('4', 'Casual Customer', NULL), ('9', 'Gold', NULL)");
        // Customer 101 gets no pay-type tag, so it is the cash customer that newOrder row 0
        // selects in most tests.
        TestApp.sql("INSERT INTO customer_tag (category_id, partner_id) VALUES ('2', '102'), ('3', '103'), ('4', '104')");
        // Water (I001) and snacks (I002) on the van, 10.00 and 20.00 a piece, 7 % VAT on top.
        TestApp.sql("INSERT INTO Item (ItemCode, template_id, default_code, ItemDesc, Approved, IsCancel, Cost, Price, PackSize, VatStatus,"
                + " tax_id, tax_price_include, tax_amount_type, tax_amount, Factor6, Factor7, Factor10, NoDisc, ClassCode, CategoryCode, SuperSKU)"
                + " VALUES ('I001', 'I001', 'W600', 'Water 600ml', 1, '0', 5, 10, 1, '1', 1, '0', 'percent', 7, 0, 0, 0, 0, 'C1', 'K1', ''),"
                + " ('I002', 'I002', 'SN01', 'Snack', 1, '0', 12, 20, 1, '1', 1, '0', 'percent', 7, 0, 0, 1, 0, 'C1', 'K1', '')");
        // PC is the only unit and each item's factor is 1, so a quantity typed on the add-item
        // screen counts pieces. The unit prices repeat the Item prices.
        TestApp.sql("INSERT INTO Unit (UnitCode, UnitName) VALUES ('PC', 'Piece')");
        TestApp.sql("INSERT INTO UnitOfItem (ItemCode, UnitCode, UnitFactor, UnitPrice, UnitCost, UnitStatus)"
                + " VALUES ('I001', 'PC', 1, 10, 5, 2), ('I002', 'PC', 1, 20, 12, 2)");
        // These on-hand figures, 100 water and 50 snacks, are the baselines that every stock
        // assertion below subtracts from.
        TestApp.sql("INSERT INTO StockOnVan (VanNo, ItemCode, OnhandQty, BFQty, PackSize, DamageQty)"
                + " VALUES ('V01', 'I001', 100, 100, 1, 0), ('V01', 'I002', 50, 50, 1, 0)");
        // bank_id 7 is the value the cheque test later expects in PaymentDetail.BankCode, not the
        // text code 'BK'.
        TestApp.sql("INSERT INTO Bank (bank_id, BankCode, BankName, CR) VALUES (7, 'BK', 'Big Bank', '0')");
    }

    /** Customers tagged Gold get 10 % off water (DCI P1) and a free snack for every 3 snacks (FRI P2). */
    private static void goldPromotions() {
        // The Gold tag and the matching CustomerAttribute row (TableCode 'T', DataCode '9') are
        // both inserted, because the PromProperty rows below tie each promotion to that same table
        // and data code pair.
        TestApp.sql("INSERT INTO customer_tag (category_id, partner_id) VALUES ('9', '101')");
        TestApp.sql("INSERT INTO CustomerAttribute (CustNo, TableCode, DataCode) VALUES ('101', 'T', '9')");
        // Both promotions are always on (Alway 1) with empty start and end dates. P1 has priority
        // 1 and P2 has priority 2.
        TestApp.sql("INSERT INTO PromHeader (PromType, PromNo, PromDesc, Approved, Alway, Ordering, Priority, StartDate, EndDate,"
                + " BudgetCode, AccountCode, SubAccountCode, CostCenterCode)"
                + " VALUES ('DCI', 'P1', 'Water 10%', '1', 1, '1', 1, '', '', '', '', '', ''),"
                + " ('FRI', 'P2', 'Snack 3+1', '1', 1, '1', 2, '', '', '', '', '', '')");
        TestApp.sql("INSERT INTO PromProperty (PromType, PromNo, DataCode, TableCode) VALUES ('DCI', 'P1', '9', 'T'), ('FRI', 'P2', '9', 'T')");
        // Both items break by quantity ('Q'). P1 is keyed to water I001 and P2 to snack I002.
        TestApp.sql("INSERT INTO PromItem (PromType, PromNo, PromCode, BreakBy, DiscFor, PerPC)"
                + " VALUES ('DCI', 'P1', 'I001', 'Q', 'P', 0), ('FRI', 'P2', 'I002', 'Q', 'B', 0)");
        // P1's single step gives 10 % from 1 piece. P2's step gives 1 free I002 in PC with GL
        // account 'GLF' for every 3 pieces bought. The other free slots stay empty until a test
        // updates them.
        TestApp.sql("INSERT INTO PromStep (PromType, PromNo, PromCode, Step, BreakQty, BreakUnitCode, BreakUnitFactor, BreakAmt, DiscPerLevel1, DiscPerLevel2,"
                + " DiscPerLevel3, DiscBaht, FreeGroup, FreeItemCode1, FreeQty1, FreeUnitCode1, FreeUnitFactor1, GLAccount1,"
                + " FreeItemCode2, FreeItemCode3, FreeItemCode4, FreeQty2, FreeQty3, FreeQty4, Point)"
                + " VALUES ('DCI', 'P1', 'I001', 1, 1, 'PC', 1, 0, 10, 0, 0, 0, 0, '', 0, '', 0, '', '', '', '', 0, 0, 0, 0),"
                + " ('FRI', 'P2', 'I002', 1, 3, 'PC', 1, 0, 0, 0, 0, 0, 0, 'I002', 1, 'PC', 1, 'GLF', '', '', '', 0, 0, 0, 0)");
    }

    /**
     * Adds one SystemConf row with Seq '1', passing the name and value as bound parameters. Tests
     * call this before opening the order screens, so the option is already stored when those
     * screens start.
     */
    private static void setting(String name, String value) {
        TestApp.sql("INSERT INTO SystemConf (PropertyName, Seq, Value1, Value2, Value3) VALUES (?, '1', ?, '', '')", name, value);
    }

    /**
     * Row 1 of the full customer list is Credit Mart (102). Its profile shows the Credit pay type,
     * which comes from the customer_tag row and not from the empty PayType column.
     */
    @Test
    public void customerIsLookedUpAndItsProfileShown() {
        ActivityCustomer customers = TestApp.next(click(TestApp.mainMenu(), R.id.buttonCustomer));
        allCustomers(customers);
        pick(customers, R.id.SCHEDULE, 1);
        ActivityCustomerView profile = TestApp.next(click(customers, R.id.buttonNext));

        assertEquals("Credit Mart", text(profile, R.id.customerview_custname).trim());
        assertTrue(text(profile, R.id.customerview_custpaytype).contains(profile.getString(R.string.Credit)));
    }

    /**
     * Traced totals: 3 water at 10.00 is 30.00, and P1 takes 3.00 off, leaving 27.00. 3 snacks at
     * 20.00 add 60.00, so TotalAfterDisc is 87.00. P2 adds one free snack, so 4 snacks leave the
     * van.
     */
    @Test
    public void cashVanSaleGetsPromotionsStockPaymentAndStatusP() {
        goldPromotions();
        ActivityOrderAddItem add = newOrder(TestApp.mainMenu(), 0, false);
        addItem(add, "I001", "3");
        addItem(add, "I002", "3");
        ActivityOrderDetail detail = TestApp.next(click(add, R.id.buttonNext));
        ActivityOrderView view = TestApp.next(click(detail, R.id.buttonNext));
        ActivityPaymentView payment = TestApp.next(click(view, R.id.buttonNext));
        // For a cash customer the payment screen comes before the order list. Its Next saves the
        // payment and lands back on ActivityOrder.
        Activity list = TestApp.next(click(payment, R.id.buttonNext));

        assertTrue(list instanceof ActivityOrder);
        assertEquals("P", TestApp.value("SELECT OrderStatus FROM OrderHeader"));
        // 3 water at 10.00 less 10 %, 3 snacks at 20.00, a fourth snack free.
        assertEquals(3.0, num("SELECT ItemDisc FROM OrderDetail WHERE ItemCode = 'I001'"), 0.001);
        assertEquals("4", TestApp.value("SELECT SUM(OrderQty) FROM OrderDetail WHERE ItemCode = 'I002'"));
        // 27.00 for water plus 60.00 for snacks. The free snack adds nothing to the total.
        assertEquals(87.0, num("SELECT TotalAfterDisc FROM OrderHeader"), 0.001);
        assertEquals("97", TestApp.value("SELECT OnhandQty FROM StockOnVan WHERE ItemCode = 'I001'"));
        // 50 minus the 3 snacks sold minus the 1 free snack.
        assertEquals("46", TestApp.value("SELECT OnhandQty FROM StockOnVan WHERE ItemCode = 'I002'"));
        assertEquals("P", TestApp.value("SELECT PaymentStatus FROM PaymentHeader"));
        // Cash taken equals the whole net total, which is why the Outstanding row below is marked
        // complete.
        assertEquals(num("SELECT NetTotal FROM OrderHeader"), num("SELECT TotalCash FROM PaymentHeader"), 0.001);
        assertEquals("1", TestApp.value("SELECT Completely FROM Outstanding"));
    }

    /**
     * The credit customer is reached from the visit (audit) menu instead of the order menu, and no
     * payment step follows the summary.
     */
    @Test
    public void creditVanSaleFromVisitMenuIsLeftOutstanding() {
        MainIssueCustomer visit = TestApp.next(click(TestApp.mainMenu(), R.id.buttonAudit));
        allCustomers(visit);
        pick(visit, R.id.SCHEDULE, 1);
        MainIssueSwiching router = TestApp.next(click(visit, R.id.buttonNext));
        // The router screen starts the customer menu without any tap, so TestApp.next is given the
        // router itself.
        MainIssueCustomerMenu menu = TestApp.next(router);
        ActivityOrderByCust orders = TestApp.next(click(menu, R.id.imbtnCustomerMenuOrderTaking));
        // button3 starts a new order. ok accepts the order-type dialog with its preselected
        // choice, the same choice newOrder keeps when orderBooking is false.
        click(orders, R.id.button3);
        ok();
        ActivityOrderAddItem add = TestApp.next(orders);
        addItem(add, "I001", "5");
        ActivityOrderDetail detail = TestApp.next(click(add, R.id.buttonNext));
        ActivityOrderView view = TestApp.next(click(detail, R.id.buttonNext));
        // From the summary, Next goes straight back to the customer's order list, with no payment
        // screen in between.
        Activity list = TestApp.next(click(view, R.id.buttonNext));

        assertTrue(list instanceof ActivityOrderByCust);
        assertEquals("TI-0001", TestApp.value("SELECT OrderNo FROM OrderHeader WHERE OrderStatus = 'P'"));
        assertEquals("95", TestApp.value("SELECT OnhandQty FROM StockOnVan WHERE ItemCode = 'I001'"));
        // The full net total stays owed: the Outstanding balance equals it and Completely is 0.
        assertEquals(num("SELECT NetTotal FROM OrderHeader"), num("SELECT Balance FROM Outstanding WHERE CustNo = '102'"), 0.001);
        assertEquals("0", TestApp.value("SELECT Completely FROM Outstanding"));
        assertNull(TestApp.value("SELECT PaymentNo FROM PaymentHeader"));
        // Customer 102's Balance was seeded at 10000 and drops by exactly this order's net total.
        assertEquals(10000 - num("SELECT NetTotal FROM OrderHeader"), num("SELECT Balance FROM Customer WHERE CustNo = '102'"), 0.001);
    }

    /**
     * 200 water is booked although only 100 are on the van. A booking is saved with status P,
     * numbered OB-0001, and moves no van stock.
     */
    @Test
    public void orderBookingLeavesVanStockAlone() {
        ActivityOrderAddItem add = newOrder(TestApp.mainMenu(), 0, true);
        addItem(add, "I001", "200");
        ActivityOrderDetail detail = TestApp.next(click(add, R.id.buttonNext));
        ActivityOrderView view = TestApp.next(click(detail, R.id.buttonNext));
        TestApp.next(click(view, R.id.buttonNext));

        assertEquals("OB-0001", TestApp.value("SELECT OrderNo FROM OrderHeader WHERE OrderStatus = 'P'"));
        assertEquals("200", TestApp.value("SELECT OrderQty FROM OrderDetail"));
        assertEquals("100", TestApp.value("SELECT OnhandQty FROM StockOnVan WHERE ItemCode = 'I001'"));
        // A booking creates no Outstanding invoice row.
        assertNull(TestApp.value("SELECT InvNumber FROM Outstanding"));
    }

    @Test
    public void orderIsTakenFromSuggestion() {
        // With the suggestion option on, newOrder lands on ActivityOrderSuggest instead of the
        // add-item screen. The generic return type of newOrder lets this assignment compile.
        setting("Use_SKUSuggest", "1");
        // The suggestion list shows this history row's invoice date as the last order date for the
        // snack.
        TestApp.sql("INSERT INTO OrderHistory (CustNo, InvDate, ItemCode) VALUES ('101', '2024-01-05', 'I002')");
        ActivityOrderSuggest suggest = newOrder(TestApp.mainMenu(), 0, false);
        assertEquals("2024-01-05", text(row(suggest, 0), R.id.OrderSuggest_LastOrder));
        // Picking row 0, typing 2 and saving adds 2 snacks. Next then opens the order detail.
        pick(suggest, R.id.SCHEDULE, 0);
        ((EditText) suggest.findViewById(R.id.OrderSuggest_Qty)).setText("2");
        click(suggest, R.id.buttonsave);
        Activity detail = TestApp.next(click(suggest, R.id.buttonNext));

        assertTrue(detail instanceof ActivityOrderDetail);
        assertEquals("2", TestApp.value("SELECT OrderQty FROM OrderDetail WHERE ItemCode = 'I002'"));
        // 2 snacks at 20.00 is 40.00, and stock falls from 50 to 48.
        assertEquals(40.0, num("SELECT TotalAfterDisc FROM OrderHeader"), 0.001);
        assertEquals("48", TestApp.value("SELECT OnhandQty FROM StockOnVan WHERE ItemCode = 'I002'"));
    }

    /**
     * The first order, IV-0001, sells 4 snacks to Gold customer 101 at the GOLD list price of
     * 18.00. A second order then copies it.
     */
    @Test
    public void orderIsCopiedFromAPreviousOrder() {
        // Gold customers buy snacks at 18.00 on price list GOLD.
        TestApp.sql("INSERT INTO customer_tag (category_id, partner_id) VALUES ('9', '101')");
        TestApp.sql("INSERT INTO GroupPrice (PriceListNo, PriceListDesc, Approved, Alway, StartDate, EndDate) VALUES ('7', 'GOLD', '1', 1, '', '')");
        TestApp.sql("INSERT INTO GroupPriceList (PriceListNo, ItemCode, UnitCode, UnitFactor, UnitPrice) VALUES ('7', 'I002', 'PC', '1', 18)");
        // The price list is linked to Gold customers through PromProperty with type 'GPL', using
        // the price-list description GOLD as its key.
        TestApp.sql("INSERT INTO PromProperty (PromType, PromNo, DataCode, TableCode) VALUES ('GPL', 'GOLD', '9', 'T')");
        ActivityOrderAddItem add = newOrder(TestApp.mainMenu(), 0, false);
        addItem(add, "I002", "4");
        ActivityOrderDetail detail = TestApp.next(click(add, R.id.buttonNext));
        ActivityOrderView view = TestApp.next(click(detail, R.id.buttonNext));
        ActivityPaymentView payment = TestApp.next(click(view, R.id.buttonNext));
        ActivityOrder orders = TestApp.next(click(payment, R.id.buttonNext));

        // newCustomer is reused from the order list. The ok that follows accepts the order type
        // preselected in the dialog for the second order.
        ActivityCustomer customers = click(newCustomer(orders, 0), R.id.buttonNext);
        ok();
        add = TestApp.next(customers);
        ActivityOrderCopyFrom from = TestApp.next(click(add, R.id.btnCopyFrom));
        // Locates IV-0001 by its displayed number, so the test does not depend on the list's row
        // order.
        pick(from, R.id.SCHEDULE, position(from, R.id.TRAIN_CELL, "IV-0001"));
        ActivityOrderDetailCopyFrom lines = TestApp.next(click(from, R.id.buttonNext));
        click(lines, R.id.buttonNext);
        // Confirms the copy; the detail screen that follows holds the copied lines.
        ok();
        Activity copied = TestApp.next(lines);

        assertTrue(copied instanceof ActivityOrderDetail);
        // The copy becomes IV-0002 with the same 4 snacks at 18.00.
        assertEquals("4", TestApp.value("SELECT OrderQty FROM OrderDetail WHERE OrderNo = 'IV-0002'"));
        assertEquals(18.0, num("SELECT Price FROM OrderDetail WHERE OrderNo = 'IV-0002'"), 0.001);
        // 50 minus 4 for IV-0001 minus 4 for the copy.
        assertEquals("42", TestApp.value("SELECT OnhandQty FROM StockOnVan WHERE ItemCode = 'I002'"));
    }

    @Test
    public void promotionIsChosenWhileOrdering() {
        goldPromotions();
        setting("Show_Promotion_to_Select_on_PDA", "1");
        ActivityOrderAddItem add = newOrder(TestApp.mainMenu(), 0, false);
        // With Show_Promotion_to_Select_on_PDA on, the add-item screen opens the promotion list as
        // soon as it starts. Next closes that list and returns to the same add-item screen, which
        // the test keeps using.
        ActivityCustomerPromotion promotions = TestApp.next(add);
        click(promotions, R.id.buttonNext);
        addItem(add, "I001", "2");
        // After lines are added, Next on the add-item screen opens the promotion list again for a
        // choice. Picking header row 0 and pressing Next applies it.
        promotions = TestApp.next(click(add, R.id.buttonNext));
        pick(promotions, R.id.listViewHeader, 0);
        Activity detail = TestApp.next(click(promotions, R.id.buttonNext));

        assertTrue(detail instanceof ActivityOrderDetail);
        // 2 water at 10.00 with P1's 10 % gives a 2.00 discount.
        assertEquals(2.0, num("SELECT ItemDisc FROM OrderDetail"), 0.001);
    }

    @Test
    public void orderLinesAreEditedAndDeleted() {
        ActivityOrderAddItem add = newOrder(TestApp.mainMenu(), 0, false);
        addItem(add, "I001", "3");
        addItem(add, "I002", "2");
        ActivityOrderDetail detail = TestApp.next(click(add, R.id.buttonNext));

        // Row 0 is the water line. Orderdetail_button4 opens it for editing.
        pick(detail, R.id.SCHEDULE, 0);
        ActivityOrderEditItem edit = TestApp.next(click(detail, R.id.Orderdetail_button4));
        ((EditText) edit.findViewById(R.id.OrderEditItem_Qty)).setText("5");
        detail = TestApp.next(click(edit, R.id.buttonNext));
        assertEquals("5", TestApp.value("SELECT OrderQty FROM OrderDetail WHERE ItemCode = 'I001'"));
        assertEquals("95", TestApp.value("SELECT OnhandQty FROM StockOnVan WHERE ItemCode = 'I001'"));
        // Raising water to 5 gives 50.00 plus the 2 snacks at 40.00, so 90.00. Water stock is 100
        // - 5 = 95.
        assertEquals(90.0, num("SELECT TotalAfterDisc FROM OrderHeader"), 0.001);

        // Row 1 is the snack line. Orderdetail_button2 deletes it after the confirmation.
        pick(detail, R.id.SCHEDULE, 1);
        click(detail, R.id.Orderdetail_button2);
        ok();
        assertNull(TestApp.value("SELECT ItemCode FROM OrderDetail WHERE ItemCode = 'I002'"));
        assertEquals("50", TestApp.value("SELECT OnhandQty FROM StockOnVan WHERE ItemCode = 'I002'"));
        // With the snacks gone, their 2 pieces return to stock (50) and only the 50.00 of water
        // remains.
        assertEquals(50.0, num("SELECT TotalAfterDisc FROM OrderHeader"), 0.001);
    }

    @Test
    public void freeItemLineIsSwitchedToTheStepsOtherFreeItem() {
        switchP2FreeItemToI001(false);

        assertEquals("I001", TestApp.value("SELECT ItemCode FROM OrderDetail WHERE IsFree = 1"));
        // Water stock drops only by the 1 free piece. Snack stock drops by the 3 bought, and the
        // free line no longer takes a snack.
        assertEquals("99", TestApp.value("SELECT OnhandQty FROM StockOnVan WHERE ItemCode = 'I001'"));
        assertEquals("47", TestApp.value("SELECT OnhandQty FROM StockOnVan WHERE ItemCode = 'I002'"));
    }

    @Test
    public void freeItemSwitchedOnAnOrderBookingLeavesVanStockAlone() {
        switchP2FreeItemToI001(true);

        assertEquals("I001", TestApp.value("SELECT ItemCode FROM OrderDetail WHERE IsFree = 1"));
        // On a booking neither the bought nor the free pieces touch van stock.
        assertEquals("100", TestApp.value("SELECT OnhandQty FROM StockOnVan WHERE ItemCode = 'I001'"));
        assertEquals("50", TestApp.value("SELECT OnhandQty FROM StockOnVan WHERE ItemCode = 'I002'"));
    }

    /** Orders 3 x I002 (a van sale, or a booking), then switches the P2 free line to the step's second free item, I001. */
    private static void switchP2FreeItemToI001(boolean booking) {
        // Fills P2's second free slot with 1 water in PC under GL account 'GLW'. Spinner position
        // 1 then selects it, and Next saves the edit.
        ActivityOrderEditFreeItem edit = editP2FreeItem(
                "FreeItemCode2 = 'I001', FreeQty2 = 1, FreeUnitCode2 = 'PC', FreeUnitFactor2 = 1, GLAccount2 = 'GLW'", booking);
        select(edit, R.id.OrderEditFreeItem_spinnerItem, 1);
        TestApp.next(click(edit, R.id.buttonNext));
    }

    /** With P2's step changed by the given SET list, orders 3 x I002 (a van sale, or a booking) and opens the edit of its P2 free line. */
    private static ActivityOrderEditFreeItem editP2FreeItem(String stepChange, boolean booking) {
        goldPromotions();
        // The SET text is joined into the statement as given, so each caller passes column
        // assignments. Only P2's step row is changed.
        TestApp.sql("UPDATE PromStep SET " + stepChange + " WHERE PromNo = 'P2'");
        ActivityOrderAddItem add = newOrder(TestApp.mainMenu(), 0, booking);
        addItem(add, "I002", "3");
        ActivityOrderDetail detail = TestApp.next(click(add, R.id.buttonNext));
        // The P2 free line is found by the promotion number in its Free column, not by a fixed row
        // index.
        pick(detail, R.id.SCHEDULE, position(detail, R.id.Free, "P2"));
        return TestApp.next(click(detail, R.id.Orderdetail_button4));
    }

    @Test
    public void freeGroupLineIsSpreadOverTheGroupsItems() {
        goldPromotions();
        TestApp.sql("INSERT INTO PromGroup (GroupCode, GroupDesc, MinimumSKU, BigUnit, EqualPackSize, AllItem, DefaultUnit)"
                + " VALUES ('G9', 'Any drink', 0, 0, 0, 0, 0)");
        TestApp.sql("INSERT INTO PromGroupItem (GroupCode, ItemCode, MinimumOrder) VALUES ('G9', 'I002', 0), ('G9', 'I001', 0)");
        // With FreeGroup set to 1, FreeItemCode1 holds the group code G9 instead of an item, and 2
        // free pieces may be chosen among the group's items.
        TestApp.sql("UPDATE PromStep SET FreeGroup = 1, FreeItemCode1 = 'G9', FreeQty1 = 2 WHERE PromNo = 'P2'");
        ActivityOrderAddItem add = newOrder(TestApp.mainMenu(), 0, false);
        addItem(add, "I002", "3");
        ActivityOrderDetail detail = TestApp.next(click(add, R.id.buttonNext));
        // Before any editing, the whole 2-piece free quantity sits on a single 'FG' line.
        assertEquals("2", TestApp.value("SELECT OrderQty FROM OrderDetail WHERE FlagFree = 'FG'"));
        pick(detail, R.id.SCHEDULE, position(detail, R.id.Free, "P2"));
        ActivityOrderEditFreeGroup edit = TestApp.next(click(detail, R.id.Orderdetail_button4));
        // Each save assigns 1 piece to one group item, I002 and then I001, so the 2 free pieces
        // end up split across two lines.
        pick(edit, R.id.SCHEDULE, position(edit, R.id.Pay, "I002"));
        ((EditText) edit.findViewById(R.id.iQty)).setText("1");
        click(edit, R.id.btnSave);
        pick(edit, R.id.SCHEDULE, position(edit, R.id.Pay, "I001"));
        ((EditText) edit.findViewById(R.id.iQty)).setText("1");
        click(edit, R.id.btnSave);
        TestApp.next(click(edit, R.id.buttonNext));

        assertEquals("1", TestApp.value("SELECT OrderQty FROM OrderDetail WHERE FlagFree = 'FG' AND ItemCode = 'I001'"));
        assertEquals("1", TestApp.value("SELECT OrderQty FROM OrderDetail WHERE FlagFree = 'FG' AND ItemCode = 'I002'"));
        assertEquals("99", TestApp.value("SELECT OnhandQty FROM StockOnVan WHERE ItemCode = 'I001'"));
        // 50 minus the 3 snacks bought minus the 1 free snack. Water loses its 1 free piece,
        // leaving 99.
        assertEquals("46", TestApp.value("SELECT OnhandQty FROM StockOnVan WHERE ItemCode = 'I002'"));
    }

    /**
     * 2 water make one CS2 set, so the header gets a 10.00 combo discount. The share spread over
     * the bought lines must add back to the same 10.00.
     */
    @Test
    public void comboSetDiscountIsSpreadOverItsLines() {
        waterPairComboSet();
        ActivityOrderAddItem add = newOrder(TestApp.mainMenu(), 0, false);
        addItem(add, "I001", "2");
        TestApp.next(click(add, R.id.buttonNext));
        assertEquals(10.0, Double.parseDouble(TestApp.value("SELECT DiscComboSet FROM OrderHeader")), 0.001);
        assertEquals(10.0, Double.parseDouble(TestApp.value("SELECT SUM(AvgDiscComboSet) FROM OrderDetail WHERE IsFree = 0")), 0.001);
    }

    @Test
    public void comboSetDiscountIsCountedOnceForAnItemOnTwoLines() {
        waterPairComboSet();
        // Water also sells in packs of 2.
        TestApp.sql("INSERT INTO Unit (UnitCode, UnitName) VALUES ('PK', 'Pack')");
        // Adds a second unit for water, PK, priced 20.00 with factor 0.5 and UnitStatus 1, while
        // PC keeps UnitStatus 2.
        TestApp.sql("INSERT INTO UnitOfItem (ItemCode, UnitCode, UnitFactor, UnitPrice, UnitCost, UnitStatus) VALUES ('I001', 'PK', 0.5, 20, 10, 1)");
        ActivityOrderAddItem add = newOrder(TestApp.mainMenu(), 0, false);
        addItem(add, "I001", "1");
        ((EditText) add.findViewById(R.id.editText1)).setText("I001");
        click(add, R.id.imgbtnOrderadditem);
        pick(add, R.id.SCHEDULE, 0);
        select(add, R.id.spinnerUnit, 1);
        ((EditText) add.findViewById(R.id.editTextQty)).setText("1");
        click(add, R.id.buttonsave);
        TestApp.next(click(add, R.id.buttonNext));

        // Two bought water lines exist, yet DiscComboSet is still 10.00, not 10.00 per line. The
        // total is 10.00 + 20.00 - 10.00 = 20.00.
        assertEquals("2", TestApp.value("SELECT COUNT(*) FROM OrderDetail WHERE IsFree = 0 AND ItemCode = 'I001'"));
        assertEquals(10.0, num("SELECT DiscComboSet FROM OrderHeader"), 0.001);
        assertEquals(10.0, num("SELECT SUM(AvgDiscComboSet) FROM OrderDetail WHERE IsFree = 0"), 0.001);
        assertEquals(20.0, num("SELECT TotalAfterDisc FROM OrderHeader"), 0.001);
    }

    /**
     * The set's step offers water as the first free item and a snack as the second. Spinner
     * position 1 switches the free line to the snack.
     */
    @Test
    public void comboSetFreeLineIsSwitchedToTheSetsOtherFreeItem() {
        // Combo set CS1 for Gold customers: every 2 water give a free water, or a snack instead.
        TestApp.sql("INSERT INTO customer_tag (category_id, partner_id) VALUES ('9', '101')");
        TestApp.sql("INSERT INTO CustomerAttribute (CustNo, TableCode, DataCode) VALUES ('101', 'T', '9')");
        TestApp.sql("INSERT INTO ComboSetHeader (CSetNo, CSetDesc, Alway, Approved, MaximumSet, MultiGroup, Ordering, StartDate, EndDate, Note)"
                + " VALUES ('CS1', 'Water pair', '1', '1', 0, 0, '1', '', '', '')");
        TestApp.sql("INSERT INTO PromProperty (PromType, PromNo, DataCode, TableCode) VALUES ('CBS', 'CS1', '9', 'T')");
        TestApp.sql("INSERT INTO ComboSetGroup (CSetNo, GroupCode, QtyPerSet) VALUES ('CS1', 'G8', 2)");
        TestApp.sql("INSERT INTO PromGroup (GroupCode, GroupDesc, MinimumSKU, BigUnit, EqualPackSize, AllItem, DefaultUnit)"
                + " VALUES ('G8', 'Water', 1, 0, 0, 0, 0)");
        TestApp.sql("INSERT INTO PromGroupItem (GroupCode, ItemCode, MinimumOrder) VALUES ('G8', 'I001', 1)");
        TestApp.sql("INSERT INTO ComboSetDetail (CSetNo, StepNo, BreakByQty, DiscBaht, FreeGroup, FreeCode, FreeQty, FreeUnitCode,"
                + " FreeUnitFactor, FreeGLAccount, FreeCode2, FreeQty2, FreeUnitCode2, FreeUnitFactor2, FreeGLAccount2, FreeCode3, FreeCode4)"
                + " VALUES ('CS1', 1, 2, 0, 0, 'I001', 1, 'PC', 1, 'GLC', 'I002', 1, 'PC', 1, 'GLS', '', '')");
        ActivityOrderAddItem add = newOrder(TestApp.mainMenu(), 0, false);
        addItem(add, "I001", "2");
        ActivityOrderDetail detail = TestApp.next(click(add, R.id.buttonNext));
        // The free line records 'CBS' as the kind of promotion that produced it, which tells it
        // apart from P1 and P2 free lines.
        assertEquals("CBS", TestApp.value("SELECT FreeByPromType FROM OrderDetail WHERE IsFree = 1 AND ItemCode = 'I001'"));
        pick(detail, R.id.SCHEDULE, position(detail, R.id.Free, "CS1"));
        ActivityOrderEditFreeItem_CBS edit = TestApp.next(click(detail, R.id.Orderdetail_button4));
        select(edit, R.id.OrderEditFreeItem_spinnerItem, 1);
        TestApp.next(click(edit, R.id.buttonNext));

        assertEquals("I002", TestApp.value("SELECT ItemCode FROM OrderDetail WHERE IsFree = 1"));
        // The switched line takes the second slot's GL account, 'GLS', not 'GLC'.
        assertEquals("GLS", TestApp.value("SELECT GLAccount FROM OrderDetail WHERE IsFree = 1"));
        // 100 minus the 2 water bought, since the free water was swapped away, and 50 minus the 1
        // free snack.
        assertEquals("98", TestApp.value("SELECT OnhandQty FROM StockOnVan WHERE ItemCode = 'I001'"));
        assertEquals("49", TestApp.value("SELECT OnhandQty FROM StockOnVan WHERE ItemCode = 'I002'"));
    }

    @Test
    public void billDiscountIsGivenOnTheSummary() {
        // The manual bill discount button on the summary is used only after this option is stored.
        setting("Use_Manual_Discount_Bill", "1");
        ActivityOrderAddItem add = newOrder(TestApp.mainMenu(), 0, false);
        addItem(add, "I001", "10");
        ActivityOrderDetail detail = TestApp.next(click(add, R.id.buttonNext));
        ActivityOrderView view = TestApp.next(click(detail, R.id.buttonNext));
        ActivityManualDiscount discount = TestApp.next(click(view, R.id.buttonDiscount));
        ((EditText) discount.findViewById(R.id.discount_per)).setText("10");
        view = TestApp.next(click(discount, R.id.buttonNext));

        assertEquals(10.0, num("SELECT DiscPerAmt FROM OrderHeader"), 0.001);
        // 10 water at 10.00 is 100.00. A 10 % bill discount takes 10.00, leaving 90.00. Adding 7 %
        // VAT gives a NetTotal of 96.30, which the summary shows with two decimals.
        assertEquals(90.0, num("SELECT TotalAfterDisc FROM OrderHeader"), 0.001);
        assertEquals(96.3, num("SELECT NetTotal FROM OrderHeader"), 0.001);
        assertEquals("96.30", text(view, R.id.OrderSummary_NetPay));
    }

    @Test
    public void oneTimeCustomerDetailsAreTakenBeforeFinishing() {
        // The one-time address lists come from the customers' codes, shop types from the tags.
        TestApp.sql("UPDATE Customer SET ProvCode = '10', AmphurCode = '1001' WHERE CustNo = '101'");
        TestApp.sql("INSERT INTO customer_category (id, name, parent_id) VALUES ('5', 'ShopType', NULL), ('6', 'Grocery', '5')");
        TestApp.sql("INSERT INTO TripGroup (GroupCode, GroupName) VALUES ('G1', 'Route 1')");
        // Row 3 is the casual customer 104. For this customer, Next on the summary opens the
        // one-time details form before payment.
        ActivityOrderAddItem add = newOrder(TestApp.mainMenu(), 3, false);
        addItem(add, "I001", "1");
        ActivityOrderDetail detail = TestApp.next(click(add, R.id.buttonNext));
        ActivityOrderView view = TestApp.next(click(detail, R.id.buttonNext));
        ActivityCustomerOneTimeEdit details = TestApp.next(click(view, R.id.buttonNext));
        ((EditText) details.findViewById(R.id.editTextCustName)).setText("Mr Walk");
        ((EditText) details.findViewById(R.id.editTextAddr1)).setText("9 Soi");
        ((EditText) details.findViewById(R.id.editTextTumbol)).setText("Silom");
        ((EditText) details.findViewById(R.id.editTextPostCode)).setText("10500");
        ((EditText) details.findViewById(R.id.editTextPhone)).setText("0811");
        select(details, R.id.spinnerProvince, 2);
        select(details, R.id.spinnerAmphur, 1);
        select(details, R.id.spinnerShopType, 1);
        select(details, R.id.spinnerTripGroup, 1);
        ActivityPaymentView payment = TestApp.next(click(details, R.id.buttonNext));
        TestApp.next(click(payment, R.id.buttonNext));

        // The one-time details are stored against the invoice number IV-0001.
        assertEquals("Mr Walk", TestApp.value("SELECT CustName FROM CustOneTime WHERE DocNo = 'IV-0001'"));
        assertEquals("1001", TestApp.value("SELECT AmphurCode FROM CustOneTime"));
        assertEquals("P", TestApp.value("SELECT OrderStatus FROM OrderHeader"));
        assertEquals("P", TestApp.value("SELECT PaymentStatus FROM PaymentHeader"));
    }

    @Test
    public void chequeIsTakenAtOrderTime() {
        // Row 2 is the cheque customer 103. 5 snacks at 20.00 plus 7 % VAT comes to 107.00, all of
        // it paid by the cheque.
        ActivityOrderAddItem add = newOrder(TestApp.mainMenu(), 2, false);
        addItem(add, "I002", "5");
        ActivityOrderDetail detail = TestApp.next(click(add, R.id.buttonNext));
        ActivityOrderView view = TestApp.next(click(detail, R.id.buttonNext));
        ActivityPaymentView payment = TestApp.next(click(view, R.id.buttonNext));
        ActivityPaymentAdd cheque = TestApp.next(click(payment, R.id.PaymentView_buttonCheque));
        ((EditText) cheque.findViewById(R.id.PaymentAdd_CheqNo)).setText("CQ123");
        payment = TestApp.next(click(cheque, R.id.buttonNext));
        // After the cheque is added, nothing is left to pay.
        assertEquals("0.00", text(payment, R.id.PaymentView_Remaining));
        TestApp.next(click(payment, R.id.buttonNext));

        assertEquals("P", TestApp.value("SELECT OrderStatus FROM OrderHeader"));
        assertEquals(107.0, num("SELECT TotalCheq FROM PaymentHeader WHERE PaymentStatus = 'P'"), 0.001);
        // The cheque line is typed 'CQ' and carries the bank's id, 7, as BankCode.
        assertEquals("CQ123", TestApp.value("SELECT CheqNo FROM PaymentDetail WHERE PaymentType = 'CQ' AND BankCode = '7'"));
        assertEquals("1", TestApp.value("SELECT Completely FROM Outstanding WHERE CustNo = '103'"));
    }

    @Test
    public void printedOrderIsViewedThenCancelled() {
        // 4 water at 10.00 plus 7 % VAT gives the 42.80 later shown when the saved order is
        // reopened.
        ActivityOrderAddItem add = newOrder(TestApp.mainMenu(), 0, false);
        addItem(add, "I001", "4");
        ActivityOrderDetail detail = TestApp.next(click(add, R.id.buttonNext));
        ActivityOrderView view = TestApp.next(click(detail, R.id.buttonNext));
        ActivityPaymentView payment = TestApp.next(click(view, R.id.buttonNext));
        ActivityOrder orders = TestApp.next(click(payment, R.id.buttonNext));

        // Reopening the saved order from the list walks detail and summary, then Back twice
        // returns to the same list.
        pick(orders, R.id.SCHEDULE, 0);
        detail = TestApp.next(click(orders, R.id.buttonNext));
        view = TestApp.next(click(detail, R.id.buttonNext));
        assertEquals("42.80", text(view, R.id.OrderSummary_NetPay));
        detail = TestApp.next(click(view, R.id.buttonBack));
        orders = TestApp.next(click(detail, R.id.buttonBack));

        pick(orders, R.id.SCHEDULE, 0);
        // button2 on the selected order cancels it once the dialog is confirmed.
        click(orders, R.id.button2);
        ok();
        assertEquals("C", TestApp.value("SELECT OrderStatus FROM OrderHeader"));
        // Cancelling puts the 4 water back on the van and marks both the order and its payment
        // 'C'. No Outstanding invoice row remains.
        assertEquals("100", TestApp.value("SELECT OnhandQty FROM StockOnVan WHERE ItemCode = 'I001'"));
        assertEquals("C", TestApp.value("SELECT PaymentStatus FROM PaymentHeader"));
        assertNull(TestApp.value("SELECT InvNumber FROM Outstanding"));
    }

    @Test
    public void productCatalogueListsTheItems() {
        ActivityReport report = TestApp.next(click(TestApp.mainMenu(), R.id.buttonReport));
        ActivityProducts products = TestApp.next(click(report, R.id.information_products));
        ListView list = (ListView) products.findViewById(R.id.SCHEDULE);
        // Exactly the two seeded items appear in the product catalogue.
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void zeroQuantityIsRefused() {
        ActivityOrderAddItem add = newOrder(TestApp.mainMenu(), 0, false);
        // A quantity of 0 is refused with the InvalidQtyData message, and no order line is
        // written.
        addItem(add, "I001", "0");

        assertEquals(add.getString(R.string.InvalidQtyData), TestApp.lastDialogMessage());
        assertNull(TestApp.value("SELECT ItemCode FROM OrderDetail"));
    }

    @Test
    public void decimalQuantityIsRefused() {
        ActivityOrderAddItem add = newOrder(TestApp.mainMenu(), 0, false);
        addItem(add, "I001", "1.5");

        assertEquals(add.getString(R.string.InvalidQtyData), TestApp.lastDialogMessage());
        assertNull(TestApp.value("SELECT ItemCode FROM OrderDetail"));
        // The save button stays enabled after the refusal, so a corrected quantity can still be
        // saved.
        assertTrue(add.findViewById(R.id.buttonsave).isEnabled());
    }

    @Test
    public void freeItemOfAStepWithoutAFirstFreeItemIsEdited() {
        // P2's first free slot is emptied and the snack moved to slot 2 with GL account 'GLS'. The
        // edit screen must still show quantity 1, and saving must keep slot 2's account.
        ActivityOrderEditFreeItem edit = editP2FreeItem(
                "FreeItemCode1 = '', FreeItemCode2 = 'I002', FreeQty2 = 1, FreeUnitCode2 = 'PC', FreeUnitFactor2 = 1, GLAccount2 = 'GLS'", false);
        assertEquals("1", text(edit, R.id.OrderEditFreeItem_Qty));
        assertTrue(TestApp.next(click(edit, R.id.buttonNext)) instanceof ActivityOrderDetail);

        assertEquals("GLS", TestApp.value("SELECT GLAccount FROM OrderDetail WHERE IsFree = 1"));
    }

    @Test
    public void comboSetDiscountOnAPriceWithSatangIsGivenInFull() {
        waterPairComboSet();
        // 2 water at 10.25 come to 20.50. The combo discount spread over the lines must still add
        // up to the full 10.00.
        TestApp.sql("UPDATE UnitOfItem SET UnitPrice = 10.25 WHERE ItemCode = 'I001'");
        ActivityOrderAddItem add = newOrder(TestApp.mainMenu(), 0, false);
        addItem(add, "I001", "2");
        TestApp.next(click(add, R.id.buttonNext));

        assertEquals(10.0, num("SELECT SUM(AvgDiscComboSet) FROM OrderDetail WHERE IsFree = 0"), 0.001);
    }

    @Test
    public void copyOfALineThatFailsIsReported() {
        // A booking, OB-0001, of 4 snacks is saved first. Next on the summary then returns to the
        // order list.
        ActivityOrderAddItem add = newOrder(TestApp.mainMenu(), 0, true);
        addItem(add, "I002", "4");
        ActivityOrderDetail detail = TestApp.next(click(add, R.id.buttonNext));
        ActivityOrder orders = TestApp.next(click(TestApp.next(click(detail, R.id.buttonNext)), R.id.buttonNext));
        // The snack is withdrawn; the app is started afresh, so no item has been read yet.
        TestApp.sql("UPDATE Item SET IsCancel = '1' WHERE ItemCode = 'I002'");
        Products.Factor6 = null;

        ActivityCustomer customers = click(newCustomer(orders, 0), R.id.buttonNext);
        AlertDialog type = ShadowAlertDialog.getLatestAlertDialog();
        // Chooses option 1 in the order-type dialog, Order Booking, so the copy goes into OB-0002.
        type.getListView().performItemClick(type.getListView().getAdapter().getView(1, null, type.getListView()), 1, 1);
        ok();
        add = TestApp.next(customers);
        ActivityOrderCopyFrom from = TestApp.next(click(add, R.id.btnCopyFrom));
        pick(from, R.id.SCHEDULE, position(from, R.id.TRAIN_CELL, "OB-0001"));
        ActivityOrderDetailCopyFrom lines = TestApp.next(click(from, R.id.buttonNext));
        click(lines, R.id.buttonNext);
        ok();

        // The cancelled snack line is not copied: OB-0002 gets no lines, and a toast starting
        // "ERROR I002" reports the failure.
        assertNull(TestApp.value("SELECT ItemCode FROM OrderDetail WHERE OrderNo = 'OB-0002'"));
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().startsWith("ERROR I002"));
    }

    // ---------------------------------------------------------------------------------------

    /** Combo set CS2 for Gold customers (customer 101): every 2 water take 10 off. */
    private static void waterPairComboSet() {
        // Customer 101 gets the Gold tag and the matching attribute, and CBS is linked to both
        // through PromProperty's DataCode 9 and TableCode 'T'.
        TestApp.sql("INSERT INTO customer_tag (category_id, partner_id) VALUES ('9', '101')");
        TestApp.sql("INSERT INTO CustomerAttribute (CustNo, TableCode, DataCode) VALUES ('101', 'T', '9')");
        TestApp.sql("INSERT INTO ComboSetHeader (CSetNo, CSetDesc, Alway, Approved, MaximumSet, MultiGroup, Ordering, StartDate, EndDate, Note)"
                + " VALUES ('CS2', 'Water pair', '1', '1', 0, 0, '1', '', '', '')");
        TestApp.sql("INSERT INTO PromProperty (PromType, PromNo, DataCode, TableCode) VALUES ('CBS', 'CS2', '9', 'T')");
        TestApp.sql("INSERT INTO ComboSetGroup (CSetNo, GroupCode, QtyPerSet) VALUES ('CS2', 'G8', 2)");
        TestApp.sql("INSERT INTO PromGroup (GroupCode, GroupDesc, MinimumSKU, BigUnit, EqualPackSize, AllItem, DefaultUnit)"
                + " VALUES ('G8', 'Water', 1, 0, 0, 0, 0)");
        TestApp.sql("INSERT INTO PromGroupItem (GroupCode, ItemCode, MinimumOrder) VALUES ('G8', 'I001', 1)");
        // The single step gives a DiscBaht of 10 for every 2 pieces (BreakByQty 2). With no free
        // code and zero free quantity, CS2 is a pure discount.
        TestApp.sql("INSERT INTO ComboSetDetail (CSetNo, StepNo, BreakByQty, DiscBaht, FreeGroup, FreeCode, FreeQty, FreeCode2, FreeCode3, FreeCode4)"
                + " VALUES ('CS2', 1, 2, 10, 0, '', 0, '', '', '')");
    }

    /** Main menu → Order → New → the customer in row custRow → Van Sales or Order Booking. */
    private static <T extends Activity> T newOrder(ActivityMainMenu menu, int custRow, boolean orderBooking) {
        // Starts from the order list reached from the main menu. The customer row is then chosen
        // through newCustomer.
        ActivityOrder orders = TestApp.next(click(menu, R.id.buttonOrder));
        ActivityCustomer customers = newCustomer(orders, custRow);
        click(customers, R.id.buttonNext);
        // Next on the customer list shows the order-type dialog. Its item 1 is Order Booking, and
        // leaving it untouched keeps the default choice.
        AlertDialog type = ShadowAlertDialog.getLatestAlertDialog();
        if (orderBooking) {
            type.getListView().performItemClick(type.getListView().getAdapter().getView(1, null, type.getListView()), 1, 1);
        }
        // Confirms the order type. The add-item screen, or the suggestion screen when that option
        // is on, is started from the customer list, so the caller's T must match that activity.
        ok();
        return TestApp.next(customers);
    }

    /**
     * Opens the customer picker with button3, shows all customers and selects a row without
     * pressing Next. The caller decides how to continue.
     */
    private static ActivityCustomer newCustomer(ActivityOrder orders, int custRow) {
        ActivityCustomer customers = TestApp.next(click(orders, R.id.button3));
        allCustomers(customers);
        pick(customers, R.id.SCHEDULE, custRow);
        return customers;
    }

    static void select(Activity screen, int spinnerId, int position) {
        ((Spinner) screen.findViewById(spinnerId)).setSelection(position);
        // Idling the main looper lets any work posted by the selection run before the test reads
        // the screen.
        ShadowLooper.idleMainLooper();
    }

    /** "-All Province-" lists every customer. */
    private static void allCustomers(Activity customers) {
        ((Spinner) customers.findViewById(R.id.spinner2)).setSelection(1);
        ShadowLooper.idleMainLooper();
    }

    /** Searches the item, taps it and saves the quantity in its default unit. */
    private static void addItem(ActivityOrderAddItem add, String itemCode, String qty) {
        ((EditText) add.findViewById(R.id.editText1)).setText(itemCode);
        // The search button fills the result list, whose row 0 is then tapped. The test relies on
        // the typed code matching first.
        click(add, R.id.imgbtnOrderadditem);
        pick(add, R.id.SCHEDULE, 0);
        ((EditText) add.findViewById(R.id.editTextQty)).setText(qty);
        click(add, R.id.buttonsave);
    }

    static double num(String sql) {
        // Double.parseDouble throws when the query returns null, so the test fails there when no
        // row is found.
        return Double.parseDouble(TestApp.value(sql));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the same screen so a tap can be passed straight into TestApp.next or another helper.
     */
    static <T extends Activity> T click(T screen, int id) {
        TestApp.click(screen, id);
        return screen;
    }

    static View row(Activity screen, int position) {
        ListView list = (ListView) screen.findViewById(R.id.SCHEDULE);
        // Builds a fresh row view from the adapter, with no view to recycle, so its text reflects
        // the adapter's data at that position.
        return list.getAdapter().getView(position, null, list);
    }

    /** The row of the screen's list whose view textId shows text. */
    static int position(Activity screen, int textId, String text) {
        // Compares trimmed text row by row and returns the first match. If nothing matches, an
        // AssertionError fails the test and names the missing text.
        ListView list = (ListView) screen.findViewById(R.id.SCHEDULE);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(text(list.getAdapter().getView(i, null, list), textId).trim())) {
                return i;
            }
        }
        throw new AssertionError(text + " not listed");
    }

    static void pick(Activity screen, int listId, int position) {
        // Idles first so any list filling posted by an earlier step is done before the row is
        // built. It idles again after the click so the screen's response has run.
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) screen.findViewById(listId);
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        ShadowLooper.idleMainLooper();
    }

    static void ok() {
        // Presses the positive button of the most recent alert dialog, so it must follow the step
        // that showed that dialog.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void shipDatePickedAfterTurningThePhoneIsKept() {
        ActivityOrderAddItem add = newOrder(TestApp.mainMenu(), 0, false);
        addItem(add, "I001", "1");
        ActivityOrderDetail detail = TestApp.next(click(add, R.id.buttonNext));
        click(detail, R.id.buttonNext);
        // The summary is built through an ActivityController from the intent the detail screen
        // started, which allows recreate() to mimic turning the phone.
        ActivityController<ActivityOrderView> view = Robolectric.buildActivity(ActivityOrderView.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        click(view.get(), R.id.ordershipping_datePicker);
        // The date picker is opened before recreation. The dialog read afterwards is the latest
        // one shown.
        view.recreate();
        ShadowLooper.idleMainLooper();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so month 0 is January and the expected date is
        // 2030-01-15.
        picker.updateDate(2030, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2030-01-15", OrderShippingFragment.getRefDate());
    }
}
