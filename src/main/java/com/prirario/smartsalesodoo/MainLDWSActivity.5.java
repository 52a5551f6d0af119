package com.prirario.smartsalesodoo;

import android.app.Activity;

/**
 * Holds static builders only; none of them touch Activity state, so they can be called without an
 * instance. Every builder returns the same four-row layout, and callers depend on those row
 * positions. Keep the order (table name, method name, parameter label, fourth row) when adding a
 * new table.
 */
public class MainLDWSActivity extends Activity {

	/**
	 * Row 0 is the table name, row 1 is the method string formed from the "check" prefix, the
	 * table name and "json", row 2 is the literal "new_param", and row 3 is whatever the matching
	 * getLDATBC method returns. For "ShopType" the method string is "checkShopTypejson".
	 */
	public static final String[][] checkLDTBshoptypeName() {
		// The rows are jagged: rows 0 to 2 always hold exactly one element, while row 3 takes the
		// length of the returned array. Callers must not assume all rows have the same length.
		final String[][] tbwsname = {
				{ "ShopType" },
				{ "checkShopTypejson" },
				{ "new_param" },
				getLDATBCshoptypeName() };
		// A new outer array is built on every call, so a caller that edits the result does not
		// affect later calls. Row 3 is the array returned by the helper itself, not a copy of it.
		return tbwsname;

	}
	
	/**
	 * "SysConf" and "SystemConf" (next method) are separate entries, each with its own method
	 * string and fourth row. Keep them apart.
	 */
	public static final String[][] checkLDTBsysconfName() {
		final String[][] tbwsname = {
				{ "SysConf" },
				{ "checkSysConfjson" },
				{ "new_param" },
				getLDATBCsysconfName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBsystemconfName() {
		final String[][] tbwsname = {
				{ "SystemConf" },
				{ "checkSystemConfjson" },
				{ "new_param" },
				getLDATBCsystemconfName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBsalesName() {
		final String[][] tbwsname = {
				{ "Sales" },
				{ "checkSalesjson" },
				{ "new_param" },
				getLDATBCsalesName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBtaxName() {
		final String[][] tbwsname = {
				{ "Tax" },
				{ "checkTaxjson" },
				{ "new_param" },
				getLDATBCtaxName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBtripgroupName() {
		final String[][] tbwsname = {
				{ "TripGroup" },
				{ "checkTripGroupjson" },
				{ "new_param" },
				getLDATBCtripgroupName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBtripgroupmemberName() {
		final String[][] tbwsname = {
				{ "TripGroupMember" },
				{ "checkTripGroupMemberjson" },
				{ "new_param" },
				getLDATBCtripgroupmemberName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBtaskprogramName() {
		final String[][] tbwsname = {
				{ "TaskProgram" },
				{ "checkTaskProgramjson" },
				{ "new_param" },
				getLDATBCtaskprogramName() };
		return tbwsname;

	}
	
	/**
	 * The table name here is "Target". It is a different entry from the "PromTarget..." tables
	 * further down.
	 */
	public static final String[][] checkLDTBtargetName() {
		final String[][] tbwsname = {
				{ "Target" },
				{ "checkTargetjson" },
				{ "new_param" },
				getLDATBCtargetName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBuseraccountName() {
		final String[][] tbwsname = {
				{ "UserAccount" },
				{ "checkUserAccountjson" },
				{ "new_param" },
				getLDATBCuseraccountName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBactivityName() {
		final String[][] tbwsname = {
				{ "Activity" },
				{ "checkActivityjson" },
				{ "new_param" },
				getLDATBCactivityName() };
		return tbwsname;

	}
	
	/**
	 * The header and detail tables in this file come as neighbouring pairs, each pair with its own
	 * builder. Nothing here ties one to the other; any ordering between them is up to the caller.
	 */
	public static final String[][] checkLDTBarheaderName() {
		final String[][] tbwsname = {
				{ "ARHeader" },
				{ "checkARHeaderjson" },
				{ "new_param" },
				getLDATBCarheaderName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBardetailName() {
		final String[][] tbwsname = {
				{ "ARDetail" },
				{ "checkARDetailjson" },
				{ "new_param" },
				getLDATBCardetailName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBbottleheaderName() {
		final String[][] tbwsname = {
				{ "BottleHeader" },
				{ "checkBottleHeaderjson" },
				{ "new_param" },
				getLDATBCbottleheaderName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBbottledetailName() {
		final String[][] tbwsname = {
				{ "BottleDetail" },
				{ "checkBottleDetailjson" },
				{ "new_param" },
				getLDATBCbottledetailName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBcasestockName() {
		final String[][] tbwsname = {
				{ "CaseStock" },
				{ "checkCaseStockjson" },
				{ "new_param" },
				getLDATBCcasestockName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBcaseinsuranceheaderName() {
		final String[][] tbwsname = {
				{ "CaseInsuranceHeader" },
				{ "checkCaseInsuranceHeaderjson" },
				{ "new_param" },
				getLDATBCcaseinsuranceheaderName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBcaseinsurancedetailName() {
		final String[][] tbwsname = {
				{ "CaseInsuranceDetail" },
				{ "checkCaseInsuranceDetailjson" },
				{ "new_param" },
				getLDATBCcaseinsurancedetailName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBcountstkheaderName() {
		final String[][] tbwsname = {
				{ "CountStkHeader" },
				{ "checkCountStkHeaderjson" },
				{ "new_param" },
				getLDATBCcountstkheaderName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBcountstkdetailName() {
		final String[][] tbwsname = {
				{ "CountStkDetail" },
				{ "checkCountStkDetailjson" },
				{ "new_param" },
				getLDATBCcountstkdetailName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBcaserefundheaderName() {
		final String[][] tbwsname = {
				{ "CaseRefundHeader" },
				{ "checkCaseRefundHeaderjson" },
				{ "new_param" },
				getLDATBCcaserefundheaderName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBcaserefunddetailName() {
		final String[][] tbwsname = {
				{ "CaseRefundDetail" },
				{ "checkCaseRefundDetailjson" },
				{ "new_param" },
				getLDATBCcaserefunddetailName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBcustomerpurchaseName() {
		final String[][] tbwsname = {
				{ "CustomerPurchase" },
				{ "checkCustomerPurchasejson" },
				{ "new_param" },
				getLDATBCcustomerpurchaseName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBcustomerstockName() {
		final String[][] tbwsname = {
				{ "CustomerStock" },
				{ "checkCustomerStockjson" },
				{ "new_param" },
				getLDATBCcustomerstockName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBdailysalesreportName() {
		final String[][] tbwsname = {
				{ "DailySalesReport" },
				{ "checkDailySalesReportjson" },
				{ "new_param" },
				getLDATBCdailysalesreportName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBdailystockName() {
		final String[][] tbwsname = {
				{ "DailyStock" },
				{ "checkDailyStockjson" },
				{ "new_param" },
				getLDATBCdailystockName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBexpensetransacName() {
		final String[][] tbwsname = {
				{ "ExpenseTransac" },
				{ "checkExpenseTransacjson" },
				{ "new_param" },
				getLDATBCexpensetransacName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBmonthlystkbalName() {
		final String[][] tbwsname = {
				{ "MonthlyStkBal" },
				{ "checkMonthlyStkBaljson" },
				{ "new_param" },
				getLDATBCmonthlystkbalName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBoutstandingName() {
		final String[][] tbwsname = {
				{ "Outstanding" },
				{ "checkOutstandingjson" },
				{ "new_param" },
				getLDATBCoutstandingName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBorderhistoryName() {
		final String[][] tbwsname = {
				{ "OrderHistory" },
				{ "checkOrderHistoryjson" },
				{ "new_param" },
				getLDATBCorderhistoryName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBorderheaderName() {
		final String[][] tbwsname = {
				{ "OrderHeader" },
				{ "checkOrderHeaderjson" },
				{ "new_param" },
				getLDATBCorderheaderName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBorderdetailName() {
		final String[][] tbwsname = {
				{ "OrderDetail" },
				{ "checkOrderDetailjson" },
				{ "new_param" },
				getLDATBCorderdetailName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBorderdetailcouponName() {
		final String[][] tbwsname = {
				{ "OrderDetailCoupon" },
				{ "checkOrderDetailCouponjson" },
				{ "new_param" },
				getLDATBCorderdetailcouponName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBpaymentheaderName() {
		final String[][] tbwsname = {
				{ "PaymentHeader" },
				{ "checkPaymentHeaderjson" },
				{ "new_param" },
				getLDATBCpaymentheaderName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBpaymentdetailName() {
		final String[][] tbwsname = {
				{ "PaymentDetail" },
				{ "checkPaymentDetailjson" },
				{ "new_param" },
				getLDATBCpaymentdetailName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBrewardtransacheaderName() {
		final String[][] tbwsname = {
				{ "RewardTransacHeader" },
				{ "checkRewardTransacHeaderjson" },
				{ "new_param" },
				getLDATBCrewardtransacheaderName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBrewardtransacdetailName() {
		final String[][] tbwsname = {
				{ "RewardTransacDetail" },
				{ "checkRewardTransacDetailjson" },
				{ "new_param" },
				getLDATBCrewardtransacdetailName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBrewardperiodName() {
		final String[][] tbwsname = {
				{ "RewardPeriod" },
				{ "checkRewardPeriodjson" },
				{ "new_param" },
				getLDATBCrewardperiodName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBreqheaderName() {
		final String[][] tbwsname = {
				{ "ReqHeader" },
				{ "checkReqHeaderjson" },
				{ "new_param" },
				getLDATBCreqheaderName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBreqdetailName() {
		final String[][] tbwsname = {
				{ "ReqDetail" },
				{ "checkReqDetailjson" },
				{ "new_param" },
				getLDATBCreqdetailName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBrewardheaderName() {
		final String[][] tbwsname = {
				{ "RewardHeader" },
				{ "checkRewardHeaderjson" },
				{ "new_param" },
				getLDATBCrewardheaderName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBrewarddetailName() {
		final String[][] tbwsname = {
				{ "RewardDetail" },
				{ "checkRewardDetailjson" },
				{ "new_param" },
				getLDATBCrewarddetailName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBsurveymasterheaderName() {
		final String[][] tbwsname = {
				{ "SurveyMasterHeader" },
				{ "checkSurveyMasterHeaderjson" },
				{ "new_param" },
				getLDATBCsurveymasterheaderName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBsurveymasterdetailName() {
		final String[][] tbwsname = {
				{ "SurveyMasterDetail" },
				{ "checkSurveyMasterDetailjson" },
				{ "new_param" },
				getLDATBCsurveymasterdetailName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBsurveytransacName() {
		final String[][] tbwsname = {
				{ "SurveyTransac" },
				{ "checkSurveyTransacjson" },
				{ "new_param" },
				getLDATBCsurveytransacName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBsummarypurchaseName() {
		final String[][] tbwsname = {
				{ "SummaryPurchase" },
				{ "checkSummaryPurchasejson" },
				{ "new_param" },
				getLDATBCsummarypurchaseName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBsalesorderhistoryName() {
		final String[][] tbwsname = {
				{ "SalesOrderHistory" },
				{ "checkSalesOrderHistoryjson" },
				{ "new_param" },
				getLDATBCsalesorderhistoryName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBstockonvanName() {
		final String[][] tbwsname = {
				{ "StockOnVan" },
				{ "checkStockOnVanjson" },
				{ "new_param" },
				getLDATBCstockonvanName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBtripscheduleName() {
		final String[][] tbwsname = {
				{ "TripSchedule" },
				{ "checkTripSchedulejson" },
				{ "new_param" },
				getLDATBCtripscheduleName() };
		return tbwsname;

	}
	
	/**
	 * Underscores are kept exactly as written in both the table name and the method string, giving
	 * "checkTransac_Headerjson". The method string must match this casing and punctuation
	 * character for character.
	 */
	public static final String[][] checkLDTBtransac_headerName() {
		final String[][] tbwsname = {
				{ "Transac_Header" },
				{ "checkTransac_Headerjson" },
				{ "new_param" },
				getLDATBCtransac_headerName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBtransac_detailName() {
		final String[][] tbwsname = {
				{ "Transac_Detail" },
				{ "checkTransac_Detailjson" },
				{ "new_param" },
				getLDATBCtransac_detailName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBtransmoneyheaderName() {
		final String[][] tbwsname = {
				{ "TransMoneyHeader" },
				{ "checkTransMoneyHeaderjson" },
				{ "new_param" },
				getLDATBCtransmoneyheaderName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBtransmoneydetailName() {
		final String[][] tbwsname = {
				{ "TransMoneyDetail" },
				{ "checkTransMoneyDetailjson" },
				{ "new_param" },
				getLDATBCtransmoneydetailName() };
		return tbwsname;

	}
	
	/**
	 * The method string keeps both underscores and the capitals: "checkTransac_Detail_Couponjson".
	 */
	public static final String[][] checkLDTBtransac_detail_couponName() {
		final String[][] tbwsname = {
				{ "Transac_Detail_Coupon" },
				{ "checkTransac_Detail_Couponjson" },
				{ "new_param" },
				getLDATBCtransac_detail_couponName() };
		return tbwsname;

	}
	
	/**
	 * Note the upper-case "LOG" in the table name and in "checkUserLOGjson". The method name alone
	 * is lower-case; do not normalise the strings to match it.
	 */
	public static final String[][] checkLDTBuserlogName() {
		final String[][] tbwsname = {
				{ "UserLOG" },
				{ "checkUserLOGjson" },
				{ "new_param" },
				getLDATBCuserlogName() };
		return tbwsname;

	}
	
	/**
	 * The table name is the plain word "Class". It is only string data here and has no link to
	 * java.lang.Class.
	 */
	public static final String[][] checkLDTBclassName() {
		final String[][] tbwsname = {
				{ "Class" },
				{ "checkClassjson" },
				{ "new_param" },
				getLDATBCclassName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBcategoryName() {
		final String[][] tbwsname = {
				{ "Category" },
				{ "checkCategoryjson" },
				{ "new_param" },
				getLDATBCcategoryName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBitemName() {
		final String[][] tbwsname = {
				{ "Item" },
				{ "checkItemjson" },
				{ "new_param" },
				getLDATBCitemName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBunitofitemName() {
		final String[][] tbwsname = {
				{ "UnitOfItem" },
				{ "checkUnitOfItemjson" },
				{ "new_param" },
				getLDATBCunitofitemName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBunitName() {
		final String[][] tbwsname = {
				{ "Unit" },
				{ "checkUnitjson" },
				{ "new_param" },
				getLDATBCunitName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBunitofgroupName() {
		final String[][] tbwsname = {
				{ "UnitOfGroup" },
				{ "checkUnitOfGroupjson" },
				{ "new_param" },
				getLDATBCunitofgroupName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBgrouppriceName() {
		final String[][] tbwsname = {
				{ "GroupPrice" },
				{ "checkGroupPricejson" },
				{ "new_param" },
				getLDATBCgrouppriceName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBgrouppricelistName() {
		final String[][] tbwsname = {
				{ "GroupPriceList" },
				{ "checkGroupPriceListjson" },
				{ "new_param" },
				getLDATBCgrouppricelistName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBbarcodeName() {
		final String[][] tbwsname = {
				{ "Barcode" },
				{ "checkBarcodejson" },
				{ "new_param" },
				getLDATBCbarcodeName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBmixName() {
		final String[][] tbwsname = {
				{ "Mix" },
				{ "checkMixjson" },
				{ "new_param" },
				getLDATBCmixName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBmixitemName() {
		final String[][] tbwsname = {
				{ "MixItem" },
				{ "checkMixItemjson" },
				{ "new_param" },
				getLDATBCmixitemName() };
		return tbwsname;

	}
	
	/**
	 * "CustomerPromotion" and "CustPromotion" (next method) are distinct entries with different
	 * method strings. Do not merge them.
	 */
	public static final String[][] checkLDTBcustomerpromotionName() {
		final String[][] tbwsname = {
				{ "CustomerPromotion" },
				{ "checkCustomerPromotionjson" },
				{ "new_param" },
				getLDATBCcustomerpromotionName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBcustpromotionName() {
		final String[][] tbwsname = {
				{ "CustPromotion" },
				{ "checkCustPromotionjson" },
				{ "new_param" },
				getLDATBCcustpromotionName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBpromheaderName() {
		final String[][] tbwsname = {
				{ "PromHeader" },
				{ "checkPromHeaderjson" },
				{ "new_param" },
				getLDATBCpromheaderName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBprompropertyName() {
		final String[][] tbwsname = {
				{ "PromProperty" },
				{ "checkPromPropertyjson" },
				{ "new_param" },
				getLDATBCprompropertyName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBpromgroupName() {
		final String[][] tbwsname = {
				{ "PromGroup" },
				{ "checkPromGroupjson" },
				{ "new_param" },
				getLDATBCpromgroupName() };
		return tbwsname;

	}

	public static final String[][] checkLDTBpromgroupitemName() {
		final String[][] tbwsname = {
				{ "PromGroupItem" },
				{ "checkPromGroupItemjson" },
				{ "new_param" },
				getLDATBCpromgroupitemName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBpromitemName() {
		final String[][] tbwsname = {
				{ "PromItem" },
				{ "checkPromItemjson" },
				{ "new_param" },
				getLDATBCpromitemName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBpromperiodName() {
		final String[][] tbwsname = {
				{ "PromPeriod" },
				{ "checkPromPeriodjson" },
				{ "new_param" },
				getLDATBCpromperiodName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBpromeffectiveName() {
		final String[][] tbwsname = {
				{ "PromEffective" },
				{ "checkPromEffectivejson" },
				{ "new_param" },
				getLDATBCpromeffectiveName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBpromtargetheaderName() {
		final String[][] tbwsname = {
				{ "PromTargetHeader" },
				{ "checkPromTargetHeaderjson" },
				{ "new_param" },
				getLDATBCpromtargetheaderName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBpromtargetdetailName() {
		final String[][] tbwsname = {
				{ "PromTargetDetail" },
				{ "checkPromTargetDetailjson" },
				{ "new_param" },
				getLDATBCpromtargetdetailName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBpromtargetsalesName() {
		final String[][] tbwsname = {
				{ "PromTargetSales" },
				{ "checkPromTargetSalesjson" },
				{ "new_param" },
				getLDATBCpromtargetsalesName() };
		return tbwsname;

	}
	
	public static final String[][] checkLDTBpromstepName() {
		final String[][] tbwsname = {
				{ "PromStep" },
				{ "checkPromStepjson" },
				{ "new_param" },
				getLDATBCpromstepName() };
		return tbwsname;

	}
	
	/**
	 * From this point on, the builders put a "delete" prefix in row 1 instead of "check", for
	 * example "deleteCashDiscjson". The other three rows follow the same layout as above. Choosing
	 * between a check builder and a delete builder changes only that one string.
	 */
	public static final String[][] deleteLDTBcashdiscName() {
		final String[][] tbwsname = {
				{ "CashDisc" },
				{ "deleteCashDiscjson" },
				{ "new_param" },
				getLDATBCcashdiscName() };
		return tbwsname;

	}
	
	public static final String[][] deleteLDTBdiscseqheaderName() {
		final String[][] tbwsname = {
				{ "DiscSeqHeader" },
				{ "deleteDiscSeqHeaderjson" },
				{ "new_param" },
				getLDATBCdiscseqheaderName() };
		return tbwsname;

	}
	
	public static final String[][] deleteLDTBdiscseqdetailName() {
		final String[][] tbwsname = {
				{ "DiscSeqDetail" },
				{ "deleteDiscSeqDetailjson" },
				{ "new_param" },
				getLDATBCdiscseqdetailName() };
		return tbwsname;

	}
	
	public static final String[][] deleteLDTBcompanyName() {
		final String[][] tbwsname = {
				{ "Company" },
				{ "deleteCompanyjson" },
				{ "new_param" },
				getLDATBCcompanyName() };
		return tbwsname;

	}
	
	public static final String[][] deleteLDTBregionName() {
		final String[][] tbwsname = {
				{ "Region" },
				{ "deleteRegionjson" },
				{ "new_param" },
				getLDATBCregionName() };
		return tbwsname;

	}
	
	public static final String[][] deleteLDTBareaName() {
		final String[][] tbwsname = {
				{ "Area" },
				{ "deleteAreajson" },
				{ "new_param" },
				getLDATBCareaName() };
		return tbwsname;

	}
	
	public static final String[][] deleteLDTBbranchName() {
		final String[][] tbwsname = {
				{ "Branch" },
				{ "deleteBranchjson" },
				{ "new_param" },
				getLDATBCbranchName() };
		return tbwsname;

	}
	
	public static final String[][] deleteLDTBvanName() {
		final String[][] tbwsname = {
				{ "Van" },
				{ "deleteVanjson" },
				{ "new_param" },
				getLDATBCvanName() };
		return tbwsname;

	}
	
	public static final String[][] deleteLDTBprovinceName() {
		final String[][] tbwsname = {
				{ "Province" },
				{ "deleteProvincejson" },
				{ "new_param" },
				getLDATBCprovinceName() };
		return tbwsname;

	}
	
	/**
	 * "Amphur" is used as written in both the table name and the method string "deleteAmphurjson".
	 */
	public static final String[][] deleteLDTBamphurName() {
		final String[][] tbwsname = {
				{ "Amphur" },
				{ "deleteAmphurjson" },
				{ "new_param" },
				getLDATBCamphurName() };
		return tbwsname;

	}
	
	/**
	 * This is the last of the delete builders. A new delete entry needs the same four rows, with
	 * the table name repeated between "delete" and "json" in row 1.
	 */
	public static final String[][] deleteLDTBattributetableName() {
		final String[][] tbwsname = {
				{ "AttributeTable" },
				{ "deleteAttributeTablejson" },
				{ "new_param" },
				getLDATBCattributetableName() };
		return tbwsname;

	}
	
}
