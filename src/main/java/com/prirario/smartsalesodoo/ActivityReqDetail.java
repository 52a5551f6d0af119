/*
 * Shows the detail lines of the current request (Req._ReqNo) from SQLite in a list and lets the
 * user move to the header, add, edit or delete lines. onCreate loads the header and opens a cursor
 * over the lines, and DisplayReqDetail turns each cursor row into a map in the shared mylist.
 * Tapping a row stores that line's Seq and ItemCode in the static fields SeqView and _ItemCode,
 * and Edit, Cancel and DeleteSKU act on those fields. Static helpers work through the static views
 * and cursor, so onCreate must assign them first. A sync status of "1" locks Add, Edit and Cancel.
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

/**
 * Screen state lives in static fields so the static helpers and the dialog callbacks can reach it
 * without an instance.
 */
public class ActivityReqDetail extends Activity {


    static ListView list;
    static ArrayList<HashMap<String, String>> mylist;
    private static Button bNext,Back,Add,Cancel,Edit;
    static Cursor cReqDetail;
    static SimpleAdapter mSchedule;
    static TextView resultsView;
    /**
     * Seq of the row last tapped, kept as text. Edit parses it with Short.valueOf, and DeleteSKU
     * parses it with Integer.parseInt and then narrows it to short.
     */
    static String SeqView = "";
    /**
     * An empty value means no row has been tapped yet. Edit and Cancel both refuse to act while it
     * is empty.
     */
    static String _ItemCode = "";
    String _FreeBy = "";
    String _FlagFree = "";
    Short _IsFree = 0;
    String _GLAccount = "";
    /**
     * Taken in onAttachedToWindow and released in onDetachedFromWindow, so the keyguard stays off
     * only while the window is attached.
     */
    private KeyguardManager.KeyguardLock klock;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RBS.changeLang(RBS.Language, this);
        setContentView(R.layout.reqdetail);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setTitleColor(Color.WHITE);
        setTitle(getString(R.string.RequestDetail));

        bNext = (Button) findViewById(R.id.buttonNext);
        Back = (Button) findViewById(R.id.buttonBack);
        Add = (Button) findViewById(R.id.Orderdetail_button3);
        Cancel = (Button) findViewById(R.id.Orderdetail_button2);
        Edit = (Button) findViewById(R.id.Orderdetail_button4);

        // Clears any selection left from an earlier visit, because the static value outlives the
        // activity.
        _ItemCode = "";

        // Loads the header of the current request. The Req._SyncStatus tested just below is read
        // after this call.
        Req.GetHeader(this,Req._ReqNo);

        // Status "1" locks every editing button. enablebtn applies the same rule, so re-enabling
        // after a refused action keeps them locked.
        if("1".equals(Req._SyncStatus)){
            Add.setEnabled(false);
            Edit.setEnabled(false);
            Cancel.setEnabled(false);
            Add.setBackgroundResource(R.drawable.btn_disable);
            Edit.setBackgroundResource(R.drawable.btn_disable);
            Cancel.setBackgroundResource(R.drawable.btn_disable);
        }else{
            Add.setEnabled(true);
            Edit.setEnabled(true);
            Cancel.setEnabled(true);
        }

        list = (ListView) findViewById(R.id.SCHEDULE);
        mylist = new ArrayList<HashMap<String, String>>();

        // Each key is bound to the view id at the same index. DisplayReqDetail replaces this
        // adapter with one built the same way.
        mSchedule = new SimpleAdapter(
                this, mylist, R.layout.crowreqdetail_new,
                new String[] {"row","code","default_code","itemdesc","onhandqty","requestqty","unitname","requestunitcode","requestunitfactor","seq"} ,
                new int[] { R.id.ROW,R.id.Code,R.id.default_code,R.id.ItemDesc,R.id.OnhandQty, R.id.RequestQty,R.id.UnitName,R.id.RequestUnitCode,R.id.RequestUnitFactor,R.id.Seq}
        );
        // Empties mylist so DisplayReqDetail starts appending from an empty list.
        deleteCheckedItems();


        cReqDetail = SQLiteDB.getReqDetail(Req._ReqNo);
        cReqDetail.moveToFirst();
        // The activity then manages the cursor's lifecycle.
        startManagingCursor(cReqDetail);

        // With no lines, no adapter is set on the list and the buttons keep the state chosen
        // above.
        if (cReqDetail.getCount() > 0) {

            cReqDetail.moveToFirst();
            DisplayReqDetail(ActivityReqDetail.this);
        }

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // On every tap, Seq and ItemCode are re-read from the cursor into arrays in cursor
                // order. That is the same order DisplayReqDetail used to fill mylist.
                final String[] results3 = new String[cReqDetail.getCount()];
                final String[] results2 = new String[cReqDetail.getCount()];
                final String[] ss = new String[cReqDetail.getCount()];
                final String[] ss1 = new String[cReqDetail.getCount()];
                final String[] ss2 = new String[cReqDetail.getCount()];
                String temp3 = "", temp2 = "";
                cReqDetail.moveToFirst();
                for (int i = 0; i < cReqDetail.getCount(); i++) {

                    temp3 = cReqDetail.getString(cReqDetail.getColumnIndex("Seq"));
                    temp2 = cReqDetail.getString(cReqDetail.getColumnIndex("ItemCode"));
                    // Moves to the next row only after both values are read. This keeps index i
                    // aligned with cursor row i.
                    cReqDetail.move(1);
                    results3[i] = new String(temp3);
                    results2[i] = new String(temp2);

                }

                // For a SimpleAdapter the row id equals the position. Tapping the third row gives
                // id 2, which selects the third cursor row's Seq and ItemCode.
                int num_id = (int) id;

                try {

                    SeqView = results3[num_id];
                    Log.e("Debug SeqView", ""+SeqView);
                    _ItemCode = results2[num_id];
                    Log.e("Debug _ItemCode", ""+_ItemCode);

                } catch (Exception e) {
                    // An index outside the arrays lands here, and the previous selection stays in
                    // place.
                    DialogClass.alertbox("Error", e.toString(), ActivityReqDetail.this);
                }
                try {

                    // Marks the tapped row as selected with the list selector.
                    list.requestFocusFromTouch();
                    list.setSelector(R.drawable.list_selector);
                    list.setSelection(position);
                    list.requestFocus();

                    mSchedule.notifyDataSetChanged();
                } catch (Exception e) {
                    System.out.println("Nay, cannot get the selected index");
                }

            }
        });

        bNext.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Buttons are disabled first so a second tap cannot start another navigation
                // before finish() runs.
                disablebtn();

                Intent myIntent = new Intent(ActivityReqDetail.this, ActivityReqHeader.class);
                ActivityReqDetail.this.startActivity(myIntent);
                ActivityReqDetail.this.finish();
            }
        });

        Back.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                disablebtn();
                // Tidies up a request header that has no lines before leaving for the product
                // request screen.
                DeleteDocHeader(ActivityReqDetail.this);
                Intent myIntent = new Intent(ActivityReqDetail.this, ActivityProductReq.class);
                ActivityReqDetail.this.startActivity(myIntent);
                ActivityReqDetail.this.finish();
            }
        });

        Add.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                disablebtn();

                // Checks the sync status again, in case the button is enabled while the request is
                // synced.
                if(Req._SyncStatus.equals("1")){

                    DialogClass.alertbox(getString(R.string.Message), getString(R.string.Invaliddata), ActivityReqDetail.this);
                    enablebtn();
                    return;
                }else {
                    Intent myIntent = new Intent(ActivityReqDetail.this, ActivityReqAdd.class);
                    ActivityReqDetail.this.startActivity(myIntent);
                    ActivityReqDetail.this.finish();
                }
            }
        });

        Edit.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                disablebtn();

                // Editing needs a tapped row.
                if ("".equals(_ItemCode)) {
                    DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidItemData), ActivityReqDetail.this);
                    enablebtn();
                    return;
                }
                if("1".equals(Req._SyncStatus)){

                    DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidData), ActivityReqDetail.this);
                    enablebtn();
                    return;
                }

                try {
                // The selection reaches the edit screen through Req.DETAIL, not through intent
                // extras. A SeqView that is not a number throws here and is handled by the catch
                // below.
                Req.DETAIL.Seq = Short.valueOf(SeqView);
                Req.DETAIL.ItemCode = _ItemCode;
                DisplaySetting.BackMenu(ActivityReqDetail.this);
                Intent myIntent = new Intent(ActivityReqDetail.this, ActivityReqEdit.class);
                ActivityReqDetail.this.startActivityForResult(myIntent, 0);
                ActivityReqDetail.this.finish();

                }catch (Exception e){

                    // Re-enables the buttons so the user can retry after the error.
                    enablebtn();

                    Function.Msg(ActivityReqDetail.this, "ERROR", "ERROR IN CODE(Edit)(ActivityOrderDetail): " + e.toString());
                    Log.e("ERROR", "ERROR IN CODE(ActivityOrderDetail): " + e.toString());
                    e.printStackTrace();
                }
            }
        });

        Cancel.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Unlike Add and Edit, this handler does not disable the buttons. The dialog shown
                // at the end is not cancelable, which blocks further input.
                if ("".equals(_ItemCode)) {
                    DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidItemData), ActivityReqDetail.this);

                    return;
                }

                if("".equals(_ItemCode)){
                    DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidItemData), ActivityReqDetail.this);

                    return;
                }

                // Deletion is refused when only one line remains, so the last line of a request
                // cannot be removed from this screen.
                if(SQLiteDB.CountRecordReqDetail(ActivityReqDetail.this,Req._ReqNo)==1){
                    DialogClass.alertbox(getString(R.string.Message), getString(R.string.Cannotdothisoption), ActivityReqDetail.this);

                    return;
                }
                displayConfirm(ActivityReqDetail.this,getString(R.string.Message),getString(R.string.Delete)+" "+_ItemCode +"?", getString(R.string.Yes),  getString(R.string.No));

            }
        });
    }

    /**
     * Runs only when the request has no detail lines. If the request number equals
     * Sales.RequestNo, its lines and header are deleted and Sales.RequestFormat.Last_DocumentNo is
     * called with that number. Otherwise the request's status is set to "C". Sales.GetSales runs
     * before and after, so the Sales values are reloaded once the change is made. Any exception is
     * reported to the user and logged, not rethrown.
     */
    public static void DeleteDocHeader(final Context context) {
        try{
            Sales.GetSales(context);
            if (!Req.HasDetail(context, Req._ReqNo)) {

                if(Req._ReqNo.equals(Sales.RequestNo)){

                    SQLiteDB.DeleteReqDetail(Req._ReqNo);
                    SQLiteDB.DeleteReqHeader(Req._ReqNo);
                    Sales.RequestFormat.Last_DocumentNo(context,Sales.RequestNo);

                }else{

                    SQLiteDB.UpdateReqStatus2(context, Req._ReqNo, "C");
                }

            }

            Sales.GetSales(context);
        }catch(Exception ex){
            Function.Msg(context, "ERROR", "ERROR IN CODE(DeleteDocHeader)(ActivityCountStockDetail): " + ex.toString());
            Log.e("ERROR", "DeleteDocHeader(ActivityCountStockDetail): " + ex.toString());
            ex.printStackTrace();
        }
    }
    /**
     * Disables every button except Next, and leaves the backgrounds as they are.
     */
    private static void disablebtn(){
        Add.setEnabled(false);
        Back.setEnabled(false);
        Edit.setEnabled(false);
        Cancel.setEnabled(false);
    }
    /**
     * Back is always re-enabled. The other three buttons follow the sync status, and only the
     * locked case changes their backgrounds.
     */
    private static void enablebtn(){

        Back.setEnabled(true);
        if("1".equals(Req._SyncStatus)){
            Add.setEnabled(false);
            Edit.setEnabled(false);
            Cancel.setEnabled(false);
            Add.setBackgroundResource(R.drawable.btn_disable);
            Edit.setBackgroundResource(R.drawable.btn_disable);
            Cancel.setBackgroundResource(R.drawable.btn_disable);
        }else{
            Add.setEnabled(true);
            Edit.setEnabled(true);
            Cancel.setEnabled(true);
        }


    }
    /**
     * Builds one list row per cursor row and sets a new adapter on the list. Needs cReqDetail,
     * list and mylist already assigned. It appends to mylist, so callers clear it first with
     * deleteCheckedItems, or rows would repeat. The buttons and the list are disabled while the
     * rows are built.
     */
    public static void DisplayReqDetail(final Context context) {

        disablebtn();
        list.setEnabled(false);

        try {

            boolean iReady = false;
            ((Activity) context).startManagingCursor(cReqDetail);

            // Each lookup throws if the column is missing. The catch below then reports the error.
            int ItemCode = cReqDetail.getColumnIndexOrThrow("ItemCode");
            int default_code = cReqDetail.getColumnIndexOrThrow("default_code");
            int ItemDesc = cReqDetail.getColumnIndexOrThrow("ItemDesc");
            int OnhandQty = cReqDetail.getColumnIndexOrThrow("OnhandQty");
            int RequestQty = cReqDetail.getColumnIndexOrThrow("RequestQty");
            int UnitName = cReqDetail.getColumnIndexOrThrow("UnitName");
            int RequestUnitCode = cReqDetail.getColumnIndexOrThrow("RequestUnitCode");
            int RequestUnitFactor = cReqDetail.getColumnIndexOrThrow("RequestUnitFactor");
            int Seq = cReqDetail.getColumnIndexOrThrow("Seq");

            // Becomes the 1-based row number shown in the first column.
            int rec = 0;

            if (cReqDetail.moveToFirst()) {
                do {
                    rec++;

                    // Pack size is the inverse of the request unit factor
                    Double dPackSize = (double) Math.round(1/(Double.valueOf(cReqDetail.getDouble(RequestUnitFactor))));
                    int intPackSize = dPackSize.intValue();

                    // When the factor is above 2, 1/factor is below 0.5 and rounds to 0. The
                    // quantity is then multiplied by the factor instead: a factor of 12 and a
                    // stored quantity of 2 show as 24.
                    int reqQty;
                    String strReqQty;

                    // Worked example: a factor of 0.25 gives a pack size of 4, so a stored
                    // RequestQty of 12 shows as "3" followed by the unit name. The fractional part
                    // of the quotient is dropped; the pack size is rounded as ActivityReqAdd stores it.
                    reqQty = intPackSize > 0 ? (cReqDetail.getInt(RequestQty)/intPackSize)
                            : (int) (cReqDetail.getInt(RequestQty) * cReqDetail.getDouble(RequestUnitFactor));
                    strReqQty = "" + String.valueOf(reqQty) + " " + cReqDetail.getString(UnitName);

                    // The on-hand text is built by OrderLogic.Show_Onhand from the item code and
                    // the raw on-hand quantity.
                    String strOnhandQty = OrderLogic.Show_Onhand(context,cReqDetail.getString(ItemCode),cReqDetail.getInt(OnhandQty));


                    // Only the keys row, code, default_code, itemdesc, onhandqty, requestqty and
                    // unitname are filled. The remaining adapter keys get no value from this map.
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("row", "" + rec);
                    map.put("code", cReqDetail.getString(ItemCode));
                    map.put("default_code", cReqDetail.getString(default_code));
                    map.put("itemdesc", cReqDetail.getString(ItemDesc));
                    map.put("onhandqty", "" + strOnhandQty);
                    map.put("requestqty", "" + strReqQty);
                    map.put("unitname", cReqDetail.getString(UnitName));
                    mylist.add(map);
                    iReady = true;
                } while (cReqDetail.moveToNext());
            }else{
                resultsView.setText("DB EMPTY!!");
                // Both branches set iReady, so a pass without an exception ends with the buttons
                // and the list enabled again.
                iReady = true;
            }

            boolean z = true;
            // A fresh adapter over the same mylist replaces the one built in onCreate.
            mSchedule = new SimpleAdapter(
                    context, mylist, R.layout.crowreqdetail_new,
                    new String[] {"row","code","default_code","itemdesc","onhandqty","requestqty","unitname","requestunitcode","requestunitfactor","seq"} ,
                    new int[] { R.id.ROW,R.id.Code,R.id.default_code,R.id.ItemDesc,R.id.OnhandQty, R.id.RequestQty,R.id.UnitName,R.id.RequestUnitCode,R.id.RequestUnitFactor,R.id.Seq}
            );

            list.setTextFilterEnabled(z);
            list.invalidateViews();
            list.setAdapter(mSchedule);

            if(iReady){
                enablebtn();
                list.setEnabled(z);
            }

        } catch (Exception e) {

            // On failure only the buttons are re-enabled. The list stays disabled from the start
            // of the method.
            enablebtn();
            Function.Msg(context, "ERROR", "ERROR IN CODE(GetItem)(ReqDetail): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(ReqDetail): " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Clears the shared rows and redraws the list. Used before every rebuild.
     */
    public static void deleteCheckedItems() {
        mylist.clear();
        list.invalidateViews();
    }

    /**
     * Shows a dialog that cannot be dismissed by tapping outside it. The positive action deletes
     * the selected line and then reloads the list.
     */
    public static void displayConfirm(final Context context, String title,String message,String positiveButton,String negativeButton){
        try{
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {

                    (((AlertDialog)arg0).getButton(arg1)).setEnabled(false);
                    DeleteSKU(context);
                    deleteCheckedItems();

                    // Reopens the cursor after the delete, so its rows match the table before the
                    // list is rebuilt.
                    cReqDetail = SQLiteDB.getReqDetail(Req._ReqNo);
                    cReqDetail.moveToFirst();
                    ((Activity) context).startManagingCursor(cReqDetail);

                    // If no lines remain, the list keeps the rows just cleared and shows nothing.
                    if (cReqDetail.getCount() > 0) {
                        cReqDetail.moveToFirst();
                        DisplayReqDetail(context);
                    }

                }

            });
            // The negative button only dismisses the dialog.
            builder.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {

                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();


        }catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(displayConfirm)(ActivityOrderDetail): " + e.toString());
            Log.e("ERROR", "displayConfirm(ActivityOrderDetail): " + e.toString());
            e.printStackTrace();
        }

    }
    /**
     * Deletes the line identified by the request number, SeqView and _ItemCode. Returns false if
     * parsing SeqView or the delete throws, for example when SeqView is empty.
     */
    public static Boolean DeleteSKU(final Context context) {

        Boolean Result = false;

        try {
            Result = SQLiteDB.DeleteReqDetail(Req._ReqNo,Short.valueOf((short) Integer.parseInt(SeqView)),_ItemCode);


        } catch (Exception e) {

            Function.Msg(context, "ERROR", "ERROR IN CODE(DeleteSKU)(ActivityOrderDetail): " + e.toString());
            Log.e("ERROR", "DeleteSKU(ActivityOrderDetail): " + e.toString());
            e.printStackTrace();
        }
        return Result;
    }


    @Override
    public void onAttachedToWindow() {

        // The keyguard lock is created and disabled each time the window attaches.
        Log.d("BB", "onAttachedToWindow");
        klock = ((KeyguardManager)getSystemService(Activity.KEYGUARD_SERVICE)).newKeyguardLock("keyguard");
        klock.disableKeyguard();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Clearing the field keeps reenableKeyguard from running twice for one lock.
        if (klock != null) {
            klock.reenableKeyguard();
            klock = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back, Menu and Home are consumed and only show a toast. The hardware keys never leave
        // the screen; the on-screen buttons handle navigation.
        if((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_BACK)){
            Toast.makeText(getBaseContext(), "Back",Toast.LENGTH_SHORT).show();
            return true;
        }else if(keyCode == KeyEvent.KEYCODE_MENU){
            Toast.makeText(getBaseContext(), "Menu",Toast.LENGTH_SHORT).show();
            return true;
        }else if(keyCode == KeyEvent.KEYCODE_HOME){
            Toast.makeText(getBaseContext(), "Home",Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Asks the runtime for a garbage collection before the activity is torn down.
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();
    }

}
