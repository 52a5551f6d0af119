/*
 * Shows a sales report grouped by shop type for a date range that the user picks with two date
 * buttons. onCreate sets up the list adapter and loads the report for the current date through
 * SQLiteDB.getReportShopType. Picking a date in the shared DatePickerDialog sets either iFromDate
 * or iToDate, depending on which button set iPickdate. It then clears the rows, runs the query
 * again and refills the list through DisplayItem, which also adds up the net total shown under the
 * list. A battery broadcast receiver refreshes the custom title with the battery level and the
 * GPS, internet and bluetooth icons, and the keyguard is held off while the window is attached.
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
import android.os.BatteryManager;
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

public class ActivityReportShopType extends Activity {
	  SQLiteDatabase Db;
	  TextView resultsView;
	  private TextView iNetTotal;
	  static final int DATE_DIALOG_ID = 0;
	  public static String iItemCodeSearch="";
	  EditText selection; 
	  String sqlString2;
	  ListView list;
	  SimpleAdapter mSchedule;
	  private Button pPickDate,pPickDate2;
	  
	  private int pYear,pMonth, pDay;
	  private String iPickdate,put;
	  private ImageView iWifi,iGps,ibluetooth;
	  private Boolean Result;
	  /**
	   * Static so that the static disablebtn and enablebtn can reach it; it holds the button of
	   * whichever instance last ran onCreate.
	   */
	  private static Button  Back ;
	  ArrayAdapter<String> adapterForSpinner,adapterForSpinner2,adapterForSpinner3;
	  Cursor cItem ;
	  TextView byProvince;
	  /**
	   * Report range handed to the query; both start at RBS.CurrentDate and updateDisplay replaces
	   * them with zero-padded year-month-day strings.
	   */
	  private String iFromDate="",iToDate="";
	  Cursor cReportSales;
	  /**
	   * Sum of TotalNetTotal over the rows currently listed; it is reset to zero before each new
	   * query.
	   */
	  private double iSumNetTotal = 0.0;
	  String ItemCodeOnView = "";
	  String iClassCode = "";
	  String iCategoryCode = "";
	  String ItemCodeOnViewSearch = "";
		
	  /**
	   * Rows behind mSchedule, one map per cursor row, keyed by the seven keys the adapter binds
	   * to cells.
	   */
	  ArrayList<HashMap<String, String>> mylist;
	  private KeyguardManager.KeyguardLock kl;
	  public void onCreate(Bundle savedInstanceState) {
		  
		  super.onCreate(savedInstanceState);
		  // Must run before setContentView; when it returns false the title icons are never looked
		  // up.
		  Boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); 
		  
		  // The language is applied before the layout is inflated, so the inflated strings use it.
		  RBS.changeLang(RBS.Language, this);
		  setContentView(R.layout.reportshoptype);
		  if ( customTitleSupported ) {
				getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle); 
				iWifi = (ImageView) findViewById(R.id.wifi);
				iGps = (ImageView) findViewById(R.id.gps);
				ibluetooth = (ImageView) findViewById(R.id.bluetooth);
		  }
		  // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver fires almost at once and
		  // fills the title bar; it is unregistered in onDestroy.
		  registerReceiver(this.mBatInfoReceiver, 
				  new IntentFilter(Intent.ACTION_BATTERY_CHANGED)); 
		  
		  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		  
		  setTitleColor(Color.WHITE);
		  setTitle(getString(R.string.SalesShopTypeReport));
		
		  Back = ( Button ) findViewById( R.id.buttonBack );
		  list = (ListView)findViewById(R.id.SCHEDULE);
		  mylist = new ArrayList<HashMap<String, String>>();
	      // Binds each map key to a row cell in creportshoptype; DisplayItem swaps in a new
	      // adapter over the same mylist.
	      mSchedule = new SimpleAdapter(this,mylist, R.layout.creportshoptype, 
			new String[] {"idate","train","train2","train3","train4","train5","from"}, 
			new int[] {R.id.Date_CELL,R.id.TRAIN_CELL,R.id.TRAIN_CELL2,R.id.TRAIN_CELL3,R.id.TRAIN_CELL4,R.id.TRAIN_CELL5,R.id.FROM_CELL});
		  
		  pPickDate = (Button) findViewById(R.id.pickDate);
		  pPickDate2 = (Button) findViewById(R.id.pickDate2);
		  iNetTotal = (TextView) findViewById(R.id.reportsales_txtNetTotal);
		  
		  iFromDate = RBS.CurrentDate;
		  iToDate = RBS.CurrentDate;
		  pPickDate.setText(RBS.CurrentDate);
		  pPickDate2.setText(RBS.CurrentDate);
		  // The first query covers the current date only; with no rows the net total label keeps
		  // its layout text.
		  cItem     = SQLiteDB.getReportShopType(iFromDate,iToDate);
		  if (cItem.getCount()>0) {
			 DisplayItem();
			 iNetTotal.setText(NumberFormat.formatShow(Double.valueOf(iSumNetTotal),Integer.valueOf(2)));
		  }
		  
		  pPickDate.setOnClickListener(new View.OnClickListener() {
		  public void onClick(View v) {
			     // iPickdate tells updateDisplay and displayToast which bound the next picked date
			     // belongs to.
			     iPickdate="FromDate";
			     showDialog(DATE_DIALOG_ID);}
		  });
				
		  pPickDate2.setOnClickListener(new View.OnClickListener() {
		  public void onClick(View v) {
			     iPickdate="ToDate";
			     showDialog(DATE_DIALOG_ID);}
		  });
		  
		   // The dialog first opens on today's date; onDateSet then stores each picked date in
		   // these fields.
		   final Calendar cal = Calendar.getInstance();
		   pYear = cal.get(Calendar.YEAR);
		   pMonth = cal.get(Calendar.MONTH);
		   pDay = cal.get(Calendar.DAY_OF_MONTH);

		   list.setOnItemClickListener(onItemClickListener);   
		   Back.setOnClickListener(new Button.OnClickListener() {
		          public void onClick(View v) {
		        	  disablebtn();
		        	  DisplaySetting.BackMenu(ActivityReportShopType.this);
		        	  Intent myIntent = new Intent(ActivityReportShopType.this,ActivityReport.class);
			          startActivityForResult(myIntent, 0); 
			          finish();
		            
		          }//End Click
		        });// End Back	   
		  
	  }// End Oncreate
	  
	  private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener () {

		  // Maps the clicked row back to its ShopTypeCode and highlights the row.
		  public void onItemClick(AdapterView<?> listView, View view, int position, long id) {

		   // Collect the shop type codes in row order to map the clicked row to its code
		   final String[] results3 = new String[cItem.getCount()];
		   
		   // Rebuilds the code array in cursor order, which matches the order DisplayItem added
		   // rows to mylist, so index i holds the code of row i.
		   cItem.moveToFirst();
		   for (int i = 0; i < cItem.getCount(); i++) {
		    final String temp3 = cItem.getString(cItem.getColumnIndex("ShopTypeCode"));
		    // Advances one row; the loop counter, not the move result, stops the walk at getCount
		    // rows.
		    cItem.move(1);
		    results3[i]=new String(temp3);
		   }
		   
		   // SimpleAdapter reports an item id equal to the row position, so id indexes results3
		   // directly.
		   ItemCodeOnView= results3[(int)id];
		   Log.e("Debug DisplayDate",""+ItemCodeOnView);
		 
		   try {
		   list.requestFocusFromTouch();
		   list.setSelector(R.drawable.list_selector);
		   list.setSelection(position);
		   list.requestFocus();
		   mSchedule.notifyDataSetChanged();
		   
		   
		   } catch (Exception e1) {
		    System.out.println("Nay, cannot get the selected index(ActOrderAddItem)"+e1.toString());
		   }
		  }   
	  }; 
	  
	  @Override
	  protected Dialog onCreateDialog(int id) {
	   // Only DATE_DIALOG_ID builds a dialog; any other id returns null and no dialog is shown.
	   switch (id) {
	   case DATE_DIALOG_ID:
	    return new DatePickerDialog(this,pDateSetListener,pYear, pMonth, pDay);
	   }
	   return null;
	  }

	  private DatePickerDialog.OnDateSetListener pDateSetListener =
	   new DatePickerDialog.OnDateSetListener() {
	       public void onDateSet(DatePicker view, int year, 
	                             int monthOfYear, int dayOfMonth) {
	        // The picked date is stored so updateDisplay can format it into the bound that
	        // iPickdate names.
	        pYear = year;
	        pMonth = monthOfYear;
	        pDay = dayOfMonth;
	        updateDisplay();
	        displayToast();
	       }
	   };// PickDateSelected Event

	  private void updateDisplay() {
		   
		  String put;
		  if (iPickdate.equals("FromDate")) {
		   
		   if ((pMonth+1) > 9) put=String.valueOf(pMonth+1);else put="0"+Integer.toString(pMonth+1);
		   if (pDay > 9) put=String.valueOf(pDay);    else put="0"+pDay;
		   
		   // pMonth is zero-based, so pMonth 2 and pDay 5 add the text "-03-05"; the year is
		   // padded to four digits.
		   String idate = String.format("%04d", pYear) + "-";
		   idate += String.format("%02d", pMonth + 1) + "-";
		   idate += String.format("%02d", pDay);
		   iFromDate = idate;
		   pPickDate.setText( iFromDate);
		   
		  }
		  else {
			  if ((pMonth+1) > 9) put=String.valueOf(pMonth+1);else put="0"+Integer.toString(pMonth+1);
			  if (pDay > 9) put=String.valueOf(pDay);    else put="0"+pDay;
				   
			  String idate = String.format("%04d", pYear) + "-";
			  idate += String.format("%02d", pMonth + 1) + "-";
			  idate += String.format("%02d", pDay);
			  iToDate = idate;
			  pPickDate2.setText( iToDate);
		  }
		  System.out.println("iFromDate : "+iFromDate);
		  System.out.println("iToDate : "+iToDate);
		  
		  // Clears the old rows first, because DisplayItem appends to mylist rather than replacing
		  // it.
		  deleteCheckedItems();
		  // Reset here so that an empty result shows a zero total instead of the previous range's
		  // sum.
		  iSumNetTotal=0.0;
		  cItem     = SQLiteDB.getReportShopType(iFromDate,iToDate);
		  if (cItem.getCount()>0) {
			 DisplayItem();
			 iNetTotal.setText(NumberFormat.formatShow(Double.valueOf(iSumNetTotal),Integer.valueOf(2)));
		  }
		  else iNetTotal.setText(NumberFormat.formatShow(Double.valueOf(iSumNetTotal),Integer.valueOf(2)));
		  
	  }

	  private void displayToast() {
		  if (iPickdate.equals("FromDate"))
			  Toast.makeText(this, new StringBuilder().append("Date choosen is ").append(" "+iFromDate),Toast.LENGTH_SHORT).show();
		  else 
			  Toast.makeText(this, new StringBuilder().append("Date choosen is ").append(" "+iToDate),Toast.LENGTH_SHORT).show();
	  }
	  
	  /**
	   * Walks cItem, builds one display row per shop type with the derived averages, adds up the
	   * net total, and installs a fresh adapter. The Back button and the list stay disabled until
	   * the rows are built.
	   */
	  private void DisplayItem() {
		  
		  boolean iReady = false;
		  disablebtn();
		  list.setEnabled(false);
		 
		  try 
		  {
			// The activity takes over the cursor's lifecycle; each refresh hands it the new cursor
			// from the latest query.
			startManagingCursor(cItem);
			int iShopTypeCode       = cItem.getColumnIndexOrThrow("ShopTypeCode");
			int iShopTypeName       = cItem.getColumnIndexOrThrow("ShopTypeName");
			int iTotalCustomer      = cItem.getColumnIndexOrThrow("TotalCustomer");
			int iTotalOrder         = cItem.getColumnIndexOrThrow("TotalOrder");
			// These two lookups only check that the columns exist; a missing column throws and
			// lands in the catch below.
			cItem.getColumnIndexOrThrow("PerShopType");
			cItem.getColumnIndexOrThrow("AvgOrder");
			int iNetTotal           = cItem.getColumnIndexOrThrow("TotalNetTotal");
			String NetTotalResult;
			if (cItem.getCount()>0) {
				iSumNetTotal = 0.0;
				if (cItem.moveToFirst() ) {
					do { 
						 
						 System.out.println("Net : "+cItem.getDouble(iNetTotal));
						 System.out.println("TotalCustomer : "+cItem.getDouble(iTotalCustomer));
						 System.out.println("TotalOrder : "+cItem.getDouble(iTotalOrder));
						 // Raw values are summed before any formatting, so the total keeps full
						 // precision.
						 iSumNetTotal += cItem.getDouble(iNetTotal);
						 NetTotalResult = NumberFormat.formatShow(cItem.getDouble(iNetTotal),2);
						 String PerShopResult;
						 String OrderResult;
						 
						 HashMap<String, String> map = new HashMap<String, String>(); 
						 // Orders per customer: 12 orders over 4 customers gives 3.00; zero
						 // customers shows "0.00" and avoids dividing by zero.
						 if (cItem.getDouble(iTotalCustomer) > 0) {
							 double ShopType = cItem.getDouble(iTotalOrder) / cItem.getDouble(iTotalCustomer);
				    		 PerShopResult = NumberFormat.formatShow(ShopType,2);
				    	 }else PerShopResult="0.00";
						 // Average order value: a net total of 1500 over 12 orders gives 125.00;
						 // zero orders shows "0".
						 if (cItem.getDouble(iTotalOrder) >0) {
				    		 double order = cItem.getDouble(iNetTotal) / cItem.getDouble(iTotalOrder);
				    		 OrderResult = NumberFormat.formatShow(order,2);
				    	 }else OrderResult="0";
				    	 // A net total of zero or less is shown as "0" rather than formatted.
				    	 if (cItem.getDouble(iNetTotal) >0) {
				    		 NetTotalResult = NumberFormat.formatShow(cItem.getDouble(iNetTotal),2);
				    	 }else NetTotalResult="0";
				    	 // The "idate" key holds the shop type code; the keys only have to match
				    	 // the adapter's from array.
				    	 map.put("idate", cItem.getString(iShopTypeCode));
						 map.put("train", cItem.getString(iShopTypeName));
						 map.put("train2", cItem.getString(iTotalCustomer));
						 map.put("train3", cItem.getString(iTotalOrder));
						 map.put("train4", PerShopResult);
						 map.put("train5", OrderResult);
						 map.put("from", NetTotalResult);
						 mylist.add(map);
					}while(cItem.moveToNext());
					iReady = true;
					
				}else resultsView.setText("DB EMPTY!!"); iReady = true;
				
				// A new adapter over the same mylist is set so the list shows the rows just built.
				mSchedule = new SimpleAdapter(this,mylist, R.layout.creportshoptype, 
				new String[] {"idate","train","train2","train3","train4","train5","from"}, 
				new int[] {R.id.Date_CELL,R.id.TRAIN_CELL,R.id.TRAIN_CELL2,R.id.TRAIN_CELL3,R.id.TRAIN_CELL4,R.id.TRAIN_CELL5,R.id.FROM_CELL});
				list.setTextFilterEnabled(true);
				list.invalidateViews();
				list.setAdapter(mSchedule);
			}
			// Back and the list are re-enabled only when the cursor was walked.
			if (iReady) {
				enablebtn();
				list.setEnabled(true);
			}
		} catch (Exception ex) {
			// On any exception Back is re-enabled and the message is shown in an alert, while the
			// list stays disabled.
			enablebtn();
			DialogClass.alertbox("DisplayItem(ActReportSales)", ex.getMessage(), this);
		}
		  
	  }
	  
	  /**
	   * Called around report loading and before leaving, so Back cannot be pressed twice mid-load.
	   */
	  private static void disablebtn() {
		   Back.setEnabled(false);
	   }
	  private static void enablebtn() {
		   Back.setEnabled(true);
	   }
	  
	  /**
	   * Empties the rows and tells the adapter and the list, so stale rows are not drawn while the
	   * query runs.
	   */
	  private void deleteCheckedItems() {
		  mylist.clear();
		  mSchedule.notifyDataSetChanged();
		  list.invalidateViews();
    }
	  
	  /**
	   * Refreshes the title on each battery broadcast, reusing it as a periodic tick for the GPS,
	   * internet and bluetooth checks.
	   */
	  private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		    @Override
		    public void onReceive(Context arg0, Intent intent) {
		      // The raw level extra is shown directly before the percent sign; if it is missing, 0
		      // is shown.
		      int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		      TextView bLevel = (TextView) findViewById(R.id.Login_txtHeader);
		      bLevel.setText(getString(R.string.ShopType));
		      TextView View = (TextView) findViewById(R.id.Login_txtDetail);
		      View.setText(Integer.toString(level)+"% "+RBS.CurrentDate +" " );
		      
		      // The RBS checks return strings, so only the exact text "true" selects the enabled
		      // icon.
		      if (RBS.checkGPS(ActivityReportShopType.this).equals("true"))
				  iGps.setBackgroundResource( R.drawable.gps);
			  else iGps.setBackgroundResource( R.drawable.gps_disable);
		
			  if (RBS.checkInternet(ActivityReportShopType.this).equals("true"))  
				  iWifi.setBackgroundResource( R.drawable.wifi);
			  else iWifi.setBackgroundResource( R.drawable.wifi_disable);
		
			  if (RBS.checkBluetooth(ActivityReportShopType.this).equals("true"))
				  ibluetooth.setBackgroundResource( R.drawable.bluetooth);
			  else ibluetooth.setBackgroundResource( R.drawable.wifi_disable);
		    }
	  };
	  
	  @Override
		public void onAttachedToWindow() {
		Log.d("BB", "onAttachedToWindow");
		 // The keyguard is disabled while this window is attached, and onDetachedFromWindow
		 // re-enables it.
		 KeyguardManager km = (KeyguardManager)this.getSystemService(Context.KEYGUARD_SERVICE);
		 kl = km.newKeyguardLock("keyguard");
		 kl.disableKeyguard();
			super.onAttachedToWindow();
		}

	  @Override
		public void onDetachedFromWindow() {
		 if (kl != null) kl.reenableKeyguard();
			super.onDetachedFromWindow();
		}
		
		public boolean onKeyDown(int keyCode, KeyEvent event) {

			// Returning true consumes the key, so the system back action does not close the
			// activity and leaving goes through the Back button.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				Toast.makeText(this.getBaseContext(), "Back", Toast.LENGTH_SHORT)
						.show();
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_MENU) {
				Toast.makeText(this.getBaseContext(), "Menu", Toast.LENGTH_SHORT)
						.show();
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_HOME) {
				Toast.makeText(this.getBaseContext(), "Home", Toast.LENGTH_SHORT)
						.show();
				return true;
			}

			return super.onKeyDown(keyCode, event);

		}
		
		@Override
		  protected void onDestroy () {
		   // Pairs with the registerReceiver call in onCreate.
		   unregisterReceiver(this.mBatInfoReceiver);
		   Runtime.getRuntime().gc();
		   System.gc();
		   super.onDestroy();
		  }
	  
} //--- End Class----
