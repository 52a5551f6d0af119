/*
 * Screen where the user enters a bill-level discount as a percentage, a fixed amount, or both,
 * against an order's subtotal, then applies it to the shared static Order state, saves it and
 * returns to the order view. onCreate binds the fields and calls ShowBillDisCount to prefill them
 * from Order. The save listener validates the input and calls CalculateBillDiscount, which checks
 * again, writes the discount into Order, spreads it over the order lines through OrderLogic and
 * saves the header. The order view then opens and this screen finishes.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class ActivityManualDiscount extends Activity {
	/**
	 * Static so the static disablebtn and enablebtn can reach them; each onCreate rebinds them to
	 * the current screen's buttons.
	 */
	private static Button isave, iback;
	/**
	 * dblTotalAfterDisc is set by ShowBillDisCount and later caps the combined discount in
	 * CalculateBillDiscount.
	 */
	private Double dblTotalBeforeDisc, dblTotalAfterDisc, dblNetBeforeBillDisc;
	private ImageView iGps,iWifi,ibluetooth;
	private EditText isubtotal;
	private EditText idisper;
	private EditText idisbath;
	private KeyguardManager.KeyguardLock keyguardLock;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);	
		// Runs before the layout is inflated by setContentView.
		RBS.changeLang(RBS.Language, this);
		this.setContentView(R.layout.discount);
		this.setTitle(getString(R.string.ManualDiscount));
		isubtotal = (EditText) findViewById(R.id.discount_subtotal);
		idisper = (EditText) findViewById(R.id.discount_per);
		idisbath = (EditText) findViewById(R.id.discount_bath);
		isave = (Button) findViewById(R.id.buttonNext);
		iback = (Button) findViewById(R.id.buttonBack);
		// Must run after the findViewById calls because it writes into the three fields.
		ShowBillDisCount();
		isave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Buttons stay disabled during processing; each early return and the catch turn
				// them back on.
				disablebtn();
				try {
					double idisper2=0,idisbath2=0,isubtotal2=0,isum=0,idisperamt=0;
					// An empty field counts as zero; text that is not a number makes parseDouble
					// throw, and the catch below shows it in a dialog.
					if (idisper.getText().toString().equals("")) {
						idisper2 =0; 
						System.out.println("idisper2=0");
					} else {
						idisper2 =Double.parseDouble(idisper.getText().toString());
						System.out.println("idisper2="+idisper2);
					}
					// Rejects 100 percent or more here; CalculateBillDiscount's own check only
					// rejects values above 100.
					if (idisper2>=100){
						System.out.println("idisper2>=100");
						DialogClass.alertbox(getString(R.string.Message), "Discount Over 100 %!!!", ActivityManualDiscount.this);								
						enablebtn();
						return;						
					}
					if (idisbath.getText().toString().equals("")) {
						idisbath2 =0; 
						System.out.println("idisbath2=0");
					} else{
						idisbath2 =Double.parseDouble(idisbath.getText().toString());
						System.out.println("idisbath2="+idisbath2);
					}
					// The subtotal has no empty-text check, so an empty field throws and is
					// reported by the catch.
					isubtotal2 =Double.parseDouble(isubtotal.getText().toString());
					System.out.println("isubtotal2="+isubtotal2);
					// Example: 10 percent of a 2000 subtotal is 200, plus a fixed 50 gives 250,
					// which passes because it is below 2000.
					idisperamt =(idisper2*isubtotal2)/100;
					System.out.println("idisperamt="+idisperamt);
					isum = idisperamt+idisbath2;
					System.out.println("isum="+isum);
					if (isum>=isubtotal2){
						System.out.println("isum>=isubtotal2");
						DialogClass.alertbox(getString(R.string.Message), "isum>=isubtotal2", ActivityManualDiscount.this);						
						enablebtn();
						return;
					}
					
					// Reads the fields again and applies the discount; its errors appear in its
					// own dialogs and are not rethrown, so the navigation below still runs.
					CalculateBillDiscount();

					Intent myIntent = new Intent(ActivityManualDiscount.this,ActivityOrderView.class);
					startActivity(myIntent);
					finish();
				} catch (Exception e) {
					enablebtn();
					DialogClass.alertbox("isave",e.getMessage(), ActivityManualDiscount.this);
					System.out.println("Nay, cannot get the selected index(ActOrderAddItem)"+ e.toString());
				}
			}
		});

		iback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				disablebtn();
				try {
					Intent myIntent = new Intent(ActivityManualDiscount.this,ActivityOrderView.class);
					startActivityForResult(myIntent, 0);
					finish();
				} catch (Exception e) {
					enablebtn();
					DialogClass.alertbox("iback",e.getMessage(), ActivityManualDiscount.this);
					System.out.println("Nay, cannot get the selected index(ActOrderAddItem)"+ e.toString());
				}
			}
		});
	}
	private static void disablebtn(){
		isave.setEnabled(false);
		iback.setEnabled(false);		
	}
	private static void enablebtn(){
		isave.setEnabled(true);
		iback.setEnabled(true);		
	}        
	/**
	 * Parses the same fields as the save listener, checks them against limits, then updates Order,
	 * the database and the credit limit in that order.
	 */
	private void CalculateBillDiscount() {
		double idisper2=0,idisbath2=0,isubtotal2=0,isum=0,idisperamt=0;
		if (idisper.getText().toString().equals("")) {
			idisper2 =0; 
			System.out.println("idisper2=0");
		} else{
			idisper2 =Double.parseDouble(idisper.getText().toString());
			System.out.println("idisper2="+idisper2);
		}
		if (idisbath.getText().toString().equals("")) {
			idisbath2 =0; 
			System.out.println("idisbath2=0");
		} else{
			idisbath2 =Double.parseDouble(idisbath.getText().toString());
			System.out.println("idisbath2="+idisbath2);
		}
		isubtotal2 =Double.parseDouble(isubtotal.getText().toString());
		idisperamt =(idisper2*isubtotal2)/100;
		isum = idisperamt+idisbath2;
		double DiscBath = idisbath2;
		double DiscPercent = idisper2;
		double DiscPercentBaht = idisperamt;

		Log.e("DiscPercentBaht-->", DiscPercentBaht + "");
		Log.e("DiscBath-->", DiscBath + "");

		if (DiscPercent>100){
			DialogClass.alertbox(getString(R.string.Message), "Discount Over 100 %!!!", ActivityManualDiscount.this);						
			return;
		}
		// The cap is dblTotalAfterDisc from ShowBillDisCount, which may be the
		// GetNetAmountForBillDiscPer figure rather than the full total.
		if (isum > dblTotalAfterDisc) {
			DialogClass.alertbox(getString(R.string.Message), "Over discount.!!!", ActivityManualDiscount.this);						
			return;
		}

		try {
			Order.DiscPer = DiscPercent;
			Order.DiscPerAmt = DiscPercentBaht;
			Order.DiscBaht = DiscBath;

			// The percent amount is spread against the total before it is reduced; the fixed
			// amount is then spread against the reduced total. Example: 2000 minus 200 gives 1800,
			// minus 50 gives 1750.
			OrderLogic.Avg_BillDiscPer(ActivityManualDiscount.this, Order.TotalAfterDisc,Order.DiscPerAmt);
			Order.TotalAfterDisc = Order.TotalAfterDisc - Order.DiscPerAmt;
			OrderLogic.Avg_BillDiscBaht(ActivityManualDiscount.this, Order.TotalAfterDisc,Order.DiscBaht);
			Order.TotalAfterDisc = Order.TotalAfterDisc - Order.DiscBaht;

			// Runs after the Order fields hold the new values, so the saved header and the
			// recomputed totals include this discount.
			SQLiteDB.UpdateHeaderBillDisc(ActivityManualDiscount.this);
			OrderLogic.Update_OrderHeaderTotal(ActivityManualDiscount.this).booleanValue();
			
			OrderLogic.Update_CreditLimit(ActivityManualDiscount.this);
		} catch (Exception ex) {
			Log.v("CalculateBillDiscount", ex.getMessage());
			DialogClass.alertbox("CalculateBillDiscount",ex.getMessage(), ActivityManualDiscount.this);
		}
	}

	private void ShowBillDisCount() {

		// When Exist_Detail_NoDisc returns true, the subtotal shown comes from
		// GetNetAmountForBillDiscPer; otherwise it is the total before discount minus shop-type
		// and customer discounts.
		if(Order.Exist_Detail_NoDisc(ActivityManualDiscount.this, Order.OrderNo)){
			dblTotalAfterDisc = Order.GetNetAmountForBillDiscPer(ActivityManualDiscount.this,Order.OrderNo);
		} else {
			dblTotalAfterDisc = Order.TotalBeforeDisc - Order.ShopTypeDisc - Order.CustDisc;
		}
		// Resets TotalAfterDisc to the base each time the screen opens, so CalculateBillDiscount
		// subtracts from that base and does not stack on an earlier bill discount.
		Order.TotalAfterDisc = Order.TotalBeforeDisc - Order.ShopTypeDisc - Order.CustDisc;

		isubtotal.setText(Double.toString(NumberFormat.format(dblTotalAfterDisc,4).doubleValue()));

		// Prefills the last saved discounts, so saving without edits applies them again to the
		// reset base.
		idisper.setText(Double.toString(Order.DiscPer));
		idisbath.setText(Double.toString(Order.DiscBaht));
	}
	@Override
	public void onAttachedToWindow() {
		Log.d("BB", "onAttachedToWindow");
		 // Turns off the lock screen while this window is attached; onDetachedFromWindow turns it
		 // back on.
		 KeyguardManager km = (KeyguardManager)getSystemService("keyguard");
	        keyguardLock = km.newKeyguardLock("keyguard");
	        keyguardLock.disableKeyguard();
		super.onAttachedToWindow();
	}
	@Override
	public void onDetachedFromWindow() {
		// The null check covers a detach that happens without a matching attach.
		if (keyguardLock != null) {
			keyguardLock.reenableKeyguard();
		}
		super.onDetachedFromWindow();
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, Menu and Home are consumed with a short toast, so the screen's own buttons are the
        // way out.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
                Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
            return true;
        }
        if(keyCode == KeyEvent.KEYCODE_MENU) {
        	Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
            return true;
        }
        
        if(keyCode == KeyEvent.KEYCODE_HOME) {
        	Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	/**
	 * Reads the battery level from the intent's "level" extra (0 if absent), shows it in the
	 * header with the current date, and sets the GPS, network and Bluetooth icons.
	 */
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			int level = intent.getIntExtra("level", 0);
			TextView txtHeader = (TextView) findViewById(R.id.Login_txtHeader);
			txtHeader.setText(getString(R.string.Discount));
			TextView txtDetail = (TextView) findViewById(R.id.Login_txtDetail);
			txtDetail.setText(Integer.toString(level) + "% "+ RBS.CurrentDate+" ");
			
			// The RBS checks return strings, so the state is found by comparing with "true".
			if(RBS.checkGPS(ActivityManualDiscount.this).equals("true"))
			{
				iGps.setBackgroundResource(R.drawable.gps);
			}
			else
			{
				iGps.setBackgroundResource(R.drawable.gps_disable);
			}
			if(RBS.checkInternet(ActivityManualDiscount.this).equals("true"))
			{
				iWifi.setBackgroundResource(R.drawable.wifi);
			}
			else
			{
				iWifi.setBackgroundResource(R.drawable.wifi_disable);
			}
			if(RBS.checkBluetooth(ActivityManualDiscount.this).equals("true"))
			{
				ibluetooth.setBackgroundResource(R.drawable.bluetooth);
			}
			else
			{
				ibluetooth.setBackgroundResource(R.drawable.wifi_disable);
			}
		}
	};
}
