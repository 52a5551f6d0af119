/*
 * Shows a van stock balance report: a spinner of product categories filters a list of items with
 * their on-hand and damaged quantities, and a Print button starts printing for one of those two
 * quantity kinds. Picking a category clears the shared RBS report parameters and reloads the list
 * from Products.Select_Product_VS. Pressing Print checks Bluetooth, stores the class and category
 * in RBS, then asks which quantity kind to print. Ok queries SQLiteDB for that kind on Sales.VanNo
 * and, when rows exist and the printer settings allow, sets RBS.ReportStockBalandchooseType and
 * opens PrintConfirmReportStockBalance. The keyguard is disabled while the window is attached.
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class ActivityReportStockBalance extends Activity {
	/**
	 * Keyguard lock held between onAttachedToWindow and onDetachedFromWindow; null when none is
	 * held.
	 */
	private KeyguardManager.KeyguardLock kl;
	private Cursor cCategory;
	private Cursor cItem;
	/**
	 * Cursor from the last Ok in the print dialog; only its row count is used here, to decide
	 * whether there is anything to print.
	 */
	private Cursor mCItem;
	private Spinner spinnerCategory;

	/**
	 * Static so the static enablebtn and disablebtn can reach them; they point at the views of the
	 * most recently created instance.
	 */
	private static Button Back;
	private static Button Print;

	private ListView list;
	/**
	 * Sent with iCategoryCode to each product and stock query, and copied into RBS.rClass on
	 * Print.
	 */
	private String iClassCode = "";
	/**
	 * Set from the CategoryCode column of the spinner's selected row and mirrored into
	 * MainParameter.sCategoryCode.
	 */
	private String iCategoryCode = "";
	
	/**
	 * buffKey holds the radio choice while the dialog is open; selected is the choice confirmed
	 * with Ok and also decides which row the next dialog opens with checked. 0 leads to the
	 * OnhandQty query, any other value to the DamageQty query.
	 */
	private int buffKey = 0;
	private int selected = 0;
	
	/**
	 * Row counts of the last on-hand and damaged stock queries; a count of 0 blocks printing and
	 * shows a message instead.
	 */
	int TotalRows_OnhandQty = 0;
	int TotalRows_DamageQty = 0;

	private static final boolean D = true;
	private static final String TAG = "StockBalance";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RBS.changeLang(RBS.Language, this);

		this.setContentView(R.layout.reportstockbalance);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setTitleColor(Color.WHITE);
		this.setTitle("Stock Balance Report ");

		spinnerCategory = (Spinner) findViewById(R.id.spinner1);
		Back = (Button) findViewById(R.id.buttonBack);
		Print = (Button) findViewById(R.id.buttonNext);
		list = (ListView) findViewById(R.id.SCHEDULE);

		// Filling the spinner here also fires the first onItemSelected once the spinner is laid
		// out, which loads the list for the first category, so no separate list load is needed.
		Display_Category_NEW();

		spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// The spinner adapter is cursor-backed, so the item is the category cursor moved
				// to the chosen row.
				Cursor c = (Cursor) parent.getItemAtPosition(position);
				iCategoryCode = c.getString(c.getColumnIndex("CategoryCode"));
				Log.d("BB", "Selected_CategoryCode : " + iCategoryCode);
				MainParameter.sCategoryCode = iCategoryCode;
				// Clears the shared report parameters before reloading, so a later print only sees
				// the filter that Print writes again.
				deleteCheckedItems();
				DisplayItem();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}
		});

		Back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(ActivityReportStockBalance.this, ActivityReport.class);
				startActivity(myIntent);
				finish();
			}
		});

		Print.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Verifica si el dispositivo tiene bluetooth y esta encendido.
				BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				// A device without Bluetooth gives a null adapter; either that or a disabled
				// adapter stops here before any report state is changed.
				if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
					RBS.MessageBox(ActivityReportStockBalance.this, getString(R.string.Message), "Please enable bluetooth");
					return;
				}

				// Set report parameters
				RBS.FromPrintReport = "";
				// These are written before the dialog opens, so they stay set even if the user
				// then cancels.
				RBS.rClass = iClassCode;
				RBS.rCategory = iCategoryCode;

				if (D)
					Log.i(TAG, "show Dialog ButtonClick");

				AlertDialog.Builder builder = new AlertDialog.Builder(ActivityReportStockBalance.this);
				builder.setTitle("กรุณาเลือก จำนวนสินค้า ของดี/ของเสีย");
				CharSequence[] choiceList = { "ของดี", "ของเสีย" };

				// The list starts checked at the last confirmed choice; taps only update buffKey,
				// and nothing is committed until Ok.
				builder.setSingleChoiceItems(choiceList, selected, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						buffKey = which;
					}
				}).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// In the positive button callback, which identifies the button rather than
						// a list row, so the choice is read from buffKey.
						Log.d(TAG, "Which value=" + which);
						Log.d(TAG, "Selected value=" + buffKey);
						selected = buffKey;

						Log.d(TAG, "Selected value=" + selected);
						
						if(selected ==0){
							// Only the row count of this cursor matters here: with one or more
							// rows the print type becomes Onhand and, for Zenrato or Zebra, the
							// confirmation screen opens and this screen finishes.
							mCItem = SQLiteDB.getStockOnVan_OnhandQty(iClassCode, iCategoryCode , Sales.VanNo );
							TotalRows_OnhandQty = mCItem.getCount();
							if (TotalRows_OnhandQty > 0 ) {									
								RBS.ReportStockBalandchooseType ="Onhand";
								// With printer "None", or a model other than Zenrato or Zebra, Ok
								// does nothing visible.
								if (!RBS.Printer.equals("None")) {
									// Zenrato
									if (RBS.PrinterModel.equals("Zenrato")) {
										Intent myIntent = new Intent(ActivityReportStockBalance.this, PrintConfirmReportStockBalance.class);
										startActivityForResult(myIntent, 0);
										finish();

										// Zebra
									} else if (RBS.PrinterModel.equals("Zebra")) {
										Intent myIntent = new Intent(ActivityReportStockBalance.this, PrintConfirmReportStockBalance.class);
										startActivityForResult(myIntent, 0);
										finish();

										// Sewoo
									} else if (RBS.PrinterModel.equals("Sewoo")) {

									}
								}
							}else{
								Function.Msg(ActivityReportStockBalance.this, "แจ้งเตือน", "ไม่สามารถพิมพ์ได้ เนื่องจาก ไม่มีข้อมูล: ของดี ");									
							}
						}else{
							// Same flow as the on-hand branch, using the DamageQty query and the
							// print type Damage.
							mCItem = SQLiteDB.getStockOnVan_DamageQty(iClassCode, iCategoryCode, Sales.VanNo);
							TotalRows_DamageQty = mCItem.getCount();
							if (TotalRows_DamageQty > 0) {
								RBS.ReportStockBalandchooseType ="Damage";
								if (!RBS.Printer.equals("None")) {
									// Zenrato
									if (RBS.PrinterModel.equals("Zenrato")) {
										Intent myIntent = new Intent(ActivityReportStockBalance.this, PrintConfirmReportStockBalance.class);
										startActivityForResult(myIntent, 0);
										finish();

										// Zebra
									} else if (RBS.PrinterModel.equals("Zebra")) {
										Intent myIntent = new Intent(ActivityReportStockBalance.this, PrintConfirmReportStockBalance.class);
										startActivityForResult(myIntent, 0);
										finish();

										// Sewoo
									} else if (RBS.PrinterModel.equals("Sewoo")) {

									}
								}
							}else {
								Function.Msg(ActivityReportStockBalance.this, "แจ้งเตือน", "ไม่สามารถพิมพ์ได้ เนื่องจาก ไม่มีข้อมูล: ของเสีย ");
							}
						}
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});

				AlertDialog alert = builder.create();
				alert.show();
			}
		});
	}

	// แสดงหมวดสินค้าใน Spinner แล้วทำให้สามารถเลือกตามกลุ่มได้
	 private void Display_Category_NEW() {
	        Log.d("BB", "Display_Category_NEW");
	        cCategory = null;
	        cCategory = Products.Select_Category_All(this);
	        // Hands the cursor's lifecycle to the activity, so it is deactivated, requeried and
	        // closed along with the activity rather than by this method.
	        startManagingCursor(cCategory);

	        try {
	            String[] from = new String[] {"CategoryName"};
	            int[] to = new int[] { android.R.id.text1, };
	            SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item, cCategory, from, to, 0);
	            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	            adapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
	                @Override
	                public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
	                    // Only cursor column index 2 gets custom text: the class label from
	                    // OrderLogic.Show_Category is put before the category name. Returning
	                    // false for other columns keeps the adapter's default binding.
	                    if (columnIndex == 2) {
	                        String CategoryName = cursor.getString(cursor.getColumnIndex("CategoryName"));
	                        String ClassCode = cursor.getString(cursor.getColumnIndex("ClassCode"));
	                        String ShowCategoryName = OrderLogic.Show_Category(ClassCode);
	                        TextView tv = (TextView) view;
	                        tv.setText(ShowCategoryName + CategoryName);
	                        return true;
	                    }
	                    return false;
	                }
	            });
	            spinnerCategory.setAdapter(adapter);
	            spinnerCategory.setSelection(0);
	        } catch (Exception ex) {
	            RBS.MessageBox(this, "ERROR", "Display_Category : " + ex.getMessage());
	            ex.printStackTrace();
	        }
	    }
	
	// แสดงข้อมูลของ listview
	private void DisplayItem() {
	        Log.d("BB", "DisplayItem");

	        // The list stays disabled while the cursor and adapter are rebuilt; the finally block
	        // enables it and the Back and Print buttons again even if the query throws.
	        list.setEnabled(false);

	        try {
	            cItem = Products.Select_Product_VS(this, iClassCode, iCategoryCode, "");
	            startManagingCursor(cItem);

	            String[] columns = new String[] { "ItemCode", "default_code", "ItemDesc", "OnhandQty", "DamageQty" };
	            // The five cursor columns map to the five row views by position; the binder below
	            // overrides only the quantity views.
	            final SimpleCursorAdapter mAdapter = new SimpleCursorAdapter(this,
	                    R.layout.crowreportstockbalance, cItem, columns, new int[] { R.id.ItemCode, R.id.default_code,
	                    R.id.ItemDesc, R.id.OnhandQty, R.id.DamageQty });
	            mAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {

	                @Override
	                public boolean setViewValue(View view, Cursor cursor, int column) {

	                    String strOnhandQty = "0/0";
	                    String strDamageQty = "0/0";

	                    String ItemCode = cursor.getString(cursor.getColumnIndex("ItemCode"));
	                    
	                    Integer OnhandQty = cursor.getInt(cursor.getColumnIndex("OnhandQty"));
	                    Integer DamageQty = cursor.getInt(cursor.getColumnIndex("DamageQty"));

	                    // The column argument is the cursor's column index, not a position in
	                    // columns. For indexes 4 and 5 the raw integer is formatted by
	                    // OrderLogic.Show_Onhand together with the item code, so both quantity
	                    // kinds go through the same formatter.
	                    if (column == 4) {
	                        Log.d("BB", "OnhandQty : " + OnhandQty);

	                        strOnhandQty = OrderLogic.Show_Onhand(ActivityReportStockBalance.this, ItemCode, OnhandQty);
	                        TextView tv = (TextView) view;
	                        tv.setText(strOnhandQty);
	                        return true;
	                    }
	                    if (column == 5) {
	                        Log.d("BB", "DamageQty : " + DamageQty);

	                        strDamageQty = OrderLogic.Show_Onhand(ActivityReportStockBalance.this, ItemCode, DamageQty);
	                        TextView tv = (TextView) view;
	                        tv.setText(strDamageQty);
	                        return true;
	                    }

	                    // Other columns fall back to SimpleCursorAdapter's own text binding.
	                    return false;
	                }
	            });
	            list.setAdapter(mAdapter); // adds the data to the list

	        } catch (Exception e) {
	            DialogClass.alertbox("DisplayItem(ActOrderAddItem)", e.getMessage(), this);
	        } finally {
	            enablebtn();
	            list.setEnabled(true);
	        }
	    }

	// ปิด ปุ่ม Back, Print
	private static void disablebtn() {
		Back.setEnabled(false);
		Print.setEnabled(false);
	}

	// เปิด ปุ่ม Back, Print
	private static void enablebtn() {
		Back.setEnabled(true);
		Print.setEnabled(true);
	}

	// ลบข้อมูล
	private void deleteCheckedItems() {
		// Redraws the visible rows and resets the RBS report filter and stock-balance count to
		// their empty values.
		list.invalidateViews();
		RBS.rClass = "";
		RBS.rCategory = "";
		RBS.getCountStockBalance = 0;
	}

	@Override
	public void onAttachedToWindow() {
		Log.d("BB", "onAttachedToWindow");
		KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		// A new lock is taken each time the window attaches; disableKeyguard keeps the lock screen
		// off while this screen is shown.
		kl = km.newKeyguardLock("keyguard");
		kl.disableKeyguard();
		super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		// Re-enables only if a lock is held, and clears the field so a second detach does nothing.
		if (kl != null) {
			kl.reenableKeyguard();
			kl = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true for the key codes whose toasts read Back, Menu and Home stops their
		// default action. Leaving the screen goes through the on-screen Back button, which opens
		// ActivityReport and finishes this screen.
		if (keyCode == 4) {
			Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
			return true;
		}
		if (keyCode == 82) {
			Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
			return true;
		}
		if (keyCode == 3) {
			Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
	    // Both calls only request a collection; the runtime is free to ignore them.
	    Runtime.getRuntime().gc();
	    System.gc();
	    super.onDestroy();
	}

}
