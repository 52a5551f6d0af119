package com.prirario.smartsalesodoo;

import android.app.Activity;

/**
 * Holds one static factory per synced table. Each builds a four-row descriptor. Row 0 holds the
 * table name, row 1 the update method, row 2 the parameter names, and row 3 the column names.
 * Callers index the result by these positions, so any new descriptor must keep the same row order.
 */
public class MainLDWSActivity extends Activity {
    /* rows: table name, update web service method, parameter names, table columns */
    public static final String[][] updateLDTBcashdiscName()
    {
        // The method name is the table name with "update" in front and "json" at the end, with the
        // same capitals. Here "CashDisc" gives "updateCashDiscjson". Renaming a table here without
        // renaming the method breaks the pairing.
        final String[][] tbwsname = {  {"CashDisc"}, {"updateCashDiscjson"},
                {"new_param", "con_param"}, getLDATBCcashdiscName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBdiscseqheaderName()
    {
        final String[][] tbwsname =  {  {"DiscSeqHeader"}, {"updateDiscSeqHeaderjson"},
                {"new_param", "con_param"}, getLDATBCdiscseqheaderName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBdiscseqdetailName()
    {
        final String[][] tbwsname =  {  {"DiscSeqDetail"}, {"updateDiscSeqDetailjson"},
                {"new_param", "con_param"}, getLDATBCdiscseqdetailName() };
        return tbwsname;
    }
    /**
     * Master tables for the company hierarchy start here. Company, Region, Area, Branch and Van
     * follow one another in the same order the factories are declared.
     */
    public static final String[][] updateLDTBcompanyName()
    {
        final String[][] tbwsname =  {  {"Company"}, {"updateCompanyjson"},
                {"new_param", "con_param"}, getLDATBCcompanyName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBregionName()
    {
        final String[][] tbwsname =  {  {"Region"}, {"updateRegionjson"},
                {"new_param", "con_param"}, getLDATBCregionName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBareaName()
    {
        final String[][] tbwsname =  {  {"Area"}, {"updateAreajson"},
                {"new_param", "con_param"}, getLDATBCareaName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBbranchName()
    {
        final String[][] tbwsname =  {  {"Branch"}, {"updateBranchjson"},
                {"new_param", "con_param"}, getLDATBCbranchName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBvanName()
    {
        final String[][] tbwsname =  {  {"Van"}, {"updateVanjson"},
                {"new_param", "con_param"}, getLDATBCvanName() };
        return tbwsname;
    }
    /**
     * Province and Amphur are separate descriptors, each with its own update method.
     */
    public static final String[][] updateLDTBprovinceName()
    {
        final String[][] tbwsname =  {  {"Province"}, {"updateProvincejson"},
                {"new_param", "con_param"}, getLDATBCprovinceName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBamphurName()
    {
        final String[][] tbwsname =  {  {"Amphur"}, {"updateAmphurjson"},
                {"new_param", "con_param"}, getLDATBCamphurName() };
        return tbwsname;
    }
    /**
     * AttributeTable and AttributeData have separate methods and separate column getters, even
     * though their names share a prefix.
     */
    public static final String[][] updateLDTBattributetableName()
    {
        final String[][] tbwsname =  {  {"AttributeTable"}, {"updateAttributeTablejson"},
                {"new_param", "con_param"}, getLDATBCattributetableName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBattributedataName()
    {
        final String[][] tbwsname =  {  {"AttributeData"}, {"updateAttributeDatajson"},
                {"new_param", "con_param"}, getLDATBCattributedataName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBbudgetName()
    {
        final String[][] tbwsname =  {  {"Budget"}, {"updateBudgetjson"},
                {"new_param", "con_param"}, getLDATBCbudgetName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBbroadcastName()
    {
        // The table string is "BroadCast" with a capital C, and the method name follows it. Keep
        // both with the same capitals when editing.
        final String[][] tbwsname =  {  {"BroadCast"}, {"updateBroadCastjson"},
                {"new_param", "con_param"}, getLDATBCbroadcastName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBbankName()
    {
        final String[][] tbwsname =  {  {"Bank"}, {"updateBankjson"},
                {"new_param", "con_param"}, getLDATBCbankName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBcustomerattributeName()
    {
        final String[][] tbwsname =  {  {"CustomerAttribute"}, {"updateCustomerAttributejson"},
                {"new_param", "con_param"}, getLDATBCcustomerattributeName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBcustonetimeName()
    {
        final String[][] tbwsname =  {  {"CustOneTime"}, {"updateCustOneTimejson"},
                {"new_param", "con_param"}, getLDATBCcustonetimeName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBcouponName()
    {
        final String[][] tbwsname =  {  {"Coupon"}, {"updateCouponjson"},
                {"new_param", "con_param"}, getLDATBCcouponName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBcustomerName()
    {
        final String[][] tbwsname =  {  {"Customer"}, {"updateCustomerjson"},
                {"new_param", "con_param"}, getLDATBCcustomerName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBcustomeraddressName()
    {
        final String[][] tbwsname =  {  {"CustomerAddress"}, {"updateCustomerAddressjson"},
                {"new_param", "con_param"}, getLDATBCcustomeraddressName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBempofbranchName()
    {
        final String[][] tbwsname =  {  {"EmpOfBranch"}, {"updateEmpOfBranchjson"},
                {"new_param", "con_param"}, getLDATBCempofbranchName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBexpensemasterName()
    {
        final String[][] tbwsname =  {  {"ExpenseMaster"}, {"updateExpenseMasterjson"},
                {"new_param", "con_param"}, getLDATBCexpensemasterName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBemployeeName()
    {
        final String[][] tbwsname =  {  {"Employee"}, {"updateEmployeejson"},
                {"new_param", "con_param"}, getLDATBCemployeeName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBgroupaccountName()
    {
        final String[][] tbwsname =  {  {"GroupAccount"}, {"updateGroupAccountjson"},
                {"new_param", "con_param"}, getLDATBCgroupaccountName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBgrouppermissionName()
    {
        final String[][] tbwsname =  {  {"GroupPermission"}, {"updateGroupPermissionjson"},
                {"new_param", "con_param"}, getLDATBCgrouppermissionName() };
        return tbwsname;
    }
    /**
     * The table name keeps "PDA" in capitals, so the method is "updateLicensePDAjson", not a
     * lower-case form.
     */
    public static final String[][] updateLDTBlicensepdaName()
    {
        final String[][] tbwsname =  {  {"LicensePDA"}, {"updateLicensePDAjson"},
                {"new_param", "con_param"}, getLDATBClicensepdaName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBpositionName()
    {
        final String[][] tbwsname =  {  {"Position"}, {"updatePositionjson"},
                {"new_param", "con_param"}, getLDATBCpositionName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBperiodName()
    {
        final String[][] tbwsname =  {  {"Period"}, {"updatePeriodjson"},
                {"new_param", "con_param"}, getLDATBCperiodName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBrefundtypeName()
    {
        final String[][] tbwsname =  {  {"RefundType"}, {"updateRefundTypejson"},
                {"new_param", "con_param"}, getLDATBCrefundtypeName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBrefundheaderName()
    {
        final String[][] tbwsname =  {  {"RefundHeader"}, {"updateRefundHeaderjson"},
                {"new_param", "con_param"}, getLDATBCrefundheaderName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBrefunddetailName()
    {
        final String[][] tbwsname =  {  {"RefundDetail"}, {"updateRefundDetailjson"},
                {"new_param", "con_param"}, getLDATBCrefunddetailName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBrewardName()
    {
        final String[][] tbwsname =  {  {"Reward"}, {"updateRewardjson"},
                {"new_param", "con_param"}, getLDATBCrewardName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBreasonName()
    {
        final String[][] tbwsname =  {  {"Reason"}, {"updateReasonjson"},
                {"new_param", "con_param"}, getLDATBCreasonName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBrangeName()
    {
        final String[][] tbwsname =  {  {"Range"}, {"updateRangejson"},
                {"new_param", "con_param"}, getLDATBCrangeName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBsalesplanName()
    {
        final String[][] tbwsname =  {  {"SalesPlan"}, {"updateSalesPlanjson"},
                {"new_param", "con_param"}, getLDATBCsalesplanName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBsupplierName()
    {
        final String[][] tbwsname =  {  {"Supplier"}, {"updateSupplierjson"},
                {"new_param", "con_param"}, getLDATBCsupplierName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBsignatureName()
    {
        final String[][] tbwsname =  {  {"Signature"}, {"updateSignaturejson"},
                {"new_param", "con_param"}, getLDATBCsignatureName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBshoptypeName()
    {
        final String[][] tbwsname =  {  {"ShopType"}, {"updateShopTypejson"},
                {"new_param", "con_param"}, getLDATBCshoptypeName() };
        return tbwsname;
    }
    /**
     * SysConf and SystemConf are two different tables. Each has its own method and column getter,
     * so they must not be merged.
     */
    public static final String[][] updateLDTBsysconfName()
    {
        final String[][] tbwsname =  {  {"SysConf"}, {"updateSysConfjson"},
                {"new_param", "con_param"}, getLDATBCsysconfName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBsystemconfName()
    {
        final String[][] tbwsname =  {  {"SystemConf"}, {"updateSystemConfjson"},
                {"new_param", "con_param"}, getLDATBCsystemconfName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBsalesName()
    {
        final String[][] tbwsname =  {  {"Sales"}, {"updateSalesjson"},
                {"new_param", "con_param"}, getLDATBCsalesName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBtaxName()
    {
        final String[][] tbwsname =  {  {"Tax"}, {"updateTaxjson"},
                {"new_param", "con_param"}, getLDATBCtaxName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBtripgroupName()
    {
        final String[][] tbwsname =  {  {"TripGroup"}, {"updateTripGroupjson"},
                {"new_param", "con_param"}, getLDATBCtripgroupName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBtripgroupmemberName()
    {
        final String[][] tbwsname =  {  {"TripGroupMember"}, {"updateTripGroupMemberjson"},
                {"new_param", "con_param"}, getLDATBCtripgroupmemberName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBtaskprogramName()
    {
        final String[][] tbwsname =  {  {"TaskProgram"}, {"updateTaskProgramjson"},
                {"new_param", "con_param"}, getLDATBCtaskprogramName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBtargetName()
    {
        final String[][] tbwsname =  {  {"Target"}, {"updateTargetjson"},
                {"new_param", "con_param"}, getLDATBCtargetName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBuseraccountName()
    {
        final String[][] tbwsname =  {  {"UserAccount"}, {"updateUserAccountjson"},
                {"new_param", "con_param"}, getLDATBCuseraccountName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBactivityName()
    {
        final String[][] tbwsname =  {  {"Activity"}, {"updateActivityjson"},
                {"new_param", "con_param"}, getLDATBCactivityName() };
        return tbwsname;
    }
    /**
     * The table names ARHeader and ARDetail keep "AR" in capitals, and the method names follow
     * them.
     */
    public static final String[][] updateLDTBarheaderName()
    {
        final String[][] tbwsname =  {  {"ARHeader"}, {"updateARHeaderjson"},
                {"new_param", "con_param"}, getLDATBCarheaderName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBardetailName()
    {
        final String[][] tbwsname =  {  {"ARDetail"}, {"updateARDetailjson"},
                {"new_param", "con_param"}, getLDATBCardetailName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBbottleheaderName()
    {
        final String[][] tbwsname =  {  {"BottleHeader"}, {"updateBottleHeaderjson"},
                {"new_param", "con_param"}, getLDATBCbottleheaderName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBbottledetailName()
    {
        final String[][] tbwsname =  {  {"BottleDetail"}, {"updateBottleDetailjson"},
                {"new_param", "con_param"}, getLDATBCbottledetailName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBcasestockName()
    {
        final String[][] tbwsname =  {  {"CaseStock"}, {"updateCaseStockjson"},
                {"new_param", "con_param"}, getLDATBCcasestockName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBcaseinsuranceheaderName()
    {
        final String[][] tbwsname =  {  {"CaseInsuranceHeader"}, {"updateCaseInsuranceHeaderjson"},
                {"new_param", "con_param"}, getLDATBCcaseinsuranceheaderName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBcaseinsurancedetailName()
    {
        final String[][] tbwsname =  {  {"CaseInsuranceDetail"}, {"updateCaseInsuranceDetailjson"},
                {"new_param", "con_param"}, getLDATBCcaseinsurancedetailName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBcountstkheaderName()
    {
        final String[][] tbwsname =  {  {"CountStkHeader"}, {"updateCountStkHeaderjson"},
                {"new_param", "con_param"}, getLDATBCcountstkheaderName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBcountstkdetailName()
    {
        final String[][] tbwsname =  {  {"CountStkDetail"}, {"updateCountStkDetailjson"},
                {"new_param", "con_param"}, getLDATBCcountstkdetailName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBcaserefundheaderName()
    {
        final String[][] tbwsname =  {  {"CaseRefundHeader"}, {"updateCaseRefundHeaderjson"},
                {"new_param", "con_param"}, getLDATBCcaserefundheaderName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBcaserefunddetailName()
    {
        final String[][] tbwsname =  {  {"CaseRefundDetail"}, {"updateCaseRefundDetailjson"},
                {"new_param", "con_param"}, getLDATBCcaserefunddetailName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBcustomerpurchaseName()
    {
        final String[][] tbwsname =  {  {"CustomerPurchase"}, {"updateCustomerPurchasejson"},
                {"new_param", "con_param"}, getLDATBCcustomerpurchaseName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBcustomerstockName()
    {
        final String[][] tbwsname =  {  {"CustomerStock"}, {"updateCustomerStockjson"},
                {"new_param", "con_param"}, getLDATBCcustomerstockName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBdailysalesreportName()
    {
        final String[][] tbwsname =  {  {"DailySalesReport"}, {"updateDailySalesReportjson"},
                {"new_param", "con_param"}, getLDATBCdailysalesreportName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBdailystockName()
    {
        final String[][] tbwsname =  {  {"DailyStock"}, {"updateDailyStockjson"},
                {"new_param", "con_param"}, getLDATBCdailystockName() };
        return tbwsname;
    }
    /**
     * The name is spelled "ExpenseTransac" in the table string, the method string and the getter
     * name, so all three must stay in step.
     */
    public static final String[][] updateLDTBexpensetransacName()
    {
        final String[][] tbwsname =  {  {"ExpenseTransac"}, {"updateExpenseTransacjson"},
                {"new_param", "con_param"}, getLDATBCexpensetransacName() };
        return tbwsname;
    }
    /**
     * "MonthlyStkBal" keeps this short spelling in both the table and method strings.
     */
    public static final String[][] updateLDTBmonthlystkbalName()
    {
        final String[][] tbwsname =  {  {"MonthlyStkBal"}, {"updateMonthlyStkBaljson"},
                {"new_param", "con_param"}, getLDATBCmonthlystkbalName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBoutstandingName()
    {
        final String[][] tbwsname =  {  {"Outstanding"}, {"updateOutstandingjson"},
                {"new_param", "con_param"}, getLDATBCoutstandingName() };
        return tbwsname;
    }
    /**
     * OrderHistory is a different descriptor from SalesOrderHistory further down, with its own
     * method and column getter.
     */
    public static final String[][] updateLDTBorderhistoryName()
    {
        final String[][] tbwsname =  {  {"OrderHistory"}, {"updateOrderHistoryjson"},
                {"new_param", "con_param"}, getLDATBCorderhistoryName() };
        return tbwsname;
    }
    /**
     * OrderHeader, OrderDetail and OrderDetailCoupon are separate descriptors. The coupon one has
     * its own method rather than sharing the detail one.
     */
    public static final String[][] updateLDTBorderheaderName()
    {
        final String[][] tbwsname =  {  {"OrderHeader"}, {"updateOrderHeaderjson"},
                {"new_param", "con_param"}, getLDATBCorderheaderName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBorderdetailName()
    {
        final String[][] tbwsname =  {  {"OrderDetail"}, {"updateOrderDetailjson"},
                {"new_param", "con_param"}, getLDATBCorderdetailName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBorderdetailcouponName()
    {
        final String[][] tbwsname =  {  {"OrderDetailCoupon"}, {"updateOrderDetailCouponjson"},
                {"new_param", "con_param"}, getLDATBCorderdetailcouponName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBpaymentheaderName()
    {
        final String[][] tbwsname =  {  {"PaymentHeader"}, {"updatePaymentHeaderjson"},
                {"new_param", "con_param"}, getLDATBCpaymentheaderName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBpaymentdetailName()
    {
        final String[][] tbwsname =  {  {"PaymentDetail"}, {"updatePaymentDetailjson"},
                {"new_param", "con_param"}, getLDATBCpaymentdetailName() };
        return tbwsname;
    }
    /**
     * RewardTransacHeader and RewardTransacDetail are separate from RewardHeader and RewardDetail
     * further down. Each of the four has its own method.
     */
    public static final String[][] updateLDTBrewardtransacheaderName()
    {
        final String[][] tbwsname =  {  {"RewardTransacHeader"}, {"updateRewardTransacHeaderjson"},
                {"new_param", "con_param"}, getLDATBCrewardtransacheaderName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBrewardtransacdetailName()
    {
        final String[][] tbwsname =  {  {"RewardTransacDetail"}, {"updateRewardTransacDetailjson"},
                {"new_param", "con_param"}, getLDATBCrewardtransacdetailName() };
        return tbwsname;
    }
    /**
     * RewardPeriod has its own descriptor, apart from Period above.
     */
    public static final String[][] updateLDTBrewardperiodName()
    {
        final String[][] tbwsname =  {  {"RewardPeriod"}, {"updateRewardPeriodjson"},
                {"new_param", "con_param"}, getLDATBCrewardperiodName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBreqheaderName()
    {
        final String[][] tbwsname =  {  {"ReqHeader"}, {"updateReqHeaderjson"},
                {"new_param", "con_param"}, getLDATBCreqheaderName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBreqdetailName()
    {
        final String[][] tbwsname =  {  {"ReqDetail"}, {"updateReqDetailjson"},
                {"new_param", "con_param"}, getLDATBCreqdetailName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBrewardheaderName()
    {
        final String[][] tbwsname =  {  {"RewardHeader"}, {"updateRewardHeaderjson"},
                {"new_param", "con_param"}, getLDATBCrewardheaderName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBrewarddetailName()
    {
        final String[][] tbwsname =  {  {"RewardDetail"}, {"updateRewardDetailjson"},
                {"new_param", "con_param"}, getLDATBCrewarddetailName() };
        return tbwsname;
    }
    /**
     * The survey master header and detail and the survey transaction each have their own method
     * and column getter.
     */
    public static final String[][] updateLDTBsurveymasterheaderName()
    {
        final String[][] tbwsname =  {  {"SurveyMasterHeader"}, {"updateSurveyMasterHeaderjson"},
                {"new_param", "con_param"}, getLDATBCsurveymasterheaderName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBsurveymasterdetailName()
    {
        final String[][] tbwsname =  {  {"SurveyMasterDetail"}, {"updateSurveyMasterDetailjson"},
                {"new_param", "con_param"}, getLDATBCsurveymasterdetailName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBsurveytransacName()
    {
        final String[][] tbwsname =  {  {"SurveyTransac"}, {"updateSurveyTransacjson"},
                {"new_param", "con_param"}, getLDATBCsurveytransacName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBsummarypurchaseName()
    {
        final String[][] tbwsname =  {  {"SummaryPurchase"}, {"updateSummaryPurchasejson"},
                {"new_param", "con_param"}, getLDATBCsummarypurchaseName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBsalesorderhistoryName()
    {
        final String[][] tbwsname =  {  {"SalesOrderHistory"}, {"updateSalesOrderHistoryjson"},
                {"new_param", "con_param"}, getLDATBCsalesorderhistoryName() };
        return tbwsname;
    }
    public static final String[][] updateLDTBstockonvanName()
    {
        final String[][] tbwsname =  {  {"StockOnVan"}, {"updateStockOnVanjson"},
                {"new_param", "con_param"}, getLDATBCstockonvanName() };
        return tbwsname;
    }
    /**
     * TripSchedule is a separate table from TripGroup and TripGroupMember above, with its own
     * method.
     */
    public static final String[][] updateLDTBtripscheduleName()
    {
        final String[][] tbwsname =  {  {"TripSchedule"}, {"updateTripSchedulejson"},
                {"new_param", "con_param"}, getLDATBCtripscheduleName() };
        return tbwsname;
    }
}
