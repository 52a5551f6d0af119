/*
 * Shows the issues stored for the customer in MainParameter.ParamSystemCustomerNo with the issue
 * type in IssueTypeNo.IssueTypeNumber, read from the local SQLite Customer and CustomerIssue
 * tables. onCreate fills the customer labels and a date spinner. Each spinner selection reruns the
 * issue query, refills the index arrays and rebuilds the list through showmylist. Tapping a row
 * records its position, and the View button copies that row's date and sequence into IssueTypeNo
 * before opening the edit screen. Returning from the new or edit screen finishes this screen and
 * starts a fresh copy, so the list is read again.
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

public class MainIssueViewPCBrief extends Activity implements View.OnClickListener {
	
	TextView cusnumber,cusname;
	Button btDone,btNew,btView;
	ListView list;
	Spinner spindate;
	ArrayAdapter<String> adapterForSpinnerdate;
	ArrayList<HashMap<String, Object>> myissuelist;
	SimpleAdapter issueadapter;
	/**
	 * IssueSeq for each list position; slot 0 stays null because position 0 is the header row
	 * added in onCreate.
	 */
	String[] indexlistviewnumber;
	/**
	 * IssueDate for each list position, aligned with indexlistviewnumber, with the same null slot
	 * 0.
	 */
	String[] indexlistviewdate;
	/**
	 * Last tapped list position, read by the View button to pick the date and sequence.
	 */
	int indexlistviewselect;
    /**
     * IssueDate for each spinner position, kept in step with adapterForSpinnerdate.
     */
    String[] indexspindate;
    String selectlisparam = "";
	/**
	 * Lock taken in onAttachedToWindow and reenabled in onDetachedFromWindow when it is set.
	 */
	KeyguardManager.KeyguardLock mKeyguardLock;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        RBS.changeLang(RBS.Language,this);
		setContentView(R.layout.maincustomerissuelistpcbrief);
		this.getWindow().setSoftInputMode(
		        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setTitleColor(Color.WHITE);
		setTitle(getString(R.string.PCBrief));
		cusnumber = (TextView) findViewById(R.id.txtViewIssueCustomerNo);
		cusname = (TextView) findViewById(R.id.txtViewIssueCustomerName);
		btDone = (Button) findViewById(R.id.buttonBack);
		btNew = (Button) findViewById(R.id.buttonNew);
		btView = (Button) findViewById(R.id.buttonNext);
		list = (ListView) findViewById(R.id.lisMainCustomerIssueList);
		spindate = (Spinner) findViewById(R.id.spiViewIssueDatetime);
		// The header takes list position 0, which is why row data in the index arrays starts at
		// index 1.
		View v = View.inflate(MainIssueViewPCBrief.this, R.layout.maincustomerissuelistviewheader_new, null);
		list.addHeaderView(v);
		btDone.setOnClickListener(this);
		btNew.setOnClickListener(this);
		btView.setOnClickListener(this);

		adapterForSpinnerdate = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		adapterForSpinnerdate
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// CUSTOMER QUERY
		String stringcondition = MainParameter.ParamSystemCustomerNo;
		String[] cols = { "CustNo", "CustName" };
		String colscondition = "CustNo=?";
		// The loop keeps the last row's values; with no matching customer both stay empty, so the
		// number label shows only the caption.
		Cursor cursorres = SQLiteDB.Database().query("Customer", cols,
				colscondition, new String[] { stringcondition }, null, null, null);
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
		// CUSTOMER QUERY
		cusnumber.setText(getString(R.string.CustNo) + " " +mycnumber);
		cusname.setText(mycname);

		// SPINNER
		String stringconditionlist = MainParameter.ParamSystemCustomerNo;
		String[] colsspin = { "CustNo", "IssueDate", "IssueTime", "IssueType",
				"IssueSeq", "IssueDesc", "SolveStatus" };
		String colsconditionspin = "CustNo=? AND IssueType=?";
		String colsgroupby = "IssueDate";
		// Grouping by IssueDate gives one row per distinct date, ordered by SolveStatus then date;
		// only the date column is read.
		Cursor cursorresspin = SQLiteDB.Database().query("CustomerIssue",
				colsspin, colsconditionspin,
				new String[] { stringconditionlist,
						IssueTypeNo.IssueTypeNumber.toString() },
				colsgroupby, null,
				"SolveStatus,IssueDate ASC");

		// One extra slot so indexes match the adapter, whose first item is ALL DATE. For example,
		// three dates give a length-4 array: "" followed by the three dates.
		indexspindate = new String[cursorresspin.getCount() + 1];
		int indexnumberspin = 0;

		cursorresspin.moveToFirst();
		adapterForSpinnerdate.add("ALL DATE");
        indexspindate[indexnumberspin] = "";
		while (!cursorresspin.isAfterLast()) {
			String ccusno = cursorresspin.getString(0);

			String cspiissuedate = cursorresspin.getString(1);

			adapterForSpinnerdate.add(cspiissuedate);
			indexspindate[indexnumberspin + 1] = cspiissuedate;
			indexnumberspin++;
			cursorresspin.moveToNext();
		}
		cursorresspin.close();
		spindate.setAdapter(adapterForSpinnerdate);
		// SPINNER

		spindate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				Cursor cursorreslist = null;
				String stringgetcustomer = MainParameter.ParamSystemCustomerNo;

				// "ALL DATE" entry is stored as "" and lists every date
				if(indexspindate[position] == ""){
					String[] colslist = { "CustNo", "IssueDate", "IssueTime",
							"IssueType", "IssueSeq", "IssueDesc", "SolveStatus" };
					String colsconditionlist = "CustNo=? AND IssueType=?";
					cursorreslist = SQLiteDB.Database().query("CustomerIssue", colslist,
							colsconditionlist,
							new String[] { stringgetcustomer,
									IssueTypeNo.IssueTypeNumber.toString() },
							null, null,
							"SolveStatus,IssueDate ASC");
				}else{
					String[] colslist = { "CustNo", "IssueDate", "IssueTime",
							"IssueType", "IssueSeq", "IssueDesc", "SolveStatus" };
					String colsconditionlist = "CustNo=? AND IssueDate=? AND IssueType=?";
					cursorreslist = SQLiteDB.Database().query("CustomerIssue", colslist,
							colsconditionlist,
							new String[] { stringgetcustomer,
									indexspindate[position],
									IssueTypeNo.IssueTypeNumber.toString() },
							null, null,
							"SolveStatus,IssueDate ASC");
				}
				String[] ss = new String[cursorreslist.getCount()];

				// INDEX LISTVIEW
				indexlistviewnumber = new String[cursorreslist.getCount() + 1];
				indexlistviewdate = new String[cursorreslist.getCount() + 1];
				selectlisparam = "";

				myissuelist = new ArrayList<HashMap<String, Object>>();
				// iss is both the shown row number and the array index; the second cursor row
				// shows No 2 and is stored at index 2, which is its list position.
				int iss = 1;
				cursorreslist.moveToFirst();
				while (!cursorreslist.isAfterLast()) {
					HashMap<String, Object> maptoissuelistview = new HashMap<String, Object>();
					String ccusno = cursorreslist.getString(0);
					String cissuedate = cursorreslist.getString(1);
					String cissuetime = cursorreslist.getString(2);
					String cissuetype = cursorreslist.getString(3);
					String cissueseq = cursorreslist.getString(4);
					String cissuedesc = cursorreslist.getString(5);
					String csolvestatus = cursorreslist.getString(6);
					maptoissuelistview.put("litIssueDate",
							MainFuncActivity.changedateforlistview(cissuedate));
					maptoissuelistview.put("litNo", ""+iss);
					maptoissuelistview.put("litDesc", "" + cissuedesc);
					// A SolveStatus of 1 shows the check icon and any other number shows busy; a
					// null or non-numeric status makes parseInt throw.
					if (Integer.parseInt(csolvestatus) == 1) {
						maptoissuelistview.put("fromissuestatus",
								R.drawable.check);
					} else {
						maptoissuelistview.put("fromissuestatus",
								R.drawable.busy);
					}

					indexlistviewnumber[iss] = cissueseq;
					indexlistviewdate[iss] = cissuedate;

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
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Tapping the header at position 0 reads null from both arrays and leaves
				// selectlisparam null, which the View button treats as no selection.
				String selectdate = indexlistviewdate[position];
				String getselectissueseq = indexlistviewnumber[position];
				indexlistviewselect = position;

				list.requestFocusFromTouch();
				list.setSelection(position);
				// The View button only proceeds once a row has been tapped in the current list,
				// because this field is cleared on each spinner change and set to a date only here.
				selectlisparam = indexlistviewdate[position];
				
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonBack:
			// Yes sets result code 1 with a message extra for the caller and finishes this screen;
			// No only closes the dialog.
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						Intent myIntentdone = new Intent(); 
						Bundle bdone = new Bundle();
						bdone.putString("MAINVIEWNOTERESP_MSG", "Finished!!!");
						myIntentdone.putExtras(bdone);
						setResult(1, myIntentdone);
						finish();
					case DialogInterface.BUTTON_NEGATIVE:
						// No button clicked
						break;
					}
				}
			};

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.Doyouwanttoexit))
					.setPositiveButton(getString(R.string.Yes), dialogClickListener)
					.setNegativeButton(getString(R.string.No), dialogClickListener)
					.show();
			break;
		case R.id.buttonNew:
			// NEW
			Intent intent = new Intent(MainIssueViewPCBrief.this,
					MainIssueNewPCBrief.class);
			// Request code 0; onActivityResult restarts this screen when the new-issue screen
			// returns.
			startActivityForResult(intent, 0);
			break;
		case R.id.buttonNext:
			// VIEW
			if(selectlisparam == null || selectlisparam.equals("")){
				DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), this);
			}else{
				Intent viewissue = new Intent(MainIssueViewPCBrief.this,
						MainIssueEditPCBrief.class);
				startActivityForResult(viewissue, 1);
				// Reads the arrays at the last tapped position; the sequence must be numeric or
				// parseInt throws. The values reach other screens through IssueTypeNo's static
				// fields.
				String date = indexlistviewdate[indexlistviewselect];
				int seq = Integer.parseInt(indexlistviewnumber[indexlistviewselect]);
				// UPDATE ISSUETYPENO
				IssueTypeNo.IssueTypeDate = date;
				IssueTypeNo.IssueTypeSeq = seq;
			}
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both request codes finish this instance and launch a new one with the same code, so the
		// list is rebuilt from the database; resultCode and data are not read.
		switch (requestCode) {
		case 0:
			finish();
			Intent intent = new Intent(MainIssueViewPCBrief.this,
					MainIssueViewPCBrief.class);
			startActivityForResult(intent, 0);
			break;
		case 1:
			finish();
			Intent viewissue1 = new Intent(MainIssueViewPCBrief.this,
					MainIssueViewPCBrief.class);
			startActivityForResult(viewissue1, 1);
			break;
		}
	}

	/**
	 * Binds each map's keys to the row layout views in matching array order: status icon,
	 * formatted date, row number and description. Each call builds a new adapter, which replaces
	 * the previous one on the list.
	 */
	public void showmylist(ArrayList<HashMap<String, Object>> mylistview) {
		// SHOW LIST VIEW ***
		String[] colsdisplayissueListname = { "fromissuestatus", "litIssueDate",
				"litNo", "litDesc" };
		int[] colstodisplayissueListname = { R.id.listcheck,
				R.id.listHeaderColump00H, R.id.listHeaderColump01H,
				R.id.listHeaderColump02H };

		issueadapter = new SimpleAdapter(this, mylistview,
				R.layout.maincustomerissuelistviewbody,
				colsdisplayissueListname, colstodisplayissueListname);
		issueadapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		list.invalidateViews();
		list.setClickable(true);
		list.setFocusable(true);
		list.setFocusableInTouchMode(true);
		list.setSelected(true);
		list.setItemsCanFocus(true);
		list.setTextFilterEnabled(true);
		list.setAdapter(issueadapter);
		// SHOW LIST VIEW ***
	}

	@Override
	public void onAttachedToWindow() {
		Log.d("BB", "onAttachedToWindow");
		// Disables the keyguard while this window is attached; the lock is kept in mKeyguardLock
		// so onDetachedFromWindow can reenable it.
		KeyguardManager.KeyguardLock lock = ((KeyguardManager)
		getSystemService(KEYGUARD_SERVICE)).newKeyguardLock( KEYGUARD_SERVICE); 
		   lock.disableKeyguard();
		mKeyguardLock = lock;
		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		if (mKeyguardLock != null) mKeyguardLock.reenableKeyguard();
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back, Menu and Home keys are consumed and only show a toast, so the Back button's
		// confirmation dialog is how this screen returns its result; other keys get the default
		// handling.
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
