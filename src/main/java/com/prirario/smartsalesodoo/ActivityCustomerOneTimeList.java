/*
 * Lists the one-time customer documents for the current Sales.sales_id, lets the user pick a row,
 * and from there opens the entry screen for a new or chosen record, or deletes the chosen record
 * after a Yes/No prompt. A row click stores its DocNo in Selected_DocNo, which the Edit and Cancel
 * handlers require to be non-empty and which is reset after a delete. Before leaving for the entry
 * screen, New and Edit fill the shared CustOneTime.Record fields. The keyguard is held off while
 * the window is attached, and the Back, Menu and Home keys are swallowed.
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityCustomerOneTimeList extends Activity {
	// Declare Variable
	private ListView mDetailListView;
	/**
	 * The buttons are static so the static disablebtn and enablebtn helpers can reach them;
	 * bindWidgets reassigns them on every onCreate.
	 */
	private static Button mBackButton;
	private static Button mNewButton;
	private static Button mEditButton;
	private static Button mCancelButton;
	private ImageButton bHome;
	/**
	 * An empty string means no row is chosen; the list item click sets it and a confirmed delete
	 * clears it.
	 */
	private String Selected_DocNo = "";
	private Cursor cCustOneTime = null;
	private Boolean Result = false;
	private Boolean Loaded_OnCreate = false;
	SimpleCursorAdapter mAdapter;
	/**
	 * Set in onAttachedToWindow; null when no lock is held, so onDetachedFromWindow re-enables the
	 * keyguard once at most.
	 */
	private KeyguardManager.KeyguardLock mKeyguardLock = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Change Lang
		RBS.changeLang(RBS.Language, this);
		
		getWindow().setSoftInputMode(
	        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
	    setTitleColor(Color.WHITE);
		setTitle(getString(R.string.CustOneTimeList));
		setContentView(R.layout.customeronetimelist);
		
		// RBS.ProcessA is set to "CustomerOneTime" before the list is loaded.
		RBS.ProcessA = "CustomerOneTime";
		
		// Binding Resources
		bindWidgets();

		// Setting Listener
		setWidgetsListener();
		
		// The pattern gives a ten-character date, with a four-digit year, two-digit month and
		// two-digit day joined by hyphens, stored in RBS.CurrentDate.
		SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
				"yyyy-MM-dd");
		String now = dateTimeFormat.format(new Date());
		RBS.CurrentDate = now;

		// Must run after bindWidgets, since it sets the adapter on mDetailListView.
		Show_CustOneTimeList();

		Log.i("INFO", "ActivityCustomerOneTimeList.OnCreate : 3");

		this.Loaded_OnCreate = true;
	}
	
	private void bindWidgets() {
		mDetailListView = (ListView) findViewById(R.id.listviewDetail);
		mBackButton =  (Button) findViewById(R.id.buttonBack);
		mNewButton  =  (Button) findViewById(R.id.buttonNew);
		mEditButton =  (Button) findViewById(R.id.buttonNext);
		mCancelButton = (Button) findViewById(R.id.buttonCancel);
		bHome = (ImageButton) findViewById(R.id.buttonHome);
	}
	
	private void setWidgetsListener() {
		
		// Home and Back do the same thing: open the main menu and finish this screen.
		bHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				disablebtn();
				Intent myIntent = new Intent(ActivityCustomerOneTimeList.this, ActivityMainMenu.class);
		        startActivity(myIntent);
		        finish();
			}
		});
		
		// Click Listener
		mBackButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				disablebtn();
				Intent myIntent = new Intent(ActivityCustomerOneTimeList.this, ActivityMainMenu.class);
		        startActivity(myIntent);
		        finish();
			}
		});


		mNewButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Buttons are disabled first so a second tap cannot launch the next screen twice.
				disablebtn();
				// New sets IsRecord false with an empty DocNo, while Edit sets IsRecord true with
				// the chosen DocNo and calls Get_CustOneTime. These fields and that call are the
				// only differences between the two paths into the entry screen.
				CustOneTime.Record.IsRecord = false;

				CustOneTime.Record.SalesNo = Sales.sales_id;
				
				CustOneTime.Record.DocNo = "";

				Intent myIntent = new Intent(ActivityCustomerOneTimeList.this, ActivityCustomerOneTimeEntry.class);
				startActivityForResult(myIntent, 0);
				// Finishing right after the start keeps this list off the back stack; the next
				// screen is reached without coming back here.
				finish();
			}
		});

		mEditButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				disablebtn();
				// With no row chosen, an alert is shown and the buttons are re-enabled; otherwise
				// disablebtn would leave them dead.
				if (!Selected_DocNo.equals("")) {
					try {					

						CustOneTime.Record.IsRecord = true;
						CustOneTime.Record.SalesNo = Sales.sales_id;
						CustOneTime.Record.DocNo = Selected_DocNo;
						
						CustOneTime.Get_CustOneTime(ActivityCustomerOneTimeList.this, Sales.sales_id, CustOneTime.Record.DocNo);

						Intent myIntent = new Intent(ActivityCustomerOneTimeList.this, ActivityCustomerOneTimeEntry.class);
						startActivityForResult(myIntent, 0);
						finish();
					} catch (Exception ex) {
						// The buttons are re-enabled on failure so the user can try again.
						enablebtn();
						Function.Msg(ActivityCustomerOneTimeList.this, "ERROR", "ERROR IN CODE(EditButton)(ActivityCustomerOneTimeList): " + ex.toString());
						Log.e("ERROR", "ERROR IN CODE(EditButton)(ActivityCustomerOneTimeList): " + ex.toString());
						ex.printStackTrace();
					}
				} else {
					DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidOnetimeData),ActivityCustomerOneTimeList.this);
					enablebtn();
				}
			}
		});

		mCancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Unlike the other buttons, Cancel does not disable anything; the deletion itself
				// waits for the dialog's Yes.
				Toast.makeText(getApplicationContext(), "mCancelButton Clicked.", Toast.LENGTH_SHORT).show();
				      if (!Selected_DocNo.equals("")){
				    	  try {
				    		  ConfirmDialog_Yes_No(ActivityCustomerOneTimeList.this,getString(R.string.Message), getString(R.string.Delete) + " " + Selected_DocNo + " ?");
				    	  }
				    	  catch (Exception ex) {
								Function.Msg(ActivityCustomerOneTimeList.this, "ERROR", "ERROR IN CODE(CancelButton)(ActivityReturnCustomerList): " + ex.toString());
								Log.e("ERROR", "ERROR IN CODE(CancelButton)(ActivityReturnCustomerList): " + ex.toString());
								ex.printStackTrace();
				    	  }
				    	  
				      }
				      else
				      {
				    	  DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidOnetimeData),ActivityCustomerOneTimeList.this);
				      }
			}
		});
		
		// Add click event when click item in list
		mDetailListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Reads the "DocNo" column from the clicked row's cursor, so the list query must
			// return that column. Failures while highlighting the row are swallowed, and the
			// stored selection stays.
			public void onItemClick(AdapterView<?> parent, View view,
					int pos, long arg3) {
				// Selected DocNo based on position of row
				Cursor c = (Cursor) parent.getItemAtPosition(pos);
				Selected_DocNo = c.getString(c.getColumnIndex("DocNo"));
				Toast.makeText(getApplicationContext(), "Selected " + Selected_DocNo + ".", Toast.LENGTH_SHORT).show();
				try{
				mDetailListView.requestFocusFromTouch();
				mDetailListView.setSelector(R.drawable.list_selector);
				mDetailListView.setSelection(pos);
				mDetailListView.requestFocus();}catch(Exception e){}
			}
		});
		

	}
	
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


	
	/**
	 * Rebuilds the list from a fresh cursor for Sales.sales_id. It runs at onCreate and again
	 * after each delete. startManagingCursor hands the cursor's lifecycle to the activity.
	 */
	public void Show_CustOneTimeList() {
		try{
		
			cCustOneTime = null;
			cCustOneTime = CustOneTime.Select_CustOneTime_List(this, Sales.sales_id);
			startManagingCursor(cCustOneTime); 	
	
			// map cursor columns to the views of layout colcustomeronetimelist
			String[] columns = new String[] { 			
					"CustName",
					"ShopTypeName",
					"TripGroupName",
					"DocNo"
					
			};
			// The ids pair with columns by position: "ShopTypeName" is second, so it fills
			// R.id.ShopType, and "DocNo", fourth, fills R.id.DocNo.
			int[] to = new int[] { 
					R.id.CustName,
					R.id.ShopType,
					R.id.TripGroup,
					R.id.DocNo

					
			};
			SimpleCursorAdapter mAdapter = new SimpleCursorAdapter(this, R.layout.colcustomeronetimelist, cCustOneTime,columns, to);
			mDetailListView.setAdapter(mAdapter);

		} catch (Exception ex) {
			Function.Msg(this,"ERROR", "ActivityCustomerOneTimeList.Show_CustOneTimeList : " + ex.toString());
			Log.e("ERROR", "ActivityCustomerOneTimeList.Show_CustOneTimeList : " + ex.toString());
			ex.printStackTrace();
		} 

	}
	
	/**
	 * show() does not block, so this always returns true whatever the user picks. The delete
	 * happens only inside the Yes listener.
	 */
	public Boolean ConfirmDialog_Yes_No(Context context,String Title,String Message) {
		try {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

			// Setting Dialog Title
			alertDialog.setTitle(Title);

			// Setting Dialog Message
			alertDialog.setMessage(Message);

			// Setting Icon to Dialog
			alertDialog.setIcon(R.drawable.alerticon);

			// Setting Positive "Yes" Button
			alertDialog.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
				public void onClick(
						DialogInterface dialog,
						int which) {
							((AlertDialog) dialog).getButton(which).setEnabled(false);
							// Selected_DocNo is read when Yes is pressed, not when the dialog
							// opened, and it is cleared after the delete, so a later Edit or
							// Cancel needs a new selection.
							CustOneTime.Delete_CustOneTime(ActivityCustomerOneTimeList.this, Sales.sales_id, Selected_DocNo);
							// The list is reloaded before the selection is cleared, so the deleted
							// row no longer shows.
							Show_CustOneTimeList();
							Selected_DocNo = "";
							
							
					
						}
					});
			// Setting Negative "No" Button
			alertDialog.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// No only closes the dialog and keeps the current selection.
							dialog.cancel();
						}
					});

			// Showing Alert Message
			alertDialog.show();

		} catch (Exception ex) {
			Function.Msg(this,"ERROR", "ERROR IN CODE(ConfirmDialog_Yes_No)(ActivityReturnCustomerList): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(ConfirmDialog_Yes_No)(ActivityReturnCustomerList): " + ex.toString());
			ex.printStackTrace();
		}

		return true;

	}
	@Override
    public void onAttachedToWindow() {
        Log.d("BB", "onAttachedToWindow");
            // The keyguard stays disabled while this window is attached; onDetachedFromWindow
            // re-enables it through the stored lock.
            KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
            KeyguardManager.KeyguardLock k1 = mKeyguardManager.newKeyguardLock("keyguard");
            k1.disableKeyguard();
            mKeyguardLock = k1;
            super.onAttachedToWindow();
    }

	@Override
    public void onDetachedFromWindow() {
            if (mKeyguardLock != null) {
                mKeyguardLock.reenableKeyguard();
                mKeyguardLock = null;
            }
            super.onDetachedFromWindow();
    }
  
    /**
     * Returning true consumes the key, so Back does not close this screen; the toast is the only
     * response. Other keys go to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event){
         // Back, Menu and Home keys are consumed
         if(keyCode == KeyEvent.KEYCODE_BACK){
             Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
             return true;
         }
         else if(keyCode == KeyEvent.KEYCODE_MENU){ 
          Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
          return true;
         }
         else if(keyCode == KeyEvent.KEYCODE_HOME){
          Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
          return true;
         }
         return super.onKeyDown(keyCode, event);
    }
	
	
}
