/*
 * Shows one payment's detail lines for a customer and lets the user delete selected lines,
 * adjusting the payment's header totals to match. onCreate reads the customer, payment number and
 * two invoice number vectors from MainParameter fields. It fills the upper list with each open
 * invoice's Balance minus PayTotal from Outstanding, and the lower list with the PaymentDetail
 * rows of the payment. Tapping a detail row toggles its four-field key in asumepaymentinn through
 * showSelectedItemsnum. Delete, once confirmed, removes the matching PaymentDetail rows for each
 * key, subtracts their summed amount from the matching PaymentHeader total, then finishes and
 * starts the screen again. Done returns result code 1, the back, menu and home keys are consumed,
 * and the keyguard is disabled while the window is attached.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Vector;

/**
 * The activity is its own click listener for the Done and Delete buttons, and onClick tells them
 * apart by view id.
 */
public class MainIssueCollectionPaymentdetail extends Activity implements View.OnClickListener{

	TextView cusbalance;
	TextView txtpaynumber;
	Button btDelete;
	Button btDone;
	TextView cusnumber;
	TextView cusname;
	int indexlistviewdetailselect;

	ListView listheader;
	ListView listdetails;

	String paynumber;
	String stringcustomer,stringsale;
	/**
	 * Invoice numbers for the upper list, assigned from MainParameter in onCreate; each one is
	 * looked up in Outstanding by its own query.
	 */
	Vector<String> invnumber;

	private ArrayList<HashMap<String, Object>> myinvoicelist;
	private ArrayList<HashMap<String, Object>> mypaymentlist;
	SimpleAdapter issueheaderadapter;
	SimpleAdapter issuedetailadapter;
	
	String[] indexlistviewpaydetail;
	/**
	 * Parallel arrays indexed by list position in listdetails: slot n holds a field of the detail
	 * row shown at position n, and slot 0 stays null for the header view.
	 */
	String[] indexlistviewpaydetailno;
	String[] indexlistviewpaydetailinv;
	String[] indexlistviewpaydetailtype;
	String[] indexlistviewpaydetailchb;
	String[] indexlistviewpaydetailamt;

	String[] outputselection;
	String[] indexselectpaynumber;
	String selectlisparamdate="",selectlisparamno="",selectlisparam="";
	String selectlispaydetailno="",selectlispaydetailinv="",selectlispaydetailtype="",selectlispaydetailchb="",selectlispaydetailamt="";
	
	/**
	 * Second invoice vector from MainParameter; its open invoices are appended to the upper list
	 * after those of invnumber, using the same query.
	 */
	Vector<String> invnumberdeduct;

	MainParameterLanguage.enumlanguageswitch lsswitch;
	MainParameterLanguage.enumDatatxt lsposition;
	
	ArrayList dataselectfromlistarray=null;
	Object dataselectfromlistchb;
	/**
	 * Count of selected keys kept by showSelectedItemsnum; while every stored key is distinct it
	 * equals asumepaymentinn.size(), and 0 means nothing is selected.
	 */
	int dataselectfromlistintchb=0;
	
	Vector<String> asumepayment;
	/**
	 * Selected detail rows, each a four-element vector of payment number, invoice number, payment
	 * type and cheque number; the Delete handler reads these same four positions.
	 */
	Vector<Vector<String>> asumepaymentinn;
	/**
	 * Amount figure that showSelectedItemsnum sets, adds to or subtracts from as rows are toggled.
	 */
	double calbalance=0,allremainprice=0;
	/**
	 * Lock obtained in onAttachedToWindow and kept so that onDetachedFromWindow can re-enable the
	 * keyguard.
	 */
	KeyguardManager.KeyguardLock keyguardlock;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.maincustomercollectionlistdetail);
		
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setTitleColor(Color.WHITE);
		this.setTitle("Customer >> Payment details");
		
		lsswitch=MainParameterLanguage.enumlanguageswitch.TOLEN;
		
		txtpaynumber=(TextView)findViewById(R.id.txtViewCollectionPaymentNo);
		
		btDone=(Button)findViewById(R.id.btnMainCustomerCollectionListDone);
		btDelete=(Button)findViewById(R.id.btnMainCustomerCollectionListSelect);

		listheader=(ListView)findViewById(R.id.lisMainCustomerCollectionInvoiceList);
		listdetails=(ListView)findViewById(R.id.lisMainCustomerCollectionPaymentList);
		
		View vhd=View.inflate(this, R.layout.maincustomercallectionlistviewinvoicedetailheadertemplate, null);
		listheader.addHeaderView(vhd);
		
		View vbd=View.inflate(this, R.layout.maincustomercallectionlistviewinvoicepaydetailheadertemplate, null);
		listdetails.addHeaderView(vbd);
		
		listdetails.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		btDone.setOnClickListener(this);
		btDelete.setOnClickListener(this);
		btDone.setText("Done");
		btDelete.setText("Delete");

		// All context for this screen comes from MainParameter fields; onCreate reads nothing from
		// its Intent.
		stringsale=MainParameter.ParamSystemSaleNo;
		stringcustomer=MainParameter.ParamSystemCustomerNo;
		paynumber=MainParameter.ParamSystemPaymentNo;
		invnumber=MainParameter.ParamSystemCollectionInvoiceNoVector;
		invnumberdeduct=MainParameter.ParamSystemCollectionInvoiceNoDeductVector;
		
		txtpaynumber.setText("Payment No. : "+paynumber);


		String cCustNo="",cCustName="",cBalance="";
		
		String[] cusfield = new String[] {"CustNo","CustName"};
		String lis_cusconditions="CustNo=?";
		Cursor curres=SQLiteDB.Database().query(	"Customer",
				cusfield,
				lis_cusconditions,
				new String[] { String.valueOf(stringcustomer) },
				null, 
				null,
				null);
		// If several customer rows match, the values of the last one remain.
		curres.moveToFirst();
		while(!curres.isAfterLast()){
				
			cCustNo=curres.getString(0);
			cCustName=curres.getString(1);

			curres.moveToNext();
		}
		curres.close();

		String cInvNumber="";
		double cbc1=0,cbc2=0;
		
		myinvoicelist = new  ArrayList<HashMap<String, Object>>();
		// One query per invoice number. The Completely=0 condition drops fully paid invoices, so a
		// number can yield no row and the upper list may be shorter than invnumber.
		for(int startloopinv=0;startloopinv<=invnumber.size()-1;startloopinv++) {
			String[] cuslistfield = new String[] { "CustNo","InvNumber","InvDate","Balance","PayTotal","Completely","TransferAmt","CompanyID","BranchCode","last_modified" };

			lis_cusconditions="CustNo=? AND InvNumber=? AND Completely=0";
			curres=SQLiteDB.Database().query(	"Outstanding",
					cuslistfield,
					lis_cusconditions,
					new String[] { String.valueOf(stringcustomer), invnumber.get(startloopinv).toString() },
					null, 
					null,
					"InvNumber,InvDate ASC");
			curres.moveToFirst();
			while(!curres.isAfterLast()){
				HashMap<String, Object> maptoinvlistview = new HashMap<String, Object>();

				
				cCustNo=curres.getString(0);
				cInvNumber=curres.getString(1);

				cBalance=curres.getString(3);

				// The amount shown is Balance minus PayTotal: for example, Balance 1000 and
				// PayTotal 250 give "750.0", because a double concatenated to text keeps its
				// decimal point. Both columns must hold numeric text, or parseDouble throws.
				cbc1=Double.parseDouble(curres.getString(3).toString());
				cbc2=Double.parseDouble(curres.getString(4).toString());

				
				maptoinvlistview.put("frominvoice", "" + cInvNumber);
				maptoinvlistview.put("frominvoicevalue", "" + (cbc1-cbc2));

				myinvoicelist.add(maptoinvlistview);
				curres.moveToNext();
			}
			curres.close();

		}

		// Invoices of the second vector are added the same way, so they appear after all invoices
		// of the first.
		if(invnumberdeduct.size()>0) {
			for(int startloopinvdeduct=0;startloopinvdeduct<=invnumberdeduct.size()-1;startloopinvdeduct++) {
	
				String[] cuslistfielddeduct = new String[] { "CustNo","InvNumber","InvDate","Balance","PayTotal","Completely","TransferAmt","CompanyID","BranchCode","last_modified" };
	
				lis_cusconditions="CustNo=? AND InvNumber=? AND Completely=0";
				curres=SQLiteDB.Database().query(	"Outstanding",
						cuslistfielddeduct,
						lis_cusconditions,
						new String[] { String.valueOf(stringcustomer), invnumberdeduct.get(startloopinvdeduct).toString() },
						null, 
						null,
						"InvNumber,InvDate ASC");
				curres.moveToFirst();
				while(!curres.isAfterLast()){
					HashMap<String, Object> maptoinvlistviewdeduct = new HashMap<String, Object>();
	
					
					cCustNo=curres.getString(0);
					cInvNumber=curres.getString(1);
	
					cBalance=curres.getString(3);
	
					cbc1=Double.parseDouble(curres.getString(3).toString());
					cbc2=Double.parseDouble(curres.getString(4).toString());
	
					
					maptoinvlistviewdeduct.put("frominvoice", "" + cInvNumber);
					maptoinvlistviewdeduct.put("frominvoicevalue", "" + (cbc1-cbc2));
	
					myinvoicelist.add(maptoinvlistviewdeduct);
					curres.moveToNext();
				}
				curres.close();
	
			}
		}

		// The adapter is built only after both loops have filled myinvoicelist.
		showmyheaderlist(myinvoicelist);
		
		
		
		String getselectstringdetail="SELECT"+" "+
		"PaymentNo"+","+
		"InvNo"+","+
		"PaymentType"+","+
		"CheqNo"+","+
		"CheqDate"+","+
		"BankCode"+","+
		"PaymentAmt"+","+
		"last_modified"+" "+
		"FROM"+" "+
		"PaymentDetail"+" "+
		"WHERE"+" "+
		"PaymentNo"+"=?";
		
		// Cursor order decides both the list positions and the array slots, which keeps the two
		// aligned.
		Cursor curdetail=SQLiteDB.Database().rawQuery(getselectstringdetail, new String[] { String.valueOf(paynumber) });
		
		// one extra slot: list position 0 is the header view
		indexlistviewpaydetailno = new String[curdetail.getCount()+1];
		indexlistviewpaydetailtype = new String[curdetail.getCount()+1];
		indexlistviewpaydetailinv = new String[curdetail.getCount()+1];
		indexlistviewpaydetailamt = new String[curdetail.getCount()+1];
		indexlistviewpaydetailchb = new String[curdetail.getCount()+1];

		mypaymentlist = new  ArrayList<HashMap<String, Object>>();
		

		String cpcPaymentNo="",cpcInvNo="",cpcPaymentType="",cpcCheqNo="";
		String cpcPaymentAmt="";

		// issp starts at 1 because position 0 of listdetails is the header view, so the row at
		// list position n is written to slot n.
		int issp=1;
		curdetail.moveToFirst();
		while (!curdetail.isAfterLast()) {
			
			HashMap<String, Object> maptopaylistview = new HashMap<String, Object>();

			cpcPaymentNo=curdetail.getString(curdetail.getColumnIndex("PaymentNo"));
			cpcInvNo = curdetail.getString(curdetail.getColumnIndex("InvNo"));
			cpcPaymentType = curdetail.getString(curdetail.getColumnIndex("PaymentType"));
			cpcCheqNo = curdetail.getString(curdetail.getColumnIndex("CheqNo"));
			cpcPaymentAmt = curdetail.getString(curdetail.getColumnIndex("PaymentAmt"));

			if(cpcInvNo.length() <=0) { cpcInvNo="";}
			if(cpcCheqNo.length() <=0) { cpcCheqNo="";}

			
			// Only type, cheque number and amount are displayed; payment and invoice numbers are
			// kept in the arrays for the delete key.
			maptopaylistview.put("frompaytype", "" + cpcPaymentType);
			maptopaylistview.put("frompaydocno", "" +  cpcCheqNo);
			maptopaylistview.put("frompaydocvalue", "" +  cpcPaymentAmt);
					
			indexlistviewpaydetailno[issp]=cpcPaymentNo;
			indexlistviewpaydetailinv[issp]=""+cpcInvNo;
			indexlistviewpaydetailtype[issp]=cpcPaymentType;
			indexlistviewpaydetailchb[issp]=""+cpcCheqNo;
			indexlistviewpaydetailamt[issp]=cpcPaymentAmt;

			mypaymentlist.add(maptopaylistview);
			issp++;
			curdetail.moveToNext();
		}
		
		curdetail.close();

		showmydetaillist(mypaymentlist);
		
		
		// Each tap toggles the tapped row's key through showSelectedItemsnum, so tapping the same
		// row twice selects it and then deselects it.
		listdetails.setOnItemClickListener(
        		new AdapterView.OnItemClickListener(){
                    @Override
                    public void onItemClick(
                            AdapterView<?> parent,View view,int position,long id
                    ){
                    	// Focus and selection move before the header check, so tapping the header
                    	// still moves the highlight to position 0.
                    	listdetails.requestFocusFromTouch();
                    	listdetails.setSelection(position);
                    	if(position==0) { return; }

                    	selectlispaydetailno=indexlistviewpaydetailno[position];
                    	selectlispaydetailinv=indexlistviewpaydetailinv[position];
                    	selectlispaydetailtype=indexlistviewpaydetailtype[position];
                    	selectlispaydetailchb=indexlistviewpaydetailchb[position];
                    	selectlispaydetailamt=indexlistviewpaydetailamt[position];

                    	// These are length checks only. Position 0 (the header) returned above, so
                    	// every entry read here is filled.
                    	selectlispaydetailno=selectlispaydetailno.length()>0?selectlispaydetailno:"";
                    	selectlispaydetailinv=selectlispaydetailinv.length()>0?selectlispaydetailinv:"";
                    	selectlispaydetailtype=selectlispaydetailtype.length()>0?selectlispaydetailtype:"";
                    	selectlispaydetailchb=selectlispaydetailchb.length()>0?selectlispaydetailchb:"";
                    	selectlispaydetailamt=selectlispaydetailamt.length()>0?selectlispaydetailamt:"";

                    	
                    	showSelectedItemsnum(selectlispaydetailno,selectlispaydetailinv,selectlispaydetailtype,selectlispaydetailchb,selectlispaydetailamt);
                    }
            }
        );
		

		
		// Each new instance starts with an empty selection, including the instance started after a
		// delete.
		asumepayment = new Vector();
		asumepaymentinn = new Vector();

	}

	@Override
	public void onClick(View v) {
		Intent myIntentload;
		Bundle bload;

		
		// Timestamps are built on every click, before the view id is checked. mypaydatetime
		// becomes the last_modified text written to PaymentHeader on delete, in the pattern
		// yyyy-MM-dd kk:mm:ss.
		Calendar mycal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok")); 
		
		String mypaydatefull=(mycal.getTime().getMonth()+1)+"/"+mycal.getTime().getDate()+"/"+(mycal.getTime().getYear()+1900)+" "+mycal.getTime().getHours()+":"+mycal.getTime().getMinutes()+":"+mycal.getTime().getSeconds();
		
		DateFormat mydateformat= new DateFormat();
		// getYear returns the year minus 1900, which is what the deprecated Date constructor
		// expects, so the rebuilt Date matches the current time to the second.
		CharSequence mypaydatetime  = mydateformat.format("yyyy-MM-dd kk:mm:ss", new java.util.Date(mycal.getTime().getYear(),mycal.getTime().getMonth(),mycal.getTime().getDate(),mycal.getTime().getHours(),mycal.getTime().getMinutes(),mycal.getTime().getSeconds()));
		CharSequence mypaydate  = mydateformat.format("yyyy/MM/dd", new java.util.Date(mycal.getTime().getYear(),mycal.getTime().getMonth(),mycal.getTime().getDate()));
		CharSequence mypaytime  = mydateformat.format("kk:mm", new java.util.Date(mycal.getTime().getYear(),mycal.getTime().getMonth(),mycal.getTime().getDate(),mycal.getTime().getHours(),mycal.getTime().getMinutes(),mycal.getTime().getSeconds()));


		switch (v.getId()) {
		
		// Returns result code 1 with a MAINVIEWPAYMENTRESP_MSG extra. This button is the way out
		// of the screen, because onKeyDown consumes Back.
		case R.id.btnMainCustomerCollectionListDone: {

			
			myIntentload = new Intent();
			bload = new Bundle();
			bload.putString("MAINVIEWPAYMENTRESP_MSG", "Finished!!!");
			myIntentload.putExtras(bload);
			
			setResult(1, myIntentload);

			finish();

			break;
		}
		case R.id.btnMainCustomerCollectionListSelect: {

			// With nothing selected, only an alert is shown: no dialog appears and nothing is
			// deleted.
			if(asumepaymentinn.size()<=0)
			{
				MyUtil.showDlgAlert("Please select Payment",this,"Error.");
			}
			else
			{

				// Both dialog buttons share this listener; only BUTTON_POSITIVE acts, so No just
				// closes the dialog.
				DialogInterface.OnClickListener dialogdel = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {

							
							String delpaymentno="",delinv="",deltype="";
							String cphcash="",cphcheq="",cphcredit="",cphtransfer="",cphdiscount="";
							double calculatepaymentdetail=0;
							
							// Each selected key is handled on its own: its detail amounts are
							// summed, those rows are deleted, and the header total is lowered by
							// the sum. The sum must be read before the delete, because afterwards
							// the rows are gone.
							for(int numselect=0;numselect<=asumepaymentinn.size()-1;numselect++) 
							{
							
								
									delpaymentno=asumepaymentinn.get(numselect).get(0).toString();
									delinv=asumepaymentinn.get(numselect).get(1).toString();
									deltype=asumepaymentinn.get(numselect).get(2).toString();
									
									String delcnum=""+asumepaymentinn.get(numselect).get(3).toString();
									if(delcnum=="") { delcnum=null; }


									Cursor curviewdetail;

									// Cash lines (CA) are matched without the cheque number. Every
									// other type also needs CheqNo to match, so only that
									// document's rows are summed and deleted.
									if(deltype.contentEquals("CA")) {


										curviewdetail=SQLiteDB.Database().rawQuery("SELECT"+" "+"PaymentAmt"+" "+"FROM"+" "+"PaymentDetail"+" "+"WHERE"+" "+
											"PaymentNo"+"=? AND "+
											"InvNo"+"=? AND "+
											"PaymentType"+"=?"
											, new String[] { delpaymentno, delinv, deltype });

									} else {

										curviewdetail=SQLiteDB.Database().rawQuery("SELECT"+" "+"PaymentAmt"+" "+"FROM"+" "+"PaymentDetail"+" "+"WHERE"+" "+
											"PaymentNo"+"=? AND "+
											"InvNo"+"=? AND "+
											"PaymentType"+"=? AND "+
											"CheqNo"+"=?"
											, new String[] { delpaymentno, delinv, deltype, String.valueOf(delcnum) });

									}
																
									curviewdetail.getCount();
									calculatepaymentdetail=0;
									curviewdetail.moveToFirst();
									while (!curviewdetail.isAfterLast()) {
										
										// An empty amount counts as 0; for example, rows of 100
										// and 50 give calculatepaymentdetail 150.0.
										String cpmoneydetail=curviewdetail.getString(curviewdetail.getColumnIndex("PaymentAmt"));
										cpmoneydetail="".equals(cpmoneydetail)?"0":cpmoneydetail;
										calculatepaymentdetail+=Double.parseDouble(cpmoneydetail);
										
										curviewdetail.moveToNext();
									}
									
									curviewdetail.close();


									if(deltype.contentEquals("CA")) {

										String whereClausedel = "PaymentNo"+"=? AND "+"InvNo"+"=? AND "+"PaymentType"+"=?";
										// The arguments are joined with commas and split back.
										// split without a limit drops only trailing empty strings,
										// and the last value, "CA", is never empty, so three
										// arguments result.
										String [] argsdel = (delpaymentno+","+delinv+","+deltype).split(",");
										
										SQLiteDB.Database().delete("PaymentDetail", whereClausedel , argsdel);

									} else {

										String whereClausedel = "PaymentNo"+"=? AND "+"InvNo"+"=? AND "+"PaymentType"+"=? AND "+"CheqNo"+"=?";
										// The -1 limit keeps a trailing empty cheque number:
										// "P1,INV1,CQ," splits into four values, matching the four
										// placeholders.
										String [] argsdel = (delpaymentno+","+delinv+","+deltype+","+delcnum).split(",", -1);
										
										SQLiteDB.Database().delete("PaymentDetail", whereClausedel , argsdel);

									}


									// Reset for each key so that one key never reuses the previous
									// key's totals. The payment's header row must exist, since
									// empty text passed to Double.parseDouble below throws
									// NumberFormatException.
									cphcash="";
									cphtransfer="";
									cphcredit="";
									cphcheq="";
									cphdiscount="";
									
									Cursor curviewheader=SQLiteDB.Database().rawQuery("SELECT"+" "+
											"TotalCash"+","+
											"TotalCheq"+","+
											"TotalDraff"+","+
											"TotalTransfer"+","+
											"TotalCoupon"+","+
											"TotalDiscNote"+","+
											"TotalOther"+","+
											"TotalDisc"+" "+
											"FROM"+" "+"PaymentHeader"+" "+"WHERE"+" "+
											"PaymentNo"+"=?"
											, new String[] { delpaymentno });

									curviewheader.getCount();
									
									curviewheader.moveToFirst();
									while (!curviewheader.isAfterLast()) {
										cphcash=curviewheader.getString(curviewheader.getColumnIndex("TotalCash"));
										cphtransfer=curviewheader.getString(curviewheader.getColumnIndex("TotalTransfer"));
										cphcredit=curviewheader.getString(curviewheader.getColumnIndex("TotalDraff"));
										cphcheq=curviewheader.getString(curviewheader.getColumnIndex("TotalCheq"));
										cphdiscount=curviewheader.getString(curviewheader.getColumnIndex("TotalDisc"));
										curviewheader.moveToNext();
									}
	
									curviewheader.close();



									ContentValues dbvaluesseth = new ContentValues();
									
									// The sum comes off the total column for the deleted type: CA
									// uses TotalCash, CR TotalDraff, CQ TotalCheq, TR
									// TotalTransfer, and any other type TotalDisc. For example,
									// TotalCheq 800 minus a deleted cheque of 300 leaves 500.0.
									if(deltype.contentEquals("CA")) {

										double moneyfromh=Double.parseDouble(cphcash)-calculatepaymentdetail;
										dbvaluesseth.put("TotalCash", moneyfromh);

									} else if(deltype.contentEquals("CR")) {
										dbvaluesseth.put("TotalDraff", Double.parseDouble(cphcredit)-calculatepaymentdetail);

									} else if(deltype.contentEquals("CQ")) {
										dbvaluesseth.put("TotalCheq", Double.parseDouble(cphcheq)-calculatepaymentdetail);

									} else if(deltype.contentEquals("TR")) {
										dbvaluesseth.put("TotalTransfer", Double.parseDouble(cphtransfer)-calculatepaymentdetail);

									} else {
										dbvaluesseth.put("TotalDisc", Double.parseDouble(cphdiscount)-calculatepaymentdetail);

									}


									dbvaluesseth.put("last_modified", mypaydatetime.toString());

									String whereClauseh = "PaymentNo"+"=?";
									// A payment number without commas splits into a one-element
									// array, which fills the single placeholder.
									String [] argssh = (""+delpaymentno).split(",");
									
									SQLiteDB.Database().update("PaymentHeader", dbvaluesseth, whereClauseh , argssh);
									
							}

							// After every key is processed the screen closes and a new instance
							// starts; its onCreate re-reads PaymentHeader and PaymentDetail, so
							// the deleted rows no longer appear.
							finish();
							
							Intent intentup=new Intent(MainIssueCollectionPaymentdetail.this,MainIssueCollectionPaymentdetail.class);
							startActivityForResult(intentup,0);
							
							
						}
					}
				};

				new AlertDialog.Builder(this)
				.setMessage("Are you sure? you want to Delete.")
				.setPositiveButton("Yes", dialogdel)
				.setNegativeButton("No",  dialogdel)
				.show();

			}

			break;
		}

		}

	}

	/**
	 * Binds invoice rows to the upper list, with frominvoice and frominvoicevalue going to the two
	 * columns of the body template. The list is made non-clickable and non-focusable, so it only
	 * displays.
	 */
	public void showmyheaderlist(ArrayList<HashMap<String, Object>> mylistview)
	{
		
		issueheaderadapter = new SimpleAdapter(this,mylistview, R.layout.maincustomercallectionlistviewinvoicedetailbodytemplate,
				new String[] { "frominvoice", "frominvoicevalue"},
				new int[] { R.id.listCallcardColump00, R.id.listCallcardColump01});
	    
		issueheaderadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		listheader.invalidateViews();

		listheader.setClickable(false);
		listheader.setFocusable(false);
		listheader.setFocusableInTouchMode(false);
		listheader.setSelected(false);
		listheader.setItemsCanFocus(false);
		listheader.setTextFilterEnabled(true);

		listheader.setAdapter(issueheaderadapter);
		
	}

	/**
	 * Binds detail rows to the lower list as type, cheque number and amount. The list is made
	 * clickable and focusable so that item clicks reach the listener set in onCreate.
	 */
	public void showmydetaillist(ArrayList<HashMap<String, Object>> mylistview)
	{
		
		issuedetailadapter = new SimpleAdapter(this,mylistview, R.layout.maincustomercallectionlistviewinvoicepaydetailbodytemplate,
				new String[] { "frompaytype", "frompaydocno","frompaydocvalue"},
				new int[] { R.id.listMyColump01, R.id.listMyColump02, R.id.listMyColump03});

		issueheaderadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		listdetails.invalidateViews();

		listdetails.setClickable(true);
		listdetails.setFocusable(true);
		listdetails.setFocusableInTouchMode(true);
		listdetails.setSelected(true);
		listdetails.setItemsCanFocus(true);
		listdetails.setTextFilterEnabled(true);


		listdetails.setAdapter(issuedetailadapter);

		
	}

	
	/**
	 * Unchecks every position of listdetails, header included; the selection held in
	 * asumepaymentinn is left unchanged.
	 */
	private void clearSelection(){
		int itemCount = listdetails.getCount();
		for(int i=0;i<itemCount;i++){
			listdetails.setItemChecked(i, false);
		}
	}
	
	
	
	/**
	 * Toggles one detail row in the selection: a key equal in all four fields to a stored key is
	 * removed, any other key is added, and calbalance moves by balanceprice. Example: tapping rows
	 * A then B stores [A, B] with a count of 2. Tapping A again finds it at index 0, drops the
	 * count to 1 and removes it, leaving [B]. Finally, the selected payment types are shown in a
	 * toast.
	 */
	private void showSelectedItemsnum(String pnum, String snum, String ptype, String cnum, String balanceprice){
		
		dataselectfromlistchb=""+snum;
		// An empty amount counts as 0, so parseDouble does not fail on it.
		balanceprice="".equals(balanceprice)?"0":balanceprice;
		Vector<String> extractfromdata;
		int startsame=0,locationrefer = 0;
		
		// A new vector is built on each call, so a stored key is never shared with later calls.
		asumepayment = new Vector();
		
		asumepayment.addElement(pnum.toString());
		asumepayment.addElement(snum.toString());
		asumepayment.addElement(ptype.toString());
		asumepayment.addElement(cnum.toString());

		
		// Nothing is selected yet: the key goes in at index 0, and calbalance is set to this
		// amount rather than increased by it.
		if(dataselectfromlistintchb==0)  {
			
				asumepaymentinn.add(dataselectfromlistintchb,asumepayment);
				calbalance=Double.parseDouble(balanceprice);
				dataselectfromlistintchb=1;

		}
		else
		{
				
				// Compares the new key with every stored key; locationrefer ends as the index of
				// the last full match.
				for(int i=0;i<=asumepaymentinn.size()-1;i++) 
				{
					extractfromdata=asumepaymentinn.get(i);
					
					int startsameinn=0;


					for(int j=0;j<=extractfromdata.size()-1;j++) 
					{
					
						if(extractfromdata.get(j).toString().contentEquals(asumepayment.get(j).toString())) {
							
							startsameinn++;
							Log.e("E","AA"+" "+"\n");
						} else {
							Log.e("E","BB"+" "+"\n");
						}
						

					}
					
					Log.e("E",startsameinn+" "+"\n");

					// all four fields match: this payment was already selected
					if(startsameinn==4) {

						dataselectfromlistintchb--;
						locationrefer=i;
						startsame=1;
						
						if(dataselectfromlistintchb<=0) { dataselectfromlistintchb=0; } else { dataselectfromlistintchb=dataselectfromlistintchb; }
						
						

					} else {
						
						dataselectfromlistintchb=dataselectfromlistintchb;

					}
					
					
				}
				
				// The count can reach 0 here only when the single stored key matched, so that key
				// is the one removed.
				if(dataselectfromlistintchb<=0) {
					
					if(asumepaymentinn.size()>0) {
						asumepaymentinn.removeElementAt(locationrefer);
						calbalance+=Double.parseDouble(balanceprice);
					}
				}
				else
				{

					if(startsame==1) {
						asumepaymentinn.removeElementAt(locationrefer);
						calbalance-=Double.parseDouble(balanceprice);
					}
					else
					{
						// For a new key, dataselectfromlistintchb equals the list size here, so
						// the key is appended at the end.
						asumepaymentinn.add(dataselectfromlistintchb,asumepayment);
						calbalance+=Double.parseDouble(balanceprice);
						dataselectfromlistintchb++;
						
					}
				}

		}

		
		String mdd="";
		
		
		// Builds the toast text with a leading comma before each entry; for example, a cash line
		// and a cheque give ",CA,CQ".
		for(int dd=0;dd<=asumepaymentinn.size()-1;dd++) 
		{
			Log.e("EZ",""+dd+" "+asumepaymentinn.size()+" "+asumepaymentinn.get(dd).size()+" "+"\n");

			mdd=mdd+","+asumepaymentinn.get(dd).get(2).toString();
			
		}
		
		
		// Duration 1 is Toast.LENGTH_LONG.
		Toast.makeText(this,""+mdd, 1).show();

	}
	
	
	@Override
	public void onAttachedToWindow() { 
		Log.d("BB", "onAttachedToWindow");
		KeyguardManager.KeyguardLock k1;
		KeyguardManager km = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
		k1 = km.newKeyguardLock("keyguard");
		k1.disableKeyguard();
		keyguardlock=k1;
		super.onAttachedToWindow();
	} 
	
	@Override
	public void onDetachedFromWindow() {
		// The keyguard is re-enabled only if a lock was obtained on attach.
		if(keyguardlock!=null) { keyguardlock.reenableKeyguard(); }
		super.onDetachedFromWindow();
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
	 if(keyCode == KeyEvent.KEYCODE_BACK)  {
	 
		 Toast.makeText(getBaseContext(), "Back", 0).show();
		 return true;
	 }
	 else if(keyCode == KeyEvent.KEYCODE_MENU )  {

		 Toast.makeText(getBaseContext(), "Menu", 0).show();
		 return true;
	 }
	 else if(keyCode == KeyEvent.KEYCODE_HOME )  {

		 Toast.makeText(getBaseContext(), "Home", 0).show();
		 return true;
	 }
	  return super.onKeyDown(keyCode,event);
	}	
	
	
}
