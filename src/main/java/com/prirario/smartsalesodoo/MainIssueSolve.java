/*
 * Lists the current customer's recorded issues and lets the user mark an unsolved one as solved.
 * The customer number in MainParameter drives every query: onCreate fills the customer header and
 * the issue-type spinner. Selecting a spinner entry reloads the CustomerIssue rows and checks the
 * All radio button, while the radio group narrows the same query by SolveStatus. Each reload
 * rebuilds parallel index arrays; a list click copies one issue's key from them into fields, and
 * the Solved button uses those fields to update the row and restart the screen. The Done button
 * confirms before returning to the issue menu, and the back, menu and home keys are swallowed.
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
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * Acts as its own listener for the radio group and for both buttons, so onCheckedChanged and
 * onClick below serve all of them.
 */
public class MainIssueSolve extends Activity implements RadioGroup.OnCheckedChangeListener,View.OnClickListener {
	RadioGroup radioGroup;	
	Spinner spinnerissuetype;
	String radioButtonSelected="";
	Button btsetdone, btsetsolve;	
	/**
	 * Key of the issue picked in the list, written by the item click handler and read by the
	 * Solved button; it stays empty or zero until a row is clicked.
	 */
	private String dataselectfromlistdate;
	private int dataselectfromlistseq;
	private String dataselectfromlistdesc;
	/**
	 * List position of the picked row, kept so the list can be scrolled back to it after the
	 * update.
	 */
	private int dataselectfromlistposition;
	
	TextView cusnumber,cusname;
	EditText edtshow;
	ListView listissue;
	TextView txttableheader;
	private String dataselectfromlistype;
	private ArrayAdapter<String> adapteramp;
	/**
	 * Same description text as dataselectfromlistdesc, copied into the hidden detail field.
	 */
	private String dataselect;
	/**
	 * Created in onAttachedToWindow; onResume and onPause check for null because they may run
	 * before it is set.
	 */
	private KeyguardManager.KeyguardLock lock;

	// Issue list; index arrays start at 1 because row 0 is the list header
    SimpleAdapter issueadapter;
    ArrayList<HashMap<String, String>> mylist;
    /**
     * Each array is sized cursor count plus one and filled from slot 1, so slot 0 stays null; with
     * 3 rows the length is 4 and slots 1 to 3 hold data.
     */
    String[] indexlistviewdate,indexlistviewtype,indexlistviewseq,indexlistviewdesc,indexlistviewsolvestatus;
    /**
     * Map keys shared by the row maps and the from-array in showmylist; renaming one without the
     * other leaves that column blank.
     */
    private static final String MYPRISSUESTATUS = "fromissuestatus";
    private static final String MYPRISSUEDATE = "fromissuedate";
    private static final String MYPRISSUEDESC = "fromissuedesc";
    private static final String MYPRISSUETYPE = "fromissuetype";
    private static final String MYPRISSUEICON = "fromissueicon";
    /**
     * Rows handed to the adapter; values are Object because the status entry holds a drawable
     * resource id rather than text.
     */
    private ArrayList<HashMap<String, Object>> mylistIssue;
    
    // Multi Language Variable
    MainParameterLanguage.enumlanguageswitch lsswitch;
	MainParameterLanguage.enumDatatxt lsposition;
    
    // Spin IssueType
 	String[] indexspintype;
 	ArrayAdapter<String> adapterForSpinnerIssueType;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RBS.changeLang(RBS.Language, MainIssueSolve.this);
		setContentView(R.layout.maincustomermenuviewissue);
        getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN );		
		setTitleColor(Color.WHITE);
		setTitle(getString(R.string.SolvedIssue));
		
    	lsswitch=MainParameterLanguage.enumlanguageswitch.TOLEN;
		radioGroup = (RadioGroup) findViewById(R.id.radGMainCustomerIssueSolve);
		btsetdone = (Button) findViewById(R.id.btnSolveIssueDone);
		btsetsolve = (Button) findViewById(R.id.btnSolveIssueSolved);
		spinnerissuetype = (Spinner) findViewById(R.id.spiSolveIssueType);
		edtshow = (EditText) findViewById(R.id.edtSolveIssueDetail);
        // The detail field is hidden and never editable, but still receives the description of the
        // clicked issue.
        edtshow.setVisibility(View.GONE);
		listissue = (ListView) findViewById(R.id.lisMainCustomerSolveIssueList);
        View tableCheckInListview = View.inflate(MainIssueSolve.this, R.layout.maincustomersolvelistviewheader,null);
        // Adding a header view shifts adapter positions by one, so list position 1 is the first
        // data row, which matches the 1-based index arrays.
        listissue.addHeaderView(tableCheckInListview);
        listissue.setHorizontalScrollBarEnabled(true);
 
		cusnumber = (TextView) findViewById(R.id.txtViewCollectionCustomerNo);
		cusname = (TextView) findViewById(R.id.txtViewCollectionCustomerName);
		
		// -- Listen
        radioGroup.setOnCheckedChangeListener(this);
        btsetdone.setOnClickListener(this);
        btsetsolve.setOnClickListener(this);

		// The Solved button stays unclickable until a row click makes it clickable, so it cannot
		// act on empty selection fields.
		btsetsolve.setClickable(false);
		edtshow.setEnabled(false);
		edtshow.setClickable(false);
		edtshow.setFocusable(false);
		
        adapterForSpinnerIssueType = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
        adapterForSpinnerIssueType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		Cursor cursorrescus=null;
		{
	String stringcondition=MainParameter.ParamSystemCustomerNo;
	
			String[] colscus=new String[] {"CustNo","CustName"};
			String colsconditioncus="CustNo=?";
			cursorrescus=SQLiteDB.Database().query("Customer", colscus, colsconditioncus, new String[] {""+stringcondition}, null, null, null);

			String mycnumbercus="",mycnamecus="";
			// The loop keeps the last matching row; if no customer matches, both header texts are
			// set to empty strings.
			for(cursorrescus.moveToFirst();!cursorrescus.isAfterLast();cursorrescus.moveToNext())
			{
				String cnumbercus=cursorrescus.getString(0);
				String cnamecus=cursorrescus.getString(1);
				
				mycnumbercus=cnumbercus;
				mycnamecus=cnamecus;
			}
				cursorrescus.close();

				cusnumber.setText(mycnumbercus);
				cusname.setText(mycnamecus);				
		}
		
		Cursor cursorresspin=null;
		{
			String[] colsspin=new String[] {"IssueType", "IssueTypeDesc"};
			cursorresspin=SQLiteDB.Database().query("IssueType", colsspin, null, null, null, null, null);

			// One extra slot for the fixed first spinner entry that is added before the table
			// rows.
			indexspintype=new String[cursorresspin.getCount()+1];
			int indexnumberspin=0;
			cursorresspin.moveToFirst();
            // Added first so spinner position 0 pairs with indexspintype[0], the empty code.
            adapterForSpinnerIssueType.add("\u0e23\u0e32\u0e22\u0e01\u0e32\u0e23\u0e17\u0e31\u0e49\u0e07\u0e2b\u0e21\u0e14");
            indexspintype[indexnumberspin]="";
			for(;!cursorresspin.isAfterLast();cursorresspin.moveToNext())
			{
				{
					String cspiissuetype=cursorresspin.getString(0);
					String cspiissuedesc=cursorresspin.getString(1);
					
					adapterForSpinnerIssueType.add(cspiissuedesc);
					// The nth table row (0-based) lands at spinner position n+1; with two types A
					// and B, positions 1 and 2 map to A and B.
					indexspintype[indexnumberspin+1]=cspiissuetype;
					indexnumberspin++;
				}
			}
			cursorresspin.close();
			spinnerissuetype.setAdapter(adapterForSpinnerIssueType);
			spinnerissuetype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				String[] lisissue;

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					Cursor cursorreslist = null;

					String stringgetcustomer=MainParameter.ParamSystemCustomerNo;

					// The empty code at position 0 selects issues of all types for the customer.
					if(indexspintype[position].equals(""))
					{
						String[] colslist=new String[] {"CustNo","IssueDate", "IssueTime","IssueType", "IssueSeq", "IssueDesc", "SolveStatus"};
						String colsconditionlist="CustNo=?";
						// Sorting by SolveStatus first puts status 0 rows ahead of status 1 rows,
						// each group in ascending IssueDate order.
						cursorreslist=SQLiteDB.Database().query("CustomerIssue", colslist, colsconditionlist, new String[] {""+stringgetcustomer}, null, null, "SolveStatus,IssueDate ASC");
					}
					else
					{
						String[] colslist=new String[] {"CustNo","IssueDate", "IssueTime","IssueType", "IssueSeq", "IssueDesc", "SolveStatus"};
						String colsconditionlist="CustNo=? AND IssueType=?";
						cursorreslist=SQLiteDB.Database().query("CustomerIssue", colslist, colsconditionlist, new String[] {""+stringgetcustomer, ""+indexspintype[position]}, null, null, "SolveStatus,IssueDate ASC");
					}
					
					mylist=new ArrayList<HashMap<String, String>>();
					mylistIssue = new ArrayList<HashMap<String, Object>>();
					lisissue=new String[cursorreslist.getCount()+1];
					indexlistviewdate=new String[cursorreslist.getCount()+1];
					indexlistviewtype=new String[cursorreslist.getCount()+1];
					indexlistviewseq=new String[cursorreslist.getCount()+1];
					indexlistviewdesc=new String[cursorreslist.getCount()+1];
					indexlistviewsolvestatus=new String[cursorreslist.getCount()+1];
					cursorreslist.moveToFirst();
					// iss starts at 1 so that each array slot equals the list position of its row;
					// the second cursor row is stored at slot 2 and appears at list position 2.
					for(int iss=1;!cursorreslist.isAfterLast();cursorreslist.moveToNext(),iss++)
					{
						HashMap<String, String> maptolistview = new HashMap<String, String>();
						HashMap<String, Object> maptolistissueview = new HashMap<String, Object>();
				
						String cnumber=cursorreslist.getString(0);
						String cissuedate=cursorreslist.getString(1);
						// IssueTime is read from the cursor but its value is discarded.
						cursorreslist.getString(2);
						String cissuetype=cursorreslist.getString(3);
						String cissueseq=cursorreslist.getString(4);
						String cissuedesc=cursorreslist.getString(5);
						String csolvestatus=cursorreslist.getString(6);
						
						// Codes 1 to 6 get a display label; any other code leaves the type column
						// empty.
						String cissuetype2 = "";
						if(cissuetype.equals("1")){
							cissuetype2="Note(1)";
						}else if(cissuetype.equals("2")){
							cissuetype2="PCBrief(2)";
						}else if(cissuetype.equals("3")){
							cissuetype2="Merchaindising(3)";
						}else if(cissuetype.equals("4")){
							cissuetype2="SalesTalk(4)";
						}else if(cissuetype.equals("5")){
							cissuetype2="Deposit(5)";
						}else if(cissuetype.equals("6")){
							cissuetype2="SpecialTask(6)";
						}
						
						maptolistview.put("chbstatusres", csolvestatus);
						maptolistview.put("issdate", MainFuncActivity.changedateforlistview(cissuedate));
						maptolistview.put("issdetail", cissuedesc);
						
						// Status 1 shows the check icon and any other number the busy icon; a null
						// or non-numeric status makes parseInt throw.
						if(Integer.parseInt(csolvestatus)==1){
							maptolistissueview.put(MYPRISSUESTATUS, R.drawable.check);
						}else{
							maptolistissueview.put(MYPRISSUESTATUS, R.drawable.busy);
						}
						maptolistissueview.put(MYPRISSUEDATE, MainFuncActivity.changedateforlistview(cissuedate));
						maptolistissueview.put(MYPRISSUEDESC, cissuedesc);
						maptolistissueview.put(MYPRISSUETYPE, cissuetype2);
						
						lisissue[iss]=cnumber;
						indexlistviewdate[iss]=cissuedate;
						indexlistviewtype[iss]=cissuetype;
						indexlistviewseq[iss]=cissueseq;
						indexlistviewdesc[iss]=cissuedesc;
						indexlistviewsolvestatus[iss]=csolvestatus;
						
						mylist.add(maptolistview);
						mylistIssue.add(maptolistissueview);

					}
					cursorreslist.close();

					if(lisissue.length<=0)
					{lisissue=new String[1];lisissue[0]="NoData";}

					showmylist(lisissue,mylist,mylistIssue);
					
					// Checking All makes onCheckedChanged reload the list with no status filter,
					// keeping the spinner's type filter, whenever another radio button was checked
					// before.
					radioGroup.check(R.id.radGSMainCustomerIssueSolveAll);
				}				
				@Override
				public void onNothingSelected(AdapterView<?> parent) {}
			});			
		}
		
		listissue.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Row 0 is the list header and has no issue data
				if(position==0)
				{
					return;
				}

				// Redraws and highlights the clicked row so the current choice stays visible.
				listissue.invalidateViews();
				listissue.requestFocusFromTouch();
				listissue.setSelection(position);
				
				// Cleared before being reassigned so no value from an earlier pick survives if a
				// read below throws.
				dataselectfromlistdate="";dataselectfromlistype="";dataselectfromlistseq=0;dataselectfromlistdesc="";

				dataselectfromlistdate=indexlistviewdate[position];
				dataselectfromlistype=indexlistviewtype[position];
				// IssueSeq is stored as text in the array and parsed here; a non-numeric value
				// throws NumberFormatException.
				dataselectfromlistseq=Integer.parseInt(indexlistviewseq[position]);
				dataselectfromlistdesc=indexlistviewdesc[position];
				dataselectfromlistposition=position;
				
				dataselect=indexlistviewdesc[position];
				edtshow.setText(dataselect);

				// Once a row is picked the Solved button becomes clickable, but it is hidden and
				// disabled again for rows whose status is already 1.
				btsetsolve.setClickable(true);
				edtshow.setClickable(false);
				edtshow.setEnabled(false);
				
				if(indexlistviewsolvestatus[position].equals("1"))
				{
					btsetsolve.setEnabled(false);
                    btsetsolve.setVisibility(View.INVISIBLE);		
				}
				else
				{
					btsetsolve.setEnabled(true);
                    btsetsolve.setVisibility(View.VISIBLE);		
				}

			}
		});
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
        // Reads the checked id from the field rather than the checkedId argument; both name the
        // same group, so the value matches.
        int checkedRadioButton = radioGroup.getCheckedRadioButtonId();
		String stringgetcustomer=MainParameter.ParamSystemCustomerNo;
		Cursor cursorreslist = null;
		
		// The spinner's current position indexes indexspintype, so every radio filter is combined
		// with the type filter chosen there.
		spinnerissuetype = (Spinner) findViewById(R.id.spiSolveIssueType);
		int selectindexres=spinnerissuetype.getSelectedItemPosition();
		
		switch (checkedRadioButton) {
		case R.id.radGSMainCustomerIssueSolveAll:
			if(indexspintype[selectindexres].equals("")){
				String[] colslist=new String[] {"CustNo","IssueDate", "IssueTime","IssueType", "IssueSeq", "IssueDesc", "SolveStatus"};
				String colsconditionlist="CustNo=?";
				cursorreslist=SQLiteDB.Database().query("CustomerIssue", colslist, colsconditionlist, new String[] {""+stringgetcustomer}, null, null, "SolveStatus,IssueDate ASC");
			}else{
				String[] colslist=new String[] {"CustNo","IssueDate", "IssueTime","IssueType", "IssueSeq", "IssueDesc", "SolveStatus"};
				String colsconditionlist="CustNo=? AND IssueType=?";
				cursorreslist=SQLiteDB.Database().query("CustomerIssue", colslist, colsconditionlist, new String[] {""+stringgetcustomer, ""+indexspintype[selectindexres]}, null, null, "SolveStatus,IssueDate ASC");	
			}
			break;
		// Showing only unsolved rows re-enables the Solved button, since any row picked from this
		// list can be marked solved.
		case R.id.radGSMainCustomerIssueSolveNotSolve:{
			btsetsolve.setEnabled(true);
            btsetsolve.setVisibility(View.VISIBLE);
			
			if(indexspintype[selectindexres].equals("")){				
				String[] colslist=new String[] {"CustNo","IssueDate", "IssueTime","IssueType", "IssueSeq", "IssueDesc", "SolveStatus"};
				String colsconditionlist="CustNo=? AND SolveStatus=0";
				cursorreslist=SQLiteDB.Database().query("CustomerIssue", colslist, colsconditionlist, new String[] {""+stringgetcustomer}, null, null, "SolveStatus,IssueDate ASC");
			}else{
				String[] colslist=new String[] {"CustNo","IssueDate", "IssueTime","IssueType", "IssueSeq", "IssueDesc", "SolveStatus"};
				String colsconditionlist="CustNo=? AND IssueType=? AND SolveStatus=0";				
				cursorreslist=SQLiteDB.Database().query("CustomerIssue", colslist, colsconditionlist, new String[] {""+stringgetcustomer, ""+indexspintype[selectindexres]}, null, null, "SolveStatus,IssueDate ASC");				
			}
			}
			break;
		// Only solved rows are listed, so the Solved button is disabled and hidden.
		case R.id.radGSMainCustomerIssueSolveSolved:
			btsetsolve.setEnabled(false);
            btsetsolve.setVisibility(View.INVISIBLE);

			if(indexspintype[selectindexres].equals("")){
				String[] colslist=new String[] {"CustNo","IssueDate", "IssueTime","IssueType", "IssueSeq", "IssueDesc", "SolveStatus"};
				String colsconditionlist="CustNo=? AND SolveStatus=1";
				cursorreslist=SQLiteDB.Database().query("CustomerIssue", colslist, colsconditionlist, new String[] {""+stringgetcustomer}, null, null, "SolveStatus,IssueDate ASC");
			}else{
				String[] colslist=new String[] {"CustNo","IssueDate", "IssueTime","IssueType", "IssueSeq", "IssueDesc", "SolveStatus"};
				String colsconditionlist="CustNo=? AND IssueType=? AND SolveStatus=1";				
				cursorreslist=SQLiteDB.Database().query("CustomerIssue", colslist, colsconditionlist, new String[] {""+stringgetcustomer, ""+indexspintype[selectindexres]}, null, null, "SolveStatus,IssueDate ASC");				
			}

			break;
		// When no known button is checked the list falls back to unsolved rows, the same filter as
		// the NotSolve case.
		default:{
			if(indexspintype[selectindexres]=="")
			{
				String[] colslist=new String[] {"CustNo","IssueDate", "IssueTime","IssueType", "IssueSeq", "IssueDesc", "SolveStatus"};
				String colsconditionlist="CustNo=? AND SolveStatus=0";
				cursorreslist=SQLiteDB.Database().query("CustomerIssue", colslist, colsconditionlist, new String[] {""+stringgetcustomer}, null, null, "SolveStatus,IssueDate ASC");
			}
			else
			{
				String[] colslist=new String[] {"CustNo","IssueDate", "IssueTime","IssueType", "IssueSeq", "IssueDesc", "SolveStatus"};
				String colsconditionlist="CustNo=? AND IssueType=? AND SolveStatus=0";	
				cursorreslist=SQLiteDB.Database().query("CustomerIssue", colslist, colsconditionlist, new String[] {""+stringgetcustomer, ""+indexspintype[selectindexres]}, null, null, "SolveStatus,IssueDate ASC");
			}
			}
			break;
		}
		
		// Replacing the arrays here means a position saved before this reload now indexes the new
		// arrays, not the rows the user saw when picking.
		mylist=new ArrayList<HashMap<String, String>>();
		mylistIssue = new ArrayList<HashMap<String, Object>>();
		String[] lisissueradio=new String[cursorreslist.getCount()+1];
		indexlistviewdate=new String[cursorreslist.getCount()+1];
		indexlistviewtype=new String[cursorreslist.getCount()+1];
		indexlistviewseq=new String[cursorreslist.getCount()+1];
		indexlistviewdesc=new String[cursorreslist.getCount()+1];
		indexlistviewsolvestatus=new String[cursorreslist.getCount()+1];
		cursorreslist.moveToFirst();
		for(int issradio=1;!cursorreslist.isAfterLast();cursorreslist.moveToNext(),issradio++)
		{
			HashMap<String, String> maptolistview = new HashMap<String, String>();
			HashMap<String, Object> maptolistissueview = new HashMap<String, Object>();
	
			String cnumber=cursorreslist.getString(0);
			String cissuedate=cursorreslist.getString(1);
			cursorreslist.getString(2);
			String cissuetype=cursorreslist.getString(3);
			String cissueseq=cursorreslist.getString(4);
			String cissuedesc=cursorreslist.getString(5);
			String csolvestatus=cursorreslist.getString(6);
			
			String cissuetype2 = "";
			if(cissuetype.equals("1")){
				cissuetype2="Note(1)";
			}else if(cissuetype.equals("2")){
				cissuetype2="PCBrief(2)";
			}else if(cissuetype.equals("3")){
				cissuetype2="Merchaindising(3)";
			}else if(cissuetype.equals("4")){
				cissuetype2="SalesTalk(4)";
			}else if(cissuetype.equals("5")){
				cissuetype2="Deposit(5)";
			}else if(cissuetype.equals("6")){
				cissuetype2="SpecialTask(6)";
			}
			
			lisissueradio[issradio]=cnumber;
			
			maptolistview.put("chbstatusres", csolvestatus);
			maptolistview.put("issdate", MainFuncActivity.changedateforlistview(cissuedate));
			maptolistview.put("issdetail", cissuedesc);
	
			if(Integer.parseInt(csolvestatus)==1){
				maptolistissueview.put(MYPRISSUESTATUS, R.drawable.check);
			}else{
				maptolistissueview.put(MYPRISSUESTATUS, R.drawable.busy);
			}
			maptolistissueview.put(MYPRISSUEDATE, MainFuncActivity.changedateforlistview(cissuedate));
			maptolistissueview.put(MYPRISSUEDESC, cissuedesc);
			maptolistissueview.put(MYPRISSUETYPE, cissuetype2);
			
			indexlistviewdate[issradio]=cissuedate;
			indexlistviewtype[issradio]=cissuetype;
			indexlistviewseq[issradio]=cissueseq;
			indexlistviewdesc[issradio]=cissuedesc;
			indexlistviewsolvestatus[issradio]=csolvestatus;
			
			mylist.add(maptolistview);
			mylistIssue.add(maptolistissueview);
			
		}
		cursorreslist.close();

		if(lisissueradio.length<=0)
		{lisissueradio=new String[1];lisissueradio[0]="NoData";}

		showmylist(lisissueradio,mylist,mylistIssue);
	}
	
    /**
     * Builds a new SimpleAdapter on every call and sets it on the list, replacing the previous
     * one. The four keys bind in order to the status icon, date, description and type views of the
     * row layout.
     */
    public void showmylist(String[] lisissuedata,ArrayList<HashMap<String, String>> mylistview, ArrayList<HashMap<String, Object>> mylistissueview)
    {	                       	  	
    	issueadapter = new SimpleAdapter(this, mylistissueview, R.layout.maincustomersolvelistviewbody, new String[] {MYPRISSUESTATUS,MYPRISSUEDATE,MYPRISSUEDESC,MYPRISSUETYPE}, new int[] {R.id.listcheck,R.id.listHeaderColump00H,R.id.listHeaderColump01H,R.id.listHeaderColump02H});
    	issueadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

	    listissue.invalidateViews();
	    listissue.setClickable(true);
	    listissue.setFocusable(true);
	    listissue.setFocusableInTouchMode(true);
	    listissue.setSelected(true);
	    listissue.setItemsCanFocus(true);
	    listissue.setTextFilterEnabled(true);	    
	    listissue.setAdapter(issueadapter);
    } 
    
	/**
	 * Counts the customer's unsolved issues before dispatching on the clicked view, so this query
	 * runs for both buttons.
	 */
	@Override
	public void onClick(View v) {

		String stringgetcustomer=MainParameter.ParamSystemCustomerNo;
		Cursor cursorreslist = null;
		int iscount;
		
		{
		String[] colslist=new String[] {"CustNo","IssueDate", "IssueTime","IssueType", "IssueSeq", "IssueDesc", "SolveStatus"};
		String colsconditionlist="CustNo=? AND SolveStatus=0";
		cursorreslist=SQLiteDB.Database().query("CustomerIssue", colslist, colsconditionlist, new String[] {""+stringgetcustomer}, null, null, "SolveStatus,IssueDate ASC");
		iscount=cursorreslist.getCount();
		}
		
		switch (v.getId()) {
		case R.id.btnSolveIssueDone:
			// Yes opens the issue menu and closes this screen; No leaves everything as it is.
			DialogInterface.OnClickListener dialogdone = new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			        switch (which){
			        case DialogInterface.BUTTON_POSITIVE:
						Log.e("Debug btndone", "done");
						Intent intentsalestalk = new Intent(MainIssueSolve.this, MainIssueCustomerMenu.class);
				    	startActivityForResult(intentsalestalk, 0);
				    	// Finishing after the start removes this screen from the back stack, so
				    	// returning from the menu does not land here.
				    	finish();
			            break;
			        case DialogInterface.BUTTON_NEGATIVE:
			            //No button clicked
			            break;
			        }
			    }
			};	        
			if(iscount<=0)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getString(R.string.Doyouwanttoexit)).setPositiveButton(getString(R.string.Yes), dialogdone)
				    .setNegativeButton(getString(R.string.No), dialogdone)
				    .show();
			}
			else
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getString(R.string.Doyouwanttoexit)).setPositiveButton(getString(R.string.Yes), dialogdone)
				    .setNegativeButton(getString(R.string.No), dialogdone)
				    .show();				
			}
			break;
		case R.id.btnSolveIssueSolved:
			
        	// The current time is taken in a fixed time zone.
        	Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
        	long date = cal.getTime().getTime();
	    	
        	String date1=(cal.getTime().getMonth()+1)+"/"+cal.getTime().getDate()+"/"+(cal.getTime().getYear()+1900)+" "+cal.getTime().getHours()+":"+cal.getTime().getMinutes()+":"+cal.getTime().getSeconds(); 
        	DateFormat df = new DateFormat();
        	// Date's constructor takes the year minus 1900 and a 0-based month, which is what
        	// getYear and getMonth return, so the fields are passed back unchanged to rebuild the
        	// same moment for the yyyy-MM-dd kk:mm:ss text.
        	CharSequence s1 = df.format("yyyy-MM-dd kk:mm:ss", new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate(),cal.getTime().getHours(),cal.getTime().getMinutes(),cal.getTime().getSeconds()));
        	CharSequence s_date = df.format("yyyy-MM-dd", new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate()));
        	CharSequence s_time = df.format("kk:mm", new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate(),cal.getTime().getHours(),cal.getTime().getMinutes(),cal.getTime().getSeconds()));
        	
			String stringconditionlistsetsolve=MainParameter.ParamSystemCustomerNo;

			// The update sets SolveStatus to 1, resets SyncStatus to 0 and stamps last_modified
			// with the text built above.
			ContentValues dbvalues=new ContentValues();
			String cnumber=stringconditionlistsetsolve;
			String cissuedate=dataselectfromlistdate.toString();
			String cissuetime=s_time.toString();
			String cissuetype=dataselectfromlistype.toString();
			int cissueseq=dataselectfromlistseq;
			String cissuedesc=dataselectfromlistdesc.toString();
			int csolvestatus=1;
        	String clastmodified=s1.toString();
			
			int fromposition=dataselectfromlistposition;
				Log.e("Debug SolveStatus ", "1");
			dbvalues.put("SolveStatus", csolvestatus);
			dbvalues.put("SyncStatus", 0);
			dbvalues.put("last_modified", clastmodified);
			// The four placeholders must match the key of one issue: customer, issue date, type
			// and sequence.
			String whereClause = "CustNo=? AND IssueDate=? AND IssueType=? AND IssueSeq=?";
			// The args are joined with commas and split again; with values C01, D, 3 and 2 this
			// gives four strings. Any value containing a comma would yield more args than
			// placeholders.
			String[] args = new String((cnumber+","+cissuedate+","+cissuetype+","+cissueseq)).split(",");
				Log.e("Debug SolveStatus ", "2");
				Log.e("Debug cnumber ", ""+cnumber);
				Log.e("Debug cissuedate ", ""+cissuedate);
				Log.e("Debug cissuetype ", ""+cissuetype);
				Log.e("Debug cissueseq ", ""+cissueseq);
			// Updates by the key saved at list click time; if no row was clicked those fields are
			// still empty or zero.
			SQLiteDB.Database().update("CustomerIssue", dbvalues, whereClause, args);
				Log.e("Debug SolveStatus ", "3");
			// Finishing and starting this activity again rebuilds the spinner and list from the
			// database, so the new status shows; the new instance starts with empty selection
			// fields.
			finish();
        	Intent intent = new Intent(MainIssueSolve.this, MainIssueSolve.class);
	    	startActivityForResult(intent, 0);
	    	
	    	// These calls act on the list of the instance that is finishing.
	    	listissue.invalidateViews();
	    	listissue.setSelection(fromposition);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onAttachedToWindow(){
	   Log.d("BB", "onAttachedToWindow");
	   KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
	   lock = keyguardManager.newKeyguardLock(KEYGUARD_SERVICE);
	   lock.disableKeyguard();
	   super.onAttachedToWindow();
	}

	@Override
	protected void onResume() {
	   super.onResume();
	   if (lock != null) {
	       lock.disableKeyguard();
	   }
	}

	@Override
	protected void onPause() {
	   if (lock != null) {
	       lock.reenableKeyguard();
	   }
	   super.onPause();
	}
	 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    
	   if((keyCode == KeyEvent.KEYCODE_BACK)){
	       Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
	       return true;
	   }
	   if((keyCode == KeyEvent.KEYCODE_MENU)){
	       Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
	       return true;
	   }
	   if((keyCode == KeyEvent.KEYCODE_HOME)){
	       Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
	       return true;
	   }
	    return super.onKeyDown(keyCode, event);
	}

}
