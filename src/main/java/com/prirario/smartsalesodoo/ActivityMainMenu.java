/*
 * Builds the app's main menu screen: a status header showing battery level, the current date and
 * GPS, internet and Bluetooth icons, plus a grid of buttons that each open another screen. A
 * battery-changed broadcast receiver refreshes the header, reading RBS.CurrentDate, which onCreate
 * sets. Every navigation button follows the same path: disable all fourteen static buttons, call
 * DisplaySetting.BackMenu, start the target activity, finish this one, and record the chosen flow
 * in static RBS fields. The buttons are static fields assigned in onCreate, so disablebtn and
 * enablebtn work only after onCreate has run. While the window is attached the keyguard is
 * disabled, and static helpers can clear the app's cache directory.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Main menu activity that routes the user to each sales feature and keeps the title bar's status
 * icons current.
 */
public class ActivityMainMenu extends AppCompatActivity
{
    /**
     * Keyguard lock taken in onAttachedToWindow and released in onDetachedFromWindow; null when no
     * lock is held.
     */
    private KeyguardManager.KeyguardLock lock;
    /**
     * Request codes for startActivityForResult. Menu.FIRST is 1, so these five take the values 1
     * through 5.
     */
    private static final int maincreateorder_ACTIVITY_ID = Menu.FIRST;
    private static final int mainloaddatafromservertodb_ACTIVITY_ID = Menu.FIRST + 1;
    private static final int mainexit_ACTIVITY_ID = Menu.FIRST + 2;
    /**
     * The second plus is a unary plus, so this is Menu.FIRST + 3, which is 4.
     */
    private static final int mainupdatedatafromservertodb_ACTIVITY_ID = Menu.FIRST + +3;
    private static final int mainsync_ACTIVITY_ID = Menu.FIRST + +4;
    static String chooseType = "";
    /**
     * Static so the static disablebtn and enablebtn can reach them; each one is assigned from the
     * layout in onCreate.
     */
    private static Button Callcard, Trip, cust, order, inventory, Onetime, btn2issue, btn2exit, transfer, survey, information, report, ref, ReturnbyInvoice;
    private ContextWrapper mContext;
    private ImageView iGps, iWifi, ibluetooth;
    /**
     * Receives ACTION_BATTERY_CHANGED, which is sticky, so it fires soon after registration with
     * the current state and then again on every battery change.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // The "level" extra is read with a default of 0, so an intent without it shows 0%.
            int level = intent.getIntExtra("level", 0);
            TextView txtHeader = (TextView) ActivityMainMenu.this.findViewById(R.id.Login_txtHeader);
            txtHeader.setText(getString(R.string.MainMenu));
            TextView txtDetail = (TextView) ActivityMainMenu.this.findViewById(R.id.Login_txtDetail);
            // Header detail reads, for example, "85% " followed by RBS.CurrentDate and a space.
            // onCreate sets that date on the main thread before this receiver can run there.
            txtDetail.setText(Integer.toString(level) + "% " + RBS.CurrentDate + " ");
            // RBS's check methods return strings, so each icon turns on only when the result is
            // exactly "true".
            if (RBS.checkGPS(ActivityMainMenu.this).equals("true")) iGps.setBackgroundResource(R.drawable.gps);
            else iGps.setBackgroundResource(R.drawable.gps_disable);
            if (RBS.checkInternet(ActivityMainMenu.this).equals("true"))
                iWifi.setBackgroundResource(R.drawable.wifi);
            else iWifi.setBackgroundResource(R.drawable.wifi_disable);
            if (RBS.checkBluetooth(ActivityMainMenu.this).equals("true"))
                ibluetooth.setBackgroundResource(R.drawable.bluetooth);
            else ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
        }
    };

    @SuppressWarnings("null")
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, so the custom title request is
        // made first.
        super.onCreate(savedInstanceState);
        Boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        // Called before setContentView so anything it changes is in place when the layout is
        // inflated.
        RBS.changeLang(RBS.Language, ActivityMainMenu.this);
        setContentView(R.layout.mainmenu);
        // The status icons live in the custom title layout, so they are looked up only when that
        // feature was granted.
        if (customTitleSupported) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle);
            iWifi = (ImageView) findViewById(R.id.wifi);
            iGps = (ImageView) findViewById(R.id.gps);
            ibluetooth = (ImageView) findViewById(R.id.bluetooth);
        }
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        btn2issue = (Button) findViewById(R.id.buttonAudit);
        btn2exit = (Button) findViewById(R.id.buttonLogOut);
        setTitleColor(Color.WHITE);
        setTitle(getString(R.string.MainMenu) + " : " + Sales.SalesCode);
        Log.d("LOAD", "RBS.Use_CountStock_PWD Value : " + RBS.Use_CountStock_PWD);
        Log.d("LOAD", "RBS.Use_MultipleVatRate Value : " + RBS.Use_MultipleVatRate);
        Log.d("LOAD", "RBS.Use_Promotion_By_Attribute Value : " + RBS.Use_Promotion_By_Attribute);
        Log.d("LOAD", "RBS.Use_BillDiscount Value : " + RBS.Use_BillDiscount);
        // Pattern gives a four-digit year, two-digit month and two-digit day, joined by hyphens,
        // in the device's default time zone.
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd");
        String now = dateTimeFormat.format(new Date());
        RBS.CurrentDate = now;
        Callcard = (Button) findViewById(R.id.buttonCallCard);
        Trip = (Button) findViewById(R.id.buttonTripSchedule);
        cust = (Button) findViewById(R.id.buttonCustomer);
        order = (Button) findViewById(R.id.buttonOrder);
        ref = (Button) findViewById(R.id.buttonReturn);
        Onetime = (Button) findViewById(R.id.buttonCustomerdataCollection);
        inventory = (Button) findViewById(R.id.buttonInventory);
        transfer = (Button) findViewById(R.id.buttonMoneyTransfer);
        survey = (Button) findViewById(R.id.buttonSurvey);
        information = (Button) findViewById(R.id.buttonMessage);
        report = (Button) findViewById(R.id.buttonReport);
        ReturnbyInvoice = (Button) findViewById(R.id.buttonReturnInv);
        // Both branches disable the button, so money transfer starts disabled whatever
        // RBS.TWL_Enable holds.
        if (RBS.TWL_Enable)
            transfer.setEnabled(false);
        else transfer.setEnabled(false);

        // Survey and message buttons also start disabled, so their click handlers cannot fire from
        // this screen unless enablebtn runs.
        survey.setEnabled(false);
        information.setEnabled(false);
        // Log-out returns to ActivitySmartVan with a MAINMENU_MSG extra and closes the menu.
        btn2exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling every button first stops a second tap from launching another screen
                // while this one is closing.
                disablebtn();
                Intent myIntent = new Intent(v.getContext(), ActivitySmartVan.class);
                Bundle l = new Bundle();
                l.putString("MAINMENU_MSG", "Home Program");
                myIntent.putExtras(l);
                startActivityForResult(myIntent, mainexit_ACTIVITY_ID);
                finish();
            }
        });
        // Opens MainIssueCustomer with request code 4, passing a MAINMENU_MSG extra, then closes
        // the menu.
        btn2issue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disablebtn();
                Intent myIntent = new Intent(v.getContext(), MainIssueCustomer.class);
                Bundle l = new Bundle();
                l.putString("MAINMENU_MSG", "Start Susvey");
                myIntent.putExtras(l);
                startActivityForResult(myIntent, mainupdatedatafromservertodb_ACTIVITY_ID);
                finish();
            }
        });
        Callcard.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                disablebtn();
                // RBS.From is set before navigation so the call card screen can tell it was opened
                // from the list flow.
                RBS.From = "callcardlist";
                DisplaySetting.BackMenu(ActivityMainMenu.this);
                Intent myIntent = new Intent(ActivityMainMenu.this, ActivityIssueCallCard.class);
                startActivityForResult(myIntent, 0);
                finish();
            }
        });

        Trip.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                disablebtn();
                DisplaySetting.BackMenu(ActivityMainMenu.this);
                Intent myIntent = new Intent(ActivityMainMenu.this, ActivityTripSchedule.class);
                startActivityForResult(myIntent, 0);
                finish();
            }
        });

        cust.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                disablebtn();
                DisplaySetting.BackMenu(ActivityMainMenu.this);
                Intent myIntent = new Intent(ActivityMainMenu.this, ActivityCustomer.class);
                startActivityForResult(myIntent, 0);
                // finish() only asks for the activity to close, so the RBS assignments after it
                // still run in this handler.
                finish();
                RBS.ProcessA = "Customer";
            }

        });

        order.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                disablebtn();
                DisplaySetting.BackMenu(ActivityMainMenu.this);
                Intent myIntent = new Intent(ActivityMainMenu.this, ActivityOrder.class);
                startActivityForResult(myIntent, 0);
                finish();
                RBS.ProcessA = "Order";
                RBS.From = "Order";
            }

        });
        ref.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                disablebtn();
                DisplaySetting.BackMenu(ActivityMainMenu.this);
                Intent myIntent = new Intent(ActivityMainMenu.this, ActivityReturnList.class);
                startActivityForResult(myIntent, 0);
                finish();
                RBS.ProcessA = "Return";
                RBS.From = "Return";
            }

        });
        Onetime.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                disablebtn();
                DisplaySetting.BackMenu(ActivityMainMenu.this);
                Intent myIntent = new Intent(ActivityMainMenu.this, ActivityCustomerOneTimeList.class);
                startActivityForResult(myIntent, 0);
                finish();
                RBS.ProcessA = "CustomerOneTime";
            }

        });
        inventory.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                disablebtn();
                DisplaySetting.BackMenu(ActivityMainMenu.this);
                Intent myIntent = new Intent(ActivityMainMenu.this, ActivityInventory.class);
                startActivityForResult(myIntent, 0);
                finish();
                RBS.ProcessA = "Inventory";
            }

        });
        transfer.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                disablebtn();
                DisplaySetting.BackMenu(ActivityMainMenu.this);
                Intent myIntent = new Intent(ActivityMainMenu.this, ActivityTransferMoney.class);
                startActivityForResult(myIntent, 0);
                finish();
                RBS.ProcessA = "TransferMoney";
            }

        });
        survey.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                disablebtn();
                DisplaySetting.BackMenu(ActivityMainMenu.this);
                Intent myIntent = new Intent(ActivityMainMenu.this, ActivitySurveylist.class);
                startActivityForResult(myIntent, 0);
                finish();
                RBS.ProcessA = "Survey";
            }

        });
        information.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                disablebtn();
                DisplaySetting.BackMenu(ActivityMainMenu.this);
                Intent myIntent = new Intent(ActivityMainMenu.this, ActivityMessage.class);
                startActivityForResult(myIntent, 0);
                finish();
                RBS.ProcessA = "INFORMATION";
            }

        });
        report.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                disablebtn();
                DisplaySetting.BackMenu(ActivityMainMenu.this);
                Intent myIntent = new Intent(ActivityMainMenu.this, ActivityReport.class);
                startActivityForResult(myIntent, 0);
                finish();
                RBS.ProcessA = "report";
            }

        });

        // Opens the same customer screen as the customer button; only RBS.ProcessA and RBS.From,
        // both set to "ReturnbyInvoice", tell the two flows apart.
        ReturnbyInvoice.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                disablebtn();
                DisplaySetting.BackMenu(ActivityMainMenu.this);
                Intent myIntent = new Intent(ActivityMainMenu.this, ActivityCustomer.class);
                startActivityForResult(myIntent, 0);
                finish();
                RBS.ProcessA = "ReturnbyInvoice";
                RBS.From = "ReturnbyInvoice";
            }
        });
    }

    /**
     * A delete with a null where-clause removes every row in the named table; the returned row
     * count is discarded.
     */
    public void deleteAllData(SQLiteDatabase db, String myTbName) {
        db.delete(myTbName, null, null);
    }

    /**
     * Returns the string stored under msgKey in the intent's extras bundle.
     */
    public static final String getMyMsg(Intent intent, String msgKey) {
        Bundle d = intent.getExtras();
        return d.getString(msgKey);
    }

    /**
     * Only request codes 2 (data load) and 1 (create order) show a dialog; results for any other
     * code are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case mainloaddatafromservertodb_ACTIVITY_ID:
                MyUtil.showDlg(MyUtil.extractMsg(data, "MAINLOADRESP_MSG"), ActivityMainMenu.this, "Load data finished");
                break;
            case maincreateorder_ACTIVITY_ID:
                MyUtil.showDlg(MyUtil.extractMsg(data, "MAINORDERRESP_MSG"), ActivityMainMenu.this, "PROCESS ORDER");
                break;
        }
    }

    /**
     * Turns off all fourteen menu buttons. The fields are static and set in onCreate, so calling
     * this before onCreate has run would touch unassigned buttons.
     */
    private static void disablebtn() {
        Callcard.setEnabled(false);
        Trip.setEnabled(false);
        cust.setEnabled(false);
        order.setEnabled(false);
        ref.setEnabled(false);
        Onetime.setEnabled(false);
        inventory.setEnabled(false);
        transfer.setEnabled(false);
        survey.setEnabled(false);
        information.setEnabled(false);
        report.setEnabled(false);
        btn2issue.setEnabled(false);
        btn2exit.setEnabled(false);
        ReturnbyInvoice.setEnabled(false);
    }

    /**
     * Turns all fourteen buttons back on, including transfer, survey and information, which
     * onCreate leaves disabled.
     */
    private static void enablebtn() {
        Callcard.setEnabled(true);
        Trip.setEnabled(true);
        cust.setEnabled(true);
        order.setEnabled(true);
        ref.setEnabled(true);
        Onetime.setEnabled(true);
        inventory.setEnabled(true);
        transfer.setEnabled(true);
        survey.setEnabled(true);
        information.setEnabled(true);
        report.setEnabled(true);
        btn2issue.setEnabled(true);
        btn2exit.setEnabled(true);
        ReturnbyInvoice.setEnabled(true);
    }

    /**
     * Shows msg as a short toast on the base context.
     */
    private void DisplayToast(String msg) {
        Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void onAttachedToWindow() {
        Log.d("BB", "onAttachedToWindow");
        // Disables the keyguard for as long as this window is attached; the lock is tagged
        // "keyguard".
        lock = ((KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE)).newKeyguardLock("keyguard");
        lock.disableKeyguard();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Re-enables the keyguard and clears the field, so a later detach will not re-enable it a
        // second time.
        if (lock != null) {
            lock.reenableKeyguard();
            lock = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Returning true consumes the key. Home, back and menu only show a toast and never leave the
     * screen, while any other key returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
                //Intercept the home button and only show a toast
                Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
                return true;

            case KeyEvent.KEYCODE_BACK:
                //Intercept the back button and only show a toast
                Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
                return true;

            case KeyEvent.KEYCODE_MENU:
                //Intercept the menu button and only show a toast
                Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
                return true;

        }
        return false;
    }

    protected void onDestroy() {
        // Removes the battery receiver registered in onCreate, so it stops updating views that no
        // longer exist.
        unregisterReceiver(mBatInfoReceiver);
        // Both calls only ask the runtime to collect garbage; neither one guarantees it will run.
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();
    }

    /**
     * Deletes the app's cache directory, its contents first and then the directory itself. Any
     * exception is swallowed, so a failure leaves the cache partly cleared with no report.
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
     * Recursive delete, depth first. For cache/a/b.txt it deletes b.txt, then a, then cache. It
     * stops and returns false at the first child that fails, leaving the rest in place.
     */
    public static boolean deleteDir(File dir) {
        // A plain file skips the loop and goes straight to delete().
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
