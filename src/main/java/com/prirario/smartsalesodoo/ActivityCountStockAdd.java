/*
 * Lets the user add counted quantities to the open stock count, one product and unit at a time. On
 * start it fills a category spinner, and the category's first selection loads a product list.
 * Tapping a product, or entering or scanning a code, loads that SKU and its units. Picking a unit
 * fills price and pack size. Save validates the inputs, then merges the quantity into the count's
 * detail row for that item. The steps share the Selected_* strings and the static Products and
 * CountStock fields, so a product must be loaded before Save reads them.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.SimpleCursorAdapter.ViewBinder;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class ActivityCountStockAdd extends Activity {

	/**
	 * Static, like btnDone and bBack, so the static disablebtn and enablebtn can reach it; each
	 * call to bindWidgets rebinds these to the newest instance's views.
	 */
	private static Button btSave = null;
	EditText PackSize, Price, Qty, ItemCode;
	TextView ItemDesc, resultsView;
	private Cursor cProduct, cUnitOfItem, cCategory;
	Cursor cClass;
	private ListView mProductListView;
	Spinner spinner2;
	private Spinner mCategorySpinner, mUnitSpinner;
	private static Button bBack = null;
	private ImageButton iSearchItem;
	private static Button btnDone;
	Integer iSeq;

	/**
	 * Current selection state shared by the listeners, with "" meaning nothing is chosen; the save
	 * and search paths test for "" rather than null.
	 */
	private String Selected_ClassCode = "";
	private String Selected_CategoryCode = "";
	private String Selected_ItemCode = "";
	private String Selected_UnitCode = "";
	private ImageView ibluetooth;
	private ImageView iGps;
	private ImageView iWifi;

	public static String iItemCodeSearch = "";

	/**
	 * Held so onDetachedFromWindow can re-enable the same lock that onAttachedToWindow disabled.
	 */
	private KeyguardLock mKeyguardLock;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, which is why
		// this comes first; the result decides whether the title icons get bound.
		Boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// Load Language
		RBS.changeLang(RBS.Language, ActivityCountStockAdd.this);

		setContentView(R.layout.countstockadd);
		if (customTitleSupported) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.maintitle);
			// The wifi, GPS and bluetooth icons are only looked up when the custom title is
			// available; the battery receiver writes to them on every broadcast.
			iWifi = (ImageView) findViewById(R.id.wifi);
			iGps = (ImageView) findViewById(R.id.gps);
			ibluetooth = (ImageView) findViewById(R.id.bluetooth);
		}

		// Battery-changed is a sticky broadcast, so the receiver runs right away with the current
		// level and updates the title bar without waiting. It is unregistered in onDestroy.
		registerReceiver(this.mBatInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		getWindow().setFlags(1024, 1024);
		setTitleColor(Color.WHITE);
		setTitle("Count Stock Add ");
		// Views are bound before listeners are attached. The category list is loaded last, so the
		// spinner's first selection reaches the listener and fills the product list.
		bindWidgets();
		setWidgetsEventListener();

		Show_Product_Category();

	}

	private void bindWidgets() {

		bBack = (Button) findViewById(R.id.buttonBack);
		btnDone = (Button) findViewById(R.id.buttonNext);
		btSave = (Button) findViewById(R.id.buttonsave);

		Spinner spinner = (Spinner) findViewById(R.id.spinnerClass);

		mCategorySpinner = (Spinner) findViewById(R.id.spinnerCategory);
		mUnitSpinner = (Spinner) findViewById(R.id.spinnerUnit);

		ItemCode = (EditText) findViewById(R.id.editText1);
		PackSize = (EditText) findViewById(R.id.editText3);
		Price = (EditText) findViewById(R.id.editText2);
		Qty = (EditText) findViewById(R.id.editTextQty);
		ItemDesc = (TextView) findViewById(R.id.textViewStock);

		iSearchItem = (ImageButton) findViewById(R.id.imgbtnOrderadditem);

		// Pack size and price are display-only; Show_Unit and Show_Product_SKU fill them from the
		// selected unit.
		PackSize.setEnabled(false);
		Price.setEnabled(false);

		mProductListView = (ListView) findViewById(R.id.SCHEDULE);

	}

	private void setWidgetsEventListener() {

		// Back and Done both return to the count detail screen and finish this one, so the add
		// screen is not left on the stack.
		bBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				disablebtn();
				Intent myIntent = new Intent(ActivityCountStockAdd.this,
						ActivityCountStockDetail.class);
				ActivityCountStockAdd.this.startActivity(myIntent);
				ActivityCountStockAdd.this.finish();

			}
		});

		btnDone.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				disablebtn();

				Intent myIntent = new Intent(ActivityCountStockAdd.this,
						ActivityCountStockDetail.class);

				ActivityCountStockAdd.this.startActivity(myIntent);
				ActivityCountStockAdd.this.finish();

			}

		});

		// Checks run in order: item chosen, quantity present, quantity numeric, quantity non-zero,
		// unit resolved, then price. The first failure shows an alert, re-enables the buttons
		// disabled above, and stops.
		btSave.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				disablebtn();

				Log.i("btSave", "btSave");
				if (Selected_ItemCode.equals("")) {

					DialogClass.alertbox(getString(R.string.Message),
							getString(R.string.InvalidItemData),
							ActivityCountStockAdd.this);
					enablebtn();
					return;
				}

				if (Qty.getText().toString().equals("")) {

					DialogClass.alertbox(getString(R.string.Message),
							getString(R.string.InvalidQtyData),
							ActivityCountStockAdd.this);
					enablebtn();
					return;
				}

				// Non-numeric or oversized text is reported as an invalid quantity and the
				// buttons are re-enabled.
				int qty2;
				try {
					qty2 = Integer.parseInt(Qty.getText().toString());
				} catch (NumberFormatException e) {
					DialogClass.alertbox(getString(R.string.Message),
							getString(R.string.InvalidQtyData),
							ActivityCountStockAdd.this);
					enablebtn();
					return;
				}
				if (qty2 == 0) {

					DialogClass.alertbox(getString(R.string.Message),
							getString(R.string.InvalidQtyData),
							ActivityCountStockAdd.this);
					enablebtn();
					return;
				}

				// UnitOfItem.IsRecord reflects the last Show_Unit lookup, so a unit must have been
				// resolved for the current item, not just named.
				if ("".equals(Selected_UnitCode)
						|| Products.UnitOfItem.IsRecord == false) {

					DialogClass.alertbox(getString(R.string.Message),
							getString(R.string.InvalidUnitData),
							ActivityCountStockAdd.this);
					enablebtn();
					return;
				}

				// Only when Products.Factor10 is anything other than 1 must the displayed unit
				// price be above zero.
				if (Products.Factor10 != 1) {
					if (Double.parseDouble(Price.getText().toString()) <= 0) {

						DialogClass.alertbox(getString(R.string.Message),
								getString(R.string.InvalidPriceData),
								ActivityCountStockAdd.this);
						enablebtn();
						return;
					}
				}

				// Inputs are cleared only after a successful save, so a failed save keeps the
				// quantity for a retry. The buttons are re-enabled on every outcome.
				try {

					Log.i("btSave", "SaveCountStock");
					Boolean SaveResult = SaveCountStock();
					if (SaveResult) {
						Log.i("SaveResult", "true");
						enablebtn();

						Log.i("SaveResult", "ClearItems");

						ClearItems();

					} else {
						enablebtn();
					}

				} catch (Exception ex) {
					enablebtn();
					Log.v("Save(ActCountStockAdd)", ex.getMessage());
					DialogClass.alertbox("Save(ActCountStockAdd)",
							ex.getMessage(), ActivityCountStockAdd.this);
				}

			}
		});

		// Event Listener For category

		mCategorySpinner
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

						// Cursor positioned to the selected row
						Cursor c = (Cursor) parent.getItemAtPosition(position);

						// The category spinner's cursor exposes CategoryCode; the new code plus
						// the class code re-filter the product list.
						String CategoryCodex = c.getString(c
								.getColumnIndex("CategoryCode"));

						Selected_CategoryCode = CategoryCodex;
						Log.i("INFO", "mDateSpinner Selected_ClassCode : "
								+ Selected_ClassCode);
						Log.i("INFO", "mDateSpinner Selected_CategoryCode : "
								+ Selected_CategoryCode);

						Show_Product_Filter(Selected_ClassCode,
								Selected_CategoryCode);
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		mUnitSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Cursor positioned to the selected row
				Cursor c = (Cursor) parent.getItemAtPosition(position);
				String tempSelected_UnitCode = c.getString(c
						.getColumnIndex("UnitCode"));
				Log.i("byDD>>",
						"mUnitSpinner.setOnItemSelectedListener>>tempSelected_UnitCode>>"
								+ tempSelected_UnitCode);

				// Reacts only when the unit actually changes. Show_Product_SKU resets
				// Selected_UnitCode to "", so the first unit selection after a new item always
				// loads its price and pack size.
				if (tempSelected_UnitCode.equals(Selected_UnitCode) == false) {
					Log.i("byDD>>",
							"mUnitSpinner.setOnItemSelectedListener");

					Selected_UnitCode = tempSelected_UnitCode;

					Show_Unit(Selected_ItemCode, Selected_UnitCode);

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// Event Listener For Detail
		mProductListView.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The row cursor supplies ItemCode. Show_Product_SKU then loads the product, its
				// units and the default unit, and focus moves to the quantity box for fast entry.
				Cursor c = (Cursor) parent.getItemAtPosition(position);
				String ItemCode = c.getString(c.getColumnIndex("ItemCode"));
				Selected_ItemCode = ItemCode;

				Log.i("INFO", "mDetailListView : Selected_ItemCode : "
						+ Selected_ItemCode);

				Show_Product_SKU(Selected_ItemCode);
				try {
					Qty.requestFocus();
				} catch (Exception ex) {
				}
			}
		});

		iSearchItem.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				try {

					// Replaces the list with products matching the typed code, ignoring the
					// category filter; any error is shown in a dialog instead of being thrown.
					Show_Product_Filter(ItemCode.getText().toString());

				} catch (Exception e) {
					DialogClass.alertbox("Code(iSearchItem)", e.getMessage(),
							ActivityCountStockAdd.this);
					System.out
							.println("Nay, cannot get the selected index(ActOrderAddItem)"
									+ e.toString());
				}
			}

		});

		ItemCode.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only an Enter key-down triggers a lookup; any other key just keeps focus on the
				// code field.
				if ((event.getAction() == KeyEvent.ACTION_DOWN)
						&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

					String iItemcode = "";

					// Empty input does no lookup and leaves the focus on the code field.
					if (ItemCode.getText().toString().equals("")) {
						ItemCode.clearFocus();
						ItemCode.requestFocus();
						return false;
					} else {
						// The barcode search is limited by the current class and category
						// selection.
						cProduct = SQLiteDB.SelectProductAll_SearchBarcode(
								Selected_ClassCode, Selected_CategoryCode,
								ItemCode.getText().toString());
					}
					if (cProduct.getCount() > 0) {

						int iItemCode = cProduct
								.getColumnIndexOrThrow("ItemCode");
						int iItemDesca = cProduct
								.getColumnIndexOrThrow("ItemDesc");

						// Walks every matching row and keeps the last one's ItemCode, so when
						// several products match, the final row wins.
						if (cProduct.moveToFirst()) {
							do {
								String citemcode = cProduct.getString(iItemCode);
								cProduct.getString(iItemDesca);

								iItemcode = citemcode;

							} while (cProduct.moveToNext());
						}

						Selected_ItemCode = iItemcode;
						// The units are loaded from the scanned text after Show_Product_SKU, so
						// the barcode's own default unit can be chosen. Show_Product_SKU replaces
						// the text with the item code, so the scanned text is kept first.
						String scannedCode = ItemCode.getText().toString();
						Show_Product_SKU(Selected_ItemCode);
						Show_UnitOfItem_Barcode(scannedCode);
						// Show_UnitOfItem_Barcode ran with the scanned text; the field now shows
						// the resolved item code, and the quantity is cleared for fresh entry.
						ItemCode.setText(Selected_ItemCode);
						Qty.requestFocus();
						Qty.setText("");
						Qty.setFocusable(true);
						Qty.setFocusableInTouchMode(true);
					} else {
						// No match: the code stays in place and the alert names it.
						ItemCode.requestFocus();
						DialogClass.alertbox(
								getString(R.string.Message),
								getString(R.string.InvalidData) + " "
										+ ItemCode.getText().toString(),
								ActivityCountStockAdd.this);
					}

				} else {

					ItemCode.requestFocus();

				}

				// Returning false leaves the key event unconsumed, so default handling of the key
				// still runs.
				return false;

			}
		});

	}

	/**
	 * Resets the item inputs after a save. The unit spinner and Selected_UnitCode are left as they
	 * are, and the description shows a placeholder text.
	 */
	private void ClearItems() {
		Selected_ItemCode = "";
		ItemCode.setText("");
		Price.setText("0");
		Qty.setText("");
		PackSize.setText("");
		ItemDesc.setText("ItemName+Stock");

	}

	/**
	 * GetDetail loads any existing detail row for the current count and item into
	 * CountStock.Detail. If it exists, the new quantity is added to it. Otherwise a fresh detail
	 * is filled from the loaded product. Both paths save through UpdateCountStockDetail. Errors
	 * are shown in a dialog and give false.
	 */
	private Boolean SaveCountStock() {
		Log.i("SaveCountStock", "SaveCountStock");

		Boolean Success = false;
		int iQty, sumQty;

		CountStock.GetDetail(this, CountStock.CountNo, Selected_ItemCode);

		try {
			if (CountStock.Detail.IsRecord) {
				// Has Records
				CountStock.Detail.Cost = Products.Cost;
				CountStock.Detail.Price = Products.UnitOfItem.UnitPrice;
				// Pack size is the inverse of the unit factor, so a unit factor of 0.5 gives 2.0
				// base units per entered unit.
				CountStock.Detail.PackSize = 1.0 / Products.UnitOfItem.UnitFactor;

				iQty = Integer.parseInt(Qty.getText().toString());
				// The quantity is converted to base units and truncated to int. For example, 3
				// entered with pack size 2.0 gives 6, while 2 entered with pack size 0.333 gives
				// 0.
				sumQty = (int) (iQty * CountStock.Detail.PackSize);

				// Counts accumulate across saves. For example, an existing CountQty of 10 plus 6
				// gives 16, and with OnhandQty 20 the DiffQty becomes -4.
				CountStock.Detail.CountQty = CountStock.Detail.CountQty
						+ sumQty;
				CountStock.Detail.DiffQty = CountStock.Detail.CountQty
						- CountStock.Detail.OnhandQty;

				Success = SQLiteDB.UpdateCountStockDetail(this);

			} else {
				// Has no records
				CountStock.Detail.CountNo = CountStock.CountNo;
				CountStock.Detail.ItemCode = Products.ItemCode;
				CountStock.Detail.Cost = Products.Cost;
				CountStock.Detail.Price = Products.UnitOfItem.UnitPrice;
				CountStock.Detail.PackSize = 1.0 / Products.UnitOfItem.UnitFactor;

				iQty = Integer.parseInt(Qty.getText().toString());
				sumQty = (int) (iQty * CountStock.Detail.PackSize);

				// On-hand comes from the product loaded by Show_Product_SKU, so that call must
				// have run for this item before saving.
				CountStock.Detail.OnhandQty = Products.OnhandQty;
				CountStock.Detail.CountQty = sumQty;
				CountStock.Detail.DiffQty = CountStock.Detail.CountQty
						- CountStock.Detail.OnhandQty;

				Success = SQLiteDB.UpdateCountStockDetail(this);
			}

		} catch (Exception ex) {
			DialogClass.alertbox("SaveCountStock(ActCountStockAdd)",
					ex.getMessage(), ActivityCountStockAdd.this);
			Log.v("SaveCountStock", ex.getMessage());
		}

		return Success;

	}

	/**
	 * Fills the category spinner from all categories. The cursor is handed to the activity to
	 * manage, and a custom binder prefixes each name with its class label.
	 */
	private void Show_Product_Category() {
		Log.d("BB", "Show_Product_Category");

		cCategory = null;
		cCategory = Products.Select_Category_All(this);
		startManagingCursor(cCategory);
		try {
			// Fields to display in the list (only CategoryName)
			String[] from = new String[] { "CategoryName" };

			// and the views to bind those fields to (just text1)
			int[] to = new int[] { android.R.id.text1 };

			SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
					android.R.layout.simple_spinner_item, cCategory, from, to,
					0);

			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			// Prefix the category name with the class description
			adapter.setViewBinder(new ViewBinder() {

				public boolean setViewValue(View view, Cursor cursor,
						int columnIndex) {

					// Only the cursor column at index 2 gets the combined class label plus
					// category name; returning false for other columns leaves default binding in
					// place.
					if (columnIndex == 2) {
						String CategoryName = cursor.getString(cursor
								.getColumnIndex("CategoryName"));
						String ClassCode = cursor.getString(cursor
								.getColumnIndex("ClassCode"));
						String ShowCategoryName = OrderLogic
								.Show_Category(ClassCode);
						((TextView) view).setText(ShowCategoryName
								+ CategoryName);
						return true;
					} else {
						return false;
					}
				}
			});
			mCategorySpinner.setAdapter(adapter);
			// Selecting position 0 makes the spinner fire its selection listener, which loads the
			// first category's products.
			mCategorySpinner.setSelection(0);

		} catch (Exception ex) {
			RBS.MessageBox(this, "ERROR", "Show_Product_Category : "
					+ ex.getMessage());
			ex.printStackTrace();

		}
	}

	/**
	 * Lists products for a class and category, binding ItemCode and ItemDesc into the product row
	 * layout. Errors are reported in a message and the log rather than thrown.
	 */
	private void Show_Product_Filter(String xClassCode, String xCategoryCode) {

		Log.d("BB", "Show_Product_Filter");

		try {

			try {
				// Pauses for half a second on the calling thread, which for these listeners is the
				// UI thread, before querying.
				Thread.sleep(500);

			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			cProduct = null;
			cProduct = Products.Select_Product(this, xClassCode, xCategoryCode);
			startManagingCursor(cProduct);
			String[] columns = new String[] { "ItemCode", "ItemDesc" };

			SimpleCursorAdapter mAdapter = new SimpleCursorAdapter(this,
					R.layout.colproductadd, cProduct, columns, new int[] {
							R.id.ItemCode, R.id.ItemDesc });

			mProductListView.setAdapter(mAdapter);

		} catch (Exception e) {
			Function.Msg(this, "ERROR",
					"ERROR IN CODE(Show_Product_Filter)(ReqAddSKU): "
							+ e.toString());
			Log.e("ERROR", "ERROR IN CODE(Show_Product_Filter)(ReqAddSKU): "
					+ e.toString());
			e.printStackTrace();
		}

	}

	/**
	 * Code-search variant: lists products matched by code and also shows default_code in each row.
	 */
	private void Show_Product_Filter(String xItemCode) {

		try {

			try {
				Thread.sleep(500);

			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			cProduct = null;
			cProduct = Products.Select_Product_ByItemCode(this, xItemCode);
			startManagingCursor(cProduct);
			String[] columns = new String[] { "ItemCode", "default_code",
					"ItemDesc" };

			SimpleCursorAdapter mAdapter = new SimpleCursorAdapter(this,
					R.layout.colproductadd, cProduct, columns, new int[] {
							R.id.ItemCode, R.id.default_code, R.id.ItemDesc });

			mProductListView.setAdapter(mAdapter);

		} catch (Exception e) {
			Function.Msg(this, "ERROR",
					"ERROR IN CODE(Show_Product_Filter)(CountAddSKU): "
							+ e.toString());
			Log.e("ERROR", "ERROR IN CODE(Show_Product_Filter)(CountAddSKU): "
					+ e.toString());
			e.printStackTrace();
		}

	}

	private void Show_Product_SKU(String xItemCode) {

		try {

			// Get_ProductSKU fills the static Products fields. When no record is found, the input
			// fields keep their earlier values.
			Products.Get_ProductSKU(this, xItemCode);
			if (Products.IsRecord) {
				ItemCode.setText(Products.ItemCode);
				ItemDesc.setText(Products.default_code + " "
						+ Products.ItemDesc);
				PackSize.setText("0");
				Price.setText("0.00");
				// Clearing the unit forces the unit listener to treat the reloaded spinner's
				// selection as a change.
				Selected_UnitCode = "";
				Show_UnitOfItem(xItemCode); // Reload units
			}

		} catch (Exception e) {
			Function.Msg(this, "ERROR",
					"ERROR IN CODE(Show_Product_SKU)(CountAddSKU): "
							+ e.toString());
			Log.e("ERROR", "ERROR IN CODE(Show_Product_SKU)(CountAddSKU): "
					+ e.toString());
			e.printStackTrace();
		}

	}

	/**
	 * Loads the item's units into the unit spinner, then moves the selection to the item's default
	 * unit when one is defined. Otherwise the first unit stays selected.
	 */
	private void Show_UnitOfItem(String xItemCode) {

		try {

			cUnitOfItem = null;
			cUnitOfItem = Products.Select_UnitOfItem(this, xItemCode);
			startManagingCursor(cUnitOfItem);

			// Fields to display in the list (only UnitName)
			String[] from = new String[] { "UnitName" };
			// and the views to bind those fields to (just text1)
			int[] to = new int[] { android.R.id.text1 };

			SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
					android.R.layout.simple_spinner_item, cUnitOfItem, from, to);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			Log.i("byDD>>", "mUnitSpinner.Show_UnitOfItem>1");
			mUnitSpinner.setAdapter(adapter);
			// Row 0 is selected first, so the spinner has a unit even if no default exists or none
			// of the rows matches it.
			mUnitSpinner.setSelection(0);

			String UnitDefault = Products.Get_UnitCode_Default(this,xItemCode);

			if (!(UnitDefault.equals(""))) {
				// Move to first row
				int i = 0;
				cUnitOfItem.moveToFirst();

				// Reads row i, then advances, so i is the position of the row just read. For
				// example, if the default is the third unit, the loop returns at i = 2.
				for (i = 0; i < cUnitOfItem.getCount(); i++) {
					// Loop through all Results
					String tempUnitCode = cUnitOfItem.getString(cUnitOfItem
							.getColumnIndex("UnitCode"));
					cUnitOfItem.move(1);

					if (UnitDefault.equals(tempUnitCode)) {
						mUnitSpinner.setSelection(i); // Set Selection
						return;
					}
				}
			}

		} catch (Exception e) {
			Function.Msg(this, "ERROR",
					"ERROR IN CODE(Show_UnitOfItem)(CountAddSKU): "
							+ e.toString());
			Log.e("ERROR", "ERROR IN CODE(Show_UnitOfItem)(CountAddSKU): "
					+ e.toString());
			e.printStackTrace();
		}
	}
	
	/**
	 * Looks up one unit of the item. It shows the unit price and, as pack size, the inverse of the
	 * unit factor truncated to an integer. When the unit is not found, it resets both fields to
	 * zero.
	 */
	private void Show_Unit(String xItemCode, String xUnitCode) {
		Log.i("BB", "Show_Unit");

		try {

			Log.d("BB", "Show_Unit, xItemCode =" + xItemCode);
			Log.d("BB", "Show_Unit, xUnitCode =" + xUnitCode);
			Products.Get_UnitOfItem(this, xItemCode, xUnitCode);
			if (Products.UnitOfItem.IsRecord) {

				Price.setText(Products.UnitOfItem.UnitPrice.toString());

				// A unit factor of 0.25 gives 4.0 and displays "4"; a factor above 1 gives a value
				// below 1, which displays "0".
				Double dPackSize = 1.0 / Products.UnitOfItem.UnitFactor;
				int intPackSize = dPackSize.intValue();
				String factor = Integer.toString(intPackSize);
				PackSize.setText(factor);
			} else {
				PackSize.setText("0");
				Price.setText("0.00");

			}

		} catch (Exception e) {
			Function.Msg(this, "ERROR",
					"ERROR IN CODE(Show_UnitOfItem)(CountAddSKU): "
							+ e.toString());
			Log.e("ERROR", "ERROR IN CODE(Show_UnitOfItem)(CountAddSKU): "
					+ e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Same as Show_UnitOfItem, but both the unit list and the default unit are looked up by the
	 * scanned barcode instead of the item code.
	 */
	private void Show_UnitOfItem_Barcode(String xItemCode) {

		try {

			cUnitOfItem = null;
			cUnitOfItem = Products.Select_UnitOfItem_Barcode(this, xItemCode);
			startManagingCursor(cUnitOfItem);

			// Fields to display in the list (only UnitName)
			String[] from = new String[] { "UnitName" };
			// and the views to bind those fields to (just text1)
			int[] to = new int[] { android.R.id.text1 };

			SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
					android.R.layout.simple_spinner_item, cUnitOfItem, from, to);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			Log.i("byDD>>", "mUnitSpinner.Show_UnitOfItem>2");
			mUnitSpinner.setAdapter(adapter);
			mUnitSpinner.setSelection(0);

			// Select the default unit for this barcode
			String UnitDefault = Products.Get_UnitCode_DefaultBarcode(this,
					xItemCode);
			if (!(UnitDefault.equals(""))) {
				// Move to first row
				int i = 0;
				cUnitOfItem.moveToFirst();

				for (i = 0; i < cUnitOfItem.getCount(); i++) {
					// Loop through all Results
					String tempUnitCode = cUnitOfItem.getString(cUnitOfItem
							.getColumnIndex("UnitCode"));
					cUnitOfItem.move(1);

					if (UnitDefault.equals(tempUnitCode)) {
						mUnitSpinner.setSelection(i); // Set Selection
						return;
					}
				}
			}

		} catch (Exception e) {
			Function.Msg(this, "ERROR",
					"ERROR IN CODE(Show_UnitOfItem)(CountAddSKU): "
							+ e.toString());
			Log.e("ERROR", "ERROR IN CODE(Show_UnitOfItem)(CountAddSKU): "
					+ e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Disables Done and Save so a second tap cannot fire while an action is running; every early
	 * return in the save handler calls enablebtn to undo this.
	 */
	private static void disablebtn() {
		btnDone.setEnabled(false);
		btSave.setEnabled(false);

	}

	private static void enablebtn() {
		btnDone.setEnabled(true);
		btSave.setEnabled(true);
	}

	/**
	 * Disables the keyguard while the window is attached, and stores the lock for
	 * onDetachedFromWindow to release.
	 */
	@Override
	public void onAttachedToWindow() {
		Log.d("BB", "onAttachedToWindow");
		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		KeyguardLock lock = keyguardManager.newKeyguardLock("keyguard");
		// To disable keyguard
		lock.disableKeyguard();
		mKeyguardLock = lock;
		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		// The null check and the reset after re-enabling keep the lock from being re-enabled
		// twice.
		if (mKeyguardLock != null) {
			mKeyguardLock.reenableKeyguard();
			mKeyguardLock = null;
		}
		super.onDetachedFromWindow();
	}

	/**
	 * Runs on each battery broadcast. It refreshes the header text, the battery level with the
	 * current date, and the GPS, internet and bluetooth icons from RBS's "true"/"false" string
	 * checks.
	 */
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent intent) {

			int level = intent.getIntExtra("level", 0);
			TextView txtHeader = (TextView) findViewById(R.id.Login_txtHeader);
			txtHeader.setText(getString(R.string.CountStockAdd));
			TextView txtDetail = (TextView) findViewById(R.id.Login_txtDetail);
			txtDetail.setText(Integer.toString(level) + "%" + " "
					+ RBS.CurrentDate + " ");

			if (RBS.checkGPS(ActivityCountStockAdd.this).equals("true")) {
				iGps.setBackgroundResource(R.drawable.gps);
			} else {
				iGps.setBackgroundResource(R.drawable.gps_disable);
			}

			if (RBS.checkInternet(ActivityCountStockAdd.this).equals("true")) {
				iWifi.setBackgroundResource(R.drawable.wifi);
			} else {
				iWifi.setBackgroundResource(R.drawable.wifi_disable);
			}

			if (RBS.checkBluetooth(ActivityCountStockAdd.this).equals("true")) {
				ibluetooth.setBackgroundResource(R.drawable.bluetooth);
			} else {
				ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The handled key codes are consumed and only show a toast naming the key, so they do not
		// leave this screen.
		if (keyCode == 4) {
			Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();

			return true;
		}
		if (keyCode == 82) {
			Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
			return true;
		}
		if (keyCode == 3) {
			Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
			return true;
		}
		// Every other key goes to the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate, so the receiver no longer runs after this
		// activity is destroyed.
		unregisterReceiver(this.mBatInfoReceiver);
		Runtime.getRuntime().gc();
		System.gc();
		super.onDestroy();
	}

}
