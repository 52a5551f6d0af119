/*
 * Shows the current salesperson's last-used document numbers under a custom title strip that
 * displays battery level, date, and GPS, internet and Bluetooth icons. onCreate requests the
 * custom title before inflating the layout, registers the battery receiver, starts GPSService,
 * stores today's date in RBS.CurrentDate and fills the numbers from the static Sales state through
 * Show_SalesInfo. Each battery broadcast redraws the title strip. The keyguard is disabled while
 * the window is attached and re-enabled on detach. The Back button opens ActivitySetting and
 * finishes this screen.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityDocument extends Activity {
	ImageButton login, setting, exit, firstTrip;
	EditText iUserName, iPassWord;
	String abc = "V001";
	private ImageView iWifi, iGps, ibluetooth;

	/**
	 * Runs on each ACTION_BATTERY_CHANGED broadcast. That broadcast is sticky, so it is also
	 * delivered once right after registration, and this fills the strip when the screen first
	 * opens.
	 */
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context c, Intent i) {
			// If the "level" extra is missing, it defaults to 0 and the strip shows "0% ".
			int level = i.getIntExtra("level", 0);
			TextView txtHeader = (TextView)findViewById(R.id.Login_txtHeader);
			txtHeader.setText(getString(R.string.ViewLastDocumentNo));
			TextView txtDetail = (TextView)findViewById(R.id.Login_txtDetail);
			// For a level of 85 this shows "85% " followed by the yyyy-MM-dd date that onCreate
			// stores.
			txtDetail.setText(String.valueOf(level) + "% " + RBS.CurrentDate +" ");	
			
			// The RBS checks return strings, and only the exact text "true" selects the enabled
			// icon. The icon views are bound only when the custom title is applied.
			if(RBS.checkGPS(ActivityDocument.this).equals("true")){
				iGps.setBackgroundResource(R.drawable.gps);
			}
			else{
				iGps.setBackgroundResource(R.drawable.gps_disable); 				
			}
			
			if(RBS.checkInternet(ActivityDocument.this).equals("true")){
				iWifi.setBackgroundResource(R.drawable.wifi);
			}
			else{
				iWifi.setBackgroundResource(R.drawable.wifi_disable); 				
			}
			
			if(RBS.checkBluetooth(ActivityDocument.this).equals("true")){
				ibluetooth.setBackgroundResource(R.drawable.bluetooth);
			}
			else{
				ibluetooth.setBackgroundResource(R.drawable.wifi_disable); 					
			}
		}
	};
	
	private TextView itxtInvoiceNo;
	private TextView itxtTemporaryNo;
	private TextView itxtOrderNo;
	private TextView itxtPaymentNo;
	private TextView itxtReturnNo;
	private TextView itxtCustStockNo;
	private TextView itxtReqNo;
	private  static  Button Back;
	private TextView tvSalesman;
	Cursor cSales;
	private KeyguardManager.KeyguardLock mKeyguardLock;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, or Android throws when the
        // content is added.
        Boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	
        // Runs before setContentView, so the layout is inflated after the language change.
        RBS.changeLang(RBS.Language,this);
        setContentView(R.layout.document);
                
        // The wifi, gps and bluetooth views live in the custom title layout. If the feature is
        // refused, these fields stay unassigned.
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
	    
	    Intent startServiceIntent = new Intent(getApplicationContext(), GPSService.class);
        startService(startServiceIntent);
        
        this.setTitleColor(Color.WHITE);
        
        itxtInvoiceNo = (TextView)findViewById(R.id.login_InvoiceNo); 
        itxtTemporaryNo = (TextView)findViewById(R.id.login_TemporaryNo);
        itxtOrderNo = (TextView)findViewById(R.id.login_OrderNo);
      	itxtPaymentNo = (TextView)findViewById(R.id.login_PaymentNo);  
      	itxtReturnNo = (TextView)findViewById(R.id.login_ReturnNo);
      	itxtCustStockNo = (TextView)findViewById(R.id.login_CustStockNo);
      	itxtReqNo = (TextView)findViewById(R.id.login_ReqNo);
      	Back = (Button)findViewById(R.id.buttonBack);
      	tvSalesman =  (TextView)findViewById(R.id.tvSalesman);
      	
        // onReceive runs on the main thread after onCreate returns. So even the first broadcast
        // sees this date, although the receiver was registered earlier.
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd"); 
		String now = dateTimeFormat.format(new Date()); 
		RBS.CurrentDate = now;
      	
      	// Reads the static Sales fields that Sales.GetSales loads.
      	Show_SalesInfo();

        Back.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling Back first stops a second tap from starting another ActivitySetting
                // before finish takes effect.
                disablebtn();
                Intent myIntent = new Intent(ActivityDocument.this, ActivitySetting.class);
                startActivity(myIntent);
                ActivityDocument.this.finish();
            }
        });
    }

    /**
     * Back is static, so these helpers act on the button bound by the most recent onCreate.
     */
    private static void disablebtn()
    {
        Back.setEnabled(false);
    }
    private static void enablebtn()
    {
        Back.setEnabled(true);
    }

    /**
     * Loads the salesperson record into the Sales statics and fills the fields only when IsRecord
     * is true. Invoice, temporary, order and return numbers come from each format object's
     * Last_DocumentNo. Payment, customer stock and request numbers are read straight from Sales
     * fields. Any exception is logged, and the fields not yet set keep their layout text.
     */
    private void Show_SalesInfo()
    {
        try{
            Sales.GetSales(ActivityDocument.this);
            if(Sales.IsRecord==true) {
                tvSalesman.setText(getString(R.string.Sales) + " : " + Sales.SalesName);
                itxtInvoiceNo.setText(Sales.InvoiceFormat.Last_DocumentNo(ActivityDocument.this) + " ");
                itxtTemporaryNo.setText(Sales.TempInvoiceFormat.Last_DocumentNo(ActivityDocument.this) + " ");
                itxtOrderNo.setText(Sales.OrderBookingFormat.Last_DocumentNo(ActivityDocument.this) + " ");
                itxtPaymentNo.setText(Sales.PaymentNo + " ");
                itxtReturnNo.setText(Sales.GoodsReturnedFormat.Last_DocumentNo(ActivityDocument.this) + " ");
                itxtCustStockNo.setText(Sales.CustStockNo +" ");
                itxtReqNo.setText(Sales.RequestNo  + " ");
                login.setEnabled(true);
            }
        }catch (Exception ex){
            Log.e("ERROR","Show_SalesInfo : " + ex.toString());
            ex.printStackTrace();
        }
    }

    /**
     * Loads system config and sales, then company and branch for that sales record. If loading
     * fails, an error dialog is shown; if showing the dialog also fails, it logs and returns
     * before touching the UI.
     */
    private void ShowSalesInfo2()
    {
        try{
            SysConf.GetSysConf(ActivityDocument.this);
            Sales.GetSales(ActivityDocument.this);
            if(Sales.IsRecord==true){
                Company.Get_Company(ActivityDocument.this,Sales.CompanyID);
                Branch.Get_Branch(ActivityDocument.this, Sales.BranchCode);
            }
        }catch (Exception ex){
            try{
                Function.Msg(ActivityDocument.this, "ERROR", "ERROR IN CODE (GetSalesInfo2)(SmartVan): " + ex.toString());
                Log.e("ERROR","GetSalesInfo2(SmartVan): " + ex.toString());
                ex.printStackTrace();
            }catch (Exception ex2){
                Log.e("ERROR","ShowSalesInfo2(SmartVan): " + ex2.toString());
                ex2.printStackTrace();
                return;
            }
        }

        // This separate try runs after a handled load failure too, so the name is set whenever the
        // sales record exists.
        try{
            if(Sales.IsRecord==true){
                tvSalesman.setText(getString(R.string.Sales) + " : " + Sales.SalesName);
                login.setEnabled(true);
            }
        }catch (Exception ex){
            Log.e("ERROR","ShowSalesInfo2(SmartVan): " + ex.toString());
            ex.printStackTrace();
        }
    }

	@Override
	public void onAttachedToWindow() {
		Log.d("BB", "onAttachedToWindow");
    	// The lock is kept in mKeyguardLock so that onDetachedFromWindow can re-enable the same
    	// lock.
    	KeyguardManager km= (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock kl = km.newKeyguardLock("keyguard");
        mKeyguardLock = kl;
        kl.disableKeyguard(); 
		super.onAttachedToWindow();
	}
	
	@Override
	public void onDetachedFromWindow() {
		// The null check and reset make the keyguard re-enable once per disable.
		if (mKeyguardLock != null) {
			mKeyguardLock.reenableKeyguard();
			mKeyguardLock = null;
		}
		super.onDetachedFromWindow();
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {       
        // Back, Menu and Home only show a toast and return true, so their default handling is
        // skipped. The Back button is the way off this screen.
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
    	// This must match the registration in onCreate, because unregistering a receiver that is
    	// not registered throws IllegalArgumentException.
    	unregisterReceiver(this.mBatInfoReceiver);
    	Runtime.getRuntime().gc();
        System.gc();
    	super.onDestroy();
    }
}
