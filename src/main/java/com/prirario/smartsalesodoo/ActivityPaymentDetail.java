/*
 * Shows one payment's detail: the invoices it covers and the payment lines (type, cheque number,
 * amount) that pay them, each loaded from SQLite into a list of maps shown through a
 * SimpleAdapter. onCreate loads the header for Payment.PaymentNo and binds the widgets, then
 * ShowInvDetail fills the invoice list and goes on to ShowPayDetail for the payment lines. Tapping
 * a payment row stores its type, cheque number and amount in static fields. Delete asks for
 * confirmation, then DeletePayment removes the matching detail rows and UpdateHeaderTotal lowers
 * the header total. Cursors, lists, adapters and buttons are static, so the static methods always
 * work on the screen created most recently.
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

public class ActivityPaymentDetail extends Activity {
	/**
	 * mylist backs the invoice list and mylist2 the payment list; each map is one row, keyed by
	 * the adapter's from-keys.
	 */
	static ArrayList<HashMap<String, String>> mylist,mylist2;
	/**
	 * onItemClick indexes cPaymentPay by list position, so this cursor must keep the same row
	 * order that ShowPayDetail used to fill mylist2.
	 */
	static Cursor cPaymentInv,cPaymentPay;
	
    static SimpleAdapter mSchedule,mSchedule2;
    static TextView resultsView,resultsView2;
    private ListView list;
    
    private static Button btnBack;
    private static Button btnDelete;
    
    private static ListView list2;
    /**
     * Selection state set by onItemClick, where an empty _PaymentType means no row is chosen;
     * displayConfirm clears all three after a delete. _PaymentAmt is the raw PaymentAmt column
     * text from the cursor, not the two-decimal display text.
     */
    private static String _PaymentType = "";
    private static String _CheqNo = "";
    private static String _PaymentAmt = "";
    ArrayAdapter<String> adapterForSpinner;
    ArrayAdapter<String> adapterForSpinner2;
    /**
     * Obtained in onAttachedToWindow, so it is null until the window is attached; onResume and
     * onPause check for that.
     */
    private KeyguardManager.KeyguardLock lock;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the layout is set and before any getString call below.
        RBS.changeLang(RBS.Language, this);
        
      	setContentView(R.layout.paymentdetail);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setTitleColor(Color.WHITE);
        setTitle(getString(R.string.Payment) + "  " + Payment.PaymentNo);
        // The PaymentStatus checks below and in the listeners read Payment's static state.
        Payment.GetPaymentHeader(this, Payment.PaymentNo);
        
		//Load Page layout variable:
        bindWidgets();
		
		// Must follow bindWidgets, because the listeners are attached to btnBack, btnDelete and
		// list2.
		setWidgetsEventListener();
		
		// With no invoice rows neither list is filled, since the payment lines are only loaded
		// from within ShowInvDetail.
		cPaymentInv = SQLiteDB.SelectDetailInv(Payment.PaymentNo);
        if (cPaymentInv.getCount() > 0) {
        	ShowInvDetail(this);
        }

        // The comparison ignores case, so "n" also keeps Delete enabled; any other status, e.g.
        // "P", disables it for this screen.
        if(!Payment.PaymentStatus.toUpperCase().equals("N")){
        	btnDelete.setEnabled(false);
        }
    }
    
    private void bindWidgets(){
		/*
    	 * List invoice:
    	 */
    	list=(ListView) findViewById(R.id.SCHEDULE);
		mylist = new ArrayList<HashMap<String, String>>();
		// Not attached here; ShowInvDetail builds a new adapter over the same mylist and sets that
		// one on the list.
		mSchedule = new SimpleAdapter(this, mylist , R.layout.cpaymentdetailinvoice,
               new String[] {"InvNo", "InvAmount"},
               new int[] {R.id.cpaymentdetailInv_InvoiceNo, R.id.cpaymentdetailInv_Amount});
		/*
		 * List payment:
		 */
		list2=(ListView) findViewById(R.id.SCHEDULE2);
		mylist2 = new ArrayList<HashMap<String, String>>();
		mSchedule2 = new SimpleAdapter(this, mylist2 , R.layout.cpaymentdetailpay,
      		new String[] {"PaymentType", "CheqNo", "PaymentAmt"},
      		new int[] {R.id.cpaymentdetailpay_Type, R.id.cpaymentdetailpay_ChequeNo, R.id.cpaymentdetailpay_Amount});
		/*
		 * Set Body Page Button; 
		 */
		btnBack = (Button) findViewById(R.id.buttonBack);
		btnDelete = (Button) findViewById(R.id.button2);
    }
    
    private void setWidgetsEventListener(){
		// Both buttons are disabled first so that a second tap cannot run the total update or open
		// another screen again before finish() takes effect.
		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				disablebtn();
				if (Payment.PaymentStatus.toUpperCase().equals("N")) {
					PaymentLogic.UpdatePaymentTotal(ActivityPaymentDetail.this);
				}
				Intent myIntent = new Intent(ActivityPaymentDetail.this, ActivityPaymentView.class);
				startActivityForResult(myIntent, 0);
				finish();
			}
		});
		btnDelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// An empty type means no row has been tapped since the screen opened or since the
				// last delete.
				if(_PaymentType.equals("")){
					DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidPaymentData), ActivityPaymentDetail.this);
            	}
            	else{
            		displayConfirm(ActivityPaymentDetail.this
							,getString(R.string.Message)
							,getString(R.string.Delete)+" "+_PaymentType+"?"
							,getString(R.string.Yes)
							,getString(R.string.No)
							);
            	}
			}
		});
		list2.setOnItemClickListener( new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Remember the selected payment row
				String[] results3 = new String[cPaymentPay.getCount()];
				String[] results2 = new String[cPaymentPay.getCount()];
				String[] results1 = new String[cPaymentPay.getCount()];
				cPaymentPay.moveToFirst();
  	    		for (int i = 0; i<cPaymentPay.getCount(); i++){
					String temp3 = cPaymentPay.getString(cPaymentPay.getColumnIndex("PaymentType"));
					String temp2 = cPaymentPay.getString(cPaymentPay.getColumnIndex("CheqNo"));
					String temp1 = cPaymentPay.getString(cPaymentPay.getColumnIndex("PaymentAmt"));
					// move(1) advances one row; the loop is bounded by getCount(), not by the
					// result of move.
					cPaymentPay.move(1);
					results3[i] = new String(temp3);
					results2[i] = new String(temp2);
					results1[i] = new String(temp1);
  	    		}
				Toast.makeText(getBaseContext(),
    	        		"You have selected item : " + list2.getItemAtPosition(position)
								+" "+results3[(int)id]
								+" "+results2[(int)id]
								+" "+results1[(int)id]
								+" "+list2.getChildCount()
								+" "+list2.getAdapter().getView(position, view, parent)+" "+list2.getAdapter().getCount()
								+" "+parent.getCount()+" "+parent.getChildCount()+" "+parent.getChildAt(19)
						, Toast.LENGTH_SHORT).show();
				// These values drive Delete: the confirmation text, the rows DeletePayment matches
				// and the amount UpdateHeaderTotal subtracts.
				_PaymentType = results3[(int)id];
				_CheqNo = results2[(int)id];
				_PaymentAmt = results1[(int)id];
				// Highlighting only. getSelectedView can be null, and any exception here is
				// printed and ignored, because the selection is already stored above.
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
    
    /**
     * Reads InvNo and Balance from cPaymentInv into mylist, with the balance formatted to two
     * decimals, then sets a new adapter and loads the payment lines. Any exception is shown with
     * Function.Msg and logged, not rethrown, so the screen stays open with whatever rows were
     * added.
     */
    private void ShowInvDetail(Context context) {
  		try {
  			((Activity) context).startManagingCursor(cPaymentInv);
            
  			// getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, which
  			// falls into the catch below.
  			int InvNo = cPaymentInv.getColumnIndexOrThrow("InvNo");
  			int InvAmount = cPaymentInv.getColumnIndexOrThrow("Balance");
  			Log.e("ERROR","ERROR IN CODE(ShowInvDetail) InvNo: "+InvNo);
			Log.e("ERROR","ERROR IN CODE(ShowInvDetail) InvNo: "+InvAmount);
            if (cPaymentInv.moveToFirst()) {
                do {
                    Log.e("ERROR","ERROR IN CODE(ShowInvDetail) InvNo.getString: "+cPaymentInv.getString(InvNo));
					Log.e("ERROR","ERROR IN CODE(ShowInvDetail) InvNo.getString: "+cPaymentInv.getString(InvAmount));
                    // The Balance column is shown under the adapter key InvAmount.
                    String NetTotal = NumberFormat.formatShow(cPaymentInv.getDouble(InvAmount), 2);

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("InvNo", cPaymentInv.getString(InvNo));
                    map.put("InvAmount", NetTotal);
                    mylist.add(map);
                } while (cPaymentInv.moveToNext());
            } else {
                // Reached only for an empty cursor, and onCreate calls this method only when
                // getCount() > 0.
                resultsView.setText("DB EMPTY!!");
            }

            mSchedule = new SimpleAdapter(context, mylist , R.layout.cpaymentdetailinvoice,
                                          new String[] {"InvNo", "InvAmount"},
                                          new int[] {R.id.cpaymentdetailInv_InvoiceNo, R.id.cpaymentdetailInv_Amount});
            list.setTextFilterEnabled(true);
            list.invalidateViews();
            list.setAdapter(mSchedule);

            // Payment lines are queried only after the invoice list is built, and only when this
            // method runs.
            cPaymentPay = SQLiteDB.SelectDetailPay(Payment.PaymentNo);
            if (cPaymentPay.getCount() > 0) {
                ShowPayDetail(context);
            }

        } catch (Exception e) {
        	Function.Msg(context,"ERROR","ERROR IN CODE(ShowInvDetail)(ActivityPaymentDetail): "+e.toString());
            Log.e("ERROR","ShowInvDetail(ActivityPaymentDetail): "+e.toString());
            e.printStackTrace();
        }
  	}
    
    private static void disablebtn() {
		btnBack.setEnabled(false);
		btnDelete.setEnabled(false);
	}
	
    /**
     * Back is always re-enabled; Delete follows the same "N" status rule used in onCreate.
     */
    private static void enablebtn() {
    	if (Payment.PaymentStatus.toUpperCase().equals("N")) {
    		btnBack.setEnabled(true);
    		btnDelete.setEnabled(true);
    	}
    	else{
    		btnBack.setEnabled(true);
    		btnDelete.setEnabled(false);
    	}
    }
    
    /**
     * Appends one map per cursor row to mylist2 without clearing it, so a caller that reloads must
     * empty mylist2 first, as displayConfirm does through deleteCheckedItems.
     */
    private static void ShowPayDetail(Context context) {
  		try {
  			((Activity) context).startManagingCursor(cPaymentPay);
            int PaymentType = cPaymentPay.getColumnIndexOrThrow("PaymentType");
            int CheqNo = cPaymentPay.getColumnIndexOrThrow("CheqNo");
            int PaymentAmt = cPaymentPay.getColumnIndexOrThrow("PaymentAmt");

            if (cPaymentPay.moveToFirst()) {
                do {
                    String NetTotal = NumberFormat.formatShow(cPaymentPay.getDouble(PaymentAmt), 2);

                    HashMap<String, String> map2 = new HashMap<String, String>();
                    map2.put("PaymentType", cPaymentPay.getString(PaymentType));
                    map2.put("CheqNo", cPaymentPay.getString(CheqNo));
                    map2.put("PaymentAmt", NetTotal);
                    mylist2.add(map2);
                } while (cPaymentPay.moveToNext());
            } else {
                resultsView.setText("DB EMPTY!!");
            }

            mSchedule2 = new SimpleAdapter(context, mylist2 , R.layout.cpaymentdetailpay,
  		                               new String[] {"PaymentType", "CheqNo", "PaymentAmt"},
  		                               new int[] {R.id.cpaymentdetailpay_Type, R.id.cpaymentdetailpay_ChequeNo, R.id.cpaymentdetailpay_Amount});
            list2.setTextFilterEnabled(true);
            list2.invalidateViews();
            list2.setAdapter(mSchedule2);

		} catch (Exception e) {
			Function.Msg(context,"ERROR","ERROR IN CODE(ShowPayDetail)(ActivityPaymentDetail): "+e.toString());
	        Log.e("ERROR","ShowPayDetail(ActivityPaymentDetail): "+e.toString());
  			e.printStackTrace();
		}
  	}
    
    /**
     * Shows a dialog that cannot be cancelled. Yes deletes the selected payment lines and reloads
     * the list; No only closes the dialog. It is static, so it acts on the static state of the
     * current screen, not on the context passed in.
     */
    public static void displayConfirm(final Context context, String title, String message, String pos_btn, String neg_btn)
	{
    	  try {
    		  AlertDialog.Builder builder = new AlertDialog.Builder(context);
    		  builder.setTitle(title);
    		  builder.setMessage(message);
    		  builder.setCancelable(false);
			  builder.setPositiveButton(pos_btn,
					  new DialogInterface.OnClickListener() {
						  public void onClick(DialogInterface dialogInterface, int i) {
							  try {
								  ((AlertDialog)dialogInterface).getButton(i).setEnabled(false);
								  /* Delete Payment */
								  deleteCheckedItems();
								  DeletePayment(context);

								  cPaymentPay = SQLiteDB.SelectDetailPay(Payment.PaymentNo);
								  if (cPaymentPay.getCount() > 0) {
									  ShowPayDetail(context);
								  }
								  // Clearing the selection makes a second Delete tap show
								  // InvalidPaymentData until another row is tapped.
								  _PaymentType = "";
								  _CheqNo = "";
								  _PaymentAmt = "";
							  } catch (Exception e) {
								  Function.Msg(context,"ERROR","ERROR IN CODE(displayConfirm)YES(ActivityPAymentDetail): "+e.toString());
								  Log.e("ERROR","displayConfirm(YES)(ActivityPAymentDetail): "+e.toString());
								  e.printStackTrace();
							  }
						  }
					  });
    		  builder.setNegativeButton(neg_btn,
                      new DialogInterface.OnClickListener() {
                          public void onClick(DialogInterface dialogInterface, int i) {
                          }
                      });
    		  AlertDialog dialog = builder.create();
    		  dialog.show();
    	  } catch (Exception e) {
    		  Function.Msg(context, "ERROR", "ERROR IN CODE(displayConfirm)(ActivityPAymentDetail): "+e.toString());
    		  Log.e("ERROR", "displayConfirm(ActivityPAymentDetail): "+e.toString());
    		  e.printStackTrace();
    	  }
	}
    
    /**
     * Deletes every detail row of the current payment with the selected type and cheque number,
     * across all invoices.
     * Result reflects only the last row's delete, and the header total is updated only if that
     * delete succeeded.
     */
    private static Boolean DeletePayment(Context context){
		Boolean Result = false;
		String InvNo = "";
		String CheqNo = "";
		Double PayAmt = 0.00;
		Double sumPayAmt = 0.00;
		Cursor PaymentDetail;
		
		try {
			PaymentDetail = SQLiteDB.SelectPaymentDetail(Payment.PaymentNo, _PaymentType);
			
			PaymentDetail.moveToFirst();
			if(PaymentDetail.getCount() > 0){
				if (PaymentDetail.moveToFirst()){
					do{
						InvNo = PaymentDetail.getString(PaymentDetail.getColumnIndex("InvNo"));
						CheqNo = PaymentDetail.getString(PaymentDetail.getColumnIndex("CheqNo"));
						// Rows of the selected type whose cheque number differs are skipped. In a
						// do-while, continue jumps to the moveToNext() test, so the loop still
						// reaches later rows.
						if (!_CheqNo.equals(CheqNo)) {
							continue;
						}
						PayAmt = PaymentDetail.getDouble(PaymentDetail.getColumnIndex("PaymentAmt"));
						sumPayAmt += PayAmt;
						// For credit or debit notes the invoice's outstanding is updated before
						// the row is deleted; that result is then overwritten by the delete's
						// result.
						if(_PaymentType.equals("CN")||_PaymentType.equals("DN")){
							Result = PaymentLogic.Update_OutStanding_CN(context, InvNo);
						}
						Result = SQLiteDB.DeletePaymentDetail(Payment.PaymentNo, InvNo, _PaymentType, CheqNo);
					} while (PaymentDetail.moveToNext());
				}
			}
			// The header is adjusted only after the loop, and at most once.
			if (Result) {
				Result = ActivityPaymentDetail.UpdateHeaderTotal(context);
			}
			return Result;
		} catch (Exception e) {
			Function.Msg(context,"ERROR","ERROR IN CODE(DeletePayment)(ActivityPAymentDetail): "+e.toString());
	        Log.e("ERROR","DeletePayment(ActivityPAymentDetail): "+e.toString());
  			e.printStackTrace();
  			return Result;
		}
	}
    
    /**
     * Takes _PaymentAmt, the formatted amount of the tapped row, off the type's own total: CA off
     * TotalCash, CQ off TotalCheq, TR off TotalTransfer and DR off TotalDraff. Other types change
     * no total, but the header is still saved. A
     * formatted value that Double cannot parse, such as one containing a thousands separator,
     * throws and returns false.
     */
    private static Boolean UpdateHeaderTotal(Context context) {
		Boolean Result = false;
		try {
			// Reloading the header first makes the subtraction apply to the stored totals, e.g. a
			// stored TotalCash of 500 with _PaymentAmt "200" saves 300.
			Payment.GetPaymentHeader(context, Payment.PaymentNo);
			String s = ActivityPaymentDetail._PaymentAmt.toString();
			// trim() removes surrounding spaces. NumberFormatException, and NullPointerException
			// for a null amount, both fall into the catch.
			double PaymentAmt = Double.valueOf(s.trim()).doubleValue();
			if (ActivityPaymentDetail._PaymentType.equals("CA")) {
				Payment.HEADER.TotalCash = Payment.HEADER.TotalCash - PaymentAmt;
			} else if (ActivityPaymentDetail._PaymentType.equals("CQ")) {
				Payment.HEADER.TotalCheq = Payment.HEADER.TotalCheq - PaymentAmt;
			} else if (ActivityPaymentDetail._PaymentType.equals("TR")) {
				Payment.HEADER.TotalTransfer = Payment.HEADER.TotalTransfer - PaymentAmt;
			} else if (ActivityPaymentDetail._PaymentType.equals("DR")) {
				Payment.HEADER.TotalDraff = Payment.HEADER.TotalDraff - PaymentAmt;
			}
			Result = SQLiteDB.UpdatePaymentHeader(context);
			return Result;
		} catch (Exception e) {
			Function.Msg(context,"ERROR","ERROR IN CODE(DeletePayment)(ActivityPAymentDetail): "+e.toString());
	        Log.e("ERROR","UpdateHeaderTotal(ActivityPAymentDetail): "+e.toString());
  			e.printStackTrace();
  			return Result;
		}
	}
    
    /**
     * Empties the payment list and refreshes its views. The adapter reads mylist2 directly, so
     * clearing the list is enough.
     */
    private static void deleteCheckedItems() {
	    mylist2.clear();
	    mSchedule2.notifyDataSetChanged();
        list2.invalidateViews();
	}
    
    @Override
	public void onAttachedToWindow() {
	    	Log.d("BB", "onAttachedToWindow");
	    	// The keyguard is disabled from the moment the window attaches. onPause re-enables it
	    	// and onResume disables it again, so it stays off only while this screen is in front.
	    	lock = ((KeyguardManager)getSystemService(KEYGUARD_SERVICE)).newKeyguardLock(KEYGUARD_SERVICE);
			lock.disableKeyguard();
	    	super.onAttachedToWindow();
	    }
	    
	   @Override
	   public boolean onKeyDown(final int keyCode, final KeyEvent event) {
	            // Back, Menu and Home are consumed with a toast, so the on-screen Back button is
	            // the way to leave this screen.
	            if (keyCode == KeyEvent.KEYCODE_BACK) {
	                    Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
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
	   
	   @Override
	   protected void onResume() {
		    super.onResume();
		    if (lock != null) {
		    	lock.disableKeyguard();
		    }
	   }
	   
	   @Override
	   protected void onPause() {
		    if (lock != null) {
		    	lock.reenableKeyguard();
		    }
		    super.onPause();
	   }
	   
	   @Override
	   protected void onDestroy() {
		    Runtime.getRuntime().gc();
		    System.gc();
		    super.onDestroy();   
	   }
}
