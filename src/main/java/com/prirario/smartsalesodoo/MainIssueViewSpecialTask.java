/*
 * Lists the special-task issues recorded for the current customer and lets the user filter them by
 * date, open one for editing or start a new one. onCreate reads the customer's number and name and
 * the distinct issue dates from the local SQLite tables. Picking a date in the spinner reruns the
 * issue query and rebuilds the list through showmylist. A row tap stores its position and date in
 * fields that the Next button later reads, handing the issue's date and sequence to the edit
 * screen through static fields on IssueTypeNo. When a child screen returns, the activity finishes
 * and relaunches itself so the list is read again from the database.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class MainIssueViewSpecialTask extends Activity implements View.OnClickListener{
    TextView cusnumber,cusname;
    Button btDone,btNew,btView;
    ListView list;
    Spinner spindate;
    ArrayAdapter<String> adapterForSpinnerdate;
    SimpleAdapter issueadapter;
    /**
     * Maps each spinner position to its issue date, filled in onCreate in the same order as the
     * adapter items.
     */
    String[] indexspindate;
    ArrayList<HashMap<String, Object>> myissuelist;
    /**
     * For each ListView position, the sequence and date of the issue shown there; slot 0 belongs
     * to the header view and is never filled.
     */
    String[] indexlistviewnumber,indexlistviewdate;
    /**
     * Position of the last tapped row; Next reads it only when selectlisparam holds a non-empty
     * date.
     */
    int indexlistviewselect;
    /**
     * Date of the tapped row; empty or null means there is no usable selection, which Next rejects
     * with an InvalidData alert.
     */
    String selectlisparam = "";
    KeyguardManager.KeyguardLock keyguardLock;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RBS.changeLang(RBS.Language, this);
        setContentView(R.layout.maincustomerissuelistspecialtask);        
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setTitleColor(Color.WHITE);
        setTitle(getString(R.string.SpecialTask));
        
        cusnumber = (TextView)findViewById(R.id.txtViewIssueCustomerNo);
        cusname = (TextView)findViewById(R.id.txtViewIssueCustomerName);
        btDone = (Button)findViewById(R.id.buttonBack);
        btNew = (Button)findViewById(R.id.buttonNew);
        btView = (Button)findViewById(R.id.buttonNext);
        list = (ListView)findViewById(R.id.lisMainCustomerIssueList);
        spindate = (Spinner)findViewById(R.id.spiViewIssueDatetime);
        
        // The header view takes list position 0, which is why the per-row arrays below are offset
        // by one.
        View v = View.inflate(this, R.layout.maincustomerissuelistviewheader_new, null);
        list.addHeaderView(v);
        
        btDone.setOnClickListener(this);
        btNew.setOnClickListener(this);
        btView.setOnClickListener(this);
        
        adapterForSpinnerdate = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
        adapterForSpinnerdate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        //set cusinfo
        String cusnum = "";
        String custname = "";
        // The customer number set by an earlier screen is the only filter; if no row matches, the
        // labels show an empty number and name.
        String stringcondition = MainParameter.ParamSystemCustomerNo;
        String[] cols = {"CustNo","CustName"};
        String colscondition = "CustNo=?";
        Cursor cursorres = SQLiteDB.Database().query("Customer", cols, 
                colscondition, new String[]{String.valueOf(stringcondition)}, null, null, null);
        cursorres.moveToFirst();
        // If several rows matched, the values from the last row read are the ones shown.
        while (cursorres.isAfterLast() == false) {

            String cnumber = cursorres.getString(0);
            String cname = cursorres.getString(1);
            cusnum = cnumber;
            custname = cname;

            cursorres.moveToNext();
        }
        cursorres.close();
        cusnumber.setText(this.getString(R.string.CustNo) + " " + cusnum);
        cusname.setText(custname);

        //set spidatetime    
        String stringconditionlist = MainParameter.ParamSystemCustomerNo;
        String[] colsspin = {"CustNo","IssueDate","IssueTime","IssueType","IssueSeq","IssueDesc","SolveStatus"};
        String colsconditionspin = "CustNo=? AND IssueType=?";
        // Grouping by IssueDate yields one row per distinct date, so each date appears only once
        // in the spinner.
        String colsgroupby = "IssueDate";
        Cursor cursorresspin = SQLiteDB.Database().query(
                "CustomerIssue", 
                colsspin, colsconditionspin,
                new String[]{String.valueOf(stringconditionlist), IssueTypeNo.IssueTypeNumber.toString()},
                colsgroupby, null,"SolveStatus,IssueDate ASC");
        // slot 0 stands for "ALL DATE"
        indexspindate = new String[cursorresspin.getCount()+1];
        // Example: two distinct dates d1 and d2 give an array of length 3 holding "", d1 and d2,
        // matching the spinner items ALL DATE, d1 and d2 by position.
        int indexnumberspin = 0;
        cursorresspin.moveToFirst();
        adapterForSpinnerdate.add("ALL DATE");
        indexspindate[indexnumberspin] = "";
        while (cursorresspin.isAfterLast() == false) {

            String cspicusnumber = cursorresspin.getString(0);
            String cspiissuedate = cursorresspin.getString(1);

            adapterForSpinnerdate.add(cspiissuedate);
            indexspindate[indexnumberspin+1] = cspiissuedate;
            indexnumberspin++;
            cursorresspin.moveToNext();
        }
        cursorresspin.close();
        spindate.setAdapter(adapterForSpinnerdate);
        // Android also calls this listener for the spinner's initial selection, so the first list
        // load happens here too, with position 0 (ALL DATE).
        spindate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressWarnings({ "static-access", "rawtypes", "unchecked" })
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                    int position, long id) {

                String stringgetcustomer = MainParameter.ParamSystemCustomerNo;
                Cursor cursorreslist = null;

                // Slot 0 holds the "" sentinel stored above, so this branch drops the date
                // condition and lists every special-task issue of the customer.
                if(indexspindate[position] == "" ){
                    String[] colslist = {"CustNo","IssueDate","IssueTime","IssueType","IssueSeq","IssueDesc","SolveStatus"};
                    String colsconditionlist = "CustNo=? AND IssueType=?";
                    cursorreslist = SQLiteDB.Database().query(
                            "CustomerIssue", 
                            colslist, colsconditionlist,
                            new String[]{String.valueOf(stringgetcustomer), IssueTypeNo.IssueTypeNumber.toString()},
                            null, null,"SolveStatus,IssueDate ASC");
                }else{
                    String[] colslist = {"CustNo","IssueDate","IssueTime","IssueType","IssueSeq","IssueDesc","SolveStatus"};
                    String colsconditionlist = "CustNo=? AND IssueDate=? AND IssueType=?";
                    cursorreslist = SQLiteDB.Database().query(
                            "CustomerIssue", 
                            colslist, colsconditionlist,
                            new String[]{String.valueOf(stringgetcustomer), indexspindate[position],
                                    IssueTypeNo.IssueTypeNumber.toString()},
                            null, null,"SolveStatus,IssueDate ASC");
                }
                String list_item[] = new String[cursorreslist.getCount()];
                // index 0 is the list header row
                indexlistviewnumber = new String[cursorreslist.getCount()+1];
                indexlistviewdate = new String[cursorreslist.getCount()+1];

                myissuelist = new ArrayList<HashMap<String, Object>>(); 

                // Numbering starts at 1 both for the displayed No column and for the index arrays,
                // so a row's array index equals its ListView position; three issues give arrays of
                // length 4 filled at indexes 1 to 3.
                int i = 1;
                cursorreslist.moveToFirst();
                while (cursorreslist.isAfterLast() == false) {

                    HashMap<String, Object> maptoissuelistview = new HashMap<String, Object>();
                    String ccusnumber = cursorreslist.getString(0);
                    String cissuedate = cursorreslist.getString(1); 
                    String cissuetime = cursorreslist.getString(2);
                    String cissuetype = cursorreslist.getString(3); 
                    String cissueseq  = cursorreslist.getString(4);  
                    String cissuedesc = cursorreslist.getString(5);
                    String csolvestatus = cursorreslist.getString(6);

                    maptoissuelistview.put("litIssueDate", MainFuncActivity.changedateforlistview(cissuedate));
                    maptoissuelistview.put("litNo", "" + i);
                    maptoissuelistview.put("litDesc", ""+ cissuedesc);
                    // SolveStatus must be numeric text: 1 shows the check icon and any other
                    // number shows the busy icon.
                    if(Integer.parseInt(csolvestatus) == 1){
                        maptoissuelistview.put("fromissuestatus",R.drawable.check);
                    }else{
                        maptoissuelistview.put("fromissuestatus",R.drawable.busy);
                    }


                    indexlistviewnumber[i] = cissueseq;
                    indexlistviewdate[i] = cissuedate;
                    myissuelist.add(maptoissuelistview);

                    i++;
                    cursorreslist.moveToNext();
                }
                cursorreslist.close();
                showmylist(myissuelist);
                // Clearing the selection here stops Next from using a row index that belonged to
                // the list before this reload.
                selectlisparam = "";
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Tapping the header at position 0 reads the empty slot 0 and leaves selectlisparam null,
        // which Next treats as no selection.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                String selectindexnumber = indexlistviewdate[position];  
                String selectlistissueseq = indexlistviewnumber[position];

                indexlistviewselect = position;
                // Focus is taken from touch mode so that setSelection keeps the tapped row visibly
                // selected.
                list.requestFocusFromTouch();
                list.setSelection(position);
                selectlisparam = indexlistviewdate[position];
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
        // Done asks for confirmation; only Yes ends the screen, returning result code 1 with a
        // message extra under MAINVIEWNOTERESP_MSG.
        case R.id.buttonBack:{     
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        //Yes button clicked
                        Intent myIntentdone = new Intent();
                        Bundle bdone = new Bundle();
                        bdone.putString("MAINVIEWNOTERESP_MSG",   "Finished!!!");
                        myIntentdone.putExtras (bdone);
                        MainIssueViewSpecialTask.this.setResult(1, myIntentdone);
                        finish();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(this.getString(R.string.Message)).setMessage(this.getString(R.string.Doyouwanttoexit)).setPositiveButton(this.getString(R.string.Yes), dialogClickListener)
            .setNegativeButton(this.getString(R.string.No), dialogClickListener).show();

        }
        break;   

        case R.id.buttonNew:{
                    // Request code 0; onActivityResult restarts this screen when the new-issue
                    // screen returns.
                    Intent intent = new Intent(MainIssueViewSpecialTask.this,MainIssueNewSpecialTask.class);
                    startActivityForResult(intent, 0);
        }
        break;

        case R.id.buttonNext:{
            if(selectlisparam == null || selectlisparam.equals("")){
                DialogClass.alertbox(this.getString(R.string.Message), this.getString(R.string.InvalidData), MainIssueViewSpecialTask.this);
            }else{
                // startActivityForResult only queues the launch, and the edit screen is created
                // after this click handler returns on the main thread, so the date and sequence
                // assigned below are already in place by then.
                Intent viewissue = new Intent(MainIssueViewSpecialTask.this,MainIssueEditSpecialTask.class);
                startActivityForResult(viewissue, 1);
 
                String date = indexlistviewdate[indexlistviewselect];  
                // The stored sequence is text from the IssueSeq column and must parse as an int
                // here.
                int seq =  Integer.parseInt(indexlistviewnumber[indexlistviewselect]);
                IssueTypeNo.IssueTypeDate = date;
                IssueTypeNo.IssueTypeSeq = seq;
            }
        }
        break;


        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes take the same path: finish this instance and start a fresh one, so
        // onCreate queries the tables again and shows any changes from the child screen;
        // resultCode and data are not consulted.
        switch(requestCode) {
        case (0): {
            finish();
            Intent intent = new Intent(MainIssueViewSpecialTask.this,MainIssueViewSpecialTask.class);
            startActivityForResult(intent, 0);
        }
        break;
        case (1): {
            finish();
            Intent intent = new Intent(MainIssueViewSpecialTask.this,MainIssueViewSpecialTask.class);
            startActivityForResult(intent, 1);
        }
        break;
        }
    }
    
    @SuppressWarnings("unchecked")
    public void showmylist(ArrayList<HashMap<String, Object>> mylistview){

        // The key and view-id arrays pair by index: the status icon, formatted date, row number
        // and description go to listcheck and the three column views in that order.
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, mylistview,
                R.layout.maincustomerissuelistviewbody, new String[] {"fromissuestatus","litIssueDate",
            "litNo","litDesc",
        }, new int[] {R.id.listcheck,R.id.listHeaderColump00H,R.id.listHeaderColump01H,R.id.listHeaderColump02H,});
        issueadapter = simpleAdapter;
        issueadapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        list.invalidateViews();
        list.setClickable(true);
        list.setFocusable(true);
        list.setFocusableInTouchMode(true);
        list.setSelected(true);
        list.setItemsCanFocus(true);
        list.setTextFilterEnabled(true);
        // Setting a new adapter replaces the previous rows each time the spinner selection
        // changes.
        list.setAdapter(issueadapter);
    }
    
    @Override
    public void onAttachedToWindow() {

        Log.d("BB", "onAttachedToWindow");

        // This disables the keyguard when the window attaches, so the screen is not locked
        // while this activity is shown.
        if (keyguardLock == null) {
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
            keyguardLock = keyguardManager
                    .newKeyguardLock("keyguard");
        }

        keyguardLock.disableKeyguard();
        super.onAttachedToWindow();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so the keyguard is disabled only while this screen is in the
        // foreground; the null check covers a resume before the window has attached.
        if (keyguardLock != null) {
            keyguardLock.disableKeyguard();
        }
    }

    @Override
    protected void onPause() {
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
        }
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back, Menu and Home are consumed and only show a toast, so the Back key never closes
        // this screen; leaving goes through the Done button's dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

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
