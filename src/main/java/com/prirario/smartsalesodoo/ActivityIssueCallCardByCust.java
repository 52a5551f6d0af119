/*
 * Shows one customer's stock-count headers (call cards) for a count date and starts the new, edit,
 * cancel and new-order flows from them. onCreate loads the customer's distinct CountDate values
 * into a disabled spinner. Selecting a date clears the row list, queries that date's headers into
 * cCallcardHeader, and DisplayCallcard turns each header row into a map shown by the ListView.
 * Tapping a row stores its CountNo and CustNo, which Edit and Cancel read before loading
 * Callcard.HEADER and checking its status fields. Views, cursor, adapter and row list are static,
 * so the static helpers such as displayConfirm reach the views of the latest instance, while
 * disablebtn and enablebtn bracket work to block repeated taps.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ActivityIssueCallCardByCust extends Activity {
	/**
	 * Header cursor for the selected date. The row-click handler maps a tapped position to CountNo
	 * and CustNo through it, and DisplayCallcard reads it, so both depend on it being in the same
	 * row order.
	 */
	static Cursor cCallcardHeader;
	static TextView resultsView;
	static ListView list;
	static SimpleAdapter mSchedule;
	/**
	 * Backing rows for the ListView; each map uses the keys sync, status, train, from, to and pay,
	 * which must match the adapter's from-keys.
	 */
	static ArrayList<HashMap<String, String>> mylist;
	private static Button Back, Cancel, Edit, New, Confirm;
	private static ImageButton bHome;
	/**
	 * Date last picked in the spinner; displayConfirm and displayComplete reuse it to reload the
	 * list after changing a status.
	 */
	private static String iCallcardDate = "";
	/**
	 * Customer number of the tapped row; Edit and Cancel refuse to act while it is empty.
	 */
	private static String CustNoOnView = "";
	static String iordertype = "";
	/**
	 * Scratch result of SQLiteDB date lookups; an empty string means no date was found, which New
	 * and Confirm branch on.
	 */
	private static String iCallDate = "";
	/**
	 * Label of the order type picked in the Confirm dialog, compared with R.string.VS to set
	 * Customer.BusinessType.
	 */
	static String chooseType = "";
	private Boolean Result;
	Cursor cDate;
	ArrayAdapter<String> adapterForSpinner;

	/**
	 * CountNo of the tapped row. Unlike CustNoOnView it is an instance field, so it starts empty
	 * on every new instance.
	 */
	private String CallcardNoOnView = "";
	final Sales sales = new Sales();

	private ImageView iWifi, iGps;
	private ImageView ibluetooth;

	// Define a Broadcast Receiver to track battery events
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent intent) {
			// A missing "level" extra reads as 0.
			int level = intent.getIntExtra("level", 0);

			// Every battery broadcast rewrites the custom title's header and detail text and
			// refreshes the GPS, network and Bluetooth icons.
			TextView txtHeader = findViewById(R.id.Login_txtHeader);
			txtHeader.setText(getString(R.string.CallCard));
			TextView txtDetail = findViewById(R.id.Login_txtDetail);
			// For a level of 85 the detail text is "85% " followed by RBS.CurrentDate and a
			// trailing space.
			txtDetail.setText(Integer.toString(level) + "% "
					+ RBS.CurrentDate + " ");

			// The RBS check methods return strings, so the status is compared with "true" rather
			// than tested as a boolean.
			if (RBS.checkGPS(ActivityIssueCallCardByCust.this).equals("true")) {
				iGps.setBackgroundResource(R.drawable.gps);
			} else {
				iGps.setBackgroundResource(R.drawable.gps_disable);
			}

			if (RBS.checkInternet(ActivityIssueCallCardByCust.this).equals(
					"true")) {
				iWifi.setBackgroundResource(R.drawable.wifi);
			} else {
				iWifi.setBackgroundResource(R.drawable.wifi_disable);
			}

			if (RBS.checkBluetooth(ActivityIssueCallCardByCust.this).equals(
					"true")) {
				ibluetooth.setBackgroundResource(R.drawable.bluetooth);
			} else {
				ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
			}

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or the custom title feature
		// cannot be requested.
		Boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		RBS.changeLang(RBS.Language, this);
		setContentView(R.layout.callcardlist);

		// The status icons exist only inside the custom title layout, so they are looked up only
		// when that feature was granted; the battery receiver writes to them.
		if (customTitleSupported) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.maintitle);

			iWifi = findViewById(R.id.wifi);
			iGps = findViewById(R.id.gps);
			ibluetooth = findViewById(R.id.bluetooth);

		}

		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		this.registerReceiver(this.mBatInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));

		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setTitleColor(Color.WHITE);
		Drawable d = Drawable.createFromPath(DisplaySetting.PathBGOrder);
		this.getWindow().setBackgroundDrawable(d);
		setTitle("Callcard List");
		Confirm = findViewById(R.id.buttonOrder);
		Cancel = findViewById(R.id.buttonCancel);
		Edit = findViewById(R.id.buttonNext);
		New = findViewById(R.id.buttonNew);
		Back = findViewById(R.id.buttonBack);
		bHome = findViewById(R.id.buttonHome);
		SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd");
		String currenttime = dt.format(new Date());
		// Today's date in yyyy-MM-dd form is stored in RBS.CurrentDate, which the battery receiver
		// appends to the title detail text.
		RBS.CurrentDate = currenttime;
		Log.i("byDD", "CheckGPS_Discrepancy_Continue>>1-start");
		RBS.CheckGPS_Discrepancy_Continue(ActivityIssueCallCardByCust.this);
		Log.i("byDD", "CheckGPS_Discrepancy_Continue>>2-end");
		Sales.GetSales(this);

		final Spinner spinner = findViewById(R.id.spinner1);
		list = findViewById(R.id.SCHEDULE);
		mylist = new ArrayList<>();
		// This adapter is bound to mylist but not yet attached to the list; DisplayCallcard builds
		// a new one and sets it.
		mSchedule = new SimpleAdapter(this, mylist, R.layout.ccallcardlist,
				new String[] { "sync", "status", "train", "from", "to", "pay" },
				new int[] { R.id.SYNC, R.id.STATUS, R.id.TRAIN_CELL,
						R.id.FROM_CELL, R.id.TO_CELL, R.id.Pay });

		// get distinct Date
		cDate = SQLiteDB.getDateCustStockHeaderByCust(MainParameter.ParamSystemCustomerNo);
		cDate.moveToFirst();
		// startManagingCursor ties the date cursor's lifecycle to this activity.
		startManagingCursor(cDate);

		// getColumnIndexOrThrow throws IllegalArgumentException if the query has no CountDate
		// column.
		int DateColumnIndex = cDate.getColumnIndexOrThrow("CountDate");

		adapterForSpinner = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		adapterForSpinner
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapterForSpinner);
		// The spinner is disabled, so the user cannot change the date. Android still reports the
		// initial selection, position 0, to the listener once the adapter has items.
		spinner.setEnabled(false);

		// Holds the dates in cursor order, the same order the adapter receives below, so a spinner
		// position indexes it directly. With three date rows, position 1 picks the second row's
		// date.
		final String results[] = new String[cDate.getCount()];
		cDate.moveToFirst();
		for (int i = 0; i < cDate.getCount(); i++) {
			String Date = cDate.getString(cDate.getColumnIndex("CountDate"));
			// The cursor advances after each read; after the last row it is past the end, and the
			// loop bound stops before another read.
			cDate.move(1);
			results[i] = new String(Date);

		}

		if (cDate.getCount() > 0) {
			if (cDate.moveToFirst()) {
				do {
					String str = cDate.getString(DateColumnIndex);
					adapterForSpinner.add(str);

				} while (cDate.moveToNext());
			} else {
				resultsView.setText("DB EMPTY!!");
			}
		}

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				// For an ArrayAdapter the item id equals the position, so id indexes results.
				iCallcardDate = results[(int) id];

				// The rows are cleared first because DisplayCallcard appends; without this, rows
				// from the previous date would pile up.
				deleteCheckedItems();
				cCallcardHeader = SQLiteDB.getCustStockHeaderByCust(
						iCallcardDate, MainParameter.ParamSystemCustomerNo);
				// If the date has no headers, DisplayCallcard is not called and the list stays
				// empty.
				if (cCallcardHeader.getCount() > 0) {
					cCallcardHeader.moveToFirst();
					DisplayCallcard(ActivityIssueCallCardByCust.this);
				}

			}

			public void onNothingSelected(AdapterView<?> parent) {
				// Do nothing.
			}
		});

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// The arrays are rebuilt from the cursor on each tap. SimpleAdapter reports the
				// position as the id, and mylist was filled in cursor order, so results[id] is the
				// tapped row's CountNo and CustNo.
				final String results[] = new String[cCallcardHeader.getCount()];
				final String results2[] = new String[cCallcardHeader.getCount()];
				cCallcardHeader.moveToFirst();
				for (int i = 0; i < cCallcardHeader.getCount(); i++) {
					String ssktcode = cCallcardHeader.getString(cCallcardHeader
							.getColumnIndex("CountNo"));
					String ucust = cCallcardHeader.getString(cCallcardHeader
							.getColumnIndex("CustNo"));
					cCallcardHeader.move(1);
					results[i] = new String(ssktcode);
					results2[i] = new String(ucust);

				}

				// here you can assign your strings to class level variables
				// that can be use by other functions
				CallcardNoOnView = results[(int) id];
				Log.e("Debug CallcardNoOnView", "" + CallcardNoOnView);
				CustNoOnView = results2[(int) id];
				Log.e("Debug CustNoOnView", "" + CustNoOnView);
				try {
					// Focuses the list and applies the selector drawable so the tapped row stays
					// highlighted.
					list.requestFocusFromTouch();
					list.setSelector(R.drawable.list_selector);
					list.setSelection(position);
					list.requestFocus();

					mSchedule.notifyDataSetChanged();

				} catch (Exception z) {
					System.out
							.println("Nay, cannot get the selected index(ActOrder)"
									+ z.toString());
				}
			}

		});

		bHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// RBS.From picks the destination. "callcardlist" opens the main menu and
				// "CustomerMenu" opens the customer menu; any other value returns result code 1
				// with a message extra to the caller.
				if (RBS.From.equals("callcardlist")) {
					Intent myIntent = new Intent(
							ActivityIssueCallCardByCust.this,
							ActivityMainMenu.class);
					startActivityForResult(myIntent, 0);
					finish();
				} else if (RBS.From.equals("CustomerMenu")) {
					Intent myIntent = new Intent(
							ActivityIssueCallCardByCust.this,
							ActivityCustomerMainMenu.class);
					startActivityForResult(myIntent, 0);
					finish();
				} else {
					Intent myIntentdone = new Intent();
					Bundle bdone = new Bundle();
					bdone.putString("MAINVIEWNOTERESP_MSG", "Finished!!!");
					myIntentdone.putExtras(bdone);
					setResult(1, myIntentdone);
					finish();
				}

			}

		});

		Back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((AlertDialog) dialog).getButton(which).setEnabled(
								false);
						// The clicked dialog button is disabled first, so a second tap cannot
						// start the navigation twice.
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								if (RBS.From.equals("callcardlist")) {
									Intent myIntent = new Intent(
											ActivityIssueCallCardByCust.this,
											ActivityMainMenu.class);
									startActivityForResult(myIntent, 0);
									finish();
								} else if (RBS.From.equals("CustomerMenu")) {
									Intent myIntent = new Intent(
											ActivityIssueCallCardByCust.this,
											ActivityCustomerMainMenu.class);
									startActivityForResult(myIntent, 0);
									finish();
								} else {
									Intent myIntentdone = new Intent();
									Bundle bdone = new Bundle();
									bdone.putString("MAINVIEWNOTERESP_MSG",
											"Finished!!!");
									myIntentdone.putExtras(bdone);
									setResult(1,
											myIntentdone);
									finish();
								}
								break;

							case DialogInterface.BUTTON_NEGATIVE:

								break;
						}
					}
				};

				AlertDialog.Builder builder = new AlertDialog.Builder(
						ActivityIssueCallCardByCust.this);
				builder.setMessage(getString(R.string.Exit))
						.setPositiveButton(getString(R.string.Yes),
								dialogClickListener)
						.setNegativeButton(getString(R.string.No),
								dialogClickListener).show();
			}

		});

		New.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// All buttons are disabled at once to block repeated taps, and every refusal path
				// below re-enables them.
				disablebtn();

				if (MainParameter.ParamSystemCustomerNo.equals("")) {
					DialogClass.alertbox(getString(R.string.Message),
							getString(R.string.InvalidCustomerData),
							ActivityIssueCallCardByCust.this);
					enablebtn();
				} else {

					Log.i("Start", "getCallCardDate");

					iCallDate = SQLiteDB.getCallCardDate(
							MainParameter.ParamSystemCustomerNo);

					// A new call card is allowed only when getCallCardDate finds no date for this
					// customer; otherwise the user is told the option is not available now.
					if (iCallDate.equals("")) {

						Result = OrderLogic
								.New_CallCard(ActivityIssueCallCardByCust.this);
						if (!Result) {
							enablebtn();
							return;
						}

						// After New_CallCard succeeds, the CountNo held in Callcard.HEADER becomes
						// the current call-card number for the SKU form.
						MainParameter.ParamCallCardCountNo = Callcard.HEADER.CountNo;

						Intent myIntent = new Intent(ActivityIssueCallCardByCust.this, MainIssueCallcardSKUForm.class);
						startActivityForResult(myIntent, 0);
						finish();
					} else {
						DialogClass.alertbox(getString(R.string.Message),
								getString(R.string.Cannotdothisoptionnow),
								ActivityIssueCallCardByCust.this);
						enablebtn();
					}
				}
			}

		});

		Edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				disablebtn();
				try {

					// Both the tapped call-card number and its customer number are required before
					// the header is loaded.
					if ("".equals(CallcardNoOnView)) {

						DialogClass.alertbox(getString(R.string.Message),
								getString(R.string.InvalidData),
								ActivityIssueCallCardByCust.this);
						enablebtn();
					} else if ("".equals(CustNoOnView)) {
						DialogClass.alertbox(getString(R.string.Message),
								getString(R.string.InvalidCustomerData),
								ActivityIssueCallCardByCust.this);
						enablebtn();
					} else {
						// The current call-card number is set before the status checks, so it
						// stays set even when editing is then refused.
						MainParameter.ParamCallCardCountNo = CallcardNoOnView;
						// Loads the tapped header into Callcard.HEADER, which every check below
						// reads.
						Callcard.GetCustStockH(
								ActivityIssueCallCardByCust.this,
								CallcardNoOnView);

						// Use for Edit ,Cancel
						if ("C".equals(Callcard.HEADER.CountStatus)) {
							DialogClass
									.alertbox(
											getString(R.string.Message),
											getString(R.string.Cannotcancelthisdocument),
											ActivityIssueCallCardByCust.this);
							enablebtn();
						}

						else if ("F".equals(Callcard.HEADER.CountStatus)) {
							DialogClass
									.alertbox(
											getString(R.string.Message),
											getString(R.string.Cannotcancelthisdocument),
											ActivityIssueCallCardByCust.this);
							enablebtn();
						} else if ("1".equals(Callcard.HEADER.Export)) {
							DialogClass
									.alertbox(
											getString(R.string.Message),
											getString(R.string.Cannotcancelthisdocument),
											ActivityIssueCallCardByCust.this);
							enablebtn();
						} else if ("1".equals(Callcard.HEADER.SyncStatus)) {
							DialogClass
									.alertbox(
											getString(R.string.Message),
											getString(R.string.Cannotcancelthisdocument),
											ActivityIssueCallCardByCust.this);
							enablebtn();
						} else if ("2".equals(Callcard.HEADER.SyncStatus)) {
							DialogClass
									.alertbox(
											getString(R.string.Message),
											getString(R.string.Cannotcancelthisdocument),
											ActivityIssueCallCardByCust.this);
							enablebtn();
						} else {

							Customer.CustNo = "";
							// The edit screen works on Customer.CustNo, so the tapped row's
							// customer is copied there first.
							Customer.CustNo = CustNoOnView;

							Intent myIntent = new Intent(
									ActivityIssueCallCardByCust.this,
									MainIssueCallcardList.class);// <--- EDIT
							startActivityForResult(myIntent, 0);
							finish();

						} // end chk date
					}

				} catch (Exception e) {

					// The buttons are re-enabled on failure so the screen stays usable after the
					// error message.
					enablebtn();
					Function.Msg(ActivityIssueCallCardByCust.this, "ERROR",
							"ERROR IN CODE(Edit)(ActivityIssueCallCard): "
									+ e.toString());
					Log.e("ERROR", "ERROR IN CODE(ActivityIssueCallCard): "
							+ e.toString());
					e.printStackTrace();
				}

			}

		});

		Cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike Edit, Cancel does not disable the buttons while it runs.
				if ("".equals(CallcardNoOnView)) {

					DialogClass.alertbox(getString(R.string.Message),
							getString(R.string.InvalidData),
							ActivityIssueCallCardByCust.this);
				} else if ("".equals(CustNoOnView)) {
					DialogClass.alertbox(getString(R.string.Message),
							getString(R.string.InvalidCustomerData),
							ActivityIssueCallCardByCust.this);
				} else {
					MainParameter.ParamCallCardCountNo = CallcardNoOnView;
					Callcard.GetCustStockH(ActivityIssueCallCardByCust.this,
							CallcardNoOnView);

					// Use for Edit ,Cancel
					if ("C".equals(Callcard.HEADER.CountStatus)) {
						DialogClass
								.alertbox(
										getString(R.string.Message),
										getString(R.string.Cannotcancelthisdocument),
										ActivityIssueCallCardByCust.this);
					}
					else if ("1".equals(Callcard.HEADER.SyncStatus)) {
						DialogClass
								.alertbox(
										getString(R.string.Message),
										getString(R.string.Cannotcancelthisdocument),
										ActivityIssueCallCardByCust.this);
					} else if ("2".equals(Callcard.HEADER.SyncStatus)) {
						DialogClass
								.alertbox(
										getString(R.string.Message),
										getString(R.string.Cannotcancelthisdocument),
										ActivityIssueCallCardByCust.this);
					} else {

						// Cancelling is offered only when getOrderDateByCust finds no order date
						// for this customer; otherwise the user gets the order-number message
						// instead of the confirm dialog.
						iCallDate = SQLiteDB
								.getOrderDateByCust(CustNoOnView);

						if (iCallDate.equals("")) {

							displayConfirm(
									ActivityIssueCallCardByCust.this,
									getString(R.string.Message),
									getString(R.string.Cancel) + " "
											+ CallcardNoOnView + "?",
									getString(R.string.Yes),
									getString(R.string.No));
						} else {
							DialogClass
									.alertbox(
											getString(R.string.Message),
											getString(R.string.thenfollowthisOrderNo),

											ActivityIssueCallCardByCust.this);
						}

					} // end chk date
				}

			}

		});

		// When the screen was opened from "callcardlistfromissue", the order button is hidden;
		// enablebtn applies the same rule again later.
		if (RBS.From.equals("callcardlistfromissue")) {
			// Use Edit hide button
			Confirm.setVisibility(View.GONE);
		} else {
			// Use Order show button
			Confirm.setVisibility(View.VISIBLE);
		}

		Confirm.setOnClickListener(new View.OnClickListener() {    // For New Order

			@Override
			public void onClick(View v) {
				if ("".equals(MainParameter.ParamSystemCustomerNo)) {
					DialogClass.alertbox(getString(R.string.Message),
							getString(R.string.InvalidCustomerData),
							ActivityIssueCallCardByCust.this);
				} else {

					Log.i("Start", "getCallCardDate");

					iCallDate = SQLiteDB.getCallCardDate(
							MainParameter.ParamSystemCustomerNo);

					// An order can start only after the customer has a call-card date; an empty
					// result shows the "call card first" message.
					if (iCallDate.equals("")) {
						DialogClass.alertbox(
								getString(R.string.Message),
								getString(R.string.PleaseCallCardFirst),
								ActivityIssueCallCardByCust.this);
					} else {
						// RBS.From is switched to "CustomerMenu" before any further check, so Home
						// and Back on this instance lead to the customer menu even if no order is
						// created.
						RBS.From = "CustomerMenu";

						Payment.PaymentN(ActivityIssueCallCardByCust.this);

						String stringcondition = MainParameter.ParamSystemCustomerNo;
						try {

							Customer.Get_Customer(
									ActivityIssueCallCardByCust.this,
									stringcondition);
							Boolean chk = false;

							// The stock-count check runs here, but its result only blocks the
							// order further down, after the customer data is loaded.
							Boolean retCount = SQLiteDB.CheckCountStock(ActivityIssueCallCardByCust.this);
							Log.i("BB", "Use_Promotion_By_Attribute.equals : " + RBS.Use_Promotion_By_Attribute);
							// The promotion attributes are loaded only when the flag equals one of
							// these two values; any other value skips that step and only logs it.
							if (RBS.Use_Promotion_By_Attribute.equals("6hNN6qcrlzI=")
									|| RBS.Use_Promotion_By_Attribute.equals("1")) {
								Log.i("BB", "Use_Promotion_By_Attribute.equals : " + RBS.Use_Promotion_By_Attribute);
								Log.i("BB", "Get_Promotion_By_Attribute 1");
								// Get Promotion by Customer Type
								Log.i("BB", "Get_Promotion_By_Attribute" + RBS.Use_Promotion_By_Attribute);
								Customer.Get_Promotion_By_Attribute(ActivityIssueCallCardByCust.this);

								Log.i("BB", "Get_Promotion_By_Attribute 2");
								Log.i("BB", "UsePromotionPriceList : " + Customer.UsePromotionPriceList);
								Log.i("BB", "UseDiscPromotionItem : " + Customer.UseDiscPromotionItem);
								Log.i("BB", "UseDiscPromotionGroup : " + Customer.UseDiscPromotionGroup);
								Log.i("BB", "UseFreePromotionItem : " + Customer.UseFreePromotionItem);
								Log.i("BB", "UseFreePromotionGroup : " + Customer.UseFreePromotionGroup);
								Log.i("BB", "UseBillDiscount : " + Customer.UseBillDiscount);

							} else {

								Log.i("BB", "Get_Promotion_By_Attribute" + RBS.Use_Promotion_By_Attribute);
							}
							if ("".equals(stringcondition)) {
								DialogClass
										.alertbox(getString(R.string.Message),
												getString(R.string.InvalidCustomerData),
												ActivityIssueCallCardByCust.this);
							} else {
								Customer.CustNo = stringcondition;

								// A true result from CheckCountStock stops the order with a
								// not-allowed message.
								if (retCount) {
									DialogClass.alertbox(getString(R.string.Message),
											getString(R.string.Theorderisnotallowed), ActivityIssueCallCardByCust.this);
									return;
								}

								// A customer whose Status is "0" is on hold and cannot order.
								if ("0".equals(Customer.Status)) {

									DialogClass
											.alertbox(
													getString(R.string.Message),
													getString(R.string.Thiscustomerisholding),
													ActivityIssueCallCardByCust.this);
								} else {

									int choose;
									// The business type sets the preselected radio item. A type
									// starting with "OB" selects index 1 and anything else index
									// 0, matching the order VS, OB in items.
									if (Customer.BusinessType.startsWith("OB")) {
										chooseType = getString(R.string.OB);//"OB";
										choose = 1;
									} else {
										chooseType = getString(R.string.VS);//"VS";
										choose = 0;
									}

									// Choose To Open
									// Order
									// Booking
									// Or
									// Normal
									// Order
									final CharSequence[] items = {
											getString(R.string.VS),
											getString(R.string.OB)
									};

									AlertDialog.Builder builder = new AlertDialog.Builder(
											ActivityIssueCallCardByCust.this);
									builder.setTitle(getString(R.string.Pleaseselectordertype));
									builder.setIcon(R.drawable.icon);
									builder.setSingleChoiceItems(items,
											choose,
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int item) {
													// The label changes only when a radio item is
													// tapped; if none is tapped, the default set above
													// stays.
													chooseType = items[item]
															.toString();
												}
											});
									builder.setPositiveButton(getString(R.string.Ok),
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int id) {
													((AlertDialog) dialog).getButton(id).setEnabled(false);

													// The chosen label is mapped back to the codes "VS"
													// or "OB" before the document is created.
													if (chooseType.equals(getString(R.string.VS))) {
														Customer.BusinessType = "VS";
													} else {
														Customer.BusinessType = "OB";
													}

													if (Customer.BusinessType.startsWith("OB")) {
														Result = OrderLogic
																.New_OrderBooking(ActivityIssueCallCardByCust.this);

													} else {
														// A VS order for a customer whose PayType is "CR"
														// (in any letter case) sets Result to false, so
														// nothing opens and no message is shown.
														if ("CR".equals(Customer.PayType.toUpperCase())) {
															Result = false;
														} else {
															Result = OrderLogic
																	.New_Invoice(ActivityIssueCallCardByCust.this);
														}
													}

													// The suggestion screen opens only when creating the
													// document succeeded. Customer.BusinessType keeps
													// the chosen code either way.
													if (Result) {
														Intent myIntent = new Intent(
																ActivityIssueCallCardByCust.this,
																ActivityOrderSuggest.class);
														startActivity(myIntent);
														finish();
													}

												}
											});
									builder.setNegativeButton(getString(R.string.Cancel),
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int id) {

												}
											});
									AlertDialog alert = builder.create();
									alert.show();

								} // end cust group chk status
							}// end customer no is null
						} catch (Exception e) {

							Function.Msg(ActivityIssueCallCardByCust.this, "ERROR",
									"ERROR IN CODE (btn NewOrder)(ActivityIssueCallCardByCust): "
											+ e.toString());
							Log.e("ERROR",
									"ERROR IN CODE(btn New)(ActivityIssueCallCardByCust): "
											+ e.toString());
							e.printStackTrace();
						}

					} // end chk date month

				} // end Customer no is null/not null
			}// END ONCLICK

		});

	}// END ONCREATE

	/**
	 * Appends one row per header to mylist, so the caller must clear mylist first. The context
	 * must be an Activity because of the cast below. The buttons and list stay disabled until the
	 * new adapter is bound.
	 */
	private static void DisplayCallcard(Context context) {
		disablebtn();
		list.setEnabled(false);
		boolean iReady = false;

		((Activity) context).startManagingCursor(cCallcardHeader);

		int sync = cCallcardHeader.getColumnIndexOrThrow("SyncStatus");
		int status = cCallcardHeader.getColumnIndexOrThrow("CountStatus");
		int number = cCallcardHeader.getColumnIndexOrThrow("CountNo");
		int custname = cCallcardHeader.getColumnIndexOrThrow("CustName");
		int net = cCallcardHeader.getColumnIndexOrThrow("CountDate");
		int docstatus = cCallcardHeader.getColumnIndexOrThrow("CountStatus");

		String isync, istatus;

		if (cCallcardHeader.moveToFirst()) {
			do {
				istatus = "";
				// Maps the status code to a label: N gives Normal, P gives Print, C gives Cancel,
				// and both F and R give Finish. Any other code leaves the status blank.
				if (cCallcardHeader.getString(status).equals("N")) {
					istatus += context.getString(R.string.Normal);
				} else if (cCallcardHeader.getString(status).equals("P")) {
					istatus += context.getString(R.string.Print);
				} else if (cCallcardHeader.getString(status).equals("C")) {
					istatus += context.getString(R.string.Cancel);
				} else if (cCallcardHeader.getString(status).equals("F")) {
					istatus += context.getString(R.string.Finish);
				} else if (cCallcardHeader.getString(status).equals("R")) {
					istatus += context.getString(R.string.Finish);
				}
				// A sync value counts as synced unless it is null, the text "null", empty or "0".
				// For example, "1" shows YesSync and "0" shows "-".
				if ((cCallcardHeader.getString(sync) != null)
						&& !cCallcardHeader.getString(sync).equals("null")
						&& !(cCallcardHeader.getString(sync).equals(""))
						&& !(cCallcardHeader.getString(sync).equals("0"))) {
					isync = "" + context.getString(R.string.YesSync);
				} else {
					isync = "-";
				}

				HashMap<String, String> map = new HashMap<>();
				map.put("sync", isync);
				map.put("status", istatus);
				map.put("train", cCallcardHeader.getString(number));
				map.put("from", cCallcardHeader.getString(custname));
				map.put("to", cCallcardHeader.getString(net));
				// The pay column is always blank.
				map.put("pay", "");
				mylist.add(map);

			} while (cCallcardHeader.moveToNext());
			iReady = true;
		} else {
			resultsView.setText("DB EMPTY!!");
			iReady = true;
		}
		// A new adapter over the same mylist replaces the static one, so later
		// notifyDataSetChanged calls go to this adapter.
		mSchedule = new SimpleAdapter(context, mylist, R.layout.ccallcardlist,
				new String[] { "sync", "status", "train", "from", "to", "pay" },
				new int[] { R.id.SYNC, R.id.STATUS, R.id.TRAIN_CELL,
						R.id.FROM_CELL, R.id.TO_CELL, R.id.Pay });

		list.setTextFilterEnabled(true);
		list.invalidateViews();
		list.setAdapter(mSchedule);
		if (iReady) {
			enablebtn();
			list.setEnabled(true);
		}

	}

	/**
	 * Disables all buttons, including Confirm; enablebtn turns them back on.
	 */
	private static void disablebtn() {

		New.setEnabled(false);
		Back.setEnabled(false);
		Edit.setEnabled(false);
		Cancel.setEnabled(false);
		Confirm.setEnabled(false);

	}

	/**
	 * Re-enables four buttons, reapplies the visibility rule for Confirm based on RBS.From, and
	 * enables Confirm in both cases.
	 */
	private static void enablebtn() {

		if (RBS.From.equals("callcardlistfromissue")) {
			Confirm.setVisibility(View.GONE);
			New.setEnabled(true);
			Back.setEnabled(true);
			Edit.setEnabled(true);
			Cancel.setEnabled(true);
		} else {
			Confirm.setVisibility(View.VISIBLE);
			New.setEnabled(true);
			Back.setEnabled(true);
			Edit.setEnabled(true);
			Cancel.setEnabled(true);
		}
		Confirm.setEnabled(true);

	}

	/**
	 * Empties the shared rows and redraws the list; DisplayCallcard refills it afterwards.
	 */
	private static void deleteCheckedItems() {
		mylist.clear();
		list.invalidateViews();
	}

	@Override
	public void onAttachedToWindow() {
		Log.d("BB", "onAttachedToWindow");
		// The keyguard lock is taken while the window is attached and kept in mKL so
		// onDetachedFromWindow can re-enable it.
		KeyguardManager mKG = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		mKL = mKG.newKeyguardLock("keyguard");
		mKL.disableKeyguard();
		super.onAttachedToWindow();
	}

	/**
	 * Set only in onAttachedToWindow, hence the null check on detach.
	 */
	private KeyguardManager.KeyguardLock mKL;

	@Override
	public void onDetachedFromWindow() {
		if (mKL != null) {
			mKL.reenableKeyguard();
		}
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// NO BACK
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

	/**
	 * Asks for confirmation, then sets the status of Callcard.HEADER.CountNo to "C". That is the
	 * header Cancel loaded through GetCustStockH just before, so the two must run in that order.
	 * It then reloads the headers for the stored date and CustNoOnView; if none remain, the list
	 * stays empty.
	 */
	public static void displayConfirm(final Context context, String title,
									  String message, String positiveButton, String negativeButton) {

		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(title);
			builder.setMessage(message);
			builder.setCancelable(false);
			builder.setPositiveButton(positiveButton,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							((AlertDialog) arg0).getButton(arg1).setEnabled(
									false);

							try {

								SQLiteDB.UpdateCallcardStatus(context,
										Callcard.HEADER.CountNo, "C");
								deleteCheckedItems();
								cCallcardHeader = SQLiteDB
										.getCustStockHeaderByCust(
												iCallcardDate,
												CustNoOnView);
								if (cCallcardHeader.getCount() > 0) {
									cCallcardHeader.moveToFirst();
									DisplayCallcard(context);
								}
							} catch (Exception e) {

								Function.Msg(
										context,
										"ERROR",
										"ERROR IN CODE(displayConfirm)YES(ActivityIssueCallCard): "
												+ e.toString());
								Log.e("ERROR",
										"displayConfirm(YES)(ActivityIssueCallCard): "
												+ e.toString());
								e.printStackTrace();
							}
						}
					});
			builder.setNegativeButton(negativeButton,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
						}
					});
			AlertDialog dialog = builder.create();
			dialog.show();
		} catch (Exception e) {

			Function.Msg(context, "ERROR",
					"ERROR IN CODE(displayConfirm)(ActivityOrder): "
							+ e.toString());
			Log.e("ERROR", "displayConfirm(ActivityOrder): " + e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Same flow as displayConfirm but sets the status to "F". It reloads through
	 * getCustStockHeader with the date only, so the refreshed list is not filtered by customer.
	 */
	public static void displayComplete(final Context context, String title,
									   String message, String positiveButton, String negativeButton) {

		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(title);
			builder.setMessage(message);
			builder.setCancelable(false);
			builder.setPositiveButton(positiveButton,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							((AlertDialog) arg0).getButton(arg1).setEnabled(
									false);

							try {

								SQLiteDB.UpdateCallcardStatus(context,
										Callcard.HEADER.CountNo, "F");
								deleteCheckedItems();
								cCallcardHeader = SQLiteDB
										.getCustStockHeader(iCallcardDate);
								if (cCallcardHeader.getCount() > 0) {
									cCallcardHeader.moveToFirst();
									DisplayCallcard(context);
								}

							} catch (Exception e) {

								Function.Msg(
										context,
										"ERROR",
										"ERROR IN CODE(displayComplete)YES(ActivityIssueCallCard): "
												+ e.toString());
								Log.e("ERROR",
										"displayComplete(YES)(ActivityIssueCallCard): "
												+ e.toString());
								e.printStackTrace();
							}
						}
					});
			builder.setNegativeButton(negativeButton,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
						}
					});
			AlertDialog dialog = builder.create();
			dialog.show();
		} catch (Exception e) {
			Function.Msg(context, "ERROR",
					"ERROR IN CODE(displayConfirm)(ActivityOrder): "
							+ e.toString());
			Log.e("ERROR", "displayConfirm(ActivityOrder): " + e.toString());
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Balances the registerReceiver call in onCreate.
		this.unregisterReceiver(this.mBatInfoReceiver);
		super.onDestroy();
	}

}
