/*
 * Shows a print-confirm screen for the sales-by-class report and sends that report to a Bluetooth
 * printer. onCreate takes the first bonded Bluetooth device as the printer. onStart creates the
 * shared static BluetoothPrintService and asks it to connect. mHandler enables Done when the
 * service reports a connected device and disables it when the service reports a failure. On Done
 * the report is built from the shared cursor RBS.rCursor, with header, detail batches of ten rows
 * and a footer each passed to PaperPrint.SendDataPrinter; either button then opens
 * ActivityReportSalesByClass and finishes. A helper spells a money string in Thai words, and
 * another reorders a year-first date string.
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
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Set;
import java.util.TimeZone;

import org.apache.http.util.ByteArrayBuffer;

public class PrintConfirmReportSalesByClass extends Activity {
	private static final String TAG = "PrintConfirm";
	private static final boolean DEBUG = true;
	/**
	 * Row count of RBS.rCursor, read when the detail section starts; it becomes TotalRows, which
	 * decides whether a last partial batch of detail rows is still sent after the loop.
	 */
	int getContReportSales = 0; 
	Common CM;
	private Button btnDone;
	private Button btnCancel;

	private String BTName;
	private String BTAddress;
	private static final int REQUEST_ENABLE_BT = 3;
	private BluetoothAdapter mBluetoothAdapter = null;
	/**
	 * Static, so it is shared by every instance of this screen. onDestroy stops it and sets it to
	 * null, so the next onStart builds a new service.
	 */
	protected static BluetoothPrintService mPrintService = null;
	/**
	 * Address of the chosen printer, set by getBluetoothDevice. connectDevice returns without
	 * connecting when it fails BluetoothAdapter.checkBluetoothAddress.
	 */
	private String PrinterBSID = ""; 
	private String DeviceName = "";
	private KeyguardManager.KeyguardLock mKeyguardLock = null;
	/**
	 * Kept so onDestroy can dismiss the connecting dialog if the screen is destroyed before the
	 * 5-second thread closes it.
	 */
	private ProgressDialog mPd_ring;
	private Double sumNetTotal = 0.0;
	private Double GrandNetTotal = 0.0;
	/**
	 * Text buffers for the three report sections. Each one grows by concatenating SetTextPrint
	 * results, and the buffer for a section is cleared once its send succeeds.
	 */
	String TagHeader = "";
	String TagDetail = "";
	String TagFooter = "";
	
	int getContReportstock = 0;
	String _Line = "------------------------------------------------";
	String _LineZebra = "--------------------------------------------------------------------------";
	
	// Message types sent from the BluetoothPrintService Handler
	protected static final int MESSAGE_DEVICE_NAME = 1;
	/**
	 * mHandler's switch acts on MESSAGE_DEVICE_NAME and MESSAGE_TOAST; any other what value,
	 * MESSAGE_READ included, is ignored.
	 */
	protected static final int MESSAGE_TOAST = 2;
	protected static final int MESSAGE_READ = 3;
	
	private static final byte ESC = (byte) 0x1B;
	private static final String LEFT = "LEFT";
    private static final String RIGHT = "RIGHT";
    private static final String CENTER = "CENTER";
    private static final String SPACE = " ";
	
	private static final String CRLF = "\r\n";
	private static final String EXCL = "!";
	
	/**
	 * One PaperPrint instance holds the current column layout and line count across the
	 * SetColumnPaper, SetTextPrint, TotalNumLine and SetNewNumLine calls of a print run.
	 */
	PaperPrint PP;	
	PaperPrint.PrinterType PT;
	
	/**
	 * writeData puts these bytes in front of every payload, so the printer is reset before each
	 * write.
	 */
	private static final byte[] cmd_init_prt = {ESC,0x40};  //Initialize printer
	
	// Key names received from the BluetoothPrintService Handler
	protected static final String DEVICE_NAME = "device_name";
	protected static final String TOAST = "toast";
	
	private String current_date;
	private String old_date;
	
	// Intent request codes
	private static final int REQUEST_BT_CONNECT_SECURE = 1;
	/**
	 * Request codes matched in onActivityResult. Secure and insecure reconnects differ only in the
	 * flag passed to connectDevice.
	 */
	private static final int REQUEST_BT_CONNECT_INSECURE = 2;
	
	/** Called when the activity is first created. */
	@Override  
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.confirmprint);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Log.i("BB", "Print 1");
        
		// Widgets are bound before showDisabled touches the buttons. The printer address is chosen
		// here so that it is already set when onStart, which runs after onCreate, calls
		// connectDevice.
		bindWidgets();
		showDisabled();
        PP = new PaperPrint();
        CM = new Common();
        getBluetoothDevice();
        setWidgetsEventListener();
	}
	/**
	 * Done stays off until mHandler gets MESSAGE_DEVICE_NAME; Cancel is always available so the
	 * user can leave without a printer.
	 */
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
				// Takes the 4-inch path when Use_Printer_INCH equals "4" or the other fixed value
				// that LineString also tests; any other value goes to the 3-inch method.
				if (RBS.Use_Printer_INCH.equals("4") || RBS.Use_Printer_INCH.equals("R6MzRg84k3M=")) { // Print 4 Inch
					print_report_sales_4inch();	
				}else{	// Print 3 Inch
					print_report_sales_3inch();
				}
				
				// Printing runs synchronously inside the click handler. Only after it returns is
				// the report screen started and this one finished, so it does not stay on the back
				// stack.
				Intent intent = new Intent(PrintConfirmReportSalesByClass.this,ActivityReportSalesByClass.class);
				startActivityForResult(intent,8);
		        finish();
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent viewreport = new Intent(PrintConfirmReportSalesByClass.this,ActivityReportSalesByClass.class);
		        startActivityForResult(viewreport,8);
		        finish();
			}
		});
	}
	
	/**
	 * Clears the previous choice, then scans the bonded devices and keeps only the first one the
	 * set yields. With no bonded device, both PrinterBSID and DeviceName stay cleared.
	 */
	private void getBluetoothDevice() {
   
		PrinterBSID = "";
		DeviceName = "";

		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	
		Set<BluetoothDevice> pairedDevices = mBluetoothAdapter
				.getBondedDevices();
		// If there are paired devices
		if (pairedDevices.size() > 0) {
			// Take the first paired device
			for (BluetoothDevice device : pairedDevices) {

				// Only true before the first assignment, so any later device in the set is
				// skipped.
				if (PrinterBSID.equals("")) {

					PrinterBSID = device.getAddress();
					DeviceName = device.getName();

				}
			}
		}
		
		Log.i("BB", "Device : " + PrinterBSID);
	}
	private void print_report_sales_3inch() {
	}
	private void print_report_sales_4inch() {
		TagHeader = "";
		TagDetail = "";
		TagDetail = "";
		// cal.getTime() returns an instant. The Date getters used below read that instant in the
		// device's default time zone, not in the zone given to the calendar.
		Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
        long GMTDatetime = cal.getTime().getTime();
        String dateTimeText = (cal.getTime().getMonth()+1)+"/"+cal.getTime().getDate()+"/"+(cal.getTime().getYear()+1900)+" "+cal.getTime().getHours()+":"+cal.getTime().getMinutes()+":"+cal.getTime().getSeconds();
		DateFormat df = new DateFormat();
		// Builds a Date again from the split fields. getYear (years since 1900) and the zero-based
		// getMonth are passed back unchanged, so the date does not shift. The result is then
		// formatted day-first for the header.
		CharSequence myprintdatetime = DateFormat.format("dd/MM/yyyy kk:mm:ss", new Date (cal.getTime().getYear(),cal.getTime().getMonth(),cal.getTime().getDate(), cal.getTime().getHours(),cal.getTime().getMinutes(),cal.getTime().getSeconds()));
		java.text.NumberFormat nf = java.text.NumberFormat.getInstance();
        nf.setMinimumFractionDigits(2);
        // send taghead
    	PP.EnterLine(3);
        // Single-column layout used for full-width lines. The three-column layout used below has
        // widths 34, 14 and 20, which add up to the 68 given here.
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value, 1, 68, 0,0,0,0,0,0,0);
        // The last argument is true on the first two columns of a three-column row and false on
        // the last column and on single-column lines.
        TagHeader = TagHeader + PP.SetTextPrint(PaperPrint.PaperColumn.Column1 , "Sales By Class Report (Include CN)", PaperPrint.TextAlign.Center, false);
        TagHeader = TagHeader + PP.SetTextPrint(PaperPrint.PaperColumn.Column1 , "Print Date : " + myprintdatetime, PaperPrint.TextAlign.Left, false);
        TagHeader = TagHeader + PP.SetTextPrint(PaperPrint.PaperColumn.Column1 , "Salesman : " +  Sales.SalesCode + " " + Sales.SalesName, PaperPrint.TextAlign.Left, false);
        // StringDDMMYYYY reads fixed character positions, so both range dates must be year-first
        // strings of at least ten characters.
        TagHeader = TagHeader + PP.SetTextPrint(PaperPrint.PaperColumn.Column1 , "From Date :  " +  StringDDMMYYYY(RBS.rFromDate) + "   To Date :  " + StringDDMMYYYY(RBS.rToDate), PaperPrint.TextAlign.Left, false);
        // Only the exact lower-case value "include" prints the included line; any other value
        // prints the excluded line.
        if (RBS.Rpt_SalesByClass_Free_IncludeExclude. equals("include")) {
        	TagHeader = TagHeader + PP.SetTextPrint(PaperPrint.PaperColumn.Column1 , "Included free item", PaperPrint.TextAlign.Left, false);
        }else{
        	TagHeader = TagHeader + PP.SetTextPrint(PaperPrint.PaperColumn.Column1 , "Excluded free item", PaperPrint.TextAlign.Left, false);
        }
        if (DEBUG) Log.i(TAG, "+++ print header 1 +++");
        // The line count is reset only when the send returns true. After a failed send the count
        // carries over into the next section.
        if (PP.SendDataPrinter(mPrintService,PaperPrint.Section.Header,PP.TotalNumLine(),TagHeader)) {
        	PP.SetNewNumLine(0);
        }  
        
		if (DEBUG) Log.i(TAG, "+++ print header 2 +++");
		
		getContReportSales = RBS.rCursor.getCount();
		
		Log.i("BB","getContReportSales : "+getContReportSales);
		
		// IndexPrint counts successful detail sends and indexRow counts rows read, starting at 1.
		// Together they decide the final flush after the loop.
		int IndexPrint = 0;
		int indexRow = 0;
		int TotalRows = getContReportSales;

		PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value, 1, 68, 0,0,0,0,0,0,0);
		// Column headings between two separator lines. They go out with the first detail batch,
		// not with the header.
		TagDetail = TagDetail + PP.SetTextPrint(PaperPrint.PaperColumn.Column1 , LineString() , PaperPrint.TextAlign.Left, false);	
		PP.SetColumnPaper(PaperPrint.PaperColumn.Column3.value, 1, 34, 14,20,0,0,0,0,0);
		TagDetail = TagDetail + PP.SetTextPrint(PaperPrint.PaperColumn.Column1 , "Description" , PaperPrint.TextAlign.Left, true);	
		TagDetail = TagDetail + PP.SetTextPrint(PaperPrint.PaperColumn.Column2 , "Quantity" , PaperPrint.TextAlign.Left, true);
		TagDetail = TagDetail + PP.SetTextPrint(PaperPrint.PaperColumn.Column3 , "Amount" , PaperPrint.TextAlign.Right, false);
		PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value, 1, 68, 0,0,0,0,0,0,0);
		TagDetail = TagDetail + PP.SetTextPrint(PaperPrint.PaperColumn.Column1 , LineString() , PaperPrint.TextAlign.Left, false);

		// Per-class totals are reset at each class change; the grand totals are never reset.
		Double sumNetAmount = 0.0;
		Double GrandNetAmount = 0.0;
		Integer SumQtyOfCategory = 0;
		Integer SumQtyOfGrand = 0;
		if (RBS.rCursor.getCount()>0)
		{
		  String ClassCode;
		  String ClassName;

		  String tmpClassCode = "";
		  
		  String ItemCode;
		  String ItemDesc;
		  Integer OrderQty, RefundQty, Qty;
		  Double NetOrder, NetRefund, NetAmount;

		  String DisplayQty;
		  
		  if(RBS.rCursor.moveToFirst()) {
		  do 
		  {
			  indexRow = indexRow + 1;
		    ClassCode = RBS.rCursor.getString(RBS.rCursor.getColumnIndexOrThrow("ClassCode"));
		    ClassName = RBS.rCursor.getString(RBS.rCursor.getColumnIndexOrThrow("ClassName"));
		    ItemCode = RBS.rCursor.getString(RBS.rCursor.getColumnIndexOrThrow("ItemCode"));
		    ItemDesc = RBS.rCursor.getString(RBS.rCursor.getColumnIndexOrThrow("ItemDesc"));
		    OrderQty = RBS.rCursor.getInt(RBS.rCursor.getColumnIndexOrThrow("OrderQty"));
		    NetOrder = RBS.rCursor.getDouble(RBS.rCursor.getColumnIndexOrThrow("OrderNet"));
		    RefundQty = RBS.rCursor.getInt(RBS.rCursor.getColumnIndexOrThrow("RefundQty"));
		    NetRefund = RBS.rCursor.getDouble(RBS.rCursor.getColumnIndexOrThrow("RefundNet"));
		    // Net of refunds. For example, OrderQty 10 and RefundQty 3 give Qty 7, and OrderNet
		    // 500.00 with RefundNet 150.00 gives NetAmount 350.00.
		    Qty = OrderQty - RefundQty;
		    NetAmount = NetOrder - NetRefund;
		    
		    // OrderLogic.Show_Onhand gives the text for the quantity column. An empty result is
		    // printed as a single space further down so the row keeps three columns.
		    DisplayQty = OrderLogic.Show_Onhand(PrintConfirmReportSalesByClass.this,ItemCode,Qty);
		    
		    // Class breaks are found by comparing with the previous row only. The cursor must be
		    // ordered by ClassCode, or a class that comes back later gets a second heading and
		    // separate subtotals.
		    if (ClassCode.equals(tmpClassCode)) {
		    } else  {
		    	
		    	// tmpClassCode holds its starting value only before the first heading, so no
		    	// subtotal is printed ahead of the first class.
		    	if (tmpClassCode.equals("")) { // 1st Time
		    	}else{ // Old Category
		    		// Subtotal of the class that just ended, printed before the new class heading.
		    		PP.SetColumnPaper(PaperPrint.PaperColumn.Column3.value, 1, 34, 14,20,0,0,0,0,0);
		    		TagDetail = TagDetail + PP.SetTextPrint(PaperPrint.PaperColumn.Column1 , "Total (Smallest Unit)" , PaperPrint.TextAlign.Right, true);
		    		TagDetail = TagDetail + PP.SetTextPrint(PaperPrint.PaperColumn.Column2 , Integer.toString(SumQtyOfCategory) , PaperPrint.TextAlign.Left, true);
		    		TagDetail = TagDetail + PP.SetTextPrint(PaperPrint.PaperColumn.Column3 , NumberFormat.formatShow(sumNetAmount, 2) , PaperPrint.TextAlign.Right, false);
		    	}

		    	PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value, 1, 68, 0,0,0,0,0,0,0);
		    	TagDetail = TagDetail + PP.SetTextPrint(PaperPrint.PaperColumn.Column1 , ClassCode + "  " + ClassName , PaperPrint.TextAlign.Left, false);	
		    	// Totals are reset after the heading. The current row is added just below, so it
		    	// counts toward the new class.
		    	sumNetAmount = 0.0;
		    	SumQtyOfCategory = 0;
		    	tmpClassCode = ClassCode;
		    }
		    
	    	sumNetAmount += NetAmount;
	    	GrandNetAmount += NetAmount;
	    	SumQtyOfCategory += Qty;
	    	SumQtyOfGrand += Qty;
		    		    
	    	String myStrItemCode = ItemDesc;
	    	int StringLenght;
	    	
	    	
	        // Description
	    	
	    	if (myStrItemCode.length()<35) {  
				StringLenght = 35 - myStrItemCode.length();  
				for (int j=0; j<=StringLenght; j++) {  
					myStrItemCode = "" + myStrItemCode;
				}
			} else {
				// Descriptions of 35 characters or more are cut to their first 35. For example, a
				// 40-character description prints as 35.
				myStrItemCode = myStrItemCode.substring(0, 35);
			}  
	    	
	    	// Switches back to the three-column layout, because a heading line may have changed it
	    	// to single-column.
	    	PP.SetColumnPaper(PaperPrint.PaperColumn.Column3.value, 1, 34, 14,20,0,0,0,0,0);
	    	TagDetail = TagDetail + PP.SetTextPrint(PaperPrint.PaperColumn.Column1 , myStrItemCode , PaperPrint.TextAlign.Left, true);
	    	
	    	if (!(DisplayQty.equals(""))) {
		    	// Qty
		    	TagDetail = TagDetail + PP.SetTextPrint(PaperPrint.PaperColumn.Column2 , DisplayQty , PaperPrint.TextAlign.Left, true);
	    	} else {
	    		TagDetail = TagDetail + PP.SetTextPrint(PaperPrint.PaperColumn.Column2 , " " , PaperPrint.TextAlign.Left, true);
	    	}
	    	
	    	// Amount
	    	TagDetail = TagDetail + PP.SetTextPrint(PaperPrint.PaperColumn.Column3 , NumberFormat.formatShow(NetAmount, 2) , PaperPrint.TextAlign.Right, false);
		    
		    // Flushes every tenth row. If the send fails, TagDetail is kept and its rows go out
		    // with the next send.
		    if ((indexRow%10) == 0) {
		    	// send tagdetail
		    	if (DEBUG) Log.i(TAG, "+++ print detail 1 +++");
		    	if (PP.SendDataPrinter(mPrintService,PaperPrint.Section.Detail,PP.TotalNumLine(),TagDetail)) {
		    		IndexPrint +=1;
		    		TagDetail = "";
		    		PP.SetNewNumLine(0);
		    	}  
		    	if (DEBUG) Log.i(TAG, "+++  print detail 2 +++");
		    }
		    
		    
		  } while (RBS.rCursor.moveToNext());
		  }
		}

		// Sends the rows left after the last full batch. With 25 rows and two good sends, 2*10=20
		// < 25 sends rows 21 to 25. With 20 rows, 20 < 20 is false, and with 0 rows no detail text
		// is sent, column headings included.
		if (  (IndexPrint*10) < TotalRows) {
	    	// send tagdetail
	    	if (DEBUG) Log.i(TAG, "+++  print detail 3 +++");
	    	if (PP.SendDataPrinter(mPrintService,PaperPrint.Section.Detail,PP.TotalNumLine(),TagDetail)) {
	    		IndexPrint +=1;
	    		TagDetail = "";
	    		PP.SetNewNumLine(0);
	    	}  
	    	if (DEBUG) Log.i(TAG, "+++  print detail 4 +++");
	    }
			
		// The last class never meets a class break, so its subtotal is printed here from the
		// totals still held, followed by the grand total. With no rows every total is zero.
		TagFooter = "";
		PP.SetColumnPaper(PaperPrint.PaperColumn.Column3.value, 1, 34, 14,20,0,0,0,0,0);
		TagFooter = TagFooter + PP.SetTextPrint(PaperPrint.PaperColumn.Column1 , "Total (Smallest Unit)" , PaperPrint.TextAlign.Right, true);
  		TagFooter = TagFooter + PP.SetTextPrint(PaperPrint.PaperColumn.Column2 , Integer.toString(SumQtyOfCategory) , PaperPrint.TextAlign.Left, true);
		TagFooter = TagFooter + PP.SetTextPrint(PaperPrint.PaperColumn.Column3 , NumberFormat.formatShow(sumNetAmount, 2) , PaperPrint.TextAlign.Right, false);

		PP.SetColumnPaper(PaperPrint.PaperColumn.Column3.value, 1, 34, 14,20,0,0,0,0,0);
    	TagFooter = TagFooter + PP.SetTextPrint(PaperPrint.PaperColumn.Column1 , "Grand Total (Smallest Unit)" , PaperPrint.TextAlign.Right, true);
		TagFooter = TagFooter + PP.SetTextPrint(PaperPrint.PaperColumn.Column2 , Integer.toString(SumQtyOfGrand) , PaperPrint.TextAlign.Left, true);
		TagFooter = TagFooter + PP.SetTextPrint(PaperPrint.PaperColumn.Column3 , NumberFormat.formatShow(GrandNetAmount, 2) , PaperPrint.TextAlign.Right, false);

		PP.EnterLine(3);
    	PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value, 1, 68, 0,0,0,0,0,0,0);
    	TagFooter = TagFooter + PP.SetTextPrint(PaperPrint.PaperColumn.Column1 , LineString() , PaperPrint.TextAlign.Left, false);	

    	// send Tagfooter
    	if (DEBUG) Log.i(TAG, "+++  print footer 1 +++");
    	// The footer is sent last; as in the other sections, the line count is reset only when the
    	// send succeeds.
    	if (PP.SendDataPrinter(mPrintService,PaperPrint.Section.Footer,PP.TotalNumLine(),TagFooter)) {
    		PP.SetNewNumLine(0);
    	}
    	if (DEBUG) Log.i(TAG, "+++  print footer 2 +++");
    	
	}

    /**
     * The rule width depends on the printer model and paper width: Zenrato uses 68 or 48, Zebra
     * uses 78. Sewoo and any other model get an empty string.
     */
    private String LineString() {
    	String  linestring = "";

    	if (RBS.PrinterModel.equals("Zenrato")) { 
        	if (RBS.Use_Printer_INCH.equals("4") || RBS.Use_Printer_INCH.equals("R6MzRg84k3M=")) {
        		linestring = CM.RepeatString("-", 68);
        	}else{
        		linestring = CM.RepeatString("-", 48);
        	}
        } else if (RBS.PrinterModel.equals("Zebra")) {
        	linestring = CM.RepeatString("-", 78);
        } else if (RBS.PrinterModel.equals("Sewoo")) {
    	}
    	
    	return linestring;
    }
    
    /**
     * Spells a money string in Thai words: the integer part with place names up to millions as
     * baht, then up to two decimal digits as satang. The input must contain a ".", because the
     * split uses indexOf("."), which gives -1 without one and makes substring throw. After
     * stripping, every character other than the point must be a digit, or Integer.parseInt throws
     * NumberFormatException. Input that is empty after stripping returns "".
     */
    private String showReadData(String numbernonread) {
        String inputdata = "";
        String readoutdata = "";
        inputdata = numbernonread;
        
        String[] txtnumread = {"ศูนย์","หนึ่ง","สอง","สาม","สี่","ห้า","หก","เจ็ด","แปด","เก้า"};
        String[] txtpointread = {"บาท","สิบ","ร้อย","พัน","หมื่น","แสน","ล้าน"};
        String[] txtdigitread = {"สตางค์","สิบ","ร้อย","พัน","หมื่น","แสน","ล้าน"};
        String[] txtdigitreadzero = {"ถ้วน",""};
        String[] txtnumreadonpoint = {"","","ยี่","สาม","สี่","ห้า","หก","เจ็ด","แปด","เก้า"};
        String[] txtnumreadenpoint = {"","เอ็ด","สอง","สาม","สี่","ห้า","หก","เจ็ด","แปด","เก้า"};
        
        // replaceAll takes a regular expression, so the dollar sign is escaped; spaces, commas and
        // the baht sign are removed as literal text.
        String removesigndolla = inputdata.replaceAll(" ", "").replaceAll(",", "").replaceAll("฿", "").replaceAll("\\$", "");
        inputdata = removesigndolla;
        if (inputdata.length() > 0) {
          // Splits at the first point. For example, "1,250.50" becomes totalnumber "1250" and
          // totaldigit "50".
          String totalnumber = inputdata.toString().substring(0, Integer.parseInt("" + inputdata.toString().indexOf("."))).toString();
          String totaldigit = inputdata.toString().substring(Integer.parseInt("" + inputdata.toString().indexOf(".")) + 1, Integer.parseInt("" + String.valueOf(inputdata.length()))).toString();
      
            int length_totalnumber = totalnumber.length();
            int length_totaldigit = totaldigit.length();
            String charatposition = "";
            double atpoint = 0;
            int checkposition = 0;
            int checkpoint = 0;
            int checkpointov = 0;
            String readatposition = "";
            String readatpoint = "";
            
            
            java.text.NumberFormat nf = java.text.NumberFormat.getInstance();
            nf.setMinimumFractionDigits(3);
            
            String showdataread = "";
            String showdigitread = "";
            for (int i = 0; i <= (length_totalnumber - 1); i++) {
              charatposition = "" + totalnumber.charAt(i);                      // position character
              readatposition = txtnumread[Integer.parseInt(charatposition)].toString();  // read number
              checkposition = Integer.parseInt(charatposition);                 // check zero == จัดการศูนย์
              checkpoint = length_totalnumber - i - 1;                          // checkpoint == check point less than <= 0
              checkpointov = length_totalnumber - i - 7;                        // checkpointov == check over 7 digit
              // Digits left, divided by 7. Up to 7 digits left gives at most 1 and the
              // units-to-millions branch; a longer integer part sends its leading digits to the
              // branch that indexes place names with length - i - 7.
              atpoint = Double.parseDouble("" + (length_totalnumber - i)) / Double.parseDouble("7");
              if (atpoint <= 0) { // zero point == หลักบาท
                showdataread = showdataread + txtpointread[0].toString();
              }else if (atpoint <= 1) {  // one point == หลักบาทน้อยกว่า 7 digit
                // Place index equals the digits to the right. In "1250", the '1' at i = 0 gets
                // index 3, the thousands name.
                readatpoint = txtpointread[length_totalnumber - i - 1].toString();  // read point
                // A zero digit adds nothing except in the units place, where it still appends the
                // baht word that ends the integer part.
                if (checkposition <= 0) { // zero character
                  if (checkpoint <= 0) {
                    showdataread = showdataread + readatpoint ;
                  }else if (checkpoint == 1) {
                    showdataread = showdataread;
                  }else{
                    showdataread = showdataread;
                  }
                }else{ // not zero character
                  if (checkpoint <= 0) {
                    // In the units place, a 1 after a nonzero tens digit uses the "เอ็ด" form from
                    // txtnumreadenpoint, while after a "0" it uses the plain digit word.
                    if (("" + totalnumber.charAt(i - 1)).contentEquals("0")) {
                      readatposition = txtnumread[Integer.parseInt(charatposition)].toString();
                      showdataread = showdataread + readatposition + readatpoint ;
                    }else{
                      readatposition = txtnumreadenpoint[Integer.parseInt(charatposition)].toString();
                      showdataread = showdataread + readatposition + readatpoint ;
                    }
                  }else if (checkpoint == 1) {
                    // Tens place: txtnumreadonpoint gives nothing for 1 and "ยี่" for 2. So "1250"
                    // reads "หนึ่งพัน" + "สองร้อย" + "ห้าสิบ" + "บาท".
                    readatposition = txtnumreadonpoint[Integer.parseInt(charatposition)].toString();
                    showdataread = showdataread + readatposition + readatpoint ;
                  }else{
                    if (totalnumber.length() <= 7) {
                      showdataread = showdataread + readatposition + readatpoint ;
                    }else{
                      // With more than 7 digits, the millions digit in this branch uses
                      // txtnumreadenpoint. In "12000000" the '2' gives "สองล้าน", the leading '1'
                      // gives "สิบ" from the over-7 branch, and the final zero adds "บาท":
                      // "สิบสองล้านบาท".
                      readatposition = txtnumreadenpoint[Integer.parseInt(charatposition)].toString();
                      showdataread = showdataread + readatposition + readatpoint ;
                    }
                  }
                }
              }else{  // check over 7 digit == หลักบาทมากกว่า 7 digit
                readatpoint = txtpointread[length_totalnumber - i - 7].toString();  // read point
                if (checkposition <= 0) { // zero character
                  if (checkpointov <= 0) {
                    showdataread = showdataread + readatpoint ;
                  }else{
                    showdataread = showdataread;
                  }
                }else{ // not zero character
                  if (checkpointov <= 0) { // on point
                    if (("" + totalnumber.charAt(i - 1)).contentEquals("0")) {
                      readatposition = txtnumread[Integer.parseInt(charatposition)].toString();
                      showdataread = showdataread + readatposition + readatpoint ;
                    }else{
                      readatposition = txtnumreadenpoint[Integer.parseInt(charatposition)].toString();
                      showdataread = showdataread + readatposition + readatpoint ;
                    }
                  }else if (checkpointov == 1) { // one point
                    readatposition = txtnumreadonpoint[Integer.parseInt(charatposition)].toString();
                    showdataread = showdataread + readatposition + readatpoint ;
                  }else{
                    showdataread = showdataread + readatposition + readatpoint ;
                  }
                }
              }
            }
            
            for (int j = 0; j <= (length_totaldigit - 1); j++) {

              charatposition = "" + totaldigit.charAt(j);                      // position character
              readatposition = txtnumread[Integer.parseInt(charatposition)].toString();  // read number
              checkposition = Integer.parseInt(charatposition);                 // check zero == จัดการศูนย์
              checkpoint = length_totaldigit - j - 1;                          // checkpoint == check point less than <= 0

              // Two decimal places are read against txtdigitread, whose index 0 is satang and
              // index 1 is tens.
              atpoint = Double.parseDouble("" + (length_totaldigit - j)) / Double.parseDouble("2");
              if (atpoint <= 0) { // zero point == หลักบาท
                showdigitread = showdigitread + "[" + txtdigitread[0].toString() + "]";
              }else if (atpoint <= 1) {  // one point == หลักบาท
                if (checkposition <= 0) { // zero character
                  readatpoint = txtdigitreadzero[length_totaldigit - j - 1].toString();  // read point
                  if (checkpoint <= 0) {
                    // Both decimals zero gives "ถ้วน" from txtdigitreadzero. A zero after a
                    // nonzero tens digit gives the satang word, so ".50" reads "ห้าสิบสตางค์".
                    if (("" + totaldigit.charAt(j - 1)).contentEquals("0")) {
                      readatpoint = txtdigitreadzero[length_totaldigit - j - 1].toString();
                      showdigitread = showdigitread + readatpoint ;
                    }else{
                      readatpoint = txtdigitread[length_totaldigit - j - 1].toString();
                      showdigitread = showdigitread + readatpoint ;
                    }                      
                  }else{
                    showdigitread = showdigitread;
                  }
                }else{ // not zero character
                  readatpoint = txtdigitread[length_totaldigit - j - 1].toString();  // read point
                  if (checkpoint <= 0) {
                    if (("" + totaldigit.charAt(j - 1)).contentEquals("0")) {
                      readatposition = txtnumread[Integer.parseInt(charatposition)].toString();
                      showdigitread = showdigitread + readatposition + readatpoint ;
                    }else{
                      readatposition = txtnumreadenpoint[Integer.parseInt(charatposition)].toString();
                      showdigitread = showdigitread + readatposition + readatpoint ;
                    }   
                  }else if (checkpoint == 1) {
                    readatposition = txtnumreadonpoint[Integer.parseInt(charatposition)].toString();
                    showdigitread = showdigitread + readatposition + readatpoint ;
                  }else{
                    if (totaldigit.length() <= 2) {
                      showdigitread = showdigitread + readatposition + readatpoint ;
                    }else{
                      readatposition = txtnumreadenpoint[Integer.parseInt(charatposition)].toString();
                      showdigitread = showdigitread + readatposition + readatpoint ;
                    }
                  }
                }
              }// more than 2 decimal digits are not read
            }
            // Integer words and decimal words are joined with nothing between them. "1250.50"
            // returns "หนึ่งพันสองร้อยห้าสิบบาทห้าสิบสตางค์".
            readoutdata = showdataread + showdigitread;
            
        }
        return readoutdata;
    }
	
	/**
	 * Reads the year from characters 0-3, the month from 5-6 and the day from 8-9, whatever the
	 * separators are. Input shorter than 10 characters throws StringIndexOutOfBoundsException.
	 */
	public String StringDDMMYYYY(String valueYYYYMMDD) {  
    	String DD = valueYYYYMMDD.substring(8,10);   
    	String MM = valueYYYYMMDD.substring(5,7);  
    	String YYYY = valueYYYYMMDD.substring(0,4);   
    	
    	return DD + "/" + MM + "/" + YYYY;   	
    }   // StringDDMMYYYY
	
	/**
	 * Needs mPrintService to be set already; onStart creates it just before calling this. The
	 * secure flag is passed unchanged to the service.
	 */
	private void connectDevice(boolean secure) {
		String address = PrinterBSID;
		if (!BluetoothAdapter.checkBluetoothAddress(address)) {
			return;
		}
		BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);

		// Attempt to connect to the device
		mPrintService.connect(device, secure);

	}
	
	/**
	 * The payload is encoded as TIS-620 after the init bytes; the buffer starts at 1024 bytes and
	 * grows as needed. If the encoding is unavailable, the exception is only printed and just the
	 * init bytes are written.
	 */
	private void writeData(String printData) {
		ByteArrayBuffer DataByte = new ByteArrayBuffer(1024);
		
		try {
			DataByte.append(cmd_init_prt, 0, cmd_init_prt.length);
			DataByte.append(printData.getBytes("TIS-620"),0,printData.getBytes("TIS-620").length);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		mPrintService.write(DataByte.toByteArray());
	}
	@Override
	public void onStart() {
		super.onStart();
		
		Log.i(TAG, "++ ON START ++");
		// Initialize the BluetoothPrintService to perform bluetooth connections
		if (mPrintService == null) {
			mPrintService = new BluetoothPrintService(this, mHandler);
		}
		// Called each time the screen starts. The printer address comes from onCreate, which has
		// already run.
		connectDevice(true);
		
		
        // The progress dialog is cancelable and is closed after a fixed 5 seconds from a
        // background thread, whatever the connection outcome, or by onDestroy if the screen goes
        // first. Done stays disabled until the handler reports a connected device.
        final ProgressDialog myPd_ring=ProgressDialog.show(this, "กรุณา รอซักครู่", "กำลังเชื่อมต่อเครื่องพิมพ์", true);
        myPd_ring.setCancelable(true);
        mPd_ring = myPd_ring;
        new Thread(new Runnable(){
        	@Override
        	public void run()
        	{
        		try {
        				Thread.sleep(5000);
        			}
	        		catch (Exception e) { }
        		myPd_ring.dismiss();
        	}
        }).start();
	}
	
	@Override
	public synchronized void onResume() {
		super.onResume();
		Log.i(TAG, "+ ON RESUME +");
		if (mPrintService != null) {
			// Only if the service has not started yet
			if (mPrintService.getState() == 0) {
				// Start the Bluetooth print services
				mPrintService.start();
			}
		}
	}
	
	@Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "--- ON DESTROY ---");
        // Dismisses the connecting dialog in case the 5-second thread has not closed it yet.
        if (mPd_ring != null) mPd_ring.dismiss();
        // Stop the Bluetooth  services
        if (mPrintService != null){
        	mPrintService.stop();
        }
        // Clearing the shared static field makes the next instance's onStart create a fresh
        // service instead of reusing a stopped one.
        mPrintService = null;
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();
    }
	// The Handler that gets information back from the BluetoothPrintService
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The only place Done is enabled, so printing is possible only after the service
			// reports a connected device.
			case MESSAGE_DEVICE_NAME:
				// save the connected device's name
				String deviceName = msg.getData().getString(DEVICE_NAME);
				Toast.makeText(getApplicationContext(),
						"Connected to " + deviceName, Toast.LENGTH_SHORT)
						.show();
				showEnabled();
				break;
			case MESSAGE_TOAST:
				// getInt on the TOAST key is passed to the resource-id form of makeText, so the
				// service must put a string resource id there. An alert follows and Done is
				// disabled again.
				Toast.makeText(getApplicationContext(),
						msg.getData().getInt(TOAST), Toast.LENGTH_SHORT).show();
				
				Function.Msg(PrintConfirmReportSalesByClass.this,"แจ้งเตือน","ไม่สามารถเชื่อมต่อ" +
						"อุปกรณ์ เนื่องจาก เกิดการขัดข้อง กรุณาตรวจสอบ เครื่องพิมพ์ใหม่ ");
				showDisabled();
				break;
			}
		}
	};
	/**
	 * A secure or insecure reconnect happens only on RESULT_OK. For the enable-Bluetooth request,
	 * RESULT_OK replaces the shared service with a new one; any other result shows a toast and
	 * finishes the screen.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (DEBUG)
			Log.d(TAG, "onActivityResult: " + resultCode);
		switch (requestCode) {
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
				// Bluetooth is now enabled
				// Initialize the BluetoothPrintService to perform bluetooth
				// connections
				mPrintService = new BluetoothPrintService(this, mHandler);
			} else {
				// User did not enable Bluetooth or an error occured
				Log.e(TAG, "BT is not enabled");
				Toast.makeText(this, R.string.bt_not_enabled_leaving,
						Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	}
	
	@Override
	public void onAttachedToWindow(){
		Log.d("BB","onAttachedToWindow");
      KeyguardManager.KeyguardLock key; 
      KeyguardManager km = (KeyguardManager)getSystemService(KEYGUARD_SERVICE); 
      //Use "keyguard" to disable the lock screen; needs the
      //DISABLE_KEYGUARD permission in the manifest
      key = km.newKeyguardLock("keyguard");
      // The lock is kept so onDetachedFromWindow can re-enable the keyguard when the window goes
      // away.
      key.disableKeyguard();
      mKeyguardLock = key;
      super.onAttachedToWindow();
	}
	@Override
	public void onDetachedFromWindow(){
		// Cleared after re-enabling so a second detach does not re-enable the keyguard again.
		if (mKeyguardLock != null) {
			mKeyguardLock.reenableKeyguard();
			mKeyguardLock = null;
		}
		super.onDetachedFromWindow();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
   
		// Back, Menu and Home are consumed with true after a toast, so their default actions do
		// not run here and the user leaves through Done or Cancel.
		if (keyCode == KeyEvent.KEYCODE_BACK) { //back button
	        Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
	        return true;
	    } else if (keyCode == KeyEvent.KEYCODE_MENU) { //menu button
	        Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
	        return true;
	    } else if (keyCode == KeyEvent.KEYCODE_HOME) { //home button
	    	Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
}
