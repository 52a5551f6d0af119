/*
 * Holds app settings and session state in public static fields, plus static helpers for dates,
 * decimal truncation and rounding, device checks, a GPS distance check, Thai wording of baht
 * amounts and a modal dialog. Settings persist as a Properties file at PATH_RBS/FILE_CONFIG.
 * Load_PropertyFile creates the folders, writes the current field values as defaults if the file
 * is absent, then reads every key back. Each Update_PropertyFile_* method reloads the file,
 * overwrites only its own keys and stores it. Change_PropertyFile fills fields from text files
 * only while that file is absent, so it must run before Load_PropertyFile to shape first-run
 * defaults.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

public class RBS {
    /**
     * File name of the settings Properties file; every property method joins it to PATH_RBS, so
     * all of them read and write the same file.
     */
    public static final String FILE_CONFIG = "app.rbs";
    public static final String FILE_DB_NAME = "smartsalesdb_v5.db";
    public static final String PATH_RBS = "/sdcard/data";
    /**
     * Load_PropertyFile creates PATH_RBS with mkdirs, but this folder and its temp child with
     * mkdir, which makes only the last level, so they are created in the order data, db, temp.
     */
    public static final String PATH_RBS_DB = "/sdcard/data/db";
    public static final String PATH_RBS_DB_TEMP = "/sdcard/data/db/temp";
    public static final String PATH_RBS_IMAGES = "/sdcard/data/images";

    // Setting Version
    public static String AppVersion = "5.05.35";
    public static String AppModified = "2018-10-29";
    public static Boolean UpdateVersion = false;
    /**
     * Persisted under the key URL_CURRENT, not under its own name, and read or written only by
     * Load_PropertyFile here.
     */
    public static String Current_URL_RBSSERVER = "";
    public static String Current_Android_Version = "";

    // Setting
    public static String COMPANY = "RBS";
    /**
     * Change_PropertyFile sets BRANCH to the same value as COMPANY, both read from
     * setcompanycode.txt.
     */
    public static String BRANCH = "RBS";
    /**
     * The server fields are written to the settings file only when it is first created; after that
     * the stored values replace these defaults at every load.
     */
    public static String URL = "http://203.0.113.10:8888";
    public static String URL2 = "http://203.0.113.10:8888";
    public static String URL3 = "";                                 // Another URL.
    public static String URL4 = "";                                 // Another URL.

    /**
     * Saved together with REGISTER_STATUS by Update_PropertyFile_URL_SYNCHRONIZE;
     * Change_PropertyFile sets REGISTER_STATUS to active right after reading this value.
     */
    public static String URL_SYNCHRONIZE = "";
    public static String REGISTER_STATUS = "";
    public static String Language = "EN";
    /**
     * The four printer fields are stored as a group by Update_PropertyFile_Printer; PrinterModel
     * holds a model label, which Change_PropertyFile maps from a digit code.
     */
    public static String Printer = "None";
    public static String PrinterModel = "None";
    public static String PrinterName = "None";
    public static String PrinterAddress = "None";
    /**
     * Held as text such as false rather than a Boolean, and stored as-is under the key EXPIRED;
     * Update_PropertyFile_EXPIRED rewrites just that key.
     */
    public static String EXPIRED = "false";
    public static String Show_Promotion_to_Select_on_PDA = "0";
    public static String Use_Price_Base_on_BigUnit = "0";
    public static Boolean TWL_Enable = true;
    public static String Use_PriceList_From = "";
    public static String Bill_Show_Percent_1_Digit = "";
    public static Integer Bill_Seperate_VAT_Status = 0;
    /**
     * Thai labels for free items printed on bills; the leading and trailing spaces are part of the
     * printed text.
     */
    public static String Bill_Print_FreeManual_Special = "  ของแถม  ";
    public static String Bill_Print_FreeManual_Activity = "  ของแถม  ";
    public static String Bill_Print_FreePromotion = "==ของแถม== ";
    public static Integer Use_Manual_Discount_Item = 0;
    public static Integer Use_Manual_Discount_Bill = 0;
    public static Integer Number_Limit_Products_Per_Bill = 0;

    // Allowed GPS distance discrepancy
    public static double Distance_Discrepancy_Allowance = 50;

    public static String Bill_Order_Original_VS_CACQ = "";
    public static String Bill_Order_Original_VS_CR = "";
    public static String Bill_Order_Original_OB = "";

    public static String Bill_Order_Copy_VS_CACQ = "";
    public static String Bill_Order_Copy_VS_CR = "";
    public static String Bill_Order_Copy_OB = "";

    public static String NoPrint_Order_Original_VS_CACQ = "";
    public static String NoPrint_Order_Original_VS_CR = "";
    public static String NoPrint_Order_Original_OB = "";

    public static String NoPrint_Order_Copy_VS_CACQ = "";
    public static String NoPrint_Order_Copy_VS_CR = "";
    public static String NoPrint_Order_Copy_OB = "";

    public static String Bill_Return_Original = "";
    public static String Bill_Return_Copy = "";

    public static String NoPrint_Return_Original = "";
    public static String NoPrint_Return_Copy = "";

    public static String ProcessA = "";
    public static String From = "";
    public static String CurrentProcess = "";

    /**
     * Caches for the last formatted values: CurrentTime_HHmm and CurrentTime_HHmmss overwrite the
     * two time fields on each call and set them to empty text if formatting fails.
     */
    public static String CurrentDate = "";
    public static String CurrentTimeHHmm = "";
    public static String CurrentTimeHHmmss = "";

    public static String PRINT_2_COPIES = "";
    public static String Use_Signature = "";
    public static String Use_CaseInsurance_Refund = "";
    public static String Use_BillDiscount = "";
    public static String Use_Language = "";

    public static Integer UsePhotoQuality = 25;
    public static Integer UsePrintCopy = 0;
    public static String FromPrint = "";
    public static String Use_Promotion_By_Attribute = "1";
    
    public static String Use_MultipleVatRate = "";
    
    public static String Use_CountStock_PWD = "";
    public static String Use_Salesman_Schedule = "";
    public static String Use_Online_Tracking = "";
    public static String Use_Online_Tracking_url = "";
    public static Integer Use_Online_Tracking_seconds = 0;
    public static String Use_Print_Amphur_Province = "1";
    public static String Use_Audit = "";
    public static String Use_SKUSuggest = "";

    public static String Use_CallCard = "";
    public static String Update_Android_Version = "";
    public static String Use_Print_CompanyAddress = "";
    public static String Use_Return_DetailByInvoice = "2";
    public static String Use_None_Pickup_Cheque = "";
    
    // GPS
    public static String Latitude = "";
    /**
     * Device position as decimal-degree strings; CheckGPS_Discrepancy_Continue treats empty text
     * as no position and parses other text with Double.parseDouble.
     */
    public static String Longitude = "";
    public static String SatelliteTime = "";

    // Check Screen
    public static int ScreenW = 0;
    /**
     * ScreenW, ScreenH and Scale stay 0 until CheckPixelCreen runs.
     */
    public static int ScreenH = 0;
    public static float Scale = 0;

    // Report
    public static Cursor rCursor = null;
    public static String rFromDate = "";
    public static String rToDate = "";
    public static String rClass = "";
    public static String rCategory = "";
    public static String FromPrintReport = "";
    public static String Rpt_SalesByClass_Free_IncludeExclude = "";
    public static int getCountCol = 0;
    public static int getCountSales = 0;
    public static int getCountRefund = 0;
    public static int getCountStockBalance = 0;
    public static String ReportStockBalandchooseType = "";
    public static String ReportSalsechooseType = "";
    public static String Use_Printer_INCH = "4";
    public static String Use_Print_Invoice_Format = "RBS";
    public static String No_Print_PayType = "";
    /**
     * Number of decimal places that Round passes to NumberFormat.format.
     */
    public static Integer Use_Round_Digit = 4;


    /**
     * Formats the current time as 24-hour HH:mm in the device time zone, for example 14:05, caches
     * it in CurrentTimeHHmm and returns it; on any exception both become empty text.
     */
    public static String CurrentTime_HHmm() {
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat mdformat = new SimpleDateFormat("HH:mm");
            CurrentTimeHHmm = mdformat.format(cal.getTime());
        } catch (Exception ex) {
            CurrentTimeHHmm = "";
        }

        return CurrentTimeHHmm;
    }

    /**
     * Same as CurrentTime_HHmm with seconds added, for example 14:05:09, cached in
     * CurrentTimeHHmmss.
     */
    public static String CurrentTime_HHmmss() {
        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat mdformat = new SimpleDateFormat("HH:mm:ss");
            CurrentTimeHHmmss = mdformat.format(cal.getTime());
        } catch (Exception ex) {
            CurrentTimeHHmmss = "";
        }

        return CurrentTimeHHmmss;
    }

    /**
     * Turns a year-month-day string split on hyphens into day-month-year, padding a one-digit day
     * and month with a zero but leaving the year as given, so yyyy-3-7 becomes 07-03-yyyy. Blank
     * input returns empty text; input with fewer than three parts throws
     * ArrayIndexOutOfBoundsException and null throws NullPointerException, neither caught here.
     */
    public static String DateDDMMYYYY(String YearMonthDate) {
        String DD, MM, YYYY;
        String StrResult = "";

        // Only the emptiness test uses the trimmed whole; each part is trimmed separately below,
        // so spaces around the hyphens are tolerated.
        if (!YearMonthDate.trim().equals("")) {
            String[] ArrDate = YearMonthDate.split("-");
            DD = ArrDate[2].trim();
            MM = ArrDate[1].trim();
            YYYY = ArrDate[0].trim();

            if (DD.length() == 1) DD = "0" + DD;

            if (MM.length() == 1) MM = "0" + MM;

            StrResult = DD + "-" + MM + "-" + YYYY;
        }

        return StrResult;
    }

    // Check screen size and scale.
    public static void CheckPixelCreen(Context context) {
        // The Context must be an Activity, because the cast below throws ClassCastException for
        // any other Context; the metrics describe that activity's default display.
        DisplayMetrics metrics = new DisplayMetrics();

        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        float scale = metrics.scaledDensity;

        // Caches the values for other code to read; scaledDensity also carries the user's font
        // scale, so Scale can differ from metrics.density.
        ScreenW = width;
        ScreenH = height;
        Scale = scale;
        Log.i("BB", "screen width pixels : " + width);
        Log.i("BB", "screen height pixels : " + height);
        Log.i("BB", "scale : " + scale);
        Log.i("BB", "density : " + metrics.density);
        Log.i("BB", "densityDpi : " + metrics.densityDpi);
        Log.i("BB", "xdpi : " + metrics.xdpi);
        Log.i("BB", "ydpi : " + metrics.ydpi);

    }

    /**
     * Masking with SCREENLAYOUT_SIZE_MASK removes the other layout bits so only the size class is
     * compared; the literal 4 is the value of SCREENLAYOUT_SIZE_XLARGE, and SIZE_UNDEFINED or any
     * other value gives undefined.
     */
    private static String getSizeName(Context context) {
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;

        switch (screenLayout) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "small";
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                return "normal";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "large";
            case 4:
                return "xlarge";
            default:
                return "undefined";
        }
    }

    /**
     * Formats the current moment with an android.text.format.DateFormat pattern such as yyyy-MM-dd
     * kk:mm:ss. The Date is rebuilt from year, month, day, hour, minute and second alone, so its
     * milliseconds are zero.
     */
    public static String CurrentDateTime(String format) {
        DateFormat df = new DateFormat();
        Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
        long money = cal.getTime().getTime();

        Date dt = new Date(cal.getTime().getYear(),
                cal.getTime().getMonth(),
                cal.getTime().getDate(),
                cal.getTime().getHours(),
                cal.getTime().getMinutes(),
                cal.getTime().getSeconds());
        CharSequence printdatetime = DateFormat.format(format, dt);
        return (String) printdatetime;
    }

    /**
     * Instance method, so it needs an RBS object. Only the four exact density constants listed get
     * a label; denser buckets such as DENSITY_XXHIGH, and in-between values, return Unknown.
     */
    private String getDeviceResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int density = metrics.densityDpi;

        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
                return "LDPI";
            case DisplayMetrics.DENSITY_MEDIUM:
                return "MDPI";
            case DisplayMetrics.DENSITY_HIGH:
                return "HDPI";
            case DisplayMetrics.DENSITY_XHIGH:
                return "XHDPI";
            default:
                return "Unknown";
        }
    }


    /**
     * Reports the salesman-schedule switch as the text true or false. The field may hold one of
     * two fixed tokens or plain text; plain text counts as on unless it is empty or 0.
     */
    public static String checkUse_Salesman_Schedule(Context context) {
        String iSuccess;

        try {
        	Log.d("BB","RBS.Use_Salesman_Schedule : " + RBS.Use_Salesman_Schedule);
            // The two fixed tokens are matched exactly before the general rule, so the first one
            // yields false even though it is neither empty nor 0.
            if (Use_Salesman_Schedule.equals("Dm1zfK6tSEg=")) {
                iSuccess = "false";
            } else if (Use_Salesman_Schedule.equals("6hNN6qcrlzI=")) {
                iSuccess = "true";
            } else if ((!Use_Salesman_Schedule.equals("")) && (!Use_Salesman_Schedule.equals("0"))) {
                iSuccess = "true";
            } else {
                iSuccess = "false";
            }

        } catch (Exception ex) {

            Log.e("ERROR", "checkUse_Salesman_Schedule " + ex.toString());
            ex.printStackTrace();
            // A null field makes equals throw, which lands here and yields false.
            iSuccess = "false";
        }

        return iSuccess;
    }

    /**
     * Truncates Value toward zero to at most digits_to_cut decimal places by cutting its decimal
     * text, with no rounding: 12.3456 with 2 gives 12.34, -1.239 with 2 gives -1.23, and 12.3 with
     * 2 stays 12.3 because it has fewer places. With 0 places the text becomes 12. which parses to
     * 12.0.
     */
    public static double CutDigit(Context context, Double Value, Integer digits_to_cut) {

        Double NewValue = Value;

        try {

           String strTempValue = "";

           // BigDecimal.toPlainString writes Double.toString output without an exponent, so 1.0E-5
           // is split as 0.000010 rather than around the E notation.
           String[] arrValue = new java.math.BigDecimal(Value.toString()).toPlainString().split("\\.");
           if (arrValue.length > 1) {
               if (arrValue[1].length() >= digits_to_cut) {
                   strTempValue = arrValue[1].substring(0, digits_to_cut);

                   String strNewValue = arrValue[0] + "." + strTempValue;
                   NewValue = Double.parseDouble(strNewValue);
               }
           }

        } catch (Exception ex) {
            // A negative digits_to_cut makes substring throw; the user sees a message through
            // Function.Msg and the value comes back unchanged.
            Function.Msg(context,"ERROR", "ERROR IN CODE CutDigit)(RBS): " + ex.toString());
            Log.e("ERROR", "CutDigit(RBS): " + ex.toString());
            ex.printStackTrace();
            NewValue = Value;
        }

        return NewValue;
    }

    /**
     * Rounds by first running CDigit with one extra place, which truncates there but turns a final
     * kept 5 into 6, then passing that to NumberFormat.format with the wanted places. For 1.2355
     * and 2, CDigit keeps 235, bumps it to 236 and hands on 1.236; for 1.2344 it hands on 1.234.
     * If either step throws, NumberFormat.format is applied to the untouched Value.
     */
    public static double CRound(Context context, Double Value, Integer digits) {

        Double NewValue = 0.0;

        try {
            NewValue = CDigit(context, Value, (digits + 1));
            NewValue = NumberFormat.format(NewValue, digits);
        } catch (Exception ex){
        	NewValue = NumberFormat.format(Value, digits);
        }

        return NewValue;
    }

    /**
     * Rounds to the shared Use_Round_Digit places, 4 unless changed, through NumberFormat.format;
     * if that throws, the input comes back as is.
     */
    public static Double Round(Double xValue) {

		Double NewValue = 0.0;
		
		try {
			NewValue = NumberFormat.format(xValue, Use_Round_Digit);
		} catch (Exception ex) {
			NewValue = xValue;
		}

		return NewValue;
	}

    /**
     * Returns the current date and time as yyyy-MM-dd kk:mm:ss, built the same way as
     * CurrentDateTime, or empty text if anything throws; failure is only logged.
     */
    public static String LastModifiled() {

        String ilastmodifiled = "";
        try {

            Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
            ilastmodifiled = DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date((cal.getTime().getYear()),
                    (cal.getTime().getMonth()), (cal.getTime().getDate()), (cal.getTime().getHours()),
                    (cal.getTime().getMinutes()), (cal.getTime().getSeconds()))).toString();

        } catch (Exception ex) {
            Log.e("ERROR", "LastModifiled(RBS): " + ex.toString());
            ex.printStackTrace();
        }

        return ilastmodifiled;
    }


    /**
     * Same result as the overload without Context, but a failure is also shown to the user through
     * Function.Msg.
     */
    public static String LastModifiled(Context context) {

        String ilastmodifiled = "";
        try {

            Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("Asia/Bangkok"));
            ilastmodifiled = DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date((cal.getTime().getYear()),
                    (cal.getTime().getMonth()), (cal.getTime().getDate()), (cal.getTime().getHours()),
                    (cal.getTime().getMinutes()), (cal.getTime().getSeconds()))).toString();

        } catch (Exception ex) {
            Function.Msg(context,"ERROR", "ERROR IN CODE LastModifiled)(RBS): " + ex.toString());
            Log.e("ERROR", "LastModifiled(RBS): " + ex.toString());
            ex.printStackTrace();
        }

        return ilastmodifiled;
    }

    /**
     * Builds a compact timestamp in the pattern yyyyMMdd_HHmmss from the device clock and time
     * zone, with no spaces, colons or slashes; unlike the methods above, no exception is caught
     * here.
     */
    public static String TimeStamp() {
        String timestamp = "";

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");

        timestamp = sdf.format(cal.getTime());

        return timestamp;
    }

    /**
     * Formats the instant held in iTime, which is 0, as HH:mm in the device time zone, shows it
     * through DialogClass.alertbox and returns iTime.
     */
    public static long Time(Context context) {
        long iTime = 0;
        try {
            SimpleDateFormat TimeFormat = new SimpleDateFormat("HH:mm");

            String time = TimeFormat.format(new java.sql.Date(iTime));
            DialogClass.alertbox("time", time, context);

        } catch (Exception ex) {
            Function.Msg(context,"ERROR", "ERROR IN CODE Time)(RBS): " + ex.toString());
            Log.e("ERROR", "Time(RBS): " + ex.toString());
            ex.printStackTrace();
        }

        return iTime;
    }

    /**
     * Keeps the first digits decimal places by cutting the text; later digits are dropped without
     * rounding, except that a kept last digit of 5 is raised to 6. So 2.345 with 3 gives 2.346,
     * 2.349 with 2 gives 2.34, and 2.3 with 2 stays 2.3. Because only a 5 is raised, the new digit
     * is 6 and no carry can occur.
     */
    public static double CDigit(Context context, Double Value, Integer digits) {

        Double NewValue = Value;

        try {

            String strTempValue = "";
            Integer intChar = 0;
            String strTemp = "";

            String[] arrValue = new java.math.BigDecimal(Value.toString()).toPlainString().split("\\.");
            if (arrValue.length > 1) {
                if (arrValue[1].length() >= digits) {
                    strTempValue = arrValue[1].substring(0, digits);

                    // Only the final kept digit decides; a 5 earlier among the kept digits is
                    // copied unchanged.
                    if (strTempValue.endsWith("5")) {
                        String strNewTempValue = "";
                        intChar = 0;
                        strTemp = "";
                        Integer intTemp = 0;

                        // intChar counts 1-based positions and strTempValue has exactly digits
                        // characters, so only the last position reaches intChar >= digits and gets
                        // the +1.
                        for (int i = 0; i<strTempValue.length(); i++) {
                            intChar = intChar + 1;
                            strTemp = strTempValue.substring(i, i + 1);
                            if (intChar >= digits) {
                                intTemp = Integer.parseInt(strTemp) + 1;
                                strTemp = intTemp.toString();
                            }
                            strNewTempValue = strNewTempValue + strTemp;
                        }


                        String strNewValue = arrValue[0] + "." + strNewTempValue;
                        NewValue = Double.parseDouble(strNewValue);

                    } else {
                        String strNewValue = arrValue[0] + "." + strTempValue;
                        NewValue = Double.parseDouble(strNewValue);
                    }

                }
            }

        } catch (Exception ex) {
            Function.Msg(context,"ERROR", "ERROR IN CODE CDigit)(RBS): " + ex.toString());
            Log.e("ERROR", "CDigit(RBS): " + ex.toString());
            ex.printStackTrace();
            // On failure, such as a negative digits making substring throw, the message reaches
            // the user through Function.Msg and Value is returned unchanged.
            NewValue = Value;
        }

        return NewValue;
    }

    /**
     * Reports whether the GPS provider is switched on, as the text true or false; it neither waits
     * for nor checks a position fix. Any exception gives false.
     */
    public static String checkGPS(Context context) {
        String iSuccess;

        try {
            final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                iSuccess = "false";
            } else {
                iSuccess = "true";
            }

        } catch (Exception ex) {

            Log.e("ERROR", "checkGPS " + ex.toString());
            ex.printStackTrace();
            iSuccess = "false";
        }

        return iSuccess;
    }


    /**
     * Returns the distance in kilometres between the device position and the current customer's
     * stored position, or 0 when either position is missing. Customer.SaveCustomerGPS is called
     * with 0 when the customer lacks coordinates, and with the distance when it exceeds
     * Distance_Discrepancy_Allowance.
     */
    public static double CheckGPS_Discrepancy_Continue(Context context) {
        double dblDiff = 0;

        try {
            if ((Latitude == "") || (Longitude == "")) {
                return 0;
            }

            // GPS Discrepancy (Customer has no GPS)
            if (Customer.Latitude.isEmpty() || Customer.Longtitude.isEmpty()) {
                // A customer with no stored coordinates is saved with a distance of 0 and the
                // method returns 0 without measuring.
                Customer.SaveCustomerGPS(context, dblDiff);
                return 0;
            }

            if ((Customer.Latitude==null) || (Customer.Longtitude==null)) {
                Customer.SaveCustomerGPS(context, dblDiff);
                return 0;
            }

            if (Customer.Latitude.toString().equals("") || Customer.Longtitude.toString().equals("")) {
                Customer.SaveCustomerGPS(context, dblDiff);
                return 0;
            }

            
            if ((Customer.Latitude.toString() != "") && (Customer.Longtitude.toString() != "")) {
                // Arguments follow Get_GPS_Distance's order of both latitudes then both
                // longitudes, customer first; non-numeric text throws NumberFormatException,
                // caught below.
                dblDiff = Get_GPS_Distance(context, Double.parseDouble(Customer.Latitude), Double.parseDouble(Latitude),
                        Double.parseDouble(Customer.Longtitude), Double.parseDouble(Longitude));

                // Transection Discrepancy (Customer has value)
                if (dblDiff > Distance_Discrepancy_Allowance) {
                    Customer.SaveCustomerGPS(context, dblDiff);
                }

            } else {
                Customer.SaveCustomerGPS(context, dblDiff);
            }

        } catch (Exception ex) {
            // dblDiff keeps its last value, so a failure before the distance is assigned returns
            // 0.
            Log.e("ERROR", "Rbs.CheckGPS_Discrepancy_Continue : " + ex.toString());
            ex.printStackTrace();
        }

        return dblDiff;
    }

    /**
     * Approximates surface distance in km with the equirectangular formula: the longitude
     * difference scaled by the cosine of the mean latitude, combined with the latitude difference
     * by Pythagoras, times the earth radius. It suits short distances. Two points 0.01 degrees of
     * latitude apart on one meridian give y of about 0.0001745 radians and d of about 1.11 km.
     */
    private static double Get_GPS_Distance(Context context, double lat1, double lat2, double long1, double long2) {
        double R = 6371; // km
        double x;
        double y;
        double d = 0;
        double lat2Rad;
        double lat1Rad;
        double long2Rad;
        double long1Rad;

        try {
            lat2Rad = Math.toRadians(lat2);
            lat1Rad = Math.toRadians(lat1);
            long2Rad = Math.toRadians(long2);
            long1Rad = Math.toRadians(long1);

            // Scaling by the cosine of the mean latitude shrinks longitude gaps away from the
            // equator, where meridians converge; at 60 degrees a longitude gap counts half.
            x = (long2Rad - long1Rad) * Math.cos((lat1Rad + lat2Rad) / 2);
            y = (lat2Rad - lat1Rad);
            d = Math.sqrt(x * x + y * y) * R;
        } catch (Exception ex) {
            Log.e("ERROR", "Rbs.Get_GPS_Distance " + ex.toString());
            ex.printStackTrace();
        }

        return d;
    }

    /**
     * Returns true text when ConnectivityManager reports an active network object and false text
     * when it reports none or the lookup throws; the result depends only on whether that object
     * exists.
     */
    public static String checkInternet(Context context) {

        NetworkInfo info = null;
        try {

            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            info = cm.getActiveNetworkInfo();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String iSuccess;

        try {

            if (info != null) {
                iSuccess = "true";
            } else {
                iSuccess = "false";
            }

        } catch (Exception ex) {

            Log.e("ERROR", "checkInternet " + ex.toString());
            ex.printStackTrace();
            iSuccess = "false";
        }

        return iSuccess;
    }

    /**
     * False text when the device has no Bluetooth adapter, when the adapter is off, or on any
     * exception; true text only for an adapter that is switched on.
     */
    public static String checkBluetooth(Context context) {
        String iSuccess;

        try {

            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter == null) {
                iSuccess = "false";
            } else {

                if (!mBluetoothAdapter.isEnabled()) {
                    iSuccess = "false";
                } else {
                    iSuccess = "true";
                }
            }

        } catch (Exception ex) {

            Log.e("ERROR", "checkInternet " + ex.toString());
            ex.printStackTrace();
            iSuccess = "false";
        }

        return iSuccess;
    }


    /**
     * TH in any letter case switches the app resources to the Thai locale; any other value,
     * including EN, switches to English. A null lang throws NullPointerException from toUpperCase.
     */
    public static void changeLang(String lang, Context context) {
        Log.d("BB", "Change Language : " + lang);
        if (lang.toUpperCase().equals("TH")) {
            Configuration config = new Configuration();
            config.locale = new Locale("th");
            context.getResources().updateConfiguration(config, null);
        } else {
            Configuration config = new Configuration();
            config.locale = Locale.ENGLISH;
            context.getResources().updateConfiguration(config, null);
        }

    }

    // Reads an amount as Thai text (baht and satang).
    public static String showReadData_0000(String numbernonread) {

        // Digit words zero to nine, the default reading of a digit.
        String[] txtnumread = new String[]{"ศูนย์", "หนึ่ง", "สอง", "สาม", "สี่", "ห้า", "หก", "เจ็ด", "แปด", "เก้า"};

        // Place words by position from the right for the baht part: index 0 is the baht unit word
        // appended after the units digit, then ten, hundred, thousand, ten thousand, hundred
        // thousand and million. txtdigitread is the same list with the satang word at index 0.
        String[] txtpointread = new String[]{"บาท", "สิบ", "ร้อย", "พัน", "หมื่น", "แสน", "ล้าน"};
        String[] txtdigitread = new String[]{"สตางค์", "สิบ", "ร้อย", "พัน", "หมื่น", "แสน", "ล้าน"};
        // Index 0 is the Thai word for an exact amount, appended when the satang part is all zero;
        // index 1 is empty.
        String[] txtdigitreadzero = new String[]{"ถ้วน", ""};
        // Tens-place forms: entry 1 is empty so ten is read without one, and entry 2 is the
        // special form used for twenty.
        String[] txtnumreadonpoint = new String[]{"", "", "ยี่", "สาม", "สี่", "ห้า", "หก", "เจ็ด", "แปด", "เก้า"};
        // Units forms after a non-zero tens digit: entry 1 is the special form used in 11, 21 and
        // so on; the other non-zero entries match the plain words.
        String[] txtnumreadenpoint = new String[]{"", "เอ็ด", "สอง", "สาม", "สี่", "ห้า", "หก", "เจ็ด", "แปด", "เก้า"};

        String inputdata = numbernonread;
        // Spaces, thousands commas and the baht sign are stripped, so 1,234.50 is read as 1234.50.
        inputdata = inputdata.replaceAll(" ", "");
        inputdata = inputdata.replaceAll(",", "");
        inputdata = inputdata.replaceAll("฿", "");
        inputdata = inputdata.replaceAll("$", "");
        String removesigndolla = inputdata;
        int havedigit = removesigndolla.length();
        int runnumber = 0;
        int rundigit = 0;
        String readoutdata = "";
        String totalnumber = "", totaldigit = "";
        int length_totalnumber = 0, length_totaldigit = 0;

        String showdataread = "";
        String showdigitread = "";

        if (havedigit <= 0) {
            readoutdata = "";
        } else {

            // The baht part is everything before the first point and the satang part everything
            // after it; a point is required, since indexOf returning -1 makes substring throw
            // StringIndexOutOfBoundsException, which is not caught.
            totalnumber = removesigndolla.toString().substring(0, Integer.parseInt("" + removesigndolla.toString().indexOf("."))).toString();

            totaldigit = removesigndolla.toString().substring(Integer.parseInt("" + removesigndolla.toString().indexOf(".")) + 1, Integer.parseInt("" + removesigndolla.length())).toString();
            // Satang are read as two digits, so ".5" is read as ".50".
            if (totaldigit.length() == 1) totaldigit = totaldigit + "0";

            // With empty satang text, as in 12., the satang loop never runs and nothing follows
            // the baht word.
            length_totalnumber = totalnumber.length();
            length_totaldigit = totaldigit.length();

            java.text.NumberFormat nf = java.text.NumberFormat.getInstance();
            nf.setMinimumFractionDigits(3);

            // Walks baht digits left to right; checkpoint is the place counted from the right, 0
            // for units. atpoint up to 1 means the digit lies in the lowest seven places and takes
            // txtpointread[checkpoint]; higher places take txtpointread[checkpoint - 6]. That
            // table has seven entries, so a baht part of more than 13 digits throws
            // ArrayIndexOutOfBoundsException.
            for (runnumber = 0; runnumber <= length_totalnumber - 1; runnumber++) {

                String charatposition = "" + totalnumber.charAt(runnumber);
                String readatposition = "";

                readatposition = txtnumread[Integer.parseInt(charatposition)].toString();

                int checkposition = Integer.parseInt(charatposition);
                int checkpoint = (length_totalnumber - runnumber - 1);
                int checkpointov = (length_totalnumber - runnumber - 7);

                double atpoint = Double.parseDouble("" + (length_totalnumber - runnumber)) / Double.parseDouble("7");

                if (atpoint <= 0) {

                    String readatpoint = "" + txtpointread[(0)].toString();

                } else {

                    if (atpoint <= 1) {

                        String readatpoint = txtpointread[(length_totalnumber - runnumber - 1)].toString();

                        // A zero digit adds nothing, except in the units place, where the baht
                        // word is still appended, so 100 reads as one hundred baht.
                        if (checkposition <= 0) {

                            if (checkpoint <= 0) {

                                showdataread += readatpoint;

                            } else if (checkpoint == 1) {

                                showdataread = "" + showdataread;

                            } else {

                                showdataread = "" + showdataread;

                            }

                        } else {

                            // Units digit: the plain word after a zero or at the start, the
                            // special units form after a non-zero tens digit, so 21 ends with the
                            // one-after-tens form rather than the plain one.
                            if (checkpoint <= 0) {

                                // A leading single digit has no previous digit; read it like one after a zero
                                String checkpointrun0 = runnumber > 0 ? "" + totalnumber.charAt(runnumber - 1) : "0";
                                if (checkpointrun0.contentEquals("0")) {

                                    readatposition = txtnumread[Integer.parseInt(charatposition)].toString();
                                    showdataread += readatposition + readatpoint;
                                } else {

                                    readatposition = txtnumreadenpoint[Integer.parseInt(charatposition)].toString();
                                    showdataread += readatposition + readatpoint;
                                }

                            } else if (checkpoint == 1) {

                                // Tens digit uses the tens forms, so 1 gives just ten and 2 gives
                                // the twenty form.
                                readatposition = txtnumreadonpoint[Integer.parseInt(charatposition)].toString();
                                showdataread += readatposition + readatpoint;
                            } else {

                                // Hundreds up to millions: the plain word when the baht part has
                                // at most seven digits; in longer amounts the units-form table is
                                // used, which changes only the reading of 1.
                                if (totalnumber.length() <= 7) {

                                    showdataread += readatposition + readatpoint;

                                } else {

                                    readatposition = txtnumreadenpoint[Integer.parseInt(charatposition)].toString();
                                    showdataread += readatposition + readatpoint;

                                }

                            }

                        }
                    } else {

                        String readatpoint = txtpointread[(length_totalnumber - runnumber - 7)].toString();

                        // Above the millions a zero digit adds nothing.
                        if (checkposition <= 0) {

                            if (checkpointov <= 0) {

                                showdataread += readatpoint;
                            } else {

                                showdataread = "" + showdataread;
                            }
                        } else {

                            if (checkpointov <= 0) {

                                String checkpointrun0 = "" + totalnumber.charAt(runnumber - 1);
                                if (checkpointrun0.contentEquals("0")) {

                                    readatposition = txtnumread[Integer.parseInt(charatposition)].toString();
                                    showdataread += readatposition + readatpoint;
                                } else {

                                    readatposition = txtnumreadenpoint[Integer.parseInt(charatposition)].toString();
                                    showdataread += readatposition + readatpoint;
                                }
                            } else if (checkpointov == 1) {

                                // Ten-millions digit: tens forms again, so in 11000000 the first 1
                                // gives just ten, the second 1, in the millions place, gets the
                                // units form and the million word, and the units zero adds baht.
                                readatposition = txtnumreadonpoint[Integer.parseInt(charatposition)].toString();
                                showdataread += readatposition + readatpoint;
                            } else {
                                showdataread += readatposition + readatpoint;
                            }
                        }
                    }
                }

            }

            // Satang digits follow the same scheme against txtdigitread, but atpoint counts in
            // pairs, so only the last two fraction digits pass atpoint <= 1; earlier ones are
            // skipped, so 1.234 reads its satang as thirty-four.
            for (rundigit = 0; rundigit <= length_totaldigit - 1; rundigit++) {

                String charatposition = "" + totaldigit.charAt(rundigit);
                String readatposition = "";

                readatposition = txtnumread[Integer.parseInt(charatposition)].toString();

                int checkposition = Integer.parseInt(charatposition);
                int checkpoint = (length_totaldigit - rundigit - 1);

                double atpoint = Double.parseDouble("" + (length_totaldigit - rundigit)) / Double.parseDouble("2");

                if (atpoint <= 0) {

                    String readatpoint = "" + txtdigitread[(0)].toString();
                    readatpoint = "[" + readatpoint + "]";

                } else {

                    if (atpoint <= 1) {

                        String readatpoint = "";

                        // Zero satang digit: in the tens place nothing is added; in the units
                        // place it ends the satang part with the exact-amount word after another
                        // zero, as in .00, or with the satang word after a non-zero tens, as in
                        // .50.
                        if (checkposition <= 0) {

                            String readatpoint1 = txtdigitreadzero[(length_totaldigit - rundigit - 1)].toString();

                            if (checkpoint <= 0) {

                                // The one-digit padding above guarantees at least two satang
                                // digits whenever this loop runs, so charAt(rundigit - 1) always
                                // has a previous digit here.
                                String checkpointrun0 = "" + totaldigit.charAt(rundigit - 1);
                                if (checkpointrun0.contentEquals("0")) {

                                    readatpoint = txtdigitreadzero[(length_totaldigit - rundigit - 1)].toString();
                                    showdigitread += readatpoint;
                                } else {

                                    readatpoint = txtdigitread[(length_totaldigit - rundigit - 1)].toString();
                                    showdigitread += readatpoint;
                                }

                            } else {

                                showdigitread = "" + showdigitread;
                            }
                        } else {

                            // Non-zero satang digits mirror the baht rules with the satang word as
                            // the unit, so .21 reads as the twenty form, ten, the one-after-tens
                            // form and satang.
                            readatpoint = txtdigitread[(length_totaldigit - rundigit - 1)].toString();

                            if (checkpoint <= 0) {

                                String checkpointrun0 = "" + totaldigit.charAt(rundigit - 1);
                                if (checkpointrun0.contentEquals("0")) {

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

            }

            // Worked example: 121.50 gives one hundred, the twenty form with ten, the units form
            // of one with baht, then five with ten and the satang word, all joined with no spaces.
            readoutdata = showdataread + showdigitread;
        }

        return readoutdata;
    }

    /**
     * Reorders a yyyy-MM-dd string by fixed positions into dd-MM-yyyy without checking or padding;
     * text after the tenth character, such as a time, is dropped, and input shorter than 10
     * characters throws StringIndexOutOfBoundsException. Unlike DateDDMMYYYY, one-digit parts are
     * not handled.
     */
    public static String StringDDMMYYYY(String valueYYYYMMDD) {
        String DD = valueYYYYMMDD.substring(8, 10);
        String MM = valueYYYYMMDD.substring(5, 7);
        String YYYY = valueYYYYMMDD.substring(0, 4);

        return DD + "-" + MM + "-" + YYYY;
    }

    /**
     * Shows a dialog that only its OK button can close, using the Material light alert theme from
     * API 21 up. show() returns at once, so code after this call runs before the user taps OK.
     */
    public static void MessageBox(Context context, String title, String message) {
        AlertDialog.Builder alert;
        if(Build.VERSION.SDK_INT >= 21){
             alert = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
        }
        else{
            alert = new AlertDialog.Builder(context);
        }
        alert.setTitle(title)
                .setMessage(message)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Log.i("BB", "Yes");
                            }
                        }
                )
                .show();
    }

    //////////////////////////////////////////////  Property File ////////////////////////////////////////////////
    public static void Change_PropertyFile () {
        // Seeds settings from one-line text files under /sdcard/data/link, but only while the
        // settings file does not exist yet; each file's first line is trimmed and stored. A
        // missing file, or an empty one whose readLine gives null, throws; the catch only logs, so
        // fields read before the failure keep their new values and later ones keep their defaults.
        Log.d("BB","Change_PropertyFile.");
        try {

            File file_config = new File(RBS.PATH_RBS + File.separator + RBS.FILE_CONFIG);
            if (!file_config.exists()) {

                File file = new File("/sdcard/data/link/setcompanycode.txt");
                BufferedReader br = new BufferedReader(new FileReader(file));
                String LineData = br.readLine();
                br.close();
                Log.d("BB", "COMPANY" + LineData.trim());
                RBS.COMPANY = LineData.trim();
                RBS.BRANCH = RBS.COMPANY;

                // URL_SYNCHRONIZE
                file = new File("/sdcard/data/link/pathUrl.txt");
                br = new BufferedReader(new FileReader(file));
                LineData = br.readLine();
                br.close();
                Log.d("BB", "URL_SYNCHRONIZE" + LineData.trim());
                RBS.URL_SYNCHRONIZE = LineData.trim();
                // Marked active as soon as a sync URL has been read.
                RBS.REGISTER_STATUS = "active";


                // Language
                file = new File("/sdcard/data/link/setlanguage.txt");
                br = new BufferedReader(new FileReader(file));
                LineData = br.readLine();
                br.close();
                Log.d("BB", "Language" + LineData.trim());
                RBS.Language = LineData.trim();

                // Printer
                file = new File("/sdcard/data/link/setprint.txt");
                br = new BufferedReader(new FileReader(file));
                LineData = br.readLine();
                br.close();
                Log.d("BB", "Printer" + LineData.trim());
                RBS.Printer = LineData.trim();

                // PrinterModel
                file = new File("/sdcard/data/link/setprintname.txt");
                br = new BufferedReader(new FileReader(file));
                LineData = br.readLine();
                br.close();
                Log.d("BB", "PrinterModel" + LineData.trim());
                RBS.PrinterModel = LineData.trim();

                // The stored digit code is replaced by a model label: 0, 1 and 2 each map to a
                // label, and any other code gets the same label as 0.
                if (RBS.PrinterModel.equals("0")) {
                    RBS.PrinterModel = "Zenrato";
                } else if (RBS.PrinterModel.equals("1")) {
                    RBS.PrinterModel = "Zebra";
                } else if (RBS.PrinterModel.equals("2")) {
                    RBS.PrinterModel = "Sewoo";
                } else {
                    RBS.PrinterModel = "Zenrato";
                }

                // PrinterName
                file = new File("/sdcard/data/link/setprintaddress.txt");
                br = new BufferedReader(new FileReader(file));
                LineData = br.readLine();
                br.close();
                Log.d("BB", "PrinterName" + LineData.trim());
                RBS.PrinterName = LineData.trim();

                // PrinterAddress
                file = new File("/sdcard/data/link/setprintaddressvalue.txt");
                br = new BufferedReader(new FileReader(file));
                LineData = br.readLine();
                br.close();
                Log.d("BB", "PrinterAddress" + LineData.trim());
                RBS.PrinterAddress = LineData.trim();
            }

        } catch (Exception ex) {

              // Reached on the first failing read; the files after it are not attempted.
              Log.e("ERROR","Change_PropertyFile : " + ex.toString());

        }
    }

    /**
     * Deletes children depth first before the directory itself, since File.delete removes only
     * empty directories; the boolean results of delete are ignored.
     */
    private static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }

        fileOrDirectory.delete();
    }

    /**
     * Ensures the storage folders, creates the settings file from current field values if it is
     * missing, then loads the file and copies every key into its field, with the field's current
     * value as the default for a missing key. Any I/O failure is only logged, leaving the fields
     * as they were at that point.
     */
    public static void Load_PropertyFile() {
        Log.d("BB", "Load_PropertyFile.");
        Properties prop = new Properties();

        try {

            // Create Folder data
            File path_config = new File(RBS.PATH_RBS);
            if (!path_config.exists())
                path_config.mkdirs();

            // Create Fodler db
            File path_db = new File(RBS.PATH_RBS_DB);
            if (!path_db.exists())
                path_db.mkdir();

            // Create Fodler temp
            File path_db_temp = new File(RBS.PATH_RBS_DB_TEMP);
            if (!path_db_temp.exists())
                path_db_temp.mkdir();

            // Create Fodler Images
            File path_image = new File(RBS.PATH_RBS_IMAGES + "/");
            if (!path_image.exists()){
                path_image.mkdirs();

            }

            // On first run the file captures the field values at this moment, including any set by
            // Change_PropertyFile, so these become the stored defaults.
            File file_config = new File(RBS.PATH_RBS + File.separator + RBS.FILE_CONFIG);
            if (!file_config.exists()) {
                Log.d("BB", "!file_config.exists()");
				
				
                prop.setProperty("COMPANY", RBS.COMPANY);
                prop.setProperty("BRANCH", RBS.BRANCH);
                prop.setProperty("URL", RBS.URL);
                prop.setProperty("URL2", RBS.URL2);
                prop.setProperty("URL3", RBS.URL3);
                prop.setProperty("URL4", RBS.URL4);
                prop.setProperty("URL_SYNCHRONIZE", RBS.URL_SYNCHRONIZE);
                prop.setProperty("REGISTER_STATUS", RBS.REGISTER_STATUS);
                prop.setProperty("Language", RBS.Language);
                prop.setProperty("Printer", RBS.Printer);
                prop.setProperty("PrinterModel", RBS.PrinterModel);
                prop.setProperty("PrinterName", RBS.PrinterName);
                prop.setProperty("PrinterAddress", RBS.PrinterAddress);
                prop.setProperty("URL_CURRENT", RBS.Current_URL_RBSSERVER);
                prop.setProperty("EXPIRED", RBS.EXPIRED);

                prop.store(new FileOutputStream(file_config), null);
            } else {
                Log.d("BB", "file_config.exists()");
            }

            // The file is always read back, even right after being written, so the fields end up
            // matching it; keys not present keep the in-memory value.
            prop.load(new FileInputStream(file_config));
            RBS.Language = prop.getProperty("Language", RBS.Language);
            RBS.Printer = prop.getProperty("Printer", RBS.Printer);
            RBS.PrinterModel = prop.getProperty("PrinterModel", RBS.PrinterModel);
            RBS.PrinterName = prop.getProperty("PrinterName", RBS.PrinterName);
            RBS.PrinterAddress = prop.getProperty("PrinterAddress", RBS.PrinterAddress);
            RBS.COMPANY = prop.getProperty("COMPANY", RBS.COMPANY);
            RBS.BRANCH = prop.getProperty("BRANCH", RBS.BRANCH);
            RBS.URL = prop.getProperty("URL", RBS.URL);
            RBS.URL2 = prop.getProperty("URL2", RBS.URL2);
            RBS.URL3 = prop.getProperty("URL3", RBS.URL3);
            RBS.URL4 = prop.getProperty("URL4", RBS.URL4);
            RBS.URL_SYNCHRONIZE = prop.getProperty("URL_SYNCHRONIZE", RBS.URL_SYNCHRONIZE);
            RBS.REGISTER_STATUS = prop.getProperty("REGISTER_STATUS", RBS.REGISTER_STATUS);
            RBS.EXPIRED = prop.getProperty("EXPIRED", RBS.EXPIRED);
            RBS.Current_URL_RBSSERVER = prop.getProperty("URL_CURRENT", RBS.Current_URL_RBSSERVER);

            Log.i("BB", "RBS.REGISTER_STATUS : " + REGISTER_STATUS);
            Log.i("BB", "RBS.EXPIRED : " + EXPIRED);
            Log.i("BB", "RBS.COMPANY : " + COMPANY);
            Log.i("BB", "RBS.BRANCH : " + BRANCH);
            Log.i("BB", "RBS.URL : " + URL);
            Log.i("BB", "RBS.URL2 : " + URL2);
            Log.i("BB", "RBS.URL3 : " + URL3);
            Log.i("BB", "RBS.URL4 : " + URL4);
            Log.i("BB", "RBS.URL_SYNCHRONIZE : " + URL_SYNCHRONIZE);
            Log.i("BB", "RBS.Language : " + Language);
			
			Log.i("BB", "RBS.Printer : " + Printer);
            Log.i("BB", "RBS.PrinterModel : " + PrinterModel);
            Log.i("BB", "RBS.PrinterName : " + PrinterName);
            Log.i("BB", "RBS.PrinterAddress : " + PrinterAddress);
            
			Log.i("BB", "RBS.Current_URL_RBSSERVER : " + Current_URL_RBSSERVER);

        } catch (Exception ex) {

            // mkdir and mkdirs report failure by returning false rather than throwing, so a folder
            // that could not be made surfaces here only when a later stream on it fails.
            Log.e("ERROR","Load_PropertyFile : " + ex.toString());
        }
    }

    /**
     * Read-modify-write: loads the whole file so other keys survive, replaces the sync URL and
     * register status from the fields and stores it back. The file must already exist, as made by
     * Load_PropertyFile; otherwise loading throws, the error is logged and nothing is written.
     */
    public static void Update_PropertyFile_URL_SYNCHRONIZE () {
        Log.i("BB", "Update_PropertyFile_URL_SYNCHRONIZE.");
        Properties prop = new Properties();
        try {

            File file_config = new File(RBS.PATH_RBS + File.separator + RBS.FILE_CONFIG);
            prop.load(new FileInputStream(file_config));
            prop.setProperty("URL_SYNCHRONIZE", RBS.URL_SYNCHRONIZE);
            prop.setProperty("REGISTER_STATUS", RBS.REGISTER_STATUS);
            prop.store(new FileOutputStream(file_config), null);

        } catch (Exception ex) {
            Log.e("ERROR", "Update_PropertyFile_URL_SYNCHRONIZE : " + ex.toString());

        }
    }


    /**
     * Same read-modify-write as above for the EXPIRED key alone.
     */
    public static void Update_PropertyFile_EXPIRED() {
        Log.i("BB", "Update_PropertyFile_EXPIRED.");
        Properties prop = new Properties();
        try {

            File file_config = new File(RBS.PATH_RBS + File.separator + RBS.FILE_CONFIG);
            prop.load(new FileInputStream(file_config));
            prop.setProperty("EXPIRED", RBS.EXPIRED);
            prop.store(new FileOutputStream(file_config), null);

        } catch (Exception ex) {
            Log.e("ERROR", "Update_PropertyFile_EXPIRED : " + ex.toString());

        }
    }

    /**
     * Persists Language alone; changeLang is a separate call and is not made here.
     */
    public static void Update_PropertyFile_Language () {
        Log.i("BB", "Update_PropertyFile_Language.");
        Properties prop = new Properties();
        try {

            File file_config = new File(RBS.PATH_RBS + File.separator + RBS.FILE_CONFIG);

            prop.load(new FileInputStream(file_config));
            prop.setProperty("Language", RBS.Language);
            prop.store(new FileOutputStream(file_config), null);

        } catch (Exception ex) {
            Log.e("ERROR", "Update_PropertyFile_Language : " + ex.toString());

        }
    }

    /**
     * Persists all four printer fields together, so each of them should hold its intended value
     * before this call.
     */
    public static void Update_PropertyFile_Printer () {
        Log.i("BB", "Update_PropertyFile_Printer.");
        Properties prop = new Properties();
        try {

            File file_config = new File(RBS.PATH_RBS + File.separator + RBS.FILE_CONFIG);

            prop.load(new FileInputStream(file_config));
            prop.setProperty("Printer", RBS.Printer);
            prop.setProperty("PrinterModel", RBS.PrinterModel);
            prop.setProperty("PrinterName", RBS.PrinterName);
            prop.setProperty("PrinterAddress", RBS.PrinterAddress);
            prop.store(new FileOutputStream(file_config), null);

        } catch (Exception ex) {
            Log.e("ERROR", "Update_PropertyFile_Printer : " + ex.toString());

        }
    }

}
