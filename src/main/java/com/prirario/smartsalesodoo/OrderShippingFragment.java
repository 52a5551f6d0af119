/*
 * Shows and edits the shipping part of an order: reference number, shipping date, ship-to branch,
 * shipping address and note. onCreateView clears the chosen ship code, binds the widgets, sets the
 * listeners and then fills the fields from the static Order state. bindWidgets loads the
 * customer's branches from SQLiteDB into a code array and, in the same row order, into the
 * spinner, then preselects Order.BranchNo. Choosing a branch looks up its address through
 * Customer.GetCustomerAddress. Edited values sit in static fields that other code reads through
 * the static getters, so onCreateView must have run first.
 */
package com.prirario.smartsalesodoo;

import android.app.DatePickerDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Calendar;

public class OrderShippingFragment extends Fragment {
	private View rootView;
	private TextView iOrderNo2, resultsView;
	/**
	 * Static, so the getters read whichever view was bound most recently, not one tied to a
	 * particular instance.
	 */
	private static EditText iRefNo;
	private static EditText iRefDate;
	/**
	 * Branch code of the current spinner choice; "" until a branch with a code is chosen.
	 */
	private static String iShipCode = "";
	private static EditText iShipAddr;
	private static EditText iNote;
	private Button mPickDate;
	private Spinner spinnerShip;
	private ArrayAdapter<String> adapterForSpinner;

	private Cursor CShowShippingAddress;
	private boolean IsBangkok;
	private String xOrderNo;

	/**
	 * BranchNo of each cursor row, in the same order as the spinner items, so a spinner position
	 * maps straight to a branch code.
	 */
	private String results[];
	/**
	 * Month is zero-based, as Calendar.MONTH gives it; updateDisplay adds one before showing it.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	static final int DATE_DIALOG_ID = 0;

	/**
	 * Each getter reads the live widget text, so it returns what the user has typed so far, not a
	 * saved copy.
	 */
	static String getRefNo() {
		return iRefNo.getText().toString();
	}

	static String getRefDate() {
		return iRefDate.getText().toString();
	}

	static String getShipCode() {
		return iShipCode.toString();
	}

	static String getShipAddr() {
		return iShipAddr.getText().toString();
	}

	static String getNote() {
		return iNote.getText().toString();
	}

	/**
	 * The order number goes through the arguments bundle so it survives recreation of the
	 * fragment; onCreate reads it back into xOrderNo.
	 */
	public static OrderShippingFragment newInstance(String xOrderNo) {
		OrderShippingFragment fragment = new OrderShippingFragment();
		Bundle bundle = new Bundle();
		bundle.putString("ORDERNO", xOrderNo);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("BB", "OrderShippingFragment.onCreate");
		if (getArguments() != null) {
			xOrderNo = getArguments().getString("ORDERNO");
		}
		// A date picker still open when the screen is recreated (e.g. turned) hands its date here.
		DatePickerFragment date = (DatePickerFragment) getFragmentManager().findFragmentByTag("Date Picker");
		if (date != null) {
			date.setCallBack(ondate);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_order_shipping, container,
				false);
		Log.d("BB", "OrderShippingFragment.onCreateView");
		// Cleared on every view creation so a code left over from an earlier view is not reported
		// before the spinner chooses again.
		iShipCode = "";
		bindWidgets();
		setWidgetsListener();

		// The header shows the shared Order.OrderNo, not the xOrderNo argument.
		iOrderNo2.setText(getString(R.string.DocumentNo) + " : " + Order.OrderNo);
		iRefNo.setText(Order.PONo);

		// bindWidgets has already written today's date here, and this replaces it. A null ShipDate
		// gives RBS.CurrentDate as stored, an empty one gives it with slashes turned to dashes,
		// and any other value is shown with the same change, so "a/b/c" becomes "a-b-c".
		if (Order.ShipDate!=null) {
			if (Order.ShipDate.equals("")) {
				iRefDate.setText(RBS.CurrentDate.replace("/", "-"));
			} else {
				iRefDate.setText(Order.ShipDate.replace("/", "-"));
			}
		} else {
			iRefDate.setText(RBS.CurrentDate);
		}

		iShipAddr.setText(Order.ShipAddr);
		iNote.setText(Order.Note);

		// The note stays editable only while SyncStatus is not 1 and the status is "N" in any
		// case.
		if (Order.SyncStatus == 1)
			iNote.setEnabled(false);

		if (!Order.OrderStatus.toUpperCase().equals("N"))
			iNote.setEnabled(false);

		return rootView;
	}

	private void bindWidgets() {
		iOrderNo2 = (TextView) rootView.findViewById(R.id.textViewOrder);
		iRefNo = (EditText) rootView.findViewById(R.id.ordershipping_editTextRefNo);
		iRefDate = (EditText) rootView.findViewById(R.id.ordershipping_editTextDate);
		mPickDate = (Button) rootView.findViewById(R.id.ordershipping_datePicker);
		spinnerShip = (Spinner) rootView.findViewById(R.id.spinner1);
		iShipAddr = (EditText) rootView.findViewById(R.id.editTextShip);
		iNote = (EditText) rootView.findViewById(R.id.editTextNote);

		// The date changes only through the picker and the address only through the branch
		// spinner.
		iRefDate.setEnabled(false);
		iShipAddr.setEnabled(false);

		// get the current date
		Calendar c = Calendar.getInstance();
		// Seeds the picker fields with today's date so updateDisplay has a value to show.
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		// display the current date
		updateDisplay();

		try {
			// The Bangkok flag chooses which address form SelectCustomerAddress returns for this
			// customer.
			IsBangkok = SQLiteDB.IsAddressBangkok(getActivity(), Customer.CustNo);

			CShowShippingAddress = SQLiteDB.SelectCustomerAddress(getActivity(),Customer.CustNo, IsBangkok);

			// With no rows, the spinner gets no adapter and results stays null.
			if (CShowShippingAddress.getCount() > 0) {
				CShowShippingAddress.moveToFirst();
				// Hands the cursor's lifecycle to the activity.
				getActivity().startManagingCursor(CShowShippingAddress);

				// 1).ดึงฟิลด์ที่ต้องการแสดงผล
				//########Customer Branch
				int firstnameColumnIndex = CShowShippingAddress.getColumnIndexOrThrow("BranchNo");
				int ageColumnIndex = CShowShippingAddress.getColumnIndexOrThrow("BranchName");

				// 2).Create arrayadapter ตั้งค่าสปินเนอร์
				adapterForSpinner = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item);
				adapterForSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // ส่วนที่เอาไว้กําหนดให้โชว์เป็นสปินเนอร์
				spinnerShip.setAdapter(adapterForSpinner);

				results = new String[CShowShippingAddress.getCount()];
				CShowShippingAddress.moveToFirst();
				// Each pass reads BranchNo from the current row and then steps one row forward, so
				// results[i] holds row i's code.
				for (int i = 0; i < CShowShippingAddress.getCount(); i++) {
					String temp = CShowShippingAddress.getString(CShowShippingAddress.getColumnIndex("BranchNo"));
					CShowShippingAddress.move(1);
					results[i] = new String(temp);
				}

				// Each label is BranchNo and BranchName joined by a space; branch "01" named
				// "Main" shows as "01 Main".
				if (CShowShippingAddress.moveToFirst()) {
					do {
						String xTemp = CShowShippingAddress.getString(firstnameColumnIndex) + " " + CShowShippingAddress.getString(ageColumnIndex);
						adapterForSpinner.add(xTemp);
					} while (CShowShippingAddress.moveToNext());
				} else
					resultsView.setText("DB EMPTY!!");

				Log.i("byDD", "OrderViewShipping.Order.BranchNo:1>>" + Order.BranchNo);

				// Walks the rows again in the same order. When row i's code equals Order.BranchNo,
				// position i is selected, which is the matching spinner item.
				if (Order.BranchNo.isEmpty()) {
					Log.i("byDD", "OrderViewShipping.Order.BranchNo:2>>" + Order.BranchNo);
				} else {
					Log.i("byDD", "OrderViewShipping.Order.BranchNo:3>>" + Order.BranchNo);
					if (!Order.BranchNo.equals("")) {
						CShowShippingAddress.moveToFirst();
						Log.i("byDD", "OrderViewShipping.Order.BranchNo:3.1>>" + Order.BranchNo);

						for (int i = 0; i < CShowShippingAddress.getCount(); i++) {
							Log.i("byDD", "OrderViewShipping.Order.BranchNo:4>>" + Order.BranchNo);
							String temp = CShowShippingAddress.getString(CShowShippingAddress.getColumnIndex("BranchNo"));
							CShowShippingAddress.move(1);

							if (Order.BranchNo.equals(temp)) {
								Log.i("byDD", "OrderViewShipping.Order.BranchNo:5>>" + Order.BranchNo + ":" + temp);
								Log.d("BB", "Order.BranchNo : " + temp);
								// The selection listener set in setWidgetsListener then fills
								// iShipCode and the address for this branch.
								spinnerShip.setSelection(i);
								break;
							}
						}
					} //not empty
				} //BranchNo
			} //checkCusAddrs
		} catch (Exception e) {
			Log.e("ERROR", "ERROR IN CODE(OrderViewShipping): " + e.toString());
			e.printStackTrace();
		}
	}

	private void setWidgetsListener() {
		//=============================== Spinner Shipping.2.Start
		//2.1) Shipping to branch spinner
		spinnerShip.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// ArrayAdapter uses the position as the item id, so this indexes results by the
				// chosen row.
				iShipCode = results[(int) id]; //หาว่าALLNO 0000 อยู่ ID ไหน

				Log.e("Debug iShipCode", iShipCode + "");

				// An empty code skips the lookup, and the address keeps its previous text.
				if (!iShipCode.equals("")) {
					IsBangkok = SQLiteDB.IsAddressBangkok(getActivity(),Customer.CustNo);
					iShipAddr.setText(Customer.GetCustomerAddress(getActivity(),Customer.CustNo, iShipCode, IsBangkok));
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		mPickDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDatePicker();
			}
		});
	}

	/**
	 * The picker always opens on today's date, not the one in the field. The "Date Picker" tag is
	 * what onCreate searches for to reattach ondate.
	 */
	private void showDatePicker() {
		DatePickerFragment date = new DatePickerFragment();

		Calendar calender = Calendar.getInstance();
		Bundle args = new Bundle();

		args.putInt("year", calender.get(Calendar.YEAR));
		args.putInt("month", calender.get(Calendar.MONTH));
		args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
		date.setArguments(args);

		date.setCallBack(ondate);
		date.show(getFragmentManager(), "Date Picker");
	}

	/**
	 * Stores the chosen date and rewrites the date field, replacing the value onCreateView set.
	 */
	DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();
		}
	};

	/**
	 * Pads month and day to two digits: year Y, mMonth 2 and mDay 5 give "Y-03-05".
	 */
	private void updateDisplay() {
		String mMonthStr;
		if (mMonth + 1 > 9) {
			mMonthStr = String.valueOf(mMonth + 1);
		} else {
			mMonthStr = "0" + Integer.toString(mMonth + 1);
		}

		String mDayStr;
		if (mDay > 9) {
			mDayStr = String.valueOf(mDay);
		} else {
			mDayStr = "0" + mDay;
		}

		String idate = String.format(Integer.toString(mYear));
		idate = idate + "-";
		idate = idate + mMonthStr;
		idate = idate + "-";
		idate = idate + mDayStr;
		;
		Log.i("byDD>>", "updateDisplay>1>" + idate);

		idate = Integer.toString(mYear) + "-";
		idate = idate + mMonthStr + "-";
		idate = idate + mDayStr;

		Log.i("byDD>>", "updateDisplay>2>" + idate);
		// This write happens on every pick and once during bindWidgets.
		iRefDate.setText(idate);
	}

}
