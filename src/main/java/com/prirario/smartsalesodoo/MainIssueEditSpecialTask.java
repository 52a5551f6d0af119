/*
 * Shows one stored special-task issue for the current customer and saves an edited description
 * back to the CustomerIssue table. onCreate locates the customer through
 * MainParameter.ParamSystemCustomerNo and the issue through the static key in IssueTypeNo. It
 * reads the description and solve status, and loads template phrases for the issue type from
 * IssueMaster into a spinner whose choice appends to the text. onClick asks before leaving through
 * Back, and through Next validates, updates the row and finishes, with result code 1 either way.
 * The keyguard is disabled when the window attaches and re-enabled only in onDestroy.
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
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Both buttons route to onClick, which switches on the clicked view's id.
 */
public class MainIssueEditSpecialTask extends Activity implements View.OnClickListener
{
	 protected void onCreate(Bundle savedInstanceState) 
	 {
		 super.onCreate(savedInstanceState);
		 // The language is changed before setContentView so the inflated layout and later
		 // getString calls see it.
		 RBS.changeLang(RBS.Language, this);
		 setContentView(R.layout.maincustomerissueeditspecialtask);		
		 getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		 setTitleColor(Color.WHITE);
		 setTitle(getString(R.string.SpecialTask));
		 String cnumber="";
		 String cname="";
	    	cusnumber=(TextView)findViewById(R.id.txtViewIssueCustomerNo);
	    	cusname=(TextView)findViewById(R.id.txtViewIssueCustomerName);

		 btDone = (Button)findViewById(R.id.buttonBack);
		 btSave = (Button)findViewById(R.id.buttonNext);
		 spinnertype = (Spinner)findViewById(R.id.spiViewIssueType);
		 edttext = (EditText)findViewById(R.id.edtViewIssueText);
		 btDone.setOnClickListener(this);
		 btSave.setOnClickListener(this);
		
		 //=====================================================================
 		 String stringcondition = MainParameter.ParamSystemCustomerNo;
		 String[] cols = {"CustNo","CustName"};
		 String colscondition = "CustNo=?";  					
		 // With no matching customer the text views show empty strings; with several, the last
		 // row's values remain.
		 Cursor cursorres = SQLiteDB.Database().query("Customer", cols, colscondition, new String[]{String.valueOf(stringcondition)}, null, null, null);
		 cnumber="";
		 cname="";
		 cursorres.moveToFirst();
		 while (cursorres.isAfterLast() == false) 
		 {
	    		cnumber=cursorres.getString(0);
	    		cname=cursorres.getString(1);
		    	cursorres.moveToNext();
		 }
		 cursorres.close();
		 cusnumber.setText(""+cnumber);
		 cusname.setText(cname);

	 
		 //=====================================================================
		 stringcondition = MainParameter.ParamSystemCustomerNo;
		 String cissuedesc=null;
		 String csolvestatus=null;
		 //List Data to Edit
		 String[] colslist = {"CustNo","IssueDate","IssueTime","IssueType","IssueSeq","IssueDesc","SolveStatus"};
		 // Three key parts are bound as arguments and IssueSeq is concatenated into the SQL as a
		 // number; the save below updates by the same four columns.
		 String colsconditionlist = "CustNo=? AND "
				 +"IssueDate=? AND "
		         +"IssueType=? AND IssueSeq="+IssueTypeNo.IssueTypeSeq;
		 String[] colsconditionargs = {String.valueOf(stringcondition), IssueTypeNo.IssueTypeDate.toString(), IssueTypeNo.IssueTypeNumber.toString()};
		 Cursor cursorreslist = SQLiteDB.Database().query("CustomerIssue", colslist, colsconditionlist, colsconditionargs, null, null, null);
		 cursorreslist.moveToFirst();
		 // Only IssueDesc and SolveStatus are stored, taken from the last matching row.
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
		 
		 // This requires that a row was found, since cissuedesc stays null otherwise; the copy is
		 // what Back compares against.
		 txtresfromdb = cissuedesc.toString();
		 //====Check edit if solve alarm==============
		 int csolve = 0;
		 // A solve status of 0 keeps the screen editable. Any other value, e.g. "2", turns off
		 // Save, the text field and the spinner. A non-numeric status would make parseInt throw.
		 if(csolve==Integer.parseInt(csolvestatus.toString()))
		 {
			 btSave.setEnabled(true);
		 }
		 else
		 {
			 btSave.setEnabled(false);
			 edttext.setEnabled(false);
			 edttext.setSelected(false);
			 edttext.setFocusable(false);
			 spinnertype.setEnabled(false);
		 }
		 
		//======================================================================
		adapterForSpinnerType = new ArrayAdapter<String>(MainIssueEditSpecialTask.this, android.R.layout.simple_spinner_item);
		adapterForSpinnerType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		 String[] colsspin = {"IssueType","IssueCode","IssueDesc"};
		 String colsconditionspin = "IssueType=?";			
		 Cursor cursorresspin = SQLiteDB.Database().query("IssueMaster", colsspin, colsconditionspin, new String[]{IssueTypeNo.IssueTypeNumber.toString()}, null, null, null);
		 // The array has one slot more than the cursor rows: slot 0 is "" for the "Select
		 // Information" entry. Two IssueMaster rows give a length of 3, and codes land in slots 1
		 // and 2, matching spinner positions 1 and 2.
		 indexspintype = new String[cursorresspin.getCount()+1];
		 int indexnumberspin = 0;
		 String cspicode="";
		 String cspidesc="";
		 cursorresspin.moveToFirst();
		 adapterForSpinnerType.add("Select Information");
		 indexspintype[indexnumberspin] = "";
		 while (cursorresspin.isAfterLast() == false) 
		 {
			    cursorresspin.getString(0);
			    cspicode=cursorresspin.getString(1);
			    cspidesc=cursorresspin.getString(2);
				adapterForSpinnerType.add(cspidesc);
			 	indexspintype[indexnumberspin+1] = cspicode;
			 	indexnumberspin++;
		    	cursorresspin.moveToNext();	 
		 }
		 cursorresspin.close();
		 spinnertype.setAdapter(adapterForSpinnerType);
		 //===========================================
		// OnItemSelectedListener 
		 spinnertype.setOnItemSelectedListener
		 (
					new AdapterView.OnItemSelectedListener() 
					{
						@Override
						public void onItemSelected(AdapterView<?> parent, View view,
								int position, long id) 
								{
										 // Choosing position 0, the placeholder, changes nothing,
										 // which also covers the selection reported when the
										 // spinner first appears. A real choice adds a space and
										 // the phrase to the end, e.g. "Visit" and "Urgent" give
										 // "Visit Urgent".
										 String mytemplate = spinnertype.getItemAtPosition(position).toString();
										 if(position>0)
										 {
									   		edttext.setText(edttext.getText()+" "+mytemplate);
									   		// Selecting everything afterwards means the next
									   		// keystroke replaces the combined text.
									   		edttext.setSelectAllOnFocus(true);
									   		edttext.selectAll();		   	
										 }
								}
		
						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}		 
		
			 }
		 );
	 }
//=============================================================================		
	
	public void onClick(View v) 
	{
		switch(v.getId()){		
		case R.id.buttonBack:
			 // One listener serves both dialog buttons. Yes sends result 1 with "MAINADDRESP_MSG"
			 // and finishes; No just dismisses.
			 DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			        switch (which){
			        case DialogInterface.BUTTON_POSITIVE:
						Intent myIntentload = new Intent();
						Bundle bload=new Bundle();
						 bload.putString("MAINADDRESP_MSG","Finished!!!, add new data");
						 myIntentload.putExtras(bload);
						 setResult(1,myIntentload);
						 finish();
			            break;

			        case DialogInterface.BUTTON_NEGATIVE:
			            //No button clicked
			            break;
			        }
			    }
			 };
			 // Equal length with equal text, equal length with different text, and different
			 // length each end in the same untitled exit question.
			 if(txtresfromdb.length()==edttext.getText().toString().length())
			 {			 		
				 if(txtresfromdb.toString().compareTo(""+edttext.getText().toString())==0)
				 {
					 AlertDialog.Builder builder;
						builder = new AlertDialog.Builder(this);
						builder.setMessage(getString(R.string.Doyouwanttoexit))
						    .setPositiveButton(getString(R.string.Yes), dialogClickListener)
						    .setNegativeButton(getString(R.string.No), dialogClickListener).show();				
				 }
				 else
				 {
					 AlertDialog.Builder builder;
						builder = new AlertDialog.Builder(this);
						builder.setMessage(getString(R.string.Doyouwanttoexit))
						    .setPositiveButton(getString(R.string.Yes), dialogClickListener)
						    .setNegativeButton(getString(R.string.No), dialogClickListener).show();				
				 }			 
			 }
			 else
			 {
				 AlertDialog.Builder builder;
					builder = new AlertDialog.Builder(this);
					builder.setMessage(getString(R.string.Doyouwanttoexit))
					.setPositiveButton(getString(R.string.Yes), dialogClickListener)
					.setNegativeButton(getString(R.string.No), dialogClickListener)
					.show();		
			 }
			break;
		
		//=====================================body save =================================================
		case R.id.buttonNext:
               
			// The save computes a timestamp from the current instant; mydatetime supplies
			// last_modified.
			Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
             long mytimenow = (cal.getTime()).getTime();
             String mydateandtime = ""+(cal.getTime().getMonth()+1)+"/"+cal.getTime().getDate()+"/"+(cal.getTime().getYear()+1900)+" "+cal.getTime().getHours()+":"+cal.getTime().getMinutes()+":"+cal.getTime().getSeconds();

             @SuppressWarnings("deprecation")
			DateFormat df=new DateFormat();
             // Year and month from Date are passed back into the Date constructor in the same
             // offset form it uses, so no +1900 or +1 is applied here.
             CharSequence mydatetime=DateFormat.format("yyyy-MM-dd kk:mm:ss",
            		   new Date (cal.getTime().getYear(),
            		   cal.getTime().getMonth(), cal.getTime().getDate(),
            		   cal.getTime().getHours(),cal.getTime().getMinutes(),  cal.getTime().getSeconds()));
             CharSequence mydatemin=DateFormat.format("yyyy-MM-dd",
              		   new Date (cal.getTime().getYear(),
              		   cal.getTime().getMonth(), cal.getTime().getDate()));
             CharSequence mytimeissue=DateFormat.format("kk:mm",
              		   new Date (cal.getTime().getYear(),
              		   cal.getTime().getMonth(), cal.getTime().getDate(),
              		   cal.getTime().getHours(),cal.getTime().getMinutes(),  cal.getTime().getSeconds()));

             // Blank input raises an alert and returns without writing or finishing.
             if (edttext.getText().toString().length() <= 0 || edttext.getText().toString().equals("")) 
             {
			     DialogClass.alertbox("Invalid Data.!!!","ข้อมูลไม่ถูกต้อง.!!!", MainIssueEditSpecialTask.this);
                 return;
	         }

	         
	         String stringconditionlist = MainParameter.ParamSystemCustomerNo;
			 String cissuedate="";
			 String cissuetime="";
			 String cissuetype="";
			 int cissueseq=0;
			 String cissuedesc=null;
			 String clastmodified = mydatetime.toString();
			 ContentValues dbvalues = new ContentValues();
			 cissuedate = IssueTypeNo.IssueTypeDate.toString();
			 cissuetime = mytimeissue.toString();
			 cissuetype = IssueTypeNo.IssueTypeNumber.toString();
			 cissueseq = IssueTypeNo.IssueTypeSeq;

			 // Quotes and backslashes are stripped: "a" 'b' \c becomes a b c, since double quotes
			 // first become single quotes and all single quotes are then dropped.
			 cissuedesc = edttext.getText().toString().replace("\"","'").replaceAll("\"","'").replaceAll("\\\\","").replaceAll("'","");
			 dbvalues.put("IssueDesc",cissuedesc);
			 // SyncStatus goes back to 0 on every edit, with last_modified set to now.
			 dbvalues.put("SyncStatus", 0);
			 dbvalues.put("last_modified", clastmodified);
			 String wherevalue="CustNo=?"+" AND IssueDate=?"+" AND IssueType=?"+" AND IssueSeq=?";
			 // The comma-joined key splits into four arguments for the four placeholders; e.g.
			 // customer "C7", type "1" and sequence 5 give four entries in key order.
			 String [] wherecon = (""+stringconditionlist+","+cissuedate+","+cissuetype+","+cissueseq).split(",");
			 // The update touches only IssueDesc, SyncStatus and last_modified of rows with this
			 // key.
			 SQLiteDB.Database().update("CustomerIssue", dbvalues, wherevalue, wherecon);
			 
			 Intent myIntentedit = new Intent();
			 Bundle bedit=new Bundle();
			 bedit.putString("MAINADDRESP_MSG","Finished!!!, add new data");
			 myIntentedit.putExtras(bedit);
			 setResult(1,myIntentedit);
			 // Finishing returns result 1 and the message to the caller.
			 finish();
		    break;
		}
	}
//============================================================	    
	@Override
	public void onAttachedToWindow() {
		Log.d("BB","onAttachedToWindow" );
		KeyguardManager keyguardManager = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
		// The lock exists only after this call; onDestroy checks for null before using it.
		keyguardLock =  keyguardManager.newKeyguardLock("keyguard");
		// The keyguard stays disabled from here until onDestroy re-enables it; no pause or resume
		// handling is shown.
		keyguardLock.disableKeyguard();
		super.onAttachedToWindow();
	}	
	@Override
	protected void onDestroy() {
		// The null check covers an activity destroyed before its window was ever attached.
		if (keyguardLock != null) {
			keyguardLock.reenableKeyguard();
		}
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
	    // The hardware Back, Menu and Home keys only show a toast and are consumed, so the
	    // on-screen Back button is the way out.
	    if (keyCode == KeyEvent.KEYCODE_BACK)
	    {
	    	Toast.makeText(getBaseContext(), "Back" , Toast.LENGTH_SHORT).show();
	    	return (true);
	    		    	

	    }
		else if (keyCode == KeyEvent.KEYCODE_MENU)
	    {	
	    	Toast.makeText(getBaseContext(), "Menu" , Toast.LENGTH_SHORT).show();
	    	return (true);
	    }
	    else if (keyCode == KeyEvent.KEYCODE_HOME)
	    {
	    	Toast.makeText(getBaseContext(), "Home" , Toast.LENGTH_SHORT).show();
	    	return (true);
	    }

	    // Keys not matched above fall through to the default Activity handling.
	    return super.onKeyDown(keyCode, event);
	}
//============================================================

	
	EditText edttext;
	ListView list;
	Button btDone;
	Button btSave;

	
	TextView cusnumber;
	TextView cusname;
	  
	Spinner  spinnertype;
	ArrayAdapter<String> adapterForSpinnerType;
	/**
	 * Holds the IssueMaster codes in spinner order, with "" at index 0 for the placeholder.
	 */
	String[] indexspintype;
	  
	/**
	 * Snapshot of the loaded description used by the Back handler's comparison.
	 */
	String txtresfromdb;
	/**
	 * Assigned in onAttachedToWindow and released in onDestroy.
	 */
	KeyguardManager.KeyguardLock keyguardLock;
}
