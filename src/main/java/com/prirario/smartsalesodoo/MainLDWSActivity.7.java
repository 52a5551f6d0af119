package com.prirario.smartsalesodoo;

import android.app.Activity;

public class MainLDWSActivity extends Activity {

    // /////////////////////////// Delete var json
    public static final String[][] deleteLDTBbarcodeName() {
        // Each delete table has four slots, always in this order: table name, delete web-method
        // name, the single parameter name "new_param", and the column-name array from
        // getLDATBCbarcodeName(). Unlike a search row there is no value slot, so the caller
        // supplies the value for "new_param" on its own.
        String tbwsname[][] = {{"Barcode"}, {"deleteBarcodejson"}, {"new_param"}, MainLDWSActivity.getLDATBCbarcodeName()};
        return tbwsname;
    }

    /**
     * Has the same four-slot layout as deleteLDTBbarcodeName(). The column array comes from
     * getLDATBCmixName(), the same getter the "Mix" search row uses.
     */
    public static final String[][] deleteLDTBmixName() {
        String tbwsname[][] = {{"Mix"}, {"deleteMixjson"}, {"new_param"}, MainLDWSActivity.getLDATBCmixName()};
        return tbwsname;
    }

    /**
     * Has the same layout. It pairs with the "MixItem" search row through getLDATBCmixitemName().
     */
    public static final String[][] deleteLDTBmixitemName() {
        String tbwsname[][] = {{"MixItem"}, {"deleteMixItemjson"}, {"new_param"}, MainLDWSActivity.getLDATBCmixitemName()};
        return tbwsname;
    }

    /**
     * Has the same layout. The method name follows the "delete" + table name + "json" pattern, so
     * a renamed table needs its method string renamed here and in searchparamName().
     */
    public static final String[][] deleteLDTBcustomerpromotionName() {
        String tbwsname[][] = {{"CustomerPromotion"}, {"deleteCustomerPromotionjson"}, {"new_param"}, MainLDWSActivity.getLDATBCcustomerpromotionName()};
        return tbwsname;
    }

    /**
     * CustPromotion is a separate table from CustomerPromotion above, with its own method name and
     * column getter. The two are not interchangeable.
     */
    public static final String[][] deleteLDTBcustpromotionName() {
        String tbwsname[][] = {{"CustPromotion"}, {"deleteCustPromotionjson"}, {"new_param"}, MainLDWSActivity.getLDATBCcustpromotionName()};
        return tbwsname;
    }

    /**
     * From here to deleteLDTBpromstepName(), each method covers one Prom* table, in the same order
     * as the Promotion rows at the end of searchparamName().
     */
    public static final String[][] deleteLDTBpromheaderName() {
        String tbwsname[][] = {{"PromHeader"}, {"deletePromHeaderjson"}, {"new_param"}, MainLDWSActivity.getLDATBCpromheaderName()};
        return tbwsname;
    }

    /**
     * Has the same four-slot layout. The column array comes from getLDATBCprompropertyName().
     */
    public static final String[][] deleteLDTBprompropertyName() {
        String tbwsname[][] = {{"PromProperty"}, {"deletePromPropertyjson"}, {"new_param"}, MainLDWSActivity.getLDATBCprompropertyName()};
        return tbwsname;
    }

    /**
     * Has the same four-slot layout. It uses getLDATBCpromgroupName(), which is a different getter
     * from the one for PromGroupItem below.
     */
    public static final String[][] deleteLDTBpromgroupName() {
        String tbwsname[][] = {{"PromGroup"}, {"deletePromGroupjson"}, {"new_param"}, MainLDWSActivity.getLDATBCpromgroupName()};
        return tbwsname;
    }

    /**
     * Has the same layout. The column array comes from getLDATBCpromgroupitemName().
     */
    public static final String[][] deleteLDTBpromgroupitemName() {
        String tbwsname[][] = {{"PromGroupItem"}, {"deletePromGroupItemjson"}, {"new_param"}, MainLDWSActivity.getLDATBCpromgroupitemName()};
        return tbwsname;
    }

    /**
     * Has the same layout. The column array comes from getLDATBCpromitemName().
     */
    public static final String[][] deleteLDTBpromitemName() {
        String tbwsname[][] = {{"PromItem"}, {"deletePromItemjson"}, {"new_param"}, MainLDWSActivity.getLDATBCpromitemName()};
        return tbwsname;
    }

    /**
     * Has the same layout. The column array comes from getLDATBCpromperiodName().
     */
    public static final String[][] deleteLDTBpromperiodName() {
        String tbwsname[][] = {{"PromPeriod"}, {"deletePromPeriodjson"}, {"new_param"}, MainLDWSActivity.getLDATBCpromperiodName()};
        return tbwsname;
    }

    /**
     * Has the same layout. The column array comes from getLDATBCpromeffectiveName().
     */
    public static final String[][] deleteLDTBpromeffectiveName() {
        String tbwsname[][] = {{"PromEffective"}, {"deletePromEffectivejson"}, {"new_param"}, MainLDWSActivity.getLDATBCpromeffectiveName()};
        return tbwsname;
    }

    /**
     * PromTargetHeader, PromTargetDetail and PromTargetSales each have their own delete method and
     * column getter. Deleting one of them sends nothing for the other two.
     */
    public static final String[][] deleteLDTBpromtargetheaderName() {
        String tbwsname[][] = {{"PromTargetHeader"}, {"deletePromTargetHeaderjson"}, {"new_param"}, MainLDWSActivity.getLDATBCpromtargetheaderName()};
        return tbwsname;
    }

    /**
     * Has the same layout. The column array comes from getLDATBCpromtargetdetailName().
     */
    public static final String[][] deleteLDTBpromtargetdetailName() {
        String tbwsname[][] = {{"PromTargetDetail"}, {"deletePromTargetDetailjson"}, {"new_param"}, MainLDWSActivity.getLDATBCpromtargetdetailName()};
        return tbwsname;
    }

    /**
     * Has the same layout. The column array comes from getLDATBCpromtargetsalesName().
     */
    public static final String[][] deleteLDTBpromtargetsalesName() {
        String tbwsname[][] = {{"PromTargetSales"}, {"deletePromTargetSalesjson"}, {"new_param"}, MainLDWSActivity.getLDATBCpromtargetsalesName()};
        return tbwsname;
    }

    /**
     * Has the same layout. This is the last Prom* table, matching the final row of
     * searchparamName().
     */
    public static final String[][] deleteLDTBpromstepName() {
        String tbwsname[][] = {{"PromStep"}, {"deletePromStepjson"}, {"new_param"}, MainLDWSActivity.getLDATBCpromstepName()};
        return tbwsname;
    }

    // /////////////////////////// var searchjson
    public static final String[][][] searchparamName() {
        // Each row has five slots, always in this order: table name, search web-method name,
        // parameter names {"query", "paramcon"}, a two-slot value array paired index by index with
        // those names, and the column-name array from the matching getLDATBC...Name() method. Code
        // that reads a row by position depends on this order, so a new slot belongs at the end,
        // never in the middle.
        String tbwsname[][][] = {

                // /////////////////////////////////////////// Discount
                {{"CashDisc"}, {"searchCashDiscjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcashdiscName()},
                {{"DiscSeqHeader"}, {"searchDiscSeqHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCdiscseqheaderName()},
                {{"DiscSeqDetail"}, {"searchDiscSeqDetailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCdiscseqdetailName()},
                // /////////////////////////////////////////// Condition
                {{"Company"}, {"searchCompanyjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcompanyName()},
                {{"Region"}, {"searchRegionjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCregionName()},
                {{"Area"}, {"searchAreajson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCareaName()},
                {{"Branch"}, {"searchBranchjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCbranchName()},
                {{"Van"}, {"searchVanjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCvanName()},
                {{"Province"}, {"searchProvincejson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCprovinceName()},
                {{"Amphur"}, {"searchAmphurjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCamphurName()},
                {{"AttributeTable"}, {"searchAttributeTablejson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCattributetableName()},
                {{"AttributeData"}, {"searchAttributeDatajson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCattributedataName()},
                {{"Budget"}, {"searchBudgetjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCbudgetName()},
                {{"BroadCast"}, {"searchBroadCastjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCbroadcastName()},
                {{"Bank"}, {"searchBankjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCbankName()},
                {{"CustomerAttribute"}, {"searchCustomerAttributejson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcustomerattributeName()},
                {{"CustOneTime"}, {"searchCustOneTimejson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcustonetimeName()},
                {{"Coupon"}, {"searchCouponjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcouponName()},
                {{"Customer"}, {"searchCustomerjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcustomerName()},
                {{"CustomerAddress"}, {"searchCustomerAddressjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcustomeraddressName()},
                {{"EmpOfBranch"}, {"searchEmpOfBranchjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCempofbranchName()},
                {{"ExpenseMaster"}, {"searchExpenseMasterjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCexpensemasterName()},
                {{"Employee"}, {"searchEmployeejson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCemployeeName()},
                {{"GroupAccount"}, {"searchGroupAccountjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCgroupaccountName()},
                {{"GroupPermission"}, {"searchGroupPermissionjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCgrouppermissionName()},
                {{"LicensePDA"}, {"searchLicensePDAjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBClicensepdaName()},
                {{"Position"}, {"searchPositionjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCpositionName()},
                {{"Period"}, {"searchPeriodjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCperiodName()},
                {{"RefundType"}, {"searchRefundTypejson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCrefundtypeName()},
                {{"RefundHeader"}, {"searchRefundHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCrefundheaderName()},
                {{"RefundDetail"}, {"searchRefundDetailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCrefunddetailName()},
                {{"Reward"}, {"searchRewardjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCrewardName()},
                {{"Reason"}, {"searchReasonjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCreasonName()},
                {{"Range"}, {"searchRangejson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCrangeName()},
                {{"SalesPlan"}, {"searchSalesPlanjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCsalesplanName()},
                {{"Supplier"}, {"searchSupplierjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCsupplierName()},
                {{"Signature"}, {"searchSignaturejson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCsignatureName()},
                {{"ShopType"}, {"searchShopTypejson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCshoptypeName()},
                {{"SysConf"}, {"searchSysConfjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCsysconfName()},
                {{"SystemConf"}, {"searchSystemConfjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCsystemconfName()},
                {{"Sales"}, {"searchSalesjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCsalesName()},
                {{"Tax"}, {"searchTaxjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCtaxName()},
                {{"TripGroup"}, {"searchTripGroupjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCtripgroupName()},
                {{"TripGroupMember"}, {"searchTripGroupMemberjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCtripgroupmemberName()},
                {{"TaskProgram"}, {"searchTaskProgramjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCtaskprogramName()},
                {{"Target"}, {"searchTargetjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCtargetName()},
                {{"UserAccount"}, {"searchUserAccountjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCuseraccountName()},
                // /////////////////////////////////////////// Transac
                {{"Activity"}, {"searchActivityjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCactivityName()},
                {{"ARHeader"}, {"searchARHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCarheaderName()},
                {{"ARDetail"}, {"searchARDetailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCardetailName()},
                {{"BottleHeader"}, {"searchBottleHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCbottleheaderName()},
                {{"BottleDetail"}, {"searchBottleDetailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCbottledetailName()},
                {{"CaseStock"}, {"searchCaseStockjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcasestockName()},
                {{"CaseInsuranceHeader"}, {"searchCaseInsuranceHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcaseinsuranceheaderName()},
                {{"CaseInsuranceDetail"}, {"searchCaseInsuranceDetailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcaseinsurancedetailName()},
                {{"CountStkHeader"}, {"searchCountStkHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcountstkheaderName()},
                {{"CountStkDetail"}, {"searchCountStkDetailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcountstkdetailName()},
                {{"CaseRefundHeader"}, {"searchCaseRefundHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcaserefundheaderName()},
                {{"CaseRefundDetail"}, {"searchCaseRefundDetailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcaserefunddetailName()},
                {{"CustomerPurchase"}, {"searchCustomerPurchasejson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcustomerpurchaseName()},
                {{"CustomerStock"}, {"searchCustomerStockjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcustomerstockName()},
                {{"DailySalesReport"}, {"searchDailySalesReportjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCdailysalesreportName()},
                {{"DailyStock"}, {"searchDailyStockjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCdailystockName()},
                {{"ExpenseTransac"}, {"searchExpenseTransacjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCexpensetransacName()},
                {{"MonthlyStkBal"}, {"searchMonthlyStkBaljson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCmonthlystkbalName()},
                {{"Outstanding"}, {"searchOutstandingjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCoutstandingName()},
                {{"OrderHistory"}, {"searchOrderHistoryjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCorderhistoryName()},
                {{"OrderHeader"}, {"searchOrderHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCorderheaderName()},
                {{"OrderDetail"}, {"searchOrderDetailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCorderdetailName()},
                {{"OrderDetailCoupon"}, {"searchOrderDetailCouponjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCorderdetailcouponName()},
                {{"PaymentHeader"}, {"searchPaymentHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCpaymentheaderName()},
                {{"PaymentDetail"}, {"searchPaymentDetailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCpaymentdetailName()},
                {{"RewardTransacHeader"}, {"searchRewardTransacHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCrewardtransacheaderName()},
                {{"RewardTransacDetail"}, {"searchRewardTransacDetailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCrewardtransacdetailName()},
                {{"RewardPeriod"}, {"searchRewardPeriodjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCrewardperiodName()},
                {{"ReqHeader"}, {"searchReqHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCreqheaderName()},
                {{"ReqDetail"}, {"searchReqDetailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCreqdetailName()},
                {{"RewardHeader"}, {"searchRewardHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCrewardheaderName()},
                {{"RewardDetail"}, {"searchRewardDetailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCrewarddetailName()},
                {{"SurveyMasterHeader"}, {"searchSurveyMasterHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCsurveymasterheaderName()},
                {{"SurveyMasterDetail"}, {"searchSurveyMasterDetailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCsurveymasterdetailName()},
                {{"SurveyTransac"}, {"searchSurveyTransacjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCsurveytransacName()},
                {{"SummaryPurchase"}, {"searchSummaryPurchasejson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCsummarypurchaseName()},
                {{"SalesOrderHistory"}, {"searchSalesOrderHistoryjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCsalesorderhistoryName()},
                {{"StockOnVan"}, {"searchStockOnVanjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCstockonvanName()},
                {{"TripSchedule"}, {"searchTripSchedulejson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCtripscheduleName()},
                {{"Transac_Header"}, {"searchTransac_Headerjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCtransac_headerName()},
                {{"Transac_Detail"}, {"searchTransac_Detailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCtransac_detailName()},
                {{"TransMoneyHeader"}, {"searchTransMoneyHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCtransmoneyheaderName()},
                {{"TransMoneyDetail"}, {"searchTransMoneyDetailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCtransmoneydetailName()},
                {{"Transac_Detail_Coupon"}, {"searchTransac_Detail_Couponjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCtransac_detail_couponName()},
                {{"UserLOG"}, {"searchUserLOGjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCuserlogName()},
                // /////////////////////////////////////////// Master
                {{"Class"}, {"searchClassjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCclassName()},
                {{"Category"}, {"searchCategoryjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcategoryName()},
                {{"Item"}, {"searchItemjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCitemName()},
                {{"UnitOfItem"}, {"searchUnitOfItemjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCunitofitemName()},
                {{"Unit"}, {"searchUnitjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCunitName()},
                {{"UnitOfGroup"}, {"searchUnitOfGroupjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCunitofgroupName()},
                {{"GroupPrice"}, {"searchGroupPricejson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCgrouppriceName()},
                {{"GroupPriceList"}, {"searchGroupPriceListjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCgrouppricelistName()},
                {{"Barcode"}, {"searchBarcodejson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCbarcodeName()},
                {{"Mix"}, {"searchMixjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCmixName()},
                {{"MixItem"}, {"searchMixItemjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCmixitemName()},
                // /////////////////////////////////////////// Promotion
                {{"CustomerPromotion"}, {"searchCustomerPromotionjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcustomerpromotionName()},
                {{"CustPromotion"}, {"searchCustPromotionjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcustpromotionName()},
                {{"PromHeader"}, {"searchPromHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCpromheaderName()},
                {{"PromProperty"}, {"searchPromPropertyjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCprompropertyName()},
                {{"PromGroup"}, {"searchPromGroupjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCpromgroupName()},
                {{"PromGroupItem"}, {"searchPromGroupItemjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCpromgroupitemName()},
                {{"PromItem"}, {"searchPromItemjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCpromitemName()},
                {{"PromPeriod"}, {"searchPromPeriodjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCpromperiodName()},
                {{"PromEffective"}, {"searchPromEffectivejson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCpromeffectiveName()},
                {{"PromTargetHeader"}, {"searchPromTargetHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCpromtargetheaderName()},
                {{"PromTargetDetail"}, {"searchPromTargetDetailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCpromtargetdetailName()},
                {{"PromTargetSales"}, {"searchPromTargetSalesjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCpromtargetsalesName()},
                {{"PromStep"}, {"searchPromStepjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCpromstepName()},};
        // The returned array is newly built on each call, with every row already filled in.
        return tbwsname;
    }

}
