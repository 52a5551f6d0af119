/*
 * Shows the menu for one customer visit. It is a grid of task buttons, each paired with a
 * read-only checkbox that is ticked when the stored working-time record marks that task as done.
 * onCreate fills the customer header from static Customer fields and loads the task flags once
 * from WorkingTime.Select_WT_Task. onClick passes a task key to WorkingTime.Stamp_Update_WT and
 * launches that task's screen, handing context over through static fields on RBS, IssueTypeNo and
 * CustOneTime. When a launched screen returns, onActivityResult replaces this activity with a
 * fresh copy so the flags are read again; leaving otherwise goes through the home button's
 * confirmation dialog.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The activity is its own click listener, so a single onClick switch on the view id routes every
 * button.
 */
public class MainIssueCustomerMenu extends Activity implements
        View.OnClickListener {
    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow; it is null whenever no
     * keyguard lock is held.
     */
    private KeyguardManager.KeyguardLock keyguardLock;

    /**
     * Task buttons; onClick tells them apart only by their view id, not by these fields.
     */
    Button btReasonInput, btsetcallcard, btsetgoodsreturn, btsetcallection, btsetdeposit,
            btsettakephoto, btsetordertaking, btsetmerchaindising, btsetpcbrief, btsetspecialtask, btsetnote, btsetsalestalk;
    /**
     * Status checkboxes, one per task; they are made non-clickable in onCreate and only mirror the
     * stored flags.
     */
    CheckBox chbReasonInput, chbsetcallcard, chbsetsalestalk, chbsetordertaking, chbsetmerchaindising, chbsetdeposit, chbsetpcbrief, chbsetspecialtask, chbsetcallection, chbsetgoodsreturn, chbsetnote, chbsettakephoto;
    ImageButton btExittomaincustomermenu;

    TextView txtHeaderInformation, cusname, cusnumber, txtbottomalert;

    private Boolean Result;
    /**
     * Completion flags loaded from columns task1 to task11 of the working-time row. Any value
     * above 0 counts as done, and they stay 0 when no row exists. They drive both the checkboxes
     * and the warning in the exit dialog.
     */
    int callcardcheck = 0;
    int salestalkcheck = 0;
    int ordercheck = 0;
    int merchandisingcheck = 0;
    int depositcheck = 0;
    int pcbriefcheck = 0;
    int collectioncheck = 0;
    int specialtalkcheck = 0;
    int goodreturncheck = 0;
    int notecheck = 0;
    int takephotocheck = 0;
    int reasonInputcheck = 0;
    /**
     * Loaded from columns task12 to task15 in the same way as the flags above.
     */
    int Task12 = 0;
    int Task13 = 0;
    int Task14 = 0;
    int Task15 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language is applied before setContentView so the inflated layout resolves its
        // strings in the chosen locale.
        RBS.changeLang(RBS.Language, this);
        setContentView(R.layout.maincustomermenusubmenu);

        // Keeps the soft keyboard hidden when the menu opens, since the screen has only buttons.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setTitleColor(Color.WHITE);
        Log.e("Debug setTitle", "Customer");
        setTitle(getString(R.string.Audit));
        Log.e("Debug bywiget", "set bywiget");

        btExittomaincustomermenu = (ImageButton) findViewById(R.id.buttonHome);
        btsetcallcard = (Button) findViewById(R.id.imbtnCustomerMenuCallCard);
        btsetsalestalk = (Button) findViewById(R.id.imbtnCustomerMenuSalesTalk);
        btsetmerchaindising = (Button) findViewById(R.id.imbtnCustomerMenuMerchaindising);
        btsetpcbrief = (Button) findViewById(R.id.imbtnCustomerMenuPCBrief);
        btsetspecialtask = (Button) findViewById(R.id.imbtnCustomerMenuSpecialTask);
        btsetnote = (Button) findViewById(R.id.imbtnCustomerMenuNote);
        btsetordertaking = (Button) findViewById(R.id.imbtnCustomerMenuOrderTaking);
        btsetdeposit = (Button) findViewById(R.id.imbtnCustomerMenuDeposit);
        btsetcallection = (Button) findViewById(R.id.imbtnCustomerMenuCallection);
        btsetgoodsreturn = (Button) findViewById(R.id.imbtnCustomerMenuGoodsReturn);
        btsettakephoto = (Button) findViewById(R.id.imbtnCustomerMenuTakePhoto);
        btReasonInput = (Button) findViewById(R.id.imbtnCustomerMenuReasonInput);

        cusnumber = (TextView) this.findViewById(R.id.txtViewIssueCustomerNo);
        cusname = (TextView) this.findViewById(R.id.txtViewIssueCustomerName);

        Log.e("Debug bywiget", "set CheckBox");
        chbsetcallcard = (CheckBox) findViewById(R.id.chbCustomerMenuCallCard);
        chbsetsalestalk = (CheckBox) findViewById(R.id.chbCustomerMenuSalesTalk);
        chbsetmerchaindising = (CheckBox) findViewById(R.id.chbCustomerMenuMerchaindising);
        chbsetpcbrief = (CheckBox) findViewById(R.id.chbCustomerMenuPCBrief);
        chbsetspecialtask = (CheckBox) findViewById(R.id.chbCustomerMenuSpecialTask);
        chbsetnote = (CheckBox) findViewById(R.id.chbCustomerMenuNote);
        chbsetordertaking = (CheckBox) findViewById(R.id.chbCustomerMenuOrderTaking);
        chbsetdeposit = (CheckBox) findViewById(R.id.chbCustomerMenuDeposit);
        chbsetcallection = (CheckBox) findViewById(R.id.chbCustomerMenuCollection);
        chbsetgoodsreturn = (CheckBox) findViewById(R.id.chbCustomerMenuGoodsReturn);
        chbsettakephoto = (CheckBox) findViewById(R.id.chbCustomerMenuTakePhoto);
        chbReasonInput = (CheckBox) this.findViewById(R.id.chbCustomerMenuReasonInput);

        // The reason-input button has no completion flag of its own, so its checkbox is hidden
        // rather than left permanently unticked.
        chbReasonInput.setVisibility(View.INVISIBLE);

        // Non-clickable so the user cannot tick a task by hand; only the flags read below set
        // these checkboxes.
        chbsetcallcard.setClickable(false);
        chbsetsalestalk.setClickable(false);
        chbsetmerchaindising.setClickable(false);
        chbsetpcbrief.setClickable(false);
        chbsetspecialtask.setClickable(false);
        chbsetnote.setClickable(false);
        chbsetordertaking.setClickable(false);
        chbsetdeposit.setClickable(false);
        chbsetcallection.setClickable(false);
        chbsetgoodsreturn.setClickable(false);
        chbsettakephoto.setClickable(false);

        // The listener is attached to every button, including ones disabled just below; a disabled
        // button delivers no clicks.
        btExittomaincustomermenu.setOnClickListener(this);
        btsetcallcard.setOnClickListener(this);
        btsetsalestalk.setOnClickListener(this);
        btsetmerchaindising.setOnClickListener(this);
        btsetpcbrief.setOnClickListener(this);
        btsetspecialtask.setOnClickListener(this);
        btsetnote.setOnClickListener(this);
        btsetordertaking.setOnClickListener(this);
        btsetdeposit.setOnClickListener(this);
        btsetcallection.setOnClickListener(this);
        btsetgoodsreturn.setOnClickListener(this);
        btsettakephoto.setOnClickListener(this);
        btReasonInput.setOnClickListener(this);

        // After this, only call card, order taking, collection, goods return, take photo, reason
        // input and the home button stay enabled.
        btsetsalestalk.setEnabled(false); //Set disable
        btsetmerchaindising.setEnabled(false); //Set disable
        btsetpcbrief.setEnabled(false); //Set disable
        btsetspecialtask.setEnabled(false); //Set disable
        btsetnote.setEnabled(false); //Set disable
        btsetdeposit.setEnabled(false); //Set disable

        btsetsalestalk.setEnabled(false); //Set disable
        btsetmerchaindising.setEnabled(false); //Set disable
        btsetpcbrief.setEnabled(false); //Set disable
        btsetspecialtask.setEnabled(false); //Set disable
        btsetnote.setEnabled(false); //Set disable
        btsetdeposit.setEnabled(false); //Set disable

        Log.d("BB", "SalesNo : " + Sales.sales_id);
        Log.d("BB", "MainParameter.ParamSystemSaleNo : " + MainParameter.ParamSystemSaleNo);
        // The header uses the static Customer values, which must already be set when this screen
        // opens.
        cusnumber.setText(getString(R.string.CustNo) + " " + Customer.CustNo);
        cusname.setText(Customer.CustName);

        // Only the first row is read. With an empty cursor every flag keeps its initial 0 and no
        // checkbox is ticked; getShort values widen into the int fields.
        Cursor cWork = WorkingTime.Select_WT_Task(this);
        if (cWork.getCount() > 0) {
            if (cWork.moveToFirst()) {
                callcardcheck = cWork.getShort(cWork.getColumnIndex("task1"));
                salestalkcheck = cWork.getShort(cWork.getColumnIndex("task2"));
                ordercheck = cWork.getShort(cWork.getColumnIndex("task3"));
                merchandisingcheck = cWork.getShort(cWork.getColumnIndex("task4"));
                depositcheck = cWork.getShort(cWork.getColumnIndex("task5"));
                pcbriefcheck = cWork.getShort(cWork.getColumnIndex("task6"));
                collectioncheck = cWork.getShort(cWork.getColumnIndex("task7"));
                specialtalkcheck = cWork.getShort(cWork.getColumnIndex("task8"));
                goodreturncheck = cWork.getShort(cWork.getColumnIndex("task9"));
                notecheck = cWork.getShort(cWork.getColumnIndex("task10"));
                takephotocheck = cWork.getShort(cWork.getColumnIndex("task11"));
                Task12 = cWork.getShort(cWork.getColumnIndex("task12"));
                Task13 = cWork.getShort(cWork.getColumnIndex("task13"));
                Task14 = cWork.getShort(cWork.getColumnIndex("task14"));
                Task15 = cWork.getShort(cWork.getColumnIndex("task15"));
            }
        }

        // Example: a row with task1 = 1 gives callcardcheck 1, so the call card box is ticked;
        // task1 = 0 leaves it clear.
        if (callcardcheck > 0) {
            chbsetcallcard.setChecked(true);
        }

        if (salestalkcheck > 0) {
            chbsetsalestalk.setChecked(true);
        }

        if (ordercheck > 0) {
            chbsetordertaking.setChecked(true);
        }

        if (merchandisingcheck > 0) {
            chbsetmerchaindising.setChecked(true);
        }

        if (depositcheck > 0) {
            chbsetdeposit.setChecked(true);
        }

        if (pcbriefcheck > 0) {
            chbsetpcbrief.setChecked(true);
        }

        if (collectioncheck > 0) {
            chbsetcallection.setChecked(true);
        }

        if (specialtalkcheck > 0) {
            chbsetspecialtask.setChecked(true);
        }

        if (goodreturncheck > 0) {
            chbsetgoodsreturn.setChecked(true);
        }

        if (notecheck > 0) {
            chbsetnote.setChecked(true);
        }

        if (takephotocheck > 0) {
            chbsettakephoto.setChecked(true);
        }

    }

    @Override
    public void onClick(View v) {
        int chkcallcard;
        switch (v.getId()) {
            // The home button asks for confirmation before leaving the visit, warning first if any
            // task is still open.
            case R.id.buttonHome:

                // Starts true, and any of the eleven task flags at 0 or below turns it false. For
                // example, all flags 1 except notecheck 0 gives false. Task12 to Task15 are not
                // part of this check.
                Boolean statusactivity = true;
                if (callcardcheck <= 0)
                    statusactivity = false;
                if (salestalkcheck <= 0)
                    statusactivity = false;
                if (ordercheck <= 0)
                    statusactivity = false;
                if (merchandisingcheck <= 0)
                    statusactivity = false;
                if (depositcheck <= 0)
                    statusactivity = false;
                if (pcbriefcheck <= 0)
                    statusactivity = false;
                if (collectioncheck <= 0)
                    statusactivity = false;
                if (specialtalkcheck <= 0)
                    statusactivity = false;
                if (goodreturncheck <= 0)
                    statusactivity = false;
                if (notecheck <= 0)
                    statusactivity = false;
                if (takephotocheck <= 0)
                    statusactivity = false;

                String message = getString(R.string.Doyouwanttoexit);
                // When a task is outstanding, a fixed warning line and a line break are put in
                // front of the exit question; the user can still choose to exit.
                if(!statusactivity)
                    message = "คุณมีกิจกรรมที่ยังไม่ได้ทำ \r\n" + message;

                // One listener serves both dialog buttons, which are told apart by the which
                // argument.
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i("byDD", "OnClickListener>>switch>>which>>" + which);
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                //Yes button clicked
                                WorkingTime.Stamp_Out_WT(MainIssueCustomerMenu.this);

                                Intent myIntent2 = new Intent(MainIssueCustomerMenu.this, ActivityMainMenu.class);
                                // Opens the main menu and finishes this activity so the visit menu
                                // is not left on the back stack.
                                startActivityForResult(myIntent2, 0);
                                finish();
                                break;
                            // Choosing No only closes the dialog, and the menu stays as it was.
                            case DialogInterface.BUTTON_NEGATIVE:
                                //No button clicked
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(message).setPositiveButton(getString(R.string.Yes), dialogClickListener)
                        .setNegativeButton(getString(R.string.No), dialogClickListener).show();

                break;
            // Every task case follows the same pattern: pass a fixed key to
            // WorkingTime.Stamp_Update_WT, then launch the task screen. The request code chosen in
            // each case decides which onActivityResult branch runs when that screen returns.
            case R.id.imbtnCustomerMenuCallCard:
                //Check CallCard
                chkcallcard = callcardcheck;
                WorkingTime.Stamp_Update_WT(this, "callcard");

                // Tells the call card list that it was opened from this menu.
                RBS.From = "callcardlistfromissue";
                Intent intentcallcard = new Intent(this,
                        ActivityIssueCallCardByCust.class);
                startActivityForResult(intentcallcard, 9);
                break;
            case R.id.imbtnCustomerMenuSalesTalk:
                // Call MainIssueViewSalesTalk
                chkcallcard = salestalkcheck;

                WorkingTime.Stamp_Update_WT(this, "salestalk");

                Intent intentsalestalk = new Intent(this,
                        MainIssueViewSalesTalk.class);
                startActivityForResult(intentsalestalk, 0);
                // The static is assigned after the launch call. Android creates the new activity
                // only after this click handler returns, so the launched screen still sees the new
                // value.
                IssueTypeNo.IssueTypeNumber = "4";
                break;
            case R.id.imbtnCustomerMenuOrderTaking:
                //Check order
                chkcallcard = ordercheck;
                WorkingTime.Stamp_Update_WT(this, "order");

                // Order taking sets the process and origin markers on RBS and calls
                // DisplaySetting.BackMenu before launching.
                RBS.ProcessA = "Order";
                RBS.From = "OrderAudit";
                DisplaySetting.BackMenu(MainIssueCustomerMenu.this);

                Intent myIntent = new Intent(MainIssueCustomerMenu.this, ActivityOrderByCust.class);
                startActivityForResult(myIntent, 0);
                // Unlike most tasks, this case finishes the menu right after launching, so the
                // menu is not kept beneath the order screen.
                finish();
                break;
            case R.id.imbtnCustomerMenuMerchaindising:
                //Check merchandising
                chkcallcard = merchandisingcheck;
                WorkingTime.Stamp_Update_WT(this, "merchaindising");

                Intent intentmerchaindising = new Intent(this,
                        MainIssueViewMerchaindising.class);
                startActivityForResult(intentmerchaindising, 1);
                IssueTypeNo.IssueTypeNumber = "3";
                break;
            case R.id.imbtnCustomerMenuDeposit:
                //Check deposit
                chkcallcard = depositcheck;
                WorkingTime.Stamp_Update_WT(this, "deposit");

                Intent intentdeposit = new Intent(this,
                        MainIssueViewDeposit.class);
                startActivityForResult(intentdeposit, 7);
                IssueTypeNo.IssueTypeNumber = "5";
                break;
            case R.id.imbtnCustomerMenuPCBrief:

                //Check pcbrief
                chkcallcard = pcbriefcheck;
                WorkingTime.Stamp_Update_WT(this, "pcbrief");

                Intent intentpcbrief = new Intent(this,
                        MainIssueViewPCBrief.class);
                // PC brief and special task both use request code 2, so both return through the
                // same onActivityResult branch.
                startActivityForResult(intentpcbrief, 2);
                IssueTypeNo.IssueTypeNumber = "2";
                break;
            case R.id.imbtnCustomerMenuCallection:
                //Check collection
                chkcallcard = collectioncheck;
                // The stamp key for collection is "payment", not a collection key like the other
                // cases.
                WorkingTime.Stamp_Update_WT(this, "payment");

                Intent intentcallection = new Intent(this,
                        MainIssueCollectionPaymentreport.class);
                startActivityForResult(intentcallection, 6);
                IssueTypeNo.IssueTypeNumber = "6";
                break;
            case R.id.imbtnCustomerMenuSpecialTask:
                //Check specialtask
                chkcallcard = specialtalkcheck;
                WorkingTime.Stamp_Update_WT(this, "specialtask");

                Intent intentspecialtask = new Intent(this,
                        MainIssueViewSpecialTask.class);
                startActivityForResult(intentspecialtask, 2);
                // Special task sets the same issue type number, 6, as collection.
                IssueTypeNo.IssueTypeNumber = "6";
                break;
            case R.id.imbtnCustomerMenuGoodsReturn:
                //Check goodsreturn
                chkcallcard = goodreturncheck;
                WorkingTime.Stamp_Update_WT(this, "goodsreturn");

                // Goods return marks the process and origin on RBS, then finishes the menu after
                // launching, like order taking.
                RBS.ProcessA = "Return";
                RBS.From = "Audit";

                Log.i("INFO", "MainIssueCustomerMenu");
                Intent intentgoodsreturn = new Intent(this, ActivityReturnCustomerList.class);
                startActivityForResult(intentgoodsreturn, 0);
                finish();
                break;
            case R.id.imbtnCustomerMenuNote:
                //Check note
                chkcallcard = notecheck;
                WorkingTime.Stamp_Update_WT(this, "note");

                Intent intentnote = new Intent(this,
                        MainIssueView.class);
                startActivityForResult(intentnote, 4);
                IssueTypeNo.IssueTypeNumber = "1";
                break;
            case R.id.imbtnCustomerMenuTakePhoto:
                //Check takephoto
                chkcallcard = takephotocheck;
                WorkingTime.Stamp_Update_WT(this, "takephoto");

                Intent intenttakephoto = new Intent(this,
                        MainCameraTakePhoto2.class);
                // Request code 11 has its own branch in onActivityResult; no button here uses code
                // 10.
                startActivityForResult(intenttakephoto, 11);
                break;
            case R.id.imbtnCustomerMenuReasonInput:
                Log.i("byDD", "imbtnCustomerMenuReasonInput");
                Log.i("byDD", "Customer.OneTime=" + Customer.OneTime);

                // One-time customers use a separate reason-entry screen, and their shared record
                // is reset before it opens.
                if (Customer.OneTime == 1) {
                    // The record starts as not yet saved, with the current sales id and an empty
                    // document number.
                    CustOneTime.Record.IsRecord = false;
                    CustOneTime.Record.SalesNo = Sales.sales_id;
                    CustOneTime.Record.DocNo = "";

                    Log.i("byDD", "Customer.OneTime=yes");
                    Intent myIntent_ReasonInput1 = new Intent(this, ActivityCustomerOneTimeEntry_ReasonInput.class);
                    startActivityForResult(myIntent_ReasonInput1, 0);
                    finish();
                } else {
                    Log.i("byDD", "Customer.OneTime=not");
                    Intent myIntent_ReasonInput1 = new Intent(this, ActivityCustomerEntry_ReasonInput.class);
                    startActivityForResult(myIntent_ReasonInput1, 0);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // finish only marks the activity for destruction, so the startActivityForResult
                // call that follows still runs and its replacement opens.
                finish();
                Intent intent = new Intent(this, MainIssueCustomerMenu.class);
                startActivityForResult(intent, 0);
                break;
            case 1:
                finish();
                Intent intent1 = new Intent(this, MainIssueCustomerMenu.class);
                startActivityForResult(intent1, 1);
                break;
            case 2:
                finish();
                Intent intent2 = new Intent(this, MainIssueCustomerMenu.class);
                startActivityForResult(intent2, 2);
                break;
            case 3:
                finish();
                Intent intent3 = new Intent(this, MainIssueCustomerMenu.class);
                startActivityForResult(intent3, 3);
                break;
            case 4:
                finish();
                Intent intent4 = new Intent(this, MainIssueCustomerMenu.class);
                startActivityForResult(intent4, 4);
                break;
            case 5:
                finish();
                Intent intent5 = new Intent(this, MainIssueCustomerMenu.class);
                startActivityForResult(intent5, 5);
                break;
            case 6:
                finish();
                Intent intent6 = new Intent(this, MainIssueCustomerMenu.class);
                startActivityForResult(intent6, 6);
                break;
            case 7:
                finish();
                Intent intent7 = new Intent(this, MainIssueCustomerMenu.class);
                startActivityForResult(intent7, 7);
                break;
            case 8:
                finish();
                Intent intent8 = new Intent(this, MainIssueCustomerMenu.class);
                startActivityForResult(intent8, 8);
                break;
            case 9:
                finish();
                Intent intent9 = new Intent(this, MainIssueCustomerMenu.class);
                startActivityForResult(intent9, 9);
                break;
            case 11:
                finish();
                Intent intent11 = new Intent(this, MainIssueCustomerMenu.class);
                startActivityForResult(intent11, 11);
                break;
            case 12:
                finish();
                Intent intent12 = new Intent(this, MainIssueCustomerMenu.class);
                startActivityForResult(intent12, 12);
                break;

            default:
                break;
        }
    }

    /**
     * While this window is attached, the keyguard is disabled so the lock screen does not cover
     * the menu.
     */
    @Override
    public void onAttachedToWindow() {
        Log.d("BB", "onAttachedToWindow");
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        keyguardLock = keyguardManager
                .newKeyguardLock("keyguard");
        keyguardLock.disableKeyguard();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // The null check means the keyguard is re-enabled once only, and nothing happens if detach
        // comes without a matching attach.
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
            keyguardLock = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Overrides key handling so the Back and Menu keys cannot leave or change the menu; the home
     * button's dialog remains the way out.
     */
    public boolean onKeyDown(int keyCode, KeyEvent msg) {

        // Returning true consumes the key, so the default Back handling that would finish the
        // activity never runs; only a toast is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // Intercept the Back Key.
            Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) { // Intercept the Menu

            // The Menu key is consumed the same way, so no options menu opens.
            Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
            return true;

        } else if (keyCode == KeyEvent.KEYCODE_HOME) { // Intercept the Home
            // Key.

            Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
            return true;
        }
        // Any other key gets the default handling.
        return super.onKeyDown(keyCode, msg);
    }

}
