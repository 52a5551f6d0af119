/*
 * Lists the invoices of the current salesperson and customer, taken from the static Sales and
 * Customer state, so the user can pick one to return items from. onCreate sets RBS.ProcessA, shows
 * the customer number and name, loads the invoice list, and tapping a row stores its OrderNo and
 * OrderDate. Next refuses to continue until a row is picked, then opens ActivityReturnAllView with
 * the invoice number and date as extras and finishes; Back opens one of two menus depending on
 * RBS.From and finishes. Back, Menu and Home keys are consumed, and the lock screen is held off
 * while the window is attached.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

public class ActivityReturnAllSelectInvoice extends Activity {
    
	private ListView mDetailListView;
	/**
	 * Both buttons are static so the static disablebtn and enablebtn can reach them; each
	 * bindWidgets call replaces them with the newest screen's views.
	 */
	private static android.widget.Button mBackButton;
	private static android.widget.Button mSelectButton;
	private TextView mReturnNo;
	private TextView mCustNo;
	private TextView mCustName;
	private SimpleCursorAdapter mAdapter;
	/**
	 * Empty means no row has been picked yet; the Next handler checks exactly this value.
	 */
	private String Selected_InvoiceNo = "";
	private String Selected_InvoiceDate = "";
	private Cursor cHeader = null;
	private Boolean Result = false;
	private Boolean Loaded_OnCreate = false;
	
	private String ITEMCODE = "";
	private Integer QUANTITY = 0;
	/**
	 * Created in onAttachedToWindow and re-enabled in onDetachedFromWindow.
	 */
	private KeyguardLock mKeyguardLock = null;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setTitleColor(android.graphics.Color.WHITE);
		setTitle(getString(R.string.ReturnList));
		
		//for Language 
		RBS.changeLang(RBS.Language, ActivityReturnAllSelectInvoice.this);
        setContentView(R.layout.returnallselectinvoice);
      
        // Shared static state, so the value stays set after this screen finishes.
        RBS.ProcessA = "Return";
		
        bindWidgets();
		setWidgetsListener();
		// Header fields come from the static Customer state, and the same CustNo filters the
		// invoice list loaded next.
		Show_Header_Info();
		Show_Invoice_List();
		Loaded_OnCreate = true;
    }
    
    private void bindWidgets() {
    	mDetailListView = (ListView) findViewById(R.id.listviewDetail);
    	mBackButton = (Button) findViewById(R.id.buttonBack);
    	mSelectButton = (Button) findViewById(R.id.buttonNext);
    	mReturnNo = (TextView) findViewById(R.id.textViewReturnNo);
    	mCustNo = (TextView) findViewById(R.id.textViewCustNo);
    	mCustName = (TextView) findViewById(R.id.textViewCustName);
		
	}
    
	private void setWidgetsListener() {
		mBackButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {	
				// Buttons are disabled before navigating so a repeated tap cannot start a second
				// activity while this one finishes.
				ActivityReturnAllSelectInvoice.disablebtn();

				// Only the exact value "OrderAudit" leads to the customer issue menu; any other
				// value of RBS.From goes to the main menu.
				if(RBS.From.equals("OrderAudit")){
					Intent myIntent = new Intent(ActivityReturnAllSelectInvoice.this, MainIssueCustomerMenu.class);
					startActivityForResult(myIntent, 0);
				}else{
					Intent myIntent = new Intent(ActivityReturnAllSelectInvoice.this, ActivityMainMenu.class);
					startActivityForResult(myIntent, 0);
				}
				
				finish();
			}
		});
		mSelectButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {	
				
				// Without a picked row the user gets an alert and stays here with the buttons
				// still enabled.
				if(Selected_InvoiceNo.equals(""))
				{
					DialogClass.alertbox(getString(R.string.Message), getString(R.string.Pleaseselectdocument), ActivityReturnAllSelectInvoice.this);
					return;
				}
				
				ActivityReturnAllSelectInvoice.disablebtn();
				
				Intent myIntent = new Intent(ActivityReturnAllSelectInvoice.this, ActivityReturnAllView.class);
				myIntent.putExtra("INVOICE_NO", Selected_InvoiceNo);
				myIntent.putExtra("INVOICE_DATE", Selected_InvoiceDate);
				startActivityForResult(myIntent, 0);
				// Finishing removes this screen from the back stack, so leaving the next screen
				// does not return here.
				finish();
			}
		});
     	mDetailListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long position) {
				// The adapter item is the cursor moved to the tapped row; a later tap overwrites
				// the stored number and date.
				Cursor c = (Cursor) arg0.getItemAtPosition(pos);				
				Selected_InvoiceNo = c.getString(c.getColumnIndex("OrderNo"));
				Selected_InvoiceDate = c.getString(c.getColumnIndex("OrderDate"));

				Toast.makeText(getApplicationContext(), "Selected : "+Selected_InvoiceNo+".", Toast.LENGTH_SHORT).show();
				
				try {
				// Taking focus from touch first lets setSelection highlight the row with the list
				// selector in touch mode; any failure is ignored.
				mDetailListView.requestFocusFromTouch();
				mDetailListView.setSelector(R.drawable.list_selector);
				mDetailListView.setSelection(pos);
				mDetailListView.requestFocus();
				} catch (Exception e) {
						
				}
			}
     	});	
	}
    
    public void Show_Header_Info(){
		try {
			mCustNo.setText(Customer.CustNo);
			mCustName.setText(Customer.CustName);
		}catch (Exception ex) {
			Function.Msg(ActivityReturnAllSelectInvoice.this,"ERROR", "ActivityReturnSelectInvoice.Show_Header_Info : " + ex.toString());
			Log.e("ERROR", "ActivityReturnSelectInvoice.Show_Header_Info : " + ex.toString());
			ex.printStackTrace();
		}
	}
    
    public void Show_Invoice_List(){
    	try {
    		cHeader = null;
    		// Rows are filtered by the salesperson in Sales.sales_id and the customer in
    		// Customer.CustNo; startManagingCursor lets the activity lifecycle deactivate and
    		// close the cursor.
    		cHeader = Return.Select_Invoice_List_ReturnAll(ActivityReturnAllSelectInvoice.this, Sales.sales_id, Customer.CustNo);
    		startManagingCursor(cHeader);
    		
    		// Each column feeds the view id at the same position, so OrderNo, OrderDate and
    		// NetTotal show as plain text without a view binder.
    		String[] columns = new String[] {"OrderNo","OrderDate","NetTotal"};
    	    mAdapter = new SimpleCursorAdapter
    	    		(this, R.layout.colreturnallselectinvoice, cHeader, columns, 
    	    				new int[] { R.id.OrderNo,R.id.OrderDate,R.id.NetTotal});
    	    
    	    mDetailListView.setAdapter(mAdapter);
    	    Log.i("INFO", "Show_Invoice_List");
    	}catch (Exception ex) {
    		// Load failures are reported both in a dialog and in the log.
    		Function.Msg(ActivityReturnAllSelectInvoice.this,"ERROR", "ActivityReturnSelectInvoice.Show_Invoice_List : " + ex.toString());
			Log.e("ERROR", "ActivityReturnSelectInvoice.Show_Invoice_List : " + ex.toString());
			ex.printStackTrace();
		}
	}

	private static void disablebtn()
	{
		mBackButton.setEnabled(false);
		mSelectButton.setEnabled(false);
	}	
	
	private static void enablebtn()
	{
		mBackButton.setEnabled(true);
		mSelectButton.setEnabled(true);
	}
    
	@Override
    public void onAttachedToWindow() {
        Log.d("BB", "onAttachedToWindow");
        // The lock is created when the window attaches, so the lock screen stays off while this
        // screen is shown.
        mKeyguardLock = ((KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE)).newKeyguardLock("keyguard");
        mKeyguardLock.disableKeyguard();
        super.onAttachedToWindow();
}
	@Override
    public void onDetachedFromWindow() {
        if (mKeyguardLock != null) {
            // Restores the lock screen; the field keeps the lock object afterwards.
            mKeyguardLock.reenableKeyguard();
        }
        super.onDetachedFromWindow();
}
	// Back, Menu and Home keys are swallowed with a toast
@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_MENU) {
            Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
            return true;
        }
        else if(keyCode == KeyEvent.KEYCODE_HOME)
        {
        	Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
            return true;
        }
        // Any other key gets the default handling.
        return super.onKeyDown(keyCode, event);
}
	@Override
    protected void onDestroy() {
    	// Requests a garbage collection before the base teardown runs.
    	Runtime.getRuntime().gc();
    	System.gc();
    	super.onDestroy();
    }

    
}
