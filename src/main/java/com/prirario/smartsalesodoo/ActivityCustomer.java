/*
 * Shows a customer picker and sends the chosen customer into the customer-view, survey, order or
 * goods-return flow named by RBS.ProcessA. Picking a province refills the amphur spinner, and
 * picking an amphur runs the matching SQLiteDB customer query into the list; the search button
 * runs a text query into the same list. A list tap stores the row's customer number in
 * CustNoOnView, which the Select and Navi buttons then read. Select loads that customer into
 * static Customer state, runs per-process checks (stock count, status, call card), and for orders
 * asks for the order type in a dialog before OrderLogic creates the document. A battery broadcast
 * receiver keeps the title bar's battery, date and GPS, network and Bluetooth icons current.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Activity whose fields are filled by the spinner, list and search callbacks set up in onCreate
 * and read later by the button handlers, so the order in which the user touches the controls
 * decides what each handler sees.
 */
public class ActivityCustomer extends Activity {
    /**
     * Held only between onAttachedToWindow and onDetachedFromWindow, and null outside that span.
     */
    private KeyguardManager.KeyguardLock lock;

    /** Variables **/
    static Cursor	                cCallCard;
    /**
     * An empty string here means SQLiteDB found no call card date for the customer, which the
     * order path treats as "call card not done yet".
     */
    private static String 			iCallDate="";
    /**
     * Holds the localized label of the chosen order type, either the VS or the OB string resource,
     * not a code. The OK handler compares it with getString(R.string.VS) to turn it back into a
     * code.
     */
    static String 					chooseType="";
    /**
     * Rebuilt on every DisplayCustomer call around whatever cCustomer currently points to.
     */
    private BBCursorAdapter	        bbCursorAdapter;
    private Cursor 	        		cProvince;
    private Cursor 	        		cAmphur;
    /**
     * Replaced by each amphur selection or search, then handed to a new adapter in
     * DisplayCustomer.
     */
    private Cursor 	        		cCustomer;
    private Spinner 		        spinnerProvince;
    private Spinner 		        spinnerAmphur;
    private ListView   		        list;
    /**
     * Set from the ProvCode column of the selected province row. The values "-1" and "-2" pick
     * special branches in Show_Amphur and in the amphur listener.
     */
    private String                  iProvCode="";
    /**
     * Set from the AmphurCode column. "-2" means no amphur filter in the customer queries.
     */
    private String                  iAmphurCode="";
    /**
     * Trimmed text from the search box, passed as the search key.
     */
    private String                  iCustNo="";
    /**
     * Stays empty until a list row is tapped. Every Select process and the Navi button first check
     * it for empty before going further.
     */
    private String                  CustNoOnView="";
    /**
     * String flag, either "true" or "false". When it is "true", customer queries ignore the
     * province and amphur filters and use the trip for RBS.CurrentDate instead.
     */
    private String 		            SetTrip="false";
    private Button 		            Back;
    private Button                  Select;
    private ImageButton             Navi;
    private ImageButton             home;
    /**
     * Outcome of the most recent OrderLogic or ReturnLogic create call. It decides whether the
     * order and return paths navigate on.
     */
    private Boolean                 Result=false;
    /** End Variables **/

    /** Variables Custom **/
    private ImageView iWifi,iGps,ibluetooth;
    /** End Variables Custom **/

    /** Variables Broadcast **/
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        // Registered in onCreate for ACTION_BATTERY_CHANGED, which is a sticky broadcast, so it
        // runs once right after registration and again on each battery change. It redraws the
        // title text and the three status icons each time.
        @Override
        public void onReceive(final Context context, final Intent intent)
        {
            // Falls back to 0 when the extra is missing. For example, level 85 gives "85% "
            // followed by RBS.CurrentDate and a space.
            final int level = intent.getIntExtra("level", 0);
            TextView textview = (TextView) findViewById(R.id.Login_txtHeader);
            textview.setText(getString(R.string.Customer));
            TextView textview2 = (TextView) findViewById(R.id.Login_txtDetail);
            textview2.setText(Integer.toString(level) + "% " +RBS.CurrentDate+" ");
            // The RBS check methods return strings, so each result is compared with "true". iGps,
            // iWifi and ibluetooth are assigned in onCreate only when the custom title feature was
            // granted.
            if(RBS.checkGPS(ActivityCustomer.this).equals("true")){
                iGps.setBackgroundResource(R.drawable.gps);
            }else{
                iGps.setBackgroundResource(R.drawable.gps_disable);
            }
            if(RBS.checkInternet(ActivityCustomer.this).equals("true")){
                iWifi.setBackgroundResource(R.drawable.wifi);
            }else{
                iWifi.setBackgroundResource(R.drawable.wifi_disable);
            }
            if(RBS.checkBluetooth(ActivityCustomer.this).equals("true")){
                ibluetooth.setBackgroundResource(R.drawable.bluetooth);
            }else{
                ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, or Android throws.
        // RBS.changeLang is also called before the layout is inflated.
        super.onCreate(savedInstanceState);
        Boolean featureDrawableId = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        RBS.changeLang(RBS.Language, ActivityCustomer.this);
        setContentView(R.layout.customer);
        if (featureDrawableId) {
            // setFeatureInt runs after setContentView to install the maintitle layout. The wifi,
            // GPS and Bluetooth views live in that layout, so they are looked up only inside this
            // branch.
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle);
            iWifi = (ImageView)findViewById(R.id.wifi);
            iGps = (ImageView)findViewById(R.id.gps);
            ibluetooth = (ImageView)findViewById(R.id.bluetooth);
        }
        // Paired with unregisterReceiver in onDestroy. Because the broadcast is sticky, the title
        // fills in as soon as the receiver is registered.
        registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTitleColor(0xFFFFFFFF);
        this.setTitle(getString(R.string.Customer));	//	Show Logo And Des

        // A local variable, captured by the Search button listener further down.
        EditText searchtext=(EditText)findViewById(R.id.editText1);
        this.spinnerProvince=(Spinner)findViewById(R.id.spinner2);
        this.spinnerAmphur=(Spinner)findViewById(R.id.spinner1);
        this.list=(ListView)findViewById(R.id.SCHEDULE);
        this.home=(ImageButton)findViewById(R.id.buttonHome);
        this.Back=(Button)findViewById(R.id.buttonBack);
        this.Select=(Button)findViewById(R.id.buttonNext);
        this.Navi=(ImageButton)findViewById(R.id.buttonMap);

        // Fills the province spinner and selects row 0. The spinner reports its first selection
        // during layout, after onCreate returns, so the listeners attached below still see it and
        // chain into Show_Amphur and then the customer query.
        this.Show_Province();
        // Decided once per screen. Every later query branch checks SetTrip first.
        if(RBS.checkUse_Salesman_Schedule(ActivityCustomer.this).equals("true"))
        {
            this.SetTrip="true";
        }

        spinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For a cursor-backed spinner, the item at a position is the adapter's cursor
                // moved to that row, so the ProvCode column is read from the selected row.
                Cursor cursor = (Cursor) parent.getItemAtPosition(position);
                iProvCode = cursor.getString(cursor.getColumnIndex("ProvCode"));
                Log.d("BB", "Selected_ProvCode : "+iProvCode);
                // Rebuilds the amphur spinner for the new province. Its own selection event then
                // reloads the customer list.
                ActivityCustomer.this.Show_Amphur();
            }
            public void onNothingSelected(AdapterView<?> parent) { }
        });
        spinnerAmphur.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Cursor cursor = (Cursor) parent.getItemAtPosition(position);
                iAmphurCode = cursor.getString(cursor.getColumnIndex("AmphurCode"));
                Log.d("BB", "Selected_AmphurCode : "+iAmphurCode);
                // Trip mode wins over any province or amphur choice, so both codes are ignored
                // here.
                if(SetTrip.equals("true"))
                {
                    cCustomer = SQLiteDB.getCustomerJoinTrip(RBS.CurrentDate);
                }
                else if(iProvCode.equals("-2"))
                {
                    // The "-2" and "-1" province branches are the same. Amphur "-2" loads every
                    // customer, and any other amphur filters by amphur alone; for example,
                    // province "-1" with amphur "A10" calls getCustomer3("A10").
                    if(iAmphurCode.equals("-2")){
                        cCustomer = SQLiteDB.getCustomer();
                    }else{
                        cCustomer = SQLiteDB.getCustomer3(iAmphurCode);
                    }
                }
                else if(iProvCode.equals("-1"))
                {
                    if(iAmphurCode.equals("-2")){
                        cCustomer = SQLiteDB.getCustomer();
                    }else{
                        cCustomer = SQLiteDB.getCustomer3(iAmphurCode);
                    }
                }
                else
                {
                    // A specific province with amphur "-2" filters by province only. Otherwise
                    // both amphur and province are passed, with the amphur code first.
                    if(iAmphurCode.equals("-2")){
                        cCustomer = SQLiteDB.getCustomer2(iProvCode);
                    }else{
                        cCustomer = SQLiteDB.getCustomer3(iAmphurCode,iProvCode);
                    }
                }
                // Binds whichever cursor the branch above chose.
                ActivityCustomer.this.DisplayCustomer();
            }
            public void onNothingSelected(AdapterView<?> parent) { }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(final AdapterView<?> myAdapter,final View myView,final int position,long mylng){
                // The customer number is taken from the row's Code TextView, which bindView fills
                // from the CustNo column, rather than from the cursor, and it is trimmed.
                TextView code = (TextView) myView.findViewById(R.id.Code);
                CustNoOnView = code.getText().toString().trim();
                Toast.makeText(getApplicationContext(),
                        "Selected : " + CustNoOnView + ".", Toast.LENGTH_SHORT).show();
                // Only highlights the tapped row. Any exception is printed and swallowed, so
                // CustNoOnView stays set even if highlighting fails.
                try{
                    list.requestFocusFromTouch();
                    list.setSelector(R.drawable.list_selector);
                    list.setSelection(position);
                    list.requestFocus();
                }
                catch(Exception exc){
                    System.out.println("Nay, cannot get the selected index(ActCustomer)" + exc.toString());
                }
            }
        });
        home.setOnClickListener(new View.OnClickListener()
        {
            public void onClick (View v)//Click Button Home
            {
                // Disabling the four buttons first keeps a second tap from starting another
                // activity before finish takes effect.
                disablebtn();
                Intent myIntent = new Intent(ActivityCustomer.this,ActivityMainMenu.class);
                startActivity(myIntent);
                finish();
            }
        });
        Back.setOnClickListener(new View.OnClickListener()
        {
            public void onClick (View v)//Click Button Back
            {
                disablebtn();
                // Picks the screen to return to from RBS.ProcessA: Order goes to ActivityOrder,
                // Survey to ActivitySurveylist, Return to ActivityReturnList, and Customer or any
                // other value, including ReturnbyInvoice, goes to the main menu.
                // DisplaySetting.BackMenu runs first in every branch.
                if (RBS.ProcessA.equals("Order"))//Order
                {
                    DisplaySetting.BackMenu(ActivityCustomer.this);
                    Intent myIntent = new Intent(ActivityCustomer.this,ActivityOrder.class);
                    startActivityForResult(myIntent,0);
                    finish();
                }
                else if (RBS.ProcessA.equals("Customer"))//Customer
                {
                    DisplaySetting.BackMenu(ActivityCustomer.this);
                    Intent myIntent = new Intent(ActivityCustomer.this,ActivityMainMenu.class);
                    startActivityForResult(myIntent,0);
                    finish();
                }
                else if (RBS.ProcessA.equals("Survey"))//Survey
                {
                    DisplaySetting.BackMenu(ActivityCustomer.this);
                    Intent myIntent = new Intent(ActivityCustomer.this,ActivitySurveylist.class);
                    startActivityForResult(myIntent,0);
                    finish();
                }
                else if (RBS.ProcessA.equals("Return"))//Return
                {
                    DisplaySetting.BackMenu(ActivityCustomer.this);
                    Intent myIntent = new Intent(ActivityCustomer.this,ActivityReturnList.class);
                    startActivityForResult(myIntent,0);
                    finish();
                }
                else
                {
                    DisplaySetting.BackMenu(ActivityCustomer.this);
                    Intent myIntent = new Intent(ActivityCustomer.this,ActivityMainMenu.class);
                    startActivityForResult(myIntent,0);
                    finish();
                }
            }
        });
        Select.setOnClickListener(new View.OnClickListener()
        {
            public void onClick (View v)//Click Button Select
            {
                try
                {
                    // Cleared first, so any value PriceListNo holds afterwards was set during this
                    // selection rather than left over from an earlier customer.
                    Customer.PriceListNo="";
                    // Runs even when CustNoOnView is still empty. The empty checks come later,
                    // inside each process branch.
                    Customer.Get_Customer(ActivityCustomer.this, CustNoOnView);
                    Boolean retCount = false;
                    // Computed for every process but read only by Order, Return and
                    // ReturnbyInvoice. When it is true, those paths show a "not allowed" message
                    // instead of creating anything.
                    retCount = SQLiteDB.CheckCountStock(ActivityCustomer.this);
                    // Passes Customer.CustNo as the preceding Get_Customer call left it, not
                    // CustNoOnView.
                    Customer.GetCustomerPromotion_PriceList(ActivityCustomer.this, Customer.CustNo);
                    Log.d("BB","Customer.PriceListNo : "+Customer.PriceListNo);

                    // The option counts as on when it equals either this encoded literal or "1".
                    // Use_CallCard and Use_SKUSuggest are tested against the same pair of values
                    // further down.
                    if(RBS.Use_Promotion_By_Attribute.equals("6hNN6qcrlzI=") || RBS.Use_Promotion_By_Attribute.equals("1"))
                    {
                        Log.d("BB","Use_Promotion_By_Attribute : "+RBS.Use_Promotion_By_Attribute);
                        Customer.Get_Promotion_By_Attribute(ActivityCustomer.this);
                        Log.d("BB","Customer.PriceListNo : "+Customer.PriceListNo);
                        Log.d("BB","Customer.PriceListNo : "+Customer.PriceListNo);
                        Log.d("BB","UsePromotionPriceList : "+Customer.UsePromotionPriceList);
                        Log.d("BB","UseDiscPromotionItem : "+Customer.UseDiscPromotionItem);
                        Log.d("BB","UseDiscPromotionGroup : "+Customer.UseDiscPromotionGroup);
                        Log.d("BB","UseFreePromotionItem : "+Customer.UseFreePromotionItem);
                        Log.d("BB","UseFreePromotionGroup : "+Customer.UseFreePromotionGroup);
                        Log.d("BB","UseComboSet : "+Customer.UseComboSet);
                        Log.d("BB","UseBillDiscount : "+Customer.UseBillDiscount);
                    }
                    else
                    {
                        Log.i("BB","Use_Promotion_By_Attribute : "+RBS.Use_Promotion_By_Attribute);
                    }
                    // Dispatches on RBS.ProcessA to Customer, Survey, Order, Return or
                    // ReturnbyInvoice. Any other value does nothing after the lookups above.
                    if ("Customer".equals(RBS.ProcessA))
                    {
                        if ("".equals(CustNoOnView))
                        {
                            RBS.MessageBox(ActivityCustomer.this, "Select Customer", "Customer is nothing.");
                        }
                        else
                        {
                            Log.d("BB","Select Customer CustomerView");
                            Log.d("BB","Use_Promotion_By_Attribute : "+RBS.Use_Promotion_By_Attribute);
                            Log.d("BB","UsePromotionPriceList : "+Customer.UsePromotionPriceList);
                            Log.d("BB","UseDiscPromotionItem : "+Customer.UseDiscPromotionItem);
                            Log.d("BB","UseDiscPromotionGroup : "+Customer.UseDiscPromotionGroup);
                            Log.d("BB","UseFreePromotionItem : "+Customer.UseFreePromotionItem);
                            Log.d("BB","UseFreePromotionGroup : "+Customer.UseFreePromotionGroup);
                            // Customer.CustNo is assigned after startActivity and finish, which is
                            // still in time. Neither call runs the next activity until this
                            // handler returns to the main thread's message loop.
                            Intent myIntent = new Intent(ActivityCustomer.this,ActivityCustomerView.class);
                            startActivity(myIntent);
                            finish();
                            Customer.CustNo=CustNoOnView;
                        }
                    }
                    else if ("Survey".equals(RBS.ProcessA))
                    {
                        if ("".equals(CustNoOnView))//Condition CustomerView=null
                        {
                            RBS.MessageBox(ActivityCustomer.this, ActivityCustomer.this.getString(R.string.Message), ActivityCustomer.this.getString(R.string.InvalidCustomerData));
                        }
                        else
                        {
                            // Assigned before OrderLogic.New_Survey runs. Navigation to
                            // ActivitySurvey happens whatever Result holds.
                            Customer.CustNo=CustNoOnView;
                            Log.d("BB","Customer.CustNo : "+Customer.CustNo);
                            Result=OrderLogic.New_Survey(ActivityCustomer.this);//New Survey
                            Intent myIntent = new Intent(ActivityCustomer.this,ActivitySurvey.class);
                            startActivity(myIntent);
                            finish();
                            Customer.CustNo=CustNoOnView;
                        }
                    }
                    else if ("Order".equals(RBS.ProcessA))
                    {
                        if ("".equals(CustNoOnView))
                        {
                            RBS.MessageBox(ActivityCustomer.this, ActivityCustomer.this.getString(R.string.Message), ActivityCustomer.this.getString(R.string.InvalidCustomerData));
                        }
                        else
                        {
                            // Order checks run in this order: stock count, then a Status of "0"
                            // (holding), then the call card for non-one-time customers, and only
                            // then the order-type dialog.
                            Customer.CustNo=CustNoOnView;
                            if(retCount){
                                RBS.MessageBox(ActivityCustomer.this,ActivityCustomer.this.getString(R.string.Message),ActivityCustomer.this.getString(R.string.Theorderisnotallowed));
                            }else{
                                if ("0".equals(Customer.Status))//Condition Customer.Status=0
                                {
                                    RBS.MessageBox(ActivityCustomer.this, ActivityCustomer.this.getString(R.string.Message), ActivityCustomer.this.getString(R.string.Thiscustomerisholding));
                                }
                                else//Condition Customer.Status isn't 0
                                {
                                    // One-time customers, with OneTime equal to 1, skip the call
                                    // card requirement.
                                    if (!(Customer.OneTime == 1))
                                    {//Condition Status of CallCard...
                                        // With call cards enabled, a customer who has no call card
                                        // date gets a message and this handler returns before any
                                        // dialog is built.
                                        if(RBS.Use_CallCard.equals("1") || RBS.Use_CallCard.equals("6hNN6qcrlzI=")) {
                                            Log.i("Start", "getCallCardDate");
                                            iCallDate = SQLiteDB.getCallCardDate(Customer.CustNo);
                                            if (iCallDate.equals("")) {//Condition Customer not found to CallCard...
                                                RBS.MessageBox(ActivityCustomer.this, ActivityCustomer.this.getString(R.string.Message), ActivityCustomer.this.getString(R.string.PleaseCallCardFirst));
                                                return;
                                            }
                                        }
                                    }
                                    // Preselects the dialog row: 0 for VS and 1 for OB, matching
                                    // the order of items below. For example, a BusinessType of
                                    // "OB" gives the OB label in chooseType and select 1.
                                    int select=0;
                                    if (Customer.BusinessType.startsWith("OB"))
                                    {
                                        chooseType= getString(R.string.OB);
                                        select=1;
                                    }
                                    else
                                    {
                                        chooseType= getString(R.string.VS);
                                        select=0;
                                    }
                                    // The order VS then OB has to stay, because the preselect
                                    // index and the label comparison in the OK handler both depend
                                    // on it.
                                    final CharSequence[] items = { getString(R.string.VS), getString(R.string.OB) };
                                    AlertDialog.Builder builder = null;
                                    // API 21 and later get the Material light alert theme. Older
                                    // versions use the default builder.
                                    if (Build.VERSION.SDK_INT >= 21) {//If API 21 or more
                                        builder = new AlertDialog.Builder(ActivityCustomer.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                                    }
                                    else
                                    {
                                        builder = new AlertDialog.Builder(ActivityCustomer.this);
                                    }
                                    builder.setTitle(getString(R.string.Pleaseselectordertype));
                                    builder.setIcon(R.drawable.icon);
                                    // Tapping a choice only updates chooseType. Nothing is created
                                    // until OK is pressed.
                                    builder.setSingleChoiceItems(items, select, new DialogInterface.OnClickListener()
                                    {
                                        /* click on one item of items */
                                        public void onClick(DialogInterface dialog, int item)
                                        {
                                            chooseType= items[item].toString();
                                        };
                                    });
                                    builder.setPositiveButton(getString(R.string.Ok), new DialogInterface.OnClickListener()
                                    {
                                        // Runs after the Select handler has already returned, so
                                        // that handler's try/catch does not cover exceptions
                                        // raised here. The OK button is disabled at once so a
                                        // second press cannot create a second document.
                                        public void onClick(DialogInterface dialog, int id)
                                        {
                                            ((AlertDialog) dialog).getButton(id).setEnabled(false);
                                            Log.i("byDD", "CheckGPS_Discrepancy_Continue>>1-start");
                                            // The GPS discrepancy check runs before the business
                                            // type is resolved and before any document is created.
                                            RBS.CheckGPS_Discrepancy_Continue(ActivityCustomer.this);
                                            Log.i("byDD", "CheckGPS_Discrepancy_Continue>>2-end");
                                            // Turns the label back into a code. Anything other
                                            // than the VS label becomes "OB", which overwrites the
                                            // customer's stored BusinessType.
                                            if(chooseType.equals(getString(R.string.VS)))
                                            {
                                                Customer.BusinessType = "VS";
                                            }
                                            else
                                            {
                                                Customer.BusinessType = "OB";
                                            }
                                            // VS with a PayType of "CR", compared
                                            // case-insensitively, creates a temp invoice, any
                                            // other VS creates an invoice, and OB creates an order
                                            // booking. For example, PayType "cr" becomes "CR" and
                                            // leads to New_TempInvoice.
                                            if (Customer.BusinessType.startsWith("VS"))//Condition BusinessType of Customer=VS
                                            {
                                                //Condition PayType of Customer is CR
                                                if ("CR".equals(Customer.PayType.toUpperCase()))//Condition PayType of Customer is CR
                                                {
                                                    Result=OrderLogic.New_TempInvoice(ActivityCustomer.this);//New TempInvoice
                                                }
                                                else//Condition PayType of Customer isn't CR
                                                {
                                                    Result=OrderLogic.New_Invoice(ActivityCustomer.this);//New Invoice
                                                }
                                            }
                                            else//Condition BusinessType isn't VS
                                            {
                                                Result=OrderLogic.New_OrderBooking(ActivityCustomer.this);//New OrderBooking
                                            }
                                            // When the create call returns false, the dialog
                                            // closes and no screen is started.
                                            if (Result)
                                            {
                                                Customer.CustNo=CustNoOnView;
                                                // One-time customers always go straight to item
                                                // entry, with no order-suggestion lookup.
                                                if (Customer.OneTime == 1)//Condition Customer is OneTime
                                                {
                                                    Intent myIntent = new Intent(ActivityCustomer.this,ActivityOrderAddItem.class);
                                                    startActivity(myIntent);
                                                    finish();
                                                    Customer.CustNo=CustNoOnView;
                                                }
                                                else//Condition Customer isn't OneTime
                                                {
                                                    // Reads the call card date again and looks up order
                                                    // suggestions for that date and customer.
                                                    // ActivityOrderSuggest opens only when suggestions
                                                    // exist and SKU suggest is enabled; otherwise the
                                                    // flow goes to ActivityOrderAddItem.
                                                    iCallDate = SQLiteDB.getCallCardDate(Customer.CustNo);
                                                    cCallCard = SQLiteDB.getOrderSuggest(iCallDate,Customer.CustNo);
                                                    if (cCallCard.getCount()>0)//Condition Records Found
                                                    {
                                                        if (RBS.Use_SKUSuggest.equals("1") || RBS.Use_SKUSuggest.equals("6hNN6qcrlzI="))//Condition SKU Suggest=1
                                                        {
                                                            Intent myIntent = new Intent(ActivityCustomer.this,ActivityOrderSuggest.class);
                                                            startActivity(myIntent);
                                                            finish();
                                                            Customer.CustNo=CustNoOnView;
                                                        }
                                                        else//Condition SKU Suggest isn't 1
                                                        {
                                                            Intent myIntent = new Intent(ActivityCustomer.this,ActivityOrderAddItem.class);
                                                            startActivity(myIntent);
                                                            finish();
                                                            Customer.CustNo=CustNoOnView;
                                                        }
                                                    }
                                                    else//Condition Records not found
                                                    {
                                                        Intent myIntent = new Intent(ActivityCustomer.this,ActivityOrderAddItem.class);
                                                        startActivity(myIntent);
                                                        finish();
                                                        Customer.CustNo=CustNoOnView;
                                                    }
                                                }
                                            }
                                        }
                                    });
                                    // Cancel only dismisses the dialog. Nothing is created, and
                                    // the screen's buttons stay as they were.
                                    builder.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener()
                                    {
                                        public void onClick(DialogInterface dialog, int which) { }
                                    });
                                    AlertDialog alert = builder.create();
                                    alert.show();
                                }
                            }
                        }
                    }
                    else if ("Return".equals(RBS.ProcessA))
                    {
                        // A return needs a tapped customer, a true Customer.IsRecord and a false
                        // retCount before ReturnLogic creates anything.
                        if (CustNoOnView.equals(""))
                        {
                            RBS.MessageBox(ActivityCustomer.this, ActivityCustomer.this.getString(R.string.Message), ActivityCustomer.this.getString(R.string.InvalidCustomerData));
                            return;
                        }
                        else
                        {
                            if (!Customer.IsRecord)
                            {
                                RBS.MessageBox(ActivityCustomer.this, ActivityCustomer.this.getString(R.string.Message), ActivityCustomer.this.getString(R.string.InvalidCustomerData));
                                return;
                            }
                            else
                            {
                                if(retCount){
                                    RBS.MessageBox(ActivityCustomer.this,ActivityCustomer.this.getString(R.string.Message),ActivityCustomer.this.getString(R.string.Therefundisnotallowed));
                                }else{
                                    // The GPS check comes before the goods-return document is
                                    // created. If creation fails, the handler returns and the
                                    // screen stays put.
                                    RBS.CheckGPS_Discrepancy_Continue(ActivityCustomer.this);
                                    Result = ReturnLogic.New_GoodsReturned(ActivityCustomer.this);//New GoodsReturned
                                    if (!Result)
                                    {
                                        return;
                                    }
                                    else
                                    {
                                        // A setting of "2" opens ActivityReturnView. Any other
                                        // value opens ActivityReturnAdd.
                                        if ((RBS.Use_Return_DetailByInvoice).equals("2"))
                                        {
                                            Intent myIntent = new Intent(ActivityCustomer.this,ActivityReturnView.class);
                                            startActivity(myIntent);
                                            finish();
                                        }
                                        else
                                        {
                                            Intent myIntent = new Intent(ActivityCustomer.this,ActivityReturnAdd.class);
                                            startActivity(myIntent);
                                            finish();
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    else if ("ReturnbyInvoice".equals(RBS.ProcessA))// Select By Invoice
                    {
                        // Runs the same checks as Return, but creates no document here and goes
                        // straight to invoice selection.
                        if (CustNoOnView.equals(""))//Condition CustomerView
                        {
                            RBS.MessageBox(ActivityCustomer.this, ActivityCustomer.this.getString(R.string.Message), ActivityCustomer.this.getString(R.string.InvalidCustomerData));
                            return;
                        }
                        else
                        {
                            if (!Customer.IsRecord)
                            {
                                RBS.MessageBox(ActivityCustomer.this, ActivityCustomer.this.getString(R.string.Message), ActivityCustomer.this.getString(R.string.InvalidCustomerData));
                                return;
                            }
                            else
                            {
                                if(retCount){
                                    RBS.MessageBox(ActivityCustomer.this,ActivityCustomer.this.getString(R.string.Message),ActivityCustomer.this.getString(R.string.Therefundisnotallowed));
                                }else{
                                    RBS.CheckGPS_Discrepancy_Continue(ActivityCustomer.this);
                                    Intent myIntent = new Intent(ActivityCustomer.this,ActivityReturnAllSelectInvoice.class);
                                    startActivity(myIntent);
                                    finish();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the lookups or the dispatch above is shown in a message
                    // box and logged, and the screen stays open.
                    Function.Msg(ActivityCustomer.this, "ERROR", "ERROR IN CODE (btn Select)(Customer): " + e.toString());
                    Log.e("ERROR", "ERROR IN CODE(btn Select)(Customer): " + e.toString());
                    e.printStackTrace();
                }
            }
        });
        Navi.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try{
                    // Navigation needs a tapped customer, and it reloads that customer to get
                    // fresh coordinates.
                    if(CustNoOnView.equals("")){
                        DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidCustomerData), ActivityCustomer.this);
                        return;
                    }
                    Customer.Get_Customer(ActivityCustomer.this, CustNoOnView);
                    // Both coordinates have to be non-null and non-empty, or a message is shown
                    // and nothing is launched.
                    if(Customer.Latitude==null || Customer.Latitude.equals(""))
                    {
                        DialogClass.alertbox(getString(R.string.Message), "No Latitude!!!", ActivityCustomer.this);
                        return;
                    }
                    if(Customer.Longtitude==null || Customer.Longtitude.equals(""))
                    {
                        DialogClass.alertbox(getString(R.string.Message), "No Longtitude!!!", ActivityCustomer.this);
                        return;
                    }
                    // Builds a navigation URI from the stored strings; for example, latitude 13.75
                    // and longitude 100.5 give "google.navigation:q=13.75,100.5&mode=d".
                    Uri gmmIntentUri = Uri.parse("google.navigation:q="+Customer.Latitude+","+Customer.Longtitude+"&mode=d");
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // Pins the intent to the maps app package. If that app is missing,
                    // startActivity throws, and the catch below reports the error.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                } catch (Exception e) {
                    Function.Msg(ActivityCustomer.this, "ERROR", "ERROR IN CODE (btn Navi)(Customer): " + e.toString());
                    Log.e("ERROR", "ERROR IN CODE(btn Navi)(Customer): " + e.toString());
                    e.printStackTrace();
                }
            }
        });
        ImageButton Search = (ImageButton) findViewById(R.id.imageButton2);
        Search.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view)
            {
                // The search key is the trimmed box text, and it may be empty.
                iCustNo = searchtext.getText().toString().trim();
                ActivityCustomer.this.deleteCheckedItems();
                // In trip mode the search is limited to the trip for RBS.CurrentDate.
                if(SetTrip.equals("true"))
                {
                    cCustomer = SQLiteDB.getCustomerSearchJoinTrip(iCustNo,RBS.CurrentDate);
                }
                else
                {
                    cCustomer = SQLiteDB.getCustomerSearch(iCustNo);
                }
                // An empty result leaves the list showing whatever was displayed before.
                if(cCustomer.getCount() > 0){
                    cCustomer.moveToFirst();
                    ActivityCustomer.this.DisplayCustomer();
                }
            }
        });
    }
    /**---------- Custom Funtion ----------**/
    private void Show_Province() {//Show Province List to Spinner
        // Loads provinces with Customer.Select_Province and puts them in the province spinner.
        // startManagingCursor ties the cursor to the activity lifecycle, so the activity
        // deactivates and closes it.
        Log.d("BB", "Show_Province");
        try
        {
            cProvince=null;
            cProvince=Customer.Select_Province(this);
            startManagingCursor(cProvince);
            // Shows ProvDesc, while the listener reads ProvCode. The cursor must also carry an
            // "_id" column, because CursorAdapter requires one.
            String[] from = new String[] { "ProvDesc"};// name column
            int[] to = new int[] {android.R.id.text1};
            // create the adapter using the cursor pointing to the desired data
            SimpleCursorAdapter dataAdapter = new SimpleCursorAdapter(this,
                    android.R.layout.simple_spinner_item ,cProvince, from, to, 0);
            // Drop down View Layout
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Show most top
            spinnerProvince.setAdapter(dataAdapter);
            // Selecting row 0 lets the listener fire for the first province, which then fills the
            // amphurs.
            spinnerProvince.setSelection(0);
        }
        catch (Exception ex)
        {
            RBS.MessageBox(this,"ERROR","Show_Province : "+ex.toString());
            Log.e("ERROR","Show_Province : "+ex.toString());
        }
    }
    private void Show_Amphur() {//Show Amphur List to Spinner
        // Province "-1" uses Customer.Select_Amphur, and any other code uses Select_Amphur_All.
        // Each call replaces cAmphur and the adapter, and the earlier cursor stays managed by the
        // activity.
        Log.d("BB", "Show_Amphur");
        try
        {
            cAmphur=null;
            if(iProvCode.equals("-1"))
            {
                cAmphur=Customer.Select_Amphur(this,iProvCode);
            }
            else
            {
                cAmphur=Customer.Select_Amphur_All(this,iProvCode);
            }
            startManagingCursor(cAmphur);
            // The AmphurDesc column is shown, and the listener reads AmphurCode from the same row.
            String[] from = new String[] { "AmphurDesc"};// name column
            int[] to = new int[] {android.R.id.text1};
            // create the adapter using the cursor pointing to the desired data
            SimpleCursorAdapter dataAdapter = new SimpleCursorAdapter(this,
                    android.R.layout.simple_spinner_item ,cAmphur, from, to, 0);
            // Drop down View Layout
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Show most top
            spinnerAmphur.setAdapter(dataAdapter);
            // Selecting row 0 makes the amphur listener run a customer query for the first amphur.
            spinnerAmphur.setSelection(0);
        }
        catch (Exception ex)
        {
            RBS.MessageBox(this,"ERROR","Show_Amphur : "+ex.toString());
            Log.e("ERROR","Show_Amphur : "+ex.toString());
        }
    }
    /**
     * Turns off the buttons and the list, attaches a new BBCursorAdapter over cCustomer, sleeps
     * 500 ms on the calling thread, then turns the buttons and the list back on. It expects
     * cCustomer to have been set by the caller.
     */
    private void DisplayCustomer()
    {
        disablebtn();
        list.setEnabled(false);
        Log.d("BB","DisplayCustomer");
        // The third argument is passed, but the adapter hands flags 0 to its superclass, so it
        // does not requery automatically.
        bbCursorAdapter = new BBCursorAdapter(this, cCustomer,0);
        list.setTextFilterEnabled(true);
        list.invalidateViews();
        list.setAdapter(bbCursorAdapter);
        Boolean iReady = true;
        try
        {
            Thread.sleep(500);
        }
        catch(InterruptedException e){
            e.printStackTrace();
        }
        if (iReady)
        {
            enablebtn();
            list.setEnabled(true);
        }
    }
    /**
     * Only redraws the list rows, and removes nothing from the data.
     */
    private void deleteCheckedItems() {
        list.invalidateViews();
    }
    /**
     * Covers only the home, back, select and map buttons. The search button and the list are left
     * enabled.
     */
    private void disablebtn(){
        home.setEnabled(false);
        Back.setEnabled(false);
        Select.setEnabled(false);
        Navi.setEnabled(false);
    }
    /**
     * Mirrors disablebtn for the same four buttons.
     */
    private void enablebtn(){
        home.setEnabled(true);
        Back.setEnabled(true);
        Select.setEnabled(true);
        Navi.setEnabled(true);
    }
    /**---------- Custom Funtion ----------**/

    /** events initial **/
    @Override		//Disable the keyguard
    public void onAttachedToWindow()
    {
        // The keyguard stays disabled for as long as the window is attached. The lock is kept in a
        // field so onDetachedFromWindow can re-enable it.
        Log.d("BB", "onAttachedToWindow");
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
        lock = keyguardManager.newKeyguardLock(KEYGUARD_SERVICE);
        lock.disableKeyguard();
        super.onAttachedToWindow();
    }
    @Override
    public void onDetachedFromWindow()
    {
        // Setting lock to null after re-enabling keeps a later detach from re-enabling the
        // keyguard a second time.
        if (lock != null)
        {
            lock.reenableKeyguard();
            lock = null;
        }
        super.onDetachedFromWindow();
    }
    @Override		//Condition press key pad
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back, menu and home keys are consumed with a toast, so leaving this screen has to go
        // through the on-screen buttons. Every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            Toast.makeText(getBaseContext(),"Back",Toast.LENGTH_SHORT).show();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU)
        {
            Toast.makeText(getBaseContext(),"Menu",Toast.LENGTH_SHORT).show();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_HOME)
        {
            Toast.makeText(getBaseContext(),"Home",Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy()
    {
        // Paired with the registerReceiver call in onCreate.
        unregisterReceiver(mBatInfoReceiver);
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();
    }
    /**
     * List Adapters CCustomer
     */
    private class BBCursorAdapter extends CursorAdapter {
        /**
         * Assigned in the constructor. bindView uses its own cursor parameter, which shadows this
         * field.
         */
        private Cursor cursor;
        /**
         * androidResourceForm is not used. Flags 0 are passed, which turns off automatic requery
         * and content observers.
         */
        public BBCursorAdapter(Context context, Cursor c,int androidResourceForm) {
            super(context,c,0);
            cursor=c;
        }

        @Override
        public View newView(Context context, Cursor cur, ViewGroup parent) {
            LayoutInflater li = LayoutInflater.from(context);
            View retView = li.inflate(R.layout.ccustomer, parent, false);
            return retView;
        }
        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            // Fills one row. CustNo, CustName and Status come from the list cursor, while shop
            // type, pay type and business type are fetched per row through
            // Customer.Get_Customer_Tag.
            TextView textView1 = (TextView) view.findViewById(R.id.Code);
            TextView textView2 = (TextView) view.findViewById(R.id.Name);
            TextView textView3 = (TextView) view.findViewById(R.id.Pay);
            TextView textView4 = (TextView) view.findViewById(R.id.Type);
            TextView textView5 = (TextView) view.findViewById(R.id.BType);
            TextView textView6 = (TextView) view.findViewById(R.id.Holding);
            String CustNo = cursor.getString(cursor.getColumnIndex("CustNo"));
            String CustName = cursor.getString(cursor.getColumnIndex("CustName"));
            String Status = cursor.getString(cursor.getColumnIndex("Status"));
            String ShopTypeCode = Customer.Get_Customer_Tag(context, CustNo, "ShopType");
            String PayType = Customer.Get_Customer_Tag(context, CustNo, "PayType");
            String BusinessType = Customer.Get_Customer_Tag(context, CustNo, "BusinessType");
            // Reduces PayType to a code by substring matching, testing CA, then CQ, then CR; the
            // first match wins and no match falls back to CA. For example, "CREDIT" fails the CA
            // and CQ tests and becomes CR, while "transfer" becomes CA.
            if (PayType.contains("CA") || PayType.contains("ca") || PayType.contains("CASH") || PayType.contains("cash") || PayType.contains("Cash"))
            {
                PayType = "CA";
            }
            else if (PayType.contains("CQ") || PayType.contains("cq") || PayType.contains("CHEQUE") || PayType.contains("cheque") || PayType.contains("Cheque"))
            {
                PayType = "CQ";
            }
            else if (PayType.contains("CR") || PayType.contains("cr") || PayType.contains("CREDIT") || PayType.contains("credit") || PayType.contains("Credit"))
            {
                PayType = "CR";
            }
            else
            {
                PayType = "CA";
            }
            // Turns the code into a localized label.
            if(PayType.equals("CA")){
                PayType=getString(R.string.Cash);
            }else if(PayType.equals("CR")){
                PayType=getString(R.string.Credit);
            }else if(PayType.equals("CQ")){
                PayType=getString(R.string.Cheque);
            }
            // Reduces BusinessType the same way, testing VS before OB and falling back to VS. For
            // example, "orderbooking" matches no VS form and becomes OB.
            if (BusinessType.contains("VS") || BusinessType.contains("Vs") || BusinessType.contains("vs") || BusinessType.contains("VANSALES") || BusinessType.contains("Vansales") || BusinessType.contains("vansales"))
            {
                BusinessType = "VS";
            }
            else if (BusinessType.contains("OB") || BusinessType.contains("Ob") || BusinessType.contains("ob") || BusinessType.contains("ORDERBOOKING") || BusinessType.contains("Orderbooking") || BusinessType.contains("orderbooking"))
            {
                BusinessType = "OB";
            }
            else
            {
                BusinessType = "VS";
            }
            // OB shows the OrderBooking label, not the shorter OB label used in the order-type
            // dialog.
            if(BusinessType.equals("OB")){
                BusinessType=getString(R.string.OrderBooking);
            }else if(BusinessType.equals("VS")){
                BusinessType=getString(R.string.VS);
            }
            // A Status of "1" shows Normal, and any other value, such as "0", shows Cancel.
            if(Status.equals("1")){
                Status=getString(R.string.Normal);
            }else{
                Status=getString(R.string.Cancel);
            }
            // The Code text set here is what the list click handler reads into CustNoOnView.
            textView1.setText(CustNo);
            textView2.setText(CustName);
            textView3.setText(PayType);
            textView4.setText(ShopTypeCode);
            textView5.setText(BusinessType);
            textView6.setText(Status);
        }
        /**
         * These three overrides only delegate to CursorAdapter.
         */
        @Override
        public int getCount() {
            return super.getCount();
        }
        @Override
        public Object getItem(int position) {
            return super.getItem(position);
        }
        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }
    };
}
