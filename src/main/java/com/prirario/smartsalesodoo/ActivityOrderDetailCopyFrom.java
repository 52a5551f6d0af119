/*
 * Copies the lines of an earlier order (Order.OrderNoCopyFrom) into the current order
 * (Order.OrderNo). onCreate queries the source lines with SQLiteDB.getOrderDetail_No_Free, and
 * DisplayOrderDetail turns each cursor row into a map for a SimpleAdapter list with totals and net
 * amounts. Tapping a row stores its Seq, item code, free flags and GL account in static fields
 * that DeleteSKU reads. Confirm opens a Yes/No dialog; Yes re-reads the same rows, stages each one
 * in the static Order and Products fields, saves it (checking van stock for VS orders), updates
 * the order and opens ActivityOrderDetail. The list, adapter, cursor and both buttons are static
 * and shared by every static method, so onCreate must assign them before any other method runs.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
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
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityOrderDetailCopyFrom extends Activity {

    /**
     * Row maps shown by the list; each map uses the keys bound in the adapters below, such as
     * "row", "itemcode", "to" and "netamount".
     */
    static ArrayList<HashMap<String, String>> mylist;
    static ListView list;
    static SimpleAdapter mSchedule;
    /**
     * Cursor over the source order's lines; the list, the row-click handler and the confirm dialog
     * all read it.
     */
    static Cursor cOrderDetail;
    private static Button Confirm;
    private static Button Back;
    static TextView resultsView;
    /**
     * Seq of the tapped row, kept as text; DeleteSKU parses it to a short.
     */
    static String SeqView = "";
    /**
     * Item code of the tapped row; onCreate resets it so a value left in this static field by an
     * earlier instance is not reused.
     */
    static String _ItemCode = "";
    /**
     * 1 when the tapped row counts as free (IsFree is not "0" and FreeBy is neither empty nor
     * "0"), otherwise 0.
     */
    static Short _IsFree = 0;
    String _FreeBy = "";
    String _FlagFree = "";
    /**
     * GL account of the tapped row, or its item code when the row's GLAccount is empty or null.
     */
    String _GLAccount = "";
    private KeyguardManager.KeyguardLock keyguardLock;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language is applied before setContentView, so the layout and the getString calls
        // below use the chosen locale.
        RBS.changeLang(RBS.Language,this);

        setContentView(R.layout.orderdetailcopyfrom);

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setTitleColor(Color.WHITE);
        // The title shows the number of the order being copied from.
        this.setTitle(getString(R.string.OrderDetail)+"  "+ Order.OrderNoCopyFrom);

        Back = (Button)findViewById(R.id.buttonBack);
        Confirm = (Button)findViewById(R.id.buttonNext);

        _ItemCode = "";

        list = (ListView)findViewById(R.id.SCHEDULE);

        mylist = new ArrayList<HashMap<String, String>>();

        // This first adapter is never attached to the list; DisplayOrderDetail builds the one that
        // is shown, using the same keys and view ids.
        mSchedule = new SimpleAdapter(this, mylist, R.layout.corderdetail,
                new String[] {"row", "itemcode", "default_code", "from", "to", "amount", "freeby", "itemdisc" ,"avggroupdisc", "freeitemdisc","freeavggroupdisc" , "netamount", "itempoint", "grouppoint","seq","flagfree","glaccount" },

                new int[] {R.id.ROW, R.id.itemcode, R.id.default_code, R.id.FROM_CELL, R.id.TO_CELL, R.id.Amount, R.id.Free, R.id.DCI1 ,R.id.DCG1, R.id.DCI2, R.id.DCG2, R.id.NetAmount, R.id.ItemPoint, R.id.GroupPoint,R.id.Seq,R.id.FlagFree,R.id.GLAccount });

        // Clears mylist, which was just created, and refreshes the list views; this needs list and
        // mylist already assigned above.
        deleteCheckedItems();

        cOrderDetail = SQLiteDB.getOrderDetail_No_Free(Order.OrderNoCopyFrom);
        cOrderDetail.moveToFirst();
        // startManagingCursor ties the cursor to this activity's lifecycle; DisplayOrderDetail
        // calls it again with the same cursor.
        startManagingCursor(cOrderDetail);

        // With no source lines the list stays empty and DisplayOrderDetail is skipped, so its
        // disable and re-enable of the buttons never happens.
        if(cOrderDetail.getCount() > 0){
            cOrderDetail.moveToFirst();
            DisplayOrderDetail(this);
        }
		
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> dadapter, View mView, int position, long id) {
                String[] result ;
                String[] result2 ;
                String[] result3 ;
                String[] result4 ;
                String[] result5 ;
                String[] result6 ;

                // Every tap copies six columns of every cursor row into parallel arrays, then
                // reads entry id. SimpleAdapter reports each row's position as its id, and the
                // list was built from this cursor in the same order, so index id matches the
                // tapped row.
                result = new String[cOrderDetail.getCount()];
                result2 = new String[cOrderDetail.getCount()];
                result3 = new String[cOrderDetail.getCount()];
                result4 = new String[cOrderDetail.getCount()];
                result5 = new String[cOrderDetail.getCount()];
                result6 = new String[cOrderDetail.getCount()];

                cOrderDetail.moveToFirst();
                for(int i=0;i < cOrderDetail.getCount();i++){
                    String temp = cOrderDetail.getString(cOrderDetail.getColumnIndex("Seq"));
                    String temp2 = cOrderDetail.getString(cOrderDetail.getColumnIndex("ItemCode"));
                    String temp3 = cOrderDetail.getString(cOrderDetail.getColumnIndex("FreeBy"));
                    String temp4 = cOrderDetail.isNull(cOrderDetail.getColumnIndex("GLAccount")) ? "" : cOrderDetail.getString(cOrderDetail.getColumnIndex("GLAccount"));
                    String temp5 = cOrderDetail.getString(cOrderDetail.getColumnIndex("FlagFree"));
                    String temp6 = cOrderDetail.getString(cOrderDetail.getColumnIndex("IsFree"));

                    // move(1) steps to the next row after its columns have been read; after the
                    // last row the cursor sits past the end, and the next tap starts again with
                    // moveToFirst.
                    cOrderDetail.move(1);

                    result[i] = new String( temp );
                    result2[i] = new String( temp2 );
                    // FreeBy and FlagFree may be null and are stored as ""; Seq, ItemCode,
                    // GLAccount and IsFree go through new String(...), so a null in those columns
                    // throws and ends the handler.
                    result3[i] = temp3 == null ? "" : temp3;
                    result4[i] = new String( temp4 );
                    result5[i] = temp5 == null ? "" : temp5;
                    result6[i] = new String( temp6 );

                }
                try{
                    if("".equals(result4[(int)id])){
                        _GLAccount = result2[(int)id];
                        Log.e("Debug _GLAccount",""+_GLAccount);
                    }else{
                        _GLAccount = result4[(int)id];
                        Log.e("Debug _GLAccount",""+_GLAccount);
                    }
                    // A row is treated as free only if IsFree is not "0" and FreeBy holds
                    // something other than "" or "0". For example, IsFree "1" with FreeBy "0"
                    // gives _IsFree 0, while IsFree "1" with FreeBy "P01" gives _IsFree 1.
                    if("0".equals(result6[(int)id])){
                        _IsFree = 0;
                        _ItemCode = result2[(int)id];
                    }else{
                        _FreeBy = result3[(int)id];
                        Log.e("Debug _FreeBy",""+_FreeBy);
                        if(!"".equals(_FreeBy) && !"0".equals(_FreeBy)){
                            _IsFree = 1;
                            _ItemCode = result2[(int)id];
                        }else{
                            _IsFree = 0;
                            _ItemCode = result2[(int)id];
                        }
                    }
                    SeqView = result[(int)id];
                    Log.e("Debug SeqView",""+SeqView);
                    _FlagFree = result5[(int)id];
                    Log.e("Debug _FlagFree",""+_FlagFree);
                    _FlagFree = result5[(int)id];
                    Log.e("Debug _ItemCode",""+_ItemCode);
                }catch (Exception ex) {
                    DialogClass.alertbox("Error",ex.toString(),ActivityOrderDetailCopyFrom.this);
                }

                try
                {
                    // Moves focus and the selector to the tapped position so the chosen row stays
                    // highlighted.
                    list.requestFocusFromTouch();
                    list.setSelector(R.drawable.list_selector);
                    list.setSelection(position);
                    list.requestFocus();
                    mSchedule.notifyDataSetChanged();
                }
                catch (Exception e)
                {
                    System.out.println("Nay, cannot get the selected index");
                }

            }
        });

        Back.setOnClickListener(new View.OnClickListener(){ 
            public void onClick(View v) {
                // Disabling both buttons first stops a second tap from starting another
                // navigation.
                disablebtn();

                // Runs DisplaySetting.BackMenu, then opens ActivityOrderCopyFrom and finishes this
                // screen.
                DisplaySetting.BackMenu(ActivityOrderDetailCopyFrom.this);

                Intent myIntent = new Intent(ActivityOrderDetailCopyFrom.this, ActivityOrderCopyFrom.class);
                ActivityOrderDetailCopyFrom.this.startActivityForResult(myIntent, 0);

                ActivityOrderDetailCopyFrom.this.finish();
            }
        });

        Confirm.setOnClickListener(new View.OnClickListener(){ 
            public void onClick(View v) {
                // Both buttons stay disabled until the dialog's No button, the end of Yes, or the
                // dialog's error path calls enablebtn.
                disablebtn();
                displayConfirm(ActivityOrderDetailCopyFrom.this,getString(R.string.Message),getString(R.string.Confirm)+" ?",
                        getString(R.string.Yes), getString(R.string.No));

            }
        });

    }

    /**
     * Builds one map per cursor row and attaches a new adapter to the list. The buttons and the
     * list stay disabled until the rows are built, and they are re-enabled only if no exception
     * occurs. It needs list, mylist, Back and Confirm assigned by onCreate. It appends to mylist
     * without clearing it, so callers clear it first, as onCreate does through deleteCheckedItems.
     */
    public static void DisplayOrderDetail(Context context){
        disablebtn();
        boolean iReady = false;
        list.setEnabled(false);

        try {
            ((Activity)context).startManagingCursor(cOrderDetail);
            // getColumnIndexOrThrow makes a missing column raise IllegalArgumentException, which
            // the catch below reports as a "GetItem" error.
            int ItemCode = cOrderDetail.getColumnIndexOrThrow("ItemCode");
            int default_code = cOrderDetail.getColumnIndexOrThrow("default_code");
            int ItemDesc = cOrderDetail.getColumnIndexOrThrow("ItemDesc");
            int OrderQty = cOrderDetail.getColumnIndexOrThrow("OrderQty");
            int UnitName = cOrderDetail.getColumnIndexOrThrow("UnitName");
            int UnitFactor = cOrderDetail.getColumnIndexOrThrow("UnitFactor");
            int Amount = cOrderDetail.getColumnIndexOrThrow("Amount");
            int ItemDisc = cOrderDetail.getColumnIndexOrThrow("ItemDisc");
            int AvgGroupDisc = cOrderDetail.getColumnIndexOrThrow("AvgGroupDisc");
            int FreeItemDisc = cOrderDetail.getColumnIndexOrThrow("FreeItemDisc");
            int FreeAvgGroupDisc = cOrderDetail.getColumnIndexOrThrow("FreeAvgGroupDisc");
            int ItemPoint = cOrderDetail.getColumnIndexOrThrow("ItemPoint");
            int GroupPoint = cOrderDetail.getColumnIndexOrThrow("GroupPoint");

            int IsFree = cOrderDetail.getColumnIndexOrThrow("IsFree");
            int FreeBy2 = cOrderDetail.getColumnIndexOrThrow("FreeByPromNo");
            int FreeBy3 = cOrderDetail.getColumnIndexOrThrow("FlagFree");
            int FlagFree2 = cOrderDetail.getColumnIndexOrThrow("FlagFree");
            int GLAccount2 = cOrderDetail.getColumnIndexOrThrow("GLAccount");
            int Seq = cOrderDetail.getColumnIndexOrThrow("Seq");

            int rec = 0;
            Double OrderQtyCS = 0.0;
            Double NetAmount = 0.0;
            String FreeBy = "";
            String FlagFree = "";
            String GLAccount = "";

            if (cOrderDetail.moveToFirst()) {
                do {
                    rec++;

                    // Quantity in selling units is OrderQty divided by UnitFactor. For example,
                    // OrderQty 24 with UnitFactor 12 gives 2.0, and 18 with 12 gives 1.5.
                    OrderQtyCS = ((double)cOrderDetail.getInt(OrderQty)/(double)cOrderDetail.getDouble(UnitFactor));
                    // Net amount is Amount minus all four discount columns. For example, Amount
                    // 100 with ItemDisc 5, AvgGroupDisc 3 and both free discounts 0 gives 92,
                    // shown as "92.00" after formatShow with two decimals.
                    NetAmount = cOrderDetail.getDouble(Amount) - cOrderDetail.getDouble(ItemDisc) - cOrderDetail.getDouble(AvgGroupDisc) - cOrderDetail.getDouble(FreeItemDisc) - cOrderDetail.getDouble(FreeAvgGroupDisc);

                    // Only free rows show FreeBy and FlagFree. FreeBy comes from FreeByPromNo, or
                    // from the FlagFree column when that is empty; non-free rows show both as "".
                    if(cOrderDetail.getInt(IsFree) == 1){
                        FreeBy = cOrderDetail.getString(FreeBy2);
                        if("".equals(FreeBy)){
                            FreeBy = cOrderDetail.getString(FreeBy3);
                        }
                        FlagFree = cOrderDetail.getString(FlagFree2);
                    }else{
                        FreeBy = "";
                        FlagFree = "";
                    }
                    GLAccount = cOrderDetail.getString(GLAccount2);
                    // An empty GLAccount is shown as the item code.
                    if("".equals(GLAccount)){
                        GLAccount = cOrderDetail.getString(ItemCode);
                    }

                    String AmountTotal = NumberFormat.formatShow(cOrderDetail.getDouble(Amount), 2);
                    String NetAmountTotal = NumberFormat.formatShow(NetAmount, 2);
                    String ItemDiscTotal = NumberFormat.formatShow(cOrderDetail.getDouble(ItemDisc), 2);
                    String AvgGroupDiscTotal = NumberFormat.formatShow(cOrderDetail.getDouble(AvgGroupDisc), 2);
                    String FreeItemDiscTotal = NumberFormat.formatShow(cOrderDetail.getDouble(FreeItemDisc), 2);
                    String FreeAvgGroupDiscTotal = NumberFormat.formatShow(cOrderDetail.getDouble(FreeAvgGroupDisc), 2);



                    HashMap<String, String> map = new HashMap<String, String>();

                    map.put("row",""+rec);
                    map.put("itemcode", cOrderDetail.getString(ItemCode));
                    map.put("default_code", cOrderDetail.getString(default_code));
                    map.put("from", cOrderDetail.getString(ItemDesc));
                    // A whole quantity is shown without decimals, so 2.0 with unit "CS" becomes
                    // "2CS" and 1.5 stays "1.5CS". A zero UnitFactor gives Infinity, which fails
                    // the isInfinite test, or NaN when OrderQty is also 0, which fails the floor
                    // test; both are shown as written.
                    if(OrderQtyCS == Math.floor(OrderQtyCS) && !Double.isInfinite(OrderQtyCS)) {
                        map.put("to", OrderQtyCS.intValue()+cOrderDetail.getString(UnitName));
                    }else{
                        map.put("to", OrderQtyCS+cOrderDetail.getString(UnitName));
                    }
                    map.put("amount", AmountTotal);
                    map.put("freeby", FreeBy);
                    map.put("itemdisc", ItemDiscTotal);
                    map.put("avggroupdisc", AvgGroupDiscTotal);
                    map.put("freeitemdisc", FreeItemDiscTotal);
                    map.put("freeavggroupdisc", FreeAvgGroupDiscTotal);
                    map.put("netamount", NetAmountTotal);
                    map.put("itempoint", cOrderDetail.getString(ItemPoint));
                    map.put("grouppoint", cOrderDetail.getString(GroupPoint));
                    map.put("seq", cOrderDetail.getString(Seq));
                    map.put("flagfree",FlagFree);
                    map.put("glaccount",GLAccount);

                    mylist.add(map);

                } while (cOrderDetail.moveToNext());
                iReady = true;
            }else{
                resultsView.setText("DB EMPTY!!");
                iReady = true;
            }

            // Replaces the adapter built in onCreate with one bound to the same mylist, using the
            // given context.
            mSchedule = new SimpleAdapter(context, mylist, R.layout.corderdetail,
                    new String[] {"row", "itemcode", "default_code", "from", "to", "amount", "freeby", "itemdisc" ,"avggroupdisc", "freeitemdisc","freeavggroupdisc" , "netamount", "itempoint", "grouppoint","seq","flagfree","glaccount" },
                    new int[] {R.id.ROW, R.id.itemcode, R.id.default_code, R.id.FROM_CELL, R.id.TO_CELL, R.id.Amount, R.id.Free, R.id.DCI1 ,R.id.DCG1, R.id.DCI2, R.id.DCG2, R.id.NetAmount, R.id.ItemPoint, R.id.GroupPoint,R.id.Seq,R.id.FlagFree,R.id.GLAccount });

            list.setTextFilterEnabled(true);
            list.invalidateViews();
            list.setAdapter(mSchedule);

            // iReady is set on both the filled and the empty path, so the buttons and list come
            // back whenever no exception was thrown.
            if(iReady){
                enablebtn();
                list.setEnabled(true);
            }


        } catch (Exception e) {
            Function.Msg(context,"ERROR", "ERROR IN CODE(GetItem)(OrderDetail): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(OrderDetail): " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Empties the shared row list and redraws the current views; it is static and depends on list
     * and mylist from onCreate.
     */
    public static void deleteCheckedItems() {
        mylist.clear();
        list.invalidateViews();
    }


    /**
     * Shows a dialog that cannot be cancelled. Yes (C1) copies every source line into the current
     * order, and No (C2) only re-enables the buttons. An error while building the dialog
     * re-enables the buttons and reports the error.
     */
    public static void displayConfirm(final Context context,String title,String Msg,String C1,String C2) {
        try{
            AlertDialog.Builder myDialog = new AlertDialog.Builder(context);
            myDialog.setTitle(title);
            myDialog.setMessage(Msg);

            myDialog.setCancelable(false);
            myDialog.setPositiveButton(C1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((AlertDialog)dialog).getButton(which).setEnabled(false);

                    Log.e("getdetail", " "
                            +Order.OrderNoCopyFrom);

                    // The source lines are queried again so the copy starts from a fresh cursor,
                    // not the one the list and clicks have moved.
                    cOrderDetail = SQLiteDB.getOrderDetail_No_Free(Order.OrderNoCopyFrom);
                    cOrderDetail.moveToFirst();
                    ((Activity) context).startManagingCursor(cOrderDetail);
                    if (cOrderDetail.getCount()>0) {
                        if (cOrderDetail.moveToFirst()) {
                            do{

                                try{
                                    Log.e("assign", "variable");

                                    // SaveDetail is passed only the context, so each row's values
                                    // are staged in these static Order fields first. OrderNo2 is
                                    // the current order, while Seq, item, unit, quantity and free
                                    // flags come from the source row.
                                    Order.IsRecord2 = false;
                                    Order.OrderNo2 = Order.OrderNo;
                                    Order.Seq = cOrderDetail.getShort(cOrderDetail.getColumnIndex("Seq"));
                                    Order.ItemCode = cOrderDetail.getString(cOrderDetail.getColumnIndex("ItemCode"));
                                    Order.UnitCode = cOrderDetail.getString(cOrderDetail.getColumnIndex("UnitCode"));
                                    Order.OrderQty = cOrderDetail.getInt(cOrderDetail.getColumnIndex("OrderQty"));

                                    Order.IsFree = cOrderDetail.getShort(cOrderDetail.getColumnIndex("IsFree"));
                                    Order.FlagFree = cOrderDetail.getString(cOrderDetail.getColumnIndex("FlagFree"));
                                    Order.GLAccount = cOrderDetail.getString(cOrderDetail.getColumnIndex("GLAccount"));

                                    // Order types starting with "OB" (after trim and upper-casing)
                                    // look up the SKU with both flags false. Other types pass true
                                    // and whether the row is free.
                                    if (Order.OrderType.trim().toUpperCase().startsWith("OB")){
                                        Products.GetProductSKU(context, Order.ItemCode,false,false);
                                    }else{
                                        if (Order.IsFree == 1){
                                            Products.GetProductSKU(context, Order.ItemCode,true, true);
                                        }else{
                                            Products.GetProductSKU(context, Order.ItemCode,true, false);
                                        }
                                    }

                                    // Looks up the unit's price list entry for the customer's
                                    // price list; UnitFactor, Price and Cost below are read from
                                    // what it loads.
                                    Products.Get_UnitOfItem_PriceList(context, Customer.PriceListNo, Order.ItemCode, Order.UnitCode);
                                    Order.PackSize = (int) cOrderDetail.getDouble(cOrderDetail.getColumnIndex("PackSize"));
                                    Order.UnitFactor = Products.UnitOfItem.UnitFactor;
                                    Order.Price = Products.UnitOfItem.PriceList;
                                    Order.Cost = Products.UnitOfItem.PriceListCost;

                                    // Dividing by 1.0/UnitFactor multiplies by the factor, and the
                                    // int cast drops any fraction. For example, OrderQty 3 with
                                    // UnitFactor 2 gives 3 / 0.5 = 6.
                                    Order.OrderQtyCS = (int) (Order.OrderQty / (1.0 / Order.UnitFactor));
                                    Order.Amount = Order.Price * Order.OrderQtyCS;

                                    // Free rows keep Amount as price times quantity but carry zero
                                    // net amount and zero VAT.
                                    if (Order.IsFree == 1) {
                                        Order.NetAmount = 0.00;

                                        Order.VatAmount = 0.00;
                                    }else {
                                        Log.i("BB", "Products.Factor6 : " + Products.Factor6);
                                        Log.i("BB", "Products.Factor7 : " + Products.Factor7);
                                        // When Factor6 equals 1.0 and Factor7 is positive, VAT is
                                        // computed on Factor7 times OrderQtyCS. Otherwise the tax
                                        // fields are zeroed and VAT is computed on the net amount.
                                        // In both cases NetAmount is the full Amount rounded to
                                        // two places.
                                        if (Products.Factor6.equals(1.00)&& Products.Factor7 > 0.00 ) {
                                            Order.PriceOfTax = Products.Factor7;
                                            Order.AmountOfTax = Order.PriceOfTax * Order.OrderQtyCS;
                                            Order.NetAmountOfTax = NumberFormat.format(Order.AmountOfTax, 2);
                                            Log.i("BB", "Order.AmountOfTax : " + Order.AmountOfTax);
                                            Order.NetAmount = Order.Amount;
                                            Order.NetAmount = NumberFormat.format(Order.NetAmount, 2);

                                            Order.VatAmount = OrderLogic.Calculate_VAT_Product( Order.AmountOfTax, Products.Tax.id.toString(), Products.Tax.price_include, Products.Tax.amount);
                                            Order.VatAmount= NumberFormat.format(Order.VatAmount, 2);

                                            Log.i("BB", "Order.VatAmount : " + Order.VatAmount);
                                        }else{
                                            Order.PriceOfTax = 0.00;
                                            Order.AmountOfTax = 0.00;
                                            Order.NetAmountOfTax = 0.00;
                                            Order.NetAmount = Order.Amount;
                                            Order.NetAmount = NumberFormat.format(Order.NetAmount, 2);

                                            Order.VatAmount = OrderLogic.Calculate_VAT_Product( Order.NetAmount, Products.Tax.id.toString(), Products.Tax.price_include, Products.Tax.amount);
                                            Order.VatAmount= NumberFormat.format(Order.VatAmount, 2);
                                        }
                                    }

                                    // Every discount, promotion and point field is reset, so
                                    // copied lines take only price and quantity from the source
                                    // and none of its discounts or promotions.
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

                                    Order.AvgCustDisc = 0.00;
                                    Order.AvgShopTypeDisc = 0.00;

                                    Order.AvgDiscPer = 0.00;
                                    Order.AvgDiscBaht = 0.00;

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
                                    Order.FreeBy = "";
                                    Order.Selected = 0;
                                    // The warehouse comes from the current Sales record, not from
                                    // the source line.
                                    Order.WhsCode = Sales.WhsCode;
                                    Order.ItemPoint = 0.00;
                                    Order.GroupPoint = 0.00;
                                    Order.FreeByPromType = "";
                                    Order.FreeByPromNo = "";
                                    Order.FreeByPromCode = "";
                                    Order.FreeByStepNo = 0;

                                    Order.OrderType2 = Order.OrderType;

                                    Boolean wasProductSaved = false;
                                    Log.e("check free", "Order.FlagFree");
                                    // A free row is saved only if its FlagFree is non-empty; free
                                    // rows with a null or empty FlagFree are skipped without a
                                    // message.
                                    if (Order.IsFree == 1) {
                                        if(Order.FlagFree!= null && !Order.FlagFree.equals("")) {
                                            // For van-sale ("VS") orders a line is saved only
                                            // while Products.OnhandQty is positive and
                                            // CheckStockOnVan finds the quantity within it;
                                            // otherwise nothing is saved for that row.
                                            if (Order.OrderType.startsWith("VS")) {
                                                // order van sale
                                                if (Products.OnhandQty > 0) {
                                                    // CHECK OVER VAN STOCK => NOT OVER VAN STOCK
                                                    if (!CheckStockOnVan(context)) {
                                                        wasProductSaved = SQLiteDB.SaveDetail(context);

                                                        if ((wasProductSaved) && (Order.OrderType.startsWith("VS"))) {
                                                            //Get Qty on Van
                                                            Products.GetProductSKU(context,Order.ItemCode);
                                                            wasProductSaved = SQLiteDB.UpdateStockOnVan(context, false, Sales.VanNo, Order.ItemCode,Products.SKU.OnhandQty, Order.OrderQty);
                                                            // After van stock is updated in the database, the
                                                            // in-memory on-hand count is lowered by the same
                                                            // quantity so it stays in step.
                                                            Products.OnhandQty -= Order.OrderQty;
                                                        }
                                                    }

                                                }

                                            } else {
                                                // other order types
                                                wasProductSaved = SQLiteDB.SaveDetail(context);
                                            }
                                        }
                                    }else {

                                        // Non-free rows follow the same van-stock rule as free
                                        // ones; every other order type saves the row directly.
                                        if (Order.OrderType.startsWith("VS")) {
                                            // order van sale
                                            if (Products.OnhandQty > 0) {
                                                // CHECK OVER VAN STOCK => NOT OVER VAN STOCK
                                                if (!CheckStockOnVan(context)) {
                                                    wasProductSaved = SQLiteDB.SaveDetail(context);

                                                    if ((wasProductSaved) && (Order.OrderType.startsWith("VS"))) {
                                                        //Get Qty on Van
                                                        Products.GetProductSKU(context,Order.ItemCode);
                                                        wasProductSaved = SQLiteDB.UpdateStockOnVan(context, false, Sales.VanNo, Order.ItemCode,Products.SKU.OnhandQty, Order.OrderQty);
                                                        Products.OnhandQty -= Order.OrderQty;
                                                    }
                                                }

                                            }

                                        } else {
                                            // other order types
                                            wasProductSaved = SQLiteDB.SaveDetail(context);
                                        }
                                    }

                                }catch(Exception e){
                                    // An exception on one row is logged and shown in a toast, and
                                    // the loop continues with the next row, so the remaining lines
                                    // are still copied.
                                    Log.v("BB","SaveSKU(displayConfirm) ERROR "+e.getMessage() );
                                    Boolean wasProductSaved = false;
                                    // The order detail opens next, so the failed line is told there.
                                    Toast.makeText(context, "ERROR " + Order.ItemCode + " : " + e.toString(), Toast.LENGTH_LONG).show();
                                }

                            } while (cOrderDetail.moveToNext());
                        }
                    }

                    // Whether or not the order has detail, and whatever Update_Order returns, the
                    // handler runs BackMenu, opens ActivityOrderDetail and finishes this activity.
                    // Update_Order is called only when detail exists.
                    if (Order.HasDetail(context, Order.OrderNo)){

                        if (OrderLogic.Update_Order(context)) {
                            DisplaySetting.BackMenu(context);
                            Intent myIntent = new Intent(context, ActivityOrderDetail.class);
                            context.startActivity(myIntent);
                            ((Activity)context).finish();
                        }else{
                            DisplaySetting.BackMenu(context);
                            Intent myIntent = new Intent(context, ActivityOrderDetail.class);
                            context.startActivity(myIntent);
                            ((Activity)context).finish();
                        }

                    }else{
                        DisplaySetting.BackMenu(context);
                        Intent myIntent = new Intent(context, ActivityOrderDetail.class);
                        context.startActivity(myIntent);
                        ((Activity)context).finish();
                    }

                    // The buttons are re-enabled even after finish() was requested.
                    enablebtn();
                }
            });

            myDialog.setNegativeButton(C2, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    enablebtn();
                }
            });
            AlertDialog alert = myDialog.create();
            alert.show();
        }
        catch(Exception e)
        {
            enablebtn();
            Function.Msg(context,"ERROR", "ERROR IN CODE(displayConfirm)(ActivityOrderDetail): " + e.toString());
            Log.e("ERROR", "displayConfirm(ActivityOrderDetail): " + e.toString());
            e.printStackTrace();
        }

    }
    /**
     * Returns true when the staged Order.OrderQty exceeds Products.OnhandQty. For example, 10
     * ordered against 8 on hand gives true, and the line is not saved. Equal quantities give
     * false.
     */
    private static Boolean CheckStockOnVan(Context context) {
        Boolean OverStock = false;

        try {
            if (Order.OrderQty > Products.OnhandQty){
                OverStock = true;
            }else{
                OverStock = false;
            }
        } catch (Exception e) {
            DialogClass.alertbox("CheckStockOnVan(ActOrderAddItem)",e.toString(),context);
        }
        return OverStock;
    }

    /**
     * Deletes the tapped line (SeqView, _ItemCode) from the source order. For VS orders it first
     * adds that line's quantity back to the van stock record and saves it. The value returned is
     * the result of DeleteDetail alone, because the stock save's result is overwritten. An empty
     * or non-numeric SeqView throws in parseInt; the error is shown and false is returned.
     */
    public static Boolean DeleteSKU(Context context) {
        Integer OrderQty;
        Boolean DetailDeleted = false;

        try {
            // The (short) cast keeps only the low 16 bits of the parsed Seq, so values outside
            // -32768..32767 wrap.
            OrderQty = Order.GetOrderQty(context,Order.OrderNoCopyFrom, (short) Integer.parseInt(SeqView),_ItemCode);
            String sku = _ItemCode;

            if (Order.OrderType.startsWith("VS")){
                StockOnVan.Get_StockOnVan(context, Sales.VanNo, _ItemCode);
                StockOnVan.StockOnVanRecord.VanNo = Sales.VanNo;
                StockOnVan.StockOnVanRecord.ItemCode = _ItemCode;
                StockOnVan.StockOnVanRecord.OnhandQty += OrderQty;

                DetailDeleted = SQLiteDB.Save_StockOnVan(context);
            }

            DetailDeleted = SQLiteDB.DeleteDetail(Order.OrderNoCopyFrom, (short) Integer.parseInt(SeqView),_ItemCode);

        } catch (Exception e) {
            Function.Msg(context,"ERROR", "ERROR IN CODE(DeleteSKU)(ActivityOrderDetail): " + e.toString());
            Log.e("ERROR", "DeleteSKU(ActivityOrderDetail): " + e.toString());
            e.printStackTrace();
        }
        return DetailDeleted;
    }

    /**
     * Both buttons are static and assigned in onCreate; these helpers fail with a
     * NullPointerException if called before it.
     */
    private static void disablebtn(){
        Back.setEnabled(false);
        Confirm.setEnabled(false);
    }

    private static void enablebtn(){
        Confirm.setEnabled(true);
        Back.setEnabled(true);
    }

    @Override
    public void onAttachedToWindow() {
        Log.d("BB", "onAttachedToWindow");

        // While this activity's window is attached the keyguard is turned off;
        // onDetachedFromWindow turns it back on with the same lock object.
        KeyguardManager manager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
        keyguardLock = manager.newKeyguardLock(KEYGUARD_SERVICE);
        keyguardLock.disableKeyguard();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
        }
        super.onDetachedFromWindow();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, Menu and Home are consumed with a short toast, so the hardware Back key never
        // leaves this screen; the Back button is the way out.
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



    @Override
    protected void onDestroy() {
        // Asks the runtime to collect garbage before the normal destroy; both calls are only
        // requests to the VM.
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();
    }



}
