/*
 * Shows the current customer's number and name above four tabs, each paging to a
 * FragmentViewPromotion for Order.OrderNo with its own promotion code. On each create, the four
 * Customer promotion-choice fields are logged and then reset to empty strings before any widget is
 * built. Back and Next both finish this screen, and which screen follows depends on whether the
 * order already has detail lines. The keyguard is turned off while the window is attached, and
 * hardware Back, Menu and Home are consumed with a toast.
 */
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
import android.widget.TextView;
import android.widget.Toast;

public class ActivityCustomerPromotion extends AppCompatActivity {
    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow once the keyguard is
     * re-enabled.
     */
    private KeyguardManager.KeyguardLock lock;

    private TextView mCustNo;
    private TextView mCustName;

    private TabLayout tabLayout;
    private ViewPager viewPager ;
    private PagerAdapter pageAdapter ;

    private Boolean Result = false ;
    private Button buttonBack;
    private Button buttonNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //
        setContentView(R.layout.activity_customer_promotion);

        setTitleColor( Color.WHITE );
        setTitle( getString(R.string.ViewPromotion) );

        Log.d("BB","ActivityCustomerPromotion.onCreate");

        // Logs the previous choices before the reset below wipes them.
        Log.d("BB","Customer.UseDiscPromotionItem : "+Customer.UseDiscPromotionItem);
        Log.d("BB","Customer.UseDiscPromotionGroup : "+Customer.UseDiscPromotionGroup);
        Log.d("BB","Customer.UseFreePromotionItem : "+Customer.UseFreePromotionItem);
        Log.d("BB","Customer.UseFreePromotionGroup : "+Customer.UseFreePromotionGroup);

        // Reset on every create, before bindWidgets, so the adapter and its pages are built after
        // these fields are emptied.
        Customer.UseDiscPromotionItem = "" ;
        Customer.UseDiscPromotionGroup = "" ;
        Customer.UseFreePromotionItem = "" ;
        Customer.UseFreePromotionGroup = "" ;

        bindWidgets();
        setWidgetsListener();
    }//onCreate
    //############################
    @Override
    public void onAttachedToWindow() {
        Log.i("BB", "onAttachedToWindow");
        lock = ((KeyguardManager) getSystemService(
                Context.KEYGUARD_SERVICE)).newKeyguardLock(Context.KEYGUARD_SERVICE);
        // Keeps the keyguard off while this window is attached; it is re-enabled on detach.
        lock.disableKeyguard();
        super.onAttachedToWindow();
    }
    @Override
    public void onDetachedFromWindow() {
        // The null check and reset stop a second re-enable for the same lock.
        if (lock != null) {
            lock.reenableKeyguard();
            lock = null;
        }
        super.onDetachedFromWindow();
    }
    //-------------------------------
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming Back means the hardware key never finishes this screen, so the on-screen Back
        // and Next are the way out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_MENU) {
            Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_HOME) {
            Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }//onKeyDown

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    //.............................

    private void bindWidgets(){

        buttonBack   = (Button) findViewById(R.id.buttonBack);
        buttonNext   = (Button) findViewById(R.id.buttonNext);

        mCustNo         = (TextView) findViewById(R.id.txtViewCustomerNo);
        mCustName       = (TextView) findViewById(R.id.txtViewCustomerName);
        // Read once from the static Customer when the widgets are bound, so later changes to
        // Customer are not shown.
        mCustNo.setText(Customer.CustNo);
        mCustName.setText(Customer.CustName);

        //-------------------------------------------
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        // Tab order must match the positions in PagerAdapter.getItem: I1 is 0, I2 is 1, G1 is 2
        // and G2 is 3.
        tabLayout.addTab(tabLayout.newTab().setText("I1"));
        tabLayout.addTab(tabLayout.newTab().setText("I2"));
        tabLayout.addTab(tabLayout.newTab().setText("G1"));
        tabLayout.addTab(tabLayout.newTab().setText("G2"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Passing the tab count, which is 4, makes getCount match the number of tabs.
        pageAdapter = new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pageAdapter);
        //-------------------------------------------

    }//bindWidgets

    private void setWidgetsListener() {

        // Opened over an empty order, the item screen is still underneath and takes over again.
        // Opened by the item screen's Done (which finished), Back returns to the items and Next
        // applies the chosen promotions and goes on to the order lines.
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Order.HasDetail(ActivityCustomerPromotion.this, Order.OrderNo)) {
                    startActivity(new Intent(ActivityCustomerPromotion.this, ActivityOrderAddItem.class));
                }
                ActivityCustomerPromotion.this.finish();
            }
        });
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Order.HasDetail(ActivityCustomerPromotion.this, Order.OrderNo)) {
                    // The order is updated before ActivityOrderDetail starts; with no detail
                    // lines, nothing is updated and the screen only finishes.
                    OrderLogic.Update_Order(ActivityCustomerPromotion.this);
                    startActivity(new Intent(ActivityCustomerPromotion.this, ActivityOrderDetail.class));
                }
                ActivityCustomerPromotion.this.finish();
            }
        });

        //------------------------------------------------
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // The page listener moves the tab on a swipe, and this listener moves the page on a tab
        // tap, so the two stay in step.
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

    }//SetWidgetListener

    //--------------------------------------------------
    // PagerAdapter Class
    //--------------------------------------------------
    private class PagerAdapter extends FragmentPagerAdapter {

        int mNumOfTabs;

        public PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            // Returned by getCount, so it sets how many pages the pager builds.
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            // Order.OrderNo is read when a page is built, not when the adapter is made.
            // FragmentPagerAdapter calls this only for a position whose fragment the fragment
            // manager does not already hold.
            switch (position) {
                case 0:
                    return FragmentViewPromotion.newInstance("DCI", Order.OrderNo);
                case 1:
                    return FragmentViewPromotion.newInstance("FRI", Order.OrderNo);
                case 2:
                    return FragmentViewPromotion.newInstance("DCG", Order.OrderNo);
                case 3:
                    return FragmentViewPromotion.newInstance("FRG", Order.OrderNo);
                default:
                    // Not reached while the count is 4, because the pager asks only for positions
                    // 0 to 3.
                    return null;
            }//switch
        }//getItem

        @Override
        public int getCount() {
            return mNumOfTabs;
        }//getCount

    }//private class PagerAdapter

}//ActivityCustomerPromotion
