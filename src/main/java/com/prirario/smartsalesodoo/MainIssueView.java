/*
 * Shows the notes recorded for the current customer and lets the user add a note, edit a chosen
 * one, or leave. onCreate reads the customer from MainParameter.ParamSystemCustomerNo and fills a
 * date spinner with the distinct issue dates for the current IssueTypeNo.IssueTypeNumber. Each
 * spinner selection queries CustomerIssue again and rebuilds the list. A list click records the
 * row's date and sequence, which the Next button copies into IssueTypeNo's static fields before
 * opening the edit screen. When a child screen returns, the activity finishes and starts itself
 * again so the data is reloaded.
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

public class MainIssueView extends Activity implements View.OnClickListener {

    TextView cusnumber;
    TextView cusname;
    
    Button btDone;
    Button btNew;
    Button btView;
    ListView list;
    Spinner spindate;
    SimpleAdapter issueadapter;
    ArrayAdapter<String> adapterForSpinnerdate;
    /**
     * Arrays indexed by ListView position: index 0 stays null for the header row, and data row n
     * is stored at index n.
     */
    String[] indexlistviewdate;
    String[] indexlistviewnumber;
    /**
     * Spinner value for each position: slot 0 is the empty string, meaning no date filter, and
     * slot n+1 holds the nth distinct date.
     */
    String[] indexspindate;
    /**
     * ListView position of the last clicked row; the Next button reads it only when selectlisparam
     * is non-empty.
     */
    int indexlistviewselect;
    /**
     * Date of the clicked row; each reload sets it back to empty, so Next refuses to act until a
     * row is picked again.
     */
    String selectlisparam = "";
    /**
     * Obtained in onAttachedToWindow and re-enabled in onDetachedFromWindow.
     */
    KeyguardManager.KeyguardLock kl;
     private ArrayList<HashMap<String, Object>> myissuelist;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		RBS.changeLang(RBS.Language, MainIssueView.this);
    	setContentView(R.layout.maincustomerissuelist);
    	this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    	setTitleColor(Color.WHITE);
    	setTitle(MainIssueView.this.getString(R.string.Note));
    	
    	cusnumber = (TextView) findViewById(R.id.txtViewIssueCustomerNo);
    	cusname = (TextView) findViewById(R.id.txtViewIssueCustomerName);
        btDone = (Button) findViewById(R.id.buttonBack);
        btNew = (Button) findViewById(R.id.buttonNew);
        btView = (Button) findViewById(R.id.buttonNext);
        list = (ListView) findViewById(R.id.lisMainCustomerIssueList);
    	spindate = (Spinner) findViewById(R.id.spiViewIssueDatetime);

        View v = View.inflate(this, R.layout.maincustomerissuelistviewheader_new, null);
    	// The header takes list position 0, so each click position is one greater than that row's
    	// index in myissuelist.
    	list.addHeaderView(v);

    	btDone.setOnClickListener(this);
    	btNew.setOnClickListener(this);
    	btView.setOnClickListener(this);

		adapterForSpinnerdate = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
		adapterForSpinnerdate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        String mycnumber = "";
        String mycname = "";
        String stringcondition = MainParameter.ParamSystemCustomerNo;
        String[] cols = new String[]{"CustNo","CustName"};
        String colscondition = "CustNo=?";
        Cursor cursorres = SQLiteDB.Database().query("Customer", cols, colscondition, new String[]{stringcondition}, null, null, null);
        cursorres.moveToFirst();

        // If no customer row matches, number and name stay empty; if several match, the last row's
        // values are kept.
        while (!cursorres.isAfterLast()) {
            String cnumber = cursorres.getString(0);
            String cname = cursorres.getString(1);
            mycnumber = cnumber;
            mycname = cname;
            cursorres.moveToNext();
        }

        cursorres.close();


        cusnumber.setText(getString(R.string.CustNo)+ " "+ mycnumber);
        cusname.setText(mycname);
        String stringconditionlist = MainParameter.ParamSystemCustomerNo;
        String[] colsspin = new String[]{"CustNo","IssueDate","IssueTime","IssueType","IssueSeq","IssueDesc","SolveStatus"};
        String colsconditionspin = "CustNo=? AND IssueType=?";
		String colsgroupby = "IssueDate";
        // Grouping by IssueDate returns one row per distinct date, so a customer with issues on 2
        // dates gives a count of 2 and a 3-slot indexspindate.
        Cursor cursorresspin = SQLiteDB.Database().query("CustomerIssue", colsspin, colsconditionspin,
                new String[]{stringconditionlist, IssueTypeNo.IssueTypeNumber.toString()}, colsgroupby, null, "SolveStatus,IssueDate ASC");
		int indexnumberspin = 0;
        indexspindate = new String[cursorresspin.getCount()+1];
        cursorresspin.moveToFirst();

		// slot 0 is the "ALL DATE" entry
		adapterForSpinnerdate.add("ALL DATE");
		indexspindate[indexnumberspin] = "";
		while (!cursorresspin.isAfterLast()) {
			String cispicusno = cursorresspin.getString(0);
			String cspiissuedate = cursorresspin.getString(1);
			adapterForSpinnerdate.add(cspiissuedate);
			indexspindate[1+indexnumberspin] = cspiissuedate;

			indexnumberspin ++;
			cursorresspin.moveToNext();
		}

        cursorresspin.close();
		spindate.setAdapter(adapterForSpinnerdate);

		spindate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				String stringgetcustomer = MainParameter.ParamSystemCustomerNo;
				Cursor cursorreslist;
				// Position 0 holds the empty literal stored at slot 0, which picks the query over
				// all dates; any other position filters by its date.
				if(indexspindate[position] == "") {
					String[] colslist = new String[]{"CustNo", "IssueDate", "IssueTime", "IssueType", "IssueSeq", "IssueDesc", "SolveStatus"};
					String colsconditionlist = "CustNo=? AND IssueType=?";

					cursorreslist = SQLiteDB.Database().query("CustomerIssue", colslist, colsconditionlist,
							new String[]{stringgetcustomer, IssueTypeNo.IssueTypeNumber.toString()}, null, null, "SolveStatus,IssueDate ASC");
				}
				else {
					String[] colslist = new String[]{"CustNo", "IssueDate", "IssueTime", "IssueType", "IssueSeq", "IssueDesc", "SolveStatus"};
					String colsconditionlist = "CustNo=? AND IssueDate=? AND IssueType=?";

					cursorreslist = SQLiteDB.Database().query("CustomerIssue", colslist, colsconditionlist,
							new String[]{stringgetcustomer, indexspindate[position], IssueTypeNo.IssueTypeNumber.toString()}, null, null, "SolveStatus,IssueDate ASC");
				}
				String[] mylist = new String[cursorreslist.getCount()];
				// index 0 belongs to the list header row
				indexlistviewnumber = new String[cursorreslist.getCount()+1];
				indexlistviewdate = new String[cursorreslist.getCount()+1];
				selectlisparam = "";

				myissuelist = new ArrayList<HashMap<String, Object>>();
				// iss starts at 1 so it matches ListView positions after the header; with 3 rows
				// the arrays have length 4 and slots 1 to 3 are filled.
				int iss = 1;
				cursorreslist.moveToFirst();
				while (!cursorreslist.isAfterLast()) {
					HashMap<String, Object> maptoissuelistview = new HashMap<String, Object>();
					String cissuecusno = cursorreslist.getString(0);
					String cissuedate = cursorreslist.getString(1);
					String cissuetime = cursorreslist.getString(2);
					String cissuetype = cursorreslist.getString(3);
					String cissueseq = cursorreslist.getString(4);
					String cissuedesc = cursorreslist.getString(5);
					String csolvestatus = cursorreslist.getString(6);

					maptoissuelistview.put("litIssueDate",MainFuncActivity.changedateforlistview(cissuedate));
					maptoissuelistview.put("litNo", "" + iss);
					maptoissuelistview.put("litDesc", "" + cissuedesc);
					// SolveStatus must be integer text, because parseInt throws otherwise; 1 shows
					// the check icon and any other number shows the busy icon.
					if(Integer.parseInt(csolvestatus) == 1) {
						maptoissuelistview.put("fromissuestatus", R.drawable.check);
					}
					else {
						maptoissuelistview.put("fromissuestatus", R.drawable.busy);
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clicking the header gives position 0, whose slots are null, so selectlisparam
				// becomes null and Next shows the invalid-data alert.
				String cdate = indexlistviewdate[position];
				String cnumber = indexlistviewnumber[position];
				indexlistviewselect = position;
				list.requestFocusFromTouch();
				list.setSelection(position);

				selectlisparam = indexlistviewdate[position];
            }
        });

    }

	public void onClick(View myview) {
		Intent myintent;
		switch (myview.getId()) {
			case R.id.buttonBack:
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							// Result code 1 with a message extra tells the caller that this screen
							// is done.
							case DialogInterface.BUTTON_POSITIVE:
								//Yes button clicked

								Intent myIntentdone = new Intent();
								Bundle bdone = new Bundle(); //สร้าง bundle เพื่อเก็บข้อมูล
								bdone.putString("MAINVIEWNOTERESP_MSG","Finished!!!"); //เก็บชื่อ tag และ value
								myIntentdone.putExtras(bdone);
								setResult(1,myIntentdone);
								finish();
								break;

							case DialogInterface.BUTTON_NEGATIVE:
								//No button clicked
								break;
						}
					}
				};

				// Leaving needs confirmation; No only closes the dialog and keeps the screen open.
				AlertDialog.Builder builderdone = new AlertDialog.Builder(this);
				builderdone.setMessage(getString(R.string.Doyouwanttoexit))
						.setPositiveButton(getString(R.string.Yes), dialogClickListener)
						.setNegativeButton(getString(R.string.No), dialogClickListener).show();

				break;


			case R.id.buttonNew:
					myintent = new Intent(MainIssueView.this, MainIssueNew.class);
					startActivityForResult(myintent, 0);
				break;

			case R.id.buttonNext:
				// Guards against both an empty value after a reload and the null left by a header
				// click.
				if (selectlisparam == null || selectlisparam.equals("")) {
					DialogClass.alertbox(getString(R.string.Message), this.getString(R.string.InvalidData), this);
				} else {
					myintent = new Intent(this, MainIssueEditNote.class);
					startActivityForResult(myintent, 1);

					// The selected date and sequence reach the edit screen through IssueTypeNo's
					// static fields rather than intent extras; the sequence must be integer text.
					String param0 = indexlistviewdate[indexlistviewselect];
					int param1 = Integer.parseInt(indexlistviewnumber[indexlistviewselect]);
					IssueTypeNo.IssueTypeDate = param0;
					IssueTypeNo.IssueTypeSeq = param1;

				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onActivityResult (int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// reopen this screen so the list is reloaded, whatever the result was
		switch (requestCode) {
			// Request code 0 comes from the New button; the restarted screen is started with the
			// same code, so the same reload follows its return.
			case 0:
                finish();
				Intent myintent = new Intent(MainIssueView.this, MainIssueView.class);
				startActivityForResult(myintent, 0);

				break;

			// Request code 1 comes from the edit screen and is handled in the same way, by
			// restarting with code 1.
			case 1:
				finish();
				Intent myintent1 = new Intent(MainIssueView.this, MainIssueView.class);
				startActivityForResult(myintent1, 1);

				break;

			default:
				break;
		}

	}

	public void showmylist(ArrayList<HashMap<String, Object>> mylistview) {
		// Keys and view ids are paired by position: status icon, formatted date, running number
		// and description.
		issueadapter = new SimpleAdapter(MainIssueView.this,
				mylistview,
				R.layout.maincustomerissuelistviewbody,
				new String[] {"fromissuestatus","litIssueDate","litNo", "litDesc"},
				new int[] { R.id.listcheck,R.id.listHeaderColump00H,R.id.listHeaderColump01H, R.id.listHeaderColump02H });
		issueadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		list.invalidateViews();
		list.setClickable(true);
		list.setFocusable(true);
		list.setFocusableInTouchMode(true);
		list.setSelected(true);
		list.setItemsCanFocus(true);


		list.setTextFilterEnabled(true);
		// Setting a new adapter replaces the rows of the previously selected date.
		list.setAdapter(issueadapter);
	}

	@Override
	public void onAttachedToWindow() {
		Log.d("BB", "onAttachedToWindow");
		// The keyguard stays disabled while this window is attached and is re-enabled on detach;
		// the null check there covers a detach with no earlier attach.
		KeyguardManager km = (KeyguardManager) getSystemService("keyguard");
		kl = km.newKeyguardLock("keyguard");
		kl.disableKeyguard();

		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		if (kl != null) {
			kl.reenableKeyguard();
		}
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back, Menu and Home are consumed and show only a toast, so the Done button's dialog is
		// the way out of this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT)
					.show();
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
