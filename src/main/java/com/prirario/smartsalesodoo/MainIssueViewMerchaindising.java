/*
 * Shows one merchandising issue type's issues for the current customer, and lets the user open the
 * new-issue and edit screens from here. onCreate shows the customer's number and name, then fills
 * a date spinner with one entry per distinct issue date plus an "ALL DATE" entry. Picking a
 * spinner entry reloads the issue list through showmylist. A list click records the row's date and
 * sequence, and the View button hands them to the edit screen through static IssueTypeNo fields.
 * Returning from either child screen finishes this activity and relaunches it, so the lists are
 * read from the database again.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class MainIssueViewMerchaindising extends Activity implements OnClickListener {

    ArrayAdapter<String> adapterForSpinnerdate;

    Spinner  spindate;
    ListView list;
    TextView cusnumber;
    TextView cusname;
    Button btDone;
    Button btNew;
    Button btView;

    /**
     * Parallel to the spinner entries: slot 0 is the empty string for "ALL DATE", and each later
     * slot holds the issue date shown at that spinner position.
     */
    String[] indexspindate;
    /**
     * Issue sequence per list position, filled from index 1 because the header row takes position
     * 0, so slot 0 stays null.
     */
    String[] indexlistviewnumber;
    String[] indexlistviewdate;
    /**
     * List position of the last clicked row, read by the View button to pick the date and
     * sequence.
     */
    int indexlistviewselect;
    SimpleAdapter issueadapter;

    ArrayList<HashMap<String, Object>> myissuelist;

    /**
     * Date of the clicked row, or empty or null when nothing valid is selected; the View button
     * refuses to open the editor in that case.
     */
    String selectlisparam="";

    /**
     * Kept so onDetachedFromWindow can re-enable the keyguard that onAttachedToWindow disabled.
     */
    private KeyguardLock keyguardLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RBS.changeLang(RBS.Language,this);
        setContentView(R.layout.maincustomerissuelistmerchaindising);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setTitleColor(Color.WHITE);
        setTitle(getString(R.string.Merchaindising));

        cusnumber=(TextView)findViewById(R.id.txtViewIssueCustomerNo);
        cusname=(TextView)findViewById(R.id.txtViewIssueCustomerName);
        btDone=(Button)findViewById(R.id.buttonBack);
        btNew=(Button)findViewById(R.id.buttonNew);
        btView=(Button)findViewById(R.id.buttonNext);

        list=(ListView)findViewById(R.id.lisMainCustomerIssueList);

        spindate=(Spinner)findViewById(R.id.spiViewIssueDatetime);

        // The header is added here, before showmylist sets any adapter, which older ListView
        // versions require.
        View v = View.inflate(this, R.layout.maincustomerissuelistviewheader_new, null);
        list.addHeaderView(v);

        btDone.setOnClickListener(this);
        btNew.setOnClickListener(this);
        btView.setOnClickListener(this);

        adapterForSpinnerdate = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
        adapterForSpinnerdate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        String  stringcondition=MainParameter.ParamSystemCustomerNo;
        String[] cols=new String[]{"CustNo","CustName"};
        String colscondition="CustNo=?";

        // If several rows match, the loop keeps the last one; if none match, the number and name
        // stay empty strings.
        Cursor cursorres=SQLiteDB.Database().query("Customer", cols, colscondition, new String[]{String.valueOf(stringcondition)}, null, null, null);
        String mycnumber="";
        String mycname="";
        cursorres.moveToFirst();
        while (!cursorres.isAfterLast()) {
            String cnumber=cursorres.getString(0);
            String cname=cursorres.getString(1);

            mycnumber=cnumber;
            mycname=cname;

            cursorres.moveToNext();
        }
        cursorres.close();

        cusnumber.setText(getString(R.string.CustNo)+" "+mycnumber);
        cusname.setText(mycname);

        String stringconditionlist=MainParameter.ParamSystemCustomerNo;
        String[] colsspin=new String[]{"CustNo","IssueDate","IssueTime","IssueType","IssueSeq","IssueDesc","SolveStatus"};
        String colsconditionspin="CustNo=? AND IssueType=?";
        String colsgroupby="IssueDate";

        // Grouping by IssueDate returns one row per distinct date, so each date appears once in
        // the spinner. For example, two issues on D1 and one on D2 give two rows.
        Cursor cursorresspin=SQLiteDB.Database().query("CustomerIssue", colsspin, colsconditionspin, new String[]{String.valueOf(stringconditionlist), IssueTypeNo.IssueTypeNumber.toString()}, colsgroupby, null, "SolveStatus,IssueDate ASC");
        // slot 0 holds the "ALL DATE" entry
        indexspindate=new String[cursorresspin.getCount()+1];
        int indexnumberspin=0;
        cursorresspin.moveToFirst();
        adapterForSpinnerdate.add("ALL DATE");
        indexspindate[indexnumberspin] = "";

        while (!cursorresspin.isAfterLast()) {
            String cspicustnumber=cursorresspin.getString(0);
            String cspiissuedate=cursorresspin.getString(1);
            adapterForSpinnerdate.add(cspiissuedate);
            indexspindate[indexnumberspin+1] = cspiissuedate;
            indexnumberspin++;
            cursorresspin.moveToNext();
        }
        cursorresspin.close();
        // Setting the adapter makes the spinner select position 0 on first layout, which fires
        // onItemSelected and loads the all-dates list without any user action.
        spindate.setAdapter(adapterForSpinnerdate);
        spindate.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String stringgetcustomer=MainParameter.ParamSystemCustomerNo;
                Cursor cursorreslist;

                // The "ALL DATE" slot selects the query without a date filter; any other position
                // filters on the date stored at that position.
                if (indexspindate[position]=="")
                {
                    String[] colslist=new String[]{"CustNo","IssueDate","IssueTime","IssueType","IssueSeq","IssueDesc","SolveStatus"};
                    String colsconditionlist="CustNo=? AND IssueType=?";

                    cursorreslist=SQLiteDB.Database().query("CustomerIssue", colslist, colsconditionlist, new String[]{String.valueOf(stringgetcustomer), IssueTypeNo.IssueTypeNumber.toString()}, null, null, "SolveStatus,IssueDate ASC");
                }
                else
                {
                    String[] colslist=new String[]{"CustNo","IssueDate","IssueTime","IssueType","IssueSeq","IssueDesc","SolveStatus"};
                    String colsconditionlist="CustNo=? AND IssueDate=? AND IssueType=?";

                    cursorreslist=SQLiteDB.Database().query("CustomerIssue", colslist, colsconditionlist, new String[]{String.valueOf(stringgetcustomer), String.valueOf(indexspindate[position]), IssueTypeNo.IssueTypeNumber.toString()}, null, null, "SolveStatus,IssueDate ASC");
                }
                String[] ss=new String[cursorreslist.getCount()];
                // Cleared on every reload so a row chosen under the previous date filter cannot be
                // sent to the editor.
                selectlisparam="";
                // list positions start at 1 because the header view takes position 0
                indexlistviewnumber=new String[cursorreslist.getCount()+1];
                indexlistviewdate=new String[cursorreslist.getCount()+1];
                myissuelist=new ArrayList<HashMap<String,Object>>();
                // Numbering starts at 1 so each array index equals the ListView position once the
                // header is counted. Three issues fill slots 1 to 3 and are labelled "1" to "3".
                int iss=1;
                cursorreslist.moveToFirst();
                while (!cursorreslist.isAfterLast()){
                    HashMap<String, Object> maptoissuelistview=new HashMap<String,Object>();

                    String cusno=cursorreslist.getString(0);
                    String cissuedate=cursorreslist.getString(1);
                    String cissuetime=cursorreslist.getString(2);
                    String cissuetype=cursorreslist.getString(3);
                    String cissueseq=cursorreslist.getString(4);
                    String cissuedesc=cursorreslist.getString(5);
                    String csolvestatus=cursorreslist.getString(6);

                    maptoissuelistview.put("litIssueDate",  MainFuncActivity.changedateforlistview(cissuedate));
                    maptoissuelistview.put("litNo", ""+iss);
                    maptoissuelistview.put("litDesc", ""+cissuedesc);

                    // A SolveStatus of 1 shows the check icon; every other value shows the busy
                    // icon.
                    if (Integer.parseInt(csolvestatus)==1)
                    {
                        maptoissuelistview.put("fromissuestatus",R.drawable.check);
                    }
                    else
                    {
                        maptoissuelistview.put("fromissuestatus",R.drawable.busy);
                    }

                    indexlistviewnumber[iss]=cissueseq;
                    indexlistviewdate[iss]=cissuedate;
                    myissuelist.add(maptoissuelistview);

                    iss++;
                    cursorreslist.moveToNext();
                }
                cursorreslist.close();
                showmylist(myissuelist);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Clicking the header gives position 0, where both arrays hold null, so
                // selectlisparam becomes null and the View button shows the invalid-data alert.
                String selectdate=indexlistviewdate[position];
                String selectseq=indexlistviewnumber[position];
                indexlistviewselect=position;

                list.requestFocusFromTouch();
                list.setSelection(position);

                selectlisparam=indexlistviewdate[position];
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each of the three buttons is handled here; each case ends with break, so only one case
        // runs per click.
        switch (v.getId()) {

            case R.id.buttonNew: {
                Intent intent = new Intent(this, MainIssueNewMerchaindising.class);

                startActivityForResult(intent, 0);

                break;

            }
            case R.id.buttonNext: {

                // A null or empty value means no issue row is selected.
                if (selectlisparam == null || selectlisparam.equals(""))
                {
                    DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), this);;
                }
                else
                {
                    Intent viewissue = new Intent(this, MainIssueEditMerchaindising.class);
                    // startActivityForResult only queues the launch, so the IssueTypeNo fields set
                    // below are in place before the edit screen starts.
                    startActivityForResult(viewissue, 1);

                    String date=indexlistviewdate[indexlistviewselect];
                    // The stored sequence text must parse as an integer, or parseInt throws.
                    int seq= Integer.parseInt(indexlistviewnumber[indexlistviewselect]);

                    IssueTypeNo.IssueTypeDate=date;
                    IssueTypeNo.IssueTypeSeq=seq;
                }

                break;

            }
            case R.id.buttonBack: {

                // One listener serves both dialog buttons and tells them apart by the which
                // argument.
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                Intent myIntentdone = new Intent();
                                Bundle bdone = new Bundle();
                                bdone
                                        .putString("MAINVIEWNOTERESP_MSG",
                                                "Finished!!!");
                                myIntentdone.putExtras(bdone);

                                // Sends result code 1 with a MAINVIEWNOTERESP_MSG extra back to
                                // the activity that started this screen.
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
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code and data are ignored; only the request code decides which branch runs.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:{
                // Finishing and relaunching this screen with the same request code rebuilds the
                // spinner and list from the database, so issues added or edited in the child
                // screen appear.
                finish();
                Intent intent = new Intent(this, MainIssueViewMerchaindising.class);
                startActivityForResult(intent, 0);

                break;
            }
            case 1:{
                finish();
                Intent intent = new Intent(this, MainIssueViewMerchaindising.class);
                startActivityForResult(intent, 1);

                break;
            }
        }
    }

    /**
     * Builds a new SimpleAdapter on each call. The four map keys bind by position to the four row
     * view ids, so the status drawable goes to listcheck and the date, number and description go
     * to the three column views.
     */
    public void showmylist(ArrayList<HashMap<String, Object>> mylistview)
    {
        issueadapter=new SimpleAdapter(
                this,
                mylistview,
                R.layout.maincustomerissuelistviewbody,
                new String[] {"fromissuestatus","litIssueDate","litNo","litDesc"},
                new int[] {R.id.listcheck,R.id.listHeaderColump00H,R.id.listHeaderColump01H,R.id.listHeaderColump02H}
        );
        issueadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        list.invalidateViews();

        list.setClickable(true);
        list.setFocusable(true);
        list.setFocusableInTouchMode(true);
        list.setSelected(true);
        list.setItemsCanFocus(true);
        list.setTextFilterEnabled(true);

        list.setAdapter(issueadapter);
    }

    @Override
    public void onAttachedToWindow() {
        // Disables the keyguard while this window is attached; the lock object is saved so it can
        // be released later.
        Log.d("BB", "onAttachedToWindow");

        KeyguardManager mKeyGuardManager = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
        KeyguardLock mLock = mKeyGuardManager.newKeyguardLock("keyguard");
        mLock.disableKeyguard();
        keyguardLock = mLock;

        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // The null check and reset make sure the lock is re-enabled at most once per attach.
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
            keyguardLock = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onKeyDown(int keyDown, KeyEvent event) {
        // Back, Menu and Home are consumed with a toast only, so this screen can be left through
        // the Back button's confirmation dialog but not the hardware Back key; other keys go to
        // the default handling.
        if (keyDown == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (keyDown == KeyEvent.KEYCODE_MENU) {
            Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (keyDown == KeyEvent.KEYCODE_HOME) {
            Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onKeyDown(keyDown, event);
    }
}
