package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * Setup shared by the tests: the database file the app opens, built from the app's schema.sql
 * with the test's own rows; the settings file with the registered state (each test's own setup
 * behind the licence check) and every URL on this machine; a salesman; sign-in from the launcher.
 */
public final class TestApp {
    /**
     * The paths the app itself opens, so the app reads what the tests write.
     */
    static final String DB = "/sdcard/data/db/smartsalesdb_v5.db";
    static final String SETTINGS = "/sdcard/data/app.rbs";
    static final String PASSWORD = "1234";

    private TestApp() {
    }

    /** Today as the app writes dates (yyyy-MM-dd). */
    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** A new, empty database file from src/main/assets/schema.sql, opened as the app opens it. */
    static void newDatabase() throws Exception {
        new File("/sdcard/data/db").mkdirs();
        // Deleted first, so no rows from an earlier test remain.
        new File(DB).delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB, null);
        String schema = new String(Files.readAllBytes(Paths.get("src/main/assets/schema.sql")), StandardCharsets.UTF_8);
        // Each piece between semicolons runs as one statement, so schema.sql must have no ';'
        // inside a statement, such as in a string literal or trigger body.
        for (String statement : schema.split(";")) {
            // Skips the whitespace left after the last ';'.
            if (!statement.trim().isEmpty()) {
                db.execSQL(statement);
            }
        }
        // Closed before the app opens the same file through its own helper.
        db.close();
        SQLiteDB.Open_Database();
    }

    static void sql(String sql, Object... args) {
        // The args are bound to the '?' marks in order.
        SQLiteDB.Database().execSQL(sql, args);
    }

    /** The first column of the first row, or null. */
    static String value(String sql, String... args) {
        Cursor c = SQLiteDB.Database().rawQuery(sql, args);
        try {
            // Null when the query returns no rows. Numbers come back as text, which is why the
            // tests compare them with strings such as "24".
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /** The settings file as a registered device has it, pointing every server URL at 127.0.0.1:port. */
    static void registered(int port) throws Exception {
        settings(port, "TEST", "active");
    }

    /** The settings file with every server URL at 127.0.0.1:port; a null status writes none. */
    static void settings(int port, String company, String registerStatus) throws Exception {
        String url = "http://127.0.0.1:" + port;
        Properties p = new Properties();
        p.setProperty("COMPANY", company);
        p.setProperty("BRANCH", company);
        p.setProperty("URL", url);
        p.setProperty("URL2", "");
        p.setProperty("URL3", "");
        p.setProperty("URL4", "");
        p.setProperty("URL_CURRENT", url);
        p.setProperty("URL_SYNCHRONIZE", url + "/sync/");
        // A null status leaves REGISTER_STATUS out of the file altogether.
        if (registerStatus != null) {
            p.setProperty("REGISTER_STATUS", registerStatus);
        }
        p.setProperty("EXPIRED", "false");
        p.setProperty("Language", "EN");
        p.setProperty("Printer", "None");
        p.setProperty("PrinterModel", "None");
        p.setProperty("PrinterName", "None");
        p.setProperty("PrinterAddress", "None");
        new File("/sdcard/data").mkdirs();
        try (FileOutputStream out = new FileOutputStream(SETTINGS)) {
            // Written as key=value lines, the format the app reads back as Properties.
            p.store(out, null);
        }
    }

    /** Salesman S01 (password 1234) of company C01, branch B01, van V01, with document numbers set. */
    static void salesman() {
        sql("INSERT INTO Company (companyid, companyname, addr1, addr2, city, state, country, postcode, tel, fax, website, taxid, taxbranchid)"
                + " VALUES ('C01', 'Test Company', '1 Road', '', 'City', '', '', '10000', '020000000', '', '', '0105500000000', '00000')");
        sql("INSERT INTO Branch (BranchCode, BranchName, Addr1, Addr2, Tel, Fax, Website, TaxID) VALUES ('B01', 'Head Office', '1 Road', '', '', '', '', '')");
        // Each document type gets a prefix, a step of 1, a sequence size of 4 and a next number of
        // 1; the last-used numbers start empty.
        sql("INSERT INTO Sales (SalesNo, SalesName, Passwd, CompanyID, PaymentCode, SupNo, VanNo, WhsCode, OrderType, user_id, UseGPS,"
                + " BranchCode, PrefixCode, ItemDisc,"
                + " prefix_invoice, step_invoice, sequencesize_invoice, nextnumber_invoice,"
                + " prefix_orderbooking, step_orderbooking, sequencesize_orderbooking, nextnumber_orderbooking,"
                + " prefix_goodsreturned, step_goodsreturned, sequencesize_goodsreturned, nextnumber_goodsreturned,"
                + " prefix_tempinvoice, step_tempinvoice, sequencesize_tempinvoice, nextnumber_tempinvoice,"
                + " invoiceno, orderbookingno, goodsreturnedno, tempinvoiceno, PaymentNo, TransferNo, ReqNo, CustStockNo, CountNo)"
                + " VALUES ('S01', 'Sam Seller', ?, 'C01', 'PM', 'S01', 'V01', 'W01', 'VS', '7', 0, 'B01', 'S01', 0,"
                + " 'IV-', 1, 4, 1, 'OB-', 1, 4, 1, 'RT-', 1, 4, 1, 'TI-', 1, 4, 1,"
                + " '', '', '', '', '', '', '', '', '')", PASSWORD);
    }

    /** The launcher, started as the phone starts it, with no network so it goes straight to its own checks. */
    static ActivitySmartVan launch() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network the launcher skips its server calls, so no test depends on a
        // server answering.
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivitySmartVan login = Robolectric.buildActivity(ActivitySmartVan.class).setup().get();
        // Runs what the launcher posted to the main thread during setup.
        ShadowLooper.idleMainLooper();
        return login;
    }

    /** Types the password on the login screen and presses sign-in; returns the screen it opens, or null. */
    static Activity signIn(ActivitySmartVan login, String password) {
        ((EditText) login.findViewById(R.id.SmartVan_txtPassword)).setText(password);
        ((Button) login.findViewById(R.id.buttonSignIn)).performClick();
        ShadowLooper.idleMainLooper();
        return next(login);
    }

    /** Signs in from the launcher and returns the main menu. */
    static ActivityMainMenu mainMenu() {
        return (ActivityMainMenu) signIn(launch(), PASSWORD);
    }

    /** Starts, as Android would, the screen that this screen last asked for; null when it asked for none. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        // Robolectric removes the intent from the queue, so a second call returns the next one
        // started, or null.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            // The cast is not checked here; a wrong T fails with a ClassCastException at the
            // caller.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // The intent is passed on, so its extras reach the new screen as they would on a
            // phone.
            T screen = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks a view of the screen by id and lets the main thread run. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The message of the dialog shown last, or null. */
    static String lastDialogMessage() {
        android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The message is a CharSequence. It is turned into a String so it can be compared with
        // getString().
        return d == null ? null : String.valueOf(Shadows.shadowOf(d).getMessage());
    }
}
