/*
 * Takes a cash amount for the collection set up in MainParameter and, once it passes the checks in
 * onClick, records it through SaveCash and closes with result 1. onCreate copies the sale,
 * customer, payment number, invoice list and remaining total into fields and fills the amount
 * field with the remainder. onClick chooses one of four outcomes for the typed amount, and three
 * of them are dialogs whose listeners carry on from there. SaveCash creates or updates the
 * PaymentHeader row first, then writes the PaymentDetail rows, all under the same PaymentNo. The
 * keyguard stays disabled while the window is attached.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Date;
import java.util.Vector;

/**
 * Cash entry of a collection payment, the cash twin of MainIssueCollectionPaybyCheq. It pays the
 * invoices of MainParameter.ParamSystemCollectionInvoiceNoVector under
 * MainParameter.ParamSystemPaymentNo, at most MainParameter.ParamSystemCollectionRemain. It adds
 * the amount to PaymentHeader.TotalCash and writes the "CA" PaymentDetail rows, then answers
 * result 1 (the MainIssueCollectionPaybyCash*Listener classes close the dialogs).
 */
public class MainIssueCollectionPaybyCash extends Activity implements View.OnClickListener {
	/**
	 * Set in onAttachedToWindow and cleared in onDetachedFromWindow; null at any other time.
	 */
	private KeyguardManager.KeyguardLock lock;

	MainParameterLanguage.enumlanguageswitch lsswitch;
	Button btCancel, btSave;
	EditText edttext;
	TextView txtremainvalue;

	String stringsale, stringcustomer, paynumber;
	Vector<String> invnumber;
	/**
	 * The amount still owed on the selected invoices: the upper bound for the cash and the base of
	 * the write-off in SaveCash.
	 */
	double allremainprice = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RBS.changeLang(RBS.Language, this);
		setContentView(R.layout.maincustomercollectionpaymentcash);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setTitleColor(Color.WHITE);
		setTitle("Customer >> Payment by Cash");

		lsswitch = MainParameterLanguage.enumlanguageswitch.TOLEN;
		txtremainvalue = (TextView) findViewById(R.id.txtViewCollectioncashremainningValue);
		edttext = (EditText) findViewById(R.id.edtMainCustomerCollectionCashAmount);
		btCancel = (Button) findViewById(R.id.buttonBack);
		btSave = (Button) findViewById(R.id.buttonNext);
		btCancel.setOnClickListener(this);
		btSave.setOnClickListener(this);

		edttext.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

		stringsale = MainParameter.ParamSystemSaleNo;
		stringcustomer = MainParameter.ParamSystemCustomerNo;
		paynumber = MainParameter.ParamSystemPaymentNo;
		invnumber = MainParameter.ParamSystemCollectionInvoiceNoVector;

		// Double.parseDouble throws on text that is not a number, so ParamSystemCollectionRemain
		// must hold a numeric string before this screen starts.
		allremainprice = Double.parseDouble(MainParameter.ParamSystemCollectionRemain);
		txtremainvalue.setText("" + allremainprice);
		// The field starts at the full remainder, so pressing Save without typing pays everything.
		edttext.setText("" + allremainprice);

		// As with the cheque screen, only a single invoice may be paid in part.
		boolean single = invnumber.size() == 1;
		// While the field is disabled it keeps the prefilled remainder, so a multi-invoice payment
		// reaches onClick as the full sum.
		edttext.setClickable(single);
		edttext.setEnabled(single);
		edttext.setFocusable(single);
		edttext.setFocusableInTouchMode(single);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonBack:
			// Nothing is written here; both Yes and No go to the same listener, which is given
			// this activity.
			MainIssueCollectionPaybyCashAddListener done = new MainIssueCollectionPaybyCashAddListener(this);
			new AlertDialog.Builder(this)
					.setMessage(MainParameterLanguage.lang(lsswitch, MainParameterLanguage.enumDatatxt.param_alert_collection_invoice_cash_done))
					.setPositiveButton("Yes", done).setNegativeButton("No", done).show();
			break;

		case R.id.buttonNext:
			String amounttext = edttext.getText().toString().trim();
			double amount = 0;
			try {
				// Empty or unparseable text counts as 0 and so falls into the no-payment branch.
				amount = amounttext.length() > 0 ? Double.parseDouble(amounttext) : 0;
			} catch (NumberFormatException e) {
				amount = 0;
			}

			// The checks run in this order; with a remainder of 250 and two invoices, 0 asks for
			// confirmation, 260 is refused, 249 is refused because 1 would be left, and 249.60 is
			// saved.
			if (amount <= 0) {
				MainIssueCollectionPaybyCashOptionListener option = new MainIssueCollectionPaybyCashOptionListener(this);
				new AlertDialog.Builder(this).setMessage("Are you sure? you want to Save without payment information.")
						.setPositiveButton("Yes", option).setNegativeButton("No", option).show();
			} else if (amount > allremainprice) {
				// Paying more than the remainder is refused outright, whatever the number of
				// invoices.
				new AlertDialog.Builder(this).setMessage("Your payment more than remaining price.")
						.setPositiveButton("Close", new MainIssueCollectionPaybyCashClearListener(this)).show();
			} else if (invnumber.size() > 1 && allremainprice - amount >= 1) {
				// With several invoices only a shortfall below 1 is allowed, and SaveCash writes
				// that shortfall off as a discount.
				new AlertDialog.Builder(this).setMessage("Your payment must =" + allremainprice)
						.setPositiveButton("Close", new MainIssueCollectionPaybyCashZeroListener(this)).show();
			} else {
				// SaveCash runs before setResult and finish, so the rows exist by the time the
				// caller receives result 1.
				SaveCash(amount);
				Bundle bedit = new Bundle();
				bedit.putString("MAINADDRESP_MSG", "Finished!!!, Save data");
				setResult(1, new android.content.Intent().putExtras(bedit));
				finish();
			}
			break;
		}
	}

	/**
	 * Adds the cash to the payment: the header's TotalCash (the header is made on the first way
	 * of paying), one "CA" row per invoice, and a "DC" row for a shortfall under 1 that is written
	 * off. With one invoice its "CA" row holds the running cash total; with several invoices the
	 * amount is laid over them in list order, each up to what it still owes.
	 */
	private void SaveCash(double amount) {
		// The full timestamp goes into last_modified; the date alone becomes a new header's
		// PaymentDate.
		CharSequence mypaydatetime = DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date());
		CharSequence mypaydate = DateFormat.format("yyyy-MM-dd", new Date());

		// Called before Sales.CompanyID and Sales.BranchCode are read for a new header.
		Sales.GetSales(this);
		// changediff is what this payment leaves unpaid; a remainder of 250 and cash of 249.60
		// give 0.40.
		double changediff = RBS.CRound(this, allremainprice - amount, 2);

		Cursor curheader = SQLiteDB.Database().rawQuery("SELECT TotalCash,TotalDisc FROM PaymentHeader WHERE PaymentNo=?", new String[]{paynumber});
		boolean hasheader = curheader.moveToFirst();
		double totalcash = hasheader ? curheader.getDouble(0) : 0;
		double totaldisc = hasheader ? curheader.getDouble(1) : 0;
		curheader.close();

		// Only a shortfall strictly between 0 and 1 becomes the discount, so 0.40 is written off,
		// while a full payment or a shortfall of 1 or more writes nothing off.
		double discount = (changediff > 0 && changediff < 1) ? changediff : 0;
		// The first way of paying for this PaymentNo creates the header, with TotalCash set to
		// this amount and the other totals at 0; later ones add to TotalCash and TotalDisc.
		if (!hasheader) {
			ContentValues dbvaluesins = new ContentValues();
			dbvaluesins.put("PaymentNo", paynumber);
			dbvaluesins.put("PaymentDate", mypaydate.toString());
			dbvaluesins.put("SalesNo", stringsale);
			dbvaluesins.put("CustNo", stringcustomer);
			dbvaluesins.put("PaymentStatus", "N");
			dbvaluesins.put("Export", 0);
			dbvaluesins.put("PaymentCode", "111");
			dbvaluesins.put("CompanyID", Sales.CompanyID);
			dbvaluesins.put("BranchCode", Sales.BranchCode);
			dbvaluesins.put("last_modified", mypaydatetime.toString());
			dbvaluesins.put("TotalCash", amount);
			dbvaluesins.put("TotalCheq", 0);
			dbvaluesins.put("TotalDraff", 0);
			dbvaluesins.put("TotalTransfer", 0);
			dbvaluesins.put("TotalCoupon", 0);
			dbvaluesins.put("TotalDiscNote", 0);
			dbvaluesins.put("TotalOther", 0);
			dbvaluesins.put("TotalDisc", discount);
			SQLiteDB.Database().insert("PaymentHeader", null, dbvaluesins);
		} else {
			ContentValues dbvalues = new ContentValues();
			dbvalues.put("TotalCash", totalcash + amount);
			dbvalues.put("TotalDisc", totaldisc + discount);
			dbvalues.put("last_modified", mypaydatetime.toString());
			SQLiteDB.Database().update("PaymentHeader", dbvalues, "PaymentNo=?", new String[]{paynumber});
		}

		double left = amount;
		String lastinvoice = invnumber.get(0);
		// The loop stops once nothing is left, so later invoices get no row; cash of 300 over
		// invoices owing 120 and 200 gives 120 to the first and the remaining 180 to the last,
		// which is not capped.
		for (int i = 0; i < invnumber.size() && left > 0; i++) {
			String inv = invnumber.get(i);
			double share = left;
			if (invnumber.size() > 1 && i < invnumber.size() - 1) {
				share = Math.min(left, MainIssueCollectionCalculateMainTotal.calmaintotal(SQLiteDB.Database(), inv, stringcustomer));
			}
			// A zero share, such as an earlier invoice that owes nothing, is skipped without a row
			// and leaves left unchanged.
			if (share <= 0) {
				continue;
			}
			// The DC row is booked on the last invoice that received a CA row; before the loop
			// this is the first invoice.
			lastinvoice = inv;
			// An existing CA row for this payment and invoice gets the new share added to its
			// PaymentAmt; otherwise a row is inserted.
			Cursor curdetail = SQLiteDB.Database().rawQuery("SELECT PaymentAmt FROM PaymentDetail WHERE PaymentNo=? AND InvNo=? AND PaymentType='CA'", new String[]{paynumber, inv});
			boolean hasdetail = curdetail.moveToFirst();
			double detailamt = hasdetail ? curdetail.getDouble(0) : 0;
			curdetail.close();

			ContentValues dbvaluesinsde = new ContentValues();
			dbvaluesinsde.put("PaymentNo", paynumber);
			dbvaluesinsde.put("InvNo", inv);
			dbvaluesinsde.put("PaymentType", "CA");
			dbvaluesinsde.put("CheqNo", "");
			dbvaluesinsde.put("CheqDate", "");
			dbvaluesinsde.put("BankCode", "");
			dbvaluesinsde.put("last_modified", mypaydatetime.toString());
			dbvaluesinsde.put("PaymentAmt", RBS.CRound(this, detailamt + share, 2));
			if (hasdetail) {
				SQLiteDB.Database().update("PaymentDetail", dbvaluesinsde, "PaymentNo=? AND InvNo=? AND PaymentType='CA'", new String[]{paynumber, inv});
			} else {
				SQLiteDB.Database().insert("PaymentDetail", null, dbvaluesinsde);
			}
			left = RBS.CRound(this, left - share, 2);
		}

		// The DC row is always inserted and never updated, so each save that includes a write-off
		// adds its own row.
		if (discount > 0) {
			ContentValues dbvaluesinsdedis = new ContentValues();
			dbvaluesinsdedis.put("PaymentNo", paynumber);
			dbvaluesinsdedis.put("InvNo", lastinvoice);
			dbvaluesinsdedis.put("PaymentType", "DC");
			dbvaluesinsdedis.put("CheqNo", "");
			dbvaluesinsdedis.put("CheqDate", "");
			dbvaluesinsdedis.put("last_modified", mypaydatetime.toString());
			dbvaluesinsdedis.put("PaymentAmt", discount);
			SQLiteDB.Database().insert("PaymentDetail", null, dbvaluesinsdedis);
		}
		Log.d("BB", "PaybyCash " + paynumber + " : " + amount + " discount " + discount);
	}

	@Override
	public void onAttachedToWindow() {
		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
		// The keyguard stays disabled for as long as the window is attached.
		lock = keyguardManager.newKeyguardLock(KEYGUARD_SERVICE);
		lock.disableKeyguard();
		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		if (lock != null) {
			// The lock is re-enabled once and then cleared, so a second detach does nothing.
			lock.reenableKeyguard();
			lock = null;
		}
		super.onDetachedFromWindow();
	}

	/**
	 * Back, Menu and Home only show a toast, so the screen is left through its two buttons.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_HOME) {
			Toast.makeText(getBaseContext(), keyCode == KeyEvent.KEYCODE_BACK ? "Back" : keyCode == KeyEvent.KEYCODE_MENU ? "Menu" : "Home", Toast.LENGTH_SHORT).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
