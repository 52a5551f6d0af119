/*
 * Shows the one-time trip schedule as a list with one row per plan record, giving customer, dates,
 * pay type and ten task flags. From it the user either starts selling to the picked customer or
 * goes on to record a reason for that customer. onCreate builds the list adapter and hides the
 * date spinner, the group spinner and the radio group. It then checks "both", loads visit dates
 * through ShowVisitDate and fills the list through ShowTripGrid. A row click writes the customer
 * number and visit date into static fields, and the Next and Save buttons and displayConfirm read
 * them later. A battery broadcast receiver, registered in onCreate and unregistered in onDestroy,
 * refreshes the header with battery level, date and connectivity icons.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ActivityTripScheduleOneTime extends Activity {
    ListView list;
    SimpleAdapter mSchedule;
    /**
     * Backing rows for mSchedule, one map per record keyed by the Col* names; ShowTripGrid clears
     * it and refills it in dsGrid order.
     */
    ArrayList<HashMap<String, String>> mylist;
    Button BtnSave;

    Button btnSelect;
    /**
     * Receives the "DB EMPTY!!" text in the branches where a cursor with rows cannot move to its
     * first row.
     */
    static TextView resultsView;
    /**
     * Static because the static ShowVisitDate loads it; the date spinner listener later reads
     * VisitDate from it by the selected position.
     */
    static Cursor cTripDate;
    Cursor cTripGroup;
    /**
     * Plan records from SelectBySalesPlanOnetime. The row click handler reads this cursor again
     * and indexes it by the clicked id, so its row order must match the order in which
     * ShowTripGrid added rows to mylist.
     */
    Cursor dsGrid;
    /**
     * Shared by ShowVisitDate and ShowTripGroup; each call puts a new adapter here, so the field
     * holds whichever spinner adapter was built last.
     */
    static ArrayAdapter<String> adapterForSpinner;
    ArrayAdapter<String> adapterForSpinner2;
    ArrayAdapter<String> adapterForSpinner3;
    static Spinner cboTripDate;
    Spinner cboTripGroup;
    RadioGroup radioGroup;
    RadioButton rdoBoth;
    RadioButton rdoNoVisit;
    RadioButton rdoVisit;

    private Button bBack;

    /**
     * GroupCode picked in the group spinner; ShowTripGrid logs it but does not pass it to its
     * query.
     */
    String TripGroupView = "";
    /**
     * ReasonView and ReasonViewDesc are copied into WorkingTime by the positive button of
     * displayConfirm; afterwards only ReasonView is reset to "".
     */
    static String ReasonView = "";
    static String ReasonViewDesc = "";
    /**
     * Text of the chosen date; ShowTripGroup compares it with "-All Date-" and "--Select Date--"
     * to decide which group query to run.
     */
    static String TripDateView = "";
    static String itempVisitDate = "";
    /**
     * Customer number of the last clicked row. "" means no customer is chosen, and both the Next
     * and Save buttons test for it before doing anything.
     */
    static String CustView = "";

    private TableRow tb_Trip1;
    private TableRow tb_Trip2;
    private ImageButton bMap;

    private ImageView iWifi;
    private ImageView iGps;
    private ImageView ibluetooth;
    private ContextWrapper mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView. It returns whether a custom title is allowed,
        // and the status icons are looked up only when it is; otherwise iWifi, iGps and ibluetooth
        // stay null.
        Boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        // Called before setContentView, so whatever it changes is already in place when the layout
        // is inflated.
        RBS.changeLang(RBS.Language, this);
        setContentView(R.layout.tripschedule);

        if (customTitleSupported) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle);
            iWifi = (ImageView)findViewById(R.id.wifi);
            iGps = (ImageView)findViewById(R.id.gps);

            ibluetooth = (ImageView)findViewById(R.id.bluetooth);



        }
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so onReceive runs soon after registration
        // with the current level and then again on each change. It is paired with
        // unregisterReceiver in onDestroy.
        registerReceiver(mBatInfoReceiver,new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTitleColor(Color.WHITE);
        setTitle("TripSchedule");
        list = (ListView) findViewById(R.id.SCHEDULE);

        mylist = new ArrayList<HashMap<String, String>>();

        // SimpleAdapter binds keys to view ids by position: 18 keys to 18 ids, for example key 3
        // "ColCustNo" to dgColCustNo. Both arrays must keep the same length and order, and
        // ShowTripGrid repeats this same mapping when it rebuilds the adapter.
        mSchedule = new SimpleAdapter(this, mylist, R.layout.cortrip,
                new String[] { "ColVisit", "ColDate", "ColCustNo", "ColCustName",
                        "ColOrder", "ColPayment", "ColRefund", "ColCount",
                        "ColSurvey", "ColSalesTalk", "ColMerchaindising",
                        "ColPCBrief", "ColSpecialTask", "ColNote", "ColPayType",
                        "ColPlanDate", "ColVisitDate", "ColReason" }, new int[] {
                R.id.dgColVisit, R.id.dgColDate, R.id.dgColCustNo,
                R.id.dgColCustName, R.id.dgColOrder, R.id.dgColPayment,
                R.id.dgColRefund, R.id.dgColCount, R.id.dgColSurvey,
                R.id.dgColSalesTalk, R.id.dgColMerchaindising,
                R.id.dgColPCBrief, R.id.dgColSpecialTask, R.id.dgColNote,
                R.id.dgColPayType, R.id.dgColPlanDate, R.id.dgColVisitDate,
                R.id.dgColReason });

        cboTripDate = (Spinner) findViewById(R.id.trip_TripDate);
        cboTripGroup = (Spinner) findViewById(R.id.trip_TripGroup);
        radioGroup = (RadioGroup) findViewById(R.id.gs2_radioGroup1);
        rdoBoth = (RadioButton) findViewById(R.id.trip_rdoBoth);
        rdoVisit = (RadioButton) findViewById(R.id.trip_rdoVisit);
        rdoNoVisit = (RadioButton) findViewById(R.id.trip_rdoNoVisit);
        // All three radio buttons share one listener, which reloads the visit dates; the checked
        // button itself is read later by ShowTripGrid.
        rdoBoth.setOnClickListener(myOptionOnClickListener);
        rdoVisit.setOnClickListener(myOptionOnClickListener);
        rdoNoVisit.setOnClickListener(myOptionOnClickListener);
        BtnSave = (Button) findViewById(R.id.trip_btnSave);

        btnSelect = (Button) findViewById(R.id.buttonNext);
        bBack = (Button) findViewById(R.id.buttonBack);
        bMap = (ImageButton) findViewById(R.id.buttonMap);
        // The map button, both spinners, the radio group and both table rows are hidden, but the
        // spinners still get adapters and listeners below.
        bMap.setVisibility(View.GONE);

        cboTripGroup.setVisibility(View.GONE);
        cboTripDate.setVisibility(View.GONE);
        radioGroup.setVisibility(View.GONE);

        tb_Trip1 = (TableRow) findViewById(R.id.tb_Trip1);

        tb_Trip2 = (TableRow) findViewById(R.id.tb_Trip2);
        tb_Trip1.setVisibility(View.GONE);
        tb_Trip2.setVisibility(View.GONE);

        ImageButton home = (ImageButton) findViewById(R.id.buttonHome);

        home.setOnClickListener(new View.OnClickListener(){

            public void onClick(View view) {

                // Home and Back both open the main menu and finish this activity, so this screen
                // is not kept on the back stack.
                Intent myIntent = new Intent(ActivityTripScheduleOneTime.this, ActivityMainMenu.class);

                startActivityForResult(myIntent, 0);
                ActivityTripScheduleOneTime.this.finish();

            }

        });
        bBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(ActivityTripScheduleOneTime.this, ActivityMainMenu.class);
                startActivity(myIntent);
                ActivityTripScheduleOneTime.this.finish();
            }
        });
        // Records in shared RBS state that the trip schedule is now the active process.
        RBS.ProcessA = "TRIP_SCHEDULE";
        RBS.CurrentProcess = RBS.ProcessA;

        // Checked before the grid loads, so the first ShowTripGrid call uses visit filter 2
        // (both).
        rdoBoth.setChecked(true);
        // A failure while loading dates is swallowed here, so the grid still loads at the end of
        // onCreate.
        try {
            ShowVisitDate(this);
        }
        catch(Exception e1){

        }
        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty CustView means no row has been clicked yet; an alert is shown and the
                // user stays on this screen.
                if (CustView.equals("")) {
                    DialogClass.alertbox(getString(R.string.Message),
                            getString(R.string.InvalidCustomerData), ActivityTripScheduleOneTime.this);
                } else {
                    try {
                        // Loads the customer for CustView into Customer's static fields;
                        // Customer.IsRecord is tested afterwards to decide whether selling may
                        // start.
                        Customer.Get_Customer(ActivityTripScheduleOneTime.this, CustView);
                        Log.i("BB", "Use_Promotion_By_Attribute"+".equals : " + RBS.Use_Promotion_By_Attribute);
                        Log.i("BB", "Get_Promotion_By_Attribute 1");

                        Customer.Get_Promotion_By_Attribute(ActivityTripScheduleOneTime.this);

                        Log.i("BB", "Get_Promotion_By_Attribute 2");
                        Log.i("BB", "UsePromotionPriceList : " + Customer.UsePromotionPriceList);
                        Log.i("BB", "UseDiscPromotionItem : " + Customer.UseDiscPromotionItem);
                        Log.i("BB", "UseDiscPromotionGroup : " + Customer.UseDiscPromotionGroup);
                        Log.i("BB", "UseFreePromotionItem : " + Customer.UseFreePromotionItem);
                        Log.i("BB", "UseFreePromotionGroup : " + Customer.UseFreePromotionGroup);
                        Log.i("BB", "UseDirectShipPromotionItem : " + Customer.UseDirectShipPromotionItem);
                        Log.i("BB", "UseDirectShipPromotionGroup : " + Customer.UseDirectShipPromotionGroup);
                        // For a found customer, the sales id and customer number are put into
                        // MainParameter and working time is stamped. Only after that is
                        // MainIssueSwiching started and this screen finished.
                        if (Customer.IsRecord) {
                            MainParameter.ParamSystemSaleNo = Sales.sales_id;
                            MainParameter.ParamSystemCustomerNo = Customer.CustNo;

                            // Stamp_In_WT
                            WorkingTime.Stamp_In_WT(ActivityTripScheduleOneTime.this);	// Start Selling
                            Intent myIntentto = new Intent(ActivityTripScheduleOneTime.this,
                                    MainIssueSwiching.class);
                            ActivityTripScheduleOneTime.this.startActivity(myIntentto);
                            ActivityTripScheduleOneTime.this.finish();
                        } else {
                            DialogClass.alertbox(getString(R.string.Message),
                                    getString(R.string.InvalidCustomerData),
                                    ActivityTripScheduleOneTime.this);
                        }
                    } catch (Exception e) {
                        Function.Msg(ActivityTripScheduleOneTime.this, "ERROR",
                                "ERROR IN CODE(SelectCust)(Trip): " + e.toString());
                        Log.e("ERROR", "ERROR IN CODE(Trip): " + e.toString());
                        e.printStackTrace();
                    }
                }
            }
        });
        BtnSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (CustView.equals("")) {
                    DialogClass.alertbox(getString(R.string.Message),
                            getString(R.string.InvalidCustomerData), ActivityTripScheduleOneTime.this);
                } else {
                    // Save loads the same customer and clears RBS.From before it opens the reason
                    // input screen and finishes this one.
                    Customer.Get_Customer(ActivityTripScheduleOneTime.this, CustView);
                    RBS.From = "";

                    Intent myIntent_ReasonInput = new Intent(ActivityTripScheduleOneTime.this,
                            ActivityCustomerEntry_ReasonInput.class);
                    ActivityTripScheduleOneTime.this.startActivity(myIntent_ReasonInput);
                    ActivityTripScheduleOneTime.this.finish();
                }
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Every row of dsGrid is read into arrays, and the clicked id is then used as an
                // index. SimpleAdapter returns the position as the item id, and mylist was built
                // in cursor order. For example, clicking the third row gives id 2, and results3[2]
                // is the CustNo of the cursor's third row.
                String[] results3 = new String[dsGrid.getCount()];
                String[] resultsVisitDate = new String[dsGrid.getCount()];
                String[] resultsReasonCode2 = new String[dsGrid.getCount()];

                dsGrid.moveToFirst();
                try {
                    for (int i = 0; i < dsGrid.getCount(); i++) {
                        String temp3 = dsGrid.getString(dsGrid.getColumnIndex("CustNo"));
                        String tempVisitDate = dsGrid.getString(dsGrid.getColumnIndex("VisitDate"));
                        String tempReasonCode = dsGrid.getString(dsGrid.getColumnIndex("ReasonCode"));

                        // The cursor is moved after its columns are read; the loop is bounded by
                        // getCount, so the final move past the last row is never read.
                        dsGrid.move(1);
                        results3[i] = new String(temp3);
                        resultsVisitDate[i] = tempVisitDate;
                        // A null ReasonCode is stored as "", so entries filled from this cursor
                        // hold no nulls.
                        if (tempReasonCode != null) {
                            resultsReasonCode2[i] = new String(tempReasonCode);
                        }else {
                            resultsReasonCode2[i] = new String("");
                        }
                    }
                }catch(Exception e) {
                    Function.Msg(ActivityTripScheduleOneTime.this, "ERROR",
                            "ERROR IN CODE(ReasonCode)(Trip): " + e.toString()+resultsReasonCode2[0]);
                    Log.e("ERROR", "ERROR IN CODE(Trip): " + e.toString());
                    e.printStackTrace();
                }
                // From here on, the Next and Save buttons and displayConfirm act on this customer
                // number.
                CustView = results3[(int) id];

                try {
                    // A failure here is shown with the reason code of the same row added to the
                    // message.
                    itempVisitDate = resultsVisitDate[(int) id];
                }catch(Exception e) {
                    Function.Msg(ActivityTripScheduleOneTime.this, "ERROR",
                            "ERROR IN CODE(ReasonCode)(Trip): " + e.toString()+resultsReasonCode2[(int) id]);
                    Log.e("ERROR", "ERROR IN CODE(Trip): " + e.toString());
                    e.printStackTrace();
                }

                try {
                    // Touch focus, the selector drawable and setSelection together keep the
                    // clicked row shown as selected while in touch mode.
                    list.requestFocusFromTouch();
                    list.setSelector(R.drawable.list_selector);
                    list.setSelection(position);
                    list.requestFocus();
                    mSchedule.notifyDataSetChanged();
                }catch(Exception e) {
                    System.out.println("Nay, cannot get the selected index(ActOrderAddItem)"+e.toString());
                }
            }
        }); // Click Grid

        cboTripGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            //overide the corresponding listener method.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Builds the GroupCode list in cursor order, which is also the order ShowTripGroup
                // used to add the names, so the selected id picks the matching code. Both branches
                // below call ShowTripGrid, so any group selection reloads the list.
                String[] results4 = new String[cTripGroup.getCount()];
                cTripGroup.moveToFirst();
                for (int i = 0; i < cTripGroup.getCount(); i++) {
                    String temp4 = cTripGroup.getString(cTripGroup.getColumnIndex("GroupCode"));
                    cTripGroup.move(1);
                    results4[i] = new String(temp4);
                }
                TripGroupView = results4[(int) id]; //id returns int value of selected item i.e. 0,1,2,3 etc
                Log.i("cboTripGroup", "cboTripGroup");
                if ("".equals(TripGroupView)) {
                    ShowTripGrid();
                } else {
                    ShowTripGrid();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

            cboTripDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                //overide the corresponding listener method.
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Collects VisitDate values in the same cursor order ShowVisitDate used to
                    // fill the spinner. The selected id picks the matching date, and ShowTripGroup
                    // then refills the group spinner.
                    String[] results = new String[cTripDate.getCount()];
                    cTripDate.moveToFirst();
                    for (int i = 0; i < cTripDate.getCount(); i++) {
                        String temp = cTripDate.getString(cTripDate
                                .getColumnIndex("VisitDate"));
                        cTripDate.move(1);
                        results[i] = new String(temp);
                    }
                    Log.i("cboTripDate", "cboTripDate");
                    TripDateView = results[(int) id];
                    ShowTripGroup();
                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        // First fill of the list, using the radio state set above.
        ShowTripGrid();
    }

    /**
     * Static so that displayConfirm, which has only a Context, can reload dates. The context is
     * cast to Activity for startManagingCursor, so it must be an Activity. When the query returns
     * no rows, nothing changes and the spinner keeps its old adapter.
     */
    public static void ShowVisitDate(Context context) {
        // For Spinner VisitDate----------------------------
        cTripDate = SQLiteDB.SelectVisitDate_NEW();
        if (cTripDate.getCount() > 0) {
            cTripDate.moveToFirst();
            ((Activity) context).startManagingCursor(cTripDate);
            int firstnameColumnIndexVisitDate = cTripDate.getColumnIndexOrThrow("VisitDate");

            // A new adapter replaces the old list on each call. It is attached before items are
            // added, and each add notifies the spinner of the change.
            adapterForSpinner = new ArrayAdapter<String>(context,
                    android.R.layout.simple_spinner_item);
            adapterForSpinner
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cboTripDate.setAdapter(adapterForSpinner);

            if (cTripDate.getCount() > 0) {
                String[] results = new String[cTripDate.getCount()];
                cTripDate.moveToFirst();
                for (int i = 0; i < cTripDate.getCount(); i++) {
                    String temp = cTripDate.getString(cTripDate
                            .getColumnIndex("VisitDate"));
                    cTripDate.move(1);
                    results[i] = new String(temp);
                    cboTripDate.setSelection(1);
                }

                // Adds each VisitDate in cursor order; the date listener depends on this order
                // when it maps a position back to a date.
                if (cTripDate.moveToFirst()) {
                    do {
                        adapterForSpinner.add(cTripDate.getString(firstnameColumnIndexVisitDate));
                    } while (cTripDate.moveToNext());
                } else {
                    resultsView.setText("DB EMPTY!!");
                }
            }
        }
    }

    /**
     * Chooses the group query from TripDateView. "-All Date-" gives every group with the spinner
     * enabled. "--Select Date--" gives every group with the spinner disabled. Any other text is
     * passed to SelectTripGroup as the date, and the spinner is enabled.
     */
    public void ShowTripGroup() {
        // For Spinner TripGroup----------------------------
        Log.i("ShowTripGroup", "ShowTripGroup");
        boolean alldate = TripDateView
                .equals("-All Date-");
        if (alldate) {
            cTripGroup = SQLiteDB.SelectTripGroup();
            cboTripGroup.setEnabled(true);
            Log.i("alldate==--All Date--", "false");
        } else {
            if (TripDateView.equals("--Select Date--")) {
                cTripGroup = SQLiteDB.SelectTripGroup();
                cboTripGroup.setEnabled(false);
                Log.i("alldate==--All Date--", "false");
            } else {
                cTripGroup = SQLiteDB.SelectTripGroup(TripDateView);
                cboTripGroup.setEnabled(true);
                Log.i("alldate", "false");
            }
        }

        // With no rows, the group spinner keeps its previous adapter and items.
        if (cTripGroup.getCount() > 0) {
            cTripGroup.moveToFirst();
            startManagingCursor(cTripGroup);
            int firstnameColumnIndexGroupCode = cTripGroup.getColumnIndexOrThrow("GroupCode");
            int ageColumnIndexGroupName = cTripGroup.getColumnIndexOrThrow("GroupName");

            // Reuses the static adapterForSpinner field, so after this call it refers to the group
            // adapter rather than the date adapter.
            adapterForSpinner = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item);
            adapterForSpinner
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cboTripGroup.setAdapter(adapterForSpinner);

            if (cTripGroup.getCount() > 0) {
                String[] results = new String[cTripGroup.getCount()];
                cTripGroup.moveToFirst();

                for (int i = 0; i < cTripGroup.getCount(); i++) {
                    String temp = cTripGroup.getString(cTripGroup.getColumnIndex("GroupCode"));
                    cTripGroup.move(1);
                    results[i] = new String(temp);
                }

                if (cTripGroup.moveToFirst()) {
                    do {
                        // Shows GroupName while the listener reads GroupCode at the same position;
                        // both come from one pass over the same cursor.
                        adapterForSpinner.add(cTripGroup.getString(ageColumnIndexGroupName));
                    } while (cTripGroup.moveToNext());
                } else {
                    resultsView.setText("DB EMPTY!!");
                }
            }
        }

    }

    /**
     * Rebuilds every list row from SelectBySalesPlanOnetime, passing the radio filter and a fixed
     * "-2". Flag columns become "Yes" or "-" and pay-type codes become localized text. The adapter
     * is then replaced; any exception is reported in a message box.
     */
    public void ShowTripGrid()
    {
        // For DataGrid----------------------------
        Log.i("ShowTripGrid", "ShowTripGrid");
        Log.i("TripGroupView", ""+TripGroupView);
            try{
                // Filter values are: both = 2, visit = 1, no visit = 0. The buttons sit in one
                // radio group, so one check applies; for example rdoVisit checked gives Visit = 1.
                Short Visit = 0;
                if (rdoBoth.isChecked()) {
                    Visit = 2;
                }
                if (rdoVisit.isChecked()) {
                    Visit = 1;
                }
                if (rdoNoVisit.isChecked()) {
                    Visit = 0;
                }

                // Clears the old rows first; without this, every reload would add to the rows
                // already shown.
                deleteCheckedItems();
                dsGrid = SQLiteDB.SelectBySalesPlanOnetime(Visit, "-2");

                    if (dsGrid.getCount() > 0) {
                        if (dsGrid.moveToFirst()) {
                            do {

                                // A row counts as visited when PlanDate is non-null and non-empty.
                                // For example, PlanDate "" gives "-" in the Visit column.
                                String PlanDate = dsGrid.getString(dsGrid.getColumnIndexOrThrow("PlanDate"));

                                short isvisit = 0;
                                if (PlanDate != null && !PlanDate.equals("")) {
                                    isvisit = 1;
                                }

                                // Task columns map as follows: Task1 count, Task2 sales talk,
                                // Task3 order, Task4 merchandising, Task5 survey, Task6 PC brief,
                                // Task7 payment, Task8 special task, Task9 refund, Task10 note.
                                // Below, only the value 1 shows "Yes", and every other value shows
                                // "-".
                                short iscount =  dsGrid.getShort(dsGrid.getColumnIndex("Task1"));
                                short iSalesTalk =  dsGrid.getShort(dsGrid.getColumnIndex("Task2"));

                                short isorder = dsGrid.getShort(dsGrid.getColumnIndex("Task3"));

                                short iMerchaindising= dsGrid.getShort(dsGrid.getColumnIndex("Task4"));
                                short issurvey = dsGrid.getShort(dsGrid.getColumnIndex("Task5"));
                                short iPCBrief = dsGrid.getShort(dsGrid.getColumnIndex("Task6"));
                                short ispayment = dsGrid.getShort(dsGrid.getColumnIndex("Task7"));
                                short iSpecialTask = dsGrid.getShort(dsGrid.getColumnIndex("Task8"));
                                short isrefund = dsGrid.getShort(dsGrid.getColumnIndex("Task9"));
                                short iNote = dsGrid.getShort(dsGrid.getColumnIndex("Task10"));

                                String sCount = "";
                                String sSalesTalk = "";
                                String sOrder = "";
                                String sPayment = "";
                                String sRefund = "";
                                String sMerchaindising = "";
                                String sSurvey = "";
                                String sPCBrief = "";
                                String sSpecialTask = "";
                                String sNote = "";
                                String sVisit="";

                                if (isvisit == 1) {
                                    sVisit = "Yes";
                                } else {
                                    sVisit ="-";
                                }

                                if (isorder == 1) {
                                    sOrder = "Yes";
                                } else {
                                    sOrder ="-";
                                }

                                if (ispayment == 1) {
                                    sPayment = "Yes";
                                } else {
                                    sPayment ="-";
                                }

                                if(isrefund == 1){
                                    sRefund = "Yes";
                                }else{
                                    sRefund = "-";
                                }
                                if(iscount == 1){
                                    sCount = "Yes";
                                }else{
                                    sCount = "-";
                                }
                                if(issurvey == 1){
                                    sSurvey = "Yes";
                                }else{
                                    sSurvey = "-";
                                }
                                if(iSalesTalk == 1){
                                    sSalesTalk = "Yes";
                                }else{
                                    sSalesTalk = "-";
                                }
                                if(iMerchaindising == 1){
                                    sMerchaindising = "Yes";
                                }else{
                                    sMerchaindising = "-";
                                }
                                if(iPCBrief ==1){
                                    sPCBrief = "Yes";
                                }else{
                                    sPCBrief = "-";
                                }
                                if(iSpecialTask == 1){
                                    sSpecialTask = "Yes";
                                }else{
                                    sSpecialTask = "-";
                                }
                                if(iNote == 1){
                                    sNote = "Yes";
                                }else{
                                    sNote = "-";
                                }

                                // The codes CA, CR and CQ are swapped for the localized Cash,
                                // Credit and Cheque strings; any other code is shown unchanged.
                                String sPayType = dsGrid.getString(dsGrid.getColumnIndexOrThrow("PayType"));
                                if (sPayType.equals("CA"))
                                {
                                    sPayType = getString(R.string.Cash);
                                }
                                if (sPayType.equals("CR"))
                                {
                                    sPayType = getString(R.string.Credit);
                                }
                                if (sPayType.equals("CQ"))
                                {
                                    sPayType = getString(R.string.Cheque);
                                }
                                HashMap<String, String> map = new HashMap<String, String>();

                                map.put("ColVisit", sVisit);
                                // ColDate and ColPlanDate both take DisplayPlanDate, so the row
                                // shows that value in two places.
                                map.put("ColDate", dsGrid.getString(dsGrid.getColumnIndexOrThrow("DisplayPlanDate")));
                                map.put("ColCustNo", dsGrid.getString(dsGrid.getColumnIndexOrThrow("CustNo")));
                                map.put("ColCustName", dsGrid.getString(dsGrid.getColumnIndexOrThrow("CustName")));
                                map.put("ColOrder", sOrder);
                                map.put("ColPayment", sPayment);
                                map.put("ColRefund", sRefund);
                                map.put("ColCount", sCount);
                                map.put("ColSurvey", sSurvey);
                                map.put("ColSalesTalk", sSalesTalk);
                                map.put("ColMerchaindising", sMerchaindising);
                                map.put("ColPCBrief", sPCBrief);
                                map.put("ColSpecialTask", sSpecialTask);
                                map.put("ColNote", sNote);

                                map.put("ColPayType", sPayType);
                                map.put("ColPlanDate", dsGrid.getString(dsGrid.getColumnIndexOrThrow("DisplayPlanDate")));
                                map.put("ColVisitDate", dsGrid.getString(dsGrid.getColumnIndexOrThrow("DisplayVisitDate")));
                                map.put("ColReason", dsGrid.getString(dsGrid.getColumnIndexOrThrow("ReasonCode")));
                                // Rows are added in cursor order; the row click handler depends on
                                // this when it indexes dsGrid by the clicked id.
                                mylist.add(map);
                            } while (dsGrid.moveToNext());
                        } else {
                            resultsView.setText("DB EMPTY!!");
                        }

                        // Must keep the same key-to-id pairing as the adapter built in onCreate; a
                        // mismatch would put values in the wrong cells.
                        mSchedule = new SimpleAdapter(this, mylist, R.layout.cortrip, new String[] {
                                "ColVisit", "ColDate", "ColCustNo", "ColCustName", "ColOrder",
                                "ColPayment", "ColRefund", "ColCount", "ColSurvey", "ColSalesTalk",
                                "ColMerchaindising", "ColPCBrief", "ColSpecialTask", "ColNote",
                                "ColPayType", "ColPlanDate","ColVisitDate", "ColReason" }, new int[] {
                                R.id.dgColVisit, R.id.dgColDate, R.id.dgColCustNo,
                                R.id.dgColCustName, R.id.dgColOrder, R.id.dgColPayment,
                                R.id.dgColRefund, R.id.dgColCount, R.id.dgColSurvey,R.id.dgColSalesTalk,
                                R.id.dgColMerchaindising, R.id.dgColPCBrief, R.id.dgColSpecialTask, R.id.dgColNote,
                                R.id.dgColPayType, R.id.dgColPlanDate,
                                R.id.dgColVisitDate, R.id.dgColReason });

                        // These steps run only when the query returned rows.
                        list.setTextFilterEnabled(true);
                        list.invalidateViews();
                        list.setAdapter(mSchedule);
                    }
            }catch(Exception e){
                Function.Msg(ActivityTripScheduleOneTime.this, "ERROR",
                        "ERROR IN CODE(ShowTripGrid)(Trip): " + e.toString() );
                Log.e("ERROR", "ERROR IN CODE(Trip): " + e.toString());
                e.printStackTrace();
            }
    }
    /**
     * Empties the backing list and redraws the list view, so no old rows remain visible before a
     * reload.
     */
    private void deleteCheckedItems() {
        mylist.clear();
        list.invalidateViews();
    }
    /**
     * Whichever button is checked, the listener calls ShowVisitDate. It reloads the date spinner
     * only and does not call ShowTripGrid itself.
     */
    View.OnClickListener myOptionOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {

            Log.i("RadioButton", "RadioButton");

            if (rdoBoth.isChecked()) {
                ShowVisitDate(ActivityTripScheduleOneTime.this);
            }
            if (rdoVisit.isChecked()) {
                ShowVisitDate(ActivityTripScheduleOneTime.this);
            }
            if (rdoNoVisit.isChecked()) {
                ShowVisitDate(ActivityTripScheduleOneTime.this);
            }
        }
    };

    /**
     * Shows a confirmation dialog that cannot be dismissed with Back or by tapping outside; only
     * the two buttons close it. The positive button saves the reason for the current customer, and
     * the negative button does nothing. Any exception while building the dialog is reported in a
     * message box.
     */
    public static void displayConfirm(final Context context, String title, String message,
                                      String positiveButton, String negativeButton) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(false);

            builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {

                    Boolean YesOrNo = false;
                    try {
                        // The reason fields and the empty document number are set before
                        // Stamp_Update_WT, so they are already in place when it is called with
                        // "reason".
                        WorkingTime.ReasonCode = ReasonView;
                        WorkingTime.ReasonDesc = ReasonViewDesc;
                        WorkingTime.CustOneTime_DocNo = "";
                        WorkingTime.Stamp_Update_WT(context, "reason");

                        // The customer and reason are cleared after the stamp, so the next save
                        // requires a new row click. The dates are then reloaded through the static
                        // ShowVisitDate.
                        CustView = "";
                        ReasonView = "";
                        ShowVisitDate(context);
                    } catch (Exception e) {
                        Function.Msg(context, "ERROR",
                                "ERROR IN CODE(Save)(Trip): " + e.toString());
                        Log.e("ERROR", "ERROR IN CODE(Trip): " + e.toString());
                        e.printStackTrace();
                    }
                }
            });

            builder.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface arg0, int arg1) {


                }

            });

            AlertDialog dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            Function.Msg(context, "ERROR",
                    "ERROR IN CODE(displayConfirm)(ActivityOrderDetail): " + e.toString());
            Log.e("ERROR",
                    "displayConfirm(ActivityOrderDetail): " + e.toString());
            e.printStackTrace();
        }
    }

    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){

        @Override
        public void onReceive(Context arg0, Intent intent) {
            // The level extra defaults to 0 when missing. For example, level 57 gives "57% "
            // followed by RBS.CurrentDate and a space.
            int level = intent.getIntExtra("level", 0);

            TextView txtHeader = (TextView)findViewById(R.id.Login_txtHeader);
            txtHeader.setText(getString(R.string.TripSchedule));

            TextView txtDetail = (TextView)findViewById(R.id.Login_txtDetail);

            txtDetail.setText(Integer.toString(level) +"% "
                    + RBS.CurrentDate + " ");

            // Each RBS check returns a string, and only the exact text "true" selects the enabled
            // icon; any other value selects the disabled one.
            if(RBS.checkGPS(ActivityTripScheduleOneTime.this).equals("true"))
            {
                iGps.setBackgroundResource(R.drawable.gps);
            }else{
                iGps.setBackgroundResource(R.drawable.gps_disable);
            }

            if(RBS.checkInternet(ActivityTripScheduleOneTime.this).equals("true"))
            {
                iWifi.setBackgroundResource(R.drawable.wifi);
            }else{
                iWifi.setBackgroundResource(R.drawable.wifi_disable);
            }
            if(RBS.checkBluetooth(ActivityTripScheduleOneTime.this).equals("true"))
            {
                ibluetooth.setBackgroundResource(R.drawable.bluetooth);
            }else{
                ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
            }
        }

    };


    /**
     * Created in onAttachedToWindow and re-enabled in onDetachedFromWindow; it is null until the
     * window has been attached.
     */
    private KeyguardManager.KeyguardLock kl;

    @Override
    public void onAttachedToWindow() {
        Log.d("BB", "onAttachedToWindow");
        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        kl = km.newKeyguardLock("keyguard");
        kl.disableKeyguard();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // The null check covers a detach that happens without an earlier attach having created the
        // lock.
        if (kl != null) {
            kl.reenableKeyguard();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(mBatInfoReceiver);

        // Both calls only request a garbage collection, and the runtime may ignore them.
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();

    }

    /**
     * Deletes the app's cache directory and its contents through deleteDir. Any exception is
     * swallowed and the result is discarded, so callers get no sign of failure.
     */
    public static void trimCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first and stops at the first child that cannot be deleted, returning false.
     * For example, with cache/a/f it deletes f, then a, then cache. A plain file skips the loop
     * and returns the result of its own delete.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        // The directory is now empty so delete it
        return dir.delete();
    }
}
