/*
 * Shows one customer's issues of the current issue type from the local SQLite database, lets the
 * user filter them by date, pick one, and open the screen to add or edit a deposit. onCreate fills
 * the customer header and a spinner of distinct issue dates. Choosing a spinner entry queries
 * CustomerIssue again and rebuilds the list through showmylist, filling arrays that map each list
 * position to an issue date and sequence. A list tap stores the position and date, which the Next
 * button needs before it opens the edit screen. When the add or edit screen returns, the activity
 * finishes and starts a fresh copy of itself, so everything is reloaded from the database.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class MainIssueViewDeposit extends Activity implements View.OnClickListener{
	/**
	 * Keyguard lock taken when the window attaches and released when it detaches; null while none
	 * is held.
	 */
	private KeyguardManager.KeyguardLock lock;
	
	TextView cusnumber;
	TextView cusname;
	Button btDone;
	Button btNew;
	Button btView;
	
	ListView list;
	Spinner spindate;
	
	/**
	 * Maps spinner position to issue date; slot 0 holds "" for the "ALL DATE" entry, so the length
	 * is the number of distinct dates plus one.
	 */
	String[] indexspindate;
	/**
	 * Indexed by list position, where the header row is position 0; slot 0 stays null and issue
	 * rows start at 1.
	 */
	String[] indexlistviewdate;
	String[] indexlistviewnumber;
	/**
	 * Last tapped list position, which the Next button uses to read the date and sequence of the
	 * chosen issue.
	 */
	int indexlistviewselect;
	ArrayAdapter<String> adapterForSpinnerdate;
	SimpleAdapter issueadapter;
	
	
	ArrayList<HashMap<String, Object>> myissuelist;
	/**
	 * Issue date of the tapped row; it is reset to "" on every spinner reload, so Next refuses
	 * until a row is tapped again.
	 */
	String selectlisparam = "";
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) { 
		
		super.onCreate(savedInstanceState);
		// The language is applied before setContentView so the layout's strings load in the chosen
		// language.
		RBS.changeLang(RBS.Language,this);
		setContentView(R.layout.maincustomerissuelistdeposit);
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		final int WHITE = 0xFFFFFFFF;
		setTitleColor(WHITE);
        setTitle(getString(R.string.Deposit));

		cusnumber  = (TextView) findViewById(R.id.txtViewIssueCustomerNo);		      	
		cusname    = (TextView) findViewById(R.id.txtViewIssueCustomerName);		
		
		btDone      = (Button)   findViewById(R.id.buttonBack);		
		btNew       = (Button)   findViewById(R.id.buttonNew);
		btView      = (Button)   findViewById(R.id.buttonNext);
		
		
		list 	 = (ListView) findViewById(R.id.lisMainCustomerIssueList);
		spindate = (Spinner) findViewById(R.id.spiViewIssueDatetime);
		
		// The header is added before any adapter is set and takes list position 0, which is why
		// the index arrays are shifted by one.
		View v = View.inflate(this, R.layout.maincustomerissuelistviewheader_new, null);
		list.addHeaderView(v);		
		
		
		btDone.setOnClickListener(this);
		btNew.setOnClickListener(this);
		btView.setOnClickListener(this);

        /*--------------------------------Show date of operation------------------------------------*/
		
		int indexnumberspin = 0;

		adapterForSpinnerdate = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
		adapterForSpinnerdate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		String stringcondition = MainParameter.ParamSystemCustomerNo;
		String[] cols =  { "CustNo","CustName"};
		String colscondition = "CustNo=?";		
		// Reads the customer chosen in MainParameter; if several rows match, the last one is
		// shown, and if none match, number and name stay empty.
		Cursor cursorres = SQLiteDB.Database().query("Customer", cols, colscondition, new String[] { String.valueOf(stringcondition) }, null, null, null);
		String mycnumber = "";
		String mycname = "";
		cursorres.moveToFirst();		
		while (cursorres.isAfterLast() == false) {		
				   String cnumber = cursorres.getString(0);
				   String cname   = cursorres.getString(1);
				   mycnumber = cnumber;
				   mycname   = cname;		
			   cursorres.moveToNext();
		}		
		cursorres.close();
		
		cusnumber.setText(getString(R.string.CustNo)+" "+ mycnumber);
		cusname.setText(mycname);		
		
		String stringconditionlist = MainParameter.ParamSystemCustomerNo;
		String[] colsspin =  { "CustNo","IssueDate","IssueTime","IssueType","IssueSeq","IssueDesc","SolveStatus"};
		String colsconditionspin = "CustNo=? AND IssueType=?";
		String[] colsconditionspinargs = { String.valueOf(stringconditionlist), IssueTypeNo.IssueTypeNumber.toString() };
		// Grouping by IssueDate gives one row per date, so each date appears once in the spinner,
		// ordered by SolveStatus and then date.
		String colsgroupby = "IssueDate";		
		
		Cursor cursorresspin = SQLiteDB.Database().query("CustomerIssue", colsspin, colsconditionspin,  colsconditionspinargs, colsgroupby, null,"SolveStatus,IssueDate ASC");
		indexspindate = new String[cursorresspin.getCount()+1];
		indexnumberspin = 0;
		cursorresspin.moveToFirst();	
		// Example: with issue dates A and B, the spinner shows ALL DATE, A, B and indexspindate
		// holds "", A, B, so spinner position equals array index.
		adapterForSpinnerdate.add("ALL DATE");
	    indexspindate[indexnumberspin] = "";
	    
		while (cursorresspin.isAfterLast() == false) {
			       String cno         = cursorresspin.getString(0);
			       String cspiissuedate = cursorresspin.getString(1);
			adapterForSpinnerdate.add(cspiissuedate);
		    indexspindate[indexnumberspin+1] = cspiissuedate;
		    indexnumberspin++;
			cursorresspin.moveToNext();
		}	
		
		cursorresspin.close();    
		spindate.setAdapter(adapterForSpinnerdate);		
		// Every selection rebuilds the list and the index arrays from the database for the chosen
		// date.
		spindate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
		@Override
		   public void onItemSelected(AdapterView<?> parent, View view,int position, long id) 
		{
			
			String stringgetcustomer = MainParameter.ParamSystemCustomerNo;
			Cursor cursorreslist = null; 
		
			// The empty entry stands for ALL DATE and filters only by customer and issue type; any
			// other entry also filters by that date.
			if (indexspindate[position] == "")
			{
				String[] colslist =  { "CustNo","IssueDate","IssueTime","IssueType","IssueSeq","IssueDesc","SolveStatus"};				
		
				String colsconditionlist = "CustNo=? AND IssueType=?";
				String[] colsconditionlistargs = { String.valueOf(stringgetcustomer), IssueTypeNo.IssueTypeNumber.toString() };
				
				cursorreslist = SQLiteDB.Database().query("CustomerIssue", colslist, colsconditionlist, colsconditionlistargs, null, null,"SolveStatus,IssueDate ASC");
			}
			else
			{
				String[] colslist =  { "CustNo","IssueDate","IssueTime","IssueType","IssueSeq","IssueDesc","SolveStatus"};				

				String colsconditionlist = "CustNo=? "+
						                   "AND IssueDate=? AND IssueType=?";
				String[] colsconditionlistargs = { String.valueOf(stringgetcustomer), String.valueOf(indexspindate[position]), IssueTypeNo.IssueTypeNumber.toString() };
				
				cursorreslist = SQLiteDB.Database().query("CustomerIssue", colslist, colsconditionlist, colsconditionlistargs, null, null,"SolveStatus,IssueDate ASC");			
			}
			
			String[] ss = new String[cursorreslist.getCount()];

			indexlistviewnumber = new String[cursorreslist.getCount() + 1];
			indexlistviewdate   = new String[cursorreslist.getCount() + 1];
			selectlisparam = "";
			
			myissuelist = new ArrayList<HashMap<String, Object>>();
			
			HashMap<String, Object>maptoissuelistview;
			
			// Counting from 1 lines slot i of the index arrays up with list position i after the
			// header; the first issue sits at position 1 and is shown as No 1.
			int iss = 1;
			cursorreslist.moveToFirst();
			while (cursorreslist.isAfterLast() == false) 
			{
				
				maptoissuelistview = new HashMap<String, Object>();
				
                       String cno         = cursorreslist.getString(0);
                       String cissuedate  = cursorreslist.getString(1);
                       String cissuetime  = cursorreslist.getString(2);
                       String cissuetype  = cursorreslist.getString(3);
                       String cissueseq   = cursorreslist.getString(4);
                       String cissuedesc  = cursorreslist.getString(5);
                       String csolvestatus = cursorreslist.getString(6);
                       
                maptoissuelistview.put("litIssueDate",MainFuncActivity.changedateforlistview(cissuedate));
		        maptoissuelistview.put("litNo"	     ,""+iss);			 	    
		        maptoissuelistview.put("litDesc"     ,""+cissuedesc);
		        // parseInt throws if SolveStatus is null or not a number; 1 means solved and shows
		        // the check icon.
		        if (Integer.parseInt(csolvestatus) == 1){
		        	maptoissuelistview.put("fromissuestatus",R.drawable.check); 	//IF SOLVE STATUS == 1 IS DONE SOLVE				
		        } else {
		        	maptoissuelistview.put("fromissuestatus",R.drawable.busy);		//ELSE IS NOT SOLVE				
		        }
		        	
		        indexlistviewnumber[iss] = cissueseq;
		        indexlistviewdate[iss]   = cissuedate;
		        myissuelist.add(maptoissuelistview);
		        iss++;
			    cursorreslist.moveToNext();
			}		
			
			cursorreslist.close();
			showmylist(myissuelist);
		   }
		   @Override
		   public void onNothingSelected(AdapterView<?> arg0) 
		   {
		   }
		});
		
		 
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
	    {		   
	       @Override			
	       public void onItemClick(AdapterView<?> parent, View view, int position,	long id) 
	       {					 								     
	    	   // Position includes the header; tapping the header gives position 0, whose slots
	    	   // are null, so selectlisparam becomes null and Next then refuses.
	    	   String s = indexlistviewdate[position];
	    	   String s1 = indexlistviewnumber[position];
	    	   indexlistviewselect = position;
	    	   
			   list.requestFocusFromTouch();
			   list.setSelection(position);
	    
			   // Saved so the Next button can tell whether an issue row has been chosen.
			   selectlisparam = indexlistviewdate[position]; //Remember the issue date of the selected row
	    	   
 		   }			
		});
		
/**************************************************************************************************************/
	}
/**************************************************************************************************************/


	 @Override
     public void onClick(View v) {
    	 switch (v.getId()){
	      
		   case R.id.buttonBack :			
			
			 // Leaving needs confirmation; Yes sets result code 1 with a message extra and
			 // finishes, No just closes the dialog.
			 DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() { 
				   @Override
				   public void onClick(DialogInterface dialog, int which) 
				   {
				         switch (which)
				         {
				         case DialogInterface.BUTTON_POSITIVE:
				             //Back programe
				        	 Intent myIntentdone = new Intent();
				        	 Bundle bdone = new Bundle();
				        	         bdone.putString("MAINVIEWNOTERESP_MSG", "Finished!!!");
				        			 myIntentdone.putExtras(bdone);
				        			 setResult(1,myIntentdone);				        			 
				        	 finish();
						   break;
						   case DialogInterface.BUTTON_NEGATIVE:
				             //No button clicked	
						   break;
				         }
				   }
		     };			  
			 android.app.AlertDialog.Builder builder = new AlertDialog.Builder(this);          
			 builder.setMessage(getString(R.string.Doyouwanttoexit))
			        .setPositiveButton(getString(R.string.Yes), dialogClickListener)
			        .setNegativeButton(getString(R.string.No), dialogClickListener).show();
   	     break;
   	   
   	   
		case R.id.buttonNew:			

	     // Request code 0 marks a return from the new-deposit screen in onActivityResult.
	     Intent intent = new Intent(MainIssueViewDeposit.this, MainIssueNewDeposit.class);
         startActivityForResult(intent, 0);
         break;

		case R.id.buttonNext:

	     // Guards against Next before any row is tapped, after a reload, or after tapping the
	     // header.
	     if (selectlisparam == null || selectlisparam.equals("")) {
	    	 DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), this);
	    	 break;
	     }
	     // Request code 1 marks a return from the edit screen in onActivityResult.
	     Intent viewissue = new Intent(MainIssueViewDeposit.this, MainIssueEditDeposit.class);
         startActivityForResult(viewissue, 1);
         String date = indexlistviewdate[indexlistviewselect];
         // parseInt of the sequence stored for the tapped row; the date and sequence go into
         // IssueTypeNo's static fields.
         int seq = Integer.parseInt(indexlistviewnumber[indexlistviewselect]);
         IssueTypeNo.IssueTypeDate = date;
         IssueTypeNo.IssueTypeSeq = seq;
         break;
      }  
      
    } 
   

	 
	 
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
           super.onActivityResult(requestCode, resultCode, data);
           
           // Both request codes restart this screen: finish() and a new instance, so spinner and
           // list are rebuilt from the database; resultCode and data are ignored.
           switch (requestCode) 
           {
               case 0: 
            		finish();
					Intent intent = new Intent(MainIssueViewDeposit.this, MainIssueViewDeposit.class);
		            startActivityForResult(intent, 0);
		       break; 
		       
               case 1: 
            		finish();
					Intent intent2 = new Intent(MainIssueViewDeposit.this, MainIssueViewDeposit.class);
	                startActivityForResult(intent2, 1);
	           break; 	       
           }
	}	 
	 
/*******************************************************************************/
	public void showmylist(ArrayList<HashMap<String, Object>> mylistview){
	        // Binds each map's four keys to the four views of the row layout, in the same order;
	        // fromissuestatus holds a drawable resource id, not text.
	        issueadapter = new SimpleAdapter(
			MainIssueViewDeposit.this,  mylistview, R.layout.maincustomerissuelistviewbody,
                        	      new String[] {"fromissuestatus","litIssueDate", "litNo", "litDesc"},
                                  new int[] {R.id.listcheck, R.id.listHeaderColump00H,R.id.listHeaderColump01H, R.id.listHeaderColump02H}
                    );
	        
	        issueadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		    list.invalidateViews();
		    list.setClickable(true);
		    list.setFocusable(true);
		    list.setFocusableInTouchMode(true);
		    list.setSelected(true);
		    list.setItemsCanFocus(true);
		    list.setTextFilterEnabled(true);
		    // Replaces whatever adapter the list had, so each spinner selection shows only the
		    // rows of its latest query.
		    list.setAdapter(issueadapter);	
	}	  
	  

@Override 
public void onAttachedToWindow() { 
  Log.d("BB","onAttachedToWindow"); 
  // Turns off the lock screen while this window is attached; onDetachedFromWindow turns it back
  // on.
  KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE); 
  lock = keyguardManager.newKeyguardLock("keyguard"); 
  lock.disableKeyguard(); 
  super.onAttachedToWindow(); 
} 

@Override
public void onDetachedFromWindow() {
  // Re-enables only if a lock is held, and clears it so a second detach does nothing.
  if (lock != null) {
    lock.reenableKeyguard();
    lock = null;
  }
  super.onDetachedFromWindow();
}
  
@Override 
public boolean onKeyDown(int keyCode, KeyEvent event) { 
  
  // Back and Menu are consumed with a toast, so the layout's Back button and its confirmation
  // dialog are the way to leave this screen.
  if (keyCode == KeyEvent.KEYCODE_BACK) { 
    Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
    return true; 
  } 
  if (keyCode == KeyEvent.KEYCODE_MENU) { 
	Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
    return true; 
  } 
  // Home is consumed the same way; every other key falls through to the default handling.
  if (keyCode == KeyEvent.KEYCODE_HOME) { 
	  Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
    return true; 
  } 
  return super.onKeyDown(keyCode, event); 
} 
/***********************************************************************************/
/***********************************************************************************/
/***********************************************************************************/

}
