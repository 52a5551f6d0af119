/*
 * Shows one customer's sales-talk issues, read from the local SQLite tables Customer and
 * CustomerIssue, with a spinner of issue dates that filters the list. The customer number comes
 * from MainParameter and the issue type from IssueTypeNo, both static. Each spinner selection
 * reruns the issue query and rebuilds the parallel arrays indexlistviewdate and
 * indexlistviewnumber. A list click and the Next button then read those arrays by list position.
 * Next hands the chosen date and sequence to the edit screen through IssueTypeNo, and when a child
 * screen returns this activity restarts itself so every query runs again.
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

public class MainIssueViewSalesTalk extends Activity implements View.OnClickListener {
	/**
	 * Held from onAttachedToWindow to onDetachedFromWindow so the keyguard disabled there can be
	 * re-enabled later.
	 */
	private KeyguardManager.KeyguardLock lock;

	/*************************************************************************/
	/*                CONFIG CONTROL MENU                                    */
	/*************************************************************************/
	ListView list;
	String[] indexlistviewnumber;
	String[] indexlistviewdate;
	/**
	 * List position of the last clicked row; Next uses it to index the two arrays above.
	 */
	int indexlistviewselect;
	/**
	 * Date of the clicked row, reset to empty on each reload; Next refuses to continue while it is
	 * empty or null.
	 */
	String selectlisparam="";
	ArrayList<HashMap<String, Object>> myissuelist;
	SimpleAdapter issueadapter;

	TextView cusnumber,cusname;
	Button btDone,btNew,btView;
	//Spinner part
	Spinner spindate;
	/**
	 * Parallel to the spinner items: index 0 is the empty string for "ALL DATE", and each later
	 * index is the raw IssueDate shown at that spinner position.
	 */
	String[] indexspindate;
	ArrayAdapter <String> adapterForSpinnerdate;


	/*************************************************************************/
	/*           ACTIVITY                                                    */
	/*************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Change Lang
		RBS.changeLang(RBS.Language,this);

		//Set Content View
		setContentView(R.layout.maincustomerissuelistsalestalk);
		// Keeps the on-screen keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		//Config TitleText with title Color
		setTitleColor(Color.WHITE);
		setTitle((String) getString(R.string.SalesTalk));

		/******************* CUSTOMER *****************************/
		cusnumber=(TextView)findViewById(R.id.txtViewIssueCustomerNo);
		cusname=(TextView)findViewById(R.id.txtViewIssueCustomerName);

		/*********************************************************************/
		/*                CONFIG CONTROL MENU                                */
		/*********************************************************************/
		btDone=(Button)findViewById(R.id.buttonBack);
		btNew=(Button)findViewById(R.id.buttonNew);
		btView=(Button)findViewById(R.id.buttonNext);

		/*********************************************************************/
		/*          CONFIG LIST VIEW                                         */
		/*********************************************************************/
		/*************** List view ********************/
		list = (ListView) findViewById(R.id.lisMainCustomerIssueList);
		spindate = (Spinner) findViewById(R.id.spiViewIssueDatetime);

		// The header view is added before any adapter is set and takes list position 0, which is
		// why the row arrays below start filling at index 1.
		View v = View.inflate(MainIssueViewSalesTalk.this, R.layout.maincustomerissuelistviewheader_new, null);
		list.addHeaderView(v);

		btDone.setOnClickListener(this);
		btNew.setOnClickListener(this);
		btView.setOnClickListener(this);

		/********************** Spinner ******************************/
		adapterForSpinnerdate = new ArrayAdapter(MainIssueViewSalesTalk.this , android.R.layout.simple_spinner_item);
		adapterForSpinnerdate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		/**************************** Set Detail Customer Name *************************/
		String stringcondition=MainParameter.ParamSystemCustomerNo;
		String[] cols={"CustNo","CustName"};
		String colscondition="CustNo=?";
		String[] colsconditionargs={String.valueOf(stringcondition)};

		//Open Table Customer
		//Using Cursor reading data and send query
		Cursor cursorres=SQLiteDB.Database().query("Customer", cols, colscondition, colsconditionargs, null, null, null);

		//Loop read Cursor data
		String mycnumber="";
		String mycname="";
		// If several rows matched, the last one wins; with no match, both fields stay blank and
		// only the label prefix is shown.
		for(cursorres.moveToFirst();!(cursorres.isAfterLast());cursorres.moveToNext()){
			//Add to list field
			String cnumber=cursorres.getString(0);
			String cname=cursorres.getString(1);


			mycnumber=cnumber;
			mycname=cname;
		}
		//Close cursor
		cursorres.close();

		cusnumber.setText(getString(R.string.CustNo)+" "+mycnumber);
		cusname.setText(mycname);

		/**************************** Set Spinner DATE ****************************/
		String stringconditionlist=MainParameter.ParamSystemCustomerNo;
		String[] colsspin={"CustNo","IssueDate","IssueTime","IssueType","IssueSeq","IssueDesc","SolveStatus"};
		String colsconditionspin="CustNo=? AND IssueType=?";
		String[] colsconditionspinargs={String.valueOf(stringconditionlist),IssueTypeNo.IssueTypeNumber.toString()};

		String colsgroupby="IssueDate";

		//Open Table CustomerIssue
		//Using Cursor reading data and send query
		Cursor cursorresspin=SQLiteDB.Database().query("CustomerIssue", colsspin, colsconditionspin, colsconditionspinargs, colsgroupby, null, "SolveStatus,IssueDate ASC");
		// One extra slot for "ALL DATE"; for example, three distinct dates give a length of 4,
		// with indexes 1 to 3 holding the dates.
		indexspindate = new String[cursorresspin.getCount()+1];
		int indexnumberspin=0;
		cursorresspin.moveToFirst();

		adapterForSpinnerdate.add("ALL DATE");
		indexspindate[indexnumberspin]="";

		for(cursorresspin.moveToFirst();!(cursorresspin.isAfterLast());cursorresspin.moveToNext()){
			String cspicusno=cursorresspin.getString(0);
			String cspiissuedate=cursorresspin.getString(1);

			adapterForSpinnerdate.add(cspiissuedate);

			indexspindate[indexnumberspin+1]=cspiissuedate;
			indexnumberspin++;
		}
		//Close cursor
		cursorresspin.close();
		spindate.setAdapter(adapterForSpinnerdate);

		// The spinner reports its initial position 0, so the list is first loaded with all dates;
		// every later choice replaces the list.
		spindate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
									   long id) {

				//Select Customer
				String stringgetcustomer=MainParameter.ParamSystemCustomerNo;
				Cursor cursorreslist;
				// Position 0 holds the very "" literal stored above, so this reference comparison
				// picks the unfiltered query for "ALL DATE".
				if(indexspindate[position]==""){
					//Get all data
					String[] colslist={"CustNo","IssueDate","IssueTime","IssueType","IssueSeq","IssueDesc","SolveStatus"};
					String colsconditionlist="CustNo=? AND IssueType=?";
					String[] colsconditionlistargs={String.valueOf(stringgetcustomer),IssueTypeNo.IssueTypeNumber.toString()};

					//Open Table CustomerIssue
					//Using Cursor reading data and send query
					cursorreslist=SQLiteDB.Database().query("CustomerIssue", colslist, colsconditionlist, colsconditionlistargs, null, null, "SolveStatus,IssueDate ASC");

				}else{
					//Get Spitem data
					String[] colslist={"CustNo","IssueDate","IssueTime","IssueType","IssueSeq","IssueDesc","SolveStatus"};
					String colsconditionlist="CustNo=? AND IssueDate=? AND IssueType=?";
					String[] colsconditionlistargs={String.valueOf(stringgetcustomer),String.valueOf(indexspindate[position]),IssueTypeNo.IssueTypeNumber.toString()};

					//Open Table CustomerIssue
					//Using Cursor reading data and send query
					cursorreslist=SQLiteDB.Database().query("CustomerIssue", colslist, colsconditionlist, colsconditionlistargs, null, null, "SolveStatus,IssueDate ASC");

				}

				String[] lisissue=new String[cursorreslist.getCount()];
				// Sized one more than the row count because of the header offset; for example, 2
				// rows give arrays of length 3, with slots 1 and 2 used and slot 0 left null.
				indexlistviewnumber = new String[cursorreslist.getCount()+1];
				indexlistviewdate = new String[cursorreslist.getCount()+1];
				// Clears the previous selection so Next cannot act on a row from an earlier filter
				// whose indexes no longer match.
				selectlisparam="";
				myissuelist=new ArrayList<HashMap<String,Object>>();

				// Index 0 is the list header row, so entries start at 1
				int iss=1;
				for(cursorreslist.moveToFirst();!(cursorreslist.isAfterLast());cursorreslist.moveToNext(),iss++){

					//Add to list field
					HashMap<String,Object> maptoissuelistview= new HashMap<String,Object>();

					// Column 0 is CustNo; the issue type itself is read from column 3.
					String cissuetype=cursorreslist.getString(0);
					String cissuedate=cursorreslist.getString(1);
					String cissuetime=cursorreslist.getString(2);
					String cissuetypelist=cursorreslist.getString(3);
					String cissueseq=cursorreslist.getString(4);
					String cissuedesc=cursorreslist.getString(5);
					String csolvestatus=cursorreslist.getString(6);

					maptoissuelistview.put("litIssueDate",MainFuncActivity.changedateforlistview(cissuedate));
					// litNo is the display row number, counting from 1, not the stored IssueSeq.
					maptoissuelistview.put("litNo", ""+iss);

					maptoissuelistview.put("litDesc",""+cissuedesc);

					// A SolveStatus of 1 shows the check icon and any other number shows the busy
					// icon; a non-numeric value would throw NumberFormatException.
					if(Integer.parseInt(csolvestatus)==1){

						//Solved
						maptoissuelistview.put("fromissuestatus", R.drawable.check);
					}else{

						//Not solved
						maptoissuelistview.put("fromissuestatus", R.drawable.busy);
					}

					//loop number
					indexlistviewnumber[iss] = cissueseq;
					indexlistviewdate[iss] = cissuedate;

					myissuelist.add(maptoissuelistview);

				}
				//Close cursor
				cursorreslist.close();

				if(lisissue.length <= 0){
					String[] myrecordshowlist = {"NoData"};
				}

				//Show list
				showmylist(myissuelist);


			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});

		/**************************** List View ****************************/
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				//Get Param
				 String selectdate=indexlistviewdate[position];
				 String selectseq=indexlistviewnumber[position];


				//Set Param
				 indexlistviewselect=position;
				list.requestFocusFromTouch();
				list.setSelection(position);

				selectlisparam=indexlistviewdate[position];

			}


		});
		/********************************************************************/


	}

	@Override
	public void onClick(View v) {

		switch(v.getId()){

			case(R.id.buttonBack):

				//Check Dialog
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which){
						// Only Yes closes the screen; No dismisses the dialog and leaves
						// everything as it was.
						if(which ==DialogInterface.BUTTON_POSITIVE){
							Intent myIntentdone = new Intent();
							Bundle bdone = new Bundle();
							bdone.putString("MAINVIEWNOTERESP_MSG","Finished!!!" );
							myIntentdone.putExtras(bdone);
							// Returns result code 1 with a message extra to whichever screen
							// started this one.
							MainIssueViewSalesTalk.this.setResult(1, myIntentdone);
							finish();
						}
					}
				};


				AlertDialog.Builder builder = new AlertDialog.Builder(MainIssueViewSalesTalk.this);
				builder.setTitle(getString(R.string.Message))
						.setMessage(getString(R.string.Doyouwanttoexit))
				.setPositiveButton(getString(R.string.Yes), dialogClickListener)
				.setNegativeButton(getString(R.string.No), dialogClickListener).show();


				break;

			case(R.id.buttonNew):
				Intent intentnew=new Intent(MainIssueViewSalesTalk.this,MainIssueNewSalesTalk.class);
				// Request code 0 makes onActivityResult reload this screen when the new-issue
				// screen returns.
				startActivityForResult(intentnew, 0);
				break;



			case(R.id.buttonNext):
				if(selectlisparam == null || selectlisparam.equals("")){
					DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), MainIssueViewSalesTalk.this);

				}else{
					 //Select Value
					 String selectdate=indexlistviewdate[indexlistviewselect];
					 int selectseq=Integer.parseInt(indexlistviewnumber[indexlistviewselect]);

					 Intent viewissue=new Intent(MainIssueViewSalesTalk.this,MainIssueEditSalesTalk.class);
					 startActivityForResult(viewissue, 1);

				     // These static fields are set before this click handler returns, so they are
				     // in place before the launched edit screen starts.
				     IssueTypeNo.IssueTypeDate=selectdate;
				     IssueTypeNo.IssueTypeSeq=selectseq;
				}


				break;

		}

	}//End on click

	@Override
	public void onActivityResult(int  requestcode,int resultcode,Intent data){

		super.onActivityResult(requestcode, resultcode, data);

		// Whatever the result code, this finishes the current instance and starts a fresh one
		// under the same request code, so onCreate queries the database again and the list shows
		// the added or edited issue.
		switch(requestcode){

			case 0:
				finish();
				Intent intentnew=new Intent(MainIssueViewSalesTalk.this,MainIssueViewSalesTalk.class);
				startActivityForResult(intentnew, 0);
				break;

			case 1:
				finish();
				Intent intentedit=new Intent(MainIssueViewSalesTalk.this,MainIssueViewSalesTalk.class);
				startActivityForResult(intentedit, 1);
				break;

		}

	}

	/*************************************************************************/
	/*                      FUNCTION                                         */
	/*************************************************************************/
	public void showmylist(ArrayList<HashMap<String,Object>> mylistview){

		// Maps each HashMap key to a view in the row layout, in order: status icon, date, row
		// number and description.
		issueadapter = new SimpleAdapter(this,
				mylistview,
				R.layout.maincustomerissuelistviewbody,
				new String[]{"fromissuestatus","litIssueDate","litNo", "litDesc"},
				new int[]{R.id.listcheck, R.id.listHeaderColump00H,R.id.listHeaderColump01H, R.id.listHeaderColump02H});


		issueadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		list.invalidateViews();
		list.setClickable(true);
		list.setFocusable(true);
		list.setFocusableInTouchMode(true);
		list.setSelected(true);
		list.setItemsCanFocus(true);
		list.setTextFilterEnabled(true);
		// Setting a new adapter replaces the previous one, so each spinner selection fully redraws
		// the list.
		list.setAdapter(issueadapter);


	}
	@Override
	public void onAttachedToWindow() {
		Log.d("BB", "onAttachedToWindow");
		// Uses the older KeyguardLock API to turn off the lock screen while this window is
		// attached.
		KeyguardManager keyguardManager = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
		lock = keyguardManager.newKeyguardLock("keyguard");
		lock.disableKeyguard();


		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		// The null check covers a detach without a matching attach, and clearing the field stops a
		// second re-enable.
		if (lock != null) {
			lock.reenableKeyguard();
			lock = null;
		}
		super.onDetachedFromWindow();
	}

	//Disable Home & Back & Menu Button
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so Back only shows a toast; the screen can be left
		// through the Back button's dialog, or when a child screen returns and it restarts itself.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
			return true;
		}
		if(keyCode == KeyEvent.KEYCODE_MENU){
			Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
			return true;
		}
		if(keyCode == KeyEvent.KEYCODE_HOME){
			Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();

			return true;
		}

		// Other keys get the default Activity handling.
		return super.onKeyDown(keyCode, event);
	}

}
