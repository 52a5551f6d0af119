/*
 * Lists reason-input records for the current sales id, visit date and customer, lets the user pick
 * one, and on Next sends the picked record to an entry screen. A row click copies the row's
 * document number, customer, visit date and plan date into instance fields. The Next button checks
 * those fields, copies them into the shared static CustOneTime.Record and WorkingTime records, and
 * then opens one of two entry screens depending on Customer.OneTime. The buttons sit in static
 * fields so the static disablebtn and enablebtn can reach them. Navigation disables them first,
 * and a failed check turns them back on. The keyguard is turned off while the window is attached.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityCustomerOneTimeList_ReasonInput extends Activity {
	/**
	 * Both start empty, so pressing Next before any row is clicked fails the CustNo check and
	 * shows the invalid-data message.
	 */
	private String Selected_DocNo = "";
	private String Selected_CustNo = "";
	
    private ListView mDetailListView;
    /**
     * Static so the static enable and disable helpers can reach them; each new instance's
     * bindWidgets replaces them with its own views.
     */
    private static Button mBackButton ;
    private static Button mNewButton ;
    private static Button mEditButton ;
    private static ImageButton mPhotoButton ;
    SimpleCursorAdapter mAdapter ;
    private Cursor  cCustomer      = null ;
    private Boolean Result = false ;
    private Boolean Loaded_OnCreate = false;
    /**
     * The first list query in onCreate filters on this starting value, because no row has been
     * clicked yet; a row click then replaces it with that row's VisitDate.
     */
    private String SelectedVisitDate   = "2017/03/22" ;
    /**
     * Stays null until a row is clicked, and a row with no PlanDate leaves it null. The edit
     * button treats null as empty.
     */
    private String SelectedPlanDate    ;
    /**
     * Holds the lock taken in onAttachedToWindow so that onDetachedFromWindow can re-enable the
     * keyguard.
     */
    private KeyguardManager.KeyguardLock mKeyguardLock ;

 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
		        WindowManager.LayoutParams.FLAG_FULLSCREEN,
		        WindowManager.LayoutParams.FLAG_FULLSCREEN);		
		
    	// Keeps the soft keyboard hidden whenever this screen takes focus.
    	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		setTitleColor(Color.WHITE);		
		setTitle( getString(R.string.CustOneTimeList) );
		
		//--------------------------------------------							
		RBS.changeLang(RBS.Language,this);
		//--------------------------------------------
		setContentView(R.layout.customer_reasoninputlist);
		
		// Stores in the shared RBS state which process is active, before the list loads.
		RBS.ProcessA = "CustomerOneTime" ;
		
		// Must run before setWidgetsListener and Show_Customer_ReasonInput, because both use the
		// views looked up here and would hit null views otherwise.
		bindWidgets();
		setWidgetsListener();	
		
		// Show Current Date
		SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd");
		// The pattern gives a zero-padded year, month and day joined by hyphens, and it is stored
		// in the shared RBS.CurrentDate.
		String Date = dateTimeFormat.format(new Date());
		RBS.CurrentDate = Date ;
		
		Show_Customer_ReasonInput();
		Log.i("INFO","ActivityCustomerOneTimeList.OnCreate : 3");
		// Hidden after the list loads; INVISIBLE keeps the button's space in the layout, and its
		// click handler stays attached.
		mNewButton.setVisibility(View.INVISIBLE);
		
		Loaded_OnCreate = true ;
	}
	//------------------- Bind Widgets to LinearLayout --------------------------
	private void bindWidgets(){
		mDetailListView  = (ListView) findViewById(R.id.listviewDetail);
		mBackButton      = (Button)  findViewById(R.id.buttonBack);
		mNewButton       = (Button)  findViewById(R.id.buttonNew);
		mEditButton      = (Button)  findViewById(R.id.buttonNext);
		mPhotoButton     = (ImageButton) findViewById(R.id.buttonCamera);
	}
	//############################## Set Events of Widgets In LinearLayout ##################################
	private void setWidgetsListener(){		
		
		mBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabling first blocks a second tap while the next screen starts; they are not
				// re-enabled because this screen finishes.
				disablebtn();
				Intent myIntent = new Intent(ActivityCustomerOneTimeList_ReasonInput.this, MainIssueCustomerMenu.class);
				startActivity(myIntent);
				finish();
			}//onClick
		});	
									
		mNewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				disablebtn();
				
				// New starts from an empty record: IsRecord false, an empty DocNo and the current
				// sales id.
				CustOneTime.Record.IsRecord = false ;
                CustOneTime.Record.SalesNo = Sales.sales_id ;
                CustOneTime.Record.DocNo = "" ;
				
				Intent myIntent = new Intent(ActivityCustomerOneTimeList_ReasonInput.this, ActivityCustomerOneTimeEntry_ReasonInput.class);
				startActivity(myIntent);
				finish();
			}//onClick
		});	
		
		
		mEditButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				disablebtn();
				
				// Three checks run in order, and each failure shows the same message. Each one
				// re-enables the buttons, since disablebtn already ran at the top of the handler.
				if ( Selected_CustNo.equals("") ){
					DialogClass.alertbox ( getString(R.string.Message) , getString(R.string.InvalidOnetimeData) , ActivityCustomerOneTimeList_ReasonInput.this);
					enablebtn();
	            	return;
	           }

	           if ( SelectedVisitDate.equals("") ){
	        		DialogClass.alertbox ( getString(R.string.Message) , getString(R.string.InvalidOnetimeData) , ActivityCustomerOneTimeList_ReasonInput.this);
	        		enablebtn();
	             	return;
	        	}

	            if ( SelectedPlanDate == null || SelectedPlanDate.equals("") ){
	            	DialogClass.alertbox ( getString(R.string.Message) , getString(R.string.InvalidOnetimeData) , ActivityCustomerOneTimeList_ReasonInput.this);
	            	enablebtn();
	                return;
	            }                
                
			    try {			    	
                    // The selection is copied into the shared static records before startActivity,
                    // because the next screen is given no extras and has only these to read.
                    CustOneTime.Record.IsRecord         = true ;
                    CustOneTime.Record.SalesNo          = Sales.sales_id ;
                    CustOneTime.Record.DocNo            = Selected_DocNo ;
                    
                    WorkingTime.IsRecord = true ;
                    WorkingTime.CustNo = Selected_CustNo;
                    WorkingTime.WorkDate= SelectedVisitDate ;
                    WorkingTime.PlanDate= SelectedPlanDate ;
                    
                   	WorkingTime.CustOneTime_DocNo = Selected_DocNo ;
                   	
                	Log.i("byDD","Customer.OneTime="+Customer.OneTime);
                    // A value of 1, compared as a short, opens the one-time entry screen; any
                    // other value opens the regular customer entry screen.
                    if ( Customer.OneTime == (short)1 ) {
                       	Intent myIntent = new Intent(ActivityCustomerOneTimeList_ReasonInput.this, ActivityCustomerOneTimeEntry_ReasonInput.class);
	        		    startActivity(myIntent);
                        finish();                	                    	
                    } else {
                    	Log.i("byDD","Customer.OneTime=not");
                        Intent myIntent_ReasonInput1 = new Intent(ActivityCustomerOneTimeList_ReasonInput.this, ActivityCustomerEntry_ReasonInput.class);
	        		    startActivity(myIntent_ReasonInput1);
                        finish();
                        
                    }                    
					
				}catch(Exception ex){
					// A failure re-enables the buttons so the user can retry, and the exception
					// text is shown in a message and logged.
					enablebtn(); 
					Function.Msg(ActivityCustomerOneTimeList_ReasonInput.this,"ERROR","ERROR IN CODE(EditButton)(ActivityCustomerOneTimeList): "+ex.toString());				
				    Log.e("ERROR" , "ERROR IN CODE(EditButton)(ActivityCustomerOneTimeList): "+ex.toString());
				    ex.printStackTrace();				    
				}			
			}//onClick
		});
		
		
		//-------------------------- Callback When Click Photo Button ----------------------------------
		mPhotoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				ContentValues values = new ContentValues();

				try {

					// Stamps the working time with "takephoto" first. If that throws, the camera
					// screen is not opened and the error is only logged.
					WorkingTime.Stamp_Update_WT(ActivityCustomerOneTimeList_ReasonInput.this, "takephoto");

					Intent intenttakephoto = new Intent(ActivityCustomerOneTimeList_ReasonInput.this, MainCameraTakePhoto2.class);
					// Records this screen's name in RBS.From before the camera screen starts.
					RBS.From = "ActivityCustomerOneTimeList_ReasonInput";
					startActivityForResult(intenttakephoto, 0);
					// This screen finishes right after starting the camera, so it does not stay to
					// receive the request-code-0 result.
					finish();

				} catch (Exception ex) {
					Log.e("byDD", "ActivityCustomerOneTimeList_ReasonInput.TakePhoto>>" + ex.toString());
				}

			}
		});
		//++++++++++++++++++++++++++++++++++++
		
		//############## Callback When Select an item on Items list ####################
        mDetailListView.setOnItemClickListener(new ListView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long arg3) {
            Log.i("byDD", "setOnItemClickListener>>" + pos);
            // SimpleCursorAdapter returns the cursor moved to the clicked position. The four
            // columns read next come from that row and are copied into fields, because the cursor
            // is shared and moves again later. A NULL column yields a null string.
            Cursor c = (Cursor) parent.getItemAtPosition(pos);
            Log.i("byDD", "pos>>" + pos);

            //------- Selected_DocNo -------------------------------
            Selected_DocNo = c.getString(c.getColumnIndex("DocNo"));
            Log.i("byDD","Selected_DocNo>>"+Selected_DocNo);
            //------- Selected_CustNo -------------------------------
            Selected_CustNo = c.getString(c.getColumnIndex("CustNo"));
            Log.i("byDD","Selected_CustNo>>"+Selected_CustNo);
            //------- SelectedVisitDate -------------------------------
            SelectedVisitDate = c.getString(c.getColumnIndex("VisitDate"));
            Log.i("byDD","SelectedVisitDate>>"+SelectedVisitDate);
            //------- SelectedPlanDate -------------------------------
            SelectedPlanDate = c.getString(c.getColumnIndex("PlanDate"));
            Log.i("byDD","SelectedPlanDate>>"+SelectedPlanDate);

            //Toast
            Toast.makeText(getApplicationContext(), "Selected " + Selected_DocNo +".",
                    Toast.LENGTH_SHORT).show();

            // Re-highlights the clicked row; any exception is ignored, so the selection stored
            // above still stands.
            try {
                mDetailListView.requestFocusFromTouch();
                mDetailListView.setSelector(R.drawable.list_selector);
                mDetailListView.setSelection(pos);
                mDetailListView.requestFocus();
            } catch (Exception ex) {
            }
        }//onItemClick
        });//final
        //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
		
	}//SetWidgetListener
	//////////////////////////////////////////////////////////////////
	private static void disablebtn() {
	  // Acts on the buttons of whichever instance ran bindWidgets last, since the fields are
	  // static.
	  mBackButton.setEnabled(false);
	  mNewButton.setEnabled(false);
	  mEditButton.setEnabled(false);
	  mPhotoButton.setEnabled(false);
	}//disablebtn
	
	private static void enablebtn() {
		  mBackButton.setEnabled(true);
		  mNewButton.setEnabled(true);
		  mEditButton.setEnabled(true);
		  mPhotoButton.setEnabled(true);
		}//enablebtn	
	
	//######################## Sub-Procedure To Show Customer data on ViewList ################################
	public void Show_Customer_ReasonInput() {

        try {
            Log.i("byDD","Show_Customer_ReasonInput>>1"
                            + ",Sales.SalesNo="+Sales.sales_id
                            + ",SelectedVisitDate="+SelectedVisitDate
                            + ",Customer.CustNo="+Customer.CustNo);
            cCustomer = null;
            // Filters by sales id, the current SelectedVisitDate and Customer.CustNo.
            cCustomer = Customer.Select_Customer_ReasonInput_byCustomer(ActivityCustomerOneTimeList_ReasonInput.this ,Sales.sales_id,SelectedVisitDate,Customer.CustNo);
            // Ties the cursor to the activity lifecycle, so the activity deactivates and closes it
            // instead of this code.
            startManagingCursor(cCustomer);
            Log.i("byDD","cCustomer.getCount()="+cCustomer.getCount());
            // Columns and view ids are paired by position: fields[0] customertypedesc fills
            // R.id.customertypedesc, and fields[7] PlanDate fills R.id.PlanedDate. The cursor must
            // also include the _id column that SimpleCursorAdapter requires.
            String fields[] = {"customertypedesc", "CustNo", "CustName", "Address", "TripGroupName", "VisitDate", "ReasonDesc",  "PlanDate"};

            Log.i("byDD","Show_Customer_ReasonInput>>2");
            // The adapter is a local variable, so the mAdapter field of the same name is not set
            // here.
            SimpleCursorAdapter mAdapter = new SimpleCursorAdapter(ActivityCustomerOneTimeList_ReasonInput.this, R.layout.colcustomer_reasoninputlist, cCustomer, fields,
                    new int[]{R.id.customertypedesc, R.id.CustNo, R.id.CustName, R.id.Address, R.id.TripGroupName, R.id.visitdate, R.id.ReasonDesc, R.id.PlanedDate });
            Log.i("byDD", "Show_Customer_ReasonInput>>3");
            mDetailListView.setAdapter(mAdapter);

            Log.i("byDD","Show_Customer_ReasonInput>>4");
        } catch (Exception ex) {
            // On failure the list keeps whatever adapter it had before, and the error is shown and
            // logged.
            Function.Msg(ActivityCustomerOneTimeList_ReasonInput.this, "ERROR", "ActivityCustomerOneTimeList.Show_Customer_ReasonInput : " + ex.toString());
            Log.e("ERROR", "ActivityCustomerOneTimeList.Show_Customer_ReasonInput : " + ex.toString());
            Log.i("byDD", "ActivityCustomerOneTimeList.Show_Customer_ReasonInput : " + ex.toString());
            ex.printStackTrace();
        }

	}	
	
	public void Show_CustOneTimeList() {
	
		try {		    	      				
			// Fills the same ListView from a different query, with a different row layout and
			// columns. It replaces the reason-input list and is used to reload after a delete.
			Cursor cCustOneTime = CustOneTime.Select_CustOneTime_List( this, Sales.sales_id );
			startManagingCursor(cCustOneTime); 	
			
			String fields[] = { "SyncStatus" , "CustName", "ShopTypeName", "TripGroupName", "DocNo" };
			
			SimpleCursorAdapter mAdapter = new SimpleCursorAdapter (this, R.layout.colcustomeronetimelist, cCustOneTime, fields,
					new int[] { R.id.SyncStatus, R.id.CustName, R.id.ShopType, R.id.TripGroup, R.id.DocNo });
			
			mDetailListView.setAdapter(mAdapter);
			
		} catch( Exception ex ){		
		    Function.Msg(ActivityCustomerOneTimeList_ReasonInput.this,"ERROR","ActivityCustomerOneTimeList.Show_CustOneTimeList : "+ex.toString());
		    Log.e("ERROR","ActivityCustomerOneTimeList.Show_CustOneTimeList : "+ex.toString());			
		    ex.printStackTrace();
		}
	}
	//////////////////////////////////////////////////////////////////////////////////
	public Boolean ConfirmDialog_Yes_No(Context context , String title , String Message ){	
	    // show() returns immediately, so this method returns true before the user answers. The
	    // answer only takes effect inside the Yes handler.
	    try {		    	  
                //-- set alert message --
                 AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);		    		                 
                 alertDialog.setTitle( title );
                 alertDialog.setMessage( Message );
                 alertDialog.setIcon(R.drawable.alerticon);
                 // Yes disables its own button so a second tap cannot start another delete. It
                 // then deletes Selected_DocNo for the current sales id and reloads the list with
                 // Show_CustOneTimeList.
                 alertDialog.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog,int which) {
                	 ((AlertDialog) dialog).getButton(which).setEnabled(false);                 	                		 
                	 //-- Delete CustOneTime ------
                	 CustOneTime.Delete_CustOneTime(ActivityCustomerOneTimeList_ReasonInput.this, Sales.sales_id, Selected_DocNo);
                	 //-- Show CustOneTime List ---
                	 Show_CustOneTimeList();
                 }//public void onClick
                 });
                 
                 alertDialog.setNegativeButton("No",new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog,int which) {
                	 dialog.cancel();
                 }//public void onClick
                 });
                 alertDialog.show();
                 
		  }catch( Exception ex ){
	    	  Function.Msg(ActivityCustomerOneTimeList_ReasonInput.this,"ERROR","ERROR IN CODE(ConfirmDialog_Yes_No)(ActivityReturnCustomerList): "+ex.toString());				
		    Log.e("ERROR","ERROR IN CODE(ConfirmDialog_Yes_No)(ActivityReturnCustomerList): "+ex.toString());
		    ex.printStackTrace();
		  }
	  return true;
	  
	}//ConfirmDialog_Yes_No
	//#####################################
	@Override
	public void onAttachedToWindow() {
	       Log.d("BB", "onAttachedToWindow");
	       // The lock is created with the service name as its tag, and disabling it lets this
	       // screen show without the keyguard while attached.
	       KeyguardManager.KeyguardLock lock = ((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock(Context.KEYGUARD_SERVICE);
	       lock.disableKeyguard();
	       mKeyguardLock = lock ;
	       super.onAttachedToWindow();
    }

	@Override
	public void onDetachedFromWindow() {
	       // The null check and reset mean the keyguard is re-enabled at most once per lock taken.
	       if ( mKeyguardLock != null ) {
	           mKeyguardLock.reenableKeyguard();
	           mKeyguardLock = null ;
	       }
	       super.onDetachedFromWindow();
    }
	//-------------------------------------------------------------------------------
	  @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
		  
	       // Hand Up ,Right , Down , Left ก็เข้าฟังก์ชั่นนี้เหมือนกัน
		   
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	               // Returning true consumes Back, Menu and Home, so the hardware Back key does
	               // not close this screen; leaving is done through the on-screen buttons.
	               Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
	               return true ;
	        }
	        
	        if (keyCode ==  KeyEvent.KEYCODE_MENU) {
	               Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
	               return true ;
	        }
	        
	        if (keyCode == KeyEvent.KEYCODE_HOME) {
	               Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
	               return true ;
	        }
	        
	       // Every other key gets the default handling.
	       return super.onKeyDown(keyCode, event);
	   }//onKeyDown	
	
}
