/*
 * Android screen that adds detail lines to the request whose number is held in Req._ReqNo. The
 * category spinner filters the product list; tapping a product, or typing a code or barcode and
 * pressing Enter, loads the item into the form and fills the unit spinner. Choosing a unit loads
 * its price and pack size. Save then checks the form and writes one line through Req.DETAIL and
 * SQLiteDB.SaveReqDetail. Item and unit data pass between methods through static fields of
 * Products and Req, so each lookup must run before the step that reads its result. The lock screen
 * is held off while the screen is in front.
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

public class ActivityReqAdd extends Activity {
	
	//ListView
	private ListView mProductListView;
	TextView resultsView;
	/**
	 * Each of these cursors is replaced on every new query, and each new one is handed to
	 * startManagingCursor so its lifecycle follows the activity.
	 */
	private Cursor cCategory;
	private Cursor cProduct;
	private Cursor cUnitOfItem;
	/**
	 * Static so that the static disablebtn and enablebtn can reach them; bindWidgets reassigns
	 * them on every onCreate.
	 */
	private static Button btSave;
	private static Button btnDone;
	private static  Button bBack;
	private String Selected_ClassCode = "";
	private String Selected_CategoryCode = "";
	/**
	 * Empty means no item is chosen; Save refuses to run in that case, and the item field's focus
	 * listener resets it to empty.
	 */
	private String Selected_ItemCode = "";
	/**
	 * Holds the unit currently shown in the unit spinner; the unit listener compares against it to
	 * skip reloading the same unit.
	 */
	private String Selected_UnitCode = "";
	private ImageButton iSearchItem;
	private Spinner mCategorySpinner;
	private Spinner mUnitSpinner;
	EditText ItemCode;
	EditText PackSize;
	EditText Price;
	EditText Qty;	
	/**
	 * Sequence number for the next detail line; it goes up by one after each successful save.
	 */
	Integer iSeq ;
	public static String iItemCodeSearch="";
	TextView ItemDesc;
	/**
	 * Created in onAttachedToWindow; onPause re-enables the lock screen and onResume disables it
	 * again, which is why both methods check it for null.
	 */
	private KeyguardManager.KeyguardLock kl;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		RBS.changeLang(RBS.Language,this);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setTitleColor(Color.WHITE);
		setTitle(this.getString(R.string.RequestAdd));
		setContentView(R.layout.reqadd);

		iSeq = Req.Get_MAXSeqReq(this,Req._ReqNo)+1;
		// Widgets must be bound before setWidgetsEventListener attaches listeners to them, and
		// before Show_Product_Category sets the spinner adapter.
		bindWidgets();
		setWidgetsEventListener();
		Show_Product_Category();
	}
	
	private void bindWidgets() {
		bBack =  (Button)findViewById(R.id.buttonBack);
		btnDone =  (Button)findViewById(R.id.buttonNext);
		btSave =  (Button)findViewById(R.id.buttonsave);
		final Spinner spinner = (Spinner) findViewById(R.id.spinnerClass);
		mCategorySpinner = (Spinner) findViewById(R.id.spinnerCategory);
		mUnitSpinner = (Spinner) findViewById(R.id.spinnerUnit);
		ItemCode = (EditText) findViewById(R.id.editText1);
		PackSize = (EditText)findViewById(R.id.editText3);
		Price = (EditText)findViewById(R.id.editText2);
		Qty = (EditText)findViewById(R.id.editTextQty);
		ItemDesc = (TextView)findViewById(R.id.textViewStock);
		iSearchItem =  (ImageButton)findViewById(R.id.imgbtnOrderadditem);
		mProductListView = (ListView) findViewById(R.id.SCHEDULE);
		// Pack size and price come from the chosen unit in Show_Unit, so they are shown but cannot
		// be typed.
		PackSize.setEnabled(false);
		Price.setEnabled(false);
	}
	
	private void setWidgetsEventListener() {
		// Back and Next both open the request detail screen and close this one. disablebtn first
		// stops Save and Next from being pressed again meanwhile; Back itself stays enabled.
		bBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				disablebtn();
				Intent myIntent = new Intent(ActivityReqAdd.this, ActivityReqDetail.class);
				startActivityForResult(myIntent, 0);
				finish(); 
			}
		});
		
		btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				disablebtn();
				Intent myIntent = new Intent(ActivityReqAdd.this, ActivityReqDetail.class);
				startActivityForResult(myIntent, 0);
				finish(); 				
			}
		});
	    
	    // Checks run in this order: item chosen, quantity not empty, quantity not zero, unit
	    // chosen with its record loaded, and no existing line for the same item and unit. Each
	    // failure shows a message, re-enables the buttons and stops.
	    btSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				disablebtn();
				Log.i("btSave", "btSave");	
				if (Selected_ItemCode.equals("")) {
					 DialogClass.alertbox(ActivityReqAdd.this.getString(R.string.Message), ActivityReqAdd.this.getString(R.string.InvalidItemData), ActivityReqAdd.this) ;
					 enablebtn();
					 return;
				}
				if (Qty.getText().toString().equals("")) {
					 DialogClass.alertbox(ActivityReqAdd.this.getString(R.string.Message), ActivityReqAdd.this.getString(R.string.InvalidQtyData), ActivityReqAdd.this) ;
					 enablebtn();
					 return;
				}
			    int qty2;
			    try {
			    	qty2=Integer.parseInt(Qty.getText().toString());
			    } catch (NumberFormatException ex) {
			    	qty2 = 0;
			    }
			    // A quantity of zero or non-numeric text is rejected the same way as an empty field.
			    if (qty2 == 0) {
					 DialogClass.alertbox(ActivityReqAdd.this.getString(R.string.Message), ActivityReqAdd.this.getString(R.string.InvalidQtyData), ActivityReqAdd.this) ;
					 enablebtn();
					 return;
				}
								
		    	if ("".equals(Selected_UnitCode) || !Products.UnitOfItem.IsRecord) 
				{
					 DialogClass.alertbox(ActivityReqAdd.this.getString(R.string.Message), ActivityReqAdd.this.getString(R.string.InvalidData), ActivityReqAdd.this) ;
					 enablebtn();
			    }
				else 
				{
					// The duplicate check uses the text in the item field, which Show_Product_SKU
					// and the Enter handler set to the item code.
					if(Req.HasDetailDup(ActivityReqAdd.this, Req._ReqNo,  ItemCode.getText().toString(),  Selected_UnitCode))
					{
	 	    	    	 DialogClass.alertbox(ActivityReqAdd.this.getString(R.string.Message), ActivityReqAdd.this.getString(R.string.InvalidItemDuplication), ActivityReqAdd.this) ;
	 	    	    	 enablebtn();
	 	    	    	 return;
					}
					try {		
						 Log.d("BB","Save()");
						 Boolean SaveResult = Save();
						 Log.d("BB","SaveResult : "+SaveResult);
						 // On success the form is cleared for the next line, and iSeq moves on so
						 // the next line gets the next sequence number.
						 if (SaveResult){
							 enablebtn();
							 Qty.setText("");
							 iSeq = iSeq + 1;
							 Qty.setText("");
							 Selected_ItemCode = "";
							 
							 Price.setText("0");
							 Qty.setText("");
							 PackSize.setText("");
							 ItemDesc.setText(ActivityReqAdd.this.getString(R.string.Description));
							 ItemCode.setText("");
							 // Clearing focus first lets requestFocus count as a new focus gain,
							 // so the focus listener below also runs its reset.
							 ItemCode.clearFocus();
							 ItemCode.requestFocus();
						 }else{
							 enablebtn();
						 }
					}catch (Exception ex) {
						enablebtn();
						Log.v("Save(ActCountStockAdd)", ex.getMessage());
						 DialogClass.alertbox("Save(ActCountStockAdd)",ex.getMessage(),ActivityReqAdd.this) ;
					}
		    	}
				
			}
	    });
	   
	    // Whenever the item field gains focus, the chosen item and its fields are wiped, so a
	    // fresh code can be typed. The chosen unit is not reset here.
	    ItemCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		    public void onFocusChange(View v, boolean hasFocus) {
		    	if(hasFocus){
		    		Selected_ItemCode="";
					 ItemCode.setText("");
					 Price.setText("0");
					 Qty.setText("");
					 PackSize.setText("");
					 ItemDesc.setText(ActivityReqAdd.this.getString(R.string.Description));
		    	}
		    }
		});
	    
	    // Fires for the initial selection too, so the product list is filled for the first
	    // category once the spinner is shown.
	    mCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		    	Cursor c = (Cursor)parent.getItemAtPosition(pos);
		    	Selected_CategoryCode = c.getString(c.getColumnIndex("CategoryCode"));
		    	Log.i("INFO", "mDateSpinner Selected_ClassCode : "+Selected_ClassCode);
		    	Log.i("INFO", "mDateSpinner Selected_CategoryCode : "+Selected_CategoryCode);
		    	Show_Product_Filter(Selected_ClassCode, Selected_CategoryCode);
		    }
		    public void onNothingSelected(AdapterView parent) {}
		});
	    // Only a change of unit reloads price and pack size. Show_Product_SKU clears
	    // Selected_UnitCode before refilling this spinner, so the first selection after a new item
	    // always counts as a change.
	    mUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	    	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	    		Cursor c = (Cursor)parent.getItemAtPosition(position);
			      String tempSelected_UnitCode = c.getString(c.getColumnIndex("UnitCode"));
		    	  Log.i("byDD>>","mUnitSpinner.setOnItemSelectedListener>>tempSelected_UnitCode>>"+tempSelected_UnitCode);
			      if (!tempSelected_UnitCode.equals(Selected_UnitCode)) 
			      {
			    	  Log.i("byDD>>","mUnitSpinner.setOnItemSelectedListener");
			    	  Selected_UnitCode = tempSelected_UnitCode;
			    	  Show_Unit(Selected_ItemCode, Selected_UnitCode);
			      }
		    }
		    public void onNothingSelected(AdapterView parent) {}
		});
	  
	    mProductListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
	        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		    	Cursor c = (Cursor)parent.getItemAtPosition(pos);
		    	Selected_ItemCode = c.getString(c.getColumnIndex("ItemCode"));
		    	Log.i("INFO", "mDetailListView : Selected_ItemCode : "+Selected_ItemCode);
		    	// Loading the item refills the unit spinner; focus then moves to quantity, which
		    	// is the next field to fill.
		    	Show_Product_SKU(Selected_ItemCode);
		    	try {
		    		
		    		 Qty.requestFocus();
		    	} catch (Exception ex) {}
	     }
	    });    	

	    // Lists products matching the text in the item field, using the item-code query rather
	    // than the category filter.
	    iSearchItem.setOnClickListener(new Button.OnClickListener() {
			   public void onClick(View v) {
				   Show_Product_Filter(ItemCode.getText().toString());
			   }
		  });

		  ItemCode.setOnKeyListener(new View.OnKeyListener() {
		   @Override
		   public boolean onKey(View v, int keyCode, KeyEvent event) {
					// Only Enter on key-down triggers a lookup; any other key event just keeps
					// focus in the item field.
					if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
					{
							String iItemcode="";
							if (ItemCode.getText().toString().equals(""))
							{
								ItemCode.clearFocus();
								 ItemCode.requestFocus();
								 return false;
							}
							else
							{
								// Searches by barcode within the current class and category codes.
								cProduct = SQLiteDB.SelectProductAll_SearchBarcode(Selected_ClassCode, Selected_CategoryCode, ItemCode.getText().toString());
							}
							if (cProduct.getCount() >0) 
							{
								int iItemCode = cProduct.getColumnIndexOrThrow("ItemCode");
								int iItemDesc = cProduct.getColumnIndexOrThrow("ItemDesc");
								if (cProduct.moveToFirst())
								{
									// Each row overwrites iItemcode, so when several rows match,
									// the last one wins. For example, rows A then B give B.
									do {
										String citemcode=cProduct.getString(iItemCode);
										String citemdesc=cProduct.getString(iItemDesc);
										iItemcode=citemcode;
												
									}while (cProduct.moveToNext());
								}
								Selected_ItemCode = iItemcode;

								// The item field still holds the scanned text here. It is kept for
								// the barcode unit lookup, which runs after the item is loaded so
								// the barcode's unit list is the one left in the spinner.
								String sBarcode = ItemCode.getText().toString();
								Show_Product_SKU(Selected_ItemCode);
								Show_UnitOfItem_Barcode(sBarcode);
								// Show_Product_SKU already set the field, but the barcode text was
								// read from it first; this makes sure the item code is what the
								// field finally shows.
								ItemCode.setText(Selected_ItemCode);
		 						
		 						Qty.requestFocus();
		 						Qty.setText("");
		 						Qty.setFocusable(true);
		 						Qty.setFocusableInTouchMode(true);
							}
							else{
								ItemCode.requestFocus();
						        	DialogClass.alertbox(ActivityReqAdd.this.getString(R.string.Message),ActivityReqAdd.this.getString(R.string.InvalidData)+" "+ItemCode.getText().toString(),ActivityReqAdd.this) ;								
							}
				    }
					else
					{
						ItemCode.requestFocus();
					}


		   // Always returns false, so the key event still gets its default handling after this
		   // listener runs.
		   return false;
		   }
		  });    	
	   
	}

	/**
	 * Leaves the Back button enabled; only Next and Save are toggled.
	 */
	private static void disablebtn()
	 {
		 btnDone.setEnabled(false);
		 btSave.setEnabled(false);		
	 }
	private static void enablebtn()
	 { 
		 btnDone.setEnabled(true); 
		 btSave.setEnabled(true);
	}
	  
	/**
	 * Fills the category spinner from all categories. Setting selection 0 makes the category
	 * listener load the matching product list.
	 */
	private void Show_Product_Category() 
	{
		 Log.d("BB","Show_Product_Category");	
		 cCategory = null;
		 cCategory = Products.Select_Category_All(this);
		 ActivityReqAdd.this.startManagingCursor(cCategory);
		
		try 
		 {
			 String[] from = {"CategoryName"};
			 int[] to = {android.R.id.text1};
			 
			 SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, 
			         android.R.layout.simple_spinner_item,
			         cCategory, from, to,0);
		 
			 adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			 adapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
			     public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
			         // columnIndex is the cursor column of the bound field, so this custom text
			         // applies only when CategoryName is column 2 of the query. It then shows the
			         // Show_Category prefix for the row's class code before the name.
			         if (columnIndex == 2) {
					      String CategoryName = cursor.getString(cursor.getColumnIndex("CategoryName"));
					      String ClassCode = cursor.getString(cursor.getColumnIndex("ClassCode"));
					      String ShowCategoryName =OrderLogic.Show_Category(ClassCode);
					      TextView tv=(TextView)view;
					      tv.setText(ShowCategoryName+CategoryName);
					      return true;
			         } else {
			             return false;
			         }
			     }
			 });
			 mCategorySpinner.setAdapter(adapter);
			 mCategorySpinner.setSelection(0);
			 
		 } 
		 catch (Exception ex) 
		 {
			RBS.MessageBox(this, "ERROR", "Show_Product_Category : "+ex.getMessage());
			ex.printStackTrace();
		 }
	}
	
	/**
	 * Lists products for a class and category code. Before querying it pauses the calling thread
	 * for half a second.
	 */
	private void Show_Product_Filter(String xClassCode,String xCategoryCode) 
	{
		Log.d("BB","Show_Product_Filter");
		try
		{
		 try {
		        	 Thread.sleep(500);
		 		 } catch (InterruptedException e) {
		 		 e.printStackTrace();
		 		 }
		 cProduct = null;
		 cProduct = Products.Select_Product(this,xClassCode,xCategoryCode);
	   	 startManagingCursor(cProduct);
	   	 

	   	String[] columns = { "ItemCode","ItemDesc","OnhandQty"};
	    SimpleCursorAdapter mAdapter = new SimpleCursorAdapter(this, R.layout.colproductadd, cProduct, columns, new int[] { R.id.ItemCode,R.id.ItemDesc,R.id.Quantity});
	    mAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
	    	public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
	            // Column 3 is the on-hand column in this query; its text comes from
	            // OrderLogic.Show_Onhand instead of the raw number. Other columns bind normally.
	            if (columnIndex == 3) {	                
	                String ItemCode = cursor.getString(cursor.getColumnIndex("ItemCode"));
	                Integer Qty = cursor.getInt(cursor.getColumnIndex("OnhandQty"));
	                String strOnhandQty = OrderLogic.Show_Onhand(ActivityReqAdd.this,ItemCode,Qty);
	                TextView tv=(TextView)view;
	                tv.setText(strOnhandQty);
	                return true;
	            } else {
	                return false;
	            }
	        }
	    });
	    mProductListView.setAdapter(mAdapter);
		}
		catch (Exception e)
		{
			Function.Msg(this,"ERROR","ERROR IN CODE(Show_Product_Filter)(ReqAddSKU): "+e.toString()) ;
			Log.e("ERROR","ERROR IN CODE(Show_Product_Filter)(ReqAddSKU): "+e.toString());
			e.printStackTrace();
		}

	}
	/**
	 * Same list as the class and category filter, but filtered by item code, and it also shows
	 * default_code. Here the on-hand column is at cursor index 7.
	 */
	private void Show_Product_Filter(String xItemCode) 
	{
		try
		{
		 try {
		        	 Thread.sleep(500);
		 		 } catch (InterruptedException e) {
		 		 e.printStackTrace();
		 		 }
		 cProduct = null;
		 cProduct = Products.Select_Product_ByItemCode(this, xItemCode);
	   	 startManagingCursor(cProduct);
	   	 

	   	String[] columns = { "ItemCode","default_code","ItemDesc","OnhandQty"};
	    SimpleCursorAdapter mAdapter = new SimpleCursorAdapter(this, R.layout.colproductadd, cProduct, columns, new int[] { R.id.ItemCode,R.id.default_code,R.id.ItemDesc,R.id.Quantity});
	    mAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
	    	public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
	            if (columnIndex == 7) {	                
	                String ItemCode = cursor.getString(cursor.getColumnIndex("ItemCode"));
	                Integer Qty = cursor.getInt(cursor.getColumnIndex("OnhandQty"));
	                String strOnhandQty = OrderLogic.Show_Onhand(ActivityReqAdd.this,ItemCode,Qty);
	                TextView tv=(TextView)view;
	                tv.setText(strOnhandQty);
	                return true;
	            } else {
	                return false;
	            }
	        }
	    });
	    mProductListView.setAdapter(mAdapter);
		}
		catch (Exception e)
		{
			Function.Msg(this,"ERROR","ERROR IN CODE(Show_Product_Filter)(ReqAddSKU): "+e.toString()) ;
			Log.e("ERROR","ERROR IN CODE(Show_Product_Filter)(ReqAddSKU): "+e.toString());
			e.printStackTrace();
		}

	}
	
	/**
	 * Get_ProductSKU fills the static Products fields read below. When no record is found, the
	 * form is left as it was.
	 */
	private void Show_Product_SKU(String xItemCode) 
	{
		  try 
		  {
			
			  Products.Get_ProductSKU(this,xItemCode);
			  if (Products.IsRecord)
			  {
				  ItemCode.setText(Products.ItemCode);
				  ItemDesc.setText(Products.default_code+" "+Products.ItemDesc);

		
				  PackSize.setText("0");
				  Price.setText("0.00");
				  // Cleared before refilling the unit spinner, so the unit listener treats the
				  // first unit as new and calls Show_Unit.
				  Selected_UnitCode="";
				  Show_UnitOfItem(xItemCode);
			  }
		  } 
		  catch (Exception e) 
		  {
			
				Function.Msg(ActivityReqAdd.this,"ERROR","ERROR IN CODE(Show_Product_SKU)(ReqAddSKU): "+e.toString()) ;
				Log.e("ERROR","ERROR IN CODE(Show_Product_SKU)(ReqAddSKU): "+e.toString());
				e.printStackTrace();
		  }
		  
	}
	
	/**
	 * Sets the unit spinner to the item's units at position 0, then moves it to the item's default
	 * unit if there is one.
	 */
	private void Show_UnitOfItem(String xItemCode) 
	{
		try 
	  {
		cUnitOfItem = null;
		cUnitOfItem = Products.Select_UnitOfItem(this,xItemCode);
	      startManagingCursor(cUnitOfItem);

		  String[] from = {"UnitName"};
		  int[] to = {
		    android.R.id.text1
		  };
		  SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, 
		    android.R.layout.simple_spinner_item,
		    cUnitOfItem, from, to);
		  adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		  Log.i("byDD>>","mUnitSpinner.Show_UnitOfItem>1");
		  mUnitSpinner.setAdapter(adapter);
		  mUnitSpinner.setSelection(0);
		  String UnitDefault = Products.Get_UnitCode_Default(this,xItemCode);
		  if(!UnitDefault.equals(""))
		  {
				  cUnitOfItem.moveToFirst();
				  // The row's code is read before the cursor moves on, so i is the index of the
				  // row just read. For units PCS then BOX with default BOX: i=0 reads PCS, no
				  // match; i=1 reads BOX and selects position 1.
				  for (int i=0;i<cUnitOfItem.getCount();i++)
				  {
					  String tempUnitCode = cUnitOfItem.getString(cUnitOfItem.getColumnIndex("UnitCode"));
					  cUnitOfItem.move(1);       
					  if(UnitDefault.equals(tempUnitCode))
					  {
						  mUnitSpinner.setSelection(i);
						  break;
					  }
				  }
		  }
	    }
	    catch (Exception e)
	    {
			Function.Msg(this,"ERROR","ERROR IN CODE(Show_UnitOfItem)(ReqAddSKU): "+e.toString()) ;
			Log.e("ERROR","ERROR IN CODE(Show_UnitOfItem)(ReqAddSKU): "+e.toString());
			e.printStackTrace();
	    }
    }
	
	/**
	 * Get_UnitOfItem fills Products.UnitOfItem for this item and unit. Save later reads the same
	 * object, so it must match the unit on screen.
	 */
	private void Show_Unit(String xItemCode,String xUnitCode) 
	{Log.i("BB", "Show_Unit");
		try
		{
			Log.d("BB", "Show_Unit, xItemCode =" + xItemCode);
			Log.d("BB", "Show_Unit, xUnitCode =" + xUnitCode);
			Products.Get_UnitOfItem(this,xItemCode, xUnitCode);			  
			if (Products.UnitOfItem.IsRecord)
			  	{
				  Price.setText(Products.UnitOfItem.UnitPrice.toString());
				  // Pack size is the reciprocal of the unit factor, rounded to the nearest int. For example,
				  // a factor of 0.25 gives 1/0.25 = 4.0, shown as 4.
				  Double dPackSize  = (double) Math.round(1/Products.UnitOfItem.UnitFactor);
				  int intPackSize = dPackSize.intValue() ;
				  String factor =  Integer.toString(intPackSize);
	
				  PackSize.setText(factor);
			  	}
		  	else
		  	{
		  		// With no unit record the form shows zeros, and Save is refused because
		  		// UnitOfItem.IsRecord is false.
		  		PackSize.setText("0");
		  		Price.setText("0.00");
		  	}
		    }
		  catch (Exception e)
		  {
			Function.Msg(this,"ERROR","ERROR IN CODE(Show_UnitOfItem)(ReqAddSKU): "+e.toString()) ;
			Log.e("ERROR","ERROR IN CODE(Show_UnitOfItem)(ReqAddSKU): "+e.toString());
			e.printStackTrace();
		  }
    }
	/**
	 * Same as Show_UnitOfItem, but the unit list and default unit are looked up from the scanned
	 * text passed in, not from the item code.
	 */
	private void Show_UnitOfItem_Barcode(String xItemCode) 
	{
		try 
	  {
		cUnitOfItem = null;
		cUnitOfItem = Products.Select_UnitOfItem_Barcode(this,xItemCode);
	      startManagingCursor(cUnitOfItem);

		  String[] from = {"UnitName"};
		  int[] to = {
		    android.R.id.text1
		  };
		  SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, 
		    android.R.layout.simple_spinner_item,
		    cUnitOfItem, from, to);
		  adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		  Log.i("byDD>>","mUnitSpinner.Show_UnitOfItem>2");
		  mUnitSpinner.setAdapter(adapter);
		  mUnitSpinner.setSelection(0);
		  String UnitDefault = Products.Get_UnitCode_DefaultBarcode(this,xItemCode);
		  if(!UnitDefault.equals(""))
		  {
				  cUnitOfItem.moveToFirst();
				  // Same scan as in Show_UnitOfItem: read the code, step forward, then compare, so
				  // i matches the row read.
				  for (int i=0;i<cUnitOfItem.getCount();i++)
				  {
					  String tempUnitCode = cUnitOfItem.getString(cUnitOfItem.getColumnIndex("UnitCode"));
					  cUnitOfItem.move(1);       
					  if(UnitDefault.equals(tempUnitCode))
					  {
						  mUnitSpinner.setSelection(i);
						  break;
					  }
				  }
		  }
	    }
	    catch (Exception e)
	    {
			Function.Msg(this,"ERROR","ERROR IN CODE(Show_UnitOfItem)(ReqAddSKU): "+e.toString()) ;
			Log.e("ERROR","ERROR IN CODE(Show_UnitOfItem)(ReqAddSKU): "+e.toString());
			e.printStackTrace();
	    }
	 }

		/**
		 * Builds one request line in the static Req.DETAIL record and stores it. It relies on
		 * Products.UnitOfItem and Products.OnhandQty still holding what the last item and unit
		 * lookups loaded. Any exception shows a message and returns false.
		 */
		private Boolean Save() 
		{
			Boolean Success;
			try 
			{
				Double dPackSize  = (double) Math.round(1/Products.UnitOfItem.UnitFactor);
				int intPackSize = 	dPackSize.intValue() ;	
				Log.d("BB","intPackSize : "+intPackSize);
				Req.DETAIL.IsRecord = false;
				Req.DETAIL.ReqNo = Req._ReqNo;
				Req.DETAIL.Seq = iSeq.shortValue();
				Req.DETAIL.ItemCode  = ItemCode.getText().toString();
				Req.DETAIL.OnhandQty = Products.OnhandQty;
				// The quantity is entered in the chosen unit and stored in base units. For
				// example, 3 of a unit with factor 0.25 has pack size 4, giving 12.
				Req.DETAIL.RequestQty = Integer.parseInt(Qty.getText().toString())*intPackSize; 
				Req.DETAIL.PackSize =	intPackSize;
				Req.DETAIL.RequestUnitCode = Selected_UnitCode;
				Req.DETAIL.RequestUnitFactor = Products.UnitOfItem.UnitFactor;
				Success= SQLiteDB.SaveReqDetail(this);
			}
			catch (Exception ex) 
			{
				 DialogClass.alertbox("SaveSKU(ActOrderAddItem)",ex.getMessage(),this) ;
				 Log.v("BB","SaveSKU(ActOrderAddItem)"+ex.getMessage());
				 Success = false;
			}
			return Success;
		}
	
	  @Override
	    public void onAttachedToWindow() 
	    {
		    Log.d("BB","onAttachedToWindow");  	
	    	// Turns the lock screen off while this window is attached, so the screen can be used
	    	// without unlocking.
	    	KeyguardManager km =(KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
	    	kl = km.newKeyguardLock("keyguard");
	    	kl.disableKeyguard();
		    super.onAttachedToWindow();
		}
	  @Override
	    protected void onPause()
	    {
		    if (kl != null) kl.reenableKeyguard();
		    super.onPause();
	    }
	  @Override
	    protected void onResume()
	    {
		    super.onResume();
		    if (kl != null) kl.disableKeyguard();
	    }
	  @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event)
	    {
	    	// -- prevent key -- //
		    if (( keyCode == KeyEvent.KEYCODE_BACK ) )
		    {
		        Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
		        return true;
		    }
		    else if ( ( keyCode == KeyEvent.KEYCODE_MENU ) )
		    {
		        Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
		        return true;
		    }
		    else if ( ( keyCode == KeyEvent.KEYCODE_HOME ) )
		    {
		        Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
		        return true;
		    }
		    else
		    {
		        return super.onKeyDown( keyCode, event );
		    }
	    }

	 @Override
	     protected void onDestroy()
	     {
	         Runtime.getRuntime().gc();
	         System.gc();

	         /* notify garbage collector to de-allocate memory */

	         super.onDestroy();
	     }
	 

}
