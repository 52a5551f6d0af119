/*
 * Shows the broadcast messages stored for the current sales id as a list of date, text and read
 * flag, and lets the user open one to read it. Rows are loaded from SQLiteDB into mylist by
 * DisplayMessage, and tapping a row stores its date, sequence and text in fields. The Detail
 * button reads those fields, shows the message, marks it read, then clears and reloads the list.
 * Home and Back check for transaction header records and either ask where to go or return to the
 * main menu. A battery receiver refreshes the title bar, and the keyguard is disabled while the
 * window is attached.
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
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityMessage extends Activity
{
	SQLiteDatabase Db;
	String MY_DATABASE_NAME = "smartvanSQLiteDB_test_android.SQLiteDB";
	String MY_DATABASE_TABLE1 = "Province";
	
	ListView list;
	EditText selection;
	
	private static Button Back;
	private static Button Detail;
	private static ImageButton home;
	Spinner spinner1;
	Spinner spinner2;
	ArrayAdapter< String > adapterForSpinner;
	ArrayAdapter< String > adapterForSpinner2;
	ArrayAdapter< String > adapterForSpinner3;
	
	
	SimpleAdapter mSchedule;
	TextView byProvince;
    String sqlString2;
    String ItemCodeOnViewSearch = "";
    public static String iItemCodeSearch ="";
    
    /**
     * Cursor over the current sales person's messages. It is read in onCreate and replaced after a
     * message is marked read, and DisplayMessage walks it to fill mylist.
     */
    Cursor cMessage;
    
    final Customer Cust = new Customer();  
    final Order OrderObj = new Order();
    /**
     * Row maps keyed "train" (date), "from" (message text) and "to" (read flag), which the
     * SimpleAdapter binds to the three cells of R.layout.cmessage. DisplayMessage appends to this
     * list, so it must be cleared before a reload.
     */
    ArrayList<HashMap<String, String>> mylist;
    TextView resultsView;
    /**
     * Date, sequence and text of the last tapped row. iMessageDesc stays empty until a row is
     * tapped, which the Detail button uses to detect that nothing is selected.
     */
    String iMessageDate="";
    String iMessageSeq="";
    String iMessageDesc="";
    
	private ImageView iWifi;
	private ImageView iGps; 
	private ImageView ibluetooth;
	private KeyguardManager.KeyguardLock mLock;
	
	@Override
    public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call comes first. Its
        // result decides whether the custom title and its status icons are set up.
        Boolean booContinue = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		RBS.changeLang(RBS.Language, ActivityMessage.this);
		setContentView(R.layout.message);
		if (booContinue)
		{
		    // Set title
		    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle);
            iWifi = (ImageView) findViewById(R.id.wifi);
            iGps = (ImageView) findViewById(R.id.gps);
            ibluetooth = (ImageView) findViewById(R.id.bluetooth);
		}
		// Battery broadcasts refresh the title bar text and icons; the receiver is unregistered in
		// onDestroy.
		registerReceiver(this.mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		  setTitleColor(Color.WHITE);
		  setTitle("Message");
		  
          list = (ListView) findViewById(R.id.SCHEDULE);
		  mylist = new ArrayList<HashMap<String, String>>();
		  
		  home = (ImageButton) findViewById(R.id.buttonHome);
		  Back = (Button) findViewById(R.id.buttonBack);
		  Detail = (Button) findViewById(R.id.buttonNext);
		  
		  mSchedule = new SimpleAdapter(ActivityMessage.this, 
  			   mylist, R.layout.cmessage, 
  			   new String[] {"train", "from", "to"}, 
  			   new int[] {R.id.TRAIN_CELL, R.id.FROM_CELL, R.id.TO_CELL});
		  cMessage = SQLiteDB.getMessageBySales(Sales.sales_id);
			
		  // Three parallel arrays copy the date, sequence and text of each cursor row, so index i
		  // in each refers to the same message and to list row i, because DisplayMessage adds rows
		  // in the same cursor order. Each loop rewinds with moveToFirst, reads the current row,
		  // then advances by one.
		  final String[] results = new String[cMessage.getCount()];
			cMessage.moveToFirst();
			for (int i = 0; i < cMessage.getCount(); i++) {
				String temp = cMessage.getString(cMessage.getColumnIndex("BroadDate"));
				cMessage.move(1);
				results[i] = new String(temp);
			}

			final String[] results2 = new String[cMessage.getCount()];
			cMessage.moveToFirst();
			for (int i = 0; i < cMessage.getCount(); i++) {
				String temp = cMessage.getString(cMessage.getColumnIndex("Seq"));
				cMessage.move(1);
				results2[i] = new String(temp);
			}
			
			final String[] results3 = new String[cMessage.getCount()];
			cMessage.moveToFirst();
			for (int i = 0; i < cMessage.getCount(); i++) {
				String temp = cMessage.getString(cMessage.getColumnIndex("MessageBroad"));
				cMessage.move(1);
				results3[i] = new String(temp);
			}
			
			// The adapter is attached only inside DisplayMessage, so with zero messages the list
			// stays empty.
			if(cMessage.getCount()>0) {
				cMessage.moveToFirst();
				DisplayMessage();
			}
			
		  list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// With a SimpleAdapter over an ArrayList the id equals the position, so
					// tapping the third row gives id 2 and all three arrays are read at index 2.
					iMessageDate = results[(int) id];
					Log.e("Debug iMassageDate", "" + iMessageDate);
					iMessageSeq = results2[(int) id];
					Log.e("Debug iMessageSeq", "" + iMessageSeq);
					iMessageDesc = results3[(int) id];
					Log.e("Debug iMessageDesc", "" + iMessageDesc);
					Log.e("Debug iSales", Sales.sales_id + " : " + Sales.SalesCode);
			    	// Reapplies the selector and selection so the tapped row stays highlighted;
			    	// any failure is only printed.
			    	try {
						list.requestFocusFromTouch();
						list.setSelector(R.drawable.list_selector);
			    		list.setSelection(position);
			    		list.requestFocus();
			    		mSchedule.notifyDataSetChanged();
			    	}
			    	catch (Exception e)
			    	{
			    		System.out.println("Nay, cannot get the selected index(ActOrderAddItem)"+e.toString());
	            }
			   		}
			  });    
		  
		  //Home Button
		  home.setOnClickListener(new OnClickListener()
		  {
			  public void onClick(View v) 
			  { 
				  disablebtn();
				  DisplaySetting.BackMenu(ActivityMessage.this);
				  Boolean isHaveTransHeader = false;
				  // When a transaction header record exists, the user must choose between the
				  // receive product list and the main menu; otherwise the screen goes straight to
				  // the main menu and finishes.
				  isHaveTransHeader = SQLiteDB.CountRecordTransHeader(ActivityMessage.this);
				  if(isHaveTransHeader)
					{	
						displayTransHeaderConfirm(ActivityMessage.this, getString(R.string.Message), getString(R.string.Update), getString(R.string.Yes), getString(R.string.No));
					}
					else
					{
						Intent myIntent = new Intent(ActivityMessage.this, ActivityMainMenu.class);
						startActivityForResult(myIntent, 0);
						finish();
					}
			  }
		  });
		  
		  //Back Button
		  Back.setOnClickListener(new OnClickListener()
		  {
			  public void onClick(View v) 
			  { 
				  disablebtn();
				  DisplaySetting.BackMenu(ActivityMessage.this);
				  Boolean isHaveTransHeader = false;
					isHaveTransHeader = SQLiteDB.CountRecordTransHeader(ActivityMessage.this);
					if(isHaveTransHeader)
					{	
						// Unlike the Home button, Back re-enables the buttons before showing the
						// dialog.
						enablebtn();
						displayTransHeaderConfirm(ActivityMessage.this, getString(R.string.Message), getString(R.string.Update), getString(R.string.Yes), getString(R.string.No));
					}
					else
					{
						Intent myIntent = new Intent(ActivityMessage.this, ActivityMainMenu.class);
						startActivityForResult(myIntent, 0);
						finish();
					}
			  }
		  });
		  
		  //Detail Button
		  Detail.setOnClickListener(new OnClickListener()
		  {
			  public void onClick(View v) 
			  { 	
				  // An empty description means no row has been tapped yet.
				  if("".equals(iMessageDesc)){
					  DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidMessageData), ActivityMessage.this);
				  }else{
					  DialogClass.alertbox(getString(R.string.Message), iMessageDate+" \n "+iMessageDesc, ActivityMessage.this);
					  // The read flag is updated by sales id, date and sequence of the selected
					  // message. The list is then cleared and rebuilt from a fresh query so the
					  // changed flag shows.
					  SQLiteDB.Update_MessageRead(ActivityMessage.this, Sales.sales_id, iMessageDate, iMessageSeq);
					  deleteCheckedItems();
					  cMessage = SQLiteDB.getMessageBySales(Sales.sales_id);
					  if(cMessage.getCount()>0) {
						  cMessage.moveToFirst();
						  DisplayMessage();
					  }
				  }
			  }
		  });
	}
	
	//Display All Message 	  
	 private void DisplayMessage(){
		  	 // The buttons and list are disabled while rows are built and are enabled again only
		  	 // once isSuccess is set; the catch block re-enables only the buttons.
		  	 disablebtn();
	    	 list.setEnabled(false);
	    	 Boolean isSuccess = false;
		     int broadDate;
			 int messageBroad;
			 int isRead; 
             try {            	 
            	 // Hands the cursor to the activity so that its lifecycle manages the cursor.
            	 startManagingCursor(cMessage);
            	 
            	 // getColumnIndexOrThrow throws if the query lacks one of these columns; the
            	 // exception is caught below and shown in an alert.
            	 broadDate = cMessage.getColumnIndexOrThrow("BroadDate");
    			 messageBroad = cMessage.getColumnIndexOrThrow("MessageBroad");
    			 isRead = cMessage.getColumnIndexOrThrow("IsRead");
    			      	 
            	 if (cMessage.getCount()>0 ){
            		 if (cMessage.moveToFirst()) {
    				       
    				      do {
    				      // Get the field values
    				          String broad_date = cMessage.getString(broadDate);
    				          String message_broad = cMessage.getString(messageBroad); 
    				          String IsRead_item = cMessage.getString(isRead);
    				          
    				          // Update the ListView...
    				          HashMap<String, String> map = new HashMap<String, String>();
    				          map.put("train", broad_date);
    				          map.put("from", message_broad);
    				          map.put("to", IsRead_item);
    				          mylist.add(map);
    				      } while (cMessage.moveToNext());
    				      isSuccess = true;
    				    } else {

    				      resultsView.setText("DB EMPTY!!");
    				      isSuccess = true;
    				    }
            		 // Bind date, message and read flag to the list rows
            		 mSchedule = new SimpleAdapter(ActivityMessage.this, 
            	   			   mylist, R.layout.cmessage, 
            	   			   new String[] {"train", "from", "to"}, 
            	   			   new int[] {R.id.TRAIN_CELL, R.id.FROM_CELL, R.id.TO_CELL});	 		  		
            	    	  list.setTextFilterEnabled(true);
            	    	  list.invalidateViews();
            	    	  list.setAdapter(mSchedule);
            				if (isSuccess) {
            					enablebtn();
            					list.setEnabled(true);
            				}
            				
            	 } //Cursor count	    	   
             }catch (Exception ex) {

 				enablebtn();
 				DialogClass.alertbox("DisplayMessage()", ex.getMessage(), this);

 			} 
	}
	 
	/**
	 * Static, working on the static button fields, so it acts on the buttons found most recently
	 * in onCreate.
	 */
	private static void disablebtn() {
			home.setEnabled(false);
			Back.setEnabled(false);
			Detail.setEnabled(false);
			
		}
	private static void enablebtn() {
			home.setEnabled(true);
			Back.setEnabled(true);
			Detail.setEnabled(true);
		}
	
	/**
	 * Clears the rows before DisplayMessage appends a fresh copy; without this, each reload would
	 * list every message again after the old rows.
	 */
	private void deleteCheckedItems() {	     
		mylist.clear();
		list.invalidateViews();
	}
	
	@Override
	public void onAttachedToWindow()
	{
		Log.d("BB", "onAttachedToWindow");
		// The keyguard stays disabled while the window is attached and is re-enabled in
		// onDetachedFromWindow. The null check there covers a detach with no lock created.
		KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		mLock = mKeyguardManager.newKeyguardLock("keyguard");
		mLock.disableKeyguard();
		super.onAttachedToWindow();    
	}
	
	@Override
	public void onDetachedFromWindow()
	{
		if (mLock != null)
		{
			mLock.reenableKeyguard();
		}
		super.onDetachedFromWindow();
	}
	
	@Override
	public boolean onKeyDown(int keyCode,android.view.KeyEvent event)
	{
		// The Back, Menu and Home keys are consumed with a toast, so the screen can be left only
		// through its buttons or the dialog.
		if ((keyCode == KeyEvent.KEYCODE_BACK))
		{
			Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
			    return true;
			}
		else if ((keyCode == KeyEvent.KEYCODE_MENU))
		{
			Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
			return true;
		}
		else if ((keyCode == KeyEvent.KEYCODE_HOME))
		{
			Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy()
	{
		// Pairs with registerReceiver in onCreate.
		unregisterReceiver(this.mBatInfoReceiver);
		Runtime.getRuntime().gc();
		System.gc();
		super.onDestroy();
	}  	
	
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
	    @Override
	    public void onReceive(Context arg0, Intent intent) {
	      // Battery level extra, 0 if absent, shown for example as "57% " followed by
	      // RBS.CurrentDate.
	      int level = intent.getIntExtra("level", 0);
	      TextView txtHeader    = (TextView) findViewById(R.id.Login_txtHeader);
	      txtHeader.setText(getString(R.string.Message)); 	  
	      TextView txtDetail    = (TextView) findViewById(R.id.Login_txtDetail);
	      txtDetail.setText(Integer.toString(level)+"% "+RBS.CurrentDate+" ");  
	    
	      // Update GPS, internet and bluetooth status icons
            if(RBS.checkGPS(ActivityMessage.this).equals("true")){
            	iGps.setBackgroundResource(R.drawable.gps);
            }else{
            	iGps.setBackgroundResource(R.drawable.gps_disable);
            }
            if(RBS.checkInternet(ActivityMessage.this).equals("true")){
            	iWifi.setBackgroundResource(R.drawable.wifi);
            }else{
            	iWifi.setBackgroundResource(R.drawable.wifi_disable);
            }
            if(RBS.checkBluetooth(ActivityMessage.this).equals("true")){
            	ibluetooth.setBackgroundResource(R.drawable.bluetooth);
            }else{
            	ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
            }
            
	    }
    };
    
    //Ask whether to open the receive product list or return to the main menu
    public static void displayTransHeaderConfirm(final Context context, String sTitle, String sMsg, String sPositive, String sNegative) {			
		try
		{
			// The context must be an Activity, because both buttons cast it to finish it after
			// starting the next screen. The dialog is not cancelable, so the user has to pick one
			// of the two buttons.
			AlertDialog.Builder  builder = new AlertDialog.Builder(context);
			builder.setTitle(sTitle);
			builder.setMessage(sMsg);
			builder.setCancelable(false);
			builder.setPositiveButton(sPositive,new DialogInterface.OnClickListener()
			{
			// The pressed button is disabled at once so a second tap cannot start the next screen
			// twice.
			public void onClick(DialogInterface dialog, int which) {
				((AlertDialog)dialog).getButton(which).setEnabled(false);
				DisplaySetting.BackMenu(context);
				Intent myIntent = new Intent(context, ActivityReceiveProductList.class);
				context.startActivity(myIntent);
				((Activity) context).finish();
				}
			});
			
			builder.setNegativeButton(sNegative,new DialogInterface.OnClickListener()
			{
			public void onClick(DialogInterface dialog, int which) {
				((AlertDialog)dialog).getButton(which).setEnabled(false);
				DisplaySetting.BackMenu(context);
				Intent myIntent = new Intent(context, ActivityMainMenu.class);
				context.startActivity(myIntent);
				((Activity) context).finish();
				}
			});
			
			AlertDialog dialog = builder.create();	
			dialog.show();
		}
		catch(Exception e)
		{
			// A failure to build or show the dialog is reported to the user and logged with its
			// stack trace.
			Function.Msg(context,"ERROR","ERROR IN CODE(displayTransHeaderConfirm)(ActivityMessage): "+e.toString());
			Log.e("ERROR", "displayTransHeaderConfirm(ActivityMessage): "+e.toString());
			e.printStackTrace();
		}
	}
    
}
