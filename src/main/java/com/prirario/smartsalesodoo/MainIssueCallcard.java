/*
 * Lists the CustStockHeader rows for the customer number held in
 * MainParameter.ParamSystemCustomerNo and lets the user open, add or delete them. Each row shows
 * its date and a Y/N sync flag. onCreate loads the customer and the rows into a SimpleAdapter and
 * into parallel arrays indexed by list position. A row tap records the selection in fields that
 * the View and Cancel buttons read, and Cancel deletes the count's detail and header rows and then
 * rebuilds the list the same way. Returning from a started screen finishes this one and launches a
 * new copy, which reloads the list; while shown, the keyguard is disabled and back and menu are
 * swallowed.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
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
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class MainIssueCallcard extends Activity implements View.OnClickListener {
	TextView cusnumber;
	TextView cusname;
	Button btDone;
	Button btNew;
	Button btView;
	Button btCancel;
	ListView listCallcard;
	/**
	 * Backing data for the adapter; each map holds the display date under litcountdate and the Y/N
	 * flag under litcountstatus, the keys that showmylist binds to the two row columns.
	 */
	ArrayList<HashMap<String, String>> mycallcardlist ;
	SimpleAdapter callcardadapter;
	MainParameterLanguage.enumlanguageswitch lsswitch;
    /**
     * List position of the last tapped row; position 0 is the header view, so a real row is at
     * least 1. Cancel resets it to 0.
     */
    int indexlistviewselect;
	/**
	 * CountNo of the last tapped row; empty until a row is tapped and after Cancel. View and
	 * Cancel refuse to act while it is null or empty.
	 */
	String selectlisparam = "";
	MainParameterLanguage.enumDatatxt lsposition;
	/**
	 * CountNo per list position, with slot 0 left null for the header view; with three rows the
	 * array has length 4 and slots 1 to 3 line up with onItemClick positions 1 to 3.
	 */
	String[] indexlistviewnumber;
	String[] indexlistviewdate;
	private static final String MAINVIEWNOTERESP_MSG = "MAINVIEWNOTERESP_MSG";
	/**
	 * Lock taken in onAttachedToWindow and toggled in onPause and onResume; it is null until the
	 * window is attached.
	 */
	@SuppressWarnings("deprecation")
	private KeyguardManager.KeyguardLock keyguardLock;

	@SuppressWarnings({ "deprecation" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maincustomercallcard);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		this.setTitleColor(Color.WHITE);
		this.setTitle("Customer >> Call Card");
		lsswitch = MainParameterLanguage.enumlanguageswitch.TOLEN;
		cusnumber = (TextView)findViewById(R.id.txtMainCustomerCallcardCustNo);
		cusname = (TextView)findViewById(R.id.txtMainCustomerCallcardCustDesc);
		btDone = (Button)findViewById(R.id.btnMainCustomerCallcardDone);
		btNew = (Button)findViewById(R.id.btnMainCustomerCallcardNew);
		btView = (Button)findViewById(R.id.btnMainCustomerCallcardView);
		btCancel = (Button)findViewById(R.id.btnMainCustomerCallcardCancel);
		listCallcard = (ListView)findViewById(R.id.lisMainCustomerCallcardList);
 	   
		// The header row shifts every data row down by one position, which is why the index arrays
		// start filling at slot 1.
		final View v = View.inflate (this,R.layout.maincustomercallcardformatoflistviewtableheadercallcard, null);
		listCallcard.addHeaderView (v);
 	   
		btDone.setOnClickListener(this);
		btNew.setOnClickListener(this);
		btView.setOnClickListener(this);
		btCancel.setOnClickListener(this);
		
		
		// The customer number from MainParameter drives both queries; if no Customer row matches,
		// the number and name stay empty.
		String stringcondition = MainParameter.ParamSystemCustomerNo;
		String[] cols = { "CustNo","CustName"};
		String colscondition = "CustNo=?";
		Cursor cursorres = SQLiteDB.Database().query("Customer", cols, colscondition, new String[] { String.valueOf(stringcondition) }, null, null, null);
		
		String mycnumber = "";
		String mycname = "";
		// If several rows matched, the values from the last one are shown.
		for (cursorres.moveToFirst();!cursorres.isAfterLast(); cursorres.moveToNext()){
			String cnumber = cursorres.getString(0);
			String cname = cursorres.getString(1);
			mycnumber = cnumber;
			mycname = cname;

		}
		cursorres.close();
		cusnumber.setText("Customer No. : "+mycnumber);
		cusname.setText(mycname);
		
		String[] colslist = {"CountNo","SalesNo","CustNo","CountDate","CountTime","CountStatus","SyncStatus"};
		String colsconditionlist = "CustNo=?";
		Cursor cursorreslist = SQLiteDB.Database().query("CustStockHeader", colslist, colsconditionlist, new String[] { String.valueOf(stringcondition) }, null, null, null);
		mycallcardlist = new ArrayList<HashMap<String,String>>();
		String[] liscallcard = new String[cursorreslist.getCount()+1];
		indexlistviewnumber = new String[cursorreslist.getCount()+1];
		indexlistviewdate = new String[cursorreslist.getCount()+1];
        // Starts at 1 to leave the header slot empty.
        int iss = 1;
		for (cursorreslist.moveToFirst();!cursorreslist.isAfterLast(); cursorreslist.moveToNext()){
			HashMap<String, String> maptocallcardlistview = new HashMap<String, String>();
			String ccallcardCountNo = cursorreslist.getString(0);
			cursorreslist.getString(1);
			cursorreslist.getString(2);
			String ccallcardCountDate =cursorreslist.getString(3);
			cursorreslist.getString(4);
			cursorreslist.getString(5);
			String callcardstatus;
			// SyncStatus must parse as an integer: 0 shows N and any other value shows Y. A
			// non-numeric or null value throws NumberFormatException out of onCreate.
			if(Integer.parseInt(cursorreslist.getString(6)) == 0){
				callcardstatus = "N";
			}
			else {
				callcardstatus = "Y";
				
			}
			// The list shows the date reformatted by MainFuncActivity, while indexlistviewdate
			// keeps the raw stored value.
			maptocallcardlistview.put("litcountdate", MainFuncActivity.changedateforlistview(ccallcardCountDate));
			maptocallcardlistview.put("litcountstatus", callcardstatus);
			liscallcard[iss]=ccallcardCountDate +"     "+ callcardstatus;
			indexlistviewnumber[iss]=ccallcardCountNo;
			indexlistviewdate[iss]=ccallcardCountDate;

			mycallcardlist.add(maptocallcardlistview);
			iss = iss+1;
		}
		cursorreslist.close();
		if(liscallcard.length >0){
			liscallcard = liscallcard;
		}
		else{
			liscallcard =   new String[] { "NoData" };
		}
		
		
		
		showmylist(mycallcardlist);
		listCallcard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    @Override
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {	    	  
		    	String s = indexlistviewdate[position];
		    	String coun = indexlistviewnumber[position];
		    	indexlistviewselect = position;
		    	listCallcard.requestFocusFromTouch();
		    	listCallcard.setSelection(position);
		    	// Tapping the header gives position 0, whose slot is null, so selectlisparam
		    	// becomes null and counts as no selection.
		    	selectlisparam = indexlistviewnumber[position];
		    	
		    	String[] colslistclick = {"CountNo","SalesNo","CustNo","CountDate","CountTime","CountStatus","SyncStatus"};
				String colsconditionlistclick = "CountNo=?";
				// Re-reads the tapped count's SyncStatus from the database instead of using the
				// flag held in the list map.
				Cursor cursorreslistclick = SQLiteDB.Database().query("CustStockHeader", colslistclick, colsconditionlistclick, new String[] { String.valueOf(coun) }, null, null, null);
				String callcardstatusclick = "";
		    	for (cursorreslistclick.moveToFirst();!cursorreslistclick.isAfterLast(); cursorreslistclick.moveToNext()){
		    		
		    		String ccallcardExportclick = cursorreslistclick.getString(6); 
				    
					if(Integer.parseInt(ccallcardExportclick) == 0){
						callcardstatusclick = "N";
					}
					else {
						callcardstatusclick = "Y";
						
					}
		    	}
		    	cursorreslistclick.close();
		    	// A synced count (Y) disables New and Cancel, which blocks deleting it here. Any
		    	// other result, including a query that matches no row, re-enables both buttons.
		    	if(callcardstatusclick.equals("Y")){
		    		btNew.setEnabled(false);
			    	btNew.setFocusable(false);
			    	btCancel.setEnabled(false);
			    	btCancel.setFocusable(false);
		    	}
		    	else{
		    		btNew.setEnabled(true);
			    	btNew.setFocusable(true);
			    	btCancel.setEnabled(true);
			    	btCancel.setFocusable(true);
		    	}
		    }
		});

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
	     case R.id.btnMainCustomerCallcardDone:
	    	 DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
	    	        @Override
	    	        public void onClick(DialogInterface dialog, int which) {
	    	            switch (which){
	    	            case DialogInterface.BUTTON_POSITIVE:
	    	            	Intent myIntentdone = new Intent();
	        				Bundle bdone = new Bundle();
	        				bdone.putString(MAINVIEWNOTERESP_MSG, "Finished!!!");
	        				myIntentdone.putExtras(bdone);
	        				// On Done, the caller receives result code 1 with the message stored
	        				// under MAINVIEWNOTERESP_MSG.
	        				setResult(1, myIntentdone);
	        				finish();
	    	                break;

	    	            case DialogInterface.BUTTON_NEGATIVE:
	    	                //No button clicked
	    	                break;
	    	            }
	    	        }
	    	    };

	    	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	    builder.setMessage(getString(R.string.Doyouwanttoexit)).setPositiveButton(getString(R.string.Yes), dialogClickListener)
	    	        .setNegativeButton(getString(R.string.No), dialogClickListener).show();
	         break;
	     case R.id.btnMainCustomerCallcardNew:
	        
	        // Request code 0 makes onActivityResult restart this screen when the started screen
	        // returns.
	        Intent intent = new Intent(this,MainCallcardSwiching.class);
			startActivityForResult(intent, 0);        
	         break;
	     
	     case R.id.btnMainCustomerCallcardView:
	    	 if(selectlisparam == null || selectlisparam.equals("")){
		    	 DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), this);
		     }
	    	 else{
	    		 // The position check skips the header row.
	    		 if(indexlistviewselect > 0){
	    		   Intent viewissue = new Intent(this,MainIssueCallcardListView.class);
	        		startActivityForResult(viewissue, 1);
	        		// The chosen CountNo is handed over through the static MainParameter field,
	        		// not through the intent.
	        		MainParameter.ParamCallCardCountNo = indexlistviewnumber[indexlistviewselect];
		    	 }
	    	 }
	    	 
	         break;
		     

	     case R.id.btnMainCustomerCallcardCancel:
	    	 if(selectlisparam == null || selectlisparam.equals("")){
		    	 DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), this);
		     }
	    	 else{
	    		 // Looks up the count by the stored position, so it relies on the index arrays
	    		 // matching the list currently shown.
	    		 String selectcountno = indexlistviewnumber[indexlistviewselect];
	    		 String[] colslistcanceldetail = {"CountNo","ItemCode","UnitCode"};
	    		 String colsconditionlistcanceldetail = "CountNo=?";
	    		 Cursor cursorreslistcanceldetail = SQLiteDB.Database().query("CustStockDetail", colslistcanceldetail, colsconditionlistcanceldetail, new String[] { String.valueOf(selectcountno) }, null, null, null);
	    		 // Detail rows are removed before the header only when some exist. Either way the
	    		 // header row for this CountNo is deleted, and neither delete asks for
	    		 // confirmation.
	    		 if(cursorreslistcanceldetail.getCount()<=0){
		    		 String whereClausecancel = "CountNo=?";
					 // Splitting on commas wraps the count number in a one-element argument array
					 // for the single placeholder, as long as the number holds no comma.
					 String argsecancel[] = (""+selectcountno).split(",");
					 SQLiteDB.Database().delete("CustStockHeader", whereClausecancel, argsecancel);
				 }
				 else{
					 String whereClausecanceldetail = "CountNo=?";
					 String argsecanceldetail[] = (""+selectcountno).split(",");
					 SQLiteDB.Database().delete("CustStockDetail", whereClausecanceldetail, argsecanceldetail);
					 
					 String whereClausecancel = "CountNo=?";
					 String argsecancel[] = (""+selectcountno).split(",");
					 SQLiteDB.Database().delete("CustStockHeader", whereClausecancel, argsecancel);
				 }
				 cursorreslistcanceldetail.close();
				 
				 // Rebuilds the list and the index arrays the same way onCreate does, so the
				 // deleted row disappears and positions keep the one-slot header offset.
				 String[] colslistcancel = {"CountNo","SalesNo","CustNo","CountDate","CountTime","CountStatus","SyncStatus"};
				 String colsconditionlistcancel = "CustNo=?";
				 Cursor cursorreslistcancel = SQLiteDB.Database().query("CustStockHeader", colslistcancel, colsconditionlistcancel, new String[] { String.valueOf(MainParameter.ParamSystemCustomerNo) }, null, null, null);
				 mycallcardlist = new ArrayList<HashMap<String,String>>();
				 String[] liscallcardcancel = new String[cursorreslistcancel.getCount()+1];
				 indexlistviewnumber = new String[cursorreslistcancel.getCount()+1];
				 indexlistviewdate = new String[cursorreslistcancel.getCount()+1];
			        int iss = 1;
					for (cursorreslistcancel.moveToFirst();!cursorreslistcancel.isAfterLast(); cursorreslistcancel.moveToNext()){
						HashMap<String, String> maptocallcardlistview = new HashMap<String, String>();
						String ccallcardCountNo = cursorreslistcancel.getString(0);
						cursorreslistcancel.getString(1);
						cursorreslistcancel.getString(2);
						String ccallcardCountDate =cursorreslistcancel.getString(3);
						cursorreslistcancel.getString(4);
						cursorreslistcancel.getString(5);
					
						String callcardstatus;
						if(Integer.parseInt(cursorreslistcancel.getString(6)) == 0){
							callcardstatus = "N";
						}
						else {
							callcardstatus = "Y";
							
						}
						maptocallcardlistview.put("litcountdate", MainFuncActivity.changedateforlistview(ccallcardCountDate));
						maptocallcardlistview.put("litcountstatus", callcardstatus);
						liscallcardcancel[iss]=ccallcardCountDate +"     "+ callcardstatus;
						indexlistviewnumber[iss]=ccallcardCountNo;
						indexlistviewdate[iss]=ccallcardCountDate;
						mycallcardlist.add(maptocallcardlistview);
						iss = iss+1;
					}
					cursorreslistcancel.close();
					if(liscallcardcancel.length >0){
						liscallcardcancel = liscallcardcancel;
					}
					else{
						liscallcardcancel =   new String[] { "NoData" };
					}
		         
		         // selectlisparam and indexlistviewselect are cleared after the rebuild, so a new
		         // row must be chosen before View or Cancel acts again.
		         showmylist(mycallcardlist);
		         selectlisparam = "";
		         indexlistviewselect = 0;
		         
		     }
	         break;
	    }
	
	}

	
	/**
	 * Builds a new adapter on each call instead of notifying the old one, so callers must pass the
	 * fully rebuilt list.
	 */
	public void showmylist(ArrayList<HashMap<String, String>> mylistview){
		callcardadapter = new SimpleAdapter(this, mylistview, 
				R.layout.maincustomercallcardformatoflistviewcallcardtable, 
				new String[] { "litcountdate", "litcountstatus"}, 
				new int[] { R.id.listCallcardColump00, R.id.listCallcardColump01});
        callcardadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        listCallcard.invalidateViews();
        listCallcard.setClickable(true);
        listCallcard.setFocusable(true);
        listCallcard.setFocusableInTouchMode(true);
        listCallcard.setSelected(true);
        listCallcard.setItemsCanFocus(true);
        listCallcard.setTextFilterEnabled(true);  
		listCallcard.setAdapter(callcardadapter);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both request codes finish this instance and start a fresh one with the same code, so
		// onCreate reloads the customer and the counts. The result code and data are not read.
		switch (requestCode) {
		case 0:
			finish();
			Intent intent = new Intent(this,MainIssueCallcard.class);
			startActivityForResult(intent, 0);
		break;
		case 1:
			finish();
			Intent myintent = new Intent(this,MainIssueCallcard.class);
			startActivityForResult(myintent, 1);
		break;
		default:
		break;
		}

	}
	
	@SuppressWarnings({ "deprecation", "static-access" })
	@Override
	  public void onAttachedToWindow() {
	    Log.d("BB", "onAttachedToWindow");
	    // Disables the keyguard once the window is attached and keeps the lock, so the later
	    // lifecycle calls can toggle it.
	    KeyguardManager keyguardManager = (KeyguardManager) getSystemService(this.KEYGUARD_SERVICE);  
	    KeyguardManager.KeyguardLock lock = keyguardManager.newKeyguardLock("keyguard");  

	    lock.disableKeyguard();  
	    keyguardLock = lock;
	    super.onAttachedToWindow();

	  }

	  @SuppressWarnings("deprecation")
	  @Override
	  protected void onPause() {
	    // Restores the keyguard whenever the screen leaves the foreground; the null check covers
	    // the time before onAttachedToWindow has run.
	    if (keyguardLock != null) {
	      keyguardLock.reenableKeyguard();
	    }
	    super.onPause();
	  }

	  @SuppressWarnings("deprecation")
	  @Override
	  protected void onResume() {
	    super.onResume();
	    // Disables the keyguard again when the screen returns. On the first resume the lock may
	    // still be null, and onAttachedToWindow disables the keyguard itself.
	    if (keyguardLock != null) {
	      keyguardLock.disableKeyguard();
	    }
	  }
	  
	  @Override
	  public boolean onKeyDown(int key, KeyEvent event) {
	    // Returning true consumes the key, so back and menu only show a toast. Any other key goes
	    // to the default handling.
	    if (key == KeyEvent.KEYCODE_BACK) {//don't allow back
	      Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
	      return true;
	    } else if (key == KeyEvent.KEYCODE_MENU) {//don't allow menu
	      Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
	      return true;
	    } else if (key == KeyEvent.KEYCODE_HOME) {//instead of home, show a toast
	      Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
	      return true;
	    } else {
	      return super.onKeyDown(key, event);
	    }
	  }

}
