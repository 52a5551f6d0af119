/*
 * Lists saved order headers for a date picked in a spinner, filtered by order type through three
 * radio buttons, so the user can pick one order to copy from. The dates come from
 * SQLiteDB.getDateOrder, and each change of date or option clears the shared row list, queries
 * SQLiteDB.getOrderHeader and rebuilds the list through DisplayOrder. Tapping a row records its
 * order and customer numbers from the header cursor at that position. Select puts the order number
 * in Order.OrderNoCopyFrom and opens ActivityOrderDetailCopyFrom, while Back returns to
 * ActivityOrderAddItem. Views, cursors and the row list are static fields used by static helpers,
 * so onCreate must have run before any of those helpers is called.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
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

public class ActivityOrderCopyFrom extends Activity {

	private Boolean Result;

	/**
	 * Static so that DisplayOrder, deleteCheckedItems, disablebtn and enablebtn can reach them;
	 * they point at the views of the instance most recently created.
	 */
	static ListView list;
	ArrayAdapter<String> adapterForSpinner;
	Cursor cDate;
	RadioGroup radioGroup;
	static RadioButton rdoVS;
	static RadioButton rdoOB;
	static RadioButton rdoAll;

	/**
	 * Date picked in the spinner; it stays empty until the spinner reports a selection and is
	 * reused when only the radio option changes.
	 */
	private static String iOrderDate = "";
	/**
	 * Set to VS, OB or All from the checked radio button just before each header query.
	 */
	static String iordertype = "";
	private static String iCallDate = "";

	static Cursor cCallCard;
	static Cursor cOrderHeader;

	static ArrayList<HashMap<String, String>> mylist;
	static SimpleAdapter mSchedule;

	private static Button Back;
	private static Button Select;
	static TextView resultsView;
	static String chooseType = "";
	/**
	 * Numbers of the tapped row; an empty value means no row was chosen, and Select rejects that
	 * case.
	 */
	private String OrderNoOnView = "";
	private String CustNoOnView = "";

	final Order OrderObj = new Order();
	final Customer Cust = new Customer();
	final Sales sales = new Sales();

	private ImageView iGps;
	private ImageView iWifi;
	private ImageView ibluetooth;
	private KeyguardManager.KeyguardLock keyguardLock;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RBS.changeLang(RBS.Language, this);
		setContentView(R.layout.ordercopyfrom);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setTitleColor(Color.WHITE);
		setTitle("Order List");

		Sales.GetSales(ActivityOrderCopyFrom.this);

		radioGroup = (RadioGroup) findViewById(R.id.gs2_radioGroup1);
		rdoVS = (RadioButton) findViewById(R.id.radioButton1);
		rdoOB = (RadioButton) findViewById(R.id.radioButton2);
		rdoAll = (RadioButton) findViewById(R.id.radioButton3);

		rdoVS.setOnClickListener(myOptionOnClickListener);
		rdoOB.setOnClickListener(myOptionOnClickListener);
		rdoAll.setOnClickListener(myOptionOnClickListener);

		// All is checked by default, so the first query made from the spinner selection uses the
		// type All.
		rdoAll.setChecked(true);

		Back = (Button) findViewById(R.id.buttonBack);
		Select = (Button) findViewById(R.id.buttonNext);

		OrderNoOnView = "";

		// Today's date as four-digit year, month and day with slashes; it is kept in
		// RBS.CurrentDate and shown in the header text.
		SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy/MM/dd");
		String now = dateTimeFormat.format(new Date());
		RBS.CurrentDate = now;

		Spinner spinner = (Spinner) findViewById(R.id.spinner1);
		list = (ListView) findViewById(R.id.SCHEDULE);

		// The adapter is bound to mylist; DisplayOrder later swaps in a new adapter over the same
		// list.
		mylist = new ArrayList<HashMap<String, String>>();
		mSchedule = new SimpleAdapter(
				this,
				mylist,
				R.layout.corderlist,
				new String[] { "sync", "status", "train", "from", "to","pay"},
				new int[] {R.id.SYNC, R.id.STATUS, R.id.TRAIN_CELL,R.id.FROM_CELL, R.id.TO_CELL,R.id.Pay });

		cDate = SQLiteDB.getDateOrder();
		cDate.moveToFirst();
		// Managed so the activity handles the cursor's lifecycle.
		startManagingCursor(cDate);

		int DateColumnIndex = cDate.getColumnIndexOrThrow("OrderDate");
		adapterForSpinner = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		adapterForSpinner
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapterForSpinner);

		// results keeps each OrderDate in cursor order; each value is read before the move, so
		// results[i] holds row i.
		String[] results = new String[cDate.getCount()];

		cDate.moveToFirst();
		for (int i = 0; i < cDate.getCount(); i++) {
			String temp = cDate.getString(cDate.getColumnIndex("OrderDate"));
			cDate.move(1);
			results[i] = new String(temp);
		}

		// The spinner is filled in the same row order as results, so one index points to the same
		// date in both; with zero rows nothing is added.
		if (cDate.getCount() > 0) {
			if (cDate.moveToFirst()) {
				do {
					adapterForSpinner.add(cDate.getString(DateColumnIndex));
				} while (cDate.moveToNext());
			} else {
				// Empty database
				resultsView.setText("DB EMPTY!!");
			}
		}

		// The spinner also reports its first selection, so the first date loads without a tap when
		// dates exist.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapter, View v,
					int position, long id) {
				// The id from an ArrayAdapter equals the position, so it indexes results directly.
				iOrderDate = results[(int) id];
				// Old rows are cleared before the query; if the query returns no rows the list
				// stays empty and DisplayOrder is not called.
				deleteCheckedItems();
				if (rdoVS.isChecked())
					iordertype = "VS";
				if (rdoOB.isChecked())
					iordertype = "OB";
				if (rdoAll.isChecked())
					iordertype = "All";

				cOrderHeader = SQLiteDB.getOrderHeader(iOrderDate, iordertype);

				if (cOrderHeader.getCount() > 0) {
					cOrderHeader.moveToFirst();
					DisplayOrder(ActivityOrderCopyFrom.this);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

				// Order and customer numbers are collected in cursor row order, the same order in
				// which DisplayOrder added the rows, so the row id picks the matching pair;
				// tapping the third row gives id 2 and reads results3[2] and results2[2].
				String[] results2 = new String[cOrderHeader.getCount()];
				String[] results3 = new String[cOrderHeader.getCount()];

				cOrderHeader.moveToFirst();

				for (int i = 0; i < cOrderHeader.getCount(); i++) {

					String temp3 = cOrderHeader.getString(cOrderHeader
							.getColumnIndex("OrderNo"));

					String temp2 = cOrderHeader.getString(cOrderHeader
							.getColumnIndex("CustNo"));

					cOrderHeader.move(1);
					results3[i] = new String(temp3);
					results2[i] = new String(temp2);

				}
				OrderNoOnView = results3[(int) id];
				Log.e("Debug OrderNoOnView", "" + OrderNoOnView);

				CustNoOnView = results2[(int) id];
				Log.e("Debug CustNoOnView", "" + CustNoOnView);

				// This only highlights the row; a failure here is printed, and the numbers picked
				// above are kept.
				try {
					list.requestFocusFromTouch();
					list.setSelector(R.drawable.list_selector);
					list.setSelection(position);
					list.requestFocus();
					mSchedule.notifyDataSetChanged();
				} catch (Exception esp) {
					System.out
							.println("Nay, cannot get the selected index(ActOrder)"
									+ esp.toString());
				}
			}
		});

		Back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Buttons are disabled first so a second tap cannot start the next screen twice.
				disablebtn();

				DisplaySetting.BackMenu(ActivityOrderCopyFrom.this);
				Intent myIntent = new Intent(ActivityOrderCopyFrom.this,
						ActivityOrderAddItem.class);
				ActivityOrderCopyFrom.this
						.startActivityForResult(myIntent, 0);
				ActivityOrderCopyFrom.this.finish();
			}
		});

		Select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				disablebtn();
				try {

					// Both checks re-enable the buttons before returning, so the user can pick a
					// row and press again.
					if (("".equals(OrderNoOnView))) {
						DialogClass
								.alertbox(getString(R.string.Message),
										getString(R.string.InvalidOrderData),
										ActivityOrderCopyFrom.this);
						enablebtn();
						return;
					}

					if (("".equals(CustNoOnView))) {
						DialogClass
								.alertbox(getString(R.string.Message),
										getString(R.string.InvalidCustomerData),
										ActivityOrderCopyFrom.this);
						enablebtn();
						return;
					}

					// Only the order number is handed to the next screen; the customer number is
					// checked but not stored here.
					Order.OrderNoCopyFrom = OrderNoOnView;
					
					DisplaySetting.BackMenu(ActivityOrderCopyFrom.this);
					Intent myIntent = new Intent(ActivityOrderCopyFrom.this,ActivityOrderDetailCopyFrom.class);
					
					ActivityOrderCopyFrom.this.startActivityForResult(myIntent,0);
					ActivityOrderCopyFrom.this.finish();

				} catch (Exception e) {
					Function.Msg(ActivityOrderCopyFrom.this, "ERROR",
							"ERROR IN CODE(Edit)(ActivityOrder): "
									+ e.toString());
					Log.e("ERROR", "ERROR IN CODE(ActivityOrder): "
							+ e.toString());
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Appends one map per header row to mylist, so callers clear the list first, as
	 * deleteCheckedItems does, or rows repeat. The buttons and the list are disabled while the
	 * rows are built and enabled again at the end. The method moves the cursor to its first row
	 * itself.
	 */
	private static void DisplayOrder(Context c) {
		disablebtn();

		list.setEnabled(false);

		((Activity) c).startManagingCursor(cOrderHeader);

		int sync = cOrderHeader.getColumnIndexOrThrow("SyncStatus");
		int status = cOrderHeader.getColumnIndexOrThrow("OrderStatus");
		int number = cOrderHeader.getColumnIndexOrThrow("OrderNo");
		int custname = cOrderHeader.getColumnIndexOrThrow("CustName");
		int net = cOrderHeader.getColumnIndexOrThrow("NetTotal");
		int ptype = cOrderHeader.getColumnIndexOrThrow("Completely");
		
		String NetTotal="";
		boolean iReady = false;

		if (cOrderHeader.moveToFirst()) {
			do {
				// Net total is formatted through NumberFormat.formatShow with 2 passed as its
				// second argument.
				NetTotal = NumberFormat.formatShow(cOrderHeader.getDouble(net), 2);
				HashMap<String, String> map = new HashMap<String, String>();

				map.put("sync", cOrderHeader.getString(sync));
				map.put("status", cOrderHeader.getString(status));
				map.put("train", cOrderHeader.getString(number));
				map.put("from", cOrderHeader.getString(custname));
				map.put("to", NetTotal);
				
				// Only orders whose status is P show the Completely value in the pay column; every
				// other order shows 0.
				if(cOrderHeader.getString(status).equals("P"))
					map.put("pay",cOrderHeader.getString(ptype));
				else
					map.put("pay", "0");

				mylist.add(map);
			} while (cOrderHeader.moveToNext());
			iReady = true;
		} else {
			resultsView.setText("DB EMPTY!!");
			iReady = true;
		}
		// The keys and view ids match those in onCreate, so each map value lands in the same cell.
		mSchedule = new SimpleAdapter(c, mylist, R.layout.corderlist,
				new String[] { "sync", "status", "train", "from", "to" ,"pay"},
				new int[] {R.id.SYNC, R.id.STATUS, R.id.TRAIN_CELL,
						R.id.FROM_CELL, R.id.TO_CELL,R.id.Pay });

		list.setTextFilterEnabled(true);
		list.invalidateViews();
		list.setAdapter(mSchedule);

		// Both branches above set iReady, so the buttons and the list are always enabled again
		// once this point is reached.
		if (iReady == true) {
			enablebtn();
			list.setEnabled(true);
		}
	}

	/**
	 * Repeats the spinner's re-query with the current date and the newly checked type; before any
	 * date is chosen, the query gets an empty date.
	 */
	View.OnClickListener myOptionOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Log.e("BB", "Debug Option 1 rdoVS.isChecked()" + rdoVS.isChecked());
			Log.e("BB", "Debug Option 2 rdoOB.isChecked()" + rdoOB.isChecked());

			deleteCheckedItems();

			if (rdoVS.isChecked())
				iordertype = "VS";
			if (rdoOB.isChecked())
				iordertype = "OB";
			if (rdoAll.isChecked())
				iordertype = "All";

			cOrderHeader = SQLiteDB.getOrderHeader(iOrderDate, iordertype);

			if (cOrderHeader.getCount() > 0) {
				cOrderHeader.moveToFirst();
				DisplayOrder(ActivityOrderCopyFrom.this);
			}
		}
	};

	/**
	 * Clears the shared rows and redraws the list so stale rows vanish before a new query fills
	 * it.
	 */
	private static void deleteCheckedItems() {
		mylist.clear();
		list.invalidateViews();
	}

	private static void disablebtn() {
		Back.setEnabled(false);
		Select.setEnabled(false);
	}

	private static void enablebtn() {
		Back.setEnabled(true);
		Select.setEnabled(true);
	}

	@Override
	public void onAttachedToWindow() {
		Log.d("BB", "onAttachedToWindow");
		KeyguardManager keyguardManager = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
		KeyguardManager.KeyguardLock lock = keyguardManager.newKeyguardLock("keyguard");
		lock.disableKeyguard();
		keyguardLock = lock;
		super.onAttachedToWindow();
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent e) {
		switch (keycode) {
		case KeyEvent.KEYCODE_BACK:
			Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
			return true;
		case KeyEvent.KEYCODE_MENU:
			Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
			return true;
		case KeyEvent.KEYCODE_HOME:
			Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
			return true;
		}
		return super.onKeyDown(keycode, e);
	}

	public static void testconvert(String args[]) {
	}

	/**
	 * Builds a non-cancelable Yes/No dialog. Yes cancels the order in Order.OrderNo and then
	 * reloads the list. With All checked, an OrderType starting with VS goes to the invoice path
	 * and any other type to the order-booking path. With VS checked it always takes the invoice
	 * path, and with OB it takes the booking path. No only closes the dialog.
	 */
	public static void displayConfirm(final Context con, String sTitle,
			String sMsg, String sYes, String sNo) {

		try {

			AlertDialog.Builder builder = new AlertDialog.Builder(con);
			builder.setTitle(sTitle);
			builder.setMessage(sMsg);
			builder.setCancelable(false);
			builder.setPositiveButton(sYes,
					new DialogInterface.OnClickListener() {
						// The pressed button is disabled at once so a second tap cannot run the
						// cancel twice.
						public void onClick(DialogInterface dialog, int which) {
							((AlertDialog) dialog).getButton(which).setEnabled(
									false);
							try {
								Log.e("Order.OrderType",""+Order.OrderType);
								Log.e("Customer.PayType",""+Customer.PayType);
								
								if(rdoAll.isChecked()){
									Log.e("rdoAll","start");
									if(Order.OrderType.startsWith("VS")){
										Log.e("VS","VS");
										// The pay type is upper-cased so that cr and CR both
										// choose the temporary-invoice cancel; any other pay type
										// cancels the invoice.
										if("CR".equals(Customer.PayType.toUpperCase())){
											OrderLogic.Cancel_TempInv(con,Order.OrderNo,Order.OrderStatus);
									 	}else{
									 		OrderLogic.Cancel_Invoice(con,Order.OrderNo,Order.OrderStatus);
									 	}
									}else{
										Log.e("OB","OB");
										OrderLogic.Cancel_OrderBooking(con, Order.OrderNo, Order.OrderStatus);
									}
								}else if(rdoVS.isChecked()){							
									Log.e("rdoVS","start");
									if("CR".equals(Customer.PayType.toUpperCase())){
										OrderLogic.Cancel_TempInv(con,Order.OrderNo,Order.OrderStatus);
								 	}else{
								 		OrderLogic.Cancel_Invoice(con,Order.OrderNo,Order.OrderStatus);
								 	}
								}else{
									Log.e("rdoOB","start");
									OrderLogic.Cancel_OrderBooking(con, Order.OrderNo, Order.OrderStatus);
								}
								
								// After the cancel, the same date and type are queried again so
								// the list shows the updated rows.
								deleteCheckedItems();
								if (rdoVS.isChecked())
									iordertype = "VS";
								if (rdoOB.isChecked())
									iordertype = "OB";
								if (rdoAll.isChecked())
									iordertype = "All";

								cOrderHeader = SQLiteDB.getOrderHeader(
										iOrderDate, iordertype);

								if (cOrderHeader.getCount() > 0) {
									cOrderHeader.moveToFirst();
									DisplayOrder(con);
								}
								
							} catch (Exception ex) {
								Function.Msg(
										con,
										"ERROR",
										"ERROR IN CODE(displayConfirm)YES(ActivityOrder): "
												+ ex.toString());
								Log.e("ERROR",
										"displayConfirm(YES)(ActivityOrder): "
												+ ex.toString());
								ex.printStackTrace();
							}
							((AlertDialog) dialog).getButton(
									DialogInterface.BUTTON_POSITIVE).setEnabled(
									false);
						}
					});
			builder.setNegativeButton(sNo,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}
					});

			AlertDialog dialog = builder.create();
			dialog.show();

		} catch (Exception e) {
			Function.Msg(con, "ERROR",
					"ERROR IN CODE(displayConfirm)(ActivityOrder): "
							+ e.toString());
			Log.e("ERROR",
					"displayConfirm(ActivityOrder): " + e.toString());
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {

		// The lock is set to null after re-enabling, so it is re-enabled at most once.
		if (keyguardLock != null) {
			keyguardLock.reenableKeyguard();
			keyguardLock = null;
		}
		Runtime.getRuntime().gc();
		System.gc();
		super.onDestroy();
	}

	/**
	 * On each broadcast, shows the battery level (0 if the intent has no level extra) with the
	 * current date, and switches the GPS, network and Bluetooth icons by checking whether each RBS
	 * check returns the string true.
	 */
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context arg0, Intent intent) {

			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

			TextView txtHeader = (TextView) findViewById(R.id.Login_txtHeader);
			txtHeader.setText(getString(R.string.OrderList));
			TextView txtDetail = (TextView) findViewById(R.id.Login_txtDetail);
			txtDetail.setText(Integer.toString(level) + "% "
					+ RBS.CurrentDate + " ");

			if (RBS.checkGPS(ActivityOrderCopyFrom.this).equals("true")) {
				iGps.setBackgroundResource(R.drawable.gps);
			} else {
				iGps.setBackgroundResource(R.drawable.gps_disable);
			}

			if (RBS.checkInternet(ActivityOrderCopyFrom.this).equals("true")) {
				iWifi.setBackgroundResource(R.drawable.wifi);
			} else {
				iWifi.setBackgroundResource(R.drawable.wifi_disable);
			}

			if (RBS.checkBluetooth(ActivityOrderCopyFrom.this).equals("true")) {
				ibluetooth.setBackgroundResource(R.drawable.bluetooth);
			} else {
				ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
			}

		}
	};

}
