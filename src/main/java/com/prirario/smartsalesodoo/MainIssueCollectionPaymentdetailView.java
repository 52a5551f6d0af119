/*
 * Shows one collection payment, keyed by the payment number from MainParameter, as two lists: the
 * invoices it covers and its payment lines by type, cheque number and amount. onCreate loads the
 * header, binds widgets and listeners, then fills the invoice list, which in turn queries and
 * fills the payment list. Tapping a payment line stores its type, cheque and amount in static
 * fields; Delete confirms, deletes that type's detail rows, subtracts their sum from the matching
 * header total and reloads the lines. Widgets, cursors and selection are static so the static
 * dialog and delete helpers can reach them.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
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
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class MainIssueCollectionPaymentdetailView extends Activity {

	private ListView list;
	/**
	 * Set in onAttachedToWindow and back to null in onDetachedFromWindow.
	 */
	private KeyguardManager.KeyguardLock keyguardLock;
	/**
	 * Static so the static helpers (ShowPayDetail, deleteCheckedItems, disablebtn, enablebtn) can
	 * use them; they point at the views of whichever instance last ran bindWidgets.
	 */
	private static ListView list2;
	private static Button btnBack;
	private static Button btnDelete;
	
	/**
	 * Invoice rows of the current payment from SQLiteDB.SelectDetailInv_New, read once by
	 * ShowInvDetail.
	 */
	static Cursor cPaymentInv;
	/**
	 * Payment rows from SQLiteDB.SelectDetailPay; queried again after each delete and walked again
	 * on every item click to find the tapped line.
	 */
	static Cursor cPaymentPay;
	
	/**
	 * Selection of the tapped payment line; an empty type makes Delete show an error instead of
	 * the confirmation. All three are reset to empty after a confirmed delete, and DeletePayment
	 * reuses _PaymentAmt to hold the sum of the deleted amounts.
	 */
	private static String _PaymentType = "";
	private static String _CheqNo = "";
	private static String _PaymentAmt = "";

	// listview
	static ArrayList<HashMap<String, String>> mylist, mylist2;
	ArrayAdapter<String> adapterForSpinner, adapterForSpinner2;
	/**
	 * Replaced by new adapters in ShowInvDetail and ShowPayDetail, each over the same mylist or
	 * mylist2.
	 */
	static SimpleAdapter mSchedule,mSchedule2;
	static TextView resultsView,resultsView2;

	//region parameter
	static String paynumber;
	String stringcustomer,stringsale;
	//end region

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RBS.changeLang(RBS.Language, this);
		setContentView(R.layout.paymentdetail);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		getWindow().setBackgroundDrawableResource(R.color.yellow600);
		setTitleColor(Color.WHITE);
		setTitle("Customer >> Payment details");

		// All three keys are read from static MainParameter fields; only paynumber, kept static
		// for the static helpers, drives the queries and updates.
		stringsale=MainParameter.ParamSystemSaleNo;
		stringcustomer=MainParameter.ParamSystemCustomerNo;
		paynumber=MainParameter.ParamSystemPaymentNo;

		Log.i("form", "MainIssueCollectionPaymentdetailView");
		Log.i("stringsale", "" + stringsale);
		Log.i("stringcustomer", "" + stringcustomer);
		Log.i("paynumber", "" + paynumber);

		//----Get Payment
		Payment.GetPaymentHeader(this, paynumber);
		//----
		//----Bind Widget
		bindWidgets();
		//------Event Listener
		setWidgetsEventListener();
 
		// Queried after bindWidgets because ShowInvDetail appends to mylist and sets the adapter
		// on list, both created there.
		cPaymentInv = SQLiteDB.SelectDetailInv_New(paynumber);
		// With no invoice rows ShowInvDetail is skipped, and with it the payment query, so the
		// payment list stays empty even when payment rows exist.
		if (cPaymentInv.getCount() > 0) {
			Log.e("ERROR", "ERROR IN CODE(ShowInvDetail) START");
			ShowInvDetail(this);
			Log.e("ERROR", "ERROR IN CODE(ShowInvDetail) END");
		}	

		Log.i("BB", "Payment.HEADER.PaymentStatus.toUpperCase()" + Payment.HEADER.PaymentStatus.toUpperCase());
		// Status N, in either case, leaves Delete usable; any other status disables it for clicks,
		// focus and touch and gives it the disabled background.
		if (Payment.HEADER.PaymentStatus.toUpperCase().equals("N")) {

			Log.e("ERROR", "ERROR IN CODE(PaymentStatus) N");

		} else {

			Log.e("ERROR", "ERROR IN CODE(PaymentStatus) P");

			btnDelete.setClickable(false);
			btnDelete.setFocusable(false);
			btnDelete.setFocusableInTouchMode(false);
			btnDelete.setEnabled(false);
			btnDelete.setBackgroundResource(R.drawable.btn_disable);

		}

	}

	private void bindWidgets() {
		// Get the listview
		list = (ListView) findViewById(R.id.SCHEDULE);
		// Create an array list to shows up in listview
		mylist = new ArrayList<HashMap<String, String>>();
		// Create the adapter for the invoice rows
		mSchedule = new SimpleAdapter(this, mylist, R.layout.cpaymentdetailinvoice, new String[] { "InvNo", "InvAmount"}, new int[] {
				R.id.cpaymentdetailInv_InvoiceNo, R.id.cpaymentdetailInv_Amount });

		//---payment
		list2 = (ListView) findViewById(R.id.SCHEDULE2);
		// Create an array list to shows up in listview
		mylist2 = new ArrayList<HashMap<String, String>>();
		// Create the adapter for the payment rows
		mSchedule2 = new SimpleAdapter(this, mylist2, R.layout.cpaymentdetailpay, new String[] { "PaymentType", "CheqNo", "PaymentAmt" },
				new int[] { R.id.cpaymentdetailpay_Type, R.id.cpaymentdetailpay_ChequeNo, R.id.cpaymentdetailpay_Amount });

		btnBack = (Button) findViewById(R.id.buttonBack);
		btnDelete = (Button) findViewById(R.id.button2);

	}

	private void setWidgetsEventListener() {

		btnBack.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {  

            	// Both buttons are disabled first, so further taps are ignored while the screen is
            	// left.
            	disablebtn(); 
            	// Only a payment with status N has its totals recomputed through PaymentLogic
            	// before leaving.
            	if(Payment.HEADER.PaymentStatus.toUpperCase().equals("N")){
    				
    				PaymentLogic.UpdatePaymentTotal(MainIssueCollectionPaymentdetailView.this);
    				
    			}
            	
            	// The next screen follows ParamSystemForm: MainCustomerCollectionListDetail leads
            	// to MainIssueCollectionInvoiceDetail, any other value to
            	// MainIssueCollectionPaymentreport; this activity finishes either way.
            	if(MainParameter.ParamSystemForm.equals("MainCustomerCollectionListDetail"))
            	{
            		Intent myIntent = new Intent(MainIssueCollectionPaymentdetailView.this, MainIssueCollectionInvoiceDetail.class);
            		MainIssueCollectionPaymentdetailView.this.startActivityForResult(myIntent, 0);
    				finish();
            	}
            	else
            	{
            		Intent myIntent = new Intent(MainIssueCollectionPaymentdetailView.this, MainIssueCollectionPaymentreport.class);
            		MainIssueCollectionPaymentdetailView.this.startActivityForResult(myIntent, 0);
    				finish();
            	}
            }  
        });
		
		btnDelete.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Nothing tapped yet, or the selection was cleared by the last delete, so the
				// InvalidPaymentData message is shown.
				if(_PaymentType.equals("")){
	        		  Function.Msg(MainIssueCollectionPaymentdetailView.this,getString(R.string.InvalidPaymentData),getString(R.string.Message));
	        	}else{
	        		// The confirmation text is the Delete string, a space, the type code and a
	        		// question mark, for example ending in " CQ?".
	        		displayConfirm(MainIssueCollectionPaymentdetailView.this,getString(R.string.Message),getString(R.string.Delete)+" "+_PaymentType+"?",getString(R.string.Yes),getString(R.string.No));
	        	}
				return;
			}
		});
		
		list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
 
				// Copies all three columns of every payment row into arrays in cursor order, then
				// picks the entry at the row id. SimpleAdapter gives each item its position as id,
				// and ShowPayDetail built the list from this cursor in the same order, so item i
				// matches row i.
				String[] results3 = new String[cPaymentPay.getCount()];
	            String[] results2 = new String[cPaymentPay.getCount()];
	            String[] results1 = new String[cPaymentPay.getCount()]; 
	            
				String temp3 = "";
				String temp2 = "";
				String temp1 = "";
				
				cPaymentPay.moveToFirst();

				for (int i = 0; i < cPaymentPay.getCount(); i++) {

					temp3 = cPaymentPay.getString(cPaymentPay.getColumnIndex("PaymentType"));
					temp2 = cPaymentPay.getString(cPaymentPay.getColumnIndex("CheqNo"));
					temp1 = cPaymentPay.getString(cPaymentPay.getColumnIndex("PaymentAmt"));
					
					// Values are read before move(1), keeping array index i on cursor row i.
					cPaymentPay.move(1);
				
					results3[i] = new String(temp3);
					results2[i] = new String(temp2);	
					results1[i] = new String(temp1);
				}
				// Example: rows CA, CQ, TR and a tap on the second item give id 1, so the
				// selection becomes CQ with its cheque number and the raw, unformatted amount
				// string.
				_PaymentType = results3[(int) id];
				_CheqNo = results2[(int) id];
				_PaymentAmt = results1[(int) id];
					
				System.out.println("PaymentType " + _PaymentType);
				System.out.println("CheqNo " + _CheqNo);
				System.out.println("PaymentAmt " + _PaymentAmt);

				// Highlights the tapped row; any failure here, such as a null selected view, is
				// only printed, and the selection fields above stay set.
				try {
					list2.requestFocusFromTouch();
					list2.setSelection(position);
					list2.getSelectedView().setSelected(true);
				} catch (Exception e) {
					System.out.println("Nay, cannot get the selected index(list2)" + e.toString());
				}
 
			}
		});
	}
	
	// Fills the invoice list, then the payment list
	private void ShowInvDetail(Context context) {

		try 
	{
			((Activity) context).startManagingCursor(cPaymentInv);
		int InvNo = cPaymentInv.getColumnIndexOrThrow("InvNo");
		// The amount shown for each invoice is its Balance column.
		int InvAmount = cPaymentInv.getColumnIndexOrThrow("Balance");
		double Invscheamttotal = cPaymentInv.getColumnIndexOrThrow("Balance");
		String NetTotal = "";
		double Totalamt = 0;

			Log.e("ERROR", "ERROR IN CODE(ShowInvDetail) InvNo: " + InvNo);
			Log.e("ERROR", "ERROR IN CODE(ShowInvDetail) InvNo: " + InvAmount);

		if (cPaymentInv.moveToFirst()) {
			do {

				Log.e("ERROR", "ERROR IN CODE(ShowInvDetail) InvNo.getString: " + cPaymentInv.getString(InvNo));
				Log.e("ERROR", "ERROR IN CODE(ShowInvDetail) InvNo.getString: " + cPaymentInv.getString(InvAmount));

				// Formatted to two decimals by the project's NumberFormat.formatShow; only this
				// text goes into the map.
				NetTotal = NumberFormat.formatShow(cPaymentInv.getDouble(InvAmount),2);
				
				Totalamt = cPaymentInv.getDouble(InvAmount);
				HashMap<String, String> map = new HashMap<String, String>();
				map = new HashMap<String, String>();
				map.put("InvNo", cPaymentInv.getString(InvNo));
				map.put("InvAmount", NetTotal);			
				// Rows are appended to mylist, which bindWidgets created empty.
				mylist.add(map);
				
			} while (cPaymentInv.moveToNext());
		} else {
			resultsView.setText("DB EMPTY!!");
		}

		// A fresh adapter over the same mylist is attached to list here; until this point list has
		// no adapter.
		mSchedule = new SimpleAdapter(context, mylist, R.layout.cpaymentdetailinvoice, 
				new String[] { "InvNo", "InvAmount" }, 
				new int[] { R.id.cpaymentdetailInv_InvoiceNo, R.id.cpaymentdetailInv_Amount });

		list.setTextFilterEnabled(true);
		list.invalidateViews();
		list.setAdapter(mSchedule);
		
		// The payment list is filled only from here and after a confirmed delete.
		cPaymentPay = SQLiteDB.SelectDetailPay(paynumber);
		if (cPaymentPay.getCount() > 0) {
			ShowPayDetail(context);
		}

	} catch (Exception e) {
		// Any failure, including a missing column from getColumnIndexOrThrow, is shown in a
		// message dialog and logged; rows already added stay in mylist.
		Function.Msg(context, "ERROR", "ERROR IN CODE(ShowInvDetail)(MainIssueCollectionPaymentdetailView): "+e.toString());
		Log.e("ERROR", "ShowInvDetail(MainIssueCollectionPaymentdetailView): " + e.toString());
		e.printStackTrace();
	}
	}

	// Fills the payment list
	private static void ShowPayDetail(Context context) {
	
		// Static so the static Yes listener in displayConfirm can reload the lines; the Activity
		// cast below requires an Activity context.
		try
		{
			((Activity) context).startManagingCursor(cPaymentPay);

		int PaymentType = cPaymentPay.getColumnIndexOrThrow("PaymentType");
		int CheqNo = cPaymentPay.getColumnIndexOrThrow("CheqNo");
		int PaymentAmt = cPaymentPay.getColumnIndexOrThrow("PaymentAmt");
		String NetTotal = "";
		double Totalamt = 0;
		
		if (cPaymentPay.moveToFirst()) {
			do {

				// Same two-decimal formatting as the invoice amounts.
				NetTotal = NumberFormat.formatShow(cPaymentPay.getDouble(PaymentAmt),2);
				
				Totalamt = cPaymentPay.getDouble(PaymentAmt);
				HashMap<String, String> map2 = new HashMap<String, String>();
				map2 = new HashMap<String, String>();
				 
				map2.put("PaymentType", cPaymentPay.getString(PaymentType));
				map2.put("CheqNo", cPaymentPay.getString(CheqNo));
				map2.put("PaymentAmt", NetTotal);
				// After a delete, mylist2 was already emptied by deleteCheckedItems, so the
				// rebuilt list holds only the re-queried rows.
				mylist2.add(map2);
				
			} while (cPaymentPay.moveToNext());
		} else {
			resultsView.setText("DB EMPTY!!");
		}

		mSchedule2 = new SimpleAdapter(context, mylist2, R.layout.cpaymentdetailpay, 
				new String[] { "PaymentType", "CheqNo", "PaymentAmt" }, 
				new int[] {	R.id.cpaymentdetailpay_Type, R.id.cpaymentdetailpay_ChequeNo, R.id.cpaymentdetailpay_Amount });

		list2.setTextFilterEnabled(true);
		list2.invalidateViews();
		list2.setAdapter(mSchedule2);
		
	} catch (Exception e) {
		Function.Msg(context, "ERROR", "ERROR IN CODE(ShowPayDetail)(MainIssueCollectionPaymentdetailView): "+e.toString());
		Log.e("ERROR", "ShowPayDetail(MainIssueCollectionPaymentdetailView): " + e.toString());
		e.printStackTrace();
	}
	}

	/**
	 * Builds a non-cancelable dialog in which only the positive button acts. It disables itself,
	 * empties the payment list, deletes the selected type's rows and adjusts the header,
	 * re-queries and redraws the remaining lines, then clears the selection so Delete needs a new
	 * row tap. Exceptions are shown in a message dialog and logged.
	 */
	public static void displayConfirm(final Context context, String title, String message, String PositiveButton, String NegativeButton) {
		
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);

			builder.setTitle(title);
			builder.setMessage(message);
			builder.setCancelable(false);

			builder.setPositiveButton(PositiveButton, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, final int whichButton) {

					((AlertDialog) dialog).getButton(whichButton).setEnabled(false);

					try {
						// If no payment rows remain after the delete, ShowPayDetail is skipped and
						// the list stays empty.
						deleteCheckedItems();
						DeletePayment(context);		
						
						cPaymentPay = SQLiteDB.SelectDetailPay(paynumber);
						if (cPaymentPay.getCount() > 0) {
							ShowPayDetail(context);
						}
						// Cleared whatever DeletePayment returned, so the next Delete tap needs a
						// new selection.
						_PaymentType = "";
						_CheqNo = "";
						_PaymentAmt = "";
						
					} catch (Exception e) {
						Function.Msg(context, "ERROR", "ERROR IN CODE(displayConfirm)YES(MainIssueCollectionPaymentdetailView): "+e.toString());
						Log.e("ERROR", "displayConfirm(YES)(MainIssueCollectionPaymentdetailView): " + e.toString());
						e.printStackTrace();
					}
					return;
				}
			});

			builder.setNegativeButton(NegativeButton, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			});

			AlertDialog dialog = builder.create();
			dialog.show();
			
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(displayConfirm)(MainIssueCollectionPaymentdetailView): "+e.toString());
			Log.e("ERROR", "displayConfirm(MainIssueCollectionPaymentdetailView): " + e.toString());
			e.printStackTrace();
		}	
	}
	
	/**
	 * Deletes, one SQLiteDB.DeletePaymentDetail call per row, each detail row returned for this
	 * payment and the selected type, and sums their PaymentAmt. CN and DN rows first have their
	 * invoice's outstanding updated through PaymentLogic. Result is the last row's delete outcome;
	 * when true, the sum goes into _PaymentAmt and UpdateHeaderTotal adjusts the header. No
	 * matching rows returns false.
	 */
	private static Boolean DeletePayment(Context context) {

		Boolean Result = false;

		Double sumPayAmt = 0.00;

		try {
			
			String InvNo="";	
			String CheqNo="";		
			Double PayAmt = 0.00;		
			Cursor PaymentDetail = SQLiteDB.SelectPaymentDetail(paynumber,_PaymentType);
			PaymentDetail.moveToFirst();
			
			if(PaymentDetail.getCount() > 0) 
		    {  			
				if (PaymentDetail.moveToFirst()) {
	    			do {
	    				InvNo=  PaymentDetail.getString(PaymentDetail.getColumnIndex("InvNo"));
	    				CheqNo=  PaymentDetail.getString(PaymentDetail.getColumnIndex("CheqNo"));
	    				PayAmt=  PaymentDetail.getDouble(PaymentDetail.getColumnIndex("PaymentAmt"));
	    				// Example: two CQ rows of 300 and 200 give sumPayAmt 500, which
	    				// UpdateHeaderTotal subtracts from TotalCheq.
	    				sumPayAmt=sumPayAmt+PayAmt;
	    				
	    				if(_PaymentType.equals("CN")||_PaymentType.equals("DN")){
	    					Result=PaymentLogic.Update_OutStanding_CN(context, InvNo);
	    				}
	    				
	    				Result = SQLiteDB.DeletePaymentDetail(paynumber,InvNo,_PaymentType,CheqNo);
	    			} while (PaymentDetail.moveToNext());
				}
			}else {
				Result=false;
			}	
			
			if(Result){
				_PaymentAmt = String.valueOf(sumPayAmt);
				Result=UpdateHeaderTotal(context);
			}
			
			return Result;
		
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(DeletePayment)(MainIssueCollectionPaymentdetailView): "+e.toString());
			Log.e("ERROR", "DeletePayment(MainIssueCollectionPaymentdetailView): " + e.toString());
			e.printStackTrace();
			return Result;
		}
				
	}	
	
	/**
	 * Reloads Payment.HEADER, subtracts _PaymentAmt from the total matching _PaymentType (CA
	 * TotalCash, CQ TotalCheq, TR TotalTransfer, DR TotalDraff, DC TotalDisc) and saves the
	 * header. Any other type, CN and DN included, changes no total, though the header is still
	 * saved.
	 */
	private static Boolean UpdateHeaderTotal(Context context) {

		Boolean Result = false;

		try {
		
			// Reloaded so the subtraction applies to the stored header of paynumber.
			Payment.GetPaymentHeader(context, paynumber);

			String s = _PaymentAmt.toString();
			// _PaymentAmt holds the total of the deleted rows, set by DeletePayment. A value that
			// Double.valueOf cannot parse lands in the catch, and the header is left unchanged.
			double PaymentAmt = Double.valueOf(s.trim());

			// Example: TotalCash 1000 and _PaymentAmt "400.0" leave TotalCash at 600.
			if (_PaymentType.equals("CA")) {
				Payment.HEADER.TotalCash = Payment.HEADER.TotalCash - PaymentAmt;
			} else if (_PaymentType.equals("CQ")) {
				Payment.HEADER.TotalCheq = Payment.HEADER.TotalCheq - PaymentAmt;
			} else if (_PaymentType.equals("TR")) {
				Payment.HEADER.TotalTransfer = Payment.HEADER.TotalTransfer - PaymentAmt;
			} else if (_PaymentType.equals("DR")) {
				Payment.HEADER.TotalDraff = Payment.HEADER.TotalDraff - PaymentAmt;
			} else if (_PaymentType.equals("DC")) {
				Payment.HEADER.TotalDisc = Payment.HEADER.TotalDisc - PaymentAmt;
			}

			Result=SQLiteDB.UpdatePaymentHeader(context);

			return Result;

		} catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(DeletePayment)(MainIssueCollectionPaymentdetailView): "+e.toString());
			Log.e("ERROR", "UpdateHeaderTotal(MainIssueCollectionPaymentdetailView): " + e.toString());
			e.printStackTrace();
			return Result;
		}
	}	
	
	/**
	 * Empties the rows behind list2 and redraws it; no database rows are touched.
	 */
	private static void deleteCheckedItems() {

		mylist2.clear();
		list2.invalidateViews();
	
	}
	
	/**
	 * Used by the Back handler before it leaves the screen.
	 */
	private static void disablebtn() {  
		btnBack.setEnabled(false);
		btnDelete.setEnabled(false);
    }  
	
	/**
	 * Re-enables both buttons, then applies the same status rule as onCreate, so Delete stays
	 * disabled unless the status is N.
	 */
	private static void enablebtn() {  
		
		btnBack.setEnabled(true);
		btnDelete.setEnabled(true);
		
		if (Payment.HEADER.PaymentStatus.toUpperCase().equals("N")) {

			Log.e("ERROR", "ERROR IN CODE(PaymentStatus) N");

		} else {

			Log.e("ERROR", "ERROR IN CODE(PaymentStatus) P");

			btnDelete.setClickable(false);
			btnDelete.setFocusable(false);
			btnDelete.setFocusableInTouchMode(false);
			btnDelete.setEnabled(false);
			btnDelete.setBackgroundResource(R.drawable.btn_disable);

		}
    }  
	
		/**
		 * Shows a non-cancelable two-button dialog; either button disables itself, opens
		 * PrintConfirmPayment and finishes the calling activity, which must therefore be an
		 * Activity. The only difference is RBS.UsePrintCopy: 0 for the positive button, 1 for the
		 * negative.
		 */
		public static void Dialog_Original(final Context context, String title, String message, String PositiveButton, String NegativeButton) {
		
			try {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
	
				builder.setTitle(title);
				builder.setMessage(message);
				builder.setCancelable(false);

				builder.setPositiveButton(PositiveButton, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, final int whichButton) {

						((AlertDialog) dialog).getButton(whichButton).setEnabled(false);
						RBS.UsePrintCopy = 0;
						Intent viewfinishpyment = new Intent(context, PrintConfirmPayment.class);
						context.startActivity(viewfinishpyment);
						((Activity) context).finish();
					}
				});
				
				builder.setNegativeButton(NegativeButton, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, final int whichButton) {

						((AlertDialog) dialog).getButton(whichButton).setEnabled(false);
						RBS.UsePrintCopy = 1;
						Intent viewfinishpyment = new Intent(context, PrintConfirmPayment.class);
						context.startActivity(viewfinishpyment);
						((Activity) context).finish();
					}
				});

				AlertDialog dialog = builder.create();
				dialog.show();
				
			} catch (Exception e) {
				Function.Msg(context, "ERROR", "Dialog_Original : "+e.toString());
				Log.e("ERROR", "Dialog_Original : " + e.toString());
				e.printStackTrace();
			}	
		}
		
	// Disables the keyguard while this screen is attached
	 	@Override
	 	public void onAttachedToWindow() {
	 		Log.d("BB", "onAttachedToWindow");
	 		// A new lock is made on every attach and kept in keyguardLock for the matching detach.
	 		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
	 		// Uses the deprecated KeyguardLock API. onDetachedFromWindow calls reenableKeyguard.
	 		keyguardLock = keyguardManager.newKeyguardLock(KEYGUARD_SERVICE);
	 		keyguardLock.disableKeyguard();
	 		super.onAttachedToWindow();
	 	}

	 	@Override
	 	public void onDetachedFromWindow() {
	 		// The null check lets a detach with no held lock pass without error.
	 		if (keyguardLock != null) {
	 			keyguardLock.reenableKeyguard();
	 			keyguardLock = null;
	 		}
	 		super.onDetachedFromWindow();
	 	}

	 	// Swallows the back, menu and home keys and only shows a toast
	 	public boolean onKeyDown(int keyCode, KeyEvent event) {
	 		// Returning true marks the key as handled, so the default back action does not run;
	 		// the Back button is the way out.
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
	 		// Any other key gets the default handling.
	 		return super.onKeyDown(keyCode, event);
	 	}
	
}
