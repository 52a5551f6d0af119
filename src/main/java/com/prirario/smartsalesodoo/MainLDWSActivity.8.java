package com.prirario.smartsalesodoo;

import android.app.Activity;

/**
 * Activity subclass whose only shown member is a static table builder, so calling updateparamName
 * does not need an Activity instance.
 */
public class MainLDWSActivity extends Activity {
    // One row per table: table name, update service method, parameter names,
    // empty parameter values and the table's column names.
    public static final String[][][] updateparamName(){
        // Each row is indexed by position: [0][0] is the table name, [1][0] the update method
        // name, [2] the parameter names, [3] their values, and [4] the array returned by that
        // table's getter. Rows [2] and [3] pair up by index, so both must keep the same length;
        // every row here uses two names and two empty values. The row order is the only link
        // between a table and its index, so inserting or reordering rows shifts the position of
        // every later table for any caller that indexes by number. The table name and method name
        // strings are matched exactly as written, including case and underscores, as in
        // "Transac_Header" and "updateTransac_Headerjson".
        final String[][][] tbwsname = {
                {
                        {"CashDisc"},{"updateCashDiscjson"},{"new_param", "con_param"},{"", ""},getLDATBCcashdiscName()
                },{
                        {"DiscSeqHeader"},{"updateDiscSeqHeaderjson"},{"new_param", "con_param"},{"", ""},getLDATBCdiscseqheaderName()
                },{
                        {"DiscSeqDetail"},{"updateDiscSeqDetailjson"},{"new_param", "con_param"},{"", ""},getLDATBCdiscseqdetailName()
                },{
                        {"Company"},{"updateCompanyjson"},{"new_param", "con_param"},{"", ""},getLDATBCcompanyName()
                },{
                        {"Region"},{"updateRegionjson"},{"new_param", "con_param"},{"", ""},getLDATBCregionName()
                },{
                        {"Area"},{"updateAreajson"},{"new_param", "con_param"},{"", ""},getLDATBCareaName()
                },{
                        {"Branch"},{"updateBranchjson"},{"new_param", "con_param"},{"", ""},getLDATBCbranchName()
                },{
                        {"Van"},{"updateVanjson"},{"new_param", "con_param"},{"", ""},getLDATBCvanName()
                },{
                        {"Province"},{"updateProvincejson"},{"new_param", "con_param"},{"", ""},getLDATBCprovinceName()
                },{
                        {"Amphur"},{"updateAmphurjson"},{"new_param", "con_param"},{"", ""},getLDATBCamphurName()
                },{
                        {"AttributeTable"},{"updateAttributeTablejson"},{"new_param", "con_param"},{"", ""},getLDATBCattributetableName()
                },{
                        {"AttributeData"},{"updateAttributeDatajson"},{"new_param", "con_param"},{"", ""},getLDATBCattributedataName()
                },{
                        {"Budget"},{"updateBudgetjson"},{"new_param", "con_param"},{"", ""},getLDATBCbudgetName()
                },{
                        {"BroadCast"},{"updateBroadCastjson"},{"new_param", "con_param"},{"", ""},getLDATBCbroadcastName()
                },{
                        {"Bank"},{"updateBankjson"},{"new_param", "con_param"},{"", ""},getLDATBCbankName()
                },{
                        {"CustomerAttribute"},{"updateCustomerAttributejson"},{"new_param", "con_param"},{"", ""},getLDATBCcustomerattributeName()
                },{
                        {"CustOneTime"},{"updateCustOneTimejson"},{"new_param", "con_param"},{"", ""},getLDATBCcustonetimeName()
                },{
                        {"Coupon"},{"updateCouponjson"},{"new_param", "con_param"},{"", ""},getLDATBCcouponName()
                },{
                        {"Customer"},{"updateCustomerjson"},{"new_param", "con_param"},{"", ""},getLDATBCcustomerName()
                },{
                        {"CustomerAddress"},{"updateCustomerAddressjson"},{"new_param", "con_param"},{"", ""},getLDATBCcustomeraddressName()

                },{
                        {"EmpOfBranch"},{"updateEmpOfBranchjson"},{"new_param", "con_param"},{"", ""},getLDATBCempofbranchName()
                },{
                        {"ExpenseMaster"},{"updateExpenseMasterjson"},{"new_param", "con_param"},{"", ""},getLDATBCexpensemasterName()
                },{
                        {"Employee"},{"updateEmployeejson"},{"new_param", "con_param"},{"", ""},getLDATBCemployeeName()
                },{
                        {"GroupAccount"},{"updateGroupAccountjson"},{"new_param", "con_param"},{"", ""},getLDATBCgroupaccountName()
                },{
                        {"GroupPermission"},{"updateGroupPermissionjson"},{"new_param", "con_param"},{"", ""},getLDATBCgrouppermissionName()
                },{
                        {"LicensePDA"},{"updateLicensePDAjson"},{"new_param", "con_param"},{"", ""},getLDATBClicensepdaName()
                },{
                        {"Position"},{"updatePositionjson"},{"new_param", "con_param"},{"", ""},getLDATBCpositionName()
                },{
                        {"Period"},{"updatePeriodjson"},{"new_param", "con_param"},{"", ""},getLDATBCperiodName()
                },{
                        {"RefundType"},{"updateRefundTypejson"},{"new_param", "con_param"},{"", ""},getLDATBCrefundtypeName()
                },{
                        {"RefundHeader"},{"updateRefundHeaderjson"},{"new_param", "con_param"},{"", ""},getLDATBCrefundheaderName()
                },{
                        {"RefundDetail"},{"updateRefundDetailjson"},{"new_param", "con_param"},{"", ""},getLDATBCrefunddetailName()
                },{
                        {"Reward"},{"updateRewardjson"},{"new_param", "con_param"},{"", ""},getLDATBCrewardName()
                },{
                        {"Reason"},{"updateReasonjson"},{"new_param", "con_param"},{"", ""},getLDATBCreasonName()
                },{
                        {"Range"},{"updateRangejson"},{"new_param", "con_param"},{"", ""},getLDATBCrangeName()
                },{
                        {"SalesPlan"},{"updateSalesPlanjson"},{"new_param", "con_param"},{"", ""},getLDATBCsalesplanName()
                },{
                        {"Supplier"},{"updateSupplierjson"},{"new_param", "con_param"},{"", ""},getLDATBCsupplierName()
                },{
                        {"Signature"},{"updateSignaturejson"},{"new_param", "con_param"},{"", ""},getLDATBCsignatureName()
                },{
                        {"ShopType"},{"updateShopTypejson"},{"new_param", "con_param"},{"", ""},getLDATBCshoptypeName()
                },{
                        {"SysConf"},{"updateSysConfjson"},{"new_param", "con_param"},{"", ""},getLDATBCsysconfName()
                },{
                        {"SystemConf"},{"updateSystemConfjson"},{"new_param", "con_param"},{"", ""},getLDATBCsystemconfName()
                },{
                        {"Sales"},{"updateSalesjson"},{"new_param", "con_param"},{"", ""},getLDATBCsalesName()
                },{
                        {"Tax"},{"updateTaxjson"},{"new_param", "con_param"},{"", ""},getLDATBCtaxName()
                },{
                        {"TripGroup"},{"updateTripGroupjson"},{"new_param", "con_param"},{"", ""},getLDATBCtripgroupName()
                },{
                        {"TripGroupMember"},{"updateTripGroupMemberjson"},{"new_param", "con_param"},{"", ""},getLDATBCtripgroupmemberName()
                },{
                        {"TaskProgram"},{"updateTaskProgramjson"},{"new_param", "con_param"},{"", ""},getLDATBCtaskprogramName()
                },{
                        {"Target"},{"updateTargetjson"},{"new_param", "con_param"},{"", ""},getLDATBCtargetName()
                },{
                        {"UserAccount"},{"updateUserAccountjson"},{"new_param", "con_param"},{"", ""},getLDATBCuseraccountName()
                },{
                        {"Activity"},{"updateActivityjson"},{"new_param", "con_param"},{"", ""},getLDATBCactivityName()
                },{
                        {"ARHeader"},{"updateARHeaderjson"},{"new_param", "con_param"},{"", ""},getLDATBCarheaderName()
                },{
                        {"ARDetail"},{"updateARDetailjson"},{"new_param", "con_param"},{"", ""},getLDATBCardetailName()
                },{
                        {"BottleHeader"},{"updateBottleHeaderjson"},{"new_param", "con_param"},{"", ""},getLDATBCbottleheaderName()
                },{
                        {"BottleDetail"},{"updateBottleDetailjson"},{"new_param", "con_param"},{"", ""},getLDATBCbottledetailName()
                },{
                        {"CaseStock"},{"updateCaseStockjson"},{"new_param", "con_param"},{"", ""},getLDATBCcasestockName()
                },{
                        {"CaseInsuranceHeader"},{"updateCaseInsuranceHeaderjson"},{"new_param", "con_param"},{"", ""},getLDATBCcaseinsuranceheaderName()
                },{
                        {"CaseInsuranceDetail"},{"updateCaseInsuranceDetailjson"},{"new_param", "con_param"},{"", ""},getLDATBCcaseinsurancedetailName()
                },{
                        {"CountStkHeader"},{"updateCountStkHeaderjson"},{"new_param", "con_param"},{"", ""},getLDATBCcountstkheaderName()
                },{
                        {"CountStkDetail"},{"updateCountStkDetailjson"},{"new_param", "con_param"},{"", ""},getLDATBCcountstkdetailName()
                },{
                        {"CaseRefundHeader"},{"updateCaseRefundHeaderjson"},{"new_param", "con_param"},{"", ""},getLDATBCcaserefundheaderName()
                },{
                        {"CaseRefundDetail"},{"updateCaseRefundDetailjson"},{"new_param", "con_param"},{"", ""},getLDATBCcaserefunddetailName()
                },{
                        {"CustomerPurchase"},{"updateCustomerPurchasejson"},{"new_param", "con_param"},{"", ""},getLDATBCcustomerpurchaseName()
                },{
                        {"CustomerStock"},{"updateCustomerStockjson"},{"new_param", "con_param"},{"", ""},getLDATBCcustomerstockName()
                },{
                        {"DailySalesReport"},{"updateDailySalesReportjson"},{"new_param", "con_param"},{"", ""},getLDATBCdailysalesreportName()
                },{
                        {"DailyStock"},{"updateDailyStockjson"},{"new_param", "con_param"},{"", ""},getLDATBCdailystockName()
                },{
                        {"ExpenseTransac"},{"updateExpenseTransacjson"},{"new_param", "con_param"},{"", ""},getLDATBCexpensetransacName()
                },{
                        {"MonthlyStkBal"},{"updateMonthlyStkBaljson"},{"new_param", "con_param"},{"", ""},getLDATBCmonthlystkbalName()
                },{
                        {"Outstanding"},{"updateOutstandingjson"},{"new_param", "con_param"},{"", ""},getLDATBCoutstandingName()
                },{
                        {"OrderHistory"},{"updateOrderHistoryjson"},{"new_param", "con_param"},{"", ""},getLDATBCorderhistoryName()
                },{
                        {"OrderHeader"},{"updateOrderHeaderjson"},{"new_param", "con_param"},{"", ""},getLDATBCorderheaderName()
                },{
                        {"OrderDetail"},{"updateOrderDetailjson"},{"new_param", "con_param"},{"", ""},getLDATBCorderdetailName()
                },{
                        {"OrderDetailCoupon"},{"updateOrderDetailCouponjson"},{"new_param", "con_param"},{"", ""},getLDATBCorderdetailcouponName()
                },{
                        {"PaymentHeader"},{"updatePaymentHeaderjson"},{"new_param", "con_param"},{"", ""},getLDATBCpaymentheaderName()
                },{
                        {"PaymentDetail"},{"updatePaymentDetailjson"},{"new_param", "con_param"},{"", ""},getLDATBCpaymentdetailName()
                },{
                        {"RewardTransacHeader"},{"updateRewardTransacHeaderjson"},{"new_param", "con_param"},{"", ""},getLDATBCrewardtransacheaderName()
                },{
                        {"RewardTransacDetail"},{"updateRewardTransacDetailjson"},{"new_param", "con_param"},{"", ""},getLDATBCrewardtransacdetailName()
                },{
                        {"RewardPeriod"},{"updateRewardPeriodjson"},{"new_param", "con_param"},{"", ""},getLDATBCrewardperiodName()
                },{
                        {"ReqHeader"},{"updateReqHeaderjson"},{"new_param", "con_param"},{"", ""},getLDATBCreqheaderName()
                },{
                        {"ReqDetail"},{"updateReqDetailjson"},{"new_param", "con_param"},{"", ""},getLDATBCreqdetailName()
                },{
                        {"RewardHeader"},{"updateRewardHeaderjson"},{"new_param", "con_param"},{"", ""},getLDATBCrewardheaderName()
                },{
                        {"RewardDetail"},{"updateRewardDetailjson"},{"new_param", "con_param"},{"", ""},getLDATBCrewarddetailName()
                },{
                        {"SurveyMasterHeader"},{"updateSurveyMasterHeaderjson"},{"new_param", "con_param"},{"", ""},getLDATBCsurveymasterheaderName()
                },{
                        {"SurveyMasterDetail"},{"updateSurveyMasterDetailjson"},{"new_param", "con_param"},{"", ""},getLDATBCsurveymasterdetailName()
                },{
                        {"SurveyTransac"},{"updateSurveyTransacjson"},{"new_param", "con_param"},{"", ""},getLDATBCsurveytransacName()
                },{
                        {"SummaryPurchase"},{"updateSummaryPurchasejson"},{"new_param", "con_param"},{"", ""},getLDATBCsummarypurchaseName()
                },{
                        {"SalesOrderHistory"},{"updateSalesOrderHistoryjson"},{"new_param", "con_param"},{"", ""},getLDATBCsalesorderhistoryName()
                },{
                        {"StockOnVan"},{"updateStockOnVanjson"},{"new_param", "con_param"},{"", ""},getLDATBCstockonvanName()
                },{
                        {"TripSchedule"},{"updateTripSchedulejson"},{"new_param", "con_param"},{"", ""},getLDATBCtripscheduleName()
                },{
                        {"Transac_Header"},{"updateTransac_Headerjson"},{"new_param", "con_param"},{"", ""},getLDATBCtransac_headerName()
                },{
                        {"Transac_Detail"},{"updateTransac_Detailjson"},{"new_param", "con_param"},{"", ""},getLDATBCtransac_detailName()
                },{
                        {"TransMoneyHeader"},{"updateTransMoneyHeaderjson"},{"new_param", "con_param"},{"", ""},getLDATBCtransmoneyheaderName()
                },{
                        {"TransMoneyDetail"},{"updateTransMoneyDetailjson"},{"new_param", "con_param"},{"", ""},getLDATBCtransmoneydetailName()
                },{
                        {"Transac_Detail_Coupon"},{"updateTransac_Detail_Couponjson"},{"new_param", "con_param"},{"", ""},getLDATBCtransac_detail_couponName()
                },{
                        {"UserLOG"},{"updateUserLOGjson"},{"new_param", "con_param"},{"", ""},getLDATBCuserlogName()
                },{
                        {"Class"},{"updateClassjson"},{"new_param", "con_param"},{"", ""},getLDATBCclassName()
                },{
                        {"Category"},{"updateCategoryjson"},{"new_param", "con_param"},{"", ""},getLDATBCcategoryName()
                },{
                        {"Item"},{"updateItemjson"},{"new_param", "con_param"},{"", ""},getLDATBCitemName()
                },{
                        {"UnitOfItem"},{"updateUnitOfItemjson"},{"new_param", "con_param"},{"", ""},getLDATBCunitofitemName()
                },{
                        {"Unit"},{"updateUnitjson"},{"new_param", "con_param"},{"", ""},getLDATBCunitName()
                },{
                        {"UnitOfGroup"},{"updateUnitOfGroupjson"},{"new_param", "con_param"},{"", ""},getLDATBCunitofgroupName()
                },{
                        {"GroupPrice"},{"updateGroupPricejson"},{"new_param", "con_param"},{"", ""},getLDATBCgrouppriceName()
                },{
                        {"GroupPriceList"},{"updateGroupPriceListjson"},{"new_param", "con_param"},{"", ""},getLDATBCgrouppricelistName()
                },{
                        {"Barcode"},{"updateBarcodejson"},{"new_param", "con_param"},{"", ""},getLDATBCbarcodeName()
                },{
                        {"Mix"},{"updateMixjson"},{"new_param", "con_param"},{"", ""},getLDATBCmixName()
                },{
                        {"MixItem"},{"updateMixItemjson"},{"new_param", "con_param"},{"", ""},getLDATBCmixitemName()
                },{
                        {"CustomerPromotion"},{"updateCustomerPromotionjson"},{"new_param", "con_param"},{"", ""},getLDATBCcustomerpromotionName()            /*Promotion*/
                },{
                        {"CustPromotion"},{"updateCustPromotionjson"},{"new_param", "con_param"},{"", ""},getLDATBCcustpromotionName()                    /*Promotion*/
                },{
                        {"PromHeader"},{"updatePromHeaderjson"},{"new_param", "con_param"},{"", ""},getLDATBCpromheaderName()                          /*Promotion*/
                },{
                        {"PromProperty"},{"updatePromPropertyjson"},{"new_param", "con_param"},{"", ""},getLDATBCprompropertyName()               /*Promotion*/
                },{
                        {"PromGroup"},{"updatePromGroupjson"},{"new_param", "con_param"},{"", ""},getLDATBCpromgroupName()                       /*Promotion*/
                },{
                        {"PromGroupItem"},{"updatePromGroupItemjson"},{"new_param", "con_param"},{"", ""},getLDATBCpromgroupitemName()           /*Promotion*/
                },{
                        {"PromItem"},{"updatePromItemjson"},{"new_param", "con_param"},{"", ""},getLDATBCpromitemName()                         /*Promotion*/
                },{
                        {"PromPeriod"},{"updatePromPeriodjson"},{"new_param", "con_param"},{"", ""},getLDATBCpromperiodName()                   /*Promotion*/
                },{
                        {"PromEffective"},{"updatePromEffectivejson"},{"new_param", "con_param"},{"", ""},getLDATBCpromeffectiveName()           /*Promotion*/
                },{
                        {"PromTargetHeader"},{"updatePromTargetHeaderjson"},{"new_param", "con_param"},{"", ""},getLDATBCpromtargetheaderName()  /*Promotion*/
                },{
                        {"PromTargetDetail"},{"updatePromTargetDetailjson"},{"new_param", "con_param"},{"", ""},getLDATBCpromtargetdetailName()   /*Promotion*/
                },{
                        {"PromTargetSales"},{"updatePromTargetSalesjson"},{"new_param", "con_param"},{"", ""},getLDATBCpromtargetsalesName()       /*Promotion*/
                },{
                        {"PromStep"},{"updatePromStepjson"},{"new_param", "con_param"},{"", ""},getLDATBCpromstepName()                             /*Promotion*/
                }
        };
        // A fresh outer array and fresh literal inner arrays are built on every call, so a caller
        // that overwrites the empty values in [3] changes only its own copy; the arrays in
        // position [4] come from the getters and may not be new each time.
        return tbwsname;
    }


}
