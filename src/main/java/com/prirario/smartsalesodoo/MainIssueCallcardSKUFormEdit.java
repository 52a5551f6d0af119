/*
 * Lets the user edit one counted SKU line of a call card. onCreate loads the item's units into the
 * unit spinner, then reads the stored count detail and product into the static Callcard.DETAIL and
 * Products fields and copies them into the form. Picking a unit refreshes the pack size and price
 * labels and sets Selected_UnitCode, which Save writes as the detail's unit. Save makes sure a
 * CustStockHeader row exists for the count (inserting one or resetting SyncStatus to 0), writes
 * the form values to CustStockDetail and returns to MainIssueCallcardList. Done compares the form
 * with the db_ baseline fields and asks before leaving, while the back, menu and home keys are
 * consumed and the keyguard stays off while the window is attached.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;

public class MainIssueCallcardSKUFormEdit extends Activity {
	/**
	 * Id passed to showDialog and matched in onCreateDialog and onPrepareDialog to build and reset
	 * the expiry DatePickerDialog.
	 */
	static final int DATE_DIALOG_ID = 0;
	Spinner spinCallcardSKUCategory;
	Spinner spinCallcardSKUPromotion;
	Spinner spinCallcardSKUPromotionType;
	Spinner spinCallcardSKUClass;
	EditText edttextdatetime;
	CheckBox chbcheckpromotion ;
	EditText edtCallcardSKUItemNo, edtCallcardSKUQty, edtCallcardSKUFacing, edtCallcardSKUDatetime,edtCallcardSKURetailPrice;
	TextView txtCallcardSKUCount, txtCallcardSKUHeader;
	TextView txtCallcardSKUItemDesc, txtCallcardSKUItemPrice, txtCallcardSKUItemSize;
	Button btnCallcardSKUDone, btnCallcardSKUSave;
	
	ImageButton imgbtnCallcardSKUItemNo, imgbtnCallcardSKUDatetime, btsetdatetime ;
	/**
	 * Units of the current item, backing the unit spinner; Show_CountSKU walks it to find the
	 * stored unit, so it must be loaded first.
	 */
	private Cursor cUnitOfItem;
	String txtresfromdb;
	SimpleAdapter callcardadapter;
	private Spinner spinnerUnit;
	ListView lisCallcardSKUItemList;
	int selectpositionpromotiontype,selectpositionpromotionno,selectpositionpromotioncode,selectpositionclass ;
	int selectpositioncategory,selectpositionitem,selectpositionunit,selectpositionunitfrom = 0;
	MainParameterLanguage.enumlanguageswitch lsswitch ;
	MainParameterLanguage.enumDatatxt  lsposition;
	
	 private ArrayAdapter<String> adapterForSpinnerPromotionType;
	 private ArrayAdapter<String> adapterForSpinnerPromotion;
	 private ArrayAdapter<String> adapterForSpinnerClass;
	 private ArrayAdapter<String> adapterForSpinnerCategory;	
	 private ArrayAdapter<String> adapterForSpinnerUnit;
	
	String[] indexselectpromotiontype;
	String[] indexselectpromotionno;
	String[] indexselectpromotioncode;
	String[] indexselectclass;
	String[] indexselectcategory;
	String[] indexselectitem;
	String[] indexselectunit;
	String[] indexselectunitpriceperunit;
	
	String selectspinPromotionType  ;
	String selectspinPromotionNo ;
	String selectspinPromotionCode;
	String selectspinClass;
	String selectspinCategory;
	String selectedItem;
	/**
	 * Baseline values the Done handler compares each form field against; a difference in any of
	 * them sets datachangedstatus to 1.
	 */
	String db_ItemCode = "" ; 
	String db_UnitCode = "" ;
	int db_Qty = 0 ;
	String db_RetailPrice = "" ;
	String db_ExpireDate = "" ;
	int db_NumFacing =0 ;
	int db_procheck =0 ;
	/**
	 * Unit code of the spinner's current row, set by the selection listener; Save uses it in the
	 * detail lookup and writes it as the row's UnitCode.
	 */
	private String Selected_UnitCode="";
	/**
	 * Recomputed on each Done press: 1 once any field differs from its baseline, 0 otherwise.
	 */
	int datachangedstatus ;
	/**
	 * Date the picker opens on; seeded with today in onCreate and replaced by each picked date.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private ArrayList<HashMap<String,String>>  mycallcarditemlist;
    private ListAdapter mAdapter;
    private TextView mDateDisplay;
    private Button mPickDate;
    private ArrayList<ListView.FixedViewInfo> mHeaderViewInfos;
    private ArrayList<ListView.FixedViewInfo> mFooterViewInfos;    

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState); 
        // Runs before setContentView, so any locale change it makes applies to the layout inflated
        // next.
        RBS.changeLang(RBS.Language, this);
        setContentView(R.layout.maincustomercallcardskuformedit);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTitleColor(Color.WHITE);
        setTitle(getString(R.string.CallCard) + " "  + MainParameter.ParamCallCardCountNo);
        
        bindWidgets();
        setWidgetsEventListener();  
        // Order matters: Show_UnitOfItem sets cUnitOfItem, which Show_CountSKU scans to select the
        // stored unit; reversed, the scan hits a null cursor and the catch shows an error.
        Show_UnitOfItem(MainParameter.ParamCallCardCountItemNo.toString()) ;
        Show_CountSKU(MainParameter.ParamCallCardCountItemNo.toString(), MainParameter.ParamCallCardCountUnitNo.toString());
        
        // The picker starts on today's date, not on the stored expiry date.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

    }
    private void bindWidgets() {
    	 // edttextdatetime and edtCallcardSKUDatetime bind the same expiry field, as do
    	 // btsetdatetime and imgbtnCallcardSKUDatetime.
    	 btsetdatetime = (ImageButton)findViewById(R.id.imgbtnCustomerCallcardSKUDatetime) ;
       	 edttextdatetime = (EditText)findViewById(R.id.edtCustomerCallcardSKUDatetime) ;
           
    	 edtCallcardSKUItemNo = (EditText)findViewById(R.id.edtMainCustomerCallcardSKUItemNo);
         edtCallcardSKUQty = (EditText)findViewById(R.id.edtMainCustomerCallcardSKUQty);         
         edtCallcardSKUFacing = (EditText)findViewById(R.id.edtMainCustomerCallcardSKUFacing);
         edtCallcardSKUDatetime = (EditText)findViewById(R.id.edtCustomerCallcardSKUDatetime);
         edtCallcardSKURetailPrice = (EditText)findViewById(R.id.edtMainCustomerCallcardSKURetailPrice);
         
         imgbtnCallcardSKUItemNo = (ImageButton)findViewById(R.id.imgbtnMainCustomerCallcardSKUItemNo);
         imgbtnCallcardSKUDatetime = (ImageButton)findViewById(R.id.imgbtnCustomerCallcardSKUDatetime);
         
         txtCallcardSKUCount = (TextView)findViewById(R.id.txtMainCustomerCallcardSKUCount);
         txtCallcardSKUItemDesc = (TextView)findViewById(R.id.txtMainCustomerCallcardSKUItemDesc);
         txtCallcardSKUItemPrice = (TextView)findViewById(R.id.txtMainCustomerCallcardSKUItemPrice);        
         txtCallcardSKUItemSize = (TextView)findViewById(R.id.txtMainCustomerCallcardSKUItemSize);
         chbcheckpromotion = (CheckBox)findViewById(R.id.chbMainCustomerCallcardSKUPromotionCorrected );
         spinnerUnit = (Spinner)findViewById(R.id.spinMainCustomerCallcardSKUUnit);
         btnCallcardSKUDone = (Button)findViewById(R.id.buttonBack);
         btnCallcardSKUSave = (Button)findViewById(R.id.buttonNext);
 		
	}
    /**
     * Must run after bindWidgets, since every listener is attached to a view found there.
     */
    private void setWidgetsEventListener() {
    	// Fires for the setSelection calls in Show_UnitOfItem and Show_CountSKU as well as for
    	// user picks; the adapter item is the cursor moved to that row, so UnitCode comes from the
    	// same row whose UnitName is shown.
    	spinnerUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
    		@Override
    		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    			Cursor c = (Cursor)parent.getItemAtPosition(position);
    			Selected_UnitCode = c.getString(c.getColumnIndex("UnitCode"));
    			Show_Unit(Callcard.DETAIL.ItemCode, Selected_UnitCode);
    		}
    		@Override
    	    public void onNothingSelected(AdapterView<?> parent) {
    			// With no row selected, fall back to the unit passed in from the list screen.
    			Selected_UnitCode = MainParameter.ParamCallCardCountUnitNo.toString();    			    			
    	    }

        });    	
    	 
    	imgbtnCallcardSKUDatetime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first call builds the dialog through onCreateDialog; later calls reuse it
                // after onPrepareDialog resets its date.
                showDialog(DATE_DIALOG_ID);
            }
        });
    	btnCallcardSKUDone.setOnClickListener(
				new View.OnClickListener() {
					@Override						
					public void onClick(View v) {
						// Yes opens the list screen and finishes this one; No leaves the form
						// open.
						DialogInterface.OnClickListener dialogDoneListener = new DialogInterface.OnClickListener() { 
							@Override 
							public void onClick(DialogInterface dialog, int which) { 
								switch (which) { 
								case DialogInterface.BUTTON_POSITIVE:  
									Intent myIntent = new Intent(MainIssueCallcardSKUFormEdit.this, MainIssueCallcardList.class);
									startActivityForResult(myIntent, 0);
									finish();							 						 
									break; 
								case DialogInterface.BUTTON_NEGATIVE: 
									 break;										
								}	 
							}		
						}; 
						datachangedstatus = 0;
						Log.e("EF", "Start \n");	
						// The length check followed by compareTo amounts to a string equality
						// test; any mismatch marks the form as changed.
						if (db_ItemCode.length() == edtCallcardSKUItemNo.getText().toString().length()){							
							if (db_ItemCode.toString().compareTo("" + edtCallcardSKUItemNo.getText().toString()) != 0 ){
								datachangedstatus = 1;
								Log.e("EF", "edtCallcardSKUItemNo-0 \n");
							}
							
						} else {
							datachangedstatus = 1;
							Log.e("EF", "edtCallcardSKUItemNo \n");
						}
						// Integer.parseInt throws on an empty or non-numeric quantity. Such a
						// quantity counts as changed.
						try {
							if (db_Qty !=  Integer.parseInt(edtCallcardSKUQty.getText().toString())){
								datachangedstatus = 1;
								Log.e("EF", "edtCallcardSKUQty \n");
							}
						} catch (NumberFormatException e) {
							datachangedstatus = 1;
							Log.e("EF", "edtCallcardSKUQty \n");
						}
						// An empty facing count is written back as 0 so the parse below sees a
						// number; the field then shows 0.
						if(edtCallcardSKUFacing.getText().toString().length() <= 0){
							edtCallcardSKUFacing.setText("0");
						}
						if (db_NumFacing != Integer.parseInt(edtCallcardSKUFacing.getText().toString())){
							datachangedstatus = 1;
							Log.e("EF", "edtCallcardSKUFacing \n");
						}
						if (db_ExpireDate.length() == edtCallcardSKUDatetime.getText().toString().length()){															
						if (db_ExpireDate.toString().compareTo("" + edtCallcardSKUDatetime.getText().toString()) != 0){
							datachangedstatus = 1;
							Log.e("EF", "edtCallcardSKUDatetime-0 \n");
						}
						} else {
							datachangedstatus = 1;
							Log.e("EF",  "edtCallcardSKUDatetime " + db_ExpireDate+ ","+ db_ExpireDate.length() + ","+ edtCallcardSKUDatetime.getText().toString().length() + " \n");
						}
						if (db_RetailPrice.length() == edtCallcardSKURetailPrice.getText().toString().length()){
							if (db_RetailPrice.toString().compareTo("" + edtCallcardSKURetailPrice.getText().toString()) != 0){
								datachangedstatus = 1;
								Log.e("EF", "edtCallcardSKURetailPrice-0 \n");
							}
						} else {
							datachangedstatus = 1;
							Log.e("EF", "edtCallcardSKURetailPrice \n");
						}
						// Only the baseline side is trimmed, so a stored code with trailing spaces
						// still matches the selected one.
						if (db_UnitCode.toString().trim().length() == Selected_UnitCode.toString().length()){
							if (db_UnitCode.toString().trim().compareTo("" + Selected_UnitCode.toString()) != 0){	
								datachangedstatus = 1;
								Log.e("EF", "spinCallcardSKUUnit-0 \n");
							}
						}else{
							datachangedstatus = 1;
							Log.e("EF", "spinCallcardSKUUnit \n");
						}
						 // Counted as a change unless the baseline flag is 1 and the box is
						 // ticked, so an unticked box always counts as a change.
						 if (db_procheck != 1 || !chbcheckpromotion.isChecked() ){						  
							  datachangedstatus=1;
							  Log.e("EF", "chbcheckpromotion " + chbcheckpromotion.isChecked() + "," + db_procheck + " \n");
							  
						 }
						
							// Both branches show the same Doyouwanttoexit prompt with the same
							// listener, so the change flag does not alter what the user sees.
							if (datachangedstatus == 0){
								AlertDialog.Builder builder = new AlertDialog.Builder(MainIssueCallcardSKUFormEdit.this);
								 String message5 = getString(R.string.Doyouwanttoexit);							 
								 builder.setMessage(message5 )
								     .setPositiveButton(getString(R.string.Yes), dialogDoneListener)
								     .setNegativeButton(getString(R.string.No), dialogDoneListener)
								      .show();
							} else {
								 AlertDialog.Builder builder = new AlertDialog.Builder(MainIssueCallcardSKUFormEdit.this);
								 String message6 = getString(R.string.Doyouwanttoexit);							 
								 builder.setMessage(message6 )
								     .setPositiveButton(getString(R.string.Yes), dialogDoneListener)
								     .setNegativeButton(getString(R.string.No), dialogDoneListener)
								      .show();
							}	
						
					}
	});
       	 
    	btnCallcardSKUSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 
				ContentValues dbvaluesheader = new ContentValues();			
				
				// The stamps come from this calendar's instant; Date's deprecated getters read it
				// in the default time zone, and getYear counts from 1900, which the Date
				// constructor below also expects, so the fields round-trip.
				Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));										
				long timem = cal.getTime().getTime() ;
				String mydatetime = (cal.getTime().getMonth() + 1) + "-" +  (cal.getTime().getDate()) + "-" + (cal.getTime().getYear() + 1900)+ " " +  cal.getTime().getHours() + ":" +  cal.getTime().getMinutes() + ":" +  cal.getTime().getSeconds();										
				
				// The full stamp fills last_modified and Last_modified; the date-only and
				// hour:minute forms fill CountDate and CountTime on a new header.
				CharSequence mydateCallcardtime = DateFormat.format("yyyy-MM-dd kk:mm:ss",new Date(cal.getTime().getYear(),cal.getTime().getMonth(), cal.getTime().getDate(), cal.getTime().getHours(), cal.getTime().getMinutes(), cal.getTime().getSeconds()));
				CharSequence mydateCallcardissue = DateFormat.format("yyyy-MM-dd",new Date(cal.getTime().getYear(),cal.getTime().getMonth(), cal.getTime().getDate()));
				CharSequence mytimeCallcardissue = DateFormat.format("kk:mm",new Date(cal.getTime().getYear(),cal.getTime().getMonth(), cal.getTime().getDate(), cal.getTime().getHours(), cal.getTime().getMinutes(), cal.getTime().getSeconds()));
				
				String[] colslistheader = {"CountNo","SalesNo","CustNo","CountDate","CountTime","CountStatus","SyncStatus"};
				String[] colslistdetail = {"CountNo","ItemCode","UnitCode","Qty","RetailPrice","ExpireDate","NumFacing","LastFlag","PromType","PromNo","PromCorrect"};
				String colsconditionlistheader;
				String colsconditionlistdetail;				
				colsconditionlistheader = "CountNo=?";
				String[] headerargs = {String.valueOf(Callcard.HEADER.CountNo)};
				// Looking the header up by count number decides between creating it and only
				// flagging it for sync again.
				Cursor cmyCallcardheader = SQLiteDB.Database().query("CustStockHeader", colslistheader, colsconditionlistheader, headerargs, null, null, null);
				
				
				// New header: CountStatus N and SyncStatus 0, stamped with the current date and
				// time.
				if (cmyCallcardheader.getCount() <= 0){
					ContentValues dbvaluesheaderinsert = new ContentValues();	
					dbvaluesheaderinsert.put(colslistheader[0], Callcard.HEADER.CountNo);
					dbvaluesheaderinsert.put(colslistheader[1], MainParameter.ParamSystemSaleNo);
					dbvaluesheaderinsert.put(colslistheader[2], MainParameter.ParamSystemCustomerNo);
					dbvaluesheaderinsert.put(colslistheader[3], mydateCallcardissue.toString());
					dbvaluesheaderinsert.put(colslistheader[4], mytimeCallcardissue.toString());					
					dbvaluesheaderinsert.put(colslistheader[5], "N");
					dbvaluesheaderinsert.put(colslistheader[6], 0);
					dbvaluesheaderinsert.put("last_modified",mydateCallcardtime.toString());
					SQLiteDB.Database().insert("CustStockHeader", null, dbvaluesheaderinsert);	
				} else {
					// Existing header: only SyncStatus is reset to 0, and its other columns stay
					// as they were.
					dbvaluesheader = new ContentValues();
					dbvaluesheader.put("SyncStatus", 0);
					String whereClause ="CountNo=?" ;
					SQLiteDB.Database().update("CustStockHeader", dbvaluesheader, whereClause, headerargs);					
				}
				// The lookup uses the unit now selected in the spinner, not the one loaded on
				// open.
				colsconditionlistdetail = "CountNo=? AND ItemCode=? AND UnitCode=?";
				String[] detailargs = {String.valueOf(Callcard.DETAIL.CountNo), MainParameter.ParamCallCardCountItemNo.toString(), String.valueOf(Selected_UnitCode)};
				Cursor cmyCallcarddetail = SQLiteDB.Database().query("CustStockDetail", colslistdetail, colsconditionlistdetail, detailargs, null, null, null);
				if (cmyCallcarddetail.getCount() <= 0){
					// The checkbox becomes PromCorrect 1 or 0.
					int procheckres;
					if (chbcheckpromotion.isChecked() == true){
						 procheckres = 1;
					} else {
						 procheckres = 0;
					}
					 ContentValues dbvaluesdetailset = new ContentValues();	
					 edtCallcardSKUQty.getText().toString();
					 String retaildata = edtCallcardSKURetailPrice.getText().toString();
					 // In this branch an empty retail price is stored as 0; the other branch
					 // stores the text as it is.
					 if (retaildata.equals("") || retaildata.length() == 0){
						 retaildata = "0";
					 }
					 String expdata = edtCallcardSKUDatetime.getText().toString();
					 String facedata = edtCallcardSKUFacing.getText().toString();
					 Log.e("Debug update", "qty" + edtCallcardSKUQty.getText().toString() + " RetailPrice:" + retaildata + " caountno" + Callcard.DETAIL.CountNo );
					 dbvaluesdetailset.put("CountNo", Callcard.DETAIL.CountNo );
					 dbvaluesdetailset.put("ItemCode", edtCallcardSKUItemNo.getText().toString());
					 dbvaluesdetailset.put("UnitCode", Selected_UnitCode );
					 dbvaluesdetailset.put("Qty", edtCallcardSKUQty.getText().toString() );
					 dbvaluesdetailset.put("RetailPrice", retaildata );
					 dbvaluesdetailset.put("ExpireDate", expdata );
					 dbvaluesdetailset.put("NumFacing", facedata );
					 dbvaluesdetailset.put("LastFlag", 0 );			 
					 // Promotion columns are written only when the selections are non-null;
					 // otherwise the update leaves them untouched.
					 if (selectspinPromotionType != null) dbvaluesdetailset.put("PromType", selectspinPromotionType );
					 if (selectspinPromotionNo != null) dbvaluesdetailset.put("PromNo", selectspinPromotionNo );
					 dbvaluesdetailset.put("PromCorrect", Integer.valueOf(procheckres) );
					 dbvaluesdetailset.put("Last_modified", mydateCallcardtime.toString());					
					 String whereClause ="CountNo=? AND ItemCode=? AND UnitCode=?" ;
					 // The update targets the row loaded on open, keyed by
					 // Callcard.DETAIL.UnitCode, and rewrites its UnitCode to the spinner's
					 // choice: a row loaded as unit PCS and saved with BOX selected becomes BOX.
					 String[] valuess =  (Callcard.DETAIL.CountNo + ","  + MainParameter.ParamCallCardCountItemNo.toString()+ "," + Callcard.DETAIL.UnitCode).split(",");
					 SQLiteDB.Database().update("CustStockDetail", dbvaluesdetailset, whereClause, valuess);					
				} else {
					// Mirrors the branch above, with the same key and the same columns.
					int procheckres;
					if (chbcheckpromotion.isChecked() == true){
						 procheckres = 1;
					} else {
						 procheckres = 0;
					}
					 ContentValues dbvaluesdetailset = new ContentValues();	
					 edtCallcardSKUQty.getText().toString();
					 String retaildata = edtCallcardSKURetailPrice.getText().toString();
					 String expdata = edtCallcardSKUDatetime.getText().toString();
					 String facedata = edtCallcardSKUFacing.getText().toString();
					 Log.e("Debug update", "qty" + edtCallcardSKUQty.getText().toString() + " RetailPrice:" + retaildata + " countno" + Callcard.DETAIL.CountNo );
					 dbvaluesdetailset.put("CountNo", Callcard.DETAIL.CountNo );
					 dbvaluesdetailset.put("ItemCode", edtCallcardSKUItemNo.getText().toString());
					 dbvaluesdetailset.put("UnitCode", Selected_UnitCode );
					 dbvaluesdetailset.put("Qty", edtCallcardSKUQty.getText().toString() );
					 dbvaluesdetailset.put("RetailPrice", retaildata );
					 dbvaluesdetailset.put("ExpireDate", expdata );
					 dbvaluesdetailset.put("NumFacing", facedata );
					 dbvaluesdetailset.put("LastFlag", 0 );			 
					 if (selectspinPromotionType != null) dbvaluesdetailset.put("PromType", selectspinPromotionType );
					 if (selectspinPromotionNo != null) dbvaluesdetailset.put("PromNo", selectspinPromotionNo );
					 dbvaluesdetailset.put("PromCorrect", Integer.valueOf(procheckres) );
					 dbvaluesdetailset.put("Last_modified", mydateCallcardtime.toString());					
					 String whereClause ="CountNo=? AND ItemCode=? AND UnitCode=?" ;
					 String[] valuess =  (Callcard.DETAIL.CountNo + ","  + MainParameter.ParamCallCardCountItemNo.toString() + "," + Callcard.DETAIL.UnitCode).split(",");
					 SQLiteDB.Database().update("CustStockDetail", dbvaluesdetailset, whereClause, valuess);	
				}			                     						
				
			// Returns to the list after either branch, whether or not the update matched a row.
			Intent myIntent = new Intent(MainIssueCallcardSKUFormEdit.this, MainIssueCallcardList.class);
			startActivityForResult(myIntent, 0);
			finish();	
			
			}
		});
    	
    	edtCallcardSKUQty.setOnFocusChangeListener(new View.OnFocusChangeListener() {
		    @Override
		    public void onFocusChange(View v, boolean hasFocus) {
		        // Selecting all on focus lets a typed quantity replace the old one instead of
		        // being appended to it.
		        if (hasFocus == true) {
		        	edtCallcardSKUQty.setSelectAllOnFocus(true);
		        	edtCallcardSKUQty.selectAll();
		        }
		
		    }
		});
    }
    
    /**
     * Loads the detail row for the current count, item and unit into Callcard.DETAIL and the
     * product into the Products statics, then copies both into the form; any exception is shown in
     * a message box and logged instead of ending the screen.
     */
    private void Show_CountSKU(String xItemCode, String xUnitCode) {
		try {			
			
			Callcard.Get_Detail(this, Callcard.HEADER.CountNo, xItemCode, xUnitCode);			
			Products.Get_ProductSKU(this, Callcard.DETAIL.ItemCode);
			
			edtCallcardSKUItemNo.setText(Callcard.DETAIL.ItemCode);
			txtCallcardSKUItemDesc.setText(Products.default_code + " " + Products.ItemDesc);
			
			// The stored quantity goes both to the count label and to the editable quantity field.
			txtCallcardSKUCount.setText("" + Callcard.DETAIL.Qty);
			edtCallcardSKUQty.setText("" + Callcard.DETAIL.Qty);
			
			edtCallcardSKUFacing.setText("" + Callcard.DETAIL.NumFacing);
			edtCallcardSKUDatetime.setText(Callcard.DETAIL.ExpireDate);
			edtCallcardSKURetailPrice.setText(NumberFormat.formatShow(Callcard.DETAIL.RetailPrice, Integer.valueOf(2)));
			// The box is only ever ticked here, never cleared, so a PromCorrect other than 1
			// leaves the layout's initial state.
			if (Callcard.DETAIL.PromCorrect == 1){
				chbcheckpromotion.setChecked(true);
			}
			// select the spinner row matching the stored unit code
			cUnitOfItem.moveToFirst();
			for (int i=0; i<cUnitOfItem.getCount(); i++){
				String tempUnitCode = cUnitOfItem.getString(cUnitOfItem.getColumnIndex("UnitCode"));
				// The cursor advances before the compare, but tempUnitCode was read first, so a
				// match at i selects spinner row i: for rows A, B, C with B stored, row 1 is
				// selected.
				cUnitOfItem.move(1);
				
				if (Callcard.DETAIL.UnitCode.equals(tempUnitCode)){
					spinnerUnit.setSelection(i);
					spinnerUnit.refreshDrawableState();
					break;
				}
			}
    		
			
			
		} catch(Exception ex){
			Function.Msg(this, "ERROR", "Show_CountSKU : " + ex.toString());
			Log.e("ERROR", "Show_CountSKU : " + ex.toString());
			ex.printStackTrace();
		}
	}
    
    
    private void Show_UnitOfItem(String xItemCode) {
		try {
				cUnitOfItem = null;
				cUnitOfItem = Products.Select_UnitOfItem(MainIssueCallcardSKUFormEdit.this, xItemCode);		        
				// startManagingCursor hands the cursor's lifecycle to the activity, so it is
				// deactivated, requeried and closed along with the activity.
				startManagingCursor(cUnitOfItem);
				String[] from = new String[] {"UnitName"};
			    int[] to = new int[] { android.R.id.text1 };
				// Each row shows UnitName; like every CursorAdapter, this one needs an _id column
				// in the cursor.
				SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
			            android.R.layout.simple_spinner_item, cUnitOfItem, from, to);
			    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			    spinnerUnit.setAdapter(adapter);
			    // Row 0 stays selected until Show_CountSKU picks the stored unit.
			    spinnerUnit.setSelection(0);
						
		} catch(Exception e){
			Function.Msg(MainIssueCallcardSKUFormEdit.this, "ERROR", "Show_UnitOfItem : " + e.toString());
			Log.e("ERROR", "Show_UnitOfItem : " + e.toString());
			e.printStackTrace();
		}
	}
    /**
     * Looks up one unit of an item into Products.UnitOfItem and shows its pack size and unit
     * price, or an alert when no record matches.
     */
    private void Show_Unit(String xItemCode, String xUnitCode) {
		try {					
			Products.Get_UnitOfItem(MainIssueCallcardSKUFormEdit.this, xItemCode, xUnitCode);
			if (Products.UnitOfItem.IsRecord)
			{								
				double dPackSize = Products.UnitOfItem.UnitFactor;
				// The cast truncates the factor: 12.0 shows as 12 and 2.5 as 2.
				String factor = Integer.toString((int) dPackSize);
				txtCallcardSKUItemSize.setText(factor);
				txtCallcardSKUItemPrice.setText(Products.UnitOfItem.UnitPrice.toString());
				
			}
			else
			{					
				DialogClass.alertbox("Show_Unit", "Invalid Unit Data.!!!", MainIssueCallcardSKUFormEdit.this);				
			}
			
		} catch(Exception e){
			Function.Msg(MainIssueCallcardSKUFormEdit.this, "ERROR", "Show_Unit: " + e.toString());
			Log.e("ERROR", "Show_Unit: " + e.toString());
			e.printStackTrace();
		}
	}
    
    
    /**
     * Writes the picked date into the expiry field as year-month-day, adding 1 because the month
     * is held zero-based; String.format takes the number text as its format and ignores the 0000
     * and 00 arguments, so no zero padding is added: month index 2 and day 5 give -3-5.
     */
    private void updateDisplay() {
                    String date = String.format(Integer.toString(mYear) , "0000") + "-";
                    date = date + String.format(Integer.toString(mMonth + 1) , "00") + "-";
                   date = date + String.format(Integer.toString(mDay) , "00");
                   edtCallcardSKUDatetime.setText(date);
                   edtCallcardSKUDatetime.setFocusable(true);
    }

    /**
     * Builds the date picker for DATE_DIALOG_ID; any other id yields null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case DATE_DIALOG_ID:
            return new DatePickerDialog(this,
                        mDateSetListener,
                        mYear, mMonth, mDay);
        }
        return null;
    }
    /**
     * Runs before every show, so a reused dialog reopens on the last picked date.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
        case DATE_DIALOG_ID:
            ((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
            break;
        }
    }

    // the callback received when the user "sets" the date in the dialog
    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // The pick is kept so onPrepareDialog reopens on it, then written to the
                    // field.
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    updateDisplay();
                    
                }
    };
    @Override
	public void onAttachedToWindow() {
	    Log.d("BB", "onAttachedToWindow");
	    // Disables the keyguard while this window is attached; the lock is kept in a field so
	    // onDetachedFromWindow can re-enable it.
	    KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);       
	    lock = keyguardManager.newKeyguardLock("keyguard");        
	    lock.disableKeyguard();
	    
	    super.onAttachedToWindow();
	}

	private KeyguardManager.KeyguardLock lock;

	@Override
	public void onDetachedFromWindow() {
	    // Null when onAttachedToWindow never ran.
	    if (lock != null) {
	        lock.reenableKeyguard();
	    }
	    super.onDetachedFromWindow();
	}
	
     
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Back, menu and home presses are consumed with a toast, so the form is left through
            // the Done and Save buttons; other keys get default handling.
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            		Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
                    return true;
            } else if ((keyCode == KeyEvent.KEYCODE_MENU)) {
            	 Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
                    return true;
            } else if ((keyCode == KeyEvent.KEYCODE_HOME)) {
            	 Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
                 return true;
            }
            return super.onKeyDown(keyCode, event);
 }
    
}
