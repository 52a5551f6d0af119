/*
 * Edits the PC brief text of one customer issue and saves it to the local SQLite database.
 * onCreate reads the customer number from MainParameter and the issue date, type and sequence from
 * static fields of IssueTypeNo. It then shows the customer's name, loads the CustomerIssue row
 * with that key, and fills the spinner with IssueMaster descriptions of the same type. Save writes
 * the cleaned text back to that row with SyncStatus 0 and a new last_modified value, while Back
 * asks for confirmation. Both paths finish with result code 1. onAttachedToWindow creates the
 * keyguard lock that onDetachedFromWindow uses, so it must run first.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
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

public class MainIssueEditPCBrief extends Activity implements View.OnClickListener {
    /**
     * Snapshot of the loaded description, compared with the edit box when Back is pressed.
     */
    String txtresfromdb;
    Button btDone,btSave;
    ListView list;
    TextView cusnumber,cusname;
    Spinner spinnertype;
    EditText edttext;
    ArrayAdapter<String> adapterForSpinnerType;
    /**
     * Issue codes in spinner order, with "" at slot 0 for the placeholder entry.
     */
    String[] indexspintype;
    KeyguardManager.KeyguardLock lock;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView, so any locale change it makes applies to the inflated
		// layout.
		RBS.changeLang(RBS.Language,MainIssueEditPCBrief.this);
		setContentView(R.layout.maincustomerissueeditpcbrief);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setTitleColor(android.graphics.Color.WHITE);
		setTitle(getString(R.string.PCBrief));

	    cusnumber = (TextView) findViewById(R.id.txtViewIssueCustomerNo);
	    cusname = (TextView) findViewById(R.id.txtViewIssueCustomerName);
		btDone = (Button) findViewById(R.id.buttonBack);
		btSave = (Button) findViewById(R.id.buttonNext);
		spinnertype = (Spinner) findViewById(R.id.spiViewIssueType);
		edttext = (EditText) findViewById(R.id.edtViewIssueText);
	    btDone.setOnClickListener(this);
		btSave.setOnClickListener(this);

		// This customer number keys both the Customer lookup and the CustomerIssue read and
		// update.
		String stringcondition = MainParameter.ParamSystemCustomerNo;
		String[] cols = { "CustNo", "CustName" };
		String colscondition =  "CustNo=?";
		Cursor cursorres = SQLiteDB.Database().query(
				"Customer", cols, colscondition, new String[] { String.valueOf(stringcondition) }, null,
				null, null);
		
		String mycnumber="";
		String mycname="";
		// Keeps the last matching row; with no match both fields stay "".
		for(cursorres.moveToFirst();!cursorres.isAfterLast();cursorres.moveToNext()){
			String cnumber=cursorres.getString(0);
			String cname=cursorres.getString(1);		
	        mycnumber=cnumber;
	        mycname=cname;
		}
		cursorres.close();
		cusnumber.setText("" + mycnumber);
		cusname.setText(mycname);

		String[] colslist = { "CustNo","IssueDate","IssueTime","IssueType","IssueSeq","IssueDesc","SolveStatus" };
		// CustNo, IssueDate, IssueType and IssueSeq identify one issue; the int sequence is
		// concatenated into the text and the rest are bound.
		String colsconditionlist =  "CustNo=? AND IssueDate=? AND IssueType=? AND IssueSeq=" + IssueTypeNo.IssueTypeSeq;
		String[] colsconditionlistargs = { String.valueOf(stringcondition), IssueTypeNo.IssueTypeDate.toString(), IssueTypeNo.IssueTypeNumber.toString() };
		Cursor cursorreslist = SQLiteDB.Database().query("CustomerIssue", colslist, colsconditionlist, colsconditionlistargs, null,null, null);
		String ccustno=null;
		String cissuerdate=null;
        String cissuertime=null;
        String cissuetype=null;
        String cissueseq=null;
        String cissuedesc=null;
        String csolvestatus=null;
		// At least one row has to match, because cissuedesc and csolvestatus are used below
		// without a null check.
		for(cursorreslist.moveToFirst();!cursorreslist.isAfterLast();cursorreslist.moveToNext()){	
	        ccustno=cursorreslist.getString(0);
	        cissuerdate=cursorreslist.getString(1);
	        cissuertime=cursorreslist.getString(2);
	        cissuetype=cursorreslist.getString(3);
	        cissueseq=cursorreslist.getString(4);
	        cissuedesc=cursorreslist.getString(5);
	        csolvestatus=cursorreslist.getString(6);
		}
		cursorreslist.close();
		edttext.setText(cissuedesc);
		edttext.setSelectAllOnFocus(true);
		// With all text selected, typing overwrites the loaded brief.
		edttext.selectAll();
		txtresfromdb=cissuedesc.toString();
		 // Only an issue with solve status 0 can still be edited
		 int csolve=0;		 
		 // For example, a SolveStatus of "0" keeps the screen editable, while any other integer
		 // locks Save, the edit box and the spinner.
		 if (csolve == Integer.parseInt(csolvestatus.toString())) {
			btSave.setEnabled(true);
		 } else {
			btSave.setEnabled(false);
			edttext.setEnabled(false);
			edttext.setSelected(false);
			edttext.setFocusable(false);
			spinnertype.setEnabled(false);
		 }

        adapterForSpinnerType = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
        adapterForSpinnerType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		String[] colsspin = { "IssueType","IssueCode","IssueDesc" };
		String colsconditionspin =  "IssueType=?" ;
		Cursor cursorresspin = SQLiteDB.Database().query(
				"IssueMaster", colsspin, colsconditionspin, new String[] { IssueTypeNo.IssueTypeNumber.toString() }, null,
				null, null);		
		// Sized count+1 to hold the placeholder; 2 IssueMaster rows give codes ["", c1, c2].
		indexspintype = new String[cursorresspin.getCount()+1];
		int indexnumberspin=0;
	    adapterForSpinnerType.add("Select Information");
	    indexspintype[indexnumberspin]="";
		for(cursorresspin.moveToFirst();!cursorresspin.isAfterLast();cursorresspin.moveToNext()){
			String csspitype=cursorresspin.getString(0);
			String cspicode=cursorresspin.getString(1);		
			String cspidesc=cursorresspin.getString(2);	
	        adapterForSpinnerType.add(cspidesc);
	        // Offset by one so the code index equals the spinner position.
	        indexspintype[indexnumberspin+1]=cspicode;
	        indexnumberspin++;
		}
	    cursorresspin.close();
	    spinnertype.setAdapter(adapterForSpinnerType);
	    spinnertype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
	        @Override
	        public void onItemSelected(AdapterView<?> parent, View view,int 
	        position, long id) {
	        	String mytemplate=spinnertype.getItemAtPosition(position).toString();
	        	// The check skips the placeholder at position 0, including the selection the
	        	// spinner reports once the adapter is set.
	        	if (position>0) {
	        		// Picking an entry appends a space plus its description, so picking the same
	        		// entry twice adds it twice.
	        		edttext.setText(edttext.getText() + " " + mytemplate);
	        		edttext.setSelectAllOnFocus(true);
	        		edttext.selectAll();
	        	}
	        }

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
	    });	    
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonBack: {
			// Positive sets result 1 with "Finished!!!" and closes the activity; Negative does
			// nothing beyond closing the dialog.
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			        switch (which){
			        case DialogInterface.BUTTON_POSITIVE:
			        	Intent myIntentload = new Intent();	
			    		Bundle bload = new Bundle();
						bload.putString("MAINADDRESP_MSG", "Finished!!!");
						myIntentload.putExtras(bload);
			        	setResult(1, myIntentload);						    		
						finish();
			            break;

			        case DialogInterface.BUTTON_NEGATIVE:
			            break;
			        }
			    }
			};

			// The length and content checks lead to the same Yes/No dialog in every branch.
			if (txtresfromdb.length() == edttext.getText().toString().length()) {
    			if (txtresfromdb.toString().compareTo(""+edttext.getText().toString())==0 ){
    				AlertDialog.Builder builder = new AlertDialog.Builder(MainIssueEditPCBrief.this);
    			    builder.setMessage(getString(R.string.Doyouwanttoexit)).setPositiveButton(getString(R.string.Yes), dialogClickListener)
    			        .setNegativeButton(getString(R.string.No), dialogClickListener).show();    			    	
    			}else{
    				AlertDialog.Builder builder = new AlertDialog.Builder(MainIssueEditPCBrief.this);
    			    builder.setMessage(getString(R.string.Doyouwanttoexit)).setPositiveButton(getString(R.string.Yes), dialogClickListener)
    			        .setNegativeButton(getString(R.string.No), dialogClickListener).show();    				
    			}}else{
    				AlertDialog.Builder builder = new AlertDialog.Builder(MainIssueEditPCBrief.this);
    			    builder.setMessage(getString(R.string.Doyouwanttoexit)).setPositiveButton(getString(R.string.Yes), dialogClickListener)
    			        .setNegativeButton(getString(R.string.No), dialogClickListener).show();    				
    			}


		} 		
			break;
		case R.id.buttonNext: {							
			Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
			String dateTimeString = "" + (cal.getTime().getMonth()+1) + "/" + cal.getTime().getDate() + "/" + (cal.getTime().getYear()+1900) +			
					" " + cal.getTime().getHours() + ":" + cal.getTime().getMinutes() + ":" + cal.getTime().getSeconds();
			
			DateFormat df = new DateFormat();
			// Rebuilds a Date from the deprecated getters, which already carry the year-1900 and
			// zero-based month offsets; the "kk" pattern prints hours 1–24, for example 14:05:09.
			CharSequence mydatetime = df.format("yyyy-MM-dd kk:mm:ss", new Date(cal.getTime().getYear(),
				   cal.getTime().getMonth(),cal.getTime().getDate(),cal.getTime().getHours(),
				   cal.getTime().getMinutes(),cal.getTime().getSeconds()));
			CharSequence myldate = df.format("yyyy-MM-dd", new Date(cal.getTime().getYear(),
				   cal.getTime().getMonth(),cal.getTime().getDate()));
			CharSequence mytimeissue = df.format("kk:mm", new Date(cal.getTime().getYear(),
				   cal.getTime().getMonth(),cal.getTime().getDate(),cal.getTime().getHours(),
				   cal.getTime().getMinutes(),cal.getTime().getSeconds()));
			// An empty edit box shows the alert and returns before any database write.
			if ((edttext.getText().toString().length() <= 0 )||
					(edttext.getText().toString().equals(""))) {
				DialogClass.alertbox("Invalid Data.!!!", "ข้อมูลไม่ถูกต้อง.!!!", MainIssueEditPCBrief.this);				
				return;
			 }
			
			String stringconditionlist = MainParameter.ParamSystemCustomerNo;
			ContentValues dbvalues = new ContentValues();
			String ccustnos=stringconditionlist;
			String cissuedate=IssueTypeNo.IssueTypeDate.toString();
			String cissuetime=mytimeissue.toString();
			String cissuetype=IssueTypeNo.IssueTypeNumber.toString();
			int cissueseq=IssueTypeNo.IssueTypeSeq;
			String cissuedesc=edttext.getText().toString();
			// Double quotes become single quotes, then backslashes and all single quotes are
			// removed; a\"b'c is stored as abc.
			String  cissuedesc1 = cissuedesc.replace("\"", "'").replaceAll("\"", "'").replaceAll("\\\\" , "").replaceAll("'" , "");
			String clastmodified=mydatetime.toString();
			dbvalues.put("IssueDesc", cissuedesc1);
			// Every save sets SyncStatus back to 0 and updates last_modified to the current
			// formatted time.
			dbvalues.put("SyncStatus",0);
			dbvalues.put("last_modified",clastmodified);
			String whereClause = "CustNo=? AND IssueDate=? AND IssueType=? AND IssueSeq=?";
			// The comma join and split gives the four placeholder values only when none of them
			// contains a comma, for example ["C01","D","2","3"].
			String[] args = (ccustnos+","+cissuedate+","+cissuetype+","+cissueseq).split(",");
			// Updates the row found in onCreate, since it uses the same four key values.
			SQLiteDB.Database().update("CustomerIssue",dbvalues,whereClause,args);	
			Intent myIntentedit = new Intent();	
    		Bundle bedit = new Bundle();
			bedit.putString("MAINADDRESP_MSG", "Finished!!!, add new data");
			myIntentedit.putExtras(bedit);
			// Result 1 with a message that differs from the Back path's "Finished!!!".
			setResult(1, myIntentedit);						    		
			finish();	
		}
			break;
		default:
			break;
		}
	}
	   @Override
	    public void onDetachedFromWindow() {
	        // Requires that onAttachedToWindow has already assigned lock, since it is dereferenced
	        // without a check.
	        lock.reenableKeyguard();
	        super.onDetachedFromWindow();
	    }
	   @Override
	    public void onAttachedToWindow() {
	        Log.d("BB", "onAttachedToWindow");
	        KeyguardManager keyguardManager = (KeyguardManager)getSystemService(Activity.KEYGUARD_SERVICE);
	        // The lock created here keeps the lock screen disabled until the window is detached.
	        lock = keyguardManager.newKeyguardLock("keyguard");
	        lock.disableKeyguard();
	        super.onAttachedToWindow();
	    }	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, Menu and Home only show a toast and return true, which stops their default
        // actions; any other key goes to the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
            return true;
        }
        if(keyCode == KeyEvent.KEYCODE_MENU) {
            Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
            return true;        
        }
        if(keyCode == KeyEvent.KEYCODE_HOME) {
            Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
            return true;         
        }
        return super.onKeyDown(keyCode, event);
    }

}
