/*
 * Shows a distribution report for a chosen date range. onCreate starts both ends of the range at
 * RBS.CurrentDate, loads rows through SQLiteDB.getReportDistribution into the field cItem and lets
 * DisplayItem copy them into mylist for the list view. Either date button records which end it
 * edits in iPickdate and opens one shared date dialog. The dialog's callback stores the picked
 * date, and updateDisplay rewrites that end, clears the list and queries again. A battery
 * broadcast receiver keeps the custom title bar current, and the keyguard is disabled while the
 * window is attached.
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

public class ActivityReportDistribution  extends Activity{	
	 /**
	  * Created in onAttachedToWindow and released and nulled in onDetachedFromWindow, so it is
	  * non-null only while the window is attached.
	  */
	 private KeyguardManager.KeyguardLock kl;

	 SQLiteDatabase Db;
	 String MY_DATABASE_NAME = "smartvanSQLiteDB_test_android.SQLiteDB";
	 String MY_DATABASE_TABLE1 ="Province";
	 private Boolean Result;
	 private TextView iNetTotal;
 	 @SuppressWarnings("unused")
	 private String iProvCode = "";
	 @SuppressWarnings("unused")
	 private String iAmphurCode = "";
	 @SuppressWarnings("unused")
	 private String iCustNo = "";	 
	 private String CustNoOnView = "";
	 private String iFromDate = "";
	 private String iToDate = "";
	 private String iPickdate;
     private int pYear;
     private int pMonth;
     private int pDay;
     /**
      * Set back to 0.0 before each reload, both in updateDisplay and in DisplayItem.
      */
     private double iSumNetTotal = 0.0;
     private Button pPickDate; //choose
     private Button pPickDate2; //choose
	 /**
	  * Static so that the static disablebtn and enablebtn can reach it; it holds the button found
	  * by the most recently created instance.
	  */
	 private static Button Back;

	 ListView list;
     SimpleAdapter mSchedule; 
     String ItemCodeOnView = "";
	 String iClassCode = "";
	 String iCategoryCode = "";
	 String ItemCodeOnViewSearch = "";
     public static String iItemCodeSearch = "";
     TextView resultsView;
     String sqlString2;
     /**
      * Both date buttons share this one dialog id; iPickdate decides which end of the range the
      * picked date goes to.
      */
     static final int DATE_DIALOG_ID = 0;
     TextView byProvince;
     EditText selection;
     ArrayList<HashMap<String, String>> mylist;
	 ArrayAdapter<String> adapterForSpinner;
	 ArrayAdapter<String> adapterForSpinner2;
	 ArrayAdapter<String> adapterForSpinner3;
	 
	 Cursor cItem;
	 Cursor cReportSales;
		 
 	 private ImageView iWifi;
 	 private ImageView iGps;
 	 private ImageView ibluetooth;
	 
 		private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
 			public void onReceive(Context arg0, Intent intent) {
 				// Reads the battery level extra, using 0 when the intent carries none.
 				int level = intent.getIntExtra("level", 0);							

 				TextView txtHeader = (TextView) findViewById(R.id.Login_txtHeader);	
 				txtHeader.setText (getString(R.string.DistributionReport));
 				
 				TextView txtDetail = (TextView) findViewById(R.id.Login_txtDetail);	
 				// For a level of 85 the detail line reads "85% " followed by RBS.CurrentDate and a
 				// trailing space.
 				txtDetail.setText (Integer.toString(level) + "% " + RBS.CurrentDate + " ");					
 				
 				// The RBS checks return strings, so only the exact value "true" shows the enabled
 				// icon; any other value shows the disabled one.
 				if (RBS.checkGPS(ActivityReportDistribution.this).equals("true")) {
 					iGps.setBackgroundResource(R.drawable.gps);
 	      		} else {
 	      			iGps.setBackgroundResource(R.drawable.gps_disable);
 	      		}	
 				
 				if (RBS.checkInternet(ActivityReportDistribution.this).equals("true")) {
 					iWifi.setBackgroundResource(R.drawable.wifi);
 				} else {
 					iWifi.setBackgroundResource(R.drawable.wifi_disable);
 				}
 				
 				if (RBS.checkBluetooth(ActivityReportDistribution.this).equals("true")) {
 					ibluetooth.setBackgroundResource(R.drawable.bluetooth);
 				} else {
 					ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
 				}
 				
 			}
 		};
	 
	  public void onCreate(Bundle savedInstanceState) {  
	      super.onCreate(savedInstanceState);
	      // requestWindowFeature has to be called before setContentView. Its result tells whether
	      // the custom title applies, and only then are the status icons looked up, since they
	      // come from the maintitle layout.
	      Boolean customTitleSupported = requestWindowFeature( Window.FEATURE_CUSTOM_TITLE); 
			RBS.changeLang(RBS.Language, this); 
	      
	      setContentView(R.layout.reportdistribution);
          if ( customTitleSupported ) {	    	  
      		getWindow().setFeatureInt( Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle);     		
      		 iWifi = (ImageView) findViewById(R.id.wifi);
      		 iGps = (ImageView) findViewById(R.id.gps);
      		 ibluetooth = (ImageView) findViewById(R.id.bluetooth); 
          }
          
  		  // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver fires straight away and
  		  // fills the title bar on open.
  		  registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED) );    		           
          
          getWindow( ).setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN ,  WindowManager.LayoutParams.FLAG_FULLSCREEN );         
          setTitleColor(Color.WHITE);
          setTitle (getString(R.string.DistributionReport));
     
          Back = (Button) findViewById(R.id.buttonBack);
          list = (ListView) findViewById(R.id.SCHEDULE);            
          mylist = new ArrayList<HashMap<String, String>>();
          // This first adapter binds five keys and is not attached to the list here; DisplayItem
          // builds a six-key adapter and sets that one on the list. If the first query returns no
          // rows, the list gets no adapter at all.
          mSchedule = new SimpleAdapter(this, mylist, R.layout.creportdistribution ,
          new String[] {"idate", "train" ,"train2", "from" , "from2"},
          new int[] {R.id.Date_CELL,R.id.TRAIN_CELL, R.id.TRAIN_CELL2, R.id.FROM_CELL, R.id.FROM_CELL2} );
          pPickDate = (Button)findViewById(R.id.pickDate);

          pPickDate2 = (Button)findViewById(R.id.pickDate2);
          
          iNetTotal = (TextView) findViewById(R.id.reportsales_txtNetTotal);	
          
          
          // Both ends start at the same day, so the first report covers only that day and both
          // buttons show the same text.
          iFromDate = RBS.CurrentDate;
          iToDate = RBS.CurrentDate;
          pPickDate.setText(RBS.CurrentDate);
          pPickDate2.setText(RBS.CurrentDate);
          
          // The cursor is kept in a field because the item click handler later reads row codes
          // from it, so it must match the rows in mylist.
          cItem = SQLiteDB.getReportDistribution(iFromDate, iToDate);
			if (cItem.getCount() > 0){				
				DisplayItem();
			}        

          pPickDate.setOnClickListener(new View.OnClickListener() {	   
  			public void onClick(View v) {
  	            // Must be set before the dialog opens, because updateDisplay and displayToast read
  	            // it after a date is picked.
  	            iPickdate = "FromDate";
  				showDialog(DATE_DIALOG_ID);
  			}	   
  		});	 
          
          pPickDate2.setOnClickListener(new View.OnClickListener() {	   
    			public void onClick(View v) {
    	            iPickdate = "ToDate";
    				showDialog(DATE_DIALOG_ID);
    			}	   
    		});	 
          
      

          // onCreateDialog runs only the first time showDialog is called for an id, so these
          // values give the dialog its starting date just once. Later picks overwrite the fields,
          // but the cached dialog keeps its own date.
          final Calendar cal = Calendar.getInstance();            
          pYear = cal.get(Calendar.YEAR);
          pMonth = cal.get(Calendar.MONTH);            
          pDay = cal.get(Calendar.DAY_OF_MONTH);	          
          
          list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {		            	
          
					// Walks the cursor from its first row and copies each "Code" value into
					// results3 by row index, then takes the entry at id. With a SimpleAdapter the
					// id equals the position, so tapping the third row (id 2) gives the Code of
					// the third cursor row.
					int clist = 0;
 	       							
			            final String[] results3 =new String[cItem.getCount()];
			            String temp3;
					         	//Note : get the first item on view					        	
					        	cItem.moveToFirst();
					        
					        
					            for (int i=clist;i < cItem.getCount();i++){
					            	temp3 =cItem.getString(cItem.getColumnIndex("Code"));
					            	// Moves one row forward each pass; the loop stops on the row
					            	// count, not on the move result.
					            	cItem.move(1);
					            	results3[i] = new String(temp3);		            
					            	
					            }
 	       							         
 	       				ItemCodeOnView = results3[(int) id];   
			            Log.e("Debug DisplayDate", ""+ItemCodeOnView);
			            		            
			            // Highlights the tapped row with list_selector; if this fails, the failure
			            // is only printed and the chosen code is kept.
			            try {	            	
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
					// Disables the button, runs DisplaySetting.BackMenu and opens ActivityReport.
					// finish then removes this screen so it is not left under the new one.
					disablebtn();	   
		    		DisplaySetting.BackMenu(ActivityReportDistribution.this);	
					Intent myIntent = new Intent(ActivityReportDistribution.this, ActivityReport.class);
		    		startActivityForResult(myIntent, 0);		
		    		finish();
	            }
	        });
	  }

	  @Override
	  protected Dialog onCreateDialog(int id) {
		  // Only DATE_DIALOG_ID builds a dialog; any other id returns null and no dialog appears.
		  switch (id) {
	    		case DATE_DIALOG_ID:
	       return new DatePickerDialog(this,pDateSetListener,pYear, pMonth, pDay);
	       
	    }
	 		return null;
	 }
	  
		/**
		 * Builds a zero-padded yyyy-MM-dd string from pYear, pMonth and pDay. DatePicker months
		 * start at 0, so pMonth 2 with pDay 5 becomes "-03-05". The string is stored in whichever
		 * end iPickdate names, and the report is then reloaded for the new range.
		 */
		private void updateDisplay() {	
			String pMonths;
			String pDays;
			String idate;
			
			
				
			if (iPickdate.equals("FromDate")){
					if (pMonth+1 > 9){
						pMonths = String.valueOf((pMonth+1));
					}else{
						pMonths  =  "0" + Integer.toString((pMonth+1));
					}
					if (pDay > 9){
						pDays = String.valueOf(pDay);
					}else{
						pDays =  "0" +  pDay;
					}	
		            idate = String.format("%04d",pYear) + "-" ;
		        	idate = idate + String.format("%02d",(pMonth+1)) + "-" ;
		        	idate = idate + String.format("%02d",pDay);
					iFromDate = idate;
		        	pPickDate.setText(iFromDate);
			}
			else{
					if (pMonth+1 > 9){
						pMonths = String.valueOf((pMonth+1));
					}else{
						pMonths  =  "0" + Integer.toString((pMonth+1));
					}
					if (pDay > 9){
						pDays = String.valueOf(pDay);
					}else{
						pDays =  "0" +  pDay;
					}	
		            idate = String.format("%04d",pYear) + "-" ;
		        	idate = idate + String.format("%02d",(pMonth+1)) + "-" ;
		        	idate = idate + String.format("%02d",pDay);
					iToDate = idate;
		        	pPickDate2.setText(iToDate);
			}
			System.out.println("iFromDate : "+iFromDate);
			System.out.println("iToDate : "+iToDate);

			// Clears the old rows first, because DisplayItem appends to mylist. When the new range
			// has no rows, DisplayItem is skipped and the list stays empty.
			deleteCheckedItems();
			iSumNetTotal = 0.0;
       	  	cItem = SQLiteDB.getReportDistribution(iFromDate, iToDate);
			if (cItem.getCount() > 0){				
				DisplayItem();
			}				
		}
		
		/**
		 * Stores the picked date before updateDisplay reads it. The toast comes after the update,
		 * so it shows the new value.
		 */
		private DatePickerDialog.OnDateSetListener pDateSetListener =
		  new DatePickerDialog.OnDateSetListener() {
		    public void onDateSet(DatePicker view, int year, 
		                          int monthOfYear, int dayOfMonth) {
		        pYear = year;
		        pMonth = monthOfYear;
		        pDay = dayOfMonth;
		        updateDisplay();
		        displayToast();
		    }
		};
		
		private void displayToast() {
			// The toast shows the end of the range that was just edited, as chosen by iPickdate.
			if (iPickdate.equals("FromDate")){
		        Toast.makeText(this, new StringBuilder().append("Date choosen is ").append(" " + iFromDate), Toast.LENGTH_SHORT).show();
			}else{
		        Toast.makeText(this, new StringBuilder().append("Date choosen is ").append(" " + iToDate), Toast.LENGTH_SHORT).show();
			}
		}
		
		/**
		 * Disables Back and the list while it fills. Column indexes are looked up once with
		 * getColumnIndexOrThrow, so a missing column throws into the catch, which re-enables Back
		 * and shows an alert. Each row becomes a map: Code goes to idate, ItemDesc to train,
		 * ClassCode to train2, CategoryCode to from and ActualCustomer to from2. A new adapter,
		 * which adds default_code, then replaces the old one on the list.
		 */
		private void DisplayItem() {
			
			boolean  iReady = false;
			disablebtn();			
			list.setEnabled(false);

			try {
				// Ties the cursor's lifecycle to this activity's lifecycle.
				startManagingCursor(cItem);		        		      
				final int iName = cItem.getColumnIndexOrThrow("Code");
				final int default_code = cItem.getColumnIndexOrThrow("default_code");
				final int iItemDesc = cItem.getColumnIndexOrThrow("ItemDesc");
				final int iClassCode = cItem.getColumnIndexOrThrow("ClassCode");
				final int iCategoryCode = cItem.getColumnIndexOrThrow("CategoryCode");
				final int iActualCustomer = cItem.getColumnIndexOrThrow("ActualCustomer");
				if (cItem.getCount() > 0) {
					iSumNetTotal = 0.0;
					if (cItem.moveToFirst()){
						do {												
							HashMap<String, String> map = new HashMap<String, String>();
							map.put("idate", cItem.getString(iName));
							map.put("default_code", cItem.getString(default_code));
							map.put("train",cItem.getString(iItemDesc));
							map.put("train2",cItem.getString(iClassCode));
							map.put("from", cItem.getString(iCategoryCode));	
							map.put("from2", cItem.getString(iActualCustomer));	
							mylist.add(map);										
							
						} while (cItem.moveToNext());
						iReady = true;
					}					
					else {
						resultsView.setText("DB EMPTY!!");
						iReady =  true;											
					}
					
					mSchedule = new SimpleAdapter(this, mylist, R.layout.creportdistribution ,
					new String[] {"idate", "default_code", "train" , "train2" , "from" , "from2"},
					new int[] {R.id.Date_CELL,R.id.default_code ,R.id.TRAIN_CELL, R.id.TRAIN_CELL2, R.id.FROM_CELL, R.id.FROM_CELL2} );

					list.setTextFilterEnabled(true);
					list.invalidateViews();
					list.setAdapter(mSchedule);
					
				}	
				// iReady is set only once the loop has run, so the controls stay disabled when the
				// cursor cannot move to its first row.
				if (iReady){
					enablebtn();						
					list.setEnabled(true);

				}	
			} catch (Exception ex) {		 
				enablebtn();						
		    	DialogClass.alertbox("DisplayItem(ActReportSales)", ex.getMessage()  ,  this);												  
		    }			
		    	 
		}	

	    /**
	     * Both helpers work on the static Back field, so they need no instance.
	     */
	    private static void disablebtn() {
	    	Back.setEnabled(false);
	    }
	    private static void enablebtn() {
	    	Back.setEnabled(true);
	    }
	    
	    /**
	     * Empties the backing list and notifies the current adapter, so the view drops the old
	     * rows before the query runs again.
	     */
	    private void deleteCheckedItems() {
			mylist.clear();
			mSchedule.notifyDataSetChanged();
			list.invalidateViews();
	    }



	    @Override
	    public void onAttachedToWindow() {
	        Log.d("BB", "onAttachedToWindow");
	        // Disables the keyguard while this window is attached; onDetachedFromWindow re-enables
	        // it through the same lock.
	        KeyguardManager km = (KeyguardManager)getSystemService( Context.KEYGUARD_SERVICE);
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
	    public boolean onKeyDown (int keyCode, KeyEvent event)
	    {
	        // Back, Menu and Home are consumed by showing a toast and returning true, so their
	        // default handling never runs; every other key goes to super.
	        if ((keyCode == KeyEvent.KEYCODE_BACK))
	        {
	            Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT)
	                    .show();

	            // Do not call super method. We will disable the Back key.
	            return true;
	        }
	        if ((keyCode == KeyEvent.KEYCODE_MENU))
	        {
	            Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT)
	                    .show();

	            // Do not call super method. We will disable the Menu key.
	            return true;
	        }

		        
		      
	    if ((keyCode == KeyEvent.KEYCODE_HOME))
	    {
	        Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();

	        // Do not call super method. We will disable the Home key.
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	    }
	    
	    
	    @Override
	 	protected void onDestroy() 
	     {
	     	// Unregisters the receiver that onCreate registered, so it is not left attached after
	     	// the activity ends. The garbage collector is then asked to run before
	     	// super.onDestroy.
	     	unregisterReceiver(mBatInfoReceiver);
	     	Runtime.getRuntime().gc();
	         System.gc();
	       super.onDestroy();
	     }
	}
