/*
 * Lets the user swap the free item on one promotion-step line of an order for another of that
 * step's free items, then writes the result back as a new line. onCreate loads the line into the
 * static Order record and fills the combo with the step's free item codes. It selects the line's
 * current item, and ShowItem fills in that item's unit, pack size, price and suggested quantity.
 * Save checks the quantity, the unit and van stock. If the item is unchanged it deletes the
 * original line with DeleteSKU; otherwise it deletes every line of the step with
 * ClearDetailFreeProm. SaveFreeSKU_New then adds the new line. All data moves through static
 * records on Order, Products, Promotion and StockOnVan, so each step reads what the step before it
 * loaded.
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class ActivityOrderEditFreeItem extends Activity {
	/**
	 * Taken in onAttachedToWindow to turn the lock screen off, then re-enabled and cleared in
	 * onDetachedFromWindow.
	 */
	private KeyguardManager.KeyguardLock lock;
	TextView iItemDesc;
	EditText iPackSize,iPrice, iQty, iItemCode;
	Spinner spinner3, cboItemCode, spinnerActivity;
	CheckBox Free;
	/**
	 * Static so the static disablebtn and enablebtn can reach them; they hold the buttons of the
	 * instance whose onCreate ran last.
	 */
	private static Button btCancel, btSave;
	Button btPromotion;
	TextView resultsView;
	/**
	 * strItemCode holds the bare item code chosen in the combo, with the " : " suffix stripped
	 * off.
	 */
	String iUnitCode, strItemCode, iActCode;
	Short iSeq;
	/**
	 * NewOrderQty is set by FreeOverStock to the van's on-hand pieces when the request is larger,
	 * and SaveFreeSKU_New reads it on its split path; intSeq holds the sequence number given to
	 * each new line.
	 */
	Integer NewOrderQty, OldOrderQty,intSeq;
	/**
	 * The suggested quantity from the last ShowItem call, or 0 when no free slot matched.
	 */
	Integer NewOrderQty2;
	Cursor cUname, cActivity, cItemDetail;
	ArrayAdapter<String> adapterForSpinner3, adapterForSpinner;
	ArrayAdapter<CharSequence> adapter;

	/**
	 * The number of times the step's free quantity applies to this line, taken from
	 * Order.GetFreeRound in ShowItem; it multiplies the suggested quantity and is saved as FreeBy.
	 */
	Integer FreeRound = 1;
	/**
	 * Set by FreeOverStock; it decides which path SaveFreeSKU_New takes.
	 */
	Boolean FreeOverOnhand = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		RBS.changeLang(RBS.Language, this);
		setContentView(R.layout.ordereditfreeitem);

		// The keyboard stays hidden because every input on this screen is disabled and filled by
		// code.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		setTitleColor(Color.WHITE);

		// Keeps the line's sequence number and item code as they are on entry, before
		// SaveFreeSKU_New overwrites Order.Seq and Order.ItemCode with the new line's values.
		iSeq = Order.Seq;
		strItemCode = Order.ItemCode;
		// Titlebar Label
		setTitle("Order Edit Item" + Customer.CustNo + Order.OrderNo + " Order Free SKU #" + iSeq);

		btCancel = (Button) findViewById(R.id.buttonBack);
		btSave = (Button) findViewById(R.id.buttonNext);

		// Referencing SKU data
		iItemCode = (EditText) findViewById(R.id.OrderEditFreeItem_ItemCode);
		// The item fields are display only; the quantity is disabled too, so the saved quantity is
		// always the one ShowItem suggests.
		iItemCode.setEnabled(false);
		iPackSize = (EditText) findViewById(R.id.OrderEditFreeItem_PackSize);
		iPackSize.setEnabled(false);
		iPrice = (EditText) findViewById(R.id.OrderEditFreeItem_Price);
		iPrice.setEnabled(false);
		iQty = (EditText) findViewById(R.id.OrderEditFreeItem_Qty);
		iItemDesc = (TextView) findViewById(R.id.OrderEditFreeItem_ItemDesc);
		spinner3 = (Spinner) findViewById(R.id.OrderEditFreeItem_spinner3);
		Free = (CheckBox) findViewById(R.id.OrderEditFreeItem_CheckFree);
		Free.setEnabled(false);
		cboItemCode = (Spinner) findViewById(R.id.OrderEditFreeItem_spinnerItem);
		iQty.setEnabled(false);

		spinner3.setEnabled(false);

		// Dropdown Item List
		adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cboItemCode.setAdapter(adapter);

		try {
			// The promotion type, number, code and step passed on the next line are read from
			// Order after this call.
			Order.GetDetail(ActivityOrderEditFreeItem.this, Order.OrderNo, iSeq, strItemCode, true);
			// Find Free
			ShowStepFreeItemCode(this, Order.FreeByPromType, Order.FreeByPromNo, Order.FreeByPromCode, Order.FreeByStepNo);
			 iItemCode.setText(strItemCode);
			String strItemCodeTest = strItemCode;
			String temp;
			// Selects the combo entry whose text before " : " equals the line's item code; for
			// example, "A100 : X-1" matches "A100". When nothing matches, the first entry stays
			// selected.
			String[] resultscboItemCode = new String[cboItemCode.getCount()];
			for (int i = 0; i < cboItemCode.getCount(); i++) {
				temp = cboItemCode.getItemAtPosition(i).toString();
				resultscboItemCode[i] = new String(temp);
				temp = temp.split(" : ")[0];
				temp = temp.trim();
				if (strItemCodeTest.equals(temp)) {
					cboItemCode.setSelection(i);
				}
			}
			// Called directly so the fields are filled now, not only when the selection listener
			// fires.
			ShowItem(ActivityOrderEditFreeItem.this, strItemCode);
			spinner3.setEnabled(false);
		} catch (Exception ex) {
			Log.v("BB", "ShowItem(ActOrderEditFreeItem)" + ex.getMessage());
			Log.v("BB", "ShowItem(ActOrderEditFreeItem)" + ex.getMessage());
		}

		// LISTENER
		cboItemCode.setOnItemSelectedListener(new OnItemSelectedListener() {
			// Takes the entry at the chosen position, strips it down to the bare code and
			// refreshes the fields for it; an empty entry leaves strItemCode empty and changes
			// nothing else.
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			 
				String temp;
				String[] results = new String[cboItemCode.getCount()];
				for (int i = 0; i < cboItemCode.getCount(); i++) {
					temp = cboItemCode.getItemAtPosition(i).toString();
					results[i] = new String(temp);
				}
				Log.d("BB", "cboItemCode : " + results[pos]);
				strItemCode = results[pos];
				if (strItemCode.equals("")) return;
				strItemCode = strItemCode.split(" : ")[0];
				strItemCode = strItemCode.trim();
				Log.d("BB", "itemcode : " + strItemCode);
				ShowItem(ActivityOrderEditFreeItem.this, strItemCode);  
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// Button Listener
		btCancel.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// Turns both buttons off so a second tap cannot start the move twice.
				disablebtn();
				DisplaySetting.BackMenu(ActivityOrderEditFreeItem.this);
				Intent myIntent1 = new Intent(ActivityOrderEditFreeItem.this, ActivityOrderDetail.class);
				startActivityForResult(myIntent1, 0);
				ActivityOrderEditFreeItem.this.finish();
			}
		});

		btSave.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// Both buttons stay off for the whole save, and each early return turns them back
				// on.
				disablebtn();
				
				Log.e("Debug ", "check qty");
				// Rejects an empty quantity and a quantity of zero, so every saved line carries at
				// least one unit.
				if (iQty.getText().toString().equals("")){
					DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidQtyData), ActivityOrderEditFreeItem.this);
					enablebtn();
					return;
				}
				int qty = Integer.parseInt(iQty.getText().toString());
				if (qty == 0){
					DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidQtyData), ActivityOrderEditFreeItem.this);
					enablebtn();
					return;
				}
				
				
				Log.e("Debug ", "check UnitCode");
				// Products.UnitOfItem is the unit record that ShowUnit's lookup leaves behind; if
				// that lookup found nothing, the unit is treated as invalid.
				if ("".equals(iUnitCode) || Products.UnitOfItem.IsRecord == false) {
					DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidUnitData), ActivityOrderEditFreeItem.this);
					 enablebtn();
					return;
				} else {
					Log.e("Debug ", "check FreeOverStock");
					// For van orders this stops the save when the van cannot cover the pieces; the
					// method shows its own message.
					if (FreeOverStock(ActivityOrderEditFreeItem.this)) {
						enablebtn();
						return;
					}
					try {
						Boolean SaveResult = false;
						Log.d("BB", "strItemCode : " + strItemCode);
						Log.d("BB", "Order.ItemCode : " + Order.ItemCode);
						// For the same item, DeleteSKU must run first because it finds the
						// original line through Order.Seq and Order.ItemCode, and SaveFreeSKU_New
						// overwrites both. For a different item, every line of the step is removed
						// instead.
						if (strItemCode.equals(Order.ItemCode)) {
							Log.e("Debug ", "check ==");
							SaveResult = DeleteSKU(ActivityOrderEditFreeItem.this);
							if (SaveResult) { // FOR FREE 

							SaveResult = SaveFreeSKU_New(ActivityOrderEditFreeItem.this);
								if (SaveResult) {
				    				DisplaySetting.BackMenu(ActivityOrderEditFreeItem.this);
									Intent myIntent1 = new Intent(ActivityOrderEditFreeItem.this, ActivityOrderDetail.class);
									startActivityForResult(myIntent1, 0);
									ActivityOrderEditFreeItem.this.finish();
									enablebtn();
								}
								else {
									enablebtn();
								}
							} else {
								enablebtn();
								
							}
						}

						else {
							Log.e("Debug ", "check ClearDetailFreeProm");
							// Its result is not checked; the new line is saved even when no lines
							// were found to delete.
							ClearDetailFreeProm(ActivityOrderEditFreeItem.this);
							Log.e("Debug ", "check SaveFreeSKU_New");
							SaveResult = SaveFreeSKU_New(ActivityOrderEditFreeItem.this);

							if (SaveResult) { // FOR FREE 
							{
								Intent myIntent1 = new Intent(ActivityOrderEditFreeItem.this, ActivityOrderDetail.class);
								startActivity(myIntent1);
								ActivityOrderEditFreeItem.this.finish();
							} }else {
								enablebtn();
							}
						}

					} catch (Exception ex) {
						// An exception anywhere in the save is shown in a dialog, and the buttons
						// come back on so the user can try again.
						enablebtn();
						Log.v("BB", "Save(ActOrderEditFreeItem)" + ex.getMessage());
						DialogClass.alertbox("Save(ActOrderEditFreeItem)", ex.getMessage(), ActivityOrderEditFreeItem.this);
					}
				}
			}
		});

		spinner3.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View itemSelected, int selectedItemPosition, long selectedId) {

			}

			public void onNothingSelected(AdapterView<?> parent) {}
		});

		iQty.setOnFocusChangeListener(new View.OnFocusChangeListener() {
    		public void onFocusChange(View v, boolean hasFocus) {
    			if (hasFocus) {
    				// Selects the whole text on focus so that typing replaces the quantity instead
    				// of adding to it.
    				iQty.setSelectAllOnFocus(true);
    				iQty.selectAll();
    			}
    		}
    	});
	}

	// Subroute
	private void ShowItem(Context Context, String ItemCode) {
		// Fills the unit, pack size, price and suggested quantity for the free item at the
		// selected promotion position. Slots 0 to 3 read FreeItemCode1 to FreeItemCode4.
		try {
			// Both branches below only run while Promotion.PromotionStep, loaded by
			// ShowStepFreeItemCode, has a record. FreeSlot maps the combo position to a code slot
			// from 1 to 4.
			int i;
			Integer QtyCS=0;
			Double UnitFactor = 0.0;
			// Loads the given item first; if no slot matches below, this is still the SKU that the
			// display at the end shows.
			Products.GetProductSKU(Context, ItemCode);	

			if (Promotion.PromotionStep.IsRecord) {
				// Uses the line's original sequence number and item, which Order still holds at
				// this point in onCreate.
				FreeRound = Order.GetFreeRound(ActivityOrderEditFreeItem.this, Order.OrderNo, Order.Seq.intValue(), Order.ItemCode);
				Log.d("BB", "FreeRound : " + FreeRound);
				Log.d("BB", "cboItemCode.getSelected : " + cboItemCode.getSelectedItemPosition());
				// Each branch below does the same work for one slot and differs only in which
				// FreeItemCode, FreeUnitCode and FreeQty it reads.
				if (FreeSlot() == 0) {
					if (!"".equals(Promotion.PromotionStep.FreeItemCode1)) {
						cUname = SQLiteDB.getUnitOfItem(Promotion.PromotionStep.FreeItemCode1);
						if (cUname.getCount() > 0) {
							cUname.moveToFirst();
							DisplayUnit();
						}
						// Turns the unit factor into units per piece. For example, if the factor
						// is 0.25, UnitFactor becomes 4; a FreeQty1 of 8 then gives 8 / 4 = 2
						// units, and a FreeRound of 3 makes it 6.
						UnitFactor = Products.Get_UnitFactor(Context, Promotion.PromotionStep.FreeItemCode1, Promotion.PromotionStep.FreeUnitCode1);
						UnitFactor = (1 / UnitFactor);
						QtyCS = (int) (Promotion.PromotionStep.FreeQty1.intValue() / UnitFactor);
						QtyCS = QtyCS * FreeRound;
						Log.d("BB", "QtyCS : " + QtyCS);
						iQty.setText(QtyCS.toString());
						String temp;
						// Walks the same cursor that DisplayUnit listed, so row i is spinner3
						// position i; the step's unit is selected by that position.
						String[] resultscUname = new String[cUname.getCount()];
						cUname.moveToFirst();

						for (i = 0; i < cUname.getCount(); i++) {
							temp = cUname.getString(cUname.getColumnIndex("UnitCode"));
							cUname.move(1);
							resultscUname[i] = new String(temp);
							if (Promotion.PromotionStep.FreeUnitCode1.equals(resultscUname[i])) {
								spinner3.setSelection(i);
							}
						}
						// Fills pack size and price, and leaves Products.UnitOfItem set to the
						// step's unit, which the save check and SaveFreeSKU_New read.
						ShowUnit(Context, Promotion.PromotionStep.FreeItemCode1, Promotion.PromotionStep.FreeUnitCode1);
						
						// Reloads the SKU as the free item, so the block below shows the free
						// item's code and stock and SaveFreeSKU_New reads its cost and tax.
						Products.GetProductSKU(Context, Promotion.PromotionStep.FreeItemCode1);

					}
				} else if (FreeSlot() == 1) {
					if (!"".equals(Promotion.PromotionStep.FreeItemCode2)) {
						cUname = SQLiteDB.getUnitOfItem(Promotion.PromotionStep.FreeItemCode2);
						if (cUname.getCount() > 0) {
							cUname.moveToFirst();
							DisplayUnit();
						}
						UnitFactor = Products.Get_UnitFactor(Context, Promotion.PromotionStep.FreeItemCode2, Promotion.PromotionStep.FreeUnitCode2);
						UnitFactor = (1 / UnitFactor);
						QtyCS = (int) (Promotion.PromotionStep.FreeQty2.intValue() / UnitFactor);
						QtyCS = QtyCS * FreeRound;
						Log.d("BB", "QtyCS : " + QtyCS);
						iQty.setText(QtyCS.toString());
						String temp;
						String[] resultscUname = new String[cUname.getCount()];
						cUname.moveToFirst();
						for (i = 0; i < cUname.getCount(); i++) {
							temp = cUname.getString(cUname.getColumnIndex("UnitCode"));
							cUname.move(1);
							resultscUname[i] = new String(temp);
							if (Promotion.PromotionStep.FreeUnitCode2.equals(resultscUname[i])) {
								spinner3.setSelection(i);
							}
						}
						ShowUnit(Context, Promotion.PromotionStep.FreeItemCode2, Promotion.PromotionStep.FreeUnitCode2);
						Products.GetProductSKU(Context, Promotion.PromotionStep.FreeItemCode2);
					}
				} else if (FreeSlot() == 2) {
					if (!"".equals(Promotion.PromotionStep.FreeItemCode3)) {
						cUname = SQLiteDB.getUnitOfItem(Promotion.PromotionStep.FreeItemCode3);
						if (cUname.getCount() > 0) {
							cUname.moveToFirst();
							DisplayUnit();
						}
						UnitFactor = Products.Get_UnitFactor(Context, Promotion.PromotionStep.FreeItemCode3, Promotion.PromotionStep.FreeUnitCode3);
						UnitFactor = (1 / UnitFactor);
						QtyCS = (int) (Promotion.PromotionStep.FreeQty3.intValue() / UnitFactor);
						QtyCS = QtyCS * FreeRound;
						Log.d("BB", "QtyCS : " + QtyCS);
						iQty.setText(QtyCS.toString());
						String temp;
						String[] resultscUname = new String[cUname.getCount()];
						cUname.moveToFirst();
						for (i = 0; i < cUname.getCount(); i++) {
							temp = cUname.getString(cUname.getColumnIndex("UnitCode"));
							cUname.move(1);
							resultscUname[i] = new String(temp);
							if (Promotion.PromotionStep.FreeUnitCode3.equals(resultscUname[i])) {
								spinner3.setSelection(i);
							}
						}
						ShowUnit(Context, Promotion.PromotionStep.FreeItemCode3, Promotion.PromotionStep.FreeUnitCode3);
						Products.GetProductSKU(Context, Promotion.PromotionStep.FreeItemCode3);
					}
				} else if (FreeSlot() == 3) {
					if (!"".equals(Promotion.PromotionStep.FreeItemCode4)) {
						cUname = SQLiteDB.getUnitOfItem(Promotion.PromotionStep.FreeItemCode4);
						if (cUname.getCount() > 0) {
							cUname.moveToFirst();
							DisplayUnit();
						}
						UnitFactor = Products.Get_UnitFactor(Context, Promotion.PromotionStep.FreeItemCode4, Promotion.PromotionStep.FreeUnitCode4);
						UnitFactor = (1 / UnitFactor);
						QtyCS = (int) (Promotion.PromotionStep.FreeQty4.intValue() / UnitFactor);
						QtyCS = QtyCS * FreeRound;
						Log.d("BB", "QtyCS : " + QtyCS);
						iQty.setText(QtyCS.toString());
						String temp;
						String[] resultscUname = new String[cUname.getCount()];
						cUname.moveToFirst();
						for (i = 0; i < cUname.getCount(); i++) {
							temp = cUname.getString(cUname.getColumnIndex("UnitCode"));
							cUname.move(1);
							resultscUname[i] = new String(temp);
							if (Promotion.PromotionStep.FreeUnitCode4.equals(resultscUname[i])) {
								spinner3.setSelection(i);
							}
						}
						ShowUnit(Context, Promotion.PromotionStep.FreeItemCode4, Promotion.PromotionStep.FreeUnitCode4);
						Products.GetProductSKU(Context, Promotion.PromotionStep.FreeItemCode4);
					}
				}
				NewOrderQty2 = QtyCS;
				if (Products.SKU.IsRecord) {
					iItemCode.setText(Products.SKU.default_code);
					String strOnhand = "";
					// Stock is shown only when on-hand is positive; otherwise the text ends with
					// "Stock: " and nothing after it.
					if(Products.SKU.OnhandQty.intValue() > 0){
						strOnhand = OrderLogic.Show_Onhand(Context, Products.SKU.ItemCode, Products.SKU.OnhandQty);
					}
					iItemDesc.setText(Products.SKU.ItemDesc + " Stock: " + strOnhand);
					Free.setChecked(true);
				}

			}
		} catch (Exception ex) {
			DialogClass.alertbox("ShowItem(ActOrderEditFreeItem)", ex.getMessage(), ActivityOrderEditFreeItem.this);
			Log.v("BB", "ShowItem(ActOrderEditFreeItem)" + ex.getMessage());
		}
	}

	private void DisplayUnit() {
		// Hands the cursor to the activity so that its lifecycle manages it.
		startManagingCursor(cUname);
		int displayFieldID1 = cUname.getColumnIndexOrThrow("UnitCode");
		int displayFieldID2 = cUname.getColumnIndexOrThrow("UnitName");
		// Builds a new adapter each time, so spinner3 shows only the units of the item loaded
		// last.
		adapterForSpinner3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
		adapterForSpinner3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner3.setAdapter(adapterForSpinner3);
		String[] results2;
		String temp2;
		results2 = new String[cUname.getCount()];
		cUname.moveToFirst();

		for (int i = 0; i < cUname.getCount(); i++) {
			temp2 = cUname.getString(cUname.getColumnIndex("UnitCode"));
			cUname.move(1);
			results2[i] = new String(temp2);
		}

		// Adds UnitName in cursor order, which keeps spinner positions in line with the rows that
		// ShowItem walks.
		if (cUname.moveToFirst()) {
			do {
				String Name = cUname.getString(displayFieldID2);
				adapterForSpinner3.add(Name);
			} while (cUname.moveToNext());
		} else {
			// ShowItem calls this only when the cursor has rows, so this branch is reached only
			// through other callers.
			resultsView.setText("DB EMPTY!!");
		}
	}

	private void DisplayItemDetail() {
		startManagingCursor(cItemDetail);
		int displayFieldID6 = cItemDetail.getColumnIndexOrThrow("UnitFactor");
		int displayFieldID7 = cItemDetail.getColumnIndexOrThrow("UnitPrice");

		// Copies pack size and price from each row in turn, so the last row's values stay on
		// screen.
		if (cItemDetail.moveToFirst()) {
			do {
				String txt;
				txt = cItemDetail.getString(displayFieldID6);
				iPackSize.setText(txt);
				txt = cItemDetail.getString(displayFieldID7);
				iPrice.setText(txt);
			} while (cItemDetail.moveToNext());
		} else {
			resultsView.setText("DB EMPTY!!");
		}
	}

	private void ShowUnit(Context Context, String ItemCode, String UnitCode) {
		try {
			Products.GetUnitOfItem(Context, ItemCode, UnitCode);
			if (Products.UnitOfItem.IsRecord) {
				// The stored factor is a fraction of a unit; for example, 0.0833 gives 1 / 0.0833
				// ≈ 12.005, which rounds to a pack size of 12.
				Double dPackSize = 1 / Products.UnitOfItem.UnitFactor;
				int intPackSize = (int) Math.round(dPackSize);
				String factor = Integer.toString(intPackSize);
				iPackSize.setText(factor);
				iPrice.setText(Double.toString(Products.UnitOfItem.UnitPrice));
			}
		} catch (Exception ex) {
			DialogClass.alertbox("ShowUnit(ActOrderEditFreeItem)", ex.getMessage(), ActivityOrderEditFreeItem.this);
			Log.v("BB", "ShowUnit(ActOrderEditFreeItem)" + ex.getMessage());
		}
	}

	private Boolean FreeOverStock(Context Context) {
		// Returns true when the save must stop; orders whose type does not start with "VS" are
		// never checked and return false.
		Boolean OverStock = false;
		try {
			FreeOverOnhand = false;
			// Converts the entered units to pieces; for example, 3 units with a pack size of 12
			// give 36 pieces.
			Integer OrderQty = (int) (Integer.parseInt(iQty.getText().toString()) * Double.parseDouble(iPackSize.getText().toString()));
			if (strItemCode.equals(Order.ItemCode)) {
				// For the same item, the line already took its pieces from the van, so only the
				// extra is needed; for example, 36 − 24 = 12.
				OrderQty = OrderQty - Order.OrderQty;
			}
			if (Order.OrderType.startsWith("VS")) {
				StockOnVan.Get_StockOnVan(Context, Sales.VanNo, strItemCode);
				if (StockOnVan.StockOnVanRecord.IsRecord) {
					if (StockOnVan.StockOnVanRecord.OnhandQty > 0) {
						// Asking for more than the van holds shows a message with the on-hand
						// quantity, stores that quantity in NewOrderQty and raises FreeOverOnhand.
						if (OrderQty > StockOnVan.StockOnVanRecord.OnhandQty) {
							DialogClass.alertbox(getString(R.string.Message), "สินค้า  " + cboItemCode.getSelectedItem().toString()
									+ "  สามารถแถมได้เพียง  " + StockOnVan.StockOnVanRecord.OnhandQty + "  ชิ้น.!!!.",
									ActivityOrderEditFreeItem.this);
							NewOrderQty = StockOnVan.StockOnVanRecord.OnhandQty;
							FreeOverOnhand = true;
							OverStock = true;
						}
						else {
							OverStock = false;
						}
					} else {
						// A van with no stock of the item, or with no stock record for it, blocks
						// the free item completely.
						DialogClass.alertbox(getString(R.string.Message),
								"ไม่สามารถแถมสินค้า  " + cboItemCode.getSelectedItem().toString() + " ได้.!!!.",
								ActivityOrderEditFreeItem.this);
						OverStock = true;
					}
				} else {
					DialogClass
							.alertbox(getString(R.string.Message),
									"ไม่สามารถแถมสินค้า  " + cboItemCode.getSelectedItem().toString() + " ได้.!!!.", ActivityOrderEditFreeItem.this);
					OverStock = true;
				}
			}
		} catch (Exception e) {
			DialogClass.alertbox("FreeOverStock(ActOrderEditFreeItem)", e.toString(), ActivityOrderEditFreeItem.this);
			// Any failure, such as a pack size that is not a number, counts as over stock, so the
			// save stops.
			OverStock = true;
		}
		return OverStock;
	}

	/**
	 * Rewrites the current line in place with UpdateDetail instead of adding a new one; the
	 * amounts are computed from the price unless the Free box is checked.
	 */
	private Boolean SaveSKU() {
		Boolean Success = false;
		try {
			Order.IsRecord2 = true;
			Order.OrderNo2 = Order.OrderNo;
			Order.Seq = Order.Seq;
			Order.ItemCode = Order.ItemCode;
			// A free line takes its flag from iActCode, and its GL account is the item code
			// followed by that flag.
			if (Free.isChecked()) {
				Order.IsFree = 1;
				Order.FlagFree = iActCode;
				Order.GLAccount = Order.ItemCode + Order.FlagFree;
			} else {
				Order.IsFree = 0;
				Order.FlagFree = "";
				Order.GLAccount = "";
			}
			Order.PackSize = (int) Double.parseDouble(iPackSize.getText().toString());
			Order.UnitCode = iUnitCode;
			Order.UnitFactor = Double.parseDouble(iPackSize.getText().toString());
			if (Order.OrderType.startsWith("VS")) {
				Order.Price = Double.parseDouble(iPrice.getText().toString());
			} else {
				Order.Price = Double.parseDouble(iPrice.getText().toString());
			}
			Order.OrderQtyCS = Integer.parseInt(iQty.getText().toString());
			// Pieces are units times pack size; for example, 5 × 12 = 60.
			Order.OrderQty = (int) (Order.OrderQtyCS * Double.parseDouble(iPackSize.getText().toString()));
			Order.Cost = 1.00;
			if (Free.isChecked()) {
				Order.Amount = 0.00;
			} else {
				// Amount uses the unit count, not the pieces; for example, a price of 35.0 × 5
				// units = 175.0.
				Order.Amount = Order.Price * Order.OrderQtyCS;
			}
			// Clear Data
			Order.ItemDisc = 0.0;
			Order.DiscLevel1 = 0.0;
			Order.DiscLevel2 = 0.0;
			Order.DiscLevel3 = 0.0;
			Order.ItemDiscPerAmt = 0.0;
			Order.ItemDiscBaht = 0.0;
			Order.AvgGroupDisc = 0.0;
			Order.GroupDiscLevel1 = 0.0;
			Order.GroupDiscLevel2 = 0.0;
			Order.GroupDiscLevel3 = 0.0;
			Order.GroupDiscPerAmt = 0.0;
			Order.GroupDiscBaht = 0.0;

			Order.AvgCustDisc = 0.0;
			Order.AvgShopTypeDisc = 0.0;
			Order.AvgDiscPer = 0.0;
			Order.AvgDiscBaht = 0.0;
			Order.FreeItemDisc = 0.0;

			Order.FreeDiscLevel1 = 0.0;
			Order.FreeDiscLevel2 = 0.0;
			Order.FreeDiscLevel3 = 0.0;
			Order.FreeItemDiscPerAmt = 0.0;
			Order.FreeItemDiscBaht = 0.0;
			Order.FreeAvgGroupDisc = 0.0;
			Order.FreeGroupDiscLevel1 = 0.0;
			Order.FreeGroupDiscLevel2 = 0.0;
			Order.FreeGroupDiscLevel3 = 0.0;
			Order.FreeGroupDiscPerAmt = 0.0;
			Order.FreeGroupDiscBaht = 0.0;
			if (Free.isChecked()) {
				Order.NetAmount = 0.00;
				Order.VatAmount = 0.00;
			} else {
				Double dblNetAmount = Order.Amount;
				dblNetAmount = NumberFormat.format(dblNetAmount, 2);
				// VAT is worked out by OrderLogic.Calculate_Vat from the net amount and the
				// product's VAT status.
				Double dblVatAmount = OrderLogic.Calculate_Vat(this, dblNetAmount, Products.VatStatus);
				Order.NetAmount = dblNetAmount;
				Order.VatAmount = dblVatAmount;
			}
			// Clear
			Order.FreeBy = "";
			Order.Selected = 0;
			Order.WhsCode = Sales.WhsCode;
			Order.ItemPoint = 0.0;
			Order.GroupPoint = 0.0;
			// Clear
			Order.FreeByPromType = "";
			Order.FreeByPromNo = "";
			Order.FreeByPromCode = "";
			Order.FreeByStepNo = 0;
			Order.OrderType2 = Order.OrderType;
			Order.Tax.id = Products.SKU.Tax.id;
			Order.Tax.price_include = Products.SKU.Tax.price_include;
			Order.Tax.amount_type = Products.SKU.Tax.amount_type;
			Order.Tax.amount = Products.SKU.Tax.amount;
			Success = SQLiteDB.UpdateDetail(this);
			if (Success) {
				if (Order.OrderType.startsWith("VS")) {
					Products.GetProductSKU(this, Order.ItemCode);
					// Adjusts van stock by the change in pieces against OldOrderQty, not by the
					// full quantity.
					Success = SQLiteDB.UpdateStockOnVan(this, false, Sales.VanNo, Order.ItemCode, Products.SKU.OnhandQty, Order.OrderQty - OldOrderQty);
				}
				DialogClass.alertbox(getString(R.string.Message), getString(R.string.Savedatacompleted), this);
			}
		} catch (Exception ex) {
			DialogClass.alertbox("SaveSKU(ActOrderEditFreeItem)", ex.getMessage(), ActivityOrderEditFreeItem.this);
			Log.v("BB", "SaveSKU(ActOrderEditFreeItem)" + ex.getMessage());
			Success = false;
		}
		return Success;
	}

	/**
	 * Adds the free item as one or more new lines at the end of the order and takes the pieces
	 * from van stock on van orders. It returns the result of the last database write.
	 */
	private Boolean SaveFreeSKU_New(Context Context) {
		Boolean Success = false;
		try {
			String FreeItemCode = strItemCode;
			if (FreeOverOnhand) {
				// This path splits the capped quantity from FreeOverStock across units. For each
				// unit row, while pieces remain, it adds a line with as many whole units as fit.
				// For example, 30 pieces with a unit whose UOM_Factor is 12 give 2 units and 24
				// pieces, leaving 6.
				Integer FreeQty = NewOrderQty;
				Products.GetProductSKU(Context, FreeItemCode);
				Cursor dsUnit = SQLiteDB.SelectUnitOfItemByUnitFactor(FreeItemCode, (double) FreeQty.intValue());
				Integer TempFreeQty;
				TempFreeQty = FreeQty;
				dsUnit.moveToFirst();
				String UnitCode;
				Double UnitFactor, UnitPrice;
				int intTemp = dsUnit.getCount();
				if (intTemp > 0) {
					if (dsUnit.moveToFirst()) {
						do {
							UnitCode = dsUnit.getString(dsUnit.getColumnIndex("UnitCode"));
							UnitFactor = dsUnit.getDouble(dsUnit.getColumnIndex("UnitFactor"));
							UnitPrice = dsUnit.getDouble(dsUnit.getColumnIndex("UnitPrice"));
							if (TempFreeQty > 0) {
								// The unit is looked up again from the remaining pieces, not from
								// the cursor row, so the unit chosen can change as pieces are used
								// up.
								Products.GetUnitOfItemByUnitFactor(Context, FreeItemCode, (double) TempFreeQty);
								if (Products.UnitOfItem.IsRecord) {
									// Each new line takes the next sequence number after the
									// highest one in the order.
									intSeq = Order.GetMaxSeqOrder(Context, Order.OrderNo) + 1;
									Order.IsRecord2 = false;
									Order.OrderNo2 = Order.OrderNo;
									Order.Seq = intSeq.shortValue();
									Order.ItemCode = FreeItemCode;
									Order.IsFree = 1;
									Order.Cost = Products.SKU.Cost;
									Order.Price = Products.UnitOfItem.UnitPrice;
									Order.PackSize = Products.UnitOfItem.UOM_Factor.intValue();
									Order.UnitCode = Products.UnitOfItem.UnitCode;
									Order.UnitFactor = Products.UnitOfItem.UnitFactor;
									// With a UOM_Factor of 12, 30 / 12 = 2.5 is cut to 2 units,
									// and the next line turns that back into 24 pieces.
									Order.OrderQtyCS = (int) Math.abs(TempFreeQty / Products.UnitOfItem.UOM_Factor);

									Order.OrderQty = (int) (Order.OrderQtyCS * Products.UnitOfItem.UOM_Factor);
									Order.Amount = 0.00;
									Order.ItemDisc = 0.0;
									Order.ItemDiscBaht = 0.0;
									Order.ItemDiscPerAmt = 0.0;
									Order.DiscLevel1 = 0.0;
									Order.DiscLevel2 = 0.0;
									Order.DiscLevel3 = 0.0;
									Order.AvgShopTypeDisc = 0.0;
									Order.AvgCustDisc = 0.0;
									Order.AvgDiscBaht = 0.0;
									Order.AvgDiscPer = 0.0;
									Order.FreeItemDisc = 0.0;
									Order.FreeDiscLevel1 = 0.0;
									Order.FreeDiscLevel2 = 0.0;
									Order.FreeDiscLevel3 = 0.0;
									Order.FreeItemDiscPerAmt = 0.0;
									Order.FreeItemDiscBaht = 0.0;
									Order.FreeAvgGroupDisc = 0.0;
									Order.FreeGroupDiscLevel1 = 0.0;
									Order.FreeGroupDiscLevel2 = 0.0;
									Order.FreeGroupDiscLevel3 = 0.0;
									Order.FreeGroupDiscPerAmt = 0.0;
									Order.FreeGroupDiscBaht = 0.0;
									Order.WhsCode = Sales.WhsCode;
									Order.VatAmount = 0.00;
									Order.NetAmount = 0.00;
									Order.FreeBy = Integer.toString(FreeRound);
									Order.Selected = 0;
									Order.WhsCode = "";
									Order.ItemPoint = 0.0;
									Order.GroupPoint = 0.0;
									Order.FlagFree = "";
									Order.FreeBy = Integer.toString(FreeRound);
									Order.Selected = 0;
									Order.WhsCode = "";
									Order.ItemPoint = 0.0;
									Order.GroupPoint = 0.0;
									Order.FlagFree = "";
									// The promotion fields are copied from the current step, so
									// ClearDetailFreeProm finds this line on a later edit.
									Order.FreeByPromType = Promotion.PromotionStep.PromType;
									Order.FreeByPromNo = Promotion.PromotionStep.PromNo;
									Order.FreeByPromCode = Promotion.PromotionStep.PromCode;
									Order.FreeByStepNo = Order.FreeByStepNo;

									// The GL account follows the selected combo entry's slot, matching
									// FreeItemCode1 to FreeItemCode4 in ShowItem.
									if (FreeSlot() == 0) {
										Order.GLAccount = Promotion.PromotionStep.GLAccount1;
									} else if (FreeSlot() == 1) {
										Order.GLAccount = Promotion.PromotionStep.GLAccount2;
									} else if (FreeSlot() == 2) {
										Order.GLAccount = Promotion.PromotionStep.GLAccount3;
									} else if (FreeSlot() == 3) {
										Order.GLAccount = Promotion.PromotionStep.GLAccount4;
									}

									Order.OrderType = Order.OrderType;

									Order.Tax.id = Products.SKU.Tax.id;
									Order.Tax.price_include = Products.SKU.Tax.price_include;
									Order.Tax.amount_type = Products.SKU.Tax.amount_type;
									Order.Tax.amount = Products.SKU.Tax.amount;

									Success = SQLiteDB.SaveDetail(Context);

									if (Success) // Update Stock on Van
													// after order
									{
										if (Order.OrderType.startsWith("VS")) {
											StockOnVan.Get_StockOnVan(Context, Sales.VanNo, FreeItemCode);
											StockOnVan.StockOnVanRecord.PackSize = Products.SKU.PackSize;
											StockOnVan.StockOnVanRecord.BFQty = 0;
											StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord
													.OnhandQty - Order.OrderQty;
											// Remaining pieces drop only on van orders, because
											// only this branch subtracts them.
											TempFreeQty = TempFreeQty - Order.OrderQty;
											Success = SQLiteDB.Save_StockOnVan(Context);
										}
									}
								}
							}
						} while (dsUnit.moveToNext());
					}
				}
			}

			else {
				// This path writes one line with the displayed quantity, using the unit that
				// ShowUnit left in Products.UnitOfItem; for example, 3 units with a UOM_Factor of
				// 12 give 36 pieces.
				intSeq = Order.GetMaxSeqOrder(Context, Order.OrderNo) + 1;
				Order.IsRecord2 = false;
				Order.OrderNo2 = Order.OrderNo;
				Order.Seq = intSeq.shortValue();
				Order.ItemCode = FreeItemCode;
				Order.IsFree = 1;
				Order.PackSize = Products.UnitOfItem.UOM_Factor.intValue();
				Order.OrderQtyCS = Integer.parseInt(iQty.getText().toString());
				Order.OrderQty = (int) (Order.OrderQtyCS * Products.UnitOfItem.UOM_Factor);
				Order.UnitCode = Products.UnitOfItem.UnitCode;
				Order.UnitFactor = Products.UnitOfItem.UnitFactor;
				Order.Cost = Products.SKU.Cost;
				Order.Price = Products.UnitOfItem.UnitPrice;
				Order.Cost = Products.SKU.Cost;
				Order.Price = Products.UnitOfItem.UnitPrice;
				// A free line carries no amount, discount, net or VAT.
				Order.Amount = 0.00;
				Order.ItemDisc = 0.0;
				Order.DiscLevel1 = 0.0;
				Order.DiscLevel2 = 0.0;
				Order.DiscLevel3 = 0.0;
				Order.ItemDiscPerAmt = 0.0;
				Order.ItemDiscBaht = 0.0;
				Order.AvgGroupDisc = 0.0;
				Order.GroupDiscLevel1 = 0.0;
				Order.GroupDiscLevel2 = 0.0;
				Order.GroupDiscLevel3 = 0.0;
				Order.GroupDiscPerAmt = 0.0;
				Order.GroupDiscBaht = 0.0;
				Order.AvgCustDisc = 0.0;
				Order.AvgShopTypeDisc = 0.0;
				Order.AvgDiscPer = 0.0;
				Order.AvgDiscBaht = 0.0;
				Order.NetAmount = 0.00;
				Order.VatAmount = 0.00;
				// Clear
				Order.FreeBy = Integer.toString(FreeRound);
				Order.Selected = 0;
				Order.WhsCode = "";
				Order.ItemPoint = 0.0;
				Order.GroupPoint = 0.0;
				Order.FlagFree = "";

				Order.FreeByPromType = Promotion.PromotionStep.PromType;
				Order.FreeByPromNo = Promotion.PromotionStep.PromNo;
				Order.FreeByPromCode = Promotion.PromotionStep.PromCode;
				Order.FreeByStepNo = Order.FreeByStepNo;
				// When FreeSlot returns -1, no branch matches and Order.GLAccount keeps whatever
				// value it already held.
				if (FreeSlot() == 0) {
					Order.GLAccount = Promotion.PromotionStep.GLAccount1;
				} else if (FreeSlot() == 1) {
					Order.GLAccount = Promotion.PromotionStep.GLAccount2;
				} else if (FreeSlot() == 2) {
					Order.GLAccount = Promotion.PromotionStep.GLAccount3;
				} else if (FreeSlot() == 3) {
					Order.GLAccount = Promotion.PromotionStep.GLAccount4;
				}
				Order.OrderType = Order.OrderType;

				Order.Tax.id = Products.SKU.Tax.id;
				Order.Tax.price_include = Products.SKU.Tax.price_include;
				Order.Tax.amount_type = Products.SKU.Tax.amount_type;
				Order.Tax.amount = Products.SKU.Tax.amount;

				Success = SQLiteDB.SaveDetail(Context);

				if (Success) // Update Stock on Van after order
				{
					if (Order.OrderType.startsWith("VS")) {
						// Takes the full new quantity from the van as it stands now that any
						// earlier line was given back by DeleteSKU or ClearDetailFreeProm.
						StockOnVan.Get_StockOnVan(Context, Sales.VanNo, Order.ItemCode);
						Success = SQLiteDB.UpdateStockOnVan(this, false, Sales.VanNo, Order.ItemCode,
								StockOnVan.StockOnVanRecord.OnhandQty, Order.OrderQty);
					}
				}
			}
		} catch (Exception ex) {
			DialogClass.alertbox("SaveFreeSKU_New(ActOrderEditFreeItem)", ex.getMessage(), ActivityOrderEditFreeItem.this);
			Log.v("BB", "SaveFreeSKU_New(ActOrderEditFreeItem)" + ex.getMessage());
			Success = false;
		}
		return Success;
	}

	/**
	 * Static and driven only by static state: it uses Order.OrderNo, Seq and ItemCode, which must
	 * still point at the original line.
	 */
	public static Boolean DeleteSKU(Context Context) {
		Boolean Result = false;
		try {
			Integer OrderQty = 0;
			// Reads the line's pieces from the database, so the amount given back matches what was
			// saved, not what is on screen.
			OrderQty = Order.GetOrderQty(Context, Order.OrderNo, Order.Seq, Order.ItemCode);
			// Update StockOnVan
			if (Order.OrderType.startsWith("VS")) {
				StockOnVan.Get_StockOnVan(Context, Sales.VanNo, Order.ItemCode);
				StockOnVan.StockOnVanRecord.VanNo = Sales.VanNo;
				StockOnVan.StockOnVanRecord.ItemCode = Order.ItemCode;
				// Puts the line's pieces back on the van before the delete; the result of this
				// stock save does not change the return value.
				StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty + OrderQty;
				SQLiteDB.Save_StockOnVan(Context);

			}
			// The return value is the result of this delete alone.
			Result = SQLiteDB.DeleteDetail(Order.OrderNo, Order.Seq, Order.ItemCode);

		} catch (Exception e) {
			Function.Msg(Context, "ERROR", "ERROR IN CODE(DeleteSKU)(ActivityOrderDetail): " + e.toString());
			Log.e("ERROR", "DeleteSKU(ActivityOrderDetail): " + e.toString());
			e.printStackTrace();
			Result = false;
		}
		return Result;
	}

	/**
	 * The step's slot (0 to 3, FreeItemCode1 to FreeItemCode4) of the combo's selected entry, or -1.
	 * The combo skips empty codes, so its position counts only the non-empty ones.
	 */
	private int FreeSlot() {
		String[] codes = {Promotion.PromotionStep.FreeItemCode1, Promotion.PromotionStep.FreeItemCode2,
				Promotion.PromotionStep.FreeItemCode3, Promotion.PromotionStep.FreeItemCode4};
		int pos = cboItemCode.getSelectedItemPosition();
		for (int i = 0; i < codes.length; i++) {
			// Counts down only on non-empty codes. For example, with codes "A", "", "C", "D" and
			// position 1, "A" moves pos to 0, the empty code is skipped, and "C" returns slot 2.
			if (!"".equals(codes[i]) && pos-- == 0) return i;
		}
		return -1;
	}

	/**
	 * Fills the free-item combo with each non-empty FreeItemCode of the step, in the order 1 to 4.
	 * Empty codes are skipped, so FreeSlot maps a combo position back to its code number.
	 */
	public void ShowStepFreeItemCode(Context Context, String PromotionType, String PromotionNo, String PromotionCode, Integer BreakStep) {
		Log.d("BB" , "ShowStepFreeItemCode");
		try {
			Log.d("BB" , "PromotionType : " + PromotionType);
			Log.d("BB" , "PromotionNo : " + PromotionNo);
			Log.d("BB" , "PromotionCode : " + PromotionCode);
			Log.d("BB" , "BreakStep : " + BreakStep);
			// Leaves the step in Promotion.PromotionStep, which ShowItem, FreeSlot and
			// SaveFreeSKU_New all read afterwards.
			Promotion.GetPromotionStep(Context, PromotionType, PromotionNo, PromotionCode, BreakStep);
			// Check Have Free or Not
			if (Promotion.PromotionStep.IsRecord) {
				Log.d("BB" , "PromotionStep.IsRecord : " + Promotion.PromotionStep.IsRecord);
				if (!"".equals(Promotion.PromotionStep.FreeItemCode1)) {
					// Each entry is "code : default code"; the text before " : " is what onCreate
					// and the selection listener match on.
					adapter.add(Promotion.PromotionStep.FreeItemCode1 + " : "
							+ Products.Get_default_code(Context, Promotion.PromotionStep.FreeItemCode1));
					adapter.notifyDataSetChanged();
					cboItemCode.setAdapter(adapter);
				}
				if (!"".equals(Promotion.PromotionStep.FreeItemCode2)) {
					adapter.add(Promotion.PromotionStep.FreeItemCode2 + " : "
							+ Products.Get_default_code(Context, Promotion.PromotionStep.FreeItemCode2));
					adapter.notifyDataSetChanged();
					cboItemCode.setAdapter(adapter);
				}
				if (!"".equals(Promotion.PromotionStep.FreeItemCode3)) {
					adapter.add(Promotion.PromotionStep.FreeItemCode3 + " : "
							+ Products.Get_default_code(Context, Promotion.PromotionStep.FreeItemCode3));
					adapter.notifyDataSetChanged();
					cboItemCode.setAdapter(adapter);
				}
				if (!"".equals(Promotion.PromotionStep.FreeItemCode4)) {
					adapter.add(Promotion.PromotionStep.FreeItemCode4 + " : "
							+ Products.Get_default_code(Context, Promotion.PromotionStep.FreeItemCode4));
					adapter.notifyDataSetChanged();
					cboItemCode.setAdapter(adapter);
				}
			}
		} catch (Exception ex) {
			// Failures are only logged, so the combo can stay empty and ShowItem then finds no
			// slot.
			Log.v("BB", "ShowStepFreeItemCode(ActOrderEditFreeItem)" + ex.getMessage());
		}
	}

	/**
	 * Deletes every line of the order that belongs to the current promotion step, returning each
	 * line's pieces to van stock first on order types starting with "VS". The result reflects only
	 * the last delete, and it stays false when no lines are found.
	 */
	public Boolean ClearDetailFreeProm(Context Context1) {
		Boolean Result = false;
		try {
			String ItemCode;
			Integer OrderQty, Seq,IsFree;
			// Finds the lines through the promotion fields that Order holds from the original
			// line, so this must run before SaveFreeSKU_New overwrites them.
			Cursor dsDetail = SQLiteDB.SelectDetailByFreeProm(Order.OrderNo, Order.FreeByPromType,
					Order.FreeByPromNo, Order.FreeByPromCode, Order.FreeByStepNo);
			dsDetail.moveToFirst();
			if (dsDetail.getCount() > 0) {
				if (dsDetail.moveToFirst()) {
					do {
						Seq = dsDetail.getInt(dsDetail.getColumnIndex("Seq"));
						ItemCode = dsDetail.getString(dsDetail.getColumnIndex("ItemCode"));
						OrderQty = dsDetail.getInt(dsDetail.getColumnIndex("OrderQty"));
						IsFree = dsDetail.getInt(dsDetail.getColumnIndex("IsFree"));
						if (Order.OrderType.startsWith("VS")) {
							// The line's own item is on the van in this stock, not the chosen free item.
							StockOnVan.Get_StockOnVan(Context1, Sales.VanNo, ItemCode);
							Boolean.valueOf(SQLiteDB.UpdateStockOnVan(this, Boolean.valueOf(true), Sales.VanNo,
									ItemCode, StockOnVan.StockOnVanRecord.OnhandQty, OrderQty));
						}
						// Deletes by order number, sequence number and item code for each line
						// found.
						Result = SQLiteDB.DeleteDetail(Order.OrderNo, Seq.shortValue(), ItemCode, true);
					} while (dsDetail.moveToNext());
				}
			}
		} catch (Exception ex) {
			DialogClass.alertbox("ClearDetailFreeProm(ActOrderEditFreeItem)", ex.getMessage(), ActivityOrderEditFreeItem.this);
			Log.v("BB", "ClearDetailFreeProm(ActOrderEditFreeItem)" + ex.getMessage());
			Result = false;
		}
		return Result;
	}

	/**
	 * Static, so it acts on the buttons of the instance whose onCreate ran last.
	 */
	private static void disablebtn() {
		btCancel.setEnabled(false);
		btSave.setEnabled(false);
	}

	private static void enablebtn() {
		btCancel.setEnabled(true);
		btSave.setEnabled(true);
	}

	public void onAttachedToWindow() { // Disable Lock Screen
		Log.d("BB", "onAttachedToWindow");
		// The lock screen stays off while this window is attached; the lock is released again in
		// onDetachedFromWindow.
		lock = ((KeyguardManager) getSystemService("keyguard")).newKeyguardLock("keyguard");
		lock.disableKeyguard();
		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		if (lock != null) {
			lock.reenableKeyguard();
			lock = null;
		}
		super.onDetachedFromWindow();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back, menu and home keys are consumed with a short toast, so the screen is left only
		// through Cancel or a successful save.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Asks for garbage collection before the activity is torn down.
		Runtime.getRuntime().gc();
		System.gc();
		super.onDestroy();
	}

}
