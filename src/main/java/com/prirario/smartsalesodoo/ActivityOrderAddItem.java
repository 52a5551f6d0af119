/*
 * Lets a salesperson add lines to the current order, whose data sits in the static Order fields.
 * An item can be picked from a filtered list, typed or scanned as a code, or scanned as a barcode
 * that carries its own price. onCreate binds the widgets, wires the listeners, fills the activity,
 * special-free and category spinners, and preloads any code left in Products.ItemCodeSearch.
 * Picking an item fills the unit spinner and the shared Products fields, and the unit listener
 * then fills pack size and price. The save button checks these values in a fixed order, and
 * SaveSKU copies them into Order fields before SQLiteDB.SaveDetail writes the line.
 * Order.OrderType picks the queries: product lists and stock checks test for a "VS" prefix,
 * product lookups test for "OB".
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Keeps the screen's selection state in fields: class, category, unit, activity and special-free
 * codes plus the chosen item code. The listeners write these fields and the save paths read them,
 * so a value is whatever the last handler that touched it left behind.
 */
public class ActivityOrderAddItem extends Activity {
	private Spinner spinnerClass;
	private Spinner spinnerCategory;
	private Spinner spinnerUnit;
	private EditText ItemCode;
	private EditText PackSize;
	private EditText Price;
	private EditText Qty;
	private TextView Stock;
	private CheckBox Free;
	private Spinner spinnerActivity;
	/**
	 * Cursor over the activity rows. The activity spinner's listener walks it again on every
	 * selection to map a position back to its ActCode, so it must list rows in the same order as
	 * the adapter built from it in onCreate.
	 */
	private Cursor cActivity;

	private ImageButton iSearchItem;
	private Button bBack;
	private Button btDone;
	private Button btSave;
	private Button btCopyFrom;

	/**
	 * Special-free controls. onCreate hides both unless RBS.TWL_Enable is set, and a hidden
	 * checkbox stays unchecked, so the special-free branches in save then never apply.
	 */
	private CheckBox checkboxSpecialFree;
	private Spinner spinnerSpecialFree;
	private Cursor cSpecialFree;
	// Create Adapter for Spinner
	ArrayAdapter<String> adapterForSpinner;

	private ListView list;

	private Cursor cClass;
	private Cursor cCategory;
	/**
	 * Cursor behind the item list. GetItemsCode, GetItemsCode_Search, the barcode lookups and
	 * Show_Product_SpecialFree each replace it, and their callers read it again right after
	 * refilling it.
	 */
	private Cursor cItem;
	private Cursor cUnitOfItem;

	/**
	 * Item code of the product chosen now. Empty means nothing is chosen, which btSave refuses.
	 * The ItemCode focus listener, ClearItems and each successful save set it back to empty.
	 */
	private String ItemCodeOnView = "";

	/**
	 * Sequence number the next saved line gets. It starts at the order's highest existing sequence
	 * plus one and goes up by one after each save.
	 */
	private Integer iSeq;
	/**
	 * Code of the current class spinner selection, as with the category, unit and activity codes
	 * below. Each stays empty until its spinner's listener fires, and GetItemsCode filters by the
	 * class and category values.
	 */
	private String iClassCode = "";
	private String iCategoryCode = "";
	private String iUnitCode = "";
	private String iActCode = "";
	/**
	 * TargetCode of the chosen special-free row. btSave refuses an empty value or "-1" while
	 * special free is checked, and the special-free override stores it in Order.FreeBy.
	 */
	private String Selected_SPF_Code = "";

	private TextView resultsView;
	Boolean _Holding;
	/**
	 * Turns true after any successful save on this screen. btDone calls OrderLogic.Update_Order
	 * only when it is true.
	 */
	private boolean _modified = false;

	private boolean mode_barcode_price = false;

	/**
	 * Keyguard lock taken in onAttachedToWindow and released in onDetachedFromWindow.
	 */
	private KeyguardManager.KeyguardLock mWhiteLock;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RBS.changeLang(RBS.Language, this);
		setContentView(R.layout.orderadditem);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setTitleColor(Color.WHITE);
		// The new line's number is the highest sequence already in the order plus one. For
		// example, an order whose lines reach seq 3 opens this screen titled SKU#4.
		iSeq = Order.GetMaxSeqOrder(ActivityOrderAddItem.this, Order.OrderNo);
		iSeq = iSeq + 1;
		setTitle(Order.OrderNo + " Add SKU#" + iSeq);

		Log.d("BB", "Order.OrderType : " + Order.OrderType);

		// bindWidgets must run before setWidgetsListener and every step below, because all of them
		// read the widget fields it assigns.
		bindWidgets();

		setWidgetsListener();

		// The special-free spinner is filled only when the feature flag is on. Otherwise both
		// controls are hidden, so a user cannot pick special free.
		if (RBS.TWL_Enable) {
			Load_Spinner_SpecialFree();
		} else {
			checkboxSpecialFree.setVisibility(View.GONE);
			spinnerSpecialFree.setVisibility(View.GONE);
		}

		// Activity rows feed the Free activity spinner. startManagingCursor hands the cursor to
		// the activity lifecycle, so it is not closed here.
		cActivity = SQLiteDB.getActivity();
		cActivity.moveToFirst();
		startManagingCursor(cActivity);

		int firstnameColumnIndexActCode = cActivity
				.getColumnIndexOrThrow("ActCode");
		int ageColumnIndexActDesc = cActivity.getColumnIndexOrThrow("ActDesc");

		// The spinner shows "ActCode ActDesc" text, but iActCode is read back from cActivity by
		// position in the spinner listener. Adapter and cursor therefore have to list rows in the
		// same order, which holds because both come from one pass over cActivity.
		adapterForSpinner = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);

		adapterForSpinner
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerActivity.setAdapter(adapterForSpinner);

		// With no activity rows the Free checkbox is disabled, because a free line needs an
		// activity code and the save check would refuse it anyway.
		if (cActivity.getCount() > 0) {
			String[] results = new String[cActivity.getCount()];

			cActivity.moveToFirst();
			for (int i = 0; i < cActivity.getCount(); i++) {
				String temp = cActivity.getString(cActivity
						.getColumnIndex("ActCode"));
				cActivity.move(1);
				results[i] = new String(temp);
			}

			if (cActivity.moveToFirst()) {
				do {
					adapterForSpinner.add(cActivity.getString(firstnameColumnIndexActCode) + " "
											+ cActivity.getString(ageColumnIndexActDesc));
				} while (cActivity.moveToNext());
			} else {
				resultsView.setText("DB EMPTY!!");

			}
			Log.i("check activity", "" + cActivity.getCount());
			// With exactly two activity rows the second one is preselected. For example, rows A
			// and B make B the starting choice, and with any other count row 0 stays selected.
			if (cActivity.getCount() == 2) {
				Log.i("check", "cActivity.getCount()==2");
				spinnerActivity.setSelection(1);
			}
		} else {

			Free.setEnabled(false);
		}

		// Loads the category spinner. Selecting its row 0 lets the category listener load the
		// matching item list.
		Display_Category_NEW();

		Log.e("Start Form Load", "" + Products.ItemCodeSearch);
		// A code left in Products.ItemCodeSearch is preloaded into the field. When it is not
		// blank, its units, product data and hold state are looked up as if the user had picked
		// it.
		ItemCode.setText(Products.ItemCodeSearch);

		if (!"".equals(ItemCode.getText().toString().trim())) {
			Show_UnitOfItem(ItemCode.getText().toString().trim(), false);
			Log.e("GetProductSKU", "" + Order.OrderType.trim().toUpperCase());
			// Orders whose type starts with "OB" look the product up with the first flag false.
			// Any other type passes true.
			if (Order.OrderType.trim().toUpperCase().startsWith("OB")) {
				Log.e("Order.OrderType", "OB");
				Products.GetProductSKU(ActivityOrderAddItem.this,
						ItemCode.getText().toString().trim(), false, false);
			} else {
				Log.e("Order.OrderType", "VS");
				Products.GetProductSKU(ActivityOrderAddItem.this,
						ItemCode.getText().toString().trim(), true, false);
			}

			Log.e("Products.IsRecord",""+Products.IsRecord);
			// _Holding is set only when the lookup found a record. An IsCancel other than "0" or
			// empty marks the item as on hold, so "1" holds while "0" and "" do not.
			if (Products.IsRecord == true) {
				// Stock shows the description, two spaces and the on-hand quantity, for example
				// "Soap  24".
				Stock.setText(Products.ItemDesc+"  "
						+ Products.OnhandQty);

				if (!Products.IsCancel.equals("0")
						&& !(Products.IsCancel.equals(""))) {
					_Holding = true;
				}
				else{
					_Holding=false;
				}
			}

		} 
		Log.e("END FORMLOAD", "END FORMLOAD");

		Boolean ch = true;
		// The copy-from button is offered only while the order has no lines yet. The first
		// successful save hides it again.
		ch = Order.HasDetail(ActivityOrderAddItem.this,Order.OrderNo);
		if(ch ==true){
			Log.e("checkDetaill","Has detail");
			btCopyFrom.setVisibility(View.GONE);
		}else{
			Log.e("checkDetail","nodetail");
			btCopyFrom.setVisibility(View.VISIBLE);
		}
		
		// When the promotion setting is "1" and the order is empty, the promotion screen opens on
		// top at once. This screen stays underneath and is not finished.
		if (RBS.Show_Promotion_to_Select_on_PDA.equals("1")) {
			if(Order.HasDetail(ActivityOrderAddItem.this,Order.OrderNo) == false) {
				Intent myIntent = new Intent(ActivityOrderAddItem.this,
						ActivityCustomerPromotion.class);
				startActivity(myIntent);
			}
		}
	}

	/**
	 * Looks up each widget once from the orderadditem layout. Pack size and price start disabled
	 * because code fills them, and the activity and special-free spinners stay disabled until
	 * their checkboxes turn them on.
	 */
	private void bindWidgets() {
		spinnerClass = (Spinner) findViewById(R.id.spinnerClass);
		spinnerCategory = (Spinner) findViewById(R.id.spinnerCategory);
		spinnerUnit = (Spinner) findViewById(R.id.spinnerUnit);
		ItemCode = (EditText) findViewById(R.id.editText1);
		PackSize = (EditText) findViewById(R.id.editText3);
		Price = (EditText) findViewById(R.id.editText2);
		Qty = (EditText) findViewById(R.id.editTextQty);
		Stock = (TextView) findViewById(R.id.textViewStock);
		Free = (CheckBox) findViewById(R.id.checkBoxFree);
		spinnerActivity = (Spinner) findViewById(R.id.spinnerActivity);

		iSearchItem = (ImageButton) findViewById(R.id.imgbtnOrderadditem);
		bBack = (Button) findViewById(R.id.buttonBack);
		btDone = (Button) findViewById(R.id.buttonNext);
		btSave = (Button) findViewById(R.id.buttonsave);
		btCopyFrom = (Button) findViewById(R.id.btnCopyFrom);

		checkboxSpecialFree = (CheckBox) findViewById(R.id.checkBoxFreeSpcialSup);
		spinnerSpecialFree = (Spinner) findViewById(R.id.spinnerSpcialFree);
		list = (ListView) findViewById(R.id.SCHEDULE);

		PackSize.setEnabled(false);
		Price.setEnabled(false);

		spinnerActivity.setEnabled(false);
		spinnerSpecialFree.setEnabled(false);
	}

	/**
	 * Wires every listener. The handlers share state only through this activity's fields and the
	 * static Products, Order and RBS fields, so the result of a handler depends on which handlers
	 * ran before it.
	 */
	private void setWidgetsListener() {

		// Records the class code only. The item list is not reloaded until a category is chosen, a
		// search runs or ClearItems rebuilds it.
		spinnerClass.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// The spinner's adapter is a SimpleCursorAdapter, so the item at a position is its
				// cursor, already moved to that row.
				Cursor c = (Cursor) parent.getItemAtPosition(position);
				iClassCode = c.getString(c.getColumnIndex("ClassCode"));

				Log.d("BB", "Selected_ClassCode : " + iClassCode);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		spinnerCategory.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Choosing a category clears the list and reloads items for the current class and
				// category. The list is shown only when the query returned rows, so an empty
				// result leaves it blank.
				Cursor c = (Cursor) parent.getItemAtPosition(position);
				iCategoryCode = c
						.getString(c.getColumnIndex("CategoryCode"));
				
				Log.d("BB", "Selected_CategoryCode : " + iCategoryCode);

				deleteCheckedItems();
				GetItemsCode();
				if (cItem.getCount() > 0) {
					DisplayItem();
				}
			}

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
		});
		
		spinnerUnit.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				Cursor c = (Cursor) parent.getItemAtPosition(position);
				iUnitCode = c.getString(c.getColumnIndex("UnitCode"));

				Log.d("BB", "Selected Unit : " + iUnitCode);

				 // Pack size and price are refreshed for the chosen unit. A non-empty
				 // Products.ItemCodeSearch is used in place of ItemCodeOnView, so a preloaded code
				 // takes precedence over a later list pick.
				 if( Products.ItemCodeSearch.equals("") ){
					 Show_Unit(ActivityOrderAddItem.this, ItemCodeOnView, iUnitCode);
				 } else{
					 Show_Unit(ActivityOrderAddItem.this, Products.ItemCodeSearch, iUnitCode);
				 }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
		});
		
		spinnerActivity.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Rebuilds the ActCode list from cActivity on each selection. For an ArrayAdapter
				// the id equals the position, so id 1 maps to the second row's ActCode, matching
				// the "code desc" text shown at that position.
				String[] results4 = new String[cActivity.getCount()];
				cActivity.moveToFirst();
				for (int i = 0; i < cActivity.getCount(); i++) {

					String temp4 = cActivity.getString(cActivity
							.getColumnIndex("ActCode"));
					cActivity.move(1);
					results4[i] = new String(temp4);
				}

				iActCode = results4[(int) id];
				Log.e("Debug iActCode", "" + iActCode);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	// The row's itemcode view gives the chosen code. A blank code skips the Qty reset
            	// and the unit reload, but the product lookup below still runs with it.
            	TextView code = (TextView) view.findViewById(R.id.itemcode);
				

            	ItemCodeOnView = code.getText().toString().trim();
				Toast.makeText(getApplicationContext(), "Selected : " + ItemCodeOnView + ".", Toast.LENGTH_SHORT).show();
				
				mode_barcode_price = false;
				
				Log.i("byDD", "list>>PriceList:" + Customer.PriceListNo);

				if (!ItemCodeOnView.equals("")) {
					Qty.setText("");
					
					Show_UnitOfItem(ItemCodeOnView, false);
				}

				// OB orders ignore Free here. For other types Free also sets the second lookup
				// flag, so free and paid lines can get different product data.
				if(Order.OrderType.trim().toUpperCase().startsWith("OB")){
					Products.GetProductSKU(ActivityOrderAddItem.this, ItemCodeOnView, false, false);
				}else{
					if(Free.isChecked()){
						Products.GetProductSKU(ActivityOrderAddItem.this, ItemCodeOnView, true, true);
					} else{
						Products.GetProductSKU(ActivityOrderAddItem.this, ItemCodeOnView, true, false);
					}
				}
				
				Log.e("BB", "List : Products.IsCancel : " + Products.IsCancel);
				if (Products.IsRecord == true) {
					
					// When the product has no default_code, its ItemCode is shown instead.
					if(Products.default_code.equals("")){
						Products.default_code = Products.ItemCode;
					}
					
					// Writing ItemCode here does not run the focus listener's reset, which runs
					// only when the field gains focus. Focus then moves on to Qty.
					ItemCode.setText(Products.default_code);
					// Unlike onCreate, description and quantity are joined with no separator, for
					// example "Soap24".
					Stock.setText(Products.ItemDesc + 
							Products.OnhandQty);

					if (!Products.IsCancel.equals("0")
							&& !(Products.IsCancel.equals(""))) {
						_Holding = true;
					}else{
						_Holding=false;
					}

				}



				// Any failure while styling the list or moving focus is only printed, so the pick
				// itself still stands.
				try {
                	list.setSelector(R.drawable.list_selector);
                	HideKeyBoard(ActivityOrderAddItem.this);
                	Qty.requestFocus();

                } catch (Exception e1) {
                    System.out.println("error lst index(ActOrderAddItem):" + e1.toString());
                }
			}
		});
		
		btCopyFrom.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                try {
                    // Leaves for the copy screen. finish() removes this screen, so returning from
                    // there does not land back here.
                    Intent myIntent = new Intent(ActivityOrderAddItem.this,
                            ActivityOrderCopyFrom.class);
                    startActivity(myIntent);
                    finish();
                } catch (Exception e) {
                    RBS.MessageBox(ActivityOrderAddItem.this, "Code(btCopyFrom)", e.getMessage());
                    System.out.println("Nay, cannot get the selected index(ActOrderAddItem)" + e.toString());
                }
            }
        });

		iSearchItem.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mode_barcode_price = false;
				
				try {
					// The search uses the ItemCode text with the current class and category. The
					// list is refilled only when rows match, so no match leaves it empty after the
					// clear.
					deleteCheckedItems();
					System.out.println(ItemCode.getText().toString());
					GetItemsCode_Search(ItemCode.getText().toString());
					
					if (cItem.getCount() > 0) {
						DisplayItem();
					}

				} catch (Exception e) {
					RBS.MessageBox(ActivityOrderAddItem.this, "Code(iSearchItem)", e.getMessage());

					System.out.println("Nay, cannot get the selected index(ActOrderAddItem)" + e.toString());
				}
			}
		});

		bBack.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// Returns to the order detail screen without saving anything further. Lines
				// already saved stay in the order.
				Intent myIntent = new Intent(ActivityOrderAddItem.this,
						ActivityOrderDetail.class);
				startActivity(myIntent);
				finish();
			}
		});

		btDone.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Log.d("BB", "_modified : " + _modified);

				// Done is disabled first, so a second tap does nothing while this handler
				// navigates away.
				btDone.setEnabled(Boolean.valueOf(false));
				
				// Any promotion setting other than "0" or empty sends the user to the promotion
				// screen instead. ItemCodeSearch is not cleared on this path.
				if(!RBS.Show_Promotion_to_Select_on_PDA.equals("0") && !RBS.Show_Promotion_to_Select_on_PDA.equals("")) {
					Intent myIntent = new Intent(ActivityOrderAddItem.this, ActivityCustomerPromotion.class);
					startActivity(myIntent);
					finish();
				} else {
					
					// Update_Order runs only when this screen saved a line and the order has
					// lines. Its result does not change the outcome: both branches clear
					// ItemCodeSearch and open the detail screen.
					if (_modified == true) {

						if (Order.HasDetail(ActivityOrderAddItem.this, Order.OrderNo)) {
							
							if(OrderLogic.Update_Order(ActivityOrderAddItem.this)){
								btDone.setEnabled(Boolean.valueOf(false));
								Products.ItemCodeSearch = "";
								Intent myIntent = new Intent(ActivityOrderAddItem.this, ActivityOrderDetail.class);
								startActivity(myIntent);
								finish();
							} else {
								btDone.setEnabled(Boolean.valueOf(false));
								Products.ItemCodeSearch = "";
								Intent myIntent = new Intent(ActivityOrderAddItem.this, ActivityOrderDetail.class);
								startActivity(myIntent);
								finish();
							}
							
						} else {
							btDone.setEnabled(Boolean.valueOf(false));
							Products.ItemCodeSearch = "";
							Intent myIntent = new Intent(ActivityOrderAddItem.this, ActivityOrderDetail.class);
							startActivity(myIntent);
							finish();
						}
						

					} else {
						btDone.setEnabled(Boolean.valueOf(false));
						Products.ItemCodeSearch = "";
						Intent myIntent = new Intent(ActivityOrderAddItem.this, ActivityOrderDetail.class);
						startActivity(myIntent);
						finish();
					}
				}

			}

		});

		Free.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Checking Free clears the entry, enables the activity spinner, selects the second
				// class row and turns special free off, because a line is either free or special
				// free. Unchecking clears the entry and locks the activity spinner again.
				if (Free.isChecked()) {
					deleteCheckedItems();
					ClearItems();
					spinnerActivity.setEnabled(true);
					spinnerActivity.requestFocus();
					spinnerClass.setSelection(1);
					checkboxSpecialFree.setChecked(false);
					spinnerSpecialFree.setEnabled(false);
				} else {

					deleteCheckedItems();
					ClearItems();
					spinnerActivity.setEnabled(false);
					spinnerSpecialFree.setEnabled(false);
				}
			}
		});

		ItemCode.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				// Gaining focus wipes the current entry, including ItemCodeOnView, so a new code
				// must be entered or picked before saving. The save paths and the empty-Enter path
				// call clearFocus then requestFocus to run this reset.
				if (hasFocus) {
					ItemCodeOnView = "";
					ItemCode.setText("");
					Price.setText("0");
					Qty.setText("");
					PackSize.setText("");
					Stock.setText(ActivityOrderAddItem.this
							.getString(R.string.Description));
				}
			}
		});

		btSave.setOnClickListener(new OnClickListener() {
    		public void onClick(View v) {

				// Both buttons stay disabled while the checks run. Each early return below
				// re-enables them after showing its message.
				btSave.setEnabled(Boolean.valueOf(false));
				btDone.setEnabled(Boolean.valueOf(false));

				Log.d("Before ItemCodeOnView", "btnSave");

				// Checks run in this order, and the first failure stops the save: item chosen, not
				// on hold, tax id present, VAT type fits the order, price, quantity, unit,
				// activity or special-free code, van stock, then no duplicate line.
				if (ItemCodeOnView.equals("")) {
					RBS.MessageBox(ActivityOrderAddItem.this,
							getString(R.string.Message),
							getString(R.string.InvalidItemData));
					btSave.setEnabled(Boolean.valueOf(true));
					btDone.setEnabled(Boolean.valueOf(true));
					return;
				}

				Log.d("Before _Holding", "btnSave");

				// _Holding is set only when a product lookup finds a record. It stays null until
				// then, which counts as not holding here.
				if (Boolean.TRUE.equals(_Holding)) {
					RBS.MessageBox(ActivityOrderAddItem.this,
							getString(R.string.Message),
							getString(R.string.ThisItemwasholding));
					btSave.setEnabled(Boolean.valueOf(true));
					btDone.setEnabled(Boolean.valueOf(true));
					return;
				}
				
				// A product without a tax id cannot be priced for VAT, so it is refused before the
				// order's VAT type is touched.
				if (Products.Tax.id.toString().equals("")) {
					RBS.MessageBox(ActivityOrderAddItem.this,
							getString(R.string.Message),
							getString(R.string.Vat) + " " + getString(R.string.InvalidItemData));
					btSave.setEnabled(Boolean.valueOf(true));
					btDone.setEnabled(Boolean.valueOf(true));
					return;
				}
				
				String EV_IV = "";
				
				// The order counts as IV when Exist_Detail_IV returns true and as EV otherwise.
				// The product is IV when its price_include is "1". A mismatch refuses the item, so
				// an IV order with a product whose price_include is "0" gets the VAT message.
				if (Order.Exist_Detail_IV(ActivityOrderAddItem.this, Order.OrderNo)) {
					Order.VatType = "IV";
				} else {
					Order.VatType = "EV";
				}
				
				if (Products.Tax.price_include.equals("1")) {
					EV_IV = "IV";
				} else {
					EV_IV = "EV";
				}
				
				if (Order.VatType.toUpperCase().equals(EV_IV)) {

					Log.d("BB", "Order.VatType : " + Order.VatType);
					
					// The header VAT type is written before the remaining checks, so it is updated
					// even when a later check stops the save.
					Order.Update_Header_VatType(ActivityOrderAddItem.this, Order.OrderNo, Order.VatType);
					
					Log.d("Before Free", "btnSave");

					if (Free.isChecked() == false
							&& checkboxSpecialFree.isChecked() == false) {
						// Paid lines need a positive price. Free and special-free lines may keep
						// the default 0.
						if (Double.parseDouble(Price.getText().toString()) <= 0 ? true
								: false) {
							RBS.MessageBox(ActivityOrderAddItem.this,
									getString(R.string.Message),
									getString(R.string.InvalidPriceData));
							btSave.setEnabled(Boolean.valueOf(true));
							btDone.setEnabled(Boolean.valueOf(true));
							return;
						}
					}

					Log.d("Before qtyStr", "btnSave");

					// An empty quantity is refused before parsing, with the same message as a zero
					// quantity.
					if (Qty.getText().toString().equals("")) {
						RBS.MessageBox(ActivityOrderAddItem.this,
								getString(R.string.Message),
								getString(R.string.InvalidQtyData));
						btSave.setEnabled(Boolean.valueOf(true));
						btDone.setEnabled(Boolean.valueOf(true));
						return;
					}

					// Non-numeric or out-of-range text counts as 0, an invalid quantity.
					int qty;
					try {
						qty = Integer.parseInt(Qty.getText().toString());
					} catch (NumberFormatException e) {
						qty = 0;
					}

					if (qty == 0) {
						RBS.MessageBox(ActivityOrderAddItem.this,
								getString(R.string.Message),
								getString(R.string.InvalidQtyData));
						btSave.setEnabled(Boolean.valueOf(true));
						btDone.setEnabled(Boolean.valueOf(true));
						return;
					}

					Log.d("Before Free UnitCode", "btnSave");

					// Paid lines also need a non-zero list price for the unit. Free and
					// special-free lines only need a unit record.
					if (Free.isChecked() == false
							&& checkboxSpecialFree.isChecked() == false) {
						if ("".equals(iUnitCode)
								|| Products.UnitOfItem.IsRecord == false
								|| Products.UnitOfItem.PriceList == 0) {
							RBS.MessageBox(ActivityOrderAddItem.this,
									getString(R.string.Message),
									getString(R.string.InvalidUnitData));
							btSave.setEnabled(Boolean.valueOf(true));
							btDone.setEnabled(Boolean.valueOf(true));
							return;
						}
					} else {
						if ("".equals(iUnitCode)
								|| Products.UnitOfItem.IsRecord == false) {
							RBS.MessageBox(ActivityOrderAddItem.this,
									getString(R.string.Message),
									getString(R.string.InvalidUnitData));
							btSave.setEnabled(Boolean.valueOf(true));
							btDone.setEnabled(Boolean.valueOf(true));
							return;
						}
					}

					Log.d("Before Free iActCode", "btnSave");

					// Free lines need an activity code, and "-1" is refused the same way as an
					// empty code.
					if (Free.isChecked() == true) {
						if ("".equals(iActCode)) {
							RBS.MessageBox(ActivityOrderAddItem.this,
									getString(R.string.Message),
									getString(R.string.Invalidfreedata));
							btSave.setEnabled(Boolean.valueOf(true));
							btDone.setEnabled(Boolean.valueOf(true));
							return;
						} else if ("-1".equals(iActCode)) {
							RBS.MessageBox(ActivityOrderAddItem.this,
									getString(R.string.Message),
									getString(R.string.Invalidfreedata));
							btSave.setEnabled(Boolean.valueOf(true));
							btDone.setEnabled(Boolean.valueOf(true));
							return;
						}
					}

					if (checkboxSpecialFree.isChecked() == true) {
						if (Selected_SPF_Code.equals("")) {
							RBS.MessageBox(ActivityOrderAddItem.this,
									getString(R.string.Message),
									getString(R.string.Invalidfreedata));
							btSave.setEnabled(Boolean.valueOf(true));
							btDone.setEnabled(Boolean.valueOf(true));
							return;
						} else if (Selected_SPF_Code.equals("-1")) {
							RBS.MessageBox(ActivityOrderAddItem.this,
									getString(R.string.Message),
									getString(R.string.Invalidfreedata));
							btSave.setEnabled(Boolean.valueOf(true));
							btDone.setEnabled(Boolean.valueOf(true));
							return;
						}
					}

					Log.d("Before Stock", "btnSave");

					// VS orders refuse items with no stock on hand, or when the ordered base
					// quantity from CheckStockOnVan exceeds the stock.
					if (Order.OrderType.startsWith("VS")) {
						if (Products.OnhandQty.intValue() <= 0 || CheckStockOnVan() == true) {
							RBS.MessageBox(ActivityOrderAddItem.this,
									getString(R.string.Message),
									getString(R.string.ThisItemisnotenoughforsell));
							btSave.setEnabled(Boolean.valueOf(true));
							btDone.setEnabled(Boolean.valueOf(true));
							return;
						}
					}

					Log.d("Before OrderDetail", "btnSave");

					// A free line is a duplicate only when item, unit and activity code all match
					// an existing line. A paid line is a duplicate when item and unit match.
					if (Free.isChecked() == true) {
						if (Order.HasDetailFree(ActivityOrderAddItem.this,Order.OrderNo, Products.ItemCode, iUnitCode, iActCode)) {
							RBS.MessageBox(ActivityOrderAddItem.this,
									getString(R.string.Message),
									getString(R.string.Duplicateitemcode));
							btSave.setEnabled(Boolean.valueOf(true));
							btDone.setEnabled(Boolean.valueOf(true));
							return;
						}
					}
					else
					{
						Log.d("Before HasDetail", "btnSave");
						Log.d(Order.OrderNo+" "+ItemCode.getText().toString()+" "+iUnitCode, "btnSave");
						
						if (Order.HasDetail(ActivityOrderAddItem.this, Order.OrderNo, Products.ItemCode, iUnitCode)) {
							
							RBS.MessageBox(ActivityOrderAddItem.this,
									getString(R.string.Message),
									getString(R.string.Duplicateitemcode));
							btSave.setEnabled(Boolean.valueOf(true));
							btDone.setEnabled(Boolean.valueOf(true));
							return;
						}
					}

					try {
						Log.d("BB", "Before SaveSKU");
						// SaveSKU reports failure as false instead of throwing. The catch below
						// handles what escapes from the steps around it.
						Boolean SaveResult = SaveSKU();
						Log.d("BB", "After SaveSKU");
						
						if (SaveResult) {
							_modified = true;
							mode_barcode_price = false;

							btCopyFrom.setVisibility(View.GONE);
							
							// After a free or special-free save both modes are switched off and
							// the entry is cleared, so the next line starts as a paid line.
							if (Free.isChecked() || checkboxSpecialFree.isChecked()) {
								Free.setChecked(false);

								deleteCheckedItems();
								ClearItems();
								spinnerActivity.setEnabled(false);
								checkboxSpecialFree.setChecked(false);
								spinnerSpecialFree.setEnabled(false);
							}

							Order.IsRecord = true;
							Qty.setText("");
							ItemCodeOnView = "";
							Price.setText("0");
							Qty.setText("");
							PackSize.setText("");
							Stock.setText(getString(R.string.Description));
							ItemCode.setText("");
							// clearFocus then requestFocus runs the ItemCode focus listener, which
							// repeats the reset above.
							ItemCode.clearFocus();
							ItemCode.requestFocus();
							// After a save the title adds the customer number before the order
							// number, unlike the title set in onCreate.
							iSeq = iSeq + 1;
							setTitle("Order Add Item"+Customer.CustNo + Order.OrderNo + " SKU#"
									+ iSeq);

							btSave.setEnabled(Boolean.valueOf(true));
							btDone.setEnabled(Boolean.valueOf(true));
						} else {
							btSave.setEnabled(Boolean.valueOf(true));
							btDone.setEnabled(Boolean.valueOf(true));
						}

					} catch (Exception ex) {
						// Buttons come back on before the error message, so the user can retry
						// after closing it.
						btSave.setEnabled(Boolean.valueOf(true));
						btDone.setEnabled(Boolean.valueOf(true));

						Log.e("Save(ActOrderAddItem)", ex.getMessage());
						RBS.MessageBox(ActivityOrderAddItem.this,
								"Save(ActOrderAddItem)", ex.getMessage());
					}
				} else {
					RBS.MessageBox(ActivityOrderAddItem.this,
							getString(R.string.Message),
							getString(R.string.Vat) + " " + getString(R.string.InvalidItemData));
					btSave.setEnabled(Boolean.valueOf(true));
					btDone.setEnabled(Boolean.valueOf(true));
					return;
				}
			}

		});

		ItemCode.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only Enter key-down is handled. Returning false lets the field's default key
				// handling run as well.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
						mode_barcode_price = false;
						
						String current_barcode = ItemCode.getText().toString();
						
						// An empty code only reruns the focus reset.
						if( current_barcode.equals("") ){
							ItemCode.clearFocus();
							ItemCode.requestFocus();
							
							return false;
						}
						
						// barcodes starting with 9 carry an embedded price
						if( !current_barcode.startsWith("9") ){
							// A code that does not start with 9 is looked up as a plain barcode in
							// the VS or OB item table, filtered by class, category and Free.
							if (Order.OrderType.startsWith("VS")) {
								cItem = SQLiteDB.getItemCodeVS_SearchBarcode(
										iClassCode, iCategoryCode, false, false,
										Free.isChecked(), ItemCode.getText()
												.toString());
							} else {
								cItem = SQLiteDB.getItemCodeOB_SearchBarcode(
										iClassCode, iCategoryCode, false, false,
										Free.isChecked(), ItemCode.getText()
												.toString());
							}
							
	                		String iItemcode = "";
	                		Integer iOnhandQty = 0;
							
							// When several rows match, the last one wins, because each pass of the
							// loop overwrites iItemcode.
							if(cItem.getCount() > 0){
		                		if (cItem.moveToFirst()) {
					                do {
					                	String citemcode = cItem.getString(cItem.getColumnIndexOrThrow("ItemCode"));
					                	iItemcode = citemcode;
					                	iOnhandQty = cItem.getInt(cItem.getColumnIndexOrThrow("OnhandQty"));
					                } while (cItem.moveToNext());
					            }

		                		ItemCodeOnView = iItemcode;
		                		
								// Units are looked up by the typed barcode, while the product
								// lookup below uses the resolved item code.
								Show_UnitOfItem(ItemCode.getText().toString(), true);
								
								if (Order.OrderType.trim().toUpperCase().startsWith("OB")) {
									Products.GetProductSKU(ActivityOrderAddItem.this,
											ItemCodeOnView, false, false);
								} else {
									if (Free.isChecked()) {
										Products.GetProductSKU(ActivityOrderAddItem.this,
												ItemCodeOnView, true, true);
									} else {
										Products.GetProductSKU(ActivityOrderAddItem.this,
												ItemCodeOnView, true, false);
									}
								}
								
								// The field then shows the item code in place of the scanned
								// barcode.
								ItemCode.setText(ItemCodeOnView);
								Log.e("Products.IsCancel "+Products.IsCancel,"list");
								
								if(Products.IsRecord == true){										
									Stock.setText(Products.ItemDesc+Products.OnhandQty);
									if(!Products.IsCancel.equals("0") && !(Products.IsCancel.equals(""))){
										_Holding = true;
									}else{
										_Holding = false;
									}
								}
								// Focus moves to Qty with an empty value, ready for the quantity.
								Qty.requestFocus();
								Qty.setText("");
								Qty.setFocusable(true);
								Qty.setFocusableInTouchMode(true);
							} else {
								ItemCode.requestFocus();
								// No match keeps focus on the code field and names the unmatched
								// text in the message.
								RBS.MessageBox(ActivityOrderAddItem.this,
										getString(R.string.Message),
										getString(R.string.InvalidData) + " "+ ItemCode.getText().toString());
							}
						} else {
							// Codes starting with 9 go to Barcode_and_Price, which saves a line at
							// once.
							mode_barcode_price = true;
							
							Barcode_and_Price(current_barcode);
						}
					}
				}
				return false;
			}
		});
		
		checkboxSpecialFree.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Checking special free turns Free off and locks the activity spinner, because the
				// two modes exclude each other. The list stays cleared until a target is chosen in
				// the special-free spinner.
				if (((CheckBox) v).isChecked()) {
					Free.setChecked(false);
					spinnerActivity.setEnabled(false);

					deleteCheckedItems();

					spinnerSpecialFree.setEnabled(true);
					spinnerSpecialFree.requestFocus();
				} else {
					spinnerSpecialFree.setEnabled(false);
					spinnerActivity.setEnabled(false);

					deleteCheckedItems();
					ClearItems();
				}
			}
		});

		spinnerSpecialFree.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int pos, long log) {
						// Each target choice loads its budget into SPF.Budget, which the save
						// paths copy to the line, and refills the list with that target's items.
						Selected_SPF_Code = "";
						Cursor c = (Cursor) parent.getItemAtPosition(pos);
						Selected_SPF_Code = c.getString(c
								.getColumnIndex("TargetCode"));
						Log.i("INFO", "Selected_SpecialFree : " + Selected_SPF_Code);

						Get_SpecialFree_Budget(Selected_SPF_Code);

						deleteCheckedItems();
						Show_Product_SpecialFree(Selected_SPF_Code);

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
	}

	private void Display_Class() {
		Log.i("BB", "Display_Class");
		try {
			cClass = null;
			cClass = Products.Select_Class_Item(this);
			startManagingCursor(cClass);

			String[] from = new String[] { "ClassName" };
			int[] to = new int[] { android.R.id.text1 };
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
					android.R.layout.simple_spinner_item, cClass, from, to, 0);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerClass.setAdapter(adapter);
			spinnerClass.setSelection(0);
		} catch (Exception ex) {
			RBS.MessageBox(ActivityOrderAddItem.this, "ERROR", "Display_Class : "	+ ex.toString());
			Log.e("ERROR", "Show_Class : " + ex.toString());
			Log.d("DEBUG", "Show_Class : " + Log.getStackTraceString(ex));
		}
	}

	private void DisplayCategory() {
		Log.i("BB", "DisplayCategory");
		startManagingCursor(cCategory);

		String[] from = new String[] { "CategoryName" };
		int[] to = new int[] { android.R.id.text1 };
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
				android.R.layout.simple_spinner_item, cCategory, from, to, 0);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerCategory.setAdapter(adapter);
		spinnerCategory.setSelection(0);
	}

	/**
	 * Binds cItem to the item list with the crowadditem row layout. Buttons and list are disabled
	 * while binding. The finally block turns the two buttons back on even after a failure, while
	 * the list is turned back on only when binding succeeds.
	 */
	private void DisplayItem() {
		Log.d("BB", "DisplayItem");
		
		btDone.setEnabled(false);
		btSave.setEnabled(false);
		list.setEnabled(false);

		try {
			String[] columns = new String[] { "ItemCode", "default_code", "ItemDesc", "OnhandQty" };
			int[] to = new int[] {R.id.itemcode, R.id.default_code, R.id.itemdesc, R.id.qty };
			SimpleCursorAdapter mAdapter = new SimpleCursorAdapter(this, R.layout.crowadditem, cItem, columns, to, 0);
			
			mAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
				public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
					
					// When the bound cursor column is index 4, the text becomes
					// OrderLogic.Show_Onhand for that row's item and quantity. Returning false
					// lets the adapter bind the other columns itself.
					if (columnIndex == 4) {
						String ItemCode = cursor.getString(cursor.getColumnIndex("ItemCode"));
						Integer Qty = cursor.getInt(cursor.getColumnIndex("OnhandQty"));
						String strOnhandQty = OrderLogic.Show_Onhand(ActivityOrderAddItem.this, ItemCode, Qty);

						TextView tv = (TextView) view;
						tv.setText(strOnhandQty);

						return true;
					}
					return false;
				}
			});
			list.setAdapter(mAdapter);

			boolean iReady = true;
			if (iReady == true) {
                btDone.setEnabled(true);
                btSave.setEnabled(true);
                list.setEnabled(true);
			}

		} catch (Exception ex) {
			RBS.MessageBox(this, "ERROR", "DisplayItem : " + ex.getMessage());
			Log.e("ERROR", "DisplayItem : " + ex.getMessage());
		} finally {
			Log.d("BB", "DisplayItem : success.");
			
			btDone.setEnabled(true);
			btSave.setEnabled(true);

		}
	}

	/**
	 * Fills the category spinner from all categories. The view binder rewrites the text of cursor
	 * column 2 as OrderLogic.Show_Category(ClassCode) followed by the category name. Errors are
	 * shown in a message box and printed.
	 */
	private void Display_Category_NEW() {
		Log.d("BB", "Display_Category_NEW");
		cCategory = null;
		cCategory = Products.Select_Category_All(this);
		startManagingCursor(cCategory);

		try {
			String[] from = new String[] {"CategoryName"};
			int[] to = new int[] {android.R.id.text1};
			SimpleCursorAdapter adapter = new SimpleCursorAdapter( this, android.R.layout.simple_spinner_item, cCategory, from, to, 0);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
			adapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
				public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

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
			spinnerCategory.setSelection(0);
		} catch (Exception ex) {
			RBS.MessageBox(this, "ERROR", "Display_Category : " + ex.getMessage());
			ex.printStackTrace();
		}
	}

	/**
	 * Fills the unit spinner for an item, by barcode when isBarcode is true or by item code
	 * otherwise, then selects the default unit. A default matching the third cursor row gives
	 * setSelection(2), and an empty default leaves row 0 selected.
	 */
	private void Show_UnitOfItem(String xItemCode, Boolean isBarcode) {
		try {
			cUnitOfItem = null;
			
			if( isBarcode == true ){
				cUnitOfItem = Products.Select_UnitOfItem_Barcode(this, xItemCode);
			} else{
				cUnitOfItem = Products.Select_UnitOfItem(this, xItemCode);
			}
			startManagingCursor(cUnitOfItem);

			String[] from = new String[] { "UnitName" };
			int[] to = new int[] { android.R.id.text1 };
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
					android.R.layout.simple_spinner_item, cUnitOfItem, from, to);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerUnit.setAdapter(adapter);
			spinnerUnit.setSelection(0);
			String UnitDefault = "";
			
			if( isBarcode == true ){
				UnitDefault = Products.Get_UnitCode_DefaultBarcode(this, xItemCode);
			} else{
				UnitDefault = Products.Get_UnitCode_Default(this, xItemCode);
			}
						
			if(!UnitDefault.equals("")) {
				// Each pass reads the row before moving on, so index i is the position of the row
				// whose UnitCode was just compared.
				cUnitOfItem.moveToFirst();
				for (int i = 0; i < cUnitOfItem.getCount(); i++) {
					String tempUnitCode = cUnitOfItem.getString(cUnitOfItem.getColumnIndex("UnitCode"));
					cUnitOfItem.move(1);

					if (UnitDefault.equals(tempUnitCode)){
						spinnerUnit.setSelection(i);
						break;
					}					
				}
			}			
		} catch (Exception e) {
			RBS.MessageBox(ActivityOrderAddItem.this, "ERROR", "Show_UnitOfItem : " + e.toString());
			Log.e("ERROR", "Show_UnitOfItem : " + e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Empties the item list by removing its adapter. Callers run it before loading new rows, so an
	 * old list is not left showing after a failed reload.
	 */
	private void deleteCheckedItems() {
		list.invalidateViews();
		list.setAdapter(null);

		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			list.invalidateViews();
		}
	}

	/**
	 * Refills cItem for the current class and category. VS orders use the VS query and every other
	 * type uses the OB one, with Free passed as the last flag.
	 */
	private void GetItemsCode() {
		
		cItem = null;
		
		if (Order.OrderType.startsWith("VS")) {
			cItem = Products.Select_Product_VS(ActivityOrderAddItem.this, iClassCode, iCategoryCode, false, false, (Free
					.isChecked() ? true : false));
		} else {
			cItem = Products.Select_Product_OB(ActivityOrderAddItem.this, iClassCode, iCategoryCode, false, false, (Free
					.isChecked() ? true : false));
		}

	}

	/**
	 * Works like GetItemsCode, but also narrows the rows by the trimmed text of the ItemCode
	 * field.
	 */
	private void GetItemsCode_Search(String iItemL) {
		cItem = null;
		if (Order.OrderType.startsWith("VS")) {
			cItem = Products.Select_Product_VS_Search(ActivityOrderAddItem.this, iClassCode,
					iCategoryCode, false, false,
					(Free.isChecked() ? true : false), ItemCode.getText()
							.toString().trim());
		} else {
			cItem = Products.Select_Product_OB_Search(ActivityOrderAddItem.this, iClassCode,
					iCategoryCode, false, false,
					(Free.isChecked() ? true : false), ItemCode.getText()
							.toString().trim());
		}

	}

	/**
	 * Resets the entry fields and the unit spinner, then rebuilds the item list for the current
	 * class and category.
	 */
	private void ClearItems() {
		ItemCodeOnView = "";
		ItemCode.setText("");
		Price.setText("0");
		Qty.setText("");
		PackSize.setText("");
		Stock.setText(getString(R.string.Description));
		spinnerUnit.setAdapter(null);
		spinnerUnit.setEnabled(true);
		
		// When the class code is "-2" under category "-2" or "-1", DisplayItem runs even on an
		// empty cursor. In every other branch it runs only when rows exist.
		if ("-2".equals(iCategoryCode)) {
			if ("-2".equals(iClassCode)) {
				deleteCheckedItems();
				GetItemsCode();
				cItem.moveToFirst();
				DisplayItem();
			} else {
				deleteCheckedItems();
				GetItemsCode();
				if (cItem.getCount() > 0) {
					cItem.moveToFirst();
					DisplayItem();
				}
			}
		} else if ("-1".equals(iCategoryCode)) {
			if ("-2".equals(iClassCode)) {
				deleteCheckedItems();
				GetItemsCode();
				cItem.moveToFirst();
				DisplayItem();
			} else {
				deleteCheckedItems();
				GetItemsCode();
				if (cItem.getCount() > 0) {
					cItem.moveToFirst();
					DisplayItem();
				}
			}
		} else {
			deleteCheckedItems();
			GetItemsCode();
			if (cItem.getCount() > 0) {
				cItem.moveToFirst();
				DisplayItem();
			}
		}

	}

	/**
	 * Returns true when the ordered base quantity is above Products.OnhandQty. That quantity is
	 * Qty × PackSize truncated to int, so 3 × 12 = 36 against 30 on hand counts as over stock.
	 * Text that cannot be parsed shows a message and counts as not over.
	 */
	private Boolean CheckStockOnVan() {
		Boolean OverStock = false;

		try {
			Integer OrderQty = 0;
			OrderQty = (int) (Integer.parseInt(Qty.getText().toString()) * Double
					.parseDouble(PackSize.getText().toString()));

			if (OrderQty > Products.OnhandQty) {
				OverStock = true;
			} else {
				OverStock = false;
			}

		} catch (Exception e) {
			RBS.MessageBox(this, "CheckStockOnVan(ActOrderAddItem)", e.toString());
			OverStock = false;
		}

		return OverStock;
	}

	/**
	 * Copies the entry into the static Order line fields and saves it. Returns false on any
	 * exception or failed write. btSave has already validated the texts it parses here.
	 */
	private Boolean SaveSKU() {
		Boolean Result = false;

		try {

			Order.IsRecord2 = false;
			Order.OrderNo2 = Order.OrderNo;
			// The line takes this screen's current sequence number, and the item code comes from
			// the last product lookup, not from the ItemCode text.
			Order.Seq = iSeq.shortValue();
			Order.ItemCode = Products.ItemCode;

			// Free lines get the activity code as FlagFree and item code plus activity code as
			// GLAccount, so item A1 with activity F2 gives "A1F2".
			if (Free.isChecked() == true) {
				Order.IsFree = 1;
				Order.FlagFree = iActCode;
				Order.GLAccount = Order.ItemCode + Order.FlagFree;
			} else {
				Order.IsFree = 0;
				Order.FlagFree = "";
				Order.GLAccount = "";
			}

			// The pack size text is parsed as a double and truncated. OrderQty is cases × pack
			// size, so 2 × 12 gives 24 base units.
			Order.PackSize = (int) Double.parseDouble(PackSize.getText().toString());
			Order.UnitCode = iUnitCode;
			Order.UnitFactor = Products.UnitOfItem.UnitFactor;
			
			if( Order.OrderType.startsWith("VS") ){
				Order.Price = Double.parseDouble(Price.getText().toString());
			} else{
				Order.Price = Double.parseDouble(Price.getText().toString());
			}
			
			Order.OrderQtyCS = Integer.parseInt(Qty.getText().toString());
			Order.OrderQty = Order.OrderQtyCS * Order.PackSize;
			Order.Cost = Products.Price;
			
			// Amount is the unit price × cases, so 50.0 × 2 gives 100.0. Free and special-free
			// lines carry 0.
			if (Free.isChecked() == false
					&& checkboxSpecialFree.isChecked() == false) {
				Order.Amount = Order.Price * Order.OrderQtyCS;
			} else {
				Order.Amount = 0.00;
			}
			
			// All discount fields start at 0 for a new line.
			Order.ItemDisc = 0.00;
			Order.DiscLevel1 = 0.00;
			Order.DiscLevel2 = 0.00;
			Order.DiscLevel3 = 0.00;
			Order.ItemDiscPerAmt = 0.00;
			Order.ItemDiscBaht = 0.00;
			Order.AvgGroupDisc = 0.00;
			Order.GroupDiscLevel1 = 0.00;
			Order.GroupDiscLevel2 = 0.00;
			Order.GroupDiscLevel3 = 0.00;
			Order.GroupDiscPerAmt = 0.00;
			Order.GroupDiscBaht = 0.00;
			Order.FreeItemDisc = 0.00;
			Order.FreeDiscLevel1 = 0.00;
			Order.FreeDiscLevel2 = 0.00;
			Order.FreeDiscLevel3 = 0.00;
			Order.FreeItemDiscPerAmt = 0.00;
			Order.FreeItemDiscBaht = 0.00;
			Order.FreeAvgGroupDisc = 0.00;
			Order.FreeGroupDiscLevel1 = 0.00;
			Order.FreeGroupDiscLevel2 = 0.00;
			Order.FreeGroupDiscLevel3 = 0.00;
			Order.FreeGroupDiscPerAmt = 0.00;
			Order.FreeGroupDiscBaht = 0.00;
			Order.AvgCustDisc = 0.00;
			Order.AvgShopTypeDisc = 0.00;
			Order.AvgDiscPer = 0.00;
			Order.AvgDiscBaht = 0.00;
			
			if (Free.isChecked() == false
					&& checkboxSpecialFree.isChecked() == false) {
			
				Log.d("BB", "Products.Factor6 : " + Products.Factor6);
				Log.d("BB", "Products.Factor7 : " + Products.Factor7);
				
				// When Factor6 equals 1.00 exactly and Factor7 is positive, tax is based on
				// Factor7 per case: with Factor7 4.0 and 2 cases, AmountOfTax is 8.0 and VAT is
				// computed from that. Otherwise VAT is computed from the line's net amount.
				if (Products.Factor6.equals(1.00)
						&& Products.Factor7 > 0.00) {
						Order.PriceOfTax = Products.Factor7;
					Order.AmountOfTax = Order.PriceOfTax * Order.OrderQtyCS;

					// Values go through NumberFormat.format and back through Double.valueOf, with
					// 2 decimals for NetAmountOfTax and 4 for net amount and VAT.
					Order.NetAmountOfTax = Double.valueOf(NumberFormat.format(Order.AmountOfTax, 2));
					Log.d("BB", "Order.AmountOfTax : " + Order.AmountOfTax);

					Order.NetAmount = Order.Amount;
					Order.NetAmount = Double.valueOf(NumberFormat.format(Order.NetAmount, 4));
					
					Order.VatAmount = OrderLogic.Calculate_VAT_Product(Order.AmountOfTax, Products.Tax.id.toString(), 
																		Products.Tax.price_include, Products.Tax.amount);
					Order.VatAmount = Double.valueOf(NumberFormat.format(Order.VatAmount, 4));
					Log.d("BB", "Order.VatAmount : " + Order.VatAmount);
					
				} else {
					Order.PriceOfTax = 0.00;
					Order.AmountOfTax = 0.00;
					Order.NetAmountOfTax = 0.00;

					Order.NetAmount = Order.Amount;
					Order.NetAmount = Double.valueOf(NumberFormat.format(Order.NetAmount, 4));
					
					Order.VatAmount = OrderLogic.Calculate_VAT_Product(Order.NetAmount, Products.Tax.id.toString(), 
																		Products.Tax.price_include, Products.Tax.amount);
					Order.VatAmount = Double.valueOf(NumberFormat.format(Order.VatAmount, 4));
				}
				
			} else {
				// Free and special-free lines carry no net amount or VAT.
				Order.NetAmount = 0.00;
				Order.VatAmount = 0.00;
			}
			
			Order.FreeBy = "";
			Order.Selected = 0;
			Order.WhsCode = Sales.WhsCode;

			Order.ItemPoint = 0.00;
			Order.GroupPoint = 0.00;
			Order.FreeByPromType = "";
			Order.FreeByPromNo = "";
			Order.FreeByPromCode = "";
			Order.FreeByStepNo = 0;

			Order.OrderType2 = Order.OrderType;

			// Special free overrides the paid values. The line is free with zero amounts, tagged
			// "SP", linked to the chosen target, and carries the budget loaded by
			// Get_SpecialFree_Budget.
			if (checkboxSpecialFree.isChecked() == true) {
				Order.IsFree = 1;
				Order.GLAccount = "";
				Order.Amount = 0.00;
				Order.NetAmount = 0.00;
				Order.VatAmount = 0.00;
				Order.FreeBy = Selected_SPF_Code;
				Order.Selected = 0;
				Order.FlagFree = "SP";
				Order.PriceOfTax = 0.00;
				Order.AmountOfTax = 0.00;
				Order.NetAmountOfTax = 0.00;
				Order.Budget.BudgetCode = SPF.Budget.BudgetCode;
				Order.Budget.AccountCode = SPF.Budget.AccountCode;
				Order.Budget.SubAccountCode = SPF.Budget.SubAccountCode;
				Order.Budget.CostCenterCode = SPF.Budget.CostCenterCode;

			}

			// The product's tax data goes with the line.
			Order.TAX.id = Products.Tax.id;
			Order.TAX.price_include = Products.Tax.price_include;
			Order.TAX.amount_type = Products.Tax.amount_type;
			Order.TAX.amount = Products.Tax.amount;

			// SaveDetail gets only the context. The line travels in the Order fields set above.
			Result = SQLiteDB.SaveDetail(ActivityOrderAddItem.this);

			if( Result == true ){
				// For VS orders the van stock is updated after the line is saved, and that
				// update's result becomes the return value. Products.OnhandQty is also lowered in
				// memory so the next stock check sees it, for example 30 − 24 = 6.
				if (Order.OrderType.startsWith("VS")) {
					Result = SQLiteDB.UpdateStockOnVan(ActivityOrderAddItem.this, false, Sales.VanNo, Order.ItemCode,
														Products.OnhandQty, Order.OrderQty);

					Products.OnhandQty = Products.OnhandQty - Order.OrderQty;

					Integer checkstock = Products.OnhandQty;
				}
			}

		} catch (Exception ex) {
			Log.e("ERROR", "SaveSKU : " + ex.getMessage());
			return false;
		}

		return Result;
	}
	
	/**
	 * Looks up the unit for the customer's price list and fills PackSize and Price. When no record
	 * is found they show "0" and "0.00", which btSave then refuses for paid lines.
	 */
	private void Show_Unit(Context Class, String ItemCode, String UnitCode) {
		try {
			Products.Get_UnitOfItem(Class, Customer.PriceListNo, ItemCode,
					UnitCode);
			
			if (Products.UnitOfItem.IsRecord == true) {
				
				// Price shows the unit's PriceList as Double.toString text, so 12.5 shows "12.5".
				String price = Double.toString(Products.UnitOfItem.PriceList);

				// Pack size is the reciprocal of UnitFactor, rounded to an int. For example, a
				// factor of 0.25 gives 4. A factor above 2 gives 0.
				Double dPackSize = (1 / Products.UnitOfItem.UnitFactor);
				int intPackSize = (int) Math.round(dPackSize);
				String factor = Integer.toString(intPackSize);
				
				PackSize.setText(factor);

				if( Order.OrderType.startsWith("VS") ){
					Price.setText(price);
				} else{
					Price.setText(price);	
				}
				
			} else {
				PackSize.setText("0");
				Price.setText("0.00");
			}
		} catch (Exception ex) {
			RBS.MessageBox(this, "ERROR", "Show_Unit" + ex.getMessage());
			Log.e("ERROR", "Show_Unit" + ex.getMessage());
		}
	}
	
	private void ShowKeyBoard(Context Class) {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		} catch (Exception ex) {
			RBS.MessageBox(this, "ShowKeyBoard(ActOrderEditItem)", ex.getMessage());
			Log.v("BB", "ShowKeyBoard(ActOrderEditItem)" + ex.getMessage());
		}
	}

	private void HideKeyBoard(Context Class) {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		} catch (Exception ex) {
			RBS.MessageBox(this, "HideKeyBoard(ActOrderEditItem)", ex.getMessage());
			Log.v("BB", "HideKeyBoard(ActOrderEditItem)" + ex.getMessage());
		}
	}

	/**
	 * Fills the special-free spinner with TargetDesc text. The spinner listener reads each row's
	 * TargetCode back from the cursor.
	 */
	private void Load_Spinner_SpecialFree() {
		try {
			cSpecialFree = null;
			cSpecialFree = SPF.Select_SpecialFree(this);
			startManagingCursor(cSpecialFree);

			String[] from = new String[] { "TargetDesc" };
			int[] to = new int[] { android.R.id.text1 };
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
					android.R.layout.simple_spinner_item, cSpecialFree, from,
					to);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerSpecialFree.setAdapter(adapter);
			spinnerSpecialFree.setSelection(0);

		} catch (Exception ex) {
			Function.Msg(ActivityOrderAddItem.this, "ERROR",
					"ActivityOrderAddItem.Load_Spinner_SpecialFree : "
							+ ex.toString());
			Log.e("ERROR",
					"ActivityOrderAddItem.Load_Spinner_SpecialFree : "
							+ ex.toString());
			ex.printStackTrace();
		}
	}

	/**
	 * Loads the items of one special-free target into the list with the colproductadd row layout.
	 * The VS or OB query is chosen by order type.
	 */
	private void Show_Product_SpecialFree(String xTargetCode) {
		try {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			cItem = null;
			if (Order.OrderType.startsWith("VS")) {
				cItem = SPF.Select_Order_SpecialFree_VS(ActivityOrderAddItem.this,
						xTargetCode);
			} else {
				cItem = SPF.Select_Order_SpecialFree_OB(ActivityOrderAddItem.this,
						xTargetCode);
			}
			
			startManagingCursor(cItem);

			String[] columns = new String[] { "ItemCode", "ItemDesc",
					"OnhandQty" };
			int[] to = new int[] { R.id.itemcode, R.id.ItemDesc, R.id.OnhandQty };
			SimpleCursorAdapter mAdapter = new SimpleCursorAdapter(this,
					R.layout.colproductadd, cItem, columns, to);

			mAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
				public boolean setViewValue(View view, Cursor cursor,
						int columnIndex) {

					// Cursor column index 7 is shown as OrderLogic.Show_Onhand text. Other columns
					// use the adapter's default binding.
					if (columnIndex == 7) {

						String ItemCode = cursor.getString(cursor
								.getColumnIndex("ItemCode"));
						Integer Qty = cursor.getInt(cursor
								.getColumnIndex("OnhandQty"));
						String strOnhandQty = OrderLogic.Show_Onhand(
								ActivityOrderAddItem.this, ItemCode, Qty);

						TextView tv = (TextView) view;
						tv.setText(strOnhandQty);

						return true;
					}
					return false;
				}

			});

			list.setAdapter(mAdapter);
			
			
		} catch (Exception ex) {
			Function.Msg(ActivityOrderAddItem.this, "ERROR",
					"ActivityOrderAddItem.Show_Product_SpecialFree : "
							+ ex.toString());
			Log.e("ERROR",
					"ActivityOrderAddItem.Show_Product_SpecialFree : "
							+ ex.toString());
			ex.printStackTrace();
		} finally {
			// Buttons and list are turned back on in finally, whether or not loading succeeded.
			btDone.setEnabled(true);
			btSave.setEnabled(true);
			list.setEnabled(true);
		}
	}

	/**
	 * Loads the target's budget into SPF.Budget. Errors are shown and logged, not rethrown, so the
	 * list still loads afterwards.
	 */
	private void Get_SpecialFree_Budget(String xTargetCode) {
		try {
			SPF.Get_SpecialFree_Budget(ActivityOrderAddItem.this, xTargetCode);
		} catch (Exception ex) {
			Function.Msg(ActivityOrderAddItem.this, "ERROR",
					"ActivityOrderAddItem.Get_SpecialFree_Budget : "
							+ ex.toString());
			Log.e("ERROR",
					"ActivityOrderAddItem.Get_SpecialFree_Budget : "
							+ ex.toString());
			ex.printStackTrace();
		}
	}

	/**
	 * Handles a scanned code starting with 9 that carries a price. It finds the item, works out
	 * the quantity from the price, fills the Order line fields and saves the line at once, without
	 * the checks btSave runs. Codes shorter than 13 characters are ignored without a message.
	 */
	private void Barcode_and_Price(String scan_barcode) {
		Double price = 0.00;
		
		try {
			if( scan_barcode.length() < 13 )
				return;
			
			// first 6 digits: item barcode, next 6 digits: price in hundredths
			String barcode = scan_barcode.substring(0, 6);
			
			// For example, "9012340012507" gives barcode "901234" and price digits "001250", so
			// the price is 1250 × 0.01 = 12.5.
			String scan_price = scan_barcode.substring(6, 12);
			
			Log.d("BB", "scan_barcode : " + scan_barcode);
			Log.d("BB", "scan_price : " + scan_price);
			
			// Non-digit characters in the price part throw NumberFormatException, which the catch
			// below shows as an error.
			Integer p = Integer.parseInt(scan_price);
			Log.d("BB", "p : " + p);
			
			price = Integer.parseInt(scan_price) * 0.01;
	
			Log.d("BB", "barcode : " + barcode);
			Log.d("BB", "price : " + price);
	
			if (Order.OrderType.startsWith("VS")) {
				cItem = SQLiteDB.getItemCodeVS_SearchBarcode(
						iClassCode, iCategoryCode, false, false,
						Free.isChecked(), barcode);
			} else {
				cItem = SQLiteDB.getItemCodeOB_SearchBarcode(
						iClassCode, iCategoryCode, false, false,
						Free.isChecked(), barcode);
			}
			
    		String iItemcode = "";
    		
    		// When several rows match, the last one's code is kept. No match shows an invalid-data
    		// message and saves nothing.
    		if(cItem.getCount() > 0){
        		if (cItem.moveToFirst()) {
	                do {
	                	String citemcode = cItem.getString(cItem.getColumnIndexOrThrow("ItemCode"));
	                	
	                	iItemcode = citemcode;
	                } while (cItem.moveToNext());
	            }
        		
    		} else {
    			ItemCode.requestFocus();
				RBS.MessageBox(ActivityOrderAddItem.this,
						getString(R.string.Message),
						getString(R.string.InvalidData) + " "+ ItemCode.getText().toString());
				return;
    		}
    		
    		ItemCodeOnView = iItemcode;
    		
    		Log.d("BB", "ItemCodeOnView : " + ItemCodeOnView);
			
			if (Order.OrderType.trim().toUpperCase().startsWith("OB")) {
				Products.GetProductSKU(ActivityOrderAddItem.this, ItemCodeOnView, false, false);
			} else {
				if (Free.isChecked()) {
					Products.GetProductSKU(ActivityOrderAddItem.this, ItemCodeOnView, true, true);
				} else {
					Products.GetProductSKU(ActivityOrderAddItem.this, ItemCodeOnView, true, false);
				}
			}

			// Loads the default unit for the customer's price list into Products.UnitOfItem. Its
			// UnitPrice and UnitFactor drive the quantity below.
			Products.Get_UnitOfItem_Default(ActivityOrderAddItem.this, Customer.PriceListNo, 
					ItemCodeOnView);

			Double qty_kg = 0.00;
			Integer qty_g = 0;
			
			// qty_kg is price ÷ UnitPrice, passed through NumberFormat with 4 decimals, and qty_g
			// is that × UnitFactor truncated. For example, 12.5 ÷ 250.0 = 0.05, and 0.05 × 1000
			// gives 50.
			qty_kg = price / Products.UnitOfItem.UnitPrice;
			
			qty_kg = Double.valueOf(NumberFormat.format(qty_kg, 4));
			qty_g = (int) (qty_kg * Products.UnitOfItem.UnitFactor);
			
			Log.d("BB", "unitofitem.UnitPrice : " + Products.UnitOfItem.UnitPrice);
			Log.d("BB", "unitofitem.UnitFactor : " + Products.UnitOfItem.UnitFactor);
			Log.d("BB", "qty_kg : " + qty_kg);
			Log.d("BB", "qty_g : " + qty_g);

			Cursor cUnitOfItem;
			Boolean multiple_unit = false;
			
			if (multiple_unit == false) {
				// Sequence, order number and item are set here as in SaveSKU, but the item comes
				// from the barcode match.
				Order.IsRecord2 = false;
				Order.OrderNo2 = Order.OrderNo;
				Order.Seq = iSeq.shortValue();
				Order.ItemCode = ItemCodeOnView;

				if (Free.isChecked() == true) {
					Order.IsFree = 1;
					Order.FlagFree = iActCode;
					Order.GLAccount = Order.ItemCode + Order.FlagFree;
				} else {
					Order.IsFree = 0;
					Order.FlagFree = "";
					// Paid lines store the scanned code followed by qty_kg as GLAccount, so
					// "9012340012507" with 0.05 gives "90123400125070.05".
					Order.GLAccount = scan_barcode + qty_kg;
				}
				
				Log.d("BB", "Order.GLAccount : " + Order.GLAccount);

				// PackSize is UOM_Factor truncated to int. Unit code and factor come from the
				// default unit, and OrderQty comes from qty_g.
				Order.PackSize = Products.UnitOfItem.UOM_Factor.intValue();
				Order.UnitCode = Products.UnitOfItem.UnitCode;
				Order.UnitFactor = Products.UnitOfItem.UnitFactor;
				
				Order.Price = Products.UnitOfItem.UnitPrice;
				
				Order.OrderQty = qty_g;
				Order.Cost = 1.00;
				
				if (Free.isChecked() == false
						&& checkboxSpecialFree.isChecked() == false) {
					// Amount is the price read from the barcode, not UnitPrice × quantity.
					Order.Amount = price;
				} else {
					Order.Amount = 0.00;
				}
				
				Order.ItemDisc = 0.00;
				Order.DiscLevel1 = 0.00;
				Order.DiscLevel2 = 0.00;
				Order.DiscLevel3 = 0.00;
				Order.ItemDiscPerAmt = 0.00;
				Order.ItemDiscBaht = 0.00;
				Order.AvgGroupDisc = 0.00;
				Order.GroupDiscLevel1 = 0.00;
				Order.GroupDiscLevel2 = 0.00;
				Order.GroupDiscLevel3 = 0.00;
				Order.GroupDiscPerAmt = 0.00;
				Order.GroupDiscBaht = 0.00;
				Order.AvgCustDisc = 0.00;
				Order.AvgShopTypeDisc = 0.00;
				Order.AvgDiscPer = 0.00;
				Order.AvgDiscBaht = 0.00;
				Order.FreeItemDisc = 0.00;
				Order.FreeDiscLevel1 = 0.00;
				Order.FreeDiscLevel2 = 0.00;
				Order.FreeDiscLevel3 = 0.00;
				Order.FreeItemDiscPerAmt = 0.00;
				Order.FreeItemDiscBaht = 0.00;
				Order.FreeAvgGroupDisc = 0.00;
				Order.FreeGroupDiscLevel1 = 0.00;
				Order.FreeGroupDiscLevel2 = 0.00;
				Order.FreeGroupDiscLevel3 = 0.00;
				Order.FreeGroupDiscPerAmt = 0.00;
				Order.FreeGroupDiscBaht = 0.00;
				
				
				if (Free.isChecked() == false
						&& checkboxSpecialFree.isChecked() == false) {
				
					Log.i("BB", "Products.Factor6 : " + Products.Factor6);
					Log.i("BB", "Products.Factor7 : " + Products.Factor7);
					
					if (Products.Factor6.equals(1.00)
							&& Products.Factor7 > 0.00) {
						Order.PriceOfTax = Products.Factor7;
						// OrderQtyCS is not set on this path, so the tax amount uses the quantity
						// in default units worked out from the scanned price.
						Order.AmountOfTax = Order.PriceOfTax * qty_kg;

						Order.NetAmountOfTax = Double.valueOf(NumberFormat.format(Order.AmountOfTax, 2));
						Log.i("BB", "Order.AmountOfTax : " + Order.AmountOfTax);

						// Net amount and VAT go through NumberFormat with 2 decimals here, not the
						// 4 used in SaveSKU.
						Order.NetAmount = Order.Amount;
						Order.NetAmount = Double.valueOf(NumberFormat.format(Order.NetAmount, 2));

						Order.VatAmount = OrderLogic.Calculate_VAT_Product(Order.AmountOfTax, Products.Tax.id.toString(), 
																			Products.Tax.price_include, Products.Tax.amount);
						Order.VatAmount = Double.valueOf(NumberFormat.format(Order.VatAmount, 2));
						Log.i("BB", "Order.VatAmount : " + Order.VatAmount);
						
					} else {
						Order.PriceOfTax = 0.00;
						Order.AmountOfTax = 0.00;
						Order.NetAmountOfTax = 0.00;

						Order.NetAmount = Order.Amount;
						Order.NetAmount = Double.valueOf(NumberFormat.format(Order.NetAmount, 2));
						
						Order.VatAmount = OrderLogic.Calculate_VAT_Product(Order.NetAmount, Products.Tax.id.toString(), 
																			Products.Tax.price_include, Products.Tax.amount);
						Order.VatAmount = Double.valueOf(NumberFormat.format(Order.VatAmount, 2));
					}
					
				} else {
					Order.NetAmount = 0.00;
					Order.VatAmount = 0.00;
				}				
				
				Order.FreeBy = "";
				Order.Selected = 0;
				Order.WhsCode = Sales.WhsCode;

				Order.ItemPoint = 0.00;
				Order.GroupPoint = 0.00;
				Order.FreeByPromType = "";
				Order.FreeByPromNo = "";
				Order.FreeByPromCode = "";
				Order.FreeByStepNo = 0;

				Order.OrderType2 = Order.OrderType;

				// Special free zeroes the amounts and tags the line the same way as in SaveSKU.
				if (checkboxSpecialFree.isChecked() == true) {
					Order.IsFree = 1;
					Order.GLAccount = "";
					Order.Amount = 0.00;
					Order.NetAmount = 0.00;
					Order.VatAmount = 0.00;
					Order.FreeBy = Selected_SPF_Code;
					Order.Selected = 0;
					Order.FlagFree = "SP";
					Order.PriceOfTax = 0.00;
					Order.AmountOfTax = 0.00;
					Order.NetAmountOfTax = 0.00;
					Order.Budget.BudgetCode = SPF.Budget.BudgetCode;
					Order.Budget.AccountCode = SPF.Budget.AccountCode;
					Order.Budget.SubAccountCode = SPF.Budget.SubAccountCode;
					Order.Budget.CostCenterCode = SPF.Budget.CostCenterCode;
				}
				
				Boolean Result = SQLiteDB.SaveDetail(ActivityOrderAddItem.this);
				
				if (Result) {
					// VS orders refresh Products.SKU for the item first, then pass its on-hand
					// value to UpdateStockOnVan.
					if (Order.OrderType.startsWith("VS")) {
						Products.GetProductSKU(ActivityOrderAddItem.this, Order.ItemCode);

						Result = SQLiteDB.UpdateStockOnVan(ActivityOrderAddItem.this, false, Sales.VanNo, Order.ItemCode,
															Products.SKU.OnhandQty, Order.OrderQty);
					}
				}

				// Success resets the entry the same way btSave does, advances iSeq and retitles
				// the screen. Failure only turns the buttons back on.
				if (Result) {
					_modified = true;

					mode_barcode_price = false;

					btCopyFrom.setVisibility(View.GONE);

					if (Free.isChecked() || checkboxSpecialFree.isChecked()) {
						
						Free.setChecked(false);

						deleteCheckedItems();
						ClearItems();
						spinnerActivity.setEnabled(false);
						checkboxSpecialFree.setChecked(false);
						spinnerSpecialFree.setEnabled(false);
					}

					Order.IsRecord = true;
					Qty.setText("");
					ItemCodeOnView = "";
					Price.setText("0");
					Qty.setText("");
					PackSize.setText("");
					Stock.setText(getString(R.string.Description));
					ItemCode.setText("");
					
					ItemCode.clearFocus();
					ItemCode.requestFocus();
					
					
					iSeq = iSeq + 1;
					setTitle("Order Add Item"+ Customer.CustNo + Order.OrderNo + " SKU#" + iSeq);

					btSave.setEnabled(Boolean.valueOf(true));
					btDone.setEnabled(Boolean.valueOf(true));
					
				} else {									
					btSave.setEnabled(Boolean.valueOf(true));
					btDone.setEnabled(Boolean.valueOf(true));
				}

			} else {

				cUnitOfItem = Products.Select_UnitOfItem_byFactor(ActivityOrderAddItem.this, Customer.PriceListNo, ItemCodeOnView, qty_g);
				if (cUnitOfItem.getCount() > 0) {
					if (cUnitOfItem.moveToFirst()) {

						Integer temp_qty = qty_g;
						Double UOM_Factor = 0.00;
						Double UnitFactor = 0.00;
						Double UnitPrice = 0.00;
						String UnitCode = "";
						String UnitStatus = "";
						Integer QtyCS = 0;
						Double temp_price = 0.00;
						
						do {

							UOM_Factor = cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UOM_Factor"));
							UnitFactor = cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitFactor"));
							UnitPrice = cUnitOfItem.getDouble(cUnitOfItem.getColumnIndex("UnitPrice"));
							UnitCode = cUnitOfItem.getString(cUnitOfItem.getColumnIndex("UnitCode"));
							UnitStatus = cUnitOfItem.getString(cUnitOfItem.getColumnIndex("UnitStatus"));
							
							Log.d("BB", "temp_qty : " + temp_qty);

							if (temp_qty > UOM_Factor) {
								QtyCS = (int) Math.floor(temp_qty / UOM_Factor);
								temp_qty = temp_qty - (int) (QtyCS * UOM_Factor);
								
								temp_price = price - UnitPrice;
							} else {
								QtyCS = temp_qty;
								UnitPrice = price;
								
								temp_qty = temp_qty - QtyCS;
								temp_price = price - UnitPrice;
							}

							Log.d("BB", "QtyCS : " + QtyCS);
							Log.d("BB", "UnitPrice : " + UnitPrice);

							Order.IsRecord2 = false;
							Order.OrderNo2 = Order.OrderNo;
							Order.Seq = iSeq.shortValue();
							Order.ItemCode = ItemCodeOnView;

							if (Free.isChecked() == true) {
								Order.IsFree = 1;
								Order.FlagFree = iActCode;
								Order.GLAccount = Order.ItemCode + Order.FlagFree;
							} else {
								Order.IsFree = 0;
								
								Order.FlagFree = "";
								Order.GLAccount = scan_barcode + qty_kg;
							}
							
							Log.d("BB", "Order.GLAccount : " + Order.GLAccount);

							Order.PackSize = (int) UOM_Factor.intValue();
							Order.UnitCode = UnitCode;
							Order.UnitFactor = UnitFactor;
							Order.Price = UnitPrice;
							Order.OrderQtyCS = QtyCS;
							Order.OrderQty = Order.OrderQtyCS * Order.PackSize;
							Order.Cost = 1.00;
							
							if (Free.isChecked() == false
									&& checkboxSpecialFree.isChecked() == false) {
								Order.Amount = Order.Price * Order.OrderQtyCS;
							} else {
								Order.Amount = 0.00;
							}
							
							Order.ItemDisc = 0.00;
							Order.DiscLevel1 = 0.00;
							Order.DiscLevel2 = 0.00;
							Order.DiscLevel3 = 0.00;
							Order.ItemDiscPerAmt = 0.00;
							Order.ItemDiscBaht = 0.00;
							Order.AvgGroupDisc = 0.00;
							Order.GroupDiscLevel1 = 0.00;
							Order.GroupDiscLevel2 = 0.00;
							Order.GroupDiscLevel3 = 0.00;
							Order.GroupDiscPerAmt = 0.00;
							Order.GroupDiscBaht = 0.00;
							Order.FreeItemDisc = 0.00;
							Order.FreeDiscLevel1 = 0.00;
							Order.FreeDiscLevel2 = 0.00;
							Order.FreeDiscLevel3 = 0.00;
							Order.FreeItemDiscPerAmt = 0.00;
							Order.FreeItemDiscBaht = 0.00;
							Order.FreeAvgGroupDisc = 0.00;
							Order.FreeGroupDiscLevel1 = 0.00;
							Order.FreeGroupDiscLevel2 = 0.00;
							Order.FreeGroupDiscLevel3 = 0.00;
							Order.FreeGroupDiscPerAmt = 0.00;
							Order.FreeGroupDiscBaht = 0.00;
							Order.AvgCustDisc = 0.00;
							Order.AvgShopTypeDisc = 0.00;
							Order.AvgDiscPer = 0.00;
							Order.AvgDiscBaht = 0.00;

							if (Free.isChecked() == false
									&& checkboxSpecialFree.isChecked() == false) {
								Log.i("BB", "Products.Factor6 : " + Products.Factor6);
								Log.i("BB", "Products.Factor7 : " + Products.Factor7);
								
								if (Products.Factor6.equals(1.00) && Products.Factor7 > 0.00) {
									Order.PriceOfTax = Products.Factor7;
									Order.AmountOfTax = Order.PriceOfTax * Order.OrderQtyCS;

									Order.NetAmountOfTax = Double.valueOf(NumberFormat.format(Order.AmountOfTax, 2));
									Log.i("BB", "Order.AmountOfTax : " + Order.AmountOfTax);

									Order.NetAmount = Order.Amount;
									Order.NetAmount = Double.valueOf(NumberFormat.format(Order.NetAmount, 2));

									Order.VatAmount = OrderLogic.Calculate_VAT_Product(Order.AmountOfTax, Products.Tax.id.toString(), 
																						Products.Tax.price_include, Products.Tax.amount);
									Order.VatAmount = Double.valueOf(NumberFormat.format(Order.VatAmount, 2));
									Log.i("BB", "Order.VatAmount : " + Order.VatAmount);
									
								} else {
									Order.PriceOfTax = 0.00;
									Order.AmountOfTax = 0.00;
									Order.NetAmountOfTax = 0.00;

									Order.NetAmount = Order.Amount;
									Order.NetAmount = Double.valueOf(NumberFormat.format(Order.NetAmount, 2));
									
									Order.VatAmount = OrderLogic.Calculate_VAT_Product(Order.NetAmount, Products.Tax.id.toString(), 
																						Products.Tax.price_include, Products.Tax.amount);
									Order.VatAmount = Double.valueOf(NumberFormat.format(Order.VatAmount, 2));
								}
								
							} else {
								Order.NetAmount = 0.00;
								Order.VatAmount = 0.00;
							}								
							
							Order.FreeBy = "";
							Order.Selected = 0;
							Order.WhsCode = Sales.WhsCode;

							Order.ItemPoint = 0.00;
							Order.GroupPoint = 0.00;
							Order.FreeByPromType = "";
							Order.FreeByPromNo = "";
							Order.FreeByPromCode = "";
							Order.FreeByStepNo = 0;

							Order.OrderType2 = Order.OrderType;

							if (checkboxSpecialFree.isChecked() == true) {
								Order.IsFree = 1;
								Order.GLAccount = "";
								Order.Amount = 0.00;
								Order.NetAmount = 0.00;
								Order.VatAmount = 0.00;
								Order.FreeBy = Selected_SPF_Code;
								Order.Selected = 0;
								Order.FlagFree = "SP";
								Order.PriceOfTax = 0.00;
								Order.AmountOfTax = 0.00;
								Order.NetAmountOfTax = 0.00;
								Order.Budget.BudgetCode = SPF.Budget.BudgetCode;
								Order.Budget.AccountCode = SPF.Budget.AccountCode;
								Order.Budget.SubAccountCode = SPF.Budget.SubAccountCode;
								Order.Budget.CostCenterCode = SPF.Budget.CostCenterCode;
							}

							Boolean Result = SQLiteDB.SaveDetail(ActivityOrderAddItem.this);

							if (Result) {
								if (Order.OrderType.startsWith("VS")) {
									Products.GetProductSKU(ActivityOrderAddItem.this, Order.ItemCode);

									Result = SQLiteDB.UpdateStockOnVan(ActivityOrderAddItem.this, false, Sales.VanNo, Order.ItemCode,
																		Products.SKU.OnhandQty, Order.OrderQty);
								}
							}

							iSeq = iSeq + 1;
							
							if (cUnitOfItem.moveToNext() == false) {
								if (Result) {
									_modified = true;

									mode_barcode_price = false;

									btCopyFrom.setVisibility(View.GONE);

									if (Free.isChecked() || checkboxSpecialFree.isChecked()) {
										
										Free.setChecked(false);

										deleteCheckedItems();
										ClearItems();
										spinnerActivity.setEnabled(false);
										checkboxSpecialFree.setChecked(false);
										spinnerSpecialFree.setEnabled(false);
									}

									Order.IsRecord = true;
									Qty.setText("");
									ItemCodeOnView = "";
									Price.setText("0");
									Qty.setText("");
									PackSize.setText("");
									Stock.setText(getString(R.string.Description));
									ItemCode.setText("");
									
									ItemCode.clearFocus();
									ItemCode.requestFocus();
									
									
									iSeq = iSeq + 1;
									setTitle("Order Add Item"+ Customer.CustNo + Order.OrderNo + " SKU#" + iSeq);

									btSave.setEnabled(Boolean.valueOf(true));
									btDone.setEnabled(Boolean.valueOf(true));
									
								} else {									
									btSave.setEnabled(Boolean.valueOf(true));
									btDone.setEnabled(Boolean.valueOf(true));
								}
								
								break;
							}

							price = temp_price;
							
						} while (true);
					}
				}
			}
		} catch (Exception e) {
			// A failure such as a parse error or a missing unit is shown in a message box. Nothing
			// is saved when it happens before SaveDetail.
			RBS.MessageBox(
					ActivityOrderAddItem.this,
					"ERROR",
					"Barcode_and_Price : " + e.toString());
			Log.e("ERROR", "Barcode_and_Price : " + e.toString());
			e.printStackTrace();
		}
	}
	

	/**
	 * Turns off the keyguard while this window is attached, so it does not lock the screen during
	 * entry. onDetachedFromWindow turns it back on.
	 */
	@Override
	public void onAttachedToWindow() {
		Log.d("BB", "onAttachedToWindow");
		
		KeyguardManager mKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		mWhiteLock = mKM.newKeyguardLock("keyguard");
		
		mWhiteLock.disableKeyguard();

	    super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		// The lock exists only after onAttachedToWindow has run, which is why it is checked for
		// null first.
		if (mWhiteLock != null) {
			mWhiteLock.reenableKeyguard();
		}
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back, Menu and Home key events that reach here are consumed with a toast, so the Back
	    // key does not leave this screen. Leaving goes through the on-screen Back or Done buttons.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	        Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
	        return true;
	        
	    } else if (keyCode == KeyEvent.KEYCODE_MENU) {
	        Toast.makeText(getBaseContext(), "Menu",
	                Toast.LENGTH_SHORT).show();
	        return true;
	        
	    } else if (keyCode == KeyEvent.KEYCODE_HOME) {
	        Toast.makeText(getBaseContext(), "Home",
	                Toast.LENGTH_SHORT).show();
	        return true;
	        
	    }
	    
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		// Requests garbage collection before the normal teardown.
		Runtime.getRuntime().gc();
		System.gc();
		super.onDestroy();
	}
}
