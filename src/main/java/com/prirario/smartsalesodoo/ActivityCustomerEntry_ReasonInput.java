/*
 * Lets the user pick or type a reason for the current working-time record and stores it in the
 * shared WorkingTime state. onCreate fills the reason spinner from SQLiteDB.SelectReason, then
 * shows the code and text already held in WorkingTime when WorkingTime.IsRecord is set. Choosing a
 * spinner entry copies that row's ReasonCode into ReasonCodeSelected and its description into the
 * edit box, which the user may still edit. Save requires non-empty text, writes both values into
 * WorkingTime and calls Stamp_Update_WT; only a true result moves on to the one-time customer
 * list. Back returns to the audit menu or the trip schedule depending on RBS.From.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.Toast;

public class ActivityCustomerEntry_ReasonInput extends Activity {

    /**
     * The buttons are static so the static disablebtn and enablebtn can reach them; they hold the
     * widgets of the most recently bound instance.
     */
    private static Button mBackButton;
    private static Button mSaveButton;
    private EditText mReasonInputEditText;
    static Spinner cboReason;
    Cursor cReason;
    static ArrayAdapter<String> adapterForSpinner;
    /**
     * Code of the chosen reason, set by onCreate from WorkingTime or cleared to empty, replaced by
     * each handled spinner selection, and read by Save().
     */
    static String ReasonCodeSelected = "" ;
    /**
     * Set to true after the spinner is filled so that onItemSelected ignores exactly one callback;
     * that callback resets it to false.
     */
    private Boolean Loaded_OnCreate = false;
    /**
     * Created in onAttachedToWindow and released in onDestroy; it stays null until the window
     * attaches, which is why onDestroy checks for null.
     */
    private KeyguardLock mKeyguardLock;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs full screen and keeps the soft keyboard hidden when the window gains focus.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setTitleColor(Color.WHITE);
        setTitle(this.getString(R.string.CustOneTimeEntry));
        RBS.changeLang(RBS.Language, this);
        setContentView(R.layout.customerentry_reasoninput);
        // Widgets must be bound before listeners are attached and before Clear_Screen and
        // ShowReason_Old touch them, or those calls would hit null views.
        bindWidgets();
        setWidgetsListener();
        Log.i("byDD", "ActivityCustomerOneTimeEntry_ReasonInput");
        Clear_Screen();
        // The spinner is filled before the WorkingTime values are applied. Setting the adapter can
        // fire onItemSelected, which overwrites the edit box, so the first selection callback
        // after onCreate is skipped to keep the restored reason.
        ShowReason_Old();
        Loaded_OnCreate=true;
        Log.i("byDD", "Loaded_OnCreate>>0");
        try {
            // An existing record brings back its stored code and text; otherwise both start empty.
            // An exception while reading WorkingTime is only logged, which leaves the screen
            // blank.
            if(WorkingTime.IsRecord){
                ReasonCodeSelected = WorkingTime.ReasonCode;
                mReasonInputEditText.setText(WorkingTime.ReasonDesc);}
            else
            {
                ReasonCodeSelected = "" ;
                mReasonInputEditText.setText("");}
        }catch(Exception e) {
            Log.e("OnCreate",e.toString());
        }
        Log.i("byDD", "Finished Loaded_OnCreate");
    }

    private void bindWidgets() {
        mBackButton = (Button) findViewById(R.id.buttonBack);
        mSaveButton = (Button) findViewById(R.id.buttonNext);
        cboReason = (Spinner) findViewById(R.id.trip_Reason);
        mReasonInputEditText = (EditText) findViewById(R.id.editTextReasonInput);
    }
    private void setWidgetsListener() {
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons are disabled first so that a second tap cannot start another screen
                // while this one is finishing.
                disablebtn();
                if (RBS.From.equals("Audit")) {
                    Intent myIntent = new Intent(ActivityCustomerEntry_ReasonInput.this, MainIssueCustomerMenu.class);
                    ActivityCustomerEntry_ReasonInput.this.startActivity(myIntent);
                    finish();
                } else {
                    Intent myIntent = new Intent(ActivityCustomerEntry_ReasonInput.this, ActivityTripSchedule.class);
                    ActivityCustomerEntry_ReasonInput.this.startActivity(myIntent);
                    finish();
                }
            }
        });
        mSaveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                disablebtn();
                // Only the edit box is checked. Typed text with no spinner pick is accepted and
                // saved with whatever ReasonCodeSelected currently holds.
                if(mReasonInputEditText.getText().toString().equals("")){
                    DialogClass.alertbox(getString(R.string.Message)+"Reason Selected", getString(R.string.InvalidData), ActivityCustomerEntry_ReasonInput.this);
                    cboReason.setFocusable(true);
                    // The buttons come back on so that the user can correct the input and try
                    // again.
                    enablebtn();
                }else{
                    // A false result from Save() keeps the user on this screen with the buttons
                    // re-enabled.
                    if (Save()) {
                        Intent myIntent = new Intent(ActivityCustomerEntry_ReasonInput.this, ActivityCustomerOneTimeList_ReasonInput.class);
                        ActivityCustomerEntry_ReasonInput.this.startActivity(myIntent);
                        finish();}
                    else{
                        enablebtn();}
                }

            }
        });

        cboReason.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int pos, long id) {
                if (Loaded_OnCreate) {
                    Loaded_OnCreate = false;
                    return;
                }
                try {
                    // On every selection the cursor is re-read into parallel code and description
                    // arrays. Cursor row i matches spinner position i because ShowReason_Old added
                    // the descriptions in the same cursor order.
                    String[] results4 = new String[cReason.getCount()];
                    String[] results4Desc = new String[cReason.getCount()];
                    cReason.moveToFirst();
                    for (int i = 0; i < cReason.getCount(); i++) {
                        String temp4 = cReason.getString(cReason
                                .getColumnIndex("ReasonCode"));
                        results4[i] = new String(temp4);
                        results4Desc[i] = new String(cReason.getString(cReason
                                .getColumnIndex("ReasonDesc")));
                        cReason.move(1);
                    }
                    Log.i("cboReason", "cboReason");
                    // With an ArrayAdapter the item id equals the position, so id indexes the
                    // arrays directly. For example, picking the third entry gives id 2 and
                    // ReasonCodeSelected = results4[2].
                    ReasonCodeSelected=results4[(int) id];
                    String ReasonViewDesc = results4Desc[(int)id];
                    // Entry 0 keeps the description stored in WorkingTime instead of the row's own
                    // text; any later entry replaces the edit box with its own description.
                    if(id>0){
                        mReasonInputEditText.setText(ReasonViewDesc);}
                    else{
                        mReasonInputEditText.setText(WorkingTime.ReasonDesc);}
                    Log.i("byDD","cboReason.setOnItemSelectedListener>>ReasonView,ReasonViewDesc="+ReasonCodeSelected+","+ReasonViewDesc);
                } catch (Exception ex) {
                    Log.i("byDD","cboReason.setOnItemSelectedListener>>"+ex.toString());
                }

            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void Clear_Screen() {
        mReasonInputEditText.setText("");
    }

    /**
     * Alternative filler that binds the ReasonDesc column of SelectReason_withID straight to the
     * spinner through a SimpleCursorAdapter and selects row 0. Any error is both shown in a
     * message and logged.
     */
    private void ShowReason() {
        try {
            cReason = SQLiteDB.SelectReason_withID();

            startManagingCursor(cReason);
            String[] from = new String[] { "ReasonDesc" };
            int[] to = new int[] { android.R.id.text1 };
            SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
                    android.R.layout.simple_spinner_item, cReason, from, to);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cboReason.setAdapter(adapter);
            cboReason.setSelection(0);
            Log.i("byDD","ShowReason cReason.getCount(): "+cReason.getCount());
        } catch (Exception e) {
            Function.Msg(this, "ERROR", "ERROR IN CODE(ShowReason)(CustOneTimeNew): "+e.toString());
            Log.e("ERROR", "ERROR IN CODE(ShowReason)(CustOneTimeNew): "+e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Fills the spinner with one ReasonDesc string per cursor row, in cursor order, and keeps the
     * cursor in cReason for onItemSelected. When the query returns no rows, no adapter is set, so
     * no selection callback fires and the skip flag set in onCreate stays true.
     */
    public void ShowReason_Old() {
        cReason = SQLiteDB.SelectReason();
        if (cReason.getCount() > 0) {
            cReason.moveToFirst();

            // Ties the cursor to the activity lifecycle so that the activity handles its
            // deactivation and closing.
            startManagingCursor(cReason);
            @SuppressWarnings("unused")
            int ageColumnIndexID = cReason.getColumnIndexOrThrow("ReasonCode");
            int ageColumnIndexReasonDesc = cReason.getColumnIndexOrThrow("ReasonDesc");

            adapterForSpinner = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
            adapterForSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cboReason.setAdapter(adapterForSpinner);

            String[] results ;

            if (cReason.getCount() > 0){
                results = new String[cReason.getCount()];
                cReason.moveToFirst();

                for (int i = 0; i < cReason.getCount();i++){
                    String temp = cReason.getString(cReason.getColumnIndex("ReasonCode"));
                    cReason.move(1);
                    results[i] = new String(temp);
                }
            }

            // moveToFirst rewinds the cursor, because the code loop above leaves it past the last
            // row.
            if (cReason.moveToFirst()) {
                do {
                    String ReasonDesc = cReason.getString(ageColumnIndexReasonDesc);
                    adapterForSpinner.add(ReasonDesc);
                } while (cReason.moveToNext());
            }
        }
    }
    private static void disablebtn (){
        mBackButton.setEnabled(false);
        mSaveButton.setEnabled(false);
    }
    private static void  enablebtn (){
        mBackButton.setEnabled(true);
        mSaveButton.setEnabled(true);
    }

    private void Show_SalesPlan() {
        try {
            // Copies the reason held in WorkingTime into the selection and the edit box, the same
            // way the record branch of onCreate does.
            ReasonCodeSelected = WorkingTime.ReasonCode;
            mReasonInputEditText.setText(WorkingTime.ReasonDesc);
        } catch (Exception ex) {
            Log.e("byDD","Show_SalesPlan>>"+ex.toString());
        }
    }

    /**
     * Returns the result of WorkingTime.Stamp_Update_WT, or false if any step throws; the one-time
     * customer document number is cleared each time a reason is stored.
     */
    private Boolean Save() {
        Boolean result = false;

        try {
            WorkingTime.ReasonCode = ReasonCodeSelected;
            WorkingTime.ReasonDesc = mReasonInputEditText.getText().toString();
            WorkingTime.CustOneTime_DocNo = "";
            result = WorkingTime.Stamp_Update_WT(this, "reason");
        } catch (Exception e) {
            Function.Msg(this, "ERROR", "Save_CustOneTime : "+e.toString());
            Log.e("ERROR", "Save_CustOneTime : "+e.toString());
            Log.e("ERROR", "ERROR IN CODE(Save_CustOneTime): "+e.toString());
            e.printStackTrace();
        }
        return result;
    }

    public void onAttachedToWindow() {
        Log.d("BB", "onAttachedToWindow");
        KeyguardManager km = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
        // Each window attach creates a new lock and disables the keyguard so the device does not
        // lock while this screen is shown; onDestroy re-enables it.
        mKeyguardLock = km.newKeyguardLock("keyguard");
        mKeyguardLock.disableKeyguard();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDestroy() {
        if (mKeyguardLock != null) {
            mKeyguardLock.reenableKeyguard();
        }
        super.onDestroy();
    }
    /**
     * Back, Menu and Home are consumed with a toast, so the hardware keys do not leave this screen
     * and navigation goes through the Back and Save buttons.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            //Home Key
            Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
