package com.prirario.smartsalesodoo;

import android.app.Activity;

/**
 * Static accessors that return the table and column name lists used for database sync,
 * download, upload and master data.
 */
public class MainLDWSActivity extends Activity {

	

	//Get TableName of Download NEW
	public static final String[] getLDATBName() {
		
		// Every call builds a fresh array, so a caller that edits the returned array does not
		// change what later calls return. The order runs from master tables to transaction tables
		// and ends with "RunningNumber". This list is identical to getLDATBDelName and
		// getLDMasterTBName, so a table added here must be added there too or the lists drift
		// apart.
		final String[] tbname = {"company","region","area","branch",
				"van","province","amphur",
				"bank","sales","class",
				"category","item","unit",
				"unitofgroup","unitofitem","cashdisc",
				"discseqheader","discseqdetail","attributetable",
				"attributedata","budget","broadcast","customerattribute",
				"custonetime","coupon","customer",
				"customeraddress","empofbranch","expensemaster",
				"employee","groupaccount","grouppermission",
				"licensepda","position","period",
				"refundtype","refundheader","refunddetail",
				"reward","reason","range",
				"salesplan","supplier","signature",
				"shoptype","sysconf","systemconf",
				"tax","tripgroup","tripgroupmember",
				"taskprogram","target","useraccount",
				
				
				"activity","arheader","ardetail",
				"bottleheader","bottledetail","casestock",
				"caseinsuranceheader","caseinsurancedetail","countstkheader",
				"countstkdetail","caserefundheader","caserefunddetail",
				"customerpurchase","customerstock","dailysalesreport",
				"dailystock","expensetransac","monthlystkbal",
				"outstanding","orderhistory","orderheader",
				"orderdetail","orderdetailcoupon",
				"paymentheader","paymentdetail","rewardtransacheader","rewardtransacdetail",
				"rewardperiod","reqheader","reqdetail",
				"rewardheader","rewarddetail",
				"surveymasterheader","surveymasterdetail","surveytransac",
				"summarypurchase","salesorderhistory","tripschedule",
				"transac_header","transac_detail","transmoneyheader",
				"transmoneydetail", "transac_detail_coupon","userlog","stockonvan",
				"groupprice","grouppricelist","barcode",
				"mix","mixitem","customerpromotion",
				"custpromotion","promheader","promproperty",
				"promgroup","promgroupitem","promitem",
				"promperiod","promeffective","promtargetheader",
				"promtargetdetail","promtargetsales","promstep","RunningNumber"
				
		};
		return tbname;
	}
	


	//Get TableName of Delete
	public static final String[] getLDATBDelName() {
		// This is the same list, in the same order, as getLDATBName. Deleting in this order
		// removes master rows such as "customer" and "item" before the transaction rows that refer
		// to them, so any foreign-key checks would see parents vanish first.
		final String[] tbname = {"company","region","area","branch",
				"van","province","amphur",
				"bank","sales","class",
				"category","item","unit",
				"unitofgroup","unitofitem","cashdisc",
				"discseqheader","discseqdetail","attributetable",
				"attributedata","budget","broadcast","customerattribute",
				"custonetime","coupon","customer",
				"customeraddress","empofbranch","expensemaster",
				"employee","groupaccount","grouppermission",
				"licensepda","position","period",
				"refundtype","refundheader","refunddetail",
				"reward","reason","range",
				"salesplan","supplier","signature",
				"shoptype","sysconf","systemconf",
				"tax","tripgroup","tripgroupmember",
				"taskprogram","target","useraccount",
				
				"activity","arheader","ardetail",
				"bottleheader","bottledetail","casestock",
				"caseinsuranceheader","caseinsurancedetail","countstkheader",
				"countstkdetail","caserefundheader","caserefunddetail",
				"customerpurchase","customerstock","dailysalesreport",
				"dailystock","expensetransac","monthlystkbal",
				"outstanding","orderhistory","orderheader",
				"orderdetail","orderdetailcoupon",
				"paymentheader","paymentdetail","rewardtransacheader","rewardtransacdetail",
				"rewardperiod","reqheader","reqdetail",
				"rewardheader","rewarddetail",
				"surveymasterheader","surveymasterdetail","surveytransac",
				"summarypurchase","salesorderhistory","tripschedule",
				"transac_header","transac_detail","transmoneyheader",
				"transmoneydetail", "transac_detail_coupon","userlog","stockonvan",
				"groupprice","grouppricelist","barcode",
				"mix","mixitem","customerpromotion",
				"custpromotion","promheader","promproperty",
				"promgroup","promgroupitem","promitem",
				"promperiod","promeffective","promtargetheader",
				"promtargetdetail","promtargetsales","promstep","RunningNumber"
				
		};
		return tbname;
	}
	
	
	

	//Get TableName of Update
	public static final String[] syncTBDownloadUpdateName() {
		
		// This is a narrower list than syncTBDownloadName. It leaves out tables such as "region",
		// "area", "employee", "useraccount", the payment and order header tables, and
		// "RunningNumber", so only the tables listed here are refreshed by an update download.
		final String[] tbname= {"company","branch",
				"van","province","amphur",
				"bank","sales","class",
				"category","item","unit",
				"unitofgroup","unitofitem","cashdisc",
				"discseqheader","discseqdetail","broadcast",
				"custonetime","coupon","customer",
				"customeraddress","expensemaster",
				"period","refundtype",
				"reward","reason",
				"salesplan",
				"shoptype","sysconf","systemconf",
				"tripgroup","tripgroupmember",
				"target","activity","arheader","ardetail",
				"caseinsuranceheader","caseinsurancedetail",
				"customerpurchase","outstanding","orderhistory",
				"rewardperiod", "rewardheader","rewarddetail", 
				"surveymasterheader","surveymasterdetail",
				"salesorderhistory","tripschedule",
				"transac_header","transac_detail", "transac_detail_coupon",
				"stockonvan","groupprice","grouppricelist","barcode",
				"mix","mixitem","customerpromotion",
				"custpromotion","promheader","promgroup",
				"promgroupitem","promitem",
				"promperiod","promeffective","promtargetheader",
				"promtargetdetail","promtargetsales","promstep"
		};
		return tbname;
	}
	

	//Get TableName of Download
	public static final String[] syncTBDownloadName() {
		// This differs from getLDATBName by leaving out "signature" and "paymentdetail" while
		// keeping "paymentheader". A full download through this list therefore never brings back
		// signatures or payment lines. The entries are table names, not class names, so the mixed
		// case of "RunningNumber" has to match the stored name exactly.
		final String[] tbname = {"company","region","area","branch",
				"van","province","amphur",
				"bank","sales","class",
				"category","item","unit",
				"unitofgroup","unitofitem","cashdisc",
				"discseqheader","discseqdetail","attributetable",
				"attributedata","budget","broadcast","customerattribute",
				"custonetime","coupon","customer",
				"customeraddress","empofbranch","expensemaster",
				"employee","groupaccount","grouppermission",
				"licensepda","position","period",
				"refundtype","refundheader","refunddetail",
				"reward","reason","range",
				"salesplan","supplier",
				"shoptype","sysconf","systemconf",
				"tax","tripgroup","tripgroupmember",
				"taskprogram","target","useraccount",
				
				
				"activity","arheader","ardetail",
				"bottleheader","bottledetail","casestock",
				"caseinsuranceheader","caseinsurancedetail","countstkheader",
				"countstkdetail","caserefundheader","caserefunddetail",
				"customerpurchase","customerstock","dailysalesreport",
				"dailystock","expensetransac","monthlystkbal",
				"outstanding","orderhistory","orderheader",
				"orderdetail","orderdetailcoupon",
				"paymentheader","rewardtransacheader","rewardtransacdetail",
				"rewardperiod","reqheader","reqdetail",
				"rewardheader","rewarddetail",
				"surveymasterheader","surveymasterdetail","surveytransac",
				"summarypurchase","salesorderhistory","tripschedule",
				"transac_header","transac_detail", "transac_detail_coupon",
				"transmoneyheader","transmoneydetail","userlog","stockonvan",
				"groupprice","grouppricelist","barcode",
				"mix","mixitem","customerpromotion",
				"custpromotion","promheader","promproperty",
				"promgroup","promgroupitem","promitem",
				"promperiod","promeffective","promtargetheader",
				"promtargetdetail","promtargetsales","promstep","RunningNumber"
				
		};
		return tbname;
	}
	//Get TableName of UPLOAD
	public static final String[] syncTBUploadName() {
		// The upload list holds device-created records plus a few masters such as "customer" and
		// "salesplan". "CustomerIssue", "custstockheader", "custstockdetail" and "customerphoto"
		// appear only here and in none of the download, delete or master lists. Header tables come
		// before their detail tables, so if rows are sent in array order a header always goes out
		// ahead of its lines.
		final String[] tbname = {
				"sales","broadcast",
				"custonetime","customer",
				"licensepda","refundheader",
				"refunddetail","salesplan",
				"signature",
				
				"bottleheader","bottledetail",
				"caseinsuranceheader","caseinsurancedetail",
				"countstkheader","countstkdetail",
				"caserefundheader","caserefunddetail",
				"customerstock","expensetransac","outstanding",
				"orderheader","orderdetail","orderdetailcoupon",
				"paymentheader","paymentdetail",
				"rewardtransacheader","rewardtransacdetail",
				"reqheader","reqdetail",
				"rewardheader","rewarddetail",
				"surveytransac",
				"transac_header","transac_detail",
				"transmoneyheader","transmoneydetail",
				"CustomerIssue","custstockheader","custstockdetail","customerphoto"
				

		};
		
		return tbname;
	}
	
	//Get TableName of Master	
	public static final String[] getLDMasterTBName() {
		
		// This list holds the same names as getLDATBName, and it includes transaction tables as
		// well as master tables despite the method name.
		final String[] tbname = {"company","region","area","branch",
				"van","province","amphur",
				"bank","sales","class",
				"category","item","unit",
				"unitofgroup","unitofitem","cashdisc",
				"discseqheader","discseqdetail","attributetable",
				"attributedata","budget","broadcast","customerattribute",
				"custonetime","coupon","customer",
				"customeraddress","empofbranch","expensemaster",
				"employee","groupaccount","grouppermission",
				"licensepda","position","period",
				"refundtype","refundheader","refunddetail",
				"reward","reason","range",
				"salesplan","supplier","signature",
				"shoptype","sysconf","systemconf",
				"tax","tripgroup","tripgroupmember",
				"taskprogram","target","useraccount",
				
				"activity","arheader","ardetail",
				"bottleheader","bottledetail","casestock",
				"caseinsuranceheader","caseinsurancedetail","countstkheader",
				"countstkdetail","caserefundheader","caserefunddetail",
				"customerpurchase","customerstock","dailysalesreport",
				"dailystock","expensetransac","monthlystkbal",
				"outstanding","orderhistory","orderheader",
				"orderdetail","orderdetailcoupon",
				"paymentheader","paymentdetail","rewardtransacheader","rewardtransacdetail",
				"rewardperiod","reqheader","reqdetail",
				"rewardheader","rewarddetail",
				"surveymasterheader","surveymasterdetail","surveytransac",
				"summarypurchase","salesorderhistory","tripschedule",
				"transac_header","transac_detail",
				"transmoneyheader","transmoneydetail", "transac_detail_coupon","userlog","stockonvan",
				"groupprice","grouppricelist","barcode",
				"mix","mixitem","customerpromotion",
				"custpromotion","promheader","promproperty",
				"promgroup","promgroupitem","promitem",
				"promperiod","promeffective","promtargetheader",
				"promtargetdetail","promtargetsales","promstep","RunningNumber"
				
		};
		return tbname;
	}
	
	
	///// After Login for Send OnDemand
		public static final String[] sentODTBName() {
			// This is the download list without "amphur", "custonetime", "customer" and
			// "customeraddress". Customer data is therefore not part of this send.
			final String[] tbname =  {"company","region","area","branch",
					"van","province",
					"bank","sales","class",
					"category","item","unit",
					"unitofgroup","unitofitem","cashdisc",
					"discseqheader","discseqdetail","attributetable",
					"attributedata","budget","broadcast","customerattribute",
					"coupon","empofbranch",
					"expensemaster","employee","groupaccount",
					"grouppermission","licensepda","position",
					"period","refundtype","refundheader",
					"refunddetail","reward","reason",
					"range","salesplan","supplier",
					"signature","shoptype","sysconf",
					"systemconf","tax","tripgroup",
					"tripgroupmember","taskprogram","target",
					"useraccount",
					
					"activity","arheader","ardetail",
					"bottleheader","bottledetail","casestock",
					"caseinsuranceheader","caseinsurancedetail","countstkheader",
					"countstkdetail","caserefundheader","caserefunddetail",
					"customerpurchase","customerstock","dailysalesreport",
					"dailystock","expensetransac","monthlystkbal",
					"outstanding","orderhistory","orderheader",
					"orderdetail","orderdetailcoupon",
					"paymentheader","paymentdetail","rewardtransacheader","rewardtransacdetail",
					"rewardperiod","reqheader","reqdetail",
					"rewardheader","rewarddetail",
					"surveymasterheader","surveymasterdetail","surveytransac",
					"summarypurchase","salesorderhistory","tripschedule",
					"transac_header","transac_detail", "transac_detail_coupon",
					"transmoneyheader","transmoneydetail","userlog","stockonvan",
					"groupprice","grouppricelist","barcode",
					"mix","mixitem","customerpromotion",
					"custpromotion","promheader","promproperty",
					"promgroup","promgroupitem","promitem",
					"promperiod","promeffective","promtargetheader",
					"promtargetdetail","promtargetsales","promstep","RunningNumber"
					
					
			};
			return tbname;
		}
		
		//Get Column of DiscountCash
		public static final String[] getLDATBCcashdiscName() {
			// Each getLDATBC...Name method returns column names for one table. When these columns
			// are paired with row values by position, the array order is the field order, so a
			// reorder here has to match the data on the other side. Nearly every list ends with
			// "last_modified".
			final String[] tbcname  =  {"CreditTerm", "Discount","last_modified"};
			return tbcname;
		}
		


	//Get Column of DISCSEQHEADER
	public static final String[] getLDATBCdiscseqheaderName() {
		// The columns "DiscSeq" and "FreeItemCode" also appear in the discseqdetail list, and
		// "DiscSeq" is the field that ties the two tables together.
		final String[] tbcname  =  {"DiscSeq", "DiscType",  "BreakBy",
				"DiscFor", "FreeItemCode", "IsPromotion",
				"PromoStartDate", "PromoEndDate", "Approved","last_modified"};
		return tbcname;
	}
	
	
	
	public static final String[] getLDATBCdiscseqdetailName() {
		// A single "DiscSeq" has many rows here, told apart by "Promotion" and "Step".
		final String[] tbcname  =  {"DiscSeq", "Promotion",  "Step",
				"BreakAmt", "BreakQty", "DiscAmt",
				"DiscPer", "FreeQty", "FreeItemCode",
				"FreeUnitCode", "FreeUnitFactor","last_modified"};
		return tbcname;
	}
	
	public static final String[] getLDATBCcompanyName() {
		// Company rows also carry "BranchCode" and "BranchName", the same names used by the branch
		// list.
		final String[] tbcname  =  {"CompanyID", "CompanyName", "Addr1",
				"Addr2", "Tel", "Fax",
				"Website", "TaxID", "BranchCode",
				"BranchName","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCregionName() {
		// "CompanyID" links a region row back to company.
		final String[] tbcname  =  {"RegionCode", "RegionDesc", "CompanyID","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCareaName() {
		// An area row names both its "RegionCode" and its "CompanyID", so one area row is enough
		// to reach both parents.
		final String[] tbcname  =  {"AreaCode", "AreaDesc", "RegionCode", "CompanyID","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCbranchName() {
		// "CompanyID" is second to last here, just before "last_modified", unlike the company list
		// where it comes first.
		final String[] tbcname  =  {"BranchCode", "BranchName", "Addr1",
				"Addr2", "Tel", "Fax",
				"Website", "TaxID", "Latitude",
				"Longitude", "Person1", "Person2",
				"Person3", "Person4", "LinkMap","CompanyID","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCvanName() {
		// The van list carries four numbered contact groups, Contact1 through Contact4, each with
		// its Position, Tel and Email. "Tel" and "Fax" come after them, so a fifth contact group
		// would need all four fields added together.
		final String[] tbcname  =  {"VanNo", "VanDesc", "CarLicense", "CompanyID", 
				 "Volume", "BranchCode", "PrefixCode", "IsWarehouse", "IsUpdateStock",
			 "WHCode", "Latitude", "Longitude", "Contact1", "Position1", "Tel1", "Email1",
			 "Contact2", "Position2", "Tel2", "Email2", "Contact3", "Position3", "Tel3",
			 "Email3", "Contact4", "Position4", "Tel4", "Email4", "Tel","Fax","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCprovinceName() {
		final String[] tbcname  =  {"ProvCode", "ProvDesc", "AreaCode","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCamphurName() {
		// The order here is "AmphurCode" then "ProvCode", the reverse of how the province list
		// orders its code and description.
		final String[] tbcname  =  {"AmphurCode", "ProvCode", "AmphurDesc","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCattributetableName() {
		final String[] tbcname  =  {"TableCode", "TableDesc", "Active","Type","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCattributedataName() {
		final String[] tbcname  =  {"TableCode", "DataCode", "DataDesc","Active","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCbudgetName() {
		final String[] tbcname  =  {"BudgetCode", "BudgetDesc", "AccountCode",
				"SubAccountCode", "CostCenterCode", "Active","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCbroadcastName() {
		final String[] tbcname  =  {"SalesNo", "BroadDate", "Seq","MessageBroad", "IsRead","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCbankName() {
		
		final String[] tbcname  =  {"BankCode", "BankName", "CR","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCcustomerattributeName() {
		final String[] tbcname  =  {"CustNo", "TableCode", "DataCode","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCcustonetimeName() {
		// "Export" here and in refundheader sits among data fields, so it is sent with the row
		// like any other column.
		final String[] tbcname  =  {"SalesNo", "DocNo", "CustName",
				"Addr1", "Addr2", "Tumbol", "AmphurCode",
				"ProvCode", "Postcode", "Tel","CompanyID","BranchCode","Latitude", "Longitude",
				"NewOneTime","ShopTypeCode","TripGroupCode","Export","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCcouponName() {
		final String[] tbcname  =  {"CompanyID", "CouponCode", "CouponDesc",
				"Value", "StartDate", "EndDate","last_modified"};
		return tbcname;
	}
	
	public static final String[] getLDATBCcustomerName() {
		// The spelling "Longtitude" is what this list holds, while other tables use "Longitude".
		// Column names are matched as written, so the two spellings are not interchangeable.
		final String[] tbcname  =  {"CustNo", "CustName", "GroupCode",
				"ShopTypeCode", "Contact1", "Contact2",
				"Addr1", "Addr2", "Postcode",
				"Tumbol", "AmphurCode", "ProvCode",
				"Phone", "Status", "PayType",
				"Term", "CLimit", "Balance",
				"AvgSale", "AvgItem", "OneTime",
				"Email", "Latitude", "Longtitude",
				"OnhandPoint", "TotalSalesAmt", "BusinessType",
				"Value1","Value2", "Value3","AreaCode","RegionCode","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCcustomeraddressName() {
		final String[] tbcname  =  {"CustNo", "BranchNo", "BranchName",
				"Addr1", "Addr2", "Tumbol",
				"ProvCode", "Postcode", "Phone","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCempofbranchName() {
		// This is the only column list with no "last_modified".
		final String[] tbcname  =  {"EmpCode", "CompanyID", "BranchCode"};
		return tbcname;
	}
	public static final String[] getLDATBCexpensemasterName() {
		final String[] tbcname  =  {"ExpenseType", "ExpenseCode", "ExpenseDesc","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCemployeeName() {
		final String[] tbcname  =  {"EmpCode", "EmpName", "EmpStatus",
				"PositionCode", "ManagerNo", "CompanyID",
				"BranchCode", "PersonelID", "Address1",
				"Address2", "Tumbol", "AmphurCode",
				"ProvCode", "Postcode", "Phone",
				"Email", "Contact1", "Contact2","BirthDay","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCgroupaccountName() {
		final String[] tbcname  =  {"GroupID", "GroupName", "Active","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCgrouppermissionName() {
		final String[] tbcname  =  {"GroupID", "TaskID", "Viewed",
				"Created", "Modified", "Deleted",
				"Approved","last_modified"};
		return tbcname;
	}

	public static final String[] getLDATBClicensepdaName() {
		// The first column is named "mlUser", kept exactly as written.
		final String[] tbcname  =  {"mlUser", "DeviceID", "RegisterCode",
				"RegisterDate", "RegisterStatus","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCpositionName() {
		final String[] tbcname  =  {"PositionCode", "PositionName", "PositionLevel","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCperiodName() {
		final String[] tbcname  =  {"PeriodNo", "StartDate", "EndDate","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCrefundtypeName() {
		final String[] tbcname  =  {"RTypeCode", "RTypeDesc", "IsIncrement","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCrefundheaderName() {
		// The refund header holds the totals, while refunddetail below holds one row per "Seq"
		// under the same "RefundNo".
		final String[] tbcname  =  {"RefundNo", "RefundDate", "SalesNo",
				"CustNo", "VanNo", "InvNumber",
				"TotalAmount", "VatTotal", "NetTotal",
				"RefundStatus", "VatType", "Export", 
				"CompanyID", "BranchCode", "DiscPer",
				"DiscPerAmt","DiscBaht","SubTotal","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCrefunddetailName() {
		// "AvgDiscPerAmt" and "AvgDiscBaht" sit beside the header's "DiscPerAmt" and "DiscBaht".
		final String[] tbcname  =  {"RefundNo", "Seq", "ItemCode",
				"RTypeCode", "PackSize", "RefundQty",
				"UnitCode", "UnitFactor", "Price",
				"Amount", "VatAmount", "NetAmount",
				"RefInvNo","RefInvDate","AvgDiscPerAmt","AvgDiscBaht","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCrewardName() {
		final String[] tbcname  =  {"RewardCode", "RewardName", "Point","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCreasonName() {
		final String[] tbcname  =  {"ReasonCode", "ReasonDesc","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCrangeName() {
		final String[] tbcname  =  {"RangeCode", "RangeSeq", "RangeStart",
				"RangeEnd", "RangeName","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCsalesplanName() {
		// There are ten fixed slots, "VisitReason1" through "VisitReason10", plus a separate
		// "ReasonCode". An eleventh reason would need a new column in this list.
		final String[] tbcname  =  {"SalesNo", "PlanDate", "CustNo",
				"Visit", "VisitDate", "VisitReason1",
				"VisitReason2", "VisitReason3", "VisitReason4",
				"VisitReason5", "VisitReason6", "VisitReason7",
				"VisitReason8", "VisitReason9", "VisitReason10",
				"ReasonCode", 
				"CompanyID", "BranchCode", "Inplan",
				"last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCsupplierName() {
		final String[] tbcname  =  {"SuppCode", "SuppName", "Addr1",
				"Addr2", "Tel", "Fax",
				"Website", "Latitude", "Longitude",
				"Person1", "Person2", "Person3",
				"Person4", "LinkMap", "CompanyID",
				"BranchCode",
				"last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCsignatureName() {
		// "Signature" is a column inside the "signature" table. The table appears in the upload,
		// delete and master lists but not in syncTBDownloadName.
		final String[] tbcname  =  {"SalesNo", "DocNo", "CustNo",
				"SignDate", "Signature", 
				"CompanyID", "BranchCode", "last_modified"};
		return tbcname;
	}
	
}
