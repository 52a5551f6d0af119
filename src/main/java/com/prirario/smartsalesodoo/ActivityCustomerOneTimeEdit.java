/*
 * Shows an edit form for a one-time customer: name, address, phone, tax IDs and four code pickers.
 * It then saves the record and moves on to payment, printing or the order list. onCreate binds the
 * widgets, loads the province, shop type and trip group cursors into spinners, and fills the form
 * from CustOneTime.Record. The spinner listeners keep the Selected_* codes in step with the chosen
 * rows and rebuild the Amphur list whenever the province changes. The print button validates the
 * form, calls Save_CustOneTime, and then branches on Customer.PayType, Order.OrderType and the RBS
 * printer settings. The static CreatePaymentAndOutStanding writes payment and outstanding rows
 * through static fields shared on Payment, Order, Customer and Sales.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The activity reads and writes static state on other classes (CustOneTime, Order, Payment, RBS)
 * rather than passing values through the Intent.
 */
public class ActivityCustomerOneTimeEdit extends Activity{
	
	//Widget
	private static Button mDoneButton;
	/**
	 * Both buttons are static so the static disablebtn and enablebtn can reach them. Each
	 * bindWidgets call overwrites them with the current instance's buttons.
	 */
	private static Button mPrintButton;
		
	/**
	 * The customer number is display only. Every field the user can change is an EditText or a
	 * Spinner below.
	 */
	private TextView mCustNoTextView;
	private EditText mCustNameEditText;
	private EditText mAddressEditText;	
	private EditText mTumbolEditText;
	private EditText mPostcodeEditText;
	private EditText mPhoneEditText;
	private EditText mTaxIDEditText;
	private EditText mTaxBranchIDEditText;
	
	/**
	 * Each spinner is bound to one of the cursors declared below, and its listener copies the
	 * selected row's code column into a Selected_* field.
	 */
	private Spinner mShopTypeSpinner;
	private Spinner mTripGroupSpinner;
	private Spinner mProvinceSpinner;
	private Spinner mAmphurSpinner;
	
	//Variable
	private String Selected_Province = "";
	/**
	 * These codes start as "" and stay "" until a spinner reports a selection. The print button
	 * rejects "" and "-2" for all four of them.
	 */
	private String Selected_Amphur = ""; 
	private String Selected_ShopType = "";
	private String Selected_TripGroup = "";
	
	/**
	 * The cursors are kept as fields so Show_CustOneTime and the province listener can walk them
	 * to find the row index of a saved code.
	 */
	private Cursor cProvince;
	private Cursor cAmphur;
	private Cursor cShopType;
	private Cursor cTripGroup;
	
	private Boolean Loaded_OnCreate = false;
	
	/**
	 * Created lazily in onAttachedToWindow and released in onDestroy.
	 */
	private KeyguardManager.KeyguardLock mKeyguardLock;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order below matters. Widgets are bound before listeners are attached, and the
		// spinners are filled before Show_CustOneTime scans their cursors for saved codes.
		super.onCreate(savedInstanceState);
		
		// Runs full screen, with the soft keyboard hidden when the screen first opens.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		//------------------------------------------------------------------------------------------
		
		this.setTitleColor(Color.WHITE);        
		this.setTitle(getString(R.string.CustOneTimeEdit));    
		//------------------------------------------------------------------------------------------
		
		setContentView(R.layout.customeronetimeedit);
		RBS.changeLang(RBS.Language,this);
		
		// Must run before setWidgetsListener and every Show_* method, since they all dereference
		// the widget fields.
		bindWidgets();
		setWidgetsListener();
		
		// Blanks the text fields, so a customer who is not one-time (Show_CustOneTime does
		// nothing) gets an empty form.
		Clear_Screen();
				
		// Loads the lookup lists first. Show_CustOneTime then positions each spinner on the saved
		// code.
		Show_Province();
		Show_ShopType();
		Show_TripGroup();
		
		// Fills the form from the stored one-time customer record once every spinner has its
		// cursor.
		Show_CustOneTime();
		
		Loaded_OnCreate = true;
	}
	
	//========================================Button Set Event======================================
	
		private void bindWidgets()
		{
			// The layout's buttonBack acts as Done and buttonNext acts as Print.
			mDoneButton = (Button) findViewById(R.id.buttonBack);
			mPrintButton = (Button) findViewById(R.id.buttonNext);
			
			mCustNoTextView = (TextView)findViewById(R.id.textViewCustNo);
	        
	        mCustNameEditText = (EditText) findViewById(R.id.editTextCustName);
	        mAddressEditText = (EditText) findViewById(R.id.editTextAddr1);
	        
	        mTumbolEditText = (EditText) findViewById(R.id.editTextTumbol);
	        mPostcodeEditText = (EditText) findViewById(R.id.editTextPostCode);
	        
	        mPhoneEditText = (EditText) findViewById(R.id.editTextPhone);
	        mTaxIDEditText = (EditText) findViewById(R.id.editTextTaxID);
	        mTaxBranchIDEditText = (EditText) findViewById(R.id.editTextTaxBranchID);
	        
	        mProvinceSpinner = (Spinner) findViewById(R.id.spinnerProvince); 
			mAmphurSpinner = (Spinner) findViewById(R.id.spinnerAmphur); 
			mShopTypeSpinner = (Spinner) findViewById(R.id.spinnerShopType); 
			mTripGroupSpinner = (Spinner) findViewById(R.id.spinnerTripGroup); 
		}
		
		/**
		 * Wires the two buttons and the four spinners. All validation, saving and navigation for
		 * the screen starts from these handlers.
		 */
		private void setWidgetsListener()
		{

		    //Done Button
		    mDoneButton.setOnClickListener(new OnClickListener() {
		        // Done leaves for ActivityOrderView without saving anything typed on this screen.
		        public void onClick(View v) {
		            disablebtn();
		            
		            Intent myIntent = new Intent(ActivityCustomerOneTimeEdit.this, ActivityOrderView.class);
		            startActivityForResult(myIntent, 0);
		            // Finishing removes this screen from the back stack, so the next screen does
		            // not return here.
		            finish();
		        }
		    });
		    
		  //Print Button
		    mPrintButton.setOnClickListener(new OnClickListener() {
		        public void onClick(View v) {
		            // Disables both buttons first so a double tap cannot save twice. Every path
		            // that stays on this screen must call enablebtn again.
		            disablebtn();
		            
		            // Fields are checked in order, and the first blank one (after trimming) shows
		            // an alert and stops. The tax ID and tax branch fields are not checked, so
		            // they may be empty.
		            if(mCustNameEditText.getText().toString().trim().equals("")){
		            	DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), ActivityCustomerOneTimeEdit.this);
		            	mCustNameEditText.setFocusable(true);
		            	enablebtn();
		            	return;
		            }
		            if (mAddressEditText.getText().toString().trim().equals("")){
		            	DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), ActivityCustomerOneTimeEdit.this);
		            	mAddressEditText.setFocusable(true);
		            	enablebtn();
		            	return;
		            }
		            if (mTumbolEditText.getText().toString().trim().equals("")){
		            	DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), ActivityCustomerOneTimeEdit.this);
		            	mTumbolEditText.setFocusable(true);		            	
		            	enablebtn();
		            	return;
		            }
		            if (mPostcodeEditText.getText().toString().trim().equals("")){
		            	DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), ActivityCustomerOneTimeEdit.this);
		            	mPostcodeEditText.setFocusable(true);
		            	enablebtn();
		            	return;
		            }
		            if (mPhoneEditText.getText().toString().trim().equals("")){
		            	DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), ActivityCustomerOneTimeEdit.this);
		            	mPhoneEditText.setFocusable(true);
		            	enablebtn();
		            	return;
		            }
		            // A spinner code of "" (nothing selected yet) or "-2" counts as no valid
		            // choice.
		            if ( Selected_Province.equals("") || Selected_Province.equals("-2")){
		            	DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), ActivityCustomerOneTimeEdit.this);
		            	mProvinceSpinner.setFocusable(true);
		            	enablebtn();
		            	return;
		            }
		            if ( Selected_Amphur.equals("") || Selected_Amphur.equals("-2")){
		            	DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), ActivityCustomerOneTimeEdit.this);
		            	mAmphurSpinner.setFocusable(true);
		            	enablebtn();
		            	return;
		            }
		            if ( Selected_ShopType.equals("") || Selected_ShopType.equals("-2")){
		            	DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), ActivityCustomerOneTimeEdit.this);
		            	mShopTypeSpinner.setFocusable(true);
		            	enablebtn();
		            	return;
		            }
		            if ( Selected_TripGroup.equals("") || Selected_TripGroup.equals("-2")){
		            	DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), ActivityCustomerOneTimeEdit.this);
		            	mTripGroupSpinner.setFocusable(true);
		            	enablebtn();
		            	return;
		            }
		            
		            // The record is written before any payment or print step. If the save fails,
		            // the else branch at the end re-enables the buttons.
		            if(Save_CustOneTime()){
		            	// Print_Process is set on every successful save, before the pay type
		            	// branch.
		            	CustOneTime.Print_Process = true;
		            	Boolean Result = false;
		            	// For "CA" the payment is already written by CreatePaymentAndOutStanding,
		            	// so Result takes its outcome; "CQ" goes through PaymentLogic.New_Payment
		            	// and may fail, which re-enables the buttons.
		            	if ("CA".equals(Customer.PayType.toUpperCase()) || "CQ".equals(Customer.PayType.toUpperCase())){	            		
		            		//--------------------------------------------------------------------------
		            		if (Order.OrderType.startsWith("VS")){
		            			//begin create Payment and Outstanding
		            			Boolean Created = CreatePaymentAndOutStanding(ActivityCustomerOneTimeEdit.this);
		            			//--------------------------------------------------------------------------
		            			if ("CA".equals(Customer.PayType.toUpperCase()))
		            				Result = !Boolean.FALSE.equals(Created);
		            			else
		            				Result = PaymentLogic.New_Payment(ActivityCustomerOneTimeEdit.this);
		            			//------------------------------------------------------------------
        						if(Result){
        							Order.CaseInsuranceNo = "";
        							Order.CaseRefundNo = "";
        							
        							// Passes this order's number to the payment screen as both
        							// text and number, as a single invoice.
        							Payment.strInvNumber = "" + Order.OrderNo;
        							Payment.InvNumber = Order.OrderNo;
    								Payment.InvNo_Count = 1;
    								Payment.IsPrintOrder = true;
    								
    								Log.d("BB", "RBS.Printer = " + RBS.Printer);
        						        										  		  
    								RBS.FromPrint = "OderView";
    								RBS.UsePrintCopy = 0;
    								
        							DisplaySetting.BackMenu(ActivityCustomerOneTimeEdit.this);	    	
    								Intent myIntent = new Intent(ActivityCustomerOneTimeEdit.this, ActivityPaymentView.class);
    								startActivityForResult(myIntent, 0);
    								finish();
        							
        						}else
        							enablebtn();
        						
        						//-----------------------------------------------------------------------------------
		            		}else{
		            			// Non-VS order types skip payment creation here, and only the
		            			// printer setting decides the next screen.
		            			Log.d("BB", "RBS.Printer = " + RBS.Printer);
		            			// With no printer, the order status is updated and the order time
		            			// stamped, then control returns to an order list.
		            			if(RBS.Printer.equals("None"))
		        	            {
		        	            	OrderLogic.Update_Status_P(ActivityCustomerOneTimeEdit.this);
		        	            	//----------------------------------------------------------------------------------
		        	            	//Stamp Order Time 
		        	            	WorkingTime.Stamp_Update_WT(ActivityCustomerOneTimeEdit.this, "order");


		        	            	// Coming from OrderAudit or CustomerMenu leads back to the
		        	            	// per-customer order list, and any other origin leads to
		        	            	// ActivityOrder. Both use request code 8.
		        	            	if(RBS.From.equals("OrderAudit") || RBS.From.equals("CustomerMenu")){
		    		            		Intent viewfinishpyment = new Intent(ActivityCustomerOneTimeEdit.this, ActivityOrderByCust.class);
		    		            		startActivityForResult(viewfinishpyment, 8);
		    		            		finish();				
		    		            	}else{
		    		            		Intent viewfinishpyment = new Intent(ActivityCustomerOneTimeEdit.this, ActivityOrder.class);
		    		            		startActivityForResult(viewfinishpyment, 8);
		    		            		finish();		    		            		    		            		
		    		            	}
		        		        	  
		        	            }else{
		        	            	// Prepares the print screen: a request from OderView with no
		        	            	// copies.
		        	            	RBS.FromPrint = "OderView";
		        	            	RBS.UsePrintCopy = 0;  
		        					// Zenrato and Zebra both open PrintConfirmOrder. Sewoo only
		        					// re-enables the buttons, and any other model leaves both
		        					// buttons disabled.
		        					if(RBS.PrinterModel.equals("Zenrato")){
		        				       DisplaySetting.BackMenu(ActivityCustomerOneTimeEdit.this);	
		        					   Intent myIntent = new Intent(ActivityCustomerOneTimeEdit.this, PrintConfirmOrder.class);
				                   startActivityForResult(myIntent, 0);
				                   finish();
		        					}else if(RBS.PrinterModel.equals("Zebra")){
		        						DisplaySetting.BackMenu(ActivityCustomerOneTimeEdit.this);	
		        						Intent myIntent = new Intent(ActivityCustomerOneTimeEdit.this, PrintConfirmOrder.class);
				                        startActivityForResult(myIntent, 0);
				                        finish();			    
		        					}else if(RBS.PrinterModel.equals("Sewoo")){
		        						enablebtn();
		        					}
		        	            	
		        	            }
		            		}
		            	} else if ("CR".equals(Customer.PayType.toUpperCase())) {
		            		// For VS orders an outstanding row is written first, and only an
		            		// explicit FALSE stops the flow here. A null result carries on to the
		            		// printer step.
		            		if (Order.OrderType.startsWith("VS")
		            				&& Boolean.FALSE.equals(CreatePaymentAndOutStanding(ActivityCustomerOneTimeEdit.this))) {
		            			enablebtn();
		            			return;
		            		}
		            		
		            		Log.d("BB", "RBS.Printer = " + RBS.Printer);
		            		// Same printer routing as the non-VS CA/CQ branch above.
		            		if(RBS.Printer.equals("None"))
		    	            {			    					
		    	            	OrderLogic.Update_Status_P(ActivityCustomerOneTimeEdit.this);
		    	            	//----------------------------------------------------------------------------------
		    	            	//Stamp Order Time 
		    	            	WorkingTime.Stamp_Update_WT(ActivityCustomerOneTimeEdit.this, "order");

		    	            	if(RBS.From.equals("OrderAudit") || RBS.From.equals("CustomerMenu")){
		    	            		Intent viewfinishpyment = new Intent(ActivityCustomerOneTimeEdit.this, ActivityOrderByCust.class);
		    	            		startActivityForResult(viewfinishpyment, 8);
		    	            		finish();				
		    	            	}else{
		    	            		Intent viewfinishpyment = new Intent(ActivityCustomerOneTimeEdit.this, ActivityOrder.class);
		    	            		startActivityForResult(viewfinishpyment, 8);
		    	            		finish();		    	            		    	            		
		    	            	}
		    	            		     		        	  
		    	            }else{
		    	            	//Print Order
		    	            	RBS.FromPrint = "OderView";
 	        	            	RBS.UsePrintCopy = 0;  
		    					if(RBS.PrinterModel.equals("Zenrato")){
		    					    DisplaySetting.BackMenu(ActivityCustomerOneTimeEdit.this);	
		    						Intent myIntent = new Intent(ActivityCustomerOneTimeEdit.this, PrintConfirmOrder.class);
	        	                    startActivityForResult(myIntent, 0);
	        	                    finish();	                    
		    					}else if(RBS.PrinterModel.equals("Zebra")){
									DisplaySetting.BackMenu(ActivityCustomerOneTimeEdit.this);	
									Intent myIntent = new Intent(ActivityCustomerOneTimeEdit.this, PrintConfirmOrder.class);
	        	                    startActivityForResult(myIntent, 0);
	        	                    finish();			    
								}else if(RBS.PrinterModel.equals("Sewoo")){
									enablebtn();
								}
		    	            }
		            		
		            	}
		            		      	 					  	            		

		            }else{
			                // The save failed. Save_CustOneTime has already shown the error if an
			                // exception caused it, so only the buttons need restoring.
			                enablebtn();
			        }
		          
		    }
		    });
		    
		  //Province Item
		  	mProvinceSpinner.setOnItemSelectedListener(new OnItemSelectedListener() 
		  	{
		            // Each province selection stores its ProvCode and rebuilds the Amphur spinner
		            // from that province, which replaces cAmphur.
		            public void onItemSelected(
		                        AdapterView<?> parent, View view, int pos, long id)
		            {
		              Cursor c = (Cursor) parent.getItemAtPosition(pos);	              
		              Selected_Province = c.getString(c.getColumnIndex("ProvCode"));
		              //---------------------------------------------------------------
		              Show_Amphur(Selected_Province);
		              //-----------------------------------------------------------------------
		              //###########Assign Saved Amphur############//
		              int i=0 ;
		              int Selected_i = 0  ;
		              try
		              {
		            	  // Re-applies the saved Amphur code after the list is rebuilt, so the
		            	  // stored choice survives a province change.
		            	  if(!CustOneTime.Record.AmphurCode.equals("")){
		            		  
		            		  //Active Item
		            		  cAmphur.moveToFirst();                                                                       
		                  
		            		  // Reads the code at the current row, then steps forward, so i is the
		            		  // index of the row just read. If the saved code is the third row, i
		            		  // is 2 and the spinner selects 2. With no match, Selected_i stays 0
		            		  // and the first row is chosen.
		            		  for (i=0;i<cAmphur.getCount();i++) {
		            			  
		            			  String tempCode = cAmphur.getString(cAmphur.getColumnIndex("AmphurCode"));
		            			  Log.i("byDD","Loaded_OnCreate>>3: tempCode : "+tempCode );
		            			  cAmphur.move(1);
		            			  
		            			  if(CustOneTime.Record.AmphurCode.equals(tempCode)) {
		            				  Log.i("INFO","Show_CustOneTime : tempCode : "+tempCode );		            				 		            				  
		            				  Log.i("INFO","Show_CustOneTime : tempCode (i): "+tempCode+",i="+i );		            				  
		            				  Selected_i = i;
		            				  break ; 
		            			  }
		            		  }
		            		  
		            		  mAmphurSpinner.setSelection(Selected_i);	
		            		  
		            	  }else{
		            		   mAmphurSpinner.setSelection(0);	            		  
		            	  }
		              }
		              catch (Exception ex)
		              {
		            	  // A failure here is only logged. The Amphur spinner keeps whatever
		            	  // Show_Amphur selected.
		            	  Log.e("ERROR", "mAmphurSpinner.setSelection : " + ex.toString());
		            	  ex.printStackTrace();
		              }
		              //-----------------------------------------------------------------------
		          }
		            public void onNothingSelected(AdapterView arg0)
		            {
		        
		            }
		    });
		  	
		  	//Amphur Item
		  	mAmphurSpinner.setOnItemSelectedListener(new OnItemSelectedListener() 
		  	{
		            public void onItemSelected(
		                        AdapterView<?> parent, View view, int pos, long id)
		            {
		              // Only records the code; nothing else on the screen depends on the Amphur
		              // choice.
		              Cursor c = (Cursor) parent.getItemAtPosition(pos);	              
		              Selected_Amphur = c.getString(c.getColumnIndex("AmphurCode"));	              
		              
		          }
		            public void onNothingSelected(AdapterView arg0)
		            {
		        
		            }
		    });
		  	
		  	//Shop Type
		  	mShopTypeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() 
		  	{
		            public void onItemSelected(
		                        AdapterView<?> parent, View view, int pos, long id)
		            {
		              // The shop type code is kept for Save_CustOneTime and the print validation.
		              Cursor c = (Cursor) parent.getItemAtPosition(pos);	              
		              Selected_ShopType = c.getString(c.getColumnIndex("ShopTypeCode"));	              
		              Log.i("byDD","mShopTypeSpinner Selected_ShopType : "+Selected_ShopType);
		              
		          }
		            public void onNothingSelected(AdapterView arg0)
		            {
		        
		            }
		    });
		  	
		  //Trip Group
		  	mTripGroupSpinner.setOnItemSelectedListener(new OnItemSelectedListener() 
		  	{
		            public void onItemSelected(
		                        AdapterView<?> parent, View view, int pos, long id)
		            {
		              // The trip group cursor exposes its code in the GroupCode column.
		              Cursor c = (Cursor) parent.getItemAtPosition(pos);	              
		              Selected_TripGroup = c.getString(c.getColumnIndex("GroupCode"));	              
		              		              		              
		          }
		            public void onNothingSelected(AdapterView arg0)
		            {
		        
		            }
		    });
		  	
		}
		
		/**
		 * Only the text fields are cleared. Spinners keep their own selection, and the customer
		 * number label is not touched.
		 */
		private void Clear_Screen(){
			mCustNameEditText.setText("");
			mAddressEditText.setText("");
			mTumbolEditText.setText("");
			mPostcodeEditText.setText("");
			mPhoneEditText.setText("");
			mTaxIDEditText.setText("");
			mTaxBranchIDEditText.setText("");						
		}
		
		/**
		 * Static, so it works on whichever buttons bindWidgets stored last.
		 */
		private static void disablebtn()
	    {
	         mDoneButton.setEnabled(false);
	         mPrintButton.setEnabled(false);
	              
	    }   
	    
	    private static void enablebtn()
	    {            
	         //Enable All widget      
	         mDoneButton.setEnabled(true);
	         mPrintButton.setEnabled(true);
	             
	    }
	    
	    //---------------------------------------------------------------------------------------------------
	    private void Show_Province(){
	    	try
	        {	    		
	    		// Loads provinces into the spinner, showing ProvDesc, and preselects row 0. The
	    		// province listener then reads ProvCode from the selected row and rebuilds the
	    		// Amphur list.
	    		cProvince = null;   
	    		cProvince =  Customer.Select_Province(this);
	    		
	    		// Hands the cursor's lifecycle to the activity, so it is not closed by hand
	    		// anywhere here.
	    		startManagingCursor(cProvince);      
	    		String[] from = new String[] {"ProvDesc"}; 
	    		int[] to = new int[] { android.R.id.text1 };     
	    		
	    		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item, cProvince, from, to);                    
	    		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);          
	    		mProvinceSpinner.setAdapter(adapter);
	    		

				mProvinceSpinner.setSelection(0);		
				
	        }catch (Exception e) {		
				// On failure the user sees the message and the error is logged. The spinner may be
				// left without an adapter, and later cursor scans then fail into their own catch
				// blocks.
				Function.Msg(this,"ERROR","ActivityCustomerOneTimeEdit.Show_Province : " + e.toString());						
				Log.e("ERROR", "ActivityCustomerOneTimeEdit.Show_Province : " + e.toString());
				e.printStackTrace();
			 }	    		    	
	    	   	    	
	    }
	    
	    private void Show_Amphur(String xProvCode){
	    	try
	        {	    		
	    		cAmphur = null;   
	    		// Province code "-1" uses Select_Amphur, and any other code uses
	    		// Select_Amphur_All.
	    		if(xProvCode.equals("-1")){
	    			cAmphur =  Customer.Select_Amphur(this,xProvCode);
	    		}else{
	    			cAmphur =  Customer.Select_Amphur_All(this,xProvCode);
	    		}	    	    		
	    		startManagingCursor(cAmphur);      
	    		String[] from = new String[] {"AmphurDesc"}; 
	    		int[] to = new int[] { android.R.id.text1 };     
	    		
	    		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item, cAmphur, from, to);                    
	    		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);          
	    		mAmphurSpinner.setAdapter(adapter);
	    		

				// Preselects the first Amphur row. The province listener may move it to the saved
				// code right after.
				mAmphurSpinner.setSelection(0);		
				
	        }catch (Exception e) {		
				Function.Msg(this,"ERROR","ActivityCustomerOneTimeEdit.Show_Amphur : " + e.toString());						
				Log.e("ERROR", "ActivityCustomerOneTimeEdit.Show_Amphur : " + e.toString());
				e.printStackTrace();
			 }
	    	
	    	    	
	    }
	    
	    private void Show_ShopType(){
	    	try
	        {	    		
	    		cShopType = null;   
	    		// Shows ShopTypeName and exposes ShopTypeCode for the listener and the saved-code
	    		// scan.
	    		cShopType =  Customer.Select_ShopType(this);
	    		
	    		startManagingCursor(cShopType);      
	    		String[] from = new String[] {"ShopTypeName"}; 
	    		int[] to = new int[] { android.R.id.text1 };     
	    		
	    		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item, cShopType, from, to);                    
	    		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);          
	    		mShopTypeSpinner.setAdapter(adapter);
	    		

				mShopTypeSpinner.setSelection(0);		
				
	        }catch (Exception e) {		
				Function.Msg(this,"ERROR","ActivityCustomerOneTimeEdit.Show_ShopType : " + e.toString());						
				Log.e("ERROR", "ActivityCustomerOneTimeEdit.Show_ShopType : " + e.toString());
				e.printStackTrace();
			 }   	    	
	    }
	    
	    private void Show_TripGroup(){
	    	try
	        {	    		
	    		cTripGroup = null;   
	    		// The trip group list comes from TripGroup, not Customer, but is bound the same
	    		// way as the other lists.
	    		cTripGroup = TripGroup.Select_TripGroup_List(this);
	    		
	    		startManagingCursor(cTripGroup);      
	    		String[] from = new String[] {"GroupName"}; 
	    		int[] to = new int[] { android.R.id.text1 };     
	    		
	    		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item, cTripGroup, from, to);                    
	    		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);          
	    		mTripGroupSpinner.setAdapter(adapter);
	    		

				mTripGroupSpinner.setSelection(0);		
				
	        }catch (Exception e) {		
				Function.Msg(this,"ERROR","ActivityCustomerOneTimeEdit.Show_TripGroup : " + e.toString());						
				Log.e("ERROR", "ActivityCustomerOneTimeEdit.Show_TripGroup : " + e.toString());
				e.printStackTrace();
			 }   		    	
	    }
	    
	    //--------------------------------------------------------------------------------------------------------
	    private void Show_CustOneTime(){
	    	try
	        { 
	    		// Only one-time customers are loaded. Otherwise the form stays as Clear_Screen
	    		// left it.
	    		if(Customer.OneTime==1){
	    			// The document number comes from the current order or return, depending on
	    			// which module opened the screen. Other module values leave DocNo unchanged.
	    			if(CustOneTime.FromModule.equals("Order")){
	    				CustOneTime.Record.DocNo = Order.OrderNo;
	        		}else if (CustOneTime.FromModule.equals("Return")){
	        			CustOneTime.Record.DocNo = Return.Header.ReturnNo;
	        		}		    		 
	    			// The lookup uses the sales id and Order.OrderNo. The record it fills is then
	    			// copied into the form below.
	    			CustOneTime.Get_CustOneTime(this, Sales.sales_id,Order.OrderNo);	    			
		    		mCustNoTextView.setText(Customer.CustNo);	
	        		mCustNameEditText.setText(CustOneTime.Record.CustName);
	        		mAddressEditText.setText(CustOneTime.Record.Addr1);
	        		mTumbolEditText.setText(CustOneTime.Record.Tumbol);
	        		
	        		//###########Assign Saved Province############//
	        		int i=0 ;	                
	                
	                try
	                {
	                	// Walks the province cursor and selects the first row whose ProvCode
	                	// matches. With no match, the spinner keeps row 0 from Show_Province.
	                	if(!CustOneTime.Record.ProvCode.equals("")){
	                		
	                		//Active Item
		                    cProvince.moveToFirst();                                                                       
			                  
			                for (i=0;i<cProvince.getCount();i++) {
			                	
			                	String tempCode = cProvince.getString(cProvince.getColumnIndex("ProvCode"));
			                	cProvince.move(1);
			                	
			                	if(CustOneTime.Record.ProvCode.equals(tempCode)) {
			                		mProvinceSpinner.setSelection(i);   
			    				  break ; 
			                	}	
			                }
			                
		                }else{
		                	mProvinceSpinner.setSelection(0);
		                }
	                }
	                catch (Exception ex)
	                {
	                	Log.e("ERROR", "mProvinceSpinner.setSelection : " + ex.toString());
	                	ex.printStackTrace();
	                }
	                
					//-----------------------------------------------------------------------------------
					//Amphur Code
					try
		            {  
		            	// Same matching for Amphur. The province listener repeats it after each
		            	// Amphur rebuild, so the saved code is restored again then.
		            	if(!CustOneTime.Record.AmphurCode.equals("")){
		            	  //Active Item
		                  cAmphur.moveToFirst();                                                                       
		                  
		                  for (i=0;i<cAmphur.getCount();i++) {
		                	  
		                	  String tempCode = cAmphur.getString(cAmphur.getColumnIndex("AmphurCode"));
		                	  cAmphur.move(1);
		                	  
		                	  if(CustOneTime.Record.AmphurCode.equals(tempCode)) {
		                		  Log.i("INFO","Show_CustOneTime : tempCode : "+tempCode );
		                		  mAmphurSpinner.setSelection(i);   
		                          break ; 
			                  }
		                        
		                  }
		                  
		             	}else{
		                  mAmphurSpinner.setSelection(0);	
		            	}
		            }
		             catch (Exception ex)
		            {
		                Log.e("ERROR", "mAmphurSpinner.setSelection : " + ex.toString());
		                ex.printStackTrace();
	                }
	                
		                     		    	
	        		// The remaining text fields are set after the Amphur match. A failure in one
	        		// match block does not skip them, because each match has its own catch.
	        		mPostcodeEditText.setText(CustOneTime.Record.Postcode);
	        		mPhoneEditText.setText(CustOneTime.Record.Tel);
	        		mTaxIDEditText.setText(CustOneTime.Record.TaxID);
	        		mTaxBranchIDEditText.setText(CustOneTime.Record.TaxBranchID);

					try
					{
						// Matches ShopTypeCode the same way. A blank saved code keeps the first
						// row.
						if(!CustOneTime.Record.ShopTypeCode.equals("")){
							//Active Item
							cShopType.moveToFirst();

							for (i=0;i<cShopType.getCount();i++) {

								String tempCode = cShopType.getString(cShopType.getColumnIndex("ShopTypeCode"));
								cShopType.move(1);

								if(CustOneTime.Record.ShopTypeCode.equals(tempCode)) {
									mShopTypeSpinner.setSelection(i);
									break ;
								}

							}

						}else{
							mShopTypeSpinner.setSelection(0);
						}
					}
					catch (Exception ex)
					{
						Log.e("ERROR", "mShopTypeSpinner.setSelection : " + ex.toString());
						ex.printStackTrace();
					}

					try
					{

						// Matches the trip group code against GroupCode. A blank saved code keeps
						// the first row.
						if(!CustOneTime.Record.TripGroupCode.equals("")){
							//Active Item
							cTripGroup.moveToFirst();

							for (i=0;i<cTripGroup.getCount();i++) {

								String tempCode = cTripGroup.getString(cTripGroup.getColumnIndex("GroupCode"));
								cTripGroup.move(1);

								if(CustOneTime.Record.TripGroupCode.equals(tempCode)) {
									mTripGroupSpinner.setSelection(i);
									break ;
								}

							}

						}else{
							mTripGroupSpinner.setSelection(0);
						}
					}
					catch (Exception ex)
					{
						Log.e("ERROR", "mTripGroupSpinner.setSelection : " + ex.toString());
						ex.printStackTrace();
					}

	    		}
	        }catch (Exception e) {		
				Function.Msg(this,"ERROR","ActivityCustomerOneTimeEdit.Show_CustOneTime : " + e.toString());						
				Log.e("ERROR", "ActivityCustomerOneTimeEdit.Show_CustOneTime : " + e.toString());
				e.printStackTrace();
			 }
	    }
	    
	    /**
	     * Copies the form into CustOneTime.Record and writes it. Returns false if the write
	     * reports failure or anything throws.
	     */
	    private Boolean Save_CustOneTime(){
	    	
	    	Boolean result = false;
	    	
	    	try
	        {	 
	    		// Double quotes are first turned into single quotes, then backslashes and single
	    		// quotes are removed, so both kinds of quote disappear. For example, Ann "B"
	    		// O'Neil\ becomes Ann B ONeil.
	    		String Custname = mCustNameEditText.getText().toString().replace("\"", "\'");
		    	Custname = Custname.replaceAll("\"", "\'");
		    	Custname = Custname.replaceAll("\\\\", "");
		    	Custname = Custname.replaceAll("\'", "");	
	    		
		    	String Custaddr = mAddressEditText.getText().toString().replace("\"", "\'");
		    	Custaddr = Custaddr.replaceAll("\"", "\'");
		    	Custaddr = Custaddr.replaceAll("\\\\", "");
		    	Custaddr = Custaddr.replaceAll("\'", "");	
	    		
		    	String Custtumbol = mTumbolEditText.getText().toString().replace("\"", "\'");
		    	Custtumbol = Custtumbol.replaceAll("\"", "\'");
		    	Custtumbol = Custtumbol.replaceAll("\\\\", "");
		    	Custtumbol = Custtumbol.replaceAll("\'", ""); 
		    	
		    	String Custpost = mPostcodeEditText.getText().toString().replace("\"", "\'");
		    	Custpost = Custpost.replaceAll("\"", "\'");
		    	Custpost = Custpost.replaceAll("\\\\", "");
		    	Custpost = Custpost.replaceAll("\'", ""); 
		    	
		    	String CustTel = mPhoneEditText.getText().toString().replace("\"", "\'");
		    	CustTel = CustTel.replaceAll("\"", "\'");
		    	CustTel = CustTel.replaceAll("\\\\", "");
		    	CustTel = CustTel.replaceAll("\'", ""); 
		    	
		    	String CustTaxID = mTaxIDEditText.getText().toString().replace("\"", "\'");
		    	CustTaxID = CustTaxID.replaceAll("\"", "\'");
		    	CustTaxID = CustTaxID.replaceAll("\\\\", "");
		    	CustTaxID = CustTaxID.replaceAll("\'", ""); 
		    	
		    	String CustBranchID = mTaxBranchIDEditText.getText().toString().replace("\"", "\'");
		    	CustBranchID = CustBranchID.replaceAll("\"", "\'");
		    	CustBranchID = CustBranchID.replaceAll("\\\\", "");
		    	CustBranchID = CustBranchID.replaceAll("\'", ""); 

				Log.i("byDD","Selected_ShopType:"+Selected_ShopType);
				//----------------------------------------------------------
				CustOneTime.Record.SalesNo = Sales.sales_id;	
				CustOneTime.Record.DocNo = Order.OrderNo;
				CustOneTime.Record.CustName = Custname;
				CustOneTime.Record.Addr1 = Custaddr;
				CustOneTime.Record.Addr2 = "";
				CustOneTime.Record.Tumbol = Custtumbol; 
				CustOneTime.Record.AmphurCode = Selected_Amphur;
				CustOneTime.Record.ProvCode = Selected_Province;
				CustOneTime.Record.Postcode = Custpost;
				CustOneTime.Record.Tel = CustTel;
				CustOneTime.Record.CompanyID = Sales.CompanyID;
				CustOneTime.Record.BranchCode = Sales.BranchCode;
				// The saved record takes the current RBS latitude and longitude at the time of
				// saving.
				CustOneTime.Record.Latitude = RBS.Latitude;
				CustOneTime.Record.Longitude = RBS.Longitude;
				CustOneTime.Record.NewOneTime = 0;
				CustOneTime.Record.ShopTypeCode = Selected_ShopType;
				CustOneTime.Record.TripGroupCode = Selected_TripGroup;
				CustOneTime.Record.TaxID = CustTaxID;
				CustOneTime.Record.TaxBranchID = CustBranchID;
	    		
				// IsRecord chooses between inserting a new record and updating the existing one.
				if(!CustOneTime.Record.IsRecord){
					result = CustOneTime.Save_CustOneTime(this);
				}else{
					result = CustOneTime.Update_CustOneTime(this);
				}
							
	    	}catch (Exception e) {
	    		result = false;
				Function.Msg(this,"ERROR","ActivityCustomerOneTimeEdit.Save_CustOneTime : " + e.toString());						
				Log.e("ERROR", "ActivityCustomerOneTimeEdit.Save_CustOneTime : " + e.toString());
				e.printStackTrace();
			   
			 }
	    	
	    	return result;
	    	
	    }

		//============================================================================================
		public static Boolean CreatePaymentAndOutStanding(Context context){		
			// Result is three-valued. It stays null when an existing payment is reused, and
			// callers stop only on Boolean.FALSE, so null counts as success.
			Boolean Result = null;
			Boolean CheckOutStanding = false;
			//Get Sales
			Sales.GetSales(context);
			
			try {
					String MaxPaymentNo = Payment.GetPaymentNo(context);
						
						// CA writes a payment header, a payment detail and a settled outstanding
						// row. Every other pay type writes only an unpaid outstanding row.
						if ("CA".equals(Customer.PayType.toUpperCase())){
							
							// An empty string means no payment exists yet for this order, so a new
							// one is built. Otherwise the existing payment number is reused.
							String TempPaymentNo = Payment.GetPaymentNoByInvNo(context,Order.OrderNo);
							if ("".equals(TempPaymentNo)){
								
								// An existing outstanding row for this customer and order is
								// deleted first, so the save below does not add a second one.
								CheckOutStanding = Payment.HasOutStanding(context,Customer.CustNo,Order.OrderNo);
								if(CheckOutStanding){
									Result = DeleteOutStanding(context);									
								}
							
								// A new payment document number is taken. If it comes back empty,
								// a message is shown and false is returned, and the finally block
								// still runs.
								Sales.PaymentNo = Sales.PaymentFormat.New_DocumentNo(context, Sales.PaymentNo);							
								if (Sales.PaymentNo.equals("")){
									RBS.MessageBox(context, "New Payment", context.getResources().getString(R.string.Invaliddocument));
									return false;
								}
							
								Double Payment_DC = 0.0;
								Double Payment_DC_Total = 0.0;
								Double Payment_Diff = 0.0;
								//------------------------------------------------------------------------------------------------------
								String Payment_CA_Complete;
								// Without the Payment_CA_Complete setting the mode defaults to
								// "1". An unknown value leaves the discount at 0, the same as "1".
								if (SysConf.Exist_SystemConf(context, "Payment_CA_Complete"))
									Payment_CA_Complete = SysConf.GetSystemConf_Value1(context, "Payment_CA_Complete");
								else
									Payment_CA_Complete = "1";						 
								//------------------------------------------------------------------------------------------------------								
								Double Payment_CA = Order.NetTotal;
								
								// Mode "1" pays the full net total with no discount.
								if ("1".equals(Payment_CA_Complete)){
									Payment_DC_Total = 0.0;
								}else if ("0".equals(Payment_CA_Complete)){
									// Mode "0" writes off the fractional part as a discount. For
									// example, a net total of 105.75 gives a discount of 0.75 and
									// cash of 105.00.
									Double dblNetAmount = Order.NetTotal - Math.floor(Order.NetTotal);	     							
									Payment_DC_Total = dblNetAmount;
								}else if ("2".equals(Payment_CA_Complete)){
									// Mode "2" takes the rounded difference between the net total
									// and its two-decimal form. A difference of 0.5 or more gives
									// a discount of one less than that difference, and otherwise
									// the difference itself.
									Payment_DC_Total = 0.0;
									Double dblNetAmount = NumberFormat.format(Order.NetTotal, 2);
										
									Payment_Diff = (double) Math.round(Order.NetTotal - dblNetAmount);	 								
									if (Payment_Diff >= 0.5){								
										Double UpdateNetTotal = (double) Math.round(Order.NetTotal + 0.01);									
										Payment_DC_Total = Payment_Diff - 1;
									}else
										Payment_DC_Total = Payment_Diff;		 						
								}
								//--------------------------------------------------------------------------
								Payment.HEADER.IsRecord = false;
								Payment.HEADER.PaymentNo = Sales.PaymentNo;								
								Payment.HEADER.PaymentDate = RBS.CurrentDate;
								Payment.HEADER.SalesNo = Sales.sales_id;
								Payment.HEADER.CustNo = Customer.CustNo;
								// Cash equals the net total minus the discount, and the discount
								// is stored separately in TotalDisc. Every other tender total is
								// zero.
								Payment.HEADER.TotalCash = Payment_CA - Payment_DC_Total;
																	
								Payment.HEADER.TotalCheq = 0.0;
								Payment.HEADER.TotalDraff = 0.0;
								Payment.HEADER.TotalCredit = 0.0;
								Payment.HEADER.TotalTransfer = 0.0;
								Payment.HEADER.TotalCoupon = 0.0;
								Payment.HEADER.TotalDiscNote = 0.0;
								Payment.HEADER.TotalOther = 0.0;

								Payment.HEADER.TotalDisc = Payment_DC_Total;

								Payment.HEADER.PaymentStatus = "N";
								
								Payment.HEADER.PaymentCode = "111";

								Payment.HEADER.SyncStatus = 0;
								
								Payment.HEADER.CompanyID = Sales.CompanyID;
								Payment.HEADER.BranchCode = Sales.BranchCode;
								//--------------------------------------------------------------------------
								Result = SQLiteDB.SavePaymentHeader(context);	
								if (Result){ //Header
									Payment.PaymentNo = Sales.PaymentNo;
									Payment.PaymentStatus = "N";
									Payment.SyncStatus = 0;
									//--------------------------------------------------------------------------
										Payment.DETAIL.PaymentNo = Sales.PaymentNo;											
										Payment.DETAIL.InvNo = Order.OrderNo;							
										Payment.DETAIL.PaymentType = "CA";																				
										Payment.DETAIL.CheqNo = "";
	    								Payment.DETAIL.CheqDate  = "";
	    								Payment.DETAIL.BankCode = "";
										// The detail amount matches the header's TotalCash.
										Payment.DETAIL.PaymentAmt = Payment_CA - Payment_DC_Total;
										
										Boolean SavePaymentDetail = SQLiteDB.SavePaymentDetail(context);
									
									//Save OutStanding		
										Payment.OutStanding.IsRecord = false;											
										Payment.OutStanding.CustNo = Customer.CustNo;
										Payment.OutStanding.InvNumber = Order.OrderNo;
										Payment.OutStanding.InvDate = Order.OrderDate;
										// Balance and PayTotal are both the full net total and
										// Completely is 1, so the outstanding row is recorded as
										// fully paid.
										Payment.OutStanding.Balance = Payment_CA; 
										Payment.OutStanding.PayTotal = Payment_CA; 
										Payment.OutStanding.Completely = 1;
										Payment.OutStanding.TransferAmt = 0.0; 
										Payment.OutStanding.CompanyID = Sales.CompanyID;
										Payment.OutStanding.BranchCode = Sales.BranchCode;
										//--------------------------------------------------------------------------						
										Result = SQLiteDB.SaveOutStanding(context);
																				
								}
								//--------------------------------------------------------------------------					
						    }else{
						    	// Reuses the existing payment and writes no rows, so Result stays
						    	// null.
						    	Payment.PaymentNo = TempPaymentNo;
								Payment.PaymentStatus = "N";
								Payment.SyncStatus = 0;
								//--------------------------------------------------------------------------
								
						    }
						}else{
							// For non-CA pay types, the full net total is recorded as outstanding
							// with nothing paid and Completely 0.
							CheckOutStanding = Payment.HasOutStanding(context,Customer.CustNo,Order.OrderNo);
							if(CheckOutStanding){
								Result = DeleteOutStanding(context);
								
							}
							//Save OutStanding						    																								
							Payment.OutStanding.IsRecord = false;											
							Payment.OutStanding.CustNo = Customer.CustNo;
							Payment.OutStanding.InvNumber = Order.OrderNo;
							Payment.OutStanding.InvDate = Order.OrderDate;
							Payment.OutStanding.Balance = Order.NetTotal; 
							Payment.OutStanding.PayTotal = 0.0; 
							Payment.OutStanding.Completely = 0;
							Payment.OutStanding.TransferAmt = 0.0; 
							Payment.OutStanding.CompanyID = Sales.CompanyID;
							Payment.OutStanding.BranchCode = Sales.BranchCode;
							//--------------------------------------------------------------------------	
							Result = SQLiteDB.SaveOutStanding(context);
							
						}		
				} catch (Exception e) {		
					Function.Msg(context,"ERROR","ERROR IN CODE(CreatePaymentAndOutStanding)(ActivityOrderView): " + e.toString());						
					Log.e("ERROR","CreatePaymentAndOutStanding(ActivityOrderView): " + e.toString());
					e.printStackTrace();
					// Any exception yields false after the message is shown and logged.
					Result = false;
				} finally{
					// Runs on every exit, including the early return false above.
					Sales.GetSales(context);
				}
				
			return Result;
		}
		//--------------------------------------------------------------------------
		public static Boolean DeleteOutStanding(Context context){
			// Deletes the outstanding row keyed by the current Customer.CustNo and Order.OrderNo.
			// Returns false if that throws.
			Boolean Result = false;
			
			try {
								
				Result = SQLiteDB.DeleteOutStanding(Customer.CustNo,Order.OrderNo);
						
			} catch (Exception e) {		
				Function.Msg(context,"ERROR","ERROR IN CODE(DeleteOutStanding)(ActivityOrderView): " + e.toString());						
				Log.e("ERROR","DeleteOutStanding(ActivityOrderView): " + e.toString());
				e.printStackTrace();
				Result = false;
			}
			
			return Result;
		}

		@Override
		public void onAttachedToWindow() {
			Log.d("BB","onAttachedToWindow");
			// The keyguard is disabled while this window is attached, so the screen stays usable
			// without unlocking.
			KeyguardManager mKM = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
			if (mKeyguardLock == null)
				mKeyguardLock = mKM.newKeyguardLock("keyguard");
			// The lock is created once per activity, so repeated attach calls reuse it.
			mKeyguardLock.disableKeyguard();
			super.onAttachedToWindow();	
			
		}

		@Override
		protected void onDestroy() {
			// Re-enables the keyguard this activity disabled, if onAttachedToWindow ever ran.
			if (mKeyguardLock != null)
				mKeyguardLock.reenableKeyguard();
			super.onDestroy();
		}

		/**
		 * Back, Menu and Home are consumed with only a toast. The user leaves this screen only
		 * through the Done or Print buttons.
		 */
		public boolean onKeyDown(int keyCode, KeyEvent event) {
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	            Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
	            return true;
	        }else if (keyCode == KeyEvent.KEYCODE_MENU) {
	            Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
	            return true;
	        }else if (keyCode == KeyEvent.KEYCODE_HOME) {
	            Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
	            return true;
	        }
	    return super.onKeyDown(keyCode, event);
	    }

}
