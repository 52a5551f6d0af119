/*
 * A return line is built up in the Selected_ and Ref_ fields. Tapping a product calls
 * Show_Product_SKU, which fills the unit spinner, picks the default unit and calls Show_Unit for
 * pack size and price. Picking an invoice comes back through onActivityResult and reprices the
 * chosen unit. Save runs its checks in a fixed order, including a duplicate check.
 * Save_ReturnDetail then writes the line through the static Return.Detail record and adjusts the
 * van stock. After that, Update_Return refreshes the header and Clear_Item resets the form for the
 * next line.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Adds return lines by item to the return that ReturnLogic.New_GoodsReturned made
 * (Return.Header): item search as in ActivityOrderAddItem, unit, return type and quantity, and
 * optionally the invoice the goods came from (ActivityReturnAddSelectInvoice, or the order picked
 * in ActivityReturnCopyFrom as Return.Header.InvNumber). Each saved line updates the van stock for
 * "VS" customers the way ActivityReturnEdit does, then the header totals; Next goes on to
 * ActivityReturnDetail.
 */
public class ActivityReturnAdd extends Activity {
	/**
	 * Held only while the window is attached.
	 */
	private KeyguardManager.KeyguardLock keyLock;

	/**
	 * Matched in onActivityResult. ActivityReturnCopyFrom is started with 0 and this screen
	 * finishes straight away, so only invoice picks come back here.
	 */
	public static final int REQUEST_CODE_RETURN_INVOICE = 1;

	/**
	 * These are static, so the static disablebtn and enablebtn can reach them; they refer to the
	 * most recently created screen.
	 */
	private static Button mSaveButton;
	private static Button mBackButton;
	private static Button mNextButton;
	private Button mInvNoButton;
	private Button mCopyFromButton;
	private ImageButton mSearchButton;

	private EditText mItemCodeEditText;
	private EditText mQtyEditText;
	private EditText mUnitPriceEditText;
	private EditText mInvNoEditText;
	private TextView mReturnNoTextView;
	private TextView mItemDescTextView;
	private TextView mUnitFactorTextView;

	private Spinner mCategorySpinner;
	private Spinner mUnitSpinner;
	private Spinner mReturnTypeSpinner;
	private ListView mProductListView;

	/**
	 * Each Show_ method replaces its cursor and hands it to the activity's managed cursors.
	 */
	private Cursor cCategory, cProduct, cUnitOfItem, cReturnType;

	/**
	 * Empty means no product is chosen; both Save and the invoice button check this.
	 */
	private String Selected_ItemCode = "";
	private String Selected_UnitCode = "";
	/**
	 * "-2" means no return type has been chosen, and Save rejects it; Clear_Item restores it.
	 */
	private String Selected_ReturnType = "-2";
	/**
	 * Starts as the header's InvNumber. Whether it is empty decides which duplicate check Save
	 * uses.
	 */
	private String Ref_Invoice_No = "";
	private String Ref_Invoice_Date = "";
	/**
	 * The picked invoice's net price per piece; 0 means none, so the unit's list price is used.
	 */
	private double Ref_PricePerPC = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RBS.changeLang(RBS.Language, this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setTitleColor(Color.WHITE);
		setTitle("Return Add SKU");
		setContentView(R.layout.returnadd);

		bindWidgets();
		setWidgetsListener();

		// Loads the sales record whose VanNo Save_ReturnDetail uses for van stock.
		Sales.GetSales(this);
		mReturnNoTextView.setText("Document Number: " + Return.Header.ReturnNo + "  " + Customer.CustNo + " " + Customer.CustName);
		// An order picked in ActivityReturnCopyFrom is the invoice of the lines added from now on.
		Ref_Invoice_No = Return.Header.InvNumber == null ? "" : Return.Header.InvNumber;
		mInvNoEditText.setText(Ref_Invoice_No);

		// The return types and categories are bound before Clear_Item resets the form.
		Show_ReturnType();
		Show_Product_Category();
		Clear_Item();
	}

	private void bindWidgets() {
		mSaveButton = (Button) findViewById(R.id.buttonsave);
		mBackButton = (Button) findViewById(R.id.buttonBack);
		mNextButton = (Button) findViewById(R.id.buttonNext);
		mInvNoButton = (Button) findViewById(R.id.buttonInvNo);
		mCopyFromButton = (Button) findViewById(R.id.buttonCopyFrom);
		mSearchButton = (ImageButton) findViewById(R.id.imgbtnOrderadditem);
		mItemCodeEditText = (EditText) findViewById(R.id.editText1);
		mQtyEditText = (EditText) findViewById(R.id.editTextQty);
		mUnitPriceEditText = (EditText) findViewById(R.id.editTextUnitPrice);
		mInvNoEditText = (EditText) findViewById(R.id.editTextInvoiceNo);
		mReturnNoTextView = (TextView) findViewById(R.id.textViewReturnNo);
		mItemDescTextView = (TextView) findViewById(R.id.textViewItemDesc);
		mUnitFactorTextView = (TextView) findViewById(R.id.textViewUnitFactor);
		mCategorySpinner = (Spinner) findViewById(R.id.spinnerCategory);
		mUnitSpinner = (Spinner) findViewById(R.id.spinnerUnit);
		mReturnTypeSpinner = (Spinner) findViewById(R.id.spinnerReturnType);
		mProductListView = (ListView) findViewById(R.id.SCHEDULE);
		// Filled only from the header or from a picked invoice, never typed.
		mInvNoEditText.setEnabled(false);
	}

	private void setWidgetsListener() {
		mSaveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				disablebtn();
				try {
					// The checks run in order and only the first failure is reported. The finally
					// block re-enables the buttons after a save too, since the screen stays open
					// for the next line. A quantity that is not a number throws and is caught
					// below.
					if (Selected_ItemCode.equals("")) {
						DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidItemData), ActivityReturnAdd.this);
					} else if (mQtyEditText.getText().toString().equals("") || Double.parseDouble(mQtyEditText.getText().toString()) == 0) {
						DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidQtyData), ActivityReturnAdd.this);
						mQtyEditText.requestFocus();
					} else if (Selected_UnitCode.equals("") || !Products.UnitOfItem.IsRecord || mUnitFactorTextView.getText().toString().equals("")
							|| Double.parseDouble(mUnitFactorTextView.getText().toString()) == 0) {
						DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidUnitData), ActivityReturnAdd.this);
					} else if (mUnitPriceEditText.getText().toString().equals("") || Double.parseDouble(mUnitPriceEditText.getText().toString().replace(",", "")) < 0) {
						DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), ActivityReturnAdd.this);
					} else if (Selected_ReturnType.equals("-2")) {
						DialogClass.alertbox(getString(R.string.Message), getString(R.string.Invaliddata), ActivityReturnAdd.this);
					} else if (Ref_Invoice_No.equals("")
							? Return.Exist_Detail(ActivityReturnAdd.this, Return.Header.ReturnNo, Selected_ItemCode, Selected_UnitCode, Selected_ReturnType)
							: Return.Exist_Detail_InvoiceRef(ActivityReturnAdd.this, Return.Header.ReturnNo, Selected_ItemCode, Selected_UnitCode, Ref_Invoice_No)) {
						DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidItemDuplication), ActivityReturnAdd.this);
					} else if (Save_ReturnDetail()) {
						// Header totals are updated only after the line is saved.
						ReturnLogic.Update_Return(ActivityReturnAdd.this, Return.Header.ReturnNo);
						Toast.makeText(ActivityReturnAdd.this, getString(R.string.Savedatacompleted), Toast.LENGTH_SHORT).show();
						Clear_Item();
					}
				} catch (Exception ex) {
					Function.Msg(ActivityReturnAdd.this, "ERROR", "mSaveButton: " + ex.toString());
					Log.e("ERROR", "mSaveButton: " + ex.toString());
					ex.printStackTrace();
				} finally {
					enablebtn();
				}
			}
		});

		mNextButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				disablebtn();
				startActivity(new Intent(ActivityReturnAdd.this, ActivityReturnDetail.class));
				finish();
			}
		});

		mBackButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				disablebtn();
				// A return left without lines is dropped, as ActivityReturnDetail's Done does.
				if (Return.Exist_Detail(ActivityReturnAdd.this, Return.Header.ReturnNo)) {
					startActivity(new Intent(ActivityReturnAdd.this, ActivityReturnDetail.class));
				} else {
					ReturnLogic.Check_Header(ActivityReturnAdd.this, Return.Header.ReturnNo);
					// RBS.From decides which list the screen returns to.
					if (RBS.From.equals("Audit") || RBS.From.equals("OrderAudit") || RBS.From.equals("CustomerMenu")) {
						startActivity(new Intent(ActivityReturnAdd.this, ActivityReturnCustomerList.class));
					} else {
						startActivity(new Intent(ActivityReturnAdd.this, ActivityReturnList.class));
					}
				}
				finish();
			}
		});

		mCopyFromButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				disablebtn();
				// This screen is finished at once; the chosen order comes back as
				// Return.Header.InvNumber when the screen is opened again.
				startActivityForResult(new Intent(ActivityReturnAdd.this, ActivityReturnCopyFrom.class), 0);
				finish();
			}
		});

		mInvNoButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The invoice screen needs the item code and the quantity in pieces.
				if (Selected_ItemCode.equals("")) {
					DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidItemData), ActivityReturnAdd.this);
					return;
				}
				Intent myIntent = new Intent(ActivityReturnAdd.this, ActivityReturnAddSelectInvoice.class);
				myIntent.putExtra("ITEMCODE", Selected_ItemCode);
				// For example, 3 units of pack size 12 send 36.
				myIntent.putExtra("QUANTITY", Base_Qty());
				startActivityForResult(myIntent, REQUEST_CODE_RETURN_INVOICE);
			}
		});

		mSearchButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Show_Product_Filter(mItemCodeEditText.getText().toString().trim());
			}
		});

		mCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				// Selection also fires when the adapter is first set, so the list shows the first
				// category's products at start.
				Cursor c = (Cursor) parent.getItemAtPosition(pos);
				Show_Product_Filter("-2", c.getString(c.getColumnIndex("CategoryCode")));
			}
			public void onNothingSelected(AdapterView<?> parent) {}
		});

		mProductListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				Cursor c = (Cursor) parent.getItemAtPosition(pos);
				Show_Product_SKU(c.getString(c.getColumnIndex("ItemCode")));
				mQtyEditText.requestFocus();
			}
		});

		mUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				Cursor c = (Cursor) parent.getItemAtPosition(pos);
				// Changing the unit re-reads the pack size and the price.
				Selected_UnitCode = c.getString(c.getColumnIndex("UnitCode"));
				Show_Unit(Selected_ItemCode, Selected_UnitCode);
			}
			public void onNothingSelected(AdapterView<?> parent) {}
		});

		mReturnTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				Cursor c = (Cursor) parent.getItemAtPosition(pos);
				// "01" is the type that Save_ReturnDetail puts back on hand.
				Selected_ReturnType = c.getString(c.getColumnIndex("RTypeCode"));
			}
			public void onNothingSelected(AdapterView<?> parent) {}
		});
	}

	/**
	 * The invoice picked for the line: its number, date and net price per piece, which becomes
	 * the line's price for the chosen unit.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancel, or a result without data, keeps the earlier reference.
		if (requestCode == REQUEST_CODE_RETURN_INVOICE && resultCode == RESULT_OK && data != null) {
			Ref_Invoice_No = data.getStringExtra("INVOICE_NO");
			Ref_Invoice_Date = data.getStringExtra("INVOICE_DATE");
			Ref_PricePerPC = data.getDoubleExtra("INVOICE_PricePerPC", 0);
			mInvNoEditText.setText(Ref_Invoice_No);
			// Repricing needs a chosen unit; the price becomes the price per piece times the pack
			// size.
			if (!Selected_UnitCode.equals("")) {
				Show_Unit(Selected_ItemCode, Selected_UnitCode);
			}
		}
	}

	private void Clear_Item() {
		Selected_ItemCode = "";
		Selected_UnitCode = "";
		Ref_PricePerPC = 0;
		// Resets to the header's invoice, not to blank, so an order picked in
		// ActivityReturnCopyFrom applies to every line.
		Ref_Invoice_No = Return.Header.InvNumber == null ? "" : Return.Header.InvNumber;
		Ref_Invoice_Date = "";
		mInvNoEditText.setText(Ref_Invoice_No);
		mItemCodeEditText.setText("");
		mItemDescTextView.setText("");
		mQtyEditText.setText("");
		mUnitFactorTextView.setText("0");
		mUnitPriceEditText.setText("0.00");
		// The unit spinner stays empty until the next product is picked.
		mUnitSpinner.setAdapter(null);
		mReturnTypeSpinner.setSelection(0);
		Selected_ReturnType = "-2";
	}

	private void Show_ReturnType() {
		// The spinner shows RTypeDesc, and the listener reads RTypeCode from the same row.
		cReturnType = Return.Select_ReturnType(this);
		startManagingCursor(cReturnType);
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item, cReturnType,
				new String[]{"RTypeDesc"}, new int[]{android.R.id.text1});
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mReturnTypeSpinner.setAdapter(adapter);
	}

	private void Show_Product_Category() {
		cCategory = Products.Select_Category_All(this);
		startManagingCursor(cCategory);
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item, cCategory,
				new String[]{"CategoryName"}, new int[]{android.R.id.text1});
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mCategorySpinner.setAdapter(adapter);
		mCategorySpinner.setSelection(0);
	}

	private void Show_Product_Filter(String xClassCode, String xCategoryCode) {
		Show_Product_List(Products.Select_Product(this, xClassCode, xCategoryCode));
	}

	private void Show_Product_Filter(String xItemCode) {
		Show_Product_List(Products.Select_Product_ByItemCode(this, xItemCode));
	}

	/**
	 * Each call replaces cProduct, so the list always shows the latest search or category.
	 */
	private void Show_Product_List(Cursor c) {
		cProduct = c;
		startManagingCursor(cProduct);
		mProductListView.setAdapter(new SimpleCursorAdapter(this, R.layout.colproductadd, cProduct,
				new String[]{"ItemCode", "default_code", "ItemDesc"}, new int[]{R.id.ItemCode, R.id.default_code, R.id.ItemDesc}));
	}

	private void Show_Product_SKU(String xItemCode) {
		// IsRecord is cleared first so that a failed lookup cannot pass for the previous product.
		Products.IsRecord = false;
		Products.Get_ProductSKU(this, xItemCode);
		if (!Products.IsRecord) {
			DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidItemData), this);
			return;
		}
		Selected_ItemCode = Products.ItemCode;
		Selected_UnitCode = "";
		// A new product drops the invoice price, but Ref_Invoice_No stays until Clear_Item.
		Ref_PricePerPC = 0;
		mItemCodeEditText.setText(Products.ItemCode);
		mItemDescTextView.setText(Products.default_code + " " + Products.ItemDesc);
		mUnitFactorTextView.setText("0");
		mUnitPriceEditText.setText("0.00");

		cUnitOfItem = Products.Select_UnitOfItem(this, xItemCode);
		startManagingCursor(cUnitOfItem);
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item, cUnitOfItem,
				new String[]{"UnitName"}, new int[]{android.R.id.text1});
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mUnitSpinner.setAdapter(adapter);

		// The row whose UnitCode matches the default is found; position 0 is used when none
		// matches.
		String UnitDefault = Products.Get_UnitCode_Default(this, xItemCode);
		int position = 0;
		// The loop ends when moveToPosition fails past the last row.
		for (int i = 0; cUnitOfItem.moveToPosition(i); i++) {
			if (cUnitOfItem.getString(cUnitOfItem.getColumnIndex("UnitCode")).equals(UnitDefault)) {
				position = i;
				break;
			}
		}
		mUnitSpinner.setSelection(position);
		// Selected_UnitCode and Show_Unit are set here directly rather than left to the spinner
		// listener.
		if (cUnitOfItem.moveToPosition(position)) {
			Selected_UnitCode = cUnitOfItem.getString(cUnitOfItem.getColumnIndex("UnitCode"));
			Show_Unit(Selected_ItemCode, Selected_UnitCode);
		}
	}

	/** Pack size and price of the chosen unit; a picked invoice's price per piece wins. */
	private void Show_Unit(String xItemCode, String xUnitCode) {
		Products.Get_UnitOfItem(this, xItemCode, xUnitCode);
		if (Products.UnitOfItem.IsRecord && Products.UnitOfItem.UnitFactor > 0) {
			// The pack size is the rounded inverse of UnitFactor: 0.0833 gives 12.0048, which
			// rounds to 12, and 1 gives 1.
			int intPackSize = (int) Math.round(1 / Products.UnitOfItem.UnitFactor);
			mUnitFactorTextView.setText(Integer.toString(intPackSize));
			// With a price per piece of 2.5 and pack 12 the price is 30.0, shown as "30.0000";
			// 1234.5 shows as "1,234.5000".
			double price = Ref_PricePerPC > 0 ? Ref_PricePerPC * intPackSize : Products.UnitOfItem.UnitPrice;
			mUnitPriceEditText.setText(String.format("%,.4f", price));
		} else {
			mUnitFactorTextView.setText("0");
			mUnitPriceEditText.setText("0.00");
		}
	}

	/** The quantity entered, in base units (pieces). */
	private int Base_Qty() {
		try {
			// The quantity must be a whole number, since "1.5" throws and gives 0; 3 with pack
			// size 12 gives 36.
			return (int) (Integer.parseInt(mQtyEditText.getText().toString()) * Double.parseDouble(mUnitFactorTextView.getText().toString()));
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Inserts the line (quantity kept in base units, amount in the chosen unit, as
	 * ActivityReturnEdit does) and, for a "VS" customer, puts the goods on the van: type "01" back
	 * on hand, any other type as damaged.
	 */
	private Boolean Save_ReturnDetail() {
		try {
			// Pack size, quantity and price are parsed from the texts Show_Unit and the user
			// filled. A decimal quantity throws, and the catch returns false.
			Double PackSize = Double.parseDouble(mUnitFactorTextView.getText().toString());
			Integer ReturnQtyCS = Integer.parseInt(mQtyEditText.getText().toString());
			// ReturnQty is in pieces, so 2 units of pack 12 give 24.
			Integer ReturnQty = (int) (ReturnQtyCS * PackSize);
			Double Price = Double.parseDouble(mUnitPriceEditText.getText().toString().replace(",", ""));
			// The amount is in the chosen unit: 2 units at 30.0 give 60.0.
			Double Amount = ReturnQtyCS * Price;
			// VAT comes from the product's tax setup and is rounded to 4 places; NetAmount is the
			// same as Amount.
			Double VatAmount = OrderLogic.Calculate_VAT_Product(Amount, Products.Tax.id.toString(), Products.Tax.price_include, Products.Tax.amount);
			VatAmount = NumberFormat.format(VatAmount, 4);

			Return.Detail.IsRecord = false;
			Return.Detail.ReturnNo = Return.Header.ReturnNo;
			// The line number comes from Return.Get_MaxSeq for this return.
			Return.Detail.Seq = Return.Get_MaxSeq(this, Return.Header.ReturnNo);
			Return.Detail.ItemCode = Selected_ItemCode;
			Return.Detail.RTypeCode = Selected_ReturnType;
			Return.Detail.PackSize = PackSize.intValue();
			Return.Detail.ReturnQty = ReturnQty;
			Return.Detail.UnitCode = Products.UnitOfItem.UnitCode;
			Return.Detail.UnitFactor = Products.UnitOfItem.UnitFactor;
			Return.Detail.Price = Price;
			Return.Detail.Amount = Amount;
			Return.Detail.VatAmount = VatAmount;
			Return.Detail.NetAmount = Amount;
			Return.Detail.RefInvNo = Ref_Invoice_No;
			Return.Detail.RefInvDate = Ref_Invoice_Date;
			Return.Detail.AvgDiscBaht = 0.0;
			Return.Detail.Tax.id = Products.Tax.id;
			Return.Detail.Tax.price_include = Products.Tax.price_include;
			Return.Detail.Tax.amount_type = Products.Tax.amount_type;
			Return.Detail.Tax.amount = Products.Tax.amount;
			if (!Return.Save_Detail(this)) {
				return false;
			}

			// Runs only when the line refers to the header's own non-empty invoice.
			if (!Ref_Invoice_No.equals("") && Ref_Invoice_No.equals(Return.Header.InvNumber)) {
				ReturnLogic.Update_InvNumber(this, Return.Header.ReturnNo, Ref_Invoice_No);
			}

			// Van stock changes only for "VS" customers, in pieces.
			if (Customer.BusinessType.toUpperCase().equals("VS")) {
				StockOnVan.Get_StockOnVan(this, Sales.VanNo, Selected_ItemCode);
				if (Selected_ReturnType.equals("01")) {
					StockOnVan.StockOnVanRecord.OnhandQty += ReturnQty;
				} else {
					StockOnVan.StockOnVanRecord.DamageQty += ReturnQty;
				}
				// Writes back the record that Get_StockOnVan loaded and this method adjusted.
				StockOnVan.Save_StockOnVan(this);
			}
			return true;
		} catch (Exception e) {
			Function.Msg(this, "ERROR", "ERROR IN CODE(Save_ReturnDetail)(ReturnAdd): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(Save_ReturnDetail)(ReturnAdd): " + e.toString());
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Static so that it acts on the static buttons.
	 */
	private static void disablebtn() {
		mSaveButton.setEnabled(false);
		mBackButton.setEnabled(false);
		mNextButton.setEnabled(false);
	}

	private static void enablebtn() {
		mSaveButton.setEnabled(true);
		mBackButton.setEnabled(true);
		mNextButton.setEnabled(true);
	}

	@Override
	public void onAttachedToWindow() {
		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		// "keyguard" is only the lock's tag.
		keyLock = keyguardManager.newKeyguardLock("keyguard");
		keyLock.disableKeyguard();
		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		// The null check together with the reset makes sure the keyguard is re-enabled once per
		// lock.
		if (keyLock != null) {
			keyLock.reenableKeyguard();
			keyLock = null;
		}
		super.onDetachedFromWindow();
	}

	/**
	 * Back, Menu and Home only show a toast, so the screen is left through its own buttons.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_HOME) {
			Toast.makeText(getBaseContext(), keyCode == KeyEvent.KEYCODE_BACK ? "Back" : keyCode == KeyEvent.KEYCODE_MENU ? "Menu" : "Home", Toast.LENGTH_SHORT).show();
			return true;
		}
		// Keys other than Back, Menu and Home get the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
