/*
 * Shows the current customer's unpaid invoices and lets the user tap rows to toggle them into a
 * deduction set, which is returned to the caller. onCreate reads the customer name and the invoice
 * rows from the SQLite database. It keeps parallel arrays of invoice number, date and balance
 * indexed by list position, and hands the row maps to showmylist. Each row tap goes through
 * showSelectedItemsnum, which updates the vector asmmm and the running total calbalance shown on
 * screen. Select publishes asmmm through MainParameter.ParamSystemCollectionInvoiceNoDeductVector
 * before finishing, while Done finishes without it, and both set result code 1. The keyguard is
 * disabled while the window is attached, and the hardware Back, Menu and Home keys are consumed.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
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
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/*Untuk load ข้อมูล total invoice ค้างชำระทั้งหมดมาสำหรับนำไปหักลบ*/

public class MainIssueCollectionTotalinvoicededuct extends Activity implements View.OnClickListener {

    /**
     * One map per outstanding invoice row, in query order; the adapter reads its frominvoice,
     * fromdate, frombalance, frompay and fromamount keys.
     */
    private ArrayList <HashMap<String,Object>> myissuelist;
    private ArrayList <HashMap<String,Object>> myselectlist;

    TextView cusnumber;
    TextView cusname;
    TextView cusbalance;
    Button btDone;
    Button btSelect;

    MainParameterLanguage.enumDatatxt lsposition;
    MainParameterLanguage.enumlanguageswitch lsswitch;

    SimpleAdapter issueadapter;

    ArrayAdapter<String> adapterForSpinnerdate;
    ListView list;

    /**
     * Parallel arrays indexed by ListView position: slot 0 belongs to the header row and stays
     * null, and slot n holds the invoice from myissuelist entry n-1.
     */
    String[] indexlistviewdate;
    String[] indexlistviewnumber;
    String[] indexlistviewbalance;

    String[] indexspindate;
    String[] indexselectnumber;

    String[] dataselectfromlistchbarray;

    String selectlisparamdate = "";
    String selectlisparamno = "";
    Object dataselectfromlistchb;

    ArrayList dataselectfromlistarray;

    
    Object dataselectfromlist;
    int indexlistviewselect;

    String[] outputselection;

    /**
     * Invoice numbers currently toggled on for deduction; this vector object itself is handed to
     * MainParameter when Select is pressed.
     */
    Vector<String> asmmm;

    /**
     * Holds the initial empty literal until a row is tapped; onClick checks it to demand a
     * selection.
     */
    String selectlisparam = "";
    
    /**
     * Selection counter used by showSelectedItemsnum: 0 means the next tap starts a new set,
     * otherwise it is the insert index for the next added invoice.
     */
    int dataselectfromlistintchb = 0;

    /**
     * Running total of the balances of the toggled invoices; since the query keeps only Balance<0
     * rows, it is zero or negative, e.g. -150.0 after picking -100 and -50.
     */
    double calbalance = 0;

    /**
     * Held between onAttachedToWindow and onDetachedFromWindow so the keyguard can be re-enabled.
     */
    private KeyguardManager.KeyguardLock keyguardLock;

   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.maincustomercollectionlistdeduction);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        this.setTitleColor(Color.WHITE);
        this.setTitle("Customer >> Collection Deduction");
        
        lsswitch = MainParameterLanguage.enumlanguageswitch.TOLEN;

        cusnumber = (TextView) findViewById(R.id.txtViewCollectionCustomerNo);
        cusname = (TextView) findViewById(R.id.txtViewCollectionCustomerName);
        cusbalance= (TextView) findViewById(R.id.txtViewCollectionTotalInvoiceBalance);
        btDone = (Button) findViewById(R.id.btnMainCustomerCollectionListDone);
        btSelect = (Button) findViewById(R.id.btnMainCustomerCollectionListSelect);

        list = (ListView)findViewById(R.id.lisMainCustomerCollectionList);

        View v =View.inflate(this, R.layout.maincustomercallectionlistviewtableheadertemplate, null);
        list.addHeaderView(v);

        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        btDone.setOnClickListener(this);
        btSelect.setOnClickListener(this);

        btDone.setText("Done");
        btSelect.setText("Select");

        adapterForSpinnerdate = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
        adapterForSpinnerdate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        String stringcondition = MainParameter.ParamSystemCustomerNo;
        String[] cols = { "CustNo", "CustName"};
        String colscondition = "CustNo=?";

        // Looks up the customer chosen through MainParameter.ParamSystemCustomerNo; the loop keeps
        // the last matching row, and with no match both values stay empty strings so only the
        // label is shown.
        Cursor cursorres = SQLiteDB.Database().query("Customer", cols, colscondition, new String[] { stringcondition }, null, null, null);

        String mycnumber = "";
        String mycname = "";

        cursorres.moveToFirst();
        while (!cursorres.isAfterLast()) {
            String cnumber = cursorres.getString(0);
            String cname = cursorres.getString(1);

            mycnumber = cnumber;
            mycname = cname;

            cursorres.moveToNext();
        }
        cursorres.close();

        cusnumber.setText("Customer No. :" + mycnumber);
        cusname.setText(mycname);

        String stringgetcustomer = MainParameter.ParamSystemCustomerNo;

        String[] colslist = { "CustNo", "InvNumber",  "InvDate",  "Balance",  "PayTotal",  "Completely",  "TransferAmt", "CompanyID", "BranchCode", "last_modified"};
        // Only unpaid rows for the current customer: negative Balance and Completely equal to 0,
        // sorted by invoice number then date.
        String colsconditionlist = "CustNo=? AND Balance<0 AND Completely=0";

        Cursor cursorreslist = SQLiteDB.Database().query("Outstanding", colslist, colsconditionlist, new String[] { stringgetcustomer }, null, null, "InvNumber,InvDate ASC");

        // Sized one larger than the row count because the ListView header occupies position 0;
        // with 3 rows the arrays have 4 slots and rows fill slots 1 to 3.
        indexlistviewnumber = new String[cursorreslist.getCount() + 1];
        indexlistviewdate = new String[cursorreslist.getCount() + 1];
        indexlistviewbalance = new String[cursorreslist.getCount() + 1];

        myissuelist = new ArrayList<HashMap<String,Object>>();

        // Starts at 1 so array slots line up with ListView positions, which count the header.
        int iss = 1;

        cursorreslist.moveToFirst();
        while (!cursorreslist.isAfterLast()) {
            HashMap<String, Object> maptoissuelistview = new HashMap<String, Object>();

            String cCustNo = cursorreslist.getString(0);
            String cInvNumber = cursorreslist.getString(1);
            String cInvDate = cursorreslist.getString(2);
            String cBalance = cursorreslist.getString(3);
            String cPayTotal = cursorreslist.getString(4);
            String cCompletely = cursorreslist.getString(5);
            String cTransferAmt = cursorreslist.getString(6);
            String cCompanyID = cursorreslist.getString(7);
            String cBranchCode = cursorreslist.getString(8);
            String cLastmodified = cursorreslist.getString(9);

            maptoissuelistview.put("fromcheck", "" + cInvNumber);
            maptoissuelistview.put("frominvoice", "" + cInvNumber);
            // Only the displayed date is reformatted; indexlistviewdate keeps the raw InvDate
            // text.
            maptoissuelistview.put("fromdate", "" + MainFuncActivity.changedateforlistview(cInvDate));
            maptoissuelistview.put("frombalance", "" + cBalance);
            maptoissuelistview.put("frompay", "" + cPayTotal);
            maptoissuelistview.put("fromamount", "" + cTransferAmt);

            indexlistviewnumber[iss] = cInvNumber;
            indexlistviewdate[iss] = cInvDate;
            indexlistviewbalance[iss] = cBalance;
            
            myissuelist.add(maptoissuelistview);
            iss++;
            cursorreslist.moveToNext();
        }
        cursorreslist.close();

        // The header view was added above, before this call sets the adapter; adding it after
        // setAdapter fails on older platform releases.
        showmylist(myissuelist);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header view, which has no invoice behind it.
                if (position == 0) {
                    return;
                }
                String s = indexlistviewdate[position];
                String s1= indexlistviewnumber[position];
                String balan = indexlistviewbalance[position];

                indexlistviewselect = position;

                list.requestFocusFromTouch();
                list.setSelection(position);

                selectlisparamdate = indexlistviewdate[position];
                selectlisparamno = indexlistviewnumber[position];
                selectlisparam = indexlistviewnumber[position];  // เพื่อ select สำหรับเอาเพียง 1 ตัว

                // The balance string goes to Double.parseDouble in showSelectedItemsnum, so it
                // must be numeric text.
                showSelectedItemsnum(selectlisparamno,balan);
                }
            });

        // Created after the listener is registered but before any tap can be delivered, since
        // touch events are dispatched only after onCreate returns.
        asmmm = new Vector<String>();

        // Shows Balance : 0.0 until the first tap, because calbalance is a double.
        cusbalance.setText("Balance : " + calbalance);


        
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        Intent myIntentloaddeduct;
        Bundle bloaddeduct;

        // Done returns result code 1 without publishing asmmm, so the caller gets the same result
        // as from Select while the shared MainParameter vector keeps its previous value.
        if (viewId == R.id.btnMainCustomerCollectionListDone) {


                Intent myIntentload = new Intent();
                Bundle bload = new Bundle();

                bload.putString("MAINVIEWNOTERESP_MSG", "Finished!!!");
                myIntentload.putExtras(bload);
                setResult(1, myIntentload);
                finish();


            }

            else if (viewId == R.id.btnMainCustomerCollectionListSelect) {

                // The reference comparison matches only while selectlisparam still holds the
                // initial empty literal, that is, before any row tap.
                if (selectlisparam == "") {
                    String msg = "Please select Invoice";
                    String headmsg = "Error.";
                    MyUtil.showDlgAlert(msg, this, headmsg);
                }

                else
                {

                    // Hands over the live vector rather than a copy; it can be empty if every
                    // tapped invoice was toggled off again.
                    MainParameter.ParamSystemCollectionInvoiceNoDeductVector  = asmmm;

                    myIntentloaddeduct = new Intent();
                    bloaddeduct = new Bundle();

                    bloaddeduct.putString("MAINVIEWNOTERESP_MSG", "Finished!!!");
                    myIntentloaddeduct.putExtras(bloaddeduct);
                    setResult(1, myIntentloaddeduct);
                    finish();
                }

            }

    }


    /**
     * Replaces the list adapter with one that maps five row keys to the five column views of the
     * row template.
     */
    public void showmylist(ArrayList <HashMap<String,Object>> mylistview)
    {
        issueadapter = new SimpleAdapter(this,mylistview, R.layout.maincustomercallectionlistviewtabletemplate,new String[]{"frominvoice", "fromdate","frombalance","frompay","fromamount"}, new int[] {R.id.listCallcardColump01,R.id.listCallcardColump02,R.id.listCallcardColump03,R.id.listCallcardColump04,R.id.listCallcardColump05 });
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

    // Toggles the invoice in the deduction selection and updates the running balance
    private void showSelectedItemsnum(String snum,String balanceprice)
    {

        // Set when the tapped invoice number is already in asmmm, which decides removal versus
        // insertion below.
        boolean getselectstart = false;

        dataselectfromlistchb = "" + snum;

        // Counter 0 starts a fresh set: the invoice is added and calbalance is replaced by its
        // balance rather than added to. Example: tapping A with -100 gives [A], -100.0 and counter
        // 1.
        if (dataselectfromlistintchb == 0) {
            asmmm.addElement(snum);

            calbalance = Double.parseDouble(balanceprice);

            dataselectfromlistintchb =1;
        }
        else{

            // Matching is by exact invoice number text, and each match lowers the
            // counter by one, never below 0.
            for (int i=0;i<=asmmm.size()-1;i++)
            {
                if (asmmm.get(i).toString().equals(dataselectfromlistchb.toString()))
                {
                    getselectstart = true;
                    dataselectfromlistintchb--;
                    if (dataselectfromlistintchb <=0){
                        dataselectfromlistintchb=0;
                    }
                    else {
                        dataselectfromlistintchb=dataselectfromlistintchb;
                    }
                }
                else {
                    dataselectfromlistintchb=dataselectfromlistintchb;
                }

            }

            // Counter dropped to 0: the tapped invoice is removed and its balance subtracted.
            // Continuing from [A,B] with counter 2: tapping A gives counter 1 and [B] through the
            // branch below, then tapping B gives counter 0, [] and 0.0, so the next tap restarts
            // at the fresh-set branch.
            if (dataselectfromlistintchb<=0){

                if (asmmm.size() > 0){
                    asmmm.removeElement(snum);
                    calbalance = calbalance - Double.parseDouble(balanceprice);
                }

            }

            else{

                // Already selected: removed and its balance subtracted, with the counter left one
                // lower by the loop.
                if (getselectstart == true){
                    asmmm.removeElement(snum);
                    calbalance = calbalance - Double.parseDouble(balanceprice);
                }
                else{
                    // Not yet selected: inserted at the counter index. In the traced taps the
                    // counter equals the vector size, so this appends; tapping B with -50 after
                    // [A] gives [A,B], -150.0 and counter 2.
                    asmmm.add(dataselectfromlistintchb, snum);
                    calbalance = calbalance + Double.parseDouble(balanceprice);
                    dataselectfromlistintchb++;

                }
            }
        }

        // Refreshes the on-screen total after every toggle.
        cusbalance.setText("Balance : " + calbalance);

    }

    /**
     * Builds a comma-separated list of the ListView's checked item ids and shows it in a toast, or
     * No selection when getCheckItemIds returns null.
     */
    private void showSelectedItemIds()
    {
        StringBuffer sb = new StringBuffer("Selection: ");
        long[] checkedItemIds = list.getCheckItemIds();
        if(checkedItemIds == null) {
            Toast.makeText(this, "No selection", Toast.LENGTH_LONG).show();
            return;
        }
        boolean isFirstSelected = true;
        int checkedItemsCount = checkedItemIds.length;
        for (int i = 0; i < checkedItemsCount; i++) {
            if (!isFirstSelected) {
                sb.append(", ");
            }
            sb.append(checkedItemIds[i]);
            isFirstSelected = false;
        }
        Toast.makeText(this, sb.toString(), Toast.LENGTH_LONG).show();
    }

    /**
     * Unchecks every position the ListView reports, header included; asmmm and calbalance are not
     * changed here.
     */
    private void clearSelection()
    {
        int itemCount = list.getCount();
        for (int i = 0; i < itemCount; i++) {
            list.setItemChecked(i, false);
        }
    }   

    @Override
    public void onAttachedToWindow() {
        Log.d("BB", "onAttachedToWindow");

        // Disables the keyguard while this window is shown; the lock object is kept so
        // onDetachedFromWindow can undo it.
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock lock = keyguardManager.newKeyguardLock("keyguard");
        lock.disableKeyguard();
        keyguardLock = lock;
        super.onAttachedToWindow();


    }

    @Override
    public void onDetachedFromWindow() {
        // The null check and reset keep a second detach from re-enabling the keyguard again.
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
            keyguardLock = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so it only shows a toast and the screen stays open; only
        // Done and Select call finish in this class.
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

        // Every other key falls through to the default Activity handling.
        return super.onKeyDown(keyCode, event);

    }



    }
