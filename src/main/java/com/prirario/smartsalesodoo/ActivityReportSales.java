/*
 * Shows a sales report that lists one salesperson's orders between a from date and a to date, with
 * a net total, and can start printing through a confirm screen. onCreate queries
 * SQLiteDB.getReportSales for the current date. If rows come back, DisplayItem turns each cursor
 * row into a map in mylist, and a SimpleAdapter binds those maps to the list. Both date buttons
 * share one DatePickerDialog, and iPickdate tells updateDisplay which bound to change before it
 * clears mylist and reloads the cursor and total. A battery broadcast receiver refreshes the title
 * bar header and status icons while the screen is alive.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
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

public class ActivityReportSales extends Activity {

	    /**
	     * Id passed to showDialog and matched in onCreateDialog; both date buttons open this same
	     * dialog.
	     */
	    static final int DATE_DIALOG_ID = 0;
	    SQLiteDatabase Db;
		TextView byProvince;
		/**
		 * cItem holds the current report query; DisplayItem, the list click handler and the Print
		 * handler all read it, and updateDisplay replaces it whenever a date changes.
		 */
		Cursor cReportSales,cItem;
		ArrayAdapter<String> adapterForSpinner, adapterForSpinner2, adapterForSpinner3;
		ListView list;
		private static Button Back;
		private static Button Print;
		private ImageView iWifi, iGps, ibluetooth;
		private TextView iNetTotal;
		/**
		 * Row maps for the list, keyed by the five names the adapters bind; DisplayItem only
		 * appends, so deleteCheckedItems must clear it before a reload.
		 */
		ArrayList<HashMap<String, String>> mylist;
		/**
		 * Either "FromDate" or "ToDate", set by the button that opened the date dialog and read by
		 * updateDisplay and displayToast to pick which bound to change.
		 */
		private String iPickdate;
		private Button pPickDate,pPickDate2;
		/**
		 * pYear, pMonth and pDay hold the last picked date, with the month zero-based as in
		 * Calendar; they also seed the dialog when it is first built.
		 */
		private int pYear;
		private int pMonth;
		private int pDay;
		private Boolean Result;
		
		String MY_DATABASE_NAME = "smartvanSQLiteDB_test_android.SQLiteDB";
		String MY_DATABASE_TABLE1 = "Province";
		private String 	iProvCode = "";
		private String 	iAmphurCode = "";
		public static String iItemCodeSearch = "";
		private String 	iCustNo 	= "";
		private String 	CustNoOnView 	= "";
		/**
		 * Range bounds in yyyy-MM-dd form once picked from the dialog; both start as
		 * RBS.CurrentDate.
		 */
		private String 	iFromDate 	= "";
		private String 	iToDate 	= "";
		/**
		 * Sum of NetTotal over the non-cancelled rows of cItem, rebuilt by DisplayItem.
		 */
		private double 	iSumNetTotal 	= 0.0;
		/**
		 * Order number of the last clicked list row.
		 */
		String ItemCodeOnView = "";
		String iClassCode="",iCategoryCode="";
		String ItemCodeOnViewSearch = "";
		TextView resultsView;
		
		private int buffKey = 0,selected=0;
		
		EditText selection;
		
		String sqlString2;

		SimpleAdapter mSchedule;
		
	/**
	 * ACTION_BATTERY_CHANGED is a sticky broadcast, so this runs once right after registration and
	 * again on each battery change, rewriting the header with the charge level and the GPS,
	 * network and Bluetooth icons.
	 */
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent i) {		
	
			
				// A missing "level" extra shows as 0%.
				int level = i.getIntExtra("level", 0);
			
				TextView txtHeader = (TextView) findViewById(R.id.Login_txtHeader);
				txtHeader.setText(getString(R.string.SalesReport));
				TextView txtDetail = (TextView) findViewById(R.id.Login_txtDetail);
				txtDetail.setText(Integer.toString(level) + "% "+ RBS.CurrentDate+" ");
				
				if (RBS.checkGPS(ActivityReportSales.this).equals("true")){
					iGps.setBackgroundResource(R.drawable.gps);
				}else{
					iGps.setBackgroundResource(R.drawable.gps_disable);
				}
				
				if (RBS.checkInternet(ActivityReportSales.this).equals("true")){
					iWifi.setBackgroundResource(R.drawable.wifi);
				}else{
					iWifi.setBackgroundResource(R.drawable.wifi_disable);
				}
				if (RBS.checkBluetooth(ActivityReportSales.this).equals("true")){
					ibluetooth.setBackgroundResource(R.drawable.bluetooth);
				}else{
					ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
				}			
			}
		};


		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Must be requested before setContentView; the title bar icons are only looked up when
			// the custom title is accepted.
			Boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			RBS.changeLang(RBS.Language, this);
			setContentView(R.layout.reportsales);
			
			if (customTitleSupported) {
				 getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle);
				 iWifi = (ImageView)findViewById(R.id.wifi);
				 iGps = (ImageView)findViewById(R.id.gps);
				 ibluetooth = (ImageView)findViewById(R.id.bluetooth);
			}
			registerReceiver(mBatInfoReceiver, new IntentFilter(
					Intent.ACTION_BATTERY_CHANGED));

			getWindow()
			.setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			
			setTitleColor(Color.WHITE);
			
			setTitle(getString(R.string.SalesReport));
			Back = (Button)findViewById(R.id.buttonBack);
			Print = (Button)findViewById(R.id.buttonNext);

			list = (ListView) findViewById(R.id.SCHEDULE);
		    mylist = new ArrayList<HashMap<String, String>>();  
		    // Created here although it is only attached to the list in DisplayItem, so that
		    // deleteCheckedItems has an adapter to notify even when the first query returned no
		    // rows.
		    mSchedule = new SimpleAdapter(this,  
	    		   mylist,   
	    		   R.layout.creportsales,   
	    		   new String[] {"isync","idate", "istatus",  "train" , "from"},   
	    		   new int[] {R.id.Sync_CELL,R.id.Date_CELL, R.id.Status_CELL, R.id.TRAIN_CELL, R.id.FROM_CELL });       
			
			pPickDate = (Button) findViewById(R.id.pickDate);
			
			pPickDate2 = (Button) findViewById(R.id.pickDate2);
			
			iNetTotal = (TextView)findViewById(R.id.reportsales_txtNetTotal);
			
			iFromDate =RBS.CurrentDate;
			iToDate =RBS.CurrentDate;
			
			pPickDate.setText(RBS.CurrentDate);
			pPickDate2.setText(RBS.CurrentDate);
			
			RBS.ReportSalsechooseType ="VS";
			// Initial load covers today's date only; with no rows the list stays empty and the
			// total text keeps its layout default.
			cItem = SQLiteDB.getReportSales(iFromDate, iToDate,Sales.sales_id);	
            if(cItem.getCount()>0){    
            	DisplayItem();
            	iNetTotal.setText(NumberFormat.formatShow(iSumNetTotal, 2));
			}

			// Each date button records which bound it edits before opening the shared dialog.
			pPickDate.setOnClickListener( new OnClickListener() {
	            public void onClick(View v) {
	            	iPickdate ="FromDate";
					showDialog(DATE_DIALOG_ID);
	            }
	        });
			
			pPickDate2.setOnClickListener( new OnClickListener() {
	            public void onClick(View v) {
	            	iPickdate ="ToDate";
					showDialog(DATE_DIALOG_ID);
	            }
	        });
			   
			/* get the current date */
			final Calendar cal = Calendar.getInstance();
			// Seeds only the dialog's first creation; showDialog reuses the built dialog
			// afterwards, so later openings keep the dialog's own state.
			pYear = cal.get(Calendar.YEAR);
			pMonth = cal.get(Calendar.MONTH);
			pDay = cal.get(Calendar.DAY_OF_MONTH);	
			

	    	list.setOnItemClickListener(new OnItemClickListener(){
	    	 public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
	    		 // collect all order numbers to look up the clicked row
	    		 String[] results3 = new String[cItem.getCount()];
	    		 cItem.moveToFirst();
	    		 String temp3;
	    		 for (int i=0; i < cItem.getCount(); i++){
		    		 temp3 = cItem.getString(cItem.getColumnIndex("OrderNo"));
		    	     cItem.move(1);
	    			 results3[i]=new String(temp3);
	    		 }
	    		 
	    		 
	    		 ItemCodeOnView = results3[(int)id];
			        Log.e("Debug OrderNo",""+ItemCodeOnView   );
			        
			        
	    	   try {
	    		            	
	    		       // Highlights the clicked row with the selector drawable; any failure is
	    		       // only printed to standard output.
	    		       list.requestFocusFromTouch();
	    		       list.setSelector(R.drawable.list_selector);
	    		       list.setSelection(position);
	    	           list.requestFocus();
	                   mSchedule.notifyDataSetChanged();
	   

	    	 } catch(Exception e1) {
	    	        System.out.println("Nay, cannot get the selected index(ActOrderAddItem)" +e1.toString());    
	    	 }
	    	 }

			});
	    	
			Back.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {   

					// Opens ActivityReport and finishes, so this screen is not left on the back
					// stack.
					DisplaySetting.BackMenu(ActivityReportSales.this);
					Intent myIntent = new Intent(ActivityReportSales.this, ActivityReport.class);
					ActivityReportSales.this.startActivityForResult(myIntent, 0);	
					ActivityReportSales.this.finish();	
				}
			});	
			
	    	
			Print.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {   

					BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
					 // Printing needs Bluetooth switched on; otherwise a message box appears and
					 // nothing else changes.
					 if (!mBluetoothAdapter.isEnabled()) {
						 RBS.MessageBox(ActivityReportSales.this, ActivityReportSales.this.getString(R.string.Message), "Please enable bluetooth");
				        	return ;
				     }

			    		// The chosen range and the report kind are stored in static RBS fields
			    		// before the confirm screen starts.
			    		RBS.rFromDate = iFromDate;
			    		RBS.rToDate = iToDate;
			    		RBS.FromPrintReport = "";
			    		
 						Log.i("RBS.UsePrinter = ","" + RBS.FromPrintReport);
 						RBS.FromPrintReport ="reportsales";
 						RBS.ReportSalsechooseType ="VS";
 										
 						// Only the Zenrato and Zebra models move on to printing; Printer "None" or
 						// model Sewoo leave the screen as it is. With no rows, a warning dialog
 						// says nothing can be printed.
 						if(cItem.getCount()>0){
 							if (RBS.Printer.equals("None")) {
								
							}else {
								// Zenrato and Zebra open the same confirm screen. This screen then
								// finishes, so going back does not return to it.
								if (RBS.PrinterModel.equals("Zenrato")) {
		 	 						Intent myIntent = new Intent(ActivityReportSales.this, PrintConfirmReportSales.class);
		 							ActivityReportSales.this.startActivityForResult(myIntent, 0);			
		 							ActivityReportSales.this.finish();
								}else if (RBS.PrinterModel.equals("Zebra")) {
		 	 						Intent myIntent = new Intent(ActivityReportSales.this, PrintConfirmReportSales.class);
		 							ActivityReportSales.this.startActivityForResult(myIntent, 0);			
		 							ActivityReportSales.this.finish();
								}else if (RBS.PrinterModel.equals("Sewoo")) {
				
								}
								
							}
						}else{
							Function.Msg(ActivityReportSales.this, "แจ้งเตือน","ไม่สามารถพิมพ์ได้ เนื่องจาก ไม่มีข้อมูล: หน่วยรถ ");
						}									

					
				}
			});		
			
		}
		

		@Override
		protected Dialog onCreateDialog(int id) {
		
		    // Only DATE_DIALOG_ID builds a dialog; any other id gets null.
		    switch(id) {

	    	case DATE_DIALOG_ID:
	            return new DatePickerDialog(this, pDateSetListener, pYear, pMonth, pDay);
		    }
		    return null;
	}

		
		private OnDateSetListener pDateSetListener = new OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, 
		int monthOfYear, int dayOfMonth) {
			// Stores the picked date, then updateDisplay writes it to the bound named by iPickdate
			// and reloads the report before the toast shows the new value.
			pYear = year;
			pMonth = monthOfYear;
			pDay = dayOfMonth;
			updateDisplay();
			displayToast();
		}
		};

		private void updateDisplay() {
		
				if(iPickdate.equals("FromDate")){
					String s1,s2;
					if(pMonth+1 > 9)
					{ s1 =  String.valueOf(pMonth+1);
					}else{ s1 = "0" + Integer.toString(pMonth+1);}

					if(pDay > 9)
					{ s2 =  String.valueOf(pDay);
					}else{ s2 = "0" + pDay;}
		
					// Builds yyyy-MM-dd with zero padding; Calendar months start at 0, so month
					// index 0 becomes "01", and day 5 becomes "05".
					String idate = String.format("%04d", pYear)+"-";
							idate += String.format("%02d", pMonth+1)+"-";
							idate += String.format("%02d", pDay);
							
					iFromDate = idate;            
					pPickDate.setText(iFromDate);

				}else{
					String s3,s4;
					if(pMonth+1 > 9)
					{ s3 =  String.valueOf(pMonth+1);
					}else{ s3 = "0" + Integer.toString(pMonth+1);}

					if(pDay > 9)
					{ s4 =  String.valueOf(pDay);
					}else{ s4 = "0" + pDay;}
		
					String idate2 = String.format("%04d", pYear)+"-";
							idate2 += String.format("%02d", pMonth+1)+"-";
							idate2 += String.format("%02d", pDay);
							
					iToDate = idate2;            
					pPickDate2.setText(iToDate);
				};

				System.out.println("iFromDate : " + iFromDate);
		        System.out.println("iToDate : " + iToDate);

				// Clears the old rows first because DisplayItem appends to mylist; without this,
				// rows from the previous range would stay on screen.
				deleteCheckedItems();
				
				// Reset so the label reads 0.00 when the new range has no rows, since DisplayItem
				// is then skipped.
				iSumNetTotal =0.0;
				cItem = SQLiteDB.getReportSales(iFromDate, iToDate,Sales.sales_id);	
            	if(cItem.getCount()>0)	{
            		DisplayItem();  
            		iNetTotal.setText(NumberFormat.formatShow(iSumNetTotal, 2));
				}else{
					iNetTotal.setText(NumberFormat.formatShow(iSumNetTotal, 2));
				}      
		}

		
		private void displayToast() {	
			
			if(iPickdate.equals("FromDate")){
				Toast.makeText(this,new StringBuilder().append("Date choosen is ").append(" " + iFromDate), Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(this,new StringBuilder().append("Date choosen is ").append(" " + iToDate), Toast.LENGTH_SHORT).show();
			}
	
		}

		
		/**
		 * Turns every row of cItem into a list row and adds up the total. Any exception, including
		 * a missing column or a null status, is shown in an alert box titled with the method name,
		 * and rows already added stay in mylist.
		 */
		private void DisplayItem()
		{
	       try {
	    	   
	    	startManagingCursor(cItem);		
	  		// getColumnIndexOrThrow fails at once if the query lacks one of these columns.
	  		int iSync = cItem.getColumnIndexOrThrow("SyncStatus");	
	  		int iDate = cItem.getColumnIndexOrThrow("OrderDate");
	  		int iStatus = cItem.getColumnIndexOrThrow("OrderStatus");
	  		int iOrderNo = cItem.getColumnIndexOrThrow("OrderNo");
			
	  		int iNetTotal = cItem.getColumnIndexOrThrow("NetTotal");
			String  istatus ;
			String  isync ;
			 Double 	NetTotal 	= 0.00;
				if(cItem.getCount() > 0) {

						iSumNetTotal = 0.0;
		  				if (cItem.moveToFirst()) {
	
							do {
									System.out.println("Net : " +  iNetTotal);	
									
									// Cancelled orders (C) count as zero both in their row and in
									// the total. For example, rows of 100.00 N, 50.00 C and 25.50
									// P show 100.00, 0.00 and 25.50, and the total is 125.50.
									if(cItem.getString(iStatus).equals("C") ) {
										NetTotal = 0.0 ;
									}else{
										NetTotal = cItem.getDouble(iNetTotal);
									}

									iSumNetTotal += NetTotal;

									String NetTotalResult = NumberFormat.formatShow(NetTotal, 2);		
									HashMap<String, String> map = new HashMap<String, String>();   
	
				                    istatus = "";
								
									// Status codes map to labels; F and R both read as Finish, and
									// any other code leaves the label empty.
									if(cItem.getString(iStatus).equals("N")){
										   istatus += getString(R.string.Normal);
									}else if(cItem.getString(iStatus).equals("P")){
										   istatus += getString(R.string.Print);
									}else if(cItem.getString(iStatus).equals("C")){
										   istatus += getString(R.string.Cancel);
									}else if(cItem.getString(iStatus).equals("F")){
										   istatus += getString(R.string.Finish);
									}else if(cItem.getString(iStatus).equals("R")){
										   istatus += getString(R.string.Finish);
									}
									
									// Null, "null", an empty string or "0" mean not synced and
									// show "-"; any other value shows the synced label. The null
									// test comes first, so the equals calls never receive null.
									if ( cItem.getString(iSync) == null || cItem.getString(iSync).equals("null") 
											|| cItem.getString(iSync) .equals("") ||  cItem.getString(iSync) .equals("0") ){
										isync = "-";
									} else {
										isync = getString(R.string.YesSync);
									}
									
								
									map.put("isync", isync); 
									map.put("idate", cItem.getString(iDate)); 
									map.put("istatus", istatus); 
									map.put("train", cItem.getString(iOrderNo)); 
									map.put("from", NetTotalResult); 
									mylist.add(map);   

							}while(cItem.moveToNext());	
							
									
	
	
						}else{
						     resultsView.setText("DB EMPTY!!");
						}
		
		                   
						// Rebuilds the adapter over the same mylist and attaches it; this is the
						// only place where the list gets an adapter.
						mSchedule = new SimpleAdapter(this,  
								mylist,   
								R.layout.creportsales,   
								new String[] {"isync","idate", "istatus",  "train" , "from" },   
								new int[] {R.id.Sync_CELL,R.id.Date_CELL, R.id.Status_CELL, R.id.TRAIN_CELL, R.id.FROM_CELL });       
						
						list.setTextFilterEnabled(true);
						list.invalidateViews();
						list.setAdapter(mSchedule);

	       
				}
	       
			} catch (Exception ex) {
				enablebtn();
				DialogClass.alertbox("DisplayItem(ActReportSales)",ex.getMessage(),this);	
							
			}
		}
		
		
		
 		  private static void disablebtn(){
			    
				Back.setEnabled(false);
			    Print.setEnabled(false);
		   }
		   
		   private static void enablebtn(){
			    
				Back.setEnabled(true);
			    Print.setEnabled(false);
		   }
		 
		   /**
		    * Empties the shared row list and refreshes the view; the cursor and the total are left
		    * for the caller to reset.
		    */
		   private void deleteCheckedItems() {
				mylist.clear();
				mSchedule.notifyDataSetChanged();
				list.invalidateViews();
			}		    
		   
		   

			/**
			 * Kept so that onDetachedFromWindow can re-enable the lock screen that was disabled on
			 * attach.
			 */
			private KeyguardManager.KeyguardLock keyguardLock;

			@Override
			public void onAttachedToWindow() {
			    Log.d("BB", "onAttachedToWindow");
			    // Turns off the keyguard while this screen is shown.
			    KeyguardManager keyguardManager=(KeyguardManager)getSystemService(Activity.KEYGUARD_SERVICE);
			    keyguardLock=keyguardManager.newKeyguardLock("keyguard");
			    keyguardLock.disableKeyguard();
			    super.onAttachedToWindow();
			}

			@Override
			public void onDetachedFromWindow() {
			    if (keyguardLock != null) {
			        keyguardLock.reenableKeyguard();
			    }
			    super.onDetachedFromWindow();
			}
		   
		   
			/**
			 * Back and Menu are consumed with a toast, so the on-screen Back button is the way
			 * out; any other key returns false.
			 */
			@Override
		    public boolean onKeyDown(int keyCode, KeyEvent keyevent)
		    {
		              if(keyCode == keyevent.KEYCODE_BACK || keyCode == keyevent.KEYCODE_MENU )
		                    {
		                   Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
		                   return true;
		                    }
		              
		               if(keyCode == keyevent.KEYCODE_HOME )
		                    {
		                          Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
		                          return true;
		                     }
		            return false;
		       }


			@Override
			protected void onDestroy() {
				// Pairs with the registration in onCreate.
				unregisterReceiver(mBatInfoReceiver);
				Runtime.getRuntime().gc();
				System.gc();
				super.onDestroy();
			}


	}
