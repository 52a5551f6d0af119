package com.prirario.smartsalesodoo;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Process-wide static state that screens use to pass the current selection to each other. Values
 * last only as long as the process, and every field but ParamSystemCustomerNo starts as null or 0
 * until a screen assigns it.
 */
public class MainParameter {
    public static String ParamSystemSaleNo;
    /**
     * The customer whose data the issue screens query, used as the CustNo filter value; "" until
     * a visit picks one (the main menu's call-card list tests it against "").
     */
    public static String ParamSystemCustomerNo = "";
    public static String ParamSystemCollectionInvoiceNo;
    public static ArrayList ParamSystemCollectionInvoiceNoArray;
    public static ArrayList ParamSystemCollectionInvoiceNoArrayView;
    public static String ParamSystemPaymentNo;
    public static String ParamSystemPaymentNoView;
    public static String ParamSystemCollectionRemain;
    public static String ParamSystemForm;
    public static Vector<String> ParamSystemCollectionInvoiceNoVectorView;
    public static Vector<String> ParamSystemCollectionInvoiceNoVector;
    public static Vector<String> ParamSystemCollectionInvoiceNoDeductVectorView;
    public static Vector<String> ParamSystemCollectionInvoiceNoDeductVector;
    public static String ParamCallCardCountNo;
    public static String ParamCallCardCountItemNo;
    public static String ParamCallCardCountUnitNo;
    public static String IssueTypeNumber;
    public static String IssueTypeCusNumber;
    /**
     * IssueTypeDate and IssueTypeSeq here are separate fields from the ones of the same names on
     * IssueTypeNo. The special-task list screen writes only to the IssueTypeNo ones.
     */
    public static String IssueTypeDate;
    public static int IssueTypeSeq;
    public static String sCategoryCode;
    public static String sClassCode;
    public static String ParamSystemPrinterAddress;
    /**
     * These raw byte buffers are held as-is. Each one stays null until some screen fills it.
     */
    public static byte[] ParamSystemPrintReportHDData;
    public static byte[] ParamSystemPrintReportFDData;
    public static byte[] ParamSystemPrintReportBDData;
    public static byte[] ParamSystemCollectionInvoicePrintHDData;
    public static byte[] ParamSystemCollectionInvoicePrintFDData;
    public static byte[] ParamSystemCollectionInvoicePrintBDData;
    public static byte[] ParamSystemCollectionInvoicePrintHDDataCopy;
    public static byte[] ParamSystemCollectionInvoicePrintFDDataCopy;
    public static byte[] ParamSystemCollectionInvoicePrintBDDataCopy;
    public static byte[] ParamSystemCollectionInvoicePrintHDData2;
    public static byte[] ParamSystemCollectionInvoicePrintFDData2;
    public static byte[] ParamSystemCollectionInvoicePrintBDData2;
    public static String ParamSpecialSurveyNo;
}
