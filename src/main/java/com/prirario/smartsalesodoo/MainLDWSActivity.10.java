package com.prirario.smartsalesodoo;

import android.app.Activity;

/**
 * Holds the table catalogue used for loading data from web services. Each table's position in
 * checkparamName() is its index, and the list of comments below must stay in the same order as the
 * array rows.
 */
public class MainLDWSActivity extends Activity{

    //Table List                                                //table name
    //0 : CashDisc , 1 : DiscSeqHeader , 2 : DiscSeqDetail , 3 : Company
    //4 : Region , 5 : Area , 6 : Branch , 7 : Van  
    //8 : Province , 9 : Amphur 
    //10 : AttributeTable , 11 : AttributeData ,  12 : Budget , 13 : BroadCast
    //14 : Bank , 15 : CustomerAttribute , 16 : CustOneTime , 17 : Coupon 
    //18 : Customer , 19 : CustomerAddress , 20 : EmpOfBranch , 21 : ExpenseMaster 
    //22 : Employee , 23 : GroupAccount , 24 : GroupPermission , 25 : LicensePDA
    //26 : Position , 27 : Period , 28 : RefundType , 29 : RefundHeader
    //30 : RefundDetail , 31 : Reward , 32 : Reason , 33 : Range , 34 : SalesPlan , 35 : Supplier 
    //36 : Signature , 37 : ShopType , 38 : SysConf , 39 : SystemConf , 40 : Sales 
    //41 : Tax , 42 : TripGroup , 43 : TripGroupMember , 44 : TaskProgram 
    //45 : Target , 46 : UserAccount , 47 : Activity
    //48 : ARHeader , 49 : ARDetail , 50 : BottleHeader , 51 : BottleDetail , 52 : CaseStock 
    //53 : CaseInsuranceHeader , 54 : CaseInsuranceDetail , 55 : CountStkHeader 
    //56 : CountStkDetail , 57 : CaseRefundHeader , 58 : CaseRefundDetail
    //59 : CustomerPurchase , 60 : CustomerStock , 61 : DailySalesReport , 62 : DailyStock 
    //63 : ExpenseTransac , 64 : MonthlyStkBal , 65 : Outstanding , 66 : OrderHistory , 67 : OrderHeader 
    //68 : OrderDetail , 69 : OrderDetailCoupon , 70 : PaymentHeader , 71 : PaymentDetail
    //72 : RewardTransacHeader , 73 : RewardTransacDetail , 74 : RewardPeriod
    //75 : ReqHeader , 76 : ReqDetail , 77 : RewardHeader , 78 : RewardDetail
    //79 : SurveyMasterHeader , 80 : SurveyMasterDetail , 81 : SurveyTransac , 82 : SummaryPurchase
    //83 : SalesOrderHistory , 84 : StockOnVan , 85 : TripSchedule , 86 : Transac_Header , 87 : Transac_Detail 
    //88 : TransMoneyHeader , 89 : TransMoneyDetail , 90 : Transac_Detail_Coupon , 91 : UserLOG 
    //92 : Class , 93 : Category , 94 : Item , 95 : UnitOfItem , 96 : Unit 
    //97 : UnitOfGroup , 98 : GroupPrice , 99 : GroupPriceList , 100 : Barcode
    //101 : Mix , 102 : MixItem , 103 : CustomerPromotion , 104 : CustPromotion , 105 : PromHeader  
    //106 : PromProperty , 107 : PromGroup , 108 : PromGroupItem , 109 : PromItem , 110 : PromPeriod
    //111 : PromEffective , 112 : PromTargetHeader , 113 : PromTargetDetail , 114 : PromTargetSales , 115 : PromStep

    //[0] = TBWS [1] = WSMETHOD [2] = PARAM WSCALL [3] = PARAM VALUE [4] = PARAM TB
    public final static String[][][] checkparamName()
    {
        // One row per table, in the index order of the list above. A row has five string arrays.
        // [0] is the table name and [1] is the web service method, which is "check" + table name +
        // "json". [2] is the name of the call parameter and [3] is its value. [4] is the column
        // list returned by that table's getLDATBC...Name() helper. For example, row 18 is
        // {"Customer"}, {"checkCustomerjson"}, {"new_param"}, {""}, getLDATBCcustomerName().
        // Inserting or removing a row moves every later index by one. Any code that picks a table
        // by number must then change too, along with the index comments above. Every row now uses
        // the same parameter name with an empty value. A table that needs a real filter would have
        // to put it in [2]/[3] of its own row. Slots [0] to [3] always hold exactly one element.
        // Slot [4] can be any length, because it is whatever the helper returns.
        String[][][] tbwsname =
                {
                        {{"CashDisc"},{"checkCashDiscjson"},{"new_param"},{""},getLDATBCcashdiscName()},
                        {{"DiscSeqHeader"},{"checkDiscSeqHeaderjson"},{"new_param"},{""},getLDATBCdiscseqheaderName()},
                        {{"DiscSeqDetail"},{"checkDiscSeqDetailjson"},{"new_param"},{""},getLDATBCdiscseqdetailName()},
                        {{"Company"},{"checkCompanyjson"},{"new_param"},{""},getLDATBCcompanyName()},
                        {{"Region"},{"checkRegionjson"},{"new_param"},{""},getLDATBCregionName()},
                        {{"Area"},{"checkAreajson"},{"new_param"},{""},getLDATBCareaName()},
                        {{"Branch"},{"checkBranchjson"},{"new_param"},{""},getLDATBCbranchName()},
                        {{"Van"},{"checkVanjson"},{"new_param"},{""},getLDATBCvanName()},
                        {{"Province"},{"checkProvincejson"},{"new_param"},{""},getLDATBCprovinceName()},
                        {{"Amphur"},{"checkAmphurjson"},{"new_param"},{""},getLDATBCamphurName()},
                        {{"AttributeTable"},{"checkAttributeTablejson"},{"new_param"},{""},getLDATBCattributetableName()},
                        {{"AttributeData"},{"checkAttributeDatajson"},{"new_param"},{""},getLDATBCattributedataName()},
                        {{"Budget"},{"checkBudgetjson"},{"new_param"},{""},getLDATBCbudgetName()},
                        {{"BroadCast"},{"checkBroadCastjson"},{"new_param"},{""},getLDATBCbroadcastName()},
                        {{"Bank"},{"checkBankjson"},{"new_param"},{""},getLDATBCbankName()},
                        {{"CustomerAttribute"},{"checkCustomerAttributejson"},{"new_param"},{""},getLDATBCcustomerattributeName()},
                        {{"CustOneTime"},{"checkCustOneTimejson"},{"new_param"},{""},getLDATBCcustonetimeName()},
                        {{"Coupon"},{"checkCouponjson"},{"new_param"},{""},getLDATBCcouponName()},
                        {{"Customer"},{"checkCustomerjson"},{"new_param"},{""},getLDATBCcustomerName()},
                        {{"CustomerAddress"},{"checkCustomerAddressjson"},{"new_param"},{""},getLDATBCcustomeraddressName()},
                        {{"EmpOfBranch"},{"checkEmpOfBranchjson"},{"new_param"},{""},getLDATBCempofbranchName()},
                        {{"ExpenseMaster"},{"checkExpenseMasterjson"},{"new_param"},{""},getLDATBCexpensemasterName()},
                        {{"Employee"},{"checkEmployeejson"},{"new_param"},{""},getLDATBCemployeeName()},
                        {{"GroupAccount"},{"checkGroupAccountjson"},{"new_param"},{""},getLDATBCgroupaccountName()},
                        {{"GroupPermission"},{"checkGroupPermissionjson"},{"new_param"},{""},getLDATBCgrouppermissionName()},
                        {{"LicensePDA"},{"checkLicensePDAjson"},{"new_param"},{""},getLDATBClicensepdaName()},
                        {{"Position"},{"checkPositionjson"},{"new_param"},{""},getLDATBCpositionName()},
                        {{"Period"},{"checkPeriodjson"},{"new_param"},{""},getLDATBCperiodName()},
                        {{"RefundType"},{"checkRefundTypejson"},{"new_param"},{""},getLDATBCrefundtypeName()},
                        {{"RefundHeader"},{"checkRefundHeaderjson"},{"new_param"},{""},getLDATBCrefundheaderName()},
                        {{"RefundDetail"},{"checkRefundDetailjson"},{"new_param"},{""},getLDATBCrefunddetailName()},
                        {{"Reward"},{"checkRewardjson"},{"new_param"},{""},getLDATBCrewardName()},
                        {{"Reason"},{"checkReasonjson"},{"new_param"},{""},getLDATBCreasonName()},
                        {{"Range"},{"checkRangejson"},{"new_param"},{""},getLDATBCrangeName()},
                        {{"SalesPlan"},{"checkSalesPlanjson"},{"new_param"},{""},getLDATBCsalesplanName()},
                        {{"Supplier"},{"checkSupplierjson"},{"new_param"},{""},getLDATBCsupplierName()},
                        {{"Signature"},{"checkSignaturejson"},{"new_param"},{""},getLDATBCsignatureName()},
                        {{"ShopType"},{"checkShopTypejson"},{"new_param"},{""},getLDATBCshoptypeName()},
                        {{"SysConf"},{"checkSysConfjson"},{"new_param"},{""},getLDATBCsysconfName()},
                        {{"SystemConf"},{"checkSystemConfjson"},{"new_param"},{""},getLDATBCsystemconfName()},
                        {{"Sales"},{"checkSalesjson"},{"new_param"},{""},getLDATBCsalesName()},
                        {{"Tax"},{"checkTaxjson"},{"new_param"},{""},getLDATBCtaxName()},
                        {{"TripGroup"},{"checkTripGroupjson"},{"new_param"},{""},getLDATBCtripgroupName()},
                        {{"TripGroupMember"},{"checkTripGroupMemberjson"},{"new_param"},{""},getLDATBCtripgroupmemberName()},
                        {{"TaskProgram"},{"checkTaskProgramjson"},{"new_param"},{""},getLDATBCtaskprogramName()},
                        {{"Target"},{"checkTargetjson"},{"new_param"},{""},getLDATBCtargetName()},
                        {{"UserAccount"},{"checkUserAccountjson"},{"new_param"},{""},getLDATBCuseraccountName()},
                        {{"Activity"},{"checkActivityjson"},{"new_param"},{""},getLDATBCactivityName()},
                        {{"ARHeader"},{"checkARHeaderjson"},{"new_param"},{""},getLDATBCarheaderName()},
                        {{"ARDetail"},{"checkARDetailjson"},{"new_param"},{""},getLDATBCardetailName()},
                        {{"BottleHeader"},{"checkBottleHeaderjson"},{"new_param"},{""},getLDATBCbottleheaderName()},
                        {{"BottleDetail"},{"checkBottleDetailjson"},{"new_param"},{""},getLDATBCbottledetailName()},
                        {{"CaseStock"},{"checkCaseStockjson"},{"new_param"},{""},getLDATBCcasestockName()},
                        {{"CaseInsuranceHeader"},{"checkCaseInsuranceHeaderjson"},{"new_param"},{""},getLDATBCcaseinsuranceheaderName()},
                        {{"CaseInsuranceDetail"},{"checkCaseInsuranceDetailjson"},{"new_param"},{""},getLDATBCcaseinsurancedetailName()},
                        {{"CountStkHeader"},{"checkCountStkHeaderjson"},{"new_param"},{""},getLDATBCcountstkheaderName()},
                        {{"CountStkDetail"},{"checkCountStkDetailjson"},{"new_param"},{""},getLDATBCcountstkdetailName()},
                        {{"CaseRefundHeader"},{"checkCaseRefundHeaderjson"},{"new_param"},{""},getLDATBCcaserefundheaderName()},
                        {{"CaseRefundDetail"},{"checkCaseRefundDetailjson"},{"new_param"},{""},getLDATBCcaserefunddetailName()},
                        {{"CustomerPurchase"},{"checkCustomerPurchasejson"},{"new_param"},{""},getLDATBCcustomerpurchaseName()},
                        {{"CustomerStock"},{"checkCustomerStockjson"},{"new_param"},{""},getLDATBCcustomerstockName()},
                        {{"DailySalesReport"},{"checkDailySalesReportjson"},{"new_param"},{""},getLDATBCdailysalesreportName()},
                        {{"DailyStock"},{"checkDailyStockjson"},{"new_param"},{""},getLDATBCdailystockName()},
                        {{"ExpenseTransac"},{"checkExpenseTransacjson"},{"new_param"},{""},getLDATBCexpensetransacName()},
                        {{"MonthlyStkBal"},{"checkMonthlyStkBaljson"},{"new_param"},{""},getLDATBCmonthlystkbalName()},
                        {{"Outstanding"},{"checkOutstandingjson"},{"new_param"},{""},getLDATBCoutstandingName()},
                        {{"OrderHistory"},{"checkOrderHistoryjson"},{"new_param"},{""},getLDATBCorderhistoryName()},
                        {{"OrderHeader"},{"checkOrderHeaderjson"},{"new_param"},{""},getLDATBCorderheaderName()},
                        {{"OrderDetail"},{"checkOrderDetailjson"},{"new_param"},{""},getLDATBCorderdetailName()},
                        {{"OrderDetailCoupon"},{"checkOrderDetailCouponjson"},{"new_param"},{""},getLDATBCorderdetailcouponName()},
                        {{"PaymentHeader"},{"checkPaymentHeaderjson"},{"new_param"},{""},getLDATBCpaymentheaderName()},
                        {{"PaymentDetail"},{"checkPaymentDetailjson"},{"new_param"},{""},getLDATBCpaymentdetailName()},
                        {{"RewardTransacHeader"},{"checkRewardTransacHeaderjson"},{"new_param"},{""},getLDATBCrewardtransacheaderName()},
                        {{"RewardTransacDetail"},{"checkRewardTransacDetailjson"},{"new_param"},{""},getLDATBCrewardtransacdetailName()},
                        {{"RewardPeriod"},{"checkRewardPeriodjson"},{"new_param"},{""},getLDATBCrewardperiodName()},
                        {{"ReqHeader"},{"checkReqHeaderjson"},{"new_param"},{""},getLDATBCreqheaderName()},
                        {{"ReqDetail"},{"checkReqDetailjson"},{"new_param"},{""},getLDATBCreqdetailName()},
                        {{"RewardHeader"},{"checkRewardHeaderjson"},{"new_param"},{""},getLDATBCrewardheaderName()},
                        {{"RewardDetail"},{"checkRewardDetailjson"},{"new_param"},{""},getLDATBCrewarddetailName()},
                        {{"SurveyMasterHeader"},{"checkSurveyMasterHeaderjson"},{"new_param"},{""},getLDATBCsurveymasterheaderName()},
                        {{"SurveyMasterDetail"},{"checkSurveyMasterDetailjson"},{"new_param"},{""},getLDATBCsurveymasterdetailName()},
                        {{"SurveyTransac"},{"checkSurveyTransacjson"},{"new_param"},{""},getLDATBCsurveytransacName()},
                        {{"SummaryPurchase"},{"checkSummaryPurchasejson"},{"new_param"},{""},getLDATBCsummarypurchaseName()},
                        {{"SalesOrderHistory"},{"checkSalesOrderHistoryjson"},{"new_param"},{""},getLDATBCsalesorderhistoryName()},
                        {{"StockOnVan"},{"checkStockOnVanjson"},{"new_param"},{""},getLDATBCstockonvanName()},
                        {{"TripSchedule"},{"checkTripSchedulejson"},{"new_param"},{""},getLDATBCtripscheduleName()},
                        {{"Transac_Header"},{"checkTransac_Headerjson"},{"new_param"},{""},getLDATBCtransac_headerName()},
                        {{"Transac_Detail"},{"checkTransac_Detailjson"},{"new_param"},{""},getLDATBCtransac_detailName()},
                        {{"TransMoneyHeader"},{"checkTransMoneyHeaderjson"},{"new_param"},{""},getLDATBCtransmoneyheaderName()},
                        {{"TransMoneyDetail"},{"checkTransMoneyDetailjson"},{"new_param"},{""},getLDATBCtransmoneydetailName()},
                        {{"Transac_Detail_Coupon"},{"checkTransac_Detail_Couponjson"},{"new_param"},{""},getLDATBCtransac_detail_couponName()},
                        {{"UserLOG"},{"checkUserLOGjson"},{"new_param"},{""},getLDATBCuserlogName()},
                        {{"Class"},{"checkClassjson"},{"new_param"},{""},getLDATBCclassName()},
                        {{"Category"},{"checkCategoryjson"},{"new_param"},{""},getLDATBCcategoryName()},
                        {{"Item"},{"checkItemjson"},{"new_param"},{""},getLDATBCitemName()},
                        {{"UnitOfItem"},{"checkUnitOfItemjson"},{"new_param"},{""},getLDATBCunitofitemName()},
                        {{"Unit"},{"checkUnitjson"},{"new_param"},{""},getLDATBCunitName()},
                        {{"UnitOfGroup"},{"checkUnitOfGroupjson"},{"new_param"},{""},getLDATBCunitofgroupName()},
                        {{"GroupPrice"},{"checkGroupPricejson"},{"new_param"},{""},getLDATBCgrouppriceName()},
                        {{"GroupPriceList"},{"checkGroupPriceListjson"},{"new_param"},{""},getLDATBCgrouppricelistName()},
                        {{"Barcode"},{"checkBarcodejson"},{"new_param"},{""},getLDATBCbarcodeName()},
                        {{"Mix"},{"checkMixjson"},{"new_param"},{""},getLDATBCmixName()},
                        {{"MixItem"},{"checkMixItemjson"},{"new_param"},{""},getLDATBCmixitemName()},
                        {{"CustomerPromotion"},{"checkCustomerPromotionjson"},{"new_param"},{""},getLDATBCcustomerpromotionName()},
                        {{"CustPromotion"},{"checkCustPromotionjson"},{"new_param"},{""},getLDATBCcustpromotionName()},
                        {{"PromHeader"},{"checkPromHeaderjson"},{"new_param"},{""},getLDATBCpromheaderName()},
                        {{"PromProperty"},{"checkPromPropertyjson"},{"new_param"},{""},getLDATBCprompropertyName()},
                        {{"PromGroup"},{"checkPromGroupjson"},{"new_param"},{""},getLDATBCpromgroupName()},
                        {{"PromGroupItem"},{"checkPromGroupItemjson"},{"new_param"},{""},getLDATBCpromgroupitemName()},
                        {{"PromItem"},{"checkPromItemjson"},{"new_param"},{""},getLDATBCpromitemName()},
                        {{"PromPeriod"},{"checkPromPeriodjson"},{"new_param"},{""},getLDATBCpromperiodName()},
                        {{"PromEffective"},{"checkPromEffectivejson"},{"new_param"},{""},getLDATBCpromeffectiveName()},
                        {{"PromTargetHeader"},{"checkPromTargetHeaderjson"},{"new_param"},{""},getLDATBCpromtargetheaderName()},
                        {{"PromTargetDetail"},{"checkPromTargetDetailjson"},{"new_param"},{""},getLDATBCpromtargetdetailName()},
                        {{"PromTargetSales"},{"checkPromTargetSalesjson"},{"new_param"},{""},getLDATBCpromtargetsalesName()},
                        {{"PromStep"},{"checkPromStepjson"},{"new_param"},{""},getLDATBCpromstepName()}
                };
        // A new array is built on every call, including fresh calls to every column helper.
        // Callers may change the result without affecting later calls. Callers that loop over it
        // should call this once and keep the result, not call it for each table.
        return tbwsname;
    }
}
