/*
 * Shows a screen of money-transfer documents. A spinner lists the transfer dates, and choosing a
 * date fills a list with that date's document headers, formatted by a view binder. Tapping a row
 * stores its document number, which the Edit and Cancel buttons then act on. Edit loads that
 * header into the static TransferMoney.Header and opens the detail screen, New starts a document
 * and opens the same screen, and Cancel checks status, asks for confirmation, marks the document
 * cancelled and reloads the dates. onCreate binds widgets before attaching listeners and before
 * loading dates, because both use the bound views.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityTransferMoney extends Activity  {

	/**
	 * Status icons, redrawn by the battery receiver from the GPS, internet and Bluetooth checks.
	 */
	private ImageView iGps;
	private ImageView iWifi;
	private ImageView ibluetooth;
	private ImageButton bHome;

	/**
	 * Widgets are static so the static disablebtn and enablebtn can reach them; each onCreate
	 * rebinds them to the newest instance's views.
	 */
	private static Spinner spinnerDate;
	private static ListView listviewDetail;

	private static Button buttonBack;
	private static Button buttonEdit;
	private static Button buttonNew;
	private static Button buttonCancel;

	/**
	 * Adapter for the document list, replaced by a new one on every reload of
	 * Show_TransferMoneyList.
	 */
	private SimpleCursorAdapter mAdapter;

	/**
	 * Holds the outcome of New_Document; Cancel_TransferMoney also sets it to false when
	 * cancelling throws.
	 */
	private Boolean Result = false;
	private Boolean Loaded_OnCreate = false;

	/**
	 * DocDate of the spinner's selected row, used as the filter passed to Select_Header_List.
	 */
	private String Selected_TransferDate = "";
	/**
	 * DocNo of the last tapped list row; empty means nothing chosen, which Edit and Cancel reject
	 * with the InvalidData message. Reloading the list does not clear it.
	 */
	private String Selected_TransferNo = "";

	/**
	 * Both cursors are handed to startManagingCursor, so the activity's lifecycle deactivates,
	 * requeries and closes them.
	 */
	private Cursor cDate = null;
	private Cursor cHeader = null;

	/**
	 * Lock created in onAttachedToWindow; null whenever none is held.
	 */
	private KeyguardManager.KeyguardLock mKeyguardLock = null;

	/**
	 * On each broadcast it rewrites the header and detail texts with the battery level and
	 * RBS.CurrentDate, then picks enabled or disabled icons.
	 */
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {

            // Battery percentage from the intent's "level" extra, 0 when the extra is absent.
            int level = intent.getIntExtra("level", 0);            
        	TextView txtHeader = (TextView) findViewById(R.id.Login_txtHeader);
        	txtHeader.setText(getString(R.string.OrderList));
        	TextView txtDetail = (TextView) findViewById(R.id.Login_txtDetail);                   
        	txtDetail.setText(Integer.toString(level) + "% " + RBS.CurrentDate + " ");

        	// Gps Connection
        	if(RBS.checkGPS(ActivityTransferMoney.this).equals("true")) {
        		iGps.setBackgroundResource(R.drawable.gps);		
        	} else {
        		iGps.setBackgroundResource(R.drawable.gps_disable);
        	}
        	
        	// Wifi Connection        	
        	if(RBS.checkInternet(ActivityTransferMoney.this).equals("true")) {
        		iWifi.setBackgroundResource(R.drawable.wifi);
        	} else {
        		iWifi.setBackgroundResource(R.drawable.wifi_disable);
        	}
        	
        	// Bluetooth Connection
        	if(RBS.checkBluetooth(ActivityTransferMoney.this).equals("true")) {
        		ibluetooth.setBackgroundResource(R.drawable.bluetooth);
        	} else {
        		ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
        	}

        }
    };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, so this comes first in
		// onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,                
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setSoftInputMode
        (WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
    	// Runs before the layout is inflated, so any language it sets applies to the views and
    	// strings loaded afterwards.
    	RBS.changeLang(RBS.Language, ActivityTransferMoney.this);

    	setContentView(R.layout.transfermoney);
    	
    	this.setTitleColor(android.graphics.Color.WHITE);
    	this.setTitle(getString(R.string.TransferMoney));

    	
    	RBS.ProcessA = "TransferMoney";   
    	
        /** Initial bind widgets */
    	bindWidgets();
        
        /** Set bind Listener */
    	setWidgetsListener();
    	
    	/** Check master sales user */
		Sales.GetSales(ActivityTransferMoney.this);
		
        // Set current date
		SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy/MM/dd");    	    
	    // Today as four-digit year, two-digit month and two-digit day separated by slashes, stored
	    // in RBS.CurrentDate where the battery receiver reads it.
	    String now = dateTimeFormat.format(new Date());
	    RBS.CurrentDate = now;	    
	    
	    /** Get date to spinner */
	    Show_TransferMoneyDate();   
	    
	    Loaded_OnCreate = true;
	}
	
	/**
	 * The Edit button is the view with id buttonNext; the four buttons bound here are the ones
	 * disablebtn and enablebtn toggle.
	 */
	private void bindWidgets() {		
		// Initial widget from resource id
		spinnerDate = (Spinner) findViewById(R.id.spinnerDate);
		listviewDetail = (ListView) findViewById(R.id.listviewDetail);
		buttonBack = (Button) findViewById(R.id.buttonBack);
		buttonEdit = (Button) findViewById(R.id.buttonNext);
		buttonNew = (Button) findViewById(R.id.buttonNew);
		buttonCancel = (Button) findViewById(R.id.buttonCancel);		
		bHome = (ImageButton) findViewById(R.id.buttonHome);
	}
	

	/**
	 * Home, Back, New and Edit disable the four action buttons before working, so a second tap
	 * cannot start the same step twice, and re-enable them only on paths that stay on this screen.
	 * Cancel does not disable them.
	 */
	private void setWidgetsListener() {
		
		// Bind OnClick Listener
		
		bHome.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

				disablebtn();
				
				// Opens the main menu and finishes this activity, so it is not left on the back
				// stack.
				Intent myIntent = new Intent(ActivityTransferMoney.this, ActivityMainMenu.class);
                startActivityForResult(myIntent, 0);
                finish();
			}
        });

		
		buttonBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

				disablebtn();
				
				/** Set back menu */
				DisplaySetting.BackMenu(ActivityTransferMoney.this);
                // Same as Home, except DisplaySetting.BackMenu runs first.
                Intent myIntent = new Intent(ActivityTransferMoney.this, ActivityMainMenu.class);
                startActivityForResult(myIntent, 0);
                finish();
			}
        });
		
		
		buttonNew.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				disablebtn();
				
				// New_Document reports whether a document was started; on true the detail screen
				// opens and this one finishes, on false the buttons return so the user can try
				// again.
				Result = TransferMoneyLogic.New_Document(ActivityTransferMoney.this);
				if (Result) {

			        Intent myIntent = new Intent(ActivityTransferMoney.this, ActivityTransferMoneyDetail.class);
			        startActivityForResult(myIntent, 0);
			        finish();
				} else {
					enablebtn();
				} 

			}
		});
		
		buttonEdit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

				disablebtn();
				
				// No row has been tapped yet, so nothing can be opened.
				if (Selected_TransferNo.equals("")) {
					DialogClass.alertbox(
							getString(R.string.Message),
							getString(R.string.InvalidData),
							ActivityTransferMoney.this);
					enablebtn();
					return;
				}  
				
				
				try {
					
					/** Get Header */
					TransferMoney.Header.DocNo = Selected_TransferNo;
					// The static TransferMoney.Header is left holding the chosen document when the
					// detail screen opens.
					TransferMoney.Get_Header(ActivityTransferMoney.this, TransferMoney.Header.DocNo);


					/** Open Header */
					DisplaySetting.BackMenu(ActivityTransferMoney.this);
			        Intent myIntent = new Intent(ActivityTransferMoney.this, ActivityTransferMoneyDetail.class);
			        startActivityForResult(myIntent, 0);
			        finish();
				} catch (Exception ex) {
					// Only reached when loading or opening fails; the buttons come back and the
					// error is shown and logged.
					enablebtn();
					Function.Msg(ActivityTransferMoney.this, "ERROR", "ActivityTransferMoney : buttonEdit : " + ex.toString());
					Log.e("ERROR", "ActivityTransferMoney : buttonEdit : " + ex.toString());
					ex.printStackTrace();
				}

			}
        });
		
		buttonCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {   

				// Requires a tapped row, like Edit, but the buttons stay enabled throughout.
				if (Selected_TransferNo.equals("")) {
					DialogClass.alertbox(
							getString(R.string.Message),
							getString(R.string.InvalidData),
							ActivityTransferMoney.this);
					return;
				}

				try {


					/** Get Header */
					TransferMoney.Header.DocNo = Selected_TransferNo;
					TransferMoney.Get_Header(ActivityTransferMoney.this, TransferMoney.Header.DocNo);

					// Gate before the confirm dialog. SyncStatus 1 stops at once. DocStatus is
					// compared upper-cased, so "n" counts as "N": N goes on, P goes on unless
					// SyncStatus is 2, and C or any other status stops with Cannotdothisoption.
					// Example: P with SyncStatus 0 reaches the dialog, while P with SyncStatus 2
					// does not.
					if (TransferMoney.Header.SyncStatus == 1) {
						DialogClass.alertbox(
								getString(R.string.Message),
								getString(R.string.Cannotcancelthisdocument),
								ActivityTransferMoney.this);
						return;
					}


					// Normal
					if (TransferMoney.Header.DocStatus.toUpperCase().equals("N")) {

					} else
						// Print
						if (TransferMoney.Header.DocStatus.toUpperCase().equals("P")) {

							if (TransferMoney.Header.SyncStatus == 1) {
								DialogClass.alertbox(
										getString(R.string.Message),
										getString(R.string.Cannotdothisoption),
										ActivityTransferMoney.this);
								return;
							}

							if (TransferMoney.Header.SyncStatus == 2) {
								DialogClass.alertbox(
										getString(R.string.Message),
										getString(R.string.Cannotdothisoption),
										ActivityTransferMoney.this);
								return;
							}
						} else
							// Cancel
							if (TransferMoney.Header.DocStatus.toUpperCase().equals("C")) {
								DialogClass.alertbox(
										getString(R.string.Message),
										getString(R.string.Cannotdothisoption),
										ActivityTransferMoney.this);
								return;
							} else {
								DialogClass.alertbox(
										getString(R.string.Message),
										getString(R.string.Cannotdothisoption),
										ActivityTransferMoney.this);
								return;
							}

					// The dialog only asks; the status change itself happens in its Yes handler
					// through Cancel_TransferMoney.
					ConfirmDialog_Yes_No(
							getString(R.string.Message),
							getString(R.string.Cancel) + "  " + TransferMoney.Header.DocNo + " ?"
					);

				} catch (Exception ex) {  
					Function.Msg(ActivityTransferMoney.this, "ERROR", "ActivityTransferMoney : buttonCancel : " + ex.toString());
					Log.e("ERROR", "ActivityTransferMoney : buttonCancel : " + ex.toString());
					ex.printStackTrace();
				}    	

			}
        });
		
		spinnerDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				
				// When selected an item from the list, update the field's value  
				Cursor c = (Cursor) parent.getItemAtPosition(pos);
				// Reads the selected spinner row's DocDate and reloads the list for it, so every
				// date change refreshes the documents shown.
				Selected_TransferDate = c.getString(c
						.getColumnIndex("DocDate"));
				
				// Get date to listview
				Toast.makeText(getApplicationContext(), "Selected " + Selected_TransferDate + ".", Toast.LENGTH_SHORT).show();
				Show_TransferMoneyList();
				
			}
			public void onNothingSelected(AdapterView parent) {
				// Do nothing; 
			}
		});
		
		listviewDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
		    @Override   
		    public void onItemClick(AdapterView<?> parent, View view, int pos,long id) {  
		    	// When selected an item from the list, update the field's value  
		    	Cursor c = (Cursor) parent.getItemAtPosition(pos);
				// Stores the tapped row's DocNo for Edit and Cancel.
				Selected_TransferNo = c.getString(c.getColumnIndex("DocNo"));
		    	Toast.makeText(getApplicationContext(), "Selected " + Selected_TransferNo + ".", Toast.LENGTH_SHORT).show();
  
		    	// Highlight the selected row
		    	try
		    	{
		    		// Focus, selector and selection together draw the highlight on the tapped row;
		    		// a failure here is ignored because it only affects appearance.
		    		listviewDetail.requestFocusFromTouch();
		    		listviewDetail.setSelector(R.drawable.list_selector);
		    		listviewDetail.setSelection(pos);
		    		listviewDetail.requestFocus();
		    	} catch(Exception ex) { }
		    } 
		});

	}
	
    /** Get Transfer Money date to spinner. */
    private void Show_TransferMoneyDate()
    {
    	// Builds a new adapter over a fresh date cursor each time, so calling it again after a
    	// cancel shows current data.
    	try {
			
	    	cDate = null;
	    	
	    	/** Get transfer dates. */
	    	cDate = TransferMoney.Select_TransferMoneyDate(ActivityTransferMoney.this);
	    	// The activity now manages this cursor, which deactivates it on stop and requeries it
	    	// on restart.
	    	startManagingCursor(cDate);
	
	    	// Maps the DocDate column to text1 of the platform's simple spinner item layout.
	    	String[] from = new String[] {"DocDate"};
	    	int[] to = new int[] {android.R.id.text1};
	    	 
	    	SimpleCursorAdapter dataAdapter = new SimpleCursorAdapter(ActivityTransferMoney.this, 
	    			android.R.layout.simple_spinner_item, cDate, from, to);
	    	dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    	
	    	spinnerDate.setAdapter(dataAdapter);  
	    	// Selecting the first date triggers the spinner's listener, which loads that date's
	    	// documents; after a cancel this is how the list refreshes.
	    	spinnerDate.setSelection(0);
	    	Log.i("INFO", "Show_TransferMoneyDate");
			
		} catch(Exception ex) {
			Function.Msg(ActivityTransferMoney.this, "ERROR",  "ActivityTransferMoney.Show_TransferMoneyDate : " + ex.toString());
    		Log.e("ERROR", "ActivityTransferMoney.Show_TransferMoneyDate : " + ex.toString());
    		ex.printStackTrace();
		}
    }
    
	private void Show_TransferMoneyList() {

        // The list is disabled while its adapter is rebuilt; the finally block turns it back on
        // even when the query fails.
        listviewDetail.setEnabled(false);

		try {
            
			cHeader = null;
			cHeader = TransferMoney.Select_Header_List(ActivityTransferMoney.this, Selected_TransferDate);
	    	
			startManagingCursor(cHeader);
			
	        // Names and view ids pair up by position: the first column fills R.id.SyncStatus, the
	        // second R.id.DocStatus, and so on.
	        String[] columns = new String[] { "SyncStatus", "DocStatus", "DocNo", "DocDate", "NetTotal", "TransferTotal", "TransferNo", "BankCode" };
	        mAdapter = new SimpleCursorAdapter(
	                ActivityTransferMoney.this,
	                R.layout.coltransfermoneylist, 
	                cHeader,                                              
	                columns,                                                
	                new int[] {R.id.SyncStatus, R.id.DocStatus, R.id.DocNo, R.id.DocDate, R.id.NetTotal, 
	                		R.id.TransferTotal, R.id.TransferNo, R.id.BankCode});
	        
	        // The column argument is the cursor's column index, so 3 to 6 match the column order
	        // of the query in Select_Header_List, not the positions in the columns array.
	        // Returning true means the binder set the view itself, and false leaves the adapter's
	        // default text binding.
	        mAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {

				@Override
				public boolean setViewValue(View view, Cursor cursor, int column) {

	                if(column == 3) {
	                	
	                	// Total Value
	                	TextView tv = (TextView) view;
	                	Double nettotal = cursor.getDouble(cursor.getColumnIndex("NetTotal"));
	                    // Shown with two decimals through NumberFormat.formatShow.
	                    tv.setText(NumberFormat.formatShow(nettotal, 2));
	                    return true;   
	                } else 
	                if(column == 4) {
	                	
	                	// TransferTotal
	                	TextView tv = (TextView) view;
	                	Double transfertotal = cursor.getDouble(cursor.getColumnIndex("TransferTotal"));
	                    tv.setText(NumberFormat.formatShow(transfertotal, 2));
	                    return true;   
	                } else	                
	                if(column == 5) {
	                	
	                	// Status Name
	                	TextView tv2 = (TextView) view;
	                	String istatus = cursor.getString(cursor.getColumnIndex("DocStatus"));
	                	// Status letters map to text: N Normal, P Print, C Cancel, and both F and
	                	// R Finish. Any other value leaves the view's text unchanged while still
	                	// reporting the column as handled.
	                	if (istatus.equals("N")) {
	                		tv2.setText("" + getString(R.string.Normal));
	                	} else if (istatus.equals("P")) {  		
	                		tv2.setText("" + getString(R.string.Print));
	                	} else if (istatus.equals("C")) {
	                		tv2.setText("" + getString(R.string.Cancel));
	                	} else if (istatus.equals("F")) {
	                		tv2.setText("" + getString(R.string.Finish));
	                	} else if (istatus.equals("R")) {
	                		tv2.setText("" + getString(R.string.Finish));
	                	}
	                    return true;  
	                } else	   
	                if(column == 6) {
	                	
	                	// Sync Status
	                	TextView tv1 = (TextView) view;
	                	String sync = cursor.getString(cursor.getColumnIndex("SyncStatus"));
	                	// Null, the text "null", empty and "0" all show a dash; any other value,
	                	// such as 1 or 2, shows YesSync.
	                	if (null == sync || sync.equals("null") || sync.equals("") || sync.equals("0")) {
	                		tv1.setText("-");
	                	} else {
	                		tv1.setText("" + getString(R.string.YesSync));
	                	}
	                    return true;  
	                }
	              return false;  
	            }  	        	
	        });

	        listviewDetail.setAdapter(mAdapter);
	        

		} catch (Exception ex) {
			Function.Msg(ActivityTransferMoney.this, "ERROR",  "Show_TransferMoneyList : " + ex.toString());
    		Log.e("ERROR", "Show_TransferMoneyList : " + ex.toString());
    		ex.printStackTrace();
		} finally {
			listviewDetail.setEnabled(true);			
		}
		
	}
	
	/**
	 * Cancels the document in TransferMoney.Header; the caller passes that header's DocNo as
	 * xDocNo.
	 */
	private void Cancel_TransferMoney(String xDocNo){
		try {
			try
			{
				// The status is only changed for an unsynced ("0") document in status "N" or "P",
				// the statuses that buttonCancel lets reach the confirm dialog.
				if (TransferMoney.Header.SyncStatus == 0 && (TransferMoney.Header.DocStatus.toUpperCase().equals("N")
						|| TransferMoney.Header.DocStatus.toUpperCase().equals("P"))) {

					// Outstanding amounts are updated only when the document has detail rows, and
					// that runs before the status is set to C.
					if (TransferMoney.Exist_Detail(ActivityTransferMoney.this, TransferMoney.Header.DocNo)) {
						TransferMoneyLogic.Update_Outstanding_Transfer(ActivityTransferMoney.this, TransferMoney.Header.DocNo);
					}

					TransferMoney.Update_DocStatus(ActivityTransferMoney.this, xDocNo, "C");

				}

			} catch(Exception ex) {
				// The error is shown and logged but not rethrown, so the dialog's handler still
				// reloads the dates.
				Result = false;
				Function.Msg(ActivityTransferMoney.this, "ERROR",  "ReturnLogic.Cancel_TransferMoney : " + ex.toString());
				Log.e("ERROR", "ReturnLogic.Cancel_TransferMoney : " + ex.toString());
				ex.printStackTrace();
			}	
		} finally {
		}
    } 
	
	/**
	 * Returns true in every case; the caller ignores the value.
	 */
	private Boolean ConfirmDialog_Yes_No(String title, String text) {
		try {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

			alertDialog.setTitle(title);
			alertDialog.setMessage(text);
			alertDialog.setIcon(R.drawable.alerticon);
			
			alertDialog.setPositiveButton(getString(R.string.Yes),new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int which) {
				 	((AlertDialog) dialog).getButton(which).setEnabled(false);
    								
					// The Yes button is disabled at once to block repeat taps, then the document
					// is cancelled and the date spinner is rebuilt.
					Log.i("BB", "Cancel_TransferMoney.");
					Cancel_TransferMoney(TransferMoney.Header.DocNo);
					Log.i("BB", "Cancel_TransferMoney success.");
					
					// Rebuilds the spinner from a new query, which in turn reloads the list for
					// the first date.
					Show_TransferMoneyDate();
					
				 	((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
				}
			});

			alertDialog.setNegativeButton(getString(R.string.No),new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int which) {
					dialog.cancel();
				}
			});
			alertDialog.show();
	
		} catch (Exception ex) {
			Function.Msg(ActivityTransferMoney.this, "ERROR",  "ConfirmDialog_Yes_No : " + ex.toString());
			Log.e("ERROR", "ConfirmDialog_Yes_No : " + ex.toString());
			ex.printStackTrace();
		}		
		
		return true;
	}
	
	/**
	 * The Home image button is not part of this set and stays enabled.
	 */
	private static void disablebtn() {
		buttonBack.setEnabled(false);
		buttonNew.setEnabled(false);
		buttonEdit.setEnabled(false);
		buttonCancel.setEnabled(false);
	}

	private static void enablebtn() {
		buttonBack.setEnabled(true);
		buttonNew.setEnabled(true);
		buttonEdit.setEnabled(true);
		buttonCancel.setEnabled(true);
	}
	
    @Override
    public void onAttachedToWindow() {
        Log.d("BB", "onAttachedToWindow");
        
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        // Disabled on attach and released in onDetachedFromWindow, so the lock is held only while
        // this window is attached.
        mKeyguardLock = keyguardManager.newKeyguardLock(KEYGUARD_SERVICE);
        // The keyguard is disabled each time this window is attached and enabled again when it
        // is detached.
        mKeyguardLock.disableKeyguard();

        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Guards against detaching when onAttachedToWindow never created a lock; clearing the
        // field keeps the lock from being released twice.
        if (mKeyguardLock != null) {
            mKeyguardLock.reenableKeyguard();
            mKeyguardLock = null;
        }
        super.onDetachedFromWindow();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, Menu and Home are consumed with only a toast, so their default handling never runs
        // and the screen is left only through its own buttons.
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
    
    @Override
    protected void onDestroy() {
        // Both calls only request a garbage collection before the activity is torn down.
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();
    }

	

}
