/*
 * Lists bottle-report documents for a chosen date range and shows their summed amount. On start,
 * and after each date pick, SelectBottleReport is queried with iFromDate and iToDate. DisplayItem
 * turns each cursor row into a map in mylist, sums TotalAmount into iSumNetTotal and installs a
 * new adapter. The two date buttons record in iPickdate which bound is being edited, then open the
 * shared date dialog; onDateSet hands off to updateDisplay, which rewrites that bound, clears the
 * list and queries again. A battery-change receiver refreshes the custom title bar, and the Back
 * button is the only way out to ActivityReport.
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

public class ActivityReportBottle extends Activity {
	TextView resultsView;
	
	EditText selection;
	String MY_DATABASE_NAME = "smartvanSQLiteDB_test_android.SQLiteDB";
	String MY_DATABASE_TABLE1 = "Province";
	String sqlString2;
	Cursor cReportSales;
	Cursor cItem;
	SQLiteDatabase Db;
	ArrayList<HashMap<String, String>> mylist;
	SimpleAdapter mSchedule;
	ListView list;
	private ImageView iWifi, iGps, ibluetooth;

	private static Button Back;
	private Boolean Result;
	TextView byProvince;
	ArrayAdapter<String> adapterForSpinner;
	ArrayAdapter<String> adapterForSpinner2;
	ArrayAdapter<String> adapterForSpinner3;
	private String iProvCode = "";
	private String iAmphurCode = "";
	private String iCustNo = "";
	private String CustNoOnView = "";
	/**
	 * Date bounds passed to SelectBottleReport. Both start as RBS.CurrentDate, and updateDisplay
	 * replaces them with a zero-padded year/month/day string.
	 */
	private String iFromDate = "";
	private String iToDate = "";
	/**
	 * Set to "FromDate" or "ToDate" by the date buttons before the dialog opens. updateDisplay and
	 * displayToast treat any value other than "FromDate" as the to-date.
	 */
	private String iPickdate;
	/**
	 * Sum of TotalAmount over the current cursor rows; it is reset before every refresh so totals
	 * do not carry over between ranges.
	 */
	private double iSumNetTotal = 0;
	String ItemCodeOnView = "";
	String iClassCode = "";
	String iCategoryCode = "";
	String ItemCodeOnViewSearch = "";
	public static String iItemCodeSearch = "";

	private TextView iNetTotal;
	private Button pPickDate, pPickDate2;
	private int pYear;
	private int pMonth;
	private int pDay;
	static final int DATE_DIALOG_ID = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The custom title must be requested before setContentView. The title icons are looked up
		// only when the feature is granted.
		Boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		RBS.changeLang(RBS.Language, ActivityReportBottle.this);
		RBS.CheckPixelCreen(ActivityReportBottle.this);
		
		setContentView(R.layout.reportbottle);

		if (customTitleSupported) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.maintitle);
			iWifi = (ImageView) findViewById(R.id.wifi);
			iGps = (ImageView) findViewById(R.id.gps);
			ibluetooth = (ImageView) findViewById(R.id.bluetooth);
		}
		
		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		registerReceiver(mBatInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setTitleColor(Color.WHITE);

		setTitle("Bottle Report ");

		Back = (Button) findViewById(R.id.button1);

		list = (ListView) findViewById(R.id.SCHEDULE);
		mylist = new ArrayList<HashMap<String, String>>();
		// Maps the five map keys to the cells of each row, in order. DisplayItem later builds a
		// replacement adapter with the same mapping.
		mSchedule = new SimpleAdapter(this, mylist, R.layout.creportbottle,
				new String[] { "isync", "idate", "istatus", "train", "from" },
				new int[] { R.id.Sync_CELL, R.id.Date_CELL, R.id.Status_CELL,
						R.id.TRAIN_CELL, R.id.FROM_CELL });
		
		pPickDate = (Button) findViewById(R.id.pickDate);
		pPickDate2 = (Button) findViewById(R.id.pickDate2);
		iNetTotal = (TextView) findViewById(R.id.reportsales_txtNetTotal);
		
		iFromDate = RBS.CurrentDate;
		iToDate = RBS.CurrentDate;
		
		pPickDate.setText(RBS.CurrentDate);
		pPickDate2.setText(RBS.CurrentDate);
		
		// The first query covers only the current date. The total text is set only when rows come
		// back.
		cItem = SQLiteDB.SelectBottleReport(iFromDate, iToDate);
		
		if (cItem.getCount() > 0) {
			DisplayItem();
			iNetTotal.setText(NumberFormat.formatShow(iSumNetTotal, 2));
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
		
		// Seeds the dialog with today. onDateSet overwrites these fields, so the dialog reopens on
		// the last date picked.
		final Calendar cal = Calendar.getInstance();
		pYear = cal.get(Calendar.YEAR);
		pMonth = cal.get(Calendar.MONTH);
		pDay = cal.get(Calendar.DAY_OF_MONTH);
		
		list.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView parent, View view, int position,
					long id) {
		    	// Collects every DocNo in cursor order. Rows were added to mylist in the same
		    	// order, and a SimpleAdapter row id equals its position, so results3[id] is the
		    	// clicked row's DocNo.
		    	String results3[] = new String[cItem.getCount()];
		    	cItem.moveToFirst();
				for (int i = 0; i < cItem.getCount(); i++) {
					String temp3 = cItem.getString(cItem.getColumnIndex("DocNo"));
					cItem.move(1);
					results3[i] = new String(temp3);	
				}

				ItemCodeOnView = results3[(int) id];
				Log.e("Debug DocNo", "" + ItemCodeOnView);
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

			@Override
			public void onClick(View v) {
				// Disabled first so that a second tap before finish() cannot start ActivityReport
				// again.
				Back.setEnabled(false);
				DisplaySetting.BackMenu(ActivityReportBottle.this);
				Intent myIntent = new Intent(ActivityReportBottle.this, ActivityReport.class);
	            startActivityForResult(myIntent, 0);
	           	finish();
	           	
			}
		});
		
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only DATE_DIALOG_ID yields a dialog; any other id gets null.
		switch (id) {
		case DATE_DIALOG_ID:
			return new DatePickerDialog(this, pDateSetListener, pYear, pMonth,
					pDay);
		}
		return null;
	}

	private DatePickerDialog.OnDateSetListener pDateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			pYear = year;
			pMonth = monthOfYear;
			pDay = dayOfMonth;
			updateDisplay();
			displayToast();
		}
	};

	private void updateDisplay() {
		String mMonthStr = "";
		String mDayStr = "";
		String idate = "";

		// The button shows the raw numbers, but the stored bound is padded. For example, month
		// index 2 and day 5 show as year/3/5 on the button and are stored as year/03/05.
		if (iPickdate.equals("FromDate")) {
			pPickDate.setText(new StringBuilder().append(pYear).append("/")
					.append(pMonth + 1).append("/").append(pDay).append(" "));

			if ((pMonth + 1) > 9) {
				mMonthStr = (String.valueOf(pMonth + 1));
			} else {
				mMonthStr = "0" + (Integer.toString(pMonth + 1));
			}

			if (pDay > 9) {
				mDayStr = (String.valueOf(pDay));
			} else {
				mDayStr = "0" + (pDay);
			}

			idate = (String.format(Integer.toString(pYear)));
			idate += "/";
			idate += mMonthStr;
			idate += "/";
			idate += mDayStr;

			this.iFromDate = idate;
		} else {
			pPickDate2.setText(new StringBuilder().append(pYear).append("/")
					.append(pMonth + 1).append("/").append(pDay).append(" "));

			if ((pMonth + 1) > 9) {
				mMonthStr = (String.valueOf(pMonth + 1));
			} else {
				mMonthStr = "0" + (Integer.toString(pMonth + 1));
			}

			if (pDay > 9) {
				mDayStr = (String.valueOf(pDay));
			} else {
				mDayStr = "0" + (pDay);
			}

			idate = (String.format(Integer.toString(pYear)));
			idate += "/";
			idate += mMonthStr;
			idate += "/";
			idate += mDayStr;

			this.iToDate = idate;
		}
		
		System.out.println("iFromDate : " + iFromDate);
		System.out.println("iToDate : " + iToDate);
		
		// DisplayItem appends to mylist, so the old rows must be cleared first or the two ranges
		// would pile up.
		deleteCheckedItems();
		iSumNetTotal = 0;
		
		cItem = SQLiteDB.SelectBottleReport(iFromDate, iToDate);
		
		// Both branches show iSumNetTotal. On an empty result it stays 0, so the total displays as
		// zero.
		if (cItem.getCount() > 0) {
			DisplayItem();
			iNetTotal.setText(NumberFormat.formatShow(iSumNetTotal, 2));
		} else {
			iNetTotal.setText(NumberFormat.formatShow(iSumNetTotal, 2));
		}

	}

	private void displayToast() {
		if (iPickdate.equals("FromDate")) {
			Toast.makeText(
					this,
					new StringBuilder().append("Date choosen is ").append(
							" " + iFromDate), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(
					this,
					new StringBuilder().append("Date choosen is ").append(
							" " + iToDate), Toast.LENGTH_SHORT).show();
		}
	}

	private static void disablebtn() {
		Back.setEnabled(false);
	}

	private static void enablebtn() {
		Back.setEnabled(true);
	}

	/**
	 * Adds one map per cursor row to mylist, adds each TotalAmount to iSumNetTotal, and then binds
	 * a fresh adapter. Back and the list are disabled while this runs and re-enabled once iReady
	 * is set.
	 */
	private void DisplayItem() {
		boolean iReady = false;
		disablebtn();
		list.setEnabled(false);
		try {
			// Hands the cursor's lifecycle to the activity.
			startManagingCursor(cItem);
			int iDate = cItem.getColumnIndexOrThrow("DisplayDate");
			int iStatus = cItem.getColumnIndexOrThrow("DocStatus");
			int iOrderNo = cItem.getColumnIndexOrThrow("DocNo");
			// This local int holds a column index and hides the iNetTotal TextView field inside
			// this method.
			int iNetTotal = cItem.getColumnIndexOrThrow("TotalAmount");
			if (cItem.getCount() > 0) {
				double sumNet = 0;
				iSumNetTotal = 0;
				
				if (cItem.moveToFirst()) {
					do {
						System.out.println("Net : " + iNetTotal);
						sumNet = cItem.getDouble(iNetTotal);
						iSumNetTotal += sumNet;
						// The cell text is formatted by passing 2 to NumberFormat.formatShow,
						// while the raw double goes into the sum.
						String NetTotalResult = NumberFormat.formatShow(cItem.getDouble(iNetTotal), 2);
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("isync", "-");
						map.put("idate", cItem.getString(iDate));
						map.put("istatus", cItem.getString(iStatus));
						map.put("train", cItem.getString(iOrderNo));
						map.put("from", NetTotalResult);
						mylist.add(map);
					} while (cItem.moveToNext());
					iReady = true;
				} else {
					resultsView.setText("DB EMPTY!!");
					iReady = true;
				}
				// Replaces the adapter created in onCreate. deleteCheckedItems later notifies
				// whichever adapter the field holds at that time.
				mSchedule = new SimpleAdapter(this, mylist, R.layout.creportbottle,
						new String[] { "isync", "idate", "istatus", "train", "from" },
						new int[] { R.id.Sync_CELL, R.id.Date_CELL, R.id.Status_CELL,
								R.id.TRAIN_CELL, R.id.FROM_CELL });
				list.setTextFilterEnabled(true);
				list.invalidateViews();
				list.setAdapter(mSchedule);
			}
			if (iReady) {
				enablebtn();
				list.setEnabled(true);
			}
		} catch (Exception ex) {
			// On any failure Back is made usable again, and the message is shown in an alert.
			enablebtn();
			DialogClass.alertbox("DisplayItem(ActReportSales)", ex.getMessage(),
					ActivityReportBottle.this);
		}
	}


	/**
	 * Empties the shared mylist and redraws, so the list is blank until the next DisplayItem.
	 */
	private void deleteCheckedItems() {
		mylist.clear();
		mSchedule.notifyDataSetChanged();
		list.invalidateViews();
	}

	private KeyguardManager.KeyguardLock kl;

	@Override
	public void onAttachedToWindow() {
		Log.d("BB", "onAttachedToWindow");
		// This turns off the keyguard while the window is attached, so the screen opens
		// without the lock screen.
		KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		// The lock is kept in kl so that onDetachedFromWindow can re-enable the same keyguard.
		kl = km.newKeyguardLock("keyguard");
		kl.disableKeyguard();
		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		// The null check and reset make a second detach do nothing.
		if (kl != null) {
			kl.reenableKeyguard();
			kl = null;
		}
		super.onDetachedFromWindow();
	}

	// Refreshes the title bar: battery level, date and GPS/network/Bluetooth icons
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		public void onReceive(Context arg0, Intent intent) {
			// The level falls back to 0 when the intent has no level extra.
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			TextView title = (TextView) findViewById(R.id.Login_txtHeader);
			title.setText(getString(R.string.BottleReport));
			TextView HeaderName = (TextView) findViewById(R.id.Login_txtDetail);
			HeaderName
					.setText(Integer.toString(level) + "% " + RBS.CurrentDate
							+ " ");
			// Each RBS check returns a string, and only the exact text "true" selects the enabled
			// icon.
			if(RBS.checkGPS(ActivityReportBottle.this).equals("true")){
				iGps.setBackgroundResource(R.drawable.gps);
			}else{
				iGps.setBackgroundResource(R.drawable.gps_disable);
			}
			if(RBS.checkInternet(ActivityReportBottle.this).equals("true")){
				iWifi.setBackgroundResource(R.drawable.wifi);
			}else{
				iWifi.setBackgroundResource(R.drawable.wifi_disable);
			}
			if(RBS.checkBluetooth(ActivityReportBottle.this).equals("true")){
				ibluetooth.setBackgroundResource(R.drawable.bluetooth);
			}else{
				ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
			}
			
			
		}
	};
	


	// Hardware Back/Menu/Home keys are swallowed; only a toast is shown
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so Back, Menu and Home never reach the default handling
		// here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver registered in onCreate, before the activity is destroyed.
		unregisterReceiver(mBatInfoReceiver);
		Runtime.getRuntime().gc();
		System.gc();
		super.onDestroy();
	}

	
	
}
