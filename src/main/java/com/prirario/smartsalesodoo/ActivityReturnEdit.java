/*
 * Lets the user edit one stored return line: it loads the line held in Return.Detail, fills the
 * return-type and unit spinners from cursors, and shows the quantity in the chosen unit with its
 * pack size and price. On save it writes the edited line back. onCreate must run Show_ReturnType
 * and Show_UnitOfItem before Show_ReturnDetail, because the detail step scans both cursors to
 * preselect the stored values. Saving converts the entered quantity to base units, recomputes
 * amount and VAT, and updates the line and its header. For "VS" customers it also moves the
 * quantity between van on-hand and damage stock. State passes through static records such as
 * Return.Detail, Products.UnitOfItem and StockOnVan.StockOnVanRecord rather than through
 * parameters.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

public class ActivityReturnEdit extends Activity
{
	
	private EditText mQtyEditText;
	private EditText mInvNoEditText;
	private EditText mUnitPriceEditText;
	private Button mInvNoButton;
	/**
	 * Static so that the static disablebtn and enablebtn can reach them; each new instance rebinds
	 * them in bindWidgets.
	 */
	private static Button mSaveButton;
	private static Button mCancelButton;

	private TextView mItemCodeTextView;
	private TextView mItemDescTextView;
	private TextView mUnitFactorTextView;

	private Spinner mUnitSpinner;
	private Spinner mReturnTypeSpinner;

	private Cursor cUnitOfItem;
	private Cursor cReturnType;

	private TableRow mInvoiceRefTableRow;

	
	/**
	 * Base-unit quantity and type of the line as it was loaded, set in Show_ReturnDetail;
	 * Save_ReturnDetail needs them to undo or adjust the earlier van stock effect.
	 */
	private Integer ReturnQty_OLD=0;
	private String ReturnType_OLD="";
	private String strVatStatus="";
	
	/**
	 * Codes from the latest spinner selections; the save checks and Save_ReturnDetail read these
	 * rather than querying the spinners.
	 */
	private String Selected_UnitCode="";
	private String Selected_ReturnType="";

	/**
	 * True from the end of onCreate until the first unit spinner selection event; that event is
	 * skipped so the loaded price is not replaced by the unit's list price.
	 */
	private Boolean Loaded_OnCreate=false;
	private KeyguardManager.KeyguardLock keyLock;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);                
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN);              
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		setTitleColor(Color.WHITE);
		setTitle("Return Edit SKU");
		setContentView(R.layout.returnedit);


		RBS.changeLang(RBS.Language, this);

		bindWidgets();
		setWidgetsListener();

		Clear_Screen();
		
		// The invoice reference row is always hidden here, so the reference is kept but never
		// edited on this screen.
		mInvoiceRefTableRow.setVisibility(View.GONE);

		// Both cursors must exist before Show_ReturnDetail, which walks them to find the stored
		// type and unit.
		Show_ReturnType();
		
		Show_UnitOfItem(Return.Detail.ItemCode);

		Show_ReturnDetail();

		Loaded_OnCreate=true;


		// Runs last, so the stored line price with four decimals and grouping replaces the prices
		// that Show_ReturnDetail wrote through Show_Unit and formatShow.
		String price	= String.format("%,.4f", Return.Detail.Price);
		mUnitPriceEditText.setText(price);
		Log.i("byDD","Show_ReturnDetail ShowUnit>>price:"+price);

	}

	// --- Binding Widgets ---
	private void bindWidgets()
	{
		mSaveButton			=(Button) findViewById(R.id.buttonNext);
		mCancelButton		=(Button) findViewById(R.id.buttonBack);
		mInvNoButton		=(Button) findViewById(R.id.buttonInvNo);
		mItemCodeTextView	=(TextView) findViewById(R.id.textViewItemCode);
		mItemDescTextView	=(TextView) findViewById(R.id.textViewItemDesc);
		mUnitFactorTextView =(TextView) findViewById(R.id.textViewUnitFactor);
		mReturnTypeSpinner	=(Spinner) findViewById(R.id.spinnerReturnType);
		mQtyEditText		=(EditText) findViewById(R.id.editTextQty);
		mUnitPriceEditText	=(EditText) findViewById(R.id.editTextUnitPrice);
		mInvNoEditText		=(EditText) findViewById(R.id.editTextInvoiceNo);
		mUnitSpinner		=(Spinner) findViewById(R.id.spinnerUnit);
		mInvoiceRefTableRow	=(TableRow) findViewById(R.id.tableRowInvoiceRef);
	}

	// --- Widget's event ---
	private void setWidgetsListener()
	{
		mSaveButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				disablebtn();
				try	
				{
					// Checks run in order and stop at the first failure: empty or zero quantity,
					// empty or zero pack size, empty or negative price (commas stripped first), no
					// unit code or no unit record loaded, and then the "-2" return type code.
					if(mQtyEditText.getText().toString().equals("") || Double.parseDouble(mQtyEditText.getText().toString())==0)
					{
						DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidQtyData), ActivityReturnEdit.this);	
						mQtyEditText.setFocusable(true);
						enablebtn();
					}
					else if(mUnitFactorTextView.getText().toString().equals("") || Double.parseDouble(mUnitFactorTextView.getText().toString())==0) 
					{ 
						DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), ActivityReturnEdit.this);	enablebtn();	
						mQtyEditText.setFocusable(true);
					}
					else if(mUnitPriceEditText.getText().toString().equals("") || Double.parseDouble(mUnitPriceEditText.getText().toString().replace(",", ""))<0) 
					{ 
						DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), ActivityReturnEdit.this);	enablebtn();	
						mUnitPriceEditText.setFocusable(true);
					}
					else if(Selected_UnitCode.equals("") || !Products.UnitOfItem.IsRecord || (Products.UnitOfItem.UnitCode.equals("")))
					{ 
						DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), ActivityReturnEdit.this);	enablebtn();	
						mUnitSpinner.setFocusable(true);
					}
					else if(Selected_ReturnType.equals("-2"))
					{ 
						DialogClass.alertbox(getString(R.string.Message), getString(R.string.Invaliddata), ActivityReturnEdit.this);	enablebtn();
						mReturnTypeSpinner.setFocusable(true);
					}
					else
					{
						// Only after a successful save is the header refreshed and the detail list
						// reopened; this screen then finishes so that Back does not return to it.
						if(Save_ReturnDetail()) 
						{
							ReturnLogic.Update_Return(ActivityReturnEdit.this,Return.Header.ReturnNo);
							
							Intent myIntent = new Intent(ActivityReturnEdit.this, ActivityReturnDetail.class);
							startActivityForResult(myIntent, 0);
							
							finish();
						}
						else{enablebtn();}
					}

				}
				catch(Exception ex) 			
				{
					Function.Msg(ActivityReturnEdit.this, "ERROR", "mSaveButton: " + ex.toString());
					Log.e("ERROR", "mSaveButton: " + ex.toString());
					ex.printStackTrace();
				} 
				finally 						
				{
					enablebtn();
				}
			}
		});

		mCancelButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				disablebtn();
				// Leaves without saving; edits on screen are discarded.
				Intent myIntent = new Intent(ActivityReturnEdit.this, ActivityReturnDetail.class);
				startActivityForResult(myIntent, 0);
				
				finish();
			}
		});

		mInvNoButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
			}
		});

		mUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view, int pos,long id)
			{
				// The spinner item is the cursor moved to the selected row, so columns are read
				// straight from it.
				Cursor c = ((Cursor) parent.getItemAtPosition(pos));
				Selected_UnitCode = c.getString(c.getColumnIndex("UnitCode"));
				// The first event after onCreate only reflects the stored unit, so the stored price is kept.
				if(Loaded_OnCreate){ Loaded_OnCreate=false; return; }
				// Loads the newly chosen unit's pack size and list price into the fields.
				Show_Unit(Return.Detail.ItemCode, Selected_UnitCode);
			}
			public void onNothingSelected(AdapterView parent){}
		});

		mReturnTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent, View view, int pos,long id)
			{
				Selected_ReturnType="";
				Cursor c = ((Cursor) parent.getItemAtPosition(pos));
				Selected_ReturnType = c.getString(c.getColumnIndex("RTypeCode"));
				Log.d("BB", "mReturnTypeSpinner RTypeCode : " + Selected_ReturnType);
			}
			public void onNothingSelected(AdapterView parent){}
		});

	}


	// --- Clear Screen ---
	private void Clear_Screen()
	{
		mItemCodeTextView.setText("");
		mItemDescTextView.setText("");
		mInvNoEditText.setText("");
		mQtyEditText.setText("");
		// Pack size "0" fails the save check until a unit record has been shown.
		mUnitFactorTextView.setText("0");
		mUnitPriceEditText.setText("0.00");
	}

	// --- ReturnType Show ---
	private void Show_ReturnType()
	{
		try
		{
			cReturnType = null;
			cReturnType=Return.Select_ReturnType(this);
			// Ties the cursor's lifecycle to this activity, so it is deactivated and closed with
			// it.
			startManagingCursor(cReturnType);
	
			String[] from = new String[]{"RTypeDesc"};
			int[] to = new int[]{android.R.id.text1};
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,android.R.layout.simple_spinner_item, cReturnType, from, to);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mReturnTypeSpinner.setAdapter(adapter);
			// Position 0 is the default until Show_ReturnDetail selects the stored type.
			mReturnTypeSpinner.setSelection(0);
		}
		catch(Exception e)
		{
			Function.Msg(ActivityReturnEdit.this, "ERROR", "ERROR IN CODE(Show_ReturnType)(ReturnEditSKU): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(Show_ReturnType)(ReturnEditSKU): " + e.toString());
			e.printStackTrace();
		}
	}

	// --- ReturnDetail Show ---
	private void Show_ReturnDetail()
	{
		String tempRTCode="";
		String tempUnitCode="";

		try
		{
			// Reloads the line into Return.Detail by return number, sequence and item;
			// Get_ProductSKU fills the Products fields used for description, VAT status, tax and
			// on-hand stock.
			Return.Get_Detail(ActivityReturnEdit.this, Return.Detail.ReturnNo, Return.Detail.Seq, Return.Detail.ItemCode);
			Products.Get_ProductSKU(this, Return.Detail.ItemCode);
			ReturnQty_OLD=Return.Detail.ReturnQty;
			ReturnType_OLD=Return.Detail.RTypeCode;
			// The stored quantity is in base units; integer division gives whole packs, for
			// example 25 with pack size 12 shows 2, and the remainder is dropped.
			Integer QtyCS = Return.Detail.ReturnQty/Return.Detail.PackSize;

			mItemCodeTextView.setText(Return.Detail.ItemCode);
			mItemDescTextView.setText(Products.default_code+" "+Products.ItemDesc);
			strVatStatus = Products.VatStatus;
			mUnitFactorTextView.setText("0");
			mUnitPriceEditText.setText("0.00"); 
			mQtyEditText.setText(QtyCS.toString());

			Log.d("BB", "Detail.RTypeCode : " + Return.Detail.RTypeCode);

			// The current row's code is read before the cursor moves on, so index still matches
			// the compared row; if no code matches, the selection stays at position 0.
			cReturnType.moveToFirst();
			for(int index=0; index<cReturnType.getCount(); index++)
			{
				tempRTCode=cReturnType.getString(cReturnType.getColumnIndex("RTypeCode"));

				Log.d("BB", "tempRTCode : " + tempRTCode);

				cReturnType.move(1);
				if(Return.Detail.RTypeCode.equals(tempRTCode))
				{
					mReturnTypeSpinner.setSelection(index);
					mReturnTypeSpinner.refreshDrawableState();
					break;
				}
			}

			// Same scan for the unit; selecting it fires the unit listener, which Loaded_OnCreate
			// makes skip once.
			cUnitOfItem.moveToFirst();
			for(int index=0; index<cUnitOfItem.getCount(); index++)
			{
				tempUnitCode=cUnitOfItem.getString(cUnitOfItem.getColumnIndex("UnitCode"));
				cUnitOfItem.move(1);
				if(Return.Detail.UnitCode.equals(tempUnitCode))
				{
					mUnitSpinner.setSelection(index);
					mUnitSpinner.refreshDrawableState();
					break;
				}
			}

			// Sets the pack size text and Products.UnitOfItem for the stored unit, which the save
			// checks rely on; the price it writes is then overwritten by the stored price.
			Show_Unit(Return.Detail.ItemCode, Return.Detail.UnitCode);
			mUnitPriceEditText.setText(NumberFormat.formatShow(Return.Detail.Price,2)); 
			mInvNoEditText.setText(Return.Detail.RefInvNo);
		}
		catch(Exception e)
		{
			Function.Msg(ActivityReturnEdit.this, "ERROR", "ERROR IN CODE(Show_ReturnDetail)(ReturnEdit): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(Show_ReturnDetail)(ReturnEdit): " + e.toString());
			e.printStackTrace();
		}
	}

	// --- UnitOfItem Show1 ---
	private void Show_UnitOfItem(String xItemCode)
	{
		try
		{
			cUnitOfItem = null;
			// Lists only the units defined for this item; the adapter shows UnitName while the
			// listener reads UnitCode.
			cUnitOfItem = Products.Select_UnitOfItem(ActivityReturnEdit.this, xItemCode);
			startManagingCursor(cUnitOfItem);

			String[] from = new String[] { "UnitName"};
			int[] to = new int[] { android.R.id.text1};
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(ActivityReturnEdit.this, android.R.layout.simple_spinner_item, cUnitOfItem, from, to);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mUnitSpinner.setAdapter(adapter);
		}
		catch(Exception e)
		{
			Function.Msg(ActivityReturnEdit.this, "ERROR", "ERROR IN CODE(Show_UnitOfItem)(ReturnEdit): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(Show_UnitOfItem)(ReturnEdit): " + e.toString());
			e.printStackTrace();
		}
	}

	// --- UnitOfItem Show ---
	private void Show_Unit(String xItemCode,String xUnitCode)
	{
		try
		{
			// Fills the static Products.UnitOfItem record; IsRecord tells whether the unit was
			// found.
			Products.Get_UnitOfItem(ActivityReturnEdit.this, xItemCode, xUnitCode);
			if(Products.UnitOfItem.IsRecord)
			{
				// UnitFactor is the fraction of a base unit, so its inverse is the pack size,
				// rounded to the nearest int. For example, 0.25 gives 4.
				Double dPackSize	=(1/Products.UnitOfItem.UnitFactor);

				// 1/3 gives 3.0 and rounds to 3; a factor of 0 gives Infinity, which rounds to
				// Integer.MAX_VALUE.
				int intPackSize		=(int) Math.round(dPackSize);

				String factor		=Integer.toString(intPackSize);

				mUnitFactorTextView.setText(factor);
				// Shows the unit's list price with grouping and four decimals; the save step
				// strips the commas again.
				mUnitPriceEditText.setText(String.format("%,.4f", Products.UnitOfItem.UnitPrice));
			}
			else
			{
				DialogClass.alertbox("Show_Unit", "Invalid Unit Data.!!!", ActivityReturnEdit.this);
			}
		}
		catch(Exception e)
		{
			Function.Msg(ActivityReturnEdit.this, "ERROR", "ERROR IN CODE(Show_UnitOfItem)(ReturnEdit): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(Show_UnitOfItem)(ReturnEdit): " + e.toString());
			e.printStackTrace();
		}
	}

	// --- ReturnDetail Save--- 
	private Boolean Save_ReturnDetail()
	{
		Boolean bSave_ReturnDetail=false;
		try
		{
			// The multiplier is the pack size shown on screen, set by Show_Unit.
			Double PackSize=Double.parseDouble(mUnitFactorTextView.getText().toString());

			// parseInt rejects decimals, so a quantity such as "1.5" passes the earlier check but
			// throws here and makes the save return false.
			Integer ReturnQtyCS=Integer.parseInt(mQtyEditText.getText().toString());
			// Converts packs to base units, for example 3 packs of 12 give 36.
			Integer ReturnQty=(int)(ReturnQtyCS*PackSize);
			Double Price=Double.parseDouble(mUnitPriceEditText.getText().toString().replace(",", ""));
			// Price is per selected unit, so the amount uses the pack count: 3 packs at 120.00
			// give 360.00.
			Double Amount=ReturnQtyCS*Price;
			// Only type "01" counts as returning stock to on hand; every other type goes to damage
			// in the van update below.
			Integer IsInCreasement=Selected_ReturnType.equals("01")? 1 : 0;

			if(IsInCreasement<0 && Products.SKU.OnhandQty<ReturnQty)
			{
				DialogClass.alertbox("ItemCode", "Item is not enough for decrement stock.!!!", ActivityReturnEdit.this);
				return false;
			}
			else
			{
				Amount=(IsInCreasement<0? Amount*-1 : Amount);
			}
			
			
			// VAT comes from the line amount and the product's tax settings loaded by
			// Get_ProductSKU.
			Double VatAmount 	= OrderLogic.Calculate_VAT_Product(Amount, Products.Tax.id.toString(),  Products.Tax.price_include, Products.Tax.amount);

			// Rounds the VAT to four decimals before it is stored.
			VatAmount 	= NumberFormat.format(VatAmount, 4);
			
			try
			{
				// The edited values are copied into the shared Return.Detail record, which
				// Update_Detail then persists; if the update fails, van stock is left untouched.
				Return.Detail.PackSize			= PackSize.intValue();
				Return.Detail.RTypeCode			= Selected_ReturnType;
				Return.Detail.ReturnQty			= ReturnQty;
				Return.Detail.UnitCode			= Products.UnitOfItem.UnitCode;
				Return.Detail.UnitFactor		= Products.UnitOfItem.UnitFactor;
				Return.Detail.Price				= Price;
				Return.Detail.Amount			= Amount;
				Return.Detail.VatAmount			= VatAmount;
				Return.Detail.NetAmount			= Amount;
				// The reference invoice number is taken from the header, not from the hidden
				// invoice field.
				Return.Detail.RefInvNo			= Return.Header.InvNumber;
				Return.Detail.Tax.id				= Products.Tax.id;
				Return.Detail.Tax.price_include		= Products.Tax.price_include;
				Return.Detail.Tax.amount_type		= Products.Tax.amount_type;
				Return.Detail.Tax.amount			= Products.Tax.amount;
				Boolean bUpdate_ReturnDetail=Return.Update_Detail(ActivityReturnEdit.this);
				if(!bUpdate_ReturnDetail) return false;
				
				// Van stock changes only for business type "VS", compared case-insensitively.
				if (bUpdate_ReturnDetail && Customer.BusinessType.toUpperCase().equals("VS")){
					// Same type as before: only the difference moves, for example old 24 and new
					// 36 add 12 to that stock, and a smaller quantity subtracts.
					if(Selected_ReturnType.equals(ReturnType_OLD)){
						StockOnVan.Get_StockOnVan(ActivityReturnEdit.this, Sales.VanNo, Return.Detail.ItemCode);
						if (IsInCreasement.equals(1)){
							StockOnVan.StockOnVanRecord.OnhandQty	+= (ReturnQty-ReturnQty_OLD);
						}else{
							StockOnVan.StockOnVanRecord.DamageQty	+= (ReturnQty-ReturnQty_OLD);
						}
						StockOnVan.Save_StockOnVan(ActivityReturnEdit.this);
					}else{
						// Type changed: the old quantity leaves the stock the old type used ("01"
						// means on hand, others damage), then the new quantity goes to the new
						// type's stock.
						StockOnVan.Get_StockOnVan(ActivityReturnEdit.this, Sales.VanNo, Return.Detail.ItemCode);						
						if (ReturnType_OLD.equals("01")){
							StockOnVan.StockOnVanRecord.OnhandQty	-= ReturnQty_OLD;
						}else{
							StockOnVan.StockOnVanRecord.DamageQty	-= ReturnQty_OLD;
						}
						
						if (IsInCreasement.equals(1)){
							StockOnVan.StockOnVanRecord.OnhandQty	+= ReturnQty;
						}else{
							StockOnVan.StockOnVanRecord.DamageQty	+= ReturnQty;
						}
						StockOnVan.Save_StockOnVan(ActivityReturnEdit.this);
					}
				}
				
			}
			catch(Exception e)
			{
				Function.Msg(ActivityReturnEdit.this, "ERROR", "ERROR IN CODE(Save_ReturnDetail)(ReturnEdit): " + e.toString());
				Log.e("ERROR", "ERROR IN CODE(Save_ReturnDetail)(ReturnEdit): " + e.toString());
				e.printStackTrace();
				return false;
			}
			bSave_ReturnDetail=true;
		}
		catch(Exception e)
		{
			bSave_ReturnDetail=false;
			Function.Msg(ActivityReturnEdit.this, "ERROR", "ERROR IN CODE(Save_ReturnDetail)(ReturnEdit): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(Save_ReturnDetail)(ReturnEdit): " + e.toString());
			e.printStackTrace();
		}

		return bSave_ReturnDetail;
	}

	// --- disable/enable button ---
	private static void disablebtn(){ mSaveButton.setEnabled(false); mCancelButton.setEnabled(false);}
	private static void enablebtn(){ mSaveButton.setEnabled(true); mCancelButton.setEnabled(true); }


	/**
	 * Turns off the keyguard while this screen is attached; onDestroy turns it back on.
	 */
	@Override	
	public void onAttachedToWindow() 
	{
		Log.d("BB", "onAttachedToWindow");
		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		keyLock =  keyguardManager.newKeyguardLock("keyguard");
		keyLock.disableKeyguard();	       
		super.onAttachedToWindow();
	}	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back, Menu and Home are consumed with only a toast, so leaving this screen goes through
		// Save or Cancel.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			Toast.makeText (getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
			return true;
		}
		else if(keyCode == KeyEvent.KEYCODE_MENU) 
		{
			Toast.makeText (getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
			return true;
		}
		else if(keyCode == KeyEvent.KEYCODE_HOME) 
		{
			Toast.makeText (getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}	

	@Override 
	protected void onDestroy() 
	{
		// Restores the keyguard that onAttachedToWindow disabled; keyLock is null if the window
		// never attached.
		if (keyLock != null) keyLock.reenableKeyguard();
		Runtime.getRuntime().gc();
		System.gc();
		super.onDestroy();
	}

}
