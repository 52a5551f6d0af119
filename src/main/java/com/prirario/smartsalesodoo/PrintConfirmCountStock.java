/*
 * Confirms and prints an on-vehicle stock count sheet on a Bluetooth printer. On start it takes
 * the first bonded Bluetooth device as the printer and connects through the static
 * BluetoothPrintService. The Done button stays disabled until mHandler receives the
 * connected-device message. Done prints a 3-inch or 4-inch layout, chosen from
 * RBS.Use_Printer_INCH: header, detail and footer text is built with PaperPrint and each section
 * is sent through SendDataPrinter, with detail rows read from SQLite for CountStock.CountNo and
 * sent ten at a time. Done then opens ActivityInventory, Cancel returns to
 * ActivityCountStockDetail, and onDestroy stops and discards the service so the next start builds
 * a new one.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Set;
import java.util.TimeZone;

import org.apache.http.util.ByteArrayBuffer;

/**
 * Holds the shared print service, the chosen printer address and the header, detail and footer
 * text buffers that the two print methods fill and send.
 */
@SuppressWarnings("unused")
public class PrintConfirmCountStock extends Activity {

    /**
     * Bundle keys and message codes that the print service uses to reach mHandler; the handler
     * acts on MESSAGE_DEVICE_NAME and MESSAGE_TOAST only.
     */
    protected static final String DEVICE_NAME = "device_name";
    protected static final String TOAST = "toast";
    protected static final int MESSAGE_DEVICE_NAME = 1;
    protected static final int MESSAGE_TOAST = 2;
    protected static final int MESSAGE_READ = 3;
    private static final String TAG = "PrintConfirmCountStock";
    private static final String LEFT = "LEFT";
    private static final String RIGHT = "RIGHT";
    private static final String CENTER = "CENTER";
    private static final String EXCL = "!";
    private static final String SPACE = " ";
    private static final String CRLF = "\r\n";
    // cmd 명령 생성용
    private static final byte ESC = 0x1b;
    private static final byte[] cmd_init_prt = {ESC, '@'};// 초기화
    /**
     * Request codes that onActivityResult matches against to decide whether to reconnect or to
     * handle the Bluetooth enable answer.
     */
    private static final int REQUEST_ENABLE_BT = 3;
    private static final int REQUEST_BT_CONNECT_SECURE = 1;
    private static final int REQUEST_BT_CONNECT_INSECURE = 2;
    /**
     * When true, each lifecycle method logs its entry under TAG.
     */
    private static final boolean D = true;
    /**
     * Static, so every instance of this screen shares one service. onStart creates it only when it
     * is null, and onDestroy stops it and sets it back to null.
     */
    protected static BluetoothPrintService mPrintService = null;
    // Activity Var
    Common CM;
    PaperPrint PP;
    private Button btnDone, btnCancel;
    PaperPrint.PrinterType PT;
    /**
     * Each print method sets this to the query's row count, and the final partial batch check uses
     * it as the total.
     */
    int getContReportSales = 0;
    private BluetoothAdapter mBluetoothAdapter = null;
    private String BTName, BTAddress;
    /**
     * Address of the printer picked in getBluetoothDevice; it stays empty when no device is
     * bonded, and connectDevice then returns without connecting.
     */
    private String PrinterBSID = "";
    private String DeviceName = "";
    private KeyguardManager.KeyguardLock mKeyguardLock = null;
    /**
     * Kept so onDestroy can dismiss the connecting dialog if the screen closes before the
     * five-second timer does.
     */
    private ProgressDialog mPd_ring;
    /**
     * Text buffers filled with PaperPrint.SetTextPrint output; TagDetail is emptied after each
     * successful batch send.
     */
    String TagHeader = "";
    String TagDetail = "";
    String TagFooter = "";
    int getContReportstock = 0;
    String _Line = "------------------------------------------------";
    String _LineZebra = "--------------------------------------------------------------------------";
    /**
     * Receives status from the print service on the main thread. A connected-device message
     * enables Done, and an error message disables it and shows an alert.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case MESSAGE_DEVICE_NAME: {
                    String deviceName = msg.getData().getString(DEVICE_NAME);
                    Toast.makeText(getApplicationContext(),
                            "Connected to " + deviceName, Toast.LENGTH_SHORT).show();
                    showEnabled();
                    break;
                }
                case MESSAGE_TOAST:
                    // The TOAST entry is read as an int, which Toast.makeText treats as a string
                    // resource id rather than as literal text.
                    Toast.makeText(getApplicationContext(), msg.getData().getInt(TOAST),
                            Toast.LENGTH_SHORT).show();
                    // Besides the toast, shows a Thai alert saying the device could not be
                    // connected because of a fault and asking the user to check the printer.
                    Function.Msg(PrintConfirmCountStock.this, "แจ้งเตือน",
                            "ไม่สามารถเชื่อมต่ออุปกรณ์ เนื่องจาก เกิดการขัดข้อง กรุณาตรวจสอบ เครื่องพิมพ์ใหม่ ");
                    // Done stays off after a failure, so a print cannot start without a
                    // connection; Cancel remains available.
                    showDisabled();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.confirmprint);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Log.i("BB", "Print 1");
        // The buttons must be bound before showDisabled, which sets their enabled state.
        bindWidgets();
        // Done starts disabled and is enabled only when the handler reports a connected printer.
        showDisabled();
        PP = new PaperPrint();
        // LineString needs CM later to build separator lines.
        CM = new Common();
        // The printer address is chosen here so connectDevice in onStart already has it.
        getBluetoothDevice();

        setWidgetsEventListener();

    }

    private void showDisabled() {
        btnDone.setEnabled(false);
        btnCancel.setEnabled(true);
    }

    private void showEnabled() {
        btnDone.setEnabled(true);
        btnCancel.setEnabled(true);
    }

    private void bindWidgets() {
        btnDone = (Button) findViewById(R.id.printdone);
        btnCancel = (Button) findViewById(R.id.printcancel);
    }

    private void setWidgetsEventListener() {
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The 4-inch layout is used when the inch setting equals "4" or the other value
                // that LineString also tests; any other value prints the 3-inch layout.
                if (RBS.Use_Printer_INCH.equals("4") || RBS.Use_Printer_INCH.equals("R6MzRg84k3M=")) {
                    // The print method returns before the next screen is started, so all of its
                    // sends are issued on this click.
                    print_count_stock_4inch();
                } else {
                    print_count_stock_3inch();
                }

                // The screen then always moves on to ActivityInventory, whether or not each send
                // succeeded, and finishes itself; that runs onDestroy and stops the print service.
                Intent intent = new Intent(PrintConfirmCountStock.this, ActivityInventory.class);
                startActivityForResult(intent, 8);
                finish();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel prints nothing and returns to the count detail screen.
                Intent viewreport = new Intent(PrintConfirmCountStock.this, ActivityCountStockDetail.class);
                startActivityForResult(viewreport, 8);
                finish();
            }
        });
    }

    private void getBluetoothDevice() {
        // Both values are reset so an address left from an earlier call is not reused when no
        // device is bonded.
        PrinterBSID = "";
        DeviceName = "";

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
        // If there are paired devices
        if (pairedDevices.size() > 0) {
            // Take the first paired device as the printer
            for (BluetoothDevice device : pairedDevices) {
                // Only the first device the iteration yields is kept. The bonded set has no
                // defined order, so with several bonded devices the user does not choose which one
                // is used.
                if (PrinterBSID.equals("")) {
                    PrinterBSID = device.getAddress();
                    DeviceName = device.getName();
                }
            }
        }
        Log.i("BB", "Device : " + PrinterBSID);
    }

    private void print_count_stock_3inch() {

        // The buffers are shared fields, so they are cleared before a new report is built.
        TagHeader = "";
        TagDetail = "";
        TagDetail = "";

        Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
        Date currentLocalTime = cal.getTime();
        long now = currentLocalTime.getTime();
        String dateprint = (cal.getTime().getMonth() + 1) + "/" + cal.getTime().getDate() + "/" + (cal.getTime().getYear() + 1900) + " " + cal.getTime().getHours() + ":" + cal.getTime().getMinutes() + ":" + cal.getTime().getSeconds();
        DateFormat df = new DateFormat();
        String todaystring = df.format("dd/MM/yyyy kk:mm:ss", new Date(cal.getTime().getYear(), cal.getTime().getMonth(), cal.getTime().getDate(), cal.getTime().getHours(), cal.getTime().getMinutes(), cal.getTime().getSeconds())).toString();
        java.text.NumberFormat.getInstance().setMinimumFractionDigits(2);

        String saleno = MainParameter.ParamSystemSaleNo;
        String salename = Sales.SalesName;
        DecimalFormat myFormatter = new DecimalFormat("#,###,##0.00");
        PP.EnterLine(3);
        // Single 48-wide column for the centred Thai title. The widths passed to SetColumnPaper in
        // this method add up to 48, the same as the 3-inch separator.
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value, 1, 48, 0, 0, 0, 0, 0, 0, 0);
        TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1, "ใบตรวจนับสินค้าบนรถ", PaperPrint.TextAlign.Center, false);
        // Two 24-wide columns: count number on the left and print date from RBS.CurrentDate on the
        // right. True is passed for every column except the last one on a row.
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column2.value, 1, 24, 24, 0, 0, 0, 0, 0, 0);
        TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1, "เลขที่ : " + CountStock.CountNo.toString(), PaperPrint.TextAlign.Left, true);
        TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column2, "วันที่พิมพ์ " + MainFuncActivity.changedateforlistview(RBS.CurrentDate), PaperPrint.TextAlign.Left, false);
        // Back to one column for the count date and salesman name lines.
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value, 1, 48, 0, 0, 0, 0, 0, 0, 0);
        TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1, "วันที่ : " + MainFuncActivity.changedateforlistview(CountStock.Header.CountDate), PaperPrint.TextAlign.Left, false);
        TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1, "พนักงานขาย " + Sales.SalesName, PaperPrint.TextAlign.Left, false);

        // Send Header
        if (PP.SendDataPrinter(mPrintService, PaperPrint.Section.Header, PP.TotalNumLine(), TagHeader)) {
            // The line counter is reset only when the send reports success.
            PP.SetNewNumLine(0);
        }

        // Joins the detail rows to their header and left-joins item, so a row with no item record
        // still prints with a null ItemDesc. Rows come sorted by item code.
        String Fav = " select d.CountNo,d.ItemCode,d.OnhandQty,d.CountQty,d.DiffQty ,d.OnhandAmt,d.CountAmt,d.DiffAmt ,i.ItemDesc from CountStkDetail d inner join CountStkHeader h on d.CountNo=h.CountNo left outer join item i on d.ItemCode=i.ItemCode where d.CountNo = ? order by d.ItemCode";
        // The count number is bound as a query parameter, not concatenated into the SQL text.
        Cursor cItem = SQLiteDB.Database().rawQuery(Fav, new String[]{String.valueOf(CountStock.CountNo)});
        getContReportSales = cItem.getCount();
        int IndexPrint = 0;
        int indexRow = 0;
        int TotalRows = getContReportSales;
        // Rows are sent in batches of PrintRowsPerRound. IndexPrint counts only the batches whose
        // send succeeded.
        int PrintRowsPerRound = 10;

        // Heading block: a separator, a code and description row (12 + 36), then an empty 3-wide
        // indent with three 15-wide columns for Counted, Booked and Diff, then another separator.
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value, 1, 48, 0, 0, 0, 0, 0, 0, 0);
        TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1, LineString(), PaperPrint.TextAlign.Left, false);
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column2.value, 1, 12, 36, 0, 0, 0, 0, 0, 0);
        TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1, "รหัส", PaperPrint.TextAlign.Left, true);
        TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column2, "รายละเอียด", PaperPrint.TextAlign.Left, false);
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column4.value, 1, 3, 15, 15, 15, 0, 0, 0, 0);
        TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1, "", PaperPrint.TextAlign.Left, true);
        TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column2, "Counted", PaperPrint.TextAlign.Left, true);
        TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column3, "Booked", PaperPrint.TextAlign.Left, true);
        TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column4, "Diff", PaperPrint.TextAlign.Left, false);
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value, 1, 48, 0, 0, 0, 0, 0, 0, 0);
        TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1, LineString(), PaperPrint.TextAlign.Left, false);

        if (cItem.getCount() > 0) {
            if (cItem.moveToFirst()) {
                Integer Counted = 0;
                Integer Booked = 0;
                Integer Diff = 0;

                do {

                    // ItemDesc is null for a row without a matching item record; it is replaced
                    // with an empty string before the length check.
                    String ItemCode = cItem.getString(cItem.getColumnIndexOrThrow("ItemCode"));
                    String ItemDesc = cItem.getString(cItem.getColumnIndexOrThrow("ItemDesc"));
                    // The counted, booked and difference quantities come from CountQty, OnhandQty
                    // and DiffQty and are read as whole numbers.
                    Counted = cItem.getInt(cItem.getColumnIndexOrThrow("CountQty"));
                    Booked = cItem.getInt(cItem.getColumnIndexOrThrow("OnhandQty"));
                    Diff = cItem.getInt(cItem.getColumnIndexOrThrow("DiffQty"));

                    // OrderLogic.Show_Onhand turns each quantity into display text, using the item
                    // code as well.
                    String CountedDisplay = OrderLogic.Show_Onhand(this, ItemCode, Counted);
                    String BookedDisplay = OrderLogic.Show_Onhand(this, ItemCode, Booked);
                    String DiffDisplay = OrderLogic.Show_Onhand(this, ItemCode, Diff);

                    Log.i("", ItemCode + " : " + Counted + " - " + Booked + " = " + Diff);

                    // indexRow counts the rows appended so far and decides when a batch is full.
                    indexRow++;

                    if (ItemDesc == null) {
                        ItemDesc = "";
                    }
                    // Descriptions are cut to 32 characters to fit the 36-wide column; a
                    // 40-character description prints as its first 32.
                    if (ItemDesc.trim().length() > 32) {
                        ItemDesc = ItemDesc.substring(0, 32);
                    }

                    // Each item takes two printed rows: code with description, then the three
                    // quantities aligned under the headings.
                    PP.SetColumnPaper(PaperPrint.PaperColumn.Column2.value, 1, 12, 36, 0, 0, 0, 0, 0, 0);
                    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1, ItemCode, PaperPrint.TextAlign.Left, true);
                    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column2, ItemDesc, PaperPrint.TextAlign.Left, false);

                    PP.SetColumnPaper(PaperPrint.PaperColumn.Column4.value, 1, 3, 15, 15, 15, 0, 0, 0, 0);
                    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1, "", PaperPrint.TextAlign.Left, true);
                    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column2, CountedDisplay, PaperPrint.TextAlign.Left, true);
                    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column3, BookedDisplay, PaperPrint.TextAlign.Left, true);
                    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column4, DiffDisplay, PaperPrint.TextAlign.Left, false);


                    // Example with 23 rows: batches go out after rows 10 and 20, so IndexPrint
                    // becomes 2 when both sends succeed, and rows 21 to 23 stay in TagDetail.
                    if ((indexRow % PrintRowsPerRound) == 0) {
                        Log.e(TAG, "+++ print 1 +++");
                        // If a send fails, TagDetail and the line count are kept, so those rows
                        // are carried into the next attempt together with the rows that follow.
                        if (PP.SendDataPrinter(mPrintService, PaperPrint.Section.Detail, PP.TotalNumLine(), TagDetail)) {
                            IndexPrint += 1;
                            TagDetail = "";
                            PP.SetNewNumLine(0);
                        }
                        Log.e(TAG, "+++  print 2 +++");
                    }

                } while (cItem.moveToNext());

            }
        }

        // Sends whatever is left. With 23 rows, 10 * 2 = 20 < 23 sends the last three; with
        // exactly 20 rows, 20 < 20 is false and nothing more is sent. If the first of two batches
        // failed, 10 < 23 sends everything still held.
        if ((PrintRowsPerRound * IndexPrint) < TotalRows) {
            Log.e(TAG, "+++  print 3 +++");
            if (PP.SendDataPrinter(mPrintService, PaperPrint.Section.Detail, PP.TotalNumLine(), TagDetail)) {
                TagDetail = "";
                PP.SetNewNumLine(0);
            }
            Log.e(TAG, "+++  print 4 +++");
        }

        // TagFooter is emptied and then sent as the footer section after the line feeds.
        TagFooter = "";
        PP.EnterLine(1);
        PP.EnterLine(3);

        PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value, 1, 48, 0, 0, 0, 0, 0, 0, 0);
        TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1, LineString(), PaperPrint.TextAlign.Left, false);

        // The footer is the last section sent; on success the line count is reset for the next
        // print.
        if (PP.SendDataPrinter(mPrintService, PaperPrint.Section.Footer, PP.TotalNumLine(), TagFooter)) {
            PP.SetNewNumLine(0);
        }
    }

    /**
     * Follows the same flow as the 3-inch printout, but the column widths are sized for 68
     * characters and descriptions are cut at 50.
     */
    private void print_count_stock_4inch() {

        TagHeader = "";
        TagDetail = "";
        TagDetail = "";

        Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
        Date currentLocalTime = cal.getTime();
        long now = currentLocalTime.getTime();
        String dateprint = (cal.getTime().getMonth() + 1) + "/" + cal.getTime().getDate() + "/" + (cal.getTime().getYear() + 1900) + " " + cal.getTime().getHours() + ":" + cal.getTime().getMinutes() + ":" + cal.getTime().getSeconds();
        DateFormat df = new DateFormat();
        String todaystring = df.format("dd/MM/yyyy kk:mm:ss", new Date(cal.getTime().getYear(), cal.getTime().getMonth(), cal.getTime().getDate(), cal.getTime().getHours(), cal.getTime().getMinutes(), cal.getTime().getSeconds())).toString();
        java.text.NumberFormat.getInstance().setMinimumFractionDigits(2);

        String saleno = MainParameter.ParamSystemSaleNo;
        String salename = Sales.SalesName;
        DecimalFormat myFormatter = new DecimalFormat("#,###,##0.00");
        PP.EnterLine(3);
        // One 68-wide column. The widths in this method add up to 68, the same as the separator
        // LineString gives for 4-inch Zenrato.
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value, 1, 68, 0, 0, 0, 0, 0, 0, 0);
        TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1, "ใบตรวจนับสินค้าบนรถ", PaperPrint.TextAlign.Center, false);
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column2.value, 1, 34, 34, 0, 0, 0, 0, 0, 0);
        TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1, "เลขที่ : " + CountStock.CountNo.toString(), PaperPrint.TextAlign.Left, true);
        TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1, "วันที่พิมพ์ " + MainFuncActivity.changedateforlistview(RBS.CurrentDate), PaperPrint.TextAlign.Left, false);
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value, 1, 68, 0, 0, 0, 0, 0, 0, 0);
        TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column2, "วันที่ : " + MainFuncActivity.changedateforlistview(CountStock.Header.CountDate), PaperPrint.TextAlign.Left, false);
        TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1, "พนักงานขาย " + Sales.SalesName, PaperPrint.TextAlign.Left, false);

        // Send Header
        if (PP.SendDataPrinter(mPrintService, PaperPrint.Section.Header, PP.TotalNumLine(), TagHeader)) {
            PP.SetNewNumLine(0);
        }

        String Fav = " select d.CountNo,d.ItemCode,d.OnhandQty,d.CountQty,d.DiffQty ,d.OnhandAmt,d.CountAmt,d.DiffAmt ,i.ItemDesc from CountStkDetail d inner join CountStkHeader h on d.CountNo=h.CountNo left outer join item i on d.ItemCode=i.ItemCode where d.CountNo = ? order by d.ItemCode";
        Cursor cItem = SQLiteDB.Database().rawQuery(Fav, new String[]{String.valueOf(CountStock.CountNo)});
        getContReportSales = cItem.getCount();
        int IndexPrint = 0;
        int indexRow = 0;
        int TotalRows = getContReportSales;
        int PrintRowsPerRound = 10;

        // Heading layout for 4 inches: 14 + 54 for code and description, then an 8-wide indent and
        // three 20-wide quantity columns.
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value, 1, 68, 0, 0, 0, 0, 0, 0, 0);
        TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1, LineString(), PaperPrint.TextAlign.Left, false);
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column2.value, 1, 14, 54, 0, 0, 0, 0, 0, 0);
        TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1, "รหัส", PaperPrint.TextAlign.Left, true);
        TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column2, "รายละเอียด", PaperPrint.TextAlign.Left, false);
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column4.value, 1, 8, 20, 20, 20, 0, 0, 0, 0);
        TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1, "", PaperPrint.TextAlign.Left, true);
        TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column2, "Counted", PaperPrint.TextAlign.Left, true);
        TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column3, "Booked", PaperPrint.TextAlign.Left, true);
        TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column4, "Diff", PaperPrint.TextAlign.Left, false);
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value, 1, 68, 0, 0, 0, 0, 0, 0, 0);
        TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1, LineString(), PaperPrint.TextAlign.Left, false);

        if (cItem.getCount() > 0) {
            if (cItem.moveToFirst()) {
                Integer Counted = 0;
                Integer Booked = 0;
                Integer Diff = 0;

                do {

                    String ItemCode = cItem.getString(cItem.getColumnIndexOrThrow("ItemCode"));
                    String ItemDesc = cItem.getString(cItem.getColumnIndexOrThrow("ItemDesc"));
                    Counted = cItem.getInt(cItem.getColumnIndexOrThrow("CountQty"));
                    Booked = cItem.getInt(cItem.getColumnIndexOrThrow("OnhandQty"));
                    Diff = cItem.getInt(cItem.getColumnIndexOrThrow("DiffQty"));

                    String CountedDisplay = OrderLogic.Show_Onhand(this, ItemCode, Counted);
                    String BookedDisplay = OrderLogic.Show_Onhand(this, ItemCode, Booked);
                    String DiffDisplay = OrderLogic.Show_Onhand(this, ItemCode, Diff);

                    indexRow++;

                    if (ItemDesc == null) {
                        ItemDesc = "";
                    }
                    // Cut to 50 characters for the 54-wide description column; a 60-character
                    // description prints as its first 50.
                    if (ItemDesc.trim().length() > 50) {
                        ItemDesc = ItemDesc.substring(0, 50);
                    }

                    PP.SetColumnPaper(PaperPrint.PaperColumn.Column2.value, 1, 14, 54, 0, 0, 0, 0, 0, 0);
                    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1, ItemCode, PaperPrint.TextAlign.Left, true);
                    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column2, ItemDesc, PaperPrint.TextAlign.Left, false);

                    PP.SetColumnPaper(PaperPrint.PaperColumn.Column4.value, 1, 8, 20, 20, 20, 0, 0, 0, 0);
                    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1, "", PaperPrint.TextAlign.Left, true);
                    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column2, CountedDisplay, PaperPrint.TextAlign.Left, true);
                    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column3, BookedDisplay, PaperPrint.TextAlign.Left, true);
                    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column4, DiffDisplay, PaperPrint.TextAlign.Left, false);


                    // Batches of ten, as in the 3-inch method. With 7 rows no batch is sent inside
                    // the loop, and all seven go out in the final send.
                    if ((indexRow % PrintRowsPerRound) == 0) {
                        Log.e(TAG, "+++ print 1 +++");
                        if (PP.SendDataPrinter(mPrintService, PaperPrint.Section.Detail, PP.TotalNumLine(), TagDetail)) {
                            IndexPrint += 1;
                            TagDetail = "";
                            PP.SetNewNumLine(0);
                        }
                        Log.e(TAG, "+++  print 2 +++");
                    }

                } while (cItem.moveToNext());

            }
        }

        // Final send when the successful batches have not covered every row; for example 10 * 1 =
        // 10 < 15 sends rows 11 to 15.
        if ((PrintRowsPerRound * IndexPrint) < TotalRows) {
            Log.e(TAG, "+++  print 3 +++");
            if (PP.SendDataPrinter(mPrintService, PaperPrint.Section.Detail, PP.TotalNumLine(), TagDetail)) {
                TagDetail = "";
                PP.SetNewNumLine(0);
            }
            Log.e(TAG, "+++  print 4 +++");
        }

        TagFooter = "";
        PP.EnterLine(1);
        PP.EnterLine(3);

        PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value, 1, 68, 0, 0, 0, 0, 0, 0, 0);
        TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1, LineString(), PaperPrint.TextAlign.Left, false);

        if (PP.SendDataPrinter(mPrintService, PaperPrint.Section.Footer, PP.TotalNumLine(), TagFooter)) {
            PP.SetNewNumLine(0);
        }
    }

    /**
     * Returns the separator line for the configured printer: 68 or 48 dashes for Zenrato, depending
     * on the inch setting, and 78 for Zebra. Any other model, Sewoo included, gets an empty
     * string.
     */
    private String LineString() {
        // The local variable shadows the _Line field, so the field's fixed 48-dash value plays no
        // part in this method.
        String _Line = "";

        // Only the printer model and the inch setting decide the width; the result fills the
        // separator rows of both print methods.
        if (RBS.PrinterModel.equals("Zenrato")) {
            if (RBS.Use_Printer_INCH.equals("4") || RBS.Use_Printer_INCH.equals("R6MzRg84k3M=")) {
                _Line = CM.RepeatString("-", 68);
            } else {
                _Line = CM.RepeatString("-", 48);
            }
        } else if (RBS.PrinterModel.equals("Zebra")) {
            _Line = CM.RepeatString("-", 78);
        } else if (RBS.PrinterModel.equals("Sewoo")) {
            //ต้องเขียนเพิ่ม
        }
        return _Line;
    }

    /**
     * Turns an amount string into Thai words for baht and satang. After spaces, commas and the
     * baht sign are stripped, the text before the '.' is read as the baht part and the text after
     * it as the satang part. The input must contain a '.', because both substrings are cut at its
     * index.
     */
    private String showReadData(String numbernonread) {
        String readoutdata = "";
        // Digit names from zero to nine. txtpointread and txtdigitread hold place names from units
        // up to million for the baht and satang parts.
        String[] txtnumread = {"ศูนย์", "หนึ่ง", "สอง", "สาม", "สี่", "ห้า", "หก", "เจ็ด", "แปด", "เก้า"};
        String[] txtpointread = {"บาท", "สิบ", "ร้อย", "พัน", "หมื่น", "แสน", "ล้าน"};
        String[] txtdigitread = {"สตางค์", "สิบ", "ร้อย", "พัน", "หมื่น", "แสน", "ล้าน"};
        // ถ้วน is appended when the satang part is all zeros; for example "100.00" reads as
        // หนึ่งร้อยบาทถ้วน.
        String[] txtdigitreadzero = {"ถ้วน", ""};
        // Alternate digit words. In the tens place a 1 is silent and a 2 reads as ยี่; in the
        // units place a 1 that follows a nonzero tens digit reads as เอ็ด.
        String[] txtnumreadonpoint = {"", "", "ยี่", "สาม", "สี่", "ห้า", "หก", "เจ็ด", "แปด", "เก้า"};
        String[] txtnumreadenpoint = {"", "เอ็ด", "สอง", "สาม", "สี่", "ห้า", "หก", "เจ็ด", "แปด", "เก้า"};

        String inputdata;
        String totalnumber;
        String totaldigit;
        String showdataread = "";
        String showdigitread = "";

        inputdata = numbernonread;
        int havedigit = 0;

        String removesigndolla = inputdata.replaceAll(" ", "").replaceAll(",", "").replaceAll("฿", "").replaceAll("$", "");
        havedigit = removesigndolla.length();
        // A string that is empty after stripping returns an empty result.
        if (havedigit <= 0) {
            totalnumber = "";
        } else {
            totalnumber = removesigndolla.toString().substring(0, (Integer.parseInt("" + removesigndolla.toString().indexOf(".")) + 0 - 0)).toString();
            totaldigit = removesigndolla.toString().substring((Integer.parseInt("" + removesigndolla.toString().indexOf(".")) + 1), (Integer.parseInt("" + removesigndolla.length()) + 0)).toString();
            String charatposition;
            int checkposition;
            int length_totalnumber = totalnumber.length();
            int length_totaldigit = totaldigit.length();
            double atpoint = 0;

            NumberFormat nf = NumberFormat.getInstance();
            nf.setMinimumFractionDigits(3);
            int runnumber = 0;
            String readatpoint = "";
            String readatposition = "";
            String charatpoint = "";

            // Each baht digit is read from the left. checkpoint is its place counted from the
            // right (0 for units), and atpoint = remaining digits / 7 tells whether the digit sits
            // in the first seven places or above them.
            for (runnumber = 0; runnumber <= (length_totalnumber - 1); runnumber++) {

                charatposition = ("" + totalnumber.charAt(runnumber));
                readatposition = txtnumread[Integer.parseInt(charatposition)].toString();
                checkposition = Integer.parseInt(charatposition);
                int checkpoint = (length_totalnumber - runnumber - 1);
                int checkpointov = (length_totalnumber - runnumber - 7);
                atpoint = Double.parseDouble("" + (length_totalnumber - runnumber)) / Double.parseDouble("7");

                if (atpoint <= 0) {
                    charatpoint = "" + txtpointread[0].toString();
                } else if (atpoint <= 1) {

                    readatpoint = txtpointread[(length_totalnumber - runnumber - 1)].toString();
                    // A zero digit adds nothing except in the units place, where it still adds
                    // บาท, so "250" ends in ห้าสิบบาท.
                    if (checkposition <= 0) {
                        if (checkpoint <= 0) {
                            showdataread += readatpoint;
                        } else if (checkpoint == 1) {
                            showdataread = "" + showdataread;
                        } else {
                            showdataread = "" + showdataread;
                        }
                    } else {

                        if (checkpoint <= 0) {
                            if (("" + totalnumber.charAt(runnumber - 1)).contentEquals("0")) {
                                readatposition = txtnumread[Integer.parseInt(charatposition)].toString();
                                showdataread += readatposition + readatpoint;
                            } else {
                                readatposition = txtnumreadenpoint[Integer.parseInt(charatposition)].toString();
                                showdataread += readatposition + readatpoint;
                            }
                        } else if (checkpoint == 1) {
                            readatposition = txtnumreadonpoint[Integer.parseInt(charatposition)].toString();
                            showdataread += readatposition + readatpoint;
                        } else {
                            // In a number of up to seven digits the plain digit name is used in
                            // the higher places, so 1 in the thousands place reads หนึ่งพัน.
                            if (totalnumber.length() <= 7) {
                                showdataread += readatposition + readatpoint;
                            } else {
                                readatposition = txtnumreadenpoint[Integer.parseInt(charatposition)].toString();
                                showdataread += readatposition + readatpoint;
                            }
                        }
                    }
                } else {
                    // Digits above the seventh place reuse the place names by subtracting 7; in an
                    // eight-digit number the first digit gets index 8 - 0 - 7 = 1, read as สิบ.
                    readatpoint = txtpointread[(length_totalnumber - runnumber - 7)].toString();

                    if (checkposition <= 0) {
                        if (checkpointov <= 0) {
                            showdataread += readatpoint;
                        } else {
                            showdataread = "" + showdataread;
                        }
                    } else {

                        if (checkpointov <= 0) {
                            if (("" + totalnumber.charAt(runnumber - 1)).contentEquals("0")) {
                                readatposition = txtnumread[Integer.parseInt(charatposition)].toString();
                                showdataread += readatposition + readatpoint;
                            } else {
                                readatposition = txtnumreadenpoint[Integer.parseInt(charatposition)].toString();
                                showdataread += readatposition + readatpoint;
                            }
                        } else if (checkpointov == 1) {
                            readatposition = txtnumreadonpoint[Integer.parseInt(charatposition)].toString();
                            showdataread += readatposition + readatpoint;
                        } else {
                            showdataread += readatposition + readatpoint;
                        }
                    }
                }
            }
            // Satang digits follow the same scheme with a group size of 2, so the two places read
            // as สิบ and สตางค์.
            for (runnumber = 0; runnumber <= (length_totaldigit - 1); runnumber++) {

                charatposition = ("" + totaldigit.charAt(runnumber));
                readatposition = txtnumread[Integer.parseInt(charatposition)].toString();
                checkposition = Integer.parseInt(charatposition);
                int checkpoint = (length_totaldigit - runnumber - 1);
                atpoint = Double.parseDouble("" + (length_totaldigit - runnumber)) / Double.parseDouble("2");

                if (atpoint <= 0) {
                    charatpoint = "[" + txtdigitread[0].toString() + "]";
                } else if (atpoint <= 1) {

                    if (checkposition <= 0) {
                        readatpoint = txtdigitreadzero[(length_totaldigit - runnumber - 1)].toString();
                        if (checkpoint <= 0) {
                            if (("" + totaldigit.charAt(runnumber - 1)).contentEquals("0")) {
                                readatpoint = txtdigitreadzero[(length_totaldigit - runnumber - 1)].toString();
                                showdigitread += readatpoint;
                            } else {
                                readatpoint = txtdigitread[(length_totaldigit - runnumber - 1)].toString();
                                showdigitread += readatpoint;
                            }
                        } else {
                            showdigitread = "" + showdigitread;
                        }
                    } else {

                        readatpoint = txtdigitread[(length_totaldigit - runnumber - 1)].toString();
                        if (checkpoint <= 0) {
                            if (("" + totaldigit.charAt(runnumber - 1)).contentEquals("0")) {
                                readatposition = txtnumread[Integer.parseInt(charatposition)].toString();
                                showdigitread += readatposition + readatpoint;
                            } else {
                                readatposition = txtnumreadenpoint[Integer.parseInt(charatposition)].toString();
                                showdigitread += readatposition + readatpoint;
                            }
                        } else if (checkpoint == 1) {
                            readatposition = txtnumreadonpoint[Integer.parseInt(charatposition)].toString();
                            showdigitread += readatposition + readatpoint;
                        } else {
                            if (totaldigit.length() <= 2) {
                                showdigitread += readatposition + readatpoint;
                            } else {
                                readatposition = txtnumreadenpoint[Integer.parseInt(charatposition)].toString();
                                showdigitread += readatposition + readatpoint;
                            }
                        }
                    }
                }

            }
            // Worked example: "1,250.50" gives baht "1250", read as หนึ่งพันสองร้อยห้าสิบบาท, and
            // satang "50", read as ห้าสิบสตางค์; the two parts are joined.
            readoutdata = showdataread + showdigitread;
        }

        return readoutdata;
    }

    /**
     * Reorders a text in YYYY-MM-DD form into DD/MM/YYYY by fixed character positions. Input
     * shorter than ten characters throws.
     */
    public String StringDDMMYYYY(String valueYYYYMMDD) {
        String DD = valueYYYYMMDD.substring(8, 10);
        String MM = valueYYYYMMDD.substring(5, 7);
        String YYYY = valueYYYYMMDD.substring(0, 4);
        return DD + "/" + MM + "/" + YYYY;
    }

    private void connectDevice(boolean secure) {

        // PrinterBSID comes from getBluetoothDevice; when no device is paired it is "", and
        // an invalid address is skipped because getRemoteDevice would throw on it.
        String address = PrinterBSID;
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            return;
        }
        // Gets a device object for the stored address; the service then connects in secure or
        // insecure mode, as the caller asked.
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        // The outcome arrives later through mHandler, which enables Done on success or disables it
        // on error.
        mPrintService.connect(device, secure);

    }

    /**
     * Builds one byte array, the ESC @ initialise command followed by the text encoded as TIS-620
     * (the Thai single-byte charset), and passes it to the service.
     */
    private void writeData(String printData) {
        ByteArrayBuffer buf = new ByteArrayBuffer(1024);
        try {
            buf.append(cmd_init_prt, 0, cmd_init_prt.length);
            // If TIS-620 is not supported, the exception is only printed and the buffer holds just
            // the init command.
            buf.append(printData.getBytes("TIS-620"), 0, printData.getBytes("TIS-620").length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mPrintService.write(buf.toByteArray());
    }

    //#################################################### Activity Life Cycle
    @Override
    public void onStart() {
        // Runs on every start, so coming back to the screen recreates the service if onDestroy
        // cleared it and tries the connection again.
        super.onStart();
        if (D) Log.i(TAG, "++ ON START ++");

        // Created only when absent; a new service reports to this screen's mHandler.
        if (mPrintService == null) {
            mPrintService = new BluetoothPrintService(this, mHandler);
        }
        // Returns without connecting when getBluetoothDevice found no bonded printer.
        connectDevice(true);

        // The dialog closes after a fixed five seconds whether or not the connection succeeded,
        // or when the screen is destroyed before then.
        // The print button is enabled only when the connected-device message reaches mHandler.
        final ProgressDialog myPd_ring = ProgressDialog.show(PrintConfirmCountStock.this, "กรุณา รอซักครู่", "กำลังเชื่อมต่อเครื่องพิมพ์", true);
        myPd_ring.setCancelable(true);
        mPd_ring = myPd_ring;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5000);
                } catch (Exception e) {
                }
                myPd_ring.dismiss();
            }
        }).start();
    }

    @Override
    public synchronized void onResume() {
        super.onResume();
        if (D) Log.i(TAG, "+ ON RESUME +");

        if (mPrintService != null) {
            // State 0: the service has not been started yet
            if (mPrintService.getState() == 0) {
                // Start the print service
                mPrintService.start();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (D) Log.i(TAG, "--- ON DESTROY ---");
        // Closes the connecting dialog if its timer has not fired yet.
        if (mPd_ring != null) mPd_ring.dismiss();
        if (mPrintService != null) {
            mPrintService.stop();
        }
        // Clearing the static field makes the next onStart build a fresh service.
        mPrintService = null;
        Runtime.getRuntime().gc();

        System.gc();

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (D) Log.d(TAG, "onActivityResult: " + resultCode);

        // Results for codes 1 and 2 retry the connection in secure or insecure mode, but only when
        // the result is OK.
        switch (requestCode) {
            case REQUEST_BT_CONNECT_SECURE:
                if (resultCode == RESULT_OK) {
                    connectDevice(true);
                }
                break;
            case REQUEST_BT_CONNECT_INSECURE:
                if (resultCode == RESULT_OK) {
                    connectDevice(false);
                }
                break;
            case REQUEST_ENABLE_BT:
                // When the request to enable Bluetooth returns
                if (resultCode == PrintConfirmCountStock.this.RESULT_OK) {
                    // Bluetooth is now enabled, so set up a print service
                    mPrintService = new BluetoothPrintService(this, mHandler);
                } else {
                    // User did not enable Bluetooth or an error occurred
                    Log.e(TAG, "BT is not enabled");
                    // Without Bluetooth the screen tells the user and closes.
                    Toast.makeText(this, R.string.bt_not_enabled_leaving, Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        Log.d("BB", "onAttachedToWindow");

        KeyguardManager.KeyguardLock k1;
        KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        k1 = km.newKeyguardLock("keyguard");
        // Kept in a field so onDetachedFromWindow can re-enable this same lock.
        mKeyguardLock = k1;

        // Disables the keyguard while this screen is attached, so the lock screen does not cover
        // printing. The lock is re-enabled when the screen is detached.
        k1.disableKeyguard();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Null when onAttachedToWindow never ran; nothing is re-enabled in that case.
        if (mKeyguardLock != null) {
            mKeyguardLock.reenableKeyguard();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, Menu and Home are consumed with a toast and return true, so Back does not leave
        // this screen; the user leaves through Done or Cancel.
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
        // All other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }
}
