/*
 * Lists the detail lines of the current receive transaction (Transac.TransNo) and, once confirmed,
 * posts each line's quantity into the van stock record. onCreate sets the transaction status to F,
 * clears the shared row list, loads the detail cursor from SQLiteDB and passes it to
 * DisplayOrderDetail. DisplayOrderDetail turns each cursor row into a map of display strings for a
 * SimpleAdapter. The cursor, row list, adapter, list view and buttons are static fields so the
 * static helpers can reach them, and they hold whatever the most recently created instance set.
 * Confirming through displayConfirm runs ConfirmStock over the same cursor, sets the status again
 * and returns to ActivityReceiveProductList.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityReceiveProductDetail extends Activity {
	
	/**
	 * Row maps shown by the list. DisplayOrderDetail only appends to it and deleteCheckedItems
	 * empties it, so it has to be cleared before each reload or rows repeat.
	 */
	static ArrayList<HashMap<String, String>> mylist;
	static TextView resultsView;
	/**
	 * Detail cursor for Transac.TransNo. The display rows and the click handler's index arrays are
	 * both built in its row order, so a list position points at the same cursor row.
	 */
	static Cursor cTransDetail;
	static SimpleAdapter mSchedule;
	static ListView list;
	private static Button Back;
	private static Button Update;
     
	/**
	 * These fields hold Seq, ItemCode, Qty, UnitFactor and UnitCode of the last tapped row, filled
	 * by the item click handler. They start empty, and onCreate resets _ItemCode.
	 */
	static String SeqView="";
	static String _ItemCode="";
	String _Qty="";
	String _UnitFactor="";
	Short _IsFree = 0;
 	String _UnitCode="";
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        RBS.changeLang(RBS.Language,this);
                  
        setContentView(R.layout.receiveproductdetail);
        
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setTitleColor(Color.WHITE);
		setTitle(getString(R.string.ReceiveDetail) + " " + Transac.TransNo);
		
        Back = (Button) this.findViewById(R.id.buttonBack);
        Update = (Button) this.findViewById(R.id.buttonNext);
        
        _ItemCode = "";
        // The status is upper-cased before the check, so a lower-case b also enables Update. Any
        // other status disables it and gives it the disabled background.
        if ("B".equals(Transac.TransStatus.toUpperCase())) {
        	Update.setEnabled(true);
        }
        else {
        	Update.setEnabled(false);
    		Update.setBackgroundResource(R.drawable.btn_disable);
        }
        // The button is hidden in both cases. enablebtn later changes only its enabled state and
        // background, never its visibility.
        Update.setVisibility(View.GONE);
        
         //Configuration of list
         list = (ListView) findViewById(R.id.SCHEDULE);
         
         // Construct the data source
         mylist = new ArrayList<HashMap<String, String>>();
         
         // This adapter is not attached here. DisplayOrderDetail builds a replacement and attaches
         // that one.
         mSchedule = new SimpleAdapter(this, 
        		                       mylist, // The array list of items to display.
         		                       R.layout.creceiveproductdetail, // The XML file that contains the view that should represent each data item.
         		                       // A list of column names that represent the fields in our data that we want to bind to the TextViews defined below.
         		                       new String[] { "row", "train", "from", "to", "amount", "freeby", "itemdisc", "avggroupdisc", "freeitemdisc", "freeavggroupdisc", "netamount", "itempoint", "grouppoint", "seq", "flagfree", "glaccount" },
 		                              new int[] { R.id.ROW, R.id.TRAIN_CELL, R.id.FROM_CELL, R.id.TO_CELL, R.id.Amount, R.id.Free, R.id.DCI1, R.id.DCG1, R.id.DCI2, R.id.DCG2, R.id.NetAmount, R.id.ItemPoint, R.id.GroupPoint, R.id.Seq, R.id.FlagFree, R.id.GLAccount }
         	  );

         // The status is set to F as soon as the screen opens, before any confirmation.
         // displayConfirm writes the same value again.
         SQLiteDB.UpdateTransStatus(this, Transac.TransNo,"F");
         
         // Empties the static row list, which may still hold rows from an earlier instance, before
         // DisplayOrderDetail appends fresh ones.
         deleteCheckedItems();
        
        // Load the transaction detail lines
	    cTransDetail = SQLiteDB.getTransDetail(Transac.TransNo); 
		cTransDetail.moveToFirst();
		// startManagingCursor ties the cursor to this activity's lifecycle. The display is built
		// only when the cursor has rows, so an empty transaction leaves the list without an
		// adapter.
		startManagingCursor(cTransDetail);	
		if (cTransDetail.getCount() > 0) { cTransDetail.moveToFirst(); 	DisplayOrderDetail(this); }   
        
        list.setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, 
							View view, int position, long id) {
						
						// On each tap the whole cursor is read again into five parallel arrays,
						// one entry per row in cursor order.
						String[] results3 = new String[cTransDetail.getCount()];
						String[] results2 = new String[cTransDetail.getCount()];
						String[] results4 = new String[cTransDetail.getCount()];
						String[] results5 = new String[cTransDetail.getCount()];
						String[] results6 = new String[cTransDetail.getCount()];
						cTransDetail.moveToFirst();
						for (int i = 0; i < cTransDetail.getCount(); i++) 
						{
							String temp3 = cTransDetail.getString(cTransDetail.getColumnIndex("Seq"));
							String temp2 = cTransDetail.getString(cTransDetail.getColumnIndex("ItemCode"));
							String temp4 = cTransDetail.getString(cTransDetail.getColumnIndex("Qty"));
							String temp5 = cTransDetail.getString(cTransDetail.getColumnIndex("UnitCode"));
							String temp6 = cTransDetail.getString(cTransDetail.getColumnIndex("UnitFactor"));
							// move(1) steps one row ahead. The loop runs exactly getCount times,
							// so it stops at the last row.
							cTransDetail.move(1);
							
							results3[i] = new String(temp3);
							results2[i] = new String(temp2);
							results4[i] = new String(temp4);
							results5[i] = new String(temp5);
							results6[i] = new String(temp6);
						}
						
						try {
							
							// SimpleAdapter reports a row's id as its position, so id indexes the
							// arrays. For example, tapping the third row gives id 2 and the third
							// cursor row's values. An index out of range is caught and shown in an
							// alert.
							_UnitCode = results5[(int)id];
							Log.e("Debug _UnitCode",""+_UnitCode);
							_Qty = results4[(int)id];
							Log.e("Debug _Qty",""+_Qty);
							_ItemCode = results2[(int)id];
							SeqView = results3[(int)id]; 
							Log.e("Debug SeqView",""+SeqView);
							_UnitFactor = results6[(int)id];
							Log.e("Debug _UnitFactor",""+_UnitFactor);
							
						} catch (Exception ex) {
							DialogClass.alertbox("Error",ex.toString(),ActivityReceiveProductDetail.this);
						}
						
					  //Highlight the selected row
						try {
							// Focuses the list, sets the selector drawable and selects the tapped
							// position, so the row stays highlighted. Failures are only printed.
							list.requestFocusFromTouch();
							list.setSelector(R.drawable.list_selector);
							list.setSelection(position);
							list.requestFocus();
							mSchedule.notifyDataSetChanged();
					      } catch (Exception e) {
					    	  System.out.println("Nay, cannot get the selected index");
					      }
					  }
    	});
      
        Back.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v)
         {
        	// Both buttons are disabled first so a second tap cannot start the list screen again
        	// before finish closes this one.
        	disablebtn();
        	DisplaySetting.BackMenu(ActivityReceiveProductDetail.this);
     		Intent myIntent = new Intent(ActivityReceiveProductDetail.this, ActivityReceiveProductList.class);
     		startActivityForResult(myIntent, 0); 
     		finish();
         }
        });
        
        Update.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
            	// Asks to confirm the update of the current transaction. Only the Yes path in
            	// displayConfirm changes stock.
            	displayConfirm(ActivityReceiveProductDetail.this,
            					getString(R.string.Message),
            					getString(R.string.Update) + " " + Transac.TransNo + "?", 
								getString(R.string.Yes),
								getString(R.string.No));
            }});
    }
    
    /**
     * Static so DisplayOrderDetail can lock both buttons while it rebuilds the list.
     */
    private static void disablebtn() {
    	Update.setEnabled(false);
    	Back.setEnabled(false);
    }
    
    /**
     * Restores the buttons after a load. Update follows the same status rule as onCreate, and Back
     * is always enabled again.
     */
    private static void enablebtn() {
    	if ("B".equals(Transac.TransStatus.toUpperCase())) {
        	Update.setEnabled(true);
        }
        else {
        	Update.setEnabled(false);
    		Update.setBackgroundResource(R.drawable.btn_disable);
        }
    	Back.setEnabled(true);
    }
    
    
  //Apply each detail line's quantity to the van stock
    private static Boolean ConfirmStock(final Context context) {
    		// Holds only the result of the last Save_StockOnVan call, since each row overwrites
    		// it. It stays false when the cursor is empty or anything throws.
    		Boolean Success = false;
    				
    				try {
    					((Activity) context).startManagingCursor(cTransDetail);
    					// Every named column is looked up, even where the index is not kept. A
    					// missing column makes getColumnIndexOrThrow throw, and the catch turns
    					// that into an alert and a false result before any row is saved.
    					int ItemCode = cTransDetail.getColumnIndexOrThrow("ItemCode");
    					cTransDetail.getColumnIndexOrThrow("ItemDesc");
    					int OrderQty = cTransDetail.getColumnIndexOrThrow("Qty");
    					cTransDetail.getColumnIndexOrThrow("UnitCode");
    					cTransDetail.getColumnIndexOrThrow("UnitFactor");
    					cTransDetail.getColumnIndexOrThrow("RefQty");
    					cTransDetail.getColumnIndexOrThrow("RefUnitCode");
    					cTransDetail.getColumnIndexOrThrow("RefUnitFactor");
    					int TransacType = cTransDetail.getColumnIndexOrThrow("TransacType");
    					int RTypeCode = cTransDetail.getColumnIndexOrThrow("RTypeCode");
    					cTransDetail.getColumnIndexOrThrow("Seq");
    					cTransDetail.getColumnIndexOrThrow("AdjIncrease");
    					cTransDetail.getColumnIndexOrThrow("PackSize");
    					 
    					if (cTransDetail.moveToFirst()) {
    						do {
    							
    							Log.e("BB","before Get_StockOnVan");
								// Loads this item's van stock into the shared
								// StockOnVan.StockOnVanRecord. The switch edits that record and
								// Save_StockOnVan writes it back, so the three steps must stay in
								// this order for each row.
								StockOnVan.Get_StockOnVan(context, Sales.VanNo, cTransDetail.getString(ItemCode));
								Log.e("BB","before Get_StockOnVan");
								
								// Types 1 and 7 add Qty to OnhandQty. Type 2 subtracts it and type
								// 5 adds it, acting on DamageQty instead when RTypeCode is B. For
								// example, OnhandQty 10 with a type 2 row of Qty 3 saves 7. Any
								// other type leaves the loaded record unchanged but still saves
								// it. A null TransacType throws in the string switch and ends up
								// in the catch.
								switch (cTransDetail.getString(TransacType))
								{
									case "1" :
										 StockOnVan.StockOnVanRecord.OnhandQty = (StockOnVan.StockOnVanRecord.OnhandQty) + cTransDetail.getInt(OrderQty);
										break;
									case "2" :
										 if (cTransDetail.getString(RTypeCode).equals("B")) { 
											 StockOnVan.StockOnVanRecord.DamageQty = (StockOnVan.StockOnVanRecord.DamageQty) - cTransDetail.getInt(OrderQty); 
										 }
										 else { StockOnVan.StockOnVanRecord.OnhandQty = (StockOnVan.StockOnVanRecord.OnhandQty) - cTransDetail.getInt(OrderQty); }
										break;
									case "5" :
										 if (cTransDetail.getString(RTypeCode).equals("B")) { 
											 StockOnVan.StockOnVanRecord.DamageQty = (StockOnVan.StockOnVanRecord.DamageQty) + cTransDetail.getInt(OrderQty); 
										 }
										 else { StockOnVan.StockOnVanRecord.OnhandQty = (StockOnVan.StockOnVanRecord.OnhandQty) + cTransDetail.getInt(OrderQty); }
										break;
									case "7" :
										 StockOnVan.StockOnVanRecord.OnhandQty = (StockOnVan.StockOnVanRecord.OnhandQty) + cTransDetail.getInt(OrderQty);
										break;
								}
								
								Log.e("BB","before Save_StockOnVan");
								Success = SQLiteDB.Save_StockOnVan(context);
								
								Log.e("BB","after Save_StockOnVan");
				    		} while (cTransDetail.moveToNext());
    					} else {
    						// An empty cursor changes no stock and leaves Success false.
    						resultsView.setText("DB EMPTY!!");
    					}
    				} catch (Exception ex) {
    					// The loop stops at the row that failed, so the rows after it are not
    					// processed.
    					DialogClass.alertbox("ConfirmStock(ActOrderAddItem)",ex.getMessage(),context);
    					Log.v("BB", "ConfirmStock(ActOrderAddItem)" + ex.getMessage());
    					Success = false;
    				}
    				return Success;
    }
    
  
    /**
     * Rebuilds the row maps from cTransDetail and binds a new adapter. Buttons and the list stay
     * disabled until the load finishes, and they are re-enabled when it ends, even after an exception.
     */
    public static void DisplayOrderDetail(final Context context) {                
    	disablebtn();
    	list.setEnabled(false);
    	try {
		
    		HashMap<String, String> map;
    		Boolean iReady = false;
    		// One-based counter shown in the row column.
    		int rec = 0;
    		
    		Double dPackSize;
    		int intPackSize;
    		String _OrderQty;
    		String _ReceiveQty;
    		
    		((Activity) context).startManagingCursor(cTransDetail);			
			int ItemCode = cTransDetail.getColumnIndexOrThrow("ItemCode");
			int default_code = cTransDetail.getColumnIndexOrThrow("default_code");
			int ItemDesc = cTransDetail.getColumnIndexOrThrow("ItemDesc");
			int OrderQty = cTransDetail.getColumnIndexOrThrow("Qty");
			int UnitCode = cTransDetail.getColumnIndexOrThrow("UnitCode");
			int UnitFactor = cTransDetail.getColumnIndexOrThrow("UnitFactor");
			int RefQty = cTransDetail.getColumnIndexOrThrow("RefQty");
			cTransDetail.getColumnIndexOrThrow("RefUnitCode");
			cTransDetail.getColumnIndexOrThrow("RefUnitFactor");
			cTransDetail.getColumnIndexOrThrow("TransacType");
			cTransDetail.getColumnIndexOrThrow("RTypeCode");
			cTransDetail.getColumnIndexOrThrow("Seq");
			cTransDetail.getColumnIndexOrThrow("AdjIncrease");
			cTransDetail.getColumnIndexOrThrow("PackSize");
			 
			if (cTransDetail.moveToFirst())	{
				do {
					map = new HashMap<String, String>();
					
					rec = rec + 1;
					// Pack size is the reciprocal of UnitFactor, cut to an int. A factor of 0.25
					// gives 4.0 and then 4, and a factor of 1 gives 1. A factor of 0 gives
					// Infinity, whose intValue is Integer.MAX_VALUE.
					dPackSize=1/Double.valueOf(cTransDetail.getDouble(UnitFactor));
					intPackSize = dPackSize.intValue();
					
					 // A positive Qty whose UnitFactor reads as an int above 0 is divided by the
					 // pack size with integer division and followed by the unit name. For example,
					 // Qty 12 with factor 1 shows 12 and the unit name. Otherwise the raw Qty is
					 // shown with a trailing space and no unit.
					 if (cTransDetail.getInt(OrderQty) > 0) {
						 if (cTransDetail.getInt(UnitFactor) > 0) {
							 _OrderQty = ((cTransDetail.getInt(OrderQty)/intPackSize)) + 
										 " " + 
					 					 Products.GetUnitName(context, cTransDetail.getString(UnitCode));
						 }
						 else {
							 _OrderQty = ((cTransDetail.getInt(OrderQty))) + " "; 
						 }
					 }
					 else if (cTransDetail.getInt(OrderQty) == 0) {
						 _OrderQty = "";
					 }
					 else
				     {
						 // A negative Qty is divided without the UnitFactor check. Qty -8 with
						 // factor 0.25 has pack size 4 and shows -2 with the unit name. Integer
						 // division truncates toward zero, so -10 also shows -2.
						 _OrderQty = ((cTransDetail.getInt(OrderQty)/intPackSize)) + 
					          " " +
		                      Products.GetUnitName(context, cTransDetail.getString(UnitCode));
				     }
					 
					 // RefQty, shown in the amount column, follows the same three cases and unit
					 // rule as Qty.
					 if (cTransDetail.getInt(RefQty) > 0) {
						 if (cTransDetail.getInt(UnitFactor) > 0) {
							 _ReceiveQty = 
					 					(cTransDetail.getInt(RefQty)/intPackSize) + " " +
					 					Products.GetUnitName(context, cTransDetail.getString(UnitCode));
						 }
						 else {
							 _ReceiveQty = (cTransDetail.getInt(RefQty)) + " "; 
						 }
					 }
					 else if (cTransDetail.getInt(RefQty) == 0) {
						 _ReceiveQty = "";
					 }
					 else
					 {
						 _ReceiveQty = (cTransDetail.getInt(RefQty)/intPackSize) + 
		                      " " + 
		                      Products.GetUnitName(context, cTransDetail.getString(UnitCode)); 
					 }
					
				    // train holds ItemCode, from the description, to the formatted Qty and amount
				    // the formatted RefQty. SimpleAdapter shows the other bound keys, which are
				    // never put here, as blank text.
				    map.put("row", Integer.toString(rec));
				    map.put("train", cTransDetail.getString(ItemCode));
				    map.put("default_code", cTransDetail.getString(default_code));
				    map.put("from", cTransDetail.getString(ItemDesc));
				    map.put("to", _OrderQty);
				    map.put("amount", _ReceiveQty);
				    
				    mylist.add(map);
					}
				while (cTransDetail.moveToNext());
				iReady = true;
			} else {
				resultsView.setText("DB EMPTY!!");
				iReady = true;
			}
			
			// The adapter is rebuilt on each call, this time binding the extra default_code key.
			// It replaces the static mSchedule, so the click handler's notifyDataSetChanged
			// reaches the attached adapter.
			mSchedule = new SimpleAdapter(context, 
                    mylist, // The array list of items to display.
     		                       R.layout.creceiveproductdetail, // The XML file that contains the view that should represent each data item.
     		                       // A list of column names that represent the fields in our data that we want to bind to the TextViews defined below.
     		                       new String[] { "row", "train", "default_code", "from", "to", "amount", "freeby", "itemdisc", "avggroupdisc", "freeitemdisc", "freeavggroupdisc", "netamount", "itempoint", "grouppoint", "seq", "flagfree", "glaccount" },
		                              new int[] { R.id.ROW, R.id.TRAIN_CELL, R.id.default_code, R.id.FROM_CELL, R.id.TO_CELL, R.id.Amount, R.id.Free, R.id.DCI1, R.id.DCG1, R.id.DCI2, R.id.DCG2, R.id.NetAmount, R.id.ItemPoint, R.id.GroupPoint, R.id.Seq, R.id.FlagFree, R.id.GLAccount }
    	  );
			
        	// Text filtering is switched on, and the old views are invalidated before the new
        	// adapter is attached.
        	boolean modFlag = true;
            list.setTextFilterEnabled(modFlag);
            list.invalidateViews();
            list.setAdapter(mSchedule);
            
            
            // iReady is set on both the filled path and the empty path, so the controls come back
            // whenever the body ends without an exception.
            if (iReady) {
            	enablebtn();
            	list.setEnabled(true);
            }
            
		} catch (Exception ex) {
			enablebtn();
			list.setEnabled(true);
			Function.Msg(context, "ERROR", "ERROR IN CODE(GetItem)(OrderDetail): " + ex.toString());
			/** Write log */
			Log.e("ERROR", "ERROR IN CODE(OrderDetail): " + ex.toString());
			ex.printStackTrace(); 
		}    	 
    }
    
    
    /**
     * Empties the shared row list and redraws the list. DisplayOrderDetail appends, so this has to
     * run before it or rows repeat. mylist and list must already be set, as onCreate does first.
     */
    public static void deleteCheckedItems() {
    	mylist.clear();
        list.invalidateViews();
    }
    
    /**
     * Created on first attach and released on detach.
     */
    private KeyguardManager.KeyguardLock keyguardLock;

    @Override
    public void onAttachedToWindow() {
           
    	   Log.d("BB","onAttachedToWindow");
    	   
           // Turns off the keyguard each time the window attaches, reusing one lock object while
           // it exists, so the screen can be used without unlocking while this activity is shown.
           KeyguardManager keyguardManager = (KeyguardManager) getSystemService("keyguard"); 
           if (keyguardLock == null) {
               keyguardLock = keyguardManager.newKeyguardLock("keyguard");
           }
           keyguardLock.disableKeyguard();
           super.onAttachedToWindow();
     }

    @Override
    public void onDetachedFromWindow() {
           // The keyguard is turned back on and the field nulled, so the next attach creates a new
           // lock.
           if (keyguardLock != null) {
               keyguardLock.reenableKeyguard();
               keyguardLock = null;
           }
           super.onDetachedFromWindow();
     }

	/**
	 * Back, Menu and Home only show a toast and return true, which consumes the key so the default
	 * handling, such as closing the activity on Back, does not run. Leaving the screen goes
	 * through the Back button's listener.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
	
	/**
	 * Shows a yes/no dialog; confirming applies the stock changes and returns to the receive list.
	 */
	public static void displayConfirm(final Context context, String title, String message, String positiveButton, String negativeButton){
        try {
                   AlertDialog.Builder builder = new AlertDialog.Builder(context);
                   builder.setTitle(title);
                   builder.setMessage(message);
                   // Not cancelable, so the dialog stays until one of its two buttons is pressed.
                   builder.setCancelable(false);
                   builder.setPositiveButton(positiveButton, 
                                   new DialogInterface.OnClickListener() {
                                   // Disabling the pressed button first keeps a second tap from
                                   // applying the stock changes twice while the dialog closes.
                                   public void onClick(DialogInterface arg0, int arg1) {
                                                   ((AlertDialog)arg0).getButton(arg1).setEnabled(false);
                                                   
		                                           // The boolean from ConfirmStock is not checked. The
		                                           // status update and the return to the list run
		                                           // whatever it returns.
		                                           ConfirmStock(context);
		                                           SQLiteDB.UpdateTransStatus(context, Transac.TransNo,"F");
		                                           
		                                           // Quit this activity
   		                                 		DisplaySetting.BackMenu(context);
             	                             	Intent myIntent = new Intent(context, ActivityReceiveProductList.class);
   		                                 		context.startActivity(myIntent);
   		                                 		((Activity)context).finish();
                                   }
                   });
                   // The handler body is empty, so the dialog just closes and nothing changes.
                   builder.setNegativeButton(negativeButton, 
                                                   new DialogInterface.OnClickListener() {
                                                           public void onClick(DialogInterface arg0, int arg1) {
                                                           }
                   });   
                   AlertDialog dialog = builder.create();
                   dialog.show();
        } catch (Exception ex) {   
			// A failure while building or showing the dialog is reported through Function.Msg and
			// logged. No stock is touched on this path.
			Function.Msg(context, "ERROR", "ERROR IN CODE(displayConfirm)(ActivityOrderDetail): " + ex.toString());
			/** Write log */
			Log.e("ERROR", "displayConfirm(ActivityOrderDetail): " + ex.toString());
			ex.printStackTrace(); 
		}  
	}   
    
	@Override  
    protected void onDestroy() {  
        // Requests garbage collection before teardown. Runtime.gc and System.gc make the same
        // request to the runtime.
        Runtime.getRuntime().gc();  
        System.gc();  
        super.onDestroy();  
    }  
    
}
