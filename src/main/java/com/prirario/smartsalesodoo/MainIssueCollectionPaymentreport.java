/*
 * Shows one customer's payments, except those with status R, in a list that a date spinner can
 * filter, and lets the user open, cancel or start a payment. onCreate loads the customer's number
 * and name and the distinct payment dates; the spinner listener then queries PaymentHeader and
 * fills parallel arrays indexed by list position. The list click listener reads those arrays into
 * selectlisparam, which the Cancel and View buttons in onClick act on. Cancelling marks the header
 * C and takes each detail amount back off the matching Outstanding row, then restarts this screen
 * to reload it.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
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
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.prirario.smartsalesodoo.MainParameterLanguage.enumDatatxt;
import com.prirario.smartsalesodoo.MainParameterLanguage.enumlanguageswitch;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;

public class MainIssueCollectionPaymentreport extends Activity  implements OnClickListener{
	TextView cusnumber,cusname;

	/**
	 * Static so the static disablebtn and enablebtn can reach them; onCreate reassigns them, so
	 * they refer to the views of the most recently created instance.
	 */
	static Button btDone,btNew,btCancel,btView;
	private ImageButton bHome;
	/**
	 * Held from onAttachedToWindow until onDetachedFromWindow, which re-enables it and clears this
	 * field.
	 */
	private KeyguardManager.KeyguardLock keyguardLock;

	ListView list;

	private ArrayList<HashMap<String, Object>> myissuelist;
	Spinner spindate;
	/**
	 * indexspindate lines up with spinner positions; the two list arrays line up with ListView
	 * positions, where position 0 is the header and stays null.
	 */
	String[] indexlistviewnumber,indexlistviewdate,indexspindate;
	ArrayAdapter<String> adapterForSpinnerdate;
	SimpleAdapter issueadapter;
	int indexlistviewselect;
	/**
	 * Empty means no payment is chosen; Cancel and View refuse to act until an item click fills it
	 * with a PaymentNo.
	 */
	String selectlisparam="";
	enumDatatxt lsposition;
	enumlanguageswitch lsswitch;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RBS.changeLang(RBS.Language, MainIssueCollectionPaymentreport.this);
		setContentView(R.layout.maincustomercollectionpaymentreport);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setTitleColor(Color.WHITE);
		setTitle("Customer >> Payment report");

		lsswitch=enumlanguageswitch.TOLEN;

		cusnumber=(TextView)findViewById(R.id.txtViewCollectionCustomerNo);
		cusname=(TextView)findViewById(R.id.txtViewCollectionCustomerName);

		bHome=(ImageButton)findViewById(R.id.buttonHome);
		btDone=(Button)findViewById(R.id.buttonBack);
		btNew=(Button)findViewById(R.id.buttonNew);
		btView=(Button)findViewById(R.id.buttonNext);
		btCancel=(Button)findViewById(R.id.buttonCancel);


		list = (ListView)findViewById(R.id.lisMainCustomerCollectionList);
		spindate = (Spinner) findViewById(R.id.spiViewIssueDatetime);
		// Adding the header before any adapter is set shifts every data row down by one position,
		// which is why the row arrays below start filling at index 1.
		View v = View.inflate(this, R.layout.maincustomercallectionlistviewpayreporttableheadertemplate, null);
		list.addHeaderView(v);

		bHome.setOnClickListener((android.view.View.OnClickListener)this);
		btDone.setOnClickListener(this);
		btNew.setOnClickListener(this);
		btView.setOnClickListener(this);
		btCancel.setOnClickListener(this);

		Payment.PaymentN_NoStatus(this);
		adapterForSpinnerdate = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
		adapterForSpinnerdate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


		String stringcondition = MainParameter.ParamSystemCustomerNo;
		String[] cols = new String[]{"CustNo","CustName"};
		String colscondition = "CustNo=?";
		// If several customer rows match, the loop keeps the last one; if none match, both labels
		// show only their prefix and an empty value.
		Cursor cursorres = SQLiteDB.Database().query("Customer", cols, colscondition,new String[]{stringcondition},null,null,null);
		String mycnumber = "";
		String mycname = "";
		cursorres.moveToFirst();
		while(!cursorres.isAfterLast())
		{
			String cnumber = (cursorres.getString(0));
			String cname = (cursorres.getString(1));

			mycnumber = cnumber;
			mycname = cname;
			cursorres.moveToNext();
		}
		cursorres.close();

		cusnumber.setText(getString(R.string.CustNo)+ " " + mycnumber);
		cusname.setText(getString(R.string.CustName)+ " " + mycname);

		String saleNo = MainParameter.ParamSystemSaleNo;
		String stringconditionlist = MainParameter.ParamSystemCustomerNo;

		String[] colsspin = new String[]{"PaymentNo","PaymentDate","SalesNo","CustNo","PaymentStatus","Export","SyncStatus"};
		String colsconditionspin = "CustNo=? AND PaymentStatus<>'R'";
		String colsgroupby = "PaymentDate";
		// Grouping by PaymentDate gives one row per date, so each date appears once in the
		// spinner; the DESC applies only to PaymentDate, while PaymentNo sorts ascending first.
		// For example, three payments on two dates yield two rows, and indexspindate has length 3.
		Cursor cursorresspin = SQLiteDB.Database().query("PaymentHeader", colsspin, colsconditionspin,new String[]{stringconditionlist},colsgroupby,null,"PaymentNo,PaymentDate DESC");
		// slot 0 is the "ALL" entry
		indexspindate = new String[cursorresspin.getCount()+1];
		int indexnumberspin = 0;
		cursorresspin.moveToFirst();

		adapterForSpinnerdate.add("ALL");
		// An empty string marks the ALL entry, and the selection listener tests for it to skip the
		// date filter.
		indexspindate[indexnumberspin] = "";

		while (!cursorresspin.isAfterLast())
		{
			String ccstrPaymentNo =cursorresspin.getString(0);
			String cspiPaymentDate =cursorresspin.getString(1);
			String cSalesNo =cursorresspin.getString(2);
			String cToCustNo =cursorresspin.getString(3);
			String cPStatus =cursorresspin.getString(4);
			String cExport =cursorresspin.getString(5);
			String cSyncStatus =cursorresspin.getString(6);
			this.adapterForSpinnerdate.add(cspiPaymentDate);

			// Each date is stored one slot ahead, so a spinner position indexes indexspindate
			// directly: position 2 reads the second date.
			indexspindate[indexnumberspin+1]=cspiPaymentDate;
			indexnumberspin++;
			cursorresspin.moveToNext();
		}


		cursorresspin.close();
		// Setting the adapter makes the spinner report its first selection, position 0 ("ALL"),
		// and that call fills the list for the first time.
		spindate.setAdapter(this.adapterForSpinnerdate);

		spindate.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			// Runs the list query for the chosen date, builds one map per row for the adapter,
			// records each row's number and raw date by list position, then hands the maps to
			// showmylist.
			public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {


				String  stringgetcustomer = MainParameter.ParamSystemCustomerNo;
				String saleNo = MainParameter.ParamSystemSaleNo;

				Cursor cursorreslist;
				// The ALL slot holds the empty string, so this branch lists every payment for the
				// customer that isn't status R, newest PaymentNo first.
				if(indexspindate[position] == ""){
					String[] colslist = new String[]{"PaymentNo","PaymentDate","SalesNo","CustNo","PaymentStatus","Export","SyncStatus"};
					String colsconditionlist = "CustNo=? AND PaymentStatus<>'R'";
					cursorreslist = SQLiteDB.Database().query("PaymentHeader", colslist, colsconditionlist,new String[]{stringgetcustomer},null,null,"PaymentNo DESC");
				}else{
					String[] colslist = new String[]{"PaymentNo","PaymentDate","SalesNo","CustNo","PaymentStatus","Export","SyncStatus"};
					String colsconditionlist = "CustNo=? AND PaymentDate=? AND PaymentStatus<>'R'";
					cursorreslist = SQLiteDB.Database().query("PaymentHeader", colslist, colsconditionlist,new String[]{stringgetcustomer, indexspindate[position]},null,null,"PaymentNo DESC");
				}
				final String[] listItems = new String[cursorreslist.getCount()];
				// Both arrays are sized count+1 so that list positions 1..count fit and slot 0,
				// the header, stays null. With two rows the arrays have length 3 and slots 1 and 2
				// are filled.
				indexlistviewnumber = new String[cursorreslist.getCount()+1];
				indexlistviewdate = new String[cursorreslist.getCount()+1];
				myissuelist = new ArrayList<HashMap<String,Object>>();
				// list rows start at 1 because position 0 is the header view
				int rowIndex = 1;
				cursorreslist.moveToFirst();
				while(!cursorreslist.isAfterLast())
				{
					HashMap<String, Object> maptoissuelistview = new HashMap<String, Object>();
					String cPaymentNo =cursorreslist.getString(0);
					String cPaymentDate =cursorreslist.getString(1);
					String cSalesNo =cursorreslist.getString(2);
					String cToCustNo =cursorreslist.getString(3);
					String cPStatus =cursorreslist.getString(4);
					String cExport =cursorreslist.getString(5);
					String cSyncStatus =cursorreslist.getString(6);
					String cSyncStatus1 ="";
					// A SyncStatus of null, the text "null", empty or "0" counts as not synced and
					// shows "-"; any other value shows the YesSync label.
					if (cSyncStatus!=null && !cSyncStatus.equals("null") && !cSyncStatus.equals("") && !cSyncStatus.equals("0")) {
						cSyncStatus1 +=getString(R.string.YesSync);
					}else{
						cSyncStatus1 +="-";
					}

					// Codes N, P, C and F become localized labels; any other code is shown as
					// stored. R never reaches here because the query excludes it.
					if (cPStatus.equals("N")){
						cPStatus =getString(R.string.Normal);
					} else if (cPStatus.equals("P")){
						cPStatus =getString(R.string.Print);
					} else if (cPStatus.equals("C")) {
						cPStatus =getString(R.string.Cancel);
					} else if (cPStatus.equals("F")) {
						cPStatus =getString(R.string.Finish);
					}

					maptoissuelistview.put("litSyncstatus",cSyncStatus1+"");
					maptoissuelistview.put("litPstatus",cPStatus+"");
					maptoissuelistview.put("litPnumber",cPaymentNo.toString());
					// Only the displayed date is reformatted; indexlistviewdate keeps the raw
					// value from the table.
					maptoissuelistview.put("litPdate",MainFuncActivity.changedateforlistview(cPaymentDate));

					indexlistviewnumber[rowIndex]=cPaymentNo;
					indexlistviewdate[rowIndex]=cPaymentDate;
					myissuelist.add(maptoissuelistview);
					rowIndex++;
					cursorreslist.moveToNext();
				}
				cursorreslist.close();
                // Replaces the list's adapter, so each spinner change rebuilds the whole list
                // rather than appending to it.
                showmylist(myissuelist);

			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		list.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
				// Position 0 is the header, whose slots are null. Tapping it sets selectlisparam
				// to "", which means nothing is selected.
				String selecteditem1 = indexlistviewdate[position];
				String selecteditem0 = indexlistviewnumber[position];

				indexlistviewselect = position;
				list.requestFocusFromTouch();
				// Requesting focus from touch lets the chosen row show as selected even in touch
				// mode.
				list.setSelection(position);
				selectlisparam=indexlistviewnumber[position]==null ? "" : indexlistviewnumber[position];
			}
		});

	}

	@SuppressWarnings("deprecation")
	public void onClick(View v) {

		// The date and time strings are rebuilt on every click, before the switch; mypaydatetime
		// is the value written to last_modified when a cancel goes through.
		Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
		long timemil = cal.getTime().getTime();
		String timestamp = (cal.getTime().getMonth()+1)+"/"+(cal.getTime().getDate())+"/"+(cal.getTime().getYear()+1900)+" "+
				cal.getTime().getHours()+":"+(cal.getTime().getMinutes())+":"+(cal.getTime().getSeconds());
		DateFormat df = new DateFormat();
		String smartphonedatetime="";
		// getYear() returns the year minus 1900, which is what the Date constructor expects, so
		// the rebuilt Date has the same fields. With pattern kk a time of 2:05:09 PM formats as
		// 14:05:09.
		CharSequence mypaydatetime = df.format("yyyy-MM-dd kk:mm:ss", new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate(), cal.getTime().getHours(), cal.getTime().getMinutes(), cal.getTime().getSeconds()));
		smartphonedatetime= DateFormat.format("yyyy-MM-dd", new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate())).toString();
		String smartphonetime= DateFormat.format("kk:mm", new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate(), cal.getTime().getHours(), cal.getTime().getMinutes(), cal.getTime().getSeconds())).toString();


		switch (v.getId()) {

			// Returns result code 1 with a message extra to the caller and closes this screen.
			case R.id.buttonBack:
				disablebtn();
				Intent myIntentload = new Intent();
				Bundle bload = new Bundle();
				bload.putString("MAINVIEWNOTERESP_MSG", "Finished!!!");
				myIntentload.putExtras(bload);
				setResult(1, myIntentload);
				this.finish();
				break;

			// Cancels the selected payment after several checks; every refusal shows a dialog and
			// returns, leaving the tables unchanged.
			case R.id.buttonCancel:


				if(selectlisparam.equals("")==true){
					MyUtil.showDlgAlert(getString(R.string.InvalidPaymentData), MainIssueCollectionPaymentreport.this,getString(R.string.Message));
					return;
				}

				Log.i("selectlisparam", "select : "+selectlisparam);

				String [] colspayheader = new String[]{"PaymentNo","PaymentStatus","SyncStatus"};
				String colsconditionpayheader = "PaymentNo=?";
				Log.i("query", "colsconditionpayheader : "+colsconditionpayheader);
				// The loop keeps the last matching row; note that chExport is filled from the
				// SyncStatus column, not from Export.
				Cursor cursorrespayheader = SQLiteDB.Database().query("PaymentHeader", colspayheader, colsconditionpayheader,new String[]{selectlisparam},null,null,"PaymentNo DESC");
				String chPaymentStatus = "";
				String chExport = "";
				cursorrespayheader.moveToFirst();
				while(!cursorrespayheader.isAfterLast())
				{
					final HashMap<String, Object> maptoissuelistview = new HashMap<String, Object>();
					String cPaymentNo =cursorrespayheader.getString(0);
					chPaymentStatus =cursorrespayheader.getString(1);
					chExport =cursorrespayheader.getString(2);
					cursorrespayheader.moveToNext();
				}
				cursorrespayheader.close();
				Log.i("chPaymentStatus", "chPaymentStatus : "+chPaymentStatus);

				// A payment already cancelled can't be cancelled again.
				if(chPaymentStatus.equals("C")){

                    DialogClass.alertbox(getString(R.string.Cannotdothisoption), getString(R.string.Message), this);
                    return;

				}

				// Status N: customers with pay type CR skip the order check, but the return check
				// applies to every customer; the other branch below skips both checks for CR.
				if(chPaymentStatus.equals("N")){
                    Log.i("chPaymentStatus", "N");
                    String stringcondition = MainParameter.ParamSystemCustomerNo;
                    String[] cols = new String[]{"CustNo","PayType"};
                    String colscondition = "CustNo=?";
                    // The pay type is read from the Customer table, keeping the last matching row;
                    // it stays empty if the customer isn't found, which sends the flow to the
                    // order check.
                    Cursor cursorres = SQLiteDB.Database().query("Customer", cols, colscondition,new String[]{stringcondition},null,null,null);
                    String myPayType = "";
                    cursorres.moveToFirst();
                    while(!cursorres.isAfterLast())
                    {
                        String cCustNo = (cursorres.getString(0));
                        String cPayType = (cursorres.getString(1));
                        myPayType = cPayType;
                        cursorres.moveToNext();
                    }

                    if(myPayType.equals("CR")==true){
                        // credit customers skip the order check
                    }else{
                        if(Order.HasOrder(MainIssueCollectionPaymentreport.this, selectlisparam)==true){

                            DialogClass.alertbox(getString(R.string.Cannotdothisoption), getString(R.string.Message), this);
                            return;
                        }
                    }


                    if(Return.HasReturn(MainIssueCollectionPaymentreport.this, selectlisparam)==true){

                        DialogClass.alertbox(getString(R.string.Cannotdothisoption), getString(R.string.Message), this);
                        return;
                    }

                    // The header is marked C before the details are reversed, so a refusal can't
                    // happen after this point within this branch.
                    ContentValues dbvaluessetall  = new ContentValues();
                    dbvaluessetall.put("PaymentStatus", "C");
                    dbvaluessetall.put("last_modified", mypaydatetime.toString());
                    String whereClausea = "PaymentNo" +"=?";
                    // Splitting on commas turns a PaymentNo without commas into the one-element
                    // argument array that the single placeholder needs.
                    String[] argsa = ("" +selectlisparam).split(",");
                    SQLiteDB.Database().update("PaymentHeader", dbvaluessetall, whereClausea, argsa);

                    String [] colspaydetail = new String[]{"PaymentNo","InvNo","PaymentType","CheqNo","PaymentAmt"};
                    String colsconditionpaydetail = "PaymentNo=?";
                    Cursor cursorrespaydetail = SQLiteDB.Database().query("PaymentDetail", colspaydetail, colsconditionpaydetail,new String[]{selectlisparam},null,null,null);
                    cursorrespaydetail.moveToFirst();
                    while(!cursorrespaydetail.isAfterLast())
                    {
                        String ccPaymentNo =cursorrespaydetail.getString(0);
                        String ccInvNo =cursorrespaydetail.getString(1);
                        String ccPaymentType =cursorrespaydetail.getString(2);
                        String ccCheqNo =cursorrespaydetail.getString(3);
                        String ccPaymentAmt =cursorrespaydetail.getString(4);

                        // Reads the invoice's current PayTotal for this customer; if several rows
                        // match the last one wins, and if none match ctPaytotal stays empty.
                        Cursor curoutstandinginvoice = SQLiteDB.Database().rawQuery("SELECT Balance,PayTotal,(Balance - PayTotal) AS myBalance FROM Outstanding WHERE CustNo =? And " +
                                "InvNumber=?", new String[]{MainParameter.ParamSystemCustomerNo, ccInvNo.toString()});
                        String ctBalance = "";
                        String ctPaytotal = "";
                        curoutstandinginvoice.moveToFirst();
                        while (!curoutstandinginvoice.isAfterLast())
                        {
                            ctBalance = curoutstandinginvoice.getString(curoutstandinginvoice.getColumnIndex("Balance"));
                            String mybalance = curoutstandinginvoice.getString(curoutstandinginvoice.getColumnIndex("myBalance"));
                            ctPaytotal = curoutstandinginvoice.getString(curoutstandinginvoice.getColumnIndex("PayTotal"));
                            curoutstandinginvoice.moveToNext();
                        }
                        curoutstandinginvoice.close();

                        String findat = "";
                        // Empty strings become "0" so parseDouble has a number to read; a missing
                        // Outstanding row thus counts as a paid total of zero.
                        if(ctPaytotal.equals("")==true){
                            ctPaytotal = "0";
                        }

                        if(ccPaymentAmt.equals("")==true){
                            ccPaymentAmt = "0";
                        }

                        double calculatefinal = Double.parseDouble(ctPaytotal);
                        double calculatepayfinal = Double.parseDouble(ccPaymentAmt);

                        // take the cancelled amount back off the invoice's paid total
                        ContentValues dbvaluessetout  = new ContentValues();
                        // For example, a PayTotal of 1500 and a detail amount of 500 store 1000,
                        // and Completely is set to 0.
                        dbvaluessetout.put("PayTotal", (calculatefinal-calculatepayfinal));
                        dbvaluessetout.put("Completely", 0);

                        dbvaluessetout.put("last_modified", mypaydatetime.toString());
                        String whereClauseaout = "InvNumber" +"=?";
                        String[] argsaout = ("" +ccInvNo).split(",");
                        // This update matches on InvNumber alone, while the lookup above also
                        // filtered by CustNo.
                        SQLiteDB.Database().update("Outstanding", dbvaluessetout, whereClauseaout, argsaout);

                        cursorrespaydetail.moveToNext();
                    }

                    cursorrespaydetail.close();


                }else{
                    Log.i("chPaymentStatus", "NO N");
                    Log.i("chExport", "chExport : "+chExport);
                    String iscancel = "0";
                    if (chExport==null || chExport.equals("null") || chExport.equals("") || chExport.length()==0 || chExport.equals("0")) {
                        // not synced yet, cancelling is allowed
                    }else{
                        iscancel = "1";
                    }
                    if(iscancel.equals("1")==true){

                        DialogClass.alertbox(getString(R.string.Cannotdothisoption), getString(R.string.Message), this);
                        return;
                    }

                    Log.i("chExport", "NO SYNC");

                    String stringcondition = MainParameter.ParamSystemCustomerNo;
                    String[] cols = new String[]{"CustNo","PayType"};
                    String colscondition = "CustNo=?";
                    // myPayType is only logged in this branch; the decision below uses
                    // Customer.PayType, which Get_Customer loads.
                    Cursor cursorres = SQLiteDB.Database().query("Customer", cols, colscondition,new String[]{stringcondition},null,null,null);
                    String myPayType = "";
                    cursorres.moveToFirst();
                    while(!cursorres.isAfterLast())
                    {
                        String cCustNo = (cursorres.getString(0));
                        String cPayType = (cursorres.getString(1));
                        myPayType = cPayType;
                        cursorres.moveToNext();
                    }

                    Log.e("chExport myPayType CR", ""+myPayType);


                    Customer.Get_Customer(this,stringcondition);
                    Log.e("chExport C PayType", ""+Customer.PayType);

                    // Here a CR customer skips both the order and the return checks; any other
                    // customer must have neither.
                    if(Customer.PayType.equals("CR")==false){
                        if(Order.HasOrder(MainIssueCollectionPaymentreport.this, selectlisparam)==true){

                            DialogClass.alertbox(getString(R.string.Cannotdothisoption), getString(R.string.Message), this);
                            return;
                        }

                        if(Return.HasReturn(MainIssueCollectionPaymentreport.this, selectlisparam)==true){

                            DialogClass.alertbox(getString(R.string.Cannotdothisoption), getString(R.string.Message), this);
                            return;
                        }
                    }



                    // The header update and the Outstanding reversal below repeat the status N
                    // steps, using the same arithmetic.
                    ContentValues dbvaluessetall  = new ContentValues();
                    dbvaluessetall.put("PaymentStatus", "C");
                    dbvaluessetall.put("last_modified", mypaydatetime.toString());
                    String whereClausea = "PaymentNo" +"=?";
                    String[] argsa = ("" +selectlisparam).split(",");
                    SQLiteDB.Database().update("PaymentHeader", dbvaluessetall, whereClausea, argsa);

                    String [] colspaydetail = new String[]{"PaymentNo","InvNo","PaymentType","CheqNo","PaymentAmt"};
                    String colsconditionpaydetail = "PaymentNo=?";
                    Cursor cursorrespaydetail = SQLiteDB.Database().query("PaymentDetail", colspaydetail, colsconditionpaydetail,new String[]{selectlisparam},null,null,null);
                    cursorrespaydetail.moveToFirst();
                    while(!cursorrespaydetail.isAfterLast())
                    {
                        String ccPaymentNo =cursorrespaydetail.getString(0);
                        String ccInvNo =cursorrespaydetail.getString(1);
                        String ccPaymentType =cursorrespaydetail.getString(2);
                        String ccCheqNo =cursorrespaydetail.getString(3);
                        String ccPaymentAmt =cursorrespaydetail.getString(4);

                        Cursor curoutstandinginvoice = SQLiteDB.Database().rawQuery("SELECT Balance,PayTotal,(Balance - PayTotal) AS myBalance FROM Outstanding WHERE CustNo =? And " +
                                "InvNumber=?", new String[]{MainParameter.ParamSystemCustomerNo, ccInvNo.toString()});
                        String ctBalance = "";
                        String ctPaytotal = "";
                        curoutstandinginvoice.moveToFirst();
                        while (!curoutstandinginvoice.isAfterLast())
                        {
                            ctBalance = curoutstandinginvoice.getString(curoutstandinginvoice.getColumnIndex("Balance"));
                            String mybalance = curoutstandinginvoice.getString(curoutstandinginvoice.getColumnIndex("myBalance"));
                            ctPaytotal = curoutstandinginvoice.getString(curoutstandinginvoice.getColumnIndex("PayTotal"));
                            curoutstandinginvoice.moveToNext();
                        }
                        curoutstandinginvoice.close();

                        String findat = "";
                        if(ctPaytotal.equals("")==true){
                            ctPaytotal = "0";
                        }

                        if(ccPaymentAmt.equals("")==true){
                            ccPaymentAmt = "0";
                        }

                        double calculatefinal = Double.parseDouble(ctPaytotal);
                        double calculatepayfinal = Double.parseDouble(ccPaymentAmt);

                        // take the cancelled amount back off the invoice's paid total
                        ContentValues dbvaluessetout  = new ContentValues();
                        dbvaluessetout.put("PayTotal", (calculatefinal-calculatepayfinal));
                        dbvaluessetout.put("Completely", 0);

                        dbvaluessetout.put("last_modified", mypaydatetime.toString());
                        String whereClauseaout = "InvNumber" +"=?";
                        String[] argsaout = ("" +ccInvNo).split(",");
                        SQLiteDB.Database().update("Outstanding", dbvaluessetout, whereClauseaout, argsaout);

                        cursorrespaydetail.moveToNext();
                    }

                    cursorrespaydetail.close();
                }

				// The screen finishes and starts a fresh copy of itself, so the list reloads and
				// shows the new C status.
				this.finish();

				final Intent intentup = new Intent(MainIssueCollectionPaymentreport.this,
						MainIssueCollectionPaymentreport.class);
				startActivityForResult(intentup, 0);

				break;

			case R.id.buttonHome:
				disablebtn();
				final Intent intentHome = new Intent(MainIssueCollectionPaymentreport.this,
						MainIssueCustomerMenu.class);
				startActivity(intentHome);
				this.finish();

				break;

			case R.id.buttonNew:
				// A new payment needs a printer; while RBS.Printer is "None", the screen shows a
				// message and opens nothing.
				if (RBS.Printer.equals("None") ) {
					MyUtil.showDlgAlert("Please connect printer.", MainIssueCollectionPaymentreport.this,getString(R.string.Message));
					return;
				}
				disablebtn();
				final Intent intent = new Intent(MainIssueCollectionPaymentreport.this,
						MainIssueCollectionInvoiceList.class);
				startActivityForResult(intent, 0);
				this.finish();

				break;

			case R.id.buttonNext:
				// The buttons are disabled first to stop repeat taps; a missing selection
				// re-enables them so the user can pick a row and try again.
				disablebtn();
				if(selectlisparam.equals("")==true){
					MyUtil.showDlgAlert(getString(R.string.InvalidPaymentData), MainIssueCollectionPaymentreport.this,getString(R.string.Message));
					enablebtn();
					return;
				}

				// The chosen payment number and the calling form's name are stored in the
				// MainParameter static fields before the detail screen starts.
				MainParameter.ParamSystemForm="MainCustomerCollectionListReport";

				MainParameter.ParamSystemPaymentNoView = selectlisparam.toString();
				MainParameter.ParamSystemPaymentNo = selectlisparam.toString();

				final Intent intentview = new Intent(MainIssueCollectionPaymentreport.this,MainIssueCollectionPaymentdetailView.class);
				startActivityForResult(intentview, 1);

				this.finish();

				break;
		}

	}
	/**
	 * Disables Back, New, View and Cancel, but not the Home image button, so a second tap can't
	 * start another screen while this one is closing.
	 */
	private static void disablebtn(){
		btDone.setEnabled(false);
		btNew.setEnabled(false);
		btView.setEnabled(false);
		btCancel.setEnabled(false);

	}

	private static void enablebtn(){
		btDone.setEnabled(true);
		btNew.setEnabled(true);
		btView.setEnabled(true);
		btCancel.setEnabled(true);

	}
	/**
	 * For request codes 0, 1 and 8, finishes and relaunches this screen with the same code so its
	 * data reloads; other codes do nothing beyond the superclass call.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch(requestCode) {
			case 0:
				this.finish();
				final Intent intent = new Intent(MainIssueCollectionPaymentreport.this,
						MainIssueCollectionPaymentreport.class);
				startActivityForResult(intent, 0);

				break;

			case 1:
				this.finish();
				final Intent intentload = new Intent(MainIssueCollectionPaymentreport.this,
						MainIssueCollectionPaymentreport.class);
				startActivityForResult(intentload, 1);


				break;

			case 8:
				this.finish();
				final Intent intentinput = new Intent(MainIssueCollectionPaymentreport.this,
						MainIssueCollectionPaymentreport.class);
				startActivityForResult(intentinput, 8);

				break;
		}
	}

	/**
	 * The keys in the from array must match those put into each row map in the spinner listener;
	 * the four values fill the four columns of the row template in that order.
	 */
	public void showmylist(ArrayList<HashMap<String, Object>> mylistview){
		issueadapter=new SimpleAdapter(
				this, mylistview,
				R.layout.maincustomercallectionlistviewpayreporttabletemplate,
				new String[] {"litSyncstatus","litPstatus","litPnumber","litPdate"},
				new int[] {R.id.listCallcardColump00,
						R.id.listCallcardColump01,
						R.id.listCallcardColump02,
						R.id.listCallcardColump03});
		issueadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		list.invalidateViews();
		list.setClickable(true);

		list.setFocusable(true);
		list.setFocusableInTouchMode(true);
		list.setSelected(true);
		list.setItemsCanFocus(true);
		list.setTextFilterEnabled(true);
		// Setting a new adapter replaces the previous rows while the header view added in onCreate
		// stays in place.
		list.setAdapter(issueadapter);
	}

	@Override
	public void onAttachedToWindow() {
		Log.d("BB","onAttachedToWindow");
		KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		KeyguardManager.KeyguardLock kl = km.newKeyguardLock("keyguard");
		kl.disableKeyguard();
		keyguardLock = kl;

		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		// The null check and reset make a second detach call do nothing.
		if (keyguardLock != null) {
			keyguardLock.reenableKeyguard();
			keyguardLock = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
			return true;
		}if(keyCode == KeyEvent.KEYCODE_MENU) {
			Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
			return true;
		}if(keyCode == KeyEvent.KEYCODE_HOME) {
			Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}


}
