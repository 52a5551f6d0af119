/*
 * Robolectric tests walk the app's visit screens (trip schedule, audit check-in, open issue
 * solving, visit reasons, check-out) and check the outcome in the database with SQL. Each test
 * first runs setUp, which calls freshStart to reset settings, database and the static WorkingTime
 * state. setUp then seeds customer 101 of group G1, scheduled for today, and the single reason R1.
 * The static helpers compose these flows: customer and casual seed rows, and clickRow, select and
 * yes act as a user would. checkIn chains them into a full audit check-in.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: trip schedule, customer visits (check-in, open issues, check-out) and visit reasons. */
@RunWith(RobolectricTestRunner.class)
public class VisitTest {

    @Before
    public void setUp() throws Exception {
        // freshStart comes first so the rows inserted below go into the database it sets up.
        freshStart();
        customer("101", "First Shop", "G1");
        TestApp.sql("INSERT INTO TripGroup (GroupCode, GroupName) VALUES ('G1', 'Monday route')");
        // VisitDate is today, so customer 101 appears under the trip schedule's default date and
        // in the audit list.
        TestApp.sql("INSERT INTO TripSchedule (GroupCode, SalesNo, VisitDate, CustOneTime_DocNo) VALUES ('G1', 'S01', ?, '')", TestApp.today());
        TestApp.sql("INSERT INTO Reason (ReasonCode, ReasonDesc) VALUES ('R1', 'Shop closed')");
    }

    /** As the app starts in a new process: settings, database, salesman, and the visit state of an earlier test cleared. */
    static void freshStart() throws Exception {
        TestApp.registered(1);
        TestApp.newDatabase();
        TestApp.salesman();
        // These statics outlive an activity, so a visit checked in or a reason picked by an
        // earlier test would otherwise leak into the next one.
        WorkingTime.STAMP_IN = false;
        WorkingTime.IsRecord = false;
        WorkingTime.ReasonCode = "";
        WorkingTime.ReasonDesc = "";
        WorkingTime.CustOneTime_DocNo = "";
        ActivityTripSchedule.CustView = "";
        RBS.From = "";
    }

    /** A regular customer of trip group `group` (CustNo is the partner id the tag queries read as a number). */
    static void customer(String no, String name, String group) {
        // Province P1 and amphur A1 are fixed here and match the Province and Amphur rows that the
        // one-time reason test inserts.
        TestApp.sql("INSERT INTO Customer (CustNo, CustName, GroupCode, Status, OneTime, PayType, BusinessType, Addr1, Addr2,"
                + " ProvCode, AmphurCode, Postcode, Phone, Term, CLimit, Balance, Latitude, Longtitude, TaxID, TaxBranchID, BranchCode, Value1, Value2, Value3)"
                + " VALUES (?, ?, ?, '0', 0, 'CA', 'VS', '1 Road', '', 'P1', 'A1', '10000', '', 0, 0, 0, '', '', '', '', 'B01', '', '', '')",
                no, name, group);
    }

    /** Tags the customer as a one-time (casual) customer. */
    static void casual(String no) {
        // Category 9 is linked to the partner through customer_tag, keyed by the customer number
        // given.
        TestApp.sql("INSERT INTO customer_category (id, name, parent_id) VALUES ('9', 'Casual Customer', '')");
        TestApp.sql("INSERT INTO customer_tag (category_id, partner_id) VALUES ('9', ?)", no);
    }

    /** Clicks row `position` of a list as a finger would. */
    static void clickRow(ListView list, int position) {
        // Builds the row view from the adapter with no recycled view, then fires the list's item
        // click with that row's id. Idling the main looper runs whatever the listener posted.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        ShadowLooper.idleMainLooper();
    }

    /**
     * setSelection alone does not deliver onItemSelected. Idling the looper runs the screen's
     * selection handler, which refills any list that depends on it.
     */
    static void select(android.app.Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    static void yes() {
        // Takes the most recently shown dialog; the test fails here if none was shown.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Main menu → audit → pick the customer → check-in; returns the visit menu. */
    static MainIssueCustomerMenu checkIn(ActivityMainMenu menu, int row) {
        TestApp.click(menu, R.id.buttonAudit);
        MainIssueCustomer customers = TestApp.next(menu);
        // Position 1 widens the customer list to every amphur, so row numbers count all scheduled
        // customers.
        select(customers, R.id.spinner1, 1); // -All Amphur-
        clickRow(customers.findViewById(R.id.SCHEDULE), row);
        TestApp.click(customers, R.id.buttonNext);
        // Two screens start in a row after Next, and the second is expected to be the visit menu.
        // If the customer has an unsolved issue, that second screen is MainIssueSolve instead, so
        // checkIn suits only customers without one.
        return TestApp.next(TestApp.next(customers));
    }

    @Test
    public void tripScheduleFiltersAndChecksInAOneTimeCustomer() {
        // Today's schedule now has 101 and 102 in G1. Customer 103 of G2 is scheduled only on two
        // later dates.
        customer("102", "Market stall", "G1");
        casual("102");
        customer("103", "Far Shop", "G2");
        TestApp.sql("INSERT INTO TripGroup (GroupCode, GroupName) VALUES ('G2', 'Tuesday route')");
        TestApp.sql("INSERT INTO TripSchedule (GroupCode, SalesNo, VisitDate, CustOneTime_DocNo) VALUES ('G2', 'S01', '2099-01-06', ''), ('G2', 'S01', '2099-01-13', '')");
        ActivityMainMenu menu = TestApp.mainMenu();
        TestApp.click(menu, R.id.buttonTripSchedule);
        ActivityTripSchedule trip = TestApp.next(menu);
        Spinner date = trip.findViewById(R.id.trip_TripDate);
        // Column 1 of the date spinner's cursor row holds the date, and the default selection is
        // today.
        assertEquals(TestApp.today(), ((android.database.Cursor) date.getSelectedItem()).getString(1));
        ListView list = trip.findViewById(R.id.SCHEDULE);
        // Two rows: 101 and 102, both scheduled today. Customer 103 is not.
        assertEquals(2, list.getAdapter().getCount());
        TestApp.click(trip, R.id.trip_rdoVisit);
        // Nobody has been checked in yet, so the visited filter leaves no rows.
        assertEquals(0, list.getAdapter().getCount());
        TestApp.click(trip, R.id.trip_rdoNoVisit);
        assertEquals(2, list.getAdapter().getCount());
        select(trip, R.id.trip_TripGroup, 1); // Monday route
        assertEquals(2, list.getAdapter().getCount());
        TestApp.click(trip, R.id.trip_rdoBoth);
        select(trip, R.id.trip_TripDate, 1); // -All Date-
        select(trip, R.id.trip_TripGroup, 1); // Monday route: its two customers once, none of Tuesday's
        // With every date and only G1, the count stays 2. G2's two dates add no rows, and no
        // customer is listed twice.
        assertEquals(2, list.getAdapter().getCount());

        TestApp.click(trip, R.id.trip_CustomerOneTime);
        ActivityTripScheduleOneTime oneTime = TestApp.next(trip);
        list = oneTime.findViewById(R.id.SCHEDULE);
        // Only 102 carries the casual tag, so the one-time list holds one row.
        assertEquals(1, list.getAdapter().getCount());
        clickRow(list, 0);
        TestApp.click(oneTime, R.id.buttonNext);
        assertTrue(TestApp.next(TestApp.next(oneTime)) instanceof MainIssueCustomerMenu);
        // Check-in opens a WorkingTime row for today whose TimeOut is still empty.
        assertEquals("102", TestApp.value("SELECT CustNo FROM WorkingTime WHERE PlanDate = ? AND TimeOut = ''", TestApp.today()));
    }

    @Test
    public void auditCheckInOpensTheVisitMenuAndCheckOutStampsTimeOut() {
        MainIssueCustomerMenu visit = checkIn(TestApp.mainMenu(), 0);
        // After check-in the visit row exists but has no TimeOut yet.
        assertEquals("", TestApp.value("SELECT TimeOut FROM WorkingTime WHERE CustNo='101'"));
        TestApp.click(visit, R.id.buttonHome);
        // Home asks for confirmation; only the positive answer stamps TimeOut and returns to the
        // main menu.
        yes();
        assertNotEquals("", TestApp.value("SELECT TimeOut FROM WorkingTime WHERE CustNo='101'"));
        assertTrue(TestApp.next(visit) instanceof ActivityMainMenu);
    }

    @Test
    public void theCustomerMenuWorksAgainAfterThePayments() {
        checkIn(TestApp.mainMenu(), 0);
        // The customer menu is built directly rather than through the menus; the check-in above
        // still runs first.
        ActivityCustomerMainMenu customerMenu = Robolectric.buildActivity(ActivityCustomerMainMenu.class).setup().get();
        Intent request = CollectionTest.clickForResult(customerMenu, R.id.cust_payment);
        MainIssueCollectionPaymentreport payments = TestApp.next(customerMenu);
        TestApp.click(payments, R.id.buttonBack);
        // Passes the payments screen's result back to the customer menu for the request it made.
        // After that, the order button must still be enabled.
        CollectionTest.answer(customerMenu, request, payments);
        assertTrue(customerMenu.findViewById(R.id.cust_order).isEnabled());
    }

    @Test
    public void openIssuesAreSolvedBeforeTheVisitMenu() {
        TestApp.sql("INSERT INTO IssueType (IssueType, IssueTypeDesc) VALUES ('1', 'Note')");
        // SolveStatus 0 leaves the issue open. SyncStatus starts at 1 so the change made by
        // solving can be seen.
        TestApp.sql("INSERT INTO CustomerIssue (CustNo, IssueDate, IssueTime, IssueType, IssueSeq, IssueDesc, SolveStatus, SyncStatus)"
                + " VALUES ('101', '2024-01-02', '10:00', '1', '1', 'Broken shelf', 0, 1)");
        ActivityMainMenu menu = TestApp.mainMenu();
        TestApp.click(menu, R.id.buttonAudit);
        MainIssueCustomer customers = TestApp.next(menu);
        select(customers, R.id.spinner1, 1);
        clickRow(customers.findViewById(R.id.SCHEDULE), 0);
        TestApp.click(customers, R.id.buttonNext);
        // Because an open issue exists, the second screen after Next is the issue solving screen,
        // not the visit menu.
        MainIssueSolve solve = TestApp.next(TestApp.next(customers));
        ListView issues = solve.findViewById(R.id.lisMainCustomerSolveIssueList);
        clickRow(issues, 1); // row 0 is the header
        TestApp.click(solve, R.id.btnSolveIssueSolved);
        assertEquals("1", TestApp.value("SELECT SolveStatus FROM CustomerIssue WHERE CustNo='101'"));
        // Solving sets SolveStatus to 1 and drops SyncStatus from 1 to 0.
        assertEquals("0", TestApp.value("SELECT SyncStatus FROM CustomerIssue WHERE CustNo='101'"));
        // Solving starts the solving screen again. Done there asks for confirmation before the
        // visit menu opens.
        MainIssueSolve again = TestApp.next(solve);
        TestApp.click(again, R.id.btnSolveIssueDone);
        yes();
        assertTrue(TestApp.next(again) instanceof MainIssueCustomerMenu);
    }

    @Test
    public void anIssueChosenBeforeTheDateChangesIsNotOpened() {
        MainIssueCustomerMenu visit = checkIn(TestApp.mainMenu(), 0);
        // Three issues each of types 5 and 4: A on 2024-01-02, B and C on 2024-01-03.
        TestApp.sql("INSERT INTO CustomerIssue (CustNo, IssueDate, IssueTime, IssueType, IssueSeq, IssueDesc, SolveStatus, SyncStatus) VALUES"
                + " ('101', '2024-01-02', '10:00', '5', '1', 'A', 0, 0), ('101', '2024-01-03', '10:00', '5', '2', 'B', 0, 0), ('101', '2024-01-03', '11:00', '5', '3', 'C', 0, 0),"
                + " ('101', '2024-01-02', '10:00', '4', '1', 'A', 0, 0), ('101', '2024-01-03', '10:00', '4', '2', 'B', 0, 0), ('101', '2024-01-03', '11:00', '4', '3', 'C', 0, 0)");
        for (int button : new int[] {R.id.imbtnCustomerMenuDeposit, R.id.imbtnCustomerMenuSalesTalk}) {
            TestApp.click(visit, button);
            android.app.Activity issues = TestApp.next(visit);
            // Row 3 is C: the header, then A, B and C.
            clickRow(issues.findViewById(R.id.lisMainCustomerIssueList), 3); // C, row 0 is the header
            // Filtering to 2024-01-02 leaves only A, so the chosen C is no longer listed. Next
            // must reject it with InvalidData and start no screen.
            select(issues, R.id.spiViewIssueDatetime, 1); // 2024-01-02: A only
            TestApp.click(issues, R.id.buttonNext);
            assertEquals(issues.getString(R.string.InvalidData), TestApp.lastDialogMessage());
            assertEquals(null, TestApp.next(issues));
        }
    }

    @Test
    public void noVisitReasonFromTheTripSchedule() {
        ActivityMainMenu menu = TestApp.mainMenu();
        TestApp.click(menu, R.id.buttonTripSchedule);
        ActivityTripSchedule trip = TestApp.next(menu);
        // Row 0 is customer 101, the only customer scheduled today.
        clickRow(trip.findViewById(R.id.SCHEDULE), 0);
        TestApp.click(trip, R.id.trip_btnSave);
        ActivityCustomerEntry_ReasonInput reason = TestApp.next(trip);
        select(reason, R.id.trip_Reason, 1); // Shop closed
        // Picking a reason copies its description into the text field.
        assertEquals("Shop closed", ((EditText) reason.findViewById(R.id.editTextReasonInput)).getText().toString());
        TestApp.click(reason, R.id.buttonNext);
        // Saving writes R1 on customer 101's WorkingTime row. The following list then shows that
        // single entry.
        assertEquals("R1", TestApp.value("SELECT ReasonCode FROM WorkingTime WHERE CustNo='101'"));
        ActivityCustomerOneTimeList_ReasonInput list = TestApp.next(reason);
        assertEquals(1, ((ListView) list.findViewById(R.id.listviewDetail)).getAdapter().getCount());
    }

    @Test
    public void visitReasonOfAOneTimeCustomerFromTheVisitMenu() {
        // The casual tag makes 101 a one-time customer, so the visit menu's reason button opens
        // the one-time entry screen.
        casual("101");
        TestApp.sql("INSERT INTO Province (ProvCode, ProvDesc) VALUES ('P1', 'Bangkok')");
        TestApp.sql("INSERT INTO Amphur (AmphurCode, AmphurDesc, ProvCode) VALUES ('A1', 'Bang Rak', 'P1')");
        // Category 6 is a child of 5 through parent_id.
        TestApp.sql("INSERT INTO customer_category (id, name, parent_id) VALUES ('5', 'ShopType', ''), ('6', 'Grocery', '5')");
        MainIssueCustomerMenu visit = checkIn(TestApp.mainMenu(), 0);
        TestApp.click(visit, R.id.imbtnCustomerMenuReasonInput);
        ActivityCustomerOneTimeEntry_ReasonInput entry = TestApp.next(visit);
        ((EditText) entry.findViewById(R.id.editTextCustName)).setText("Street stall");
        ((EditText) entry.findViewById(R.id.editTextAddr1)).setText("2 Road");
        ((EditText) entry.findViewById(R.id.editTextTumbol)).setText("Silom");
        ((EditText) entry.findViewById(R.id.editTextPhone)).setText("0811111111");
        // Province is chosen before Amphur, and Amphur before the remaining spinners.
        select(entry, R.id.spinnerProvince, 1);
        select(entry, R.id.spinnerAmphur, 1);
        select(entry, R.id.spinnerShopType, 1);
        select(entry, R.id.spinnerTripGroup, 1);
        select(entry, R.id.trip_Reason, 1);
        TestApp.click(entry, R.id.buttonNext);
        // A complete entry shows no dialog, and R1 lands on the visit row that is still open.
        assertEquals(null, TestApp.lastDialogMessage());
        assertEquals("R1", TestApp.value("SELECT ReasonCode FROM WorkingTime WHERE CustNo='101' AND TimeOut = ''"));
        assertTrue(TestApp.next(entry) instanceof ActivityCustomerOneTimeList_ReasonInput);
    }

    @Test
    public void aReasonIsNeededToSaveIt() {
        ActivityMainMenu menu = TestApp.mainMenu();
        TestApp.click(menu, R.id.buttonTripSchedule);
        ActivityTripSchedule trip = TestApp.next(menu);
        clickRow(trip.findViewById(R.id.SCHEDULE), 0);
        TestApp.click(trip, R.id.trip_btnSave);
        ActivityCustomerEntry_ReasonInput reason = TestApp.next(trip);
        // Next is pressed with no reason picked.
        TestApp.click(reason, R.id.buttonNext);
        assertEquals(reason.getString(R.string.InvalidData), TestApp.lastDialogMessage());
        // The rejection writes no reason, so the query finds no value and returns null.
        assertEquals(null, TestApp.value("SELECT ReasonCode FROM WorkingTime"));
    }

    @Test
    public void closedScreensLeaveNoBatteryReceiverRegistered() {
        ActivitySmartVan login = TestApp.launch();
        ActivityMainMenu menu = (ActivityMainMenu) TestApp.signIn(login, TestApp.PASSWORD);
        // Indices: 0 login, 1 main menu, then 2 to 9 the screens below in button order. So 3 is
        // inventory, 8 is report and 9 is the customer list.
        List<Activity> screens = new ArrayList<>(List.of(login, menu));
        for (int button : new int[] {R.id.buttonTripSchedule, R.id.buttonInventory, R.id.buttonOrder, R.id.buttonSurvey,
                R.id.buttonMessage, R.id.buttonCallCard, R.id.buttonReport, R.id.buttonCustomer}) {
            TestApp.click(menu, button);
            screens.add(TestApp.next(menu));
        }
        ActivityCustomer customers = (ActivityCustomer) screens.get(9);
        // Position 1 of spinner2 fills the customer list, so row 0 exists.
        select(customers, R.id.spinner2, 1);
        clickRow(customers.findViewById(R.id.SCHEDULE), 0);
        TestApp.click(customers, R.id.buttonNext);
        screens.add(TestApp.next(customers));
        // Opens further screens from the inventory screen and the report screen, so they are
        // destroyed too.
        TestApp.click(screens.get(3), R.id.buttonProductRequest);
        screens.add(TestApp.next(screens.get(3)));
        TestApp.click(screens.get(8), R.id.report_Distribution);
        screens.add(TestApp.next(screens.get(8)));
        for (Activity screen : screens) { // destroyed as Android destroys a closed screen
            ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(screen);
        }
        List<String> left = new ArrayList<>();
        // Any receiver still registered counts, not only battery ones. Collecting class names
        // makes a failure show which screens left one behind.
        shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().forEach(w -> left.add(w.broadcastReceiver.getClass().getName()));
        assertEquals(List.of(), left);
    }
}
