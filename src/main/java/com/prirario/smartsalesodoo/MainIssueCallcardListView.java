/*
 * Shows the stock lines of one sales call card as a table, taking the call card number from
 * MainParameter.ParamCallCardCountNo. onCreate looks up the customer, then reads every
 * CustStockDetail row for that number. For each row it fetches the item description from Item and
 * the unit name from Unit, and builds one map per row. showmylist binds those maps to the
 * ListView. While the window is attached the keyguard is disabled. The back, menu and home keys
 * are swallowed, so the Done button, which returns result code 1, is the way to leave.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * show list view of sales call card
 */
public class MainIssueCallcardListView extends Activity implements View.OnClickListener  {
	 /** Customize all parameter for this activity-for primary value from finished screen**/
	 String CallcardNofrom;
	 /**
	  * One map per CustStockDetail row, keyed litItemCode, litItemDesc, litQty, litPriceRT,
	  * litFACE and litExpire, which are the keys showmylist binds to columns.
	  */
	 ArrayList<HashMap<String, String>> mycallcardlist; 
	 MainParameterLanguage.enumDatatxt lsposition;
	 MainParameterLanguage.enumlanguageswitch lsswitch;
	 ListView listCallcard;
	 SimpleAdapter callcardadapter;
	 TextView cusnumber;
	 TextView cusname;
	 Button btDone;
     String[] indexlistviewnumber;//display value in listview 
     String[] indexlistviewdate;//for income date to sort   
     int indexlistviewselect;//receive item from clicked for view and delete
     /**
      * Holds the lock taken in onAttachedToWindow so that onDetachedFromWindow can re-enable the
      * same lock and then clear it.
      */
     KeyguardManager.KeyguardLock keyguardLock;
	 	
 /**
  * Method/Function:onCreate,onClick,showmylist
  */

 /**
  * this method onCreate for setup value from view screen before show it out.
  */
  @Override
	  protected void onCreate(Bundle savedInstanceState) 
	  {
		  super.onCreate(savedInstanceState);
		  RBS.changeLang(RBS.Language, this);
		  setContentView(R.layout.maincustomercallcardlistview);
		  getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		  /**Title Setting**/
		  setTitleColor(Color.WHITE);
		  // The title is the CallCard string, a space, and the current call card number.
		  setTitle(getString(R.string.CallCard) +" "+ MainParameter.ParamCallCardCountNo);
		  
		  /**Recieve language format**/
		  lsswitch = MainParameterLanguage.enumlanguageswitch.TOLEN;

		  /**Receive Value from activity customer**/
		  CallcardNofrom = MainParameter.ParamCallCardCountNo;
		  // finish() only asks for the activity to close, so onCreate still runs every step below
		  // it.
		  if(CallcardNofrom == "")
		  {
			  finish();
		  }
		  /**Main Store Call card View**/
		  btDone=(Button)findViewById(R.id.btnMainCustomerCallcardViewDone);
		  listCallcard = (ListView)findViewById(R.id.lisMainCustomerCallcardViewList);
		  
		  /**Add Header Table**/
		  View v =View.inflate(this, R.layout.maincustomercallcardformatoflistviewtableheader, null);
		  // The header is added before showmylist calls setAdapter, which older Android versions
		  // require. It also counts as list position 0, so data rows start at position 1.
		  listCallcard.addHeaderView(v);
		  
		  /** Code for Executing events on ok button click **/
		  btDone.setOnClickListener(this);
		  
		  String stringcondition="";
		  
		  /**Get Detail of customer call card**/
		 if (Customer.CustNo.equals("") == true)
		 {
			 // When no customer is selected, the system customer number from MainParameter is used
			 // instead.
			 stringcondition = MainParameter.ParamSystemCustomerNo;
		 }
		 else
		 {
			 stringcondition = Customer.CustNo;
		 }
		 String [] cols = new String [] {"CustNo","CustName"}; 
		 String condition = "CustNo=?";
		 Cursor cursorres = SQLiteDB.Database().query("Customer",cols,condition,new String[] {String.valueOf(stringcondition)},null,null,null);
	     cursorres.moveToFirst();
	     while (cursorres.isAfterLast() == false)
     	 {
		     cursorres.getString(0);
		     cursorres.getString(1);
		     cursorres.moveToNext();
     	 }
		   cursorres.close();
		  
		   /**Call Card list**/
		   String[] liscallcard = null;
		 
			 String [] colslist = new String [] {
					  "CountNo",
					  "ItemCode",
					  "UnitCode",
					  "Qty",
					  "RetailPrice", 
					  "ExpireDate",
					  "NumFacing",
					  "LastFlag"
					  
			 }; 
			 String conditionlist = "CountNo=?";
			 Cursor cursorreslist = SQLiteDB.Database().query("CustStockDetail",colslist,conditionlist,new String[] {String.valueOf(CallcardNofrom)},null,null,null);
			 // The array is sized to the detail row count so that index iss gets one slot per row.
			 liscallcard  = new String[cursorreslist.getCount()];
			 mycallcardlist = new ArrayList<HashMap<String, String>>();
			 int iss = 0;
			 cursorreslist.moveToFirst();
			 while (cursorreslist.isAfterLast() == false)
    	 	 {
				 
				  HashMap<String, String> maptocallcardlistview = new HashMap<String, String>();
			      cursorreslist.getString(0);
			      String ccallcardItemCode = cursorreslist.getString(1);
			      String ccallcarditemItemDesc;
			      String ccallcardUnitCode = cursorreslist.getString(2);
			      String ccallcardunitUnitDesc;
			      // Qty, NumFacing and LastFlag go through Integer.parseInt, so a non-integer
			      // value throws NumberFormatException and onCreate stops there.
			      int ccallcardQty = Integer.parseInt(cursorreslist.getString(3));
			      double ccallcardRetailPrice = Double.parseDouble(cursorreslist.getString(4)); 
			      String ccallcardExpireDate = cursorreslist.getString(5);
			      int ccallcardNumFacing = Integer.parseInt(cursorreslist.getString(6));
			      int ccallcardLastFlag = Integer.parseInt(cursorreslist.getString(7));
			      
			      String[] colsunit = new String[] { 
						 "UnitCode",
						 "UnitName"
						 };
			      
			      String[] colsitem = new String[] { 
							"ItemCode",
							"ItemDesc"
							};
			      
			      String conditionitem="ItemCode=?";
			      // Two extra queries run for each detail row, one on Item by code and one on Unit
			      // by code.
			      Cursor cursorresitem=SQLiteDB.Database().query("Item",colsitem,conditionitem,new String[] {String.valueOf(ccallcardItemCode)},null,null,null);
			      String conditionunit="UnitCode=?";
			      Cursor cursororesunit=SQLiteDB.Database().query("Unit",colsunit,conditionunit,new String[] {String.valueOf(ccallcardUnitCode)},null,null,null);
			      cursorresitem.moveToFirst();
			      // If no Item row matches, the description stays empty. If several match, the
			      // last one read wins.
			      ccallcarditemItemDesc = "";
			      while(cursorresitem.isAfterLast() == false)     			   
				  {
			      	cursorresitem.getString(0);
			      	ccallcarditemItemDesc = cursorresitem.getString(1);
			      	cursorresitem.moveToNext();
				  }
				  cursorresitem.close();
				  
				  // The unit name follows the same rule: empty when no Unit row matches, otherwise
				  // the last row read.
				  ccallcardunitUnitDesc = "";
				  cursororesunit.moveToFirst();
			  	  while (cursororesunit.isAfterLast() == false) 
			  	  {
				      cursororesunit.getString(0);
				      ccallcardunitUnitDesc = cursororesunit.getString(1);
				      cursororesunit.moveToNext();
			  	  }
			  	  cursororesunit.close();
			      String cmycallcarditemItemnDesc = ccallcarditemItemDesc;
			      //display in listview for table
			      maptocallcardlistview.put("litItemCode", ccallcardItemCode);
			      maptocallcardlistview.put("litItemDesc", cmycallcarditemItemnDesc); 
			      // Quantity and unit name are joined with a space, so quantity 12 with unit name
			      // Box shows as "12 Box".
			      maptocallcardlistview.put("litQty", ccallcardQty+" "+ccallcardunitUnitDesc);
			      // The price is shown as Java prints a double, so a stored 25 appears as "25.0".
			      maptocallcardlistview.put("litPriceRT", ccallcardRetailPrice+"");
			      maptocallcardlistview.put("litFACE", ccallcardNumFacing+"");
			      maptocallcardlistview.put("litExpire", ""+MainFuncActivity.changedateforlistview(ccallcardExpireDate));
			      	      
			      mycallcardlist.add(maptocallcardlistview); 
			      liscallcard[iss] = ccallcardItemCode+"  "+ccallcarditemItemDesc+"        "+ccallcardQty;
			      iss ++;
			      cursorreslist.moveToNext();
    	 	 }
		 
		 cursorreslist.close() ;
		 
		 String fdata[] = null;
		 // An empty call card still reaches showmylist with an empty list, so only the header row
		 // is shown.
		 if (liscallcard.length <= 0)
		 {
			 fdata = new String[1];
			 fdata[0]="NoData";
		 }	 
		 showmylist(mycallcardlist);
  }
  
 /**
  * this method onClick is to order to return screen back.
  */
    @Override
    public void onClick(View v) 
	{
        // Perform action on clicks
        if (v.getId() == R.id.btnMainCustomerCallcardViewDone ) 
        {        	
             Intent myIntentload = new Intent();
             Bundle bload = new Bundle();
             bload.putString("MAINVIEWNOTERESP_MSG", "Finished!!!, add new data");
             myIntentload.putExtras(bload);
             // The caller receives result code 1 with a message under the key
             // MAINVIEWNOTERESP_MSG.
             setResult(1, myIntentload);
             finish();
         }
	}
    
 /**
  * Method: showmylist is to extract data from hash value from SimpleAdapter into listview.
  */
    public void showmylist(ArrayList<HashMap<String, String>> mylistview)
    {
   		 // The six keys map in order to the six column TextViews of the row layout.
   		 callcardadapter = new SimpleAdapter(this, mylistview, R.layout.maincustomercallcardformatoflistviewtablelistview,new String[] {"litItemCode", "litItemDesc", "litQty", "litPriceRT", "litFACE", "litExpire"}, new int[] { R.id.listCallcardColump00, R.id.listCallcardColump01, R.id.listCallcardColump02, R.id.listCallcardColump03, R.id.listCallcardColump04, R.id.listCallcardColump05});
   		 callcardadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
   		 listCallcard.invalidateViews();
         listCallcard.setClickable(true);
         listCallcard.setFocusable(true);
         listCallcard.setFocusableInTouchMode(true);
         listCallcard.setSelected(true);
         listCallcard.setItemsCanFocus(true);
         listCallcard.setTextFilterEnabled(true);
         // The adapter is set last, after the list's focus and filter flags are configured.
         listCallcard.setAdapter(callcardadapter);
    }
    
    @Override
 	public void onAttachedToWindow() 
 	{
    	Log.d("BB", "onAttachedToWindow");
    	// disable the keyguard while this screen is shown
    	KeyguardManager.KeyguardLock kl;
    	KeyguardManager km =(KeyguardManager) getSystemService(KEYGUARD_SERVICE);
    	// A new keyguard lock is created on every attach and re-enabled on detach.
    	kl=km.newKeyguardLock("keyguard");
    	kl.disableKeyguard(); 
    	// The lock is kept in the field so that detaching re-enables it.
    	keyguardLock = kl;
 		super.onAttachedToWindow();
 	}

    @Override
 	public void onDetachedFromWindow() 
 	{
    	// The null check skips a detach with no lock held and stops the same lock being re-enabled
    	// twice.
    	if (keyguardLock != null)
    	{
    		keyguardLock.reenableKeyguard();
    		keyguardLock = null;
    	}
 		super.onDetachedFromWindow();
 	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){ 
		// Returning true consumes the key, so back does not close the screen; only the Done button
		// does.
		if(keyCode ==KeyEvent.KEYCODE_BACK) { //back button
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
		// Any other key gets the default Activity handling.
		return super.onKeyDown(keyCode, event);
		}

}
