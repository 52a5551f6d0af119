package com.prirario.smartsalesodoo;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals("S01", ((android.widget.TextView) login.findViewById(R.id.login_salesno)).getText().toString());
        assertTrue(TestApp.signIn(login, TestApp.PASSWORD) instanceof ActivityMainMenu);
    }

    @Test
    public void wrongPasswordIsRefusedAndCleared() {
        ActivitySmartVan login = TestApp.launch();
        assertNull(TestApp.signIn(login, "0000"));
        assertEquals(login.getString(R.string.InvalidPassword), TestApp.lastDialogMessage());
        assertEquals("", ((EditText) login.findViewById(R.id.SmartVan_txtPassword)).getText().toString());
    }
}
