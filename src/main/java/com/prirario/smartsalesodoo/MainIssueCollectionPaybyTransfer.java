/*
 * Records a bank-transfer payment against one or more invoices of the current customer in the
 * local SQLite tables PaymentHeader and PaymentDetail, then finishes with result code 1 and a
 * message under MAINADDRESP_MSG. onCreate reads the sale, customer, payment number, invoice list
 * and remaining amount from MainParameter statics, fills the bank spinner from the Bank table and
 * seeds the transfer date with today. Each button press in onClick first loads the sales company
 * and branch, the stored payment header totals and a duplicate flag. It then either confirms
 * leaving (Done) or validates and writes the payment (Save). The date picker callbacks and
 * updateDisplay share the mYear, mMonth and mDay fields, and the keyguard stays disabled while the
 * window is attached.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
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
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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
 * Implements OnClickListener itself, so Done and Save share one handler that switches on the view
 * id.
 */
public class MainIssueCollectionPaybyTransfer extends Activity implements OnClickListener{

	/**
	 * Holds bank names in spinner order, with a placeholder entry at position 0 added before any
	 * bank.
	 */
	private ArrayAdapter<String> adapterForSpinnerBank; 
	TextView txtbankname,txtcheqnoname,txtcheqdatename;
	TextView txtremainname,txtamountname;
	
	EditText edttextcheqno,edttextcheqdate;
	EditText edttextamount;
	/**
	 * Bank codes parallel to the spinner entries: index 0 holds an empty code for the placeholder
	 * and index i+1 holds the code of the i-th Bank row, so a spinner position indexes it
	 * directly.
	 */
	String[] indexselectBank;
	Spinner spinBank;
	int indexlistviewselect;
	/**
	 * Code of the currently chosen bank, written by the spinner listener; it holds the empty
	 * placeholder code while no real bank is picked.
	 */
	String selectspinBankcode="";
	String selectlisparamdate="";
	String selectlisparamno="";
	String selectlisparam="";
	Button btCancel,btSave;
	String stringcustomer;
	String stringsale;
	String paynumber;
	/**
	 * Invoices being paid, taken from MainParameter; its size decides whether the amount is
	 * editable and whether detail rows carry that invoice number or an empty one.
	 */
	Vector<String> invnumber;
	

	/**
	 * Dialog id passed to showDialog and matched in onCreateDialog and onPrepareDialog.
	 */
	static final int DATE_DIALOG_ID = 0;
	private ListAdapter mAdapter; 
	/**
	 * Year, zero-based month and day of the transfer date; seeded from today in onCreate, changed
	 * by mDateSetListener and read by updateDisplay and the date dialog.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	ImageButton btsetdatetime;
	TextView txtremainvalue;
	/**
	 * Transfer date as year/month/day, written by updateDisplay and stored in CheqDate of every
	 * detail row this screen inserts.
	 */
	String datedisplayhidden="";
	
	int remainprice=0;
	int allmainprice=0;
	/**
	 * Amount still owed, parsed from MainParameter.ParamSystemCollectionRemain; Save compares the
	 * entered amount against it.
	 */
	double allremainprice=(double) 0.00;
	
	/**
	 * Language selector passed to MainParameterLanguage.lang for the Done confirmation text;
	 * onCreate sets it to TOLEN.
	 */
	MainParameterLanguage.enumlanguageswitch lsswitch;
	MainParameterLanguage.enumDatatxt lsposition;
	
	int selectpositionBank;
	/**
	 * Keyguard lock created on attach and re-enabled on detach; it stays null until
	 * onAttachedToWindow runs.
	 */
	KeyguardLock lock;

	
	/**
	 * Builds the form from shared MainParameter state and the local database; onClick relies on
	 * the fields set here, such as paynumber, invnumber, allremainprice and datedisplayhidden.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RBS.CheckPixelCreen(MainIssueCollectionPaybyTransfer.this);
		setContentView(R.layout.maincustomercollectionpaymenttransfer);
		// Keeps the soft keyboard closed when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setTitleColor(Color.WHITE);
		setTitle("Customer >> Payment by Transfer");
		
		lsswitch=MainParameterLanguage.enumlanguageswitch.TOLEN;
		
		//get Layout
		txtbankname=(TextView)findViewById(R.id.txtViewCollectioncheqbankName);
		txtcheqnoname=(TextView)findViewById(R.id.txtViewCollectioncheqcheqName);
		txtcheqdatename=(TextView)findViewById(R.id.txtViewCollectioncheqdateName);
		txtremainname=(TextView)findViewById(R.id.txtViewCollectioncheqremainningName);
		txtremainvalue=(TextView)findViewById(R.id.txtViewCollectioncheqremainningValue);
		txtamountname=(TextView)findViewById(R.id.txtViewCollectioncheqmountName);
		
		
		
		edttextcheqno=(EditText)findViewById(R.id.edtMainCustomerCollectionCheqNo);
		edttextcheqdate=(EditText)findViewById(R.id.edtCustomerCollectionCheqDatetime);
		edttextamount=(EditText)findViewById(R.id.edtMainCustomerCollectionCheqAmount);
		spinBank=(Spinner)findViewById(R.id.spinMainCustomerCollectionCheqBankName);
		btsetdatetime=(ImageButton)findViewById(R.id.imgbtnCustomerCollectionCheqCalendar);
		
		// btCancel is bound to the Done view; its press asks for confirmation before leaving.
		btCancel=(Button)findViewById(R.id.btnMainCustomerCollectionTransferDone);
		btSave=(Button)findViewById(R.id.btnMainCustomerCollectionTransferSave);
		
		//event click
		btCancel.setOnClickListener(this);
		btSave.setOnClickListener(this);
		
		// Number-only input accepts digits, so a decimal point can appear in the amount only
		// through the prefilled remaining value.
		edttextamount.setInputType(InputType.TYPE_CLASS_NUMBER);
		
		// The caller must set these statics before starting this activity; invnumber and paynumber
		// are dereferenced later without null checks.
		stringsale=MainParameter.ParamSystemSaleNo;
		stringcustomer=MainParameter.ParamSystemCustomerNo;
		paynumber=MainParameter.ParamSystemPaymentNo;
		invnumber=MainParameter.ParamSystemCollectionInvoiceNoVector;
			
		//find databasecustomer
		String[] cols= new String[]{"CustNo","CustName"};
		String colscondition="CustNo='"+stringcustomer+"'";

		// If several customer rows match, the values of the last row read are kept.
		Cursor cursorres = SQLiteDB.Database().query("Customer", cols ,colscondition, null,null,null,null);
		cursorres.moveToFirst();
		String customernum="";
		String customername="";
		while(cursorres.isAfterLast()==false)
		{
			customernum=cursorres.getString(0);
			customername=cursorres.getString(1);
			cursorres.moveToNext();
		}
		cursorres.close();
		

		Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
		
		long todaylong=cal.getTime().getTime();
		String timestringpay=(cal.getTime().getMonth()+1)+"/"+cal.getTime().getDate()+"/"+(cal.getTime().getYear()+1900)+" "+cal.getTime().getHours()+":"+cal.getTime().getMinutes()+":"+cal.getTime().getSeconds();
		DateFormat tform=new DateFormat();
		CharSequence mypaydatetime=tform.format("yyyy-MM-dd kk:mm:ss",new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate(),cal.getTime().getHours(),cal.getTime().getMinutes(),cal.getTime().getSeconds()));
		CharSequence mypaydate=tform.format("yyyy/MM/dd",new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate()));;
		CharSequence mypaytime=tform.format("kk:mm",new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate(),cal.getTime().getHours(),cal.getTime().getMinutes(),cal.getTime().getSeconds()));
		// Throws NumberFormatException when the remaining value is not numeric text. The amount
		// field starts at the whole remaining amount, so remaining 1500.75 shows 1500.75 in both
		// views and a plain Save pays it in full.
		allremainprice=Double.parseDouble(MainParameter.ParamSystemCollectionRemain);
		txtremainvalue.setText(""+allremainprice);
		edttextamount.setText(""+allremainprice);
		
		// Only a single-invoice collection lets the user change the amount; with several invoices
		// the field stays locked at the remaining total, so Save then normally takes the
		// equal-amount path.
		if(invnumber.size()==1)
		{
			edttextamount.setClickable(true);
			edttextamount.setEnabled(true);
			edttextamount.setFocusable(true);
			edttextamount.setFocusableInTouchMode(true);
		}else
		{
			edttextamount.setClickable(false);
			edttextamount.setEnabled(false);
			edttextamount.setFocusable(false);
			edttextamount.setFocusableInTouchMode(false);
		}

		adapterForSpinnerBank = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item); 
		adapterForSpinnerBank.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
		
		String[] colsspinbank= new String[]{"BankCode","BankName"};
		// Only banks with CR=0 are offered.
		String colsconditionbank="CR=0";

		Cursor cursorresspinbank = SQLiteDB.Database().query("Bank", colsspinbank ,colsconditionbank, null,null,null,null);
		// One slot more than there are banks, for the placeholder; with two banks the array is
		// empty, code1, code2 and spinner position 2 maps to code2.
		indexselectBank=new String[cursorresspinbank.getCount()+1];

		int indexnumberspinbank=0;
		String showbankcode="";
		String showbankdesc="";
		cursorresspinbank.moveToFirst();
		
		adapterForSpinnerBank.add("กรุณาเลือกธนาคาร");
		indexselectBank[indexnumberspinbank]="";

		while(cursorresspinbank.isAfterLast()==false)
		{
			showbankcode=cursorresspinbank.getString(0);
			showbankdesc=cursorresspinbank.getString(1);
			adapterForSpinnerBank.add(showbankdesc);
			indexselectBank[indexnumberspinbank+1]=showbankcode;
			indexnumberspinbank++;
			cursorresspinbank.moveToNext();
		}
		cursorresspinbank.close();
		spinBank.setAdapter(adapterForSpinnerBank);
		spinBank.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			public void onItemSelected(AdapterView<?> parent,
					View view, int position, long id) 
					{
						// The spinner position indexes indexselectBank directly because both were
						// filled in the same order.
						selectspinBankcode=indexselectBank[position];
					}

					public void onNothingSelected(AdapterView<?> arg0) 
					{

					}
		});
		
		
		
		btsetdatetime.setOnClickListener(new OnClickListener()
		{
		@SuppressWarnings("deprecation")
		public void onClick(View v)
		{
				// showDialog builds the picker through onCreateDialog on first use and refreshes
				// it through onPrepareDialog on every later use.
				showDialog(DATE_DIALOG_ID);
		}
		});

		// get the current date
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		
		// Fills the date field and datedisplayhidden now, so a Save made without opening the
		// picker still stores today's date.
		updateDisplay();						

	}
	
	/**
	 * Handles Done and Save. The lookups at the top feed only the Save branch: company and branch
	 * for a new header, stored totals for an update, and the duplicate flag. On Save exactly one
	 * outcome follows: an alert that leaves the form open, or database writes followed by finish
	 * with result code 1.
	 */
	public void onClick(View v) {
		
		//find company and branch of the sales
		String[] colslistcustomerinsert= new String[]{"SalesNo","CompanyID","BranchCode"};
		String colsconditionlistcustomerinsert="SalesNo='"+stringsale+"'";

		// If several Sales rows match, the last one wins; with none, company and branch stay empty
		// strings.
		Cursor cursorsales = SQLiteDB.Database().query("Sales", colslistcustomerinsert ,colsconditionlistcustomerinsert, null,null,null,null);
		cursorsales.moveToFirst();
		String cincompany="";
		String cinbranch="";
		while(cursorsales.isAfterLast()==false)
		{
			cursorsales.getString(0);
			cincompany=cursorsales.getString(1);
			cinbranch=cursorsales.getString(2);
			
			cursorsales.moveToNext();
		}
		cursorsales.close();
		

		Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
		
		long todaylong=cal.getTime().getTime();
		String timestringpay=(cal.getTime().getMonth()+1)+"/"+cal.getTime().getDate()+"/"+(cal.getTime().getYear()+1900)+" "+cal.getTime().getHours()+":"+cal.getTime().getMinutes()+":"+cal.getTime().getSeconds();
		DateFormat tform=new DateFormat();
		// getYear counts from 1900 and the deprecated Date constructor takes the same offset, so
		// the fields rebuild the same calendar day; mypaydatetime becomes last_modified and
		// mypaydate the header PaymentDate.
		CharSequence mypaydatetime=tform.format("yyyy-MM-dd kk:mm:ss",new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate(),cal.getTime().getHours(),cal.getTime().getMinutes(),cal.getTime().getSeconds()));
		CharSequence mypaydate=tform.format("yyyy-MM-dd",new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate()));;
		CharSequence mypaytime=tform.format("kk:mm",new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate(),cal.getTime().getHours(),cal.getTime().getMinutes(),cal.getTime().getSeconds()));
		
		String cptransfer="";
		double cpdisc=0;

		// Reads the header for this payment number if an earlier step created one. payheadercount
		// picks insert or update below, and cptransfer and cpdisc keep the stored transfer and
		// discount totals so new amounts are added to them.
		Cursor curoutstandingpayheader = SQLiteDB.Database().rawQuery("SELECT TotalCash,TotalCheq,TotalDraff,TotalTransfer,TotalCoupon,TotalDiscNote,TotalOther,TotalDisc FROM PaymentHeader WHERE PaymentNo='"+paynumber+"'", null);
		int payheadercount=curoutstandingpayheader.getCount();
		int isspaytotalbalance=0;
		curoutstandingpayheader.moveToFirst();
		while(curoutstandingpayheader.isAfterLast()==false)
		{
			curoutstandingpayheader.getString(curoutstandingpayheader.getColumnIndex("TotalCash"));
			// TotalTransfer is kept as text and parsed only on the update path, which therefore
			// needs it to hold numeric text.
			cptransfer=curoutstandingpayheader.getString(curoutstandingpayheader.getColumnIndex("TotalTransfer"));
			curoutstandingpayheader.getString(curoutstandingpayheader.getColumnIndex("TotalDraff"));
			curoutstandingpayheader.getString(curoutstandingpayheader.getColumnIndex("TotalCheq"));
			cpdisc=curoutstandingpayheader.getDouble(curoutstandingpayheader.getColumnIndex("TotalDisc"));
			
			isspaytotalbalance++;
			curoutstandingpayheader.moveToNext();
		}
		curoutstandingpayheader.close();

		
		//check redundance
		boolean checkredun=false;
		// The duplicate check runs on every button press, including Done. A duplicate is a detail
		// row with the same payment number, invoice, type TR and transfer number. With several
		// invoices, the invoice compared is the empty one that the batch transfer row carries.
		if(invnumber.size()==1)
		{
			String redunPayNo=paynumber.toString();
			String redunInvNo = invnumber.get(0).toString();
			String redunpType="TR";
			String redunNumNo=edttextcheqno.getText().toString();

			
			// Bound arguments keep the typed transfer number out of the SQL text; an empty number
			// is compared as an empty string.
			Cursor curdetailredun = SQLiteDB.Database().rawQuery("SELECT PaymentNo,InvNo,PaymentType,CheqNo,CheqDate,BankCode,PaymentAmt,last_modified FROM PaymentDetail WHERE PaymentNo=? AND InvNo=? AND PaymentType=? AND CheqNo=?", new String[]{redunPayNo,redunInvNo,redunpType,redunNumNo} );
			if(curdetailredun.getCount()>0)
			{
				checkredun=true;
			}
			curdetailredun.close();
		}else
		{
			for(int i=0;i<=invnumber.size()-1;i++)
			{
				String redunPayNo=paynumber.toString();
				String redunInvNo = "";
				String redunpType="TR";
				String redunNumNo=edttextcheqno.getText().toString();

				
				Cursor curdetailredun = SQLiteDB.Database().rawQuery("SELECT PaymentNo,InvNo,PaymentType,CheqNo,CheqDate,BankCode,PaymentAmt,last_modified FROM PaymentDetail WHERE PaymentNo=? AND InvNo=? AND PaymentType=? AND CheqNo=?", new String[]{redunPayNo,redunInvNo,redunpType,redunNumNo} );
				if(curdetailredun.getCount()>0)
				{
					checkredun=true;
				}
				curdetailredun.close();
			}
		}
		//end redundance

		ContentValues dbvalues=new ContentValues();
		
	
		switch(v.getId())
		{
			case R.id.btnMainCustomerCollectionTransferDone:
				// Yes finishes with the cancel message under result code 1 without writing
				// anything; No only closes the dialog.
				DialogInterface.OnClickListener dialogdone = new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int which) {
						switch (which){
						case DialogInterface.BUTTON_POSITIVE:
							
							Intent myIntentload = new Intent();
							Bundle bload = new Bundle();
				    		bload.putString("MAINADDRESP_MSG", "Finished!!!, Cancel Payment");
				    		myIntentload.putExtras(bload);
				    		MainIssueCollectionPaybyTransfer.this.setResult(1,myIntentload);
				    		MainIssueCollectionPaybyTransfer.this.finish();
				    		
				    	break;
						case DialogInterface.BUTTON_NEGATIVE:
							
							break;
						}
					}
				};
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(""+MainParameterLanguage.lang(lsswitch,MainParameterLanguage.enumDatatxt.param_alert_collection_invoice_transfer_done)).setPositiveButton("Yes", dialogdone)
			    .setNegativeButton("No", dialogdone).show();  
				
			break;
			case R.id.btnMainCustomerCollectionTransferSave:

				// Yes finishes without saving; No returns focus to the amount field.
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int which) {
					switch (which){
					case DialogInterface.BUTTON_POSITIVE:
				    	
						Intent myIntentload = new Intent();
						Bundle bload = new Bundle();
			    		bload.putString("MAINADDRESP_MSG", "Finished!!!");
			    		myIntentload.putExtras(bload);
			    		MainIssueCollectionPaybyTransfer.this.setResult(1,myIntentload);
			    		MainIssueCollectionPaybyTransfer.this.finish();
			    		
			    	break;
					case DialogInterface.BUTTON_NEGATIVE:
						edttextamount.setFocusable(true);
						break;
					}
				}
				};
				
				// Closing the over-payment alert resets the amount to 0, so the user must enter it
				// again.
				DialogInterface.OnClickListener dialogover = new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int which) {
					switch (which){
					case DialogInterface.BUTTON_POSITIVE:
						
						edttextamount.setText("0");
						edttextamount.setFocusable(true);
				    		
				    	break;
					case DialogInterface.BUTTON_NEGATIVE:
						
						
						
						break;
					}
				}
				};
				
				// Closing the must-equal alert resets the amount to 0 in the same way.
				DialogInterface.OnClickListener dialogall = new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int which) {
					switch (which){
					case DialogInterface.BUTTON_POSITIVE:
						
						edttextamount.setText("0");
						edttextamount.setFocusable(true);
				    		
				    	break;
					case DialogInterface.BUTTON_NEGATIVE:
						
						
						
						break;
					}
				}
				};
				
				// Closing the incomplete-information alert returns focus to the transfer number
				// field.
				DialogInterface.OnClickListener dialogcheckinfomation = new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int which) {
						switch (which){
						case DialogInterface.BUTTON_POSITIVE:
							
							edttextcheqno.setFocusable(true);
					    		
					    	break;
						case DialogInterface.BUTTON_NEGATIVE:
							
							
							
							break;
						}
					}
				};
				
				// Closing the duplicate alert also sends focus back to the transfer number so it
				// can be changed.
				DialogInterface.OnClickListener dialogredundance = new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int which) {
						switch (which){
						case DialogInterface.BUTTON_POSITIVE:
							
							edttextcheqno.setFocusable(true);
					    		
					    	break;
						case DialogInterface.BUTTON_NEGATIVE:
							
							
							
							break;
						}
					}
				};
				
				// Checks run in a fixed order: amount, then transfer number and bank, then
				// duplicates, then the amount against the remaining total. Double.parseDouble
				// throws on text it cannot parse, and the length test before it rules out an empty
				// field.
				if(edttextamount.getText().length()<=0 || Double.parseDouble(""+edttextamount.getText())<=(double) 0.00 )
				{
					new AlertDialog.Builder(this).setMessage("Your information not complate please try again.")  
					.setPositiveButton("Close", dialogcheckinfomation).show(); 					
				}else if(edttextcheqno.getText().length()<=0 || selectspinBankcode=="" )
				{
					new AlertDialog.Builder(this).setMessage("Your information not complate please try again.")  
					.setPositiveButton("Close", dialogcheckinfomation).show(); 
				}else if(edttextamount.getText().toString()=="" || Double.parseDouble(""+edttextamount.getText())<=(double) 0.00 )
				{
					
						new AlertDialog.Builder(this).setMessage("Are you sure? you want to Save without payment information.")  
						.setPositiveButton("Yes", dialogClickListener)
					    .setNegativeButton("No", dialogClickListener).show(); 
						
				}else
				{	
					
					// A duplicate blocks the save before any amount comparison, so the same
					// transfer number is not written twice for this payment and invoice key.
					if(checkredun==true)
					{
						new AlertDialog.Builder(this).setMessage("Your payment redundance.")  
						.setPositiveButton("Close", dialogredundance).show(); 
					}else if(Double.parseDouble(""+edttextamount.getText())>allremainprice)
					{
						new AlertDialog.Builder(this).setMessage("Your payment more than remaining price.")  
						.setPositiveButton("Close", dialogover).show(); 
					}else if(Double.parseDouble(""+edttextamount.getText())==allremainprice)
					{
						// With no header yet, one is created with this transfer as its only
						// nonzero total. Otherwise the amount is added to the stored
						// TotalTransfer, so stored 200 plus 1300.75 gives 1500.75.
						if(payheadercount<=0)
						{
							//insert first step
							ContentValues dbvaluesins=new ContentValues();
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
							dbvaluesins.put("TotalDraff", 0);
							dbvaluesins.put("TotalTransfer", Double.parseDouble(""+edttextamount.getText()));
							dbvaluesins.put("TotalCoupon", 0);
							dbvaluesins.put("TotalDiscNote", 0);
							dbvaluesins.put("TotalOther", 0);
							dbvaluesins.put("TotalDisc", 0);
							SQLiteDB.Database().insert("PaymentHeader", null, dbvaluesins);
							//end insert first step
						}else
						{
							dbvalues.put("TotalTransfer",Double.parseDouble(""+edttextamount.getText())+Double.parseDouble(""+cptransfer));
							dbvalues.put("last_modified", mypaydatetime.toString());
							String whereClause = "PaymentNo=? AND SalesNo=? AND CustNo=?";
						    // The three where-arguments are joined with commas and split again, so
						    // payment, sale and customer numbers must not contain commas or the
						    // argument count no longer matches the three placeholders.
						    String[] args = (paynumber+","+stringsale+","+stringcustomer).split(",");
						    SQLiteDB.Database().update("PaymentHeader", dbvalues, whereClause, args);
						}
						ContentValues dbvaluesinsde=new ContentValues();
						dbvaluesinsde.put("PaymentNo", paynumber);
						// The detail row names the invoice only when there is exactly one; a batch
						// over several invoices stores an empty InvNo, the same key the duplicate
						// check looks for.
						if(invnumber.size()==1)
						{
							dbvaluesinsde.put("InvNo", invnumber.get(0).toString());
						}else
						{
							dbvaluesinsde.put("InvNo", "");
						}
						dbvaluesinsde.put("PaymentType", "TR");
						dbvaluesinsde.put("CheqNo", ""+edttextcheqno.getText().toString());
						dbvaluesinsde.put("CheqDate", ""+datedisplayhidden.toString());
						dbvaluesinsde.put("BankCode", selectspinBankcode);
						dbvaluesinsde.put("last_modified", mypaydatetime.toString());
						dbvaluesinsde.put("PaymentAmt", Double.parseDouble(""+edttextamount.getText()));
						SQLiteDB.Database().insert("PaymentDetail", null, dbvaluesinsde);
						
						//finish activity
						Intent myIntentedit = new Intent();
						Bundle bedit = new Bundle();
			    		bedit.putString("MAINADDRESP_MSG", "Finished!!!, Save data");
			    		myIntentedit.putExtras(bedit);
			    		// Result code 1 with MAINADDRESP_MSG tells the caller the screen finished;
			    		// the Done path uses the same code with a different message.
			    		MainIssueCollectionPaybyTransfer.this.setResult(1,myIntentedit);
			    		MainIssueCollectionPaybyTransfer.this.finish();
					}else
					{
						// Amount below the remaining total. A single invoice accepts a shortfall
						// under 1 and books it as a discount: remaining 1500.75 and typed 1500
						// give changediff 0.75, so 1500 is saved as TR and 0.75 as DC.
						if(invnumber.size()==1)
						{
						double changediff=allremainprice-Double.parseDouble(""+edttextamount.getText());
						// A shortfall of 1 or more is refused and the amount cleared through
						// dialogall; nothing has been written at this point.
						if(changediff>=1)
						{
							AlertDialog.Builder builderb = new AlertDialog.Builder(this);
							builderb.setMessage("Your payment must ="+allremainprice).setPositiveButton("Close", dialogall).show(); 
						}else
						{
							if(payheadercount<=0)
							{
								//insert first step
								ContentValues dbvaluesins=new ContentValues();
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
								dbvaluesins.put("TotalDraff", 0);
								dbvaluesins.put("TotalTransfer", Double.parseDouble(""+edttextamount.getText()));
								dbvaluesins.put("TotalCoupon", 0);
								dbvaluesins.put("TotalDiscNote", 0);
								dbvaluesins.put("TotalOther", 0);
								dbvaluesins.put("TotalDisc", 0);
								SQLiteDB.Database().insert("PaymentHeader", null, dbvaluesins);
								//end insert first step
							}else
							{
								dbvalues.put("TotalTransfer",Double.parseDouble(""+edttextamount.getText())+Double.parseDouble(""+cptransfer));
								dbvalues.put("last_modified", mypaydatetime.toString());
								String whereClause = "PaymentNo=? AND SalesNo=? AND CustNo=?";
							    String[] args = (paynumber+","+stringsale+","+stringcustomer).split(",");
							    SQLiteDB.Database().update("PaymentHeader", dbvalues, whereClause, args);
							}
							ContentValues dbvaluesinsde=new ContentValues();
							dbvaluesinsde.put("PaymentNo", paynumber);
							dbvaluesinsde.put("InvNo", invnumber.get(0).toString());
							dbvaluesinsde.put("PaymentType", "TR");
							dbvaluesinsde.put("CheqNo", ""+edttextcheqno.getText().toString());
							dbvaluesinsde.put("CheqDate", ""+datedisplayhidden.toString());
							dbvaluesinsde.put("BankCode", selectspinBankcode);
							dbvaluesinsde.put("last_modified", mypaydatetime.toString());
							dbvaluesinsde.put("PaymentAmt", Double.parseDouble(""+edttextamount.getText()));
							SQLiteDB.Database().insert("PaymentDetail", null, dbvaluesinsde);
							
							//insert discount
							if(changediff>0)
							{
								//update payheader
								changediff=RBS.CRound(MainIssueCollectionPaybyTransfer.this,changediff,2);
								ContentValues dbvaluesinsdedis=new ContentValues();
								dbvaluesinsdedis.put("PaymentNo", paynumber);
								dbvaluesinsdedis.put("InvNo", invnumber.get(0).toString());
								dbvaluesinsdedis.put("PaymentType", "DC");
								dbvaluesinsdedis.put("CheqNo", "");
								dbvaluesinsdedis.put("CheqDate", ""+datedisplayhidden.toString());
								dbvaluesinsdedis.put("last_modified", mypaydatetime.toString());
								dbvaluesinsdedis.put("PaymentAmt", changediff);
								SQLiteDB.Database().insert("PaymentDetail", null, dbvaluesinsdedis);
								
								// TotalDisc is added to the stored discount. dbvalues is
								// reused, so when the header already existed this update also
								// writes the same TotalTransfer again.
								dbvalues.put("TotalDisc",Double.parseDouble(""+changediff)+cpdisc);
								dbvalues.put("last_modified", mypaydatetime.toString());
								String whereClause = "PaymentNo=? AND SalesNo=? AND CustNo=?";
							    String[] args = (paynumber+","+stringsale+","+stringcustomer).split(",");
							    SQLiteDB.Database().update("PaymentHeader", dbvalues, whereClause, args);
							}
							//end insert discount
							
							//finish activity
							Intent myIntentedit = new Intent();
							Bundle bedit = new Bundle();
				    		bedit.putString("MAINADDRESP_MSG", "Finished!!!, Save data");
				    		myIntentedit.putExtras(bedit);
				    		MainIssueCollectionPaybyTransfer.this.setResult(1,myIntentedit);
				    		MainIssueCollectionPaybyTransfer.this.finish();
							//end finish activity
				    		
						}
					}else
					{
						//not equal remain price
						double changediff=allremainprice-Double.parseDouble(""+edttextamount.getText());
						
						// Several invoices with an amount below the total follow the same rule: a
						// shortfall of 1 or more is refused, a smaller one is saved with a
						// discount.
						if(changediff>=1)
						{
							AlertDialog.Builder builderb = new AlertDialog.Builder(this);
							builderb.setMessage("Your payment must ="+allremainprice).setPositiveButton("Close", dialogall).show(); 
						}else
						{
							if(payheadercount<=0)
							{
								//insert first step
								ContentValues dbvaluesins=new ContentValues();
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
								dbvaluesins.put("TotalDraff", 0);
								dbvaluesins.put("TotalTransfer", Double.parseDouble(""+edttextamount.getText()));
								dbvaluesins.put("TotalCoupon", 0);
								dbvaluesins.put("TotalDiscNote", 0);
								dbvaluesins.put("TotalOther", 0);
								dbvaluesins.put("TotalDisc", 0);
								SQLiteDB.Database().insert("PaymentHeader", null, dbvaluesins);
								//end insert first step
							}else
							{
								dbvalues.put("TotalTransfer",Double.parseDouble(""+edttextamount.getText())+Double.parseDouble(""+cptransfer));
								dbvalues.put("last_modified", mypaydatetime.toString());
								String whereClause = "PaymentNo=? AND SalesNo=? AND CustNo=?";
							    String[] args = (paynumber+","+stringsale+","+stringcustomer).split(",");
							    SQLiteDB.Database().update("PaymentHeader", dbvalues, whereClause, args);
							}
							ContentValues dbvaluesinsde=new ContentValues();
							dbvaluesinsde.put("PaymentNo", paynumber);
							// As in the equal-amount path, a transfer covering several invoices is
							// stored with an empty InvNo.
							dbvaluesinsde.put("InvNo", "");
							dbvaluesinsde.put("PaymentType", "TR");
							dbvaluesinsde.put("CheqNo", ""+edttextcheqno.getText().toString());
							dbvaluesinsde.put("CheqDate", ""+datedisplayhidden.toString());
							dbvaluesinsde.put("BankCode", selectspinBankcode);
							dbvaluesinsde.put("last_modified", mypaydatetime.toString());
							dbvaluesinsde.put("PaymentAmt", Double.parseDouble(""+edttextamount.getText()));
							SQLiteDB.Database().insert("PaymentDetail", null, dbvaluesinsde);
							
							//insert discount
							if(changediff>0)
							{
								//update payheader
								changediff=RBS.CRound(MainIssueCollectionPaybyTransfer.this,changediff,2);
								ContentValues dbvaluesinsdedis=new ContentValues();
								dbvaluesinsdedis.put("PaymentNo", paynumber);
								// The discount row takes the first invoice in invnumber, unlike
								// the transfer row above, which has an empty InvNo.
								dbvaluesinsdedis.put("InvNo", invnumber.get(0).toString());
								dbvaluesinsdedis.put("PaymentType", "DC");
								dbvaluesinsdedis.put("CheqNo", "");
								dbvaluesinsdedis.put("CheqDate", ""+datedisplayhidden.toString());
								dbvaluesinsdedis.put("last_modified", mypaydatetime.toString());
								dbvaluesinsdedis.put("PaymentAmt", changediff);
								SQLiteDB.Database().insert("PaymentDetail", null, dbvaluesinsdedis);
								
								dbvalues.put("TotalDisc",Double.parseDouble(""+changediff)+cpdisc);
								dbvalues.put("last_modified", mypaydatetime.toString());
								String whereClause = "PaymentNo=? AND SalesNo=? AND CustNo=?";
							    String[] args = (paynumber+","+stringsale+","+stringcustomer).split(",");
							    SQLiteDB.Database().update("PaymentHeader", dbvalues, whereClause, args);
							}
							//end insert discount
							
							//finish activity
							Intent myIntentedit = new Intent();
							Bundle bedit = new Bundle();
				    		bedit.putString("MAINADDRESP_MSG", "Finished!!!, Save data");
				    		myIntentedit.putExtras(bedit);
				    		MainIssueCollectionPaybyTransfer.this.setResult(1,myIntentedit);
				    		MainIssueCollectionPaybyTransfer.this.finish();
							//end finish activity
				    		
						}
						//End not equal remain price
					}
						
					}
				}
			break;
		}
	}

	/**
	 * Stores the picked date in the shared fields and rewrites both the visible field and
	 * datedisplayhidden through updateDisplay.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener =
		new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();
		}
	};

	/**
	 * Writes the date in two forms: a dash-separated string passed through
	 * MainFuncActivity.changedateforlistview for display, and a slash-separated string kept for
	 * the database. Neither form is zero-padded, so month index 2 and day 7 end in /3/7 in the
	 * stored form.
	 */
	private void updateDisplay() {
		edttextcheqdate.setText(
			MainFuncActivity.changedateforlistview(""+
				new StringBuilder()
					// Month is 0 based so add 1; changedateforlistview reads yyyy-M-d
					.append(mYear).append("-")
                .append(mMonth + 1).append("-")
                .append(mDay).append("")));
		edttextcheqdate.setFocusable(true);
		
		datedisplayhidden=""+
		new StringBuilder()
		// Month is 0 based so add 1
		.append(mYear).append("/")
        .append(mMonth + 1).append("/")
        .append(mDay).append("");
	}


	
    /**
     * showDialog calls this once per id and reuses the dialog afterwards; any id other than
     * DATE_DIALOG_ID yields null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case DATE_DIALOG_ID:
            return new DatePickerDialog(this,
                        mDateSetListener,
                        mYear, mMonth, mDay);
        }
        return null;
    }

    /**
     * Runs each time the cached dialog is shown and resets the picker to the current fields, so it
     * reopens on the last chosen date rather than the date it was created with.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
        case DATE_DIALOG_ID:
            ((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
            break;
        }
    }
	
	/**
	 * Disables the keyguard while this window is attached; the matching re-enable happens in
	 * onDetachedFromWindow.
	 */
	@Override
	public void onAttachedToWindow() {
		Log.d("BB", "onAttachedToWindow");
		KeyguardManager keyguard = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
		lock = keyguard.newKeyguardLock("keyguard");
		lock.disableKeyguard(); 
	
		super.onAttachedToWindow();
	}

	/**
	 * Re-enables the keyguard only if onAttachedToWindow created a lock.
	 */
	@Override
	public void onDetachedFromWindow() {
		if(lock!=null)
		{
			lock.reenableKeyguard();
		}
		super.onDetachedFromWindow();
	}


	/**
	 * Back, Menu and Home are consumed with a short toast, so Back does not close this screen; it
	 * closes through the Done or Save dialogs, and other keys get default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();

			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();

			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();

			return true;
		}
		return super.onKeyDown(keyCode, event);

	}
}
