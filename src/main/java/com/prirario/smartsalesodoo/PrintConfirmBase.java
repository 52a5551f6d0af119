/*
 * Connects to the configured Bluetooth printer when the screen starts and lets the subclass print
 * only after the connection is reported. Subclasses lay the document out with line, pair, row and
 * rule, which add text to a shared buffer, and call send to push that buffer out as a header,
 * detail or footer section. The handler turns the print service's messages into button states:
 * Done is enabled after a device-name message and disabled again after a toast message. Both
 * buttons disable themselves when pressed and end in afterPrint or afterCancel, which each
 * subclass uses to leave the screen.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.prirario.smartsalesodoo.PaperPrint.PaperColumn;
import com.prirario.smartsalesodoo.PaperPrint.PrinterType;
import com.prirario.smartsalesodoo.PaperPrint.Section;
import com.prirario.smartsalesodoo.PaperPrint.TextAlign;

/**
 * The print-confirmation screen of the documents (invoice, proforma, credit note, receipt, sales
 * report), after the PrintConfirmReport* screens: layout confirmprint, a BluetoothPrintService
 * connected to the printer of the settings (RBS.PrinterAddress), Done enabled once the printer is
 * connected. Done prints the document through PaperPrint and goes on; Cancel goes on unprinted.
 */
public abstract class PrintConfirmBase extends Activity {
    private static final String TAG = "PrintConfirm";

    /**
     * Stays null when there is no adapter or the printer address is invalid; printDocument can
     * only run after a connection, because Done is enabled nowhere but in the handler.
     */
    protected BluetoothPrintService mPrintService = null;
    protected PaperPrint PP;
    protected Common CM;
    private Button btnDone;
    private Button btnCancel;
    private ProgressDialog mConnecting;
    /**
     * Holds the text laid out since the last successful send; send empties it only when the
     * printer accepted it.
     */
    private StringBuilder mText = new StringBuilder();

    /** Sends the document to the printer. */
    protected abstract void printDocument();

    /** Goes on after Done, once the document is printed. */
    protected abstract void afterPrint();

    /** Goes on after Cancel; by default as after printing. */
    protected void afterCancel() {
        // By default Cancel leaves the screen the same way as Done, without printing.
        afterPrint();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.confirmprint);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        btnDone = (Button) findViewById(R.id.printdone);
        btnCancel = (Button) findViewById(R.id.printcancel);
        // Done stays off until the handler reports a connected device, while Cancel works at once,
        // so the screen can be left without a printer.
        showDisabled();

        PP = new PaperPrint();
        CM = new Common();

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons are disabled first, so a second tap cannot print or leave twice.
                btnDone.setEnabled(false);
                btnCancel.setEnabled(false);
                try {
                    // A failure while printing is only logged; afterPrint still runs and the
                    // screen goes on as if the document had printed.
                    printDocument();
                } catch (Exception e) {
                    Log.e(TAG, "print : " + e.toString());
                }
                afterPrint();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnDone.setEnabled(false);
                btnCancel.setEnabled(false);
                afterCancel();
            }
        });
    }

    private void showDisabled() {
        btnDone.setEnabled(false);
        btnCancel.setEnabled(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart also runs when the screen comes back to the front; an existing service is kept
        // instead of connecting again.
        if (mPrintService != null) {
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Without Bluetooth, or with a malformed printer address, no service is created, so Done
        // stays disabled and only Cancel leads on.
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(RBS.PrinterAddress)) {
            Function.Msg(this, getString(R.string.Message), getString(R.string.unable_connect));
            return;
        }
        mPrintService = new BluetoothPrintService(this, mHandler);
        mPrintService.connect(adapter.getRemoteDevice(RBS.PrinterAddress), true);
        // The wait dialog closes at the first message from the service, or earlier if the user
        // cancels it.
        mConnecting = ProgressDialog.show(this, "กรุณา รอซักครู่", "กำลังเชื่อมต่อเครื่องพิมพ์", true);
        mConnecting.setCancelable(true);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed and the service stopped so that neither outlives the activity.
        if (mConnecting != null) {
            mConnecting.dismiss();
        }
        if (mPrintService != null) {
            mPrintService.stop();
        }
        mPrintService = null;
        super.onDestroy();
    }

    /**
     * Every message closes the wait dialog; only MESSAGE_DEVICE_NAME and MESSAGE_TOAST change the
     * buttons, and any other message is otherwise ignored.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mConnecting != null) {
                mConnecting.dismiss();
            }
            switch (msg.what) {
                case BluetoothPrintService.MESSAGE_DEVICE_NAME:
                    Toast.makeText(getApplicationContext(), "Connected to "
                            + msg.getData().getString(BluetoothPrintService.DEVICE_NAME), Toast.LENGTH_SHORT).show();
                    btnDone.setEnabled(true);
                    btnCancel.setEnabled(true);
                    break;
                case BluetoothPrintService.MESSAGE_TOAST:
                    Toast.makeText(getApplicationContext(), msg.getData().getInt(BluetoothPrintService.TOAST),
                            Toast.LENGTH_SHORT).show();
                    // A toast from the service is treated as a failed connection: the message box
                    // is shown and Done is disabled again.
                    Function.Msg(PrintConfirmBase.this, "แจ้งเตือน",
                            "ไม่สามารถเชื่อมต่ออุปกรณ์ เนื่องจาก เกิดการขัดข้อง กรุณาตรวจสอบ เครื่องพิมพ์ใหม่ ");
                    showDisabled();
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Menu are consumed, as on the other print screens: Done or Cancel leave it.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // ---------------------------------------------------------------- page layout

    /** Characters on a line: Zenrato 68 on 4-inch paper and 48 on 3-inch, Zebra 78, ESC/POS 48. */
    protected int width() {
        // The Zebra check comes first, so a Zebra printer gets 78 whatever the paper-size setting.
        if (PrinterType.Zebra.equals(PP.GetPrinterType())) {
            return 78;
        }
        if (PrinterType.Zenrato.equals(PP.GetPrinterType())
                && (RBS.Use_Printer_INCH.equals("4") || RBS.Use_Printer_INCH.equals("R6MzRg84k3M="))) {
            return 68;
        }
        return 48;
    }

    /** "ORIGINAL" or "COPY" by RBS.UsePrintCopy (0 original, 1 copy). */
    protected String originalOrCopy() {
        return RBS.UsePrintCopy == 1 ? "COPY" : "ORIGINAL";
    }

    /** One line across the page. */
    protected void line(String text, TextAlign align) {
        PP.SetColumnPaper(PaperColumn.Column1.value, 1, width(), 0, 0, 0, 0, 0, 0, 0);
        // A null text prints as an empty line.
        mText.append(PP.SetTextPrint(PaperColumn.Column1, text == null ? "" : text, align, false));
    }

    protected void rule() {
        line(CM.RepeatString("-", width()), TextAlign.Left);
    }

    /** A label on the left and a value on the right. */
    protected void pair(String label, String value) {
        int w = width();
        // The column widths are w - 20 and 20, so on a 48-character page the label gets 28
        // characters and the value 20.
        PP.SetColumnPaper(PaperColumn.Column2.value, 1, w - 20, 20, 0, 0, 0, 0, 0, 0);
        mText.append(PP.SetTextPrint(PaperColumn.Column1, label, TextAlign.Left, true));
        mText.append(PP.SetTextPrint(PaperColumn.Column2, value, TextAlign.Right, false));
    }

    /** A table row: a wide first column, then three right-aligned columns. */
    protected void row(String text, String c2, String c3, String c4) {
        int w = width();
        // n is 12 on pages of 68 or more characters and 9 otherwise, so a 48 page splits as 21 + 9
        // + 9 + 9, a 68 page as 32 + 12 + 12 + 12 and a 78 page as 42 + 12 + 12 + 12.
        int n = w >= 68 ? 12 : 9;
        PP.SetColumnPaper(PaperColumn.Column4.value, 1, w - 3 * n, n, n, n, 0, 0, 0, 0);
        mText.append(PP.SetTextPrint(PaperColumn.Column1, text, TextAlign.Left, true));
        mText.append(PP.SetTextPrint(PaperColumn.Column2, c2, TextAlign.Right, true));
        mText.append(PP.SetTextPrint(PaperColumn.Column3, c3, TextAlign.Right, true));
        mText.append(PP.SetTextPrint(PaperColumn.Column4, c4, TextAlign.Right, false));
    }

    protected void blank(int lines) {
        PP.EnterLine(lines);
    }

    /** Sends what was laid out since the last send as one section; true when it went out. */
    protected boolean send(Section section) {
        // An empty buffer counts as sent, so a section with nothing laid out is skipped.
        if (mText.length() == 0) {
            return true;
        }
        // On failure the buffer is kept and false is returned, so the next send carries this text
        // together with the new text.
        if (PP.SendDataPrinter(mPrintService, section, PP.TotalNumLine(), mText.toString())) {
            mText = new StringBuilder();
            PP.SetNewNumLine(0);
            return true;
        }
        return false;
    }

    protected String money(Double value) {
        // A null amount is shown as 0.0.
        return NumberFormat.formatShow(value == null ? 0.0 : value, 2);
    }

    /** A yyyy-MM-dd date as dd/MM/yyyy; other text as it is. */
    protected String date(String yyyyMMdd) {
        // Only text that starts with four digits, a dash, one or two digits, a dash and one or two
        // digits is converted, using its first ten characters; null becomes "".
        if (yyyyMMdd == null || !yyyyMMdd.matches("\\d{4}-\\d{1,2}-\\d{1,2}.*")) {
            return yyyyMMdd == null ? "" : yyyyMMdd;
        }
        return RBS.DateDDMMYYYY(yyyyMMdd.substring(0, Math.min(10, yyyyMMdd.length())));
    }

    /** The company and the salesman, on top of every document. */
    protected void companyHeader() {
        // The address parts are joined with spaces and trimmed, and the tax and telephone lines
        // appear only when those fields are not empty.
        blank(2);
        line(nz(Company.CompanyName), TextAlign.Center);
        line((nz(Company.Address1) + " " + nz(Company.Address2) + " " + nz(Company.City) + " " + nz(Company.PostCode)).trim(), TextAlign.Center);
        if (!nz(Company.TaxID).equals("")) {
            line("Tax ID " + Company.TaxID + " " + nz(Company.TaxBranchID), TextAlign.Center);
        }
        if (!nz(Company.Tel).equals("")) {
            line("Tel " + Company.Tel, TextAlign.Center);
        }
    }

    protected static String nz(String s) {
        return s == null ? "" : s;
    }

    /**
     * A column missing from the cursor, or a null value, gives "", so callers need not check
     * either case.
     */
    protected static String text(android.database.Cursor c, String column) {
        int i = c.getColumnIndex(column);
        String s = i < 0 ? null : c.getString(i);
        return s == null ? "" : s;
    }

    /**
     * A column missing from the cursor gives 0.0.
     */
    protected static double number(android.database.Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 ? 0.0 : c.getDouble(i);
    }
}
