/*
 * Robolectric test that drives the one-time customer screens from the main menu. It fills and
 * saves the entry form, checks the stored CustOneTime row, reopens the record from the list to
 * rename it, and finally cancels it. Spinner positions and the expected codes depend on the
 * reference rows seeded in setUp.
 */
package com.prirario.smartsalesodoo;

import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Issue 6: one-time customer data collection from the main menu: new, edit, cancel. */
@RunWith(RobolectricTestRunner.class)
public class OneTimeCustomerTest {

    @Before
    public void setUp() throws Exception {
        VisitTest.freshStart();
        VisitTest.customer("101", "First Shop", "G1");
        TestApp.sql("INSERT INTO TripGroup (GroupCode, GroupName) VALUES ('G1', 'Monday route')");
        // Category 6 "Grocery" is a child of 5 "ShopType". The shop-type spinner offers Grocery,
        // and the saved ShopTypeCode is its id 6, not its name.
        TestApp.sql("INSERT INTO customer_category (id, name, parent_id) VALUES ('5', 'ShopType', ''), ('6', 'Grocery', '5')");
    }

    @Test
    public void aOneTimeCustomerIsCollectedEditedAndCancelled() {
        ActivityMainMenu menu = TestApp.mainMenu();
        TestApp.click(menu, R.id.buttonCustomerdataCollection);
        ActivityCustomerOneTimeList list = TestApp.next(menu);
        TestApp.click(list, R.id.buttonNew);
        ActivityCustomerOneTimeEntry entry = TestApp.next(list);
        ((EditText) entry.findViewById(R.id.editTextCustName)).setText("Street stall");
        ((EditText) entry.findViewById(R.id.editTextAddr1)).setText("2 Road");
        ((EditText) entry.findViewById(R.id.editTextTumbol)).setText("Silom");
        ((EditText) entry.findViewById(R.id.editTextPostCode)).setText("10500");
        ((EditText) entry.findViewById(R.id.editTextPhone)).setText("0811111111");
        VisitTest.select(entry, R.id.spinnerProvince, 2); // P1
        VisitTest.select(entry, R.id.spinnerAmphur, 1);   // A1
        VisitTest.select(entry, R.id.spinnerShopType, 1); // Grocery
        VisitTest.select(entry, R.id.spinnerTripGroup, 1); // Monday route
        TestApp.click(entry, R.id.buttonNext);
        // The expected row, saved under SalesNo 7, holds the name, province P1, amphur A1, shop
        // type 6, trip group G1 and NewOneTime 1.
        assertEquals("Street stall|P1|A1|6|G1|1", TestApp.value(
                "SELECT CustName || '|' || ProvCode || '|' || AmphurCode || '|' || ShopTypeCode || '|' || TripGroupCode || '|' || NewOneTime FROM CustOneTime WHERE SalesNo = '7'"));

        list = TestApp.next(entry);
        ListView rows = list.findViewById(R.id.listviewDetail);
        assertEquals(1, rows.getAdapter().getCount());
        VisitTest.clickRow(rows, 0);
        // Next with a row selected opens the same entry form filled with that customer's saved
        // values.
        TestApp.click(list, R.id.buttonNext);
        entry = TestApp.next(list);
        EditText name = entry.findViewById(R.id.editTextCustName);
        assertEquals("Street stall", name.getText().toString());
        name.setText("Corner stall");
        TestApp.click(entry, R.id.buttonNext);
        assertEquals("Corner stall", TestApp.value("SELECT CustName FROM CustOneTime"));
        // Saving the edit updates the existing record, so the table still holds one row.
        assertEquals("1", TestApp.value("SELECT COUNT(*) FROM CustOneTime"));

        list = TestApp.next(entry);
        VisitTest.clickRow(list.findViewById(R.id.listviewDetail), 0);
        TestApp.click(list, R.id.buttonCancel);
        VisitTest.yes();
        // Unlike a call card, a cancelled one-time customer is deleted, leaving zero rows.
        assertEquals("0", TestApp.value("SELECT COUNT(*) FROM CustOneTime"));
    }
}
