/*
 * Shows the lines of the return document held in the shared Return.Header and lets the user add,
 * edit or delete them while the document's status is "N", then leaves for another screen. Tapping
 * a list row stores that line's Seq and item code in this activity; Edit copies them into the
 * shared Return.Detail for the edit screen, and Delete passes them to a confirm dialog. That
 * dialog's Yes handler deletes the line, updates the header, renumbers the remaining lines and
 * reloads the list. Each way out starts the next screen and calls finish(). Where Done leads
 * depends on the shared RBS.From value.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

public class ActivityReturnDetail extends Activity{
	private Button bNext;
	private ListView mDetailListView;
	/**
	 * The four action buttons are static so the static disablebtn and enablebtn helpers can reach
	 * them, so they always refer to the views bound by the most recently created instance.
	 */
	private static Button mAddButton;
	private static Button mEditButton;
	private static Button mDeleteButton;
	private static Button mDoneButton;
	private Cursor cDetail = null;
	private TextView mReturnNoTextView;
	private TextView mItemDescTextView;
	/**
	 * Seq and item code of the last tapped row; the pair identifies the detail line for edit and
	 * delete, and is reset to 0 and empty after a delete.
	 */
	private Integer Selected_Seq = 0;
	private String Selected_ItemCode = "";
	private Boolean Loaded_OnCreate = false;
	/**
	 * Held from window attach to detach so onDetachedFromWindow can re-enable the same lock.
	 */
	private KeyguardManager.KeyguardLock keyguardLock = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this runs first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		setTitleColor(Color.WHITE);
		setTitle(getString(R.string.ReturnDetail) + " " +  Return.Header.ReturnNo);

		RBS.changeLang(RBS.Language, this);
		setContentView(R.layout.returndetail);

		// Must run before setWidgetsListener and Show_ReturnDetail, which use the fields it fills.
		bindWidgets();
		setWidgetsListener();

		mReturnNoTextView.setText("Document Number: " +  Return.Header.ReturnNo);
		mReturnNoTextView.setVisibility(View.GONE);
		Show_ReturnDetail();

		// Only status "N", in any case ("n" passes too), allows changes; any other status hides
		// add, edit and delete, leaving Done and Next.
		if (!Return.Header.ReturnStatus.toUpperCase().equals("N")) {
			mAddButton.setVisibility(View.GONE);
			mEditButton.setVisibility(View.GONE);
			mDeleteButton.setVisibility(View.GONE);
		}

		Log.i("INFO", "ActivityReturnDetail onCreate : 3");

		Loaded_OnCreate = true;
	}

	private void bindWidgets() {
		mDoneButton = (Button) findViewById(R.id.buttonBack);
		mAddButton = (Button) findViewById(R.id.buttonAddSKU);
		mEditButton = (Button) findViewById(R.id.buttonEditSKU);
		mDeleteButton = (Button) findViewById(R.id.buttonDeleteSKU);
		bNext = (Button) findViewById(R.id.buttonNext);
		mDetailListView = (ListView) findViewById(R.id.listviewDetail);
		mReturnNoTextView = (TextView)findViewById(R.id.textViewReturnNo);
		mItemDescTextView = (TextView)findViewById(R.id.textViewItemDesc);
	}

	private void setWidgetsListener() {
		bNext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabling first means a second tap before finish() takes effect cannot start the
				// next screen twice.
				disablebtn();

				Intent myIntent = new Intent(ActivityReturnDetail.this, ActivityReturnView.class);
				startActivity(myIntent);
				finish();
			}
		});
		
		mDoneButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				disablebtn();

				// An unsynced (0) open document with lines asks before leaving; the buttons are
				// re-enabled first so the screen is usable again if the user answers No. Without
				// lines, Check_Header runs on the document and the exit continues.
				if (Return.Header.SyncStatus == 0 && Return.Header.ReturnStatus.toUpperCase().equals("N")) {
					if (Return.Exist_Detail(ActivityReturnDetail.this, Return.Header.ReturnNo)) {
						enablebtn();
						Back_ConfirmDialog_Yes_No(ActivityReturnDetail.this,
								getString(R.string.Message),
								getString(R.string.Documentnotprint) + " " +
								getString(R.string.Doyouwanttoexit));
						return;
					} else {
						ReturnLogic.Check_Header(ActivityReturnDetail.this, Return.Header.ReturnNo);
					}
				}

				// A limit of 0 or less turns the check off. With a limit of 5 and a query
				// returning 6 rows, the alert shows and the user stays on this screen.
				if (RBS.Number_Limit_Products_Per_Bill > 0) {
					Cursor cTemp = SQLiteDB.GetCountReturnDetail_Groupby_ItemCode(Return.Header.ReturnNo);
					if (cTemp.getCount() > RBS.Number_Limit_Products_Per_Bill){
						DialogClass.alertbox(getString(R.string.Message),
								getString(R.string.InvalidOverNumber_Limit_Products_Per_Bill) + " (" + RBS.Number_Limit_Products_Per_Bill + ")", ActivityReturnDetail.this);
						enablebtn();
						Log.i("byDD","Number_Limit_Products_Per_Bill=" + RBS.Number_Limit_Products_Per_Bill + " ,getCount=" + cTemp.getCount());
						return;
					}
				}
				
				// A return from a visit (Audit, OrderAudit, CustomerMenu) goes back to the
				// customer's return list.
				if (RBS.From.equals("Audit") || RBS.From.equals("OrderAudit") || RBS.From.equals("CustomerMenu")) {
					Intent myIntent = new Intent(ActivityReturnDetail.this, ActivityReturnCustomerList.class);
					startActivity(myIntent);
					finish();
				}
				else {
					// Any other From value, including an empty one, returns to the general return
					// list.
					Intent myIntent = new Intent(ActivityReturnDetail.this, ActivityReturnList.class);
					startActivity(myIntent);
					finish();
				}
			}
		});
		
		mAddButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				disablebtn();

				Intent myIntent = new Intent(ActivityReturnDetail.this, ActivityReturnAdd.class);
				startActivity(myIntent);
				finish();
			}
		});
		
		mEditButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				disablebtn();

				// Synced documents (SyncStatus 1) and documents not in status "N" cannot be
				// edited; each refusal re-enables the buttons because disablebtn ran above.
				if (Return.Header.SyncStatus == 1) {
					DialogClass.alertbox(getString(R.string.Message),
							getString(R.string.Cannotdothisoption), ActivityReturnDetail.this);
					enablebtn();
					return;
				}

				if (!Return.Header.ReturnStatus.toUpperCase().equals("N")) {
					DialogClass.alertbox(getString(R.string.Message),
							getString(R.string.Cannotdothisoption), ActivityReturnDetail.this);
					enablebtn();
					return;
				}

				// An empty code means no row has been tapped since the screen opened. It is also
				// the state after a delete, which clears the selection fields.
				if (Selected_ItemCode.equals("")) {
					DialogClass.alertbox(getString(R.string.Message),
							getString(R.string.InvalidItemData), ActivityReturnDetail.this);
					enablebtn();
					return;
				}

				// The edit screen finds its line through Return.Detail, so all three keys are set
				// before it starts.
				Return.Detail.ReturnNo = Return.Header.ReturnNo;
				Return.Detail.Seq = Selected_Seq;
				Return.Detail.ItemCode = Selected_ItemCode;


				Intent myIntent = new Intent(ActivityReturnDetail.this, ActivityReturnEdit.class);
				startActivity(myIntent);
				finish();
			}
		});
		
		mDeleteButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the other buttons, Delete never disables them, so its early returns need
				// no enablebtn.
				if (Return.Header.SyncStatus == 1) {
					DialogClass.alertbox(getString(R.string.Message),
							getString(R.string.Cannotdothisoption), ActivityReturnDetail.this);
					return;
				}

				if (!Return.Header.ReturnStatus.toUpperCase().equals("N")) {
					DialogClass.alertbox(getString(R.string.Message),
							getString(R.string.Cannotdothisoption), ActivityReturnDetail.this);
					return;
				}

				if (Selected_ItemCode.equals("")) {
					DialogClass.alertbox(getString(R.string.Message),
							getString(R.string.InvalidItemData), ActivityReturnDetail.this);
					return;
				}

				// The last remaining line of a document cannot be deleted
				Double g_Return_Total = SQLiteDB.CountRecordReturnDetail(ActivityReturnDetail.this, Return.Header.ReturnNo);
				if (g_Return_Total == 1) {
					DialogClass.alertbox(getString(R.string.Message),
							getString(R.string.Cannotdothisoption), ActivityReturnDetail.this);
					return;
				}
				
				// Nothing is deleted here; the work happens in the dialog's Yes handler.
				ConfirmDialog_Yes_No(ActivityReturnDetail.this,
						getString(R.string.Message),
						getString(R.string.Delete) + " " + Selected_ItemCode + "?");
			}
		});
		
		mDetailListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long arg3){
				// With a cursor adapter the item at pos is the shared Cursor moved to that row, so
				// its values are read immediately.
				Cursor c = (Cursor)parent.getItemAtPosition(pos);
				Selected_Seq = c.getInt(c.getColumnIndex("Seq"));
				Selected_ItemCode = c.getString(c.getColumnIndex("ItemCode"));
				mItemDescTextView.setText(c.getString((c.getColumnIndex("ItemDesc"))));

				// Any exception from the highlight calls is ignored; the selection fields have
				// already been stored.
				try{
					mDetailListView.requestFocusFromTouch();
					mDetailListView.setSelector(R.drawable.list_selector);
					mDetailListView.setSelection(pos);
					mDetailListView.requestFocus();
				}catch(Exception e){}

			}
		});
	}


	private void Show_ReturnDetail() {
		try {
			cDetail = null;
			// Each reload replaces the cursor and registers the new one with the activity, which
			// then manages its lifecycle.
			cDetail = Return.Select_Detail_List(this, Return.Header.ReturnNo);
			
			startManagingCursor(cDetail);
			
			// Columns map to view ids by position, e.g. RefundQtyCS fills R.id.Quantity.
			String[] columns = new String[] { "RunSeq","ItemCode","default_code","RefundQtyCS","Amount","ItemDesc","RTypeDesc","Seq"};
			SimpleCursorAdapter mAdapter = new SimpleCursorAdapter(this, R.layout.colreturnlistdetail, cDetail, columns, new int [] { R.id.RunSeq, R.id.ItemCode, R.id.default_code, R.id.Quantity, R.id.Amount, R.id.ItemDesc, R.id.RTypeDesc, R.id.Seq});
			mAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
				public boolean setViewValue(View view, Cursor cursor, int column) {
					// column is the index of the column in the cursor; the view bound to cursor
					// column 2 gets Amount formatted to two decimals, and every other view falls
					// back to the adapter's default binding.
					if (column == 2) {
						TextView tv = (TextView) view;
						Double Amount = cursor.getDouble(cursor.getColumnIndex("Amount"));
						tv.setText(NumberFormat.formatShow(Amount,2));
						return true;
					} else {
						return false;
					}
				}
			});
			
			mDetailListView.setAdapter(mAdapter);
			// Clears the previous row's description; the caller resets the selection fields after
			// a delete.
			mItemDescTextView.setText("");
		} 
		catch (Exception e) {
			Function.Msg(this, "ERROR", "ERROR IN CODE(Show_ReturnDetail)(ReturnView): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(Show_ReturnDetail)(ReturnView): " + e.toString());
			e.printStackTrace();
	    }
	}
	
	private void Sort_ReturnDetail() {
		Boolean firstrun = false;
		
		try {

			Cursor cDetailTemp = Return.Select_Detail_List_Seq(ActivityReturnDetail.this, Return.Header.ReturnNo);
			startManagingCursor(cDetailTemp);	
			
			Integer NewSeqNo = 1;
			
			if(cDetailTemp.getCount() > 0) {
				if (cDetailTemp.moveToFirst()) {
					do { 
						Integer temp_SeqNo = cDetailTemp.getInt(cDetailTemp.getColumnIndex("Seq"));
						String temp_ItemCode = cDetailTemp.getString(cDetailTemp.getColumnIndex("ItemCode"));

						Return.Update_Detail_Seq(this, Return.Header.ReturnNo, temp_SeqNo, temp_ItemCode, NewSeqNo);

						NewSeqNo = NewSeqNo + 1;
					} while (cDetailTemp.moveToNext());
				}
			}
		
		}catch(Exception ex){
	    	Function.Msg(this, "ERROR", "Sort_ReturnDetail: " + ex.toString());
	    	Log.e("ERROR", "Sort_ReturnDetail: " + ex.toString());
	    	ex.printStackTrace();
	    }
	}
	
	/**
	 * Always returns true because the dialog is asynchronous; the outcome happens only in the Yes
	 * handler.
	 */
	public Boolean ConfirmDialog_Yes_No(Context context, String title, String message){
	    try{
	    	AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
	    	// Setting Dialog Title
	    	alertDialog.setTitle(title);
	    	// Setting Dialog Message
	    	alertDialog.setMessage(message);
	    	// Setting Icon to Dialog
	    	alertDialog.setIcon(R.drawable.alerticon);
	    	// Setting Positive "Yes" Button
	    	alertDialog.setPositiveButton(getString(R.string.Yes),
	    	        new DialogInterface.OnClickListener() {
	    	            public void onClick(DialogInterface dialog, int which) {
	    	            	((AlertDialog) dialog).getButton(which).setEnabled(false);

	    	            	// The delete below reads quantity and return type from Return.Detail,
	    	            	// so loading the selected line must come first.
	    	            	Return.Get_Detail(ActivityReturnDetail.this, Return.Header.ReturnNo, Selected_Seq, Selected_ItemCode);

	    	            	ReturnLogic.Delete_ReturnDetail(ActivityReturnDetail.this, Return.Detail.ReturnNo, Return.Detail.Seq, Return.Detail.ItemCode, Return.Detail.ReturnQty, Return.Detail.RTypeCode);
	    	            	// The order matters: update the header after the delete, renumber,
	    	            	// reload the list, then clear the selection so Edit and Delete refuse
	    	            	// until a new row is tapped.
	    	            	ReturnLogic.Update_Return(ActivityReturnDetail.this, Return.Header.ReturnNo);
	    	            	Sort_ReturnDetail();

	    	            	Show_ReturnDetail();
	    	            	Selected_Seq = 0;
	    	            	Selected_ItemCode = "";
	    	            }
	    	    });
	    	// Setting Negative "NO" Button
	    	alertDialog.setNegativeButton(getString(R.string.No),
	    	        new DialogInterface.OnClickListener() {
	    	            public void onClick(DialogInterface dialog, int which) {
	    	                dialog.cancel();
	    	            }
	    	    });
	    	// Showing Alert Message
	    	alertDialog.show();
	     }catch(Exception ex){
	    	 Function.Msg(this, "ERROR", "ERROR IN CODE(ConfirmDialog_Yes_No)(ActivityReturnList): " + ex.toString());
	    	 Log.e("ERROR", "ERROR IN CODE(ConfirmDialog_Yes_No)(ActivityReturnList): " + ex.toString());
	    	 ex.printStackTrace();
	     }
	    return true;
	}	
	
	/**
	 * bNext is not touched, so Next stays usable.
	 */
	private static void disablebtn() {
		mDoneButton.setEnabled(false);
		mAddButton.setEnabled(false);
		mEditButton.setEnabled(false);
		mDeleteButton.setEnabled(false);
	}
	
	/**
	 * Re-applies the status rule from onCreate, because enabling alone would not hide the three
	 * buttons for a document not in status "N".
	 */
	private static void enablebtn() {
		mDoneButton.setEnabled(true);
		mAddButton.setEnabled(true);
		mEditButton.setEnabled(true);
		mDeleteButton.setEnabled(true);
		if (!Return.Header.ReturnStatus.toUpperCase().equals("N")) {
			mAddButton.setVisibility(View.GONE);
			mEditButton.setVisibility(View.GONE);
			mDeleteButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Only Audit and CustomerMenu lead to the customer return list here; every other From value,
	 * OrderAudit included, leads to ActivityReturnList.
	 */
	public Boolean Back_ConfirmDialog_Yes_No(Context context, String title, String message) {
	    try {
	    	AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
	    	// Setting Dialog Title
	    	alertDialog.setTitle(title);
	    	// Setting Dialog Message
	    	alertDialog.setMessage(message);
	    	// Setting Icon to Dialog
	    	alertDialog.setIcon(R.drawable.alerticon);
	    	// Setting Positive "Yes" Button
	    	alertDialog.setPositiveButton("Yes",
	    	        new DialogInterface.OnClickListener() {
	    	            // The pressed Yes button is disabled so a second tap cannot start
	    	            // navigation twice.
	    	            public void onClick(DialogInterface dialog,int which) {
	    	            	((AlertDialog) dialog).getButton(which).setEnabled(false);

	    	            	if (RBS.From.equals("Audit") || RBS.From.equals("CustomerMenu")) {
	    	            		DisplaySetting.BackMenu(ActivityReturnDetail.this);	
	    	            		
	    	            		Intent myIntent = new Intent(ActivityReturnDetail.this, ActivityReturnCustomerList.class);
								startActivityForResult(myIntent, 0);
								finish();
							}
	    	            	else {
	    	            		DisplaySetting.BackMenu(ActivityReturnDetail.this);	
	    	            		
	    	            		Intent myIntent = new Intent(ActivityReturnDetail.this, ActivityReturnList.class);
								startActivityForResult(myIntent, 0);
								finish();
	    	            	}
	    	            	
	    	            }
	    	    });
	    	// Setting Negative "NO" Button
	    	alertDialog.setNegativeButton("No",
	    	        new DialogInterface.OnClickListener() {
	    	            public void onClick(DialogInterface dialog, int which) {
	    	                dialog.cancel();
	    	            }
	    	    });
	    	// Showing Alert Message
	    	alertDialog.show();
	     }catch(Exception ex){
	    	 Function.Msg(this, "ERROR", "Back_ConfirmDialog_Yes_No: " + ex.toString());
	    	 Log.e("ERROR", "Back_ConfirmDialog_Yes_No: " + ex.toString());
	    	 ex.printStackTrace();
	     }
	    return true;
	}
	
	@Override
	public void onAttachedToWindow() {
	    Log.d("BB","onAttachedToWindow");
	    
	    KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
	    // The keyguard is released each time the window attaches, so this screen shows over the
	    // lock screen.
	    keyguardLock =  keyguardManager.newKeyguardLock("keyguard");
	    keyguardLock.disableKeyguard();
	    
		super.onAttachedToWindow();
	}
	
	@Override
	public void onDetachedFromWindow() {
		// Re-enables only a lock taken in onAttachedToWindow, and clears it so a repeated detach
		// does nothing.
		if (keyguardLock != null) {
			keyguardLock.reenableKeyguard();
			keyguardLock = null;
		}
		super.onDetachedFromWindow();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back, Menu and Home are consumed with a toast, so the hardware Back key does not leave
		// this screen; the user leaves through Done or Next.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
			return true;
		}
		if(keyCode == KeyEvent.KEYCODE_MENU) {
			Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
			return true;
		}
		if(keyCode == KeyEvent.KEYCODE_HOME) {
			Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		// Both calls only ask the runtime for a collection, which it may ignore.
		Runtime.getRuntime().gc();
		System.gc();
		super.onDestroy();
	}
}
