/*
 * Lets the user choose an earlier order as the source for a return. A spinner lists order dates
 * from SQLiteDB, and picking a date or a radio button reloads that date's order headers into a
 * list. Tapping a row records its order and customer numbers, and Select copies the order number
 * into Return.Header before opening ActivityReturnAdd. The list, its rows, the header cursor, the
 * radio buttons and both buttons are held in static fields so the static helpers DisplayOrder,
 * deleteCheckedItems and displayConfirm can refresh the screen, which only works once onCreate has
 * assigned them. A battery broadcast receiver keeps the custom title bar's battery, GPS, network
 * and Bluetooth indicators up to date.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ActivityReturnCopyFrom extends Activity {
    private KeyguardManager.KeyguardLock keyguardLock;

    /**
     * Order number of the last tapped row; empty means nothing is picked, and Select refuses to
     * continue while it is empty.
     */
    private String OrderNoOnView = "";
    /**
     * Customer number of the same tapped row, filled and cleared together with OrderNoOnView.
     */
    private String CustNoOnView = "";
    private static Button Back;
    private static Button Select;
    private Boolean Result;
    ArrayAdapter<String> adapterForSpinner;
    RadioGroup radioGroup;

    private ImageView iGps;
    private ImageView iWifi;
    private ImageView ibluetooth;
    static RadioButton rdoVS;
    static RadioButton rdoOB;
    static RadioButton rdoAll;

    /**
     * Date currently chosen in the spinner, kept static so the radio listener and displayConfirm
     * can rerun the same query after the spinner handler has set it.
     */
    private static String iOrderDate = "";
    static String iordertype = "";
    private static String iCallDate = "";
    Cursor cDate;
    /**
     * Header rows for the chosen date; the row-click handler reads this cursor to map a tapped
     * position back to its order and customer numbers.
     */
    static Cursor cOrderHeader;
    static Cursor cCallCard;
    static String chooseType = "";

    static TextView resultsView;
    static ListView list;
    /**
     * Backing rows for the list, one map per order keyed by the same names the adapters bind to
     * view ids.
     */
    static ArrayList<HashMap<String, String>> mylist;
    static SimpleAdapter mSchedule;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        Boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        RBS.changeLang(RBS.Language, this);
        setContentView(R.layout.ordercopyfrom);
        if (customTitleSupported) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle);
            iWifi = (ImageView) findViewById(R.id.wifi);
            iGps = (ImageView) findViewById(R.id.gps);
            ibluetooth = (ImageView) findViewById(R.id.bluetooth);
        }

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so mBatInfoReceiver runs right away with
        // the last battery status and fills the title bar without waiting for a change.
        registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTitleColor(Color.WHITE);
        setTitle("Order List");

        Sales.GetSales(this);
        this.radioGroup = ((RadioGroup) findViewById(R.id.gs2_radioGroup1));
        rdoVS = ((RadioButton) findViewById(R.id.radioButton1));
        rdoOB = ((RadioButton) findViewById(R.id.radioButton2));
        rdoAll = ((RadioButton) findViewById(R.id.radioButton3));
        rdoVS.setOnClickListener(myOptionOnClickListener);
        rdoOB.setOnClickListener(myOptionOnClickListener);
        rdoAll.setOnClickListener(myOptionOnClickListener);
        // All starts checked, so the first spinner selection finds one of the three options
        // checked.
        rdoAll.setChecked(true);
        Back = (Button) findViewById(R.id.buttonBack);
        Select = (Button) findViewById(R.id.buttonNext);
        OrderNoOnView = "";
        // Disabling a RadioGroup does not disable its child buttons, so the three options stay
        // clickable.
        radioGroup.setEnabled(false);
        // Select Current Date
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy/MM/dd");
        String now = dateTimeFormat.format(new Date());
        // Stored globally; the battery receiver shows it after the battery percentage.
        RBS.CurrentDate = now;

        Spinner spinner = (Spinner) findViewById(R.id.spinner1);
        list = (ListView) findViewById(R.id.SCHEDULE);
        mylist = new ArrayList<HashMap<String, String>>();
        mSchedule = new SimpleAdapter(ActivityReturnCopyFrom.this, mylist,
                R.layout.corderlist, new String[] {
                "sync", "status", "train", "from", "to", "pay"
        }, new int[]{
                R.id.SYNC, R.id.STATUS, R.id.TRAIN_CELL, R.id.FROM_CELL, R.id.TO_CELL, R.id.Pay
        });
        // Fill the spinner with all order dates

        cDate = SQLiteDB.getDateOrder();
        cDate.moveToFirst();
        startManagingCursor(cDate);
        // Throws if the query result has no OrderDate column, rather than failing later in the
        // loop.
        int DateColumnIndex = cDate.getColumnIndexOrThrow("OrderDate");

        adapterForSpinner = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
        adapterForSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapterForSpinner);
        // Dates in cursor order, looked up by the selected spinner row
        String[] results = new String[cDate.getCount()];
        cDate.moveToFirst();
        String temp = "";
        // Reads each date before stepping the cursor, so results[i] holds the i-th row; the
        // adapter is filled from the same cursor in the same order, so spinner row i and
        // results[i] name the same date.
        for (int i = 0; i < cDate.getCount(); i++) {
            temp = cDate.getString(cDate.getColumnIndex("OrderDate"));
            cDate.move(1);
            results[i] = new String(temp);
        }
        // With no dates the spinner stays empty, and onItemSelected never fires, so no order list
        // is loaded.
        if (cDate.getCount() > 0) {
            if (cDate.moveToFirst()) {
                do {
                    adapterForSpinner.add(cDate.getString(DateColumnIndex));
                } while (cDate.moveToNext());
            } else {
                resultsView.setText("DB EMPTY!!");
            }
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // ArrayAdapter uses the position as the item id, so choosing the third entry gives
                // id 2 and reads results[2].
                iOrderDate = results[(int) id];
                // Clears the previous date's rows first, because DisplayOrder appends to mylist
                // instead of replacing it.
                deleteCheckedItems();
                // The order picked on the old date's list is no longer shown, so Select must not use it.
                OrderNoOnView = "";
                CustNoOnView = "";
                if (rdoVS.isChecked()) iordertype = "VS";
                if (rdoOB.isChecked()) iordertype = "OB";
                if (rdoAll.isChecked()) iordertype = "All";
                // The query always passes "VS" as the second argument; iordertype is set just
                // above but not passed here.
                cOrderHeader = SQLiteDB.getOrderHeaderP(iOrderDate, "VS");
                // For a date without orders nothing is displayed, so the list stays empty after
                // the clear above.
                if (cOrderHeader.getCount() > 0) {
                    cOrderHeader.moveToFirst();
                    DisplayOrder(ActivityReturnCopyFrom.this);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Rebuilds both arrays from the cursor on each tap, in the same row order
                // DisplayOrder used to fill mylist, so the tapped position indexes the matching
                // order.
                String[] results3 = new String[cOrderHeader.getCount()];
                String[] results2 = new String[cOrderHeader.getCount()];
                cOrderHeader.moveToFirst();
                String temp3 = "";
                String temp2 = "";
                for (int i = 0; i < cOrderHeader.getCount(); i++) {
                    temp3 = cOrderHeader.getString(cOrderHeader.getColumnIndex("OrderNo"));
                    temp2 = cOrderHeader.getString(cOrderHeader.getColumnIndex("CustNo"));
                    cOrderHeader.move(1);
                    results3[i] = new String(temp3);
                    results2[i] = new String(temp2);
                }
                // The id from SimpleAdapter is the row position: tapping the third row gives id 2
                // and picks results3[2] and results2[2].
                OrderNoOnView = results3[(int) id];
                Log.e("Debug OrderNoOnView", "" + OrderNoOnView);
                CustNoOnView = results2[(int) id];
                Log.e("Debug CustNoOnView", "" + CustNoOnView);

                // Only highlights the tapped row; a failure here is printed and does not undo the
                // numbers just stored.
                try {
                    list.requestFocusFromTouch();
                    list.setSelector(R.drawable.list_selector);
                    list.setSelection(position);
                    list.requestFocus();
                    mSchedule.notifyDataSetChanged();
                } catch (Exception e) {
                    System.out.println("Nay, cannot get the selected index(ActOrder)" + e.toString());
                }
            }
        });

        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons are disabled first so a second tap cannot start another activity
                // while this one is finishing.
                disablebtn();
                DisplaySetting.BackMenu(ActivityReturnCopyFrom.this);
                Intent myIntent = new Intent(ActivityReturnCopyFrom.this, ActivityReturnAdd.class);
                ActivityReturnCopyFrom.this.startActivityForResult(myIntent, 0);
                finish();
            }
        });

        Select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disablebtn();
                try {
                    // The buttons were disabled above, so each early return turns them back on
                    // before leaving.
                    if ("".equals(OrderNoOnView)) {
                        DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidOrderData),
                                ActivityReturnCopyFrom.this);
                        enablebtn();
                        return;
                    }
                    if ("".equals(CustNoOnView)) {
                        DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidCustomerData),
                                ActivityReturnCopyFrom.this);
                        enablebtn();
                        return;
                    }

                    // Only the order number is copied into the return header; the customer number
                    // is checked but not stored here. The lines are then added against it.
                    Return.Header.InvNumber = OrderNoOnView;
                    Intent myIntent = new Intent(ActivityReturnCopyFrom.this, ActivityReturnAdd.class);
                    startActivityForResult(myIntent, 0);
                    finish();
                } catch (Exception e) {
                    Function.Msg(ActivityReturnCopyFrom.this, "ERROR", "ERROR IN CODE(Edit)(ActivityReturnCopyFrom): "
                            + e.toString());
                    Log.e("ERROR", "ERROR IN CODE(ActivityOrder): " + e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Has no body and takes an argument array it does not use.
     */
    public static void testconvert(String[] args) {

    }

    /**
     * Appends one row per header in cOrderHeader to mylist and then installs a fresh SimpleAdapter
     * over it, replacing the adapter built in onCreate. Callers must clear mylist first and have
     * cOrderHeader set; the buttons and list are disabled while rows are added and enabled again
     * at the end.
     */
    private static void DisplayOrder(Context context) {
        disablebtn();
        list.setEnabled(false);
        ((Activity) context).startManagingCursor(cOrderHeader);
        int sync = cOrderHeader.getColumnIndexOrThrow("SyncStatus");
        int status = cOrderHeader.getColumnIndexOrThrow("OrderStatus");
        int number = cOrderHeader.getColumnIndexOrThrow("OrderNo");
        int custname = cOrderHeader.getColumnIndexOrThrow("CustName");
        int net = cOrderHeader.getColumnIndexOrThrow("NetTotal");
        int ptype = cOrderHeader.getColumnIndexOrThrow("Completely");
        Boolean iReady = false;
        if (cOrderHeader.moveToFirst()) {
            do {
                String NetTotal = NumberFormat.formatShow(cOrderHeader.getDouble(net), 2);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("sync", cOrderHeader.getString(sync));
                map.put("status", cOrderHeader.getString(status));
                map.put("train", cOrderHeader.getString(number));
                map.put("from", cOrderHeader.getString(custname));
                map.put("to", NetTotal);
                // Pay shows the Completely column only for status "P"; for any other status, for
                // example "N", the row shows "0".
                if (cOrderHeader.getString(status).equals("P")) {
                    map.put("pay", cOrderHeader.getString(ptype));
                } else {
                    map.put("pay", "0");
                }

                mylist.add(map);
            } while (cOrderHeader.moveToNext());
            iReady = true;
        } else {
            resultsView.setText("DB EMPTY!!");
            iReady = true;
        }
        mSchedule = new SimpleAdapter(context, mylist, R.layout.corderlist,
                new String[]{"sync", "status", "train", "from", "to", "pay"},
                new int[]{R.id.SYNC, R.id.STATUS, R.id.TRAIN_CELL, R.id.FROM_CELL, R.id.TO_CELL, R.id.Pay});
        list.setTextFilterEnabled(true);
        list.invalidateViews();
        list.setAdapter(mSchedule);
        if (iReady) {
            enablebtn();
            list.setEnabled(true);
        }
    }

    /**
     * Empties every row of the list, not only selected ones, and redraws it so stale rows
     * disappear at once.
     */
    private static void deleteCheckedItems() {
        mylist.clear();
        list.invalidateViews();
    }

    private static void disablebtn() {
        Back.setEnabled(false);
        Select.setEnabled(false);
    }

    private static void enablebtn() {
        Back.setEnabled(true);
        Select.setEnabled(true);
    }

    /**
     * Runs on each battery change: shows the level with the stored date, for example level 85
     * gives "85% " plus RBS.CurrentDate, and swaps each indicator icon by whether its RBS check
     * returns the string "true".
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent i) {

            int level = i.getIntExtra("level", 0);
            TextView txtHeader = (TextView) findViewById(R.id.Login_txtHeader);
            txtHeader.setText(getString(R.string.OrderList));
            TextView txtDetail = (TextView) findViewById(R.id.Login_txtDetail);
            txtDetail.setText(Integer.toString(level) + "% " + RBS.CurrentDate + " ");

            if (RBS.checkGPS(ActivityReturnCopyFrom.this).equals("true")) {
                // iGps, iWifi and ibluetooth are assigned only when the custom title was granted
                // in onCreate.
                iGps.setBackgroundResource(R.drawable.gps);
            } else {
                iGps.setBackgroundResource(R.drawable.gps_disable);
            }

            if (RBS.checkInternet(ActivityReturnCopyFrom.this).equals("true")) {
                iWifi.setBackgroundResource(R.drawable.wifi);
            } else {
                iWifi.setBackgroundResource(R.drawable.wifi_disable);
            }

            if (RBS.checkBluetooth(ActivityReturnCopyFrom.this).equals("true")) {
                ibluetooth.setBackgroundResource(R.drawable.bluetooth);
            } else {
                ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
            }

        }
    };

    /**
     * Shared by all three radio buttons: clears the list and reloads the headers for the date last
     * chosen in the spinner.
     */
    View.OnClickListener myOptionOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.e("BB", "Debug Option 1 rdoVS.isChecked()" + rdoVS.isChecked());
            Log.e("BB", "Debug Option 2 rdoOB.isChecked()" + rdoOB.isChecked());

            deleteCheckedItems();
            if (rdoVS.isChecked()) iordertype = "VS";
            if (rdoOB.isChecked()) iordertype = "OB";
            if (rdoAll.isChecked()) iordertype = "All";
            cOrderHeader = SQLiteDB.getOrderHeaderP(iOrderDate, "VS");
            if (cOrderHeader.getCount() > 0) {
                cOrderHeader.moveToFirst();
                DisplayOrder(ActivityReturnCopyFrom.this);
            }
        }
    };

    @Override
    public void onAttachedToWindow() {
        Log.d("BB", "onAttachedToWindow");
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        keyguardLock = keyguardManager.newKeyguardLock("keyguard");
        // The keyguard stays disabled while this window is attached; onDetachedFromWindow
        // re-enables it.
        keyguardLock.disableKeyguard();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Clearing the field after re-enabling means a second detach cannot re-enable the same
        // lock twice.
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
            keyguardLock = null;
        }
        super.onDetachedFromWindow();
    }


    /**
     * Back, Menu and Home are consumed with a toast, so leaving the screen this way is blocked and
     * the on-screen Back button is the way out.
     */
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

    /**
     * Shows a dialog that cannot be cancelled; Yes cancels the order held in the static Order
     * fields and reloads the list, No only closes the dialog. It reads rdoAll, rdoVS, list and
     * iOrderDate, so onCreate must have run first.
     */
    public static void displayConfirm(final Context context, final String title, final String message, final String BTNYes, final String BTNNo) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(false);

            builder.setPositiveButton(BTNYes, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    ((AlertDialog) arg0).getButton(arg1).setEnabled(false);
                    try {
                        Log.e("Order.OrderType", "" + Order.OrderType);
                        Log.e("Customer.PayType", "" + Customer.PayType);
                        if (rdoAll.isChecked()) {
                            Log.e("rdoAll", "start");
                            // With All checked, the order type prefix picks the path: a type
                            // starting with "VS" is cancelled as an invoice, any other as an order
                            // booking.
                            if (Order.OrderType.startsWith("VS")) {
                                Log.e("VS", "VS");
                                // PayType is upper-cased first, so "cr" and "CR" both go to the
                                // temporary invoice cancel; a null PayType throws here and is
                                // reported by the catch below.
                                if ("CR".equals(Customer.PayType.toUpperCase())) {
                                    OrderLogic.Cancel_TempInv(context, Order.OrderNo, Order.OrderStatus);
                                } else {
                                    OrderLogic.Cancel_Invoice(context, Order.OrderNo, Order.OrderStatus);
                                }
                            } else {
                                Log.e("OB", "OB");
                                OrderLogic.Cancel_OrderBooking(context, Order.OrderNo, Order.OrderStatus);
                            }
                        } else if (rdoVS.isChecked()) {
                            Log.e("rdoVS", "start");
                            if ("CR".equals(Customer.PayType.toUpperCase())) {
                                OrderLogic.Cancel_TempInv(context, Order.OrderNo, Order.OrderStatus);
                            } else {
                                OrderLogic.Cancel_Invoice(context, Order.OrderNo, Order.OrderStatus);
                            }
                        } else {
                            Log.e("rdoOB", "start");
                            OrderLogic.Cancel_OrderBooking(context, Order.OrderNo, Order.OrderStatus);
                        }

                        // After the cancel, the same date is queried again so the list shows the
                        // updated status.
                        deleteCheckedItems();
                        if (rdoVS.isChecked()) iordertype = "VS";
                        if (rdoOB.isChecked()) iordertype = "OB";
                        if (rdoAll.isChecked()) iordertype = "All";
                        cOrderHeader = SQLiteDB.getOrderHeaderP(iOrderDate, "VS");
                        if (cOrderHeader.getCount() > 0) {
                            cOrderHeader.moveToFirst();
                            DisplayOrder(context);
                        }
                    } catch (Exception e) {
                        // Any failure in the cancel or the refresh is shown to the user and logged
                        // instead of closing the activity.
                        Function.Msg(context, "ERROR", "ERROR IN CODE(displayConfirm)YES(ActivityOrder): "
                                + e.toString());
                        Log.e("ERROR", "displayConfirm(YES)(ActivityOrder): " + e.toString());
                        e.printStackTrace();
                    }
                    ((AlertDialog) arg0).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                }

            });
            builder.setNegativeButton(BTNNo, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {

                }
            });

            final AlertDialog dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(displayConfirm)(ActivityOrder): " + e.toString());
            Log.e("ERROR", "displayConfirm(ActivityOrder): " + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registerReceiver call in onCreate; a receiver left registered after destroy
        // would leak this activity.
        unregisterReceiver(mBatInfoReceiver);
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();
    }

}
