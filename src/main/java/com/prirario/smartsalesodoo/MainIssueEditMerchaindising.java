/*
 * Edits the description of one existing customer issue, the row picked by MainParameter's customer
 * number plus IssueTypeNo's date, type and sequence, which a caller must set first. onCreate shows
 * the customer number and name, loads the issue text, disables editing for a non-zero SolveStatus
 * and fills a spinner with IssueMaster phrases that append to the text. Next strips quote and
 * backslash characters, updates the row with SyncStatus 0 and a fresh last_modified, and finishes.
 * Back confirms in a dialog and finishes with no write. Either exit sets result code 1, and the
 * Back and Menu keys are intercepted.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Listens for its own button clicks; onClick switches on the clicked view's id.
 */
public class MainIssueEditMerchaindising extends Activity implements View.OnClickListener{

	TextView cusnumber;
	TextView cusname;


	Button btDone;
	Button btSave;
	
	Spinner spinnertype;
	ArrayAdapter<String> adapterForSpinnerType;
	/**
	 * Codes matching spinner positions: index 0 is blank for the prompt entry, index i+1 is the
	 * code of the i-th IssueMaster row returned.
	 */
	String[] indexspintype;
	ListView list;
	EditText edttext;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		RBS.changeLang(RBS.Language, this);
		
		setContentView(R.layout.maincustomerissueeditmerchaindising);

		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
		setTitleColor(Color.WHITE);	
		setTitle(""+this.getString(R.string.Merchaindising));

		cusnumber = (TextView) findViewById(R.id.txtViewIssueCustomerNo);
		cusname = (TextView) findViewById(R.id.txtViewIssueCustomerName);
		btDone = (Button) findViewById(R.id.buttonBack);
		btSave = (Button) findViewById(R.id.buttonNext);		
		spinnertype = (Spinner) findViewById(R.id.spiViewIssueType);
		edttext = (EditText) findViewById(R.id.edtViewIssueText);
		btDone.setOnClickListener(this);
		btSave.setOnClickListener(this);
		
		
		// Load Cust Information.
		   String stringcondition = MainParameter.ParamSystemCustomerNo;
		   String cnumber="";String cname="";
		   String[] cols = {"CustNo","CustName"};
		   String colscondition="CustNo=?";
		   // Fetches number and name for the current customer; the loop leaves the last matching
		   // row's values, or empty strings when nothing matches.
		   Cursor cursorres = SQLiteDB.Database().query("Customer", cols, colscondition, new String[] {stringcondition}, null, null, null);
		   cursorres.moveToFirst();
		   while (cursorres.isAfterLast() == false) {
				cnumber = cursorres.getString(0);
				cname = cursorres.getString(1);	
				cursorres.moveToNext();
			}
		   cursorres.close();	   
		   cusnumber.setText(""+cnumber);
		   cusname.setText(cname);
		   
		   // Load Cust Issue Info.
		   String[] colslist = {"CustNo","IssueDate","IssueTime","IssueType","IssueSeq","IssueDesc","SolveStatus"};
		   // Same four-column key as the update in onClick; changing one without the other would
		   // save to a different row than the one shown.
		   String colsconditionlist="CustNo=? AND IssueDate=? AND IssueType=? AND IssueSeq=?";
		   String[] argslist = {stringcondition, IssueTypeNo.IssueTypeDate.toString(), IssueTypeNo.IssueTypeNumber.toString(), String.valueOf(IssueTypeNo.IssueTypeSeq)};
		   Cursor cursorreslist = SQLiteDB.Database().query("CustomerIssue", colslist, colsconditionlist, argslist, null, null, null);
		   String cissuedesc = null; 
		   String csolvestatus = null;
		   cursorreslist.moveToFirst();
		   // From the issue row only IssueDesc and SolveStatus are used; the earlier columns are
		   // read without being stored.
		   while (cursorreslist.isAfterLast() == false) {
			   cursorreslist.getString(0);
			   cursorreslist.getString(1);
			   cursorreslist.getString(2);
			   cursorreslist.getString(3);
			   cursorreslist.getString(4);
			   cissuedesc = cursorreslist.getString(5);  
			   csolvestatus = cursorreslist.getString(6); 
		       cursorreslist.moveToNext();
		   }
		   cursorreslist.close();
		   edttext.setText(cissuedesc);
		   edttext.setSelectAllOnFocus(true);
		   edttext.selectAll();
		   // Snapshot of the stored text, used by the back button to compare against the edit box.
		   txtresfromdb = cissuedesc.toString();
		   
		   // Check Close Issue before edit.
		   if (0==Integer.parseInt(csolvestatus.toString())){
			   // SolveStatus 0 marks an open issue, so saving stays allowed.
			   btSave.setEnabled(true);
		   }
		   else
		   {
			   // A closed issue, any status such as 1 or 2, can only be viewed: save, text entry
			   // and template spinner are turned off.
			   btSave.setEnabled(false);
			   edttext.setEnabled(false);
			   edttext.setSelected(false);
			   edttext.setFocusable(false);
			   spinnertype.setEnabled(false);
		   }
		    //spinner stuff for type
	        
	         //Create an ArrayAdapter using the string array and a default spinner layout
	        adapterForSpinnerType = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
         
	        // Specify the layout to use when the list of choices appears
	        adapterForSpinnerType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         
	        String[] colsspin = {"IssueType","IssueCode","IssueDesc"};
	        String colsconditionspin="IssueType=?";
	        Cursor cursorresspin = SQLiteDB.Database().query("IssueMaster", colsspin, colsconditionspin, new String[] {IssueTypeNo.IssueTypeNumber.toString()}, null, null, null);
	        // Sized for the prompt plus every IssueMaster row of this type, so 5 rows give 6
	        // slots.
	        indexspintype = new String[cursorresspin.getCount()+1];
	        
	        int indexnumberspin = 0;
	        cursorresspin.moveToFirst();
	        // Prompt entry at position 0; selecting it adds nothing to the text.
	        adapterForSpinnerType.add("Select Information");
	        indexspintype[0] = "";
	        while (cursorresspin.isAfterLast() == false) {
				cursorresspin.getString(0);	
				String cspicode = cursorresspin.getString(1);	
				String cspidesc = cursorresspin.getString(2);	
	        	adapterForSpinnerType.add(cspidesc);
	        	// Offset by one to leave slot 0 to the prompt, keeping codes in step with adapter
	        	// positions.
	        	indexspintype[indexnumberspin+1] = cspicode;
	        	
				indexnumberspin = indexnumberspin + 1;
				cursorresspin.moveToNext();
			  }
			  cursorresspin.close();      
	        
	           // Apply the adapter to the spinner
	        spinnertype.setAdapter(adapterForSpinnerType); 
	        // A chosen template is added after a space at the end of the existing text, so "Low
	        // stock" plus "Reorder" gives "Low stock Reorder", and the whole text is selected.
	        spinnertype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	          public void onItemSelected(AdapterView<?> parent, android.view.View view,
	              int position, long id) {
	        	String mytemplate = spinnertype.getItemAtPosition(position).toString();  
	        	// Skips position 0, which the Spinner also reports once when first shown, so the
	        	// prompt text never lands in the description.
	        	if (position>0)
	        	{
	        	edttext.setText(edttext.getText()+" "+mytemplate);
	        	edttext.setSelectAllOnFocus(true);
	        	edttext.selectAll();
	        	}
	          }
         
	          public void onNothingSelected(AdapterView<?> arg0) {
	          }
	    	  });
		
		
	}
	
	 /**
	  * Issue text as read in onCreate, checked against the edit box in the back-button path.
	  */
	 String txtresfromdb;
	  
	  /**
	   * Routes the two footer buttons: buttonBack leaves after a confirmation, buttonNext saves
	   * and leaves.
	   */
	  public void onClick(View v) {
		    switch (v.getId()) {
			 case R.id.buttonBack:
				  // On Yes the activity finishes with result code 1 and no database write; on No
				  // the dialog closes and editing continues.
				  DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				        @Override
				        public void onClick(DialogInterface dialog, int which) {
				            switch (which){
				            case DialogInterface.BUTTON_POSITIVE:
								Intent myIntentload = new Intent();					
								Bundle bload = new Bundle();
								// Message differs from the save path's, so a caller reading this
								// extra can tell a plain exit from a save.
								bload.putString("MAINADDRESP_MSG", "Finished!!!");	
								myIntentload.putExtras(bload);
								setResult(1,myIntentload);	
								finish();
								
				                break;

				            case DialogInterface.BUTTON_NEGATIVE:		               	
				                break;
				            }
				        }
				    };
				    
				    
				    // Each branch of the length and content comparison shows the same exit
				    // question, so leaving always needs confirmation and never saves.
				    if (txtresfromdb.length() == edttext.getText().toString().length())
				    {
				      
				    	 if (txtresfromdb.toString().compareTo(""+edttext.getText().toString())==0)
					        {
					        	
					    	 	AlertDialog.Builder builder = new AlertDialog.Builder(this);
					    	 	builder.setMessage(this.getString(R.string.Doyouwanttoexit)).setPositiveButton(this.getString(R.string.Yes), dialogClickListener)
					    	    .setNegativeButton(this.getString(R.string.No), dialogClickListener).show();
					    	
					        	
					        	
					        }
					        else
					        {
					        	
					        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
						    	builder.setMessage(this.getString(R.string.Doyouwanttoexit)).setPositiveButton(this.getString(R.string.Yes), dialogClickListener)
						    	    .setNegativeButton(this.getString(R.string.No), dialogClickListener).show();
					        	
					        }   
				    
				    }
				    
				    else
				    {
				    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
				    	builder.setMessage(this.getString(R.string.Doyouwanttoexit)).setPositiveButton(this.getString(R.string.Yes), dialogClickListener)
				    	    .setNegativeButton(this.getString(R.string.No), dialogClickListener).show();
				    	
				    	
				    }

				 break;
			 
			 case R.id.buttonNext:

     	     // Current time taken from this Calendar; the fields read through its Date are rebuilt
     	     // into new Date objects for the patterns below.
     	     Calendar cal =  new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
       	     long tothaitime = cal.getTime().getTime();      	  	        	     
       	     String tcurdate = ""+(cal.getTime().getMonth()+1)+"/"+cal.getTime().getDate()+"/"+(cal.getTime().getYear()+1900)+" "+cal.getTime().getHours()+":"+cal.getTime().getMinutes()+":"+cal.getTime().getSeconds();
       	     // kk is the 1-24 hour, so 00:15:30 is written 24:15:30; this string becomes
       	     // last_modified.
       	     CharSequence mydatetime = DateFormat.format("yyyy-MM-dd kk:mm:ss",   new java.util.Date (cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate(),cal.getTime().getHours(),cal.getTime().getMinutes(),cal.getTime().getSeconds()));     	  
       	     CharSequence mydatecur = DateFormat.format("yyyy-MM-dd",   new java.util.Date (cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate()));
       	     CharSequence mytimeissue = DateFormat.format("kk:mm",   new java.util.Date (cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate(),cal.getTime().getHours(),cal.getTime().getMinutes(),cal.getTime().getSeconds()));
       	     
     // Blank text is refused with an alert, and the return keeps the screen open with nothing
     // written and no result set.
     if (((edttext.getText().toString().length()<=0)) || (edttext.getText().toString().equals("")))
  	  {
  		DialogClass.alertbox("Invalid Data.!!!", "ข้อมูลไม่ถูกต้อง.!!!", this);
  	    return; 
  	  }    
     
		   String stringconditionlist = MainParameter.ParamSystemCustomerNo;
		   ContentValues dbvalues = new ContentValues();
		   
			String cissuedate = IssueTypeNo.IssueTypeDate.toString();
	        String cissuetime = mytimeissue.toString();
			String cissuetype = IssueTypeNo.IssueTypeNumber.toString();
			int cissueseq = IssueTypeNo.IssueTypeSeq;
	        String cissuedesc = edttext.getText().toString();
	        // Net effect: double quotes, backslashes and single quotes are all removed, so a\"b's
	        // becomes abs; the first replace turns double quotes into single quotes that the last
	        // step then deletes.
	        String cissuedesc1 = cissuedesc.replace("\"","'");
	        cissuedesc1 = cissuedesc1.replaceAll("\"","'"); 
	        cissuedesc1 = cissuedesc1.replaceAll("\\\\","");
	        cissuedesc1 = cissuedesc1.replaceAll("'","");
	        
	        String clastmodified = mydatetime.toString();

		     dbvalues.put("IssueDesc", cissuedesc1);
		     // SyncStatus 0 flags the row as edited locally, stored together with the new
		     // last_modified.
		     dbvalues.put("SyncStatus", Integer.valueOf(0));
		     dbvalues.put("last_modified", clastmodified);
			   
		     String WhereCause = "CustNo=? AND IssueDate=? AND IssueType=? AND IssueSeq=?";
	    	 // Joining with commas and splitting again yields the four bind arguments only while
	    	 // none of the values holds a comma.
	    	 String strParams = stringconditionlist+","+cissuedate+","+cissuetype+","+cissueseq;
	    	 String[] stra = strParams.split(",");		   
	    	 // Only IssueDesc, SyncStatus and last_modified change, on the row loaded in onCreate.
	    	 SQLiteDB.Database().update("CustomerIssue", (ContentValues)  dbvalues  , WhereCause, stra);
		   
			Intent myIntentedit = new Intent();					
			Bundle bedit = new Bundle();
			bedit.putString("MAINADDRESP_MSG", "Finished!!!, add new data");	
			myIntentedit.putExtras(bedit);
			// Result code 1 is the same one the back path returns.
			setResult(1,myIntentedit);	
			finish();
				 break;
		    }
	  }
		
		
		
	/**
	 * Lock obtained in onAttachedToWindow and released in onDetachedFromWindow.
	 */
	KeyguardManager.KeyguardLock mKeyguardLock;

	/**
	 * Turns off the keyguard when the window attaches, so the screen is not locked while this
	 * activity is shown.
	 */
	@Override
	public void onAttachedToWindow() {
	    Log.d("BB","onAttachedToWindow");
	    final KeyguardManager mKeyguardManager=(KeyguardManager)getSystemService(KEYGUARD_SERVICE);
	    mKeyguardLock=mKeyguardManager.newKeyguardLock("keyguard");
	    mKeyguardLock.disableKeyguard();
	    super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
	    // Re-enables the keyguard and clears the field, so a repeated or lock-less detach is
	    // harmless.
	    if (mKeyguardLock != null) {
	        mKeyguardLock.reenableKeyguard();
	        mKeyguardLock = null;
	    }
	    super.onDetachedFromWindow();
	}


	
	 /**
	  * Back, Menu and Home presses are consumed after a toast, so the footer buttons are the way
	  * out; all other keys pass to the default handler.
	  */
	 @Override  
     	public boolean onKeyDown(int keyCode, KeyEvent event) {  
	    if (keyCode == KeyEvent.KEYCODE_BACK) {  
	        Toast.makeText(getBaseContext(),"Back", Toast.LENGTH_SHORT).show();
	        return true;  
	    } else if (keyCode == KeyEvent.KEYCODE_MENU) {  
	       
	        Toast.makeText(getBaseContext(),"Menu", Toast.LENGTH_SHORT).show();  
	        return true;  
	    } else if (keyCode == KeyEvent.KEYCODE_HOME) {  
	    		        
	        Toast.makeText(getBaseContext(),"Home", Toast.LENGTH_SHORT).show();  
	        return true;  
	    } else {  
	        return super.onKeyDown(keyCode, event);  
	    }  
	} 

}
