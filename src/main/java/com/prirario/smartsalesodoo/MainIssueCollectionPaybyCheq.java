/*
 * Records a cheque payment for one or more invoices in the app's SQLite tables, then closes with
 * result code 1. onCreate reads the sale, customer, payment and invoice numbers from MainParameter
 * fields, shows the remaining balance, fills the bank spinner from the Bank table and sets the
 * cheque date to today. The shared onClick handler first gathers the Sales row, any existing
 * PaymentHeader totals and a repeated-cheque check, and only then branches on which button was
 * pressed. On save it validates the form, inserts or updates the PaymentHeader row and inserts
 * PaymentDetail rows, sometimes adding a discount row for a small shortfall. The fields mYear,
 * mMonth and mDay are shared by updateDisplay, the date-picker listener and the dialog callbacks,
 * so the picker always opens on the last chosen date.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.widget.DatePicker;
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
 * The activity is its own click listener, so both the back and save buttons go through the single
 * onClick below, which tells them apart by view id.
 */
public class MainIssueCollectionPaybyCheq  extends Activity implements View.OnClickListener{
	MainParameterLanguage.enumDatatxt lsposition;
	/**
	 * Set to TOLEN in onCreate and passed to MainParameterLanguage.lang to pick the text of the
	 * back-button confirmation.
	 */
	MainParameterLanguage.enumlanguageswitch lsswitch;
	Button btCancel,btSave;
	EditText edttextcheqno,edttextcheqnote,edttextcheqdate,edttextamount;
	TextView txtbankname,txtcheqnoname,txtcheqdatename,txtremainname,txtremainvalue,txtamountname;
	
	/**
	 * Copied once from MainParameter in onCreate and used as the keys for the Sales, Customer,
	 * PaymentHeader and PaymentDetail queries and rows.
	 */
	String stringsale,stringcustomer,paynumber;
	/**
	 * Whether this holds one invoice or several decides almost every branch: whether the amount
	 * can be edited, how the repeated-cheque check runs and how PaymentDetail rows are written.
	 */
	Vector<String> invnumber;
	
	int indexlistviewselect;
	ImageButton btsetdatetime;
	
	 /**
	  * mYear, mMonth and mDay hold the chosen cheque date; mMonth is zero-based like
	  * Calendar.MONTH, so updateDisplay adds 1 before showing it.
	  */
	 private int mYear;
	/**
	 * Passed to showDialog and matched in onCreateDialog and onPrepareDialog to identify the date
	 * picker.
	 */
	static final int DATE_DIALOG_ID= 0;
	private int mMonth;
	private int mDay;
	Spinner spinBank;
	/**
	 * Runs parallel to the spinner entries: index 0 holds an empty code for the prompt entry, and
	 * index i+1 holds the BankCode of the i-th Bank row.
	 */
	String[] indexselectBank; 
	/**
	 * Bank code of the current spinner choice; while it stays empty the save validation refuses to
	 * continue.
	 */
	String selectspinBankcode = "";
	int selectpositionBank;
	private ArrayAdapter<String> adapterForSpinnerBank;
	String selectspinBank;
	
	String selectlisparamdate = "";
	String selectlisparamno = "";
	String selectlisparam = "";
	private ListAdapter mAdapter;
	
	/**
	 * Cheque date as year-month-day without zero padding, written to CheqDate; for example month
	 * index 0 and day 5 end the text with -1-5.
	 */
	String datedisplayhidden = "";
	int remainprice = 0;
	int allmainprice = 0;
	/**
	 * Remaining balance for the invoices being paid; it caps the entered amount and is the base
	 * for the shortfall used to decide on a discount row.
	 */
	double allremainprice = 0;
	/**
	 * Obtained in onAttachedToWindow and re-enabled in onDetachedFromWindow; the null check there
	 * covers a detach with no attach.
	 */
	KeyguardManager.KeyguardLock lock;
	
	/**
	 * Wires the views, fills the screen from MainParameter and the database, and ends with
	 * updateDisplay, which needs edttextcheqdate already found.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RBS.changeLang(RBS.Language, this);
		setContentView(R.layout.maincustomercollectionpaymentcheq);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setTitleColor(Color.WHITE);
		setTitle("Customer >> Payment by Cheq");
		
		lsswitch = MainParameterLanguage.enumlanguageswitch.TOLEN;
		txtbankname = (TextView) findViewById(R.id.txtViewCollectioncheqbankName);
		txtcheqnoname = (TextView) findViewById(R.id.txtViewCollectioncheqcheqName);
		txtcheqdatename = (TextView) findViewById(R.id.txtViewCollectioncheqdateName);
		txtremainname = (TextView) findViewById(R.id.txtViewCollectioncheqremainningName);
		txtremainvalue = (TextView) findViewById(R.id.txtViewCollectioncheqremainningValue);
		txtamountname = (TextView) findViewById(R.id.txtViewCollectioncheqmountName);
		edttextcheqno = (EditText) findViewById(R.id.edtMainCustomerCollectionCheqNo);
		edttextcheqnote = (EditText) findViewById(R.id.edtMainCustomerCollectionNote);
		edttextcheqdate = (EditText) findViewById(R.id.edtCustomerCollectionCheqDatetime);
		edttextamount = (EditText) findViewById(R.id.edtMainCustomerCollectionCheqAmount);
		spinBank = (Spinner) findViewById(R.id.spinMainCustomerCollectionCheqBankName);
		btsetdatetime = (ImageButton) findViewById(R.id.imgbtnCustomerCollectionCheqCalendar);
		
		btCancel = (Button) findViewById(R.id.buttonBack);
		btSave = (Button) findViewById(R.id.buttonNext);
		btCancel.setOnClickListener(this);
		btSave.setOnClickListener(this);
		
		// Limits the keyboard to digits, although the prefilled text comes from a double and
		// contains a decimal point, for example 1500.0.
		edttextamount.setInputType( InputType.TYPE_CLASS_NUMBER);
		
		// The date box is disabled so the cheque date can only be changed through the calendar
		// button and the date picker.
		edttextcheqdate.setEnabled(false);
		
		stringsale = MainParameter.ParamSystemSaleNo;
		stringcustomer = MainParameter.ParamSystemCustomerNo;
		paynumber = MainParameter.ParamSystemPaymentNo;
		invnumber = MainParameter.ParamSystemCollectionInvoiceNoVector;
		
		String thiscashno = "";
		String thiscustomername = "";
		
		// Looks up the customer row by number; the loop keeps the values of the last matching row
		// and leaves both strings empty when none matches.
		String[] colsaccount = new String[]{"CustNo","CustName"};
		String colscondition = "CustNo='"+stringcustomer+"'";
		
		Cursor cursorres = SQLiteDB.Database().query("Customer", colsaccount, colscondition, null, null, null, null);
		cursorres.moveToFirst();
		
		while (!cursorres.isAfterLast()) {
			
			thiscashno = cursorres.getString(0);
			thiscustomername = cursorres.getString(1);
			
			cursorres.moveToNext();
		}
		cursorres.close();
		
		// Builds the current time with an Asia/Bangkok calendar and formats it as date-time, date
		// and time text; onClick repeats the same steps for the values it saves.
		TimeZone cp12 = TimeZone.getTimeZone("Asia/Bangkok");
		Calendar cal = new GregorianCalendar(cp12);
		long millSeconds = cal.getTime().getTime();
		String vartomonth = (cal.getTime().getMonth()+1)+"-"+cal.getTime().getDate()+"-"+(cal.getTime().getYear()+1900)+" "+cal.getTime().getHours()+":"+cal.getTime().getMinutes()+":"+cal.getTime().getSeconds();
		DateFormat varcurrentdate = new DateFormat();
		CharSequence mypaydatetime = varcurrentdate.format("yyyy-MM-dd kk:mm:ss",new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate(),cal.getTime().getHours(),cal.getTime().getMinutes(),cal.getTime().getSeconds()));
		CharSequence mypaydate = varcurrentdate.format("yyyy-MM-dd",new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate()));
		CharSequence mypaytime = varcurrentdate.format("kk:mm",new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate(),cal.getTime().getHours(),cal.getTime().getMinutes(),cal.getTime().getSeconds()));
		
		// Double.parseDouble throws NumberFormatException if the parameter is not numeric; a text
		// of 1500 gives 1500.0, which is shown both as the remaining value and as the default
		// amount.
		allremainprice = Double.parseDouble(MainParameter.ParamSystemCollectionRemain);
		
		txtremainvalue.setText(""+allremainprice);
		edttextamount.setText(""+allremainprice);
		
		// The amount can only be edited when a single invoice is being paid
		if (invnumber.size() == 1) {
			edttextamount.setClickable(true);
			edttextamount.setEnabled(true);
			edttextamount.setFocusable(true);
			edttextamount.setFocusableInTouchMode(true);
		}
		else {
			edttextamount.setClickable(false);
			edttextamount.setEnabled(false);
			edttextamount.setFocusable(false);
			edttextamount.setFocusableInTouchMode(false);
		}
		
		// Logs the remaining balance and the number of invoices under the tag EM.
		Log.e("EM", ""+allremainprice+"\n"+(invnumber.size())+"\n");
		
				adapterForSpinnerBank = new ArrayAdapter<String>(MainIssueCollectionPaybyCheq.this,android.R.layout.simple_spinner_item);
				adapterForSpinnerBank.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				
				String[] colsspinbank = new String[]{"BankCode","BankName"};
				// Only Bank rows with CR equal to 0 are offered in the spinner.
				String colsconditionbank = "CR=0";
				
				String showbankcode = "";
				String showbankdesc = "";
				
				Cursor cursorresspinbank = SQLiteDB.Database().query("Bank", colsspinbank, colsconditionbank, null, null, null, null);
				// One slot more than the row count, for the prompt entry; for example 3 bank rows
				// give an array of length 4 with codes at indexes 1 to 3.
				indexselectBank = new String[cursorresspinbank.getCount()+1];
				int indexnumberspinbank = 0;
				
				cursorresspinbank.moveToFirst();
				// The prompt goes in at spinner position 0 with an empty code, so a user who never
				// picks a bank leaves selectspinBankcode empty and the save is refused.
				adapterForSpinnerBank.add("กรุณาเลือกธนาคาร");
				indexselectBank[indexnumberspinbank] = "";
				while (!cursorresspinbank.isAfterLast()) {
					
					showbankcode = cursorresspinbank.getString(0);
					showbankdesc = cursorresspinbank.getString(1);
					adapterForSpinnerBank.add(showbankdesc);
					indexselectBank[indexnumberspinbank+1] = showbankcode;
					indexnumberspinbank++;
					cursorresspinbank.moveToNext();
				}
				cursorresspinbank.close();
				
				spinBank.setAdapter(adapterForSpinnerBank);
				
				spinBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					// Maps the chosen spinner position to its bank code through indexselectBank;
					// position 0, the prompt, maps back to an empty code.
					public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
						selectspinBankcode = indexselectBank[position];
				        
					}

					public void onNothingSelected(AdapterView<?> parent) {
						
					}
					
				});
		
				// Opens the managed date dialog; showDialog calls onCreateDialog the first time
				// and onPrepareDialog before each showing.
				btsetdatetime.setOnClickListener( new View.OnClickListener() {
			
			public void onClick(View v) {
				
				showDialog(DATE_DIALOG_ID);
				
			}
		});
		
		// The initial cheque date comes from Calendar.getInstance in the device's default zone,
		// not from the Bangkok calendar used for timestamps.
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        
        // Filling datedisplayhidden here means a save without touching the calendar still stores
        // today's date as CheqDate.
        updateDisplay();
		
	}
	
		/**
		 * Handles both buttons; the Sales lookup, the header totals and the repeated-cheque check
		 * run before the switch on the view id, so they also run when back is pressed.
		 */
		public void onClick(View v) {
			
			// Reads company and branch from the Sales row for this sale; the last matching row
			// wins and both stay empty when no row matches, which then goes into a new header.
			String[] colslistcustomerinsert = new String[]{"SalesNo","CompanyID","BranchCode"};
		    String colsconditionlistcustomerinsert = "SalesNo='"+stringsale+"'";
		    String cincompany = "";
		    String cinbranch = "";
		    
		    Cursor cursorsales = SQLiteDB.Database().query("Sales", colslistcustomerinsert, colsconditionlistcustomerinsert, null, null, null, null);
			cursorsales.moveToFirst();
			while (!cursorsales.isAfterLast()) {
				
				cursorsales.getString(0);
				cincompany = cursorsales.getString(1);
				cinbranch = cursorsales.getString(2);
				
				cursorsales.moveToNext();
			}
			cursorsales.close();
			
			
			// mypaydate becomes PaymentDate of a new header and mypaydatetime becomes
			// last_modified of every row written below.
			TimeZone cp12 = TimeZone.getTimeZone("Asia/Bangkok");
			Calendar cal = new GregorianCalendar(cp12);
			long millSeconds = cal.getTime().getTime();
			String vartomonth = (cal.getTime().getMonth()+1)+"-"+cal.getTime().getDate()+"-"+(cal.getTime().getYear()+1900)+" "+cal.getTime().getHours()+":"+cal.getTime().getMinutes()+":"+cal.getTime().getSeconds();
			DateFormat varcurrentdate = new DateFormat();
			CharSequence mypaydatetime = varcurrentdate.format("yyyy-MM-dd kk:mm:ss",new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate(),cal.getTime().getHours(),cal.getTime().getMinutes(),cal.getTime().getSeconds()));
			CharSequence mypaydate = varcurrentdate.format("yyyy-MM-dd",new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate()));
			CharSequence mypaytime = varcurrentdate.format("kk:mm",new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate(),cal.getTime().getHours(),cal.getTime().getMinutes(),cal.getTime().getSeconds()));
			
			
			// Defaults used when no header row exists yet; cpcheq is only read on the update path,
			// where a header was found.
			String cpcash = "";
			String cpcheq = "";
			String cpdraff = "";
			String cptransfer = "";
			double cpdisc = 0;
			
		   
			// Reads the existing header totals for this payment number; the row count later
			// decides between inserting a new header and adding to the current one.
			Cursor curoutstandingpayheader = SQLiteDB.Database().rawQuery("SELECT TotalCash,TotalCheq,TotalDraff,TotalTransfer,TotalCoupon,TotalDiscNote,TotalOther,TotalDisc FROM PaymentHeader WHERE PaymentNo='"+paynumber+"'",null);
		    
			int payheadercount = curoutstandingpayheader.getCount();
			int isspaytotalbalance = 0;
			
			curoutstandingpayheader.moveToFirst();
			while (!curoutstandingpayheader.isAfterLast()) {
				
				cpcash = curoutstandingpayheader.getString(curoutstandingpayheader.getColumnIndex("TotalCash"));
				cptransfer = curoutstandingpayheader.getString(curoutstandingpayheader.getColumnIndex("TotalTransfer"));
				cpdraff = curoutstandingpayheader.getString(curoutstandingpayheader.getColumnIndex("TotalDraff"));
				cpcheq = curoutstandingpayheader.getString(curoutstandingpayheader.getColumnIndex("TotalCheq"));
				// The stored discount is kept so a new discount row can be added on top of it, for
				// example 2.5 stored plus 0.4 new gives 3.4.
				cpdisc = curoutstandingpayheader.getDouble(curoutstandingpayheader.getColumnIndex("TotalDisc"));
				
				isspaytotalbalance++;
				curoutstandingpayheader.moveToNext();
			}
			
			curoutstandingpayheader.close();
			
			// Check whether this cheque number was already recorded for any of the invoices
			boolean numredun = false;
			// numredun ends true when at least one PaymentDetail CQ row for this payment already
			// has the typed cheque number.
			boolean numredunfinal = true;
			
			// With one invoice a single query matches on payment number, invoice, type CQ and
			// cheque number together.
			if (invnumber.size() == 1) {
				String redunPayNo = paynumber.toString();
				String redunInvNo = invnumber.get(0).toString();
				String redunpType = "CQ";
				String redunNumNo = edttextcheqno.getText().toString();
				
				Cursor curdetailredun = SQLiteDB.Database().rawQuery("SELECT PaymentNo,InvNo,PaymentType,CheqNo,CheqDate,BankCode,PaymentAmt,last_modified FROM PaymentDetail WHERE PaymentNo=? AND InvNo=? AND PaymentType=? AND CheqNo=?",new String[]{redunPayNo,redunInvNo,redunpType,redunNumNo});
				if (curdetailredun.getCount()>0) {
					numredun = true;
				}
				else {
					numredun = false;
				}
				
				curdetailredun.close();
			}
			else {
				
				// The flag is only ever set to true inside this loop, so one matching invoice is
				// enough; with three invoices and a match on the second, the result is true.
				for (int startnumredun=0;startnumredun<=invnumber.size()-1;startnumredun++) {
					
					String redunPayNo = paynumber.toString();
					String redunInvNo = invnumber.get(startnumredun).toString();
					String redunpType = "CQ";
					String redunNumNo = edttextcheqno.getText().toString();
					
					Cursor curdetailredun = SQLiteDB.Database().rawQuery("SELECT PaymentNo,InvNo,PaymentType,CheqNo,CheqDate,BankCode,PaymentAmt,last_modified FROM PaymentDetail WHERE PaymentNo=? AND InvNo=? AND PaymentType=? AND CheqNo=?",new String[]{redunPayNo,redunInvNo,redunpType,redunNumNo});
					if (curdetailredun.getCount()>0) {
						numredun = true;
					}
					
					curdetailredun.close();
				}
			}
			
			// Copied so the save branch reads the result computed before the switch.
			numredunfinal = numredun;
			
			// Reused across later header updates, so values put earlier stay in it; when the
			// discount update runs after a TotalCheq update, it writes TotalCheq again with the
			// same sum.
			ContentValues dbvalues = new ContentValues();
				switch (v.getId()) {
				// Back asks for confirmation; Yes finishes with result 1 and a message, while No
				// only closes the dialog and keeps the screen.
				case R.id.buttonBack:
					DialogInterface.OnClickListener dialogdone = new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int which) {
				        	   
				        	   ((AlertDialog)dialog).getButton(which).setEnabled(false);
				        	   // -1 is the value of DialogInterface.BUTTON_POSITIVE, the Yes
				        	   // button.
				        	   if (which == -1) {
				        		   Intent myIntentload = new Intent();
				    				Bundle bload = new Bundle();
				    				bload.putString("MAINADDRESP_MSG", "Finished!!!, add new data");
				    				myIntentload.putExtras(bload);
				    				setResult(1, myIntentload);
				    				finish();
				        	   }
				        	   
				           }
				       };
				       
				    AlertDialog.Builder builder = new AlertDialog.Builder(this);
				       builder.setMessage(""+MainParameterLanguage.lang(lsswitch,MainParameterLanguage.enumDatatxt.param_alert_collection_invoice_cheq_done))
				   	   .setPositiveButton("Yes", dialogdone)
				   	   .setNegativeButton("No", dialogdone).show();
				   	   break;
				case R.id.buttonNext:
					// Yes on this dialog finishes with result 1 without writing any payment rows;
					// No only returns focus to the amount field.
					DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					       public void onClick(DialogInterface dialog, int which) {
					    	   
					    	   ((AlertDialog)dialog).getButton(which).setEnabled(false);
					           switch (which){
					           case DialogInterface.BUTTON_POSITIVE:
					        	   Intent myIntentload = new Intent();
				    				Bundle bload = new Bundle();
				    				bload.putString("MAINADDRESP_MSG", "Finished!!!");
				    				myIntentload.putExtras(bload);
				    				setResult(1, myIntentload);
				    				finish();
					               break;

					           case DialogInterface.BUTTON_NEGATIVE:
					        	   edttextamount.setFocusable(true);
					        	   break;
					           }
					       }
					   };
					   
					   // After an amount above the remaining balance, Close resets the amount
					   // field to 0 so the user must type it again.
					   DialogInterface.OnClickListener dialogover = new DialogInterface.OnClickListener() {
					       public void onClick(DialogInterface dialog, int which) {
					    	   
					    	   ((AlertDialog)dialog).getButton(which).setEnabled(false);
					           switch (which){
					           case DialogInterface.BUTTON_POSITIVE:
					        	   edttextamount.setText("0");
					    		   edttextamount.setFocusable(true);
					        	   break;
					           }
					       }
					   };
					   
					   // After a multi-invoice shortfall of 1 or more, Close resets the amount to
					   // 0 in the same way.
					   DialogInterface.OnClickListener dialogall = new DialogInterface.OnClickListener() {
					       public void onClick(DialogInterface dialog, int which) {
					    	   
					    	   ((AlertDialog)dialog).getButton(which).setEnabled(false);
					           switch (which){
					           case DialogInterface.BUTTON_POSITIVE:
					        	   edttextamount.setText("0");
					    		   edttextamount.setFocusable(true);
					        	   break;
					           }
					       }
					   };
					   
					// Closing the incomplete-form message puts focus back on the cheque number
					// field.
					DialogInterface.OnClickListener dialogcheckinfomation = new DialogInterface.OnClickListener() {
					       public void onClick(DialogInterface dialog, int which) {
					    	   
					    	   ((AlertDialog)dialog).getButton(which).setEnabled(false);
					           switch (which){
					           case DialogInterface.BUTTON_POSITIVE:
					        	   edttextcheqno.setFocusable(true);
					        	   break;
					           }
					       }
					   };
					   
					   // Closing the repeated-cheque message puts focus back on the cheque number
					   // field so another number can be typed.
					   DialogInterface.OnClickListener dialogredun = new DialogInterface.OnClickListener() {
					       public void onClick(DialogInterface dialog, int which) {
					    	   
					    	   ((AlertDialog)dialog).getButton(which).setEnabled(false);
					           switch (which){
					           case DialogInterface.BUTTON_POSITIVE:
					        	   edttextcheqno.setFocusable(true);
					        	   break;
					           }
					       }
					   };
								
					   // The form needs a non-empty amount above zero, a cheque number and a bank;
					   // because || stops early, parseDouble only runs on an amount that has text.
					   if ( (edttextamount.getText().length() <= 0) || (Double.parseDouble(""+edttextamount.getText())<=0) || (edttextcheqno.getText().length() <= 0) || (selectspinBankcode == "")) {
						   new AlertDialog.Builder(this).setMessage("Your information not complate please try again.")
						   .setPositiveButton("Close", dialogcheckinfomation).show();
					   }
					   else {
						   
						   if ( (edttextamount.getText().toString() == "") || (Double.parseDouble(""+edttextamount.getText()) <= 0) ) {
							   
							   AlertDialog.Builder builderc = new AlertDialog.Builder(this);
							   builderc.setMessage("Are you sure? you want to Save without payment information.").setPositiveButton("Yes", dialogClickListener)
						    .setNegativeButton("No", dialogClickListener).show();
						   }
						   else {
							   
							   // A repeated cheque number stops the save before anything is
							   // written.
							   if (numredunfinal == true) {
								   
								   AlertDialog.Builder builderc = new AlertDialog.Builder(this);
								   builderc.setMessage("Your payment redundance.").setPositiveButton("Close", dialogredun).show();
							   }
							   else {
								   
								   // An amount above the remaining balance is refused; for example
								   // remaining 1500.0 and entered 1600 shows the message and
								   // writes nothing.
								   if (Double.parseDouble(""+edttextamount.getText()) > allremainprice)
								   {
									   new AlertDialog.Builder(this).setMessage("Your payment more than remaining price.")
									   .setPositiveButton("Close", dialogover).show();
								   }
								   else if (Double.parseDouble(""+edttextamount.getText()) == allremainprice) {
									   // Exact payment, for example remaining 1500.0 and entered
									   // 1500. Without a header for this payment, one is inserted
									   // with TotalCheq set to the amount and every other total at
									   // 0.
									   if (payheadercount <= 0) {
										   
						            	   ContentValues dbvaluesins = new ContentValues();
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
												dbvaluesins.put("TotalCheq", Double.parseDouble(""+edttextamount.getText()));
												dbvaluesins.put("TotalDraff", 0);
												dbvaluesins.put("TotalTransfer", 0);
												dbvaluesins.put("TotalCoupon", 0);
												dbvaluesins.put("TotalDiscNote", 0);
												dbvaluesins.put("TotalOther", 0);
												dbvaluesins.put("TotalDisc", 0);
												SQLiteDB.Database().insert("PaymentHeader", null, dbvaluesins);
											}
						            	   else {
						            		   
						            		   // With a header already present the amount is added
						            		   // to its TotalCheq; for example 1000 stored and 500
						            		   // entered gives 1500.
						            		   dbvalues.put("TotalCheq", Double.parseDouble(""+edttextamount.getText())+Double.parseDouble(""+cpcheq));
						            		   dbvalues.put("last_modified", mypaydatetime.toString());
										    	
												String whereClause="PaymentNo=? AND SalesNo=? AND CustNo=?";
												
												String mywhereargs = paynumber+","+stringsale+","+stringcustomer;
												String whereArgs[]=mywhereargs.split(",");
										    	
												SQLiteDB.Database().update("PaymentHeader", dbvalues, whereClause, whereArgs);
						            	   }
						            	   
											String cpcashdetail = "";
											Double cpcashdetail2 = Double.valueOf("0");
											Double calculatepaymentdetail = 0.0;
																				
											// Counts and sums this payment's existing CQ detail
											// rows; an empty PaymentAmt text counts as 0, and the
											// count picks between the two insert branches below.
											Cursor curpaydetail = SQLiteDB.Database().rawQuery("SELECT PaymentAmt FROM PaymentDetail WHERE PaymentNo='"+paynumber+"' AND PaymentType='CQ'",null);
											int paydetailcount = curpaydetail.getCount();
											int isspaydetotalbalance = 0;
											
											curpaydetail.moveToFirst();
											while (!curpaydetail.isAfterLast()) {
												
												cpcashdetail = curpaydetail.getString(curpaydetail.getColumnIndex("PaymentAmt"));
												
												if (cpcashdetail.equals("")) {
													cpcashdetail2 = Double.valueOf("0");
												}
												else {
													cpcashdetail2 = curpaydetail.getDouble(curpaydetail.getColumnIndex("PaymentAmt"));
												}
												
												calculatepaymentdetail = calculatepaymentdetail + cpcashdetail2;
												
												isspaydetotalbalance++;
												curpaydetail.moveToNext();
											}
											
											curpaydetail.close();
											
											ContentValues dbvaluesinsde = new ContentValues();
											dbvaluesinsde.put("PaymentNo", paynumber);
											
											// One invoice gets a single CQ row carrying the cheque
											// number, note, date, bank code and entered amount.
											if (invnumber.size() == 1) {
												
												dbvaluesinsde.put("InvNo", invnumber.get(0).toString());
												dbvaluesinsde.put("PaymentType", "CQ");
												dbvaluesinsde.put("CheqNo", ""+edttextcheqno.getText().toString());
												dbvaluesinsde.put("PayInBank", ""+edttextcheqnote.getText().toString());
												dbvaluesinsde.put("CheqDate", ""+datedisplayhidden.toString());
												dbvaluesinsde.put("BankCode", selectspinBankcode);
												dbvaluesinsde.put("last_modified", mypaydatetime.toString());
											
												// With one invoice, the cheque row holds the amount
												// entered for this cheque. For example, 300 entered
												// gives 300.
												dbvaluesinsde.put("PaymentAmt", Double.parseDouble(""+edttextamount.getText()));
											
											
												if (paydetailcount <= 0) {
													SQLiteDB.Database().insert("PaymentDetail", null, dbvaluesinsde);
												}
												else {
													// Earlier CQ rows of this payment are kept and this
													// cheque is stored as its own row.
													SQLiteDB.Database().insert("PaymentDetail", null, dbvaluesinsde);
												}
											}
											else {

												// Several invoices get one CQ row each with the same
												// cheque details; each row's amount is that
												// invoice's total from calmaintotal for this
												// customer, not a share of the entered amount.
												int runnumberbalance = 0;
												double doutotalbalance = 0.0;
												
													for (runnumberbalance=0;runnumberbalance<=invnumber.size()-1;runnumberbalance++) {
														
														String mygetinvnumber = invnumber.get(runnumberbalance);
														doutotalbalance = MainIssueCollectionCalculateMainTotal.calmaintotal(SQLiteDB.Database(),mygetinvnumber,stringcustomer);
														
														// The same ContentValues object is refilled on every
														// pass, so each put replaces the previous invoice's
														// value before the next insert.
														dbvaluesinsde.put("InvNo", invnumber.get(runnumberbalance).toString());
														dbvaluesinsde.put("PaymentType", "CQ");
														dbvaluesinsde.put("CheqNo", ""+edttextcheqno.getText().toString());
														dbvaluesinsde.put("PayInBank", ""+edttextcheqnote.getText().toString());
														dbvaluesinsde.put("CheqDate", ""+datedisplayhidden.toString());
														dbvaluesinsde.put("BankCode", selectspinBankcode);
														dbvaluesinsde.put("last_modified", mypaydatetime.toString());
														
														
														dbvaluesinsde.put("PaymentAmt", doutotalbalance);
														SQLiteDB.Database().insert("PaymentDetail", null, dbvaluesinsde);
														
											}
											
										}
											// Reached after either detail branch; result code 1
											// with the save message tells the caller the payment
											// was stored.
											Intent myIntentedit = new Intent();
											Bundle bedit = new Bundle();
											bedit.putString("MAINADDRESP_MSG", "Finished!!!, Save data");
											myIntentedit.putExtras(bedit);
											setResult(1, myIntentedit);
											finish();
								   }
								   else {
									   // Amount is below the remaining balance; a single invoice
									   // accepts any partial amount, while several invoices accept
									   // only a shortfall under 1.
									   Log.e("check <> allpay","check <> allpay");
									   
									   if (invnumber.size() == 1) {
										   
										   // Shortfall between the balance and the entered amount;
										   // for example remaining 1500.4 and entered 1500 gives
										   // about 0.4, while entered 1000 gives 500.4.
										   double changediff = allremainprice-Double.parseDouble(""+edttextamount.getText());
								            	   
								            	   // The header is inserted or added to exactly as on
								            	   // the exact-payment path.
								            	   if (payheadercount <= 0) {
								            		   ContentValues dbvaluesins = new ContentValues();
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
														dbvaluesins.put("TotalCheq", Double.parseDouble(""+edttextamount.getText()));
														dbvaluesins.put("TotalDraff", 0);
														dbvaluesins.put("TotalTransfer", 0);
														dbvaluesins.put("TotalCoupon", 0);
														dbvaluesins.put("TotalDiscNote", 0);
														dbvaluesins.put("TotalOther", 0);
														dbvaluesins.put("TotalDisc", 0);
														SQLiteDB.Database().insert("PaymentHeader", null, dbvaluesins);
													}
								            	   else {
								            		   
								            		   dbvalues.put("TotalCheq", Double.parseDouble(""+edttextamount.getText())+Double.parseDouble(""+cpcheq));
								            		   dbvalues.put("last_modified", mypaydatetime.toString());
												    	
														String whereClausecustomer="PaymentNo=? AND SalesNo=? AND CustNo=?";
														String mywhereargscustomer = paynumber+","+stringsale+","+stringcustomer;
														String whereArgscustomer[]=mywhereargscustomer.split(",");
												    		
														SQLiteDB.Database().update("PaymentHeader", dbvalues, whereClausecustomer, whereArgscustomer);
								            	   }
								            	   
													String cpcashdetail = "";
													Double cpcashdetail2 = Double.valueOf("0");
													Double calculatepaymentdetail = 0.0;
																						
													Cursor curpaydetail = SQLiteDB.Database().rawQuery("SELECT PaymentAmt FROM PaymentDetail WHERE PaymentNo='"+paynumber+"' AND PaymentType='CQ'",null);
													int paydetailcount = curpaydetail.getCount();
													int isspaydetotalbalance = 0;
													
													curpaydetail.moveToFirst();
													while (!curpaydetail.isAfterLast()) {
														
														cpcashdetail = curpaydetail.getString(curpaydetail.getColumnIndex("PaymentAmt"));
														
														if (cpcashdetail.equals("")) {
															cpcashdetail2 = Double.valueOf("0");
														}
														else {
															cpcashdetail2 = curpaydetail.getDouble(curpaydetail.getColumnIndex("PaymentAmt"));
														}
														
														calculatepaymentdetail = calculatepaymentdetail + cpcashdetail2;
														
														isspaydetotalbalance++;
														curpaydetail.moveToNext();
													}
													
													curpaydetail.close();
													
													// The partial cheque is stored as one CQ row for the
													// single invoice with the entered amount.
													ContentValues dbvaluesinsde = new ContentValues();
													dbvaluesinsde.put("PaymentNo", paynumber);
													dbvaluesinsde.put("InvNo", invnumber.get(0).toString());
													dbvaluesinsde.put("PaymentType", "CQ");
													dbvaluesinsde.put("CheqNo", ""+edttextcheqno.getText().toString());
													dbvaluesinsde.put("PayInBank", ""+edttextcheqnote.getText().toString());
													dbvaluesinsde.put("CheqDate", ""+datedisplayhidden.toString());
													dbvaluesinsde.put("BankCode", selectspinBankcode);
													dbvaluesinsde.put("last_modified", mypaydatetime.toString());
												
													dbvaluesinsde.put("PaymentAmt", Double.parseDouble(""+edttextamount.getText()));
													SQLiteDB.Database().insert("PaymentDetail", null, dbvaluesinsde);
													
													// A shortfall below 1 is booked as a discount row
													if (changediff > 0 && changediff < 1) {
														
														changediff = RBS.CRound(this, changediff, 2);
														ContentValues dbvaluesinsdedis = new ContentValues();
														dbvaluesinsdedis.put("PaymentNo", paynumber);
														dbvaluesinsdedis.put("InvNo", invnumber.get(0).toString());
														dbvaluesinsdedis.put("PaymentType", "DC");
														dbvaluesinsdedis.put("CheqNo", "");
														dbvaluesinsdedis.put("CheqDate", ""+datedisplayhidden.toString());
														dbvaluesinsdedis.put("last_modified", mypaydatetime.toString());
													
														dbvaluesinsdedis.put("PaymentAmt", changediff);
														SQLiteDB.Database().insert("PaymentDetail", null, dbvaluesinsdedis);
														
														// When no header existed before, dbvalues holds only
														// these two values here, so this update touches only
														// TotalDisc and last_modified of the header inserted
														// above.
														dbvalues.put("TotalDisc", Double.parseDouble(""+changediff) + cpdisc);
													   	dbvalues.put("last_modified", mypaydatetime.toString());
												    	
												    	String whereClause="PaymentNo=? AND SalesNo=? AND CustNo=?";
														String mywhereargs = paynumber+","+stringsale+","+stringcustomer;
														String whereArgs[]=mywhereargs.split(",");
												    	
														SQLiteDB.Database().update("PaymentHeader", dbvalues, whereClause, whereArgs);
														
													}
													
													Intent myIntentedit = new Intent();
													Bundle bedit = new Bundle();
													bedit.putString("MAINADDRESP_MSG", "Finished!!!, Save data");
													myIntentedit.putExtras(bedit);
													setResult(1, myIntentedit);
													finish();
											   }
											  else {
												  
												  // With several invoices only a shortfall under 1 is
												  // accepted; remaining 3000.5 and entered 3000 gives
												  // 0.5 and is saved, while entered 2999 gives 1.5 and
												  // is refused.
												  double changediff = allremainprice-Double.parseDouble(""+edttextamount.getText());
								            	 
													if (changediff >= 1) {
														AlertDialog.Builder builderb = new AlertDialog.Builder(this);
												    	builderb.setMessage("Your payment must ="+allremainprice)
												   	    .setPositiveButton("Close", dialogall).show();
													}
													else {
														// Same header insert or TotalCheq addition as on the
														// other save paths.
														if (payheadercount <= 0) {
														   		
								            		 	   ContentValues dbvaluesins = new ContentValues();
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
														    dbvaluesins.put("TotalCheq", Double.parseDouble(""+edttextamount.getText()));
														    dbvaluesins.put("TotalDraff", 0);
														    dbvaluesins.put("TotalTransfer", 0);
														    dbvaluesins.put("TotalCoupon", 0);
														    dbvaluesins.put("TotalDiscNote", 0);
														    dbvaluesins.put("TotalOther", 0);
														    dbvaluesins.put("TotalDisc", 0);
															SQLiteDB.Database().insert("PaymentHeader", null, dbvaluesins);
														 }
											            else {
											            	   
											            	   dbvalues.put("TotalCheq", Double.parseDouble(""+edttextamount.getText())+Double.parseDouble(""+cpcheq));
											            	   dbvalues.put("last_modified", mypaydatetime.toString());
											            	   String whereClausecustomer="PaymentNo=? AND SalesNo=? AND CustNo=?";
															   String mywhereargscustomer = paynumber+","+stringsale+","+stringcustomer;
															   String whereArgscustomer[]=mywhereargscustomer.split(",");
													    	
															   SQLiteDB.Database().update("PaymentHeader", dbvalues, whereClausecustomer, whereArgscustomer);
											            }
												            	   
																	
																	String cpcashdetail = "";
																	Double cpcashdetail2 = Double.valueOf("0");
																	Double calculatepaymentdetail = 0.0;
																										
																	Cursor curpaydetail = SQLiteDB.Database().rawQuery("SELECT PaymentAmt FROM PaymentDetail WHERE PaymentNo='"+paynumber+"' AND PaymentType='CQ'",null);
																	int paydetailcount = curpaydetail.getCount();
																	int isspaydetotalbalance = 0;
																	
																	curpaydetail.moveToFirst();
																	while (!curpaydetail.isAfterLast()) {
																		
																		cpcashdetail = curpaydetail.getString(curpaydetail.getColumnIndex("PaymentAmt"));
																		
																		if (cpcashdetail.equals("")) {
																			cpcashdetail2 = Double.valueOf("0");
																		}
																		
																		calculatepaymentdetail = calculatepaymentdetail + cpcashdetail2;
																		
																		isspaydetotalbalance++;
																		curpaydetail.moveToNext();
																	}
																	
																    curpaydetail.close();
																	
																	ContentValues dbvaluesinsde = new ContentValues();
																	dbvaluesinsde.put("PaymentNo", paynumber);
																	
																	// As on the exact-payment path, each invoice gets a
																	// CQ row whose amount comes from calmaintotal for
																	// that invoice.
																	int runnumberbalance = 0;
																	double doutotalbalance = 0.0;
																	for (runnumberbalance=0;runnumberbalance<=invnumber.size()-1;runnumberbalance++) {
																		String mygetinvnumber = invnumber.get(runnumberbalance);
																		doutotalbalance = MainIssueCollectionCalculateMainTotal.calmaintotal(SQLiteDB.Database(),mygetinvnumber,stringcustomer);
																		
																		dbvaluesinsde.put("InvNo", invnumber.get(runnumberbalance).toString());
																		dbvaluesinsde.put("PaymentType", "CQ");
																		dbvaluesinsde.put("CheqNo", ""+edttextcheqno.getText().toString());
																		dbvaluesinsde.put("PayInBank", ""+edttextcheqnote.getText().toString());
																		dbvaluesinsde.put("CheqDate", ""+datedisplayhidden.toString());
																		dbvaluesinsde.put("BankCode", selectspinBankcode);
																		dbvaluesinsde.put("last_modified", mypaydatetime.toString());
																		
																		dbvaluesinsde.put("PaymentAmt", doutotalbalance);
																		SQLiteDB.Database().insert("PaymentDetail", null, dbvaluesinsde);
																	}
																	
																	// Any remaining shortfall is booked as a discount row
																	if (changediff > 0) {
																		changediff = RBS.CRound(this, changediff, 2);
																		ContentValues dbvaluesinsdedis = new ContentValues();
																		dbvaluesinsdedis.put("PaymentNo", paynumber);
																		dbvaluesinsdedis.put("InvNo", invnumber.get(0).toString());
																		dbvaluesinsdedis.put("PaymentType", "DC");
																		dbvaluesinsdedis.put("CheqNo", "");
																		dbvaluesinsdedis.put("CheqDate", ""+datedisplayhidden.toString());
																		dbvaluesinsdedis.put("last_modified", mypaydatetime.toString());
																		
																		dbvaluesinsdedis.put("PaymentAmt", changediff);
																		SQLiteDB.Database().insert("PaymentDetail", null, dbvaluesinsdedis);
																		
																		dbvalues.put("TotalDisc", Double.parseDouble(""+changediff) + cpdisc);
																		dbvalues.put("last_modified", mypaydatetime.toString());
																    	
																    	String whereClause="PaymentNo=? AND SalesNo=? AND CustNo=?";
																		String mywhereargs = paynumber+","+stringsale+","+stringcustomer;
																		String whereArgs[]=mywhereargs.split(",");
																    	
																		SQLiteDB.Database().update("PaymentHeader", dbvalues, whereClause, whereArgs);
																	}
																	
																	
																	// Result code 1 with the save message, as on the
																	// other successful save paths.
																	Intent myIntentedit = new Intent();
																	Bundle bedit = new Bundle();
																	bedit.putString("MAINADDRESP_MSG", "Finished!!!, Save data");
																	myIntentedit.putExtras(bedit);
																	setResult(1, myIntentedit);
																	finish();
												   }
										   }
									   }
								   
							   }
						   }
					}
					
				break;
				}
		}
		
		/**
		 * Refreshes the shown cheque date and datedisplayhidden from mYear, mMonth and mDay. Each
		 * String.format call gets the number as its format string, so it returns that number's
		 * digits unchanged; for example month index 0 appears as 1. The year-month-day text is
		 * then passed to MainFuncActivity.changedateforlistview for display.
		 */
		private void updateDisplay() {
			
			edttextcheqdate.setText(
					MainFuncActivity.changedateforlistview(""+
						new StringBuilder()
							.append(String.format(Integer.toString(mYear),"0000")).append("-")
							.append(String.format(Integer.toString(mMonth + 1),"00")).append("-")
							.append(String.format(Integer.toString(mDay),"00")).append("")));
			edttextcheqdate.setFocusable(true);
			datedisplayhidden = ""+
			new StringBuilder()
			.append(mYear).append("-")
			.append(mMonth + 1).append("-")
			.append(mDay).append("");
		}
 
		/**
		 * Stores the date chosen in the picker, with its zero-based month, and refreshes both the
		 * shown text and the saved date.
		 */
		private DatePickerDialog.OnDateSetListener mDateSetListener =
		    new DatePickerDialog.OnDateSetListener() {
		        public void onDateSet(DatePicker view, int year, 
		                              int monthOfYear, int dayOfMonth) {
		            mYear = year;
		            mMonth = monthOfYear;
		            mDay = dayOfMonth;
		            updateDisplay();
		        }
		    };
			
			
		/**
		 * Builds the date picker starting on the stored date; any other id gets null, so no dialog
		 * is created for it.
		 */
		protected Dialog onCreateDialog(int id) {
		    switch (id) {
		    case DATE_DIALOG_ID:
		        return new DatePickerDialog(this, mDateSetListener , mYear, mMonth, mDay);
		    }
		    return null;
		}
		 
		/**
		 * A managed dialog is reused after its first creation, so this resets it to the stored
		 * date each time it opens.
		 */
		protected void onPrepareDialog(int id, Dialog dialog) {
		    switch (id) {
		    case DATE_DIALOG_ID:
		        ((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
		        break;
		    }
		}
		
		/**
		 * Disables the keyguard while this activity's window is attached.
		 */
		@Override
		public void onAttachedToWindow() {
			Log.d("BB","onAttachedToWindow");
			KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
			lock = keyguardManager.newKeyguardLock(KEYGUARD_SERVICE);
			lock.disableKeyguard();
			
			super.onAttachedToWindow();
		}
		
		/**
		 * Re-enables the keyguard lock taken when the window was attached.
		 */
		@Override
		public void onDetachedFromWindow() {
			if (lock != null) {
				lock.reenableKeyguard();
			}
			super.onDetachedFromWindow();
		}
		
		/**
		 * Back and Menu, and Home if it is delivered, are consumed with a short toast, so the back
		 * key does not close the screen; the dialogs that call finish are the way out. Every other
		 * key goes to the default handling.
		 */
		public boolean onKeyDown(int keyCode, KeyEvent event) {    
		    if((keyCode == KeyEvent.KEYCODE_BACK)) {
		    	Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
		        return true;
		    }
		    else if (keyCode == KeyEvent.KEYCODE_MENU) {
		    	Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
		        return true;
		    }
		    else if(keyCode == KeyEvent.KEYCODE_HOME) {
		    	Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
		      return true;
		    }
			return super.onKeyDown(keyCode, event);
		}
		
}
