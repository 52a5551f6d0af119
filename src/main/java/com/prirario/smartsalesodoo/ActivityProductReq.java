/*
 * Shows the product requests stored for one chosen date, and lets the user open, create or cancel
 * a request. onCreate fills a date spinner from SQLiteDB.getDateReq. Picking a date clears the
 * shared row list, reloads cReqHeader for that date and calls DisplayReq, which rebuilds the rows
 * through a SimpleAdapter. Tapping a row stores its ReqNo and VanNo in OrderNoOnView and
 * CustNoOnView, which Edit and Cancel read later. The buttons, list, adapter, row list and header
 * cursor are static, so the static helpers and the confirm dialog share the same state, and
 * disablebtn and enablebtn bracket each action.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ActivityProductReq extends Activity {
	private KeyguardManager.KeyguardLock mKeyguardLock;

	/**
	 * Static so that DisplayReq, disablebtn, enablebtn and the confirm dialog can toggle them;
	 * they are null until onCreate assigns them.
	 */
	private static Button Back, New, Edit,Cancel;
	
	private ImageButton bHome;
	
	ArrayAdapter<String> adapterForSpinner;
	
	Cursor cDate;
	
	/**
	 * Date last chosen in the spinner; the cancel confirmation reuses it to reload the header
	 * cursor after a request is cancelled.
	 */
	private static String iReqDate = "";
	
	static String ireqtype = "";
	
	private ImageView iWifi, iGps,ibluetooth;
	
	/**
	 * Header rows for iReqDate; the row-click handler walks this cursor again to map a list id to
	 * its ReqNo and VanNo, so it must hold the rows that are shown.
	 */
	static Cursor cReqHeader;
	
	static SimpleAdapter mSchedule;
	
	static ListView list;
	
	/**
	 * Backing data for mSchedule; each map holds the keys sync, status, train, from, to and pay,
	 * and deleteCheckedItems empties it before each reload.
	 */
	static ArrayList<HashMap<String, String>> mylist;
	
	static TextView resultsView;
	
	private Boolean Result;
	
	/**
	 * Empty until a row is tapped; Edit and Cancel refuse to act and show an invalid-data message
	 * while it is empty.
	 */
	private String OrderNoOnView = "";
	
	private String CustNoOnView = "";
	
	/**
	 * On each battery-change broadcast, refreshes the custom title bar: the header text, the
	 * battery level with RBS.CurrentDate, and the three status icons.
	 */
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver()
	{	
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			// Defaults to 0 when the extra is missing; shown as is with a percent sign, so 57
			// gives "57% " followed by the current date.
			int level = intent.getIntExtra("level", 0);
			TextView txtHeader = (TextView) findViewById(R.id.Login_txtHeader);
			txtHeader.setText(getString(R.string.RequestList));
			
			TextView txtDetail = (TextView) findViewById(R.id.Login_txtDetail);
			txtDetail.setText(Integer.toString(level)+"% " + RBS.CurrentDate + " ");

			/*************************
				bluetooth,Wifi and GPS Condition
			*************************/		
			// for GPS
			if ((RBS.checkGPS(ActivityProductReq.this)).equals("true")) {
				// The RBS check methods return strings, so each one is compared with "true" rather
				// than tested as a boolean.
				iGps.setBackgroundResource(R.drawable.gps);
			}
			else
			{
				iGps.setBackgroundResource(R.drawable.gps_disable);
			}
			// for Wifi
			if ((RBS.checkInternet(ActivityProductReq.this)).equals("true")) {
				iWifi.setBackgroundResource(R.drawable.wifi);
			}
			else
			{
				iWifi.setBackgroundResource(R.drawable.wifi_disable);
			}
			//for bluetooth
			if ((RBS.checkBluetooth(ActivityProductReq.this)).equals("true")) {
				ibluetooth.setBackgroundResource(R.drawable.bluetooth);
			}
			else
			{
				ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; the status icons are looked up only when the custom
		// title feature was granted.
		boolean useLogo = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		RBS.changeLang(RBS.Language, this);
		setContentView(R.layout.reqlist);
	
		if (useLogo)
		{
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle);
			iWifi = (ImageView) findViewById(R.id.wifi);
			iGps = (ImageView) findViewById(R.id.gps);
			ibluetooth = (ImageView) findViewById(R.id.bluetooth);
		}
		
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
		// state right away and the title bar is filled soon after creation; it is unregistered in
		// onDestroy.
		registerReceiver(mBatInfoReceiver,new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
		setTitleColor(Color.WHITE);
		setTitle("Request List "); 

		//get sales id first
		Sales.GetSales(this);
		
		//DEFAULT THE REQUEST DATE
		SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd");
		String now = dateTimeFormat.format(new Date());
		// Shared value in yyyy-MM-dd form, shown by the battery receiver in the title detail line.
		RBS.CurrentDate = now;
		
		Spinner spinner = (Spinner) ActivityProductReq.this.findViewById(R.id.spinner1);
		
		bHome = (ImageButton)this.findViewById(R.id.buttonHome);
		
		Back = (Button) this.findViewById(R.id.buttonBack);
		New = (Button) this.findViewById(R.id.buttonNew);
		Edit = (Button) this.findViewById(R.id.buttonNext);
 		Cancel = (Button) this.findViewById(R.id.buttonCancel);
 		
		list = (ListView) findViewById(R.id.SCHEDULE);
		
		mylist = new ArrayList<HashMap<String, String>>();
	
		//define custom list layout
		mSchedule = new SimpleAdapter(this, mylist, R.layout.correqlistlist,
	            new String[] {"sync", "status", "train", "from", "to" ,"pay"}, 
	            new int[] {R.id.SYNC,R.id.STATUS,R.id.TRAIN_CELL, R.id.FROM_CELL, R.id.TO_CELL,R.id.Pay});
		
		//get order date from correq and add to spinner
		cDate = SQLiteDB.getDateReq();
 		cDate.moveToFirst();
 		startManagingCursor(cDate);
 		int DateColumnIndex = cDate.getColumnIndexOrThrow("ReqDate");
	
 		adapterForSpinner = new ArrayAdapter<String>(this, 
 				android.R.layout.simple_spinner_item);
 		adapterForSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
 		spinner.setAdapter(adapterForSpinner);
	
 		// Copy of the dates by position, used by the spinner listener to turn the selected id into
 		// a date. The spinner adapter is filled from the same cursor in the same order, so index i
 		// in both arrays refers to the same row.
 		final String[] results = new String[cDate.getCount()];
		
 		cDate.moveToFirst();
	
 		for (int i = 0; i < cDate.getCount(); i++) {
 			String temp = cDate.getString(cDate.getColumnIndex("ReqDate"));
 			// Advances one row after each read; after the last read the cursor sits past the end,
 			// but no further read happens.
 			cDate.move(1);
 			results[i] = new String(temp);
	
 		}
	
 		// moveToFirst can fail only on an empty cursor, and the count check already rules that
 		// out.
 		if (cDate.getCount() > 0) {
 			if (cDate.moveToFirst()) {
 				do {
 					adapterForSpinner.add(cDate.getString(DateColumnIndex));
 				}
 				while (cDate.moveToNext());
 			}
 			else {
 				resultsView.setText("DB EMPTY!!");
 			}
 		}
	
 		// Android calls onItemSelected for the initial selection once the adapter has items, so
 		// the first date's requests load without any user action.
 		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
 			@Override
 			public void onItemSelected(AdapterView<?> parent, View view,
 					int position, long id) {
	             
 					Toast.makeText(ActivityProductReq.this.getBaseContext(), 
 							"You have selected item : " + spinner.getItemIdAtPosition((int)id) + " " + results[(int)id], 
 							Toast.LENGTH_SHORT).show();
	
 					// For an ArrayAdapter the id equals the position, so results[(int)id] is the
 					// date in the chosen spinner row.
 					iReqDate = results[(int)id];
 					//clear the cell
					deleteCheckedItems();
	
 					// Old rows are cleared first because DisplayReq only appends to mylist.
 					cReqHeader = SQLiteDB.getReqHeader(iReqDate);
	
 					// When the date has no headers, DisplayReq is not called, so the list stays
 					// empty.
 					if (cReqHeader.getCount() > 0) {
 						cReqHeader.moveToFirst();
 						//Display request order
 						DisplayReq(ActivityProductReq.this);
 					}
	
 			}
 			@Override
 			public void onNothingSelected(AdapterView<?> parent) {
 			}
 		});
 		
 		list.setOnItemClickListener(new ListView.OnItemClickListener() { 
			@Override
			 public void onItemClick(AdapterView<?> parent,  View view, int position, long id) 
			 {
				// Re-reads the cursor on each tap to build parallel arrays of ReqNo and VanNo in
				// row order. DisplayReq added rows in that same order, and SimpleAdapter ids equal
				// positions, so tapping the third row gives NoReq[2].
				String NoReq[] = new String[cReqHeader.getCount()];
				String cust[] = new String[cReqHeader.getCount()];
				
				cReqHeader.moveToFirst();
				
				for (int i = 0; i < cReqHeader.getCount(); i++) {
					String temp = cReqHeader.getString(cReqHeader.getColumnIndex("ReqNo"));
					String temp2 = cReqHeader.getString(cReqHeader.getColumnIndex("VanNo"));
					cReqHeader.move(1);
					NoReq[i] = new String(temp);
					cust[i]  = new String(temp2);
				}
				
				OrderNoOnView = NoReq[(int)id];
				Log.e("Debug OrderNoOnView", ""+ OrderNoOnView);
				
				CustNoOnView = cust[(int)id];
				Log.e("Debug CustNoOnView", ""+ CustNoOnView);
				
				try {
					// Focus, selector and selection make the tapped row look highlighted; any
					// failure here is only printed.
					list.requestFocusFromTouch();
					list.setSelector(R.drawable.list_selector);
					list.setSelection(position);
					list.requestFocus();
					
					mSchedule.notifyDataSetChanged();
					
				}catch(Exception e) {
						
					System.out.println("Nay, cannot get the selected index(ActOrder)" + e.toString());
						
				}
			 }
 		
 		});
		
		bHome.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// Buttons are disabled before leaving so that repeated taps do not start several
				// activities.
				disablebtn();
				
				Intent myIntent = new Intent(ActivityProductReq.this,ActivityMainMenu.class);
				startActivity(myIntent);
				finish();
			}
		});
		
		Back.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				disablebtn();
				
				Intent myIntent_prev = new Intent(ActivityProductReq.this,ActivityInventory.class);
				startActivityForResult(myIntent_prev, 0);
				finish();
			}
		});

		New.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				disablebtn();
				
				try
				{
					/**
					 * check count stock
					 */
					boolean retCount = CountStock.CheckCountStock(ActivityProductReq.this);
					if (retCount)
					{
						DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), ActivityProductReq.this);
						enablebtn();
						return;
					}
					
					// On success the new request opens in ActivityReqDetail; when it returns
					// false, no screen change happens.
					boolean Result = CreateNewReq();
					
		            if (Result) {
		            	
			            Intent myIntent = new Intent(ActivityProductReq.this,ActivityReqDetail.class);
			    		startActivity(myIntent);

			    		finish();
		            }
				}catch (Exception e) {
					enablebtn();
					Function.Msg(ActivityProductReq.this, "ERROR", "ERROR IN CODE(Edit)(ProductReq): " + e.toString());
					Log.e("ERROR", "ERROR IN CODE(ProductReq): " + e.toString());
					e.printStackTrace();
				}	
			}
		});

		Edit.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				disablebtn();
			
				try
				{
					if (OrderNoOnView.equals("")) {

						DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), ActivityProductReq.this);
						enablebtn();
						return;
					}

					// The chosen number is passed through the static Req._ReqNo, not through the
					// intent.
					Req._ReqNo = OrderNoOnView;
					
		            Intent myIntent = new Intent(ActivityProductReq.this,ActivityReqDetail.class);
			    	startActivity(myIntent);

			    	finish();
				}catch (Exception e) {
					enablebtn();
					Function.Msg(ActivityProductReq.this, "ERROR", "ERROR IN CODE(Edit)(ProductReq): " + e.toString());
					Log.e("ERROR", "ERROR IN CODE(ProductReq): " + e.toString());
					e.printStackTrace();
				}	
			}

		});
		
		Cancel.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v) {
				
				// Unlike the other buttons, Cancel does not call disablebtn; the dialog's No
				// button and its error path call enablebtn.
				if (OrderNoOnView.equals("")) {
					
					DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), ActivityProductReq.this);
					return;
				}
				
				// The checks below read Req._ReqStatus and Req._SyncStatus after this call for the
				// chosen number.
				Req.GetHeader(ActivityProductReq.this,OrderNoOnView);
				
				// A request already cancelled (status C), or with sync status 1 or 2, cannot be
				// cancelled; only other cases reach the confirmation dialog.
				if ("C".equals(Req._ReqStatus.toUpperCase())){
					
					DialogClass.alertbox(getString(R.string.Message), getString(R.string.Cannotdothisoption), ActivityProductReq.this);
					return;
				}
				else if ("1".equals(Req._SyncStatus.toUpperCase()))
				{
					DialogClass.alertbox(getString(R.string.Message), getString(R.string.Cannotdothisoption), ActivityProductReq.this);
					return;
				}
				
				
				else if ("2".equals(Req._SyncStatus.toUpperCase()))
				{
					DialogClass.alertbox(getString(R.string.Message), getString(R.string.Cannotdothisoption), ActivityProductReq.this);
					return;
				}
				else 
				{
					displayConfirm(
							ActivityProductReq.this, 	
							getString(R.string.Message) ,
							getString(R.string.Delete) + " " + OrderNoOnView + "?",
							getString(R.string.Yes),
							getString(R.string.No));
				}
			}
		});
		
	}

	/**
	 * Appends one row map per header in cReqHeader to mylist, then attaches a fresh SimpleAdapter
	 * to the list. Callers clear mylist and reload the cursor first. Buttons and the list are
	 * disabled while rows are built, and both branches set iReady, so they are re-enabled at the
	 * end unless an exception interrupts the build.
	 */
	private static void DisplayReq(Context context)
	{
		boolean iReady = false;
		disablebtn();
	
		list.setEnabled(false);
		
		((Activity)context).startManagingCursor(cReqHeader);
		
		int sync = cReqHeader.getColumnIndexOrThrow("SyncStatus");
		int status = cReqHeader.getColumnIndexOrThrow("ReqStatus");
		int number = cReqHeader.getColumnIndexOrThrow("ReqNo");
		int custname = cReqHeader.getColumnIndexOrThrow("VanNo");
		int net = cReqHeader.getColumnIndexOrThrow("ShipDate");
		int ptype = cReqHeader.getColumnIndexOrThrow("ShipTo");

		if (cReqHeader.moveToFirst()) {
			do {
				
				String istatus = "";
			    
				// Maps status codes to labels: N gives Normal, P gives Print, C gives Cancel, and
				// F and R both give Finish; any other code leaves the status cell blank.
				if ((cReqHeader.getString(status)).equals("N"))
				{
					istatus = istatus + context.getString(R.string.Normal);
				}
				else if((cReqHeader.getString(status)).equals("P"))
				{
					istatus = istatus + context.getString(R.string.Print);
				}
				else if((cReqHeader.getString(status)).equals("C"))
				{
					istatus = istatus + context.getString(R.string.Cancel);
				}
				else if((cReqHeader.getString(status)).equals("F"))
				{
					istatus = istatus + context.getString(R.string.Finish);
				}
				else if((cReqHeader.getString(status)).equals("R"))
				{
					istatus = istatus + context.getString(R.string.Finish);
				}
				
				String isync="-";
				// The sync cell shows YesSync for any value other than null, the text "null", an
				// empty string or "0". For example, "1" or "2" shows YesSync, while "0" shows a
				// dash.
				if(cReqHeader.getString(sync) != null && 
						!(cReqHeader.getString(sync)).equals("null") && 
						!(cReqHeader.getString(sync)).equals("") &&
						!(cReqHeader.getString(sync)).equals("0")){
					
				 	isync = "" + context.getString(R.string.YesSync);
		        }
		            
				HashMap<String, String> map = new HashMap<String, String>();
					map.put("sync",isync);
					map.put("status",istatus);
					// These keys are matched by position to the adapter's view ids, so ShipDate
					// lands in TO_CELL and ShipTo in the Pay cell.
					map.put("train", cReqHeader.getString(number));
					map.put("from", cReqHeader.getString(custname));
					map.put("to",cReqHeader.getString(net));
					map.put("pay",cReqHeader.getString(ptype));
	
					mylist.add(map);
					
			} while (cReqHeader.moveToNext());
		
			iReady = true;
		}
		else
		{
			resultsView.setText("DB EMPTY!!");
			iReady = true;
		}	
		
		//define custom list layout
		mSchedule = new SimpleAdapter(context, mylist, R.layout.correqlistlist,
				new String[] {"sync", "status", "train", "from", "to" ,"pay"}, 
				new int[] {R.id.SYNC,R.id.STATUS,R.id.TRAIN_CELL, R.id.FROM_CELL, R.id.TO_CELL,R.id.Pay});
				               
		list.setTextFilterEnabled(true);
		list.invalidateViews();
	 
		list.setAdapter(mSchedule);	   	   	    

		if (iReady) {
			enablebtn();
			list.setEnabled(true);
		}
	}
	
	/**
	 * Called at the start of each action so that only one runs at a time; enablebtn undoes it on
	 * failure, on dialog dismissal or after a list rebuild.
	 */
	private static void disablebtn()
	{
		New.setEnabled(false);
		Back.setEnabled(false);
		Edit.setEnabled(false);
		Cancel.setEnabled(false);
	}
	
	private static void enablebtn()
	{
		New.setEnabled(true);
		Back.setEnabled(true);
		Edit.setEnabled(true);
		Cancel.setEnabled(true);
	}
	
	/**
	 * clear the list items
	 */
	private static void deleteCheckedItems() {

		// invalidateViews redraws the current adapter's rows against the now empty list.
		mylist.clear();
		list.invalidateViews();

	}
	
    @Override
    public void onAttachedToWindow() {
            Log.d("BB","onAttachedToWindow");
            KeyguardManager mKeyguardManager;
            // Disables the keyguard while the window is attached so the screen does not lock;
            // onDetachedFromWindow re-enables it and drops the lock.
            mKeyguardManager = (KeyguardManager)  getSystemService("keyguard");
                    mKeyguardLock 
                    = mKeyguardManager.newKeyguardLock("keyguard");
                    
                    mKeyguardLock.disableKeyguard();
                    super.onAttachedToWindow();   
    }  

    @Override
    public void onDetachedFromWindow() {
        if (mKeyguardLock != null) {
            mKeyguardLock.reenableKeyguard();
            mKeyguardLock = null;
        }
        super.onDetachedFromWindow();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    
        // Back, Menu and Home are consumed with a short toast, so the system Back key does not
        // close this screen; leaving goes through the on-screen buttons.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
            return true;
        }
        if ((keyCode == KeyEvent.KEYCODE_MENU)) {
            Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
            return true;
        }
        if ((keyCode == KeyEvent.KEYCODE_HOME)) {
            Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
            return true;
        }    

        return super.onKeyDown(keyCode, event);
          
}
    
    /**
     * Delegates creation to OrderLogic.New_ProductRequest; any exception is logged and reported as
     * false.
     */
    public boolean CreateNewReq(){
		
		boolean ResultStatus = false;
		
		try
		{
			ResultStatus = OrderLogic.New_ProductRequest(this);
		}
		catch(Exception  E) {
			E.printStackTrace();
			Log.e("Exception ERROR","ERROR:" + E.getClass().getName() +  " CreateNewReq : " + E.getMessage());
			return false;
		}

    	return ResultStatus;
	}
    
    public static void displayConfirm(final Context context, String title, String message, 
			String positiveButton, String negativeButton){
   
		try
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			
			builder.setTitle(title);
			builder.setMessage(message);
            builder.setCancelable(false);
           
            builder.setPositiveButton(positiveButton,
                new DialogInterface.OnClickListener() {
            	 
				// Disables the Yes button at once so that a second tap cannot run the cancel
				// twice. It then cancels Req._ReqNo with the status read by GetHeader, clears the
				// list and rebuilds it for the same date.
				public void onClick(final DialogInterface dialogInterface, int i) {
            	  
					((AlertDialog)dialogInterface).getButton(i).setEnabled(false);
            	  
					try {
						OrderLogic.Cancel_Request(context,Req._ReqNo,Req._ReqStatus);
						
						deleteCheckedItems();
						
		            		cReqHeader = SQLiteDB.getReqHeader(iReqDate);
		            		
		            		if (cReqHeader.getCount() > 0){
		            			cReqHeader.moveToFirst();
		            			//Display request order
		            			DisplayReq(context);
		            		}  
						
					}catch (Exception e) {
						Function.Msg(context, "ERROR", "ERROR IN CODE(displayConfirm)YES(ActivityOrder): " + e.toString());
						Log.e("ERROR", "displayConfirm(YES)(ActivityOrder): " + e.toString());
						e.printStackTrace();
					}
            	  
				}
			});
            
            builder.setNegativeButton(negativeButton,
                new DialogInterface.OnClickListener() {
            	 
					// The dialog is not cancelable, so one of its two buttons must close it; No
					// only re-enables the buttons.
					public void onClick(DialogInterface dialogInterface, int i) { 
						enablebtn();
					}
			});

			AlertDialog dialog = builder.create();
           
			dialog.show();    
		}catch (Exception e) {
			enablebtn();
			Function.Msg(context, "ERROR", "ERROR IN CODE(displayConfirm)(ActivityOrder): " + e.toString());
			Log.e("ERROR", "displayConfirm(ActivityOrder): " + e.toString());
			e.printStackTrace();
		}
    }
	
	/**
	 * do when destroy event fire.
	 */
	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(mBatInfoReceiver);

		Runtime.getRuntime().gc();
		System.gc();

		super.onDestroy();
	}
    
}
