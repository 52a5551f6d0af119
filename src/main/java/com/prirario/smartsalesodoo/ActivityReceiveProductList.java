/*
 * Lists received-product transaction headers from the local SQLite store and lets the user pick
 * one to open in the detail screen. On creation it hides the date spinner, loads every header row
 * into a static list that a SimpleAdapter binds to the ListView, and keeps the title bar's
 * battery, date and connectivity icons updated from battery broadcasts. Tapping a row stores its
 * DocNo and DocStatus. Detail copies them into Transac before starting
 * ActivityReceiveProductDetail. The list, adapter, buttons and row data are static, so the static
 * helpers only work after onCreate has assigned them.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

public class ActivityReceiveProductList extends Activity {
	/**
	 * Header cursor shared by onCreate, the spinner listener, the row click handler and
	 * DisplayOrder. Row click indexes rely on it keeping the order in which DisplayOrder read it.
	 */
	static Cursor cTransHeader;
	private ImageView iGps, iWifi, ibluetooth;
    static TextView resultsView;
    static SimpleAdapter mSchedule = null;
    /**
     * Backing rows for the ListView, one map per header row, in cursor order.
     */
    static ArrayList<HashMap<String, String>> mylist = null;
    static ListView list = null;
    private static Button Back, Detail;
    private ImageButton bHome;
    
    ArrayAdapter<String> adapterForSpinner;
    Cursor cDate;
    
    /**
     * Date picked in the spinner. It is only assigned here; the header query below takes no date
     * argument.
     */
    private static String iTransDate = "";
    static String iordertype = "";
    /**
     * DocNo of the tapped row. It stays empty until a row is tapped, and Detail refuses to
     * continue while it is empty.
     */
    private String OrderNoOnView = "";
    /**
     * Holds the tapped row's DocStatus, not a customer number. Detail refuses to continue while it
     * is empty.
     */
    private String CustNoOnView = "";
    private Boolean Result;
    /**
     * Kept so onDetachedFromWindow can re-enable the keyguard that onAttachedToWindow disabled.
     */
    private KeyguardManager.KeyguardLock mKeyguardLock;
    
    // Updates the title bar with battery level, date and connectivity icons
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {

		public void onReceive(Context context, Intent intent) {
			
			// Battery percentage, or 0 when the intent carries no level extra.
			int level = intent.getIntExtra("level", 0);
			
			TextView txtHeader = (TextView) findViewById(R.id.Login_txtHeader);
			String orderlist = ActivityReceiveProductList.this.getString(R.string.ReceiveList);
			txtHeader.setText(orderlist);
        	
        	TextView txtDetail = (TextView) findViewById(R.id.Login_txtDetail);
			// RBS.CurrentDate is set later in onCreate. This receiver runs on the main thread
			// after onCreate returns, so it shows the new date.
			txtDetail.setText(level + "% " +  RBS.CurrentDate + " ");
			
			// The RBS checks return strings, so they are compared with "true" instead of tested as
			// booleans.
			if(RBS.checkGPS(ActivityReceiveProductList.this).equals("true")){
            	iGps.setBackgroundResource(R.drawable.gps);
            }
            else{
            	iGps.setBackgroundResource(R.drawable.gps_disable);
            }
            if(RBS.checkInternet(ActivityReceiveProductList.this).equals("true")){
            	iWifi.setBackgroundResource(R.drawable.wifi);
            }
            else{
            	iWifi.setBackgroundResource(R.drawable.wifi_disable);
            }
            if(RBS.checkBluetooth(ActivityReceiveProductList.this).equals("true")){
            	ibluetooth.setBackgroundResource(R.drawable.bluetooth);
            }
            else{
            	ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
            }
		}
    };

	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title must be requested before setContentView. Its result decides whether the
        // title icons are looked up.
        Boolean result = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        String lang = RBS.Language;
        RBS.changeLang(lang, this);
        
        setContentView(R.layout.receiveproductlist);
        
        if (result) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle);
            iWifi = (ImageView) findViewById(R.id.wifi);
            iGps = (ImageView) findViewById(R.id.gps);
            ibluetooth = (ImageView) findViewById(R.id.bluetooth);
        }
        
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the title is filled soon after
        // registering, not only when the battery changes. onDestroy unregisters it.
        registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTitleColor(Color.WHITE);
        setTitle("Receive Product List");
        Sales.GetSales(this);
        SimpleDateFormat sdf_dateTime = new SimpleDateFormat("yyyy/MM/dd");
        String CurDate = sdf_dateTime.format(new Date());
        // Today's date as four-digit year, month and day separated by slashes. The title receiver
        // shows it.
        RBS.CurrentDate = CurDate;
        
        final Spinner spinner = (Spinner) findViewById(R.id.spinner1);
        TextView txt = (TextView) findViewById(R.id.textView1);
        txt.setVisibility(View.GONE);
        
        Back = (Button) findViewById(R.id.buttonBack);
        Detail = (Button) findViewById(R.id.buttonNext);
        bHome = (ImageButton) findViewById(R.id.buttonHome);
        list = (ListView) findViewById(R.id.SCHEDULE);
        
        mylist = new ArrayList<HashMap<String, String>>();
        // Placeholder adapter with six keys. DisplayOrder replaces it with a five-key adapter over
        // the same mylist.
        mSchedule = new SimpleAdapter(this, mylist, R.layout.creceiveproductlist,new String[] {"sync", "status", "train", "from", "to" , "pay"}, new int[] {R.id.SYNC, R.id.STATUS, R.id.TRAIN_CELL, R.id.FROM_CELL, R.id.TO_CELL, R.id.Pay});
        cDate = SQLiteDB.getDateTrans();
        cDate.moveToFirst();
        startManagingCursor(cDate);
        final int DateColumnIndex = cDate.getColumnIndexOrThrow("DocDate");
        adapterForSpinner = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
        adapterForSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapterForSpinner);

    	// Snapshot of every DocDate in cursor order. Spinner position i maps to results[i] because
    	// the spinner adapter is filled from the same cursor in the same order.
    	final String [] results = new String [cDate.getCount()];
    	cDate.moveToFirst();
	    for (int i=0; i<cDate.getCount(); i++) {
	        String temp = cDate.getString(cDate.getColumnIndex("DocDate"));
	        // move(1) advances after reading. On the last row it leaves the cursor past the end,
	        // which is why the next block calls moveToFirst again.
	        cDate.move(1);
	        results[i] = new String(temp);
	    }
        if (cDate.getCount() > 0){
	        if (cDate.moveToFirst()) {
	      	    do {
	      		    adapterForSpinner.add(cDate.getString(DateColumnIndex));
			    } while (cDate.moveToNext());
                }
            else
            {
                resultsView.setText("DB EMPTY!!");
            }
            }

        spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

    	    @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    		    // Both ArrayAdapter and SimpleAdapter report a row's position as its id, so
    		    // results[(int)id] is the date at the picked position.
    		    Toast.makeText(getBaseContext(), "You have selected item : " + spinner.getItemIdAtPosition((int)id) + " " + results[(int)id], Toast.LENGTH_SHORT).show();
    		    iTransDate = results[(int)id];
    		    // The list is cleared before reloading; otherwise DisplayOrder would append the
    		    // headers a second time.
    		    deleteCheckedItems();
                cTransHeader = SQLiteDB.getTransHeader();
                if (cTransHeader.getCount() > 0)
                {
                    cTransHeader.moveToFirst();
                    DisplayOrder(ActivityReceiveProductList.this);                    
                }
    	    }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The spinner stays wired but hidden, so the list shows every header without a date
        // filter.
        spinner.setVisibility(View.GONE);

        // Initial load: clear the rows, query all headers, and populate only when at least one row
        // exists.
        deleteCheckedItems();
        cTransHeader = SQLiteDB.getTransHeader();
        if (cTransHeader.getCount() > 0)
        {
            cTransHeader.moveToFirst();
            DisplayOrder(this);
        }
        list.setOnItemClickListener(new OnItemClickListener() {
            
            public void onItemClick(AdapterView<?> parent, View v, int position,long id) {
                // DocNo and DocStatus are re-read from the whole cursor on each tap. Index i
                // matches list row i because DisplayOrder filled mylist in the same cursor order.
                // Example: tapping the third row gives id 2, which picks results3[2] and
                // results2[2] from the third header row.
                String results3 [] = new String[cTransHeader.getCount()];
                String results2 [] = new String[cTransHeader.getCount()];
                cTransHeader.moveToFirst();
                    for (int i=0; i<cTransHeader.getCount(); i++) {
                        String temp3 = cTransHeader.getString(cTransHeader.getColumnIndex("DocNo"));
                        String temp2 = cTransHeader.getString(cTransHeader.getColumnIndex("DocStatus"));
                        cTransHeader.move(1);
                        
                        results3[i] = new String(temp3);
                        results2[i] = new String(temp2);
                    }

                // get selected index
                OrderNoOnView = results3[(int)id];
                Log.e("Debug OrderNoOnView", "" + OrderNoOnView);
                
                CustNoOnView = results2[(int)id];
                Log.e("Debug CustNoOnView", "" + CustNoOnView);

                try {
                    // Focus and selector changes highlight the tapped row. A failure is only
                    // printed and does not clear the stored DocNo/DocStatus.
                    list.requestFocusFromTouch();
                    list.setSelector(R.drawable.list_selector);
                    list.setSelection(position);
                    list.requestFocus();
                    mSchedule.notifyDataSetChanged();
                 } 
                catch (Exception e) {
                    System.out.println("Nay, cannot get the selected index(ActOrder)"+ e.toString());
                }
            	}
        });
        
        bHome.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// Buttons are disabled before navigating so a second tap cannot start another
				// activity while this one finishes.
				ActivityReceiveProductList.disablebtn();
				Intent myIntent = new Intent(ActivityReceiveProductList.this, ActivityMainMenu.class);
				startActivity(myIntent);
				finish();
			}
		});
        
        Back.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				ActivityReceiveProductList.disablebtn();					
				DisplaySetting.BackMenu(ActivityReceiveProductList.this);
				Intent myIntent = new Intent(ActivityReceiveProductList.this, ActivityInventory.class);
				startActivityForResult(myIntent, 0);
				finish();
			}
		});
        
        Detail.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				ActivityReceiveProductList.disablebtn();
				// Both checks re-enable the buttons before returning, so the user can tap a row
				// and try again.
				if(OrderNoOnView.equals("")){
					DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidOrderData), ActivityReceiveProductList.this);
					ActivityReceiveProductList.enablebtn();					
					return;
				}
				if(CustNoOnView.equals("")){
					DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidCustomerData), ActivityReceiveProductList.this);
					ActivityReceiveProductList.enablebtn();
					return;
				}
				// The chosen DocNo and DocStatus reach the detail screen through Transac's static
				// fields, not intent extras.
				Transac.TransNo = OrderNoOnView;
				Transac.TransStatus = CustNoOnView;
				
				DisplaySetting.BackMenu(ActivityReceiveProductList.this);
				Intent myIntent = new Intent(ActivityReceiveProductList.this, ActivityReceiveProductDetail.class);
 	            startActivityForResult(myIntent, 0);		
 	            finish();
			}
		});
        
    }
		
	/**
	 * Both methods act on the static Back and Detail buttons, so onCreate must have assigned them
	 * first.
	 */
	private static void disablebtn(){
		Detail.setEnabled(false);
        Back.setEnabled(false);
	}
	
	private static void enablebtn(){
		Detail.setEnabled(true);
        Back.setEnabled(true);
	}
	
	/**
	 * Appends one map per header row to mylist and rebinds the ListView. Callers must clear mylist
	 * first and position cTransHeader on a valid row. The list and buttons are disabled while it
	 * runs.
	 */
	private static void DisplayOrder(Context v) {

		disablebtn();
		list.setEnabled(false);
        Boolean result = false;
		Activity act = (Activity) v;
        // Hands the cursor to the calling activity so it is deactivated and requeried with that
        // activity's lifecycle. The cast means v must be an Activity.
        act.startManagingCursor(cTransHeader);
        // getColumnIndexOrThrow throws IllegalArgumentException if the query result lacks any of
        // these columns.
        int sync = cTransHeader.getColumnIndexOrThrow("Export");
        int status = cTransHeader.getColumnIndexOrThrow("DocStatus");
        
        int number = cTransHeader.getColumnIndexOrThrow("DocNo");
        int custname = cTransHeader.getColumnIndexOrThrow("RefNo");
        int net = cTransHeader.getColumnIndexOrThrow("Note");
        int ptype = cTransHeader.getColumnIndexOrThrow("TransacType");
        if (cTransHeader.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<String, String>();
                // The map keys are fixed: "sync" holds Export, "train" DocNo, "from" RefNo, "to"
                // Note and "pay" TransacType. The row layout binds by these keys.
                map.put("sync", cTransHeader.getString(sync));
                map.put("status", cTransHeader.getString(status));
                map.put("train", cTransHeader.getString(number));
                map.put("from", cTransHeader.getString(custname));
                map.put("to", cTransHeader.getString(net));
                map.put("pay", cTransHeader.getString(ptype));
                mylist.add(map);
            } while (cTransHeader.moveToNext());
            // result is set true in both branches, so the list and buttons are always re-enabled
            // at the end.
            result = true;
        } else {
            resultsView.setText("DB EMPTY!!");
            result = true;
        }
        // This adapter binds five keys. "sync" stays in each map but is not shown in a view.
        mSchedule = new SimpleAdapter(v, mylist, R.layout.creceiveproductlist,new String[] {"status", "train", "from", "to" , "pay"}, new int[] {R.id.STATUS, R.id.TRAIN_CELL, R.id.FROM_CELL, R.id.TO_CELL, R.id.Pay});
        list.setTextFilterEnabled(true);
        list.invalidateViews();
        // A new adapter is set each time. Replacing the static mSchedule keeps the row click
        // handler's notifyDataSetChanged aimed at the adapter currently shown.
        list.setAdapter(mSchedule);
        if(result == true){
        	enablebtn();
        	list.setEnabled(true);
        }

    }

    /**
     * Clears the shared rows and redraws, so the list is empty until DisplayOrder refills it.
     */
    private static void deleteCheckedItems() {
        mylist.clear();
        list.invalidateViews();
    }


    public void onAttachedToWindow() { 
        Log.d("BB", "onAttachedToWindow"); 

        KeyguardManager keyguardManager = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);

        // The lock is kept so the keyguard can be re-enabled when the window detaches.
        KeyguardManager.KeyguardLock lock = keyguardManager.newKeyguardLock(KEYGUARD_SERVICE);
        mKeyguardLock = lock;

        // Turns off the keyguard while this screen's window is attached, so the list stays
        // reachable without unlocking.
        lock.disableKeyguard();     

        super.onAttachedToWindow(); 
    }

    @Override
    public void onDetachedFromWindow() {
        // The null check and reset make a second detach, or a detach without an attach, do
        // nothing.
        if (mKeyguardLock != null) {
            mKeyguardLock.reenableKeyguard();
            mKeyguardLock = null;
        }
        super.onDetachedFromWindow();
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back, Menu and Home are consumed with only a toast. Leaving the screen is done through
		// the Home, Back and Detail buttons, each of which finishes this activity.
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
    	// Pairs with the registerReceiver call in onCreate. Without it the receiver would outlive
    	// this activity.
    	unregisterReceiver(mBatInfoReceiver);
    	Runtime.getRuntime().gc();
		System.gc();
		super.onDestroy();
	}

}
