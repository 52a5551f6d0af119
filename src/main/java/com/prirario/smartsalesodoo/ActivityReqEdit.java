/*
 * Android screen for editing one line of a request, which is held in the shared static record
 * Req.DETAIL. onCreate binds the widgets and wires the listeners, then ShowItem loads the line and
 * its product, fills the unit spinner from the cursor cUname, preselects the stored unit and shows
 * that unit's price and pack size through ShowUnit. Choosing a unit maps the spinner position back
 * to a row of the same cursor, so spinner entries and cursor rows must keep the same order. Save
 * validates the input, and Update then writes the quantity in base units back into Req.DETAIL and
 * persists it. Both buttons return to ActivityReqDetail.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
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
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class ActivityReqEdit extends Activity{
	Short iSeq;
	EditText iItemCode;
	TextView iItemDesc;
	EditText iPrice;
	EditText iPackSize;
	EditText iQty;
	/**
	 * Static so the static disablebtn and enablebtn can reach them, which means they hold the
	 * views of the most recently created instance.
	 */
	private static Button btnDone;
	private static Button btnSave;
	String strItemCode;
	Spinner spinner3;
	/**
	 * Code of the unit currently chosen in spinner3, set by the spinner listener and read when
	 * saving.
	 */
	String iUnitCode;
    /**
     * Unit rows of the item, one per spinner entry and in the same order; only UnitCode and
     * UnitName are read.
     */
    Cursor cUname;
    TextView resultsView;
    ArrayAdapter<String> adapterForSpinner;
	ArrayAdapter<String> adapterForSpinner3;
	Spinner spinnerActivity;
    Cursor cItemDetail;
    KeyguardManager.KeyguardLock lock;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RBS.changeLang(RBS.Language,this);
        getWindow().setSoftInputMode(
        	      WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); 
        setTitleColor(Color.WHITE);
		setTitle(getString(R.string.RequestEdit));
		setContentView(R.layout.reqedit);
		
		bindWidgets();
        setWidgetsEventListener();
        
        // Req.DETAIL must already hold the selected line before this screen starts, because its
        // sequence and item code are copied from there.
        iSeq = Req.DETAIL.Seq;
        strItemCode = Req.DETAIL.ItemCode;
    	
    	iItemCode.setText(Req.DETAIL.ItemCode);
    	
    	try {
			 ShowItem(ActivityReqEdit.this,Req.DETAIL.ItemCode);
		}	catch (Exception ex) {
			Log.v("BB", "ShowItem(ActivityCountStockEdit)" + ex.getMessage());
		}
	}
   
    
	
    private void bindWidgets() {
    	btnDone     	 = (Button)   	findViewById(R.id.buttonBack);
        btnSave     	 = (Button)   	findViewById(R.id.buttonNext);
        iItemCode        = (EditText)   findViewById(R.id.OrderEditItem_ItemCode);
        // The item code, pack size and price fields are read-only, so the quantity and the unit
        // spinner are the only inputs.
        iItemCode.setEnabled(false);
    	iPackSize 		 = (EditText)   findViewById(R.id.OrderEditItem_PackSize);
    	iPackSize.setEnabled(false);
    	iPrice 	 		 = (EditText)   findViewById(R.id.OrderEditItem_Price);
    	iPrice.setEnabled(false);
    	iQty 			 = (EditText)   findViewById(R.id.OrderEditItem_Qty);
    	iQty.requestFocus();
    	iItemDesc 		 = (TextView)   findViewById(R.id.OrderEditItem_ItemDesc);
    	spinner3         = (Spinner) 	findViewById(R.id.OrderEditItem_spinner3);
    }
    
    
    
    private void setWidgetsEventListener() {
    	btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaves without saving; whatever was typed is discarded.
				disablebtn();
				Intent myIntent = new Intent(ActivityReqEdit.this, ActivityReqDetail.class);
				ActivityReqEdit.this.startActivityForResult(myIntent, 0);
				finish();
				}
		});
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
           	disablebtn();
           	// The item code comes from Req.DETAIL, so this rejects a line that has no item.
           	if(iItemCode.getText().toString().equals("")){
        		DialogClass.alertbox(ActivityReqEdit.this.getString(R.string.Message),ActivityReqEdit.this.getString(R.string.InvalidItemData), ActivityReqEdit.this);
            	enablebtn();
        		return;
        	}
        	// Non-numeric or empty input is treated as zero and rejected below.
        	int qty2;
        	try {
        		qty2 = Integer.parseInt(iQty.getText().toString());
        	} catch (NumberFormatException ex) {
        		qty2 = 0;
        	}
        	if(qty2 == 0){
        		DialogClass.alertbox(ActivityReqEdit.this.getString(R.string.Message),ActivityReqEdit.this.getString(R.string.InvalidQtyData), ActivityReqEdit.this);
            	enablebtn();
        		return;
        	}
	    	// Products.UnitOfItem reflects the last ShowUnit lookup, so IsRecord is false when the
	    	// chosen unit has no record for this item.
	    	if ("".equals(iUnitCode) || !Products.UnitOfItem.IsRecord){
	    		DialogClass.alertbox(ActivityReqEdit.this.getString(R.string.Message),ActivityReqEdit.this.getString(R.string.InvalidData), ActivityReqEdit.this);
	    		enablebtn();
	        	return;
	    	} 
	    			
	    	// The duplicate check runs only when the unit was changed, because keeping the stored
	    	// unit would otherwise match this line itself.
	    	if (!Req.DETAIL.RequestUnitCode.equals(iUnitCode) && Req.HasDetailDup(ActivityReqEdit.this,Req._ReqNo,iItemCode.getText().toString(), iUnitCode)){
	    		DialogClass.alertbox(ActivityReqEdit.this.getString(R.string.Message),ActivityReqEdit.this.getString(R.string.InvalidItemDuplication), ActivityReqEdit.this);
	    		enablebtn();
	        	return;
	    	}
	    		// Update returns false or shows its own alert on failure, and in either case the
	    		// buttons are re-enabled so the user can retry.
	    		Boolean SaveResult = false;
		    	try {
		    		SaveResult = Update();
		    		if (SaveResult) {
		    			enablebtn();
		    			DisplaySetting.BackMenu(ActivityReqEdit.this);
		    			Intent myIntent = new Intent(ActivityReqEdit.this, ActivityReqDetail.class);
						ActivityReqEdit.this.startActivityForResult(myIntent, 0);
						finish();
		    		} else {
		    			enablebtn();
		    		}
		    	} catch (Exception ex) {
		    		enablebtn();
					Log.v("Save(ActCountEditItem)", ex.getMessage());
					DialogClass.alertbox("Save(ActCountEditItem)", ex.getMessage(), ActivityReqEdit.this);
				}
	    	}
		});
		spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Rebuilds the unit codes from the cursor on every selection. An ArrayAdapter
				// reports its position as the id, so results[id] is the cursor row whose name was
				// added at that position in DisplayUnit.
				String[] results = new String[cUname.getCount()];
				cUname.moveToFirst();
				for (int i = 0; i < cUname.getCount(); i++) {
				       String temp = cUname.getString(cUname.getColumnIndex("UnitCode"));
				       cUname.move(1);
				       results[i] = new String(temp);
				    }
				iUnitCode = results[(int)id];
				Log.e("Debug iUnitCode", iUnitCode + "");
				if (!"".equals(iUnitCode)){
			    	// The lookup only confirms that the unit exists for this item before ShowUnit
			    	// refreshes the price and pack size.
			    	cItemDetail = SQLiteDB.getUnitofItem(strItemCode, iUnitCode);
					if (cItemDetail.getCount() > 0) {
						cItemDetail.moveToFirst();
						ShowUnit(ActivityReqEdit.this,strItemCode,iUnitCode);
					}	
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});	
       
		iQty.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// Selecting all on focus makes typing replace the whole quantity rather than
					// append to it.
					iQty.setSelectAllOnFocus(true);
					iQty.selectAll();
				}
			}
		});
	}

	private void ShowItem(Context context,String ItemCode) {
		try {
			// Reloads the line for the current request number, sequence and item before the
			// product and its units are read.
			Req.GetDetail(context,Req._ReqNo,Req.DETAIL.Seq,Req.DETAIL.ItemCode);
			Products.GetProductSKU(context, ItemCode);
			
			 cUname = Products.Select_UnitOfItem(this, ItemCode);
			if(cUname.getCount()>0){
				cUname.moveToFirst();
				DisplayUnit();
			}
			Log.e("BB", "Debug CheckStockOnVan(ActOrderEditItem)" + Products.SKU.OnhandQty);
			String iOnhand = "";
			// The stock text stays empty unless the on-hand quantity is positive.
			if (Products.SKU.OnhandQty>0){
				iOnhand = OrderLogic.Show_Onhand(context,ItemCode,Products.SKU.OnhandQty);
			}
			iItemDesc.setText(Products.SKU.default_code + " " + Products.SKU.ItemDesc + " Stock: " + iOnhand);
			
			// The stored quantity is in base units, so it is divided back into units of the stored
			// pack size, e.g. 25 with pack 12 gives 2 and the remainder is dropped. A pack size of
			// zero throws here and is caught below, which leaves the quantity and the spinner
			// selection unset.
			Integer QtyCS = Req.DETAIL.RequestQty / Req.DETAIL.PackSize;
	
			iQty.setText(QtyCS.toString());
			String[] results = new String[cUname.getCount()];
			
			cUname.moveToFirst();
			for (int i = 0; i < cUname.getCount(); i++) {
			       String temp = cUname.getString(cUname.getColumnIndex("UnitCode"));
			       cUname.move(1);
			       results[i] = new String(temp);
			       // Preselects the spinner entry whose unit code equals the stored unit.
			       if (Req.DETAIL.RequestUnitCode.equals(results[i]))
			       spinner3.setSelection(i);
			    }
			
			ShowUnit(context,strItemCode,iUnitCode);
		} catch (Exception ex) {
			Log.v("BB", "ShowItem(ActOrderEditItem)" + ex.getMessage());
		}
	}
	
	private static void disablebtn(){
		btnDone.setEnabled(false);
		btnSave.setEnabled(false);
	}
	
	private static void enablebtn(){
		btnDone.setEnabled(true);
		btnSave.setEnabled(true);
	}
	
	private void DisplayUnit() {
		// Hands the cursor's lifecycle to the activity so that it is deactivated and closed along
		// with it.
		startManagingCursor(cUname);

		cUname.getColumnIndexOrThrow("UnitCode");
		int unitnameColumnIndex = cUname.getColumnIndexOrThrow("UnitName");

		// The spinner shows unit names while the codes stay in cUname, which is why the selection
		// listener reads codes by position.
		adapterForSpinner3 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
		adapterForSpinner3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner3.setAdapter(adapterForSpinner3);
		
		String[] results = new String[cUname.getCount()];
		cUname.moveToFirst();
		for (int i = 0; i < cUname.getCount(); i++) {
		       String temp = cUname.getString(cUname.getColumnIndex("UnitCode"));
		       cUname.move(1);
		       results[i] = new String(temp);
		    }
		
		// Names are added in cursor order, which keeps the spinner position matched to the cursor
		// row index that the selection listener uses.
		if (cUname.moveToFirst()) {
				do{
			        adapterForSpinner3.add(cUname.getString(unitnameColumnIndex));
				} while (cUname.moveToNext());
		} else {
			resultsView.setText("DB EMPTY!!");
		}
	}
	
	private void ShowUnit(final Context context,final String ItemCode, final String UnitCode) {
		Log.i("ShowUnit", "ShowUnit");
		try {
			Products.Get_UnitOfItem(this,ItemCode, UnitCode);
			Log.i("GetUnitOfItem", "GetUnitOfItem");
			if (Products.UnitOfItem.IsRecord) {
				Log.i("UnitOfItem.IsRecord", "true");
				Log.i("factor", "price");
				Log.i("UnitOfItem.UnitFactor", ""+Products.UnitOfItem.UnitFactor);
				Log.i("UnitOfItem.UnitPrice", ""+Products.UnitOfItem.UnitPrice);
				// The price is shown in Double.toString form, e.g. 12.5 is shown as "12.5".
				String price = Double.toString(Products.UnitOfItem.UnitPrice);
				Log.i("UnitOfItem.UnitFactor2", ""+Products.UnitOfItem.UnitFactor);
				Log.i("UnitOfItem.UnitPrice2", ""+Products.UnitOfItem.UnitPrice);
				Log.i("setText", "setText");
				iPrice.setText(price);
				// Pack size is derived the same way as in Update, e.g. a factor of 0.5 gives 2.0,
				// which is shown as "2".
				Double dPackSize = (1.0 / Products.UnitOfItem.UnitFactor);
				int intPackSize = (int) Math.round(dPackSize);
				String factor = Integer.toString(intPackSize);

				iPackSize.setText(factor);
			}
			Log.i("ShowUnit", "End");
		} catch (Exception ex) {
			DialogClass.alertbox("ShowUnit(ActCountStockAdd)",ex.getMessage(), ActivityReqEdit.this);
			Log.v("BB", "ShowUnit(ActCountStockAdd)" + ex.getMessage());
		}
	}
	
	/**
	 * Copies the screen values into Req.DETAIL and persists them with SaveReqDetail. It returns
	 * that call's result, or false after showing an alert if anything throws, for example a failed
	 * parse.
	 */
	private Boolean Update() {
		Log.i("Update", "Update");
		Boolean Success = false;
		try {
			// Pack size is the inverse of the unit factor rounded to int: a factor of 0.0833
			// gives 12.0 or just under, which rounds to 12; a factor above 2 gives 0.
			Double dPackSize = (1.0 / Products.UnitOfItem.UnitFactor);
			int intPackSize = (int) Math.round(dPackSize);
			Log.d("BB", "intPackSize : " + intPackSize);
			Log.i("Update", "Set Variable");
			// The values are set on the shared record that SaveReqDetail persists.
			Req.DETAIL.IsRecord = true;
			
			// The quantity entered per selected unit is converted to base units, e.g. 3 with a
			// pack of 12 stores 36. ShowItem divides it back the same way when the line is edited
			// again.
			Req.DETAIL.RequestQty = Integer.parseInt(iQty.getText().toString()) * intPackSize;
			Req.DETAIL.PackSize = intPackSize;
			Req.DETAIL.RequestUnitCode = iUnitCode;
			// The factor is stored with the line next to the pack size that was derived from it.
			Req.DETAIL.RequestUnitFactor = Products.UnitOfItem.UnitFactor;
			Success = SQLiteDB.SaveReqDetail(this);
			} catch (Exception ex) {
				DialogClass.alertbox("Update(ActivityCountStockEdit)",ex.getMessage(), ActivityReqEdit.this);
				Log.v("BB", "Update(ActivityCountStockEdit)" + ex.getMessage());
				return false;
			}
		return Success;
	}

    @Override
	public void onAttachedToWindow() {
		Log.d("BB", "onAttachedToWindow");
		// The keyguard stays disabled while the window is attached and is re-enabled on detach.
		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE); 
		lock = keyguardManager.newKeyguardLock("keyguard");
		lock.disableKeyguard();
		super.onAttachedToWindow();
	}	

    @Override
	public void onDetachedFromWindow() {
		// The null check covers a detach without a preceding attach.
		if (lock != null) {
			lock.reenableKeyguard();
		}
		super.onDetachedFromWindow();
	}
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back, menu and home are consumed with a toast, so the screen's own buttons are the way
		// out.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Toast.makeText(getBaseContext(),"Back", Toast.LENGTH_SHORT).show();
		    return true; // Disabled back button..
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			Toast.makeText(getBaseContext(),"Menu", Toast.LENGTH_SHORT).show();
			return true; // Disabled menu button..
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			Toast.makeText(getBaseContext(),"Home", Toast.LENGTH_SHORT).show();
		    return true; // Disabled home button..
		}

		return super.onKeyDown(keyCode, event);
	}
    
    @Override
	protected void onDestroy() {
		// Asks the VM for a garbage collection before the activity is torn down.
		Runtime.getRuntime().gc();
		System.gc();
		super.onDestroy();
	}
}
