/*
 * Static lookup tables for syncing local tables with a web service. There are three groups: lists
 * of lower-case table names for each sync pass, one column-list getter per table, and descriptors
 * that pair a table name with a web-service method, its parameter names and that table's columns.
 * Every descriptor takes its column row from a getLDATBC...Name() getter, so editing one column
 * list changes every descriptor for that table. tbforsyncselect maps an enumData constant to a
 * five-row descriptor whose first row holds the key columns. The class declares no fields, and
 * each call builds new arrays.
 */
package com.prirario.smartsalesodoo;

import android.app.Activity;

/**
 * Static accessors that return the table and column name lists used for database sync,
 * download, upload and master data.
 */
public class MainLDWSActivity extends Activity {

	

	//Get TableName of Download NEW
	public static final String[] getLDATBName() {
		
		// Lower-case table names for the full download pass: master and setup tables first, then
		// transaction and promotion tables, with RunningNumber last. Each entry, upper-cased, is
		// the name of an enumData constant, so enumData.valueOf on it returns a constant instead
		// of throwing IllegalArgumentException. The issue, custstock and customerphoto constants
		// of enumData have no entry here. The array is built anew on each call, so a caller that
		// edits or reorders it changes only its own copy.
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
		// Same entries in the same order as getLDATBName, but written as a separate literal, so a
		// table added to one list does not appear in the other.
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
		
		// Names for the update pass: a subset of the download list in roughly the same order.
		// Region, area, attributetable, employee, the payment tables, the reward transaction
		// tables, promproperty and RunningNumber are among the tables left out, so no loop over
		// this array reaches them.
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
		// Differs from getLDATBName in two places. Signature and paymentdetail are left out, and
		// transac_detail_coupon comes right after transac_detail instead of after
		// transmoneydetail; everything else, including RunningNumber at the end, matches.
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
		// Names for the upload pass, covering the document tables and a few master tables such as
		// sales, customer and licensepda. Each header name comes directly before its detail name.
		// The last four entries appear in none of the download name lists. CustomerIssue is the
		// only mixed-case entry, and it still upper-cases to CUSTOMERISSUE.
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
		
		// Despite its name this list also holds transaction and promotion tables. Its entries and
		// order are the same as getLDATBName, in a third independent literal.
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
			// The list used after login matches getLDATBName except that amphur, custonetime,
			// customer and customeraddress are left out. It keeps signature and paymentdetail,
			// which syncTBDownloadName drops.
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
			// Cash discount columns. tbforsyncselect keys this table on CreditTerm alone, the
			// first entry, and like nearly every list here it ends with last_modified.
			final String[] tbcname  =  {"CreditTerm", "Discount","last_modified"};
			return tbcname;
		}
		


	//Get Column of DISCSEQHEADER
	public static final String[] getLDATBCdiscseqheaderName() {
		// DiscSeq, the first of these ten columns, is the only key column tbforsyncselect gives
		// the discount sequence header; the detail list starts with the same DiscSeq.
		final String[] tbcname  =  {"DiscSeq", "DiscType",  "BreakBy",
				"DiscFor", "FreeItemCode", "IsPromotion",
				"PromoStartDate", "PromoEndDate", "Approved","last_modified"};
		return tbcname;
	}
	
	
	
	/**
	 * Detail rows are keyed by DiscSeq, Promotion and Step together, the first three entries in
	 * this order, so one DiscSeq can hold many Promotion and Step rows. FreeItemCode appears both
	 * here and in the header list.
	 */
	public static final String[] getLDATBCdiscseqdetailName() {
		final String[] tbcname  =  {"DiscSeq", "Promotion",  "Step",
				"BreakAmt", "BreakQty", "DiscAmt",
				"DiscPer", "FreeQty", "FreeItemCode",
				"FreeUnitCode", "FreeUnitFactor","last_modified"};
		return tbcname;
	}
	
	/**
	 * Company columns, keyed by CompanyID. BranchCode and BranchName are plain data columns here,
	 * while the branch table keys its own rows on BranchCode.
	 */
	public static final String[] getLDATBCcompanyName() {
		final String[] tbcname  =  {"CompanyID", "CompanyName", "Addr1",
				"Addr2", "Tel", "Fax",
				"Website", "TaxID", "BranchCode",
				"BranchName","last_modified"};
		return tbcname;
	}
	/**
	 * Region columns, keyed by RegionCode. Region is in the full download and login lists, but not
	 * in syncTBDownloadUpdateName, syncTBUploadName or fixsyncbyparamName.
	 */
	public static final String[] getLDATBCregionName() {
		final String[] tbcname  =  {"RegionCode", "RegionDesc", "CompanyID","last_modified"};
		return tbcname;
	}
	/**
	 * Area columns, keyed by AreaCode. RegionCode and CompanyID name the parent rows, and each
	 * province row points back here through its own AreaCode column.
	 */
	public static final String[] getLDATBCareaName() {
		final String[] tbcname  =  {"AreaCode", "AreaDesc", "RegionCode", "CompanyID","last_modified"};
		return tbcname;
	}
	/**
	 * Branch columns, keyed by BranchCode. Four Person slots, the coordinates and LinkMap come
	 * before CompanyID and last_modified.
	 */
	public static final String[] getLDATBCbranchName() {
		final String[] tbcname  =  {"BranchCode", "BranchName", "Addr1",
				"Addr2", "Tel", "Fax",
				"Website", "TaxID", "Latitude",
				"Longitude", "Person1", "Person2",
				"Person3", "Person4", "LinkMap","CompanyID","last_modified"};
		return tbcname;
	}
	/**
	 * Van columns, keyed by VanNo. Contact, Position, Tel and Email repeat for slots 1 to 4, then
	 * a separate Tel and Fax come before last_modified; IsWarehouse and IsUpdateStock are data
	 * columns.
	 */
	public static final String[] getLDATBCvanName() {
		final String[] tbcname  =  {"VanNo", "VanDesc", "CarLicense", "CompanyID", 
				 "Volume", "BranchCode", "PrefixCode", "IsWarehouse", "IsUpdateStock",
			 "WHCode", "Latitude", "Longitude", "Contact1", "Position1", "Tel1", "Email1",
			 "Contact2", "Position2", "Tel2", "Email2", "Contact3", "Position3", "Tel3",
			 "Email3", "Contact4", "Position4", "Tel4", "Email4", "Tel","Fax","last_modified"};
		return tbcname;
	}
	/**
	 * Province columns, keyed by ProvCode alone. AreaCode links each province to an area row.
	 */
	public static final String[] getLDATBCprovinceName() {
		final String[] tbcname  =  {"ProvCode", "ProvDesc", "AreaCode","last_modified"};
		return tbcname;
	}
	/**
	 * Amphur columns. The key is the pair AmphurCode and ProvCode, the first two entries, so an
	 * AmphurCode identifies a row only together with its ProvCode.
	 */
	public static final String[] getLDATBCamphurName() {
		final String[] tbcname  =  {"AmphurCode", "ProvCode", "AmphurDesc","last_modified"};
		return tbcname;
	}
	/**
	 * Attribute table columns, keyed by TableCode. Attribute data, customer attribute and
	 * promotion property rows all carry a TableCode column too.
	 */
	public static final String[] getLDATBCattributetableName() {
		final String[] tbcname  =  {"TableCode", "TableDesc", "Active","Type","last_modified"};
		return tbcname;
	}
	/**
	 * Attribute data columns, keyed by TableCode and DataCode together, the first two entries.
	 */
	public static final String[] getLDATBCattributedataName() {
		final String[] tbcname  =  {"TableCode", "DataCode", "DataDesc","Active","last_modified"};
		return tbcname;
	}
	/**
	 * Budget columns, keyed by BudgetCode. AccountCode, SubAccountCode and CostCenterCode also
	 * appear in the order detail, transaction detail, promotion header and promotion target header
	 * lists.
	 */
	public static final String[] getLDATBCbudgetName() {
		final String[] tbcname  =  {"BudgetCode", "BudgetDesc", "AccountCode",
				"SubAccountCode", "CostCenterCode", "Active","last_modified"};
		return tbcname;
	}
	/**
	 * Broadcast message columns. The key is SalesNo, BroadDate and Seq, the first three entries,
	 * so Seq needs to be unique only within one SalesNo and BroadDate.
	 */
	public static final String[] getLDATBCbroadcastName() {
		final String[] tbcname  =  {"SalesNo", "BroadDate", "Seq","MessageBroad", "IsRead","last_modified"};
		return tbcname;
	}
	/**
	 * Bank columns, keyed by BankCode. Payment detail and money transfer header rows carry a
	 * BankCode too.
	 */
	public static final String[] getLDATBCbankName() {
		
		final String[] tbcname  =  {"BankCode", "BankName", "CR","last_modified"};
		return tbcname;
	}
	/**
	 * Customer attribute columns. tbforsyncselect keys them on CustNo and TableCode only and
	 * leaves DataCode out, so two rows that differ only in DataCode share one key.
	 */
	public static final String[] getLDATBCcustomerattributeName() {
		final String[] tbcname  =  {"CustNo", "TableCode", "DataCode","last_modified"};
		return tbcname;
	}
	/**
	 * One-time customer columns, keyed by SalesNo and DocNo, the first two entries. This table is
	 * in the upload list and in syncTBDownloadUpdateName, but sentODTBName leaves it out.
	 */
	public static final String[] getLDATBCcustonetimeName() {
		final String[] tbcname  =  {"SalesNo", "DocNo", "CustName",
				"Addr1", "Addr2", "Tumbol", "AmphurCode",
				"ProvCode", "Postcode", "Tel","CompanyID","BranchCode","Latitude", "Longitude",
				"NewOneTime","ShopTypeCode","TripGroupCode","Export","last_modified"};
		return tbcname;
	}
	/**
	 * Coupon columns, keyed by CompanyID plus CouponCode, the first two entries.
	 */
	public static final String[] getLDATBCcouponName() {
		final String[] tbcname  =  {"CompanyID", "CouponCode", "CouponDesc",
				"Value", "StartDate", "EndDate","last_modified"};
		return tbcname;
	}
	
	/**
	 * Customer master columns, keyed by CustNo. Value1 to Value3, AreaCode and RegionCode come
	 * just before last_modified, and the table is in both syncTBUploadName and the download lists.
	 */
	public static final String[] getLDATBCcustomerName() {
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
	/**
	 * Customer address columns, keyed by CustNo and BranchNo, so one customer can hold several
	 * address rows told apart by BranchNo.
	 */
	public static final String[] getLDATBCcustomeraddressName() {
		final String[] tbcname  =  {"CustNo", "BranchNo", "BranchName",
				"Addr1", "Addr2", "Tumbol",
				"ProvCode", "Postcode", "Phone","last_modified"};
		return tbcname;
	}
	/**
	 * All three columns form the key in tbforsyncselect. This is one of only two column lists here
	 * without a last_modified entry; the dailysalesreport list is the other.
	 */
	public static final String[] getLDATBCempofbranchName() {
		final String[] tbcname  =  {"EmpCode", "CompanyID", "BranchCode"};
		return tbcname;
	}
	/**
	 * Expense master columns, keyed by ExpenseType and ExpenseCode together. Expense transaction
	 * rows carry both codes plus their own ExpenseDesc column.
	 */
	public static final String[] getLDATBCexpensemasterName() {
		final String[] tbcname  =  {"ExpenseType", "ExpenseCode", "ExpenseDesc","last_modified"};
		return tbcname;
	}
	/**
	 * Employee columns, keyed by EmpCode alone. Employee is in the download and login lists, but
	 * not in syncTBDownloadUpdateName or fixsyncbyparamName.
	 */
	public static final String[] getLDATBCemployeeName() {
		final String[] tbcname  =  {"EmpCode", "EmpName", "EmpStatus",
				"PositionCode", "ManagerNo", "CompanyID",
				"BranchCode", "PersonelID", "Address1",
				"Address2", "Tumbol", "AmphurCode",
				"ProvCode", "Postcode", "Phone",
				"Email", "Contact1", "Contact2","BirthDay","last_modified"};
		return tbcname;
	}
	/**
	 * Group account columns, keyed by GroupID. Group permission rows key on the same GroupID plus
	 * a TaskID.
	 */
	public static final String[] getLDATBCgroupaccountName() {
		final String[] tbcname  =  {"GroupID", "GroupName", "Active","last_modified"};
		return tbcname;
	}
	/**
	 * Permission rows, keyed by GroupID and TaskID. The five flags Viewed, Created, Modified,
	 * Deleted and Approved also appear, by the same names, in the userlog column list.
	 */
	public static final String[] getLDATBCgrouppermissionName() {
		final String[] tbcname  =  {"GroupID", "TaskID", "Viewed",
				"Created", "Modified", "Deleted",
				"Approved","last_modified"};
		return tbcname;
	}

	/**
	 * Device licence columns, keyed by mlUser and DeviceID, the first two entries.
	 */
	public static final String[] getLDATBClicensepdaName() {
		final String[] tbcname  =  {"mlUser", "DeviceID", "RegisterCode",
				"RegisterDate", "RegisterStatus","last_modified"};
		return tbcname;
	}
	/**
	 * Position columns, keyed by PositionCode; employee rows carry a PositionCode too.
	 */
	public static final String[] getLDATBCpositionName() {
		final String[] tbcname  =  {"PositionCode", "PositionName", "PositionLevel","last_modified"};
		return tbcname;
	}
	/**
	 * Period columns, keyed by PeriodNo alone.
	 */
	public static final String[] getLDATBCperiodName() {
		final String[] tbcname  =  {"PeriodNo", "StartDate", "EndDate","last_modified"};
		return tbcname;
	}
	/**
	 * Refund type columns, keyed by RTypeCode, which refund detail and transaction detail rows
	 * also carry.
	 */
	public static final String[] getLDATBCrefundtypeName() {
		final String[] tbcname  =  {"RTypeCode", "RTypeDesc", "IsIncrement","last_modified"};
		return tbcname;
	}
	/**
	 * Refund header columns, keyed by RefundNo. Both refund tables are in syncTBUploadName and the
	 * full download lists, but not in syncTBDownloadUpdateName.
	 */
	public static final String[] getLDATBCrefundheaderName() {
		final String[] tbcname  =  {"RefundNo", "RefundDate", "SalesNo",
				"CustNo", "VanNo", "InvNumber",
				"TotalAmount", "VatTotal", "NetTotal",
				"RefundStatus", "VatType", "Export", 
				"CompanyID", "BranchCode", "DiscPer",
				"DiscPerAmt","DiscBaht","SubTotal","last_modified"};
		return tbcname;
	}
	/**
	 * Refund detail columns, keyed by RefundNo and Seq. AvgDiscPerAmt and AvgDiscBaht come after
	 * RefInvNo and RefInvDate, just before last_modified.
	 */
	public static final String[] getLDATBCrefunddetailName() {
		final String[] tbcname  =  {"RefundNo", "Seq", "ItemCode",
				"RTypeCode", "PackSize", "RefundQty",
				"UnitCode", "UnitFactor", "Price",
				"Amount", "VatAmount", "NetAmount",
				"RefInvNo","RefInvDate","AvgDiscPerAmt","AvgDiscBaht","last_modified"};
		return tbcname;
	}
	/**
	 * Reward item columns, keyed by RewardCode; the reward exchange detail list carries RewardCode
	 * as the second part of its key.
	 */
	public static final String[] getLDATBCrewardName() {
		final String[] tbcname  =  {"RewardCode", "RewardName", "Point","last_modified"};
		return tbcname;
	}
	/**
	 * Reason columns, keyed by ReasonCode; sales plan rows carry a ReasonCode as well.
	 */
	public static final String[] getLDATBCreasonName() {
		final String[] tbcname  =  {"ReasonCode", "ReasonDesc","last_modified"};
		return tbcname;
	}
	/**
	 * Range columns, keyed by RangeCode plus RangeSeq, so one RangeCode holds several rows told
	 * apart by RangeSeq.
	 */
	public static final String[] getLDATBCrangeName() {
		final String[] tbcname  =  {"RangeCode", "RangeSeq", "RangeStart",
				"RangeEnd", "RangeName","last_modified"};
		return tbcname;
	}
	/**
	 * Sales plan columns, keyed by SalesNo, PlanDate and CustNo, the first three entries.
	 * VisitReason1 to VisitReason10 follow the Visit and VisitDate fields.
	 */
	public static final String[] getLDATBCsalesplanName() {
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
	/**
	 * Supplier columns, keyed by SuppCode. After SuppName, the order follows the branch list
	 * without TaxID up to LinkMap, then adds CompanyID and BranchCode.
	 */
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
	/**
	 * Signature columns, keyed by SalesNo and DocNo. Signature is in the upload list but left out
	 * of syncTBDownloadName.
	 */
	public static final String[] getLDATBCsignatureName() {
		final String[] tbcname  =  {"SalesNo", "DocNo", "CustNo",
				"SignDate", "Signature", 
				"CompanyID", "BranchCode", "last_modified"};
		return tbcname;
	}
	/**
	 * Shop type columns, keyed by ShopTypeCode. The eighteen DiscPromBy, FreeItemPromBy and
	 * DirectShipPromBy slots (three by item and three by group for each kind) are the same names
	 * that the sysconf and customerpromotion lists carry.
	 */
	public static final String[] getLDATBCshoptypeName() {
		final String[] tbcname  =  {"ShopTypeCode", "ShopTypeName", "DiscSeq",
				"DiscPromByItem1", "DiscPromByItem2", "DiscPromByItem3",
				"DiscPromByGroup1", "DiscPromByGroup2", "DiscPromByGroup3",
				"FreeItemPromByItem1", "FreeItemPromByItem2", "FreeItemPromByItem3",
				"FreeItemPromByGroup1", "FreeItemPromByGroup2", "FreeItemPromByGroup3",
				"DirectShipPromByItem1", "DirectShipPromByItem2", "DirectShipPromByItem3",
				"DirectShipPromByGroup1", "DirectShipPromByGroup2", "DirectShipPromByGroup3","last_modified"};
		return tbcname;
	}
	/**
	 * System settings columns. tbforsyncselect keys this table on VATTYPE, its first column,
	 * rather than on a code column.
	 */
	public static final String[] getLDATBCsysconfName() {
		final String[] tbcname  =  {"VATTYPE", "TaxRate", "SaftyFactor",
				"Password", "TargetType", "PromBy",
				"DiscPromByItem1", "DiscPromByItem2", "DiscPromByItem3",
				"DiscPromByGroup1", "DiscPromByGroup2", "DiscPromByGroup3",
				"FreeItemPromByItem1", "FreeItemPromByItem2", "FreeItemPromByItem3",
				"FreeItemPromByGroup1", "FreeItemPromByGroup2", "FreeItemPromByGroup3",
				"DirectShipPromByItem1", "DirectShipPromByItem2", "DirectShipPromByItem3",
				"DirectShipPromByGroup1", "DirectShipPromByGroup2", "DirectShipPromByGroup3",
				"NumOrder", "IsHeadOffice","last_modified"};
		return tbcname;
	}
	/**
	 * Property rows, keyed by Seq. Each row holds a PropertyName and the three value columns
	 * Value1 to Value3.
	 */
	public static final String[] getLDATBCsystemconfName() {
		final String[] tbcname  =  {"Seq", "PropertyName", "Value1",
				"Value2", "Value3","last_modified"};
		return tbcname;
	}
	/**
	 * Salesperson columns, keyed by SalesNo. Most of the list pairs a Format column with a No
	 * column for each document kind, for example OrderFormat and OrderNo; sales is in both the
	 * upload and download lists.
	 */
	public static final String[] getLDATBCsalesName() {
		final String[] tbcname  =  {"SalesNo", "SalesName", "Passwd",
				"CompanyID", "PaymentCode", "SupNo",
				"VanNo", "WhsCode", "OrderType",
				"OrderFormat", "OrderNo", "RefundFormat",
				"RefundNo", "ReqFormat", "ReqNo",
				"CountFormat", "CountNo", "RewardFormat",
				"RewardNo", "PaymentFormat", "PaymentNo",
				"POrderFormat", "POrderNo", "BuyBottleFormat",
				"BuyBottleNo", "CaseInsuranceFormat", "CaseInsuranceNo",
				"CaseRefundFormat", "CaseRefundNo", "TempInvFormat",
				"TempInvNo", "TransferFormat", "TransferNo",
				"ItemDisc", "GroupDisc", "CustDisc",
				"ShopTypeDisc", "UseGPS", "BranchCode",
				"PrefixCode", "CustStockFormat", "CustStockNo",
				"SurveyFormat", "SurveyNo","last_modified"};
		return tbcname;
	}
	/**
	 * Tax columns, keyed by TaxCode. Item rows carry a TaxCode, and sysconf has its own TaxRate
	 * column.
	 */
	public static final String[] getLDATBCtaxName() {
		final String[] tbcname  =  {"TaxCode", "TaxDesc", "TaxRate","last_modified"};
		return tbcname;
	}
	/**
	 * Trip group columns, keyed by GroupCode.
	 */
	public static final String[] getLDATBCtripgroupName() {
		final String[] tbcname  =  {"GroupCode", "GroupName","last_modified"};
		return tbcname;
	}
	/**
	 * Trip group member columns, keyed by GroupCode and CustNo; SeqNo is a data column, not part
	 * of the key.
	 */
	public static final String[] getLDATBCtripgroupmemberName() {
		final String[] tbcname  =  {"GroupCode", "CustNo", "SeqNo","last_modified"};
		return tbcname;
	}
	/**
	 * TaskProgram is in the download and login lists, but not in syncTBDownloadUpdateName or
	 * fixsyncbyparamName.
	 */
	public static final String[] getLDATBCtaskprogramName() {
		// Only the key columns from tbforsyncselect; the code names no other column here.
		final String[] tbcname  =  {"TaskID","last_modified"};
		return tbcname;
	}
	/**
	 * Sales target columns, keyed by SalesNo, YearMonth, TargetType and TargetCode, the first four
	 * entries; the salesorderhistory list uses the same four-column key.
	 */
	public static final String[] getLDATBCtargetName() {
		final String[] tbcname  =  {"SalesNo", "YearMonth", "TargetType",
				"TargetCode", "TargetQty", "TargetUnit",
				"TargetUnitFactor", "ActualQty", "TargetAmt",
				"ActualAmt", "TargetPoint", "ActualUnit",
				"ActualUnitFactor","last_modified"};
		return tbcname;
	}
	/**
	 * UserAccount is in the download and login lists, but not in syncTBDownloadUpdateName or
	 * fixsyncbyparamName.
	 */
	public static final String[] getLDATBCuseraccountName() {
		// Only the key columns from tbforsyncselect; the code names no other column here.
		final String[] tbcname  =  {"UserID","last_modified"};
		return tbcname;
	}
	/**
	 * Activity columns, keyed by ActCode.
	 */
	public static final String[] getLDATBCactivityName() {
		final String[] tbcname  =  {"ActCode", "ActDesc","last_modified"};
		return tbcname;
	}
	/**
	 * ARHeader is in syncTBDownloadUpdateName and fixsyncbyparamName but not in syncTBUploadName,
	 * and the same holds for ARDetail.
	 */
	public static final String[] getLDATBCarheaderName() {
		// Only the key columns from tbforsyncselect; the code names no other column here.
		final String[] tbcname  =  {"DocNo", "TransacType","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCardetailName() {
		// Only the key columns from tbforsyncselect; the code names no other column here.
		final String[] tbcname  =  {"DocNo", "TransacType", "Seq",
				"ItemCode","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCbottleheaderName() {
		// The key column from tbforsyncselect and the columns SQLiteDB.SelectBottleReport reads.
		final String[] tbcname  =  {"DocNo", "DocDate", "SalesNo",
				"CustNo", "TotalAmount", "DocStatus","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCbottledetailName() {
		// Only the key columns from tbforsyncselect; the code names no other column here.
		final String[] tbcname  =  {"DocNo", "Seq","last_modified"};
		return tbcname;
	}
	/**
	 * Case stock columns, keyed by CustNo and ItemCode.
	 */
	public static final String[] getLDATBCcasestockName() {
		final String[] tbcname  =  {"CustNo", "ItemCode", "OnhandQty","last_modified"};
		return tbcname;
	}
	/**
	 * Case insurance header columns, keyed by DocNo. The list matches the case refund header list
	 * name for name.
	 */
	public static final String[] getLDATBCcaseinsuranceheaderName() {
		final String[] tbcname  =  {"DocNo", "DocDate", "SalesNo",
				"CustNo", "VanNo", "TotalAmount",
				"DocStatus", "RefNo", "Export",
				"EndPeriod", "CompanyID", "BranchCode","last_modified"};
		return tbcname;
	}
	/**
	 * Case insurance detail columns, keyed by DocNo, Seq and ItemCode; identical to the case
	 * refund detail list.
	 */
	public static final String[] getLDATBCcaseinsurancedetailName() {
		final String[] tbcname  =  {"DocNo", "Seq", "ItemCode",
				"CaseQty", "UnitCode", "UnitFactor",
				"Price", "Amount","last_modified"};
		return tbcname;
	}
	/**
	 * Stock count header columns, keyed by CountNo. TotalDiffAmt is stored next to TotalOnhandAmt
	 * and TotalCountAmt.
	 */
	public static final String[] getLDATBCcountstkheaderName() {
		final String[] tbcname  =  {"CountNo", "CountDate", "VanNo",
				"SalesNo", "TotalOnhandAmt", "TotalCountAmt",
				"TotalDiffAmt", "CountStatus", "Export",
				"CompanyID", "BranchCode","last_modified"};
		return tbcname;
	}
	/**
	 * Stock count detail columns, keyed by CountNo and ItemCode, so an item appears once per count
	 * document.
	 */
	public static final String[] getLDATBCcountstkdetailName() {
		final String[] tbcname  =  {"CountNo", "ItemCode", "Cost",
				"Price", "PackSize", "OnhandQty",
				"OnhandAmt", "CountQty", "CountAmt",
				"DiffQty", "DiffAmt","last_modified"};
		return tbcname;
	}
	/**
	 * Case refund header columns: the same names as the case insurance header list, keyed by
	 * DocNo.
	 */
	public static final String[] getLDATBCcaserefundheaderName() {
		final String[] tbcname  =  {"DocNo", "DocDate", "SalesNo",
				"CustNo", "VanNo", "TotalAmount",
				"DocStatus", "RefNo", "Export",
				"EndPeriod", "CompanyID", "BranchCode","last_modified"};
		return tbcname;
	}
	/**
	 * Case refund detail columns: the same names as the case insurance detail list, keyed by
	 * DocNo, Seq and ItemCode.
	 */
	public static final String[] getLDATBCcaserefunddetailName() {
		final String[] tbcname  =  {"DocNo", "Seq", "ItemCode",
				"CaseQty", "UnitCode", "UnitFactor",
				"Price", "Amount","last_modified"};
		return tbcname;
	}
	/**
	 * Customer purchase columns. tbforsyncselect keys them on PeriodID, CustNo, PromType, PromNo
	 * and PromCode, which is not the column order here: CustNo is first in this list but second in
	 * the key.
	 */
	public static final String[] getLDATBCcustomerpurchaseName() {
		final String[] tbcname  =  {"CustNo", "PeriodID", "PromType",
				"PromNo", "PromCode", "SumQty",
				"SumAmt", "Point", "FreeItemCode",
				"FreeQty", "FreeUnit", "FreeUnitFactor",
				"DiscPerLevel1", "DiscPerLevel2", "DiscPerLevel3",
				"DiscBaht","last_modified"};
		return tbcname;
	}
	/**
	 * Customer stock columns. The key is SalesNo, CustNo, StockDate and ItemCode, so it starts
	 * with the second column rather than the first.
	 */
	public static final String[] getLDATBCcustomerstockName() {
		final String[] tbcname  =  {"CustNo", "SalesNo", "StockDate",
				"ItemCode", "OnhandQty", "Export",
				"CompanyID", "BranchCode","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCdailysalesreportName() {
		// Only the key column from tbforsyncselect. Like empofbranch, no "last_modified": the
		// sync-up sends this table whole, without the last_modified filter.
		final String[] tbcname  =  {"InvNumber"};
		return tbcname;
	}
	/**
	 * Daily stock columns, keyed by StockDate, VanNo and ItemCode; BFQty, InQty, OutQty and BalQty
	 * are all stored columns.
	 */
	public static final String[] getLDATBCdailystockName() {
		final String[] tbcname  =  {"StockDate", "VanNo", "ItemCode",
				"BFQty", "InQty", "OutQty",
				"BalQty","last_modified"};
		return tbcname;
	}
	/**
	 * Expense transaction columns, keyed by SalesNo, ExpenseDate and Seq.
	 */
	public static final String[] getLDATBCexpensetransacName() {
		final String[] tbcname  =  {"SalesNo", "ExpenseDate", "Seq",
				"ExpenseType", "ExpenseCode", "ExpenseDesc",
				"Recipient", "ExpenseAmt", "CompanyID",
				"BranchCode","last_modified"};
		return tbcname;
	}
	/**
	 * MonthlyStkBal is only in the download and login lists; it is in neither fixsyncbyparamName
	 * nor syncTBDownloadUpdateName.
	 */
	public static final String[] getLDATBCmonthlystkbalName() {
		// Only the key columns from tbforsyncselect; the code names no other column here.
		final String[] tbcname  =  {"VanNo", "ItemCode", "Period","last_modified"};
		return tbcname;
	}
	/**
	 * Outstanding invoice columns, keyed by CustNo and InvNumber. Outstanding is in both the
	 * upload list and syncTBDownloadUpdateName.
	 */
	public static final String[] getLDATBCoutstandingName() {
		final String[] tbcname  =  {"CustNo", "InvNumber", "InvDate",
				"Balance", "PayTotal", "Completely",
				"TransferAmt", "CompanyID", "BranchCode","last_modified"};
		return tbcname;
	}
	public static final String[] getLDATBCorderhistoryName() {
		// The key columns from tbforsyncselect; SQLiteDB reads CustNo, InvDate and ItemCode.
		final String[] tbcname  =  {"SalesNo", "CustNo", "InvDate",
				"ItemCode","last_modified"};
		return tbcname;
	}
	/**
	 * Order header columns, keyed by OrderNo alone. The orderdetail and orderdetailcoupon keys
	 * both begin with this OrderNo.
	 */
	public static final String[] getLDATBCorderheaderName() {
		final String[] tbcname  =  {"OrderNo", "OrderDate", "OrderTime",
				"ShipDate", "SalesNo", "VanNo",
				"CustNo", "PONo", "PriceListNo",
				"VatType", "VDate", "TotalBeforeDisc",
				"CustDisc", "ShopTypeDisc", "DiscPer",
				"DiscPerAmt", "DiscBaht", "TotalAfterDisc",
				"VatTotal", "NetTotal", "OrderStatus",
				"Note", "OverCredit", "CreditLimit",
				"CreditBalance", "SumNetTotal", "OverCreditAmt",
				"Latitude", "Longtitude", "SatelliteTime",
				"ShipAddr", "OrderType", "TotalPoint",
				"DirectShip", "BranchNo", "Export",
				"TotalCoupon", "CompanyID", "BranchCode",
				"EndDaily","last_modified"};
		return tbcname;
	}
	/**
	 * Order detail columns, keyed by OrderNo, Seq, ItemCode and IsFree, the first four entries. A
	 * free line and a paid line can therefore share a Seq and ItemCode and still have distinct
	 * keys.
	 */
	public static final String[] getLDATBCorderdetailName() {
		final String[] tbcname  =  {"OrderNo", "Seq", "ItemCode",
				"IsFree", "PackSize", "OrderQty",
				"UnitCode", "UnitFactor", "Cost",
				"Price", "Amount", "ItemDisc",
				"DiscLevel1", "DiscLevel2", "DiscLevel3",
				"ItemDiscPerAmt", "ItemDiscBaht", "AvgGroupDisc",
				"GroupDiscLevel1", "GroupDiscLevel2", "GroupDiscLevel3",
				"GroupDiscPerAmt", "GroupDiscBaht", "AvgCustDisc",
				"AvgShopTypeDisc", "AvgDiscPer", "AvgDiscBaht",
				"NetAmount", "VatAmount", "FreeBy",
				"Selected", "WhsCode", "ItemPoint",
				"GroupPoint", "FlagFree", "FreeByPromType",
				"FreeByPromNo", "FreeByPromCode", "FreeByStepNo",
				"GLAccount", "OrderType", "PointByPromType",
				"PointByPromNo", "PointByPromCode", "FreeItemDisc",
				"FreeDiscLevel1", "FreeDiscLevel2", "FreeDiscLevel3",
				"FreeItemDiscPerAmt", "FreeItemDiscBaht", "FreeAvgGroupDisc",
				"FreeGroupDiscLevel1", "FreeGroupDiscLevel2", "FreeGroupDiscLevel3",
				"FreeGroupDiscPerAmt", "FreeGroupDiscBaht", "BudgetCode",
				"AccountCode", "SubAccountCode", "CostCenterCode","last_modified"};
		return tbcname;
	}
	/**
	 * Order coupon lines, keyed by OrderNo and Seq.
	 */
	public static final String[] getLDATBCorderdetailcouponName() {
		final String[] tbcname  =  {"OrderNo", "Seq", "CouponCode",
				"CouponQty", "Value", "Amount",
				"OrderType","last_modified"};
		return tbcname;
	}
	/**
	 * Payment header columns, keyed by PaymentNo, with one Total column for each payment kind.
	 */
	public static final String[] getLDATBCpaymentheaderName() {
		final String[] tbcname  =  {"PaymentNo", "PaymentDate", "SalesNo",
				"CustNo", "TotalCash", "TotalCheq",
				"TotalDraff", "TotalTransfer", "TotalCoupon",
				"TotalDiscNote", "TotalOther", "TotalDisc",
				"PaymentStatus", "Export", "PaymentCode",
				"CompanyID", "BranchCode","last_modified"};
		return tbcname;
	}
	/**
	 * Payment detail columns, keyed by PaymentNo, InvNo, PaymentType and CheqNo, the first four
	 * entries. Two lines for the same invoice and payment type are told apart only by CheqNo.
	 */
	public static final String[] getLDATBCpaymentdetailName() {
		final String[] tbcname  =  {"PaymentNo", "InvNo", "PaymentType",
				"CheqNo", "CheqDate", "BankCode",
				"PaymentAmt", "PayInBank","last_modified"};
		return tbcname;
	}
	/**
	 * Reward exchange header columns, keyed by RewardNo.
	 */
	public static final String[] getLDATBCrewardtransacheaderName() {
		final String[] tbcname  =  {"RewardNo", "RewardDate", "CustNo",
				"ExchangeBy", "TotalPointCollection", "TotalAmtCollection",
				"TotalQtyCollection", "RewardStatus","last_modified"};
		return tbcname;
	}
	/**
	 * Reward exchange detail columns, keyed by RewardNo and RewardCode, even though Seq is the
	 * third column.
	 */
	public static final String[] getLDATBCrewardtransacdetailName() {
		final String[] tbcname  =  {"RewardNo", "RewardCode", "Seq",
				"RewardQty", "RewardUnit", "PointCollection",
				"AmtCollection", "QtyCollection", "ExchangeUnit","last_modified"};
		return tbcname;
	}
	/**
	 * Reward period columns, keyed by StartDate and EndDate together; PromotionNo is a data
	 * column.
	 */
	public static final String[] getLDATBCrewardperiodName() {
		final String[] tbcname  =  {"StartDate", "EndDate", "PromotionNo","last_modified"};
		return tbcname;
	}
	/**
	 * Requisition header columns, keyed by ReqNo.
	 */
	public static final String[] getLDATBCreqheaderName() {
		final String[] tbcname  =  {"ReqNo", "ReqDate", "SalesNo",
				"VanNo", "ShipDate", "ShipTo",
				"ReqStatus", "Export", "CompanyID",
				"BranchCode","last_modified"};
		return tbcname;
	}
	/**
	 * Requisition detail columns, keyed by ReqNo and Seq.
	 */
	public static final String[] getLDATBCreqdetailName() {
		final String[] tbcname  =  {"ReqNo", "Seq", "ItemCode",
				"OnhandQty", "RequestQty", "RequestUnitCode",
				"RequestUnitFactor","last_modified"};
		return tbcname;
	}
	/**
	 * Reward scheme header columns, keyed by RewardNo. Rewardheader and rewarddetail are in the
	 * upload list and syncTBDownloadUpdateName but not in fixsyncbyparamName.
	 */
	public static final String[] getLDATBCrewardheaderName() {
		final String[] tbcname  =  {"RewardNo", "RewardName", "Alway",
				"StartDate", "EndDate", "Approved",
				"CreatedDate", "Note","last_modified"};
		return tbcname;
	}
	/**
	 * Reward scheme detail columns, keyed by RewardNo and ItemCode.
	 */
	public static final String[] getLDATBCrewarddetailName() {
		final String[] tbcname  =  {"RewardNo", "ItemCode", "Point",
				"Qty", "UnitCode", "UnitFactor","last_modified"};
		return tbcname;
	}
	/**
	 * Survey set header columns, keyed by SetNo.
	 */
	public static final String[] getLDATBCsurveymasterheaderName() {
		final String[] tbcname  =  {"SetNo", "SetDesc","last_modified"};
		return tbcname;
	}
	/**
	 * Survey question columns, keyed by SetNo and QuesNo, with Choice1 to Choice10 after AnsType.
	 */
	public static final String[] getLDATBCsurveymasterdetailName() {
		final String[] tbcname  =  {"SetNo", "QuesNo", "QuesDesc",
				"AnsType", "Choice1", "Choice2",
				"Choice3", "Choice4", "Choice5",
				"Choice6", "Choice7", "Choice8",
				"Choice9", "Choice10","last_modified"};
		return tbcname;
	}
	/**
	 * Survey answer columns, keyed by SalesNo, SurveyDate, CustNo, SetNo and QuesNo, the first
	 * five entries. AnswerChoice1 to AnswerChoice10 are numbered like Choice1 to Choice10 in the
	 * question list.
	 */
	public static final String[] getLDATBCsurveytransacName() {
		final String[] tbcname  =  {"SalesNo", "SurveyDate", "CustNo",
				"SetNo", "QuesNo", "AnswerDesc",
				"AnswerYesNo", "AnswerChoice1", "AnswerChoice2",
				"AnswerChoice3", "AnswerChoice4", "AnswerChoice5",
				"AnswerChoice6", "AnswerChoice7", "AnswerChoice8",
				"AnswerChoice9", "AnswerChoice10", "SurveyStatus",
				"CompanyID", "BranchCode","last_modified"};
		return tbcname;
	}
	/**
	 * Purchase summary columns, keyed by the first six entries: PeriodID, PromType, PromNo,
	 * CustNo, CategoryCode and ItemCode.
	 */
	public static final String[] getLDATBCsummarypurchaseName() {
		final String[] tbcname  =  {"PeriodID", "PromType", "PromNo",
				"CustNo", "CategoryCode", "ItemCode",
				"PurchaseQty", "PurchaseAmt","last_modified"};
		return tbcname;
	}
	/**
	 * Sales history columns, keyed by SalesNo, YearMonth, TargetType and TargetCode, the same key
	 * as the target list, with which it shares most names.
	 */
	public static final String[] getLDATBCsalesorderhistoryName() {
		final String[] tbcname  =  {"SalesNo", "YearMonth", "TargetType",
				"TargetCode", "TargetQty", "ActualQty",
				"TargetAmt", "ActualAmt", "Progressive",
				"ActualUnit", "ActualUnitFactor","last_modified"};
		return tbcname;
	}
	/**
	 * Van stock columns, keyed by VanNo and ItemCode.
	 */
	public static final String[] getLDATBCstockonvanName() {
		final String[] tbcname  =  {"VanNo", "ItemCode", "PackSize",
				"OnhandQty", "OnhandAmt", "BFQty",
				"BFAmt", "NetCost", "MinStock",
				"MaxStock", "DamageQty","last_modified"};
		return tbcname;
	}
	/**
	 * Trip schedule columns. All three data columns, SalesNo, GroupCode and VisitDate, make up the
	 * key.
	 */
	public static final String[] getLDATBCtripscheduleName() {
		final String[] tbcname  =  {"SalesNo", "GroupCode", "VisitDate","last_modified"};
		return tbcname;
	}
	/**
	 * Transaction header columns, keyed by DocNo and TransacType, so the same DocNo can appear
	 * once per TransacType.
	 */
	public static final String[] getLDATBCtransac_headerName() {
		final String[] tbcname  =  {"DocNo", "TransacType", "TransacNo",
				"DocDate", "DocTime", "ShipDate",
				"SalesNo", "FromVanNo", "VanNo",
				"CustNo", "RefNo", "RefDate",
				"PriceListNo", "VatType", "VisitDate",
				"TotalBeforeDisc", "CustDisc", "ShopTypeDisc",
				"DiscPer", "DiscPerAmt", "DiscBaht",
				"TotalAfterDisc", "VatTotal", "NetTotal",
				"DocStatus", "Note", "OverCredit",
				"CreditLimit", "CreditBalance", "SumNetTotal",
				"OverCreditAmt", "Latitude", "Longtitude",
				"SatelliteTime", "ShipAddr", "OrderType",
				"TotalPoint", "UpdateStk", "Date1",
				"Date2", "OneDay", "DirectShip",
				"BranchNo", "TotalRequisVolume", "TotalCurrentStockVolume",
				"TotalVolume", "TotalRequisWeight", "TotalCurrentStockWeight",
				"GrandTotalWeight", "TotalCoupon", "CompanyID",
				"BranchCode", "Approved", "Export",
				"EndPeriod", "EndDaily","last_modified"};
		return tbcname;
	}
	/**
	 * Transaction detail columns, keyed by DocNo, TransacType, Seq, ItemCode and IsFree, the first
	 * five entries. AvgDiscCoupon and AvgDiscProm come after the budget and account codes, just
	 * before last_modified.
	 */
	public static final String[] getLDATBCtransac_detailName() {
		final String[] tbcname  =  {"DocNo", "TransacType", "Seq",
				"ItemCode", "IsFree", "PackSize",
				"Qty", "UnitCode", "UnitFactor",
				"RefQty", "RefUnitCode", "RefUnitFactor",
				"Cost", "Price", "Amount",
				"ItemDisc", "DiscLevel1", "DiscLevel2",
				"DiscLevel3", "ItemDiscPerAmt", "ItemDiscBaht",
				"AvgGroupDisc", "GroupDiscLevel1", "GroupDiscLevel2",
				"GroupDiscLevel3", "GroupDiscPerAmt", "GroupDiscBaht",
				"AvgCustDisc", "AvgShopTypeDisc", "AvgDiscPer",
				"AvgDiscBaht", "NetAmount", "VatAmount",
				"FreeBy", "RTypeCode", "InvNumber",
				"InvDate", "Selected", "TranNote",
				"WhsCode", "ItemPoint", "GroupPoint",
				"KeyInQty", "SuggestQty", "FlagFree",
				"FreeByPromType", "FreeByPromNo", "FreeByPromCode",
				"FreeByStepNo", "GLAccount", "OrderType",
				"PointByPromType", "PointByPromNo", "PointByPromCode",
				"RequisVolume", "CurrentStock", "CurrentStockVolume",
				"TotalVolume", "CurrentStockWeight", "RequisWeight",
				"TotalWeight", "FreeItemDisc", "FreeDiscLevel1",
				"FreeDiscLevel2", "FreeDiscLevel3", "FreeItemDiscPerAmt",
				"FreeItemDiscBaht", "FreeAvgGroupDisc", "FreeGroupDiscLevel1",
				"FreeGroupDiscLevel2", "FreeGroupDiscLevel3", "FreeGroupDiscPerAmt",
				"FreeGroupDiscBaht", "AdjIncrease", "BudgetCode",
				"AccountCode", "SubAccountCode", "CostCenterCode",
				"AvgDiscCoupon", "AvgDiscProm","last_modified"};
		return tbcname;
	}
	/**
	 * Money transfer header columns, keyed by DocNo.
	 */
	public static final String[] getLDATBCtransmoneyheaderName() {
		final String[] tbcname  =  {"DocNo", "DocDate", "DocTime",
				"SalesNo", "TransferNo", "TransferDate",
				"BankCode", "PaymentCode", "NetTotal",
				"TransferTotal", "DocStatus", "Note",
				"Export", "EndPeriod", "CompanyID",
				"BranchCode","last_modified"};
		return tbcname;
	}
	/**
	 * Money transfer detail columns, keyed by DocNo and Seq.
	 */
	public static final String[] getLDATBCtransmoneydetailName() {
		final String[] tbcname  =  {"DocNo", "Seq", "InvNo",
				"InvDate", "NetAmt", "TransferAmt","last_modified"};
		return tbcname;
	}
	/**
	 * Transaction coupon lines, keyed by DocNo, TransacType and Seq. These are the
	 * orderdetailcoupon columns with DocNo in place of OrderNo and TransacType added after it.
	 */
	public static final String[] getLDATBCtransac_detail_couponName() {
		final String[] tbcname  =  {"DocNo", "TransacType", "Seq",
				"CouponCode", "CouponQty", "Value",
				"Amount", "OrderType","last_modified"};
		return tbcname;
	}
	

    /**
     * User log columns, keyed by Seq alone. From here on the lists use the String tbcname[]
     * declaration form, which gives the same String[] type.
     */
    public static final String[] getLDATBCuserlogName() {
        String tbcname[] =
                {"Seq", "UserID", "LogDate", "LogTime", "MainMenu", "ScreenName", "ChangeData",
                        "CmdText", "Viewed", "Created", "Modified", "Deleted", "Approved",
                        "Status", "TaskID", "last_modified"};
        return tbcname;
    }

    /**
     * Product class columns, keyed by ClassCode.
     */
    public static final String[] getLDATBCclassName() {
        String tbcname[] =
                {"ClassCode", "ClassName", "Target", "last_modified"};
        return tbcname;
    }

    /**
     * Category columns, keyed by CategoryCode; ClassCode links each category to a class.
     */
    public static final String[] getLDATBCcategoryName() {
        String tbcname[] =
                {"CategoryCode", "CategoryName", "ClassCode", "Target",
                        "last_modified"};
        return tbcname;
    }

    /**
     * Item master columns, keyed by ItemCode. Factor1 to Factor10 sit between TaxCode and Mix.
     */
    public static final String[] getLDATBCitemName() {
        String tbcname[] =
                {"ItemCode", "ItemDesc", "Cost", "Price", "PackSize",
                        "ClassCode", "CategoryCode", "IsCancel", "MinStock",
                        "MaxStock", "VatStatus", "UnitName", "DiscSeq",
                        "Target", "Weight", "TaxCode", "Factor1", "Factor2",
                        "Factor3", "Factor4", "Factor5", "Factor6", "Factor7",
                        "Factor8", "Factor9", "Factor10", "Mix", "IsCase",
                        "NoDisc", "Approved", "last_modified"};
        return tbcname;
    }

    /**
     * Units of an item, keyed by ItemCode and UnitCode, so each item lists each unit once with its
     * factor, price and cost.
     */
    public static final String[] getLDATBCunitofitemName() {

        String tbcname[] =
                {"ItemCode", "UnitCode", "UnitFactor", "UnitPrice", "UnitCost", "UnitStatus", "last_modified"};
        return tbcname;
    }

    /**
     * Unit names, keyed by UnitCode.
     */
    public static final String[] getLDATBCunitName() {

        String tbcname[] =
                {"UnitCode", "UnitName", "last_modified"};
        return tbcname;
    }

    /**
     * Units per group, keyed by GroupCode and UnitCode.
     */
    public static final String[] getLDATBCunitofgroupName() {

        String tbcname[] =
                {"GroupCode", "UnitCode", "UnitFactor", "UnitPrice", "last_modified"};
        return tbcname;
    }

    /**
     * Price list headers, keyed by PriceListNo.
     */
    public static final String[] getLDATBCgrouppriceName() {

        String tbcname[] =
                {"PriceListNo", "PriceListDesc", "Approved", "last_modified"};
        return tbcname;
    }

    /**
     * Price list lines, keyed by PriceListNo, ItemCode and UnitCode; UnitFactor is not in the key.
     */
    public static final String[] getLDATBCgrouppricelistName() {

        String tbcname[] =
                {"PriceListNo", "ItemCode", "UnitCode", "UnitFactor", "UnitPrice", "last_modified"};
        return tbcname;
    }

    /**
     * Barcode rows, keyed by ItemBarcode and ItemCode together.
     */
    public static final String[] getLDATBCbarcodeName() {

        String tbcname[] =
                {"ItemBarcode", "ItemCode", "last_modified"};
        return tbcname;
    }

    /**
     * Mix headers, keyed by MixCode.
     */
    public static final String[] getLDATBCmixName() {

        String tbcname[] =
                {"MixCode", "MixDesc", "last_modified"};
        return tbcname;
    }

    /**
     * Mix members, keyed by MixCode and ItemCode, with a Qty for each item.
     */
    public static final String[] getLDATBCmixitemName() {

        String tbcname[] =
                {"MixCode", "ItemCode", "Qty", "last_modified"};
        return tbcname;
    }

    /**
     * Per-customer promotion settings, keyed by CustNo alone, so the key allows one row per
     * customer. The remaining columns are DiscSeq, PriceListNo and the eighteen promotion slots
     * shared with shoptype and sysconf.
     */
    public static final String[] getLDATBCcustomerpromotionName() {

        String tbcname[] =
                {"CustNo", "DiscSeq", "PriceListNo", "DiscPromByItem1", "DiscPromByItem2", "DiscPromByItem3", "DiscPromByGroup1", "DiscPromByGroup2"
                        , "DiscPromByGroup3", "FreeItemPromByItem1", "FreeItemPromByItem2", "FreeItemPromByItem3", "FreeItemPromByGroup1", "FreeItemPromByGroup2"
                        , "FreeItemPromByGroup3", "DirectShipPromByItem1", "DirectShipPromByItem2", "DirectShipPromByItem3", "DirectShipPromByGroup1", "DirectShipPromByGroup2"
                        , "DirectShipPromByGroup3", "last_modified"};
        return tbcname;
    }

    /**
     * Customer-to-promotion links, keyed by CustNo, PromType and PromNo; CreatedDate and Priority
     * are data columns.
     */
    public static final String[] getLDATBCcustpromotionName() {

        String tbcname[] =
                {"CustNo", "PromType", "PromNo", "CreatedDate",
                        "Priority", "last_modified"};
        return tbcname;
    }

    /**
     * Promotion header columns, keyed by PromType and PromNo. The promproperty, promitem and
     * promstep keys begin with the same two columns.
     */
    public static final String[] getLDATBCpromheaderName() {

        String tbcname[] =
                {"PromType", "PromNo", "PromDesc", "StartDate",
                        "EndDate", "Alway", "Priority", "Note", "Approved", "BudgetCode", "AccountCode", "SubAccountCode", "CostCenterCode",
                        "CreatedDate", "TargetQty", "TargetAmt", "ActualQty", "ActualAmt", "EndDaily", "EndPeriod", "last_modified"};
        return tbcname;
    }

    /**
     * Promotion property columns, keyed by all four of PromType, PromNo, TableCode and DataCode.
     * PromProperty is left out of syncTBDownloadUpdateName and fixsyncbyparamName.
     */
    public static final String[] getLDATBCprompropertyName() {

        String tbcname[] =
                {"PromType", "PromNo", "TableCode", "DataCode",
                        "CreatedDate", "Priority", "last_modified"};

        return tbcname;
    }

    /**
     * Promotion group columns, keyed by GroupCode; MinimumSKU, BigUnit and EqualPackSize are data
     * columns.
     */
    public static final String[] getLDATBCpromgroupName() {

        String tbcname[] =
                {"GroupCode", "GroupDesc",
                        "MinimumSKU", "BigUnit", "EqualPackSize", "last_modified"};
        return tbcname;
    }

    /**
     * Promotion group members, keyed by GroupCode and ItemCode.
     */
    public static final String[] getLDATBCpromgroupitemName() {

        String tbcname[] =
                {"GroupCode", "ItemCode", "MinimumOrder", "last_modified"};
        return tbcname;
    }

    /**
     * Promotion item columns, keyed by PromType, PromNo and PromCode; the promstep key adds Step
     * to these three.
     */
    public static final String[] getLDATBCpromitemName() {

        String tbcname[] =
                {"PromType", "PromNo", "PromCode", "BreakBy", "DiscFor", "PerPC", "last_modified"};
        return tbcname;
    }

    /**
     * Promotion period columns, keyed by PeriodID. The four AccPoint and AccPur flags carry the
     * same names as in the promeffective list.
     */
    public static final String[] getLDATBCpromperiodName() {

        String tbcname[] =
                {"PeriodID", "PeriodDesc", "StartDate", "EndDate",
                        "AccPointPromByItem", "AccPointPromByGroup", "AccPurPromByItem", "AccPurPromByGroup", "last_modified"};
        return tbcname;
    }

    /**
     * Effective-date rows, keyed by StartDate and EndDate. The list is promperiod's list without
     * PeriodID and PeriodDesc.
     */
    public static final String[] getLDATBCpromeffectiveName() {

        String tbcname[] =
                {"StartDate", "EndDate",
                        "AccPointPromByItem", "AccPointPromByGroup", "AccPurPromByItem", "AccPurPromByGroup", "last_modified"};
        return tbcname;
    }

    /**
     * Promotion target header columns, keyed by TargetCode.
     */
    public static final String[] getLDATBCpromtargetheaderName() {

        String tbcname[] =
                {"TargetCode", "TargetDesc", "CreatedDate", "Alway", "StartDate",
                        "EndDate", "TargetStatus", "Approved", "RefCode", "UserID", "Note",
                        "Export", "EndDaily", "EndPeriod", "TargetAmt", "ActualAmt",
                        "BudgetCode", "AccountCode", "SubAccountCode", "CostCenterCode", "last_modified"};
        return tbcname;
    }

    /**
     * Promotion target detail columns, keyed by TargetCode and ItemCode.
     */
    public static final String[] getLDATBCpromtargetdetailName() {

        String tbcname[] =
                {"TargetCode", "ItemCode", "TargetAmt", "ActualAmt", "TargetQty", "ActualQty", "last_modified"};
        return tbcname;
    }

    /**
     * Target-per-salesperson columns, keyed by TargetCode, SalesNo and ItemCode. The amount and
     * quantity columns match those in promtargetdetail.
     */
    public static final String[] getLDATBCpromtargetsalesName() {

        String tbcname[] =
                {"TargetCode", "SalesNo", "ItemCode", "TargetAmt",
                        "ActualAmt", "TargetQty", "ActualQty", "last_modified"};
        return tbcname;
    }

    /**
     * Promotion step columns, keyed by PromType, PromNo, PromCode and Step. Four free-item groups
     * follow the discount columns, each with FreeItemCodeN, FreeQtyN, FreeUnitCodeN and
     * FreeUnitFactorN for N from 1 to 4, and GLAccount1 to GLAccount4 come after Point.
     */
    public static final String[] getLDATBCpromstepName() {

        String tbcname[] =
                {"PromType", "PromNo", "PromCode", "Step", "BreakQty", "BreakUnitCode",
                        "BreakUnitFactor", "BreakAmt", "DiscPerLevel1",
                        "DiscPerLevel2", "DiscPerLevel3", "DiscBaht", "FreeItemCode1",
                        "FreeQty1", "FreeUnitCode1", "FreeUnitFactor1", "FreeItemCode2",
                        "FreeQty2", "FreeUnitCode2", "FreeUnitFactor2", "FreeItemCode3",
                        "FreeQty3", "FreeUnitCode3", "FreeUnitFactor3", "FreeItemCode4",
                        "FreeQty4", "FreeUnitCode4", "FreeUnitFactor4", "Point", "GLAccount1",
                        "GLAccount2", "GLAccount3", "GLAccount4", "FreeGroup", "last_modified"};
        return tbcname;
    }

    /**
     * Running number columns. tbforsyncselect gives this table a key row holding one empty string
     * rather than a column name, so none of these columns is listed as its key.
     */
    public static final String[] getLDATBCrunningnumberName() {

        String tbcname[] =
                {"TransacNo", "ToVanFormat", "ToVanNo", "ReturnFormat",
                        "ReturnNo", "AdjustFormat", "AdjustNo", "TrnFormat",
                        "TrnNo", "AdjTakeFormat", "AdjTakeNo", "CnFormat",
                        "CnNo", "ReceivedSuppFormat", "ReceivedSuppNo",
                        "ReturnSuppFormat", "ReturnSuppNo", "FileRunning", "last_modified"};
        return tbcname;
    }

    /**
     * Customer issue columns, keyed by CustNo, IssueDate, IssueType and IssueSeq; IssueTime, the
     * third column, is not in the key.
     */
    public static final String[] getLDATBCcustomerissueName() {

        String tbcname[] =
                {"CustNo", "IssueDate", "IssueTime", "IssueType",
                        "IssueSeq", "IssueDesc", "SolveStatus", "last_modified"};
        return tbcname;
    }

    /**
     * Customer stock count header columns, keyed by CountNo. Unlike countstkheader, it carries
     * CustNo and CountTime.
     */
    public static final String[] getLDATBCcuststockheaderName() {

        String tbcname[] =
                {"CountNo", "SalesNo", "CustNo", "CountDate",
                        "CountTime", "CountStatus", "Export", "last_modified"};
        return tbcname;
    }

    /**
     * Customer stock count detail columns, keyed by CountNo, ItemCode and UnitCode, so one item
     * may be counted in several units under one CountNo.
     */
    public static final String[] getLDATBCcuststockdetailName() {

        String tbcname[] =
                {"CountNo", "ItemCode", "UnitCode", "Qty", "RetailPrice", "ExpireDate", "NumFacing",
                        "LastFlag", "PromType", "PromNo", "PromCorrect", "last_modified"};
        return tbcname;
    }

    /**
     * Issue type columns, keyed by IssueType.
     */
    public static final String[] getLDATBCissuetypeName() {

        String tbcname[] =
                {"IssueType", "IssueTypeDesc", "last_modified"};
        return tbcname;
    }

    /**
     * Issue code columns, keyed by IssueType and IssueCode.
     */
    public static final String[] getLDATBCissuemasterName() {

        String tbcname[] =
                {"IssueType", "IssueCode", "IssueDesc", "last_modified"};
        return tbcname;
    }

    /**
     * Customer photo columns, keyed by CustNo, SalesNo and Seq. CustomerPhoto has a row in
     * fixsyncbyparamName but none in fixsearchparamName.
     */
    public static final String[] getLDATBCcustomerphotoName() {

        String tbcname[] =
                {"CustNo", "SalesNo", "Seq", "PhotoName",
                        "PhotoComment", "PhotoImage", "PhotoExport", "last_modified"};
        return tbcname;
    }

    /**
     * Four-row view descriptor: row 0 is the table name, row 1 the method viewCashDiscjson, row 2
     * the single parameter name query, and row 3 the column list. With no value row, the columns
     * sit at index 3, not at index 4 as in the five-row arrays further down. Each call builds new
     * outer arrays and a new column array.
     */
    public static final String[][] viewLDTBcashdiscName() {
        String tbwsname[][] =
                {{"CashDisc"}, {"viewCashDiscjson"}, {"query"},
                        getLDATBCcashdiscName()};
        return tbwsname;
    }

    /**
     * Same table, method and columns as row 1 of fixsearchparamName, which inserts an empty value
     * row before the columns.
     */
    public static final String[][] viewLDTBdiscseqheaderName() {
        String tbwsname[][] =
                {{"DiscSeqHeader"}, {"viewDiscSeqHeaderjson"}, {"query"},
                        getLDATBCdiscseqheaderName()};
        return tbwsname;
    }

    /**
     * Rows 1 to 3 here equal rows 1, 2 and 4 of tbforsyncselect(DISCSEQDETAIL), which adds a key
     * row and an empty value row.
     */
    public static final String[][] viewLDTBdiscseqdetailName() {
        String tbwsname[][] =
                {{"DiscSeqDetail"}, {"viewDiscSeqDetailjson"}, {"query"},
                        getLDATBCdiscseqdetailName()};
        return tbwsname;
    }

    /**
     * The Company search, update and delete descriptors reuse this table name and column list and
     * differ only in the method and parameter rows.
     */
    public static final String[][] viewLDTBcompanyName() {
        String tbwsname[][] =
                {{"Company"}, {"viewCompanyjson"}, {"query"},
                        getLDATBCcompanyName()};
        return tbwsname;
    }

    /**
     * Region has no row in fixsyncbyparamName, so viewRegionjson is named only here, in
     * fixsearchparamName and in tbforsyncselect.
     */
    public static final String[][] viewLDTBregionName() {
        String tbwsname[][] =
                {{"Region"}, {"viewRegionjson"}, {"query"},
                        getLDATBCregionName()};
        return tbwsname;
    }

    /**
     * Area is row 5 of fixsearchparamName but row 4 of fixsyncbyparamName, because Region is
     * absent from the latter.
     */
    public static final String[][] viewLDTBareaName() {
        String tbwsname[][] =
                {{"Area"}, {"viewAreajson"}, {"query"},
                        getLDATBCareaName()};
        return tbwsname;
    }

    /**
     * Row 6 of fixsearchparamName holds the same table, method and columns.
     */
    public static final String[][] viewLDTBbranchName() {
        String tbwsname[][] =
                {{"Branch"}, {"viewBranchjson"}, {"query"},
                        getLDATBCbranchName()};
        return tbwsname;
    }

    /**
     * Row 3 here is the Van list, whose columns end with Tel, Fax and last_modified.
     */
    public static final String[][] viewLDTBvanName() {
        String tbwsname[][] =
                {{"Van"}, {"viewVanjson"}, {"query"},
                        getLDATBCvanName()};
        return tbwsname;
    }

    /**
     * Province appears in every table-name list here except syncTBUploadName.
     */
    public static final String[][] viewLDTBprovinceName() {
        String tbwsname[][] =
                {{"Province"}, {"viewProvincejson"}, {"query"},
                        getLDATBCprovinceName()};
        return tbwsname;
    }

    /**
     * Amphur is the one location table that sentODTBName leaves out.
     */
    public static final String[][] viewLDTBamphurName() {
        String tbwsname[][] =
                {{"Amphur"}, {"viewAmphurjson"}, {"query"},
                        getLDATBCamphurName()};
        return tbwsname;
    }

    /**
     * Neither attribute table is in syncTBDownloadUpdateName or fixsyncbyparamName.
     */
    public static final String[][] viewLDTBattributetableName() {
        String tbwsname[][] =
                {{"AttributeTable"}, {"viewAttributeTablejson"}, {"query"},
                        getLDATBCattributetableName()};

        return tbwsname;
    }

    /**
     * The column row starts with the TableCode and DataCode key pair, as row 11 of
     * fixsearchparamName does.
     */
    public static final String[][] viewLDTBattributedataName() {
        String tbwsname[][] =
                {{"AttributeData"}, {"viewAttributeDatajson"}, {"query"},
                        getLDATBCattributedataName()};

        return tbwsname;
    }

    /**
     * Budget is in getLDATBName and sentODTBName but not in the update, upload or
     * fixsyncbyparamName lists.
     */
    public static final String[][] viewLDTBbudgetName() {
        String tbwsname[][] =
                {{"Budget"}, {"viewBudgetjson"}, {"query"},
                        getLDATBCbudgetName()};

        return tbwsname;
    }

    /**
     * The table and method names use a capital C, BroadCast, while the name lists write broadcast
     * in lower case.
     */
    public static final String[][] viewLDTBbroadcastName() {
        String tbwsname[][] =
                {{"BroadCast"}, {"viewBroadCastjson"}, {"query"},
                        getLDATBCbroadcastName()};

        return tbwsname;
    }

    /**
     * Row 14 of fixsearchparamName holds the same table, method and columns.
     */
    public static final String[][] viewLDTBbankName() {
        String tbwsname[][] =
                {{"Bank"}, {"viewBankjson"}, {"query"},
                        getLDATBCbankName()};

        return tbwsname;
    }

    /**
     * CustomerAttribute is in neither fixsyncbyparamName nor syncTBDownloadUpdateName.
     */
    public static final String[][] viewLDTBcustomerattributeName() {
        String tbwsname[][] =
                {{"CustomerAttribute"}, {"viewCustomerAttributejson"}, {"query"},
                        getLDATBCcustomerattributeName()};

        return tbwsname;
    }

    /**
     * CustOneTime is in both syncTBUploadName and syncTBDownloadUpdateName.
     */
    public static final String[][] viewLDTBcustonetimeName() {
        String tbwsname[][] =
                {{"CustOneTime"}, {"viewCustOneTimejson"}, {"query"},
                        getLDATBCcustonetimeName()};

        return tbwsname;
    }

    /**
     * Row 17 of fixsearchparamName holds the same table, method and columns.
     */
    public static final String[][] viewLDTBcouponName() {
        String tbwsname[][] =
                {{"Coupon"}, {"viewCouponjson"}, {"query"},
                        getLDATBCcouponName()};

        return tbwsname;
    }

    /**
     * Customer is one of the four tables that sentODTBName leaves out; it is row 18 of
     * fixsearchparamName.
     */
    public static final String[][] viewLDTBcustomerName() {
        String tbwsname[][] =
                {{"Customer"}, {"viewCustomerjson"}, {"query"},
                        getLDATBCcustomerName()};

        return tbwsname;
    }

    /**
     * CustomerAddress is also left out of sentODTBName.
     */
    public static final String[][] viewLDTBcustomeraddressName() {
        String tbwsname[][] =
                {{"CustomerAddress"}, {"viewCustomerAddressjson"}, {"query"},
                        getLDATBCcustomeraddressName()};

        return tbwsname;
    }

    /**
     * The column row here has three entries and no last_modified.
     */
    public static final String[][] viewLDTBempofbranchName() {
        String tbwsname[][] =
                {{"EmpOfBranch"}, {"viewEmpOfBranchjson"}, {"query"},
                        getLDATBCempofbranchName()};

        return tbwsname;
    }

    /**
     * Row 21 of fixsearchparamName holds the same table, method and columns.
     */
    public static final String[][] viewLDTBexpensemasterName() {
        String tbwsname[][] =
                {{"ExpenseMaster"}, {"viewExpenseMasterjson"}, {"query"},
                        getLDATBCexpensemasterName()};

        return tbwsname;
    }

    /**
     * Employee is row 22 of fixsearchparamName and has no row in fixsyncbyparamName.
     */
    public static final String[][] viewLDTBemployeeName() {
        String tbwsname[][] =
                {{"Employee"}, {"viewEmployeejson"}, {"query"},
                        getLDATBCemployeeName()};

        return tbwsname;
    }

    /**
     * GroupAccount is row 23 of fixsearchparamName.
     */
    public static final String[][] viewLDTBgroupaccountName() {
        String tbwsname[][] =
                {{"GroupAccount"}, {"viewGroupAccountjson"}, {"query"},
                        getLDATBCgroupaccountName()};

        return tbwsname;
    }

    /**
     * GroupPermission is row 24 of fixsearchparamName; its column row begins with the GroupID and
     * TaskID key pair.
     */
    public static final String[][] viewLDTBgrouppermissionName() {
        String tbwsname[][] =
                {{"GroupPermission"}, {"viewGroupPermissionjson"}, {"query"},
                        getLDATBCgrouppermissionName()};

        return tbwsname;
    }

    /**
     * LicensePDA is in syncTBUploadName and fixsyncbyparamName but not in
     * syncTBDownloadUpdateName.
     */
    public static final String[][] viewLDTBlicensepdaName() {
        String tbwsname[][] =
                {{"LicensePDA"}, {"viewLicensePDAjson"}, {"query"},
                        getLDATBClicensepdaName()};

        return tbwsname;
    }

    /**
     * Position is row 26 of fixsearchparamName.
     */
    public static final String[][] viewLDTBpositionName() {
        String tbwsname[][] =
                {{"Position"}, {"viewPositionjson"}, {"query"},
                        getLDATBCpositionName()};

        return tbwsname;
    }

    /**
     * Period is row 27 of fixsearchparamName.
     */
    public static final String[][] viewLDTBperiodName() {
        String tbwsname[][] =
                {{"Period"}, {"viewPeriodjson"}, {"query"},
                        getLDATBCperiodName()};

        return tbwsname;
    }

    /**
     * RefundType is row 28 of fixsearchparamName.
     */
    public static final String[][] viewLDTBrefundtypeName() {
        String tbwsname[][] =
                {{"RefundType"}, {"viewRefundTypejson"}, {"query"},
                        getLDATBCrefundtypeName()};

        return tbwsname;
    }

    /**
     * RefundHeader is row 29 of fixsearchparamName and also appears in the upload list.
     */
    public static final String[][] viewLDTBrefundheaderName() {
        String tbwsname[][] =
                {{"RefundHeader"}, {"viewRefundHeaderjson"}, {"query"},
                        getLDATBCrefundheaderName()};

        return tbwsname;
    }

    /**
     * RefundDetail is row 30 of fixsearchparamName; its column row begins with RefundNo and Seq.
     */
    public static final String[][] viewLDTBrefunddetailName() {
        String tbwsname[][] =
                {{"RefundDetail"}, {"viewRefundDetailjson"}, {"query"},
                        getLDATBCrefunddetailName()};

        return tbwsname;
    }

    /**
     * Reward is row 31 of fixsearchparamName.
     */
    public static final String[][] viewLDTBrewardName() {
        String tbwsname[][] =
                {{"Reward"}, {"viewRewardjson"}, {"query"},
                        getLDATBCrewardName()};

        return tbwsname;
    }

    /**
     * Reason is row 32 of fixsearchparamName.
     */
    public static final String[][] viewLDTBreasonName() {
        String tbwsname[][] =
                {{"Reason"}, {"viewReasonjson"}, {"query"},
                        getLDATBCreasonName()};

        return tbwsname;
    }

    /**
     * Range is in neither syncTBDownloadUpdateName nor fixsyncbyparamName.
     */
    public static final String[][] viewLDTBrangeName() {
        String tbwsname[][] =
                {{"Range"}, {"viewRangejson"}, {"query"},
                        getLDATBCrangeName()};

        return tbwsname;
    }

    /**
     * SalesPlan is in the upload list, syncTBDownloadUpdateName and fixsyncbyparamName.
     */
    public static final String[][] viewLDTBsalesplanName() {
        String tbwsname[][] =
                {{"SalesPlan"}, {"viewSalesPlanjson"}, {"query"},
                        getLDATBCsalesplanName()};

        return tbwsname;
    }

    /**
     * Supplier is row 35 of fixsearchparamName and has no row in fixsyncbyparamName.
     */
    public static final String[][] viewLDTBsupplierName() {
        String tbwsname[][] =
                {{"Supplier"}, {"viewSupplierjson"}, {"query"},
                        getLDATBCsupplierName()};

        return tbwsname;
    }

    /**
     * syncTBDownloadName leaves signature out, even though getLDATBName includes it.
     */
    public static final String[][] viewLDTBsignatureName() {
        String tbwsname[][] =
                {{"Signature"}, {"viewSignaturejson"}, {"query"},
                        getLDATBCsignatureName()};

        return tbwsname;
    }

    /**
     * ShopType is row 37 of both checkparamName and fixsearchparamName.
     */
    public static final String[][] viewLDTBshoptypeName() {
        String tbwsname[][] =
                {{"ShopType"}, {"viewShopTypejson"}, {"query"},
                        getLDATBCshoptypeName()};

        return tbwsname;
    }

    /**
     * SysConf is row 38 of fixsearchparamName.
     */
    public static final String[][] viewLDTBsysconfName() {
        String tbwsname[][] =
                {{"SysConf"}, {"viewSysConfjson"}, {"query"},
                        getLDATBCsysconfName()};

        return tbwsname;
    }

    /**
     * SystemConf is row 39 of fixsearchparamName.
     */
    public static final String[][] viewLDTBsystemconfName() {
        String tbwsname[][] =
                {{"SystemConf"}, {"viewSystemConfjson"}, {"query"},
                        getLDATBCsystemconfName()};

        return tbwsname;
    }

    /**
     * Sales is row 40 of fixsearchparamName.
     */
    public static final String[][] viewLDTBsalesName() {
        String tbwsname[][] =
                {{"Sales"}, {"viewSalesjson"}, {"query"},
                        getLDATBCsalesName()};

        return tbwsname;
    }

    /**
     * Tax is row 41 of fixsearchparamName and is not in fixsyncbyparamName.
     */
    public static final String[][] viewLDTBtaxName() {
        String tbwsname[][] =
                {{"Tax"}, {"viewTaxjson"}, {"query"},
                        getLDATBCtaxName()};

        return tbwsname;
    }

    /**
     * TripGroup is row 42 of fixsearchparamName.
     */
    public static final String[][] viewLDTBtripgroupName() {
        String tbwsname[][] =
                {{"TripGroup"}, {"viewTripGroupjson"}, {"query"},
                        getLDATBCtripgroupName()};

        return tbwsname;
    }

    /**
     * TripGroupMember is row 43 of fixsearchparamName.
     */
    public static final String[][] viewLDTBtripgroupmemberName() {
        String tbwsname[][] =
                {{"TripGroupMember"}, {"viewTripGroupMemberjson"}, {"query"},
                        getLDATBCtripgroupmemberName()};

        return tbwsname;
    }

    /**
     * TaskProgram's column row has only TaskID and last_modified.
     */
    public static final String[][] viewLDTBtaskprogramName() {
        String tbwsname[][] =
                {{"TaskProgram"}, {"viewTaskProgramjson"}, {"query"},
                        getLDATBCtaskprogramName()};

        return tbwsname;
    }

    /**
     * Target is row 45 of fixsearchparamName.
     */
    public static final String[][] viewLDTBtargetName() {
        String tbwsname[][] =
                {{"Target"}, {"viewTargetjson"}, {"query"},
                        getLDATBCtargetName()};

        return tbwsname;
    }

    /**
     * UserAccount's column row has only UserID and last_modified.
     */
    public static final String[][] viewLDTBuseraccountName() {
        String tbwsname[][] =
                {{"UserAccount"}, {"viewUserAccountjson"}, {"query"},
                        getLDATBCuseraccountName()};

        return tbwsname;
    }

    /**
     * Activity is row 47 of fixsearchparamName.
     */
    public static final String[][] viewLDTBactivityName() {
        String tbwsname[][] =
                {{"Activity"}, {"viewActivityjson"}, {"query"},
                        getLDATBCactivityName()};

        return tbwsname;
    }

    /**
     * ARHeader is row 48 of fixsearchparamName.
     */
    public static final String[][] viewLDTBarheaderName() {
        String tbwsname[][] =
                {{"ARHeader"}, {"viewARHeaderjson"}, {"query"},
                        getLDATBCarheaderName()};

        return tbwsname;
    }

    /**
     * ARDetail is row 49 of fixsearchparamName.
     */
    public static final String[][] viewLDTBardetailName() {
        String tbwsname[][] =
                {{"ARDetail"}, {"viewARDetailjson"}, {"query"},
                        getLDATBCardetailName()};

        return tbwsname;
    }

    /**
     * BottleHeader is row 50 of fixsearchparamName.
     */
    public static final String[][] viewLDTBbottleheaderName() {
        String tbwsname[][] =
                {{"BottleHeader"}, {"viewBottleHeaderjson"}, {"query"},
                        getLDATBCbottleheaderName()};

        return tbwsname;
    }

    /**
     * BottleDetail is row 51 of fixsearchparamName.
     */
    public static final String[][] viewLDTBbottledetailName() {
        String tbwsname[][] =
                {{"BottleDetail"}, {"viewBottleDetailjson"}, {"query"},
                        getLDATBCbottledetailName()};

        return tbwsname;
    }

    /**
     * CaseStock is row 52 of fixsearchparamName.
     */
    public static final String[][] viewLDTBcasestockName() {
        String tbwsname[][] =
                {{"CaseStock"}, {"viewCaseStockjson"}, {"query"},
                        getLDATBCcasestockName()};

        return tbwsname;
    }

    /**
     * CaseInsuranceHeader is row 53 of fixsearchparamName.
     */
    public static final String[][] viewLDTBcaseinsuranceheaderName() {
        String tbwsname[][] =
                {{"CaseInsuranceHeader"}, {"viewCaseInsuranceHeaderjson"}, {"query"},
                        getLDATBCcaseinsuranceheaderName()};

        return tbwsname;
    }

    /**
     * CaseInsuranceDetail is row 54 of fixsearchparamName.
     */
    public static final String[][] viewLDTBcaseinsurancedetailName() {
        String tbwsname[][] =
                {{"CaseInsuranceDetail"}, {"viewCaseInsuranceDetailjson"}, {"query"},
                        getLDATBCcaseinsurancedetailName()};

        return tbwsname;
    }

    /*
     * Static accessors that build web service table descriptors for the view and search calls.
     * Each descriptor holds the table name, the web service method name, the parameter names
     * and the result of the matching getLDATBC...Name() accessor.
     */
	public static final String[][] viewLDTBcountstkheaderName(){
		// Row 55 of fixsearchparamName holds the same table, method and columns.
		String tbwsname[][] = { {"CountStkHeader"},
                				{"viewCountStkHeaderjson"},
                				{"query"},
								getLDATBCcountstkheaderName()};
		return tbwsname;
	}
	/**
	 * CountStkDetail is row 56 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBcountstkdetailName(){
		String tbwsname[][] = { {"CountStkDetail"},
                				{"viewCountStkDetailjson"},
                				{"query"},
								getLDATBCcountstkdetailName()};
		return tbwsname;
	}
	/**
	 * CaseRefundHeader is row 57 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBcaserefundheaderName(){
		String tbwsname[][] = { {"CaseRefundHeader"},
                				{"viewCaseRefundHeaderjson"},
                				{"query"},
								getLDATBCcaserefundheaderName()};
		return tbwsname;
	}
	/**
	 * CaseRefundDetail is row 58 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBcaserefunddetailName(){
		String tbwsname[][] = { {"CaseRefundDetail"},
                				{"viewCaseRefundDetailjson"},
                				{"query"},
								getLDATBCcaserefunddetailName()};
		return tbwsname;
	}
	/**
	 * CustomerPurchase is row 59 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBcustomerpurchaseName(){
		String tbwsname[][] = { {"CustomerPurchase"},
                				{"viewCustomerPurchasejson"},
                				{"query"},
								getLDATBCcustomerpurchaseName()};
		return tbwsname;
	}
	/**
	 * CustomerStock is row 60 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBcustomerstockName(){
		String tbwsname[][] = { {"CustomerStock"},
                				{"viewCustomerStockjson"},
                				{"query"},
								getLDATBCcustomerstockName()};
		return tbwsname;
	}
	/**
	 * The column row here is {InvNumber}, a single entry.
	 */
	public static final String[][] viewLDTBdailysalesreportName(){
		String tbwsname[][] = { {"DailySalesReport"},
                				{"viewDailySalesReportjson"},
                				{"query"},
								getLDATBCdailysalesreportName()};
		return tbwsname;
	}
	/**
	 * DailyStock is row 62 of fixsearchparamName and is not in fixsyncbyparamName.
	 */
	public static final String[][] viewLDTBdailystockName(){
		String tbwsname[][] = { {"DailyStock"},
                				{"viewDailyStockjson"},
                				{"query"},
								getLDATBCdailystockName()};
		return tbwsname;
	}
	/**
	 * ExpenseTransac is row 63 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBexpensetransacName(){
		String tbwsname[][] = { {"ExpenseTransac"},
                				{"viewExpenseTransacjson"},
                				{"query"},
								getLDATBCexpensetransacName()};
		return tbwsname;
	}
	/**
	 * MonthlyStkBal is row 64 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBmonthlystkbalName(){
		String tbwsname[][] = { {"MonthlyStkBal"},
                				{"viewMonthlyStkBaljson"},
                				{"query"},
								getLDATBCmonthlystkbalName()};
		return tbwsname;
	}
	/**
	 * Outstanding is row 65 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBoutstandingName(){
		String tbwsname[][] = { {"Outstanding"},
                				{"viewOutstandingjson"},
                				{"query"},
								getLDATBCoutstandingName()};
		return tbwsname;
	}
	/**
	 * OrderHistory is row 66 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBorderhistoryName(){
		String tbwsname[][] = { {"OrderHistory"},
                				{"viewOrderHistoryjson"},
                				{"query"},
								getLDATBCorderhistoryName()};
		return tbwsname;
	}
	/**
	 * OrderHeader is row 67 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBorderheaderName(){
		String tbwsname[][] = { {"OrderHeader"},
                				{"viewOrderHeaderjson"},
                				{"query"},
								getLDATBCorderheaderName()};
		return tbwsname;
	}
	/**
	 * OrderDetail is row 68 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBorderdetailName(){
		String tbwsname[][] = { {"OrderDetail"},
                				{"viewOrderDetailjson"},
                				{"query"},
								getLDATBCorderdetailName()};
		return tbwsname;
	}
	/**
	 * OrderDetailCoupon is row 69 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBorderdetailcouponName(){
		String tbwsname[][] = { {"OrderDetailCoupon"},
                				{"viewOrderDetailCouponjson"},
                				{"query"},
								getLDATBCorderdetailcouponName()};
		return tbwsname;
	}
	/**
	 * PaymentHeader is row 70 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBpaymentheaderName(){
		String tbwsname[][] = { {"PaymentHeader"},
                				{"viewPaymentHeaderjson"},
                				{"query"},
								getLDATBCpaymentheaderName()};
		return tbwsname;
	}
	/**
	 * PaymentDetail is row 71 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBpaymentdetailName(){
		String tbwsname[][] = { {"PaymentDetail"},
                				{"viewPaymentDetailjson"},
                				{"query"},
								getLDATBCpaymentdetailName()};
		return tbwsname;
	}
	/**
	 * RewardTransacHeader is row 72 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBrewardtransacheaderName(){
		String tbwsname[][] = { {"RewardTransacHeader"},
                				{"viewRewardTransacHeaderjson"},
                				{"query"},
								getLDATBCrewardtransacheaderName()};
		return tbwsname;
	}
	/**
	 * RewardTransacDetail is row 73 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBrewardtransacdetailName(){
		String tbwsname[][] = { {"RewardTransacDetail"},
                				{"viewRewardTransacDetailjson"},
                				{"query"},
								getLDATBCrewardtransacdetailName()};
		return tbwsname;
	}
	/**
	 * RewardPeriod is row 74 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBrewardperiodName(){
		String tbwsname[][] = { {"RewardPeriod"},
                				{"viewRewardPeriodjson"},
                				{"query"},
								getLDATBCrewardperiodName()};
		return tbwsname;
	}
	/**
	 * ReqHeader is row 75 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBreqheaderName(){
		String tbwsname[][] = { {"ReqHeader"},
                				{"viewReqHeaderjson"},
                				{"query"},
								getLDATBCreqheaderName()};
		return tbwsname;
	}
	/**
	 * ReqDetail is row 76 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBreqdetailName(){
		String tbwsname[][] = { {"ReqDetail"},
                				{"viewReqDetailjson"},
                				{"query"},
								getLDATBCreqdetailName()};
		return tbwsname;
	}
	/**
	 * RewardHeader is row 77 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBrewardheaderName(){
		String tbwsname[][] = { {"RewardHeader"},
                				{"viewRewardHeaderjson"},
                				{"query"},
								getLDATBCrewardheaderName()};
		return tbwsname;
	}
	/**
	 * RewardDetail is row 78 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBrewarddetailName(){
		String tbwsname[][] = { {"RewardDetail"},
                				{"viewRewardDetailjson"},
                				{"query"},
								getLDATBCrewarddetailName()};
		return tbwsname;
	}
	/**
	 * SurveyMasterHeader is row 79 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBsurveymasterheaderName(){
		String tbwsname[][] = { {"SurveyMasterHeader"},
                				{"viewSurveyMasterHeaderjson"},
                				{"query"},
								getLDATBCsurveymasterheaderName()};
		return tbwsname;
	}
	/**
	 * SurveyMasterDetail is row 80 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBsurveymasterdetailName(){
		String tbwsname[][] = { {"SurveyMasterDetail"},
                				{"viewSurveyMasterDetailjson"},
                				{"query"},
								getLDATBCsurveymasterdetailName()};
		return tbwsname;
	}
	/**
	 * SurveyTransac is row 81 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBsurveytransacName(){
		String tbwsname[][] = { {"SurveyTransac"},
                				{"viewSurveyTransacjson"},
                				{"query"},
								getLDATBCsurveytransacName()};
		return tbwsname;
	}
	/**
	 * SummaryPurchase is row 82 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBsummarypurchaseName(){
		String tbwsname[][] = { {"SummaryPurchase"},
                				{"viewSummaryPurchasejson"},
                				{"query"},
								getLDATBCsummarypurchaseName()};
		return tbwsname;
	}
	/**
	 * SalesOrderHistory is row 83, the last row at which fixsearchparamName and checkparamName
	 * list the same table.
	 */
	public static final String[][] viewLDTBsalesorderhistoryName(){
		String tbwsname[][] = { {"SalesOrderHistory"},
                				{"viewSalesOrderHistoryjson"},
                				{"query"},
								getLDATBCsalesorderhistoryName()};
		return tbwsname;
	}
	/**
	 * StockOnVan is row 84 of checkparamName but row 97 of fixsearchparamName, where it comes
	 * after the unit tables.
	 */
	public static final String[][] viewLDTBstockonvanName(){
		String tbwsname[][] = { {"StockOnVan"},
                				{"viewStockOnVanjson"},
                				{"query"},
								getLDATBCstockonvanName()};
		return tbwsname;
	}
	/**
	 * TripSchedule is row 84 of fixsearchparamName and row 85 of checkparamName.
	 */
	public static final String[][] viewLDTBtripscheduleName(){
		String tbwsname[][] = { {"TripSchedule"},
                				{"viewTripSchedulejson"},
                				{"query"},
								getLDATBCtripscheduleName()};
		return tbwsname;
	}
	/**
	 * Transac_Header is row 85 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBtransac_headerName(){
		String tbwsname[][] = { {"Transac_Header"},
                				{"viewTransac_Headerjson"},
                				{"query"},
								getLDATBCtransac_headerName()};
		return tbwsname;
	}
	/**
	 * Transac_Detail is row 86 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBtransac_detailName(){
		String tbwsname[][] = { {"Transac_Detail"},
                				{"viewTransac_Detailjson"},
                				{"query"},
								getLDATBCtransac_detailName()};
		return tbwsname;
	}
	/**
	 * TransMoneyHeader is row 87 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBtransmoneyheaderName(){
		String tbwsname[][] = { {"TransMoneyHeader"},
                				{"viewTransMoneyHeaderjson"},
                				{"query"},
								getLDATBCtransmoneyheaderName()};
		return tbwsname;
	}
	/**
	 * TransMoneyDetail is row 88 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBtransmoneydetailName(){
		String tbwsname[][] = { {"TransMoneyDetail"},
                				{"viewTransMoneyDetailjson"},
                				{"query"},
								getLDATBCtransmoneydetailName()};
		return tbwsname;
	}
	/**
	 * Transac_Detail_Coupon is row 89 of fixsearchparamName and is not in fixsyncbyparamName.
	 */
	public static final String[][] viewLDTBtransac_detail_couponName(){
		String tbwsname[][] = { {"Transac_Detail_Coupon"},
                				{"viewTransac_Detail_Couponjson"},
                				{"query"},
								getLDATBCtransac_detail_couponName()};
		return tbwsname;
	}
	/**
	 * The table and method are spelled UserLOG; it is row 90 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBuserlogName(){
		String tbwsname[][] = { {"UserLOG"},
                				{"viewUserLOGjson"},
                				{"query"},
								getLDATBCuserlogName()};
		return tbwsname;
	}
	/**
	 * Class is row 91 of fixsearchparamName but row 92 of checkparamName.
	 */
	public static final String[][] viewLDTBclassName(){
		String tbwsname[][] = { {"Class"},
                				{"viewClassjson"},
                				{"query"},
								getLDATBCclassName()};
		return tbwsname;
	}
	/**
	 * Category is row 92 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBcategoryName(){
		String tbwsname[][] = { {"Category"},
                				{"viewCategoryjson"},
                				{"query"},
								getLDATBCcategoryName()};
		return tbwsname;
	}
	/**
	 * Item is row 93 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBitemName(){
		String tbwsname[][] = { {"Item"},
                				{"viewItemjson"},
                				{"query"},
								getLDATBCitemName()};
		return tbwsname;
	}
	/**
	 * UnitOfItem is row 96 of fixsearchparamName, after Unit and UnitOfGroup.
	 */
	public static final String[][] viewLDTBunitofitemName(){
		String tbwsname[][] = { {"UnitOfItem"},
                				{"viewUnitOfItemjson"},
                				{"query"},
								getLDATBCunitofitemName()};
		return tbwsname;
	}
	/**
	 * Unit is row 94 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBunitName(){
		String tbwsname[][] = { {"Unit"},
                				{"viewUnitjson"},
                				{"query"},
								getLDATBCunitName()};
		return tbwsname;
	}
	/**
	 * UnitOfGroup is row 95 of fixsearchparamName.
	 */
	public static final String[][] viewLDTBunitofgroupName(){
		String tbwsname[][] = { {"UnitOfGroup"},
                				{"viewUnitOfGroupjson"},
                				{"query"},
								getLDATBCunitofgroupName()};
		return tbwsname;
	}
	/**
	 * GroupPrice is row 98 in both fixsearchparamName and checkparamName.
	 */
	public static final String[][] viewLDTBgrouppriceName(){
		String tbwsname[][] = { {"GroupPrice"},
                				{"viewGroupPricejson"},
                				{"query"},
								getLDATBCgrouppriceName()};
		return tbwsname;
	}
	/**
	 * GroupPriceList is row 99 in both arrays.
	 */
	public static final String[][] viewLDTBgrouppricelistName(){
		String tbwsname[][] = { {"GroupPriceList"},
                				{"viewGroupPriceListjson"},
                				{"query"},
								getLDATBCgrouppricelistName()};
		return tbwsname;
	}
	/**
	 * Barcode is row 100 in both arrays.
	 */
	public static final String[][] viewLDTBbarcodeName(){
		String tbwsname[][] = { {"Barcode"},
                				{"viewBarcodejson"},
                				{"query"},
								getLDATBCbarcodeName()};
		return tbwsname;
	}
	/**
	 * Mix is row 101 in both arrays.
	 */
	public static final String[][] viewLDTBmixName(){
		String tbwsname[][] = { {"Mix"},
                				{"viewMixjson"},
                				{"query"},
								getLDATBCmixName()};
		return tbwsname;
	}
	/**
	 * MixItem is row 102 in both arrays.
	 */
	public static final String[][] viewLDTBmixitemName(){
		String tbwsname[][] = { {"MixItem"},
                				{"viewMixItemjson"},
                				{"query"},
								getLDATBCmixitemName()};
		return tbwsname;
	}
	/**
	 * CustomerPromotion is row 103 in both arrays.
	 */
	public static final String[][] viewLDTBcustomerpromotionName(){
		String tbwsname[][] = { {"CustomerPromotion"},
                				{"viewCustomerPromotionjson"},
                				{"query"},
								getLDATBCcustomerpromotionName()};
		return tbwsname;
	}
	/**
	 * CustPromotion is row 104 in both arrays.
	 */
	public static final String[][] viewLDTBcustpromotionName(){
		String tbwsname[][] = { {"CustPromotion"},
                				{"viewCustPromotionjson"},
                				{"query"},
								getLDATBCcustpromotionName()};
		return tbwsname;
	}
	/**
	 * PromHeader is row 105 in both arrays.
	 */
	public static final String[][] viewLDTBpromheaderName(){
		String tbwsname[][] = { {"PromHeader"},
                				{"viewPromHeaderjson"},
                				{"query"},
								getLDATBCpromheaderName()};
		return tbwsname;
	}
	/**
	 * PromProperty is row 106 of fixsearchparamName and has no row in fixsyncbyparamName.
	 */
	public static final String[][] viewLDTBprompropertyName(){
		String tbwsname[][] = { {"PromProperty"},
                				{"viewPromPropertyjson"},
                				{"query"},
								getLDATBCprompropertyName()};
		return tbwsname;
	}
	/**
	 * PromGroup is row 107 in both arrays.
	 */
	public static final String[][] viewLDTBpromgroupName(){
		String tbwsname[][] = { {"PromGroup"},
                				{"viewPromGroupjson"},
                				{"query"},
								getLDATBCpromgroupName()};
		return tbwsname;
	}
	/**
	 * PromGroupItem is row 108 in both arrays.
	 */
	public static final String[][] viewLDTBpromgroupitemName(){
		String tbwsname[][] = { {"PromGroupItem"},
                				{"viewPromGroupItemjson"},
                				{"query"},
								getLDATBCpromgroupitemName()};
		return tbwsname;
	}
	/**
	 * PromItem is row 109 in both arrays.
	 */
	public static final String[][] viewLDTBpromitemName(){
		String tbwsname[][] = { {"PromItem"},
                				{"viewPromItemjson"},
                				{"query"},
								getLDATBCpromitemName()};
		return tbwsname;
	}
	/**
	 * PromPeriod is row 110 in both arrays.
	 */
	public static final String[][] viewLDTBpromperiodName(){
		String tbwsname[][] = { {"PromPeriod"},
                				{"viewPromPeriodjson"},
                				{"query"},
								getLDATBCpromperiodName()};
		return tbwsname;
	}
	/**
	 * PromEffective is row 111 in both arrays.
	 */
	public static final String[][] viewLDTBpromeffectiveName(){
		String tbwsname[][] = { {"PromEffective"},
                				{"viewPromEffectivejson"},
                				{"query"},
								getLDATBCpromeffectiveName()};
		return tbwsname;
	}
	/**
	 * PromTargetHeader is row 112 in both arrays.
	 */
	public static final String[][] viewLDTBpromtargetheaderName(){
		String tbwsname[][] = { {"PromTargetHeader"},
                				{"viewPromTargetHeaderjson"},
                				{"query"},
								getLDATBCpromtargetheaderName()};
		return tbwsname;
	}
	/**
	 * PromTargetDetail is row 113 in both arrays.
	 */
	public static final String[][] viewLDTBpromtargetdetailName(){
		String tbwsname[][] = { {"PromTargetDetail"},
                				{"viewPromTargetDetailjson"},
                				{"query"},
								getLDATBCpromtargetdetailName()};
		return tbwsname;
	}
	/**
	 * PromTargetSales is row 114 in both arrays.
	 */
	public static final String[][] viewLDTBpromtargetsalesName(){
		String tbwsname[][] = { {"PromTargetSales"},
                				{"viewPromTargetSalesjson"},
                				{"query"},
								getLDATBCpromtargetsalesName()};
		return tbwsname;
	}
	/**
	 * PromStep is row 115 of checkparamName but row 120, the last, of fixsearchparamName.
	 */
	public static final String[][] viewLDTBpromstepName(){
		String tbwsname[][] = { {"PromStep"},
                				{"viewPromStepjson"},
                				{"query"},
								getLDATBCpromstepName()};
		return tbwsname;
	}
	/**
	 * Search descriptor: like the view form, but with the searchCashDiscjson method and two
	 * parameter names, query and paramcon. searchparamName()[0] holds the same rows plus a
	 * two-slot empty value row before the columns.
	 */
	public static final String[][] searchLDTBcashdiscName(){
		String tbwsname[][] = { {"CashDisc"},
                				{"searchCashDiscjson"},
                				{"query","paramcon"},
								getLDATBCcashdiscName()};
		return tbwsname;
	}
	/**
	 * Matches searchparamName()[1] without that row's value row.
	 */
	public static final String[][] searchLDTBdiscseqheaderName(){
		String tbwsname[][] = { {"DiscSeqHeader"},
                				{"searchDiscSeqHeaderjson"},
                				{"query","paramcon"},
								getLDATBCdiscseqheaderName()};
		return tbwsname;
	}
	/**
	 * Matches searchparamName()[2] without its value row.
	 */
	public static final String[][] searchLDTBdiscseqdetailName(){
		String tbwsname[][] = { {"DiscSeqDetail"},
                				{"searchDiscSeqDetailjson"},
                				{"query","paramcon"},
								getLDATBCdiscseqdetailName()};
		return tbwsname;
	}
	/**
	 * Matches searchparamName()[3] without its value row.
	 */
	public static final String[][] searchLDTBcompanyName(){
		String tbwsname[][] = { {"Company"},
                				{"searchCompanyjson"},
                				{"query","paramcon"},
								getLDATBCcompanyName()};
		return tbwsname;
	}
	/**
	 * Matches searchparamName()[4] without its value row.
	 */
	public static final String[][] searchLDTBregionName(){
		String tbwsname[][] = { {"Region"},
                				{"searchRegionjson"},
                				{"query","paramcon"},
								getLDATBCregionName()};
		return tbwsname;
	}
	/**
	 * Matches searchparamName()[5] without its value row.
	 */
	public static final String[][] searchLDTBareaName(){
		String tbwsname[][] = { {"Area"},
                				{"searchAreajson"},
                				{"query","paramcon"},
								getLDATBCareaName()};
		return tbwsname;
	}
	/**
	 * Matches searchparamName()[6] without its value row.
	 */
	public static final String[][] searchLDTBbranchName(){
		String tbwsname[][] = { {"Branch"},
                				{"searchBranchjson"},
                				{"query","paramcon"},
								getLDATBCbranchName()};
		return tbwsname;
	}
	/**
	 * Matches searchparamName()[7] without its value row.
	 */
	public static final String[][] searchLDTBvanName(){
		String tbwsname[][] = { {"Van"},
                				{"searchVanjson"},
                				{"query","paramcon"},
								getLDATBCvanName()};
		return tbwsname;
	}
	/**
	 * Matches searchparamName()[8] without its value row.
	 */
	public static final String[][] searchLDTBprovinceName(){
		String tbwsname[][] = { {"Province"},
                				{"searchProvincejson"},
                				{"query","paramcon"},
								getLDATBCprovinceName()};
		return tbwsname;
	}
	/**
	 * Matches searchparamName()[9] without its value row.
	 */
	public static final String[][] searchLDTBamphurName(){
		String tbwsname[][] = { {"Amphur"},
                				{"searchAmphurjson"},
                				{"query","paramcon"},
								getLDATBCamphurName()};
		return tbwsname;
	}
	/**
	 * Matches searchparamName()[10] without its value row.
	 */
	public static final String[][] searchLDTBattributetableName(){
		String tbwsname[][] = { {"AttributeTable"},
                				{"searchAttributeTablejson"},
                				{"query","paramcon"},
								getLDATBCattributetableName()};
		return tbwsname;
	}
	/**
	 * Matches searchparamName()[11] without its value row.
	 */
	public static final String[][] searchLDTBattributedataName(){
		String tbwsname[][] = { {"AttributeData"},
                				{"searchAttributeDatajson"},
                				{"query","paramcon"},
								getLDATBCattributedataName()};
		return tbwsname;
	}
	/**
	 * Matches searchparamName()[12] without its value row.
	 */
	public static final String[][] searchLDTBbudgetName(){
		String tbwsname[][] = { {"Budget"},
                				{"searchBudgetjson"},
                				{"query","paramcon"},
								getLDATBCbudgetName()};
		return tbwsname;
	}
	/**
	 * Matches searchparamName()[13]; the method name keeps the capital C of BroadCast.
	 */
	public static final String[][] searchLDTBbroadcastName(){
		String tbwsname[][] = { {"BroadCast"},
                				{"searchBroadCastjson"},
                				{"query","paramcon"},
								getLDATBCbroadcastName()};
		return tbwsname;
	}
	/**
	 * Matches searchparamName()[14] without its value row.
	 */
	public static final String[][] searchLDTBbankName(){
		String tbwsname[][] = { {"Bank"},
                				{"searchBankjson"},
                				{"query","paramcon"},
								getLDATBCbankName()};
		return tbwsname;
	}
	/**
	 * Matches searchparamName()[15] without its value row.
	 */
	public static final String[][] searchLDTBcustomerattributeName(){
		String tbwsname[][] = { {"CustomerAttribute"},
                				{"searchCustomerAttributejson"},
                				{"query","paramcon"},
								getLDATBCcustomerattributeName()};
		return tbwsname;
	}
	/**
	 * Matches searchparamName()[16] without its value row.
	 */
	public static final String[][] searchLDTBcustonetimeName(){
		String tbwsname[][] = { {"CustOneTime"},
                				{"searchCustOneTimejson"},
                				{"query","paramcon"},
								getLDATBCcustonetimeName()};
		return tbwsname;
	}
	/**
	 * Matches searchparamName()[17] without its value row.
	 */
	public static final String[][] searchLDTBcouponName(){
		String tbwsname[][] = { {"Coupon"},
                				{"searchCouponjson"},
                				{"query","paramcon"},
								getLDATBCcouponName()};
		return tbwsname;
	}
	/**
	 * Matches searchparamName()[18] without its value row.
	 */
	public static final String[][] searchLDTBcustomerName(){
		String tbwsname[][] = { {"Customer"},
                				{"searchCustomerjson"},
                				{"query","paramcon"},
								getLDATBCcustomerName()};
		return tbwsname;
	}
	/**
	 * Matches searchparamName()[19] without its value row.
	 */
	public static final String[][] searchLDTBcustomeraddressName(){
		String tbwsname[][] = { {"CustomerAddress"},
                				{"searchCustomerAddressjson"},
                				{"query","paramcon"},
								getLDATBCcustomeraddressName()};
		return tbwsname;
	}
	/**
	 * Matches searchparamName()[20]; the column row has three entries and no last_modified.
	 */
	public static final String[][] searchLDTBempofbranchName(){
		String tbwsname[][] = { {"EmpOfBranch"},
                				{"searchEmpOfBranchjson"},
                				{"query","paramcon"},
								getLDATBCempofbranchName()};
		return tbwsname;
	}
	/**
	 * Matches searchparamName()[21] without its value row.
	 */
	public static final String[][] searchLDTBexpensemasterName(){
		String tbwsname[][] = { {"ExpenseMaster"},
                				{"searchExpenseMasterjson"},
                				{"query","paramcon"},
								getLDATBCexpensemasterName()};
		return tbwsname;
	}
	/**
	 * Matches searchparamName()[22] without its value row.
	 */
	public static final String[][] searchLDTBemployeeName(){
		String tbwsname[][] = { {"Employee"},
                				{"searchEmployeejson"},
                				{"query","paramcon"},
								getLDATBCemployeeName()};
		return tbwsname;
	}
	/**
	 * Matches searchparamName()[23] without its value row.
	 */
	public static final String[][] searchLDTBgroupaccountName(){
		String tbwsname[][] = { {"GroupAccount"},
                				{"searchGroupAccountjson"},
                				{"query","paramcon"},
								getLDATBCgroupaccountName()};
		return tbwsname;
	}
	/**
	 * Matches searchparamName()[24] without its value row.
	 */
	public static final String[][] searchLDTBgrouppermissionName(){
		String tbwsname[][] = { {"GroupPermission"},
                				{"searchGroupPermissionjson"},
                				{"query","paramcon"},
								getLDATBCgrouppermissionName()};
		return tbwsname;
	}
	/**
	 * Matches searchparamName()[25] without its value row.
	 */
	public static final String[][] searchLDTBlicensepdaName(){
		String tbwsname[][] = { {"LicensePDA"},
                				{"searchLicensePDAjson"},
                				{"query","paramcon"},
								getLDATBClicensepdaName()};
		return tbwsname;
	}
	/**
	 * Matches searchparamName()[26] without its value row.
	 */
	public static final String[][] searchLDTBpositionName(){
		String tbwsname[][] = { {"Position"},
                				{"searchPositionjson"},
                				{"query","paramcon"},
								getLDATBCpositionName()};
		return tbwsname;
	}
	/**
	 * Matches searchparamName()[27] without its value row.
	 */
	public static final String[][] searchLDTBperiodName(){
		String tbwsname[][] = { {"Period"},
                				{"searchPeriodjson"},
                				{"query","paramcon"},
								getLDATBCperiodName()};
		return tbwsname;
	}
	/**
	 * Matches searchparamName()[28] without its value row.
	 */
	public static final String[][] searchLDTBrefundtypeName(){
		String tbwsname[][] = { {"RefundType"},
                				{"searchRefundTypejson"},
                				{"query","paramcon"},
								getLDATBCrefundtypeName()};
		return tbwsname;
	}
	/**
	 * Matches searchparamName()[29] without its value row.
	 */
	public static final String[][] searchLDTBrefundheaderName(){
		String tbwsname[][] = { {"RefundHeader"},
                				{"searchRefundHeaderjson"},
                				{"query","paramcon"},
								getLDATBCrefundheaderName()};
		return tbwsname;
	}

    /* rows: table name, update web service method, parameter names, table columns */
    public static final String[][] updateLDTBcashdiscName()
    {
        // The parameter row names two inputs, new_param and con_param; updateparamName()[0] holds
        // the same rows plus an empty value row with one slot for each name.
        final String[][] tbwsname = {  {"CashDisc"}, {"updateCashDiscjson"},
                {"new_param", "con_param"}, getLDATBCcashdiscName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[1] without its value row.
     */
    public static final String[][] updateLDTBdiscseqheaderName()
    {
        final String[][] tbwsname =  {  {"DiscSeqHeader"}, {"updateDiscSeqHeaderjson"},
                {"new_param", "con_param"}, getLDATBCdiscseqheaderName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[2] without its value row.
     */
    public static final String[][] updateLDTBdiscseqdetailName()
    {
        final String[][] tbwsname =  {  {"DiscSeqDetail"}, {"updateDiscSeqDetailjson"},
                {"new_param", "con_param"}, getLDATBCdiscseqdetailName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[3] without its value row.
     */
    public static final String[][] updateLDTBcompanyName()
    {
        final String[][] tbwsname =  {  {"Company"}, {"updateCompanyjson"},
                {"new_param", "con_param"}, getLDATBCcompanyName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[4] without its value row.
     */
    public static final String[][] updateLDTBregionName()
    {
        final String[][] tbwsname =  {  {"Region"}, {"updateRegionjson"},
                {"new_param", "con_param"}, getLDATBCregionName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[5] without its value row.
     */
    public static final String[][] updateLDTBareaName()
    {
        final String[][] tbwsname =  {  {"Area"}, {"updateAreajson"},
                {"new_param", "con_param"}, getLDATBCareaName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[6] without its value row.
     */
    public static final String[][] updateLDTBbranchName()
    {
        final String[][] tbwsname =  {  {"Branch"}, {"updateBranchjson"},
                {"new_param", "con_param"}, getLDATBCbranchName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[7] without its value row.
     */
    public static final String[][] updateLDTBvanName()
    {
        final String[][] tbwsname =  {  {"Van"}, {"updateVanjson"},
                {"new_param", "con_param"}, getLDATBCvanName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[8] without its value row.
     */
    public static final String[][] updateLDTBprovinceName()
    {
        final String[][] tbwsname =  {  {"Province"}, {"updateProvincejson"},
                {"new_param", "con_param"}, getLDATBCprovinceName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[9] without its value row.
     */
    public static final String[][] updateLDTBamphurName()
    {
        final String[][] tbwsname =  {  {"Amphur"}, {"updateAmphurjson"},
                {"new_param", "con_param"}, getLDATBCamphurName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[10] without its value row.
     */
    public static final String[][] updateLDTBattributetableName()
    {
        final String[][] tbwsname =  {  {"AttributeTable"}, {"updateAttributeTablejson"},
                {"new_param", "con_param"}, getLDATBCattributetableName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[11] without its value row.
     */
    public static final String[][] updateLDTBattributedataName()
    {
        final String[][] tbwsname =  {  {"AttributeData"}, {"updateAttributeDatajson"},
                {"new_param", "con_param"}, getLDATBCattributedataName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[12] without its value row.
     */
    public static final String[][] updateLDTBbudgetName()
    {
        final String[][] tbwsname =  {  {"Budget"}, {"updateBudgetjson"},
                {"new_param", "con_param"}, getLDATBCbudgetName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[13] without its value row.
     */
    public static final String[][] updateLDTBbroadcastName()
    {
        final String[][] tbwsname =  {  {"BroadCast"}, {"updateBroadCastjson"},
                {"new_param", "con_param"}, getLDATBCbroadcastName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[14] without its value row.
     */
    public static final String[][] updateLDTBbankName()
    {
        final String[][] tbwsname =  {  {"Bank"}, {"updateBankjson"},
                {"new_param", "con_param"}, getLDATBCbankName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[15] without its value row.
     */
    public static final String[][] updateLDTBcustomerattributeName()
    {
        final String[][] tbwsname =  {  {"CustomerAttribute"}, {"updateCustomerAttributejson"},
                {"new_param", "con_param"}, getLDATBCcustomerattributeName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[16] without its value row.
     */
    public static final String[][] updateLDTBcustonetimeName()
    {
        final String[][] tbwsname =  {  {"CustOneTime"}, {"updateCustOneTimejson"},
                {"new_param", "con_param"}, getLDATBCcustonetimeName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[17] without its value row.
     */
    public static final String[][] updateLDTBcouponName()
    {
        final String[][] tbwsname =  {  {"Coupon"}, {"updateCouponjson"},
                {"new_param", "con_param"}, getLDATBCcouponName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[18]; the column row is the customer list ending with AreaCode,
     * RegionCode and last_modified.
     */
    public static final String[][] updateLDTBcustomerName()
    {
        final String[][] tbwsname =  {  {"Customer"}, {"updateCustomerjson"},
                {"new_param", "con_param"}, getLDATBCcustomerName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[19] without its value row.
     */
    public static final String[][] updateLDTBcustomeraddressName()
    {
        final String[][] tbwsname =  {  {"CustomerAddress"}, {"updateCustomerAddressjson"},
                {"new_param", "con_param"}, getLDATBCcustomeraddressName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[20] without its value row.
     */
    public static final String[][] updateLDTBempofbranchName()
    {
        final String[][] tbwsname =  {  {"EmpOfBranch"}, {"updateEmpOfBranchjson"},
                {"new_param", "con_param"}, getLDATBCempofbranchName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[21] without its value row.
     */
    public static final String[][] updateLDTBexpensemasterName()
    {
        final String[][] tbwsname =  {  {"ExpenseMaster"}, {"updateExpenseMasterjson"},
                {"new_param", "con_param"}, getLDATBCexpensemasterName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[22] without its value row.
     */
    public static final String[][] updateLDTBemployeeName()
    {
        final String[][] tbwsname =  {  {"Employee"}, {"updateEmployeejson"},
                {"new_param", "con_param"}, getLDATBCemployeeName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[23] without its value row.
     */
    public static final String[][] updateLDTBgroupaccountName()
    {
        final String[][] tbwsname =  {  {"GroupAccount"}, {"updateGroupAccountjson"},
                {"new_param", "con_param"}, getLDATBCgroupaccountName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[24] without its value row.
     */
    public static final String[][] updateLDTBgrouppermissionName()
    {
        final String[][] tbwsname =  {  {"GroupPermission"}, {"updateGroupPermissionjson"},
                {"new_param", "con_param"}, getLDATBCgrouppermissionName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[25] without its value row.
     */
    public static final String[][] updateLDTBlicensepdaName()
    {
        final String[][] tbwsname =  {  {"LicensePDA"}, {"updateLicensePDAjson"},
                {"new_param", "con_param"}, getLDATBClicensepdaName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[26] without its value row.
     */
    public static final String[][] updateLDTBpositionName()
    {
        final String[][] tbwsname =  {  {"Position"}, {"updatePositionjson"},
                {"new_param", "con_param"}, getLDATBCpositionName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[27] without its value row.
     */
    public static final String[][] updateLDTBperiodName()
    {
        final String[][] tbwsname =  {  {"Period"}, {"updatePeriodjson"},
                {"new_param", "con_param"}, getLDATBCperiodName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[28] without its value row.
     */
    public static final String[][] updateLDTBrefundtypeName()
    {
        final String[][] tbwsname =  {  {"RefundType"}, {"updateRefundTypejson"},
                {"new_param", "con_param"}, getLDATBCrefundtypeName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[29] without its value row.
     */
    public static final String[][] updateLDTBrefundheaderName()
    {
        final String[][] tbwsname =  {  {"RefundHeader"}, {"updateRefundHeaderjson"},
                {"new_param", "con_param"}, getLDATBCrefundheaderName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[30] without its value row.
     */
    public static final String[][] updateLDTBrefunddetailName()
    {
        final String[][] tbwsname =  {  {"RefundDetail"}, {"updateRefundDetailjson"},
                {"new_param", "con_param"}, getLDATBCrefunddetailName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[31] without its value row.
     */
    public static final String[][] updateLDTBrewardName()
    {
        final String[][] tbwsname =  {  {"Reward"}, {"updateRewardjson"},
                {"new_param", "con_param"}, getLDATBCrewardName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[32] without its value row.
     */
    public static final String[][] updateLDTBreasonName()
    {
        final String[][] tbwsname =  {  {"Reason"}, {"updateReasonjson"},
                {"new_param", "con_param"}, getLDATBCreasonName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[33] without its value row.
     */
    public static final String[][] updateLDTBrangeName()
    {
        final String[][] tbwsname =  {  {"Range"}, {"updateRangejson"},
                {"new_param", "con_param"}, getLDATBCrangeName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[34] without its value row.
     */
    public static final String[][] updateLDTBsalesplanName()
    {
        final String[][] tbwsname =  {  {"SalesPlan"}, {"updateSalesPlanjson"},
                {"new_param", "con_param"}, getLDATBCsalesplanName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[35] without its value row.
     */
    public static final String[][] updateLDTBsupplierName()
    {
        final String[][] tbwsname =  {  {"Supplier"}, {"updateSupplierjson"},
                {"new_param", "con_param"}, getLDATBCsupplierName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[36] without its value row.
     */
    public static final String[][] updateLDTBsignatureName()
    {
        final String[][] tbwsname =  {  {"Signature"}, {"updateSignaturejson"},
                {"new_param", "con_param"}, getLDATBCsignatureName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[37] without its value row.
     */
    public static final String[][] updateLDTBshoptypeName()
    {
        final String[][] tbwsname =  {  {"ShopType"}, {"updateShopTypejson"},
                {"new_param", "con_param"}, getLDATBCshoptypeName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[38] without its value row.
     */
    public static final String[][] updateLDTBsysconfName()
    {
        final String[][] tbwsname =  {  {"SysConf"}, {"updateSysConfjson"},
                {"new_param", "con_param"}, getLDATBCsysconfName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[39] without its value row.
     */
    public static final String[][] updateLDTBsystemconfName()
    {
        final String[][] tbwsname =  {  {"SystemConf"}, {"updateSystemConfjson"},
                {"new_param", "con_param"}, getLDATBCsystemconfName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[40] without its value row.
     */
    public static final String[][] updateLDTBsalesName()
    {
        final String[][] tbwsname =  {  {"Sales"}, {"updateSalesjson"},
                {"new_param", "con_param"}, getLDATBCsalesName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[41] without its value row.
     */
    public static final String[][] updateLDTBtaxName()
    {
        final String[][] tbwsname =  {  {"Tax"}, {"updateTaxjson"},
                {"new_param", "con_param"}, getLDATBCtaxName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[42] without its value row.
     */
    public static final String[][] updateLDTBtripgroupName()
    {
        final String[][] tbwsname =  {  {"TripGroup"}, {"updateTripGroupjson"},
                {"new_param", "con_param"}, getLDATBCtripgroupName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[43] without its value row.
     */
    public static final String[][] updateLDTBtripgroupmemberName()
    {
        final String[][] tbwsname =  {  {"TripGroupMember"}, {"updateTripGroupMemberjson"},
                {"new_param", "con_param"}, getLDATBCtripgroupmemberName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[44] without its value row.
     */
    public static final String[][] updateLDTBtaskprogramName()
    {
        final String[][] tbwsname =  {  {"TaskProgram"}, {"updateTaskProgramjson"},
                {"new_param", "con_param"}, getLDATBCtaskprogramName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[45] without its value row.
     */
    public static final String[][] updateLDTBtargetName()
    {
        final String[][] tbwsname =  {  {"Target"}, {"updateTargetjson"},
                {"new_param", "con_param"}, getLDATBCtargetName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[46] without its value row.
     */
    public static final String[][] updateLDTBuseraccountName()
    {
        final String[][] tbwsname =  {  {"UserAccount"}, {"updateUserAccountjson"},
                {"new_param", "con_param"}, getLDATBCuseraccountName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[47] without its value row.
     */
    public static final String[][] updateLDTBactivityName()
    {
        final String[][] tbwsname =  {  {"Activity"}, {"updateActivityjson"},
                {"new_param", "con_param"}, getLDATBCactivityName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[48] without its value row.
     */
    public static final String[][] updateLDTBarheaderName()
    {
        final String[][] tbwsname =  {  {"ARHeader"}, {"updateARHeaderjson"},
                {"new_param", "con_param"}, getLDATBCarheaderName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[49] without its value row.
     */
    public static final String[][] updateLDTBardetailName()
    {
        final String[][] tbwsname =  {  {"ARDetail"}, {"updateARDetailjson"},
                {"new_param", "con_param"}, getLDATBCardetailName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[50] without its value row.
     */
    public static final String[][] updateLDTBbottleheaderName()
    {
        final String[][] tbwsname =  {  {"BottleHeader"}, {"updateBottleHeaderjson"},
                {"new_param", "con_param"}, getLDATBCbottleheaderName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[51] without its value row.
     */
    public static final String[][] updateLDTBbottledetailName()
    {
        final String[][] tbwsname =  {  {"BottleDetail"}, {"updateBottleDetailjson"},
                {"new_param", "con_param"}, getLDATBCbottledetailName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[52] without its value row.
     */
    public static final String[][] updateLDTBcasestockName()
    {
        final String[][] tbwsname =  {  {"CaseStock"}, {"updateCaseStockjson"},
                {"new_param", "con_param"}, getLDATBCcasestockName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[53] without its value row.
     */
    public static final String[][] updateLDTBcaseinsuranceheaderName()
    {
        final String[][] tbwsname =  {  {"CaseInsuranceHeader"}, {"updateCaseInsuranceHeaderjson"},
                {"new_param", "con_param"}, getLDATBCcaseinsuranceheaderName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[54] without its value row.
     */
    public static final String[][] updateLDTBcaseinsurancedetailName()
    {
        final String[][] tbwsname =  {  {"CaseInsuranceDetail"}, {"updateCaseInsuranceDetailjson"},
                {"new_param", "con_param"}, getLDATBCcaseinsurancedetailName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[55] without its value row.
     */
    public static final String[][] updateLDTBcountstkheaderName()
    {
        final String[][] tbwsname =  {  {"CountStkHeader"}, {"updateCountStkHeaderjson"},
                {"new_param", "con_param"}, getLDATBCcountstkheaderName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[56] without its value row.
     */
    public static final String[][] updateLDTBcountstkdetailName()
    {
        final String[][] tbwsname =  {  {"CountStkDetail"}, {"updateCountStkDetailjson"},
                {"new_param", "con_param"}, getLDATBCcountstkdetailName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[57] without its value row.
     */
    public static final String[][] updateLDTBcaserefundheaderName()
    {
        final String[][] tbwsname =  {  {"CaseRefundHeader"}, {"updateCaseRefundHeaderjson"},
                {"new_param", "con_param"}, getLDATBCcaserefundheaderName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[58] without its value row.
     */
    public static final String[][] updateLDTBcaserefunddetailName()
    {
        final String[][] tbwsname =  {  {"CaseRefundDetail"}, {"updateCaseRefundDetailjson"},
                {"new_param", "con_param"}, getLDATBCcaserefunddetailName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[59] without its value row.
     */
    public static final String[][] updateLDTBcustomerpurchaseName()
    {
        final String[][] tbwsname =  {  {"CustomerPurchase"}, {"updateCustomerPurchasejson"},
                {"new_param", "con_param"}, getLDATBCcustomerpurchaseName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[60] without its value row.
     */
    public static final String[][] updateLDTBcustomerstockName()
    {
        final String[][] tbwsname =  {  {"CustomerStock"}, {"updateCustomerStockjson"},
                {"new_param", "con_param"}, getLDATBCcustomerstockName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[61]; the column row is just {InvNumber}.
     */
    public static final String[][] updateLDTBdailysalesreportName()
    {
        final String[][] tbwsname =  {  {"DailySalesReport"}, {"updateDailySalesReportjson"},
                {"new_param", "con_param"}, getLDATBCdailysalesreportName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[62] without its value row.
     */
    public static final String[][] updateLDTBdailystockName()
    {
        final String[][] tbwsname =  {  {"DailyStock"}, {"updateDailyStockjson"},
                {"new_param", "con_param"}, getLDATBCdailystockName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[63] without its value row.
     */
    public static final String[][] updateLDTBexpensetransacName()
    {
        final String[][] tbwsname =  {  {"ExpenseTransac"}, {"updateExpenseTransacjson"},
                {"new_param", "con_param"}, getLDATBCexpensetransacName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[64] without its value row.
     */
    public static final String[][] updateLDTBmonthlystkbalName()
    {
        final String[][] tbwsname =  {  {"MonthlyStkBal"}, {"updateMonthlyStkBaljson"},
                {"new_param", "con_param"}, getLDATBCmonthlystkbalName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[65] without its value row.
     */
    public static final String[][] updateLDTBoutstandingName()
    {
        final String[][] tbwsname =  {  {"Outstanding"}, {"updateOutstandingjson"},
                {"new_param", "con_param"}, getLDATBCoutstandingName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[66] without its value row.
     */
    public static final String[][] updateLDTBorderhistoryName()
    {
        final String[][] tbwsname =  {  {"OrderHistory"}, {"updateOrderHistoryjson"},
                {"new_param", "con_param"}, getLDATBCorderhistoryName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[67] without its value row.
     */
    public static final String[][] updateLDTBorderheaderName()
    {
        final String[][] tbwsname =  {  {"OrderHeader"}, {"updateOrderHeaderjson"},
                {"new_param", "con_param"}, getLDATBCorderheaderName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[68] without its value row.
     */
    public static final String[][] updateLDTBorderdetailName()
    {
        final String[][] tbwsname =  {  {"OrderDetail"}, {"updateOrderDetailjson"},
                {"new_param", "con_param"}, getLDATBCorderdetailName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[69] without its value row.
     */
    public static final String[][] updateLDTBorderdetailcouponName()
    {
        final String[][] tbwsname =  {  {"OrderDetailCoupon"}, {"updateOrderDetailCouponjson"},
                {"new_param", "con_param"}, getLDATBCorderdetailcouponName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[70] without its value row.
     */
    public static final String[][] updateLDTBpaymentheaderName()
    {
        final String[][] tbwsname =  {  {"PaymentHeader"}, {"updatePaymentHeaderjson"},
                {"new_param", "con_param"}, getLDATBCpaymentheaderName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[71] without its value row.
     */
    public static final String[][] updateLDTBpaymentdetailName()
    {
        final String[][] tbwsname =  {  {"PaymentDetail"}, {"updatePaymentDetailjson"},
                {"new_param", "con_param"}, getLDATBCpaymentdetailName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[72] without its value row.
     */
    public static final String[][] updateLDTBrewardtransacheaderName()
    {
        final String[][] tbwsname =  {  {"RewardTransacHeader"}, {"updateRewardTransacHeaderjson"},
                {"new_param", "con_param"}, getLDATBCrewardtransacheaderName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[73] without its value row.
     */
    public static final String[][] updateLDTBrewardtransacdetailName()
    {
        final String[][] tbwsname =  {  {"RewardTransacDetail"}, {"updateRewardTransacDetailjson"},
                {"new_param", "con_param"}, getLDATBCrewardtransacdetailName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[74] without its value row.
     */
    public static final String[][] updateLDTBrewardperiodName()
    {
        final String[][] tbwsname =  {  {"RewardPeriod"}, {"updateRewardPeriodjson"},
                {"new_param", "con_param"}, getLDATBCrewardperiodName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[75] without its value row.
     */
    public static final String[][] updateLDTBreqheaderName()
    {
        final String[][] tbwsname =  {  {"ReqHeader"}, {"updateReqHeaderjson"},
                {"new_param", "con_param"}, getLDATBCreqheaderName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[76] without its value row.
     */
    public static final String[][] updateLDTBreqdetailName()
    {
        final String[][] tbwsname =  {  {"ReqDetail"}, {"updateReqDetailjson"},
                {"new_param", "con_param"}, getLDATBCreqdetailName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[77] without its value row.
     */
    public static final String[][] updateLDTBrewardheaderName()
    {
        final String[][] tbwsname =  {  {"RewardHeader"}, {"updateRewardHeaderjson"},
                {"new_param", "con_param"}, getLDATBCrewardheaderName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[78] without its value row.
     */
    public static final String[][] updateLDTBrewarddetailName()
    {
        final String[][] tbwsname =  {  {"RewardDetail"}, {"updateRewardDetailjson"},
                {"new_param", "con_param"}, getLDATBCrewarddetailName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[79] without its value row.
     */
    public static final String[][] updateLDTBsurveymasterheaderName()
    {
        final String[][] tbwsname =  {  {"SurveyMasterHeader"}, {"updateSurveyMasterHeaderjson"},
                {"new_param", "con_param"}, getLDATBCsurveymasterheaderName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[80] without its value row.
     */
    public static final String[][] updateLDTBsurveymasterdetailName()
    {
        final String[][] tbwsname =  {  {"SurveyMasterDetail"}, {"updateSurveyMasterDetailjson"},
                {"new_param", "con_param"}, getLDATBCsurveymasterdetailName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[81] without its value row.
     */
    public static final String[][] updateLDTBsurveytransacName()
    {
        final String[][] tbwsname =  {  {"SurveyTransac"}, {"updateSurveyTransacjson"},
                {"new_param", "con_param"}, getLDATBCsurveytransacName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[82] without its value row.
     */
    public static final String[][] updateLDTBsummarypurchaseName()
    {
        final String[][] tbwsname =  {  {"SummaryPurchase"}, {"updateSummaryPurchasejson"},
                {"new_param", "con_param"}, getLDATBCsummarypurchaseName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[83] without its value row.
     */
    public static final String[][] updateLDTBsalesorderhistoryName()
    {
        final String[][] tbwsname =  {  {"SalesOrderHistory"}, {"updateSalesOrderHistoryjson"},
                {"new_param", "con_param"}, getLDATBCsalesorderhistoryName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[84] without its value row.
     */
    public static final String[][] updateLDTBstockonvanName()
    {
        final String[][] tbwsname =  {  {"StockOnVan"}, {"updateStockOnVanjson"},
                {"new_param", "con_param"}, getLDATBCstockonvanName() };
        return tbwsname;
    }
    /**
     * Matches updateparamName()[85]; the rest of updateparamName, from Transac_Header on, is
     * reachable only through that array.
     */
    public static final String[][] updateLDTBtripscheduleName()
    {
        final String[][] tbwsname =  {  {"TripSchedule"}, {"updateTripSchedulejson"},
                {"new_param", "con_param"}, getLDATBCtripscheduleName() };
        return tbwsname;
    }

	/**
	 * Check descriptor in four rows: table name, check method, the single parameter name
	 * new_param, and the columns. checkparamName()[37] holds the same rows with a one-slot empty
	 * value row before the columns.
	 */
	public static final String[][] checkLDTBshoptypeName() {
		final String[][] tbwsname = {
				{ "ShopType" },
				{ "checkShopTypejson" },
				{ "new_param" },
				getLDATBCshoptypeName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[38] without its value row.
	 */
	public static final String[][] checkLDTBsysconfName() {
		final String[][] tbwsname = {
				{ "SysConf" },
				{ "checkSysConfjson" },
				{ "new_param" },
				getLDATBCsysconfName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[39] without its value row.
	 */
	public static final String[][] checkLDTBsystemconfName() {
		final String[][] tbwsname = {
				{ "SystemConf" },
				{ "checkSystemConfjson" },
				{ "new_param" },
				getLDATBCsystemconfName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[40] without its value row.
	 */
	public static final String[][] checkLDTBsalesName() {
		final String[][] tbwsname = {
				{ "Sales" },
				{ "checkSalesjson" },
				{ "new_param" },
				getLDATBCsalesName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[41] without its value row.
	 */
	public static final String[][] checkLDTBtaxName() {
		final String[][] tbwsname = {
				{ "Tax" },
				{ "checkTaxjson" },
				{ "new_param" },
				getLDATBCtaxName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[42] without its value row.
	 */
	public static final String[][] checkLDTBtripgroupName() {
		final String[][] tbwsname = {
				{ "TripGroup" },
				{ "checkTripGroupjson" },
				{ "new_param" },
				getLDATBCtripgroupName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[43] without its value row.
	 */
	public static final String[][] checkLDTBtripgroupmemberName() {
		final String[][] tbwsname = {
				{ "TripGroupMember" },
				{ "checkTripGroupMemberjson" },
				{ "new_param" },
				getLDATBCtripgroupmemberName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[44] without its value row.
	 */
	public static final String[][] checkLDTBtaskprogramName() {
		final String[][] tbwsname = {
				{ "TaskProgram" },
				{ "checkTaskProgramjson" },
				{ "new_param" },
				getLDATBCtaskprogramName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[45] without its value row.
	 */
	public static final String[][] checkLDTBtargetName() {
		final String[][] tbwsname = {
				{ "Target" },
				{ "checkTargetjson" },
				{ "new_param" },
				getLDATBCtargetName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[46] without its value row.
	 */
	public static final String[][] checkLDTBuseraccountName() {
		final String[][] tbwsname = {
				{ "UserAccount" },
				{ "checkUserAccountjson" },
				{ "new_param" },
				getLDATBCuseraccountName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[47] without its value row.
	 */
	public static final String[][] checkLDTBactivityName() {
		final String[][] tbwsname = {
				{ "Activity" },
				{ "checkActivityjson" },
				{ "new_param" },
				getLDATBCactivityName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[48] without its value row.
	 */
	public static final String[][] checkLDTBarheaderName() {
		final String[][] tbwsname = {
				{ "ARHeader" },
				{ "checkARHeaderjson" },
				{ "new_param" },
				getLDATBCarheaderName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[49] without its value row.
	 */
	public static final String[][] checkLDTBardetailName() {
		final String[][] tbwsname = {
				{ "ARDetail" },
				{ "checkARDetailjson" },
				{ "new_param" },
				getLDATBCardetailName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[50] without its value row.
	 */
	public static final String[][] checkLDTBbottleheaderName() {
		final String[][] tbwsname = {
				{ "BottleHeader" },
				{ "checkBottleHeaderjson" },
				{ "new_param" },
				getLDATBCbottleheaderName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[51] without its value row.
	 */
	public static final String[][] checkLDTBbottledetailName() {
		final String[][] tbwsname = {
				{ "BottleDetail" },
				{ "checkBottleDetailjson" },
				{ "new_param" },
				getLDATBCbottledetailName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[52] without its value row.
	 */
	public static final String[][] checkLDTBcasestockName() {
		final String[][] tbwsname = {
				{ "CaseStock" },
				{ "checkCaseStockjson" },
				{ "new_param" },
				getLDATBCcasestockName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[53] without its value row.
	 */
	public static final String[][] checkLDTBcaseinsuranceheaderName() {
		final String[][] tbwsname = {
				{ "CaseInsuranceHeader" },
				{ "checkCaseInsuranceHeaderjson" },
				{ "new_param" },
				getLDATBCcaseinsuranceheaderName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[54] without its value row.
	 */
	public static final String[][] checkLDTBcaseinsurancedetailName() {
		final String[][] tbwsname = {
				{ "CaseInsuranceDetail" },
				{ "checkCaseInsuranceDetailjson" },
				{ "new_param" },
				getLDATBCcaseinsurancedetailName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[55] without its value row.
	 */
	public static final String[][] checkLDTBcountstkheaderName() {
		final String[][] tbwsname = {
				{ "CountStkHeader" },
				{ "checkCountStkHeaderjson" },
				{ "new_param" },
				getLDATBCcountstkheaderName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[56] without its value row.
	 */
	public static final String[][] checkLDTBcountstkdetailName() {
		final String[][] tbwsname = {
				{ "CountStkDetail" },
				{ "checkCountStkDetailjson" },
				{ "new_param" },
				getLDATBCcountstkdetailName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[57] without its value row.
	 */
	public static final String[][] checkLDTBcaserefundheaderName() {
		final String[][] tbwsname = {
				{ "CaseRefundHeader" },
				{ "checkCaseRefundHeaderjson" },
				{ "new_param" },
				getLDATBCcaserefundheaderName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[58] without its value row.
	 */
	public static final String[][] checkLDTBcaserefunddetailName() {
		final String[][] tbwsname = {
				{ "CaseRefundDetail" },
				{ "checkCaseRefundDetailjson" },
				{ "new_param" },
				getLDATBCcaserefunddetailName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[59] without its value row.
	 */
	public static final String[][] checkLDTBcustomerpurchaseName() {
		final String[][] tbwsname = {
				{ "CustomerPurchase" },
				{ "checkCustomerPurchasejson" },
				{ "new_param" },
				getLDATBCcustomerpurchaseName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[60] without its value row.
	 */
	public static final String[][] checkLDTBcustomerstockName() {
		final String[][] tbwsname = {
				{ "CustomerStock" },
				{ "checkCustomerStockjson" },
				{ "new_param" },
				getLDATBCcustomerstockName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[61] without its value row.
	 */
	public static final String[][] checkLDTBdailysalesreportName() {
		final String[][] tbwsname = {
				{ "DailySalesReport" },
				{ "checkDailySalesReportjson" },
				{ "new_param" },
				getLDATBCdailysalesreportName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[62] without its value row.
	 */
	public static final String[][] checkLDTBdailystockName() {
		final String[][] tbwsname = {
				{ "DailyStock" },
				{ "checkDailyStockjson" },
				{ "new_param" },
				getLDATBCdailystockName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[63] without its value row.
	 */
	public static final String[][] checkLDTBexpensetransacName() {
		final String[][] tbwsname = {
				{ "ExpenseTransac" },
				{ "checkExpenseTransacjson" },
				{ "new_param" },
				getLDATBCexpensetransacName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[64] without its value row.
	 */
	public static final String[][] checkLDTBmonthlystkbalName() {
		final String[][] tbwsname = {
				{ "MonthlyStkBal" },
				{ "checkMonthlyStkBaljson" },
				{ "new_param" },
				getLDATBCmonthlystkbalName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[65] without its value row.
	 */
	public static final String[][] checkLDTBoutstandingName() {
		final String[][] tbwsname = {
				{ "Outstanding" },
				{ "checkOutstandingjson" },
				{ "new_param" },
				getLDATBCoutstandingName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[66] without its value row.
	 */
	public static final String[][] checkLDTBorderhistoryName() {
		final String[][] tbwsname = {
				{ "OrderHistory" },
				{ "checkOrderHistoryjson" },
				{ "new_param" },
				getLDATBCorderhistoryName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[67] without its value row.
	 */
	public static final String[][] checkLDTBorderheaderName() {
		final String[][] tbwsname = {
				{ "OrderHeader" },
				{ "checkOrderHeaderjson" },
				{ "new_param" },
				getLDATBCorderheaderName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[68] without its value row.
	 */
	public static final String[][] checkLDTBorderdetailName() {
		final String[][] tbwsname = {
				{ "OrderDetail" },
				{ "checkOrderDetailjson" },
				{ "new_param" },
				getLDATBCorderdetailName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[69] without its value row.
	 */
	public static final String[][] checkLDTBorderdetailcouponName() {
		final String[][] tbwsname = {
				{ "OrderDetailCoupon" },
				{ "checkOrderDetailCouponjson" },
				{ "new_param" },
				getLDATBCorderdetailcouponName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[70] without its value row.
	 */
	public static final String[][] checkLDTBpaymentheaderName() {
		final String[][] tbwsname = {
				{ "PaymentHeader" },
				{ "checkPaymentHeaderjson" },
				{ "new_param" },
				getLDATBCpaymentheaderName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[71] without its value row.
	 */
	public static final String[][] checkLDTBpaymentdetailName() {
		final String[][] tbwsname = {
				{ "PaymentDetail" },
				{ "checkPaymentDetailjson" },
				{ "new_param" },
				getLDATBCpaymentdetailName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[72] without its value row.
	 */
	public static final String[][] checkLDTBrewardtransacheaderName() {
		final String[][] tbwsname = {
				{ "RewardTransacHeader" },
				{ "checkRewardTransacHeaderjson" },
				{ "new_param" },
				getLDATBCrewardtransacheaderName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[73] without its value row.
	 */
	public static final String[][] checkLDTBrewardtransacdetailName() {
		final String[][] tbwsname = {
				{ "RewardTransacDetail" },
				{ "checkRewardTransacDetailjson" },
				{ "new_param" },
				getLDATBCrewardtransacdetailName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[74] without its value row.
	 */
	public static final String[][] checkLDTBrewardperiodName() {
		final String[][] tbwsname = {
				{ "RewardPeriod" },
				{ "checkRewardPeriodjson" },
				{ "new_param" },
				getLDATBCrewardperiodName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[75] without its value row.
	 */
	public static final String[][] checkLDTBreqheaderName() {
		final String[][] tbwsname = {
				{ "ReqHeader" },
				{ "checkReqHeaderjson" },
				{ "new_param" },
				getLDATBCreqheaderName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[76] without its value row.
	 */
	public static final String[][] checkLDTBreqdetailName() {
		final String[][] tbwsname = {
				{ "ReqDetail" },
				{ "checkReqDetailjson" },
				{ "new_param" },
				getLDATBCreqdetailName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[77] without its value row.
	 */
	public static final String[][] checkLDTBrewardheaderName() {
		final String[][] tbwsname = {
				{ "RewardHeader" },
				{ "checkRewardHeaderjson" },
				{ "new_param" },
				getLDATBCrewardheaderName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[78] without its value row.
	 */
	public static final String[][] checkLDTBrewarddetailName() {
		final String[][] tbwsname = {
				{ "RewardDetail" },
				{ "checkRewardDetailjson" },
				{ "new_param" },
				getLDATBCrewarddetailName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[79] without its value row.
	 */
	public static final String[][] checkLDTBsurveymasterheaderName() {
		final String[][] tbwsname = {
				{ "SurveyMasterHeader" },
				{ "checkSurveyMasterHeaderjson" },
				{ "new_param" },
				getLDATBCsurveymasterheaderName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[80] without its value row.
	 */
	public static final String[][] checkLDTBsurveymasterdetailName() {
		final String[][] tbwsname = {
				{ "SurveyMasterDetail" },
				{ "checkSurveyMasterDetailjson" },
				{ "new_param" },
				getLDATBCsurveymasterdetailName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[81] without its value row.
	 */
	public static final String[][] checkLDTBsurveytransacName() {
		final String[][] tbwsname = {
				{ "SurveyTransac" },
				{ "checkSurveyTransacjson" },
				{ "new_param" },
				getLDATBCsurveytransacName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[82] without its value row.
	 */
	public static final String[][] checkLDTBsummarypurchaseName() {
		final String[][] tbwsname = {
				{ "SummaryPurchase" },
				{ "checkSummaryPurchasejson" },
				{ "new_param" },
				getLDATBCsummarypurchaseName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[83] without its value row.
	 */
	public static final String[][] checkLDTBsalesorderhistoryName() {
		final String[][] tbwsname = {
				{ "SalesOrderHistory" },
				{ "checkSalesOrderHistoryjson" },
				{ "new_param" },
				getLDATBCsalesorderhistoryName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[84] without its value row.
	 */
	public static final String[][] checkLDTBstockonvanName() {
		final String[][] tbwsname = {
				{ "StockOnVan" },
				{ "checkStockOnVanjson" },
				{ "new_param" },
				getLDATBCstockonvanName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[85] without its value row.
	 */
	public static final String[][] checkLDTBtripscheduleName() {
		final String[][] tbwsname = {
				{ "TripSchedule" },
				{ "checkTripSchedulejson" },
				{ "new_param" },
				getLDATBCtripscheduleName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[86] without its value row.
	 */
	public static final String[][] checkLDTBtransac_headerName() {
		final String[][] tbwsname = {
				{ "Transac_Header" },
				{ "checkTransac_Headerjson" },
				{ "new_param" },
				getLDATBCtransac_headerName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[87] without its value row.
	 */
	public static final String[][] checkLDTBtransac_detailName() {
		final String[][] tbwsname = {
				{ "Transac_Detail" },
				{ "checkTransac_Detailjson" },
				{ "new_param" },
				getLDATBCtransac_detailName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[88] without its value row.
	 */
	public static final String[][] checkLDTBtransmoneyheaderName() {
		final String[][] tbwsname = {
				{ "TransMoneyHeader" },
				{ "checkTransMoneyHeaderjson" },
				{ "new_param" },
				getLDATBCtransmoneyheaderName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[89] without its value row.
	 */
	public static final String[][] checkLDTBtransmoneydetailName() {
		final String[][] tbwsname = {
				{ "TransMoneyDetail" },
				{ "checkTransMoneyDetailjson" },
				{ "new_param" },
				getLDATBCtransmoneydetailName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[90] without its value row.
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
	 * Matches checkparamName()[91] without its value row.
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
	 * Matches checkparamName()[92] without its value row.
	 */
	public static final String[][] checkLDTBclassName() {
		final String[][] tbwsname = {
				{ "Class" },
				{ "checkClassjson" },
				{ "new_param" },
				getLDATBCclassName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[93] without its value row.
	 */
	public static final String[][] checkLDTBcategoryName() {
		final String[][] tbwsname = {
				{ "Category" },
				{ "checkCategoryjson" },
				{ "new_param" },
				getLDATBCcategoryName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[94] without its value row.
	 */
	public static final String[][] checkLDTBitemName() {
		final String[][] tbwsname = {
				{ "Item" },
				{ "checkItemjson" },
				{ "new_param" },
				getLDATBCitemName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[95] without its value row.
	 */
	public static final String[][] checkLDTBunitofitemName() {
		final String[][] tbwsname = {
				{ "UnitOfItem" },
				{ "checkUnitOfItemjson" },
				{ "new_param" },
				getLDATBCunitofitemName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[96] without its value row.
	 */
	public static final String[][] checkLDTBunitName() {
		final String[][] tbwsname = {
				{ "Unit" },
				{ "checkUnitjson" },
				{ "new_param" },
				getLDATBCunitName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[97] without its value row.
	 */
	public static final String[][] checkLDTBunitofgroupName() {
		final String[][] tbwsname = {
				{ "UnitOfGroup" },
				{ "checkUnitOfGroupjson" },
				{ "new_param" },
				getLDATBCunitofgroupName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[98] without its value row.
	 */
	public static final String[][] checkLDTBgrouppriceName() {
		final String[][] tbwsname = {
				{ "GroupPrice" },
				{ "checkGroupPricejson" },
				{ "new_param" },
				getLDATBCgrouppriceName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[99] without its value row.
	 */
	public static final String[][] checkLDTBgrouppricelistName() {
		final String[][] tbwsname = {
				{ "GroupPriceList" },
				{ "checkGroupPriceListjson" },
				{ "new_param" },
				getLDATBCgrouppricelistName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[100] without its value row.
	 */
	public static final String[][] checkLDTBbarcodeName() {
		final String[][] tbwsname = {
				{ "Barcode" },
				{ "checkBarcodejson" },
				{ "new_param" },
				getLDATBCbarcodeName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[101] without its value row.
	 */
	public static final String[][] checkLDTBmixName() {
		final String[][] tbwsname = {
				{ "Mix" },
				{ "checkMixjson" },
				{ "new_param" },
				getLDATBCmixName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[102] without its value row.
	 */
	public static final String[][] checkLDTBmixitemName() {
		final String[][] tbwsname = {
				{ "MixItem" },
				{ "checkMixItemjson" },
				{ "new_param" },
				getLDATBCmixitemName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[103] without its value row.
	 */
	public static final String[][] checkLDTBcustomerpromotionName() {
		final String[][] tbwsname = {
				{ "CustomerPromotion" },
				{ "checkCustomerPromotionjson" },
				{ "new_param" },
				getLDATBCcustomerpromotionName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[104] without its value row.
	 */
	public static final String[][] checkLDTBcustpromotionName() {
		final String[][] tbwsname = {
				{ "CustPromotion" },
				{ "checkCustPromotionjson" },
				{ "new_param" },
				getLDATBCcustpromotionName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[105] without its value row.
	 */
	public static final String[][] checkLDTBpromheaderName() {
		final String[][] tbwsname = {
				{ "PromHeader" },
				{ "checkPromHeaderjson" },
				{ "new_param" },
				getLDATBCpromheaderName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[106] without its value row.
	 */
	public static final String[][] checkLDTBprompropertyName() {
		final String[][] tbwsname = {
				{ "PromProperty" },
				{ "checkPromPropertyjson" },
				{ "new_param" },
				getLDATBCprompropertyName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[107] without its value row.
	 */
	public static final String[][] checkLDTBpromgroupName() {
		final String[][] tbwsname = {
				{ "PromGroup" },
				{ "checkPromGroupjson" },
				{ "new_param" },
				getLDATBCpromgroupName() };
		return tbwsname;

	}

	/**
	 * Matches checkparamName()[108] without its value row.
	 */
	public static final String[][] checkLDTBpromgroupitemName() {
		final String[][] tbwsname = {
				{ "PromGroupItem" },
				{ "checkPromGroupItemjson" },
				{ "new_param" },
				getLDATBCpromgroupitemName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[109] without its value row.
	 */
	public static final String[][] checkLDTBpromitemName() {
		final String[][] tbwsname = {
				{ "PromItem" },
				{ "checkPromItemjson" },
				{ "new_param" },
				getLDATBCpromitemName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[110] without its value row.
	 */
	public static final String[][] checkLDTBpromperiodName() {
		final String[][] tbwsname = {
				{ "PromPeriod" },
				{ "checkPromPeriodjson" },
				{ "new_param" },
				getLDATBCpromperiodName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[111] without its value row.
	 */
	public static final String[][] checkLDTBpromeffectiveName() {
		final String[][] tbwsname = {
				{ "PromEffective" },
				{ "checkPromEffectivejson" },
				{ "new_param" },
				getLDATBCpromeffectiveName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[112] without its value row.
	 */
	public static final String[][] checkLDTBpromtargetheaderName() {
		final String[][] tbwsname = {
				{ "PromTargetHeader" },
				{ "checkPromTargetHeaderjson" },
				{ "new_param" },
				getLDATBCpromtargetheaderName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[113] without its value row.
	 */
	public static final String[][] checkLDTBpromtargetdetailName() {
		final String[][] tbwsname = {
				{ "PromTargetDetail" },
				{ "checkPromTargetDetailjson" },
				{ "new_param" },
				getLDATBCpromtargetdetailName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[114] without its value row.
	 */
	public static final String[][] checkLDTBpromtargetsalesName() {
		final String[][] tbwsname = {
				{ "PromTargetSales" },
				{ "checkPromTargetSalesjson" },
				{ "new_param" },
				getLDATBCpromtargetsalesName() };
		return tbwsname;

	}
	
	/**
	 * Matches checkparamName()[115], the last row of that array.
	 */
	public static final String[][] checkLDTBpromstepName() {
		final String[][] tbwsname = {
				{ "PromStep" },
				{ "checkPromStepjson" },
				{ "new_param" },
				getLDATBCpromstepName() };
		return tbwsname;

	}
	
	/**
	 * Delete descriptor with the same four-row shape and new_param parameter row as the check
	 * builders. Only the method name, deleteCashDiscjson, differs from the matching check or
	 * insert row, here insertparamName()[0].
	 */
	public static final String[][] deleteLDTBcashdiscName() {
		final String[][] tbwsname = {
				{ "CashDisc" },
				{ "deleteCashDiscjson" },
				{ "new_param" },
				getLDATBCcashdiscName() };
		return tbwsname;

	}
	
	/**
	 * Same table, parameter row and columns as insertparamName()[1], with deleteDiscSeqHeaderjson
	 * as the method and no value row.
	 */
	public static final String[][] deleteLDTBdiscseqheaderName() {
		final String[][] tbwsname = {
				{ "DiscSeqHeader" },
				{ "deleteDiscSeqHeaderjson" },
				{ "new_param" },
				getLDATBCdiscseqheaderName() };
		return tbwsname;

	}
	
	/**
	 * Same table and columns as insertparamName()[2], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBdiscseqdetailName() {
		final String[][] tbwsname = {
				{ "DiscSeqDetail" },
				{ "deleteDiscSeqDetailjson" },
				{ "new_param" },
				getLDATBCdiscseqdetailName() };
		return tbwsname;

	}
	
	/**
	 * Same table and columns as insertparamName()[3], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBcompanyName() {
		final String[][] tbwsname = {
				{ "Company" },
				{ "deleteCompanyjson" },
				{ "new_param" },
				getLDATBCcompanyName() };
		return tbwsname;

	}
	
	/**
	 * Same table and columns as insertparamName()[4], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBregionName() {
		final String[][] tbwsname = {
				{ "Region" },
				{ "deleteRegionjson" },
				{ "new_param" },
				getLDATBCregionName() };
		return tbwsname;

	}
	
	/**
	 * Same table and columns as insertparamName()[5], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBareaName() {
		final String[][] tbwsname = {
				{ "Area" },
				{ "deleteAreajson" },
				{ "new_param" },
				getLDATBCareaName() };
		return tbwsname;

	}
	
	/**
	 * Same table and columns as insertparamName()[6], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBbranchName() {
		final String[][] tbwsname = {
				{ "Branch" },
				{ "deleteBranchjson" },
				{ "new_param" },
				getLDATBCbranchName() };
		return tbwsname;

	}
	
	/**
	 * Same table and columns as insertparamName()[7], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBvanName() {
		final String[][] tbwsname = {
				{ "Van" },
				{ "deleteVanjson" },
				{ "new_param" },
				getLDATBCvanName() };
		return tbwsname;

	}
	
	/**
	 * Same table and columns as insertparamName()[8], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBprovinceName() {
		final String[][] tbwsname = {
				{ "Province" },
				{ "deleteProvincejson" },
				{ "new_param" },
				getLDATBCprovinceName() };
		return tbwsname;

	}
	
	/**
	 * Same table and columns as insertparamName()[9], with the delete method and no value row.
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
	 * Same table and columns as insertparamName()[10], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBattributetableName() {
		final String[][] tbwsname = {
				{ "AttributeTable" },
				{ "deleteAttributeTablejson" },
				{ "new_param" },
				getLDATBCattributetableName() };
		return tbwsname;

	}

    // Static helpers that each return a table descriptor for deleting one database table:
    // the table name, the delete action name, a parameter name, and the matching
    // table-name lookup.
	public static final String[][] deleteLDTBattributedataName() {
		// Corresponds to insertparamName()[11], with the delete method and no value row.
		String tbwsname[][] = { { "AttributeData" },
				{ "deleteAttributeDatajson" }, { "new_param" },
				getLDATBCattributedataName() };
		return tbwsname;
	}

	/**
	 * Corresponds to insertparamName()[12], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBbudgetName() {
		String tbwsname[][] = { { "Budget" }, { "deleteBudgetjson" },
				{ "new_param" }, getLDATBCbudgetName() };
		return tbwsname;
	}

	/**
	 * Corresponds to insertparamName()[13], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBbroadcastName() {
		String tbwsname[][] = { { "BroadCast" },
				{ "deleteBroadCastjson" }, { "new_param" },
				getLDATBCbroadcastName() };
		return tbwsname;
	}

	/**
	 * Corresponds to insertparamName()[14], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBbankName() {
		String tbwsname[][] = { { "Bank" }, { "deleteBankjson" },
				{ "new_param" }, getLDATBCbankName() };
		return tbwsname;
	}

	/**
	 * Corresponds to insertparamName()[15], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBcustomerattributeName() {
		String tbwsname[][] = { { "CustomerAttribute" },
				{ "deleteCustomerAttributejson" }, { "new_param" },
				getLDATBCcustomerattributeName() };
		return tbwsname;
	}

	/**
	 * Corresponds to insertparamName()[16], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBcustonetimeName() {
		String tbwsname[][] = { { "CustOneTime" },
				{ "deleteCustOneTimejson" }, { "new_param" },
				getLDATBCcustonetimeName() };
		return tbwsname;
	}

	/**
	 * Corresponds to insertparamName()[17], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBcouponName() {
		String tbwsname[][] = { { "Coupon" }, { "deleteCouponjson" },
				{ "new_param" }, getLDATBCcouponName() };
		return tbwsname;
	}

	/**
	 * Corresponds to insertparamName()[18], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBcustomerName() {
		String tbwsname[][] = { { "Customer" }, { "deleteCustomerjson" },
				{ "new_param" }, getLDATBCcustomerName() };
		return tbwsname;
	}

	/**
	 * Corresponds to insertparamName()[19], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBcustomeraddressName() {
		String tbwsname[][] = { { "CustomerAddress" },
				{ "deleteCustomerAddressjson" }, { "new_param" },
				getLDATBCcustomeraddressName() };
		return tbwsname;
	}

	/**
	 * Corresponds to insertparamName()[20], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBempofbranchName() {
		String tbwsname[][] = { { "EmpOfBranch" },
				{ "deleteEmpOfBranchjson" }, { "new_param" },
				getLDATBCempofbranchName() };
		return tbwsname;
	}

	/**
	 * Corresponds to insertparamName()[21], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBexpensemasterName() {
		String tbwsname[][] = { { "ExpenseMaster" },
				{ "deleteExpenseMasterjson" }, { "new_param" },
				getLDATBCexpensemasterName() };
		return tbwsname;
	}

	/**
	 * Corresponds to insertparamName()[22], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBemployeeName() {
		String tbwsname[][] = { { "Employee" }, { "deleteEmployeejson" },
				{ "new_param" }, getLDATBCemployeeName() };
		return tbwsname;
	}

	/**
	 * Corresponds to insertparamName()[23], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBgroupaccountName() {
		String tbwsname[][] = { { "GroupAccount" },
				{ "deleteGroupAccountjson" }, { "new_param" },
				getLDATBCgroupaccountName() };
		return tbwsname;
	}

	/**
	 * Corresponds to insertparamName()[24], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBgrouppermissionName() {
		String tbwsname[][] = { { "GroupPermission" },
				{ "deleteGroupPermissionjson" }, { "new_param" },
				getLDATBCgrouppermissionName() };
		return tbwsname;
	}

	/**
	 * Corresponds to insertparamName()[25], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBlicensepdaName() {
		String tbwsname[][] = { { "LicensePDA" },
				{ "deleteLicensePDAjson" }, { "new_param" },
				getLDATBClicensepdaName() };
		return tbwsname;
	}

	/**
	 * Corresponds to insertparamName()[26], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBpositionName() {
		String tbwsname[][] = { { "Position" }, { "deletePositionjson" },
				{ "new_param" }, getLDATBCpositionName() };
		return tbwsname;
	}

	/**
	 * Corresponds to insertparamName()[27], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBperiodName() {
		String tbwsname[][] = { { "Period" }, { "deletePeriodjson" },
				{ "new_param" }, getLDATBCperiodName() };
		return tbwsname;
	}

	/**
	 * Corresponds to insertparamName()[28], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBrefundtypeName() {
		String tbwsname[][] = { { "RefundType" },
				{ "deleteRefundTypejson" }, { "new_param" },
				getLDATBCrefundtypeName() };
		return tbwsname;
	}

	/**
	 * Corresponds to insertparamName()[29], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBrefundheaderName() {
		String tbwsname[][] = { { "RefundHeader" },
				{ "deleteRefundHeaderjson" }, { "new_param" },
				getLDATBCrefundheaderName() };
		return tbwsname;
	}

	/**
	 * Corresponds to insertparamName()[30], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBrefunddetailName() {
		String tbwsname[][] = { { "RefundDetail" },
				{ "deleteRefundDetailjson" }, { "new_param" },
				getLDATBCrefunddetailName() };
		return tbwsname;
	}

	/**
	 * Corresponds to insertparamName()[31], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBrewardName() {
		String tbwsname[][] = { { "Reward" }, { "deleteRewardjson" },
				{ "new_param" }, getLDATBCrewardName() };
		return tbwsname;
	}

	/**
	 * Corresponds to insertparamName()[32], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBreasonName() {
		String tbwsname[][] = { { "Reason" }, { "deleteReasonjson" },
				{ "new_param" }, getLDATBCreasonName() };
		return tbwsname;
	}

	/**
	 * Corresponds to insertparamName()[33], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBrangeName() {
		String tbwsname[][] = { { "Range" }, { "deleteRangejson" },
				{ "new_param" }, getLDATBCrangeName() };
		return tbwsname;
	}

	/**
	 * Corresponds to insertparamName()[34], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBsalesplanName() {
		String tbwsname[][] = { { "SalesPlan" }, { "deleteSalesPlanjson" },
				{ "new_param" }, getLDATBCsalesplanName() };
		return tbwsname;
	}

	/**
	 * Corresponds to insertparamName()[35], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBsupplierName() {
		String tbwsname[][] = { { "Supplier" }, { "deleteSupplierjson" },
				{ "new_param" }, getLDATBCsupplierName() };
		return tbwsname;
	}

	/**
	 * Corresponds to insertparamName()[36], with the delete method and no value row.
	 */
	public static final String[][] deleteLDTBsignatureName() {
		String tbwsname[][] = { { "Signature" }, { "deleteSignaturejson" },
				{ "new_param" }, getLDATBCsignatureName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBshoptypeName except for the method name deleteShopTypejson.
	 */
	public static final String[][] deleteLDTBshoptypeName() {
		String tbwsname[][] = { { "ShopType" }, { "deleteShopTypejson" },
				{ "new_param" }, getLDATBCshoptypeName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBsysconfName except for the method name.
	 */
	public static final String[][] deleteLDTBsysconfName() {
		String tbwsname[][] = { { "SysConf" }, { "deleteSysConfjson" },
				{ "new_param" }, getLDATBCsysconfName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBsystemconfName except for the method name.
	 */
	public static final String[][] deleteLDTBsystemconfName() {
		String tbwsname[][] = { { "SystemConf" }, { "deleteSystemConfjson" },
				{ "new_param" }, getLDATBCsystemconfName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBsalesName except for the method name.
	 */
	public static final String[][] deleteLDTBsalesName() {
		String tbwsname[][] = { { "Sales" }, { "deleteSalesjson" },
				{ "new_param" }, getLDATBCsalesName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBtaxName except for the method name.
	 */
	public static final String[][] deleteLDTBtaxName() {
		String tbwsname[][] = { { "Tax" }, { "deleteTaxjson" },
				{ "new_param" }, getLDATBCtaxName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBtripgroupName except for the method name.
	 */
	public static final String[][] deleteLDTBtripgroupName() {
		String tbwsname[][] = { { "TripGroup" }, { "deleteTripGroupjson" },
				{ "new_param" }, getLDATBCtripgroupName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBtripgroupmemberName except for the method name.
	 */
	public static final String[][] deleteLDTBtripgroupmemberName() {
		String tbwsname[][] = { { "TripGroupMember" },
				{ "deleteTripGroupMemberjson" }, { "new_param" },
				getLDATBCtripgroupmemberName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBtaskprogramName except for the method name.
	 */
	public static final String[][] deleteLDTBtaskprogramName() {
		String tbwsname[][] = { { "TaskProgram" },
				{ "deleteTaskProgramjson" }, { "new_param" },
				getLDATBCtaskprogramName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBtargetName except for the method name.
	 */
	public static final String[][] deleteLDTBtargetName() {
		String tbwsname[][] = { { "Target" }, { "deleteTargetjson" },
				{ "new_param" }, getLDATBCtargetName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBuseraccountName except for the method name.
	 */
	public static final String[][] deleteLDTBuseraccountName() {
		String tbwsname[][] = { { "UserAccount" },
				{ "deleteUserAccountjson" }, { "new_param" },
				getLDATBCuseraccountName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBactivityName except for the method name.
	 */
	public static final String[][] deleteLDTBactivityName() {
		String tbwsname[][] = { { "Activity" }, { "deleteActivityjson" },
				{ "new_param" }, getLDATBCactivityName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBarheaderName except for the method name.
	 */
	public static final String[][] deleteLDTBarheaderName() {
		String tbwsname[][] = { { "ARHeader" }, { "deleteARHeaderjson" },
				{ "new_param" }, getLDATBCarheaderName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBardetailName except for the method name.
	 */
	public static final String[][] deleteLDTBardetailName() {
		String tbwsname[][] = { { "ARDetail" }, { "deleteARDetailjson" },
				{ "new_param" }, getLDATBCardetailName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBbottleheaderName except for the method name.
	 */
	public static final String[][] deleteLDTBbottleheaderName() {
		String tbwsname[][] = { { "BottleHeader" },
				{ "deleteBottleHeaderjson" }, { "new_param" },
				getLDATBCbottleheaderName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBbottledetailName except for the method name.
	 */
	public static final String[][] deleteLDTBbottledetailName() {
		String tbwsname[][] = { { "BottleDetail" },
				{ "deleteBottleDetailjson" }, { "new_param" },
				getLDATBCbottledetailName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBcasestockName except for the method name.
	 */
	public static final String[][] deleteLDTBcasestockName() {
		String tbwsname[][] = { { "CaseStock" }, { "deleteCaseStockjson" },
				{ "new_param" }, getLDATBCcasestockName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBcaseinsuranceheaderName except for the method name.
	 */
	public static final String[][] deleteLDTBcaseinsuranceheaderName() {
		String tbwsname[][] = { { "CaseInsuranceHeader" },
				{ "deleteCaseInsuranceHeaderjson" }, { "new_param" },
				getLDATBCcaseinsuranceheaderName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBcaseinsurancedetailName except for the method name.
	 */
	public static final String[][] deleteLDTBcaseinsurancedetailName() {
		String tbwsname[][] = { { "CaseInsuranceDetail" },
				{ "deleteCaseInsuranceDetailjson" }, { "new_param" },
				getLDATBCcaseinsurancedetailName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBcountstkheaderName except for the method name.
	 */
	public static final String[][] deleteLDTBcountstkheaderName() {
		String tbwsname[][] = { { "CountStkHeader" },
				{ "deleteCountStkHeaderjson" }, { "new_param" },
				getLDATBCcountstkheaderName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBcountstkdetailName except for the method name.
	 */
	public static final String[][] deleteLDTBcountstkdetailName() {
		String tbwsname[][] = { { "CountStkDetail" },
				{ "deleteCountStkDetailjson" }, { "new_param" },
				getLDATBCcountstkdetailName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBcaserefundheaderName except for the method name.
	 */
	public static final String[][] deleteLDTBcaserefundheaderName() {
		String tbwsname[][] = { { "CaseRefundHeader" },
				{ "deleteCaseRefundHeaderjson" }, { "new_param" },
				getLDATBCcaserefundheaderName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBcaserefunddetailName except for the method name.
	 */
	public static final String[][] deleteLDTBcaserefunddetailName() {
		String tbwsname[][] = { { "CaseRefundDetail" },
				{ "deleteCaseRefundDetailjson" }, { "new_param" },
				getLDATBCcaserefunddetailName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBcustomerpurchaseName except for the method name.
	 */
	public static final String[][] deleteLDTBcustomerpurchaseName() {
		String tbwsname[][] = { { "CustomerPurchase" },
				{ "deleteCustomerPurchasejson" }, { "new_param" },
				getLDATBCcustomerpurchaseName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBcustomerstockName except for the method name.
	 */
	public static final String[][] deleteLDTBcustomerstockName() {
		String tbwsname[][] = { { "CustomerStock" },
				{ "deleteCustomerStockjson" }, { "new_param" },
				getLDATBCcustomerstockName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBdailysalesreportName except for the method name; the column row is
	 * {InvNumber}.
	 */
	public static final String[][] deleteLDTBdailysalesreportName() {
		String tbwsname[][] = { { "DailySalesReport" },
				{ "deleteDailySalesReportjson" }, { "new_param" },
				getLDATBCdailysalesreportName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBdailystockName except for the method name.
	 */
	public static final String[][] deleteLDTBdailystockName() {
		String tbwsname[][] = { { "DailyStock" },
				{ "deleteDailyStockjson" }, { "new_param" },
				getLDATBCdailystockName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBexpensetransacName except for the method name.
	 */
	public static final String[][] deleteLDTBexpensetransacName() {
		String tbwsname[][] = { { "ExpenseTransac" },
				{ "deleteExpenseTransacjson" }, { "new_param" },
				getLDATBCexpensetransacName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBmonthlystkbalName except for the method name.
	 */
	public static final String[][] deleteLDTBmonthlystkbalName() {
		String tbwsname[][] = { { "MonthlyStkBal" },
				{ "deleteMonthlyStkBaljson" }, { "new_param" },
				getLDATBCmonthlystkbalName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBoutstandingName except for the method name.
	 */
	public static final String[][] deleteLDTBoutstandingName() {
		String tbwsname[][] = { { "Outstanding" },
				{ "deleteOutstandingjson" }, { "new_param" },
				getLDATBCoutstandingName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBorderhistoryName except for the method name.
	 */
	public static final String[][] deleteLDTBorderhistoryName() {
		String tbwsname[][] = { { "OrderHistory" },
				{ "deleteOrderHistoryjson" }, { "new_param" },
				getLDATBCorderhistoryName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBorderheaderName except for the method name.
	 */
	public static final String[][] deleteLDTBorderheaderName() {
		String tbwsname[][] = { { "OrderHeader" },
				{ "deleteOrderHeaderjson" }, { "new_param" },
				getLDATBCorderheaderName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBorderdetailName except for the method name.
	 */
	public static final String[][] deleteLDTBorderdetailName() {
		String tbwsname[][] = { { "OrderDetail" },
				{ "deleteOrderDetailjson" }, { "new_param" },
				getLDATBCorderdetailName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBorderdetailcouponName except for the method name.
	 */
	public static final String[][] deleteLDTBorderdetailcouponName() {
		String tbwsname[][] = { { "OrderDetailCoupon" },
				{ "deleteOrderDetailCouponjson" }, { "new_param" },
				getLDATBCorderdetailcouponName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBpaymentheaderName except for the method name.
	 */
	public static final String[][] deleteLDTBpaymentheaderName() {
		String tbwsname[][] = { { "PaymentHeader" },
				{ "deletePaymentHeaderjson" }, { "new_param" },
				getLDATBCpaymentheaderName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBpaymentdetailName except for the method name.
	 */
	public static final String[][] deleteLDTBpaymentdetailName() {
		String tbwsname[][] = { { "PaymentDetail" },
				{ "deletePaymentDetailjson" }, { "new_param" },
				getLDATBCpaymentdetailName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBrewardtransacheaderName except for the method name.
	 */
	public static final String[][] deleteLDTBrewardtransacheaderName() {
		String tbwsname[][] = { { "RewardTransacHeader" },
				{ "deleteRewardTransacHeaderjson" }, { "new_param" },
				getLDATBCrewardtransacheaderName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBrewardtransacdetailName except for the method name.
	 */
	public static final String[][] deleteLDTBrewardtransacdetailName() {
		String tbwsname[][] = { { "RewardTransacDetail" },
				{ "deleteRewardTransacDetailjson" }, { "new_param" },
				getLDATBCrewardtransacdetailName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBrewardperiodName except for the method name.
	 */
	public static final String[][] deleteLDTBrewardperiodName() {
		String tbwsname[][] = { { "RewardPeriod" },
				{ "deleteRewardPeriodjson" }, { "new_param" },
				getLDATBCrewardperiodName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBreqheaderName except for the method name.
	 */
	public static final String[][] deleteLDTBreqheaderName() {
		String tbwsname[][] = { { "ReqHeader" }, { "deleteReqHeaderjson" },
				{ "new_param" }, getLDATBCreqheaderName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBreqdetailName except for the method name.
	 */
	public static final String[][] deleteLDTBreqdetailName() {
		String tbwsname[][] = { { "ReqDetail" }, { "deleteReqDetailjson" },
				{ "new_param" }, getLDATBCreqdetailName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBrewardheaderName except for the method name.
	 */
	public static final String[][] deleteLDTBrewardheaderName() {
		String tbwsname[][] = { { "RewardHeader" },
				{ "deleteRewardHeaderjson" }, { "new_param" },
				getLDATBCrewardheaderName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBrewarddetailName except for the method name.
	 */
	public static final String[][] deleteLDTBrewarddetailName() {
		String tbwsname[][] = { { "RewardDetail" },
				{ "deleteRewardDetailjson" }, { "new_param" },
				getLDATBCrewarddetailName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBsurveymasterheaderName except for the method name.
	 */
	public static final String[][] deleteLDTBsurveymasterheaderName() {
		String tbwsname[][] = { { "SurveyMasterHeader" },
				{ "deleteSurveyMasterHeaderjson" }, { "new_param" },
				getLDATBCsurveymasterheaderName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBsurveymasterdetailName except for the method name.
	 */
	public static final String[][] deleteLDTBsurveymasterdetailName() {
		String tbwsname[][] = { { "SurveyMasterDetail" },
				{ "deleteSurveyMasterDetailjson" }, { "new_param" },
				getLDATBCsurveymasterdetailName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBsurveytransacName except for the method name.
	 */
	public static final String[][] deleteLDTBsurveytransacName() {
		String tbwsname[][] = { { "SurveyTransac" },
				{ "deleteSurveyTransacjson" }, { "new_param" },
				getLDATBCsurveytransacName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBsummarypurchaseName except for the method name.
	 */
	public static final String[][] deleteLDTBsummarypurchaseName() {
		String tbwsname[][] = { { "SummaryPurchase" },
				{ "deleteSummaryPurchasejson" }, { "new_param" },
				getLDATBCsummarypurchaseName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBsalesorderhistoryName except for the method name.
	 */
	public static final String[][] deleteLDTBsalesorderhistoryName() {
		String tbwsname[][] = { { "SalesOrderHistory" },
				{ "deleteSalesOrderHistoryjson" }, { "new_param" },
				getLDATBCsalesorderhistoryName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBstockonvanName except for the method name.
	 */
	public static final String[][] deleteLDTBstockonvanName() {
		String tbwsname[][] = { { "StockOnVan" },
				{ "deleteStockOnVanjson" }, { "new_param" },
				getLDATBCstockonvanName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBtripscheduleName except for the method name.
	 */
	public static final String[][] deleteLDTBtripscheduleName() {
		String tbwsname[][] = { { "TripSchedule" },
				{ "deleteTripSchedulejson" }, { "new_param" },
				getLDATBCtripscheduleName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBtransac_headerName except for the method name.
	 */
	public static final String[][] deleteLDTBtransac_headerName() {
		String tbwsname[][] = { { "Transac_Header" },
				{ "deleteTransac_Headerjson" }, { "new_param" },
				getLDATBCtransac_headerName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBtransac_detailName except for the method name.
	 */
	public static final String[][] deleteLDTBtransac_detailName() {
		String tbwsname[][] = { { "Transac_Detail" },
				{ "deleteTransac_Detailjson" }, { "new_param" },
				getLDATBCtransac_detailName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBtransmoneyheaderName except for the method name.
	 */
	public static final String[][] deleteLDTBtransmoneyheaderName() {
		String tbwsname[][] = { { "TransMoneyHeader" },
				{ "deleteTransMoneyHeaderjson" }, { "new_param" },
				getLDATBCtransmoneyheaderName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBtransmoneydetailName except for the method name.
	 */
	public static final String[][] deleteLDTBtransmoneydetailName() {
		String tbwsname[][] = { { "TransMoneyDetail" },
				{ "deleteTransMoneyDetailjson" }, { "new_param" },
				getLDATBCtransmoneydetailName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBtransac_detail_couponName except for the method name.
	 */
	public static final String[][] deleteLDTBtransac_detail_couponName() {
		String tbwsname[][] = { { "Transac_Detail_Coupon" },
				{ "deleteTransac_Detail_Couponjson" }, { "new_param" },
				getLDATBCtransac_detail_couponName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBuserlogName except for the method name deleteUserLOGjson.
	 */
	public static final String[][] deleteLDTBuserlogName() {
		String tbwsname[][] = { { "UserLOG" }, { "deleteUserLOGjson" },
				{ "new_param" }, getLDATBCuserlogName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBclassName except for the method name.
	 */
	public static final String[][] deleteLDTBclassName() {
		String tbwsname[][] = { { "Class" }, { "deleteClassjson" },
				{ "new_param" }, getLDATBCclassName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBcategoryName except for the method name.
	 */
	public static final String[][] deleteLDTBcategoryName() {
		String tbwsname[][] = { { "Category" }, { "deleteCategoryjson" },
				{ "new_param" }, getLDATBCcategoryName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBitemName except for the method name.
	 */
	public static final String[][] deleteLDTBitemName() {
		String tbwsname[][] = { { "Item" }, { "deleteItemjson" },
				{ "new_param" }, getLDATBCitemName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBunitofitemName except for the method name.
	 */
	public static final String[][] deleteLDTBunitofitemName() {
		String tbwsname[][] = { { "UnitOfItem" },
				{ "deleteUnitOfItemjson" }, { "new_param" },
				getLDATBCunitofitemName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBunitName except for the method name.
	 */
	public static final String[][] deleteLDTBunitName() {
		String tbwsname[][] = { { "Unit" }, { "deleteUnitjson" },
				{ "new_param" }, getLDATBCunitName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBunitofgroupName except for the method name.
	 */
	public static final String[][] deleteLDTBunitofgroupName() {
		String tbwsname[][] = { { "UnitOfGroup" },
				{ "deleteUnitOfGroupjson" }, { "new_param" },
				getLDATBCunitofgroupName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBgrouppriceName except for the method name.
	 */
	public static final String[][] deleteLDTBgrouppriceName() {
		String tbwsname[][] = { { "GroupPrice" },
				{ "deleteGroupPricejson" }, { "new_param" },
				getLDATBCgrouppriceName() };
		return tbwsname;
	}

	/**
	 * Same as checkLDTBgrouppricelistName except for the method name.
	 */
	public static final String[][] deleteLDTBgrouppricelistName() {
		String tbwsname[][] = { { "GroupPriceList" },
				{ "deleteGroupPriceListjson" }, { "new_param" },
				getLDATBCgrouppricelistName() };
		return tbwsname;
	}

    // /////////////////////////// Delete var json
    public static final String[][] deleteLDTBbarcodeName() {
        // From here the column getter is called through the class name MainLDWSActivity; for a
        // static method this resolves to the same method as the unqualified calls above.
        String tbwsname[][] = {{"Barcode"}, {"deleteBarcodejson"}, {"new_param"}, MainLDWSActivity.getLDATBCbarcodeName()};
        return tbwsname;
    }

    /**
     * Same as checkLDTBmixName except for the method name.
     */
    public static final String[][] deleteLDTBmixName() {
        String tbwsname[][] = {{"Mix"}, {"deleteMixjson"}, {"new_param"}, MainLDWSActivity.getLDATBCmixName()};
        return tbwsname;
    }

    /**
     * Same as checkLDTBmixitemName except for the method name.
     */
    public static final String[][] deleteLDTBmixitemName() {
        String tbwsname[][] = {{"MixItem"}, {"deleteMixItemjson"}, {"new_param"}, MainLDWSActivity.getLDATBCmixitemName()};
        return tbwsname;
    }

    /**
     * Same as checkLDTBcustomerpromotionName except for the method name.
     */
    public static final String[][] deleteLDTBcustomerpromotionName() {
        String tbwsname[][] = {{"CustomerPromotion"}, {"deleteCustomerPromotionjson"}, {"new_param"}, MainLDWSActivity.getLDATBCcustomerpromotionName()};
        return tbwsname;
    }

    /**
     * Same as checkLDTBcustpromotionName except for the method name.
     */
    public static final String[][] deleteLDTBcustpromotionName() {
        String tbwsname[][] = {{"CustPromotion"}, {"deleteCustPromotionjson"}, {"new_param"}, MainLDWSActivity.getLDATBCcustpromotionName()};
        return tbwsname;
    }

    /**
     * Same as checkLDTBpromheaderName except for the method name.
     */
    public static final String[][] deleteLDTBpromheaderName() {
        String tbwsname[][] = {{"PromHeader"}, {"deletePromHeaderjson"}, {"new_param"}, MainLDWSActivity.getLDATBCpromheaderName()};
        return tbwsname;
    }

    /**
     * Same as checkLDTBprompropertyName except for the method name.
     */
    public static final String[][] deleteLDTBprompropertyName() {
        String tbwsname[][] = {{"PromProperty"}, {"deletePromPropertyjson"}, {"new_param"}, MainLDWSActivity.getLDATBCprompropertyName()};
        return tbwsname;
    }

    /**
     * Same as checkLDTBpromgroupName except for the method name.
     */
    public static final String[][] deleteLDTBpromgroupName() {
        String tbwsname[][] = {{"PromGroup"}, {"deletePromGroupjson"}, {"new_param"}, MainLDWSActivity.getLDATBCpromgroupName()};
        return tbwsname;
    }

    /**
     * Same as checkLDTBpromgroupitemName except for the method name.
     */
    public static final String[][] deleteLDTBpromgroupitemName() {
        String tbwsname[][] = {{"PromGroupItem"}, {"deletePromGroupItemjson"}, {"new_param"}, MainLDWSActivity.getLDATBCpromgroupitemName()};
        return tbwsname;
    }

    /**
     * Same as checkLDTBpromitemName except for the method name.
     */
    public static final String[][] deleteLDTBpromitemName() {
        String tbwsname[][] = {{"PromItem"}, {"deletePromItemjson"}, {"new_param"}, MainLDWSActivity.getLDATBCpromitemName()};
        return tbwsname;
    }

    /**
     * Same as checkLDTBpromperiodName except for the method name.
     */
    public static final String[][] deleteLDTBpromperiodName() {
        String tbwsname[][] = {{"PromPeriod"}, {"deletePromPeriodjson"}, {"new_param"}, MainLDWSActivity.getLDATBCpromperiodName()};
        return tbwsname;
    }

    /**
     * Same as checkLDTBpromeffectiveName except for the method name.
     */
    public static final String[][] deleteLDTBpromeffectiveName() {
        String tbwsname[][] = {{"PromEffective"}, {"deletePromEffectivejson"}, {"new_param"}, MainLDWSActivity.getLDATBCpromeffectiveName()};
        return tbwsname;
    }

    /**
     * Same as checkLDTBpromtargetheaderName except for the method name.
     */
    public static final String[][] deleteLDTBpromtargetheaderName() {
        String tbwsname[][] = {{"PromTargetHeader"}, {"deletePromTargetHeaderjson"}, {"new_param"}, MainLDWSActivity.getLDATBCpromtargetheaderName()};
        return tbwsname;
    }

    /**
     * Same as checkLDTBpromtargetdetailName except for the method name.
     */
    public static final String[][] deleteLDTBpromtargetdetailName() {
        String tbwsname[][] = {{"PromTargetDetail"}, {"deletePromTargetDetailjson"}, {"new_param"}, MainLDWSActivity.getLDATBCpromtargetdetailName()};
        return tbwsname;
    }

    /**
     * Same as checkLDTBpromtargetsalesName except for the method name.
     */
    public static final String[][] deleteLDTBpromtargetsalesName() {
        String tbwsname[][] = {{"PromTargetSales"}, {"deletePromTargetSalesjson"}, {"new_param"}, MainLDWSActivity.getLDATBCpromtargetsalesName()};
        return tbwsname;
    }

    /**
     * Same as checkLDTBpromstepName except for the method name.
     */
    public static final String[][] deleteLDTBpromstepName() {
        String tbwsname[][] = {{"PromStep"}, {"deletePromStepjson"}, {"new_param"}, MainLDWSActivity.getLDATBCpromstepName()};
        return tbwsname;
    }

    // /////////////////////////// var searchjson
    public static final String[][][] searchparamName() {
        // Five rows per entry: table name, search method, the two parameter names query and
        // paramcon, a value row with one empty string per parameter name, and the columns. Entries
        // follow the index list above checkparamName, so searchparamName()[k] and
        // checkparamName()[k] name the same table for every k from 0 to 115. The comma after the
        // final PromStep entry is a trailing comma, which Java accepts without adding an element.
        String tbwsname[][][] = {

                // /////////////////////////////////////////// Discount
                {{"CashDisc"}, {"searchCashDiscjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcashdiscName()},
                {{"DiscSeqHeader"}, {"searchDiscSeqHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCdiscseqheaderName()},
                {{"DiscSeqDetail"}, {"searchDiscSeqDetailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCdiscseqdetailName()},
                // /////////////////////////////////////////// Condition
                {{"Company"}, {"searchCompanyjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcompanyName()},
                {{"Region"}, {"searchRegionjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCregionName()},
                {{"Area"}, {"searchAreajson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCareaName()},
                {{"Branch"}, {"searchBranchjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCbranchName()},
                {{"Van"}, {"searchVanjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCvanName()},
                {{"Province"}, {"searchProvincejson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCprovinceName()},
                {{"Amphur"}, {"searchAmphurjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCamphurName()},
                {{"AttributeTable"}, {"searchAttributeTablejson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCattributetableName()},
                {{"AttributeData"}, {"searchAttributeDatajson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCattributedataName()},
                {{"Budget"}, {"searchBudgetjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCbudgetName()},
                {{"BroadCast"}, {"searchBroadCastjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCbroadcastName()},
                {{"Bank"}, {"searchBankjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCbankName()},
                {{"CustomerAttribute"}, {"searchCustomerAttributejson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcustomerattributeName()},
                {{"CustOneTime"}, {"searchCustOneTimejson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcustonetimeName()},
                {{"Coupon"}, {"searchCouponjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcouponName()},
                {{"Customer"}, {"searchCustomerjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcustomerName()},
                {{"CustomerAddress"}, {"searchCustomerAddressjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcustomeraddressName()},
                {{"EmpOfBranch"}, {"searchEmpOfBranchjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCempofbranchName()},
                {{"ExpenseMaster"}, {"searchExpenseMasterjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCexpensemasterName()},
                {{"Employee"}, {"searchEmployeejson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCemployeeName()},
                {{"GroupAccount"}, {"searchGroupAccountjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCgroupaccountName()},
                {{"GroupPermission"}, {"searchGroupPermissionjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCgrouppermissionName()},
                {{"LicensePDA"}, {"searchLicensePDAjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBClicensepdaName()},
                {{"Position"}, {"searchPositionjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCpositionName()},
                {{"Period"}, {"searchPeriodjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCperiodName()},
                {{"RefundType"}, {"searchRefundTypejson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCrefundtypeName()},
                {{"RefundHeader"}, {"searchRefundHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCrefundheaderName()},
                {{"RefundDetail"}, {"searchRefundDetailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCrefunddetailName()},
                {{"Reward"}, {"searchRewardjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCrewardName()},
                {{"Reason"}, {"searchReasonjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCreasonName()},
                {{"Range"}, {"searchRangejson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCrangeName()},
                {{"SalesPlan"}, {"searchSalesPlanjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCsalesplanName()},
                {{"Supplier"}, {"searchSupplierjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCsupplierName()},
                {{"Signature"}, {"searchSignaturejson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCsignatureName()},
                {{"ShopType"}, {"searchShopTypejson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCshoptypeName()},
                {{"SysConf"}, {"searchSysConfjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCsysconfName()},
                {{"SystemConf"}, {"searchSystemConfjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCsystemconfName()},
                {{"Sales"}, {"searchSalesjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCsalesName()},
                {{"Tax"}, {"searchTaxjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCtaxName()},
                {{"TripGroup"}, {"searchTripGroupjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCtripgroupName()},
                {{"TripGroupMember"}, {"searchTripGroupMemberjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCtripgroupmemberName()},
                {{"TaskProgram"}, {"searchTaskProgramjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCtaskprogramName()},
                {{"Target"}, {"searchTargetjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCtargetName()},
                {{"UserAccount"}, {"searchUserAccountjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCuseraccountName()},
                // /////////////////////////////////////////// Transac
                {{"Activity"}, {"searchActivityjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCactivityName()},
                {{"ARHeader"}, {"searchARHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCarheaderName()},
                {{"ARDetail"}, {"searchARDetailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCardetailName()},
                {{"BottleHeader"}, {"searchBottleHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCbottleheaderName()},
                {{"BottleDetail"}, {"searchBottleDetailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCbottledetailName()},
                {{"CaseStock"}, {"searchCaseStockjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcasestockName()},
                {{"CaseInsuranceHeader"}, {"searchCaseInsuranceHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcaseinsuranceheaderName()},
                {{"CaseInsuranceDetail"}, {"searchCaseInsuranceDetailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcaseinsurancedetailName()},
                {{"CountStkHeader"}, {"searchCountStkHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcountstkheaderName()},
                {{"CountStkDetail"}, {"searchCountStkDetailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcountstkdetailName()},
                {{"CaseRefundHeader"}, {"searchCaseRefundHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcaserefundheaderName()},
                {{"CaseRefundDetail"}, {"searchCaseRefundDetailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcaserefunddetailName()},
                {{"CustomerPurchase"}, {"searchCustomerPurchasejson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcustomerpurchaseName()},
                {{"CustomerStock"}, {"searchCustomerStockjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcustomerstockName()},
                {{"DailySalesReport"}, {"searchDailySalesReportjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCdailysalesreportName()},
                {{"DailyStock"}, {"searchDailyStockjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCdailystockName()},
                {{"ExpenseTransac"}, {"searchExpenseTransacjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCexpensetransacName()},
                {{"MonthlyStkBal"}, {"searchMonthlyStkBaljson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCmonthlystkbalName()},
                {{"Outstanding"}, {"searchOutstandingjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCoutstandingName()},
                {{"OrderHistory"}, {"searchOrderHistoryjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCorderhistoryName()},
                {{"OrderHeader"}, {"searchOrderHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCorderheaderName()},
                {{"OrderDetail"}, {"searchOrderDetailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCorderdetailName()},
                {{"OrderDetailCoupon"}, {"searchOrderDetailCouponjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCorderdetailcouponName()},
                {{"PaymentHeader"}, {"searchPaymentHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCpaymentheaderName()},
                {{"PaymentDetail"}, {"searchPaymentDetailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCpaymentdetailName()},
                {{"RewardTransacHeader"}, {"searchRewardTransacHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCrewardtransacheaderName()},
                {{"RewardTransacDetail"}, {"searchRewardTransacDetailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCrewardtransacdetailName()},
                {{"RewardPeriod"}, {"searchRewardPeriodjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCrewardperiodName()},
                {{"ReqHeader"}, {"searchReqHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCreqheaderName()},
                {{"ReqDetail"}, {"searchReqDetailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCreqdetailName()},
                {{"RewardHeader"}, {"searchRewardHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCrewardheaderName()},
                {{"RewardDetail"}, {"searchRewardDetailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCrewarddetailName()},
                {{"SurveyMasterHeader"}, {"searchSurveyMasterHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCsurveymasterheaderName()},
                {{"SurveyMasterDetail"}, {"searchSurveyMasterDetailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCsurveymasterdetailName()},
                {{"SurveyTransac"}, {"searchSurveyTransacjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCsurveytransacName()},
                {{"SummaryPurchase"}, {"searchSummaryPurchasejson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCsummarypurchaseName()},
                {{"SalesOrderHistory"}, {"searchSalesOrderHistoryjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCsalesorderhistoryName()},
                {{"StockOnVan"}, {"searchStockOnVanjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCstockonvanName()},
                {{"TripSchedule"}, {"searchTripSchedulejson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCtripscheduleName()},
                {{"Transac_Header"}, {"searchTransac_Headerjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCtransac_headerName()},
                {{"Transac_Detail"}, {"searchTransac_Detailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCtransac_detailName()},
                {{"TransMoneyHeader"}, {"searchTransMoneyHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCtransmoneyheaderName()},
                {{"TransMoneyDetail"}, {"searchTransMoneyDetailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCtransmoneydetailName()},
                {{"Transac_Detail_Coupon"}, {"searchTransac_Detail_Couponjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCtransac_detail_couponName()},
                {{"UserLOG"}, {"searchUserLOGjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCuserlogName()},
                // /////////////////////////////////////////// Master
                {{"Class"}, {"searchClassjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCclassName()},
                {{"Category"}, {"searchCategoryjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcategoryName()},
                {{"Item"}, {"searchItemjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCitemName()},
                {{"UnitOfItem"}, {"searchUnitOfItemjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCunitofitemName()},
                {{"Unit"}, {"searchUnitjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCunitName()},
                {{"UnitOfGroup"}, {"searchUnitOfGroupjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCunitofgroupName()},
                {{"GroupPrice"}, {"searchGroupPricejson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCgrouppriceName()},
                {{"GroupPriceList"}, {"searchGroupPriceListjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCgrouppricelistName()},
                {{"Barcode"}, {"searchBarcodejson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCbarcodeName()},
                {{"Mix"}, {"searchMixjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCmixName()},
                {{"MixItem"}, {"searchMixItemjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCmixitemName()},
                // /////////////////////////////////////////// Promotion
                {{"CustomerPromotion"}, {"searchCustomerPromotionjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcustomerpromotionName()},
                {{"CustPromotion"}, {"searchCustPromotionjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCcustpromotionName()},
                {{"PromHeader"}, {"searchPromHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCpromheaderName()},
                {{"PromProperty"}, {"searchPromPropertyjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCprompropertyName()},
                {{"PromGroup"}, {"searchPromGroupjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCpromgroupName()},
                {{"PromGroupItem"}, {"searchPromGroupItemjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCpromgroupitemName()},
                {{"PromItem"}, {"searchPromItemjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCpromitemName()},
                {{"PromPeriod"}, {"searchPromPeriodjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCpromperiodName()},
                {{"PromEffective"}, {"searchPromEffectivejson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCpromeffectiveName()},
                {{"PromTargetHeader"}, {"searchPromTargetHeaderjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCpromtargetheaderName()},
                {{"PromTargetDetail"}, {"searchPromTargetDetailjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCpromtargetdetailName()},
                {{"PromTargetSales"}, {"searchPromTargetSalesjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCpromtargetsalesName()},
                {{"PromStep"}, {"searchPromStepjson"}, {"query", "paramcon"}, {"", ""}, MainLDWSActivity.getLDATBCpromstepName()},};
        return tbwsname;
    }

    /**
     * Activity subclass whose only shown member is a static table builder, so calling updateparamName
     * does not need an Activity instance.
     */
    // One row per table: table name, update service method, parameter names,
    // empty parameter values and the table's column names.
    public static final String[][][] updateparamName(){
        // Entries follow the checkparamName order and count, and each value row has two empty
        // strings, one each for new_param and con_param. For example, updateparamName()[18] is
        // Customer, with updateCustomerjson at [18][1][0] and the customer columns at [18][4].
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
        return tbwsname;
    }

    /**
     * Builds the table of insert-web-service descriptors. Each entry holds the
     * table name, the insert web-service method, the parameter name, an empty
     * option and the table's column names.
     */
    public static final String[][][] insertparamName() {
        // Insert descriptors in the checkparamName order. Each has the one parameter new_param and
        // a single empty value slot, so [k][2] and [k][3] have equal length. The comma after the
        // PromStep row does not add an element.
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
        return tbwsname;
    }

    /**
     * Holds the table catalogue used for loading data from web services. Each table's position in
     * checkparamName() is its index, and the list of comments below must stay in the same order as the
     * array rows.
     */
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
        // Each call runs one column getter per row, 116 in all, and returns new arrays. Because
        // enumData lists CASHDISC to PROMSTEP in this same order, checkparamName()[e.ordinal()]
        // names table e for those constants. For example, enumData.SALES.ordinal() is 40, and row
        // 40 is Sales.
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
        return tbwsname;
    }

	/**
	 * Builds the web-service table list. Each entry holds the table name, the
	 * web-service view, the request type, an empty parameter and the table's
	 * field names.
	 */
	public static final String[][][] fixsearchparamName()
	{
		// View descriptors in the five-row form. Rows 0 to 83 follow the checkparamName order, but
		// from row 84 the order changes: TripSchedule sits where StockOnVan is elsewhere, Unit and
		// UnitOfGroup come before UnitOfItem, and five issue and customer stock rows come before
		// PromStep. Class, for example, is row 92 of checkparamName but row 91 here, so an index
		// from that list or from enumData.ordinal() cannot be used on this array.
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
		return tbwsname;
	}

    /**
     * Holds the list of tables pulled from the web service, as a static method the rest of the app can
     * reach without an instance of this Activity.
     */
	//Config
	// Each entry: table name, web service name, query mode, empty parameter, column list
	public static final String[][][] fixsyncbyparamName() {

		// A shorter view list in the five-row form. It leaves out tables such as Region, Employee,
		// Range, Tax, DailyStock, RewardHeader, UserLOG and PromProperty, and adds IssueType,
		// IssueMaster, CustomerIssue, the CustStock pair and CustomerPhoto, with PromStep last.
		// Because Region is missing, Area is row 4 here but row 5 in fixsearchparamName.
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
		
			
		return tbwsname;
	}

	// One constant per table, in the order of the cases in tbforsyncselect; MainFuncActivity
	// looks a constant up with valueOf(table name in upper case).
	public enum enumData {
		/**
		 * Constants follow the same order as the index list above checkparamName, so ordinal()
		 * runs from 0 for CASHDISC to 115 for PROMSTEP and matches the row index in
		 * checkparamName, updateparamName, insertparamName and searchparamName. RUNNINGNUMBER and
		 * the six constants after it have ordinals 116 to 122, past the end of those arrays.
		 */
		CASHDISC, DISCSEQHEADER, DISCSEQDETAIL, COMPANY, REGION, AREA,
		BRANCH, VAN, PROVINCE, AMPHUR, ATTRIBUTETABLE, ATTRIBUTEDATA,
		BUDGET, BROADCAST, BANK, CUSTOMERATTRIBUTE, CUSTONETIME, COUPON,
		CUSTOMER, CUSTOMERADDRESS, EMPOFBRANCH, EXPENSEMASTER, EMPLOYEE, GROUPACCOUNT,
		GROUPPERMISSION, LICENSEPDA, POSITION, PERIOD, REFUNDTYPE, REFUNDHEADER,
		REFUNDDETAIL, REWARD, REASON, RANGE, SALESPLAN, SUPPLIER,
		SIGNATURE, SHOPTYPE, SYSCONF, SYSTEMCONF, SALES, TAX,
		TRIPGROUP, TRIPGROUPMEMBER, TASKPROGRAM, TARGET, USERACCOUNT, ACTIVITY,
		ARHEADER, ARDETAIL, BOTTLEHEADER, BOTTLEDETAIL, CASESTOCK, CASEINSURANCEHEADER,
		CASEINSURANCEDETAIL, COUNTSTKHEADER, COUNTSTKDETAIL, CASEREFUNDHEADER, CASEREFUNDDETAIL, CUSTOMERPURCHASE,
		CUSTOMERSTOCK, DAILYSALESREPORT, DAILYSTOCK, EXPENSETRANSAC, MONTHLYSTKBAL, OUTSTANDING,
		ORDERHISTORY, ORDERHEADER, ORDERDETAIL, ORDERDETAILCOUPON, PAYMENTHEADER, PAYMENTDETAIL,
		REWARDTRANSACHEADER, REWARDTRANSACDETAIL, REWARDPERIOD, REQHEADER, REQDETAIL, REWARDHEADER,
		REWARDDETAIL, SURVEYMASTERHEADER, SURVEYMASTERDETAIL, SURVEYTRANSAC, SUMMARYPURCHASE, SALESORDERHISTORY,
		STOCKONVAN, TRIPSCHEDULE, TRANSAC_HEADER, TRANSAC_DETAIL, TRANSMONEYHEADER, TRANSMONEYDETAIL,
		TRANSAC_DETAIL_COUPON, USERLOG, CLASS, CATEGORY, ITEM, UNITOFITEM,
		UNIT, UNITOFGROUP, GROUPPRICE, GROUPPRICELIST, BARCODE, MIX,
		MIXITEM, CUSTOMERPROMOTION, CUSTPROMOTION, PROMHEADER, PROMPROPERTY, PROMGROUP,
		PROMGROUPITEM, PROMITEM, PROMPERIOD, PROMEFFECTIVE, PROMTARGETHEADER, PROMTARGETDETAIL,
		/**
		 * RUNNINGNUMBER is the last constant named in getLDATBName. The six constants after it
		 * appear only in the upload list or the fix arrays.
		 */
		PROMTARGETSALES, PROMSTEP, RUNNINGNUMBER, CUSTOMERISSUE, CUSTSTOCKHEADER, CUSTSTOCKDETAIL,
		ISSUETYPE, ISSUEMASTER, CUSTOMERPHOTO
	}

 // sync table and fields select for sync table
 // rows: key fields, json view name, request type, extra condition, local table name
 	public static final  String[][] tbforsyncselect(enumData edata) {
 		// Starts as null and is returned null only from the default branch. Every enumData
 		// constant has its own case, so any non-null argument yields a five-row array. A null
 		// argument throws NullPointerException at the switch, as Java does for a switch on a null
 		// enum.
 		String[][] mytab = null;
       // Each case builds the same shape: row 0 the key columns, row 1 the view method, row 2
       // {query}, row 3 one empty value and row 4 the full column list. Rows 1 to 4 equal rows 1
       // to 4 of the same table's entry in fixsearchparamName; only row 0 differs, with key
       // columns in place of the table name.
       switch(edata)
       {
     	case CASHDISC:
     		// Example: tbforsyncselect(enumData.CASHDISC)[0] is {CreditTerm} and [4] is
     		// {CreditTerm, Discount, last_modified}, so the single key column is also the first
     		// data column.
     		mytab = new String[][] {{"CreditTerm"},{"viewCashDiscjson"},{"query"}, {""}, getLDATBCcashdiscName()};
     		break;
     	case DISCSEQHEADER:
     		mytab = new String[][] {{"DiscSeq"},{"viewDiscSeqHeaderjson"},{"query"}, {""}, getLDATBCdiscseqheaderName()};
     		break;
     	case DISCSEQDETAIL:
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
			default:
    	      break;
        }       					
 		return mytab;
 	}
}
