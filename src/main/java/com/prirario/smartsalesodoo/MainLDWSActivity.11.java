package com.prirario.smartsalesodoo;

import android.app.Activity;

/**
 * fixsearchparamName is static and uses no Activity state, so it can be called without an instance
 * of this activity.
 */
public class MainLDWSActivity extends Activity
{
	/**
	 * Builds the web-service table list. Each entry holds the table name, the
	 * web-service view, the request type, an empty parameter and the table's
	 * field names.
	 */
	public static final String[][][] fixsearchparamName()
	{
		// Each row is a String[][] with five slots in a fixed order: [0] table name, [1]
		// web-service view, [2] request type, [3] parameter and [4] field names. Readers reach a
		// value by slot position, so reordering slots in one row would make that row disagree with
		// the others.
		final String[][][] tbwsname = {
			{{"CashDisc"},{"viewCashDiscjson"},{"query"},{""},getLDATBCcashdiscName()},
			{{"DiscSeqHeader"},{"viewDiscSeqHeaderjson"},{"query"},{""},getLDATBCdiscseqheaderName()},
			{{"DiscSeqDetail"},{"viewDiscSeqDetailjson"},{"query"},{""},getLDATBCdiscseqdetailName()},
			{{"Company"},{"viewCompanyjson"},{"query"},{""},getLDATBCcompanyName()},
			{{"Region"},{"viewRegionjson"},{"query"},{""},getLDATBCregionName()},
			{{"Area"},{"viewAreajson"},{"query"},{""},getLDATBCareaName()},
			{{"Branch"},{"viewBranchjson"},{"query"},{""},getLDATBCbranchName()},
			{{"Van"},{"viewVanjson"},{"query"},{""},getLDATBCvanName()},
			{{"Province"},{"viewProvincejson"},{"query"},{""},getLDATBCprovinceName()},
			{{"Amphur"},{"viewAmphurjson"},{"query"},{""},getLDATBCamphurName()},
			{{"AttributeTable"},{"viewAttributeTablejson"},{"query"},{""},getLDATBCattributetableName()},
			{{"AttributeData"},{"viewAttributeDatajson"},{"query"},{""},getLDATBCattributedataName()},
			{{"Budget"},{"viewBudgetjson"},{"query"},{""},getLDATBCbudgetName()},
			{{"BroadCast"},{"viewBroadCastjson"},{"query"},{""},getLDATBCbroadcastName()},
			{{"Bank"},{"viewBankjson"},{"query"},{""},getLDATBCbankName()},
			{{"CustomerAttribute"},{"viewCustomerAttributejson"},{"query"},{""},getLDATBCcustomerattributeName()},
			{{"CustOneTime"},{"viewCustOneTimejson"},{"query"},{""},getLDATBCcustonetimeName()},
			{{"Coupon"},{"viewCouponjson"},{"query"},{""},getLDATBCcouponName()},
			{{"Customer"},{"viewCustomerjson"},{"query"},{""},getLDATBCcustomerName()},
			{{"CustomerAddress"},{"viewCustomerAddressjson"},{"query"},{""},getLDATBCcustomeraddressName()},
			{{"EmpOfBranch"},{"viewEmpOfBranchjson"},{"query"},{""},getLDATBCempofbranchName()},
			{{"ExpenseMaster"},{"viewExpenseMasterjson"},{"query"},{""},getLDATBCexpensemasterName()},
			{{"Employee"},{"viewEmployeejson"},{"query"},{""},getLDATBCemployeeName()},
			{{"GroupAccount"},{"viewGroupAccountjson"},{"query"},{""},getLDATBCgroupaccountName()},
			{{"GroupPermission"},{"viewGroupPermissionjson"},{"query"},{""},getLDATBCgrouppermissionName()},
			{{"LicensePDA"},{"viewLicensePDAjson"},{"query"},{""},getLDATBClicensepdaName()},
			{{"Position"},{"viewPositionjson"},{"query"},{""},getLDATBCpositionName()},
			{{"Period"},{"viewPeriodjson"},{"query"},{""},getLDATBCperiodName()},
			{{"RefundType"},{"viewRefundTypejson"},{"query"},{""},getLDATBCrefundtypeName()},
			{{"RefundHeader"},{"viewRefundHeaderjson"},{"query"},{""},getLDATBCrefundheaderName()},
			{{"RefundDetail"},{"viewRefundDetailjson"},{"query"},{""},getLDATBCrefunddetailName()},
			{{"Reward"},{"viewRewardjson"},{"query"},{""},getLDATBCrewardName()},
			{{"Reason"},{"viewReasonjson"},{"query"},{""},getLDATBCreasonName()},
			{{"Range"},{"viewRangejson"},{"query"},{""},getLDATBCrangeName()},
			{{"SalesPlan"},{"viewSalesPlanjson"},{"query"},{""},getLDATBCsalesplanName()},
			{{"Supplier"},{"viewSupplierjson"},{"query"},{""},getLDATBCsupplierName()},
			{{"Signature"},{"viewSignaturejson"},{"query"},{""},getLDATBCsignatureName()},
			{{"ShopType"},{"viewShopTypejson"},{"query"},{""},getLDATBCshoptypeName()},
			{{"SysConf"},{"viewSysConfjson"},{"query"},{""},getLDATBCsysconfName()},
			{{"SystemConf"},{"viewSystemConfjson"},{"query"},{""},getLDATBCsystemconfName()},
			{{"Sales"},{"viewSalesjson"},{"query"},{""},getLDATBCsalesName()},
			{{"Tax"},{"viewTaxjson"},{"query"},{""},getLDATBCtaxName()},
			{{"TripGroup"},{"viewTripGroupjson"},{"query"},{""},getLDATBCtripgroupName()},
			{{"TripGroupMember"},{"viewTripGroupMemberjson"},{"query"},{""},getLDATBCtripgroupmemberName()},
			{{"TaskProgram"},{"viewTaskProgramjson"},{"query"},{""},getLDATBCtaskprogramName()},
			{{"Target"},{"viewTargetjson"},{"query"},{""},getLDATBCtargetName()},
			{{"UserAccount"},{"viewUserAccountjson"},{"query"},{""},getLDATBCuseraccountName()},
			{{"Activity"},{"viewActivityjson"},{"query"},{""},getLDATBCactivityName()},
			{{"ARHeader"},{"viewARHeaderjson"},{"query"},{""},getLDATBCarheaderName()},
			{{"ARDetail"},{"viewARDetailjson"},{"query"},{""},getLDATBCardetailName()},
			{{"BottleHeader"},{"viewBottleHeaderjson"},{"query"},{""},getLDATBCbottleheaderName()},
			{{"BottleDetail"},{"viewBottleDetailjson"},{"query"},{""},getLDATBCbottledetailName()},
			{{"CaseStock"},{"viewCaseStockjson"},{"query"},{""},getLDATBCcasestockName()},
			{{"CaseInsuranceHeader"},{"viewCaseInsuranceHeaderjson"},{"query"},{""},getLDATBCcaseinsuranceheaderName()},
			{{"CaseInsuranceDetail"},{"viewCaseInsuranceDetailjson"},{"query"},{""},getLDATBCcaseinsurancedetailName()},
			{{"CountStkHeader"},{"viewCountStkHeaderjson"},{"query"},{""},getLDATBCcountstkheaderName()},
			{{"CountStkDetail"},{"viewCountStkDetailjson"},{"query"},{""},getLDATBCcountstkdetailName()},
			{{"CaseRefundHeader"},{"viewCaseRefundHeaderjson"},{"query"},{""},getLDATBCcaserefundheaderName()},
			{{"CaseRefundDetail"},{"viewCaseRefundDetailjson"},{"query"},{""},getLDATBCcaserefunddetailName()},
			{{"CustomerPurchase"},{"viewCustomerPurchasejson"},{"query"},{""},getLDATBCcustomerpurchaseName()},
			{{"CustomerStock"},{"viewCustomerStockjson"},{"query"},{""},getLDATBCcustomerstockName()},
			{{"DailySalesReport"},{"viewDailySalesReportjson"},{"query"},{""},getLDATBCdailysalesreportName()},
			{{"DailyStock"},{"viewDailyStockjson"},{"query"},{""},getLDATBCdailystockName()},
			{{"ExpenseTransac"},{"viewExpenseTransacjson"},{"query"},{""},getLDATBCexpensetransacName()},
			{{"MonthlyStkBal"},{"viewMonthlyStkBaljson"},{"query"},{""},getLDATBCmonthlystkbalName()},
			{{"Outstanding"},{"viewOutstandingjson"},{"query"},{""},getLDATBCoutstandingName()},
			{{"OrderHistory"},{"viewOrderHistoryjson"},{"query"},{""},getLDATBCorderhistoryName()},
			{{"OrderHeader"},{"viewOrderHeaderjson"},{"query"},{""},getLDATBCorderheaderName()},
			{{"OrderDetail"},{"viewOrderDetailjson"},{"query"},{""},getLDATBCorderdetailName()},
			{{"OrderDetailCoupon"},{"viewOrderDetailCouponjson"},{"query"},{""},getLDATBCorderdetailcouponName()},
			{{"PaymentHeader"},{"viewPaymentHeaderjson"},{"query"},{""},getLDATBCpaymentheaderName()},
			{{"PaymentDetail"},{"viewPaymentDetailjson"},{"query"},{""},getLDATBCpaymentdetailName()},
			{{"RewardTransacHeader"},{"viewRewardTransacHeaderjson"},{"query"},{""},getLDATBCrewardtransacheaderName()},
			{{"RewardTransacDetail"},{"viewRewardTransacDetailjson"},{"query"},{""},getLDATBCrewardtransacdetailName()},
			{{"RewardPeriod"},{"viewRewardPeriodjson"},{"query"},{""},getLDATBCrewardperiodName()},
			{{"ReqHeader"},{"viewReqHeaderjson"},{"query"},{""},getLDATBCreqheaderName()},
			{{"ReqDetail"},{"viewReqDetailjson"},{"query"},{""},getLDATBCreqdetailName()},
			{{"RewardHeader"},{"viewRewardHeaderjson"},{"query"},{""},getLDATBCrewardheaderName()},
			{{"RewardDetail"},{"viewRewardDetailjson"},{"query"},{""},getLDATBCrewarddetailName()},
			{{"SurveyMasterHeader"},{"viewSurveyMasterHeaderjson"},{"query"},{""},getLDATBCsurveymasterheaderName()},
			{{"SurveyMasterDetail"},{"viewSurveyMasterDetailjson"},{"query"},{""},getLDATBCsurveymasterdetailName()},
			{{"SurveyTransac"},{"viewSurveyTransacjson"},{"query"},{""},getLDATBCsurveytransacName()},
			{{"SummaryPurchase"},{"viewSummaryPurchasejson"},{"query"},{""},getLDATBCsummarypurchaseName()},
			{{"SalesOrderHistory"},{"viewSalesOrderHistoryjson"},{"query"},{""},getLDATBCsalesorderhistoryName()},
			{{"TripSchedule"},{"viewTripSchedulejson"},{"query"},{""},getLDATBCtripscheduleName()},
			{{"Transac_Header"},{"viewTransac_Headerjson"},{"query"},{""},getLDATBCtransac_headerName()},
			{{"Transac_Detail"},{"viewTransac_Detailjson"},{"query"},{""},getLDATBCtransac_detailName()},
			{{"TransMoneyHeader"},{"viewTransMoneyHeaderjson"},{"query"},{""},getLDATBCtransmoneyheaderName()},
			{{"TransMoneyDetail"},{"viewTransMoneyDetailjson"},{"query"},{""},getLDATBCtransmoneydetailName()},
			{{"Transac_Detail_Coupon"},{"viewTransac_Detail_Couponjson"},{"query"},{""},getLDATBCtransac_detail_couponName()},
			{{"UserLOG"},{"viewUserLOGjson"},{"query"},{""},getLDATBCuserlogName()},
			{{"Class"},{"viewClassjson"},{"query"},{""},getLDATBCclassName()},
			{{"Category"},{"viewCategoryjson"},{"query"},{""},getLDATBCcategoryName()},
			{{"Item"},{"viewItemjson"},{"query"},{""},getLDATBCitemName()},
			{{"Unit"},{"viewUnitjson"},{"query"},{""},getLDATBCunitName()},
			{{"UnitOfGroup"},{"viewUnitOfGroupjson"},{"query"},{""},getLDATBCunitofgroupName()},
			{{"UnitOfItem"},{"viewUnitOfItemjson"},{"query"},{""},getLDATBCunitofitemName()},
			{{"StockOnVan"},{"viewStockOnVanjson"},{"query"},{""},getLDATBCstockonvanName()},
			{{"GroupPrice"},{"viewGroupPricejson"},{"query"},{""},getLDATBCgrouppriceName()},
			{{"GroupPriceList"},{"viewGroupPriceListjson"},{"query"},{""},getLDATBCgrouppricelistName()},
			{{"Barcode"},{"viewBarcodejson"},{"query"},{""},getLDATBCbarcodeName()},
			{{"Mix"},{"viewMixjson"},{"query"},{""},getLDATBCmixName()},
			{{"MixItem"},{"viewMixItemjson"},{"query"},{""},getLDATBCmixitemName()},
			{{"CustomerPromotion"},{"viewCustomerPromotionjson"},{"query"},{""},getLDATBCcustomerpromotionName()},
			{{"CustPromotion"},{"viewCustPromotionjson"},{"query"},{""},getLDATBCcustpromotionName()},
			{{"PromHeader"},{"viewPromHeaderjson"},{"query"},{""},getLDATBCpromheaderName()},
			{{"PromProperty"},{"viewPromPropertyjson"},{"query"},{""},getLDATBCprompropertyName()},
			{{"PromGroup"},{"viewPromGroupjson"},{"query"},{""},getLDATBCpromgroupName()},
			{{"PromGroupItem"},{"viewPromGroupItemjson"},{"query"},{""},getLDATBCpromgroupitemName()},
			{{"PromItem"},{"viewPromItemjson"},{"query"},{""},getLDATBCpromitemName()},
			{{"PromPeriod"},{"viewPromPeriodjson"},{"query"},{""},getLDATBCpromperiodName()},
			{{"PromEffective"},{"viewPromEffectivejson"},{"query"},{""},getLDATBCpromeffectiveName()},
			{{"PromTargetHeader"},{"viewPromTargetHeaderjson"},{"query"},{""},getLDATBCpromtargetheaderName()},
			{{"PromTargetDetail"},{"viewPromTargetDetailjson"},{"query"},{""},getLDATBCpromtargetdetailName()},
			{{"PromTargetSales"},{"viewPromTargetSalesjson"},{"query"},{""},getLDATBCpromtargetsalesName()},
			{{"IssueType"},{"viewIssueTypejson"},{"query"},{""},getLDATBCissuetypeName()},
			{{"IssueMaster"},{"viewIssueMasterjson"},{"query"},{""},getLDATBCissuemasterName()},
			{{"CustomerIssue"},{"viewCustomerIssuejson"},{"query"},{""},getLDATBCcustomerissueName()},
			{{"CustStockHeader"},{"viewCustStockHeaderjson"},{"query"},{""},getLDATBCcuststockheaderName()},
			{{"CustStockDetail"},{"viewCustStockDetailjson"},{"query"},{""},getLDATBCcuststockdetailName()},
			{{"PromStep"},{"viewPromStepjson"},{"query"},{""},getLDATBCpromstepName()}
		};
		// The returned array is built fresh on each call. A caller may change its copy without
		// affecting later calls, though any array that a getter placed in slot 4 is used as
		// returned.
		return tbwsname;
	}
}
