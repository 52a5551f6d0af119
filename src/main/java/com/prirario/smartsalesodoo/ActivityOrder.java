/*
 * Lists stored order headers for a sales app and lets the user start a new order, open a selected
 * one, or cancel it. The list is filtered by an order date picked in a spinner, or by all dates
 * when a checkbox is ticked, and by order type through three radio buttons. Each filter change
 * follows the same steps: clear the shared static row list, re-query SQLiteDB into the static
 * cOrderHeader cursor, and call DisplayOrder, which turns each cursor row into a map and rebuilds
 * the list adapter. Tapping a row stores the order and customer numbers, and the Edit and Cancel
 * buttons read them after loading the Order and Customer static state. A battery broadcast
 * receiver refreshes the custom title bar with the battery level, the date and status icons for
 * GPS, internet and Bluetooth.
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
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ActivityOrder extends AppCompatActivity
{
	/**
	 * Holds one OrderDate string per cDate row, in cursor order, so spinner position i matches
	 * results[i] built in onCreate.
	 */
	ArrayAdapter<String> adapterForSpinner;
	/**
	 * Cursor from SQLiteDB.getDateOrder; onCreate reads it twice, once into a date array and once
	 * into the spinner adapter.
	 */
	Cursor cDate;
	/**
	 * The list view, the adapter, the row list and the result view are static so the static
	 * DisplayOrder and displayConfirm can reach them; onCreate reassigns them each time the
	 * activity is created.
	 */
	static ListView list;
	static SimpleAdapter mSchedule;
	/**
	 * Backing rows for the list, one map per order. deleteCheckedItems clears it before each
	 * reload, so rows from an earlier filter do not pile up.
	 */
	static ArrayList<HashMap<String, String>> mylist;
	static TextView resultsView;
	/**
	 * Static so that the static helpers disablebtn and enablebtn can toggle them from
	 * DisplayOrder.
	 */
	private static Button Back,Edit,Cancel,New;
	
	private ImageButton Home;

	private ImageView iWifi,iGps,ibluetooth;
	/**
	 * Result of the most recent header query. The row click handler walks this cursor to map a
	 * list position to an order number, so it must be the same cursor DisplayOrder last drew.
	 */
	private static Cursor cOrderHeader;
	/**
	 * Empty until a row is tapped; Edit and Cancel refuse to act while it or CustNoOnView is
	 * empty.
	 */
	private String OrderNoOnView = "";
	private String CustNoOnView = "";

	/**
	 * Date last chosen in the spinner; stays empty until the spinner reports a selection, and the
	 * non-all-dates queries use it as their date filter.
	 */
	private static String iOrderDate="";
	/**
	 * One of "VS", "OB" or "All", derived from the radio buttons right before every query.
	 */
	static String iordertype="";
	private static String iCallDate="";
	/**
	 * Label of the order type picked in the new-order dialog; it is compared with the R.string.VS
	 * text to decide the business type.
	 */
	static String chooseType = "";
	static Cursor cCallCard; 
	/**
	 * Outcome of the OrderLogic.New_* call; when it is false, the new-order dialog closes without
	 * leaving this screen.
	 */
	private Boolean Result;
	static RadioButton rdoAll,rdoOB,rdoVS;
	RadioGroup radioGroup;
	static CheckBox checkAllDate;
	
@Override
public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView; its return value decides whether
		// the title-bar icons are looked up below.
		Boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		
		// The language is applied before the layout is inflated, so the inflated strings use it.
		RBS.changeLang(RBS.Language,this);
		setContentView(R.layout.order);

		// iWifi, iGps and ibluetooth are assigned only in this branch, and the battery receiver
		// uses them.
		if ( customTitleSupported ) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle);
            iWifi = (ImageView)findViewById(R.id.wifi); 
    		iGps = (ImageView)findViewById(R.id.gps); 
    		ibluetooth = (ImageView)findViewById(R.id.bluetooth);
        }
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver fires soon after
		// registration with the current level; onDestroy unregisters it.
		registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		

		setTitleColor(Color.WHITE); 
		setTitle(getString(R.string.OrderList));
		
		Sales.GetSales(ActivityOrder.this);
		
		radioGroup = (RadioGroup)findViewById(R.id.gs2_radioGroup1);
		
		rdoVS = (RadioButton)findViewById(R.id.radioButton1);
		rdoOB = (RadioButton)findViewById(R.id.radioButton2);
		rdoAll = (RadioButton)findViewById(R.id.radioButton3);
		
		
		rdoVS.setOnClickListener(myOptionOnClickListener);
		rdoOB.setOnClickListener(myOptionOnClickListener);
		rdoAll.setOnClickListener(myOptionOnClickListener);
		
		checkAllDate = (CheckBox)findViewById(R.id.checkAllDate);
		
		// All is the default filter, so the type derivation below starts with "All".
		rdoAll.setChecked(true);
		
		
		New = (Button)findViewById(R.id.button3);//new button
		Back = (Button)findViewById(R.id.buttonBack);
		Edit = (Button)findViewById(R.id.buttonNext);//edit button
		Cancel = (Button)findViewById(R.id.button2);//cancel button
		
		Home = (ImageButton)findViewById(R.id.buttonHome);
		
		OrderNoOnView = "";
		
		// Today's date in yyyy-MM-dd form is stored in RBS.CurrentDate, and the battery receiver
		// shows it in the title bar.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String currentDate = sdf.format(new Date());
		RBS.CurrentDate = currentDate;
		
        final Spinner spinner=(Spinner) findViewById(R.id.spinner1);
		int DateColumnIndex;
		
		list=(ListView)findViewById(R.id.SCHEDULE);

        mylist = new ArrayList<HashMap<String, String>>();
		
        // Placeholder adapter; DisplayOrder builds a fresh SimpleAdapter with the same key-to-view
        // mapping and sets that one on the list.
        mSchedule = new SimpleAdapter(this, mylist, R.layout.corderlist,
        new String[] {"sync","status","train", "from", "to","pay"},
        new int[] { R.id.SYNC,R.id.STATUS,R.id.TRAIN_CELL, R.id.FROM_CELL, R.id.TO_CELL,R.id.Pay });
		
        cDate = SQLiteDB.getDateOrder();
        cDate.moveToFirst();
        // Ties the date cursor's lifecycle to this activity.
        this.startManagingCursor(cDate);
        
        DateColumnIndex = cDate.getColumnIndexOrThrow("OrderDate");
		adapterForSpinner=new ArrayAdapter<String>(this, 
		android.R.layout.simple_spinner_item);
        adapterForSpinner.setDropDownViewResource(android.R.layout.
            simple_spinner_dropdown_item);
		spinner.setAdapter(adapterForSpinner);
		
		// Maps spinner position to date string. Each pass reads the current row, then moves one
		// row forward, so results[i] is row i.
		final String[] results = new String [cDate.getCount()];
		
		cDate.moveToFirst();
		for (int i = 0; i < cDate.getCount(); i++)
		{
			String temp = cDate.getString(cDate.getColumnIndex("OrderDate"));
			cDate.move(1);
			results[i] = new String(temp);
		}

        // Second pass over the same cursor fills the spinner in the same order as results; with
        // zero rows the spinner stays empty and no date can be selected.
        if (cDate.getCount() > 0)
        {
            if (cDate.moveToFirst())
            {
                do
                {
                    adapterForSpinner.add(cDate.getString(DateColumnIndex));
                } while (cDate.moveToNext());
            }
            else
            {
                resultsView.setText("DB EMPTY!!");
            }
        }
        
        // The three checks are independent. Because the radio buttons share a group, only the
        // checked one sets the value.
        if (rdoVS.isChecked()) {
        	iordertype="VS";
        }
        if (rdoOB.isChecked()) {
        	iordertype="OB";
        }
        if (rdoAll.isChecked()) {
        	iordertype="All";
        }
        
        // Nothing is shown from this cursor here; rows first appear when one of the listeners
        // below calls DisplayOrder.
        cOrderHeader = SQLiteDB.getOrderHeader_SelectAllDate(iordertype);
        
        Log.i("byDD", "0>>Onload>>isChecked>>"+cOrderHeader.getCount() );
        
        // Ticking the box disables the spinner and lists every date; unticking re-enables it and
        // goes back to the date in iOrderDate.
        checkAllDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					if (checkAllDate.isChecked()) {
						
						
						Log.i("byDD", "1>>checkAllDate>>isChecked>>"+cOrderHeader.getCount() );
						
						spinner.setEnabled(false);
						// Rows are cleared before the query, so if the query returns no rows the
						// list stays empty and DisplayOrder is skipped.
						deleteCheckedItems();
						if (rdoVS.isChecked()) {
				        	iordertype="VS";
				        }
				        if (rdoOB.isChecked()) {
				        	iordertype="OB";
				        }
				        if (rdoAll.isChecked()) {
				        	iordertype="All";
				        }
				        cOrderHeader = null;
						cOrderHeader = SQLiteDB.getOrderHeader_SelectAllDate(iordertype);
						Log.i("byDD", "2>>checkAllDate>>isChecked>>"+cOrderHeader.getCount() );
						if (cOrderHeader.getCount() > 0) {
							Log.i("byDD", "3>>checkAllDate>>isChecked>>"+cOrderHeader.getCount() );
					    	cOrderHeader.moveToFirst();
					    	DisplayOrder(ActivityOrder.this);
					    }
					} else {
						
						spinner.setEnabled(true);
						deleteCheckedItems();
						cOrderHeader = null;
						// If no spinner selection has happened yet, iOrderDate is still the empty
						// string here.
						cOrderHeader = SQLiteDB.getOrderHeader(iOrderDate,iordertype);
						Log.i("byDD", "2>>checkAllDate>>isChecked>>"+cOrderHeader.getCount() );
						if (cOrderHeader.getCount() > 0) {
					    	cOrderHeader.moveToFirst();
					    	DisplayOrder(ActivityOrder.this);
					    }
					}
				

		        }catch (Exception ex) {
		            System.out.println("checkAllDate(ActOrder)" + ex.toString());
		        }
			}
		});
        
        spinner.setOnItemSelectedListener(new OnItemSelectedListener() 
        {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long id)
			{
				// ArrayAdapter reports an item's position as its id, so picking the third date
				// gives id 2 and reads results[2].
				iOrderDate = results[(int)id];
		        deleteCheckedItems();
		        
		        if (rdoVS.isChecked()) {
		        	iordertype="VS";
		        }
		        if (rdoOB.isChecked()) {
		        	iordertype="OB";
		        }
		        if (rdoAll.isChecked()) {
		        	iordertype="All";
		        }
		        
		        cOrderHeader = null;
		        cOrderHeader = SQLiteDB.getOrderHeader(iOrderDate,iordertype);
			    // With zero matching orders, the list stays cleared and the buttons keep their
			    // current enabled state.
			    if (cOrderHeader.getCount() > 0) {
			    	cOrderHeader.moveToFirst();
			    	DisplayOrder(ActivityOrder.this);
			    }
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		// A tapped row is turned back into an order and customer number by re-reading cOrderHeader
		// into arrays. This works because DisplayOrder added rows in cursor order.
		list.setOnItemClickListener(new OnItemClickListener() 
		{
			public void onItemClick(AdapterView<?> parent, View v, final int position, long id) 
			{
				String[] results3 = new String [cOrderHeader.getCount()];
				String[] results2 = new String [cOrderHeader.getCount()];
				// The loop leaves the cursor past its last row; later users of it call moveToFirst
				// first.
				cOrderHeader.moveToFirst();
				for (int i = 0; i < cOrderHeader.getCount(); i++)
				{
					String temp3 = cOrderHeader.getString(cOrderHeader.getColumnIndex("OrderNo"));
					String temp2 = cOrderHeader.getString(cOrderHeader.getColumnIndex("CustNo"));
					cOrderHeader.move(1);
					results3[i] = new String(temp3);
					results2[i] = new String(temp2);
				}
				
				// SimpleAdapter uses the position as the id, so tapping the second row gives id 1
				// and picks results3[1].
				OrderNoOnView = results3[(int)id];
				Log.e("Debug OrderNoOnView", "" + OrderNoOnView);
				
				CustNoOnView = results2[(int)id];
				Log.e("Debug CustNoOnView", "" + CustNoOnView);
				
				try {
	        		// Moves focus and applies the selector so that the tapped row stays
	        		// highlighted.
	        		list.requestFocusFromTouch();
	        		list.setSelector(R.drawable.list_selector);
	        		list.setSelection(position);//specify which one selected when clicking
	        		list.requestFocus();
					mSchedule.notifyDataSetChanged();
					
	            }catch (Exception ex) {
	                System.out.println("Nay, cannot get the selected index(ActOrder)" + ex.toString());
	            }
				
			}
		});
		
		Home.setOnClickListener(new OnClickListener()
  	    {
  			public void onClick(View v) 
  			{
  				// Disabling the buttons first keeps a second tap from starting another navigation
  				// before finish takes effect.
  				disablebtn();
  				Intent myIntent = new Intent(ActivityOrder.this,ActivityMainMenu.class);
  		        startActivityForResult(myIntent, 0);
  				finish();
  			}
  		});
		
		Back.setOnClickListener(new View.OnClickListener()
        {
			public void onClick(View v)
			{
				disablebtn();
				// Where Back leads depends on RBS.From: the customer issue menu when this screen
				// was reached from "OrderAudit", otherwise the main menu.
				if(RBS.From.equals("OrderAudit")){
					DisplaySetting.BackMenu(ActivityOrder.this);
					Intent myIntent = new Intent(ActivityOrder.this,MainIssueCustomerMenu.class);
		            startActivityForResult(myIntent, 0);
					finish();
				}else{
					DisplaySetting.BackMenu(ActivityOrder.this);
					Intent myIntent = new Intent(ActivityOrder.this,ActivityMainMenu.class);
					startActivityForResult(myIntent, 0);
					finish();
				}
				
			}
		});
		
		// The new-order flow runs only when RBS.From is "OrderAudit"; otherwise the user is sent
		// to ActivityCustomer to choose a customer first.
		New.setOnClickListener(new View.OnClickListener()
        {
			public void onClick(View v) 
			{
				Payment.PaymentN(ActivityOrder.this);
				// In the "OrderAudit" path, the customer comes from
				// MainParameter.ParamSystemCustomerNo rather than from a selected row.
				String stringcondition = MainParameter.ParamSystemCustomerNo;
	            
	            if(RBS.From.equals("OrderAudit")){
	            	try {
	            	Customer.Get_Customer(ActivityOrder.this,stringcondition);
	            	// A true result from CheckCountStock blocks the new order further down, after
	            	// the customer number check.
	            	Boolean retCount = SQLiteDB.CheckCountStock(ActivityOrder.this);
	            	
	            	Log.d("BB", "Use_Promotion_By_Attribute : " + RBS.Use_Promotion_By_Attribute); 
        	      	// Attribute promotions load when the flag equals either of two accepted
        	      	// values; the Customer Use* flags logged below are read after that load.
        	      	if(RBS.Use_Promotion_By_Attribute.equals("6hNN6qcrlzI=")||RBS.Use_Promotion_By_Attribute.equals("1")){   		
	              	  		Log.d("BB", "Use_Promotion_By_Attribute : " + RBS.Use_Promotion_By_Attribute); 
	              	  		Log.d("BB", "Get_Promotion_By_Attribute : 1");
        	    	  		Log.d("BB", "Get_Promotion_By_Attribute : " + RBS.Use_Promotion_By_Attribute); 
        	      		Customer.Get_Promotion_By_Attribute(ActivityOrder.this);
        	      		
        	      		
        	      		Log.d("BB", "Get_Promotion_By_Attribute : 2");
        	      		
        	      		Log.d("BB", "UsePromotionPriceList : " + Customer.UsePromotionPriceList); 
        	      		Log.d("BB", "UseDiscPromotionItem : " + Customer.UseDiscPromotionItem); 
        	      		Log.d("BB", "UseDiscPromotionGroup : " + Customer.UseDiscPromotionGroup); 
        	      		Log.d("BB", "UseFreePromotionItem : " + Customer.UseFreePromotionItem); 
        	      		Log.d("BB", "UseFreePromotionGroup : " + Customer.UseFreePromotionGroup); 
        	      		Log.d("BB", "UseBillDiscount : " + Customer.UseBillDiscount);
              	  				  		
        	      	}else{
        	    	  		Log.d("BB", "Get_Promotion_By_Attribute : " + RBS.Use_Promotion_By_Attribute); 
        	      	}
	            	
		            // Checks run in this order: empty customer number, the stock count result,
		            // customer Status "0", then the call card. The first one that fails shows its
		            // message and the dialog never opens.
		            if ("".equals(stringcondition))
		            {
		            	DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidCustomerData), ActivityOrder.this);
		            }
		            else
		            {
		            	Customer.CustNo = stringcondition;
		            	
		            	if (retCount) {
		            		DialogClass.alertbox(getString(R.string.Message), getString(R.string.Theorderisnotallowed), ActivityOrder.this);
		            		
		            	}else{

			            	if ("0".equals(Customer.Status))
			            	{
			            		DialogClass.alertbox(getString(R.string.Message), getString(R.string.Thiscustomerisholding), ActivityOrder.this);
			            	}
			            	else
			            	{      
			            		// Customers that are not one-time (OneTime other than 1) must have
			            		// a call card date when Use_CallCard is enabled; an empty date
			            		// returns before the type dialog.
			            		if (Customer.OneTime != 1)//not a one-time customer
			            		{
			            			if(RBS.Use_CallCard.equals("1")||RBS.Use_CallCard.equals("6hNN6qcrlzI=")){
			            				Log.i("Start", "getCallCardDate");
			            				iCallDate = SQLiteDB.getCallCardDate(Customer.CustNo);
				            			if(iCallDate.equals("")){
							    			DialogClass.alertbox(getString(R.string.Message), getString(R.string.PleaseCallCardFirst),ActivityOrder.this);
							    			return;
							    		}
			            			}
			            		}
							
				                int choose;
				                
				                // The preselected dialog choice follows the customer's business
				                // type. A type starting with "OB" selects index 1, anything else
				                // selects index 0, matching the VS, OB order of items.
				                if(Customer.BusinessType.startsWith("OB")){
				                	chooseType = getString(R.string.OB);
				                	choose = 1;
				                }else{
				                	chooseType = getString(R.string.VS);
				                	choose = 0;
				                }
								
								final CharSequence[] items = {getString(R.string.VS),getString(R.string.OB)};
								// Creating and Building the Dialog 
								AlertDialog.Builder builder;
								// On API 21 and above the dialog uses the Material light alert
								// theme; older devices get the default builder.
								if (Build.VERSION.SDK_INT >= 21) {
								    builder = new AlertDialog.Builder(ActivityOrder.this,
								    android.R.style.Theme_Material_Light_Dialog_Alert);
								}else{
									builder = new AlertDialog.Builder(ActivityOrder.this);
								}
								builder.setTitle(getString(R.string.Pleaseselectordertype));
								builder.setIcon(R.drawable.icon); 
								// chooseType changes only when the user taps a choice. Pressing OK
								// without tapping keeps the label preset above.
								builder.setSingleChoiceItems(items, choose, new DialogInterface.OnClickListener() {
								    public void onClick(DialogInterface dialog, int item) {
								    	chooseType = items[item].toString();
								    }
								});
								builder.setPositiveButton(getString(R.string.Ok),new DialogInterface.OnClickListener() 
						        {
								    public void onClick(DialogInterface dialog, int id) {
								    	
								    		// Turns the chosen label back into a code, e.g. the OB
								    		// label sets BusinessType to "OB". It is written
								    		// before the GPS check and the document creation,
								    		// which both run after it.
								    		if(chooseType.equals(getString(R.string.VS))){
								    			Customer.BusinessType = "VS";
								    		}else{
								    			Customer.BusinessType = "OB";
								    		}
					    					
									    	Log.i("byDD", "CheckGPS_Discrepancy_Continue>>1-start" );
									    	RBS.CheckGPS_Discrepancy_Continue(ActivityOrder.this);
									    	Log.i("byDD", "CheckGPS_Discrepancy_Continue>>2-end" );
								    	
								    		// VS with pay type "CR" (any case) creates a temporary
								    		// invoice, other VS pay types create an invoice, and
								    		// OB creates an order booking.
								    		if(Customer.BusinessType.startsWith("VS")){
								    			if("CR".equals(Customer.PayType.toUpperCase())){
								    				Result = OrderLogic.New_TempInvoice(ActivityOrder.this);
								    			}else{
								    				Result = OrderLogic.New_Invoice(ActivityOrder.this);
								    			}
								    		}else{
								    			Result = OrderLogic.New_OrderBooking(ActivityOrder.this);
								    		}
								    		
								    		if(Result){
								    			// One-time customers go straight to item entry.
								    			// Other customers are sent to the suggestion screen
								    			// only when suggested rows exist for their call date
								    			// and Use_SKUSuggest is enabled.
								    			if(Customer.OneTime==1){//one-time customer
								    				Intent myIntent = new Intent(ActivityOrder.this, ActivityOrderAddItem.class);
										            startActivity(myIntent);
										            finish();
								    			}else{
								    				// The call date is read again here because the
								    				// earlier read happened only when Use_CallCard was
								    				// enabled.
								    				iCallDate = SQLiteDB.getCallCardDate(Customer.CustNo);
								    				cCallCard = SQLiteDB.getOrderSuggest(iCallDate,Customer.CustNo);
									    			if (cCallCard.getCount() > 0){
									    				if(RBS.Use_SKUSuggest.equals("1") || RBS.Use_SKUSuggest.equals("6hNN6qcrlzI=")){
									    					Intent myIntent = new Intent(ActivityOrder.this, ActivityOrderSuggest.class);
											        		startActivity(myIntent);
											        		finish();
									    				}else{
									    					Intent myIntent = new Intent(ActivityOrder.this, ActivityOrderAddItem.class);
											        		startActivity(myIntent);
											        		finish();
									    				}
									    				
									    			}else{
									    				Intent myIntent = new Intent(ActivityOrder.this, ActivityOrderAddItem.class);
										        		startActivity(myIntent);
										        		finish();
									    			}
								    			}			            		
								    		 }
								    		
								    }
								});
						        // Cancel just closes the dialog; no document has been created at
						        // that point.
						        builder.setNegativeButton(getString(R.string.Cancel),new DialogInterface.OnClickListener() 
						        {
						            public void onClick(DialogInterface dialog, int id) {
						         
						            }
						        });
						        
						        AlertDialog alert = builder.create();
						        alert.show();
			            	}
		            	}
		            }
	            	}catch (Exception ex) {
						// Any exception in the audit-path flow is shown to the user and logged;
						// the buttons were never disabled in this handler.
						Function.Msg(ActivityOrder.this, "ERROR", "ERROR IN CODE (btn New)(ActivityOrder): " + ex.toString());
						Log.e("ERROR", "ERROR IN CODE(btn New)(ActivityOrder): " + ex.toString());
			            ex.printStackTrace();
					}
	            }else{
					Intent myIntent = new Intent(ActivityOrder.this,ActivityCustomer.class);
		            startActivity(myIntent);
		            finish();
				}
			
			}
		});
		
		// Buttons are disabled at once and enabled again only when validation fails; on success
		// the activity finishes.
		Edit.setOnClickListener(new View.OnClickListener()
        {
			public void onClick(View v) 
			{
				disablebtn();
				try {
					if ("".equals(OrderNoOnView))
					{
						DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidOrderData), ActivityOrder.this);
						enablebtn();
					}
					else if("".equals(CustNoOnView))
					{
						DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidCustomerData), ActivityOrder.this);
						
						enablebtn();
					}
					else
					{
						// GetHeader fills the Order static fields (OrderStatus, NetTotal) that
						// choose the destination below, and Get_Customer does the same for
						// Customer before promotions load.
						Order.OrderNo = OrderNoOnView;
						Order.GetHeader(ActivityOrder.this, Order.OrderNo);
						
						Customer.CustNo = CustNoOnView;
						Customer.Get_Customer(ActivityOrder.this,Customer.CustNo);
						
						Log.d("BB", "Use_Promotion_By_Attribute : " + RBS.Use_Promotion_By_Attribute); 
	              	  		if(RBS.Use_Promotion_By_Attribute.equals("6hNN6qcrlzI=")||RBS.Use_Promotion_By_Attribute.equals("1")){   		
	              	  		
	              	  			Log.d("BB", "Use_Promotion_By_Attribute : " + RBS.Use_Promotion_By_Attribute); 
	              	  			Log.d("BB", "Get_Promotion_By_Attribute : 1"); 
	              	  		Log.d("BB", "Get_Promotion_By_Attribute : " + RBS.Use_Promotion_By_Attribute); 
	              	  			Customer.Get_Promotion_By_Attribute(ActivityOrder.this);
	              	  	
	              	  			
	              	  			Log.d("BB", "Get_Promotion_By_Attribute : 2");
	              	  			
	              	  			Log.d("BB", "UsePromotionPriceList : " + Customer.UsePromotionPriceList); 
		              	  		Log.d("BB", "UseDiscPromotionItem : " + Customer.UseDiscPromotionItem); 
		              	  		Log.d("BB", "UseDiscPromotionGroup : " + Customer.UseDiscPromotionGroup); 
		              	  		Log.d("BB", "UseFreePromotionItem : " + Customer.UseFreePromotionItem); 
		              	  		Log.d("BB", "UseFreePromotionGroup : " + Customer.UseFreePromotionGroup); 
		              	  		Log.d("BB", "UseBillDiscount : " + Customer.UseBillDiscount);
	              	  				  		
	              	  		}else{
	              	  			Log.d("BB", "Get_Promotion_By_Attribute : " + RBS.Use_Promotion_By_Attribute); 
	              	  		}
						
						// Status "N" opens item entry. Any other status opens item entry when
						// NetTotal is 0 or less, e.g. a printed order totalling 0, and otherwise
						// opens the detail screen.
						if ("N".equals(Order.OrderStatus.toUpperCase()))
						{
							Intent myIntent = new Intent(ActivityOrder.this, ActivityOrderAddItem.class);
				            startActivity(myIntent);
				            finish();
						}
						else
						{
							if(Order.NetTotal<=0){
								Intent myIntent = new Intent(ActivityOrder.this, ActivityOrderAddItem.class);
								startActivity(myIntent);
								finish();
							}else{
								
								Intent myIntent = new Intent(ActivityOrder.this, ActivityOrderDetail.class);
								startActivity(myIntent);
								finish();
							}
						}
					}
				}
				
					catch (Exception ex) {
						Function.Msg(ActivityOrder.this, "ERROR", "ERROR IN CODE(Edit)(ActivityOrder): " + ex.toString());
						Log.e("ERROR", "ERROR IN CODE(ActivityOrder): " + ex.toString());
						ex.printStackTrace();
					}					
			}
		});
		// Unlike Edit, this handler does not disable the buttons; the confirmation dialog is not
		// cancelable and stands between the tap and the cancel.
		Cancel.setOnClickListener(new View.OnClickListener()
        {
			public void onClick(View v) 
			{	
				if (OrderNoOnView.equals("")){            
					RBS.MessageBox(ActivityOrder.this, getString(R.string.Message), getString(R.string.InvalidOrderData));            
				}
				else if(CustNoOnView.equals("")){
	                
	        		RBS.MessageBox(ActivityOrder.this, getString(R.string.Message), getString(R.string.InvalidCustomerData));
	            }
	            else{
					Order.OrderNo = OrderNoOnView;
					Order.GetHeader(ActivityOrder.this, Order.OrderNo);
					// Loads Order.OrderType, which displayConfirm reads when the All filter is
					// active.
					Order.GetOrderType(ActivityOrder.this, Order.OrderNo);
					
					Customer.CustNo = CustNoOnView;
					Customer.Get_Customer(ActivityOrder.this,Customer.CustNo);
					
						// A cancel is offered only for status "P" with SyncStatus other than 1 or
						// 2. For example, P with sync 0 asks for confirmation, P with sync 1 is
						// refused, and N, C or any other status is refused.
						if ("N".equals(Order.OrderStatus.toUpperCase()))
						{
							RBS.MessageBox(ActivityOrder.this, getString(R.string.Message), getString(R.string.Cannotcancelthisdocument));
						}
						else if ("P".equals(Order.OrderStatus.toUpperCase()))
						{
							if(Order.SyncStatus == 1){
	                			RBS.MessageBox(ActivityOrder.this, getString(R.string.Message), getString(R.string.Cannotcancelthisdocument));
	                			
	                		}else{
	                			if(Order.SyncStatus == 2){
	                				RBS.MessageBox(ActivityOrder.this, getString(R.string.Message), getString(R.string.Cannotcancelthisdocument));
	                				
	                			}else{
									displayConfirm(ActivityOrder.this, getString(R.string.Message), getString(R.string.Delete)+" "+Order.OrderNo+"?", getString(R.string.Yes), getString(R.string.No));
	                			}
	                		}
						}
						else if ("C".equals(Order.OrderStatus.toUpperCase()))
						{
							RBS.MessageBox(ActivityOrder.this, getString(R.string.Message), getString(R.string.Cannotcancelthisdocument));
							
						}
						else
						{
							RBS.MessageBox(ActivityOrder.this, getString(R.string.Message), getString(R.string.Cannotcancelthisdocument));
						}		
				}
				
			}
		});
		
		

	
	}

	/**
	 * Rebuilds the list from cOrderHeader, starting from its first row. Callers clear mylist first
	 * and call this only when the cursor has rows.
	 */
	private static void DisplayOrder(Context context)
	{
		boolean iReady;
		
		// The buttons and the list are locked while rows are built; iReady is set on both branches
		// so they are unlocked at the end.
		disablebtn();
		list.setEnabled(false);
		((Activity) context).startManagingCursor(cOrderHeader);
		
		// getColumnIndexOrThrow throws IllegalArgumentException if the query lacks one of these
		// columns.
		int sync = cOrderHeader.getColumnIndexOrThrow("SyncStatus");
		int status = cOrderHeader.getColumnIndexOrThrow("OrderStatus");
        int number = cOrderHeader.getColumnIndexOrThrow("OrderNo");
		int custname = cOrderHeader.getColumnIndexOrThrow("CustName");
		int net = cOrderHeader.getColumnIndexOrThrow("NetTotal");
		int ptype = cOrderHeader.getColumnIndexOrThrow("Completely");
		
		if (cOrderHeader.moveToFirst())
		{
		    do
		    {
		        HashMap<String, String> map = new HashMap<String, String>();
		        // The net total is passed to NumberFormat.formatShow with 2 as its second argument
		        // before display.
		        String NetTotal = NumberFormat.formatShow(cOrderHeader.getDouble(net), 2);
		        String istatus="";
		        String isync="";
		        // Status codes become labels: N Normal, P Print, C Cancel, and both F and R become
		        // Finish. Any other code leaves the status cell blank.
		        if (cOrderHeader.getString(status).equals("N")){
		        	istatus = ""+context.getString(R.string.Normal);
		        }else
		        if (cOrderHeader.getString(status).equals("P")){
		        	istatus = ""+context.getString(R.string.Print);
		        }else
		        if (cOrderHeader.getString(status).equals("C")){
		        	istatus = ""+context.getString(R.string.Cancel);
		        }else
		         if (cOrderHeader.getString(status).equals("F")){
		        	istatus = ""+context.getString(R.string.Finish);
		        }else
			     if (cOrderHeader.getString(status).equals("R")){
			        	istatus = ""+context.getString(R.string.Finish);
			       }
		        
		        // The null check comes first so that the equals calls never run on null. Null, the
		        // text "null", empty or "0" show "-", and any other value such as "1" shows the
		        // YesSync label.
		        if(cOrderHeader.getString(sync)==null || cOrderHeader.getString(sync).equals("null") || cOrderHeader.getString(sync).equals("") || cOrderHeader.getString(sync).equals("0")){
		        	isync = "-";
		        }else{
		        	isync = ""+context.getString(R.string.YesSync);
		        }
		        // Keys must match the from-array of the adapter: train holds the order number,
		        // from the customer name and to the formatted total.
		        map.put("sync", isync);
		        
				map.put("status", istatus);
				map.put("train", cOrderHeader.getString(number));
				map.put("from", cOrderHeader.getString(custname));
				map.put("to", NetTotal);
				
				// Only printed orders ("P") show the Completely value in the pay cell; every other
				// status shows "0".
				if (cOrderHeader.getString(status).equals("P")){
					map.put("pay", cOrderHeader.getString(ptype));
				}else{
					map.put("pay", "0");
				}
				
				mylist.add(map);
				
		    } while (cOrderHeader.moveToNext());
		    iReady = true;
		}
		
		else
		{
		    resultsView.setText("DB EMPTY!!");
		    iReady = true;
		}
		// A new adapter is set on every call, so the list redraws from the current mylist
		// contents.
		mSchedule = new SimpleAdapter(context, mylist, R.layout.corderlist,
	            new String[] {"sync","status","train", "from", "to","pay"},
	            new int[] { R.id.SYNC,R.id.STATUS,R.id.TRAIN_CELL, R.id.FROM_CELL, R.id.TO_CELL,R.id.Pay });
		list.setTextFilterEnabled(true);
		list.invalidateViews();
		list.setAdapter(mSchedule);
	    
		if (iReady)
	    {
	    	enablebtn();
	    	list.setEnabled(true);
 		}
	}
	
	/**
	 * Empties every row, not only checked ones, and forces the visible rows to redraw.
	 */
	private static void deleteCheckedItems()
	{
	    mylist.clear();
	    list.invalidateViews();  
	}

	private static void disablebtn(){
   	 
   	 ActivityOrder.New.setEnabled(false);
   	 ActivityOrder.Back.setEnabled(false);
   	 ActivityOrder.Edit.setEnabled(false);
   	 ActivityOrder.Cancel.setEnabled(false);
   	 
    }
    private static void enablebtn(){
   	 
   	 ActivityOrder.New.setEnabled(true);
   	 ActivityOrder.Back.setEnabled(true);
   	 ActivityOrder.Edit.setEnabled(true);
   	 ActivityOrder.Cancel.setEnabled(true);
   	 
    }
    
    
    /**
     * Each battery broadcast rewrites the header text with the level (0 if the extra is missing)
     * and today's date, then sets the three icons from the RBS checks.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){
          @Override
          public void onReceive(Context context, Intent intent) {  
                  int level = intent.getIntExtra("level", 0);
                  
          		
                  TextView txtHeader = (TextView)findViewById(R.id.Login_txtHeader);
                  txtHeader.setText(getString(R.string.OrderList));
                  TextView txtDetail = (TextView)findViewById(R.id.Login_txtDetail);
                  txtDetail.setText(Integer.toString(level)+"% "+RBS.CurrentDate +" ");
                  // Each RBS check returns a string, and only the exact text "true" selects the
                  // enabled icon.
                  if (RBS.checkGPS(ActivityOrder.this).equals("true"))
          		{
              	  iGps.setBackgroundResource(R.drawable.gps);
              	  
              	}else{
              		iGps.setBackgroundResource(R.drawable.gps_disable);
              		
              	}
              		
              	if (RBS.checkInternet(ActivityOrder.this).equals("true"))
          		{
              		iWifi.setBackgroundResource(R.drawable.wifi);
              		
              	}else{
              		iWifi.setBackgroundResource(R.drawable.wifi_disable);
              	}
              		
              	if (RBS.checkBluetooth(ActivityOrder.this).equals("true"))
          		{
              		ibluetooth.setBackgroundResource(R.drawable.bluetooth);
              		
              	}else{
              		ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
              	}

          }};

          
  	/**
  	 * Set while the window is attached so that onDetachedFromWindow can re-enable the keyguard it
  	 * disabled.
  	 */
  	private KeyguardManager.KeyguardLock keyguardLock;

  	@Override
  	public void onAttachedToWindow() {
  	        Log.d("BB", "onAttachedToWindow");
  	        // The keyguard is disabled for as long as this window is attached and restored on
  	        // detach; the lock is released only if it was created.
  	        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
  	        KeyguardManager.KeyguardLock lock = keyguardManager.newKeyguardLock("keyguard");
  	        lock.disableKeyguard();
  	        keyguardLock = lock;
  	        super.onAttachedToWindow();
  	}

  	@Override
  	public void onDetachedFromWindow() {
  	        if (keyguardLock != null) {
  	            keyguardLock.reenableKeyguard();
  	            keyguardLock = null;
  	        }
  	        super.onDetachedFromWindow();
  	}
  	    
	
  	
  	/**
  	 * Radio taps clear the rows, derive the new type, then query all dates or the chosen date
  	 * depending on checkAllDate.
  	 */
  	OnClickListener myOptionOnClickListener = new OnClickListener() {
  		@Override
  		public void onClick(View v) {

  			Log.d("BB", "Debug Option 1 rdoVS.isChecked() : " + rdoVS.isChecked()); 
  			Log.d("BB", "Debug Option 2 rdoOB.isChecked() : " + rdoOB.isChecked()); 
  			
        		
  			deleteCheckedItems();
  			if (rdoVS.isChecked()) {
	        	iordertype="VS";
	        }
	        if (rdoOB.isChecked()) {
	        	iordertype="OB";
	        }
	        if (rdoAll.isChecked()) {
	        	iordertype="All";
	        }
	        
  			Log.d("BB", "iordertype : " + iordertype);
  			cOrderHeader = null;
	        if(checkAllDate.isChecked()){
	        	cOrderHeader = SQLiteDB.getOrderHeader_SelectAllDate(iordertype);
	        }else{
	        	cOrderHeader = SQLiteDB.getOrderHeader(iOrderDate,iordertype);
	        }
  			
  			if (cOrderHeader.getCount() > 0) {
  		    	cOrderHeader.moveToFirst();
  		    	DisplayOrder(ActivityOrder.this);
  		    }

  		}
  	};
  	
	 /**
	  * Home, Back and Menu are consumed with a toast, so leaving this screen goes through the
	  * on-screen buttons; other keys return false and get no handling here.
	  */
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) { 
		  if(keyCode==KeyEvent.KEYCODE_HOME){
		    Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
		    return true;
		  } else if (keyCode==KeyEvent.KEYCODE_BACK || keyCode==KeyEvent.KEYCODE_MENU){
			Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show(); 
		    return true;
		  } else {
		    return false;
		  } 
	 }
	
	public static void testconvert(String[] args)
	{
		
	}
	
	
	/**
	 * Shows a Yes/No dialog that cannot be dismissed by back or outside touch. Yes cancels
	 * Order.OrderNo according to the active filter and order type, then reloads the list for
	 * iOrderDate.
	 */
	public static void displayConfirm(final Context context, String title, String message, String YES, String NO)
    {
		try
		{    
			final AlertDialog alert;
			
			AlertDialog.Builder builder;
			if (Build.VERSION.SDK_INT >= 21) {
			    builder = new AlertDialog.Builder(context,
			    android.R.style.Theme_Material_Light_Dialog_Alert);
			}else{
				builder = new AlertDialog.Builder(context);
			}
			
			builder.setTitle(title);
			builder.setMessage(message);
			builder.setCancelable(false);
	    	builder.setPositiveButton(YES,new DialogInterface.OnClickListener() 
	        {
	            public void onClick(DialogInterface dialog, int which) {
	            	((AlertDialog)dialog).getButton(which).setEnabled(false);
	        		try
	        		{   
    					Log.e("Order.OrderType", ""+Order.OrderType);
    					Log.e("Customer.PayType", ""+Customer.PayType);
	        			// With All checked, a type starting with "VS" is cancelled as an invoice
	        			// and anything else as a booking. With VS checked it is always an invoice,
	        			// and with OB checked always a booking.
	        			if(rdoAll.isChecked()){
	        				Log.e("rdoAll", "start");
	        				
	        				if(Order.OrderType.startsWith("VS")){
	        					Log.e("VS", "VS");
	        					// For invoices, pay type "CR" in any case picks the
	        					// temporary-invoice cancel and other pay types the normal invoice
	        					// cancel.
	        					if("CR".equals(Customer.PayType.toUpperCase())){
	        						OrderLogic.Cancel_TempInv(context,Order.OrderNo,Order.OrderStatus);
			    				}else{
			    					OrderLogic.Cancel_Invoice(context,Order.OrderNo,Order.OrderStatus);
			    				}
	    					}else{
	    						Log.e("OB", "OB");
	    						OrderLogic.Cancel_OrderBooking(context,Order.OrderNo,Order.OrderStatus);
	        				}
	        			}else if (rdoVS.isChecked()){
	        				Log.e("rdoVS", "start");
	        				if("CR".equals(Customer.PayType.toUpperCase())){
	        					OrderLogic.Cancel_TempInv(context,Order.OrderNo,Order.OrderStatus);
		    				}else{
		    					OrderLogic.Cancel_Invoice(context,Order.OrderNo,Order.OrderStatus);
		    				}
	        			}else{
	        				Log.e("rdoOB", "start");
	        				OrderLogic.Cancel_OrderBooking(context,Order.OrderNo,Order.OrderStatus);
	        			}	
						
						deleteCheckedItems();
				        if (rdoVS.isChecked()) {
				        	iordertype="VS";
				        }
				        if (rdoOB.isChecked()) {
				        	iordertype="OB";
				        }
				        if (rdoAll.isChecked()) {
				        	iordertype="All";
				        }
						cOrderHeader = null;
						// The reload is by the spinner date (iOrderDate) with the current type,
						// whatever the state of the all-dates checkbox.
						cOrderHeader = SQLiteDB.getOrderHeader(iOrderDate, iordertype);
				        if (cOrderHeader.getCount() > 0)
				        {
				        	cOrderHeader.moveToFirst();
				        	DisplayOrder(context);
				        }
				        

	        		
	                }
	            	catch (Exception ex) {
	        			Function.Msg(context, "ERROR", "ERROR IN CODE(displayConfirm)YES(ActivityOrder): " + ex.toString());
	        			Log.e("ERROR", "displayConfirm(YES)(ActivityOrder): " + ex.toString());
	    	            ex.printStackTrace();
	    			}
	        		((AlertDialog)dialog).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
	            }
	        });
	        builder.setNegativeButton(NO,new DialogInterface.OnClickListener() 
	        {
	            public void onClick(DialogInterface dialog, int which) {
	                
	            }
	        });

	        alert = builder.create();
	        alert.show();
		}
		catch (Exception ex) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(displayConfirm)(ActivityOrder): " + ex.toString());
			Log.e("ERROR", "displayConfirm(ActivityOrder): " + ex.toString());
            ex.printStackTrace();
		}
    }
 

	@Override
	protected void onDestroy() {
		// Matches the registerReceiver call in onCreate; the gc calls only ask the runtime to
		// collect.
		unregisterReceiver(mBatInfoReceiver);
		Runtime.getRuntime().gc();
    	System.gc();	
		super.onDestroy();
	}
	
	
}
