/*
 * Runs the inventory menu screen, whose buttons lead to stock counting, stock view, product
 * request, product receive and back to the main menu. Stock counting goes through several gates in
 * order: no unsynced count header for the current salesperson, then no unsynced order, refund or
 * payment headers, then a password. After that it either resumes the existing count or creates a
 * new one with one detail row per van stock item. A battery broadcast receiver refreshes the title
 * bar with battery level, date and GPS, internet and Bluetooth icons. The keyguard is disabled
 * while the window is attached, and the Back, Menu and Home keys are consumed.
 */
package com.prirario.smartsalesodoo;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityInventory extends AppCompatActivity {	
	/**
	 * Lock obtained in onAttachedToWindow and released in onDetachedFromWindow; it is null when no
	 * window is attached.
	 */
	private KeyguardManager.KeyguardLock kl;

	/**
	 * The buttons are static, so they refer to the views of the most recently created instance,
	 * and the static disablebtn and enablebtn act on those views.
	 */
	private static ImageButton btnExit;
	private static Button btnCountStock;
	private static Button btnStockView;
	private static Button btnProductReq;
	private static Button btnProductReceive;

	private ImageView iWifi;
	private ImageView iGps;
	private ImageView ibluetooth;
	/**
	 * Result of the last CheckSyncStatus run, kept as the string "true" or "false". The count
	 * stock click treats any value other than "false" as passing.
	 */
	private String icheckSync="false";
	/**
	 * Shared by the password dialog and CreateNewCountStock; its CountNo is set for an existing
	 * count and read when writing new detail rows.
	 */
	final CountStock CountStockObj = new CountStock();
	
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// request custom title
		Boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// Language is applied before setContentView so the inflated layout picks up the chosen
		// locale's strings.
		RBS.changeLang(RBS.Language,this);
		// set main view
		setContentView(R.layout.inventory);
		// set custom title
		if(customTitleSupported){
		    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
		    R.layout.maintitle);
		    // The status icons exist only in the custom title layout, so they are bound only when
		    // the custom title feature was granted.
		    iWifi = (ImageView) findViewById(R.id.wifi);
		    iGps = (ImageView) findViewById(R.id.gps);		    
		    ibluetooth = (ImageView) findViewById(R.id.bluetooth);
		}
		//----------------------------------------
		registerReceiver(mBatInfoReceiver,  new IntentFilter(Intent.ACTION_BATTERY_CHANGED));  
		//----------------------------------------
		// full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setTitleColor(-1);
		setTitle("Inventory");

		Log.d("LOAD", "RBS.Use_CountStock_PWD loaded");
		bindWidgets();
		
		// Formats today as year-month-day with dashes; the battery receiver shows this shared
		// value in the subtitle.
		SimpleDateFormat _simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String _text = _simpleDateFormat.format(new Date());
		RBS.CurrentDate = _text;
		setWidgetsEventListener();
	    }
	 private void bindWidgets()
	    {
		 btnExit = (ImageButton) findViewById(R.id.buttonHome);		 
		 btnCountStock = (Button) findViewById(R.id.buttonCountStock);
		 btnStockView = (Button) findViewById(R.id.buttonStockView);				
		 btnProductReq = (Button) findViewById(R.id.buttonProductRequest);		
		 btnProductReceive = (Button) findViewById(R.id.buttonProductReceived);	
	    }
	 private void setWidgetsEventListener()
	    {
		 btnExit.setOnClickListener(new View.OnClickListener() {

	            public void onClick(View v)
	            {
	            	// Disabling every button before finishing stops a second tap from starting
	            	// another screen.
	            	disablebtn();
			  		Intent myIntent = new Intent(ActivityInventory.this, ActivityMainMenu.class); 
					startActivity(myIntent);
					finish();
	            }
	     });
		 
		 btnCountStock.setOnClickListener(new View.OnClickListener() {

	            public void onClick(View v)
	            {
	            	// a count stock header that is not synced yet blocks a new count
	            	Cursor mCur =  SQLiteDB.queryCheckTableCountStkHeaderStatusPNotSync(Sales.sales_id, "CountStkHeader");
	            	mCur.getCount();
	            	Log.v("mCur.getCount()", ""+mCur.getCount());
	            	mCur.getColumnCount();
	            	Log.v("mCur.getColumnCount()", ""+mCur.getColumnCount());	            
	            	if(mCur.getCount()>0){
	            		Function.Msg(ActivityInventory.this,getString(R.string.Message), getString(R.string.Cannotdothisoptionnow));
	            	}else{
	            		//---------------
	            		CheckSyncStatus();
	            		//---------------
	            		if(!icheckSync.equals("false")){
	            				AlertDialog.Builder alert = new AlertDialog.Builder(ActivityInventory.this);
	            				  alert.setTitle(getString(R.string.Message));
	            				  alert.setMessage(getString(R.string.Pleaseenteryourpassword));
	            				  final EditText input = new EditText(ActivityInventory.this);
	            				  alert.setView(input);
	            				  alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	            				  public void onClick(DialogInterface dialog, int whichButton) {
	            					((AlertDialog)dialog).getButton(whichButton).setEnabled(false);
		            				String value = input.getText().toString();
		            				Log.d("TEST", "Pin entered");	            				
		            				Log.d("TEST", "RBS.Use_CountStock_PWD checked");
		            				// Plain string comparison against the configured count stock
		            				// password; an empty entry passes only if the configured value
		            				// is also empty.
		            				if(value.equals(RBS.Use_CountStock_PWD)){
		            					Log.d("TEST", "value = RBS.Use_CountStock_PWD ");	            					
			            				//--#--get count no.
			            				boolean retCount = CountStockObj.CheckCountStock(ActivityInventory.this);
			            				if(retCount==true){
			            					Log.d("TEST", "retCount==true");	
			            					String CountNo = CountStockObj.GetCountNo(ActivityInventory.this);
						            	
			            					if(CountNo.equals("")){
			            					}            					
			            					CountStockObj.CountNo = CountNo;			            					
			            				}else{
			            					Log.d("TEST", "retCount==false");				            					
			            					// no count yet: create a new count and its item list
			            					CreateNewCountStock();
			            				}		            				
			            				// Shared flag that tells the next screen which process it
			            				// is running.
			            				RBS.ProcessA = "CountStock";	
					        	        Intent myIntent = new Intent(ActivityInventory.this, ActivityCountStockDetail.class); 
					        			startActivity(myIntent);
					        			finish();
		            					return;		            					
		            				}else{
			            				//invalid password
			            				Function.Msg(ActivityInventory.this,getString(R.string.Message), getString(R.string.InvalidPassword));
			            				return;
			            			}
		            			}
		            		}); 

	            			alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	            				public void onClick(DialogInterface dialog, int whichButton) {
	            					// Canceled.		              
	            					return;
	            				}
	            			}); 

	            			alert.show();		            				
	            		}           		
	            	}                      
	            }
	     });
		 
		 btnStockView.setOnClickListener(new View.OnClickListener() {

	            public void onClick(View v)
	            {
                    disablebtn();
                    // The stock view and product request screens receive "Inventory" as the
                    // current process; product receive clears it to an empty string.
                    RBS.ProcessA = "Inventory";
					Intent myIntent = new Intent(ActivityInventory.this, ActivityStockView.class); 
					startActivityForResult(myIntent, 0);
					finish(); 
	            }
	     });
		 btnProductReq.setOnClickListener(new View.OnClickListener() {

	            public void onClick(View v)
	            {
                    disablebtn();
                    RBS.ProcessA = "Inventory";
					Intent myIntent = new Intent(ActivityInventory.this, ActivityProductReq.class); 
					startActivityForResult(myIntent, 0);
					finish(); 
	            }
	     });
		 
		 btnProductReceive.setOnClickListener(new View.OnClickListener() {

	            public void onClick(View v)
	            {
	            	disablebtn();
	            	RBS.ProcessA = "";
	            	DisplaySetting.BackMenu(ActivityInventory.this);
					Intent myIntent = new Intent(ActivityInventory.this, ActivityReceiveProductList.class); 
					startActivityForResult(myIntent, 0);
					finish(); 
	            }
	     });
	    }
	 
	 /**
	  * Turns off all five buttons. Nothing in this class turns them back on, because each caller
	  * finishes the activity right after.
	  */
	 private static void disablebtn(){
		 btnProductReceive.setEnabled(false);
		 btnProductReq.setEnabled(false);
		 btnStockView.setEnabled(false);
		 btnCountStock.setEnabled(false);
		 btnExit.setEnabled(false);
	 }
	 private static void enablebtn(){
		 btnProductReceive.setEnabled(true);
		 btnProductReq.setEnabled(true);
		 btnStockView.setEnabled(true);
		 btnCountStock.setEnabled(true);
		 btnExit.setEnabled(true);
	 }
	 //-------------------------------
	 private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() 
	 {  
		 @Override  
		 public void onReceive(Context arg0, Intent intent) {  
			 // Uses 0 when the broadcast carries no "level" extra.
			 int level = intent.getIntExtra("level", 0); 
			 TextView title_txtView = (TextView) findViewById(R.id.Login_txtHeader);			 
			 title_txtView.setText(getString(R.string.Inventory));			 
			 TextView subtitle_txtView = (TextView) findViewById(R.id.Login_txtDetail);	
			 subtitle_txtView.setText(Integer.toString(level) + "% " + RBS.CurrentDate+" ");
			 
			 
			// check GPS enable?
			  if(RBS.checkGPS(ActivityInventory.this).equals("true")){
			    	iGps.setBackgroundResource(R.drawable.gps);
			    }else{iGps.setBackgroundResource(R.drawable.gps_disable);}	
			 // check Internet enable?
			  if(RBS.checkInternet(ActivityInventory.this).equals("true")){
			    	iWifi.setBackgroundResource(R.drawable.wifi);
			    }else{iWifi.setBackgroundResource(R.drawable.wifi_disable);}	
			  // check Bluetooth enable?
			  if(RBS.checkBluetooth(ActivityInventory.this).equals("true")){
			    	ibluetooth.setBackgroundResource(R.drawable.bluetooth);
			    }else{ibluetooth.setBackgroundResource(R.drawable.wifi_disable);}				 
		 }  
	 };
	 
	 /**
	  * Runs the same three checks in the same order as CheckSyncStatus and sets icheckSync the
	  * same way.
	  */
	 public void Exist_Status_Not_Reload(){
			try {
				boolean ResultStatus = true;
				ResultStatus = CheckSyncStatusOrder();
				if (!ResultStatus) {
					//------------------------------------------------------------
					Log.e("BB","Debug CheckSyncStatusOrder)Please Upload.");						
					Function.Msg(this,getString(R.string.Order), getString(R.string.PleaseSendDATA));
					icheckSync = "false";
					return;											
				}
						        		            
				ResultStatus = CheckSyncStatusRefund();
				if (!ResultStatus) {
					Log.e("BB","Debug CheckSyncStatusRefund)Please Upload.");						
					Function.Msg(this,getString(R.string.Return), getString(R.string.PleaseSendDATA));
					icheckSync = "false";		                    	
					return;										
				}
				ResultStatus = CheckSyncStatusPayment();
				if (!ResultStatus) {
					Log.e("BB","Debug CheckSyncStatusPayment)Please Upload.");						
					Function.Msg(this,getString(R.string.Payment), getString(R.string.PleaseSendDATA));
					icheckSync = "false";
					return;											
				}
				icheckSync = "true";
				return;

			} catch (Exception ex) {
				ex.printStackTrace();
				Log.e("Exception ERROR", "ERROR:"+ex.getClass().getName()+" Exist_Status_Not_Reload : "+ex.getMessage());
				icheckSync = "false";
				return;
			}
	  } 
	 
	 /**
	  * Checks orders, then refunds, then payments, and stops at the first one that still has
	  * unsynced rows. That check's message is shown and icheckSync is set to "false". Only when
	  * all three pass is icheckSync set to "true". Errors inside the three checks already come
	  * back as false, so the catch here handles failures from the messages or strings.
	  */
	 public void CheckSyncStatus(){
			try {
				boolean ResultStatus = true;
				ResultStatus = CheckSyncStatusOrder();
				if (!ResultStatus) {
					//------------------------------------------------------------
					Log.e("BB","Debug CheckSyncStatusOrder)Please Upload.");						
					Function.Msg(this,getString(R.string.Order), getString(R.string.PleaseSendDATA));
					icheckSync = "false";
					return;											
				}
						        		            
				ResultStatus = CheckSyncStatusRefund();
				if (!ResultStatus) {
					Log.e("BB","Debug CheckSyncStatusRefund)Please Upload.");						
					Function.Msg(this,getString(R.string.Return), getString(R.string.PleaseSendDATA));
					icheckSync = "false";		                    	
					return;										
				}
				ResultStatus = CheckSyncStatusPayment();
				if (!ResultStatus) {
					Log.e("BB","Debug CheckSyncStatusPayment)Please Upload.");						
					Function.Msg(this,getString(R.string.Payment), getString(R.string.PleaseSendDATA));
					icheckSync = "false";
					return;											
				}
				icheckSync = "true";
				return;

			} catch (Exception ex) {
				ex.printStackTrace();
				Log.e("Exception ERROR", "ERROR:"+ex.getClass().getName()+" Exist_Status_Not_Reload : "+ex.getMessage());
				icheckSync = "false";
				return;
			}
	  } 
	 
	 /**
	  * Returns true only when the order sync query returns zero rows. For example, two unsynced
	  * order headers give false, and so does any exception. The cursor is closed in both branches
	  * before returning.
	  */
	 public boolean CheckSyncStatusOrder(){
			try {
				boolean ResultStatus = true;
				// any unsynced order header means not synced
				Cursor mCur =  SQLiteDB.queryCheckTableOrderHeaderSyncStatus();
				mCur.getCount();
				Log.v("mCur.getCount()", ""+mCur.getCount());
				Log.v("mCur.getColumnCount()", ""+mCur.getColumnCount());	            
				if(mCur.getCount()>0){
					ResultStatus = false;
					mCur.close();
				}else{
					ResultStatus = true;
					mCur.close();
				}	
				return ResultStatus;

			} catch (Exception ex) {
				ex.printStackTrace();
				Log.e("Exception ERROR", "ERROR:"+ex.getClass().getName()+" CheckSyncStatusOrder : "+ex.getMessage());
				return false;
			}
	  } 
	 /**
	  * Same rule as CheckSyncStatusOrder, applied to refund headers: zero rows gives true, and any
	  * row or exception gives false.
	  */
	 public boolean CheckSyncStatusRefund(){
			try {
				boolean ResultStatus = true;
				Cursor mCur =  SQLiteDB.queryCheckTableRefundHeaderSyncStatus();
				mCur.getCount();
				Log.v("mCur.getCount()", ""+mCur.getCount());
				Log.v("mCur.getColumnCount()", ""+mCur.getColumnCount());	            
				if(mCur.getCount()>0){
					ResultStatus = false;
					mCur.close();
				}else{
					ResultStatus = true;
					mCur.close();
				}		        		            

				return ResultStatus;

			} catch (Exception ex) {
				ex.printStackTrace();
				Log.e("Exception ERROR", "ERROR:"+ex.getClass().getName()+" CheckSyncStatusRefund : "+ex.getMessage());
				return false;
			}
	  } 
	 
	 /**
	  * Same rule applied to payment headers: zero rows gives true, and any row or exception gives
	  * false.
	  */
	 public boolean CheckSyncStatusPayment(){
			try {
				boolean ResultStatus = true;
				Cursor mCur =  SQLiteDB.queryCheckTablePaymentHeaderSyncStatus();
				mCur.getCount();
				Log.v("mCur.getCount()", ""+mCur.getCount());
				Log.v("mCur.getColumnCount()", ""+mCur.getColumnCount());	            
				if(mCur.getCount()>0){
					ResultStatus = false;
					mCur.close();
				}else{
					ResultStatus = true;
					mCur.close();
				}		        		            

				return ResultStatus;

			} catch (Exception ex) {
				ex.printStackTrace();
				Log.e("Exception ERROR", "ERROR:"+ex.getClass().getName()+" CheckSyncStatusPayment : "+ex.getMessage());
				return false;
			}
	  } 
	 
	 /**
	  * Creates a count header through OrderLogic.New_CountStock. Only if that succeeds does it
	  * write one detail row for each stock row of the current van.
	  */
	 public boolean CreateNewCountStock(){
			try {
			boolean ResultStatus = false;
			
			Double Tmp_Cost = 0.00;
			Double Tmp_Price = 0.00;					
			
			//Save New Count Stock 
			ResultStatus = OrderLogic.New_CountStock(ActivityInventory.this);
												        	
			// When the van has no stock rows, the result stays the header's success value.
			if(ResultStatus){
				//Save New Count Stock Detail	
				
				Cursor cStockOnVan = SQLiteDB.SelectStockOnVan(Sales.VanNo);				
				int cNROfRow = cStockOnVan.getCount();
				if(cNROfRow >0){
			        if(cStockOnVan.moveToFirst()){
				        do{
				        	String ItemCode = cStockOnVan.getString(cStockOnVan.getColumnIndex("ItemCode"));
				        	int PackSize = cStockOnVan.getInt(cStockOnVan.getColumnIndex("PackSize")); 
				        	Double Cost=  cStockOnVan.getDouble(cStockOnVan.getColumnIndex("Cost"));	
				        	Double Price = cStockOnVan.getDouble(cStockOnVan.getColumnIndex("Price")); 
				        	int OnhandQty = cStockOnVan.getInt(cStockOnVan.getColumnIndex("OnhandQty"));
				        	
				        	//=================
				        	
				        	CountStock.Detail.IsRecord = true;
				        	// Every detail row takes its count number from CountStockObj, so all
				        	// rows of the new count share one number.
				        	CountStock.Detail.CountNo = CountStockObj.CountNo;
				        	CountStock.Detail.ItemCode = ItemCode;
				        	CountStock.Detail.PackSize = 1.00;
				        	CountStock.Detail.OnhandQty = OnhandQty;
				        	CountStock.Detail.OnhandAmt = 0.00;
				        	CountStock.Detail.CountQty = 0;
				        	CountStock.Detail.CountAmt = 0.00;
				        	// Nothing has been counted yet, so the difference is minus the on-hand
				        	// quantity; for example, on-hand 12 gives -12.
				        	CountStock.Detail.DiffQty = CountStock.Detail.CountQty - OnhandQty;
				        	CountStock.Detail.DiffAmt = 0.00;
				        	
				        	// Overwritten for each item, so the method returns the success of the
				        	// last saved row, not of all rows.
				        	ResultStatus = CountStockObj.SaveDetail(ActivityInventory.this);

				        } while(cStockOnVan.moveToNext());//--##Per Loop Item	
					}
				}
			}//--##Save New Count Stock
				
			return ResultStatus;
			} catch (Exception ex) {
				ex.printStackTrace();
				Log.e("Exception ERROR", "ERROR:"+ex.getClass().getName()+" CreateNewCountStock : "+ex.getMessage());
				return false;
			}
	  } 
	 
	 @Override
	 public void onAttachedToWindow() {
		 Log.d("BB","onAttachedToWindow");
		 // Turns off the lock screen while this screen's window is attached; the same lock is
		 // re-enabled in onDetachedFromWindow.
		 KeyguardManager km = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
		 kl = km.newKeyguardLock("keyguard");
		 kl.disableKeyguard();
		 // call super method
		 super.onAttachedToWindow();
	 }

	@Override
	public void onDetachedFromWindow() {
		// The null check and reset keep the re-enable paired with a single earlier disable.
		if (kl != null) {
			kl.reenableKeyguard();
			kl = null;
		}
		super.onDetachedFromWindow();
	}
	 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back, Menu and Home are consumed with only a toast, so leaving the screen goes through
		// the on-screen buttons. Other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK){
				Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
				return true;
		}else if (keyCode == KeyEvent.KEYCODE_MENU){
			Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
				return true;
		}else if (keyCode == KeyEvent.KEYCODE_HOME){
			Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
			return true;
		}			
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() { 
		 // Pairs with the registerReceiver call in onCreate so the receiver is released when the
		 // activity is destroyed.
		 unregisterReceiver(mBatInfoReceiver);
		 Runtime.getRuntime().gc();
	   System.gc();
	   super.onDestroy();	    
	}

	
}
