/*
 * Lists the invoices that can back a return of ITEMCODE for the current customer and sales record,
 * lets the user tap one row, and hands that choice back to the calling activity. onCreate reads
 * ITEMCODE and QUANTITY from the starting Intent, then shows the return and customer header and
 * fills the list from Return.Select_Invoice_Item_List. Tapping a row stores its invoice number,
 * its date, and its net amount divided by its quantity. Select returns these three values with
 * RESULT_OK. Back returns empty values with RESULT_CANCELED.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

public class ActivityReturnAddSelectInvoice extends Activity  {
	private KeyguardManager.KeyguardLock kl;
	/**
	 * Static so the static disablebtn and enablebtn can reach them. They hold the buttons of the
	 * latest instance.
	 */
	private static Button		mBackButton;
	private static Button		mSelectButton;
	private TextView		    mReturnNo;
	private TextView			mCustNo;
	private TextView			mCustName;
	private ListView			mDetailListView;
	private SimpleCursorAdapter mAdapter;
	/**
	 * Empty until a row is tapped, and the select button refuses to finish while it is empty.
	 */
	private String              Selected_InvoiceNo = "";
	private String              Selected_InvoiceDate = "";
	/**
	 * The tapped row's net amount per unit, returned as INVOICE_PricePerPC.
	 */
	private double             Selected_PricePerPC = 0;
	private Cursor              cHeader = null;
	private Boolean             Result = false;  
	/**
	 * Set to true once onCreate has built the screen.
	 */
	private Boolean             Loaded_OnCreate = false;
	
	private String ITEMCODE = "";
	private Integer QUANTITY = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RBS.changeLang(RBS.Language, this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		this.setTitleColor(Color.WHITE);
		setTitle(getString(R.string.ReturnList));        	
		setContentView(R.layout.returnaddselectinvoice);	
		
		// The starting Intent must carry extras, because getExtras() returns null otherwise. A
		// missing QUANTITY reads as 0.
		ITEMCODE = getIntent().getExtras().getString("ITEMCODE");
		QUANTITY = getIntent().getExtras().getInt("QUANTITY");
		Log.i("BB", "ITEMCODE : " + ITEMCODE);
		Log.i("BB", "QUANTITY : " + QUANTITY);
		
		RBS.ProcessA = "Return";        
		// Views are bound before the header and list are filled, because both use them.
		bindWidgets();
		setWidgetsListener();
		Show_Header_Info();
		Show_Invoice_Item_List();
		Loaded_OnCreate = true;
	}
	private void bindWidgets(){			
		mDetailListView = (ListView)findViewById(R.id.listviewDetail);
		mBackButton = (Button)findViewById(R.id.buttonBack);
		mSelectButton = (Button)findViewById(R.id.buttonNext);			
		mReturnNo = (TextView)findViewById(R.id.textViewReturnNo);  
		mCustNo = (TextView)findViewById(R.id.textViewCustNo);
		mCustName = (TextView)findViewById(R.id.textViewCustName);
	}
	private void setWidgetsListener(){
		mBackButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				disablebtn();				
				Intent resultIntent = new Intent();	                          
				resultIntent.putExtra("INVOICE_NO", "");	
				resultIntent.putExtra("INVOICE_DATE", "");	
				// A cancel still sends all three keys, with empty or zero values.
				resultIntent.putExtra("INVOICE_PricePerPC", 0);	
				setResult(android.app.Activity.RESULT_CANCELED, resultIntent);
				finish();
			}
		});
		
		mSelectButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				disablebtn();				
				// With no row chosen, an alert is shown and the buttons are enabled again, so the
				// user can pick a row.
				if (Selected_InvoiceNo.equals("")){		              
					DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidInvoiceNoData), ActivityReturnAddSelectInvoice.this);
					enablebtn();
				} else {                   
					Intent resultIntent = new Intent();	                          
					resultIntent.putExtra("INVOICE_NO", Selected_InvoiceNo);	
					resultIntent.putExtra("INVOICE_DATE",Selected_InvoiceDate);	
					resultIntent.putExtra("INVOICE_PricePerPC",Selected_PricePerPC);	
					setResult(android.app.Activity.RESULT_OK, resultIntent);
					finish();
				}
			}
		});
		
		mDetailListView.setOnItemClickListener(new OnItemClickListener() {			
			public void onItemClick(AdapterView<?> parent, View view, int pos, long arg3) {							
				// The adapter returns its cursor moved to the tapped row, so the reads below come
				// from that row. OrderQty and myNet must be present in the query even though
				// OrderQty is not shown.
				Cursor c = (Cursor) parent.getItemAtPosition(pos);			
				Selected_InvoiceNo = c.getString(c.getColumnIndex("OrderNo"));		
				Selected_InvoiceDate = c.getString(c.getColumnIndex("OrderDate"));		
				double _myNet = c.getDouble(c.getColumnIndex("myNet"));		
				double _myQty = c.getDouble(c.getColumnIndex("OrderQty"));		
				// This is double division. For example, myNet 120 and OrderQty 4 give 30.0, while
				// an OrderQty of 0 gives Infinity or NaN.
				Selected_PricePerPC = _myNet / _myQty;					
				Toast.makeText(getApplicationContext(),	"Selected InvoiceNo : " + Selected_InvoiceNo + ". Selected Price Per PC : " + Selected_PricePerPC, Toast.LENGTH_SHORT).show();					
				
				try {
					// Only highlights the tapped row, and any failure here is ignored.
					mDetailListView.requestFocusFromTouch();
					mDetailListView.setSelector(R.drawable.list_selector);
					mDetailListView.setSelection(pos);					
					mDetailListView.requestFocus();
				} catch (Exception e) {
				}
			}
		});
	}
	
	/**
	 * Reads the shared Return and Customer state filled by earlier screens.
	 */
	public void Show_Header_Info () {
		try{
			mReturnNo.setText(Return.Header.ReturnNo);
			mCustNo.setText(Customer.CustNo);
			mCustName.setText(Customer.CustName);	
		}catch(Exception ex){
			Function.Msg(this,"ERROR", "ActivityReturnSelectInvoice.Show_Header_Info : " + ex.toString());
			Log.e("ERROR","ActivityReturnSelectInvoice.Show_Header_Info : " + ex.toString() );
			ex.printStackTrace();
		}
		
	}
	
	public void Show_Invoice_Item_List () {	
		try{
			cHeader = null;
			// The query is filtered by sales id, customer, item code and quantity.
			// startManagingCursor ties the cursor to this activity's lifecycle.
			cHeader = Return.Select_Invoice_Item_List(this, Sales.sales_id, Customer.CustNo,ITEMCODE, QUANTITY);
			startManagingCursor(cHeader);
			
			// Each column maps in order to the view id at the same position. The cursor also needs
			// an _id column for SimpleCursorAdapter.
			String[] columns = { "OrderNo" ,"OrderDate","ItemCode","Quantity","myNet"};
			mAdapter = new SimpleCursorAdapter(this, R.layout.colreturnaddselectinvoice, cHeader, columns,
					new int[] { R.id.OrderNo, R.id.OrderDate,R.id.ItemCode,R.id.Quantity,R.id.NetAmount});
			mDetailListView.setAdapter(mAdapter);  
			Log.i("INFO", "Show_Invoice_Item_List");
		}catch(Exception ex){
			Function.Msg(this,"ERROR", "ActivityReturnSelectInvoice.Show_Invoice_Item_List : " + ex.toString());
			Log.e("ERROR","ActivityReturnSelectInvoice.Show_Invoice_Item_List : " + ex.toString() );
			ex.printStackTrace();
		}
		
	}
	/**
	 * Static helpers for the two static buttons.
	 */
	private static void disablebtn() {
		mBackButton.setEnabled(false);
		mSelectButton.setEnabled(false);
	}
	private static void enablebtn() {
		mBackButton.setEnabled(true);
		mSelectButton.setEnabled(true);
	}
	@Override
	public void onAttachedToWindow() {
		Log.d("BB", "onAttachedToWindow"); 
		KeyguardManager km = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
		// The keyguard is disabled while this window is attached and re-enabled on detach.
		kl = km.newKeyguardLock("keyguard"); 
		kl.disableKeyguard();
		super.onAttachedToWindow(); 
	}
	@Override
	public void onDetachedFromWindow() {
		if (kl != null) {
			kl.reenableKeyguard();
			kl = null;
		}
		super.onDetachedFromWindow();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back, Menu and Home only show a toast, so the screen closes only through its two buttons
		// and always sets a result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
			return true;
		}	
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
			return true;
		}	
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy(){
		// Only requests garbage collection, since this screen registers no receiver.
		Runtime.getRuntime().gc();
		System.gc();
		super.onDestroy();			
	}
}
