/*
 * Robolectric tests that drive the call-card screens through the TestApp and VisitTest helpers,
 * against data seeded in setUp. The first test checks in at customer 101 and creates a card from
 * the visit menu. It counts one SKU, edits its quantity and finishes the card, then checks the
 * visit's task flag and the customer's card list. The second test seeds a finished card and
 * cancels it from the main-menu list.
 */
package com.prirario.smartsalesodoo;

import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Issue 6: call cards (the customer's shelf count): new, SKU counts, edit, list, cancel. */
@RunWith(RobolectricTestRunner.class)
public class CallCardTest {

    @Before
    public void setUp() throws Exception {
        VisitTest.freshStart();
        VisitTest.customer("101", "First Shop", "G1");
        TestApp.sql("INSERT INTO Category (CategoryCode, CategoryName, ClassCode) VALUES ('C1', 'Drinks', 'K1')");
        // Item I1 has template_id T1, pack size 24 and price 10. Category C1 above links it to the
        // category spinner.
        TestApp.sql("INSERT INTO Item (ItemCode, default_code, ItemDesc, Approved, template_id, CategoryCode, ClassCode, Price, Cost, PackSize)"
                + " VALUES ('I1', 'I1', 'Cola can', '1', 'T1', 'C1', 'K1', 10, 8, 24)");
        TestApp.sql("INSERT INTO Unit (UnitCode, UnitName) VALUES ('PC', 'Piece')");
        // The UnitOfItem row is keyed by the template id T1, not the item code I1. The unit PC in
        // the saved detail line comes from this row.
        TestApp.sql("INSERT INTO UnitOfItem (ItemCode, UnitCode, UnitFactor, UnitPrice, UnitCost, UnitStatus) VALUES ('T1', 'PC', 1, 10, 8, 1)");
    }

    @Test
    public void aCallCardFromTheVisitMenuIsCountedEditedAndListed() {
        MainIssueCustomerMenu visit = VisitTest.checkIn(TestApp.mainMenu(), 0);
        TestApp.click(visit, R.id.imbtnCustomerMenuCallCard);
        ActivityIssueCallCardByCust cards = TestApp.next(visit);
        TestApp.click(cards, R.id.buttonNew);
        // Pressing New has already written a header with status N for customer 101. Its CountNo
        // ties the detail rows checked below to this card.
        String countNo = TestApp.value("SELECT CountNo FROM CustStockHeader WHERE CustNo = '101' AND CountStatus = 'N'");
        assertNotNull(countNo);

        MainIssueCallcardSKUForm form = TestApp.next(cards);
        VisitTest.select(form, R.id.spinMainCustomerCallcardSKUCategory, 1); // -All Category-
        VisitTest.clickRow(form.findViewById(R.id.lisMainCustomerCallcardSKUItemList), 0);
        ((EditText) form.findViewById(R.id.edtMainCustomerCallcardSKUQty)).setText("5");
        ((EditText) form.findViewById(R.id.edtMainCustomerCallcardSKUFacing)).setText("2");
        TestApp.click(form, R.id.btnMainCustomerCallcardSKUSave);
        // A single concatenated value checks four columns at once: item I1, unit PC, quantity 5
        // and facing 2.
        assertEquals("I1|PC|5|2", TestApp.value("SELECT ItemCode || '|' || UnitCode || '|' || Qty || '|' || NumFacing FROM CustStockDetail WHERE CountNo = ?", countNo));
        TestApp.click(form, R.id.buttonNext);
        // Confirms the dialog raised by Next before the line list opens.
        VisitTest.yes();

        MainIssueCallcardList lines = TestApp.next(form);
        ListView list = lines.findViewById(R.id.lisMainCustomerCallcardListList);
        assertEquals(2, list.getAdapter().getCount()); // header and one line
        // Row 0 is the header, so index 1 selects the only counted line.
        VisitTest.clickRow(list, 1);
        TestApp.click(lines, R.id.btnMainCustomerCallcardListEdit);
        MainIssueCallcardSKUFormEdit edit = TestApp.next(lines);
        EditText qty = edit.findViewById(R.id.edtMainCustomerCallcardSKUQty);
        assertEquals("5", qty.getText().toString());
        qty.setText("7");
        TestApp.click(edit, R.id.buttonNext);
        // The edit rewrites the existing detail row for I1, changing its quantity from 5 to 7.
        assertEquals("7", TestApp.value("SELECT Qty FROM CustStockDetail WHERE CountNo = ? AND ItemCode = 'I1'", countNo));

        lines = TestApp.next(edit);
        TestApp.click(lines, R.id.buttonNext);
        VisitTest.yes();
        // Finishing the card sets Task1 to "1" on the customer's open WorkingTime row, the one
        // whose TimeOut is still empty.
        assertEquals("1", TestApp.value("SELECT Task1 FROM WorkingTime WHERE CustNo = '101' AND TimeOut = ''"));
        cards = TestApp.next(lines);
        // The customer's card list now holds exactly the one card created here.
        assertEquals(1, ((ListView) cards.findViewById(R.id.SCHEDULE)).getAdapter().getCount());
    }

    @Test
    public void aCallCardIsCancelledFromTheMainMenuList() {
        // Seeds card CC0001 with status N and today's date, plus one detail line, so the main-menu
        // call-card list shows it as its only row.
        TestApp.sql("INSERT INTO CustStockHeader (CountNo, SalesNo, CustNo, CountDate, CountTime, CountStatus, SyncStatus, Export)"
                + " VALUES ('CC0001', '7', '101', ?, '09:00', 'N', 0, 0)", TestApp.today());
        TestApp.sql("INSERT INTO CustStockDetail (CountNo, ItemCode, UnitCode, Qty, RetailPrice, ExpireDate, NumFacing, LastFlag, PromCorrect)"
                + " VALUES ('CC0001', 'I1', 'PC', 5, 0, ?, 2, 0, 0)", TestApp.today());
        ActivityMainMenu menu = TestApp.mainMenu();
        TestApp.click(menu, R.id.buttonCallCard);
        ActivityIssueCallCard cards = TestApp.next(menu);
        ListView list = cards.findViewById(R.id.SCHEDULE);
        assertEquals(1, list.getAdapter().getCount());
        VisitTest.clickRow(list, 0);
        TestApp.click(cards, R.id.buttonCancel);
        VisitTest.yes();
        // Cancelling keeps the header row and sets its CountStatus to C.
        assertEquals("C", TestApp.value("SELECT CountStatus FROM CustStockHeader WHERE CountNo = 'CC0001'"));
    }
}
