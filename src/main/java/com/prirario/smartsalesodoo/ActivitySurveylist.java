/*
 * Shows the surveys for a chosen date and lets the user edit or cancel one. onCreate fills a
 * spinner with the dates from SQLiteDB.getDateSurvey. Picking a date clears the shared row list,
 * queries that date's survey headers into the static cursor cSurveyHeader, and DisplaySurvey turns
 * each header row into a map shown through a SimpleAdapter. Tapping a row records its survey and
 * customer numbers, which the Edit and Cancel buttons check against the survey's status before
 * opening ActivitySurveyEdit or asking, through displayConfirm, to mark the survey cancelled. A
 * battery broadcast refreshes the title bar, and the keyguard is disabled while this screen is in
 * front.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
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

public class ActivitySurveylist extends Activity {
	Cursor cDate;
	/**
	 * Date last picked in the spinner; displayConfirm reuses it to query the headers again after a
	 * cancel.
	 */
	private static String iSurveyDate="";
	/**
	 * Header rows for iSurveyDate, static so the static DisplaySurvey and displayConfirm can reach
	 * it; its row order matches the order of mylist, which onItemClick relies on to map a tapped
	 * row back to its survey.
	 */
	static Cursor cSurveyHeader;
	static TextView resultsView;
	static RadioButton rdoVS,rdoOB;
	RadioGroup radioGroup;
	static String iordertype="";
	private Boolean Result;
	ArrayAdapter<String> adapterForSpinner;
	static ListView list;
	static SimpleAdapter mSchedule;
	/**
	 * Survey and customer numbers of the last tapped row; both stay empty until a row is tapped,
	 * and Edit and Cancel refuse to act while either is empty.
	 */
	private String SurveyNoOnView="";
	private String CustNoOnView="";
	/**
	 * Backing rows for the list adapter; each map uses the keys sync, status, train, from, to and
	 * pay, which the adapters bind to view ids in the row layout.
	 */
	static ArrayList<HashMap<String, String>> mylist;
	private ImageView iWifi,iGps,ibluetooth;
	/**
	 * Created in onAttachedToWindow and null before that, which is why onResume and onPause check
	 * it.
	 */
	private KeyguardLock mLock;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, and the status icons are only
        // looked up when the custom title is accepted.
        Boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        RBS.changeLang(RBS.Language,this);
        setContentView(R.layout.surveylist);
        if ( customTitleSupported ) {  
             getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle);
             iWifi = (ImageView) findViewById(R.id.wifi);
             iGps = (ImageView) findViewById(R.id.gps);
             ibluetooth = (ImageView) findViewById(R.id.bluetooth);
        }  
        // Battery-changed is a sticky broadcast, so registering delivers the current state at once
        // and the title bar fills in straight away; onDestroy unregisters this receiver.
        registerReceiver(mBatInfoReceiver, 
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTitleColor(Color.WHITE);
        setTitle(this.getString(R.string.Survey));
        radioGroup = (RadioGroup) findViewById(R.id.gs2_radioGroup1);
        rdoVS = (RadioButton) findViewById(R.id.radioButton1);
        rdoOB = (RadioButton) findViewById(R.id.radioButton2);
        rdoVS.setOnClickListener(myOptionOnClickListener);
        rdoOB.setOnClickListener(myOptionOnClickListener);
        rdoVS.setChecked(true);
        // The option buttons are hidden and their click listener does nothing, so the checked
        // choice has no effect on what is listed.
        radioGroup.setVisibility(View.GONE);
        
        // RBS.CurrentDate holds today as year, month and day separated by slashes; the battery
        // receiver prints it next to the charge level.
        SimpleDateFormat dateTimeFormat1=new SimpleDateFormat("yyyy/MM/dd");
        String mdate1 = dateTimeFormat1.format(new Date());
        RBS.CurrentDate=mdate1;
        
        Sales.GetSales(this);

        //---------------------Header
        Spinner spinner = (Spinner) findViewById(R.id.spinner1);
        list= (ListView) findViewById(R.id.SCHEDULE);

        mylist = new ArrayList<HashMap<String, String>>();
        // This first adapter is never attached to the list; rows only appear once DisplaySurvey
        // builds and attaches a new adapter over the same mylist.
        mSchedule = new SimpleAdapter(this, mylist , R.layout.csurveylist, 
           	      	new String[] {"sync", "status", "train", "from", "to", "pay" }, 
           	        new int[] {R.id.SYNC, R.id.STATUS, R.id.TRAIN_CELL, R.id.FROM_CELL, R.id.TO_CELL, R.id.Pay});
        
    	cDate = SQLiteDB.getDateSurvey();
    	cDate.moveToFirst();
    	// startManagingCursor ties the date cursor to the activity's lifecycle.
    	startManagingCursor(cDate);
    	      final int DateColumnIndex =
    	    		cDate.getColumnIndexOrThrow("SurveyDate");

    	      adapterForSpinner = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
    	    adapterForSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	    spinner.setAdapter(adapterForSpinner);
    	    
    	    
          	// results is filled in cursor order, the same order used below to fill the spinner, so
          	// results[position] is the date shown at that spinner position; with three dates,
          	// position 2 holds the third cursor row.
          	String[] results = new String[cDate.getCount()];
          	
          	cDate.moveToFirst();
           	for (int i = 0; i < cDate.getCount(); i++)
           	{
          			String temp = cDate.getString(cDate.getColumnIndex("SurveyDate"));
          			// Reads the row first and then steps forward; after the last row the cursor
          			// sits past the end, which is harmless because moveToFirst runs again before
          			// the spinner is filled.
          			cDate.move(1);
          		    results[i] = new String(temp);
           	}
      	      // With no dates the outer check fails, the spinner stays empty and no survey list is
      	      // ever loaded.
      	      if (cDate.getCount() > 0){
    	      if (cDate.moveToFirst())
    	      {
    	       do
    	       {
    	        adapterForSpinner.add(cDate.getString(DateColumnIndex));
    	       }
    	       while (cDate.moveToNext());
    	      }else{
    	       resultsView.setText("DB EMPTY!!");
    	      }
    	      }
    	      
    	    // Android also reports the initial selection once the adapter has items, so the first
    	    // date's surveys load as the screen opens; arg3 is the row id, which for an
    	    // ArrayAdapter equals the position and so indexes results.
    	    spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
    	     public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    	      Toast.makeText(getBaseContext(), "You have selected item : " +  spinner.getItemIdAtPosition((int) arg3)+" "+results[(int) arg3], Toast.LENGTH_SHORT).show();
    	      iSurveyDate=results[(int) arg3];
    	      //=====================================List
    	      deleteCheckedItems();
    	      
    	      cSurveyHeader = SQLiteDB.getSurveyHeader(iSurveyDate);
    	  		    
    	      if (cSurveyHeader.getCount() > 0){
  		        	 cSurveyHeader.moveToFirst();
  		        	     DisplaySurvey(ActivitySurveylist.this);
  		      }
    	      
    	      //=====================================List
    	     }

    	     @Override
    	     public void onNothingSelected(AdapterView<?> arg0) {
    	     }
    	    });
    	    
    	    
        
      //---------------------Header
    	    
        //---------------------Lines
        list.setOnItemClickListener(new OnItemClickListener() {
            @SuppressWarnings("unchecked")
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
            	// Rebuilds parallel arrays of SurveyNo and CustNo from cSurveyHeader in row order,
            	// then picks the entry at the tapped row's id; SimpleAdapter ids equal positions,
            	// so tapping the second row picks the second header.
            	String[] results3 = new String[cSurveyHeader.getCount()];     
            	String[] results2 = new String[cSurveyHeader.getCount()];     
            	
            	cSurveyHeader.moveToFirst();
               	for (int i = 0; i < cSurveyHeader.getCount(); i++)
               	{
              			String temp3 = cSurveyHeader.getString(cSurveyHeader.getColumnIndex("SurveyNo"));
              			String temp2 = cSurveyHeader.getString(cSurveyHeader.getColumnIndex("CustNo"));
              			cSurveyHeader.move(1);
              		    results3[i] = new String(temp3);  
              		    results2[i] = new String(temp2);  
               	}
               	SurveyNoOnView = results3[(int) id];
               	Log.e("Debug SurveyNoOnView",""+SurveyNoOnView);
               	CustNoOnView = results2[(int) id];
        		Log.e("Debug CustNoOnView",""+CustNoOnView);
            	// Only highlights the tapped row; a failure here is printed and the numbers
            	// already recorded are kept.
            	try {
            		 list.requestFocusFromTouch();
           		     list.setSelector(R.drawable.list_selector);
           	         list.setSelection(position);
            		 list.requestFocus();
            		 mSchedule.notifyDataSetChanged();
                } catch (Exception e) {
                  System.out.println("Nay, cannot get the selected index(ActOrder)"+e.toString());
                }
            }//onItemClick
        });//list
        //---------------------Lines
        Button Back = (Button) findViewById(R.id.buttonBack);
        // Returns to the main menu and finishes, so this screen is not left behind it.
        Back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	DisplaySetting.BackMenu(ActivitySurveylist.this);
                Intent myIntent = new Intent(ActivitySurveylist.this, ActivityMainMenu.class);
                startActivityForResult(myIntent, 0);
                ActivitySurveylist.this.finish();        
            }
        });
        Button New = (Button) findViewById(R.id.button3);
        // Opens the customer screen; finish does not stop the rest of the handler, so RBS.ProcessA
        // is still set to Survey afterwards.
        New.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	DisplaySetting.BackMenu(ActivitySurveylist.this);
                Intent myIntent = new Intent(ActivitySurveylist.this, ActivityCustomer.class);
                startActivityForResult(myIntent, 0);
                ActivitySurveylist.this.finish();
                RBS.ProcessA="Survey";
            }
        });
        Button Edit = (Button) findViewById(R.id.buttonNext);
        Edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
        		try {
					    if ("".equals(SurveyNoOnView)){
			                String m = ActivitySurveylist.this.getString(R.string.Message);
			        		String s = ActivitySurveylist.this.getString(R.string.Invaliddata);
			        		DialogClass.alertbox(m, s, ActivitySurveylist.this);
			        		return;
					        }else{
					        	if ("".equals(CustNoOnView)){
					                String m = ActivitySurveylist.this.getString(R.string.Message);
					        		String s = ActivitySurveylist.this.getString(R.string.Invaliddata);
					        		DialogClass.alertbox(m, s, ActivitySurveylist.this);
					        		return;
							        }else{
							        	// Loads the chosen survey's header into
							        	// MarketSurvey.SurveyTransH; the checks below read its
							        	// SurveyStatus and SyncStatus.
							        	MarketSurvey.SurveyTransH.SurveyNo = SurveyNoOnView;
							    		MarketSurvey.GetSurveyTranH(ActivitySurveylist.this,MarketSurvey.SurveyTransH.SurveyNo);
							        	// A survey with status C cannot be edited.
							        	if ("C".equals(MarketSurvey.SurveyTransH.SurveyStatus)){
											String m = ActivitySurveylist.this.getString(R.string.Message);
											String s = ActivitySurveylist.this.getString(R.string.Cannotdothisoption);
											DialogClass.alertbox(m, s, ActivitySurveylist.this);
											return;
										}
							        	// The inner if is the only body of this check, so a P
							        	// survey is refused only when SyncStatus is 1 or 2; a P
							        	// survey with SyncStatus 0, or any other status, goes on
							        	// to the set-number lookup.
							        	if ("P".equals(MarketSurvey.SurveyTransH.SurveyStatus))
							            if ("1".equals(MarketSurvey.SurveyTransH.SyncStatus)||
							            	"2".equals(MarketSurvey.SurveyTransH.SyncStatus))
							            {
											String m = ActivitySurveylist.this.getString(R.string.Message);
											String s = ActivitySurveylist.this.getString(R.string.Cannotdothisoption);
											DialogClass.alertbox(m, s, ActivitySurveylist.this);
											return;
										}
										// Editing needs the survey's set number from
										// GetSurveySetNo; an empty result stops with the
										// invalid-data message.
										MarketSurvey.SurveyTransH.SurveySetNo="";
										MarketSurvey.SurveyTransH.SurveySetNo=MarketSurvey.GetSurveySetNo(ActivitySurveylist.this,MarketSurvey.SurveyTransH.SurveyNo);
						    		    if ("".equals(MarketSurvey.SurveyTransH.SurveySetNo)){
							                String m = ActivitySurveylist.this.getString(R.string.Message);
							        		String s = ActivitySurveylist.this.getString(R.string.Invaliddata);
							        		DialogClass.alertbox(m, s, ActivitySurveylist.this);
							        		return;
									        }else{
									        	// Loads the customer into the shared Customer state
									        	// before ActivitySurveyEdit opens, then finishes
									        	// this screen.
									        	Customer.CustNo=CustNoOnView;
										    	Customer.Get_Customer(ActivitySurveylist.this,Customer.CustNo);
												DisplaySetting.BackMenu(ActivitySurveylist.this);
												Intent myIntent = new Intent(ActivitySurveylist.this, ActivitySurveyEdit.class);
												startActivityForResult(myIntent, 0);
												ActivitySurveylist.this.finish();
									        }
							        }
					        }
		    			  }catch ( Exception e ) {
			  				  // Any exception in the edit path is shown and logged instead of
			  				  // ending the app.
			  				  Function.Msg(ActivitySurveylist.this, "ERROR", "ERROR IN CODE(Edit)(ActivityOrder): "+e.toString());
			  				  Log.e("ERROR","ERROR IN CODE(ActivitySurveylist): "+e.toString());
				    		  e.printStackTrace();
			  				}
            }
        });
        Button Cancel = (Button) findViewById(R.id.button2);
        Cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
		        // Cancel applies the same selection and status checks as Edit, without the
		        // set-number lookup, then asks for confirmation.
		        if ("".equals(SurveyNoOnView)){
	                String m = ActivitySurveylist.this.getString(R.string.Message);
	        		String s = ActivitySurveylist.this.getString(R.string.Invaliddata);
	        		DialogClass.alertbox(m, s, ActivitySurveylist.this);
	        		return;
			        }else{
			        	if ("".equals(CustNoOnView)){
			                String m = ActivitySurveylist.this.getString(R.string.Message);
			        		String s = ActivitySurveylist.this.getString(R.string.Invaliddata);
			        		DialogClass.alertbox(m, s, ActivitySurveylist.this);
			        		return;
					        }else{
					        	MarketSurvey.SurveyTransH.SurveyNo = SurveyNoOnView;
					    		MarketSurvey.GetSurveyTranH(ActivitySurveylist.this,MarketSurvey.SurveyTransH.SurveyNo);
					    		if ("C".equals(MarketSurvey.SurveyTransH.SurveyStatus)){
									String m = ActivitySurveylist.this.getString(R.string.Message);
									String s = ActivitySurveylist.this.getString(R.string.Cannotdothisoption);
									DialogClass.alertbox(m, s, ActivitySurveylist.this);
									return;
								}
					    		if ("P".equals(MarketSurvey.SurveyTransH.SurveyStatus))
					            if ("1".equals(MarketSurvey.SurveyTransH.SyncStatus)||
					            	"2".equals(MarketSurvey.SurveyTransH.SyncStatus))
					            {
									String m = ActivitySurveylist.this.getString(R.string.Message);
									String s = ActivitySurveylist.this.getString(R.string.Cannotdothisoption);
									DialogClass.alertbox(m, s, ActivitySurveylist.this);
									return;
								}
			                    // The message is the Cancel string followed directly by the survey
			                    // number and a question mark, so survey S12 gives the Cancel text
			                    // then S12?; only the Yes button in displayConfirm changes
			                    // anything.
			                    displayConfirm(ActivitySurveylist.this,
			                    		ActivitySurveylist.this.getString(R.string.Message),
			                    		ActivitySurveylist.this.getString(R.string.Cancel)+MarketSurvey.SurveyTransH.SurveyNo+"?",
			                    		ActivitySurveylist.this.getString(R.string.Yes),
			                    		ActivitySurveylist.this.getString(R.string.No));
					    }
		    }
         }
        });
         
    }
    //----------------------------------------------------------------Header
    private static void DisplaySurvey(Context context){
    	// Appends one map per row of cSurveyHeader to mylist and attaches a fresh adapter; callers
    	// clear mylist first so rows are not repeated. Column indexes are looked up once with
    	// getColumnIndexOrThrow, so a missing column throws before any row is added.
    	int ISyncStatus;
    	int ISurveyStatus;
    	int ISurveyNo;
    	int ICustName;
    	int ISurveyDate;
    	int ICancel;
    	String idisplaystatus="";
    	String idisplaysync="";
    	((Activity) context).startManagingCursor(cSurveyHeader);
    	ISyncStatus = cSurveyHeader.getColumnIndexOrThrow("SyncStatus");
    	ISurveyStatus = cSurveyHeader.getColumnIndexOrThrow("SurveyStatus");
    	ISurveyNo = cSurveyHeader.getColumnIndexOrThrow("SurveyNo");
    	ICustName = cSurveyHeader.getColumnIndexOrThrow("CustName");
    	ISurveyDate = cSurveyHeader.getColumnIndexOrThrow("SurveyDate");
    	ICancel = cSurveyHeader.getColumnIndexOrThrow("SurveyStatus");
    	
    	if (cSurveyHeader.moveToFirst()) {
  		      do {
  		    	Log.e("ERROR DisplaySurvey","1");		    	  
  		    	  // Status codes become labels: P, F and R show the Finish text, N shows Normal
  		    	  // and C shows Cancel; any other value is shown as stored.
  		    	  idisplaystatus=cSurveyHeader.getString(ISurveyStatus);
  		    	  Log.e("ERROR DisplaySurvey","2");
  				  if (idisplaystatus.equals("P")){
  					idisplaystatus=""+context.getString(R.string.Finish);
  				  }else {
			  				if (idisplaystatus.equals("N")){
			  					idisplaystatus=""+context.getString(R.string.Normal);
			  				}else {
			  		    		  if (idisplaystatus.equals("C")){
			  		    			idisplaystatus=""+context.getString(R.string.Cancel);
			  		    		  }else {
			  		    			  if (idisplaystatus.equals("F")){
			  		    				idisplaystatus=""+context.getString(R.string.Finish);
			  		    			  }else {
			  		    				 if (idisplaystatus.equals("R")){
			  		    					idisplaystatus=""+context.getString(R.string.Finish);
			  		    				 }	
									}
			  					}
			  			}
  		       }
  				Log.e("ERROR DisplaySurvey","3");
    		    // Any sync value other than null, the text null, empty or 0 shows the YesSync
    		    // label; for example 1 shows YesSync while 0 shows a dash.
    		    idisplaysync=cSurveyHeader.getString(ISyncStatus);
    		    if (idisplaysync!=null&&
    		    	!idisplaysync.equals("null")&&	
    		    	!idisplaysync.equals("")&&	
    		    	!idisplaysync.equals("0")){
    		    	idisplaysync=""+context.getString(R.string.YesSync);
    		    }else{
        		    idisplaysync="-";
    		    }

    		    Log.e("ERROR DisplaySurvey","4");
	       
		        HashMap<String, String> map = new HashMap<String, String>();
	  	      		  map.put("sync", idisplaysync);
	  	      		  map.put("status", idisplaystatus);
	  	      		  // train holds the survey number, from the customer name and to the survey
	  	      		  // date; pay is always blank.
	  	      		  map.put("train", cSurveyHeader.getString(ISurveyNo));
	  	      		  map.put("from", cSurveyHeader.getString(ICustName));
	  	      		  map.put("to", cSurveyHeader.getString(ISurveyDate));
	  	      		  map.put("pay", "");
	  	      		Log.e("ERROR DisplaySurvey","5");
	  	      		 mylist.add(map);  
	  	      		 
	  				}
	  		    	while (cSurveyHeader.moveToNext());
      		}else{
      			 resultsView.setText("DB EMPTY!!");
                 }
		    	// A new adapter over the same mylist is built and attached each time, so the list
		    	// shows exactly what mylist holds now.
		    	mSchedule = new SimpleAdapter(context, mylist, R.layout.csurveylist,
             	      	new String[] {"sync", "status", "train", "from", "to", "pay" }, 
             	        new int[] {R.id.SYNC, R.id.STATUS, R.id.TRAIN_CELL, R.id.FROM_CELL, R.id.TO_CELL, R.id.Pay});
		    	list.setTextFilterEnabled(true);
		    	list.invalidateViews();
				list.setAdapter(mSchedule);
    }
   // --------- Order
    private static void DisplayOrder(Context context){
    	// Fills mylist from cSurveyHeader as order rows, which requires the SyncStatus,
    	// OrderStatus, OrderNo, CustName, NetTotal and Completely columns, and binds them through
    	// the corderlist layout; unlike DisplaySurvey it puts status and sync values in as stored.
    	int ISyncStatus;
    	int IOrderStatus;
    	int IOrderNo;
    	int ICustName;
    	int INetTotal;
    	int ICancel;
    	((Activity) context).startManagingCursor(cSurveyHeader);
    	ISyncStatus = cSurveyHeader.getColumnIndexOrThrow("SyncStatus");
    	IOrderStatus = cSurveyHeader.getColumnIndexOrThrow("OrderStatus");
    	IOrderNo = cSurveyHeader.getColumnIndexOrThrow("OrderNo");
    	ICustName = cSurveyHeader.getColumnIndexOrThrow("CustName");
    	INetTotal = cSurveyHeader.getColumnIndexOrThrow("NetTotal");
    	ICancel = cSurveyHeader.getColumnIndexOrThrow("Completely");
    	
    	if (cSurveyHeader.moveToFirst()) {
  		      do {
  		    	  String NetTotal;
		  		  // NetTotal is read as a double and passed to NumberFormat.formatShow with 2; the
		  		  // result goes under the to key.
		  		  NetTotal = NumberFormat.formatShow(cSurveyHeader.getDouble(INetTotal),2);
	  		       
		          HashMap<String, String> map = new HashMap<String, String>();
	  	      		  map.put("sync", cSurveyHeader.getString(ISyncStatus));
	  	      		  map.put("status", cSurveyHeader.getString(IOrderStatus));
	  	      		  map.put("train", cSurveyHeader.getString(IOrderNo));
	  	      		  map.put("from", cSurveyHeader.getString(ICustName));
	  	      		  map.put("to", NetTotal);
	  	      		  map.put("pay", "");

	  	      		  mylist.add(map);    		  	      
	  				}
	  		    	while (cSurveyHeader.moveToNext());
      		}else{
      			 resultsView.setText("DB EMPTY!!");
                 }
		    	mSchedule = new SimpleAdapter(context, mylist, R.layout.corderlist,
             	      	new String[] {"sync", "status", "train", "from", "to", "pay" }, 
             	        new int[] {R.id.SYNC, R.id.STATUS, R.id.TRAIN_CELL, R.id.FROM_CELL, R.id.TO_CELL, R.id.Pay});

		    	list.setTextFilterEnabled(true);
		    	list.invalidateViews();
				list.setAdapter(mSchedule);
    }
    //----------------------------------------------------------------Header
    private static void deleteCheckedItems() 
    {
        // Empties the shared row list and redraws, so the list shows nothing until new rows are
        // added.
        mylist.clear();
        list.invalidateViews();
    }  
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){
	    @Override
	    public void onReceive(Context arg0, Intent intent) {
	      // level falls back to 0 when the broadcast has no level extra, and is shown as a percent
	      // before RBS.CurrentDate.
	      int level = intent.getIntExtra("level", 0);
	      TextView txtHeader = (TextView)findViewById(R.id.Login_txtHeader);
	      txtHeader.setText(getString(R.string.Survey));
  		  TextView txtDetail = (TextView)findViewById(R.id.Login_txtDetail);
		  txtDetail.setText(Integer.toString(level) + "% "+RBS.CurrentDate+" ");
		  // Each RBS check returns a string, and only the exact text true selects the enabled
		  // icon.
		  if (RBS.checkGPS(ActivitySurveylist.this).equals("true")){
				iGps.setBackgroundResource(R.drawable.gps);
			 }else{
				iGps.setBackgroundResource(R.drawable.gps_disable);
			 }
		  if (RBS.checkInternet(ActivitySurveylist.this).equals("true")){
				iWifi.setBackgroundResource(R.drawable.wifi);
			  }else{
				iWifi.setBackgroundResource(R.drawable.wifi_disable);  
			  }
          if (RBS.checkBluetooth(ActivitySurveylist.this).equals("true")){
				ibluetooth.setBackgroundResource(R.drawable.bluetooth);
			  }else{
				ibluetooth.setBackgroundResource(R.drawable.wifi_disable);  
			  }
	    }
	  };
	  /**
	   * Shared by both option buttons; it takes no action on a click.
	   */
	  View.OnClickListener myOptionOnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
	  };
	  
	    /**
	     * Disables the keyguard while this activity is in the foreground, so the screen is not locked over
	     * this activity.
	     */
	    @Override
		public void onAttachedToWindow() {
			Log.d("BB", "onAttachedToWindow");

			KeyguardManager mKeyguardManager = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE); 
		    // Kept in mLock so onPause can re-enable the keyguard and onResume can disable it
		    // again.
		    mLock = mKeyguardManager.newKeyguardLock("keyguard"); 
		    mLock.disableKeyguard();
			super.onAttachedToWindow();
		}

	    @Override
	    protected void onResume() {
	    	super.onResume();
	    	if (mLock != null) {
	    		mLock.disableKeyguard();
	    	}
	    }

	    @Override
	    protected void onPause() {
	    	if (mLock != null) {
	    		// Re-enables the keyguard before super.onPause, so it is back whenever this screen
	    		// leaves the foreground.
	    		mLock.reenableKeyguard();
	    	}
	    	super.onPause();
	    }

		   
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) 
	    {
	        // Back, Menu and Home are consumed with only a toast, so the on-screen Back button is
	        // the way out; other keys get default handling.
	        if(keyCode == KeyEvent.KEYCODE_BACK) 
	        {
	            Toast.makeText(this.getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
	            return true;
	        }else if(keyCode == KeyEvent.KEYCODE_MENU) 
	        {
	            Toast.makeText(this.getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
	            return true;
	        }else if((keyCode == KeyEvent.KEYCODE_HOME)) 
	        {
	            Toast.makeText(this.getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
	            return true;
	        }
	     
	        return super.onKeyDown(keyCode, event);
	    }

	  	/**
	  	 * Shows a Yes/No dialog that cannot be dismissed by tapping outside. Yes marks
	  	 * MarketSurvey.SurveyTransH.SurveyNo with status C, then clears and reloads the list for
	  	 * iSurveyDate so the row shows its new status; No only closes it. Being static, it works
	  	 * on the shared list and cursor, so onCreate must have run first.
	  	 */
	  	public static void displayConfirm(final Context context,
	  			String Title,
	  			String Msg,
	  			String Yes,
	  			String No) {
	  		try {
	  			AlertDialog.Builder builder = new AlertDialog.Builder(context);
	  			builder.setTitle(Title);
	  			builder.setMessage(Msg);
	  			builder.setCancelable(false);

	  			builder.setPositiveButton(Yes, new DialogInterface.OnClickListener() 
			                {
			                	public void onClick(DialogInterface arg0, int arg1) {
			                	try {
			                		SQLiteDB.UpdateSurveyStatus(context, MarketSurvey.SurveyTransH.SurveyNo,"C");
			                		deleteCheckedItems();      
					    	     //=====================================List
					    	   		cSurveyHeader = SQLiteDB.getSurveyHeader(iSurveyDate);
					    	   		    
					    	   		// If the date has no headers left, the list stays cleared.
					    	   		if (cSurveyHeader.getCount() > 0){
					   		        	cSurveyHeader.moveToFirst();
					   		           	DisplaySurvey(context);
					   		        }
			                	}catch ( Exception e ) {
					  				  Function.Msg(context, "ERROR", "ERROR IN CODE(displayConfirm)YES(ActivitySurveylist): "+e.toString());
					  				  Log.e("ERROR","displayConfirm(YES)(ActivitySurveylist): "+e.toString());
						      		  e.printStackTrace();
					  				  }
			                 }
			                }
	                );
	  			
	  			builder.setNegativeButton(No, new DialogInterface.OnClickListener() 
	  			{
	  				public void onClick(DialogInterface arg0, int arg1) {
	  				}
	  			});

	  			AlertDialog dialog = builder.create();
	  			dialog.show();
	  		}catch ( Exception e ) {
	  				// Errors while building or showing the dialog are shown and logged.
	  				Function.Msg(context, "ERROR", "ERROR IN CODE(displayConfirm)(ActivityOrder): "+e.toString());
	  				Log.e("ERROR","displayConfirm(ActivityOrder): "+e.toString());
		    		e.printStackTrace();
	  				}
	  	}
	    @Override
	    protected void onDestroy() {
	      // Unregisters the receiver registered in onCreate; the gc calls only request a
	      // collection.
	      unregisterReceiver(mBatInfoReceiver);
	      Runtime.getRuntime().gc();
	      System.gc();
	      super.onDestroy();

	    }
}
