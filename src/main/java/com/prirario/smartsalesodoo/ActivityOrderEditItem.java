/*
 * Edits the unit and quantity of one order line and prices it from the customer's price list.
 * ShowItem loads the line, keeping its old quantity and unit. It then fills the unit spinner from
 * a cursor, with the line's unit selected. Choosing a unit calls ShowUnit, which leaves the unit
 * and price lookup in Products.UnitOfItem for the save to read. Save checks the quantity, unit,
 * price, duplicates and van stock in turn. SaveSKU then rewrites the line in place and takes only
 * the change in pieces off the van, after which the order is recalculated.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Edits one line of the current order (Order.OrderNo, Order.Seq, Order.ItemCode, Order.IsFree set
 * by ActivityOrderDetail): its unit, price (from the customer's price list) and quantity. A VS
 * order takes the difference from the stock on the van. Saving recalculates the order and returns
 * to ActivityOrderDetail, as does Back.
 */
public class ActivityOrderEditItem extends Activity {
    private KeyguardManager.KeyguardLock lock;

    private static Button btnBack;
    private static Button btnSave;

    private EditText iItemCode, iPackSize, iPrice, iQty;
    private TextView iItemDesc;
    private Spinner spinner3;

    private Short iSeq;
    private String strItemCode;
    /**
     * IsFreeLine picks the free or paid form of the detail lookup and duplicate check, and decides
     * whether a price is required and whether amounts are zero.
     */
    private Boolean IsFreeLine;
    /**
     * iUnitCode follows the spinner, while OldUnitCode and OldOrderQty keep the line as loaded,
     * for the duplicate check and the stock difference.
     */
    private String iUnitCode = "";
    private String OldUnitCode = "";
    private Integer OldOrderQty = 0;
    /**
     * Rows of this cursor line up with spinner positions, because the adapter is filled from it in
     * order.
     */
    private Cursor cUname;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RBS.changeLang(RBS.Language, this);
        setContentView(R.layout.ordereditem);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setTitleColor(Color.WHITE);

        iSeq = Order.Seq;
        strItemCode = Order.ItemCode;
        IsFreeLine = Order.IsFree == 1;
        setTitle(getString(R.string.OrderEditItem) + " " + Order.OrderNo + " #" + iSeq);

        bindWidgets();
        setWidgetsListener();
        ShowItem(this);
    }

    private void bindWidgets() {
        btnBack = (Button) findViewById(R.id.buttonBack);
        btnSave = (Button) findViewById(R.id.buttonNext);
        iItemCode = (EditText) findViewById(R.id.OrderEditItem_ItemCode);
        // Only the quantity and the unit can be changed; code, pack size and price follow the
        // unit.
        iItemCode.setEnabled(false);
        iPackSize = (EditText) findViewById(R.id.OrderEditItem_PackSize);
        iPackSize.setEnabled(false);
        iPrice = (EditText) findViewById(R.id.OrderEditItem_Price);
        iPrice.setEnabled(false);
        iQty = (EditText) findViewById(R.id.OrderEditItem_Qty);
        iItemDesc = (TextView) findViewById(R.id.OrderEditItem_ItemDesc);
        spinner3 = (Spinner) findViewById(R.id.OrderEditItem_spinner3);
    }

    private void setWidgetsListener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                disablebtn();
                Back_To_Detail();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                disablebtn();
                // A blank or zero quantity is refused before anything else is checked.
                if (iQty.getText().toString().trim().equals("")
                        || Integer.parseInt(iQty.getText().toString().trim()) == 0) {
                    DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidQtyData), ActivityOrderEditItem.this);
                    enablebtn();
                    return;
                }
                // A paid line needs a price for its unit; a free line only a unit.
                if ("".equals(iUnitCode) || !Products.UnitOfItem.IsRecord
                        || (!IsFreeLine && Products.UnitOfItem.PriceList == 0)) {
                    DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidUnitData), ActivityOrderEditItem.this);
                    enablebtn();
                    return;
                }
                // Another line of the item in the new unit would be a duplicate.
                if (!iUnitCode.equals(OldUnitCode)
                        && (IsFreeLine ? Order.HasDetailFree(ActivityOrderEditItem.this, Order.OrderNo, strItemCode, iUnitCode, Order.FlagFree)
                        : Order.HasDetail(ActivityOrderEditItem.this, Order.OrderNo, strItemCode, iUnitCode))) {
                    DialogClass.alertbox(getString(R.string.Message), getString(R.string.Duplicateitemcode), ActivityOrderEditItem.this);
                    enablebtn();
                    return;
                }
                // Entered units times pack size give pieces, e.g. 3 units of a 12-pack give 36.
                Integer NewOrderQty = (int) (Integer.parseInt(iQty.getText().toString().trim()) * Double.parseDouble(iPackSize.getText().toString()));
                // Van sales may only take what the van still holds beyond this line.
                if (Order.OrderType.startsWith("VS") && NewOrderQty - OldOrderQty > Products.SKU.OnhandQty) {
                    DialogClass.alertbox(getString(R.string.Message), getString(R.string.ThisItemisnotenoughforsell), ActivityOrderEditItem.this);
                    enablebtn();
                    return;
                }
                // Update_Order runs only after the line is saved, so it recalculates with the new
                // line.
                if (SaveSKU()) {
                    OrderLogic.Update_Order(ActivityOrderEditItem.this);
                    Back_To_Detail();
                } else {
                    enablebtn();
                }
            }
        });

        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position is also the cursor row, because the adapter was filled from
                // the cursor in order.
                cUname.moveToPosition(position);
                iUnitCode = cUname.getString(cUname.getColumnIndex("UnitCode"));
                ShowUnit(ActivityOrderEditItem.this, strItemCode, iUnitCode);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        iQty.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Selecting all lets a typed number replace the old quantity.
                    iQty.setSelectAllOnFocus(true);
                    iQty.selectAll();
                }
            }
        });
    }

    /**
     * Loads the line and the item, fills the unit list with the line's unit selected and shows the
     * quantity in that unit.
     */
    private void ShowItem(Context context) {
        try {
            // GetDetail fills the static Order fields read just below.
            Order.GetDetail(context, Order.OrderNo, iSeq, strItemCode, IsFreeLine);
            OldOrderQty = Order.OrderQty;
            OldUnitCode = Order.UnitCode;
            iUnitCode = Order.UnitCode;
            Products.GetProductSKU(context, strItemCode);

            iItemCode.setText(Products.SKU.default_code);
            String iOnhand = "";
            if (Products.SKU.OnhandQty > 0) {
                iOnhand = OrderLogic.Show_Onhand(context, strItemCode, Products.SKU.OnhandQty);
            }
            iItemDesc.setText(Products.SKU.ItemDesc + " Stock: " + iOnhand);

            cUname = Products.Select_UnitOfItem(this, strItemCode);
            // The activity manages this cursor's lifecycle, and it stays open for the spinner
            // listener.
            startManagingCursor(cUname);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            int selected = 0;
            if (cUname.moveToFirst()) {
                do {
                    adapter.add(cUname.getString(cUname.getColumnIndex("UnitName")));
                    if (OldUnitCode.equals(cUname.getString(cUname.getColumnIndex("UnitCode")))) {
                        // The cursor position equals the adapter index of this unit.
                        selected = cUname.getPosition();
                    }
                } while (cUname.moveToNext());
            }
            spinner3.setAdapter(adapter);
            spinner3.setSelection(selected);

            // The line keeps pieces; the screen shows whole units, e.g. 24 pieces of a 12-pack as 2.
            Integer QtyCS = Order.PackSize > 0 ? Order.OrderQty / Order.PackSize : Order.OrderQty;
            iQty.setText(QtyCS.toString());
            // Called here as well so Products.UnitOfItem is set for the line's unit even before
            // the user picks one.
            ShowUnit(context, strItemCode, iUnitCode);
        } catch (Exception ex) {
            Log.e("ERROR", "ShowItem(ActivityOrderEditItem): " + ex.toString());
            DialogClass.alertbox("ShowItem(ActivityOrderEditItem)", ex.toString(), this);
        }
    }

    /**
     * Shows the pack size (1/UnitFactor) and the price-list price of the unit; Products.UnitOfItem
     * keeps the lookup for the save.
     */
    private void ShowUnit(Context context, String ItemCode, String UnitCode) {
        Products.Get_UnitOfItem(context, Customer.PriceListNo, ItemCode, UnitCode);
        if (Products.UnitOfItem.IsRecord) {
            // UnitFactor is a fraction of a pack, e.g. 1/12 gives 12.0 and shows "12".
            Double dPackSize = 1 / Products.UnitOfItem.UnitFactor;
            iPackSize.setText(Integer.toString((int) Math.round(dPackSize)));
            iPrice.setText(Double.toString(Products.UnitOfItem.PriceList));
        } else {
            // With no unit record the save is refused, because UnitOfItem.IsRecord is false.
            iPackSize.setText("0");
            iPrice.setText("0.00");
        }
    }

    /**
     * Rewrites the line in place with the new unit, price and quantity, as ActivityOrderAddItem
     * writes a new one (discounts are set again by Update_Order), then moves the difference in
     * pieces off the van for a VS order.
     */
    private Boolean SaveSKU() {
        Boolean Success = false;
        try {
            // The line is rebuilt field by field in the static Order fields, which UpdateDetail
            // writes back.
            Order.IsRecord2 = true;
            Order.OrderNo2 = Order.OrderNo;
            Order.Seq = iSeq;
            Order.ItemCode = strItemCode;
            Order.IsFree = (short) (IsFreeLine ? 1 : 0);
            Order.PackSize = Integer.parseInt(iPackSize.getText().toString());
            Order.UnitCode = iUnitCode;
            Order.UnitFactor = Products.UnitOfItem.UnitFactor;
            Order.Price = Double.parseDouble(iPrice.getText().toString());
            Order.OrderQtyCS = Integer.parseInt(iQty.getText().toString().trim());
            // OrderQty stays in pieces, e.g. 3 units times PackSize 12 gives 36.
            Order.OrderQty = Order.OrderQtyCS * Order.PackSize;
            // Amount is per unit, e.g. 3 units at 45.50 give 136.50, and a free line is always 0.
            Order.Amount = IsFreeLine ? 0.00 : Order.Price * Order.OrderQtyCS;

            Order.ItemDisc = 0.0;
            Order.DiscLevel1 = 0.0;
            Order.DiscLevel2 = 0.0;
            Order.DiscLevel3 = 0.0;
            Order.ItemDiscPerAmt = 0.0;
            Order.ItemDiscBaht = 0.0;
            Order.AvgGroupDisc = 0.0;
            Order.GroupDiscLevel1 = 0.0;
            Order.GroupDiscLevel2 = 0.0;
            Order.GroupDiscLevel3 = 0.0;
            Order.GroupDiscPerAmt = 0.0;
            Order.GroupDiscBaht = 0.0;
            Order.AvgCustDisc = 0.0;
            Order.AvgShopTypeDisc = 0.0;
            Order.AvgDiscPer = 0.0;
            Order.AvgDiscBaht = 0.0;
            Order.FreeItemDisc = 0.0;
            Order.FreeDiscLevel1 = 0.0;
            Order.FreeDiscLevel2 = 0.0;
            Order.FreeDiscLevel3 = 0.0;
            Order.FreeItemDiscPerAmt = 0.0;
            Order.FreeItemDiscBaht = 0.0;
            Order.FreeAvgGroupDisc = 0.0;
            Order.FreeGroupDiscLevel1 = 0.0;
            Order.FreeGroupDiscLevel2 = 0.0;
            Order.FreeGroupDiscLevel3 = 0.0;
            Order.FreeGroupDiscPerAmt = 0.0;
            Order.FreeGroupDiscBaht = 0.0;

            // A free line carries no net amount, VAT or separate tax amount.
            if (IsFreeLine) {
                Order.PriceOfTax = 0.00;
                Order.AmountOfTax = 0.00;
                Order.NetAmountOfTax = 0.00;
                Order.NetAmount = 0.00;
                Order.VatAmount = 0.00;
            } else if (Products.SKU.Factor6.equals(1.00) && Products.SKU.Factor7 > 0.00) {
                Order.PriceOfTax = Products.SKU.Factor7;
                Order.AmountOfTax = Order.PriceOfTax * Order.OrderQtyCS;
                Order.NetAmountOfTax = NumberFormat.format(Order.AmountOfTax, 2);
                Order.NetAmount = NumberFormat.format(Order.Amount, 4);
                Order.VatAmount = NumberFormat.format(OrderLogic.Calculate_VAT_Product(Order.AmountOfTax,
                        Products.SKU.Tax.id.toString(), Products.SKU.Tax.price_include, Products.SKU.Tax.amount), 4);
            } else {
                Order.PriceOfTax = 0.00;
                Order.AmountOfTax = 0.00;
                Order.NetAmountOfTax = 0.00;
                Order.NetAmount = NumberFormat.format(Order.Amount, 4);
                Order.VatAmount = NumberFormat.format(OrderLogic.Calculate_VAT_Product(Order.NetAmount,
                        Products.SKU.Tax.id.toString(), Products.SKU.Tax.price_include, Products.SKU.Tax.amount), 4);
            }

            Order.TAX.id = Products.SKU.Tax.id;
            Order.TAX.price_include = Products.SKU.Tax.price_include;
            Order.TAX.amount_type = Products.SKU.Tax.amount_type;
            Order.TAX.amount = Products.SKU.Tax.amount;

            Success = SQLiteDB.UpdateDetail(this);
            if (Success && Order.OrderType.startsWith("VS")) {
                // Only the change in pieces is passed, e.g. 24 to 36 moves 12 and 36 to 24 moves
                // -12.
                Success = SQLiteDB.UpdateStockOnVan(this, false, Sales.VanNo, Order.ItemCode,
                        Products.SKU.OnhandQty, Order.OrderQty - OldOrderQty);
            }
        } catch (Exception ex) {
            Log.e("ERROR", "SaveSKU(ActivityOrderEditItem): " + ex.toString());
            DialogClass.alertbox("SaveSKU(ActivityOrderEditItem)", ex.toString(), this);
            // On failure the save returns false, so the screen stays open with its buttons
            // re-enabled.
            Success = false;
        }
        return Success;
    }

    private void Back_To_Detail() {
        // BackMenu runs before the detail screen starts, and finish then removes this editor.
        DisplaySetting.BackMenu(this);
        Intent myIntent = new Intent(this, ActivityOrderDetail.class);
        startActivityForResult(myIntent, 0);
        finish();
    }

    /**
     * The buttons are static, so these act on the most recently created screen.
     */
    private static void disablebtn() {
        btnBack.setEnabled(false);
        btnSave.setEnabled(false);
    }

    private static void enablebtn() {
        btnBack.setEnabled(true);
        btnSave.setEnabled(true);
    }

    @Override
    public void onAttachedToWindow() {
        // The keyguard stays off while this window is attached and is turned back on when it
        // detaches.
        lock = ((KeyguardManager) getSystemService(KEYGUARD_SERVICE)).newKeyguardLock(KEYGUARD_SERVICE);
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
}
