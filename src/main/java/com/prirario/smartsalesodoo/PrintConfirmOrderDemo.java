package com.prirario.smartsalesodoo;

import android.app.Activity;

// Placeholder so the screens compile together; its part writes the screen.
public class PrintConfirmOrderDemo extends Activity {
}
