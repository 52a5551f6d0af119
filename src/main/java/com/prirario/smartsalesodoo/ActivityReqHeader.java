/*
 * Edits the shipping part of one stock request: it loads the header for Req._ReqNo into the
 * screen, lets the user change the ship date and ship-to text, and writes them back through
 * Req.HEADER and SQLiteDB when leaving. onCreate sets up the custom title, registers a battery
 * receiver that refreshes the title bar, loads the customer, binds the views and then fills them
 * in ShowHeader. Both buttons save first. Back then opens ActivityReqDetail. Next also runs
 * DeleteDocHeader, which drops or closes a request that has no detail lines, and then opens
 * ActivityProductReq. The fields are locked when the request is not in status N or is already
 * synced.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

public class ActivityReqHeader extends Activity  {
	/**
	 * Created in onAttachedToWindow and released and nulled in onDetachedFromWindow, so the
	 * keyguard stays off only while this window is attached.
	 */
	private KeyguardManager.KeyguardLock kl;
	final Req ReqObj = new Req();
	private EditText iShipDetail;
	private EditText iShipDate;
	private ImageView iWifi;
	private ImageView iGps;
	private ImageView ibluetooth;

	/**
	 * Static so the static disablebtn and enablebtn can reach them; they hold the buttons of the
	 * most recently created instance.
	 */
	private static Button iDone;
	private static Button bBack;

	private TextView iReqNo;
	private TextView iReqDate;

	private Button iBtnDate; 
	/**
	 * The date the picker opens on. mMonth is zero-based, as Calendar and DatePicker give it. The
	 * fields start at today in bindWidgets and change in onDateSet.
	 */
	private int mYear; 
	private int mMonth; 
	private int mDay;     
	Button mPickDate;  
	static final int DATE_DIALOG_ID = 0;
	/**
	 * Runs on each ACTION_BATTERY_CHANGED broadcast, and once at registration because that
	 * broadcast is sticky. It rewrites the title text with the battery level and RBS.CurrentDate,
	 * and picks each status icon by comparing the RBS check result with the string "true".
	 */
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){  
		@Override  
		public void onReceive(Context c, Intent i) {  
			// A missing level extra shows as 0%.
			int level = i.getIntExtra("level", 0);  
			TextView txtHeader = (TextView)findViewById(R.id.Login_txtHeader);
			txtHeader.setText(getString(R.string.RequestView));  
			TextView txtDetail = (TextView)findViewById(R.id.Login_txtDetail);
			txtDetail.setText(Integer.toString(level) + "% " + RBS.CurrentDate + " ");
			if (RBS.checkGPS(ActivityReqHeader.this).equals("true")) {
				iGps.setBackgroundResource(R.drawable.gps);
			} else{
				iGps.setBackgroundResource(R.drawable.gps_disable);
			}
			if (RBS.checkInternet(ActivityReqHeader.this).equals("true")) {
				iWifi.setBackgroundResource(R.drawable.wifi);
			} else{
				iWifi.setBackgroundResource(R.drawable.wifi_disable);
			}
			if (RBS.checkBluetooth(ActivityReqHeader.this).equals("true")) {
				ibluetooth.setBackgroundResource(R.drawable.bluetooth);
			} else{
				ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
			}
		}  
	};

	@Override	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must be called before setContentView, and it returns whether a custom title can be
		// used.
		Boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// The language is applied before setContentView, so the layout is inflated after the
		// change.
		RBS.changeLang(RBS.Language, this);
		setContentView(R.layout.reqview);
		if(customTitleSupported){
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle);
			// The status icons belong to the maintitle layout, so they are looked up only after
			// setFeatureInt has installed it.
			iWifi = (ImageView)findViewById(R.id.wifi);
			iGps = (ImageView)findViewById(R.id.gps);
			ibluetooth = (ImageView)findViewById(R.id.bluetooth);
		}	
		registerReceiver(mBatInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // full screen
		setTitleColor(Color.WHITE);
		setTitle("Req View ");
		Customer.Get_Customer(this,Customer.CustNo);
		// bindWidgets must run first, because setWidgetsEventListener calls ShowHeader and
		// attaches listeners to the bound views.
		this.bindWidgets();
		this.setWidgetsEventListener();
	}
	private void bindWidgets(){
		iDone = (Button)findViewById(R.id.buttonNext);
		bBack = (Button)findViewById(R.id.buttonBack);
		iBtnDate = (Button)findViewById(R.id.ordershipping_datePicker);
		iReqNo = (TextView)findViewById(R.id.customerview_custno);
		iReqDate = (TextView)findViewById(R.id.customerview_custname);
		iShipDate = (EditText)findViewById(R.id.ordershipping_editTextDate);
		iShipDetail = (EditText)findViewById(R.id.editTextShip);
		mPickDate = (Button) findViewById(R.id.ordershipping_datePicker);
		// The ship date can only be changed through the date picker button.
		iShipDate.setEnabled(false);		
		iShipDetail.requestFocus();
		mPickDate.setOnClickListener(
				new OnClickListener(){
					@Override 
					public void onClick(View v) {
						showDialog(DATE_DIALOG_ID); 
					}
				});
		// get the current date 
		final Calendar c = Calendar.getInstance();
		// Seeds the picker with the current date.
		mYear = c.get(Calendar.YEAR); 	
		mMonth = c.get(Calendar.MONTH); 
		mDay = c.get(Calendar.DAY_OF_MONTH);
	}
	private void setWidgetsEventListener(){
		ShowHeader(this);
		bBack.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// The buttons are disabled first, so a second tap cannot save and navigate twice
				// before finish takes effect.
				disablebtn();
				UpdateRequestHeader(ActivityReqHeader.this);
				Intent myIntent = new Intent(ActivityReqHeader.this ,ActivityReqDetail.class);
				startActivity(myIntent);
				finish();
			}
		});
		iDone.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				disablebtn();
				UpdateRequestHeader(ActivityReqHeader.this);
				// This runs after the save, so it sees the stored header before deciding whether
				// to delete the empty request.
				DeleteDocHeader(ActivityReqHeader.this);
				Intent myIntent = new Intent(ActivityReqHeader.this ,ActivityProductReq.class);
				startActivity(myIntent);
				finish();
			}
		});
	}
	// ////////////////////////////////////////////////////////////////////////////////// DatePicker
	private DatePickerDialog.OnDateSetListener pDateSetListener =
			new DatePickerDialog.OnDateSetListener() { 

		@Override 
		public void onDateSet(DatePicker view, int year, int monthOfYear, 
				int dayOfMonth) { 
			mYear = year; 
			mMonth = monthOfYear; 
			mDay = dayOfMonth; 
			updateDisplay(); 		
		} 
	}; 

	private DatePickerDialog.OnDateSetListener mDateSetListener =
			new DatePickerDialog.OnDateSetListener() { 

		@Override 
		public void onDateSet(DatePicker view, int year, int monthOfYear, 
				int dayOfMonth) { 
			mYear = year; 
			mMonth = monthOfYear; 
			mDay = dayOfMonth; 
			updateDisplay(); 		
		} 
	}; 

	@Override 
	protected Dialog onCreateDialog(int id) { 
		switch (id) { 
		case DATE_DIALOG_ID: 
			return new DatePickerDialog(this, 
					pDateSetListener, 
					mYear, mMonth, mDay); 
		} 
		return null; 
	} 

	// updates the date we display in the TextView 
	private void updateDisplay() { 
		String iidMonth ;
		if(mMonth+1 > 9) {
			iidMonth = String.valueOf(mMonth+1);
		}else{
			iidMonth = "0" + Integer.toString(mMonth+1);
		}
		String iidDay;
		if(mDay > 9) {
			iidDay = String.valueOf(mDay);
		}else{
			iidDay = "0" + mDay ;
		}
		// The year string has no format specifiers, so String.format returns it unchanged.
		String idate = String.format(Integer.toString(mYear));
		idate = idate + "/";
		idate = idate + iidMonth;
		idate = idate + "/";
		idate = idate + iidDay;

		this.iShipDate.setText(idate );
	} 


	// ///////////////////////// end of DatePicker
	private void ShowHeader(Context Class){
		try{	
			// Loads the header for Req._ReqNo into Req.HEADER. The branches below read that
			// object.
			Req.GetHeader(Class, Req._ReqNo);
			if(Req.HEADER.IsRecord){
				this.iReqNo.setText(getString(R.string.RequestNo) + ": " + Req._ReqNo );
				// Stored dates are shown with "-" in place of "/". UpdateRequestHeader later saves
				// whatever the ship date field holds.
				this.iReqDate.setText(getString(R.string.Date) + ": " +Req.HEADER.ReqDate.replace("/", "-") );
				this.iShipDate.setText(Req.HEADER.ShipDate.replace("/", "-"));
				this.iShipDetail.setText(Req.HEADER.ShipTo);
			}
			else{
				this.iReqNo.setText(getString(R.string.RequestNo) + ": -" );
				this.iReqDate.setText(getString(R.string.Date) + ": -");
				this.iShipDetail.setText("-");
			}
			// The locks are checked whether or not a record was found. A status other than N, in
			// any letter case, or a SyncStatus of "1" makes both fields read-only.
			if (!("N".equals(Req.HEADER.ReqStatus.toUpperCase()))){
				iShipDate.setEnabled(false);	
				iShipDetail.setEnabled(false);
			}
			if ("1".equals(Req.HEADER.SyncStatus)){
				this.iShipDate.setEnabled(false);	
				this.iShipDetail.setEnabled(false);
			}
		}catch(Exception e){
			Function.Msg(Class,"ERROR", "ERROR IN CODE(ShowHeader)(ActivityReqHeader): " + e.toString());
			Log.e("ERROR", "ShowHeader(ActivityReqHeader): " + e.toString());
			e.printStackTrace();
		}
	}

	private void UpdateRequestHeader (Context Class) {	
		// A synced request ("1") is left untouched, and nothing is saved.
		if (Req._SyncStatus.equals("1")) {
			return;
		}
		try { 	
			String ShipDetail = iShipDetail.getText().toString();
			// In effect this strips both kinds of quote and all backslashes: double quotes first
			// become single quotes, and then all single quotes are removed. For example, a"b\'c
			// becomes a'b\'c, then a'b'c, then abc.
			ShipDetail = ShipDetail.replace("\"", "\'");
			ShipDetail = ShipDetail.replaceAll("\"", "\'");
			ShipDetail = ShipDetail.replaceAll("\\\\", "");
			ShipDetail = ShipDetail.replaceAll("'", "");
			Req.HEADER.ShipDate = iShipDate.getText().toString();
			Req.HEADER.ShipTo = ShipDetail;	
			// The update reads the Req.HEADER fields that were just filled.
			Boolean chkUpDate = SQLiteDB.UpdateRequestHeader(this);
		} catch(Exception e) {
			Function.Msg(Class,"ERROR", "ERROR IN CODE(UpdateRequestHeader)(ActivityReqHeader): " + e.toString());
			Log.e("ERROR", "UpdateRequestHeader(ActivityReqHeader): " + e.toString());
			e.printStackTrace();
		}
	}
	/**
	 * Reloads Sales, then acts only if the current request has no detail lines. If the request is
	 * the one Sales.RequestNo names, its detail and header rows are deleted and that number is
	 * passed to Last_DocumentNo. Any other request is instead marked with status "C". Sales is
	 * reloaded again at the end.
	 */
	public static void DeleteDocHeader(Context Class){	
		try{
			Sales.GetSales(Class);           
			Log.e("ERROR", Req._ReqNo+ " -- "+Sales.RequestNo);
			if (!Req.HasDetail(Class,Req._ReqNo)){
				if (Req._ReqNo.equals(Sales.RequestNo)){            
					SQLiteDB.DeleteReqDetail(Req._ReqNo);
					SQLiteDB.DeleteReqHeader(Req._ReqNo);			               
					Sales.RequestFormat.Last_DocumentNo(Class,Sales.RequestNo);   
				}
				else if (!Req._ReqNo.equals(Sales.RequestNo)){
					SQLiteDB.UpdateReqStatus2(Class, Req._ReqNo, "C");	
				}
			}
			Sales.GetSales(Class);
		}catch(Exception e){
			Function.Msg(Class,"ERROR", "ERROR IN CODE(DeleteDocHeader)(ActivityCountStockDetail): " + e.toString());
			Log.e("ERROR", "DeleteDocHeader(ActivityCountStockDetail): " + e.toString());
			e.printStackTrace();
		}
	}
	/**
	 * Static methods working on the static button fields.
	 */
	private static void disablebtn() {
		iDone.setEnabled(false);
		bBack.setEnabled(false);
	}
	private static void enablebtn() {
		iDone.setEnabled(true);
		bBack.setEnabled(true);
	}
	@Override
	public void onAttachedToWindow() {
		Log.d("BB", "onAttachedToWindow"); 
		KeyguardManager km = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back, Menu and Home are consumed with only a toast, so the user leaves this screen
		// through the on-screen buttons.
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
	protected void onDestroy(){
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(mBatInfoReceiver);
		Runtime.getRuntime().gc();
		System.gc();
		super.onDestroy();			
	}
}
