/*
 * Lists a customer's market surveys by date and lets the user start a new survey, open one for
 * editing, or cancel one. onCreate fills a date spinner from SQLiteDB for Customer.CustNo.
 * Choosing a date clears the shared row list, queries that date's survey headers for the customer
 * into the static cursor cSurveyHeader, and DisplaySurvey turns each header into a map for a
 * SimpleAdapter. Tapping a row records its SurveyNo and CustNo. The Edit and Cancel buttons check
 * those against the survey's status in MarketSurvey before opening the edit screen or asking to
 * confirm a cancel. A confirmed cancel writes status "C" and reloads the same date, while a
 * battery broadcast receiver keeps the custom title bar current from onCreate until onDestroy.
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

public class ActivitySurveyByCust extends Activity{
	/**
	 * Rows shown in the list, each with the keys sync, status, train, from, to and pay that the
	 * adapter maps to view ids. The field is static so that onCreate, the static DisplaySurvey,
	 * deleteCheckedItems and the confirm dialog all work on the same list.
	 */
	static ArrayList<HashMap<String, String>> mylist;
	/**
	 * Headers for the selected date and customer. The field is replaced on each spinner selection
	 * and after a cancel, and the row click handler reads it by position.
	 */
	static Cursor cSurveyHeader;
	/**
	 * Date last chosen in the spinner; displayConfirm reuses it to reload the list after a cancel.
	 */
	private static String iSurveyDate="";
	static ListView list;
	RadioGroup radioGroup; static RadioButton rdoOB,rdoVS;
	static TextView resultsView;
	static SimpleAdapter mSchedule;
	Cursor cDate;
	/**
	 * Set only by a row tap and empty until then; Edit and Cancel treat the empty value as "no
	 * survey selected".
	 */
	private String SurveyNoOnView="";
	private String CustNoOnView="";
	private Boolean Result;
	ArrayAdapter<String> adapterForSpinner;
	private ImageView iWifi,iGps,ibluetooth;
	static String iordertype="";
	private KeyguardManager.KeyguardLock kl;
	final Order OrderObj= new Order();
	final Customer Cust= new Customer();
	final Sales sales= new Sales();
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
        // requestWindowFeature has to run before setContentView. Its result decides whether the
        // title layout with the status icons is installed.
        Boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        RBS.changeLang(RBS.Language, this);
        setContentView(R.layout.surveylist); 
 
        // When the custom title is not supported, the three icon fields stay null.
        if (customTitleSupported) {              
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                    R.layout.maintitle);  
            iWifi = (ImageView) findViewById(R.id.wifi);
            iGps = (ImageView) findViewById(R.id.gps);
            ibluetooth = (ImageView) findViewById(R.id.bluetooth);
        }
  
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level
        // right after registering and fills the title bar straight away.
        registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setTitleColor(Color.WHITE);
		setTitle("Survey List");
		radioGroup=(RadioGroup)findViewById(R.id.gs2_radioGroup1);
		rdoVS=(RadioButton)findViewById(R.id.radioButton1);
		rdoOB=(RadioButton)findViewById(R.id.radioButton2);
		rdoVS.setOnClickListener(myOptionOnClickListener);
		rdoOB.setOnClickListener(myOptionOnClickListener);
		rdoVS.setChecked(true);
		// The radio group is hidden, and the listener its buttons share has an empty body.
		radioGroup.setVisibility(View.GONE);
		SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy/MM/dd");
		String CurrentDate = dateTimeFormat.format(new Date());
		// The date is stored as year/month/day with slashes, and the battery receiver shows it in
		// the title.
		RBS.CurrentDate=CurrentDate;Log.i("byDD","CheckGPS_Discrepancy_Continue>>1-start");
		RBS.CheckGPS_Discrepancy_Continue(this);Log.i("byDD","CheckGPS_Discrepancy_Continue>>2-end");
		Sales.GetSales(this);
		final Spinner spinner = (Spinner) findViewById(R.id.spinner1);
		list = (ListView) findViewById(R.id.SCHEDULE);
		mylist = new ArrayList<HashMap<String, String>>();
		mSchedule = new SimpleAdapter(this,
			mylist, R.layout.csurveylist, new String[] {"sync","status", "train", "from", "to", "pay"},
			new int[] {R.id.SYNC,R.id.STATUS, R.id.TRAIN_CELL, R.id.FROM_CELL, R.id.TO_CELL, R.id.Pay});
		// Distinct survey dates for the current customer. The cursor is managed so that the
		// activity's lifecycle handles it.
		cDate = SQLiteDB.getDateSurveyByCust(Customer.CustNo);
		cDate.moveToFirst();this.startManagingCursor(cDate);
		final int DateColumnIndex = cDate.getColumnIndexOrThrow("SurveyDate");
		adapterForSpinner = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
		adapterForSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapterForSpinner);
		String[] results=null;
		// results copies the cursor's dates in cursor order, one per row; for example, three rows
		// fill results[0] to results[2].
		results= new String[cDate.getCount()];
		cDate.moveToFirst();
		for (int i=0;i<cDate.getCount();i++)
		{
			String temp = cDate.getString(cDate.getColumnIndex("SurveyDate"));
			cDate.move(1);
			results[i] = new String(temp);	
		}	
		// The spinner adapter is filled from the same cursor in the same order, which keeps each
		// spinner position pointing at the same date in results.
		if(cDate.getCount() > 0){if (cDate.moveToFirst()) {do { adapterForSpinner.add(cDate.getString(DateColumnIndex)); } while (cDate.moveToNext()); 
		} else { resultsView.setText("DB EMPTY!!");}}
		final String[] results1 = results;
		spinner.setOnItemSelectedListener(
			    new AdapterView.OnItemSelectedListener() {
			        public void onItemSelected(
			                AdapterView<?> parent, View view, int position,
			                long id) {
			            Toast.makeText(getBaseContext(),
			                    "You have selected item : " + spinner.getItemIdAtPosition((int) id)+" "+results1[(int) id],
			                    Toast.LENGTH_SHORT).show();
			            // For an ArrayAdapter the item id equals the position, so id indexes
			            // results1 directly.
			            iSurveyDate=results1[(int) id];
			            deleteCheckedItems();
						cSurveyHeader = SQLiteDB.getSurveyHeaderByCust(iSurveyDate,Customer.CustNo);
						// Rows are redrawn only when the query returns at least one header; with
						// zero rows the list stays empty after the clear above.
						if(cSurveyHeader.getCount() > 0) { cSurveyHeader.moveToFirst(); DisplaySurvey(ActivitySurveyByCust.this);}
			        }
			        public void onNothingSelected(AdapterView<?> parent) {}});
		list.setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					@Override	
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) {		
						// Rebuilds the SurveyNo and CustNo arrays from the whole cursor and then
						// picks one by id. This only works because DisplaySurvey adds one map per
						// cursor row, starting from the first, so list position and cursor row
						// line up.
						final String[] SurveyNo = new String[cSurveyHeader.getCount()];
						final String[] CustNo = new String[cSurveyHeader.getCount()];
						
						cSurveyHeader.moveToFirst();
						for (int i=0;i<cSurveyHeader.getCount();i++)
						{
							String temp = cSurveyHeader.getString(cSurveyHeader.getColumnIndex("SurveyNo"));
							String temp2 = cSurveyHeader.getString(cSurveyHeader.getColumnIndex("CustNo"));
							// The cursor is advanced after both reads, so row i fills slot i.
							cSurveyHeader.move(1);
							SurveyNo[i] = new String(temp);
							CustNo[i] = new String(temp2);
						}
					    ActivitySurveyByCust.this.SurveyNoOnView = SurveyNo[(int) id];
					    Log.e("Debug SurveyNoOnView",""+SurveyNoOnView);
					    ActivitySurveyByCust.this.CustNoOnView = CustNo[(int) id];
					    Log.e("Debug CustNoOnView",""+CustNoOnView);
					   
					    // Only highlights the tapped row. A failure here is printed, but the two
					    // selection fields are already set.
					    try { list.requestFocusFromTouch(); 
					    list.setSelector(R.drawable.list_selector); list.setSelection(position); 
					    
					    list.requestFocus(); mSchedule.notifyDataSetChanged();
					    } catch( Exception e){System.out.println("Nay, cannot get the selected index(ActOrder)" +e.toString()); }			
					}	
		});
		Button Back = (Button) findViewById(R.id.buttonBack);
		Back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
 				// Returns to the customer main menu and finishes this screen, so it is not left on
 				// the back stack.
 				DisplaySetting.BackMenu(ActivitySurveyByCust.this);
 				Intent myIntent = new Intent(ActivitySurveyByCust.this, ActivityCustomerMainMenu.class);
 				startActivityForResult(myIntent, 0);
				finish();
			}
		});
		Button New = (Button) findViewById(R.id.button3);
		New.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Log.e("Customer.CustNo",""+Customer.CustNo);
	      		// New_Survey runs before the survey screen opens; RBS.ProcessA is set to
	      		// "SurveyByCust" after finish() is called.
	      		Result = OrderLogic.New_Survey(ActivitySurveyByCust.this);
				DisplaySetting.BackMenu(ActivitySurveyByCust.this);
				
 				Intent myIntent = new Intent(ActivitySurveyByCust.this, ActivitySurvey.class);
 				startActivityForResult(myIntent, 0);
				ActivitySurveyByCust.this.finish();
				RBS.ProcessA="SurveyByCust";
			}
		}); 
		Button Edit = (Button) findViewById(R.id.buttonNext);
		Edit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try
				{
					// Both values come only from a row tap. If either is missing, an alert
					// explains and nothing else happens.
					if ("".equals(SurveyNoOnView)){  DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), ActivitySurveyByCust.this);return;}	
					if ("".equals(CustNoOnView)){  DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidCustomerData), ActivitySurveyByCust.this);return;}	
					
					MarketSurvey.SurveyTransH.SurveyNo = SurveyNoOnView;
					// Loads the selected header into the shared MarketSurvey.SurveyTransH so that
					// its status and sync fields can be checked below.
					MarketSurvey.GetSurveyTranH(ActivitySurveyByCust.this, MarketSurvey.SurveyTransH.SurveyNo);
					
					// Status "C" always stops here. Any other status passes on, and so does "P"
					// with a sync value other than the two listed below.
					if ("C".equals(MarketSurvey.SurveyTransH.SurveyStatus)){
						DialogClass.alertbox(getString(R.string.Message), getString(R.string.Cannotdothisoption), ActivitySurveyByCust.this);
						return;
					}
					if ("P".equals(MarketSurvey.SurveyTransH.SurveyStatus)){
						// A "P" survey whose SyncStatus is "1" or "2" is blocked here.
						if ("1".equals(MarketSurvey.SurveyTransH.SyncStatus) || "2".equals(MarketSurvey.SurveyTransH.SyncStatus)){
						DialogClass.alertbox(getString(R.string.Message), getString(R.string.Cannotdothisoption), ActivitySurveyByCust.this);
						return;
					}}

					MarketSurvey.SurveyTransH.SurveySetNo="";
					MarketSurvey.SurveyTransH.SurveySetNo = MarketSurvey.GetSurveySetNo(ActivitySurveyByCust.this, MarketSurvey.SurveyTransH.SurveyNo);
					// An empty set number stops the edit with an alert, before the global customer
					// is changed.
					if ("".equals(MarketSurvey.SurveyTransH.SurveySetNo)){
						DialogClass.alertbox("SetNo is null", true, ActivitySurveyByCust.this);
						return;
					}
					
					// The global customer is switched to the tapped row's customer and reloaded,
					// so the edit screen works on that customer.
					Customer.CustNo = CustNoOnView;
					Customer.Get_Customer(ActivitySurveyByCust.this, Customer.CustNo);
					
					DisplaySetting.BackMenu(ActivitySurveyByCust.this);
	 				Intent myIntent = new Intent(ActivitySurveyByCust.this, ActivitySurveyEdit.class);
	 				startActivityForResult(myIntent, 0);
					ActivitySurveyByCust.this.finish();
				} catch (Exception e) { 
					Function.Msg(ActivitySurveyByCust.this, "ERROR", "ERROR IN CODE(Edit)(ActivityOrder): " +e.toString()); 
					Log.e("ERROR", "ERROR IN CODE(ActivitySurveylist): " +e.toString()); 
					e.printStackTrace();
				}
			}	
		});
		Button Cancel = (Button) findViewById(R.id.button2);
		Cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				
				  // Runs the same selection and status checks as Edit. The cancel itself only
				  // happens if the user confirms in displayConfirm.
				  if ("".equals(SurveyNoOnView)){  DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData),  ActivitySurveyByCust.this);
						return;	}	
					if ("".equals(CustNoOnView)){  DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidCustomerData), ActivitySurveyByCust.this);
						return;	}	
					MarketSurvey.SurveyTransH.SurveyNo = SurveyNoOnView;
					MarketSurvey.GetSurveyTranH(ActivitySurveyByCust.this, MarketSurvey.SurveyTransH.SurveyNo);
					if ("C".equals(MarketSurvey.SurveyTransH.SurveyStatus)){
						DialogClass.alertbox(getString(R.string.Message), getString(R.string.Cannotdothisoption),  ActivitySurveyByCust.this);
						return;
					}
					if ("P".equals(MarketSurvey.SurveyTransH.SurveyStatus)){
						if ("1".equals(MarketSurvey.SurveyTransH.SyncStatus) || "2".equals(MarketSurvey.SurveyTransH.SyncStatus)){
						DialogClass.alertbox(getString(R.string.Message), getString(R.string.Cannotdothisoption),  ActivitySurveyByCust.this);
						return;
					}}
					
					ActivitySurveyByCust.displayConfirm( ActivitySurveyByCust.this, getString(R.string.Message),  getString(R.string.Cancel)+" "+MarketSurvey.SurveyTransH.SurveyNo+"?",
				            getString(R.string.Yes), getString(R.string.No));
				
			}
		});
		
	}
	/**
	 * Appends one map per header row to mylist and installs a new adapter, so callers clear mylist
	 * first (deleteCheckedItems) or rows repeat. Status "P", "F" and "R" show the Finish text, "N"
	 * shows Normal and "C" shows Cancel; any other code is shown as it is. A sync value that is
	 * null, "null", empty or "0" shows "-", and any other value shows the YesSync text, so "1"
	 * shows YesSync.
	 */
	private static void DisplaySurvey(Context Class)
	{
		((Activity) Class).startManagingCursor(cSurveyHeader);
		int sync = cSurveyHeader.getColumnIndexOrThrow("SyncStatus");
		int status = cSurveyHeader.getColumnIndexOrThrow("SurveyStatus");
		int number = cSurveyHeader.getColumnIndexOrThrow("SurveyNo");
		int custname = cSurveyHeader.getColumnIndexOrThrow("CustName");
		int net = cSurveyHeader.getColumnIndexOrThrow("SurveyDate");
		cSurveyHeader.getColumnIndexOrThrow("SurveyStatus");
		
		if (cSurveyHeader.moveToFirst()) {
		do {
			String idisplay = cSurveyHeader.getString(status);
			if(idisplay.equals("P")){idisplay = "" +Class.getString(R.string.Finish); }
			else if(idisplay.equals("N")){idisplay = ""+Class.getString(R.string.Normal);}
			else if(idisplay.equals("C")){idisplay = ""+Class.getString(R.string.Cancel);}
			else if(idisplay.equals("F")){idisplay = ""+Class.getString(R.string.Finish);}
			else if(idisplay.equals("R")){idisplay = ""+Class.getString(R.string.Finish);}
			
			String iSYNC = cSurveyHeader.getString(sync);
			if (iSYNC!=null){if(iSYNC.equals("null") || iSYNC.equals("") || iSYNC.equals("0")){iSYNC="-";}else{iSYNC=""+Class.getString(R.string.YesSync);}}
			else{iSYNC="-";}
			
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("sync",iSYNC);
			map.put("status",idisplay);
			map.put("train", cSurveyHeader.getString(number));
			map.put("from", cSurveyHeader.getString(custname));
			map.put("to", cSurveyHeader.getString(net));
			map.put("pay", "");
			mylist.add(map);
		} while (cSurveyHeader.moveToNext());
		} else {resultsView.setText("DB EMPTY!!");}
		// A new adapter is built each time and stored in mSchedule, so the row click handler's
		// notifyDataSetChanged acts on the adapter that is on screen.
		mSchedule = new SimpleAdapter(Class,
		mylist, R.layout.csurveylist, new String[] {"sync","status", "train", "from", "to", "pay"},
		new int[] {R.id.SYNC,R.id.STATUS, R.id.TRAIN_CELL, R.id.FROM_CELL, R.id.TO_CELL, R.id.Pay});
		list.setTextFilterEnabled(true);
		list.invalidateViews();
		list.setAdapter(mSchedule);
	}	
	/**
	 * Same flow as DisplaySurvey but for order header columns. Sync and status are shown as they
	 * are, the net total is formatted to two decimals in the "to" slot, and rows use the
	 * corderlist layout.
	 */
	private static void DisplayOrder(Context Class)
	{
		((Activity) Class).startManagingCursor(cSurveyHeader);
		int sync = cSurveyHeader.getColumnIndexOrThrow("SyncStatus");
		int status = cSurveyHeader.getColumnIndexOrThrow("OrderStatus");
		int number = cSurveyHeader.getColumnIndexOrThrow("OrderNo");
		int custname = cSurveyHeader.getColumnIndexOrThrow("CustName");
		int net = cSurveyHeader.getColumnIndexOrThrow("NetTotal");
		cSurveyHeader.getColumnIndexOrThrow("Completely");
		
		if (cSurveyHeader.moveToFirst()) {
		do {
			// The net total is read as a double, so a value of 12.5 is formatted to two decimals
			// before display.
			String NetTotal = NumberFormat.formatShow(cSurveyHeader.getDouble(net),2); 
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("sync", cSurveyHeader.getString(sync));
			map.put("status", cSurveyHeader.getString(status));
			map.put("train", cSurveyHeader.getString(number));
			map.put("from", cSurveyHeader.getString(custname));
			map.put("to", NetTotal);
			map.put("pay", "");
			mylist.add(map);
		} while (cSurveyHeader.moveToNext());
		} else {resultsView.setText("DB EMPTY!!");}		
		mSchedule = new SimpleAdapter(Class,
		mylist, R.layout.corderlist, new String[] {"sync","status", "train", "from", "to", "pay"}, 
		new int[] {R.id.SYNC,R.id.STATUS, R.id.TRAIN_CELL, R.id.FROM_CELL, R.id.TO_CELL, R.id.Pay});
		list.setTextFilterEnabled(true);
		list.invalidateViews();
		list.setAdapter(mSchedule);
	}
	/**
	 * Empties the shared rows and redraws. The current adapter still points at mylist, so the list
	 * shows nothing until DisplaySurvey adds rows again.
	 */
	private static void deleteCheckedItems() {
		mylist.clear();
	    list.invalidateViews();
	}
	   @Override
       public void onAttachedToWindow() {
		   Log.d("BB","onAttachedToWindow");
	       // Turns off the lock screen while this screen is shown.
	       KeyguardManager km = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
	       // One lock object is kept for the activity, so onPause and onResume re-enable and
	       // disable the same one.
	       if (kl == null) kl = km.newKeyguardLock("keyguard");
	       kl.disableKeyguard();
	       super.onAttachedToWindow();
	   }
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    	
	      // Back and Menu only show a toast and return true, so the default back action never
	      // runs; the on-screen Back button is the way to the customer menu.
	      if ((keyCode == KeyEvent.KEYCODE_BACK)) {//Back
	          Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
	          return true;
	      } else if ((keyCode == KeyEvent.KEYCODE_MENU)) {//Menu
	          Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
	          return true;
	      } else if ((keyCode == KeyEvent.KEYCODE_HOME)) {//Home
	          Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
	          return true;
	      } else {
	          return super.onKeyDown(keyCode, event);
	      }
	    }
	 View.OnClickListener myOptionOnClickListener=new View.OnClickListener(){

		  public void onClick(View v) {
		  }
	 };
	 /**
	  * Static so it can be called with any context. Yes marks the survey in
	  * MarketSurvey.SurveyTransH.SurveyNo as "C", then clears and reloads the headers for the
	  * stored date and customer. No closes the dialog without changes. Because
	  * setCancelable(false) is set, only these two buttons close the dialog.
	  */
	 public static void displayConfirm(final Context Class, String title, String message, String yesButton, String noButton) {
		    try {
		    	AlertDialog.Builder builder = new AlertDialog.Builder(Class);
		    	 builder.setTitle(title);
			     builder.setMessage(message);
			     builder.setCancelable(false);
			     builder.setPositiveButton(yesButton, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						try {
							SQLiteDB.UpdateSurveyStatus(Class, MarketSurvey.SurveyTransH.SurveyNo, "C");
							deleteCheckedItems();
							cSurveyHeader = SQLiteDB.getSurveyHeaderByCust(iSurveyDate,Customer.CustNo);
							// If the reload returns zero rows, the list is left empty after the
							// clear.
							if(cSurveyHeader.getCount() > 0) { cSurveyHeader.moveToFirst(); DisplaySurvey(Class);}
						} catch (Exception e) { 
							Function.Msg(Class, "ERROR", "ERROR IN CODE(displayConfirm)YES(ActivitySurveylist): " +e.toString()); 
							Log.e("ERROR", "displayConfirm(YES)(ActivitySurveylist): " +e.toString()); 
							e.printStackTrace();
						}  
					}
			     });
			     builder.setNegativeButton(noButton, new DialogInterface.OnClickListener() {
			    	 public void onClick(DialogInterface arg0, int arg1) { 
			         } 
			     });
			     AlertDialog dialog = builder.create(); dialog.show();
		    } catch (Exception e) { 
		    	Function.Msg(Class, "ERROR", "ERROR IN CODE(displayConfirm)(ActivityOrder): " +e.toString()); 
		    	Log.e("ERROR", "displayConfirm(ActivityOrder): " +e.toString()); 
		    	e.printStackTrace();
		    }
		  }
	 @Override
		protected void onResume() {
			super.onResume();
			// Disables the keyguard again on each return to the foreground, but only once
			// onAttachedToWindow has created the lock.
			if (kl != null) kl.disableKeyguard();
		}
	 @Override
		protected void onPause() {
			// Re-enables the keyguard whenever the screen leaves the foreground, so the lock
			// screen returns outside this activity.
			if (kl != null) kl.reenableKeyguard();
			super.onPause();
		}
	 @Override
		protected void onDestroy() {
			// Pairs with the registerReceiver call in onCreate; without it the registered receiver
			// would keep a reference to the finished activity.
			unregisterReceiver(mBatInfoReceiver);
			Runtime.getRuntime().gc();System.gc();
			super.onDestroy();
		}
	 // Refreshes the title bar (battery level, date, GPS/network/Bluetooth icons) on battery updates
	 private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){	
			@Override
				public void onReceive(Context c, Intent i) {
				// The level defaults to 0 when the extra is missing. A level of 85 shows as "85% "
				// followed by the stored date.
				int level = i.getIntExtra("level", 0);
    			TextView txtHeader = (TextView) findViewById(R.id.Login_txtHeader);
    			txtHeader.setText(getString(R.string.Survey)); 
    			TextView txtDetail = (TextView) findViewById(R.id.Login_txtDetail);
    			txtDetail.setText(Integer.toString(level)+"% "+RBS.CurrentDate+" ");
				    			
    			// Each check returns a string that is compared with "true"; any other value shows
    			// the disabled icon.
    			if(RBS.checkGPS(ActivitySurveyByCust.this).equals("true")){iGps.setBackgroundResource(R.drawable.gps);}
    			else{iGps.setBackgroundResource(R.drawable.gps_disable);}
				
				if(RBS.checkInternet(ActivitySurveyByCust.this).equals("true")){iWifi.setBackgroundResource(R.drawable.wifi);}
    			else{iWifi.setBackgroundResource(R.drawable.wifi_disable);}
				
				if(RBS.checkBluetooth(ActivitySurveyByCust.this).equals("true")){ibluetooth.setBackgroundResource(R.drawable.bluetooth);}
    			else{ibluetooth.setBackgroundResource(R.drawable.wifi_disable);}
				}
		};
		
}
