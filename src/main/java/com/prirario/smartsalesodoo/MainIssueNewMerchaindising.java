/*
 * Records a free-text customer issue for the customer held in MainParameter.ParamSystemCustomerNo.
 * onCreate shows that customer's number and name in the header. It also fills a spinner with
 * IssueMaster descriptions for the type in IssueTypeNo.IssueTypeNumber, and picking one appends
 * its text to the edit box. Saving inserts one CustomerIssue row carrying the next per-customer
 * sequence number, the current date and time and the RBS location, then returns result code 1 and
 * finishes. The keyguard is disabled while the screen is shown and re-enabled on pause, and back,
 * menu and home key events are consumed so the on-screen buttons are the way out.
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

public class MainIssueNewMerchaindising extends Activity implements View.OnClickListener{
    TextView cusnumber;
    TextView cusname;
    ArrayAdapter<String> adapterForSpinnerType;
    Spinner spinnertype;
    EditText edttext;
    /**
     * Issue codes kept parallel to the spinner entries: index 0 holds an empty string for the
     * placeholder and index i holds the IssueCode of spinner item i, so the array is one longer
     * than the IssueMaster result.
     */
    String[] indexspintype;
    Button btDone;
    Button btSave;
    ListView list;
    /**
     * Created once on the first window attach and then reused; onResume disables the keyguard
     * through it and onPause re-enables it.
     */
    KeyguardManager.KeyguardLock lock;


    /**
     * Binds the views, then runs two queries in order: the customer lookup fills the header, and
     * the IssueMaster lookup builds the adapter and indexspintype before the adapter and its
     * listener are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState) ;
        RBS.changeLang(RBS.Language,this);
        setContentView(R.layout.maincustomerissuenewmerchaindising) ;
        getWindow().setFlags(1024, 1024);
        this.setTitleColor(Color.WHITE) ;
        setTitle(getString(R.string.Merchaindising));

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
        // The customer number is passed as a bound selection argument rather than concatenated
        // into the WHERE text.
        Cursor cursorres=SQLiteDB.Database().query("Customer",cols,colscondition,new String[]{String.valueOf(stringcondition)},null,null,null);

        String mycnumber="";
        String mycname="";
        // If several rows match, the loop keeps the last one; if none match, both header fields
        // show empty text.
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
        // Only issues whose IssueType equals the current IssueTypeNo.IssueTypeNumber are offered;
        // with no matches the spinner holds just the placeholder.
        Cursor cursorresspin=SQLiteDB.Database().query("IssueMaster",colsspin,colsconditionspin,new String[]{IssueTypeNo.IssueTypeNumber.toString()},null,null,null);
        indexspintype=new String[cursorresspin.getCount()+1];
        int indexnumberspin=0;
        cursorresspin.moveToFirst();
        // The placeholder is added before any data row so that adapter position 0 lines up with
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
                // Position 0 is ignored, so selecting the placeholder changes nothing; any later
                // choice appends a space and the description, so text "Shelf" plus item "Low
                // stock" gives "Shelf Low stock".
                String mytemplate=spinnertype.getItemAtPosition(position).toString();
                // position 0 is the "Select Information" placeholder
                if(position>0){
                    edttext.setText(edttext.getText()+" "+mytemplate);
                    // All text is selected after appending, so the next keystroke replaces the
                    // whole box.
                    edttext.setSelectAllOnFocus(true);
                    edttext.selectAll();}
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });



    }

    /**
     * Dispatches on view id: buttonNext validates, saves and closes, while buttonBack asks for
     * confirmation before closing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.buttonNext:
            {
                ContentValues dbvalues = new ContentValues();
                // All date and time strings below are taken from this one calendar reading, so
                // IssueDate, IssueTime and last_modified describe the same moment.
                GregorianCalendar mygdt=new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
                long mymillis=mygdt.getTime().getTime();
                String mydate=""+(mygdt.getTime().getMonth()+1)+"/"+mygdt.getTime().getDate()+"/"+(mygdt.getTime().getYear()+1900)+" "+mygdt.getTime().getHours()+":"+mygdt.getTime().getMinutes()+":"+mygdt.getTime().getSeconds();
                // last_modified gets the full date and time, IssueDate only the day, and IssueTime
                // only hours and minutes.
                CharSequence mydatetime= DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date(mygdt.getTime().getYear(),mygdt.getTime().getMonth(),mygdt.getTime().getDate(),mygdt.getTime().getHours(),mygdt.getTime().getMinutes(),mygdt.getTime().getSeconds()));
                CharSequence mydateissue= DateFormat.format("yyyy-MM-dd", new Date(mygdt.getTime().getYear(),mygdt.getTime().getMonth(),mygdt.getTime().getDate()));
                CharSequence mytimeissue= DateFormat.format("kk:mm", new Date(mygdt.getTime().getYear(),mygdt.getTime().getMonth(),mygdt.getTime().getDate(),mygdt.getTime().getHours(),mygdt.getTime().getMinutes(),mygdt.getTime().getSeconds()));


                // Empty text blocks the save and shows the InvalidData alert instead; text made
                // only of spaces passes this check.
                if(edttext.getText().toString().length()>0&&!edttext.getText().toString().equals(""))
                {
                    String stringconditionlist=MainParameter.ParamSystemCustomerNo;
                    String[] colslist={"CustNo","IssueDate","IssueTime","IssueType","IssueSeq","IssueDesc","SolveStatus","last_modified"};
                    String[] colscoumax={"MAX(IssueSeq)"};
                    String colsconditionlist="CustNo=?";
                    String[] colsconditionargs={String.valueOf(stringconditionlist)};
                    // An aggregate MAX query without GROUP BY returns exactly one row, holding
                    // NULL when the customer has no issues, so the row count from the second query
                    // is used to tell those cases apart.
                    Cursor cursor=SQLiteDB.Database().query("CustomerIssue",colscoumax,colsconditionlist,colsconditionargs,null,null,null);
                    Cursor cursorcount=SQLiteDB.Database().query("CustomerIssue",colslist,colsconditionlist,colsconditionargs,null,null,null);
                    int rescount=cursorcount.getCount();
                    int rescountnumber;
                    cursor.moveToFirst();
                    int mynum=0;
                    while(cursor.isAfterLast()==false){
                        // With no existing rows the NULL maximum is never parsed and 0 is used
                        // instead; otherwise the stored maximum is parsed, so existing sequences
                        // 1, 2 and 5 give 5 and the new issue gets 6, while a first issue gets 1.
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
                    // Double quotes become single quotes, backslashes are removed, and then every
                    // single quote is removed, so both kinds of quote vanish: He said "ok" it's
                    // becomes He said ok its.
                    cissuedesc=cissuedesc.replace("\"","'").replaceAll("\"","'").replaceAll("\\\\","").replaceAll("'","");
                    int csolvestatus=0;
                    String clastmodified=mydatetime.toString();

                    // Keys come from colslist so each one matches a CustomerIssue column;
                    // SolveStatus starts at 0 for every row saved here.
                    dbvalues.put(colslist[0], cnumber);
                    dbvalues.put(colslist[1], cissuedate);
                    dbvalues.put(colslist[2], cissuetime);
                    dbvalues.put(colslist[3], cissuetype);
                    dbvalues.put(colslist[4],Integer.valueOf(cissueseq));
                    dbvalues.put(colslist[5], cissuedesc);
                    dbvalues.put(colslist[6], Integer.valueOf(csolvestatus));
                    dbvalues.put(colslist[7], clastmodified);
                    // Latitude and Longitude are whatever RBS holds at the moment of saving.
                    dbvalues.put("Latitude",RBS.Latitude);
                    dbvalues.put("Longitude",RBS.Longitude);
                    SQLiteDB.Database().insert("CustomerIssue", null, dbvalues);
                    // Both cursors stay open until after the insert, and the edit box is cleared
                    // before the activity returns.
                    cursorcount.close();
                    cursor.close();

                    edttext.setText("");

                    Intent myIntentedit=new Intent();
                    Bundle bedit = new Bundle();
                    bedit.putString("MAINADDRESP_MSG","Finished!!!, add new data");
                    myIntentedit.putExtras(bedit);
                    // Result code 1 with the MAINADDRESP_MSG extra tells the caller that a row was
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
                // One listener serves both dialog buttons; which is -1 for the positive button, so
                // only Yes sets result code 1 with MAINVIEWNOTERESP_MSG and finishes, while No
                // only closes the dialog.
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
    /**
     * The null check keeps a single lock for the activity's life across repeated attaches;
     * disabling the keyguard here keeps it off while this screen is shown.
     */
    @Override
    public void onAttachedToWindow() {
        Log.d("BB","onAttachedToWindow");
        if (lock == null) {
            lock = ((KeyguardManager)getSystemService(Activity.KEYGUARD_SERVICE)).newKeyguardLock("keyguard");
        }
        lock.disableKeyguard();
        super.onAttachedToWindow();
    }

    @Override
    protected void onResume() {
        // The null check covers a resume that happens before the lock has been created.
        super.onResume();
        if (lock != null) {
            lock.disableKeyguard();
        }
    }

    /**
     * Re-enabling here restores the keyguard whenever the screen leaves the foreground; onResume
     * turns it off again when the screen returns.
     */
    @Override
    protected void onPause() {
        if (lock != null) {
            lock.reenableKeyguard();
        }
        super.onPause();
    }

    /**
     * Back, menu and home key-down events are consumed with a short toast and never reach the
     * default handling, so the hardware back key does not leave this screen and buttonBack's
     * confirmation dialog is the exit.
     */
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
