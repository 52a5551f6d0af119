/*
 * Shows the selected customer's number and name and offers buttons that lead to the order, return,
 * survey, call-card and payment screens. Each button first disables every button and then starts
 * the next screen. It records where the flow came from in RBS.ProcessA and RBS.From, and most
 * buttons also put the customer number into MainParameter. Every button except payment finishes
 * this menu. A battery broadcast receiver, built in the constructor and registered in onCreate,
 * refreshes the title bar with battery level, date, and GPS, internet and Bluetooth icons. The
 * keyguard is disabled while the window is attached, and static helpers can wipe the app cache
 * directory.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class ActivityCustomerMainMenu   extends Activity{
    private KeyguardLock lock;
    private ContextWrapper mContext;
    private BroadcastReceiver mBatInfoReceiver;
    /**
     * Static so that the static disablebtn and enablebtn can toggle them; they refer to the
     * widgets of the latest onCreate.
     */
    private static Button cust_order;
    private static Button cust_return;
    private static Button cust_survey;
    private static Button cust_callcard;
    private static Button cust_payment;
    private static ImageButton bHome;
    private TextView cust_no;
    private TextView cust_name;
    private ImageView iWifi,iGps, ibluetooth;
    /**
     * Request codes based on Menu.FIRST (1), which gives the values 1 to 5.
     */
    private static final int maincreateorder_ACTIVITY_ID = Menu.FIRST;
    private static final int mainloaddatafromservertodb_ACTIVITY_ID = Menu.FIRST + 1;
    private static final int mainexit_ACTIVITY_ID = Menu.FIRST + 2;
    private static final int mainupdatedatafromservertodb_ACTIVITY_ID = Menu.FIRST + 3;
    private static final int mainsync_ACTIVITY_ID = Menu.FIRST + 4;

    public ActivityCustomerMainMenu() {
        // Built in the constructor but only registered in onCreate. It looks views up through
        // findViewById, so it depends on the layout and the custom title views already being in
        // place.
        mBatInfoReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {

                // Battery percentage from the broadcast extra, 0 if the extra is absent; for
                // example, a level of 57 gives detail text "57% " followed by RBS.CurrentDate.
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                TextView txtHeader = (TextView) findViewById(R.id. Login_txtHeader);
                txtHeader.setText(getString(R.string.Menu));

                TextView txtDetail = (TextView) findViewById(R.id. Login_txtDetail);
                txtDetail.setText(Integer.toString(level) + "% " + RBS.CurrentDate + " ");

                // The RBS checks return strings, so each icon shows its enabled drawable only when
                // the result is exactly the text "true".
                if (RBS.checkGPS(ActivityCustomerMainMenu.this).equals("true"))
                    iGps.setBackgroundResource(R.drawable.gps);
                else
                    iGps.setBackgroundResource(R.drawable.gps_disable);

                if(RBS.checkInternet(ActivityCustomerMainMenu.this).equals("true"))
                    iWifi.setBackgroundResource(R.drawable.wifi);
                else
                    iWifi.setBackgroundResource(R.drawable.wifi_disable);

                if(RBS.checkBluetooth(ActivityCustomerMainMenu.this).equals("true"))
                    ibluetooth.setBackgroundResource(R.drawable.bluetooth);
                else
                    ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
            }
        };
    }

    @SuppressWarnings("unused")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView. The title icons are looked up
        // only when the custom title was granted.
        Boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

        RBS.changeLang(RBS.Language, this);
        setContentView(R.layout.customermainmenu);

        if ( customTitleSupported ) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle);
            iWifi = (ImageView) findViewById(R.id.wifi);
            iGps = (ImageView) findViewById(R.id.gps);
            ibluetooth = (ImageView) findViewById(R.id.bluetooth);
        }

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver runs soon after
        // registering and fills the header without waiting for the battery to change.
        registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        cust_no = (TextView) findViewById(R.id.txtViewIssueCustomerNo);
        cust_name = (TextView) findViewById(R.id.txtViewIssueCustomerName);

        cust_order = (Button) findViewById(R.id.cust_order);
        cust_return = (Button) findViewById(R.id.cust_return);
        cust_survey = (Button) findViewById(R.id.cust_survey);
        cust_callcard = (Button) findViewById(R.id.cust_callcard);
        cust_payment = (Button) findViewById(R.id.cust_payment);
        bHome = (ImageButton) findViewById(R.id.buttonHome);
        setTitleColor(Color.WHITE);
        setTitle("Customer Menu ");
        // The number and name come from the shared static Customer fields, not from the intent.
        cust_no.setText(Customer.CustNo);
        cust_name.setText(Customer.CustName);

        cust_order.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // All buttons are disabled before leaving so that a second tap cannot launch
                // another screen.
                disablebtn();
                DisplaySetting.BackMenu(ActivityCustomerMainMenu.this);
                Intent myIntent = new Intent(ActivityCustomerMainMenu.this, ActivityOrderByCust.class);
                ActivityCustomerMainMenu.this.startActivityForResult(myIntent, 0);
                // finish() only schedules teardown, so the assignments below still run. They are
                // complete before the next screen's onCreate, which runs later on the same main
                // thread.
                finish();
                MainParameter.ParamSystemCustomerNo = Customer.CustNo;
                RBS.ProcessA = "CustomerMenu";
                RBS.From = "CustomerMenu";
            }
        });

        cust_return.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                disablebtn();
                DisplaySetting.BackMenu(ActivityCustomerMainMenu.this);
                Intent myIntent = new Intent(ActivityCustomerMainMenu.this, ActivityReturnCustomerList.class);
                ActivityCustomerMainMenu.this.startActivityForResult(myIntent, 0);
                finish();
                MainParameter.ParamSystemCustomerNo = Customer.CustNo;
                RBS.ProcessA = "CustomerMenu";
                RBS.From ="CustomerMenu";
            }
        });

        cust_survey.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                disablebtn();
                DisplaySetting.BackMenu(ActivityCustomerMainMenu.this);
                Intent myIntent = new Intent(ActivityCustomerMainMenu.this,ActivitySurveyByCust.class);
                ActivityCustomerMainMenu.this.startActivityForResult(myIntent, 0);
                finish();
                RBS.ProcessA = "CustomerMenu";
                RBS.From = "CustomerMenu";
            }
        });
        cust_callcard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                disablebtn();
                // Call card uses request code 9 and skips DisplaySetting.BackMenu, unlike order,
                // return and survey.
                Intent intentcallcard = new Intent(ActivityCustomerMainMenu.this,ActivityIssueCallCardByCust.class);
                ActivityCustomerMainMenu.this.startActivityForResult(intentcallcard,9);
                finish();
                MainParameter.ParamSystemCustomerNo = Customer.CustNo;
                RBS.ProcessA = "CustomerMenu";
                RBS.From = "CustomerMenu";
            }
        });
        cust_payment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                disablebtn();
                Intent intentcallection = new Intent(ActivityCustomerMainMenu.this,MainIssueCollectionPaymentreport.class);
                // The payment screen is the only one launched without finish(), so this menu
                // remains underneath it. Request code 6 re-enables the buttons in
                // onActivityResult when it returns.
                ActivityCustomerMainMenu.this.startActivityForResult(intentcallection,6);
                // Only the payment path sets IssueTypeNumber to "6" and passes on the salesperson
                // code.
                IssueTypeNo.IssueTypeNumber="6";
                MainParameter.ParamSystemCustomerNo = Customer.CustNo;
                MainParameter.ParamSystemSaleNo = Sales.SalesCode;
                RBS.ProcessA = "CustomerMenu";
                RBS.From = "CustomerMenu";
            }
        });
        bHome.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                disablebtn();
                DisplaySetting.BackMenu(ActivityCustomerMainMenu.this);
                Intent myIntent = new Intent(ActivityCustomerMainMenu.this, ActivityMainMenu.class);
                ActivityCustomerMainMenu.this.startActivityForResult(myIntent, 0);
                finish();
                RBS.ProcessA = "";
                RBS.From = "";
            }

        });
    }
    private static void disablebtn (){
        cust_order.setEnabled(false);
        cust_return.setEnabled(false);
        cust_survey.setEnabled(false);
        cust_callcard.setEnabled(false);
        cust_payment.setEnabled(false);
        bHome.setEnabled(false);
    }
    private static void  enablebtn (){
        cust_order.setEnabled(true);
        cust_return.setEnabled(true);
        cust_survey.setEnabled(true);
        cust_callcard.setEnabled(true);
        cust_payment.setEnabled(true);
        bHome.setEnabled(true);
    }
    /**
     * Only the Menu.FIRST and Menu.FIRST + 1 request codes show a dialog. Code 6 (payment) turns
     * the buttons back on; the codes 0 and 9 used by the buttons above fall to default.
     */
    public void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case maincreateorder_ACTIVITY_ID:
                MyUtil.showDlg(MyUtil.extractMsg(data, "MAINORDERRESP_MSG"), this, "PROCESS ORDER");
                break;
            case mainloaddatafromservertodb_ACTIVITY_ID:
                MyUtil.showDlg(MyUtil.extractMsg(data, "MAINLOADRESP_MSG"), this, "Load data finished");
                break;
            case 6:
                enablebtn();
                break;

            default:
                break;
        }
    }

    private void DisplayToast(String msg) {
        Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Back, Menu and Home are consumed with a toast, so the hardware keys never leave this menu;
     * navigation goes through the on-screen buttons.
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
    /**
     * Disables the keyguard while this window is attached; onDetachedFromWindow re-enables it.
     */
    public void onAttachedToWindow() {
        Log.d("BB", "onAttachedToWindow");
        KeyguardManager km = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
        lock = km.newKeyguardLock("keyguard");
        lock.disableKeyguard();
        super.onAttachedToWindow();
    }
    @Override
    public void onDetachedFromWindow() {
        // Clearing the lock after re-enabling means a later detach does not re-enable it a second
        // time; the next attach creates a new lock.
        if (lock != null) {
            lock.reenableKeyguard();
            lock = null;
        }
        super.onDetachedFromWindow();
    }
    @Override
    protected void onDestroy() {
        // unregisterReceiver throws if the receiver is not registered, so this call pairs with the
        // single registerReceiver in onCreate. The gc calls that follow are only hints to the
        // runtime.
        unregisterReceiver(mBatInfoReceiver);
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();
    }
    /**
     * Deletes the app's cache directory and everything in it, including the directory itself. Any
     * exception is swallowed, so callers get no signal that it failed.
     */
    public static void trimCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception e) { }
    }
    /**
     * Deletes depth first: children go before their parent, and the first child that fails stops
     * the walk and returns false, leaving the remaining entries. For cache/a/b.txt it deletes
     * b.txt, then a, then cache. A plain file skips the loop and returns the result of
     * File.delete.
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
        return dir.delete();
    }
}
