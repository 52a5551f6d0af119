/*
 * Shows the detail lines of the return whose number is in Return.Header.ReturnNo as a list, and
 * lets the user tap a line to see its item description. onCreate sets up a full-screen window,
 * binds the views, wires the listeners and then loads the list through Show_ReturnDetail, so the
 * views must be bound before the list is filled. Sort_ReturnDetail renumbers the stored detail
 * lines of the same return. The Done button closes the screen while Back, Menu and Home are
 * consumed, and the lock screen is held off while the window is attached.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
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
import android.widget.SimpleCursorAdapter.ViewBinder;
import android.widget.TextView;
import android.widget.Toast;

public class ActivityReturnAllDetail extends Activity {
	/**
	 * Keyguard lock created in onAttachedToWindow and released and cleared in
	 * onDetachedFromWindow, so it is null while the window is detached.
	 */
	private KeyguardLock lock;
		
	private TextView mReturnNoTextView;
	private TextView mItemDescTextView;
	/**
	 * Static field that every bindWidgets call reassigns, so it points at the list of the most
	 * recently created screen.
	 */
	private static ListView mDetailListView;
	private Cursor cDetail = null;
	/**
	 * Seq and ItemCode of the last tapped row; together they identify a detail line, the same pair
	 * Update_Detail_Seq takes to address a line.
	 */
	private Integer Selected_Seq = 0;
	private String Selected_ItemCode = "";
	private Boolean Loaded_OnCreate = false;
	
	/**
	 * Static so the static disablebtn and enablebtn can reach it; it refers to the button bound by
	 * the latest bindWidgets call.
	 */
	private static android.widget.Button mDoneButton;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        // Window feature and flags are set before setContentView, since requestWindowFeature
        // is rejected once content is set.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setTitleColor(android.graphics.Color.WHITE);
		setTitle(getString(R.string.ReturnDetail) + " " + Return.Header.ReturnNo);
		
		//for Language 
		RBS.changeLang(RBS.Language, ActivityReturnAllDetail.this);
        // RBS.changeLang runs just before this, so whatever it changes is in effect when the
        // layout is inflated.
        setContentView(R.layout.returnalldetail);
        
        // Widgets must be bound before listeners are set and before Show_ReturnDetail fills the
        // list, or these calls would act on null fields.
        bindWidgets();
		setWidgetsListener();
		
		mReturnNoTextView.setText("Document Number: "+Return.Header.ReturnNo);
		// The return number is already in the window title, so this view is filled but hidden.
		mReturnNoTextView.setVisibility(View.GONE);
		Show_ReturnDetail();
		Loaded_OnCreate = true;
    }

	private void bindWidgets() {
		mDoneButton = (Button)findViewById(R.id.buttonBack);
		mDetailListView = (ListView) findViewById(R.id.listviewDetail);
		mReturnNoTextView = (TextView) findViewById(R.id.textViewReturnNo);
		mItemDescTextView = (TextView) findViewById(R.id.textViewItemDesc);		
	}
	private void setWidgetsListener() {
		mDoneButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Disabling first means a repeated tap is ignored while the activity closes.
				ActivityReturnAllDetail.disablebtn();
				finish();
			}
		});	
		
		mDetailListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long position) {
				// The adapter's item is its cursor moved to the tapped row, so these reads take
				// that row's columns.
				Cursor c = (Cursor) arg0.getItemAtPosition(pos);				
				Selected_Seq = c.getInt(c.getColumnIndex("Seq"));
				Selected_ItemCode = c.getString(c.getColumnIndex("ItemCode"));
				mItemDescTextView.setText(c.getString(c.getColumnIndex("ItemDesc")));

				try {
				// Taking focus from touch first lets setSelection highlight the row with the list
				// selector even in touch mode; any failure here is ignored.
				mDetailListView.requestFocusFromTouch();
				mDetailListView.setSelector(R.drawable.list_selector);
				mDetailListView.setSelection(pos);
				mDetailListView.requestFocus();
				} catch (Exception e) {
					
				}
			}
		});	
	}
	
	private void Show_ReturnDetail()
	{
		try
    	{
    		cDetail = null;
    		cDetail = Return.Select_Detail_List(ActivityReturnAllDetail.this,Return.Header.ReturnNo);
    		// startManagingCursor hands the cursor's deactivate, requery and close to the activity
    		// lifecycle, so no explicit close follows.
    		startManagingCursor(cDetail);
    		
    		// Columns map to view ids by position, e.g. RefundQtyCS feeds R.id.Quantity, so both
    		// arrays must keep the same length and order.
    		String[] columns = new String[] {"RunSeq","ItemCode","default_code","RefundQtyCS","Amount","ItemDesc","RTypeDesc","Seq"};
    	    SimpleCursorAdapter mAdapter = new SimpleCursorAdapter
    	    		(this, R.layout.colreturnlistdetail, cDetail, columns, 
    	    				new int[] { R.id.RunSeq,R.id.ItemCode,R.id.default_code,R.id.Quantity,R.id.Amount,R.id.ItemDesc,R.id.RTypeDesc,R.id.Seq});
    	    mAdapter.setViewBinder(new ViewBinder() {
			@Override
			public boolean setViewValue(View aView, Cursor aCursor, int aColumnIndex)
			{
				// cursor column 2 shows the formatted amount
				if(aColumnIndex == 2)
				{
					// The view bound to that column gets the Amount value formatted with two
					// decimals instead of the column's raw text.
					TextView mReturnAmountTextView = (TextView) aView;
					Double Amount = aCursor.getDouble(aCursor
							.getColumnIndex("Amount"));
					mReturnAmountTextView.setText(NumberFormat.formatShow(Amount,2));
				}
				else
				{
					// Returning false lets SimpleCursorAdapter bind the column as plain text.
					return false;
				}
				// True tells the adapter the view is already filled.
				return true;
			}
    	    });    	    
    	    mDetailListView.setAdapter(mAdapter);
  	      
    	    // No row is selected after a reload, so the description of a previous pick is cleared.
    	    mItemDescTextView.setText("");  	   
    	}
    	catch(Exception e)
    	{
    		// Load failures are reported both in a dialog and in the log.
    		Function.Msg(ActivityReturnAllDetail.this,"ERROR", "ERROR IN CODE(Show_ReturnDetail)(ReturnView): " + e.toString());
    		Log.e("ERROR", "ERROR IN CODE(Show_ReturnDetail)(ReturnView): " + e.toString());
	  		e.printStackTrace();
    	}
	}
	
	/**
	 * Renumbers the current return's detail lines to 1, 2, 3… in the order Select_Detail_List_Seq
	 * returns them, writing each new number with Update_Detail_Seq keyed by the line's old Seq and
	 * ItemCode; e.g. lines with Seq 2, 5, 9 become 1, 2, 3.
	 */
	private void Sort_ReturnDetail()
	{
		Boolean Result = false;
		try
		{
			Cursor cDetailTemp =  Return.Select_Detail_List_Seq(ActivityReturnAllDetail.this, Return.Header.ReturnNo);
			startManagingCursor(cDetailTemp);
			
			Integer NewSeqNo = 1;			
			cDetailTemp.moveToFirst();
			// The do-while reads the first row before any check, so with no rows the first read
			// throws and is reported through the catch block.
			do
			{
				Integer temp_SeqNo = cDetailTemp.getInt(cDetailTemp.getColumnIndex("Seq"));
  				String temp_ItemCode = cDetailTemp.getString(cDetailTemp.getColumnIndex("ItemCode"));
  				Return.Update_Detail_Seq(ActivityReturnAllDetail.this,Return.Header.ReturnNo,temp_SeqNo,temp_ItemCode,NewSeqNo);
  				NewSeqNo +=1;
			}while(cDetailTemp.moveToNext());
		}
		catch(Exception ex)
	  	{
			Function.Msg(ActivityReturnAllDetail.this,"ERROR", "Sort_ReturnDetail: " + ex.toString());
			Log.e("ERROR", "Sort_ReturnDetail: " + ex.toString());
	  		ex.printStackTrace();
	  	}
	}
	
	private static void disablebtn()
	{
		mDoneButton.setEnabled(false);
	}	
	
	private static void enablebtn()
	{
		mDoneButton.setEnabled(true);
	}
	@Override
    public void onAttachedToWindow() {
        Log.d("BB", "onAttachedToWindow");
        // The lock is created when the window attaches, so the lock screen stays off while this
        // screen is shown.
        lock = ((KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE)).newKeyguardLock("keyguard");
        lock.disableKeyguard();
        super.onAttachedToWindow();
}
	@Override
    public void onDetachedFromWindow() {
        if (lock != null) {
            // Re-enabling restores the lock screen, and clearing the field makes a later detach do
            // nothing.
            lock.reenableKeyguard();
            lock = null;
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
