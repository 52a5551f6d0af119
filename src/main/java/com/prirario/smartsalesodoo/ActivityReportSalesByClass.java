/*
 * Shows a per-item sales report for the current salesperson (Sales.sales_id), filtered by one
 * product category and a from/to date range, with free items either included or excluded. onCreate
 * builds the title bar, the list adapter and the date buttons, then loads categories into the
 * spinner. Choosing a category, toggling the checkbox or picking a date all run the same sequence:
 * clear the list, reset iSumNetTotal, then call GetItemsCode, which queries SQLiteDB and hands the
 * cursor to DisplayItem to fill the rows and the total. The shared fields iFromDate, iToDate,
 * Selected_CategoryCode and iInclude drive every query and are copied into RBS statics when
 * printing. The Back and Menu keys are swallowed, so the on-screen Back button is the way out.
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
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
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

public class ActivityReportSalesByClass extends Activity {

	/**
	 * Static so that the static disablebtn/enablebtn can reach it; it holds whichever view the
	 * most recent onCreate assigned.
	 */
	private static Button Back;
	private Spinner spinnerCategory;
	private Boolean Result;
	//Date picker
	static final int DATE_DIALOG_ID = 0;
	/**
	 * Last date chosen in the picker, with the month zero-based as in Calendar; seeds the
	 * DatePickerDialog and is formatted by updateDisplay.
	 */
	private int pYear;
	private int pMonth;
	private int pDay;
	/**
	 * Either "FromDate" or "ToDate", set by the date button just clicked; updateDisplay and
	 * displayToast treat any value other than "FromDate" as the to-date.
	 */
	private String iPickdate;
	private Button pPickDate;
	private Button pPickDate2;
	TextView byProvince;
	// Category
	private String Selected_CategoryCode = "";
	private Cursor cCategory;
	// Status icons in the title bar
	private ImageView iWifi;
	private ImageView iGps;
	private ImageView ibluetooth;
	// Print
	private Button buttonPrint;
	//Net Total+Sale Summary by Category
	private TextView iNetTotal;
	/**
	 * "include" or "exclude"; GetItemsCode uses it to pick which SQLiteDB query to run, and the
	 * print button passes it on through RBS.
	 */
	private String iInclude = "";
	/**
	 * Report bounds, starting at RBS.CurrentDate and replaced by yyyy-MM-dd strings built in
	 * updateDisplay.
	 */
	private String iFromDate="";
	private String iToDate="";
	/**
	 * Running sum of the Net value of every displayed row; callers reset it to 0.0 before each
	 * query, and DisplayItem rebuilds it.
	 */
	private double iSumNetTotal = 0.0;
	EditText selection;
	CheckBox Free;
	ListView list;
	public static String iItemCodeSearch = "";
	SimpleAdapter mSchedule;
	Cursor cItem;
	Cursor cReportSales;
	/**
	 * Row maps backing the list adapter; deleteCheckedItems empties it and DisplayItem appends one
	 * map per cursor row.
	 */
	ArrayList<HashMap<String, String>> mylist;
	String ItemCodeOnView = "";
	String iCategoryCode = "";
	String ItemCodeOnViewSearch = "";
	String sqlString2;
	private String put;
	TextView resultsView;
	private KeyguardManager.KeyguardLock keyguardLock;
	
	// Updates battery level, date and status icons in the title bar
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context c, Intent i) {
			// Battery percentage from the ACTION_BATTERY_CHANGED extra, 0 if absent; every battery
			// broadcast also rewrites the header and refreshes the GPS, Internet and Bluetooth
			// icons.
			int level = i.getIntExtra("level", 0);
			
			TextView txtHeader = (TextView)findViewById(R.id.Login_txtHeader);
			txtHeader.setText(getString(R.string.SalesReportByClass));
			
			TextView txtDetail = (TextView)findViewById(R.id.Login_txtDetail);
			txtDetail.setText(Integer.toString(level) + "% " + RBS.CurrentDate+" ");
			
			// The RBS status checks return strings, so only the exact text "true" selects the
			// enabled icon.
			if (RBS.checkGPS(ActivityReportSalesByClass.this).equals("true")) {
				iGps.setBackgroundResource(R.drawable.gps);
			} else {
				iGps.setBackgroundResource(R.drawable.gps_disable);
			}

			if (RBS.checkInternet(ActivityReportSalesByClass.this).equals("true")) {
				iWifi.setBackgroundResource(R.drawable.wifi);
			} else {
				iWifi.setBackgroundResource(R.drawable.wifi_disable);
			}

			if (RBS.checkBluetooth(ActivityReportSalesByClass.this).equals("true")) {
				ibluetooth.setBackgroundResource(R.drawable.bluetooth);
			} else {
				ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
			}

		}
	};
	
	@Override
	public void onCreate(Bundle icicle) {
		
		
		super.onCreate(icicle);
		// Requesting a custom title
		Boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		
		// Set Language ตามที่เลือก
		RBS.changeLang(RBS.Language, this);
		
		// Setting the xml layout as main view
		setContentView(R.layout.reportsalesbyclass);

		// The status icons live in the maintitle layout, so they can only be looked up after
		// setFeatureInt installs it.
		if (customTitleSupported) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle);
			iWifi = (ImageView)findViewById(R.id.wifi);
			iGps = (ImageView)findViewById(R.id.gps);
			ibluetooth = (ImageView)findViewById(R.id.bluetooth);
		}
		
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver runs right after
		// registration and fills the title bar at once; it is unregistered in onDestroy.
		registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		
		// Remove notification bar
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setTitleColor(Color.WHITE);
		setTitle(getString(R.string.SalesReportByClass));

		spinnerCategory = (Spinner) findViewById(R.id.spinner2);
		Free = (CheckBox) findViewById(R.id.checkBoxInclude);
		Back = (Button) findViewById(R.id.buttonBack);
		buttonPrint = (Button) findViewById(R.id.buttonNext);
		list = (ListView) findViewById(R.id.SCHEDULE);
		mylist = new ArrayList<HashMap<String, String>>();
		// Initial adapter over mylist with eight keys; deleteCheckedItems notifies it until
		// DisplayItem replaces it with one that also binds default_code.
		mSchedule = new SimpleAdapter(
				this,
				mylist,
				R.layout.creportsalesbyclass,
				new String[] { "idate", "train", "train2", "train3","train4","train5","train6",
				"from" },
				new int[] { R.id.Date_CELL, R.id.TRAIN_CELL, R.id.TRAIN_CELL2,
						R.id.TRAIN_CELL3,R.id.TRAIN_CELL4,R.id.TRAIN_CELL5,R.id.TRAIN_CELL6, R.id.FROM_CELL });

		pPickDate = (Button) findViewById(R.id.pickDate);
		pPickDate2 = (Button) findViewById(R.id.pickDate2);
		iNetTotal = (TextView) findViewById(R.id.reportsales_txtNetTotal);

		// Starts with free items included and both bounds on the current date, matching the
		// checked box.
		Free.setChecked(true);
		iInclude = "include";
		//From Date and To Date=Date now		
		iFromDate=RBS.CurrentDate;	
		iToDate=RBS.CurrentDate;		
		//Show Date
		pPickDate.setText(RBS.CurrentDate);
		pPickDate2.setText(RBS.CurrentDate);

		// FromDate--------------------------------------------------
		// add a click listener to the From button
		pPickDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				iPickdate="FromDate";
				showDialog(DATE_DIALOG_ID);
			}
		});
		
		// ToDate--------------------------------------------------
		// add a click listener to the To button
		pPickDate2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				iPickdate="ToDate";
				showDialog(DATE_DIALOG_ID);
			}
		});
		
		// get the current date
		final Calendar cal = Calendar.getInstance();
		// Seeds the picker with today's date the first time the dialog is created.
		pYear = cal.get(Calendar.YEAR);
		pMonth = cal.get(Calendar.MONTH);
		pDay = cal.get(Calendar.DAY_OF_MONTH);
		
		//Load Category
		System.out.println("loadclass : loadclass");
		// Sets the adapter and selects row 0; once the spinner is laid out, the selection listener
		// registered next normally receives this initial selection, which runs the first report.
		Display_Category_NEW();
		
		// Select Category Spinner
		
		spinnerCategory
		.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent,
					View view, int position, long id) {
				
				// The SimpleCursorAdapter hands back its Cursor positioned on the selected row, so
				// CategoryCode is read from that row.
				Cursor c = (Cursor) parent.getItemAtPosition(position);
				
				Selected_CategoryCode = c.getString(c
						.getColumnIndex("CategoryCode"));
				
				Log.d("BB", "Selected_CategoryCode : " + Selected_CategoryCode);
				System.out.println("iFromDate : " + iFromDate);
				System.out.println("iToDate : " + iToDate);
				// Same clear, reset and requery sequence used by the checkbox and by a date
				// change, so the list never mixes rows from two queries.
				deleteCheckedItems();
				iSumNetTotal = 0.0;
				GetItemsCode();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
			
		});
		// Check Box Include Free Item
		Free.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Both branches differ only in the iInclude value they set before requerying.
				if (Free.isChecked()) {
					iInclude = "include";
					System.out.println("checkbox : include");
					deleteCheckedItems();
					iSumNetTotal = 0.0;
					GetItemsCode();
				} else {
					iInclude = "exclude";
					System.out.println("checkbox : exclude");
					deleteCheckedItems();
					iSumNetTotal = 0.0;
					GetItemsCode();
				}
			}
		});
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View v, int position,
					long id) {
			
			}
		});

		Back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v1) {
				// Back is disabled before BackMenu runs and ActivityReport is started, then this
				// activity finishes.
				disablebtn();
				DisplaySetting.BackMenu(ActivityReportSalesByClass.this);
				Intent myIntent = new Intent(ActivityReportSalesByClass.this, ActivityReport.class);
				startActivityForResult(myIntent, 0);
				finish();
			}
		});

		// กดปุ่มพิมพ์ 
		buttonPrint.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v1) {
				disablebtn();

				//เช็คว่า BT ทำงานอยู่มั้ยยย
				BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				if(!mBluetoothAdapter.isEnabled()){
					RBS.MessageBox(ActivityReportSalesByClass.this, getString(R.string.Message), "Please enable bluetooth");
				}else {
					//goto Print
					RBS.rFromDate=iFromDate;
					RBS.rToDate=iToDate;
					RBS.FromPrintReport = "reportsalesbyclass";
					RBS.Rpt_SalesByClass_Free_IncludeExclude = iInclude;

					//Check Report
					if (cItem.getCount() > 0) {

						// A printer of "None" does nothing; "Zenrato" and "Zebra" both open
						// PrintConfirmReportSalesByClass and finish, and "Sewoo" does nothing.
						if(!RBS.Printer.equals("None")) {
							/*
							ดึงค่าจาก Config ว่าใช้เครื่อง Printer ยี่ห้ออะไร
							*/

							//ZenratoPrinter
							if (RBS.PrinterModel.equals("Zenrato")) {
								Intent myIntent = new Intent(ActivityReportSalesByClass.this, PrintConfirmReportSalesByClass.class);	//goto Zenrato
								startActivityForResult(myIntent, 0);
								finish();
							} else if (RBS.PrinterModel.equals("Zebra")) {
								Intent myIntent = new Intent(ActivityReportSalesByClass.this, PrintConfirmReportSalesByClass.class);
								startActivityForResult(myIntent, 0);
								finish();
							} else if(RBS.PrinterModel.equals("Sewoo")){
							}
						}
					} else {
						Function.Msg(ActivityReportSalesByClass.this, "แจ้งเตือน","ไม่สามารถพิมพ์ได้ เนื่องจากไม่มีข้อมูล.");
					}
				}//isEnabled
				// Reached on every branch, including after finish() has been requested.
				enablebtn();
			}
		});

	}

	/**
	 * Loads every category through Products.Select_Category_All, lets the activity manage the
	 * cursor's lifecycle, and binds CategoryName into the spinner's text1 view.
	 */
	private void Display_Category_NEW()
	{
		Log.d("BB", "Display_Category_NEW");
		
		cCategory = null;
		cCategory = Products.Select_Category_All(this);
		startManagingCursor(cCategory);
	
		try {
			
			// the desired columns to be bound
			String[] from = new String[] { "CategoryName" };
			int[] to = new int[] { android.R.id.text1 };

			//ต้อง Mapping ให้มี column แสดง 2 อัน
			// create the adapter using the cursor pointing to the desired data 
			//as well as the layout information
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(
					this,
					android.R.layout.simple_spinner_item,
					cCategory, 
					from,
					to,
					0
					);

			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			// Show the class prefix in front of the category name
			adapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
				public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
					// Only when the bound column's index is 2 is the text replaced with the
					// OrderLogic.Show_Category(ClassCode) prefix followed by the name; returning
					// false otherwise lets the adapter do its default binding.
					if (columnIndex == 2) {
						String CategoryName = cursor.getString(cursor.getColumnIndex("CategoryName"));
						String ClassCode = cursor.getString(cursor.getColumnIndex("ClassCode"));
						String ShowCategoryName = OrderLogic.Show_Category(ClassCode);
						TextView tv = (TextView) view;
						tv.setText(ShowCategoryName + CategoryName);
						return true;
					}
					return false;
				}
			});
		
			spinnerCategory.setAdapter(adapter);
		
		
			// Selecting row 0 gives the spinner an initial category, which the selection listener
			// turns into the first query.
			spinnerCategory.setSelection(0);

		} catch (Exception ex) {
			// Any failure while binding is shown in a message box and logged; the spinner is then
			// left without an adapter.
			RBS.MessageBox(this, "ERROR", "Display_Category : " + ex.getMessage());

			ex.printStackTrace();
		}
		
	}

	// Date Dialog----------------------------------------------------------
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		// As a managed dialog it is created once for this id and reused by later showDialog calls,
		// so both date buttons share one picker that reopens on the last chosen date.
		case DATE_DIALOG_ID:
			return new DatePickerDialog(this, pDateSetListener, pYear, pMonth,
					pDay);
		}
		return null;
	}

	// Date Dialog----------------------------------------------------------
	// the callback received when the user "sets" the Date in the
	// DatePickerDialog
	private DatePickerDialog.OnDateSetListener pDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Stores the chosen date, then updateDisplay writes it into the right bound and
			// requeries before the toast confirms it.
			pYear = year;
			pMonth = monthOfYear;
			pDay = dayOfMonth;
			updateDisplay();
			displayToast();
		}
	};

	// ----------------------------------------------------------
	// updates the date on the date buttons
	private void updateDisplay() {
		// Month is 0 based so add 1

		if(iPickdate.equals("FromDate"))		//ระวังเป็น == 
		{					
		// The dm and dd strings are computed here, but the date text itself is built below with
		// String.format.
		String dm="";			//Date Month
		String dd="";			//Date Day
		
		if((pMonth+1)>9)		//ใส่ Format 01 - 12 เดือน
		{
			dm=String.valueOf(pMonth+1);
		}else
		{
			dm="0"+Integer.toString(pMonth+1);
		}
        
		if(pDay>9)				//ใส่ Format 01 - 31 วัน
		{
			dd=String.valueOf(pDay);
		}else
		{
			dd="0"+pDay;
		}
		
		String idate=""; 
		
		// Builds yyyy-MM-dd; the month is stored zero-based, so pMonth 0 with pDay 9 gives
		// "-01-09", and %02d pads single digits.
		idate=String.format("%04d",pYear)+"-";									//ใส่ Format 0000 ปี
		idate=idate+String.format("%02d",(pMonth+1))+"-";						//ใส่ Format 00 เดือน		
		idate=idate+String.format("%02d",pDay);									//ใส่ Format 00 วัน
		iFromDate=idate;
		pPickDate.setText(iFromDate);
		}else
		{
			// Same formatting as the from branch, written to iToDate and the second button.
			String dm="";			//Date Month
			String dd="";			//Date Day
			
			if((pMonth+1)>9)		//ใส่ Format 01 - 12 เดือน
			{
				dm=String.valueOf(pMonth+1);
			}else
			{
				dm="0"+Integer.toString(pMonth+1);
			}
	        
			if(pDay>9)				//ใส่ Format 01 - 31 วัน
			{
				dd=String.valueOf(pDay);
			}else
			{
				dd="0"+pDay;
			}
			
			String idate=""; 
			
			idate=String.format("%04d",pYear)+"-";									//ใส่ Format 0000 ปี
			idate=idate+String.format("%02d",(pMonth+1))+"-";						//ใส่ Format 00 เดือน		
			idate=idate+String.format("%02d",pDay);									//ใส่ Format 00 วัน
			iToDate=idate;
			pPickDate2.setText(iToDate);
			
		}		
		System.out.println("iFromDate : " + iFromDate);
		System.out.println("iToDate : " + iToDate);
		// Any date change triggers the same clear, reset and requery as a category change.
		deleteCheckedItems();
		iSumNetTotal = 0.0;
		GetItemsCode();
	}

	// ----------------------------------------------------------

	private void displayToast() {
		// Reports whichever bound updateDisplay just wrote, chosen by the same iPickdate test.
		if(iPickdate.equals("FromDate"))		//ระวังเป็น == 
		{
			Toast.makeText(ActivityReportSalesByClass.this,
					new StringBuilder().append("Date choosen is ")
							.append(" " + iFromDate),
					Toast.LENGTH_SHORT).show();
		}else
		{
			Toast.makeText(ActivityReportSalesByClass.this,
					new StringBuilder().append("Date choosen is ")
							.append(" " + iToDate),
					Toast.LENGTH_SHORT).show();
		}
		
	}

	//---------------------------------------------------------------------
	private void GetItemsCode() {
		// Runs the include or exclude query with the category, both bounds and Sales.sales_id. It
		// runs twice: one cursor feeds the list, and a separate one is stored in RBS.rCursor for
		// the print screen.
		Log.i("Debug GetItemsCode","GetItemsCode");
		Log.i("Debug CategoryCode",""+Selected_CategoryCode);
		Log.i("Debug iFromDate",""+iFromDate);
		Log.i("Debug iToDate",""+iToDate);

		//Check include or exclude
		if (iInclude.equals("include")) {
			Log.i("Debug GetItemsCode","include");
			cItem = SQLiteDB.Select_SalesReport_TWL_IncludeFreeItem(Selected_CategoryCode,
					iFromDate,iToDate,Sales.sales_id);
			RBS.rCursor=SQLiteDB.Select_SalesReport_TWL_IncludeFreeItem(Selected_CategoryCode,
					iFromDate,iToDate,Sales.sales_id);
		} else {
			Log.i("Debug GetItemsCode","exclude");
			cItem = SQLiteDB.Select_SalesReport_TWL_ExcludeFreeItem(Selected_CategoryCode,
					iFromDate,iToDate,Sales.sales_id);
			RBS.rCursor=SQLiteDB.Select_SalesReport_TWL_ExcludeFreeItem(Selected_CategoryCode,
					iFromDate,iToDate,Sales.sales_id);
		}

		// DisplayItem recomputes iSumNetTotal before the label is set; with no rows the label
		// shows the 0.0 that callers reset it to.
		if (cItem.getCount() > 0) {
			DisplayItem();
			iNetTotal.setText(NumberFormat.formatShow(iSumNetTotal, 2));
		} else {
			iNetTotal.setText(NumberFormat.formatShow(iSumNetTotal, 2));
		}
	}

	//---------------------------------------------------------------------
	private void DisplayItem() {
		// Gates re-enabling Back and the list at the end; it is set true on both paths inside the
		// count check.
		boolean iReady = false;

		disablebtn();
		list.setEnabled(false);
		
		try {		
			
			// Hands the query cursor to the activity's lifecycle management.
			startManagingCursor(cItem);
			// getColumnIndexOrThrow throws if the query lacks a column; the catch below then
			// re-enables Back but leaves the list disabled.
			int iItemCode = cItem.getColumnIndexOrThrow("ItemCode");
			int default_code = cItem.getColumnIndexOrThrow("default_code");
			
			int iItemDesc = cItem.getColumnIndexOrThrow("ItemDesc");
			int iOrderQty = cItem.getColumnIndexOrThrow("OrderQty");
			int iOrderNetTotal = cItem.getColumnIndexOrThrow("OrderNet");
			int iRefundQty = cItem.getColumnIndexOrThrow("RefundQty");
			int iRefundNetTotal = cItem.getColumnIndexOrThrow("RefundNet");
			
			int iClassCode = cItem.getColumnIndexOrThrow("ClassCode");
			int iClassName = cItem.getColumnIndexOrThrow("ClassName");
			int iCategoryCode = cItem.getColumnIndexOrThrow("CategoryCode");
			int iCategoryName = cItem.getColumnIndexOrThrow("CategoryName");
			
			Integer Qty;			
			Double Net;

			if (cItem.getCount() > 0) {
				// Resets the total again so it only reflects the rows appended in this pass.
				iSumNetTotal = 0;
				if (cItem.moveToFirst()) {
					do {
						System.out.println("DisplayItem iClassCode : " + cItem.getString(iClassCode));
						Integer OrderQty=cItem.getInt(iOrderQty); 			
						Double NetOrder=cItem.getDouble(iOrderNetTotal);
						Integer RefundQty=cItem.getInt(iRefundQty);		 	
						Double NetRefund=cItem.getDouble(iRefundNetTotal);

						// Net quantity and amount after refunds
						Qty=OrderQty-RefundQty;	
						Net=NetOrder-NetRefund;	
						
						Log.i("byDD","DisplayItem>>iItemCode"+cItem.getString(iItemCode)+",NetOrder,NetRefund,Net>> "
								+OrderQty+" "+RefundQty+" "+Qty);

						// OrderLogic.Show_Onhand turns the net quantity into display text for this
						// item code.
						String DisplayQty = OrderLogic.Show_Onhand(this, cItem.getString(iItemCode), Qty);
						
						String NetTotalResult = NumberFormat.formatShow(Net, 2 );
						
						iSumNetTotal += Net;
						
						HashMap<String, String> map = new HashMap<String, String>();						
							
							// Keys must match the from-array of the adapter built below; "idate"
							// carries the ItemCode into Date_CELL and "from" carries the formatted
							// net into FROM_CELL.
							map.put("idate", cItem.getString(iItemCode));
							map.put("default_code", cItem.getString(default_code));
							
							map.put("train", cItem.getString(iItemDesc));							
							map.put("train2", DisplayQty);
						
							map.put("train3", cItem.getString(iClassCode));
							map.put("train4", cItem.getString(iClassName));
							map.put("train5", cItem.getString(iCategoryCode));
							map.put("train6", cItem.getString(iCategoryName));
							
							map.put("from", NetTotalResult);
							mylist.add(map);
							
							
					} while (cItem.moveToNext());
					iReady = true;
				} else {
					resultsView.setText("DB EMPTY!!");
					iReady = true;
				}

				// A new adapter over the same mylist replaces the old one each run, adding
				// default_code; later deleteCheckedItems calls notify this instance.
				mSchedule = new SimpleAdapter(
						this,
						mylist,
						R.layout.creportsalesbyclass,
						new String[] { "idate", "default_code","train", "train2","train3","train4","train5","train6",
						"from" },
						new int[] { R.id.Date_CELL, R.id.default_code,R.id.TRAIN_CELL, R.id.TRAIN_CELL2,
								R.id.TRAIN_CELL3,R.id.TRAIN_CELL4,R.id.TRAIN_CELL5,R.id.TRAIN_CELL6, R.id.FROM_CELL });
				
				
				list.setTextFilterEnabled(true);
				list.invalidateViews();
				list.setAdapter(mSchedule);

			}

			// Re-enables Back and the list only after the rows and adapter are in place.
			if (iReady == true) {
				enablebtn();
				list.setEnabled(true);
			}

		} catch (Exception ex) {
			// On any error Back is re-enabled and an alert names this method, while the list stays
			// disabled.
			enablebtn();
			DialogClass.alertbox("DisplayItem(ActReportSales)", ex.getMessage(), ActivityReportSalesByClass.this);
		}
	}

	// --------------------------------------------------------------------
	private static void disablebtn() {
		Back.setEnabled(false);
	}

	// --------------------------------------------------------------------
	private static void enablebtn() {
		Back.setEnabled(true);
	}

	//--------------------------------------------------------------------
	
	private void deleteCheckedItems() {
		// Emptying the shared row list and notifying the current adapter blanks the screen before
		// a requery appends fresh rows.
		mylist.clear();
		mSchedule.notifyDataSetChanged();
		list.invalidateViews();
	}

	// ---------------------------------------------------------------------
	
	public void onAttachedToWindow() {
		
		// Disables the keyguard so the activity can show over the lock screen; the lock object is
		// kept so onDestroy can re-enable it.
		Log.d("BB", "onAttachedToWindow");

		// This snippet allows to show the Activity on Lock Screen

		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
		keyguardLock =  keyguardManager.newKeyguardLock("keyguard");
		keyguardLock.disableKeyguard();

		super.onAttachedToWindow();
	}

	// two key events BACK and MENU required and
	// thus wrote the code to disable these two buttons.
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Menu are consumed here: returning true stops default handling, so the only
		// visible effect is a toast.
		if ((keyCode == KeyEvent.KEYCODE_BACK)|| (keyCode == KeyEvent.KEYCODE_MENU)) {
			Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
			return true; // because I handeled the event
		}

		if (keyCode == KeyEvent.KEYCODE_HOME) {
			Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
			return true;// because I handeled the event
		}

		// Any other key reports unhandled without calling the superclass.
		return false;

	}

	@Override
    protected void onDestroy() {
        // Releases what onCreate and onAttachedToWindow acquired, first the battery receiver and
        // then the keyguard, and then requests a garbage collection.
        unregisterReceiver(mBatInfoReceiver);
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
        }
        Runtime.getRuntime().gc();
        System.gc();

        super.onDestroy();
    }


}
