/*
 * Swaps the free item on one combo set line of the current order for another free item of the same
 * combo set. It loads the line and its combo set, then lists only the non-blank free slots, with
 * the line's current item preselected. Each selection computes the slot's piece count and shows
 * its unit. Saving checks the count and van stock, then appends a new free line carrying the same
 * combo step tags. It then deletes every other line of that step, including the original,
 * returning their pieces to the van. The static Order fields link these steps: GetDetail fills
 * them, SaveFreeSKU overwrites them with the new line, and ClearDetailFreeProm reads the new Seq
 * to know which line to keep.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Replaces the free item of a combo set line (FreeByPromType "CBS") on the current order with
 * another free item of the same combo set (ComboSet.Detail FreeCode to FreeCode4), as
 * ActivityOrderEditFreeItem does for promotion steps. The free quantity is the slot's FreeQty times
 * the rounds the combo was given (the line's FreeBy). Save and Back return to ActivityOrderDetail.
 */
public class ActivityOrderEditFreeItem_CBS extends Activity {

    private static Button btCancel, btSave;

    private EditText iItemCode, iPackSize, iPrice, iQty;
    private TextView iItemDesc;
    private Spinner spinner3, cboItemCode;

    /**
     * iSeq and OldItemCode are the line picked in ActivityOrderDetail, kept here because
     * SaveFreeSKU overwrites Order.Seq and Order.ItemCode.
     */
    private Short iSeq;
    private String OldItemCode;
    /**
     * The number of rounds the combo was given; it multiplies each slot's per-round quantity and
     * stays 1 until GetFreeRound replaces it.
     */
    private Integer FreeRound = 1;

    /** The combo's free slots in spinner order: item, quantity per round, GL account. */
    private final ArrayList<String> SlotItemCode = new ArrayList<String>();
    /**
     * Parallel to SlotItemCode, so index i of each list is spinner position i.
     */
    private final ArrayList<Integer> SlotFreeQty = new ArrayList<Integer>();
    private final ArrayList<String> SlotGLAccount = new ArrayList<String>();

    /**
     * The slot currently shown; while no slot is shown they stay "" and 0, so Save refuses.
     */
    private String strItemCode = "";
    private Integer FreeQty = 0;

    private KeyguardManager.KeyguardLock lock;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RBS.changeLang(RBS.Language, this);
        setContentView(R.layout.ordereditfreeitem);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setTitleColor(Color.WHITE);

        iSeq = Order.Seq;
        OldItemCode = Order.ItemCode;
        setTitle(getString(R.string.OrderEditItem) + " " + Order.OrderNo + " Combo Set Free #" + iSeq);

        btCancel = (Button) findViewById(R.id.buttonBack);
        btSave = (Button) findViewById(R.id.buttonNext);
        iItemCode = (EditText) findViewById(R.id.OrderEditFreeItem_ItemCode);
        iPackSize = (EditText) findViewById(R.id.OrderEditFreeItem_PackSize);
        iPrice = (EditText) findViewById(R.id.OrderEditFreeItem_Price);
        iQty = (EditText) findViewById(R.id.OrderEditFreeItem_Qty);
        iItemDesc = (TextView) findViewById(R.id.OrderEditFreeItem_ItemDesc);
        spinner3 = (Spinner) findViewById(R.id.OrderEditFreeItem_spinner3);
        cboItemCode = (Spinner) findViewById(R.id.OrderEditFreeItem_spinnerItem);
        CheckBox Free = (CheckBox) findViewById(R.id.OrderEditFreeItem_CheckFree);
        // Only the item spinner can be changed, and the other fields just display the chosen slot.
        Free.setChecked(true);
        Free.setEnabled(false);
        iItemCode.setEnabled(false);
        iPackSize.setEnabled(false);
        iPrice.setEnabled(false);
        iQty.setEnabled(false);
        spinner3.setEnabled(false);

        // The line gives the combo set (FreeByPromNo) and the rounds it was given (FreeBy).
        Order.GetDetail(this, Order.OrderNo, iSeq, OldItemCode, true);
        // FreeRound is read from the old line so the new line gives the same number of rounds.
        FreeRound = Order.GetFreeRound(this, Order.OrderNo, iSeq.intValue(), OldItemCode);
        // Fills ComboSet.Detail, which Show_FreeSlots reads next.
        ComboSet.Get_ComboSetDetail(this, Order.FreeByPromNo);
        Show_FreeSlots();

        cboItemCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // pos indexes the Slot lists because Show_FreeSlots adds to them and to the
                // adapter in the same order.
                ShowItem(ActivityOrderEditFreeItem_CBS.this, pos);
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                disablebtn();
                Back_To_Detail();
            }
        });

        btSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                disablebtn();
                // FreeQty is 0 or less when the chosen slot has no per-round quantity, or when no
                // slot was shown.
                if (strItemCode.equals("") || FreeQty <= 0) {
                    DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidQtyData), ActivityOrderEditFreeItem_CBS.this);
                    enablebtn();
                    return;
                }
                // FreeOverStock has already shown its message when it returns true.
                if (FreeOverStock()) {
                    enablebtn();
                    return;
                }
                // Once the new line is written, the old free lines of this combo step give their stock back.
                if (SaveFreeSKU(ActivityOrderEditFreeItem_CBS.this)) {
                    ClearDetailFreeProm(ActivityOrderEditFreeItem_CBS.this);
                    Back_To_Detail();
                } else {
                    enablebtn();
                }
            }
        });
    }

    /**
     * Builds the spinner from the four combo slots, skipping blank codes, so positions are
     * compacted. For example, with FreeCode2 blank, FreeCode3 appears at position 1, and the Slot
     * lists are compacted the same way. The slot whose code equals OldItemCode is preselected;
     * otherwise it is position 0. With no combo record the spinner stays empty and nothing is
     * shown.
     */
    private void Show_FreeSlots() {
        String[] codes = {ComboSet.Detail.FreeCode, ComboSet.Detail.FreeCode2, ComboSet.Detail.FreeCode3, ComboSet.Detail.FreeCode4};
        int[] qtys = {ComboSet.Detail.FreeQty, ComboSet.Detail.FreeQty2, ComboSet.Detail.FreeQty3, ComboSet.Detail.FreeQty4};
        String[] gls = {ComboSet.Detail.FreeGLAccount, ComboSet.Detail.FreeGLAccount2, ComboSet.Detail.FreeGLAccount3, ComboSet.Detail.FreeGLAccount4};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        int selected = 0;
        if (ComboSet.Detail.is_record) {
            for (int i = 0; i < codes.length; i++) {
                if (codes[i] == null || codes[i].trim().equals("")) {
                    continue;
                }
                if (codes[i].trim().equals(OldItemCode)) {
                    // The size before the add is the index this slot is about to get.
                    selected = SlotItemCode.size();
                }
                SlotItemCode.add(codes[i].trim());
                SlotFreeQty.add(qtys[i]);
                SlotGLAccount.add(gls[i]);
                adapter.add(codes[i].trim() + " : " + Products.Get_default_code(this, codes[i].trim()));
            }
        }
        cboItemCode.setAdapter(adapter);
        cboItemCode.setSelection(selected);
        // Skipped for an empty combo, since SlotItemCode.get would throw.
        if (!SlotItemCode.isEmpty()) {
            ShowItem(this, selected);
        }
    }

    /**
     * Shows the free item of a slot with the unit that holds its quantity, as the combo set logic
     * writes its free lines.
     */
    private void ShowItem(Context context, int pos) {
        try {
            strItemCode = SlotItemCode.get(pos);
            // A per-round quantity of 2 given for 3 rounds makes 6 pieces.
            FreeQty = SlotFreeQty.get(pos) * FreeRound;
            Products.GetProductSKU(context, strItemCode);
            // The unit is chosen from the piece count, and SaveFreeSKU repeats this lookup before
            // writing.
            Products.GetUnitOfItemByUnitFactor(context, strItemCode, (double) FreeQty);
            iItemCode.setText(Products.SKU.default_code);
            iQty.setText(FreeQty.toString());
            ArrayAdapter<String> units = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
            // Without a unit record the unit spinner is empty, and pack size and price keep
            // whatever they showed before.
            if (Products.UnitOfItem.IsRecord) {
                units.add(Products.UnitOfItem.UnitName);
                iPackSize.setText(String.valueOf(Products.UnitOfItem.UnitFactor.intValue()));
                iPrice.setText(String.valueOf(Products.UnitOfItem.UnitPrice));
            }
            spinner3.setAdapter(units);
            String strOnhand = "";
            // Stock text is filled only when the item has stock on hand; otherwise it stays blank.
            if (Products.SKU.OnhandQty > 0) {
                strOnhand = OrderLogic.Show_Onhand(context, strItemCode, Products.SKU.OnhandQty);
            }
            iItemDesc.setText(Products.SKU.ItemDesc + " Stock: " + strOnhand);
        } catch (Exception ex) {
            Log.e("ERROR", "ShowItem(ActivityOrderEditFreeItem_CBS): " + ex.toString());
        }
    }

    /**
     * A VS order can only give what the van holds; for the same item the pieces of the old line
     * come back first.
     */
    private Boolean FreeOverStock() {
        if (!Order.OrderType.startsWith("VS")) {
            return false;
        }
        Integer Needed = strItemCode.equals(OldItemCode) ? FreeQty - Order.GetOrderQty(this, Order.OrderNo, iSeq, OldItemCode) : FreeQty;
        StockOnVan.Get_StockOnVan(this, Sales.VanNo, strItemCode);
        // An item with no van record counts as not enough stock.
        if (!StockOnVan.StockOnVanRecord.IsRecord || Needed > StockOnVan.StockOnVanRecord.OnhandQty) {
            DialogClass.alertbox(getString(R.string.Message), getString(R.string.ThisItemisnotenoughforsell), this);
            return true;
        }
        return false;
    }

    /**
     * Deletes the lines of this combo set step other than the one at Order.Seq, giving their pieces
     * back to the van on a VS order.
     */
    private void ClearDetailFreeProm(Context context) {
        // The step tags equal those of the old line, because SaveFreeSKU wrote the same values
        // back into Order.
        Cursor dsDetail = SQLiteDB.SelectDetailByFreeProm(Order.OrderNo, Order.FreeByPromType,
                Order.FreeByPromNo, Order.FreeByPromCode, Order.FreeByStepNo);
        if (dsDetail.moveToFirst()) {
            do {
                Short Seq = dsDetail.getShort(dsDetail.getColumnIndex("Seq"));
                String ItemCode = dsDetail.getString(dsDetail.getColumnIndex("ItemCode"));
                Integer OrderQty = dsDetail.getInt(dsDetail.getColumnIndex("OrderQty"));
                // Order.Seq now holds the new line's Seq, so the new line is kept and the original
                // line at iSeq is deleted with the rest.
                if (Seq.equals(Order.Seq)) {
                    continue;
                }
                if (Order.OrderType.startsWith("VS")) {
                    StockOnVan.Get_StockOnVan(context, Sales.VanNo, ItemCode);
                    StockOnVan.StockOnVanRecord.VanNo = Sales.VanNo;
                    StockOnVan.StockOnVanRecord.ItemCode = ItemCode;
                    // Each deleted line's pieces are added back to the van before the line is
                    // removed.
                    StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty + OrderQty;
                    SQLiteDB.Save_StockOnVan(context);
                }
                SQLiteDB.DeleteDetail(Order.OrderNo, Seq, ItemCode, true);
            } while (dsDetail.moveToNext());
        }
        dsDetail.close();
    }

    /**
     * Writes the chosen free item as a new line after the order's last one, tagged with the same
     * combo set step, and takes its pieces off the van on a VS order.
     */
    private Boolean SaveFreeSKU(Context context) {
        Boolean Success = false;
        try {
            // The step tags are copied first and written back below, so the new line carries the
            // same combo step.
            String PromType = Order.FreeByPromType;
            String PromNo = Order.FreeByPromNo;
            String PromCode = Order.FreeByPromCode;
            Integer StepNo = Order.FreeByStepNo;
            // The spinner position also indexes SlotGLAccount.
            int pos = cboItemCode.getSelectedItemPosition();

            Products.GetProductSKU(context, strItemCode);
            Products.GetUnitOfItemByUnitFactor(context, strItemCode, (double) FreeQty);
            // Nothing is written or taken from the van when the item has no unit for this
            // quantity.
            if (!Products.UnitOfItem.IsRecord) {
                DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidUnitData), this);
                return false;
            }
            // The line goes after the current maximum, e.g. max 5 gives Seq 6, so the old line
            // stays until ClearDetailFreeProm runs.
            Integer pSeq = Order.GetMaxSeqOrder(context, Order.OrderNo) + 1;
            Order.IsRecord2 = false;
            Order.OrderNo2 = Order.OrderNo;
            Order.Seq = pSeq.shortValue();
            Order.ItemCode = strItemCode;
            Order.IsFree = 1;
            Order.Cost = Products.SKU.Cost;
            Order.Price = Products.UnitOfItem.UnitPrice;
            Order.PackSize = Products.UnitOfItem.UnitFactor.intValue();
            Order.UnitCode = Products.UnitOfItem.UnitCode;
            Order.UnitFactor = Products.UnitOfItem.UnitFactor;
            // Pieces are converted to whole units, e.g. 6 pieces at UnitFactor 2 give 3 units and
            // OrderQty 6, while at UnitFactor 4 they give 1 unit and OrderQty 4.
            Order.OrderQtyCS = (int) Math.abs(FreeQty / Products.UnitOfItem.UnitFactor);
            Order.OrderQty = (int) (Order.OrderQtyCS * Order.UnitFactor);
            // A free line carries no money, discount, tax or points.
            Order.Amount = 0.00;
            Order.ItemDisc = 0.00;
            Order.ItemDiscBaht = 0.00;
            Order.ItemDiscPerAmt = 0.00;
            Order.DiscLevel1 = 0.00;
            Order.DiscLevel2 = 0.00;
            Order.DiscLevel3 = 0.00;
            Order.AvgShopTypeDisc = 0.00;
            Order.AvgCustDisc = 0.00;
            Order.AvgDiscBaht = 0.00;
            Order.AvgDiscPer = 0.00;
            Order.AvgGroupDisc = 0.00;
            Order.GroupDiscLevel1 = 0.00;
            Order.GroupDiscLevel2 = 0.00;
            Order.GroupDiscLevel3 = 0.00;
            Order.GroupDiscPerAmt = 0.00;
            Order.GroupDiscBaht = 0.00;
            Order.FreeItemDisc = 0.00;
            Order.FreeItemDiscBaht = 0.00;
            Order.FreeItemDiscPerAmt = 0.00;
            Order.FreeDiscLevel1 = 0.00;
            Order.FreeDiscLevel2 = 0.00;
            Order.FreeDiscLevel3 = 0.00;
            Order.FreeAvgGroupDisc = 0.00;
            Order.FreeGroupDiscLevel1 = 0.00;
            Order.FreeGroupDiscLevel2 = 0.00;
            Order.FreeGroupDiscLevel3 = 0.00;
            Order.FreeGroupDiscPerAmt = 0.00;
            Order.FreeGroupDiscBaht = 0.00;
            Order.WhsCode = Sales.WhsCode;
            Order.VatAmount = 0.00;
            Order.NetAmount = 0.00;
            Order.PriceOfTax = 0.00;
            Order.AmountOfTax = 0.00;
            Order.NetAmountOfTax = 0.00;
            // The round count is stored on the line, where GetFreeRound reads it the next time
            // this screen opens.
            Order.FreeBy = FreeRound.toString();
            Order.Selected = 0;
            Order.ItemPoint = 0.00;
            Order.GroupPoint = 0.00;
            Order.FlagFree = "";
            Order.FreeByPromType = PromType;
            Order.FreeByPromNo = PromNo;
            Order.FreeByPromCode = PromCode;
            Order.FreeByStepNo = StepNo;
            // The GL account of the chosen slot goes with its item.
            Order.GLAccount = SlotGLAccount.get(pos);
            Order.TAX.id = Products.SKU.Tax.id;
            Order.TAX.price_include = Products.SKU.Tax.price_include;
            Order.TAX.amount_type = Products.SKU.Tax.amount_type;
            Order.TAX.amount = Products.SKU.Tax.amount;

            // SaveDetail writes the line from the static Order fields set above.
            Success = SQLiteDB.SaveDetail(context);
            if (Success && Order.OrderType.startsWith("VS")) {
                StockOnVan.Get_StockOnVan(context, Sales.VanNo, strItemCode);
                StockOnVan.StockOnVanRecord.VanNo = Sales.VanNo;
                StockOnVan.StockOnVanRecord.ItemCode = strItemCode;
                // Only the new line's pieces are taken here; the old lines' pieces return in
                // ClearDetailFreeProm after this succeeds.
                StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;
                Success = SQLiteDB.Save_StockOnVan(context);
            }
        } catch (Exception ex) {
            Log.e("ERROR", "SaveFreeSKU(ActivityOrderEditFreeItem_CBS): " + ex.toString());
            DialogClass.alertbox("SaveFreeSKU(ActivityOrderEditFreeItem_CBS)", ex.toString(), this);
            // On failure Save re-enables the buttons and no old line is deleted.
            Success = false;
        }
        return Success;
    }

    private void Back_To_Detail() {
        DisplaySetting.BackMenu(this);
        Intent myIntent = new Intent(this, ActivityOrderDetail.class);
        // Finishing this screen removes it from the stack under ActivityOrderDetail.
        startActivityForResult(myIntent, 0);
        finish();
    }

    /**
     * The buttons are static, so these act on the most recently created screen.
     */
    private static void disablebtn() {
        btCancel.setEnabled(false);
        btSave.setEnabled(false);
    }

    private static void enablebtn() {
        btCancel.setEnabled(true);
        btSave.setEnabled(true);
    }

    @Override
    public void onAttachedToWindow() {
        // The keyguard stays off while the window is attached and is turned back on when it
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
