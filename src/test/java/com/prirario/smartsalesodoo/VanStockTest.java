/*
 * Drives the van-stock screens, reached from the main menu's inventory screen, against a phone
 * database seeded by setUp. That data holds two items, Cola and Water, each with a piece unit,
 * plus a box unit for Cola, and a van, V01, that holds 30 pieces of Cola. Tests open screens with
 * TestApp.next, then act through the helpers select, clickRow and yes. Those helpers idle the main
 * looper so that spinners, lists and dialogs act as they would on a phone. Each test then checks
 * the rows the screens wrote, and two tests call TransferBL.Reduce_Stock_Transfer directly to
 * check that a failing run changes nothing.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Van stock: count the van's stock, view it, request products, receive transfers. */
@RunWith(RobolectricTestRunner.class)
public class VanStockTest {
    /**
     * The password the count screen asks for; setUp stores it and openCount types it.
     */
    static final String COUNT_PASSWORD = "9999";

    @Before
    public void setUp() throws Exception {
        // No BackOfficeServer runs in this class, so any port will do; 1 is passed.
        TestApp.registered(1);
        TestApp.newDatabase();
        TestApp.salesman();
        // Putting this row in makes count stock ask for COUNT_PASSWORD.
        TestApp.sql("INSERT INTO SystemConf (PropertyName, Seq, Value1) VALUES ('Use_CountStock_PWD', '1', ?)", COUNT_PASSWORD);
        TestApp.sql("INSERT INTO Class (ClassCode, ClassName) VALUES ('CL1', 'Beverage')");
        TestApp.sql("INSERT INTO Category (CategoryCode, CategoryName, ClassCode) VALUES ('C1', 'Drinks', 'CL1')");
        TestApp.sql("INSERT INTO Unit (UnitCode, UnitName) VALUES ('PC', 'Piece'), ('BX', 'Box')");
        item("I1", "Cola", 5.0);
        item("I2", "Water", 4.0);
        TestApp.sql("INSERT INTO UnitOfItem (ItemCode, UnitCode, UnitFactor, UnitPrice, UnitCost, UnitStatus) VALUES"
                + " ('I1', 'PC', 1.0, 10.0, 5.0, '2'), ('I1', 'BX', ?, 120.0, 60.0, '1'), ('I2', 'PC', 1.0, 8.0, 4.0, '2')", 1.0 / 12);
        // 30 pieces of Cola on the van is 2 boxes and 6 pieces, which the later quantity checks
        // rely on.
        TestApp.sql("INSERT INTO StockOnVan (VanNo, ItemCode, PackSize, OnhandQty, OnhandAmt, DamageQty) VALUES ('V01', 'I1', 1, 30, 0, 0)");
    }

    private static void item(String code, String desc, double cost) {
        // Both the template id and the item code are set to the code, and default_code is "D"
        // followed by it. Every item gets price 10 and the same class and category.
        TestApp.sql("INSERT INTO Item (ItemCode, default_code, ItemDesc, template_id, ClassCode, CategoryCode, Cost, Price, PackSize,"
                + " Approved, IsCancel, Factor10, Mix, IsCase, NoDisc) VALUES (?, ?, ?, ?, 'CL1', 'C1', ?, 10.0, 1, '1', '0', 0, 0, 0, 0)",
                code, "D" + code, desc, code, cost);
    }

    // ---------------------------------------------------------------- count van stock

    @Test
    public void countStockAddEditDeleteAndConfirm() {
        ActivityCountStockDetail detail = openCount();
        // Opening count stock makes one header in state 'N' and a line for each item on the van.
        String countNo = TestApp.value("SELECT CountNo FROM CountStkHeader WHERE CountStatus = 'N'");
        // The line for Cola starts with a count of 0.
        assertEquals("0", TestApp.value("SELECT CountQty FROM CountStkDetail WHERE CountNo = ? AND ItemCode = 'I1'", countNo));

        // add a line for an item not on the van: 3 pieces of water
        TestApp.click(detail, R.id.button2);
        ActivityCountStockAdd add = TestApp.next(detail);
        // Position 1 is the all-categories entry, which lists every item.
        select(add, R.id.spinnerCategory, 1);          // -All Category-
        clickRow(add, R.id.SCHEDULE, 1);                // I2 Water
        ((EditText) add.findViewById(R.id.editTextQty)).setText("3");
        TestApp.click(add, R.id.buttonsave);
        // A save writes the line at once, before the user leaves the add screen.
        assertEquals("3", TestApp.value("SELECT CountQty FROM CountStkDetail WHERE CountNo = ? AND ItemCode = 'I2'", countNo));
        TestApp.click(add, R.id.buttonNext);
        detail = TestApp.next(add);

        // edit the cola line: 2 boxes of 12
        clickRow(detail, R.id.SCHEDULE, 0);
        TestApp.click(detail, R.id.button3);
        ActivityCountStockEdit edit = TestApp.next(detail);
        // Units run from the smallest, so position 1 is the box.
        select(edit, R.id.OrderEditItem_spinner3, 1);  // Box (units run from the smallest)
        ((EditText) edit.findViewById(R.id.OrderEditItem_Qty)).setText("2");
        TestApp.click(edit, R.id.buttonNext);
        // Two boxes of 12 give a count of 24; the difference is 24 - 30 = -6 against the 30 on the
        // van.
        assertEquals("24", TestApp.value("SELECT CountQty FROM CountStkDetail WHERE CountNo = ? AND ItemCode = 'I1'", countNo));
        assertEquals("-6", TestApp.value("SELECT DiffQty FROM CountStkDetail WHERE CountNo = ? AND ItemCode = 'I1'", countNo));
        // The cost must be Cola's 5.0, not the 4.0 of the Water line saved before it.
        assertEquals("1", TestApp.value("SELECT Cost = 5.0 FROM CountStkDetail WHERE CountNo = ? AND ItemCode = 'I1'", countNo)); // cola's own cost
        detail = TestApp.next(edit);

        // delete the water line
        clickRow(detail, R.id.SCHEDULE, 1);
        TestApp.click(detail, R.id.button4);
        yes();
        // After the delete no Water line is left for the count.
        assertNull(TestApp.value("SELECT ItemCode FROM CountStkDetail WHERE CountNo = ? AND ItemCode = 'I2'", countNo));

        // confirm the count
        TestApp.click(detail, R.id.buttonNext);
        yes();
        // Confirming moves the header from 'N' to 'P' and returns to the inventory screen.
        assertEquals("P", TestApp.value("SELECT CountStatus FROM CountStkHeader WHERE CountNo = ?", countNo));
        assertTrue(TestApp.next(detail) instanceof ActivityInventory);
    }

    @Test
    public void newCountLineDoesNotTakeThePreviousItemsAmounts() {
        ActivityCountStockDetail detail = openCount();
        String countNo = TestApp.value("SELECT CountNo FROM CountStkHeader WHERE CountStatus = 'N'");
        // Non-zero amounts on Cola's line show whether the next new line picks them up.
        TestApp.sql("UPDATE CountStkDetail SET OnhandAmt = 150.0, CountAmt = 100.0, DiffAmt = -50.0 WHERE CountNo = ? AND ItemCode = 'I1'", countNo);

        // count a piece of cola (its row has amounts), then 3 pieces of water (no row yet)
        TestApp.click(detail, R.id.button2);
        ActivityCountStockAdd add = TestApp.next(detail);
        select(add, R.id.spinnerCategory, 1);          // -All Category-
        clickRow(add, R.id.SCHEDULE, 0);                // I1 Cola
        ((EditText) add.findViewById(R.id.editTextQty)).setText("1");
        TestApp.click(add, R.id.buttonsave);
        clickRow(add, R.id.SCHEDULE, 1);                // I2 Water
        ((EditText) add.findViewById(R.id.editTextQty)).setText("3");
        TestApp.click(add, R.id.buttonsave);
        assertEquals("3", TestApp.value("SELECT CountQty FROM CountStkDetail WHERE CountNo = ? AND ItemCode = 'I2'", countNo));
        // Water's new line must start with all three amounts at 0.0, not the 150, 100 and -50 of
        // the Cola line saved just before.
        assertEquals("0.0|0.0|0.0", TestApp.value("SELECT OnhandAmt || '|' || CountAmt || '|' || DiffAmt FROM CountStkDetail WHERE CountNo = ? AND ItemCode = 'I2'", countNo));
    }

    @Test
    public void zeroCountQuantityIsRefused() {
        ActivityCountStockDetail detail = openCount();
        TestApp.click(detail, R.id.button2);
        ActivityCountStockAdd add = TestApp.next(detail);
        select(add, R.id.spinnerCategory, 1);
        clickRow(add, R.id.SCHEDULE, 1);
        ((EditText) add.findViewById(R.id.editTextQty)).setText("0");
        TestApp.click(add, R.id.buttonsave);
        // A zero quantity is refused with a dialog, and no line is written.
        assertEquals(add.getString(R.string.InvalidQtyData), TestApp.lastDialogMessage());
        assertNull(TestApp.value("SELECT ItemCode FROM CountStkDetail WHERE ItemCode = 'I2'"));
    }

    @Test
    public void aConfirmedCountBackFromItsPrintCanBeLeft() {
        ActivityCountStockDetail detail = openCount();
        // With a printer and model set, confirming the count opens the print screen for the count.
        RBS.Printer = "Printer";
        RBS.PrinterModel = "Zenrato";
        TestApp.click(detail, R.id.buttonNext);
        yes();
        ActivityController<PrintConfirmCountStock> print = Robolectric.buildActivity(PrintConfirmCountStock.class,
                Shadows.shadowOf(detail).getNextStartedActivity()).setup();
        TestApp.click(print.get(), R.id.printcancel);
        detail = TestApp.next(print.get());
        // Destroying the print screen after it finishes shows that the detail screen still works
        // once the print screen's printer service is torn down.
        print.destroy();                                // as Android does once it finished; its printer service is shared
        // Both buttons must be usable again after coming back from the print screen.
        assertTrue(detail.findViewById(R.id.buttonBack).isEnabled() && detail.findViewById(R.id.buttonNext).isEnabled());
        TestApp.click(detail, R.id.buttonBack);
        assertTrue(TestApp.next(detail) instanceof ActivityInventory);
    }

    @Test
    public void editOfAnItemWithoutUnitsRefusesTheSave() {
        item("I3", "Ice", 2.0);
        // I3 is on the van but has no rows in UnitOfItem, so the edit screen has no unit to save
        // with.
        TestApp.sql("INSERT INTO StockOnVan (VanNo, ItemCode, PackSize, OnhandQty, OnhandAmt, DamageQty) VALUES ('V01', 'I3', 1, 5, 0, 0)");
        ActivityCountStockDetail detail = openCount();
        // Row 1 is I3, as the van holds I1 and I3.
        ActivityCountStockEdit edit = saveEdit(detail, 1, "2"); // I3 Ice
        assertEquals(edit.getString(R.string.InvalidPriceData), TestApp.lastDialogMessage());
        // The refused save leaves I3's count at 0.
        assertEquals("0", TestApp.value("SELECT CountQty FROM CountStkDetail WHERE ItemCode = 'I3'"));
    }

    @Test
    public void editRefusesADecimalCount() {
        ActivityCountStockDetail detail = openCount();
        ActivityCountStockEdit edit = saveEdit(detail, 0, "1.5"); // I1 Cola
        assertEquals(edit.getString(R.string.InvalidQtyData), TestApp.lastDialogMessage());
        // The button stays enabled after the refusal, so the user can correct the quantity and try
        // again.
        assertTrue(edit.findViewById(R.id.buttonNext).isEnabled());
    }

    @Test
    public void confirmedCountNotYetSentRefusesANewCount() {
        // A count confirmed ('P') but not sent (SyncStatus '0') blocks a new count.
        TestApp.sql("INSERT INTO CountStkHeader (CountNo, CountDate, VanNo, SalesNo, CountStatus, SyncStatus) VALUES ('SC-1', ?, 'V01', 'S01', 'P', '0')", TestApp.today());
        ActivityInventory inventory = inventory();
        TestApp.click(inventory, R.id.buttonCountStock);
        assertEquals(inventory.getString(R.string.Cannotdothisoptionnow), TestApp.lastDialogMessage());
        // No screen is started after the refusal.
        assertNull(TestApp.next(inventory));
    }

    @Test
    public void openCountRefusesNewRequestAndNewOrder() {
        // A count still open ('N') blocks new requests and new orders.
        TestApp.sql("INSERT INTO CountStkHeader (CountNo, CountDate, VanNo, SalesNo, CountStatus, SyncStatus) VALUES ('SC-1', ?, 'V01', 'S01', 'N', '0')", TestApp.today());
        // The customer row gives the customer list a row to pick, so the test reaches the order
        // check.
        TestApp.sql("INSERT INTO Customer (CustNo, CustName, Status, OneTime, PayType, BusinessType, ShopTypeCode, CLimit, Balance, Term)"
                + " VALUES ('CU1', 'Corner Shop', '1', 0, 'CA', 'VS', 'S1', 0, 0, 0)");
        ActivityInventory inventory = inventory();
        TestApp.click(inventory, R.id.buttonProductRequest);
        ActivityProductReq requests = TestApp.next(inventory);
        TestApp.click(requests, R.id.buttonNew);
        assertEquals(requests.getString(R.string.InvalidData), TestApp.lastDialogMessage());
        // No request header is written when the new request is refused.
        assertNull(TestApp.value("SELECT ReqNo FROM ReqHeader"));

        ActivityMainMenu menu = TestApp.mainMenu();
        TestApp.click(menu, R.id.buttonOrder);
        ActivityOrder orders = TestApp.next(menu);
        TestApp.click(orders, R.id.button3);
        ActivityCustomer customers = TestApp.next(orders);
        select(customers, R.id.spinner2, 1);           // -All Province-
        clickRow(customers, R.id.SCHEDULE, 0);
        TestApp.click(customers, R.id.buttonNext);
        assertEquals(customers.getString(R.string.Theorderisnotallowed), TestApp.lastDialogMessage());
        // No order header is written when the order is refused.
        assertNull(TestApp.value("SELECT OrderNo FROM OrderHeader"));
    }

    // ---------------------------------------------------------------- view van stock

    @Test
    public void stockViewShowsOnhandPerItem() {
        ActivityInventory inventory = inventory();
        TestApp.click(inventory, R.id.buttonStockView);
        ActivityStockView view = TestApp.next(inventory);
        select(view, R.id.spinner1, 1);                 // -All Category-
        ListView list = view.findViewById(R.id.SCHEDULE);
        // Only Cola has a StockOnVan row, so the list holds one row.
        assertEquals(1, list.getAdapter().getCount());   // only the cola is on the van
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("I1", ((TextView) row.findViewById(R.id.ItemCode)).getText().toString());
        // 30 pieces are shown as 2 boxes of 12 and 6 pieces.
        assertEquals("2Box 6Piece", ((TextView) row.findViewById(R.id.Quantity)).getText().toString().trim());
    }

    // ---------------------------------------------------------------- product requisition

    @Test
    public void requestLinesHeaderShipDateAndCancel() {
        ActivityInventory inventory = inventory();
        TestApp.click(inventory, R.id.buttonProductRequest);
        ActivityProductReq list = TestApp.next(inventory);
        TestApp.click(list, R.id.buttonNew);
        ActivityReqDetail detail = TestApp.next(list);
        // Pressing New writes a request header in state 'N' at once.
        String reqNo = TestApp.value("SELECT ReqNo FROM ReqHeader WHERE ReqStatus = 'N'");

        // add 2 boxes of cola
        TestApp.click(detail, R.id.Orderdetail_button3);
        ActivityReqAdd add = TestApp.next(detail);
        select(add, R.id.spinnerCategory, 1);
        clickRow(add, R.id.SCHEDULE, 0);
        select(add, R.id.spinnerUnit, 1);               // Box
        ((EditText) add.findViewById(R.id.editTextQty)).setText("2");
        TestApp.click(add, R.id.buttonsave);
        // Two boxes are stored as 24 pieces.
        assertEquals("24", TestApp.value("SELECT RequestQty FROM ReqDetail WHERE ReqNo = ? AND ItemCode = 'I1'", reqNo));
        TestApp.click(add, R.id.buttonNext);
        detail = TestApp.next(add);

        // change it to 5 pieces
        clickRow(detail, R.id.SCHEDULE, 0);
        TestApp.click(detail, R.id.Orderdetail_button4);
        ActivityReqEdit edit = TestApp.next(detail);
        // The edit screen shows the line in the unit it was entered in, so 24 pieces come back as
        // 2 boxes.
        assertEquals("2", ((EditText) edit.findViewById(R.id.OrderEditItem_Qty)).getText().toString());
        // The item text ends with the van's stock, 2 boxes and 6 pieces.
        assertTrue(((TextView) edit.findViewById(R.id.OrderEditItem_ItemDesc)).getText().toString().endsWith("Stock: 2Box 6Piece "));
        select(edit, R.id.OrderEditItem_spinner3, 0);  // Piece
        ((EditText) edit.findViewById(R.id.OrderEditItem_Qty)).setText("5");
        TestApp.click(edit, R.id.buttonNext);
        assertEquals("5", TestApp.value("SELECT RequestQty FROM ReqDetail WHERE ReqNo = ? AND ItemCode = 'I1'", reqNo));
        // The unit saved changes with the quantity, from box to PC.
        assertEquals("PC", TestApp.value("SELECT RequestUnitCode FROM ReqDetail WHERE ReqNo = ?", reqNo));
        detail = TestApp.next(edit);

        // header: ship date and ship-to
        TestApp.click(detail, R.id.buttonNext);
        ActivityReqHeader header = TestApp.next(detail);
        TestApp.click(header, R.id.ordershipping_datePicker);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from 0 in updateDate, so month 0 is January and the date is stored as
        // "2030-01-15".
        picker.updateDate(2030, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) header.findViewById(R.id.editTextShip)).setText("Depot 2");
        TestApp.click(header, R.id.buttonNext);
        assertEquals("2030-01-15", TestApp.value("SELECT ShipDate FROM ReqHeader WHERE ReqNo = ?", reqNo));
        assertEquals("Depot 2", TestApp.value("SELECT ShipTo FROM ReqHeader WHERE ReqNo = ?", reqNo));
        list = TestApp.next(header);

        // cancel the request
        select(list, R.id.spinner1, 0);
        clickRow(list, R.id.SCHEDULE, 0);
        TestApp.click(list, R.id.buttonCancel);
        yes();
        // Cancelling sets the request's status to 'C'.
        assertEquals("C", TestApp.value("SELECT ReqStatus FROM ReqHeader WHERE ReqNo = ?", reqNo));
    }

    // ---------------------------------------------------------------- receive products

    @Test
    public void receivedTransferIsListedAndOpened() {
        // A transfer in state 'B' with one Cola line of 12 pieces.
        TestApp.sql("INSERT INTO Transac_Header (DocNo, DocDate, TransacType, DocStatus, RefNo, Note, Export, FromVanNo, SalesNo)"
                + " VALUES ('TR-1', ?, '1', 'B', 'WH01', 'Morning load', '0', 'WH', 'S01')", TestApp.today());
        TestApp.sql("INSERT INTO Transac_Detail (DocNo, TransacType, Seq, ItemCode, PackSize, Qty, UnitCode, UnitFactor, RefQty, RefUnitCode,"
                + " RefUnitFactor, RTypeCode, AdjIncrease) VALUES ('TR-1', '1', '1', 'I1', '1', '12', 'PC', '1', '12', 'PC', '1', '', '0')");
        ActivityInventory inventory = inventory();
        TestApp.click(inventory, R.id.buttonProductReceived);
        ActivityReceiveProductList list = TestApp.next(inventory);
        ListView rows = list.findViewById(R.id.SCHEDULE);
        // The transfer is listed once.
        assertEquals(1, rows.getAdapter().getCount());
        clickRow(list, R.id.SCHEDULE, 0);
        TestApp.click(list, R.id.buttonNext);
        ActivityReceiveProductDetail detail = TestApp.next(list);
        ListView lines = detail.findViewById(R.id.SCHEDULE);
        assertEquals(1, lines.getAdapter().getCount());
        android.view.View line = lines.getAdapter().getView(0, null, lines);
        assertEquals("I1", ((TextView) line.findViewById(R.id.TRAIN_CELL)).getText().toString());
        // Opening the transfer moves its status from 'B' to 'F'.
        assertEquals("F", TestApp.value("SELECT DocStatus FROM Transac_Header WHERE DocNo = 'TR-1'"));
    }

    /** A transfer run that stops part way, on a return line without its type code, leaves the stock and the transfers as they were. */
    @Test
    public void transferRunThatFailsPartWayAppliesNothing() {
        // Two documents of type 1 and 2; the type-2 line below has a NULL RTypeCode, which makes
        // the run fail part way.
        TestApp.sql("INSERT INTO Transac_Header (DocNo, DocDate, TransacType, DocStatus) VALUES ('TR-1', ?, '1', 'N'), ('RT-1', ?, '2', 'N')",
                TestApp.today(), TestApp.today());
        TestApp.sql("INSERT INTO Transac_Detail (DocNo, TransacType, Seq, ItemCode, Qty, RTypeCode) VALUES ('TR-1', '1', '1', 'I1', 12, ''), ('RT-1', '2', '1', 'I2', 3, NULL)");
        // The van number is a static that is set straight away, to match the StockOnVan rows.
        Sales.VanNo = "V01";

        assertFalse(TransferBL.Reduce_Stock_Transfer(RuntimeEnvironment.getApplication()));
        // Cola's 30 on hand must be unchanged, although the TR-1 line for it comes before the
        // failing line.
        assertEquals("30", TestApp.value("SELECT OnhandQty FROM StockOnVan WHERE VanNo = 'V01' AND ItemCode = 'I1'"));
        // The DISTINCT list is "N" only if both headers are still in state 'N'.
        assertEquals("N", TestApp.value("SELECT group_concat(DISTINCT DocStatus) FROM Transac_Header"));
    }

    // ---------------------------------------------------------------- steps

    private static ActivityInventory inventory() {
        ActivityMainMenu menu = TestApp.mainMenu();
        TestApp.click(menu, R.id.buttonInventory);
        return TestApp.next(menu);
    }

    /** Main menu, inventory, count stock, the password typed in the dialog, OK. */
    private static ActivityCountStockDetail openCount() {
        // Every count test starts at the main menu and goes through inventory.
        ActivityInventory inventory = inventory();
        TestApp.click(inventory, R.id.buttonCountStock);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Shadows.shadowOf(dialog).getView()).setText(COUNT_PASSWORD);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return TestApp.next(inventory);
    }

    /** Count detail: picks the row, Edit, types the quantity, Save; returns the edit screen. */
    private static ActivityCountStockEdit saveEdit(ActivityCountStockDetail detail, int row, String qty) {
        // The row is picked before Edit, as the edit screen opens on the selected line.
        clickRow(detail, R.id.SCHEDULE, row);
        TestApp.click(detail, R.id.button3);
        ActivityCountStockEdit edit = TestApp.next(detail);
        ((EditText) edit.findViewById(R.id.OrderEditItem_Qty)).setText(qty);
        TestApp.click(edit, R.id.buttonNext);
        // The edit screen is returned so the caller can read the dialog and the button after the
        // save.
        return edit;
    }

    private static void yes() {
        // The idle runs what the Yes button posted before the caller checks the database.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lets the screen lay out, so spinners and lists report their selections as on a phone. */
    private static void settle() {
        // 100 ms of main-looper time is enough for posted layout and selection callbacks to run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void select(Activity screen, int spinnerId, int position) {
        // Settling before selecting lets the spinner finish laying out, so the new selection is
        // not reset by a later layout.
        settle();
        ((Spinner) screen.findViewById(spinnerId)).setSelection(position);
        settle();
    }

    private static void clickRow(Activity screen, int listId, int position) {
        settle();
        ListView list = screen.findViewById(listId);
        ListAdapter adapter = list.getAdapter();
        // The item click gets the row's real view and id, as a tap on a phone would.
        list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
        settle();
    }

    @Test
    public void transferRunWhoseStockSaveFailsMarksNothingApplied() {
        // I2 starts at 10 so that a change to it would show.
        TestApp.sql("INSERT INTO StockOnVan (VanNo, ItemCode, PackSize, OnhandQty, OnhandAmt, DamageQty) VALUES ('V01', 'I2', 1, 10, 0, 0)");
        // The save of I1's stock fails, as on a full disk; I2's save after it succeeds.
        TestApp.sql("CREATE TRIGGER diskfull BEFORE UPDATE ON StockOnVan WHEN NEW.ItemCode = 'I1' BEGIN SELECT RAISE(ABORT, 'disk full'); END");
        TestApp.sql("INSERT INTO Transac_Header (DocNo, DocDate, TransacType, DocStatus) VALUES ('TR-1', ?, '1', 'N')", TestApp.today());
        // The failing I1 line comes before the I2 line that would succeed, both in the same
        // transfer.
        TestApp.sql("INSERT INTO Transac_Detail (DocNo, TransacType, Seq, ItemCode, Qty, RTypeCode) VALUES ('TR-1', '1', '1', 'I1', 12, ''), ('TR-1', '1', '2', 'I2', 3, '')");
        Sales.VanNo = "V01";

        assertFalse(TransferBL.Reduce_Stock_Transfer(RuntimeEnvironment.getApplication()));
        // Both the header's state 'N' and I2's 10 must be unchanged, so the update of I2 that can
        // succeed is not kept either.
        assertEquals("N|10", TestApp.value("SELECT DocStatus || '|' || (SELECT OnhandQty FROM StockOnVan WHERE ItemCode = 'I2') FROM Transac_Header"));
    }
}
