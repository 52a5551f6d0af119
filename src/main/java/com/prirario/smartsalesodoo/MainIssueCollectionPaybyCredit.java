/*
 * Records a credit-card payment against the collection currently open in MainParameter, writing
 * one PaymentHeader row and PaymentDetail rows in the local SQLite database. onCreate copies the
 * sale, customer, payment number, invoice list and remaining balance from MainParameter static
 * fields into instance fields. It fills a bank spinner from the Bank table and fills month and
 * year spinners, then pre-fills the amount with the whole remaining balance. onClick reads the
 * company and branch from Sales, the current header totals and any earlier CR line with the same
 * card number. After checking the input, it inserts or updates the header, adds a CR detail row
 * and possibly a DC discount row, then finishes with result code 1. While the window is attached
 * the keyguard is disabled, and the Back, Menu and Home keys are consumed.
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
import android.text.InputType;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Fields filled in onCreate (stringsale, stringcustomer, paynumber, invnumber, allremainprice) and
 * by the spinner listeners (selectspinBankcode) are the state that onClick reads when the user
 * presses Save, so onCreate must have run first.
 */
public class MainIssueCollectionPaybyCredit extends Activity implements View.OnClickListener{

	private int mDay;
	private int mMonth;
	private int mYear;
	EditText edttextcardno;
	EditText edttextamount;
	EditText edttextcheqdate;
	Spinner spinBank;
	Spinner spinMonth;
	Spinner spinYear;
	Button btCancel;
	Button btSave;
	TextView txtremainvalue;
	String stringsale;
	String stringcustomer;
	String paynumber;
	Vector<String> invnumber;
	String[] indexselectBank;
	String[] indexselectMonth;
	String[] indexselectYear;
	String selectspinBank;
	/**
	 * Starts as "" and is replaced only when the bank spinner reports a position. Position 0 is
	 * the placeholder, which maps back to "". The Save check rejects "", so a real bank must be
	 * chosen first.
	 */
	String selectspinBankcode="";
	String selectlisparamdate="";
	String selectlisparamno="";
	String selectlisparam="";
	/**
	 * Copied into CheqDate of every PaymentDetail row this screen writes, both the CR row and the
	 * DC row.
	 */
	String datedisplayhidden="";
	int remainprice=0;
	int allmainprice=0;
	/**
	 * Remaining balance parsed in onCreate. In onClick it is the upper limit for the typed amount
	 * and the base from which the shortfall is computed.
	 */
	double allremainprice=0;
	MainParameterLanguage.enumDatatxt lsposition;
	ImageButton btsetdatetime;
	TextView txtbankname;
	TextView txtcheqnoname;
	TextView txtcheqdatename;
	TextView txtremainname;
	TextView txtamountname;
	private ListAdapter mAdapter;
	private ArrayAdapter<String> adapterForSpinnerBank;
	private ArrayAdapter<String> adapterForSpinnerMonth;
	private ArrayAdapter<String> adapterForSpinnerYear;
	static final int DATE_DIALOG_ID = 0;
	String selectspinMonth;
	String selectspinYear;
	int selectpositionBank;
	int selectpositionMonth;
	int selectpositionYear;
	int indexlistviewselect;
	/**
	 * Set to TOLEN in onCreate. Used only to pick the language of the Done confirmation text.
	 */
	MainParameterLanguage.enumlanguageswitch lsswitch;
	/**
	 * Created in onAttachedToWindow and released in onDetachedFromWindow. It is null until the
	 * window attaches, which is why the detach side checks it first.
	 */
	KeyguardManager.KeyguardLock mKeyguardLock;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RBS.CheckPixelCreen(this);
        setContentView(R.layout.maincustomercollectionpaymentcredit);
        
        // Keeps the soft keyboard hidden on entry, since the amount already holds the remaining
        // balance and often needs no typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setTitleColor(Color.WHITE);
		setTitle("Customer >> Payment by Credit");
        lsswitch = MainParameterLanguage.enumlanguageswitch.TOLEN;

        /*****************************************************************************************************************************
		******************************************************************************************************************************
		 * TextView
		******************************************************************************************************************************
        *****************************************************************************************************************************/
        txtbankname = (TextView) findViewById(R.id.txtViewCollectioncreditbankName);
        txtcheqnoname = (TextView) findViewById(R.id.txtViewCollectioncreditcreditName);
        txtcheqdatename = (TextView) findViewById(R.id.txtViewCollectioncreditdateName);
        txtremainname = (TextView) findViewById(R.id.txtViewCollectioncreditremainningName);
        txtremainvalue = (TextView) findViewById(R.id.txtViewCollectioncreditremainningValue);
        txtamountname = (TextView) findViewById(R.id.txtViewCollectioncreditmountName);
        /*****************************************************************************************************************************
		******************************************************************************************************************************
		 * EditText
		******************************************************************************************************************************
        *****************************************************************************************************************************/
        edttextcardno = (EditText) findViewById(R.id.edtMainCustomerCollectioncreditNo);
        edttextamount = (EditText) findViewById(R.id.edtMainCustomerCollectionCreditAmount);
        /*****************************************************************************************************************************
		******************************************************************************************************************************
		 * Spinner
		******************************************************************************************************************************
        *****************************************************************************************************************************/
        spinBank = (Spinner) findViewById(R.id.spinMainCustomerCollectioncreditBankName);
        spinMonth = (Spinner) findViewById(R.id.spinMainCustomerCollectioncreditMonth);
        spinYear = (Spinner) findViewById(R.id.spinMainCustomerCollectioncreditYear);
        
		/*****************************************************************************************************************************
		******************************************************************************************************************************
		 * Button
		******************************************************************************************************************************
        *****************************************************************************************************************************/
        btCancel = (Button) findViewById(R.id.btnMainCustomerCollectionCreditDone);
        btSave = (Button) findViewById(R.id.btnMainCustomerCollectionCreditSave);

		/*****************************************************************************************************************************
		******************************************************************************************************************************
		 * Button onClick
		******************************************************************************************************************************
        *****************************************************************************************************************************/
        btCancel.setOnClickListener(this);
        btSave.setOnClickListener(this);
        
        // Plain number input accepts digits only. The pre-filled amount can still carry a decimal
        // part such as "1500.5", because setText is not limited by the input type.
        edttextcardno.setInputType(InputType.TYPE_CLASS_NUMBER);
        edttextamount.setInputType(InputType.TYPE_CLASS_NUMBER);
        // These come from static MainParameter fields set before this Activity starts. The size of
        // invnumber later decides between the one-invoice path and the several-invoice path, both
        // in the duplicate check and when choosing InvNo.
        stringsale = MainParameter.ParamSystemSaleNo;
        stringcustomer = MainParameter.ParamSystemCustomerNo;
        paynumber = MainParameter.ParamSystemPaymentNo;
        invnumber = MainParameter.ParamSystemCollectionInvoiceNoVector;
		/*****************************************************************************************************************************
		******************************************************************************************************************************
		* Set Today
		******************************************************************************************************************************
        *****************************************************************************************************************************/
		 String[] cols={
			 	"CustNo",
			 	"CustName",
			 	};
			 String colscondition =  "CustNo=?";
			 Cursor cursorres = SQLiteDB.Database().query("Customer",cols,colscondition,new String[] {String.valueOf(stringcustomer)},null,null,null);
			 cursorres.moveToFirst();
			 while (cursorres.isAfterLast() == false) {
				 cursorres.getString(0);
				 cursorres.getString(1);
				 cursorres.moveToNext();
				}
				cursorres.close();
		   		
			 // The fields are read through the deprecated java.util.Date getters, which use the
			 // device default time zone. getYear counts from 1900 and getMonth from 0, hence the
			 // +1900 and +1.
			 Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
			 Date date = cal.getTime();
			 long dateInMillis = date.getTime();
			 String Date_Time = (cal.getTime().getMonth() + 1)+"/"+cal.getTime().getDate()+"/"+(cal.getTime().getYear()+1900)+" "+cal.getTime().getHours()+":"+cal.getTime().getMinutes()+":"+cal.getTime().getSeconds();

			 DateFormat time = new DateFormat();
		    // The deprecated Date(year, month, day, ...) constructor expects year-1900 and a
		    // 0-based month. That is why getYear() and getMonth() are passed in unchanged here.
		    String dateTime = DateFormat.format("yyyy-MM-dd kk:mm:ss", new  java.util.Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate(),cal.getTime().getHours(),cal.getTime().getMinutes(),cal.getTime().getSeconds())).toString();
		    String Date = DateFormat.format("yyyy/MM/dd", new  java.util.Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate())).toString();
			 String timeta = DateFormat.format("kk:mm", new  java.util.Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate(),cal.getTime().getHours(),cal.getTime().getMinutes(),cal.getTime().getSeconds())).toString();

			 // The same parsed balance feeds both the remaining label and the amount field, so
			 // pressing Save without editing takes the branch where the amount equals the
			 // remaining balance. For example, "1500.5" is shown as 1500.5 in both.
			 allremainprice = Double.parseDouble(MainParameter.ParamSystemCollectionRemain);
			 txtremainvalue.setText(""+allremainprice);
			 edttextamount.setText(""+allremainprice);
			 
			 // Only a single invoice lets the user change the amount. With several invoices the
			 // field is disabled, so the amount stays at the full remaining balance.
			 if(invnumber.size()==1)
			 {
				 edttextamount.setClickable(true);
				 edttextamount.setEnabled(true);
				 edttextamount.setFocusable(true);
				 edttextamount.setFocusableInTouchMode(true);
			 }
			 else
			 {
				 edttextamount.setClickable(false);
				 edttextamount.setEnabled(false);
				 edttextamount.setFocusable(false);
				 edttextamount.setFocusableInTouchMode(false);
			 }
	        /*****************************************************************************************************************************
			******************************************************************************************************************************
			* Bank Name/ Code
			******************************************************************************************************************************
	        *****************************************************************************************************************************/
			 adapterForSpinnerBank = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
			 adapterForSpinnerBank.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			 String[] colsspinbank={
					 "BankCode",
					 "BankName"
			 	};
			 // Only Bank rows whose CR column equals 1 are offered.
			 String colsconditionspinbank =  "CR=1";
			 Cursor cursorresspinbank = SQLiteDB.Database().query("Bank",colsspinbank,colsconditionspinbank,null,null,null,null);
			 // One extra slot is reserved for the placeholder. For example, 3 matching banks give
			 // length 4: index 0 is "", and indexes 1 to 3 hold the codes in cursor order.
			 indexselectBank=new String[cursorresspinbank.getCount()+1];
			 int indexnumberspinbank = 0;
			 cursorresspinbank.moveToFirst();
				// The placeholder prompt occupies adapter position 0 and is paired with an empty
				// code, so selecting it leaves selectspinBankcode empty.
				adapterForSpinnerBank.add("กรุณาเลือกธนาคาร");
				indexselectBank[indexnumberspinbank]="";
			 while (cursorresspinbank.isAfterLast() == false) {
				 String showbankcode = cursorresspinbank.getString(0);
				 String showbankdesc = cursorresspinbank.getString(1);
				 adapterForSpinnerBank.add(showbankdesc);
				indexselectBank[indexnumberspinbank+1]=showbankcode;
				indexnumberspinbank=indexnumberspinbank+1;
				 cursorresspinbank.moveToNext();
				}
				cursorresspinbank.close();
				spinBank.setAdapter(adapterForSpinnerBank);
				spinBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				    @Override
				    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				    	// Translates the chosen display position into its bank code. This relies
				    	// on the adapter and the array having been filled in the same order.
				    	selectspinBankcode = indexselectBank[position];
				    }

				    @Override
				    public void onNothingSelected(AdapterView<?> parent) {
				    }
				});
				
		       /*****************************************************************************************************************************
				******************************************************************************************************************************
				* Month 1-12
				******************************************************************************************************************************
		       *****************************************************************************************************************************/
				 adapterForSpinnerMonth = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
				 adapterForSpinnerMonth.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				 
				int indexnumberspinmonth=0;
				int  showmonth = 1;
				int  showmonthnext = 0;
				// Thirteen slots: index 0 for the prompt row, then months 1 to 12.
				indexselectMonth=new String[13];
				adapterForSpinnerMonth.add("เดือนที่หมดอายุ");
				indexselectMonth[indexnumberspinmonth]="";
				// Runs while the index is at most 11, that is 12 passes. Pass i writes 1+i at slot
				// i+1, so slot 1 holds "1" and slot 12 holds "12".
				while(indexnumberspinmonth<=indexselectMonth.length-2)
				{
					showmonthnext =showmonth + indexnumberspinmonth;
					adapterForSpinnerMonth.add(""+showmonthnext);
					indexselectMonth[indexnumberspinmonth+1] = ""+showmonthnext;
					indexnumberspinmonth=indexnumberspinmonth+1;
				}
				spinMonth.setAdapter(adapterForSpinnerMonth);
				spinMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				    @Override
				    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				    	// Stores the chosen month as text. The prompt position gives "".
				    	selectspinMonth = indexselectMonth[position];
								
				    }

				    @Override
				    public void onNothingSelected(AdapterView<?> parent) {
				    }
				});
				
				/*****************************************************************************************************************************
				******************************************************************************************************************************
				* Year
				******************************************************************************************************************************
		       *****************************************************************************************************************************/
				 adapterForSpinnerYear = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
				 adapterForSpinnerYear.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				 
				int indexnumberspinyear=0;
				int  showyear = 0;
				int  showyearnext = 0;
				// Ten slots: index 0 for the prompt, then nine consecutive years.
				indexselectYear=new String[10];
				adapterForSpinnerYear.add("ปีที่หมดอายุ");
				indexselectYear[indexnumberspinyear]="";
				// Runs for index 0 to 8. Slot i+1 gets the current year plus i, so the list spans
				// the current year Y through Y+8.
				while(indexnumberspinyear<=indexselectYear.length-2)
				{
					// Recomputed on each pass from the same Calendar instance, so every pass sees
					// the same base year.
					showyear=cal.getTime().getYear()+1900;
					showyearnext =showyear+indexnumberspinyear;
					adapterForSpinnerYear.add(""+showyearnext);
					indexselectYear[indexnumberspinyear+1] = ""+showyearnext;
					indexnumberspinyear=indexnumberspinyear+1;
				}
				spinYear.setAdapter(adapterForSpinnerYear);
				spinYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				    @Override
				    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				    	selectspinYear = indexselectYear[position];
						// Shows the chosen year in a long toast on each selection. For the prompt
						// position the value is empty, so nothing follows "Year=".
						Toast.makeText(MainIssueCollectionPaybyCredit.this, "Year="+ selectspinYear + " / ", Toast.LENGTH_LONG).show();
				    }

				    @Override
				    public void onNothingSelected(AdapterView<?> parent) {
				    }
				});

	}

	/**
	 * Handles both Save and Done. The Sales, PaymentHeader and duplicate lookups below run before
	 * the switch, so they also run when Done is pressed.
	 */
	@Override
	public void onClick(View v) {
	    int numredunfinal = 0;
	    String pcash="";
	    String pcredit="";
	    String pdrawer="";
	    String pcheqvalue="";
	    double pdisc = 0;
    	 String mypaydate="";
    	 String mypaydatetime="";
        String cincompany="";
        String cinbranch="";
	      String[] colslistcustomerinsert={
					   "SalesNo",
					   "CompanyID",
					   "BranchCode",
					   };
	      String colsconditionlistcustomerinsert =  "SalesNo=?";
	      // Looks up the sale to copy its CompanyID and BranchCode into a new header. If several
	      // rows match, the last one wins. If none match, both values stay "".
	      Cursor cursorsales = SQLiteDB.Database().query("Sales",colslistcustomerinsert,colsconditionlistcustomerinsert,new String[] {String.valueOf(stringsale)},null,null,null);

	        String cin_database="";
	        cursorsales.moveToFirst();
	      while (cursorsales.isAfterLast() == false)
	      {
	          cin_database = cursorsales.getString(0);
	          cincompany = cursorsales.getString(1);
	          cinbranch = cursorsales.getString(2);

	             
	          cursorsales.moveToNext();
	      }
	      cursorsales.close();
			 // Builds the timestamp the same way as onCreate. The same moment is stamped on every
			 // row this save writes.
			 Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
			 Date date = cal.getTime();
			 long dateInMillis = date.getTime();
			 String Date_Time = (cal.getTime().getMonth() + 1)+"/"+cal.getTime().getDate()+"/"+(cal.getTime().getYear()+1900)+" "+cal.getTime().getHours()+":"+cal.getTime().getMinutes()+":"+cal.getTime().getSeconds();

			 DateFormat time = new DateFormat();
		    // mypaydatetime in "yyyy-MM-dd kk:mm:ss" fills every last_modified column written by
		    // this save. mypaydate in "yyyy-MM-dd", as the other ways of paying write it, is used
		    // only as the header PaymentDate (the payment report reads it in that form).
		    mypaydatetime = DateFormat.format("yyyy-MM-dd kk:mm:ss", new  java.util.Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate(),cal.getTime().getHours(),cal.getTime().getMinutes(),cal.getTime().getSeconds())).toString();
		    mypaydate = DateFormat.format("yyyy-MM-dd", new  java.util.Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate())).toString();
			 String timeta = DateFormat.format("kk:mm", new  java.util.Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate(),cal.getTime().getHours(),cal.getTime().getMinutes(),cal.getTime().getSeconds())).toString();

  			// Reads the running totals of the current payment. A row count of zero later means a
  			// new header must be inserted instead of updated. pcredit receives the TotalDraff text
  			// and pdisc the TotalDisc value. Without a header row, pdisc stays 0.
  			Cursor curoutstandingpayheader = SQLiteDB.Database().rawQuery("SELECT TotalCash,TotalCheq,TotalDraff,TotalTransfer,TotalCoupon,TotalDiscNote,TotalOther,TotalDisc FROM PaymentHeader WHERE PaymentNo=?", new String[] {String.valueOf(paynumber)});
  			int payheadercount = curoutstandingpayheader.getCount();
  			
  			int isspaytotalbalance = 0;
  			curoutstandingpayheader.moveToFirst();
  			while (curoutstandingpayheader.isAfterLast() == false)
  			{
  				pcash = curoutstandingpayheader.getString(curoutstandingpayheader.getColumnIndex("TotalCash"));
  				pdrawer = curoutstandingpayheader.getString(curoutstandingpayheader.getColumnIndex("TotalTransfer"));
  				pcredit = curoutstandingpayheader.getString(curoutstandingpayheader.getColumnIndex("TotalDraff"));
  				pcheqvalue = curoutstandingpayheader.getString(curoutstandingpayheader.getColumnIndex("TotalCheq"));
  				pdisc = curoutstandingpayheader.getDouble(curoutstandingpayheader.getColumnIndex("TotalDisc"));
  				isspaytotalbalance++;
  				curoutstandingpayheader.moveToNext();
  			}
  			curoutstandingpayheader.close();
  			 // With one invoice, a CR detail row for this payment, this invoice and the same card
  			 // number counts as a duplicate.
  			 if(invnumber.size()==1)
  			 {
  				String redunPayNo = paynumber.toString();
  				String redunInvNo = invnumber.get(0).toString();
  				String redunpType = "CR";
  				String redunNumNo = edttextcardno.getText().toString();
  			Cursor curdetailredun = SQLiteDB.Database().rawQuery("SELECT PaymentNo,InvNo,PaymentType,CheqNo,CheqDate,BankCode,PaymentAmt,last_modified"
  					+" FROM PaymentDetail WHERE PaymentNo=? AND InvNo=? AND PaymentType=? AND CheqNo=?", 
  					new String[] {redunPayNo, redunInvNo, redunpType, redunNumNo});
			    if (curdetailredun.getCount() > 0) {
			    	numredunfinal = 1;
  				}
			    curdetailredun.close();
  			 }
  			else
  			 {
  			// With several invoices, each invoice is checked in turn, and a row whose InvNo is ""
  			// also matches, since saves for several invoices write InvNo "". For example, with
  			// invoices A and B and an earlier row (payment, "", CR, 1234), typing 1234 matches on
  			// the first pass and the labelled break stops the loop.
  			del1:for(int startnumredun=0;startnumredun <= invnumber.size()-1;startnumredun++)
  			{
  				String redunPayNo = paynumber.toString();
  				String redunInvNo = invnumber.get(startnumredun).toString();
  				String redunpType = "CR";
  				String redunNumNo = edttextcardno.getText().toString();
  			Cursor curdetailredun = SQLiteDB.Database().rawQuery("SELECT PaymentNo,InvNo,PaymentType,CheqNo,CheqDate,BankCode,PaymentAmt,last_modified"
  					+" FROM PaymentDetail WHERE PaymentNo=? AND (InvNo=? OR InvNo=?) AND PaymentType=? AND CheqNo=?", 
  					new String[] {redunPayNo, redunInvNo, "", redunpType, redunNumNo});
			    if (curdetailredun.getCount() > 0) {
			    	numredunfinal = 1;
  				}
			    curdetailredun.close();
			    if(numredunfinal==1)
			    {
			    	break del1;
			    }
  			}
  			 }

		// One ContentValues is shared by the header updates of a single save, so values put for an
		// earlier update are still present in a later one.
		ContentValues dbvalues = new ContentValues();
		switch (v.getId()) {
		case R.id.btnMainCustomerCollectionCreditSave:
				// Android passes -1 for the positive button and -2 for the negative button. Yes
				// closes the screen with result 1 and "Finished!!!". No only makes the amount
				// field focusable again.
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
				        switch (which){
				        case -2: //no
				        	edttextamount.setFocusable(true);
				            break;
				        case -1: //yes
							Intent myIntentload = new Intent();
							Bundle bload = new Bundle();
							bload.putString("MAINADDRESP_MSG", "Finished!!!");	
			                myIntentload.putExtras(bload);
			                setResult(1, myIntentload);
							 finish();
				            break;
				        }
				    }
				};
				// Shown after an overpayment. Pressing Close resets the amount to "0", so the next
				// Save fails the completeness check until a new amount is typed.
				DialogInterface.OnClickListener dialogover = new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
				        switch (which){
				        case -1: //yes
				        	edttextamount.setText("0");
				        	edttextamount.setFocusable(true);
				            break;
				        }
				    }
				};
				// Shown when a shortfall is rejected. It also resets the amount to "0".
				DialogInterface.OnClickListener dialogall = new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
				        switch (which){
				        case -1: //yes
				        	edttextamount.setText("0");
				        	edttextamount.setFocusable(true);
				            break;
				        }
				    }
				};
				// Shown when the input is incomplete. It returns focus eligibility to the card
				// number field.
				DialogInterface.OnClickListener dialogcheckinfomation = new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
				        switch (which){
				        case -1: //yes
				        	edttextcardno.setFocusable(true);
				            break;
				        }
				    }
				};
				// Shown for a duplicate card line, pointing the user back to the card number.
				DialogInterface.OnClickListener dialogredundance = new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
				        switch (which){
				        case -1: //yes
				        	edttextcardno.setFocusable(true);
				            break;
				        }
				    }
				};
				
				// The length test comes before parseDouble, and || stops at the first true test,
				// so empty text is never parsed. An amount of 0, an empty card number or the
				// placeholder bank all stop the save here.
				if(edttextamount.getText().length () <= 0 || Double.parseDouble(""+edttextamount.getText()) <= 0 || edttextcardno.getText().length () <= 0|| selectspinBankcode == "")
				{
					AlertDialog.Builder  builderb=new AlertDialog.Builder (this);
					builderb.setMessage("Your information not complate please try again.").setPositiveButton("Close", dialogcheckinfomation).show();
					return;
				}
				
				if(edttextamount.getText().toString() != "" && !(Double.parseDouble(""+edttextamount.getText()) <= 0))
				{
					// numredunfinal was set by the duplicate lookup above. 1 means a CR line with
					// this card number already exists, so nothing is written.
					if(numredunfinal == 0) //redundance
					{
						// The amount may not exceed the remaining balance. Anything above it goes
						// to the overpayment alert further down.
						if(Double.parseDouble(""+edttextamount.getText()) <= allremainprice) //allsalesremain value
						{
							// Exact equality on doubles. The untouched pre-filled value parses
							// back to the same number (for example "1500.0" gives 1500.0), so it
							// takes this full-payment path for one invoice or several.
							if(Double.parseDouble(""+edttextamount.getText()) == allremainprice) // all = this value
							{
								//add update header
								if(payheadercount <= 0)
								{
									 // New header: TotalDraff starts at the typed amount, every
									 // other total starts at 0, PaymentStatus is "N" and Export is
									 // 0.
									 ContentValues dbvaluesins =new ContentValues();
									 dbvaluesins.put("PaymentNo", paynumber);
									 dbvaluesins.put("PaymentDate", mypaydate.toString());
									 dbvaluesins.put("SalesNo", stringsale);
									 dbvaluesins.put("CustNo", stringcustomer);
									 dbvaluesins.put("PaymentStatus", "N");
									 dbvaluesins.put("Export", 0);
									 dbvaluesins.put("PaymentCode", "111");
									 dbvaluesins.put("CompanyID", cincompany);
									 dbvaluesins.put("BranchCode", cinbranch);
									 dbvaluesins.put("last_modified", mypaydatetime.toString());
									 dbvaluesins.put("TotalCash", 0);
									 dbvaluesins.put("TotalCheq", 0);
									 dbvaluesins.put("TotalDraff", Double.parseDouble(""+edttextamount.getText()));
									 dbvaluesins.put("TotalTransfer", 0);
									 dbvaluesins.put("TotalCoupon", 0);
									 dbvaluesins.put("TotalDiscNote", 0);
									 dbvaluesins.put("TotalOther", 0);
									 dbvaluesins.put("TotalDisc", 0);
									 SQLiteDB.Database().insert("PaymentHeader", null, dbvaluesins);
								}
								else
								{
									// Adds to the existing total. For example, a stored TotalDraff
									// of "200" plus a typed 1300 gives 1500.
									dbvalues.put("TotalDraff", Double.parseDouble(""+edttextamount.getText()) + Double.parseDouble(""+pcredit));
									dbvalues.put("last_modified", mypaydatetime.toString());
									String whereClause = "PaymentNo=? AND SalesNo=? AND CustNo=?";
									// The three keys are joined with commas and split again. None
									// of them may contain a comma, or the argument count no longer
									// matches the three placeholders.
									String[] args = (paynumber+","+stringsale+","+stringcustomer).split(",");
									SQLiteDB.Database().update("PaymentHeader",dbvalues,whereClause,args);
								}
								//add update detail
								ContentValues dbvaluesinsde =new ContentValues();
								//insert payment detail
								dbvaluesinsde.put("PaymentNo", paynumber);
								// A single invoice gets its own number. Several invoices get "",
								// which is the value the several-invoice duplicate check also
								// matches.
								if(invnumber.size()==1)
								{
									dbvaluesinsde.put("InvNo", invnumber.get(0).toString());
								}
								else
								{
									dbvaluesinsde.put("InvNo", "");
								}
								dbvaluesinsde.put("PaymentType", "CR");
								dbvaluesinsde.put("CheqNo", ""+edttextcardno.getText().toString());
								dbvaluesinsde.put("CheqDate", ""+datedisplayhidden.toString());
								dbvaluesinsde.put("BankCode", selectspinBankcode);
								dbvaluesinsde.put("last_modified", mypaydatetime.toString());
								dbvaluesinsde.put("PaymentAmt", Double.parseDouble(""+edttextamount.getText()));
								SQLiteDB.Database().insert("PaymentDetail", null, dbvaluesinsde);
								// Every path of the Save case ends in return, so control never
								// falls through into the Done case below.
								Intent myIntentedit = new Intent();
								Bundle bedit = new Bundle();
								bedit.putString("MAINADDRESP_MSG", "Finished!!!, Save data");
								myIntentedit.putExtras(bedit);
				                setResult(1, myIntentedit);
				                finish();
							    return;
							}
							else if(invnumber.size()==1)
							{
								// Shortfall between the remaining balance and the typed amount.
								// For example, a remaining 1500.5 and a typed 1500 give 0.5, which
								// is accepted and booked as a DC row. A typed 1499 gives 1.5 and
								// is rejected. Since equality was handled above, only 0 < diff < 1
								// reaches the discount write.
								double changediff = allremainprice - Double.parseDouble(""+edttextamount.getText());
								// a shortfall below 1 is booked as a discount
								if(changediff >= 0 && changediff < 1)
								{
									//add update header
									if(payheadercount <= 0)
									{
										 ContentValues dbvaluesins =new ContentValues();
										 dbvaluesins.put("PaymentNo", paynumber);
										 dbvaluesins.put("PaymentDate", mypaydate.toString());
										 dbvaluesins.put("SalesNo", stringsale);
										 dbvaluesins.put("CustNo", stringcustomer);
										 dbvaluesins.put("PaymentStatus", "N");
										 dbvaluesins.put("Export", 0);
										 dbvaluesins.put("PaymentCode", "111");
										 dbvaluesins.put("CompanyID", cincompany);
										 dbvaluesins.put("BranchCode", cinbranch);
										 dbvaluesins.put("last_modified", mypaydatetime.toString());
										 dbvaluesins.put("TotalCash", 0);
										 dbvaluesins.put("TotalCheq", 0);
										 dbvaluesins.put("TotalDraff", Double.parseDouble(""+edttextamount.getText()));
										 dbvaluesins.put("TotalTransfer", 0);
										 dbvaluesins.put("TotalCoupon", 0);
										 dbvaluesins.put("TotalDiscNote", 0);
										 dbvaluesins.put("TotalOther", 0);
										 dbvaluesins.put("TotalDisc", 0);
										 SQLiteDB.Database().insert("PaymentHeader", null, dbvaluesins);
									}
									else
									{
										dbvalues.put("TotalDraff", Double.parseDouble(""+edttextamount.getText()) + Double.parseDouble(""+pcredit));
										dbvalues.put("last_modified", mypaydatetime.toString());
										String whereClause = "PaymentNo=? AND SalesNo=? AND CustNo=?";
										String[] args = (paynumber+","+stringsale+","+stringcustomer).split(",");
										SQLiteDB.Database().update("PaymentHeader",dbvalues,whereClause,args);
									}
									//add update detail
									ContentValues dbvaluesinsde =new ContentValues();
									//insert payment detail
									dbvaluesinsde.put("PaymentNo", paynumber);
									// On this path there is exactly one invoice, so index 0 is
									// that invoice.
									dbvaluesinsde.put("InvNo", invnumber.get(0).toString());
									dbvaluesinsde.put("PaymentType", "CR");
									dbvaluesinsde.put("CheqNo", ""+edttextcardno.getText().toString());
									dbvaluesinsde.put("CheqDate", ""+datedisplayhidden.toString());
									dbvaluesinsde.put("BankCode", selectspinBankcode);
									dbvaluesinsde.put("last_modified", mypaydatetime.toString());
									dbvaluesinsde.put("PaymentAmt", Double.parseDouble(""+edttextamount.getText()));
									SQLiteDB.Database().insert("PaymentDetail", null, dbvaluesinsde);
									//insert payment by discount !!!
										if(changediff > 0)
										{
											// The discount amount is the shortfall after passing
											// it through RBS.CRound with the argument 2. That
											// value goes into both the DC row and TotalDisc.
											double difference = RBS.CRound(this, changediff, 2);
											 ContentValues dbvaluesinsdedis =new ContentValues();
											 dbvaluesinsdedis.put("PaymentNo", paynumber);
											 dbvaluesinsdedis.put("InvNo", invnumber.get(0).toString());
											 // DC rows carry no card number or bank code. They
											 // share the payment number and the timestamp with the
											 // CR row above.
											 dbvaluesinsdedis.put("PaymentType", "DC");
											 dbvaluesinsdedis.put("CheqNo", "");
											 dbvaluesinsdedis.put("CheqDate", ""+datedisplayhidden.toString());
											 dbvaluesinsdedis.put("last_modified", mypaydatetime.toString());
											 dbvaluesinsdedis.put("PaymentAmt", difference);
											SQLiteDB.Database().insert("PaymentDetail", null, dbvaluesinsdedis);
											//add update header after discount !!!
											dbvalues.put("TotalDisc", Double.parseDouble(""+difference) + pdisc);
											dbvalues.put("last_modified", mypaydatetime.toString());
											String whereClause = "PaymentNo=? AND SalesNo=? AND CustNo=?";
											String[] args = (paynumber+","+stringsale+","+stringcustomer).split(",");
											SQLiteDB.Database().update("PaymentHeader",dbvalues,whereClause,args);
										}
									Intent myIntentedit = new Intent();
									Bundle bedit = new Bundle();
									bedit.putString("MAINADDRESP_MSG", "Finished!!!, Save data");
									myIntentedit.putExtras(bedit);
					                setResult(1, myIntentedit);
					                finish();
								    return;
								}
								else
								{
									// Rejects a shortfall of 1 or more and shows the balance that
									// must be paid.
									AlertDialog.Builder  builderb=new AlertDialog.Builder (this);
									builderb.setMessage("Your payment must ="+allremainprice).setPositiveButton("Close", dialogall).show();
									return;
								}
								
							}
							else
							{									
								// Several-invoice path with an amount below the remaining balance.
								// It follows the same shortfall rule as the single-invoice path,
								// but the CR row is written with InvNo "".
								double changediff = allremainprice - Double.parseDouble(""+edttextamount.getText());
								// a shortfall below 1 is booked as a discount
								if(changediff >= 0 && changediff < 1)
								{
									//add update header
									if(payheadercount <= 0)
									{
										 ContentValues dbvaluesins =new ContentValues();
										 dbvaluesins.put("PaymentNo", paynumber);
										 dbvaluesins.put("PaymentDate", mypaydate.toString());
										 dbvaluesins.put("SalesNo", stringsale);
										 dbvaluesins.put("CustNo", stringcustomer);
										 dbvaluesins.put("PaymentStatus", "N");
										 dbvaluesins.put("Export", 0);
										 dbvaluesins.put("PaymentCode", "111");
										 dbvaluesins.put("CompanyID", cincompany);
										 dbvaluesins.put("BranchCode", cinbranch);
										 dbvaluesins.put("last_modified", mypaydatetime.toString());
										 dbvaluesins.put("TotalCash", 0);
										 dbvaluesins.put("TotalCheq", 0);
										 dbvaluesins.put("TotalDraff", Double.parseDouble(""+edttextamount.getText()));
										 dbvaluesins.put("TotalTransfer", 0);
										 dbvaluesins.put("TotalCoupon", 0);
										 dbvaluesins.put("TotalDiscNote", 0);
										 dbvaluesins.put("TotalOther", 0);
										 dbvaluesins.put("TotalDisc", 0);
										 SQLiteDB.Database().insert("PaymentHeader", null, dbvaluesins);
									}
									else
									{
										dbvalues.put("TotalDraff", Double.parseDouble(""+edttextamount.getText()) + Double.parseDouble(""+pcredit));
										dbvalues.put("last_modified", mypaydatetime.toString());
										String whereClause = "PaymentNo=? AND SalesNo=? AND CustNo=?";
										String[] args = (paynumber+","+stringsale+","+stringcustomer).split(",");
										SQLiteDB.Database().update("PaymentHeader",dbvalues,whereClause,args);
									}
									//add update detail
									ContentValues dbvaluesinsde =new ContentValues();
									//insert payment detail
									dbvaluesinsde.put("PaymentNo", paynumber);
									dbvaluesinsde.put("InvNo", "");
									dbvaluesinsde.put("PaymentType", "CR");
									dbvaluesinsde.put("CheqNo", ""+edttextcardno.getText().toString());
									dbvaluesinsde.put("CheqDate", ""+datedisplayhidden.toString());
									dbvaluesinsde.put("BankCode", selectspinBankcode);
									dbvaluesinsde.put("last_modified", mypaydatetime.toString());
									dbvaluesinsde.put("PaymentAmt", Double.parseDouble(""+edttextamount.getText()));
									SQLiteDB.Database().insert("PaymentDetail", null, dbvaluesinsde);
									//insert payment by discount !!!
										if(changediff > 0)
										{
											double difference = RBS.CRound(this, changediff, 2);
											 ContentValues dbvaluesinsdedis =new ContentValues();
											 dbvaluesinsdedis.put("PaymentNo", paynumber);
											 // The discount row is tied to the first invoice in
											 // the list, unlike the CR row above, which has an
											 // empty InvNo.
											 dbvaluesinsdedis.put("InvNo", invnumber.get(0).toString());
											 dbvaluesinsdedis.put("PaymentType", "DC");
											 dbvaluesinsdedis.put("CheqNo", "");
											 dbvaluesinsdedis.put("CheqDate", ""+datedisplayhidden.toString());
											 dbvaluesinsdedis.put("last_modified", mypaydatetime.toString());
											 dbvaluesinsdedis.put("PaymentAmt", difference);
											SQLiteDB.Database().insert("PaymentDetail", null, dbvaluesinsdedis);
											//add update header after discount !!!
											dbvalues.put("TotalDisc", Double.parseDouble(""+difference) + pdisc);
											dbvalues.put("last_modified", mypaydatetime.toString());
											String whereClause = "PaymentNo=? AND SalesNo=? AND CustNo=?";
											String[] args = (paynumber+","+stringsale+","+stringcustomer).split(",");
											SQLiteDB.Database().update("PaymentHeader",dbvalues,whereClause,args);
										}
									Intent myIntentedit = new Intent();
									Bundle bedit = new Bundle();
									bedit.putString("MAINADDRESP_MSG", "Finished!!!, Save data");
									myIntentedit.putExtras(bedit);
					                setResult(1, myIntentedit);
					                finish();
								    return;
								}
								else
								{
									AlertDialog.Builder  builderb=new AlertDialog.Builder (this);
									builderb.setMessage("Your payment must ="+allremainprice).setPositiveButton("Close", dialogall).show();
									return;
								}
							}
						}
						else //if money > allsalesremain value
						{
							// Reached when the typed amount is above allremainprice.
							AlertDialog.Builder  builder=new AlertDialog.Builder (this);
							builder.setMessage("Your payment more than remaining price.").setPositiveButton("Close", dialogover).show();
							return;
						}
					}
					else //redun
					{
						// Reached when the lookup found a CR line for the same payment and card
						// number.
						AlertDialog.Builder  builderredun=new AlertDialog.Builder (this);
						builderredun.setMessage("Your payment redundance.").setPositiveButton("Close", dialogredundance).show();
						return;
					}
				}
				else
				{
					// Asks whether to leave without recording a payment. The answers are handled
					// by dialogClickListener above.
					AlertDialog.Builder  builderb=new AlertDialog.Builder (this);
					builderb.setMessage("Are you sure? you want to Save without payment information.").setPositiveButton("Yes", dialogClickListener).setNegativeButton("No", dialogClickListener).show();
					return;
				}
		// Done asks for confirmation before closing. No database rows are written on this path.
		case R.id.btnMainCustomerCollectionCreditDone:
			// Only the positive button closes the screen, with result 1 and "Finished!!!, Cancel
			// Payment". The negative button just dismisses the dialog.
			DialogInterface.OnClickListener dialogdone = new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			        switch (which){
			        case -1: //yes
						Intent myIntentload = new Intent();
						Bundle bload = new Bundle();
						bload.putString("MAINADDRESP_MSG", "Finished!!!, Cancel Payment");	
		                myIntentload.putExtras(bload);
		                setResult(1, myIntentload);
						 finish();
			            break;
			        }
			    }
			};
				AlertDialog.Builder  builder=new AlertDialog.Builder (this);
				// The message text comes from MainParameterLanguage, using the language chosen by
				// lsswitch.
				builder.setMessage(""+MainParameterLanguage.lang(lsswitch,MainParameterLanguage.enumDatatxt.param_alert_collection_invoice_credit_done)).setPositiveButton("Yes", dialogdone).setNegativeButton("No", dialogdone).show();
	           break;
		}
	}

	@Override
	public void onAttachedToWindow() {
		Log.d("BB", "onAttachedToWindow");
			// Obtains a KeyguardLock when the window attaches and disables the keyguard while this
			// screen is attached.
			KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
	        mKeyguardLock = mKeyguardManager.newKeyguardLock("keyguard");
	        mKeyguardLock.disableKeyguard(); 
	        super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		// The lock exists only if onAttachedToWindow ran. Re-enabling it restores the keyguard
		// when the window detaches.
		if (mKeyguardLock != null) {
			mKeyguardLock.reenableKeyguard();
		}
		super.onDetachedFromWindow();
	}
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) 
	    { 
	        // Returning true consumes Back, so the Activity is not closed by it. The user leaves
	        // through the Save or Done dialogs, which always set result 1 before finishing.
	        if (keyCode == KeyEvent.KEYCODE_BACK) 
	        { 
	        	Toast.makeText(getBaseContext(),	"Back", Toast.LENGTH_SHORT).show();
	            return true; 
	        } 
	        else if (keyCode == KeyEvent.KEYCODE_MENU) 
	        {
	        	Toast.makeText(getBaseContext(),	"Menu", Toast.LENGTH_SHORT).show();
	            return true;
	        } 
	        else if (keyCode == KeyEvent.KEYCODE_HOME) 
	        {
	        	Toast.makeText(getBaseContext(),	"Home", Toast.LENGTH_SHORT).show();
	           return true; 
	        } 
	        // All other keys keep their default handling.
	        return super.onKeyDown(keyCode, event); 
	    } 
}
