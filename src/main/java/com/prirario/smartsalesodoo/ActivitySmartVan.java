/*
 * Runs the login screen of the sales app. On creation it loads settings into static RBS fields and
 * shows battery level, date and GPS, Wi-Fi and Bluetooth icons in a custom title bar. With a
 * network, RBSServerTask picks the first candidate server whose /smartsales/ path answers,
 * RegisterVerifyTask then checks registration against that one server and calls Load_SmartSales;
 * without a network, Load_SmartSales runs at once. Load_SmartSales opens the local database, loads
 * the salesman and system configuration into static fields of RBS and Sales, and enables or
 * disables the login button. The login click checks the expiry flag, the last transaction date and
 * the password, then routes through message and stock dialogs to the main menu. Most state passes
 * through static fields of RBS, Sales and Register, so the order of these calls decides what later
 * screens read.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Login activity; every button handler that leaves this screen starts the next activity and then
 * calls finish, so the login screen is not kept on the back stack.
 */
public class ActivitySmartVan extends AppCompatActivity {

    // Local
    Button login,firstTrip,setting,doc,exit;
    /**
     * Status icons in the custom title bar; onCreate looks them up only when the custom title
     * feature is granted, and the battery receiver sets their backgrounds on each broadcast.
     */
    private ImageView ibluetooth,iWifi,iGps;
    TextView iBattery,iUpdate,iVersion;
    /**
     * Shared flag written from the doInBackground methods of the server probe and registration
     * tasks, and set to false by the typed config readers when they fail.
     */
    private Boolean Result = false;
    EditText iPassWord;
    TextView iSalesName,iSalesNo;

    /**
     * Spinner dialog shared by RBSServerTask and ReduceStockTask; RegisterVerifyTask declares its
     * own field with the same name, which hides this one inside that task.
     */
    private ProgressDialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView; the returned flag decides
        // below whether the title layout and its three icons are set up.
        Boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Cleared on each launch; Load_SmartSales shows the update dialog only when this flag is
        // true by the time it runs.
        RBS.UpdateVersion = false;

        RBS.Change_PropertyFile();

        // Load_PropertyFile
        RBS.Load_PropertyFile();

        // Settings are loaded before this call and before setContentView, so the language passed
        // in RBS.Language is in place when the login layout is inflated.
        RBS.changeLang(RBS.Language,this);
        setContentView(R.layout.login);

        if (customTitleSupported)
        {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.maintitle);

            iWifi = (ImageView) findViewById(R.id.wifi);
            iGps = (ImageView) findViewById(R.id.gps);
            ibluetooth = (ImageView) findViewById(R.id.bluetooth);
        }
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver also gets the current
        // battery state soon after registering; it is registered after setContentView because its
        // callback looks up views in this layout, and onDestroy unregisters it.
        registerReceiver(this.mBatInfoReceiver,new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // bindWidgets must run before setWidgetsEventListener, which attaches listeners to the
        // buttons it finds; it also fills RBS.CurrentDate, which the battery receiver prints.
        bindWidgets();
        setWidgetsEventListener();

        // Register.Company is copied from RBS.COMPANY after the settings are loaded above, so it
        // reflects the company code read at startup.
        Register.get_android_profile(this);
        Register.Company = RBS.COMPANY;

        // Two paths lead to the same place: with a network the server tasks end by calling
        // Load_SmartSales from their post-execute step, and without one it is called directly.
        if (isNetworkAvailable())
        {
            Log.d("BB", "Network is Available.");

            // The four candidate URLs are probed in this order and the first that answers is used;
            // empty strings are skipped.
            new RBSServerTask(ActivitySmartVan.this).execute(RBS.URL,RBS.URL2,RBS.URL3,RBS.URL4);
        }
        else
        {
            Load_SmartSales();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    /**
     * Refreshes the title bar on each battery broadcast: header text, a detail line with level and
     * date, and the GPS, Wi-Fi and Bluetooth icons.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context arg0, Intent intent)
        {
            // The level extra defaults to 0 when absent and is printed as received; a level of 57
            // gives "  57%   " followed by RBS.CurrentDate and three spaces.
            int level = intent.getIntExtra("level", 0);

            // Header
            TextView txtHeader = (TextView)findViewById(R.id.Login_txtHeader);
            txtHeader.setText(getString(R.string.Login));

            // Detail
            TextView txtDetail = (TextView)findViewById(R.id.Login_txtDetail);
            txtDetail.setText("  " +Integer.toString(level) + "%   " + RBS.CurrentDate + "   ");

            // set image gps
            if (RBS.checkGPS(ActivitySmartVan.this).equals("true"))
            {
                iGps.setBackgroundResource(R.drawable.gps);
            }
            else
            {
                iGps.setBackgroundResource(R.drawable.gps_disable);
            }

            // set image wifi
            if (RBS.checkInternet(ActivitySmartVan.this).equals("true"))
            {
                iWifi.setBackgroundResource(R.drawable.wifi);
            }
            else
            {
                iWifi.setBackgroundResource(R.drawable.wifi_disable);

            }

            // set image bluetooth
            if (RBS.checkBluetooth(ActivitySmartVan.this).equals("true"))
            {
                ibluetooth.setBackgroundResource(R.drawable.bluetooth);
            }
            else
            {
                ibluetooth.setBackgroundResource(R.drawable.wifi_disable);

            }
        }
    };


    /**
     * Finds the login widgets, puts the password field in focus, shows version and modified text
     * from RBS, and stores today's date in RBS.CurrentDate.
     */
    private void bindWidgets() {
        this.login = (Button) findViewById(R.id.buttonSignIn);
        this.firstTrip = (Button) findViewById(R.id.login_firsttrip);
        this.setting = (Button) findViewById(R.id.login_setting);
        this.doc = (Button) findViewById(R.id.login_doc);
        this.exit = (Button) findViewById(R.id.login_exit);
        this.iSalesName = (TextView) findViewById(R.id.login_salesname);
        this.iVersion = (TextView) findViewById(R.id.text_version);
        this.iUpdate = (TextView) findViewById(R.id.text_update);
        this.iSalesNo = (TextView) findViewById(R.id.login_salesno);
        this.iPassWord = (EditText) findViewById(R.id.SmartVan_txtPassword);
        // The soft keyboard is kept hidden by the window's input mode set in onCreate, so this
        // only gives the field focus.
        this.iPassWord.requestFocus();

        this.iVersion.setText("Version "+RBS.AppVersion);
        this.iUpdate.setText(RBS.AppModified);

        // Get Date Current
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd");
        String now = dateTimeFormat.format(new Date());
        RBS.CurrentDate = now;
    }


    private void setWidgetsEventListener()
    {
        // Login handler: expiry flag, then transaction date against today, then password, then
        // pending messages and pending stock headers, in that order.
        this.login.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Get Date Current
                SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd");
                // The date is taken again on each click, so a screen left open past midnight
                // compares against the new day.
                String now = dateTimeFormat.format(new Date());
                RBS.CurrentDate = now;
                Log.d("Debug Check CurrentDate", "" + RBS.CurrentDate);

                //---ตรวจสอบ EXPIRED---//
                Log.d("BB","RBS.EXPIRED : "+RBS.EXPIRED);
                // A string flag; once it holds "true", this and every later click in the session
                // stops here with the expired message.
                if(RBS.EXPIRED.equals("true"))
                {
                    RBS.MessageBox(ActivitySmartVan.this,"Date Expired.", "This application is expired.");
                    return;
                }

                // Expire when the transaction date is later than the current date
                try {
                    String TransDate = Sales.Get_TransactionDate(ActivitySmartVan.this);
                    Log.d("BB", "Transaction Date : " + TransDate);
                    
                    // Slashes are turned into dashes so a date stored with either separator parses
                    // with the yyyy-MM-dd pattern.
                    Date DateTransaction = dateTimeFormat.parse(TransDate.replace("/", "-"));
                    Date DateCurrent = dateTimeFormat.parse(RBS.CurrentDate.replace("/", "-"));
                    Log.d("BB","DateTransaction: "+DateTransaction+" DateCurrent: "+DateCurrent);

                    // A last transaction dated after today means the device date is earlier than
                    // recorded work; the flag is set, written to the property file and login
                    // stops. A transaction dated today compares as 0 and passes.
                    if (DateTransaction.compareTo(DateCurrent) > 0) {
                        System.out.println("Datelinecurent is after Datelinetime");
                        RBS.MessageBox(ActivitySmartVan.this,"Date Expired.", "This application is expired.");
                        RBS.EXPIRED = "true";
                        Log.d("BB","RBS.EXPIRED : "+RBS.EXPIRED);
                        RBS.Update_PropertyFile_EXPIRED();
                        return;
                    } else {
                        System.out.println("Datelinetime is before Datelinecurent");
                    }
                } catch (ParseException e) {
                    Log.e("BB","Debug Check Expired linetime ParseException" + e.toString());
                    e.printStackTrace();
                } catch (java.text.ParseException e) {
                    Log.e("BB","Debug Check Expired linetime ParseException" + e.toString());
                    e.printStackTrace();
                }

                // Compared with Sales.Passwd, which is filled when Load_SmartSales loads the
                // salesman; the comparison is exact and case-sensitive.
                if(Sales.Passwd.equals(iPassWord.getText().toString()))
                {
                    Log.d("BB","Password is pass.");
                    Boolean IsUpdateNow = false;

                    // Pending messages take priority; the message dialog's No button then repeats
                    // the transaction-header check below before going to the main menu.
                    IsUpdateNow = SQLiteDB.CountRecordMSG(ActivitySmartVan.this);
                    if(IsUpdateNow)
                    {
                        displayMSGConfirm(ActivitySmartVan.this, getString(R.string.Message), getString(R.string.Youhavenewmessages),getString(R.string.Yes), getString(R.string.No));
                    }
                    else
                    {
                        IsUpdateNow = SQLiteDB.CountRecordTransHeader(ActivitySmartVan.this);
                        if(IsUpdateNow)
                        {
                            // Asks whether to open the stock screen when there are pending
                            // transaction headers; either answer leaves this screen.
                            displayTransHeaderConfirm(ActivitySmartVan.this, getString(R.string.Message), getString(R.string.Pleasecheckupdatestocknow),getString(R.string.Yes), getString(R.string.No));
                        }
                        else
                        {
                            Intent myIntent = new Intent(ActivitySmartVan.this, ActivityMainMenu.class);
                            startActivity(myIntent);
                            finish();
                        }
                    }
                }
                else
                {
                    RBS.MessageBox(ActivitySmartVan.this,getString(R.string.Message), getString(R.string.InvalidPassword));
                    // A wrong password clears the field so the next attempt starts empty.
                    iPassWord.setText("");
                }
            }
        });

        // First trip, setting and document buttons share one pattern: open the target screen,
        // finish this one, and show any exception in a message box instead of crashing.
        this.firstTrip.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    Intent myIntent = new Intent(ActivitySmartVan.this, ActivityFirstTrip.class);
                    startActivity(myIntent);
                    finish();
                }
                catch (Exception ex)
                {
                    Function.Msg(ActivitySmartVan.this, "ERROR", "ERROR IN CODE (firstTrip)(SmartVan): " + ex.toString());
                    Log.e("ERROR", "firstTrip(SmartVan): " + ex.toString());
                    ex.printStackTrace();
                }
            }
        });
        this.setting.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    Intent myIntent = new Intent(ActivitySmartVan.this, ActivitySetting.class);
                    startActivity(myIntent);
                    finish();
                }
                catch (Exception ex)
                {
                    Function.Msg(ActivitySmartVan.this, "ERROR", "ERROR IN CODE (Setting)(SmartVan): " + ex.toString());
                    Log.e("ERROR", "Setting(SmartVan): " + ex.toString());
                    ex.printStackTrace();
                }
            }
        });
        this.doc.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    Intent myIntent = new Intent(ActivitySmartVan.this, ActivityDocument.class);
                    startActivity(myIntent);
                    finish();
                }
                catch (Exception ex)
                {
                    Function.Msg(ActivitySmartVan.this, "ERROR", "ERROR IN CODE (Setting)(SmartVan): " + ex.toString());
                    Log.e("ERROR", "Doc(SmartVan): " + ex.toString());
                    ex.printStackTrace();
                }
            }
        });
        // Exit asks for confirmation in a dialog that cannot be dismissed by tapping outside; No
        // simply closes it.
        this.exit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(ActivitySmartVan.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(ActivitySmartVan.this);
                }
                builder.setTitle("Smart Sales")
                        .setMessage(getString(R.string.Doyouwanttoexit))
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int whichButton)
                            {
                                Log.d("BB","Yes");

                                try {
                                    Log.d("BB", "Stop GPS Service.");
                                    // The GPS service started by Load_SmartSales is stopped first,
                                    // then the main thread waits 500 ms before the activity
                                    // finishes and System.exit ends the process.
                                    stopService(new Intent(getApplicationContext(), GPSService.class));
                                    Thread.sleep(500);  //500 Millisecond
                                }
                                catch (Exception err) {
                                    err.printStackTrace();
                                }

                                finish();
                                System.exit(0);
                            }
                        })
                        .setNegativeButton(android.R.string.no, null).show();
            }
        });
    }

    /**
     * Reads the first line of seven text files under /sdcard/data/link into RBS fields in a fixed
     * order. A missing file or empty file throws once into the single catch, so every file after
     * it is skipped and those fields keep their earlier values.
     */
    private void Change_PropertyFile()
    {
        Log.d("BB","Change_PropertyFile.");
        try
        {
            // Company Code
            {
                File file = new File("/sdcard/data/link/setcompanycode.txt");
                BufferedReader br = new BufferedReader(new FileReader(file));
                String LineData;
                LineData = br.readLine(); br.close();

                Log.d("BB","COMPANY"+LineData.trim());
                RBS.COMPANY = LineData.trim();
                // The branch code is set equal to the company code.
                RBS.BRANCH = RBS.COMPANY;
            }

            // Sync URL
            {
                File file = new File("/sdcard/data/link/pathUrl.txt");
                BufferedReader br = new BufferedReader(new FileReader(file));
                String LineData;
                LineData = br.readLine(); br.close();

                Log.d("BB","URL_SYNCHRONIZE"+LineData.trim());
                RBS.URL_SYNCHRONIZE = LineData.trim();
                // Reading the sync URL file marks the registration as active, which
                // Load_SmartSales checks before opening the database.
                RBS.REGISTER_STATUS = "active";
            }

            // Language
            {
                File file = new File("/sdcard/data/link/setlanguage.txt");
                BufferedReader br = new BufferedReader(new FileReader(file));
                String LineData;
                LineData = br.readLine(); br.close();

                Log.d("BB","Language"+LineData.trim());
                RBS.Language = LineData.trim();
            }


            // Printer
            {
                File file = new File("/sdcard/data/link/setprint.txt");
                BufferedReader br = new BufferedReader(new FileReader(file));
                String LineData;
                LineData = br.readLine(); br.close();

                Log.d("BB","Printer"+LineData.trim());
                RBS.Printer = LineData.trim();
            }

            // Printer Model
            {
                File file = new File("/sdcard/data/link/setprintname.txt");
                BufferedReader br = new BufferedReader(new FileReader(file));
                String LineData;
                LineData = br.readLine(); br.close();

                Log.d("BB","PrinterModel"+LineData.trim());
                RBS.PrinterModel = LineData.trim();

                // The file holds a digit: "0", "1" and "2" map to three printer model names, and
                // any other text falls back to the same name as "0".
                if(RBS.PrinterModel.equals("0"))
                {
                    RBS.PrinterModel = "Zenrato";
                }
                else if(RBS.PrinterModel.equals("1"))
                {
                    RBS.PrinterModel = "Zebra";
                }
                else if(RBS.PrinterModel.equals("2"))
                {
                    RBS.PrinterModel = "Sewoo";
                }
                else
                {
                    RBS.PrinterModel = "Zenrato";
                }
            }

            // Printer Name
            {
                File file = new File("/sdcard/data/link/setprintaddress.txt");
                BufferedReader br = new BufferedReader(new FileReader(file));
                String LineData;
                LineData = br.readLine(); br.close();

                Log.d("BB","PrinterName"+LineData.trim());
                RBS.PrinterName = LineData.trim();
            }

            // Printer Address
            {
                File file = new File("/sdcard/data/link/setprintaddressvalue.txt");
                BufferedReader br = new BufferedReader(new FileReader(file));
                String LineData;
                LineData = br.readLine(); br.close();

                Log.d("BB","PrinterAddress"+LineData.trim());
                RBS.PrinterAddress = LineData.trim();
            }
        }
        catch (Exception ex)
        {
            Log.e("ERROR", "Change_PropertyFile : " + ex.toString());
        }
    }

    /**
     * Deletes depth first: children are removed before their directory, since File.delete only
     * removes empty directories.
     */
    private void deleteRecursive(File fileOrDirectory)
    {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }


    /**
     * Loads every system setting from the local database into RBS. The first group uses the typed
     * GET_SYSTEM_CONFIG_New overloads and assigns their return values; the rest call
     * GET_SYSTEM_CONFIG, which writes the matching RBS field itself by comparing the property
     * name.
     */
    public void Load_SystemConfig()
    {
        // Special Flow
        RBS.Show_Promotion_to_Select_on_PDA = GET_SYSTEM_CONFIG_New("Show_Promotion_to_Select_on_PDA",RBS.Show_Promotion_to_Select_on_PDA);
        RBS.Use_Price_Base_on_BigUnit = GET_SYSTEM_CONFIG_New("Use_Price_Base_on_BigUnit",RBS.Use_Price_Base_on_BigUnit);
        RBS.Bill_Show_Percent_1_Digit = GET_SYSTEM_CONFIG_New("Bill_Show_Percent_1_Digit",RBS.Bill_Show_Percent_1_Digit);
        RBS.Bill_Seperate_VAT_Status = GET_SYSTEM_CONFIG_New("Bill_Seperate_VAT_Status",RBS.Bill_Seperate_VAT_Status);
        RBS.Use_Manual_Discount_Item = GET_SYSTEM_CONFIG_New("Use_Manual_Discount_Item",RBS.Use_Manual_Discount_Item);
        RBS.Use_Manual_Discount_Bill = GET_SYSTEM_CONFIG_New("Use_Manual_Discount_Bill",RBS.Use_Manual_Discount_Bill);
        RBS.Number_Limit_Products_Per_Bill = GET_SYSTEM_CONFIG_New("Number_Limit_Products_Per_Bill",RBS.Number_Limit_Products_Per_Bill);
        Log.i("byDD", "Load_SystemConfig>>RBS.Number_Limit_Products_Per_Bill=" + RBS.Number_Limit_Products_Per_Bill);
        RBS.Distance_Discrepancy_Allowance = GET_SYSTEM_CONFIG_New("Distance_Discrepancy_Allowance",RBS.Distance_Discrepancy_Allowance);
        Log.i("byDD", "Load_SystemConfig>>RBS.Distance_Discrepancy_Allowance=" + RBS.Distance_Discrepancy_Allowance);

        // Strings are passed by value, so these calls change RBS only through the name-matching
        // assignments inside GET_SYSTEM_CONFIG, not through the second argument.
        GET_SYSTEM_CONFIG("Use_PriceList_From",RBS.Use_PriceList_From);
        GET_SYSTEM_CONFIG("Bill_Print_FreeManual_Special",RBS.Bill_Print_FreeManual_Special);
        GET_SYSTEM_CONFIG("Bill_Print_FreeManual_Activity",RBS.Bill_Print_FreeManual_Activity);
        GET_SYSTEM_CONFIG("Bill_Print_FreePromotion",RBS.Bill_Print_FreePromotion);

        GET_SYSTEM_CONFIG("Bill_Return_Original",RBS.Bill_Return_Original);
        GET_SYSTEM_CONFIG("Bill_Return_Copy",RBS.Bill_Return_Copy);
        GET_SYSTEM_CONFIG("NoPrint_Return_Original",RBS.NoPrint_Return_Original);
        GET_SYSTEM_CONFIG("NoPrint_Return_Copy",RBS.NoPrint_Return_Copy);

        GET_SYSTEM_CONFIG("NoPrint_Order_Original_VS_CACQ",RBS.NoPrint_Order_Original_VS_CACQ);
        GET_SYSTEM_CONFIG("NoPrint_Order_Original_VS_CR",RBS.NoPrint_Order_Original_VS_CR);
        GET_SYSTEM_CONFIG("NoPrint_Order_Original_OB",RBS.NoPrint_Order_Original_OB);

        GET_SYSTEM_CONFIG("NoPrint_Order_Copy_VS_CACQ",RBS.NoPrint_Order_Copy_VS_CACQ);
        GET_SYSTEM_CONFIG("NoPrint_Order_Copy_VS_CR",RBS.NoPrint_Order_Copy_VS_CR);
        GET_SYSTEM_CONFIG("NoPrint_Order_Copy_OB",RBS.NoPrint_Order_Copy_OB);

        GET_SYSTEM_CONFIG("Bill_Order_Original_VS_CACQ",RBS.Bill_Order_Original_VS_CACQ);
        GET_SYSTEM_CONFIG("Bill_Order_Original_VS_CR",RBS.Bill_Order_Original_VS_CR);
        GET_SYSTEM_CONFIG("Bill_Order_Original_OB",RBS.Bill_Order_Original_OB);

        GET_SYSTEM_CONFIG("Bill_Order_Copy_VS_CACQ",RBS.Bill_Order_Copy_VS_CACQ);
        GET_SYSTEM_CONFIG("Bill_Order_Copy_VS_CR",RBS.Bill_Order_Copy_VS_CR);
        GET_SYSTEM_CONFIG("Bill_Order_Copy_OB",RBS.Bill_Order_Copy_OB);
        
        // The two-copies invoice setting has its own reader with the same missing-row default of
        // "0".
        GET_PRINT_IV_2_COPIES();

        GET_SYSTEM_CONFIG("Use_Signature",RBS.Use_Signature);
        GET_SYSTEM_CONFIG("Use_SKUSuggest", RBS.Use_SKUSuggest);
        GET_SYSTEM_CONFIG("Use_CallCard",RBS.Use_CallCard);
        GET_SYSTEM_CONFIG("Use_CaseInsurance_Refund",RBS.Use_CaseInsurance_Refund);
        GET_SYSTEM_CONFIG("Use_BillDiscount",RBS.Use_BillDiscount);
        GET_SYSTEM_CONFIG("Use_Language",RBS.Use_Language);
        GET_SYSTEM_CONFIG("Use_Promotion_By_Attribute",RBS.Use_Promotion_By_Attribute);
        GET_SYSTEM_CONFIG("Use_MultipleVatRate",RBS.Use_MultipleVatRate);
        GET_SYSTEM_CONFIG("Use_CountStock_PWD",RBS.Use_CountStock_PWD);
        GET_SYSTEM_CONFIG("Use_Salesman_Schedule",RBS.Use_Salesman_Schedule);
        GET_SYSTEM_CONFIG("Use_Online_Tracking",RBS.Use_Online_Tracking);
        GET_SYSTEM_CONFIG("Use_Print_Amphur_Province", RBS.Use_Print_Amphur_Province);
        // Unlike the other settings, this one is taken from the third value column, as shown
        // inside GET_SYSTEM_CONFIG.
        GET_SYSTEM_CONFIG("Update_Android_Version",RBS.Update_Android_Version);
        GET_SYSTEM_CONFIG("Use_Printer_INCH",RBS.Use_Printer_INCH);
        GET_SYSTEM_CONFIG("Use_Print_Invoice_Format",RBS.Use_Print_Invoice_Format);
        GET_SYSTEM_CONFIG("Use_Return_DetailByInvoice",RBS.Use_Return_DetailByInvoice);
        GET_SYSTEM_CONFIG("Use_Print_CompanyAddress",RBS.Use_Print_CompanyAddress);

        GET_SYSTEM_CONFIG("Use_None_Pickup_Cheque",RBS.Use_None_Pickup_Cheque);
        GET_SYSTEM_CONFIG("No_Print_PayType",RBS.No_Print_PayType);
    }
    public void Load_LastTime()
    {
    }

    /**
     * Sets RBS.PRINT_2_COPIES from the first value of the PrintIV_2Copies row; a missing row or
     * any exception leaves it "0".
     */
    private Boolean GET_PRINT_IV_2_COPIES()
    {
        Boolean Result = false;
        try
        {
            if(SQLiteDB.Exist_SystemConf(this,"PrintIV_2Copies"))
            {
                RBS.PRINT_2_COPIES = SysConf.GetSystemConf_Value1(this,"PrintIV_2Copies");
            }
            else
            {
                RBS.PRINT_2_COPIES = "0";
            }
        }
        catch (Exception ex)
        {
            Function.Msg(this, "ERROR", "ERROR IN CODE (GET_PRINT_IV_2_COPIES)(SmartVan): " + ex.toString());
            Log.e("ERROR", "GET_PRINT_IV_2_COPIES(SmartVan): " + ex.toString());
            ex.printStackTrace();
            RBS.PRINT_2_COPIES = "0";
            Result = false;
        }
        return Result;
    }
    /**
     * When the property row exists, a chain of name checks assigns its first value (third for
     * Update_Android_Version) to the matching RBS field, with some flags normalised to "1" or "0".
     * When the row is missing, most flags default to "0", but Use_Promotion_By_Attribute defaults
     * to "1" and names not listed in the else branch keep their current value.
     */
    private Boolean GET_SYSTEM_CONFIG(String iPropertyName,String RBS_Use)
    {
        Boolean Result = false;
        try
        {
            // TempStr only feeds the log line at the end; the RBS fields are set directly in the
            // branches.
            String TempStr ="0";
            if(SQLiteDB.Exist_SystemConf(this,iPropertyName))
            {
                TempStr = SysConf.GetSystemConf_Value1(this,iPropertyName);

                // Special Flow
                if(iPropertyName.equals("Bill_Print_FreeManual_Special"))
                    RBS.Bill_Print_FreeManual_Special = SysConf.GetSystemConf_Value1(this,iPropertyName);

                if(iPropertyName.equals("Bill_Print_FreeManual_Activity"))
                    RBS.Bill_Print_FreeManual_Activity = SysConf.GetSystemConf_Value1(this,iPropertyName);

                if(iPropertyName.equals("Bill_Print_FreePromotion"))
                    RBS.Bill_Print_FreePromotion = SysConf.GetSystemConf_Value1(this,iPropertyName);

                // Price
                if(iPropertyName.equals("Use_PriceList_From"))
                    RBS.Use_PriceList_From = SysConf.GetSystemConf_Value1(this,iPropertyName);

                if(iPropertyName.equals("NoPrint_Return_Original"))
                    RBS.NoPrint_Return_Original = SysConf.GetSystemConf_Value1(this,iPropertyName);

                if(iPropertyName.equals("NoPrint_Return_Copy"))
                    RBS.NoPrint_Return_Copy = SysConf.GetSystemConf_Value1(this,iPropertyName);

                if(iPropertyName.equals("Bill_Return_Original"))
                    RBS.Bill_Return_Original = SysConf.GetSystemConf_Value1(this,iPropertyName);

                if(iPropertyName.equals("Bill_Return_Copy"))
                    RBS.Bill_Return_Copy = SysConf.GetSystemConf_Value1(this,iPropertyName);

                if(iPropertyName.equals("NoPrint_Order_Original_VS_CACQ"))
                    RBS.NoPrint_Order_Original_VS_CACQ = SysConf.GetSystemConf_Value1(this,iPropertyName);

                if(iPropertyName.equals("NoPrint_Order_Original_VS_CR"))
                    RBS.NoPrint_Order_Original_VS_CR = SysConf.GetSystemConf_Value1(this,iPropertyName);

                if(iPropertyName.equals("NoPrint_Order_Original_OB"))
                    RBS.NoPrint_Order_Original_OB = SysConf.GetSystemConf_Value1(this,iPropertyName);

                if(iPropertyName.equals("NoPrint_Order_Copy_VS_CACQ"))
                    RBS.NoPrint_Order_Copy_VS_CACQ = SysConf.GetSystemConf_Value1(this,iPropertyName);

                if(iPropertyName.equals("NoPrint_Order_Copy_VS_CR"))
                    RBS.NoPrint_Order_Copy_VS_CR = SysConf.GetSystemConf_Value1(this,iPropertyName);

                if(iPropertyName.equals("NoPrint_Order_Copy_OB"))
                    RBS.NoPrint_Order_Copy_OB = SysConf.GetSystemConf_Value1(this,iPropertyName);

                if(iPropertyName.equals("Bill_Order_Original_VS_CACQ"))
                    RBS.Bill_Order_Original_VS_CACQ = SysConf.GetSystemConf_Value1(this,iPropertyName);

                if(iPropertyName.equals("Bill_Order_Original_VS_CR"))
                    RBS.Bill_Order_Original_VS_CR = SysConf.GetSystemConf_Value1(this,iPropertyName);

                if(iPropertyName.equals("Bill_Order_Original_OB"))
                    RBS.Bill_Order_Original_OB = SysConf.GetSystemConf_Value1(this,iPropertyName);

                if(iPropertyName.equals("Bill_Order_Copy_VS_CACQ"))
                    RBS.Bill_Order_Copy_VS_CACQ = SysConf.GetSystemConf_Value1(this,iPropertyName);

                if(iPropertyName.equals("Bill_Order_Copy_VS_CR"))
                    RBS.Bill_Order_Copy_VS_CR = SysConf.GetSystemConf_Value1(this,iPropertyName);

                if(iPropertyName.equals("Bill_Order_Copy_OB"))
                    RBS.Bill_Order_Copy_OB = SysConf.GetSystemConf_Value1(this,iPropertyName);

                // Other Use
                if(iPropertyName.equals("Use_Signature"))
                    RBS.Use_Signature = SysConf.GetSystemConf_Value1(this,iPropertyName);

                if(iPropertyName.equals("Use_CaseInsurance_Refund"))
                    RBS.Use_CaseInsurance_Refund = SysConf.GetSystemConf_Value1(this,iPropertyName);

                if(iPropertyName.equals("Use_BillDiscount"))
                    RBS.Use_BillDiscount = SysConf.GetSystemConf_Value1(this,iPropertyName);

                if(iPropertyName.equals("Use_Language"))
                    RBS.Use_Language = SysConf.GetSystemConf_Value1(this,iPropertyName);

                if(iPropertyName.equals("Use_Promotion_By_Attribute"))
                    RBS.Use_Promotion_By_Attribute = SysConf.GetSystemConf_Value1(this,iPropertyName);

                if(iPropertyName.equals("Use_MultipleVatRate"))
                    RBS.Use_MultipleVatRate = SysConf.GetSystemConf_Value1(this,iPropertyName);

                if(iPropertyName.equals("Use_CountStock_PWD"))
                    RBS.Use_CountStock_PWD = SysConf.GetSystemConf_Value1(this,iPropertyName);

                if(iPropertyName.equals("Use_Salesman_Schedule"))
                    RBS.Use_Salesman_Schedule = SysConf.GetSystemConf_Value1(this,iPropertyName);

                if(iPropertyName.equals("Use_Online_Tracking"))
                {
                    RBS.Use_Online_Tracking = SysConf.GetSystemConf_Value1(this,iPropertyName);
                    // Tracking is on when the value is "1" or the one other accepted literal;
                    // anything else turns it off with a 60-second interval and an empty URL.
                    if(RBS.Use_Online_Tracking.equals("6hNN6qcrlzI=") || RBS.Use_Online_Tracking.equals("1"))
                    {
                        RBS.Use_Online_Tracking = "1";
                        try {
                            // The interval comes from the second value column; text that is not a
                            // whole number falls back to 60 seconds, and the URL comes from the
                            // third column.
                            RBS.Use_Online_Tracking_seconds = Integer.parseInt(SysConf.GetSystemConf_Value2(this, iPropertyName));
                        }
                        catch (Exception e)
                        {
                            RBS.Use_Online_Tracking_seconds = 60;
                        }
                        RBS.Use_Online_Tracking_url = SysConf.GetSystemConf_Value3(this, iPropertyName);
                    }
                    else
                    {
                        RBS.Use_Online_Tracking = "0";
                        RBS.Use_Online_Tracking_seconds = 60;
                        RBS.Use_Online_Tracking_url = "";
                    }
                }

                if(iPropertyName.equals("Use_Print_Amphur_Province"))
                    RBS.Use_Print_Amphur_Province = SysConf.GetSystemConf_Value1(this,iPropertyName);

                if(iPropertyName.equals("Update_Android_Version"))
                    RBS.Update_Android_Version = SysConf.GetSystemConf_Value3(this,iPropertyName);

                if(iPropertyName.equals("Use_Printer_INCH"))
                    RBS.Use_Printer_INCH = SysConf.GetSystemConf_Value1(this,iPropertyName);

                if(iPropertyName.equals("Use_Print_Invoice_Format"))
                {
                    RBS.Use_Print_Invoice_Format = SysConf.GetSystemConf_Value1(this,iPropertyName);
                }

                if(iPropertyName.equals("Use_SKUSuggest"))
                {
                    RBS.Use_SKUSuggest = SysConf.GetSystemConf_Value1(this,iPropertyName);
                }

                if(iPropertyName.equals("Use_Audit"))
                {
                    RBS.Use_Audit = SysConf.GetSystemConf_Value1(this,iPropertyName);
                }

                if(iPropertyName.equals("Use_CallCard"))
                {
                    RBS.Use_CallCard = SysConf.GetSystemConf_Value1(this,iPropertyName);
                }

                if(iPropertyName.equals("Use_Return_DetailByInvoice"))
                {
                    RBS.Use_Return_DetailByInvoice = SysConf.GetSystemConf_Value1(this,iPropertyName);
                    // "2" or its accepted alternate literal becomes "2", "1" or its alternate
                    // becomes "1"; any other text is kept exactly as read, and a missing row
                    // leaves the field unchanged.
                    if(RBS.Use_Return_DetailByInvoice.equals("2RhE7xjfFiM=") || RBS.Use_Return_DetailByInvoice.equals("2"))
                    {
                        RBS.Use_Return_DetailByInvoice = "2";
                    }
                    else if(RBS.Use_Return_DetailByInvoice.equals("6hNN6qcrlzI=") || RBS.Use_Return_DetailByInvoice.equals("1"))
                    {
                        RBS.Use_Return_DetailByInvoice = "1";
                    }
                }

                if(iPropertyName.equals("Use_Print_CompanyAddress"))
                {
                    RBS.Use_Print_CompanyAddress = SysConf.GetSystemConf_Value1(this,iPropertyName);
                    // The same normalisation is used for company address, pickup cheque and
                    // pay-type printing: "1" or the accepted alternate literal gives "1", anything
                    // else gives "0".
                    if(RBS.Use_Print_CompanyAddress.equals("6hNN6qcrlzI=") || RBS.Use_Print_CompanyAddress.equals("1"))
                    {
                        RBS.Use_Print_CompanyAddress = "1";
                    }
                    else
                    {
                        RBS.Use_Print_CompanyAddress = "0";
                    }
                }

                if(iPropertyName.equals("Use_None_Pickup_Cheque"))
                {
                    RBS.Use_None_Pickup_Cheque = SysConf.GetSystemConf_Value1(this,iPropertyName);
                    if(RBS.Use_None_Pickup_Cheque.equals("6hNN6qcrlzI=") || RBS.Use_None_Pickup_Cheque.equals("1"))
                    {
                        RBS.Use_None_Pickup_Cheque = "1";
                    }
                    else
                    {
                        RBS.Use_None_Pickup_Cheque = "0";
                    }
                }

                if(iPropertyName.equals("No_Print_PayType"))
                {
                    RBS.No_Print_PayType = SysConf.GetSystemConf_Value1(this,iPropertyName);
                    if(RBS.No_Print_PayType.equals("6hNN6qcrlzI=") || RBS.No_Print_PayType.equals("1"))
                    {
                        RBS.No_Print_PayType = "1";
                    }
                    else
                    {
                        RBS.No_Print_PayType = "0";
                    }
                }
            }
            else
            {
                // Special Flow
                TempStr = "0";
                if(iPropertyName.equals("Use_Signature"))
                    RBS.Use_Signature = "0";

                if(iPropertyName.equals("Use_CaseInsurance_Refund"))
                    RBS.Use_CaseInsurance_Refund = "0";

                if(iPropertyName.equals("Use_BillDiscount"))
                    RBS.Use_BillDiscount = "0";

                if(iPropertyName.equals("Use_Language"))
                    RBS.Use_Language = "0";

                // This is the only flag in the missing-row branch that defaults to "1".
                if(iPropertyName.equals("Use_Promotion_By_Attribute"))
                    RBS.Use_Promotion_By_Attribute = "1";

                if(iPropertyName.equals("Use_MultipleVatRate"))
                    RBS.Use_MultipleVatRate = "0";

                if(iPropertyName.equals("Use_CountStock_PWD"))
                    RBS.Use_CountStock_PWD = "0";

                if(iPropertyName.equals("Use_Salesman_Schedule"))
                    RBS.Use_Salesman_Schedule = "0";

                if(iPropertyName.equals("Use_Online_Tracking"))
                {
                    // A missing tracking row sets the interval to 0, while a present but disabled
                    // row sets it to 60.
                    RBS.Use_Online_Tracking = "0";
                    RBS.Use_Online_Tracking_seconds = 0;
                    RBS.Use_Online_Tracking_url = "";
                }

                if(iPropertyName.equals("Update_Android_Version"))
                    RBS.Update_Android_Version = "0";
                if(iPropertyName.equals("Use_SKUSuggest"))
                    RBS.Use_SKUSuggest = "0";
                if(iPropertyName.equals("Use_CallCard"))
                    RBS.Use_CallCard = "0";
                if(iPropertyName.equals("Use_Audit"))
                    RBS.Use_Audit = "0";
                if(iPropertyName.equals("Use_Return_DetailByInvoice"))
                {
                }
                if(iPropertyName.equals("Use_Print_CompanyAddress"))
                {
                    RBS.Use_Print_CompanyAddress = "0";
                }
                if(iPropertyName.equals("Use_None_Pickup_Cheque"))
                {
                    RBS.Use_None_Pickup_Cheque = "0";
                }
                if(iPropertyName.equals("No_Print_PayType"))
                {
                    RBS.No_Print_PayType = "0";
                }
            }

            Log.i("RBS_Use>>",iPropertyName+": "+TempStr);
        }
        catch (Exception ex)
        {
            Function.Msg(this, "ERROR",  "ERROR IN CODE (GET_SYSTEM_CONFIG)(SmartVan): " + ex.toString());
            Log.e("ERROR", "GET_SYSTEM_CONFIG(SmartVan): " + ex.toString());
            ex.printStackTrace();
            Result = false;
        }
        return Result;
    }

    /**
     * Returns the first value of the row, or "" when the row is missing or reading fails; a
     * failure also shows an error dialog and clears the shared Result flag.
     */
    private String GET_SYSTEM_CONFIG_New(String iPropertyName,String RBS_Use)
    {
        String TempStr = "";
        try
        {
            if(SQLiteDB.Exist_SystemConf(this,iPropertyName))
                TempStr = SysConf.GetSystemConf_Value1(this,iPropertyName);
        }
        catch (Exception ex)
        {
            Function.Msg(this, "ERROR>>"+iPropertyName,  "ERROR IN CODE (GET_SYSTEM_CONFIG_New)(SmartVan): " + ex.toString());
            Log.e("ERROR", "GET_SYSTEM_CONFIG_New(SmartVan): " + ex.toString());
            ex.printStackTrace();
            TempStr = "";
            Result = false;
        }
        Log.i("byDD", "GET_SYSTEM_CONFIG_New>>Double>>" + iPropertyName + ">>" + TempStr);
        return TempStr;
    }
    /**
     * Parses the first value as a Double: "2.5" gives 2.5, a missing row gives 0.0, and text such
     * as "abc" throws NumberFormatException, which shows an error dialog and returns 0.0.
     */
    private Double GET_SYSTEM_CONFIG_New(String iPropertyName,Double RBS_Use)
    {
        Double RBS_Value = 0.0;
        try
        {
            if(SQLiteDB.Exist_SystemConf(this,iPropertyName))
            {
                String TempStr = SysConf.GetSystemConf_Value1(this, iPropertyName);
                RBS_Value = Double.valueOf(TempStr);
            }
        }
        catch (Exception ex)
        {
            Function.Msg(this, "ERROR>>"+iPropertyName,  "ERROR IN CODE (GET_SYSTEM_CONFIG_New)(SmartVan): " + ex.toString());
            Log.e("ERROR", "GET_SYSTEM_CONFIG_New(SmartVan): " + ex.toString());
            ex.printStackTrace();
            RBS_Value = 0.0;
            Result = false;
        }
        Log.i("byDD", "GET_SYSTEM_CONFIG_New>>Double>>" + iPropertyName + ">>" + RBS_Value);
        return RBS_Value;
    }
    /**
     * Parses the first value as an Integer: "10" gives 10, while "10.0" or an empty value throws
     * NumberFormatException and returns 0 after an error dialog.
     */
    private Integer GET_SYSTEM_CONFIG_New(String iPropertyName,Integer RBS_Use)
    {
        Integer RBS_Value = 0;
        try
        {
            if(SQLiteDB.Exist_SystemConf(this,iPropertyName))
            {
                String TempStr = SysConf.GetSystemConf_Value1(this, iPropertyName);
                RBS_Value = Integer.valueOf(TempStr);
            }
        }
        catch (Exception ex)
        {
            Function.Msg(this, "ERROR>>"+iPropertyName,  "ERROR IN CODE (GET_SYSTEM_CONFIG_New)(SmartVan): " + ex.toString());
            Log.e("ERROR", "GET_SYSTEM_CONFIG_New(SmartVan): " + ex.toString());
            ex.printStackTrace();
            RBS_Value = 0;
            Result = false;
        }
        Log.i("byDD", "GET_SYSTEM_CONFIG_New>>Integer>>" + iPropertyName + ">>" + RBS_Value);
        return RBS_Value;
    }

    public void SET_SERVER_DATETIME()
    {
    }

    private Boolean CheckDocumentNoByTransaction()
    {
        Boolean Result = false;
        return Result;
    }

    /**
     * When the order-date check reports a problem, this method shows the invalid date message and
     * disables the login button itself, then returns false.
     */
    private Boolean CheckTransaction()
    {
        Boolean Result = false;
        try
        {
            if(CheckTransactionDate())
            {
                Function.Msg(this, "SystemDate", "Invalid System Date.!!!");
                login.setEnabled(false);
                return false;
            }

        }
        catch (Exception ex)
        {
            Function.Msg(this, "ERROR",  "ERROR IN CODE (CheckTransaction)(SmartVan): " + ex.toString());
            Log.e("ERROR", "CheckTransaction(SmartVan): " + ex.toString());
            ex.printStackTrace();
            Result = false;
        }
        return Result;
    }

    /**
     * Passes the database's order-date check for RBS.CurrentDate straight through; any exception
     * shows a message and returns false.
     */
    private Boolean CheckTransactionDate()
    {
        Boolean Result = false;
        try
        {
            Result =  SQLiteDB.CheckOrderDate(this,RBS.CurrentDate);
            if (Result)
            {
                return Result;
            }
        }
        catch (Exception ex)
        {
            Function.Msg(this, "ERROR",  "ERROR IN CODE (CheckSystemDate)(SmartVan): " + ex.toString());
            Log.e("ERROR", "CheckSystemDate(SmartVan): " + ex.toString());
            ex.printStackTrace();
            Result = false;
        }
        return Result;
    }


    /**
     * Loads the salesman record and, when found, its company and branch. The login button is
     * enabled only when a record exists, and disabled again if any of the five document number
     * formats has an empty prefix.
     */
    private void ShowSalesInfo()
    {
        try
        {
            try
            {
                Sales.GetSales(this);
                // Company and branch are loaded only for an existing salesman, since they are
                // looked up by the salesman's company ID and branch code.
                if (Sales.IsRecord)
                {
                    Company.Get_Company(this, Sales.CompanyID);
                    Branch.Get_Branch(this,Sales.BranchCode);
                }

            }
            catch (Exception ex)
            {
                RBS.MessageBox(this, "ERROR", "Get Sales Data: " + ex.toString());
                Log.e("ERROR", "ShowSalesInfo : " + ex.toString());
                ex.printStackTrace();
            }

            // Checked again outside the inner try so a failure while loading company or branch
            // still lets the prefix check run on whatever Sales holds.
            if (Sales.IsRecord)
            {
                login.setEnabled(true);
                // Check Document
                if (Sales.InvoiceFormat.getPrefix().equals("")
                        || Sales.OrderBookingFormat.getPrefix().equals("")
                        || Sales.GoodsReturnedFormat.getPrefix().equals("")
                        || Sales.PaymentFormat.getPrefix().equals("")
                        || Sales.TempInvoiceFormat.getPrefix().equals(""))
                {
                    RBS.MessageBox(this, "Salesman", getString(R.string.Documentnumberhasnotbeenset));
                    login.setEnabled(false);
                }
            }

        }
        catch (Exception ex)
        {
            RBS.MessageBox(this, "ERROR", "ERROR IN CODE (ShowSalesInfo)(SmartVan): " + ex.toString());
            Log.e("ERROR", "ShowSalesInfo(SmartVan): " + ex.toString());
            ex.printStackTrace();
        }
    }


    @Override
    public void onAttachedToWindow()
    {
        Log.d("BB","onAttachedToWindow");
        // The keyguard is disabled while this window is attached and re-enabled in
        // onDetachedFromWindow through the same lock object kept in kl.
        KeyguardManager km = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
        kl = km.newKeyguardLock("keyguard");

        kl.disableKeyguard();
        super.onAttachedToWindow();
    }

    /**
     * Set in onAttachedToWindow; the null check in onDetachedFromWindow covers detachment without
     * a prior attach.
     */
    private KeyguardManager.KeyguardLock kl;

    @Override
    public void onDetachedFromWindow()
    {
        if (kl != null)
        {
            kl.reenableKeyguard();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back, menu and home key presses are consumed with a toast, so the back key does not
        // close the login screen; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            Toast.makeText(getBaseContext(), "Back", Toast.LENGTH_SHORT).show();
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_MENU)
        {
            Toast.makeText(getBaseContext(), "Menu", Toast.LENGTH_SHORT).show();

            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_HOME)
        {
            Toast.makeText(getBaseContext(), "Home", Toast.LENGTH_SHORT).show();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    //메모리 강제 Release//
    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; unregistering a receiver that was not
        // registered throws IllegalArgumentException.
        unregisterReceiver(this.mBatInfoReceiver);
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();
    }

    /**
     * Yes opens another installed app by its package name and finishes this screen; if that
     * package is not installed the launch intent is null and the dialog just closes.
     */
    private void displayUpdateVersion(Context context, String title, String message, String positive_button, String negative_button)
    {
        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setCancelable(false);

            builder.setPositiveButton(positive_button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.prirario.smartutility");
                    if (launchIntent != null) {
                        startActivity(launchIntent);//null pointer check in case package name was not found
                        finish();
                    }
                }
            });

            builder.setNegativeButton(negative_button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        }
        catch (Exception ex)
        {
            Function.Msg(context, "ERROR", "ERROR IN CODE(displayUpdateVersion)(ActivityOrderDetail): " + ex.toString());
            Log.e("ERROR", "displayUpdateVersion(ActivityOrderDetail): " + ex.toString());
            ex.printStackTrace();
        }
    }

    /**
     * Static so other screens can reuse it; the context must be an Activity, since both buttons
     * cast it to finish the caller. Yes opens the message list; No falls through to the stock
     * question or the main menu.
     */
    public static void displayMSGConfirm(final Context context, String title, String message, String positive_button, String negative_button)
    {
        try
        {
            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(context);
            }

            builder.setTitle(title);
            builder.setMessage(message);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setCancelable(false);

            builder.setPositiveButton(positive_button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent myIntent = new Intent(context,ActivityMessage.class);
                    context.startActivity(myIntent);
                    ((Activity) context).finish();
                }
            });

            builder.setNegativeButton(negative_button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Boolean IsUpdateNow = false;

                    IsUpdateNow = SQLiteDB.CountRecordTransHeader(context);
                    if(IsUpdateNow)
                    {
                        // This fallback dialog uses fixed English text instead of the string
                        // resources used by the login handler.
                        displayTransHeaderConfirm(context, "Stock.", "Update Stock?","YES", "NO");
                    }
                    else
                    {
                        Intent myIntent = new Intent(context,ActivityMainMenu.class);
                        context.startActivity(myIntent);
                        ((Activity) context).finish();
                    }
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        }
        catch (Exception ex)
        {
            Function.Msg(context, "ERROR", "ERROR IN CODE(displayMSGConfirm)(ActivityOrderDetail): " + ex.toString());
            Log.e("ERROR", "displayMSGConfirm(ActivityOrderDetail): " + ex.toString());
            ex.printStackTrace();
        }
    }

    /**
     * Static like displayMSGConfirm; Yes opens the receive-product list and No opens the main
     * menu, and both finish the calling Activity.
     */
    public static void displayTransHeaderConfirm(final Context context, String title, String message, String positive_button, String negative_button)
    {
        try
        {
            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(context);
            }

            builder.setTitle(title);
            builder.setMessage(message);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setCancelable(false);

            builder.setPositiveButton(positive_button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent myIntent = new Intent(context,ActivityReceiveProductList.class);
                    context.startActivity(myIntent);
                    ((Activity) context).finish();
                }
            });

            builder.setNegativeButton(negative_button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent myIntent = new Intent(context,ActivityMainMenu.class);
                    context.startActivity(myIntent);
                    ((Activity) context).finish();
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        }
        catch (Exception ex)
        {
            Function.Msg(context, "ERROR", "ERROR IN CODE(displayTransHeaderConfirm)(ActivityOrderDetail): " + ex.toString());
            Log.e("ERROR", "displayTransHeaderConfirm(ActivityOrderDetail): " + ex.toString());
            ex.printStackTrace();
        }
    }



    /**
     * True when there is an active network that reports itself available; it does not prove any
     * server is reachable, which is why RBSServerTask then probes the URLs.
     */
    private Boolean isNetworkAvailable ()
    {
        Boolean Result=false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();

        if (ni != null && ni.isAvailable())
        {
            Result = true;
        }
        return Result;
    }


    /**
     * Prepares the login screen after startup: registration check, database file check, salesman
     * and configuration loading, GPS service start and the optional update prompt. Any exception
     * here ends in one message box, so steps after the failure are skipped.
     */
    private void Load_SmartSales()
    {
        Log.d("BB","Load_SmartSales");
        try
        {
            // An unregistered device goes to the registration screen and this screen finishes
            // before the database is touched.
            if(!RBS.REGISTER_STATUS.equals("active"))
            {
                Intent myIntent = new Intent(ActivitySmartVan.this, ActivityRegister.class);
                startActivity(myIntent);
                finish();
                return;
            }

            // Without the database file the login button is disabled and the method returns early,
            // so neither the GPS service nor the update prompt starts.
            File fileDB = new File("/sdcard/data/db" + File.separator + "smartsalesdb_v5.db");
            if (!fileDB.exists())
            {
                DialogClass.alertbox("Database is Null", "Please Full Download Data.", ActivitySmartVan.this);
                login.setEnabled(false);
                return;
            }
            // Opened before ShowSalesInfo and the configuration readers, which query this
            // database.
            SQLiteDB.Open_Database();

            ShowSalesInfo();

            Log.d("BB","Sales.IsRecord : "+Sales.IsRecord);
            if (Sales.IsRecord)
            {
                Register.Company = RBS.COMPANY;
                Register.SalesNo = Sales.SalesCode;
                iSalesNo.setText(Sales.SalesCode);
                iSalesName.setText(getString(R.string.Sales) + " : " + Sales.SalesName);

                // System configuration, the date checks and payment setup run only for an existing
                // salesman; otherwise RBS keeps the values it already had.
                Load_SystemConfig();
                Log.i("byDD", "Load_SystemConfig>>RBS.Use_Print_Invoice_Format=" + RBS.Use_Print_Invoice_Format);

                SET_SERVER_DATETIME();

                // Check Doc No. by Transaction
                if (CheckDocumentNoByTransaction())
                    login.setEnabled(false);

                // Check Transaction Date
                if (CheckTransaction())
                    login.setEnabled(false);

                Payment.PaymentN(this);
            }
            else
            {
                RBS.MessageBox(this, "Warning", "Salesman not found.\nPlease Full Download Data.");
            }

            try {
                Log.d("BB", "Start GPS Service.");
                // The GPS service starts whether or not a salesman was found; the one-second sleep
                // runs on the main thread, since this method is called from onCreate or a task's
                // post-execute step.
                this.startService(new Intent(getApplicationContext(), GPSService.class));
                Thread.sleep(1000);  //1000 Millisecond
            }
            catch (InterruptedException err) {
                err.printStackTrace();
            }

            // Runs last, so the update dialog appears above any message box shown by the steps
            // before.
            if(RBS.UpdateVersion)
            {
                displayUpdateVersion(ActivitySmartVan.this, getString(R.string.Message), getString(R.string.UpdateVersion),getString(R.string.Yes), getString(R.string.No));
            }
        }
        catch (Exception ex)
        {
            RBS.MessageBox(this, "ERROR", "Load_SmartSales : " + ex.getMessage());
            Log.e("ERROR", "Load_SmartSales : " + ex.getMessage());
        }
    }

    /**
     * Returns true only when Google Play services report SUCCESS; otherwise a toast says whether
     * the problem can be resolved by the user and false is returned.
     */
    private boolean checkPlayServices() {
        Log.d("BB","checkPlayServices.");
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                Toast.makeText(getApplicationContext(), "This device is supported. Please download google play services", Toast.LENGTH_LONG).show();
                Log.d("BB","This device is supported. Please download google play services.");
            } else {
                Toast.makeText(getApplicationContext(),"This device is not supported.", Toast.LENGTH_LONG).show();
                Log.d("BB","This device is not supported.");
            }
            return false;
        }
        return true;
    }

    /**
     * Shows a non-cancelable spinner and holds a partial wake lock from pre-execute until
     * post-execute; its background step returns an empty string at once.
     */
    private class ReduceStockTask extends AsyncTask<String, Integer, String> {
        private Context context;
        private PowerManager.WakeLock mWakeLock;
        public ReduceStockTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            return "";
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // keep the CPU awake while the task runs
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            mWakeLock.acquire();
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setTitle("Reduce Stock.");
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            mWakeLock.release();
            mProgressDialog.dismiss();
        }
    }

    /**
     * Tries each given URL in turn: an empty one records "false:: Server not found.", a failed
     * check records "false:: Register not found.", and the first URL that verifies returns "true"
     * at once. An exception stops the loop and becomes the result.
     */
    private class RegisterVerifyTask extends AsyncTask<String, Integer, String> {
        private Context context;
        private PowerManager.WakeLock mWakeLock;
        private ProgressDialog mProgressDialog;
        public RegisterVerifyTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            String strResult = "";
            try {
                int i;
                for (i = 0; i < sUrl.length; i++) {
                    Log.d("BB","sUrl[i] : "+sUrl[i]);
                    if (sUrl[i].equals("")) {
                        strResult = "false:: Server not found.";
                        continue;
                    } else {
                        // Writes the outer activity's shared Result field from the background
                        // thread.
                        Result = WS.Register_Verify_on_RBS_Server(sUrl[i]);
                        if (Result) {
                            Log.d("BB","RBS.REGISTER_STATUS : "+RBS.REGISTER_STATUS);
                            Log.d("BB","RBS.URL_SYNCHRONIZE : "+RBS.URL_SYNCHRONIZE);

                            return "true";
                        } else {
                            strResult = "false:: Register not found.";
                            continue;
                        }
                    }
                }
            } catch (Exception e) {
                strResult = "false:: " + e.toString();
            }
            return strResult;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // keep the CPU awake while the task runs
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            mWakeLock.acquire();
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setTitle("Smart Sales");
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // if we get here, length is known, now set indeterminate to false
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d("BB","result : "+result);
            // Whatever the result, the same sync URL property update runs and then Load_SmartSales
            // continues the startup.
            if(result.startsWith("true"))
            {
                RBS.Update_PropertyFile_URL_SYNCHRONIZE();
            }
            else
            {
                RBS.Update_PropertyFile_URL_SYNCHRONIZE();
            }

            // The finally block releases the wake lock and dismisses the spinner even if
            // Load_SmartSales throws, so neither is left held after this task ends.
            try
            {
                Load_SmartSales();
            }
            finally
            {
                mWakeLock.release();
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * Probes each candidate base URL with "/smartsales/" appended and stores the first that
     * answers in RBS.Current_URL_RBSSERVER; post-execute then starts RegisterVerifyTask with that
     * single URL.
     */
    private class RBSServerTask extends AsyncTask<String, Integer, String> {
        private Context context;
        private PowerManager.WakeLock mWakeLock;
        public RBSServerTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            String ResultData = "";
            HttpURLConnection urlConn = null;

            try
            {
                // Cleared first so that, when no URL answers, post-execute sees an empty value and
                // falls back to RBS.URL.
                RBS.Current_URL_RBSSERVER = "";

                for (int i = 0; i < sUrl.length; i++)
                {
                    Log.d("BB","sUrl[i] : "+sUrl[i]);
                    // Empty candidates are skipped. The returned text is not reset on a later
                    // success, but post-execute decides from RBS.Current_URL_RBSSERVER, not from
                    // this result.
                    if (sUrl[i].equals("")) {
                        ResultData = "false : Server not found.";
                        continue;
                    } else {
                        Result = WS.Exist_URL(sUrl[i]+"/smartsales/");
                        if(Result)
                        {
                            RBS.Current_URL_RBSSERVER = sUrl[i];
                            break;
                        }
                    }
                }
            }
            catch(Exception ex)
            {
                Log.e("BB","ERROR : "+ex.getMessage());
                ResultData = "false : " + ex.toString();
            }
            finally {
                if (urlConn != null)
                    urlConn.disconnect();
            }
            return ResultData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // keep the CPU awake while the task runs
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            mWakeLock.acquire();
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setTitle("RBS Server.");
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String result)
        {
            // With no server answering, the first configured URL is used for registration
            // verification anyway.
            if(RBS.Current_URL_RBSSERVER.equals(""))
            {
                RBS.Current_URL_RBSSERVER = RBS.URL;
            }

            Log.d("BB","RBS.Current_RBSServerURL : "+RBS.Current_URL_RBSSERVER);
            try
            {
                // The verification task receives only this one URL, so it makes a single
                // verification attempt.
                new RegisterVerifyTask(ActivitySmartVan.this).execute(RBS.Current_URL_RBSSERVER);
            }
            catch (Exception Ex)
            {
                // Do nothing.
            }
            finally
            {
                mWakeLock.release();
                mProgressDialog.dismiss();
            }
        }
    }
}
