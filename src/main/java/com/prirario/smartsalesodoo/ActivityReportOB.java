/*
 * Lists the signed-in salesperson's orders for a chosen date range and prints them. Orders come
 * from the local SQLite store through SQLiteDB.getReportSales, filtered by Sales.sales_id.
 * DisplayItem turns each cursor row into a HashMap in mylist, which a SimpleAdapter shows in the
 * ListView, and sums the net total. Picking a From or To date in the shared date dialog calls
 * updateDisplay, which clears the list and queries again. Print passes the range through RBS
 * statics to a print-confirm screen, and a battery receiver keeps the custom title bar's status
 * icons current.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class ActivityReportOB extends Activity {

	String MY_DATABASE_NAME = "smartvanSQLiteDB_test_android.SQLiteDB";
	SQLiteDatabase Db;

	String MY_DATABASE_TABLE1 = "Province";

	TextView byProvince;
	TextView resultsView;
	EditText selection;
	String sqlString2;

	ArrayAdapter<String> adapterForSpinner;
	ArrayAdapter<String> adapterForSpinner2;
	ArrayAdapter<String> adapterForSpinner3;

	private Boolean Result;

	private String iProvCode = "";
	private String iAmphurCode = "";
	private String iCustNo = "";
	private String CustNoOnView = "";

	public static String iItemCodeSearch = "";

	Cursor cItem, cReportSales;
	/**
	 * Static so the static enablebtn and disablebtn can reach them; each onCreate reassigns both
	 * from the new layout.
	 */
	private static Button Back ;

	private static Button Print ;
	
	/**
	 * Backing list for mSchedule; each map holds the keys isync, idate, istatus, train and from,
	 * one per cell of a row.
	 */
	ArrayList<HashMap<String, String>> mylist;

	private TextView iNetTotal;
	

	/**
	 * Holds "FromDate" or "ToDate", set by the date button before it opens the dialog;
	 * updateDisplay and displayToast treat any value other than "FromDate" as the To date.
	 */
	private String iPickdate;

	/**
	 * Dates in yyyy-MM-dd form, as built by updateDisplay, passed straight to getReportSales as
	 * the range bounds.
	 */
	private String iFromDate = "", iToDate = "";

	/**
	 * Both date buttons use this one id, so they share a single date dialog.
	 */
	static final int DATE_DIALOG_ID = 0;

	/**
	 * Year, zero-based month and day as Calendar and DatePicker use them; they seed the dialog and
	 * feed updateDisplay.
	 */
	private int pYear;

	private int pMonth;

	private int pDay;

	private Button pPickDate,pPickDate2 ;

	/**
	 * Running sum of NetTotal over the listed orders whose status is not "C".
	 */
	private double iSumNetTotal = 0;
      
	
	
	SimpleAdapter mSchedule;
	ListView list;
	String ItemCodeOnView = "";
	String iClassCode = "";
	String iCategoryCode = "";

	String ItemCodeOnViewSearch = "";


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView; the status icons are only looked up
		// when the custom title is granted.
		Boolean customTitleSupported=requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		RBS.changeLang(RBS.Language, this);
		setContentView(R.layout.reportsales);
		if (customTitleSupported) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.maintitle);
			iWifi = (ImageView) findViewById(R.id.wifi);
			iGps = (ImageView) findViewById(R.id.gps);
			ibluetooth = (ImageView) findViewById(R.id.bluetooth);
		}
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level
		// right away and fills the title bar at once; it is unregistered in onDestroy.
		registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)); 
		this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,    LayoutParams.FLAG_FULLSCREEN);
		setTitleColor(-1);
		setTitle(getString(R.string.SalesReport));


		Back = (Button) findViewById(R.id.buttonBack);
		Print = (Button) findViewById(R.id.buttonNext);
		
		list = (ListView)findViewById(R.id.SCHEDULE);
		mylist = new ArrayList<HashMap<String, String>>();
		mSchedule = new SimpleAdapter(this, mylist, R.layout.creportsales, 
				new String[] {"isync", "idate", "istatus", "train", "from"}, 
				new int[] {R.id.Sync_CELL, R.id.Date_CELL,R.id.Status_CELL, R.id.TRAIN_CELL, R.id.FROM_CELL });
		pPickDate = (Button)findViewById(R.id.pickDate);
		pPickDate2 = (Button)findViewById(R.id.pickDate2);
		
		iNetTotal = (TextView)findViewById(R.id.reportsales_txtNetTotal);

		// Both bounds start at the current date, so the first list covers only today's orders.
		iFromDate = RBS.CurrentDate;
		iToDate = RBS.CurrentDate;
		
		pPickDate.setText(RBS.CurrentDate);
		pPickDate2.setText(RBS.CurrentDate);
		RBS.ReportSalsechooseType="OB";
		// The list and total are only filled when the range has rows; otherwise the total label
		// keeps its layout text.
		cItem = SQLiteDB.getReportSales(iFromDate,iToDate,Sales.sales_id);
		if(cItem.getCount() > 0){
			DisplayItem();	
			iNetTotal.setText(NumberFormat.formatShow(iSumNetTotal, 2));		
		}
		
		pPickDate.setOnClickListener( new OnClickListener() 
		{
			public void onClick(View v) 
			{
				iPickdate =  "FromDate";
				showDialog(DATE_DIALOG_ID);

			}
		});

		pPickDate2.setOnClickListener( new OnClickListener() 
		{
			public void onClick(View v) 
			{
				iPickdate =  "ToDate";
				showDialog(DATE_DIALOG_ID);

			}
		});

		// These values seed the dialog only when it is first created; later openings reuse the
		// same dialog, which keeps the last picked date for both buttons.
		final Calendar cal = Calendar.getInstance();
		pYear = cal.get(Calendar.YEAR);
		pMonth = cal.get(Calendar.MONTH);
		pDay = cal.get(Calendar.DAY_OF_MONTH);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@SuppressWarnings({ "unchecked", "rawtypes" })
			public void onItemClick(AdapterView parent, View view, int position, long id)
			{
				
				
				// Rebuilds an array of every OrderNo in cursor order on each tap; each value is
				// read before the cursor moves on.
				String[] results3 = new String[cItem.getCount()];
				int i = 0;
				String temp3;
				cItem.moveToFirst();

				for (i = 0; i < (cItem.getCount()); i++) 
				{
					temp3 = cItem.getString(cItem.getColumnIndex("OrderNo"));
					cItem.move(1);
					results3[i] = new String(temp3);
				}

				// SimpleAdapter reports a row's position as its id, and mylist was filled in
				// cursor order, so tapping the third row gives id 2 and the third OrderNo.
				ItemCodeOnView = results3[(int) id];

				Log.e("Debug OrderNo", "" + ItemCodeOnView);
				try
				{

					// Focus and the selector drawable make the tapped row stay highlighted.
					list.requestFocusFromTouch();
					list.setSelector(R.drawable.list_selector);
					list.setSelection(position);
					list.requestFocus();

					mSchedule.notifyDataSetChanged();
					
				}
				catch( Exception e1 )
				{
					System.out.println("Nay, cannot get the selected index(ActOrderAddItem)"+e1.toString());
				}
			}                
		});
		
		Back.setOnClickListener(new Button.OnClickListener() {
		     public void onClick(View view)
		     {

		            	// Returns to ActivityReport and finishes, so this screen is not left on
		            	// the back stack.
		            	DisplaySetting.BackMenu(ActivityReportOB.this);
		    			
		    			 Intent myIntent = new Intent(ActivityReportOB.this,ActivityReport.class);

			               startActivityForResult(myIntent, 0);
			               finish();
			               

		            
		     }
		    });
		
		Print.setOnClickListener(new Button.OnClickListener() {
		     public void onClick(View view)
		     {

		            	// Printing goes on only with Bluetooth enabled; otherwise a message box is
		            	// shown and the handler returns.
		            	BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        				if ( (mBluetoothAdapter.isEnabled())==false )
{
					RBS.MessageBox(ActivityReportOB.this,
							getString(R.string.Message),
							"Please enable bluetooth");

					return;

				}
		            	
		            	RBS.rFromDate = iFromDate;
		            	RBS.rToDate = iToDate;

    					// FromPrintReport is cleared and logged, then set to "reportsales".
    					RBS.FromPrintReport = "";
	            		Log.i("RBS.UsePrinter=",""+RBS.FromPrintReport);    
	            		RBS.FromPrintReport = "reportsales";
	            		RBS.ReportSalsechooseType="OB";
	            		

	            		// Printing needs at least one order in the range; Zenrato and Zebra both go
	            		// to the same confirm screen, and the dates are passed through RBS statics
	            		// instead of the Intent.
	            		if(cItem.getCount() > 0){
	            			
	            			// With Printer set to "None", or with the third model whose branch is
	            			// empty, the button does nothing.
	            			if (!RBS.Printer.equals("None")) {
									if (RBS.PrinterModel.equals("Zenrato")) {
										Intent myIntent = new Intent(ActivityReportOB.this,PrintConfirmReportSales.class);
										startActivityForResult(myIntent, 0);
										finish();
									}else if (RBS.PrinterModel.equals("Zebra")) {
										Intent myIntent = new Intent(ActivityReportOB.this,PrintConfirmReportSales.class);
										startActivityForResult(myIntent, 0);
										finish();
									} else if (RBS.PrinterModel.equals("Sewoo")) {
										
									}
								}
	            		}else{
	                  		// Shown in place of printing when the cursor for the current range has
	                  		// no rows.
	                  		Function.Msg(ActivityReportOB.this,"\u0e41\u0e08\u0e49\u0e07\u0e40\u0e15\u0e37\u0e2d\u0e19","\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e1e\u0e34\u0e21\u0e1e\u0e4c\u0e44\u0e14\u0e49 \u0e40\u0e19\u0e37\u0e48\u0e2d\u0e07\u0e08\u0e32\u0e01 \u0e44\u0e21\u0e48\u0e21\u0e35\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25:\u0e2a\u0e31\u0e48\u0e07\u0e08\u0e2d\u0e07 ");
	                  	}
	            		  
		            

		     }
		    });
	}

	

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only DATE_DIALOG_ID yields a dialog; any other id gets null.
		switch (id) {
		case DATE_DIALOG_ID:
			return new DatePickerDialog(this, pDateSetListener, pYear, pMonth, pDay);
		}
		return null;
	}

	private void updateDisplay() {
		if (iPickdate.equals("FromDate")) {
			String iMonth,iDay;

			if (pMonth + 1 > 9) {
				iMonth = String.valueOf(pMonth + 1);

			} else {
				iMonth = "0" + Integer.toString(pMonth + 1);

			}
			if (pDay > 9) {
				iDay = String.valueOf(pDay);
			} else {
				iDay = "0" + pDay;
			}


			// Pads to a fixed width: month index 2 with day 5 becomes "-03-05" after the
			// four-digit year.
			String idate =  String.format("%04d",pYear) + "-"; 
			idate += String.format("%02d", (pMonth+1))+ "-"; 
			idate += String.format("%02d", pDay);
			iFromDate = idate;
			pPickDate.setText(iFromDate);
		}else{
			String iMonth,iDay;

			if (pMonth + 1 > 9) {
				iMonth = String.valueOf(pMonth + 1);

			} else {
				iMonth = "0" + Integer.toString(pMonth + 1);

			}
			if (pDay > 9) {
				iDay = String.valueOf(pDay);
			} else {
				iDay = "0" + pDay;
			}



			String idate =  String.format("%04d",pYear) + "-"; 
			idate += String.format("%02d", (pMonth+1))+ "-"; 
			idate += String.format("%02d", pDay);
			iToDate = idate;
			pPickDate2.setText(iToDate);
		}

		System.out.println("iFromDate : "+iFromDate);
		System.out.println("iToDate : "+iToDate);
		
		// DisplayItem only appends, so the old rows must go first; the total is reset so an empty
		// range shows zero.
		deleteCheckedItems();
		iSumNetTotal = 0;
     	cItem = SQLiteDB.getReportSales(iFromDate,iToDate,Sales.sales_id);
    	if( cItem.getCount() > 0 ){
    		DisplayItem();
    		iNetTotal.setText(NumberFormat.formatShow(iSumNetTotal, 2));
    	}else
    	{
    		iNetTotal.setText(NumberFormat.formatShow(iSumNetTotal, 2));
    	}
	}

	private void displayToast() {
		if (iPickdate.equals("FromDate")) {
			Toast.makeText(this,"Date choosen is ".concat(" "+iFromDate),Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(this,"Date choosen is ".concat(" "+iToDate),Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Stores the picked date where the dialog and updateDisplay read it, then queries again and
	 * confirms with a toast.
	 */
	private DatePickerDialog.OnDateSetListener pDateSetListener = new DatePickerDialog.OnDateSetListener() 
	{
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) 
		{
			pYear = year;
			pMonth = monthOfYear;
			pDay = dayOfMonth;
			updateDisplay();
			displayToast();
		}
	};

	
	/**
	 * Appends one map per cursor row to mylist and adds to iSumNetTotal, then installs a fresh
	 * adapter over mylist. startManagingCursor ties each queried cursor to the activity's
	 * lifecycle.
	 */
	private void  DisplayItem()
	{
		try
		{
			startManagingCursor(cItem);
			
			HashMap<String, String> map ;
			
			
			int iSync,iDate,iStatus, iOrderNo,iNetTotal;
			// getColumnIndexOrThrow throws when a column is missing; the catch below turns that
			// into an alert.
			iSync = cItem.getColumnIndexOrThrow("SyncStatus");
			iDate = cItem.getColumnIndexOrThrow("OrderDate");
			iStatus = cItem.getColumnIndexOrThrow("OrderStatus");
			iOrderNo = cItem.getColumnIndexOrThrow("OrderNo");
			iNetTotal = cItem.getColumnIndexOrThrow("NetTotal");
			
			 
			if( cItem.getCount() > 0)
			{
				iSumNetTotal = 0;
				
				if (cItem.moveToFirst()) 
				{
					
					do 
					{
						String istatus = "";
						String isync = "";
						

						System.out.println("Net : "+iNetTotal);
						
						// cancelled orders are left out of the total
						if(cItem.getString(iStatus).equals("C"))
						{
							
						}else
						{
							iSumNetTotal = iSumNetTotal + cItem.getDouble(iNetTotal);
						}
						
						
						// Each row shows its own NetTotal with two decimals, cancelled orders
						// included; only the sum leaves them out.
						String NetTotalResult = NumberFormat.formatShow( cItem.getDouble(iNetTotal), 2);
						
						
						map = new HashMap<String, String>();
					
						
						
						// Maps the status code to a label: N, P and C have their own strings, F
						// and R both show Finish, and any other code leaves the cell blank.
						if(cItem.getString(iStatus).equals("N")){
		            		  istatus = ""+getString(R.string.Normal);
		              	  }else if(cItem.getString(iStatus).equals("P")){
		            		  istatus = ""+getString(R.string.Print);
		              	  }else if(cItem.getString(iStatus).equals("C")){
		            		  istatus = ""+getString(R.string.Cancel);
			              }else if(cItem.getString(iStatus).equals("F")){
			            	  istatus = ""+getString(R.string.Finish);
			              }else if(cItem.getString(iStatus).equals("R")){
			            	  istatus = ""+getString(R.string.Finish);
			              }


						
						// Null is tested first so equals is never called on null; null, "null", ""
						// and "0" all show "-", and any other value shows the synced label.
						if(cItem.getString(iSync) == null || cItem.getString(iSync).equals("null") || cItem.getString(iSync).equals("") || cItem.getString(iSync).equals("0")){
							isync = "-";
	              		}else{
	              			isync = ""+getString(R.string.YesSync);
	              		}

						// These keys must match the from array of the adapter built below, or the
						// cells stay empty.
						map.put("isync", isync);//Sync
						map.put("idate", cItem.getString(iDate));//Date
						map.put("istatus", istatus);//Status
						map.put("train", cItem.getString(iOrderNo));//OrderNo
						map.put("from", NetTotalResult);//NetTotal

						mylist.add(map);

					}while (cItem.moveToNext());
					
				}else
				{
					resultsView.setText("DB EMPTY!!");
				}
				
				
				

				//initializing new mSchedule with restored list
			mSchedule =new SimpleAdapter(this, mylist, R.layout.creportsales, 
					new String[] {"isync", "idate", "istatus", "train", "from"}, 
					new int[] {R.id.Sync_CELL, R.id.Date_CELL,R.id.Status_CELL, R.id.TRAIN_CELL, R.id.FROM_CELL });
				// The new adapter replaces the one made in onCreate but wraps the same mylist, so
				// deleteCheckedItems can notify it after clearing.
				list.setTextFilterEnabled(true);
				list.invalidateViews();
				list.setAdapter(mSchedule); 
				
			}
		

		}

		catch (Exception ex)
		{
			// After a failure Back is enabled and Print is disabled.
			enablebtn();
			DialogClass.alertbox("DisplayItem(ActReportSales)", ex.getMessage(), this);
		}
	}
	
	
	private static void disablebtn() 
	{
		Back.setEnabled(false);
		Print.setEnabled(false);
	}
	/**
	 * Turns Back on but leaves Print off.
	 */
	private static void enablebtn() 
	{
		Back.setEnabled(true);
		Print.setEnabled(false);
	}

	//clear listed report rows
	private void deleteCheckedItems() 
	{
		// The adapter shares mylist, so it must be notified after the clear for the rows to
		// disappear.
		mylist.clear();
		mSchedule.notifyDataSetChanged();
		list.invalidateViews();
	}

	private KeyguardManager.KeyguardLock keyguardLock;

	@Override
	public void onAttachedToWindow() {
		Log.d("BB", "onAttachedToWindow");
		// The keyguard is turned off while the window is attached, so the screen can be used
		// without unlocking.
		KeyguardManager keyguardManager = (KeyguardManager)getSystemService(Activity.KEYGUARD_SERVICE);
		keyguardLock = keyguardManager.newKeyguardLock("keyguard");
		keyguardLock.disableKeyguard(); 
		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		if (keyguardLock != null) {
			// The lock is nulled after re-enabling so a second detach does nothing.
			keyguardLock.reenableKeyguard();
			keyguardLock = null;
		}
		super.onDetachedFromWindow();
	}

	/**
	 * Back and Menu are consumed with a toast, so the default back action never finishes this
	 * screen; leaving goes through the Back button.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_MENU)) {
			Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
			return true;
		}
		return false;
	}


	private int buffKey = 0;
	private int selected = 0;
		
		@Override
		protected void onDestroy()
		{
		    // Pairs with the registerReceiver in onCreate.
		    unregisterReceiver(mBatInfoReceiver);
		    Runtime.getRuntime().gc();

		    System.gc();
			super.onDestroy(); 
		}
		
		private ImageView iWifi;
		private ImageView iGps;
		private ImageView ibluetooth;
		

		/**
		 * Runs on every battery change: shows the level (0 if the extra is missing) with the
		 * current date in the header, and sets each of the GPS, network and Bluetooth icons from
		 * whether its RBS check returns the string "true".
		 */
		private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){ 
			@Override 
			public void onReceive(Context c, Intent i) { 
			int level = i.getIntExtra("level", 0); 
			TextView txtHeader = (TextView) findViewById(R.id.Login_txtHeader);
			txtHeader.setText(getString(R.string.SalesReport));
			TextView txtDetail = (TextView) findViewById(R.id.Login_txtDetail);
			txtDetail.setText(Integer.toString(level)+"% "+RBS.CurrentDate+" ");
			if(RBS.checkGPS(ActivityReportOB.this).equals("true")){
				iGps.setBackgroundResource(R.drawable.gps);
			}else{
				iGps.setBackgroundResource(R.drawable.gps_disable);
			}
			
			if(RBS.checkInternet(ActivityReportOB.this).equals("true")){
				iWifi.setBackgroundResource(R.drawable.wifi);
			}else{
				
				iWifi.setBackgroundResource(R.drawable.wifi_disable);
			}
			
			
			if(RBS.checkBluetooth(ActivityReportOB.this).equals("true")){
				ibluetooth.setBackgroundResource(R.drawable.bluetooth);
			}else{
				
				ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
			}
} 
}; 

	}
