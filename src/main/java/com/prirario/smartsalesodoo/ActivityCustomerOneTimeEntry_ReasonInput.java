/*
 * Lets the user edit a one-time customer's details together with a visit reason, then stores the
 * reason on the working-time record. onCreate loads the province, shop type, trip group and reason
 * lists into spinners. It then reads the stored customer into the shared CustOneTime.Record and
 * moves each spinner and text box to the stored values. Spinner listeners keep the Selected_*
 * codes and ReasonCodeSelected in step with the chosen rows, and picking a province reloads the
 * amphur list. Save checks the fields in a fixed order, copies them into CustOneTime.Record and
 * WorkingTime, and calls WorkingTime.Stamp_Update_WT before returning to the list screen.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.Toast;

/**
 * Screen state is split between instance fields and static records owned by CustOneTime,
 * WorkingTime, Sales and RBS, so those records must be loaded before the screen reads them, which
 * onCreate does in order.
 */
public class ActivityCustomerOneTimeEntry_ReasonInput extends Activity {

    /**
     * Lookup cursors behind the province, amphur, shop type and trip group spinners; the listeners
     * and Show_CustOneTime walk them by row index, so each cursor's row order must match its
     * spinner's rows.
     */
    private Cursor cProvince, cAmphur, cShopType, cTripGroup;
    /**
     * Static so the static disablebtn and enablebtn can reach them; they hold the buttons of the
     * most recently created instance.
     */
    private static Button mBackButton, mSaveButton;
    private Spinner mProvinceSpinner, mAmphurSpinner, mShopTypeSpinner, mTripGroupSpinner;
    private EditText mCustNameEditText, mAddressEditText, mTumbolEditText, mPostcodeEditText, mPhoneEditText, mTaxIDEditText, mTaxBranchIDEditText;
    /**
     * Codes of the currently selected spinner rows, written by the listeners; the Save handler
     * rejects a code that is empty or "-2".
     */
    private String Selected_Province = "", Selected_Amphur = "", Selected_ShopType = "", Selected_TripGroup = "";
    private Boolean Loaded_OnCreate = false;
    /**
     * Shared by ShowReason_Old and Show_Amphur, so it refers to whichever list was built last;
     * each spinner keeps its own adapter through setAdapter.
     */
    static ArrayAdapter<String> adapterForSpinner;
    static Spinner cboReason;
    /**
     * Free-text reason; Save requires it to be non-blank and stores its text as
     * WorkingTime.ReasonDesc.
     */
    private EditText mReasonInputEditText;
    /**
     * Reason rows; the reason listener maps a spinner row id to the code and description at the
     * same cursor position.
     */
    Cursor cReason;
    /**
     * Code of the chosen reason, written to WorkingTime.ReasonCode on save; Show_SalesPlan seeds
     * it from WorkingTime.ReasonCode.
     */
    static String ReasonCodeSelected = "";
    /**
     * Kept from onAttachedToWindow until onDetachedFromWindow so the same lock can re-enable the
     * keyguard.
     */
    private KeyguardManager.KeyguardLock mKeyguardLock;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView and getString, so any language it applies is in effect when
        // the layout and title text are loaded.
        RBS.changeLang(RBS.Language, this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // hide software keyboard
        setTitleColor(Color.WHITE);
        setTitle(getString(R.string.CustOneTimeEntry));
        setContentView(R.layout.customeronetimeentry_reasoninput);
        // Widgets must be bound before listeners are attached and before any Show_* call touches
        // them.
        bindWidgets();
        setWidgetsListener();

        Log.i("byDD", "ActivityCustomerOneTimeEntry_ReasonInput");
        // Empties the text boxes first; Show_CustOneTime later overwrites them from the stored
        // record.
        Clear_Screen();
        Show_Province();  // the province listener sets Selected_Province and calls Show_Amphur()
        Show_ShopType();
        Show_TripGroup();
        // Fills the reason spinner from SelectReason; Show_SalesPlan below then puts the stored
        // reason into the text box.
        ShowReason_Old();
        Log.i("byDD", "Loaded_OnCreate>>0");

        // Get Customer info
        try {
            // Loads the stored one-time customer for Sales.sales_id and the current document
            // number into CustOneTime.Record; a failure is only logged and the screen still opens
            // with whatever the record held.
            CustOneTime.Get_CustOneTime(this, Sales.sales_id, CustOneTime.Record.DocNo);
            Log.i("byDD", "Show_CustOneTime : Record.DocNo : " + CustOneTime.Record.DocNo + ",CustOneTime.Record.ProvCode" + CustOneTime.Record.ProvCode);
        } catch (Exception e) {
            Log.e("OnCreate", e.toString());
        }

        Loaded_OnCreate = true;
        // Must run after the lookup lists are built, because it searches their cursors for the
        // stored codes.
        Show_CustOneTime();
        // Sets ReasonCodeSelected and the reason text box from WorkingTime.
        Show_SalesPlan();
        Log.i("byDD", "Finished Loaded_OnCreate");
        Log.i("INFO", "Show_CustOneTime : Record.AmphurCode : " + CustOneTime.Record.AmphurCode);



    }

    private void bindWidgets() {
        mBackButton = (Button) findViewById(R.id.buttonBack);
        mSaveButton = (Button) findViewById(R.id.buttonNext);
        mCustNameEditText = (EditText) findViewById(R.id.editTextCustName);
        mAddressEditText = (EditText) findViewById(R.id.editTextAddr1);
        mTumbolEditText = (EditText) findViewById(R.id.editTextTumbol);
        mPostcodeEditText = (EditText) findViewById(R.id.editTextPostCode);
        mPhoneEditText = (EditText) findViewById(R.id.editTextPhone);
        mTaxIDEditText = (EditText) findViewById(R.id.editTextTaxID);
        mTaxBranchIDEditText = (EditText) findViewById(R.id.editTextTaxBranchID);
        mProvinceSpinner = (Spinner) findViewById(R.id.spinnerProvince);
        mAmphurSpinner = (Spinner) findViewById(R.id.spinnerAmphur);
        mShopTypeSpinner = (Spinner) findViewById(R.id.spinnerShopType);
        mTripGroupSpinner = (Spinner) findViewById(R.id.spinnerTripGroup);
        cboReason = (Spinner) findViewById(R.id.trip_Reason);
        mReasonInputEditText = (EditText) findViewById(R.id.editTextReasonInput);


    }

    private void setWidgetsListener() {
        // Returns to the list screen without saving; the buttons are disabled first so a second
        // tap cannot start another screen.
        mBackButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                disablebtn();
                Intent myIntent = new Intent(ActivityCustomerOneTimeEntry_ReasonInput.this, ActivityCustomerOneTimeList_ReasonInput.class);
                startActivity(myIntent);
                finish();
            }
        });

        // Validation stops at the first failure, in this order: name, address, tumbol, postcode,
        // phone, then the province, amphur, shop type and trip group codes, then the reason text.
        // Each failure shows an alert naming the field and re-enables the buttons; tax ID and
        // branch ID are not checked.
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Buttons stay disabled while checking and saving; every path that does not leave
                // the screen calls enablebtn.
                disablebtn();
                String CustName = mCustNameEditText.getText().toString().trim();
                if(CustName.equals("")) {
                    DialogClass.alertbox(getString(R.string.Message)+"mCustNameEditText", getString(R.string.InvalidData), ActivityCustomerOneTimeEntry_ReasonInput.this);
                    mCustNameEditText.setFocusable(true);
                    enablebtn();
                } else {
                    String Addr = mAddressEditText.getText().toString().trim();
                    if(Addr.equals("")) {
                        DialogClass.alertbox(getString(R.string.Message)+"mAddressEditText", getString(R.string.InvalidData), ActivityCustomerOneTimeEntry_ReasonInput.this);
                        mAddressEditText.setFocusable(true);
                        enablebtn();
                    } else {
                        String Tumbol = mTumbolEditText.getText().toString().trim();
                        if(Tumbol.equals("")) {
                            DialogClass.alertbox(getString(R.string.Message)+"mTumbolEditText", getString(R.string.InvalidData), ActivityCustomerOneTimeEntry_ReasonInput.this);
                            mTumbolEditText.setFocusable(true);
                            enablebtn();
                        } else {
                            String PostCode = mPostcodeEditText.getText().toString().trim();
                            if(PostCode.equals("")) {
                                DialogClass.alertbox(getString(R.string.Message)+"mPostcodeEditText", getString(R.string.InvalidData), ActivityCustomerOneTimeEntry_ReasonInput.this);
                                mPostcodeEditText.setFocusable(true);
                                enablebtn();
                            } else {
                                String Phone = mPhoneEditText.getText().toString().trim();
                                if(Phone.equals("")) {
                                    DialogClass.alertbox(getString(R.string.Message)+"mPhoneEditText", getString(R.string.InvalidData), ActivityCustomerOneTimeEntry_ReasonInput.this);
                                    mPhoneEditText.setFocusable(true);
                                    enablebtn();
                                } else {
                                    // A spinner code counts as missing when it is empty or "-2".
                                    if(Selected_Province.equals("") || Selected_Province.equals("-2")) {
                                        DialogClass.alertbox(getString(R.string.Message)+"Selected_Province", getString(R.string.InvalidData), ActivityCustomerOneTimeEntry_ReasonInput.this);
                                        mProvinceSpinner.setFocusable(true);
                                        enablebtn();
                                    } else  {
                                        if(Selected_Amphur.equals("") || Selected_Amphur.equals("-2")) {
                                            DialogClass.alertbox(getString(R.string.Message)+"Selected_Amphur", getString(R.string.InvalidData), ActivityCustomerOneTimeEntry_ReasonInput.this);
                                            mAmphurSpinner.setFocusable(true);
                                            enablebtn();
                                        } else {
                                            if(Selected_ShopType.equals("") || Selected_ShopType.equals("-2")) {
                                                DialogClass.alertbox(getString(R.string.Message)+"Selected_ShopType", getString(R.string.InvalidData), ActivityCustomerOneTimeEntry_ReasonInput.this);
                                                mShopTypeSpinner.setFocusable(true);
                                                enablebtn();
                                            } else {
                                                if(Selected_TripGroup.equals("") || Selected_TripGroup.equals("-2")) {
                                                    DialogClass.alertbox(getString(R.string.Message)+"Selected_TripGroup", getString(R.string.InvalidData), ActivityCustomerOneTimeEntry_ReasonInput.this);
                                                    mTripGroupSpinner.setFocusable(true);
                                                    enablebtn();
                                                } else {
                                                    // Only the free-text reason box is checked here, not
                                                    // which spinner row is chosen.
                                                    if (mReasonInputEditText.getText().toString().trim().equals(""))
                                                    {
                                                        DialogClass.alertbox(getString(R.string.Message)+"Reason Selected", getString(R.string.InvalidData), ActivityCustomerOneTimeEntry_ReasonInput.this);
                                                        cboReason.setFocusable(true);
                                                        enablebtn();
                                                    }else{
                                                        // On success the list screen opens and this one
                                                        // finishes; on failure the buttons come back so the
                                                        // user can try again.
                                                        if ( Save_CustOneTime() ) {
                                                            Intent myIntent = new Intent(ActivityCustomerOneTimeEntry_ReasonInput.this, ActivityCustomerOneTimeList_ReasonInput.class);
                                                            startActivityForResult(myIntent, 0);
                                                            finish();
                                                        } else
                                                            enablebtn();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        mProvinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The province adapter is cursor-backed, so the selected item is the cursor moved
                // to that row.
                Cursor c = (Cursor) parent.getItemAtPosition(pos);
                Selected_Province = c.getString(c.getColumnIndex("ProvCode"));
                // Rebuilds cAmphur and the amphur spinner for the new province before searching
                // them.
                Show_Amphur(Selected_Province);
                // select the amphur matching CustOneTime.Record.AmphurCode
                int i = 0, Selected_i = 0; // Selected_i = index of the matching amphur code

                try {
                    // Picks the amphur row that matches the stored record. Each code is read
                    // before the cursor advances, so i is that code's row. Example: codes A1, A2,
                    // A3 with stored A3 give Selected_i 2, and no match leaves Selected_i at 0,
                    // the first row. A null stored code throws and is only logged.
                    if (CustOneTime.Record.AmphurCode.equals("")) // not have old data
                        mAmphurSpinner.setSelection(0);
                    else { // have old data
                        cAmphur.moveToFirst();
                        String tempCode = "";
                        for (i = 0; i < cAmphur.getCount(); i++) {
                            tempCode = cAmphur.getString(cAmphur.getColumnIndex("AmphurCode"));
                            Log.i("byDD", "Loaded_OnCreate>>3: tempCode : " + tempCode);
                            cAmphur.move(1);
                            if (CustOneTime.Record.AmphurCode.equals(tempCode)) {
                                Log.i("INFO", "Show_CustOneTime : tempCode : " + tempCode);
                                Log.i("INFO", "Show_CustOneTime : tempCode (i): " + tempCode + ",i=" + i);
                                Selected_i = i;
                                break;
                            }
                        }
                        mAmphurSpinner.setSelection(Selected_i);
                    }
                } catch(Exception ex) {
                    Log.e("ERROR", "mAmphurSpinner.setSelection : " + ex.toString());
                    ex.printStackTrace();
                }

            }

            public void onNothingSelected(AdapterView arg0) {
            }
        });

        mAmphurSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                try {
                    String temp;
                    // The amphur adapter holds only descriptions, so the codes are rebuilt from
                    // cAmphur in the same order and indexed by id, which equals the row position
                    // for an ArrayAdapter. Example: id 1 selects the second AmphurCode.
                    String[] codes = new String[cAmphur.getCount()];
                    cAmphur.moveToFirst();
                    for (int i=0; i<cAmphur.getCount(); i++) {
                        temp  = cAmphur.getString(cAmphur.getColumnIndex("AmphurCode"));
                        cAmphur.move(1);
                        codes[i] = new String(temp);
                    }
                    // An id outside the cursor's rows throws here and is only logged, leaving
                    // Selected_Amphur as it was.
                    Selected_Amphur = codes[(int)id];
                    Log.i("byDD", "mAmphurSpinner.setOnItemSelectedListener Selected_Amphur : " + Selected_Amphur);
                    mPostcodeEditText.setText(Selected_Amphur.toString());
                } catch(Exception ex) {
                    Log.e("byDD", "mAmphurSpinner.setOnItemSelectedListener>>" + ex.toString());
                }
            }

            public void onNothingSelected(AdapterView arg0) {
            }
        });

        mShopTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The item is the shop type cursor at that row, read for its ShopTypeCode.
                Cursor c = (Cursor) parent.getItemAtPosition(pos);
                Selected_ShopType = c.getString(c.getColumnIndex("ShopTypeCode"));
            }

            public void onNothingSelected(AdapterView arg0) {
            }
        });

        mTripGroupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The item is the trip group cursor at that row, read for its GroupCode.
                Cursor c = (Cursor) parent.getItemAtPosition(pos);
                Selected_TripGroup = c.getString(c.getColumnIndex("GroupCode"));
            }

            public void onNothingSelected(AdapterView arg0) {
            }
        });
        cboReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
            {
                try
                {
                    // Copies every reason code and description in cursor order, so index id lines
                    // up with the spinner row built from the same cursor. Example: id 2 gives the
                    // third row's code and description.
                    String[] codes = new String[cReason.getCount()];
                    String[] descs = new String[cReason.getCount()];
                    cReason.moveToFirst();
                    for (int i = 0; i < cReason.getCount(); i++) {
                        String temp = cReason.getString(cReason.getColumnIndex("ReasonCode"));
                        codes[i] = new String(temp);
                        descs[i] = new String(cReason.getString(cReason.getColumnIndex("ReasonDesc")));
                        cReason.move(1);
                    }
                    Log.i("cboReason", "cboReason");
                    ReasonCodeSelected = codes[(int) id];
                    String ReasonViewDesc = descs[(int) id];
                    // Row 0 does not overwrite the reason text with its own description; it
                    // restores the working-time reason description and, when one is recorded, its
                    // code instead, so the first entry keeps whatever reason was already recorded.
                    // Any other row replaces the free-text box with that row's description.
                    if(id>0){
                        mReasonInputEditText.setText(ReasonViewDesc);
                    }else{
                        mReasonInputEditText.setText(WorkingTime.ReasonDesc);
                        if (WorkingTime.ReasonCode != null && WorkingTime.ReasonCode.length() > 0) {
                            ReasonCodeSelected = WorkingTime.ReasonCode;
                        }
                    }

                    Log.i("byDD", "cboReason.setOnItemSelectedListener>>ReasonView,ReasonViewDesc=" + ReasonCodeSelected + "," + ReasonViewDesc + "," + "log=" + id);
                }catch(Exception ex) {
                    Log.i("byDD", "cboReason.setOnItemSelectedListener>>" + ex.toString());
                }
            }
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });
    }

    /**
     * Only the text boxes are cleared; the spinner codes are left to the spinner listeners.
     */
    private void Clear_Screen() {
        mCustNameEditText.setText("");
        mAddressEditText.setText("");
        mTumbolEditText.setText("");
        mPostcodeEditText.setText("");
        mPhoneEditText.setText("");
        mTaxIDEditText.setText("");
        mTaxBranchIDEditText.setText("");
    }
    /**
     * Binds the reason spinner straight to SelectReason_withID through a cursor adapter that shows
     * ReasonDesc, then selects row 0; errors are shown in a message and logged.
     */
    private void ShowReason() // Show data on spinner
    {
        try {
            cReason = SQLiteDB.SelectReason_withID();
            // .... bind cursor
            startManagingCursor(cReason);
            String[] from = new String[] {"ReasonDesc"};
            // Fields on the UI to which we map
            int[] to = new int[] {android.R.id.text1};
            // ... bind cursor
            SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
                    android.R.layout.simple_spinner_item, cReason, from, to);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cboReason.setAdapter(adapter);
            cboReason.setSelection(0);

            Log.i("byDD","ShowReason cReason.getCount(): "+ cReason.getCount());
        }catch (Exception e) {
            Function.Msg(this, "ERROR", "ERROR IN CODE(ShowReason)(CustOneTimeNew): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(ShowReason)(CustOneTimeNew): " + e.toString());
            e.printStackTrace();
        }
    }
    /**
     * Fills the reason spinner with descriptions from SelectReason through an ArrayAdapter and
     * keeps cReason so the listener can look up codes by row. When the query returns no rows, the
     * spinner's adapter is left unchanged.
     */
    public void ShowReason_Old() {

        cReason = SQLiteDB.SelectReason();
        if (cReason.getCount() > 0) {
            cReason.moveToFirst();
            startManagingCursor(cReason);
            // Throws if the ReasonCode column is missing, before any adapter is built.
            cReason.getColumnIndexOrThrow("ReasonCode");
            int descColumnIndex = cReason.getColumnIndexOrThrow("ReasonDesc");
            adapterForSpinner = new ArrayAdapter<String>(ActivityCustomerOneTimeEntry_ReasonInput.this, android.R.layout.simple_spinner_item);
            adapterForSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cboReason.setAdapter(adapterForSpinner);
            if (cReason.getCount() > 0) {
                String temp;
                String[] results = new String[cReason.getCount()];
                cReason.moveToFirst();
                for (int i = 0; i < cReason.getCount(); i++) {
                    temp = cReason.getString(cReason.getColumnIndex("ReasonCode"));
                    cReason.move(1);
                    results[i] = new String(temp);
                }

                // Adds one description per row in cursor order, which is the order the reason
                // listener relies on.
                if (cReason.moveToFirst()) {
                    do {
                        String desc = cReason.getString(descColumnIndex);
                        adapterForSpinner.add(desc);
                    }
                    while (cReason.moveToNext());
                }

            }

        }
    }
    /**
     * Cursor adapter showing ProvDesc; once the spinner reports row 0 as selected, the province
     * listener sets Selected_Province and loads the amphur list.
     */
    private void Show_Province() {
        try {
            cProvince = null;
            cProvince = Province.Select_Province_List(this);
            // .... bind cursor
            startManagingCursor(cProvince);
            String[] from = new String[] {"ProvDesc"};
            // Fields on the UI to which we map
            int[] to = new int[] {android.R.id.text1};
            // ... bind cursor
            SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
                    android.R.layout.simple_spinner_item, cProvince, from, to);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mProvinceSpinner.setAdapter(adapter);
            mProvinceSpinner.setSelection(0); //*****index
        } catch (Exception e) {
            Function.Msg(this, "ERROR", "ERROR IN CODE(Show_Province)(CustOneTimeNew): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Show_Province)(CustOneTimeNew): " + e.toString());
            e.printStackTrace();
        }
    }
    /**
     * Cursor-adapter form of the amphur loader: binds AmphurDesc from Select_Amphur_List directly,
     * selects row 0, and reports errors in a message.
     */
    private void Show_Amphur_(String xProvCode) {
        try {
            Log.i("byDD", "Show_Amphur>>xProvCode>>"+xProvCode);
            cAmphur = null;
            cAmphur = Amphur.Select_Amphur_List(this, xProvCode);
            // .... bind cursor
            startManagingCursor(cAmphur);
            String[] from = new String[] {"AmphurDesc"};
            // Fields on the UI to which we map
            int[] to = new int[] {android.R.id.text1};
            // ... bind cursor
            SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
                    android.R.layout.simple_spinner_item, cAmphur, from, to);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mAmphurSpinner.setAdapter(adapter);
            mAmphurSpinner.setSelection(0); //*****index
        } catch (Exception e) {
            Function.Msg(this, "ERROR", "ERROR IN CODE(Show_Amphur)(CustOneTimeNew): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Show_Amphur)(CustOneTimeNew): " + e.toString());
            e.printStackTrace();
        }

    }
    /**
     * Loads the amphur rows for xProvCode into cAmphur and shows their descriptions through an
     * ArrayAdapter, while the listeners look up codes in cAmphur by row. With zero rows the
     * spinner keeps its previous adapter, even though cAmphur now points at the empty cursor.
     */
    public void Show_Amphur(String xProvCode) {
        Log.i("byDD", "Show_Amphur>>xProvCode>>"+xProvCode);
        cAmphur = null;
        cAmphur = Amphur.Select_Amphur_List(this, xProvCode);
        if (cAmphur.getCount() > 0) {

            cAmphur.moveToFirst();
            startManagingCursor(cAmphur);
            cAmphur.getColumnIndexOrThrow("AmphurCode");
            int descColumnIndex = cAmphur.getColumnIndexOrThrow("AmphurDesc");
            adapterForSpinner = new ArrayAdapter<String>(ActivityCustomerOneTimeEntry_ReasonInput.this, android.R.layout.simple_spinner_item);
            adapterForSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mAmphurSpinner.setAdapter(adapterForSpinner);
            if (cAmphur.getCount() > 0) {
                String temp;
                String[] results = new String[cAmphur.getCount()];
                cAmphur.moveToFirst();
                for (int i = 0; i < cAmphur.getCount(); i++) {
                    temp = cAmphur.getString(cAmphur.getColumnIndex("AmphurCode"));
                    cAmphur.move(1);
                    results[i] = new String(temp);
                }

                // Descriptions are added in cursor order, so spinner row i is row i of cAmphur.
                if (cAmphur.moveToFirst()) {
                    do {
                        String desc = cAmphur.getString(descColumnIndex);
                        adapterForSpinner.add(desc);
                    }
                    while (cAmphur.moveToNext());
                }

            }

        }
    }
    /**
     * Cursor adapter showing ShopTypeName; the listener reads ShopTypeCode from the selected row.
     */
    private void Show_ShopType() {
        try {
            cShopType = null;
            cShopType = Customer.Select_ShopType(this);
            // .... bind cursor
            startManagingCursor(cShopType);
            String[] from = new String[] {"ShopTypeName"};
            // Fields on the UI to which we map
            int[] to = new int[] {android.R.id.text1};
            // ... bind cursor
            SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
                    android.R.layout.simple_spinner_item, cShopType, from, to);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mShopTypeSpinner.setAdapter(adapter);
            mShopTypeSpinner.setSelection(0); //*****index
        } catch (Exception e) {
            Function.Msg(this, "ERROR", "ERROR IN CODE(Show_ShopType)(CustOneTimeNew): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Show_ShopType)(CustOneTimeNew): " + e.toString());
            e.printStackTrace();
        }
    }
    /**
     * Cursor adapter showing GroupName; the listener reads GroupCode from the selected row.
     */
    private void Show_TripGroup() {
        try {
            cTripGroup = null;
            cTripGroup = TripGroup.Select_TripGroup_List(this);
            // .... bind cursor
            startManagingCursor(cTripGroup);
            String[] from = new String[] {"GroupName"};
            // Fields on the UI to which we map
            int[] to = new int[] {android.R.id.text1};
            // ... bind cursor
            SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
                    android.R.layout.simple_spinner_item, cTripGroup, from, to);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mTripGroupSpinner.setAdapter(adapter);
            mTripGroupSpinner.setSelection(0); //*****index
        } catch (Exception e) {
            Function.Msg(this, "ERROR", "ERROR IN CODE(Show_TripGroup)(CustOneTimeNew): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Show_TripGroup)(CustOneTimeNew): " + e.toString());
            e.printStackTrace();
        }
    }
    /**
     * Static and acting on the static buttons; blocks repeated taps while a click is being
     * handled.
     */
    private static void disablebtn(){
        mBackButton.setEnabled(false);
        mSaveButton.setEnabled(false);
    }
    private static void enablebtn(){
        mBackButton.setEnabled(true);
        mSaveButton.setEnabled(true);
    }
    /**
     * Shows the reason stored on WorkingTime and makes its code the selected one, so a save keeps
     * that code unless the reason listener replaces it.
     */
    private void Show_SalesPlan() {
        try {

            ReasonCodeSelected = WorkingTime.ReasonCode;
            mReasonInputEditText.setText(WorkingTime.ReasonDesc);
        }catch(Exception ex){
            Log.e("byDD", "Show_SalesPlan>>" + ex.toString());
        }

    }
    /**
     * Moves each lookup spinner to the stored record's code and fills the text boxes from the
     * record; amphur is left to the province listener, which searches the list it just loaded.
     */
    private void Show_CustOneTime() { // Load existing data for screen
        try {
            // ---------- Province ----------
            Log.i("INFO", "Show_CustOneTime : Record.ProvCode : " + CustOneTime.Record.ProvCode);
            try {
                // An empty stored code keeps row 0; otherwise the cursor is walked, reading each
                // code before advancing, so i is that code's row. Example: codes 10, 20, 30 with
                // stored 20 select row 1. No match leaves the earlier selection, and a null code
                // throws and is only logged.
                if (CustOneTime.Record.ProvCode.equals("")) // not have old data
                    mProvinceSpinner.setSelection(0);
                else { // have old data
                    cProvince.moveToFirst();
                    for (int i = 0; i < cProvince.getCount(); i++) {
                        String temp = cProvince.getString(cProvince.getColumnIndex("ProvCode"));
                        cProvince.move(1);
                        if (CustOneTime.Record.ProvCode.equals(temp)) {
                            mProvinceSpinner.setSelection(i);
                            break;
                        }
                    }
                }
            } catch(Exception ex) {
                Log.e("ERROR", "mProvinceSpinner.setSelection : " + ex.toString());
                ex.printStackTrace();
            }



            // ---------- ShopType ----------
            Log.i("INFO", "Show_CustOneTime : Record.ShopTypeCode : " + CustOneTime.Record.ShopTypeCode);
            try {
                // Same search as for province, over the shop type cursor and ShopTypeCode.
                if (CustOneTime.Record.ShopTypeCode.equals("")) // not have old data
                    mShopTypeSpinner.setSelection(0);
                else { // have old data
                    cShopType.moveToFirst();
                    for (int i = 0; i < cShopType.getCount(); i++) {
                        String temp = cShopType.getString(cShopType.getColumnIndex("ShopTypeCode"));
                        cShopType.move(1);
                        if (CustOneTime.Record.ShopTypeCode.equals(temp)) {
                            mShopTypeSpinner.setSelection(i);
                            break;
                        }
                    }
                }
            } catch(Exception ex) {
                Log.e("ERROR", "mShopTypeSpinner.setSelection : " + ex.toString());
                ex.printStackTrace();
            }

            // ---------- TripGroup ----------
            Log.i("INFO", "Show_CustOneTime : Record.TripGroupCode : " + CustOneTime.Record.TripGroupCode);
            try {
                // Same search again, over the trip group cursor and GroupCode.
                if (CustOneTime.Record.TripGroupCode.equals("")) // not have old data
                    mTripGroupSpinner.setSelection(0);
                else { // have old data
                    cTripGroup.moveToFirst();
                    for (int i = 0; i < cTripGroup.getCount(); i++) {
                        String temp = cTripGroup.getString(cTripGroup.getColumnIndex("GroupCode"));
                        cTripGroup.move(1);
                        if (CustOneTime.Record.TripGroupCode.equals(temp)) {
                            mTripGroupSpinner.setSelection(i);
                            break;
                        }
                    }
                }
            } catch(Exception ex) {
                Log.e("ERROR", "mTripGroupSpinner.setSelection : " + ex.toString());
                ex.printStackTrace();
            }


            // ---------- Customer ----------
            mCustNameEditText.setText(CustOneTime.Record.CustName);
            // Copies the stored record's text fields into the boxes; a null field shows as an
            // empty box.
            mAddressEditText.setText(CustOneTime.Record.Addr1);
            mTumbolEditText.setText(CustOneTime.Record.Tumbol);
            mPostcodeEditText.setText(CustOneTime.Record.Postcode);
            mPhoneEditText.setText(CustOneTime.Record.Tel);
            mTaxIDEditText.setText(CustOneTime.Record.TaxID);
            mTaxBranchIDEditText.setText(CustOneTime.Record.TaxBranchID);

        }
        catch (Exception e) {
            Function.Msg(this, "ERROR", "Show_CustOneTime : " + e.toString());
            Log.e("ERROR", "Show_CustOneTime : " + e.toString());
            e.printStackTrace();
        }

    }
    /**
     * Builds the stored values from the screen and saves them through WorkingTime.Stamp_Update_WT,
     * returning its result; any exception shows a message and returns false.
     */
    private Boolean Save_CustOneTime() {
        Boolean Saved = false;
        try {
            // Each text field is cleaned the same way: double quotes become single quotes, then
            // backslashes and single quotes are removed, so all three characters are dropped.
            // Example: A"B\'C becomes A'B\'C, then A'B'C, then ABC.
            String Custname = mCustNameEditText.getText().toString().replace("\"", "'");
            Custname = Custname.replaceAll("\"", "'");
            Custname = Custname.replaceAll("\\\\", "");
            Custname = Custname.replaceAll("'", "");
            String Custaddr = mAddressEditText.getText().toString().replace("\"", "'");
            Custaddr = Custaddr.replaceAll("\"", "'");
            Custaddr = Custaddr.replaceAll("\\\\", "");
            Custaddr = Custaddr.replaceAll("'", "");
            String Custtumbol = mTumbolEditText.getText().toString().replace("\"", "'");
            Custtumbol = Custtumbol.replaceAll("\"", "'");
            Custtumbol = Custtumbol.replaceAll("\\\\", "");
            Custtumbol = Custtumbol.replaceAll("'", "");
            String Custpost = mPostcodeEditText.getText().toString().replace("\"", "'");
            Custpost = Custpost.replaceAll("\"", "'");
            Custpost = Custpost.replaceAll("\\\\", "");
            Custpost = Custpost.replaceAll("'", "");
            String CustTel = mPhoneEditText.getText().toString().replace("\"", "'");
            CustTel = CustTel.replaceAll("\"", "'");
            CustTel = CustTel.replaceAll("\\\\", "");
            CustTel = CustTel.replaceAll("'", "");
            String CustTaxID = mTaxIDEditText.getText().toString().replace("\"", "'");
            CustTaxID = CustTaxID.replaceAll("\"", "'");
            CustTaxID = CustTaxID.replaceAll("\\\\", "");
            CustTaxID = CustTaxID.replaceAll("'", "");
            String CustBranchID = mTaxBranchIDEditText.getText().toString().replace("\"", "'");
            CustBranchID = CustBranchID.replaceAll("\"", "'");
            CustBranchID = CustBranchID.replaceAll("\\\\", "");
            CustBranchID = CustBranchID.replaceAll("'", "");
            String ReasonInput = mReasonInputEditText.getText().toString().replace("\"", "'");
            //remove character
            ReasonInput = ReasonInput.replaceAll("\"", "'");
            ReasonInput = ReasonInput.replaceAll("\\\\", "");
            ReasonInput = ReasonInput.replaceAll("'", "");
            CustOneTime.Record.CustName = Custname;
            CustOneTime.Record.Addr1 = Custaddr;
            CustOneTime.Record.Addr2 = "";
            CustOneTime.Record.Tumbol = Custtumbol;
            CustOneTime.Record.AmphurCode = Selected_Amphur;
            CustOneTime.Record.ProvCode = Selected_Province;
            CustOneTime.Record.Postcode = Custpost;
            CustOneTime.Record.Tel = CustTel;
            CustOneTime.Record.CompanyID = Sales.CompanyID;
            CustOneTime.Record.BranchCode = Sales.BranchCode;
            CustOneTime.Record.Latitude = RBS.Latitude;
            CustOneTime.Record.Longitude = RBS.Longitude;
            CustOneTime.Record.NewOneTime = 1; // for this screen only data ***
            CustOneTime.Record.ShopTypeCode = Selected_ShopType;
            CustOneTime.Record.TripGroupCode = Selected_TripGroup;
            CustOneTime.Record.TaxID = CustTaxID;
            CustOneTime.Record.TaxBranchID = CustBranchID;

            // The reason code, the reason text and the record's document number are set on
            // WorkingTime before Stamp_Update_WT is called with "reason".
            WorkingTime.ReasonCode = ReasonCodeSelected;
            WorkingTime.ReasonDesc = mReasonInputEditText.getText().toString();
            WorkingTime.CustOneTime_DocNo = CustOneTime.Record.DocNo;
            // The returned flag decides whether the Save click leaves the screen.
            Saved = WorkingTime.Stamp_Update_WT(this, "reason");

        } catch (Exception e) {
            Saved = false;
            Function.Msg(this, "ERROR", "Save_CustOneTime : " + e.toString());
            Log.e("ERROR", "Save_CustOneTime : " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Save_CustOneTime): " + e.toString());
            e.printStackTrace();

        }
        return Saved;
    }

    // Disable the keyguard while this screen is attached
    @Override
    public void onAttachedToWindow() {
        Log.d("BB", "onAttachedToWindow");
        // Uses the platform's older KeyguardLock API; the keyguard stays disabled until this same
        // lock re-enables it.
        KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("keyguard");
        // The keyguard is turned off each time the window attaches and re-enabled when it
        // detaches.
        kl.disableKeyguard();
        mKeyguardLock = kl;
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // The null check covers a detach with no matching attach, and clearing the field prevents
        // a second re-enable.
        if (mKeyguardLock != null) {
            mKeyguardLock.reenableKeyguard();
            mKeyguardLock = null;
        }
        super.onDetachedFromWindow();
    }

    /* Swallow the Back, Menu and Home keys */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the key, so the hardware Back key never closes this screen and
        // the user leaves through the on-screen buttons; a short toast names the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
            return true;
        }

        // Every other key gets the default handling.
        return super.onKeyDown(keyCode, event);
    }


}
