package com.prirario.smartsalesodoo;

import android.app.Activity;

public class MainLDWSActivity extends Activity {

 // sync table and fields select for sync table
 // rows: key fields, json view name, request type, extra condition, local table name
 	public static final  String[][] tbforsyncselect(enumData edata) {
 		// Stays null unless a case assigns it; the default branch leaves it untouched.
 		String[][] mytab = null;
       switch(edata)
       {
     	case CASHDISC:
     		// Row [4] is whatever array the getter returns, not a one-element literal like rows
     		// [0] to [3], so its length is set by that getter.
     		mytab = new String[][] {{"CreditTerm"},{"viewCashDiscjson"},{"query"}, {""}, getLDATBCcashdiscName()};
     		break;
     	case DISCSEQHEADER:
     		mytab = new String[][] {{"DiscSeq"},{"viewDiscSeqHeaderjson"},{"query"}, {""}, getLDATBCdiscseqheaderName()};
     		break;
     	case DISCSEQDETAIL:
     		// Key rows can hold several columns, listed in the order the row's composite key is
     		// matched; here a row is identified by DiscSeq, Promotion and Step together, e.g.
     		// three values per record.
     		mytab = new String[][] {{"DiscSeq","Promotion","Step"},{"viewDiscSeqDetailjson"},{"query"}, {""}, getLDATBCdiscseqdetailName()};
     		break;

     	case COMPANY:
     		mytab = new String[][] {{"CompanyID"},{"viewCompanyjson"},{"query"}, {""}, getLDATBCcompanyName()};
     		break;	
     	case REGION:
     		mytab = new String[][] {{"RegionCode"},{"viewRegionjson"},{"query"}, {""}, getLDATBCregionName()};
     		break;
     	case AREA:
     		mytab = new String[][] {{"AreaCode"},{"viewAreajson"},{"query"}, {""}, getLDATBCareaName()};
     		break;
     	case BRANCH:
     		mytab = new String[][] {{"BranchCode"},{"viewBranchjson"},{"query"}, {""}, getLDATBCbranchName()};
     		break;
     	case VAN:
     		mytab = new String[][] {{"VanNo"},{"viewVanjson"},{"query"}, {""}, getLDATBCvanName()};
     		break;
     	case PROVINCE:
     		mytab = new String[][] {{"ProvCode"},{"viewProvincejson"},{"query"}, {""}, getLDATBCprovinceName()};
     		break;
     	case AMPHUR:
     		mytab = new String[][] {{"AmphurCode","ProvCode"},{"viewAmphurjson"},{"query"}, {""}, getLDATBCamphurName()};
     		break;

     	case ATTRIBUTETABLE:
     		mytab = new String[][] {{"TableCode"},{"viewAttributeTablejson"},{"query"}, {""}, getLDATBCattributetableName()};
     		break;
     	case ATTRIBUTEDATA:
     		mytab = new String[][] {{"TableCode","DataCode"},{"viewAttributeDatajson"},{"query"}, {""}, getLDATBCattributedataName()};
     		break;
     	case BUDGET:
     		mytab = new String[][] {{"BudgetCode"},{"viewBudgetjson"},{"query"}, {""}, getLDATBCbudgetName()};
     		break;
     	case BROADCAST:
     		// A date column can be part of the key, so two records differing only in BroadDate are
     		// kept as separate rows.
     		mytab = new String[][] {{"SalesNo","BroadDate","Seq"},{"viewBroadCastjson"},{"query"}, {""}, getLDATBCbroadcastName()};
     		break;
     	case BANK:
     		mytab = new String[][] {{"BankCode"},{"viewBankjson"},{"query"}, {""}, getLDATBCbankName()};
     		break;

     	case CUSTOMERATTRIBUTE:
     		mytab = new String[][] {{"CustNo","TableCode"},{"viewCustomerAttributejson"},{"query"}, {""},
     				getLDATBCcustomerattributeName()};
     		break;
     	case CUSTONETIME:
     		mytab = new String[][] {{"SalesNo","DocNo"},{"viewCustOneTimejson"},{"query"}, {""},
     				getLDATBCcustonetimeName()};
     		break;
     	case COUPON:
     		mytab = new String[][] {{"CompanyID","CouponCode"},{"viewCouponjson"},{"query"}, {""},
     				getLDATBCcouponName()};
     		break;
     	case CUSTOMER:
 			mytab = new String[][] {{"CustNo"},{"viewCustomerjson"},{"query"}, {""},
 					getLDATBCcustomerName()};
 			break;
     	case CUSTOMERADDRESS:
     		mytab = new String[][] {{"CustNo","BranchNo"},{"viewCustomerAddressjson"},{"query"}, {""},
     				getLDATBCcustomeraddressName()};
     		break;

     	case EMPOFBRANCH:
     		mytab = new String[][] {{"EmpCode","CompanyID","BranchCode"},{"viewEmpOfBranchjson"},{"query"},
     			    {""}, getLDATBCempofbranchName()};
     		break;
     	case EXPENSEMASTER:
     		mytab = new String[][] {{"ExpenseType","ExpenseCode"},{"viewExpenseMasterjson"},{"query"},
     			    {""}, getLDATBCexpensemasterName()};
     		break;
     	case EMPLOYEE:
     		mytab = new String[][] {{"EmpCode"},{"viewEmployeejson"},{"query"}, {""}, getLDATBCemployeeName()};
 			break;

     	case GROUPACCOUNT:
     		mytab = new String[][] {{"GroupID"},{"viewGroupAccountjson"},{"query"}, {""}, getLDATBCgroupaccountName()};
     		break;
     	case GROUPPERMISSION:
     		mytab = new String[][] {{"GroupID","TaskID"},{"viewGroupPermissionjson"},{"query"}, {""}, getLDATBCgrouppermissionName()};
     		break;

     	case LICENSEPDA:
     		mytab = new String[][] {{"mlUser","DeviceID"},{"viewLicensePDAjson"},{"query"}, {""}, getLDATBClicensepdaName()};
     		break;
     	case POSITION:
     		mytab = new String[][] {{"PositionCode"},{"viewPositionjson"},{"query"}, {""}, getLDATBCpositionName()};
     		break;

     	case PERIOD:
     		mytab = new String[][] {{"PeriodNo"},{"viewPeriodjson"},{"query"}, {""}, getLDATBCperiodName()};
     		break;

     	case REFUNDTYPE:
     		mytab = new String[][] {{"RTypeCode"},{"viewRefundTypejson"},{"query"}, {""}, getLDATBCrefundtypeName()};
     		break;
     	case REFUNDHEADER:
     		mytab = new String[][] {{"RefundNo"},{"viewRefundHeaderjson"},{"query"}, {""}, getLDATBCrefundheaderName()};
     		break;
     	case REFUNDDETAIL:
     		mytab = new String[][] {{"RefundNo","Seq"},{"viewRefundDetailjson"},{"query"}, {""}, getLDATBCrefunddetailName()};
     		break;

     	case REWARD:
     		mytab = new String[][] {{"RewardCode"},{"viewRewardjson"},{"query"}, {""}, getLDATBCrewardName()};
     		break;
     	case REASON:
     		mytab = new String[][] {{"ReasonCode"},{"viewReasonjson"},{"query"}, {""}, getLDATBCreasonName()};
     		break;
     	case RANGE:
     		mytab = new String[][] {{"RangeCode","RangeSeq"},{"viewRangejson"},{"query"}, {""}, getLDATBCrangeName()};
     		break;

     	case SALESPLAN:
     		mytab = new String[][] {{"SalesNo","PlanDate","CustNo"},{"viewSalesPlanjson"},{"query"}, {""}, getLDATBCsalesplanName()};
     		break;

     	case SUPPLIER:
     		mytab = new String[][] {{"SuppCode"},{"viewSupplierjson"},{"query"}, {""}, getLDATBCsupplierName()};
     		break;

     	case SIGNATURE:
     		mytab = new String[][] {{"SalesNo","DocNo"},{"viewSignaturejson"},{"query"}, {""}, getLDATBCsignatureName()};
     		break;
     	case SHOPTYPE:
     		mytab = new String[][] {{"ShopTypeCode"},{"viewShopTypejson"},{"query"}, {""}, getLDATBCshoptypeName()};
     		break;
     	case SYSCONF:
     		// The key here is a single configuration column name rather than a code or sequence,
     		// so each distinct VATTYPE value identifies one row.
     		mytab = new String[][] {{"VATTYPE"},{"viewSysConfjson"},{"query"}, {""}, getLDATBCsysconfName()};
     		break;
     	case SYSTEMCONF:
     		mytab = new String[][] {{"Seq"},{"viewSystemConfjson"},{"query"}, {""}, getLDATBCsystemconfName()};
     		break;
     	case SALES:
     		mytab = new String[][] {{"SalesNo"},{"viewSalesjson"},{"query"}, {""}, getLDATBCsalesName()};
     		break;

     	case TAX:
     		mytab = new String[][] {{"TaxCode"},{"viewTaxjson"},{"query"}, {""}, getLDATBCtaxName()};
     		break;
     	case TRIPGROUP:
     		mytab = new String[][] {{"GroupCode"},{"viewTripGroupjson"},{"query"}, {""}, getLDATBCtripgroupName()};
     		break;
     	case TRIPGROUPMEMBER:
     		mytab = new String[][] {{"GroupCode","CustNo"},{"viewTripGroupMemberjson"},{"query"}, {""}, getLDATBCtripgroupmemberName()};
     		break;
     	case TASKPROGRAM:
     		mytab = new String[][] {{"TaskID"},{"viewTaskProgramjson"},{"query"}, {""}, getLDATBCtaskprogramName()};
     		break;
     	case TARGET:
     		// TARGET and SALESORDERHISTORY (below) use the same four key columns but different
     		// views and local tables, so editing one key list does not change the other.
     		mytab = new String[][] {{"SalesNo","YearMonth","TargetType","TargetCode"},{"viewTargetjson"},{"query"}, {""}, getLDATBCtargetName()};
     		break;
     	case USERACCOUNT:
     		mytab = new String[][] {{"UserID"},{"viewUserAccountjson"},{"query"}, {""}, getLDATBCuseraccountName()};
     		break;

     	case ACTIVITY:
     		mytab = new String[][] {{"ActCode"},{"viewActivityjson"},{"query"}, {""}, getLDATBCactivityName()};
     		break;

     	case ARHEADER:
     		mytab = new String[][] {{"DocNo","TransacType"},{"viewARHeaderjson"},{"query"}, {""}, getLDATBCarheaderName()};
     		break;
     	case ARDETAIL:
     		mytab = new String[][] {{"DocNo","TransacType","Seq","ItemCode"},{"viewARDetailjson"},{"query"}, {""}, getLDATBCardetailName()};
     		break;

     	case BOTTLEHEADER:
     		mytab = new String[][] {{"DocNo"},{"viewBottleHeaderjson"},{"query"}, {""}, getLDATBCbottleheaderName()};
     		break;
     	case BOTTLEDETAIL:
     		mytab = new String[][] {{"DocNo","Seq"},{"viewBottleDetailjson"},{"query"}, {""}, getLDATBCbottledetailName()};
     		break;

     	case CASESTOCK:
     		mytab = new String[][] {{"CustNo","ItemCode"},{"viewCaseStockjson"},{"query"}, {""}, getLDATBCcasestockName()};
     		break;
     	case CASEINSURANCEHEADER:
     		mytab = new String[][] {{"DocNo"},{"viewCaseInsuranceHeaderjson"},{"query"}, {""}, getLDATBCcaseinsuranceheaderName()};
     		break;
     	case CASEINSURANCEDETAIL:
     		mytab = new String[][] {{"DocNo","Seq","ItemCode"},{"viewCaseInsuranceDetailjson"},{"query"}, {""}, getLDATBCcaseinsurancedetailName()};
     		break;

     	case COUNTSTKHEADER:
     		mytab = new String[][] {{"CountNo"},{"viewCountStkHeaderjson"},{"query"}, {""}, getLDATBCcountstkheaderName()};
     		break;
     	case COUNTSTKDETAIL:
     		mytab = new String[][] {{"CountNo","ItemCode"},{"viewCountStkDetailjson"},{"query"}, {""}, getLDATBCcountstkdetailName()};
     		break;

     	case CASEREFUNDHEADER:
     		mytab = new String[][] {{"DocNo"},{"viewCaseRefundHeaderjson"},{"query"}, {""}, getLDATBCcaserefundheaderName()};
     		break;
     	case CASEREFUNDDETAIL:
     		mytab = new String[][] {{"DocNo","Seq","ItemCode"},{"viewCaseRefundDetailjson"},{"query"}, {""}, getLDATBCcaserefunddetailName()};
     		break;

     	case CUSTOMERPURCHASE:
     		// Five-column key: a purchase row is unique only for the full PeriodID, CustNo,
     		// PromType, PromNo, PromCode combination.
     		mytab = new String[][] {{"PeriodID","CustNo","PromType","PromNo","PromCode"},{"viewCustomerPurchasejson"},{"query"}, {""}, getLDATBCcustomerpurchaseName()};
     		break;
     	case CUSTOMERSTOCK:
     		mytab = new String[][] {{"SalesNo","CustNo","StockDate","ItemCode"},{"viewCustomerStockjson"},{"query"}, {""}, getLDATBCcustomerstockName()};
     		break;
     	case DAILYSALESREPORT:
     		mytab = new String[][] {{"InvNumber"},{"viewDailySalesReportjson"},{"query"}, {""}, getLDATBCdailysalesreportName()};
     		break;

     	case DAILYSTOCK:
     		mytab = new String[][] {{"StockDate","VanNo","ItemCode"},{"viewDailyStockjson"},{"query"}, {""}, getLDATBCdailystockName()};
     		break;

     	case EXPENSETRANSAC:
     		mytab = new String[][] {{"SalesNo","ExpenseDate","Seq"},{"viewExpenseTransacjson"},{"query"}, {""}, getLDATBCexpensetransacName()};
     		break;

     	case MONTHLYSTKBAL:
     		mytab = new String[][] {{"VanNo","ItemCode","Period"},{"viewMonthlyStkBaljson"},{"query"}, {""}, getLDATBCmonthlystkbalName()};
     		break;

     	case OUTSTANDING:
     		mytab = new String[][] {{"CustNo","InvNumber"},{"viewOutstandingjson"},{"query"}, {""}, getLDATBCoutstandingName()};
     		break;

     	case ORDERHISTORY:
     		mytab = new String[][] {{"SalesNo","CustNo","InvDate","ItemCode"},{"viewOrderHistoryjson"},{"query"}, {""}, getLDATBCorderhistoryName()};
     		break;

     	case ORDERHEADER:
     		mytab = new String[][] {{"OrderNo"},{"viewOrderHeaderjson"},{"query"}, {""}, getLDATBCorderheaderName()};
     		break;
     	case ORDERDETAIL:
     		// IsFree is part of the key, so the same OrderNo, Seq and ItemCode can appear twice,
     		// once as a paid line and once as a free line.
     		mytab = new String[][] {{"OrderNo","Seq","ItemCode","IsFree"},{"viewOrderDetailjson"},{"query"}, {""}, getLDATBCorderdetailName()};
     		break;
     	case ORDERDETAILCOUPON:
     		mytab = new String[][] {{"OrderNo","Seq"},{"viewOrderDetailCouponjson"},{"query"}, {""}, getLDATBCorderdetailcouponName()};
     		break;

     	case PAYMENTHEADER:
     		mytab = new String[][] {{"PaymentNo"},{"viewPaymentHeaderjson"},{"query"}, {""}, getLDATBCpaymentheaderName()};
     		break;
     	case PAYMENTDETAIL:
     		mytab = new String[][] {{"PaymentNo","InvNo","PaymentType","CheqNo"},{"viewPaymentDetailjson"},{"query"}, {""}, getLDATBCpaymentdetailName()};
     		break;
     	case REWARDTRANSACHEADER:
     		mytab = new String[][] {{"RewardNo"},{"viewRewardTransacHeaderjson"},{"query"}, {""}, getLDATBCrewardtransacheaderName()};
     		break;
     	case REWARDTRANSACDETAIL:
     		mytab = new String[][] {{"RewardNo","RewardCode"},{"viewRewardTransacDetailjson"},{"query"}, {""}, getLDATBCrewardtransacdetailName()};
     		break;

     	case REWARDPERIOD:
     		// Keyed only by the date range, so two periods with the same StartDate and EndDate
     		// collapse into one key.
     		mytab = new String[][] {{"StartDate","EndDate"},{"viewRewardPeriodjson"},{"query"}, {""}, getLDATBCrewardperiodName()};
     		break;
     	case REQHEADER:
     		mytab = new String[][] {{"ReqNo"},{"viewReqHeaderjson"},{"query"}, {""}, getLDATBCreqheaderName()};
     		break;
     	case REQDETAIL:
     		mytab = new String[][] {{"ReqNo","Seq"},{"viewReqDetailjson"},{"query"}, {""}, getLDATBCreqdetailName()};
     		break;
     	case REWARDHEADER:
     		mytab = new String[][] {{"RewardNo"},{"viewRewardHeaderjson"},{"query"}, {""}, getLDATBCrewardheaderName()};
     		break;
     	case REWARDDETAIL:
     		mytab = new String[][] {{"RewardNo","ItemCode"},{"viewRewardDetailjson"},{"query"}, {""}, getLDATBCrewarddetailName()};
     		break;
     	case SURVEYMASTERHEADER:
     		mytab = new String[][] {{"SetNo"},{"viewSurveyMasterHeaderjson"},{"query"}, {""}, getLDATBCsurveymasterheaderName()};
     		break;
     	case SURVEYMASTERDETAIL:
     		mytab = new String[][] {{"SetNo","QuesNo"},{"viewSurveyMasterDetailjson"},{"query"}, {""}, getLDATBCsurveymasterdetailName()};
     		break;

     	case SURVEYTRANSAC:
     		mytab = new String[][] {{"SalesNo","SurveyDate","CustNo","SetNo","QuesNo"},{"viewSurveyTransacjson"},{"query"}, {""}, getLDATBCsurveytransacName()};
     		break;

     	case SUMMARYPURCHASE:
     		// The longest key list in this table: six columns identify one summary row.
     		mytab = new String[][] {{"PeriodID","PromType","PromNo","CustNo","CategoryCode","ItemCode"},{"viewSummaryPurchasejson"},{"query"}, {""}, getLDATBCsummarypurchaseName()};
     		break;
     	case SALESORDERHISTORY:
     		mytab = new String[][] {{"SalesNo","YearMonth","TargetType","TargetCode"},{"viewSalesOrderHistoryjson"},{"query"}, {""}, getLDATBCsalesorderhistoryName()};
     		break;
     	case STOCKONVAN:
     		mytab = new String[][] {{"VanNo","ItemCode"},{"viewStockOnVanjson"},{"query"}, {""}, getLDATBCstockonvanName()};
     		break;
     	case TRIPSCHEDULE:
     		mytab = new String[][] {{"SalesNo","GroupCode","VisitDate"},{"viewTripSchedulejson"},{"query"}, {""}, getLDATBCtripscheduleName()};
     		break;
     	case TRANSAC_HEADER:
     		mytab = new String[][] {{"DocNo","TransacType"},{"viewTransac_Headerjson"},{"query"}, {""}, getLDATBCtransac_headerName()};
     		break;

     	case TRANSAC_DETAIL:
     		// Like ORDERDETAIL, IsFree is part of the key, so free and paid lines for the same
     		// document, type, sequence and item stay distinct.
     		mytab = new String[][] {{"DocNo","TransacType","Seq","ItemCode","IsFree"},{"viewTransac_Detailjson"},{"query"}, {""}, getLDATBCtransac_detailName()};
     		break;
     	case TRANSMONEYHEADER:
     		mytab = new String[][] {{"DocNo"},{"viewTransMoneyHeaderjson"},{"query"}, {""}, getLDATBCtransmoneyheaderName()};
     		break;
     	case TRANSMONEYDETAIL:
     		mytab = new String[][] {{"DocNo","Seq"},{"viewTransMoneyDetailjson"},{"query"}, {""}, getLDATBCtransmoneydetailName()};
     		break;

     	case TRANSAC_DETAIL_COUPON:
     		mytab = new String[][] {{"DocNo","TransacType","Seq"},{"viewTransac_Detail_Couponjson"},{"query"}, {""}, getLDATBCtransac_detail_couponName()};
     		break;
     	case USERLOG:
     		mytab = new String[][] {{"Seq"},{"viewUserLOGjson"},{"query"}, {""}, getLDATBCuserlogName()};
     		break;
     	case CLASS:
     		mytab = new String[][] {{"ClassCode"},{"viewClassjson"},{"query"}, {""}, getLDATBCclassName()};
     		break;
     	case CATEGORY:
     		mytab = new String[][] {{"CategoryCode"},{"viewCategoryjson"},{"query"}, {""}, getLDATBCcategoryName()};
     		break;
     	case ITEM:
     		mytab = new String[][] {{"ItemCode"},{"viewItemjson"},{"query"}, {""}, getLDATBCitemName()};
     		break;
     	case UNITOFITEM:
     		mytab = new String[][] {{"ItemCode","UnitCode"},{"viewUnitOfItemjson"},{"query"}, {""}, getLDATBCunitofitemName()};
     		break;
     	case UNIT:
     		mytab = new String[][] {{"UnitCode"},{"viewUnitjson"},{"query"}, {""}, getLDATBCunitName()};
     		break;
     	case UNITOFGROUP:
     		mytab = new String[][] {{"GroupCode","UnitCode"},{"viewUnitOfGroupjson"},{"query"}, {""}, getLDATBCunitofgroupName()};
     		break;
     	case GROUPPRICE:
     		mytab = new String[][] {{"PriceListNo"},{"viewGroupPricejson"},{"query"}, {""}, getLDATBCgrouppriceName()};
     		break;
     	case GROUPPRICELIST:
     		mytab = new String[][] {{"PriceListNo","ItemCode","UnitCode"},{"viewGroupPriceListjson"},{"query"}, {""}, getLDATBCgrouppricelistName()};
     		break;
     	case BARCODE:
     		mytab = new String[][] {{"ItemBarcode","ItemCode"},{"viewBarcodejson"},{"query"}, {""}, getLDATBCbarcodeName()};
     		break;
     	case MIX:
     		mytab = new String[][] {{"MixCode"},{"viewMixjson"},{"query"}, {""}, getLDATBCmixName()};
     		break;
     	case MIXITEM:
     		mytab = new String[][] {{"MixCode","ItemCode"},{"viewMixItemjson"},{"query"}, {""}, getLDATBCmixitemName()};
     		break;
     	case CUSTOMERPROMOTION:
     		mytab = new String[][] {{"CustNo"},{"viewCustomerPromotionjson"},{"query"}, {""}, getLDATBCcustomerpromotionName()};
     		break;
     	case CUSTPROMOTION:
     		mytab = new String[][] {{"CustNo","PromType","PromNo"},{"viewCustPromotionjson"},{"query"}, {""}, getLDATBCcustpromotionName()};
     		break;
     	//PromStructure
     	case PROMHEADER:
     		mytab = new String[][] {{"PromType","PromNo"},{"viewPromHeaderjson"},{"query"}, {""}, getLDATBCpromheaderName()};
     		break;
     	case PROMPROPERTY:
     		mytab = new String[][] {{"PromType","PromNo","TableCode","DataCode"},{"viewPromPropertyjson"},{"query"}, {""}, getLDATBCprompropertyName()};
     		break;
     	case PROMGROUP:
     		mytab = new String[][] {{"GroupCode"},{"viewPromGroupjson"},{"query"}, {""}, getLDATBCpromgroupName()};
     		break;
     	case PROMGROUPITEM:
     		mytab = new String[][] {{"GroupCode","ItemCode"},{"viewPromGroupItemjson"},{"query"}, {""}, getLDATBCpromgroupitemName()};
     		break;
     	case PROMITEM:
     		mytab = new String[][] {{"PromType","PromNo","PromCode"},{"viewPromItemjson"},{"query"}, {""}, getLDATBCpromitemName()};
     		break;
     	case PROMPERIOD:
     		mytab = new String[][] {{"PeriodID"},{"viewPromPeriodjson"},{"query"}, {""}, getLDATBCpromperiodName()};
     		break;
     	case PROMEFFECTIVE:
     		// Keyed by the date range alone, the same pattern as REWARDPERIOD.
     		mytab = new String[][] {{"StartDate","EndDate"},{"viewPromEffectivejson"},{"query"}, {""}, getLDATBCpromeffectiveName()};
     		break;
     	case PROMTARGETHEADER:
     		mytab = new String[][] {{"TargetCode"},{"viewPromTargetHeaderjson"},{"query"}, {""}, getLDATBCpromtargetheaderName()};
     		break;
     	case PROMTARGETDETAIL:
     		mytab = new String[][] {{"TargetCode","ItemCode"},{"viewPromTargetDetailjson"},{"query"}, {""}, getLDATBCpromtargetdetailName()};
     		break;
     	case PROMTARGETSALES:
     		mytab = new String[][] {{"TargetCode","SalesNo","ItemCode"},{"viewPromTargetSalesjson"},{"query"}, {""}, getLDATBCpromtargetsalesName()};
     		break;
     	case PROMSTEP:
     		mytab = new String[][] {{"PromType","PromNo","PromCode","Step"},{"viewPromStepjson"},{"query"}, {""}, getLDATBCpromstepName()};
     		break;
     	case RUNNINGNUMBER:
     		// The key row is a single empty string rather than a column name, so any code that
     		// builds a key match from row [0] gets one blank entry here, not zero entries.
     		mytab = new String[][] {{""},{"viewRunningNumberjson"},{"query"}, {""}, getLDATBCrunningnumberName()};
     		break;
     	case CUSTOMERISSUE:
     		mytab = new String[][] {{"CustNo","IssueDate","IssueType","IssueSeq"},{"viewCustomerIssuejson"},{"query"}, {""}, getLDATBCcustomerissueName()};
     		break;
     	case CUSTSTOCKHEADER:
     		mytab = new String[][] {{"CountNo"},{"viewCustStockHeaderjson"},{"query"}, {""}, getLDATBCcuststockheaderName()};
     		break;
     	case CUSTSTOCKDETAIL:
     		mytab = new String[][] {{"CountNo","ItemCode","UnitCode"},{"viewCustStockDetailjson"},{"query"}, {""}, getLDATBCcuststockdetailName()};
     		break;
     	case ISSUETYPE:
     		mytab = new String[][] {{"IssueType"},{"viewIssueTypejson"},{"query"}, {""}, getLDATBCissuetypeName()};
     		break;
     	case ISSUEMASTER:
     		mytab = new String[][] {{"IssueType","IssueCode"},{"viewIssueMasterjson"},{"query"}, {""}, getLDATBCissuemasterName()};
     		break;
     	case CUSTOMERPHOTO:
     		mytab = new String[][] {{"CustNo","SalesNo","Seq"},{"viewCustomerPhotojson"},{"query"}, {""}, getLDATBCcustomerphotoName()};
     		break;
			// Unlisted enum values fall through here and the method returns null.
			default:
    	      break;
        }       					
 		return mytab;
 	}
}
