/*
 * Shows a print-confirm screen that, when Done is pressed, builds a transfer-by-class report from
 * a shared cursor and sends it to a Bluetooth printer in header, detail and footer sections, then
 * returns to the report screen. On creation it picks the first bonded Bluetooth device as the
 * printer. onStart creates the shared static print service if needed and connects to that device,
 * and the handler enables Done only after a device-name message arrives. Text for each section is
 * built through the PaperPrint helper, whose column layout is set before each group of cells and
 * whose line count is reset after each send that reports success. While the window is attached,
 * the keyguard is disabled, and Back and Menu keys are consumed.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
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
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Set;
import java.util.TimeZone;

import org.apache.http.util.ByteArrayBuffer;

public class PrintConfirmReportTransferByClass extends Activity {
	// Debugging
	private static final String TAG = "PrintConfirm";
	/**
	 * Gates only the lifecycle and activity-result logs; the report-building and device logs are
	 * written regardless.
	 */
	private static final boolean D = true;
	
	private String old_date;
    private String current_date;
    /**
     * Holds the cursor row count taken when the 4-inch report starts.
     */
    int getContReportSales=0;
    private BluetoothAdapter mBluetoothAdapter = null;
    private String PrinterBSID = "";
    private KeyguardManager.KeyguardLock mKeyguardLock;
    private ProgressDialog mPd_ring;
    private String DeviceName = "";	
    private Double sumNetTotal = 0d;
	private Double GrandNetTotal = 0d;
	/**
	 * Accumulate formatted text per section until it is handed to the printer; TagDetail is
	 * cleared after each successful batch send so rows are not printed twice.
	 */
	String TagHeader = "";
	String TagDetail = "";
	String TagFooter = "";
	int getContReportstock=0;
	String _Line = "------------------------------------------------";
	String _LineZebra = "--------------------------------------------------------------------------";
	// Message types sent from the BluetoothPrintService Handler
	protected static final int MESSAGE_DEVICE_NAME = 1;
	protected static final int MESSAGE_TOAST = 2;
	protected static final int MESSAGE_READ = 3;
	
	// Key names received from the BluetoothPrintService Handler
	protected static final String DEVICE_NAME = "device_name";
	protected static final String TOAST = "toast";

	// Intent request codes
	private static final int REQUEST_BT_CONNECT_SECURE = 1;
	private static final int REQUEST_BT_CONNECT_INSECURE = 2;
	private static final int REQUEST_ENABLE_BT = 3;

	// Layout Views
	private Button	btnDone;
	private Button	btnCancel;	
	
	private static final String SPACE = " ";
	private static final String LEFT = "LEFT";
	private static final String CENTER = "CENTER";
	private static final String RIGHT = "RIGHT";
	private static final String EXCL = "!";
	private static final String CRLF = "\r\n";
			
	private String BTAddress;
	private String BTName;
	
	// Member object for the print services
	protected static BluetoothPrintService mPrintService = null;
    
    Common CM;
    PaperPrint PP;
    PaperPrint.PrinterType PT;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.confirmprint);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Log.i("BB","Print 1");
		// Widgets must be bound first, because showDisabled and setWidgetsEventListener both
		// dereference the buttons.
		bindWidgets();		
		// Done stays disabled until mHandler receives a device-name message, so the report cannot
		// be sent before a connection exists.
		showDisabled();
		PP = new PaperPrint();
		CM = new Common();
		// Fills PrinterBSID here, before onStart runs connectDevice, which reads it.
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
			public void onClick(View v) {
				// The 4-inch layout is chosen when the paper-width setting is "4" or the other
				// accepted value; any other setting goes to the 3-inch routine. LineString uses
				// the same test to pick the rule width.
				if ((RBS.Use_Printer_INCH.equals("4") == true) || (RBS.Use_Printer_INCH.equals("R6MzRg84k3M=") == true)) {					
					print_report_sales_4inch();
				} else {
					print_report_sales_3inch();
				}
				// After the print calls return, the report screen is reopened and this activity
				// finishes, which runs onDestroy and stops the shared print service.
				Intent intent = new Intent(PrintConfirmReportTransferByClass.this, ActivityReportTransferByClass.class);
				startActivityForResult(intent, 8);
				PrintConfirmReportTransferByClass.this.finish();
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent viewreport = new Intent(PrintConfirmReportTransferByClass.this, ActivityReportTransferByClass.class);
				startActivityForResult(viewreport, 8);
				PrintConfirmReportTransferByClass.this.finish();
			}
		});
	}
	
	/**
	 * Iterates the bonded devices and keeps only the first address in iteration order, because
	 * later devices are skipped once PrinterBSID is no longer empty. If nothing is bonded, both
	 * fields stay empty and connectDevice returns without connecting, so Done is never enabled.
	 */
	private void getBluetoothDevice() {
		PrinterBSID = "";
	    DeviceName = "";
	    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		
		Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
		// If there are paired devices
		if (pairedDevices.size() > 0) {
			// Take the first paired device
			for (BluetoothDevice device : pairedDevices) {				
				if (PrinterBSID.equals(""))	{
					PrinterBSID = device.getAddress();
					DeviceName = device.getName();
				}
			}
		}
		Log.i("BB","Device : " + PrinterBSID);
	}
	private void print_report_sales_3inch() {	
		TagHeader = "";
	    TagDetail = "";
	    TagDetail = "";
	    
	}
	
	/**
	 * Builds and sends the report in three stages: header lines, detail rows in batches of ten
	 * with a final partial batch, then a footer rule. Each stage calls SendDataPrinter with the
	 * current line count and resets that count only when the send reports success.
	 */
	private void print_report_sales_4inch() {
	    TagHeader = "";
	    TagDetail = "";
	    TagDetail = "";	    
		
		// Takes the current time in a fixed time zone for the print-date line.
		Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
		long mytimenow = cal.getTime().getTime();
		String dateTimeText = (cal.getTime().getMonth() + 1) + "/" + cal.getTime().getDate() + "/" + (cal.getTime().getYear() + 1900) + " " + 
							  cal.getTime().getHours() + ":" + cal.getTime().getMinutes() + ":" + cal.getTime().getSeconds();
		
		DateFormat df = new DateFormat();
		// Rebuilds a Date from the deprecated field getters. Because getYear already subtracts
		// 1900 and the Date constructor adds it back, the year passes through unchanged. The
		// result is formatted as day/month/year.
		CharSequence myprintdatetime = df.format("dd/MM/yyyy kk:mm:ss", new Date(cal.getTime().getYear(), cal.getTime().getMonth(), cal.getTime().getDate(), 
				cal.getTime().getHours(), cal.getTime().getMinutes(), cal.getTime().getSeconds()));
		java.text.NumberFormat nf1 = java.text.NumberFormat.getInstance();
		nf1.setMinimumFractionDigits(2);  

		String saleNo = MainParameter.ParamSystemSaleNo;
		String salesName = Sales.SalesName;
		String rFromDate = RBS.rFromDate;
		String rToDate = RBS.rToDate;
		
		DecimalFormat format = new DecimalFormat("#,###,##0.00");
		
		
		Double unitprice = 0.0;
		Double totaldiscount = 0.0;
		Double netprice = 0.0;
		Double totalprice = 0.0;
		Double amountdiscount = 0.0;
		Double subtotal = 0.0;
		Double  discountpointtot = 0.0;
		Double  discountbahttot = 0.0;		
		
		//// PRINT HEADER ///////
		PP.EnterLine(3);
	    // A single full-width column with a width argument of 68, matching the 68-dash rule used
	    // on 4-inch paper.
	    PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value, 1, 68, 0, 0, 0, 0, 0, 0, 0);
	    TagHeader = TagHeader + PP.SetTextPrint(PaperPrint.PaperColumn.Column1, "Transfer By Class Report", PaperPrint.TextAlign.Center, false);
	    TagHeader = TagHeader + PP.SetTextPrint(PaperPrint.PaperColumn.Column1, "Print Date : "+myprintdatetime, PaperPrint.TextAlign.Left, false);		
		TagHeader = TagHeader + PP.SetTextPrint(PaperPrint.PaperColumn.Column1, "Salesman : " + Sales.SalesCode + " " + Sales.SalesName, PaperPrint.TextAlign.Left, false);
		// The stored range dates are converted from year-first to day-first text; see
		// StringDDMMYYYY for the positions it reads.
		TagHeader = TagHeader + PP.SetTextPrint(PaperPrint.PaperColumn.Column1, "From Date :  " + StringDDMMYYYY(RBS.rFromDate) + "   To Date :  " + StringDDMMYYYY(RBS.rToDate), PaperPrint.TextAlign.Left, false);							
		Log.i( TAG, "+++ print header 1 +++" );
	    // The header goes out before any detail is built, so it prints even when the cursor is
	    // empty.
	    if (PP.SendDataPrinter(mPrintService, PaperPrint.Section.Header, PP.TotalNumLine(), TagHeader)) {
	    	   PP.SetNewNumLine(0);
	    }
	    Log.i( TAG, "+++ print header 2 +++" );

	    
	    int i = 0;
	    String ItemCode = "";
	    String ItemDesc = "";
	    String code = "";
		Integer Qty=0;
		int IndexPrint = 0;
		
		// The count is captured before the loop and checked after it to decide whether a tail
		// batch still needs sending.
		getContReportSales = RBS.rCursor.getCount();	
		i = 0;
		int TotalRows = getContReportSales;

		PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value, 1, 68, 0, 0, 0, 0, 0, 0, 0);
	    TagDetail = TagDetail + PP.SetTextPrint(PaperPrint.PaperColumn.Column1, LineString(), PaperPrint.TextAlign.Left, false);
	    // Switches to three columns with widths 34, 22 and 20. The last argument of SetTextPrint
	    // is true for every column except the final one in a row, and false for single-column
	    // lines.
	    PP.SetColumnPaper(PaperPrint.PaperColumn.Column3.value, 1, 34, 22, 20, 0, 0, 0, 0, 0);
		TagDetail = TagDetail + PP.SetTextPrint(PaperPrint.PaperColumn.Column1, "Description", PaperPrint.TextAlign.Left, true);
		TagDetail = TagDetail + PP.SetTextPrint(PaperPrint.PaperColumn.Column2, "Quantity", PaperPrint.TextAlign.Left, true);
		TagDetail = TagDetail + PP.SetTextPrint(PaperPrint.PaperColumn.Column3, "Code", PaperPrint.TextAlign.Left, false);
		
		PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value, 1, 68, 0, 0, 0, 0, 0, 0, 0);
	    TagDetail = TagDetail + PP.SetTextPrint(PaperPrint.PaperColumn.Column1, LineString(), PaperPrint.TextAlign.Left, false); 			
		
		// tmpClassCode holds the last class heading printed. A heading is emitted only when the
		// class changes from the previous row, so rows of one class must be adjacent to share one
		// heading.
		String tmpClassCode = "",ClassCode="",ClassName="";
		// An empty cursor, or one that cannot move to its first row, skips the loop entirely.
		if((RBS.rCursor.getCount() > 0) && (RBS.rCursor.moveToFirst()) ){
			do { 
				
				i++;
				// getColumnIndexOrThrow raises IllegalArgumentException if the cursor lacks any of
				// these columns, which aborts the print.
				ClassCode = RBS.rCursor.getString(RBS.rCursor.getColumnIndexOrThrow("ClassCode"));
				ClassName = RBS.rCursor.getString(RBS.rCursor.getColumnIndexOrThrow("ClassName"));
				ItemCode = RBS.rCursor.getString(RBS.rCursor.getColumnIndexOrThrow("ItemCode"));
				code = RBS.rCursor.getString(RBS.rCursor.getColumnIndexOrThrow("default_code"));
				ItemDesc = RBS.rCursor.getString(RBS.rCursor.getColumnIndexOrThrow("ItemDesc"));				
				Qty = RBS.rCursor.getInt(RBS.rCursor.getColumnIndexOrThrow("Qty"));
				// The quantity text comes from OrderLogic. An empty result is printed as a single
				// space so the quantity cell still occupies its column.
				String DisplayQty = OrderLogic.Show_Onhand(this, ItemCode, Qty );				
								
				// For example, rows with classes A, A, B print heading A before the first row and
				// heading B before the third; a later return to A would print A again.
				if (!ClassCode.equals(tmpClassCode)) {
					PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value, 1, 68, 0, 0, 0, 0, 0, 0, 0);
					TagDetail = TagDetail + PP.SetTextPrint(PaperPrint.PaperColumn.Column1, ClassCode +"  "+ClassName, PaperPrint.TextAlign.Left, false);
					tmpClassCode=ClassCode;
				}
				PP.SetColumnPaper(PaperPrint.PaperColumn.Column3.value, 1, 34, 22, 20, 0, 0, 0, 0, 0);
				String myStrItemCode = ItemDesc;				
				if (myStrItemCode.length() < 35) {
					int StringLenght = 35 - myStrItemCode.length(); 
					for (int iSpace = 0; iSpace <=StringLenght; iSpace++) {
						String StrItemCodeSpace = ""; 
						myStrItemCode = StrItemCodeSpace + myStrItemCode;
					}
				} else {
					// Descriptions longer than 35 characters are cut to their first 35.
					if (myStrItemCode.length() > 35) {
						myStrItemCode = myStrItemCode.substring(0, 35);
					}
				}
				TagDetail = TagDetail + PP.SetTextPrint(PaperPrint.PaperColumn.Column1, myStrItemCode, PaperPrint.TextAlign.Left, true);
				
				if (!DisplayQty.equals("")) {
					TagDetail = TagDetail + PP.SetTextPrint(PaperPrint.PaperColumn.Column2, DisplayQty, PaperPrint.TextAlign.Left, true);
				} else {
					TagDetail = TagDetail + PP.SetTextPrint(PaperPrint.PaperColumn.Column2, " ", PaperPrint.TextAlign.Left, true);
				}				
				
				TagDetail = TagDetail + PP.SetTextPrint(PaperPrint.PaperColumn.Column3, code, PaperPrint.TextAlign.Left, false);
				
				// Send the detail to the printer every 10 rows
				if (0 == (i % 10)) {
					Log.i( TAG, "+++ print detail 1 +++" );
					// Runs after the 10th, 20th and later rows. On success IndexPrint counts the
					// batches sent. For example, 25 rows send batches at rows 10 and 20, leaving
					// IndexPrint at 2.
					if (PP.SendDataPrinter(mPrintService, PaperPrint.Section.Detail, PP.TotalNumLine(), TagDetail)) {
						IndexPrint++;
						TagDetail = "";
						PP.SetNewNumLine(0);
					}
					Log.i( TAG, "+++  print detail 2 +++" );
				}
			} while(RBS.rCursor.moveToNext());
		}
		
		// Sends any remaining rows. With 25 rows, 2 × 10 = 20 < 25, so rows 21–25 go out here.
		// With exactly 20 rows, 20 < 20 is false, so no empty batch is sent. With 0 rows, 0 < 0 is
		// false, so the column titles built above are never sent.
		if ((IndexPrint * 10) < TotalRows){
			Log.i( TAG, "+++  print detail 3 +++" );
			if (PP.SendDataPrinter(mPrintService, PaperPrint.Section.Detail, PP.TotalNumLine(), TagDetail)) {
				IndexPrint++;
				TagDetail = "";
				PP.SetNewNumLine(0);
			}
			Log.i( TAG, "+++  print detail 4 +++" );
		}

		///// PRINT FOOTER /////
		TagFooter = "";
		// Footer is three blank lines and a rule, sent as its own section.
		PP.EnterLine(3); 
		PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value, 1, 68, 0, 0, 0, 0, 0, 0, 0);
		TagFooter = TagFooter + PP.SetTextPrint(PaperPrint.PaperColumn.Column1, LineString(), PaperPrint.TextAlign.Left, false); 			;		
		Log.i( TAG, "+++  print footer 1 +++" );
		if (PP.SendDataPrinter(mPrintService, PaperPrint.Section.Footer, PP.TotalNumLine(), TagFooter)){
			PP.SetNewNumLine(0);
		}
		Log.i( TAG, "+++  print footer 2 +++" );

	}

	/**
	 * The rule width depends on printer model and paper: Zenrato uses 68 dashes on 4-inch and 48
	 * otherwise, Zebra uses 78, and any other model gets an empty string.
	 */
	private String LineString() {
		String linestring = "";
		// The 4-inch test here is the same one the Done handler uses, so the rule width agrees
		// with the chosen layout.
		if (RBS.PrinterModel.equals("Zenrato") == true) { 
			if ((RBS.Use_Printer_INCH.equals("4") == true) || (RBS.Use_Printer_INCH.equals("R6MzRg84k3M=") == true)) {
				linestring = CM.RepeatString("-", 68);
			} else {
				linestring = CM.RepeatString("-", 48);
			}
		} else
		if (RBS.PrinterModel.equals("Zebra") == true) { 
			linestring = CM.RepeatString("-", 78);
		} else
		if (RBS.PrinterModel.equals("Sewoo") == true) { 
			
		}	
		return linestring;	
	}
	
	/**
	 * Spells a money amount in words from the tables below. It strips spaces, commas and the baht
	 * sign, then splits at the first dot into integer and fraction digits, so the text must
	 * contain a dot. Each integer digit takes a digit word and a place word chosen by its distance
	 * from the end. Places beyond the seventh reuse the place table at index minus 7. The fraction
	 * is read over two places.
	 */
	private String showReadData(String numbernonread) {
		String[] txtnumread = {"ศูนย์", "หนึ่ง", "สอง", "สาม", "สี่", "ห้า","หก","เจ็ด","แปด","เก้า"};
		String[] txtpointread = {"บาท", "สิบ", "ร้อย", "พัน","หมื่น","แสน","ล้าน"};
		String[] txtdigitread = {"สตางค์", "สิบ", "ร้อย", "พัน","หมื่น","แสน","ล้าน"};
		String[] txtdigitreadzero ={"ถ้วน", ""};
		String[] txtnumreadonpoint = {"", "", "ยี่", "สาม", "สี่", "ห้า","หก","เจ็ด","แปด","เก้า"};
		String[] txtnumreadenpoint = {"", "เอ็ด", "สอง", "สาม", "สี่", "ห้า","หก","เจ็ด","แปด","เก้า"};
		String inputdata = numbernonread;
		String removesigndolla = inputdata.replaceAll(" ", "").replaceAll(",","").replaceAll("฿","").replaceAll("$","");
		String totalnumber = "";
		String totaldigit = "";
		int    havedigit = removesigndolla.length();
		int    length_totalnumber = 0;
		int    length_totaldigit = 0;
		
		int runnumber=0;
		int rundigit=0;
		String showdataread = "";
		String showdigitread = "";
		String outsubdata = "";
		String readatposition = "";
		String charatposition = "";
		String readatpoint = "";
		int checkposition = 0;
		int checkpoint = 0;
		int checkpointov = 0;
		double atpoint = 0.0;
		String readoutdata = "";
		String digitBracket = "";
		
		// Empty input returns an empty result, because both parts are still empty here.
		if (havedigit <= 0) {
			readoutdata = totalnumber + totaldigit;
		} else {
			totalnumber = removesigndolla.toString().substring(0, Integer.parseInt("" + removesigndolla.toString().indexOf(".")) ).toString();
			totaldigit = removesigndolla.toString().substring(Integer.parseInt("" + removesigndolla.toString().indexOf(".")) + 1, Integer.parseInt("" + removesigndolla.length()) ).toString();
			length_totalnumber = totalnumber.length();
			length_totaldigit = totaldigit.length();
			
			final java.text.NumberFormat nf = java.text.NumberFormat.getInstance();
			nf.setMinimumFractionDigits(3);  
									
			for(runnumber=0;runnumber<=(length_totalnumber-1);runnumber++) {
				charatposition = "" + totalnumber.charAt(runnumber);
				readatposition = txtnumread[Integer.parseInt(charatposition)].toString();
				checkposition = Integer.parseInt(charatposition);
				checkpoint = (length_totalnumber-runnumber-1);
				checkpointov = (length_totalnumber-runnumber-7);			
				// atpoint is the remaining digit count divided by 7. A value of at most 1 means
				// the digit lies within the lowest seven places; a larger value sends it to the
				// branch that repeats the place words above the millions.
				atpoint = Double.parseDouble("" + (length_totalnumber-runnumber)) / Double.parseDouble("7");
				if (atpoint <= 0) {
					String zeroPoint = "" + txtpointread[0].toString();
				} else if (atpoint <= 1) {
					readatpoint = txtpointread[(length_totalnumber-(runnumber))-1].toString();
					if (checkposition <= 0) {
						if (checkpoint <= 0) {
							showdataread = showdataread + readatpoint;						
						} else if(checkpoint == 1) {
							showdataread = "" + showdataread;						
						} else {
							showdataread = "" + showdataread;
						}
					} else {
						if (checkpoint <= 0) {
							// A 1-type ending in the units place uses the alternate table unless
							// the previous digit is 0. Worked example for "12": the 1 is in the
							// tens place, so it gets an empty digit word plus txtpointread[1]. The
							// 2 follows a non-zero digit, so it becomes txtnumreadenpoint[2] plus
							// txtpointread[0].
							if (("" + totalnumber.charAt(runnumber-1)).contentEquals("0")) {
								readatposition = txtnumread[Integer.parseInt(charatposition)].toString();
							} else {
								readatposition = txtnumreadenpoint[Integer.parseInt(charatposition)].toString();
							}
							showdataread = showdataread + readatposition + readatpoint;	
						} else if(checkpoint == 1) {
							// In the tens place the tens table is used, which gives 1 an empty
							// word and 2 its own special form.
							readatposition = txtnumreadonpoint[Integer.parseInt(charatposition)].toString();
							showdataread = showdataread + readatposition + readatpoint;
						} else {
							showdataread = totalnumber.length() <= 7 ? showdataread + readatposition + readatpoint : showdataread + txtnumreadenpoint[Integer.parseInt(charatposition)].toString() + readatpoint;
						}
					}
				} else if (atpoint > 1) {
					readatpoint = txtpointread[(length_totalnumber-(runnumber))-7].toString();
					if (checkposition <= 0) {
						if (checkpointov <= 0) {
							showdataread = showdataread + readatpoint;
						} else {
							showdataread = "" + showdataread;	
						}
					} else {
						if (checkpointov <= 0) {
							if (("" + totalnumber.charAt(runnumber-1)).contentEquals("0")) {
								readatposition = txtnumread[Integer.parseInt(charatposition)].toString();
							} else {
								readatposition = txtnumreadenpoint[Integer.parseInt(charatposition)].toString();									
							}
							showdataread = showdataread + readatposition + readatpoint;
						} else {
							
							if(checkpointov == 1) {
								readatposition = txtnumreadonpoint[Integer.parseInt(charatposition)].toString();
								showdataread = showdataread + readatposition + readatpoint;
							} else {
								showdataread =  showdataread + readatposition + readatpoint;
							}
						}
					}
				}
				
				
			}
			
			for(rundigit=0;rundigit<=(length_totaldigit-1);rundigit++) {
				charatposition = "" + totaldigit.charAt(rundigit);
				readatposition = txtnumread[Integer.parseInt(charatposition)].toString();
				checkposition = Integer.parseInt(charatposition);
				checkpoint = (length_totaldigit-rundigit-1);
				// Fraction digits are scaled by 2, so both digits of a two-digit fraction fall in
				// the lower branch.
				atpoint = Double.parseDouble("" + (length_totaldigit-rundigit)) / Double.parseDouble("2");
				if (atpoint <= 0){
					digitBracket = "["  +  txtdigitread[0].toString() + "]";
				} else if (atpoint <= 1) {
        			if (checkposition <= 0) {
        				// Worked example for a fraction of "00": the first zero takes
        				// txtdigitreadzero[1] but appends nothing. The second zero follows a zero,
        				// so txtdigitreadzero[0] is appended. "12.00" therefore ends with that
        				// word.
        				readatposition = txtdigitreadzero[(length_totaldigit-(rundigit))-1].toString();
        				if (checkpoint <= 0) {
        					if (("" + totaldigit.charAt(rundigit-1)).contentEquals("0")) {	
           						readatpoint = txtdigitreadzero[(length_totaldigit-(rundigit))-1].toString();
           						showdigitread = showdigitread + readatpoint;
        					} else {
           						readatpoint = txtdigitread[(length_totaldigit-(rundigit))-1].toString();
           						showdigitread = showdigitread + readatpoint;
        					}
        				} else {
        					showdigitread = "" + showdigitread;      				
        				}
        			} else {
						readatpoint = txtdigitread[(length_totaldigit-(rundigit))-1].toString();
						if (checkpoint <= 0) {
							if (("" + totaldigit.charAt(rundigit-1)).contentEquals("0")) {
								readatposition = txtnumread[Integer.parseInt(charatposition)].toString();
							} else {
								readatposition = txtnumreadenpoint[Integer.parseInt(charatposition)].toString();
							}
	    					showdigitread = showdigitread + readatposition + readatpoint;    					
						} else if(checkpoint == 1) {
							readatposition = txtnumreadonpoint[Integer.parseInt(charatposition)].toString();
							showdigitread = showdigitread + readatposition + readatpoint;
						} else {
							showdigitread = totaldigit.length() <= 2 ? showdigitread + readatposition + readatpoint : showdigitread + txtnumreadenpoint[Integer.parseInt(charatposition)].toString() + readatpoint;
						}
        			}
				}        		
			}
			readoutdata = showdataread + showdigitread;
		}		
		return readoutdata;		
	}  
	
	/**
	 * Reads characters 0–3 as the year, 5–6 as the month and 8–9 as the day, so any separator may
	 * sit at positions 4 and 7. For example, "YYYY-MM-DD" becomes "DD/MM/YYYY". Input shorter than
	 * 10 characters throws StringIndexOutOfBoundsException.
	 */
	public String StringDDMMYYYY(String valueYYYYMMDD) {
		String DD = valueYYYYMMDD.substring(8,10); 
		String MM = valueYYYYMMDD.substring(5,7);
		String YYYY = valueYYYYMMDD.substring(0,4);
	
		return DD + "/" + MM + "/" + YYYY;
	}
	
	/**
	 * Returns without connecting when no bonded device was found. Otherwise it asks the print
	 * service to connect, so mPrintService must already exist, which onStart ensures before
	 * calling.
	 */
	private void connectDevice(boolean secure){
		String address = PrinterBSID;
		if (address.equals("")) {
			return;
		}
		BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
		mPrintService.connect(device, secure);
	}
	
	private static final byte ESC = 0x1B;
	private static final byte[] cmd_init_prt = { ESC, '@' };
	/**
	 * Prepends the ESC @ printer-initialise command and encodes the text as TIS-620. If that
	 * charset is unsupported, only the initialise bytes are written. The buffer grows past its
	 * initial 1024 bytes as needed.
	 */
	private void writeData(String printData){		        
	        ByteArrayBuffer buffer = new ByteArrayBuffer(1024); 
	        try {
	            buffer.append(cmd_init_prt, 0, cmd_init_prt.length);
	            buffer.append(printData.getBytes("TIS-620"), 0, printData.getBytes("TIS-620").length);
	        } catch (UnsupportedEncodingException e) {
	            e.printStackTrace();
	        }
	        mPrintService.write(buffer.toByteArray());
	}
	
    /**
     * The print service is static, so a service created here lasts until onDestroy sets it to
     * null. A connection is requested on every start.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(D) Log.i(TAG, "++ ON START ++");

        // Initialize the BluetoothPrintService to perform bluetooth connections
        if (mPrintService == null) { 
        	  		        		
            mPrintService = new BluetoothPrintService(this, mHandler);
        }
        
        connectDevice(true);
        
        // The progress ring is dismissed after a fixed 5 seconds, whether or not the connection
        // has finished, or when the screen is destroyed before then. The Done button state follows the handler messages, not this dialog.
        final ProgressDialog myPd_ring = ProgressDialog.show(this, "กรุณา รอซักครู่", "กำลังเชื่อมต่อเครื่องพิมพ์", true);
		myPd_ring.setCancelable(true);
		mPd_ring = myPd_ring;
		new Thread(new Runnable() {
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
		if(D) Log.i(TAG, "+ ON RESUME +");
		
		// Performing this check in onResume() covers the case in which BT was
		// not enabled during onCreate() so we were paused to enable it...
		// onResume() will be called when ACTION_REQUEST_ENABLE activity
		// returns.
		if (mPrintService != null) {
			// Only start the service if it is in its initial state (0)
			if (mPrintService.getState() == 0) {
              // Start the Bluetooth services
				mPrintService.start();
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(D) Log.i(TAG, "--- ON DESTROY ---");
		if (mPd_ring != null) mPd_ring.dismiss();
		
		// Stop the Bluetooth services
		if (mPrintService != null) {
			mPrintService.stop();
		}
		// Clearing the static reference makes the next onStart build a new service bound to that
		// activity's handler.
		mPrintService = null;
	    Runtime.getRuntime().gc();
	    System.gc();
		super.onDestroy();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(D) Log.d(TAG, "onActivityResult: " + resultCode);
		switch (requestCode) {
		// Each connect result reconnects to the stored printer address with the matching security
		// mode.
		case REQUEST_BT_CONNECT_SECURE:
			if (resultCode == Activity.RESULT_OK) {
				connectDevice(true);
			}
			break;
		case REQUEST_BT_CONNECT_INSECURE:
			if (resultCode == Activity.RESULT_OK) {
				connectDevice(false);
			}
			break;
		case REQUEST_ENABLE_BT:
			// When the request to enable Bluetooth returns
			if (resultCode == Activity.RESULT_OK) {
				// Bluetooth is now enabled, so set up a session for printing
				mPrintService = new BluetoothPrintService(this, mHandler);
			} else {
				// User did not enable Bluetooth or an error occurred
				if(D) Log.e(TAG, "BT is not enabled");
				Toast.makeText(this, R.string.bt_not_enabled_leaving, Toast.LENGTH_SHORT).show();
				finish();
			}
			break;
		}
	}
	
	// The Handler that gets information back from the BluetoothPrintService
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// A device-name message means the connection succeeded, so Done is enabled.
			case MESSAGE_DEVICE_NAME:
				String deviceName = msg.getData().getString(DEVICE_NAME);
				Toast.makeText(getApplicationContext(), "Connected to " + deviceName, 
						Toast.LENGTH_SHORT).show();
				showEnabled();
				break;
				
			case MESSAGE_TOAST:
				// The TOAST entry is read as an int, so this toast shows a string resource id
				// rather than literal text. An alert dialog is also shown and Done is disabled
				// again.
				Toast.makeText(getApplicationContext(), msg.getData().getInt(TOAST), 
						Toast.LENGTH_SHORT).show();				
				Function.Msg(PrintConfirmReportTransferByClass.this, "แจ้งเตือน", "ไม่สามารถเชื่อมต่ออุปกรณ์ เนื่องจาก เกิดการขัดข้อง กรุณาตรวจสอบ เครื่องพิมพ์ใหม่ ");
				showDisabled();			
				break;
			case MESSAGE_READ:
				
			}
		}
	};
	/**
	 * Disables the keyguard while this window is attached and keeps the lock, so
	 * onDetachedFromWindow can re-enable it.
	 */
	@Override
	public void onAttachedToWindow(){
		if (D) Log.d("BB", "onAttachedToWindow");
		KeyguardManager mKeyGaurd = (KeyguardManager) this.getSystemService(KEYGUARD_SERVICE); 
		KeyguardManager.KeyguardLock lock = mKeyGaurd.newKeyguardLock("keyguard");
		lock.disableKeyguard();	
		mKeyguardLock = lock;
		super.onAttachedToWindow();			
	} 
	@Override
	public void onDetachedFromWindow(){
		if (mKeyguardLock != null) mKeyguardLock.reenableKeyguard();
		super.onDetachedFromWindow();
	}
	/**
	 * Back and Menu are consumed with a toast instead of their normal action, so the screen is
	 * normally left through its Done or Cancel buttons.
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// check if the key event was the Back button
		if ((keyCode == KeyEvent.KEYCODE_BACK) ) {
			Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
			return true;
		}
		// check if the key event was the menu button
		if ((keyCode == KeyEvent.KEYCODE_MENU)) {
			Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
			return true;
		}
		// check if the key event was the home button
		if ((keyCode == KeyEvent.KEYCODE_HOME)) {
			Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
