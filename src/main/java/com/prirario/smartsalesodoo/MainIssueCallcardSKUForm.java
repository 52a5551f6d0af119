/*
 * Records per-item stock counts for the current callcard. The user picks a product from a
 * category-filtered list, an item-code search or a scanned barcode, chooses a unit, and enters
 * quantity, facing, retail price and expiry date. Each save writes one CustStockDetail row per
 * item and unit, and creates the CustStockHeader row on the first save. bindWidgets, the listeners
 * and the Show_* loaders fill the shared selection fields (Selected_ItemCode, Selected_UnitCode,
 * saveItemCodeEditText and the date fields), which the Save handler then reads, so widgets must be
 * bound before listeners are wired. A Template path copies the customer's latest count details
 * into this callcard, and Back and Done both confirm before returning to MainIssueCallcardList.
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
import android.text.InputType;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Activity for entering callcard SKU lines; all database work goes through SQLiteDB and product
 * lookups through Products, with results kept in the fields below between listener calls.
 */
public class MainIssueCallcardSKUForm extends Activity {
	/**
	 * Copied from MainParameter.ParamCallCardCountNo in bindWidgets and used as the CountNo key
	 * for every header and detail read and write in this activity.
	 */
	String CallcardNewNo;
	TextView txtCallcardSKUHeader;
	TextView txtCallcardSKUCount;
	
	ImageButton btsetdatetime;
	CheckBox chbcheckpromotion;
	/**
	 * Set to 1 when the promotion-corrected checkbox is ticked at save time and to 0 otherwise,
	 * then stored in the PromCorrect column of the new detail row.
	 */
	int procheck = 0;
	
	private Spinner UnitSpinner;
	private Spinner ClassSpinner;
	private Spinner CategorySpinner;
	
	private ListView ProductListView;
	private EditText ItemCodeEditText;
	private EditText QtyEditText;
	private EditText FacingEditText;
	private EditText ExpiredDateEditText;
	private EditText RetailPriceEditText;
	
	private ImageButton ItemCodeImageButton;
	private ImageButton ExpiredDateImageButton;
	private TextView ItemDescTextView;
	private TextView UnitPriceTextView;
	private TextView UnitFactorTextView;
	private Button DoneButton;
	private Button SaveButton;
	private Button TemplateButton;
	private Button bBack;
	
	/**
	 * Cursors backing the category spinner, product list and unit spinner; each reload replaces
	 * the reference and registers the new cursor with startManagingCursor so the activity
	 * lifecycle handles it.
	 */
	private Cursor cCategory;
	private Cursor cClass;
	private Cursor cProduct;
	
	private Cursor cUnitOfItem;
	
	/**
	 * Passed together with the category code to Products.Select_Product whenever a category is
	 * chosen.
	 */
	private String Selected_ClassCode = "";
	private String Selected_CategoryCode = "";
	/**
	 * Set by a product list click or an Enter-key lookup and then used to load the SKU and its
	 * units.
	 */
	private String Selected_ItemCode = "";
	/**
	 * Set from the unit spinner's selected row; together with CallcardNewNo and the item code it
	 * forms the key used to detect a duplicate detail row on save.
	 */
	private String Selected_UnitCode = "";
	/**
	 * Scratch values filled in the Save handler, where empty input is replaced by a default before
	 * being written.
	 */
	String expdata,retaildata,facedata;
	/**
	 * Written as-is into the PromType and PromNo columns of each detail row saved here.
	 */
	private String Selected_PromotionType = "";
	private String Selected_PromotionNo = "";
	
	// Calendar defs
    private int mYear;
    /**
     * Expiry-date state shared by the initial field text, the date picker and updateDisplay; the
     * month is zero-based, as in Calendar.
     */
    private int mMonth;
    private int mDay;
    private TextView mDateDisplay;
    private Button mPickDate;

    /**
     * Internal ItemCode of the loaded SKU, kept apart from the edit text, which shows
     * default_code; Save validates and stores this value, and it is cleared after each save.
     */
    private String saveItemCodeEditText="";
	
    // date dialog ID
    static final int DATE_DIALOG_ID=0;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RBS.changeLang(RBS.Language,this);
        setContentView(R.layout.maincustomercallcardskuform);
        // Runs the form fullscreen, hiding the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setTitleColor(Color.WHITE);
        // The title shows the callcard number that bindWidgets later copies into CallcardNewNo.
        setTitle(getString(R.string.CallCard)+" "+MainParameter.ParamCallCardCountNo);
        
        // Today's date must be in mYear, mMonth and mDay before bindWidgets formats them into the
        // expiry field.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        
        // Listeners read the widget fields, so binding has to run first; Show_Product_Category
        // comes last so its initial spinner selection reaches the category listener and fills the
        // product list.
        bindWidgets();
        setWidgetsListener();
        Show_Product_Category();
            // Counts detail rows already saved for this callcard; CallcardNewNo is only set inside
            // bindWidgets, so this query must run after it.
            String FavDetail = " SELECT count(CountNo) AS icounter FROM CustStockDetail where CountNo = ?";
            Cursor curFavDetail = SQLiteDB.Database().rawQuery(FavDetail, new String[] { CallcardNewNo });
            curFavDetail.moveToFirst();
            Log.e("Debug curFavDetail", ""+curFavDetail.getCount());

            String iCountDetail = "";
            
            try {
                // The count query returns a single row, so the loop leaves that one value; an
                // exception leaves an empty string, which the check below treats like zero.
                if (curFavDetail.moveToFirst()) {
    				do {
    				iCountDetail = curFavDetail.getString(curFavDetail.getColumnIndex("icounter"));
    				} while (curFavDetail.moveToNext());
    				}
                } catch (Exception e) {
    			iCountDetail ="";
    			}
    		        
            //check count table
                Log.d("BB","iCountDetail : "+iCountDetail);
                // An empty, null or "0" count means no detail rows exist yet for this callcard.
                if(iCountDetail==null || iCountDetail.equals("") || iCountDetail.equals("0")){
                		Log.e("Debug CountNo=null","NULL"+iCountDetail);
                		Log.e("Debug Sales.SalesNo",""+Sales.SalesCode);
                		Log.e("Debug CustNo",""+MainParameter.ParamSystemCustomerNo);
                		
                		// Counts headers across all callcards rather than just this one.
                		String FavIssueHeader =" SELECT count(CountNo) AS icounter FROM CustStockHeader";
                        Cursor curCountTemplate = SQLiteDB.ExecuteQuery(FavIssueHeader);
                        curCountTemplate.moveToFirst();
                        Log.e("BB","Debug curCountTemplate.getCount"+curCountTemplate.getCount());
                       
                        String iCountNo = "";
                        
                        try {
                            if (curCountTemplate.moveToFirst()) {
                				do {
                				iCountNo = curCountTemplate.getString(curCountTemplate.getColumnIndex("icounter"));
                				} while (curCountTemplate.moveToNext());
                				}
                            } catch (Exception e) {
                			iCountNo ="";
                			}
                        // TemplateButton is set GONE here, and the remaining branches also set it
                        // GONE, so every path through onCreate leaves it hidden.
                        TemplateButton.setVisibility(View.GONE);
                        Log.e("Debug iCountNo","NULL"+iCountNo);
                        
                        if((iCountNo==null || iCountNo.equals("") || iCountNo.equals("0"))){        
                        	Log.e("Debug CountNo=null","NULL"+iCountNo);
                        	TemplateButton.setVisibility(View.GONE);
                        }else{
                        	Log.e("Debug CountNo=ok",""+iCountNo);}
                }else{
                	TemplateButton.setVisibility(View.GONE);
                }
    }
        
    /** Binds the layout widgets and sets their initial values */
    private void bindWidgets() {
        // Must be set before onCreate runs its detail-count query with this value.
        CallcardNewNo=MainParameter.ParamCallCardCountNo;
    	
        btsetdatetime=(ImageButton) findViewById(R.id.imgbtnCustomerCallcardSKUDatetime);
        
        // Edit Text
        ItemCodeEditText = (EditText) this.findViewById(R.id.edtMainCustomerCallcardSKUItemNo);
        QtyEditText = (EditText) this.findViewById(R.id.edtMainCustomerCallcardSKUQty);
        FacingEditText = (EditText) this.findViewById(R.id.edtMainCustomerCallcardSKUFacing);
        ExpiredDateEditText = (EditText) this.findViewById(R.id.edtCustomerCallcardSKUDatetime);
        RetailPriceEditText= (EditText) this.findViewById(R.id.edtMainCustomerCallcardSKURetailPrice);

        ItemCodeImageButton = (ImageButton) this.findViewById(R.id.imgbtnMainCustomerCallcardSKUItemNo);
        ExpiredDateImageButton=(ImageButton) this.findViewById(R.id.imgbtnCustomerCallcardSKUDatetime);
        
        // Text View
        txtCallcardSKUCount=(TextView) findViewById(R.id.txtMainCustomerCallcardSKUCount);
        ItemDescTextView = (TextView) this.findViewById(R.id.txtMainCustomerCallcardSKUItemDesc);
        UnitPriceTextView = (TextView) this.findViewById(R.id.txtMainCustomerCallcardSKUItemPrice);
        UnitFactorTextView = (TextView) this.findViewById(R.id.txtMainCustomerCallcardSKUItemSize); 
        
        chbcheckpromotion=(CheckBox) findViewById(R.id.chbMainCustomerCallcardSKUPromotionCorrected);
        // Spinner
        UnitSpinner = (Spinner) findViewById(R.id.spinMainCustomerCallcardSKUUnit); 
        ClassSpinner = (Spinner) findViewById(R.id.spinMainCustomerCallcardSKUClass);
        CategorySpinner = (Spinner) findViewById(R.id.spinMainCustomerCallcardSKUCategory);
        
        // List view
        ProductListView = (ListView)findViewById(R.id.lisMainCustomerCallcardSKUItemList);  
        
        // Buttons
        DoneButton = (Button)findViewById(R.id.buttonNext);
        SaveButton = (Button)findViewById(R.id.btnMainCustomerCallcardSKUSave);
        TemplateButton =(Button)findViewById(R.id.btnCopyFrom);
        bBack=(Button)findViewById(R.id.buttonBack);
        
        // Builds a yyyy-MM-dd string from the zero-based month, for example month index 0 and day
        // 5 give "-01-05".
        String idate = String.format(Locale.US, "%04d", mYear) + "-";
        idate += String.format(Locale.US, "%02d", mMonth + 1) + "-";
        idate += String.format(Locale.US, "%02d", mDay);
        ExpiredDateEditText.setText(idate);
        // Numeric input types bring up a number keyboard for the quantity and facing fields.
        QtyEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        FacingEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /** Update widgets listeners */
    private void setWidgetsListener() {
    	// Choosing a category reloads the product list for the current class and category codes.
    	CategorySpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View v, int position, long id) {  
                // With a SimpleCursorAdapter, getItemAtPosition returns the cursor moved to the
                // chosen row, so the column is read straight from it.
                Cursor c = (Cursor) parent.getItemAtPosition(position);
                Selected_CategoryCode = c.getString(c.getColumnIndex("CategoryCode"));
                Show_Product_Filter(Selected_ClassCode,Selected_CategoryCode);
            }

            @Override
            public void onNothingSelected(AdapterView parent) {
            }
        });
    	
    	// A spinner reports a selection again after its adapter is replaced, so each unit reload
    	// also refreshes the price and factor through Show_Unit.
    	UnitSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View v, int position, long id) {
                Cursor c = (Cursor) parent.getItemAtPosition(position);
                Selected_UnitCode = c.getString(c.getColumnIndex("UnitCode"));
                
                Show_Unit(Selected_ItemCode, Selected_UnitCode);
            }

            @Override
            public void onNothingSelected(AdapterView parent) {
            }
        });
    	
    	// Tapping a product loads its SKU details and units, then moves focus to the quantity
    	// field for entry.
    	ProductListView.setOnItemClickListener(new OnItemClickListener() {
    	      public void onItemClick(AdapterView<?> parent, View view,
    	          int position, long id) {
    	    	  	Cursor c = (Cursor) parent.getItemAtPosition(position);
    	        	Selected_ItemCode = c.getString(c.getColumnIndex("ItemCode")); 
    	        	
    	        	// Show_Product_SKU also fills saveItemCodeEditText and the unit spinner, which
    	        	// Save depends on.
    	        	Show_Product_SKU(Selected_ItemCode);
    		          try {
    		    		  QtyEditText.requestFocus();
    		          } catch (Exception e) { }
    	      }
    	    });
    	// Filters the product list by the text typed into the item-code field.
    	ItemCodeImageButton.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		Show_Product_Filter(ItemCodeEditText.getText().toString());
        	}
        });
    	
    	ExpiredDateImageButton.setOnClickListener(new OnClickListener() {
    		public void onClick(View v) {
    			// Opens the managed dialog that onCreateDialog builds and onPrepareDialog
    			// refreshes with the current date fields.
    			showDialog(DATE_DIALOG_ID);
    			}
    	});

    	// Back asks for confirmation; a non-empty item-code field is taken as an unsaved line and
    	// adds a warning to the message.
    	bBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String Message;
				if(ItemCodeEditText.getText().toString().equals(""))
					{ Message=getString(R.string.Doyouwanttoendthetransaction); }
				else
					{ Message=getString(R.string.Thedataarenotsaved) +"\r\n"
						+getString(R.string.Doyouwanttoendthetransaction);
					}
			            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			                @Override
			                public void onClick(DialogInterface dialog, int which) {
			                    switch (which){
			                    case DialogInterface.BUTTON_POSITIVE:
			                    	// On Yes, DisplaySetting.BackMenu runs, the callcard list
			                    	// opens and this activity finishes; No leaves the form as it
			                    	// is.
			                    	DisplaySetting.BackMenu(MainIssueCallcardSKUForm.this);
				                	Intent myIntent = new Intent(MainIssueCallcardSKUForm.this, MainIssueCallcardList.class);
				            		startActivityForResult(myIntent, 0);
				            		finish();
			                        break;

			                    case DialogInterface.BUTTON_NEGATIVE:
			                        break;
			                    }
			                }
			            };
			            AlertDialog.Builder builder = new AlertDialog.Builder(MainIssueCallcardSKUForm.this);
			            builder.setTitle(R.string.Message).
			            setMessage(Message)
			            .setCancelable(false).setPositiveButton(getString(R.string.Yes), dialogClickListener)
			            .setNegativeButton(getString(R.string.No), dialogClickListener).show();
					}
		});
    	
    	// Done behaves the same as Back: the same message choice, the same confirmation and the
    	// same return to the list.
    	DoneButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String Message;
				if(ItemCodeEditText.getText().toString().equals(""))
					{ Message=getString(R.string.Doyouwanttoendthetransaction); }
				else
					{ Message=getString(R.string.Thedataarenotsaved)
					+"\r\n" +getString(R.string.Doyouwanttoendthetransaction);
					}
				
			            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			                @Override
			                public void onClick(DialogInterface dialog, int which) {
			                    switch (which){
			                    case DialogInterface.BUTTON_POSITIVE:
			                    	DisplaySetting.BackMenu(MainIssueCallcardSKUForm.this);
				                	Intent myIntent = new Intent(MainIssueCallcardSKUForm.this, MainIssueCallcardList.class);
				            		startActivityForResult(myIntent, 0);
				            		finish();
			                        break;

			                    case DialogInterface.BUTTON_NEGATIVE:
			                        break;
			                    }
			                }
			            };
			            AlertDialog.Builder builder = new AlertDialog.Builder(MainIssueCallcardSKUForm.this);
			            builder.setTitle(R.string.Message).setMessage(Message)
			            .setCancelable(false).setPositiveButton(getString(R.string.Yes), dialogClickListener)
			            .setNegativeButton(getString(R.string.No), dialogClickListener).show();
					}
		});

    	// Asks whether to fill this callcard from the customer's most recent count before copying
    	// anything.
    	TemplateButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				DialogInterface.OnClickListener dialogClickListener= new DialogInterface.OnClickListener() {
	   				public void onClick(DialogInterface dialog, int which) {
	   					switch (which){
	   					case DialogInterface.BUTTON_POSITIVE:	//Yes
							// Copy the customer's latest count details into this callcard
			      			ContentValues dbvalues=new ContentValues();
		        			// Builds the timestamps from the calendar's Date; only
		        			// mydateCallcardtime is used in this branch, as the Last_modified
		        			// value of each copied row.
		        			Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
		        			Date gmtTime = cal.getTime();
		        			long now = gmtTime.getTime();
		        			String strdate = (cal.getTime().getMonth()+1) + "-" + cal.getTime().getDate() + "-"
		        							+ (cal.getTime().getYear()+1900) + " "
		        							+ cal.getTime().getHours() + ":" + cal.getTime().getMinutes() + ":" 
		        							+ cal.getTime().getSeconds();
		        			DateFormat df= new DateFormat();
		        			
		        			// In Android's DateFormat pattern, kk is the hour from 1 to 24, so a
		        			// time just after midnight formats with hour 24.
		        			CharSequence mydateCallcardtime = df.format("yyyy-MM-dd kk:mm:ss",  
                  					new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate(),
                  							cal.getTime().getHours(), cal.getTime().getMinutes(),cal.getTime().getSeconds()));
		        			CharSequence mydateCallcardissue = df.format("yyyy-MM-dd",  
                  					new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate()));
		        			CharSequence mytimeCallcardissue = df.format("kk:mm",  
                  					new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate(),
                  							cal.getTime().getHours(), cal.getTime().getMinutes(),cal.getTime().getSeconds()));
        			
		        			ContentValues dbvaluesdetail=new ContentValues();
	   						// Returns detail rows of every count for this customer with the
	   						// highest CountNo first, so the first row's CountNo identifies the
	   						// count to copy.
	   						String FavGetNo =" SELECT d.* FROM CustStockDetail d INNER JOIN CustStockHeader h ON d.CountNo = h.CountNo WHERE h.CustNo = ? Order by d.CountNo DESC";
                            Cursor curCountNo = SQLiteDB.Database().rawQuery(FavGetNo, new String[] { String.valueOf(Customer.CustNo) });
                            curCountNo.moveToFirst();
                            Log.e("Debug curCountNo",""+curCountNo.getCount());
                            String iCountNoCheck = "";
                            try {
                                if (curCountNo.moveToFirst()) {
                    				// Only the first row is read; exceptions are swallowed,
                    				// leaving the empty string.
                    				iCountNoCheck = curCountNo.getString(curCountNo.getColumnIndex("CountNo"));
                    				}
                                } catch (Exception e) {
                    			}
                           
                            // With no earlier count for the customer nothing is copied, but the
                            // code still moves on to the list screen below.
                            if((iCountNoCheck != null && !iCountNoCheck.equals(""))){
                            	
                            String FavGetDetail = "SELECT * FROM CustStockDetail Where CountNo = ?";
                            	Cursor curGetDetail = SQLiteDB.Database().rawQuery(FavGetDetail, new String[] { iCountNoCheck });
		                        curGetDetail.moveToFirst();
		                        Log.e("Debug curCountNo",""+curGetDetail.getCount());
		                        String iItemCode = "";
	                            String iUnitCode = "";
	                            Integer iQty=0;
	                            Double iRetailPrice= 0.00;
	                            String iExpireDate= "";
	                            Integer iNumFacing= 0;
	                            String iPromType = "";
	                            String iPromNo = "";
	                            Integer iPromCorrect= 0;
	                            
	                            // Copies each detail row of the source count in turn; any
	                            // exception stops the copy at that row with no message.
	                            try {
	                                if (curGetDetail.moveToFirst()) {
	                    				do {
	                    				iItemCode = curGetDetail.getString(curGetDetail.getColumnIndex("ItemCode"));
	                    				iUnitCode = curGetDetail.getString(curGetDetail.getColumnIndex("UnitCode"));
	                    				iQty = curGetDetail.getInt(curGetDetail.getColumnIndex("Qty"));
	                    				iRetailPrice = curGetDetail.getDouble(curGetDetail.getColumnIndex("RetailPrice"));
	                    				iExpireDate = curGetDetail.getString(curGetDetail.getColumnIndex("ExpireDate"));
	                    				iNumFacing = curGetDetail.getInt(curGetDetail.getColumnIndex("NumFacing"));
	                    				iPromType = curGetDetail.getString(curGetDetail.getColumnIndex("PromType"));
	                    				iPromNo = curGetDetail.getString(curGetDetail.getColumnIndex("PromNo"));
	                    				iPromCorrect = curGetDetail.getInt(curGetDetail.getColumnIndex("PromCorrect"));						
	                            	
	                    		 
	                    				// The same ContentValues is reused for every row, and each
	                    				// key is overwritten each pass, so no value carries over
	                    				// from the previous row.
	                    				dbvaluesdetail.put("CountNo",CallcardNewNo);
	                        			dbvaluesdetail.put("ItemCode",iItemCode.toString());
	                        			dbvaluesdetail.put("UnitCode",iUnitCode.toString());
	                        			dbvaluesdetail.put("Qty",iQty.toString());
	                        			dbvaluesdetail.put("RetailPrice",iRetailPrice);
	                        			dbvaluesdetail.put("ExpireDate",iExpireDate);
	                        			dbvaluesdetail.put("NumFacing",iNumFacing);
	                        			// Copied rows always start with LastFlag 0, whatever the
	                        			// source row held.
	                        			dbvaluesdetail.put("LastFlag",0);
	                        			dbvaluesdetail.put("PromType",iPromType);
	                        			dbvaluesdetail.put("PromNo",iPromNo);
	                        			dbvaluesdetail.put("PromCorrect",iPromCorrect);
	                        			dbvaluesdetail.put("Last_modified", mydateCallcardtime.toString());
	                    		 
	                        			// Checks whether this callcard already holds the same item
	                        			// and unit, so the copy can update instead of adding a
	                        			// second row.
	                        			String FavIssueHeader =" SELECT count(CountNo) AS icounter FROM CustStockDetail where CountNo = ? and ItemCode = ? and UnitCode = ?";
	                        			Cursor curCountrecord = SQLiteDB.Database().rawQuery(FavIssueHeader, new String[] { CallcardNewNo, iItemCode, iUnitCode });
	                        			curCountrecord.moveToFirst();
	                        			Log.e("BB","Debug curCountrecord.getCount"+curCountrecord.getCount());
		                        
	                        			String iCountrecord = "";
	  			                            
	                        			try {
	                        				if (curCountrecord.moveToFirst()) {
								                do {
									                iCountrecord = curCountrecord.getString(curCountrecord.getColumnIndex("icounter"));
								                } while (curCountrecord.moveToNext());
								                }
	                        				} catch (Exception e) {
			                			iCountrecord ="";
			                			}
	                   
	                        			Log.e("Debug iCountrecord","NULL"+iCountrecord);
				                        // Works as an upsert: a count of "0" inserts the row,
				                        // while a count such as "1" updates the existing row
				                        // matched on CountNo, ItemCode and UnitCode.
				                        if((iCountrecord==null || iCountrecord.equals("") || iCountrecord.equals("0"))){        
				                        	Log.e("Debug iCountrecord=null","NULL"+iCountrecord);
				                        	SQLiteDB.Database().insert("CustStockDetail", null, dbvaluesdetail);
				                        }else{
				                        	Log.e("Debug iCountrecord=ok",""+iCountrecord);
				                        	SQLiteDB.Database().update("CustStockDetail", dbvaluesdetail, "CountNo = ? and ItemCode = ? and UnitCode = ?", new String[] { CallcardNewNo, iItemCode, iUnitCode });
				                        }
				                        } while (curGetDetail.moveToNext());
	                                }
	                            } catch (Exception e) {
                            }
	                            
                            }
                 			// Yes always ends on the callcard list and finishes this activity;
                 			// execution then falls into the No case and stops at its break.
                 			Intent myIntent = new Intent(MainIssueCallcardSKUForm.this, MainIssueCallcardList.class);
                 			startActivityForResult(myIntent, 0);
                 			finish();
	   					case DialogInterface.BUTTON_NEGATIVE:	//No
	   						break; 
	   					}
	   				}
	   			};
	   			// Unlike the Back and Done prompts, this dialog is not marked non-cancelable, so
	   			// it can be dismissed without choosing.
	   			AlertDialog.Builder builder = new AlertDialog.Builder(MainIssueCallcardSKUForm.this);
	   			builder.setMessage(getString(R.string.DoyouwanttoSaveData))
	   			.setPositiveButton(getString(R.string.Yes), dialogClickListener)
	   			.setNegativeButton(getString(R.string.No), dialogClickListener)
	   			.show(); 
	   		}
		});
    	
    	// Save validates the entry, then ensures the header exists and inserts one detail row for
    	// the chosen item and unit.
    	SaveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				// Each of these listeners returns focus to the field that failed validation once
				// the user accepts the InvalidData alert.
				DialogInterface.OnClickListener dialogClickListenerItem= new DialogInterface.OnClickListener() {
	       				public void onClick(DialogInterface dialog, int which) { 	
	       					switch (which){
	 	       					case DialogInterface.BUTTON_POSITIVE:	
	 	       						ItemCodeEditText.clearFocus();
	 	       						ItemCodeEditText.requestFocus();
	 		       					
	 	       						break; 
	       					}
	       				}
	       			};
				DialogInterface.OnClickListener dialogClickListenerQty= new DialogInterface.OnClickListener() {
	       				public void onClick(DialogInterface dialog, int which) { 	
	       					switch (which){
	 	       					case DialogInterface.BUTTON_POSITIVE:	
	 	       						QtyEditText.clearFocus();
	 	       						QtyEditText.requestFocus();
	 		       					
	 	       						break; 
	       					}
	       				}
	       			};
	       			DialogInterface.OnClickListener dialogClickListenerFacing= new DialogInterface.OnClickListener() {
	       				public void onClick(DialogInterface dialog, int which) { 	
	       					switch (which){
	 	       					case DialogInterface.BUTTON_POSITIVE:	
	 	       						FacingEditText.clearFocus();
	 	       						FacingEditText.requestFocus();
	 		       					
	 	       						break; 
	       					}
	       				}
	       			};
	       			DialogInterface.OnClickListener dialogClickListenerRetailPrice= new DialogInterface.OnClickListener() {
	       				public void onClick(DialogInterface dialog, int which) { 	
	       					switch (which){
	 	       					case DialogInterface.BUTTON_POSITIVE:	
	 	       						RetailPriceEditText.clearFocus();
	 	       						RetailPriceEditText.requestFocus();
	 		       					
	 	       						break; 
	       					}
	       				}
	       			};
	       			DialogInterface.OnClickListener dialogClickListenerExp= new DialogInterface.OnClickListener() {
	       				public void onClick(DialogInterface dialog, int which) { 	
	       					switch (which){
	 	       					case DialogInterface.BUTTON_POSITIVE:  
									ExpiredDateEditText.clearFocus();
									ExpiredDateEditText.requestFocus();
		       						break;
	       					}
	       				}
	       			};	
	       			// The checks run in order: item code, then quantity, then expiry date, then
	       			// whether the item exists; each failure shows an alert and returns before any
	       			// write.
	       			if (ItemCodeEditText.getText().length() > 0){	      		      				
	       			}
	       			else{	       				
	       				AlertDialog.Builder builder = new AlertDialog.Builder(MainIssueCallcardSKUForm.this);
		    			builder.setMessage(getString(R.string.InvalidData))
		    			.setPositiveButton(getString(R.string.Yes), dialogClickListenerItem).show();
		    			
		    			return;
	       			}
    				
	       			if (QtyEditText.getText().toString().equals("")){
	       					AlertDialog.Builder builder = new AlertDialog.Builder(MainIssueCallcardSKUForm.this);
			    			builder.setMessage(getString(R.string.InvalidData))
			    			.setPositiveButton(getString(R.string.Yes), dialogClickListenerQty).show();
			    			
			    			return;
	       			}
	       			else{
	       				// bindWidgets and the post-save reset both fill this field, so it is empty
	       				// only when the user has cleared it.
	       				if (ExpiredDateEditText.getText().length() <= 0){
		       				AlertDialog.Builder builder = new AlertDialog.Builder(MainIssueCallcardSKUForm.this);
			    			builder.setMessage(getString(R.string.InvalidData))
			    			.setPositiveButton(getString(R.string.Yes), dialogClickListenerExp).show();
			    			return;
	       				}
                    
	       	    	String[] colschecklistitem = new String[] { 		 //List Item
	    			"ItemCode", "ItemDesc", "Cost",
	    			"Price", "PackSize", "ClassCode", "CategoryCode" };
	    			String colscheckconditionlistitem = "ItemCode=?";
	    			// The Item lookup uses the internal code kept from Show_Product_SKU, not the
	    			// displayed text, so a typed code that was never loaded fails here.
	    			Cursor cursorcheckreslistitem = SQLiteDB.Database().query("Item", colschecklistitem, colscheckconditionlistitem, new String[] { saveItemCodeEditText.toString() }, null,null,null);

	    			int itemrescount = cursorcheckreslistitem.getCount();
		    		
	    			if (itemrescount <=0){
	    				AlertDialog.Builder builder = new AlertDialog.Builder(MainIssueCallcardSKUForm.this);
		    			builder.setMessage(getString(R.string.InvalidData))
		    			.setPositiveButton(getString(R.string.Yes), dialogClickListenerItem).show();
		    			
		    			return;
	    			}
		    		else{
		    			// Insert data
		    			ContentValues dbvalues=new ContentValues();
		    			// The same timestamp construction as the Template path: the issue date and
		    			// time go into a new header, and the full timestamp into Last_modified.
		    			Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
	                    Date gmtTime = cal.getTime();
	                    long now = gmtTime.getTime();
	                    String strdate = (cal.getTime().getMonth()+1) + "-" + cal.getTime().getDate() + "-"
                              + (cal.getTime().getYear()+1900) + " "
                              + cal.getTime().getHours() + ":" + cal.getTime().getMinutes() + ":" 
                              + cal.getTime().getSeconds();
	                    DateFormat df= new DateFormat();
	                    
	                    CharSequence mydateCallcardtime = df.format("yyyy-MM-dd kk:mm:ss",  
                            new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate(),
                                     cal.getTime().getHours(), cal.getTime().getMinutes(),cal.getTime().getSeconds()));
	                    CharSequence mydateCallcardissue = df.format("yyyy-MM-dd",  
                                new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate()));
	                    CharSequence mytimeCallcardissue = df.format("kk:mm",  
                                new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate(),
                                         cal.getTime().getHours(), cal.getTime().getMinutes(),cal.getTime().getSeconds()));
		    			
		    			String[] colslistheader = new String[] {
		        	    			"CountNo", "SalesNo", "CustNo",
		       	    				"CountDate", "CountTime",
		       	    				"CountStatus", "SyncStatus" };          		
		       	    			String[] colslistdetail = new String[] {   //List Detail
		        	    			"CountNo", "ItemCode", "UnitCode",
		       	    				"Qty", "RetailPrice",
		       	    				"ExpireDate", "NumFacing", "LastFlag","PromType","PromNo","PromCorrect" };
		       	    			String colsconditionlistheader = "CountNo=?";
		       	    			String colsconditionlistdetail = "CountNo=? AND ItemCode=? AND UnitCode=?";
		       	    			Cursor cursorreslistheader = SQLiteDB.Database().query("CustStockHeader", colslistheader, colsconditionlistheader, new String[] { CallcardNewNo }, null,null,null);
		       	    			// Looks for an existing detail row with this callcard, item and
		       	    			// unit; a hit blocks the insert below as a duplicate.
		       	    			Cursor cursorreslistdetail = SQLiteDB.Database().query("CustStockDetail", colslistdetail, colsconditionlistdetail, new String[] { CallcardNewNo, saveItemCodeEditText.toString(), Selected_UnitCode }, null,null,null);
		       	    				int checkstockheadernumber = cursorreslistheader.getCount();
		       	    				int checkstockdetailnumber = cursorreslistdetail.getCount();
		       	            
		       	    				// Reads the checkbox now so PromCorrect reflects its state at
		       	    				// the moment of saving.
		       	    				if (chbcheckpromotion.isChecked()){
			        					procheck = 1;
			        				}
			        				else{
			        					procheck = 0;
			        				}
			        				
		       	    				// The first save for a callcard creates its header with status
		       	    				// "N" and SyncStatus 0; later saves only reset SyncStatus on
		       	    				// an existing header.
		       	    				if (checkstockheadernumber <= 0){
	                                   ContentValues dbvaluesheader = new ContentValues();
	                                   dbvaluesheader.put(colslistheader[0], CallcardNewNo);					//countno
	                                   dbvaluesheader.put(colslistheader[1], MainParameter.ParamSystemSaleNo);	//salesno
	                                   dbvaluesheader.put(colslistheader[2], MainParameter.ParamSystemCustomerNo); //custno
	                                   dbvaluesheader.put(colslistheader[3], mydateCallcardissue.toString());             //date
	                                   dbvaluesheader.put(colslistheader[4], mytimeCallcardissue.toString());             //time
	                                   dbvaluesheader.put(colslistheader[5], "N");                        //status
	                                   dbvaluesheader.put(colslistheader[6], 0);                          //syncstatus
	                                   
	                                   dbvaluesheader.put("last_modified", mydateCallcardtime.toString()); 

	                                   SQLiteDB.Database().insert("CustStockHeader", null, dbvaluesheader);
	       	    				}else{
	       	    					 ContentValues dbvaluesheader = new ContentValues();
	       	    						dbvaluesheader.put("SyncStatus", 0);
	       	    					 String whereClause = "CountNo=?";
		       	                	SQLiteDB.Database().update("CustStockHeader", dbvaluesheader, whereClause, new String[] { String.valueOf(Callcard.HEADER.CountNo) });
	        			}	             
		       	    						ContentValues dbvaluesdetail = new ContentValues();
				       	    						// Empty optional fields get defaults: for example, a
				       	    						// blank retail price is saved as "0" and a blank
				       	    						// facing as "0".
				       	    						String qtydata = QtyEditText.getText().toString();
				       	    						retaildata = RetailPriceEditText.getText().toString();
				       	    						expdata = ExpiredDateEditText.getText().toString();
				       	    						facedata = FacingEditText.getText().toString();
				       	    						
				       	    						if (RetailPriceEditText.getText().length()<=0){
				       	    							retaildata = "0";
				       	    							
				       	    						}else{
				       	    							retaildata = retaildata;	
				       	    							}
				       	    							if((ExpiredDateEditText.getText().toString()!="") && (ExpiredDateEditText.getText().length()>0) ){
				       	    										expdata = expdata;
				       	    								}else{
				       	    										// A blank expiry falls back to today's issue date.
				       	    										expdata = mydateCallcardissue.toString();	
				       	    									}
				       	    							if(FacingEditText.getText().length()<=0){
				       	    										facedata = "0";
				       	    								}else{
				       	    										facedata = facedata;	
				       	    									}

				       	    							if((QtyEditText.getText().length()<=0)){
				       	 	    											qtydata = "0";
				             	    								}				       	 						
				       	 					if((QtyEditText.getText().length()>0) && (QtyEditText.getText().toString() != "0") && (ItemCodeEditText.getText().toString() != "" && ItemCodeEditText.getText().length()>0) && (qtydata != "0")) {   
				       	 						String item=ItemCodeEditText.getText().toString();
				       	 						String qty =QtyEditText.getText().toString();
	        									
				       	 						// A duplicate item and unit shows an alert and
				       	 						// returns at once, so the entered values stay in the
				       	 						// fields for correction.
				       	 						if(checkstockdetailnumber > 0){
				       	 							DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidItemDuplication), MainIssueCallcardSKUForm.this);
				       	 							return;
				       	 						}else{
			       	    							Log.e("Debug insert", "qty"+QtyEditText.getText().toString()+" RetailPrice:"+retaildata+" caountno"+CallcardNewNo+" item"+ItemCodeEditText.getText().toString());
		       	    							 // The stored item code is the internal one, and the
		       	    							 // unit comes from the spinner selection, matching
		       	    							 // the duplicate-check key.
		       	    							 dbvaluesdetail.put("CountNo",CallcardNewNo);
		       	    							 dbvaluesdetail.put("ItemCode",saveItemCodeEditText.toString());
		       	    							 dbvaluesdetail.put("UnitCode",Selected_UnitCode);
		       	    							 dbvaluesdetail.put("Qty",QtyEditText.getText().toString());
		       	    							 dbvaluesdetail.put("RetailPrice",retaildata);
		       	    							 dbvaluesdetail.put("ExpireDate",expdata);
		       	    							 dbvaluesdetail.put("NumFacing",facedata);
		       	    							 dbvaluesdetail.put("LastFlag",0);
		       	    							 dbvaluesdetail.put("PromType",Selected_PromotionType);
		       	    							 dbvaluesdetail.put("PromNo",Selected_PromotionNo);
		       	    							 dbvaluesdetail.put("PromCorrect",procheck);
		       	    							 dbvaluesdetail.put("Last_modified", mydateCallcardtime.toString()); 
		       	    							 SQLiteDB.Database().insert("CustStockDetail", null, dbvaluesdetail);
			       	    						 // Marks the header unsynced again after each new
			       	    						 // detail row, so the added line is picked up by a
			       	    						 // later sync.
			       	    						 ContentValues ContVal=new ContentValues();
				       	 	                       ContVal.put("SyncStatus", "0");
				       	 	                       SQLiteDB.Database().update("CustStockHeader", ContVal, "CountNo"+" = ?", new String[] { CallcardNewNo }); 
					       	        		}
	       	    							}
		       	    					// Clears the entry for the next item, resets expiry to
		       	    					// today's date and puts focus back on the item-code field.
		       	    					QtyEditText.setText("");
										FacingEditText.setText("");
										RetailPriceEditText.setText("");
										ExpiredDateEditText.setText(""+mydateCallcardissue);
										ItemCodeEditText.setText("");
										saveItemCodeEditText="";
										ItemCodeEditText.clearFocus();
										ItemCodeEditText.requestFocus();
		    		}
                   
	       			}
				}

        });
        
    	
    	// Handles Enter in the item-code field as a lookup by item code or barcode.
    	ItemCodeEditText.setOnKeyListener(new OnKeyListener() {   	
	          public boolean onKey(View v, int keyCode, KeyEvent event) {	
	            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {	
	            		Cursor cItem= null;
	            		String iItemcode="";
	            		// Enter on an empty field only keeps focus there, with no lookup.
	            		if(ItemCodeEditText.getText().toString().equals(""))
	            			{ ItemCodeEditText.clearFocus();
							    ItemCodeEditText.requestFocus();
							    return false;
	            			  }
	            		else{ 
	            				cItem=Products.Select_Product_ByItemCode_Barcode(MainIssueCallcardSKUForm.this,ItemCodeEditText.getText().toString());
	            			}
	            		
	            		if(cItem.getCount() > 0){
	            		   		final int iItemCode = cItem.getColumnIndexOrThrow("ItemCode");
	            		   		final int iItemDesc = cItem.getColumnIndexOrThrow("ItemDesc");
	            		   		
	            		   		// When several rows match, the loop leaves the last row's ItemCode
	            		   		// in iItemcode.
	            		   		if (cItem.moveToFirst()) {
	            		   			do {
	            		   					String citemcode = cItem.getString(iItemCode);
	            		   					String citemdesc = cItem.getString(iItemDesc);
			            		   			iItemcode =citemcode;
	            		   			} while (cItem.moveToNext());
	            		   	}
	            				Selected_ItemCode=iItemcode;
	            				
	            				// Units are loaded from the scanned text after Show_Product_SKU
	            				// runs, so the barcode's preselected unit replaces the adapter
	            				// that Show_UnitOfItem loaded.
	            				String scannedCode = ItemCodeEditText.getText().toString();
	            				Show_Product_SKU(Selected_ItemCode);
	            				Show_UnitOfItem_Barcode(scannedCode);
	            				// Replaces the default_code that Show_Product_SKU wrote with the
	            				// internal item code; saveItemCodeEditText still holds
	            				// Products.ItemCode for Save.
	            				ItemCodeEditText.setText(Selected_ItemCode);
	            				RetailPriceEditText.setText("");
		            			FacingEditText.setText("");
                                QtyEditText.requestFocus();
                                QtyEditText.setText("");
                                QtyEditText.setFocusable(true);
        		        		QtyEditText.setFocusableInTouchMode(true);
			            		}else{
			            			// No match shows the rejected text in an alert and keeps focus
			            			// on the field for another try.
			            			ItemCodeEditText.requestFocus();
			            			DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidData)+" "+ ItemCodeEditText.getText().toString(), MainIssueCallcardSKUForm.this);
		            				}
            		}else{
                        ItemCodeEditText.requestFocus();
                        }
	            // Returning false lets the key event continue to the field's default handling.
	            return false;
	          }
	        });
    	
    }
    
    /**
     * Loads all categories into the category spinner; any failure is reported in a message box and
     * the spinner stays empty.
     */
    private void Show_Product_Category() {
    	Log.d("BB","Show_Product_Category");
		cCategory = null;
		cCategory = Products.Select_Category_All(this);
		startManagingCursor(cCategory);
		
		try {
		String[] from = new String[] { "CategoryName" };
		int[] to = new int[] { android.R.id.text1 };
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
					android.R.layout.simple_spinner_item, cCategory, from,to,0);
			
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			adapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {   							
						@Override
						public boolean setViewValue(View view, Cursor cursor,int columnIndex) {
							// Only a bound column at cursor index 2 gets the class prefix from
							// OrderLogic.Show_Category; returning false lets the adapter bind the
							// plain CategoryName text itself.
							if (columnIndex ==2) {

								String CategoryName = cursor.getString(cursor.getColumnIndex("CategoryName"));	
								String ClassCode = cursor.getString(cursor.getColumnIndex("ClassCode"));
								String ShowCategoryName = OrderLogic.Show_Category(ClassCode);

								TextView tv  = (TextView) view;
								tv.setText(ShowCategoryName+CategoryName);
							
								return true;
							}else {
								return false;
							}
						}
					});
			
					CategorySpinner.setAdapter(adapter);
					// Selecting position 0 triggers the category listener, which fills the product
					// list for the first category.
					CategorySpinner.setSelection(0);
	
		} catch (Exception ex) {
		RBS.MessageBox(this, "ERROR", "Show_Product_Category : "+ ex.getMessage());
		ex.printStackTrace();
		}
	}
    
    /**
     * Replaces the product list with the products for one class and category; errors are shown in
     * a message and logged, leaving the old adapter in place.
     */
    private void Show_Product_Filter(String xClassCode,String xCategoryCode) {
    	try {
    		
            try {
            	// Short delay after selecting
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            
            cProduct= null;
            cProduct = Products.Select_Product(this, xClassCode,xCategoryCode);
            startManagingCursor(cProduct);
              
            // Each row shows ItemCode, default_code and ItemDesc in the matching views of the
            // colproductadd layout.
            String[] columns = new String[] { "ItemCode","default_code","ItemDesc"};
            SimpleCursorAdapter mAdapter = new SimpleCursorAdapter(this, 
                            R.layout.colproductadd, cProduct, columns, new int[] { R.id.ItemCode,R.id.default_code,R.id.ItemDesc});
            ProductListView.setAdapter(mAdapter);
            
        } catch (Exception e) {
      	 Function.Msg(this, "ERROR", "Show_Product_Filter : " + e.toString());
      	 Log.e("ERROR", "Show_Product_Filter : " + e.toString());
           e.printStackTrace();
        }
    }
    
    /**
     * Same list refresh as the class and category variant, but filtered by the item code typed
     * into the search field.
     */
    private void Show_Product_Filter(String xItemCode) {
        	try {
        		
                try {
                	// Short delay after selecting
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                
                cProduct= null;
                cProduct = Products.Select_Product_ByItemCode(this, xItemCode);
                startManagingCursor(cProduct);
                  
                String[] columns = new String[] { "ItemCode","default_code","ItemDesc"};
                SimpleCursorAdapter mAdapter = new SimpleCursorAdapter(this, 
                                R.layout.colproductadd, cProduct, columns, new int[] { R.id.ItemCode,R.id.default_code,R.id.ItemDesc});
                ProductListView.setAdapter(mAdapter);
                
            } catch (Exception e) {
          	 Function.Msg(this, "ERROR", "Show_Product_Filter : " + e.toString());
          	 Log.e("ERROR", "Show_Product_Filter : " + e.toString());
               e.printStackTrace();
            }
        }


    /**
     * Loads one SKU into the form; Products.Get_ProductSKU fills static fields on Products, which
     * are read only when IsRecord is set.
     */
    private void Show_Product_SKU(String xItemCode) {
    	try {			
    		Products.Get_ProductSKU(MainIssueCallcardSKUForm.this, xItemCode);
			if (Products.IsRecord) {
				saveItemCodeEditText=Products.ItemCode;
				ItemCodeEditText.setText(Products.default_code);
				ItemDescTextView.setText(Products.default_code +" " +Products.ItemDesc);
				// Price and factor start as placeholders and are filled in by Show_Unit once the
				// unit spinner reports its selection.
				UnitPriceTextView.setText("0.00");
				UnitFactorTextView.setText("0");
				RetailPriceEditText.setText("0.00");
				Show_UnitOfItem(xItemCode);
				
			} else{
				// With no record the form is left unchanged, including the unit spinner and
				// saveItemCodeEditText.
				return;
			}

		} catch (Exception e) {
			Function.Msg(MainIssueCallcardSKUForm.this, "ERROR", "Show_Product_SKU : " + e.toString());
			Log.e("ERROR", "Show_Product_SKU : " + e.toString());
			e.printStackTrace();
		}
    }
    
    /**
     * Fills the unit spinner with every unit of the item and selects the first, which in turn
     * drives Show_Unit through the spinner listener.
     */
    private void Show_UnitOfItem(String xItemCode) {
    	
    	try {
    		cUnitOfItem  = null;
			cUnitOfItem = Products.Select_UnitOfItem(MainIssueCallcardSKUForm.this, xItemCode);
	    	startManagingCursor(cUnitOfItem);
			
			String[] from = new String[] { "UnitName" };
			int[] to = new int[] { android.R.id.text1 };
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
				android.R.layout.simple_spinner_item, cUnitOfItem, from, to);
		
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			UnitSpinner.setAdapter(adapter);
			UnitSpinner.setSelection(0);		
		} catch (Exception e) {
			Function.Msg(this, "ERROR", "Show_UnitOfItem : " + e.toString());
			Log.e("ERROR", "Show_UnitOfItem : " + e.toString());
			e.printStackTrace();
		}
    }
    
    /**
     * Fills the unit spinner from the scanned text, then moves the selection to the barcode's
     * default unit when one is found.
     */
    private void Show_UnitOfItem_Barcode(String xItemCode) {
    	
    	try {
    		cUnitOfItem  = null;
			cUnitOfItem = Products.Select_UnitOfItem_Barcode(MainIssueCallcardSKUForm.this, xItemCode);
	    	startManagingCursor(cUnitOfItem);
			
			String[] from = new String[] { "UnitName" };
			int[] to = new int[] { android.R.id.text1 };
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
				android.R.layout.simple_spinner_item, cUnitOfItem, from, to);
		
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			UnitSpinner.setAdapter(adapter);
			UnitSpinner.setSelection(0);
			
			// Preselect the barcode's default unit
			String UnitDefault = Products.Get_UnitCode_DefaultBarcode(MainIssueCallcardSKUForm.this, xItemCode);
			// An empty default leaves position 0 selected.
			if (!UnitDefault.equals("") ){
				cUnitOfItem.moveToFirst();
				// Each pass reads a UnitCode and then steps forward, so i is the index of the row
				// just read; for example, a default matching the third row selects position 2, and
				// no match keeps position 0.
				for(int i=0; i<cUnitOfItem.getCount(); i++){
					final String tempUnitCode = cUnitOfItem.getString(cUnitOfItem.getColumnIndex("UnitCode"));				
					cUnitOfItem.move(1);
					
					if (UnitDefault.equals(tempUnitCode) ){
						UnitSpinner.setSelection(i);
						return;
					}
				}
			}
		} catch (Exception e) {
			Function.Msg(this, "ERROR", "Show_UnitOfItem_Barcode : " + e.toString());
			Log.e("ERROR", "Show_UnitOfItem_Barcode : " + e.toString());
			e.printStackTrace();
		}
    }
    /**
     * Shows price and pack factor for the item and unit; a missing unit record shows an alert
     * instead.
     */
    private void Show_Unit(String xItemCode,String xUnitCode) {
   	 Log.i("BB", "Show_Unit");
    	try {
			Products.Get_UnitOfItem(MainIssueCallcardSKUForm.this, xItemCode,xUnitCode);
	  			
			if(Products.UnitOfItem.IsRecord) {
				
				UnitPriceTextView.setText(Products.UnitOfItem.UnitPrice.toString());
				
				// The factor is truncated to a whole number for display, so 12.0 shows "12" and
				// 2.5 shows "2".
				double dPackSize=Products.UnitOfItem.UnitFactor;
				String factor=Integer.toString((int)dPackSize);
				UnitFactorTextView.setText(factor);
			}else{
				DialogClass.alertbox("Show_Unit", "Invalid Unit Data.!!!", this);
			}	
		} catch (Exception e) {
			Function.Msg(this, "ERROR", "Show_UnitOfItem : " + e.toString());
			Log.e("ERROR", "Show_UnitOfItem : " + e.toString());
			e.printStackTrace();
		}
    }

    // shows the picked date in the expiry date field
    private void updateDisplay() {
        String idate = String.format(Locale.US, "%04d", mYear) + "-";
        idate += String.format(Locale.US, "%02d", mMonth + 1) + "-";
        idate += String.format(Locale.US, "%02d", mDay);
        ExpiredDateEditText.setText(idate);
        // The picked date replaces any typed expiry date, and the field stays focusable for manual
        // edits.
        ExpiredDateEditText.setFocusable(true);
    }

 // the callback received when the user "sets" the date in the dialog
    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {

                // Stores the picked date so onPrepareDialog opens the picker on it next time, then
                // writes it into the expiry field.
                public void onDateSet(DatePicker view, int year, 
                                      int monthOfYear, int dayOfMonth) {
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    updateDisplay();
                }
            };

            @Override
            protected Dialog onCreateDialog(int id) {
                // Only DATE_DIALOG_ID builds a dialog, seeded from the current date fields; any
                // other id returns null.
                switch (id) {
                case DATE_DIALOG_ID:
                    return new DatePickerDialog(this,
                                mDateSetListener,
                                mYear, mMonth, mDay);
                }
                return null;
            }

    // Shows the currently selected date each time the picker is opened.
            @Override
            protected void onPrepareDialog(int id, Dialog dialog) {
                switch (id) {
                case DATE_DIALOG_ID:
                	((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
                    break;
                }
            }
            
    /**
     * Held between onAttachedToWindow and onDetachedFromWindow so the keyguard disabled on attach
     * can be re-enabled on detach.
     */
    private KeyguardManager.KeyguardLock keyguardLock;

    @Override
    public void onAttachedToWindow() {
        Log.d("BB","onAttachedToWindow");
        // Disables the keyguard while this window is attached, so the form is not covered by the
        // lock screen.
        KeyguardManager keyguardManager = (KeyguardManager)getSystemService("keyguard");
        keyguardLock = keyguardManager.newKeyguardLock("keyguard");
        keyguardLock.disableKeyguard();
    	super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // The lock exists only if onAttachedToWindow ran, hence the null check before re-enabling.
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
        }
        super.onDetachedFromWindow();
    }
    
    // Swallow the hardware Back, Menu and Home keys
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumed keys only show a short toast, so leaving the form needs the on-screen Back or
        // Done buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
            return true;
        }else if(keyCode == KeyEvent.KEYCODE_MENU){
        	Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
            return true;
        }else if (keyCode == KeyEvent.KEYCODE_HOME) {
        	Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
            return true;
        }
        // Any other key gets the normal Activity handling.
        return super.onKeyDown(keyCode, event);
    }

}
