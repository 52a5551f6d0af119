/*
 * Drives the app's start, registration, sync, settings, document-number, message, GPS and log-out
 * screens under Robolectric, against a BackOfficeServer that each test gets fresh. setUp writes
 * the STORE rows to a temp SQL file and starts the server on them; tearDown stops it. A test seeds
 * the phone's side through TestApp, brings the network up with online() when the server must be
 * reached, and drives screens by clicks. It then polls with waitFor until a background task's
 * result shows on the main thread, and checks the server's store, the phone's database and the
 * settings file.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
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
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import server.BackOfficeServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The start, the back-office server (its stand-in in stubs/server, started here on a free port),
 * sync, settings, document numbers, messages, GPS tracking and log out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartSyncTest {

    /** The back office's own rows: company C01, branch B01, salesman S01 (password 1234, user 7). */
    private static final String STORE = "INSERT INTO Company (companyid, companyname) VALUES ('C01', 'Test Company');"
            + "INSERT INTO Branch (BranchCode, BranchName) VALUES ('B01', 'Head Office');"
            + "INSERT INTO Sales (SalesNo, SalesName, Passwd, CompanyID, SupNo, VanNo, user_id, UseGPS, BranchCode, ItemDisc,"
            + " prefix_invoice, step_invoice, sequencesize_invoice, nextnumber_invoice,"
            + " prefix_orderbooking, step_orderbooking, sequencesize_orderbooking, nextnumber_orderbooking,"
            + " prefix_goodsreturned, step_goodsreturned, sequencesize_goodsreturned, nextnumber_goodsreturned,"
            + " prefix_tempinvoice, step_tempinvoice, sequencesize_tempinvoice, nextnumber_tempinvoice)"
            + " VALUES ('S01', 'Sam Seller', '1234', 'C01', 'S01', 'V01', '7', 0, 'B01', 0,"
            + " 'IV-', 1, 4, 1, 'OB-', 1, 4, 1, 'RT-', 1, 4, 1, 'TI-', 1, 4, 1);"
            + "INSERT INTO Customer (CustNo, CustName) VALUES ('CU001', 'Corner Shop');";

    /**
     * Created anew in setUp and stopped in tearDown, so no server rows carry from one test to the
     * next.
     */
    private BackOfficeServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own temp directory, holding both the seed SQL file and the server's
        // store directory.
        Path work = Files.createTempDirectory("backoffice");
        Path data = work.resolve("data.sql");
        Files.write(data, STORE.getBytes("UTF-8"));
        // Port 0 lets the system pick a free port; tests read the real one back through
        // server.port(). The schema comes from the app's own assets, so the server's tables match
        // what the app sends.
        server = BackOfficeServer.start(0, data, Paths.get("src/main/assets/schema.sql"), work.resolve("store"));
    }

    @After
    public void tearDown() {
        // Stopping here frees the port and the store even when a test fails.
        server.stop();
    }

    @Test
    public void unregisteredAppIsRefusedByTheLicenceServerAndStaysUnregistered() throws Exception {
        // The empty last argument leaves the app unregistered, so the start sends the user to the
        // register screen.
        TestApp.settings(server.port(), "TEST", "");
        online();
        ActivitySmartVan login = Robolectric.buildActivity(ActivitySmartVan.class).setup().get();
        // The start talks to the server off the main thread, so the test polls until it opens the
        // next screen.
        waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null, 20);
        ActivityRegister register = TestApp.next(login);
        assertEquals(register.getString(R.string.DeviceNotRegistered), text(register, R.id.register_status));

        ((EditText) register.findViewById(R.id.register_email)).setText("sam@example.com");
        TestApp.click(register, R.id.buttonRegister);
        // The register button comes back enabled once the server's answer has been handled, which
        // marks the end of the request.
        waitFor(() -> register.findViewById(R.id.buttonRegister).isEnabled(), 20);

        assertTrue(TestApp.lastDialogMessage().startsWith(register.getString(R.string.DeviceNotRegistered)));
        // A refused registration must leave REGISTER_STATUS empty in the settings file.
        assertEquals("", settings().getProperty("REGISTER_STATUS"));
        // The server still records the email it was sent, which shows the request reached it.
        assertEquals("sam@example.com", server.store().value("SELECT Email FROM srv_device WHERE Endpoint = 'register.php'"));
        assertNull(Shadows.shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void fullDownloadInstallsTheSalesmansDatabaseAndTheLoginShowsHim() throws Exception {
        TestApp.registered(server.port());
        // Without the database file the login screen can only ask for a full download.
        new File(TestApp.DB).delete();
        ActivitySmartVan login = TestApp.launch();
        assertEquals("Please Full Download Data.", TestApp.lastDialogMessage());
        // The network goes up only after launch, so the start itself skips the server and the
        // download is the first call to it.
        online();
        TestApp.click(login, R.id.login_firsttrip);
        ActivityFirstTrip firstTrip = TestApp.next(login);

        ((EditText) firstTrip.findViewById(R.id.UsernameSync)).setText("S01");
        ((EditText) firstTrip.findViewById(R.id.PassSync)).setText("1234");
        TestApp.click(firstTrip, R.id.firsttrip);
        // Up to 90 seconds, since the download builds a whole database before the status text
        // changes.
        waitFor(() -> text(firstTrip, R.id.textwebservice).equals("Download Completed."), 90);

        assertTrue(new File(TestApp.DB).exists());
        // The temporary copy made during the download must be gone once it is installed.
        assertFalse(new File("/sdcard/data/db/temp/smartsalesdb_v5.db").exists());
        TestApp.click(firstTrip, R.id.mainmenufirsttrip_back);
        ActivitySmartVan next = TestApp.next(firstTrip);
        // The login screen fills in the salesman after the screen opens, so the test waits for it.
        waitFor(() -> text(next, R.id.login_salesno).equals("S01"), 20);
        assertEquals(next.getString(R.string.Sales) + " : Sam Seller", text(next, R.id.login_salesname));
        // The customer row comes from the server's STORE rows, which proves the installed database
        // is the server's.
        assertEquals("Corner Shop", TestApp.value("SELECT CustName FROM Customer WHERE CustNo = 'CU001'"));
    }

    @Test
    public void sendDataPutsEveryTableOnTheServerAndMarksItSynced() throws Exception {
        TestApp.registered(server.port());
        TestApp.newDatabase();
        TestApp.salesman();
        String today = TestApp.today();
        // SalesNo '7' is the user id the STORE rows give salesman S01, and SyncStatus 0 marks the
        // order unsent.
        TestApp.sql("INSERT INTO OrderHeader (OrderNo, OrderDate, SalesNo, CustNo, OrderStatus, SyncStatus, NetTotal) VALUES ('IV-0001', ?, '7', 'CU001', 'P', 0, 70)", today);
        TestApp.sql("INSERT INTO OrderDetail (OrderNo, Seq, ItemCode, OrderQty, Price, Amount) VALUES ('IV-0001', 1, 'IT001', 10, 7, 70)");
        // A photo row as the camera screen writes it (SQLiteDB.Insert_CustomerPhoto sets no PhotoExport).
        TestApp.sql("INSERT INTO CustomerPhoto (CustNo, SalesNo, PhotoDate, PhotoTime, Seq, PhotoName, SyncStatus) VALUES ('CU001', 'S01', ?, '10:00:00', 1, 'CU001_1.jpg', '0')", today);
        new File("/sdcard/data/images").mkdirs();
        // A real 16-by-16 JPEG makes the uploaded image non-empty, which the length(Image) > 0
        // check needs.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", new File("/sdcard/data/images/CU001_1.jpg"));

        ActivitySmartVan login = TestApp.launch();
        online();
        TestApp.click(login, R.id.login_firsttrip);
        ActivityFirstTrip firstTrip = TestApp.next(login);
        // The unsent order makes the sync screen ask for a send before anything else.
        assertEquals(firstTrip.getString(R.string.PleaseSendDATA), text(firstTrip, R.id.textwebservice));
        TestApp.click(firstTrip, R.id.senddata);
        // Up to 180 seconds, as every table and the image are sent before the status text changes.
        waitFor(() -> text(firstTrip, R.id.textwebservice).equals("Download Completed."), 180);

        // Every table in the upload list must show as posted for S01, not just the ones that hold
        // rows.
        for (String table : WS.Table_Upload_All) {
            assertEquals(table, "posted", server.store().value("SELECT Status FROM srv_upload WHERE SalesNo = 'S01' AND TableName = ?", table));
        }
        // The store returns the sent numbers as text of reals, hence "70.0" and "10.0".
        assertEquals("70.0", server.store().value("SELECT NetTotal FROM OrderHeader WHERE OrderNo = 'IV-0001'"));
        assertEquals("1", server.store().value("SELECT SyncStatus FROM OrderHeader WHERE OrderNo = 'IV-0001'"));
        assertEquals("10.0", server.store().value("SELECT OrderQty FROM OrderDetail WHERE OrderNo = 'IV-0001'"));
        assertEquals("S01", server.store().value("SELECT SalesNo FROM srv_image WHERE FileName = 'CU001_1.jpg' AND length(Image) > 0"));
        // After a send the phone's own rows are marked synced too, for both the order and the
        // photo.
        assertEquals("1", TestApp.value("SELECT SyncStatus FROM OrderHeader WHERE OrderNo = 'IV-0001'"));
        assertEquals("1", TestApp.value("SELECT SyncStatus FROM CustomerPhoto WHERE PhotoName = 'CU001_1.jpg'"));
    }

    @Test
    public void languageAndPrinterAreSavedAndUsedOnTheNextStart() throws Exception {
        TestApp.registered(server.port());
        TestApp.newDatabase();
        TestApp.salesman();
        // A bonded device gives the printer spinner an entry; its name and address are what the
        // settings file must record.
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        Shadows.shadowOf(printer).setName("Printer1");
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(printer));

        ActivitySetting setting = openSettings(TestApp.launch());
        select(setting, R.id.spinnerLanguage, 1);
        ((Switch) setting.findViewById(R.id.switchBluetoothPrinter)).setChecked(true);
        select(setting, R.id.spinnerPrinterModel, 1);
        select(setting, R.id.spinnerPrinter, 1);
        TestApp.click(setting, R.id.buttonNext);
        // Saving asks for confirmation, and the settings are written only after Yes.
        confirm();

        Properties saved = settings();
        assertEquals("TH", saved.getProperty("Language"));
        assertEquals("Use", saved.getProperty("Printer"));
        assertEquals("Zenrato", saved.getProperty("PrinterModel"));
        assertEquals("Printer1", saved.getProperty("PrinterName"));
        assertEquals("00:11:22:33:44:55", saved.getProperty("PrinterAddress"));

        ActivitySmartVan next = TestApp.next(setting);
        // The next login screen must already run in the saved language, so the setting is applied
        // at start.
        assertEquals("th", next.getResources().getConfiguration().locale.getLanguage());
        ActivitySetting again = openSettings(next);
        assertEquals(1, ((Spinner) again.findViewById(R.id.spinnerLanguage)).getSelectedItemPosition());
        assertEquals("Zenrato", ((Spinner) again.findViewById(R.id.spinnerPrinterModel)).getSelectedItem());
        // The printer spinner shows the name and address joined by " ##### ".
        assertEquals("Printer1 ##### 00:11:22:33:44:55", ((Spinner) again.findViewById(R.id.spinnerPrinter)).getSelectedItem());
    }

    @Test
    public void aPrinterWithoutModelIsRefused() throws Exception {
        TestApp.registered(server.port());
        TestApp.newDatabase();
        TestApp.salesman();
        ActivitySetting setting = openSettings(TestApp.launch());
        ((Switch) setting.findViewById(R.id.switchBluetoothPrinter)).setChecked(true);
        // The switch is on but no model is picked, so saving must be refused.
        TestApp.click(setting, R.id.buttonNext);

        assertEquals("Invalid data.!!!", TestApp.lastDialogMessage());
        // The settings file must keep the model "None".
        assertEquals("None", settings().getProperty("PrinterModel"));
    }

    @Test
    public void documentScreenShowsTheLastNumbers() throws Exception {
        TestApp.registered(server.port());
        TestApp.newDatabase();
        TestApp.salesman();
        // With prefix IV-, step 1 and four digits, next number 8 should show as 8 - 1 = 7 padded,
        // "IV-0007 "; order booking gives 3 - 1 = 2, "OB-0002 ".
        TestApp.sql("UPDATE Sales SET nextnumber_invoice = 8, nextnumber_orderbooking = 3");
        ActivitySmartVan login = TestApp.launch();
        TestApp.click(login, R.id.login_doc);
        ActivityDocument document = TestApp.next(login);

        assertEquals("IV-0007 ", text(document, R.id.login_InvoiceNo));
        assertEquals("OB-0002 ", text(document, R.id.login_OrderNo));
        assertEquals(document.getString(R.string.Sales) + " : Sam Seller", text(document, R.id.tvSalesman));
    }

    @Test
    public void unreadMessagesPromptAtLoginAndAreMarkedRead() throws Exception {
        TestApp.registered(server.port());
        TestApp.newDatabase();
        TestApp.salesman();
        // IsRead '0' makes the message unread; SalesNo '7' matches the user id of S01.
        TestApp.sql("INSERT INTO BroadCast (SalesNo, BroadDate, Seq, MessageBroad, IsRead) VALUES ('7', ?, '1', 'Stock count at 5 pm', '0')", TestApp.today());
        ActivitySmartVan login = TestApp.launch();
        // The assertion expects signIn to return null for the right password.
        assertNull(TestApp.signIn(login, TestApp.PASSWORD));
        assertEquals(login.getString(R.string.Youhavenewmessages), TestApp.lastDialogMessage());
        confirm();
        ActivityMessage message = TestApp.next(login);

        ListView list = (ListView) message.findViewById(R.id.SCHEDULE);
        assertEquals(1, list.getAdapter().getCount());
        // Picking the only row selects the message that the next button then shows.
        list.performItemClick(null, 0, 0);
        TestApp.click(message, R.id.buttonNext);

        // The shown text is the message date, " \n " and the message body.
        assertEquals(TestApp.today() + " \n Stock count at 5 pm", TestApp.lastDialogMessage());
        // Showing a message must mark it read in the phone's database.
        assertEquals("1", TestApp.value("SELECT IsRead FROM BroadCast WHERE Seq = '1'"));
    }

    @Test
    public void gpsServiceStartedAtLoginSendsAFixWhenTrackingIsOn() throws Exception {
        TestApp.registered(server.port());
        TestApp.newDatabase();
        TestApp.salesman();
        // Value1 '1' switches online tracking on; without this row the service would not be
        // expected to send fixes.
        TestApp.sql("INSERT INTO SystemConf (PropertyName, Value1, Value2, Value3) VALUES ('Use_Online_Tracking', '1', '30', '')");
        TestApp.mainMenu();
        // Reaching the main menu starts GPSService; the test takes the intent the app sent and
        // builds the service from it.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GPSService.class.getName(), started.getComponent().getClassName());
        // The location host (Google Play services) is absent here: the test hands the fix to the service.
        GPSService gps = Robolectric.buildService(GPSService.class, started).create().get();

        // The test calls onLocationChanged itself with a made-up fix, since no location source
        // runs here.
        Location fix = new Location("fused");
        fix.setLatitude(13.75);
        fix.setLongitude(100.5);
        gps.onLocationChanged(fix);
        // The service sends the fix in the background, so the test polls the server's srv_gps
        // table for one row.
        waitFor(() -> storeValue("SELECT count(*) FROM srv_gps").equals("1"), 20);

        assertEquals("TEST", server.store().value("SELECT Company FROM srv_gps"));
        assertEquals("S01", server.store().value("SELECT SalesNo FROM srv_gps"));
        assertEquals("13.75", server.store().value("SELECT Latitude FROM srv_gps"));
        assertEquals("100.5", server.store().value("SELECT Longitude FROM srv_gps"));
        // The track date must be today's date as TestApp formats it.
        assertEquals(TestApp.today(), server.store().value("SELECT TrackDate FROM srv_gps"));
    }

    @Test
    public void gpsServiceStoppedBeforeItsClientConnectsIsDestroyed() throws Exception {
        TestApp.registered(server.port());
        TestApp.newDatabase();
        TestApp.salesman();
        // The main menu starts the service; the test only needs its start intent.
        TestApp.mainMenu();
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The location host is absent here, so the client never connects; exit's stopService destroys the service.
        Robolectric.buildService(GPSService.class, started).create().destroy();
    }

    @Test
    public void logOutReturnsToTheLoginAndExitStopsTheGpsService() throws Exception {
        TestApp.registered(server.port());
        TestApp.newDatabase();
        TestApp.salesman();
        ActivityMainMenu menu = TestApp.mainMenu();
        TestApp.click(menu, R.id.buttonLogOut);
        ActivitySmartVan login = TestApp.next(menu);
        // Logging out must come back to a login screen that still shows S01.
        assertEquals("S01", text(login, R.id.login_salesno));

        TestApp.click(login, R.id.login_exit);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(login.getString(R.string.Doyouwanttoexit), TestApp.lastDialogMessage());
        // The app's exit calls System.exit; this SecurityManager turns that call into an exception
        // the test can catch, while allowing every other permission.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The exit status travels in the message, so "exit 0" below proves exit was called
                // with status 0.
                throw new SecurityException("exit " + status);
            }
        });
        String exited = null;
        try {
            exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling may run posted work that also exits, so it sits inside the same try.
            ShadowLooper.idleMainLooper();
        } catch (SecurityException e) {
            exited = e.getMessage();
        } finally {
            // Restoring in finally keeps the JVM's exit working for the rest of the run, even if
            // the click throws something else.
            System.setSecurityManager(before);
        }
        assertEquals("exit 0", exited);
        // Exit must stop the GPS service before the process ends.
        assertEquals(GPSService.class.getName(),
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** The phone's network is up (TestApp.launch takes it down so the start skips the server). */
    private static void online() {
        // Robolectric starts with a network state the app reads as offline; this sets a connected
        // Wi-Fi network instead.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Lets the main thread run the app's background tasks' results until done, or fails after the seconds. */
    private static void waitFor(BooleanSupplier done, int seconds) throws InterruptedException {
        // The deadline is worked in long milliseconds, so 90 seconds gives 90,000.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            // Idling the main looper first lets results posted by background tasks reach the
            // screen before the check.
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // The last dialog's text is put in the failure, since it usually says why the task
                // stopped.
                throw new AssertionError("timed out; last dialog: " + TestApp.lastDialogMessage());
            }
            // The 100 ms pause gives background threads time to run between checks.
            Thread.sleep(100);
        }
    }

    /**
     * waitFor's BooleanSupplier cannot throw checked exceptions, so store errors are wrapped into
     * an AssertionError here.
     */
    private String storeValue(String sql) {
        try {
            return server.store().value(sql);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static ActivitySetting openSettings(ActivitySmartVan login) {
        TestApp.click(login, R.id.login_setting);
        return TestApp.next(login);
    }

    /** Picks an item of a spinner; the spinner tells its listener when it is laid out again. */
    private static void select(Activity screen, int spinnerId, int position) {
        Spinner spinner = (Spinner) screen.findViewById(spinnerId);
        // Without the idle after setSelection the spinner's listener would not run, and the screen
        // would not see the choice.
        spinner.setSelection(position);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** Presses Yes on the dialog shown last. */
    private static void confirm() {
        // Pressing Yes alone only posts the handler; the idle runs it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Properties settings() throws Exception {
        Properties p = new Properties();
        // The file is read anew on each call, so a check sees what the app last wrote;
        // try-with-resources closes the stream.
        try (FileInputStream in = new FileInputStream(TestApp.SETTINGS)) {
            p.load(in);
        }
        return p;
    }
}
