/*
 * Information menu screen with the same battery, date and connectivity title strip, here headed by
 * the Information string. onCreate requests the custom title, inflates the layout, registers the
 * battery receiver, then binds the two buttons before attaching their listeners. The message
 * button sets RBS.ProcessA to "INFORMATION" and opens ActivityMessage. The exit button clears
 * ProcessA and opens ActivityMainMenu. Both call DisplaySetting.BackMenu and finish this screen.
 * The keyguard is disabled while the window is attached.
 */
package com.prirario.smartsalesodoo;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class ActivityInformation extends AppCompatActivity {
    private KeyguardManager.KeyguardLock kl;
    /**
     * These are static so the static disablebtn and enablebtn can reach them. bindWidgets rebinds
     * them on each onCreate.
     */
    private static ImageButton btnMessage, btnExit;
    private ImageButton btnProducts;
    private ImageView iWifi, iGps, ibluetooth;

    /**
     * Same strip refresh as the document screen, but the header text is the Information string.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent i) {
            int level = i.getIntExtra("level", 0);
            TextView txtHeader = (TextView)findViewById(R.id.Login_txtHeader);
            txtHeader.setText(getString(R.string.Information));
            TextView txtDetail = (TextView)findViewById(R.id.Login_txtDetail);
            txtDetail.setText(String.valueOf(level) + "% " + RBS.CurrentDate +" ");

            if(RBS.checkGPS(ActivityInformation.this).equals("true")){
                iGps.setBackgroundResource(R.drawable.gps);
            }
            else{
                iGps.setBackgroundResource(R.drawable.gps_disable);
            }

            if(RBS.checkInternet(ActivityInformation.this).equals("true")){
                iWifi.setBackgroundResource(R.drawable.wifi);
            }
            else{
                iWifi.setBackgroundResource(R.drawable.wifi_disable);
            }

            if(RBS.checkBluetooth(ActivityInformation.this).equals("true")){
                ibluetooth.setBackgroundResource(R.drawable.bluetooth);
            }
            else{
                ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, which inflates the content.
        Boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

        RBS.changeLang(RBS.Language,this);
        setContentView(R.layout.information);

        if ( customTitleSupported ) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle);
            iWifi = (ImageView) findViewById(R.id.wifi);
            iGps = (ImageView) findViewById(R.id.gps);
            ibluetooth = (ImageView) findViewById(R.id.bluetooth);
        }

        // This is paired with unregisterReceiver in onDestroy.
        registerReceiver(this.mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        this.setTitleColor(Color.WHITE);

        this.setTitle("Information");

        // bindWidgets must run first, because setWidgetsEventListener dereferences the buttons it
        // assigns.
        this.bindWidgets();
        this.setWidgetsEventListener();
    }


    private void bindWidgets() {
        btnMessage = (ImageButton) findViewById(R.id.information_message);
        btnExit = (ImageButton) findViewById(R.id.information_logout);
    }

    private void setWidgetsEventListener() {
        btnMessage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both buttons are disabled before navigating, so a quick second tap cannot start
                // another activity while this one finishes.
                disablebtn();
                // The ProcessA marker is set before the next screen starts, so that screen can
                // read it.
                RBS.ProcessA = "INFORMATION";
                DisplaySetting.BackMenu(ActivityInformation.this);
                Intent myIntent = new Intent(ActivityInformation.this, ActivityMessage.class);
                startActivityForResult(myIntent, 0);
                // Finishing here keeps this menu out of the back stack.
                finish();
            }
        });
        btnExit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                disablebtn();
                // Clears the ProcessA marker set by the message button before returning to the
                // main menu.
                RBS.ProcessA = "";
                DisplaySetting.BackMenu(ActivityInformation.this);
                Intent myIntent = new Intent(ActivityInformation.this, ActivityMainMenu.class);
                startActivityForResult(myIntent, 0);
                ActivityInformation.this.finish();
            }
        });

    }

    private static void disablebtn()
    {
        btnExit.setEnabled(false);
        btnMessage.setEnabled(false);
    }
    private static void enablebtn()
    {
        btnMessage.setEnabled(true);
        btnExit.setEnabled(true);
    }

    @Override
    public void onAttachedToWindow() {
        Log.d("BB", "onAttachedToWindow");
        KeyguardManager km= (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
        // The lock is stored in kl so onDetachedFromWindow can re-enable it.
        kl = km.newKeyguardLock("keyguard");
        kl.disableKeyguard();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Resetting kl to null makes the keyguard re-enable once per attach.
        if (kl != null) {
            kl.reenableKeyguard();
            kl = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, Menu and Home are consumed with a toast, so only the on-screen buttons leave this
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Must balance the registration in onCreate, or unregisterReceiver throws
        // IllegalArgumentException.
        unregisterReceiver(this.mBatInfoReceiver);
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();
    }
}
