/*
 * Lets the user change the counted quantity of one item in a stock count and write it back to the
 * local database. On create it shows the item held in the static CountStock.ItemCode, loads that
 * item's units into a spinner, and shows the chosen unit's pack size and price through ShowUnit.
 * Save checks the inputs, converts the entered quantity into base units in UpdateCountStock and,
 * on success, returns to the count detail screen. ShowItem, ShowUnit and UpdateCountStock fill and
 * read shared static members of Products and CountStock in turn, so Save relies on ShowUnit having
 * loaded the unit for the current spinner choice. A battery broadcast receiver refreshes the title
 * bar, and the keyguard is disabled while the window is attached.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class ActivityCountStockEdit extends Activity {
	/**
	 * Held from onAttachedToWindow until onDetachedFromWindow, and null outside that span.
	 */
	private KeyguardManager.KeyguardLock lock;

	/**
	 * Static so that the static disablebtn and enablebtn can reach the buttons; bindWidgets
	 * reassigns them on every onCreate.
	 */
	private static Button btnDone;
	private static Button btnSave;
	
	EditText iItemCode ;
    EditText iQty ;
    EditText iPackSize ;
    EditText iPrice ;
    TextView iItemDesc ;
    /**
     * Set only by the spinner's selection listener, so it stays null until the first selection is
     * reported.
     */
    String iUnitCode ;
	
	Spinner spinner3;
	Spinner spinnerActivity;

    TextView resultsView;
    
    ArrayAdapter<String> adapterForSpinner;
    ArrayAdapter<String> adapterForSpinner3;
    
  
    Cursor cItemDetail ;
    /**
     * Unit rows for the current item with UnitCode and UnitName columns; spinner position i
     * matches cursor row i because both are filled in cursor order.
     */
    Cursor cUname ;
    
    /**
     * CountStock.ItemCode is also read statically in UpdateCountStock, so reading it through this
     * instance gives that same shared static value.
     */
    final CountStock CountStockObj = new CountStock();
    
    private ImageView iWifi ;
    private ImageView iGps;
    private ImageView ibluetooth;


    @Override
    protected void onCreate(Bundle savedInstanceState) { 
        
       super.onCreate(savedInstanceState);
       // The custom title feature has to be requested before setContentView, as the platform
       // requires.
       Boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);  
       RBS.changeLang(RBS.Language,this);
       setContentView(R.layout.countstockedit);
         
        //Custom title bar with status icons
       if ( customTitleSupported ) {
         	getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle);
         	iWifi = (ImageView) findViewById(R.id.wifi);
        	iGps = (ImageView) findViewById(R.id.gps);
        	ibluetooth = (ImageView) findViewById(R.id.bluetooth);
         }
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver runs at once with the
        // current level and fills the title bar straight away.
        registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        
 	   	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
 			    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setTitleColor(Color.WHITE);
        setTitle("Count Stock Edit ");
       	      
        bindWidgets();
        setWidgetsEventListener();
  
        iItemCode.setText(CountStockObj.ItemCode);
       
          // ShowItem already catches its own exceptions, so this outer catch only adds a second
          // layer of logging.
          try{
       		ShowItem(this,CountStockObj.ItemCode); 
          } catch (Exception ex){  		
              Log.v("BB", "ShowItem(ActivityCountStockEdit)" + ex.getMessage()); 
          }
  
    }
    
 
    
    
    @SuppressWarnings("static-access")
    private void bindWidgets() {
        btnDone = (Button) findViewById(R.id.buttonBack);
        btnSave = (Button) findViewById(R.id.buttonNext);
        
        iItemCode = (EditText) findViewById(R.id.OrderEditItem_ItemCode);
      	// Item code, pack size and price are read-only because they come from item and unit data;
      	// only the quantity is editable.
      	iItemCode.setEnabled(false);
      	
      	iPackSize = (EditText) findViewById(R.id.OrderEditItem_PackSize);
      	iPackSize.setEnabled(false);
      	
      	iPrice = (EditText) findViewById(R.id.OrderEditItem_Price);
      	iPrice.setEnabled(false);
      	
    	iQty = (EditText) findViewById(R.id.OrderEditItem_Qty);
    	// Focus goes to the quantity because it is the only field the user can type into.
    	iQty.requestFocus();
      
    	iItemDesc  = (TextView) findViewById(R.id.OrderEditItem_ItemDesc);
        spinner3 = (Spinner) findViewById(R.id.OrderEditItem_spinner3);
    }
    
    private void setWidgetsEventListener() {
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons are disabled first so that repeated taps cannot start the detail
                // screen twice.
                disablebtn();
            	RBS.ProcessA = "";
            	DisplaySetting.BackMenu(ActivityCountStockEdit.this);
            	Intent myIntent = new Intent(ActivityCountStockEdit.this, ActivityCountStockDetail.class);
            	startActivityForResult(myIntent, 0);			
            	finish();
            }
        });
        
  
        
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Every rejection path below re-enables the buttons before returning; on success
            	// they stay disabled because the activity finishes.
            	disablebtn();
            	Boolean SaveResult ;
            	
                if (iItemCode.getText().toString().equals("")) {
                 	DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidItemData), ActivityCountStockEdit.this);
                 	enablebtn();
                 	return;
                 }
                
           	    Log.e("Before qtyStr","btnSave");
           	    
           	    if (iQty.getText().toString().equals("")) {
             	   DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidQtyData), ActivityCountStockEdit.this);
	              	enablebtn();
	              	return;
                }
           	    
           	 // Non-numeric or oversized text is reported as an invalid quantity and the buttons
           	 // are re-enabled.
           	 int qty2;
           	 try {
           	     qty2   = Integer.parseInt(iQty.getText().toString()) ;
           	 } catch (NumberFormatException e) {
           	     DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidQtyData), ActivityCountStockEdit.this);
           	     enablebtn();
           	     return;
           	 }
           	 
			   	 // Only zero is refused here; negative values pass on to UpdateCountStock.
			   	 if (qty2 == 0) {
			       	DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidQtyData), ActivityCountStockEdit.this);
			       	enablebtn();
			       	return;
			   	 } 
			   	 
			   	 // The price is checked only when the SKU's Factor10 is not 1. ShowUnit writes
			   	 // "0.00" when no unit row matches, and that value is refused at this point.
			   	 if( Products.SKU.Factor10 != 1 ){
				   	 double price = Double.parseDouble(iPrice.getText().toString());
				   	 if (price <= 0){
				       	DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidPriceData), ActivityCountStockEdit.this);
				       	enablebtn();
				       	return;
				   	 }  
			   	 }
           	    
			   	 // The non-short-circuit | evaluates both sides; saving needs a chosen unit code
			   	 // that the last ShowUnit call also found as a record.
			   	 if ("".equals(iUnitCode) | (! Products.UnitOfItem.IsRecord )){      	
			         	DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidUnitData), ActivityCountStockEdit.this);
			         	enablebtn();
			         	return;
			   	 } 
			   	 
           	     // UpdateCountStock reports database failures by returning false. An exception
           	     // from its GetDetail call, which sits outside its own try, ends up in this catch
           	     // instead.
           	     try {
           	    	    SaveResult = UpdateCountStock();          	    	    
	    				if (SaveResult){
	            	    	DisplaySetting.BackMenu(ActivityCountStockEdit.this);
	    					Intent myIntent = new Intent(ActivityCountStockEdit.this, ActivityCountStockDetail.class);
	    					startActivityForResult(myIntent, 0);			
			    			finish();
	    				} else {
	    					enablebtn();
	    				}			
	
            	 }catch (Exception ex){  		
            	     enablebtn();
                     Log.v("Save(ActCountEditItem)", ex.getMessage()); 
                     DialogClass.alertbox("Save(ActCountEditItem)", ex.getMessage(), ActivityCountStockEdit.this);
            	 }
            }
        });
        
        
        spinner3.setOnItemSelectedListener
        (new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        	
        	    // The unit codes are rebuilt from the cursor in row order, so that the selected
        	    // spinner index maps back to a code.
        	    String results4[] = new String[cUname.getCount()];
    	    	cUname.moveToFirst();
    	    	for (int i = 0; i < cUname.getCount(); i++) {
    	    		String temp4 = cUname.getString(cUname.getColumnIndex("UnitCode"));
    	    		cUname.move(1);
    	    	    results4[i] = (new String(temp4));
    	    	}
    	    	
            	// For an ArrayAdapter the id equals the position. For example, with rows (EA,
            	// Each) and (BX, Box), picking "Box" gives id 1 and the code "BX".
            	iUnitCode =  results4[(int) id];
            	Log.e("Debug iUnitCode",""+iUnitCode);
            	// Reloading the unit refreshes the pack size and price fields that Save later
            	// reads.
            	ShowUnit(ActivityCountStockEdit.this,CountStockObj.ItemCode,iUnitCode); 
                
            	
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    
    
    private void ShowItem(Context Class,String ItemCode){     
        try {
            	//Get Item
            	Products.GetProductSKU(Class,ItemCode);

                // The cursor is kept in a field because DisplayUnit and the spinner listener read
                // it later.
                cUname = SQLiteDB.Select_UnitOfItem_All( ItemCode) ;
                // DisplayUnit is only called when there are rows, so its empty branch is never
                // reached from here.
                if (cUname.getCount() > 0 ){
            	    cUname.moveToFirst();
            	    DisplayUnit() ;
                }
                
            	
          		Log.e("BB", "Debug CheckStockOnVan(ActOrderEditItem)"+ Products.SKU.OnhandQty); 
            	// The on-hand quantity loaded into Products.SKU by GetProductSKU is formatted for
            	// display by OrderLogic.
            	String iOnhand = OrderLogic.Show_Onhand(Class,ItemCode,Products.SKU.OnhandQty);
            	
            	iItemDesc.setText(Products.SKU.default_code+" "+Products.SKU.ItemDesc+" Stock: "+iOnhand);
            	
            	
            	String results4[] = new String[cUname.getCount()];
            	cUname.moveToFirst();
    	    	for (int i = 0; i < cUname.getCount(); i++) {
    	    		String temp4 = cUname.getString(cUname.getColumnIndex("UnitCode"));
    	    		cUname.move(1);
    	    	    results4[i] = (new String(temp4));
    	    	}
    	    	
    	    	
    	    	// iUnitCode may still be null here. The spinner's selection callback calls
    	    	// ShowUnit again with the chosen code once a selection is reported.
    	    	ShowUnit(Class,CountStockObj.ItemCode,iUnitCode); 
            	
  		} catch (Exception ex){
  			Log.v("BB", "ShowItem(ActOrderEditItem)" + ex.getMessage()); 
  		}	
    }
    
    
    private static void disablebtn()
    {
        btnDone.setEnabled(false);
        btnSave.setEnabled(false);
    }
    
    private static void enablebtn()
    { 
        btnDone.setEnabled(true);
        btnSave.setEnabled(true);    
    }
    
    /**
     * Reacts to battery broadcasts by rewriting the header, the battery and date line, and the
     * GPS, network and Bluetooth icons.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {

      public void onReceive(Context context, Intent intent) {          
    	  
    	  // The raw "level" extra is shown followed by a % sign without being divided by the scale
    	  // extra; it defaults to 0 when the extra is missing.
    	  int level = intent.getIntExtra("level", 0);
          TextView txtHeader = (TextView) findViewById(R.id.Login_txtHeader);
          txtHeader.setText(getString(R.string.CountStockEdit));
          
          TextView txtDetail = (TextView) findViewById(R.id.Login_txtDetail);
          txtDetail.setText( Integer.toString(level) + "% " + RBS.CurrentDate+" ");
  				
          // The RBS checks return strings, so each state is compared with "true".
          if (RBS.checkGPS(ActivityCountStockEdit.this).equals("true")){
          	 // The icon fields are assigned only when the custom title was accepted in onCreate.
          	 iGps.setBackgroundResource(R.drawable.gps);
          }else {
          	 iGps.setBackgroundResource(R.drawable.gps_disable);
          }
          
          if (RBS.checkInternet(ActivityCountStockEdit.this).equals("true")){
          	 iWifi.setBackgroundResource(R.drawable.wifi);
          }else {
          	 iWifi.setBackgroundResource(R.drawable.wifi_disable);
          }
          
          if (RBS.checkBluetooth(ActivityCountStockEdit.this).equals("true")){
           	 ibluetooth.setBackgroundResource(R.drawable.bluetooth);
           }else {
           	 ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
           }

        }
      
      };
      
    
      /**
       * Fills the unit spinner with one UnitName per cursor row, in row order.
       */
      private void DisplayUnit() {
            // A managed cursor is deactivated, requeried and closed along with the activity's
            // lifecycle.
            startManagingCursor(cUname);  
            // Throws IllegalArgumentException if the UnitCode column is missing, before anything
            // is added to the spinner.
            cUname.getColumnIndexOrThrow("UnitCode");
            int ageColumnIndex3 = cUname.getColumnIndexOrThrow("UnitName");
            // A new adapter is made on each call, so earlier spinner entries are replaced rather
            // than appended.
            adapterForSpinner3 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item); 
            adapterForSpinner3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner3.setAdapter(adapterForSpinner3);
             
            String results2[] = new String[cUname.getCount()];
            cUname.moveToFirst();
            for (int i = 0; i < cUname.getCount(); i++) {
            	String temp2 = cUname.getString(cUname.getColumnIndex("UnitCode"));
            	cUname.move(1);
                results2[i] = (new String(temp2));
            }

            if (cUname.moveToFirst()){
                 do {                
                    adapterForSpinner3.add(cUname.getString(ageColumnIndex3)) ;                           
                } while (cUname.moveToNext());
              
            } else {
                   resultsView.setText("DB EMPTY!!");
            }
       }
      
     /**
      * Loads the unit for the item and code into Products.UnitOfItem, then shows its pack size and
      * price.
      */
     private void ShowUnit(Context Class,String ItemCode,String UnitCode){     
    	 Log.i("ShowUnit","ShowUnit");
        try {
                 Products.Get_UnitOfItem(Class,ItemCode,UnitCode);
                 Log.i("GetUnitOfItem","GetUnitOfItem");
                 // The fields are filled when a matching unit row exists. Otherwise the price is
                 // zeroed, as on the add screen, so Save refuses it instead of reading an empty field.
                 if (Products.UnitOfItem.IsRecord){
                	 Log.i("UnitOfItem.IsRecord","true");
                	 Log.i("factor","price");
                	 Log.i("UnitOfItem.UnitFactor",""+Products.UnitOfItem.UnitFactor);
                	 Log.i("UnitOfItem.UnitPrice",""+Products.UnitOfItem.UnitPrice);
                	 // The pack size is the inverse of the unit factor, truncated to an int. For
                	 // example, a factor of 0.25 gives 4, and 0.3 gives 3.33, which truncates to
                	 // 3.
                	 Double dPackSize = 1.0/Products.UnitOfItem.UnitFactor;
                     int intPackSize = dPackSize.intValue();
                	 // The truncated int is converted back through Double.toString, so a pack size
                	 // of 4 shows as "4.0".
                	 String factor = Double.toString(intPackSize ) ;
        		     String price  = Double.toString(Products.UnitOfItem.UnitPrice) ;  
        		     Log.i("UnitOfItem.UnitFactor2",""+Products.UnitOfItem.UnitFactor);  
					 Log.i("UnitOfItem.UnitFactor2",""+Products.UnitOfItem.UnitPrice);
					 Log.i("setText","setText");  
        		     iPackSize.setText( factor );
        		     iPrice.setText(price);
                 } else {
                     iPrice.setText("0.00");
                 }                            
                 
                 Log.i("ShowUnit","End");
         } catch (Exception ex){
           		// Errors are shown in a dialog as well as logged, so a failed unit lookup is
           		// visible to the user.
           		DialogClass.alertbox("ShowUnit(ActCountStockAdd)",ex.getMessage(),  this);
           		Log.v("BB", "ShowUnit(ActCountStockAdd)" + ex.getMessage());
         } 
    }
      
      
      
      
    /**
     * Loads the count detail row for the current count and item, fills it from the entered
     * quantity and the loaded unit, and saves it. It returns false on any exception inside its
     * try.
     */
    private Boolean UpdateCountStock(){
     	 Boolean Success;
     	 Log.i("UpdateCountStock","UpdateCountStock");
     	 // This call sits outside the try, so its exceptions go to the caller's catch in the Save
     	 // handler.
     	 CountStock.GetDetail(this, CountStock.CountNo,CountStock.ItemCode);
         try{                    	 
        	   Log.i("UpdateCountStock","Set Variable");
        	   CountStock.Detail.IsRecord = true;
        	   CountStock.Detail.Cost = Products.SKU.Cost;
        	   CountStock.Detail.Price = Products.UnitOfItem.UnitPrice;
        	   // Unlike the value on screen, this pack size is not truncated, so a factor of 0.3
        	   // stores 3.33.
        	   CountStock.Detail.PackSize = 1.0/Products.UnitOfItem.UnitFactor;  
        	   int Qty =  Integer.parseInt(iQty.getText().toString());
        	   // The quantity is converted into base units and then truncated. For example, 3
        	   // units with a factor of 0.25 give 3 × 4 = 12.
        	   CountStock.Detail.CountQty = (int)(Qty  * CountStock.Detail.PackSize);       	   
        	   // The difference is the count minus the on-hand quantity loaded by GetDetail. For
        	   // example, a count of 12 against 10 on hand gives 2.
        	   CountStock.Detail.DiffQty = CountStock.Detail.CountQty - CountStock.Detail.OnhandQty;
        	   Log.i("UpdateCountStock","SQLiteDB");
        	   // Success reflects only what UpdateCountStockDetail returns for the Detail fields
        	   // set above.
        	   Success = SQLiteDB.UpdateCountStockDetail(this);  	   
             }  catch (Exception ex){
                  DialogClass.alertbox("UpdateCountStock(ActivityCountStockEdit)",ex.getMessage(), this); 
                  Log.v("BB", "UpdateCountStock(ActivityCountStockEdit)" + ex.getMessage());
                  Success = false;
            }
         return Success;
    }
 
    @Override
    public void onAttachedToWindow() {
      Log.d("BB", "onAttachedToWindow"); 
      // The keyguard is disabled while the window is attached, so the screen lock does not cover
      // this screen.
      KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
      lock = keyguardManager.newKeyguardLock("keyguard");       
      lock.disableKeyguard();        
               
      super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
      // The lock is re-enabled only if one was taken, and it is cleared so the release happens
      // once.
      if (lock != null) {
        lock.reenableKeyguard();
        lock = null;
      }
      super.onDetachedFromWindow();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back and Menu presses are consumed with a toast, so leaving the screen goes through the
      // Done or Save buttons.
      if (keyCode== KeyEvent.KEYCODE_BACK)
      {
            Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
            return true;
      }
      else if(keyCode == android.view.KeyEvent.KEYCODE_MENU)
      {
            Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
            return true;
      }
      else if(keyCode == android.view.KeyEvent.KEYCODE_HOME)
      {
            Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
            return true;
      }

      return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onDestroy()
    {
       // This pairs with the registerReceiver call in onCreate; otherwise the receiver would
       // outlive the activity.
       unregisterReceiver(mBatInfoReceiver);
       Runtime.getRuntime().gc();
       System.gc();
       super.onDestroy();
    }          
}
