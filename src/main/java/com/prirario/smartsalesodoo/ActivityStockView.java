/*
 * Shows a product stock list in a full-screen screen, filtered by category and by the search box.
 * onCreate fills the category spinner from Products.Select_Category_All. Picking a category or
 * pressing search clears the list and re-queries cItem through Products with iClassCode,
 * iCategoryCode and the search text. If rows come back, DisplayItem binds them to the list, with
 * the on-hand column formatted by OrderLogic.Show_Onhand. The keyguard is disabled while the
 * window is attached and re-enabled on detach. Back, menu and home keys only show a toast, so
 * leaving goes through the Home and Back buttons.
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class ActivityStockView extends Activity {
	
	private Spinner spinnerClass;
	private Spinner spinnerCategory;
	
	private EditText iItemSearch;
	private ImageButton btnSearch;
	
	public static String iItemCodeSearch = "";
	
	private ListView list;
	
	String ItemCodeOnView = "";
	
	/**
	 * cItem is replaced on every query, and the listeners call getCount on it right after
	 * GetItemsCode or GetItemsCodeSearch assigns it.
	 */
	Cursor cCategory , cItem , cClass;
	
	/**
	 * Class filter passed to every Products item query; it starts as an empty string.
	 */
	private String iClassCode = "";
	/**
	 * Set from the CategoryCode column of the selected spinner row, then used as the category
	 * filter for item queries.
	 */
	private String iCategoryCode = "";
	
	Boolean _Holding;
	
	/**
	 * Kept from onAttachedToWindow so onDetachedFromWindow can re-enable the same lock.
	 */
	@SuppressWarnings("deprecation")
	private KeyguardManager.KeyguardLock mKeyguardLock;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RBS.changeLang(RBS.Language, this);
		this.setContentView(R.layout.stockview);
		
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setTitleColor(Color.WHITE);
		this.setTitle("Stock View");
		spinnerClass = (Spinner) findViewById(R.id.spinner2); 
		spinnerCategory = (Spinner) findViewById(R.id.spinner1); 
		iItemSearch = (EditText) findViewById(R.id.editText1);
		btnSearch = (ImageButton) findViewById(R.id.imageButton2);
		list = (ListView) findViewById(R.id.SCHEDULE);
		
		// Binds the spinner and selects position 0 before the selection listener is registered
		// below.
		Display_Category_NEW();
		
		ImageButton home = (ImageButton) findViewById(R.id.buttonHome);
		home.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(ActivityStockView.this, ActivityMainMenu.class);
            	startActivity(myIntent);
				finish();
            }
        });
		
		btnSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears the list first, so old rows never stay visible over a new query.
				// deleteCheckedItems also pauses the UI thread for 500 ms.
				deleteCheckedItems();
				GetItemsCodeSearch();
				// With zero rows nothing is bound, and the list stays empty from the clear above.
				if (cItem.getCount() > 0) {
					cItem.moveToFirst();
					DisplayItem();
				} 
			}
		});
		
		spinnerCategory.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The spinner's items are cursor rows, so the item at position is the cursor moved
				// to that row.
				Cursor c = (Cursor) parent.getItemAtPosition(position);
				iCategoryCode = c.getString(c.getColumnIndex("CategoryCode"));
				Log.d("BB", "Selected_CategoryCode : "+iCategoryCode);
				deleteCheckedItems();
				// All three branches run the same query; only the category code passed to Products
				// differs.
				if("-2".equals(iCategoryCode))
				{
					GetItemsCode();
				}
				else if("-1".equals(iCategoryCode))
				{
					GetItemsCode();
				}
				else
				{
					GetItemsCode();
				}
				// The list is cleared a second time after the query, just before the new cursor is
				// bound.
				deleteCheckedItems();
				if (cItem.getCount() > 0) {
					cItem.moveToFirst();
					DisplayItem();
				} 
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) { }
		});
		
		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				
				
			}
		});
		
		Button Back = (Button) findViewById(R.id.buttonBack);
		Back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(ActivityStockView.this, ActivityInventory.class);
				startActivity(myIntent);
				finish();
			}
		});
		
	}
	
	private void Display_Category_NEW()
	{
		Log.d("BB", "Display_Category_NEW");
		cCategory = null;
		cCategory = Products.Select_Category_All(this);
		// Ties the cursor's lifecycle to the activity, so it is deactivated and requeried along
		// with it.
		startManagingCursor(cCategory);
		
		try
		{
			String[] from = new String[] {"CategoryName"	};// DB Column Names
			int[] to = new int[] {android.R.id.text1		};// View Id
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(this ,
					 android.R.layout.simple_spinner_item		,// Single product
					 cCategory									,// Cursor
					 from										,// Columns to Display
					 to											,// UI Controls 
					 0);
			
			// Drop Down Layout Style
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
			// Customize Drop Down List
			adapter.setViewBinder(new SimpleCursorAdapter.ViewBinder(){
				@Override
				public boolean setViewValue(View view, Cursor cursor,int columnIndex)
				{
					// The binder is only called for mapped columns, and CategoryName is the only
					// one here. If its cursor index is 2, the label becomes the Show_Category
					// prefix for the row's ClassCode plus the name. Otherwise false keeps the
					// default text.
					if(columnIndex == 2){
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
		}
		catch (Exception ex) {

			RBS.MessageBox(this, "ERROR", "Display_Category : " + ex.getMessage());
			ex.printStackTrace();
		}
		
	}
	
	/**
	 * Fills spinnerClass from Products.Select_Class_Item with a plain ClassName adapter and
	 * selects the first row. Failures are shown in a message box and logged.
	 */
	private void Display_Class() {
		Log.i("BB", "Display_Class");
		try {
			cClass = null;
			cClass = Products.Select_Class_Item(this);
			startManagingCursor(cClass);
			
			String[] from = new String[] { "ClassName" };// DB Column Names
			int[] to = new int[] { android.R.id.text1 };// View Id
			
			// Pull Data to Cursor Adapter
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(
					this, 
					android.R.layout.simple_spinner_item, // Single product
					cClass, // Cursor
					from, // Columns to Display
					to, // UI Controls 
					0);
			
			// Drop Down Layout Style
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// Apply Adapter to Spinner
			
			spinnerClass.setAdapter(adapter);			
			spinnerClass.setSelection(0);
			
		} catch (Exception ex) {
			RBS.MessageBox(this, "ERROR", "Display_Class : " + ex.toString());
			Log.e("ERROR", "Display_Class : " + ex.toString());
		}
	}
	
	/**
	 * Rebinds spinnerCategory to the existing cCategory without the ClassCode prefix binder, so
	 * cCategory must already be loaded.
	 */
	private void DisplayCategory() {
		Log.i("BB", "DisplayCategory");
		try {
			startManagingCursor(cCategory);
			String[] from = new String[] { "CategoryName" };// DB Column Names
			int[] to = new int[] { android.R.id.text1 };// View Id
			
			// Pull Data to Cursor Adapter
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(
					this, 
					android.R.layout.simple_spinner_item, // Single product
					cCategory, // Cursor
					from, // Columns to Display
					to, // UI Controls 
					0);
			
			// Drop Down Layout Style
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// Apply Adapter to Spinner
			
			spinnerCategory.setAdapter(adapter);
			spinnerCategory.setSelection(0);
		}
		catch (Exception ex) {
			RBS.MessageBox(this, "ERROR", "DisplayCategory : " + ex.toString());
			Log.e("ERROR", "DisplayCategory : " + ex.toString());
		}
	}
	
	private void DisplayItem() {		
		try {
			startManagingCursor(cItem);
			// Mapped by position to the four view ids below: ItemCode, default_code, ItemDesc, and
			// OnhandQty into R.id.Quantity.
			String[] columns = new String[] { "ItemCode","default_code", "ItemDesc", "OnhandQty" };
			SimpleCursorAdapter mAdapter = new SimpleCursorAdapter(
			this, R.layout.colproductadd, 
			cItem, 
			columns, 
			new int[] { 
			    R.id.ItemCode,
			    R.id.default_code,
			    R.id.ItemDesc ,
				R.id.Quantity
			});
			
			mAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder(){
				
				@Override
				public boolean setViewValue(View view, Cursor cursor,int column)
				{
					// On-hand column shows the formatted quantity text
					if(column == 4){
						// Only cursor column index 4 is intercepted; other mapped columns return
						// false and get the adapter's default text binding.
						String ItemCode = cursor.getString(cursor.getColumnIndex("ItemCode"));
						Integer OnhandQty = cursor.getInt(cursor.getColumnIndex("OnhandQty"));
						
						String strOnhandQty = OrderLogic.Show_Onhand(ActivityStockView.this,ItemCode,OnhandQty);
						
						TextView tv = (TextView) view;
						tv.setText(strOnhandQty);
						return true;
					}					
					return false;
				}
			});
			
				
			list.setAdapter(mAdapter);
			
			// Pauses the calling UI thread for half a second after the adapter is set.
			Thread.sleep(500);
		} catch (Exception e) {

			// Any failure while building or binding the adapter ends up in this dialog instead of
			// crashing the activity.
			DialogClass.alertbox("DisplayItem(ActOrderAddItem)", e.getMessage(), this);
		}
	}
	
	/**
	 * Empties the list by detaching its adapter, redrawing both before and after a 500 ms pause.
	 * An interrupted sleep is only printed, and the finally block still redraws.
	 */
	private void deleteCheckedItems()
	{
		list.invalidateViews();
		list.setAdapter(null);
		
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		finally
		{
			list.invalidateViews();
		}
	}
	
	private void GetItemsCode() {
		// The current search text is sent along with both codes, so changing category keeps
		// whatever text filter is typed.
		cItem = Products.Select_Product_VS(this, iClassCode,iCategoryCode,iItemSearch.getText().toString());
	}
	
	private void GetItemsCodeSearch()
	{
		// Same inputs as GetItemsCode, but uses Products' search query, run from the search
		// button.
		cItem = Products.Select_Product_VS_Search(this, iClassCode,iCategoryCode,iItemSearch.getText().toString());
	}
	
	/**
	 * Disables the keyguard for as long as this window is attached. The lock object is stored so
	 * detaching can undo it.
	 */
	@Override
	public void onAttachedToWindow() {
		Log.d("BB", "onAttachedToWindow");
		KeyguardManager KM = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
		@SuppressWarnings("deprecation")
		KeyguardManager.KeyguardLock keyguardLock =  KM.newKeyguardLock("keyguard");
		keyguardLock.disableKeyguard();
		mKeyguardLock = keyguardLock;
		super.onAttachedToWindow();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onDetachedFromWindow() {
		// The null check makes a detach with no earlier attach, or a second detach, do nothing.
		// Clearing the field prevents re-enabling twice.
		if (mKeyguardLock != null) {
			mKeyguardLock.reenableKeyguard();
			mKeyguardLock = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the default back handling that would finish the
		// activity does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
	        Toast.makeText(getBaseContext(), "Back" , Toast.LENGTH_SHORT).show();
	        return true;
	    }
		if (keyCode == KeyEvent.KEYCODE_MENU) {
	        Toast.makeText(getBaseContext(), "Menu" , Toast.LENGTH_SHORT).show();
	        return true;
	    }
		if (keyCode == KeyEvent.KEYCODE_HOME) {
	        Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {

		// Asks for garbage collection twice before the normal destroy handling.
		Runtime.getRuntime().gc();
		System.gc();

		super.onDestroy();
	}
	
}
