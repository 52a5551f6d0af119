/*
 * Lets the user pick one invoice of the current customer to return against, and hands that choice
 * back to the calling activity as a result. onCreate binds the widgets and fills the header from
 * the shared Return and Customer state. It then loads the customer's invoices for Sales.sales_id
 * into the list through a cursor adapter. Tapping a row stores its number, date and header
 * discount percent in fields. Select returns those values with RESULT_OK, while Back returns
 * RESULT_CANCELED with empty values. The keyguard is disabled while the window is attached and
 * re-enabled in onDestroy.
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
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

public class ActivityReturnSelectInvoice extends Activity {	
	/**
	 * Empty until a row is tapped; Select treats the empty string as meaning no invoice was
	 * chosen.
	 */
	private String Selected_InvoiceNo = "";
	private String Selected_InvoiceDate = "";
	/**
	 * Header discount as a percent of the pre-discount total, set when a row is tapped.
	 */
	private Double Selected_DiscountPer = 0.0;
	private TextView mReturnNo;
	private TextView mCustNo;
	private TextView mCustName;
	private ListView	mDetailListView;
	/**
	 * Static so that the static disablebtn and enablebtn can reach them; they hold the buttons of
	 * whichever instance last ran bindWidgets.
	 */
	private static Button mBackButton;
	private static Button mSelectButton;
	private SimpleCursorAdapter  mAdapter;
	private Cursor cHeader = null;
	private Boolean	Result = false;
	private Boolean	Loaded_OnCreate	= false;
	/**
	 * Created once, on the first attach, and kept so that onDestroy re-enables the same lock.
	 */
	private KeyguardManager.KeyguardLock mKeyguardLock = null;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);         
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setTitleColor (Color.WHITE);
        setTitle(getString(R.string.ReturnList));
        // Called before setContentView, so the layout is inflated after the language change.
        RBS.changeLang(RBS.Language,this);
        setContentView(R.layout.returnselectinvoice);
 
        // Records in shared RBS state that the current process is a return.
        RBS.ProcessA = "Return";
        // Widgets must be bound before listeners are set and before the Show methods write to
        // them.
        bindWidgets();
        setWidgetsListener();		
    	
    	Show_Header_Info();
    	Show_Invoice_List();
    	    	
    	Loaded_OnCreate	= true;
	}
    
	private void bindWidgets()
	{
		mDetailListView	=	(ListView)findViewById(R.id.listviewDetail);
        mBackButton		= (Button)findViewById(R.id.buttonBack);
        mSelectButton	= (Button)findViewById(R.id.buttonNext);
        mReturnNo		= (TextView)findViewById(R.id.textViewReturnNo);
        mCustNo			= (TextView)findViewById(R.id.textViewCustNo);
        mCustName		= (TextView)findViewById(R.id.textViewCustName);
	}
	
	private void setWidgetsListener()
	{
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
            	// Both buttons are disabled first, so a second tap cannot send another result
            	// while the activity finishes.
            	disablebtn();            	
                final Intent resultIntent = new Intent();
                resultIntent.putExtra("INVOICE_NO", "");
                resultIntent.putExtra("INVOICE_DATE", "");
                resultIntent.putExtra("DISCOUNT_PERCENT", 0);
                // RESULT_CANCELED with empty invoice values tells the caller that no invoice was
                // chosen.
                setResult(RESULT_CANCELED, resultIntent);
                finish();
            }
        });  
        
        mSelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
            	disablebtn();
            	
            	// No row has been tapped yet, so the code warns and re-enables the buttons,
            	// because the screen stays open.
            	if (Selected_InvoiceNo.equals("")) {
		    		DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidInvoiceNoData),ActivityReturnSelectInvoice.this);
		    		enablebtn();
		    		return;
	    		}
            	
            	final Intent resultIntent = new Intent();
                resultIntent.putExtra("INVOICE_NO", Selected_InvoiceNo);
                resultIntent.putExtra("INVOICE_DATE", Selected_InvoiceDate);
                resultIntent.putExtra("DISCOUNT_PERCENT", Selected_DiscountPer);                
                // The caller reads the chosen invoice from these three extras.
                setResult(RESULT_OK, resultIntent);                
                finish();
            }
        });
        
        // Data Grid View ที่เลือก
        mDetailListView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long arg3) {								
				Cursor c = (Cursor) parent.getItemAtPosition(pos);
				// Row values are read by column name from the cursor the adapter has positioned at
				// pos.
				Selected_InvoiceNo = c.getString(c.getColumnIndex("OrderNo"));				
				Selected_InvoiceDate = c.getString(c.getColumnIndex("OrderDate"));
				Double TotalBeforeDisc = c.getDouble(c.getColumnIndex("TotalBeforeDisc"));
				Double DiscountHeader = c.getDouble(c.getColumnIndex("DiscountHeader"));
				// Example: a DiscountHeader of 10 on a TotalBeforeDisc of 200 gives 10/200*100 =
				// 5.0. Because this is double division, a zero total gives Infinity, or NaN when
				// the discount is also zero.
				Selected_DiscountPer = ((DiscountHeader/TotalBeforeDisc)*100);
				
				Toast.makeText(getApplicationContext(), "Selected : "+Selected_InvoiceNo+".", Toast.LENGTH_SHORT).show();
				Log.i("BB", "Selected_InvoiceNo : "+Selected_InvoiceNo);				
				Log.i("BB", "Selected_DiscountPer : "+String.valueOf(Selected_DiscountPer));				
				
				try
				{					
					// Highlights the tapped row. Any failure here is ignored, since the selection
					// fields are already set.
					mDetailListView.requestFocusFromTouch();
					mDetailListView.setSelector(R.drawable.list_selector);
					mDetailListView.setSelection(pos);
					mDetailListView.requestFocus();
				}
				catch (Exception ex)
				{					
				}
			}});
	}	 
    
    public void Show_Header_Info() {
		try
		{						
			// Any exception while filling the header is shown in a message and logged rather than
			// ending the activity.
			mReturnNo.setText(Return.Header.ReturnNo);
			mCustNo.setText(Customer.CustNo);
			mCustName.setText(Customer.CustName);
		}
		catch (Exception ex) {
			Function.Msg(ActivityReturnSelectInvoice.this, "ERROR", "ActivityReturnSelectInvoice.Show_Header_Info : "+ex.toString());
			Log.e("ERROR", "ActivityReturnSelectInvoice.Show_Header_Info : "+ex.toString());
			ex.printStackTrace();
		}
	}
	
	public void Show_Invoice_List() {		
		try
		{	
			cHeader = null;
			
			// Queries the invoices for the current salesman and customer. SimpleCursorAdapter also
			// needs an _id column in this cursor.
			cHeader = Return.Select_Invoice_List_ReturnAll(ActivityReturnSelectInvoice.this, Sales.sales_id, Customer.CustNo);
			// The activity takes over the cursor's lifecycle, deactivating and requerying it along
			// with the activity.
			startManagingCursor(cHeader);
			// These columns map in order onto the view ids in to, so both arrays must keep the
			// same length and order.
			String[] columns = new String[] {"OrderNo","OrderDate","TotalBeforeDisc","DiscountHeader","NetTotal"};
    		
            // the XML defined views which the data will be bound to
            int[] to = new int[] {R.id.OrderNo,R.id.OrderDate,R.id.TotalBeforeDisc,R.id.DiscountHeader,R.id.NetTotal};
            
            // create the adapter using the cursor pointing to the desired data 
            // as well as the layout information
            mAdapter = new SimpleCursorAdapter(this, R.layout.colreturnselectinvoice, cHeader, columns, to);
            // Setting the adapter replaces any earlier list, and the cursor stays open for the
            // adapter to read.
            mDetailListView.setAdapter(mAdapter);
            
            Log.i("INFO", "Show_Invoice_Item_List");
		}
		catch (Exception ex) {
			Function.Msg(ActivityReturnSelectInvoice.this, "ERROR", "ActivityReturnSelectInvoice.Show_Invoice_Item_List : "+ex.toString());
			Log.e("ERROR", "ActivityReturnSelectInvoice.Show_Invoice_Item_List : "+ex.toString());
			ex.printStackTrace();
		}
	}    
    
	/**
	 * Used around the click handlers so that only one button action runs at a time.
	 */
	private static void disablebtn(){
		mBackButton.setEnabled(false);
		mSelectButton.setEnabled(false);
	} 
    
	private static void enablebtn(){
		mBackButton.setEnabled(true);
		mSelectButton.setEnabled(true);
	}
	    
    @Override
    public void onAttachedToWindow() {        
        Log.d("BB", "onAttachedToWindow");
        KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);		
    	// Only one lock is created, even if the window is attached again.
    	if (mKeyguardLock == null) mKeyguardLock = mKeyguardManager.newKeyguardLock("keyguard");
    	mKeyguardLock.disableKeyguard();    	
        super.onAttachedToWindow();
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {	    

	    // Back, Menu and Home are consumed with a toast, so the on-screen buttons are the way to
	    // leave. Other keys go to the default handling.
	    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
	        Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
	        return true;
	    }

	    if ((keyCode == KeyEvent.KEYCODE_MENU)) {
	        Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
	        return true;
	    }

	    if ((keyCode == KeyEvent.KEYCODE_HOME)) {
	    	Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
	        return true;
	    }

	    return super.onKeyDown(keyCode, keyEvent);

	}
	@Override
	protected void onDestroy() { 		
		// Undoes the disableKeyguard call from onAttachedToWindow.
		if (mKeyguardLock != null) mKeyguardLock.reenableKeyguard();
		Runtime.getRuntime().gc();
		System.gc();		
		super.onDestroy();  	
	}
}
