/*
 * Prints the van's stock balance as a report on a Bluetooth printer, then hands control back to
 * ActivityReportStockBalance. onCreate binds the two buttons with Done disabled and stores the
 * first bonded device's address in PrinterBSID. onStart creates the static mPrintService if none
 * exists and asks it to connect, and mHandler enables Done only when a device-name message
 * arrives. Done uses the RBS settings to pick one of three layout builders; each builds header
 * text, queries StockOnVan rows for Sales.VanNo filtered by the RBS class and category codes,
 * sends detail rows in batches of ten, then sends a footer. The builders share TagHeader,
 * TagDetail and TagFooter and call PP.SetNewNumLine(0) after each send that returns true;
 * onDestroy stops the shared service and clears it.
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

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Set;
import java.util.TimeZone;

import org.apache.http.util.ByteArrayBuffer;

public class PrintConfirmReportStockBalance extends Activity {
 
 	/**
 	 * Created in onCreate; LineString and UnderLine call CM.RepeatString through it, so neither
 	 * may run before onCreate has finished.
 	 */
 	Common CM;
	private static final String EXCL = "!";
	private static final String LEFT = "LEFT";
	private static final String RIGHT = "RIGHT";
	private static final String CENTER = "CENTER";
	private static final String CRLF = "\r\n";
	private static final String SPACE = " ";
    private static final byte ESC = 0x1B;

    /**
     * Compile-time switch for the debug logging; because it is true, every if(D) log call in the
     * print methods and lifecycle callbacks runs.
     */
    private static final boolean D = true;
    private static final String TAG = "ReportStockBalance";

	// Message types sent from the BluetoothPrintService Handler
    protected static final int MESSAGE_DEVICE_NAME = 1;
    /**
     * Handler message codes. mHandler's switch acts only on MESSAGE_DEVICE_NAME and MESSAGE_TOAST,
     * so a message carrying MESSAGE_READ or any other what value falls through the switch with no
     * effect.
     */
    protected static final int MESSAGE_READ = 3;
    protected static final int MESSAGE_TOAST = 2;

    // Key names received from the BluetoothPrintService Handler
    protected static final String DEVICE_NAME = "device_name";
    /**
     * Bundle keys that mHandler reads: DEVICE_NAME is read as a string for the connected toast,
     * and TOAST is read as an int and passed to Toast.makeText.
     */
    protected static final String TOAST = "toast";
    /**
     * Static, so every instance of this activity shares it. onStart creates it only when it is
     * null, onActivityResult replaces it after Bluetooth is enabled, the print methods write
     * through it, and onDestroy stops it and sets it back to null.
     */
    protected static BluetoothPrintService mPrintService = null;

    // Intent request codes
	private static final int REQUEST_BT_CONNECT_SECURE = 1;
    private static final int REQUEST_BT_CONNECT_INSECURE = 2;
    private static final int REQUEST_ENABLE_BT = 3;
    
    // Local Bluetooth adapter
    private BluetoothAdapter mBluetoothAdapter = null;
	/**
	 * Filled in onCreate by the two file readers; there only their lengths are logged, and each is
	 * "" when its file could not be read.
	 */
	private String BTName;
	private String BTAddress;
	
    /**
     * Address of the printer to connect to. getBluetoothDevice fills it from the first bonded
     * device, and connectDevice returns without doing anything while it is empty.
     */
    private String PrinterBSID="";
    /**
     * Obtained in onAttachedToWindow to disable the keyguard and used again in
     * onDetachedFromWindow to re-enable it; it stays null until the window is attached.
     */
    private KeyguardManager.KeyguardLock mKeyguardLock;
    /**
     * Holds the connecting dialog shown in onStart, so onDestroy can dismiss it if the activity is
     * destroyed before the worker thread closes it.
     */
    private ProgressDialog mPd_ring;
    /**
     * Name of the bonded device chosen by getBluetoothDevice. mHandler declares a local variable
     * with the same name, so its connected toast uses the name from the message, not this field.
     */
    private String DeviceName="";
    /**
     * Done is enabled only after mHandler sees MESSAGE_DEVICE_NAME and is disabled again on
     * MESSAGE_TOAST; Cancel stays enabled in every state.
     */
    private Button btnDone;
    private Button btnCancel;


    private Cursor cItem, cItemStock;
    
    /**
     * Per-row values that the print methods overwrite for every cursor row. They are fields rather
     * than locals, so after a print they still hold the values of the last row read.
     */
    private String iItemCode = "";
    private String default_code = "";
    private String sItemDesc = "";
    private Integer iOnhandQty = 0;
    private Integer iDamageQty = 0;
    private String iClassCode = "";
    private String iClassName = "";
    private String iCategoryCode = "";
    private String iCategoryName = "";
    
    /**
     * Class-break tracking: each print loop resets old_ClassCode to "" and compares it with
     * new_ClassCode on every printed row, and writes a separator and heading when the two differ.
     */
    private String old_ClassCode;
    private String new_ClassCode;
 
    /**
     * Printer command text built from SetTextPrint results for each section. Each print method
     * clears them at its start, and TagDetail is cleared again after every detail batch whose send
     * returns true.
     */
    String TagHeader = "";
    String TagDetail = "";
    String TagFooter = "";
    
    /**
     * Row count of the most recent stock query. The print methods copy it into TotalRows to decide
     * whether a final partial batch still has to be sent.
     */
    int getContReportstock=0;
    
    /**
     * 48 dashes for 3-inch Zenrato paper.
     */
    String _Line = "------------------------------------------------";
    /**
     * Longer dash line that the 3-inch layout uses instead of _Line when RBS.PrinterModel matches
     * the second model string it tests.
     */
    String _LineZebra = "--------------------------------------------------------------------------";
    
    /**
     * Two-byte prefix that writeData places in front of the encoded text before writing.
     */
    private static final byte[] cmd_init_prt = new byte[]{0x1b,0x40}; // Init Printer
    /**
     * The order here matters. The window feature is requested before setContentView, bindWidgets
     * must run before showDisabled and setWidgetsEventListener use the buttons, and PP and CM
     * exist before any click can reach a print method. getBluetoothDevice runs last and only
     * chooses an address; the connection itself starts in onStart.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set up the window layout
	    requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        // The requestWindowFeature call just above has to come before this call, because Android
        // rejects window features requested after the content view is set.
        setContentView(R.layout.confirmprint);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
        Log.i("BB","Print 1");
        
        // Initialize the send button with a listener that for click events
        bindWidgets();
        // Done starts disabled, so nothing can be printed until mHandler reports a connected
        // device; Cancel works at once.
        showDisabled();
        setWidgetsEventListener();
        this.PP = new PaperPrint();
        this.CM = new Common();

        // Get the Bluetooth name and address from files
        BTName = readBTNameFromFile();
        // Both readers return "" when a file is missing or unreadable, so length() here is called
        // on a string, never on null.
        Log.i("Check", "Length : BTName =" + BTName.length());  
        BTAddress = readBTAddreesFromFile();
        Log.i("Check", "Length : BTAddress =" + BTAddress.length());
        
        
        getBluetoothDevice();
        
        
    }

    /**
     * Used both at start-up and when mHandler receives MESSAGE_TOAST, so a failed connection
     * returns the screen to the Cancel-only state.
     */
    private void showDisabled() {
    	btnDone.setEnabled(false);
    	btnCancel.setEnabled(true);
    }

    /**
     * Called from mHandler on MESSAGE_DEVICE_NAME. Since showDisabled runs on MESSAGE_TOAST, the
     * state of Done follows whichever connection message came last.
     */
    private void showEnabled() {
    	btnDone.setEnabled(true);
    	btnCancel.setEnabled(true);
    }

	/**
	 * Reads every line of the address file and joins them with no separator, so a file holding
	 * "ab" and "cd" on two lines returns "abcd". Any exception, such as a missing file, is
	 * swallowed and returns "". This holds even if some lines were read already, because ret is
	 * set only after the loop ends.
	 */
	public static String readBTAddreesFromFile() {
        String ret = "";
        try {
            File myFile = new File("/sdcard/data/link/btdeviceaddress.txt");
            FileInputStream fIn = new FileInputStream(myFile);
            BufferedReader myReader = new BufferedReader( new InputStreamReader(fIn));
            String aDataRow = "";
            String aBuffer = "";
            while((aDataRow = myReader.readLine()) != null) {
                aBuffer += aDataRow;
            }
            ret = aBuffer;
            myReader.close();            
        } catch (Exception e) {            
        }
        return ret;
    }
    /**
     * Same reading rules as readBTAddreesFromFile, applied to the name file: lines are joined
     * without separators and any failure returns "".
     */
    public static String readBTNameFromFile() {
        String ret = "";
        try {
            File myFile = new File("/sdcard/data/link/btdevicename.txt");
            FileInputStream fIn = new FileInputStream(myFile);
            BufferedReader myReader = new BufferedReader( new InputStreamReader(fIn));
            String aDataRow = "";
            String aBuffer = "";
            while((aDataRow = myReader.readLine()) != null) {
                aBuffer += aDataRow;
            }
            ret = aBuffer;
            myReader.close();            
        } catch (Exception e) {            
        }
        return ret;      
        
        
    }
    /**
     * Must run before any other method touches btnDone or btnCancel; both IDs come from the
     * confirmprint layout set in onCreate.
     */
    private void bindWidgets() {
    	btnDone = (Button) findViewById(R.id.printdone);
    	btnCancel = (Button) findViewById(R.id.printcancel);
    }
    private void setWidgetsEventListener() {
    	// Done prints on the UI thread, then always moves on to the report screen. The print
    	// methods return nothing, so a failed send does not stop the navigation.
    	btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// Layout choice. A paper setting of "4", or the second value accepted beside
					// it, selects the 68-column layouts. Within those, an invoice format of "2TW",
					// or its second accepted value, picks the variant without class grouping. Any
					// other paper setting uses the 48-column layout.
					if (RBS.Use_Printer_INCH.equals("4") || RBS.Use_Printer_INCH.equals("R6MzRg84k3M=")) {
						if (RBS.Use_Print_Invoice_Format.equals("2TW") || RBS.Use_Print_Invoice_Format.equals("yh9jSGPruxU=")) {
							PrintConfirmReportStockBalance.this.print_report_stockbalance_4inch_twl();
						} else {
							PrintConfirmReportStockBalance.this.print_report_stockbalance_4inch();
						}
					} else {
						PrintConfirmReportStockBalance.this.print_report_stockbalance_3inch();
					}
				// change page
				Intent intent = new Intent(PrintConfirmReportStockBalance.this,
						ActivityReportStockBalance.class);
				// Both buttons start ActivityReportStockBalance with request code 8 and then
				// finish this activity at once.
				startActivityForResult(intent, 8);
				// finish leads to onDestroy, which stops the shared print service and sets it to
				// null, so the next time this screen opens it connects from scratch.
				PrintConfirmReportStockBalance.this.finish();
			}
		});
        
        // Cancel leaves the same way as Done but prints nothing, and it works while no printer is
        // connected.
        btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// change page
				Intent intent = new Intent(PrintConfirmReportStockBalance.this,ActivityReportStockBalance.class);
				startActivityForResult(intent, 8);
	
				PrintConfirmReportStockBalance.this.finish();
			}
		});  	
    }
    
    /**
     * Chooses a printer without asking the user: the first device returned by getBondedDevices.
     * The result is a Set, so with several paired devices this code does not fix which one comes
     * first.
     */
    private void getBluetoothDevice() {
    	 
    	  PrinterBSID = "";
    	  DeviceName = "";
    	 
    	  // Requires Bluetooth hardware: getDefaultAdapter returns null when the device has none,
    	  // and the next line calls a method on the result.
    	  mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    	 
    	  Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
    	 
    	  // If there are paired devices, take the first one
    	  if (pairedDevices.size() > 0) {
    	   // With no paired devices, PrinterBSID stays "", connectDevice does nothing, and Done
    	   // never becomes enabled.
    	   Iterator<BluetoothDevice> iterator = pairedDevices.iterator();
    	   if (iterator.hasNext()) {
    	    BluetoothDevice device = iterator.next();
    	    // PrinterBSID was cleared at the top of the method, so this test always passes and the
    	    // first device's address and name are kept.
    	    if (PrinterBSID.equals("")) {
    	     PrinterBSID = device.getAddress();
    	     DeviceName = device.getName();
    	    }
    	   }
    	  }
    	  
    	  // Logs the chosen address, or an empty one when nothing is paired.
    	  Log.i("BB","Device : "+ PrinterBSID);
    	 
    	 }
    
    /**
     * Builds and sends the 48-column report. The header (title, print time, salesperson, class and
     * category filter lines, column titles, underline) goes out in one send. Detail rows are
     * queued in TagDetail and sent after every tenth printed row, any remainder follows, and then
     * the footer with the printed-row count. Rows come from StockOnVan for the current van, joined
     * to Item, Class and Category.
     */
    private void print_report_stockbalance_3inch() {
    	TagHeader = "";
        TagDetail = "";
    	
    	TagDetail = "";

		Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
		long startTime = cal.getTime().getTime();
		String dateText = (cal.getTime().getMonth()+1) + "/" + cal.getTime().getDate() + "/" + (cal.getTime().getYear()+1900) + " " +  cal.getTime().getHours() + ":" +  cal.getTime().getMinutes() + ":" +  cal.getTime().getSeconds();
		
		DateFormat dateFormat = new DateFormat();
        // Create a date object with our desired date.
        java.util.Date mydatepay = new java.util.Date(cal.getTime().getYear(), cal.getTime().getMonth(), cal.getTime().getDate(),cal.getTime().getHours(),cal.getTime().getMinutes(),cal.getTime().getSeconds());              
        // Formats the current time as day/month/year with a 24-hour clock for the print-time
        // header line; the Date is rebuilt field by field from the calendar's time.
        CharSequence mypaydatetime  = dateFormat.format("dd/MM/yyyy kk:mm:ss", mydatepay);

		java.text.NumberFormat.getInstance().setMinimumFractionDigits(2);
		
		// Prepare Parameter
		String sC = "";
		
		int indexs=0;
		int getCountOnhand_Damage = 0;
		String saleNo = MainParameter.ParamSystemSaleNo;
		String salesName = Sales.SalesName;
		String rFromDate = RBS.rFromDate;
		String rToDate = RBS.rToDate;
		
		DecimalFormat df_dp = new DecimalFormat("#,###,##0.00");
		DecimalFormat df_0 = new DecimalFormat("#,###,##0");
		int indexRow=0;
		Double dSumPayByCash = 0.00,dSumPayByCredit = 0.00;

        // print 3inch
        PP.EnterLine(3);
        // A single full-width column of 48 characters for the title lines. Later calls split the
        // same width, for example 9 + 21 + 18 = 48 for the column titles.
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value,1,48,0,0,0,0,0,0,0	);
		
		// The report type chooses the wording. If RBS.ReportStockBalandchooseType is neither
		// "Onhand" nor "Damage", no title is written, and further down no detail rows and no count
		// line either.
		if (RBS.ReportStockBalandchooseType.equals("Onhand")) {
	        TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"รายงาน สินค้าคงคลัง  (ของดี)",PaperPrint.TextAlign.Center,false);
		} else if (RBS.ReportStockBalandchooseType.equals("Damage")) {
	        TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"รายงาน สินค้าคงคลัง  (ของเสีย)",PaperPrint.TextAlign.Center,false);
		}
		
		// Print time and salesperson each take one left-aligned line under the centred title.
		TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"วันที่พิมพ์ "+mypaydatetime,PaperPrint.TextAlign.Left,false);
		TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"พนักงานขาย "+Sales.SalesName,PaperPrint.TextAlign.Left,false);

		// Looks up the selected class's name for the header. If several rows match, the last one
		// wins; if none match, sC stays "" and only the code is shown.
		String FavClass = "SELECT ClassCode, ClassName FROM Class WHERE ClassCode=?";
		Cursor cClass = SQLiteDB.Database().rawQuery(FavClass, new String[]{String.valueOf(RBS.rClass)});
		if (cClass.getCount() > 0) {
			if (cClass.moveToFirst()) {
				do {
					sC = cClass.getString(cClass.getColumnIndexOrThrow("ClassName"));
				} while (cClass.moveToNext());
			}
		}
		
		String FavCategory = "SELECT CategoryCode, CategoryName FROM Category WHERE CategoryCode=?";
		Cursor cCategory = SQLiteDB.Database().rawQuery(FavCategory, new String[]{String.valueOf(RBS.rCategory)});
		if (cCategory.getCount() > 0) {
			if (cCategory.moveToFirst()) {
				do {
					cCategory.getString(cCategory.getColumnIndexOrThrow("CategoryName"));
				} while (cCategory.moveToNext());
			}
		}
		
		// Print Class
		String StrClass = "-All Class-";
		// "-2" is the all-classes choice; any other value is printed as the code followed by a
		// space and the looked-up name.
		if ("-2".equals(RBS.rClass)) {
			StrClass = "-All Class-";
		}else{
			StrClass = RBS.rClass + " " + sC;
		}
		TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"กลุ่ม : "+ StrClass,PaperPrint.TextAlign.Left,false);
		
		// Print Category
		String StrCategory = "-All Category-";
		// The category line shows only the code, or the all-categories label for "-2"; no category
		// name is added to it.
		if ("-2".equals(RBS.rCategory)) {
			StrCategory = "-All Category-";
		}else{
			StrCategory = RBS.rCategory;
		}
		TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"ประเภท : "+ StrCategory,PaperPrint.TextAlign.Left,false);
		
        // Adds a blank line between the filter lines and the column titles.
        PP.EnterLine(1);
		
        // Column-title row: 9 + 21 + 18 = 48 characters for item code, description and quantity,
        // with only the quantity title right-aligned.
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column3.value,1,9,21,18,0,0,0,0,0	);
        TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"รหัสสินค้า",PaperPrint.TextAlign.Left,true);
        TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column2,"ชื่อสินค้า",PaperPrint.TextAlign.Left,true);
        if (RBS.ReportStockBalandchooseType.equals("Onhand")) {
            TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column3,"ของดี",PaperPrint.TextAlign.Right,false);
		} else if (RBS.ReportStockBalandchooseType.equals("Damage")) {
            TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column3,"ของเสีย",PaperPrint.TextAlign.Right,false);
		}
        
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value,1,48,0,0,0,0,0,0,0	);
		// UnderLine chooses its width from PP.GetPrinterType(), not from RBS.PrinterModel as
		// LineString and the group separators do.
		TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,UnderLine(),PaperPrint.TextAlign.Left,false);
		
        // The whole header goes out in one send; PP.SetNewNumLine(0) runs only when that send
        // returns true.
        if (PP.SendDataPrinter(PrintConfirmReportStockBalance.mPrintService, PaperPrint.Section.Header, PP.TotalNumLine(),TagHeader)) {
            PP.SetNewNumLine(0);
        }
        
        // Returns one row for each van stock record that has a matching Item, Class and Category.
        // The two 0.00 amount columns are constants, and this method does not read them.
        ArrayList<String> FavArgs = new ArrayList<String>();
        String Fav = "SELECT S.VanNo,S.ItemCode,S.OnhandQty,S.DamageQty " +
        		",0.00 AS OnhandAmount,0.00 AS DamageAmount " +
        		",Item.ItemDesc,Item.default_code " +
        		",Item.ClassCode,Class.ClassName," +
        		"Item.CategoryCode,Category.CategoryName " +
        		"FROM StockOnVan S " +
        		"INNER JOIN Item ON S.ItemCode = Item.ItemCode " +
        		"INNER JOIN Class ON Item.ClassCode=Class.ClassCode " +
        		"INNER JOIN Category ON Item.CategoryCode=Category.CategoryCode " +
        		"WHERE S.VanNo = ?";
        // The van number is the first bound argument and is always present. Each condition added
        // below appends its ? placeholders in the same order as its FavArgs entries, so the two
        // lists stay aligned.
        FavArgs.add(String.valueOf(Sales.VanNo));
        
        // Filter rules, where "-2" means all. All classes with a specific category adds a category
        // condition. All classes with category "-2" or "-1" adds nothing. A specific class with
        // category "-2" adds only the class condition. A specific class with any other category,
        // "-1" included, adds both conditions. Example: class X with category "-1" appends both
        // and binds X and "-1" as the category value.
        if ("-2".equals(RBS.rClass)) {
        	if (!"-2".equals(RBS.rCategory) && !"-1".equals(RBS.rCategory)) {
        		Fav += " AND Item.CategoryCode = ?";
        		FavArgs.add(String.valueOf(RBS.rCategory));
        	}
        } else {
        	if ("-2".equals(RBS.rCategory)) {
        		Fav += " AND Item.ClassCode = ?";
        		FavArgs.add(String.valueOf(RBS.rClass));
        	} else if ("-1".equals(RBS.rCategory)) {
        		Fav += " AND Item.ClassCode = ? AND Item.CategoryCode = ?";
        		FavArgs.add(String.valueOf(RBS.rClass));
        		FavArgs.add(String.valueOf(RBS.rCategory));
        	} else {
        		Fav += " AND Item.ClassCode = ? AND Item.CategoryCode = ?";
        		FavArgs.add(String.valueOf(RBS.rClass));
        		FavArgs.add(String.valueOf(RBS.rCategory));
        	}
        }
        // Rows where both quantities are zero or below are dropped. Which quantity is printed
        // still depends on the report type and on what OrderLogic.Show_Onhand returns.
        Fav += " AND (S.OnhandQty > 0 OR S.DamageQty > 0)";
        
          // Sorting by class code first keeps each class's rows together, which the class-break
          // logic in the loop relies on to write one separator and heading per class.
          Fav += " ORDER BY Item.ClassCode,S.ItemCode";
          Log.e("Debug Query = ",Fav);		
          
		// All filter values are bound as arguments rather than joined into the SQL text; the query
		// string is also logged above for debugging.
		Cursor mCursor = SQLiteDB.Database().rawQuery(Fav, FavArgs.toArray(new String[0]));		
		// Counts every row the query returned, including rows skipped later because Show_Onhand
		// gives "".
		getContReportstock=mCursor.getCount();
		
		int IndexPrint=0,TotalRows=0,PrintRowsPerRound=0;
		IndexPrint=0;
		indexRow = 0;
		TotalRows=getContReportstock;
		// Detail text is sent every ten printed rows instead of all at once at the end, so each
		// detail send carries at most ten rows plus any separators and headings.
		PrintRowsPerRound=10;
		
		TagDetail="";
		
		if (mCursor.getCount() > 0) {
			if (mCursor.moveToFirst()) {
				// Starting from "" makes the first printed row count as a class change, so the
				// first group gets its heading but, since indexs is then 1, no separator.
				old_ClassCode = "";
				do {
					
					iItemCode = "";
	                iItemCode = mCursor.getString(mCursor.getColumnIndexOrThrow("ItemCode"));
	                // default_code is what the first column prints; ItemCode is what Show_Onhand
	                // receives.
	                default_code = mCursor.getString(mCursor.getColumnIndexOrThrow("default_code"));
	                sItemDesc = mCursor.getString(mCursor.getColumnIndexOrThrow("ItemDesc"));
	                iClassCode = mCursor.getString(mCursor.getColumnIndexOrThrow("ClassCode"));
	                iClassName = mCursor.getString(mCursor.getColumnIndexOrThrow("ClassName"));
	                iCategoryCode = mCursor.getString(mCursor.getColumnIndexOrThrow("CategoryCode"));
	                iCategoryName = mCursor.getString(mCursor.getColumnIndexOrThrow("CategoryName"));
	                iOnhandQty = mCursor.getInt(mCursor.getColumnIndexOrThrow("OnhandQty"));
	                iDamageQty = mCursor.getInt(mCursor.getColumnIndexOrThrow("DamageQty"));
	                
	                // The inner join with Class means ClassCode matched a Class row, so iClassCode
	                // has a value here before toString is called.
	                new_ClassCode = iClassCode.toString();
	                
					if (RBS.ReportStockBalandchooseType.equals("Onhand")) {
		    		    // Show_Onhand turns the item and quantity into the printed text. An empty
		    		    // result means the row is neither printed nor counted, so indexRow and the
		    		    // footer count cover printed rows only.
		    		    String iOnhand = OrderLogic.Show_Onhand(this, iItemCode,iOnhandQty);
			    		if (!iOnhand.equals("")) {
				    		indexRow++;
				    		getCountOnhand_Damage++;
				    		
				    		// Class & Category
				    		if (!old_ClassCode.equals(new_ClassCode)) {
								// indexs numbers the class groups met so far; every group after
								// the first gets a separator line in front of it.
								indexs = indexs+1;
				    			if (indexs>1) {
                                    PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value,1,48,0,0,0,0,0,0,0	);
                                    // The separator follows RBS.PrinterModel: _Line for the first
                                    // model string, _LineZebra for the second, and nothing for the
                                    // third or any other value.
                                    if (RBS.PrinterModel.equals("Zenrato")) {
                                    	TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,_Line,PaperPrint.TextAlign.Left,false);
                                    } else if (RBS.PrinterModel.equals("Zebra")) {
                                    	TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,_LineZebra,PaperPrint.TextAlign.Left,false);
                                    } else if (RBS.PrinterModel.equals("Sewoo")) {
                                    	
                                    }
								}
				    			
								// Group headings appear only when both class and category are
								// "-2". With any other filter, separators still appear between
								// classes, but without a heading.
								if (("-2".equals(RBS.rClass)) && ("-2".equals(RBS.rCategory))) {
										
									PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value,1,48,0,0,0,0,0,0,0	);
									TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"กลุ่ม " + iClassCode + "-" + iClassName,PaperPrint.TextAlign.Left,false);
								}
								// Updating old_ClassCode here means later rows of the same class
								// skip both the separator and the heading.
								old_ClassCode = new_ClassCode;
							}
				    		
			    			// Detail row: 9 + 24 + 15 = 48, a wider description column than the 21
			    			// used for the column titles.
			    			PP.SetColumnPaper(PaperPrint.PaperColumn.Column3.value,1,9,24,15,0,0,0,0,0	);
							TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,default_code,PaperPrint.TextAlign.Left,true);
							
				    		String myStrItemCode = sItemDesc;
							   // Descriptions of 24 characters or more are cut to their first 24,
							   // the width of column 2 in the detail layout.
							   if (myStrItemCode.length()<24){  
							    int StringLenght = 24 - myStrItemCode.length();
							    for(int i=0;i<=StringLenght;i++){
							     myStrItemCode = ""+myStrItemCode;
							    }
							   }else{
							    myStrItemCode = myStrItemCode.substring(0, 24);
							   }
				    	    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column2,myStrItemCode,PaperPrint.TextAlign.Left,true);
				    		
				    	    // The quantity text from Show_Onhand is right-aligned in the
				    	    // 15-character last column and ends the row.
				    	    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column3,iOnhand,PaperPrint.TextAlign.Right,false);

				    		// Flush point. When indexRow reaches 10, 20, 30 and so on, the queued
				    		// rows are sent and TagDetail is cleared, but only if the send returns
				    		// true; otherwise the text stays queued and goes out with the next
				    		// batch.
				    		if (indexRow%PrintRowsPerRound==0) {
		                        if(D) Log.e(TAG, "+++ print test 1 +++");
		                        // The on-hand branch sends through this class's own
		                        // SendDataPrinter, which wraps the text in its own job header and
		                        // pauses one second. The damage branch below uses
		                        // PP.SendDataPrinter with Section.Detail instead.
		                        if (this.SendDataPrinter(PP.TotalNumLine(),TagDetail)) {
		                        	IndexPrint = IndexPrint + 1;
		                        	TagDetail="";
		                            PP.SetNewNumLine(0);
		                        }
		                        if(D) Log.e(TAG, "+++  print test 2 +++");		
				    		}
			    		}
					} else if (RBS.ReportStockBalandchooseType.equals("Damage")) {
						// Damage rows use the same Show_Onhand formatter as on-hand rows, given
						// the damage quantity instead of the on-hand one.
						String iDamage = OrderLogic.Show_Onhand(this, iItemCode,iDamageQty);
						
			    		// Same rule as the on-hand branch: an empty formatted quantity skips the
			    		// row and leaves both counters unchanged.
			    		if (!iDamage.equals("")) {
				    		indexRow++;
				    		getCountOnhand_Damage++;
				    		
				    		// Class & Category
				    		if (!old_ClassCode.equals(new_ClassCode)) {
								indexs = indexs+1;
				    			if (indexs>1) {
                                    PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value,1,48,0,0,0,0,0,0,0	);
                                    if (RBS.PrinterModel.equals("Zenrato")) {
                                    	TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,_Line,PaperPrint.TextAlign.Left,false);
                                    } else if (RBS.PrinterModel.equals("Zebra")) {
                                    	TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,_LineZebra,PaperPrint.TextAlign.Left,false);
                                    } else if (RBS.PrinterModel.equals("Sewoo")) {
                                    	
                                    }
								}
				    			
								if (("-2".equals(RBS.rClass)) && ("-2".equals(RBS.rCategory))) {
										
									PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value,1,48,0,0,0,0,0,0,0	);
									TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"กลุ่ม " + iClassCode + "-" + iClassName,PaperPrint.TextAlign.Left,false);
								}
								old_ClassCode = new_ClassCode;
							}
				    		
			    			PP.SetColumnPaper(PaperPrint.PaperColumn.Column3.value,1,9,24,15,0,0,0,0,0	);
							TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,default_code,PaperPrint.TextAlign.Left,true);
							
				    		String myStrItemCode = sItemDesc;
							   if (myStrItemCode.length()<24){  
							    int StringLenght = 24 - myStrItemCode.length();
							    for(int i=0;i<=StringLenght;i++){
							     myStrItemCode = ""+myStrItemCode;
							    }
							   }else{
							    myStrItemCode = myStrItemCode.substring(0, 24);
							   }
				    	    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column2,myStrItemCode,PaperPrint.TextAlign.Left,true);
				    		
				    	    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column3,iDamage,PaperPrint.TextAlign.Right,false);

				    		if (indexRow%PrintRowsPerRound==0) {
		                        if(D) Log.e(TAG, "+++ print test 1 +++");
		                        // A successful send increments IndexPrint, which the remainder
		                        // check after the loop multiplies by the batch size.
		                        if (PP.SendDataPrinter(PrintConfirmReportStockBalance.mPrintService, PaperPrint.Section.Detail, PP.TotalNumLine(),TagDetail)) {
		                        	IndexPrint = IndexPrint + 1;
		                        	TagDetail="";
		                            PP.SetNewNumLine(0);
		                        }
		                        if(D) Log.e(TAG, "+++  print test 2 +++");		
				    		}
			    		}
					    
					}
				
				} while (mCursor.moveToNext());
			}
		}
		
		// Send the remaining rows
        if ((PrintRowsPerRound*IndexPrint)<TotalRows) {
            // Sends what is left after the last full batch. IndexPrint counts successful batch
            // sends and TotalRows counts all query rows. Example: 23 printed rows give sends at 10
            // and 20, so 10 × 2 = 20 < 23 and the last three rows go out here. With exactly 20
            // query rows, all printed, 20 < 20 is false and nothing more is sent. When some rows
            // were skipped, the test can pass while TagDetail is empty.
            if(D) Log.e(TAG, "+++  print test 3 +++");		
            if (PP.SendDataPrinter(this.mPrintService, PaperPrint.Section.Detail, PP.TotalNumLine(),TagDetail)) {
            	TagDetail="";
                PP.SetNewNumLine(0);
            }
            if(D) Log.e(TAG, "+++  print test 4 +++");		
            

        }
        
        // Footer
        TagFooter = "";
        // The footer starts with a blank line and a single 48-character column.
        PP.EnterLine(1);
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value,1,48,0,0,0,0,0,0,0	);
        // The count line reports getCountOnhand_Damage, the number of printed rows, not the number
        // of rows the query returned.
        if (RBS.ReportStockBalandchooseType.equals("Onhand")) {
            TagFooter += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"จำนวนสินค้า  (ของดี) "+ getCountOnhand_Damage + " รายการ",PaperPrint.TextAlign.Right,false);
		} else if (RBS.ReportStockBalandchooseType.equals("Damage")) {
            TagFooter += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"จำนวนสินค้า  (ของเสีย) "+ getCountOnhand_Damage + " รายการ",PaperPrint.TextAlign.Right,false);
		}
        
        if (RBS.PrinterModel.equals("Zenrato")) {
        	TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,_Line,PaperPrint.TextAlign.Left,false);
        } else if (RBS.PrinterModel.equals("Zebra")) {
        	TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,_LineZebra,PaperPrint.TextAlign.Left,false);
        } else if (RBS.PrinterModel.equals("Sewoo")) {
        	
        }
        PP.EnterLine(4);
        // The closing dash line follows the same model rule as the group separators; the third
        // model gets none.
        if (RBS.PrinterModel.equals("Zenrato")) {
        	TagFooter += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,_Line,PaperPrint.TextAlign.Left,false);
        } else if (RBS.PrinterModel.equals("Zebra")) {
        	TagFooter += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,_LineZebra,PaperPrint.TextAlign.Left,false);
        } else if (RBS.PrinterModel.equals("Sewoo")) {
        	
        }
        
        // The footer is a separate send, so the report reaches the printer as header, detail
        // batches and footer, in that order.
        if (PP.SendDataPrinter(this.mPrintService, PaperPrint.Section.Footer, PP.TotalNumLine(),TagFooter)) {
        	TagFooter = "";
            PP.SetNewNumLine(0);
        }
        
    }
    
    private void print_report_stockbalance_4inch_old() {
    	TagHeader = "";
        TagDetail = "";
    	
    	TagDetail = "";

		Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
		long startTime = cal.getTime().getTime();
		String dateText = (cal.getTime().getMonth()+1) + "/" + cal.getTime().getDate() + "/" + (cal.getTime().getYear()+1900) + " " +  cal.getTime().getHours() + ":" +  cal.getTime().getMinutes() + ":" +  cal.getTime().getSeconds();
		
		DateFormat dateFormat = new DateFormat();
        // Create a date object with our desired date.
        java.util.Date mydatepay = new java.util.Date(cal.getTime().getYear(), cal.getTime().getMonth(), cal.getTime().getDate(),cal.getTime().getHours(),cal.getTime().getMinutes(),cal.getTime().getSeconds());              
        CharSequence mypaydatetime  = dateFormat.format("dd/MM/yyyy kk:mm:ss", mydatepay);

		java.text.NumberFormat.getInstance().setMinimumFractionDigits(2);
		
		// Prepare Parameter
		String sC = "";
		
		int indexs=0;
		int getCountOnhand_Damage = 0;
		String saleNo = MainParameter.ParamSystemSaleNo;
		String salesName = Sales.SalesName;
		String rFromDate = RBS.rFromDate;
		String rToDate = RBS.rToDate;
		
		DecimalFormat df_dp = new DecimalFormat("#,###,##0.00");
		DecimalFormat df_0 = new DecimalFormat("#,###,##0");
		int indexRow=0;
		Double dSumPayByCash = 0.00,dSumPayByCredit = 0.00;

        // print 4inch
        PP.EnterLine(3);
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value,1,68,0,0,0,0,0,0,0	);
		
		if (RBS.ReportStockBalandchooseType.equals("Onhand")) {
	        TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"รายงาน สินค้าคงคลัง  (ของดี)",PaperPrint.TextAlign.Center,false);
		} else if (RBS.ReportStockBalandchooseType.equals("Damage")) {
	        TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"รายงาน สินค้าคงคลัง  (ของเสีย)",PaperPrint.TextAlign.Center,false);
		}
		
		TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"วันที่พิมพ์ "+mypaydatetime,PaperPrint.TextAlign.Left,false);
		TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"พนักงานขาย "+Sales.SalesName,PaperPrint.TextAlign.Left,false);

		String FavClass = "SELECT ClassCode, ClassName FROM Class WHERE ClassCode=?";
		Cursor cClass = SQLiteDB.Database().rawQuery(FavClass, new String[]{String.valueOf(RBS.rClass)});
		if (cClass.getCount() > 0) {
			if (cClass.moveToFirst()) {
				do {
					sC = cClass.getString(cClass.getColumnIndexOrThrow("ClassName"));
				} while (cClass.moveToNext());
			}
		}
		
		String FavCategory = "SELECT CategoryCode, CategoryName FROM Category WHERE CategoryCode=?";
		Cursor cCategory = SQLiteDB.Database().rawQuery(FavCategory, new String[]{String.valueOf(RBS.rCategory)});
		if (cCategory.getCount() > 0) {
			if (cCategory.moveToFirst()) {
				do {
					cCategory.getString(cCategory.getColumnIndexOrThrow("CategoryName"));
				} while (cCategory.moveToNext());
			}
		}
		
		// Print Class
		String StrClass = "-All Class-";
		if ("-2".equals(RBS.rClass)) {
			StrClass = "-All Class-";
		}else{
			StrClass = RBS.rClass + " " + sC;
		}
		TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"กลุ่ม : "+ StrClass,PaperPrint.TextAlign.Left,false);
		
		// Print Category
		String StrCategory = "-All Category-";
		if ("-2".equals(RBS.rCategory)) {
			StrCategory = "-All Category-";
		}else{
			StrCategory = RBS.rCategory;
		}
		TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"ประเภท : "+ StrCategory,PaperPrint.TextAlign.Left,false);
		
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value,1,68,0,0,0,0,0,0,0	);
		TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,LineString(),PaperPrint.TextAlign.Left,false);
		
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column3.value,1,13,35,20,0,0,0,0,0	);
        
        TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"รหัสสินค้า",PaperPrint.TextAlign.Left,true);
        TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column2,"ชื่อสินค้า",PaperPrint.TextAlign.Left,true);
        if (RBS.ReportStockBalandchooseType.equals("Onhand")) {
            TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column3,"ของดี",PaperPrint.TextAlign.Left,false);
		} else if (RBS.ReportStockBalandchooseType.equals("Damage")) {
            TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column3,"ของเสีย",PaperPrint.TextAlign.Left,false);
		}
        
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value,1,68,0,0,0,0,0,0,0	);
		TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,LineString(),PaperPrint.TextAlign.Left,false);
		
        if (PP.SendDataPrinter(PrintConfirmReportStockBalance.mPrintService, PaperPrint.Section.Header, PP.TotalNumLine(),TagHeader)) {
            PP.SetNewNumLine(0);
        }
        
        ArrayList<String> FavArgs = new ArrayList<String>();
        String Fav = "SELECT S.VanNo,S.ItemCode,S.OnhandQty,S.DamageQty " +
        		",0.00 AS OnhandAmount,0.00 AS DamageAmount " +
        		",Item.ItemDesc,Item.default_code " +
        		",Item.ClassCode,Class.ClassName," +
        		"Item.CategoryCode,Category.CategoryName " +
        		"FROM StockOnVan S " +
        		"INNER JOIN Item ON S.ItemCode = Item.ItemCode " +
        		"INNER JOIN Class ON Item.ClassCode = Class.ClassCode " +
        		"INNER JOIN Category ON Item.CategoryCode = Category.CategoryCode " +
        		"WHERE S.VanNo = ?";
        FavArgs.add(String.valueOf(Sales.VanNo));
        
        if ("-2".equals(RBS.rClass)) {
        	if (!"-2".equals(RBS.rCategory) && !"-1".equals(RBS.rCategory)) {
        		Fav += " AND Item.CategoryCode = ?";
        		FavArgs.add(String.valueOf(RBS.rCategory));
        	}
        } else {
        	if ("-2".equals(RBS.rCategory)) {
        		Fav += " AND Item.ClassCode = ?";
        		FavArgs.add(String.valueOf(RBS.rClass));
        	} else if ("-1".equals(RBS.rCategory)) {
        		Fav += " AND Item.ClassCode = ? AND Item.CategoryCode = ?";
        		FavArgs.add(String.valueOf(RBS.rClass));
        		FavArgs.add(String.valueOf(RBS.rCategory));
        	} else {
        		Fav += " AND Item.ClassCode = ? AND Item.CategoryCode = ?";
        		FavArgs.add(String.valueOf(RBS.rClass));
        		FavArgs.add(String.valueOf(RBS.rCategory));
        	}
        }
        Fav += " AND (S.OnhandQty > 0 OR S.DamageQty > 0)";
        
          Fav += " ORDER BY Item.ClassCode,S.ItemCode";
          Log.e("Debug Query = ",Fav);		
          
		Cursor mCursor = SQLiteDB.Database().rawQuery(Fav, FavArgs.toArray(new String[0]));		
		getContReportstock=mCursor.getCount();
		
		int IndexPrint=0,TotalRows=0,PrintRowsPerRound=0;
		IndexPrint=0;
		indexRow = 0;
		TotalRows=getContReportstock;
		PrintRowsPerRound=10;
		
		TagDetail="";
		
		if (mCursor.getCount() > 0) {
			if (mCursor.moveToFirst()) {
				old_ClassCode = "";
				do {
					
					iItemCode = "";
	                iItemCode = mCursor.getString(mCursor.getColumnIndexOrThrow("ItemCode"));
	                sItemDesc = mCursor.getString(mCursor.getColumnIndexOrThrow("ItemDesc"));
	                iClassCode = mCursor.getString(mCursor.getColumnIndexOrThrow("ClassCode"));
	                iClassName = mCursor.getString(mCursor.getColumnIndexOrThrow("ClassName"));
	                iCategoryCode = mCursor.getString(mCursor.getColumnIndexOrThrow("CategoryCode"));
	                iCategoryName = mCursor.getString(mCursor.getColumnIndexOrThrow("CategoryName"));
	                iOnhandQty = mCursor.getInt(mCursor.getColumnIndexOrThrow("OnhandQty"));
	                iDamageQty = mCursor.getInt(mCursor.getColumnIndexOrThrow("DamageQty"));
	                
	                new_ClassCode = iClassCode.toString();
	                
					if (RBS.ReportStockBalandchooseType.equals("Onhand")) {
		    		    String iOnhand = OrderLogic.Show_Onhand(this, iItemCode,iOnhandQty);
			    		if (!iOnhand.equals("")) {
				    		indexRow++;
				    		getCountOnhand_Damage++;
				    		
				    		// Class & Category
				    		if (!old_ClassCode.equals(new_ClassCode)) {
								indexs = indexs+1;
				    			if (indexs>1) {
                                    PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value,1,68,0,0,0,0,0,0,0	);
                                    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,LineString(),PaperPrint.TextAlign.Left,false);
								}
				    			
								if (("-2".equals(RBS.rClass)) && ("-2".equals(RBS.rCategory))) {
										
									PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value,1,68,0,0,0,0,0,0,0	);
									TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"กลุ่ม " + iClassCode + "-" + iClassName,PaperPrint.TextAlign.Left,false);
								}
								old_ClassCode = new_ClassCode;
							}
				    		
							String myStrItemCode = sItemDesc;
							   if (myStrItemCode.length()<35){ 
							    int StringLenght = 35 - myStrItemCode.length();
							    for(int i=0;i<=StringLenght;i++){
							     myStrItemCode = ""+myStrItemCode;
							    }
							   }else{
							    myStrItemCode = myStrItemCode.substring(0, 35);
							   }
				    	    
		                    PP.SetColumnPaper(PaperPrint.PaperColumn.Column3.value,1,13,35,20,0,0,0,0,0	);
							TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,iItemCode,PaperPrint.TextAlign.Left,true);
				    	    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column2,myStrItemCode,PaperPrint.TextAlign.Left,true);
				    	    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column3,iOnhand,PaperPrint.TextAlign.Left,false);

				    		if (indexRow%PrintRowsPerRound==0) {
		                        if(D) Log.e(TAG, "+++ print test 1 +++");
		                        if (PP.SendDataPrinter(PrintConfirmReportStockBalance.mPrintService, PaperPrint.Section.Detail, PP.TotalNumLine(),TagDetail)) {
		                        	IndexPrint = IndexPrint + 1;
		                        	TagDetail="";
		                            PP.SetNewNumLine(0);
		                        }
		                        if(D) Log.e(TAG, "+++  print test 2 +++");		
				    		}
			    		}
					} else if (RBS.ReportStockBalandchooseType.equals("Damage")) {
						String iDamage = OrderLogic.Show_Onhand(this, iItemCode,iDamageQty);
						
			    		if (!iDamage.equals("")) {
				    		indexRow++;
				    		getCountOnhand_Damage++;
				    		
				    		// Class & Category
				    		if (!old_ClassCode.equals(new_ClassCode)) {
								indexs = indexs+1;
				    			if (indexs>1) {
                                    PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value,1,68,0,0,0,0,0,0,0	);
                                    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,LineString(),PaperPrint.TextAlign.Left,false);
								}
				    			
								if (("-2".equals(RBS.rClass)) && ("-2".equals(RBS.rCategory))) {
										
									PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value,1,68,0,0,0,0,0,0,0	);
									TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"กลุ่ม " + iClassCode + "-" + iClassName,PaperPrint.TextAlign.Left,false);
								}
								old_ClassCode = new_ClassCode;
							}
				    		
							String myStrItemCode = sItemDesc;
							   if (myStrItemCode.length()<35){ 
							    int StringLenght = 35 - myStrItemCode.length();
							    for(int i=0;i<=StringLenght;i++){
							     myStrItemCode = ""+myStrItemCode;
							    }
							   }else{
							    myStrItemCode = myStrItemCode.substring(0, 35);
							   }
				    	    
		                    PP.SetColumnPaper(PaperPrint.PaperColumn.Column3.value,1,13,35,20,0,0,0,0,0	);
							TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,iItemCode,PaperPrint.TextAlign.Left,true);
				    	    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column2,myStrItemCode,PaperPrint.TextAlign.Left,true);
				    	    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column3,iDamage,PaperPrint.TextAlign.Left,false);

				    		if (indexRow%PrintRowsPerRound==0) {
		                        if(D) Log.e(TAG, "+++ print test 1 +++");
		                        if (PP.SendDataPrinter(PrintConfirmReportStockBalance.mPrintService, PaperPrint.Section.Detail, PP.TotalNumLine(),TagDetail)) {
		                        	IndexPrint = IndexPrint + 1;
		                        	TagDetail="";
		                            PP.SetNewNumLine(0);
		                        }
		                        if(D) Log.e(TAG, "+++  print test 2 +++");		
				    		}
			    		}
					    
					}
				
				} while (mCursor.moveToNext());
			}
		}
		
		// Send the remaining rows
        if ((PrintRowsPerRound*IndexPrint)<TotalRows) {
            if(D) Log.e(TAG, "+++  print test 3 +++");		
            if (PP.SendDataPrinter(this.mPrintService, PaperPrint.Section.Detail, PP.TotalNumLine(),TagDetail)) {
            	TagDetail="";
                PP.SetNewNumLine(0);
            }
            if(D) Log.e(TAG, "+++  print test 4 +++");		
            

        }
        
        // Footer
        TagFooter = "";
        PP.EnterLine(1);
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value,1,68,0,0,0,0,0,0,0	);
        if (RBS.ReportStockBalandchooseType.equals("Onhand")) {
            TagFooter += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"จำนวนสินค้า  (ของดี) "+ getCountOnhand_Damage + " รายการ",PaperPrint.TextAlign.Right,false);
		} else if (RBS.ReportStockBalandchooseType.equals("Damage")) {
            TagFooter += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"จำนวนสินค้า  (ของเสีย) "+ getCountOnhand_Damage + " รายการ",PaperPrint.TextAlign.Right,false);
		}
        
        PP.EnterLine(3);
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value,1,68,0,0,0,0,0,0,0	);
        TagFooter += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,LineString(),PaperPrint.TextAlign.Left,false);
        
        if (PP.SendDataPrinter(this.mPrintService, PaperPrint.Section.Footer, PP.TotalNumLine(),TagFooter)) {
        	TagFooter = "";
            PP.SetNewNumLine(0);
        }
        
    }
    
    /**
     * Builds the 68-column report with a value column. It follows the same header, batched-detail
     * and footer order as the 3-inch report, but also asks OrderLogic.Show_Onhand_Price for each
     * row's amount and prints the total for printed rows in the footer. The query joins only Item
     * and Category, so group headings show the class code without a name.
     */
    private void print_report_stockbalance_4inch() {
    	TagHeader = "";
        TagDetail = "";
    	
    	TagDetail = "";

		Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
		long startTime = cal.getTime().getTime();
		String dateText = (cal.getTime().getMonth()+1) + "/" + cal.getTime().getDate() + "/" + (cal.getTime().getYear()+1900) + " " +  cal.getTime().getHours() + ":" +  cal.getTime().getMinutes() + ":" +  cal.getTime().getSeconds();
		
		DateFormat dateFormat = new DateFormat();
        // Create a date object with our desired date.
        java.util.Date mydatepay = new java.util.Date(cal.getTime().getYear(), cal.getTime().getMonth(), cal.getTime().getDate(),cal.getTime().getHours(),cal.getTime().getMinutes(),cal.getTime().getSeconds());              
        CharSequence mypaydatetime  = dateFormat.format("dd/MM/yyyy kk:mm:ss", mydatepay);

		java.text.NumberFormat.getInstance().setMinimumFractionDigits(2);
		
		// Prepare Parameter
		String sC = "";
		
		int indexs=0;
		int getCountOnhand_Damage = 0;
		String saleNo = MainParameter.ParamSystemSaleNo;
		String salesName = Sales.SalesName;
		String rFromDate = RBS.rFromDate;
		String rToDate = RBS.rToDate;
		
		DecimalFormat df_dp = new DecimalFormat("#,###,##0.00");
		DecimalFormat df_0 = new DecimalFormat("#,###,##0");
		int indexRow=0;
		Double iAmount = 0.00, iSumAmount = 0.00;

        // print 4inch
        PP.EnterLine(3);
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value,1,68,0,0,0,0,0,0,0	);
		
		if (RBS.ReportStockBalandchooseType.equals("Onhand")) {
	        TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"รายงาน สินค้าคงคลัง  (ของดี)",PaperPrint.TextAlign.Center,false);
		} else if (RBS.ReportStockBalandchooseType.equals("Damage")) {
	        TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"รายงาน สินค้าคงคลัง  (ของเสีย)",PaperPrint.TextAlign.Center,false);
		}
		
		TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"วันที่พิมพ์ "+mypaydatetime,PaperPrint.TextAlign.Left,false);
		TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"พนักงานขาย "+Sales.SalesName,PaperPrint.TextAlign.Left,false);

		String FavClass = "SELECT ClassCode, ClassName FROM Class WHERE ClassCode=?";
		Cursor cClass = SQLiteDB.Database().rawQuery(FavClass, new String[]{String.valueOf(RBS.rClass)});
		if (cClass.getCount() > 0) {
			if (cClass.moveToFirst()) {
				do {
					sC = cClass.getString(cClass.getColumnIndexOrThrow("ClassName"));
				} while (cClass.moveToNext());
			}
		}
		
		String FavCategory = "SELECT CategoryCode, CategoryName FROM Category WHERE CategoryCode=?";
		Cursor cCategory = SQLiteDB.Database().rawQuery(FavCategory, new String[]{String.valueOf(RBS.rCategory)});
		if (cCategory.getCount() > 0) {
			if (cCategory.moveToFirst()) {
				do {
					cCategory.getString(cCategory.getColumnIndexOrThrow("CategoryName"));
				} while (cCategory.moveToNext());
			}
		}
		
		// Print Class
		String StrClass = "-All Class-";
		if ("-2".equals(RBS.rClass)) {
			StrClass = "-All Class-";
		}else{
			StrClass = RBS.rClass + " " + sC;
		}
		TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"กลุ่ม : "+ StrClass,PaperPrint.TextAlign.Left,false);
		
		// Print Category
		String StrCategory = "-All Category-";
		if ("-2".equals(RBS.rCategory)) {
			StrCategory = "-All Category-";
		}else{
			StrCategory = RBS.rCategory;
		}
		TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"ประเภท : "+ StrCategory,PaperPrint.TextAlign.Left,false);
		
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value,1,68,0,0,0,0,0,0,0	);
		TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,LineString(),PaperPrint.TextAlign.Left,false);
		
        // Column titles: 13 + 25 + 20 + 10 = 68 for code, description, quantity and value, with
        // the value title right-aligned.
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column4.value,1,13,25,20,10,0,0,0,0	);
        
        TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"รหัสสินค้า",PaperPrint.TextAlign.Left,true);
        TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column2,"ชื่อสินค้า",PaperPrint.TextAlign.Left,true);
        if (RBS.ReportStockBalandchooseType.equals("Onhand")) {
            TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column3,"ของดี",PaperPrint.TextAlign.Left,true);
		} else if (RBS.ReportStockBalandchooseType.equals("Damage")) {
            TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column3,"ของเสีย",PaperPrint.TextAlign.Left,true);
		}
        TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column4,"มูลค่า",PaperPrint.TextAlign.Right,false);
        
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value,1,68,0,0,0,0,0,0,0	);
		TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,LineString(),PaperPrint.TextAlign.Left,false);
		
        if (PP.SendDataPrinter(PrintConfirmReportStockBalance.mPrintService, PaperPrint.Section.Header, PP.TotalNumLine(),TagHeader)) {
            PP.SetNewNumLine(0);
        }
        
        ArrayList<String> FavArgs = new ArrayList<String>();
        // Unlike the 3-inch query there is no Class join, so a stock row is kept as long as its
        // item and category exist.
        String Fav = "SELECT S.VanNo,S.ItemCode,S.OnhandQty,S.DamageQty " +
        		",0.00 AS OnhandAmount,0.00 AS DamageAmount " +
        		",Item.ItemDesc,Item.default_code " +
        		",Item.ClassCode" +
        		",Item.CategoryCode,Category.CategoryName " +
        		"FROM StockOnVan S " +
        		"INNER JOIN Item ON S.ItemCode = Item.ItemCode " +
        		"INNER JOIN Category ON Item.CategoryCode = Category.CategoryCode " +
        		"WHERE S.VanNo = ?";
        FavArgs.add(String.valueOf(Sales.VanNo));
        
        if ("-2".equals(RBS.rClass)) {
        	if (!"-2".equals(RBS.rCategory) && !"-1".equals(RBS.rCategory)) {
        		Fav += " AND Item.CategoryCode = ?";
        		FavArgs.add(String.valueOf(RBS.rCategory));
        	}
        } else {
        	// This layout adds one case. An empty class code filters by category alone, unless the
        	// category is "-1", in which case no condition is added at all.
        	if ("".equals(RBS.rClass)) {
        		if (!"-1".equals(RBS.rCategory)) {
        			Fav += " AND Item.CategoryCode = ?";
        			FavArgs.add(String.valueOf(RBS.rCategory));
        		}
        	} else if ("-2".equals(RBS.rCategory)) {
        		Fav += " AND Item.ClassCode = ?";
        		FavArgs.add(String.valueOf(RBS.rClass));
        	} else if ("-1".equals(RBS.rCategory)) {
        		Fav += " AND Item.ClassCode = ? AND Item.CategoryCode = ?";
        		FavArgs.add(String.valueOf(RBS.rClass));
        		FavArgs.add(String.valueOf(RBS.rCategory));
        	} else {
        		Fav += " AND Item.ClassCode = ? AND Item.CategoryCode = ?";
        		FavArgs.add(String.valueOf(RBS.rClass));
        		FavArgs.add(String.valueOf(RBS.rCategory));
        	}
        }
        Fav += " AND (S.OnhandQty > 0 OR S.DamageQty > 0)";
        
          // Still sorted by class first, so the class-break separators and headings below group
          // rows correctly.
          Fav += " ORDER BY Item.ClassCode,S.ItemCode";
          Log.e("Debug Query = ",Fav);		
          
		Cursor mCursor = SQLiteDB.Database().rawQuery(Fav, FavArgs.toArray(new String[0]));		
		getContReportstock=mCursor.getCount();
		
		int IndexPrint=0,TotalRows=0,PrintRowsPerRound=0;
		IndexPrint=0;
		indexRow = 0;
		TotalRows=getContReportstock;
		PrintRowsPerRound=10;
		
		TagDetail="";
		
		if (mCursor.getCount() > 0) {
			if (mCursor.moveToFirst()) {
				old_ClassCode = "";
				do {
					
					iItemCode = "";
	                iItemCode = mCursor.getString(mCursor.getColumnIndexOrThrow("ItemCode"));
	                default_code = mCursor.getString(mCursor.getColumnIndexOrThrow("default_code"));
	                sItemDesc = mCursor.getString(mCursor.getColumnIndexOrThrow("ItemDesc"));
	                iClassCode = mCursor.getString(mCursor.getColumnIndexOrThrow("ClassCode"));
	                // No class name is selected by this query, so iClassName is set to "" and a
	                // heading reads the class code followed by a dash.
	                iClassName = "";
	                iCategoryCode = mCursor.getString(mCursor.getColumnIndexOrThrow("CategoryCode"));
	                iCategoryName = mCursor.getString(mCursor.getColumnIndexOrThrow("CategoryName"));
	                iOnhandQty = mCursor.getInt(mCursor.getColumnIndexOrThrow("OnhandQty"));
	                iDamageQty = mCursor.getInt(mCursor.getColumnIndexOrThrow("DamageQty"));
	                
	                new_ClassCode = iClassCode.toString();
	                
					if (RBS.ReportStockBalandchooseType.equals("Onhand")) {
		    		    String iOnhand = OrderLogic.Show_Onhand(this, iItemCode,iOnhandQty);
		    		    // The amount is fetched for every row, but it is added to iSumAmount only
		    		    // when the row is printed.
		    		    iAmount = OrderLogic.Show_Onhand_Price(this, iItemCode,iOnhandQty);
		    		    
			    		if (!iOnhand.equals("")) {
				    		indexRow++;
				    		getCountOnhand_Damage++;
				    		
				    		// Class & Category
				    		if (!old_ClassCode.equals(new_ClassCode)) {
								indexs = indexs+1;
				    			if (indexs>1) {
                                    PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value,1,68,0,0,0,0,0,0,0	);
                                    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,LineString(),PaperPrint.TextAlign.Left,false);
								}
				    			
								if (("-2".equals(RBS.rClass)) && ("-2".equals(RBS.rCategory))) {
										
									PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value,1,68,0,0,0,0,0,0,0	);
									TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"กลุ่ม " + iClassCode + "-" + iClassName,PaperPrint.TextAlign.Left,false);
								}
								old_ClassCode = new_ClassCode;
							}
				    		
							String myStrItemCode = sItemDesc;
							   // Descriptions are cut to 25 characters and quantity text to 20,
							   // matching the widths of columns 2 and 3.
							   if (myStrItemCode.length()<25){ 
							    int StringLenght = 25 - myStrItemCode.length();
							    for(int i=0;i<=StringLenght;i++){
							     myStrItemCode = ""+myStrItemCode;
							    }
							   }else{
							    myStrItemCode = myStrItemCode.substring(0, 25);
							   }
							   
							   String myStriOnhand = iOnhand;
							   if (myStriOnhand.length()<20){
								    int StringLenghtiOnhand = 20 - myStriOnhand.length();
								    for(int i=0;i<=StringLenghtiOnhand;i++){
									     myStriOnhand = ""+myStriOnhand;
								    }
							   }else{
								  myStriOnhand = myStriOnhand.substring(0, 20);
							   }
				    	    
							// iSumAmount starts at 0.00 on each call and adds only printed rows.
							// Example: printed rows worth 12.50 and 7.25 bring it to 19.75, which
							// formatShow then renders for the footer.
							iSumAmount += iAmount;
							
		                    // Detail row uses the same 13 + 25 + 20 + 10 = 68 split as the column
		                    // titles, so values line up under their titles.
		                    PP.SetColumnPaper(PaperPrint.PaperColumn.Column4.value,1,13,25,20,10,0,0,0,0	);
							TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,default_code,PaperPrint.TextAlign.Left,true);
				    	    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column2,myStrItemCode,PaperPrint.TextAlign.Left,true);
				    	    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column3,myStriOnhand,PaperPrint.TextAlign.Left,true);
				    	    // The amount is formatted by NumberFormat.formatShow with 2 decimals
				    	    // and right-aligned in the 10-character last column.
				    	    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column4,NumberFormat.formatShow(iAmount, 2),PaperPrint.TextAlign.Right,false);

				    		if (indexRow%PrintRowsPerRound==0) {
		                        if(D) Log.e(TAG, "+++ print test 1 +++");
		                        if (PP.SendDataPrinter(PrintConfirmReportStockBalance.mPrintService, PaperPrint.Section.Detail, PP.TotalNumLine(),TagDetail)) {
		                        	IndexPrint = IndexPrint + 1;
		                        	TagDetail="";
		                            PP.SetNewNumLine(0);
		                        }
		                        if(D) Log.e(TAG, "+++  print test 2 +++");		
				    		}
			    		}
					} else if (RBS.ReportStockBalandchooseType.equals("Damage")) {
						// The damage report prices the damage quantity through the same
						// Show_Onhand_Price call used for on-hand stock.
						String iDamage = OrderLogic.Show_Onhand(this, iItemCode,iDamageQty);
			    		iAmount = OrderLogic.Show_Onhand_Price(this, iItemCode,iDamageQty);
			    		
			    		if (!iDamage.equals("")) {
				    		indexRow++;
				    		getCountOnhand_Damage++;
				    		
				    		// Class & Category
				    		if (!old_ClassCode.equals(new_ClassCode)) {
								indexs = indexs+1;
				    			if (indexs>1) {
                                    PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value,1,68,0,0,0,0,0,0,0	);
                                    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,LineString(),PaperPrint.TextAlign.Left,false);
								}
				    			
								if (("-2".equals(RBS.rClass)) && ("-2".equals(RBS.rCategory))) {
										
									PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value,1,68,0,0,0,0,0,0,0	);
									TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"กลุ่ม " + iClassCode + "-" + iClassName,PaperPrint.TextAlign.Left,false);
								}
								old_ClassCode = new_ClassCode;
							}
				    		
							String myStrItemCode = sItemDesc;
							   if (myStrItemCode.length()<25){ 
							    int StringLenght = 25 - myStrItemCode.length();
							    for(int i=0;i<=StringLenght;i++){
							     myStrItemCode = ""+myStrItemCode;
							    }
							   }else{
							    myStrItemCode = myStrItemCode.substring(0, 25);
							   }
							   
							   String myStriOnhand = iDamage;
							   if (myStriOnhand.length()<20){
								    int StringLenghtiOnhand = 20 - myStriOnhand.length();
								    for(int i=0;i<=StringLenghtiOnhand;i++){
									     myStriOnhand = ""+myStriOnhand;
								    }
							   }else{
								  myStriOnhand = myStriOnhand.substring(0, 20);
							   }
				    	    
							iSumAmount += iAmount;
							
		                    PP.SetColumnPaper(PaperPrint.PaperColumn.Column3.value,1,13,25,20,10,0,0,0,0	);
							TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,default_code,PaperPrint.TextAlign.Left,true);
				    	    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column2,myStrItemCode,PaperPrint.TextAlign.Left,true);
				    	    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column3,myStriOnhand,PaperPrint.TextAlign.Left,true);
				    	    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column4,NumberFormat.formatShow(iAmount, 2),PaperPrint.TextAlign.Right,false);

				    		if (indexRow%PrintRowsPerRound==0) {
		                        if(D) Log.e(TAG, "+++ print test 1 +++");
		                        if (PP.SendDataPrinter(PrintConfirmReportStockBalance.mPrintService, PaperPrint.Section.Detail, PP.TotalNumLine(),TagDetail)) {
		                        	IndexPrint = IndexPrint + 1;
		                        	TagDetail="";
		                            PP.SetNewNumLine(0);
		                        }
		                        if(D) Log.e(TAG, "+++  print test 2 +++");		
				    		}
			    		}
					    
					}
				
				} while (mCursor.moveToNext());
			}
		}
		
		// Send the remaining rows
        if ((PrintRowsPerRound*IndexPrint)<TotalRows) {
            if(D) Log.e(TAG, "+++  print test 3 +++");		
            // The remainder rule is the same as in the 3-inch report: it compares ten times the
            // successful batch sends with all query rows.
            if (PP.SendDataPrinter(this.mPrintService, PaperPrint.Section.Detail, PP.TotalNumLine(),TagDetail)) {
            	TagDetail="";
                PP.SetNewNumLine(0);
            }
            if(D) Log.e(TAG, "+++  print test 4 +++");		
            

        }
        
        // Footer
        TagFooter = "";
        PP.EnterLine(1);
        // Footer row: 43 + 5 + 20 = 68, holding the printed-row count, a total label and the
        // summed amount.
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column3.value,1,43,5,20,0,0,0,0,0	);
        if (RBS.ReportStockBalandchooseType.equals("Onhand")) {
            TagFooter += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"จำนวนสินค้า (ของดี) "+ getCountOnhand_Damage + " รายการ",PaperPrint.TextAlign.Left,true);
            TagFooter += PP.SetTextPrint(PaperPrint.PaperColumn.Column2,"รวม",PaperPrint.TextAlign.Left,true);
            TagFooter += PP.SetTextPrint(PaperPrint.PaperColumn.Column3,NumberFormat.formatShow(iSumAmount, 2),PaperPrint.TextAlign.Right,false);
		} else if (RBS.ReportStockBalandchooseType.equals("Damage")) {
            TagFooter += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"จำนวนสินค้า (ของเสีย) "+ getCountOnhand_Damage + " รายการ",PaperPrint.TextAlign.Left,false);
            TagFooter += PP.SetTextPrint(PaperPrint.PaperColumn.Column2,"รวม",PaperPrint.TextAlign.Left,true);
            TagFooter += PP.SetTextPrint(PaperPrint.PaperColumn.Column3,NumberFormat.formatShow(iSumAmount, 2),PaperPrint.TextAlign.Right,false);
		}
        
        PP.EnterLine(3);
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value,1,68,0,0,0,0,0,0,0	);
        TagFooter += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,LineString(),PaperPrint.TextAlign.Left,false);
        
        // The footer, with its total, is sent last; SetNewNumLine(0) again runs only when the send
        // returns true.
        if (PP.SendDataPrinter(this.mPrintService, PaperPrint.Section.Footer, PP.TotalNumLine(),TagFooter)) {
        	TagFooter = "";
            PP.SetNewNumLine(0);
        }
        
    }

    /**
     * Builds the same 68-column valued report as print_report_stockbalance_4inch, but without
     * class grouping: no separators or class headings are written, and rows are sorted by item
     * code only. Header, ten-row detail batches and footer are sent in the same order, and the
     * footer shows the printed-row count and the summed value.
     */
    private void print_report_stockbalance_4inch_twl() {
    	TagHeader = "";
        TagDetail = "";
    	
    	TagDetail = "";

		Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
		long startTime = cal.getTime().getTime();
		String dateText = (cal.getTime().getMonth()+1) + "/" + cal.getTime().getDate() + "/" + (cal.getTime().getYear()+1900) + " " +  cal.getTime().getHours() + ":" +  cal.getTime().getMinutes() + ":" +  cal.getTime().getSeconds();
		
		DateFormat dateFormat = new DateFormat();
        // Create a date object with our desired date.
        java.util.Date mydatepay = new java.util.Date(cal.getTime().getYear(), cal.getTime().getMonth(), cal.getTime().getDate(),cal.getTime().getHours(),cal.getTime().getMinutes(),cal.getTime().getSeconds());              
        CharSequence mypaydatetime  = dateFormat.format("dd/MM/yyyy kk:mm:ss", mydatepay);

		java.text.NumberFormat.getInstance().setMinimumFractionDigits(2);
		
		// Prepare Parameter
		String sC = "";
		
		int getCountOnhand_Damage = 0;
		String saleNo = MainParameter.ParamSystemSaleNo;
		String salesName = Sales.SalesName;
		String rFromDate = RBS.rFromDate;
		String rToDate = RBS.rToDate;
		
		DecimalFormat df_dp = new DecimalFormat("#,###,##0.00");
		DecimalFormat df_0 = new DecimalFormat("#,###,##0");
		int indexRow=0;
		Double iAmount = 0.00, iSumAmount = 0.00;

        // print 4inch
        PP.EnterLine(3);
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value,1,68,0,0,0,0,0,0,0	);
		
		if (RBS.ReportStockBalandchooseType.equals("Onhand")) {
	        TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"รายงาน สินค้าคงคลัง  (ของดี)",PaperPrint.TextAlign.Center,false);
		} else if (RBS.ReportStockBalandchooseType.equals("Damage")) {
	        TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"รายงาน สินค้าคงคลัง  (ของเสีย)",PaperPrint.TextAlign.Center,false);
		}
		
		TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"วันที่พิมพ์ "+mypaydatetime,PaperPrint.TextAlign.Left,false);
		TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"พนักงานขาย "+Sales.SalesName,PaperPrint.TextAlign.Left,false);

		String FavClass = "SELECT ClassCode, ClassName FROM Class WHERE ClassCode=?";
		Cursor cClass = SQLiteDB.Database().rawQuery(FavClass, new String[]{String.valueOf(RBS.rClass)});
		if (cClass.getCount() > 0) {
			if (cClass.moveToFirst()) {
				do {
					sC = cClass.getString(cClass.getColumnIndexOrThrow("ClassName"));
				} while (cClass.moveToNext());
			}
		}
		
		String FavCategory = "SELECT CategoryCode, CategoryName FROM Category WHERE CategoryCode=?";
		Cursor cCategory = SQLiteDB.Database().rawQuery(FavCategory, new String[]{String.valueOf(RBS.rCategory)});
		if (cCategory.getCount() > 0) {
			if (cCategory.moveToFirst()) {
				do {
					cCategory.getString(cCategory.getColumnIndexOrThrow("CategoryName"));
				} while (cCategory.moveToNext());
			}
		}
		
		// Print Class
		String StrClass = "-All Class-";
		if ("-2".equals(RBS.rClass)) {
			StrClass = "-All Class-";
		}else{
			StrClass = RBS.rClass + " " + sC;
		}
		TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"กลุ่ม : "+ StrClass,PaperPrint.TextAlign.Left,false);
		
		// Print Category
		String StrCategory = "-All Category-";
		if ("-2".equals(RBS.rCategory)) {
			StrCategory = "-All Category-";
		}else{
			StrCategory = RBS.rCategory;
		}
		TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"ประเภท : "+ StrCategory,PaperPrint.TextAlign.Left,false);
		
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value,1,68,0,0,0,0,0,0,0	);
		TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,LineString(),PaperPrint.TextAlign.Left,false);
		
        // Same four-column title split as the grouped 4-inch layout: 13 + 25 + 20 + 10 = 68.
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column4.value,1,13,25,20,10,0,0,0,0	);
        
        TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"รหัสสินค้า",PaperPrint.TextAlign.Left,true);
        TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column2,"ชื่อสินค้า",PaperPrint.TextAlign.Left,true);
        if (RBS.ReportStockBalandchooseType.equals("Onhand")) {
            TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column3,"ของดี",PaperPrint.TextAlign.Left,true);
		} else if (RBS.ReportStockBalandchooseType.equals("Damage")) {
            TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column3,"ของเสีย",PaperPrint.TextAlign.Left,true);
		}
        TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column4,"มูลค่า",PaperPrint.TextAlign.Right,false);
        
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value,1,68,0,0,0,0,0,0,0	);
		TagHeader += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,LineString(),PaperPrint.TextAlign.Left,false);
		
        if (PP.SendDataPrinter(PrintConfirmReportStockBalance.mPrintService, PaperPrint.Section.Header, PP.TotalNumLine(),TagHeader)) {
            PP.SetNewNumLine(0);
        }
        
        ArrayList<String> FavArgs = new ArrayList<String>();
        // Same Item and Category join as the grouped 4-inch report; class names are never read
        // here.
        String Fav = "SELECT S.VanNo,S.ItemCode,S.OnhandQty,S.DamageQty " +
        		",0.00 AS OnhandAmount,0.00 AS DamageAmount " +
        		",Item.ItemDesc,Item.default_code " +
        		",Item.ClassCode" +
        		",Item.CategoryCode,Category.CategoryName " +
        		"FROM StockOnVan S " +
        		"INNER JOIN Item ON S.ItemCode = Item.ItemCode " +
        		"INNER JOIN Category ON Item.CategoryCode = Category.CategoryCode " +
        		"WHERE S.VanNo = ?";
        FavArgs.add(String.valueOf(Sales.VanNo));
        
        if ("-2".equals(RBS.rClass)) {
        	if (!"-2".equals(RBS.rCategory) && !"-1".equals(RBS.rCategory)) {
        		Fav += " AND Item.CategoryCode = ?";
        		FavArgs.add(String.valueOf(RBS.rCategory));
        	}
        } else {
        	// Same filter rules as print_report_stockbalance_4inch, including the empty-class case
        	// that filters by category unless it is "-1".
        	if ("".equals(RBS.rClass)) {
        		if (!"-1".equals(RBS.rCategory)) {
        			Fav += " AND Item.CategoryCode = ?";
        			FavArgs.add(String.valueOf(RBS.rCategory));
        		}
        	} else if ("-2".equals(RBS.rCategory)) {
        		Fav += " AND Item.ClassCode = ?";
        		FavArgs.add(String.valueOf(RBS.rClass));
        	} else if ("-1".equals(RBS.rCategory)) {
        		Fav += " AND Item.ClassCode = ? AND Item.CategoryCode = ?";
        		FavArgs.add(String.valueOf(RBS.rClass));
        		FavArgs.add(String.valueOf(RBS.rCategory));
        	} else {
        		Fav += " AND Item.ClassCode = ? AND Item.CategoryCode = ?";
        		FavArgs.add(String.valueOf(RBS.rClass));
        		FavArgs.add(String.valueOf(RBS.rCategory));
        	}
        }
        Fav += " AND (S.OnhandQty > 0 OR S.DamageQty > 0)";
        
          // Ordered by item code alone; this layout does not group rows by class.
          Fav += " ORDER BY S.ItemCode";
          Log.e("Debug Query = ",Fav);		
          
		Cursor mCursor = SQLiteDB.Database().rawQuery(Fav, FavArgs.toArray(new String[0]));		
		getContReportstock=mCursor.getCount();
		
		int IndexPrint=0,TotalRows=0,PrintRowsPerRound=0;
		IndexPrint=0;
		indexRow = 0;
		TotalRows=getContReportstock;
		PrintRowsPerRound=10;
		
		TagDetail="";
		
		if (mCursor.getCount() > 0) {
			if (mCursor.moveToFirst()) {
				// old_ClassCode is still reset and new_ClassCode still set for each row, but no
				// step in this loop compares them.
				old_ClassCode = "";
				do {
					
					iItemCode = "";
	                iItemCode = mCursor.getString(mCursor.getColumnIndexOrThrow("ItemCode"));
	                default_code = mCursor.getString(mCursor.getColumnIndexOrThrow("default_code"));
	                sItemDesc = mCursor.getString(mCursor.getColumnIndexOrThrow("ItemDesc"));
	                iClassCode = mCursor.getString(mCursor.getColumnIndexOrThrow("ClassCode"));
	                iClassName = "";
	                iCategoryCode = mCursor.getString(mCursor.getColumnIndexOrThrow("CategoryCode"));
	                iCategoryName = mCursor.getString(mCursor.getColumnIndexOrThrow("CategoryName"));
	                iOnhandQty = mCursor.getInt(mCursor.getColumnIndexOrThrow("OnhandQty"));
	                iDamageQty = mCursor.getInt(mCursor.getColumnIndexOrThrow("DamageQty"));
	                
	                new_ClassCode = iClassCode.toString();
	                
					if (RBS.ReportStockBalandchooseType.equals("Onhand")) {
		    		    String iOnhand = OrderLogic.Show_Onhand(this, iItemCode,iOnhandQty);
		    		    iAmount = OrderLogic.Show_Onhand_Price(this, iItemCode,iOnhandQty);
		    		    
			    		if (!iOnhand.equals("")) {
				    		indexRow++;
				    		getCountOnhand_Damage++;
				    		
							String myStrItemCode = sItemDesc;
							   if (myStrItemCode.length()<25){ 
							    int StringLenght = 25 - myStrItemCode.length();
							    for(int i=0;i<=StringLenght;i++){
							     myStrItemCode = ""+myStrItemCode;
							    }
							   }else{
							    myStrItemCode = myStrItemCode.substring(0, 25);
							   }
							   
							   String myStriOnhand = iOnhand;
							   if (myStriOnhand.length()<20){
								    int StringLenghtiOnhand = 20 - myStriOnhand.length();
								    for(int i=0;i<=StringLenghtiOnhand;i++){
									     myStriOnhand = ""+myStriOnhand;
								    }
							   }else{
								  myStriOnhand = myStriOnhand.substring(0, 20);
							   }
				    	    
							// As in the grouped layout, only printed rows add to the footer total.
							iSumAmount += iAmount;
		                    PP.SetColumnPaper(PaperPrint.PaperColumn.Column4.value,1,13,25,20,10,0,0,0,0	);
		                    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,default_code,PaperPrint.TextAlign.Left,true);
				    	    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column2,myStrItemCode,PaperPrint.TextAlign.Left,true);
				    	    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column3,myStriOnhand,PaperPrint.TextAlign.Left,true);
				    	    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column4,NumberFormat.formatShow(iAmount, 2),PaperPrint.TextAlign.Right,false);

				    		// Every tenth printed row flushes TagDetail through
				    		// PP.SendDataPrinter, in both the on-hand and damage branches.
				    		if (indexRow%PrintRowsPerRound==0) {
		                        if(D) Log.e(TAG, "+++ print test 1 +++");
		                        if (PP.SendDataPrinter(PrintConfirmReportStockBalance.mPrintService, PaperPrint.Section.Detail, PP.TotalNumLine(),TagDetail)) {
		                        	IndexPrint = IndexPrint + 1;
		                        	TagDetail="";
		                            PP.SetNewNumLine(0);
		                        }
		                        if(D) Log.e(TAG, "+++  print test 2 +++");		
				    		}
			    		}
					} else if (RBS.ReportStockBalandchooseType.equals("Damage")) {
						String iDamage = OrderLogic.Show_Onhand(this, iItemCode,iDamageQty);
			    		iAmount = OrderLogic.Show_Onhand_Price(this, iItemCode,iDamageQty);
			    		
			    		if (!iDamage.equals("")) {
				    		indexRow++;
				    		getCountOnhand_Damage++;
				    		
							String myStrItemCode = sItemDesc;
							   if (myStrItemCode.length()<25){ 
							    int StringLenght = 25 - myStrItemCode.length();
							    for(int i=0;i<=StringLenght;i++){
							     myStrItemCode = ""+myStrItemCode;
							    }
							   }else{
							    myStrItemCode = myStrItemCode.substring(0, 25);
							   }
							   
							   String myStriOnhand = iDamage;
							   if (myStriOnhand.length()<20){
								    int StringLenghtiOnhand = 20 - myStriOnhand.length();
								    for(int i=0;i<=StringLenghtiOnhand;i++){
									     myStriOnhand = ""+myStriOnhand;
								    }
							   }else{
								  myStriOnhand = myStriOnhand.substring(0, 20);
							   }
				    	    
							iSumAmount += iAmount;
							
		                    PP.SetColumnPaper(PaperPrint.PaperColumn.Column4.value,1,13,25,20,10,0,0,0,0	);
							TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,default_code,PaperPrint.TextAlign.Left,true);
				    	    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column2,myStrItemCode,PaperPrint.TextAlign.Left,true);
				    	    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column3,myStriOnhand,PaperPrint.TextAlign.Left,true);
				    	    TagDetail += PP.SetTextPrint(PaperPrint.PaperColumn.Column4,NumberFormat.formatShow(iAmount, 2),PaperPrint.TextAlign.Right,false);

				    		if (indexRow%PrintRowsPerRound==0) {
		                        if(D) Log.e(TAG, "+++ print test 1 +++");
		                        if (PP.SendDataPrinter(PrintConfirmReportStockBalance.mPrintService, PaperPrint.Section.Detail, PP.TotalNumLine(),TagDetail)) {
		                        	IndexPrint = IndexPrint + 1;
		                        	TagDetail="";
		                            PP.SetNewNumLine(0);
		                        }
		                        if(D) Log.e(TAG, "+++  print test 2 +++");		
				    		}
			    		}
					    
					}
				
				} while (mCursor.moveToNext());
			}
		}
		
		// Send the remaining rows
        if ((PrintRowsPerRound*IndexPrint)<TotalRows) {
            if(D) Log.e(TAG, "+++  print test 3 +++");		
            if (PP.SendDataPrinter(this.mPrintService, PaperPrint.Section.Detail, PP.TotalNumLine(),TagDetail)) {
            	TagDetail="";
                PP.SetNewNumLine(0);
            }
            if(D) Log.e(TAG, "+++  print test 4 +++");		
            

        }
        
        // Footer
        TagFooter = "";
        PP.EnterLine(1);
        // Footer uses the same 43 + 5 + 20 = 68 split as the grouped 4-inch report.
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column3.value,1,43,5,20,0,0,0,0,0	);
        if (RBS.ReportStockBalandchooseType.equals("Onhand")) {
            TagFooter += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"จำนวนสินค้า (ของดี) "+ getCountOnhand_Damage + " รายการ",PaperPrint.TextAlign.Left,true);
            TagFooter += PP.SetTextPrint(PaperPrint.PaperColumn.Column2,"รวม",PaperPrint.TextAlign.Left,true);
            TagFooter += PP.SetTextPrint(PaperPrint.PaperColumn.Column3,NumberFormat.formatShow(iSumAmount, 2),PaperPrint.TextAlign.Right,false);
		} else if (RBS.ReportStockBalandchooseType.equals("Damage")) {
            TagFooter += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,"จำนวนสินค้า (ของเสีย) "+ getCountOnhand_Damage + " รายการ",PaperPrint.TextAlign.Left,false);
            TagFooter += PP.SetTextPrint(PaperPrint.PaperColumn.Column2,"รวม",PaperPrint.TextAlign.Left,true);
            TagFooter += PP.SetTextPrint(PaperPrint.PaperColumn.Column3,NumberFormat.formatShow(iSumAmount, 2),PaperPrint.TextAlign.Right,false);
		}
        
        PP.EnterLine(3);
        PP.SetColumnPaper(PaperPrint.PaperColumn.Column1.value,1,68,0,0,0,0,0,0,0	);
        TagFooter += PP.SetTextPrint(PaperPrint.PaperColumn.Column1,LineString(),PaperPrint.TextAlign.Left,false);
        
        if (PP.SendDataPrinter(this.mPrintService, PaperPrint.Section.Footer, PP.TotalNumLine(),TagFooter)) {
        	TagFooter = "";
            PP.SetNewNumLine(0);
        }
        
    }

    /**
     * Created in onCreate and used by every print method and by UnderLine, so none of them may run
     * before onCreate.
     */
    PaperPrint PP;
    PaperPrint.PrinterType PT;
    
    /**
     * Builds the full-width dash line from RBS settings: 68 dashes for the first model on 4-inch
     * paper, 48 for that model otherwise, 78 for the second model, and "" for any other model, in
     * which case the line prints as empty text.
     */
    private String LineString() {
    	String linestring = "";
    	if (RBS.PrinterModel.equals("Zenrato")) {
    	    // Uses the same two accepted 4-inch values as the Done button's layout choice, so the
    	    // dash width matches the layout that was picked.
    	    if (RBS.Use_Printer_INCH.equals("4") || RBS.Use_Printer_INCH.equals("R6MzRg84k3M=")) {
    	    	linestring = CM.RepeatString("-", 68);
        	} else {
        		linestring = CM.RepeatString("-", 48);
        	}
    	} else if (RBS.PrinterModel.equals("Zebra")) {
    		linestring = CM.RepeatString("-", 78);
    	} else if (RBS.PrinterModel.equals("Sewoo")) {
    		
    	}
    	return linestring;
    }
	/**
	 * Unlike LineString, the width here follows PaperPrint's printer type and ignores paper size:
	 * 48 for Zenrato, 78 for Zebra.
	 */
	private String UnderLine()
	{
		String _Tag = "";    			
		if (PP.GetPrinterType().equals(PaperPrint.PrinterType.Zenrato)) {
			_Tag = CM.RepeatString("-", 48);    			
		} else if (PP.GetPrinterType().equals(PaperPrint.PrinterType.Zebra)) {
			_Tag = CM.RepeatString("-", 78);    			
		} else if (PP.GetPrinterType().equals(PaperPrint.PrinterType.Sewoo)) {
			
		}
		// Any printer type not matched above returns "", so the header's underline row prints as
		// empty text.
		return _Tag;
	}
    
    /**
     * Wraps already formatted command text in a complete print job and writes it to the shared
     * service. Example: NumLine 120 and text T give "! 0 200 200 120 1", "ON-FEED IGNORE", "LEFT",
     * then T, then "PRINT", each line ending in CRLF. It returns true once write returns and the
     * one-second pause ends; any exception, including one from the encoding, a null mPrintService
     * or an interrupted sleep, returns false.
     */
    boolean SendDataPrinter(int NumLine, String CmdCPCL)
    {
        try{
        	byte[] ByteData = null;
        	String StrCPCL = "";
            StrCPCL = "! 0 200 200 " + NumLine + " 1\r\nON-FEED IGNORE\r\n";
            StrCPCL += "LEFT\r\n";
            // CmdCPCL is inserted as given, so each SetTextPrint result in it must already end its
            // own line.
            StrCPCL += CmdCPCL;
            StrCPCL += "PRINT\r\n";
            
        	if (RBS.PrinterModel.equals("Zenrato")) {
        		// Thai text is encoded as TIS-620 for Zenrato and as CP874 for Zebra. For Sewoo, or
        		// any other model, ByteData stays null when it reaches write.
        		ByteData = StrCPCL.getBytes("TIS-620");
        	} else if (RBS.PrinterModel.equals("Zebra")) {
        		ByteData = StrCPCL.getBytes("CP874");
        	} else if (RBS.PrinterModel.equals("Sewoo")) {
        		
        	}
        	// The write goes through the static mPrintService, so this method depends on onStart
        	// or onActivityResult having created it first.
        	mPrintService.write(ByteData);

            // The one-second pause blocks the calling thread, which is the UI thread when printing
            // from Done, and it follows every batch sent this way.
            Thread.sleep(1000);
            return true;
        }catch (Exception e){
            return false;
        }
    }

	private String showReadData(String numbernonread) {

		String[] txtnumread = { "ศูนย์", "หนึ่ง", "สอง", "สาม", "สี่", "ห้า", "หก","เจ็ด", "แปด", "เก้า"};
		String[] txtpointread = { "บาท", "สิบ", "ร้อย", "พัน", "หมื่น", "แสน","ล้าน" };
		String[] txtdigitread = { "สตางค์", "สิบ", "ร้อย", "พัน", "หมื่น", "แสน","ล้าน" };
		String[] txtdigitreadzero = { "ถ้วน", "" };

		String[] txtnumreadonpoint = { "", "", "ยี่", "สาม", "สี่", "ห้า", "หก","เจ็ด", "แปด", "เก้า" };
		String[] txtnumreadenpoint = { "", "เอ็ด", "สอง", "สาม", "สี่", "ห้า","หก", "เจ็ด", "แปด", "เก้า" };

		String showdataread = "";
		String showdigitread = "";

		String inputdata = numbernonread;
		String removesigndolla = inputdata.replaceAll(" ", "")
				.replaceAll(",", "").replaceAll("฿", "").replaceAll("$", "");
		int havedigit = removesigndolla.length();

		if (havedigit <= 0) {
			showdataread = "";
		} else {
			String totalnumber = removesigndolla.toString().substring(
					0,
					Integer.parseInt(""
							+ removesigndolla.toString().indexOf(".")))
					.toString();
			String totaldigit = removesigndolla.toString()
					.substring(
							Integer.parseInt(""
									+ removesigndolla.toString().indexOf(".")) + 1,
							Integer.parseInt("" + removesigndolla.length()))
					.toString();
			int length_totalnumber = totalnumber.length();
			int length_totaldigit = totaldigit.length();

				java.text.NumberFormat nf = java.text.NumberFormat.getInstance();
				nf.setMinimumFractionDigits(3);
					 for (int run=0; run <= length_totalnumber-1; run++ ) {
					String charatposition = "" + totalnumber.charAt(run);
					String readatposition = txtnumread[Integer.parseInt(charatposition)].toString();

					// ตรวจหาเลขที่ตำแหน่งต่างๆ
					int checkposition = Integer.parseInt(charatposition);
					int checkpoint = (length_totalnumber - run - 1);
					int checkpointov = (length_totalnumber - run - 7);

					double atpoint = Double.parseDouble(""
						+ (length_totalnumber - run)) / Double.parseDouble("7");
					if (atpoint <= 0) {
					    String readatpoint = "" + txtpointread[0].toString();
					} else if (atpoint <= 1) {
	
					    // ในหลักที่ไม่เกิน ล้าน
					    String readatpoint = txtpointread[length_totalnumber - run - 1].toString();
	
					    if (checkposition <= 0) {
							if (checkpoint <= 0) {
						    	showdataread = showdataread + readatpoint;
							} else if (checkpoint == 1) {
							    // หลักสิบ
						    	showdataread = "" + showdataread;
							} else {
							    showdataread = "" + showdataread;
							}
					    } else {
							if (checkpoint <= 0) {
							    // Read "เอ็ด" unless the previous digit is 0
 							    String prevnumber = "" + totalnumber.charAt(run-1);
							    if (prevnumber.contentEquals("0")) {
									readatposition = txtnumread[Integer.parseInt(charatposition)].toString();
									showdataread = showdataread + readatposition + readatpoint;
							    } else {
									readatposition = txtnumreadenpoint[Integer.parseInt(charatposition)].toString();
									showdataread = showdataread + readatposition + readatpoint;
							    }
							} else if (checkpoint == 1) {
							    // หลักสิบ
							    readatposition = txtnumreadonpoint[Integer.parseInt(charatposition)].toString();
							    showdataread = showdataread + readatposition + readatpoint;
							} else {
							    if(totalnumber.length()<=7)
							    {
							    	showdataread = showdataread + readatposition + readatpoint;
							    }else{
								    readatposition = txtnumreadenpoint[Integer.parseInt(charatposition)].toString();
								    showdataread = showdataread + readatposition + readatpoint;
							    }
							}
					    }
	
					} else {
	
					    // ในหลักที่เกิน ร้อยล้าน, สิบล้าน , ล้าน
					    String readatpoint = txtpointread[length_totalnumber - run - 7].toString();
	
					    if (checkposition <= 0) {
							if (checkpointov <= 0) {
							    showdataread = showdataread + readatpoint;
							} else {
							    showdataread = "" + showdataread;
							}
					    } else {
							if (checkpointov <= 0) {
							    // Read "เอ็ด" unless the previous digit is 0
	 						    String prevnumber = "" + totalnumber.charAt(run-1);
							    if (prevnumber.contentEquals("0")) {
							    	readatposition = txtnumread[Integer.parseInt(charatposition)].toString();
							    	showdataread = showdataread + readatposition + readatpoint;
							    } else {
							    	readatposition = txtnumreadenpoint[Integer.parseInt(charatposition)].toString();
							    	showdataread = showdataread + readatposition + readatpoint;
							    }
	
							} else if (checkpointov == 1) {
							    // หลักสิบ
							    readatposition = txtnumreadonpoint[Integer.parseInt(charatposition)].toString();
							    showdataread = showdataread + readatposition + readatpoint;
	
							} else {
							    showdataread = showdataread + readatposition + readatpoint;
							}
					    }
	
					}
	           	 }

			 for (int run=0; run <= length_totaldigit-1; run++) {
					String charatposition = "" + totaldigit.charAt(run);
					String readatposition = txtnumread[Integer.parseInt(charatposition)].toString();
	
					// ตรวจหาเลขที่ตำแหน่งต่างๆ
					int checkposition = Integer.parseInt(charatposition);
					int checkpoint = (length_totaldigit - run - 1);
	
					double atpoint = Double.parseDouble(""
						+ (length_totaldigit - run)) / Double.parseDouble("2");
					if (atpoint <= 0) {
					    String readatpoint = "[" + txtdigitread[0].toString() + "]";
					} else if (atpoint <= 1) {
	
					    // ในหลัก ทศนิยม
					    String readatpoint = txtdigitread[length_totaldigit - run - 1].toString();
	
					    if (checkposition <= 0) {
	
							String readatpointzero = txtdigitreadzero[length_totaldigit - run - 1].toString();
	
							if (checkpoint <= 0) { // ทศนิยมหลักที่ 2
							    // Read "ถ้วน" when the previous digit is 0
							    String prevdigitnumber = "" + totaldigit.charAt(run-1);
							    if (prevdigitnumber.contentEquals("0")) {
							    	readatpoint = txtdigitreadzero[length_totaldigit - run - 1].toString();
							    	showdigitread = showdigitread + readatpoint;
							    } else {
							    	readatpoint = txtdigitread[length_totaldigit - run - 1].toString();
							    	showdigitread = showdigitread + readatpoint;
							    }

							} else { // ทศนิยมหลักที่ 1
							    showdigitread = "" + showdigitread;
							}
	
					    } else {
	
							readatpoint = txtdigitread[length_totaldigit - run - 1].toString();
	
							if (checkpoint <= 0) {
								String prevdigitnumber = "" + totaldigit.charAt(run-1);
							    if (prevdigitnumber.contentEquals("0")) {
								     readatposition = txtnumread[Integer.parseInt(charatposition)].toString();
								    showdigitread = showdigitread + readatposition + readatpoint;
							    } else {
							    	 readatposition = txtnumreadenpoint[Integer.parseInt(charatposition)].toString();
							    	 showdigitread = showdigitread + readatposition + readatpoint;
							    }
							} else if (checkpoint == 1) {
							    // หลักสิบ
							    readatposition = txtnumreadonpoint[Integer.parseInt(charatposition)].toString();
							    showdigitread = showdigitread + readatposition + readatpoint;
							} else {
							 
								 if(totaldigit.length()<=2)
								 {
								    showdigitread = showdigitread + readatposition + readatpoint;
								 }else{
									 readatposition = txtnumreadenpoint[Integer.parseInt(charatposition)].toString();
								     showdigitread = showdigitread + readatposition + readatpoint;
								 }
							   
							}
					    }
	
					}
			    }
			showdataread = showdataread + showdigitread;

		}
		return showdataread;
	}

	/**
	 * Rearranges a year-month-day string by character position: characters 0–4 are the year, 5–7
	 * the month and 8–10 the day, and the characters at positions 4 and 7 are dropped. Example:
	 * "abcd-ef-gh" becomes "gh/ef/abcd". Input shorter than 10 characters throws
	 * StringIndexOutOfBoundsException, and anything after position 10 is dropped.
	 */
	public String StringDDMMYYYY(String valueYYYYMMDD) {
		String DD = valueYYYYMMDD.substring(8, 10);
		String MM = valueYYYYMMDD.substring(5, 7);
		String YYYY = valueYYYYMMDD.substring(0, 4);

		return DD + "/" + MM + "/" + YYYY;
	}
    
    /**
     * Establish connection with other divice
     *
     * @param secure Socket Security type - Secure (true) , Insecure (false)
     */
    private void connectDevice(boolean secure) {
        // Get the device MAC address
        String address = PrinterBSID;
        // An empty address means getBluetoothDevice found no bonded device, so return before
        // calling getRemoteDevice. Done becomes enabled only if mHandler later receives
        // MESSAGE_DEVICE_NAME.
        if (address.equals("")) {
            return;
        }
    	
        // Get the BluetoothDevice object
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        // Attempt to connect to the device
        mPrintService.connect(device, secure);

    }

    private void writeData(String printData) {
    	ByteArrayBuffer data = new ByteArrayBuffer(1024);
    	try {
    		data.append(cmd_init_prt, 0, cmd_init_prt.length);
    		data.append(printData.getBytes("TIS-620"), 0, printData.getBytes("TIS-620").length);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		mPrintService.write(data.toByteArray());
    }
    
    // The Handler that gets information back from the BluetoothPrintService
    private final Handler mHandler = new Handler() {
        // The Handler is created with the activity on the main thread, so these cases run there
        // and can change the buttons directly.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // A device-name message means the printer is connected: show its name in a toast and
            // enable Done.
            case MESSAGE_DEVICE_NAME:
                // save the connected device's name
            	String DeviceName = msg.getData().getString(DEVICE_NAME);
                Toast.makeText(getApplicationContext(), "Connected to " + DeviceName, Toast.LENGTH_SHORT).show();
                showEnabled();
                break;
            // Any toast message is treated as a connection failure: show the service's text and an
            // alert, then disable Done until a later device-name message arrives.
            case MESSAGE_TOAST:
                // Reading an int selects the Toast.makeText overload that takes a string resource
                // ID.
                Toast.makeText(getApplicationContext(), msg.getData().getInt(TOAST),Toast.LENGTH_SHORT).show();
        	    Function.Msg(PrintConfirmReportStockBalance.this, "แจ้งเตือน", "ไม่สามารถเชื่อมต่ออุปกรณ์ เนื่องจาก เกิดการขัดข้อง กรุณาตรวจสอบ เครื่องพิมพ์ใหม่ ");
                showDisabled();
                break;
            }
        }
    };
    
    /**
     * Runs each time the activity becomes visible, so every return to this screen requests a
     * connection and shows the connecting dialog again. The service is created only if none
     * exists, and it is built with this activity and mHandler.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(D) Log.i(TAG, "++ ON START ++");
            if (PrintConfirmReportStockBalance.mPrintService == null) {
                PrintConfirmReportStockBalance.mPrintService = new BluetoothPrintService(this, mHandler);
            }
            // Always a secure connection request; connectDevice returns early when PrinterBSID is
            // empty.
            connectDevice(true);
            
            // The ring is dismissed after a fixed 5 seconds from a worker thread, regardless of
            // whether the connection succeeded, or by onDestroy if the screen goes first.
            final ProgressDialog myPd_ring=ProgressDialog.show(PrintConfirmReportStockBalance.this, "กรุณา รอซักครู่", "กำลังเชื่อมต่อเครื่องพิมพ์", true);
            // Cancelable, so the user can close the ring before the five seconds pass.
            myPd_ring.setCancelable(true);
            mPd_ring = myPd_ring;
            // The worker thread only waits and then dismisses; it does not check the connection
            // state.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try{
                        Thread.sleep(5000);
                    }catch(Exception e){  
                    }
                    myPd_ring.dismiss();
                }
            }).start();
            
    }

    /**
     * When the activity returns to the foreground, the shared service is started again if it
     * exists and reports state 0; a null service is left for onStart to create.
     */
    @Override
    public synchronized void onResume() {
        super.onResume();

        if(D) Log.i(TAG, "+ ON RESUME +"); 

        // Restart the service when it is in its initial state
        if (PrintConfirmReportStockBalance.mPrintService != null) {
        	if (PrintConfirmReportStockBalance.mPrintService.getState() == 0) {
        		PrintConfirmReportStockBalance.mPrintService.start();
        	}
        }
    }

    /**
     * Tears down in this order: close the connecting dialog, stop the service, then clear the
     * static field so the next instance creates a fresh service in onStart.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(D) Log.i(TAG, "--- ON DESTROY ---");
        if (mPd_ring != null) mPd_ring.dismiss();
        if (PrintConfirmReportStockBalance.mPrintService != null){
        	PrintConfirmReportStockBalance.mPrintService.stop();
        }
        PrintConfirmReportStockBalance.mPrintService = null;
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();
    }
    
    /**
     * Only the three request codes declared at the top are handled; any other code, including the
     * 8 used for the report screen, does nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(D) Log.d(TAG, "onActivityResult: " + resultCode);
        switch (requestCode) {
        case REQUEST_BT_CONNECT_SECURE:
            // When BluetoothDeviceList returns with a device to connect
            if (resultCode == Activity.RESULT_OK) {
                // A device chosen for a secure connection is reached through PrinterBSID, not
                // through data carried in the returned intent.
                connectDevice(true);
            }
            break;
        case REQUEST_BT_CONNECT_INSECURE:
            // When BluetoothDeviceList returns with a device to connect
            if (resultCode == Activity.RESULT_OK) {
                connectDevice(false);
            }
            break;
        // When Bluetooth is enabled, the service is rebuilt from scratch with mHandler; when the
        // request is refused, the activity shows a message and finishes.
        case REQUEST_ENABLE_BT:
            // When the request to enable Bluetooth returns
            if (resultCode == Activity.RESULT_OK) {
                // Bluetooth is now enabled, so set up a Print Service
            	PrintConfirmReportStockBalance.mPrintService = new BluetoothPrintService(this, mHandler);
            } else {
                // User did not enable Bluetooth or an error occurred
                Log.e(TAG, "BT is not enabled");
                Toast.makeText(this, R.string.bt_not_enabled_leaving, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Turns off the keyguard while this window is attached, so the print screen shows without
     * unlocking; the lock object is kept for onDetachedFromWindow.
     */
    @Override
    public void onAttachedToWindow() {
    	Log.d("BB","onAttachedToWindow");
    	  mKeyguardLock = ((KeyguardManager)getSystemService(KEYGUARD_SERVICE)).newKeyguardLock( KEYGUARD_SERVICE );
    	  mKeyguardLock.disableKeyguard();
    	  super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // mKeyguardLock is null when the window was never attached, hence the check before
        // re-enabling.
        if (mKeyguardLock != null) mKeyguardLock.reenableKeyguard();
        super.onDetachedFromWindow();
    }
    
    /**
     * Back and Menu are consumed with a toast, so this screen is normally left only through Done
     * or Cancel; Home is given the same treatment. Every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
      if ((keyCode == KeyEvent.KEYCODE_BACK)) {
          Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
          return true;
      } else if ((keyCode == KeyEvent.KEYCODE_MENU)) {
          Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();
          return true;
      } else if ((keyCode == KeyEvent.KEYCODE_HOME)) {
          Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
          return true;
      }
      return super.onKeyDown(keyCode, event);
    }
}
