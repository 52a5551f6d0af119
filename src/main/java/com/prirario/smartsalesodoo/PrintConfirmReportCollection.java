/*
 * Prints a collection report of customer payments for the date range in RBS.rFromDate and
 * RBS.rToDate to a paired Bluetooth printer. It uses a 48-column layout, or a 68-column 4-inch
 * layout when RBS.Use_Printer_INCH matches one of two values. On start the screen takes the first
 * bonded device, asks the shared static BluetoothPrintService to connect to it and shows a timed
 * progress dialog, and the handler enables Done only after the service reports a connected device
 * name. Pressing Done builds a header, detail blocks grouped by payment date with a subtotal per
 * date, and a footer of grand totals, then opens ActivityReportCollection and finishes. The
 * TagHeader, TagDetail and TagFooter fields carry text between the PaperPrint send calls, and
 * onDestroy stops and clears the service.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.prirario.smartsalesodoo.Common.FormatType;
import com.prirario.smartsalesodoo.PaperPrint.PaperColumn;
import com.prirario.smartsalesodoo.PaperPrint.PrinterType;
import com.prirario.smartsalesodoo.PaperPrint.Section;
import com.prirario.smartsalesodoo.PaperPrint.TextAlign;

import java.util.Set;

/**
 * Layout state lives in the PaperPrint field, whose column setup is reset before every group of
 * SetTextPrint calls because each builder switches between one, two, three and four columns within
 * the same section.
 */
public class PrintConfirmReportCollection extends Activity{

	private static final String TAG = "ReportCollection";	
	/**
	 * When true, onStart, onResume, onDestroy and onActivityResult write their log lines; the
	 * print methods log regardless of it.
	 */
	private static final boolean D = true;
	
	/**
	 * Request codes that onActivityResult compares: the first two choose a secure or insecure
	 * connect, the third rebuilds the print service after Bluetooth is switched on or closes the
	 * screen if it was refused.
	 */
	private static final int REQUEST_BT_CONNECT_SECURE = 1;
	private static final int REQUEST_BT_CONNECT_INSECURE = 2;
	private static final int REQUEST_ENABLE_BT = 3;
	
	private static final String CRLF = "\r\n";
	private static final byte   ESC = 0x1B;
	private static final String SPACE = " ";
	
	private static final String LEFT = "LEFT";
	private static final String RIGHT = "RIGHT";
	private static final String CENTER = "CENTER";	
	private static final String EXCL = "!"; 
	// Message types sent from the BluetoothPrintService Handler
    protected static final int MESSAGE_DEVICE_NAME = 1;
    /**
     * The handler reads this message's text with getInt under the TOAST key, so whatever posts it
     * must put a string resource id there, not a String.
     */
    protected static final int MESSAGE_TOAST = 2;
    protected static final int MESSAGE_READ = 3;
    /**
     * Bundle keys read by the handler: DEVICE_NAME holds the connected device's name and TOAST
     * holds the resource id of the failure text.
     */
    protected static final String DEVICE_NAME = "device_name";
    protected static final String TOAST = "toast";

	// Local Bluetooth adapter
	private BluetoothAdapter mBluetoothAdapter = null;
	// Member object for the Print services
	protected static BluetoothPrintService mPrintService = null;
	/**
	 * Done starts the print and stays disabled until the handler sees a connected device; Cancel
	 * is enabled in both button states so the user can always leave.
	 */
	private Button btnDone;
	private Button btnCancel;
	/**
	 * Address and name of the chosen paired device, set by getBluetoothDevice; an empty address
	 * makes connectDevice log and return without connecting.
	 */
	private String PrinterBSID = "";
	private String DeviceName = "";
	/**
	 * Kept so onDetachedFromWindow can re-enable the keyguard that onAttachedToWindow disabled.
	 */
	private KeyguardManager.KeyguardLock mKeyguardLock;
	/**
	 * Progress dialog from onStart, kept so onDestroy can dismiss it if the screen closes before
	 * the five-second timer does.
	 */
	private ProgressDialog mPd_ring;
	private String old_date;
	private String current_date;
	
	private String BTAddress;
	private String BTName;
	private Double sumNetTotal = 0.0;
	private Double GrandNetTotal = 0.0;
	
	/**
	 * Created in onCreate; every print method and both rule helpers call into them, so nothing may
	 * print before onCreate has run.
	 */
	Common CM ;
	PaperPrint PP ;
	
	/**
	 * Section buffers for header, detail rows and footer. A buffer is cleared only after its send
	 * reports success, so in the detail loop a failed send keeps its text and it goes out with the
	 * next batch.
	 */
	String TagHeader = "";
	String TagDetail = "";
	String TagFooter = "";
	/**
	 * Fixed dash rules held as fields; LineString declares a local with the same name as the
	 * first, so it builds its own rule and never reads or changes these.
	 */
	String _Line = "------------------------------------------------";
	String _LineZebra = "--------------------------------------------------------------------------";
	/**************************************************************
	 * Called when the activity is first created.
	 *************************************************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because the platform rejects window feature requests
		// once content has been added.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.confirmprint);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		Log.i("BB", "Print 1");
		// Order matters here: the buttons must be bound before showDisabled and the listener setup
		// touch them, and Done begins disabled until a connection is reported.
		bindWidgets();
		
		showDisabled();
				
		this.setWidgetsEventListener();
		
		
		// Created before any button can be enabled, since both print methods and UnderLine read
		// them.
		PP = new PaperPrint();
		CM = new Common();
		
		// Only chooses the device address here; the connection itself is started in onStart, which
		// runs after onCreate returns.
		getBluetoothDevice();
	}

	/**
	 * Keeps printing off while there is no connected printer, leaving Cancel usable to exit the
	 * screen.
	 */
	private void showDisabled() {
		btnDone.setEnabled(false);
		btnCancel.setEnabled(true);
	}
	
	/**
	 * Reached only from the handler when a device-name message arrives, that is after the service
	 * reports a connection.
	 */
	private void showEnabled() {
		btnDone.setEnabled(true);
		btnCancel.setEnabled(true);
	}
	
	/**************************************************************
	 * bindWidgets
	 *************************************************************/
	private void bindWidgets() {
		
		btnDone = (Button) findViewById(R.id.printdone);
		btnCancel = (Button) findViewById(R.id.printcancel);
	}

	/**************************************************************
	 * Set Button Event
	 *************************************************************/
	private void setWidgetsEventListener() {
		// Done runs the print method on the UI thread, then opens the report list with request
		// code 8 and finishes, so this screen is not left on the back stack after printing.
		btnDone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Either of these two exact strings selects the 68-column builder; every other
				// value of the setting falls through to the 48-column builder.
				if (RBS.Use_Printer_INCH.equals("4") || RBS.Use_Printer_INCH.equals("R6MzRg84k3M=")) {
					print_report_collection_4inch();
				}else{
					print_report_collection_3inch();
				}
				
				// Done and Cancel are the ways off this screen, because onKeyDown consumes the
				// Back key.
				Intent screen0 = new Intent(PrintConfirmReportCollection.this, ActivityReportCollection.class);
				startActivityForResult(screen0, 8);
				finish();
			}
		});
		
		btnCancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same navigation as Done, without printing anything.
				Intent screen0 = new Intent(PrintConfirmReportCollection.this, ActivityReportCollection.class);
				startActivityForResult(screen0, 8);
				finish();
			}
		});
	}
	
	/**
	 * Builds and sends the 48-column report in separate sends: header, column titles, detail rows
	 * in batches of ten, and the footer last. Two tiers of totals are kept: the g_Sum values per
	 * payment date, printed as a subtotal when the date changes and after the last row, and the
	 * g_Total values for the whole report, built by folding in each finished day's sums.
	 */
	private void print_report_collection_3inch(){

 	    String _SalesID = Sales.SalesName;
	 	String _SalesTargetID = RBS.rFromDate;
	 	String _SalesPeriod = RBS.rToDate;
	    	
	 	// _isLastPrint tells whether the newest row's batch was sent successfully, which decides
	 	// whether leftover detail text still needs a send after the loop; n_RowPerRound is the
	 	// batch size.
	 	boolean _isLastPrint = false;
	    int g_indexs = 0;
	    int indexRow = 0;
	    int n_RowPerRound = 10;
	    
	    // Sums for the payment date currently being printed, reset each time a new date starts.
	    double g_SumNetTotal = 0;
	    double g_SumTotalCash = 0;
	    double g_SumTotalCheq = 0;
	    double g_SumTotalCN = 0;
	    double g_SumTotalDC = 0;
	    
	    // Report-wide totals: g_Total grows on every row, the other four only when a day's sums
	    // are folded in.
	    double g_Total = 0.00;
	    double g_TotalCash = 0.00 ;
	    double g_TotalCheq = 0.00 ;
	    double g_TotalCN = 0.00 ;
	    double g_TotalDC = 0.00 ;
	    
//	    ******************************************************  Print head
	    TagHeader = "";
	    TagDetail = "";
	    TagFooter = "";
	    
	    PP.EnterLine(3);
	    // One column of 48 characters for the title and the three header lines.
	    PP.SetColumnPaper(PaperColumn.Column1.value, 1, 48, 0, 0, 0, 0, 0, 0, 0);
	    TagHeader = TagHeader + PP.SetTextPrint(PaperColumn.Column1,"รายงาน เก็บเงิน",TextAlign.Center, false);
	    PP.EnterLine(1);
	    TagHeader = TagHeader + PP.SetTextPrint(PaperColumn.Column1,"วันที่พิมพ์ "+RBS.CurrentDateTime("dd/MM/yyyy kk:mm:ss") ,TextAlign.Left, false);
	    TagHeader = TagHeader + PP.SetTextPrint(PaperColumn.Column1,"พนักงานขาย "+Sales.SalesName ,TextAlign.Left, false);
	    TagHeader = TagHeader + PP.SetTextPrint(PaperColumn.Column1,"วันที่ "+RBS.DateDDMMYYYY(RBS.rFromDate)+" ถึงวันที่ "+RBS.DateDDMMYYYY(RBS.rToDate),TextAlign.Left, false);
	    PP.EnterLine(2);	    
	    // The header goes out alone; on success the buffer is emptied and the line count kept by
	    // the PaperPrint instance is set back to zero, so the detail section counts its lines from
	    // zero.
	    if(PP.SendDataPrinter(mPrintService, Section.Header,PP.TotalNumLine(), TagHeader)){
	    	TagHeader = "";
	        PP.SetNewNumLine(0);
	    }
	    
//*****************************************************************  Print Detail
	    PP.SetColumnPaper(PaperColumn.Column3.value, 1, 20, 16, 12, 0, 0, 0, 0, 0);    
		// Column titles take two printed rows: 20+16+12 characters for customer, document and
		// amount, then four 12-character money columns, both adding up to 48. The boolean passed
		// to SetTextPrint is true for every cell except the last one of a row.
		TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column1,"ลูกค้า"	 ,TextAlign.Left, true);
		TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column2,"เอกสาร" ,TextAlign.Left, true);
		TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column3,"จำนวน " ,TextAlign.Right, false);	
		
		PP.SetColumnPaper(PaperColumn.Column4.value, 1, 12, 12, 12, 12, 0, 0, 0, 0);
 		TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column1,"เงินสด" 	 ,TextAlign.Right, true);
 		TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column2,"เช็ค" 		 ,TextAlign.Right, true);
 		TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column3,"ใบลดหนี้"  ,TextAlign.Right, true);
 		TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column4,"ส่วนลด" 	 ,TextAlign.Right, false);
 		
 	    PP.SetColumnPaper(PaperColumn.Column1.value, 1, 48, 0, 0, 0, 0, 0, 0, 0);
 	    TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column1, UnderLine() ,TextAlign.Left, false);
		
		// Titles are sent before the query runs; TagDetail is emptied right after whether or not
		// the send succeeded, so titles that failed to send are dropped instead of being repeated
		// in the first batch.
		if(PP.SendDataPrinter(mPrintService, Section.Detail,PP.TotalNumLine(), TagDetail)){
			TagDetail = "";
			PP.SetNewNumLine(0);		
		}
		TagDetail = "";
		
	 	// Gives one row per invoice within a payment, for payments whose status is P, R or C and
	 	// whose date lies within the two bounds, both inclusive. NetTotal adds the order net total
	 	// and the case insurance amount and subtracts case refund, bottle and refund amounts, each
	 	// taken as 0 when the invoice has no such document. Each Total column sums the
	 	// PaymentDetail amounts of one payment type for that invoice inside that payment. The
	 	// ORDER BY puts rows in PaymentDate order, which the date grouping below depends on.
	 	String strSQL = "SELECT H.PaymentNo,H.PaymentDate,H.SyncStatus,H.PaymentStatus"
                + " ,H.PaymentDate AS DisplayDate ,D.InvNo "
                + " ," 
                + " (ifnull((SELECT NetTotal FROM OrderHeader WHERE OrderNo = D.InvNo),0) "
                + " +ifnull((SELECT TotalAmount FROM CaseInsuranceHeader"
                + " WHERE RefNo = D.InvNo),0) "
                + " +ifnull((SELECT (TotalAmount*-1) FROM CaseRefundHeader "
                + " WHERE RefNo = D.InvNo),0) "
                + " +ifnull((SELECT (TotalAmount*-1) FROM BottleHeader "
                + " WHERE DocNo = D.InvNo),0) "
                + " +ifnull((SELECT (NetTotal*-1) FROM RefundHeader "
                + " WHERE RefundNo = D.InvNo),0) ) AS NetTotal"                   
                + " ,ifnull((SELECT -1 * NetTotal FROM RefundHeader "
                + " WHERE RefundNo = D.InvNo),0) AS NetTotal_R"
                + " ,(select Balance from Outstanding where InvNumber=D.InvNo)as Nettotal_OutStand "
                + " ,ifnull((SELECT NetTotal FROM OrderHeader "
                + " WHERE OrderNo = D.InvNo ),0) AS NetTotal_I"
                + " ,ifnull((SELECT SUM(PaymentAmt) FROM PaymentDetail "
                + " WHERE InvNo = D.InvNo AND PaymentType = 'CA' "
                + " AND PaymentNo = H.PaymentNo),0) AS TotalCash"
                + " ,ifnull((SELECT SUM(PaymentAmt) FROM PaymentDetail "
                + " WHERE InvNo = D.InvNo AND PaymentType = 'CQ' "
                + " AND PaymentNo = H.PaymentNo) ,0) AS TotalCheq"
                + " ,ifnull((SELECT SUM(PaymentAmt) FROM PaymentDetail "
                + " WHERE InvNo = D.InvNo AND PaymentType = 'DR' "
                + " AND PaymentNo = H.PaymentNo) ,0) AS TotalDraff"
                + " ,ifnull((SELECT SUM(PaymentAmt) FROM PaymentDetail "
                + " WHERE InvNo = D.InvNo AND PaymentType = 'CR' "
                + " AND PaymentNo = H.PaymentNo) ,0) AS TotalCredit"
                + " ,ifnull((SELECT SUM(PaymentAmt) FROM PaymentDetail "
                + " WHERE InvNo = D.InvNo AND PaymentType = 'TR' "
                + " AND PaymentNo = H.PaymentNo) ,0) AS TotalTransfer "
                + " ,ifnull((SELECT SUM(PaymentAmt) FROM PaymentDetail "
                + " WHERE InvNo = D.InvNo AND PaymentType = 'DC' "
                + " AND PaymentNo = H.PaymentNo) ,0) AS TotalDisc "
                + " ,ifnull((SELECT SUM(PaymentAmt) FROM PaymentDetail "
                + " WHERE InvNo = D.InvNo AND PaymentType = 'CN' "
                + " AND PaymentNo = H.PaymentNo) ,0) AS TotalDiscNote"
                + " ,ifnull((SELECT TotalCoupon FROM OrderHeader WHERE OrderNo = D.InvNo),0) AS TotalCoupon  ,C.CustName  FROM PaymentDetail D"
                + " INNER JOIN PaymentHeader H ON D.PaymentNo = H.PaymentNo INNER JOIN Customer C ON H.CustNo = C.CustNo "
                + " WHERE (H.PaymentDate >= ?"                
                + " AND H.PaymentDate <= ?) "
                + " GROUP BY H.PaymentNo,H.PaymentDate,D.InvNo ,H.TotalCash,H.TotalCheq,H.TotalDraff,H.TotalTransfer,H.TotalCoupon "
                + " ,H.TotalDiscNote,H.TotalOther,H.TotalDisc ,C.CustName,H.PaymentStatus,C.BusinessType HAVING H.PaymentStatus IN ('P','R','C') "
                + "  ORDER BY H.PaymentDate,D.InvNo,C.CustName,H.PaymentNo";
		
		// The two range values bind to the two placeholders in order, start date first; rows must
		// arrive sorted by date because the loop closes a day whenever the date differs from the
		// previous row, and unsorted rows would print one date in several blocks.
		Cursor cItem = SQLiteDB.Database().rawQuery(strSQL,
				new String[] { String.valueOf(RBS.rFromDate), String.valueOf(RBS.rToDate) });
	    // Counts invoice rows, cancelled ones included, and is printed in the footer as the bill
	    // count; when it is 0 the loop and the leftover send are skipped and the footer prints a
	    // count of 0 with zero totals.
	    int TotalRows = cItem.getCount(); 	    
	    if (TotalRows >0){
	    	if (cItem.moveToFirst()){
	    		String old_date = "";
	    		String PaymentNo = "";
				String PaymentDate = "";
				String InvNo = "";
	    		String CustName = "";
	    		double NetTotal = 0; 
	    		double Nettotal_OutStand = 0; 
	    		double TotalCash = 0; 
	    		double TotalCheq = 0; 
	    		double TotalDiscNote = 0; 
				double TotalDisc = 0;
	    		String PaymentStatus = ""; 
	    		
	    		g_Total = 0;
	    		g_TotalCash = 0;
	    		g_TotalCheq = 0;
	    		g_TotalCN = 0;
	    		g_TotalDC = 0;

	    		do{
	    			String current_date = "";
	    			PaymentNo = cItem.getString(cItem .getColumnIndexOrThrow("PaymentNo"));
	    			PaymentDate = cItem.getString(cItem .getColumnIndexOrThrow("PaymentDate"));            
	    			InvNo = cItem.getString(cItem .getColumnIndexOrThrow("InvNo"));
	    			CustName = cItem.getString(cItem .getColumnIndexOrThrow("CustName"));
	    			// Each amount is read as text, formatted by the Common instance with
	    			// FormatType.Double and parsed back, so the sums below are built from the
	    			// formatted values rather than the raw column contents.
	    			NetTotal = CM.NumberDouble(CM.NumberFormat(FormatType.Double,cItem.getString(cItem .getColumnIndexOrThrow("NetTotal"))));
	    			TotalCash = CM.NumberDouble(CM.NumberFormat(FormatType.Double,cItem .getString(cItem .getColumnIndexOrThrow("TotalCash"))));
	    			TotalCheq = CM.NumberDouble(CM.NumberFormat(FormatType.Double,cItem .getString(cItem .getColumnIndexOrThrow("TotalCheq"))));
	    			TotalDiscNote = CM.NumberDouble(CM.NumberFormat(FormatType.Double,cItem .getString(cItem .getColumnIndexOrThrow("TotalDiscNote"))));
	    			TotalDisc = CM.NumberDouble(CM.NumberFormat(FormatType.Double,cItem .getString(cItem .getColumnIndexOrThrow("TotalDisc"))));
	    			PaymentStatus = cItem .getString(cItem .getColumnIndexOrThrow("PaymentStatus"));
	    			
	    			current_date = PaymentDate;
	    			_isLastPrint = false;
	    			
	    			// Counts every row processed and is used only to time the batch sends.
	    			indexRow = indexRow + 1;
	    			// old_date starts empty, so the first row with a non-empty date opens a date
	    			// group; g_indexs counts opened groups, and the previous date's subtotal is
	    			// printed only from the second group on.
	    			if (!old_date.equals(current_date) ){
	    				g_indexs += 1;
	    				if (g_indexs > 1) {
	    					// print the subtotal of the previous date
	    					PP.EnterLine(1);
	    					// Subtotal row: the label with the closing date right-aligned in 36
	    					// characters, then that day's amount in 12.
	    					PP.SetColumnPaper(PaperColumn.Column2.value, 1, 36, 12, 0, 0, 0, 0, 0, 0);
	    					TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column1,"ยอดรวม  "+ RBS.DateDDMMYYYY(old_date) ,TextAlign.Right, true);
	    					TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column2,CM.NumberFormat(FormatType.Double,Double.valueOf(g_SumNetTotal)),TextAlign.Right, false);
	    					
	    					PP.SetColumnPaper(PaperColumn.Column4.value, 1, 12, 12, 12, 12, 0, 0, 0, 0);
	    					TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column1,CM.NumberFormat(FormatType.Double,Double.valueOf(g_SumTotalCash)),TextAlign.Right, true);
	    					TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column2,CM.NumberFormat(FormatType.Double,Double.valueOf(g_SumTotalCheq)),TextAlign.Right, true);
	    					TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column3,CM.NumberFormat(FormatType.Double,Double.valueOf(g_SumTotalCN)),TextAlign.Right, true);
	    					TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column4,CM.NumberFormat(FormatType.Double,Double.valueOf(g_SumTotalDC)),TextAlign.Right, false);
	    					
	    					PP.SetColumnPaper(PaperColumn.Column1.value, 1, 48, 0, 0, 0, 0, 0, 0, 0);
	    					
	    					TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column1, UnderLine() ,TextAlign.Left, false);
	    				}
	    				
	    				// *****************
	    				PP.SetColumnPaper(PaperColumn.Column1.value, 1, 48, 0, 0, 0, 0, 0, 0, 0);		                    	
	    				// Each date group starts with a line naming its date, printed before the
	    				// first row of that date.
	    				TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column1,"วันที่ "+RBS.DateDDMMYYYY(current_date) ,TextAlign.Left, false);

	    				old_date = current_date;
	    				
	    				// The finished day's sums are folded into the grand totals before being
	    				// reset; for the first group they are still zero, so the fold adds
	    				// nothing. Example: day one ends with cash 300 and day two with cash 200;
	    				// the fold when day two starts adds 300, the fold after the last row adds
	    				// 200, and the footer shows 500.
	    				g_TotalCash = g_TotalCash + g_SumTotalCash ;
	    				g_TotalCheq = g_TotalCheq + g_SumTotalCheq ;
	    				g_TotalCN = g_TotalCN + g_SumTotalCN ;
	    				g_TotalDC = g_TotalDC + g_SumTotalDC  ;

	    				// reset
	    				g_SumNetTotal=0;
	    				g_SumTotalCash = 0.00;
	    				g_SumTotalCheq = 0.00;
	    				g_SumTotalCN = 0.00;
	    				g_SumTotalDC = 0.00;
	    			}
	    			
	    			//Current Display
	    			
	    			if (PaymentStatus.equals("C")){
	    				// A cancelled payment keeps its row but shows the Thai word for cancelled
	    				// in place of the customer and zeroes every amount, so it adds nothing to
	    				// any day or grand total.
	    				CustName = "ยกเลิก";
	    				TotalCash = 0.00;
	    				TotalCheq = 0.00;
	    				TotalDiscNote = 0.00;
	    				TotalDisc = 0.00;
	    				Nettotal_OutStand = 0;
	    			}else{
	    				// When the invoice has no net total from the documents summed in the
	    				// query, the row amount becomes the sum of what was paid against it.
	    				// Example: NetTotal 0, cash 100, cheque 50, credit note 0, discount 0
	    				// gives 150; with NetTotal 420 the row shows 420 whatever was paid.
	    				if (NetTotal == 0 ){
	    					Nettotal_OutStand = NetTotal + TotalCash + TotalCheq + TotalDiscNote + TotalDisc;
	    				}else{
	    					Nettotal_OutStand = NetTotal;
	    				}
	    			}	
	    			
//	    			Cal Sum
	    			g_Total = g_Total + Nettotal_OutStand;
	    			// Each row amount goes into both the grand total and the day total; the
	    			// payment columns go only into the day sums, reaching the grand totals later
	    			// through the folds.
	    			g_SumNetTotal = g_SumNetTotal + Nettotal_OutStand;
	    			g_SumTotalCash = g_SumTotalCash + TotalCash;
	    			g_SumTotalCheq = g_SumTotalCheq + TotalCheq;
	    			g_SumTotalCN = g_SumTotalCN + TotalDiscNote;
	    			g_SumTotalDC = g_SumTotalDC + TotalDisc;
	    			
	    			
	    			// Detail rows reuse the title widths, 20+16+12 and four times 12, so values
	    			// line up under their headings.
	    			PP.SetColumnPaper(PaperColumn.Column3.value, 1, 20, 16, 12, 0, 0, 0, 0, 0);    
	    			TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column1,CustName ,TextAlign.Left, true);
	    			TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column2,InvNo ,TextAlign.Left, true);
	    			TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column3,CM.NumberFormat(FormatType.Double,Double.valueOf(Nettotal_OutStand)) ,TextAlign.Right, false);	
	    			
	    			PP.SetColumnPaper(PaperColumn.Column4.value, 1, 12, 12, 12, 12, 0, 0, 0, 0);
	    			TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column1,CM.NumberFormat(FormatType.Double,Double.valueOf(TotalCash)) ,TextAlign.Right, true);
	    			TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column2,CM.NumberFormat(FormatType.Double,Double.valueOf(TotalCheq)) ,TextAlign.Right, true);
	    			TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column3,CM.NumberFormat(FormatType.Double,Double.valueOf(TotalDiscNote)) ,TextAlign.Right, true);
	    			TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column4,CM.NumberFormat(FormatType.Double,Double.valueOf(TotalDisc)) ,TextAlign.Right, false);
	    			
	    			// ******************
	    			if (cItem.isLast()) {
	    				
	    				// After the final row the open day's subtotal is printed here, because no
	    				// later change of date would trigger it; PaymentDate still holds that
	    				// final row's date.
	    				PP.EnterLine(1);
	    				PP.SetColumnPaper(PaperColumn.Column2.value, 1, 36, 12, 0, 0, 0, 0, 0, 0);
	    				TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column1,"ยอดรวม  "+ RBS.DateDDMMYYYY(PaymentDate) ,TextAlign.Right, true);
	    				TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column2,CM.NumberFormat(FormatType.Double,Double.valueOf(g_SumNetTotal)),TextAlign.Right, false);
	    				
	    				PP.SetColumnPaper(PaperColumn.Column4.value, 1, 12, 12, 12, 12, 0, 0, 0, 0);
	    				TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column1,CM.NumberFormat(FormatType.Double,Double.valueOf(g_SumTotalCash)) ,TextAlign.Right, true);
	    				TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column2,CM.NumberFormat(FormatType.Double,Double.valueOf(g_SumTotalCheq)) ,TextAlign.Right, true);
	    				TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column3,CM.NumberFormat(FormatType.Double,Double.valueOf(g_SumTotalCN)) ,TextAlign.Right, true);
	    				TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column4,CM.NumberFormat(FormatType.Double,Double.valueOf(g_SumTotalDC)) ,TextAlign.Right, false);
	    				
	    				// The last day's sums are folded in only here, and they are not reset
	    				// afterwards, since the loop ends; without this fold the grand totals
	    				// would miss the last day.
	    				g_TotalCash = g_TotalCash + g_SumTotalCash ;
	    				g_TotalCheq = g_TotalCheq + g_SumTotalCheq ;
	    				g_TotalCN = g_TotalCN + g_SumTotalCN ;
	    				g_TotalDC = g_TotalDC + g_SumTotalDC  ;
	    			}
	    			
	    			// send the collected rows to the printer every n_RowPerRound rows
	    			if (indexRow % n_RowPerRound  == 0){
	    				// Every tenth row the batch goes out, and only a successful send empties
	    				// the buffer and sets _isLastPrint. Example: with 23 rows, sends follow
	    				// rows 10 and 20 and the last three rows plus the final subtotal go out
	    				// after the loop; with 20 rows the send at row 20 already holds the final
	    				// subtotal, so no further send is made.
	    				if(PP.SendDataPrinter(mPrintService, Section.Detail,PP.TotalNumLine(), TagDetail)){
	    					_isLastPrint = true;
	    					TagDetail = "";
	    					PP.SetNewNumLine(0);	    			
	    				}   
	    			}
	    			
	    		} while (cItem.moveToNext());
	    	}
	    }

	    
		// Skipped when the last row's batch was already sent; when there are no rows nothing is
		// sent here, and the footer follows the column titles directly.
		if(_isLastPrint==false){
			if (TotalRows > 0){
				if(PP.SendDataPrinter(mPrintService, Section.Detail,PP.TotalNumLine(), TagDetail)){
                    TagDetail = "";
                    PP.SetNewNumLine(0);	    			
				}			
			}	
		}	
		
		//** 3inch
		PP.SetColumnPaper(PaperColumn.Column1.value, 1, 48, 0, 0, 0, 0, 0, 0, 0);
		// Footer: a rule, then the bill count and the grand total in two 24-character halves, then
		// the four grand money totals in 12-character columns.
		TagFooter = TagFooter +PP.SetTextPrint(PaperColumn.Column1, UnderLine() ,TextAlign.Left, false);
		    
		PP.SetColumnPaper(PaperColumn.Column2.value, 1, 24, 24, 0, 0, 0, 0, 0, 0);
		// The count is TotalRows, so it counts invoice lines including cancelled ones, not
		// distinct payments.
		TagFooter = TagFooter +PP.SetTextPrint(PaperColumn.Column1,"รวมบิล  "+TotalRows ,TextAlign.Left, true);
		TagFooter = TagFooter +PP.SetTextPrint(PaperColumn.Column2,"รวมทั้งสิ้น "+CM.NumberFormat(FormatType.Double,Double.valueOf(g_Total)),TextAlign.Right, false);
			
		PP.SetColumnPaper(PaperColumn.Column4.value, 1, 12, 12, 12, 12, 0, 0, 0, 0);
		TagFooter = TagFooter +PP.SetTextPrint(PaperColumn.Column1,CM.NumberFormat(FormatType.Double,Double.valueOf(g_TotalCash)) ,TextAlign.Right, true);
		TagFooter = TagFooter +PP.SetTextPrint(PaperColumn.Column2,CM.NumberFormat(FormatType.Double,Double.valueOf(g_TotalCheq)) ,TextAlign.Right, true);
		TagFooter = TagFooter +PP.SetTextPrint(PaperColumn.Column3,CM.NumberFormat(FormatType.Double,Double.valueOf(g_TotalCN)) ,TextAlign.Right, true);
		TagFooter = TagFooter +PP.SetTextPrint(PaperColumn.Column4,CM.NumberFormat(FormatType.Double,Double.valueOf(g_TotalDC)) ,TextAlign.Right, false); 
	    		
			
		// Spacing lines are added before the footer is sent as the last section of the report.
		PP.EnterLine(3);
				
		if(PP.SendDataPrinter(mPrintService, Section.Footer,PP.TotalNumLine(), TagFooter)){
			TagFooter = "";
			PP.SetNewNumLine(0);	    			
		}  			 
	    
	}

	/**
	 * Builds the same report in the 68-column layout with rows from SQLiteDB.getReportCollect
	 * instead of the inline query. It differs from the 48-column builder in three ways: NetTotal
	 * is read as a double and rounded to two places, the row amount is NetTotal itself unless the
	 * payment is cancelled, and the subtotals and the grand total print the net amount minus the
	 * discount column.
	 */
	private void print_report_collection_4inch(){

	    String _SalesID = Sales.SalesName;
	    String _SalesTargetID = RBS.rFromDate;
	    String _SalesPeriod = RBS.rToDate;

	    boolean _isLastPrint = false;
	    int g_indexs = 0;
	    int indexRow = 0;
	    int n_RowPerRound = 10;

	    double g_SumNetTotal = 0;
	    double g_SumTotalCash = 0;
	    double g_SumTotalCheq = 0;
	    double g_SumTotalCN = 0;
	    double g_SumTotalDC = 0;

	    double g_Total = 0.00;
	    double g_TotalCash = 0.00 ;
	    double g_TotalCheq = 0.00 ;
	    double g_TotalCN = 0.00 ;
	    double g_TotalDC = 0.00 ;


		TagHeader = "";
		TagDetail = "";
		TagFooter = "";
	    //******************************************************  Print head
		PP.EnterLine(3);
	    // The widths here add up to 68, the 4-inch line width that LineString also uses for
	    // Zenrato.
	    PP.SetColumnPaper(PaperColumn.Column1.value, 1, 68, 0, 0, 0, 0, 0, 0, 0);
	    TagHeader = TagHeader + PP.SetTextPrint(PaperColumn.Column1,"รายงาน เก็บเงิน",TextAlign.Center, false);
		// This layout prints the print timestamp with dashes between day, month and year, the
		// 48-column layout with slashes.
		TagHeader = TagHeader + PP.SetTextPrint(PaperColumn.Column1,"วันที่พิมพ์ "+RBS.CurrentDateTime("dd-MM-yyyy kk:mm:ss") ,TextAlign.Left, false);
		TagHeader = TagHeader + PP.SetTextPrint(PaperColumn.Column1,"พนักงานขาย "+Sales.SalesName ,TextAlign.Left, false);
		TagHeader = TagHeader + PP.SetTextPrint(PaperColumn.Column1,"วันที่ "+RBS.DateDDMMYYYY(RBS.rFromDate)+" ถึงวันที่ "+RBS.DateDDMMYYYY(RBS.rToDate),TextAlign.Left, false);

		if(PP.SendDataPrinter(mPrintService, Section.Header,PP.TotalNumLine(), TagHeader)){
			TagHeader = "";
	        PP.SetNewNumLine(0);
	    }

		//*****************************************************************  Print Detail
	    PP.SetColumnPaper(PaperColumn.Column1.value, 1, 68, 0, 0, 0, 0, 0, 0, 0);
	    // The rule comes from LineString, whose width follows RBS.PrinterModel and the inch
	    // setting, so on some models it is shorter than the 68 columns set here or blank.
	    TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column1,LineString() ,TextAlign.Left, false);

		// Title widths 33+15+20 for customer, document and amount, then four 17-character money
		// columns, both adding up to 68.
		PP.SetColumnPaper(PaperColumn.Column3.value, 1, 33, 15, 20, 0, 0, 0, 0, 0);
		TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column1,"ลูกค้า"	 ,TextAlign.Left, true);
		TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column2,"เอกสาร" ,TextAlign.Left, true);
		TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column3,"จำนวน " ,TextAlign.Right, false);
		PP.SetColumnPaper(PaperColumn.Column4.value, 1, 17, 17, 17, 17, 0, 0, 0, 0);
		TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column1,"เงินสด" 	 ,TextAlign.Right, true);
		TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column2,"เช็ค" 		 ,TextAlign.Right, true);
		TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column3,"ใบลดหนี้"  ,TextAlign.Right, true);
		TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column4,"ส่วนลด" 	 ,TextAlign.Right, false);

		PP.SetColumnPaper(PaperColumn.Column1.value, 1, 68, 0, 0, 0, 0, 0, 0, 0);
		TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column1, LineString() ,TextAlign.Left, false);

		// As in the 48-column builder, TagDetail is emptied after this send whether or not it
		// succeeded.
		if(PP.SendDataPrinter(mPrintService, Section.Detail,PP.TotalNumLine(), TagDetail)){
			TagDetail = "";
			PP.SetNewNumLine(0);
		}
		TagDetail = "";

		//**************************************** Report Detail************************************************


		Cursor cItem 	= SQLiteDB.getReportCollect(RBS.rFromDate,RBS.rToDate);
		// Row values are declared once outside the loop and all of them are assigned again on each
		// pass, so nothing from a previous row leaks into the next one.
		String PaymentNo 	= "";
		String PaymentDate 	= "";
		String InvNo 		= "";
		String CustName 	= "";
		double NetTotal 	=  0;
		double Nettotal_OutStand = 0 ;
		double TotalCash 	= 0 ;
		double TotalCheq 	= 0 ;
		double TotalDiscNote = 0 ;
		double TotalDisc 	=  0;
		String PaymentStatus = "" ;

		// The date grouping needs rows ordered by PaymentDate, and that order has to come from
		// getReportCollect.
		int TotalRows = cItem.getCount();
	    if (TotalRows >0){
	    	if (cItem.moveToFirst()){
	    		String old_date = "";
	    		g_Total = 0;
	    		g_TotalCash = 0;
	    		g_TotalCheq = 0;
	    		g_TotalCN = 0;
	    		g_TotalDC = 0;
	    		do{
	    			String current_date = "";
	    			PaymentNo = cItem.getString(cItem	.getColumnIndexOrThrow("PaymentNo"));
	    			PaymentDate = cItem.getString(cItem .getColumnIndexOrThrow("PaymentDate"));
	    			InvNo = cItem.getString(cItem	.getColumnIndexOrThrow("InvNo"));
	    			CustName = cItem.getString(cItem	.getColumnIndexOrThrow("CustName"));
	    			// NetTotal is rounded to two places before use, so the day and grand totals
	    			// add up rounded row amounts.
	    			NetTotal = cItem.getDouble(cItem	.getColumnIndexOrThrow("NetTotal"));
	    			NetTotal = NumberFormat.round(NetTotal,2);

	    			// The payment columns are read as doubles but still passed through the Common
	    			// formatter and parser, as in the 48-column builder.
	    			TotalCash = CM.NumberDouble(CM.NumberFormat(FormatType.Double,cItem	.getDouble(cItem .getColumnIndexOrThrow("TotalCash"))));
	    			TotalCheq = CM.NumberDouble(CM.NumberFormat(FormatType.Double,cItem	.getDouble(cItem .getColumnIndexOrThrow("TotalCheq"))));
	    			TotalDiscNote = CM.NumberDouble(CM.NumberFormat(FormatType.Double,cItem	.getDouble(cItem .getColumnIndexOrThrow("TotalDiscNote"))));
	    			TotalDisc = CM.NumberDouble(CM.NumberFormat(FormatType.Double,cItem	.getDouble(cItem .getColumnIndexOrThrow("TotalDisc"))));

	    			Log.i("byDD","cItem.getColumnIndexOrThrow(NetTotal)="+cItem	.getDouble(cItem .getColumnIndexOrThrow("NetTotal"))+",NetTotal="+NetTotal);

	    			PaymentStatus = cItem	.getString(cItem.getColumnIndexOrThrow("PaymentStatus"));

	    			current_date = PaymentDate;
	    			_isLastPrint = false;

	    			indexRow = indexRow + 1;
	    			// Same date-change handling as the 48-column builder: a subtotal for the
	    			// previous date from the second group on, then a date line and a fold of the
	    			// finished day's sums.
	    			if (!old_date.equals(current_date) ){
	    				g_indexs += 1;
	    				if (g_indexs > 1) {
	    					// print foot
	    					PP.EnterLine(1);
	    					// Subtotal layout 48+20=68. The amount shown is the day's net total
	    					// minus the day's discount column. Example: rows adding up to 1,000
	    					// with discounts of 50 print 950, while the discount column still
	    					// shows 50.
	    					PP.SetColumnPaper(PaperColumn.Column2.value, 1, 48, 20, 0, 0, 0, 0, 0, 0);
	    					TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column1,"ยอดรวม  "+ RBS.DateDDMMYYYY(old_date) ,TextAlign.Right, true);
	    					TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column2,CM.NumberFormat(FormatType.Double,Double.valueOf(g_SumNetTotal - g_SumTotalDC)),TextAlign.Right, false);
	    					PP.SetColumnPaper(PaperColumn.Column4.value, 1, 17, 17, 17, 17, 0, 0, 0, 0);
	    					TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column1,CM.NumberFormat(FormatType.Double,Double.valueOf(g_SumTotalCash)),TextAlign.Right, true);
	    					TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column2,CM.NumberFormat(FormatType.Double,Double.valueOf(g_SumTotalCheq)),TextAlign.Right, true);
	    					TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column3,CM.NumberFormat(FormatType.Double,Double.valueOf(g_SumTotalCN)),TextAlign.Right, true);
	    					TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column4,CM.NumberFormat(FormatType.Double,Double.valueOf(g_SumTotalDC)),TextAlign.Right, false);
	    					PP.SetColumnPaper(PaperColumn.Column1.value, 1, 68, 0, 0, 0, 0, 0, 0, 0);
	    					// UnderLine is 48 dashes for Zenrato even on this 68-column layout.
	    					// LineString is the helper that adapts to the paper width.
	    					TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column1, UnderLine() ,TextAlign.Left, false);
	    				}

	    				// *****************
	    				PP.SetColumnPaper(PaperColumn.Column1.value, 1, 68, 0, 0, 0, 0, 0, 0, 0);
	    				TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column1,"วันที่ "+RBS.DateDDMMYYYY(current_date) ,TextAlign.Left, false);
	    				old_date = current_date;
	    				// Same fold-then-reset of the day's sums as the 48-column builder.
	    				g_TotalCash = g_TotalCash + g_SumTotalCash ;
	    				g_TotalCheq = g_TotalCheq + g_SumTotalCheq ;
	    				g_TotalCN = g_TotalCN + g_SumTotalCN ;
	    				g_TotalDC = g_TotalDC + g_SumTotalDC  ;
	    				// reset
	    				g_SumNetTotal=0;
	    				g_SumTotalCash = 0.00;
	    				g_SumTotalCheq = 0.00;
	    				g_SumTotalCN = 0.00;
	    				g_SumTotalDC = 0.00;
	    			}

	    			//Current Display
	    			if (PaymentStatus.equals("C")){
	    				// Cancelled payments are blanked exactly as in the 48-column builder and
	    				// contribute nothing to the sums.
	    				CustName = "ยกเลิก";
	    				TotalCash = 0.00;
	    				TotalCheq = 0.00;
	    				TotalDiscNote = 0.00;
	    				TotalDisc = 0.00;
	    				Nettotal_OutStand = 0;
	    			}else{
	    				// There is no fallback to the sum of payments here: an invoice whose
	    				// NetTotal is 0 shows 0 and adds 0.
	    				Nettotal_OutStand = NetTotal;
	    			}
	    			//Cal Sum
	    			g_Total = g_Total + Nettotal_OutStand;
	    			g_SumNetTotal = g_SumNetTotal + Nettotal_OutStand;
	    			g_SumTotalCash = g_SumTotalCash + TotalCash;
	    			g_SumTotalCheq = g_SumTotalCheq + TotalCheq;
	    			g_SumTotalCN = g_SumTotalCN + TotalDiscNote;
	    			g_SumTotalDC = g_SumTotalDC + TotalDisc;
	    			Log.i("byDD","PrintPayment>>InvNo="+InvNo+", Nettotal_OutStand="+Nettotal_OutStand);
	    			Log.i("byDD","PrintPayment>>CM.NumberFormat(Nettotal_OutStand)="+CM.NumberFormat(FormatType.Double,Double.valueOf(Nettotal_OutStand)));

	    			// Detail rows reuse the 68-column title widths so values line up under their
	    			// headings.
	    			PP.SetColumnPaper(PaperColumn.Column3.value, 1, 33, 15, 20, 0, 0, 0, 0, 0);
	    			TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column1,CustName ,TextAlign.Left, true);
	    			TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column2,InvNo ,TextAlign.Left, true);
	    			TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column3,CM.NumberFormat(FormatType.Double,Double.valueOf(Nettotal_OutStand)) ,TextAlign.Right, false);

	    			PP.SetColumnPaper(PaperColumn.Column4.value, 1, 17, 17, 17, 17, 0, 0, 0, 0);
	    			TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column1,CM.NumberFormat(FormatType.Double,Double.valueOf(TotalCash)) ,TextAlign.Right, true);
	    			TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column2,CM.NumberFormat(FormatType.Double,Double.valueOf(TotalCheq)) ,TextAlign.Right, true);
	    			TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column3,CM.NumberFormat(FormatType.Double,Double.valueOf(TotalDiscNote)) ,TextAlign.Right, true);
	    			TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column4,CM.NumberFormat(FormatType.Double,Double.valueOf(TotalDisc)) ,TextAlign.Right, false);
	    			// *****************
	    			if (cItem.isLast()) {
	    				// print foot
	    				PP.EnterLine(1);
	    				// Final subtotal for the last open date, built from PaymentDate of the
	    				// last row, since no date change follows it.
	    				PP.SetColumnPaper(PaperColumn.Column2.value, 1, 48, 20, 0, 0, 0, 0, 0, 0);
	    				TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column1,"ยอดรวม  "+ RBS.DateDDMMYYYY(PaymentDate) ,TextAlign.Right, true);
	    				TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column2,CM.NumberFormat(FormatType.Double,Double.valueOf(g_SumNetTotal - g_SumTotalDC)),TextAlign.Right, false);
	    				PP.SetColumnPaper(PaperColumn.Column4.value, 1, 17, 17, 17, 17, 0, 0, 0, 0);
	    				TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column1,CM.NumberFormat(FormatType.Double,Double.valueOf(g_SumTotalCash)),TextAlign.Right, true);
	    				TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column2,CM.NumberFormat(FormatType.Double,Double.valueOf(g_SumTotalCheq)),TextAlign.Right, true);
	    				TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column3,CM.NumberFormat(FormatType.Double,Double.valueOf(g_SumTotalCN)),TextAlign.Right, true);
	    				TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column4,CM.NumberFormat(FormatType.Double,Double.valueOf(g_SumTotalDC)),TextAlign.Right, false);

	    				// Last day's fold into the grand totals; the footer would be one day short
	    				// without it.
	    				g_TotalCash = g_TotalCash + g_SumTotalCash ;
	    				g_TotalCheq = g_TotalCheq + g_SumTotalCheq ;
	    				g_TotalCN = g_TotalCN + g_SumTotalCN ;
	    				g_TotalDC = g_TotalDC + g_SumTotalDC  ;
	    			}


	    			// Batches of ten rows, sent as in the 48-column builder; a failed send keeps
	    			// its text for the next one.
	    			if (indexRow % n_RowPerRound  == 0){
	    				if(PP.SendDataPrinter(mPrintService, Section.Detail,PP.TotalNumLine(), TagDetail)){
	    					_isLastPrint = true;
	    					TagDetail = "";
	    					PP.SetNewNumLine(0);
	    				}
	    			}
	    		} while (cItem.moveToNext());
	    	}
	    }


	    // Sends whatever the batching left behind, unless the final row's batch already went out.
	    if(_isLastPrint == false){

			if (TotalRows > 0){
				if(PP.SendDataPrinter(mPrintService, Section.Detail,PP.TotalNumLine(), TagDetail)){
					TagDetail = "";
			        PP.SetNewNumLine(0);
				}
			}	
		}	

		PP.SetColumnPaper(PaperColumn.Column1.value, 1, 68, 0, 0, 0, 0, 0, 0, 0);
	    TagFooter = TagFooter +PP.SetTextPrint(PaperColumn.Column1, LineString() ,TextAlign.Left, false);

	    // Footer uses 20+20+28=68: bill count, label, then the grand total minus all discounts.
	    // Example: g_Total 5,000 and g_TotalDC 120 print 4,880, while the discount column below
	    // still shows 120.
	    PP.SetColumnPaper(PaperColumn.Column3.value, 1, 20, 20, 28, 0, 0, 0, 0, 0);
	    TagFooter = TagFooter +PP.SetTextPrint(PaperColumn.Column1,"รวมบิล  "+TotalRows ,TextAlign.Left, true);
	    TagFooter = TagFooter +PP.SetTextPrint(PaperColumn.Column2,"รวมทั้งสิ้น",TextAlign.Right, true);
		TagFooter = TagFooter +PP.SetTextPrint(PaperColumn.Column3,CM.NumberFormat(FormatType.Double,Double.valueOf(g_Total - g_TotalDC)),TextAlign.Right, false);

		PP.SetColumnPaper(PaperColumn.Column4.value, 1, 17, 17, 17, 17, 0, 0, 0, 0);
	    TagFooter = TagFooter +PP.SetTextPrint(PaperColumn.Column1,CM.NumberFormat(FormatType.Double,Double.valueOf(g_TotalCash)) ,TextAlign.Right, true);
	    TagFooter = TagFooter +PP.SetTextPrint(PaperColumn.Column2,CM.NumberFormat(FormatType.Double,Double.valueOf(g_TotalCheq)) ,TextAlign.Right, true);
	    TagFooter = TagFooter +PP.SetTextPrint(PaperColumn.Column3,CM.NumberFormat(FormatType.Double,Double.valueOf(g_TotalCN)) ,TextAlign.Right, true);
	    TagFooter = TagFooter +PP.SetTextPrint(PaperColumn.Column4,CM.NumberFormat(FormatType.Double,Double.valueOf(g_TotalDC)) ,TextAlign.Right, false);

		// Spacing lines before the footer, which is the last send of the report.
		PP.EnterLine(3);
		if(PP.SendDataPrinter(mPrintService, Section.Footer,PP.TotalNumLine(), TagFooter)){
			TagFooter = "";
			PP.SetNewNumLine(0);
		}
	}
	
	/**
	 * A 68-column builder that matches print_report_collection_4inch except that it reads the
	 * payment columns and the logged NetTotal as strings, and raises indexRow after the row is
	 * built instead of before the date check. Because the counter only feeds the modulo test,
	 * batches still go out after rows 10, 20 and so on.
	 */
	private void print_report_collection_4inch_2017_05_23(){

 	    String _SalesID = Sales.SalesName;
	 	String _SalesTargetID = RBS.rFromDate;
	 	String _SalesPeriod = RBS.rToDate;
	    	
	 	boolean _isLastPrint = false;
	    int g_indexs = 0;
	    int indexRow = 0;
	    int n_RowPerRound = 10;
	    
	    double g_SumNetTotal = 0;
	    double g_SumTotalCash = 0;
	    double g_SumTotalCheq = 0;
	    double g_SumTotalCN = 0;
	    double g_SumTotalDC = 0;
	    
	    double g_Total = 0.00;
	    double g_TotalCash = 0.00 ;
	    double g_TotalCheq = 0.00 ;
	    double g_TotalCN = 0.00 ;
	    double g_TotalDC = 0.00 ;
	    
//	    ******************************************************  Print head
	    TagHeader = "";
	    TagDetail = "";
	    TagFooter = "";
	    
	    PP.EnterLine(3);
		// Header lines use one 68-character column, as in the other 68-column builder.
		PP.SetColumnPaper(PaperColumn.Column1.value, 1, 68, 0, 0, 0, 0, 0, 0, 0);
		TagHeader = TagHeader + PP.SetTextPrint(PaperColumn.Column1,"รายงาน เก็บเงิน",TextAlign.Center, false);

		TagHeader = TagHeader + PP.SetTextPrint(PaperColumn.Column1,"วันที่พิมพ์ "+RBS.CurrentDateTime("dd-MM-yyyy kk:mm:ss") ,TextAlign.Left, false);
	    TagHeader = TagHeader + PP.SetTextPrint(PaperColumn.Column1,"พนักงานขาย "+Sales.SalesName ,TextAlign.Left, false);
	    TagHeader = TagHeader + PP.SetTextPrint(PaperColumn.Column1,"วันที่ "+RBS.DateDDMMYYYY(RBS.rFromDate)+" ถึงวันที่ "+RBS.DateDDMMYYYY(RBS.rToDate),TextAlign.Left, false);

	    if(PP.SendDataPrinter(mPrintService, Section.Header,PP.TotalNumLine(), TagHeader)){
	    	TagHeader = "";
	        PP.SetNewNumLine(0);
	    }
	    
//*****************************************************************  Print Detail
		PP.SetColumnPaper(PaperColumn.Column1.value, 1, 68, 0, 0, 0, 0, 0, 0, 0);
		// Title block between two LineString rules, with the same 33+15+20 and four 17-character
		// widths as the other 68-column builder.
		TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column1,LineString() ,TextAlign.Left, false);

		PP.SetColumnPaper(PaperColumn.Column3.value, 1, 33, 15, 20, 0, 0, 0, 0, 0);
		TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column1,"ลูกค้า"	 ,TextAlign.Left, true);
		TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column2,"เอกสาร" ,TextAlign.Left, true);
		TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column3,"จำนวน " ,TextAlign.Right, false);

		PP.SetColumnPaper(PaperColumn.Column4.value, 1, 17, 17, 17, 17, 0, 0, 0, 0);
		TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column1,"เงินสด" 	 ,TextAlign.Right, true);
		TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column2,"เช็ค" 		 ,TextAlign.Right, true);
		TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column3,"ใบลดหนี้"  ,TextAlign.Right, true);
		TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column4,"ส่วนลด" 	 ,TextAlign.Right, false);
 		
		PP.SetColumnPaper(PaperColumn.Column1.value, 1, 68, 0, 0, 0, 0, 0, 0, 0);
		TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column1, LineString() ,TextAlign.Left, false);
		
		// Titles go out before the query; TagDetail is emptied afterwards whether or not the send
		// succeeded.
		if(PP.SendDataPrinter(mPrintService, Section.Detail,PP.TotalNumLine(), TagDetail)){
			TagDetail = "";
			PP.SetNewNumLine(0);		
		}
		TagDetail = "";

		// Rows come from getReportCollect and must be ordered by PaymentDate for the date grouping
		// to work.
		Cursor cItem 	= SQLiteDB.getReportCollect(RBS.rFromDate,RBS.rToDate);
		String PaymentNo 	= "";
		String PaymentDate 	= "";
		String InvNo 		= "";
		String CustName 	= "";
		double NetTotal 	=  0;
		double Nettotal_OutStand = 0 ;
		double TotalCash 	= 0 ;
		double TotalCheq 	= 0 ;
		double TotalDiscNote = 0 ;
		double TotalDisc 	=  0;
		String PaymentStatus = "" ;
		
		int TotalRows = cItem.getCount();
	    if (TotalRows >0){
	    	if (cItem.moveToFirst()){
	    		String old_date = "";
	    		g_Total = 0;
	    		g_TotalCash = 0;
	    		g_TotalCheq = 0;
	    		g_TotalCN = 0;
	    		g_TotalDC = 0;
	    		do{
	    			String current_date = "";
	    			PaymentNo = cItem.getString(cItem	.getColumnIndexOrThrow("PaymentNo"));
	    			PaymentDate = cItem.getString(cItem .getColumnIndexOrThrow("PaymentDate"));
	    			InvNo = cItem.getString(cItem	.getColumnIndexOrThrow("InvNo"));
	    			CustName = cItem.getString(cItem	.getColumnIndexOrThrow("CustName"));
	    			NetTotal = cItem.getDouble(cItem	.getColumnIndexOrThrow("NetTotal"));
	    			// NetTotal is read as a double and rounded to two places before it is summed.
	    			NetTotal = NumberFormat.round(NetTotal,2);

	    			// Unlike the other 68-column builder, these amounts are read as text before
	    			// being formatted and parsed back.
	    			TotalCash = CM.NumberDouble(CM.NumberFormat(FormatType.Double,cItem	.getString(cItem .getColumnIndexOrThrow("TotalCash"))));
	    			TotalCheq = CM.NumberDouble(CM.NumberFormat(FormatType.Double,cItem	.getString(cItem .getColumnIndexOrThrow("TotalCheq"))));
	    			TotalDiscNote = CM.NumberDouble(CM.NumberFormat(FormatType.Double,cItem	.getString(cItem .getColumnIndexOrThrow("TotalDiscNote"))));
	    			TotalDisc = CM.NumberDouble(CM.NumberFormat(FormatType.Double,cItem	.getString(cItem .getColumnIndexOrThrow("TotalDisc"))));

	    			Log.i("byDD","cItem.getColumnIndexOrThrow(NetTotal)="+cItem	.getString(cItem .getColumnIndexOrThrow("NetTotal"))+",NetTotal="+NetTotal);

	    			PaymentStatus = cItem	.getString(cItem.getColumnIndexOrThrow("PaymentStatus"));

	    			current_date = PaymentDate;
	    			_isLastPrint = false;

	    			// A new date prints the previous day's discounted subtotal from the second
	    			// group on, then the new date line, then folds and resets the day's sums.
	    			if (!old_date.equals(current_date) ){
	    				g_indexs += 1;
	    				if (g_indexs > 1) {
	    					// print foot
	    					PP.EnterLine(1);
	    					PP.SetColumnPaper(PaperColumn.Column2.value, 1, 48, 20, 0, 0, 0, 0, 0, 0);
	    					TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column1,"ยอดรวม  "+ RBS.DateDDMMYYYY(old_date) ,TextAlign.Right, true);
	    					// Prints the day's net total minus its discount column, as in the
	    					// other 68-column builder.
	    					TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column2,CM.NumberFormat(FormatType.Double,Double.valueOf(g_SumNetTotal - g_SumTotalDC)),TextAlign.Right, false);
	    					PP.SetColumnPaper(PaperColumn.Column4.value, 1, 17, 17, 17, 17, 0, 0, 0, 0);
	    					TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column1,CM.NumberFormat(FormatType.Double,Double.valueOf(g_SumTotalCash)),TextAlign.Right, true);
	    					TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column2,CM.NumberFormat(FormatType.Double,Double.valueOf(g_SumTotalCheq)),TextAlign.Right, true);
	    					TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column3,CM.NumberFormat(FormatType.Double,Double.valueOf(g_SumTotalCN)),TextAlign.Right, true);
	    					TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column4,CM.NumberFormat(FormatType.Double,Double.valueOf(g_SumTotalDC)),TextAlign.Right, false);
	    					PP.SetColumnPaper(PaperColumn.Column1.value, 1, 68, 0, 0, 0, 0, 0, 0, 0);
	    					TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column1, UnderLine() ,TextAlign.Left, false);
	    				}

	    				// *****************
	    				PP.SetColumnPaper(PaperColumn.Column1.value, 1, 68, 0, 0, 0, 0, 0, 0, 0);
	    				TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column1,"วันที่ "+RBS.DateDDMMYYYY(current_date) ,TextAlign.Left, false);
	    				old_date = current_date;
	    				g_TotalCash = g_TotalCash + g_SumTotalCash ;
	    				g_TotalCheq = g_TotalCheq + g_SumTotalCheq ;
	    				g_TotalCN = g_TotalCN + g_SumTotalCN ;
	    				g_TotalDC = g_TotalDC + g_SumTotalDC  ;
	    				// reset
	    				g_SumNetTotal=0;
	    				g_SumTotalCash = 0.00;
	    				g_SumTotalCheq = 0.00;
	    				g_SumTotalCN = 0.00;
	    				g_SumTotalDC = 0.00;
	    			}

	    			//Current Display
	    			if (PaymentStatus.equals("C")){
	    				CustName = "ยกเลิก";
	    				TotalCash = 0.00;
	    				TotalCheq = 0.00;
	    				TotalDiscNote = 0.00;
	    				TotalDisc = 0.00;
	    				Nettotal_OutStand = 0;
	    			}else{
	    				// No fallback here either: a NetTotal of 0 is shown and summed as 0.
	    				Nettotal_OutStand = NetTotal;
	    			}
	    			//Cal Sum
	    			g_Total = g_Total + Nettotal_OutStand;
	    			g_SumNetTotal = g_SumNetTotal + Nettotal_OutStand;
	    			g_SumTotalCash = g_SumTotalCash + TotalCash;
	    			g_SumTotalCheq = g_SumTotalCheq + TotalCheq;
	    			g_SumTotalCN = g_SumTotalCN + TotalDiscNote;
	    			g_SumTotalDC = g_SumTotalDC + TotalDisc;
	    			Log.i("byDD","PrintPayment>>InvNo="+InvNo+", Nettotal_OutStand="+Nettotal_OutStand);
	    			Log.i("byDD","PrintPayment>>CM.NumberFormat(Nettotal_OutStand)="+CM.NumberFormat(FormatType.Double,Double.valueOf(Nettotal_OutStand)));

	    			PP.SetColumnPaper(PaperColumn.Column3.value, 1, 33, 15, 20, 0, 0, 0, 0, 0);
	    			TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column1,CustName ,TextAlign.Left, true);
	    			TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column2,InvNo ,TextAlign.Left, true);
	    			TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column3,CM.NumberFormat(FormatType.Double,Double.valueOf(Nettotal_OutStand)) ,TextAlign.Right, false);

	    			PP.SetColumnPaper(PaperColumn.Column4.value, 1, 17, 17, 17, 17, 0, 0, 0, 0);
	    			TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column1,CM.NumberFormat(FormatType.Double,Double.valueOf(TotalCash)) ,TextAlign.Right, true);
	    			TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column2,CM.NumberFormat(FormatType.Double,Double.valueOf(TotalCheq)) ,TextAlign.Right, true);
	    			TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column3,CM.NumberFormat(FormatType.Double,Double.valueOf(TotalDiscNote)) ,TextAlign.Right, true);
	    			TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column4,CM.NumberFormat(FormatType.Double,Double.valueOf(TotalDisc)) ,TextAlign.Right, false);
	    			// *****************
	    			if (cItem.isLast()) {
	    				// print foot
	    				PP.EnterLine(1);
	    				PP.SetColumnPaper(PaperColumn.Column2.value, 1, 48, 20, 0, 0, 0, 0, 0, 0);
	    				TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column1,"ยอดรวม  "+ RBS.DateDDMMYYYY(PaymentDate) ,TextAlign.Right, true);
	    				TagDetail = TagDetail + PP.SetTextPrint(PaperColumn.Column2,CM.NumberFormat(FormatType.Double,Double.valueOf(g_SumNetTotal - g_SumTotalDC)),TextAlign.Right, false);
	    				PP.SetColumnPaper(PaperColumn.Column4.value, 1, 17, 17, 17, 17, 0, 0, 0, 0);
	    				TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column1,CM.NumberFormat(FormatType.Double,Double.valueOf(g_SumTotalCash)),TextAlign.Right, true);
	    				TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column2,CM.NumberFormat(FormatType.Double,Double.valueOf(g_SumTotalCheq)),TextAlign.Right, true);
	    				TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column3,CM.NumberFormat(FormatType.Double,Double.valueOf(g_SumTotalCN)),TextAlign.Right, true);
	    				TagDetail = TagDetail +PP.SetTextPrint(PaperColumn.Column4,CM.NumberFormat(FormatType.Double,Double.valueOf(g_SumTotalDC)),TextAlign.Right, false);

	    				g_TotalCash = g_TotalCash + g_SumTotalCash ;
	    				g_TotalCheq = g_TotalCheq + g_SumTotalCheq ;
	    				g_TotalCN = g_TotalCN + g_SumTotalCN ;
	    				g_TotalDC = g_TotalDC + g_SumTotalDC  ;
	    			}


	    			// Counted after the row is built; with 23 rows sends follow rows 10 and 20 and
	    			// the rest goes out after the loop.
	    			indexRow = indexRow + 1;
	    			if (indexRow % n_RowPerRound  == 0){
	    				if(PP.SendDataPrinter(mPrintService, Section.Detail,PP.TotalNumLine(), TagDetail)){
	    					_isLastPrint = true;
	    					TagDetail = "";
	    					PP.SetNewNumLine(0);
	    				}
	    			}
	    		} while (cItem.moveToNext());
	    	}
	    }

	    
		// Leftover rows are sent unless the last row's batch already went out.
		if(_isLastPrint==false){
			if (TotalRows > 0){
				if(PP.SendDataPrinter(mPrintService, Section.Detail,PP.TotalNumLine(), TagDetail)){
					TagDetail = "";
			        PP.SetNewNumLine(0);	    			
				}
			}	
		}	
		
		
//** 4Inch
		PP.SetColumnPaper(PaperColumn.Column1.value, 1, 68, 0, 0, 0, 0, 0, 0, 0);
		TagFooter = TagFooter +PP.SetTextPrint(PaperColumn.Column1, LineString() ,TextAlign.Left, false);
			    
		PP.SetColumnPaper(PaperColumn.Column3.value, 1, 20, 20, 28, 0, 0, 0, 0, 0);
		TagFooter = TagFooter +PP.SetTextPrint(PaperColumn.Column1,"รวมบิล  "+TotalRows ,TextAlign.Left, true);
		TagFooter = TagFooter +PP.SetTextPrint(PaperColumn.Column2,"รวมทั้งสิ้น",TextAlign.Right, true);
		// Grand total printed minus all discounts, matching the discounted day subtotals.
		TagFooter = TagFooter +PP.SetTextPrint(PaperColumn.Column3,CM.NumberFormat(FormatType.Double,Double.valueOf(g_Total - g_TotalDC)),TextAlign.Right, false);
			    
		PP.SetColumnPaper(PaperColumn.Column4.value, 1, 17, 17, 17, 17, 0, 0, 0, 0);
		TagFooter = TagFooter +PP.SetTextPrint(PaperColumn.Column1,CM.NumberFormat(FormatType.Double,Double.valueOf(g_TotalCash)) ,TextAlign.Right, true);
		TagFooter = TagFooter +PP.SetTextPrint(PaperColumn.Column2,CM.NumberFormat(FormatType.Double,Double.valueOf(g_TotalCheq)) ,TextAlign.Right, true);
		TagFooter = TagFooter +PP.SetTextPrint(PaperColumn.Column3,CM.NumberFormat(FormatType.Double,Double.valueOf(g_TotalCN)) ,TextAlign.Right, true);
		TagFooter = TagFooter +PP.SetTextPrint(PaperColumn.Column4,CM.NumberFormat(FormatType.Double,Double.valueOf(g_TotalDC)) ,TextAlign.Right, false);
	    		
			
		// Spacing lines before the footer is sent as the final section.
		PP.EnterLine(3);
		
		if(PP.SendDataPrinter(mPrintService, Section.Footer,PP.TotalNumLine(), TagFooter)){
			TagFooter = "";
			PP.SetNewNumLine(0);	    			
		}  			 
		
	}
	
	/**
	 * Returns a dash rule matching the line width of the configured printer model. For Zenrato it
	 * is 68 for either 4-inch setting and 48 otherwise. For Zebra it is always 78. For Sewoo or
	 * any other model it is an empty string.
	 */
	private String LineString(){
		// _Line here is a local that hides the field of the same name, so the field is left as it
		// is.
		int mNumber = 0 ;
		String _Line = "";
		
		if (RBS.PrinterModel.equals("Zenrato")){
			// The same two inch values that select the 68-column builder pick the 68-dash rule,
			// keeping rule width and layout width equal.
			if (RBS.Use_Printer_INCH.equals("4") || RBS.Use_Printer_INCH.equals("R6MzRg84k3M=")){
				mNumber = 68;
			}else{
				mNumber = 48;
			}
			_Line = CM.RepeatString("-", mNumber);
		}else if (RBS.PrinterModel.equals("Zebra")){
			mNumber = 78;
			_Line = CM.RepeatString("-", mNumber);
		}else if (RBS.PrinterModel.equals("Sewoo")){
				
		}
		
		return _Line;
	}

	/**
	 * Dash rule chosen by PaperPrint's printer type rather than by paper size: 48 for Zenrato and
	 * 78 for Zebra. For Sewoo or any other type it is empty, so the rule line prints blank.
	 */
	private String UnderLine(){
		
		String _Tag = "";

		// Reads the type held by the PaperPrint instance, which may differ from RBS.PrinterModel
		// that LineString checks, so the two rules can differ for the same printer.
		if (PP.GetPrinterType().equals(PrinterType.Zenrato)){
			
			_Tag = CM.RepeatString("-", 48);

		}else if (PP.GetPrinterType().equals(PrinterType.Zebra)){
			
			_Tag = CM.RepeatString("-", 78);

		}else if (PP.GetPrinterType().equals(PrinterType.Sewoo)){
				
		}
		
		return _Tag;
	}
	

	/**************************************************************
	 * Get Devices Paired
	 *************************************************************/
	private void getBluetoothDevice() {

		// Reset first so the loop keeps the first device it sees, and so a device with no paired
		// printers ends with both strings empty.
		PrinterBSID = "";
		DeviceName = "";
		// The bonded set lists paired devices only, not devices currently in range.
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		
		Set<BluetoothDevice> pairedDevices = mBluetoothAdapter
				.getBondedDevices();
		
		if (pairedDevices.size() > 0) {
			for (BluetoothDevice device : pairedDevices) {
				// Keeps only the first device the set's iterator yields; with several paired
				// devices the chosen one follows that order, not any name or type match.
				if(PrinterBSID.equals("")){
					PrinterBSID = device.getAddress();
					DeviceName = device.getName();
				}
			}
		}
		Log.i("BB", "Device : " + PrinterBSID);
	}

	/**************************************************************
	 * Connect Devices Paired
	 *************************************************************/
	private void connectDevice(boolean secure) {
		// Get the device MAC address
		String address = PrinterBSID;
		// checkBluetoothAddress accepts only the colon-separated upper-case hex form, so an empty
		// address from getBluetoothDevice stops here with a log line.
		if (!BluetoothAdapter.checkBluetoothAddress(address)) {
			Log.e(TAG, "No paired device to connect");
			return;
		}
		// Get the BluetoothDevice object
		BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
		// Attempt to connect to the device
		mPrintService.connect(device, secure);
	}

	@Override
	public void onStart() {
		super.onStart();
		if (D)
			Log.i(TAG, "++ ON START ++");
		
			// The service is a static field shared across instances; it is built with this
			// activity's handler only when none exists, and onDestroy clears it so the next screen
			// builds one bound to its own handler.
			if (mPrintService == null) {
				mPrintService = new BluetoothPrintService(this, mHandler);
			}

			// A secure connection is attempted on every start, including when the screen comes
			// back from the background.
			connectDevice(true);
			
			// Created on the UI thread and cancelable, so the user can close it before the timer
			// does.
			final ProgressDialog myPd_ring = ProgressDialog.show(PrintConfirmReportCollection.this, "กรุณา รอซักครู่", "กำลังเชื่อมต่อเครื่องพิมพ์",
                true);
			myPd_ring.setCancelable(true);
			mPd_ring = myPd_ring;
			
			// The progress dialog closes after a fixed 5 seconds whether or not the connection
			// finished, or when the screen is destroyed before then. Connection success is shown separately by the toast and by Done becoming
			// enabled.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// An interrupted sleep just ends the wait early; the dialog is still
						// dismissed.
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
		if (D)
			Log.i(TAG, "+ ON RESUME +");

		if (mPrintService != null) {
			// Only start the service while it is still in its initial state
			if (mPrintService.getState() == 0) {

				// Start the Bluetooth print services
				mPrintService.start();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (D)
			Log.i(TAG, "--- ON DESTROY ---");
		// Dismissed here in case the timer has not fired yet, so the dialog window is not left
		// attached to a destroyed activity.
		if (mPd_ring != null) mPd_ring.dismiss();
		// Stop the Bluetooth print services
		if (mPrintService != null)
			mPrintService.stop();
		// Cleared so the next onStart creates a fresh service; the static field would otherwise
		// outlive this activity and keep its handler.
		mPrintService = null;
		
		Runtime.getRuntime().gc();
		System.gc();
        super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (D)
			Log.d(TAG, "onActivityResult: " + resultCode);
		switch (requestCode) {

		case REQUEST_BT_CONNECT_SECURE:
			// Connects only when the returning activity reports success; any other result leaves
			// the current state unchanged.
			if (resultCode == Activity.RESULT_OK) {
				connectDevice(true);
			}
			break;

		case REQUEST_BT_CONNECT_INSECURE:
			if (resultCode == Activity.RESULT_OK) {
				connectDevice(false);
			}
			break;

		// Success builds a new service with this activity's handler; refusal shows a short notice
		// and closes the screen.
		case REQUEST_ENABLE_BT:
			// When the request to enable Bluetooth returns
			if (resultCode == Activity.RESULT_OK) {
				// Bluetooth is now enabled, so set up the print service
				mPrintService = new BluetoothPrintService(this, mHandler);
			} else {
				// User did not enable Bluetooth or an error occurred
				Log.e(TAG, "BT is not enabled");
				Toast.makeText(this, R.string.bt_not_enabled_leaving,
						Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	}

	/**
	 * Created as a field initializer, so it binds to the looper of the thread constructing the
	 * activity, the main thread, and its cases may safely change the buttons.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// A device-name message means the service has connected, and this is the one place
			// Done becomes enabled.
			case MESSAGE_DEVICE_NAME:
				// read the connected device's name
				String mConnectedDeviceName = msg.getData().getString(
						DEVICE_NAME);
				Toast.makeText(getApplicationContext(),
						"Connected to " + mConnectedDeviceName,
						Toast.LENGTH_SHORT).show();
				showEnabled();
				break;
			case MESSAGE_TOAST:
				// The toast text comes from getInt, so it is shown as a string resource id; an
				// alert in Thai follows and Done is disabled again, so printing stays blocked
				// until the next device-name message.
				Toast.makeText(getApplicationContext(),
						msg.getData().getInt(TOAST), Toast.LENGTH_SHORT).show();
				 Function.Msg(PrintConfirmReportCollection.this, "แจ้งเตือน", "ไม่สามารถเชื่อมต่ออุปกรณ์ เนื่องจาก เกิดการขัดข้อง กรุณาตรวจสอบ เครื่องพิมพ์ใหม่ ");
				 showDisabled();
				break;
			}
		}
	};
	
	@Override
	public void onAttachedToWindow()
	{
		Log.d("BB", "onAttachedToWindow");
	    // The keyguard stays disabled for as long as the window is attached, so the screen can be
	    // used without unlocking the device.
	    KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		KeyguardManager.KeyguardLock keyguardLock =  keyguardManager.newKeyguardLock("keyguard");
		keyguardLock.disableKeyguard();
		mKeyguardLock = keyguardLock;
	    super.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		// The null check covers a detach that happens without a prior attach.
		if (mKeyguardLock != null) mKeyguardLock.reenableKeyguard();
		super.onDetachedFromWindow();
	}
	
	/* Handle OSB Button */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true stops the default handling, so Back does not finish the activity and only
        // Done or Cancel leave the screen.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
            return true;
        }
        
        // Menu is consumed the same way, with only a toast shown.
        if(keyCode == KeyEvent.KEYCODE_MENU) {
            Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
            return true;
        }
        
        if(keyCode == KeyEvent.KEYCODE_HOME) {
            Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
            return true;
        }
     
        // Every other key keeps the default handling.
        return super.onKeyDown(keyCode, event);
    }

}
