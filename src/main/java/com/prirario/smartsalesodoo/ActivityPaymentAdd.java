/*
 * Each save replaces this pay type's lines on the payment and then recomputes the payment totals.
 * The screen reads and writes static state: Payment.PaymentNo, PaymentType and RemainingAmt come
 * in, and Payment.DETAIL carries the new line. onCreate loads the payment header, fills the amount
 * and, for a cheque, the date and bank list. On Save the amount is checked, then the cheque
 * number, and only then Save_Payment runs. The buttons are disabled for the whole click and
 * enabled again only when the screen stays open.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The cash or cheque line of the order's payment (Payment.PaymentNo), opened from
 * ActivityPaymentView with Payment.PaymentType "CA_Cash" or "CQ_Cheque" and Payment.RemainingAmt,
 * the most that this pay type may cover. Saving replaces the payment's lines of that type with the
 * amount entered, recomputes the payment totals and returns to ActivityPaymentView.
 */
public class ActivityPaymentAdd extends Activity {
    /**
     * Held only while the window is attached; it is taken in onAttachedToWindow and released and
     * nulled in onDetachedFromWindow.
     */
    private KeyguardManager.KeyguardLock lock;

    private static Button btnBack;
    private static Button btnSave;

    private TextView iRemaining;
    private EditText iAmount;
    private EditText iCheqNo;
    private EditText iCheqDate;
    private Spinner spinnerBank;

    /** "CA" or "CQ", the part of Payment.PaymentType before the underscore. */
    private String PayType = "";
    /**
     * Bank rows for the spinner, opened only for a cheque; the bank code saved is the selected
     * row's id.
     */
    private Cursor cBank;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RBS.changeLang(RBS.Language, this);
        setContentView(R.layout.paymentadd);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setTitleColor(Color.WHITE);

        // Only the text before the first underscore is kept, upper-cased: "CQ_Cheque" gives "CQ"
        // and "ca_cash" gives "CA"; a type with no underscore is kept whole.
        PayType = Payment.PaymentType.split("_")[0].toUpperCase();
        setTitle(getString(R.string.PaymentAdd) + " " + Payment.PaymentNo + " : "
                + getString("CQ".equals(PayType) ? R.string.Cheque : R.string.Cash));

        // The header totals are recomputed on save, so the header is loaded first.
        Payment.GetPaymentHeader(this, Payment.PaymentNo);

        btnBack = (Button) findViewById(R.id.buttonBack);
        btnSave = (Button) findViewById(R.id.buttonNext);
        iRemaining = (TextView) findViewById(R.id.PaymentAdd_Remaining);
        iAmount = (EditText) findViewById(R.id.PaymentAdd_Amount);
        iCheqNo = (EditText) findViewById(R.id.PaymentAdd_CheqNo);
        iCheqDate = (EditText) findViewById(R.id.PaymentAdd_CheqDate);
        spinnerBank = (Spinner) findViewById(R.id.PaymentAdd_Bank);

        iRemaining.setText(getString(R.string.Balance) + " : " + NumberFormat.formatShow(Payment.RemainingAmt, 2));
        // The default amount is the same rounded value the save check uses as its limit, and
        // String.valueOf and parseDouble round-trip a double exactly, so a positive default passes
        // unchanged.
        iAmount.setText(String.valueOf(RBS.CRound(this, Payment.RemainingAmt, 2)));

        if ("CQ".equals(PayType)) {
            // Slashes become dashes, so a date written as dd/mm/yyyy is shown as dd-mm-yyyy.
            iCheqDate.setText(RBS.CurrentDate.replace("/", "-"));
            cBank = SQLiteDB.SelectBank();
            // The activity closes and requeries this cursor with its own lifecycle.
            startManagingCursor(cBank);
            SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item,
                    cBank, new String[]{"BankDesc"}, new int[]{android.R.id.text1});
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerBank.setAdapter(adapter);
        } else {
            // For cash the cheque group is hidden, and Save_Payment writes the cheque number, date
            // and bank as blanks.
            findViewById(R.id.PaymentAdd_Cheque).setVisibility(View.GONE);
        }

        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Disabling first stops a second tap from starting another ActivityPaymentView.
                disablebtn();
                Back_To_PaymentView();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                disablebtn();
                Double Amount;
                try {
                    // Blank or non-numeric text falls back to 0, which the next check rejects.
                    Amount = Double.parseDouble(iAmount.getText().toString().trim());
                } catch (NumberFormatException e) {
                    Amount = 0.0;
                }
                // Nothing to pay, or more than this pay type may cover.
                if (Amount <= 0 || Amount > RBS.CRound(ActivityPaymentAdd.this, Payment.RemainingAmt, 2)) {
                    // With a limit of 50.00, both 0.01 and 50 pass, while 0 and 50.01 show this
                    // alert and re-enable the buttons so the user can correct the amount.
                    DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidPaymentData), ActivityPaymentAdd.this);
                    enablebtn();
                    return;
                }
                // A cheque needs a cheque number; its date and bank are not checked here.
                if ("CQ".equals(PayType) && iCheqNo.getText().toString().trim().equals("")) {
                    DialogClass.alertbox(getString(R.string.Message), getString(R.string.InvalidPaymentData), ActivityPaymentAdd.this);
                    enablebtn();
                    return;
                }
                if (Save_Payment(Amount)) {
                    Back_To_PaymentView();
                } else {
                    enablebtn();
                }
            }
        });
    }

    /**
     * Returns true only when the detail line is saved and the totals are updated. Any exception is
     * shown, logged and turned into false. The delete comes first, so the new line replaces this
     * type's earlier lines on the payment rather than adding to them.
     */
    private Boolean Save_Payment(Double Amount) {
        Boolean Result = false;
        try {
            SQLiteDB.DeletePaymentDetailByPayType(Payment.PaymentNo, PayType);

            // Every field of the shared DETAIL record that this screen uses is set here, so no
            // value left from an earlier line carries over.
            Payment.DETAIL.IsRecord = false;
            Payment.DETAIL.PaymentNo = Payment.PaymentNo;
            // The payment line is tied to the current order number.
            Payment.DETAIL.InvNo = Order.OrderNo;
            Payment.DETAIL.PaymentType = PayType;
            Payment.DETAIL.PayInBank = "";
            if ("CQ".equals(PayType)) {
                Payment.DETAIL.CheqNo = iCheqNo.getText().toString().trim();
                Payment.DETAIL.CheqDate = iCheqDate.getText().toString().trim();
                // Position -1 means no bank is selected, for example when the list is empty; the
                // code is then blank.
                Payment.DETAIL.BankCode = spinnerBank.getSelectedItemPosition() < 0 ? "" : String.valueOf(spinnerBank.getSelectedItemId());
            } else {
                Payment.DETAIL.CheqNo = "";
                Payment.DETAIL.CheqDate = "";
                Payment.DETAIL.BankCode = "";
            }
            Payment.DETAIL.PaymentAmt = Amount;
            Result = SQLiteDB.SavePaymentDetail(this);
            if (Result) {
                // Totals are recomputed only after the detail is written.
                Result = PaymentLogic.UpdatePaymentTotal(this);
            }
        } catch (Exception e) {
            Function.Msg(this, "ERROR", "ERROR IN CODE(Save_Payment)(ActivityPaymentAdd): " + e.toString());
            Log.e("ERROR", "Save_Payment(ActivityPaymentAdd): " + e.toString());
            e.printStackTrace();
            Result = false;
        }
        return Result;
    }

    private void Back_To_PaymentView() {
        // A fresh ActivityPaymentView is started and this screen is finished, so it does not stay
        // on the back stack.
        Intent myIntent = new Intent(this, ActivityPaymentView.class);
        startActivity(myIntent);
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
        // The keyguard stays off while this window is attached; the service name also serves as
        // the lock's tag.
        lock = ((KeyguardManager) getSystemService(KEYGUARD_SERVICE)).newKeyguardLock(KEYGUARD_SERVICE);
        lock.disableKeyguard();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // The null check together with the reset makes sure the keyguard is re-enabled once per
        // lock.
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
        // Keys other than Back, Menu and Home get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
