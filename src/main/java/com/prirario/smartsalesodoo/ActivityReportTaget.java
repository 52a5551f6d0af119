/*
 * Shows a sales-target report for the current salesman, with two spinners choosing a grouping
 * (sales, class, category or SKU) and a year-month. Each spinner change runs the same chain:
 * deleteCheckedItems empties the shared mylist, GetItemsCode reloads cItem from SQLiteDB with the
 * two selected codes, and DisplayItem turns each cursor row into a list row showing either amounts
 * or quantities, as SysConf.TargetType says. The Back button is disabled while rows are built and
 * leads back to ActivityReport. A battery receiver registered in onCreate and unregistered in
 * onDestroy keeps the title bar's battery level, date and GPS, internet and Bluetooth icons
 * current.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityReportTaget extends Activity{
	/**
	 * Held between onAttachedToWindow and onDetachedFromWindow so the keyguard stays off while
	 * this window is shown.
	 */
	private KeyguardManager.KeyguardLock _lock;
	/**
	 * cItem holds the target rows for the current month and grouping and is replaced on each
	 * reload; cMonthYear feeds the year-month spinner.
	 */
	Cursor cItem,cItemDetail,cMonthYear,cTagetType;
    TextView resultsView;
    ListView list;
	Spinner spinner1,spinner2;
    ArrayAdapter<String> adapterForSpinner,adapterForSpinner2,adapterForSpinner3;
    private ImageView iWifi ;
	private ImageView iGps;
	private ImageView ibluetooth;
    Integer iSeq;
    /**
     * Static so the static disablebtn and enablebtn can reach it; each onCreate points it at that
     * instance's button.
     */
    private static Button Back;
    private ImageButton iSearchItem;
    
    /**
     * mylist backs the list, and mSchedule is the adapter over it; DisplayItem swaps in a new
     * adapter but keeps the same mylist, so clearing mylist empties whichever adapter is current.
     */
    SimpleAdapter mSchedule;
    ArrayList<HashMap<String, String>> mylist;
    
    
    public static String iItemCodeSearch = "";
    String ItemCodeOnView = "";
    /**
     * Filter keys passed to SelectSalesTarget: the year-month text from spinner2 and a two-digit
     * grouping code from spinner1.
     */
    String iMonthYearCode = "";
    String iTypeCode = "";
    String iUnitCode = "";
    String iActCode = "";
    Boolean _Holding;
    
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        // Must be requested before setContentView; the title-bar icons are looked up only when the
        // custom title is supported.
        Boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        RBS.changeLang(RBS.Language, this); 
        setContentView(R.layout.reporttaget);
		if(customTitleSupported)
        {
        	 getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle);
        	 iWifi = (ImageView) findViewById(R.id.wifi);
             iGps =  (ImageView) findViewById(R.id.gps);
             ibluetooth = (ImageView) findViewById(R.id.bluetooth);
        }
    	/**Receive battery state*/
        this.registerReceiver(this.mBatInfoReceiver,
            new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setTitleColor(Color.WHITE);
        this.setTitle(getString(R.string.SalesTargetReport));
			
	        // This local shadows the spinner2 field, and the listener below reads this local.
	        Spinner spinner2 = (Spinner) findViewById(R.id.spinner2);
	        spinner1 = (Spinner) findViewById(R.id.spinner1);
	        
	        Back = (Button)findViewById(R.id.buttonBack);
	       
	        list=(ListView)findViewById(R.id.SCHEDULE);
	        mylist = new ArrayList<HashMap<String, String>>();
	        // Set up before any query so deleteCheckedItems can call notifyDataSetChanged even
	        // before DisplayItem has built its own adapter.
	        mSchedule = new SimpleAdapter(this, mylist, R.layout.crowreporttaget, new String[] {"train", "from", "to"}, 
					new int[] {R.id.TRAIN_CELL, R.id.FROM_CELL, R.id.TO_CELL});
	        
	        // The rows are shown by amount or by quantity as SysConf.TargetType says; nothing else
	        // on the way here loads SysConf.
	        SysConf.GetSysConf(this);
	        // Both spinners are filled only when the salesman has targets; otherwise they stay
	        // empty.
	        boolean iHasTaget = SQLiteDB.HasSalesTarget(this,Sales.sales_id);
	        Log.i("Debug iHasTaget ",""+iHasTaget);
	        if (iHasTaget) {
        	        // These labels are matched by exact text in spinner1's listener, so a change
        	        // here must be mirrored there.
        	        String[] colors={"By Sales","By Class","By Category", "By SKU"}; 
        	        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,  colors); 
        	        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
        	        spinner1.setAdapter(spinnerArrayAdapter);
        	        String[] results2 = new String[colors.length];
        	        Log.i("Debug colors.length",""+colors.length);
        	        for (int j = 0; j<colors.length; j++) {
			            String temp = "0"+j;
			            results2[j] = new String(temp);
			            Log.i("Debug results2["+j,""+results2[j]);
			        }
        	        // Position 3 makes "By SKU" the default grouping.
        	        spinner1.setSelection(3);
	        		
         		   	cMonthYear = SQLiteDB.SelectYearMonth(Sales.sales_id);
		           	cMonthYear.moveToFirst();
		        	startManagingCursor(cMonthYear); 
		        	// Throws if the query returns no YearMonth column.
		        	int firstnameColumnIndex = cMonthYear.getColumnIndexOrThrow("YearMonth");
		        	adapterForSpinner = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item); 
					adapterForSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner2.setAdapter(adapterForSpinner);
					
					String[] results = new String[cMonthYear.getCount()];
					/* Move to first record */
					cMonthYear.moveToFirst();
					for (int i = 0; i<cMonthYear.getCount(); i++) {
						String temp = cMonthYear.getString(cMonthYear.getColumnIndex("YearMonth")); 
						cMonthYear.move(1);
					   results[i] = new String(temp);
					}
					// YearMonth values are added in cursor order, so the first row becomes
					// spinner2's default month.
					if (cMonthYear.moveToFirst()) {
						do {
							adapterForSpinner.add(cMonthYear.getString(firstnameColumnIndex));
						} while (cMonthYear.moveToNext());
					} else {
						resultsView.setText("DB EMPTY!!");
					}
			       
	        }
		    spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		    { 
		          public void onItemSelected(AdapterView<?> parent, View view,int position,long id) 
		          {
		        	  // The displayed YearMonth text is used unchanged as the query key.
		        	  iMonthYearCode=spinner2.getItemAtPosition(position).toString();
		        	  
			          Log.e("Debug iMonthYearCode",""+iMonthYearCode);
			          try {
				        		
			          			// Clearing first keeps rows from the previous query out of the new
			          			// list; with zero new rows DisplayItem is skipped and the list
			          			// stays empty.
			          			deleteCheckedItems();
			          			GetItemsCode();
		        			    if (cItem.getCount()>0){
		    			            cItem.moveToFirst();
		        			    	DisplayItem();
		        			    } 
			          		}catch (Exception e) {
			          			Log.v("(ActReportTarget)",e.getMessage());
			          			DialogClass.alertbox("Error",e.getMessage(),ActivityReportTaget.this);
	     			  }
		          }
		          public void onNothingSelected(AdapterView<?> parent) 
		          {
		        	  
		          } 
		    }); 
		    spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		    { 
		          public void onItemSelected(AdapterView<?> parent, View view,int position,long id) 
		          {
		        	  // Maps the label to its code, e.g. "By Category" becomes "02"; a label
		        	  // outside the four would be passed through as its own text.
		        	  iTypeCode=spinner1.getItemAtPosition(position).toString();
		        	  if (iTypeCode.equals("By Sales")){ 
		        		  iTypeCode="00";
		        	  }else if(iTypeCode.equals("By Class")){ 
		        		  iTypeCode="01";
		        	  }else if(iTypeCode.equals("By Category")){ 
		        		  iTypeCode="02";
		        	  }else if(iTypeCode.equals("By SKU")){ 
		        		  iTypeCode="03";
		        	  } 
		        	  
		        	  Log.i("Debug iTypeCode",""+iTypeCode);
		        	  
		          	  try {
			        		
	          			deleteCheckedItems();
	          			GetItemsCode();
	        			    if (cItem.getCount()>0){
	    			            cItem.moveToFirst();
	        			    	DisplayItem();
	        			    } 
		          		}catch (Exception e) {
		          			Log.v("(ActReportTarget)",e.getMessage());
		          			DialogClass.alertbox("Error",e.getMessage(),ActivityReportTaget.this);
			          			
		          		}
		        	  
		          }
		          public void onNothingSelected(AdapterView<?> parent) 
		          {
		        	  
		          } 
		    }); 
	        
	        
	        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	            		// Rebuilds the TargetCode column in cursor order; because DisplayItem
	            		// added rows in that same order and a SimpleAdapter uses the position as
	            		// the id, id indexes the clicked row's code.
	            		String[] results = new String[cItem.getCount()];
				        /* Move to first record */
				        cItem.moveToFirst();
				        for (int i = 0; i<cItem.getCount(); i++) {
				            String temp = cItem.getString(cItem.getColumnIndex("TargetCode")); 
				            cItem.move(1);
				           results[i] = new String(temp);
				        }
				        ItemCodeOnView=results[(int)id];
	                    Log.i("Debug ItemCodeOnView",""+ItemCodeOnView);
	           		
	            }
	        });

            Back.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    // Disabled first so a second tap cannot start ActivityReport twice before
                    // finish takes effect.
                    disablebtn();
                	DisplaySetting.BackMenu(ActivityReportTaget.this);
                	Intent myIntent = new Intent(ActivityReportTaget.this, com.prirario.smartsalesodoo.ActivityReport.class);
                    startActivityForResult(myIntent, 0);
                    finish();
                }
            });        
	}
	

	/**
	 * Walks cItem from its first row and appends one map per row to mylist, then binds a fresh
	 * adapter; it does not clear mylist itself, so callers run deleteCheckedItems and GetItemsCode
	 * beforehand.
	 */
	private void DisplayItem(){
		
		
		Integer iTargetQty;
		Integer iTargetUnitFactor;
		Integer iTargetQtyCS;
		String iTargetUnit;
		Integer iActualQty;
		Integer iActualUnitFactor;
		Integer iActualQtyCS;
		String iActualUnit;
		
		Boolean iReady=false;
		// Back and the list stay disabled while rows are built and are re-enabled only once iReady
		// is set.
		disablebtn();
		list.setEnabled(false);
	    try{
		    	startManagingCursor(cItem);  	
	           	// Each lookup throws if the column is missing; the catch below then re-enables
	           	// Back but leaves the list disabled.
	           	int TargetCode =  cItem.getColumnIndexOrThrow("TargetCode");
	           	int TargetQty =  cItem.getColumnIndexOrThrow("TargetQty");
	           	int TargetUnit =  cItem.getColumnIndexOrThrow("TargetUnit");
	           	int TargetUnitFactor =  cItem.getColumnIndexOrThrow("TargetUnitFactor");
	           	int ActualQty =  cItem.getColumnIndexOrThrow("ActualQty");
	           	int ActualUnit =  cItem.getColumnIndexOrThrow("ActualUnit");
	           	int ActualUnitFactor =  cItem.getColumnIndexOrThrow("ActualUnitFactor");
	           	int TargetAmt=  cItem.getColumnIndexOrThrow("TargetAmt");
	           	int ActualAmt=  cItem.getColumnIndexOrThrow("ActualAmt");
	           	
	        	iTargetQty=0;
	        	iTargetUnitFactor=0;
	           	iTargetQtyCS=0;
	           	iTargetUnit = "";
	           	iActualQty=0;
	           	iActualUnitFactor=0;
	           	iActualQtyCS=0;
	           	iActualUnit="";
	           	
	           	

	    		if (cItem.getCount()>0){
	    			    if (cItem.moveToFirst()){
		        			do{ 
		        				// "A" in any case shows target and actual amounts as stored; "Q"
		        				// shows converted quantities; any other TargetType adds no rows
		        				// yet still sets iReady.
		        				if (SysConf.TargetType.toUpperCase().equals("A")){
		        					HashMap<String, String> map = new HashMap<String, String>();
		        			        map.put("train", cItem.getString(TargetCode));
		        			        map.put("from", cItem.getString(TargetAmt));
		        			        map.put("to", cItem.getString(ActualAmt));
		        			        mylist.add(map);	
		        				}else if (SysConf.TargetType.toUpperCase().equals("Q")){
		        					
				        			iTargetQty = cItem.getInt(TargetQty);
				        			iTargetUnitFactor = cItem.getInt(TargetUnitFactor);
				        			if (iTargetUnitFactor > 0){
				        				// Integer division into the larger unit, e.g. TargetQty 48
				        				// with factor 12 gives 4, and 50 with factor 12 also gives
				        				// 4; a factor of zero or less leaves the raw quantity.
				        				iTargetQtyCS = iTargetQty/iTargetUnitFactor;
				        			}else{
				        				iTargetQtyCS = iTargetQty;
				        			}
				        			iTargetUnit = cItem.getString(TargetUnit);
				        			iActualQty   = cItem.getInt(ActualQty);
				        			iActualUnitFactor = cItem.getInt(ActualUnitFactor);
				        			if (iActualUnitFactor > 0){
				        				iActualQtyCS = iActualQty/iActualUnitFactor;
				        			}else{
				        				iActualQtyCS = iActualQty;
				        			}
				        			iActualUnit = cItem.getString(ActualUnit);
				        		
		        			
			        				HashMap<String, String> map = new HashMap<String, String>();
			        				map.put("train", cItem.getString(TargetCode));
			                        // Shown as the whole-unit count, a space, then the unit text
			                        // from the row.
			                        map.put("from", iTargetQtyCS + " " +iTargetUnit);
			                        map.put("to", iActualQtyCS + " " +iActualUnit);
			                        mylist.add(map);
		        				}
			        			iReady=true;
		             	}while(cItem.moveToNext());	

	             }
	             else{
	            	resultsView.setText("DB EMPTY!!");
	            	iReady=true;
	             }		           
	             // A new adapter over the same mylist, so later clears and notifications reach it.
	             mSchedule = new SimpleAdapter(this, mylist, R.layout.crowreporttaget, new String[] {"train", "from", "to"}, 
	        				  new int[] {R.id.TRAIN_CELL, R.id.FROM_CELL, R.id.TO_CELL});
		        list.setTextFilterEnabled(true);
		        list.invalidateViews();
		        
		        list.setAdapter(mSchedule);
	              
	            }
	      	if (iReady==true){
	            enablebtn();
	            list.setEnabled(true);
	      	}
		}catch(Exception ex){
			enablebtn();
			DialogClass.alertbox("DisplayItem(ActOrderAddItem)",ex.getMessage(),this);
		}
	
	  }
	  /**
	   * Both helpers act on the static Back, so they affect the button of the most recently
	   * created instance.
	   */
	  private static void disablebtn()
	  {
		  Back.setEnabled(false);

	  }
	  private static void enablebtn()
	  {
		  Back.setEnabled(true);

	  }
	  /**
	   * Empties the shared row list and redraws, so the list shows nothing until DisplayItem
	   * refills it.
	   */
	  private void deleteCheckedItems() {

			mylist.clear();
			mSchedule.notifyDataSetChanged();
			list.invalidateViews();
	   
	  }

	  /**
	   * Reads iMonthYearCode and iTypeCode as they stand, so each listener stores its own code
	   * before calling this.
	   */
	  private void GetItemsCode()  {

		  	   	cItem = SQLiteDB.SelectSalesTarget(iMonthYearCode,iTypeCode,Sales.sales_id);

	  }
    /**
     * The keyguard is disabled for as long as this window is attached.
     */
    public void onAttachedToWindow() 
    {
      Log.d("BB", "onAttachedToWindow");
      KeyguardManager _KeyguardManager = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
      _lock = _KeyguardManager.newKeyguardLock("keyguard");
      _lock.disableKeyguard();
      super.onAttachedToWindow();
           
    }
    @Override
    public void onDetachedFromWindow()
    {
      // Clearing _lock stops a second detach from re-enabling the keyguard twice.
      if (_lock != null) {
        _lock.reenableKeyguard();
        _lock = null;
      }
      super.onDetachedFromWindow();
    }
    /**
     * Back, Menu and Home key presses are consumed with a short toast, so the on-screen Back
     * button is the way out; other keys get default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent e) {
    
    	   if ((keyCode == KeyEvent.KEYCODE_BACK))
    	   {
    		   //Disables the Back button
    		   Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
    		   	return true;
    	   }
    	   
    	  
          if ((keyCode == KeyEvent.KEYCODE_MENU)) {
    		   Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
    		   	//Disables the Menu button
    		   return true;
    	   }
    	   
    	   if ((keyCode == KeyEvent.KEYCODE_HOME)) {
    		   Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
    		   	//Disables the Home button
    		   	return true;
    	   }

    	   return super.onKeyDown(keyCode, e);
    	  }
    /**
     * Unregisters the receiver registered in onCreate; the two calls must stay paired.
     */
    protected void onDestroy()
    {
    	this.unregisterReceiver(this.mBatInfoReceiver);
    	Runtime.getRuntime().gc();
    	System.gc();
    	super.onDestroy();
    }
    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so this runs once right after registration and
     * again on each battery change.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
        // Battery percentage, 0 when the extra is absent.
        int level = intent.getIntExtra("level", 0);
        /**Header*/
        TextView txtHeader = (TextView)findViewById(R.id.Login_txtHeader);
        txtHeader.setText(getString(R.string.SalesTargetReport)); 
        /**Show Message*/
        
        TextView txtDetail = (TextView)findViewById(R.id.Login_txtDetail);
        txtDetail.setText(Integer.toString(level)+"% "+ RBS.CurrentDate+" ");
        
        // The RBS checks return text, so each icon is chosen by comparing with "true".
        if(RBS.checkGPS(ActivityReportTaget.this).equals("true"))
        	iGps.setBackgroundResource(R.drawable.gps);
        else
        	iGps.setBackgroundResource(R.drawable.gps_disable);
        if(RBS.checkInternet(ActivityReportTaget.this).equals("true"))
        	iWifi.setBackgroundResource(R.drawable.wifi);
        else
        	iWifi.setBackgroundResource(R.drawable.wifi_disable);
        if(RBS.checkBluetooth(ActivityReportTaget.this).equals("true"))
        	ibluetooth.setBackgroundResource(R.drawable.bluetooth);
        else
        	ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
         }
     };

}
