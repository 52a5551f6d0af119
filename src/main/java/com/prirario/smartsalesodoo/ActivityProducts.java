/*
 * Shows a product catalogue screen: a category spinner filled from Products drives a list of
 * items, and a text search can replace that list with items matched by code. Picking a category
 * fires the spinner listener, which clears the list and reloads it for the stored iCategoryCode;
 * tapping a row stores its ItemCode so the Detail button can look up and show that product.
 * Navigation leaves only through the Home and Back buttons, since the hardware keys are consumed.
 * A sticky battery broadcast keeps the custom title bar's battery text and GPS, internet and
 * Bluetooth icons current, and the keyguard is disabled while the window is attached and
 * re-enabled on destroy.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.SimpleCursorAdapter;
import android.widget.SimpleCursorAdapter.ViewBinder;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class ActivityProducts extends Activity {

	private ListView list; 

	ImageView iWifi,iGps,ibluetooth;
	private Spinner spinnerClass, spinnerCategory;
	private Cursor cCategory,cItem,cClass;

	/**
	 * Code of the last tapped row; stays empty until a row is clicked and is not reset when the
	 * category or search changes.
	 */
	String ItemCodeOnView = "";
	String iClassCode = "";	
	String iCategoryCode = "";	
	
    public static String iItemCodeSearch = "";    
    String ItemCodeOnViewSearch = "";
    private EditText selection;
    
    private TextView resultsView;
    SimpleAdapter mSchedule;
    
    private Button Back;
    private ImageButton home;
	private Boolean Result;
	private KeyguardManager.KeyguardLock kl;


    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must be requested before setContentView, otherwise the custom title feature cannot be
		// applied.
		Boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		//Set Language
		RBS.changeLang(RBS.Language, this);

		setContentView(R.layout.products);

		// The icon fields are set only in this branch; the battery receiver uses them on every
		// broadcast.
		if (customTitleSupported) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle);
			iWifi = (ImageView) findViewById(R.id.wifi);			
			iGps = (ImageView) findViewById(R.id.gps);
			ibluetooth = (ImageView) findViewById(R.id.bluetooth);
		}
		// ACTION_BATTERY_CHANGED is sticky, so the receiver runs once right away with the current
		// level and fills the title bar.
		registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	    // Full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setTitleColor(Color.WHITE);
		setTitle(getString(R.string.Product));


		bindWidgets();
		setWidgetsListener();
		// Filling the category spinner and selecting position 0 fires its listener, which loads
		// the first item list.
		Display_Category_NEW();
	}

	private void bindWidgets() {
		spinnerClass = (Spinner) findViewById(R.id.spinnerClass);
		spinnerCategory = (Spinner) findViewById(R.id.spinnerCategory);
		list = (ListView) findViewById(R.id.SCHEDULE);
		home      = (ImageButton) findViewById(R.id.buttonHome);
		Back      = (Button) findViewById(R.id.buttonBack);
	}

	
    private void setWidgetsListener() {
        
    	spinnerClass.setOnItemSelectedListener(new OnItemSelectedListener() {  
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// For cursor adapters the item is the cursor moved to the picked row, so columns
				// are read straight from it.
				Cursor c = (Cursor) parent.getItemAtPosition(position);
				iClassCode = c.getString(c.getColumnIndex("ClassCode"));
				Log.d("BB", "Selected_ClassCode : "+iClassCode);
				// Reloads the category spinner, which in turn reselects position 0 and reloads the
				// items.
				Display_Category(iClassCode);
			}			
			public void onNothingSelected(AdapterView<?> parent) {
				
			}				
		});
        
        spinnerCategory.setOnItemSelectedListener(new OnItemSelectedListener() {  
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				Cursor c = (Cursor) parent.getItemAtPosition(position);
				iCategoryCode = c.getString(c.getColumnIndex("CategoryCode"));
				
				Log.d("BB", "Selected_CategoryCode : "+iCategoryCode);
				// Clears the old rows before the query for the new category runs.
				deleteCheckedItems();
				Display_Item();
			}			
			public void onNothingSelected(AdapterView<?> parent) {
				
			}				
		});

         list.setOnItemClickListener(new OnItemClickListener(){           
             public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                 Cursor c = (Cursor) parent.getItemAtPosition(position);
                 ItemCodeOnView = c.getString(c.getColumnIndex("ItemCode"));
                 Log.i("INFO", "mDetailListView : Selected_ItemCode : "+ItemCodeOnView);
                 // Highlights the tapped row; any failure here is only printed, and ItemCodeOnView
                 // is already stored.
                 try {
			            list.requestFocusFromTouch();
			            list.setSelector(R.drawable.list_selector);
			            list.setSelection(position);
			            list.requestFocus();
			            mSchedule.notifyDataSetChanged();
                 }
                 catch (Exception e) {
					System.out.println("Nay, cannot get the selected index(ActOrderAddItem)" + e.toString());
				  }    
                
                 
             }
         });

        home.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DisplaySetting.BackMenu(ActivityProducts.this);
				Intent myIntent = new Intent(ActivityProducts.this, ActivityMainMenu.class);
				startActivityForResult(myIntent, 0);
				ActivityProducts.this.finish();
			}
		});
       

        Back.setOnClickListener(new OnClickListener() {          
            public void onClick(View v) {
            	// From the information flow Back returns to the report screen; otherwise it clears
            	// the shared search code and returns to adding order items.
            	if (RBS.ProcessA.equals("INFORMATION")) {
                    DisplaySetting.BackMenu(ActivityProducts.this);
                    Intent myIntent = new Intent(ActivityProducts.this, ActivityReport.class);
                	startActivityForResult(myIntent, 0);
                	ActivityProducts.this.finish();
            	}else{
            		Products.ItemCodeSearch = "";
                    DisplaySetting.BackMenu(ActivityProducts.this);
                    Intent myIntent = new Intent(ActivityProducts.this, ActivityOrderAddItem.class);
                	startActivityForResult(myIntent, 0);
                	ActivityProducts.this.finish();  
            	}
            }
        });
        
        Button Detail = (Button) findViewById(R.id.buttonNext);
        Detail.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a tapped row there is no code to look up, so an alert is shown instead
				// of a detail.
				if ("".equals(ItemCodeOnView))
				{
					DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidItemData),ActivityProducts.this);
				}
				else{
					// Loads the product into the shared Products.SKU, which the next line reads
					// right after.
					Products.GetProductSKU(ActivityProducts.this, ItemCodeOnView);
					DialogClass.alertbox(getString(R.string.Detail),Products.SKU.ItemCode+Products.SKU.ItemDesc,ActivityProducts.this);
				}

			}
       
        });
        
        ImageButton Search = (ImageButton) findViewById(R.id.imageButton2);
        Search.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The search text is trimmed; an empty result is still passed to the code query.
				EditText searchtext = (EditText) findViewById(R.id.editText1);
				
				ItemCodeOnViewSearch = searchtext.getText().toString().trim();
				deleteCheckedItems();
				Display_Item_Search();
			}
		});
        
    }
    
    private void Display_Category_NEW()
    {
    	Log.d("BB", "Display_Category_NEW");
    	cCategory = null;
		// CursorAdapter needs the query to return an _id column; the cursor is handed to the
		// activity to manage with its lifecycle.
		cCategory = Products.Select_Category_All(this);
		

		startManagingCursor(cCategory);
	    try
	    {
	    	String[] from = new String[] {"CategoryName"};
	        int[] to = new int[] { android.R.id.text1};
	    
	        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item,cCategory,
	        from ,to,0);
	        
	        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		    adapter.setViewBinder(new ViewBinder() {
		    	
				public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
					// Only the CategoryName column is bound, so this branch runs when that column
					// sits at cursor index 2, putting the Show_Category text for the row's
					// ClassCode before the name.
					if (columnIndex == 2) {
					        
					        String CategoryName = cursor.getString(cursor.getColumnIndex("CategoryName"));
					        String ClassCode = cursor.getString(cursor.getColumnIndex("ClassCode"));
					        String ShowCategoryName = OrderLogic.Show_Category(ClassCode);
					        // Return true, the binding has been handled
					        TextView tv = (TextView) view;
					        tv.setText(ShowCategoryName+CategoryName);
					        return true;
					    }
		    	    // Let the adapter handle setting the value
					return false;
		    	}
		    });
		    
		    spinnerCategory.setAdapter(adapter);
		    spinnerCategory.setSelection(0);
	   } 
	   catch (Exception ex)
	   {
		   RBS.MessageBox(this, "ERROR", "Display_Category : "+ex.getMessage());
		   ex.printStackTrace();
	   }

    }
    
    private void Display_Class()
    {
    	Log.i("BB", "Display_Class");
    	try{	      
    		
	    	cClass=null;
	    	// Feeds the class spinner; selecting position 0 fires its listener, which reloads
	    	// categories for that class.
	    	cClass = Products.Select_Class_Item (this);
	
			startManagingCursor(cClass);
		    		   		    
		    String[] from = new String[] {"ClassName"};
		    int[] to = new int[] { android.R.id.text1};
		    
		    SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item,cClass,
		    from ,to,0);
		    
		    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);		    

		    spinnerClass.setAdapter(adapter);
		    spinnerClass.setSelection(0);

		} 
		catch(Exception ex)
		{
			RBS.MessageBox(this, "ERROR", "Display_Class : "+ex.getMessage());
			ex.printStackTrace();
		}
    }
    
    
    private void Display_Category(String xClassCode)
    {
    	Log.d("BB", "Display_Category");
    	cCategory = null;
    	// A class code of "-2" takes the Select_Category_Item_All query, any other code the
    	// class-filtered query.
    	if(xClassCode.equals("-2"))
    	{	
    		cCategory = Products.Select_Category_Item_All (this,xClassCode);
    	}
    	else
    	{
    		cCategory = Products.Select_Category_Item (this,xClassCode);
    	}
		
		startManagingCursor(cCategory);
	    try
	    {
	    	String[] from = new String[] {"CategoryName"};
	        int[] to = new int[] { android.R.id.text1};
	    
	        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item,cCategory,
	        from ,to,0);
	        
	        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		    
		    spinnerCategory.setAdapter(adapter);
		    spinnerCategory.setSelection(0);
	   } 
	   catch (Exception ex)
	   {
		   RBS.MessageBox(this, "ERROR", "Display_Category : "+ex.getMessage());
		   ex.printStackTrace();
	   }

    }
    
    private void Display_Item()
    {
    	
          Log.d("BB", "DisplayItem");
		  // Buttons and list stay disabled while the query runs and are re-enabled in finally, so
		  // a failed query does not leave them off.
		  home.setEnabled(false);
		  Back.setEnabled(false);
		  list.setEnabled(false);
    	try{
    			try {
    			    Thread.sleep(500);
    			} catch(InterruptedException e) {
    			    e.printStackTrace();
    			}
    	
		    	cItem = null;
		    	// Uses the category stored by the spinner listener, not a parameter.
		    	cItem = Products.Select_Product_by_Category (this,iCategoryCode);

				startManagingCursor(cItem);
	    		
    	    	// Each row shows ItemCode, default_code and ItemDesc in the three cells of the
    	    	// cproducts layout, in that order.
    	    	String[] columns = new String[] { "ItemCode", "default_code", "ItemDesc" };
    	    	int[] to = new int[] { R.id.TRAIN_CELL, R.id.default_code, R.id.FROM_CELL };

    	    	SimpleCursorAdapter mAdapter = new SimpleCursorAdapter(this, R.layout.cproducts, cItem, columns, to,0);	
    	    	list.setAdapter(mAdapter);

		} catch (Exception e) {
		    RBS.MessageBox(this, "ERROR", "Display_Item : "+e.getMessage());
		    e.printStackTrace();
		}finally{
		    home.setEnabled(true);
		    Back.setEnabled(true);
		    list.setEnabled(true);
		}
    	
    }
    
    private void Display_Item_Search()
    {
    	
          Log.d("BB", "Display_Item_Search");
		  home.setEnabled(false);
		  Back.setEnabled(false);
		  list.setEnabled(false);
    	try{
    				try {
    					Thread.sleep(500);
    				} catch(InterruptedException e) {
    					e.printStackTrace();
    				}
    	
		    	cItem = null;
		    	// Same flow as Display_Item, but rows come from the code typed into the search
		    	// field.
		    	cItem = Products.Select_Product_ByItemCode (this,ItemCodeOnViewSearch);

				startManagingCursor(cItem);
	    		
    	    	String[] columns = new String[] { "ItemCode", "default_code", "ItemDesc" };
    	    	int[] to = new int[] { R.id.TRAIN_CELL, R.id.default_code, R.id.FROM_CELL };

    	    	SimpleCursorAdapter mAdapter = new SimpleCursorAdapter(this, R.layout.cproducts, cItem, columns, to,0);	
    	    	list.setAdapter(mAdapter);

		} catch (Exception e) {
			RBS.MessageBox(this, "ERROR", "Display_Item_Search : "+e.getMessage());
			e.printStackTrace();
		}finally{
			home.setEnabled(true);
			Back.setEnabled(true);
			list.setEnabled(true);
		}

    }
    
    /**
     * Removing the adapter empties the list at once; after a 500 ms pause the views are
     * invalidated again so no stale rows remain before a new adapter is set.
     */
    private void deleteCheckedItems() {
    	list.invalidateViews();
    	list.setAdapter(null);
    	try {
    	  Thread.sleep(500);
    	} catch(InterruptedException e) {
    	  // An interrupt only prints its trace and is not rethrown.
    	  e.printStackTrace();
    	} finally{
    		list.invalidateViews();
    	}
    }
    
    @Override
    public void onAttachedToWindow() {
	    Log.d("BB", "onAttachedToWindow");
		
		KeyguardManager kgm = (KeyguardManager)getSystemService(KEYGUARD_SERVICE); 
		
	    // The lock object is kept so onDestroy can re-enable the keyguard.
	    kl = kgm.newKeyguardLock("keyguard"); 
	    kl.disableKeyguard(); 

	    super.onAttachedToWindow();
	}


	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){
        @SuppressWarnings("deprecation")
		@Override
        public void onReceive(Context context, Intent intent){

    	    // Defaults to 0 when the intent carries no level extra.
    	    int level = intent.getIntExtra("level", 0);
    		
		    // Set Title
			TextView txtHeader = (TextView) findViewById(R.id.Login_txtHeader);
			txtHeader.setText(getString(R.string.Product));
			
			// Set System information
			TextView txtDetail = (TextView)findViewById(R.id.Login_txtDetail);
			// Shows battery percentage followed by RBS.CurrentDate in the title detail line.
			txtDetail.setText(Integer.toString(level)+"% "+RBS.CurrentDate+" ");
		    
			// The checks return strings, so each icon switches on a match against "true".
			if (RBS.checkGPS(ActivityProducts.this).equals("true")) {
				iGps.setBackgroundResource(R.drawable.gps);
			} else {
				iGps.setBackgroundResource(R.drawable.gps_disable);
			}
			
			if (RBS.checkInternet(ActivityProducts.this).equals("true")) {
				iWifi.setBackgroundResource(R.drawable.wifi);
			} else {
				iWifi.setBackgroundResource(R.drawable.wifi_disable);
			}
			
	    	if (RBS.checkBluetooth(ActivityProducts.this).equals("true")) {
				ibluetooth.setBackgroundResource(R.drawable.bluetooth);
			} else {
				ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
			}			

        }
    };
     
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		
		 // Back, Menu and Home are consumed with a toast, so this screen is left only through its
		 // on-screen buttons.
		 if(keyCode == KeyEvent.KEYCODE_BACK)
		 {
			Toast.makeText(getBaseContext(),"Back",Toast.LENGTH_SHORT).show(); 
		 	return(true);
		 }else if(keyCode == KeyEvent.KEYCODE_MENU)
		 {
			 Toast.makeText(getBaseContext(),"Menu",Toast.LENGTH_SHORT).show();
		 	return(true);
		 }else if(keyCode == KeyEvent.KEYCODE_HOME)
		 {
			 Toast.makeText(getBaseContext(),"Home",Toast.LENGTH_SHORT).show();
		 	return(true);
		 }
		 else return (super.onKeyDown(keyCode, msg));

  }
    
	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate.
		unregisterReceiver(mBatInfoReceiver);
		
		// The lock exists only once onAttachedToWindow has run.
		if (kl != null) {
			kl.reenableKeyguard();
		}
		Runtime.getRuntime().gc();
		System.gc();		
		super.onDestroy();
		
	}

}
