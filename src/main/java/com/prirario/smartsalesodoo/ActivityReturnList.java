/*
 * Lists stored goods returns for one chosen date and lets the user open, create or cancel a
 * return. On creation it fills a spinner with return dates. Selecting a date reloads the list of
 * return headers for that date, and tapping a row stores the return and customer numbers that the
 * Edit and Cancel buttons then act on. Edit loads the chosen return and customer into the static
 * holders Return.Header and Customer, then starts the detail screen with an intent that carries no
 * extras. The keyguard is disabled while the window is attached and re-enabled when it is
 * detached.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Navigation starts the next screen and then calls finish(), so this activity does not stay on the
 * back stack beneath it.
 */
public class ActivityReturnList extends Activity {
	/**
	 * Held from onAttachedToWindow to onDetachedFromWindow so the same lock object that disabled
	 * the keyguard is the one that re-enables it.
	 */
	private KeyguardManager.KeyguardLock keyguardLock;
	
	private Spinner mDateSpinner;
	private ListView mDetailListView;
	private static Button mBackButton;
	private static Button mNewButton;
	private static Button mEditButton;
	private static Button mCancelButton;
	private ImageButton bHome;
	/**
	 * Set by the date spinner's listener and passed as the filter to Return.Select_Header_List; it
	 * stays empty until the spinner first reports a selection.
	 */
	private String Selected_ReturnDate = ""; 
	/**
	 * Set only by tapping a list row; Edit and Cancel refuse to run while it is still empty.
	 */
	private String Selected_ReturnNo = ""; 
	private String Selected_CustNo = ""; 
	/**
	 * Cursors are handed to startManagingCursor, so the activity ties their lifecycle to its own.
	 */
	private Cursor cDate = null;
	private Cursor cHeader = null;
    SimpleCursorAdapter mAdapter;
    private Boolean Result = false;
    private Boolean Loaded_OnCreate = false;

	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// The window feature and fullscreen flags are set before setContentView, which is when
		// Android requires window features to be requested.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		  
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				  					WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
				
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
	    setTitleColor(Color.WHITE);
	    this.setTitle(getString(R.string.ReturnList));
	    // The language is applied before the layout is inflated so the inflated views pick up the
	    // localized strings.
	    RBS.changeLang(RBS.Language, ActivityReturnList.this);
		setContentView(R.layout.returnlist);
		
	    // Global marker read by shared code in RBS to tell which process is active.
	    RBS.ProcessA = "Return";
		// Initialize components
		bindWidgets();
		// implement click, itemselected and back listener for the widgets on the screen
		setWidgetsListener();
		// get sales data
		Sales.GetSales(ActivityReturnList.this);
		
		// Stores today's date in yyyy-MM-dd form, for example 2024-03-05, in RBS.CurrentDate for
		// code that runs after this screen.
		SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd");
		String now = dateTimeFormat.format(new Date());
		RBS.CurrentDate = now;
		
		// Filling the spinner leads to its item-selected callback, and that callback is what first
		// loads the return list.
		Show_ReturnDate();	
		Loaded_OnCreate = true;
	}
	private void bindWidgets()
	{
		mDateSpinner = (Spinner)ActivityReturnList.this.findViewById(R.id.spinnerReturnDate);
		mDetailListView = (ListView)ActivityReturnList.this.findViewById(R.id.listviewDetail);
		mBackButton = (Button) ActivityReturnList.this.findViewById(R.id.buttonBack);
		mNewButton = (Button) ActivityReturnList.this.findViewById(R.id.buttonNew);
		mEditButton = (Button) ActivityReturnList.this.findViewById(R.id.buttonNext);
		mCancelButton = (Button) ActivityReturnList.this.findViewById(R.id.buttonCancel);
		bHome = (ImageButton) ActivityReturnList.this.findViewById(R.id.buttonHome); 
	}	
	
	private void setWidgetsListener() {
		
		// Home and Back behave the same way: the value of RBS.From chooses whether control returns
		// to the customer issue menu or to the main menu.
		bHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Disables the four action buttons first so a second tap cannot start another
				// screen before this one finishes.
				disablebtn();
				if (RBS.From.equals("Audit"))
				{
					DisplaySetting.BackMenu(ActivityReturnList.this);
					Intent myIntent = new Intent(ActivityReturnList.this, MainIssueCustomerMenu.class);
					ActivityReturnList.this.startActivityForResult(myIntent, 0);
					ActivityReturnList.this.finish();
				}
				else
				{
					DisplaySetting.BackMenu(ActivityReturnList.this);
					Intent myIntent = new Intent(ActivityReturnList.this, ActivityMainMenu.class);
					ActivityReturnList.this.startActivityForResult(myIntent, 0);
					ActivityReturnList.this.finish();
				}
			}
		}		
	);	
		
		mBackButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				disablebtn();
				if (RBS.From.equals("Audit"))
				{
					DisplaySetting.BackMenu(ActivityReturnList.this);
					Intent myIntent = new Intent(ActivityReturnList.this, MainIssueCustomerMenu.class);
					ActivityReturnList.this.startActivityForResult(myIntent, 0);
					ActivityReturnList.this.finish();
				}
				else
				{
					DisplaySetting.BackMenu(ActivityReturnList.this);
					Intent myIntent = new Intent(ActivityReturnList.this, ActivityMainMenu.class);
					ActivityReturnList.this.startActivityForResult(myIntent, 0);
					ActivityReturnList.this.finish();
				}
			}//backbutton
		}		
	);
		
		// Outside the audit flow a new return starts from customer selection. In the audit flow a
		// return is created straight away, after the GPS discrepancy check, and the return view
		// opens.
		mNewButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				disablebtn();
				// Payment.PaymentN runs before the flow is chosen, so it applies on both branches.
				Payment.PaymentN(ActivityReturnList.this);
				if (RBS.From.equals("Audit"))
				{
					Log.i("byDD", "CheckGPS_Discrepancy_Continue>>1-start");
					RBS.CheckGPS_Discrepancy_Continue(ActivityReturnList.this);
					Log.i("byDD", "CheckGPS_Discrepancy_Continue>>2-end");
					Result = ReturnLogic.New_GoodsReturned(ActivityReturnList.this);
					// When New_GoodsReturned reports failure the screen stays open, so the buttons
					// are enabled again for another try.
					if (!Result)
					{
						enablebtn();
						return;
					}
					else
					{
						DisplaySetting.BackMenu(ActivityReturnList.this);
						Intent myIntent = new Intent(ActivityReturnList.this, ActivityReturnView.class);
						ActivityReturnList.this.startActivityForResult(myIntent, 0);
						ActivityReturnList.this.finish();
					}
				}
				else
				{
					Intent myIntent = new Intent(ActivityReturnList.this, ActivityCustomer.class);
					ActivityReturnList.this.startActivityForResult(myIntent, 0);
					ActivityReturnList.this.finish();
				}
			}
		}		
	);
		
		// Opens an existing return for editing. It requires that a list row has been tapped, so
		// that both the return number and the customer number are set.
		mEditButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				disablebtn();
				Toast.makeText(ActivityReturnList.this.getApplicationContext(), "mEditButton Clicked.", Toast.LENGTH_SHORT).show();
				if (Selected_ReturnNo.equals("")) { 
					DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidReturnData), ActivityReturnList.this);
					enablebtn();
					return;
				}
				if (Selected_CustNo.equals("")) { 
					DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidCustomerData), ActivityReturnList.this);
					enablebtn();
					return;
				}
				// The header and the customer are loaded into their static holders before the
				// detail screen starts. If either load throws, the buttons are enabled again and
				// the screen stays open.
				try {
					Return.Header.ReturnNo = Selected_ReturnNo;
					Return.Get_Header(ActivityReturnList.this, Return.Header.ReturnNo);
					Customer.CustNo = Selected_CustNo;
					Customer.Get_Customer(ActivityReturnList.this, Customer.CustNo);
					Intent myIntent = new Intent(ActivityReturnList.this, ActivityReturnDetail.class);
					ActivityReturnList.this.startActivityForResult(myIntent, 0);
					ActivityReturnList.this.finish();
				} catch (Exception ex) {
					enablebtn();
					Function.Msg(ActivityReturnList.this, "ERROR", "ERROR IN CODE(EditButton)(ActivityReturnList): " + ex.toString());
					Log.e("ERROR","ERROR IN CODE(EditButton)(ActivityReturnList): " + ex.toString());
					ex.printStackTrace();
				}				
			}
		});
		
		// Unlike the other actions, Cancel does not disable the buttons, so its early returns need
		// no re-enable.
		mCancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				Toast.makeText(ActivityReturnList.this.getApplicationContext(), "mCancelButton Clicked.", Toast.LENGTH_SHORT).show();
				if (Selected_ReturnNo.equals("")) { 
					DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidReturnData), ActivityReturnList.this);
					return;
				}
				if (Selected_CustNo.equals("")) { 
					DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidCustomerData), ActivityReturnList.this);
					return;
				}
				// Only a return whose status is P, compared ignoring case, and whose SyncStatus is
				// neither 1 nor 2 reaches the confirmation dialog. Status N, status C, any other
				// status, and P with SyncStatus 1 or 2 all show the same refusal message.
				try {
					Return.Header.ReturnNo = Selected_ReturnNo;
					Return.Get_Header(ActivityReturnList.this, Return.Header.ReturnNo);
					Customer.CustNo = Selected_CustNo;
					Customer.Get_Customer(ActivityReturnList.this, Customer.CustNo);
					//Check Return have status P 
					if (Return.Header.ReturnStatus.toUpperCase().equals("N")) {
						DialogClass.alertbox(getString(R.string.Message), getString(R.string.Cannotdothisoption), ActivityReturnList.this);
						return;
				    }
					else if (Return.Header.ReturnStatus.toUpperCase().equals("P")) {
						//Check SyncStatus
						if (Return.Header.SyncStatus == 1) {
							DialogClass.alertbox(getString(R.string.Message), getString(R.string.Cannotdothisoption), ActivityReturnList.this);
							return;
						}
						else if (Return.Header.SyncStatus == 2) {
							DialogClass.alertbox(getString(R.string.Message), getString(R.string.Cannotdothisoption), ActivityReturnList.this);
							return;
						}
						else {
						// The prompt is the localized Cancel text joined directly to the return
						// number, followed by " ?".
						ConfirmDialog_Yes_No(ActivityReturnList.this, getString(R.string.Message), getString(R.string.Cancel) + Return.Header.ReturnNo + " ?");
						}
					}//Check Return have status P
					else if (Return.Header.ReturnStatus.toUpperCase().equals("C")) {
						DialogClass.alertbox(getString(R.string.Message), getString(R.string.Cannotdothisoption), ActivityReturnList.this);
						return;
					}
					else 
				    {
						DialogClass.alertbox(getString(R.string.Message), getString(R.string.Cannotdothisoption), ActivityReturnList.this);
						return;
					}
				} catch (Exception ex) {
					Function.Msg(ActivityReturnList.this, "ERROR", "ERROR IN CODE(CancelButton)(ActivityReturnList): " + ex.toString());
					Log.e("ERROR","ERROR IN CODE(CancelButton)(ActivityReturnList): " + ex.toString());
					ex.printStackTrace();
				}				
			}
		});
		
		
		
		// Each new date choice reloads the return list for that date, including the automatic
		// selection made when the adapter is set.
		mDateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos,
					long id) {
				// With a SimpleCursorAdapter the item at a position is the cursor already moved to
				// that row, so the date is read from its RefundDate column.
				Cursor c = (Cursor) parent.getItemAtPosition(pos);
	 			Selected_ReturnDate = c.getString(c.getColumnIndex("RefundDate"));
	 			Toast.makeText(ActivityReturnList.this.getApplicationContext(), "Selected " + Selected_ReturnDate + ".", Toast.LENGTH_SHORT).show();
	 			Show_ReturnList();
			}
			@Override
			public void onNothingSelected(AdapterView parent) {
				//do nothing
			}
		}
		);

		// A tap only records the selection; Edit or Cancel must then be pressed to act on it.
		mDetailListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
	        	Cursor c = (Cursor) parent.getItemAtPosition(pos);
	 			// The cursor columns RefundNo and CustNo feed the fields that Edit and Cancel
	 			// check for emptiness.
	 			Selected_ReturnNo = c.getString(c.getColumnIndex("RefundNo"));
	 			Selected_CustNo = c.getString(c.getColumnIndex("CustNo"));
	 			Toast.makeText(ActivityReturnList.this.getApplicationContext(), "Selected " + Selected_ReturnNo + ".", Toast.LENGTH_SHORT).show();
	 			try{
	 			mDetailListView.requestFocusFromTouch();
	 			// The selector is set on every tap so that the chosen row stays highlighted after
	 			// focus moves to it by touch.
	 			mDetailListView.setSelector( R.drawable.list_selector );
	 			
		 			mDetailListView.setSelection(pos);
		 			mDetailListView.requestFocus();
		 		}
		 		catch(Exception ex)
		 		{
		 			
		 		}
	        }
	    });
		
	}//setwidgetslistener

	/**
	 * Also called again after a cancel, so the date list is rebuilt from the database and the row
	 * list is refreshed through the spinner callback.
	 */
	public void Show_ReturnDate() {
		try 
		{
			//****************************** DATE SPINNER  ******************************//
			cDate = null;
			// The cursor must expose a RefundDate column for the adapter, and an _id column as
			// SimpleCursorAdapter requires.
			cDate = Return.Select_ReturnDate(ActivityReturnList.this);
			startManagingCursor(cDate);
			String[] from = new String[]{"RefundDate"};
			int[] to = new int[]{android.R.id.text1} ;
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(ActivityReturnList.this, android.R.layout.simple_spinner_item, cDate, from, to);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mDateSpinner.setAdapter(adapter);
			// Position 0 picks the first date the query returns; on an empty cursor there is
			// nothing to select and the list is not loaded.
			mDateSpinner.setSelection(0);
			Log.i("INFO", "Show_ReturnDate : 1");			
		} catch (Exception ex) {
			Function.Msg(ActivityReturnList.this, "ERROR", "ERROR IN CODE(Show_ReturnDate)(ActivityReturnList): " + ex.toString());
			Log.e("ERROR","ERROR IN CODE(Show_ReturnDate)(ActivityReturnList): " + ex.toString());
			ex.printStackTrace();
		}
	}
	
    /**
     * Binds the return headers for Selected_ReturnDate to the list, with a binder that reformats
     * the total, sync and status cells.
     */
    public void Show_ReturnList() {
    	try {
 //****************************** LIST DATA  ******************************//
			cHeader = null;
			cHeader = Return.Select_Header_List(ActivityReturnList.this, Selected_ReturnDate);
			startManagingCursor(cHeader);

	    	// These cursor columns map in order onto the six TextViews of each row in the
	    	// colreturnlist layout.
	    	String[] columns = new String[]{"SyncStatus","RefundStatus","RefundNo", "NetTotal", "CustNo", "CustName"} ;
	        mAdapter = new SimpleCursorAdapter(
        				ActivityReturnList.this, 
        				R.layout.colreturnlist, 
        				cHeader, 
        				columns, 
        				new int[] {R.id.SyncStatus, R.id.ReturnStatus, R.id.ReturnNo, R.id.NetTotal, R.id.CustNo, R.id.CustName}
        			);
	        
        	
	        
	        // The binder returns true for the cells it fills itself and false to let the adapter
	        // fill the rest with the plain column text.
	        mAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {

	            public boolean setViewValue(View view, Cursor cursor, int column) {
	            	
	                // column is the cursor column index that SimpleCursorAdapter passes in, not
	                // the position in the columns array, so these numbers follow the column order
	                // of the Select_Header_List query. Here the total is shown with two decimal
	                // places.
	                if(column==3){
	                    TextView Nettotal = (TextView) view;
	 		            Double nettotal = cursor.getDouble(cursor.getColumnIndex("NetTotal"));
	 		            Nettotal.setText(com.prirario.smartsalesodoo.NumberFormat.formatShow(nettotal, 2));
	 		           return true;
	                }else if(column==7){
	                    TextView TV_YesSync = (TextView) view;
	 		           Log.i("ERROR","Column 0");

	                    Log.i("ERROR","1");
	                    String sync = cursor.getString(cursor.getColumnIndex("SyncStatus"));
	                    Log.i("ERROR","2");
	                    if(sync!=null && !sync.equals("null") && !sync.equals("") && !sync.equals("0"))
	                    {
	                    	TV_YesSync.setText(getString(R.string.YesSync));
	                    }
	                    else
	                    {
	                    	TV_YesSync.setText("-");
	                    }
	                    Log.i("ERROR","3");
	                    
	                    return true;
	                }
					else if(column==5){
	                    // Maps the single-letter return status to a localized label: N Normal, P
	                    // Print, C Cancel, and both F and R Finish.
	                    TextView TV_ReturnStatus = (TextView) view;
	 		            Log.i("ERROR","Column 1");
	 		                
	 		            Log.i("ERROR","1");
	 		            String istatus = cursor.getString(cursor.getColumnIndex("RefundStatus"));
	 		            Log.i("ERROR","2");
	 		            // A status outside these letters leaves the view's text unchanged while
	 		            // still reporting the cell as handled.
	 		            if(istatus.equals("N")){
	 		            	TV_ReturnStatus.setText(getString(R.string.Normal));
	 		            }
	 		            else if(istatus.equals("P")){
	 		            	TV_ReturnStatus.setText(getString(R.string.Print));
	 		            }
					    else if(istatus.equals("C")){
	 		            	TV_ReturnStatus.setText(getString(R.string.Cancel));
					    }
					    else if(istatus.equals("F")){
	 		            	TV_ReturnStatus.setText(getString(R.string.Finish));
					    }
	 		            else if(istatus.equals("R")){
	 		            	TV_ReturnStatus.setText(getString(R.string.Finish));
					    }
	 		            Log.i("ERROR","3");
	                    return true;
	 		        }
	            return false;
	        }
	    });
	        // A new adapter is built on every call, so the list shows the latest query and any
	        // earlier row selection highlight is not kept.
	        mDetailListView.setAdapter(mAdapter);
    	} catch (Exception ex) {
    		Function.Msg(ActivityReturnList.this, "ERROR", "ERROR IN CODE(Show_ReturnList)(ActivityReturnList): " + ex.toString());
    		Log.e("ERROR","ERROR IN CODE(Show_ReturnList)(ActivityReturnList): " + ex.toString());
    		ex.printStackTrace();
    	}
     	
    }
    
    
    
    /**
     * Shows the cancel confirmation without blocking; the cancellation itself happens later in the
     * Yes handler, and the returned value is always true whatever the user picks.
     */
    public Boolean ConfirmDialog_Yes_No(Context context, String title, String message)
	{
    	try {
	        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
	        
	        alertDialog.setTitle(title);

	        alertDialog.setMessage(message);
	 
	        alertDialog.setIcon(R.drawable.alerticon);
	 
            // Setting Positive Yes Button
            alertDialog.setPositiveButton(getString(R.string.Yes), new DialogInterface.OnClickListener() {
				// The Yes button is disabled at once so a second tap cannot cancel twice. The
				// return is then cancelled with the header loaded by the Cancel button, and the
				// dates are reloaded so the list reflects the new status.
				@Override
				public void onClick(DialogInterface dialog,int which) {
					((AlertDialog)dialog).getButton(which).setEnabled(false);
					Log.i("Cancel_Return","Cancel_Return");
					ReturnLogic.Cancel_Return(ActivityReturnList.this, Return.Header.ReturnNo, Return.Header.ReturnStatus);
					Log.i("end Cancel_Return","end Cancel_Return");
				    Show_ReturnDate();
					((AlertDialog)dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
				}
            });
	           
            // Setting Negative No Button
            alertDialog.setNegativeButton(getString(R.string.No), new DialogInterface.OnClickListener() {
		     	@Override
			    public void onClick(DialogInterface dialog, int which) { 
		     		  // No only closes the dialog; nothing is changed.
		     		  dialog.cancel();

			   
		     }});

	        alertDialog.show();
	        
    	} catch (Exception ex) {
    		Function.Msg(ActivityReturnList.this, "ERROR", "ERROR IN CODE(ConfirmDialog_Yes_No)(ActivityReturnList): " + ex.toString());
    		Log.e("ERROR","ERROR IN CODE(ConfirmDialog_Yes_No)(ActivityReturnList): " + ex.toString());
    		ex.printStackTrace();
    	}
        return true;
    }
    
    
    /**
     * The buttons are static fields set in bindWidgets, so these helpers act on the buttons of the
     * most recently created instance.
     */
    private static void disablebtn()
    {
    	
    	mBackButton.setEnabled(false); //change color and can't click
    	mNewButton.setEnabled(false); //change color and can't click
		mEditButton.setEnabled(false); //change color and can't click
		mCancelButton.setEnabled(false); //change color and can't click
		
    }
    
    private static void enablebtn()
    {
    	
    	mBackButton.setEnabled(true); //change color and can click
    	mNewButton.setEnabled(true); //change color and can click
		mEditButton.setEnabled(true); //change color and can click
		mCancelButton.setEnabled(true); //change color and can click
		
    }
    
    /**
     * The keyguard is disabled each time the window attaches and re-enabled in
     * onDetachedFromWindow.
     */
    @Override
    public void onAttachedToWindow() {
        Log.d("BB","onAttachedToWindow");
    // keyguard
        KeyguardManager keyguardManager = (KeyguardManager)this.getSystemService(Activity.KEYGUARD_SERVICE);
        keyguardLock = keyguardManager.newKeyguardLock("keyguard");
        keyguardLock.disableKeyguard();
        super.onAttachedToWindow();
    }	

    /**
     * Clearing the field after re-enabling means a second detach does nothing.
     */
    @Override
    public void onDetachedFromWindow() {
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
            keyguardLock = null;
        }
        super.onDetachedFromWindow();
    }
	
	/**
	 * Back, Menu and Home key presses are consumed with only a toast, so leaving the screen goes
	 * through its own buttons. Other keys get the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// disable back, menu and home keys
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
	
	/**
	 * Requests garbage collection before the activity is destroyed; the system treats this as a
	 * hint and may not run a collection.
	 */
	@Override
	protected void onDestroy() {
		Runtime.getRuntime().gc();
		System.gc();
		super.onDestroy();
	}

}
