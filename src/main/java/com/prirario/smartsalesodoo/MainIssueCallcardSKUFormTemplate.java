/*
 * Records shelf stock counts, one item and unit per save, under the count number copied from
 * MainParameter.ParamCallCardCountNo. onCreate fills a class spinner from the Class table.
 * Choosing a class refills the category spinner and calls querydatalist to load the item list, and
 * choosing a category reloads it again. Tapping a list row fills the item fields and the unit
 * spinner, whose listener sets selectspinUnit, so a row must be tapped before Save has a unit to
 * key on. Save validates the form, writes a CustStockHeader row once per count number and a
 * CustStockDetail row per item and unit, then clears the form; Done confirms and finishes.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;

public class MainIssueCallcardSKUFormTemplate extends Activity {

	MainParameterLanguage.enumDatatxt lsposition;
	MainParameterLanguage.enumlanguageswitch lsswitch;
	ImageButton btsetdatetime;
	EditText edttextdatetime;
	EditText edtCallcardSKUItemNo,
			 edtCallcardSKUQty,
			 edtCallcardSKUFacing,
			 edtCallcardSKUDatetime,
			 edtCallcardSKURetailPrice;
	TextView txtCallcardSKUHeader,
			 txtCallcardSKUCount,
			 txtCallcardSKUItemDesc,
			 txtCallcardSKUItemPrice,
			 txtCallcardSKUItemSize;
	CheckBox chbcheckpromotion;
	ListView lisCallcardSKUItemList;
	/**
	 * Rows behind the item list; each map holds mapItemCode through mapCategoryCode for one Item
	 * row. Both querydatalist and the item-number button replace it with a new list and then hand
	 * it to showmylist.
	 */
	private ArrayList<HashMap<String,String>> mycallcarditemlist;
	private ArrayList< ListView.FixedViewInfo > mHeaderViewInfos;
	private ArrayList< ListView.FixedViewInfo > mFooterViewInfos;
	SimpleAdapter callcardadapter;
	private ListAdapter mAdapter;
	/**
	 * Item codes parallel to the list's positions, shifted by one: index 0 belongs to the header
	 * view added in onCreate and is never assigned, so the position from onItemClick can index
	 * this array directly.
	 */
	String[] indexselectitem;
	/**
	 * Unit codes in the same order as the entries added to adapterForSpinnerUnit, so a spinner
	 * position picks its code here.
	 */
	String[] indexselectunit;
	/**
	 * Unit prices from UnitOfItem, kept parallel to indexselectunit and shown in the price label
	 * when a unit is chosen.
	 */
	String[] indexselectunitpriceperunit;
	/**
	 * Class codes parallel to the class spinner: position 0 holds "-" for the prompt entry,
	 * position 1 holds "" for the select-all entry, and real class codes start at position 2.
	 */
	String[] indexselectclass;
	/**
	 * Category codes parallel to the category spinner; positions 0 and 1 both hold "" for the
	 * prompt and select-all entries, and real category codes start at position 2.
	 */
	String[] indexselectcategory;
	String[] indexselectpromotiontype;
  String[] indexselectpromotionno;
  String[] indexselectpromotioncode;
	Spinner spinCallcardSKUUnit;
	Spinner spinCallcardSKUClass;
	Spinner spinCallcardSKUCategory;
  Spinner spinCallcardSKUPromotionType;
  Spinner spinCallcardSKUPromotion;
	Button btnCallcardSKUDone;
	Button btnCallcardSKUSave;
	ImageButton imgbtnCallcardSKUItemNo;
	ImageButton imgbtnCallcardSKUDatetime;
	private ArrayAdapter<String> adapterForSpinnerUnit;
	private ArrayAdapter<String> adapterForSpinnerClass;
	private ArrayAdapter<String> adapterForSpinnerCategory;
  private ArrayAdapter<String> adapterForSpinnerPromotionType;
  private ArrayAdapter<String> adapterForSpinnerPromotion;
	int selectpositionunit,selectpositionclass,selectpositioncategory;
  int selectpositionpromotiontype,selectpositionpromotionno,selectpositionpromotioncode;
	int selectpositionitem;
	/**
	 * 1 when the promotion checkbox is ticked at save time, else 0; written to the PromCorrect
	 * column.
	 */
	int procheck=0;
	/**
	 * Unit code chosen in the unit spinner; it is the UnitCode both in the duplicate check and in
	 * the inserted detail row.
	 */
	String selectspinUnit;
	String selectspinClass;
	String selectspinCategory;
  String selectspinPromotionType;
  String selectspinPromotionNo;
  String selectspinPromotionCode;
	/**
	 * Count number that every header and detail row written by this screen is keyed on; copied
	 * once in onCreate.
	 */
	String CallcardNewNo;
	/**
	 * Text of the retail price, expiry and facing fields captured at save time, replaced by
	 * fallbacks when a field is empty.
	 */
	String retaildata, expdata,facedata;
	/**
	 * Item code passed to Products.GetUnitOfItemByUnitFactor by the unit spinner listener.
	 */
	String selectedItem;
	/**
	 * Date shown in the expiry field and preset in the date picker; mMonth is zero-based as in
	 * Calendar.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private Button mPickDate;

	private TextView mDateDisplay;
	
	
	/**
	 * Id used by showDialog, onCreateDialog and onPrepareDialog to pick the date picker.
	 */
	static final int DATE_DIALOG_ID = 0;
	/**
	 * Keyguard lock taken in onAttachedToWindow and released in onDetachedFromWindow.
	 */
	private KeyguardManager.KeyguardLock mLock;
	/**
	 * Binds the views, loads the class spinner, wires every listener and presets the expiry date.
	 * No list data is loaded here directly; it arrives through the class spinner's first selection
	 * callback.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Applies the chosen language before setContentView, so strings in the inflated layout and
		// in getString calls use it.
		RBS.changeLang(RBS.Language, this);
		setContentView(R.layout.maincustomercallcardskuformtemplate);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//{ Custom Title Bar
		this.setTitleColor(Color.WHITE);
		// Title shows the call card label followed by the count number this screen saves under.
		setTitle(this.getString(R.string.CallCard)+ " " + MainParameter.ParamCallCardCountNo);
		//} Custom Title Bar
		lsswitch = MainParameterLanguage.enumlanguageswitch.TOLEN;
		CallcardNewNo = MainParameter.ParamCallCardCountNo;
		btsetdatetime=(ImageButton)this.findViewById(R.id.imgbtnCustomerCallcardSKUDatetime);
	      edttextdatetime=(EditText)this.findViewById(R.id.edtCustomerCallcardSKUDatetime);
		edtCallcardSKUItemNo = (EditText)this.findViewById(R.id.edtMainCustomerCallcardSKUItemNo);
		// The item code field is disabled, so the code normally comes from tapping a list row.
		edtCallcardSKUItemNo.setEnabled(false);
		edtCallcardSKUQty = (EditText)this.findViewById(R.id.edtMainCustomerCallcardSKUQty);
		edtCallcardSKUFacing = (EditText)this.findViewById(R.id.edtMainCustomerCallcardSKUFacing);
		edtCallcardSKUDatetime = (EditText)this.findViewById(R.id.edtCustomerCallcardSKUDatetime);
		edtCallcardSKURetailPrice= (EditText)this.findViewById(R.id.edtMainCustomerCallcardSKURetailPrice);
		imgbtnCallcardSKUItemNo = (ImageButton)this.findViewById(R.id.imgbtnMainCustomerCallcardSKUItemNo);
		// The search button for the item code is disabled along with its field.
		imgbtnCallcardSKUItemNo.setEnabled(false);
		imgbtnCallcardSKUDatetime = (ImageButton)this.findViewById(R.id.imgbtnCustomerCallcardSKUDatetime);
		

		
		txtCallcardSKUCount = (TextView)this.findViewById(R.id.txtMainCustomerCallcardSKUCount);
		txtCallcardSKUItemDesc = (TextView)this.findViewById(R.id.txtMainCustomerCallcardSKUItemDesc);
		txtCallcardSKUItemPrice = (TextView)this.findViewById(R.id.txtMainCustomerCallcardSKUItemPrice);
		txtCallcardSKUItemSize = (TextView)this.findViewById(R.id.txtMainCustomerCallcardSKUItemSize);
		chbcheckpromotion = (CheckBox)this.findViewById(R.id.chbMainCustomerCallcardSKUPromotionCorrected);
		spinCallcardSKUUnit = (Spinner)this.findViewById(R.id.spinMainCustomerCallcardSKUUnit);
		spinCallcardSKUClass = (Spinner)this.findViewById(R.id.spinMainCustomerCallcardSKUClass);
		spinCallcardSKUCategory = (Spinner)this.findViewById(R.id.spinMainCustomerCallcardSKUCategory);
		// The class and category spinners are disabled; they are still filled and their listeners
		// still run on programmatic selection.
		spinCallcardSKUClass.setEnabled(false);
		spinCallcardSKUCategory.setEnabled(false);
		lisCallcardSKUItemList = (ListView)this.findViewById(R.id.lisMainCustomerCallcardSKUItemList);
		View v = View.inflate(this, R.layout.maincustomercallcardformatoflistviewtableheaderskuitem_new, null);
		// The header view takes list position 0, which is why every item index array is filled
		// from index 1.
		lisCallcardSKUItemList.addHeaderView(v);
		
		btnCallcardSKUDone = (Button)this.findViewById(R.id.btnMainCustomerCallcardSKUDone);
		btnCallcardSKUSave = (Button)this.findViewById(R.id.btnMainCustomerCallcardSKUSave);
		// Quantity and facing accept digits only, so their text is a whole number or empty.
		edtCallcardSKUQty.setInputType(InputType.TYPE_CLASS_NUMBER);
		edtCallcardSKUFacing.setInputType(InputType.TYPE_CLASS_NUMBER);
		
		//{ Spinner
			adapterForSpinnerUnit = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
			// Each spinner adapter starts empty and is filled from the database further down, or
			// on selection for category and unit.
			adapterForSpinnerUnit.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			adapterForSpinnerClass = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
			adapterForSpinnerClass.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			adapterForSpinnerCategory = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
			adapterForSpinnerCategory.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			adapterForSpinnerPromotionType = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
			adapterForSpinnerPromotionType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			adapterForSpinnerPromotion = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
			adapterForSpinnerPromotion.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			//{ Spinner Class Code.
				String[] colsspinclass = { "ClassCode", "ClassName" };
				// Reads every class code and name; the cursor is walked once and closed.
				Cursor cursorresspinclass = SQLiteDB.Database().query("Class", colsspinclass, null, null, null, null, null);
					
				// Two extra slots for the prompt and select-all entries, e.g. 3 classes give an
				// array of length 5 with codes at positions 2, 3 and 4.
				indexselectclass = new String[cursorresspinclass.getCount()+2];
				int indexnumberspinclass = 0;
				String showclasscode,showclassdesc;
				cursorresspinclass.moveToFirst();
				adapterForSpinnerClass.add("--Select Class--");
				indexselectclass[indexnumberspinclass] = "-";
				indexnumberspinclass++;
				adapterForSpinnerClass.add("-Select All -");
				indexselectclass[indexnumberspinclass] = "";
				indexnumberspinclass++;
				while(!cursorresspinclass.isAfterLast())
				{
					showclasscode = cursorresspinclass.getString(0);
					showclassdesc = cursorresspinclass.getString(1);
					adapterForSpinnerClass.add(showclassdesc);
					indexselectclass[indexnumberspinclass] = showclasscode;
						indexnumberspinclass++;
						
					cursorresspinclass.moveToNext();
				}
				cursorresspinclass.close();
				// Setting the adapter makes the spinner report its first selection, which runs the
				// listener below for position 0 and triggers the first item list load.
				spinCallcardSKUClass.setAdapter(adapterForSpinnerClass);
			//} Spinner Class Code.
			spinCallcardSKUClass.setOnItemSelectedListener(new OnItemSelectedListener(){
				// Runs on each class choice: rebuilds the category spinner for that class, records
				// the class code and reloads the item list.
				public void onItemSelected(
						AdapterView<?> arg0, 
						View arg1, 
						int position,
						long arg3) 
				{
					Cursor cursorresspincategory;
					//{ Spinner Category Code.
					if(indexselectclass[position]=="")
					{
						String[] colsspincategory = { "CategoryCode", "CategoryName","ClassCode" };
						// All categories are read, with no ClassCode filter.
						cursorresspincategory = SQLiteDB.Database().query("Category", colsspincategory, null, null, null, null, null);
						
					}
					else
					{
						String[] colsspincategory = { "CategoryCode", "CategoryName","ClassCode" };
						String colsconditionspincategory =  "ClassCode=?" ;
						// Only categories of the chosen class are read.
						cursorresspincategory = SQLiteDB.Database().query("Category", colsspincategory, colsconditionspincategory, new String[] { indexselectclass[position].toString() }, null, null, null);
					}
					// The adapter and its parallel code array are rebuilt together so a category
					// position still maps to the right code.
					adapterForSpinnerCategory.clear();
					// Same two-slot offset as the class array, e.g. 4 categories give length 6.
					indexselectcategory = new String[cursorresspincategory.getCount()+2];
					int indexnumberspincategory = 0;
					String showcategorycode,showcategorydesc,showclassdesc;
					cursorresspincategory.moveToFirst();
					adapterForSpinnerCategory.add("--Select Category--");
					indexselectcategory[indexnumberspincategory] = "";
					indexnumberspincategory++;
					adapterForSpinnerCategory.add("-Select All-");
					indexselectcategory[indexnumberspincategory] = "";
					indexnumberspincategory++;
					while(!cursorresspincategory.isAfterLast())
					{
						showcategorycode = cursorresspincategory.getString(0);
						showcategorydesc = cursorresspincategory.getString(1);
						showclassdesc = cursorresspincategory.getString(1);
						adapterForSpinnerCategory.add(showcategorydesc);
						indexselectcategory[indexnumberspincategory] = showcategorycode;
						indexnumberspincategory++;
						

						cursorresspincategory.moveToNext();
					}
					cursorresspincategory.close();
					// Resetting the adapter makes the category spinner report position 0 again
					// once the listener below is set.
					spinCallcardSKUCategory.setAdapter(adapterForSpinnerCategory);
					//} Spinner Category Code.
					
					selectspinClass = indexselectclass[position];
					// Loads the list for the chosen class with an empty category before any
					// category is picked.
					querydatalist(selectspinClass,"");
					
					// Installed again on each class change; it reads selectspinClass when it
					// fires, so it always pairs the category with the latest class.
					spinCallcardSKUCategory.setOnItemSelectedListener(new OnItemSelectedListener(){
						public void onItemSelected(
								AdapterView<?> arg0, 
								View arg1, 
								int position,
								long arg3) 
						{
							
							
							// Position indexes indexselectcategory, so prompt and select-all both
							// give "".
							selectspinCategory = indexselectcategory[position];
							querydatalist(selectspinClass,selectspinCategory);
						}

						public void onNothingSelected(
								AdapterView<?> arg0) 
						{
							
						}
					});
				}

				public void onNothingSelected(
						AdapterView<?> arg0) 
				{
					
				}
			});
			// Position indexes indexselectunit and indexselectunitpriceperunit, which the list-row
			// handler fills in step with this spinner's adapter.
			spinCallcardSKUUnit.setOnItemSelectedListener(new OnItemSelectedListener(){
				public void onItemSelected(
						AdapterView<?> arg0, 
						View arg1, 
						int position,
						long arg3) 
				{
					selectspinUnit = indexselectunit[position];
					// Shows the UnitOfItem price stored for this unit of the current item.
					txtCallcardSKUItemPrice.setText(indexselectunitpriceperunit[position]);
	  				  try
	  				  {
		  				  // Looks up the unit factor through Products; when a record is found the
		  				  // factor replaces the pack size in the size label.
		  				  Products.GetUnitOfItemByUnitFactor(MainIssueCallcardSKUFormTemplate.this,selectedItem,selectspinUnit);
		  				  if(Products.UnitOfItem.IsRecord)
		  				  {
		  					  
		  					  String factor=Double.toString(Products.UnitOfItem.UnitFactor.doubleValue());
		  					  String price=Double.toString(Products.UnitOfItem.PriceList.doubleValue());
		  					  
		  					  txtCallcardSKUItemSize.setText(factor.toString());
		  					  
		  				  }
	  				  }
	  				  catch(Exception e)
	  				  {
	  					  // Any failure in the lookup is only logged; the unit code and price set
	  					  // above stay in place.
	  					  Log.v("GetUnitOfItemByUnitFactor(MainIssusCallcardform)",e.getMessage());
	  				  }
				}

				public void onNothingSelected(
						AdapterView<?> arg0) 
				{
					
				}
			});
			// Tapping a list row loads that item into the form and builds its unit spinner.
			lisCallcardSKUItemList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				public void onItemClick(
						AdapterView<?> arg0, 
						View viewarr, 
						int position,
						long arg3) 
				{
					lisCallcardSKUItemList.invalidateViews();
					lisCallcardSKUItemList.requestFocusFromTouch();
					// Highlights the tapped row.
					lisCallcardSKUItemList.setSelection(position);
					//Selected Item
					String referitemcode = indexselectitem[position];
					
					String citemcode="";
					String citemdesc="";
					String citemcost="";
					String citemprice="";
					String citempacksize="";
					String citemclass="";
					// These start empty, so if the Item query finds no row the form is filled with
					// empty text.
					String citemcategory="";
					// position 0 is the list header and has no item
					if(referitemcode!=null && referitemcode!="")
					{
						//{Display
						  String[] colslistitemselected = { "ItemCode", "ItemDesc","Cost","Price","PackSize","ClassCode","CategoryCode" };
						  String colsconditionlistitemselected =  "ItemCode=?" ;
						  // Looks the item up again by exact code; the loop keeps the values of
						  // the last row returned.
						  Cursor cursorreslistitemselected = SQLiteDB.Database().query("Item", colslistitemselected, colsconditionlistitemselected, new String[] { referitemcode.toString() }, null, null, null);
						  cursorreslistitemselected.moveToFirst();
						  
						  while(!cursorreslistitemselected.isAfterLast())
							{
							    citemcode = cursorreslistitemselected.getString(0);
							    citemdesc = cursorreslistitemselected.getString(1);
							    citemcost = cursorreslistitemselected.getString(2);
							    citemprice = cursorreslistitemselected.getString(3);
							    citempacksize = cursorreslistitemselected.getString(4);
							    citemclass = cursorreslistitemselected.getString(5);
							    citemcategory = cursorreslistitemselected.getString(6);
								cursorreslistitemselected.moveToNext();
							}
							cursorreslistitemselected.close();
					   //}   Display
						
							  //{ Spinner Unit Code.

							  String[] colslistitemunit = { "ItemCode", "UnitCode","UnitFactor","UnitPrice","UnitCost","UnitStatus" };
							  String colsconditionlistitemunit =  "ItemCode=?" ;

							  // Units defined for this item, each with its own factor and price.
							  Cursor cursorreslistitemunit = SQLiteDB.Database().query("UnitOfItem", colslistitemunit, colsconditionlistitemunit, new String[] { citemcode.toString() }, null, null, null);
							
							  // The unit adapter is cleared before the arrays are rebuilt so
							  // positions in both start at 0 together.
							  adapterForSpinnerUnit.clear();
							  
							  String[] colsunit = { "UnitCode", "UnitName" };
							  Cursor cursorresunit = SQLiteDB.Database().query("Unit", colsunit, null, null, null, null, null);
								
								// The code and price arrays get one slot per row of the Unit table
								// and are filled one slot per UnitOfItem row.
								indexselectunit = new String[cursorresunit.getCount()];
								indexselectunitpriceperunit = new String[cursorresunit.getCount()];
								int indexnumberspinunit = 0;
							  cursorreslistitemunit.moveToFirst();
							  
							  while(!cursorreslistitemunit.isAfterLast())
								{
									String luniteitemcode, luniteunitcode, lunitestatus, luniteunitfactor, luniteunitprice, luniteunitcost;
									luniteitemcode = cursorreslistitemunit.getString(0);
									luniteunitcode = cursorreslistitemunit.getString(1);
									luniteunitfactor = cursorreslistitemunit.getString(2);
									luniteunitprice = cursorreslistitemunit.getString(3);
									luniteunitcost = cursorreslistitemunit.getString(4);
									lunitestatus = cursorreslistitemunit.getString(5);
									
									String[] colslistunit = { "UnitCode", "UnitName" };
									String colsconditionlistunit =  "UnitCode=?" ;

									// Resolves the display name of each unit code; if the Unit
									// table has no match, empty code and name are added.
									Cursor cursorreslistunit = SQLiteDB.Database().query("Unit", colslistunit, colsconditionlistunit, new String[] { luniteunitcode.toString() }, null, null, null);
									cursorreslistunit.moveToFirst();
									String showunitcode="";
									String showunitname="";
									while(!cursorreslistunit.isAfterLast())
									{
										showunitcode = cursorreslistunit.getString(0);
										showunitname = cursorreslistunit.getString(1);
										cursorreslistunit.moveToNext();
									}
									
									cursorreslistunit.close();
									
									adapterForSpinnerUnit.add(showunitname);
									
									indexselectunit[indexnumberspinunit] = showunitcode;
									// Price is stored as text so the spinner listener can show it
									// without conversion.
									indexselectunitpriceperunit[indexnumberspinunit] = luniteunitprice.toString();
									indexnumberspinunit++;
									cursorreslistitemunit.moveToNext();
								}
							  cursorreslistitemunit.close();
								// Setting the adapter makes the unit spinner report position 0,
								// which sets selectspinUnit and the price label for the first
								// unit.
								spinCallcardSKUUnit.setAdapter(adapterForSpinnerUnit);
							  //} Spinner Unit Code.
						  edtCallcardSKUItemNo.setText(citemcode);
						  txtCallcardSKUItemDesc.setText(citemdesc);
						  txtCallcardSKUItemSize.setText(citempacksize);
						  edtCallcardSKUQty.requestFocus();
					}
				}
			});
			//} Spinner
		//{ Action Event.
			//{ Item No.
		    imgbtnCallcardSKUItemNo.setOnClickListener(new View.OnClickListener() {
				// Builds the item list from the Item table: all items when the code field is
				// empty, otherwise items whose code contains the typed text, e.g. "12" matches
				// "A120".
				public void onClick(View v) 
				{
					String colslistitem[];
					String colsconditionlistitem;
					Cursor cursorreslistitem;
					if(edtCallcardSKUItemNo.getText().toString()=="")
					{
						colslistitem = new String[] { "ItemCode", "ItemDesc","Cost","Price","PackSize","ClassCode","CategoryCode" };
						cursorreslistitem = SQLiteDB.Database().query("Item", colslistitem, null, null, null, null, null);
					}
					else
					{

						colslistitem = new String[] { "ItemCode", "ItemDesc","Cost","Price","PackSize","ClassCode","CategoryCode" };
						colsconditionlistitem =  "ItemCode LIKE ?" ;
						cursorreslistitem = SQLiteDB.Database().query("Item", colslistitem, colsconditionlistitem, new String[] { "%" + edtCallcardSKUItemNo.getText().toString() + "%" }, null, null, null);
					}
					String citemcode;
					String citemdesc;
					String citemcost;
					String citemprice;
					String citempacksize;
					String citemclass;
					String citemcategory;
					// The old list is cleared and then replaced by a new one, so the adapter built
					// in showmylist gets the new rows.
					mycallcarditemlist.clear();
					mycallcarditemlist = new ArrayList<HashMap<String,String>>();
					HashMap<String,String> maptolistview;
					// One extra slot for the header row, and filling starts at index 1, e.g. 5
					// matches fill indexes 1 to 5.
					indexselectitem = new String[cursorreslistitem.getCount() +1];
					int isss = 1;
					  cursorreslistitem.moveToFirst();
					  while(!cursorreslistitem.isAfterLast())
						{
						  maptolistview = new HashMap<String, String>();
						  citemcode = cursorreslistitem.getString(0);
						  citemdesc = cursorreslistitem.getString(1);
						  citemcost = cursorreslistitem.getString(2);
						  citemprice = cursorreslistitem.getString(3);
						  citempacksize = cursorreslistitem.getString(4);
						  citemclass = cursorreslistitem.getString(5);
						  citemcategory = cursorreslistitem.getString(6);
						  maptolistview.put("mapItemCode",citemcode);
						  maptolistview.put("mapItemDesc",citemdesc);
						  maptolistview.put("mapCost",citemcost);
						  maptolistview.put("mapPrice",citemprice);
						  maptolistview.put("mapPackSize",citempacksize);
						  maptolistview.put("mapClassCode",citemclass);
						  maptolistview.put("mapCategoryCode",citemcategory);
						  indexselectitem[isss]=citemcode;
						  mycallcarditemlist.add(maptolistview);
						  isss++;
							cursorreslistitem.moveToNext();
						}
						cursorreslistitem.close();
						showmylist(mycallcarditemlist);	  
				}
			});
			//} Item No.

			// on click
		    imgbtnCallcardSKUDatetime.setOnClickListener(new View.OnClickListener() {
		        // Opens the date picker; onPrepareDialog presets it to the date now shown.
		        @Override
		        public void onClick(View v) {
		            showDialog(DATE_DIALOG_ID);
		        }
		    });

			//{ Done
			btnCallcardSKUDone.setOnClickListener(new View.OnClickListener(){

				// Asks before leaving; Yes returns RESULT_FIRST_USER with a message under
				// MAINADDRESP_MSG and finishes, No just closes the dialog.
				@Override
				public void onClick(View arg0) 
				{
					DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() 
				    {
				        public void onClick(DialogInterface dialog, int which) 
				        {
				            switch (which)
				            {
				        	    case DialogInterface.BUTTON_POSITIVE:
				        	    	Intent myIntentload = new Intent();
									Bundle bload = new Bundle();
									bload.putString("MAINADDRESP_MSG","Finished!!!, add new data");
									myIntentload.putExtras(bload);
									setResult(RESULT_FIRST_USER, myIntentload);
									finish();
				        		    break;

				        	    case DialogInterface.BUTTON_NEGATIVE:
				                    break;
				            }
				        }
				    };

				    AlertDialog.Builder builder = new AlertDialog.Builder(MainIssueCallcardSKUFormTemplate.this);
				    builder.setMessage(MainIssueCallcardSKUFormTemplate.this.getString(R.string.Doyouwanttoexit)).setPositiveButton(MainIssueCallcardSKUFormTemplate.this.getString(R.string.Yes), dialogClickListener)
				        .setNegativeButton(MainIssueCallcardSKUFormTemplate.this.getString(R.string.No), dialogClickListener).show();
					
					 
				}	
			});
			//} Done
			
			//{ Save
			btnCallcardSKUSave.setOnClickListener(new View.OnClickListener(){

				// Validates the form, then saves one detail row for the chosen item and unit.
				@Override
				public void onClick(View arg0) 
				{
				    //{ Dialog
				    DialogInterface.OnClickListener dialogClickListenerItem = new DialogInterface.OnClickListener() {
				        // Each of these five listeners moves focus back to the one field that
				        // failed, once the user confirms the message.
				        public void onClick(DialogInterface dialog, int which) {
				            switch (which){
				        	    case DialogInterface.BUTTON_POSITIVE:
				        	    	edtCallcardSKUItemNo.clearFocus();
				        		    edtCallcardSKUItemNo.requestFocus();
				        		    break;

				        	    case DialogInterface.BUTTON_NEGATIVE:
				                    break;
				            }
				        }
				    };
				    DialogInterface.OnClickListener dialogClickListenerQty = new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int which) {
				            switch (which){
				        	    case DialogInterface.BUTTON_POSITIVE:
				        	    	edtCallcardSKUQty.clearFocus();
				        	    	edtCallcardSKUQty.requestFocus();
				        		    break;

				        	    case DialogInterface.BUTTON_NEGATIVE:
				                    break;
				            }
				        }
				    };
				    DialogInterface.OnClickListener dialogClickListenerFace = new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int which) {
				            switch (which){
				        	    case DialogInterface.BUTTON_POSITIVE:
				        	    	edtCallcardSKUFacing.clearFocus();
				        	    	edtCallcardSKUFacing.requestFocus();
				        		    break;

				        	    case DialogInterface.BUTTON_NEGATIVE:
				                    break;
				            }
				        }
				    };
				    DialogInterface.OnClickListener dialogClickListenerRetail = new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int which) {
				            switch (which){
				        	    case DialogInterface.BUTTON_POSITIVE:
				        	    	edtCallcardSKURetailPrice.clearFocus();
				        	    	edtCallcardSKURetailPrice.requestFocus();
				        		    break;

				        	    case DialogInterface.BUTTON_NEGATIVE:
				                    break;
				            }
				        }
				    };
				    DialogInterface.OnClickListener dialogClickListenerExp = new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int which) {
				            switch (which){
				        	    case DialogInterface.BUTTON_POSITIVE:
				        	    	edtCallcardSKUDatetime.clearFocus();
				        	    	edtCallcardSKUDatetime.requestFocus();
				        		    break;

				        	    case DialogInterface.BUTTON_NEGATIVE:
				                    break;
				            }
				        }
				    };
					//} Dialog
				    if(edtCallcardSKUItemNo.getText().length()<=0)
					{
				    	// Fields are checked in order item, quantity, facing, retail price,
				    	// expiry, and only the first empty one is reported.
				    	AlertDialog.Builder builder = new AlertDialog.Builder(MainIssueCallcardSKUFormTemplate.this);
					    builder.setMessage(MainIssueCallcardSKUFormTemplate.this.getString(R.string.InvalidData)).setPositiveButton(MainIssueCallcardSKUFormTemplate.this.getString(R.string.Yes), dialogClickListenerItem).show();
					}
					else 
						if(edtCallcardSKUQty.getText().length()<=0)
						{
							AlertDialog.Builder builder = new AlertDialog.Builder(MainIssueCallcardSKUFormTemplate.this);
						    builder.setMessage(MainIssueCallcardSKUFormTemplate.this.getString(R.string.InvalidData)).setPositiveButton(MainIssueCallcardSKUFormTemplate.this.getString(R.string.Yes), dialogClickListenerQty).show();
				        }
				    else 
				    	if(edtCallcardSKUFacing.getText().length()<=0)
				    	{
							AlertDialog.Builder builder = new AlertDialog.Builder(MainIssueCallcardSKUFormTemplate.this);
						    builder.setMessage(MainIssueCallcardSKUFormTemplate.this.getString(R.string.InvalidData)).setPositiveButton(MainIssueCallcardSKUFormTemplate.this.getString(R.string.Yes), dialogClickListenerFace).show();
				        }
				    else
				    	if(edtCallcardSKURetailPrice.getText().length()<=0)
				    	{
				    		AlertDialog.Builder builder = new AlertDialog.Builder(MainIssueCallcardSKUFormTemplate.this);
						    builder.setMessage(MainIssueCallcardSKUFormTemplate.this.getString(R.string.InvalidData)).setPositiveButton(MainIssueCallcardSKUFormTemplate.this.getString(R.string.Yes), dialogClickListenerRetail).show();
				        }
				    else
				    	if(edtCallcardSKUDatetime.getText().length()<=0)
				    	{
				    		AlertDialog.Builder builder = new AlertDialog.Builder(MainIssueCallcardSKUFormTemplate.this);
						    builder.setMessage(MainIssueCallcardSKUFormTemplate.this.getString(R.string.InvalidData)).setPositiveButton(MainIssueCallcardSKUFormTemplate.this.getString(R.string.Yes), dialogClickListenerExp).show();
				        }
					else
					{
						  //{Display
						  String[] colschecklistitem = { "ItemCode", "ItemDesc","Cost","Price","PackSize","ClassCode","CategoryCode" };
						  String colscheckconditionlistitem =  "ItemCode=?" ;
						  // The typed or selected code must match an Item row exactly before
						  // anything is written.
						  Cursor cursorcheckreslistitem = SQLiteDB.Database().query("Item", colschecklistitem, colscheckconditionlistitem, new String[] { edtCallcardSKUItemNo.getText().toString() }, null, null, null);
						  int itemrescount = cursorcheckreslistitem.getCount(); 
						  if(itemrescount <= 0 )
						  {
							  AlertDialog.Builder builder = new AlertDialog.Builder(MainIssueCallcardSKUFormTemplate.this);
							  builder.setMessage(MainIssueCallcardSKUFormTemplate.this.getString(R.string.InvalidData)).setPositiveButton(MainIssueCallcardSKUFormTemplate.this.getString(R.string.Yes), dialogClickListenerItem).show();
						  }
						  else
						  {
							    ContentValues dbvaluesheader = new ContentValues();
							    ContentValues dbvaluesdetail = new ContentValues();
							
							    //Save Date
								Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
						        // Three strings are built from the current time: a full timestamp
						        // for last_modified, a date for CountDate and the expiry fallback,
						        // and a time for CountTime.
						        long millis = cal.getTime().getTime(); //get the time in milliseconds
						        String month = (cal.getTime().getMonth()+1)+"/"+cal.getTime().getDate()+"/"+(cal.getTime().getYear()+1900) + " " + cal.getTime().getHours() + ":" + cal.getTime().getMinutes() + ":" + cal.getTime().getSeconds();
						    	DateFormat dfmt = new DateFormat();
						    	CharSequence mydateCallcardtime = dfmt.format("yyyy-MM-dd kk:mm:ss", new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate(),cal.getTime().getHours(),cal.getTime().getMinutes(),cal.getTime().getSeconds()));
						    	CharSequence mydateCallcardissue = dfmt.format("yyyy-MM-dd", new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate()));
						    	CharSequence mytimeCallcardissue = dfmt.format("kk:mm", new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate(),cal.getTime().getHours(),cal.getTime().getMinutes(),cal.getTime().getSeconds()));

								String[] colslistheader = { "CountNo", "SalesNo","CustNo","CountDate","CountTime","CountStatus","SyncStatus" };
								String[] colslistdetail = { "CountNo", "ItemCode","UnitCode","Qty","RetailPrice","ExpireDate","NumFacing","LastFlag","PromType","PromNo","PromCorrect" };
								
								String colsconditionlistheader =  "CountNo=?" ;
								// The header is written only when no row has this count number
								// yet, so later saves on the same count reuse it.
								Cursor cursorcheckstockheader = SQLiteDB.Database().query("CustStockHeader", colslistheader, colsconditionlistheader, new String[] { String.valueOf(CallcardNewNo) }, null, null, null);
								int checkstockheadernumber = cursorcheckstockheader.getCount();
								if(checkstockheadernumber<=0)
								{

									dbvaluesheader.put(colslistheader[0], CallcardNewNo);
									dbvaluesheader.put(colslistheader[1], MainParameter.ParamSystemSaleNo);
									dbvaluesheader.put(colslistheader[2], MainParameter.ParamSystemCustomerNo);
									dbvaluesheader.put(colslistheader[3], mydateCallcardissue.toString());
									dbvaluesheader.put(colslistheader[4], mytimeCallcardissue.toString());
									// A new header starts with status "N" and SyncStatus 0.
									dbvaluesheader.put(colslistheader[5], "N");
									dbvaluesheader.put(colslistheader[6], 0);
									dbvaluesheader.put("last_modified", mydateCallcardtime.toString());

									SQLiteDB.Database().insert("CustStockHeader", null , dbvaluesheader);
								}
							
								String colsconditionlistdetail =  "CountNo=? AND ItemCode=? AND UnitCode=?" ;
								// A detail row is unique per count number, item code and unit
								// code; the count here drives the duplicate check below.
								Cursor cursorcheckstockdetail = SQLiteDB.Database().query("CustStockDetail", colslistdetail, colsconditionlistdetail, new String[] { String.valueOf(CallcardNewNo), edtCallcardSKUItemNo.getText().toString(), String.valueOf(selectspinUnit) }, null, null, null);
								int checkstockdetailnumber = cursorcheckstockdetail.getCount();
								
								if(chbcheckpromotion.isChecked()==true)
								{
									procheck=1;
								}else
								{
									procheck=0;
								}
								
								 
								
								dbvaluesdetail.clear();
								String qtydata = edtCallcardSKUQty.getText().toString();
								retaildata = edtCallcardSKURetailPrice.getText().toString();
								expdata = edtCallcardSKUDatetime.getText().toString();
								facedata = edtCallcardSKUFacing.getText().toString();
								// Fallbacks for empty fields: retail price becomes "0", expiry
								// becomes the issue date and facing becomes "0".
								if( edtCallcardSKURetailPrice.getText().length() <=0)
								{
									retaildata = "0";
								}else
								{
									retaildata = retaildata;
								}
								if(edtCallcardSKUDatetime.getText().toString() != "" && edtCallcardSKUDatetime.getText().length() > 0)
								{
									expdata = expdata;
								}else
								{
									expdata = mydateCallcardissue.toString();
								}
								if( edtCallcardSKUFacing.getText().length() <=0)
								{
									facedata = "0";
								}else
								{
									facedata = facedata;
								}
								// An empty quantity becomes "0", which keeps the insert below from
								// running.
								if(edtCallcardSKUQty.getText().length() <=0)
								{
									qtydata = "0";
								}
								// The insert needs a non-empty quantity and item code.
								if(edtCallcardSKUQty.getText().length() > 0 && edtCallcardSKUQty.getText().toString() != "0" &&
									edtCallcardSKUItemNo.getText().toString() != "" && edtCallcardSKUItemNo.getText().length() > 0 && qtydata != "0")
								{
									String kkk=edtCallcardSKUItemNo.getText().toString();
									String kk1=edtCallcardSKUQty.getText().toString();
									// Saving an item and unit already on this count shows a
									// message and returns with the form left as typed.
									if(checkstockdetailnumber>0)
									{
										DialogClass.alertbox(MainIssueCallcardSKUFormTemplate.this.getString(R.string.Message),MainIssueCallcardSKUFormTemplate.this.getString(R.string.InvalidItemDuplication), MainIssueCallcardSKUFormTemplate.this);
										return;
									}
									Log.e("Debug insert", "qty" + edtCallcardSKUQty.getText().toString() + " RetailPrice:"+ retaildata +" caountno"+ CallcardNewNo + " item"+edtCallcardSKUItemNo.getText().toString() );
									dbvaluesdetail.put("CountNo", CallcardNewNo);
									dbvaluesdetail.put("ItemCode", edtCallcardSKUItemNo.getText().toString());
									dbvaluesdetail.put("UnitCode", selectspinUnit);
									dbvaluesdetail.put("Qty", edtCallcardSKUQty.getText().toString());
									dbvaluesdetail.put("RetailPrice", retaildata);
									dbvaluesdetail.put("ExpireDate", expdata);
									dbvaluesdetail.put("NumFacing", facedata);

									// LastFlag starts at 0, and PromCorrect carries the checkbox
									// state captured above.
									dbvaluesdetail.put("LastFlag", 0);
                                  dbvaluesdetail.put("PromType", selectspinPromotionType);
                                  dbvaluesdetail.put("PromNo", selectspinPromotionNo);
									dbvaluesdetail.put("PromCorrect", procheck);
									dbvaluesdetail.put("Last_modified", mydateCallcardtime.toString());

									SQLiteDB.Database().insert("CustStockDetail", null , dbvaluesdetail);

									// After the detail insert, the header's SyncStatus is set back
									// to "0", the value a new header starts with.
									ContentValues initialValues = new ContentValues();

										// Assign values for each row.
									initialValues.put("SyncStatus", "0");
										// Update a row.
										SQLiteDB.Database().update("CustStockHeader", initialValues,
															"CountNo = ?", new String[] { String.valueOf(CallcardNewNo) });
								}
								
								// Clears the form for the next item; expiry is reset to the issue
								// date in yyyy-MM-dd form, not the year/month/day form
								// updateDisplay writes.
								edtCallcardSKUItemNo.setText("");
								edtCallcardSKUQty.setText("");
								edtCallcardSKUFacing.setText("");
								edtCallcardSKUDatetime.setText(""+mydateCallcardissue);
								edtCallcardSKURetailPrice.setText("");
								txtCallcardSKUCount.setText("");
								txtCallcardSKUItemDesc.setText("");
								txtCallcardSKUItemPrice.setText("");
								txtCallcardSKUItemSize.setText("");
								chbcheckpromotion.setChecked(false);	
							}
						}
				}	
			});
			//} Save
		//} Action Event.

			// get the current date
			final Calendar c = Calendar.getInstance();
			// The picker fields start at today's date, and updateDisplay copies them into the
			// expiry field.
			mYear = c.get(Calendar.YEAR);
			mMonth = c.get(Calendar.MONTH);
			mDay = c.get(Calendar.DAY_OF_MONTH);
			
			// display the current date
	        updateDisplay();

	}
	
	/**
	 * Writes the picker date into the expiry field as year/month/day with no zero padding, e.g.
	 * mMonth 4 and mDay 7 show as .../5/7, adding 1 because mMonth is zero-based.
	 */
	private void updateDisplay() {
    	edtCallcardSKUDatetime.setText(
            new StringBuilder()
                    // Month is 0 based so add 1
                    .append(mYear)
                    .append("/").append(mMonth + 1).append("/")
                    .append(mDay).append(""));
		edtCallcardSKUDatetime.setFocusable(true);
    }
	
    /**
     * Stores the picked date so both the field and the next picker opening use it.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker view, int year, 
                                      int monthOfYear, int dayOfMonth) {
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    updateDisplay();
                }
            };

	/**
	 * The Activity keeps the returned dialog and reuses it on later showDialog calls, so its date
	 * is refreshed in onPrepareDialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
	    switch (id) 
	    {
	    	case DATE_DIALOG_ID:
	            return new DatePickerDialog(this,
	                        mDateSetListener,
	                        mYear, mMonth, mDay);
	    }
	    return null;
	}

	/**
	 * Runs before each showing of the cached picker and moves it to the stored date, which may
	 * have changed since it was built.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
	    switch (id) {
	        case DATE_DIALOG_ID:
	            ((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
	            break;
	    }
	}
	

	

	/**
	 * Binds six of the seven map keys to six columns of the row layout; mapCategoryCode is not
	 * shown. A new adapter is set on each call, replacing the old rows.
	 */
	public void showmylist(ArrayList<HashMap<String,String>> mylistview)
	{
	    	  	callcardadapter = new SimpleAdapter
	    	  	(this,
	    	  			mylistview,
	    	  			R.layout.maincustomercallcardformatoflistviewtablesku,
	    	  			new String[]{
	    	  							"mapItemCode",
				                      "mapItemDesc",
				                      "mapCost",
				                      "mapPrice",
				                      "mapPackSize",
				                      "mapClassCode"
				                    },
	    	  			new int[]{
	    	  						R.id.listCallcardColump00,
				                    R.id.listCallcardColump01,
				                    R.id.listCallcardColump02,
				                    R.id.listCallcardColump03,
				                    R.id.listCallcardColump04,
				                    R.id.listCallcardColump05
			                     }
	    	  		);
	    	  	callcardadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				lisCallcardSKUItemList.invalidateViews();
	    	  	lisCallcardSKUItemList.setClickable(true);
	    	  	lisCallcardSKUItemList.setFocusable(true);
	    	  	lisCallcardSKUItemList.setFocusableInTouchMode(true);
	    	  	lisCallcardSKUItemList.setSelected(true);
	    	  	lisCallcardSKUItemList.setItemsCanFocus(true);
	    	  	lisCallcardSKUItemList.setTextFilterEnabled(true);
	    	  	lisCallcardSKUItemList.setAdapter(callcardadapter);
	}
	
	/**
	 * Loads the item list shown for the current sales rep and customer and hands it to showmylist.
	 */
	public void querydatalist(String selectedclass,String selectedcategory)
	{
		  //{ Select List View
			String citemcode;
			String citemdesc;
			String citemcost;
			String citemprice;
			String citempacksize;
			String citemclass;
			String citemcategory;
			
			HashMap<String,String> maptolistview;
		  

			  String[] colslistitem = { "ItemCode", "ItemDesc","Cost","Price","PackSize","ClassCode","CategoryCode" };
			  String colsconditionlistitem =  "ClassCode=? AND CategoryCode=?" ;
			  SQLiteDB.Database().query("Item", colslistitem, colsconditionlistitem, new String[] { selectedclass.toString(), selectedcategory.toString() }, null, null, null);
		
			Log.e("Debug Sales.SalesNo",""+Sales.SalesCode);
			Log.e("Debug CustNo",""+MainParameter.ParamSystemCustomerNo);
                        // Selects items that appear in the detail rows of the highest CountNo
                        // among headers with this SalesNo and CustNo whose Export is '1'.
                        String Fav="SELECT * FROM Item Where ItemCode IN (SELECT ItemCode FROM CustStockDetail D INNER JOIN CustStockHeader H ON D.CountNo=H.CountNo WHERE D.CountNo IN( SELECT MAX(CountNo) FROM CustStockHeader WHERE SalesNo = ? AND CustNo = ? AND Export='1'))";
                        // Both parameters are passed as strings through String.valueOf, so a null
                        // code binds as the text "null".
                        Cursor cursorreslistitem = SQLiteDB.Database().rawQuery(Fav, new String[] { String.valueOf(Sales.SalesCode), String.valueOf(MainParameter.ParamSystemCustomerNo) });
			mycallcarditemlist = new ArrayList<HashMap<String,String>>();
			// One extra slot for the header row, with filling starting at index 1, matching the
			// list positions.
			indexselectitem = new String[cursorreslistitem.getCount() +1];
			int iss = 1;
			  cursorreslistitem.moveToFirst();
			  while(!cursorreslistitem.isAfterLast())
				{
				  maptolistview = new HashMap<String, String>();
				  // Columns are read by index 0 to 6 from SELECT *, so this depends on the Item
				  // table's columns being ItemCode, ItemDesc, Cost, Price, PackSize, ClassCode,
				  // CategoryCode in that order.
				  citemcode = cursorreslistitem.getString(0);
				  citemdesc = cursorreslistitem.getString(1);
				  citemcost = cursorreslistitem.getString(2);
				  citemprice = cursorreslistitem.getString(3);
				  citempacksize = cursorreslistitem.getString(4);
				  citemclass = cursorreslistitem.getString(5);
				  citemcategory = cursorreslistitem.getString(6);
				  maptolistview.put("mapItemCode",citemcode);
				  maptolistview.put("mapItemDesc",citemdesc);
				  maptolistview.put("mapCost",citemcost);
				  maptolistview.put("mapPrice",citemprice);
				  maptolistview.put("mapPackSize",citempacksize);
				  maptolistview.put("mapClassCode",citemclass);
				  maptolistview.put("mapCategoryCode",citemcategory);
				  indexselectitem[iss]=citemcode;
				  mycallcarditemlist.add(maptolistview);
				  iss++;
					cursorreslistitem.moveToNext();
				}
				cursorreslistitem.close();
				showmylist(mycallcarditemlist);
				
		  //}
	}
	
	/**
	 * Turns the keyguard off while this window is attached, so the device does not lock over the
	 * form.
	 */
	@Override
	public void onAttachedToWindow() {
	    Log.d("BB", "onAttachedToWindow");
	    KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
	    mLock = keyguardManager.newKeyguardLock("keyguard");
	    mLock.disableKeyguard();
	    super.onAttachedToWindow();
	}

	/**
	 * Gives the keyguard back when the window goes away; mLock is null if attachment never ran.
	 */
	@Override
	public void onDetachedFromWindow() {
	    if (mLock != null) {
	        mLock.reenableKeyguard();
	    }
	    super.onDetachedFromWindow();
	}
	
    /**
     * Back and Menu are consumed with only a toast, so Back does not close this screen and Done is
     * the way out; the Home branch also returns true with a toast. Other keys go to the default
     * handling.
     */
    @Override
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
}
