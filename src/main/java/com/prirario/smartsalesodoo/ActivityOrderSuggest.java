/*
 * Builds a list of suggested items once, when the screen is created, and then waits for a tap and
 * a quantity. Each tap loads the product into the shared Products state. Add runs Add_Line's
 * checks, and only if they pass does SaveSKU copy Products and the quantity into Order's static
 * fields and save the line. Both ways out run Update_Order first, but only once a line was saved
 * here. SaveSKU reads what Add_Line loaded into Products, so the two must run in that order with
 * no other product lookup in between.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Suggested lines for the order just created (Order.OrderNo, Customer.CustNo): the items counted
 * on the customer's shelf at today's call card and the items of the customer's order history
 * (SQLiteDB.getOrderSuggest), each with its shelf count and last order date. A tapped item is added
 * in its default unit at the customer's price list price, as ActivityOrderAddItem adds a line.
 * "Other items" goes on to ActivityOrderAddItem, Next to the order lines (or to
 * ActivityOrderAddItem while the order has none).
 */
public class ActivityOrderSuggest extends Activity {

    /**
     * Static, so disablebtn and enablebtn can reach them without an instance; each onCreate
     * rebinds them to the newest screen.
     */
    private static Button btnAdd;
    private static Button btnOther;
    private static Button btnNext;

    private ListView list;
    private TextView iItem;
    private EditText iQty;

    /**
     * One map per list row, keyed itemcode, itemdesc, count, lastorder and qty. The same list
     * backs mSchedule, so changing a map and calling notifyDataSetChanged updates its row.
     */
    private ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
    private SimpleAdapter mSchedule;
    /**
     * An empty string means no item is selected; Add_Line rejects that case, and Add clears it
     * again after each saved line.
     */
    private String SelectedItemCode = "";
    /**
     * Set only after a line is saved, so leaving without adding anything skips the order
     * recalculation.
     */
    private Boolean _modified = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RBS.changeLang(RBS.Language, this);
        setContentView(R.layout.ordersuggest);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setTitleColor(Color.WHITE);
        setTitle(getString(R.string.OrderSuggest) + " : " + Order.OrderNo);

        list = (ListView) findViewById(R.id.SCHEDULE);
        iItem = (TextView) findViewById(R.id.OrderSuggest_Item);
        iQty = (EditText) findViewById(R.id.OrderSuggest_Qty);
        btnAdd = (Button) findViewById(R.id.buttonsave);
        btnOther = (Button) findViewById(R.id.button3);
        btnNext = (Button) findViewById(R.id.buttonNext);

        // Rows must exist before the listeners are set, since the click handlers index mylist by
        // position.
        Show_Suggest();
        setWidgetsListener();
    }

    private void Show_Suggest() {
        try {
            // The call card date is used to find the shelf count taken at that visit, which feeds
            // both the suggestion query and each row's count.
            String CallDate = SQLiteDB.getCallCardDate(Customer.CustNo);
            Cursor cSuggest = SQLiteDB.getOrderSuggest(CallDate, Customer.CustNo);
            if (cSuggest.moveToFirst()) {
                do {
                    String ItemCode = cSuggest.getString(cSuggest.getColumnIndex("ItemCode"));
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("itemcode", ItemCode);
                    map.put("itemdesc", Products.Get_ItemDesc(this, ItemCode));

                    String Count = "";
                    // Only the first matching row is read: a row with Qty 5 shows "5 " followed by
                    // its UnitName. Without a row the count stays empty.
                    Cursor cCount = SQLiteDB.getOrderSuggestByItem(CallDate, Customer.CustNo, ItemCode);
                    if (cCount.moveToFirst()) {
                        Count = cCount.getInt(cCount.getColumnIndex("Qty")) + " " + cCount.getString(cCount.getColumnIndex("UnitName"));
                    }
                    cCount.close();
                    map.put("count", Count);

                    String LastOrder = "";
                    // The last row of this customer's history for the item gives the date shown;
                    // with no history the date is left empty.
                    Cursor cHistory = SQLiteDB.getOrderSuggestByItem(Customer.CustNo, ItemCode);
                    if (cHistory.moveToLast()) {
                        LastOrder = cHistory.getString(cHistory.getColumnIndex("InvDate"));
                    }
                    cHistory.close();
                    map.put("lastorder", LastOrder);
                    // Starts empty and is filled with the entered quantity once Add saves the
                    // line.
                    map.put("qty", "");
                    mylist.add(map);
                } while (cSuggest.moveToNext());
            }
            cSuggest.close();
        } catch (Exception e) {
            // The error is shown, but the adapter below is still built, so any rows read before
            // the failure are listed.
            Function.Msg(this, "ERROR", "ERROR IN CODE(Show_Suggest)(ActivityOrderSuggest): " + e.toString());
            Log.e("ERROR", "Show_Suggest(ActivityOrderSuggest): " + e.toString());
            e.printStackTrace();
        }
        // The key array and the view-id array pair up by position, so itemcode goes to
        // R.id.itemcode, count to OrderSuggest_Count, and so on.
        mSchedule = new SimpleAdapter(this, mylist, R.layout.cordersuggest,
                new String[]{"itemcode", "itemdesc", "count", "lastorder", "qty"},
                new int[]{R.id.itemcode, R.id.itemdesc, R.id.OrderSuggest_Count, R.id.OrderSuggest_LastOrder, R.id.qty});
        list.setAdapter(mSchedule);
    }

    private void setWidgetsListener() {
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SelectedItemCode = mylist.get(position).get("itemcode");
                String iOnhand = "";
                Products.GetProductSKU(ActivityOrderSuggest.this, SelectedItemCode);
                // Stock is only formatted when some is on hand; at zero or below the label ends in
                // "Stock: " with nothing after it.
                if (Products.SKU.OnhandQty > 0) {
                    iOnhand = OrderLogic.Show_Onhand(ActivityOrderSuggest.this, SelectedItemCode, Products.SKU.OnhandQty);
                }
                iItem.setText(SelectedItemCode + " " + mylist.get(position).get("itemdesc") + " Stock: " + iOnhand);
                iQty.setText("");
                // Focus moves to the quantity field so the amount can be typed straight after the
                // tap.
                iQty.requestFocus();
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The buttons stay off while the line is checked and saved, and come back on
                // whether it passes or fails.
                disablebtn();
                if (Add_Line()) {
                    _modified = true;
                    // Every row with the selected code gets the quantity, so a code listed twice
                    // shows it twice.
                    for (HashMap<String, String> map : mylist) {
                        if (SelectedItemCode.equals(map.get("itemcode"))) {
                            map.put("qty", iQty.getText().toString().trim());
                        }
                    }
                    mSchedule.notifyDataSetChanged();
                    SelectedItemCode = "";
                    iItem.setText("");
                    iQty.setText("");
                }
                enablebtn();
            }
        });

        btnOther.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                disablebtn();
                Update_Order();
                Products.ItemCodeSearch = "";
                Intent myIntent = new Intent(ActivityOrderSuggest.this, ActivityOrderAddItem.class);
                startActivity(myIntent);
                // finish() takes this screen off the back stack, so returning from the add-item
                // screen does not land here.
                finish();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                disablebtn();
                Update_Order();
                Products.ItemCodeSearch = "";
                Intent myIntent;
                // HasDetail is read after Update_Order, so a line added here sends the user to the
                // order lines.
                if (Order.HasDetail(ActivityOrderSuggest.this, Order.OrderNo)) {
                    myIntent = new Intent(ActivityOrderSuggest.this, ActivityOrderDetail.class);
                } else {
                    myIntent = new Intent(ActivityOrderSuggest.this, ActivityOrderAddItem.class);
                }
                startActivity(myIntent);
                finish();
            }
        });
    }

    /**
     * Promotions and totals are worked out once the suggested lines are in.
     */
    private void Update_Order() {
        if (_modified && Order.HasDetail(this, Order.OrderNo)) {
            OrderLogic.Update_Order(this);
        }
    }

    /**
     * Adds the selected item in its default unit with the checks ActivityOrderAddItem makes on a
     * paid line; false (after the message) when one fails.
     */
    private Boolean Add_Line() {
        if (SelectedItemCode.equals("")) {
            DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidItemData), this);
            return false;
        }
        String strQty = iQty.getText().toString().trim();
        int parsedQty = 0;
        try {
            // Text that is not a whole number counts as 0, so "abc", "" and "0" all get the
            // invalid-quantity message.
            parsedQty = Integer.parseInt(strQty);
        } catch (NumberFormatException e) {
            parsedQty = 0;
        }
        if (strQty.equals("") || parsedQty == 0) {
            DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidQtyData), this);
            return false;
        }
        // The third argument is true for an order type starting with VS.
        Products.GetProductSKU(this, SelectedItemCode, Order.OrderType.startsWith("VS"), false);
        // A VS item is only found while the van holds some of it.
        if (!Products.IsRecord) {
            DialogClass.alertbox(getString(R.string.Message), getString(R.string.ThisItemisnotenoughforsell), this);
            return false;
        }
        // Both "0" and an empty flag count as not held; any other value blocks the item.
        if (!Products.IsCancel.equals("0") && !Products.IsCancel.equals("")) {
            DialogClass.alertbox(getString(R.string.Message), getString(R.string.ThisItemwasholding), this);
            return false;
        }
        // One order keeps one VAT type, set by the lines it already has.
        Order.VatType = Order.Exist_Detail_IV(this, Order.OrderNo) ? "IV" : "EV";
        // A product whose tax has price_include "1" is IV (price includes VAT), and any other
        // value makes it EV.
        String EV_IV = "1".equals(Products.Tax.price_include) ? "IV" : "EV";
        // On an empty order the check is skipped, so the first line decides the type. For example,
        // once an IV line is in, an EV product is refused.
        if (Order.HasDetail(this, Order.OrderNo) && !Order.VatType.equals(EV_IV)) {
            DialogClass.alertbox(getString(R.string.Message), getString(R.string.Vat) + " " + getString(R.string.InvalidItemData), this);
            return false;
        }
        Order.VatType = EV_IV;
        String UnitCode = Products.Get_UnitCode_Default(this, SelectedItemCode);
        Products.Get_UnitOfItem(this, Customer.PriceListNo, SelectedItemCode, UnitCode);
        // Catches a missing default unit, a unit with no row in the customer's price list, or a
        // price of 0.
        if ("".equals(UnitCode) || !Products.UnitOfItem.IsRecord || Products.UnitOfItem.PriceList == 0) {
            DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidUnitData), this);
            return false;
        }
        // Matched on item and unit together, so the same item could still be added in another
        // unit.
        if (Order.HasDetail(this, Order.OrderNo, SelectedItemCode, UnitCode)) {
            DialogClass.alertbox(getString(R.string.Message), getString(R.string.Duplicateitemcode), this);
            return false;
        }
        // PackSize is the base quantity in one ordered unit: a UnitFactor of 0.25 gives round(1 /
        // 0.25) = 4.
        Integer PackSize = (int) Math.round(1 / Products.UnitOfItem.UnitFactor);
        Integer QtyCS = Integer.parseInt(strQty);
        // Van stock is compared in base units: 3 units of pack 4 need 12, so an on-hand of 10
        // refuses the line.
        if (Order.OrderType.startsWith("VS") && QtyCS * PackSize > Products.OnhandQty) {
            DialogClass.alertbox(getString(R.string.Message), getString(R.string.ThisItemisnotenoughforsell), this);
            return false;
        }
        // The header's VAT type is written before the line, so the next Add_Line reads it back
        // through Exist_Detail_IV.
        Order.Update_Header_VatType(this, Order.OrderNo, Order.VatType);
        return SaveSKU(UnitCode, PackSize, QtyCS);
    }

    private Boolean SaveSKU(String UnitCode, Integer PackSize, Integer QtyCS) {
        Boolean Result = false;
        try {
            Order.IsRecord2 = false;
            Order.OrderNo2 = Order.OrderNo;
            Order.Seq = (short) (Order.GetMaxSeqOrder(this, Order.OrderNo) + 1);
            // Products.ItemCode, Products.Price and the Tax fields come from Add_Line's
            // GetProductSKU call and must not be reloaded in between.
            Order.ItemCode = Products.ItemCode;
            Order.IsFree = 0;
            Order.FlagFree = "";
            Order.GLAccount = "";
            Order.PackSize = PackSize;
            Order.UnitCode = UnitCode;
            Order.UnitFactor = Products.UnitOfItem.UnitFactor;
            Order.Price = Products.UnitOfItem.PriceList;
            Order.OrderQtyCS = QtyCS;
            // OrderQty is in base units and OrderQtyCS in ordered units: 3 × pack 4 = 12.
            Order.OrderQty = QtyCS * PackSize;
            Order.Cost = Products.Price;
            // The price is per ordered unit: 3 units at 120 gives an Amount of 360.
            Order.Amount = Order.Price * Order.OrderQtyCS;

            // A line added here starts with no item, group, free or average discount; every one of
            // these fields is zeroed so nothing carries over from an earlier line in the shared
            // Order state.
            Order.ItemDisc = 0.00;
            Order.DiscLevel1 = 0.00;
            Order.DiscLevel2 = 0.00;
            Order.DiscLevel3 = 0.00;
            Order.ItemDiscPerAmt = 0.00;
            Order.ItemDiscBaht = 0.00;
            Order.AvgGroupDisc = 0.00;
            Order.GroupDiscLevel1 = 0.00;
            Order.GroupDiscLevel2 = 0.00;
            Order.GroupDiscLevel3 = 0.00;
            Order.GroupDiscPerAmt = 0.00;
            Order.GroupDiscBaht = 0.00;
            Order.FreeItemDisc = 0.00;
            Order.FreeDiscLevel1 = 0.00;
            Order.FreeDiscLevel2 = 0.00;
            Order.FreeDiscLevel3 = 0.00;
            Order.FreeItemDiscPerAmt = 0.00;
            Order.FreeItemDiscBaht = 0.00;
            Order.FreeAvgGroupDisc = 0.00;
            Order.FreeGroupDiscLevel1 = 0.00;
            Order.FreeGroupDiscLevel2 = 0.00;
            Order.FreeGroupDiscLevel3 = 0.00;
            Order.FreeGroupDiscPerAmt = 0.00;
            Order.FreeGroupDiscBaht = 0.00;
            Order.AvgCustDisc = 0.00;
            Order.AvgShopTypeDisc = 0.00;
            Order.AvgDiscPer = 0.00;
            Order.AvgDiscBaht = 0.00;

            // When Factor6 is exactly 1.00 and Factor7 is positive, VAT is worked on Factor7 per
            // unit rather than on the line amount: Factor7 10 × 3 units gives AmountOfTax 30.
            if (Products.Factor6.equals(1.00) && Products.Factor7 > 0.00) {
                Order.PriceOfTax = Products.Factor7;
                Order.AmountOfTax = Order.PriceOfTax * Order.OrderQtyCS;
                Order.NetAmountOfTax = NumberFormat.format(Order.AmountOfTax, 2);
                Order.NetAmount = NumberFormat.format(Order.Amount, 4);
                Order.VatAmount = NumberFormat.format(OrderLogic.Calculate_VAT_Product(Order.AmountOfTax,
                        Products.Tax.id.toString(), Products.Tax.price_include, Products.Tax.amount), 4);
            } else {
                // Otherwise the tax-base fields are zeroed and VAT is worked from NetAmount, the
                // line amount to 4 decimal places.
                Order.PriceOfTax = 0.00;
                Order.AmountOfTax = 0.00;
                Order.NetAmountOfTax = 0.00;
                Order.NetAmount = NumberFormat.format(Order.Amount, 4);
                Order.VatAmount = NumberFormat.format(OrderLogic.Calculate_VAT_Product(Order.NetAmount,
                        Products.Tax.id.toString(), Products.Tax.price_include, Products.Tax.amount), 4);
            }

            Order.FreeBy = "";
            Order.Selected = 0;
            Order.WhsCode = Sales.WhsCode;
            Order.ItemPoint = 0.00;
            Order.GroupPoint = 0.00;
            Order.FreeByPromType = "";
            Order.FreeByPromNo = "";
            Order.FreeByPromCode = "";
            Order.FreeByStepNo = 0;
            Order.OrderType2 = Order.OrderType;
            Order.TAX.id = Products.Tax.id;
            Order.TAX.price_include = Products.Tax.price_include;
            Order.TAX.amount_type = Products.Tax.amount_type;
            Order.TAX.amount = Products.Tax.amount;

            Result = SQLiteDB.SaveDetail(this);
            if (Result && Order.OrderType.startsWith("VS")) {
                // The van's stock is reduced by OrderQty in base units, with the on-hand quantity
                // read by Add_Line passed along.
                Result = SQLiteDB.UpdateStockOnVan(this, false, Sales.VanNo, Order.ItemCode, Products.OnhandQty, Order.OrderQty);
                // The in-memory on-hand quantity is also reduced, so a later line in the same
                // session is checked against what is left.
                Products.OnhandQty = Products.OnhandQty - Order.OrderQty;
            }
        } catch (Exception ex) {
            Log.e("ERROR", "SaveSKU(ActivityOrderSuggest): " + ex.toString());
            DialogClass.alertbox("SaveSKU(ActivityOrderSuggest)", ex.toString(), this);
            // Any exception is reported in a dialog and makes Add keep the entry, just like a
            // failed check.
            Result = false;
        }
        return Result;
    }

    /**
     * The buttons are static, so these act on the most recently created screen.
     */
    private static void disablebtn() {
        btnAdd.setEnabled(false);
        btnOther.setEnabled(false);
        btnNext.setEnabled(false);
    }

    private static void enablebtn() {
        btnAdd.setEnabled(true);
        btnOther.setEnabled(true);
        btnNext.setEnabled(true);
    }

    private KeyguardManager.KeyguardLock lock;

    @Override
    public void onAttachedToWindow() {
        // While this window is attached the lock screen is turned off; the matching lock is
        // released in onDetachedFromWindow.
        lock = ((KeyguardManager) getSystemService(KEYGUARD_SERVICE)).newKeyguardLock(KEYGUARD_SERVICE);
        lock.disableKeyguard();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // The null check and reset stop the lock from being re-enabled twice.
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
        // Any other key is handled by Activity as usual.
        return super.onKeyDown(keyCode, event);
    }
}
