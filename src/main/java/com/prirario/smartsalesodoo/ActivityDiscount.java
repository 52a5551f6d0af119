/*
 * Lists the discount steps that apply to the current order, either for the customer's shop type or
 * for the customer itself, chosen by the static DiscType set before launch. Each Show method reads
 * the order totals, loads the discount header through Promotion.GetDiscSeqHeader, checks whether
 * the promotion's date window covers the current date, and queries matching detail rows into the
 * shared cursor cDiscount. DisplayDiscount turns each row into a map in the static mylist and
 * binds the maps to the list view. Done returns result code 1 with a message extra and finishes.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ActivityDiscount extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewdiscount);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setTitleColor(android.graphics.Color.WHITE);
		
		// Uses the background image stored at DisplaySetting.PathBG.
		Drawable d = Drawable.createFromPath(DisplaySetting.PathBG);
		getWindow().setBackgroundDrawable(d);
		
		btnDone = (Button) findViewById(R.id.viewdiscount_done);
		iDiscSeq = (TextView) findViewById(R.id.viewdiscount_discseq);
		iDiscDesc = (TextView) findViewById(R.id.viewdiscount_discdesc);
		
		list = (ListView) findViewById(R.id.SCHEDULE);

		// A fresh list on each onCreate, so rows from an earlier launch are not shown again.
		mylist = new ArrayList<HashMap<String, String>>();

		mSchedule = new SimpleAdapter(this, mylist, R.layout.cordiscount,
				new String[] { "row", "qty", "discamt", "discper",
						"freeitem", "freeqty" }, new int[] {
						R.id.ColSeq, R.id.ColBreak, R.id.ColDiscAmt,
						R.id.ColDiscPer, R.id.ColFreeItem, R.id.ColFreeQty });

		 // Only "SH" selects the shop-type view; null or any other value falls through to the
		 // customer view.
		 if ("SH".equals(DiscType)) {
			setTitle("ShopType Discount");
			ShowShopTypeDiscount(ActivityDiscount.this);
		}
		else {
			setTitle("Customer Discount");
			ShowCustomerDiscount(ActivityDiscount.this);
		}
		

		// Returns result code 1 with a "MAINUPDATERESP_MSG" extra to the caller.
		btnDone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				disablebtn();
				Intent myIntentload = new Intent();
				Bundle bload = new Bundle();
				bload.putString("MAINUPDATERESP_MSG", "Finished!!!, Data complete");
				myIntentload.putExtras(bload);
				setResult(1, myIntentload);
				finish();
			}
		});		

	}

	private static void disablebtn() {
		btnDone.setEnabled(false);
	}

	private static void enablebtn() {
		btnDone.setEnabled(true);
	}

	/**
	 * Set by the launching code before starting this activity; read once in onCreate.
	 */
	public static String DiscType;
	static TextView resultsView;
	static SimpleAdapter mSchedule;
	static ArrayList<HashMap<String, String>> mylist;
	static Cursor cDiscount;
	static ListView list;
	static Button btnDone;
	TextView iDiscSeq;
	TextView iDiscDesc;

	/**
	 * Header is keyed by the customer's shop-type discount sequence with type "SH".
	 */
	public void ShowShopTypeDiscount(Context context) {
		String PromotionNum;
		try {
			iDiscSeq.setText(Customer.ShopTypeDiscSeq);
			iDiscDesc.setText(Customer.GetShopTypeName(context, Customer.ShopTypeCode));

			// Uses the quantity overload with the extra true argument, unlike
			// ShowCustomerDiscount.
			Integer SumQty = Order.GetDetailOrderQty(context, Order.OrderNo,true);
			Double SumAmount = Order.GetTotalAfterDisc(context, Order.OrderNo);
			Promotion.GetDiscSeqHeader(context, Customer.ShopTypeDiscSeq, "SH");	

			if (Promotion.DiscSeqHeader.IsRecord) {
				if ("1".equals(Promotion.DiscSeqHeader.IsPromotion)) {
					try {
						SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
						java.util.Date d1 = df.parse(Promotion.DiscSeqHeader.PromoStartDate);
						java.util.Date d2 = df.parse(RBS.CurrentDate);
						java.util.Date d3 = df.parse(Promotion.DiscSeqHeader.PromoEndDate);

						// The window is inclusive at both ends: a start or end date equal to the
						// current date still gives "1".
						if (!d1.after(d2)
								&& !d3.before(d2)) {
							PromotionNum = "1";
						} else {
							PromotionNum = "0";
						}
					} catch (Exception e) {
						PromotionNum = "0";
					}
				} else {
					PromotionNum = "0";
				}
				// The promotion flag and the order's total quantity and amount are passed to the
				// detail query.
				cDiscount = SQLiteDB.SelectDiscSeqDetail(PromotionNum, SumQty,	SumAmount);
				cDiscount.moveToFirst();
				// Ties the cursor's lifecycle to this activity.
				startManagingCursor(cDiscount);

				// With zero matching rows DisplayDiscount is not called and the list stays empty.
				if (cDiscount.getCount() > 0) {
					cDiscount.moveToFirst();
					DisplayDiscount(context);
				}

			}
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(ShowShopTypeDiscount)(ActivityDiscount): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE ShowShopTypeDiscount(ActivityDiscount): " + e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Same flow as ShowShopTypeDiscount, but the header is keyed by customer number with type
	 * "CU".
	 */
	public void ShowCustomerDiscount(Context context) {

		String PromotionNum;
		try {
			iDiscSeq.setText(Customer.CustNo);
			iDiscDesc.setText(Customer.CustName);
			Integer SumQty = Order.GetDetailOrderQty(context, Order.OrderNo);
			Double SumAmount = Order.GetTotalAfterDisc(context, Order.OrderNo);
			Promotion.GetDiscSeqHeader(context, Customer.CustNo, "CU");			

			if (Promotion.DiscSeqHeader.IsRecord) {
				if ("1".equals(Promotion.DiscSeqHeader.IsPromotion)) {
					try {
						SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
						java.util.Date d1 = df.parse(Promotion.DiscSeqHeader.PromoStartDate);
						java.util.Date d2 = df.parse(RBS.CurrentDate);
						java.util.Date d3 = df.parse(Promotion.DiscSeqHeader.PromoEndDate);

						if (!d1.after(d2)
								&& !d3.before(d2)) {
							PromotionNum = "1";
						} else {
							PromotionNum = "0";
						}
					} catch (Exception e) {
						PromotionNum = "0";
					}
				} else {
					PromotionNum = "0";
				}
				cDiscount = SQLiteDB.SelectDiscSeqDetail(PromotionNum, SumQty,	SumAmount);
				cDiscount.moveToFirst();
				startManagingCursor(cDiscount);

				if (cDiscount.getCount() > 0) {
					cDiscount.moveToFirst();
					DisplayDiscount(context);
				}

			}
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(ShowCustomerDiscount)(ActivityDiscount): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE ShowCustomerDiscount(ActivityDiscount): " + e.toString());
			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	public static void DisplayDiscount(Context context) {
	   try{
		((Activity) context).startManagingCursor(cDiscount);

		int rec = 0;
		if (cDiscount.moveToFirst()) {

			do {
				HashMap<String, String> map = new HashMap<String, String>();

				rec++;			
				Double DiscAmt = cDiscount.getDouble(cDiscount.getColumnIndexOrThrow("DiscAmt"));
				Double DiscPer = cDiscount.getDouble(cDiscount.getColumnIndexOrThrow("DiscPer"));

				map.put("row", ""
						+ cDiscount.getString(cDiscount.getColumnIndexOrThrow("Step")));

				// Quantity breaks are shown in whole break units; otherwise the break amount is
				// shown as a double string, for example "500.0".
				if ("Q".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) {
					Integer BreakQty = cDiscount.getInt(cDiscount.getColumnIndexOrThrow("BreakQty"));
					String BreakUnitCode = cDiscount.getString(cDiscount.getColumnIndexOrThrow("BreakUnitCode"));
					Double BreakUnitFactor = cDiscount.getDouble(cDiscount.getColumnIndexOrThrow("BreakUnitFactor"));
					String BreakUnitName = Products.GetUnitName(context, BreakUnitCode);
					// Division truncates toward zero: BreakQty 50 with factor 12 gives 4.166,
					// shown as "4" followed by the unit name.
					Integer QtyCS = (int) Math.abs(BreakQty / BreakUnitFactor);
					String strQty = (QtyCS.toString() + " " + BreakUnitName);				
					map.put("qty", strQty);
				} else {
				
					map.put("qty", ((Double) cDiscount.getDouble(cDiscount.getColumnIndexOrThrow("BreakAmt"))).toString());
				}
				map.put("discamt", DiscAmt.toString());
				map.put("discper", DiscPer.toString());

				// An empty free item code leaves both free columns blank.
				if ("".equals(cDiscount.getString(cDiscount.getColumnIndexOrThrow("FreeItemCode")))) {
					map.put("freeitem", "");
					map.put("freeqty", "");
				} else {
					Integer FreeQty = cDiscount.getInt(cDiscount.getColumnIndexOrThrow("FreeQty"));
					String FreeUnitCode = cDiscount.getString(cDiscount.getColumnIndexOrThrow("FreeUnitCode"));
					Double FreeUnitFactor = cDiscount.getDouble(cDiscount.getColumnIndexOrThrow("FreeUnitFactor"));
					String FreeUnitName = Products.GetUnitName(context, FreeUnitCode);
					Integer QtyFreeCS = (int) Math.abs(FreeQty / FreeUnitFactor.doubleValue());
					// Shows FreeQty as stored, followed by the free unit's name.
					String strQty = (FreeQty.toString() + " " + FreeUnitName);
					map.put("freeitem", cDiscount.getString(cDiscount.getColumnIndexOrThrow("FreeItemCode")));
					map.put("freeqty", strQty);
				}

				// Rows are appended without clearing first, so mylist keeps earlier rows until
				// deleteCheckedItems clears it.
				mylist.add(map);
				
			} while (cDiscount.moveToNext());
		} else
			resultsView.setText("DB EMPTY!!");
		
		// Replaces the adapter built in onCreate with one using the corderdetail row layout and
		// the same six keys.
		mSchedule = new SimpleAdapter(context, mylist, R.layout.corderdetail,
				new String[] { "row", "qty", "discamt", "discper",
						"freeitem", "freeqty" }, new int[] {
						R.id.ColSeq, R.id.ColBreak, R.id.ColDiscAmt,
						R.id.ColDiscPer, R.id.ColFreeItem, R.id.ColFreeQty });
		
		list.setTextFilterEnabled(true);
		list.invalidateViews();
		list.setAdapter(mSchedule);
		
	   }catch(Exception e){
		   Function.Msg(context, "ERROR", "ERROR IN CODE(DisplayDiscount)(Discount): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(Discount): " + e.toString());
			e.printStackTrace();
	   }

	}

	/**
	 * Clears all rows and redraws the list.
	 */
	public static void deleteCheckedItems() {
		mylist.clear();
		ActivityDiscount.list.invalidateViews();
	}
	/**
	 * Disables the keyguard while this window is shown; onDetachedFromWindow re-enables it.
	 */
	@Override
	public void onAttachedToWindow() {
		Log.d("BB", "onAttachedToWindow");
		KeyguardManager km = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
		kl = km.newKeyguardLock("keyguard");
		kl.disableKeyguard();
		super.onAttachedToWindow();
	}
	private KeyguardManager.KeyguardLock kl;
	@Override
	public void onDetachedFromWindow() {
		if (kl != null) {
			kl.reenableKeyguard();
			kl = null;
		}
		super.onDetachedFromWindow();
	}
	/**
	 * Back, Menu and Home only show a toast and are consumed, so the screen is left through Done.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
	        Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
	        return true;
	    }
		else if(keyCode == KeyEvent.KEYCODE_MENU){
			Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
			return true;
		}
		else if(keyCode == KeyEvent.KEYCODE_HOME){
			Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
			return true;
		}
		 return super.onKeyDown(keyCode, event);
		
	}

}
