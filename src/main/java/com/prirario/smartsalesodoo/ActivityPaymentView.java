/*
 * Shows a payment summary built from the static `Payment`, `Customer`, `Order` and `RBS` state and
 * routes the user to the next screen in the payment or order flow. `onCreate` binds the views,
 * then `ShowPaymentSummary` loads the invoice, deduction and payment totals and works out the
 * remaining amount, and only then are the click listeners attached. Each handler disables every
 * button first and re-enables them through `enablebtn` unless it finishes the activity. Cash and
 * cheque hand an amount to `ActivityPaymentAdd` through `Payment`. Back may delete an unsaved
 * payment and its outstanding rows. Done accepts a leftover below `Pay_Limit` as a discount,
 * updates outstanding and totals, and moves on to printing or an order list.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Every amount and status this screen reads lives in static fields of other classes, so they must
 * be filled before it starts; the screen copies what it needs into its own fields in
 * `ShowPaymentSummary`.
 */
public class ActivityPaymentView extends Activity{

	/**
	 * The buttons are static so that the static `disablebtn` and `enablebtn` can reach them;
	 * `bindWidgets` must run before either helper, or they throw a NullPointerException.
	 */
	private static Button iButtonTotalInvoice;
	private static Button iButtonTotalDeduction;
	private static Button iButtonCash;
	private static Button iButtonCheque;	
	private static Button iback;
	private static Button idetail;
	private static Button idone;
	
	private TextView iTotalInvoice;
	private TextView iTotalDeduction;
	private TextView iSubTotal;
	private TextView iCash;
	private TextView iCheque;
	private TextView iRemaining;

	/**
	 * Derived in `ShowPaymentSummary`: the deduction is coupon plus discount note plus other, the
	 * subtotal is invoice minus deduction, and the remaining amount is the subtotal minus cash,
	 * transfer, credit and cheque.
	 */
	private Double TotalInvoice=0.0D;
	private Double TotalDeduction=0.0D;
    private Double TotalSubTotal=0.0D;
    private Double TotalRemaining=0.0D;
    /**
     * Per-type counts filled by `Show_Pay_Count`; the Java `short` casts there wrap around for
     * counts above 32767.
     */
    private Short Pay_Deduction=0;
    private Short Pay_Cheque=0;
    private Short Pay_MoneyTransfer=0;
    private Short Pay_Draff=0;
    
    /**
     * Largest leftover that Done accepts, by absolute value and exclusive: a remaining amount of
     * -0.50 or 0.99 passes, while 1.00 or -1.20 is rejected.
     */
    private final Double Pay_Limit=1.0D;
    
    /**
     * Stays null unless `ShowPaymentSummary` finds invoices or deductions; Done tests it with
     * `Boolean.TRUE.equals`, so null counts as no payment.
     */
    private Boolean HasPayment;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RBS.changeLang(RBS.Language, this);
		setContentView(R.layout.paymentview);	    

	    this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	    
	    this.setTitleColor(Color.WHITE);
		this.setTitle(getString(R.string.PaymentView)+"  "+Payment.PaymentNo);
		
		// Must come before the summary and the listeners, because both touch the bound views.
		bindWidgets();
		
		ShowPaymentSummary();
		
		setWidgetsEventListener();
	}
	
	
	private void bindWidgets()
	{

		iButtonTotalInvoice=(Button)findViewById(R.id.PaymentView_buttonInvoice);
		iTotalInvoice=(TextView)findViewById(R.id.PaymentView_TotalInvoice);

		iButtonTotalDeduction=(Button)findViewById(R.id.PaymentView_buttonDeduction);
		iTotalDeduction=(TextView)findViewById(R.id.PaymentView_TotalDeduction);
	
		iSubTotal=(TextView)findViewById(R.id.PaymentView_SubTotal);

		iButtonCash=(Button)findViewById(R.id.PaymentView_buttonCash);
		iCash=(TextView)findViewById(R.id.PaymentView_Cash);
	 
		iButtonCheque=(Button)findViewById(R.id.PaymentView_buttonCheque);
		iCheque=(TextView)findViewById(R.id.PaymentView_Cheque);

		iRemaining=(TextView)findViewById(R.id.PaymentView_Remaining);

		iback = (Button)findViewById(R.id.buttonBack);
		idetail =(Button)findViewById(R.id.button3);
		idone =(Button)findViewById(R.id.buttonNext);
	}
	
	/**
	 * Every handler that stays on this screen ends in `enablebtn`, so the status rules there
	 * decide which buttons the user gets back.
	 */
	private void setWidgetsEventListener()
	{
		iButtonTotalInvoice.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				disablebtn();
				
				// Edits are blocked only when the status is not "N" and `SyncStatus` is 1: status
				// "P" with sync 1 is stopped, status "P" with sync 0 passes.
				if (!Payment.PaymentStatus.equals("N")  && Payment.SyncStatus==1)
				{
					DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidPaymentData),ActivityPaymentView.this);
					enablebtn();
					return;
				}
				enablebtn();
				
				try
				{
					enablebtn();
				}
				catch (Exception e)
				{
					enablebtn();
					Function.Msg(ActivityPaymentView.this,"ERROR","ERROR IN CODE(iButtonTotalInvoice)(ActivityPaymentView): "+e.toString());
					Log.e("ERROR", "ERROR IN CODE(iButtonTotalInvoice)(ActivityPaymentView): "+e.toString());
					e.printStackTrace();
				}						
			}
		});
		
		iButtonTotalDeduction.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				disablebtn();
				
				if (!Payment.PaymentStatus.equals("N")  && Payment.SyncStatus==1)
				{
					DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidPaymentData),ActivityPaymentView.this);
					enablebtn();
					return;
				}
				enablebtn();
				
				// Guards are checked in order (status, invoice count, then amount), and any
				// failure shows the same message and returns with the buttons re-enabled.
				if (Payment.InvNo_Count==0)
				{
					DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidPaymentData),ActivityPaymentView.this);
					enablebtn();
					return;
				}
				
				// Exact comparison with zero, so only a total that is exactly 0.0 is rejected
				// here.
				if (TotalInvoice == 0.0D)
				{
					DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidPaymentData),ActivityPaymentView.this);
					enablebtn();
					return;
				}
				
				try
				{
						// Adds the deductions back onto the remaining amount: invoice 1000,
						// deduction 50 and cash 900 give remaining 50, so `RemainingAmt` becomes
						// 100.
						Payment.RemainingAmt=RBS.CRound(ActivityPaymentView.this,(TotalRemaining+TotalDeduction),2);
						Payment.TotalInvoice=TotalInvoice;
						// The subtotal is rounded to two places by `RBS.CRound`; the unrounded
						// `TotalSubTotal` field is not changed.
						Payment.TotalSubTotal = RBS.CRound(ActivityPaymentView.this,(TotalInvoice - TotalDeduction),2);
						
						enablebtn();
				}
				catch (Exception e)
				{
					enablebtn();
					Function.Msg(ActivityPaymentView.this,"ERROR","ERROR IN CODE(iButtonTotalDeduction)(ActivityPaymentView): "+e.toString());
					Log.e("ERROR", "ERROR IN CODE(iButtonTotalDeduction)(ActivityPaymentView): "+e.toString());
					e.printStackTrace();
				}					
			}
		});

		iButtonCash.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				disablebtn();
				
				if (!Payment.PaymentStatus.equals("N")  && Payment.SyncStatus==1)
				{
					DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidPaymentData),ActivityPaymentView.this);
					enablebtn();
					return;
				}
				enablebtn();
				
				if (Payment.InvNo_Count==0)
				{
					DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidPaymentData),ActivityPaymentView.this);
					enablebtn();
					return;
				}
				
				// Remaining plus the cash already recorded must be non-zero: subtotal 950 with
				// cash 950 gives remaining 0 + 950, so it passes, while no invoices and no cash
				// give 0 and are rejected.
				if ((TotalRemaining + Payment.HEADER.TotalCash) == 0.0D)
				{
					DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidPaymentData),ActivityPaymentView.this);
					enablebtn();
					return;
				}
				
				try
				{
					    // `PaymentType` and `RemainingAmt` must be set before `ActivityPaymentAdd`
					    // starts, because that screen is handed them only through `Payment`.
					    Payment.PaymentType="CA_Cash";
					    // Hands over the open amount including the current cash total: subtotal
					    // 950, cash 500 and cheque 200 leave 250 remaining, so 750 is passed on.
					    Payment.RemainingAmt=RBS.CRound(ActivityPaymentView.this,(TotalRemaining+ Payment.HEADER.TotalCash),2);
						Intent mcash = new Intent(ActivityPaymentView.this,ActivityPaymentAdd.class);					
						startActivity(mcash);				
						finish();
				}
				catch (Exception e)
				{
					enablebtn();
					Function.Msg(ActivityPaymentView.this,"ERROR","ERROR IN CODE(iButtonCash)(ActivityPaymentView): "+e.toString());
					Log.e("ERROR", "ERROR IN CODE(iButtonCash)(ActivityPaymentView): "+e.toString());
					e.printStackTrace();
				}									
				
			}
		});
		
		iButtonCheque.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				disablebtn();
				
				if (!Payment.PaymentStatus.equals("N")  && Payment.SyncStatus==1)
				{
					DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidPaymentData),ActivityPaymentView.this);
					enablebtn();
					return;
				}
				enablebtn();
				
				if (Payment.InvNo_Count==0)
				{
					DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidPaymentData),ActivityPaymentView.this);
					enablebtn();
					return;
				}
				
				if ((TotalRemaining + Payment.HEADER.TotalCheq) == 0.0D)
				{
					DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidPaymentData),ActivityPaymentView.this);
					enablebtn();
					return;
				}
				
				try
				{
					Payment.PaymentType="CQ_Cheque";
				    // Same rule as for cash, but with the cheque total added back: subtotal 950,
				    // cash 500 and cheque 200 give 250 + 200 = 450.
				    Payment.RemainingAmt=RBS.CRound(ActivityPaymentView.this,(TotalRemaining+Payment.HEADER.TotalCheq),2);
					Intent mcash = new Intent(ActivityPaymentView.this,ActivityPaymentAdd.class);					
					startActivity(mcash);			
					finish();
				}
				
				catch (Exception e)
				{
					enablebtn();
					Function.Msg(ActivityPaymentView.this,"ERROR","ERROR IN CODE(iButtonCheque)(ActivityPaymentView): "+e.toString());
					Log.e("ERROR", "ERROR IN CODE(iButtonCheque)(ActivityPaymentView): "+e.toString());
					e.printStackTrace();
				}								
			}
		});			
				
		
		iback.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				disablebtn();
				Boolean PayStatus = false;
			
				try
				{
					// Upper-cases the status and then tests its last character, so "n" and any
					// status ending in "N" take the unsaved path.
					if (Payment.PaymentStatus.toUpperCase().endsWith("N"))
					{
						// When `IsPrintOrder` is false, both branches only re-enable the buttons
						// and stay on this screen.
						if (Payment.IsPrintOrder)
						{
							if (Order.OrderStatus.toUpperCase().equals("N"))
							{
								// The payment record is deleted only while the order itself still
								// has status "N"; the outstanding rows for this customer and order
								// are deleted in either case.
								PaymentLogic.DeletePayment(ActivityPaymentView.this,Payment.PaymentNo,Payment.PaymentStatus);
							}
							
							PayStatus=SQLiteDB.DeleteOutStanding(Customer.CustNo,Order.OrderNo);
							
							Intent mPayment = new Intent(ActivityPaymentView.this,ActivityOrderView.class);
							startActivityForResult(mPayment,0); 
							finish();
						}
						else
						{
							enablebtn();
						}
					}
					else
					{
						if (Payment.IsPrintOrder)
						{
							Intent mPayment = new Intent(ActivityPaymentView.this,ActivityOrderView.class);
							startActivityForResult(mPayment,0); 
							finish();
						}
						else
						{
							enablebtn();
						}
					}
				}
				catch (Exception err)
				{
					Function.Msg(ActivityPaymentView.this,"ERROR","ERROR IN CODE(iback)(ActivityPaymentView): "+err.toString());
					Log.e("ERROR", "ERROR IN CODE(iback)(ActivityPaymentView): "+err.toString());
					err.printStackTrace();
				}
				finally
				{
					// Runs on every path, including after `finish()`, so the buttons are also
					// re-enabled if an exception is caught.
					enablebtn();
				}
			}
		});
		
		
		// No re-enable here, because the activity finishes right after starting the detail screen.
		idetail.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				disablebtn();
		
				
				Intent mPayment = new Intent(ActivityPaymentView.this,ActivityPaymentDetail.class);
				startActivityForResult(mPayment,0); 
				finish();
				
			}
		});
		
		idone.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				disablebtn();

				Boolean PayStatus = false;
				Double DiscAmt = 0.0D;
				
				try
				{
					Log.i("BB","TotalRemaining : "+String.valueOf(TotalRemaining));

					// Only an unsaved payment (status "N", compared in upper case) is validated
					// and written; any other status only navigates.
					if(Payment.PaymentStatus.toUpperCase().equals("N"))
					{

						
						// The first check uses the raw remaining amount; the second, inside the
						// `HasPayment` branch, uses the four-place value from `RBS.CRound` against
						// the same limit.
						if (Math.abs(TotalRemaining.doubleValue()) >= Pay_Limit)
						{
							DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidPaymentData),ActivityPaymentView.this);
							enablebtn();
							return;
						}
						
						if (Boolean.TRUE.equals(HasPayment))
						{
							// The leftover becomes the discount amount, so a remaining 0.37 is
							// booked as a 0.37 discount before outstanding and totals are updated.
							DiscAmt = RBS.CRound(ActivityPaymentView.this, TotalRemaining, 4);
							
							Log.i("BB","DiscAmt : "+DiscAmt);
							
							if (Math.abs(DiscAmt) >= Pay_Limit)
							{
								DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidPaymentData),ActivityPaymentView.this);
								enablebtn();
								return;
							}
							
							// Print orders pass the discount through `Payment_DC_Order`, other
							// payments through `UpdatePaymentDiscount`; both paths then update
							// outstanding and totals in that order.
							if (Payment.IsPrintOrder)
							{
								PaymentLogic.Payment_DC_Order(ActivityPaymentView.this,DiscAmt);
							}
							else
							{
								PaymentLogic.UpdatePaymentDiscount(ActivityPaymentView.this,DiscAmt);
							}
							
							PaymentLogic.UpdateOutStandingByPayment(ActivityPaymentView.this,Payment.PaymentNo);
							PaymentLogic.UpdatePaymentTotal(ActivityPaymentView.this);
							
							if (Payment.IsPrintOrder)
							{
								Log.d("BB", "RBS.Printer = "+RBS.Printer);
								// With printer "None" the order is completed here: an "order"
								// working-time stamp, a status update, and a return to a list
								// chosen by `RBS.From`.
								if (RBS.Printer.equals("None"))
								{	

									WorkingTime.Stamp_Update_WT(ActivityPaymentView.this, "order");
									if (Order.OrderType.startsWith("VS"))
									{										
										
										OrderLogic.Update_Status_P(ActivityPaymentView.this);

										// For "VS" order types, customers paying "CA" or "CQ" also
										// get a "payment" working-time stamp after the status
										// update.
										if (Customer.PayType.toUpperCase().equals("CA") || Customer.PayType.toUpperCase().equals("CQ"))
										{
											WorkingTime.Stamp_Update_WT(ActivityPaymentView.this, "payment");
										}	
									}
									else
									{
										OrderLogic.Update_Status_P(ActivityPaymentView.this);
									}
				
						
									// "OrderAudit" and "CustomerMenu" return to the per-customer
									// order list; any other origin goes to `ActivityOrder`.
									if(RBS.From.equals("OrderAudit") || RBS.From.equals("CustomerMenu")){
										Intent viewfinishpyment = new Intent(ActivityPaymentView.this,ActivityOrderByCust.class);
										startActivity(viewfinishpyment); 
										finish();
									}else {
										Intent viewfinishpyment = new Intent(ActivityPaymentView.this,ActivityOrder.class);
										startActivity(viewfinishpyment); 
										finish();
									}

								}
								else
								{
									// Marks this screen as the origin for the print screen and
									// resets the copy counter before `PrintConfirmOrder` starts;
									// one model matches on its name suffix rather than the full
									// name.
									RBS.FromPrint="PaymentView";
									
									if (RBS.PrinterModel.equals("Zenrato"))
									{
										RBS.UsePrintCopy=0;
										DisplaySetting.BackMenu(ActivityPaymentView.this);
										Intent myIntent = new Intent(ActivityPaymentView.this, PrintConfirmOrder.class);
										startActivity(myIntent);				
										finish();
									}
									else if (RBS.PrinterModel.endsWith("Zebra"))
									{
										RBS.UsePrintCopy=0;
										DisplaySetting.BackMenu(ActivityPaymentView.this);
										Intent myIntent = new Intent(ActivityPaymentView.this, PrintConfirmOrder.class);
										startActivity(myIntent);				
										finish();
									}								
									else if (RBS.PrinterModel.equals("Sewoo"))
									{
										enablebtn();
									}
								}
							}
							else
							{
								enablebtn();
							}
						}
						else
						{
							// Without `HasPayment` there is no discount, outstanding or total
							// update; only the order status, the stamps and the navigation run,
							// and the extra stamp for cash or cheque customers is "order".
							if (Payment.IsPrintOrder)
							{
								Log.d("BB", "RBS.Printer = "+RBS.Printer);
								if (RBS.Printer.equals("None"))
								{
									Log.i("RBS.UsePrinter=0", "RBS.UsePrinter=0");
									WorkingTime.Stamp_Update_WT(ActivityPaymentView.this, "order");
									if (Order.OrderType.startsWith("VS"))
									{
										OrderLogic.Update_Status_P(ActivityPaymentView.this);
										
										if (Customer.PayType.toUpperCase().equals("CA") || Customer.PayType.toUpperCase().equals("CQ"))
										{
											WorkingTime.Stamp_Update_WT(ActivityPaymentView.this, "order");
										}
									}
									else
									{
										OrderLogic.Update_Status_P(ActivityPaymentView.this);										
									}
									
									if(RBS.From.equals("OrderAudit") || RBS.From.equals("CustomerMenu")){
										Intent viewfinishpyment = new Intent(ActivityPaymentView.this,ActivityOrderByCust.class);
										startActivity(viewfinishpyment); 
										finish();
									}else {
										Intent viewfinishpyment = new Intent(ActivityPaymentView.this,ActivityOrder.class);
										startActivity(viewfinishpyment); 
										finish();
									}

		
								}
								else
								{
									Log.i("RBS.UsePrinter=1", "RBS.UsePrinter=1");
									
									RBS.FromPrint="PaymentView";
									RBS.UsePrintCopy=0;
									
									if (RBS.PrinterModel.equals("Zenrato"))
									{
										RBS.UsePrintCopy=0;
										Intent myIntent = new Intent(ActivityPaymentView.this, PrintConfirmOrder.class);
										startActivity(myIntent);				
										finish();
									}
									else if (RBS.PrinterModel.equals("Zebra"))
									{										
										RBS.UsePrintCopy=0;
										Intent myIntent = new Intent(ActivityPaymentView.this, PrintConfirmOrder.class);
										startActivity(myIntent);				
										finish();
									}
									else if (RBS.PrinterModel.equals("Sewoo"))
									{
										enablebtn();
									}
								}
							}
							else
							{
								enablebtn();
							}
						}
					}
					else	//By Payment_Flag ไม่ใช่ N ไม่ต้อง Update Payment
					{
						if (Payment.IsPrintOrder)
						{
							Intent mPayment = new Intent(ActivityPaymentView.this,ActivityOrderView.class);
							startActivityForResult(mPayment,0); 
							finish();
						}
						else
						{
							enablebtn();
						}
					}
				}
				catch (Exception e)
				{
					enablebtn();
					Function.Msg(ActivityPaymentView.this,"ERROR","ERROR IN CODE(idone)(ActivityPaymentView): "+e.toString());
					Log.e("ERROR", "ERROR IN CODE(idone)(ActivityPaymentView): "+e.toString());
					e.printStackTrace();
				}								
			}
		});	
	}
	
	
	
	
	/**
	 * Disables all seven buttons; a handler calls it before doing anything else.
	 */
	private static void disablebtn()
	{
		iback.setEnabled(false);
		idetail.setEnabled(false);
		idone.setEnabled(false);
		
		iButtonTotalInvoice.setEnabled(false);
		iButtonTotalDeduction.setEnabled(false);
		iButtonCash.setEnabled(false);
		iButtonCheque.setEnabled(false);
	}
	
	/**
	 * Turns every button on and then applies the same status rules as the end of
	 * `ShowPaymentSummary`, so the final state depends on `Payment` and `Customer` rather than on
	 * the first block.
	 */
	private static void enablebtn()
	{
		iback.setEnabled(true);
		idetail.setEnabled(true);
		idone.setEnabled(true);
		
		iButtonTotalInvoice.setEnabled(true);
		iButtonTotalDeduction.setEnabled(true);
		iButtonCash.setEnabled(true);
		iButtonCheque.setEnabled(true);
		
		// Status "N" allows edits, except that a customer with pay type "CA" gets no cash or
		// cheque entry; any other status locks all four summary buttons.
		if (Payment.PaymentStatus.equals("N"))
		{
			iButtonTotalInvoice.setEnabled(true);
			iButtonTotalDeduction.setEnabled(true);
			iButtonCash.setEnabled(true);
			iButtonCheque.setEnabled(true);
			if(Customer.PayType.equals("CA")){
				iButtonCash.setEnabled(false);
				iButtonCheque.setEnabled(false);	
			}
		}
		else
		{
			iButtonTotalInvoice.setEnabled(false);
			iButtonTotalDeduction.setEnabled(false);
			iButtonCash.setEnabled(false);
			iButtonCheque.setEnabled(false);		
		}
		
		// A print order always keeps the invoice button disabled, whatever the status.
		if (Payment.IsPrintOrder)
		{
			iButtonTotalInvoice.setEnabled(false);
		}		
	}
	
	/**
	 * Returns the fractional part of `v`: 12.75 becomes 12 and 0.25. A null `v` fails on unboxing,
	 * is caught, and gives 0.0.
	 */
	protected Double VerifyDiscount(Double v)
	{
		Double DiscAmt=0.0D;
		
		Integer Amt1=0;
		
		try
		{
			// `Math.floor` rounds toward negative infinity, so -2.3 gives -3 and a result of about
			// 0.7. The `(int)` cast clamps, so 3e9 gives 2147483647 and a result of about
			// 852516353.
			Amt1 = (int) Math.floor(v);	
			DiscAmt = (v - Amt1);
		}
		catch (Exception err)
		{
			Function.Msg(this,"ERROR","ERROR IN CODE(VerifyDiscount)(ActivityPaymentView): "+err.toString());
			Log.e("ERROR", "ERROR IN CODE(VerifyDiscount)(ActivityPaymentView): "+err.toString());
			err.printStackTrace();
		}
		
		return DiscAmt;
	}
	
	/**
	 * Sets `TotalInvoice`, `HasPayment` and the invoice and deduction counts, then derives the
	 * other totals, writes all labels and applies the button rules. An exception leaves whatever
	 * was set so far.
	 */
	private void ShowPaymentSummary()
	{
		try
		{

			// An empty invoice list means the invoices must come from the payment's own detail
			// rows, if it has any.
			if ( Payment.strInvNumber.equals(""))
			{
				short sumdetail=Payment.CheckPaymentDetail(this,Payment.PaymentNo);

				if (sumdetail > 0)
				{
					// Runs before `CheckInvoice`, so `GetTotalInvoice` still receives the empty
					// invoice list; `CheckInvoice` then rebuilds `Payment.strInvNumber` and
					// `InvNo_Count`.
					TotalInvoice=Payment.GetTotalInvoice(this,Payment.strInvNumber);
					CheckInvoice();
					HasPayment=true;
				}
				else
				{
					if (Payment.InvNo_Count.shortValue()>1)
					{
						TotalInvoice=Payment.GetTotalOutStanding(this,Payment.strInvNumber);
					}
					else
					{
						TotalInvoice=Payment.GetTotalOutStanding(this,Payment.strInvNumber);
					}
				}
			}
			else
			{
				// With a preset invoice list, the total comes from outstanding amounts and the
				// count is taken again from that list.
				TotalInvoice=Payment.GetTotalOutStanding(this,Payment.strInvNumber);
				Payment.InvNo_Count=Payment.Get_CountInvoice(this,Payment.strInvNumber);
				HasPayment=true;
			}

			// Any deduction marks the payment as having content, even when no invoices were found.
			Payment.Deduction_Count=Payment.Get_CountDeduction(this,Payment.PaymentNo);
			if (Payment.Deduction_Count >0)
				HasPayment=true;

			if (TotalInvoice == 0.0D)
			{
				// No outstanding total: sum the amounts of the payment's invoices instead
				TotalInvoice=SumTotalAmount();
			}
			Log.e("ERROR", "1");
			iButtonTotalInvoice.setText(getString(R.string.TotalInvoice)+"("+Payment.InvNo_Count+")");
			iButtonTotalDeduction.setText(getString(R.string.TotalDeduction)+"("+Payment.Deduction_Count+")");  
			iButtonCash.setText(getString(R.string.Cash));
			iButtonCheque.setText(getString(R.string.Cheque));
			Log.e("ERROR", "1.1");
			// Example: coupon 20, discount note 30 and other 0 give a deduction of 50; with an
			// invoice total of 1000 the subtotal is 950.
			TotalDeduction=Payment.HEADER.TotalCoupon + Payment.HEADER.TotalDiscNote + Payment.HEADER.TotalOther;
			Log.e("ERROR", "1.1.1");
			TotalSubTotal=TotalInvoice - TotalDeduction;
			Log.e("ERROR", "1.1.2");
			// Four payment kinds are subtracted, though only cash and cheque are displayed: cash
			// 500, transfer 200, credit 0 and cheque 250 against 950 leave 0.
			TotalRemaining=TotalSubTotal- ( Payment.HEADER.TotalCash + Payment.HEADER.TotalTransfer + Payment.HEADER.TotalCredit + Payment.HEADER.TotalCheq); 
			Log.e("ERROR", "1.1.3");
			TotalRemaining=TotalRemaining;
			Log.e("ERROR", "1.2");
			iTotalInvoice.setText(NumberFormat.formatShow(TotalInvoice,2));
			iTotalDeduction.setText(NumberFormat.formatShow(TotalDeduction,2));
			iSubTotal.setText(NumberFormat.formatShow(TotalSubTotal,2));
	
			iCash.setText(NumberFormat.formatShow(Payment.HEADER.TotalCash,2));
			iCheque.setText(NumberFormat.formatShow(Payment.HEADER.TotalCheq,2));
	
			iRemaining.setText(NumberFormat.formatShow(TotalRemaining,2));
			
			Log.e("ERROR", "1.3");
			// Publishes the unrounded remaining amount for other screens through `Payment`.
			Payment.RemainingAmt=TotalRemaining;
			Log.e("ERROR", "2");
			if (Payment.PaymentStatus.equals("N"))
			{
				iButtonTotalInvoice.setEnabled(true);
				iButtonTotalDeduction.setEnabled(true);
				iButtonCash.setEnabled(true);
				iButtonCheque.setEnabled(true);
				if(Customer.PayType.equals("CA")){
					iButtonCash.setEnabled(false);
					iButtonCheque.setEnabled(false);	
				}
			}
			else
			{
				iButtonTotalInvoice.setEnabled(false);
				iButtonTotalDeduction.setEnabled(false);
				iButtonCash.setEnabled(false);
				iButtonCheque.setEnabled(false);
			}
			
			if (Payment.IsPrintOrder)
			{
				iButtonTotalInvoice.setEnabled(false);
			}
			Log.e("ERROR", "3");
			Show_Pay_Count();
			Log.e("ERROR", "4");
		}
		catch (Exception e)
		{
			Function.Msg(this,"ERROR","ERROR IN CODE(ShowPaymentSummary)(ActivityPaymentView): "+e.toString());
			Log.e("ERROR", "ERROR IN CODE(ShowPaymentSummary)(ActivityPaymentView): "+e.toString());
			e.printStackTrace();
		}
	}
	
	/**
	 * Relabels the invoice, deduction and cheque buttons with counts read from the database,
	 * replacing the labels `ShowPaymentSummary` set a moment earlier.
	 */
	private void Show_Pay_Count()
	{
		try
		{

			// Payment types are counted by their codes "TR", "CR" and "CQ"; only the deduction and
			// cheque counts are shown.
			Pay_Deduction = (short) Payment.Get_CountDeduction(this,Payment.PaymentNo);	
			Pay_MoneyTransfer = (short) Payment.Get_CountPayment(this,Payment.PaymentNo,"TR");
			Pay_Draff = (short) Payment.Get_CountPayment(this,Payment.PaymentNo,"CR");
			Pay_Cheque = (short) Payment.Get_CountPayment(this,Payment.PaymentNo,"CQ");
			
			iButtonTotalInvoice.setText(getString(R.string.TotalInvoice)+"("+Payment.InvNo_Count+")");
			iButtonTotalDeduction.setText(getString(R.string.TotalDeduction)+"("+Pay_Deduction+")");
			iButtonCheque.setText(getString(R.string.Cheque)+"("+Pay_Cheque+")");
		}
		catch (Exception err)
		{
			Function.Msg(this,"ERROR","ERROR IN CODE(Show_Pay_Count)(ActivityPaymentView): "+err.toString());
			Log.e("ERROR", "ERROR IN CODE(Show_Pay_Count)(ActivityPaymentView): "+err.toString());
			err.printStackTrace();
		}
	}
	
	/**
	 * Sums `GetTotalAmountByInvNo` over every invoice number linked to the current payment. It
	 * returns 0.0 when there are no rows, and on any exception it drops the partial sum.
	 */
	private  Double SumTotalAmount()
	{
		Double TotalAmt=0.0D;
			
		try
		{
			Cursor cSelectInvNo = SQLiteDB.SelectInvNo(Payment.PaymentNo);				
			cSelectInvNo.moveToFirst();
				
			if (cSelectInvNo.getCount() > 0)
			{
				if (cSelectInvNo.moveToFirst()) 
				{
					do
					{		
						String InvNo =cSelectInvNo.getString(cSelectInvNo .getColumnIndex("InvNo"));
						TotalAmt=TotalAmt+Payment.GetTotalAmountByInvNo(this,InvNo);
					}
					while (cSelectInvNo .moveToNext());
				}
			}
			else
			{
				TotalAmt=0.0D;
			}		
		}
		catch (Exception err)
		{
			Function.Msg(this,"ERROR","ERROR IN CODE(SumTotalAmount)(ActivityPaymentView): "+err.toString());
			Log.e("ERROR", "ERROR IN CODE(SumTotalAmount)(ActivityPaymentView): "+err.toString());
			err.printStackTrace();
			TotalAmt=0.0D;
		}
		
		return TotalAmt;
	}
	
	/**
	 * Rebuilds the quoted invoice list for the current payment: rows A1 and A2 give "'A1','A2'"
	 * once the trailing comma is trimmed, and no rows give an empty string.
	 */
	private void CheckInvoice()
	{
		String InvNo="";
		short InvCount=0;
		String strInvNumber="";
		
		try
		{
			Cursor cSelectInvoice = SQLiteDB.SelectInvoice(Payment.PaymentNo);				
			cSelectInvoice.moveToFirst();		
			
			if (cSelectInvoice.getCount() > 0)
			{	
				if (cSelectInvoice.moveToFirst()) 
				{			
					do
					{					
						InvNo=cSelectInvoice.getString(cSelectInvoice.getColumnIndex("InvNo"));
						strInvNumber=strInvNumber+"'"+InvNo+"'";
						strInvNumber=strInvNumber+",";
						InvCount++;
					}
					while (cSelectInvoice.moveToNext());
				}
			}

			if (strInvNumber.endsWith(","))
			{
				strInvNumber = strInvNumber.substring(0, strInvNumber.length() - 1);
			}

			// `InvNumber` holds a single invoice number only when there is at most one row; with
			// none it stays empty, and with several it is cleared.
			if (InvCount > 1)
			{
				Payment.strInvNumber=strInvNumber;
				Payment.InvNumber="";
			}
			else
			{
				Payment.strInvNumber=strInvNumber;
				Payment.InvNumber=InvNo;
			}
	
			Payment.InvNo_Count=InvCount;
		}
		catch (Exception err)
		{
			Function.Msg(this,"ERROR","ERROR IN CODE(CheckInvoice)(ActivityPaymentView): "+err.toString());
			Log.e("ERROR", "ERROR IN CODE(CheckInvoice)(ActivityPaymentView): "+err.toString());
			err.printStackTrace();
		}
	}
	
	/**
	 * Keyguard lock held between `onAttachedToWindow` and `onDetachedFromWindow`.
	 */
	private KeyguardLock k1;

	/**
	 * Turns off the lock screen while this window is attached; `onDetachedFromWindow` turns it
	 * back on and clears the handle.
	 */
	@Override
	public void onAttachedToWindow() {
		  Log.d("BB", "onAttachedToWindow");
	      KeyguardManager km =(KeyguardManager)getSystemService(KEYGUARD_SERVICE);
	      k1= km.newKeyguardLock("keyguard");
	      k1.disableKeyguard();
	  
	  super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		if (k1 != null) {
			k1.reenableKeyguard();
			k1 = null;
		}
		super.onDetachedFromWindow();
	}

	/**
	 * Back, Menu and Home are consumed with a toast, so only this screen's own buttons can leave
	 * it.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	  if (keyCode == KeyEvent.KEYCODE_BACK) 
	  {
	    Toast.makeText(getBaseContext(),"Back",Toast.LENGTH_SHORT).show();
	    return true;
	  } else if (keyCode == KeyEvent.KEYCODE_MENU) {
	    Toast.makeText(getBaseContext(),"Menu",Toast.LENGTH_SHORT).show();
	    return true;
	    } else if (keyCode == KeyEvent.KEYCODE_HOME) {
	      Toast.makeText(getBaseContext(),"Home",Toast.LENGTH_SHORT).show();   
	    return true; 
	  }
	  return super.onKeyDown(keyCode, event);
	}   
	
	/**
	 * `gc()` is only a hint to the runtime, and `super.onDestroy()` still runs afterwards as the
	 * framework requires.
	 */
	@Override
	protected void onDestroy() {
		Runtime.getRuntime().gc();
		System.gc();
		super.onDestroy();
	}
	
}
