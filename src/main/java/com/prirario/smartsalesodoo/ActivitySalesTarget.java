/*
 * Shows a sales target screen with two spinners. One is filled with the YearMonth values stored
 * for the current salesman, the other with four fixed target groupings. A custom title bar carries
 * Wi-Fi, GPS and Bluetooth icons, which a receiver refreshes each time a battery-changed broadcast
 * arrives. The receiver is registered in onCreate and unregistered in onDestroy. The keyguard is
 * disabled while the window is attached and re-enabled on detach.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivitySalesTarget extends Activity{
	
	/**
	 * Static field, so it holds the button of whichever instance last ran onCreate.
	 */
	private static Button Back;
	/**
	 * Bound only when the custom title is supported; the battery receiver writes to these views.
	 */
	private ImageView iWifi,iGps,ibluetooth;
	ArrayAdapter<String> adapterForSpinner,adapterForSpinner2;
	/**
	 * Rows for the schedule adapter, each map using the keys cell1 to cell8.
	 */
	ArrayList<HashMap<String, String>> mylist;
	SimpleAdapter mSchedule;
	Spinner spinner1,spinner2;
	TextView resultsView;
	ListView list;
	Cursor cYear,cSalesType;
	private Boolean Result;
	private KeyguardManager.KeyguardLock mKeyguardLock;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 // Requested before setContentView, as the window feature API requires. The returned flag
		 // decides whether the title icons get bound.
		 Boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		 RBS.changeLang(RBS.Language,this);
	     RBS.CheckPixelCreen(this);
		 setContentView(R.layout.salestarget);		 
		 if (customTitleSupported ) {
	         // The custom title layout is set after setContentView, and only then can its icon
	         // views be found.
	         getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle);
	         iWifi = (ImageView) findViewById(R.id.wifi);
	         iGps  = (ImageView) findViewById(R.id.gps);
	         ibluetooth = (ImageView) findViewById(R.id.bluetooth);          
	     }
		 // Battery-changed is a sticky broadcast, so the receiver runs soon after registering and
		 // again at each battery update, refreshing the status icons each time.
		 registerReceiver(mBatInfoReceiver,new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 setTitleColor (Color.WHITE);
	     setTitle("Sales Target");
		 //Bind View to CONTROL
	     spinner1 = (Spinner) findViewById(R.id.spinner1);	     
	     spinner2 = (Spinner) findViewById(R.id.spinner2);
	     list = (ListView) findViewById(R.id.SCHEDULE);
	     Back = (Button)findViewById(R.id.button1);
	     
	     mylist = new ArrayList<HashMap<String, String>>();
	     // Maps the eight keys, in order, onto CELL1 to CELL8 in each csalestarget row.
	     mSchedule = new SimpleAdapter(
					this, 
					mylist,
					R.layout.csalestarget,                      
					new String[]{"cell1", "cell2","cell3","cell4","cell5","cell6","cell7","cell8"},
					new int[] {R.id.CELL1, R.id.CELL2,R.id.CELL3,R.id.CELL4,R.id.CELL5,R.id.CELL6,R.id.CELL7,R.id.CELL8}
		 );
	     
	     // Cursor of year-month periods for the current salesman. It is moved to its first row and
	     // handed to the activity to manage.
	     cYear = SQLiteDB.SelectYearMonth(Sales.sales_id);
	     cYear.moveToFirst();
	     startManagingCursor(cYear);		     
   			cYear.getColumnIndexOrThrow("YearMonth");
		  // getColumnIndexOrThrow throws IllegalArgumentException if the query has no YearMonth
		  // column.
		  int ageColumnIndex = cYear.getColumnIndexOrThrow("YearMonth"); 
	     // Spinner adapter for the periods. It is attached before rows are added, so the spinner
	     // updates as items arrive.
	     adapterForSpinner = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
		 adapterForSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		 spinner2.setAdapter(adapterForSpinner);
		 
		 	 
		 String results[] = new String[cYear.getCount()];        
	     cYear.moveToFirst();
	     for ( int i = 0 ; i < cYear.getCount() ; i++ ) {
	    	 String temp = cYear.getString(cYear.getColumnIndex("YearMonth"));	    	 
	    	 cYear.move(1);
	    	 results[i] = new String(temp);	    	 
	     }
	     // Adds each YearMonth row to the second spinner in cursor order. An empty cursor leaves
	     // the spinner empty.
	     if (cYear.moveToFirst()) {
		      do {
		    	  String YearMonth =cYear.getString(ageColumnIndex);
		    	  adapterForSpinner.add(YearMonth);
		      } while(cYear.moveToNext());
		 } else if (resultsView != null) {
		      	resultsView.setText("DB EMPTY!!");
		 }
	     
	     spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
				
			});
	     
	     
	     // Must run after spinner1 is bound, because it attaches that spinner's adapter.
	     LoadTargetType();
	     spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
				
			});
	
	     Back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
				});
	
	
	}
	
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){
		 @Override
		public void onReceive(Context context, Intent intent) {
			// Each check returns a string that is compared with "true". Any other value shows the
			// disabled icon.
			if(RBS.checkGPS(ActivitySalesTarget.this).equals("true")){				
				iGps.setBackgroundResource(R.drawable.gps);
			}else{				
				iGps.setBackgroundResource(R.drawable.gps_disable);
			}
			if(RBS.checkInternet(ActivitySalesTarget.this).equals("true")){
				iWifi.setBackgroundResource(R.drawable.wifi);		
			}else{
				iWifi.setBackgroundResource(R.drawable.wifi_disable);
			}
			
			if(RBS.checkBluetooth(ActivitySalesTarget.this).equals("true")){
				ibluetooth.setBackgroundResource(R.drawable.bluetooth);		
			}else{
				ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
			}								
		}
	};
	
	private void DisplayAmphur() {
	}
	
	/**
	 * Fills the first spinner with four fixed grouping labels. The adapter is attached before the
	 * items are added, and each ArrayAdapter.add notifies the spinner.
	 */
	private void LoadTargetType(){
		try
		{
			adapterForSpinner2 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
			adapterForSpinner2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner1.setAdapter(adapterForSpinner2);
			adapterForSpinner2.add("By Salesman");
			adapterForSpinner2.add("By Class");
			adapterForSpinner2.add("By Catgory");
			adapterForSpinner2.add("By SKU");
					
		}
		catch (Exception ex) {
			// Any failure is shown to the user and logged rather than ending the activity.
			Function.Msg(ActivitySalesTarget.this, "ERROR", "ERROR IN CODE(LoadTargetType)(ActivitySalesTarget): "+ex.toString());
			Log.e("ERROR", "ERROR IN CODE(LoadTargetType)(ActivitySalesTarget): "+ex.toString());
			ex.printStackTrace();
		}
	}
	
    @Override
    public void onAttachedToWindow() {        
        Log.d("BB", "onAttachedToWindow");
        KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);		
    	// A new lock is made on each attach, and onDetachedFromWindow re-enables it.
    	mKeyguardLock = mKeyguardManager.newKeyguardLock("keyguard");
    	mKeyguardLock.disableKeyguard();
        super.onAttachedToWindow();
    }
    
    @Override
    public void onDetachedFromWindow() {
        // Null if the window was never attached.
        if (mKeyguardLock != null) {
            mKeyguardLock.reenableKeyguard();
        }
        super.onDetachedFromWindow();
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {	    		
	    // Back, Menu and Home are consumed with a toast. Other keys fall through to the default
	    // handling.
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

	    return super.onKeyDown(keyCode, keyEvent);

	}
	
	@Override
	protected void onDestroy() { 		
		// Pairs with registerReceiver in onCreate; without it the receiver would stay registered
		// after the activity is destroyed.
		unregisterReceiver(mBatInfoReceiver);
		Runtime.getRuntime().gc();
		System.gc();
		super.onDestroy();  	

	}

}
