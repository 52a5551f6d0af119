/*
 * Shows a salesperson's trip schedule as a chain of filters: a visit-date spinner filled from
 * SQLite drives a trip-group spinner, and that drives a list of planned customers with their task
 * flags. Refreshes flow ShowVisitDate, then the date listener into ShowTripGroup, then the group
 * listener into ShowTripGrid, which also reads the radio buttons. Tapping a row stores its
 * customer number in the static CustView, which the map, select and save buttons all require
 * before loading the customer and opening another screen. A battery broadcast keeps the custom
 * title bar current, and the keyguard is disabled while the window is attached.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ActivityTripSchedule extends Activity{
	/**
	 * Obtained in onAttachedToWindow and released in onDetachedFromWindow, which sets it back to
	 * null so a second detach does nothing.
	 */
	private android.app.KeyguardManager.KeyguardLock lock;
	ListView list; //Show Result List Only
	/**
	 * Backing rows for the schedule list, keyed by the Col* names in the adapter's from array;
	 * ShowTripGrid clears and refills this same object on every refresh.
	 */
	ArrayList<HashMap<String, String>> mylist; //Show Result List Only
	/**
	 * Replaced by a fresh adapter on each ShowTripGrid; the instance built in onCreate is not the
	 * one attached to the list.
	 */
	SimpleAdapter mSchedule; //Show Result List Only
	/**
	 * Last result of ShowTripGrid; its rows are in the same order as mylist, which lets the row
	 * click handler turn a list id into a cursor row.
	 */
	Cursor dsGrid;
	/**
	 * Last result of ShowTripGroup; the group spinner listener walks it again to turn the selected
	 * item id back into a GroupCode.
	 */
	Cursor cTripGroup;
	
	private ImageButton Navi;
	Button BtnSave;
	RadioGroup radioGroup; 
    RadioButton rdoBoth; 
    RadioButton rdoVisit; 
    RadioButton rdoNoVisit; 
    RadioButton rdoCustOneTime;
    Button btnSelect;
	Button bBack;
	
	
	// Title bar status icons
	private ImageView iWifi;
	private ImageView iGps;
	private ImageView ibluetooth;
	private ContextWrapper mContext;
	
	/**
	 * GroupCode of the selected trip group; ShowTripGrid is skipped while it is empty.
	 */
	String TripGroupView="";
	/**
	 * VisitDate text of the selected date row; the values "-All Date-" and "--Select Date--" take
	 * special branches in ShowTripGroup and ShowTripGrid.
	 */
	static String TripDateView = "";
	static String itempVisitDate ="";
	/**
	 * Customer number of the last tapped row; empty means no customer is chosen. Being static, it
	 * keeps its value across instances of this activity until displayConfirm resets it.
	 */
	static String CustView = "";
	/**
	 * Cursor bound to the date spinner by ShowVisitDate; it is replaced, not reused, on each call.
	 */
	static Cursor cTripDate; 	
	//Show Result (TABTRIP)//
	static Spinner cboTripDate ; 
	Spinner cboTripGroup ;
	static ArrayAdapter<String> adapterForSpinner;
	ArrayAdapter<String> adapterForSpinner2;
	ArrayAdapter<String> adapterForSpinner3;
	
	private Boolean Exists_TripDate = false;
	
    // Updates the title bar with battery level, date and GPS/network/Bluetooth status
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			// The battery extra "level" is read with 0 as default and shown as a percentage next
			// to RBS.CurrentDate.
			int level = intent.getIntExtra("level",0);
			
			TextView txtHeader;
			txtHeader = (TextView) findViewById(R.id.Login_txtHeader);
			txtHeader.setText(ActivityTripSchedule.this.getString(R.string.TripSchedule));
		    
		    TextView txtDetail;
		    txtDetail = (TextView) findViewById(R.id.Login_txtDetail);
		    txtDetail.setText(Integer.toString(level) +"% " + RBS.CurrentDate +" ");
		    
		    // The RBS checks return text, so only the exact string "true" selects the enabled
		    // icon; anything else shows the disabled one.
		    if (RBS.checkGPS(ActivityTripSchedule.this).equals("true"))
		        { iGps.setBackgroundResource(R.drawable.gps); }
		    else
		    	{ iGps.setBackgroundResource(R.drawable.gps_disable); }
		    
		    if (RBS.checkInternet(ActivityTripSchedule.this).equals("true"))
		        { iWifi.setBackgroundResource(R.drawable.wifi); }
		    else
		    	{ iWifi.setBackgroundResource(R.drawable.wifi_disable); }
		    
		    if (RBS.checkBluetooth(ActivityTripSchedule.this).equals("true"))
		    	{ ibluetooth.setBackgroundResource(R.drawable.bluetooth); }
		    else
		    	{ ibluetooth.setBackgroundResource(R.drawable.wifi_disable); }
		  
		}
	};
	
	
	@Override
	public void onCreate(Bundle savedInstanceState){
    		super.onCreate(savedInstanceState);
    		// requestWindowFeature has to run before setContentView; its result decides whether
    		// the custom title layout and its status icons are set up.
    		Boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    	    RBS.changeLang(RBS.Language, ActivityTripSchedule.this); 
    		setContentView(R.layout.tripschedule);	 
    	    if (customTitleSupported){
		    	getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle);

		    	 iWifi = (ImageView) findViewById(R.id.wifi);  
		    	 iGps = (ImageView) findViewById(R.id.gps);          	 
		    	 ibluetooth = (ImageView) findViewById(R.id.bluetooth);
		    }
    	    // ACTION_BATTERY_CHANGED is a sticky broadcast, so the title bar is filled soon after
    	    // registering, not only on the next battery change; onDestroy unregisters it.
    	    this.registerReceiver(this.mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)); 
    	    this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,   
    	    		LayoutParams.FLAG_FULLSCREEN);
		    this.setTitleColor(0xFFFFFFFF);
		    
		    this.setTitle(ActivityTripSchedule.this.getString(R.string.TripSchedule));
    	    
    		list = (ListView)findViewById(R.id.SCHEDULE);     	    
    	    mylist = new ArrayList<HashMap<String, String>>();	
    	    
    	    	//Show Result
			mSchedule = new SimpleAdapter(this, mylist, R.layout.cortrip,
			new String[] { "ColVisit", "ColDate", "ColCustNo" ,"ColCustName" , "ColOrder", "ColPayment", "ColRefund",
					"ColCount", "ColSurvey", "ColSalesTalk", "ColMerchaindising", "ColPCBrief", "ColSpecialTask", "ColNote",
					"ColPayType","ColPlanDate", "ColVisitDate", "ColReason"},
			new int[] { R.id.dgColVisit, R.id.dgColDate, R.id.dgColCustNo, R.id.dgColCustName, R.id.dgColOrder,
					R.id.dgColPayment, R.id.dgColRefund,
					R.id.dgColCount, R.id.dgColSurvey, R.id.dgColSalesTalk, R.id.dgColMerchaindising, R.id.dgColPCBrief, R.id.dgColSpecialTask, R.id.dgColNote,
					R.id.dgColPayType, R.id.dgColPlanDate, R.id.dgColVisitDate, R.id.dgColReason
			});
			
			
			//INITIAL Selection Combo Box
			cboTripDate = (Spinner) findViewById(R.id.trip_TripDate);
			cboTripGroup = (Spinner) findViewById(R.id.trip_TripGroup);
			
			
			radioGroup = (RadioGroup) findViewById(R.id.gs2_radioGroup1); 
		    rdoBoth = (RadioButton) findViewById(R.id.trip_rdoBoth); 
		    rdoVisit = (RadioButton) findViewById(R.id.trip_rdoVisit); 
		    rdoNoVisit = (RadioButton) findViewById(R.id.trip_rdoNoVisit); 
		    rdoCustOneTime = (RadioButton) findViewById(R.id.trip_CustomerOneTime); 
		    
		    // All four buttons share one listener, which re-reads every button's checked state
		    // instead of using the clicked view.
		    rdoBoth.setOnClickListener(myOptionOnClickListener); 
		    rdoVisit.setOnClickListener(myOptionOnClickListener); 
		    rdoNoVisit.setOnClickListener(myOptionOnClickListener); 
		    rdoCustOneTime.setOnClickListener(myOptionOnClickListener); 
		    BtnSave = (Button) findViewById(R.id.trip_btnSave);	
		    
		    btnSelect =(Button) findViewById(R.id.buttonNext);
            Navi = (ImageButton) findViewById(R.id.buttonMap);
            
	        bBack = (Button) findViewById(R.id.buttonBack);
            ImageButton home = (ImageButton) findViewById(R.id.buttonHome);
            home.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent myIntent = new Intent (ActivityTripSchedule.this, ActivityMainMenu.class);
					startActivity(myIntent);
					finish();
				}
			});
            bBack.setOnClickListener(new View.OnClickListener() {               
 				public void onClick(View v) {	
 				 Intent myIntent = new Intent (ActivityTripSchedule.this, ActivityMainMenu.class);
 				 startActivity(myIntent);
 				 finish();
 					
 				}			
 			});

		// เรียก Process
		RBS.ProcessA = "TRIP_SCHEDULE";
		// Marks this screen as the current process in the shared RBS state before the first load.
		RBS.CurrentProcess = RBS.ProcessA;	
		// rdoBoth ให้ Click ไว้ก่อน
		rdoBoth.setChecked(true);
		try
		{
			// Failures of the first load are swallowed, leaving the spinners empty rather than
			// closing the screen.
			ShowVisitDate();
		}
		catch(Exception ex)
		{
				
		}
		// ดูว่ามี ใบแผนแต่ละวันของแต่ละ Saleman ตารางใช้หรือป่าว	
				
		if(RBS.checkUse_Salesman_Schedule(this).equals("true"))
		{
			// When per-salesman schedules are in use, the date spinner stays on what ShowVisitDate
			// selected, which is today's row when one matches RBS.CurrentDate.
			cboTripDate.setEnabled(false);
				
		}
		
		// Opens the tapped customer's location in Google Maps; both coordinates must be present
		// after loading the customer into the shared Customer fields.
		Navi.setOnClickListener(new View.OnClickListener() {            
            public void onClick(View v)
            {
               	try
               	{
           			if (CustView.equals(""))
                    {  // Prompt user
               		DialogClass.alertbox(ActivityTripSchedule.this.getString(R.string.Message),ActivityTripSchedule.this.getString(R.string.InvalidCustomerData), ActivityTripSchedule.this);
                        return;
                    } 
           			
           			// Fills the static Customer fields from CustView, which the coordinate checks
           			// below read.
           			Customer.Get_Customer(ActivityTripSchedule.this, CustView);
           			if (Customer.Latitude==null || Customer.Latitude.equals("")) { 
           				// Prompt user
           				DialogClass.alertbox(ActivityTripSchedule.this.getString(R.string.Message), "No Latitude!!!", ActivityTripSchedule.this);
           				return;
           			}
           			
           			if (Customer.Longtitude==null || Customer.Longtitude.equals("")) { 
           				// Prompt user
           				DialogClass.alertbox(ActivityTripSchedule.this.getString(R.string.Message), "No Longtitude!!!", ActivityTripSchedule.this);
           				return;
           			}

           			// For example Latitude "13.7" and Longtitude "100.5" give the query
           			// loc:13.7,100.5.
           			String url="http://maps.google.com/maps?q=loc:"+Customer.Latitude+","+Customer.Longtitude;
           				
                	Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
        			Uri.parse(url));
           			
                	// Setting the class name sends the intent only to the Maps app; if it is not
                	// installed, startActivity throws and the catch below shows the error.
                	intent.setClassName("com.google.android.apps.maps",
           			"com.google.android.maps.MapsActivity");
                	startActivity(intent);  
                  									
               	} catch (Exception e) {
           			Function.Msg(ActivityTripSchedule.this,"ERROR","ERROR IN CODE (btn Navi)(TripSchedule): " + e.toString());
                    Log.e("ERROR", "ERROR IN CODE(btn Navi)(TripSchedule): " + e.toString());
                    e.printStackTrace();
               	}
            }
        });
		
		// Starts work on the tapped customer: loads the customer and its promotion flags, then
		// continues only when the lookup set Customer.IsRecord.
		btnSelect.setOnClickListener(new View.OnClickListener() {               
			public void onClick(View v) {	
				if (CustView.equals(""))
                {  // Prompt user
					DialogClass.alertbox(ActivityTripSchedule.this.getString(R.string.Message),  ActivityTripSchedule.this.getString(R.string.InvalidCustomerData), ActivityTripSchedule.this);
                    return;
                } 
				try
				{
					Customer.Get_Customer(ActivityTripSchedule.this,CustView);
					
					// ตรวจของ Promotoin
					Log.i("BB", "Use_Promotion_By_Attribute.equals : " + RBS.Use_Promotion_By_Attribute);
					Log.i("BB", "Get_Promotion_By_Attribute 1" );
					// Promotion flags are loaded into Customer before the next screen opens; the
					// log lines record each flag's value.
					Customer.Get_Promotion_By_Attribute(ActivityTripSchedule.this);
					Log.i("BB", "Get_Promotion_By_Attribute 2" );
					Log.i("BB", "UsePromotionPriceList : " + Customer.UsePromotionPriceList);
					Log.i("BB", "UseDiscPromotionItem : " + Customer.UseDiscPromotionItem);
					Log.i("BB", "UseDiscPromotionGroup : " + Customer.UseDiscPromotionGroup);
					Log.i("BB", "UseFreePromotionItem : " + Customer.UseFreePromotionItem);
					Log.i("BB", "UseFreePromotionGroup : " + Customer.UseFreePromotionGroup);
					Log.i("BB", "UseDirectShipPromotionItem : " + Customer.UseDirectShipPromotionItem);
					Log.i("BB", "UseDirectShipPromotionGroup : " + Customer.UseDirectShipPromotionGroup);
					
					
					if (Customer.IsRecord) {
						// System parameter
						MainParameter.ParamSystemSaleNo = Sales.sales_id;
						MainParameter.ParamSystemCustomerNo = Customer.CustNo;
						
						//  Time
						WorkingTime.Stamp_In_WT(ActivityTripSchedule.this);
						
						Intent myIntentto = new Intent (ActivityTripSchedule.this,MainIssueSwiching.class);
			            startActivity(myIntentto);
						// finish removes this screen, so returning does not land back on the
						// schedule.
						finish();
					}else {
						DialogClass.alertbox(ActivityTripSchedule.this.getString(R.string.Message), ActivityTripSchedule.this.getString(R.string.InvalidCustomerData), ActivityTripSchedule.this);
					}
				}catch (Exception e) {
	    			Function.Msg(ActivityTripSchedule.this,"ERROR","ERROR IN CODE(SelectCust)(Trip): " + e.toString());
	    			Log.e("ERROR", "ERROR IN CODE(Trip): " + e.toString());
	    			e.printStackTrace();
          		}		
			}			
		});
		
		// Leads to the reason-entry screen for the tapped customer; the customer is loaded into
		// the shared Customer fields first.
		BtnSave.setOnClickListener(new View.OnClickListener() {            
            public void onClick(View v)
            {	
				if (CustView.equals(""))
                {  // Prompt user
					DialogClass.alertbox(ActivityTripSchedule.this.getString(R.string.Message),  ActivityTripSchedule.this.getString(R.string.InvalidCustomerData), ActivityTripSchedule.this);
                    return;
                }
				
				Customer.Get_Customer(ActivityTripSchedule.this, CustView);

				// RBS.From is cleared before the reason-entry screen opens.
				RBS.From = "";
				Intent myIntent_ReasonInput = new Intent (ActivityTripSchedule.this, ActivityCustomerEntry_ReasonInput.class);					
				startActivity(myIntent_ReasonInput);									
				finish(); 
            }
        });
		
		
		//Select Cust
		
		list.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Each tap rebuilds arrays of CustNo, VisitDate and ReasonCode by walking
					// dsGrid from its first row.
					String[] results3 = new String[dsGrid.getCount()];
	            	String[] resultsVisitDate = new String[dsGrid.getCount()];
	            	String[] resultsReasonCode2 = new String[dsGrid.getCount()];
	            	
	            	// moveToFirst followed by move(1) after each read walks the rows in order;
	            	// with 3 rows i runs 0, 1, 2.
	            	dsGrid.moveToFirst();
	            	try{
	            		for (int i = 0; i < dsGrid.getCount(); i++) {
		                String temp3 = dsGrid.getString(dsGrid.getColumnIndex("CustNo"));
		                String tempVisitDate = dsGrid.getString(dsGrid.getColumnIndex("VisitDate"));
		                String tempReasonCode = dsGrid.getString(dsGrid.getColumnIndex("ReasonCode"));
		                dsGrid.move(1);
		                results3[i] = new String(temp3);
		                resultsVisitDate[i] = new String(tempVisitDate);
		                // A null ReasonCode is stored as an empty string.
		                if(tempReasonCode != null){
		                	resultsReasonCode2[i] = new String(tempReasonCode);
		                }else{
		                	resultsReasonCode2[i] = new String("");
		                }
	            		}
	            	}catch (Exception e) {
	            		Function.Msg(ActivityTripSchedule.this, "ERROR","ERROR IN CODE(ReasonCode)(Trip): " + e.toString()+resultsReasonCode2[0]);
		      			Log.e("ERROR", "ERROR IN CODE(Trip): " + e.toString());
		      			e.printStackTrace();
		     			}
	         	    // SimpleAdapter reports an item's position as its id, and mylist was filled in
	         	    // cursor order, so tapping the third row (id 2) sets CustView to results3[2].
	         	    CustView = results3[(int)id];
				try
	
		        {
					// Focus is taken from touch and the selector set so the tapped row stays
					// highlighted.
					list.requestFocusFromTouch();
					list.setSelector(R.drawable.list_selector);
					list.setSelection(position);
					list.requestFocus();
					mSchedule.notifyDataSetChanged();
				}
				catch(Exception ex)
				{
					System.out.println("Nay, cannot get the selected index(ActOrderAddItem)"+ex.toString());
				}																												
											
			}
		});
	
		
		// Turns the chosen group name back into its GroupCode and reloads the grid.
		cboTripGroup.setOnItemSelectedListener(new OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				
				// ArrayAdapter ids equal positions and names were added in cursor order, so
				// results4[id] is the GroupCode of the chosen name.
				String[] results4 = new String[cTripGroup.getCount()];
            	cTripGroup.moveToFirst();
            	
					for (int i = 0; i < cTripGroup.getCount(); i++) {
						String temp4 = cTripGroup.getString(cTripGroup.getColumnIndex("GroupCode"));
		                cTripGroup.move(1);
		                results4[i] = new String(temp4);
					}
					
					TripGroupView = results4[(int)id];
					
					Log.i("cboTripGroup", "cboTripGroup");
					
					// An empty GroupCode leaves the current grid as it is.
					if(!"".equals(TripGroupView)){
						ShowTripGrid();						
					}
			}
			

			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		// Reloads the trip groups for whichever date the user picks.
		cboTripDate.setOnItemSelectedListener(new OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				
				// The adapter is a SimpleCursorAdapter, so the item is the cursor moved to the
				// chosen row.
				Cursor c = (Cursor) parent.getItemAtPosition(position);
				TripDateView = c.getString(c.getColumnIndex("VisitDate")); 
				Log.d("BB", "Selected Date : " + TripDateView);
				
				ShowTripGroup();
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
	}


    /**
     * Both, Visit and No-visit reload the date spinner, and its new selection runs ShowTripGroup
     * again; ShowTripGrid then reads the new radio state. One-time customer opens another screen
     * and closes this one.
     */
    View.OnClickListener myOptionOnClickListener = new View.OnClickListener(){ 
        @Override 
        
        public void onClick(View v) 
        { 
			Log.i("RadioButton", "RadioButton");
        	if (rdoBoth.isChecked()) {
        		ShowVisitDate();
        	}
        	if (rdoVisit.isChecked()){
        		ShowVisitDate();
        		
        	}
        	if (rdoNoVisit.isChecked()) {
        		ShowVisitDate();
        		
        	}
        	if (rdoCustOneTime.isChecked()){
        		Intent myIntentto = new Intent (ActivityTripSchedule.this,ActivityTripScheduleOneTime.class);
                startActivity(myIntentto);
        		finish(); 
        		
        	}
        	
        } 
         
    }; 
	
	/**
	 * Binds visit dates to the date spinner and preselects today's row. For rows A, B, C where C
	 * equals RBS.CurrentDate, the selection becomes 2; with no match it stays 0.
	 */
	private void ShowVisitDate() {
		
		Log.d("BB", "ShowVisitDate");
		
		cTripDate = SQLiteDB.SelectVisitDate_NEW();
        
        String[] from = new String[] {"VisitDate"};
	    // text1 is the text view inside simple_spinner_item that shows each VisitDate.
	    int[] to = new int[] { android.R.id.text1 };
	    
	    // create the adapter using the cursor pointing to the desired data 
	    //as well as the layout information
	    SimpleCursorAdapter adapter = new SimpleCursorAdapter(ActivityTripSchedule.this,
	            android.R.layout.simple_spinner_item, cTripDate, from, to);
	    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    cboTripDate.setAdapter(adapter);
	    cboTripDate.setSelection(0);
	    
	    if(cTripDate.getCount() >0){
		    		cTripDate.moveToFirst();
		    		cTripDate.moveToFirst();
		    		// The row is read before move(1), so i is the index of temp; break stops at
		    		// the first match.
		    		for (int i = 0; i < cTripDate.getCount(); i++) {
		    			
		                    String temp = cTripDate.getString(cTripDate.getColumnIndex("VisitDate"));
		                    cTripDate.move(1);
		                    
		                    if(RBS.CurrentDate.equals(temp)){
		                    	cboTripDate.setSelection(i);
		                    	break;
		                    }
		            		
                    
                    }
		    		
	    }
    	 
	}
	
    /**
     * Fills the group spinner for TripDateView: "-All Date-" loads every group and enables the
     * spinner, "--Select Date--" loads every group but disables it, and any other value loads only
     * that date's groups.
     */
    public void ShowTripGroup(){	
    	//Show TripGroup----------------------------//
    	Log.i("ShowTripGroup", "ShowTripGroup");
    	
    	if(TripDateView.equals("-All Date-")){
    		cTripGroup = SQLiteDB.SelectTripGroup();	
    		cboTripGroup.setEnabled(true);
    	}
    	else if(TripDateView.equals("--Select Date--")){
    		cTripGroup = SQLiteDB.SelectTripGroup();
    		cboTripGroup.setEnabled(false);
    	}
    	else{
    		cTripGroup = SQLiteDB.SelectTripGroup(TripDateView);
    		cboTripGroup.setEnabled(true);
    	}
    	
        // With no group rows the spinner keeps its previous adapter and no grid refresh follows.
        if(cTripGroup.getCount() >0){
        	
		        cTripGroup.moveToFirst();
		        // startManagingCursor ties the cursor to the activity's lifecycle.
		        startManagingCursor(cTripGroup);
		        
		        // getColumnIndexOrThrow throws IllegalArgumentException if the query lacks
		        // GroupCode; the index itself is not kept.
		        cTripGroup.getColumnIndexOrThrow("GroupCode");
		        int ageColumnIndexGroupName = cTripGroup.getColumnIndexOrThrow("GroupName");
		        
		        adapterForSpinner = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
		        adapterForSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		        cboTripGroup.setAdapter(adapterForSpinner);
		
		        if (cTripGroup.getCount()>0) {
		    		
		    		String[] results = new String[cTripGroup.getCount()];
		    		cTripGroup.moveToFirst();
		    		for (int i = 0; i < cTripGroup.getCount(); i++) {
		    			
		                    String temp = cTripGroup.getString(cTripGroup.getColumnIndex("GroupCode"));
		                    cTripGroup.move(1);
		                    results[i] = new String(temp);
		            		
		                    
		                }
		    		}
		        
		        //Retrieve all data from table and add to list 
		        //like spinner items 
		        if (cTripGroup.moveToFirst()) { 
		                do { 
		                        adapterForSpinner.add(cTripGroup.getString(ageColumnIndexGroupName)); 
		                } while (cTripGroup.moveToNext()); 
		        } 
		        else { 
		                // Empty, no data in db 
		                resultsView.setText("DB EMPTY!!"); 
		        } 
        } 
      
    }

	static TextView resultsView;
	/**
	 * Rebuilds the schedule list from the current date, group and radio choice, with any failure
	 * shown in a message box instead of propagating.
	 */
	public void ShowTripGrid(){

		Log.i("ShowTripGrid", "ShowTripGrid");
		Log.i("TripGroupView", TripGroupView +"");
		try
		{
		    // Checks run in order and the last checked button wins: Both gives 2, Visit 1,
		    // No-visit 0.
		    Short Visit = 0;
			
		    if (rdoBoth.isChecked()) {
	    		Visit = 2;
	    	}
	    	if (rdoVisit.isChecked()){
	    		Visit = 1;
	    		
	    	}
	    	if (rdoNoVisit.isChecked()) {
	    		Visit = 0;
	    		
	    	}
	    	
		    // mylist is cleared first so rows from an earlier refresh do not pile up.
		    deleteCheckedItems();	
		    
		    // "-All Date-" queries by visit filter and group only; any other date adds the date to
		    // the query.
		    if(TripDateView.equals("-All Date-")){ 
		    	dsGrid = SQLiteDB.SelectBySalesPlan(Visit, TripGroupView);
		    	Log.i("alldate==--All Date--", "false");
		    }
		    else{
		    	dsGrid = SQLiteDB.SelectBySalesPlan(TripDateView, TripGroupView, Visit);
		    	Log.i("alldate", "false");
		    }
	
		    // With no rows, only the cleared list remains and no new adapter is set.
		    if(dsGrid.getCount() >0){
			        if (dsGrid.moveToFirst()) {
			        	do {
			        		
			        		String PlanDate = dsGrid.getString(dsGrid.getColumnIndexOrThrow("PlanDate"));
			        		short isvisit= 0; 
			        		// The visited mark comes from PlanDate: null or "" gives "-", any
			        		// other text gives "Yes".
			        		if((PlanDate!=null)&&!PlanDate.equals("")){
                		   					isvisit= 1;
                		   					}
			        	    
			        	    
                		   // Task1 to Task10 feed count, sales talk, order, merchandising, survey,
                		   // PC brief, payment, special task, refund and note; below, each value
                		   // of 1 becomes "Yes" and anything else, 0 included, becomes "-".
                		   short iscount= dsGrid.getShort(dsGrid.getColumnIndex("Task1"));
					       short iSalesTalk= dsGrid.getShort(dsGrid.getColumnIndex("Task2"));
					       short isorder= dsGrid.getShort(dsGrid.getColumnIndex("Task3"));
					       short iMerchaindising= dsGrid.getShort(dsGrid.getColumnIndex("Task4"));
					       short issurvey= dsGrid.getShort(dsGrid.getColumnIndex("Task5"));
					       short iPCBrief= dsGrid.getShort(dsGrid.getColumnIndex("Task6"));
					       short ispayment= dsGrid.getShort(dsGrid.getColumnIndex("Task7"));
			        	   short iSpecialTask= dsGrid.getShort(dsGrid.getColumnIndex("Task8"));	
			        	   short isrefund=dsGrid.getShort(dsGrid.getColumnIndex("Task9"));	
			        	   short iNote=dsGrid.getShort(dsGrid.getColumnIndex("Task10"));	   
			        	//=========================================================================================
			        	   String isvisit2="";
			        	Log.i("byDD", "ActivityTripSchedule_1>>"+"isvisit:"+Integer.toString(isvisit)+"isvisit2:"+isvisit2);
			        	   if(isvisit==1){
			        		   isvisit2="Yes";
			        	   }else{
			        		   isvisit2="-";
			        	   }
			        	   Log.i("byDD", "ActivityTripSchedule_2>>"+"isvisit:"+Integer.toString(isvisit)+"isvisit2:"+isvisit2);
			        	   String isorder2="";
			        	   if(isorder==1){
			        		   isorder2="Yes";
			        	   }else{
			        		   isorder2="-";
			        	   }
			        	   String ispayment2="";
			        	   if(ispayment==1){
			        		   ispayment2="Yes";
			        	   }else{
			        		   ispayment2="-";
			        	   }
			        	   String isrefund2="";
			        	   if(isrefund==1){
			        		   isrefund2="Yes";
			        	   }else{
			        		   isrefund2="-";
			        	   }
			        	   
			        	   String iscount2="";
			        	   if(iscount==1){
			        		   iscount2="Yes";
			        	   }else{
			        		   iscount2="-";
			        	   }
			        	   
			        	   String issurvey2="";
			        	   if(issurvey==1){
			        		   issurvey2="Yes";
			        	   }else{
			        		   issurvey2="-";
			        	   }
			        	   
			        	   String iSalesTalk2="";
			        	   if(iSalesTalk==1){
			        		   iSalesTalk2="Yes";
			        	   }else{
			        		   iSalesTalk2="-";
			        	   }
			        	   
			        	   String iMerchaindising2="";
			        	   if(iMerchaindising==1){
			        		   iMerchaindising2="Yes";
			        	   }else{
			        		   iMerchaindising2="-";
			        	   }
			        	   
			        	   String iPCBrief2="";
			        	   if(iPCBrief==1){
			        		   iPCBrief2="Yes";
			        	   }else{
			        		   iPCBrief2="-";
			        	   }
			        	   
			        	   String iSpecialTask2="";
			        	   if(iSpecialTask==1){
			        		   iSpecialTask2="Yes";
			        	   }else{
			        		   iSpecialTask2="-";
			        	   }
			        	   
			        	   String iNote2="";
			        	   if(iNote==1){
			        		   iNote2="Yes";
			        	   }else{
			        		   iNote2="-";
			        	   }
			        	   
			        	   
			        	
			        	//*=======================================================================================
			        	   String ipaytype = dsGrid.getString(dsGrid.getColumnIndexOrThrow("PayType"));
			        	   
			        	   // Pay type codes CA, CR and CQ become the localized cash, credit and
			        	   // cheque words; other codes are shown unchanged.
			        	   if(ipaytype.equals("CA")){
			        		   ipaytype = getString(R.string.Cash);
			        	   }
			        	   
			        	   if(ipaytype.equals("CR")){
			        		   ipaytype = getString(R.string.Credit);  
			        	   }
			        	   
			        	   if(ipaytype.equals("CQ")){
			        		   ipaytype = getString(R.string.Cheque);  
			        	   }
			        	   
			        	   // HashMap used to hold cursor column values and mapped to the appropriate ListView row.
			        	   HashMap<String, String> map = new HashMap<String, String>();
			        	   map.put("ColVisit", isvisit2);
			        	   map.put("ColDate", dsGrid.getString(dsGrid.getColumnIndexOrThrow("DisplayPlanDate")));
			        	   map.put("ColCustNo", dsGrid.getString(dsGrid.getColumnIndexOrThrow("CustNo")));
			        	   map.put("ColCustName", dsGrid.getString(dsGrid.getColumnIndexOrThrow("CustName")));	   
			        	   map.put("ColOrder",isorder2);
			        	   map.put("ColPayment",ispayment2);
			        	   map.put("ColRefund",isrefund2);
			        	   map.put("ColCount",iscount2);
			        	   map.put("ColSurvey",issurvey2);
			        	   map.put("ColSalesTalk",iSalesTalk2);
			        	   map.put("ColMerchaindising",iMerchaindising2);
			        	   map.put("ColPCBrief",iPCBrief2);
			        	   map.put("ColSpecialTask",iSpecialTask2);
			        	   map.put("ColNote",iNote2);
			        	   
			        	   map.put("ColPayType", ipaytype);  
			        	   map.put("ColPlanDate", dsGrid.getString(dsGrid.getColumnIndexOrThrow("DisplayPlanDate")));  
			        	   map.put("ColVisitDate", dsGrid.getString(dsGrid.getColumnIndexOrThrow("DisplayVisitDate"))); 
			        	   map.put("ColReason", dsGrid.getString(dsGrid.getColumnIndexOrThrow("ReasonDesc")));  
			        	   mylist.add(map);
			        	   } while (dsGrid.moveToNext()); 
			        }
			        
			        else { 
			                  resultsView.setText("DB EMPTY!!"); 
			        } 
			        
			       //Show SalesPlan Result
				   mSchedule = new SimpleAdapter(this, mylist, R.layout.cortrip,
				   new String[] { "ColVisit", "ColDate", "ColCustNo", "ColCustName","ColOrder", "ColPayment", "ColRefund",
						   "ColCount", "ColSurvey", "ColSalesTalk", "ColMerchaindising", "ColPCBrief", "ColSpecialTask", "ColNote",
						   "ColPayType", "ColPlanDate", "ColVisitDate", "ColReason"},
				   new int[] { R.id.dgColVisit,R.id.dgColDate,
						   R.id.dgColCustNo, R.id.dgColCustName,
						   R.id.dgColOrder, R.id.dgColPayment, R.id.dgColRefund, R.id.dgColCount, R.id.dgColSurvey,
						   R.id.dgColSalesTalk, R.id.dgColMerchaindising, R.id.dgColPCBrief, R.id.dgColSpecialTask, R.id.dgColNote, 
						   R.id.dgColPayType, R.id.dgColPlanDate, R.id.dgColVisitDate, R.id.dgColReason
				   });
				   
		           // Text filtering lets typed characters filter the rows through the adapter's
		           // filter.
		           list.setTextFilterEnabled(true);
		           list.invalidateViews();
				   list.setAdapter(mSchedule);
		    	
	    		}
		} catch (Exception e) {
			Function.Msg(ActivityTripSchedule.this,"ERROR","ERROR IN CODE(ShowTripGrid)(Trip): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(Trip): " + e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Empties the shared row list and redraws the visible rows so old entries disappear before the
	 * next query.
	 */
	private void deleteCheckedItems() {
        
        mylist.clear();
        list.invalidateViews();
    }
	
	////Confirm Message ------------------------------------------------------
	private void displayConfirm(final Context context, String title,
			String message, String PositiveButton,
			String NagetiveButton) {

		try {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		alertDialogBuilder.setTitle(title);
		// set dialog message
		alertDialogBuilder
			.setMessage(message)
			.setCancelable(false)
			.setPositiveButton(PositiveButton,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					
					try {
					
						CustView="";
					

					// Reloading dates starts the date, group and grid refresh chain again with no
					// customer selected.
					ShowVisitDate();
					
							
					} catch (Exception e) {
						Function.Msg(context,"ERROR","ERROR IN CODE(Save)(Trip): " + e.toString());
						Log.e("ERROR", "ERROR IN CODE(Trip): " + e.toString());
						e.printStackTrace();
		
					}	

				}

			  })
			  .setNegativeButton(NagetiveButton,new DialogInterface.OnClickListener() {
	
				public void onClick(DialogInterface dialog, int id) {
					
				}
			});

			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
			
		} catch (Exception e) {
			Function.Msg(context,"ERROR","ERROR IN CODE(displayConfirm)(ActivityOrderDetail): " + e.toString());
			Log.e("ERROR", "displayConfirm(ActivityOrderDetail): " + e.toString());			
			e.printStackTrace();
		}
		

	}
	

    /**
     * Disables the keyguard through KeyguardLock while this window is attached, so the screen is
     * not locked behind the lock screen.
     */
    @Override
	    public void onAttachedToWindow() { 
	            Log.d("BB", "onAttachedToWindow"); 
	            KeyguardManager keyguardManager = (KeyguardManager)getSystemService(Activity.KEYGUARD_SERVICE); 
	            lock = keyguardManager.newKeyguardLock("keyguard"); 
	            lock.disableKeyguard(); 
	            
	            super.onAttachedToWindow(); 
    }

    @Override
    public void onDetachedFromWindow() {
        // The null check lets this run safely when no lock was taken.
        if (lock != null) {
            lock.reenableKeyguard();
            lock = null;
        }
        super.onDetachedFromWindow();
    }
	   
	/**
	 * Back, Menu and Home are consumed with a short toast, so leaving this screen goes through the
	 * on-screen Home and Back buttons; other keys fall through to the default handling.
	 */
	@Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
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
    
    /**
     * Unregisters the battery receiver added in onCreate and requests garbage collection before
     * the normal teardown.
     */
    protected void onDestroy() {
   	 	this.unregisterReceiver(this.mBatInfoReceiver);
   	 	Runtime.getRuntime().gc();
   	 	System.gc();
   	 	super.onDestroy();
   }
   
   /**
    * Deletes the app's cache directory recursively; exceptions are ignored, so a failed cleanup is
    * silent.
    */
   public static void trimCache(Context context) {
   	 try {
   	     File dir = context.getCacheDir();		 
   	     if (dir != null && dir.isDirectory()) {
   	        deleteDir(dir);
   	     }		
   	 } catch (Exception e) {
   	 }
   }
   
   /**
    * Deletes depth-first, so each directory is empty before its own delete. For cache/a/b.txt it
    * removes b.txt, then a, then cache, and returns false at the first child that fails; a plain
    * file skips the loop and is deleted directly.
    */
   public static boolean deleteDir(File dir) {
   	 if (dir != null && dir.isDirectory()) {
   	 String[] children = dir.list();
   	 for (int i = 0; i < children.length; i++) {
   	     boolean success = deleteDir(new File(dir,
   	        children[i]));
   	     if (!success) {
   	        return false;
   	     }
   	 }
   	 }		 
   	 // The directory is now empty so delete it
   	 return dir.delete();
   }

}
