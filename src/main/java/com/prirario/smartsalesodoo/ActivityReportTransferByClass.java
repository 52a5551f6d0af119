/*
 * Shows a stock transfer report for one product category over a date range and can hand that
 * report to a print confirmation screen. In onCreate the category spinner is filled, and its first
 * selection loads the first report. After that, each new category pick or date pick clears the
 * shared row list, resets the running total and re-runs the query through GetItemsCode.
 * DisplayItem then turns the result cursor into row maps for the ListView. The print button passes
 * the date range through static RBS fields, and the query in GetItemsCode stores its cursor there
 * as well. A battery broadcast receiver, registered in onCreate and unregistered in onDestroy,
 * refreshes the header text and the status icons.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.bluetooth.BluetoothAdapter;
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
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class ActivityReportTransferByClass extends Activity {
	
    TextView resultsView;
    private TextView iNetTotal;
    ListView list;
    /**
     * Static so that the static disablebtn and enablebtn can reach it; each onCreate points it at
     * the current instance's button.
     */
    private static Button Back;
    private Button buttonPrint;
    /**
     * Rows shown in the ListView, one map per cursor row. The current adapter reads from this
     * list, deleteCheckedItems clears it and DisplayItem refills it.
     */
    ArrayList<HashMap<String, String>> mylist;
    /**
     * Built in onCreate over the empty list so that deleteCheckedItems can notify it before any
     * data exists. DisplayItem replaces it with an adapter that also binds default_code.
     */
    SimpleAdapter mSchedule;
    private Boolean Result;
    private ImageView iGps;
    private ImageView iWifi;
    private ImageView ibluetooth;
    /**
     * Code of the spinner's current category row, read in onItemSelected; it stays empty until the
     * first selection callback runs.
     */
    private String Selected_CategoryCode ="";
    /**
     * Holds "FromDate" or "ToDate" and is set by the clicked date button before the shared dialog
     * opens; updateDisplay and displayToast branch on it.
     */
    private String iPickdate; //FromDate,ToDate
    
    // Date dialog
    private int pYear;
    /**
     * Zero-based month as Calendar and DatePicker supply it, so updateDisplay adds 1 before
     * formatting.
     */
    private int pMonth;
    private int pDay;
    /**
     * The id passed to showDialog and matched in onCreateDialog.
     */
    static final int DATE_DIALOG_ID = 0;
    private Button pPickDate,pPickDate2;
    /**
     * Range bounds passed to the report query. Both start as RBS.CurrentDate, and after a pick
     * they hold updateDisplay's year-month-day text.
     */
    private String iFromDate = "";
    private String iToDate = "";
    private Spinner spinnerCategory; 
    private Cursor cCategory;
    String sqlString2;
    Cursor cReportSales;
    private String put;
    /**
     * Sum of NetAmount over the loaded rows; it is reset to 0 before every reload.
     */
    private double iSumNetTotal = 0;
    public static String iItemCodeSearch = "";
    EditText selection;
    TextView byProvince;
    String ItemCodeOnView = "";
    String ItemCodeOnViewSearch = "";
    
    /**
     * Cursor from the latest report query; the print button uses its row count to decide whether
     * there is anything to print.
     */
    Cursor cItem;
    /**
     * Created in onAttachedToWindow and re-enabled in onDestroy when set.
     */
    private KeyguardLock k1;
    @Override
    public void onCreate(Bundle icicle) {
          super.onCreate(icicle);
          // requestWindowFeature must run before setContentView. The status icon views are looked
          // up only when the custom title is supported.
          Boolean cusTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
          RBS.changeLang(RBS.Language,this);
          setContentView(R.layout.reporttransferbyclass);
          if (cusTitleSupported) {
             getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle);
             iWifi = (ImageView)findViewById(R.id.wifi);
             iGps = (ImageView)findViewById(R.id.gps);
             ibluetooth = (ImageView)findViewById(R.id.bluetooth);
        } 
          
       	  // The battery broadcast is sticky, so the receiver gets the current battery state soon
       	  // after registration, not only on the next change.
       	  this.registerReceiver(this.mBatInfoReceiver,new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
          
          getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
          setTitleColor(Color.WHITE);
          
          setTitle("TransferByClass Report ");
          spinnerCategory = (Spinner) findViewById(R.id.spinner2);
          Back = (Button)findViewById(R.id.buttonBack);
          buttonPrint = (Button)findViewById(R.id.buttonNext);
          list = (ListView) findViewById(R.id.SCHEDULE);
          
          mylist = new ArrayList<HashMap<String, String>>();
        
          // This first adapter maps no default_code column; DisplayItem swaps in a fuller one once
          // rows exist.
          mSchedule = new SimpleAdapter(this, mylist, R.layout.creportsalesbyclass,
  				   new String[] { "idate", "train", "train2","train3","train4","train5","train6", "from" },
  				   new int[] { R.id.Date_CELL, R.id.TRAIN_CELL,R.id.TRAIN_CELL2,R.id.TRAIN_CELL3,R.id.TRAIN_CELL4,R.id.TRAIN_CELL5,R.id.TRAIN_CELL6, R.id.FROM_CELL });   
          
          // Date Picker
          pPickDate = (Button) findViewById(R.id.pickDate);
          pPickDate2 = (Button) findViewById(R.id.pickDate2);
          
          // Get Current Date
          iFromDate = RBS.CurrentDate;
          iToDate = RBS.CurrentDate;
          pPickDate.setText(RBS.CurrentDate);
          pPickDate2.setText(RBS.CurrentDate);
          // Both date buttons open the same dialog, and iPickdate tells the date callback which
          // end of the range to write.
          pPickDate.setOnClickListener(new View.OnClickListener() {
              public void onClick(View v) {
                  iPickdate = "FromDate";
                  // With managed dialogs onCreateDialog runs only the first time for this id, so
                  // later opens reuse that dialog with the last date picked in it.
                  showDialog(DATE_DIALOG_ID);
              }
          });
          
          pPickDate2.setOnClickListener(new View.OnClickListener() {
              public void onClick(View v) {
                  iPickdate = "ToDate";
                  showDialog(DATE_DIALOG_ID);
              }
          });

          // Get the current date
          final Calendar cal = Calendar.getInstance();
          // Seeds the picker from the device calendar; the button text comes from RBS.CurrentDate
          // and is not parsed.
          pYear = cal.get(Calendar.YEAR);
          pMonth = cal.get(Calendar.MONTH);
          pDay = cal.get(Calendar.DAY_OF_MONTH);
    
          //Display Category
          System.out.println("loadclass : loadclass");
          // Setting the adapter leads the spinner to select its first row on layout, which fires
          // onItemSelected and loads the first report.
          Display_Category_NEW();
                    
          spinnerCategory.setOnItemSelectedListener(new OnItemSelectedListener() {
    		    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    		    	            
    		      	  // For a cursor adapter the item is the category cursor moved to the chosen
    		      	  // row.
    		      	  Cursor cc = (Cursor) parent.getItemAtPosition(position);
    		      	  Selected_CategoryCode = cc.getString(cc.getColumnIndex("CategoryCode"));
    		          Log.d("BB","Selected_CategoryCode : " + Selected_CategoryCode);
    		          System.out.println("iFromDate : " + iFromDate);
    		          System.out.println("iToDate : " + iToDate);
    		          // This is the same clear, reset and reload sequence that updateDisplay runs
    		          // after a date change.
    		          deleteCheckedItems();
					  iSumNetTotal = 0;
    		          GetItemsCode();
    		    }

    			public void onNothingSelected(AdapterView< ? > parent) {
					
    			}
            });
          
          // Back to Report
          Back.setOnClickListener(new OnClickListener() {                
              public void onClick(View v) {
                  // Back is disabled here, and this activity then finishes after starting the
                  // report menu, so it is not kept on the back stack.
                  disablebtn();
              	  
                  DisplaySetting.BackMenu(ActivityReportTransferByClass.this);
	              Intent myIntent = new Intent(ActivityReportTransferByClass.this, ActivityReport.class);
	              startActivityForResult(myIntent, 0);
	              
	              finish();   
              }
          });
          
          // Print by Zenrato
          buttonPrint.setOnClickListener(new OnClickListener() {                
              public void onClick(View v) {
            	  
            	  // The adapter is the device's default Bluetooth adapter; printing stops with a
            	  // message when it is turned off.
            	  BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            	  
            	  if (!mBluetoothAdapter.isEnabled()) {
            		  RBS.MessageBox(ActivityReportTransferByClass.this, getString(R.string.Message), "Please enable bluetooth");
            		  return;
            	  }
            	  
                  disablebtn();
            	  
                  // The print screen is started without extras, so these static fields carry the
                  // range. GetItemsCode has already stored the report cursor in RBS.rCursor.
                  RBS.rFromDate = iFromDate;
                  RBS.rToDate = iToDate;
                  RBS.FromPrintReport = "reporttransferbyclass";
            	  
            	  // cItem is only assigned in GetItemsCode, which runs from the spinner's first
            	  // selection or from a date pick. Before either has run it is null and counts as
            	  // no data.
            	  if (cItem != null && cItem.getCount() > 0){
            		  
            		// Print
            		  if (!RBS.Printer.equals("None")){
	                	   // Only two printer model values open the confirmation screen, and this
	                	   // activity finishes after it starts. Any other model value, or a
	                	   // Printer value of "None", leaves the screen unchanged.
	                	   if (RBS.PrinterModel.equals("Zenrato")){
	                	   		Intent myIntent = new Intent(ActivityReportTransferByClass.this, PrintConfirmReportTransferByClass.class);
		                  		startActivityForResult(myIntent, 0);
		                  		finish();
	                	   }   
	                	   else if (RBS.PrinterModel.equals("Zebra")){
	                	   		Intent myIntent = new Intent(ActivityReportTransferByClass.this, PrintConfirmReportTransferByClass.class);
		                  		startActivityForResult(myIntent, 0);
		                  		finish();
	                		}
	                	   else if (RBS.PrinterModel.equals("Sewoo")){
	                	    
	                		}
            		  }  
            	  }
            	  else{
            		  // When there are no rows, a message is shown and the screen stays as it is.
            		  Function.Msg(ActivityReportTransferByClass.this, "แจ้งเตือน", "ไม่สามารถพิมพ์ได้ เนื่องจากไม่มีข้อมูล.");
            		  return;
            	  }
              }
          });
    }

    private void Display_Category_NEW(){
    	
    	
        Log.d("BB","Display_Category_NEW");
      	cCategory = null;
    	// Cursor over all categories; startManagingCursor ties its lifecycle to this activity.
    	cCategory = Products.Select_Category_All(this);
    	startManagingCursor(cCategory);
        
        try {
          
          String[] from = new String[] { "CategoryName"};
          int[] to = new int[] { android.R.id.text1 };

          // Flags 0 registers no content observer, so the spinner does not requery on its own.
          SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
              android.R.layout.simple_spinner_item, cCategory, from,
              to, 0);
          adapter
              .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

          adapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
    			public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
    				// The binder is asked only about CategoryName, the one mapped column, so the
    				// custom text applies only when that column sits at index 2 of the query. It
    				// is prefixed with OrderLogic.Show_Category of the row's ClassCode. Returning
    				// false leaves the default binding.
    				if (columnIndex == 2) { //from column 
    					String CategoryName = cursor.getString(cursor.getColumnIndex("CategoryName"));
    					String ClassCode = cursor.getString(cursor.getColumnIndex("ClassCode"));
    					String ShowCategoryName  = OrderLogic.Show_Category(ClassCode);
    	                TextView tv = (TextView)view;
    	                tv.setText(ShowCategoryName + CategoryName);
    	                return true;
    	            }
    	            return false;
    	        }
    	    });

          spinnerCategory.setAdapter(adapter);
          // Selects the first category so there is a starting row for the first report load.
          spinnerCategory.setSelection(0);
        } catch (Exception ex) {
          // Any failure while building the adapter is reported in a message box along with the
          // exception message.
          RBS.MessageBox(this, "ERROR", "Display_Category : "+ ex.getMessage());
          ex.printStackTrace();
        }
      }

    @Override
    protected Dialog onCreateDialog(int id) {
            // Only DATE_DIALOG_ID is handled; any other id gets null.
            switch (id) {
            case DATE_DIALOG_ID:
                    return new DatePickerDialog(this, pDateSetListener, pYear, pMonth, pDay);
            }
            return null;
    }
    
    private void updateDisplay() {
    	String idate;
    	
    	if (iPickdate.equals("FromDate")) {
	        if (pMonth+1 > 9){
	        	idate = String.valueOf(pMonth+1);
	        }
	        else{
	        	idate = "0" + Integer.toString(pMonth+1);
	        }
	        
	        if (pDay > 9){
	        	idate = String.valueOf(pDay);
	        }
	        else{
	        	idate = "0" + String.valueOf(pDay);
	        }
	        
	        // The date is built as a zero-padded year-month-day text. For example, pMonth 2 and
	        // pDay 5 give a four-digit year followed by "-03-05".
	        idate = String.format("%04d", pYear) + "-";
	        idate += String.format("%02d", pMonth+1) + "-";
	        idate += String.format("%02d", pDay);
	        
	        iFromDate = idate;
	        pPickDate.setText(iFromDate);
    	}
        else{
        	if (pMonth+1 > 9){
	        	idate = String.valueOf(pMonth+1);
	        }
	        else{
	        	idate = "0" + Integer.toString(pMonth+1);
	        }
	        
	        if (pDay > 9){
	        	idate = String.valueOf(pDay);
	        }
	        else{
	        	idate = "0" + String.valueOf(pDay);
	        }

	        idate = String.format("%04d", pYear) + "-";
	        idate += String.format("%02d", pMonth+1) + "-";
	        idate += String.format("%02d", pDay);
	        
	        iToDate = idate;
	        pPickDate2.setText(iToDate);
        }
    	
    	System.out.println("iFromDate : " + iFromDate);
        System.out.println("iToDate : " + iToDate);

        // A changed end of the range reloads the report for the current category; the two bounds
        // are passed on as they are.
        deleteCheckedItems();
    	iSumNetTotal = 0;
        GetItemsCode();
    }
    
    //the callback received when the user "sets" the Date in the DatePickerDialog
    private DatePickerDialog.OnDateSetListener pDateSetListener =
        new DatePickerDialog.OnDateSetListener() {
            // monthOfYear is zero-based, matching what the dialog was seeded with.
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                pYear = year;
                pMonth = monthOfYear;
                pDay = dayOfMonth;
                // updateDisplay runs first so that the toast shows the newly stored date.
                updateDisplay();
                displayToast();
            }
    };
    
    private void displayToast() {
    	if (iPickdate.equals("FromDate")) {
    		Toast.makeText(this, new StringBuilder().append("Date choosen is ").append(" " + iFromDate), Toast.LENGTH_SHORT).show();
    	}
    	else{
    		Toast.makeText(this, new StringBuilder().append("Date choosen is ").append(" " + iToDate), Toast.LENGTH_SHORT).show();
    	}
    }
    
    /////////////////////////GetItemsCode/////////////////////////////////////////////////
    private void GetItemsCode(){
    	Log.i("Debug GetItemsCode","GetItemsCode");
    	// The same query runs twice. cItem drives the list and the print check, while the second,
    	// separate cursor goes to RBS.rCursor, so moving through one does not move the other.
    	cItem = SQLiteDB.Select_TransferReport_TWL(Selected_CategoryCode, iFromDate, iToDate);
    	
    	RBS.rCursor = SQLiteDB.Select_TransferReport_TWL(Selected_CategoryCode, iFromDate, iToDate);
    	// On an empty result the list stays as the caller cleared it, and Back keeps its state.
    	if (cItem.getCount() > 0){
    		DisplayItem();
    	}

    }
    private void DisplayItem(){
    	
    	boolean iReady=false;
    	// Back and the list stay disabled while rows are built; they are enabled again through
    	// iReady, or Back alone in the catch.
    	disablebtn();
    	list.setEnabled(false);
   	    try
        {
             //show list 
        	 startManagingCursor(cItem);
        	 
        	 // getColumnIndexOrThrow throws when the query lacks a column, which lands in the
        	 // catch and shows an alert.
        	 int iItemCode = cItem.getColumnIndexOrThrow("ItemCode");
        	 int default_code = cItem.getColumnIndexOrThrow("default_code");
        	 int iItemDesc = cItem.getColumnIndexOrThrow("ItemDesc");
        	 int iQty = cItem.getColumnIndexOrThrow("Qty");
        	 int iNetTotal = cItem.getColumnIndexOrThrow("NetAmount");
        	 int iClassCode2 = cItem.getColumnIndexOrThrow("ClassCode");
       		 int iClassName = cItem.getColumnIndexOrThrow("ClassName");
       		 int iCategoryCode = cItem.getColumnIndexOrThrow("CategoryCode");
       		 int iCategoryName = cItem.getColumnIndexOrThrow("CategoryName");
       		 int iDisplayQty =  cItem.getColumnIndexOrThrow("DisplayQty");
       		 String iDisplayQtyDisplay = "";
        	 
        	 if (cItem.getCount() > 0){
             
                    iSumNetTotal = 0;
                    if (cItem.moveToFirst()) {
                        do {
                        	
                        	System.out.println("DisplayItem iClassCode2 : " + cItem.getString(iClassCode2));
                        	
                            // Add your data to the Hashmap...
                            HashMap<String, String> map = new HashMap<String, String>();
                            Integer Qty = cItem.getInt(iQty);
                            Double NetAmount = cItem.getDouble(iNetTotal);
                            
                            // Quantity text comes from OrderLogic.Show_Onhand, using the item code
                            // and the raw quantity.
                            iDisplayQtyDisplay = OrderLogic.Show_Onhand(this, cItem.getString(iItemCode), Qty);
                            
    		          		NumberFormat.formatShow(NetAmount,2);
    		          		
    		          		// The total is kept in iSumNetTotal and is not written to any view
    		          		// here.
    		          		iSumNetTotal += NetAmount;   
                            
                            // The map keys must match the adapter's from array; the "idate" key
                            // carries the item code into Date_CELL.
                            map.put("idate", cItem.getString(iItemCode));
                            map.put("default_code", cItem.getString(default_code));
                            map.put("train", cItem.getString(iItemDesc));
                            map.put("train2", iDisplayQtyDisplay);
                            map.put("train3", cItem.getString(iClassCode2));
                            map.put("train4", cItem.getString(iClassName));
                            map.put("train5", cItem.getString(iCategoryCode));
                            map.put("train6", cItem.getString(iCategoryName));
                            String NetTotalResult = "";
                            // The "from" cell is always set to an empty string.
                            map.put("from", NetTotalResult);
                            
                            mylist.add(map);
                        } while (cItem.moveToNext());
	                   // Both moveToFirst outcomes mark the load as ready, so the controls are
	                   // enabled afterwards either way.
	                   iReady=true;
	                 } 
                    else {
                    	 resultsView.setText("DB EMPTY!!");
	                   iReady=true;
	                 }
                    
                    // The new adapter wraps the same mylist, so later clears by deleteCheckedItems
                    // still reach it through notifyDataSetChanged.
                    mSchedule = new SimpleAdapter(this, mylist, R.layout.creportsalesbyclass,
    				   new String[] { "idate", "default_code", "train", "train2","train3","train4","train5","train6", "from" },
    				   new int[] { R.id.Date_CELL, R.id.default_code, R.id.TRAIN_CELL, R.id.TRAIN_CELL2,R.id.TRAIN_CELL3,R.id.TRAIN_CELL4,R.id.TRAIN_CELL5,R.id.TRAIN_CELL6, R.id.FROM_CELL });
                   
                    list.setTextFilterEnabled(true);
                    list.invalidateViews();
	                list.setAdapter(mSchedule);
                   
                }
              if (iReady){
                  enablebtn();
                  list.setEnabled(true);
	          }
       	        
         } catch (Exception ex) {
                  enablebtn();
                  DialogClass.alertbox("DisplayItem(ActReportSales)", ex.getMessage(), ActivityReportTransferByClass.this);
         }
  
    }

	    /**
	     * Empties the shared row list and tells the current adapter, so the old rows vanish before
	     * the next query runs.
	     */
	    private void deleteCheckedItems() {
	    	mylist.clear();
	    	mSchedule.notifyDataSetChanged();
	    	list.invalidateViews();
	   }
	    

	    /**
	     * These are static because Back is static; they touch no instance state.
	     */
	    private static void disablebtn(){
	    	
	    	Back.setEnabled(false);
	    	
	    }

	    private static void enablebtn(){
	    	
	    	Back.setEnabled(true);
	    }
	    
	    
	//////////////////////////////////////////////////////////////////////////////
	@Override
	public void onAttachedToWindow() {
		 Log.d("BB","onAttachedToWindow");
		KeyguardManager keyguardManager  = (KeyguardManager) this.getSystemService(KEYGUARD_SERVICE);
		// The keyguard is disabled while this window is attached and re-enabled in onDestroy
		// through k1.
		k1 = keyguardManager.newKeyguardLock("keyguard");
		k1.disableKeyguard();
		super.onAttachedToWindow();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back, Menu and Home are consumed with a toast, so the on-screen Back button is the way
		// out of this screen.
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
	protected void onDestroy() {
		// Matches the registration in onCreate; the keyguard is restored only if
		// onAttachedToWindow created k1.
		this.unregisterReceiver(this.mBatInfoReceiver);
		if (k1 != null) {
			k1.reenableKeyguard();
		}
		Runtime.getRuntime().gc();
		System.gc();
		super.onDestroy();

	}
	
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver()
	{
    
		// On each battery broadcast it rewrites the header title, shows the battery level and
		// RBS.CurrentDate, and sets the three status icons from the RBS checks, each of which must
		// return the text "true" for the enabled image.
		public void onReceive(Context context, Intent intent) {
	
			// The level defaults to 0 when the intent has no "level" extra.
			int level = intent.getIntExtra("level", 0);
			TextView txtHeader = (TextView) findViewById(R.id.Login_txtHeader);
			txtHeader.setText(getString(R.string.TransferByClass));
			TextView txtDetail = (TextView)findViewById(R.id.Login_txtDetail);	
			txtDetail.setText(Integer.toString(level)+"% " + RBS.CurrentDate + " ");
			
			// GPS
  			if (RBS.checkGPS(ActivityReportTransferByClass.this).equals("true")){
       	   		iGps.setBackgroundResource(R.drawable.gps);
  			}	
  			else{
  				iGps.setBackgroundResource(R.drawable.gps_disable);
  			}
  			
  			// Wifi
  			if (RBS.checkInternet(ActivityReportTransferByClass.this).equals("true")){
  				iWifi.setBackgroundResource(R.drawable.wifi);
  			}	
  			else{
  				iWifi.setBackgroundResource(R.drawable.wifi_disable);
  			}
  			
  			// Bluetooth
  			if (RBS.checkBluetooth(ActivityReportTransferByClass.this).equals("true")){
  				ibluetooth.setBackgroundResource(R.drawable.bluetooth);
  			}
  			else{
  				ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
  			}
			
		}
  
	};	
}
