/*
 * Shows the report menu screen. Each report button and the products button disables every button,
 * opens its own screen and then closes this menu, while the Exit button returns to the main menu.
 * A battery broadcast receiver is registered in onCreate and unregistered in onDestroy, and on
 * each broadcast it refreshes the custom title bar with the battery level, the shared current date
 * and the GPS, internet and bluetooth icons. The buttons live in static fields so the static
 * helpers can switch them all together. The keyguard is disabled when the window attaches and on
 * each resume, and re-enabled on each pause.
 */
package com.prirario.smartsalesodoo;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityReport extends AppCompatActivity {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature to run before setContentView, and the returned
        // flag records whether the custom title was granted.
        Boolean customTitleSupported = this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        // The language call comes before setContentView, so the layout is inflated only after the
        // language has been applied.
        RBS.changeLang(RBS.Language, this);
        setContentView(R.layout.report);

        // The title layout is installed and its status icons are looked up only when the custom
        // title feature was granted; otherwise the three icon fields stay null.
        if (customTitleSupported ) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.maintitle);
            iWifi       = (ImageView) findViewById(R.id.wifi);
            iGps        = (ImageView) findViewById(R.id.gps);
            ibluetooth   = (ImageView) findViewById(R.id.bluetooth);
        }

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver fires straight after
        // registration with the current level and fills the title without waiting for the level to
        // change.
        registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTitleColor(Color.WHITE);

        Exit                = (ImageButton) findViewById(R.id.buttonHome);
        ReportSales         = (Button) findViewById(R.id.report_sales);
        ReportOrderbooking  = (Button) findViewById(R.id.report_orderbooking);
        ReportStock         = (Button) findViewById(R.id.report_stock);
        ReportCollection    = (Button) findViewById(R.id.report_Collection);
        ReportTaget         = (Button) findViewById(R.id.report_salestaget);
        ReportRefund        = (Button) findViewById(R.id.report_return);
        ReportCall          = (Button) findViewById(R.id.report_CallReport);
        ReportDistribution  = (Button) findViewById(R.id.report_Distribution);
        ReportShopType      = (Button) findViewById(R.id.report_ShopType);
        ReportViewFree      = (Button) findViewById(R.id.report_Free);
        ReportSalesByCalss  = (Button) findViewById(R.id.report_salesbyclass);
        ReportTransferByCalss = (Button) findViewById(R.id.report_transbyclass);
        btnProducts         = (Button) findViewById(R.id.information_products);

        // The pattern gives a four-digit year, two-digit month and two-digit day joined by
        // hyphens. It is stored in the shared RBS.CurrentDate, which the battery receiver prints
        // in the title.
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd");
        String now = dateTimeFormat.format(new Date());
        RBS.CurrentDate = now;
        setTitle("Report : " + Sales.sales_id + " : " + Sales.SalesCode);

        btnProducts.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // All buttons are disabled first, so a quick second tap cannot start another
                // screen before finish takes effect.
                disablebtn();
                // Marks the shared process state as INFORMATION before the products screen opens.
                RBS.ProcessA    = "INFORMATION";
                DisplaySetting.BackMenu(ActivityReport.this);
                Intent myIntent = new Intent(ActivityReport.this,ActivityProducts.class);
                startActivityForResult( myIntent, 0 );
                // Closing this menu right after the launch keeps it from staying under the opened
                // screen.
                finish();
            }
        });

        Exit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                disablebtn();
                // Exit uses plain startActivity and goes back to the main menu, closing this
                // screen the same way.
                Intent myIntent = new Intent(ActivityReport.this,ActivityMainMenu.class);
                startActivity(myIntent);
                finish();
            }
        });

        // The report listeners below all follow one pattern: disable the buttons, start the report
        // with request code 0, then finish. They differ only in the target activity.
        ReportSales.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                disablebtn();
                Intent myIntent = new Intent(ActivityReport.this,ActivityReportSales.class);
                startActivityForResult( myIntent, 0 );
                finish();
            } });
        ReportOrderbooking.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                disablebtn();
                Intent myIntent = new Intent(ActivityReport.this,ActivityReportOB.class);
                startActivityForResult( myIntent, 0 );
                finish();
            } });
        ReportStock.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                disablebtn();
                Intent myIntent = new Intent(ActivityReport.this,ActivityReportStockBalance.class);
                startActivityForResult( myIntent, 0 );
                finish();
            } });
        ReportCollection.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                disablebtn();
                Intent myIntent = new Intent(ActivityReport.this,ActivityReportCollection.class);
                startActivityForResult( myIntent, 0 );
                finish();
            } });
        ReportTaget.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                disablebtn();
                Intent myIntent = new Intent(ActivityReport.this,ActivityReportTaget.class);
                startActivityForResult( myIntent, 0 );
                finish();
            } });
        ReportRefund.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                disablebtn();
                Intent myIntent = new Intent(ActivityReport.this,ActivityReportRefund.class);
                startActivityForResult( myIntent, 0 );
                finish();
            } });
        ReportCall.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                disablebtn();
                Intent myIntent = new Intent(ActivityReport.this,ActivityReportCall.class);
                startActivityForResult( myIntent, 0 );
                finish();
            } });
        ReportDistribution.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                disablebtn();
                Intent myIntent = new Intent(ActivityReport.this,ActivityReportDistribution.class);
                startActivityForResult( myIntent, 0 );
                finish();
            } });
        ReportShopType.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                disablebtn();
                Intent myIntent = new Intent(ActivityReport.this,ActivityReportShopType.class);
                startActivityForResult( myIntent, 0 );
                finish();
            } });
        ReportViewFree.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                disablebtn();
                Intent myIntent = new Intent(ActivityReport.this,ActivityReportViewFreeSPTarget.class);
                startActivityForResult( myIntent, 0 );
                finish();
            } });
        ReportSalesByCalss.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                disablebtn();
                Intent myIntent = new Intent(ActivityReport.this,ActivityReportSalesByClass.class);
                startActivityForResult( myIntent, 0 );
                finish();
            } });
        ReportTransferByCalss.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                disablebtn();
                Intent myIntent = new Intent(ActivityReport.this,ActivityReportTransferByClass.class);
                startActivityForResult( myIntent, 0 );
                finish();
            } });

    }//onCreate
    /**
     * These fields are static so the static disablebtn and enablebtn can reach them. Each onCreate
     * overwrites them with the views of the newest instance.
     */
    private static Button ReportSales;
    private static Button ReportOrderbooking;
    private static Button ReportStock;
    private static Button ReportCollection;
    private static Button ReportTaget;
    private static Button ReportRefund;
    private static Button ReportCall;
    private static Button ReportDistribution;
    private static Button ReportShopType;
    private static Button ReportViewFree;
    private static Button ReportSalesByCalss;
    private static Button ReportTransferByCalss;
    private static Button btnProducts;
    private static ImageButton Exit;


    /**
     * Turns off all fourteen controls, the Exit button, the twelve report buttons and the products
     * button, so no further tap is handled while a screen change is under way.
     */
    private static void disablebtn(){
        Exit.setEnabled(false);ReportSales.setEnabled(false);ReportOrderbooking.setEnabled(false);ReportStock.setEnabled(false);
        ReportCollection.setEnabled(false);ReportTaget.setEnabled(false);ReportRefund.setEnabled(false);ReportCall.setEnabled(false);
        ReportDistribution.setEnabled(false);ReportShopType.setEnabled(false);ReportViewFree.setEnabled(false);ReportSalesByCalss.setEnabled(false);
        ReportTransferByCalss.setEnabled(false);btnProducts.setEnabled(false);}

    /**
     * Turns the same fourteen controls back on, in the same order as disablebtn.
     */
    private static void enablebtn(){
        Exit.setEnabled(true);ReportSales.setEnabled(true);ReportOrderbooking.setEnabled(true);ReportStock.setEnabled(true);
        ReportCollection.setEnabled(true);ReportTaget.setEnabled(true);ReportRefund.setEnabled(true);ReportCall.setEnabled(true);
        ReportDistribution.setEnabled(true);ReportShopType.setEnabled(true);ReportViewFree.setEnabled(true);ReportSalesByCalss.setEnabled(true);
        ReportTransferByCalss.setEnabled(true);btnProducts.setEnabled(true);}


    // Title bar status: battery level, date and GPS / internet / bluetooth icons
    private ImageView iWifi,iGps,ibluetooth;
    /**
     * Runs for every battery broadcast: it rewrites the header text, shows the level with the
     * date, and swaps each status icon between its enabled and disabled drawable.
     */
    private BroadcastReceiver mBatInfoReceiver =  new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // The "level" extra falls back to 0 if it is absent. For example, a level of 57 gives
            // a detail text of "57% " followed by RBS.CurrentDate and a trailing space.
            int level           = intent.getIntExtra("level", 0);
            TextView txtHeader  = (TextView) findViewById(R.id.Login_txtHeader);
            txtHeader.setText(getString(R.string.Report));

            TextView txtDetail  = (TextView) findViewById(R.id.Login_txtDetail);
            txtDetail.setText(Integer.toString(level) + "% " + RBS.CurrentDate + " ");
            // Each RBS check returns a string, and only an exact "true" selects the active icon;
            // any other value selects the disabled one.
            if (RBS.checkGPS(ActivityReport.this).equals("true")){iGps.setBackgroundResource(R.drawable.gps);
            }else{iGps.setBackgroundResource(R.drawable.gps_disable);}
            if (RBS.checkInternet(ActivityReport.this).equals("true")){iWifi.setBackgroundResource(R.drawable.wifi);
            }else{iWifi.setBackgroundResource(R.drawable.wifi_disable);}
            if (RBS.checkBluetooth(ActivityReport.this).equals("true")){ibluetooth.setBackgroundResource(R.drawable.bluetooth);
            }else{ibluetooth.setBackgroundResource(R.drawable.wifi_disable);}
        }
    }; //BatteryIcon


    /**
     * Passing null as the where clause and its arguments makes SQLiteDatabase.delete remove every
     * row of the named table.
     */
    public void deleteAllData(SQLiteDatabase db,String myTbName) {db.delete(myTbName, null, null);}

    /**
     * Reads one string extra, by key, from the extras bundle of the given intent.
     */
    public static final String getMyMsg(Intent callerIntent, String MSG_KEY) {
        Bundle myBundle = callerIntent.getExtras(); return (myBundle.getString(MSG_KEY));
    }

    /**
     * Shows the message briefly, using the base context rather than the activity.
     */
    private void DisplayToast(String Msg)   {Toast toast = Toast.makeText(getBaseContext(), Msg, Toast.LENGTH_SHORT); toast.show();}

    /**
     * Stays null until onAttachedToWindow creates it, which is why onResume and onPause check it
     * first.
     */
    private KeyguardManager.KeyguardLock keyguardLock;

    /**
     * Gets a keyguard lock from the system service and disables the lock screen while this window
     * is attached, before the superclass handles the attach.
     */
    public void onAttachedToWindow() {
        Log.d("BB","onAttachedToWindow");
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        keyguardLock = keyguardManager.newKeyguardLock("keyguard");
        keyguardLock.disableKeyguard();
        super.onAttachedToWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume runs before the window is attached, so the lock may not exist yet.
        // Later resumes disable the keyguard again after onPause re-enabled it.
        if (keyguardLock != null) keyguardLock.disableKeyguard();
    }

    @Override
    protected void onPause() {
        // Re-enables the lock screen whenever this screen leaves the foreground, so the keyguard
        // is disabled only while the menu is in front.
        if (keyguardLock != null) keyguardLock.reenableKeyguard();
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back, Menu and Home only show a toast with the key name and return true, which consumes
        // the event, so Back does not close this screen. Every other key goes to the superclass.
        if      (keyCode == KeyEvent.KEYCODE_BACK)  {Toast.makeText(getBaseContext(),"Back",Toast.LENGTH_SHORT).show(); return true;}
        else if (keyCode == KeyEvent.KEYCODE_MENU)  {Toast.makeText(getBaseContext(),"Menu",Toast.LENGTH_SHORT).show(); return true;}
        else if (keyCode == KeyEvent.KEYCODE_HOME)  {Toast.makeText(getBaseContext(),"Home",Toast.LENGTH_SHORT).show(); return true;}
        else return super.onKeyDown(keyCode, event);
    }//onKeyDown


    /**
     * Unregistering here pairs with the registerReceiver call in onCreate. A garbage collection is
     * then requested before the superclass finishes the teardown.
     */
    @Override protected void onDestroy() {unregisterReceiver(mBatInfoReceiver);Runtime.getRuntime().gc();System.gc();super.onDestroy();}


}
