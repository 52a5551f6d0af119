package com.prirario.smartsalesodoo;

import android.app.Activity;

/**
 * Holds the list of tables pulled from the web service, as a static method the rest of the app can
 * reach without an instance of this Activity.
 */
public class MainLDWSActivity extends Activity {
	//Config
	// Each entry: table name, web service name, query mode, empty parameter, column list
	public static final String[][][] fixsyncbyparamName() {

		// Each row is five String arrays, read as [i][0][0] table name, [i][1][0] web service
		// name, [i][2][0] query mode and [i][3][0] parameter. [i][4] is the whole column array
		// from the matching getter, so rows differ in length only in this last slot. Every service
		// name follows "view" + table name + "json"; for example, "Transac_Header" gives
		// "viewTransac_Headerjson". A new row should keep that pattern unless its service is named
		// otherwise. Row order is the order of the literal, so code that picks a table by position
		// depends on where rows are placed. Adding or moving a row shifts the index of every row
		// after it. The Employee, Item and Price Mix Promotion comments only group rows; the
		// deeper indents carry no meaning to Java.
		String[][][] tbwsname = {
				{ { "CashDisc" }, { "viewCashDiscjson" }, { "query" }, {""},getLDATBCcashdiscName() },
				{ { "DiscSeqHeader" }, { "viewDiscSeqHeaderjson" }, { "query" }, {""},getLDATBCdiscseqheaderName() },
				{ { "DiscSeqDetail" }, { "viewDiscSeqDetailjson" }, { "query" }, {""},getLDATBCdiscseqdetailName() },
				{ { "Company" }, { "viewCompanyjson" }, { "query" }, {""},getLDATBCcompanyName() },
				{ { "Area" }, { "viewAreajson" }, { "query" }, {""},getLDATBCareaName() },
				{ { "Branch" }, { "viewBranchjson" }, { "query" }, {""},getLDATBCbranchName() },
				{ { "Van" }, { "viewVanjson" }, { "query" }, {""},getLDATBCvanName() },
				{ { "Province" }, { "viewProvincejson" }, { "query" }, {""},getLDATBCprovinceName() },
				{ { "Amphur" }, { "viewAmphurjson" }, { "query" }, {""},getLDATBCamphurName() },
				{ { "BroadCast" }, { "viewBroadCastjson" }, { "query" }, {""},getLDATBCbroadcastName() },
				{ { "Bank" }, { "viewBankjson" }, { "query" }, {""},getLDATBCbankName() },
				{ { "CustOneTime" }, { "viewCustOneTimejson" }, { "query" }, {""},getLDATBCcustonetimeName() },
				{ { "Coupon" }, { "viewCouponjson" }, { "query" }, {""},getLDATBCcouponName() },
				{ { "Customer" }, { "viewCustomerjson" }, { "query" }, {""},getLDATBCcustomerName() },
				{ { "CustomerAddress" }, { "viewCustomerAddressjson" }, { "query" }, {""},getLDATBCcustomeraddressName() },
				{ { "ExpenseMaster" }, { "viewExpenseMasterjson" }, { "query" }, {""},getLDATBCexpensemasterName() },
				{ { "LicensePDA" }, { "viewLicensePDAjson" }, { "query" }, {""},getLDATBClicensepdaName() },
				{ { "Period" }, { "viewPeriodjson" }, { "query" }, {""},getLDATBCperiodName() },
				{ { "RefundType" }, { "viewRefundTypejson" }, { "query" }, {""},getLDATBCrefundtypeName() },
				{ { "RefundHeader" }, { "viewRefundHeaderjson" }, { "query" }, {""},getLDATBCrefundheaderName() },
				{ { "RefundDetail" }, { "viewRefundDetailjson" }, { "query" }, {""},getLDATBCrefunddetailName() },
				{ { "Reward" }, { "viewRewardjson" }, { "query" }, {""},getLDATBCrewardName() },
				{ { "Reason" }, { "viewReasonjson" }, { "query" }, {""},getLDATBCreasonName() },
				{ { "SalesPlan" }, { "viewSalesPlanjson" }, { "query" }, {""},getLDATBCsalesplanName() },
				{ { "ShopType" }, { "viewShopTypejson" }, { "query" }, {""},getLDATBCshoptypeName() },
				{ { "SysConf" }, { "viewSysConfjson" }, { "query" }, {""},getLDATBCsysconfName() },
				{ { "SystemConf" }, { "viewSystemConfjson" }, { "query" }, {""},getLDATBCsystemconfName() },
				//Employee
					{ { "Sales" }, { "viewSalesjson" }, { "query" }, {""},getLDATBCsalesName() },
					{ { "TripGroup" }, { "viewTripGroupjson" }, { "query" }, {""},getLDATBCtripgroupName() },
					{ { "TripGroupMember" }, { "viewTripGroupMemberjson" }, { "query" }, {""},getLDATBCtripgroupmemberName() },
					{ { "Target" }, { "viewTargetjson" }, { "query" }, {""},getLDATBCtargetName() },
					{ { "Activity" }, { "viewActivityjson" }, { "query" }, {""},getLDATBCactivityName() },
					{ { "ARHeader" }, { "viewARHeaderjson" }, { "query" }, {""},getLDATBCarheaderName() },
					{ { "ARDetail" }, { "viewARDetailjson" }, { "query" }, {""},getLDATBCardetailName() },
					{ { "BottleHeader" }, { "viewBottleHeaderjson" }, { "query" }, {""},getLDATBCbottleheaderName() },
					{ { "BottleDetail" }, { "viewBottleDetailjson" }, { "query" }, {""},getLDATBCbottledetailName() },
					{ { "CaseStock" }, { "viewCaseStockjson" }, { "query" }, {""},getLDATBCcasestockName() },
					{ { "CaseInsuranceHeader" }, { "viewCaseInsuranceHeaderjson" }, { "query" }, {""},getLDATBCcaseinsuranceheaderName() },
					{ { "CaseInsuranceDetail" }, { "viewCaseInsuranceDetailjson" }, { "query" }, {""},getLDATBCcaseinsurancedetailName() },
					{ { "CountStkHeader" }, { "viewCountStkHeaderjson" }, { "query" }, {""},getLDATBCcountstkheaderName() },
					{ { "CountStkDetail" }, { "viewCountStkDetailjson" }, { "query" }, {""},getLDATBCcountstkdetailName() },
					{ { "CaseRefundHeader" }, { "viewCaseRefundHeaderjson" }, { "query" }, {""},getLDATBCcaserefundheaderName() },
					{ { "CaseRefundDetail" }, { "viewCaseRefundDetailjson" }, { "query" }, {""},getLDATBCcaserefunddetailName() },
					{ { "CustomerPurchase" }, { "viewCustomerPurchasejson" }, { "query" }, {""},getLDATBCcustomerpurchaseName() },
					{ { "CustomerStock" }, { "viewCustomerStockjson" }, { "query" }, {""},getLDATBCcustomerstockName() },
					{ { "ExpenseTransac" }, { "viewExpenseTransacjson" }, { "query" }, {""},getLDATBCexpensetransacName() },
					{ { "Outstanding" }, { "viewOutstandingjson" }, { "query" }, {""},getLDATBCoutstandingName() },
					{ { "OrderHistory" }, { "viewOrderHistoryjson" }, { "query" }, {""},getLDATBCorderhistoryName() },
					{ { "OrderHeader" }, { "viewOrderHeaderjson" }, { "query" }, {""},getLDATBCorderheaderName() },
					{ { "OrderDetail" }, { "viewOrderDetailjson" }, { "query" }, {""},getLDATBCorderdetailName() },
					{ { "OrderDetailCoupon" }, { "viewOrderDetailCouponjson" }, { "query" }, {""},getLDATBCorderdetailcouponName() },
					{ { "PaymentHeader" }, { "viewPaymentHeaderjson" }, { "query" }, {""},getLDATBCpaymentheaderName() },
					{ { "PaymentDetail" }, { "viewPaymentDetailjson" }, { "query" }, {""},getLDATBCpaymentdetailName() },
					{ { "RewardTransacHeader" }, { "viewRewardTransacHeaderjson" }, { "query" }, {""},getLDATBCrewardtransacheaderName() },
					{ { "RewardTransacDetail" }, { "viewRewardTransacDetailjson" }, { "query" }, {""},getLDATBCrewardtransacdetailName() },
					{ { "RewardPeriod" }, { "viewRewardPeriodjson" }, { "query" }, {""},getLDATBCrewardperiodName() },
					{ { "ReqHeader" }, { "viewReqHeaderjson" }, { "query" }, {""},getLDATBCreqheaderName() },
					{ { "ReqDetail" }, { "viewReqDetailjson" }, { "query" }, {""},getLDATBCreqdetailName() },
					{ { "SurveyMasterHeader" }, { "viewSurveyMasterHeaderjson" }, { "query" }, {""},getLDATBCsurveymasterheaderName() },
					{ { "SurveyMasterDetail" }, { "viewSurveyMasterDetailjson" }, { "query" }, {""},getLDATBCsurveymasterdetailName() },
					{ { "SurveyTransac" }, { "viewSurveyTransacjson" }, { "query" }, {""},getLDATBCsurveytransacName() },
					{ { "SalesOrderHistory" }, { "viewSalesOrderHistoryjson" }, { "query" }, {""},getLDATBCsalesorderhistoryName() },
					{ { "TripSchedule" }, { "viewTripSchedulejson" }, { "query" }, {""},getLDATBCtripscheduleName() },
					{ { "Transac_Header" }, { "viewTransac_Headerjson" }, { "query" }, {""},getLDATBCtransac_headerName() },
					{ { "Transac_Detail" }, { "viewTransac_Detailjson" }, { "query" }, {""},getLDATBCtransac_detailName() },
					{ { "TransMoneyHeader" }, { "viewTransMoneyHeaderjson" }, { "query" }, {""},getLDATBCtransmoneyheaderName() },
					{ { "TransMoneyDetail" }, { "viewTransMoneyDetailjson" }, { "query" }, {""},getLDATBCtransmoneydetailName() },
				//Item
				{ { "Class" }, { "viewClassjson" }, { "query" }, {""},getLDATBCclassName() },
				{ { "Category" }, { "viewCategoryjson" }, { "query" }, {""},getLDATBCcategoryName() },
				{ { "Item" }, { "viewItemjson" }, { "query" }, {""},getLDATBCitemName() },
				{ { "Unit" }, { "viewUnitjson" }, { "query" }, {""},getLDATBCunitName() },
				{ { "UnitOfGroup" }, { "viewUnitOfGroupjson" }, { "query" }, {""},getLDATBCunitofgroupName() },
				{ { "UnitOfItem" }, { "viewUnitOfItemjson" }, { "query" }, {""},getLDATBCunitofitemName() },
				{ { "StockOnVan" }, { "viewStockOnVanjson" }, { "query" }, {""},getLDATBCstockonvanName() },
				//Price Mix Promotion	
					{ { "GroupPrice" }, { "viewGroupPricejson" }, { "query" }, {""},getLDATBCgrouppriceName() },
					{ { "GroupPriceList" }, { "viewGroupPriceListjson" }, { "query" }, {""},getLDATBCgrouppricelistName() },
					{ { "Barcode" }, { "viewBarcodejson" }, { "query" }, {""},getLDATBCbarcodeName() },
					{ { "Mix" }, { "viewMixjson" }, { "query" }, {""},getLDATBCmixName() },
					{ { "MixItem" }, { "viewMixItemjson" }, { "query" }, {""},getLDATBCmixitemName() },
					{ { "CustomerPromotion" }, { "viewCustomerPromotionjson" }, { "query" }, {""},getLDATBCcustomerpromotionName() },
					{ { "CustPromotion" }, { "viewCustPromotionjson" }, { "query" }, {""},getLDATBCcustpromotionName() },
						{ { "PromHeader" }, { "viewPromHeaderjson" }, { "query" }, {""},getLDATBCpromheaderName() },
						{ { "PromGroup" }, { "viewPromGroupjson" }, { "query" }, {""},getLDATBCpromgroupName() },
						{ { "PromGroupItem" }, { "viewPromGroupItemjson" }, { "query" }, {""},getLDATBCpromgroupitemName() },
						{ { "PromItem" }, { "viewPromItemjson" }, { "query" }, {""},getLDATBCpromitemName() },
						{ { "PromPeriod" }, { "viewPromPeriodjson" }, { "query" }, {""},getLDATBCpromperiodName() },
						{ { "PromEffective" }, { "viewPromEffectivejson" }, { "query" }, {""},getLDATBCpromeffectiveName() },
						{ { "PromTargetHeader" }, { "viewPromTargetHeaderjson" }, { "query" }, {""},getLDATBCpromtargetheaderName() },
						{ { "PromTargetDetail" }, { "viewPromTargetDetailjson" }, { "query" }, {""},getLDATBCpromtargetdetailName() },
						{ { "PromTargetSales" }, { "viewPromTargetSalesjson" }, { "query" }, {""},getLDATBCpromtargetsalesName() },
						{ { "IssueType" }, { "viewIssueTypejson" }, { "query" }, {""},getLDATBCissuetypeName() },
						{ { "IssueMaster" }, { "viewIssueMasterjson" }, { "query" }, {""},getLDATBCissuemasterName() },
						{ { "CustomerIssue" }, { "viewCustomerIssuejson" }, { "query" }, {""},getLDATBCcustomerissueName() },
						{ { "CustStockHeader" }, { "viewCustStockHeaderjson" }, { "query" }, {""},getLDATBCcuststockheaderName() },
						{ { "CustStockDetail" }, { "viewCustStockDetailjson" }, { "query" }, {""},getLDATBCcuststockdetailName() },
						{ { "CustomerPhoto" }, { "viewCustomerPhotojson" }, { "query" }, {""},getLDATBCcustomerphotoName() },
						{ { "PromStep" }, { "viewPromStepjson" }, { "query" }, {""},getLDATBCpromstepName() },
						};
		
			
		// The outer and row arrays are built anew on every call, so a caller can change its copy
		// without touching later results. The same does not follow for the column arrays at
		// [i][4], which are whatever the getters return. Every getter also runs on each call, so
		// callers that need the table often should keep one result rather than call again.
		return tbwsname;
	}
	
	
}
