/*
 * Lists goods-return (refund) records from the local database for a chosen date range, one row per
 * refund with its sync mark, date, status, refund number and net amount, plus a net total that
 * leaves out cancelled refunds. Both ends of the range start at RBS.CurrentDate, and each date
 * picked in the dialog re-runs SQLiteDB.getReportRefund and rebuilds the rows through DisplayItem.
 * The cursor cItem, the row list mylist, the adapter mSchedule and the running total are shared by
 * the query, the row click handler and the Print handler. Print stores the range and row count in
 * RBS statics and opens the print confirm screen or stays here, depending on the printer settings.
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

public class ActivityReportRefund extends Activity {
	
	SQLiteDatabase Db;
	/**
	 * Static so that the static enablebtn and disablebtn can reach them; onCreate assigns them
	 * again each time the screen is created.
	 */
	private static Button Back, Print;
	/**
	 * Cursor of the current query; it is replaced on every date change, and both the row click
	 * handler and Print read it, so its row order must match mylist.
	 */
	Cursor cItem;
	Cursor cReportSales;
	TextView byProvince;
	EditText selection;
	String MY_DATABASE_NAME = "smartvanSQLiteDB_test_android.SQLiteDB";
    String MY_DATABASE_TABLE1 = "Province";
	TextView resultsView;
    String sqlString2;
    private Boolean Result;
    private ImageView iWifi,iGps, ibluetooth;
    private Button pPickDate, pPickDate2;
    public static String iItemCodeSearch = "";
    private String iProvCode = "", iAmphurCode = "", iCustNo = "", CustNoOnView = "";
    /**
     * Range ends passed to the query; a picked date is built as yyyy-MM-dd. iPickdate holds
     * "FromDate" or "ToDate" to tell updateDisplay and displayToast which end the open dialog is
     * setting.
     */
    private String iFromDate = "", iToDate = "", iPickdate;
    ArrayAdapter<String> adapterForSpinner, adapterForSpinner2, adapterForSpinner3;
    private TextView iNetTotal;
    /**
     * Sum of NetTotal over the non-cancelled rows; DisplayItem rebuilds it and updateDisplay
     * resets it before each query.
     */
    private double iSumNetTotal = 0;
    ListView list;
    private KeyguardManager.KeyguardLock kl;
    /**
     * One map per row, keyed isync, idate, istatus, train and from, matching the adapter's
     * from-array.
     */
    ArrayList<HashMap<String, String>> mylist;
    SimpleAdapter mSchedule;
    String ItemCodeOnView = "", iClassCode = "", iCategoryCode = "";
    String ItemCodeOnViewSearch = "";
    
    /**
     * Date shown when the picker is first built; the month is zero-based, as Calendar and
     * DatePicker use it.
     */
    private int pYear, pMonth, pDay;
    static final int DATE_DIALOG_ID = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, and the three status icons exist
        // only when the custom title was accepted.
        Boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        RBS.changeLang(RBS.Language, this);
        setContentView(R.layout.reportrefund);
        if ( customTitleSupported ) {
          getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle);
          iWifi = (ImageView) findViewById(R.id.wifi);
          iGps = (ImageView) findViewById(R.id.gps);
          ibluetooth = (ImageView) findViewById(R.id.bluetooth);
        }
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver runs at once with the
        // current level and fills the header.
        registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTitleColor(Color.WHITE);
        setTitle(getString(R.string.ReturnReport));
        Back = (Button)findViewById(R.id.buttonBack);
        Print =  (Button)findViewById(R.id.buttonNext);
        list =(ListView)findViewById(R.id.SCHEDULE);
        
		mylist = new ArrayList<HashMap<String, String>>();
		// The five keys map in order to the five cell ids of the row layout.
		mSchedule = new SimpleAdapter(
        		this,
				mylist,
				R.layout.creportrefund,
				new String[] { "isync", "idate", "istatus", "train", "from" },
				new int[] { R.id.Sync_CELL, R.id.Date_CELL, R.id.Status_CELL, R.id.TRAIN_CELL,
						R.id.FROM_CELL });
        pPickDate = (Button) findViewById(R.id.pickDate);
        pPickDate2 = (Button) findViewById(R.id.pickDate2);
		
        iNetTotal = (TextView) findViewById(R.id.reportsales_txtNetTotal);
        
        // Both ends start at the current date, so the screen opens on that day's refunds; the
        // total text is set only when that query returns rows.
        iFromDate = RBS.CurrentDate; iToDate = RBS.CurrentDate;
		pPickDate.setText(RBS.CurrentDate);
		pPickDate2.setText(RBS.CurrentDate);
		
		cItem = SQLiteDB.getReportRefund(iFromDate, iToDate);
		if (cItem.getCount()>0) {	
			DisplayItem();
		    iNetTotal.setText(NumberFormat.formatShow(iSumNetTotal,2));
		}
        
		pPickDate.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	iPickdate = "FromDate";
                showDialog(DATE_DIALOG_ID);
            }
        });
		
		pPickDate2.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	iPickdate = "ToDate";
                showDialog(DATE_DIALOG_ID);
            }
        });
		
		// These values only seed the first showDialog call, since the managed dialog is built once
		// in onCreateDialog and keeps its own state afterwards.
		final Calendar cal = Calendar.getInstance();
        pYear = cal.get(Calendar.YEAR);
        pMonth = cal.get(Calendar.MONTH);
        pDay = cal.get(Calendar.DAY_OF_MONTH);
        
        list.setOnItemClickListener(new OnItemClickListener() {
        	@Override
        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    			// Reads RefundNo from every cursor row into an array, in cursor order, which is
    			// also the order DisplayItem added rows to mylist. With SimpleAdapter the id
    			// equals the position, so clicking the third row (id 2) picks results3[2], the
    			// third refund number.
    			int count = cItem.getCount();
    			String temp3;
    			String[] results3 = new String[count];
    			cItem.moveToFirst();
    			for( int i = 0; i < count; i++ ) {
    			temp3 = cItem.getString(cItem.getColumnIndex("RefundNo"));
    			            // The cursor moves after each read, so the loop leaves it past the
    			            // last row.
    			            cItem.move(1);
    			            results3[i] = new String(temp3);
    			}
    			ItemCodeOnView = results3[(int) id];
            	Log.e("Debug RefundNo",""+ ItemCodeOnView);
        		try {
                  // Re-highlights the tapped row with the list selector; any failure is only
                  // printed.
                  list.requestFocusFromTouch();
                  list.setSelector(R.drawable.list_selector);
                  list.setSelection(position);
                  list.requestFocus();
                  mSchedule.notifyDataSetChanged();

        		} catch (Exception e1) {
                  System.out.println("Nay, cannot get the selected index(ActOrderAddItem)"+ e1.toString());
        		}
        	}
        });


        Back.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	// Leaves for ActivityReport and closes this screen; this is the exit path, since
            	// onKeyDown consumes the hardware Back key.
            	DisplaySetting.BackMenu(ActivityReportRefund.this);
            	Intent myIntent = new Intent(ActivityReportRefund.this, ActivityReport.class);
                startActivityForResult(myIntent, 0);
                finish();
            }
        });
        
        Print.setOnClickListener((new OnClickListener() {
             public void onClick(View view) {
      			 BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                 if(!mBluetoothAdapter.isEnabled()) {
                	 RBS.MessageBox(ActivityReportRefund.this, getString(R.string.Message),"Please enable bluetooth");
                 } else {
  
                 // These RBS statics carry the range and row count to the next screen, so they
                 // must be set before PrintConfirmReportReturn is started.
                 RBS.rFromDate = iFromDate;
                 RBS.rToDate = iToDate;
                 RBS.FromPrintReport = "";
                 RBS.getCountRefund = cItem.getCount();
                 
                 // These logs print the empty value set just above; the "reportrefund" tag is
                 // assigned only afterwards.
                 Log.i("RBS.UsePrinter=",""+RBS.FromPrintReport);
                 Log.d("RBS.UsePrinter=",""+RBS.FromPrintReport);
                 Log.e("RBS.UsePrinter=",""+RBS.FromPrintReport);
                 
                 RBS.FromPrintReport = "reportrefund";
                 // With no printer, or a Sewoo model, the screen stays open and only the button
                 // states change. Zenrato and Zebra both go to the same confirm screen, and this
                 // screen then closes.
                 if (RBS.Printer.equals("None")) {
                	 // enablebtn leaves Back enabled and Print disabled.
                	 enablebtn();
                 } else {
                    if (RBS.PrinterModel.equals("Zenrato")) {
	            	    Intent myIntent = new Intent(ActivityReportRefund.this, PrintConfirmReportReturn.class);
	                    startActivityForResult(myIntent, 0);
	                    finish();
                    } else if (RBS.PrinterModel.equals("Zebra")) {
                        Intent myIntent = new Intent(ActivityReportRefund.this, PrintConfirmReportReturn.class);
    	                startActivityForResult(myIntent, 0);
    	                finish();
                    } else if (RBS.PrinterModel.equals("Sewoo")) {
                    enablebtn();
                    }
                   }
                 }
               }
                }));
    }

    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
    	public void onReceive(Context c, Intent i) {
       		// The level extra defaults to 0 when absent; it is shown with a "%" sign followed by
       		// the current date.
       		int level = i.getIntExtra("level", 0);
      		TextView Header = (TextView) findViewById(R.id.Login_txtHeader);
      		Header.setText(getString(R.string.GoodsReturned));
      		TextView Detail = (TextView) findViewById(R.id.Login_txtDetail);
      		Detail.setText( Integer.toString(level)+"% "+RBS.CurrentDate+" " );
      		
      		// The RBS checks return strings, and only the exact text "true" selects the enabled
      		// icon.
      		if (RBS.checkGPS(ActivityReportRefund.this).equals("true")){
                iGps.setBackgroundResource(R.drawable.gps);
      		} else {
          		iGps.setBackgroundResource(R.drawable.gps_disable);      			
      		}
      		if (RBS.checkInternet(ActivityReportRefund.this).equals("true")){
                iWifi.setBackgroundResource(R.drawable.wifi);
      		} else {
          		iWifi.setBackgroundResource(R.drawable.wifi_disable);      			
      		}
      		if (RBS.checkBluetooth(ActivityReportRefund.this).equals("true")){
                ibluetooth.setBackgroundResource(R.drawable.bluetooth);
      		} else {
          		ibluetooth.setBackgroundResource(R.drawable.wifi_disable);      			
      		}      		
		    
        }
    };
    
    //#################################### Pick Date Part ####################################
    @Override
    protected Dialog onCreateDialog(int id) {
        // Only DATE_DIALOG_ID builds a dialog; any other id returns null.
        switch (id) {
        case DATE_DIALOG_ID:
            return new DatePickerDialog(this, pDateSetListener, pYear, pMonth, pDay);
        }
        return null;
    }
    
    private DatePickerDialog.OnDateSetListener pDateSetListener =
            new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker view, int year, int monthOfYear,
                        int dayOfMonth) {
                    // The month stays zero-based here; updateDisplay adds one when it formats it.
                    pYear = year;
                    pMonth = monthOfYear;
                    pDay = dayOfMonth;
                    updateDisplay();
                    displayToast();
                }
            };

    /**
     * Formats the picked date and stores it in whichever end iPickdate names; for example, month
     * index 2 and day 5 give "-03-05" after the zero-padded year. It then clears the rows, zeroes
     * the total and runs the query again.
     */
    private void updateDisplay() {
      	  if (iPickdate.equals("FromDate")) {
      		 String iMonth, iDay;
      		 if ((pMonth+1) > 9) iMonth = String.valueOf(pMonth+1); else iMonth = "0" + Integer.toString(pMonth+1);
       		 if (pDay > 9) iDay = String.valueOf(pDay); else iDay = "0" + pDay;
       		 String idate = String.format("%04d", pYear) + "-";
       		 idate = idate + String.format("%02d", (pMonth + 1)) + "-";
       		 idate = idate + String.format("%02d", pDay);
       		  
             iFromDate = idate;
      		 pPickDate.setText(iFromDate);
      	  } else {
      		 String iMonth, iDay;
      		 if ((pMonth+1) > 9) iMonth = String.valueOf(pMonth+1); else iMonth = "0" + Integer.toString(pMonth+1);
       		 if (pDay > 9) iDay = String.valueOf(pDay); else iDay = "0" + pDay;
       		 String idate = String.format("%04d", pYear) + "-";
       		 idate = idate + String.format("%02d", (pMonth + 1)) + "-";
       		 idate = idate + String.format("%02d", pDay);
             iToDate = idate;
             pPickDate2.setText(iToDate);
      	  }
      	  System.out.println("iFromDate : "+iFromDate);
      	  System.out.println("iToDate : "+iToDate);

      	// DisplayItem appends to mylist, so the list must be emptied first or the old range's rows
      	// would stay above the new ones.
      	deleteCheckedItems();
   		iSumNetTotal = 0;
   		cItem = SQLiteDB.getReportRefund(iFromDate, iToDate);
   		if ( cItem.getCount()>0) {	
          DisplayItem();
          iNetTotal.setText(NumberFormat.formatShow(iSumNetTotal,2));
   		} else {
          // With no rows the total shows the zero set just above.
          iNetTotal.setText(NumberFormat.formatShow(iSumNetTotal,2));
   		}
    }

    private void displayToast() {
    	  // Echoes the end that was just changed.
    	  if (iPickdate.equals("FromDate")) {
    	     Toast.makeText(this, new StringBuilder().append("Date choosen is ")
    	            .append(" " + iFromDate), Toast.LENGTH_SHORT).show();
    	  } else {
          Toast.makeText(this, new StringBuilder().append("Date choosen is ")
                .append(" " + iToDate), Toast.LENGTH_SHORT).show();
    	  }
    }
  //###################################  DisplayItem ####################################
    private void DisplayItem() {
		 try {
          	// Hands the new cursor to the activity so its lifecycle manages it.
          	startManagingCursor(cItem);
          	// A missing column throws here; the catch below reports it in an alert.
          	int iSync = cItem.getColumnIndexOrThrow("SyncStatus");
        	int iDate = cItem.getColumnIndexOrThrow("DisplayDate");
        	int iStatus = cItem.getColumnIndexOrThrow("RefundStatus");
        	int iOrderNo = cItem.getColumnIndexOrThrow("RefundNo");
        	int iNetTotal = cItem.getColumnIndexOrThrow("NetTotal");
        	
        	if (cItem.getCount()>0) { 
        	  iSumNetTotal = 0;
        	  if (cItem.moveToFirst()) {
        		  do {
        			  System.out.println("Net : "+iNetTotal);
        			  // cancelled refunds are listed but not added to the total
        			  if (!cItem.getString(iStatus).equals("C")) {
        			     iSumNetTotal = iSumNetTotal + cItem.getDouble(iNetTotal);
        			  }
        			  // The row shows its own amount even for a cancelled refund, although that
        			  // amount was left out of the total above.
        			  String NetTotalResult = NumberFormat.formatShow(cItem.getDouble(iNetTotal),2);
        			  HashMap<String, String> map = new HashMap<String, String>();
        	          String isync="", istatus="";
        	          // Status codes map to labels: N Normal, P Print, C Cancel, and both F and R
        	          // Finish; any other code leaves the label blank.
        	          if (cItem.getString(iStatus).equals("N")) {
        	        	  istatus = ""+getString(R.string.Normal);
        	          } else if (cItem.getString(iStatus).equals("P")) {
        	        	  istatus = ""+getString(R.string.Print);
        	          } else if (cItem.getString(iStatus).equals("C")) {
        	        	  istatus = ""+getString(R.string.Cancel);
        	          } else if (cItem.getString(iStatus).equals("F")) {
        	        	  istatus = ""+getString(R.string.Finish);
        	          } else if (cItem.getString(iStatus).equals("R")) {
        	        	  istatus = ""+getString(R.string.Finish);
        	          }
        	          
        	          // A row counts as synced unless SyncStatus is null, the text "null", empty
        	          // or "0"; for example "1" shows the synced label and "0" shows "-".
        	          if (cItem.getString(iSync)!=null && !cItem.getString(iSync).equals("null") && !cItem.getString(iSync).equals("") && !cItem.getString(iSync).equals("0"))  {
        	        	  isync = ""+getString(R.string.YesSync);
        	          } else {
        	        	  isync = "-";   
        	          }
        	          
        	          map.put("isync", isync);
        	          map.put("idate", cItem.getString(iDate));
        	          map.put("istatus", istatus);
        	          // The "train" cell holds the refund number and "from" the formatted net
        	          // amount.
        	          map.put("train", cItem.getString(iOrderNo));
        	          map.put("from", NetTotalResult);
        	          mylist.add(map);
        		  } while (cItem.moveToNext());
        	  } else { resultsView.setText("DB EMPTY!!"); }
        	  
  	          // A fresh adapter over the same mylist replaces mSchedule, so later calls to
  	          // deleteCheckedItems notify the adapter the list is really using.
  	          mSchedule = new SimpleAdapter(this,
		     					 				mylist,
		     					 				R.layout.creportrefund,
		     					 				new String[] { "isync", "idate", "istatus", "train", "from" },
		     					 				new int[] { R.id.Sync_CELL, R.id.Date_CELL, R.id.Status_CELL, R.id.TRAIN_CELL,
		     					 						R.id.FROM_CELL });
  	          
		      list.setTextFilterEnabled(true);
		      list.invalidateViews();
		      list.setAdapter(mSchedule);
        	}
		 } catch (Exception ex) {
			// On any error the buttons are set as enablebtn sets them, and the message is shown in
			// an alert.
			enablebtn();
			DialogClass.alertbox("DisplayItem(ActReportSales)", ex.getMessage(),this);
		 }
  }
    /**
     * Turns off both Back and Print.
     */
    private static void disablebtn() {
        Back.setEnabled(false);
        Print.setEnabled(false);
    }
    
    /**
     * Sets Back enabled and Print disabled.
     */
    private static void enablebtn() {
        Back.setEnabled(true);
        Print.setEnabled(false);
    }
    
    /**
     * Empties the row list and redraws the list view.
     */
    private void deleteCheckedItems() {
    mylist.clear();
    mSchedule.notifyDataSetChanged();
 	list.invalidateViews();
	}
    
    @Override
    public void onAttachedToWindow() {    	 
	    Log.d("BB","onAttachedToWindow");	    
	    // The keyguard is disabled when the window attaches, and onDestroy re-enables it if the
	    // lock was obtained.
	    KeyguardManager km  = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
	    kl =        km.newKeyguardLock("keyguard");   
	    kl.disableKeyguard();   
	    super.onAttachedToWindow();   
    }
	
	/**
	 * Consumes BACK, MENU and HOME, showing only a toast, so these keys never reach the default
	 * handling; other keys pass through.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent ev)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
                Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
                return true;
        }

        if (keyCode == KeyEvent.KEYCODE_MENU)
        {
                Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
                return true;
        }

        if (keyCode == KeyEvent.KEYCODE_HOME)
        {
                Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
                return true;
        }

        return super.onKeyDown(keyCode, ev);
}
	
	  @Override
	  protected void onDestroy() {
	    // Pairs with the registration in onCreate; the receiver must be removed before the
	    // activity is gone.
	    unregisterReceiver(mBatInfoReceiver);
	    if (kl != null) {
	        kl.reenableKeyguard();
	    }
	    Runtime.getRuntime().gc();
	    System.gc();
	    super.onDestroy();
	  }



  
}
