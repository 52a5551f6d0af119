/*
 * Lets the user enter a deposit note for the customer named by
 * MainParameter.ParamSystemCustomerNo, saved as a new CustomerIssue row. onCreate loads the
 * customer's number and name and fills the spinner from IssueMaster rows of the current
 * IssueTypeNo.IssueTypeNumber. Choosing an entry appends its description to the text box. Save
 * validates the text, takes the customer's highest IssueSeq plus one, inserts the row with
 * timestamps and RBS coordinates, sets result 1 and finishes. The keyguard is disabled while the
 * window is attached, and the hardware back, menu and home keys only show a toast.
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
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class MainIssueNewDeposit extends Activity implements View.OnClickListener {
	TextView cusnumber, cusname;
	Button btDone, btSave;
	EditText edttext;
	Spinner spinnertype;
	ListView list;
	ArrayAdapter<String> adapterForSpinnerType;
	
	/**
	 * Parallel to the spinner adapter: index 0 is "" for the placeholder, and index i+1 holds the
	 * IssueCode of the i-th master row.
	 */
	String[] indexspintype;
	/**
	 * Obtained when the window attaches and released, then cleared, when it detaches.
	 */
	KeyguardManager.KeyguardLock mLock;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RBS.changeLang(RBS.Language, MainIssueNewDeposit.this);
		setContentView(R.layout.maincustomerissuenewdeposit);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN );
		
		
		this.setTitleColor(Color.WHITE);
		this.setTitle(getString(R.string.Deposit));
		cusnumber = (TextView) findViewById(R.id.txtViewIssueCustomerNo);
		cusname = (TextView) findViewById(R.id.txtViewIssueCustomerName);
		btDone = (Button) findViewById(R.id.buttonBack);
		btSave = (Button) findViewById(R.id.buttonNext);
		spinnertype = (Spinner) findViewById(R.id.spiViewIssueType);
		edttext = (EditText) findViewById(R.id.edtViewIssueText);
		
		btDone.setOnClickListener(this);
		btSave.setOnClickListener(this);
    	
		// The shared customer number is passed as a bound argument for CustNo=?.
		String stringcondition = MainParameter.ParamSystemCustomerNo;
		String cols[] = {"CustNo", "CustName"};
		String colscondition = "CustNo=?";
		Cursor cursorres = SQLiteDB.Database().query("Customer", cols, colscondition, new String[] {String.valueOf(stringcondition)}, null, null, null);
		String mycnumber="";
		String mycname="";
		// If several rows match, the last one wins; with none, the labels stay empty.
		cursorres.moveToFirst();
        while(cursorres.isAfterLast() == false) {
        	String cnumber=cursorres.getString(0);
        	String cname=cursorres.getString(1);
        	
        	mycnumber=cnumber;
        	mycname=cname;
			cursorres.moveToNext();
		}
        cursorres.close();
        cusnumber.setText(""+mycnumber);
        cusname.setText(mycname);
		
		// Spinner type...
     	adapterForSpinnerType = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
     	adapterForSpinnerType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
     	String[] colsspin = {"IssueType", "IssueCode", "IssueDesc"};
		String colsconditionspin = "IssueType=?";
		// Entries are filtered to the issue type currently held in IssueTypeNo.
		Cursor cursorresspin = SQLiteDB.Database().query("IssueMaster", colsspin, colsconditionspin, new String[] {IssueTypeNo.IssueTypeNumber.toString()}, null, null, null);
		// The array is sized to the row count plus the placeholder, e.g. 2 rows need 3 slots.
		indexspintype = new String[cursorresspin.getCount() + 1];
		int indexnumberspin = 0;
    	cursorresspin.moveToFirst();
	    // Added first so that it sits at position 0, which the listener below treats as "no
	    // choice".
	    adapterForSpinnerType.add("Select Information");
	    indexspintype[indexnumberspin] = "";
	    while(cursorresspin.isAfterLast() == false) {
	    	String cspiissuetype=cursorresspin.getString(0);
	    	String cspicode=cursorresspin.getString(1);
	    	String cspidesc=cursorresspin.getString(2);
	    	
	    	adapterForSpinnerType.add(cspidesc);
	    	
	    	indexspintype[indexnumberspin + 1] = cspicode;
	    	indexnumberspin ++;
	    	
			cursorresspin.moveToNext();
		}
	    cursorresspin.close();
	    // End of spinner type
	    spinnertype.setAdapter(adapterForSpinnerType);
	    spinnertype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				String mytemplate = spinnertype.getItemAtPosition(position).toString();
				// Skips the placeholder, including the initial selection event the spinner fires
				// when the adapter is set. Every other pick appends " " plus the description, then
				// selects the whole text so typing replaces it.
				if (position  > 0) {
					edttext.setText(edttext.getText() + " " + mytemplate);
					edttext.setSelectAllOnFocus(true);
					edttext.selectAll();
				}
			}
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
	    });
	}
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.buttonNext:
			ContentValues dbvalues=new ContentValues();
			
			// Date and time values are computed up front but only reach the table if the note
			// passes the empty check.
			Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
			calendar.getTime();
    		String sd = calendar.getTime().getMonth()+1 + "/" + calendar.getTime().getDate() + "/" + (calendar.getTime().getYear() + 1900) + " " + calendar.getTime().getHours() + ":" + calendar.getTime().getMinutes() + ":" + calendar.getTime().getSeconds();
    		
    		CharSequence mydatetime;
    		// Three strings are produced: a full timestamp for last_modified, a date for IssueDate
    		// and a 24-hour hours:minutes time for IssueTime.
    		mydatetime = DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date(calendar.getTime().getYear(), calendar.getTime().getMonth(), calendar.getTime().getDate(), calendar.getTime().getHours(), calendar.getTime().getMinutes(), calendar.getTime().getSeconds()));
    		
    		CharSequence mydateissue;
    		CharSequence mytimeissue;
    		mydateissue = DateFormat.format("yyyy-MM-dd", new Date(calendar.getTime().getYear(), calendar.getTime().getMonth(), calendar.getTime().getDate()));
    		mytimeissue = DateFormat.format("kk:mm", new Date(calendar.getTime().getYear(), calendar.getTime().getMonth(), calendar.getTime().getDate(), calendar.getTime().getHours(), calendar.getTime().getMinutes(), calendar.getTime().getSeconds()));
    		
    		//Check the note text...
        	if (edttext.getText().toString().length() <= 0 || edttext.getText().toString().equals("")) {
				DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), this);
				return;
			}
    		//save data to table CustomerIssue...
	        String stringconditionlist = MainParameter.ParamSystemCustomerNo;
			String[] colslist = {"CustNo", "IssueDate", "IssueTime", "IssueType", "IssueSeq",
	    			"IssueDesc", "SolveStatus", "last_modified"};
			String[] colscoumax = {"MAX(IssueSeq)"};
			String colsconditionlist = "CustNo=?";
			String[] colsconditionargs = {String.valueOf(stringconditionlist)};
	    	// One cursor holds MAX(IssueSeq) for the customer; the other holds all that customer's
	    	// rows and is used only for its count.
	    	Cursor cursor = SQLiteDB.Database().query("CustomerIssue", colscoumax, colsconditionlist, colsconditionargs, null, null, null);
	    	Cursor cursorcount = SQLiteDB.Database().query("CustomerIssue", colslist, colsconditionlist, colsconditionargs, null, null, null);
	    	int rescount = cursorcount.getCount();
	    	int mynum = 0;
	    	cursor.moveToFirst();
	    	int rescountnumber = mynum;
	        // The MAX query yields one row even for a customer with no issues, with a null value,
	        // so the count decides. Seqs 3 and 4 give 4 and the new row is 5; no rows give 1.
	        while(cursor.isAfterLast() == false) {
	        	if (rescount <= 0) {
	        		rescountnumber = 0;
	        	}
	        	else {
	        		rescountnumber = Integer.parseInt(cursor.getString(0)) ;
	        	}
	        	int innum = rescountnumber;
	        	mynum = innum;
	        	cursor.moveToNext();
			}
	        
	        int mynumsum = mynum + 1;
	        dbvalues.clear();
        	String cnumber=stringconditionlist;
        	String cissuedate=mydateissue.toString();
        	String cissuetime=mytimeissue.toString();
        	String cissuetype=IssueTypeNo.IssueTypeNumber.toString();
        	int cissueseq=mynumsum;
        	String cissuedesc=edttext.getText().toString();
        	// Quotes are normalized to single quotes, backslashes are stripped, and then all
        	// single quotes are removed; e.g. a "big" \deposit is saved as a big deposit.
        	cissuedesc = cissuedesc.replace("\"", "'").replaceAll("\"", "'").replaceAll("\\\\", "").replaceAll("'","");
        	
        	int csolvestatus=0;
	    	String clastmodified=mydatetime.toString();
       	
	    	dbvalues.put(colslist[0], cnumber);
	    	dbvalues.put(colslist[1], cissuedate);
	    	dbvalues.put(colslist[2], cissuetime);
	    	dbvalues.put(colslist[3], cissuetype);
	    	dbvalues.put(colslist[4], cissueseq);
	    	dbvalues.put(colslist[5], cissuedesc);
	    	dbvalues.put(colslist[6], csolvestatus);
	    	dbvalues.put(colslist[7], clastmodified);
	    	// The coordinates come from static RBS fields filled outside this class.
	    	dbvalues.put("Latitude", RBS.Latitude);
	    	dbvalues.put("Longitude", RBS.Longitude);
	        SQLiteDB.Database().insert("CustomerIssue", null, dbvalues);
	        cursorcount.close();
	        cursor.close();
	        
	        // The text box is cleared after the insert, just before the activity finishes.
	        edttext.setText("");
	        //-- End Insert Table CustomerIssue...   		 
	        // Pass MAINADDRESP_MSG to Parent... 
	        Intent myIntentedit = new Intent();
	        Bundle bedit = new Bundle();
	        bedit.putString("MAINADDRESP_MSG", "Finished!!!, add new data");
	        myIntentedit.putExtras(bedit);
	        // Result code 1 with MAINADDRESP_MSG signals a saved entry to the caller.
	        setResult(1, myIntentedit);
	  		finish();
			break;
		case R.id.buttonBack:
			// Ask before exit...
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			        switch (which){
			        case DialogInterface.BUTTON_POSITIVE:
			        	// Return result to the caller...
				        Intent myIntentdone = new Intent();
				        Bundle bdone = new Bundle();
				        bdone.putString("MAINVIEWNOTERESP_MSG", "Finished!!!");
				        myIntentdone.putExtras(bdone);
				        setResult(1, myIntentdone);
						finish();
						
			            break;
			        case DialogInterface.BUTTON_NEGATIVE:
			            //No button clicked
			            break;
			        }
			    }
			};

			AlertDialog.Builder builder = new AlertDialog.Builder(MainIssueNewDeposit.this);
			builder.setMessage(getString(R.string.Doyouwanttoexit)).setPositiveButton(getString(R.string.Yes), dialogClickListener)
			    .setNegativeButton(getString(R.string.No), dialogClickListener).show();
            
			break;
		}
	}
	/**
	 * Turns off the lock screen while this window is shown; this is paired with
	 * onDetachedFromWindow.
	 */
	public void onAttachedToWindow() {
		Log.d("BB", "onAttachedToWindow");
		KeyguardManager mKeyGuardManager = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
		mLock = mKeyGuardManager.newKeyguardLock("keyguard");
		mLock.disableKeyguard();
		super.onAttachedToWindow();     
	}
	public void onDetachedFromWindow() {
		if (mLock != null) {
			mLock.reenableKeyguard();
			// Clearing the field means a repeated detach does not re-enable the lock a second
			// time.
			mLock = null;
		}
		super.onDetachedFromWindow();
	}
    /**
     * Back, menu and home are swallowed with a toast, so exit happens only through the dialog on
     * the back button. Other keys fall through to default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {   	
		if (keyCode == KeyEvent.KEYCODE_BACK){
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
		else
    			return super.onKeyDown(keyCode, event);
	} 
}
