/*
 * Records a free-text customer issue against the customer in MainParameter.ParamSystemCustomerNo,
 * under the issue type in IssueTypeNo.IssueTypeNumber. onCreate fills the customer header and a
 * spinner of IssueMaster descriptions, and choosing a spinner item appends its description to the
 * edit box. The save button inserts one CustomerIssue row with the next per-customer sequence
 * number, the current date and time and the RBS location, then returns result code 1 and finishes.
 * The keyguard is turned off while the screen is attached or resumed and back on at pause, and
 * back, menu and home key events are consumed.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class MainIssueNewPCBrief extends Activity implements View.OnClickListener{
    TextView cusnumber;
    TextView cusname;
    ArrayAdapter<String> adapterForSpinnerType;
    Spinner spinnertype;
    EditText edttext;
    /**
     * Holds the IssueCode for each spinner position: index 0 is an empty string for the
     * placeholder, and each later index matches the spinner item at the same position.
     */
    String[] indexspintype;
    Button btDone;
    Button btSave;
    ListView list;
    /**
     * Replaced on each window attach and used by onResume and onPause to disable and re-enable the
     * keyguard.
     */
    KeyguardManager.KeyguardLock lock;


    /**
     * Binds the views, fills the header from the Customer table, and then builds the spinner
     * adapter and indexspintype from IssueMaster before attaching the adapter and the selection
     * listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState) ;
        RBS.changeLang(RBS.Language,this);
        setContentView(R.layout.maincustomerissuenewpcbrief) ;
        getWindow().setFlags(1024, 1024);
        this.setTitleColor(Color.WHITE) ;
        setTitle(getString(R.string.PCBrief));

        cusnumber=(TextView) findViewById(R.id.txtViewIssueCustomerNo);
        cusname=(TextView) findViewById(R.id.txtViewIssueCustomerName);
        btDone=(Button) findViewById(R.id.buttonBack);
        btSave=(Button) findViewById(R.id.buttonNext);
        spinnertype=(Spinner) findViewById(R.id.spiViewIssueType);
        edttext=(EditText) findViewById(R.id.edtViewIssueText);
        btDone.setOnClickListener(this);
        btSave.setOnClickListener(this);

        String stringcondition=MainParameter.ParamSystemCustomerNo;
        String[] cols={"CustNo","CustName"};
        String colscondition="CustNo=?";
        // The customer number is supplied as a bound argument to the CustNo=? selection.
        Cursor cursorres=SQLiteDB.Database().query("Customer",cols,colscondition,new String[]{String.valueOf(stringcondition)},null,null,null);

        String mycnumber="";
        String mycname="";
        // When more than one row matches, the last one wins; with no match the header stays blank.
        cursorres.moveToFirst();
        while(cursorres.isAfterLast()==false){
            String cnumber=cursorres.getString(0);
            String cname=cursorres.getString(1);
            mycnumber=cnumber;
            mycname=cname;
            cursorres.moveToNext();
        }
        cursorres.close();
        cusnumber.setText(""+mycnumber);
        cusname.setText(mycname);


        adapterForSpinnerType = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
        adapterForSpinnerType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        String[] colsspin={"IssueType","IssueCode","IssueDesc"};
        String colsconditionspin="IssueType=?";
        // Rows are filtered on the current issue type; when none match, only the placeholder entry
        // remains.
        Cursor cursorresspin=SQLiteDB.Database().query("IssueMaster",colsspin,colsconditionspin,new String[]{IssueTypeNo.IssueTypeNumber.toString()},null,null,null);
        indexspintype=new String[cursorresspin.getCount()+1];
        int indexnumberspin=0;
        cursorresspin.moveToFirst();
        // Adding the placeholder first keeps spinner position 0 aligned with the empty entry at
        // indexspintype[0].
        adapterForSpinnerType.add("Select Information");
        indexspintype[indexnumberspin++]="";
        while(cursorresspin.isAfterLast()==false){
            String cspitype=cursorresspin.getString(0);
            String cspicode=cursorresspin.getString(1);
            String cspidesc=cursorresspin.getString(2);

            adapterForSpinnerType.add(cspidesc);
            indexspintype[indexnumberspin++]=cspicode;

            cursorresspin.moveToNext();
        }

        cursorresspin.close();
        spinnertype.setAdapter(adapterForSpinnerType);


        spinnertype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking the placeholder at position 0 leaves the text alone; any other item is
                // appended after a space, so "Late" followed by item "Missing poster" becomes
                // "Late Missing poster".
                String mytemplate=spinnertype.getItemAtPosition(position).toString();
                // position 0 is the "Select Information" placeholder
                if(position>0){
                    edttext.setText(edttext.getText()+" "+mytemplate);
                    // After appending, all text is selected so that typing replaces the whole box.
                    edttext.setSelectAllOnFocus(true);
                    edttext.selectAll();}
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });



    }

    /**
     * buttonNext validates and saves before closing, and buttonBack confirms before closing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.buttonNext:
            {
                ContentValues dbvalues = new ContentValues();
                // A single calendar reading feeds every date and time string below, so the saved
                // fields agree with one another.
                GregorianCalendar mygdt=new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
                long mymillis=mygdt.getTime().getTime();
                String mydate=""+(mygdt.getTime().getMonth()+1)+"/"+mygdt.getTime().getDate()+"/"+(mygdt.getTime().getYear()+1900)+" "+mygdt.getTime().getHours()+":"+mygdt.getTime().getMinutes()+":"+mygdt.getTime().getSeconds();
                // The full timestamp goes to last_modified, the day alone to IssueDate, and hours
                // and minutes to IssueTime.
                CharSequence mydatetime= DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date(mygdt.getTime().getYear(),mygdt.getTime().getMonth(),mygdt.getTime().getDate(),mygdt.getTime().getHours(),mygdt.getTime().getMinutes(),mygdt.getTime().getSeconds()));
                CharSequence mydateissue= DateFormat.format("yyyy-MM-dd", new Date(mygdt.getTime().getYear(),mygdt.getTime().getMonth(),mygdt.getTime().getDate()));
                CharSequence mytimeissue= DateFormat.format("kk:mm", new Date(mygdt.getTime().getYear(),mygdt.getTime().getMonth(),mygdt.getTime().getDate(),mygdt.getTime().getHours(),mygdt.getTime().getMinutes(),mygdt.getTime().getSeconds()));


                // Empty text shows the InvalidData alert and saves nothing; text made only of
                // spaces is still accepted.
                if(edttext.getText().toString().length()>0&&!edttext.getText().toString().equals(""))
                {
                    String stringconditionlist=MainParameter.ParamSystemCustomerNo;
                    String[] colslist={"CustNo","IssueDate","IssueTime","IssueType","IssueSeq","IssueDesc","SolveStatus","last_modified"};
                    String[] colscoumax={"MAX(IssueSeq)"};
                    String colsconditionlist="CustNo=?";
                    String[] colsconditionargs={String.valueOf(stringconditionlist)};
                    // MAX without GROUP BY always yields one row, NULL when the customer has no
                    // issues, so the plain query's row count decides whether that value can be
                    // parsed.
                    Cursor cursor=SQLiteDB.Database().query("CustomerIssue",colscoumax,colsconditionlist,colsconditionargs,null,null,null);
                    Cursor cursorcount=SQLiteDB.Database().query("CustomerIssue",colslist,colsconditionlist,colsconditionargs,null,null,null);
                    int rescount=cursorcount.getCount();
                    int rescountnumber;
                    cursor.moveToFirst();
                    int mynum=0;
                    while(cursor.isAfterLast()==false){
                        // No stored issues give 0 without parsing; otherwise the maximum is
                        // parsed, so with sequences 3 and 7 on file mynum is 7 and the new row
                        // gets 8, while a customer's first row gets 1.
                        if(rescount<=0){rescountnumber=0;}
                        else{rescountnumber=Integer.parseInt(cursor.getString(0));}
                        int innum=rescountnumber;
                        mynum=innum;
                        cursor.moveToNext();
                    }

                    // next issue sequence number for this customer
                    int   mynumsum   =   (mynum+1);

                    String cnumber=stringconditionlist;
                    String cissuedate=mydateissue.toString();
                    String cissuetime=mytimeissue.toString();
                    String cissuetype=IssueTypeNo.IssueTypeNumber.toString();
                    int cissueseq=mynumsum;
                    String cissuedesc=edttext.getText().toString();
                    // Double quotes are turned into single quotes, backslashes dropped, and then
                    // all single quotes dropped, so a box reading Say "hi" don't is stored as Say
                    // hi dont.
                    cissuedesc=cissuedesc.replace("\"","'").replaceAll("\"","'").replaceAll("\\\\","").replaceAll("'","");
                    int csolvestatus=0;
                    String clastmodified=mydatetime.toString();

                    // Each key is taken from colslist to match its CustomerIssue column, and
                    // SolveStatus is stored as 0 for every row saved here.
                    dbvalues.put(colslist[0], cnumber);
                    dbvalues.put(colslist[1], cissuedate);
                    dbvalues.put(colslist[2], cissuetime);
                    dbvalues.put(colslist[3], cissuetype);
                    dbvalues.put(colslist[4], cissueseq);
                    dbvalues.put(colslist[5], cissuedesc);
                    dbvalues.put(colslist[6], csolvestatus);
                    dbvalues.put(colslist[7], clastmodified);
                    // The location stored is whatever RBS holds when the button is pressed.
                    dbvalues.put("Latitude",RBS.Latitude);
                    dbvalues.put("Longitude",RBS.Longitude);
                    SQLiteDB.Database().insert("CustomerIssue", null, dbvalues);
                    // The cursors are closed only after the insert has run; the text box is then
                    // emptied before the result is set.
                    cursorcount.close();
                    cursor.close();

                    edttext.setText("");

                    Intent myIntentedit=new Intent();
                    Bundle bedit = new Bundle();
                    bedit.putString("MAINADDRESP_MSG","Finished!!!, add new data");
                    myIntentedit.putExtras(bedit);
                    // Returns result code 1 with MAINADDRESP_MSG so the caller knows a row was
                    // added.
                    setResult(1,myIntentedit);
                    finish();

                }
                else
                {
                    DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), this);
                }
                break;
            }
            case R.id.buttonBack:
            {
                // The same listener handles Yes and No; Android passes -1 for the positive button,
                // so only Yes sets result code 1 with MAINVIEWNOTERESP_MSG and finishes, and No
                // simply dismisses the dialog.
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if(which==-1) {
                            Intent myIntentdone = new Intent();
                            Bundle bdone = new Bundle();
                            bdone.putString("MAINVIEWNOTERESP_MSG", "Finished!!!");
                            myIntentdone.putExtras(bdone);
                            setResult(1, myIntentdone);
                            finish();
                        }
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.Doyouwanttoexit)).setPositiveButton(getString(R.string.Yes), dialogClickListener)
                        .setNegativeButton(getString(R.string.No), dialogClickListener).show();
                break;
            }
        }

    }
    @Override
    public void onAttachedToWindow() {
        Log.d("BB","onAttachedToWindow");
        // A new lock is requested on every attach and overwrites the field, so onResume and
        // onPause act on the most recent one.
        lock = ((KeyguardManager)getSystemService(Activity.KEYGUARD_SERVICE)).newKeyguardLock("keyguard");
        lock.disableKeyguard();
        super.onAttachedToWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards a resume that runs before any lock has been requested.
        if (lock != null) {
            lock.disableKeyguard();
        }
    }

    @Override
    protected void onPause() {
        // Turning the keyguard back on here ties it to the screen leaving the foreground; the next
        // onResume disables it again.
        if (lock != null) {
            lock.reenableKeyguard();
        }
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU)
        {
            Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_HOME)
        {
            Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


}
