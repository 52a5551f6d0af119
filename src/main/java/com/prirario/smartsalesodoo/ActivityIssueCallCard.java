/*
 * Shows the stock-count headers ("callcards") saved for one date and lets the user create, edit,
 * cancel or turn one into an order. onCreate reads the header dates into a spinner. The spinner's
 * selection loads that date's headers into the static cursor cCallcardHeader. DisplayCallcard
 * copies each header row into the shared static mylist and binds it to the list. A tap on a row
 * stores its CountNo and CustNo, and the New, Edit, Cancel and Confirm buttons act on those values
 * through SQLiteDB, Callcard, Customer and OrderLogic. The views, cursor and date are static so
 * the static helpers displayConfirm, displayComplete and DisplayCallcard can reload the list,
 * which means onCreate must run before any of them.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ActivityIssueCallCard extends Activity {
	/**
	 * Date chosen in the spinner. It is static so the static confirm dialogs can reload the
	 * headers for the same date after they change a header's status.
	 */
	private static String iCallcardDate="";
	/**
	 * Headers for the current date. The row order must match the list rows, because a list tap
	 * uses the row id as a position in this cursor.
	 */
	static Cursor cCallcardHeader;
	/**
	 * Dates read through getDateCustStockHeader. The spinner items and the results array are both
	 * filled from this cursor in its row order.
	 */
	Cursor cDate;
	ArrayAdapter<String> adapterForSpinner;
	static TextView resultsView;
	static ListView list;
	static SimpleAdapter mSchedule;
	/**
	 * Rows behind the list. Each map uses the keys sync, status, train, from, to and pay, which
	 * the adapters bind to cell views by position. DisplayCallcard only appends to it, so callers
	 * clear it before a reload.
	 */
	static ArrayList<HashMap<String, String>> mylist;
	/**
	 * CountNo of the last tapped row. It stays empty until a row is tapped, and Edit and Cancel
	 * refuse to act while it is empty.
	 */
	private String CallcardNoOnView = "";
	/**
	 * CustNo of the last tapped row. Edit, Cancel and Confirm all show an invalid-customer message
	 * while it is empty.
	 */
	private String CustNoOnView = "";
	
	/**
	 * The buttons are static so the static disablebtn and enablebtn can toggle them. They refer to
	 * the views of the most recently created instance.
	 */
	private static Button bBack;
	private static Button Confirm;
	private static Button Cancel;
	private static Button Edit;
	private static Button New;
	private static ImageButton bHome;
	static String iordertype="";
	/**
	 * Working result of the date lookups in New, Cancel and Confirm. Each handler branches on
	 * whether the lookup returned an empty string.
	 */
	private static String iCallDate="";
	/**
	 * Outcome of the OrderLogic creation calls. When it is false, the handler stays on this
	 * screen.
	 */
	private Boolean Result;
	/**
	 * Obtained in onAttachedToWindow and re-enabled in onDestroy when it is not null.
	 */
	private KeyguardManager.KeyguardLock keyguardLock;

	/**
	 * Label text of the order type picked in Confirm's dialog. The OK handler compares it with the
	 * VS label.
	 */
	static String chooseType="";
	
	private ImageView iWifi;
	private ImageView iGps;
	private ImageView ibluetooth;

	final Sales sales = new Sales();
	
	//header
		private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context arg0, Intent intent) {
				// Runs for each battery-changed broadcast registered in onCreate to refresh the
				// custom title bar. It sets the header text, writes the battery level followed by
				// RBS.CurrentDate, and sets the GPS, network and Bluetooth icons. Because the
				// battery broadcast is sticky, it also fires right after registration. If the
				// level extra is missing, the level shows as 0.
				int level = intent.getIntExtra("level", 0);
				TextView txtHeader=(TextView)findViewById(R.id.Login_txtHeader);
				txtHeader.setText(getString(R.string.CallCard));
				
				TextView txtDetail=(TextView)findViewById(R.id.Login_txtDetail);
				String Txt=Integer.toString(level)+"% " + RBS.CurrentDate + " ";
				txtDetail.setText(Txt);
				
				// The RBS check helpers return strings, so each state is tested against "true".
				// The three icon views are assigned only when onCreate got the custom title
				// feature.
				if(RBS.checkGPS(ActivityIssueCallCard.this).equals("true"))
					iGps.setBackgroundResource(R.drawable.gps);
				else
					iGps.setBackgroundResource(R.drawable.gps_disable);	
				
					if(RBS.checkInternet(ActivityIssueCallCard.this).equals("true"))
						iWifi.setBackgroundResource(R.drawable.wifi);
					else
						iWifi.setBackgroundResource(R.drawable.wifi_disable);
					
				if (RBS.checkBluetooth(ActivityIssueCallCard.this).equals("true")){
					ibluetooth.setBackgroundResource(R.drawable.bluetooth);
				}
				else{
					ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
				}	
			}
		};
		//end header
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Builds the screen, loads the dates and installs every listener. Until a date's headers
		// are loaded and a row is tapped, the action buttons only show validation messages.
		super.onCreate(savedInstanceState);

		//header
			final Boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			// The language is switched before setContentView so the layout inflates with the
			// chosen locale. The requestWindowFeature call just above must also come before
			// setContentView.
			RBS.changeLang(RBS.Language, this);
			setContentView(R.layout.callcardlist);
			
			if(customTitleSupported)
					{
						// Installs the maintitle layout into the custom title area. The Wi-Fi, GPS
						// and Bluetooth views exist only after this call, which is why they are
						// looked up here.
						getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle);
						iWifi=(ImageView)findViewById(R.id.wifi);
						iGps=(ImageView)findViewById(R.id.gps);
						ibluetooth=(ImageView)findViewById(R.id.bluetooth);
						
					}
			// Unregistered in onDestroy. Without that call the activity would stay registered
			// after it is gone.
			this.registerReceiver(this.mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));  
		//end header
		//full Screen
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
			        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//end full Screen   
		this.setTitleColor(Color.WHITE);
		this.setTitle("Callcard List");

		//Buttons
		bBack = (Button) findViewById(R.id.buttonBack);
		// The field names differ from the layout ids: Confirm is buttonOrder and Edit is
		// buttonNext.
		Confirm = (Button) findViewById(R.id.buttonOrder);
		Cancel = (Button) findViewById(R.id.buttonCancel);
		Edit = (Button) findViewById(R.id.buttonNext);
		New = (Button) findViewById(R.id.buttonNew);
		bHome = (ImageButton) findViewById(R.id.buttonHome);
		
		SimpleDateFormat dateTimeFormat;
		dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd");

		// Sets the shared current date to today as a four-digit year, month and day joined by
		// hyphens. The battery receiver also shows this value in the title bar.
		RBS.CurrentDate = dateTimeFormat.format(new Date());
		Sales.GetSales(ActivityIssueCallCard.this);
		final Spinner spinner = (Spinner) findViewById(R.id.spinner1);
		list = (ListView)findViewById(R.id.SCHEDULE);
		// The static list is replaced with a fresh one on each creation. The local final alias
		// below points at the same object.
		mylist = new ArrayList<HashMap<String,String>>();
		final ArrayList<HashMap<String,String>> mylist = ActivityIssueCallCard.mylist;
			// Binds row keys to cells by position: sync to SYNC, status to STATUS, train to
			// TRAIN_CELL, from to FROM_CELL, to to TO_CELL and pay to Pay.
			mSchedule = new SimpleAdapter(this, mylist , R.layout.ccallcardlist,
		               new String[] {"sync","status", "train", "from","to","pay"}, //имена данных
		               new int[] {R.id.SYNC,R.id.STATUS ,R.id.TRAIN_CELL, R.id.FROM_CELL, R.id.TO_CELL, R.id.Pay }
		                );		
		

		// startManagingCursor ties this cursor's lifecycle to the activity. getColumnIndexOrThrow
		// below throws IllegalArgumentException if the query has no CountDate column.
		cDate = SQLiteDB.getDateCustStockHeader();
		cDate.moveToFirst();
		startManagingCursor(cDate);
		final int DateColumnIndex = cDate.getColumnIndexOrThrow("CountDate");
		
		//create an adapter for the spinner and add items to it using the database
		adapterForSpinner = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);	

		adapterForSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapterForSpinner);	
		// The user cannot change the date. The spinner still reports its initial selection, so the
		// first date in cursor order is the one whose headers are shown.
		spinner.setEnabled(false);
		// Parallel to the spinner items, because both are filled from cDate in the same order. For
		// example, with three dates, spinner position 1 maps to results[1].
		final String[] results=new String[cDate.getCount()];
		String temp=null;

		cDate.moveToFirst();

		// Reads each row's CountDate, then steps the cursor one row forward. After count rows the
		// cursor sits past the last row, so it is rewound before the second pass.
		for (int i=0; i < cDate.getCount(); i++)
		{
		    temp=cDate.getString(cDate.getColumnIndex("CountDate"));
		    cDate.move(1);								
			results[i]=new String(temp);	
		}	
		// The second pass fills the spinner adapter in the same order as results, which keeps the
		// two aligned.
		if (cDate.getCount() > 0) 
		{
		    // at least one date was returned, we can add them to the spinner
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
		
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
	        {	
	        	public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id) 
	        	{	
	        		// For an ArrayAdapter the item id equals the position, so it indexes results
	        		// directly.
	        		iCallcardDate=results[(int) id];  
					
					// Clearing first is needed because DisplayCallcard appends. Without it,
					// reselecting a date would duplicate every row.
					deleteCheckedItems();
					
					//Get callcards of the selected date
					cCallcardHeader = SQLiteDB.getCustStockHeader(iCallcardDate);
					// When the date has no headers, the list simply stays empty after the clear.
					if (cCallcardHeader.getCount() > 0)
					{
						cCallcardHeader.moveToFirst();
						DisplayCallcard(ActivityIssueCallCard.this);
					}	
	        	} 
		
	        	public void onNothingSelected(AdapterView<?> arg0)
	        {}
	        });

		list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent,	View v, int position,	long id) {
				// Rebuilds the CountNo and CustNo arrays from the cursor in row order. With
				// SimpleAdapter the row id equals the position, so tapping the third row gives id
				// 2 and picks the third header. This works only while mylist was built from this
				// same cursor in the same order.
				String[] results3=new String[cCallcardHeader.getCount()];
				String[] results2=new String[cCallcardHeader.getCount()];
				String temp3=null;
				String temp2=null;
				cCallcardHeader.moveToFirst();
				for (int i=0; i < cCallcardHeader.getCount(); i++)
				{
					temp3=cCallcardHeader.getString(cCallcardHeader.getColumnIndex("CountNo"));
					temp2=cCallcardHeader.getString(cCallcardHeader.getColumnIndex("CustNo"));
					cCallcardHeader.move(1);
					results3[i]=new String(temp3);
					results2[i]=new String(temp2);
				}	
				CallcardNoOnView = results3[(int) id];
				Log.e("Debug CallcardNoOnView", "" + CallcardNoOnView);	
				CustNoOnView = results2[(int) id];
				Log.e("Debug CustNoOnView", "" + CustNoOnView);	
				// Highlights the tapped row. A failure here is only printed and does not undo the
				// stored numbers.
				try{
	               list.requestFocusFromTouch();
	                 list.setSelector(R.drawable.list_selector);
	                   list.setSelection(position);
	                   list.requestFocus();                  
	                   mSchedule.notifyDataSetChanged();
	                   
	               }
	               catch (Exception e){
	                   System.out.println("Nay, cannot get the selected index(ActOrder)" + e.toString());
	               }					
				
			}
		});		
		
		
		//set the OnClickListener for homeButton
		bHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// In "callcardlist" mode, Home opens the main menu and finishes this activity. In
				// any other mode it returns result code 1 with a MAINVIEWNOTERESP_MSG extra to the
				// caller and finishes.
				if(RBS.From.equals("callcardlist"))
				{
					DisplaySetting.BackMenu(ActivityIssueCallCard.this);
					Intent myIntent = new Intent(ActivityIssueCallCard.this, ActivityMainMenu.class);
					startActivityForResult(myIntent, 0);
					finish();				
				}
				else
				{
					Intent myIntentdone = new Intent();
					Bundle bdone = new Bundle();
					bdone.putString("MAINVIEWNOTERESP_MSG", "Finished!!!");
					myIntentdone.putExtras(bdone);
					setResult(1, myIntentdone);
					finish();				
				}
			}
		});
		
		//set the OnClickListener for backButton
		bBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
	            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	                	// Disables the pressed dialog button so a second tap cannot run the exit
	                	// twice before the dialog closes.
	                	Button pos = ((AlertDialog)dialog).getButton(which);
	                    pos.setEnabled(false);
	                    switch (which){
	                    case DialogInterface.BUTTON_POSITIVE:
	                    //onClick Button Yes
	        				if(RBS.From.equals("callcardlist"))
	        				{
	        					DisplaySetting.BackMenu(ActivityIssueCallCard.this);
	        					Intent myIntent = new Intent(ActivityIssueCallCard.this, ActivityMainMenu.class);
	        					startActivityForResult(myIntent, 0);
	        					finish();				
	        				}
	        				else
	        				{
	        					Intent myIntentdone = new Intent();
	        					Bundle bdone = new Bundle();
	        					bdone.putString("MAINVIEWNOTERESP_MSG", "Finished!!!");
	        					myIntentdone.putExtras(bdone);
	        					setResult(1, myIntentdone);
	        					finish();				
	        				}
	                        break;
	                    // No only closes the dialog and keeps the activity open.
	                    case DialogInterface.BUTTON_NEGATIVE:
	                    	//onClick Button No
	                        break;
	                    }
	                }
	            };               
	            // The same Exit string is used for both the title and the message.
	            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityIssueCallCard.this);
	            builder.setTitle(getString(R.string.Exit))
	                .setMessage(getString(R.string.Exit))
	                .setPositiveButton(getString(R.string.Yes), dialogClickListener)
	              .setNegativeButton(getString(R.string.No), dialogClickListener)
	               .show();
			}
		});	 	
		
		//set the OnClickListener for newButton
		New.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Every early return below re-enables the buttons. Only the successful path leaves
				// them disabled, because it finishes the activity.
				disablebtn();
				
				//check empty default setting
				if (MainParameter.ParamSystemCustomerNo .equals(""))
				{
					DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidCustomerData), ActivityIssueCallCard.this);
					enablebtn();
					return;				 
				}	
				
				Log.i("Start", "getCallCardDate");
				// A new callcard is created only when getCallCardDate returns an empty string for
				// the default customer. Otherwise the "cannot do this option now" message is
				// shown.
				iCallDate = SQLiteDB.getCallCardDate(MainParameter.ParamSystemCustomerNo);
				if(iCallDate.equals(""))
				{
					// On success, Callcard.HEADER.CountNo is copied into
					// MainParameter.ParamCallCardCountNo before MainIssueCallcardSKUForm opens,
					// and this activity finishes.
					Result = ( OrderLogic.New_CallCard(ActivityIssueCallCard.this) );
					if (!Result)
					{
						enablebtn();
						return;
					}
					Customer.CustNo= "";
					MainParameter.ParamCallCardCountNo = Callcard.HEADER.CountNo;
					DisplaySetting.BackMenu(ActivityIssueCallCard.this);
					Intent myIntent = new Intent(ActivityIssueCallCard.this, MainIssueCallcardSKUForm.class);
					startActivityForResult(myIntent, 0);
					finish();					
					return;
				}	
				else
				{
					DialogClass.alertbox(ActivityIssueCallCard.this.getString(R.string.Message), ActivityIssueCallCard.this.getString(R.string.Cannotdothisoptionnow), ActivityIssueCallCard.this);
					enablebtn();
					return;
				}
			}
		});			
		

		

		//set the OnClickListener for editButton
		Edit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				disablebtn();
				try{
					// The checks run in order: a row must be tapped and must have a customer. Then
					// its header is reloaded, and the edit is refused when its status is C or F or
					// its Export flag is "1". Only after these checks does MainIssueCallcardList
					// open for the tapped customer.
					if ("".equals(CallcardNoOnView))
					{	
						DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidData), ActivityIssueCallCard.this);
						enablebtn();
						Log.i("Edit>CallcardNoOnView>>", Callcard.HEADER.CountStatus);
						return;
					}	
					else if ("".equals(CustNoOnView))
					{	
						DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidCustomerData), ActivityIssueCallCard.this);
						enablebtn();
						Log.i("Edit>CustNoOnView>>", Callcard.HEADER.CountStatus);
						return;
					}	
					else
					{	
							// The count number is stored in MainParameter before the status
							// checks, so it stays set even when the edit is refused.
							MainParameter.ParamCallCardCountNo= CallcardNoOnView;
							// Reloads the shared Callcard.HEADER for the tapped number. Every
							// check below reads that header and not the list row.
							Callcard.GetCustStockH(ActivityIssueCallCard.this, CallcardNoOnView);
							Log.i("Edit>CountStatus>>", Callcard.HEADER.CountStatus);
							if (("C".equals(Callcard.HEADER.CountStatus)))
							{
								DialogClass.alertbox(getString(R.string.Message),getString(R.string.Cannotcancelthisdocument), ActivityIssueCallCard.this);
								enablebtn();
								Log.i("Edit>CountStatus>C>", Callcard.HEADER.CountStatus);
								return;
							}	
							if (("F".equals(Callcard.HEADER.CountStatus)))
							{
								DialogClass.alertbox(getString(R.string.Message),getString(R.string.Cannotcancelthisdocument), ActivityIssueCallCard.this);
								enablebtn();
								Log.i("Edit>CountStatus>F>", Callcard.HEADER.CountStatus);								
								return;
							}	
							if ("1".equals(Callcard.HEADER.Export))
							{
								DialogClass.alertbox(getString(R.string.Message),getString(R.string.Cannotcancelthisdocument), ActivityIssueCallCard.this);
								Log.i("Edit>Export>1>", Callcard.HEADER.CountStatus);	
								enablebtn();
								return;
							}	
						Customer.CustNo= "";
						// The tapped customer becomes the current customer for the next screen.
						Customer.CustNo= CustNoOnView;
						DisplaySetting.BackMenu(ActivityIssueCallCard.this);
						Intent myIntent = new Intent(ActivityIssueCallCard.this, MainIssueCallcardList.class);
						startActivityForResult(myIntent, 0);
						finish();					
						
					}
				}
				catch (Exception e) {
					// Any exception re-enables the buttons and reports the error in a message box
					// and the log.
					enablebtn();
					Function.Msg(ActivityIssueCallCard.this,"ERROR", "ERROR IN CODE(Edit)(ActivityIssueCallCard): " + e.toString());
			        Log.e("ERROR", "ERROR IN CODE(ActivityIssueCallCard): " + e.toString());
			        e.printStackTrace();
			        return;
				}	
			}
		});	 
		
		
		//set the OnClickListener for cancelButton
		Cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Cancel does not disable the buttons. It needs a tapped row with a customer, and
				// it refuses headers whose status is C or whose SyncStatus is "1" or "2".
				if ("".equals(CallcardNoOnView))
				{	
					DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidData), ActivityIssueCallCard.this);
					return;
				}	
				else if ("".equals(CustNoOnView))
				{	
					DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidCustomerData), ActivityIssueCallCard.this);
					return;
				}	
				else
				{	
					MainParameter.ParamCallCardCountNo= CallcardNoOnView;
					// Loads Callcard.HEADER for the tapped number. displayConfirm later cancels
					// Callcard.HEADER.CountNo, so this load decides which header is cancelled.
					Callcard.GetCustStockH(ActivityIssueCallCard.this, CallcardNoOnView);
					if (("C".equals(Callcard.HEADER.CountStatus)))
					{
						DialogClass.alertbox(getString(R.string.Message),getString(R.string.Cannotcancelthisdocument), ActivityIssueCallCard.this);
						return;
					}	
					if (("1".equals(Callcard.HEADER.SyncStatus)))
					{
						DialogClass.alertbox(getString(R.string.Message),getString(R.string.Cannotcancelthisdocument), ActivityIssueCallCard.this);
						return;
					}	
					if (("2".equals(Callcard.HEADER.SyncStatus)))
					{
						DialogClass.alertbox(getString(R.string.Message),getString(R.string.Cannotcancelthisdocument), ActivityIssueCallCard.this);
						return;
					}	
					// The cancel confirmation appears only when getOrderDateByCust returns an
					// empty string for this customer. Otherwise the "thenfollowthisOrderNo"
					// message is shown instead.
					iCallDate = SQLiteDB.getOrderDateByCust(CustNoOnView);
						if(iCallDate.equals(""))
						{
							displayConfirm(ActivityIssueCallCard.this,getString(R.string.Message), getString(R.string.Cancel) +" "+ CallcardNoOnView + "?",getString(R.string.Yes),getString(R.string.No));
							return;
						}	
						else
						{
							DialogClass.alertbox(getString(R.string.Message),getString(R.string.thenfollowthisOrderNo), ActivityIssueCallCard.this);
							return;
						}
				}
			}
		});	 		

		//Button for Submit/Confirm
		Confirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Confirm needs a tapped customer that already has a callcard date. It then checks
				// the stock count and the customer's status, asks for the order type, and creates
				// the order document.
				if ("".equals(CustNoOnView))
				{	
					DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidCustomerData), ActivityIssueCallCard.this);
					return;
				}	
				else
				{	
					Log.i("Start", "getCallCardDate");
					iCallDate = SQLiteDB.getCallCardDate(CustNoOnView);
					if(iCallDate.equals(""))
					{
						DialogClass.alertbox(getString(R.string.Message),getString(R.string.PleaseCallCardFirst), ActivityIssueCallCard.this);
						return;
					}	
					Payment.PaymentN(ActivityIssueCallCard.this);
					
					String stringcondition = CustNoOnView;;
		
					try{
						//Get Customer Setting
						Customer.Get_Customer(ActivityIssueCallCard.this,stringcondition);
							//Check Count Stock
							Boolean retCount = SQLiteDB.CheckCountStock(ActivityIssueCallCard.this);
								//Check use promotion by attributes
								Log.i("BB", "Use_Promotion_By_Attribute.equals: " + RBS.Use_Promotion_By_Attribute);
								// The setting is accepted either as the literal value shown or as
								// "1". Either one runs Get_Promotion_By_Attribute and logs the
								// resulting promotion flags.
								if (RBS.Use_Promotion_By_Attribute.equals("6hNN6qcrlzI=") || RBS.Use_Promotion_By_Attribute.equals("1")){
									Log.i("BB", "Use_Promotion_By_Attribute.equals : " + RBS.Use_Promotion_By_Attribute);
										Log.i("BB", "Get_Promotion_By_Attribute 1");
									Log.i("BB", "Get_Promotion_By_Attribute" + RBS.Use_Promotion_By_Attribute);
									Customer.Get_Promotion_By_Attribute(ActivityIssueCallCard.this);
										Log.i("BB", "Get_Promotion_By_Attribute 2");
									Log.i("BB", "UsePromotionPriceList : " + Customer.UsePromotionPriceList);
									Log.i("BB", "UseDiscPromotionItem : " + Customer.UseDiscPromotionItem);
									Log.i("BB", "UseDiscPromotionGroup : " + Customer.UseDiscPromotionGroup);
									Log.i("BB", "UseFreePromotionItem : " + Customer.UseFreePromotionItem);
									Log.i("BB", "UseFreePromotionGroup : " + Customer.UseFreePromotionGroup);
									Log.i("BB", "UseBillDiscount : " + Customer.UseBillDiscount);
								}else {
									Log.i("BB", "Get_Promotion_By_Attribute" + RBS.Use_Promotion_By_Attribute);
								}
								
								
								if("".equals(stringcondition))
								{	
									DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidCustomerData), ActivityIssueCallCard.this);
									return;
								}	
								else
								{	
									// The current customer is set before the stock and status
									// checks, so it stays set even when they refuse the order.
									Customer.CustNo=stringcondition;
									//Check Count Stock
									if (retCount)
									{
										DialogClass.alertbox(getString(R.string.Message),getString(R.string.Theorderisnotallowed), ActivityIssueCallCard.this);
										return;					
									}	
									// A customer with Status "0" is shown the holding message and
									// cannot order.
									if ("0".equals(Customer.Status))
									{
										DialogClass.alertbox(getString(R.string.Message),getString(R.string.Thiscustomerisholding), ActivityIssueCallCard.this);
										return;
									}
									
									// Index of the preselected dialog item: 0 is VS and 1 is OB.
									// For example, a BusinessType of "OB2" gives choose 1 and the
									// OB label. Any other value gives 0.
									int choose=0;
									if(Customer.BusinessType.startsWith("OB"))
									{
										 choose =1;
										 chooseType=getString(R.string.OB);			
									}
									else {
										 choose =0;
										 chooseType=getString(R.string.VS);
									}
									
									// The item order must match the choose indices above.
									final CharSequence[] items = {getString(R.string.VS), getString(R.string.OB) };
									
									AlertDialog.Builder builder = new AlertDialog.Builder(ActivityIssueCallCard.this);
									builder.setTitle(getString(R.string.Pleaseselectordertype));
									builder.setIcon(R.drawable.icon);
									
									builder.setSingleChoiceItems(items, choose, new DialogInterface.OnClickListener() {
									    public void onClick(DialogInterface dialog, int item) {
									    	// Stores the label text, not the index, so the OK
									    	// handler compares strings.
									    	chooseType=items[item].toString();
									    }
									});
									builder.setPositiveButton(getString(R.string.Ok), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int id) {
											Button pos = ((AlertDialog)dialog).getButton(id);
											pos.setEnabled(false);
											
											// Only the VS label maps to "VS". Any other label
											// becomes "OB".
											if (chooseType.equals(getString(R.string.VS))){
												Customer.BusinessType = "VS";
											}else {
												Customer.BusinessType = "OB";
											}
											
											
											//insert DB system
											if(Customer.BusinessType.startsWith("OB"))
												Result = ( OrderLogic.New_OrderBooking(ActivityIssueCallCard.this) );
											else
											{	
												if ("CR".equals(Customer.PayType.toUpperCase()))
												{
													 Result = (false);
												}	
												else {
														 Result = (OrderLogic.New_Invoice(ActivityIssueCallCard.this));
												}
											}	
											// ActivityOrderSuggest opens only when creation
											// succeeded. It is started without a result request,
											// and this activity finishes.
											if ( Result	 )
											{
												Intent myIntent = new Intent(ActivityIssueCallCard.this, ActivityOrderSuggest.class);
												startActivity(myIntent); 
												finish();
											}		
									}	 
									 });
									// Cancel only dismisses the dialog. Customer.CustNo keeps the
									// value set above.
									builder.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int id) {
											
										}
									});	
								
									AlertDialog alert = builder.create();

									alert.show();
									
								}	
							}	
							catch (Exception e)
							{
								Function.Msg(ActivityIssueCallCard.this,"ERROR", "ERROR IN CODE (btn NewOrder)(ActivityIssueCallCard): " + e.toString());
								Log.e("ERROR", "ERROR IN CODE(btn NewOrder)(ActivityIssueCallCard): " + e.toString());
								e.printStackTrace();
								return;			
							}	
					}	
			  }
		});	 		


		// In "callcardlist" mode, New and Cancel are hidden. enablebtn leaves Cancel alone in that
		// mode, so it stays off.
		if(RBS.From.equals("callcardlist"))
		{
			New.setVisibility(View.GONE);
			Cancel.setVisibility(View.GONE);
		}	
	}// end onCreate

	/**
	 * Expects cCallcardHeader to be set and appends one map per header to mylist, so callers clear
	 * the list first. It builds a new SimpleAdapter for the given context and attaches it. The
	 * buttons and the list are disabled while it fills the rows and re-enabled afterwards.
	 */
	private static void DisplayCallcard(Context context) {
		boolean iReady;
		
		 disablebtn();
		 list.setEnabled(false);
		 ((Activity) context).startManagingCursor(cCallcardHeader);
	     final int sync = cCallcardHeader.getColumnIndexOrThrow("SyncStatus");
		 final int status = cCallcardHeader.getColumnIndexOrThrow("CountStatus");
	     final int number = cCallcardHeader.getColumnIndexOrThrow("CountNo");
	     final int custname = cCallcardHeader.getColumnIndexOrThrow("CustName");
	     final int net = cCallcardHeader.getColumnIndexOrThrow("CountDate");
		 cCallcardHeader.getColumnIndexOrThrow("CountStatus");
	     
	     if (cCallcardHeader.moveToFirst())
	     {
	    	 do
	    	 {
	    		String istatus="";
	    		 // Status codes become labels: N is Normal, P is Print and C is Cancel, while F
	    		 // and R both show Finish. Any other code leaves the status cell blank.
	    		 if(cCallcardHeader.getString(status).equals("N"))
	    			 istatus=""+context.getString(R.string.Normal);
	    		 else if(cCallcardHeader.getString(status).equals("P"))
	    			 istatus=""+context.getString(R.string.Print);
	    		 else if(cCallcardHeader.getString(status).equals("C"))
	    			 istatus=""+context.getString(R.string.Cancel);
	    		 else if(cCallcardHeader.getString(status).equals("F"))
	    			 istatus=""+context.getString(R.string.Finish);
	    		 else if(cCallcardHeader.getString(status).equals("R"))
	    			 istatus=""+context.getString(R.string.Finish);
	    		 
	    		String isync="";
	    		 // A null value, the text "null", an empty string or "0" shows "-". Any other
	    		 // value, such as "2", shows the YesSync label.
	    		 if ((cCallcardHeader.getString(sync) == null) || cCallcardHeader.getString(sync).equals("null") ||  cCallcardHeader.getString(sync).equals("") ||  cCallcardHeader.getString(sync).equals("0") )
	    			 isync="-";
	    		 else 
	    			 isync=""+context.getString(R.string.YesSync);
	    		
	    		 
	    		// The pay cell is always written as an empty string.
	    		String esta_res="";
				
	    		 HashMap<String, String> map = new HashMap<String, String>();
	    		 map.put("sync", isync);
	    		 map.put("status",istatus);
	    		 map.put("train", cCallcardHeader.getString(number));
	    		 map.put("from", cCallcardHeader.getString(custname));
	    		 // The "to" cell holds the header's CountDate.
	    		 map.put("to", cCallcardHeader.getString(net));
	    		 map.put("pay", esta_res);
	    		
	    		mylist.add(map); 	       
	        
	    	 } while ( cCallcardHeader.moveToNext()) ;

		    iReady = true;
	    
	   }	
	   else
	   {
		  resultsView.setText("DB EMPTY!!");
		  iReady = true;
	   }	
	      // Creating an adapter for ListView
	      mSchedule = new SimpleAdapter
	                (context, mylist, R.layout.ccallcardlist,
	                new String[] {"sync","status", "train", "from","to","pay"}, //имена данных
	                    new int[] {R.id.SYNC,R.id.STATUS, R.id.TRAIN_CELL, R.id.FROM_CELL, R.id.TO_CELL, R.id.Pay});

	          list.setTextFilterEnabled(true);
	          list.invalidateViews();
	      
	         // The new adapter replaces the one set up in onCreate. It is bound to the same static
	         // mylist.
	         list.setAdapter(mSchedule);
	         // enablebtn re-enables the buttons according to the current RBS.From mode.
	         if (iReady){
				  enablebtn();	
				  list.setEnabled(true);
	         }  
	}

	
	//disable all button
	private static void disablebtn() {
		// bHome is never disabled, so Home stays usable while the list loads.
		New.setEnabled(false);
		bBack.setEnabled(false);
		Edit.setEnabled(false);
		Cancel.setEnabled(false);
		Confirm.setEnabled(false);
	}	
	
	//enable all button
	private static void enablebtn() {
		// In "callcardlist" mode every button except Cancel is re-enabled. Cancel stays off there
		// because it is hidden.
		if(RBS.From.equals("callcardlist"))
		{
			Confirm.setEnabled(true);
			New.setEnabled(true);
			bBack.setEnabled(true);
			Edit.setEnabled(true);
		}	
		else
		{	
			New.setEnabled(true);
			bBack.setEnabled(true);
			Edit.setEnabled(true);
			Cancel.setEnabled(true);
			Confirm.setEnabled(true);
		}	
	}	
	
	//clear list items
	private static void deleteCheckedItems()
	{
		// The list views are redrawn so the removed rows disappear right away.
		mylist.clear(); 
		list.invalidateViews();
    	
		
	}

	@Override
	public void onAttachedToWindow()
	{
		Log.d("BB", "onAttachedToWindow");
		// Disables the lock screen while this activity is attached. onDestroy turns it back on.
		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		keyguardLock = keyguardManager.newKeyguardLock("keyguard");

		keyguardLock.disableKeyguard();
		
        super.onAttachedToWindow();
	}	
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Menu are consumed and only show a toast, so leaving the screen goes through the
        // Home button or the exit dialog of bBack.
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
	
	
	//When "Yes", cancel the callcard
	public static void displayConfirm(final Context context,String title, 
			String message, String positiveButton, String negativeButton) {
	
		// The Yes button sets the status of Callcard.HEADER.CountNo to "C". It then clears the
		// list and reloads the headers for iCallcardDate. Callers must load Callcard.HEADER for
		// the intended header first, as the Cancel button does.
		try{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	
    	builder.setTitle(title);
    	builder.setMessage(message);
    	
    	// The dialog cannot be dismissed with Back or an outside touch, so the user must pick Yes
    	// or No.
    	builder.setCancelable(false);
    	
    	builder.setPositiveButton(positiveButton,
    			 new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
            	   Button pos = ((AlertDialog)dialog).getButton(which);
            	   pos.setEnabled(false);
            	   
	               	try{	// method  whenever yes is clicked
	                		//Cancel callcard
		                	SQLiteDB.UpdateCallcardStatus(context,Callcard.HEADER.CountNo,"C");
		                	// Cleared before the reload because DisplayCallcard appends rows.
		                	deleteCheckedItems();
							
							//Reload callcards
	                		cCallcardHeader = SQLiteDB.getCustStockHeader(iCallcardDate);
 							// When no headers remain for the date, the list stays empty after the
 							// clear.
 							if (cCallcardHeader .getCount() > 0) 
 							{
								cCallcardHeader.moveToFirst();
								DisplayCallcard(context);
 							}	
	                	}
	                	catch (Exception e)
	                	{
	                		Function.Msg(context,"ERROR", "ERROR IN CODE(displayConfirm)YES(ActivityIssueCallCard): " + e.toString());
	                		Log.e("ERROR", "displayConfirm(YES)(ActivityIssueCallCard): " + e.toString());
	                		e.printStackTrace();
	                		return;
	                	}	
               }
           });
    	builder.setNegativeButton(negativeButton,
           new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
            	   // method  whenever no is clicked
                   return;
               }
           });
    	
    	AlertDialog dialog = builder.create();
        dialog.show(); 
		}
		catch (Exception e)
    	{
    		Function.Msg(context,"ERROR","ERROR IN CODE(displayConfirm)(ActivityOrder): " + e.toString());
        	Log.e("ERROR", "displayConfirm(ActivityOrder): " + e.toString());
        	e.printStackTrace();
        	return;
    	}	
	}
	
	
	//When "Yes",Complete list item
	public static void displayComplete(final Context context,String title, 
			String message, String positiveButton, String negativeButton) {
	
		// Same flow as displayConfirm, except that Yes sets Callcard.HEADER.CountNo to status "F"
		// before reloading the headers for iCallcardDate.
		try{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	
    	builder.setTitle(title);
    	builder.setMessage(message);
    	
    	builder.setCancelable(false);
    	
    	builder.setPositiveButton(positiveButton,
    			 new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
            	   Button pos = ((AlertDialog)dialog).getButton(which);
            	   pos.setEnabled(false);	
	               	try{	// method  whenever yes is clicked
	                		//Finish callcard
		                	SQLiteDB.UpdateCallcardStatus(context,Callcard.HEADER.CountNo,"F");
		                	deleteCheckedItems();
							
							//Reload callcards
	                		cCallcardHeader = SQLiteDB.getCustStockHeader(iCallcardDate);
 							// The list is refilled only when the date still has headers.
 							if (cCallcardHeader .getCount() > 0) 
 							{
								cCallcardHeader.moveToFirst();
								DisplayCallcard(context);
 							}	
	                	}
	                	catch (Exception e)
	                	{
	                		Function.Msg(context,"ERROR", "ERROR IN CODE(displayComplete)YES(ActivityIssueCallCard): " + e.toString());
	                		Log.e("ERROR", "displayComplete(YES)(ActivityIssueCallCard): " + e.toString());
	                		e.printStackTrace();
	                		return;
	                	}	
               }
           });
    	builder.setNegativeButton(negativeButton,
           new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
            	   // method  whenever no is clicked
                   return;
               }
           });
    	
    	AlertDialog dialog = builder.create();
        dialog.show(); 
		}
		catch (Exception e)
    	{
    		Function.Msg(context,"ERROR","ERROR IN CODE(displayConfirm)(ActivityOrder): " + e.toString());
        	Log.e("ERROR", "displayConfirm(ActivityOrder): " + e.toString());
        	e.printStackTrace();
        	return;
    	}	
	}	
	 @Override
	 protected void onDestroy() {
	        // Unregisters the battery receiver registered in onCreate. It re-enables the keyguard
	        // only when onAttachedToWindow obtained the lock. The gc calls only ask the runtime to
	        // collect.
	        this.unregisterReceiver(this.mBatInfoReceiver);
	        if (keyguardLock != null)
	        	keyguardLock.reenableKeyguard();
	        Runtime.getRuntime().gc();
	        System.gc();
	        super.onDestroy();
	 }
}
