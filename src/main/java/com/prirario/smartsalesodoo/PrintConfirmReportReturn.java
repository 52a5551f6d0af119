/*
 * Builds a refund (return) report from the local SQLite RefundHeader and Customer tables and sends
 * it to a paired Bluetooth printer. onCreate binds the buttons with Done disabled and picks a
 * paired device; onStart creates the shared static print service, connects, and shows a timed wait
 * dialog; mHandler enables Done when the service reports a device name and disables it again on a
 * toast message. Pressing Done picks the 4-inch or 3-inch layout from RBS.Use_Printer_INCH, which
 * sends a header, then detail rows in batches of ten, then a footer through PP. Done and Cancel
 * both open ActivityReportRefund and finish this screen, and onDestroy stops and clears the shared
 * service.
 */
package com.prirario.smartsalesodoo;

import android.annotation.SuppressLint;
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Set;
import java.util.TimeZone;

import org.apache.http.util.ByteArrayBuffer;

import com.prirario.smartsalesodoo.Common.FormatType;
import com.prirario.smartsalesodoo.PaperPrint.PaperColumn;
import com.prirario.smartsalesodoo.PaperPrint.Section;
import com.prirario.smartsalesodoo.PaperPrint.TextAlign;

public class PrintConfirmReportReturn extends Activity  {
	//Debugging
	private static final String TAG = "ReportReturn";
	private static final boolean D = true;
	private static final byte ESC = 0x1b;
	private static final String SPACE = " ";
	private static final String CRLF = "\r\n";
	private static final String EXCL = "!";

	private static final String RIGHT = "RIGHT";
	private static final String LEFT = "LEFT";
	private static final String CENTER = "CENTER";

	/**
	 * Two bytes, ESC followed by '@', the ESC/POS printer initialise command; writeData puts it in
	 * front of every payload it builds.
	 */
	private static final byte[] cmd_init_prt = {0x1b, 0x40};

	// Message types sent from the BluetoothPrintService Handler
	protected static final int MESSAGE_DEVICE_NAME = 1;
	protected static final int MESSAGE_TOAST = 2;
	protected static final int MESSAGE_READ = 3;

	// Bluetooth Constants
	// Key names received from the BluetoothPrintService Handler
	protected static final String DEVICE_NAME = "device_name";
	protected static final String TOAST = "toast";

	// Request Code
	private static final int REQUEST_BT_CONNECT_SECURE = 1;
	private static final int REQUEST_BT_CONNECT_INSECURE = 2;
	private static final int REQUEST_ENABLE_BT = 3;

	// Local Bluetooth adapter
	private BluetoothAdapter mBluetoothAdapter = null;
	// Member object for the services
	protected static BluetoothPrintService mPrintService = null;

	// View
	private Button btnDone;
	private Button btnCancel;

	/**
	 * Bluetooth hardware address of the paired device chosen by getBluetoothDevice; while it is
	 * empty, connectDevice returns without connecting.
	 */
	private String PrinterBSID = "";
	private String DeviceName = "";
	/**
	 * current_date holds the RefundDate of the row being printed, and old_date holds the date of
	 * the group now open. old_date stays null until a print method starts its row loop, and the
	 * footer tests for that null.
	 */
	private String current_date;
	private String old_date;
	/**
	 * Subtotal for the date group now open, reset to 0.00 at each date change; GrandNetTotal adds
	 * up every row and starts at 0.00 when the activity is created.
	 */
	private Double sumNetTotal = 0.00;
	private Double GrandNetTotal = 0.00;

	/**
	 * Separator rows for the 3-inch layout, chosen by RBS.PrinterModel; the 4-inch layout builds
	 * its separators with LineString instead.
	 */
	String _Line = "------------------------------------------------";
	String _LineZebra = "--------------------------------------------------------------------------";

	/**
	 * Text of each report section, built up line by line before it is sent; TagDetail is cleared
	 * after each batch that sends successfully.
	 */
	String TagHeader="";
	String TagDetail="";
	String TagFooter="";

	PaperPrint PP;
	Common CM;
	PaperPrint.PrinterType PT;
	/**
	 * Row count of the refund query, printed in the footer as the bill count; cancelled rows are
	 * included.
	 */
	int getContReportReturn = 0;
	/**
	 * Keyguard lock that is disabled while the window is attached and re-enabled when it detaches.
	 */
	private KeyguardManager.KeyguardLock mLock;
	/**
	 * Kept so onDestroy can dismiss the wait dialog if the screen goes away before the five-second
	 * thread closes it.
	 */
	private ProgressDialog mPd_ring;

	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this call has
		// to stay ahead of it.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.confirmprint);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); 
		Log.i("BB", "Print 1");
		// bindWidgets must run before showDisabled, which uses the buttons; getBluetoothDevice
		// fills PrinterBSID before onStart calls connectDevice.
		bindWidgets();
		showDisabled();
		PP = new PaperPrint();
		CM = new Common();	
		setWidgetsEventListener();
		getBluetoothDevice();
	}

	/**
	 * Done stays off until mHandler gets MESSAGE_DEVICE_NAME; Cancel stays on so the user can
	 * always leave.
	 */
	private void showDisabled() {		
		btnDone.setEnabled(false); 
		btnCancel.setEnabled(true);
	}

	/**
	 * Called from mHandler once the service reports a connected device name.
	 */
	private void showEnabled() {		
		btnDone.setEnabled(true);
		btnCancel.setEnabled(true);
	}

	private void bindWidgets() {			
		btnDone = (Button) findViewById(R.id.printdone);
		btnCancel = (Button) findViewById(R.id.printcancel);
	}

	private void setWidgetsEventListener() {
		btnDone.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// A value of "4" or the other literal selects the 4-inch layout; any other value,
				// including an empty one, gets the 3-inch layout.
				if (RBS.Use_Printer_INCH.equals("4")||RBS.Use_Printer_INCH.equals("R6MzRg84k3M=")){
					// The print method is called directly on the click's thread, so navigation
					// starts only after it returns.
					print_report_return_4inch();
				}else{
					print_report_return_3inch();
				}

				// Request code 8 is not one that onActivityResult handles, and this screen
				// finishes straight after starting the report screen.
				Intent i = new Intent(PrintConfirmReportReturn.this, ActivityReportRefund.class);
				startActivityForResult(i, 8);
				PrintConfirmReportReturn.this.finish();				
			}
		});

		btnCancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {				
				Intent i = new Intent(PrintConfirmReportReturn.this, ActivityReportRefund.class);
				startActivityForResult(i, 8);
				PrintConfirmReportReturn.this.finish();	
			}
		});
	}

	/**
	 * Prints the report on a 48-character width. The header is sent first, then detail rows
	 * grouped by RefundDate, with a subtotal line each time the date changes, sent every ten rows,
	 * and then a footer with the last subtotal, the bill count and the grand total. It reads RBS,
	 * Sales and the fields old_date, sumNetTotal and GrandNetTotal, and writes old_date,
	 * current_date, sumNetTotal, GrandNetTotal and getContReportReturn.
	 */
	private void print_report_return_3inch(){
		TagHeader="";
		TagDetail="";

		TagDetail = "";
		Double NetTotal = 0.0;		
		Double VatTotal = 0.0;
		Double TotalAmount = 0.0;	

		Calendar	cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));  
		long milis = cal.getTime().getTime(); 
		String mytodaydate= (cal.getTime().getMonth()+1)+"/" + cal.getTime().getDate()+"/"+(cal.getTime().getYear()+1900)+" "+cal.getTime().getHours()+":"+cal.getTime().getMinutes()+":"+cal.getTime().getSeconds();		
		DateFormat df = new DateFormat();
		// The print timestamp is rebuilt from the deprecated Date getters; getYear already returns
		// year minus 1900, which the Date constructor expects, so the year passes through
		// unchanged.
		CharSequence mypaydatetime =df.format("dd/MM/yyyy kk:mm:ss", new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate(),cal.getTime().getHours(),cal.getTime().getMinutes(),cal.getTime().getSeconds()));	   		   	  	


		java.text.NumberFormat formatter = java.text.NumberFormat.getInstance();
		formatter.setMinimumFractionDigits(2);		

		String SystemSaleNo = MainParameter.ParamSystemSaleNo;		
		String SalesName = Sales.SalesName;

		String rFromDate = RBS.rFromDate;
		String rToDate = RBS.rToDate;

		DecimalFormat formatcurrency = new DecimalFormat("#,###,##0.00");

		Double GrandTotalAmount = 0.0;
		Double GrandVatAmount = 0.0;
		Double GrandNetAmount = 0.0;


		Double sumTotalAmount = 0.0;
		Double sumVatTotal = 0.0;
		Double sumNetTotal_fm = 0.0;

		PP.EnterLine(3);

		//-------------------- HEADER -----------------------//
		PP.SetColumnPaper(PaperColumn.Column1.value, 1, 48, 0, 0, 0, 0, 0, 0, 0);
		TagHeader += PP.SetTextPrint(PaperColumn.Column1, "รายงาน รายการรับคืน", TextAlign.Center, false);			
		TagHeader += PP.SetTextPrint(PaperColumn.Column1, "วันที่พิมพ์ "+mypaydatetime, TextAlign.Left, false);			
		TagHeader += PP.SetTextPrint(PaperColumn.Column1, "พนักงานขาย "+ Sales.SalesName , TextAlign.Left, false);	
		// Both range ends go through StringDDMMYYYY, so RBS.rFromDate and RBS.rToDate must be at
		// least ten characters long in year-month-day order.
		TagHeader += PP.SetTextPrint(PaperColumn.Column1, "วันที่ "+StringDDMMYYYY(RBS.rFromDate) + "   ถึงวันที่ "+ StringDDMMYYYY(RBS.rToDate), TextAlign.Left, false);
		// The line counter is reset only when the send reports success; otherwise it carries on
		// into the detail section.
		if (PP.SendDataPrinter(mPrintService, Section.Header,PP.TotalNumLine(),TagHeader)){
			PP.SetNewNumLine(0);
		}		

		//-------------------- DETAIL -----------------------//
		PP.SetColumnPaper(PaperColumn.Column3.value, 1, 14, 22, 12, 0, 0, 0, 0, 0);
		TagDetail += PP.SetTextPrint(PaperColumn.Column1, "ใบกำกับ", TextAlign.Left, true);	
		TagDetail += PP.SetTextPrint(PaperColumn.Column2, "ลูกค้า", TextAlign.Left, true);
		TagDetail += PP.SetTextPrint(PaperColumn.Column3, "ยอดรวม", TextAlign.Right, false);
		PP.SetColumnPaper(PaperColumn.Column1.value, 1, 48, 0, 0, 0, 0, 0, 0, 0);
		// Only Zenrato and Zebra get a separator row; Sewoo and any other model get none.
		if (RBS.PrinterModel.equals("Zenrato")) {
			TagDetail += PP.SetTextPrint(PaperColumn.Column1,_Line, TextAlign.Left, false);
		}else if(RBS.PrinterModel.equals("Zebra")){
			TagDetail += PP.SetTextPrint(PaperColumn.Column1,_LineZebra, TextAlign.Left, false);
		}else if(RBS.PrinterModel.equals("Sewoo")){

		}

		// The join trims CustNo on both sides so trailing padding does not block a match, and a
		// refund with no matching customer is left out. Rows with status 'N' are excluded, and
		// both range ends are inclusive. The dates are compared as text, so they must sort in
		// year-month-day form. Ordering by date keeps rows with the same date together, which the
		// grouping below needs.
		String Fav = "SELECT H.RefundNo,H.RefundDate,H.CustNo,H.InvNumber,H.TotalAmount,H.VatTotal,H.NetTotal "+
				",H.RefundStatus ,C.CustName "+
				"FROM RefundHeader H "+
				"INNER JOIN Customer C ON RTRIM(H.CustNo) = RTRIM(C.CustNo) "+
				"WHERE H.RefundStatus <> 'N' AND (H.RefundDate >= ? AND H.RefundDate <= ?) " +
				"ORDER BY H.RefundDate,H.RefundNo";		

		Cursor cItem = SQLiteDB.Database().rawQuery(Fav, new String[] {RBS.rFromDate, RBS.rToDate});
		getContReportReturn = cItem.getCount();

		String RefundDate = "";
		String RefundNo = "";
		String CustName = "";
		Double NetTotal_fm = 0.0;
		String RefundStatus = "";


		//-------------------- DETAIL -----------------------//
		int IndexPrint = 0;
		int indexRow = 0; 
		int TotalRows = getContReportReturn;
		int PrintRowsPerRound = 10;
		int indexs= 0;
		boolean IsLastPrint = false;
		if (cItem.getCount()>0 && cItem.moveToFirst()) {
			old_date = "";
			sumNetTotal = 0.00;
			sumNetTotal_fm = 0.00;
			do {	
				RefundDate = cItem.getString(cItem.getColumnIndexOrThrow("RefundDate")); 
				RefundNo = cItem.getString(cItem.getColumnIndexOrThrow("RefundNo"));
				CustName = cItem.getString(cItem.getColumnIndexOrThrow("CustName"));
				// NetTotal is read as a string and passed through two CM calls to get the Double
				// used for the row and the totals.
				NetTotal = CM.NumberDouble(CM.NumberFormat(FormatType.Double,cItem.getString(cItem.getColumnIndexOrThrow("NetTotal"))));
				RefundStatus = cItem.getString(cItem.getColumnIndexOrThrow("RefundStatus"));


				current_date = RefundDate.toString();

				indexRow++;
				// A new group starts when the date differs from the previous row's date. For rows
				// dated D1, D1, D2: the first row only prints a "D1" heading; the third row raises
				// indexs to 2, prints the D1 subtotal (the sum of two rows), a separator, resets
				// the subtotal, and then prints the "D2" heading.
				if (!old_date.equals(current_date)){
					indexs++;
					if (indexs>1){
						// Cloumn 2
						PP.SetColumnPaper(PaperColumn.Column2.value, 1, 36, 12, 0, 0, 0, 0, 0, 0);
						TagDetail += PP.SetTextPrint(PaperColumn.Column1, "ยอดรวม  "+ StringDDMMYYYY(old_date), TextAlign.Right, true);
						TagDetail += PP.SetTextPrint(PaperColumn.Column2, NumberFormat.formatShow(sumNetTotal, 2), TextAlign.Right, false);
						PP.SetColumnPaper(PaperColumn.Column1.value, 1, 48, 0, 0, 0, 0, 0, 0, 0);

						if (RBS.PrinterModel.equals("Zenrato")) {
							TagDetail += PP.SetTextPrint(PaperColumn.Column1,_Line, TextAlign.Left, false);
						}else if(RBS.PrinterModel.equals("Zebra")){
							TagDetail += PP.SetTextPrint(PaperColumn.Column1,_LineZebra, TextAlign.Left, false);
						}else if(RBS.PrinterModel.equals("Sewoo")){

						}

						sumNetTotal = 0.00;	
					}
					PP.SetColumnPaper(PaperColumn.Column1.value, 1, 48, 0, 0, 0, 0, 0, 0, 0);
					TagDetail += PP.SetTextPrint(PaperColumn.Column1, getString(R.string.Date)+" "+StringDDMMYYYY(RefundDate), TextAlign.Left, false);
					old_date = current_date;
				}

				PP.SetColumnPaper(PaperColumn.Column3.value, 1, 14, 22, 12, 0, 0, 0, 0, 0);
				// A status "C" row prints its refund number with fixed text in place of the
				// customer and an amount of 0.00. It adds nothing to the subtotal or the grand
				// total, but it is still counted in the bill count.
				if (RefundStatus.equals("C")){	
					NetTotal_fm = 0.00;
					TagDetail += PP.SetTextPrint(PaperColumn.Column1, RefundNo, TextAlign.Left, true);	
					TagDetail += PP.SetTextPrint(PaperColumn.Column2, "ยกเลิก", TextAlign.Left, true);
					TagDetail += PP.SetTextPrint(PaperColumn.Column3, formatcurrency.format(NetTotal_fm), TextAlign.Right, false);	
					sumNetTotal = sumNetTotal + NetTotal_fm;

				}else{
					NetTotal_fm = NetTotal;
					TagDetail += PP.SetTextPrint(PaperColumn.Column1, RefundNo, TextAlign.Left, true);
					TagDetail += PP.SetTextPrint(PaperColumn.Column2, CustName, TextAlign.Left, true);
					TagDetail += PP.SetTextPrint(PaperColumn.Column3, formatcurrency.format(NetTotal_fm), TextAlign.Right, false);								
					sumNetTotal = sumNetTotal + NetTotal_fm;
				}
				GrandNetTotal = GrandNetTotal + NetTotal_fm;

				// Sends every tenth row: with 23 rows, sends happen after rows 10 and 20, and rows
				// 21 to 23 go out in the send after the loop. If a send reports failure, TagDetail
				// is kept and goes out again with the next batch.
				if (indexRow % PrintRowsPerRound == 0) {
					Log.e(TAG, "+++ print test 1 +++");
					if (PP.SendDataPrinter(mPrintService, Section.Detail,PP.TotalNumLine(),TagDetail)){
						IndexPrint++;
						TagDetail = "";
						PP.SetNewNumLine(0);
					}
					Log.e(TAG, "+++  print test 2 +++");

				}

			} while (cItem.moveToNext());	
		}

		// Sends whatever has built up since the last batch. When the query returned no rows this
		// is skipped, so the column headings built into TagDetail are not sent.
		if ((IsLastPrint == false) && (TotalRows>0)) {
			if (PP.SendDataPrinter(mPrintService, Section.Detail,PP.TotalNumLine(),TagDetail)){
				TagDetail = "";
				PP.SetNewNumLine(0);
			}
		}


		TagFooter="";
		PP.EnterLine(1);
		PP.SetColumnPaper(PaperColumn.Column2.value, 1, 36, 12, 0, 0, 0, 0, 0, 0);
		// The loop prints a subtotal only when the date changes, so the last date's subtotal is
		// printed here; old_date is null only if the row loop never ran.
		TagFooter += PP.SetTextPrint(PaperColumn.Column1, "ยอดรวม  "+ (old_date == null ? "" : StringDDMMYYYY(old_date)), TextAlign.Right, true);
		TagFooter += PP.SetTextPrint(PaperColumn.Column2, NumberFormat.formatShow(sumNetTotal, 2), TextAlign.Right, false);
		PP.SetColumnPaper(PaperColumn.Column1.value, 1, 48, 0, 0, 0, 0, 0, 0, 0);
		if (RBS.PrinterModel.equals("Zenrato")) {
			TagFooter += PP.SetTextPrint(PaperColumn.Column1,_Line, TextAlign.Left, false);
		}else if(RBS.PrinterModel.equals("Zebra")){
			TagFooter += PP.SetTextPrint(PaperColumn.Column1,_LineZebra, TextAlign.Left, false);
		}else if(RBS.PrinterModel.equals("Sewoo")){

		}

		// Footer row: bill count 12 wide on the left and grand total 36 wide on the right, for 48.
		PP.SetColumnPaper(PaperColumn.Column2.value, 1, 12, 36, 0, 0, 0, 0, 0, 0);
		TagFooter += PP.SetTextPrint(PaperColumn.Column1, "รวมบิล "+getContReportReturn, TextAlign.Left, true);
		TagFooter += PP.SetTextPrint(PaperColumn.Column2, "รวมทั้งสิ้น "+formatcurrency.format(GrandNetTotal).trim(), TextAlign.Right, false);
		PP.EnterLine(4);
		if (RBS.PrinterModel.equals("Zenrato")) {
			TagFooter += PP.SetTextPrint(PaperColumn.Column1,_Line, TextAlign.Left, false);
		}else if(RBS.PrinterModel.equals("Zebra")){
			TagFooter += PP.SetTextPrint(PaperColumn.Column1,_LineZebra, TextAlign.Left, false);
		}else if(RBS.PrinterModel.equals("Sewoo")){

		}

		if (PP.SendDataPrinter(mPrintService, Section.Footer,PP.TotalNumLine(),TagFooter)){
			PP.SetNewNumLine(0);
		}

	}


	/**
	 * Same flow as the 3-inch report on a width of 68. Columns are 15+33+20 for rows, 48+20 for
	 * subtotals and 20+20+28 for the footer, all adding up to 68. Separators come from LineString,
	 * and the grand total label and amount sit in separate columns.
	 */
	private void print_report_return_4inch(){
		TagHeader="";
		TagDetail="";

		TagDetail = "";
		Double NetTotal = 0.0;		
		Double VatTotal = 0.0;
		Double TotalAmount = 0.0;	

		Calendar	cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));  
		long milis = cal.getTime().getTime(); 
		String mytodaydate= (cal.getTime().getMonth()+1)+"/" + cal.getTime().getDate()+"/"+(cal.getTime().getYear()+1900)+" "+cal.getTime().getHours()+":"+cal.getTime().getMinutes()+":"+cal.getTime().getSeconds();		
		DateFormat df = new DateFormat();
		CharSequence mypaydatetime =df.format("dd/MM/yyyy kk:mm:ss", new Date(cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate(),cal.getTime().getHours(),cal.getTime().getMinutes(),cal.getTime().getSeconds()));	   		   	  	


		java.text.NumberFormat formatter = java.text.NumberFormat.getInstance();
		formatter.setMinimumFractionDigits(2);		

		String SystemSaleNo = MainParameter.ParamSystemSaleNo;		
		String SalesName = Sales.SalesName;

		String rFromDate = RBS.rFromDate;
		String rToDate = RBS.rToDate;

		DecimalFormat formatcurrency = new DecimalFormat("#,###,##0.00");

		Double GrandTotalAmount = 0.0;
		Double GrandVatAmount = 0.0;
		Double GrandNetAmount = 0.0;


		Double sumTotalAmount = 0.0;
		Double sumVatTotal = 0.0;
		Double sumNetTotal_fm = 0.0;

		PP.EnterLine(3);

		//-------------------- HEADER -----------------------//
		PP.SetColumnPaper(PaperColumn.Column1.value, 1, 68, 0, 0, 0, 0, 0, 0, 0);
		TagHeader += PP.SetTextPrint(PaperColumn.Column1, "รายงาน รายการรับคืน", TextAlign.Center, false);			
		TagHeader += PP.SetTextPrint(PaperColumn.Column1, "วันที่พิมพ์ "+mypaydatetime, TextAlign.Left, false);			
		TagHeader += PP.SetTextPrint(PaperColumn.Column1, "พนักงานขาย "+ Sales.SalesName , TextAlign.Left, false);	
		TagHeader += PP.SetTextPrint(PaperColumn.Column1, "วันที่ "+StringDDMMYYYY(RBS.rFromDate) + "   ถึงวันที่ "+ StringDDMMYYYY(RBS.rToDate), TextAlign.Left, false);
		if (PP.SendDataPrinter(mPrintService, Section.Header,PP.TotalNumLine(),TagHeader)){
			PP.SetNewNumLine(0);
		}		

		//-------------------- DETAIL -----------------------//
		PP.SetColumnPaper(PaperColumn.Column1.value, 1, 68, 0, 0, 0, 0, 0, 0, 0);
		// Unlike the 3-inch layout, a separator is printed above the column headings as well as
		// below them.
		TagDetail += PP.SetTextPrint(PaperColumn.Column1, LineString(), TextAlign.Left, false);	
		PP.SetColumnPaper(PaperColumn.Column3.value, 1, 15, 33, 20, 0, 0, 0, 0, 0);
		TagDetail += PP.SetTextPrint(PaperColumn.Column1, "ใบกำกับ", TextAlign.Left, true);	
		TagDetail += PP.SetTextPrint(PaperColumn.Column2, "ลูกค้า", TextAlign.Left, true);
		TagDetail += PP.SetTextPrint(PaperColumn.Column3, "ยอดรวม", TextAlign.Right, false);

		PP.SetColumnPaper(PaperColumn.Column1.value, 1, 68, 0, 0, 0, 0, 0, 0, 0);
		TagDetail += PP.SetTextPrint(PaperColumn.Column1,LineString(), TextAlign.Left, false);	

		String Fav = "SELECT H.RefundNo,H.RefundDate,H.CustNo,H.InvNumber,H.TotalAmount,H.VatTotal,H.NetTotal "+
				",H.RefundStatus ,C.CustName "+
				"FROM RefundHeader H "+
				"INNER JOIN Customer C ON RTRIM(H.CustNo) = RTRIM(C.CustNo) "+
				"WHERE H.RefundStatus <> 'N' AND (H.RefundDate >= ? AND H.RefundDate <= ?) " +
				"ORDER BY H.RefundDate,H.RefundNo";		

		Cursor cItem = SQLiteDB.Database().rawQuery(Fav, new String[] {RBS.rFromDate, RBS.rToDate});
		getContReportReturn = cItem.getCount();

		String RefundDate = "";
		String RefundNo = "";
		String CustName = "";
		Double NetTotal_fm = 0.0;
		String RefundStatus = "";


		//-------------------- DETAIL -----------------------//
		int IndexPrint = 0;
		int indexRow = 0; 
		int TotalRows = getContReportReturn;
		int PrintRowsPerRound = 10;
		int indexs= 0;
		boolean IsLastPrint = false;
		// Grouping, batching and totals work as in the 3-inch method: a subtotal on each date
		// change, cancelled rows counted as 0.00, and a send after every tenth row.
		if (cItem.getCount()>0 && cItem.moveToFirst()) {
			old_date = "";
			sumNetTotal = 0.00;
			sumNetTotal_fm = 0.00;
			do {	
				RefundDate = cItem.getString(cItem.getColumnIndexOrThrow("RefundDate")); 
				RefundNo = cItem.getString(cItem.getColumnIndexOrThrow("RefundNo"));
				CustName = cItem.getString(cItem.getColumnIndexOrThrow("CustName"));
				NetTotal = CM.NumberDouble(CM.NumberFormat(FormatType.Double,cItem.getString(cItem.getColumnIndexOrThrow("NetTotal"))));
				RefundStatus = cItem.getString(cItem.getColumnIndexOrThrow("RefundStatus"));


				current_date = RefundDate.toString();

				indexRow++;
				if (!old_date.equals(current_date)){
					indexs++;
					if (indexs>1){
						// Cloumn 2
						PP.SetColumnPaper(PaperColumn.Column2.value, 1, 48, 20, 0, 0, 0, 0, 0, 0);
						TagDetail += PP.SetTextPrint(PaperColumn.Column1, "ยอดรวม  "+ StringDDMMYYYY(old_date), TextAlign.Right, true);
						TagDetail += PP.SetTextPrint(PaperColumn.Column2, NumberFormat.formatShow(sumNetTotal, 2), TextAlign.Right, false);

						PP.SetColumnPaper(PaperColumn.Column1.value, 1, 68, 0, 0, 0, 0, 0, 0, 0);
						TagDetail += PP.SetTextPrint(PaperColumn.Column1, LineString(), TextAlign.Left, false);		

						sumNetTotal = 0.00;	
					}
					PP.SetColumnPaper(PaperColumn.Column1.value, 1, 68, 0, 0, 0, 0, 0, 0, 0);
					TagDetail += PP.SetTextPrint(PaperColumn.Column1, getString(R.string.Date)+" "+StringDDMMYYYY(RefundDate), TextAlign.Left, false);
					old_date = current_date;
				}

				PP.SetColumnPaper(PaperColumn.Column3.value, 1, 15, 33, 20, 0, 0, 0, 0, 0);
				if (RefundStatus.equals("C")){	
					NetTotal_fm = 0.00;
					TagDetail += PP.SetTextPrint(PaperColumn.Column1, RefundNo, TextAlign.Left, true);	
					TagDetail += PP.SetTextPrint(PaperColumn.Column2, "ยกเลิก", TextAlign.Left, true);
					TagDetail += PP.SetTextPrint(PaperColumn.Column3, formatcurrency.format(NetTotal_fm), TextAlign.Right, false);	
					sumNetTotal = sumNetTotal + NetTotal_fm;

				}else{
					NetTotal_fm = NetTotal;
					TagDetail += PP.SetTextPrint(PaperColumn.Column1, RefundNo, TextAlign.Left, true);
					TagDetail += PP.SetTextPrint(PaperColumn.Column2, CustName, TextAlign.Left, true);
					TagDetail += PP.SetTextPrint(PaperColumn.Column3, formatcurrency.format(NetTotal_fm), TextAlign.Right, false);								
					sumNetTotal = sumNetTotal + NetTotal_fm;
				}
				GrandNetTotal = GrandNetTotal + NetTotal_fm;

				if (indexRow % PrintRowsPerRound == 0) {
					Log.e(TAG, "+++ print test 1 +++");
					if (PP.SendDataPrinter(mPrintService, Section.Detail,PP.TotalNumLine(),TagDetail)){
						IndexPrint++;
						TagDetail = "";
						PP.SetNewNumLine(0);
					}
					Log.e(TAG, "+++  print test 2 +++");

				}

			} while (cItem.moveToNext());	
		}

		// Sends the rows left over from the last partial batch, and only when the query returned
		// rows.
		if ((IsLastPrint == false) && (TotalRows>0)) {
			if (PP.SendDataPrinter(mPrintService, Section.Detail,PP.TotalNumLine(),TagDetail)){
				TagDetail = "";
				PP.SetNewNumLine(0);
			}
		}


		TagFooter="";
		PP.EnterLine(1);
		PP.SetColumnPaper(PaperColumn.Column2.value, 1, 48, 20, 0, 0, 0, 0, 0, 0);
		// Prints the subtotal of the last date group, which the loop never closes itself.
		TagFooter += PP.SetTextPrint(PaperColumn.Column1, "ยอดรวม  "+ (old_date == null ? "" : StringDDMMYYYY(old_date)), TextAlign.Right, true);
		TagFooter += PP.SetTextPrint(PaperColumn.Column2, NumberFormat.formatShow(sumNetTotal, 2), TextAlign.Right, false);

		PP.SetColumnPaper(PaperColumn.Column1.value, 1, 68, 0, 0, 0, 0, 0, 0, 0);
		TagFooter += PP.SetTextPrint(PaperColumn.Column1, LineString(), TextAlign.Left, false);	
		// Three columns, 20+20+28 = 68: bill count on the left, grand total label, then the amount
		// aligned right.
		PP.SetColumnPaper(PaperColumn.Column3.value, 1, 20, 20, 28, 0, 0, 0, 0, 0);
		TagFooter += PP.SetTextPrint(PaperColumn.Column1, "รวมบิล "+getContReportReturn, TextAlign.Left, true);
		TagFooter += PP.SetTextPrint(PaperColumn.Column2, "รวมทั้งสิ้น", TextAlign.Right, true);
		TagFooter += PP.SetTextPrint(PaperColumn.Column3, formatcurrency.format(GrandNetTotal).trim(), TextAlign.Right, false);
		PP.EnterLine(3);
		PP.SetColumnPaper(PaperColumn.Column1.value, 1, 68, 0, 0, 0, 0, 0, 0, 0);
		TagFooter += PP.SetTextPrint(PaperColumn.Column1, LineString(), TextAlign.Left, false);
		if (PP.SendDataPrinter(mPrintService, Section.Footer,PP.TotalNumLine(),TagFooter)){
			PP.SetNewNumLine(0);
		}

	}


	/**
	 * Returns a separator sized to the printer. Zenrato gets 68 dashes on the 4-inch layout and 48
	 * otherwise, and Zebra gets 78. Sewoo and any other model get an empty string.
	 */
	private String LineString(){
		String linestring = "";
		if (RBS.PrinterModel.equals("Zenrato")) {
			if (RBS.Use_Printer_INCH.equals("4")||RBS.Use_Printer_INCH.equals("R6MzRg84k3M=")){
				linestring = CM.RepeatString("-", 68);
			}else{
				linestring = CM.RepeatString("-", 48);
			}

		}else if(RBS.PrinterModel.equals("Zebra")){
			linestring = CM.RepeatString("-", 78);
		}else if(RBS.PrinterModel.equals("Sewoo")){

		}
		return linestring;
	}

	/**
	 * Takes the first device in the iteration order of the bonded set, which Set does not define;
	 * with no paired devices both fields stay empty and connectDevice later does nothing.
	 */
	private void getBluetoothDevice(){
		PrinterBSID = "";
		DeviceName = "";
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();

		if (pairedDevices.size() > 0) {
			for (BluetoothDevice device : pairedDevices) {
				if (PrinterBSID.equals("")){				
					PrinterBSID = device.getAddress();
					DeviceName = device.getName();
				}
			}
		}
		Log.i("BB", "Device : "+ PrinterBSID);
	}


	/**
	 * Turns an amount string into Thai words with baht and satang units. It strips spaces, commas
	 * and the baht sign, then splits at the first '.', so the input must contain a decimal point.
	 * Integer digits are read from left to right, each with its place unit; the two decimal digits
	 * follow with the satang units.
	 */
	private String showReadData(String numbernonread)
	{
		String[] txtnumread = new String[] {"ศูนย์","หนึ่ง","สอง","สาม","สี่","ห้า","หก","เจ็ด","แปด","เก้า"}; 
		String[] txtpointread = new String[] {"บาท","สิบ","ร้อย","พัน","หมื่น","แสน","ล้าน"};
		String[] txtdigitread = new String[] {"สตางค์","สิบ","ร้อย","พัน","หมื่น","แสน","ล้าน"};
		String[] txtdigitreadzero = new String[] {"ถ้วน",""};
		String[] txtnumreadonpoint = new String[] {"","","ยี่","สาม","สี่","ห้า","หก","เจ็ด","แปด","เก้า"};
		String[] txtnumreadenpoint = new String[] {"","เอ็ด","สอง","สาม","สี่","ห้า","หก","เจ็ด","แปด","เก้า"};

		String inputdata = numbernonread;
		String removesigndolla = inputdata.replaceAll(" ", "").replaceAll(",", "").replaceAll("฿", "").replaceAll("$", "");
		int havedigit = removesigndolla.length();
		int runnumber = 0;
		int rundigit = 0;
		String readoutdata,totalnumber,totaldigit;
		String showdataread,showdigitread,readatpoint,readatposition,charatposition;
		showdataread = "";
		showdigitread = "";

		if (havedigit <= 0) 
		{
			totalnumber = "";
			readoutdata = totalnumber;	
		} 
		else
		{
			// Everything before the '.' is the integer part and everything after it is the
			// fraction part; indexOf returns -1 when there is no '.', and substring then throws.
			totalnumber = removesigndolla.toString().substring(0, Integer.parseInt("" + removesigndolla.toString().indexOf("."))).toString();
			totaldigit = removesigndolla.toString().substring(Integer.parseInt("" + removesigndolla.toString().indexOf(".")) + 1, Integer.parseInt("" + removesigndolla.length())).toString();

			int length_totalnumber = totalnumber.length();
			int length_totaldigit = totaldigit.length();


			java.text.NumberFormat nf = java.text.NumberFormat.getInstance(); 
			nf.setMinimumFractionDigits(3);

			for (runnumber = 0; runnumber <= (length_totalnumber - 1); runnumber++) 
			{
				charatposition = "" + totalnumber.charAt(runnumber);
				readatposition = txtnumread[Integer.parseInt(charatposition)].toString();
				int checkposition = Integer.parseInt(charatposition);
				// checkpoint is the digit's place counted from the right, starting at 0 for ones;
				// checkpointov is the same count less six, used for the places from millions
				// upward.
				int checkpoint = (length_totalnumber - runnumber) - 1;
				int checkpointov = (length_totalnumber - runnumber) - 7;
				// atpoint is the place from the right divided by 7: places 1 to 7 give a value up
				// to 1 and use the first branch, and places 8 to 13 use the second, which reuses
				// the unit words from index 0.
				double atpoint = Double.parseDouble("" + (length_totalnumber - runnumber)) / Double.parseDouble("7");

				if(atpoint <= 0)
				{
					readoutdata = "" + txtpointread[0].toString();
				}
				else if(atpoint <= 1)
				{
					readatpoint = txtpointread[(length_totalnumber - runnumber) - 1].toString();
					// --------------- 0-6 ---------------
					if(checkposition <= 0)
					{
						if(checkpoint <= 0)
						{
							showdataread = showdataread + readatpoint;
						}
						else
						{
							if(checkpoint == 1)
							{
								showdataread = "" + showdataread;
							}
							else
							{
								showdataread = "" + showdataread;
							}
						}
					}
					else
					{
						if(checkpoint <= 0)
						{
							// The ones digit reads as its plain word when the tens digit is 0 and
							// as the enpoint form otherwise. Tracing "21.50": '2' in the tens
							// place gives the "ยี่" form plus "สิบ", and '1' in the ones place,
							// after a non-zero tens digit, gives "เอ็ด" plus "บาท".
							if(("" + totalnumber.charAt(runnumber - 1)).contentEquals("0"))
							{
								readatposition = txtnumread[Integer.parseInt(charatposition)].toString();
								showdataread = showdataread + readatposition + readatpoint;
							}
							else
							{
								readatposition = txtnumreadenpoint[Integer.parseInt(charatposition)].toString();
								showdataread = showdataread + readatposition + readatpoint;
							}
						}
						else
						{
							if(checkpoint == 1)
							{
								// In the tens place, 1 maps to an empty string and 2 to "ยี่", so
								// 1 and 2 in the tens place get their special forms.
								readatposition = txtnumreadonpoint[Integer.parseInt(charatposition)].toString();
								showdataread = showdataread + readatposition + readatpoint;
							}
							else
							{
								// When the integer part has more than seven digits, the digits in
								// places 3 to 7 use the table in which 1 reads as "เอ็ด".
								if(totalnumber.length() <= 7)
								{
									showdataread = showdataread + readatposition + readatpoint;
								}
								else
								{
									readatposition = txtnumreadenpoint[Integer.parseInt(charatposition)].toString();
									showdataread = showdataread + readatposition + readatpoint;
								}
							}
						}
					}
				}
				else // --------------- 7-13 ---------------
				{
					readatpoint = txtpointread[(length_totalnumber - runnumber) - 7].toString();
					if(checkposition <= 0)
					{
						if(checkpointov <= 0)
						{
							showdataread = showdataread + readatpoint;
						}
						else
						{
							showdataread = "" + showdataread;
						}
					}
					else
					{
						if(checkpointov <= 0)
						{
							if(("" + totalnumber.charAt(runnumber - 1)).contentEquals("0"))
							{
								readatposition = txtnumread[Integer.parseInt(charatposition)].toString();
								showdataread = showdataread + readatposition + readatpoint;
							}
							else
							{
								readatposition = txtnumreadenpoint[Integer.parseInt(charatposition)].toString();
								showdataread = showdataread + readatposition + readatpoint;
							}
						}
						else
						{
							if(checkpointov == 1)
							{
								readatposition = txtnumreadonpoint[Integer.parseInt(charatposition)].toString();
								showdataread = showdataread + readatposition + readatpoint;
							}
							else
							{
								showdataread = showdataread + readatposition + readatpoint;
							}
						}
					}
				}
			}

			for (rundigit = 0; rundigit <= (length_totaldigit - 1); rundigit++)
			{
				charatposition = "" + totaldigit.charAt(rundigit);

				readatposition = txtnumread[Integer.parseInt(charatposition)].toString();			

				int checkposition = Integer.parseInt(charatposition);
				int checkpoint = (length_totaldigit - rundigit) - 1;

				// The fraction is read as two places; with more than two digits the extra places
				// give atpoint above 1 and are skipped.
				double atpoint = Double.parseDouble("" + (length_totaldigit - rundigit)) / Double.parseDouble("2");

				if(atpoint <= 0)
				{
					readoutdata = "[" + txtdigitread[0].toString() + "]";
				}
				else
				{
					if(atpoint <= 1)
					{
						if(checkposition <= 0)
						{
							String readdigitzero = txtdigitreadzero[(length_totaldigit - rundigit) - 1].toString();
							if(checkpoint <= 0)
							{
								// A zero in the last fraction place appends "ถ้วน" when the digit
								// before it is also 0, and "สตางค์" otherwise: ".00" gives "ถ้วน"
								// and ".50" gives "ห้าสิบสตางค์".
								if(("" + totaldigit.charAt(rundigit - 1)).contentEquals("0"))
								{
									readatpoint = txtdigitreadzero[(length_totaldigit - rundigit) - 1].toString();
									showdigitread = showdigitread + readatpoint;
								}
								else
								{
									readatpoint = txtdigitread[(length_totaldigit - rundigit) - 1].toString();
									showdigitread = showdigitread + readatpoint;
								}
							}
							else
							{
								showdigitread = "" + showdigitread;
							}
						}
						else
						{
							readatpoint = txtdigitread[(length_totaldigit - rundigit) - 1].toString();
							if(checkpoint <= 0)
							{
								if(("" + totaldigit.charAt(rundigit - 1)).contentEquals("0"))
								{
									readatposition = txtnumread[Integer.parseInt(charatposition)].toString();
									showdigitread = showdigitread + readatposition + readatpoint;
								}
								else
								{
									readatposition = txtnumreadenpoint[Integer.parseInt(charatposition)].toString();
									showdigitread = showdigitread + readatposition + readatpoint;
								}
							}
							else
							{
								if(checkpoint == 1)
								{
									readatposition = txtnumreadonpoint[Integer.parseInt(charatposition)].toString();
									showdigitread = showdigitread + readatposition + readatpoint;
								}
								else
								{
									// --- 2 digit
									if(totaldigit.length() <= 2)
									{
										showdigitread = showdigitread + readatposition + readatpoint;
									}
									else
									{
										readatposition = txtnumreadenpoint[Integer.parseInt(charatposition)].toString();
										showdigitread = showdigitread + readatposition + readatpoint;
									}
								}
							}
						}
					}
				}
			}
			readoutdata = showdataread + showdigitread;	
		}
		return readoutdata;
	}

	/**
	 * Reorders a year-month-day string into day/month/year using fixed offsets 0-4, 5-7 and 8-10,
	 * so "YYYY-MM-DD" becomes "DD/MM/YYYY"; input shorter than ten characters throws
	 * StringIndexOutOfBoundsException.
	 */
	public String StringDDMMYYYY(String valueYYYYMMDD){
		String DD = valueYYYYMMDD.substring(8, 10);
		String MM = valueYYYYMMDD.substring(5, 7);
		String YYYY = valueYYYYMMDD.substring(0, 4);
		return DD+"/"+ MM+"/"+YYYY;
	}


	/**
	 * The secure flag is passed straight to the service; onStart asks for a secure connection, and
	 * only request code 2 in onActivityResult asks for an insecure one.
	 */
	private void connectDevice(boolean secure) {

		String address = PrinterBSID;
		if (address.equals("")) return;
		BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
		mPrintService.connect(device, secure);
	}

	@SuppressLint("HandlerLeak")
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
			case MESSAGE_DEVICE_NAME:
				String deviceName = msg.getData().getString(DEVICE_NAME);
				Toast.makeText(getApplicationContext(), "Connected to " + deviceName,Toast.LENGTH_SHORT).show();

				// This is the only place that turns Done on, so printing becomes possible only
				// after the service reports a device name.
				showEnabled();
				break;
			case MESSAGE_TOAST:
				Toast.makeText(getApplicationContext(), msg.getData().getInt(TOAST),Toast.LENGTH_SHORT).show();
				Function.Msg(PrintConfirmReportReturn.this, "แจ้งเตือน", "\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d\u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c \u0e40\u0e19\u0e37\u0e48\u0e2d\u0e07\u0e08\u0e32\u0e01 \u0e40\u0e01\u0e34\u0e14\u0e01\u0e32\u0e23\u0e02\u0e31\u0e14\u0e02\u0e49\u0e2d\u0e07 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a \u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e1e\u0e34\u0e21\u0e1e\u0e4c\u0e43\u0e2b\u0e21\u0e48 "); 

				// Any toast message from the service also turns Done off until a later device-name
				// message turns it back on.
				showDisabled();
				break;
			}
		}		
	};

	private void writeData(String  printData) {

		// The buffer starts at 1024 bytes and grows as data is appended; the text is encoded as
		// TIS-620, a single-byte Thai character set.
		ByteArrayBuffer buff = new ByteArrayBuffer(1024);
		try {
			buff.append(cmd_init_prt,0,cmd_init_prt.length);
			buff.append(printData.getBytes("TIS-620"), 0, printData.getBytes("TIS-620").length);

		} catch (UnsupportedEncodingException e) {			
			e.printStackTrace();
		}			

		mPrintService.write(buff.toByteArray());		
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.i(TAG, "++ ON START ++");

		// Created only when null, so a service shared from an earlier onStart is reused and keeps
		// mHandler from the instance that created it.
		if (mPrintService == null) mPrintService = new BluetoothPrintService(this, mHandler);

		// Connects to the paired address chosen in onCreate, and does nothing when no device is
		// paired.
		connectDevice(true);

		// The dialog closes after a fixed five seconds, whether or not the connection has
		// finished, or when the screen is destroyed before then. Done stays disabled until
		// MESSAGE_DEVICE_NAME arrives.
		final ProgressDialog myPd_ring=ProgressDialog.show(this, "กรุณา รอซักครู่", "กำลังเชื่อมต่อเครื่องพิมพ์", true);
		myPd_ring.setCancelable(true);
		mPd_ring = myPd_ring;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// An interrupt ends the sleep early; the exception is ignored and the dialog
					// is still dismissed.
					Thread.sleep(5000);
				} catch (Exception e) {
				}
				myPd_ring.dismiss();
			}
		}).start();
	}

	@Override
	public synchronized void onResume(){
		super.onResume();
		Log.i(TAG, "+ ON RESUME +");

		if (mPrintService != null) {
			// state 0: service idle
			if (mPrintService.getState() == 0){
				mPrintService.start();
			}
		}		
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		Log.i(TAG, "--- ON DESTROY ---");
		// The dialog is dismissed here because the five-second thread may still be sleeping when
		// the screen is destroyed.
		if (mPd_ring != null) mPd_ring.dismiss();
		if (mPrintService != null) mPrintService.stop();

		// Cleared after stop() so the next instance's onStart builds a new service with its own
		// handler.
		mPrintService = null;
		Runtime.getRuntime().gc();
		System.gc();
		super.onDestroy();
	}


	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// D is a constant true, so this log line always runs.
		if(D) Log.d(TAG, "onActivityResult: " + resultCode);

		switch (requestCode) {
		case REQUEST_BT_CONNECT_SECURE:			
			if (resultCode == Activity.RESULT_OK) {
				connectDevice(true);
			}
			break;
		case REQUEST_BT_CONNECT_INSECURE:
			if (resultCode == Activity.RESULT_OK){
				connectDevice(false);
			}
			break;
		case REQUEST_ENABLE_BT:
			if (resultCode == Activity.RESULT_OK) {					 
				// Replaces the shared service when Bluetooth has been turned on; if it is not
				// turned on, the screen shows a message and closes.
				mPrintService = new BluetoothPrintService(this, mHandler);
			} else {
				// User did not enable Bluetooth or an error occured
				Log.e(TAG, "BT is not enabled");
				Toast.makeText(this, R.string.bt_not_enabled_leaving, Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	}

	public void onAttachedToWindow(){
		Log.d("BB","onAttachedToWindow");   
		// Disables the keyguard while this window is attached; onDetachedFromWindow re-enables it
		// through the same lock.
		KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		mLock = mKeyguardManager.newKeyguardLock("keyguard");    
		mLock.disableKeyguard(); 
		super.onAttachedToWindow();
	}

	public void onDetachedFromWindow(){
		if (mLock != null) mLock.reenableKeyguard();
		super.onDetachedFromWindow();
	}


	public boolean onKeyDown(int keyCode, KeyEvent event){

		// BACK, MENU and HOME show a toast and return true, so their default action does not run;
		// the on-screen Done and Cancel buttons are then the way to leave this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			Toast.makeText(getBaseContext(), "Back",
					Toast.LENGTH_SHORT).show();
			return true;
		}else if (keyCode == KeyEvent.KEYCODE_MENU){
			Toast.makeText(getBaseContext(), "Menu",
					Toast.LENGTH_SHORT).show();
			return true;
		}else if (keyCode == KeyEvent.KEYCODE_HOME){
			Toast.makeText(getBaseContext(), "Home",
					Toast.LENGTH_SHORT).show();
			return true;
		}
		// Every other key is passed on to the default Activity handling.
		return super.onKeyDown(keyCode, event);
	}
}
