/*
 * Shows a form for writing a free-text special-task note about the customer in
 * MainParameter.ParamSystemCustomerNo, and saves it as a new CustomerIssue row. onCreate loads the
 * customer header and a spinner of IssueMaster descriptions for the current
 * IssueTypeNo.IssueTypeNumber, and each pick appends that text to the edit box. The back button
 * asks before finishing. The save button computes the next per-customer IssueSeq, inserts the
 * cleaned text with date, time, type and coordinates, and finishes with result code 1. While the
 * window is attached the keyguard is disabled, and on detach it is re-enabled.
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
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class MainIssueNewSpecialTask extends Activity implements View.OnClickListener {

	TextView cusnumber;
	TextView cusname;
	Button btDone;
	Button btSave;
	Spinner spinnertype;
	EditText edttext;
	ListView list;
	/**
	 * Parallel to the spinner adapter: index 0 is an empty string for the placeholder, and index p
	 * is the IssueCode shown at position p.
	 */
	String[] indexspintype;
	ArrayAdapter<String> adapterForSpinnerType;
	/**
	 * Non-null only from onAttachedToWindow until onDetachedFromWindow re-enables the keyguard and
	 * clears it.
	 */
	private KeyguardManager.KeyguardLock keyguardLock;
	//------------------------------------------------------------start ------- oncreate
			
		  @Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				RBS.changeLang(RBS.Language, this);
				setContentView(R.layout.maincustomerissuenewspecialtask);
				// Fullscreen flag hides the status bar.
				this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
		                WindowManager.LayoutParams.FLAG_FULLSCREEN);
				setTitleColor(Color.WHITE);
		        		setTitle(getString(R.string.SpecialTask));
		        cusnumber          = (TextView)findViewById(R.id.txtViewIssueCustomerNo);	
		        cusname           = (TextView)findViewById(R.id.txtViewIssueCustomerName);
		        btDone             = (Button)findViewById(R.id.buttonBack);	
		        btSave               = (Button)findViewById(R.id.buttonNext);
		        spinnertype        = (Spinner)findViewById(R.id.spiViewIssueType);
		        edttext             = (EditText)findViewById(R.id.edtViewIssueText);
		        btDone.setOnClickListener(this);
		        btSave.setOnClickListener(this);
		        // customer header
		        String stringcondition			= MainParameter.ParamSystemCustomerNo;
				String[] colscond =
				{
					 "CustNo","CustName"
				};
				String colsconditioncond = "CustNo=?";
				// Customer lookup by number. If several rows match, the loop leaves the last one
				// in the header; if none match, the header fields are set to empty strings.
				Cursor cursorres=SQLiteDB.Database().query("Customer", colscond, colsconditioncond, new String[] {String.valueOf(stringcondition)}, null, null, null);
				
				String mycnumber = "";
				String mycname = "";
				cursorres.moveToFirst();
				while (cursorres.isAfterLast() == false) 
				{							
					String cnumber    = cursorres.getString(0);		
					String cname   = cursorres.getString(1);		 
					mycnumber = cnumber;
					mycname = cname;	
					cursorres.moveToNext();
				}
				cursorres.close();
				cusnumber.setText(mycnumber+"");
				cusname.setText(mycname);
				
		
				// Entries are added after this: the placeholder first, then one description per
				// master row.
				adapterForSpinnerType = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
				adapterForSpinnerType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				
				
				String[] colsspin =
					{
						 "IssueType","IssueCode","IssueDesc"
					};
				String colsconditionspin = "IssueType=?";
				// Master rows are filtered by IssueType equal to the current type number as a
				// string.
				Cursor cursorresspin=SQLiteDB.Database().query("IssueMaster", colsspin, colsconditionspin, new String[] {IssueTypeNo.IssueTypeNumber.toString()}, null, null, null);
			
				int indexnumberspin = 0;
				// One extra slot for the placeholder, so 4 master rows give an array of 5 with
				// codes at indexes 1 to 4.
				indexspintype = new String[cursorresspin.getCount()+1];
				cursorresspin.moveToFirst();
				// Placeholder at position 0; onItemSelected skips it, so the initial automatic
				// selection leaves the text unchanged.
				adapterForSpinnerType.add("Select Information");
				indexspintype[indexnumberspin] = "";
				while (cursorresspin.isAfterLast() == false) 
				{							
					String ctype = cursorresspin.getString(0);	
					String cspicode = cursorresspin.getString(1);		
					String cspidesc = cursorresspin.getString(2);
					
					adapterForSpinnerType.add(cspidesc);
					indexspintype[indexnumberspin+1] = cspicode;
					indexnumberspin ++;
					cursorresspin.moveToNext();
				}
				cursorresspin.close();
				spinnertype.setAdapter(adapterForSpinnerType);
				spinnertype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
				{	
				  @Override
				  public void onItemSelected(AdapterView<?> parent,
						    View view, int position, long id) 
				  {
					String mytemplate = spinnertype.getItemAtPosition(position).toString();
					 // append the chosen template text, skipping the placeholder entry
					 if (position > 0)
				 {
						 // Picked text is added after a space, e.g. "Call back" then "Send quote"
						 // gives "Call back Send quote". The full text is then selected.
						 edttext.setText(edttext.getText()+" "+mytemplate);
						 edttext.setSelectAllOnFocus(true);
						 edttext.selectAll();
				 }
				  }
		
				  @Override
				  public void onNothingSelected(AdapterView<?> arg0) {
				  }
				 }); 
			}
			//------------------------------------------------------------end ------- oncreate
			public void onClick(View view) 
			{
				// Perform action on clicks
				switch (view.getId()) 
				{		
					
				// Exit goes through a Yes/No dialog. Yes sets result 1 with MAINVIEWNOTERESP_MSG
				// and finishes; No keeps the screen and its text.
				case R.id.buttonBack:
					
		//-----------------------------------------------------------------------------------
					DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					    @Override
					    public void onClick(DialogInterface dialog, int which) {
					        switch (which){
					        case DialogInterface.BUTTON_POSITIVE:
					        //Yes button clicked

							Intent myIntentdone = new Intent();
							Bundle bdone = new Bundle();
							bdone.putString("MAINVIEWNOTERESP_MSG", "Finished!!!");
							myIntentdone.putExtras(bdone);
							// setResult must come before finish() for the caller to get code 1 and
							// the bundle.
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
					builder.setTitle(getString(R.string.Message)).setMessage(getString(R.string.Doyouwanttoexit)).setPositiveButton(getString(R.string.Yes), dialogClickListener)
					    .setNegativeButton(getString(R.string.No), dialogClickListener).show();
		//-----------------------------------------------------------------------------------
					
					break;
				// Save path: one insert into CustomerIssue, followed by closing the screen.
				case R.id.buttonNext:
					//savedata
			    ContentValues dbvalues = new ContentValues();				
					Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
					java.util.Date dd = cal.getTime();
					String s = dd.getTime()+"";

					  String strDate = (cal.getTime().getMonth()+1) + "/" +
					    			   (cal.getTime().getDate()) + "/" +
					    			   (cal.getTime().getYear()+1900) + " " +
					    			   (cal.getTime().getHours()) + ":" +
					    			   (cal.getTime().getMinutes()) + ":" +
					    			   (cal.getTime().getSeconds());
					
					new DateFormat();
					// last_modified gets a 24-hour date-time string. IssueDate gets only the day
					// part and IssueTime only hours and minutes, all rebuilt from the fields of
					// cal.getTime().
					CharSequence mydatetime = DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate(),cal.getTime().getHours(),cal.getTime().getMinutes(),cal.getTime().getSeconds()));
					CharSequence mydateissue = DateFormat.format("yyyy-MM-dd", new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate()));
					CharSequence mytimeissue = DateFormat.format("kk:mm", new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate(),cal.getTime().getHours(),cal.getTime().getMinutes(),cal.getTime().getSeconds()));
					
					// Blank text shows an alert and returns before querying or inserting, leaving
					// the form open.
					if (edttext.getText().toString().length() <= 0 || edttext.getText().toString().equals(""))
					{
						DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), this);
						return;
					}
							
						String stringconditionlist			= MainParameter.ParamSystemCustomerNo;
						String[] colslist =
						{
						  "CustNo","IssueDate","IssueTime","IssueType","IssueSeq","IssueDesc","SolveStatus","last_modified"
						};
	
						String[] colscoumax =
						{
						  "MAX(IssueSeq)"
						};
											
						String colsconditionlist = "CustNo=?";
						String[] colsconditionargs = new String[] {String.valueOf(stringconditionlist)};
						// The MAX query always yields a single row. The count query decides
						// whether it can be parsed: zero rows give mynum 0 and sequence 1, while a
						// maximum of 7 gives sequence 8. The sequence is counted per customer
						// across all issue types.
						Cursor cursor=SQLiteDB.Database().query("CustomerIssue", colscoumax, colsconditionlist, colsconditionargs, null, null, null);	
						Cursor cursorcount=SQLiteDB.Database().query("CustomerIssue", colslist, colsconditionlist, colsconditionargs, null, null, null);	
						
						int rescount = cursorcount.getCount();
						int mynum = 0;
						cursor.moveToFirst();
						while (cursor.isAfterLast() == false) 
						{							
							int innum = (rescount <= 0?0:Integer.parseInt(cursor.getString(0)));		
	
							mynum = innum;
							cursor.moveToNext();
						}
						
						int mynumsum = mynum+1;
						// insert the new issue
						String cnumber = stringconditionlist;
						String cissuedate = mydateissue.toString();
						String cissuetime = mytimeissue.toString();
						String cissuetype = IssueTypeNo.IssueTypeNumber.toString();
						int cissueseq = mynumsum;
						
						
						String cissuedesc = edttext.getText().toString();
						// Double quotes are first turned into single quotes, backslashes are
						// dropped, and then all single quotes are dropped, so "a\b" it's ends up
						// as ab its.
						cissuedesc = cissuedesc.replace("\"", "'");//replace to '
						cissuedesc = cissuedesc.replaceAll("\"", "'");//replace to '
						cissuedesc = cissuedesc.replaceAll("\\\\", "");//remove backslash
						cissuedesc = cissuedesc.replaceAll("'", "");//remove '
						// 0 stores the task as unsolved, which MainIssueSwiching checks to route
						// the customer to the solve screen.
						int csolvestatus = 0;
						String clastmodified = mydatetime.toString();
						
						dbvalues.put(colslist[0], cnumber);
						dbvalues.put(colslist[1], cissuedate);
						dbvalues.put(colslist[2], cissuetime);
						dbvalues.put(colslist[3], cissuetype);
						dbvalues.put(colslist[4], cissueseq);
						dbvalues.put(colslist[5], cissuedesc);
						dbvalues.put(colslist[6], csolvestatus);
						dbvalues.put(colslist[7], clastmodified);
						//gps
						
						dbvalues.put("Latitude", RBS.Latitude);
						dbvalues.put("Longitude", RBS.Longitude);
						
						SQLiteDB.Database().insert("CustomerIssue", null, dbvalues);
						
						// Cursors are released only after the insert has run.
						cursorcount.close();
						cursor.close();		
						edttext.setText("");
	
						Intent myIntentedit = new Intent();
						Bundle bedit = new Bundle();
						bedit.putString("MAINADDRESP_MSG", "Finished!!!"+", add new data");
						myIntentedit.putExtras(bedit);
						// Save reports result 1 under MAINADDRESP_MSG, distinct from the key used
						// when exiting.
						setResult(1, myIntentedit);
						finish();
				
					break;
				default:
					break;
				}
			} 
			
			/**
			 * Creates and stores a keyguard lock and disables the keyguard for as long as the
			 * window is attached; onDetachedFromWindow relies on the stored field.
			 */
			public void onAttachedToWindow()
			{
				Log.d("BB", "onAttachedToWindow");
				KeyguardManager km = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
			
			    keyguardLock = km.newKeyguardLock(KEYGUARD_SERVICE);
			 
			    keyguardLock.disableKeyguard();
				super.onAttachedToWindow();
				
			}
			
			
			@Override
			public void onDetachedFromWindow()
			{
				// The null check and reset make detaching safe to repeat and skip re-enabling if
				// no lock was created.
				if (keyguardLock != null)
				{
					keyguardLock.reenableKeyguard();
					keyguardLock = null;
				}
				super.onDetachedFromWindow();
			}
			
			/**
			 * Back, Menu and Home only show a toast and are reported as handled, so the screen
			 * closes only through the dialog or after a save. Any other key falls through to the
			 * default handling.
			 */
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				
				if (keyCode == KeyEvent.KEYCODE_BACK) {;
					Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
					return true;
				} else if (keyCode == KeyEvent.KEYCODE_MENU) {
					Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
					return true;
				} else if (keyCode == KeyEvent.KEYCODE_HOME) {
					Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
					return true;
				}

				return super.onKeyDown(keyCode, event);
			}
	

}
