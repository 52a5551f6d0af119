/*
 * Shows and manages the item lines of one stock count, identified by CountStock.CountNo. onCreate
 * loads the count header, queries detail rows through SQLiteDB into the static cursor cItem, and
 * DisplayItem turns that cursor into rows of mylist shown by the list. The buttons work on the row
 * picked in the list (ItemCodeOnView) and are gated by CountStock.CountStatus: only "N" allows
 * add, edit and delete. The static widget fields are shared with the static helpers and dialogs,
 * so bindWidgets must run before any of them. Confirming the print dialog sets the status to "P"
 * and leaves for either the print screen or ActivityInventory.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityCountStockDetail extends Activity {
	/**
	 * Keyguard lock taken in onAttachedToWindow and released in onDetachedFromWindow, so the lock
	 * screen stays off only while this window is attached.
	 */
	private KeyguardManager.KeyguardLock mLocK;

	private  static Button btnDone;
	private  static Button btnAdd;
	private  static Button btnEdit;
	private  static Button btnDelete;
	private  static Button btnPrint;
	private ImageButton iSearchItemCode;
	/**
	 * Code of the row last tapped in the list; reset to "" in onCreate, and Edit and Delete refuse
	 * to act while it is "".
	 */
	private static String ItemCodeOnView = "";
	static ListView list ;
	static EditText ItemCode;
	static TextView ItemDesc;
	/**
	 * Backing rows for the list; each map uses the keys "train" (code), "from" (description), "to"
	 * (quantity text) and "default_code".
	 */
	static ArrayList<HashMap<String, String>> mylist;
	static SimpleAdapter mSchedule;
	/**
	 * Detail rows for the current count; refilled by GetItemsCode and read by DisplayItem and the
	 * list click handler, which maps a tapped id to a code through it.
	 */
	static Cursor cItem;
	
	final static CountStock CountStockObj = new CountStock();

	private ImageView iWifi;
	private ImageView iGps;
	private ImageView ibluetooth;
	/**
	 * Battery broadcasts also serve as a periodic refresh of the custom title: header text,
	 * battery level with the date, and the GPS, network and Bluetooth icons.
	 */
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		     @Override
		     public void onReceive(Context arg0, Intent intent) {
		           // The battery level arrives in the "level" extra; 0 is shown when it is absent.
		           int level = intent.getIntExtra("level", 0);
		          TextView tvLevel = (TextView) findViewById(R.id.Login_txtHeader);
		          tvLevel.setText(getString(R.string.CountStockDetail));
		           TextView tv = (TextView) findViewById(R.id.Login_txtDetail);
		           tv.setText(Integer.toString(level) + "% "+RBS.CurrentDate+" ");
		           
		  			if (RBS.checkGPS(ActivityCountStockDetail.this).equals("true"))
		  				iGps.setBackgroundResource(R.drawable.gps);
			  		else
			  			iGps.setBackgroundResource(R.drawable.gps_disable);
		            
			  		if (RBS.checkInternet(ActivityCountStockDetail.this).equals("true")) 			
			  			iWifi.setBackgroundResource(R.drawable.wifi);
			  		else 			
			  			iWifi.setBackgroundResource(R.drawable.wifi_disable);
			  		
			  		if(RBS.checkBluetooth(ActivityCountStockDetail.this).equals("true"))
			  			ibluetooth.setBackgroundResource(R.drawable.bluetooth);
			  			else ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
		     }
		};
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);

	        // requestWindowFeature has to be called before setContentView, so it comes first and
	        // its result decides below whether the custom title layout and its icons are bound.
	        boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		    RBS.changeLang(RBS.Language, this);
	        setContentView(R.layout.countstockdetail);

			if ( customTitleSupported ) 
			{
				getWindow().setFeatureInt( Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle );
				iWifi = (ImageView)findViewById(R.id.wifi);
	  			iGps = (ImageView)findViewById(R.id.gps);
	  			ibluetooth = (ImageView)findViewById(R.id.bluetooth);
			}
			
			// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver runs soon after
			// registering and fills the title without waiting for a level change; it is
			// unregistered in onDestroy.
			this.registerReceiver(this.mBatInfoReceiver,
	                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				 WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setTitleColor(Color.WHITE);
			setTitle("Count Stock Detail "); 
	         ItemCodeOnView ="";
			// Order matters: widgets must be bound before listeners are set, and before
			// deleteCheckedItems and GetItemsCode use list, mylist and ItemCode.
			bindWidgets();
			setWidgetsEventListener();
			Log.i("CountStock.CountNo",""+CountStock.CountNo);
			Log.i("CountStock.CountStatus",""+CountStock.CountStatus);
			// Loads the header of the current count, which can change CountStock.CountStatus; the
			// status is read after this call to hide the editing buttons.
			CountStockObj.GetHeader(this,CountStock.CountNo);
			Log.i("CountStock.CountNo",""+CountStock.CountNo);
			Log.i("CountStock.CountStatus",""+CountStock.CountStatus);
			deleteCheckedItems();
			GetItemsCode();
		 
			// DisplayItem is only called when the query returned rows; with none, the list stays
			// empty and the buttons keep their initial state.
			if(cItem.getCount() > 0) 
			{cItem.moveToFirst();
			 DisplayItem(this);
			}
    		// Any status other than "N" means the count can no longer be edited, so Add, Edit and
    		// Delete are removed from the layout, not just disabled.
    		if (!CountStock.CountStatus.equals("N"))
    		{
    			btnAdd.setVisibility(View.GONE);
    			btnEdit.setVisibility(View.GONE);
    			btnDelete.setVisibility(View.GONE);
    		}
	 }
	 
	 private void bindWidgets() {
		   	btnDone = (Button) findViewById(R.id.buttonBack);
		   	btnAdd = (Button) findViewById(R.id.button2);
		   	btnEdit = (Button) findViewById(R.id.button3);
		   	btnDelete = (Button) findViewById(R.id.button4);
		   	iSearchItemCode =  (ImageButton) findViewById(R.id.imgbtnSearch);
		   	ItemCode = (EditText) findViewById(R.id.editText1);
		   	ItemDesc = (TextView) findViewById(R.id.textViewStock);
		   	btnPrint = (Button) findViewById(R.id.buttonNext);
		   	
		   	list = (ListView)findViewById(R.id.SCHEDULE);
		   	mylist = new ArrayList<HashMap<String, String>>();
            
            // Initial adapter maps three keys; DisplayItem later replaces it with one that also
            // maps default_code.
            mSchedule = new SimpleAdapter(this, mylist, R.layout.crowcountstockdetail,
                    new String[] {"train", "from", "to"}, 
                    new int[] {R.id.TRAIN_CELL, R.id.FROM_CELL, R.id.TO_CELL});
	 	}

	 private void setWidgetsEventListener() 
	 {


		 btnPrint.setOnClickListener(new View.OnClickListener() 
		   {
		   public void onClick(View v) 
			   {
				  // Asks to confirm the count; a Yes runs displayConfirmP, which changes the
				  // status and leaves this screen.
				  displayConfirmP(ActivityCountStockDetail.this, getString(R.string.Message), getString(R.string.Confirm) +" "+ CountStock.CountNo + "?",getString(R.string.Yes),getString(R.string.No));
			   }
		   });
		 
		 btnDone.setOnClickListener(new OnClickListener()
	        {
	        public void onClick(View v) {
	      	  
	      	  // Buttons are disabled first so a second tap cannot start the same navigation again
	      	  // while this one runs.
	      	  disablebtn();
	    		// CheckHeader runs only for an open count ("N"); either way the screen returns to
	    		// ActivityInventory.
	    		if ("N".equals(CountStock.CountStatus.toUpperCase())) {
	    			CheckHeader(ActivityCountStockDetail.this);
	    		}
	      	Intent myIntent = new Intent(ActivityCountStockDetail.this, ActivityInventory.class);
	              startActivity(myIntent);
	              finish();
	          }
	      });
		 
		 // Search re-runs the detail query filtered by the text now in the item code field and
		 // rebuilds the list from it.
		 iSearchItemCode.setOnClickListener(new OnClickListener()
			{
			public void onClick(View v) {
				deleteCheckedItems();
				GetItemsCode();
		    	if(cItem.getCount() > 0) 
				{cItem.moveToFirst();
				 DisplayItem(ActivityCountStockDetail.this);
				}
		    	
			 }

			
		});
		 
		 btnAdd.setOnClickListener(new OnClickListener()
			{
			public void onClick(View v)
			{
				  disablebtn();
				  
		    		// Adding is allowed only while the count is open; otherwise the buttons are
		    		// re-enabled through enablebtn, which keeps Add, Edit and Delete off for a
		    		// non-"N" status.
		    		if ("N".equals(CountStock.CountStatus.toUpperCase())) {
		    			Log.i("btnAdd","btnAdd");
		    			DisplaySetting.BackMenu(ActivityCountStockDetail.this);
					  	Intent myIntent = new Intent(ActivityCountStockDetail.this, ActivityCountStockAdd.class);
					    startActivityForResult(myIntent, 0);
					    finish();
		    			}
		    		else {
		    			DialogClass.alertbox(getString(R.string.Message), getString(R.string.Cannotdothisoptionnow), ActivityCountStockDetail.this);
		    			enablebtn();
		    			}
		    	
			}
			});
		 
		 btnEdit.setOnClickListener(new OnClickListener()
			{
			public void onClick(View v) {
				  disablebtn();
				  
				if ("".equals(ItemCodeOnView)) {
        			DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidItemData), ActivityCountStockDetail.this);
					enablebtn();
        			return;
        		}
		    			// The selected code goes out through the static CountStock.ItemCode; the
		    			// Intent below carries no extras.
		    			CountStock.ItemCode = ItemCodeOnView;
		    			DisplaySetting.BackMenu(ActivityCountStockDetail.this);
		    			Intent myIntent = new Intent(ActivityCountStockDetail.this, ActivityCountStockEdit.class);
						startActivityForResult(myIntent, 0);
						finish();
			}
			});
		 
		 btnDelete.setOnClickListener(new OnClickListener()
		 	{
		 	public void onClick(View v) {
		 		// Delete runs three checks in order: a row must be selected, status "1" is
		 		// refused, and only status "N" gets the confirm dialog; any other status is
		 		// refused too.
		 		if ("".equals(ItemCodeOnView)) {
        			DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidItemData), ActivityCountStockDetail.this);
					return;
				}
		 		
				if ("1".equals(CountStock.CountStatus.toUpperCase())) {
					DialogClass.alertbox(getString(R.string.Message), getString(R.string.Cannotdothisoptionnow), ActivityCountStockDetail.this);
	    			return;
				}
		 		
		    	if ("N".equals(CountStock.CountStatus.toUpperCase())) {
		    		displayConfirm(ActivityCountStockDetail.this, getString(R.string.Message), getString(R.string.Delete) +" "+ ItemCodeOnView + "?",getString(R.string.Yes),getString(R.string.No));
		    		}
		    	else{
		    		DialogClass.alertbox(getString(R.string.Message), getString(R.string.Cannotdothisoptionnow), ActivityCountStockDetail.this);
		    		}
		    	}
		 	});
		 
		list.setOnItemClickListener(new OnItemClickListener() {
		// Rebuilds an array of all item codes in cursor order, then picks the one at the tapped
		// id; with a SimpleAdapter the id equals the row position, so row 2 maps to the third
		// cursor row.
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String[] results3 = new String[cItem.getCount()]; 
				String temp3;
				cItem.moveToFirst();
			 	// Collect the item codes from the cursor in list order.
				for ( int i = 0; i < cItem.getCount(); i++ ) {
			         temp3 = cItem.getString(cItem.getColumnIndex("ItemCode"));
						// The cursor is advanced after reading, so each pass reads the row the
						// previous pass moved to.
						cItem.move(1); 
			         results3[i] = new String(temp3);
			 	}
				ItemCodeOnView = results3[(int)id];
				Log.e("Debug ItemCodeOnView",""+ItemCodeOnView);
				ItemCode.setText(ItemCodeOnView);
				// This local cursor shadows the static cItem; it only fetches the description of
				// the chosen code, and the list cursor is left unchanged.
				Cursor cItem = SQLiteDB.getItemDetail(ItemCode.getText().toString());
		     	if(cItem.getCount() > 0) {
					cItem.moveToFirst();
					int ItemDesc1 = cItem.getColumnIndexOrThrow("ItemDesc");
					ItemDesc.setText(cItem.getString(ItemDesc1));
		   		}
				
			try
			{
				// for highlight
					list.requestFocusFromTouch();
		        // Setting the selector and selecting the tapped position highlights the chosen
		        // row; any failure here is only printed and does not undo the selection.
		        list.setSelector(R.drawable.list_selector);
		        list.setSelection(position);
		        list.requestFocus();
		        mSchedule.notifyDataSetChanged();
			} catch(Exception e1) {	System.out.println("Nay, cannot get the selected index(ActOrderAddItem)"+e1.toString());
			}
						
			
			}
			
		});
	 }
	 
	 public static void CheckHeader(Context Class){
		 try {
			 // Sales.GetSales is called twice in a row with the same context; errors from either
			 // call are reported by message and log instead of being thrown.
			 Sales.GetSales(Class);
			 Sales.GetSales(Class);
		 } catch(Exception e) {
			 Function.Msg(Class, "ERROR", "ERROR IN CODE(CheckHeader)(ActivityCountStockDetail): " + e.toString());
			 Log.e("ERROR", "CheckHeader(ActivityCountStockDetail): " + e.toString());
			 e.printStackTrace();
		 }	 
	 }

	 
	 /**
	  * Empties the backing rows and redraws the list so stale rows do not show while a new query
	  * is loaded.
	  */
	 private static void deleteCheckedItems()
		{
		 mylist.clear();
		 list.invalidateViews();
		 
		}
	 
	 private static void GetItemsCode() 
	 {
		 // Filters the details of the current count by the text in the item code field; both this
		 // query and DisplayItem read the shared cItem.
		 cItem = SQLiteDB.SelectDetail(CountStock.CountNo,ItemCode.getText().toString());
	 }
	 
	 
	 private static void DisplayItem(final Context Class) {

			// Buttons and list stay disabled while rows are built; both are enabled again only
			// after the adapter is set, and on an exception only the buttons come back.
			disablebtn();
	    	list.setEnabled(false);
			try{
			    
			   	((Activity) Class).startManagingCursor(cItem);

			   	int ItemCode = cItem.getColumnIndexOrThrow("ItemCode");
			   	int ItemDesc = cItem.getColumnIndexOrThrow("ItemDesc");
			   	int OnhandQty = cItem.getColumnIndexOrThrow("CountQty");
			   	int default_code = cItem.getColumnIndexOrThrow("default_code");
			   	boolean iFinish = false;
			   	if (cItem.getCount() > 0) {
					if (cItem.moveToFirst()) {
			 		
			        	do {	
			         		HashMap<String, String> map = new HashMap<String, String>();
			 				// Show_Onhand formats the counted quantity; a count of 0 or below then
			 				// gets a leading minus sign, so a count of 0 shows "-" before the
			 				// formatted text.
			 				String iOnhand = OrderLogic.Show_Onhand(Class, 
			         							cItem.getString(ItemCode),
			         							cItem.getInt(OnhandQty));
			         		map.put("train", cItem.getString(ItemCode)); 
			         		map.put("from", cItem.getString(ItemDesc)); 
			         		map.put("default_code", cItem.getString(default_code));
			         		if (cItem.getInt(OnhandQty) > 0)
			         			map.put("to", iOnhand);
			         		else 
			         			map.put("to", "-" + iOnhand);
			         			mylist.add(map);
			         		
			         		} while (cItem.moveToNext());
			            } 
			         	iFinish = true;

					// A new adapter is built over the same mylist and set on the list, adding the
					// default_code column to each row.
					mSchedule = new SimpleAdapter(Class, mylist, R.layout.crowcountstockdetail,
			                new String[] {"train", "from", "to", "default_code"}, 
			                new int[] {R.id.TRAIN_CELL, R.id.FROM_CELL, R.id.TO_CELL, R.id.default_code});
			    		list.setTextFilterEnabled(true);     
						list.invalidateViews();  
						list.setAdapter(mSchedule);  

						if (iFinish) {
							enablebtn();
							list.setEnabled(true);
							}
					}
			   } catch (Exception ex) {	
				   enablebtn();
				  DialogClass.alertbox("DisplayItem(ActOrderAddItem)", ex.getMessage(), Class); }
		}
	 
	 /**
	  * Confirm dialog for finishing the count; Yes sets the status to "P" in the database and
	  * leaves the screen, No only closes the dialog.
	  */
	 public static void displayConfirmP(final Context Class, String title, String message, String positiveButton,
				String negativeButton) {

			try {
				AlertDialog.Builder builder = new AlertDialog.Builder(Class);
				builder.setTitle(title);
				builder.setMessage(message);
				builder.setCancelable(false);
				builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {			
							((AlertDialog) dialog).getButton(whichButton).setEnabled(false);
								try { 
									SQLiteDB.UpdateCountStkStatus(Class, CountStock.CountNo,"P");
									deleteCheckedItems();
									DisplaySetting.BackMenu(Class);
									// With a printer the count sheet is printed first; its screen
									// then goes on to ActivityInventory.
									Intent myIntent = new Intent(Class, RBS.Printer.equals("None") || !(RBS.PrinterModel.equals("Zenrato") || RBS.PrinterModel.equals("Zebra"))
											? ActivityInventory.class : PrintConfirmCountStock.class);
									Class.startActivity(myIntent);
									((Activity) Class).finish();
									}
								catch (Exception e) {
									Function.Msg(Class, "ERROR", "ERROR IN CODE(displayConfirm)YES(ActivityIssueCallCard): " + e.toString());
									Log.e("ERROR", "displayConfirm(YES)(ActivityIssueCallCard): " + e.toString());
									e.printStackTrace();
									}
							}
					});																											
				builder.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
							}
					});
						
				AlertDialog dialog = builder.create();
				dialog.show();
				}
			catch (Exception e) {
				Function.Msg(Class, "ERROR", "ERROR IN CODE(displayConfirm)(ActivityOrder): " + e.toString());
				Log.e("ERROR", "displayConfirm(ActivityOrder): " + e.toString());
				e.printStackTrace();
				}
		}
	 /**
	  * Done and Print are turned off here too; enablebtn turns them back on whatever the status,
	  * so a count that is no longer "N" can still be printed again or left.
	  */
	 private static void disablebtn() {

			 btnAdd.setEnabled(false);
			 btnEdit.setEnabled(false);
			 btnDelete.setEnabled(false);
			 btnDone.setEnabled(false);
			 btnPrint.setEnabled(false);
		}
	 
	 /**
	  * Restores buttons by status: "N" enables all five; any other status enables only Done and
	  * Print and shows Add, Edit and Delete with the disabled background.
	  */
	 private static void enablebtn() {
			 if (CountStock.CountStatus.equals("N")) {
			  btnAdd.setEnabled(true);
			  btnEdit.setEnabled(true);
			  btnDelete.setEnabled(true);
			  btnDone.setEnabled(true);
			  btnPrint.setEnabled(true);
			 }else{
				 btnDone.setEnabled(true);
				 btnPrint.setEnabled(true);
				 btnAdd.setEnabled(false);
				 btnEdit.setEnabled(false);
				 btnDelete.setEnabled(false);
				 btnAdd.setBackgroundResource(R.drawable.btn_disable);
				 btnEdit.setBackgroundResource(R.drawable.btn_disable);
				 btnDelete.setBackgroundResource(R.drawable.btn_disable);
			 }
	 }
	 
	 /**
	  * Confirm dialog for deleting the selected item from the current count; Yes deletes and
	  * reloads, No does nothing.
	  */
	 public static void displayConfirm(final Context Class, String title, String message, String positiveButton,
				String negativeButton) {

			try {
				AlertDialog.Builder builder = new AlertDialog.Builder(Class);
				builder.setTitle(title);
				builder.setMessage(message);
				builder.setCancelable(false);
				builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {			
							((AlertDialog) dialog).getButton(whichButton).setEnabled(false);
								// Deletes the detail line for ItemCodeOnView, then clears the list
								// and the code field so the reload below queries with an empty
								// code filter.
								SQLiteDB.DeleteCountStkDetail(CountStock.CountNo,ItemCodeOnView);
								deleteCheckedItems();
								ItemCode.setText("");
								GetItemsCode();
				    			// When no rows are left, the list stays cleared and DisplayItem is
				    			// not called.
				    			if(cItem.getCount() > 0) 
								{cItem.moveToFirst();
								 DisplayItem(Class);
								}
							}
					});																											
				builder.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
							
							}
					});
						
				AlertDialog dialog = builder.create();
				dialog.show();
				}
			catch (Exception e) {
				Function.Msg(Class, "ERROR", "ERROR IN CODE(displayConfirm)(ActivityCountStockDetail): " + e.toString());
				Log.e("ERROR", "displayConfirm(ActivityCountStockDetail): " + e.toString());
				e.printStackTrace();
				}
		}
	 public void onAttachedToWindow() {
	       Log.d("BB", "onAttachedToWindow");
	       KeyguardManager km = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
	       mLocK = km.newKeyguardLock("keyguard"); 
	          mLocK.disableKeyguard(); 
	 super.onAttachedToWindow();
	 }

	 @Override
	 public void onDetachedFromWindow() {
		if (mLocK != null) {
			mLocK.reenableKeyguard();
			mLocK = null;
		}
		super.onDetachedFromWindow();
	 }

	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	 // Back, Menu and Home are consumed and only show a toast, so this screen is left through its
	 // own buttons, not the hardware keys.
	 if (keyCode == KeyEvent.KEYCODE_BACK) {
		 
		 Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
	 
	 return true;
	 }
	 else if (keyCode == KeyEvent.KEYCODE_MENU) {
	 Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();       
	 return true;
	 }
	 else if (keyCode == KeyEvent.KEYCODE_HOME) {
	 Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
	 return true;
	 }  
	 return super.onKeyDown(keyCode, event);
	 } 

	 protected void onDestroy() {
	 // Pairs with the registerReceiver call in onCreate; skipping it would leave the receiver
	 // registered after the activity is gone.
	 this.unregisterReceiver(this.mBatInfoReceiver);
	 Runtime.getRuntime().gc();
	 System.gc();
	 super.onDestroy();
	 }
	 
}
