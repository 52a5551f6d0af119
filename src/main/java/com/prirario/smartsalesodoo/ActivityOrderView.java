package com.prirario.smartsalesodoo;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

/**
 * Order summary of the current order (Order.OrderNo): customer profile, shipping and totals in
 * three tabs. Back returns to the order lines. Next finishes a new order: one-time customer
 * details, then for a VS order paid by cash or cheque the payment and outstanding and the payment
 * screen, for credit the outstanding, then the print (or, with no printer, status P and back to the
 * order list). On a printed order Next prints a copy.
 */
public class ActivityOrderView extends AppCompatActivity {
    private KeyguardManager.KeyguardLock lock;

    /**
     * Static, so disablebtn and enablebtn can reach them; bindWidgets rebinds them on each create.
     */
    private static Button mBackButton;
    private static Button mNextButton;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RBS.changeLang(RBS.Language, this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.orderview);
        setTitleColor(Color.WHITE);
        setTitle(getString(R.string.OrderView) + " : " + Order.OrderNo);

        // The totals may have changed (lines, bill discount) since the caller loaded the header.
        Order.GetHeader(this, Order.OrderNo);

        bindWidgets();
        setWidgetsListener();
    }

    private void bindWidgets() {
        mBackButton = (Button) findViewById(R.id.buttonBack);
        mNextButton = (Button) findViewById(R.id.buttonNext);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.OrderProfile)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.OrderShipping)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.OrderSummary)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // All three pages are kept, so the shipping fields can be read on Next from any tab.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
    }

    private void setWidgetsListener() {
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disablebtn();
                // The shipping fields are saved before the lines screen replaces this one.
                Save_Shipping();
                Intent myIntent = new Intent(ActivityOrderView.this, ActivityOrderDetail.class);
                startActivity(myIntent);
                finish();
            }
        });

        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disablebtn();
                try {
                    // N is a new order and is finished, P is printed and prints a copy; any other
                    // status is refused.
                    if ("N".equals(Order.OrderStatus.toUpperCase())) {
                        // An order with no lines cannot be finished.
                        if (!Order.HasDetail(ActivityOrderView.this, Order.OrderNo)) {
                            DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidOrderData), ActivityOrderView.this);
                            enablebtn();
                            return;
                        }
                        // The shipping fields are written first and the header read again, so the
                        // steps below see them.
                        Save_Shipping();
                        Order.GetHeader(ActivityOrderView.this, Order.OrderNo);
                        // A one-time customer's name and address are taken first; that screen
                        // then finishes the order as below.
                        if (Customer.OneTime == 1) {
                            CustOneTime.FromModule = "Order";
                            Intent myIntent = new Intent(ActivityOrderView.this, ActivityCustomerOneTimeEdit.class);
                            startActivityForResult(myIntent, 0);
                            finish();
                            return;
                        }
                        Finish_Order();
                    } else if ("P".equals(Order.OrderStatus.toUpperCase())) {
                        Print_Copy();
                    } else {
                        DialogClass.alertbox(getString(R.string.Message), getString(R.string.Cannotdothisoption), ActivityOrderView.this);
                        enablebtn();
                    }
                } catch (Exception e) {
                    enablebtn();
                    Function.Msg(ActivityOrderView.this, "ERROR", "ERROR IN CODE(Next)(ActivityOrderView): " + e.toString());
                    Log.e("ERROR", "Next(ActivityOrderView): " + e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Keeps the reference, ship date, ship-to branch and note of an open, unsent order.
     */
    private void Save_Shipping() {
        // Only an open order with SyncStatus 0 is written; otherwise the stored fields are left as
        // they are.
        if (!"N".equals(Order.OrderStatus.toUpperCase()) || Order.SyncStatus != 0) {
            return;
        }
        try {
            Order.PONo = OrderShippingFragment.getRefNo();
            Order.ShipDate = OrderShippingFragment.getRefDate();
            Order.BranchNo = OrderShippingFragment.getShipCode();
            Order.ShipAddr = OrderShippingFragment.getShipAddr();
            Order.Note = OrderShippingFragment.getNote();
            SQLiteDB.UpdatePO_Shipping(this);
        } catch (Exception e) {
            Log.e("ERROR", "Save_Shipping(ActivityOrderView): " + e.toString());
        }
    }

    /**
     * The routes of the one-time customer screen's Next: cash or cheque on a VS order takes the
     * payment (a cheque not picked up now stays outstanding like credit); credit on a VS order is
     * left outstanding; then the order is printed.
     */
    private void Finish_Order() {
        String PayType = Customer.PayType.toUpperCase();
        Boolean VS = Order.OrderType.startsWith("VS");
        // Cash is always paid now; a cheque only when VSCQ_Payment is false.
        Boolean PayNow = "CA".equals(PayType) || ("CQ".equals(PayType) && !Order.VSCQ_Payment);

        // Only an explicit false stops here; a null result goes on.
        if (VS && ("CA".equals(PayType) || "CQ".equals(PayType) || "CR".equals(PayType))
                && Boolean.FALSE.equals(ActivityCustomerOneTimeEdit.CreatePaymentAndOutStanding(this))) {
            enablebtn();
            return;
        }

        if (VS && PayNow) {
            Payment.IsPrintOrder = true;
            // Cash needs no New_Payment; a cheque paid now does, and its failure stops with the
            // buttons back.
            Boolean Result = "CA".equals(PayType) || PaymentLogic.New_Payment(this);
            if (!Result) {
                enablebtn();
                return;
            }
            Order.CaseInsuranceNo = "";
            Order.CaseRefundNo = "";
            // The order is the payment's only invoice.
            Payment.strInvNumber = "" + Order.OrderNo;
            Payment.InvNumber = Order.OrderNo;
            Payment.InvNo_Count = 1;
            // Every print path here sets this same FromPrint value; UsePrintCopy is 0 here and 1
            // only in Print_Copy.
            RBS.FromPrint = "OderView";
            RBS.UsePrintCopy = 0;
            DisplaySetting.BackMenu(this);
            Intent myIntent = new Intent(this, ActivityPaymentView.class);
            startActivityForResult(myIntent, 0);
            finish();
            return;
        }

        Log.d("BB", "RBS.Printer = " + RBS.Printer);
        // With no printer the order is marked P and its working time stamped without printing,
        // then the order list opens.
        if (RBS.Printer.equals("None")) {
            OrderLogic.Update_Status_P(this);
            WorkingTime.Stamp_Update_WT(this, "order");
            Back_To_List();
        } else {
            RBS.FromPrint = "OderView";
            RBS.UsePrintCopy = 0;
            Start_Print();
        }
    }

    /**
     * A printed order is printed again as a copy; with no printer there is nothing to do.
     */
    private void Print_Copy() {
        if (RBS.Printer.equals("None")) {
            enablebtn();
            return;
        }
        Payment.IsPrintOrder = false;
        RBS.FromPrint = "OderView";
        RBS.UsePrintCopy = 1;
        Start_Print();
    }

    private void Start_Print() {
        // Only these two models open the print screen; with any other the buttons come back and
        // the screen stays.
        if (RBS.PrinterModel.equals("Zenrato") || RBS.PrinterModel.equals("Zebra")) {
            DisplaySetting.BackMenu(this);
            Intent myIntent = new Intent(this, PrintConfirmOrder.class);
            startActivityForResult(myIntent, 0);
            finish();
        } else {
            enablebtn();
        }
    }

    private void Back_To_List() {
        Intent myIntent;
        // Entered from OrderAudit or CustomerMenu, this goes back to ActivityOrderByCust;
        // otherwise to ActivityOrder.
        if (RBS.From.equals("OrderAudit") || RBS.From.equals("CustomerMenu")) {
            myIntent = new Intent(this, ActivityOrderByCust.class);
        } else {
            myIntent = new Intent(this, ActivityOrder.class);
        }
        startActivityForResult(myIntent, 8);
        finish();
    }

    /**
     * The buttons are static, so these act on the most recently created screen.
     */
    private static void disablebtn() {
        mBackButton.setEnabled(false);
        mNextButton.setEnabled(false);
    }

    private static void enablebtn() {
        mBackButton.setEnabled(true);
        mNextButton.setEnabled(true);
    }

    @Override
    public void onAttachedToWindow() {
        lock = ((KeyguardManager) getSystemService(
                Context.KEYGUARD_SERVICE)).newKeyguardLock(Context.KEYGUARD_SERVICE);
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

    /**
     * Back, Menu and Home only show a toast; the screen is left through its buttons.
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

    /**
     * The tab order fixes the pages: 0 profile, 1 shipping, and any later position the summary.
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        int mNumOfTabs;

        public PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return OrderProfileFragment.newInstance(Order.OrderNo);
                case 1:
                    return OrderShippingFragment.newInstance(Order.OrderNo);
                default:
                    return OrderSummaryFragment.newInstance(Order.OrderNo);
            }
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }
}
