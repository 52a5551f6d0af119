package com.prirario.smartsalesodoo;

import android.app.Activity;

public class MainLDWSActivity extends Activity {

    /**
     * Column names for the user log table. Like every getter here, it builds a fresh array on each
     * call, so a caller that edits the returned array changes only its own copy. It never returns
     * null or an empty array.
     */
    public static final String[] getLDATBCuserlogName() {
        // The names are listed in the order the array hands them out. A caller that reads a column
        // by index depends on this order, so a new column goes at the end, before last_modified,
        // rather than in between.
        String tbcname[] =
                {"Seq", "UserID", "LogDate", "LogTime", "MainMenu", "ScreenName", "ChangeData",
                        "CmdText", "Viewed", "Created", "Modified", "Deleted", "Approved",
                        "Status", "TaskID", "last_modified"};
        // Every column list in this class ends with "last_modified". Keep that name as the final
        // entry when adding columns.
        return tbcname;
    }

    public static final String[] getLDATBCclassName() {
        String tbcname[] =
                {"ClassCode", "ClassName", "Target", "last_modified"};
        return tbcname;
    }

    public static final String[] getLDATBCcategoryName() {
        String tbcname[] =
                {"CategoryCode", "CategoryName", "ClassCode", "Target",
                        "last_modified"};
        return tbcname;
    }

    /**
     * The item table has the widest list in this group: 31 names, from ItemCode at index 0 to
     * last_modified at index 30. Factor1 to Factor10 are ten separate numbered columns, not one
     * repeated field.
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

    public static final String[] getLDATBCunitofitemName() {

        String tbcname[] =
                {"ItemCode", "UnitCode", "UnitFactor", "UnitPrice", "UnitCost", "UnitStatus", "last_modified"};
        return tbcname;
    }

    public static final String[] getLDATBCunitName() {

        String tbcname[] =
                {"UnitCode", "UnitName", "last_modified"};
        return tbcname;
    }

    public static final String[] getLDATBCunitofgroupName() {

        String tbcname[] =
                {"GroupCode", "UnitCode", "UnitFactor", "UnitPrice", "last_modified"};
        return tbcname;
    }

    public static final String[] getLDATBCgrouppriceName() {

        String tbcname[] =
                {"PriceListNo", "PriceListDesc", "Approved", "last_modified"};
        return tbcname;
    }

    public static final String[] getLDATBCgrouppricelistName() {

        String tbcname[] =
                {"PriceListNo", "ItemCode", "UnitCode", "UnitFactor", "UnitPrice", "last_modified"};
        return tbcname;
    }

    public static final String[] getLDATBCbarcodeName() {

        String tbcname[] =
                {"ItemBarcode", "ItemCode", "last_modified"};
        return tbcname;
    }

    public static final String[] getLDATBCmixName() {

        String tbcname[] =
                {"MixCode", "MixDesc", "last_modified"};
        return tbcname;
    }

    public static final String[] getLDATBCmixitemName() {

        String tbcname[] =
                {"MixCode", "ItemCode", "Qty", "last_modified"};
        return tbcname;
    }

    /**
     * Per-customer promotion columns come in three families: DiscProm, FreeItemProm and
     * DirectShipProm. Each family has ByItem1-3 and ByGroup1-3. That gives 18 numbered names after
     * CustNo, DiscSeq and PriceListNo, and 22 entries with last_modified.
     */
    public static final String[] getLDATBCcustomerpromotionName() {

        // The leading commas on the continuation lines are only layout. The entries still form one
        // flat array.
        String tbcname[] =
                {"CustNo", "DiscSeq", "PriceListNo", "DiscPromByItem1", "DiscPromByItem2", "DiscPromByItem3", "DiscPromByGroup1", "DiscPromByGroup2"
                        , "DiscPromByGroup3", "FreeItemPromByItem1", "FreeItemPromByItem2", "FreeItemPromByItem3", "FreeItemPromByGroup1", "FreeItemPromByGroup2"
                        , "FreeItemPromByGroup3", "DirectShipPromByItem1", "DirectShipPromByItem2", "DirectShipPromByItem3", "DirectShipPromByGroup1", "DirectShipPromByGroup2"
                        , "DirectShipPromByGroup3", "last_modified"};
        return tbcname;
    }

    public static final String[] getLDATBCcustpromotionName() {

        String tbcname[] =
                {"CustNo", "PromType", "PromNo", "CreatedDate",
                        "Priority", "last_modified"};
        return tbcname;
    }

    public static final String[] getLDATBCpromheaderName() {

        // "Alway" is the exact spelling of the column name and must match the name used everywhere
        // else. The same spelling appears in the target header list below.
        String tbcname[] =
                {"PromType", "PromNo", "PromDesc", "StartDate",
                        "EndDate", "Alway", "Priority", "Note", "Approved", "BudgetCode", "AccountCode", "SubAccountCode", "CostCenterCode",
                        "CreatedDate", "TargetQty", "TargetAmt", "ActualQty", "ActualAmt", "EndDaily", "EndPeriod", "last_modified"};
        return tbcname;
    }

    public static final String[] getLDATBCprompropertyName() {

        String tbcname[] =
                {"PromType", "PromNo", "TableCode", "DataCode",
                        "CreatedDate", "Priority", "last_modified"};

        return tbcname;
    }

    public static final String[] getLDATBCpromgroupName() {

        String tbcname[] =
                {"GroupCode", "GroupDesc",
                        "MinimumSKU", "BigUnit", "EqualPackSize", "last_modified"};
        return tbcname;
    }

    public static final String[] getLDATBCpromgroupitemName() {

        String tbcname[] =
                {"GroupCode", "ItemCode", "MinimumOrder", "last_modified"};
        return tbcname;
    }

    public static final String[] getLDATBCpromitemName() {

        String tbcname[] =
                {"PromType", "PromNo", "PromCode", "BreakBy", "DiscFor", "PerPC", "last_modified"};
        return tbcname;
    }

    public static final String[] getLDATBCpromperiodName() {

        String tbcname[] =
                {"PeriodID", "PeriodDesc", "StartDate", "EndDate",
                        "AccPointPromByItem", "AccPointPromByGroup", "AccPurPromByItem", "AccPurPromByGroup", "last_modified"};
        return tbcname;
    }

    /**
     * This list has the same date and accumulation columns as the promotion period list, minus
     * PeriodID and PeriodDesc. A column added to one of the two is not added to the other
     * automatically.
     */
    public static final String[] getLDATBCpromeffectiveName() {

        String tbcname[] =
                {"StartDate", "EndDate",
                        "AccPointPromByItem", "AccPointPromByGroup", "AccPurPromByItem", "AccPurPromByGroup", "last_modified"};
        return tbcname;
    }

    public static final String[] getLDATBCpromtargetheaderName() {

        String tbcname[] =
                {"TargetCode", "TargetDesc", "CreatedDate", "Alway", "StartDate",
                        "EndDate", "TargetStatus", "Approved", "RefCode", "UserID", "Note",
                        "Export", "EndDaily", "EndPeriod", "TargetAmt", "ActualAmt",
                        "BudgetCode", "AccountCode", "SubAccountCode", "CostCenterCode", "last_modified"};
        return tbcname;
    }

    public static final String[] getLDATBCpromtargetdetailName() {

        String tbcname[] =
                {"TargetCode", "ItemCode", "TargetAmt", "ActualAmt", "TargetQty", "ActualQty", "last_modified"};
        return tbcname;
    }

    public static final String[] getLDATBCpromtargetsalesName() {

        String tbcname[] =
                {"TargetCode", "SalesNo", "ItemCode", "TargetAmt",
                        "ActualAmt", "TargetQty", "ActualQty", "last_modified"};
        return tbcname;
    }

    /**
     * Promotion step rows repeat one block of four names for free items 1 to 4: FreeItemCode,
     * FreeQty, FreeUnitCode and FreeUnitFactor. That is 16 names. There are also three discount
     * levels and four GL accounts, for 35 entries in all.
     */
    public static final String[] getLDATBCpromstepName() {

        // The four-name free-item blocks sit one after another. A fifth free item would have to
        // add all four names together to keep the pattern.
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
     * The running-number table pairs each document kind with a Format and a No column, for example
     * ToVanFormat and ToVanNo. TransacNo and FileRunning stand alone outside these pairs.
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

    public static final String[] getLDATBCcustomerissueName() {

        String tbcname[] =
                {"CustNo", "IssueDate", "IssueTime", "IssueType",
                        "IssueSeq", "IssueDesc", "SolveStatus", "last_modified"};
        return tbcname;
    }

    public static final String[] getLDATBCcuststockheaderName() {

        String tbcname[] =
                {"CountNo", "SalesNo", "CustNo", "CountDate",
                        "CountTime", "CountStatus", "Export", "last_modified"};
        return tbcname;
    }

    public static final String[] getLDATBCcuststockdetailName() {

        String tbcname[] =
                {"CountNo", "ItemCode", "UnitCode", "Qty", "RetailPrice", "ExpireDate", "NumFacing",
                        "LastFlag", "PromType", "PromNo", "PromCorrect", "last_modified"};
        return tbcname;
    }

    public static final String[] getLDATBCissuetypeName() {

        String tbcname[] =
                {"IssueType", "IssueTypeDesc", "last_modified"};
        return tbcname;
    }

    public static final String[] getLDATBCissuemasterName() {

        String tbcname[] =
                {"IssueType", "IssueCode", "IssueDesc", "last_modified"};
        return tbcname;
    }

    /**
     * The photo list includes PhotoImage next to the descriptive columns, so a row can carry the
     * image data as well as its name and comment.
     */
    public static final String[] getLDATBCcustomerphotoName() {

        String tbcname[] =
                {"CustNo", "SalesNo", "Seq", "PhotoName",
                        "PhotoComment", "PhotoImage", "PhotoExport", "last_modified"};
        return tbcname;
    }

    /**
     * Each view descriptor is a four-row jagged array. Row 0 holds one table name, row 1 one view
     * name (the table name plus "json"), row 2 the single word "query", and row 3 the full
     * column-name array for that table. Readers of a descriptor can only rely on this fixed shape,
     * so a new view has to keep the same four rows in the same order.
     */
    public static final String[][] viewLDTBcashdiscName() {
        // The column row is not copied from a shared constant. It is whatever array the matching
        // column getter returns at the time of this call.
        String tbwsname[][] =
                {{"CashDisc"}, {"viewCashDiscjson"}, {"query"},
                        getLDATBCcashdiscName()};
        return tbwsname;
    }

    /**
     * Discount sequence header view; its layout matches the cash discount descriptor.
     */
    public static final String[][] viewLDTBdiscseqheaderName() {
        String tbwsname[][] =
                {{"DiscSeqHeader"}, {"viewDiscSeqHeaderjson"}, {"query"},
                        getLDATBCdiscseqheaderName()};
        return tbwsname;
    }

    public static final String[][] viewLDTBdiscseqdetailName() {
        String tbwsname[][] =
                {{"DiscSeqDetail"}, {"viewDiscSeqDetailjson"}, {"query"},
                        getLDATBCdiscseqdetailName()};
        return tbwsname;
    }

    public static final String[][] viewLDTBcompanyName() {
        String tbwsname[][] =
                {{"Company"}, {"viewCompanyjson"}, {"query"},
                        getLDATBCcompanyName()};
        return tbwsname;
    }

    public static final String[][] viewLDTBregionName() {
        String tbwsname[][] =
                {{"Region"}, {"viewRegionjson"}, {"query"},
                        getLDATBCregionName()};
        return tbwsname;
    }

    public static final String[][] viewLDTBareaName() {
        String tbwsname[][] =
                {{"Area"}, {"viewAreajson"}, {"query"},
                        getLDATBCareaName()};
        return tbwsname;
    }

    public static final String[][] viewLDTBbranchName() {
        String tbwsname[][] =
                {{"Branch"}, {"viewBranchjson"}, {"query"},
                        getLDATBCbranchName()};
        return tbwsname;
    }

    public static final String[][] viewLDTBvanName() {
        String tbwsname[][] =
                {{"Van"}, {"viewVanjson"}, {"query"},
                        getLDATBCvanName()};
        return tbwsname;
    }

    public static final String[][] viewLDTBprovinceName() {
        String tbwsname[][] =
                {{"Province"}, {"viewProvincejson"}, {"query"},
                        getLDATBCprovinceName()};
        return tbwsname;
    }

    public static final String[][] viewLDTBamphurName() {
        String tbwsname[][] =
                {{"Amphur"}, {"viewAmphurjson"}, {"query"},
                        getLDATBCamphurName()};
        return tbwsname;
    }

    /**
     * From here on, each view descriptor has the same layout as the cash discount one. Only the
     * table name, view name and column getter change.
     */
    public static final String[][] viewLDTBattributetableName() {
        String tbwsname[][] =
                {{"AttributeTable"}, {"viewAttributeTablejson"}, {"query"},
                        getLDATBCattributetableName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBattributedataName() {
        String tbwsname[][] =
                {{"AttributeData"}, {"viewAttributeDatajson"}, {"query"},
                        getLDATBCattributedataName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBbudgetName() {
        String tbwsname[][] =
                {{"Budget"}, {"viewBudgetjson"}, {"query"},
                        getLDATBCbudgetName()};

        return tbwsname;
    }

    /**
     * The table name is written "BroadCast", with a capital C, and the view name follows it. The
     * method name is lowercase, so the exact casing comes only from the strings here.
     */
    public static final String[][] viewLDTBbroadcastName() {
        String tbwsname[][] =
                {{"BroadCast"}, {"viewBroadCastjson"}, {"query"},
                        getLDATBCbroadcastName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBbankName() {
        String tbwsname[][] =
                {{"Bank"}, {"viewBankjson"}, {"query"},
                        getLDATBCbankName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBcustomerattributeName() {
        String tbwsname[][] =
                {{"CustomerAttribute"}, {"viewCustomerAttributejson"}, {"query"},
                        getLDATBCcustomerattributeName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBcustonetimeName() {
        String tbwsname[][] =
                {{"CustOneTime"}, {"viewCustOneTimejson"}, {"query"},
                        getLDATBCcustonetimeName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBcouponName() {
        String tbwsname[][] =
                {{"Coupon"}, {"viewCouponjson"}, {"query"},
                        getLDATBCcouponName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBcustomerName() {
        String tbwsname[][] =
                {{"Customer"}, {"viewCustomerjson"}, {"query"},
                        getLDATBCcustomerName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBcustomeraddressName() {
        String tbwsname[][] =
                {{"CustomerAddress"}, {"viewCustomerAddressjson"}, {"query"},
                        getLDATBCcustomeraddressName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBempofbranchName() {
        String tbwsname[][] =
                {{"EmpOfBranch"}, {"viewEmpOfBranchjson"}, {"query"},
                        getLDATBCempofbranchName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBexpensemasterName() {
        String tbwsname[][] =
                {{"ExpenseMaster"}, {"viewExpenseMasterjson"}, {"query"},
                        getLDATBCexpensemasterName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBemployeeName() {
        String tbwsname[][] =
                {{"Employee"}, {"viewEmployeejson"}, {"query"},
                        getLDATBCemployeeName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBgroupaccountName() {
        String tbwsname[][] =
                {{"GroupAccount"}, {"viewGroupAccountjson"}, {"query"},
                        getLDATBCgroupaccountName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBgrouppermissionName() {
        String tbwsname[][] =
                {{"GroupPermission"}, {"viewGroupPermissionjson"}, {"query"},
                        getLDATBCgrouppermissionName()};

        return tbwsname;
    }

    /**
     * "LicensePDA" keeps its capitals in both the table name and the view name, while the method
     * name uses lowercase.
     */
    public static final String[][] viewLDTBlicensepdaName() {
        String tbwsname[][] =
                {{"LicensePDA"}, {"viewLicensePDAjson"}, {"query"},
                        getLDATBClicensepdaName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBpositionName() {
        String tbwsname[][] =
                {{"Position"}, {"viewPositionjson"}, {"query"},
                        getLDATBCpositionName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBperiodName() {
        String tbwsname[][] =
                {{"Period"}, {"viewPeriodjson"}, {"query"},
                        getLDATBCperiodName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBrefundtypeName() {
        String tbwsname[][] =
                {{"RefundType"}, {"viewRefundTypejson"}, {"query"},
                        getLDATBCrefundtypeName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBrefundheaderName() {
        String tbwsname[][] =
                {{"RefundHeader"}, {"viewRefundHeaderjson"}, {"query"},
                        getLDATBCrefundheaderName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBrefunddetailName() {
        String tbwsname[][] =
                {{"RefundDetail"}, {"viewRefundDetailjson"}, {"query"},
                        getLDATBCrefunddetailName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBrewardName() {
        String tbwsname[][] =
                {{"Reward"}, {"viewRewardjson"}, {"query"},
                        getLDATBCrewardName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBreasonName() {
        String tbwsname[][] =
                {{"Reason"}, {"viewReasonjson"}, {"query"},
                        getLDATBCreasonName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBrangeName() {
        String tbwsname[][] =
                {{"Range"}, {"viewRangejson"}, {"query"},
                        getLDATBCrangeName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBsalesplanName() {
        String tbwsname[][] =
                {{"SalesPlan"}, {"viewSalesPlanjson"}, {"query"},
                        getLDATBCsalesplanName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBsupplierName() {
        String tbwsname[][] =
                {{"Supplier"}, {"viewSupplierjson"}, {"query"},
                        getLDATBCsupplierName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBsignatureName() {
        String tbwsname[][] =
                {{"Signature"}, {"viewSignaturejson"}, {"query"},
                        getLDATBCsignatureName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBshoptypeName() {
        String tbwsname[][] =
                {{"ShopType"}, {"viewShopTypejson"}, {"query"},
                        getLDATBCshoptypeName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBsysconfName() {
        String tbwsname[][] =
                {{"SysConf"}, {"viewSysConfjson"}, {"query"},
                        getLDATBCsysconfName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBsystemconfName() {
        String tbwsname[][] =
                {{"SystemConf"}, {"viewSystemConfjson"}, {"query"},
                        getLDATBCsystemconfName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBsalesName() {
        String tbwsname[][] =
                {{"Sales"}, {"viewSalesjson"}, {"query"},
                        getLDATBCsalesName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBtaxName() {
        String tbwsname[][] =
                {{"Tax"}, {"viewTaxjson"}, {"query"},
                        getLDATBCtaxName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBtripgroupName() {
        String tbwsname[][] =
                {{"TripGroup"}, {"viewTripGroupjson"}, {"query"},
                        getLDATBCtripgroupName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBtripgroupmemberName() {
        String tbwsname[][] =
                {{"TripGroupMember"}, {"viewTripGroupMemberjson"}, {"query"},
                        getLDATBCtripgroupmemberName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBtaskprogramName() {
        String tbwsname[][] =
                {{"TaskProgram"}, {"viewTaskProgramjson"}, {"query"},
                        getLDATBCtaskprogramName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBtargetName() {
        String tbwsname[][] =
                {{"Target"}, {"viewTargetjson"}, {"query"},
                        getLDATBCtargetName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBuseraccountName() {
        String tbwsname[][] =
                {{"UserAccount"}, {"viewUserAccountjson"}, {"query"},
                        getLDATBCuseraccountName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBactivityName() {
        String tbwsname[][] =
                {{"Activity"}, {"viewActivityjson"}, {"query"},
                        getLDATBCactivityName()};

        return tbwsname;
    }

    /**
     * AR header and AR detail come as a pair of descriptors, and so do bottle and case insurance.
     * Each half names its own table and column getter.
     */
    public static final String[][] viewLDTBarheaderName() {
        String tbwsname[][] =
                {{"ARHeader"}, {"viewARHeaderjson"}, {"query"},
                        getLDATBCarheaderName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBardetailName() {
        String tbwsname[][] =
                {{"ARDetail"}, {"viewARDetailjson"}, {"query"},
                        getLDATBCardetailName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBbottleheaderName() {
        String tbwsname[][] =
                {{"BottleHeader"}, {"viewBottleHeaderjson"}, {"query"},
                        getLDATBCbottleheaderName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBbottledetailName() {
        String tbwsname[][] =
                {{"BottleDetail"}, {"viewBottleDetailjson"}, {"query"},
                        getLDATBCbottledetailName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBcasestockName() {
        String tbwsname[][] =
                {{"CaseStock"}, {"viewCaseStockjson"}, {"query"},
                        getLDATBCcasestockName()};

        return tbwsname;
    }

    /**
     * The case insurance header and detail views follow the same header and detail pairing as the
     * AR and bottle views above.
     */
    public static final String[][] viewLDTBcaseinsuranceheaderName() {
        String tbwsname[][] =
                {{"CaseInsuranceHeader"}, {"viewCaseInsuranceHeaderjson"}, {"query"},
                        getLDATBCcaseinsuranceheaderName()};

        return tbwsname;
    }

    public static final String[][] viewLDTBcaseinsurancedetailName() {
        String tbwsname[][] =
                {{"CaseInsuranceDetail"}, {"viewCaseInsuranceDetailjson"}, {"query"},
                        getLDATBCcaseinsurancedetailName()};

        return tbwsname;
    }

}
