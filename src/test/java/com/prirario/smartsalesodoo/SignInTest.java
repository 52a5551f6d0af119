/*
 * Checks sign-in from the launcher against a database holding only salesman S01, with a registered
 * settings file. The right password opens the main menu, and a wrong one is refused with a dialog
 * and the field cleared. A payment dated tomorrow makes the app refuse sign-in as expired and
 * write EXPIRED=true to the settings file.
 */
package com.prirario.smartsalesodoo;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        TestApp.registered(1);
        TestApp.newDatabase();
        TestApp.salesman();
    }

    @Test
    public void rightPasswordOpensTheMainMenu() {
        ActivitySmartVan login = TestApp.launch();
        // The launcher shows the salesman number S01 before any password is typed.
        assertEquals("S01", ((android.widget.TextView) login.findViewById(R.id.login_salesno)).getText().toString());
        assertTrue(TestApp.signIn(login, TestApp.PASSWORD) instanceof ActivityMainMenu);
    }

    @Test
    public void wrongPasswordIsRefusedAndCleared() {
        ActivitySmartVan login = TestApp.launch();
        // A refused sign-in starts no screen, so signIn returns null.
        assertNull(TestApp.signIn(login, "0000"));
        assertEquals(login.getString(R.string.InvalidPassword), TestApp.lastDialogMessage());
        assertEquals("", ((EditText) login.findViewById(R.id.SmartVan_txtPassword)).getText().toString());
    }

    @Test
    public void transactionDatedAfterTodayExpiresTheApp() throws Exception {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // A transaction dated one day after the device clock is what triggers the expiry.
        TestApp.sql("INSERT INTO PaymentHeader (PaymentNo, PaymentDate, SalesNo, PaymentStatus) VALUES ('PM-1', ?, 'S01', 'P')",
                new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()));
        ActivitySmartVan login = TestApp.launch();
        assertNull(TestApp.signIn(login, TestApp.PASSWORD));
        assertEquals("This application is expired.", TestApp.lastDialogMessage());
        Properties saved = new Properties();
        try (FileInputStream in = new FileInputStream(TestApp.SETTINGS)) {
            saved.load(in);
        }
        // registered wrote EXPIRED=false, so the true read back from disk here was written by the
        // app.
        assertEquals("true", saved.getProperty("EXPIRED"));
    }
}
