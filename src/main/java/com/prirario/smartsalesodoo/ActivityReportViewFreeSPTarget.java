/*
 * Shows, for the current salesperson, the items and actual amounts that belong to a chosen
 * promotion target. onCreate loads the target headers from SQLiteDB into a spinner. Choosing a
 * target takes the TargetCode from the cursor row at the same position, clears the shared mylist,
 * queries that target's item rows into cItem and rebuilds the list adapter in DisplayItem. A
 * battery broadcast receiver refreshes the title bar text, battery level, date and the GPS,
 * network and Bluetooth icons each time it fires. The Back button opens ActivityReport, while the
 * hardware Back, Menu and Home keys are consumed with only a toast.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityReportViewFreeSPTarget extends Activity {
	/**
	 * Held from onAttachedToWindow to onDetachedFromWindow, so the keyguard disabled on attach can
	 * be re-enabled on detach.
	 */
	private KeyguardManager.KeyguardLock kl;
	/**
	 * Static so the static disablebtn and enablebtn can reach it; DisplayItem disables it while
	 * the list is rebuilt.
	 */
	private static Button Back;
	private ImageView iGps,ibluetooth,iWifi;
	private ImageButton iSearchItem;
	TextView resultsView;
	Cursor cTagetType,cTarget,cItem,cItemDetail;
	ListView list;
	SimpleAdapter mSchedule;
	Spinner spinner2;
	Boolean _Holding;
	ArrayAdapter<String> adapterForSpinner;
	ArrayAdapter<String> adapterForSpinner2;
	ArrayAdapter<String> adapterForSpinner3;
	/**
	 * Backing rows for the list; each map holds the keys train, from and to, bound in that order
	 * to the three cells of crowreportviewfreesptaget.
	 */
	ArrayList<HashMap<String, String>> mylist;
	String ItemCodeOnView = "";
	/**
	 * TargetCode of the current spinner choice; it must be set before GetItemsCode runs, because
	 * that query reads it as its key.
	 */
	String iTargetCode = "";
	String iTypeCode ="";
	String iUnitCode="";
	String iActCode="";
	public static String iItemCodeSearch = "";
	Integer iSeq;
	
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){
	    @Override
	    public void onReceive(Context arg0, Intent intent) {
	        // Battery level extra, 0 when absent; shown as a percentage followed by
	        // RBS.CurrentDate.
	        int level = intent.getIntExtra("level", 0);
	        TextView txtHeader = (TextView)findViewById(R.id.Login_txtHeader);
	        txtHeader.setText(getString(R.string.ViewFreeSpecialTarget));
	        TextView txtDetail = (TextView)findViewById(R.id.Login_txtDetail);
	        txtDetail.setText(Integer.toString(level) + "% " + RBS.CurrentDate + " ");   
	        // iGps, iWifi and ibluetooth are assigned only in onCreate's custom-title branch, so
	        // these calls rely on that branch having run.
	        if (RBS.checkGPS(ActivityReportViewFreeSPTarget.this).equals("true")){
		    	iGps.setBackgroundResource(R.drawable.gps);
		    }
			else{
				iGps.setBackgroundResource(R.drawable.gps_disable);
			}
			
			if (RBS.checkInternet(ActivityReportViewFreeSPTarget.this).equals("true")){
				iWifi.setBackgroundResource(R.drawable.wifi);
			}
			else{
				iWifi.setBackgroundResource(R.drawable.wifi_disable);
			}
			
			if (RBS.checkBluetooth(ActivityReportViewFreeSPTarget.this).equals("true")){
				ibluetooth.setBackgroundResource(R.drawable.bluetooth);
			}
			else{
				ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
			}
	    }
	};

@Override
public void onCreate(Bundle savedInstanceState) {
/** Called when the activity is first created. */
				super.onCreate(savedInstanceState);
				// Must be requested before setContentView; the returned flag decides whether the
				// title layout and its status icons are wired up.
				Boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
				RBS.changeLang(RBS.Language,this);
				setContentView(R.layout.reportviewfreesptarget);
				if ( customTitleSupported ) {
			        getWindow().setFeatureInt(
			                    Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle);
			       	iWifi=(ImageView)findViewById(R.id.wifi);
			       	iGps=(ImageView)findViewById(R.id.gps);
			       	ibluetooth=(ImageView)findViewById(R.id.bluetooth);
			    }
				// ACTION_BATTERY_CHANGED is a sticky broadcast, so onReceive runs soon after
				// registering and again on each battery change; the receiver is unregistered in
				// onDestroy.
				this.registerReceiver(this.mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				                       WindowManager.LayoutParams.FLAG_FULLSCREEN);
				setTitleColor(Color.WHITE);
				setTitle(getString(R.string.ViewFreeSpecialTarget));
				spinner2 = (Spinner) findViewById(R.id.spinner2);
				
				Back = (Button)this.findViewById(R.id.buttonBack);

				list = (ListView) findViewById(R.id.SCHEDULE);
			
				mylist = new ArrayList<HashMap<String, String>>();
				mSchedule = new SimpleAdapter(
						this,
						mylist,
						R.layout.crowreportviewfreesptaget,
						new String[] { "train", "from", "to" }, new int[] {
								R.id.TRAIN_CELL, R.id.FROM_CELL, R.id.TO_CELL });

				// Target headers for Sales.sales_id; each row supplies a TargetCode and the
				// TargetDesc shown in the spinner.
				cTarget = SQLiteDB.Select_PromTargetHeader_ComboBox(Sales.sales_id);
				cTarget.moveToFirst();
				startManagingCursor(cTarget);
				
				// Resolve Column Index
				cTarget.getColumnIndexOrThrow("TargetCode");
				int firstnameColumnIndex2 = cTarget.getColumnIndexOrThrow("TargetDesc");

				adapterForSpinner = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
				adapterForSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinner2.setAdapter(adapterForSpinner);
				
				
				String[] results = new String[cTarget.getCount()];
				cTarget.moveToFirst();
				for (int i = 0; i < cTarget.getCount(); i++) {
					String temp = cTarget.getString(cTarget.getColumnIndex("TargetCode"));
					cTarget.move(1);
					results[i] = new String(temp);
				}

				// Labels are added in cursor order, so spinner position n matches cursor row n and
				// the TargetCode at results[n].
				if (cTarget.moveToFirst()) {
					do
					{
						adapterForSpinner.add(cTarget.getString(firstnameColumnIndex2));
					}
					while (cTarget.moveToNext());
				} else {
					resultsView.setText("DB EMPTY!!");
				}

				//Dropdownlist Selected item event
				spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				        // Spinner also reports its initial selection, so the first target's items
				        // load without the user touching it.
				        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				        		String[] results = new String[cTarget.getCount()];
								cTarget.moveToFirst();
								for (int i = 0; i < cTarget.getCount(); i++) {
									String temp = cTarget.getString(cTarget.getColumnIndex("TargetCode"));
									cTarget.move(1);
									results[i] = new String(temp);
								}
								// For an ArrayAdapter the row id equals the position, so choosing
								// the third description (id 2) picks the TargetCode of the third
								// cursor row.
								iTargetCode = results[(int) id];
								Log.e("Debug iTargetCode",""+iTargetCode);
				        	try{
				        		// Old rows are cleared first so items of the previously chosen
				        		// target do not stay mixed into the new list.
				        		deleteCheckedItems();
				 	        	GetItemsCode();
				        		
				        		// cItem holds the result of the latest query; with zero rows the
				        		// list stays empty after the clear above.
				        		if (cItem.getCount() >0){
				        				cItem.moveToFirst();
				        				DisplayItem();
				        		}
				        		
				        	}
				        	catch (Exception exception) {
								Log.v("(ActReportTarget)", exception.getMessage());
								DialogClass.alertbox("Error", exception.getMessage(),ActivityReportViewFreeSPTarget.this);
								}
				        }

				        public void onNothingSelected(AdapterView<?> parent) {

				        }
				        
				      
				    });
				
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Same position-to-code mapping as the spinner: row id n takes the
						// ItemCode of cItem row n, matching the order in which DisplayItem
						// appended the rows.
						String[] results = new String[cItem.getCount()];
						cItem.moveToFirst();
						for (int i = 0; i < cItem.getCount(); i++) {
							String temp = cItem.getString(cItem.getColumnIndex("ItemCode"));
							cItem.move(1);
							results[i] = new String(temp);
						}
						// Only stored and logged here.
						ItemCodeOnView = results[(int) id];
						Log.i("Debug ItemCodeOnView",""+ItemCodeOnView);
					}
				});
				
				Back.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						// Back is disabled before leaving so it cannot be pressed again while the
						// next screen starts.
						disablebtn();
						DisplaySetting.BackMenu(ActivityReportViewFreeSPTarget.this);
						Intent myIntent = new Intent(ActivityReportViewFreeSPTarget.this, ActivityReport.class);
						// finish follows so this screen is removed from the back stack; request
						// code 0.
						startActivityForResult(myIntent, 0);
						finish();
						
					}
				});
	}

	/**
	 * Appends one map per cItem row to mylist, then builds a fresh SimpleAdapter over it and sets
	 * it on the list. Back and the list are disabled during the build and re-enabled only when
	 * iReady was set; if an exception is thrown, only Back is re-enabled and an alert shows the
	 * message.
	 */
	private void DisplayItem() {
		boolean iReady = false;
		disablebtn();
		list.setEnabled(false);
		try {
			// Hands cItem to the activity so its lifecycle is tied to this screen's.
			startManagingCursor(cItem);

			int ItemCode = 0;
			// getColumnIndexOrThrow throws IllegalArgumentException if the column is missing,
			// which ends in the catch below.
			ItemCode = cItem.getColumnIndexOrThrow("ItemCode");
			int ItemDesc = 0;
			ItemDesc = cItem.getColumnIndexOrThrow("ItemDesc");
			int ActualAmt = 0;
			ActualAmt = cItem.getColumnIndexOrThrow("ActualAmt");
			

			if (cItem.getCount() > 0)
			{
			 if (cItem.moveToFirst()){
				// Loop which will go through all the table records and display it as list.
				  do {
					 HashMap<String, String> map = new HashMap<String, String>();
					 map.put("train", cItem.getString(ItemCode));
					 map.put("from", cItem.getString(ItemDesc));
					 // The amount is read with getString, so it is shown exactly as stored,
					 // without formatting.
					 map.put("to", cItem.getString(ActualAmt));
					 mylist.add(map);
	        	  }
				  while (cItem.moveToNext());
				  iReady = true;
	                
	          }
			  else{
				resultsView.setText("DB EMPTY!!");
				iReady = true;
				}
				 
				 mSchedule = new SimpleAdapter (
						   	this,
							mylist,
							R.layout.crowreportviewfreesptaget,
							new String[] { "train", "from", "to" },
							new int[] { R.id.TRAIN_CELL, R.id.FROM_CELL, R.id.TO_CELL });

				list.setTextFilterEnabled(true);
				list.invalidateViews();
						
		        list.setAdapter(mSchedule);
			}
			if(iReady){
				enablebtn();
				list.setEnabled(true);
			}

		} catch (Exception ex) {
				enablebtn();
				DialogClass.alertbox("DisplayItem(ActOrderAddItem)", ex.getMessage(),this);
			}
	}

	private static void disablebtn() {
		Back.setEnabled(false);
		}

	private static void enablebtn() {
		Back.setEnabled(true);
	}

		 private void deleteCheckedItems(){
			    	mylist.clear();
			    	// Notifies the adapter so the emptied list is redrawn before the new query
			    	// fills it.
			    	mSchedule.notifyDataSetChanged();
			    	list.invalidateViews();
		}
				
		 private void GetItemsCode()
		 {
		    	// Replaces cItem with the rows for the current iTargetCode and salesperson; the
		    	// caller checks its count before displaying it.
		    	cItem= SQLiteDB.Select_PromTargetSales(iTargetCode,Sales.sales_id);
		 }

	 //Disable keyguard
		@Override
		public void onAttachedToWindow() {
		   Log.d("BB","onAttachedToWindow");
		   // The KeyguardLock obtained here keeps the lock screen disabled while this window is
		   // attached.
		   KeyguardManager km = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
		   kl = km.newKeyguardLock("keyguard");
		   kl.disableKeyguard();
		   super.onAttachedToWindow();
		}
		@Override
		public void onDetachedFromWindow() {
			// The null check covers a detach with no lock held; clearing kl makes the re-enable
			// happen once.
			if (kl != null) {
				kl.reenableKeyguard();
				kl = null;
			}
			super.onDetachedFromWindow();
		}
		//Disable keyguard end
		   
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event)  {
		    Boolean result = true;
		    // Returning true consumes the key, so the hardware Back key does not close this
		    // screen; only the Back button leaves it.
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
		    else {
		    	// Any other key falls through to the default Activity handling.
		    	result = super.onKeyDown(keyCode, event);
		    }
		return result;
		}
			
		@Override
		protected void onDestroy() {
			// Pairs with the registerReceiver call in onCreate.
			this.unregisterReceiver(this.mBatInfoReceiver);
			Runtime.getRuntime().gc();
			System.gc();	
			super.onDestroy();
		}

	}
