/*
 * Lets the user pick open invoices of the customer held in MainParameter.ParamSystemCustomerNo,
 * and then moves on to the payment detail screen. onCreate loads the customer's name and the
 * Outstanding rows with a nonzero Balance and Completely=0 into a SimpleAdapter list. It also
 * fills three parallel arrays indexed by list position. Each row click calls showSelectedItemsnum,
 * which toggles the invoice number in the vector asmmm and keeps calbalance in step. On Next, the
 * sales record gets a new payment number, the detail screen starts, and asmmm is handed over
 * through MainParameter.ParamSystemCollectionInvoiceNoVector.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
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
import java.util.Vector;

public class MainIssueCollectionInvoiceList extends Activity implements View.OnClickListener {
	
	MainParameterLanguage.enumlanguageswitch lsswitch;
	MainParameterLanguage.enumDatatxt lsposition;  
	
    /**
     * These are static so the static disablebtn and enablebtn can reach them; each onCreate
     * assigns them again.
     */
    static Button btDone = null;
    static Button btSelect = null;
    
    TextView cusnumber,cusname,cusbalance;   
    
    SimpleAdapter issueadapter;
    ListView list;
    String[] indexspindate;//select date
	/**
	 * Parallel arrays indexed by ListView position. Slot 0 stays null because position 0 is the
	 * header view.
	 */
	String[] indexlistviewnumber;
	String[] indexlistviewdate;
	String[] indexlistviewbalance;
	/**
	 * Position of the most recently clicked row.
	 */
	int indexlistviewselect;//select position
	
	String selectlisparamdate = "" ;
	String selectlisparamno = "" ;
	/**
	 * Invoice number of the last clicked row, set even when the click removes it from the
	 * selection, which is why Next also checks asmmm.
	 */
	String selectlisparam = "" ;
	
	private ArrayList<HashMap<String, Object>> myissuelist;
	ArrayAdapter<String> adapterForSpinnerdate;
	
	String[] indexselectnumber;
	Vector<String> asmmmdeduct;
	
	/**
	 * Invoice numbers now selected, in click order; Next hands this vector to
	 * MainParameter.ParamSystemCollectionInvoiceNoVector.
	 */
	Vector<String> asmmm;
	Object dataselectfromlist;
	Object dataselectfromlistchb;
	/**
	 * Count kept in step with asmmm.size() by showSelectedItemsnum; 0 means nothing is selected
	 * yet.
	 */
	int dataselectfromlistintchb = 0;
	String[] dataselectfromlistchbarray;
	ArrayList dataselectfromlistarray = null;
	String[] outputselection;
	
	/**
	 * Sum of the remaining balances of the selected invoices, shown in cusbalance.
	 */
	double calbalance = 0.00;
	
	private ArrayList<HashMap<String, Object>> myselectlist;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        RBS.changeLang(RBS.Language,MainIssueCollectionInvoiceList.this);
    	
        setContentView(R.layout.maincustomercollectionlist);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
        MainIssueCollectionInvoiceList.this.setTitleColor(Color.WHITE);
		setTitle("Customer >> Collection");
        
		lsswitch = MainParameterLanguage.enumlanguageswitch.TOLEN;
       
		  cusnumber = (TextView)findViewById(R.id.txtViewCollectionCustomerNo);
		  cusname = (TextView)findViewById(R.id.txtViewCollectionCustomerName);
		  cusbalance = (TextView)findViewById(R.id.txtViewCollectionTotalInvoiceBalance);
		  
    		btDone = (Button) findViewById(R.id.buttonBack);
    		btSelect = (Button) findViewById(R.id.buttonNext);
    		
    		list = (ListView)findViewById(R.id.lisMainCustomerCollectionList);
        
        View v = View.inflate(this,R.layout.maincustomercallectionlistviewtableheadertemplate, null);
        // The header takes position 0, so the invoice in adapter row n is at list position n+1,
        // which is why the arrays are filled from index 1.
        list.addHeaderView(v);
        
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

    		btDone.setOnClickListener(this);
      	btSelect.setOnClickListener(this);
      	
      	//select
      	asmmmdeduct = new Vector<String>();
        
        // A new empty vector is published as the shared deduction list, so the size check after it
        // finds nothing to remove.
        MainParameter.ParamSystemCollectionInvoiceNoDeductVector = asmmmdeduct;
        
        if (MainParameter.ParamSystemCollectionInvoiceNoDeductVector.size() != 0) {
        	MainParameter.ParamSystemCollectionInvoiceNoDeductVector.removeAllElements();
        } 	
        
        adapterForSpinnerdate = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
        adapterForSpinnerdate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        
        //get customer
        String mycnumber = "";
        String mycname = "";       
        
        String stringcondition = MainParameter.ParamSystemCustomerNo;
		    String[] cols = { "CustNo", "CustName" };   
		    String colscondition =  "CustNo=?";
		       
		    // If several Customer rows match, the last one read fills the labels; with none, both
		    // labels show empty text.
		    Cursor cursorres = SQLiteDB.Database().query("Customer", cols, colscondition, new String[] { String.valueOf(stringcondition) }, null, null, null);
            cursorres.moveToFirst();
            while (cursorres.isAfterLast() == false) {
           	
            	String cnumber = cursorres.getString(0);
            	String cname = cursorres.getString(1);
           
               mycnumber = cnumber;
               mycname = cname;
                
            cursorres.moveToNext();
            }
            cursorres.close();
            
            cusnumber.setText(""+mycnumber);
            cusname.setText(mycname);
		    
		    String stringgetcustomer = MainParameter.ParamSystemCustomerNo;
		    // The SQL expression Balance - PayTotal comes back as column index 10, named
		    // myBalance.
		    String[] colslist = { "CustNo", "InvNumber", "InvDate","Balance","PayTotal","Completely","TransferAmt","CompanyID","BranchCode","last_modified","(Balance - PayTotal) AS myBalance" };    	    		    
		       // Paid-off invoices (Balance 0) and invoices flagged Completely are left out.
		       String colscondition1 = "CustNo=?" + " AND Balance<>0 AND Completely=0";
		    
		   Cursor cursorreslist = SQLiteDB.Database().query("Outstanding", colslist, colscondition1, new String[] { String.valueOf(stringgetcustomer) }, null, null, "InvNumber,InvDate ASC");
		   // One slot more than the row count, for the header at index 0.
		   indexlistviewnumber =new String[cursorreslist.getCount()+1];
		   indexlistviewdate =new String[cursorreslist.getCount()+1];
		   indexlistviewbalance =new String[cursorreslist.getCount()+1];
		   
		   myissuelist = new ArrayList<HashMap<String, Object>>();
		   // index 0 belongs to the list header row
		   int iss = 1;           
	       cursorreslist.moveToFirst();
	       while (cursorreslist.isAfterLast() == false) {
	      
	    	   HashMap<String, Object> maptoissuelistview = new HashMap<String, Object>();
	       
	       String ccustnumber = cursorreslist.getString(0);
	       String cInvNumber = cursorreslist.getString(1);
	       String cInvDate = cursorreslist.getString(2);
	       String cBalance = cursorreslist.getString(3);
	       String cPayTotal = cursorreslist.getString(4);
	       String cCompletely = cursorreslist.getString(5);
	       String cTransferAmt = cursorreslist.getString(6);
	       String cCompanyID = cursorreslist.getString(7);
	       String cBranchCode = cursorreslist.getString(8);
	       String clast_modified = cursorreslist.getString(9);
	       String cmyBalance = cursorreslist.getString(10);
	       
	       // The numeric values read here, not the strings above, feed what the list shows.
	       Double cBalance2 = cursorreslist.getDouble(3); 
         Double cmyBalance2 = cursorreslist.getDouble(10);
         Double cPayTotal2 = cursorreslist.getDouble(4); 
	       
         Log.e("Debug cBalance", ""+cBalance);
         Log.e("Debug cmyBalance", ""+cmyBalance);
         Log.e("Debug cBalance2", ""+cBalance2);
         Log.e("Debug cmyBalance2", ""+cmyBalance2);
         
         Double cBalance21 = NumberFormat.format(cBalance2, 2);
         Double cmyBalance21 = NumberFormat.format(cmyBalance2, 2);
         
        	   maptoissuelistview.put("fromcheck",""+cInvNumber);
		   	   maptoissuelistview.put("frominvoice",""+cInvNumber);
			     maptoissuelistview.put("fromdate",""+MainFuncActivity.changedateforlistview(cInvDate));
			     // frombalance shows Balance minus PayTotal, frompay shows PayTotal, and
			     // fromamount shows Balance, so Balance 500 with PayTotal 200 shows 300, 200 and
			     // 500.
			     maptoissuelistview.put("frombalance",""+NumberFormat.formatShow(cmyBalance21, 2));
			     maptoissuelistview.put("frompay",""+NumberFormat.formatShow(cPayTotal2, 2));
			     maptoissuelistview.put("fromamount",""+NumberFormat.formatShow(cBalance21, 2));
			
			     
			     indexlistviewnumber[iss] = cInvNumber;
			     indexlistviewdate[iss] = cInvDate;
			     // The rounded remaining balance is kept as text and parsed back with
			     // Double.parseDouble when the row is clicked.
			     indexlistviewbalance[iss] = cmyBalance21.toString();
			    
			    
			     myissuelist.add(maptoissuelistview);
		     

	       iss++;        
       cursorreslist.moveToNext();
       }
	 	 cursorreslist.close();
	 	
	 	showmylist(myissuelist);
	 	
	 	list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Position 0 is the header row, whose array slots are null, so a click there is
			// ignored.
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				if (position == 0) return;
				
		         	String  s = indexlistviewdate[position];
		         	String  s1 = indexlistviewnumber[position];
		         	
		         	String  s11 = s1;
		         	String  balan = indexlistviewbalance[position];
		         	
		         	indexlistviewselect=position;
		         	selectlisparamdate = indexlistviewdate[position];
		         	selectlisparamno = indexlistviewnumber[position];
		         	
		         	selectlisparam = indexlistviewnumber[position];
		         	
		         	// Passes the invoice number and its remaining balance, which adds to or
		         	// subtracts from calbalance.
		         	showSelectedItemsnum(s11,balan);
		           	 
		}
			
		});
	 	
	 	asmmm = new Vector<String>();
	 	
	 
	 	
	 	Double calbalance2 = NumberFormat.format(calbalance, 2);
	 	// No invoice has been picked yet at this point, so calbalance still holds its initial 0.0.
	 	cusbalance.setText(getString(R.string.Balance)+" "+ calbalance);
    }
    
    public void onClick(View v) {
    	
    	switch (v.getId()) {
    	
    	case R.id.buttonBack:
    		
    		// Both buttons are disabled at once, so a double tap cannot run either action twice.
    		disablebtn();
    		
    		Intent myIntentload=new Intent();
        
		    Bundle bload=new Bundle();
		    bload.putString("MAINVIEWNOTERESP_MSG","Finished!!!");
		    myIntentload.putExtras(bload);      
      
		    setResult(1, myIntentload);  
		    finish(); 
    		
    		break;
    		
    	case R.id.buttonNext:
		
    		disablebtn();
    		
    		// Both checks are needed, because selectlisparam stays set after every invoice has
    		// been clicked off again.
    		if(selectlisparam.equals("") || asmmm.isEmpty()){
     			
     			enablebtn();
     			MyUtil.showDlgAlert("Please select Invoice",MainIssueCollectionInvoiceList.this, "Error.");
     			
     		}else{
    		
    		
// When Exist_Supervisor returns false, a number from Payment.GetPaymentNo is stored on the sales
// record first, but only if it is not null, not the text "null" and not empty.
boolean checkflag = Sales.Exist_Supervisor(this);

String MaxPaymentNo = "";
    		     
    		   if(checkflag!=true){
    				 		
	    //get paymentno and update into sales---------------
	  	  MaxPaymentNo = Payment.GetPaymentNo(this);
	  	  if (MaxPaymentNo != null && !MaxPaymentNo.equals("null") && !MaxPaymentNo.equals("")) {
	    	  SQLiteDB.UpdatePaymentNoBySales(this, Sales.sales_id, MaxPaymentNo);
	  	    
	    	  
  	    Sales.GetSales(this);
     		 }
	    //----------------------------------------------------
	  	  }
	    // In every case Sales is reloaded, its PaymentNo is passed through
	    // PaymentFormat.New_DocumentNo, and the result is saved and read back again.
	    Sales.GetSales(this);
	    Sales.PaymentNo = Sales.PaymentFormat.New_DocumentNo(this, Sales.PaymentNo);
	    SQLiteDB.UpdatePaymentNoBySales(this, Sales.sales_id, Sales.PaymentNo);
	 
  	    Sales.GetSales(this);
  	    
  	    Log.d("BB", "Sales.PaymentNo : " + Sales.PaymentNo);
  	 
   		
 		Intent viewissue = new Intent(MainIssueCollectionInvoiceList.this,MainIssueCollectionInvoiceDetail.class);
 		 startActivityForResult(viewissue,REQUEST_ISSUEPAYMENT);
 		  		
 		
    	// This runs before the detail screen's onCreate, because the new activity starts only
    	// after this click handler returns.
    	MainParameter.ParamSystemCollectionInvoiceNoVector = asmmm;
    	
    	finish();
    	}
    		
    		break;

    	default:
            break;
    		
    	}
    }
    
    static final private int REQUEST_ISSUEPAYMENT = 1;
    
    /**
     * Request codes 1 and 0 both close this screen and open it again, so the invoice list is read
     * again from the database.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
   		super.onActivityResult(requestCode, resultCode, data);
   		switch(requestCode) {
	    	
   			case 1:
    		finish();
    		
    		Intent i = new Intent(this, MainIssueCollectionInvoiceList.class);
			startActivityForResult(i, 1);
			
    		 break;
    		
     	case 0:

		 finish();
    		
    	  i = new Intent(this, MainIssueCollectionInvoiceList.class);
	      startActivityForResult(i, 0);
    		
    	break;
    		
    	}
   	}
    
    /**
     * Binds five map keys to the five columns of the row template; the map's fromcheck key is not
     * among them.
     */
    public  void showmylist(ArrayList<HashMap<String, Object>> mylistview){
    	 
    	 issueadapter = new SimpleAdapter(this,mylistview, R.layout.maincustomercallectionlistviewtabletemplate,
    				new String[] {"frominvoice","fromdate","frombalance","frompay","fromamount"},
    				new int[] {R.id.listCallcardColump01,R.id.listCallcardColump02,R.id.listCallcardColump03,R.id.listCallcardColump04,R.id.listCallcardColump05});
    	 
    	 issueadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    		
    	 list.invalidateViews();
    	 list.setClickable(true);
    	 list.setFocusable(true);
    	 list.setFocusableInTouchMode(true);
    	 list.setSelected(true);
    	 list.setItemsCanFocus(true);
    	 
    	 list.setTextFilterEnabled(true);
    	 
    	 list.setAdapter(issueadapter);     	       	 
    	 
  }
    
    // Toggles an invoice in the selection and keeps the running balance in step
    private void showSelectedItemsnum(String snum,String balanceprice){
    	 
		int startsame = 0;
    	dataselectfromlistchb = ""+snum;
		
		// First pick: asmmm is empty, so calbalance is set to this balance and the count becomes
		// 1.
		if(dataselectfromlistintchb==0){
		 		
			asmmm.addElement(snum);
			
			calbalance = Double.parseDouble(balanceprice);
			
			dataselectfromlistintchb = 1;
		
		}else{
		
			// Scans for the clicked number; each match lowers the count by one, never below zero,
			// and sets startsame.
			for(int i=0 ; i<=asmmm.size()-1;i++){
				
					// The match uses equality, so only the same invoice number counts as
					// already selected.
					if(asmmm.get(i).toString().equals(dataselectfromlistchb.toString()))
					{
						startsame=1;
						dataselectfromlistintchb = dataselectfromlistintchb - 1;
						
						if(dataselectfromlistintchb<=0){
							dataselectfromlistintchb = 0;
						}else{
							dataselectfromlistintchb = dataselectfromlistintchb;
						}
						
					}else{
						dataselectfromlistintchb = dataselectfromlistintchb;
					}
			
				}
				
		
					// A count of zero means the last selected invoice was clicked again, so it is
					// removed and its balance subtracted.
					if(dataselectfromlistintchb<=0){
					  	  
				    	  if(asmmm.size()>0){		              
			    		  asmmm.removeElement(snum);
			    		  
			    		  calbalance = calbalance - Double.parseDouble(balanceprice);
				    	  }
					  	  
		    	  }else if(startsame==1){
		    	  	
				    	  asmmm.removeElement(snum);
				    	  
				    	  calbalance = calbalance - Double.parseDouble(balanceprice);
				    	  
		    	  }else{
				    	  
				    	  // The count equals asmmm.size() here, so this insert appends. With A at
				    	  // 300 selected, clicking B at 200 gives [A, B] and 500; clicking A again
				    	  // leaves [B] and 200.
				    	  asmmm.add(dataselectfromlistintchb,snum);
				    	  
				    	  calbalance = calbalance + Double.parseDouble(balanceprice);
				    	  
			    		  dataselectfromlistintchb=dataselectfromlistintchb+1;
		    	  }
			
		}
		
		// Rounds to two places after each change, to keep repeated adds and subtracts from piling
		// up floating-point error.
		calbalance = NumberFormat.format(calbalance, 2);
		
		cusbalance.setText("Balance : "+calbalance);

     
      
  }
    
/**
 * Shows the checked item ids as a comma-separated toast, or "No selection" when the list returns
 * null.
 */
private void showSelectedItemIds() {
       StringBuffer sb = new StringBuffer("Selection: ");
       
       long[] checkedItemIds = list.getCheckItemIds();
       if (checkedItemIds == null) {
           Toast.makeText(this, "No selection", Toast.LENGTH_LONG).show();
       } else {
           boolean isFirstSelected = true;
           for (int i = 0, checkedItemsCount = checkedItemIds.length;
                   i < checkedItemsCount; ++i) {
               if (!isFirstSelected) {
                   sb.append(", ");
               }
               sb.append(checkedItemIds[i]);
               isFirstSelected = false;
           }
           Toast.makeText(this, sb.toString(), Toast.LENGTH_LONG).show();
       }
       
       
   }
   
   /**
    * Unchecks every position, the header row included.
    */
   private void clearSelection() {
       int itemCount = list.getCount();
       for (int i = 0; i < itemCount; ++i) {
           list.setItemChecked(i, false);
       }
   }
    
   /**
    * Both buttons must already be set by onCreate, or these calls fail.
    */
   private static void disablebtn() {
	   btDone.setEnabled(false);
	   btSelect.setEnabled(false);
	   
   }
   
   private static void enablebtn() {
   	
   	btDone.setEnabled(true);
   	btSelect.setEnabled(true);
   	
   }
    
    KeyguardManager.KeyguardLock lock;

    @Override
	public void onAttachedToWindow() {
		
		Log.d("BB", "onAttachedToWindow");

		// "keyguard" is the value of Context.KEYGUARD_SERVICE. The lock screen stays off while
		// this window is attached.
		KeyguardManager lockkey = (KeyguardManager) getSystemService("keyguard");
		lock = lockkey.newKeyguardLock("keyguard");
		lock.disableKeyguard();
		super.onAttachedToWindow(); 
	}

	@Override
	public void onDetachedFromWindow() {
		// The lock is null only if the window was never attached; otherwise the keyguard is turned
		// back on here.
		if (lock != null) {
			lock.reenableKeyguard();
		}
		super.onDetachedFromWindow();
	}
	

    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so Back only shows a toast and the screen is left
        // through its own buttons.
        if(keyCode== KeyEvent.KEYCODE_BACK) {
                Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
                return true;
        } 
        if(keyCode== KeyEvent.KEYCODE_MENU) {
            Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
            return true;
        } 
        if(keyCode== KeyEvent.KEYCODE_HOME) {
            Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
            return true;
        } 
       
        return super.onKeyDown(keyCode, event);
    }
    
}
