/*
 * Shows a call report for a chosen date range and sums its net total. onCreate queries
 * SQLiteDB.getReportCall with today as both ends, and DisplayItem copies each cursor row into
 * mylist, which the SimpleAdapter binds to the ListView, while adding NetTotal into iSumNetTotal.
 * Both date buttons open the same DatePickerDialog; iPickdate records which end is being set, and
 * onDateSet leads to updateDisplay, which rewrites that end, clears the list and queries again. A
 * battery broadcast refreshes the title bar with the level, date and GPS, internet and Bluetooth
 * icons. Only the on-screen Back button leaves, returning to ActivityReport.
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
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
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

public class ActivityReportCall extends Activity{
	/**
	 * Dialog id passed to showDialog by both date buttons and matched in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 0;
	String MY_DATABASE_NAME = "smartvanSQLiteDB_test_android.SQLiteDB";	 
	String MY_DATABASE_TABLE1 = "Province";
	private ImageView iWifi;
	private ImageView iGps;
	private ImageView ibluetooth;
	SQLiteDatabase  Db;
	Cursor cItem;
	Cursor cReportSales;
	/**
	 * Static because the static disablebtn and enablebtn methods toggle it.
	 */
	private static Button Back;
	private Button pPickDate;
	private Button pPickDate2;
	private TextView iNetTotal;
	/**
	 * Seeded from today's Calendar in onCreate and overwritten on each pick; the dialog reads them
	 * only when onCreateDialog first builds it, since showDialog reuses a dialog it has already
	 * created for the same id.
	 */
	private int pYear;
	private int pMonth;
	private int pDay;  
	private Boolean Result;
	/**
	 * Holds "FromDate" or "ToDate", set by the button tapped just before showDialog; any value
	 * other than "FromDate" sets the end date.
	 */
	private String iPickdate;
	 TextView resultsView;
	 ListView list;	
	 TextView byProvince;       
	 ArrayAdapter<String> adapterForSpinner;       
	 ArrayAdapter<String> adapterForSpinner2;       
	 ArrayAdapter<String> adapterForSpinner3;       
	 EditText selection;  
	 String sqlString2;
	 private String iProvCode = "";
	 private String iAmphurCode = "";
	 public static String iItemCodeSearch = "";  
	 private String iCustNo = "";  
	 private String CustNoOnView = "";  
	 /**
	  * Both ends start as RBS.CurrentDate; a pick replaces one with a zero-padded year-month-day
	  * string.
	  */
	 private String iFromDate = "";  
	 private String iToDate = "";
	 /**
	  * Running sum of NetTotal over the rows currently shown; reset to 0 before each new query so
	  * an empty range displays 0.
	  */
	 private double iSumNetTotal = 0.00; 
	 String ItemCodeOnView = "";  
	 String iClassCode = "";
	 String iCategoryCode = "";
	 String ItemCodeOnViewSearch = "";  
	 SimpleAdapter mSchedule;
     /**
      * Backing list shared with mSchedule; DisplayItem appends to it and deleteCheckedItems
      * empties it.
      */
     ArrayList<HashMap<String, String>> mylist;
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
    // requestWindowFeature must run before setContentView; the title icons are looked up only when
    // the custom title is supported.
    Boolean customTitleSupported = requestWindowFeature( Window.FEATURE_CUSTOM_TITLE );
    RBS.changeLang(RBS.Language,this);
	setContentView(R.layout.reportcall);
	if ( customTitleSupported ) {
		   getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle);
		   iWifi = (ImageView)findViewById(R.id.wifi);
		   iGps = (ImageView)findViewById(R.id.gps);
		   ibluetooth = (ImageView)findViewById(R.id.bluetooth);
		}
	   // Paired with unregisterReceiver in onDestroy; ACTION_BATTERY_CHANGED is sticky, so the
	   // receiver runs at once with the current level.
	   registerReceiver(mBatInfoReceiver, 
	      		 new IntentFilter(Intent.ACTION_BATTERY_CHANGED)); 
   getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setTitleColor(Color.WHITE);
    setTitle(getString(R.string.CallReport));
    Back = (Button) findViewById(R.id.buttonBack);
    list = (ListView) findViewById(R.id.SCHEDULE);
    mylist = new ArrayList<HashMap<String,String>>();
    // Starts empty; DisplayItem later binds a new adapter over the same list.
    mSchedule = new SimpleAdapter(this, mylist, R.layout.creportcall,
            new String[] {"idate", "train", "train2", "from"}, new int[] {R.id.Date_CELL, R.id.TRAIN_CELL, R.id.TRAIN_CELL2, R.id.FROM_CELL});
    pPickDate = (Button)findViewById(R.id.pickDate);
    pPickDate2 = (Button)findViewById(R.id.pickDate2);
    iNetTotal = (TextView)findViewById(R.id.reportsales_txtNetTotal);
    iFromDate = RBS.CurrentDate;
    iToDate = RBS.CurrentDate;
    pPickDate.setText(RBS.CurrentDate);
    pPickDate2.setText(RBS.CurrentDate);
    // Initial report covers today only, using today for both bounds.
    cItem = SQLiteDB.getReportCall(iFromDate,iToDate);
    if (cItem.getCount() > 0) {
        DisplayItem();
        iNetTotal.setText(NumberFormat.formatShow(iSumNetTotal,2));
    }
    
    pPickDate.setOnClickListener(new OnClickListener(){
	public void onClick(View v) {
		
		iPickdate = "FromDate";
	    showDialog(DATE_DIALOG_ID);
	}});

	pPickDate2.setOnClickListener(new OnClickListener(){
	public void onClick(View v) {
		
		iPickdate = "ToDate";
	    showDialog(DATE_DIALOG_ID);
	}});
	
	// Gives the date dialog today as its starting value.
	final Calendar cal = Calendar.getInstance();
    pYear = cal.get(Calendar.YEAR);
    pMonth = cal.get(Calendar.MONTH);
    pDay = cal.get(Calendar.DAY_OF_MONTH);
	
	// Reads DisplayDate from every cursor row into an array and takes the entry at the clicked
	// row's id; SimpleAdapter uses the position as the id, so tapping the third row gives id 2 and
	// the third row's date.
	list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		String[] results3 = null;
		public void onItemClick(AdapterView<?> a, View v, int position, long id) {
			
			results3 = new String[cItem.getCount()];
			cItem.moveToFirst();
			String temp3;
			for (int i=0;i<cItem.getCount();i++) {
				temp3 = cItem.getString(cItem.getColumnIndex("DisplayDate"));
				// Advances after each read so each row is read once, in list order.
				cItem.move(1);
				
				results3[i] = new String(temp3);	
			}
			
			ItemCodeOnView = results3[(int)id];
			Log.e("Debug DisplayDate",""+ItemCodeOnView);
			try {
				// Highlights the tapped row with the custom selector.
				list.requestFocusFromTouch();
				list.setSelector(R.drawable.list_selector);
				list.setSelection(position);
				list.requestFocus();
				mSchedule.notifyDataSetChanged();
				
				} catch (Exception e1) {
					System.out.println("Nay, cannot get the selected index(ActOrderAddItem)" + e1.toString());
					
				}
		}
		});
	
	Back.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			// Disables Back first so a second tap cannot start another ActivityReport before
			// finish runs.
			disablebtn();
			DisplaySetting.BackMenu(ActivityReportCall.this);
			Intent myIntent = new Intent(ActivityReportCall.this, ActivityReport.class);
			startActivityForResult(myIntent, 0);
	   		finish();
		}
	});
}

	/**
	 * Only DATE_DIALOG_ID builds a dialog; any other id returns null.
	 */
	protected Dialog onCreateDialog(int id) {
			    switch (id) {
			    
			    case DATE_DIALOG_ID:
			        return new DatePickerDialog(this,
			                    pDateSetListener,
			                    pYear, pMonth, pDay);
			    }
	      return null;
			}

	private DatePickerDialog.OnDateSetListener pDateSetListener = new DatePickerDialog.OnDateSetListener()
	{

		// monthOfYear is zero-based, as in Calendar, so updateDisplay adds 1 when formatting.
		public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) 
		{
			pYear = year;
			pMonth = monthOfYear;
			pDay = dayOfMonth;
			updateDisplay();
			displayToast();

		}};
		
		/**
		 * Formats the picked date into whichever end iPickdate names, then reruns the query for
		 * the full range. For example, pMonth 0 and pDay 5 produce month "01" and day "05", joined
		 * with "-" after the four-digit year.
		 */
		private void updateDisplay() 
		{
			String iDisplay_pMonth;
			String iDisplay_pDay;
			
			if (iPickdate.equals("FromDate")) {
					
					if (((pMonth+1)>9)) 
					{iDisplay_pMonth = String.valueOf(pMonth+1);} 
					else  {
						iDisplay_pMonth = "0" + Integer.toString(pMonth+1);}
					if ((pDay>9))  	{
						iDisplay_pDay = String.valueOf(pDay);} 
					else   	{
						iDisplay_pDay = "0" + pDay; }
			        
			        String idate = (new StringBuilder()
			                .append(String.format("%04d", pYear)).append("-"))
			                .toString();
			        
			        idate += String.format("%02d", (pMonth+1)) + "-";
			        String idate1 = idate + String.format("%02d", pDay) ;
			        iFromDate = idate1;
			        pPickDate.setText(iFromDate);
		} else {
			
			if (((pMonth+1)>9)) 
				{iDisplay_pMonth = String.valueOf(pMonth+1);} 
				else  {
					iDisplay_pMonth = "0" + Integer.toString(pMonth+1);}
			if ((pDay>9))  	{
				iDisplay_pDay = String.valueOf(pDay);} 
			else   	{
				iDisplay_pDay = "0" + pDay; }
	        
	        String idate = (new StringBuilder()
	                .append(String.format("%04d", pYear)).append("-"))
	                .toString();
	        
	        idate += String.format("%02d", (pMonth+1)) + "-";
	        String idate1 = idate + String.format("%02d", pDay) ;
	        iToDate = idate1;
	        pPickDate2.setText(iToDate);
		}
		        System.out.println("iFromDate : " + iFromDate);
		        System.out.println("iToDate : " + iToDate);
		        
		        // DisplayItem appends to mylist, so the old rows must be cleared first or the new
		        // range would show below them.
		        deleteCheckedItems();
		        
		        iSumNetTotal = 0;
		        cItem = SQLiteDB.getReportCall(iFromDate,iToDate);
		        if (cItem.getCount() > 0) {
		            DisplayItem();
		            iNetTotal.setText(NumberFormat.formatShow(iSumNetTotal,2));
		        }else{
		        	iNetTotal.setText(NumberFormat.formatShow(iSumNetTotal,2));
		        	
		        	
		        }
		    }
		
		private void displayToast() {
		   
			if (iPickdate.equals("FromDate")) {
			   Toast.makeText(this, new StringBuilder().append("Date choosen is ")
			        .append(" " + iFromDate), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, new StringBuilder().append("Date choosen is ")
				        .append(" " + iToDate), Toast.LENGTH_SHORT).show();
			}
		}		
		
		/**
		 * Disables Back and the list while rows load. Column lookups use getColumnIndexOrThrow, so
		 * a missing column jumps to the catch, which re-enables Back and shows the message in an
		 * alert.
		 */
		private void DisplayItem(){
			   boolean iReady = false;
			   disablebtn();
			   list.setEnabled(false);
		       try {
		          // Hands the cursor's lifecycle to the activity, which deactivates and requeries
		          // it with the activity's own lifecycle.
		          startManagingCursor(cItem);
		          int iDate = cItem.getColumnIndexOrThrow("DisplayDate");
		          int iTarget = cItem.getColumnIndexOrThrow("Target");
		          int iNotVisit = cItem.getColumnIndexOrThrow("NotVisit");
		          int iNetTotal = cItem.getColumnIndexOrThrow("NetTotal");
		          
		          String NetTotalResult;

		           if (cItem.getCount() > 0) {
		        	    // Sum restarts here, so the total always covers only this cursor's rows.
		        	    iSumNetTotal =0; 
		        		if (cItem.moveToFirst()) {
		        			do {
		        				System.out.println("Net : " + iNetTotal);
		        				iSumNetTotal += cItem.getDouble(iNetTotal);
		        				// Each row shows its own NetTotal formatted to 2 decimals, while
		        				// the unformatted value goes into the sum.
		        				NetTotalResult = NumberFormat.formatShow(cItem.getDouble(iNetTotal), 2);
		        				
		        				HashMap<String, String> map = new HashMap<String, String>();
			        			map.put("idate",cItem.getString(iDate));
			        			map.put("train",cItem.getString(iTarget));
			        			map.put("train2",cItem.getString(iNotVisit));
			        			map.put("from",NetTotalResult);
			        		    mylist.add(map);
							} while (cItem.moveToNext());
		        			
		        			iReady = true;
		        		}else{
		        			resultsView.setText("DB EMPTY!!");
		        			iReady = true;
		        		}
			        // New adapter over the same mylist, set after the rows are added so the list
			        // shows them.
			        mSchedule = new SimpleAdapter(this, mylist, R.layout.creportcall,
			                        new String[] {"idate", "train", "train2", "from"}, new int[] {R.id.Date_CELL, R.id.TRAIN_CELL, R.id.TRAIN_CELL2, R.id.FROM_CELL});

			        list.setTextFilterEnabled(true);
			        list.invalidateViews();
			       	list.setAdapter(mSchedule);
		          }
		           // iReady is true whenever the cursor had rows and no exception occurred.
		           if(iReady){
		        	 enablebtn();
		     		 list.setEnabled(true); 
		           }//if(iReady)
		       }
		       catch(Exception ex){
		            enablebtn();
		            DialogClass.alertbox("DisplayItem(ActReportSales)", ex.getMessage(), this);
		       }
		 }// end DisplayItem

	private static void disablebtn() {
  Back.setEnabled(false);
}
	
	
private static void enablebtn() {
  Back.setEnabled(true);
}
 
	/**
	 * Empties the shared list and refreshes the view so no stale rows remain visible during the
	 * requery.
	 */
	private void deleteCheckedItems() {
		
		mylist.clear();
		mSchedule.notifyDataSetChanged();
		list.invalidateViews();
		
	}
	/**
	 * Keyguard lock held while this window is attached; null otherwise.
	 */
	private KeyguardManager.KeyguardLock kl;

	@Override
	public void onDetachedFromWindow() {
       if (kl != null) {
           kl.reenableKeyguard();
           kl = null;
       }
       super.onDetachedFromWindow();
    }

	@Override
	public void onAttachedToWindow() {
       Log.d("BB", "onAttachedToWindow");
       KeyguardManager km =(KeyguardManager) getSystemService(KEYGUARD_SERVICE);
       kl = km.newKeyguardLock("keyguard");
       kl.disableKeyguard(); 
       super.onAttachedToWindow();
    }  
	
	
	/**
	 * Returning true consumes the key, so the hardware Back and Menu keys only show a toast; other
	 * keys go to the default handling.
	 */
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event){ 
    	
    	if(keyCode == KeyEvent.KEYCODE_BACK) {
    		
    		Toast.makeText(  getBaseContext(),  "Back",  Toast.LENGTH_SHORT).show();
          return true; // disable here.
        } else if(keyCode == KeyEvent.KEYCODE_MENU) {
        	
        	Toast.makeText(  getBaseContext(),  "Menu",  Toast.LENGTH_SHORT).show();
          return true; // disable here.
        } else if(keyCode == KeyEvent.KEYCODE_HOME) {
        	
        	Toast.makeText(  getBaseContext(),  "Home",  Toast.LENGTH_SHORT).show();
          return true; // disable here.
        } else {
          return super.onKeyDown(keyCode, event);
        }
    }
	
	// called when the Activity is destroyed...  
	 @Override  
	 protected void onDestroy() {  
	  // Matches the registerReceiver call in onCreate.
	  unregisterReceiver(mBatInfoReceiver);
	  Runtime.getRuntime().gc();  
	  System.gc();  
	  super.onDestroy();  
	 }  
	
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){
	      @Override
	      public void onReceive(Context context, Intent intent) 
	      {
    	  // Battery percentage from the broadcast extra, 0 if the extra is missing.
    	  int level = intent.getIntExtra("level", 0);
    	  TextView txtHeader = (TextView)findViewById(R.id.Login_txtHeader);
    	  txtHeader.setText(getString(R.string.CallReport));
    	  TextView txtDetail = (TextView)findViewById(R.id.Login_txtDetail);
    	  txtDetail.setText(Integer.toString(level)+"% "+RBS.CurrentDate+" ");
    	    	  
    	    	 // The RBS check methods return the string "true" when the feature is on; any
    	    	 // other value shows the disabled icon.
    	    	 if(RBS.checkGPS(ActivityReportCall.this).equals ("true"))
    			 {
    				iGps.setBackgroundResource(R.drawable.gps); 
    			 }else{
    				iGps.setBackgroundResource(R.drawable.gps_disable);
    			 }
    			 
    			 if(RBS.checkInternet(ActivityReportCall.this).equals ("true"))
    			 {
    				iWifi.setBackgroundResource(R.drawable.wifi); 
    			 }else{
    				iWifi.setBackgroundResource(R.drawable.wifi_disable);
    			 }
    			 
    			 if(RBS.checkBluetooth(ActivityReportCall.this).equals ("true"))
    			 {
    				ibluetooth.setBackgroundResource(R.drawable.bluetooth); 
    			 }else{
    				ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
    			 }
    	  }
   };
}
