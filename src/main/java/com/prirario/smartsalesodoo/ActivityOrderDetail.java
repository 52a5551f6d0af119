/*
 * Shows the lines of the order held in Order.OrderNo as a list and lets the user pick a line, then
 * add, edit, delete or print, move on, or go back. onCreate loads the rows from SQLiteDB into the
 * static mylist through DisplayOrderDetail. Tapping a row copies that row's fields into shared
 * fields (_ItemCode, SeqView, _IsFree, _FreeBy, _FlagFree, _FreeByPromNo, _GLAccount), and the
 * Edit and Cancel handlers read those fields to choose a target screen or to delete the line. Add,
 * Edit and Cancel are usable only while Order.OrderStatus is "N". Each button handler first calls
 * disablebtn and calls enablebtn on the paths that stay on this screen, so further taps can't
 * start another action until the current one ends.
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

public class ActivityOrderDetail extends Activity {

    /**
     * Back, Cancel, Add and Edit are static and shared by every instance; onCreate reassigns them
     * to the views of the layout it just inflated.
     */
    private static Button Back;
    private static Button Cancel;
    private static Button Add;
    private static Button Edit;
     private Button PrintDemo;
    /**
     * Next button; enablebtn keeps it enabled in every order status, unlike Add, Edit and Cancel.
     */
    private Button bNext;


    /**
     * list, mylist and mSchedule are static so the static deleteCheckedItems can reach them;
     * onCreate must assign all three before it is called.
     */
    static ListView list;
    static TextView resultsView;
    /**
     * Detail rows of the current order; the row-tap handler walks it from the first row on every
     * tap, so it is reloaded after each delete.
     */
    static Cursor cOrderDetail;
    /**
     * One map per order line, keyed by the names in the adapter's from array; deleteCheckedItems
     * empties it before every reload so rows are not added twice.
     */
    static ArrayList<HashMap<String, String>> mylist;
    static SimpleAdapter mSchedule;

    /**
     * Seq of the selected row as text; Edit and DeleteSKU parse it to a short, so a row must have
     * been tapped before either runs.
     */
    static String SeqView = "";
    /**
     * Empty means no row is selected; Edit and Cancel refuse to act while it is empty. onCreate
     * and a completed delete reset it.
     */
    static String _ItemCode = "";
    /**
     * 0 for a normal line and 1 for a free line, taken from the selected row.
     */
    static Short _IsFree = 0;
    /**
     * Edit refuses a free line whose value here is "SH" or "CU".
     */
    String _FreeBy = "";
    /**
     * For a free line, "FG" opens the free-group editor, an empty value opens a free-item editor
     * chosen by promotion type, and any other value opens ActivityOrderEditItem.
     */
    String _FlagFree= "";
    /**
     * A non-empty value blocks Cancel for the selected line.
     */
    String _FreeByPromNo= "";
    /**
     * A non-empty value blocks editing a normal line.
     */
    String _GLAccount= "";
    /**
     * Receives the return value of OrderLogic.Sorting_Sequence.
     */
    private Boolean result = false;
    /**
     * Keyguard lock taken in onAttachedToWindow and released in onDetachedFromWindow.
     */
    private KeyguardManager.KeyguardLock mLock;


    /**
     * Called when the activity is first created.
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The language is applied before setContentView, so the layout is inflated after the
        // change.
        RBS.changeLang(RBS.Language, ActivityOrderDetail.this);
        setContentView(R.layout.orderdetail);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setTitleColor(Color.WHITE);
        // The title shows the order number, e.g. "Order Detail : " followed by Order.OrderNo.
        setTitle(getString(R.string.OrderDetail) + " : " + Order.OrderNo);

        //************= Control =************//

        Back = (Button) findViewById(R.id.buttonBack);
        Add = (Button) findViewById(R.id.Orderdetail_button3);
        Cancel = (Button) findViewById(R.id.Orderdetail_button2);
        Edit = (Button) findViewById(R.id.Orderdetail_button4);

        PrintDemo = (Button) findViewById(R.id.Orderdetail_printdemo);

         bNext = (Button) findViewById(R.id.buttonNext);

         //************= Control =************//


        _ItemCode = "";

        // The status is upper-cased here, so "n" also counts as "N". For any other status, Add,
        // Edit and Cancel are disabled and greyed out. For status "N", the OverFOC warning appears
        // as soon as the screen opens.
        if(Order.OrderStatus.toUpperCase().equals("N")){

            if(Order.OverFOC){
                RBS.MessageBox(ActivityOrderDetail.this,getString(R.string.Message), getString(R.string.InvalidOverFOCAmount));
            }

            Add.setEnabled(true);
            Edit.setEnabled(true);
            Cancel.setEnabled(true);
        }
        else{
            Add.setEnabled(false);
            Edit.setEnabled(false);
            Cancel.setEnabled(false);
            Add.setBackgroundResource(R.drawable.btn_disable);
            Edit.setBackgroundResource(R.drawable.btn_disable);
            Cancel.setBackgroundResource(R.drawable.btn_disable);
        }


        // The adapter is built over the still-empty list so deleteCheckedItems can notify it;
        // DisplayOrderDetail later replaces it with a new adapter over the filled list.
        list = (ListView) findViewById(R.id.SCHEDULE);
        mylist = new ArrayList<HashMap<String, String>>();
        mSchedule = new SimpleAdapter(ActivityOrderDetail.this, mylist, R.layout.corderdetail, new String[]{"row", "itemcode", "default_code", "from", "to", "amount", "freeby", "itemdisc", "avggroupdisc", "freeitemdisc", "freeavggroupdisc","avgdisccomboSet", "netamount", "itempoint", "grouppoint", "seq",  "flagfree", "glaccount"}, new int[]{R.id.ROW, R.id.itemcode, R.id.default_code, R.id.FROM_CELL, R.id.TO_CELL, R.id.Amount, R.id.Free, R.id.DCI1, R.id.DCG1, R.id.DCI2, R.id.DCG2, R.id.DCCOMBO, R.id.NetAmount, R.id.ItemPoint, R.id.GroupPoint, R.id.Seq,  R.id.FlagFree, R.id.GLAccount});
        // Clears rows left in the static list by an earlier instance. It must run after mylist and
        // mSchedule are assigned above.
        deleteCheckedItems();
        // DisplayOrderDetail is called only when the order has at least one row. With zero rows
        // the list stays empty and the buttons keep the state set above.
        cOrderDetail = SQLiteDB.getOrderDetail(Order.OrderNo);
        startManagingCursor(cOrderDetail);
        if (cOrderDetail.getCount() > 0) {
            cOrderDetail.moveToFirst();
            DisplayOrderDetail(ActivityOrderDetail.this);
        }


        // Row tap: finds the tapped row in the cursor and stores its fields for the Edit and
        // Cancel handlers.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // One array per needed column, each sized to the row count, filled in cursor
                // order.
                String[] results3 = new String[cOrderDetail.getCount()];
                String[] results2 = new String[cOrderDetail.getCount()];
                String[] results4 = new String[cOrderDetail.getCount()];
                String[] results5 = new String[cOrderDetail.getCount()];
                String[] results6 = new String[cOrderDetail.getCount()];
                String[] results7 = new String[cOrderDetail.getCount()];
                String[] results8 = new String[cOrderDetail.getCount()];



                try {
                cOrderDetail.moveToFirst();
                // Copies seven columns from every row; move(1) advances once per pass. Null
                // GLAccount and FreeByPromNo values become "" so later equals checks and the new
                // String copies get text.
                for (int i = 0; i < cOrderDetail.getCount(); i++) {
                    String temp3 = cOrderDetail.getString(cOrderDetail.getColumnIndex("Seq"));
                    String temp2 = cOrderDetail.getString(cOrderDetail.getColumnIndex("ItemCode"));
                    String temp4= cOrderDetail.getString(cOrderDetail.getColumnIndex("FreeBy"));
                    String temp5= cOrderDetail.isNull(cOrderDetail.getColumnIndex("GLAccount")) ?
                            "" : cOrderDetail.getString(cOrderDetail.getColumnIndex("GLAccount"));
                    String temp6= cOrderDetail.getString(cOrderDetail.getColumnIndex("FlagFree"));
                    String temp7= cOrderDetail.getString(cOrderDetail.getColumnIndex("IsFree"));
                    String temp8 =  "";
                    if (!cOrderDetail.isNull(cOrderDetail.getColumnIndex("FreeByPromNo"))) {
                        temp8 = cOrderDetail.getString(cOrderDetail.getColumnIndex("FreeByPromNo"));
                    }
                    cOrderDetail.move(1);
                    results3[i] = new String(temp3);
                    results2[i] = new String(temp2);
                    results4[i] = new String(temp4);
                    results5[i] = new String(temp5);
                    results6[i] = new String(temp6);
                    results7[i] = new String(temp7);
                    results8[i] = new String(temp8);
                }

                    // The arrays are indexed by id. SimpleAdapter reports the position as the item
                    // id, and DisplayOrderDetail adds one map per cursor row in cursor order, so
                    // id points at the tapped row. Example: tapping the third row gives id 2, and
                    // results2[2] is that row's ItemCode.
                    _FreeByPromNo = results8[(int) id];

                    if("".equals(results5[(int) id])){
                        _GLAccount = "";
                    }
                    else{
                        _GLAccount = results5[(int) id];
                    }

                    Log.e("Debug _GLAccount", _GLAccount + "");

                    // IsFree is compared as text. Only "0" counts as a normal item. _FreeBy is
                    // taken from the row for free lines and cleared for normal lines.
                    if("0".equals(results7[(int) id])){
                        _IsFree = 0;
                        _ItemCode = results2[(int) id];
                        _FreeBy = "";
                    }
                    else{
                        _IsFree = 1;
                        _ItemCode = results2[(int) id];
                        _FreeBy = results4[(int) id];

                        Log.e("Debug _FreeBy", _FreeBy + "");
                    }

                    // Seq is kept as text; Edit and DeleteSKU parse it later.
                    SeqView = results3[(int) id];
                    Log.e("Debug SeqView", SeqView + "");
                    _FlagFree = results6[(int) id];
                    Log.e("Debug _FlagFree", _FlagFree + "");
                    Log.e("Debug _ItemCode", _ItemCode + "");
                    Log.e("Debug _IsFree", _IsFree + "");
                    Log.e("Debug _FreeBy", _FreeBy + "");
                    Log.e("Debug _FreeByPromNo", _FreeByPromNo + "");

                } catch (Exception e) {
                    // Any failure while reading shows an error dialog; fields already set in this
                    // tap keep their new values.
                    DialogClass.alertbox("Error", e.toString(), ActivityOrderDetail.this);
                }
                // Highlights the tapped row; a failure here is only printed and does not undo the
                // selection stored above.
                try {
                    list.requestFocusFromTouch();
                    list.setSelector(R.drawable.list_selector);
                    list.setSelection(position);
                    list.requestFocus();
                    mSchedule.notifyDataSetChanged();
                } catch (Exception ex) {

                    System.out.println("Nay, cannot get the selected index");

                }
            }
        });

        // Print: blocked while Order.OverFOC is set; otherwise the printer settings decide whether
        // the print screen opens.
        PrintDemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buttons are disabled first; every branch that stays on this screen calls
                // enablebtn again.
                disablebtn();

                if(Order.OverFOC){
                    RBS.MessageBox(ActivityOrderDetail.this,getString(R.string.Message), getString(R.string.InvalidOverFOCAmount));
                    enablebtn();
                }
                else{

                    Log.d("BB","RBS.Printer = "+RBS.Printer);
                    // When Printer is "None", or the model is not Zenrato or Zebra, this screen
                    // stays open and the buttons are re-enabled.
                    if(RBS.Printer.equals("None")){
                        enablebtn();
                    }
                    else if(RBS.PrinterModel.equals("Zenrato")) {
                        // The two models that print both open PrintConfirmOrderDemo and close this
                        // screen, so the buttons are not re-enabled.
                        Intent myIntent = new Intent(ActivityOrderDetail.this, PrintConfirmOrderDemo.class);
                        ActivityOrderDetail.this.startActivity(myIntent);
                        ActivityOrderDetail.this.finish();
                    }
                    else if(RBS.PrinterModel.equals("Zebra")) {
                        Intent myIntent = new Intent(ActivityOrderDetail.this, PrintConfirmOrderDemo.class);
                        ActivityOrderDetail.this.startActivity(myIntent);
                        ActivityOrderDetail.this.finish();
                    }
                    else if(RBS.PrinterModel.equals("Sewoo")) {

                        enablebtn();
                    }
                    else {
                        enablebtn();
                    }
                }
            }
        });

        // Next: blocked while Order.OverFOC is set; otherwise it opens ActivityOrderView for any
        // status.
        bNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                disablebtn();

                if(Order.OverFOC){
                    RBS.MessageBox(ActivityOrderDetail.this,getString(R.string.Message), getString(R.string.InvalidOverFOCAmount));
                    enablebtn();
                }
                else {

                    if (Order.OrderStatus.toUpperCase().equals("N")) {
                        // Lines are re-sequenced only for editable orders; other statuses go
                        // straight to the next screen.
                        result = OrderLogic.Sorting_Sequence(ActivityOrderDetail.this, Order.OrderNo);
                    }
                    Intent myIntent = new Intent(ActivityOrderDetail.this, ActivityOrderView.class);
                    ActivityOrderDetail.this.startActivity(myIntent);
                    ActivityOrderDetail.this.finish();
                }
            }
        });

        // Back: checks the OverFOC flag and the item limit, then asks for confirmation on an
        // editable order or returns to the screen matching RBS.From.
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disablebtn();

                if(Order.OverFOC){
                    RBS.MessageBox(ActivityOrderDetail.this,getString(R.string.Message), getString(R.string.InvalidOverFOCAmount));
                    enablebtn();
                }
                else {

                    //Check Limit Number of Items Per Each Bill
                    if (RBS.Number_Limit_Products_Per_Bill > 0) {
                        // The row count of this cursor is compared with the limit; a limit of 0 or
                        // less skips the check. Example: limit 10 and a cursor of 11 rows shows
                        // the message, re-enables the buttons and stays here.
                        Cursor cTemp = SQLiteDB.GetCountOrderDetail_Groupby_ItemCode(Order.OrderNo);
                        if (cTemp.getCount() > RBS.Number_Limit_Products_Per_Bill) {
                            DialogClass.alertbox(getString(R.string.Message),
                                    getString(R.string.InvalidOverNumber_Limit_Products_Per_Bill) + " (" + RBS.Number_Limit_Products_Per_Bill + ")",
                                    ActivityOrderDetail.this);
                            enablebtn();
                            Log.i("byDD", "Number_Limit_Products_Per_Bill=" + RBS.Number_Limit_Products_Per_Bill + " ,getCount=" + cTemp.getCount());
                            return;
                        }
                    }
                    //End Check Limit Number of Items Per Each Bill

                    if (Order.OrderStatus.toUpperCase().equals("N")) {
                        // Buttons are re-enabled before the confirm dialog opens; the dialog
                        // cannot be cancelled, so the user must choose Yes or No.
                        enablebtn();
                        displayConfirm(ActivityOrderDetail.this,
                                getString(R.string.Message),
                                getString(R.string.Documentnotprint) + " " + getString(R.string.Exit),
                                getString(R.string.Yes),
                                getString(R.string.No));
                    } else if (RBS.From.equals("OrderAudit") || RBS.From.equals("CustomerMenu")) {
                        // Orders opened from "OrderAudit" or "CustomerMenu" return to
                        // ActivityOrderByCust; any other source returns to ActivityOrder.
                        Intent myIntent = new Intent(ActivityOrderDetail.this, ActivityOrderByCust.class);
                        ActivityOrderDetail.this.startActivity(myIntent);
                        ActivityOrderDetail.this.finish();
                    } else {
                        Intent myIntent = new Intent(ActivityOrderDetail.this, ActivityOrder.class);
                        ActivityOrderDetail.this.startActivity(myIntent);
                        ActivityOrderDetail.this.finish();
                    }
                }
            }
        });

        Add.setOnClickListener(new View.OnClickListener() {
            // No status check is made here because Add is enabled only when the status is "N".
            public void onClick(View v) {
                disablebtn();
                Intent myIntent = new Intent(ActivityOrderDetail.this, ActivityOrderAddItem.class);
                ActivityOrderDetail.this.startActivity(myIntent);
                ActivityOrderDetail.this.finish();

            }
        });

        Edit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                disablebtn();
                // No row tapped yet, so there is nothing to edit.
                if("".equals(_ItemCode))
                {
                    DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidItemData), ActivityOrderDetail.this);
                    enablebtn();
                }
                else if("SH".equals(_FreeBy) || "CU".equals(_FreeBy) ){
                    // Free lines whose FreeBy is "SH" or "CU" cannot be edited here.
                    DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidFreeData), ActivityOrderDetail.this);
                    enablebtn();
                }
                else
                {
                    // This status check is case-sensitive, unlike the upper-cased check in
                    // onCreate; any other status shows Cannotdothisoption.
                    if("N".equals(Order.OrderStatus)){
                        try {

                            // The selection is copied into Order's shared fields before the next
                            // screen starts. A non-numeric SeqView throws and is caught below; a
                            // number above 32767 wraps in the short cast, e.g. 40000 becomes
                            // -25536.
                            Order.Seq = (short)Integer.parseInt(SeqView);
                            Order.ItemCode =_ItemCode;
                            Order.IsFree = _IsFree;

                            // Converts the 0/1 short into a Boolean; any non-zero value counts as
                            // free.
                            Boolean iIsFree = false;
                            if(_IsFree == 0){
                                iIsFree = false;
                            }
                            else{
                                iIsFree = true;
                            }

                            if(iIsFree==true){

                                // Free lines flagged "FG" open the free-group editor.
                                if("FG".equals(_FlagFree)) {

                                    Intent myIntent = new Intent(ActivityOrderDetail.this, ActivityOrderEditFreeGroup.class);
                                    ActivityOrderDetail.this.startActivity(myIntent);
                                    ActivityOrderDetail.this.finish();
                                }
                                else if("".equals(_FlagFree)) {  //Free By Combo Simple
                                    String _FreeByPromType = "";
                                    Log.i("byDD", "_FreeByPromType0:"+_FreeByPromType+",OrderNo:"+Order.OrderNo+",ItemCode:"+Order.ItemCode+",Seq:"+Order.Seq);
                                    // For free lines with an empty FlagFree, the promotion type
                                    // looked up by order, item and seq picks the editor: "CBS"
                                    // opens ActivityOrderEditFreeItem_CBS, any other value opens
                                    // ActivityOrderEditFreeItem.
                                    _FreeByPromType = Order.Get_FreeByPromType(ActivityOrderDetail.this,Order.OrderNo,Order.ItemCode,Order.Seq);
                                    Log.i("byDD", "_FreeByPromType1:"+_FreeByPromType);

                                    if (_FreeByPromType.equals("CBS")) {
                                        Intent myIntent = new Intent(ActivityOrderDetail.this, ActivityOrderEditFreeItem_CBS.class);
                                        ActivityOrderDetail.this.startActivity(myIntent);
                                        ActivityOrderDetail.this.finish();
                                    }else {
                                        Intent myIntent = new Intent(ActivityOrderDetail.this, ActivityOrderEditFreeItem.class);
                                        ActivityOrderDetail.this.startActivity(myIntent);
                                        ActivityOrderDetail.this.finish();
                                    }
                                }
                                else{    //FreeBy Promotion
                                    // Free lines with any other FlagFree open the normal item
                                    // editor.
                                    Intent myIntent = new Intent(ActivityOrderDetail.this, ActivityOrderEditItem.class);
                                    ActivityOrderDetail.this.startActivity(myIntent);
                                    ActivityOrderDetail.this.finish();
                                }
                                // finish() does not end this method, so the status update runs
                                // after each of the three free-line branches has started its
                                // screen.
                                SQLiteDB.UpdateOrderStatus(ActivityOrderDetail.this, Order.OrderNo, Order.OrderStatus);

                            }
                            else{   //SKU

                                // A normal line carrying a GL account is refused and the buttons
                                // are re-enabled.
                                if(!_GLAccount.equals("")){
                                    DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidItemData), ActivityOrderDetail.this);
                                    enablebtn();
                                    return;
                                }

                                Intent myIntent = new Intent(ActivityOrderDetail.this, ActivityOrderEditItem.class);
                                ActivityOrderDetail.this.startActivity(myIntent);
                                ActivityOrderDetail.this.finish();
                            }

                        } catch (Exception e) {
                            // On any failure the screen stays open, so the buttons are re-enabled
                            // before the message is shown.
                            enablebtn();
                            Function.Msg(ActivityOrderDetail.this, "ERROR", "ERROR IN CODE(Edit)(ActivityOrderDetail): " + e.toString());
                            Log.e("ERROR", "ERROR IN CODE(ActivityOrderDetail): " + e.toString());
                            e.printStackTrace();
                        }
                    }
                    else{
                        // Orders not in status "N" cannot be edited.
                        DialogClass.alertbox(getString(R.string.Message), getString(R.string.Cannotdothisoption), ActivityOrderDetail.this);
                        enablebtn();
                    }
                }
            }
        });

        Cancel.setOnClickListener(new View.OnClickListener() {
            // Cancel deletes the selected line after confirmation, within the checks below.
            public void onClick(View v) {
                disablebtn();
                if("".equals(_ItemCode))
                {
                    DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidItemData), ActivityOrderDetail.this);
                    enablebtn();
                }
                else
                {

                    Boolean iIsFree = false;
                    // Status check is case-sensitive, as in Edit.
                    if("N".equals(Order.OrderStatus)){


                        // Lines that carry a promotion number cannot be deleted from here.
                        if(_FreeByPromNo.equals("")) {

                            Log.i("Delete>>_IsFree==", _IsFree.toString());

                            // A normal line cannot be deleted while it is the order's only record.
                            // Example: count 1 with _IsFree 0 is refused, but a free line is
                            // allowed through to the confirm dialog even when the count is 1.
                            if (_IsFree == 0 && SQLiteDB.CountRecordOrderDetail(ActivityOrderDetail.this, Order.OrderNo) == 1) {
                                DialogClass.alertbox(getString(R.string.Message), getString(R.string.Cannotdothisoption), ActivityOrderDetail.this);
                                enablebtn();
                            } else {
                                displayConfirm_Delete(ActivityOrderDetail.this,
                                        getString(R.string.Message),
                                        getString(R.string.Delete) + " " + _ItemCode + "?",
                                        getString(R.string.Yes),
                                        getString(R.string.No));
                            }
                        }else{
                            DialogClass.alertbox(getString(R.string.Message), getString(R.string.Cannotdothisoption), ActivityOrderDetail.this);
                            enablebtn();
                        }
                    }
                    else{
                        DialogClass.alertbox(getString(R.string.Message), getString(R.string.Cannotdothisoption), ActivityOrderDetail.this);
                        enablebtn();
                    }
                }
            }
        });

    }

    /**
     * Fills mylist with one map per cursor row, starting from the current first row, and sets a
     * new adapter on the list. The buttons and list are disabled while it runs and are enabled
     * again only if it finishes without an exception.
     */
    public void DisplayOrderDetail(Context context) {
        disablebtn();
        list.setEnabled(false);
        try {

            ((Activity) context).startManagingCursor(cOrderDetail);
            // getColumnIndexOrThrow throws IllegalArgumentException for a missing column, which
            // lands in the catch below before any row is read.
            int columnItemCodeIndex = cOrderDetail.getColumnIndexOrThrow("ItemCode");
            int columnDefaultCodeIndex = cOrderDetail.getColumnIndexOrThrow("default_code");
            int columnItemDescIndex = cOrderDetail.getColumnIndexOrThrow("ItemDesc");
            int columnOrderQtyIndex = cOrderDetail.getColumnIndexOrThrow("OrderQty");
            int columnUnitNameIndex = cOrderDetail.getColumnIndexOrThrow("UnitName");
            // UnitFactor is only checked for presence; its index is not kept.
            cOrderDetail.getColumnIndexOrThrow("UnitFactor");
            int columnPackSizeIndex= cOrderDetail.getColumnIndexOrThrow("PackSize");
            int columnAmountIndex= cOrderDetail.getColumnIndexOrThrow("Amount");
            int columnItemDiscIndex= cOrderDetail.getColumnIndexOrThrow("ItemDisc");
            int columnAvgGroupDiscIndex= cOrderDetail.getColumnIndexOrThrow("AvgGroupDisc");
            int columnFreeItemDiscIndex= cOrderDetail.getColumnIndexOrThrow("FreeItemDisc");
            int columnFreeAvgGroupDiscIndex= cOrderDetail.getColumnIndexOrThrow("FreeAvgGroupDisc");
            int columnAvgDiscComboSetIndex= cOrderDetail.getColumnIndexOrThrow("AvgDiscComboSet");
            int columnItemPointIndex= cOrderDetail.getColumnIndexOrThrow("ItemPoint");
            int columnGroupPointIndex= cOrderDetail.getColumnIndexOrThrow("GroupPoint");
            int columnIsFreeIndex = cOrderDetail.getColumnIndexOrThrow("IsFree");

            int columnFreeByPromNoIndex = cOrderDetail.getColumnIndexOrThrow("FreeByPromNo");
            int columnFlagFreeIndex =  cOrderDetail.getColumnIndexOrThrow("FlagFree");
            int columnGLAccountIndex=  cOrderDetail.getColumnIndexOrThrow("GLAccount");
            int columnSeqIndex=  cOrderDetail.getColumnIndexOrThrow("Seq");


            Double cfactor = 0.0;
            int rec = 0;
            boolean rMyarr = true;

            if (cOrderDetail.moveToFirst()) {
                rMyarr = true;
                // One map is built per row; rec numbers the rows from 1 in cursor order.
                do {

                    //=========Change Unit===========//

                    cfactor = cOrderDetail.getInt(columnOrderQtyIndex) / cOrderDetail.getDouble(columnPackSizeIndex);
                    // Net amount is Amount minus the five discounts. Example: 100 - 5 - 2 - 0 - 0
                    // - 3 = 90, shown as the two-decimal text from NumberFormat.formatShow.
                    double custNetAmount = cOrderDetail.getDouble(columnAmountIndex) -    cOrderDetail.getDouble(columnItemDiscIndex) -
                            cOrderDetail.getDouble(columnAvgGroupDiscIndex) - cOrderDetail.getDouble(columnFreeItemDiscIndex) -
                            cOrderDetail.getDouble(columnFreeAvgGroupDiscIndex) - cOrderDetail.getDouble(columnAvgDiscComboSetIndex);

                    String sFreeBy = "";
                    String sFlagFree = "";

                    // For a free line the FreeBy column shows FreeByPromNo, or FlagFree when that
                    // is empty; normal lines show both as blank.
                    if(cOrderDetail.getInt(columnIsFreeIndex)==1){
                        sFreeBy = cOrderDetail.getString(columnFreeByPromNoIndex);
                        sFlagFree =  cOrderDetail.getString(columnFlagFreeIndex);
                        if("".equals(sFreeBy)){
                            sFreeBy = sFlagFree;
                        }
                    }
                    else{
                        sFreeBy = "";
                        sFlagFree = "";
                    }

                    String gl_account = cOrderDetail.getString(columnGLAccountIndex);

                    // A blank GL account is shown as the item code instead.
                    if("".equals(gl_account)){
                        gl_account = cOrderDetail.getString(columnItemCodeIndex);
                    }

                    String AmountTotal = NumberFormat.formatShow(cOrderDetail.getDouble(columnAmountIndex),2);
                    String NetAmountTotal = NumberFormat.formatShow(custNetAmount,2);
                    String ItemDiscTotal = NumberFormat.formatShow(cOrderDetail.getDouble(columnItemDiscIndex),2);
                    String AvgGroupDiscTotal = NumberFormat.formatShow(cOrderDetail.getDouble(columnAvgGroupDiscIndex),2);
                    String FreeItemDiscTotal = NumberFormat.formatShow(cOrderDetail.getDouble(columnFreeItemDiscIndex),2);
                    String FreeAvgGroupDiscTotal = NumberFormat.formatShow(cOrderDetail.getDouble(columnFreeAvgGroupDiscIndex),2);
                    String AvgDiscComboSetTotal = NumberFormat.formatShow(cOrderDetail.getDouble(columnAvgDiscComboSetIndex),2);


                    HashMap<String, String> map = new HashMap<String, String>();
                    // Pre-increment makes the first row "1".
                    map.put("row", "" + ++rec);
                    map.put("itemcode", cOrderDetail.getString(columnItemCodeIndex));
                    map.put("default_code", cOrderDetail.getString(columnDefaultCodeIndex));
                    map.put("from", cOrderDetail.getString(columnItemDescIndex));

                    // The quantity in packs is OrderQty / PackSize. A whole result is shown
                    // without decimals, e.g. 24 / 12 = 2.0 shows as "2" plus the unit name, while
                    // 18 / 12 = 1.5 shows as "1.5" plus the unit name. A PackSize of 0 with a
                    // positive quantity gives Infinity, which skips the integer branch.
                    if (cfactor == Math.floor(cfactor) && !Double.isInfinite(cfactor)) {
                        map.put("to", cfactor.intValue() + cOrderDetail.getString(columnUnitNameIndex));
                    } else {
                        map.put("to", cfactor + cOrderDetail.getString(columnUnitNameIndex));
                    }

                    map.put("amount",  AmountTotal);
                    map.put("freeby",  sFreeBy);
                    map.put("itemdisc",ItemDiscTotal);
                    map.put("avggroupdisc",AvgGroupDiscTotal);
                    map.put("freeitemdisc",FreeItemDiscTotal);
                    map.put("freeavggroupdisc",FreeAvgGroupDiscTotal);
                    map.put("avgdisccomboset",AvgDiscComboSetTotal);
                    map.put("netamount",NetAmountTotal);
                    map.put("itempoint",   cOrderDetail.getString(columnItemPointIndex));
                    map.put("grouppoint",   cOrderDetail.getString(columnGroupPointIndex));
                    map.put("seq",  cOrderDetail.getString(columnSeqIndex));

                    map.put("flagfree",   sFlagFree);
                    map.put("glaccount",   gl_account);

                    mylist.add(map);
                    // The loop ends when moveToNext returns false after the last row.
                    rMyarr = cOrderDetail.moveToNext();
                } while (rMyarr);
                rMyarr = true;
            } else {
                resultsView.setText("DB EMPTY!!");
                rMyarr = true;
            }
            // The new adapter is built over the same mylist and binds the same view ids.
            mSchedule = new SimpleAdapter(context, mylist, R.layout.corderdetail, new String[]{"row", "itemcode", "default_code", "from", "to", "amount", "freeby", "itemdisc", "avggroupdisc", "freeitemdisc", "freeavggroupdisc", "avgdisccomboset", "netamount", "itempoint", "grouppoint", "seq", "flagfree",  "glaccount"}, new int[]{R.id.ROW, R.id.itemcode, R.id.default_code, R.id.FROM_CELL, R.id.TO_CELL, R.id.Amount, R.id.Free, R.id.DCI1, R.id.DCG1, R.id.DCI2, R.id.DCG2, R.id.DCCOMBO, R.id.NetAmount, R.id.ItemPoint, R.id.GroupPoint, R.id.Seq, R.id.FlagFree,  R.id.GLAccount});
            list.setTextFilterEnabled(true);
            list.invalidateViews();

            list.setAdapter(mSchedule);

            // rMyarr is set to true on both branches above, so reaching this point re-enables the
            // buttons and the list.
            if (rMyarr) {
                enablebtn();
                list.setEnabled(true);
            }
        } catch (Exception e) {
            // On failure the message is shown, and the buttons and list stay disabled from the
            // start of this method.
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetItem)(OrderDetail): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(OrderDetail): " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Empties the shared row list and refreshes the adapter and list; list, mylist and mSchedule
     * must already be assigned.
     */
    public static void deleteCheckedItems() {
        mylist.clear();
        mSchedule.notifyDataSetChanged();
        list.invalidateViews();
    }

    /**
     * Confirm dialog for deleting the selected line. Yes deletes the line, refreshes the order for
     * normal lines and reloads the list; No only re-enables the buttons.
     */
    public void displayConfirm_Delete(final Context context,
                                      String title, String message,
                                      String positiveButton,
                                      String negativeButton) {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(
                    context);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(positiveButton,
                    new android.content.DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog,
                                            int which) {
                            Button btnOK = ((AlertDialog) dialog).getButton(which);
                            // Disabling Yes keeps a second tap from deleting again while this
                            // handler runs.
                            btnOK.setEnabled(false);

                            // DeleteSKU reads SeqView and _ItemCode, so it must run before
                            // _ItemCode is cleared below.
                            DeleteSKU(context);
                            _ItemCode = "";
                            Boolean iIsFree = false;
                            if(_IsFree == 0){
                                iIsFree = false;
                            }
                            else{
                                iIsFree = true;
                            }
                            // OrderLogic.Update_Order runs only after a normal line is deleted,
                            // not after a free line.
                            if(iIsFree==false){
                                OrderLogic.Update_Order(context);
                            }

                            // The list is emptied and rebuilt from a fresh cursor. If no rows
                            // remain, DisplayOrderDetail is skipped and enablebtn below restores
                            // the buttons.
                            deleteCheckedItems();
                            cOrderDetail = SQLiteDB.getOrderDetail(Order.OrderNo);
                            ((Activity) context).startManagingCursor(cOrderDetail);
                            if (cOrderDetail.getCount() > 0) {
                                cOrderDetail.moveToFirst();
                                DisplayOrderDetail(context);
                            }
                            enablebtn();

                        }
                    });
            builder.setNegativeButton(negativeButton,
                    new android.content.DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog,
                                            int which) {
                            enablebtn();
                            return;
                        }
                    });
            final AlertDialog dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            // If the dialog cannot be built or shown, the buttons are re-enabled so the screen
            // stays usable.
            enablebtn();
            Function.Msg(context, "ERROR", "ERROR IN CODE(displayConfirm)(ActivityOrderDetail): " + e.toString());
            Log.e("ERROR", "displayConfirm(ActivityOrderDetail): " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Deletes the selected line and returns the result of SQLiteDB.DeleteDetail, or false if
     * anything throws. Uses the static SeqView and _ItemCode, so a row must be selected first.
     */
    public static Boolean DeleteSKU(Context context) {
        Boolean Result = false;
        try {

            // The ordered quantity is read before the row is deleted, because it is needed to
            // restore van stock.
            Integer _OrderQty = Order.GetOrderQty(context, Order.OrderNo, (short)Integer.parseInt(SeqView), _ItemCode);
            // For order types starting with "VS", the quantity goes back to van stock before the
            // delete. Example: on-hand 50 with 6 ordered is saved as 56.
            if (Order.OrderType.startsWith("VS")) {
                StockOnVan.Get_StockOnVan(context, Sales.VanNo, _ItemCode);
                StockOnVan.StockOnVanRecord.VanNo = Sales.VanNo;
                StockOnVan.StockOnVanRecord.ItemCode = _ItemCode;
                StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty + _OrderQty;
                SQLiteDB.Save_StockOnVan(context);
            }
            Result = SQLiteDB.DeleteDetail(Order.OrderNo,Short.valueOf((short)Integer.parseInt(SeqView)),_ItemCode);

        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(DeleteSKU)(ActivityOrderDetail): " + e.toString());
            Log.e("ERROR", "DeleteSKU(ActivityOrderDetail): " + e.toString());
            e.printStackTrace();
            Result = false;

        }
        return Result;
    }

    /**
     * Confirm dialog for leaving an editable order. Yes checks the order, re-sequences its lines
     * and returns to the screen matching RBS.From; No re-enables the buttons.
     */
    public void displayConfirm(final Context context,
                               String title, String message,
                               String positiveButton,
                               String negativeButton) {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(
                    context);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(positiveButton,
                    new android.content.DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog,
                                            int which) {
                            Button btnOK = ((AlertDialog) dialog).getButton(which);
                            btnOK.setEnabled(false);

                            // CheckOrder runs before re-sequencing, and both run before this
                            // screen closes.
                            CheckOrder(context);
                            result = OrderLogic.Sorting_Sequence(ActivityOrderDetail.this, Order.OrderNo);

                            if (RBS.From.equals("OrderAudit") || RBS.From.equals("CustomerMenu")) {
                                Intent myIntent = new Intent(ActivityOrderDetail.this, ActivityOrderByCust.class);
                                ActivityOrderDetail.this.startActivity(myIntent);
                                ActivityOrderDetail.this.finish();
                            } else {

                                Intent myIntent = new Intent(ActivityOrderDetail.this, ActivityOrder.class);
                                ActivityOrderDetail.this.startActivity(myIntent);
                                ActivityOrderDetail.this.finish();
                            }
                        }
                    });
            builder.setNegativeButton(negativeButton,
                    new android.content.DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog,
                                            int which) {
                            enablebtn();
                            return;
                        }
                    });
            final AlertDialog dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(displayConfirm)(ActivityOrderView): " + e.toString());
            Log.e("ERROR", "displayConfirm(ActivityOrderView): " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Reloads sales data before and after the header check. Check_OrderHeader runs only when the
     * order has SyncStatus 0 and status "N", in any letter case.
     */
    public static void CheckOrder(Context context) {
        try {

            Sales.GetSales(context);
            if (Order.SyncStatus == 0 && Order.OrderStatus.toUpperCase().equals("N")) {
                OrderLogic.Check_OrderHeader(context, Order.OrderNo);
            }
            Sales.GetSales(context);

        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(CheckOrder)(ActivityOrderView): " + e.toString());
            Log.e("ERROR", "CheckOrder(ActivityOrderView): " + e.toString());
            e.printStackTrace();
        }

    }

    /**
     * Disables Back, Add, Edit, Cancel and Next; PrintDemo is not touched here.
     */
    private void disablebtn() {
        Back.setEnabled(false);
        Add.setEnabled(false);
        Edit.setEnabled(false);
        Cancel.setEnabled(false);
        bNext.setEnabled(false);
    }

    /**
     * Status "N", in any letter case, enables all five buttons. Any other status leaves only Back
     * and Next enabled and greys out Add, Edit and Cancel.
     */
    private void enablebtn() {

        if("N".equals(Order.OrderStatus.toUpperCase())) {
            Back.setEnabled(true);
            Add.setEnabled(true);
            Edit.setEnabled(true);
            Cancel.setEnabled(true);
            bNext.setEnabled(true);
        }
        else{
            Back.setEnabled(true);
            Add.setEnabled(false);
            Edit.setEnabled(false);
            Cancel.setEnabled(false);
            bNext.setEnabled(true);

            Add.setBackgroundResource(R.drawable.btn_disable);
            Edit.setBackgroundResource(R.drawable.btn_disable);
            Cancel.setBackgroundResource(R.drawable.btn_disable);
        }

    }

    @Override
    public void onAttachedToWindow() {
        Log.d("BB", "onAttachedToWindow");
        KeyguardManager mKeyGuardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // While the window is attached, the keyguard is disabled through this lock;
        // onDetachedFromWindow re-enables it.
        mLock = mKeyGuardManager.newKeyguardLock("keyguard");
        mLock.disableKeyguard();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // The null check covers detaching when onAttachedToWindow never created the lock.
        if (mLock != null) {
            mLock.reenableKeyguard();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, Menu and Home key presses are consumed with a toast, so the hardware Back key
        // never leaves this screen; the on-screen buttons are the way out.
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
        // Requests garbage collection before the activity is destroyed.
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();
    }

}
