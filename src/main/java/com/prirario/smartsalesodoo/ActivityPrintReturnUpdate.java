/*
 * After a goods return is printed, records the credit the return creates, marks the return as
 * printed, and then opens a return list. For cash customers (PayType "CA") SavePayment writes a
 * new payment header with two detail lines, a "CN" line for the return amount and a "CA" line for
 * its negative, plus a fully settled outstanding row. For other customers it writes only an open
 * outstanding row with a negative balance. State passes through the static fields of Return,
 * Payment, Sales and Customer, and onCreate undoes the return status change when the payment
 * status cannot be set.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

public class ActivityPrintReturnUpdate extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.mainprint);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
        setTitleColor(Color.WHITE);
        setTitle("Customer >> PrintCopy");
        
        
        Log.e("BB", "ActivityPrintReturnUpdate");
        
    	// The return's NetTotal is the credit amount written to the payment or outstanding rows.
    	if (SavePayment(ActivityPrintReturnUpdate.this, Return.Header.NetTotal)){
    		Log.i("end SavePayment", "end SavePayment");
            // Kept so that the status can be put back if the payment status update fails.
            String prevReturnStatus = Return.Header.ReturnStatus;
            Return.Header.ReturnStatus = "P";
            Return.Update_ReturnStatus(ActivityPrintReturnUpdate.this
					, Return.Header.ReturnNo
					, Return.Header.ReturnStatus
			);
    		// Only cash customers get a new payment from SavePayment; for others this step counts
    		// as done.
    		Boolean bln = Customer.PayType.equals("CA") ? SQLiteDB.UpdatePaymentStatus(ActivityPrintReturnUpdate.this, Payment.PaymentNo, "P") : true;
			if (bln) {
				// The working time is stamped only when both status updates have run.
				WorkingTime.Stamp_Update_WT(ActivityPrintReturnUpdate.this, "goodsreturn");
			} else {
				// ReturnStatus is restored to its value before "P" was set, and the payment is
				// removed when the return was new.
				Return.Header.ReturnStatus = prevReturnStatus;
				Return.Update_ReturnStatus(ActivityPrintReturnUpdate.this
						, Return.Header.ReturnNo
						, Return.Header.ReturnStatus
				);
				// The check uses the restored status. Since bln is only false for cash customers,
				// Payment.PaymentNo here is the payment SavePayment just created.
				if (Return.Header.ReturnStatus.toUpperCase().equals("N")) {
					PaymentLogic.DeletePayment(ActivityPrintReturnUpdate.this, Payment.PaymentNo, Payment.PaymentStatus);
				}
			}
        }
    	else{
			Function.Msg(ActivityPrintReturnUpdate.this,"ERROR","Cannot create payment ");
    	}
    	
		// A return from a visit (Audit, CustomerMenu, OrderAudit) goes back to the customer return
		// list; every other origin goes to the general return list.
		if (RBS.From.equals("Audit") || RBS.From.equals("OrderAudit") || RBS.From.equals("CustomerMenu")) {
	        Intent viewfinishpyment = new Intent(ActivityPrintReturnUpdate.this, ActivityReturnCustomerList.class);
	        // finish() follows at once, so this screen is not kept on the back stack.
	        startActivityForResult(viewfinishpyment, 8);
	        finish();
	    }
    	else
        {
	        Intent viewfinishpyment = new Intent(ActivityPrintReturnUpdate.this, ActivityReturnList.class);
	        startActivityForResult(viewfinishpyment, 8);
	        finish();
	    }
    }
    
    /**
     * Stops at the first save that fails and returns false; rows already written stay in the
     * database. Example with dblCNAmount 120 for a cash customer: header TotalCash -120 and
     * TotalDiscNote 120, lines CN 120 and CA -120, outstanding Balance -120, PayTotal -120,
     * Completely 1. For a non-cash customer: outstanding Balance -120, PayTotal 0, Completely 0.
     */
    public static Boolean SavePayment(Context context, Double dblCNAmount) {
		Log.i("SavePayment function", "SavePayment function");
		Boolean Result = false;
		// Called again in finally, so it runs on every exit, including early returns and
		// exceptions.
		Sales.GetSales(context);
		
			try {
                if (Customer.PayType.equals("CA")) {
                	// The new number is built from the current Sales.PaymentNo. An empty result
                	// stops the method before anything is written.
                	Sales.PaymentNo = Sales.PaymentFormat.New_DocumentNo(context, Sales.PaymentNo);
        			if(Sales.PaymentNo.equals("")){
        				RBS.MessageBox(context, "New Payment", context.getResources().getString(R.string.Invaliddocument));
        				return false;
        			}
                    Payment.HEADER.IsRecord = false;
                    Payment.HEADER.PaymentNo = Sales.PaymentNo;
                    Payment.HEADER.PaymentDate = RBS.CurrentDate;
                    Payment.HEADER.SalesNo = Sales.sales_id;
                    Payment.HEADER.CustNo = Customer.CustNo;
                    Payment.HEADER.TotalCash = -dblCNAmount;
                    Payment.HEADER.TotalCheq = 0.00;
                    Payment.HEADER.TotalDraff = 0.00;
                    Payment.HEADER.TotalCredit = 0.00;
                    Payment.HEADER.TotalTransfer = 0.00;
                    Payment.HEADER.TotalCoupon = 0.00;
                    Payment.HEADER.TotalDiscNote = dblCNAmount;
                    Payment.HEADER.TotalOther = 0.00;
                    Payment.HEADER.TotalDisc = 0.00;
                    Payment.HEADER.PaymentStatus = "N";
                    Payment.HEADER.PaymentCode = "111";
                    Payment.HEADER.SyncStatus = 0;
                    Payment.HEADER.CompanyID = Sales.CompanyID;
        			Payment.HEADER.BranchCode = Sales.BranchCode;

                    Result = SQLiteDB.SavePaymentHeader(context);
                    if (Result) {
                        // From here on Payment's current-payment fields point at the new payment,
                        // which onCreate uses for the status update and the rollback.
                        Payment.PaymentNo = Sales.PaymentNo;
                        Payment.PaymentStatus = "N";
                        Payment.SyncStatus = 0;
                    } else {
                        return Result;
                    }

                    // The one DETAIL record is reused for both lines, so every field is set again
                    // before each save.
                    Payment.DETAIL.PaymentNo = Sales.PaymentNo;
                    Payment.DETAIL.InvNo = Return.Header.ReturnNo;
                    Payment.DETAIL.PaymentType = "CN";
                    Payment.DETAIL.CheqNo = "RETURN";
                    Payment.DETAIL.CheqDate = "";
                    Payment.DETAIL.BankCode = "";
                    Payment.DETAIL.PaymentAmt = dblCNAmount;
                    Result = SQLiteDB.SavePaymentDetail(context);
                    if (!Result){
                    	return Result;
                    }
                    Payment.DETAIL.PaymentNo = Sales.PaymentNo;
                    Payment.DETAIL.InvNo = Return.Header.ReturnNo;
                    Payment.DETAIL.PaymentType = "CA";
                    Payment.DETAIL.CheqNo = "RETURN";
                    Payment.DETAIL.CheqDate = "";
                    Payment.DETAIL.BankCode = "";
                    Payment.DETAIL.PaymentAmt = -dblCNAmount;
                    Result = SQLiteDB.SavePaymentDetail(context);
					if (!Result){
						return Result;
					}
                } else{
                    //insert outstanding
                    Payment.OutStanding.IsRecord = false;
                    Payment.OutStanding.CustNo = Customer.CustNo;
                    Payment.OutStanding.InvNumber = Return.Header.ReturnNo;
                    Payment.OutStanding.InvDate = RBS.CurrentDate;
                    Payment.OutStanding.Balance = -dblCNAmount;
                    Payment.OutStanding.PayTotal = 0.00;
                    Payment.OutStanding.Completely = 0;
                    Payment.OutStanding.TransferAmt = 0.00;
                    Payment.OutStanding.CompanyID = Sales.CompanyID;
					Payment.OutStanding.BranchCode = Sales.BranchCode;

                    Result = SQLiteDB.SaveOutStanding(context);

                    // Non-cash customers return here, so the block below runs only for cash
                    // customers.
                    return Result;
                }

                if (Customer.PayType.equals("CA")) {
                    Payment.OutStanding.IsRecord = false;
                    Payment.OutStanding.CustNo = Customer.CustNo;
                    Payment.OutStanding.InvNumber = Return.Header.ReturnNo;
                    Payment.OutStanding.InvDate = RBS.CurrentDate;
                    Payment.OutStanding.Balance = -dblCNAmount;
                    Payment.OutStanding.PayTotal = -dblCNAmount;
                    Payment.OutStanding.Completely = 1;
                    Payment.OutStanding.TransferAmt = 0.00;
                    Payment.OutStanding.CompanyID = Sales.CompanyID;
					Payment.OutStanding.BranchCode = Sales.BranchCode;
                    // Result is true here, because every failed save above has already returned.
                    if (Result) {
                        Result = SQLiteDB.SaveOutStanding(context);
                    } else {
                        return Result;
                    }
                }

			} catch (Exception e) {
				Function.Msg(context,"ERROR","ERROR IN CODE(SavePayment)(ActivityReturnView): "+e.toString());
	            Log.e("ERROR","SavePayment(ActivityReturnView): "+e.toString());
	            e.printStackTrace();
	            // The finally block still runs before false is returned.
	            return false;
			}
			finally{
				Sales.GetSales(context);
			}
		return Result;
	}

}
