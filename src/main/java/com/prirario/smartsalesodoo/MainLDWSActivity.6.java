package com.prirario.smartsalesodoo;

import android.app.Activity;

// Static helpers that each return a table descriptor for deleting one database table:
// the table name, the delete action name, a parameter name, and the matching
// table-name lookup.
public class MainLDWSActivity extends Activity {

	/**
	 * Every method here returns the same shape: a jagged array of four rows, where rows 0 to 2
	 * each hold exactly one string and row 3 is whatever array the matching getLDATBC method
	 * returns. Callers read the rows by position, so the row order must stay table name, delete
	 * action, parameter name, then the lookup row. Inserting or swapping a row shifts every index
	 * a caller relies on.
	 */
	public static final String[][] deleteLDTBattributedataName() {
		// The action name is always "delete" plus the table name exactly as written in row 0, plus
		// "json". Renaming the table in row 0 without changing row 1, or the reverse, makes the
		// two disagree.
		String tbwsname[][] = { { "AttributeData" },
				{ "deleteAttributeDatajson" }, { "new_param" },
				getLDATBCattributedataName() };
		// A new outer array and new single-element rows are built on every call. A caller that
		// writes into rows 0 to 2 changes only its own copy, but row 3 may still be shared with
		// other callers of the getter.
		return tbwsname;
	}

	/**
	 * Same four-row layout as every other method in this class, for the Budget table.
	 */
	public static final String[][] deleteLDTBbudgetName() {
		String tbwsname[][] = { { "Budget" }, { "deleteBudgetjson" },
				{ "new_param" }, getLDATBCbudgetName() };
		return tbwsname;
	}

	/**
	 * The table name here is spelled "BroadCast" with a capital C. The action name in the next row
	 * follows that spelling, so any lookup by name must match the capitals exactly.
	 */
	public static final String[][] deleteLDTBbroadcastName() {
		String tbwsname[][] = { { "BroadCast" },
				{ "deleteBroadCastjson" }, { "new_param" },
				getLDATBCbroadcastName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBbankName() {
		String tbwsname[][] = { { "Bank" }, { "deleteBankjson" },
				{ "new_param" }, getLDATBCbankName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBcustomerattributeName() {
		String tbwsname[][] = { { "CustomerAttribute" },
				{ "deleteCustomerAttributejson" }, { "new_param" },
				getLDATBCcustomerattributeName() };
		return tbwsname;
	}

	/**
	 * "CustOneTime" is abbreviated in both the table and action names. Keep the abbreviation
	 * unchanged so the two rows still match each other.
	 */
	public static final String[][] deleteLDTBcustonetimeName() {
		String tbwsname[][] = { { "CustOneTime" },
				{ "deleteCustOneTimejson" }, { "new_param" },
				getLDATBCcustonetimeName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBcouponName() {
		String tbwsname[][] = { { "Coupon" }, { "deleteCouponjson" },
				{ "new_param" }, getLDATBCcouponName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBcustomerName() {
		String tbwsname[][] = { { "Customer" }, { "deleteCustomerjson" },
				{ "new_param" }, getLDATBCcustomerName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBcustomeraddressName() {
		String tbwsname[][] = { { "CustomerAddress" },
				{ "deleteCustomerAddressjson" }, { "new_param" },
				getLDATBCcustomeraddressName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBempofbranchName() {
		String tbwsname[][] = { { "EmpOfBranch" },
				{ "deleteEmpOfBranchjson" }, { "new_param" },
				getLDATBCempofbranchName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBexpensemasterName() {
		String tbwsname[][] = { { "ExpenseMaster" },
				{ "deleteExpenseMasterjson" }, { "new_param" },
				getLDATBCexpensemasterName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBemployeeName() {
		String tbwsname[][] = { { "Employee" }, { "deleteEmployeejson" },
				{ "new_param" }, getLDATBCemployeeName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBgroupaccountName() {
		String tbwsname[][] = { { "GroupAccount" },
				{ "deleteGroupAccountjson" }, { "new_param" },
				getLDATBCgroupaccountName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBgrouppermissionName() {
		String tbwsname[][] = { { "GroupPermission" },
				{ "deleteGroupPermissionjson" }, { "new_param" },
				getLDATBCgrouppermissionName() };
		return tbwsname;
	}

	/**
	 * "LicensePDA" keeps its upper-case suffix in both rows. The action becomes
	 * "deleteLicensePDAjson", not a lower-cased form.
	 */
	public static final String[][] deleteLDTBlicensepdaName() {
		String tbwsname[][] = { { "LicensePDA" },
				{ "deleteLicensePDAjson" }, { "new_param" },
				getLDATBClicensepdaName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBpositionName() {
		String tbwsname[][] = { { "Position" }, { "deletePositionjson" },
				{ "new_param" }, getLDATBCpositionName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBperiodName() {
		String tbwsname[][] = { { "Period" }, { "deletePeriodjson" },
				{ "new_param" }, getLDATBCperiodName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBrefundtypeName() {
		String tbwsname[][] = { { "RefundType" },
				{ "deleteRefundTypejson" }, { "new_param" },
				getLDATBCrefundtypeName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBrefundheaderName() {
		String tbwsname[][] = { { "RefundHeader" },
				{ "deleteRefundHeaderjson" }, { "new_param" },
				getLDATBCrefundheaderName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBrefunddetailName() {
		String tbwsname[][] = { { "RefundDetail" },
				{ "deleteRefundDetailjson" }, { "new_param" },
				getLDATBCrefunddetailName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBrewardName() {
		String tbwsname[][] = { { "Reward" }, { "deleteRewardjson" },
				{ "new_param" }, getLDATBCrewardName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBreasonName() {
		String tbwsname[][] = { { "Reason" }, { "deleteReasonjson" },
				{ "new_param" }, getLDATBCreasonName() };
		return tbwsname;
	}

	/**
	 * The table name "Range" is a plain word. Row 0 carries it only as a string literal, so it is
	 * not used as an identifier anywhere in this file.
	 */
	public static final String[][] deleteLDTBrangeName() {
		String tbwsname[][] = { { "Range" }, { "deleteRangejson" },
				{ "new_param" }, getLDATBCrangeName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBsalesplanName() {
		String tbwsname[][] = { { "SalesPlan" }, { "deleteSalesPlanjson" },
				{ "new_param" }, getLDATBCsalesplanName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBsupplierName() {
		String tbwsname[][] = { { "Supplier" }, { "deleteSupplierjson" },
				{ "new_param" }, getLDATBCsupplierName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBsignatureName() {
		String tbwsname[][] = { { "Signature" }, { "deleteSignaturejson" },
				{ "new_param" }, getLDATBCsignatureName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBshoptypeName() {
		String tbwsname[][] = { { "ShopType" }, { "deleteShopTypejson" },
				{ "new_param" }, getLDATBCshoptypeName() };
		return tbwsname;
	}

	/**
	 * SysConf and SystemConf, just below, are two separate descriptors with different table and
	 * action names. Merging or renaming one leaves the other untouched.
	 */
	public static final String[][] deleteLDTBsysconfName() {
		String tbwsname[][] = { { "SysConf" }, { "deleteSysConfjson" },
				{ "new_param" }, getLDATBCsysconfName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBsystemconfName() {
		String tbwsname[][] = { { "SystemConf" }, { "deleteSystemConfjson" },
				{ "new_param" }, getLDATBCsystemconfName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBsalesName() {
		String tbwsname[][] = { { "Sales" }, { "deleteSalesjson" },
				{ "new_param" }, getLDATBCsalesName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBtaxName() {
		String tbwsname[][] = { { "Tax" }, { "deleteTaxjson" },
				{ "new_param" }, getLDATBCtaxName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBtripgroupName() {
		String tbwsname[][] = { { "TripGroup" }, { "deleteTripGroupjson" },
				{ "new_param" }, getLDATBCtripgroupName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBtripgroupmemberName() {
		String tbwsname[][] = { { "TripGroupMember" },
				{ "deleteTripGroupMemberjson" }, { "new_param" },
				getLDATBCtripgroupmemberName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBtaskprogramName() {
		String tbwsname[][] = { { "TaskProgram" },
				{ "deleteTaskProgramjson" }, { "new_param" },
				getLDATBCtaskprogramName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBtargetName() {
		String tbwsname[][] = { { "Target" }, { "deleteTargetjson" },
				{ "new_param" }, getLDATBCtargetName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBuseraccountName() {
		String tbwsname[][] = { { "UserAccount" },
				{ "deleteUserAccountjson" }, { "new_param" },
				getLDATBCuseraccountName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBactivityName() {
		String tbwsname[][] = { { "Activity" }, { "deleteActivityjson" },
				{ "new_param" }, getLDATBCactivityName() };
		return tbwsname;
	}

	/**
	 * "ARHeader" and "ARDetail" keep the leading capitals in the action names too, for example
	 * "deleteARHeaderjson".
	 */
	public static final String[][] deleteLDTBarheaderName() {
		String tbwsname[][] = { { "ARHeader" }, { "deleteARHeaderjson" },
				{ "new_param" }, getLDATBCarheaderName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBardetailName() {
		String tbwsname[][] = { { "ARDetail" }, { "deleteARDetailjson" },
				{ "new_param" }, getLDATBCardetailName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBbottleheaderName() {
		String tbwsname[][] = { { "BottleHeader" },
				{ "deleteBottleHeaderjson" }, { "new_param" },
				getLDATBCbottleheaderName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBbottledetailName() {
		String tbwsname[][] = { { "BottleDetail" },
				{ "deleteBottleDetailjson" }, { "new_param" },
				getLDATBCbottledetailName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBcasestockName() {
		String tbwsname[][] = { { "CaseStock" }, { "deleteCaseStockjson" },
				{ "new_param" }, getLDATBCcasestockName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBcaseinsuranceheaderName() {
		String tbwsname[][] = { { "CaseInsuranceHeader" },
				{ "deleteCaseInsuranceHeaderjson" }, { "new_param" },
				getLDATBCcaseinsuranceheaderName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBcaseinsurancedetailName() {
		String tbwsname[][] = { { "CaseInsuranceDetail" },
				{ "deleteCaseInsuranceDetailjson" }, { "new_param" },
				getLDATBCcaseinsurancedetailName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBcountstkheaderName() {
		String tbwsname[][] = { { "CountStkHeader" },
				{ "deleteCountStkHeaderjson" }, { "new_param" },
				getLDATBCcountstkheaderName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBcountstkdetailName() {
		String tbwsname[][] = { { "CountStkDetail" },
				{ "deleteCountStkDetailjson" }, { "new_param" },
				getLDATBCcountstkdetailName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBcaserefundheaderName() {
		String tbwsname[][] = { { "CaseRefundHeader" },
				{ "deleteCaseRefundHeaderjson" }, { "new_param" },
				getLDATBCcaserefundheaderName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBcaserefunddetailName() {
		String tbwsname[][] = { { "CaseRefundDetail" },
				{ "deleteCaseRefundDetailjson" }, { "new_param" },
				getLDATBCcaserefunddetailName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBcustomerpurchaseName() {
		String tbwsname[][] = { { "CustomerPurchase" },
				{ "deleteCustomerPurchasejson" }, { "new_param" },
				getLDATBCcustomerpurchaseName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBcustomerstockName() {
		String tbwsname[][] = { { "CustomerStock" },
				{ "deleteCustomerStockjson" }, { "new_param" },
				getLDATBCcustomerstockName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBdailysalesreportName() {
		String tbwsname[][] = { { "DailySalesReport" },
				{ "deleteDailySalesReportjson" }, { "new_param" },
				getLDATBCdailysalesreportName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBdailystockName() {
		String tbwsname[][] = { { "DailyStock" },
				{ "deleteDailyStockjson" }, { "new_param" },
				getLDATBCdailystockName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBexpensetransacName() {
		String tbwsname[][] = { { "ExpenseTransac" },
				{ "deleteExpenseTransacjson" }, { "new_param" },
				getLDATBCexpensetransacName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBmonthlystkbalName() {
		String tbwsname[][] = { { "MonthlyStkBal" },
				{ "deleteMonthlyStkBaljson" }, { "new_param" },
				getLDATBCmonthlystkbalName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBoutstandingName() {
		String tbwsname[][] = { { "Outstanding" },
				{ "deleteOutstandingjson" }, { "new_param" },
				getLDATBCoutstandingName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBorderhistoryName() {
		String tbwsname[][] = { { "OrderHistory" },
				{ "deleteOrderHistoryjson" }, { "new_param" },
				getLDATBCorderhistoryName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBorderheaderName() {
		String tbwsname[][] = { { "OrderHeader" },
				{ "deleteOrderHeaderjson" }, { "new_param" },
				getLDATBCorderheaderName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBorderdetailName() {
		String tbwsname[][] = { { "OrderDetail" },
				{ "deleteOrderDetailjson" }, { "new_param" },
				getLDATBCorderdetailName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBorderdetailcouponName() {
		String tbwsname[][] = { { "OrderDetailCoupon" },
				{ "deleteOrderDetailCouponjson" }, { "new_param" },
				getLDATBCorderdetailcouponName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBpaymentheaderName() {
		String tbwsname[][] = { { "PaymentHeader" },
				{ "deletePaymentHeaderjson" }, { "new_param" },
				getLDATBCpaymentheaderName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBpaymentdetailName() {
		String tbwsname[][] = { { "PaymentDetail" },
				{ "deletePaymentDetailjson" }, { "new_param" },
				getLDATBCpaymentdetailName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBrewardtransacheaderName() {
		String tbwsname[][] = { { "RewardTransacHeader" },
				{ "deleteRewardTransacHeaderjson" }, { "new_param" },
				getLDATBCrewardtransacheaderName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBrewardtransacdetailName() {
		String tbwsname[][] = { { "RewardTransacDetail" },
				{ "deleteRewardTransacDetailjson" }, { "new_param" },
				getLDATBCrewardtransacdetailName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBrewardperiodName() {
		String tbwsname[][] = { { "RewardPeriod" },
				{ "deleteRewardPeriodjson" }, { "new_param" },
				getLDATBCrewardperiodName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBreqheaderName() {
		String tbwsname[][] = { { "ReqHeader" }, { "deleteReqHeaderjson" },
				{ "new_param" }, getLDATBCreqheaderName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBreqdetailName() {
		String tbwsname[][] = { { "ReqDetail" }, { "deleteReqDetailjson" },
				{ "new_param" }, getLDATBCreqdetailName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBrewardheaderName() {
		String tbwsname[][] = { { "RewardHeader" },
				{ "deleteRewardHeaderjson" }, { "new_param" },
				getLDATBCrewardheaderName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBrewarddetailName() {
		String tbwsname[][] = { { "RewardDetail" },
				{ "deleteRewardDetailjson" }, { "new_param" },
				getLDATBCrewarddetailName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBsurveymasterheaderName() {
		String tbwsname[][] = { { "SurveyMasterHeader" },
				{ "deleteSurveyMasterHeaderjson" }, { "new_param" },
				getLDATBCsurveymasterheaderName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBsurveymasterdetailName() {
		String tbwsname[][] = { { "SurveyMasterDetail" },
				{ "deleteSurveyMasterDetailjson" }, { "new_param" },
				getLDATBCsurveymasterdetailName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBsurveytransacName() {
		String tbwsname[][] = { { "SurveyTransac" },
				{ "deleteSurveyTransacjson" }, { "new_param" },
				getLDATBCsurveytransacName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBsummarypurchaseName() {
		String tbwsname[][] = { { "SummaryPurchase" },
				{ "deleteSummaryPurchasejson" }, { "new_param" },
				getLDATBCsummarypurchaseName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBsalesorderhistoryName() {
		String tbwsname[][] = { { "SalesOrderHistory" },
				{ "deleteSalesOrderHistoryjson" }, { "new_param" },
				getLDATBCsalesorderhistoryName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBstockonvanName() {
		String tbwsname[][] = { { "StockOnVan" },
				{ "deleteStockOnVanjson" }, { "new_param" },
				getLDATBCstockonvanName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBtripscheduleName() {
		String tbwsname[][] = { { "TripSchedule" },
				{ "deleteTripSchedulejson" }, { "new_param" },
				getLDATBCtripscheduleName() };
		return tbwsname;
	}

	/**
	 * Underscores in "Transac_Header" are carried into the action name unchanged, giving
	 * "deleteTransac_Headerjson". Only the "delete" prefix and the "json" suffix are added around
	 * it.
	 */
	public static final String[][] deleteLDTBtransac_headerName() {
		String tbwsname[][] = { { "Transac_Header" },
				{ "deleteTransac_Headerjson" }, { "new_param" },
				getLDATBCtransac_headerName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBtransac_detailName() {
		String tbwsname[][] = { { "Transac_Detail" },
				{ "deleteTransac_Detailjson" }, { "new_param" },
				getLDATBCtransac_detailName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBtransmoneyheaderName() {
		String tbwsname[][] = { { "TransMoneyHeader" },
				{ "deleteTransMoneyHeaderjson" }, { "new_param" },
				getLDATBCtransmoneyheaderName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBtransmoneydetailName() {
		String tbwsname[][] = { { "TransMoneyDetail" },
				{ "deleteTransMoneyDetailjson" }, { "new_param" },
				getLDATBCtransmoneydetailName() };
		return tbwsname;
	}

	/**
	 * This name has two underscores, and the method name mirrors them in lower case. The action
	 * row becomes "deleteTransac_Detail_Couponjson".
	 */
	public static final String[][] deleteLDTBtransac_detail_couponName() {
		String tbwsname[][] = { { "Transac_Detail_Coupon" },
				{ "deleteTransac_Detail_Couponjson" }, { "new_param" },
				getLDATBCtransac_detail_couponName() };
		return tbwsname;
	}

	/**
	 * "UserLOG" ends in upper-case letters, and the action name keeps that, giving
	 * "deleteUserLOGjson". The method name lower-cases it only in its own identifier.
	 */
	public static final String[][] deleteLDTBuserlogName() {
		String tbwsname[][] = { { "UserLOG" }, { "deleteUserLOGjson" },
				{ "new_param" }, getLDATBCuserlogName() };
		return tbwsname;
	}

	/**
	 * The table name "Class" is only a string value here. It does not refer to the Java type of
	 * the same name.
	 */
	public static final String[][] deleteLDTBclassName() {
		String tbwsname[][] = { { "Class" }, { "deleteClassjson" },
				{ "new_param" }, getLDATBCclassName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBcategoryName() {
		String tbwsname[][] = { { "Category" }, { "deleteCategoryjson" },
				{ "new_param" }, getLDATBCcategoryName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBitemName() {
		String tbwsname[][] = { { "Item" }, { "deleteItemjson" },
				{ "new_param" }, getLDATBCitemName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBunitofitemName() {
		String tbwsname[][] = { { "UnitOfItem" },
				{ "deleteUnitOfItemjson" }, { "new_param" },
				getLDATBCunitofitemName() };
		return tbwsname;
	}

	/**
	 * Unit, UnitOfItem and UnitOfGroup are three independent descriptors. Each pairs its own table
	 * name with its own action name and lookup row.
	 */
	public static final String[][] deleteLDTBunitName() {
		String tbwsname[][] = { { "Unit" }, { "deleteUnitjson" },
				{ "new_param" }, getLDATBCunitName() };
		return tbwsname;
	}

	public static final String[][] deleteLDTBunitofgroupName() {
		String tbwsname[][] = { { "UnitOfGroup" },
				{ "deleteUnitOfGroupjson" }, { "new_param" },
				getLDATBCunitofgroupName() };
		return tbwsname;
	}

	/**
	 * GroupPrice and GroupPriceList, below, differ only by the "List" suffix. Check both rows 0
	 * and 1 when editing either one, so each stays paired with its own table.
	 */
	public static final String[][] deleteLDTBgrouppriceName() {
		String tbwsname[][] = { { "GroupPrice" },
				{ "deleteGroupPricejson" }, { "new_param" },
				getLDATBCgrouppriceName() };
		return tbwsname;
	}

	/**
	 * This is the last descriptor in the class. A new table needs a method of the same four-row
	 * shape, with its action name built by the same "delete" + name + "json" rule.
	 */
	public static final String[][] deleteLDTBgrouppricelistName() {
		String tbwsname[][] = { { "GroupPriceList" },
				{ "deleteGroupPriceListjson" }, { "new_param" },
				getLDATBCgrouppricelistName() };
		return tbwsname;
	}
}
