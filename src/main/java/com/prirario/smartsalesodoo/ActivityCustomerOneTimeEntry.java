/*
 * Lets the user create or edit a one-time customer. onCreate binds the form and fills four
 * spinners from cursor queries. It then loads the form from the shared CustOneTime.Record and
 * selects the spinner rows whose codes match that record. Spinner listeners copy each chosen row's
 * code into the Selected_ fields, and choosing a province reloads the amphur list. The save button
 * checks the required inputs, strips quote and backslash characters from the text, writes
 * everything back into CustOneTime.Record, then inserts or updates depending on IsRecord before
 * returning to the list screen.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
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
import android.widget.Toast;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class ActivityCustomerOneTimeEntry extends Activity {
	/**
	 * Obtained when the window attaches and released when it detaches; null means there is nothing
	 * left to re-enable.
	 */
	private KeyguardManager.KeyguardLock lock;

	/**
	 * Static so the static disablebtn and enablebtn can reach them; each onCreate rebinds them to
	 * the views of the newest instance.
	 */
	private static Button mBackButton;
	private static Button mSaveButton;
	
	private EditText mCustNameEditText;
	private EditText mAddressEditText;
	private EditText mTumbolEditText;
	private EditText mPostcodeEditText;
	private EditText mPhoneEditText;
	private EditText mTaxIDEditText;
	private EditText mTaxBranchIDEditText;
	
	private Spinner mProvinceSpinner;
	private Spinner mAmphurSpinner;
	private Spinner mShopTypeSpinner;
	private Spinner mTripGroupSpinner;
	
	/**
	 * Codes of the currently selected spinner rows, empty until the first selection callback
	 * arrives; Save_CustOneTime stores these codes, not the spinner positions, in the record.
	 */
	private String Selected_Province = "";
	private String Selected_Amphur = "";
	private String Selected_ShopType = "";
	private String Selected_TripGroup = "";
	
	/**
	 * Cursors that back the spinners' adapters; Show_CustOneTime and the province listener walk
	 * these same cursors, so a row index found here is also the spinner position.
	 */
	private Cursor cProvince;
	private Cursor cAmphur;
	private Cursor cShopType;
	private Cursor cTripGroup;
	
	private Boolean Loaded_OnCreate = false;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens, even though the first field is an
        // EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setTitleColor(Color.WHITE);
        setTitle(getString(R.string.CustOneTimeEntry));
        RBS.changeLang(RBS.Language, this);
        setContentView(R.layout.customeronetimeentry);
        
        // Widgets must be bound before listeners are attached, and the spinners must be filled
        // before Show_CustOneTime searches their cursors for the saved codes.
        bindWidgets();
        setWidgetsListener();
        Clear_Screen();
        
        Show_Province();
        Show_ShopType();
        Show_TripGroup();
        
        Show_CustOneTime();
        
        Loaded_OnCreate = true;
                
    }
    
    private void bindWidgets() {
		
    	mBackButton = (Button) findViewById(R.id.buttonBack);
    	mSaveButton = (Button) findViewById(R.id.buttonNext);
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
    
	private void setWidgetsListener() {
		// Disabling both buttons first blocks a second tap from starting another screen; finish()
		// removes this entry screen so the list is not stacked on top of it.
		mBackButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	
            	disablebtn(); // +++++ Disable Button +++++
            	
            	Intent myIntent = new Intent(ActivityCustomerOneTimeEntry.this,
            								ActivityCustomerOneTimeList.class);
            	startActivity(myIntent);
            	
            	finish();
            }
		
       });
		
		// Checks run in order and stop at the first failure, which shows the same InvalidData
		// alert and re-enables the buttons so the user can correct and retry; tax ID and tax
		// branch are not checked.
		mSaveButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	
            	disablebtn(); // +++++ Disable Button +++++
            	
            	// Validation, Check Data
            	if (mCustNameEditText.getText().toString().trim().equals("")) {
            		DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidData),ActivityCustomerOneTimeEntry.this);
            		mCustNameEditText.setFocusable(true);
            		enablebtn(); // +++++ Enable Button +++++
            	} else if (mAddressEditText.getText().toString().trim().equals("")) {
            		DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidData),ActivityCustomerOneTimeEntry.this);
            		mAddressEditText.setFocusable(true);
            		enablebtn(); // +++++ Enable Button +++++
            	} else if (mTumbolEditText.getText().toString().trim().equals("")) {
            		DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidData),ActivityCustomerOneTimeEntry.this);
            		mTumbolEditText.setFocusable(true);
            		enablebtn(); // +++++ Enable Button +++++
            	} else if (mPostcodeEditText.getText().toString().trim().equals("")) {
            		DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidData),ActivityCustomerOneTimeEntry.this);
            		mPostcodeEditText.setFocusable(true);
            		enablebtn(); // +++++ Enable Button +++++
            	} else if (mPhoneEditText.getText().toString().trim().equals("")) {
            		DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidData),ActivityCustomerOneTimeEntry.this);
            		mPhoneEditText.setFocusable(true);
            		enablebtn(); // +++++ Enable Button +++++
            	} else if (Selected_Province.equals("") || Selected_Province.equals("-2")) {
            		DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidData),ActivityCustomerOneTimeEntry.this);
            		mProvinceSpinner.setFocusable(true);
            		enablebtn(); // +++++ Enable Button +++++
            	} else if (Selected_Amphur.equals("") || Selected_Amphur.equals("-2")) {
            		DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidData),ActivityCustomerOneTimeEntry.this);
            		mAmphurSpinner.setFocusable(true);
            		enablebtn(); // +++++ Enable Button +++++
            	} else if (Selected_ShopType.equals("") || Selected_ShopType.equals("-2")) {
            		DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidData),ActivityCustomerOneTimeEntry.this);
            		mShopTypeSpinner.setFocusable(true);
            		enablebtn(); // +++++ Enable Button +++++
            	} else if (Selected_TripGroup.equals("") || Selected_TripGroup.equals("-2")) {
            		DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidData),ActivityCustomerOneTimeEntry.this);
            		mTripGroupSpinner.setFocusable(true);
            		enablebtn(); // +++++ Enable Button +++++
            	} else {
            		
            		// Save
            		Boolean result = Save_CustOneTime();
                    
                    if (result) {
                    	
                    	//  Back to Customer One Time List
                    	Intent myIntent = new Intent(ActivityCustomerOneTimeEntry.this,
                    								 ActivityCustomerOneTimeList.class);
                    	startActivity(myIntent);
                    	
                    	finish();
                    	
                    } else {
                    	
                    	// Stay this page
                    	enablebtn(); // +++++ Enable Button +++++
                    }
            		
            	}
            	           	
            }
       });
                   
		// Spinner selection callbacks are delivered after layout rather than inside setSelection.
		// As a result, this listener can run after Show_CustOneTime and can load cAmphur for the
		// first time. It then repeats the amphur restore against the newly loaded list.
		mProvinceSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
        	
        	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        		
        		// For a cursor-backed adapter the item is the cursor itself, positioned at pos, so
        		// the code is read from its current row.
        		Cursor c = (Cursor) parent.getItemAtPosition(pos);
        		Selected_Province = c.getString(c.getColumnIndex("ProvCode"));
        		
        		// Replaces cAmphur and the amphur adapter; the search below must run after this so
        		// it walks the new list.
        		Show_Amphur(Selected_Province);
        		
        		try {
        			// default
        			int i = 0;
        			
        			// The target is the record's saved amphur code, which Save_CustOneTime
        			// updates; choosing a different province by hand does not change it.
        			if (!CustOneTime.Record.AmphurCode.equals("")) {
	        			
	        			String tempCode;
	        			int Selected_i = 0;
	        			
	        			// Each pass reads row i and then advances, so on a match i is still the
	        			// index of the row just read. Example: codes A, B, C with record code B
	        			// gives i = 1.
	        			cAmphur.moveToFirst();
	        			for (i = 0; i < cAmphur.getCount(); i++) {
	        				
	        				// Get tempCode
	        				tempCode = cAmphur.getString(cAmphur.getColumnIndex("AmphurCode"));
	        				Log.i("byDD", "Loaded_OnCreate>>3: tempCode : " + tempCode);
	        				
	        				cAmphur.move(1);
	        				
	        				if (CustOneTime.Record.AmphurCode.equals(tempCode)) {
	        					
	        					Log.i("INFO", "Show_CustOneTime : tempCode : " + tempCode);
	        					Log.i("INFO", "Show_CustOneTime : tempCode (i): " + tempCode + ",i=" + i);
	        					
	        					Selected_i = i;
	        					
	        					break;
	        					
	        				}
	        				
	        			}
	        			
	        			// Selected_i stays 0 when no row matches, so a province whose list lacks
	        			// the saved code falls back to the first amphur.
	        			mAmphurSpinner.setSelection(Selected_i);
        			
        			} else {
	        			
	        			mAmphurSpinner.setSelection(0);
	        			
        			}
	
        		} catch (Exception ex) {
        			Log.e("ERROR", "mAmphurSpinner.setSelection : " + ex.toString());
                	ex.printStackTrace();
        		}
        		
        	}

        	public void onNothingSelected(AdapterView<?> parent) {
        		
        	}
        	
        });
		
 		mAmphurSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
        	
        	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        		
        		// The same cursor-position read as the province listener; only the code is kept,
        		// and nothing else reloads.
        		Cursor c = (Cursor) parent.getItemAtPosition(pos);
        		Selected_Amphur = c.getString(c.getColumnIndex("AmphurCode"));
        		
        	}

        	public void onNothingSelected(AdapterView<?> parent) {
        		
        	}
        	
        });
 		
 		mShopTypeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
        	
        	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        		
        		// Stores the shop type code of the chosen row for validation and saving.
        		Cursor c = (Cursor) parent.getItemAtPosition(pos);
        		Selected_ShopType = c.getString(c.getColumnIndex("ShopTypeCode"));
        		
        	}

        	public void onNothingSelected(AdapterView<?> parent) {
        		
        	}
        	
        });
 		
 		mTripGroupSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
        	
        	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        		
        		// Trip group codes come from the GroupCode column of the trip group cursor.
        		Cursor c = (Cursor) parent.getItemAtPosition(pos);
        		Selected_TripGroup = c.getString(c.getColumnIndex("GroupCode"));
        		
        	}

        	public void onNothingSelected(AdapterView<?> parent) {
        		
        	}
        	
        });
		
	}
	
	/**
	 * Empties only the text fields; spinners are left alone, and Show_CustOneTime overwrites these
	 * fields right afterwards.
	 */
	private void Clear_Screen() {
		
		mCustNameEditText.setText("");
		mAddressEditText.setText("");
		mTumbolEditText.setText("");
		mPostcodeEditText.setText("");
		mPhoneEditText.setText("");
		mTaxIDEditText.setText("");
		mTaxBranchIDEditText.setText("");
		
	}
	
	private void Show_Province() {
		
		try {
			
			cProvince = null;
			cProvince = Customer.Select_Province(this);
			
			// startManagingCursor ties the cursor to the activity lifecycle, so the code here
			// never closes it.
			startManagingCursor(cProvince);
		    // Shows the ProvDesc column in text1 of the platform spinner row; SimpleCursorAdapter
		    // also needs the cursor to carry an _id column.
		    String[] from = new String[] {"ProvDesc"};
		    int[] to = new int[] {android.R.id.text1};
			
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, 
													android.R.layout.simple_spinner_item, 
													cProvince, from, to);
		    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		    mProvinceSpinner.setAdapter(adapter);
		    
		    // Only sets position 0; the amphur list is loaded by the province listener when the
		    // selection callback arrives, not by this method.
		    mProvinceSpinner.setSelection(0);
			
		} catch (Exception e) {
		    
		    Function.Msg(this,"ERROR","ERROR IN CODE(Show_Province)(CustOneTimeNew): " + e.toString());
			Log.e("ERROR","ERROR IN CODE(Show_Province)(CustOneTimeNew): " + e.toString());
			e.printStackTrace();
		} 
		
	}
	
	private void Show_Amphur(String xProvCode) {
		
		try {
			
			cAmphur = null;
			
			// A province code of "-1" is queried with Select_Amphur; every other code uses
			// Select_Amphur_All.
			if (xProvCode.equals("-1")) {
				cAmphur = Customer.Select_Amphur(this, xProvCode);
			} else {
				cAmphur = Customer.Select_Amphur_All(this, xProvCode);
			}
			
			startManagingCursor(cAmphur);
		    String[] from = new String[] {"AmphurDesc"};
		    int[] to = new int[] {android.R.id.text1};
			
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, 
													android.R.layout.simple_spinner_item, 
													cAmphur, from, to);
		    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		    mAmphurSpinner.setAdapter(adapter);
		    
		    // Position 0 is a starting point; the province listener and Show_CustOneTime may move
		    // it to the saved amphur.
		    mAmphurSpinner.setSelection(0);
			
		} catch (Exception e) {
		    
		    Function.Msg(this,"ERROR","ERROR IN CODE(Show_Amphur)(CustOneTimeNew): " + e.toString());
			Log.e("ERROR","ERROR IN CODE(Show_Amphur)(CustOneTimeNew): " + e.toString());
			e.printStackTrace();
		} 
		
	}
	
	private void Show_ShopType() {
		
		try {
			
			cShopType = null;
			cShopType = Customer.Select_ShopType(this);
			
			startManagingCursor(cShopType);
		    String[] from = new String[] {"ShopTypeName"};
		    int[] to = new int[] {android.R.id.text1};
			
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, 
													android.R.layout.simple_spinner_item, 
													cShopType, from, to);
		    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		    mShopTypeSpinner.setAdapter(adapter);
		    
		    mShopTypeSpinner.setSelection(0);
			
		} catch (Exception e) {
		    
		    Function.Msg(this,"ERROR","ERROR IN CODE(Show_ShopType)(CustOneTimeNew): " + e.toString());
			Log.e("ERROR","ERROR IN CODE(Show_ShopType)(CustOneTimeNew): " + e.toString());
			e.printStackTrace();
		} 
		
	}
	
	private void Show_TripGroup() {
		
		try {
			
			cTripGroup = null;
			// Unlike the other three lists, this cursor comes from TripGroup rather than Customer.
			cTripGroup = TripGroup.Select_TripGroup_List(this);
			
			startManagingCursor(cTripGroup);
		    String[] from = new String[] {"GroupName"};
		    int[] to = new int[] {android.R.id.text1};
			
			SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, 
													android.R.layout.simple_spinner_item, 
													cTripGroup, from, to);
		    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		    mTripGroupSpinner.setAdapter(adapter);
		    
		    mTripGroupSpinner.setSelection(0);
			
		} catch (Exception e) {
		    
		    // Errors are shown and logged, but onCreate continues, leaving this spinner without an
		    // adapter.
		    Function.Msg(this,"ERROR","ERROR IN CODE(Show_TripGroup)(CustOneTimeNew): " + e.toString());
			Log.e("ERROR","ERROR IN CODE(Show_TripGroup)(CustOneTimeNew): " + e.toString());
			e.printStackTrace();
		} 
		
	}
	
	//////////////////// Enable/ Disable Button \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\
	private static void disablebtn() {
		// Both buttons change together, so while a handler runs neither navigation nor a second
		// save can start.
		mBackButton.setEnabled(false);
		mSaveButton.setEnabled(false);
	}
	
	private static void enablebtn() {
		mBackButton.setEnabled(true);
		mSaveButton.setEnabled(true);
	}
	//////////////////// Enable/ Disable Button \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\
	
	private void Show_CustOneTime() {
		
		try {
			
			// A new record gets a DocNo built here before loading; an existing record keeps the
			// DocNo it already has.
			if (CustOneTime.Record.IsRecord == false) {
				
				Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
		        // Hour, minute and second are joined without zero padding, so 9:05:07 gives "957".
		        String mytime = cal.getTime().getHours() + "" + cal.getTime().getMinutes() + "" + cal.getTime().getSeconds();
		        
				// DocNo is RBS.CurrentDate with its slashes removed, then "|", then the time
				// digits above.
				CustOneTime.Record.DocNo = RBS.CurrentDate.replace("/", "") + "|" + mytime;
				
			}
			
			Log.i("INFO", "Show_CustOneTime : Record.DocNo : " + CustOneTime.Record.DocNo);
		
			// Update Information to Global
			CustOneTime.Get_CustOneTime(this, Sales.sales_id, CustOneTime.Record.DocNo);
			
			mCustNameEditText.setText(CustOneTime.Record.CustName);
			mAddressEditText.setText(CustOneTime.Record.Addr1);
			mTumbolEditText.setText(CustOneTime.Record.Tumbol);
			
			Log.i("INFO", "Show_CustOneTime : Record.ProvCode : " + CustOneTime.Record.ProvCode);
			
			try {
	            
				// default
    			int i = 0;
    			
    			// If no row matches, setSelection is not called, and the spinner keeps the
    			// position 0 set by Show_Province.
    			if (!CustOneTime.Record.ProvCode.equals("")) {
	        			
	        			String tempCode;
	        			
	        			// The same read-then-advance walk as in the province listener, so i is the
	        			// matched row's spinner position.
	        			cProvince.moveToFirst();
	        			for (i = 0; i < cProvince.getCount(); i++) {
	        				
	        				// Get tempCode
	        				tempCode = cProvince.getString(cProvince.getColumnIndex("ProvCode"));
	        				
	        				cProvince.move(1);
	        				
	        				if (CustOneTime.Record.ProvCode.equals(tempCode)) {
	        					mProvinceSpinner.setSelection(i);
	        					break;
	        				}
	        				
	        			}
	        			
	            } else {
	        			
	            	mProvinceSpinner.setSelection(0);
	        			
	            }
				
	        } catch (Exception ex) {
	            Log.e("ERROR", "mProvinceSpinner.setSelection : " + ex.toString());
	            ex.printStackTrace();
	        }
			
			Log.i("INFO", "Show_CustOneTime : Record.AmphurCode : " + CustOneTime.Record.AmphurCode);
			
			try {
	            
				// default
    			int i = 0;
    			
    			// cAmphur may not be loaded yet if the province callback has not run, in which
    			// case this block ends in its catch; the province listener later performs the same
    			// restore.
    			if (!CustOneTime.Record.AmphurCode.equals("")) {
	        			
	        			String tempCode;
	        			
	        			cAmphur.moveToFirst();
	        			for (i = 0; i < cAmphur.getCount(); i++) {
	        				
	        				// Get tempCode
	        				tempCode = cAmphur.getString(cAmphur.getColumnIndex("AmphurCode"));
	        				
	        				cAmphur.move(1);
	        				
	        				if (CustOneTime.Record.AmphurCode.equals(tempCode)) {
	        					
	        					Log.i("INFO", "Show_CustOneTime : tempCode : " + tempCode);
	        					
	        					mAmphurSpinner.setSelection(i);
	        					
	        					break;
	        					
	        				}
	        				
	        			}
	        			
	            } else {
	        			
	            	mAmphurSpinner.setSelection(0);
	        			
	            }
	
	        } catch (Exception ex) {
	            Log.e("ERROR", "mAmphurSpinner.setSelection : " + ex.toString());
	            ex.printStackTrace();
	        }

			// Postcode and phone are filled after the spinner restores; each restore has its own
			// try, so a failure there does not skip these fields.
			mPostcodeEditText.setText(CustOneTime.Record.Postcode);
			mPhoneEditText.setText(CustOneTime.Record.Tel);
			
			mTaxIDEditText.setText(CustOneTime.Record.TaxID);
			mTaxBranchIDEditText.setText(CustOneTime.Record.TaxBranchID);
			
            
			Log.i("INFO", "Show_CustOneTime : Record.ShopTypeCode : " + CustOneTime.Record.ShopTypeCode);
			
			try {	
				
				// default
    			int i = 0;
    			
    			// Same lookup for shop type: a match moves the spinner, and no match leaves it on
    			// the row set by Show_ShopType.
    			if (!CustOneTime.Record.ShopTypeCode.equals("")) {
	        			
	        			String tempCode;
	        			
	        			cShopType.moveToFirst();
	        			for (i = 0; i < cShopType.getCount(); i++) {
	        				
	        				// Get tempCode
	        				tempCode = cShopType.getString(cShopType.getColumnIndex("ShopTypeCode"));
	        				
	        				cShopType.move(1);
	        				
	        				if (CustOneTime.Record.ShopTypeCode.equals(tempCode)) {
	        					mShopTypeSpinner.setSelection(i);
	        					break;
	        				}
	        				
	        			}
	        			
	            } else {
	        			
	            	mShopTypeSpinner.setSelection(0);
	        			
	            }
				
	        } catch (Exception ex) {
	            Log.e("ERROR", "mShopTypeSpinner.setSelection : " + ex.toString());
	            ex.printStackTrace();
	        }
            
			
			Log.i("INFO", "Show_CustOneTime : Record.TripGroupCode : " + CustOneTime.Record.TripGroupCode);
			
			try {	
				
				// default
    			int i = 0;
    			
    			// Same lookup for trip group against the GroupCode column.
    			if (!CustOneTime.Record.TripGroupCode.equals("")) {
	        			
	        			String tempCode;
	        			
	        			cTripGroup.moveToFirst();
	        			for (i = 0; i < cTripGroup.getCount(); i++) {
	        				
	        				// Get tempCode
	        				tempCode = cTripGroup.getString(cTripGroup.getColumnIndex("GroupCode"));
	        				
	        				cTripGroup.move(1);
	        				
	        				if (CustOneTime.Record.TripGroupCode.equals(tempCode)) {
	        					mTripGroupSpinner.setSelection(i);
	        					break;
	        				}
	        				
	        			}
	        			
	            } else {
	        			
	            	mTripGroupSpinner.setSelection(0);
	        			
	            }
	
	        } catch (Exception ex) {
	            Log.e("ERROR", "mTripGroupSpinner.setSelection : " + ex.toString());
	            ex.printStackTrace();
	        }
            
			
		} catch (Exception e) {
		    
		    // Reached only by failures outside the four inner try blocks, such as the
		    // Get_CustOneTime call or the text setters.
		    Function.Msg(this,"ERROR","Show_CustOneTime : " + e.toString());
			Log.e("ERROR", "Show_CustOneTime : " + e.toString());
			e.printStackTrace();
		} 
		
	}
	
	/**
	 * Returns true only when the insert or update call reports success; any exception shows a
	 * message and yields false.
	 */
	private Boolean Save_CustOneTime() {
		
		Boolean result = false;
		
		try {
			
			// Clean String
        	String Custname = mCustNameEditText.getText().toString();
        	// Double quotes are first turned into single quotes, then backslashes are removed,
        	// then all single quotes are removed. Example: O"Brien\ becomes O'Brien\, then
        	// O'Brien, then OBrien.
        	Custname = Custname.replace("\"", "'");
        	Custname = Custname.replaceAll("\"", "'");
        	// In the regex "\\\\" matches one literal backslash, so each backslash in the input is
        	// removed.
        	Custname = Custname.replaceAll("\\\\", "");
        	Custname = Custname.replaceAll("'", "");
        	
        	String Custaddr = mAddressEditText.getText().toString();
        	Custaddr = Custaddr.replace("\"", "'");
        	Custaddr = Custaddr.replaceAll("\"", "'");
        	Custaddr = Custaddr.replaceAll("\\\\", "");
        	Custaddr = Custaddr.replaceAll("'", "");
        	
        	String Custtumbol = mTumbolEditText.getText().toString();
        	Custtumbol = Custtumbol.replace("\"", "'");
        	Custtumbol = Custtumbol.replaceAll("\"", "'");
        	Custtumbol = Custtumbol.replaceAll("\\\\", "");
        	Custtumbol = Custtumbol.replaceAll("'", "");
        	
        	String Custpost = mPostcodeEditText.getText().toString();
        	Custpost = Custpost.replace("\"", "'");
        	Custpost = Custpost.replaceAll("\"", "'");
        	Custpost = Custpost.replaceAll("\\\\", "");
        	Custpost = Custpost.replaceAll("'", "");
        	
        	String CustTel = mPhoneEditText.getText().toString();
        	CustTel = CustTel.replace("\"", "'");
        	CustTel = CustTel.replaceAll("\"", "'");
        	CustTel = CustTel.replaceAll("\\\\", "");
        	CustTel = CustTel.replaceAll("'", "");
        	
        	String CustTaxID = mTaxIDEditText.getText().toString();
        	CustTaxID = CustTaxID.replace("\"", "'");
        	CustTaxID = CustTaxID.replaceAll("\"", "'");
        	CustTaxID = CustTaxID.replaceAll("\\\\", "");
        	CustTaxID = CustTaxID.replaceAll("'", "");
        	
        	String CustBranchID = mTaxBranchIDEditText.getText().toString();
        	CustBranchID = CustBranchID.replace("\"", "'");
        	CustBranchID = CustBranchID.replaceAll("\"", "'");
        	CustBranchID = CustBranchID.replaceAll("\\\\", "");
        	CustBranchID = CustBranchID.replaceAll("'", "");
        	
        	// Text values go into the shared record, which the save or update call then reads;
        	// Addr2 is always cleared because the form has no field for it.
        	CustOneTime.Record.CustName = Custname;
        	CustOneTime.Record.Addr1 = Custaddr;
        	CustOneTime.Record.Addr2 = "";
        	CustOneTime.Record.Tumbol = Custtumbol;
        	// Spinner choices are taken from the Selected_ codes that passed validation, not read
        	// from the spinners again.
        	CustOneTime.Record.AmphurCode = Selected_Amphur;
        	CustOneTime.Record.ProvCode = Selected_Province;
        	CustOneTime.Record.Postcode = Custpost;
        	CustOneTime.Record.Tel = CustTel;
        	
        	// Company and branch come from Sales and the position comes from RBS at save time;
        	// NewOneTime is set to 1 on every save, for both insert and update.
        	CustOneTime.Record.CompanyID = Sales.CompanyID;
        	CustOneTime.Record.BranchCode = Sales.BranchCode;
        	CustOneTime.Record.Latitude = RBS.Latitude;
        	CustOneTime.Record.Longitude = RBS.Longitude;
        	CustOneTime.Record.NewOneTime = (short)1;
        	CustOneTime.Record.ShopTypeCode = Selected_ShopType;
        	CustOneTime.Record.TripGroupCode = Selected_TripGroup;
        	
        	CustOneTime.Record.TaxID = CustTaxID;
        	CustOneTime.Record.TaxBranchID = CustBranchID;
        	
        	// IsRecord, which was already checked in Show_CustOneTime when the DocNo was built,
        	// also decides here between inserting and updating.
        	if (CustOneTime.Record.IsRecord == false) {
                // Add New One Time Customer
        		result = CustOneTime.Save_CustOneTime(this);
            } else {
                // Update
            	result = CustOneTime.Update_CustOneTime(this);
            }

		} catch (Exception e) {
			
			// Forces false so the click handler stays on this screen and re-enables the buttons.
			result = false;
		    Function.Msg(this,"ERROR","Save_CustOneTime : " + e.toString());
			Log.e("ERROR", "Save_CustOneTime : " + e.toString());
			e.printStackTrace();
			
		}
		
		return result;
		
	}
	
	@Override
	public void onAttachedToWindow() {
		Log.d("BB","onAttachedToWindow");
	    // disableKeyguard keeps the lock screen from covering this screen while its window is
	    // attached; the tag passed is the KEYGUARD_SERVICE constant.
	    lock = ((KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE)).newKeyguardLock(KEYGUARD_SERVICE);
	    lock.disableKeyguard();
	    super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
	    // Re-enables the keyguard once and clears the field, so a repeated detach does nothing.
	    if (lock != null) {
	        lock.reenableKeyguard();
	        lock = null;
	    }
	    super.onDetachedFromWindow();
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
       // The hardware back key is consumed and only shows a toast, so leaving the screen is
       // possible only through the on-screen Back or Save buttons.
       if (keyCode == KeyEvent.KEYCODE_BACK) {
    	   Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
    	   return true;
       }
       // Menu and Home are consumed the same way, each showing its own toast.
       if (keyCode == KeyEvent.KEYCODE_MENU) {
    	   Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
    	   return true;
       }
       if (keyCode == KeyEvent.KEYCODE_HOME) {
    	   Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
    	   return true;
       }
       // All other keys get the default Activity handling.
       return super.onKeyDown(keyCode, event);
   }

}
