package com.prirario.smartsalesodoo;

import android.app.Activity;

public class MainLDWSActivity extends Activity {

    /**
     * Builds the table of insert-web-service descriptors. Each entry holds the
     * table name, the insert web-service method, the parameter name, an empty
     * option and the table's column names.
     */
    public static final String[][][] insertparamName() {
        // Each row is a String[][] addressed by fixed slots: [0][0] is the table name, [1][0] the
        // insert method, [2][0] the parameter name, [3][0] the empty option, and [4] the whole
        // column-name array. Callers reading by slot depend on this order inside a row, so adding
        // a field in the middle shifts every later slot.
        String[][][] tbwsname =  {
                // Insert[0][]
                {{"CashDisc"},{"insertCashDiscjson"},{"new_param"},{""},getLDATBCcashdiscName()},

                {{"DiscSeqHeader"},{"insertDiscSeqHeaderjson"},{"new_param"},{""},getLDATBCdiscseqheaderName()},
                {{"DiscSeqDetail"},{"insertDiscSeqDetailjson"},{"new_param"},{""},getLDATBCdiscseqdetailName()},
                {{"Company"},{"insertCompanyjson"},{"new_param"},{""},getLDATBCcompanyName()},
                {{"Region"},{"insertRegionjson"},{"new_param"},{""},getLDATBCregionName()},
                {{"Area"},{"insertAreajson"},{"new_param"},{""},getLDATBCareaName()},
                {{"Branch"},{"insertBranchjson"},{"new_param"},{""},getLDATBCbranchName()},
                {{"Van"},{"insertVanjson"},{"new_param"},{""},getLDATBCvanName()},
                {{"Province"},{"insertProvincejson"},{"new_param"},{""},getLDATBCprovinceName()},
                {{"Amphur"},{"insertAmphurjson"},{"new_param"},{""},getLDATBCamphurName()},
                {{"AttributeTable"},{"insertAttributeTablejson"},{"new_param"},{""},getLDATBCattributetableName()},
                {{"AttributeData"},{"insertAttributeDatajson"},{"new_param"},{""},getLDATBCattributedataName()},
                {{"Budget"},{"insertBudgetjson"},{"new_param"},{""},getLDATBCbudgetName()},
                {{"BroadCast"},{"insertBroadCastjson"},{"new_param"},{""},getLDATBCbroadcastName()},
                {{"Bank"},{"insertBankjson"},{"new_param"},{""},getLDATBCbankName()},

                {{"CustomerAttribute"},{"insertCustomerAttributejson"},{"new_param"},{""},getLDATBCcustomerattributeName()},
                {{"CustOneTime"},{"insertCustOneTimejson"},{"new_param"},{""},getLDATBCcustonetimeName()},
                {{"Coupon"},{"insertCouponjson"},{"new_param"},{""},getLDATBCcouponName()},
                {{"Customer"},{"insertCustomerjson"},{"new_param"},{""},getLDATBCcustomerName()},
                {{"CustomerAddress"},{"insertCustomerAddressjson"},{"new_param"},{""},getLDATBCcustomeraddressName()},
                {{"EmpOfBranch"},{"insertEmpOfBranchjson"},{"new_param"},{""},getLDATBCempofbranchName()},
                {{"ExpenseMaster"},{"insertExpenseMasterjson"},{"new_param"},{""},getLDATBCexpensemasterName()},
                {{"Employee"},{"insertEmployeejson"},{"new_param"},{""},getLDATBCemployeeName()},
                {{"GroupAccount"},{"insertGroupAccountjson"},{"new_param"},{""},getLDATBCgroupaccountName()},
                {{"GroupPermission"},{"insertGroupPermissionjson"},{"new_param"},{""},getLDATBCgrouppermissionName()},
                {{"LicensePDA"},{"insertLicensePDAjson"},{"new_param"},{""},getLDATBClicensepdaName()},
                {{"Position"},{"insertPositionjson"},{"new_param"},{""},getLDATBCpositionName()},

                {{"Period"},{"insertPeriodjson"},{"new_param"},{""},getLDATBCperiodName()},
                {{"RefundType"},{"insertRefundTypejson"},{"new_param"},{""},getLDATBCrefundtypeName()},
                {{"RefundHeader"},{"insertRefundHeaderjson"},{"new_param"},{""},getLDATBCrefundheaderName()},
                {{"RefundDetail"},{"insertRefundDetailjson"},{"new_param"},{""},getLDATBCrefunddetailName()},
                {{"Reward"},{"insertRewardjson"},{"new_param"},{""},getLDATBCrewardName()},
                {{"Reason"},{"insertReasonjson"},{"new_param"},{""},getLDATBCreasonName()},
                {{"Range"},{"insertRangejson"},{"new_param"},{""},getLDATBCrangeName()},

                {{"SalesPlan"},{"insertSalesPlanjson"},{"new_param"},{""},getLDATBCsalesplanName()},
                {{"Supplier"},{"insertSupplierjson"},{"new_param"},{""},getLDATBCsupplierName()},
                {{"Signature"},{"insertSignaturejson"},{"new_param"},{""},getLDATBCsignatureName()},
                {{"ShopType"},{"insertShopTypejson"},{"new_param"},{""},getLDATBCshoptypeName()},
                {{"SysConf"},{"insertSysConfjson"},{"new_param"},{""},getLDATBCsysconfName()},
                {{"SystemConf"},{"insertSystemConfjson"},{"new_param"},{""},getLDATBCsystemconfName()},
                {{"Sales"},{"insertSalesjson"},{"new_param"},{""},getLDATBCsalesName()},
                {{"Tax"},{"insertTaxjson"},{"new_param"},{""},getLDATBCtaxName()},

                {{"TripGroup"},{"insertTripGroupjson"},{"new_param"},{""},getLDATBCtripgroupName()},
                {{"TripGroupMember"},{"insertTripGroupMemberjson"},{"new_param"},{""},getLDATBCtripgroupmemberName()},
                {{"TaskProgram"},{"insertTaskProgramjson"},{"new_param"},{""},getLDATBCtaskprogramName()},
                {{"Target"},{"insertTargetjson"},{"new_param"},{""},getLDATBCtargetName()},
                {{"UserAccount"},{"insertUserAccountjson"},{"new_param"},{""},getLDATBCuseraccountName()},
                {{"Activity"},{"insertActivityjson"},{"new_param"},{""},getLDATBCactivityName()},

                {{"ARHeader"},{"insertARHeaderjson"},{"new_param"},{""},getLDATBCarheaderName()},
                {{"ARDetail"},{"insertARDetailjson"},{"new_param"},{""},getLDATBCardetailName()},

                {{"BottleHeader"},{"insertBottleHeaderjson"},{"new_param"},{""},getLDATBCbottleheaderName()},
                {{"BottleDetail"},{"insertBottleDetailjson"},{"new_param"},{""},getLDATBCbottledetailName()},
                {{"CaseStock"},{"insertCaseStockjson"},{"new_param"},{""},getLDATBCcasestockName()},

                {{"CaseInsuranceHeader"},{"insertCaseInsuranceHeaderjson"},{"new_param"},{""},getLDATBCcaseinsuranceheaderName()},
                {{"CaseInsuranceDetail"},{"insertCaseInsuranceDetailjson"},{"new_param"},{""},getLDATBCcaseinsurancedetailName()},

                {{"CountStkHeader"},{"insertCountStkHeaderjson"},{"new_param"},{""},getLDATBCcountstkheaderName()},

                {{"CountStkDetail"},{"insertCountStkDetailjson"},{"new_param"},{""},getLDATBCcountstkdetailName()},
                {{"CaseRefundHeader"},{"insertCaseRefundHeaderjson"},{"new_param"},{""},getLDATBCcaserefundheaderName()},

                {{"CaseRefundDetail"},{"insertCaseRefundDetailjson"},{"new_param"},{""},getLDATBCcaserefunddetailName()},
                {{"CustomerPurchase"},{"insertCustomerPurchasejson"},{"new_param"},{""},getLDATBCcustomerpurchaseName()},
                {{"CustomerStock"},{"insertCustomerStockjson"},{"new_param"},{""},getLDATBCcustomerstockName()},

                {{"DailySalesReport"},{"insertDailySalesReportjson"},{"new_param"},{""},getLDATBCdailysalesreportName()},

                {{"DailyStock"},{"insertDailyStockjson"},{"new_param"},{""},getLDATBCdailystockName()},

                {{"ExpenseTransac"},{"insertExpenseTransacjson"},{"new_param"},{""},getLDATBCexpensetransacName()},
                {{"MonthlyStkBal"},{"insertMonthlyStkBaljson"},{"new_param"},{""},getLDATBCmonthlystkbalName()},

                {{"Outstanding"},{"insertOutstandingjson"},{"new_param"},{""},getLDATBCoutstandingName()},

                {{"OrderHistory"},{"insertOrderHistoryjson"},{"new_param"},{""},getLDATBCorderhistoryName()},

                {{"OrderHeader"},{"insertOrderHeaderjson"},{"new_param"},{""},getLDATBCorderheaderName()},
                {{"OrderDetail"},{"insertOrderDetailjson"},{"new_param"},{""},getLDATBCorderdetailName()},

                {{"OrderDetailCoupon"},{"insertOrderDetailCouponjson"},{"new_param"},{""},getLDATBCorderdetailcouponName()},
                {{"PaymentHeader"},{"insertPaymentHeaderjson"},{"new_param"},{""},getLDATBCpaymentheaderName()},
                {{"PaymentDetail"},{"insertPaymentDetailjson"},{"new_param"},{""},getLDATBCpaymentdetailName()},


                {{"RewardTransacHeader"},{"insertRewardTransacHeaderjson"},{"new_param"},{""},getLDATBCrewardtransacheaderName()},

                {{"RewardTransacDetail"},{"insertRewardTransacDetailjson"},{"new_param"},{""},getLDATBCrewardtransacdetailName()},

                {{"RewardPeriod"},{"insertRewardPeriodjson"},{"new_param"},{""},getLDATBCrewardperiodName()},
                {{"ReqHeader"},{"insertReqHeaderjson"},{"new_param"},{""},getLDATBCreqheaderName()},

                {{"ReqDetail"},{"insertReqDetailjson"},{"new_param"},{""},getLDATBCreqdetailName()},

                {{"RewardHeader"},{"insertRewardHeaderjson"},{"new_param"},{""},getLDATBCrewardheaderName()},
                {{"RewardDetail"},{"insertRewardDetailjson"},{"new_param"},{""},getLDATBCrewarddetailName()},

                {{"SurveyMasterHeader"},{"insertSurveyMasterHeaderjson"},{"new_param"},{""},getLDATBCsurveymasterheaderName()},

                {{"SurveyMasterDetail"},{"insertSurveyMasterDetailjson"},{"new_param"},{""},getLDATBCsurveymasterdetailName()},
                {{"SurveyTransac"},{"insertSurveyTransacjson"},{"new_param"},{""},getLDATBCsurveytransacName()},

                {{"SummaryPurchase"},{"insertSummaryPurchasejson"},{"new_param"},{""},getLDATBCsummarypurchaseName()},

                {{"SalesOrderHistory"},{"insertSalesOrderHistoryjson"},{"new_param"},{""},getLDATBCsalesorderhistoryName()},
                {{"StockOnVan"},{"insertStockOnVanjson"},{"new_param"},{""},getLDATBCstockonvanName()},
                {{"TripSchedule"},{"insertTripSchedulejson"},{"new_param"},{""},getLDATBCtripscheduleName()},

                {{"Transac_Header"},{"insertTransac_Headerjson"},{"new_param"},{""},getLDATBCtransac_headerName()},
                {{"Transac_Detail"},{"insertTransac_Detailjson"},{"new_param"},{""},getLDATBCtransac_detailName()},

                {{"TransMoneyHeader"},{"insertTransMoneyHeaderjson"},{"new_param"},{""},getLDATBCtransmoneyheaderName()},

                {{"TransMoneyDetail"},{"insertTransMoneyDetailjson"},{"new_param"},{""},getLDATBCtransmoneydetailName()},
                {{"Transac_Detail_Coupon"},{"insertTransac_Detail_Couponjson"},{"new_param"},{""},getLDATBCtransac_detail_couponName()},

                {{"UserLOG"},{"insertUserLOGjson"},{"new_param"},{""},getLDATBCuserlogName()},

                {{"Class"},{"insertClassjson"},{"new_param"},{""},getLDATBCclassName()},
                {{"Category"},{"insertCategoryjson"},{"new_param"},{""},getLDATBCcategoryName()},
                {{"Item"},{"insertItemjson"},{"new_param"},{""},getLDATBCitemName()},
                {{"UnitOfItem"},{"insertUnitOfItemjson"},{"new_param"},{""},getLDATBCunitofitemName()},
                {{"Unit"},{"insertUnitjson"},{"new_param"},{""},getLDATBCunitName()},
                {{"UnitOfGroup"},{"insertUnitOfGroupjson"},{"new_param"},{""},getLDATBCunitofgroupName()},
                {{"GroupPrice"},{"insertGroupPricejson"},{"new_param"},{""},getLDATBCgrouppriceName()},
                {{"GroupPriceList"},{"insertGroupPriceListjson"},{"new_param"},{""},getLDATBCgrouppricelistName()},
                {{"Barcode"},{"insertBarcodejson"},{"new_param"},{""},getLDATBCbarcodeName()},
                {{"Mix"},{"insertMixjson"},{"new_param"},{""},getLDATBCmixName()},
                {{"MixItem"},{"insertMixItemjson"},{"new_param"},{""},getLDATBCmixitemName()},
                {{"CustomerPromotion"},{"insertCustomerPromotionjson"},{"new_param"},{""},getLDATBCcustomerpromotionName()},
                {{"CustPromotion"},{"insertCustPromotionjson"},{"new_param"},{""},getLDATBCcustpromotionName()},
                {{"PromHeader"},{"insertPromHeaderjson"},{"new_param"},{""},getLDATBCpromheaderName()},
                {{"PromProperty"},{"insertPromPropertyjson"},{"new_param"},{""},getLDATBCprompropertyName()},
                {{"PromGroup"},{"insertPromGroupjson"},{"new_param"},{""},getLDATBCpromgroupName()},
                {{"PromGroupItem"},{"insertPromGroupItemjson"},{"new_param"},{""},getLDATBCpromgroupitemName()},
                {{"PromItem"},{"insertPromItemjson"},{"new_param"},{""},getLDATBCpromitemName()},
                {{"PromPeriod"},{"insertPromPeriodjson"},{"new_param"},{""},getLDATBCpromperiodName()},
                {{"PromEffective"},{"insertPromEffectivejson"},{"new_param"},{""},getLDATBCpromeffectiveName()},
                {{"PromTargetHeader"},{"insertPromTargetHeaderjson"},{"new_param"},{""},getLDATBCpromtargetheaderName()},
                {{"PromTargetDetail"},{"insertPromTargetDetailjson"},{"new_param"},{""},getLDATBCpromtargetdetailName()},
                {{"PromTargetSales"},{"insertPromTargetSalesjson"},{"new_param"},{""},getLDATBCpromtargetsalesName()},
                {{"PromStep"},{"insertPromStepjson"},{"new_param"},{""},getLDATBCpromstepName()},


        };
        // The count of rows is fixed by the literal above. Loops over the result should use
        // tbwsname.length rather than a stored number, so that appended tables are picked up.
        return tbwsname;
    }

}
