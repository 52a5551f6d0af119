/*
 * Shows one goods return held in the shared Return.Header, lets the user tie it to a reference
 * invoice and a bill discount, and then leaves to a return list, the return detail screen or print
 * confirmation. onCreate binds the widgets and hides or locks the invoice and discount controls
 * according to RBS.Use_Return_DetailByInvoice. It then registers the click handlers and fills the
 * screen through Show_ReturnView, which reloads the header and customer from storage. A picked
 * invoice comes back through onActivityResult, which copies that invoice's lines and totals into
 * the return through Create_Return_All. Printing a return still in status N first stores the
 * invoice reference; with no printer it also records a negative payment through SavePayment and
 * marks the return P. State is shared through static fields on Return, Customer, Sales, Payment
 * and RBS.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

public class ActivityReturnView extends Activity {
	private TextView mReturnNo;
	private TextView mReturnDate;
	private TextView mCustNo;
	private TextView mCustName;
	private TextView mCustAddress;
	/**
	 * The buttons and the amount-printing checkbox are static so the static helpers disablebtn,
	 * enablebtn and Dialog_Original_Invoice can reach them; they refer to the widgets bound by the
	 * most recent bindWidgets call.
	 */
	private static Button mPrintButton;
	private static Button mBackButton;
	private TextView mTotalAmount;
	private TextView mBillDiscount;
	private TextView mSubTotal;
	private TextView mVatTotal;
	private TextView mNetTotal;
	private EditText mInvRefEditText;
	private TextView mInvRefLabel;

	/**
	 * Request code for the invoice picker; onActivityResult acts only when this code comes back
	 * with RESULT_OK.
	 */
	public static final int REQUEST_CODE_RETURN_INVOICE_DATA = 1;

	/**
	 * Invoice number, date and discount percent returned by the invoice picker; Create_Return_All
	 * reads the number and date when it copies lines.
	 */
	private String Ref_Invoice_No = "";
	private String Ref_Invoice_Date = "";
	private Double Ref_Discount_Percent = 0.00;

	private Boolean Result = false;
	private Boolean Loaded_OnCreate = false;
	/**
	 * Becomes true once an invoice has been picked on this screen; the print handler then opens
	 * ActivityReturnDetail instead of paying or printing.
	 */
	private Boolean MODE_NEW = false;

	private static Button mInvNoButton;
	private TableRow mInvoiceRefTableRow;

	private TableRow trDiscount;
	private EditText etDiscountPercent;
	private EditText etDiscountBaht;
	private Button btDiscountOK;

	private static CheckBox cbAmountPrinting;

	/**
	 * Keyguard lock taken in onAttachedToWindow and released in onDetachedFromWindow; it is null
	 * when none is held.
	 */
	private KeyguardManager.KeyguardLock mKeyguardLock;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so the title removal and the
		// fullscreen flags come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setTitleColor(Color.WHITE);
		setTitle(getString(R.string.ReturnView));
		setContentView(R.layout.returnview);
		// Applies the app language to this activity once the layout is set.
		RBS.changeLang(RBS.Language, ActivityReturnView.this);

		// Turns Bluetooth on when the screen opens if it is off; enable() only starts the switch,
		// so the adapter can still report disabled for a short time afterwards.
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (!mBluetoothAdapter.isEnabled()) {
			mBluetoothAdapter.enable();
		}
		// Widgets must be bound before listeners are attached and before Show_ReturnView writes
		// into them.
		bindWidgets();
		setWidgetsListener();
		Show_ReturnView();
		// A return with no detail lines starts with printing disabled; only enablebtn turns the
		// button back on.
		if (!Return.Exist_Detail(this, Return.Header.ReturnNo)) {
			mPrintButton.setEnabled(false);
		}

		// The invoice picker stays visible only for a new (N) return whose reference field is
		// still empty; any other status hides it.
		if (Return.Header.ReturnStatus.toUpperCase().equals("N")) {
			if (!mInvRefEditText.getText().toString().equals("")){
				mInvNoButton.setVisibility(View.GONE);
			}
		}else
			mInvNoButton.setVisibility(View.GONE);

		Loaded_OnCreate = true;
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
									Intent data) {
		// Only a successful invoice pick is handled; a cancelled pick leaves the return unchanged.
		if (requestCode == REQUEST_CODE_RETURN_INVOICE_DATA
				&& resultCode == RESULT_OK) {
			Ref_Invoice_No = data.getStringExtra("INVOICE_NO");
			Ref_Invoice_Date = data.getStringExtra("INVOICE_DATE");
			Ref_Discount_Percent = data.getDoubleExtra("DISCOUNT_PERCENT", 0);

			Log.i("BB", "INVOICE_NO : " + Ref_Invoice_No);
			Log.i("BB", "INVOICE_DATE : " + Ref_Invoice_Date);
			Log.i("BB", "DISCOUNT_PERCENT : " + Ref_Discount_Percent);

			// Shows the picked invoice and its discount percent and clears the fixed discount
			// field, so the screen matches the header that Create_Return_All is about to write.
			mInvRefEditText.setText(Ref_Invoice_No);
			etDiscountPercent.setText(Ref_Discount_Percent.toString());
			etDiscountBaht.setText("");
			// From here on, the next print press goes to ActivityReturnDetail so the copied lines
			// can be reviewed first.
			MODE_NEW = true;
			// Copies the lines and totals, hides the picker so a second invoice cannot be added,
			// then reloads the screen from the updated header.
			Create_Return_All();
			mInvNoButton.setVisibility(View.GONE);
			Show_ReturnView();
		}
	}

	private void bindWidgets() {
		mBackButton = (Button) findViewById(R.id.buttonBack);
		mPrintButton = (Button) findViewById(R.id.buttonNext);
		cbAmountPrinting =(CheckBox) findViewById(R.id.cbAmountPrinting);
		mInvNoButton = (Button) findViewById(R.id.buttonInvNo);
		mReturnNo = (TextView) findViewById(R.id.textViewReturnNo);
		mReturnDate = (TextView) findViewById(R.id.textViewReturnDate);
		mCustNo = (TextView) findViewById(R.id.textViewCustNo);
		mCustName = (TextView) findViewById(R.id.textViewCustName);
		mCustAddress = (TextView) findViewById(R.id.textViewCustAddress);
		mInvRefLabel = (TextView) findViewById(R.id.labelInvoiceRef);
		mInvRefEditText = (EditText) findViewById(R.id.textInvoiceRef);
		mInvoiceRefTableRow = (TableRow) findViewById(R.id.tableRowInvoiceRef);
		mTotalAmount = (TextView) findViewById(R.id.textViewTotalAmount);
		mBillDiscount = (TextView) findViewById(R.id.textViewBillDiscount);
		mSubTotal = (TextView) findViewById(R.id.textViewSubTotal);
		mVatTotal = (TextView) findViewById(R.id.textViewVatTotal);
		mNetTotal = (TextView) findViewById(R.id.textViewNetTotal);
		trDiscount = (TableRow) findViewById(R.id.tableRowDiscount);
		etDiscountPercent = (EditText) findViewById(R.id.edittextDiscountPercent);
		etDiscountBaht = (EditText) findViewById(R.id.edittextDiscountBaht);
		btDiscountOK = (Button) findViewById(R.id.buttonDiscountOK);

		Log.i("byDD","Customer.BusinessType.equals(OB):"+Customer.BusinessType.equals("OB"));
		// The amount-printing checkbox is shown only for business type OB combined with print
		// format 3PR.
		cbAmountPrinting.setVisibility(View.INVISIBLE);
		if(Customer.BusinessType.equals("OB")&&RBS.Use_Print_Invoice_Format.equals("3PR")){
			cbAmountPrinting.setVisibility(View.VISIBLE);
			Log.i("byDD","Customer.BusinessType.equals(OB)VISIBLE:");
		}

		Log.i("BB", "RBS.Use_Return_DetailByInvoice : " + RBS.Use_Return_DetailByInvoice);

		// Each of the first two branches accepts a plain value or one fixed string. Both branches
		// hide the invoice reference label, field, picker and discount row completely.
		if (RBS.Use_Return_DetailByInvoice.equals("0")
				|| RBS.Use_Return_DetailByInvoice.equals("Dm1zfK6tSEg=")) {
			mInvRefLabel.setVisibility(View.GONE);
			mInvRefEditText.setVisibility(View.GONE);
			mInvNoButton.setVisibility(View.GONE);
			trDiscount.setVisibility(View.GONE);
		} else if (RBS.Use_Return_DetailByInvoice.equals("1")
				|| RBS.Use_Return_DetailByInvoice.equals("6hNN6qcrlzI=")) {
			mInvRefLabel.setVisibility(View.GONE);
			mInvRefEditText.setVisibility(View.GONE);
			mInvNoButton.setVisibility(View.GONE);
			trDiscount.setVisibility(View.GONE);

		} else {
			// Any other setting value keeps the invoice reference and discount row visible but
			// read-only, and hides the discount OK button.
			mInvRefEditText.setEnabled(false);
			trDiscount.setEnabled(false);
			etDiscountPercent.setEnabled(false);
			etDiscountBaht.setEnabled(false);
			btDiscountOK.setVisibility(View.GONE);
		}
	}

	private void setWidgetsListener() {
		mBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Buttons are disabled at once to stop repeated taps; the paths that stay on this
				// screen enable them again.
				disablebtn();

				// Only an unsynced return still in status N is written back before leaving.
				if (Return.Header.SyncStatus == (short) 0
						&& Return.Header.ReturnStatus.toUpperCase().equals("N")) {
					// Strips double quotes, single quotes and backslashes from the typed
					// reference. Double quotes first become single quotes, which the last replace
					// removes. Example: a"b\c' becomes abc.
					String InvRef = mInvRefEditText.getText().toString()
							.replace("\"", "'").replaceAll("\"", "'")
							.replaceAll("\\\\", "").replaceAll("'", "");
					// The header invoice number is written even when empty; detail lines receive
					// the reference only when one was typed.
					ReturnLogic.Update_InvNumber(ActivityReturnView.this,
							Return.Header.ReturnNo, InvRef);
					if(!InvRef.equals("")) {
						Log.i("byDD", "Update_Detail_RefInvoice>InvRef" + InvRef);
						ReturnLogic.Update_Detail_RefInvoice(ActivityReturnView.this, Return.Header.ReturnNo, InvRef);
					}

					// A return with lines asks whether to exit unprinted; Yes opens
					// ActivityReturnDetail, and the early return keeps the list screen from
					// opening here.
					if (Return.Exist_Detail(ActivityReturnView.this,
							Return.Header.ReturnNo)) {
						enablebtn();
						Back_ConfirmDialog_Yes_No(ActivityReturnView.this,
								getString(R.string.Message),
								getString(R.string.Documentnotprint) + " "
										+ getString(R.string.Doyouwanttoexit));
						return;
					} else {
						// With no lines, the header is passed to ReturnLogic.Check_Header before
						// leaving.
						ReturnLogic.Check_Header(ActivityReturnView.this,
								Return.Header.ReturnNo);
					}
				}

				// Reloads the salesperson data, then goes back to where the return flow was
				// entered: the customer list when RBS.From is Audit or CustomerMenu, otherwise the
				// return list.
				Sales.GetSales(ActivityReturnView.this);

				if (RBS.From.equals("Audit") || RBS.From.equals("CustomerMenu")) {
					Intent myIntent = new Intent(ActivityReturnView.this,
							ActivityReturnCustomerList.class);
					startActivity(myIntent);
					finish();
				} else {
					Intent myIntent = new Intent(ActivityReturnView.this,
							ActivityReturnList.class);
					startActivity(myIntent);
					finish();
				}
			}
		});

		mPrintButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no printer configured, Bluetooth must still be on before going on;
				// otherwise a message is shown and the buttons stay as they were.
				if (RBS.Printer.equals("None")) {
					BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
					if (!mBluetoothAdapter.isEnabled()) {
						RBS.MessageBox(ActivityReturnView.this, getString(R.string.Message), "Please enable bluetooth");
						return;
					}
				}
				// A return without detail lines is refused with a message.
				if (!Return.Exist_Detail(ActivityReturnView.this, Return.Header.ReturnNo)) {
					DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidReturnData), ActivityReturnView.this);
					return;
				}

				// When invoice reference mode is on (any setting other than the four values that
				// hide the field), a new return needs a reference before it can be printed or
				// settled.
				if (!RBS.Use_Return_DetailByInvoice.equals("0")
						&& !RBS.Use_Return_DetailByInvoice.equals("Dm1zfK6tSEg=")
						&& !RBS.Use_Return_DetailByInvoice.equals("1")
						&& !RBS.Use_Return_DetailByInvoice.equals("6hNN6qcrlzI=")) {
					if (Return.Header.ReturnStatus.toUpperCase().equals("N")
							&& mInvRefEditText.getText().toString().equals("")) {
						DialogClass.alertbox(getString(R.string.Message), getString(R.string.Invalidinvoiceno), ActivityReturnView.this);
						return;
					}
				}

				// From here the buttons stay disabled until a branch enables them again or the
				// activity finishes.
				disablebtn();


				// The checkbox state reaches PrintConfirmReturn as the string "true" or "false".
				String bAmountPrinting_CheckNo="false";
				if(cbAmountPrinting.isChecked())
				{
					bAmountPrinting_CheckNo="true";
				}
				Log.i("byDD","bAmountPrinting_CheckNo:"+bAmountPrinting_CheckNo);

				// Status N is an unprinted return, so the original is printed (UsePrintCopy 0)
				// after the cleaned reference is saved the same way as in the back handler.
				if (Return.Header.ReturnStatus.toUpperCase().equals("N")) {
					RBS.UsePrintCopy = 0;
					Log.i("status", "N");

					String InvRef = mInvRefEditText.getText().toString()
							.replace("\"", "'").replaceAll("\"", "'")
							.replaceAll("\\\\", "").replaceAll("'", "");
					ReturnLogic.Update_InvNumber(ActivityReturnView.this,
							Return.Header.ReturnNo, InvRef);
					if(!InvRef.equals("")) {
						Log.i("byDD", "Update_Detail_RefInvoice>InvRef" + InvRef);
						ReturnLogic.Update_Detail_RefInvoice(ActivityReturnView.this, Return.Header.ReturnNo, InvRef);
					}

					// Right after an invoice pick, the user goes to the detail screen first
					// instead of paying or printing.
					if (MODE_NEW) {
						Intent myIntent = new Intent(ActivityReturnView.this,
								ActivityReturnDetail.class);
						startActivity(myIntent);
						finish();
					} else {
						Log.i("byDD","ActivityReturnView>>InvRef:"+InvRef+",Customer.OneTime:"+Customer.OneTime);
						// For a one-time customer, the customer data stored with the invoice is
						// saved again under this return number with the current location. With no
						// typed reference, the reference stored on the detail lines is used; an
						// empty result skips the copy.
						if (Customer.OneTime == (short) 1) {
							if(InvRef.equals("")){
								InvRef = Return.Get_RefInvoice(ActivityReturnView.this,Return.Header.ReturnNo);
								Log.i("byDD","ActivityReturnView>>Get_RefInvoice>>InvRef:"+InvRef);
							}
							Log.i("byDD","ActivityReturnView>>InvRef(Customer.OneTime):"+InvRef);

							if(!InvRef.equals("")) {
								CustOneTime.Get_CustOneTime(ActivityReturnView.this, Sales.sales_id, InvRef);
								if (CustOneTime.Record.IsRecord) {
									CustOneTime.Record.DocNo = Return.Header.ReturnNo;
									CustOneTime.Record.Latitude = RBS.Latitude;
									CustOneTime.Record.Longitude = RBS.Longitude;
									boolean SaveOneTime=CustOneTime.Save_CustOneTime(ActivityReturnView.this);
									Log.i("byDD", "ActivityReturnView>>Save_CustOneTime>>SaveOneTime:"+SaveOneTime);
								}else{
									Log.i("byDD", "ActivityReturnView>>Save_CustOneTime>>NoRecord:");
								}
							}else{
								Log.i("byDD", "ActivityReturnView>>Get_RefInvoice>>InvRef(''):"+InvRef);
							}
						}

						Log.d("BB", "RBS.Printer = " + RBS.Printer);

						// No printer means the return is settled without printing: a payment for
						// the net total is recorded, the return and payment are set to P, and
						// working time is stamped only when the payment status update succeeds.
						if (RBS.Printer.equals("None")) {
							Log.i("SavePayment", "SavePayment");

							// If SavePayment fails, the buttons come back on and the return stays
							// N, so the user can try again.
							if (!SavePayment(ActivityReturnView.this, Return.Header.NetTotal)) {
								enablebtn();
								Function.Msg(ActivityReturnView.this, "ERROR", "Cannot create payment ");
								return;
							}
							Log.i("end SavePayment", "end SavePayment");
							Boolean PaymentResult = false;
							Return.Header.ReturnStatus = "P";
							Return.Update_ReturnStatus(ActivityReturnView.this,	Return.Header.ReturnNo, Return.Header.ReturnStatus);
							PaymentResult = SQLiteDB.UpdatePaymentStatus(ActivityReturnView.this, Payment.PaymentNo, "P");
							if (PaymentResult) {
								WorkingTime.Stamp_Update_WT(ActivityReturnView.this, "goodsreturn");
							} else {
								if (Return.Header.ReturnStatus.toUpperCase().equals("N")) {
									PaymentLogic.DeletePayment(ActivityReturnView.this, Payment.PaymentNo, Payment.PaymentStatus);
								}
							}

							// Leaves to the same screens as the back handler.
							if (RBS.From.equals("Audit") || RBS.From.equals("CustomerMenu")) {
								Intent myIntent = new Intent(ActivityReturnView.this,
										ActivityReturnCustomerList.class);
								startActivity(myIntent);
								finish();
							} else {
								Intent myIntent = new Intent(ActivityReturnView.this,
										ActivityReturnList.class);
								startActivity(myIntent);
								finish();
							}
						} else {

							// With a printer, the first two PrinterModel values open
							// PrintConfirmReturn with the amount-printing flag and close this
							// screen; the third value only enables the buttons again.
							Log.i("rbs.print=1", "ActivityReturnView");
							if (RBS.PrinterModel.equals("Zenrato")) {
								Intent myIntent = new Intent(ActivityReturnView.this, PrintConfirmReturn.class);
								myIntent.putExtra("AmountPrinting_CheckNo",bAmountPrinting_CheckNo);
								startActivity(myIntent);
								finish();
							} else if (RBS.PrinterModel.equals("Zebra")) {
								Intent myIntent = new Intent(ActivityReturnView.this, PrintConfirmReturn.class);
								myIntent.putExtra("AmountPrinting_CheckNo",bAmountPrinting_CheckNo);
								startActivity(myIntent);
								finish();
							} else if (RBS.PrinterModel.equals("Sewoo")) {
								enablebtn();
							}
						}
					}
				} else if ("P".equals(Return.Header.ReturnStatus.toUpperCase())||
						"R".equals(Return.Header.ReturnStatus.toUpperCase())) {
					// Status P or R means the return was already handled, so further prints are
					// copies (UsePrintCopy 1) unless the user asks for the original.
					Log.i("status", "P");
					// When RBS.TWL_Enable is set and Sales.Use_Re_Print is 1,
					// Dialog_Original_Invoice lets the user choose original or copy; otherwise a
					// copy is printed directly.
					if (RBS.TWL_Enable) {
						if (Sales.Use_Re_Print == 1) {
							Dialog_Original_Invoice(ActivityReturnView.this,getString(R.string.Message),getString(R.string.Doyouwanttoprintoriginal),getString(R.string.Yes),getString(R.string.No));
						} else {
							RBS.UsePrintCopy = 1;
							if (RBS.Printer.equals("None")) {
								enablebtn();
							} else {
								if (RBS.PrinterModel.equals("Zenrato")) {
									// DisplaySetting.BackMenu runs before PrintConfirmReturn
									// opens, both here and in the branch without TWL below.
									DisplaySetting.BackMenu(ActivityReturnView.this);
									Intent myIntent = new Intent(ActivityReturnView.this, PrintConfirmReturn.class);
									Log.i("byDD","bAmountPrinting_CheckNo1:"+bAmountPrinting_CheckNo);
									myIntent.putExtra("AmountPrinting_CheckNo",bAmountPrinting_CheckNo);
									startActivityForResult(myIntent, 0);
									finish();
								} else if (RBS.PrinterModel.equals("Zebra")) {
									DisplaySetting.BackMenu(ActivityReturnView.this);
									Intent myIntent = new Intent(ActivityReturnView.this, PrintConfirmReturn.class);
									Log.i("byDD","bAmountPrinting_CheckNo2:"+bAmountPrinting_CheckNo);
									myIntent.putExtra("AmountPrinting_CheckNo",bAmountPrinting_CheckNo);
									startActivityForResult(myIntent, 0);
									finish();
								} else if (RBS.PrinterModel.equals("Sewoo")) {
									enablebtn();
								}
							}
						}
					} else {
						// Without TWL, every reprint is a copy.
						RBS.UsePrintCopy = 1;
						if (RBS.Printer.equals("None")) {
							enablebtn();
						} else {
							if (RBS.PrinterModel.equals("Zenrato")) {
								DisplaySetting.BackMenu(ActivityReturnView.this);
								Intent myIntent = new Intent(
										ActivityReturnView.this,
										PrintConfirmReturn.class);
								myIntent.putExtra("AmountPrinting_CheckNo",bAmountPrinting_CheckNo);
								startActivityForResult(myIntent, 0);
								finish();
							} else if (RBS.PrinterModel.equals("Zebra")) {
								DisplaySetting.BackMenu(ActivityReturnView.this);
								Intent myIntent = new Intent(
										ActivityReturnView.this,
										PrintConfirmReturn.class);
								myIntent.putExtra("AmountPrinting_CheckNo",bAmountPrinting_CheckNo);
								startActivityForResult(myIntent, 0);
								finish();
							} else if (RBS.PrinterModel.equals("Sewoo")) {
								enablebtn();
							}
						}
					}

				} else { // c
					// Any other status only enables the buttons again.
					enablebtn();
					Log.i("status", "C");
				}

				// After a print attempt on a return no longer in N, the invoice picker is hidden.
				if (!Return.Header.ReturnStatus.toUpperCase().equals("N"))
					mInvNoButton.setVisibility(View.GONE);
			}
		});

		mInvNoButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the invoice picker with empty defaults; the choice comes back through
				// onActivityResult under REQUEST_CODE_RETURN_INVOICE_DATA.
				Intent myIntent = new Intent(ActivityReturnView.this,
						ActivityReturnSelectInvoice.class);
				myIntent.putExtra("INVOICE_NO", "");
				myIntent.putExtra("INVOICE_DATE", "");
				myIntent.putExtra("DISCOUNT_PERCENT", 0);
				startActivityForResult(myIntent, REQUEST_CODE_RETURN_INVOICE_DATA);
			}
		});

		btDiscountOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				disablebtn();
				// The discount can change only on an unsynced N return; in every other case the
				// handler just enables the buttons again.
				if (Return.Header.SyncStatus == (short) 0
						&& Return.Header.ReturnStatus.toUpperCase().equals("N")) {
					// While the picker is still visible, an empty reference means no invoice was
					// chosen, so the discount is refused.
					if (mInvNoButton.getVisibility() == View.VISIBLE
							&& mInvRefEditText.getText().toString().equals("")) {
						DialogClass
								.alertbox(getString(R.string.Message),
										getString(R.string.InvalidInvoiceNoData),
										ActivityReturnView.this);
						enablebtn();
						return;
					}

					// Saves the cleaned reference the same way as the back and print handlers
					// before recalculating.
					String InvRef = mInvRefEditText.getText().toString()
							.replace("\"", "'").replaceAll("\"", "'")
							.replaceAll("\\\\", "").replaceAll("'", "");
					ReturnLogic.Update_InvNumber(ActivityReturnView.this,
							Return.Header.ReturnNo, InvRef);
					if(!InvRef.equals("")) {
						Log.i("byDD", "Update_Detail_RefInvoice>InvRef" + InvRef);
						ReturnLogic.Update_Detail_RefInvoice(ActivityReturnView.this, Return.Header.ReturnNo, InvRef);
					}
					// Calculate_Discount checks the input, writes the header discount and reloads
					// the screen; invalid input shows a message and keeps the old values.
					Calculate_Discount();
				}

				enablebtn();
			}
		});
	}

	private void Show_ReturnView() {
		try {
			// Reloads the header for the current return number into Return.Header, so values
			// written by other calls show here; every field below is then filled from it.
			Return.Get_Header(this, Return.Header.ReturnNo);
			mReturnNo.setText(Return.Header.ReturnNo);
			mReturnDate.setText(Return.Header.ReturnDate);
			mInvRefEditText.setText(Return.Header.InvNumber);
			mTotalAmount.setText(NumberFormat.formatShow(
					Return.Header.TotalAmount, 2));

			etDiscountPercent
					.setText(Return.Header.DiscPer.toString());
			etDiscountBaht
					.setText(Return.Header.DiscBaht.toString());
			// The bill discount is the percent-based amount plus the fixed amount. Example:
			// DiscPerAmt 50 and DiscBaht 20 show 70.
			mBillDiscount.setText(NumberFormat.formatShow(Return.Header.DiscPerAmt
					+ Return.Header.DiscBaht, 2));
			mSubTotal
					.setText(NumberFormat.formatShow(Return.Header.SubTotal, 2));
			mVatTotal
					.setText(NumberFormat.formatShow(Return.Header.VatTotal, 2));
			mNetTotal
					.setText(NumberFormat.formatShow(Return.Header.NetTotal, 2));

			// Customer fields are filled only when Customer.Get_Customer finds a record.
			Customer.Get_Customer(this, Return.Header.CustNo);
			if (Customer.IsRecord) {
				mCustNo.setText(Customer.CustNo);
				mCustName.setText(Customer.CustName);
				mCustAddress.setText(Customer.Addr1 + Customer.Addr2);

				// For a one-time customer, the name and address stored for the referenced invoice
				// replace the master record when they exist.
				if (Customer.OneTime == (short) 1) {
					// Get data
					CustOneTime.Get_CustOneTime(this, Sales.sales_id,
							Return.Header.InvNumber);
					if (CustOneTime.Record.IsRecord) {
						mCustNo.setText(Customer.CustNo);
						mCustName.setText(CustOneTime.Record.CustName);
						mCustAddress.setText(CustOneTime.Record.Addr1
								+ CustOneTime.Record.Addr2);
					}
				}
			}
		} catch (Exception e) {
			// Any failure is shown and logged; fields filled before the error keep their new
			// values.
			Function.Msg(ActivityReturnView.this, "ERROR", "Show_ReturnView : " + e.toString());
			Log.e("ERROR", "Show_ReturnView : " + e.toString());
			e.printStackTrace();
		}
	}

	private void Create_Return_All() {
		try {
			// Copies each line of invoice Ref_Invoice_No into the return as a detail record,
			// numbered from 1 with return type 01 and the ordered quantity as the return quantity.
			// It then replaces the header totals with the invoice header totals.
			String RTypeCode = "01";
			Integer RunSeq = 1;
			Double SumAmount = 0.00;
			Double SumDiscount = 0.00;
			Cursor cDetail = Return.Select_Invoice_Detail(this, Ref_Invoice_No);
			// startManagingCursor ties the cursor to this activity's lifecycle, so it is not
			// closed here.
			startManagingCursor(cDetail);

			if (cDetail.getCount() > 0) {
				if (cDetail.moveToFirst()) {
					do {
						Log.i("BB", "RunSeq : " + RunSeq);
						Double TotalAvgLineDisc = 0.00;

						Double ItemDisc = cDetail.getDouble(cDetail.getColumnIndexOrThrow("ItemDisc"));
						Double AvgGroupDisc = cDetail.getDouble(cDetail.getColumnIndexOrThrow("AvgGroupDisc"));
						Double AvgCustDisc = cDetail.getDouble(cDetail.getColumnIndexOrThrow("AvgCustDisc"));
						Double AvgShopTypeDisc = cDetail.getDouble(cDetail.getColumnIndexOrThrow("AvgShopTypeDisc"));
						Double AvgDiscPer = cDetail.getDouble(cDetail.getColumnIndexOrThrow("AvgDiscPer"));
						Double AvgDiscBaht = cDetail.getDouble(cDetail.getColumnIndexOrThrow("AvgDiscBaht"));
						// The line discount adds six parts. Example: ItemDisc 5, AvgGroupDisc 2,
						// AvgCustDisc 1, AvgShopTypeDisc 0, AvgDiscPer 3 and AvgDiscBaht 1 give
						// 12.
						TotalAvgLineDisc = ItemDisc + AvgGroupDisc + AvgCustDisc +  AvgShopTypeDisc +  AvgDiscPer + AvgDiscBaht;

						Double Amount = cDetail.getDouble(cDetail.getColumnIndexOrThrow("Amount"));
						// NetAmount equals Amount; the line discount is kept separately in
						// AvgDiscBaht.
						Double NetAmount = Amount;

						// These sums become the header TotalAmount and DiscBaht. Example: lines of
						// 100 and 50 with discounts 12 and 3 give 150 and 15.
						SumAmount = SumAmount + Amount;
						SumDiscount = SumDiscount + TotalAvgLineDisc;

						// The one shared Return.Detail is refilled for every row, with IsRecord
						// reset to false before each save.
						Return.Detail.IsRecord = false;
						Return.Detail.ReturnNo = Return.Header.ReturnNo;
						Return.Detail.Seq = RunSeq;
						Return.Detail.ItemCode = cDetail
								.getString(cDetail.getColumnIndexOrThrow("ItemCode"));
						Return.Detail.RTypeCode = RTypeCode;
						Return.Detail.PackSize = cDetail.getInt(cDetail
								.getColumnIndexOrThrow("PackSize"));
						Return.Detail.ReturnQty = cDetail.getInt(cDetail
								.getColumnIndexOrThrow("OrderQty"));
						Return.Detail.UnitCode = cDetail
								.getString(cDetail
										.getColumnIndexOrThrow("UnitCode"));
						Return.Detail.UnitFactor = cDetail.getDouble(cDetail
								.getColumnIndexOrThrow("UnitFactor"));
						Return.Detail.Price = cDetail.getDouble(cDetail
								.getColumnIndexOrThrow("Price"));
						Return.Detail.Amount = Amount;
						Return.Detail.VatAmount = cDetail.getDouble(cDetail
								.getColumnIndexOrThrow("VatAmount"));
						Return.Detail.NetAmount = NetAmount;
						Return.Detail.RefInvNo = Ref_Invoice_No;
						Return.Detail.RefInvDate = Ref_Invoice_Date;
						Return.Detail.AvgDiscBaht = TotalAvgLineDisc;
						Log.i("byDD", "Save_Detail>>Return.Detail.AvgDiscBaht=" +Return.Detail.AvgDiscBaht+",TotalAvgLineDisc="+TotalAvgLineDisc);

						Return.Detail.Tax.id = cDetail.getInt(cDetail
								.getColumnIndexOrThrow("tax_id"));

						Return.Detail.Tax.price_include = cDetail
								.getString(cDetail
										.getColumnIndexOrThrow("tax_price_include"));
						Return.Detail.Tax.amount_type = cDetail
								.getString(cDetail
										.getColumnIndexOrThrow("tax_amount_type"));
						Return.Detail.Tax.amount = cDetail.getDouble(cDetail
								.getColumnIndexOrThrow("tax_amount"));

						Result = Return.Save_Detail(this);

						// For business type VS, the returned quantity is added back to that item's
						// stock on the van.
						if (Customer.BusinessType.toUpperCase().equals("VS")) {
							// Keep data to Table StockOnVan
							StockOnVan.Get_StockOnVan(this, Sales.VanNo,
									Return.Detail.ItemCode);
							StockOnVan.StockOnVanRecord.OnhandQty += Return.Detail.ReturnQty;
							Result = StockOnVan.Save_StockOnVan(this);
						}

						RunSeq++;

					} while (cDetail.moveToNext());
				}
			}

			// The header is reloaded before its totals are replaced, so fields not set below keep
			// their stored values.
			Return.Get_Header(this, Return.Header.ReturnNo);
			Cursor cHeader = Return.Select_Invoice_Header(this, Ref_Invoice_No);
			startManagingCursor(cHeader);

			if (cHeader.getCount() > 0) {
				if (cHeader.moveToFirst()) {
					// The invoice discount is carried as a fixed amount: DiscPer and DiscPerAmt
					// are zeroed and DiscBaht holds the summed line discounts. SubTotal, VatTotal
					// and NetTotal are copied from the invoice header, not worked out from the
					// lines.
					Return.Header.InvNumber = Ref_Invoice_No;
					Return.Header.DiscPerAmt = 0.00;
					Return.Header.DiscPer = 0.00;
					Return.Header.DiscBaht = SumDiscount;
					Return.Header.TotalAmount = SumAmount;
					Return.Header.SubTotal = cHeader.getDouble(cHeader.getColumnIndexOrThrow("TotalAfterDisc"));
					Return.Header.VatTotal = cHeader.getDouble(cHeader.getColumnIndexOrThrow("VatTotal"));
					Return.Header.NetTotal = cHeader.getDouble(cHeader.getColumnIndexOrThrow("NetTotal"));
					// SyncStatus 0 keeps the return editable by the back and discount handlers.
					Return.Header.SyncStatus = (short) 0;

					Log.i("byDD", "ActivityReturnAllView>>Select_Invoice_Header>>Return.Header.DiscBaht=" + Return.Header.DiscBaht + ",SumDiscount=" + SumDiscount);

					Result = Return.Update_Header(this);

					// The one-time customer data stored with the invoice is saved again under this
					// return number with the current location.
					if (Customer.OneTime == (short) 1) {
						// Get data
						CustOneTime.Get_CustOneTime(this, Sales.sales_id,
								Return.Header.InvNumber);
						if (CustOneTime.Record.IsRecord) {
							CustOneTime.Record.DocNo = Return.Detail.ReturnNo;
							CustOneTime.Record.Latitude = RBS.Latitude;
							CustOneTime.Record.Longitude = RBS.Longitude;
							boolean SaveOneTime=CustOneTime.Save_CustOneTime(this);
							Log.i("byDD", "ActivityReturnView>>Save_CustOneTime>>SaveOneTime:"+SaveOneTime);
						}else{
							Log.i("byDD", "ActivityReturnView>>Save_CustOneTime>>NoRecord:");
						}
					}

				}
			}

		} catch (Exception e) {
			// An error partway through leaves the lines already saved in place and reports it.
			Function.Msg(ActivityReturnView.this, "ERROR", "Create_Return_All : " + e.toString());
			Log.e("ERROR", "Create_Return_All : " + e.toString());
			e.printStackTrace();
		}
	}

	private void Calculate_Discount() {
		try {
			Double disc_per;
			Double disc_baht;
			Double disc_per_amt;

			// An empty field counts as 0; text that is not a number makes parseDouble throw, and
			// the catch below reports it.
			if (etDiscountPercent.getText().toString().equals("")) {
				disc_per = 0.00;
			} else {
				disc_per = Double.parseDouble(etDiscountPercent.getText().toString());
			}

			if (etDiscountBaht.getText().toString().equals("")) {
				disc_baht = 0.00;
			} else {
				disc_baht = Double.parseDouble(etDiscountBaht.getText().toString());
			}

			// Example: TotalAmount 1000, 5 percent and 30 fixed give disc_per_amt 50 and
			// TotalDiscount 80.
			disc_per_amt = Return.Header.TotalAmount * (disc_per / 100);

			Double TotalDiscount = disc_per_amt + disc_baht;
			// A percent above 100 or a total discount above TotalAmount is refused and the header
			// stays untouched. Example: TotalAmount 1000 with 10 percent and 950 fixed gives 1050
			// and is refused.
			if (disc_per > 100) {
				DialogClass.alertbox(getString(R.string.Message),
						getString(R.string.DiscountOverPer),
						ActivityReturnView.this);
				return;
			} else if (TotalDiscount > Return.Header.TotalAmount) {
				DialogClass.alertbox(getString(R.string.Message),getString(R.string.OverDiscount), ActivityReturnView.this);
				return;
			}

			// The header discount is stored, ReturnLogic.Update_Return runs for this return, and
			// the screen is reloaded from storage.
			Return.Header.DiscPer = disc_per;
			Return.Header.DiscPerAmt = disc_per_amt;
			Return.Header.DiscBaht = disc_baht;

			Result = Return.Update_Header_Discount(this);
			ReturnLogic.Update_Return(this, Return.Header.ReturnNo);
			Show_ReturnView();
		} catch (Exception ex) {
			Function.Msg(ActivityReturnView.this, "ERROR",
					"Calculate_Discount : " + ex.toString());
			Log.e("ERROR", "Calculate_Discount : " + ex.toString());
			ex.printStackTrace();
		}
	}

	/**********************
	 * Saves the return as a cash payment, or as an outstanding balance
	 * for customers that do not pay cash.
	 ***********************/
	public static Boolean SavePayment(Context context, Double dblCNAmount) {
		// Reads PayType and CustNo from the static Customer and the number from Return.Header, so
		// both must already hold this return's data. A customer whose PayType is not CA gets only
		// an open balance of minus the amount; a CA customer gets a payment header, one cash line
		// and a settled outstanding record, all negative.
		Log.i("SavePayment function", "SavePayment function");
		Boolean Result = false;
		String MaxPaymentNo = "";
		Sales.GetSales(context);
		if ("".equals(MaxPaymentNo))
			MaxPaymentNo = "";

		try{
			if (!Customer.PayType.equals("CA")) {
				Payment.OutStanding.IsRecord = false;
				Payment.OutStanding.CustNo = Customer.CustNo;
				Payment.OutStanding.InvNumber = Return.Header.ReturnNo ;

				Payment.OutStanding.InvDate = RBS.CurrentDate.replace("/", "-");

				// Example: a return of 250 stores Balance -250, PayTotal 0 and Completely 0.
				Payment.OutStanding.Balance = - dblCNAmount;
				Payment.OutStanding.PayTotal = 0.00;
				Payment.OutStanding.Completely = (short) 0;
				Payment.OutStanding.TransferAmt = 0.00;

				Payment.OutStanding.CompanyID = Sales.CompanyID;
				Payment.OutStanding.BranchCode = Sales.BranchCode;

				Result = SQLiteDB.SaveOutStanding(context);

				return Result;
			}

			// A new payment number is made from the last one; an empty result stops with a message
			// before anything is saved.
			Sales.PaymentNo = Sales.PaymentFormat.New_DocumentNo(context, Sales.PaymentNo);
			if (Sales.PaymentNo.equals("")) {
				RBS.MessageBox(context, "New Payment", context.getResources().getString(R.string.Invaliddocument));
				return false;
			}

			Payment.HEADER.IsRecord = false;
			Payment.HEADER.PaymentNo = Sales.PaymentNo;
			Payment.HEADER.PaymentDate = RBS.CurrentDate.replace("/", "-");
			Payment.HEADER.SalesNo = Sales.sales_id;
			Payment.HEADER.CustNo = Customer.CustNo;
			//Return Credited Note
			Payment.HEADER.TotalCash = - dblCNAmount;
			Payment.HEADER.TotalCheq = 0.00;
			Payment.HEADER.TotalDraff = 0.00;
			Payment.HEADER.TotalCredit = 0.00;
			Payment.HEADER.TotalTransfer = 0.00;
			Payment.HEADER.TotalCoupon = 0.00;
			Payment.HEADER.TotalDiscNote = 0.00;
			Payment.HEADER.TotalOther = 0.00;
			Payment.HEADER.TotalDisc = 0.00;
			// The payment starts in status N; callers later set it to P through
			// SQLiteDB.UpdatePaymentStatus.
			Payment.HEADER.PaymentStatus = "N";
			Payment.HEADER.PaymentCode = "111";
			Payment.HEADER.SyncStatus = (short) 0;
			Payment.HEADER.CompanyID = Sales.CompanyID;
			Payment.HEADER.BranchCode = Sales.BranchCode;

			Result = SQLiteDB.SavePaymentHeader(context);
			if (!Result)
				return Result;

			// Payment.PaymentNo is set only after the header is saved; callers use it to update or
			// delete this payment.
			Payment.PaymentNo = Sales.PaymentNo;
			Payment.PaymentStatus = "N";
			Payment.SyncStatus = (short) 0;

			if (!Result)
				return Result;

			// Start Save PaymentDetail //
			Payment.DETAIL.PaymentNo = Sales.PaymentNo;
			// One cash line for the return, marked RETURN in CheqNo, whose amount matches the
			// negative header total.
			Payment.DETAIL.InvNo = Return.Header.ReturnNo;
			Payment.DETAIL.PaymentType = "CA";
			Payment.DETAIL.CheqNo = "RETURN";
			Payment.DETAIL.CheqDate = "";
			Payment.DETAIL.BankCode = "";
			//Return Credited Note
			Payment.DETAIL.PaymentAmt = -dblCNAmount;

			Result = SQLiteDB.SavePaymentDetail(context);

			// Each save is checked in turn; a failure returns false and leaves earlier records in
			// place.
			if (!Result)
				return Result;

			Payment.OutStanding.IsRecord = false;
			Payment.OutStanding.CustNo = Customer.CustNo;
			Payment.OutStanding.InvNumber = Return.Header.ReturnNo;
			Payment.OutStanding.InvDate = RBS.CurrentDate.replace("/", "-");
			//Return Credited Note
			Payment.OutStanding.Balance = - dblCNAmount;
			Payment.OutStanding.PayTotal = - dblCNAmount;
			Payment.OutStanding.Completely = (short) 1;
			Payment.OutStanding.TransferAmt = 0.00;
			Payment.OutStanding.CompanyID = Sales.CompanyID;
			Payment.OutStanding.BranchCode = Sales.BranchCode;
			Result = SQLiteDB.SaveOutStanding(context);
		}catch(Exception e){
			// Any exception is reported to the user and becomes a false result.
			Function.Msg(context, "ERROR", "ERROR IN CODE(SavePayment)(ActivityReturnView): " + e.toString());
			Log.e("ERROR", "SavePayment(ActivityReturnView): " + e.toString());
			e.printStackTrace();
			return false;
		}finally {
			// Sales is reloaded on every exit, including the early returns and the exception path.
			Sales.GetSales(context);
		}

		return Result;
	}

	/**
	 * Asks before settling the return: Yes records a payment for the net total shown on screen and
	 * marks the return and payment P, while No closes the dialog. It returns true at once, since
	 * the answer arrives later through the listeners.
	 */
	public Boolean Print_ConfirmDialog_Yes_No(Context context, String title, String message) {
		try{
			final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

			// Setting DialogHelp Title
			alertDialog.setTitle(title);
			alertDialog.setMessage(message);

			// Setting Icon to Dialog
			alertDialog.setIcon(R.drawable.alerticon);

			alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					((AlertDialog) dialog).getButton(which).setEnabled(false);

					// When the payment fails, only a message is shown and the return status is
					// left as it was.
					if (SavePayment(ActivityReturnView.this,
							Double.valueOf(mNetTotal.getText().toString()))) {
						Boolean PaymentResult = false;
						Return.Header.ReturnStatus = "P";
						Return.Update_ReturnStatus(ActivityReturnView.this,
								Return.Header.ReturnNo,
								Return.Header.ReturnStatus);
						PaymentResult = SQLiteDB.UpdatePaymentStatus(
								ActivityReturnView.this, Payment.PaymentNo, "P");
						if (!PaymentResult) {
							if (Return.Header.ReturnStatus.toUpperCase().equals(
									"N")) {
								PaymentLogic.DeletePayment(ActivityReturnView.this,
										Payment.PaymentNo, Payment.PaymentStatus);
							}
						}
					} else {
						Function.Msg(ActivityReturnView.this, "ERROR",
								"Cannot create payment ");
					}

					((AlertDialog)dialog).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
				}
			});
			alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});

			// Showing Alert Message
			alertDialog.show();
		}catch(Exception ex){
			Function.Msg(this, "ERROR", "Print_ConfirmDialog_Yes_No: " + ex.toString());
			Log.e("ERROR", "Print_ConfirmDialog_Yes_No: " + ex.toString());
			ex.printStackTrace();
		}
		// Returns true whether or not the dialog could be shown.
		return true;
	}

	/**
	 * Confirms leaving an unprinted return: Yes opens ActivityReturnDetail and closes this screen,
	 * and No closes the dialog with the buttons already enabled by the back handler.
	 */
	public Boolean Back_ConfirmDialog_Yes_No(Context context, String title, String message) {
		try{
			final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

			// Setting DialogHelp Title
			alertDialog.setTitle(title);
			alertDialog.setMessage(message);

			// Setting Icon to Dialog
			alertDialog.setIcon(R.drawable.alerticon);

			alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					((AlertDialog) dialog).getButton(which).setEnabled(false);
					Intent myIntent = new Intent(ActivityReturnView.this,
							ActivityReturnDetail.class);
					startActivity(myIntent);
					finish();
				}
			});
			alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});

			// Showing Alert Message
			alertDialog.show();
		}catch(Exception ex){
			Function.Msg(this, "ERROR", "Back_ConfirmDialog_Yes_No: " + ex.toString());
			Log.e("ERROR", "Back_ConfirmDialog_Yes_No: " + ex.toString());
			ex.printStackTrace();
		}
		return true;
	}

	/**
	 * Static so the static dialog helper can call it; it acts on the buttons bound by the most
	 * recent bindWidgets.
	 */
	private static void disablebtn() {
		mBackButton.setEnabled(false);
		mPrintButton.setEnabled(false);
		mInvNoButton.setEnabled(false);
	}

	/**
	 * Undoes disablebtn for all three buttons.
	 */
	private static void enablebtn() {
		mBackButton.setEnabled(true);
		mPrintButton.setEnabled(true);
		mInvNoButton.setEnabled(true);
	}

	/**
	 * Asks whether to print the original and cannot be dismissed without an answer. Yes sets
	 * UsePrintCopy 0 and No sets 1; both then either enable the buttons (no printer, or the third
	 * printer model) or open PrintConfirmReturn with the amount flag false and finish the caller,
	 * so context must be an Activity.
	 */
	public static void Dialog_Original_Invoice(final Context context,String title,String message, String positiveButton, String negativeButton) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(title);
			builder.setMessage(message);
			builder.setCancelable(false);
			builder.setPositiveButton(positiveButton,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							((AlertDialog)dialog).getButton(id).setEnabled(false);

							RBS.UsePrintCopy = 0;
							if (RBS.Printer.equals("None")) {
								enablebtn();
							} else {
								if (RBS.PrinterModel.equals("Zenrato")) {
									DisplaySetting.BackMenu(context);
									Intent myIntent = new Intent(context, PrintConfirmReturn.class);
									myIntent.putExtra("AmountPrinting_CheckNo",false);
									context.startActivity(myIntent);
									Activity activity = (Activity) context;
									activity.finish();

								} else if (RBS.PrinterModel.equals("Zebra")) {
									DisplaySetting.BackMenu(context);
									Intent myIntent = new Intent(context, PrintConfirmReturn.class);
									myIntent.putExtra("AmountPrinting_CheckNo",false);
									context.startActivity(myIntent);
									Activity activity = (Activity) context;
									activity.finish();

								} else if (RBS.PrinterModel.equals("Sewoo")) {
									enablebtn();
								}
							}
						}
					});
			builder.setNegativeButton(negativeButton,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							((AlertDialog)dialog).getButton(id).setEnabled(false);

							RBS.UsePrintCopy = 1;
							if (RBS.Printer.equals("None")) {
								enablebtn();
							} else {
								if (RBS.PrinterModel.equals("Zenrato")) {
									DisplaySetting.BackMenu(context);
									Intent myIntent = new Intent(context, PrintConfirmReturn.class);
									myIntent.putExtra("AmountPrinting_CheckNo",false);
									context.startActivity(myIntent);
									Activity activity = (Activity) context;
									activity.finish();
								} else if (RBS.PrinterModel.equals("Zebra")) {
									DisplaySetting.BackMenu(context);
									Intent myIntent = new Intent(context, PrintConfirmReturn.class);
									myIntent.putExtra("AmountPrinting_CheckNo",false);
									context.startActivity(myIntent);
									Activity activity = (Activity) context;
									activity.finish();
								} else if (RBS.PrinterModel.equals("Sewoo")) {
									enablebtn();
								}
							}
						}
					});
			AlertDialog dialog = builder.create();
			dialog.show();
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "ActivityReturnView.Dialog_Original_Invoice : "+ e.toString());
			Log.e("ERROR", "ActivityReturnView.Dialog_Original_Invoice : "+ e.toString());
			e.printStackTrace();
		}
	}

	@Override
	public void onAttachedToWindow() {
		Log.d("BB", "onAttachedToWindow");
		// Disables the keyguard while this window is attached and keeps the lock so it can be
		// enabled again on detach.
		KeyguardManager.KeyguardLock kl;
		KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		kl = km.newKeyguardLock("keyguard");
		kl.disableKeyguard();
		mKeyguardLock = kl;
		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		// The lock is released once and then cleared, so a second detach does nothing.
		if (mKeyguardLock != null) {
			mKeyguardLock.reenableKeyguard();
			mKeyguardLock = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back, Menu and Home are consumed with a toast, so the hardware back key never leaves
		// this screen; the on-screen Back button is the way out.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Code for back button
			Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// Code for menu button
			Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			// Code for home button
			Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Requests garbage collection before the activity is torn down.
		Runtime.getRuntime().gc();
		System.gc();
		super.onDestroy();
	}


}
