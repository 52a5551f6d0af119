/*
 * Shows one transfer-money document's header and lets the user attach open invoices to it, or
 * shows its saved invoice lines read-only. onCreate loads the shared TransferMoney.Header for the
 * current DocNo and asks TransferMoney.Exist_Detail whether detail rows already exist. If they do,
 * the list is filled from the saved rows and nothing can be changed. Otherwise the open invoices
 * are loaded into an InvoiceAdapter whose Invoice objects carry a checked flag; row clicks and the
 * select-all box change those flags and keep running sums in the total fields. The select button
 * saves the checked invoices and the header totals in that order, then opens the view screen.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ActivityTransferMoneyDetail extends Activity{	
	/**
	 * Set in onAttachedToWindow and released in onDetachedFromWindow; nulled after release so a
	 * second detach does nothing.
	 */
	private KeyguardLock lock;
	private CheckBox checkboxSelectAll;
	private TextView tvDocNo,tvDocDate,tvNetTotal;
	private ListView listviewDetail;
	/**
	 * Parallel arrays indexed by cursor row, filled by the invoice loaders, each sized one more
	 * than the row count.
	 */
	private String [] listview_index_CustNo,listview_index_InvNumber,listview_index_InvDate;
	private String [] listview_index_NetTotal,listview_index_TransferTotal;
	/**
	 * One flag per loaded row, each set to false when the list is loaded.
	 */
	private Boolean [] listview_Checked;
	/**
	 * Row maps handed to SimpleAdapter; keys must match the from-array given to the adapter.
	 */
	private ArrayList<HashMap<String, Object>> mArrayList;
	private Button buttonBack,buttonSelect;
	private EditText edittextTransferTotal;
	/**
	 * Holds the last result of Save_Detail.
	 */
	private Boolean Result=false; 
	private SimpleCursorAdapter SCAdapter;
	private Boolean Loaded_OnCreate =false;
	/**
	 * Running sums of the checked rows' net and transfer amounts, rounded to two decimals after
	 * each change and copied into tvNetTotal and edittextTransferTotal.
	 */
	private Double sumNetTotal=0.00;
	private Double sumTransferTotal=0.00;	 
    /**
     * Assigned only in Show_Invoice_Checked, so it stays null in view-only mode, where the row
     * click handler returns early and the select-all box is hidden.
     */
    private InvoiceAdapter invoiceadapter;
	private Cursor cInvoice = null;
	/**
	 * True when the document already has saved detail rows; then the list is read-only and the
	 * select button only navigates.
	 */
	private Boolean _mode_viewonly = false;	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 		 		
		// The language is applied before setContentView so the layout inflates with the chosen
		// locale's strings.
		RBS.changeLang(RBS.Language, this);		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);			
		setTitleColor(Color.WHITE);
		setTitle(getString(R.string.TransferMoney));
		setContentView(R.layout.transfermoneydetail);	

		// Views must be found before setWidgetsListener attaches listeners to them.
		bindWidgets();
		setWidgetsListener();
		
		// BB Show Data
		TransferMoney.Get_Header(this,TransferMoney.Header.DocNo);
		tvDocNo.setText(TransferMoney.Header.DocNo);
		tvDocDate.setText(TransferMoney.Header.DocDate);
		if (TransferMoney.Header.SyncStatus==0) {
			TransferMoney.Header.DocStatus.toUpperCase().equals("N");
		}
		
		// A document with saved detail rows is shown read-only; one without them opens for invoice
		// selection.
		_mode_viewonly = TransferMoney.Exist_Detail(this, TransferMoney.Header.DocNo);
		Log.i("BB", "_mode_viewonly" + _mode_viewonly);
		if (_mode_viewonly ==true) {
			// Edit and View Only
			tvNetTotal.setText(NumberFormat.format(TransferMoney.Header.NetTotal,2).toString());
			edittextTransferTotal.setText(NumberFormat.format(TransferMoney.Header.TransferTotal,2).toString());
			Show_TransferMoneyDetail();

			// Select-all is hidden because it works on invoiceadapter, which is not built in this
			// mode.
			checkboxSelectAll .setVisibility(View.GONE);
			edittextTransferTotal.setEnabled(false);
		}else {
			Show_Invoice_Checked();			
		}
	}
	
	/**
	 * Every other method assumes these fields are set, so this runs first in onCreate.
	 */
	private void bindWidgets() {
		buttonBack = (Button) findViewById(R.id.buttonBack);		 		 		
		buttonSelect = (Button) findViewById(R.id.buttonNext);

		tvDocNo= (TextView) findViewById(R.id.textViewDocNo);
		tvDocDate= (TextView) findViewById(R.id.textViewDocDate);
		tvNetTotal= (TextView) findViewById(R.id.textViewNetTotal);
		edittextTransferTotal=(EditText) findViewById(R.id.edittextTransferTotal);

		checkboxSelectAll = (CheckBox) findViewById(R.id.checkboxSelectAll);
		listviewDetail = (ListView) findViewById(R.id.listviewDetail);
		listviewDetail.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// Plain number input type, without the decimal flag; the field's text is normally the
		// computed sum written by the listeners.
		edittextTransferTotal.setInputType(InputType.TYPE_CLASS_NUMBER);
	}
	
	private void setWidgetsListener() {
		buttonBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The buttons are not re-enabled on this path because the activity finishes right
				// after.
				disablebtn();
				 
				// Only an unsynced document in status "N" goes through
				// TransferMoneyLogic.Check_Header before leaving; its return value is not used
				// here.
				if (TransferMoney.Header.SyncStatus==0)  
				{
					if (TransferMoney.Header.DocStatus.toUpperCase().equals("N")) 
					{
						TransferMoneyLogic.Check_Header(ActivityTransferMoneyDetail.this,TransferMoney.Header.DocNo);
					}					
				}
				
				Intent myIntent = new Intent(ActivityTransferMoneyDetail.this, ActivityTransferMoney.class);
				startActivity(myIntent);
				finish();
			}
		});
		
		buttonSelect.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {				
				// Disabling both buttons blocks a second tap while saving; the finally block
				// re-enables them on every path, including the early returns.
				disablebtn(); 
				try
				{
					// In view-only mode nothing is saved and the click only opens the view screen.
					if(_mode_viewonly==false)
					{
						// Commas are stripped so a grouped display value parses, e.g. "1,250.00"
						// becomes 1250.0; a zero total means nothing is selected and the save
						// stops here.
						if (Double.parseDouble(tvNetTotal.getText().toString().replace(",", ""))==0){
							DialogClass.alertbox(getString(R.string.Message), getString(R.string.Pleaseselectthedata), ActivityTransferMoneyDetail.this);
						 		return;
						 	}
	
						if (TransferMoney.Header.SyncStatus==0)  
						{
							if (TransferMoney.Header.DocStatus.toUpperCase().equals("N")) 
							{
								// Add function to save detail
								Result = Save_Detail();
								// A failed save has already been rolled back inside Save_Detail,
								// so the user stays on this screen and can retry.
								if (!Result) {
									DialogClass.alertbox(getString(R.string.Message), getString(R.string.Thedataarenotsaved), ActivityTransferMoneyDetail.this);
									return;
								}
								
								// Header totals are read back from the on-screen fields so they
								// match what the user saw when confirming.
								TransferMoney.Header.NetTotal=Double.parseDouble(tvNetTotal.getText().toString().replace(",", ""));
				                TransferMoney.Header.TransferTotal=Double.parseDouble(edittextTransferTotal.getText().toString().replace(",", ""));
				                
				                Log.i("BB", "Update_Header_Total");
				                // Add function to update transfermoney's header (NetAmt, TransferAmt)
				                TransferMoney.Update_Header_Total(ActivityTransferMoneyDetail.this,  TransferMoney.Header.DocNo);				                
							}			
						}					
					}							
					Intent myIntent = new Intent(ActivityTransferMoneyDetail.this, ActivityTransferMoneyView.class);
					startActivity(myIntent);
					finish();
				}catch (Exception ex) {
					// Any exception, including a parse failure on the total fields, is shown and
					// logged; the screen stays open.
					Function.Msg(ActivityTransferMoneyDetail.this, "ERROR","buttonSelect : " +ex.toString());
		 			Log.e("ERROR", "buttonSelect : " +ex.toString());
				 	ex.printStackTrace();
				}finally{
		 			enablebtn();
				}
			}
		});
		
		// Recomputes both sums from zero rather than adjusting them: every row is set to the box's
		// state, and only when the box is checked are the amounts added, so unchecking leaves 0.
		// Example: rows of 100.00 and 250.50 give 350.5.
		checkboxSelectAll.setOnClickListener(new OnClickListener() {			 
			public void onClick(View v) {
				Log.i("BB", "checkboxSelectAll : " + checkboxSelectAll.isChecked()); 
				
				sumNetTotal=0.00;
				sumTransferTotal=0.00;
				
				Log.i("BB", "invoiceadapter.getCount : " + invoiceadapter.getCount());
				
				for (int pos = 0; pos < invoiceadapter.getCount(); pos++) 
				{
					Log.i("BB", "pos : " + pos);
					
					invoiceadapter.setCheckBox(pos,checkboxSelectAll.isChecked());
					
			       	// Check if checkboxSelectAll.isChecked
		        	if (checkboxSelectAll.isChecked())
		        	{
		        		Invoice invoice = invoiceadapter.getInvoice(pos);
		        		
		        		// Sum of NetTotal and TransferTotal
		        		sumNetTotal=sumNetTotal+(Double.parseDouble(invoice.getNetTotal().toString().replace(",", "")));
		        		sumTransferTotal=sumTransferTotal+(Double.parseDouble(invoice.getTransferTotal().toString().replace(",", "")));


					}		        	
				}
				
				// NumberFormat.format returns a rounded Double, so the fields show Double.toString
				// text, e.g. "350.5", without grouping commas.
				sumNetTotal = NumberFormat.format(sumNetTotal,2);
				sumTransferTotal= NumberFormat.format(sumTransferTotal,2);
				
				tvNetTotal.setText(sumNetTotal.toString());
				edittextTransferTotal.setText(sumTransferTotal.toString());
		 			
			}
		});
		
		listviewDetail.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int pos, long arg3)
			{
				// Clicks are ignored in view-only mode, where invoiceadapter does not exist.
				if(_mode_viewonly ==false)
				{
					Log.i("BB", "pos : " + pos);

					// The model flag is flipped first; the add or subtract choice below uses the
					// row view's checkbox, which still shows the state from before this click, and
					// then sets it to match the model.
					invoiceadapter.setCheckBox(pos);

					CheckBox box = (CheckBox) view.findViewById(R.id.Checked);
					Log.i("BB", "box.isChecked : " + box.isChecked());

					TextView invno = (TextView) view.findViewById(R.id.InvNo);
					TextView nettotal = (TextView) view.findViewById(R.id.NetTotal);
					TextView transfertotal = (TextView) view.findViewById(R.id.TransferTotal);

			    	// Toggle the row's checkbox and update the totals
					if(box.isChecked())
					{
						box.setChecked(false); 

						// Sum of NetTotal and TransferTotal
		        		sumNetTotal=sumNetTotal-(Double.parseDouble(nettotal.getText().toString().replace(",", "")));
		        		sumTransferTotal=sumTransferTotal-(Double.parseDouble(transfertotal.getText().toString().replace(",", "")));
					}
					else
					{
						box.setChecked(true);

						// Sum of NetTotal and TransferTotal
		        		sumNetTotal=sumNetTotal+(Double.parseDouble(nettotal.getText().toString().replace(",", "")));
		        		sumTransferTotal=sumTransferTotal+(Double.parseDouble(transfertotal.getText().toString().replace(",", "")));
					}
					 
					sumNetTotal = NumberFormat.format(sumNetTotal,2);
					sumTransferTotal= NumberFormat.format(sumTransferTotal,2);		 			        		 			
					
					Log.i("BB", "invno : " + invno.getText().toString());
					Log.i("BB", "nettotal : " + nettotal.getText().toString());
					Log.i("BB", "transfertotal : " + transfertotal.getText().toString());
	
					tvNetTotal.setText(sumNetTotal.toString());
					edittextTransferTotal.setText(sumTransferTotal.toString());
					
					 // Add Checking Function (to checkboxSelectAll)
					Is_Checked_All();
					 
				 }

			}			
	    });
		
	}
	
	/**
	 * Loads the open invoices into plain row maps shown by a SimpleAdapter, with no checkbox
	 * binding and no InvoiceAdapter.
	 */
	private void Show_Invoice() {
		// BB Show invoice
		listviewDetail.setEnabled(false);
		try {
			cInvoice = null;
			cInvoice =TransferMoney.Select_Invoice_List(this);
			// The cursor is managed only while it is read, then released and closed once its rows
			// are copied.
			startManagingCursor(cInvoice);
 			
			mArrayList = new ArrayList<HashMap<String, Object>>();
			
			listview_index_CustNo = new String[cInvoice.getCount() + 1];
			listview_index_InvNumber = new String[cInvoice.getCount() + 1];
			listview_index_InvDate = new String[cInvoice.getCount() + 1];
			listview_index_NetTotal = new String[cInvoice.getCount() + 1];
			listview_index_TransferTotal = new String[cInvoice.getCount() + 1];
			listview_Checked = new Boolean[cInvoice.getCount() + 1];
 			
			int irow=0; 		
			for (cInvoice.moveToFirst(); !cInvoice.isAfterLast(); cInvoice.moveToNext())
			{
				HashMap<String, Object> hmapListView = new HashMap<String, Object>();

				String sInvNumber = cInvoice.getString(cInvoice.getColumnIndex("InvNo"));
				String sInvDate = cInvoice.getString(cInvoice.getColumnIndex("InvDate"));			  
				Double sNetTotal = cInvoice.getDouble(cInvoice.getColumnIndex("NetTotal"));
				Double sTransferTotal = cInvoice.getDouble(cInvoice.getColumnIndex("TransferTotal"));			  
				String sCustNo = cInvoice.getString(cInvoice.getColumnIndex("CustNo"));

				// BB Set NumberFormat para listview true page
				sNetTotal = NumberFormat.format(sNetTotal, 2);
				sTransferTotal = NumberFormat.format(sTransferTotal, 2);
					
				hmapListView.put("invno", "" + sInvNumber);
				hmapListView.put("invdate", "" + MainFuncActivity.changedateforlistview(sInvDate));
				hmapListView.put("nettotal", "" + NumberFormat.formatShow(sNetTotal, 2));
				hmapListView.put("transfertotal", "" + NumberFormat.formatShow(sTransferTotal, 2));
				hmapListView.put("custno", "" + sCustNo);
								
				listview_index_CustNo[irow] = sCustNo;
				listview_index_InvNumber[irow] = sInvNumber;
				listview_index_InvDate[irow] = sInvDate;
				listview_index_NetTotal[irow] = sNetTotal.toString();
				listview_index_TransferTotal[irow] = sTransferTotal.toString();
				listview_Checked[irow] = false;	
				
				mArrayList.add(hmapListView);					
				irow = irow + 1;
				Log.i("BB", "irow : " + irow);
			}
					
			stopManagingCursor(cInvoice);
			cInvoice.close();
 			SimpleAdapter SAdapter = new SimpleAdapter(this,mArrayList, R.layout.coltransfermoneydetail, new String[] { "invno", "invdate","nettotal", "transfertotal" ,"custno"},new int[] { R.id.InvNo, R.id.InvDate, R.id.NetTotal, R.id.TransferTotal ,R.id.CustNo });

			listviewDetail.setClickable(false);
			listviewDetail.setFocusable(false);
			listviewDetail.setFocusableInTouchMode(false);
			listviewDetail.setItemsCanFocus(false);
			listviewDetail.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			listviewDetail.setAdapter(SAdapter);
		 	listviewDetail.invalidateViews();
			
		} catch (Exception ex) {

			Function.Msg(this, "ERROR", "Show_Invoice : " + ex.toString());
			Log.e("ERROR", "Show_Invoice : " + ex.toString());
			ex.printStackTrace();
		} finally {

			listviewDetail.setEnabled(true);
		}
	}
	
 	/* Edit mode -- Use SimpleAdapter to show TransferMoneyDetail; item clicks are ignored in this mode */
	private void Show_TransferMoneyDetail() {
		// BB Show saved detail
		listviewDetail.setEnabled(false);
		try {
			cInvoice = null;
			// Reads the saved detail lines for the current header's DocNo.
			cInvoice =TransferMoney.Select_Detail(this,TransferMoney.Header.DocNo); 

			startManagingCursor(cInvoice);
 
			mArrayList = new ArrayList<HashMap<String, Object>>();  

			Log.i("BB", "Before while.");
			
			int irow=0;
			for (cInvoice.moveToFirst(); !cInvoice.isAfterLast(); cInvoice.moveToNext())
			{
				HashMap<String, Object> hmapListView = new HashMap<String, Object>();

				String sInvNumber = cInvoice.getString(cInvoice.getColumnIndex("InvNo"));
				String sInvDate = cInvoice.getString(cInvoice.getColumnIndex("InvDate"));			  
				Double sNetTotal = cInvoice.getDouble(cInvoice.getColumnIndex("NetTotal"));
				Double sTransferTotal = cInvoice.getDouble(cInvoice.getColumnIndex("TransferTotal")); 
 
				Log.i("BB", "NumberFormat.format");
				
				// The row layout's checkbox view is bound to an empty string rather than a
				// Boolean.
				hmapListView.put("checked", "");
				hmapListView.put("invno", "" + sInvNumber);
				hmapListView.put("invdate", "" + MainFuncActivity.changedateforlistview(sInvDate));
				hmapListView.put("nettotal", "" + NumberFormat.formatShow(sNetTotal, 2));
				hmapListView.put("transfertotal", "" + NumberFormat.formatShow(sTransferTotal, 2));
 									
				mArrayList.add(hmapListView);					
				irow = irow+1;
			}

			stopManagingCursor(cInvoice);
			cInvoice.close();
			
			Log.i("BB", "SimpleAdapter");
			
 			// The "checked" key comes first in the from-array, so it pairs with R.id.Checked.
 			SimpleAdapter SAdapter = new SimpleAdapter(this,mArrayList, R.layout.coltransfermoneydetail, new String[] { "checked","invno", "invdate","nettotal", "transfertotal" },new int[] { R.id.Checked, R.id.InvNo, R.id.InvDate, R.id.NetTotal, R.id.TransferTotal  });
 			
			listviewDetail.invalidateViews();
			listviewDetail.setAdapter(SAdapter);
			 			
		} catch (Exception ex) {

			Function.Msg(this, "ERROR", "Show_TransferMoneyDetail : " + ex.toString());
			Log.e("ERROR", "Show_TransferMoneyDetail : " + ex.toString());
			ex.printStackTrace();
		} finally {

			listviewDetail.setEnabled(true);
		}
	}
	
	 /**
	  * Counts checked invoices in the adapter and checks the select-all box only when every row is
	  * checked; an empty list gives 0 of 0, so the box ends up checked.
	  */
	 private void Is_Checked_All() {
		// Function to check if all checked listviewDetail to checked checkboxSelectAll
		 Log.i("BB", "Is_Checked_All");
		 try { 
			 Integer All_Item=invoiceadapter.getCount();
			 Integer Checked_Item=0;
		 	for (int i = 0; i < invoiceadapter.getCount(); i++) 
		 	{
		 		Invoice invoice = invoiceadapter.getInvoice(i);
 				if(invoice.getChecked()==true)
		 		{
		 			Checked_Item=Checked_Item+1;
		 		}
		 	}
		 	
			// Compare the item count with the checked count to set checkboxSelectAll
			Log.i("BB", "All_Item : " + All_Item);
			Log.i("BB", "Checked_Item : " + Checked_Item);
			
		 	// intValue() is compared because == on two Integer objects compares references, which
		 	// fails for counts outside the small cached range.
		 	if(All_Item.intValue()==Checked_Item.intValue())
		 	{
		 		checkboxSelectAll.setChecked(true);
		 	}
		 	else
		 	{
		 		checkboxSelectAll.setChecked(false);
		 	}	
		 	
		 	}catch (Exception ex) {
				Function.Msg(this, "ERROR", "Is_CheckBox_Checked : " + ex.toString());
				Log.e("ERROR", "Is_CheckBox_Checked : " + ex.toString());
				ex.printStackTrace();
			} finally {
				// Redraws the rows in both success and error cases so the checkboxes reflect the
				// current flags.
				listviewDetail.invalidateViews();
			}		 
	}	
	 
	/**
	 * Saves each checked invoice as a detail row through the shared TransferMoney.Detail, inside
	 * one database transaction. Seq counts from 1 over checked rows only, in list order; for
	 * example, checked rows 0 and 2 get Seq 1 and 2.
	 */
	private Boolean Save_Detail() {
		 
		Boolean SaveResult = false;		
		SQLiteDB.Database().beginTransaction();
		try {
			 Log.i("BB", "Save_Detail");
			
			 short seq=1;
			 for (int pos = 0; pos < invoiceadapter.getCount(); pos++)
			 {				
				// Uses the Invoice objects in invoiceadapter, so this needs the selection mode set
				// up by Show_Invoice_Checked.
				Invoice invoice = invoiceadapter.getInvoice(pos);
				 
				if(invoice.getChecked()) 
				{ 
					TransferMoney.Detail.DocNo = TransferMoney.Header.DocNo;
					TransferMoney.Detail.Seq = seq;
					TransferMoney.Detail.InvNo = invoice.getInvNo();
					TransferMoney.Detail.InvDate = invoice.getInvDate();
					// Amounts are stored as formatted strings, possibly with commas, so they are
					// stripped before parsing.
					TransferMoney.Detail.NetAmt = Double.parseDouble(invoice.getNetTotal().replace(",", ""));						
					TransferMoney.Detail.TransferAmt = Double.parseDouble(invoice.getTransferTotal().replace(",", ""));
					
					// The outstanding transfer amount for an invoice is raised only after its
					// detail row is saved. The first failure ends the loop and nothing is kept.
					SaveResult = TransferMoney.Save_Detail(this);
					if (SaveResult == true)
					{						
						// Loads the outstanding record for this customer and invoice into
						// TransferMoney.Outstanding, adds the transferred amount and writes it
						// back. Example: 300.00 already transferred plus 200.00 gives 500.00.
						TransferMoney.Get_Outstanding(this, invoice.getCustNo(),TransferMoney.Detail.InvNo);
						
						TransferMoney.Outstanding.TransferAmt = TransferMoney.Outstanding.TransferAmt + TransferMoney.Detail.TransferAmt;
						SaveResult = TransferMoney.Update_Outstanding_TransferAmt(this,TransferMoney.Outstanding.CustNo, TransferMoney.Outstanding.InvNumber);
					}
					seq = (short) (seq+1);
					// The first failed insert or update ends the loop.
					if (!SaveResult) break;

				}
			 }
			 
			Log.i("BB", "Save_Detail : success.");
			// Commits only on success; with no checked row, SaveResult stays false, nothing is
			// committed and the caller reports the data as not saved.
			if (SaveResult) SQLiteDB.Database().setTransactionSuccessful();
			
		} catch (Exception ex) {
			SaveResult = false;
			Function.Msg(this, "ERROR", "Save_Detail : " + ex.toString());
			Log.e("ERROR", "Save_Detail : " + ex.toString());
			ex.printStackTrace();
		} finally {
			// Without setTransactionSuccessful this rolls back every row written in the loop.
			SQLiteDB.Database().endTransaction();
		}
		
		return SaveResult;

	}
 	
	// Disable and Enable button 
	private void disablebtn() {
		 
		// Both buttons go off together so neither can start a second action while one runs.
		buttonBack.setEnabled(false);
		buttonSelect.setEnabled(false);
	}

	private void enablebtn() {		 
		buttonBack.setEnabled(true);
		buttonSelect.setEnabled(true);
	}
	 
	@Override
	public void onAttachedToWindow() {  
		Log.d("BB","onAttachedToWindow");
	        // Keeps the screen from locking while this window is attached; onDetachedFromWindow
	        // re-enables it.
	        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
			lock = keyguardManager.newKeyguardLock(KEYGUARD_SERVICE);
			lock.disableKeyguard();
			 
			super.onAttachedToWindow();
	       
	  }  

	@Override
	public void onDetachedFromWindow() {
		if (lock != null) {
			lock.reenableKeyguard();
			lock = null;
		}
		super.onDetachedFromWindow();
	}
	  
	 @Override  
	  public boolean onKeyDown(int keyCode, KeyEvent event) {  
	        // Back and Menu are consumed with a short toast, so the user can leave only through
	        // the on-screen buttons, which run the header check or save first.
	        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_MENU)) {  
	                Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();  
	                return true; //because I handled the event  
	        }  
	        if ((keyCode == KeyEvent.KEYCODE_HOME)) {  
	            	 
	        		Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();  
	        		return true;//because I handled the event  
	        }   
	        // Other keys return false without calling super, so this method does not handle them.
	        return false;  
	 }  
	 
	  @Override
	  protected void onDestroy() {
	      try {
	            // Requests garbage collection; the finally block makes sure super.onDestroy always
	            // runs.
	            Runtime.getRuntime().gc();
	          System.gc();
	      } finally {
	          super.onDestroy();   
	      }
	  }  
	
	// Show invoice
	private void Show_Invoice_Checked() {
		// BB Show invoice
		listviewDetail.setEnabled(false);
		 
 		try {

 			// Builds one Invoice per cursor row in cursor order, each unchecked, with amounts
 			// rounded and then formatted as display strings.
 			List<Invoice> invoices = new LinkedList<Invoice>();
			
			cInvoice = null;
			cInvoice =TransferMoney.Select_Invoice_List(this);
			
 			startManagingCursor(cInvoice);
 			
			mArrayList = new ArrayList<HashMap<String, Object>>();
			
			listview_index_CustNo = new String[cInvoice.getCount() + 1];
			listview_index_InvNumber = new String[cInvoice.getCount() + 1];
			listview_index_InvDate = new String[cInvoice.getCount() + 1];
			listview_index_NetTotal = new String[cInvoice.getCount() + 1];
			listview_index_TransferTotal = new String[cInvoice.getCount() + 1];
			listview_Checked = new Boolean[cInvoice.getCount() + 1];
 			
			int irow=0;
 		
			for (cInvoice.moveToFirst(); !cInvoice.isAfterLast(); cInvoice.moveToNext())
			{
				String sInvNumber = cInvoice.getString(cInvoice.getColumnIndex("InvNo"));
				String sInvDate = cInvoice.getString(cInvoice.getColumnIndex("InvDate"));			  
				Double sNetTotal = cInvoice.getDouble(cInvoice.getColumnIndex("NetTotal"));
				Double sTransferTotal = cInvoice.getDouble(cInvoice.getColumnIndex("TransferTotal"));			  
				String sCustNo = cInvoice.getString(cInvoice.getColumnIndex("CustNo")); 

				// BB Set NumberFormat para listview true page
				sNetTotal = NumberFormat.format(sNetTotal, 2);
				sTransferTotal = NumberFormat.format(sTransferTotal, 2);
				 		
				listview_index_CustNo[irow] = sCustNo;
				listview_index_InvNumber[irow] = sInvNumber;
				listview_index_InvDate[irow] = sInvDate;
				listview_index_NetTotal[irow] = sNetTotal.toString();
				listview_index_TransferTotal[irow] = sTransferTotal.toString();
				listview_Checked[irow] = false;	
				
				invoices.add(new Invoice(Boolean.valueOf(false),sInvNumber, sInvDate, NumberFormat.formatShow(sNetTotal,2),NumberFormat.formatShow(sTransferTotal,2), sCustNo));

				irow = irow + 1;
				Log.i("BB", "irow : " + irow);
			}
					
			stopManagingCursor(cInvoice);
			cInvoice.close();
 			
			// The adapter is created only after the loop, so it holds the complete list; this is
			// the only place invoiceadapter is assigned.
			invoiceadapter = new InvoiceAdapter(this, invoices);
			listviewDetail.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE); 
			listviewDetail.setAdapter(invoiceadapter); 

		} catch (Exception e) {
			// Errors while loading are ignored; the list stays empty
		} finally {
			// The list is re-enabled even when loading fails.
			listviewDetail.setEnabled(true);					
		}		 
	}
	
	/**
	 * ArrayAdapter over Invoice objects that keeps each row's checked state in the Invoice, not in
	 * the row view. The resource id 0 is passed because getView inflates its own row layout.
	 */
	public class InvoiceAdapter extends ArrayAdapter<Invoice>
	{
		public InvoiceAdapter(Context context, List<Invoice> invoices) 
		{
			super(context, 0, invoices);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused, so every field, including the checkbox, is set again on
			// each call; otherwise a row could keep another invoice's check state.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext())
						.inflate(R.layout.row_transfermoneydetailchecked, parent, false);
			}
			Invoice invoice = getItem(position);
			
			CheckBox Checked = (CheckBox) convertView.findViewById(R.id.Checked);
			Checked.setChecked(invoice.getChecked());

			TextView tvInvNo = (TextView) convertView.findViewById(R.id.InvNo);
			tvInvNo.setText(invoice.getInvNo());

			TextView tvInvDate = (TextView) convertView.findViewById(R.id.InvDate);
			tvInvDate.setText(MainFuncActivity.changedateforlistview(invoice.getInvDate()));

			TextView tvNetTotal = (TextView) convertView.findViewById(R.id.NetTotal);
			tvNetTotal.setText(invoice.getNetTotal());

			TextView tvTransferTotal = (TextView) convertView.findViewById(R.id.TransferTotal);
			tvTransferTotal.setText(invoice.getTransferTotal());

			return convertView;
		}

		@Override
		public long getItemId(int position) {
			// The id is the hash of the invoice number, so equal invoice numbers or colliding
			// hashes share one id.
			return (long) getItem(position).getInvNo().hashCode();
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		/**
		 * Flips the row's flag and asks the list to redraw.
		 */
		public void setCheckBox(int position){

			Invoice invoice = getItem(position);
			invoice.setCheckbox(!invoice.getChecked());
			notifyDataSetChanged();
		}

		/**
		 * Sets the row's flag to the given value, as the select-all box needs.
		 */
		public void setCheckBox(int position,Boolean checked){

			Invoice invoice = getItem(position);
			invoice.setCheckbox(checked);
			notifyDataSetChanged();
		}

		public Invoice getInvoice(int position){

			Invoice invoice = getItem(position);
			return invoice;
		}

	}
	
	/**
	 * One invoice row; the amounts are display strings that may contain commas, and mChecked is
	 * the only field that changes after construction.
	 */
	public class Invoice
	{
		private Boolean mChecked = false;
		private final String mInvNo;
		private final String mInvDate;
		private final String mNetTotal;
		private final String mTransferTotal;		 
		private final String mCustNo;

		public Invoice(Boolean Checked,String InvNo,String InvDate,String NetTotal,String TransferTotal,String CustNo)
		{			 
			this.mChecked = Checked;
			this.mInvNo = InvNo;
			this.mInvDate = InvDate;
			this.mNetTotal = NetTotal;
			this.mTransferTotal = TransferTotal;
			this.mCustNo = CustNo;
		}

		public Boolean getChecked() {
			return mChecked;
		}

		public String getInvNo() {
			return mInvNo;
		}

		public String getInvDate() {
			return mInvDate;
		}

		public String getNetTotal() {
			return mNetTotal;
		}

		public String getTransferTotal() {
			return mTransferTotal;
		}
 		
		public String getCustNo() {
			return mCustNo;
		}

		public void setCheckbox(Boolean checkbox) {
			this.mChecked = checkbox;
		}

	}
 	
}
