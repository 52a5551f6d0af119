/*
 * Lists the current customer's orders (Customer.CustNo) and lets the user open, cancel or start
 * one. The list is filtered by an order date from the spinner, or by all dates when the checkbox
 * is ticked, and by order type from three radio buttons (VS, OB, All). Every filter change clears
 * the shared static mylist, re-queries SQLiteDB into the static cOrderHeader and rebuilds the
 * adapter through DisplayOrder. Tapping a row stores its order and customer numbers, which Edit
 * and Cancel require before they load the Order and Customer statics and then open another screen
 * or ask to confirm a cancel. A battery receiver keeps the custom title bar's status line and
 * icons current, and the keyguard is disabled while the screen is in the foreground.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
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

public class ActivityOrderByCust extends Activity {
	/**
	 * Date picked in the spinner, kept static so the static displayConfirm can re-run the date
	 * query; it stays empty until the spinner reports a selection.
	 */
	private static String iOrderDate ="";
	/**
	 * Order type filter passed to the SQLiteDB queries; each handler sets it to "VS", "OB" or
	 * "All" from the checked radio button just before querying.
	 */
	static String iordertype ="";  
	/**
	 * Call card date for the customer; an empty string means none is recorded, and New then
	 * refuses to create an order.
	 */
	private static String iCallDate ="";
	private ImageView iWifi;
    private ImageView iGps;
    private ImageView ibluetooth;
    /**
     * Created in onAttachedToWindow, so it can still be null when onResume or onPause first run;
     * both check for that.
     */
    private KeyguardManager.KeyguardLock mKeyguardLock;
    /**
     * The radio buttons are static so the static displayConfirm and the shared option listener can
     * read which filter is active.
     */
    static RadioButton rdoVS;
	static RadioButton rdoOB;
	static RadioButton rdoAll;
	static CheckBox checkAllDate;
	private Boolean Result;
	/**
	 * Order number of the last tapped row; an empty value means no row is selected, and Edit and
	 * Cancel both reject that case.
	 */
	private String OrderNoOnView = "";
	private String CustNoOnView = "";
	RadioGroup radioGroup;
	ArrayAdapter<String> adapterForSpinner;
	static ListView list;
	private ImageButton bHome;
	private static Button Cancel;
	private static Button Edit;
	private static Button New;
	private static Button Back;
	/**
	 * Label of the order type picked in the New dialog, compared with the R.string.VS label to
	 * decide between VS and OB.
	 */
	static String chooseType = "";
	
	/**
	 * Row maps shown in the list, shared with the static helpers; deleteCheckedItems empties it
	 * and DisplayOrder appends one map per cursor row.
	 */
	static ArrayList<HashMap<String, String>> mylist;
    static SimpleAdapter mSchedule;
    Cursor cDate;
    /**
     * Result of the latest order query. Row i of this cursor is row i of the list, because
     * DisplayOrder adds rows in cursor order, and the item click handler relies on that.
     */
    static Cursor cOrderHeader;
    static Cursor cCallCard;
    static TextView resultsView;
	
	@Override
	 public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  // requestWindowFeature has to run before setContentView. It reports whether the custom title
	  // was granted, and the status icons are looked up only when it was, so they stay null
	  // otherwise.
	  Boolean success = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	  // The language is applied before the layout is inflated, so the layout's strings come out in
	  // the selected language.
	  RBS.changeLang(RBS.Language,ActivityOrderByCust.this);
	  setContentView(R.layout.order);
	  if (success) {
          getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle);
          iWifi = (ImageView) findViewById(R.id.wifi);
  	      iGps = (ImageView) findViewById(R.id.gps);
          ibluetooth = (ImageView) findViewById(R.id.bluetooth);
        }
	  // Registered here and unregistered in onDestroy. Battery change is a sticky broadcast, so
	  // the header is filled in as soon as the receiver is registered.
	  registerReceiver(mBatInfoReceiver,
              new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
              WindowManager.LayoutParams.FLAG_FULLSCREEN);
      setTitleColor(Color.WHITE);
      setTitle(getString(R.string.OrderList));
      Sales.GetSales(ActivityOrderByCust.this);
      
      radioGroup = (RadioGroup) findViewById(R.id.gs2_radioGroup1);
      rdoVS = (RadioButton)findViewById(R.id.radioButton1);
	  rdoOB = (RadioButton)findViewById(R.id.radioButton2);
	  rdoAll = (RadioButton)findViewById(R.id.radioButton3);
	  
      rdoVS.setOnClickListener(myOptionOnClickListener);
      rdoOB.setOnClickListener(myOptionOnClickListener);
      rdoAll.setOnClickListener(myOptionOnClickListener);
      // All is preselected; iordertype itself is only set when a handler reads the radio buttons.
      rdoAll.setChecked(true); //Default
      checkAllDate = (CheckBox)findViewById(R.id.checkAllDate);
      New = (Button)findViewById(R.id.button3);
      Back = (Button)findViewById(R.id.buttonBack);
      Edit = (Button)findViewById(R.id.buttonNext);
      Cancel = (Button)findViewById(R.id.button2); 
      bHome = (ImageButton)findViewById(R.id.buttonHome);
      OrderNoOnView="";

      // Today's date as year-month-day is stored in RBS.CurrentDate, which the battery receiver
      // shows in the title bar.
      SimpleDateFormat SDFormat = new SimpleDateFormat("yyyy-MM-dd");
      Date dNow = new Date();
      String sCurrentDate = SDFormat.format(dNow);
	  RBS.CurrentDate = sCurrentDate;
	  
	  final Spinner spinner = (Spinner) findViewById(R.id.spinner1);
	  list = (ListView) findViewById(R.id.SCHEDULE);
	  mylist = new ArrayList<HashMap<String, String>>();
	  // The six map keys are bound to six views in corderlist; DisplayOrder builds a new adapter
	  // with the same pairs, so both places must change together.
	  mSchedule = new SimpleAdapter(ActivityOrderByCust.this, mylist , R.layout.corderlist,     
			                          new String[] {"sync","status","train","from","to","pay"}, 
			                          new int[] {R.id.SYNC, R.id.STATUS, R.id.TRAIN_CELL, R.id.FROM_CELL, R.id.TO_CELL, R.id.Pay});

	  // Distinct order dates for the current customer. The activity manages the cursor, so it is
	  // deactivated and requeried with the activity's lifecycle.
	  cDate = SQLiteDB.getDateOrderByCust(Customer.CustNo);
	  cDate.moveToFirst();
	  startManagingCursor(cDate);
	  int DateColumnIndex = cDate.getColumnIndexOrThrow("OrderDate");
	  
	  adapterForSpinner = new ArrayAdapter<String>(ActivityOrderByCust.this,  android.R.layout.simple_spinner_item);
	  adapterForSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	  spinner.setAdapter(adapterForSpinner);
	  
	  //for selected date
	  final String[] results = new String[cDate.getCount()];
	  cDate.moveToFirst();
	  for (int i = 0; i < cDate.getCount(); i++) {
	  	  String temp = cDate.getString(cDate.getColumnIndex("OrderDate"));
	  	  // Advances after each read, so the cursor ends past the last row; the spinner fill below
	  	  // moves back to the first row.
	  	  cDate.move(1);
	  	  results[i] = new String(temp);
	  }
	  
	  // The spinner gets the same dates in the same order as results. For example, three dates
	  // give results[0..2] and spinner positions 0..2, so position 1 maps to results[1].
	  if (cDate.getCount() > 0) {
	    	if (cDate.moveToFirst()) {
	    		do {
	    			adapterForSpinner.add(cDate.getString(DateColumnIndex));
	    		} while (cDate.moveToNext());
        } else {
	    	resultsView.setText("DB EMPTY!!");
	    }
	  }

	  // Ticking the checkbox switches to the all-dates query; unticking it goes back to the query
	  // for the date in iOrderDate, using the same type filter in both cases.
	  checkAllDate.setOnClickListener(new View.OnClickListener() {
		  @Override
		    public void onClick(View v) {
			  try{
				  if(checkAllDate.isChecked()){
		 	  		// The date no longer limits the list while all dates are shown, so the spinner
		 	  		// is locked.
		 	  		spinner.setEnabled(false);
		 	  		deleteCheckedItems();
		                		                		                		                			
			                if (rdoVS.isChecked()){
			              	   iordertype = "VS";
			                }
			                if (rdoOB.isChecked()){
			              	   iordertype = "OB";
			                }
			                if(rdoAll.isChecked()){
			              	   iordertype = "All";
			                }
			                		                		                		                			
			                cOrderHeader = null;
			                cOrderHeader = SQLiteDB.getOrderHeaderByCust_AllDate(iordertype,Customer.CustNo);
			                // DisplayOrder runs only when rows exist; with zero rows the list
			                // stays cleared.
			                if (cOrderHeader.getCount() > 0) {
			                	cOrderHeader.moveToFirst();
			                	DisplayOrder(ActivityOrderByCust.this);
			                }
			            }else{ 
			            	spinner.setEnabled(true);
			            	deleteCheckedItems();
			            	cOrderHeader = null;
		    				// Uses whatever date the spinner last reported, with the type filter
		    				// left over from the last handler that set it.
		    				cOrderHeader = SQLiteDB.getOrderHeaderByCust(iOrderDate,iordertype,Customer.CustNo);
			            	if (cOrderHeader.getCount() > 0) {
			                	cOrderHeader.moveToFirst();
			                	DisplayOrder(ActivityOrderByCust.this);
			                }
		                
			            }
			  
			  }catch(Exception e){
				  System.out.println("checkAllDate(ActOrder)"+e.toString());
			  }
		    }
		});

	  spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	        public void onItemSelected(AdapterView<?> parent, View view,  int position, long id) {
	        	
	        	// For an ArrayAdapter the id equals the position, so it indexes results directly.
	        	iOrderDate = results[(int) id];
			                	  
				deleteCheckedItems();
			    if (rdoVS.isChecked()){
					   iordertype = "VS";
				    }
				   if (rdoOB.isChecked()){
					   iordertype = "OB";
				    }
				   if(rdoAll.isChecked()){
					   iordertype = "All";
				    }
				 
               // The query always uses the chosen date here, even when the all-dates checkbox is
               // ticked. DisplayOrder moves the cursor to its first row itself.
               cOrderHeader = SQLiteDB.getOrderHeaderByCust(iOrderDate,iordertype,Customer.CustNo);
               if (cOrderHeader.getCount() > 0) {
                 	DisplayOrder(ActivityOrderByCust.this);                		  
               }

		}//end onItemSelected 
	        
        	public void onNothingSelected(AdapterView<?> parent) {
    	}
	  });//end setOnItemSelectedListener 

	
	  list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {		    	
	      
	      // Rebuilds the order and customer numbers from the cursor on every tap, then picks one
	      // by id. A SimpleAdapter's id is the row position, so tapping the third row gives id 2,
	      // and results3[2] is the third cursor row's OrderNo.
	      final String[] results3 = new String[cOrderHeader.getCount()];
	      final String[] results2 = new String[cOrderHeader.getCount()];
	      cOrderHeader.moveToFirst();
	      for (int i = 0; i < cOrderHeader.getCount(); i++) {
		  String temp3 = cOrderHeader.getString(cOrderHeader.getColumnIndex("OrderNo"));
		  String temp2 = cOrderHeader.getString(cOrderHeader.getColumnIndex("CustNo"));
		  cOrderHeader.move(1);
		  results3[i] = new String(temp3);
		  results2[i] = new String(temp2);
	      }
	      OrderNoOnView = results3[(int) id];
	      Log.e("Debug OrderNoOnView",""+OrderNoOnView);
	      CustNoOnView = results2[(int) id];
	      Log.e("Debug CustNoOnView",""+CustNoOnView);
	      try {
	        // Applies the selector and the selection so the tapped row stays highlighted as the
	        // current choice for Edit and Cancel.
	        list.requestFocusFromTouch();
	        list.setSelector(R.drawable.list_selector);
	        list.setSelection(position);
	        list.requestFocus();
	        mSchedule.notifyDataSetChanged();	    	
	      } catch (Exception e) {
	        System.out.println("Nay, cannot get the selected index(ActOrder)"+e.toString());
	      }

	    }
	  });//end OnItemClickListener
	  
	  
	  
	  // Disables the buttons to block repeat taps, then leaves for MainIssueCustomerMenu when
	  // RBS.From is Audit or OrderAudit, or for the main menu otherwise. finish keeps this screen
	  // off the back stack.
	  bHome.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {		    	
		    	disablebtn();
		    		if(RBS.From.equals("Audit") || RBS.From.equals("OrderAudit")){		    			  
		      		    DisplaySetting.BackMenu(ActivityOrderByCust.this);
				        Intent myIntent = new Intent(ActivityOrderByCust.this, MainIssueCustomerMenu.class);
				        ActivityOrderByCust.this.startActivityForResult(myIntent, 0);
				        ActivityOrderByCust.this.finish();
		    		}
		    		else{
		    			DisplaySetting.BackMenu(ActivityOrderByCust.this);  
				        Intent myIntent = new Intent(ActivityOrderByCust.this, ActivityMainMenu.class);
				        ActivityOrderByCust.this.startActivityForResult(myIntent, 0);
				        ActivityOrderByCust.this.finish();
		    		}
		    	
		    }
		  });
	  
	  // Only an OrderAudit entry returns to MainIssueCustomerMenu; every other entry returns to
	  // the customer main menu.
	  Back.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	
		    	disablebtn();
		    	if(RBS.From.equals("OrderAudit")){
		      		DisplaySetting.BackMenu(ActivityOrderByCust.this);
				    Intent myIntent = new Intent(ActivityOrderByCust.this, MainIssueCustomerMenu.class);
				    ActivityOrderByCust.this.startActivityForResult(myIntent, 0);
				    ActivityOrderByCust.this.finish();
		    	}
		    	else{
		    	
				      DisplaySetting.BackMenu(ActivityOrderByCust.this);
				      final Intent myIntent = new Intent(ActivityOrderByCust.this, ActivityCustomerMainMenu.class);
				      ActivityOrderByCust.this.startActivityForResult(myIntent, 0);
				      ActivityOrderByCust.this.finish();
		    	}
		    }
		  });
	  
	  New.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {	    	
		    	final String stringcondition;
		    	
		    	Payment.PaymentN(ActivityOrderByCust.this);
		    	// The customer for the new order comes from MainParameter rather than from the
		    	// selected row.
		    	stringcondition = MainParameter.ParamSystemCustomerNo;
		    	// The order is only created when this screen was reached from OrderAudit or
		    	// CustomerMenu; other entries skip this block and go to the customer list below.
		    	if(RBS.From.equals("OrderAudit") || RBS.From.equals("CustomerMenu")){
			    		
		    		try{
		                // The customer is loaded first, so Status, OneTime, BusinessType and
		                // PayType are current for the checks that follow.
		                Customer.Get_Customer(ActivityOrderByCust.this,stringcondition);
		                Boolean retCount = false;
		                
		                // A true result blocks new orders, and this is checked before the hold
		                // status.
		                retCount = SQLiteDB.CheckCountStock(ActivityOrderByCust.this);

		                Log.i("BB", "Use_Promotion_By_Attribute.equals : "+RBS.Use_Promotion_By_Attribute);
		                
		                // Promotion settings are loaded onto Customer only when the flag holds "1"
		                // or the other accepted stored value; otherwise the flag is just logged.
		                if(RBS.Use_Promotion_By_Attribute.equals("6hNN6qcrlzI=") || RBS.Use_Promotion_By_Attribute.equals("1")){
		                	Log.i("BB", "Use_Promotion_By_Attribute.equals : "+RBS.Use_Promotion_By_Attribute);
		                	Log.i("BB", "Get_Promotion_By_Attribute 1");
		                	
		                	Log.i("BB", "Get_Promotion_By_Attribute"+RBS.Use_Promotion_By_Attribute);
		                	Customer.Get_Promotion_By_Attribute(ActivityOrderByCust.this);
		                	Log.i("BB", "Get_Promotion_By_Attribute 2");

		                	Log.i("BB", "UsePromotionPriceList : "+Customer.UsePromotionPriceList);
		                	Log.i("BB", "UseDiscPromotionItem : "+Customer.UseDiscPromotionItem);
		                	Log.i("BB", "UseDiscPromotionGroup : "+Customer.UseDiscPromotionGroup);
		                	Log.i("BB", "UseFreePromotionItem : "+Customer.UseFreePromotionItem);
		                	Log.i("BB", "UseFreePromotionGroup : "+Customer.UseFreePromotionGroup);
		                	Log.i("BB", "UseBillDiscount : "+Customer.UseBillDiscount);
		                }else{
		                	Log.i("BB", "Get_Promotion_By_Attribute "+RBS.Use_Promotion_By_Attribute);
		                }
		                
		                // An empty customer number ends the handler with a message before anything
		                // is created.
		                if("".equals(stringcondition)){
		                	DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidCustomerData),ActivityOrderByCust.this);
			                
			    			return;
			    		}
		    			Customer.CustNo = stringcondition;
		
		    			// Checks run in a fixed order: stock count first, then hold status "0",
		    			// then the call card; the first one that fails shows its message and
		    			// stops.
		    			if(retCount){
		    				DialogClass.alertbox(getString(R.string.Message),getString(R.string.Theorderisnotallowed),ActivityOrderByCust.this);
			           		return;
		    			}else if("0".equals(Customer.Status)){
		    				DialogClass.alertbox(getString(R.string.Message),getString(R.string.Thiscustomerisholding),ActivityOrderByCust.this);
		                	return;
		    			}

		    			//Check callcard
		    			if(Customer.OneTime.shortValue() != 1){
		    				if (RBS.Use_CallCard.equals("1") || RBS.Use_CallCard.equals("6hNN6qcrlzI=")) {
		    					Log.i("Start", "getCallCardDate");
		    					iCallDate = SQLiteDB.getCallCardDate(Customer.CustNo);
		    					if (iCallDate.equals("")) {
		    						DialogClass.alertbox(getString(R.string.Message),getString(R.string.PleaseCallCardFirst),ActivityOrderByCust.this);
		    						return;
		    					}
		    				}
		    			}
		    			AlertDialog.Builder bDialog = null;
		    			// Offers two choices. An OB business type preselects index 1, and anything
		    			// else preselects VS at index 0. chooseType starts at the same label, so
		    			// pressing OK without touching the list keeps the default.
		    			final CharSequence[] items = {getString(R.string.VS), getString(R.string.OB)};
		    			int Default = 0;
		    			if (Customer.BusinessType.startsWith("OB")) {
		    				chooseType=getString(R.string.OB);
		    				Default = 1;
					    }else{
					    	chooseType=getString(R.string.VS);
					    }
					    			 				
						// Uses the Material light alert theme on API 21 and later, and the default
						// builder before that.
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {							                               
							bDialog = new AlertDialog.Builder(ActivityOrderByCust.this, android.R.style.Theme_Material_Light_Dialog_Alert);
					    } else {
					    	bDialog = new AlertDialog.Builder(ActivityOrderByCust.this);
					    }
					    
						AlertDialog.Builder builder = bDialog;
					    				    	
					    builder.setTitle(getString(R.string.Pleaseselectordertype));
				        builder.setIcon(R.drawable.smartvanicon);
				        
				        builder.setSingleChoiceItems(items, Default, new DialogInterface.OnClickListener() {
				        	public void onClick(DialogInterface dialog, int item) {
				        		chooseType = items[item].toString();
				        	}
				        });
				        
				        builder.setPositiveButton(getString(R.string.Ok), new DialogInterface.OnClickListener() {
				        	public void onClick(DialogInterface dialog, int id) {
				        		// Maps the chosen label back to a code; any label other than the
				        		// VS text becomes OB.
				        		if(chooseType.equals(getString(R.string.VS))){
				        			Customer.BusinessType = "VS";
				        		}else{
				        			Customer.BusinessType = "OB";
				        		}
				        		Log.i("byDD", "CheckGPS_Discrepancy_Continue>>1-start");
				        		// The GPS discrepancy check runs before any document is created.
				        		RBS.CheckGPS_Discrepancy_Continue(ActivityOrderByCust.this);
				        		Log.i("byDD", "CheckGPS_Discrepancy_Continue>>2-end");
				        		// VS with pay type CR creates a temporary invoice, VS with any
				        		// other pay type creates an invoice, and OB creates an order
				        		// booking. Navigation continues only if the call returned true.
				        		if(Customer.BusinessType.startsWith("VS")){
			    					if("CR".equals(Customer.PayType.toUpperCase())){			
				    					Result = OrderLogic.New_TempInvoice(ActivityOrderByCust.this);
				    				}else{
				    					Result = OrderLogic.New_Invoice(ActivityOrderByCust.this);
				    				}
			    				}else{
			    					Result = OrderLogic.New_OrderBooking(ActivityOrderByCust.this);
			    				}
			    				if (Result) {
			    					// Records the order step in the working time log before
			    					// leaving the screen.
			    					WorkingTime.Stamp_Update_WT(ActivityOrderByCust.this,"order");
			    						
			    					// One-time customers go straight to item entry. Others first
			    					// look for suggested items for their call card date.
			    					if(Customer.OneTime.shortValue() == 1){
			    						final Intent myIntent = new Intent(ActivityOrderByCust.this, ActivityOrderAddItem.class);
				                     	ActivityOrderByCust.this.startActivity(myIntent);
				                     	ActivityOrderByCust.this.finish();
			    					}else{					    						
			    						iCallDate = SQLiteDB.getCallCardDate(Customer.CustNo);
			    						cCallCard = SQLiteDB.getOrderSuggest(iCallDate, Customer.CustNo);
			    									
			    						// The suggestion screen opens only when suggestion rows
			    						// exist and Use_SKUSuggest holds one of its two accepted
			    						// values; otherwise item entry opens.
			    						if (cCallCard.getCount() > 0) {
			    							  if(RBS.Use_SKUSuggest.equals("1") || RBS.Use_SKUSuggest.equals("6hNN6qcrlzI=")){
						    					      //goto Suggest
						    						  final Intent myIntent = new Intent(ActivityOrderByCust.this, ActivityOrderSuggest.class);
						    					      ActivityOrderByCust.this.startActivity(myIntent);
						    					      ActivityOrderByCust.this.finish();
					    					      }else{
					    						      //goto Selected
					    						      final Intent myIntent = new Intent(ActivityOrderByCust.this, ActivityOrderAddItem.class);
							    					  ActivityOrderByCust.this.startActivity(myIntent);
							    					  ActivityOrderByCust.this.finish();
					    					      }
			    						}else{					    							
				    					    //goto Selected
				    						final Intent myIntent = new Intent(ActivityOrderByCust.this, ActivityOrderAddItem.class);
				    					    ActivityOrderByCust.this.startActivity(myIntent);
				    					    ActivityOrderByCust.this.finish();
					    				}
			    					}
			    				}
				        	}
				        });
				        
				        // Cancel only closes the dialog and creates nothing.
				        builder.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
				        	public void onClick(DialogInterface dialog, int id) {
				        		return;
				        	}
				        });
				        
				        AlertDialog alert = builder.create();
				        alert.show();	    					
		                
				    } catch (Exception e) {
				    	Function.Msg(ActivityOrderByCust.this, "ERROR", "ERROR IN CODE (btn New)(ActivityOrder): "+e.toString());
		    	     	Log.e("ERROR", "ERROR IN CODE(btn New)(ActivityOrder): "+e.toString());
		    	     	e.printStackTrace();
			    	}
			    
		    	} 
		    	
	    		// Entries other than OrderAudit and CustomerMenu open the customer list instead.
	    		if(RBS.From.equals("OrderAudit") || RBS.From.equals("CustomerMenu")){
	    			
	    		}
	    		else{    		
			      final Intent myIntent = new Intent(ActivityOrderByCust.this, ActivityCustomer.class);
			      ActivityOrderByCust.this.startActivity(myIntent);
			      ActivityOrderByCust.this.finish();
	    		}		      
		    }
		 });
	  	
	  Edit.setOnClickListener(new View.OnClickListener() {
	    public void onClick(View v) {
	    	
	      // The buttons are re-enabled on a validation failure or an exception; on success the
	      // activity finishes, so they stay disabled.
	      disablebtn();
	      try {
	    	  if("".equals(OrderNoOnView)) {
    	    	  DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidOrderData),ActivityOrderByCust.this);
	    	      enablebtn();
	    	      return;	    
	          }	 
	    	  if("".equals(CustNoOnView)){
	    	      DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidCustomerData),ActivityOrderByCust.this);
	    	      enablebtn();
	    	      return;
	          }
	    	  // The order header and type are loaded before the customer, and the branch below
	    	  // reads Order.OrderStatus and Order.NetTotal from that load.
	    	  Order.OrderNo = OrderNoOnView;
	    	  Order.GetHeader(ActivityOrderByCust.this,Order.OrderNo);
	    	  Order.GetOrderType(ActivityOrderByCust.this,Order.OrderNo);
	    	  Customer.CustNo = CustNoOnView;
	    	  Customer.Get_Customer(ActivityOrderByCust.this, Customer.CustNo);
	    	  
	    	  
	    	  Log.d("BB", "Use_Promotion_By_Attribute : "+RBS.Use_Promotion_By_Attribute);
	                
		      if(RBS.Use_Promotion_By_Attribute.equals("6hNN6qcrlzI=") || RBS.Use_Promotion_By_Attribute.equals("1")){
		        	Log.d("BB", "Use_Promotion_By_Attribute : "+RBS.Use_Promotion_By_Attribute);
		        	Log.d("BB", "Get_Promotion_By_Attribute : 1");
		        	
		        	Log.d("BB", "Get_Promotion_By_Attribute : "+RBS.Use_Promotion_By_Attribute);
		        	Customer.Get_Promotion_By_Attribute(ActivityOrderByCust.this);
		        	Log.d("BB", "Get_Promotion_By_Attribute : 2");

		        	Log.d("BB", "UsePromotionPriceList : "+Customer.UsePromotionPriceList);
		        	Log.d("BB", "UseDiscPromotionItem : "+Customer.UseDiscPromotionItem);
		        	Log.d("BB", "UseDiscPromotionGroup : "+Customer.UseDiscPromotionGroup);
		        	Log.d("BB", "UseFreePromotionItem : "+Customer.UseFreePromotionItem);
		        	Log.d("BB", "UseFreePromotionGroup : "+Customer.UseFreePromotionGroup);
		        	Log.d("BB", "UseBillDiscount : "+Customer.UseBillDiscount);
		      }else{
		        	Log.d("BB", "Get_Promotion_By_Attribute : "+RBS.Use_Promotion_By_Attribute);
		      }

	    	   
	    	  // Status N opens item entry, and so does a net total of zero or less; otherwise the
	    	  // read-only view opens. For example, status P with total 150.00 opens
	    	  // ActivityOrderView, while status P with total 0 opens item entry.
	    	  if("N".equals(Order.OrderStatus.toUpperCase())){
	    		  final Intent myIntent = new Intent(ActivityOrderByCust.this, ActivityOrderAddItem.class);
    		      ActivityOrderByCust.this.startActivity(myIntent);
    		      ActivityOrderByCust.this.finish();
	    	  }else if(Order.NetTotal <= 0){
    		      final Intent myIntent = new Intent(ActivityOrderByCust.this, ActivityOrderAddItem.class);
    		      ActivityOrderByCust.this.startActivity(myIntent);
    		      ActivityOrderByCust.this.finish();
	    	  }else{
	              //goto Show Order
	    		  final Intent myIntent = new Intent(ActivityOrderByCust.this, ActivityOrderView.class);
	              ActivityOrderByCust.this.startActivity(myIntent);
	              ActivityOrderByCust.this.finish();
	    		  
	    	  }
	      } catch (Exception e) {
	    	  enablebtn();
	    	  Function.Msg(ActivityOrderByCust.this, "ERROR", "ERROR IN CODE(Edit)(ActivityOrder): "+e.toString());
	    	  Log.e("ERROR", "ERROR IN CODE(ActivityOrder): "+e.toString());
	    	  e.printStackTrace();
	      }
	    }
	  });

	  //**************************Cancel**************************	  
	  Cancel.setOnClickListener(new View.OnClickListener() {
	    public void onClick(View v) {
	      	del();	    	  
	    }
	  });

	}//Main Initial
	
	/**
	 * Disables the buttons and the list while rows are built, appends one map per cursor row to
	 * mylist, then installs a new adapter. Callers must clear mylist first through
	 * deleteCheckedItems, or the rows would appear twice.
	 */
	private static void DisplayOrder(final Context context){
    	disablebtn();
    	list.setEnabled(false);
    	((Activity) context).startManagingCursor(cOrderHeader);
      	
      	boolean iReady = false;
      	int iSync = cOrderHeader.getColumnIndexOrThrow("SyncStatus");
      	int iStatus = cOrderHeader.getColumnIndexOrThrow("OrderStatus");
      	int iOrderNo  = cOrderHeader.getColumnIndexOrThrow("OrderNo");
      	int iCustName = cOrderHeader.getColumnIndexOrThrow("CustName");
      	int iNetTotal = cOrderHeader.getColumnIndexOrThrow("NetTotal");
      	int iPType    = cOrderHeader.getColumnIndexOrThrow("Completely");
      	
      	
      	if (cOrderHeader.moveToFirst()) {
      		do {
      			// Net total is formatted with two decimals for the amount column.
      			String sTotal = NumberFormat.formatShow(cOrderHeader.getDouble(iNetTotal), 2);
      			
      			// Status letters map to labels: N is Normal, P is Print, C is Cancel, and F and R
      			// are both Finish; any other letter leaves the label empty.
      			String istatus = "";
      			if(cOrderHeader.getString(iStatus).equals("N")){      
      				istatus = context.getString(R.string.Normal);
      			}else if(cOrderHeader.getString(iStatus).equals("P")){
      				istatus = context.getString(R.string.Print);
      			}else if(cOrderHeader.getString(iStatus).equals("C")){
      				istatus = context.getString(R.string.Cancel);
      			}else if(cOrderHeader.getString(iStatus).equals("F")){
      				istatus = context.getString(R.string.Finish);
  				}else if(cOrderHeader.getString(iStatus).equals("R")){
      				istatus = context.getString(R.string.Finish);
  				}
      			
      			String isync = "";
      			// Null is tested before the equals calls so a null column cannot throw. Null, the
      			// text "null", empty and "0" show as "-", and any other value shows the synced
      			// label.
      			if(cOrderHeader.getString(iSync) == null || cOrderHeader.getString(iSync).equals("null") || cOrderHeader.getString(iSync).equals("") || cOrderHeader.getString(iSync).equals("0")){
      				isync = "-";
      			}else{
      				isync = context.getString(R.string.YesSync);
      			}
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("sync", isync);
                map.put("status", istatus);
                map.put("train", cOrderHeader.getString(iOrderNo));
                map.put("from", cOrderHeader.getString(iCustName));
                map.put("to", sTotal);
                // The pay column shows the Completely value only for printed orders; every other
                // status shows "0".
                if(cOrderHeader.getString(iStatus).equals("P")){
                	map.put("pay", cOrderHeader.getString(iPType));
                }else{
                	map.put("pay", "0");
                }
                mylist.add(map);
               	iReady = true;
      		} while (cOrderHeader.moveToNext());
      	} else {
      	    resultsView.setText("DB EMPTY!!");
      	    iReady = true;                        
      	}		
 		
 		mSchedule = new SimpleAdapter(context, mylist , R.layout.corderlist,     
                new String[] {"sync","status","train","from","to","pay"},    
                new int[] {R.id.SYNC,R.id.STATUS,R.id.TRAIN_CELL,R.id.FROM_CELL,R.id.TO_CELL,R.id.Pay});
 		list.setTextFilterEnabled(true);
 		list.invalidateViews(); 		
 		list.setAdapter(mSchedule); 		
 		
 		// Buttons and the list come back once the rows are built.
 		if(iReady){
			enablebtn();
	    	list.setEnabled(true);
		}
    }//end DisplayOrder
	
	/**
	 * Shared by the three radio buttons: clears the rows, sets the type from the checked button,
	 * then runs the all-dates or the single-date query depending on the checkbox.
	 */
	View.OnClickListener myOptionOnClickListener = new View.OnClickListener(){
	     public void onClick(View v) {
	    	 Log.e("BB", "Debug Option 1 rdoVS.isChecked()"+rdoVS.isChecked());
	    	 Log.e("BB", "Debug Option 2 rdoOB.isChecked()"+rdoOB.isChecked());
	    	 deleteCheckedItems();
	    	 if (rdoVS.isChecked())
               iordertype = "VS";
           if (rdoOB.isChecked())
               iordertype = "OB";
           if(rdoAll.isChecked())
               iordertype = "All";
           
           cOrderHeader = null;
           if(checkAllDate.isChecked()){ 
        	   cOrderHeader = SQLiteDB.getOrderHeaderByCust_AllDate(iordertype,Customer.CustNo);
           }else{
        	   cOrderHeader = SQLiteDB.getOrderHeaderByCust(iOrderDate,iordertype,Customer.CustNo);
           }
           if (cOrderHeader.getCount() > 0) {
             	cOrderHeader.moveToFirst();
             	DisplayOrder(ActivityOrderByCust.this);            		  
   		   }
       }
    };
    
  /**
   * Empties the shared row list and redraws the list; the cursor is left untouched.
   */
  private static void deleteCheckedItems() {
		mylist.clear();
	  	list.invalidateViews();
	}
    
  /**
   * Covers the four action buttons only; the home button stays enabled.
   */
  private static void disablebtn(){
	  New.setEnabled(false);
	  Back.setEnabled(false);
	  Edit.setEnabled(false);
	  Cancel.setEnabled(false);
	  
  }
  
  private static void enablebtn(){
	  New.setEnabled(true);
	  Back.setEnabled(true);
	  Edit.setEnabled(true);
	  Cancel.setEnabled(true);
  }
 
  	
		/**
		 * On each battery broadcast, shows the level (0 if the extra is missing) with
		 * RBS.CurrentDate, and picks each icon by whether the matching RBS check returned the
		 * string "true".
		 */
		private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){
	        @Override
	        public void onReceive(Context arg0, Intent intent){
	        int level = intent.getIntExtra("level", 0);
	           TextView txtHeader = (TextView) findViewById(R.id.Login_txtHeader);
	           txtHeader.setText(getString(R.string.OrderList));
	           TextView txtDetail = (TextView) findViewById(R.id.Login_txtDetail);
	           txtDetail.setText(Integer.toString(level)+"%"+" "+RBS.CurrentDate+" ");
	           if(RBS.checkGPS(ActivityOrderByCust.this).equals("true")){
	        	   iGps.setBackgroundResource(R.drawable.gps);
	           }else{
	        	   iGps.setBackgroundResource(R.drawable.gps_disable);
	           }
	           if(RBS.checkInternet(ActivityOrderByCust.this).equals("true")){
	           	iWifi.setBackgroundResource(R.drawable.wifi);	
	           }else{
	           	iWifi.setBackgroundResource(R.drawable.wifi_disable);
	           }
	           if(RBS.checkBluetooth(ActivityOrderByCust.this).equals("true")){
	        	   ibluetooth.setBackgroundResource(R.drawable.bluetooth);
	           }else{
	        	   ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
	           }
	    	}            
	    };	

		
	  @Override
	  public void onAttachedToWindow() {
		 Log.d("BB", "onAttachedToWindow");
        KeyguardManager keyguardManager = (KeyguardManager)getSystemService(Activity.KEYGUARD_SERVICE);
        mKeyguardLock = keyguardManager.newKeyguardLock("keyguard");
        mKeyguardLock.disableKeyguard();

        super.onAttachedToWindow();
	  }

	  @Override
	  protected void onResume() {
		super.onResume();
		if (mKeyguardLock != null) {
			mKeyguardLock.disableKeyguard();
		}
	  }

	  @Override
	  protected void onPause() {
		if (mKeyguardLock != null) {
			mKeyguardLock.reenableKeyguard();
		}
		super.onPause();
	  }

	  @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back, menu and home are consumed with a toast, so navigation happens only through the
		// on-screen buttons.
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
	  
	  /**
	   * Requires a selected row, then loads the order and customer into the statics. Only a
	   * printed order (P) whose SyncStatus is neither 1 nor 2 reaches the confirmation. For
	   * example, P with sync 0 asks to confirm, P with sync 1 is refused, and N or C is refused.
	   */
	  private void del(){
	    	if(OrderNoOnView.equals("")){
	        	DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidOrderData),ActivityOrderByCust.this);
	        	return;
	        }
	    	if(CustNoOnView.equals("")){
	        	DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidCustomerData),ActivityOrderByCust.this);
	        	return;
	        }
	    	
	    	Order.OrderNo = OrderNoOnView;
	    	Order.GetHeader(ActivityOrderByCust.this, Order.OrderNo);
	    	Order.GetOrderType(ActivityOrderByCust.this, Order.OrderNo);
	    	Customer.CustNo = CustNoOnView;
	    	Customer.Get_Customer(ActivityOrderByCust.this, Customer.CustNo);	    	
	    	if("N".equals(Order.OrderStatus.toUpperCase())){
	    		DialogClass.alertbox(getString(R.string.Message),getString(R.string.Cannotcancelthisdocument),ActivityOrderByCust.this);
	    		return;
	    	}
	    	if("P".equals(Order.OrderStatus.toUpperCase())){
	    		
	    		if(Order.SyncStatus.shortValue() == 1){

	    			DialogClass.alertbox(getString(R.string.Message),getString(R.string.Cannotcancelthisdocument),ActivityOrderByCust.this);
	    			
	    			return;
	    		}else if (Order.SyncStatus.shortValue() == 2){

	    			DialogClass.alertbox(getString(R.string.Message),getString(R.string.Cannotcancelthisdocument),ActivityOrderByCust.this);  
		    		return;
	    		}
	    		displayConfirm(ActivityOrderByCust.this,getString(R.string.Message),getString(R.string.Delete)+" "+Order.OrderNo+"?",getString(R.string.Yes),getString(R.string.No));   
	    		return;
	    		
	    	}else{
	    		if( "C".equals(Order.OrderStatus.toUpperCase())){

	    			DialogClass.alertbox(getString(R.string.Message),getString(R.string.Cannotcancelthisdocument),ActivityOrderByCust.this);
	    			return;
	    		}
	    		DialogClass.alertbox(getString(R.string.Message),getString(R.string.Cannotcancelthisdocument),ActivityOrderByCust.this);
	    		return;
	    	}

	    	
	    }
	  
	  /**
	   * Static so it can be called with any Activity context. The dialog can't be dismissed by
	   * tapping outside or pressing back, so only Yes or No closes it.
	   */
	  public static void displayConfirm(final Context context,String title,String message,String yes,String no) {
        try {
          AlertDialog.Builder builder = new AlertDialog.Builder(context);
          builder.setTitle(title);
          builder.setMessage(message);
          builder.setCancelable(false);
          builder.setPositiveButton(yes,new DialogInterface.OnClickListener(){
        	public void onClick(DialogInterface dialog, int which) {
        	 ((AlertDialog) dialog).getButton(which).setEnabled(false);
             try{
            	// The cancel routine follows the radio filter. With All, the order's own type
            	// prefix decides; with VS, pay type CR goes to the temporary invoice cancel and
            	// other pay types go to the invoice cancel; otherwise the order booking is
            	// cancelled.
            	if(rdoAll.isChecked()){
            		Log.e("rdoAll","start");
            		if(Order.OrderType.startsWith("VS")){
            			Log.e("VS","VS");
            			if("CR".equals(Customer.PayType.toUpperCase())){
	            			OrderLogic.Cancel_TempInv(context, Order.OrderNo,Order.OrderStatus);
	            		}else{
	            			OrderLogic.Cancel_Invoice(context, Order.OrderNo,Order.OrderStatus);
	            			
	            		}
            		}else{
            			Log.e("OB","OB");
            			OrderLogic.Cancel_OrderBooking(context, Order.OrderNo,Order.OrderStatus);
            		}
	            }else if(rdoVS.isChecked()){
	            	Log.e("rdoVS","start");
	            	if("CR".equals(Customer.PayType.toUpperCase())){
	        			OrderLogic.Cancel_TempInv(context, Order.OrderNo,Order.OrderStatus);
	        		}else{
	        			OrderLogic.Cancel_Invoice(context, Order.OrderNo,Order.OrderStatus);
	        		}
	            }else{
	            	Log.e("rdoOB","start");
	            	OrderLogic.Cancel_OrderBooking(context, Order.OrderNo,Order.OrderStatus);
	            }
             	// Reloads the list so the cancelled order's new status appears, using the date
             	// query with the current type filter.
             	deleteCheckedItems();
             	if (rdoVS.isChecked())
                    iordertype = "VS";
                if (rdoOB.isChecked())
                    iordertype = "OB";
                if(rdoAll.isChecked())
                    iordertype = "All";
                cOrderHeader = SQLiteDB.getOrderHeaderByCust(iOrderDate,iordertype,Customer.CustNo);
                if (cOrderHeader.getCount() > 0) {
                  cOrderHeader.moveToFirst();
                  DisplayOrder(context);	                		  
	            }
             }catch (Exception e) {
            	 Function.Msg(context, "ERROR", "ERROR IN CODE(displayConfirm)YES(ActivityOrder): "+e.toString());
    	         Log.e("ERROR", "displayConfirm(YES)(ActivityOrder): "+e.toString());
    	         e.printStackTrace();
             }
             ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
           }
          });
          
          builder.setNegativeButton(no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
            	return;
            }
          });
          AlertDialog dialog = builder.create();
          dialog.show();
        } catch (Exception e) {
    	   Function.Msg(context, "ERROR", "ERROR IN CODE(displayConfirm)(ActivityOrder): "+e.toString());
	       Log.e("ERROR", "displayConfirm(ActivityOrder): "+e.toString());
	       e.printStackTrace();
        }
     }
	  
	  @Override
		protected void onDestroy() {
			// Unregisters the receiver registered in onCreate; the two calls must stay paired.
			unregisterReceiver(mBatInfoReceiver);
			Runtime.getRuntime().gc();
			System.gc();
			super.onDestroy();
		}

}
