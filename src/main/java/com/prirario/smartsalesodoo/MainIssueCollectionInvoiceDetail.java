/*
 * Every summary pass re-reads the invoice and credit-note lists from MainParameter and recomputes
 * all totals from the database. It runs on create, after any child screen returns, and before Pay
 * and Save test the balance. Pay screens get the payment number and the remaining amount through
 * MainParameter.ParamSystemPaymentNo and ParamSystemCollectionRemain. Saving runs in one SQLite
 * transaction: credit-note rows and their spread over the invoices, a write-off row, the
 * outstanding updates and the header update. It is committed only when the header update succeeds.
 * The total fields are shared state, so Save_Payment relies on the balancetotal and deductiontotal
 * from the last summary.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Date;
import java.util.Vector;

/**
 * Payment entry of a collection: the invoices chosen in MainIssueCollectionInvoiceList
 * (MainParameter.ParamSystemCollectionInvoiceNoVector) paid under the new Sales.PaymentNo. It shows
 * the invoice total, the credit notes taken off (MainIssueCollectionTotalinvoicededuct), the
 * subtotal, what each way of paying holds (the MainIssueCollectionPayby* screens, which answer
 * result 1) and the remaining balance, all through the MainIssueCollectionCalculate* classes. Save
 * books the payment on the outstanding invoices and prints the receipt (PrintConfirmPayment), or
 * with no printer closes through MainIssueCollectionInvoiceDetailSaveListener; Back drops the
 * unfinished payment through MainIssueCollectionInvoiceDetailCloseListener. ActivityPaymentView is
 * its order-time look-alike.
 */
public class MainIssueCollectionInvoiceDetail extends Activity implements View.OnClickListener {

	/**
	 * The request codes only tell the child screens apart; onActivityResult ignores both them and
	 * the result code, and refreshes the summary on any return.
	 */
	static final int REQUEST_TOTALINVOICE = 1;
	static final int REQUEST_DEDUCTION = 2;
	static final int REQUEST_CASH = 3;
	static final int REQUEST_CHEQ = 4;
	static final int REQUEST_CREDIT = 5;
	static final int REQUEST_TRANSFER = 6;

	/** A balance under this amount, either way, lets the payment be saved (ActivityPaymentView). */
	private static final double PAY_LIMIT = 1.0;

	private Button btTotalInvoice, btDeduction, btCash, btCheq, btCredit, btTransfer;
	private Button btBack, btDetail, btSave;
	private TextView txtPaymentNo, txtTotalInvoice, txtDeduction, txtSubTotal, txtCash, txtCheq,
			txtCredit, txtTransfer, txtDiscount, txtBalance;

	/**
	 * paynumber is fixed in onCreate from Sales.PaymentNo, and every payment row and the header
	 * are keyed by it.
	 */
	String paynumber, stringcustomer;
	/**
	 * Points at the Vector held in MainParameter, reassigned on each summary, so changes made by
	 * the child screens show up on the next refresh.
	 */
	Vector<String> invnumber;
	Vector<String> invnumberdeduct;

	double invoicetotal, deductiontotal, subtotal, cashtotal, cheqtotal, credittotal, transfertotal,
			dctotal, balancetotal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RBS.changeLang(RBS.Language, this);
		setContentView(R.layout.maincustomercollectioninvoicedetail);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setTitleColor(Color.WHITE);
		setTitle("Customer >> Collection payment");

		btTotalInvoice = (Button) findViewById(R.id.btnCollectionTotalInvoice);
		btDeduction = (Button) findViewById(R.id.btnCollectionDeduction);
		btCash = (Button) findViewById(R.id.btnCollectionCash);
		btCheq = (Button) findViewById(R.id.btnCollectionCheq);
		btCredit = (Button) findViewById(R.id.btnCollectionCredit);
		btTransfer = (Button) findViewById(R.id.btnCollectionTransfer);
		btBack = (Button) findViewById(R.id.buttonBack);
		btDetail = (Button) findViewById(R.id.button3);
		btSave = (Button) findViewById(R.id.buttonNext);
		txtPaymentNo = (TextView) findViewById(R.id.txtViewCollectionPaymentNo);
		txtTotalInvoice = (TextView) findViewById(R.id.txtViewCollectionTotalInvoice);
		txtDeduction = (TextView) findViewById(R.id.txtViewCollectionDeduction);
		txtSubTotal = (TextView) findViewById(R.id.txtViewCollectionSubTotal);
		txtCash = (TextView) findViewById(R.id.txtViewCollectionCash);
		txtCheq = (TextView) findViewById(R.id.txtViewCollectionCheq);
		txtCredit = (TextView) findViewById(R.id.txtViewCollectionCredit);
		txtTransfer = (TextView) findViewById(R.id.txtViewCollectionTransfer);
		txtDiscount = (TextView) findViewById(R.id.txtViewCollectionDiscount);
		txtBalance = (TextView) findViewById(R.id.txtViewCollectionBalance);

		// One listener serves all nine buttons and switches on the view id.
		for (Button b : new Button[]{btTotalInvoice, btDeduction, btCash, btCheq, btCredit, btTransfer, btBack, btDetail, btSave}) {
			b.setOnClickListener(this);
		}

		Sales.GetSales(this);
		paynumber = Sales.PaymentNo;
		MainParameter.ParamSystemPaymentNo = paynumber;
		stringcustomer = MainParameter.ParamSystemCustomerNo;
		// Empty vectors are created when missing, so the loops in Show_Summary and Save_Payment
		// never see null.
		if (MainParameter.ParamSystemCollectionInvoiceNoVector == null) {
			MainParameter.ParamSystemCollectionInvoiceNoVector = new Vector<String>();
		}
		if (MainParameter.ParamSystemCollectionInvoiceNoDeductVector == null) {
			MainParameter.ParamSystemCollectionInvoiceNoDeductVector = new Vector<String>();
		}

		Show_Summary();
	}

	/**
	 * Recomputes every total from the outstanding invoices and this payment's rows and shows them.
	 * Credit notes carry a negative balance, so the deduction is shown as its positive amount.
	 */
	private void Show_Summary() {
		SQLiteDatabase db = SQLiteDB.Database();
		invnumber = MainParameter.ParamSystemCollectionInvoiceNoVector;
		invnumberdeduct = MainParameter.ParamSystemCollectionInvoiceNoDeductVector;

		invoicetotal = 0;
		for (String inv : invnumber) {
			invoicetotal += MainIssueCollectionCalculateMainTotal.calmaintotal(db, inv, stringcustomer);
		}
		deductiontotal = 0;
		// Subtracting each note's negative balance makes the deduction positive: a note at -150.00
		// adds 150.00.
		for (String cn : invnumberdeduct) {
			deductiontotal -= MainIssueCollectionCalculateDeduction.caldeductiontotal(db, cn, stringcustomer);
		}
		// Rounding to 2 places before the subtotal keeps sums of many doubles from carrying
		// fractions below a cent into the balance.
		invoicetotal = RBS.CRound(this, invoicetotal, 2);
		deductiontotal = RBS.CRound(this, deductiontotal, 2);
		subtotal = MainIssueCollectionCalculateSubTotal.calsubtotal(invoicetotal, deductiontotal);
		cashtotal = MainIssueCollectionCalculateCash.calcashtotal(db, paynumber);
		cheqtotal = MainIssueCollectionCalculateCheq.calcheqtotal(db, paynumber);
		credittotal = MainIssueCollectionCalculateCredit.calcredittotal(db, paynumber);
		transfertotal = MainIssueCollectionCalculateTransfer.caltransfertotal(db, paynumber);
		dctotal = MainIssueCollectionCalculateDC.calcheqtotal(db, paynumber);
		// The rounded balance is what Pay tests for being positive and Save tests against
		// PAY_LIMIT.
		balancetotal = RBS.CRound(this, MainIssueCollectionCalculateBalance.calbalancetotal(subtotal, cashtotal, transfertotal, credittotal, cheqtotal, dctotal), 2);

		txtPaymentNo.setText("Payment No. : " + paynumber + "  " + getString(R.string.CustNo) + " " + stringcustomer);
		// The button labels show how many invoices and credit notes are chosen.
		btTotalInvoice.setText(getString(R.string.TotalInvoice) + "(" + invnumber.size() + ")");
		btDeduction.setText(getString(R.string.TotalDeduction) + "(" + invnumberdeduct.size() + ")");
		txtTotalInvoice.setText(NumberFormat.formatShow(invoicetotal, 2));
		txtDeduction.setText(NumberFormat.formatShow(deductiontotal, 2));
		txtSubTotal.setText("Sub Total : " + NumberFormat.formatShow(subtotal, 2));
		txtCash.setText(NumberFormat.formatShow(cashtotal, 2));
		txtCheq.setText(NumberFormat.formatShow(cheqtotal, 2));
		txtCredit.setText(NumberFormat.formatShow(credittotal, 2));
		txtTransfer.setText(NumberFormat.formatShow(transfertotal, 2));
		txtDiscount.setText("Discount : " + NumberFormat.formatShow(dctotal, 2));
		txtBalance.setText(getString(R.string.Balance) + " : " + NumberFormat.formatShow(balancetotal, 2));
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCollectionTotalInvoice:
			startActivityForResult(new Intent(this, MainIssueCollectionPaymentdetail.class), REQUEST_TOTALINVOICE);
			break;
		case R.id.btnCollectionDeduction:
			startActivityForResult(new Intent(this, MainIssueCollectionTotalinvoicededuct.class), REQUEST_DEDUCTION);
			break;
		case R.id.btnCollectionCash:
			Pay(MainIssueCollectionPaybyCash.class, REQUEST_CASH);
			break;
		case R.id.btnCollectionCheq:
			Pay(MainIssueCollectionPaybyCheq.class, REQUEST_CHEQ);
			break;
		case R.id.btnCollectionCredit:
			Pay(MainIssueCollectionPaybyCredit.class, REQUEST_CREDIT);
			break;
		case R.id.btnCollectionTransfer:
			Pay(MainIssueCollectionPaybyTransfer.class, REQUEST_TRANSFER);
			break;
		case R.id.button3:
			// PaymentdetailView comes back here for this form name.
			MainParameter.ParamSystemForm = "MainCustomerCollectionListDetail";
			// The payment number goes into both parameters before the detail view opens; this
			// screen then finishes, so no result from that view comes back to this instance.
			MainParameter.ParamSystemPaymentNo = paynumber;
			MainParameter.ParamSystemPaymentNoView = paynumber;
			startActivityForResult(new Intent(this, MainIssueCollectionPaymentdetailView.class), 0);
			finish();
			break;
		case R.id.buttonBack:
			// Leaving drops this payment while it is still N.
			MainIssueCollectionInvoiceDetailCloseListener close = new MainIssueCollectionInvoiceDetailCloseListener(this);
			// With a saved header, the message that also mentions clearing data is shown,
			// otherwise the plain one; Yes and No share one listener.
			MainParameterLanguage.enumDatatxt text = Has_Header()
					? MainParameterLanguage.enumDatatxt.param_alert_collection_invoice_detail_done_clear
					: MainParameterLanguage.enumDatatxt.param_alert_collection_invoice_detail_done;
			new AlertDialog.Builder(this)
					.setMessage(MainParameterLanguage.lang(MainParameterLanguage.enumlanguageswitch.TOLEN, text))
					.setPositiveButton(getString(R.string.Yes), close)
					.setNegativeButton(getString(R.string.No), close).show();
			break;
		case R.id.buttonNext:
			Show_Summary();
			// The summary is refreshed first, so the check uses current rows. Saving needs a
			// header row and a balance under PAY_LIMIT either way: 0.60 or -0.40 passes, while
			// 1.00 or -1.20 fails.
			if (!Has_Header() || Math.abs(balancetotal) >= PAY_LIMIT) {
				DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidPaymentData), this);
				return;
			}
			if (!Save_Payment()) {
				DialogClass.alertbox(getString(R.string.Message), getString(R.string.Thedataarenotsaved), this);
				return;
			}
			// With no printer, a dialog that can't be canceled hands Yes to the save listener;
			// otherwise the question about printing the original comes up.
			if (RBS.Printer.equals("None")) {
				MainIssueCollectionInvoiceDetailSaveListener save = new MainIssueCollectionInvoiceDetailSaveListener(this);
				new AlertDialog.Builder(this).setCancelable(false)
						.setMessage(getString(R.string.Savedatacompleted))
						.setPositiveButton(getString(R.string.Yes), save).show();
			} else {
				MainIssueCollectionPaymentdetailView.Dialog_Original(this, getString(R.string.Message),
						getString(R.string.Doyouwanttoprintoriginal), getString(R.string.Yes), getString(R.string.No));
			}
			break;
		}
	}

	/** Opens a way of paying for what is still to pay. */
	private void Pay(Class<?> screen, int requestCode) {
		Show_Summary();
		// A zero or negative balance means nothing is left to pay, so no payment screen opens.
		if (balancetotal <= 0) {
			DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidPaymentData), this);
			return;
		}
		MainParameter.ParamSystemPaymentNo = paynumber;
		// The remaining balance is handed to the child screen as a String, for example "250.0".
		MainParameter.ParamSystemCollectionRemain = String.valueOf(balancetotal);
		startActivityForResult(new Intent(this, screen), requestCode);
	}

	private boolean Has_Header() {
		Cursor c = SQLiteDB.Database().rawQuery("SELECT PaymentNo FROM PaymentHeader WHERE PaymentNo=?", new String[]{paynumber});
		// Only whether a header row exists matters here, not its contents.
		boolean has = c.getCount() > 0;
		c.close();
		return has;
	}

	/**
	 * Books the payment: each credit note taken off gets a "CN" row of its (negative) balance and
	 * its credit is laid on the invoices as "CN" rows that name it in CheqNo; a remainder under 1 is
	 * written off as a "DC" row. Every invoice's PayTotal then grows by its rows (the cancel in
	 * MainIssueCollectionPaymentreport takes the same rows back off), and the header gets the
	 * deduction and status P.
	 */
	boolean Save_Payment() {
		SQLiteDatabase db = SQLiteDB.Database();
		// All writes share one transaction. endTransaction in finally rolls back unless
		// setTransactionSuccessful was reached, so an exception or a failed header update leaves
		// no partial rows.
		db.beginTransaction();
		try {
			for (String cn : invnumberdeduct) {
				// Turns the note's negative balance into a positive credit: -150 gives 150. Notes
				// at zero or above are skipped.
				double credit = -MainIssueCollectionCalculateDeduction.caldeductiontotal(db, cn, stringcustomer);
				if (credit <= 0) {
					continue;
				}
				// The note itself gets a row of its negative amount, -150, which balances the
				// positive invoice rows written below.
				Save_Detail(cn, "CN", "", -credit);
				for (String inv : invnumber) {
					if (credit <= 0) {
						break;
					}
					// Paid reads the rows already inserted in this transaction, so an invoice
					// filled by an earlier note is not filled again.
					double owed = MainIssueCollectionCalculateMainTotal.calmaintotal(db, inv, stringcustomer) - Paid(inv);
					// Example: a credit of 150 against invoices owing 100 and 80. The first takes
					// 100, leaving 50; the second takes 50, leaving 0, and the next pass breaks.
					// Credit left once every invoice is covered gets no invoice row.
					double share = RBS.CRound(this, Math.min(credit, owed), 2);
					if (share > 0) {
						Save_Detail(inv, "CN", cn, share);
						credit = RBS.CRound(this, credit - share, 2);
					}
				}
			}
			// A remainder left after the Save button's PAY_LIMIT check goes onto the first invoice
			// as a DC row: a balance of 0.30 adds DC 0.30.
			if (balancetotal != 0 && invnumber.size() > 0) {
				Save_Detail(invnumber.get(0), "DC", "", balancetotal);
			}

			Cursor rows = SQLiteDB.SelectPaymentDetail(paynumber);
			// Each returned row gives an InvNo and a summed amount, which is added to that
			// invoice's outstanding PayTotal.
			if (rows.moveToFirst()) {
				do {
					String inv = rows.getString(rows.getColumnIndex("InvNo"));
					double amt = rows.getDouble(rows.getColumnIndex("sumPaymentAmt"));
					Payment.GetOutStanding(this, stringcustomer, inv);
					// Rows whose InvNo has no outstanding record for this customer change nothing.
					if (!Payment.OutStanding.IsRecord) {
						continue;
					}
					Payment.OutStanding.CustNo = stringcustomer;
					Payment.OutStanding.InvNumber = inv;
					Payment.OutStanding.PayTotal = RBS.CRound(this, Payment.OutStanding.PayTotal + amt, 2);
					// Completely becomes 1 when PayTotal is within half a cent of Balance: Balance
					// 500.00 with PayTotal 499.996 counts as fully paid.
					Payment.OutStanding.Completely = (short) (Math.abs(Payment.OutStanding.Balance - Payment.OutStanding.PayTotal) < 0.005 ? 1 : 0);
					SQLiteDB.UpdateOutStanding(this);
				} while (rows.moveToNext());
			}
			rows.close();

			Payment.GetPaymentHeader(this, paynumber);
			// TotalDisc grows by the same remainder that the DC row booked.
			Payment.HEADER.TotalDiscNote = deductiontotal;
			Payment.HEADER.TotalDisc = Payment.HEADER.TotalDisc + balancetotal;
			Payment.HEADER.PaymentStatus = "P";
			Payment.HEADER.Latitude = RBS.Latitude;
			Payment.HEADER.Longitude = RBS.Longitude;
			boolean saved = SQLiteDB.UpdatePaymentHeader(this);
			if (saved) {
				db.setTransactionSuccessful();
			}
			// These statics are set whether or not the header update succeeded.
			Payment.PaymentNo = paynumber;
			Payment.PaymentStatus = "P";
			MainParameter.ParamSystemPaymentNo = paynumber;
			return saved;
		} catch (Exception e) {
			// Any exception shows a message and returns false, and the finally block ends the
			// transaction without committing.
			Function.Msg(this, "ERROR", "ERROR IN CODE(Save_Payment)(MainIssueCollectionInvoiceDetail): " + e.toString());
			Log.e("ERROR", "Save_Payment(MainIssueCollectionInvoiceDetail): " + e.toString());
			e.printStackTrace();
			return false;
		} finally {
			db.endTransaction();
		}
	}

	/** What this payment's rows already put on the invoice. */
	private double Paid(String inv) {
		Cursor c = SQLiteDB.Database().rawQuery("SELECT SUM(PaymentAmt) FROM PaymentDetail WHERE PaymentNo=? AND InvNo=?", new String[]{paynumber, inv});
		// SUM over no rows gives NULL, which getDouble reads as 0, so an invoice without rows yet
		// counts as unpaid.
		double paid = c.moveToFirst() ? c.getDouble(0) : 0;
		c.close();
		return paid;
	}

	private void Save_Detail(String inv, String type, String refno, double amount) {
		// Fills the shared Payment.DETAIL before each save, overwriting every field listed;
		// CheqDate is today's date as yyyy-MM-dd, and the bank fields are blank.
		Payment.DETAIL.PaymentNo = paynumber;
		Payment.DETAIL.InvNo = inv;
		Payment.DETAIL.PaymentType = type;
		Payment.DETAIL.CheqNo = refno;
		Payment.DETAIL.CheqDate = DateFormat.format("yyyy-MM-dd", new Date()).toString();
		Payment.DETAIL.BankCode = "";
		Payment.DETAIL.PayInBank = "";
		Payment.DETAIL.PaymentAmt = amount;
		SQLiteDB.SavePaymentDetail(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return, even a canceled one, refreshes every total from the database.
		Show_Summary();
	}

	@Override
	public void onAttachedToWindow() {
		// The keyguard is disabled while this window is attached, so the lock screen doesn't come
		// over payment entry, and it is re-enabled on detach.
		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
		lock = keyguardManager.newKeyguardLock(KEYGUARD_SERVICE);
		lock.disableKeyguard();
		super.onAttachedToWindow();
	}

	/**
	 * Stays null until the window is attached, hence the null check on detach.
	 */
	private KeyguardManager.KeyguardLock lock;

	@Override
	public void onDetachedFromWindow() {
		if (lock != null) {
			lock.reenableKeyguard();
		}
		super.onDetachedFromWindow();
	}

	/**
	 * Back, Menu and Home only show a toast, so the screen is left through its own buttons.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_HOME) {
			Toast.makeText(getBaseContext(), keyCode == KeyEvent.KEYCODE_BACK ? "Back" : keyCode == KeyEvent.KEYCODE_MENU ? "Menu" : "Home", Toast.LENGTH_SHORT).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
