/*
 * Shows a payment collection report for a date range: rows come from SQLiteDB.getReportCollect,
 * become one list row each, and are summed into per-payment-type totals shown under the list.
 * Picking a start or end date rebuilds the range, clears the list and runs the query and totals
 * again. Print copies the range and row count into RBS statics, then either opens
 * PrintConfirmReportCollection or changes the button states, depending on the printer settings.
 * While the screen is up, a battery broadcast keeps the custom title refreshed, the keyguard is
 * turned off, and Back, Menu and Home key presses are swallowed.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class ActivityReportCollection extends Activity {
	/**
	 * Keyguard lock created in onAttachedToWindow and released in onDetachedFromWindow; null when
	 * no lock is held.
	 */
	private KeyguardManager.KeyguardLock kl;
	public static String iItemCodeSearch="";
	ListView list;
	SimpleAdapter mSchedule;
	ArrayList<HashMap<String, String>> mylist;
	SQLiteDatabase Db;
	Cursor cReportSales;
	String MY_DATABASE_NAME="smartvanSQLiteDB_test_android.SQLiteDB";
	String MY_DATABASE_TABLE1="Province";
	String sqlString2;
	TextView resultsView,byProvince;
	EditText selection;
	ArrayAdapter<String> adapterForSpinner,adapterForSpinner2,adapterForSpinner3;
	private String iProvCode="",iAmphurCode="";
	private String iCustNo="",CustNoOnView="";
	/**
	 * Report range bounds, both inclusive arguments to getReportCollect; they start as
	 * RBS.CurrentDate and are later replaced by yyyy-MM-dd strings built in updateDisplay.
	 */
	private String iFromDate="",iToDate="";
	/**
	 * Running totals filled by DisplayItem; iSumCN grows only from negative row NetTotal values,
	 * not from a discount-note column.
	 */
	private double iSumNetTotal=0, iSumCA=0, iSumCQ=0,
			iSumCR=0, iSumDC=0, iSumCN=0, iSumTR=0, iSumCP=0, NetTotal=0;
	/**
	 * Static so the static enablebtn and disablebtn helpers can reach them; they hold the buttons
	 * of the instance created most recently.
	 */
	private static Button Back,Print;
	private Boolean Result;
	Cursor cItem;
    private TextView iNetTotal;
    private TextView iCA;
    private TextView iCN;
    private TextView iCP;
    private TextView iCQ;
    private TextView iCR;
    private TextView iDC;
    private TextView iTR;
	private ImageView iWifi,iGps,ibluetooth;
	/**
	 * Invoice number of the last list row the user tapped.
	 */
	String ItemCodeOnView="";
	String iClassCode="";
	String iCategoryCode="";
	String ItemCodeOnViewSearch="";
    private Button pPickDate,pPickDate2;
	/**
	 * Either "FromDate" or "ToDate", set by the two date buttons before the shared dialog opens;
	 * updateDisplay and displayToast read it to decide which bound the picked date replaces.
	 */
	private String iPickdate;
	/**
	 * Date that the picker dialog starts on, with a zero-based month as Calendar and DatePicker
	 * use it.
	 */
	private int pYear;
	private int pMonth;
	private int pDay;
    static final int DATE_DIALOG_ID = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView, since Android rejects window features requested after
		// content is set.
		Boolean customTitleSupported = requestWindowFeature( Window.FEATURE_CUSTOM_TITLE);
        RBS.changeLang(RBS.Language,this);
	   	setContentView(R.layout.reportcollection);
		// The title icons only exist when the custom title was accepted, so iWifi, iGps and
		// ibluetooth stay null otherwise.
		if ( customTitleSupported ) {
    	    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle);
    	    iWifi = (ImageView) findViewById(R.id.wifi);
    	    iGps = (ImageView) findViewById(R.id.gps);
    	    ibluetooth = (ImageView) findViewById(R.id.bluetooth);
    	}
    	// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver fires right after
    	// registering and fills the title bar straight away.
    	this.registerReceiver(this.mBatInfoReceiver,
    	            new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    setTitleColor(Color.WHITE);
		setTitle(getString(R.string.CollectionReport));
	  	Back=(Button)findViewById(R.id.buttonBack);
	  	Print=(Button)findViewById(R.id.buttonNext);

	  	list = (ListView)this.findViewById(R.id.SCHEDULE);
	  	mylist = new ArrayList<HashMap<String, String>>();
	  	// Each key in the row maps holds the text for the cell view at the same position in the id
	  	// array; DisplayItem fills maps with exactly these keys.
	  	mSchedule = new SimpleAdapter(this, mylist, R.layout.creportcollection,
  			new String[] { "isync" ,"idate" , "istatus", "train", "ca_cell", "cq_cell", "cr_cell", "tr_cell",
  			"dc_cell", "cp_cell", "netr_cell", "from"},
  			new int[] { R.id.Sync_CELL, R.id.Date_CELL, R.id.Status_CELL, R.id.TRAIN_CELL, R.id.CA_CELL,
  			R.id.CQ_CELL, R.id.CR_CELL, R.id.TR_CELL, R.id.DC_CELL, R.id.CP_CELL, R.id.NET_R_CELL, R.id.FROM_CELL});
	    pPickDate = (Button) findViewById(R.id.pickDate);
	    pPickDate2 = (Button) findViewById(R.id.pickDate2);
        iNetTotal = (TextView)findViewById(R.id.reportcollect_txtNetTotal);
        iCA = (TextView)findViewById(R.id.reportcollect_txtCA);
        iCP = (TextView)findViewById(R.id.reportcollect_txtCP);
        iCQ = (TextView)findViewById(R.id.reportcollect_txtCQ);
        iDC = (TextView)findViewById(R.id.reportcollect_txtDC);
        iCR = (TextView)findViewById(R.id.reportcollect_txtCR);
        iCN = (TextView)findViewById(R.id.reportcollect_txtCN);
        iTR = (TextView)findViewById(R.id.reportcollect_txtTR);
	    iFromDate =RBS.CurrentDate;
	    iToDate   =RBS.CurrentDate;
        pPickDate.setText(RBS.CurrentDate);
	    pPickDate2.setText(RBS.CurrentDate);
	    // The first load uses the same start and end, so it covers a single day.
	    cItem = SQLiteDB.getReportCollect(iFromDate,iToDate);

		// With no rows the total views keep their layout text, because the sums are written only
		// here.
		if(cItem.getCount()>0){
			DisplayItem();
            Log.i("byDD","onCreate=iSumNetTotal="+iSumNetTotal);
            iNetTotal.setText(NumberFormat.formatShow(iSumNetTotal, 2));
            iCA.setText(NumberFormat.formatShow(iSumCA, 2));
            iCN.setText(NumberFormat.formatShow(iSumCN, 2));
            iCP.setText(NumberFormat.formatShow(iSumCP, 2));
            iCQ.setText(NumberFormat.formatShow(iSumCQ, 2));
            iCR.setText(NumberFormat.formatShow(iSumCR, 2));
            iDC.setText(NumberFormat.formatShow(iSumDC, 2));
            iTR.setText(NumberFormat.formatShow(iSumTR, 2));
    	}

	    // Both date buttons share one dialog id; only iPickdate tells the callback which bound to
	    // replace.
	    pPickDate.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	iPickdate="FromDate";
	            showDialog(DATE_DIALOG_ID);
	        }
	    });

	    pPickDate2.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	iPickdate="ToDate";
	            showDialog(DATE_DIALOG_ID);
	        }
	    });

	    // get the current date
	    final Calendar cal = Calendar.getInstance();
	    // Seeds the picker with today from the device clock, not from RBS.CurrentDate.
	    pYear = cal.get(Calendar.YEAR);
	    pMonth = cal.get(Calendar.MONTH);
	    pDay = cal.get(Calendar.DAY_OF_MONTH);

	    //ListView CallBack
	    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
				// Walks the cursor from the first row to build an index-to-InvNo array, so
				// results3[k] is the invoice number of row k.
				String results3[] = new String[cItem.getCount()];
		  		String temp3 ="";
				cItem.moveToFirst();
			  	for(int i=0;i<cItem.getCount();i++){
		  		   temp3  = cItem.getString(cItem
		            		   .getColumnIndex("InvNo"));
		            cItem.move(1);
		            results3[i]= new String(temp3);
			    }
				// SimpleAdapter reports an item id equal to its position, so id picks the cursor
				// row that produced the tapped list row.
				ItemCodeOnView=results3[(int)id];
				Log.e("Debug InvNo",""+ItemCodeOnView);
				try{
					// Gives the tapped row focus and the list_selector highlight so the choice
					// stays visible.
					list.requestFocusFromTouch();
			    	list.setSelector(R.drawable.list_selector);
			   		list.setSelection(pos);
			   		list.requestFocus();
			   		mSchedule.notifyDataSetChanged();
			    }  catch (Exception e1) {
			        System.out.println("Nay, cannot get the selected index(ActOrderAddItem)"+e1.toString());
			    }
		    }
		});

	    Back.setOnClickListener(new View.OnClickListener() {
	     	  public void onClick(View v) {
	    	  	 // Leaves for ActivityReport and finishes this screen, so it is not kept on the
	    	  	 // back stack.
	    	  	 DisplaySetting.BackMenu(ActivityReportCollection.this);
			     Intent myIntent = new Intent(ActivityReportCollection.this, ActivityReport.class);
			     startActivityForResult(myIntent, 0);
			     finish();
	         }
	    });

        Print.setOnClickListener(new View.OnClickListener() {
         	  public void onClick(View v) {
	    		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	    		// Printing needs Bluetooth switched on; otherwise only a message box appears and
	    		// nothing is stored.
	    		if(!mBluetoothAdapter.isEnabled()){
	    			RBS.MessageBox(ActivityReportCollection.this,getString(R.string.Message),"Please enable bluetooth");
	    		}
	    		else{
	                // The print screen reads the range and row count from these statics, so they
	                // must be set before it starts.
	                RBS.rFromDate=iFromDate;
	                RBS.rToDate=iToDate;
		         	RBS.getCountCol = cItem.getCount();
	          	    RBS.FromPrintReport = "";
	          	    Log.i("RBS.UsePrinter=", ""+RBS.FromPrintReport); 
	          	    Log.d("RBS.UsePrinter=", ""+RBS.FromPrintReport);
	          	    Log.e("RBS.UsePrinter=", ""+RBS.FromPrintReport);
	          	 	RBS.FromPrintReport="reportcollection";
	          	 	// "None" and one model value only change the button states here; two other
	          	 	// model values open the confirm screen and finish this one; any other model
	          	 	// does nothing.
	          	 	if(RBS.Printer.equals("None")==true){
	          	 		enablebtn();
	          	 	}else if(RBS.PrinterModel.equals("Zenrato")){
						 Intent myIntent = new Intent(ActivityReportCollection.this,PrintConfirmReportCollection.class);
						 startActivityForResult(myIntent, 0);
						 finish();
					}
					else if(RBS.PrinterModel.equals("Zebra")){
						 Intent myIntent = new Intent(ActivityReportCollection.this, PrintConfirmReportCollection.class);
						 startActivityForResult(myIntent, 0);
						 finish();
					}else if(RBS.PrinterModel.equals("Sewoo")){
						 enablebtn();
					}
	    		}
	         }
	    });

	}

	@Override
	protected Dialog onCreateDialog(int id) {
	    // showDialog calls this only the first time for an id and reuses that dialog afterwards,
	    // so later openings show the date last picked in it.
	    switch (id) {
	    case DATE_DIALOG_ID:
	        return new DatePickerDialog(this, pDateSetListener, pYear, pMonth, pDay);
	    }
	    return null;
	}

	private DatePickerDialog.OnDateSetListener pDateSetListener = new DatePickerDialog.OnDateSetListener(){

	    // Saves the picked date, then rebuilds the range and report before the toast, so the toast
	    // shows the new bound.
	    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth){
	        pYear = year;
	        pMonth = monthOfYear;
	        pDay = dayOfMonth;
	        updateDisplay();
	        displayToast();
	    }
	};

	private void updateDisplay(){
		
		// Both branches format the picked date the same way and differ only in which bound and
		// button label they change.
		if(iPickdate.equals("FromDate")){
			String pmonth;
			String pdate;
			   String idate="";
			    
			    if(pMonth+1>9){
			    	pmonth = String.valueOf(pMonth+1);
			    }
			    else{
			    	pmonth = "0"+ Integer.toString(pMonth+1);
			    }
			    if(pDay>9){
			    	pdate = String.valueOf(pDay);
			    }
			    else{
			    	pdate="0"+pDay;
			    }
			    // Zero-pads each part, so a month index of 0 with day 5 turns into "-01-05" after
			    // the year.
			    idate += String.format("%04d",pYear)+ "-";
			    idate+=String.format("%02d",pMonth+1)+ "-";
			    idate+=String.format("%02d",pDay);
			iFromDate=idate;
            pPickDate.setText(iFromDate);
		}
		else{
			String pmonth;
			String pdate;
			   String idate="";
			    
			    if(pMonth+1>9){
			    	pmonth = String.valueOf(pMonth+1);
			    }
			    else{
			    	pmonth = "0"+ Integer.toString(pMonth+1);
			    }
			    if(pDay>9){
			    	pdate = String.valueOf(pDay);
			    }
			    else{
			    	pdate="0"+pDay;
			    }
			    idate += String.format("%04d",pYear)+ "-";
			    idate+=String.format("%02d",pMonth+1)+ "-";
			    idate+=String.format("%02d",pDay);
			iToDate=idate;
            pPickDate2.setText(iToDate);
		}

        System.out.println("iFromDate : "+iFromDate);
        System.out.println("iToDate : "+iToDate);
        
        // Empties the shared row list before the new query, because DisplayItem appends to it and
        // old rows would otherwise stay.
        deleteCheckedItems();
        //Display Report Sales Here
        NetTotal=0;iSumNetTotal=0; iSumCA=0;
                iSumCN=0; iSumCP=0; iSumCQ=0; iSumCR=0;
                iSumDC=0; iSumTR=0;
                cItem = SQLiteDB.getReportCollect(iFromDate,iToDate);

                // Both branches write every total view, so an empty range overwrites the previous
                // figures with zeros.
                if(cItem.getCount()>0){
                    DisplayItem();
                    Log.i("byDD","updateDisplay>0=iSumNetTotal="+iSumNetTotal);
                    iNetTotal.setText(NumberFormat.formatShow(iSumNetTotal, 2));
                    iCA.setText(NumberFormat.formatShow(iSumCA, 2));
                    iCN.setText(NumberFormat.formatShow(iSumCN, 2));
                    iCP.setText(NumberFormat.formatShow(iSumCP, 2));
                    iCQ.setText(NumberFormat.formatShow(iSumCQ, 2));
                    iCR.setText(NumberFormat.formatShow(iSumCR, 2));
                    iDC.setText(NumberFormat.formatShow(iSumDC, 2));
                    iTR.setText(NumberFormat.formatShow(iSumTR, 2));
                }else{
                    Log.i("byDD","updateDisplay==0=iSumNetTotal="+iSumNetTotal);
                    iNetTotal.setText(NumberFormat.formatShow(iSumNetTotal, 2));
                    iCA.setText(NumberFormat.formatShow(iSumCA, 2));
                    iCN.setText(NumberFormat.formatShow(iSumCN, 2));
                    iCP.setText(NumberFormat.formatShow(iSumCP, 2));
                    iCQ.setText(NumberFormat.formatShow(iSumCQ, 2));
                    iCR.setText(NumberFormat.formatShow(iSumCR, 2));
                    iDC.setText(NumberFormat.formatShow(iSumDC, 2));
                    iTR.setText(NumberFormat.formatShow(iSumTR, 2));
                }
	}

	private void displayToast() {
		if(iPickdate.equals("FromDate")){
			Toast.makeText(this, new StringBuilder().append("Date choosen is ").append(" "+iFromDate), Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(this, new StringBuilder().append("Date choosen is ").append(" "+iToDate), Toast.LENGTH_SHORT).show();
		}
    }
	
	/**
	 * Reads every row of cItem, appends one map per row to mylist, and fills the sum fields;
	 * callers must clear mylist first.
	 */
	private void DisplayItem(){
		  String TotalResult_CA="0";
		  String TotalResult_CQ="0";
		  String TotalResult_CN="0";
		  String TotalResult_TR="0";
		  String TotalResult_CR="0";
		  String TotalResult_DC="0";
		  String TotalResult_CP="0";
		  String NetTotalResult_I="0";
		  String NetTotalResult_R="0";
          int iSync;
          int iDate;
          int iStatus;
          int iInvNo;
		  int iNetTotal_I;
          int iTotal_CA;
          int iTotal_CQ;
          int iTotal_CR;
          int iTotal_TR;
          int iTotal_CN;
          int iTotal_DC;
          int iTotal_CP;
          int iTotalNet;
		try{
			// Hands the cursor to the activity, which deactivates and requeries it along with the
			// activity lifecycle.
			startManagingCursor(cItem);
			   // Any missing column throws here, so the catch below runs before any row is added.
			   iSync = cItem.getColumnIndexOrThrow("SyncStatus");
	           iDate = cItem.getColumnIndexOrThrow("PaymentDate");
	  		   iStatus = cItem.getColumnIndexOrThrow("PaymentStatus");
		       iInvNo = cItem.getColumnIndexOrThrow("InvNo");
		       iNetTotal_I = cItem.getColumnIndexOrThrow("NetTotal_I");
               iTotal_CA = cItem.getColumnIndexOrThrow("TotalCash");
               iTotal_CQ = cItem.getColumnIndexOrThrow("TotalCheq");
               iTotal_CR = cItem.getColumnIndexOrThrow("TotalCredit");
               iTotal_TR = cItem.getColumnIndexOrThrow("TotalTransfer");
               iTotal_CN = cItem.getColumnIndexOrThrow("TotalDiscNote");
               iTotal_DC = cItem.getColumnIndexOrThrow("TotalDisc");
               iTotal_CP = cItem.getColumnIndexOrThrow("TotalCoupon");
		  	   iTotalNet = cItem.getColumnIndexOrThrow("NetTotal");
				int iNetTotal_R = cItem.getColumnIndexOrThrow("NetTotal_R");

		       if(cItem.getCount()>0){
		    	   // Resets the sums so a reload does not add onto earlier totals.
		    	   NetTotal=0;iSumNetTotal=0;
		           iSumCA=0;iSumCN=0;iSumCP=0;iSumCQ=0;
		           iSumCR=0;iSumDC=0;iSumTR=0;
		    	   if (cItem.moveToFirst()){ 
		                do {
		                	String istatus="";

							// Cancelled rows ("C") add nothing to any sum and show 0.00 in their
							// amount cells.
							if(cItem.getString(iStatus).equals("C")){
		                		NetTotal=0;
		                		iSumNetTotal += NetTotal;

								iSumCA+=0;iSumCN+=0;iSumCP+=0;iSumCQ+=0;
								iSumCR+=0;iSumDC+=0;iSumTR+=0;

								TotalResult_CA="0.00";TotalResult_CP="0.00";
								TotalResult_CQ="0.00";TotalResult_CR="0.00";
								TotalResult_DC="0.00";TotalResult_TR="0.00";

								NetTotalResult_I="0.00";
								NetTotalResult_R="0.00";
		                	}else{
								// Other rows add their rounded amounts; for example NetTotal -50
								// adds -50 to iSumNetTotal and 50 to iSumCN.
								NetTotal=NumberFormat.round(cItem.getDouble(iTotalNet),2);
								if(NetTotal<0){
									iSumCN+=Math.abs(NetTotal);
								}
								
								iSumNetTotal += NetTotal;
								Log.i("byDD","NetTotal="+ NetTotal +",iSumNetTotal="+iSumNetTotal);

								iSumCA+=NumberFormat.round(cItem.getDouble(iTotal_CA),2);
								iSumCP+=NumberFormat.round(cItem.getDouble(iTotal_CP),2);
								iSumCQ+=NumberFormat.round(cItem.getDouble(iTotal_CQ),2);
								iSumCR+=NumberFormat.round(cItem.getDouble(iTotal_CR),2);
								iSumDC+=NumberFormat.round(cItem.getDouble(iTotal_DC),2);
								iSumTR+=NumberFormat.round(cItem.getDouble(iTotal_TR),2);

								TotalResult_CA=NumberFormat.formatShow(cItem.getDouble(iTotal_CA), 2);
								TotalResult_CN=NumberFormat.formatShow(cItem.getDouble(iTotal_CN),2);
								TotalResult_CP=NumberFormat.formatShow(cItem.getDouble(iTotal_CP), 2);
								TotalResult_CQ=NumberFormat.formatShow(cItem.getDouble(iTotal_CQ), 2);
								TotalResult_CR=NumberFormat.formatShow(cItem.getDouble(iTotal_CR), 2);
								TotalResult_DC=NumberFormat.formatShow(cItem.getDouble(iTotal_DC), 2);
								TotalResult_TR=NumberFormat.formatShow(cItem.getDouble(iTotal_TR), 2);

								NetTotalResult_I=NumberFormat.formatShow(cItem.getDouble(iNetTotal_I), 2);
								NetTotalResult_R=NumberFormat.formatShow(cItem.getDouble(iNetTotal_R), 2);
		                	}

							HashMap<String, String> map = new HashMap<String, String>();
							
		                	// Turns the status code into a label; "R" gets the same label as "F",
		                	// and any other code leaves the status cell empty.
		                	if(cItem.getString(iStatus).equals("N")==true){
		                		istatus+=getString(R.string.Normal);
							}
							else if(cItem.getString(iStatus).equals("P")==true){
								istatus+=getString(R.string.Print);
							}
							else if(cItem.getString(iStatus).equals("C")==true){
								istatus+=getString(R.string.Cancel);
							}
							else if(cItem.getString(iStatus).equals("F")==true){
								istatus+=getString(R.string.Finish);
							}else if(cItem.getString(iStatus).equals("R")==true){
								istatus+=getString(R.string.Finish);
							}

		                	// A sync value that is null, the text "null", empty or "0" shows "-";
		                	// any other value shows the synced label.
		                	if(cItem.getString(iSync) == null || cItem.getString(iSync).equals("null")
							|| cItem.getString(iSync).equals("") || cItem.getString(iSync).equals("0")){
		                		map.put("isync", "-");
		                	}
							else{
								map.put("isync", "" + getString(R.string.YesSync));
							}

							map.put("idate", cItem.getString(iDate));
							map.put("istatus", istatus);
							map.put("train", cItem.getString(iInvNo));
							map.put("ca_cell", TotalResult_CA);
							map.put("cq_cell", TotalResult_CQ);
							map.put("cr_cell", TotalResult_CR);
							map.put("tr_cell", TotalResult_TR);
							map.put("dc_cell", TotalResult_DC);
							map.put("cp_cell", TotalResult_CP);
							map.put("netr_cell", NetTotalResult_R);
							map.put("from", NetTotalResult_I);

							mylist.add(map);
		                }while (cItem.moveToNext());
		    	   }else{
		    		 resultsView.setText("DB EMPTY!!");
		    	   }

		           // Puts a new adapter over the same mylist and stores it in mSchedule, so
		           // deleteCheckedItems later notifies the adapter the list really uses.
		           mSchedule = new SimpleAdapter(this, mylist, R.layout.creportcollection,
	              		new String[] { "isync", "idate", "istatus", "train", "ca_cell",
							"cq_cell", "cr_cell", "tr_cell", "dc_cell", "cp_cell", "netr_cell", "from"},
	              		new int[] { R.id.Sync_CELL, R.id.Date_CELL, R.id.Status_CELL,
							R.id.TRAIN_CELL, R.id.CA_CELL, R.id.CQ_CELL, R.id.CR_CELL, R.id.TR_CELL,
							R.id.DC_CELL, R.id.CP_CELL, R.id.NET_R_CELL, R.id.FROM_CELL});
		           list.setTextFilterEnabled(true);
		   		   list.invalidateViews();
		           list.setAdapter(mSchedule);  
		       }
		 }  catch (Exception ex) {
		    	// Any failure while reading rows changes the button states and shows the error
		    	// text in an alert.
		    	enablebtn();
		    	DialogClass.alertbox("DisplayItem(ActReportSales)", ex.getMessage(), ActivityReportCollection.this);
		 } 	
	}

	/**
	 * Turns off both Back and Print.
	 */
	private static void disablebtn(){
		 Back.setEnabled(false);
		 Print.setEnabled(false);
	}

	/**
	 * Turns Back on and turns Print off.
	 */
	private static void enablebtn(){
		 Back.setEnabled(true);
		 Print.setEnabled(false);
	}

	/**
	 * Each battery broadcast rewrites the custom title with the report name, the battery level (0
	 * when the extra is missing) and RBS.CurrentDate, and swaps the GPS, network and Bluetooth
	 * icons by the RBS checks, which return the string "true" when available.
	 */
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){
		@Override
		public void onReceive(Context arg0, Intent intent){
			int level = intent.getIntExtra("level", 0);
		    TextView txtHeader = (TextView) findViewById(R.id.Login_txtHeader);
		    txtHeader.setText(getString(R.string.CollectionReport));
      		TextView txtDetail = (TextView) findViewById(R.id.Login_txtDetail);
      		txtDetail.setText(Integer.toString(level) + "% "+ RBS.CurrentDate + " ");
      		if(RBS.checkGPS(ActivityReportCollection.this).equals("true")==true){iGps.setBackgroundResource(R.drawable.gps);}
   	       	else{iGps.setBackgroundResource(R.drawable.gps_disable);}		
      		if(RBS.checkInternet(ActivityReportCollection.this).equals("true")==true){iWifi.setBackgroundResource(R.drawable.wifi);}
      		else{iWifi.setBackgroundResource(R.drawable.wifi_disable);	}
		    if(RBS.checkBluetooth(ActivityReportCollection.this).equals("true")==true){ibluetooth.setBackgroundResource(R.drawable.bluetooth);}
		    else { ibluetooth.setBackgroundResource(R.drawable.wifi_disable);}
		}
	};
	
	/**
	 * Clears the rows and tells the current adapter and list so the old rows vanish before the
	 * next query fills the list again.
	 */
	private void deleteCheckedItems() {
		mylist.clear();
		mSchedule.notifyDataSetChanged();
		list.invalidateViews();
	}
		
	/**
	 * Turns the keyguard off once the window is attached, so the report stays reachable without
	 * unlocking.
	 */
	public void onAttachedToWindow() {
	        Log.d("BB", "onAttachedToWindow");
	        KeyguardManager km = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
	        kl = km.newKeyguardLock("keyguard");
	        kl.disableKeyguard();
	        super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		// Releases the lock taken in onAttachedToWindow and clears the field so a second detach
		// does nothing.
		if (kl != null) {
			kl.reenableKeyguard();
			kl = null;
		}
		super.onDetachedFromWindow();
	}
	
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event){
	    	if (keyCode == KeyEvent.KEYCODE_BACK) {
	    		Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
	    		return true;
	    	}  
	    	if (keyCode == KeyEvent.KEYCODE_MENU) {
	    		Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
	    		return true;
	    	}  
	    	if (keyCode == KeyEvent.KEYCODE_HOME) {
	    		Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
	    		return true;
	    	}  
	    	return super.onKeyDown(keyCode, event);
	    }
	    @Override
	protected void onDestroy() {
	    // Matches the registerReceiver call in onCreate; the receiver must be removed before the
	    // activity goes away.
	    this.unregisterReceiver(this.mBatInfoReceiver);
	    Runtime.getRuntime().gc();
	    System.gc();

	    super.onDestroy();
	}
}
