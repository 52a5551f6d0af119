/*
 * Lists the stock-count detail rows of one call card, whose number is read from
 * MainParameter.ParamCallCardCountNo, and lets the user add, edit or delete them. onCreate queries
 * CustStockDetail for that number and joins each row with its Item and Unit records. It fills the
 * list adapter and three parallel key arrays indexed by list position, and records which row was
 * tapped. onClick uses those keys: Edit hands them on through MainParameter, Cancel deletes the
 * row and relaunches this activity so onCreate rebuilds everything, and Back/Next ask for
 * confirmation before leaving. The lock screen is disabled while the activity is in the
 * foreground, and the hardware Back, Menu and Home keys are swallowed.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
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
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class MainIssueCallcardList extends Activity implements View.OnClickListener {
	ListView listCallcard;
	SimpleAdapter callcardadapter;
	Button btCancel, btDone, btNew, btView;
	String CallcardNofrom, CallcardNewNo;
	/**
	 * List position of the last tapped row, including the header offset.
	 */
	int indexlistviewselect;
	/**
	 * Parallel arrays of CountNo, ItemCode and UnitCode per ListView position, so a click position
	 * reads the keys directly. In onCreate slot 0 belongs to the header and is never filled.
	 */
	String[] indexlistviewcountno, indexlistviewitemcode, indexlistviewunitcode;
	private String dataselectfromlistcountno, dataselectfromlistitemcode,
	dataselectfromlistunitcode;
	ArrayList<HashMap<String, String>> mycallcardlist;
	MainParameterLanguage.enumlanguageswitch lsswitch;
	MainParameterLanguage.enumDatatxt lsposition;
	private Button bBack;
	/**
	 * Item code of the last tapped row. Edit and Cancel refuse to act while it is still empty.
	 */
	String selectlisparam="";
	/**
	 * Created in onAttachedToWindow, so it is null until the window is attached; onResume and
	 * onPause check for that.
	 */
	private KeyguardManager.KeyguardLock keyguardLock;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called before setContentView so the layout below is inflated after the language switch.
		RBS.changeLang(RBS.Language, this);
		setContentView(R.layout.maincustomercallcardlist);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		
		setTitleColor(Color.WHITE);
		setTitle(getString(R.string.CallCard) + " "
				+ MainParameter.ParamCallCardCountNo);


		lsswitch = MainParameterLanguage.enumlanguageswitch.TOLEN;

		Log.e("byJB", "call card detail");
		
		// The call card number is the key for every CustStockDetail query and for the delete in
		// onClick.
		CallcardNewNo = MainParameter.ParamCallCardCountNo;
		CallcardNofrom  = CallcardNewNo;

		// finish() only schedules the close; it does not return, so the rest of onCreate still
		// runs with this value.
		if (CallcardNofrom == "")
		{finish();}		

		bBack = (Button) findViewById(R.id.buttonBack);
		btDone = (Button) findViewById(R.id.buttonNext);
		btNew = (Button) findViewById(R.id.btnMainCustomerCallcardListAdd);
		btView = (Button) findViewById(R.id.btnMainCustomerCallcardListEdit);
		btCancel = (Button) findViewById(R.id.btnMainCustomerCallcardListCancel);

		listCallcard = (ListView) findViewById(R.id.lisMainCustomerCallcardListList);

		// The header is added before setAdapter is called in showmylist. It takes ListView
		// position 0, which shifts every data row down by one.
		View v = View.inflate(this, R.layout.maincustomercallcardformatoflistviewtableheadercallcardlist_new, null);

		listCallcard.addHeaderView(v); 

		bBack.setOnClickListener(this);
		btDone.setOnClickListener(this);
		btNew.setOnClickListener(this);
		btView.setOnClickListener(this);
		btCancel.setOnClickListener(this);


		String stringcondition = "";
		Cursor cursorres, cursorresitem, cursorresunit, cursorreslist;
		
		Log.e("byJB", "call card detail 111111111111111111");
		// Falls back to the system customer number when no customer is currently set.
		if (Customer.CustNo.equals("")) {
			stringcondition = MainParameter.ParamSystemCustomerNo;
		} else {
			stringcondition = Customer.CustNo;
		}

		String[] cols = { "CustNo", "CustName" };
		String colscondition = "CustNo=?";
		cursorres = SQLiteDB.Database().query("Customer", cols, colscondition,
				new String[] { String.valueOf(stringcondition) }, null, null, null);
		cursorres.moveToFirst();
		while (cursorres.isAfterLast() == false) {

			String CustNo = cursorres.getString(0);
			String CustName = cursorres.getString(1);
			cursorres.moveToNext();
		}
		cursorres.close();

		Log.e("byJB", "call card detail 222222222222222222222222222");
		

		String[] colslist = { "CountNo", "ItemCode", "UnitCode", "Qty",
				"RetailPrice", "ExpireDate", "NumFacing", "LastFlag" };
		String colsconditionlist = "CountNo=?";
		cursorreslist = SQLiteDB.Database().query("CustStockDetail", colslist,
				colsconditionlist, new String[] { String.valueOf(CallcardNofrom) }, null, null, null);
		// Sized count + 1 so that indexes 1..count line up with ListView positions; for example, 3
		// detail rows give arrays of length 4 with slots 1 to 3 filled.
		String[] liscallcard = new String[cursorreslist.getCount() + 1];
		indexlistviewcountno = new String[cursorreslist.getCount() + 1];
		indexlistviewitemcode = new String[cursorreslist.getCount() + 1];
		indexlistviewunitcode = new String[cursorreslist.getCount() + 1];

		mycallcardlist = new ArrayList<HashMap<String, String>>();
		// index 0 belongs to the list header row
		int iss = 1;

		cursorreslist.moveToFirst();
		Log.e("byJB", "call card detail 3333333333333333333333");
		while (cursorreslist.isAfterLast() == false) {

			HashMap<String, String> maptocallcardlistview = new HashMap<String, String>();
			String ccallcardCountNo = cursorreslist.getString(0);

			String ccallcardItemCode = cursorreslist.getString(1);

			String ccallcardUnitCode = cursorreslist.getString(2);

			// Qty, NumFacing and LastFlag are read as text and parsed, so a non-integer value
			// throws NumberFormatException and stops onCreate.
			int ccallcardQty = Integer.parseInt(cursorreslist.getString(3));

			double ccallcardRetailPrice = cursorreslist.getDouble(4);

			String ccallcardExpireDate = cursorreslist.getString(5);

			int ccallcardNumFacing = Integer.parseInt(cursorreslist.getString(6));

			int ccallcardLastFlag = Integer
					.parseInt(cursorreslist.getString(7));

			String[] colsunit = { "UnitCode", "UnitName" };
			String[] colsitem = { "ItemCode", "default_code", "ItemDesc" };

			String colsconditionitem = "ItemCode=?";
			cursorresitem = SQLiteDB.Database().query("Item", colsitem,
					colsconditionitem, new String[] { String.valueOf(ccallcardItemCode) }, null, null, null);

			String colsconditionunit = "UnitCode=?";
			cursorresunit = SQLiteDB.Database().query("Unit", colsunit,
					colsconditionunit, new String[] { String.valueOf(ccallcardUnitCode) }, null, null, null);

			// Defaults stay empty when no Item or Unit row matches, so the list shows a blank
			// description or unit name instead of failing.
			String ccallcarditemItemCode = "",ccallcarditemdefault_code="";
			String ccallcarditemItemDesc = "";
			String ccallcardunitUnitCode = "";
			String ccallcardunitUnitDesc = "";

			Log.e("byJB", "call card detail 44444444444444441");
			cursorresitem.moveToFirst();
			// If several rows match, the last one wins, because each pass overwrites the locals.
			while (cursorresitem.isAfterLast() == false) {
				
				ccallcarditemItemCode = cursorresitem.getString(0);
				ccallcarditemdefault_code = cursorresitem.getString(1);
				ccallcarditemItemDesc = cursorresitem.getString(2);
				
				cursorresitem.moveToNext();
			}
			cursorresitem.close();
			
			Log.e("byJB", "call card detail 555555555555555555");
			cursorresunit.moveToFirst();
			while (cursorresunit.isAfterLast() == false) {

				ccallcardunitUnitCode = cursorresunit.getString(0);

				ccallcardunitUnitDesc = cursorresunit.getString(1);

				cursorresunit.moveToNext();
			}
			cursorresunit.close();

			// put value show in listview
			maptocallcardlistview.put("litItemCode", ccallcardItemCode);
			maptocallcardlistview.put("default_code", ccallcarditemdefault_code);
			maptocallcardlistview.put("litItemDesc", ccallcarditemItemDesc);
			// Quantity and unit name share one cell; for example, Qty 5 with unit name BOX shows
			// as "5 BOX".
			maptocallcardlistview.put("litQty", ccallcardQty + " "
					+ ccallcardunitUnitDesc);
			maptocallcardlistview.put("litPriceRT", ""
					+ ccallcardRetailPrice);

			maptocallcardlistview.put("litFACE", ""
					+ ccallcardNumFacing);		

			maptocallcardlistview.put("litExpire", ""
					+ MainFuncActivity.changedateforlistview(ccallcardExpireDate.replace("/", "-")));		

			// Written at the same iss as the row, so ListView position iss maps to this row's
			// keys. The adapter itself holds the row at iss - 1.
			indexlistviewcountno[iss] = ccallcardCountNo;
			indexlistviewitemcode[iss] = ccallcardItemCode;
			indexlistviewunitcode[iss] = ccallcardUnitCode;

			mycallcardlist.add(maptocallcardlistview);
			liscallcard[iss] = ccallcardItemCode + "  " + ccallcarditemItemDesc
					+ "        " + ccallcardQty;
			iss++;

			cursorreslist.moveToNext();
		}
		cursorreslist.close();
		if (liscallcard.length <= 0) {
			final String[] values = new String[1];
			values[0] = "NoData";
		}

		showmylist(mycallcardlist);
		Log.e("byJB", "call card detail 66666666666666666666666");

		listCallcard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Redraws and moves focus to the tapped row so it is shown as selected.
				listCallcard.invalidateViews();
				listCallcard.requestFocusFromTouch();
				listCallcard.setSelection(position);
				
				dataselectfromlistcountno = "";
				dataselectfromlistitemcode = "";
				dataselectfromlistunitcode = "";

				// First item can not use
				dataselectfromlistcountno = indexlistviewcountno[position];
				dataselectfromlistitemcode = indexlistviewitemcode[position];
				dataselectfromlistunitcode = indexlistviewunitcode[position];
				indexlistviewselect = position;
				selectlisparam = indexlistviewitemcode[position];
			}
		});

	}

	@Override
	public void onClick(View v) {
		// Back and Next share the same confirmation dialog.
		switch (v.getId()) {
		case R.id.buttonBack:
		case R.id.buttonNext:
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			        switch (which){
			        case DialogInterface.BUTTON_POSITIVE:
			        	
			        	// On Yes, the call card header is checked and the working-time stamp is
			        	// updated before navigating away. No only dismisses the dialog.
			        	OrderLogic.Check_CallCardHeader(MainIssueCallcardList.this, CallcardNofrom);
			        	WorkingTime.Stamp_Update_WT(MainIssueCallcardList.this, "callcard");		
			        	// RBS.From decides which issue screen to return to: ActivityIssueCallCard
			        	// for "callcardlist", and the per-customer screen otherwise.
			        	if(RBS.From.equals("callcardlist"))
			    		{
			        		DisplaySetting.BackMenu(MainIssueCallcardList.this);
				    		Intent myIntent = new Intent(MainIssueCallcardList.this,
				    				ActivityIssueCallCard.class);
				    		startActivityForResult(myIntent, 0);
				    		finish();
			    		}
			        	else
			        	{
			        		DisplaySetting.BackMenu(MainIssueCallcardList.this);
				    		Intent myIntent = new Intent(MainIssueCallcardList.this,
				    				ActivityIssueCallCardByCust.class);
				    		startActivityForResult(myIntent, 0);
				    		finish();
			        	}
			        	
			            break;

			        case DialogInterface.BUTTON_NEGATIVE:
			            break;
			        }
			    }
			};

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.Doyouwanttoexit))
				.setPositiveButton(getString(R.string.Yes), dialogClickListener)
			    .setNegativeButton(getString(R.string.No), dialogClickListener).show();
			break;
			
			
		case R.id.btnMainCustomerCallcardListAdd:
			// Adding a row opens the SKU form and closes this list. The list is rebuilt from the
			// database the next time it is started.
			DisplaySetting.BackMenu(MainIssueCallcardList.this);
			Intent myIntentadd = new Intent(MainIssueCallcardList.this,
					MainIssueCallcardSKUForm.class);
			startActivityForResult(myIntentadd, 0);
			finish();
			break;
		case R.id.btnMainCustomerCallcardListEdit:
			// Editing needs a tapped row. Without one, an InvalidData alert is shown and nothing
			// else happens.
			if(selectlisparam=="")
			{
				DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), MainIssueCallcardList.this);						
				break;
			}
			DisplaySetting.BackMenu(MainIssueCallcardList.this);
			Intent myIntentedit = new Intent(MainIssueCallcardList.this,
					MainIssueCallcardSKUFormEdit.class);
			startActivityForResult(myIntentedit, 0);
			finish();
			
			// Stores the selected item and unit codes in MainParameter so the edit form can locate
			// the row, together with the call card number already held there.
			MainParameter.ParamCallCardCountItemNo = dataselectfromlistitemcode;
			MainParameter.ParamCallCardCountUnitNo = dataselectfromlistunitcode;
			break;
		case R.id.btnMainCustomerCallcardListCancel:
			// When SQLiteDB.CountRecordCustStockDetail returns 1 for this call card, deleting is
			// refused with a Cannotdothisoption alert.
			if(SQLiteDB.CountRecordCustStockDetail(this, CallcardNofrom) == 1){
				DialogClass.alertbox(getString(R.string.Message), getString(R.string.Cannotdothisoption), MainIssueCallcardList.this);						
				return;
			} else
			{
				if(selectlisparam=="")
				{
					DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), MainIssueCallcardList.this);						
					break;
				}
			}
			
			String selectcancelitemno = dataselectfromlistitemcode;
			String selectcancelUnitno = dataselectfromlistunitcode;
			String whereClausecancel = "";
			String[] argsecancel;

			String[] colslist = { "CountNo", "ItemCode", "UnitCode", "Qty",
					"RetailPrice", "ExpireDate", "NumFacing", "LastFlag" };

			whereClausecancel = "CountNo=? AND ItemCode=? AND UnitCode=?";
			// The three keys are joined with commas and split back into an argument array in the
			// order of the where clause; for example, "C1,I9,U2" becomes {"C1", "I9", "U2"}.
			String cocancel = CallcardNofrom + "," + selectcancelitemno + ","
					+ selectcancelUnitno;
			argsecancel = cocancel.split(",");
			// Deletes every CustStockDetail row matching the call card, item and unit of the
			// tapped row.
			SQLiteDB.Database().delete("CustStockDetail", whereClausecancel,
					argsecancel);

			
			
			String colsconditionlist = "CountNo=?";
			Cursor cursorreslist = SQLiteDB.Database().query("CustStockDetail", colslist,
					colsconditionlist, new String[] { String.valueOf(CallcardNofrom) }, null, null, null);
			// This rebuild fills the arrays from index 0 with no header slot. The relaunch at the
			// end of this branch replaces them with onCreate's header-offset arrays.
			String[] liscallcard = new String[cursorreslist.getCount()];
			indexlistviewcountno = new String[cursorreslist.getCount()];
			indexlistviewitemcode = new String[cursorreslist.getCount()];
			indexlistviewunitcode = new String[cursorreslist.getCount()];

			mycallcardlist = new ArrayList<HashMap<String, String>>();
			int iss = 0;

			cursorreslist.moveToFirst();
			while (cursorreslist.isAfterLast() == false) {

				HashMap<String, String> maptocallcardlistview = new HashMap<String, String>();
				String ccallcardCountNo = cursorreslist.getString(0);

				String ccallcardItemCode = cursorreslist.getString(1);

				String ccallcardUnitCode = cursorreslist.getString(2);

				int ccallcardQty = Integer.parseInt(cursorreslist.getString(3));

				// The item-code local is no longer needed after the delete, so it is reused to
				// hold the price text before it is parsed.
				selectcancelitemno = cursorreslist.getString(4);
				double ccallcardRetailPrice = Double.parseDouble(selectcancelitemno);

				String ccallcardExpireDate = cursorreslist.getString(5);

				int ccallcardNumFacing = Integer.parseInt(cursorreslist.getString(6));

				int ccallcardLastFlag = Integer
						.parseInt(cursorreslist.getString(7));

				String[] colsunit = { "UnitCode", "UnitName" };
				
				String[] colsitem = { "ItemCode", "default_code", "ItemDesc" };

				String colsconditionitem = "ItemCode=?";
				Cursor cursorresitem = SQLiteDB.Database().query("Item", colsitem,
						colsconditionitem, new String[] { String.valueOf(ccallcardItemCode) }, null, null, null);

				String colsconditionunit = "UnitCode=?";
				Cursor cursorresunit = SQLiteDB.Database().query("Unit", colsunit,
						colsconditionunit, new String[] { String.valueOf(ccallcardUnitCode) }, null, null, null);

				String ccallcarditemItemCode = "",ccallcarditemdefault_code="";
				String ccallcarditemItemDesc = "";
				String ccallcardunitUnitCode = "";
				String ccallcardunitUnitDesc = "";


				cursorresitem.moveToFirst();
				while (cursorresitem.isAfterLast() == false) {

					ccallcarditemItemCode = cursorresitem.getString(0);
					ccallcarditemdefault_code = cursorresitem.getString(1);
					ccallcarditemItemDesc = cursorresitem.getString(2);

					cursorresitem.moveToNext();
				}
				cursorresitem.close();
				cursorresunit.moveToFirst();
				while (cursorresunit.isAfterLast() == false) {

					ccallcardunitUnitCode = cursorresunit.getString(0);

					ccallcardunitUnitDesc = cursorresunit.getString(1);

					cursorresunit.moveToNext();
				}
				cursorresunit.close();

				// put value show in listview
				maptocallcardlistview.put("litItemCode", ccallcardItemCode);
				maptocallcardlistview.put("default_code", ccallcarditemdefault_code);
				maptocallcardlistview.put("litItemDesc", ccallcarditemItemDesc);
				maptocallcardlistview.put("litQty", ccallcardQty + " "
						+ ccallcardunitUnitDesc);
				maptocallcardlistview.put("litPriceRT", ""
						+ ccallcardRetailPrice);

				maptocallcardlistview.put("litFACE", ""
						+ ccallcardNumFacing);			

				// Unlike onCreate, the raw ExpireDate text is shown here, without reformatting.
				maptocallcardlistview.put("litExpire", ""
						+ ccallcardExpireDate);			

				indexlistviewcountno[iss] = ccallcardCountNo;
				indexlistviewitemcode[iss] = ccallcardItemCode;
				indexlistviewunitcode[iss] = ccallcardUnitCode;

				mycallcardlist.add(maptocallcardlistview);
				liscallcard[iss] = ccallcardItemCode + "  "
						+ ccallcarditemItemDesc
						+ "        " + ccallcardQty;
				iss++;

				cursorreslist.moveToNext();
			}
			cursorreslist.close();
			if (liscallcard.length <= 0) {
				final String[] values = new String[1];
				values[0] = "NoData";
			}

			showmylist(mycallcardlist);

			// Restarts this activity and finishes the current one, so onCreate rebuilds the list
			// and key arrays from the database after the delete.
			DisplaySetting.BackMenu(MainIssueCallcardList.this);
			Intent myIntent = new Intent(MainIssueCallcardList.this,
					MainIssueCallcardList.class);
			startActivityForResult(myIntent, 0);
			finish();

		}
	}

	// setup and update listview with ItemCode, default_code, ItemDesc, Qty, RetailPrice, Facing, Expire
	public void showmylist(ArrayList<HashMap<String, String>> mylistview) {

		// Each key in the from-array fills the view id at the same index in the to-array, so both
		// arrays must keep the same order and length (seven entries each).
		callcardadapter = new SimpleAdapter(
				this,
				mylistview,
				R.layout.maincustomercallcardformatoflistviewtable,
				// the row layout that was created, this defines the look of the
				// row
				new String[] { "litItemCode", "default_code", "litItemDesc", "litQty", "litPriceRT", 
				"litFACE" , "litExpire"},
				// the textviews in the row layout which are then populated with
				// the data
				new int[] { R.id.listCallcardColump00,R.id.default_code, R.id.listCallcardColump01, R.id.listCallcardColump02,
				 R.id.listCallcardColump03,R.id.listCallcardColump04,R.id.listCallcardColump05 });

		callcardadapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		listCallcard.invalidateViews();
		listCallcard.setClickable(true);
		listCallcard.setFocusable(true);
		listCallcard.setFocusableInTouchMode(true);
		listCallcard.setSelected(true);
		listCallcard.setItemsCanFocus(true);
		listCallcard.setTextFilterEnabled(true);

		// Setting a new adapter replaces the previous rows, so each call shows exactly the list
		// passed in.
		listCallcard.setAdapter(callcardadapter);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 0 and 1 both close this instance and start a fresh one with the same code,
		// so the list is reloaded after a child screen returns.
		switch (requestCode)
		{
		case 0:
			finish();
			Intent intent = new Intent(this, MainIssueCallcardList.class);
			startActivityForResult(intent, requestCode);
			break;
		case 1:
			finish();
			Intent intent1 = new Intent(this, MainIssueCallcardList.class);
			startActivityForResult(intent1, requestCode);
			break;
		}
	}

	@Override
	public void onAttachedToWindow() {
		Log.d("BB","onAttachedToWindow");
		// Takes a keyguard lock and disables the lock screen once the window is attached.
		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
		keyguardLock =  keyguardManager.newKeyguardLock("keyguard");
		keyguardLock.disableKeyguard();
		super.onAttachedToWindow();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Disables the lock screen again on each return to the foreground.
		if (keyguardLock != null) {
			keyguardLock.disableKeyguard();
		}
	}

	@Override
	protected void onPause() {
		// Re-enables the lock screen whenever the activity leaves the foreground, so it is only
		// suppressed while this screen is visible.
		if (keyguardLock != null) {
			keyguardLock.reenableKeyguard();
		}
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back, Menu and Home presses only show a toast and are consumed, so leaving this screen
		// goes through its own buttons and confirmation dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Toast.makeText(getBaseContext(),"Back", Toast.LENGTH_SHORT).show();
			return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			Toast.makeText(getBaseContext(),"Menu", Toast.LENGTH_SHORT).show();
			return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_HOME)
		{
			Toast.makeText(getBaseContext(),"Home", Toast.LENGTH_SHORT).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

}
