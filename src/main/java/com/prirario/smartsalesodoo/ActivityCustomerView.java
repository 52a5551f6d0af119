/*
 * Shows the profile of the customer whose number is in Customer.CustNo and lets the user go back,
 * continue to the next sales step, or open the customer's coordinates in a maps app. onCreate
 * loads the customer into Customer's static fields, binds and fills the text views, then wires the
 * three buttons. A battery-change receiver refreshes the custom title bar with battery level, date
 * and GPS, network and Bluetooth icons. The keyguard is disabled while the window is attached, and
 * the receiver is unregistered in onDestroy.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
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

public class ActivityCustomerView extends Activity{
	/**
	 * Non-null only between onAttachedToWindow and onDetachedFromWindow; cleared after re-enabling
	 * so a second detach does nothing.
	 */
	private KeyguardManager.KeyguardLock kl;
	
	/**
	 * Title-bar status icons, assigned only when the custom title feature is granted; the battery
	 * receiver updates them.
	 */
	private ImageView iWifi;
	private ImageView iGps ;
	private ImageView ibluetooth ;
	
	private TextView iCustNo;
	private TextView iCustName;
	private TextView iAddr;
	private TextView iPay;
	private TextView iShop ;
	private TextView iBusiness ;
	TextView iTelephone ;
	TextView iTaxID ;
	TextView iPriceListNo ;
	TextView iContact1 ;
	TextView iContact2 ;
	/**
	 * Static so the static disablebtn and enablebtn can reach them; bindWidgets reassigns them on
	 * every onCreate.
	 */
	private static Button Option;
	private static Button Back;
	private ImageButton Navi;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView; the returned flag decides
		// whether the custom title layout and its icons are set up below.
		Boolean customTitleSupported = requestWindowFeature( Window.FEATURE_CUSTOM_TITLE);
		RBS.changeLang(RBS.Language,ActivityCustomerView.this);
		setContentView(R.layout.customerview);
		if ( customTitleSupported ) {
			getWindow().setFeatureInt( Window.FEATURE_CUSTOM_TITLE,
						R.layout.maintitle);
						
			iWifi = (ImageView)this.findViewById(R.id.wifi);
			iGps = (ImageView)this.findViewById(R.id.gps);
			ibluetooth = (ImageView)this.findViewById(R.id.bluetooth);

		}
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver runs right after
		// registering with the current battery state and fills the title bar without waiting for a
		// change.
		registerReceiver(mBatInfoReceiver,new IntentFilter( Intent.ACTION_BATTERY_CHANGED));
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setTitleColor(android.graphics.Color.WHITE); 
		setTitle(getString(R.string.Customer) + " : " + Customer.CustNo);
		// Runs before the widgets are filled, because setWidgetsEventListener reads Customer's
		// static fields.
		Customer.Get_Customer(ActivityCustomerView.this, Customer.CustNo);
		// Must precede the listener setup below, which calls methods on Back, Option and Navi.
		bindWidgets();
		setWidgetsEventListener();
		
		Log.i("BB", "Select CustomerCustomerView");
		
		Log.i("BB", "Use_Promotion_By_Attribute.equals" + RBS.Use_Promotion_By_Attribute);
		Log.i("BB", "UsePromotionPriceList: " + Customer.UsePromotionPriceList );
		Log.i("BB", "UseDiscPromotionItem: " + Customer.UseDiscPromotionItem );
		Log.i("BB", "UseDiscPromotionGroup: " + Customer.UseDiscPromotionGroup );
		Log.i("BB", "UseFreePromotionItem: " + Customer.UseFreePromotionItem );
		Log.i("BB", "UseFreePromotionGroup: " +Customer.UseFreePromotionGroup );
		Log.i("BB", "UseDirectShipPromotionItem: " + Customer.UseDirectShipPromotionItem );
		Log.i("BB", "UseDirectShipPromotionGroup: " +Customer.UseDirectShipPromotionGroup );
		
	    // Returns to the trip schedule when RBS.ProcessA is "TRIP_SCHEDULE", otherwise to the
	    // customer list; both paths finish this activity.
	    Back.setOnClickListener(new View.OnClickListener() {
	    	@Override
			public void onClick(View v) {
				// Disabling both buttons first keeps a second tap from starting another activity
				// before finish takes effect.
				disablebtn();
				if("TRIP_SCHEDULE".equals(RBS.ProcessA)){
					DisplaySetting.BackMenu(ActivityCustomerView.this);
					Intent myIntent = new Intent(ActivityCustomerView.this, ActivityTripSchedule.class);
					startActivityForResult(myIntent, 0);
					finish();
				}
				else{
					DisplaySetting.BackMenu(ActivityCustomerView.this);
					Intent myIntent = new Intent(ActivityCustomerView.this, ActivityCustomer.class);
					startActivityForResult(myIntent, 0);
					finish();
				}
			}
		});
	    
	    // Records the current sale and customer numbers in MainParameter and stamps working time
	    // before moving on to MainIssueSwiching.
	    Option.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				disablebtn();
				MainParameter.ParamSystemSaleNo = Sales.sales_id;
				MainParameter.ParamSystemCustomerNo = Customer.CustNo;
				
				WorkingTime.Stamp_In_WT(ActivityCustomerView.this);
				
				Intent myIntentto = new Intent(ActivityCustomerView.this, MainIssueSwiching.class);
				startActivity(myIntentto);
				finish();
			}
		});

	    // Both coordinates must be non-null and non-empty; for example Latitude "13.7" with an
	    // empty Longtitude shows the "No Longtitude!!!" alert and starts no intent.
	    Navi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					if (Customer.Latitude == null || Customer.Latitude.equals(""))
						DialogClass.alertbox(getString(R.string.Message), "No Latitude!!!",ActivityCustomerView.this);
					else {
						if (Customer.Longtitude == null || Customer.Longtitude.equals(""))
							DialogClass.alertbox(getString(R.string.Message), "No Longtitude!!!",ActivityCustomerView.this);
						else {
							String Url = "http://maps.google.com/maps?q=loc:" + Customer.Latitude
									+ "," + Customer.Longtitude;
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri
									.parse(Url));
							// Pins the intent to one maps activity by class name; if it cannot be
							// resolved, startActivity throws ActivityNotFoundException, which the
							// catch below reports as a message.
							intent
									.setClassName("com.google.android.apps.maps",
											"com.google.android.maps.MapsActivity");

							startActivity(intent);
						}
					}
				} catch (Exception e) {
					Function.Msg(ActivityCustomerView.this , "ERROR", "ERROR IN CODE (btn Navi)(Customer): " + e.toString());
					Log.e("ERROR", "ERROR IN CODE(btn Navi)(Customer): " + e.toString());
					e.printStackTrace();
				}
			}
	    });
	}	

	private void bindWidgets() {
		iCustNo = (TextView) findViewById(R.id.customerview_custno);
		iCustName = (TextView) findViewById(R.id.customerview_custname);
		iAddr = (TextView) findViewById(R.id.customerview_custaddress);
		iPay = (TextView) findViewById(R.id.customerview_custpaytype);
		iShop = (TextView) findViewById(R.id.customerview_custshoptype);
		iBusiness = (TextView)findViewById(R.id.customerview_custbusinesstype);
		iTelephone = (TextView) findViewById(R.id.textViewTelephone);
		iTaxID = (TextView) findViewById(R.id.textViewTaxID);
		iPriceListNo = (TextView) findViewById(R.id.textViewPriceListNo);
		iContact1 = (TextView) findViewById(R.id.textViewContact1);
		iContact2 = (TextView) findViewById(R.id.textViewContact2);
		Option = (Button) findViewById(R.id.buttonNext);
		Back = (Button) findViewById(R.id.buttonBack);
		Navi = (ImageButton) findViewById(R.id.buttonMap);
	}

	/**
	 * Fills the bound text views from Customer's static fields; every value is prefixed with a
	 * space.
	 */
	private void setWidgetsEventListener() {
		iCustNo.setText(" " + Customer.CustNo);
		// A non-empty Value1 is shown in front of the customer name.
		if (Customer.Value1.equals(""))
			iCustName.setText(" " + Customer.CustName);
		else
			iCustName.setText(" " + Customer.Value1 + " " + Customer.CustName);
				
		// Either flag value selects the full address including district, province and postcode;
		// any other value shows only the two address lines.
		if(RBS.Use_Print_Amphur_Province.equals("1") || RBS.Use_Print_Amphur_Province.equals("6hNN6qcrlzI=")){
			iAddr.setText(" " + Customer.Addr1 + " " + Customer.Addr2 + " " 
						+ Customer.Tumbol + " " + Customer.AmphurCode + " " + Customer.ProvCode + " " +
						Customer.Postcode);
		}
		else
			iAddr.setText(" " + Customer.Addr1 + " " + Customer.Addr2);
				
		// PayType is matched case-insensitively: "ca" or "CA" shows Cash, "CQ" Cheque, and every
		// other code, including an empty one, shows Credit.
		if ("CA".equals(Customer.PayType.toUpperCase()))
			iPay.setText(" Cash");
		else if("CQ".equals(Customer.PayType.toUpperCase()))
			iPay.setText(" Cheque");
		else
			iPay.setText(" Credit");
		
		iShop.setText(" " + Customer.ShopTypeCode);
		
		// Only "VS" in any case shows Van Sales; all other codes show Order Booking.
		if (Customer.BusinessType.toUpperCase().equals("VS"))
			iBusiness.setText(" Van Sales");
		else
			iBusiness.setText(" Order Booking");
		    
		iTelephone.setText(" " + Customer.Phone);
		iTaxID.setText(" " + Customer.TaxID);
		iPriceListNo.setText(" " + Customer.PriceListNo);
		iContact1.setText(" " + Customer.Contact1);
		iContact2.setText(" " + Customer.Contact2);
	}

	private static void disablebtn() {
		Option.setEnabled(false);
		Back.setEnabled(false);
	}

	private static void enablebtn() {
		Option.setEnabled(true);
		Back.setEnabled(true);
	}
	
	/**
	 * Runs on each battery change and also refreshes the status icons, so GPS, network and
	 * Bluetooth state is re-checked only when a battery broadcast arrives.
	 */
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
			
			// Missing level extra yields 0, giving "0%" in the detail line.
			int level = intent.getIntExtra("level", 0);
			TextView txtHeader = (TextView)findViewById(R.id.Login_txtHeader);
			txtHeader.setText(getString(R.string.CustomerProfile));
			TextView txtDetail = (TextView)findViewById(R.id.Login_txtDetail);
			txtDetail.setText(Integer.toString(level)+"% "+ RBS.CurrentDate + " ");
			// The RBS checks return strings, so only the exact text "true" selects the enabled
			// icon.
			if(RBS.checkGPS(ActivityCustomerView.this).equals("true")){
				iGps.setBackgroundResource(R.drawable.gps);
				}
			else{
				iGps.setBackgroundResource(R.drawable.gps_disable);
				}
				
			if(RBS.checkInternet(ActivityCustomerView.this).equals("true"))
				{
					iWifi.setBackgroundResource(R.drawable.wifi);
				}
			else 
				{
					iWifi.setBackgroundResource(R.drawable.wifi_disable);
				}
					
			if(RBS.checkBluetooth(ActivityCustomerView.this).equals("true"))
			{
					ibluetooth.setBackgroundResource(R.drawable.bluetooth);
				}
			else 
				{
					ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
				}
		}
        
	};
	
	/**
	 * Disables the keyguard while this window is shown; onDetachedFromWindow re-enables it.
	 */
	@Override
	public void onAttachedToWindow() {
		Log.d("BB", "onAttachedToWindow");
		KeyguardManager km = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
		kl = km.newKeyguardLock("keyguard");
		kl.disableKeyguard();
		super.onAttachedToWindow();
	}
	@Override
	public void onDetachedFromWindow() {
		if (kl != null) {
			kl.reenableKeyguard();
			kl = null;
		}
		super.onDetachedFromWindow();
	}
	/**
	 * Back, Menu and Home only show a toast and are consumed, so the hardware Back key does not
	 * leave the screen; the on-screen Back button is used instead.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
	        Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
	        return true;
	    }
		else if(keyCode == KeyEvent.KEYCODE_MENU){
			Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
			return true;
		}
		else if(keyCode == KeyEvent.KEYCODE_HOME){
			Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
			return true;
		}
		 return super.onKeyDown(keyCode, event);
		
	}
	@Override
    protected void onDestroy() {  
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(mBatInfoReceiver);
        Runtime.getRuntime().gc();  
        System.gc();
        super.onDestroy();  
    }
}
