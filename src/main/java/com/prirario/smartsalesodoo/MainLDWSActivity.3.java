package com.prirario.smartsalesodoo;

import android.app.Activity;

/*
 * Static accessors that build web service table descriptors for the view and search calls.
 * Each descriptor holds the table name, the web service method name, the parameter names
 * and the result of the matching getLDATBC...Name() accessor.
 */
public class MainLDWSActivity extends Activity {

	/**
	 * Every descriptor in this class keeps the same four-row layout: row 0 holds the table name
	 * alone, row 1 the web service method name alone, row 2 the parameter names, and row 3 the
	 * column array from the matching getLDATBC...Name() accessor. Callers index these rows by
	 * position, so adding, removing or reordering a row here has to be done in all methods at
	 * once.
	 */
	public static final String[][] viewLDTBcountstkheaderName(){
		// A new array is built on each call, so a caller that writes into the outer array gets its
		// own copy. Row 3 is whatever getLDATBCcountstkheaderName() returns, though, and whether
		// that array is shared across calls is not settled here.
		String tbwsname[][] = { {"CountStkHeader"},
                				{"viewCountStkHeaderjson"},
                				{"query"},
								getLDATBCcountstkheaderName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBcountstkdetailName(){
		String tbwsname[][] = { {"CountStkDetail"},
                				{"viewCountStkDetailjson"},
                				{"query"},
								getLDATBCcountstkdetailName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBcaserefundheaderName(){
		String tbwsname[][] = { {"CaseRefundHeader"},
                				{"viewCaseRefundHeaderjson"},
                				{"query"},
								getLDATBCcaserefundheaderName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBcaserefunddetailName(){
		String tbwsname[][] = { {"CaseRefundDetail"},
                				{"viewCaseRefundDetailjson"},
                				{"query"},
								getLDATBCcaserefunddetailName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBcustomerpurchaseName(){
		String tbwsname[][] = { {"CustomerPurchase"},
                				{"viewCustomerPurchasejson"},
                				{"query"},
								getLDATBCcustomerpurchaseName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBcustomerstockName(){
		String tbwsname[][] = { {"CustomerStock"},
                				{"viewCustomerStockjson"},
                				{"query"},
								getLDATBCcustomerstockName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBdailysalesreportName(){
		String tbwsname[][] = { {"DailySalesReport"},
                				{"viewDailySalesReportjson"},
                				{"query"},
								getLDATBCdailysalesreportName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBdailystockName(){
		String tbwsname[][] = { {"DailyStock"},
                				{"viewDailyStockjson"},
                				{"query"},
								getLDATBCdailystockName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBexpensetransacName(){
		String tbwsname[][] = { {"ExpenseTransac"},
                				{"viewExpenseTransacjson"},
                				{"query"},
								getLDATBCexpensetransacName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBmonthlystkbalName(){
		String tbwsname[][] = { {"MonthlyStkBal"},
                				{"viewMonthlyStkBaljson"},
                				{"query"},
								getLDATBCmonthlystkbalName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBoutstandingName(){
		String tbwsname[][] = { {"Outstanding"},
                				{"viewOutstandingjson"},
                				{"query"},
								getLDATBCoutstandingName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBorderhistoryName(){
		String tbwsname[][] = { {"OrderHistory"},
                				{"viewOrderHistoryjson"},
                				{"query"},
								getLDATBCorderhistoryName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBorderheaderName(){
		String tbwsname[][] = { {"OrderHeader"},
                				{"viewOrderHeaderjson"},
                				{"query"},
								getLDATBCorderheaderName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBorderdetailName(){
		String tbwsname[][] = { {"OrderDetail"},
                				{"viewOrderDetailjson"},
                				{"query"},
								getLDATBCorderdetailName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBorderdetailcouponName(){
		String tbwsname[][] = { {"OrderDetailCoupon"},
                				{"viewOrderDetailCouponjson"},
                				{"query"},
								getLDATBCorderdetailcouponName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBpaymentheaderName(){
		String tbwsname[][] = { {"PaymentHeader"},
                				{"viewPaymentHeaderjson"},
                				{"query"},
								getLDATBCpaymentheaderName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBpaymentdetailName(){
		String tbwsname[][] = { {"PaymentDetail"},
                				{"viewPaymentDetailjson"},
                				{"query"},
								getLDATBCpaymentdetailName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBrewardtransacheaderName(){
		String tbwsname[][] = { {"RewardTransacHeader"},
                				{"viewRewardTransacHeaderjson"},
                				{"query"},
								getLDATBCrewardtransacheaderName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBrewardtransacdetailName(){
		String tbwsname[][] = { {"RewardTransacDetail"},
                				{"viewRewardTransacDetailjson"},
                				{"query"},
								getLDATBCrewardtransacdetailName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBrewardperiodName(){
		String tbwsname[][] = { {"RewardPeriod"},
                				{"viewRewardPeriodjson"},
                				{"query"},
								getLDATBCrewardperiodName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBreqheaderName(){
		String tbwsname[][] = { {"ReqHeader"},
                				{"viewReqHeaderjson"},
                				{"query"},
								getLDATBCreqheaderName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBreqdetailName(){
		String tbwsname[][] = { {"ReqDetail"},
                				{"viewReqDetailjson"},
                				{"query"},
								getLDATBCreqdetailName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBrewardheaderName(){
		String tbwsname[][] = { {"RewardHeader"},
                				{"viewRewardHeaderjson"},
                				{"query"},
								getLDATBCrewardheaderName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBrewarddetailName(){
		String tbwsname[][] = { {"RewardDetail"},
                				{"viewRewardDetailjson"},
                				{"query"},
								getLDATBCrewarddetailName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBsurveymasterheaderName(){
		String tbwsname[][] = { {"SurveyMasterHeader"},
                				{"viewSurveyMasterHeaderjson"},
                				{"query"},
								getLDATBCsurveymasterheaderName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBsurveymasterdetailName(){
		String tbwsname[][] = { {"SurveyMasterDetail"},
                				{"viewSurveyMasterDetailjson"},
                				{"query"},
								getLDATBCsurveymasterdetailName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBsurveytransacName(){
		String tbwsname[][] = { {"SurveyTransac"},
                				{"viewSurveyTransacjson"},
                				{"query"},
								getLDATBCsurveytransacName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBsummarypurchaseName(){
		String tbwsname[][] = { {"SummaryPurchase"},
                				{"viewSummaryPurchasejson"},
                				{"query"},
								getLDATBCsummarypurchaseName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBsalesorderhistoryName(){
		String tbwsname[][] = { {"SalesOrderHistory"},
                				{"viewSalesOrderHistoryjson"},
                				{"query"},
								getLDATBCsalesorderhistoryName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBstockonvanName(){
		String tbwsname[][] = { {"StockOnVan"},
                				{"viewStockOnVanjson"},
                				{"query"},
								getLDATBCstockonvanName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBtripscheduleName(){
		String tbwsname[][] = { {"TripSchedule"},
                				{"viewTripSchedulejson"},
                				{"query"},
								getLDATBCtripscheduleName()};
		return tbwsname;
	}
	/**
	 * The table name here has an underscore and mixed case, and the method name copies it exactly,
	 * which gives "viewTransac_Headerjson". If the case or the underscore is changed in one row
	 * and not the other, the two rows will no longer name the same table.
	 */
	public static final String[][] viewLDTBtransac_headerName(){
		String tbwsname[][] = { {"Transac_Header"},
                				{"viewTransac_Headerjson"},
                				{"query"},
								getLDATBCtransac_headerName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBtransac_detailName(){
		String tbwsname[][] = { {"Transac_Detail"},
                				{"viewTransac_Detailjson"},
                				{"query"},
								getLDATBCtransac_detailName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBtransmoneyheaderName(){
		String tbwsname[][] = { {"TransMoneyHeader"},
                				{"viewTransMoneyHeaderjson"},
                				{"query"},
								getLDATBCtransmoneyheaderName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBtransmoneydetailName(){
		String tbwsname[][] = { {"TransMoneyDetail"},
                				{"viewTransMoneyDetailjson"},
                				{"query"},
								getLDATBCtransmoneydetailName()};
		return tbwsname;
	}
	/**
	 * The name has two underscores, "Transac_Detail_Coupon", and the method name copies both of
	 * them. The accessor name only lowercases the letters and keeps the underscores.
	 */
	public static final String[][] viewLDTBtransac_detail_couponName(){
		String tbwsname[][] = { {"Transac_Detail_Coupon"},
                				{"viewTransac_Detail_Couponjson"},
                				{"query"},
								getLDATBCtransac_detail_couponName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBuserlogName(){
		// "UserLOG" keeps its capitals in both row 0 and row 1, so the method name is
		// "viewUserLOGjson" and not "viewUserLogjson".
		String tbwsname[][] = { {"UserLOG"},
                				{"viewUserLOGjson"},
                				{"query"},
								getLDATBCuserlogName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBclassName(){
		// The table name "Class" is an ordinary string here, and the method name "viewClassjson"
		// follows the same view rule as the others.
		String tbwsname[][] = { {"Class"},
                				{"viewClassjson"},
                				{"query"},
								getLDATBCclassName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBcategoryName(){
		String tbwsname[][] = { {"Category"},
                				{"viewCategoryjson"},
                				{"query"},
								getLDATBCcategoryName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBitemName(){
		String tbwsname[][] = { {"Item"},
                				{"viewItemjson"},
                				{"query"},
								getLDATBCitemName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBunitofitemName(){
		String tbwsname[][] = { {"UnitOfItem"},
                				{"viewUnitOfItemjson"},
                				{"query"},
								getLDATBCunitofitemName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBunitName(){
		String tbwsname[][] = { {"Unit"},
                				{"viewUnitjson"},
                				{"query"},
								getLDATBCunitName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBunitofgroupName(){
		String tbwsname[][] = { {"UnitOfGroup"},
                				{"viewUnitOfGroupjson"},
                				{"query"},
								getLDATBCunitofgroupName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBgrouppriceName(){
		String tbwsname[][] = { {"GroupPrice"},
                				{"viewGroupPricejson"},
                				{"query"},
								getLDATBCgrouppriceName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBgrouppricelistName(){
		String tbwsname[][] = { {"GroupPriceList"},
                				{"viewGroupPriceListjson"},
                				{"query"},
								getLDATBCgrouppricelistName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBbarcodeName(){
		String tbwsname[][] = { {"Barcode"},
                				{"viewBarcodejson"},
                				{"query"},
								getLDATBCbarcodeName()};
		return tbwsname;
	}
	/**
	 * "Mix" and "MixItem" below are separate descriptors that each have their own accessor. They
	 * differ only by the "Item" suffix, so it is easy to pick the wrong one when editing.
	 */
	public static final String[][] viewLDTBmixName(){
		String tbwsname[][] = { {"Mix"},
                				{"viewMixjson"},
                				{"query"},
								getLDATBCmixName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBmixitemName(){
		String tbwsname[][] = { {"MixItem"},
                				{"viewMixItemjson"},
                				{"query"},
								getLDATBCmixitemName()};
		return tbwsname;
	}
	/**
	 * "CustomerPromotion" and "CustPromotion" are two different table names, each with its own
	 * method name and accessor. Neither one stands in for the other.
	 */
	public static final String[][] viewLDTBcustomerpromotionName(){
		String tbwsname[][] = { {"CustomerPromotion"},
                				{"viewCustomerPromotionjson"},
                				{"query"},
								getLDATBCcustomerpromotionName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBcustpromotionName(){
		String tbwsname[][] = { {"CustPromotion"},
                				{"viewCustPromotionjson"},
                				{"query"},
								getLDATBCcustpromotionName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBpromheaderName(){
		String tbwsname[][] = { {"PromHeader"},
                				{"viewPromHeaderjson"},
                				{"query"},
								getLDATBCpromheaderName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBprompropertyName(){
		String tbwsname[][] = { {"PromProperty"},
                				{"viewPromPropertyjson"},
                				{"query"},
								getLDATBCprompropertyName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBpromgroupName(){
		String tbwsname[][] = { {"PromGroup"},
                				{"viewPromGroupjson"},
                				{"query"},
								getLDATBCpromgroupName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBpromgroupitemName(){
		String tbwsname[][] = { {"PromGroupItem"},
                				{"viewPromGroupItemjson"},
                				{"query"},
								getLDATBCpromgroupitemName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBpromitemName(){
		String tbwsname[][] = { {"PromItem"},
                				{"viewPromItemjson"},
                				{"query"},
								getLDATBCpromitemName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBpromperiodName(){
		String tbwsname[][] = { {"PromPeriod"},
                				{"viewPromPeriodjson"},
                				{"query"},
								getLDATBCpromperiodName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBpromeffectiveName(){
		String tbwsname[][] = { {"PromEffective"},
                				{"viewPromEffectivejson"},
                				{"query"},
								getLDATBCpromeffectiveName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBpromtargetheaderName(){
		String tbwsname[][] = { {"PromTargetHeader"},
                				{"viewPromTargetHeaderjson"},
                				{"query"},
								getLDATBCpromtargetheaderName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBpromtargetdetailName(){
		String tbwsname[][] = { {"PromTargetDetail"},
                				{"viewPromTargetDetailjson"},
                				{"query"},
								getLDATBCpromtargetdetailName()};
		return tbwsname;
	}
	public static final String[][] viewLDTBpromtargetsalesName(){
		String tbwsname[][] = { {"PromTargetSales"},
                				{"viewPromTargetSalesjson"},
                				{"query"},
								getLDATBCpromtargetsalesName()};
		return tbwsname;
	}
	/**
	 * This is the last view descriptor. From here on the methods build search descriptors, which
	 * use "search" in front of the method name and take two parameters.
	 */
	public static final String[][] viewLDTBpromstepName(){
		String tbwsname[][] = { {"PromStep"},
                				{"viewPromStepjson"},
                				{"query"},
								getLDATBCpromstepName()};
		return tbwsname;
	}
	/**
	 * Search descriptors differ from view descriptors only in rows 1 and 2. Row 1 uses the
	 * "search" prefix, giving "searchCashDiscjson". Row 2 has the two parameters "query" and
	 * "paramcon", in that order.
	 */
	public static final String[][] searchLDTBcashdiscName(){
		// Row 0 is still a one-element array holding the table name, so a caller reads it at
		// [0][0] for view and search descriptors alike.
		String tbwsname[][] = { {"CashDisc"},
                				{"searchCashDiscjson"},
                				{"query","paramcon"},
								getLDATBCcashdiscName()};
		return tbwsname;
	}
	public static final String[][] searchLDTBdiscseqheaderName(){
		String tbwsname[][] = { {"DiscSeqHeader"},
                				{"searchDiscSeqHeaderjson"},
                				{"query","paramcon"},
								getLDATBCdiscseqheaderName()};
		return tbwsname;
	}
	public static final String[][] searchLDTBdiscseqdetailName(){
		String tbwsname[][] = { {"DiscSeqDetail"},
                				{"searchDiscSeqDetailjson"},
                				{"query","paramcon"},
								getLDATBCdiscseqdetailName()};
		return tbwsname;
	}
	public static final String[][] searchLDTBcompanyName(){
		String tbwsname[][] = { {"Company"},
                				{"searchCompanyjson"},
                				{"query","paramcon"},
								getLDATBCcompanyName()};
		return tbwsname;
	}
	public static final String[][] searchLDTBregionName(){
		String tbwsname[][] = { {"Region"},
                				{"searchRegionjson"},
                				{"query","paramcon"},
								getLDATBCregionName()};
		return tbwsname;
	}
	public static final String[][] searchLDTBareaName(){
		String tbwsname[][] = { {"Area"},
                				{"searchAreajson"},
                				{"query","paramcon"},
								getLDATBCareaName()};
		return tbwsname;
	}
	public static final String[][] searchLDTBbranchName(){
		String tbwsname[][] = { {"Branch"},
                				{"searchBranchjson"},
                				{"query","paramcon"},
								getLDATBCbranchName()};
		return tbwsname;
	}
	public static final String[][] searchLDTBvanName(){
		String tbwsname[][] = { {"Van"},
                				{"searchVanjson"},
                				{"query","paramcon"},
								getLDATBCvanName()};
		return tbwsname;
	}
	public static final String[][] searchLDTBprovinceName(){
		String tbwsname[][] = { {"Province"},
                				{"searchProvincejson"},
                				{"query","paramcon"},
								getLDATBCprovinceName()};
		return tbwsname;
	}
	public static final String[][] searchLDTBamphurName(){
		String tbwsname[][] = { {"Amphur"},
                				{"searchAmphurjson"},
                				{"query","paramcon"},
								getLDATBCamphurName()};
		return tbwsname;
	}
	public static final String[][] searchLDTBattributetableName(){
		String tbwsname[][] = { {"AttributeTable"},
                				{"searchAttributeTablejson"},
                				{"query","paramcon"},
								getLDATBCattributetableName()};
		return tbwsname;
	}
	public static final String[][] searchLDTBattributedataName(){
		String tbwsname[][] = { {"AttributeData"},
                				{"searchAttributeDatajson"},
                				{"query","paramcon"},
								getLDATBCattributedataName()};
		return tbwsname;
	}
	public static final String[][] searchLDTBbudgetName(){
		String tbwsname[][] = { {"Budget"},
                				{"searchBudgetjson"},
                				{"query","paramcon"},
								getLDATBCbudgetName()};
		return tbwsname;
	}
	public static final String[][] searchLDTBbroadcastName(){
		// The table name is "BroadCast" with a capital C, and the method name keeps that, giving
		// "searchBroadCastjson". The accessor name is all lowercase, getLDATBCbroadcastName().
		String tbwsname[][] = { {"BroadCast"},
                				{"searchBroadCastjson"},
                				{"query","paramcon"},
								getLDATBCbroadcastName()};
		return tbwsname;
	}
	public static final String[][] searchLDTBbankName(){
		String tbwsname[][] = { {"Bank"},
                				{"searchBankjson"},
                				{"query","paramcon"},
								getLDATBCbankName()};
		return tbwsname;
	}
	public static final String[][] searchLDTBcustomerattributeName(){
		String tbwsname[][] = { {"CustomerAttribute"},
                				{"searchCustomerAttributejson"},
                				{"query","paramcon"},
								getLDATBCcustomerattributeName()};
		return tbwsname;
	}
	/**
	 * "CustOneTime" keeps its mixed case in the method name "searchCustOneTimejson". Only the
	 * accessor name is lowercased.
	 */
	public static final String[][] searchLDTBcustonetimeName(){
		String tbwsname[][] = { {"CustOneTime"},
                				{"searchCustOneTimejson"},
                				{"query","paramcon"},
								getLDATBCcustonetimeName()};
		return tbwsname;
	}
	public static final String[][] searchLDTBcouponName(){
		String tbwsname[][] = { {"Coupon"},
                				{"searchCouponjson"},
                				{"query","paramcon"},
								getLDATBCcouponName()};
		return tbwsname;
	}
	/**
	 * "Customer" and "CustomerAddress" below are separate descriptors with separate accessors.
	 * Each one's row 3 gives the columns of its own table only.
	 */
	public static final String[][] searchLDTBcustomerName(){
		String tbwsname[][] = { {"Customer"},
                				{"searchCustomerjson"},
                				{"query","paramcon"},
								getLDATBCcustomerName()};
		return tbwsname;
	}
	public static final String[][] searchLDTBcustomeraddressName(){
		String tbwsname[][] = { {"CustomerAddress"},
                				{"searchCustomerAddressjson"},
                				{"query","paramcon"},
								getLDATBCcustomeraddressName()};
		return tbwsname;
	}
	public static final String[][] searchLDTBempofbranchName(){
		String tbwsname[][] = { {"EmpOfBranch"},
                				{"searchEmpOfBranchjson"},
                				{"query","paramcon"},
								getLDATBCempofbranchName()};
		return tbwsname;
	}
	public static final String[][] searchLDTBexpensemasterName(){
		String tbwsname[][] = { {"ExpenseMaster"},
                				{"searchExpenseMasterjson"},
                				{"query","paramcon"},
								getLDATBCexpensemasterName()};
		return tbwsname;
	}
	public static final String[][] searchLDTBemployeeName(){
		String tbwsname[][] = { {"Employee"},
                				{"searchEmployeejson"},
                				{"query","paramcon"},
								getLDATBCemployeeName()};
		return tbwsname;
	}
	public static final String[][] searchLDTBgroupaccountName(){
		String tbwsname[][] = { {"GroupAccount"},
                				{"searchGroupAccountjson"},
                				{"query","paramcon"},
								getLDATBCgroupaccountName()};
		return tbwsname;
	}
	public static final String[][] searchLDTBgrouppermissionName(){
		String tbwsname[][] = { {"GroupPermission"},
                				{"searchGroupPermissionjson"},
                				{"query","paramcon"},
								getLDATBCgrouppermissionName()};
		return tbwsname;
	}
	/**
	 * "LicensePDA" keeps the upper-case "PDA" in both row 0 and the method name
	 * "searchLicensePDAjson". The accessor name lowercases it to getLDATBClicensepdaName().
	 */
	public static final String[][] searchLDTBlicensepdaName(){
		String tbwsname[][] = { {"LicensePDA"},
                				{"searchLicensePDAjson"},
                				{"query","paramcon"},
								getLDATBClicensepdaName()};
		return tbwsname;
	}
	public static final String[][] searchLDTBpositionName(){
		String tbwsname[][] = { {"Position"},
                				{"searchPositionjson"},
                				{"query","paramcon"},
								getLDATBCpositionName()};
		return tbwsname;
	}
	public static final String[][] searchLDTBperiodName(){
		String tbwsname[][] = { {"Period"},
                				{"searchPeriodjson"},
                				{"query","paramcon"},
								getLDATBCperiodName()};
		return tbwsname;
	}
	/**
	 * "RefundType" and "RefundHeader" below are search descriptors, while "CaseRefundHeader" and
	 * "CaseRefundDetail" above are view descriptors. The refund tables are therefore called
	 * through different method prefixes and with different parameter counts.
	 */
	public static final String[][] searchLDTBrefundtypeName(){
		String tbwsname[][] = { {"RefundType"},
                				{"searchRefundTypejson"},
                				{"query","paramcon"},
								getLDATBCrefundtypeName()};
		return tbwsname;
	}
	/**
	 * This is the last search descriptor. A new table is added by copying either the view pattern,
	 * with one "query" parameter, or this search pattern, with "query" and "paramcon", and by
	 * making sure a matching getLDATBC...Name() accessor exists.
	 */
	public static final String[][] searchLDTBrefundheaderName(){
		String tbwsname[][] = { {"RefundHeader"},
                				{"searchRefundHeaderjson"},
                				{"query","paramcon"},
								getLDATBCrefundheaderName()};
		return tbwsname;
	}
}
