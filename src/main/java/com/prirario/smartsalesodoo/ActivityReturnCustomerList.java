/*
 * Lists a customer's goods returns and starts the new, edit and cancel flows for them. onCreate
 * sets the shared process flag to "Return", loads the system default customer into the shared
 * Customer fields and fills a date spinner with that customer's return dates. Picking a date loads
 * that date's return headers into the list, and tapping a row stores its return number. The edit
 * and cancel buttons copy that number into Return.Header, load the header, and then open the
 * detail screen or ask for confirmation before cancelling. The back, menu and home keys are
 * swallowed, and the keyguard is switched off while this screen is in the foreground.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityReturnCustomerList extends Activity {
	
	private ImageButton bHome;
	private TextView mCustNoTextView; 
	private TextView mCustNameTextView;
	private Spinner mDateSpinner;
	private ListView mDetailListView;

	/**
	 * Static so that the static disablebtn and enablebtn can reach them. bindWidgets reassigns
	 * them on every onCreate, so they refer to the views of the most recently created instance.
	 */
	private static Button mBackButton;
	private static Button mNewButton;
	private static Button mEditButton;
	private static Button mCancelButton;

	/**
	 * Set from the RefundDate column of the spinner row the user picks. Show_ReturnList uses it to
	 * filter the headers.
	 */
	private String Selected_ReturnDate = "";
	/**
	 * Stays empty until a list row is tapped. The edit and cancel buttons show an alert and stop
	 * while it is empty.
	 */
	private String Selected_ReturnNo = "";
	
    /**
     * Both cursors are handed to startManagingCursor, so the activity ties their deactivation,
     * requery and close to its own lifecycle.
     */
    private Cursor cDate = null;
	private Cursor cHeader = null;
	
	SimpleCursorAdapter mAdapter;
	
	/**
	 * Holds the outcome of ReturnLogic.New_GoodsReturned. False keeps the user on this screen with
	 * the buttons enabled again.
	 */
	private Boolean Result = false;
	/**
	 * Set to true only as the last step of onCreate.
	 */
	private Boolean Loaded_OnCreate = false;
	
	private KeyguardLock mLock;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, because Android throws once the
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setTitleColor(Color.WHITE);
	    setTitle(getString(R.string.ReturnList));
	    
	    RBS.changeLang(RBS.Language, this);
		setContentView(R.layout.returncustomerlist);
		
		RBS.ProcessA = "Return";
	    
	    Sales.GetSales(ActivityReturnCustomerList.this);
	    
	    Log.i("INFO", "ActivityReturnCustomerList.OnCreate : 1");
		
	    // Must run before setWidgetsListener and before the customer labels are filled, because
	    // both use the fields it assigns.
	    bindWidgets();
	    
		// Today's date as zero-padded year-month-day, stored in the shared RBS.CurrentDate.
		SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd");
	    String now = dateTimeFormat.format(new Date());
	    RBS.CurrentDate = now; 
		
		setWidgetsListener();
		
		Log.i("INFO", "ActivityReturnCustomerList.OnCreate : 2");

		//-------------------
    	//Default Customer
		//-------------------
		Customer.CustNo = MainParameter.ParamSystemCustomerNo;
		// Fills the static Customer fields for the default customer number. The CustName label on
		// the next lines reads what this call loaded.
		Customer.Get_Customer(ActivityReturnCustomerList.this, Customer.CustNo );
		mCustNoTextView.setText(getString(R.string.CustNo)+": " + Customer.CustNo );
		mCustNameTextView.setText(getString(R.string.Name)+": " + Customer.CustName );
		//-------------------
		Log.i("INFO", "ActivityReturnCustomerList.OnCreate : 3");
		
		// Builds the spinner and selects position 0. When the spinner has rows, its selection
		// listener then calls Show_ReturnList. With no dates, onNothingSelected does nothing and
		// the list gets no adapter.
		Show_ReturnDate();
		
		Log.i("INFO", "ActivityReturnCustomerList.OnCreate : 4");
		Loaded_OnCreate = true;
	} 
	//=================================================
	private void bindWidgets(){
		mCustNoTextView = (TextView) findViewById(R.id.textViewCustNo);
		mCustNameTextView = (TextView) findViewById(R.id.textViewCustName); 
		mDateSpinner = (Spinner) findViewById(R.id.spinnerDate);
		mDetailListView = (ListView) findViewById(R.id.listviewDetail);
		mBackButton = (Button) findViewById(R.id.buttonBack);
		mNewButton = (Button) findViewById(R.id.buttonNew);
		// The edit button is bound to the buttonNext view id.
		mEditButton = (Button) findViewById(R.id.buttonNext);
		mCancelButton = (Button) findViewById(R.id.buttonCancel);
		bHome = (ImageButton) findViewById(R.id.buttonHome);
	}
	//=================================================
	private void setWidgetsListener(){
		
		// Goes to MainIssueCustomerMenu when RBS.From is "Audit" and to ActivityMainMenu
		// otherwise, calling DisplaySetting.BackMenu in both cases. Because finish() follows at
		// once, this activity never receives a result from the started screen.
		bHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				// Disabled first to block repeated taps. Both branches finish the activity, so
				// nothing enables the buttons again.
				disablebtn();
				
				if(RBS.From.equals("Audit")){
					DisplaySetting.BackMenu(ActivityReturnCustomerList.this);
					Intent myIntent = new Intent(ActivityReturnCustomerList.this, MainIssueCustomerMenu.class);
					startActivityForResult(myIntent, 0);
					finish();
				}
				else{
					DisplaySetting.BackMenu(ActivityReturnCustomerList.this);
					Intent myIntent = new Intent(ActivityReturnCustomerList.this, ActivityMainMenu.class);
					startActivityForResult(myIntent, 0);
					finish();
				}

			}
				
		});
		
		// Same routing as home, except the non-audit target is ActivityCustomerMainMenu and
		// BackMenu is not called.
		mBackButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				disablebtn();
				
				if(RBS.From.equals("Audit")){
					Intent myIntent = new Intent(ActivityReturnCustomerList.this, MainIssueCustomerMenu.class);
					startActivityForResult(myIntent, 0);
					finish();	
				}
				else{
					Intent myIntent = new Intent(ActivityReturnCustomerList.this, ActivityCustomerMainMenu.class);
					startActivityForResult(myIntent, 0);
					finish();
				}
			}
		});
		
		mNewButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				disablebtn();
				Payment.PaymentN(ActivityReturnCustomerList.this);
				
				// Set to true by CheckCountStock when a return must be refused.
				Boolean retCount = false;	 
		        
				retCount = SQLiteDB.CheckCountStock(ActivityReturnCustomerList.this);
		        
		        // The checks run in order: empty customer number, then the stock-count block, then
		        // holding status. The first one that fails shows its message, enables the buttons
		        // again and returns.
		        if(Customer.CustNo.equals(""))
                {
                  DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidCustomerData),ActivityReturnCustomerList.this);
                  enablebtn();
                  return;
                }
		        else if(retCount)
		        {		        	
		            RBS.MessageBox(ActivityReturnCustomerList.this, getString(R.string.Message), getString(R.string.Therefundisnotallowed));
		            enablebtn();
		            return;
		        }
		        else if ("0".equals(Customer.Status))
                {
                    RBS.MessageBox(ActivityReturnCustomerList.this, getString(R.string.Message), getString(R.string.Thiscustomerisholding));
                    enablebtn();
                    return;
                }
		        
		        Log.i("byDD", "CheckGPS_Discrepancy_Continue>>1-start");
		        
		        //Check GPS
                RBS.CheckGPS_Discrepancy_Continue(ActivityReturnCustomerList.this);
		        
		        Log.i("byDD", "CheckGPS_Discrepancy_Continue>>2-end");
                
				// Creates the return through ReturnLogic. Only a true result leaves this screen.
				Result =  ReturnLogic.New_GoodsReturned(ActivityReturnCustomerList.this);
				if(Result){ 

					// A setting of "2" opens ActivityReturnView. Any other value, such as "1",
					// opens ActivityReturnAdd.
					if (RBS.Use_Return_DetailByInvoice.equals("2"))
					{
						Intent myIntent = new Intent(ActivityReturnCustomerList.this, ActivityReturnView.class);
						startActivityForResult(myIntent, 0);
						finish();
					}else
					{
						Intent myIntent = new Intent(ActivityReturnCustomerList.this, ActivityReturnAdd.class);
						startActivityForResult(myIntent, 0);
						finish();
					}
					
				}else{
					enablebtn();
				}
			}
		});
		
		mEditButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				disablebtn();
				
				// Shown on every tap, before the checks run.
				Toast.makeText(getApplicationContext(), "mEditButton Clicked.", Toast.LENGTH_SHORT).show();
				
				if(Selected_ReturnNo.equals(""))
				{
				  DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidReturnData),ActivityReturnCustomerList.this);
				  enablebtn();
				  return;
				}
				else if(Customer.CustNo.equals(""))
				{
				  DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidCustomerData),ActivityReturnCustomerList.this);	
				  enablebtn();
				  return;
				}
				
				try{
								 
					// The header number is set before Get_Header, which loads the shared
					// Return.Header that ActivityReturnDetail will read. Any exception enables the
					// buttons again and reports the error.
					Return.Header.ReturnNo = Selected_ReturnNo;
					Return.Get_Header(ActivityReturnCustomerList.this, Return.Header.ReturnNo ); 
					
					Intent myIntent = new Intent(ActivityReturnCustomerList.this, ActivityReturnDetail.class);
					startActivityForResult(myIntent, 0);
					finish();
				    
				}catch(Exception ex){
					enablebtn();
					Function.Msg(ActivityReturnCustomerList.this,"ERROR","ERROR IN CODE(EditButton)(ActivityReturnCustomerList): " + ex.toString());
					Log.e("ERROR","ERROR IN CODE(EditButton)(ActivityReturnList): " + ex.toString());
					ex.printStackTrace();
				}
				
			}
		});
		
		// Unlike the other buttons, this handler never disables the buttons, so repeated taps can
		// open more than one dialog.
		mCancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				Toast.makeText(getApplicationContext(), "mCancelButton Clicked.", Toast.LENGTH_SHORT).show();
				
				if(Selected_ReturnNo.equals(""))
				{
				  DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidReturnData),ActivityReturnCustomerList.this);
				  return;
				}
				else if(Customer.CustNo.equals(""))
				{
				  DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidCustomerData),ActivityReturnCustomerList.this);	
				  return;
				}
				
					try{
						 
						Return.Header.ReturnNo = Selected_ReturnNo;
						Return.Get_Header(ActivityReturnCustomerList.this, Return.Header.ReturnNo ); 
					
				 
						// Uppercasing makes the check case-insensitive. A null status throws a
						// NullPointerException, which the catch below reports.
						if(Return.Header.ReturnStatus.toUpperCase().equals("N"))
						{
							DialogClass.alertbox(
									getString(R.string.Message),
									getString(R.string.Cannotdothisoption)
									,
									ActivityReturnCustomerList.this);
							  
							return;	 
						}
						else if (Return.Header.ReturnStatus.toUpperCase().equals("P"))
						{

							// Only a "P" status whose SyncStatus is neither 1 nor 2 gets past this
							// point. For example, "p" with SyncStatus 0 reaches the dialog, while
							// "P" with 1 is refused.
							if(Return.Header.SyncStatus.shortValue() == 1)
							{
								DialogClass.alertbox( getString(R.string.Message),getString(R.string.Cannotdothisoption),ActivityReturnCustomerList.this );
								return;
							}
							else if(Return.Header.SyncStatus.shortValue() == 2)
							{
								DialogClass.alertbox( getString(R.string.Message),getString(R.string.Cannotdothisoption),ActivityReturnCustomerList.this );
								return;
							}
						
							// The dialog does not block: this handler returns at once, and the
							// cancel itself runs only from the dialog's Yes button.
							ConfirmDialog_Yes_No(ActivityReturnCustomerList.this, getString(R.string.Message), getString(R.string.Cancel)+ " " + Return.Header.ReturnNo +" ?");
						
						}
						else if (Return.Header.ReturnStatus.toUpperCase().equals("C"))
						{
							DialogClass.alertbox(
									getString(R.string.Message),
									getString(R.string.Cannotdothisoption)
									,ActivityReturnCustomerList.this);
										  
							return;	 
						}
						else
						{
							DialogClass.alertbox(
									getString(R.string.Message),
									getString(R.string.Cannotdothisoption)
									,ActivityReturnCustomerList.this);
							  
							return;	 
						}
						 
						
					}catch(Exception ex){
						Function.Msg(ActivityReturnCustomerList.this,"ERROR","ERROR IN CODE(CancelButton)(ActivityReturnCustomerList): " + ex.toString());
						Log.e("ERROR","ERROR IN CODE(CancelButton)(ActivityReturnCustomerList): " + ex.toString());
						ex.printStackTrace(); 
					}
				
			}
		});
		//===================================================
		mDateSpinner.setOnItemSelectedListener(new OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView parent, View v, int position, long id) {
				
				// The spinner item is the cursor moved to the chosen row. getColumnIndex returns
				// -1 if the query has no RefundDate column.
				Cursor c = (Cursor) parent.getItemAtPosition(position);
				Selected_ReturnDate = c.getString(c.getColumnIndex("RefundDate"));
				
			 	Show_ReturnList(); 
			}
			@Override
			public void onNothingSelected(AdapterView parent) {}
			});
		//===================================================
		mDetailListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				
				Cursor c = (Cursor) parent.getItemAtPosition(position);  
				// The number is stored before the highlight steps. An exception during
				// highlighting, which is ignored, still leaves the row selected for edit and
				// cancel.
				Selected_ReturnNo = c.getString(c.getColumnIndex("RefundNo"));
				
				try {
					mDetailListView.requestFocusFromTouch();
					// Applies the list_selector drawable and moves the selection to the tapped
					// row.
					mDetailListView.setSelector(R.drawable.list_selector);
					mDetailListView.setSelection(position);
					mDetailListView.requestFocus();
				} catch (Exception e) {}
				
			}
		});
	}
	//===================================================
	public void Show_ReturnDate() {
		try{
    		cDate = null;
    		cDate = Return.Select_ReturnDate(ActivityReturnCustomerList.this, Customer.CustNo);
    		startManagingCursor(cDate);
			String[] from = new String[] { "RefundDate"};
			int[] to = new int[] { android.R.id.text1};
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
			        android.R.layout.simple_spinner_item, cDate, from, to );
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mDateSpinner.setAdapter(adapter);
			// Position 0 is the first date the query returns, so its headers are shown as the
			// default.
			mDateSpinner.setSelection(0);  		
    		Log.i("INFO", "ActivityReturnCustomerList : Show_ReturnDate : 1");
    	}catch(Exception ex){
    		Function.Msg(ActivityReturnCustomerList.this,"ERROR","ERROR IN CODE(Show_ReturnDate)(ActivityReturnCustomerList): " + ex.toString());
			Log.e("ERROR","ERROR IN CODE(Show_ReturnDate)(ActivityReturnCustomerList): " + ex.toString());
			ex.printStackTrace();
    	}
	}
	//===================================================
	public void Show_ReturnList() {
		try{
    		cHeader = null;
    		// Filters by both the current customer and the date last picked in the spinner.
    		cHeader = Return.Select_Header_List(ActivityReturnCustomerList.this, Customer.CustNo, Selected_ReturnDate);
    		startManagingCursor(cHeader);
			// Columns and view ids pair up by position, for example RefundNo with R.id.ReturnNo.
			String[] columns = new String[] { "SyncStatus", "RefundStatus", "RefundNo", "NetTotal", "CustNo", "CustName" };
			mAdapter = new SimpleCursorAdapter(
					this, R.layout.colreturnlist, cHeader,
					columns,new int[] { R.id.SyncStatus, R.id.ReturnStatus, R.id.ReturnNo, 
					R.id.NetTotal, R.id.CustNo, R.id.CustName});
			mDetailListView.setAdapter(mAdapter);
			// The column argument is the cursor's column index, not a position in the columns
			// array. Each branch reads its value by column name.
			mAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder(){

				@Override
				public boolean setViewValue(View view, Cursor cursor,
						int column) {
					
					if(column == 3 ){
					 	TextView tv = (TextView)view;
			            // The double is passed to NumberFormat.formatShow with 2 as the second
			            // argument.
			            Double nettotal = cursor.getDouble(cursor.getColumnIndex("NetTotal"));
			            tv.setText(NumberFormat.formatShow(nettotal, 2));
			            
			            return true;
					}else if(column == 7 ){
						Log.i("ERROR", "Column 0");
						TextView tv = (TextView)view;
						Log.i("ERROR", "1");
			            String sync = cursor.getString(cursor.getColumnIndex("SyncStatus"));
			            Log.i("ERROR", "2");
			            // A null value, the text "null", an empty string or "0" shows "-". Any
			            // other value, such as "1", shows the YesSync string.
			            if( sync != null && !sync.equals("null")  &&  !sync.equals("") && !sync.equals("0")){
			            	tv.setText(""+ getString(R.string.YesSync));
			    		}else{
			    			tv.setText("-");	
			    		}
			            Log.i("ERROR", "3");
						return true;
					}else if(column == 5 ){
						Log.i("ERROR", "Column 1");
						TextView tv = (TextView)view;
						Log.i("ERROR", "1");
						String istatus = cursor.getString(cursor.getColumnIndex("RefundStatus"));
						Log.i("ERROR", "2");
						// N, P and C map to their own strings, while F and R both show Finish. Any
						// other value leaves the view's existing text unchanged.
						if(istatus.equals("N")){
			            	tv.setText(""+ getString(R.string.Normal));
			    		}else if(istatus.equals("P")){
			    			tv.setText(""+ getString(R.string.Print));
			    		}else if(istatus.equals("C")){
			    			tv.setText(""+ getString(R.string.Cancel));
			    		}else if(istatus.equals("F")){
			    			tv.setText(""+ getString(R.string.Finish));
			    		}else if(istatus.equals("R")){
			    			tv.setText(""+ getString(R.string.Finish));
			    		}
						Log.i("ERROR", "3");
						return true;
					}
					
					// Returning false lets the adapter bind the column in its default way.
					return false;
				} });

		}catch(Exception ex){
			Function.Msg(ActivityReturnCustomerList.this,"ERROR","ERROR IN CODE(Show_ReturnList)(ActivityReturnCustomerList): " + ex.toString());
			Log.e("ERROR","ERROR IN CODE(Show_ReturnList)(ActivityReturnCustomerList): " + ex.toString());
			ex.printStackTrace();
		}
	}
	//===================================================
	//===================================================
	public Boolean ConfirmDialog_Yes_No(Context context, String Title, String Message){
		try{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
    	alertDialog.setTitle(Title);
    	alertDialog.setMessage(Message);
    	alertDialog.setIcon(R.drawable.alerticon);
    	//=============================
         alertDialog.setPositiveButton(getString(R.string.Yes), new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog,int id) {
         		    ((AlertDialog) dialog).getButton(id).setEnabled(false);
	           		ReturnLogic.Cancel_Return(ActivityReturnCustomerList.this, Return.Header.ReturnNo, Return.Header.ReturnStatus);
					
	           		// Rebuilding the date spinner also refreshes the list through its selection
	           		// listener, so the cancelled return shows its new status.
	           		Show_ReturnDate();
	           		((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);	
             }
         });
         //=============================
         alertDialog.setNegativeButton(getString(R.string.No), new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog,int id) {
             //No--Do nothing
               dialog.cancel();
             }
         });
         //=============================
         alertDialog.show();
         
         
		}catch(Exception ex){
			Function.Msg(ActivityReturnCustomerList.this,"ERROR","ERROR IN CODE(ConfirmDialog_Yes_No)(ActivityReturnCustomerList): " + ex.toString());
			Log.e("ERROR","ERROR IN CODE(ConfirmDialog_Yes_No)(ActivityReturnCustomerList): " + ex.toString());
			ex.printStackTrace();
		}	
		return true;
	}
	
	/**
	 * The home button is not included, so it stays tappable while the others are disabled.
	 */
	private static void disablebtn(){
		mBackButton.setEnabled(false);
		mNewButton.setEnabled(false); 
		mEditButton.setEnabled(false);
		mCancelButton.setEnabled(false);
	}
	
	private static void enablebtn(){
		mBackButton.setEnabled(true);
		mNewButton.setEnabled(true);
		mEditButton.setEnabled(true);
		mCancelButton.setEnabled(true);
	}
	
	//Disabled Home Key----------------------------------------------------
	@Override
	public void onAttachedToWindow() {
	    Log.d("BB","onAttachedToWindow");
	    KeyguardManager mKeyGuardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
	    // Created here, after the window is attached. onResume and onPause use the lock only once
	    // it exists.
	    mLock = mKeyGuardManager.newKeyguardLock("keyguard");
	    // This turns off the system keyguard while this screen is in the foreground.
	    mLock.disableKeyguard();
	    super.onAttachedToWindow();
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    // On the first start, onResume runs before onAttachedToWindow, so mLock is still null at
	    // that point.
	    if (mLock != null) {
	        mLock.disableKeyguard();
	    }
	}
	
	@Override
	protected void onPause() {
	    if (mLock != null) {
	        // Re-enables the keyguard whenever the screen leaves the foreground, pairing with the
	        // disable in onResume.
	        mLock.reenableKeyguard();
	    }
	    super.onPause();
	}
	//---------------------------------------------
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Returning true consumes the key, so Back does not finish the activity. Leaving the
	    // screen has to go through the on-screen buttons.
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
	    protected void onDestroy() {
	    	// Both calls only request a collection. System.gc is equivalent to
	    	// Runtime.getRuntime().gc().
	    	Runtime.getRuntime().gc();
	    	System.gc();
	    	super.onDestroy();
	    }
}
