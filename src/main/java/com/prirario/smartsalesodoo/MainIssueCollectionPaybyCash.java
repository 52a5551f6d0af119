package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.widget.EditText;

// Placeholder so the screens compile together; its part writes the screen.
public class MainIssueCollectionPaybyCash extends Activity {
    EditText edttext;
}
