/*
 * Lets the user spread a promotion's free-goods allowance for one order line across the items of
 * its free group, then rewrites those free lines in the order. On creation, Get_FreeByProm reads
 * the promotion keys of the current order line (Order.OrderNo, Seq, ItemCode). The allowed total
 * is either rounds times quantity for "CBS" or a stored total, and Select_FreeByProm fills the
 * JSON array `arr` that backs the list. Tapping a row loads it into the edit fields, and Save
 * rewrites that row inside `arr` only. Done checks the sum against the allowance, then deletes the
 * group's stored free lines and inserts one line per item with a positive quantity.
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
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityOrderEditFreeGroup extends Activity {
    /**
     * Static so that the static helpers disablebtn and enablebtn, called from the static list
     * builders, can reach the buttons that onCreate assigns.
     */
    private static Button btBack, btDone, btSave;
    TextView iGroup,iTotalFree,iCurrentFree,iItemCode, iItemDesc;
    EditText iQty;

    ArrayAdapter<String> adapterForSpinner;
    /**
     * Shared return slot that Save_FreeGroup, Delete_FreeGroup and Over_FreeQty each overwrite
     * before returning it, and that the Done handler reads between calls.
     */
    private Boolean Result = false;
    private Short SelectedIndex = 0;
    /**
     * Static because the static UpdateListView compares each row's ItemCode against it to find the
     * row to rewrite; it is set by a row tap.
     */
    private static String _ItemCode = "";
    private String _ItemDesc = "";
    /**
     * Stored OnhandQty and OrderQty of the tapped row; the Save handler adds them to form the pool
     * that the entered quantity is taken from.
     */
    private Integer _OnhandQty = 0;
    private String _iOnhandQty = "0";
    private Integer _FreeQty = 0;
    private String _iFreeQty = "0";
    /**
     * Bounds derived in Show_Item from the tapped row and the group allowance.
     */
    private Integer iMinimum = 0;
    private Integer iMaximum = 0;
    /**
     * Promotion keys copied from the current order line by Get_FreeByProm; they select the group's
     * rows and are stamped onto every free line that Save_FreeGroup writes.
     */
    private String _freegroupcode = "";
    private String _promtype = "";
    private String _promno = "";
    private String _promcode = "";
    private String _glaccount = "";
    private Integer _promstepno = 0;

    /**
     * Parsed from the "rounds:qty" text in PointByPromType; for "CBS" promotions their product is
     * the allowance held in _FreeQtyTotal.
     */
    private Integer _free_rounds = 0;
    private Integer _free_qty = 0;
    private Integer _FreeQtyTotal = 0;
    private Integer _free_orderqty = 0;

    /**
     * Sum of OrderQty over every row of `arr`, reset and recomputed each time the list is rebuilt;
     * it feeds the "Used" label.
     */
    private static Integer iSumQty = 0;
    private Boolean _FromLoaded = false;

    /**
     * Set by the Save button; the Done handler rewrites the database only when this is true, so
     * Done without a prior Save leaves the stored free lines as they were.
     */
    private Boolean _Saved = false;

    /**
     * Keyguard lock taken in onAttachedToWindow and released in onDetachedFromWindow.
     */
    private KeyguardManager.KeyguardLock mLock;

    static ListView list;
    static SimpleAdapter mSchedule;
    /**
     * Display rows for the SimpleAdapter; keys train, from, to and pay map to the description,
     * on-hand, free quantity and item code cells.
     */
    static ArrayList<HashMap<String, String>> mylist;
    static TextView resultsView;

    static JSONObject element;
    /**
     * Row objects keyed by cursor column name; this array, not the display list, is what row taps
     * read, Save edits, and Over_FreeQty and Save_FreeGroup total and persist.
     */
    static JSONArray arr;
    static JSONObject jsonObject = null;
    static Cursor cGet_ListView;
    static Cursor cGet_FreeByProm, cGet_FreeGroup_Qty;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The language is applied before the layout is inflated so that the screen's strings are
        // loaded for that setting.
        RBS.changeLang(RBS.Language, this);
        setContentView(R.layout.ordereditfreegroup);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setTitleColor(Color.WHITE);
        setTitle("Edit Free Group " + Order.OrderNo);

        btBack = (Button) findViewById(R.id.buttonBack);
        btDone = (Button) findViewById(R.id.buttonNext);
        btSave = (Button) findViewById(R.id.btnSave);

        iGroup = (TextView) findViewById(R.id.iGroup);
        iTotalFree = (TextView) findViewById(R.id.iTotalFree);
        iCurrentFree = (TextView) findViewById(R.id.iCurrentFree);
        iItemCode = (TextView) findViewById(R.id.iItemCode);
        iItemDesc = (TextView) findViewById(R.id.iItemDesc);
        iQty = (EditText) findViewById(R.id.iQty);
        iQty.requestFocus();

        list = (ListView) findViewById(R.id.SCHEDULE);
        mylist = new ArrayList<HashMap<String, String>>();
        // This adapter is never attached; DisplayListView and UpdateListView build and attach a
        // fresh one over the same mylist.
        mSchedule = new SimpleAdapter(this, mylist, R.layout.corderfreegroup,
                new String[] { "train", "from", "to","pay" }, new int[] {
                R.id.TRAIN_CELL, R.id.FROM_CELL, R.id.TO_CELL,R.id.Pay });

        // Clear_Screen empties mylist and resets the labels before Show_PromGroupItem loads the
        // promotion and appends the group's rows, so a reopened screen does not show stale rows.
        Clear_Screen();
        Show_PromGroupItem();
        _FromLoaded = true;
        _Saved = false;

        // Each tap rebuilds four parallel arrays from `arr`, whose length matches the cursor's row
        // count because DisplayListView creates one object per cursor row and UpdateListView keeps
        // that length. A SimpleAdapter reports each row's position as its id, so `id` indexes
        // those arrays directly.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String [] results3 = new String[cGet_ListView.getCount()];
                String [] results2 = new String[cGet_ListView.getCount()];
                String [] results1 = new String[cGet_ListView.getCount()];
                String [] results0 = new String[cGet_ListView.getCount()];
                cGet_ListView.moveToFirst();
                int i = 0;
                try {
                    for (i = 0; i< arr.length(); i++){
                        JSONObject jsonChildNode = arr.getJSONObject(i);
                        String temp3 = jsonChildNode.optString("ItemCode");
                        String temp2 = jsonChildNode.optString("ItemDesc");
                        String temp1 = jsonChildNode.optString("OnhandQty");
                        String temp0 = jsonChildNode.optString("OrderQty");
                        results3[i] = new String(temp3);
                        results2[i] = new String(temp2);
                        results1[i] = new String(temp1);
                        results0[i] = new String(temp0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // After a Save, results1 holds the remainder stored by UpdateListView, not the
                // original on-hand value, so the pool computed on the next Save is unchanged:
                // remainder plus entered quantity.
                _ItemCode = results3[(int) id];
                Log.e("Debug _ItemCode", "" + _ItemCode);

                _ItemDesc = results2[(int) id];
                Log.e("Debug _ItemDesc", "" + _ItemDesc);

                _OnhandQty = Integer.parseInt(results1[(int) id]);
                Log.e("Debug _OnhandQty", "" + String.valueOf(_OnhandQty));

                _FreeQty = Integer.parseInt(results0[(int) id]);
                Log.e("Debug _FreeQty", "" + String.valueOf(_FreeQty));

                Show_Item();

                // Highlights the tapped row; getSelectedView can return null in touch mode, and
                // that failure is only printed.
                try {
                    list.requestFocusFromTouch();
                    list.setSelection(position);
                    list.getSelectedView().setSelected(true);

                } catch (Exception e) {
                    System.out.println("Nay, cannot get the selected index(ActOrder)" + e.toString());
                }

            }
        });

        // Returns to the order detail screen without touching the database; buttons are disabled
        // first so a second tap cannot start another transition.
        btBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                disablebtn();

                DisplaySetting.BackMenu(ActivityOrderEditFreeGroup.this);
                Intent myIntent = new Intent(ActivityOrderEditFreeGroup.this, ActivityOrderDetail.class);
                startActivityForResult(myIntent, 0);
                finish();
            }
        });

        btDone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                disablebtn();

                // The sum of all rows' free quantities may not exceed the allowance; on failure
                // the buttons are re-enabled and the user stays here.
                if (Over_FreeQty()) {

                    Function.Msg(ActivityOrderEditFreeGroup.this, getString(R.string.Message), getString(R.string.OverFreeQty));
                    enablebtn();
                    return;
                }

                // Stored free lines are removed first so their van stock is returned before new
                // lines deduct it again. Get_Budget runs between the two steps because
                // Save_FreeGroup copies Promotion.Budget into each line it writes. Saving is
                // skipped if deletion reported failure.
                if (_Saved) {
                    Result = Delete_FreeGroup();
                    Promotion.Get_Budget(ActivityOrderEditFreeGroup.this, "DCG", Customer.UseDiscPromotionGroup);
                    if (Result) {
                        Result = Save_FreeGroup();
                    }
                }

                DisplaySetting.BackMenu(ActivityOrderEditFreeGroup.this);
                Intent myIntent = new Intent(ActivityOrderEditFreeGroup.this, ActivityOrderDetail.class);
                startActivityForResult(myIntent, 0);
                finish();
            }
        });

        // Validates the tapped item and the entered quantity, then recomputes the row's remaining
        // on-hand and rewrites that row in `arr`; nothing is written to the database here.
        btSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                disablebtn();

                if (_ItemCode.trim().equals("") || _ItemDesc.trim().equals("")) {
                    DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidItemData),ActivityOrderEditFreeGroup.this);
                    enablebtn();
                    return;
                }

                if (iQty.getText().toString().trim().equals("")) {

                    DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidQtyData),ActivityOrderEditFreeGroup.this);
                    enablebtn();
                    return;
                }

                // The unit lookup runs only for positive quantities, so entering 0 to clear an
                // item is accepted without a matching unit.
                if (Integer.parseInt(iQty.getText().toString()) > 0) {
                    Products.Get_UnitOfItem_ByUnitFactor(ActivityOrderEditFreeGroup.this,_ItemCode,Integer.parseInt(iQty.getText().toString()));
                    if (!Products.UnitOfItem.IsRecord) {
                        DialogClass.alertbox(getString(R.string.Message),getString(R.string.InvalidUnitData),ActivityOrderEditFreeGroup.this);
                        enablebtn();
                        return;
                    }
                }

                _Saved = true;

                try {
                    Integer SumOnhandQty, SaveQty;
                    // The pool is the row's stored on-hand plus its current free quantity. For
                    // example, on-hand 10 and free 3 give 13; entering 5 stores 8 as the row's new
                    // OnhandQty. Entering 15 gives -2, which blocks "VS" order types and becomes 0
                    // for the others.
                    SumOnhandQty = _OnhandQty + _FreeQty;
                    SaveQty = SumOnhandQty - Integer.parseInt(iQty.getText().toString());
                    if (Order.OrderType.startsWith("VS")) {
                        if (SaveQty < 0) {
                            Function.Msg(ActivityOrderEditFreeGroup.this, getString(R.string.Message), getString(R.string.OverFreeQty));
                            enablebtn();
                            return;
                        }
                    } else {
                        if (SaveQty < 0) {
                            SaveQty = 0;
                        }
                    }

                    // mylist is cleared because UpdateListView appends a fresh display row for
                    // every entry of `arr`; without this the list would show each row twice.
                    deleteCheckedItems();
                    UpdateListView(ActivityOrderEditFreeGroup.this, SaveQty, iQty.getText().toString());

                    // iSumQty was recomputed by UpdateListView from the edited array, so the label
                    // reflects the new entry.
                    iCurrentFree.setText("Used : " + iSumQty.toString());

                } catch (Exception e) {
                    enablebtn();
                    Function.Msg(ActivityOrderEditFreeGroup.this, "ERROR", "ERROR IN btSave (ActivityOrderEditFreeGroup): " + e.toString());
                    Log.e("ERROR", "ERROR IN btSave(ActivityOrderEditFreeGroup): " + e.toString());
                    e.printStackTrace();
                }
            }
        });

        iQty.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    iQty.setSelectAllOnFocus(true);
                    iQty.selectAll();
                }
            }
        });

    }

    /**
     * Resets the labels and the quantity field and empties the display list; it does not touch
     * `arr` or the promotion fields.
     */
    private void Clear_Screen() {
        iGroup.setText("Group : ");
        iTotalFree.setText("Total Free Allowed : 0");
        iCurrentFree.setText("Used : 0");
        iItemCode.setText("");
        iItemDesc.setText("");
        iQty.setText("0");
        deleteCheckedItems();
    }

    /**
     * Loads the promotion, the allowance and the group's rows, then fills the header labels;
     * Get_FreeByProm must run first because every later query uses the keys it sets.
     */
    private void Show_PromGroupItem() {
        try {

            Get_FreeByProm();

            // For "CBS" the allowance is rounds times quantity, e.g. "2:3" gives 2 * 3 = 6. Other
            // types read FreeGroupDiscLevel1 from the order's stored lines, which Save_FreeGroup
            // fills with the allowance, so that total carries over through saved lines.
            if (_promtype.equals("CBS")) {
                _FreeQtyTotal = _free_qty * _free_rounds;
            } else {
                Get_FreeGroup_QtyTotal();
            }

            Log.i("BB", " _FreeQtyTotal : " + _FreeQtyTotal);

            // AddToListView recomputes iSumQty, so the "Used" label is set only after it returns.
            AddToListView();

            iGroup.setText("Group : " + Order.Get_PromGroupDesc(this, _freegroupcode));
            iTotalFree.setText("Total Free Allowed : " + _FreeQtyTotal.toString());
            iCurrentFree.setText("Used : " + iSumQty.toString());

        } catch (Exception e) {
            Function.Msg(this, "ERROR", "ERROR IN Show_PromGroupItem (ActivityOrderEditFreeGroup): " + e.toString());
            Log.e("ERROR", "ERROR IN Show_PromGroupItem(ActivityOrderEditFreeGroup): " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Writes one free order line per row of `arr` with a positive OrderQty, filling the static
     * Order fields and calling SQLiteDB.SaveDetail. For "VS" order types each saved quantity is
     * also taken off van stock. The returned flag is whatever Result last held, so with no
     * positive rows it keeps the value left by Delete_FreeGroup.
     */
    private boolean Save_FreeGroup() {
        Log.e("Save_FreeGroup", "Start");
        try {
            String FreeItemCode;
            Integer _FreeQty, i;

            Integer _Count_SeqNo;
            Integer _SeqNo;

            _Count_SeqNo = 1;

            for (i = 0; i < arr.length(); i++) {
                JSONObject jsonChildNode = arr.getJSONObject(i);
                String ItemDesc = jsonChildNode.optString("ItemDesc");
                Log.v("ItemDesc(" + i + ")", "" + ItemDesc);
                String OnhandQty = jsonChildNode.optString("OnhandQty");
                Log.v("OnhandQty(" + i + ")", "" + OnhandQty);
                String free = jsonChildNode.optString("OrderQty");
                Log.v("free(" + i + ")", "" + free);
                String code = jsonChildNode.optString("ItemCode");
                Log.v("code(" + i + ")", "" + code);

                _FreeQty = Integer.parseInt(free);
                FreeItemCode = code;
                if (_FreeQty > 0) {

                    // The maximum sequence is queried again for every item, so each inserted line
                    // takes the next free sequence number after the one just saved.
                    _SeqNo = Order.GetMaxSeqOrder(this, Order.OrderNo);
                    _SeqNo = _SeqNo + 1;

                    // Loads the SKU whose cost and tax fields are copied below, then looks up the
                    // unit that fits this quantity.
                    Products.GetProductSKU(this, FreeItemCode);
                    Products.Get_UnitOfItem_ByUnitFactor(this,FreeItemCode,_FreeQty);
                    if (!Products.UnitOfItem.IsRecord) {
                        //No unit matches the quantity, fall back to single pieces
                        Products.UnitOfItem.UnitCode = "PC";
                        Products.UnitOfItem.UnitFactor = 1.0;
                    }

                    Order.IsRecord2 = false;
                    Order.OrderNo2 = Order.OrderNo;
                    Order.Seq = _SeqNo.shortValue();
                    Order.ItemCode = FreeItemCode;
                    // The line is marked free with a zero value; only the quantity, unit, price
                    // and cost describe the goods.
                    Order.IsFree = 1;
                    Order.Cost = Products.SKU.Cost;
                    Order.Price = Products.UnitOfItem.UnitPrice;
                    Order.PackSize = Products.UnitOfItem.UnitFactor.intValue();
                    Order.UnitCode = Products.UnitOfItem.UnitCode;
                    Order.UnitFactor = Products.UnitOfItem.UnitFactor;
                    Order.OrderQty = _FreeQty;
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
                    Order.WhsCode = Sales.WhsCode;
                    Order.VatAmount = 0.00;
                    Order.NetAmount = 0.00;
                    // These promotion keys are the ones Delete_FreeGroup and Select_FreeByProm
                    // filter on, so they let a later edit find and replace these lines.
                    Order.FreeBy = _freegroupcode;
                    Order.Selected = 0;
                    Order.FlagFree = "FG";
                    Order.FreeByPromType = _promtype;
                    Order.FreeByPromCode = _promcode;
                    Order.FreeByPromNo = _promno;
                    Order.FreeByStepNo = _promstepno;
                    Order.GLAccount = _glaccount;
                    Order.OrderType2 = Order.OrderType;

                    //Clear GroupDisc
                    Order.AvgGroupDisc = 0.00;
                    Order.GroupDiscLevel1 = 0.00;
                    Order.GroupDiscLevel2 = 0.00;
                    Order.GroupDiscLevel3 = 0.00;
                    Order.GroupDiscPerAmt = 0.00;
                    Order.GroupDiscBaht = 0.00;

                    //Free for Item
                    Order.FreeItemDisc = 0.00;
                    Order.FreeItemDiscBaht = 0.00;
                    Order.FreeItemDiscPerAmt = 0.00;

                    //Free for Item
                    Order.FreeDiscLevel1 = 0.00;
                    Order.FreeDiscLevel2 = 0.00;
                    Order.FreeDiscLevel3 = 0.00;

                    //Free for GroupDisc
                    Order.FreeAvgGroupDisc = 0.00;
                    Order.FreeGroupDiscLevel1 = 0.00;
                    Order.FreeGroupDiscLevel2 = 0.00;
                    Order.FreeGroupDiscLevel3 = 0.00;
                    Order.FreeGroupDiscPerAmt = 0.00;
                    Order.FreeGroupDiscBaht = 0.00;

                    Order.Budget.BudgetCode = Promotion.Budget.BudgetCode;
                    Order.Budget.AccountCode = Promotion.Budget.AccountCode;
                    Order.Budget.SubAccountCode = Promotion.Budget.SubAccountCode;
                    Order.Budget.CostCenterCode = Promotion.Budget.CostCenterCode;
                    // Overrides the zero set a few lines above: the allowance is kept in this
                    // field so Get_FreeGroup_QtyTotal can read it back when the screen is opened
                    // again.
                    Order.FreeGroupDiscLevel1 = (double)_FreeQtyTotal;

                    Order.Tax.id = Products.SKU.Tax.id;
                    Order.Tax.price_include = Products.SKU.Tax.price_include;
                    Order.Tax.amount_type = Products.SKU.Tax.amount_type;
                    Order.Tax.amount = Products.SKU.Tax.amount;

                    // For "VS" order types, van stock is reduced only after the detail line saved;
                    // the stock record is saved with PackSize 1 and BFQty 0.
                    Result = SQLiteDB.SaveDetail(this);
                    if (Result && Order.OrderType.startsWith("VS")) {
                        StockOnVan.Get_StockOnVan(this, Sales.VanNo, FreeItemCode);
                        StockOnVan.StockOnVanRecord.PackSize = 1;
                        StockOnVan.StockOnVanRecord.BFQty = 0;
                        StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;
                        Result = StockOnVan.Save_StockOnVan(this);
                    }
                }
                _Count_SeqNo = _Count_SeqNo + 1;
            }
            Log.e("Save_FreeGroup", "End");
        } catch (Exception e) {
            Function.Msg(this, "ERROR", "ERROR IN Save_FreeGroup (ActivityOrderEditFreeGroup): " + e.toString());
            Log.e("ERROR", "ERROR IN Save_FreeGroup(ActivityOrderEditFreeGroup): " + e.toString());
            e.printStackTrace();
            Result = false;
        }
        return Result;
    }

    /**
     * Removes every stored free line of this group, found by order number, group code, promotion
     * number and step. For "VS" order types it first adds each line's quantity back to van stock.
     * An empty group returns true; otherwise Result holds the outcome of the last delete.
     */
    private boolean Delete_FreeGroup() {
        Log.e("Delete_FreeGroup", "Start");
        try {

            Result = true;
            Cursor cFreeGroup;
            cFreeGroup = SQLiteDB.Select_Detail_FreeGroup(Order.OrderNo, _freegroupcode, _promno,_promstepno);
            if (cFreeGroup.getCount() > 0) {
                int seq = cFreeGroup.getColumnIndexOrThrow("Seq");
                int itemcode = cFreeGroup.getColumnIndexOrThrow("ItemCode");
                int qty = cFreeGroup.getColumnIndexOrThrow("OrderQty");
                if (cFreeGroup.moveToFirst()) {
                    do {
                        Integer delSeq = cFreeGroup.getInt(seq);
                        String delItemCode = cFreeGroup.getString(itemcode);
                        Integer delQty = cFreeGroup.getInt(qty);
                        if (Order.OrderType.startsWith("VS")) {
                            StockOnVan.Get_StockOnVan(this, Sales.VanNo, delItemCode);
                            StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty + delQty;
                            Result = StockOnVan.Save_StockOnVan(this);
                        }
                        Result = Order.DeleteDetail(this, Order.OrderNo, delSeq, delItemCode);
                    } while (cFreeGroup.moveToNext());
                }
            }
            Log.e("Delete_FreeGroup", "End");
        } catch (Exception e) {
            Function.Msg(this, "ERROR", "ERROR IN Delete_FreeGroup (ActivityOrderEditFreeGroup): " + e.toString());
            Log.e("ERROR", "ERROR IN Delete_FreeGroup(ActivityOrderEditFreeGroup): " + e.toString());
            e.printStackTrace();
            Result = false;
        }
        return Result;
    }

    /**
     * Sums the positive OrderQty values in `arr` and compares the sum with the allowance. For
     * example, an allowance of 6 with rows 2, 3 and 2 gives 7, so it returns true; a sum of
     * exactly 6 passes. If an exception is caught, it returns false.
     */
    private boolean Over_FreeQty() {
        try {
            Integer _FreeQty, i;

            Integer SumFreeQty ;

            SumFreeQty = 0;

            for (i = 0; i < arr.length(); i++) {
                JSONObject jsonChildNode = arr.getJSONObject(i);

                String free = jsonChildNode.optString("OrderQty");
                Log.v("free(" + i + ")", "" + free);


                _FreeQty = Integer.parseInt(free);

                if (_FreeQty > 0) {
                    SumFreeQty = SumFreeQty + _FreeQty;
                }
            }
            Log.v("SumFreeQty", ""  + SumFreeQty);
            if (SumFreeQty > _FreeQtyTotal) {
                Result = true;
            } else {
                Result = false;
            }
        } catch (Exception e) {
            Function.Msg(this, "ERROR", "ERROR IN Over_FreeQty (ActivityOrderEditFreeGroup): " + e.toString());
            Log.e("ERROR", "ERROR IN Over_FreeQty(ActivityOrderEditFreeGroup): " + e.toString());
            e.printStackTrace();
            Result = false;
        }
        return Result;
    }

    /**
     * Shows the tapped row and sets iMaximum. With an allowance of 6: on-hand 0 and free 2 give 2;
     * on-hand 4 and free 1 give 5, since 4 is below 6; on-hand 8 or more gives 6. The quantity
     * field starts at the row's current free quantity.
     */
    private void Show_Item() {
        try {
            iItemCode.setText(_ItemCode);
            iItemDesc.setText(_ItemDesc);
            iMinimum = 0;
            if (_OnhandQty == 0) {
                int sumtotal = _OnhandQty + _FreeQty;
                iMaximum = sumtotal;
            } else if ((_OnhandQty > 0) && (_OnhandQty < _FreeQtyTotal)){
                int sumtotal = _OnhandQty + _FreeQty;
                iMaximum = sumtotal;
            } else {
                iMaximum = _FreeQtyTotal;
            }
            iQty.setText("" + _FreeQty);
        } catch (Exception e) {
            Function.Msg(this, "ERROR", "ERROR IN Show_Item (ActivityOrderEditFreeGroup): " + e.toString());
            Log.e("ERROR", "ERROR IN Show_Item(ActivityOrderEditFreeGroup): " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Reads the promotion keys from the first row matching the current order line. If there is no
     * match, all keys are cleared. An exception is only logged, and the fields keep their earlier
     * values.
     */
    private void Get_FreeByProm() {
        try {
            Log.e("Order.OrderNo",""+Order.OrderNo);
            Log.e("Order.Seq",""+Order.Seq);
            Log.e("Order.ItemCode",""+Order.ItemCode);
            cGet_FreeByProm = SQLiteDB.Get_FreeByProm(Order.OrderNo,Order.Seq,Order.ItemCode);
            if (cGet_FreeByProm.getCount()>0)
            {
                Log.i("BB", "byDD>Get_FreeByProm>cGet_FreeByProm : getCount()>0");
                cGet_FreeByProm.moveToFirst();
                Log.i("BB", "Get_FreeByProm>>moveToFirst");
                _freegroupcode = cGet_FreeByProm.getString(cGet_FreeByProm.getColumnIndex("FreeBy"));
                Log.i("BB", "Get_FreeByProm>>_freegroupcode : " + _freegroupcode );
                _promtype = cGet_FreeByProm.getString(cGet_FreeByProm.getColumnIndex("FreeByPromType"));
                Log.i("BB", "Get_FreeByProm>>_promtype : " + _promtype);
                _promno = cGet_FreeByProm.getString(cGet_FreeByProm.getColumnIndex("FreeByPromNo"));
                Log.i("BB", "Get_FreeByProm>>_promno : " + _promno);
                _promcode = cGet_FreeByProm.getString(cGet_FreeByProm.getColumnIndex("FreeByPromCode"));
                Log.i("BB", "Get_FreeByProm>>_promcode : " + _promcode);
                _promstepno = cGet_FreeByProm.getInt(cGet_FreeByProm.getColumnIndex("FreeByStepNo"));
                Log.i("BB", "Get_FreeByProm>>_promstepno : " + Integer.toString(_promstepno));
                _glaccount = cGet_FreeByProm.getString(cGet_FreeByProm.getColumnIndex("GLAccount"));
                if (_glaccount.isEmpty()){
                    Log.e("_glaccount.isEmpty()","true");
                }
                Log.i("BB", "Get_FreeByProm>>_glaccount : " + _glaccount);
                Log.i("BB", "Get_FreeByProm>>GLAccount : " + Integer.toString(_promstepno));

                // PointByPromType is only parsed for its two numbers; an empty value leaves rounds
                // and quantity at 0, so a "CBS" allowance becomes 0.
                String PointByPromType = cGet_FreeByProm.getString(cGet_FreeByProm.getColumnIndex("PointByPromType"));
                if (PointByPromType.equals(null)) {
                    _free_rounds = 0;
                    _free_qty = 0;
                    Log.i("byDD", "PointByPromType.equals(null)");
                }

                // PointByPromType holds "rounds:qty"
                if (PointByPromType.isEmpty()) {
                    _free_rounds = 0;
                    _free_qty = 0;
                    Log.i("BB", "Get_FreeByProm>>PointByPromType is null");
                }else   {
                    Log.d("BB", "PointByPromType : " + PointByPromType);
                    Log.d("BB", "PointByPromType.split.length : " + PointByPromType.split(":").length);
                    if (PointByPromType.split(":").length >0 ) {
                        // For "2:3", rounds becomes 2 and quantity 3.
                        _free_rounds = Integer.parseInt(PointByPromType.split(":")[0]);
                        _free_qty = Integer.parseInt(PointByPromType.split(":")[1]);
                    }else {
                        _free_rounds = 0;
                        _free_qty = 0;
                    }
                }
                // The free quantity currently stored on the order line that opened this screen.
                _free_orderqty = cGet_FreeByProm.getInt(cGet_FreeByProm.getColumnIndex("OrderQty"));
                Log.e("_promtype",""+_promtype);
                Log.e("_promno",""+_promno);
                Log.e("_promcode",""+_promcode);
                Log.e("_promstepno",""+_promstepno);
                Log.e("_free_rounds",""+_free_rounds);
                Log.e("_free_qty",""+_free_qty);

            }else   {
                Log.e("cGet_FreeByProm","getCount()<0");


                _freegroupcode = "";
                _promtype = "";
                _promno = "";
                _promcode = "";
                _promstepno = 0;
                _glaccount ="";
                _free_rounds = 0;
                _free_qty = 0;

            }

        } catch (Exception e) {
            Log.e("ERROR", "ERROR IN Get_FreeByProm(ActivityOrderEditFreeGroup): " + e.toString());
            e.printStackTrace();

        }

    }

    /**
     * Reads the allowance from column FreeQty1 of the promotion row selected by type, number, code
     * and step, or 0 when there is no row.
     */
    private void Get_FreeGroup_Qty() {
        try {
            Log.i("BB", "Get_FreeGroup_Qty");
            cGet_FreeGroup_Qty = SQLiteDB.Get_FreeGroup_Qty(_promtype, _promno,_promcode,_promstepno);
            if (cGet_FreeGroup_Qty.getCount()>0)
            {
                Log.e("cGet_FreeGroup_Qty","getCount()>0");
                cGet_FreeGroup_Qty.moveToFirst();
                _FreeQtyTotal = cGet_FreeGroup_Qty.getInt(cGet_FreeGroup_Qty.getColumnIndex("FreeQty1"));
            }else   {
                Log.e("cGet_FreeGroup_Qty","getCount()<0");
                _FreeQtyTotal = 0;
            }
        } catch (Exception e) {
            Function.Msg(this, "ERROR", "ERROR IN Get_FreeGroup_Qty (ActivityOrderEditFreeGroup): " + e.toString());
            Log.e("ERROR", "ERROR IN Get_FreeGroup_Qty(ActivityOrderEditFreeGroup): " + e.toString());
            e.printStackTrace();
        }

    }

    /**
     * Reads the allowance stored as FreeGroupDiscLevel1 on this order's lines for the same
     * promotion keys, or 0 when none exist; Show_PromGroupItem uses it for every type except
     * "CBS".
     */
    private void Get_FreeGroup_QtyTotal() {
        try {
            Log.i("byDD", "Get_FreeGroup_QtyTotal");
            cGet_FreeGroup_Qty = SQLiteDB.Get_FreeGroup_QtyTotal(_promtype, _promno,_promcode,_promstepno, Order.OrderNo);
            if (cGet_FreeGroup_Qty.getCount()>0)
            {
                Log.e("Get_FreeGroup_QtyTotal","getCount()>0");
                cGet_FreeGroup_Qty.moveToFirst();
                _FreeQtyTotal = cGet_FreeGroup_Qty.getInt(cGet_FreeGroup_Qty.getColumnIndex("FreeGroupDiscLevel1"));
            }else   {
                Log.e("Get_FreeGroup_QtyTotal","getCount()<0");
                _FreeQtyTotal = 0;
            }
        } catch (Exception e) {
            Function.Msg(this, "ERROR", "ERROR IN Get_FreeGroup_QtyTotal (ActivityOrderEditFreeGroup): " + e.toString());
            Log.e("ERROR", "ERROR IN Get_FreeGroup_QtyTotal(ActivityOrderEditFreeGroup): " + e.toString());
            e.printStackTrace();
        }

    }

    /**
     * Queries the group's candidate items for this order and rebuilds `arr` and the list; both
     * branches clear the display list, but `arr` is rebuilt only when the query returns rows.
     */
    private void AddToListView() {
        try {
            cGet_ListView = SQLiteDB.Select_FreeByProm(Order.OrderNo,_freegroupcode,_promno,_promcode,_promstepno);
            if (cGet_ListView.getCount()>0)
            {
               cGet_ListView.moveToFirst();
               deleteCheckedItems();
               DisplayListView(ActivityOrderEditFreeGroup.this);

            } else {
                deleteCheckedItems();
            }

        } catch (Exception e) {
            Function.Msg(this, "ERROR", "ERROR IN AddToListView (ActivityOrderEditFreeGroup): " + e.toString());
            Log.e("ERROR", "ERROR IN AddToListView(ActivityOrderEditFreeGroup): " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Copies every cursor column of every row into `arr` as strings, then builds the display rows
     * and iSumQty. The buttons and the list stay disabled during the rebuild. They are re-enabled
     * only when the loop reaches the last row, so an empty array leaves them disabled.
     */
    private static void DisplayListView(Context context) {
        boolean iReady = false;
        disablebtn();
        list.setEnabled(false);
        Log.v("DisplayListView", "Start");
        try {
            jsonObject = new JSONObject();
            arr = new JSONArray();
            if (cGet_ListView.getCount()>0)
            {
                cGet_ListView.moveToFirst();
                while(!cGet_ListView.isAfterLast()) {
                    element = new JSONObject();
                    for( int i=0 ;i<cGet_ListView.getColumnNames().length;i++ ){
                        cGet_ListView.getString(i);
                        Log.v("cGet_ListView.getString("+i+")","" + cGet_ListView.getString(i));
                        element.put(cGet_ListView.getColumnName(i),cGet_ListView.getString(i));
                    }
                    arr.put(element);
                    cGet_ListView.moveToNext();
                }
            }

            iSumQty = 0;
            for (int i = 0; i < arr.length(); i++) {
                JSONObject jsonChildNode = arr.getJSONObject(i);
                String ItemDesc = jsonChildNode.optString("ItemDesc");
                Log.v("ItemDesc("+i+")","" + ItemDesc);
                String OnhandQty = jsonChildNode.optString("OnhandQty");
                Log.v("OnhandQty("+i+")","" + OnhandQty);
                String free = jsonChildNode.optString("OrderQty");
                Log.v("free("+i+")","" + free);
                String code = jsonChildNode.optString("ItemCode");
                Log.v("code("+i+")","" + code);
                // Only the displayed on-hand text goes through OrderLogic.Show_Onhand; `arr` keeps
                // the raw number used for the pool arithmetic on Save.
                OnhandQty = OrderLogic.Show_Onhand(context,code,Integer.valueOf(OnhandQty));

                iSumQty = iSumQty + Integer.parseInt(free);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("train", ItemDesc);
                map.put("from", OnhandQty);
                map.put("to", free);
                map.put("pay", code);
                mylist.add(map);
                if (i == arr.length()-1) {
                    iReady = true;
                }

            }
        } catch (JSONException e) {
            // On a JSON error the buttons are re-enabled, but the list stays disabled.
            enablebtn();
            e.printStackTrace();
            Log.v("JSONException","CheckTableSendData " + e.getMessage());
        }

        mSchedule = new SimpleAdapter(context, mylist, R.layout.corderfreegroup,
                new String[]{"train", "from", "to", "pay"}, new int[]{
                R.id.TRAIN_CELL, R.id.FROM_CELL, R.id.TO_CELL, R.id.Pay});

        list.setTextFilterEnabled(true);
        list.invalidateViews();
        list.setAdapter(mSchedule);
        if (iReady) {
            enablebtn();
            list.setEnabled(true);
        }
        Log.v("DisplayListView", "End");
    }

    /**
     * Rewrites `arr` so that every row whose ItemCode equals _ItemCode gets the new remainder as
     * OnhandQty and the entered text as OrderQty. It then rebuilds the display rows and iSumQty.
     */
    private static void UpdateListView(Context context, Integer iNewQty, String nudFreeQty) {
        boolean iReady = false;
        disablebtn();
        list.setEnabled(false);
        Log.v("UpdateListView", "Start");
        try {
            jsonObject = new JSONObject();
            // The first pass writes the edited rows into arr2 with only ItemCode, OnhandQty,
            // OrderQty and ItemDesc, so any other cursor columns are dropped from `arr` from here
            // on.
            JSONArray arr2 = new JSONArray();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject jsonChildNode = arr.getJSONObject(i);
                element = new JSONObject();

                String ItemCode = jsonChildNode.optString("ItemCode");
                Log.v("ItemCode("+i+")","" + ItemCode);
                element.put("ItemCode",jsonChildNode.optString("ItemCode"));

                if (ItemCode.equals(_ItemCode)) {
                    String OnhandQty = String.valueOf(iNewQty);
                    Log.v("OnhandQty("+i+")","" + OnhandQty);
                    element.put("OnhandQty",OnhandQty);
                    String OrderQty = nudFreeQty;
                    Log.v("OrderQty("+i+")","" + OrderQty);
                    element.put("OrderQty",OrderQty);
                } else {
                    String OnhandQty = jsonChildNode.optString("OnhandQty");
                    Log.v("OnhandQty("+i+")","" + OnhandQty);
                    element.put("OnhandQty",jsonChildNode.optString("OnhandQty"));
                    String OrderQty = jsonChildNode.optString("OrderQty");
                    Log.v("OrderQty("+i+")","" + OrderQty);
                    element.put("OrderQty",jsonChildNode.optString("OrderQty"));
                }
                String ItemDesc = jsonChildNode.optString("ItemDesc");
                Log.v("ItemDesc("+i+")","" + ItemDesc);
                element.put("ItemDesc",jsonChildNode.optString("ItemDesc"));

                arr2.put(element);
            }

            // The second pass copies arr2 back into a fresh `arr`, which stays the array that the
            // tap handler, Over_FreeQty and Save_FreeGroup read.
            arr = new JSONArray();

            for (int i = 0; i < arr2.length(); i++) {
                JSONObject jsonChildNode = arr2.getJSONObject(i);
                element = new JSONObject();

                String ItemCode = jsonChildNode.optString("ItemCode");
                Log.v("ItemCode("+i+")","" + ItemCode);
                element.put("ItemCode",jsonChildNode.optString("ItemCode"));

                String OnhandQty = jsonChildNode.optString("OnhandQty");
                Log.v("OnhandQty("+i+")","" + OnhandQty);
                element.put("OnhandQty",jsonChildNode.optString("OnhandQty"));

                String OrderQty = jsonChildNode.optString("OrderQty");
                Log.v("OrderQty("+i+")","" + OrderQty);
                element.put("OrderQty",jsonChildNode.optString("OrderQty"));

                String ItemDesc = jsonChildNode.optString("ItemDesc");
                Log.v("ItemDesc("+i+")","" + ItemDesc);
                element.put("ItemDesc",jsonChildNode.optString("ItemDesc"));
                arr.put(element);

            }

            iSumQty = 0;
            for (int i = 0; i < arr.length(); i++) {
                JSONObject jsonChildNode = arr.getJSONObject(i);
                String ItemDesc = jsonChildNode.optString("ItemDesc");
                Log.v("ItemDesc("+i+")","" + ItemDesc);
                String OnhandQty = jsonChildNode.optString("OnhandQty");
                Log.v("OnhandQty("+i+")","" + OnhandQty);
                String free = jsonChildNode.optString("OrderQty");
                Log.v("free("+i+")","" + free);
                String code = jsonChildNode.optString("ItemCode");
                Log.v("code("+i+")","" + code);

                iSumQty = iSumQty + Integer.parseInt(free);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("train", ItemDesc);
                // Unlike DisplayListView, the on-hand cell here shows the stored number without
                // Show_Onhand.
                map.put("from", OnhandQty);
                map.put("to", free);
                map.put("pay", code);
                mylist.add(map);
                if (i == arr.length()-1) {
                    iReady = true;
                }
            }
        } catch (JSONException e) {
            enablebtn();
            e.printStackTrace();
            Log.v("JSONException","CheckTableSendData " + e.getMessage());
        }

        mSchedule = new SimpleAdapter(context, mylist, R.layout.corderfreegroup,
                new String[]{"train", "from", "to", "pay"}, new int[]{
                R.id.TRAIN_CELL, R.id.FROM_CELL, R.id.TO_CELL, R.id.Pay});

        list.setTextFilterEnabled(true);
        list.invalidateViews();
        list.setAdapter(mSchedule);
        if (iReady) {
            enablebtn();
            list.setEnabled(true);
        }
        Log.v("UpdateListView", "End");
    }

    /**
     * Empties the display rows; both list builders append to mylist, so this must run before each
     * rebuild.
     */
    private static void deleteCheckedItems(){

        mylist.clear();
        list.invalidateViews();

    }

    /**
     * Disables all three buttons while a rebuild or screen change is in progress, so repeated taps
     * cannot overlap.
     */
    private static void disablebtn(){
        btBack.setEnabled(false);
        btDone.setEnabled(false);
        btSave.setEnabled(false);
    }
    private static void enablebtn(){
        btBack.setEnabled(true);
        btDone.setEnabled(true);
        btSave.setEnabled(true);
    }

    @Override
    public void onAttachedToWindow() {
        Log.d("BB", "onAttachedToWindow");
        // The keyguard stays disabled while this window is attached, and onDetachedFromWindow
        // re-enables it.
        KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService( KEYGUARD_SERVICE );
        mLock = mKeyguardManager.newKeyguardLock("keyguard");
        mLock.disableKeyguard();
        super.onAttachedToWindow();

    }

    @Override
    public void onDetachedFromWindow() {
        if (mLock != null) {
            mLock.reenableKeyguard();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back, Menu and Home are consumed with a toast, so the screen can only be left through
        // its Back or Done buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            Toast.makeText(getBaseContext(),"Back", Toast.LENGTH_SHORT).show();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            Toast.makeText(getBaseContext(),"Menu", Toast.LENGTH_SHORT).show();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            Toast.makeText(getBaseContext(),"Home", Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
