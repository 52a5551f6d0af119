/*
 * Lets the user pick a customer by province and amphur (district) or by a search text, and then
 * start work for that customer. Selecting a province loads its amphurs, selecting an amphur
 * reloads the customer cursor, and DisplayCustomer binds that cursor to the list through
 * BBCursorAdapter. Clicking a row stores its code in selected_customer, which the Next button
 * needs before it loads the customer, stamps working time and opens MainIssueSwiching. When the
 * salesman-schedule setting is on, the customer queries use today's trip instead of the province
 * and amphur codes.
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
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.prirario.smartsalesodoo.MainParameterLanguage.enumlanguageswitch;

public class MainIssueCustomer extends Activity{
	
	/**
	 * Province code of the current spinner row; the amphur listener reads it both to choose the
	 * customer query and to load amphurs in Show_Amphur.
	 */
	private String iProvCode = "";
	private String iAmphurCode = "";
	/**
	 * Search text as last entered, trimmed, and passed straight to the search queries.
	 */
	private String iCustNo = "";
	
	private Boolean Result;
	TextView byProvince;
	private Spinner spinnerProvince;
	private Spinner spinnerAmphur;
	EditText selection;  
	private Cursor cProvince;
	private Cursor cAmphur;	
	private Cursor cCustomer;
	private Cursor cSearch;
	private BBCursorAdapter bbCursorAdapter;
	String[] indexselectcustomer;
	ListView list;
	TextView resultsView;
	/**
	 * Holds the text "true" or "false", not a boolean; when "true", every customer query joins the
	 * trip for RBS.CurrentDate, and the province and amphur codes are ignored.
	 */
	private String SetTrip = "false";
	
	MainParameterLanguage.enumDatatxt  lsposition;
	MainParameterLanguage.enumlanguageswitch lsswitch;
	
	int havetrip;
	int plan;
	int toinplan;
	
	/**
	 * Empty means no row has been clicked yet; the Next button refuses to go on while it stays
	 * empty.
	 */
	private String selected_customer = "";
	/**
	 * Set in onAttachedToWindow and cleared in onDetachedFromWindow, so the keyguard is turned off
	 * only while this window is attached.
	 */
	private KeyguardLock keyguardLock;
    /**
     * Builds the screen, wires every listener and loads the province spinner; the cascade to
     * amphurs and customers runs later, from the spinner callbacks.
     */
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        RBS.changeLang(RBS.Language, MainIssueCustomer.this);
        setContentView(R.layout.customer_audit);    
        this.getWindow().setSoftInputMode(
        	      WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        	);

		setTitleColor(Color.WHITE);
        Drawable d = Drawable.createFromPath(DisplaySetting.PathBGCustomer);
		
        getWindow().setBackgroundDrawable(d);
        setTitle(getString(R.string.Customer));
        lsswitch = enumlanguageswitch.TOLEN;
        final Button Back = (Button) findViewById(R.id.buttonBack);
        final Button Select = (Button) findViewById(R.id.buttonNext);
        final ImageButton Search = (ImageButton) findViewById(R.id.imageButton2);
        final ImageButton home = (ImageButton) findViewById(R.id.buttonHome);
        // The current sales id is copied into the shared parameters each time this screen opens.
        MainParameter.ParamSystemSaleNo = Sales.sales_id;
        final EditText searchtext = (EditText) findViewById(R.id.editText1);
        spinnerProvince = (Spinner)findViewById(R.id.spinner2);
        spinnerAmphur = (Spinner)findViewById(R.id.spinner1);
        
        list = (ListView) findViewById(R.id.SCHEDULE);
        
        // The province listener is attached only after this call; a spinner reports its selection
        // during layout, so the first province still triggers Show_Amphur.
        Show_Province();
        
        
        // The setting is compared as a string; any value other than "true" leaves SetTrip as
        // "false".
        if(RBS.checkUse_Salesman_Schedule(MainIssueCustomer.this).equals("true")){
        	SetTrip = "true";
        }
        
        /// Select Province
		spinnerProvince.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { 
		    	// A SimpleCursorAdapter returns its cursor moved to the chosen row, so the
		    	// ProvCode column is read for that row.
		    	Cursor c = (Cursor) parent.getItemAtPosition(position);
		    	iProvCode = c.getString(c.getColumnIndex("ProvCode"));
		    	Log.d("BB","Selected_ProvCode : "+ iProvCode);

				// Replacing the amphur adapter resets that spinner to row 0, which fires the
				// amphur listener and reloads customers for the new province.
				Show_Amphur();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) { 
				 
			}
		});
		
		/// Select Amphur
		spinnerAmphur.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { 
		    	Cursor c = (Cursor) parent.getItemAtPosition(position);
		    	iAmphurCode = c.getString(c.getColumnIndex("AmphurCode"));
		    	Log.d("BB","Selected_AmphurCode : "+ iAmphurCode);
		    	
		    	// Query choice, for example: province "-1" or "-2" with amphur "-2" gives
		    	// getCustomer(); province "10" with amphur "-2" gives getCustomer2("10"); province
		    	// "10" with amphur "5" gives getCustomer3("5", "10").
		    	if(SetTrip.equals("true")){
		    		cCustomer = SQLiteDB.getCustomerJoinTrip(RBS.CurrentDate);
				} else {
					if(iProvCode.equals("-2")) {
						if(iAmphurCode.equals("-2")) {
							cCustomer = SQLiteDB.getCustomer();
						} else {
							cCustomer = SQLiteDB.getCustomer3(iAmphurCode);
						}
					} else if(iProvCode.equals("-1")) {
						if(iAmphurCode.equals("-2")) {
							cCustomer = SQLiteDB.getCustomer();
						} else {
							cCustomer = SQLiteDB.getCustomer3(iAmphurCode);
						}
					} else {
						if(iAmphurCode.equals("-2")) {
							cCustomer = SQLiteDB.getCustomer2(iProvCode);
						} else {
							cCustomer = SQLiteDB.getCustomer3(iAmphurCode, iProvCode);
						}
					}
				}
		    	
		    	DisplayCustomer();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) { 
		    	 
			}
		});
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
            	// The code comes from the row's Code TextView, which bindView filled with CustNo,
            	// not from the cursor; it is trimmed before being stored.
            	TextView code = (TextView) v.findViewById(R.id.Code);
            	selected_customer = code.getText().toString().trim();
				Toast.makeText(getApplicationContext(), "Selected : " + selected_customer + ".", Toast.LENGTH_SHORT).show();
            	try {
            		Log.e("Debug list", "list");
					// Redraws the rows and moves the list selection to the clicked position so
					// that it stays marked; any failure is only printed, and the stored customer
					// is kept.
					list.invalidateViews();
					list.requestFocusFromTouch();
					list.setSelection(position);
				} catch (Exception e) {
					System.out.println("Nay, cannot get the selected index(ActCustomer)" + e.toString());
				}

                
            }
        });
        
        /// Go Home
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// Opens the main menu and finishes this screen without asking, unlike the Back
				// button.
				Intent myIntent = new Intent(MainIssueCustomer.this, ActivityMainMenu.class);
                startActivityForResult(myIntent, 0);
				finish();
            }
        });
        
        /// Go Back
        Back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
        // Yes opens the main menu and finishes this activity; No only closes the dialog and keeps
        // the current selection.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() { 
                @Override 
                public void onClick(DialogInterface dialog, int which) { 
                    switch (which){ 
                    case DialogInterface.BUTTON_POSITIVE: 
                   
                        Intent myIntent = new Intent(MainIssueCustomer.this, ActivityMainMenu.class);
                    	startActivityForResult(myIntent, 0);
                        finish();
                        		
                        break; 
                    case DialogInterface.BUTTON_NEGATIVE: 
                        
                        break; 
                    } 
                } 
            };        
            AlertDialog.Builder builder = new AlertDialog.Builder(MainIssueCustomer.this); 
            builder.setMessage(getString(R.string.Doyouwanttoexit)).setPositiveButton(getString(R.string.Yes), dialogClickListener) 
                .setNegativeButton(getString(R.string.No), dialogClickListener).show();
            
            }
        });
        
        /// Next
        Select.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            
            	// Stops here with an alert when no customer row has been clicked.
            	if (selected_customer.equals("") == true) {
     			   DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), MainIssueCustomer.this);
     			   return; 
     		   }
            	
            	// The customer is loaded and its number stored before the working-time stamp and
            	// the next screen, which then find the number already set in MainParameter.
            	Customer.Get_Customer(MainIssueCustomer.this, selected_customer);
            	MainParameter.ParamSystemCustomerNo = selected_customer;
            	
            	WorkingTime.Stamp_In_WT(MainIssueCustomer.this);
            	
            	
            	Intent myIntentto = new Intent(MainIssueCustomer.this, MainIssueSwiching.class);
            	startActivity(myIntentto);
            	finish();
            }
        });
        
        /// Search
        Search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	// The search works on the trimmed text; the trip variant also limits the results
            	// to today's schedule.
            	iCustNo = searchtext.getText().toString().trim();
            	deleteCheckedItems();
            	if(SetTrip.equals("true")){
            		cCustomer = SQLiteDB.getCustomerSearchJoinTrip(iCustNo, RBS.CurrentDate);
				} else {
					cCustomer = SQLiteDB.getCustomerSearch(iCustNo);
				}
            	// The list is replaced only when the search returns at least one row; on zero rows
            	// the previous results stay on screen.
            	if(cCustomer.getCount() > 0) {
            		cCustomer.moveToFirst();

            		DisplayCustomer();
            	}
            }
        });
        
       
        
	} 
	////// Get Province	
	private void Show_Province() {
		// Loads every province into spinnerProvince; any failure is shown in a message box and
		// logged, and the spinner is left as it was.
		Log.d("BB","Show_Province");
		try{			
			cProvince = null;
			cProvince = Customer.Select_Province(MainIssueCustomer.this);
			// The activity manages the cursor's lifecycle from here on, so it must not be closed
			// by hand while the spinner still uses it.
			startManagingCursor(cProvince);
			
			// Only ProvDesc is shown; like any CursorAdapter, this one needs an _id column in the
			// province cursor.
			String[] from = new String[] {"ProvDesc"};
			int[] to = new int[] {android.R.id.text1 };
			SimpleCursorAdapter adapter = null;
			adapter = new SimpleCursorAdapter(this,
				android.R.layout.simple_spinner_item, cProvince, from, to, 0);
			
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerProvince.setAdapter(adapter);
			// Row 0 is selected so that the amphur chain starts with the first province without
			// any user action.
			spinnerProvince.setSelection(0);
			
		}catch(Exception ex){
			RBS.MessageBox(MainIssueCustomer.this, "ERROR", "Show_Province : " + ex.toString());
			Log.e("ERROR", "Show_Province : " + ex.toString());
		}
	}
	/////// Get Amphur	
	private void Show_Amphur() {
		// Rebuilds the amphur spinner for iProvCode; errors go to a message box and the log, as in
		// Show_Province.
		Log.d("BB","Show_Amphur");
		try{
			cAmphur = null;
			// Province code "-1" takes Select_Amphur, and every other code, including "-2", takes
			// Select_Amphur_All.
			if(iProvCode.equals("-1")){
				cAmphur = Customer.Select_Amphur(MainIssueCustomer.this, iProvCode);
			}else{
				cAmphur = Customer.Select_Amphur_All(MainIssueCustomer.this, iProvCode);
			}
			startManagingCursor(cAmphur);
			
			String[] from = new String[] {"AmphurDesc"};
			int[] to = new int[] {android.R.id.text1 };
			SimpleCursorAdapter adapter = null;
			adapter = new SimpleCursorAdapter(this,
				android.R.layout.simple_spinner_item, cAmphur, from, to, 0);
			
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerAmphur.setAdapter(adapter);
			// Selecting row 0 is what fires the amphur listener and reloads the customer list.
			spinnerAmphur.setSelection(0);
		}catch(Exception ex){
			RBS.MessageBox(MainIssueCustomer.this, "ERROR", "Show_Amphur : " + ex.toString());
			Log.e("ERROR", "Show_Amphur : " + ex.toString());
		}
	}
	
	/**
	 * Binds the current cCustomer to the list through a new adapter each time, so the caller must
	 * assign cCustomer first.
	 */
	private void DisplayCustomer(){
		Log.d("BB","DisplayCustomer");
        bbCursorAdapter = new BBCursorAdapter(this, cCustomer, 0);
        list.setTextFilterEnabled(true);
        list.invalidateViews();
        list.setAdapter(bbCursorAdapter); 
        
        try {
			// Holds the calling thread, which here is the UI thread, for 500 ms before returning;
			// an interruption is only printed.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}  
	}
	
	/**
	 * Only forces the rows to redraw; it deletes no data and clears no selection.
	 */
	private void deleteCheckedItems() {
	    list.invalidateViews();
	}
	 
	@Override
	  public void onAttachedToWindow() {
		Log.d("BB","onAttachedToWindow");
	   
	    // The keyguard is disabled while this window is attached; onDetachedFromWindow turns it
	    // back on.
	    KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
	    keyguardLock = keyguardManager.newKeyguardLock("keyguard");
	    keyguardLock.disableKeyguard();
	    super.onAttachedToWindow();
	  }
	
	@Override
	  public void onDetachedFromWindow() {
	    // The null check, together with clearing the field, makes a second detach do nothing.
	    if (keyguardLock != null) {
	        keyguardLock.reenableKeyguard();
	        keyguardLock = null;
	    }
	    super.onDetachedFromWindow();
	  }
	
	/**
	 * Consumes the Back, Menu and Home keys with a toast, so the system back action never runs and
	 * the screen can be left only through its own buttons.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    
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
	////////////////////// ADapter ////////////////
	private class BBCursorAdapter extends CursorAdapter {
        /**
         * Kept as a field, but binding uses the cursor that CursorAdapter passes to bindView.
         */
        private Cursor cursor;

        public BBCursorAdapter(Context context, Cursor c, int flags) {
            super(context, c, 0);
            cursor = c;
        }
        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
        	LayoutInflater.from(context);
        	// The parent is passed for layout params and attachToRoot is false, because the
        	// ListView adds the row itself.
        	return LayoutInflater.from(context).inflate(R.layout.ccustomer, parent, false);
        }
        @Override
        public void bindView(View v, Context context, Cursor cursor) {
        	final TextView tvCode = (TextView) v.findViewById(R.id.Code);
            final TextView tvName = (TextView) v.findViewById(R.id.Name);
            final TextView tvPay = (TextView) v.findViewById(R.id.Pay);
            final TextView tvType = (TextView) v.findViewById(R.id.Type);
            final TextView tvBType = (TextView) v.findViewById(R.id.BType);
            final TextView tvHolding = (TextView) v.findViewById(R.id.Holding);
            
            ///////////////// Find Data ////////////////////
            String CustNo = cursor.getString(cursor.getColumnIndex("CustNo"));
            String CustName = cursor.getString(cursor.getColumnIndex("CustName"));
            String Status = cursor.getString(cursor.getColumnIndex("Status"));
            
            // Three tag lookups run for every bound row, on top of the three columns read from the
            // list cursor.
            String ShopTypeCode = Customer.Get_Customer_Tag(context, CustNo, "ShopType");
            String PayType = Customer.Get_Customer_Tag(context, CustNo, "PayType"); //CA,CR,CQ
            String BusinessType = Customer.Get_Customer_Tag(context, CustNo, "BusinessType"); //VS,OB
            
            //// Paytype ///
            String PayType1="";
            // Substrings are checked in the order cash, cheque, credit, so a value holding two of
            // them, such as "CASH/CREDIT", counts as cash; a value that matches none also falls
            // back to cash.
            if(PayType.contains("CA")||PayType.contains("ca")||PayType.contains("CASH")||PayType.contains("cash")||PayType.contains("Cash")){
           	 PayType1="CA";
            }else if(PayType.contains("CQ")||PayType.contains("cq")||PayType.contains("CHEQUE")||PayType.contains("cheque")||PayType.contains("Cheque")){
           	 PayType1="CQ";
            }else if(PayType.contains("CR")||PayType.contains("cr")||PayType.contains("CREDIT")||PayType.contains("credit")||PayType.contains("Credit")){
           	 PayType1="CR";
            }else{
           	 PayType1="CA";
            }
            // The code is then swapped for its localized label; since PayType1 is always CA, CQ or
            // CR here, one branch always applies.
            if (PayType1.equals("CA")) {
            	PayType1 = getString(R.string.Cash);
            } else if (PayType1.equals("CR")) {
            	PayType1 = getString(R.string.Credit);
            } else if (PayType1.equals("CQ")) {
            	PayType1 = getString(R.string.Cheque);
            }
            
            ///// Business Type ////
            String BusinessType1="";
            // Van sales is checked before order booking and is also the default, so "OB" shows
            // OrderBooking while an empty or unknown value shows VS.
            if (BusinessType.contains("VS")||BusinessType.contains("Vs")||BusinessType.contains("vs")||BusinessType.contains("VANSALES")||BusinessType.contains("Vansales")||BusinessType.contains("vansales")) {
            	BusinessType1="VS";
            }else if (BusinessType.contains("OB")||BusinessType.contains("Ob")||BusinessType.contains("ob")||BusinessType.contains("ORDERBOOKING")||BusinessType.contains("Orderbooking")||BusinessType.contains("orderbooking")) {
            	BusinessType1="OB";
            }else{
            	BusinessType1="VS";
            }
            if (BusinessType1.equals("OB")) {
            	BusinessType1 = getString(R.string.OrderBooking); 
            } else if (BusinessType1.equals("VS")) {
            	BusinessType1 = getString(R.string.VS);
            }
            // Only a Status of exactly "1" shows Normal; any other value shows Cancel.
            if (Status.equals("1")) {
            	Status = getString(R.string.Normal); 
            } else {
            	Status = getString(R.string.Cancel);
            }
            
            // Code must hold the raw CustNo, because the row click listener reads it back as the
            // selected customer.
            tvCode.setText(CustNo);
            tvName.setText(CustName);
            tvPay.setText(PayType1);
            tvType.setText(ShopTypeCode);
            tvBType.setText(BusinessType1);
            tvHolding.setText(Status);
        }


		/**
		 * These three only call the CursorAdapter versions and add no behavior of their own.
		 */
		@Override
		public int getCount() {
			return super.getCount();
		}
		@Override
		public Object getItem(int position) {
			return super.getItem(position);
		}
		@Override
		public long getItemId(int position) {
			return super.getItemId(position);
		}
    }
	
	
}
