/*
 * Builds a goods return that copies every line of one chosen invoice, shows its totals and
 * customer, and then either discards it, shows its lines, or completes it. Most of the state lives
 * in static records shared with other classes: Return.Header and Return.Detail, Sales, Customer,
 * Payment, CustOneTime and StockOnVan. On first creation, Create_Return_All writes one return
 * detail per invoice row and then rewrites the header totals. Show_ReturnView then reloads the
 * header by its number and fills the labels. The print button either records a negative cash
 * payment through SavePayment and marks the return "P", or hands over to the print-confirmation
 * screen.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The return number is the key that links creation, display, saved state and deletion. It is read
 * from Return.Header.ReturnNo each time, and this activity never holds its own copy.
 */
public class ActivityReturnAllView extends Activity{

    /**
     * Outcome of the latest step in Create_Return_All. Each later save overwrites it, so after the
     * loop it holds only the last step's result.
     */
    private Boolean Result;
    /**
     * Becomes true only after onCreate has bound the widgets, set the listeners, created or
     * restored the return and shown it.
     */
    private Boolean Loaded_OnCreate = false;
	
    private TextView mReturnNo , mReturnDate , mCustNo , mCustName , mCustAddress , mInvRef;
    private TextView mTotalAmount , mBillDiscount , mSubTotal , mVatTotal , mNetTotal;
    /**
     * Static so that the static disablebtn and enablebtn can reach them. Each onCreate rebinds
     * them to the layout that is current at that time.
     */
    private static Button mBackButton , mDetailButton , mPrintButton;

    /**
     * Keys of the source invoice, taken from the launching intent. Both are also copied into every
     * detail row as RefInvNo and RefInvDate.
     */
    private String INVOICE_NO = "";
    private String INVOICE_DATE = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// requestWindowFeature must run before setContentView, because Android refuses window
    	// features once content is set.
    	requestWindowFeature(Window.FEATURE_NO_TITLE); //****Set fullscreen:Removes Title bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); //****Set fullscreen:Remove Notification bar
                
        // The keyboard is kept hidden because the screen holds only labels and buttons.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
        setTitleColor(Color.WHITE); 
        setTitle(getString(R.string.ReturnView));
        setContentView(R.layout.returnallview);
        
        RBS.changeLang(RBS.Language, this);
        
        // The caller must supply the INVOICE_NO and INVOICE_DATE extras. An intent with no extras
        // makes getExtras() return null, and this line then throws.
        INVOICE_NO = this.getIntent().getExtras().getString("INVOICE_NO");
        INVOICE_DATE = this.getIntent().getExtras().getString("INVOICE_DATE");
        
        Log.i("BB", "INVOICE_NO : " + INVOICE_NO); 
        Log.i("BB", "INVOICE_DATE : " + INVOICE_DATE);
        
        //----------------------------------------------------------------------------
	    // 	Turn on Bluetooth
	    //----------------------------------------------------------------------------
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	    // Bluetooth is switched on when the screen opens. enable() only starts the change, so the
	    // adapter may still report disabled for a short time afterwards.
	    if(!mBluetoothAdapter.isEnabled()) {
	    	mBluetoothAdapter.enable();
	    }
	    
	    // The widgets must be bound first, because setWidgetsListener attaches listeners to the
	    // button fields.
	    bindWidgets();  
        setWidgetsListener();
        
        // A new return is built only on first creation. After recreation, such as a rotation, the
        // saved RETURN_NO is put back into the shared header, so the same invoice is not copied
        // into a second return.
        if (savedInstanceState == null) {
            Create_Return_All();
        } else {
            Return.Header.ReturnNo = savedInstanceState.getString("RETURN_NO");
        }
        // Runs in both cases. It reloads the header from storage by ReturnNo, so the labels show
        // stored values rather than whatever was last left in memory.
        Show_ReturnView();
        
        Loaded_OnCreate = true;
    }

    private void bindWidgets() {
        mBackButton = (Button) findViewById(R.id.buttonBack);
        mDetailButton = (Button) findViewById(R.id.buttonDetail);
        mPrintButton = (Button) findViewById(R.id.buttonNext);
        
        mReturnNo = (TextView) findViewById(R.id.textViewReturnNo);
        mReturnDate = (TextView) findViewById(R.id.textViewReturnDate);
        mCustNo = (TextView) findViewById(R.id.textViewCustNo);
        mCustName = (TextView) findViewById(R.id.textViewCustName);
        mCustAddress = (TextView) findViewById(R.id.textViewCustAddress);
        mInvRef = (TextView) findViewById(R.id.textViewInvoiceRef);
        
        mTotalAmount = (TextView) findViewById(R.id.textViewTotalAmount);
        mBillDiscount = (TextView) findViewById(R.id.textViewBillDiscount);
        mSubTotal = (TextView) findViewById(R.id.textViewSubTotal);
        mVatTotal = (TextView) findViewById(R.id.textViewVatTotal);
        mNetTotal = (TextView) findViewById(R.id.textViewNetTotal);
    }

    private void setWidgetsListener() {
    	
    	// All buttons stay disabled while the Back action runs. They come back only through the
    	// dialog's No button or when the activity is replaced.
    	mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	
            	disablebtn();
            	// Runs before the confirmation dialog, which later compares the return number with
            	// Sales.GoodsReturnedNo.
            	Sales.GetSales(ActivityReturnAllView.this);
            	
            	// If the return already has detail rows, leaving needs confirmation, because
            	// confirming deletes or keeps those rows. If it has none, the screen goes straight
            	// back to invoice selection.
            	if(Return.Exist_Detail(ActivityReturnAllView.this , Return.Header.ReturnNo)){
            		Back_ConfirmDialog_Yes_No(ActivityReturnAllView.this , getString(R.string.Message) , getString(R.string.Documentnotprint) + " " + getString(R.string.Doyouwanttoexit));
                } else {
                	Intent myIntent = new Intent(ActivityReturnAllView.this, ActivityReturnAllSelectInvoice.class);
 		            startActivity(myIntent);
 		            finish();
                }
            	
            }
        });
    	
    	// Opens the detail list without disabling the buttons. Request code 0 is not read anywhere
    	// in this class.
    	mDetailButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	 Intent myIntent = new Intent(ActivityReturnAllView.this, ActivityReturnAllDetail.class);
	             startActivityForResult(myIntent, 0); 
            }
        });
    	
    	mPrintButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	disablebtn();
            
                Log.d("BB", "RBS.Printer = " + RBS.Printer);
                
                // The Bluetooth check runs only when the printer setting is "None". If Bluetooth
                // is off, the user gets a message, the buttons are enabled again, and nothing is
                // saved.
                if(RBS.Printer.equals("None")){
                	
                	//----------------------------------------------------------------------------
            	    // 	Check Bluetooth
            	    //----------------------------------------------------------------------------
            		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            	    if(!mBluetoothAdapter.isEnabled()) {
            	    	
            	    	RBS.MessageBox(ActivityReturnAllView.this ,  getString(R.string.Message) ,"Please enable bluetooth");
            	    	
            	    	enablebtn();
            	    	return;
            	    }
                }
        	    // -----------
        	    if(RBS.Printer.equals("None")){
        	    	
        	    	Log.i("SavePayment" , "SavePayment");
        	    	
        	    	// The header NetTotal is passed in and stored as a negative cash amount. For
        	    	// example, a NetTotal of 535.00 becomes TotalCash, PaymentAmt, Balance and
        	    	// PayTotal of -535.00. If the save fails, the buttons are enabled again and
        	    	// the return stays in its earlier status.
        	    	if(!SavePayment(ActivityReturnAllView.this , Return.Header.NetTotal)){
        	    		enablebtn();
        	    		Function.Msg(ActivityReturnAllView.this , "ERROR" , "Cannot create payment ");
        	    		return;
        	    	}
        	    	
        	    	Log.i("end SavePayment" , "end SavePayment");
		
		            Boolean PaymentResult = false;
		            PaymentResult = true;
		            
		            // The status is set in memory first, then written with Update_ReturnStatus,
		            // whose return value is not read here.
		            Return.Header.ReturnStatus = "P";
	                Return.Update_ReturnStatus(ActivityReturnAllView.this , Return.Header.ReturnNo , Return.Header.ReturnStatus);
	            	
	                // Payment.PaymentNo was set inside SavePayment. A successful status update is
	                // what triggers the "goodsreturn" work-time stamp.
	                PaymentResult = SQLiteDB.UpdatePaymentStatus(ActivityReturnAllView.this, Payment.PaymentNo, "P");
	                if(PaymentResult==true){
	                	WorkingTime.Stamp_Update_WT(ActivityReturnAllView.this  , "goodsreturn" );
	                }else{
	                	if (Return.Header.ReturnStatus.toUpperCase().equals("N")) {
		                    
		        			PaymentLogic.DeletePayment(ActivityReturnAllView.this, Payment.PaymentNo, Payment.PaymentStatus);
	                	}
	                }

		            // The next screen depends on RBS.From. "Audit" and "CustomerMenu" go to the
		            // customer return list, and every other value goes to the return list. Both
		            // paths call finish(), so pressing back does not reopen this completed return.
		            if(RBS.From.equals("Audit") || RBS.From.equals("CustomerMenu")){
			        	DisplaySetting.BackMenu(ActivityReturnAllView.this);
		            	
		            	Intent myIntent = new Intent(ActivityReturnAllView.this, ActivityReturnCustomerList.class);
		               	startActivityForResult(myIntent, 0);
		               	finish();
			         }else{
			        	DisplaySetting.BackMenu(ActivityReturnAllView.this);
			        	
			            Intent myIntent = new Intent(ActivityReturnAllView.this, ActivityReturnList.class);
			            startActivityForResult(myIntent, 0);
			            finish();
			        }
        	    } else {
        	    	Log.i("rbs.print=1" , "ActivityPrintReturn");
        	    	
       		     	// When a printer is configured, two of the model values open
       		     	// PrintConfirmReturn with AmountPrinting_CheckNo set to "false" and close this
       		     	// screen. The third model value only enables the buttons again.
       		     	if(RBS.PrinterModel.equals("Zenrato")){
        		     	DisplaySetting.BackMenu(ActivityReturnAllView.this);

        		     	Intent myIntent = new Intent(ActivityReturnAllView.this, PrintConfirmReturn.class);
			     		myIntent.putExtra("AmountPrinting_CheckNo", "false"); 
			     		startActivityForResult(myIntent, 0);
			     		finish();
        		     	
        		    } else if(RBS.PrinterModel.equals("Zebra")){
        		    	 DisplaySetting.BackMenu(ActivityReturnAllView.this);
        		    	 
        		    	Intent myIntent = new Intent(ActivityReturnAllView.this, PrintConfirmReturn.class);
        		     	myIntent.putExtra("AmountPrinting_CheckNo", "false");
        		     	startActivityForResult(myIntent, 0);
        		     	
        		     	finish();
        		    	 
        		    } else if(RBS.PrinterModel.equals("Sewoo")){

        		    	 enablebtn();
        		    } 
        	    }
            }
        });
    }
    
    //==========================================================================================================================
	// ** Create Return (All)
	//==========================================================================================================================
    private void Create_Return_All() {

    	// Any exception inside is caught and shown as a message. Rows already saved before the
    	// failure stay in storage.
    	try{
    		
    		//---------------------------------------------------------------------------------------
	        //	Get max return no
	        //---------------------------------------------------------------------------------------
    		Result = ReturnLogic.New_GoodsReturned(ActivityReturnAllView.this);
			if (Result) {
				
				// Every copied line gets reason code "01". Sequence numbers start at 1 and go up
				// by one for each invoice row read.
				String RTypeCode = "01" ;
				Integer RunSeq = 1;
				Double ItemDisc = 0.0 , AvgGroupDisc = 0.0 , AvgCustDisc = 0.0 , AvgShopTypeDisc = 0.0 , AvgDiscPer = 0.0 , AvgDiscBaht = 0.0 , TotalAvgLineDisc = 0.0;
				Double Amount = 0.0 , NetAmount = 0.0;
				
				Double SumAmount = 0.0;
				Double SumDiscount = 0.0;
				
				Cursor cDetail = Return.Select_Invoice_Detail(ActivityReturnAllView.this, INVOICE_NO);
			    startManagingCursor(cDetail);
			    
			    // An invoice with no detail rows skips the loop, and the header below is then
			    // written with zero for both SumAmount and SumDiscount.
			    if (cDetail.getCount() > 0) {
			    	
		        	if(cDetail.moveToFirst()){
		        		do {
		        			
		        			Log.i("BB", "RunSeq : " + RunSeq);
		        			
		        			ItemDisc = cDetail.getDouble(cDetail.getColumnIndexOrThrow("ItemDisc"));
		        			AvgGroupDisc = cDetail.getDouble(cDetail.getColumnIndexOrThrow("AvgGroupDisc"));
		        			AvgCustDisc = cDetail.getDouble(cDetail.getColumnIndexOrThrow("AvgCustDisc"));
		        			AvgShopTypeDisc = cDetail.getDouble(cDetail.getColumnIndexOrThrow("AvgShopTypeDisc"));
		        			AvgDiscPer = cDetail.getDouble(cDetail.getColumnIndexOrThrow("AvgDiscPer"));
		        			AvgDiscBaht = cDetail.getDouble(cDetail.getColumnIndexOrThrow("AvgDiscBaht"));
		        			
		        			// A line's discount is the sum of its six discount columns. For
		        			// example, ItemDisc 5 plus AvgGroupDisc 2 plus AvgCustDisc 1, with the
		        			// rest 0, gives 8. That 8 is stored as the detail's AvgDiscBaht and
		        			// added to SumDiscount.
		        			TotalAvgLineDisc = ItemDisc + AvgGroupDisc + AvgCustDisc + AvgShopTypeDisc + AvgDiscPer + AvgDiscBaht;
		        			
		        			Amount = cDetail.getDouble(cDetail.getColumnIndexOrThrow("Amount"));
		        			// The line's net amount is its gross Amount. The discount total is not
		        			// subtracted at line level.
		        			NetAmount = Amount;
		        			
		        			SumAmount += Amount;
		        			SumDiscount += TotalAvgLineDisc ;// Avg base
		        			
		        			// Return.Detail is a single shared record reused for every row. The
		        			// fields set below are overwritten on each pass before Save_Detail
		        			// writes them.
		        			Return.Detail.IsRecord = false;
		        			Return.Detail.ReturnNo = Return.Header.ReturnNo;
		        			Return.Detail.Seq = RunSeq; 
		        			Return.Detail.ItemCode = cDetail.getString(cDetail.getColumnIndexOrThrow("ItemCode"));
		        			Return.Detail.RTypeCode = RTypeCode;
		        			
		        			Return.Detail.PackSize = cDetail.getInt(cDetail.getColumnIndexOrThrow("PackSize"));
		        			// The invoice's full OrderQty becomes the return quantity, so every
		        			// invoice line is returned in full.
		        			Return.Detail.ReturnQty = cDetail.getInt(cDetail.getColumnIndexOrThrow("OrderQty"));
		        			Return.Detail.UnitCode = cDetail.getString(cDetail.getColumnIndexOrThrow("UnitCode"));
		        			Return.Detail.UnitFactor = cDetail.getDouble(cDetail.getColumnIndexOrThrow("UnitFactor"));
		        			Return.Detail.Price = cDetail.getDouble(cDetail.getColumnIndexOrThrow("Price"));
		        			     					
		        			Return.Detail.Amount = Amount;
		        			Return.Detail.VatAmount = cDetail.getDouble(cDetail.getColumnIndexOrThrow("VatAmount"));
		        			Return.Detail.NetAmount = NetAmount;
		        			
		        			Return.Detail.RefInvNo = INVOICE_NO;
		        			Return.Detail.RefInvDate = INVOICE_DATE;
		        			Return.Detail.AvgDiscBaht=TotalAvgLineDisc;
		        			
		        			Log.i("byDD", "Save_Detail>>Return.Detail.AvgDiscBaht="+Return.Detail.AvgDiscBaht+",TotalAvgLineDisc="+TotalAvgLineDisc);
		        			Return.Detail.Tax.id=cDetail.getInt(cDetail.getColumnIndexOrThrow("tax_id"));
		        			Return.Detail.Tax.price_include=cDetail.getString(cDetail.getColumnIndexOrThrow("tax_price_include"));
		        			Return.Detail.Tax.amount_type=cDetail.getString(cDetail.getColumnIndexOrThrow("tax_amount_type"));
		        			Return.Detail.Tax.amount=cDetail.getDouble(cDetail.getColumnIndexOrThrow("tax_amount"));
		        			
		        			Result = Return.Save_Detail(this);
		        			
		        			//--- Customer.BusinessType = VAN SALE ให้อัพเดทสต็อกทันที
		        	        if(Customer.BusinessType.toUpperCase().equals("VS")){
		        	        	// For van-sale customers, the item's van stock is loaded, raised
		        	        	// by the returned quantity and saved on each row. For example, 10
		        	        	// on hand plus a return of 4 gives 14.
		        	        	StockOnVan.Get_StockOnVan(ActivityReturnAllView.this , Sales.VanNo , Return.Detail.ItemCode);
			                	StockOnVan.StockOnVanRecord.OnhandQty += Return.Detail.ReturnQty;
			                	Result = StockOnVan.Save_StockOnVan(ActivityReturnAllView.this);
		        	        }
		        			
		        			RunSeq++;
		        			
		        		} while (cDetail.moveToNext());
		        	}
			    }
			    
			    // The header is reloaded by number before its totals are replaced, so the fields
			    // not assigned below keep their stored values.
			    Return.Get_Header(ActivityReturnAllView.this, Return.Header.ReturnNo);
			    
			    Cursor cHeader = null;
			    cHeader = Return.Select_Invoice_Header(ActivityReturnAllView.this, INVOICE_NO);
			    startManagingCursor(cHeader);
			    // The header totals come from two sources. TotalAmount and DiscBaht are the sums
			    // from the loop, while SubTotal, VatTotal and NetTotal are copied from the invoice
			    // header. The percentage discount fields are set to zero, so the whole discount is
			    // held as DiscBaht.
			    if (cHeader.getCount() > 0) {
		        	if(cHeader.moveToFirst()){
		        		Return.Header.InvNumber = INVOICE_NO;
		        		Return.Header.DiscPerAmt = 0.0;
		        		Return.Header.DiscPer = 0.0;
		        		Return.Header.DiscBaht = SumDiscount;
		        		Return.Header.TotalAmount = SumAmount;
		        		Return.Header.SubTotal = cHeader.getDouble(cHeader.getColumnIndexOrThrow("TotalAfterDisc")); //double
		        		Return.Header.VatTotal = cHeader.getDouble(cHeader.getColumnIndexOrThrow("VatTotal")); //double
		        		Return.Header.NetTotal = cHeader.getDouble(cHeader.getColumnIndexOrThrow("NetTotal")); //double
		        		Return.Header.SyncStatus = 0;
		        		
		        		Log.i("byDD", "ActivityReturnAllView>>Select_Invoice_Header>>Return.Header.DiscBaht="+Return.Header.DiscBaht+",SumDiscount="+SumDiscount);
		        		
		        		//--- Update Header ------
		        		Result = Return.Update_Header(ActivityReturnAllView.this);
		        		
		        		// เก็บ Cust Onetime ไว้เพื่อ opup แสดงแทน Master กรณีที่พิมพ์ออก
		    			if(Customer.OneTime== 1)
		    			{
		    				// The one-time customer record of the source invoice is re-tagged with
		    				// this return's number and the current coordinates.
		    				// Return.Detail.ReturnNo equals the header number once the loop above
		    				// has run.
		    				CustOneTime.Get_CustOneTime(ActivityReturnAllView.this, Sales.sales_id, Return.Header.InvNumber); // ดึงเมื่อมี invoice มาจากขาย
		    				if (CustOneTime.Record.IsRecord == true)
		    				{
		    					CustOneTime.Record.DocNo= Return.Detail.ReturnNo;
		    					CustOneTime.Record.Latitude=RBS.Latitude;
		    					CustOneTime.Record.Longitude=RBS.Longitude;
		    					boolean SaveOneTime = CustOneTime.Save_CustOneTime(ActivityReturnAllView.this);
		    					Log.i("byDD", "ActivityReturnView>>Save_CustOneTime>>SaveOneTime:"+SaveOneTime);
		    				}
		    				else
		    				{
		    					Log.i("byDD", "ActivityReturnView>>Save_CustOneTime>>NoRecord:");
		    				}
		    			}
		        	}
			    }
			}
            
    	}catch(Exception e){
    		Function.Msg(ActivityReturnAllView.this, "ERROR", "Create_Return_All : " + e.toString());
	    	Log.e("ERROR","Create_Return_All : " + e.toString());
	    	e.printStackTrace();
    	}
    }
    //==========================================================================================================================
    
    //==========================================================================================================================
	// ** Show Return
	//==========================================================================================================================
    @SuppressWarnings("deprecation")
	private void Show_ReturnView() {
    	
	    try{
	    	// Reloads the header so the labels match what is stored, after either creation or
	    	// restore.
	    	Return.Get_Header(this , Return.Header.ReturnNo);
	    	 
	        mReturnNo.setText(Return.Header.ReturnNo);
	        mReturnDate.setText(Return.Header.ReturnDate);
    		
    		mInvRef.setText(Return.Header.InvNumber);

    		Log.i("byDD", "Show_ReturnView>>Return.Header.DiscPerAmt , Return.Header.DiscBaht="+Return.Header.DiscPerAmt+","+Return.Header.DiscBaht);

            
            mTotalAmount.setText(NumberFormat.formatShow(Return.Header.TotalAmount,2));
            
            // The bill discount shown is DiscPerAmt plus DiscBaht. After Create_Return_All sets
            // DiscPerAmt to 0, this is just the sum of the line discounts: 0 plus 8 shows as 8
            // with two decimals.
            mBillDiscount.setText(NumberFormat.formatShow((Return.Header.DiscPerAmt+Return.Header.DiscBaht),2));
    		
            mSubTotal.setText(NumberFormat.formatShow(Return.Header.SubTotal,2));
            mVatTotal.setText(NumberFormat.formatShow(Return.Header.VatTotal,2));
            mNetTotal.setText(NumberFormat.formatShow(Return.Header.NetTotal,2));
            
     		// If no customer record is found, the three customer labels keep their layout text.
     		// The two address lines are joined with no separator.
     		Customer.Get_Customer(ActivityReturnAllView.this, Return.Header.CustNo);
     		if(Customer.IsRecord == true) {
     			mCustNo.setText(Customer.CustNo);
 		     	mCustName.setText(Customer.CustName);
 		     	mCustAddress.setText(Customer.Addr1 + Customer.Addr2);
     		}
     		// One Time Customer: show its name and address instead
     		if(Customer.OneTime== 1 )
     		{
     			// For a one-time customer, the name and address come from CustOneTime.Record. In
     			// this class, that record is loaded only by Create_Return_All.
     			if (CustOneTime.Record.IsRecord == true)
     			{
     				mCustName.setText(CustOneTime.Record.CustName);
     				mCustAddress.setText(CustOneTime.Record.Addr1 + CustOneTime.Record.Addr2);
     			}
     		}
            
	    }catch(Exception e){
	    	Function.Msg(this, "ERROR", "ERROR IN CODE(Show_ReturnView)(ReturnAdd): " + e.toString());
	    	Log.e("ERROR","ERROR IN CODE(Show_ReturnView)(ReturnAdd): " + e.toString());
	    	e.printStackTrace();
	    }
    }
    //==========================================================================================================================
    
    //==========================================================================================================================
  	// ** Dialog Back Confirm
  	//==========================================================================================================================
    public Boolean Back_ConfirmDialog_Yes_No(Context context , String title, String message){
		try{	
			android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(context); 
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.setIcon(R.drawable.alerticon);
            
	        // Confirming leaves for the main menu. For van-sale customers,
	        // ReturnLogic.Return_Stock is called for this return before any rows are deleted.
	        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	        	public void onClick(DialogInterface dialog, int which) {
	                ((AlertDialog)dialog).getButton(which).setEnabled(false);
	                
	                if(Customer.BusinessType.toUpperCase().equals("VS")){
	                	ReturnLogic.Return_Stock(ActivityReturnAllView.this , Return.Header.ReturnNo);
	                }
	                
	                Log.d("BB", "Sales.GoodsReturnedNo : " + Sales.GoodsReturnedNo);
	                Log.d("BB", "xReturnNo : " + Return.Header.ReturnNo);
	                
	                // The return's rows are deleted and the payment document numbering is updated
	                // only when this return's number matches Sales.GoodsReturnedNo. Otherwise the
	                // rows stay, and the user still goes to the main menu.
	                if(Return.Header.ReturnNo.equals(Sales.GoodsReturnedNo)) {
	                	//--- ลบ detail
	                	Return.Delete_Detail(ActivityReturnAllView.this, Return.Header.ReturnNo);
	                	Return.Delete_Header(ActivityReturnAllView.this, Return.Header.ReturnNo);
	                	
	                	Sales.GoodsReturnedFormat.Update_NextNumber(ActivityReturnAllView.this, false);
	                }
			        
	            	Intent myIntent = new Intent(ActivityReturnAllView.this, ActivityMainMenu.class);
	                startActivity(myIntent);
	                finish();
	            }
	        });
	        // No enables the buttons that the Back click disabled, and the user stays on this
	        // screen.
	        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	                enablebtn();
	                dialog.cancel();
	            }
	        });
            
            alertDialog.show();
            
		} catch (Exception ex) {
			Function.Msg(this, "ERROR", "Back_ConfirmDialog_Yes_No: " + ex.toString());
			Log.e("ERROR","Back_ConfirmDialog_Yes_No: " + ex.toString());
			ex.printStackTrace();
		}
		return true;
	}
    //==========================================================================================================================
    
    //==========================================================================================================================
    // ** Save Payment header, detail & Outstanding
    //==========================================================================================================================
	public static Boolean SavePayment(Context Class , Double dblCNAmount){
		
		Log.i("SavePayment function" , "SavePayment function");
		
		Boolean Result = false;
		String MaxPaymentNo = "";
		
		Sales.GetSales(Class);
		
		try
		{	    	
			//-----------------------------------------------------------------------------
	    	//****** PAYMENT HEADER (Sales.PaymentNo เป็น String)
	    	//-----------------------------------------------------------------------------
			Sales.PaymentNo = Sales.PaymentFormat.New_DocumentNo(Class , Sales.PaymentNo);
			
			if(Sales.PaymentNo.equals("")){
		    	RBS.MessageBox(Class , "New Payment" , Class.getResources().getString(R.string.Invaliddocument));
				return false;
			}			
			
			//------------------------------------------------------
			Payment.HEADER.IsRecord = false;
			Payment.HEADER.PaymentNo = Sales.PaymentNo;
			Payment.HEADER.PaymentDate = RBS.CurrentDate;
			Payment.HEADER.SalesNo = Sales.sales_id;
			Payment.HEADER.CustNo = Customer.CustNo;
			// The return amount is stored as a negative cash payment. An input of 250.50 gives
			// TotalCash -250.50, while every other payment type total is 0.
			Payment.HEADER.TotalCash = -dblCNAmount;
			Payment.HEADER.TotalCheq = 0.0;
			Payment.HEADER.TotalDraff = 0.0;
			Payment.HEADER.TotalCredit = 0.0;
			Payment.HEADER.TotalTransfer = 0.0;
			Payment.HEADER.TotalCoupon = 0.0;
			Payment.HEADER.TotalDiscNote = 0.0;
			Payment.HEADER.TotalOther = 0.0;
			Payment.HEADER.TotalDisc = 0.0;
			Payment.HEADER.PaymentStatus = "N";
			Payment.HEADER.PaymentCode = "111";
			Payment.HEADER.SyncStatus = 0;
			Payment.HEADER.CompanyID = Sales.CompanyID;
			Payment.HEADER.BranchCode = Sales.BranchCode;
			
			Result = SQLiteDB.SavePaymentHeader(Class);
			if(Result==false){
				return Result;
			}
			
			// These static fields are what the print handler later uses to set the payment status
			// to "P", or to delete the payment.
			Payment.PaymentNo = Sales.PaymentNo;
			Payment.PaymentStatus = "N";
			Payment.SyncStatus = 0;
			
			if(Result==false){
				return Result;
			}
			
			//****** PAYMENT DETAIL
			Payment.DETAIL.PaymentNo = Sales.PaymentNo;
			// The payment detail and the outstanding row both use the return number in their
			// invoice-number fields, which ties the payment to this return.
			Payment.DETAIL.InvNo = Return.Header.ReturnNo;
			Payment.DETAIL.PaymentType = "CA";
			Payment.DETAIL.CheqNo = "RETURN";
			Payment.DETAIL.CheqDate = "";
			Payment.DETAIL.BankCode = "";
			Payment.DETAIL.PaymentAmt = -dblCNAmount;
			Result = SQLiteDB.SavePaymentDetail(Class);
			if(Result==false){
				return Result;
			}
			
			//****** OutStanding
			Payment.OutStanding.IsRecord = false;
			Payment.OutStanding.CustNo = Customer.CustNo;
			Payment.OutStanding.InvNumber =Return.Header.ReturnNo;
			Payment.OutStanding.InvDate = RBS.CurrentDate;
			// Balance and PayTotal are both the negative amount, and the row is flagged complete
			// with no transfer amount.
			Payment.OutStanding.Balance = -dblCNAmount;
			Payment.OutStanding.PayTotal = -dblCNAmount;
			Payment.OutStanding.Completely = 1; //1=จ่ายครบแล้ว 
			Payment.OutStanding.TransferAmt = 0.0;
			Payment.OutStanding.CompanyID = Sales.CompanyID;
			Payment.OutStanding.BranchCode = Sales.BranchCode;
			
			Result = SQLiteDB.SaveOutStanding(Class);
		}
		catch(Exception e)
		{
			Function.Msg(Class, "ERROR", "ERROR IN CODE(SavePayment)(ActivityReturnView): " + e.toString());
	        Log.e("ERROR","SavePayment(ActivityReturnView): " + e.toString());
	        e.printStackTrace();
	        // An exception gives an error message and a false result. Sales is still reloaded in
	        // the finally block.
	        return false;
		}
		finally
		{
			Sales.GetSales(Class);
		}
		return Result;
	}
	//==========================================================================================================================	
	
	//==========================================================================================================================
  	// ** Disabled Button
  	//==========================================================================================================================
    private static void disablebtn(){
    	mBackButton.setEnabled(false);
    	mDetailButton.setEnabled(false);
    	mPrintButton.setEnabled(false);
    }
    //========================================================================================================================
    
  //========================================================================================================================
  	// ** Enabled Button
  	//========================================================================================================================
    private static void enablebtn(){
    	mBackButton.setEnabled(true);
    	mDetailButton.setEnabled(true);
    	mPrintButton.setEnabled(true);
    }
    //========================================================================================================================
    
    //========================================================================================================================
  	// ** Disable Keyguard
  	//========================================================================================================================
    @Override
	   public void onAttachedToWindow() {
	   Log.d("BB", "onAttachedToWindow");
	   // Disables the keyguard while this screen is attached; onDetachedFromWindow turns it back on.
	   KeyguardManager mKeyGuardManager=(KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
	   lock =mKeyGuardManager.newKeyguardLock("keyguard");
	   lock.disableKeyguard();
	   
	   super.onAttachedToWindow();
	  }

    /**
     * Null until the first attach. The check in onDetachedFromWindow keeps a detach before any
     * attach from failing.
     */
    private KeyguardManager.KeyguardLock lock;

    @Override
	   public void onDetachedFromWindow() {
	   if (lock != null) {
		   lock.reenableKeyguard();
	   }
	   super.onDetachedFromWindow();
	  }
    //========================================================================================================================
    
    //========================================================================================================================
  	// ** Back, Menu, Home Button
  	//========================================================================================================================
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

	    // Back, Menu and Home are consumed with a short toast and do nothing else. The on-screen
	    // Back button is the only way out, and it goes through the confirmation logic.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	      	        Toast.makeText(this.getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
	      return true;
	    }

	    if (keyCode == KeyEvent.KEYCODE_MENU){
	        Toast.makeText(this.getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
	        return true;
	    }

	    if (keyCode == KeyEvent.KEYCODE_HOME) {
	    	        Toast.makeText(this.getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
	      return true;
	    }     

	    return super.onKeyDown(keyCode, event);
	  }
    //========================================================================================================================
    
    //==========================================================================================================================	
	// ** Activity OnDestroy
	//==========================================================================================================================
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The return number saved here is what onCreate restores instead of building another
        // return from the same invoice.
        outState.putString("RETURN_NO", Return.Header.ReturnNo);
    }

    @Override
	protected void onDestroy() {
		Runtime.getRuntime().gc();
		System.gc();
		super.onDestroy();
	}
    //==========================================================================================================================
}
