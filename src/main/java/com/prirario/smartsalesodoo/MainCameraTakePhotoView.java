/*
 * Declares an activity with buttons, document and customer text fields and language settings.
 * onCreate only calls the superclass, so no layout is set and every field stays null.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class MainCameraTakePhotoView extends Activity {
	Button btViewphoto;
	Button btTakephoto;
	Button btDone;
	TextView docnumber;
	TextView docdate;
	TextView cusnumber;
	TextView cusname;
	MainParameterLanguage.enumDatatxt lsposition;
	MainParameterLanguage.enumlanguageswitch lsswitch;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
