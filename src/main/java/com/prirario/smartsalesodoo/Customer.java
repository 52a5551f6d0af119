/*
 * Keeps one "current customer" as static fields and loads it from the local SQLite store.
 * Get_Customer reads the customer row through SQLiteDB, then replaces shop type, pay type,
 * business type and the one-time flag with values from customer tags and normalizes them. The
 * promotion loaders fill eighteen private candidate slots from customer, shop-type or price-list
 * rows. The resolvers then turn those slots into the public Use… promotion numbers through
 * Promotion.GetPromotionHeader, or ask PromotionLogic.Set_Promotion directly. Because they read
 * CustNo and ShopTypeCode, they need Get_Customer to run first. The remaining methods build SQL
 * text, run it, and return a cursor, a single string or a success flag, catching errors and
 * returning empty or null defaults.
 */
package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Every field and method is static, so all callers share one customer at a time, and loading
 * another customer overwrites the previous one's values in place.
 */
public class Customer {

    /**
     * The public fields below are filled by Get_Customer from the first customer row, and the tag
     * lookups then replace some of them; they stay as they were until the next successful load.
     */
    public static String CustNo;
    public static String CustName;
    /**
     * Filled from the CLimit column of the customer row.
     */
    public static Double Limit;
    public static Double Balance;
    public static String Contact1;
    public static String Contact2;
    public static String Addr1;
    public static String Addr2;
    public static String Postcode;
    public static String Address;
    public static String Phone;
    public static String ShopTypeCode;
    public static String Status;
    /**
     * After a successful Get_Customer this holds one of the three codes, with CA as the fallback
     * when the tag matches none of them.
     */
    public static String PayType;               //CA,CQ,CR
    /**
     * Get_Customer sets this to VS or OB, with VS as the fallback.
     */
    public static String BusinessType;          //VS, OB
    public static Short Term;
    public static Short AvgItem;
    public static Double AvgSale;
    public static String DiscSeq;               //CustomerDiscount
    public static String ShopTypeDiscSeq;       //ShopType
    public static Boolean HasPromotion;
    /**
     * Get_Customer replaces the column value with 1 or 0 depending on whether the customer carries
     * the casual-customer tag.
     */
    public static Short OneTime;
    public static String Email;

    public static String PriceListNo;           //CustomerDiscount

    public static String Tumbol;
    public static String TaxID;
    public static String TaxBranchID;

    public static String Latitude;
    public static String Longtitude;
    public static String TimeIn;
    public static String TimeOut;

    /**
     * Set to true only when Get_Customer finds a row; nothing in this class sets it back to false,
     * so a failed lookup leaves the earlier value.
     */
    public static Boolean IsRecord;
    /**
     * Declared here but not assigned by any method of this class.
     */
    public static Boolean CheckTime;

    public static Double OnhandPoint;
    public static Double TotalSalesAmt;

    public static String ProvCode;
    public static String AmphurCode;

    public static String GroupCode;

    public static String Value1;
    public static String Value2;
    public static String Value3;

    public static Short Card;
    public static String CardID;

    public static String Note;

    /**
     * Shared scratch buffer for the SQL text of most query methods; Update_CreditBalance and
     * Get_Outstanding_Balance declare a local cmdtext that hides it.
     */
    private static String cmdtext;
    /**
     * Shared return holder used by Exist_CustomerAttribute and Delete_PhotoName; SaveCustomerGPS
     * and Update_CreditBalance declare their own local result instead.
     */
    private static Boolean result;

    //CustomerPromotion
    private static String DiscountPromotionItem1;
    /**
     * Each kind has three candidate promotion numbers tried in order 1, 2, 3 by the resolvers; the
     * first one that Promotion.GetPromotionHeader reports as a record becomes the matching Use…
     * field. The item slots feed the DCI lookup.
     */
    private static String DiscountPromotionItem2;
    private static String DiscountPromotionItem3;
    /**
     * Group discount slots feed the DCG lookup in the resolvers.
     */
    private static String DiscountPromotionGroup1;
    private static String DiscountPromotionGroup2;
    private static String DiscountPromotionGroup3;
    /**
     * Free-item slots feed FRI (by item) and FRG (by group) lookups.
     */
    private static String FreePromotionItem1;
    private static String FreePromotionItem2;
    private static String FreePromotionItem3;
    private static String FreePromotionGroup1;
    private static String FreePromotionGroup2;
    private static String FreePromotionGroup3;
    /**
     * Direct-ship slots feed DSI (by item) and DSG (by group) lookups.
     */
    private static String DirectShipPromotionItem1;
    private static String DirectShipPromotionItem2;
    private static String DirectShipPromotionItem3;
    private static String DirectShipPromotionGroup1;
    private static String DirectShipPromotionGroup2;
    private static String DirectShipPromotionGroup3;

    //UseCustomerPromotion
    public static String UseDiscPromotionItem = "";
    /**
     * These Use… fields start as empty strings and after a resolver run hold either the chosen
     * promotion number or "" when no candidate matched.
     */
    public static String UseDiscPromotionGroup = "";
    public static String UseFreePromotionItem = "";
    public static String UseFreePromotionGroup = "";
    public static String UseDirectShipPromotionItem = "";
    public static String UseDirectShipPromotionGroup = "";
    /**
     * Set only by Get_Promotion_By_Attribute, from the PPL result of PromotionLogic.Set_Promotion.
     */
    public static String UsePromotionPriceList = "";
    /**
     * Set only by Get_Promotion_By_Attribute, from the CBS result.
     */
    public static String UseComboSet = "";
    /**
     * Holds the result of the first BLL call in Get_Promotion_By_Attribute.
     */
    public static String BillDiscountNo;
    /**
     * Ends up holding the result of the second BLL call in Get_Promotion_By_Attribute.
     */
    public static String UseBillDiscount;

    /**
     * Holds the tag name found under "Casual Customer"; it is read only to derive OneTime.
     */
    private static String Casual_Customer= "";

    /**
     * An instance carries no state, since every member is static.
     */
    public Customer() {
    }

    /**
     * Quotes a value as an SQL string literal through Android's sqlEscapeString, which wraps it in
     * single quotes and doubles any inner quote, so O'Neil becomes 'O''Neil'. String.valueOf turns
     * a null argument into the text null, so the result is the quoted literal 'null', not SQL
     * NULL.
     */
    private static String sqlText(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Renders an id as a bare SQL integer: " 42 " becomes 42 and "007" becomes 7. Null yields the
     * keyword null, and text that is not a whole number within long range throws
     * NumberFormatException, which the calling method's catch handles.
     */
    private static String sqlNumber(String value) {
        if (value == null) return "null";
        return String.valueOf(Long.parseLong(value.trim()));
    }

    /**
     * Loads one customer into the static fields. It reads the row, then queries four tags whose
     * names replace ShopTypeCode, PayType, BusinessType and OneTime, and finally normalizes
     * PayType and BusinessType to two-letter codes.
     */
    public static void Get_Customer(Context context, String xCustNo) {
        Cursor cCustomer = null;
        try {
            cCustomer = SQLiteDB.GetCustomer(xCustNo);
            // With no matching row nothing is assigned, so every field, IsRecord included, keeps
            // the previous customer's values.
            if (cCustomer.getCount() > 0 && cCustomer.moveToFirst()) {
                IsRecord = true;

                // CustNo is taken from the argument, not from the row.
                CustNo = xCustNo;
                CustName = cCustomer.getString(cCustomer.getColumnIndex("CustName"));
                ShopTypeCode = cCustomer.getString(cCustomer.getColumnIndex("ShopTypeCode"));
                Contact1 = cCustomer.getString(cCustomer.getColumnIndex("Contact1"));
                Contact2 = cCustomer.getString(cCustomer.getColumnIndex("Contact2"));
                Addr1 = cCustomer.getString(cCustomer.getColumnIndex("Addr1"));
                Addr2 = cCustomer.getString(cCustomer.getColumnIndex("Addr2"));
                Postcode = cCustomer.getString(cCustomer.getColumnIndex("Postcode"));
                AmphurCode = cCustomer.getString(cCustomer.getColumnIndex("AmphurCode"));
                ProvCode = cCustomer.getString(cCustomer.getColumnIndex("ProvCode"));
                Phone = cCustomer.getString(cCustomer.getColumnIndex("Phone"));
                Status = cCustomer.getString(cCustomer.getColumnIndex("Status"));
                PayType = cCustomer.getString(cCustomer.getColumnIndex("PayType"));
                // The int is narrowed to short, so a stored value outside the short range wraps;
                // for example, 40000 becomes -25536.
                Term = (short) cCustomer.getInt(cCustomer.getColumnIndex("Term"));
                Limit = cCustomer.getDouble(cCustomer.getColumnIndex("CLimit"));
                Balance = cCustomer.getDouble(cCustomer.getColumnIndex("Balance"));
                AvgSale = cCustomer.getDouble(cCustomer.getColumnIndex("AvgSale"));
                AvgItem = (short) cCustomer.getInt(cCustomer.getColumnIndex("AvgItem"));
                // This value is temporary; the casual-customer tag check below always overwrites
                // it.
                OneTime = cCustomer.getShort(cCustomer.getColumnIndex("OneTime"));
                Email = cCustomer.getString(cCustomer.getColumnIndex("Email"));
                Latitude = cCustomer.getString(cCustomer.getColumnIndex("Latitude"));
                Longtitude = cCustomer.getString(cCustomer.getColumnIndex("Longtitude"));
                OnhandPoint = cCustomer.getDouble(cCustomer.getColumnIndex("OnhandPoint"));
                TotalSalesAmt = cCustomer.getDouble(cCustomer.getColumnIndex("TotalSalesAmt"));
                GroupCode = cCustomer.getString(cCustomer.getColumnIndex("GroupCode"));
                BusinessType = cCustomer.getString(cCustomer.getColumnIndex("BusinessType"));
                Value1 = cCustomer.getString(cCustomer.getColumnIndex("Value1"));
                Value2 = cCustomer.getString(cCustomer.getColumnIndex("Value2"));
                Value3 = cCustomer.getString(cCustomer.getColumnIndex("Value3"));

                Tumbol = cCustomer.getString(cCustomer.getColumnIndex("Tumbol"));
                TaxID = cCustomer.getString(cCustomer.getColumnIndex("TaxID"));
                TaxBranchID = cCustomer.getString(cCustomer.getColumnIndex("TaxBranchID"));

                // Customer tags override the values read from the customer table
                ShopTypeCode = Customer.Get_Customer_Tag(context,xCustNo,"ShopType");
                // The tag result replaces the column value even when it is "", because the tag
                // method returns "" on no match; the normalization that follows then supplies the
                // default.
                PayType = Customer.Get_Customer_Tag(context,xCustNo,"PayType");
                BusinessType = Customer.Get_Customer_Tag(context,xCustNo,"BusinessType");

                // Only the tag name is kept here; OneTime is derived from it a few steps later.
                Casual_Customer = Customer.Get_Customer_Tag(context,xCustNo,"Casual Customer");

                // Matching is by substring in the listed casings, tested in the order CA, CQ, CR,
                // so the first family that matches wins. For example, "Cash on delivery" becomes
                // CA, "Cheque 30 days" becomes CQ, "Credit" becomes CR, and "" or any unmatched
                // text becomes CA.
                if (PayType.contains("CA") || PayType.contains("ca") || PayType.contains("CASH") || PayType.contains("cash") || PayType.contains("Cash")){
                    PayType = "CA";
                } else if (PayType.contains("CQ") || PayType.contains("cq") || PayType.contains("CHEQUE") || PayType.contains("cheque") || PayType.contains("Cheque")){
                    PayType = "CQ";
                } else if (PayType.contains("CR") || PayType.contains("cr") || PayType.contains("CREDIT") || PayType.contains("credit") || PayType.contains("Credit")){
                    PayType = "CR";
                }else{
                    PayType = "CA";
                }

                // Uses the same substring approach as PayType, checking VS before OB. For example,
                // "vansales" becomes VS, "OB-Central" becomes OB, and "" becomes VS.
                if (BusinessType.contains("VS") || BusinessType.contains("Vs") || BusinessType.contains("vs") || BusinessType.contains("VANSALES") || BusinessType.contains("Vansales") || BusinessType.contains("vansales")) {
                    BusinessType = "VS";
                } else if (BusinessType.contains("OB") || BusinessType.contains("Ob") || BusinessType.contains("ob") || BusinessType.contains("ORDERBOOKING") || BusinessType.contains("Orderbooking") || BusinessType.contains("orderbooking")) {
                    BusinessType = "OB";
                }else{
                    BusinessType = "VS";
                }

                // Only the exact phrase in one of the three listed casings sets OneTime to 1; any
                // other tag name, or no tag, gives 0.
                if (Casual_Customer.contains("CASUAL CUSTOMER") || Casual_Customer.contains("Casual Customer") || Casual_Customer.contains("casual customer")) {
                    OneTime = 1;
                }else{
                    OneTime = 0;
                }

                // Debug output under the tag BB shows the values after tag override and
                // normalization.
                Log.d("BB","ShopTypeCode : " + ShopTypeCode);
                Log.d("BB","PayType : " + PayType);
                Log.d("BB","BusinessType : " + BusinessType);
                Log.d("BB","OneTime : " + OneTime);
            }
        } catch (Exception e) {
            // Any failure shows a dialog and is logged. Fields assigned before the failing step
            // keep their new values, and the rest keep the old ones.
            RBS.MessageBox(context, "ERROR", "ERROR IN CODE(GetCustomer)(Customer): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetCustomer): " + e.toString());
            e.printStackTrace();
        } finally {
            // The cursor is closed whether the load succeeded, found nothing, or threw.
            if (cCustomer != null) cCustomer.close();
        }
    }

    /**
     * Loads the customer's PRL promotion rows into DiscSeq, PriceListNo and the eighteen slots,
     * and sets HasPromotion when at least one row exists. Get_Promotion_By_Attribute calls it when
     * the price list should come from customer promotions.
     */
    public static void GetCustomerPromotion_PriceList(Context context, String iCustNo) {
        // Everything this method fills is cleared first, so a customer without rows ends with ""
        // and false rather than the previous customer's values.
        HasPromotion = false;

        DiscSeq = "";
        PriceListNo = "";

        DiscountPromotionItem1 = "";
        DiscountPromotionItem2 = "";
        DiscountPromotionItem3 = "";
        DiscountPromotionGroup1 = "";
        DiscountPromotionGroup2 = "";
        DiscountPromotionGroup3 = "";
        FreePromotionItem1 = "";
        FreePromotionItem2 = "";
        FreePromotionItem3 = "";
        FreePromotionGroup1 = "";
        FreePromotionGroup2 = "";
        FreePromotionGroup3 = "";
        DirectShipPromotionItem1 = "";
        DirectShipPromotionItem2 = "";
        DirectShipPromotionItem3 = "";
        DirectShipPromotionGroup1 = "";
        DirectShipPromotionGroup2 = "";
        DirectShipPromotionGroup3 = "";

        try {
            Cursor cCustomerPomotion = SQLiteDB.GetCustomerPromotion(iCustNo,"PRL");
            // The result of this call is not used; the count check below decides whether any row
            // is read.
            cCustomerPomotion.moveToFirst();

            if (cCustomerPomotion.getCount()>0) {
                if (cCustomerPomotion.moveToFirst()) {
                    // Each row overwrites every field, so with several rows only the last row's
                    // values remain. For example, with rows A then B, DiscSeq ends as B's value.
                    do {
                        HasPromotion = true;

                        DiscSeq = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("DiscSeq"));
                        PriceListNo = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("PriceListNo"));
                        // A NULL column comes back from getString as null, so a slot can hold null
                        // instead of "".
                        DiscountPromotionItem1 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("DiscPromByItem1"));
                        DiscountPromotionItem2 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("DiscPromByItem2"));
                        DiscountPromotionItem3 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("DiscPromByItem3"));
                        DiscountPromotionGroup1 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("DiscPromByGroup1"));
                        DiscountPromotionGroup2 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("DiscPromByGroup2"));
                        DiscountPromotionGroup3 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("DiscPromByGroup3"));
                        FreePromotionItem1 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("FreeItemPromByItem1"));
                        FreePromotionItem2 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("FreeItemPromByItem2"));
                        FreePromotionItem3 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("FreeItemPromByItem3"));
                        FreePromotionGroup1 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("FreeItemPromByGroup1"));
                        FreePromotionGroup2 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("FreeItemPromByGroup2"));
                        FreePromotionGroup3 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("FreeItemPromByGroup3"));
                        DirectShipPromotionItem1 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("DirectShipPromByItem1"));
                        DirectShipPromotionItem2 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("DirectShipPromByItem2"));
                        DirectShipPromotionItem3 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("DirectShipPromByItem3"));
                        DirectShipPromotionGroup1 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("DirectShipPromByGroup1"));
                        DirectShipPromotionGroup2 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("DirectShipPromByGroup2"));
                        DirectShipPromotionGroup3 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("DirectShipPromByGroup3"));
                    } while (cCustomerPomotion.moveToNext());
                }
            }
        } catch (Exception e) {
            // Because there is no rollback, slots already assigned from the failing row stay as
            // they are.
            Function.Msg(context,"ERROR", "ERROR IN CODE(GetCustomerPromotion)(Customer): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetCustomerPromotion): " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Returns the category names of all tags on a customer, one array element per tag row, or null
     * when the customer has no tags or the query fails.
     */
    public static String[] Get_Customer_Tag(Context context, String xCustNo) {
        Log.d("BB","Get_Customer_Tag");

        String[] Tag = null;
        try {
            // The id goes through sqlNumber. Non-numeric text throws and is reported, and a null
            // id makes the condition "= null", which matches no row, so the result is null.
            cmdtext = " select t.*, c.name from customer_tag t " +
                    "inner join customer_category c on t.category_id = c.id " +
                    "where t.partner_id = " + sqlNumber(xCustNo);

            Cursor cCustomer = SQLiteDB.ExecuteQuery(cmdtext);

            if (cCustomer.getCount() > 0 && cCustomer.moveToFirst()) {

                // The array length equals the row count, so the counter below never passes the
                // end.
                Tag = new String[cCustomer.getCount()];

                Integer i = 0;
                do {
                    String Name = cCustomer.getString(cCustomer.getColumnIndex("name"));
                    Tag[i] = Name;
                    Log.d("BB","Tag[" + i + "]" + Tag[i]);

                    i = i + 1;

                } while (cCustomer.moveToNext());
            }
        } catch (Exception ex) {
            RBS.MessageBox(context, "ERROR", "Customer.Get_Customer_Tag : " + ex.toString());
            Log.e("ERROR", "Customer.Get_Customer_Tag : " + ex.toString());
            ex.printStackTrace();
        }
        // Callers receive null, not an empty array, when nothing was found.
        return Tag;
    }

    /**
     * Returns the name of one tag category on the customer, matched either by the category's own
     * name or by its parent category's name.
     */
    public static String Get_Customer_Tag(Context context, String xCustNo, String xTag) {
        Log.d("BB","Get_Customer_Tag : " + xTag);

        String TagName = "";
        try {
            // The left join keeps categories that have no parent, so those can still match on
            // their own name. For example, a customer tagged with a category named Credit whose
            // parent is named PayType returns Credit for the tag PayType.
            cmdtext = " select t.category_id,t.partner_id, c.name,c.parent_id, cp.name as name_parent from customer_tag t " +
                    "inner join customer_category c on t.category_id = c.id " +
                    "left join customer_category cp on c.parent_id = cp.id " +
                    "where t.partner_id = " + sqlNumber(xCustNo) + " " +
                    "and (cp.name = " + sqlText(xTag) + " or c.name = " + sqlText(xTag) +
                    ") order by c.id limit 1";

            Cursor cCustomer = SQLiteDB.ExecuteQuery(cmdtext);

            if (cCustomer.getCount() > 0 && cCustomer.moveToFirst()) {
                // The child category's name is returned, never the parent's, even when the match
                // came through the parent.
                TagName = cCustomer.getString(cCustomer.getColumnIndex("name"));
            }
        } catch (Exception ex) {
            RBS.MessageBox(context, "ERROR", "Customer.Get_Customer_Tag : " + ex.toString());
            Log.e("ERROR", "Customer.Get_Customer_Tag : " + ex.toString());
            ex.printStackTrace();
        }
        // Returns "" when nothing matches or the query fails, which Get_Customer then treats as
        // "use the default".
        return TagName;
    }

    /**
     * Like the price-list loader, but only HasPromotion and the slots are cleared first. If the
     * query returns no rows, DiscSeq and PriceListNo keep whatever the previous load left in them.
     */
    public static void GetCustomerPromotion(Context context, String iCustNo) {
        HasPromotion = false;
        DiscountPromotionItem1 = DiscountPromotionItem2 = DiscountPromotionItem3 = "";
        DiscountPromotionGroup1 = DiscountPromotionGroup2 = DiscountPromotionGroup3 = "";
        FreePromotionItem1 = FreePromotionItem2 = FreePromotionItem3 = "";
        FreePromotionGroup1 = FreePromotionGroup2 = FreePromotionGroup3 = "";
        DirectShipPromotionItem1 = DirectShipPromotionItem2 = DirectShipPromotionItem3 = "";
        DirectShipPromotionGroup1 = DirectShipPromotionGroup2 = DirectShipPromotionGroup3 = "";
        try {
            // Calls the SQLiteDB overload that takes only the customer number, while the
            // price-list loader also passes PRL.
            Cursor cCustomerPomotion = SQLiteDB.GetCustomerPromotion(iCustNo);
            cCustomerPomotion.moveToFirst();

            if (cCustomerPomotion.getCount()>0) {
                if (cCustomerPomotion.moveToFirst()) {
                    // As in the price-list loader, each row overwrites everything, so the last row
                    // wins.
                    do {
                        HasPromotion = true;

                        DiscSeq = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("DiscSeq"));
                        PriceListNo = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("PriceListNo"));
                        DiscountPromotionItem1 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("DiscPromByItem1"));
                        DiscountPromotionItem2 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("DiscPromByItem2"));
                        DiscountPromotionItem3 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("DiscPromByItem3"));
                        DiscountPromotionGroup1 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("DiscPromByGroup1"));
                        DiscountPromotionGroup2 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("DiscPromByGroup2"));
                        DiscountPromotionGroup3 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("DiscPromByGroup3"));
                        FreePromotionItem1 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("FreeItemPromByItem1"));
                        FreePromotionItem2 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("FreeItemPromByItem2"));
                        FreePromotionItem3 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("FreeItemPromByItem3"));
                        FreePromotionGroup1 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("FreeItemPromByGroup1"));
                        FreePromotionGroup2 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("FreeItemPromByGroup2"));
                        FreePromotionGroup3 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("FreeItemPromByGroup3"));
                        DirectShipPromotionItem1 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("DirectShipPromByItem1"));
                        DirectShipPromotionItem2 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("DirectShipPromByItem2"));
                        DirectShipPromotionItem3 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("DirectShipPromByItem3"));
                        DirectShipPromotionGroup1 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("DirectShipPromByGroup1"));
                        DirectShipPromotionGroup2 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("DirectShipPromByGroup2"));
                        DirectShipPromotionGroup3 = cCustomerPomotion.getString(cCustomerPomotion.getColumnIndex("DirectShipPromByGroup3"));
                    } while (cCustomerPomotion.moveToNext());
                }
            }
        } catch (Exception e) {
            Function.Msg(context,"ERROR", "ERROR IN CODE(GetCustomerPromotion)(Customer): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetCustomerPromotion): " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Stores the DiscSeq of the last matching row in ShopTypeDiscSeq. When there are no rows, the
     * previous value is kept because nothing resets it first.
     */
    public static void GetShopTypeDiscSeq(Context context, String iCustNoShopType) {
        try {
            Cursor cShopTypeDiscSeq = SQLiteDB.GetShopTypeDiscSeq(iCustNoShopType);
            // The return value is ignored here; the count check controls the read.
            cShopTypeDiscSeq.moveToFirst();

            if (cShopTypeDiscSeq.getCount()>0) {
                if (cShopTypeDiscSeq.moveToFirst()) {
                    do {
                        ShopTypeDiscSeq = cShopTypeDiscSeq.getString(cShopTypeDiscSeq.getColumnIndex("DiscSeq"));
                    } while (cShopTypeDiscSeq.moveToNext());
                }
            }
        } catch (Exception e) {
            Function.Msg(context,"ERROR", "ERROR IN CODE(GetShopTypeDiscSeq)(Customer): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetShopTypeDiscSeq): " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Fills ShopTypeDiscSeq and the eighteen slots from the last promotion row for a shop type.
     * Nothing is cleared first, so with no rows the slots keep whatever an earlier loader left.
     * HasPromotion, DiscSeq and PriceListNo are not touched.
     */
    public static void GetPromotionByShopType(Context context, String iShopType) {
        try {
            Cursor cPromotionByShopType = SQLiteDB.GetPromotionByShopType(iShopType);
            cPromotionByShopType.moveToFirst();

            if (cPromotionByShopType.getCount()>0) {
                if (cPromotionByShopType.moveToFirst()) {
                    do {
                        ShopTypeDiscSeq = cPromotionByShopType.getString(cPromotionByShopType.getColumnIndex("DiscSeq"));
                        DiscountPromotionItem1 = cPromotionByShopType.getString(cPromotionByShopType.getColumnIndex("DiscPromByItem1"));
                        DiscountPromotionItem2 = cPromotionByShopType.getString(cPromotionByShopType.getColumnIndex("DiscPromByItem2"));
                        DiscountPromotionItem3 = cPromotionByShopType.getString(cPromotionByShopType.getColumnIndex("DiscPromByItem3"));
                        DiscountPromotionGroup1 = cPromotionByShopType.getString(cPromotionByShopType.getColumnIndex("DiscPromByGroup1"));
                        DiscountPromotionGroup2 = cPromotionByShopType.getString(cPromotionByShopType.getColumnIndex("DiscPromByGroup2"));
                        DiscountPromotionGroup3 = cPromotionByShopType.getString(cPromotionByShopType.getColumnIndex("DiscPromByGroup3"));
                        FreePromotionItem1 = cPromotionByShopType.getString(cPromotionByShopType.getColumnIndex("FreeItemPromByItem1"));
                        FreePromotionItem2 = cPromotionByShopType.getString(cPromotionByShopType.getColumnIndex("FreeItemPromByItem2"));
                        FreePromotionItem3 = cPromotionByShopType.getString(cPromotionByShopType.getColumnIndex("FreeItemPromByItem3"));
                        FreePromotionGroup1 = cPromotionByShopType.getString(cPromotionByShopType.getColumnIndex("FreeItemPromByGroup1"));
                        FreePromotionGroup2 = cPromotionByShopType.getString(cPromotionByShopType.getColumnIndex("FreeItemPromByGroup2"));
                        FreePromotionGroup3 = cPromotionByShopType.getString(cPromotionByShopType.getColumnIndex("FreeItemPromByGroup3"));
                        DirectShipPromotionItem1 = cPromotionByShopType.getString(cPromotionByShopType.getColumnIndex("DirectShipPromByItem1"));
                        DirectShipPromotionItem2 = cPromotionByShopType.getString(cPromotionByShopType.getColumnIndex("DirectShipPromByItem2"));
                        DirectShipPromotionItem3 = cPromotionByShopType.getString(cPromotionByShopType.getColumnIndex("DirectShipPromByItem3"));
                        DirectShipPromotionGroup1 = cPromotionByShopType.getString(cPromotionByShopType.getColumnIndex("DirectShipPromByGroup1"));
                        DirectShipPromotionGroup2 = cPromotionByShopType.getString(cPromotionByShopType.getColumnIndex("DirectShipPromByGroup2"));
                        DirectShipPromotionGroup3 = cPromotionByShopType.getString(cPromotionByShopType.getColumnIndex("DirectShipPromByGroup3"));
                    } while (cPromotionByShopType.moveToNext());
                }
            }
        } catch (Exception e) {
            Function.Msg(context,"ERROR", "ERROR IN CODE(GetPromotionByShopType)(Customer): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetPromotionByShopType): " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Sets HasPromotion to true and copies DiscSeq and PriceListNo from the last discount row for
     * the customer. With no rows, all three keep their earlier values, because this method does
     * not clear them.
     */
    public static void GetCustomerDiscount(Context context, String iCustNo) {
        try {
            Cursor cCustomerDiscount = SQLiteDB.GetCustomerDiscount(iCustNo);
            cCustomerDiscount.moveToFirst();

            if (cCustomerDiscount.getCount()>0) {
                if (cCustomerDiscount.moveToFirst()) {
                    do {
                        // The flag is only ever set here, never cleared.
                        HasPromotion = true;

                        DiscSeq = cCustomerDiscount.getString(cCustomerDiscount.getColumnIndex("DiscSeq"));
                        PriceListNo = cCustomerDiscount.getString(cCustomerDiscount.getColumnIndex("PriceListNo"));
                    } while (cCustomerDiscount.moveToNext());
                }
            }
        } catch (Exception e) {
            Function.Msg(context,"ERROR", "ERROR IN CODE(GetCustomerDiscount)(Customer): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetCustomerDiscount): " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Resolves the six Use… promotion fields from the customer's own promotion slots. CustNo and
     * ShopTypeCode must already be set by Get_Customer.
     */
    public static void GetPromotionByCustomer(Context context) {
        try {
            //CustomerPromotion
            GetCustomerPromotion(context,CustNo);

            //ShopTypeDiscSeq
            GetShopTypeDiscSeq(context,ShopTypeCode);

            // This fallback chain tries slot 1, and only if Promotion.PromotionHeader.IsRecord is
            // false tries slot 2, then slot 3. For example, if slot 1 finds nothing and slot 2
            // finds a header, slot 3 is never queried and the header from slot 2 is the one read
            // below.
            Promotion.GetPromotionHeader(context,"DCI", DiscountPromotionItem1, RBS.CurrentDate);
            if (!Promotion.PromotionHeader.IsRecord) {
                Promotion.GetPromotionHeader(context,"DCI", DiscountPromotionItem2, RBS.CurrentDate);
                if (!Promotion.PromotionHeader.IsRecord) {
                    Promotion.GetPromotionHeader(context,"DCI", DiscountPromotionItem3, RBS.CurrentDate);
                }
            }
            // The header now reflects the last lookup made, so PromNo belongs to the first slot
            // that produced a record.
            if (Promotion.PromotionHeader.IsRecord)  {
                UseDiscPromotionItem = Promotion.PromotionHeader.PromNo;
            } else {
                UseDiscPromotionItem = "";
            }

            // Each kind is resolved independently; a match for DCI has no effect on the DCG chain.
            Promotion.GetPromotionHeader(context,"DCG", DiscountPromotionGroup1, RBS.CurrentDate);
            if (!Promotion.PromotionHeader.IsRecord) {
                Promotion.GetPromotionHeader(context,"DCG", DiscountPromotionGroup2, RBS.CurrentDate);
                if (!Promotion.PromotionHeader.IsRecord) {
                    Promotion.GetPromotionHeader(context,"DCG", DiscountPromotionGroup3, RBS.CurrentDate);
                }
            }
            if (Promotion.PromotionHeader.IsRecord)  {
                UseDiscPromotionGroup = Promotion.PromotionHeader.PromNo;
            }else {
                UseDiscPromotionGroup = "";
            }

            // Free-item candidates, using the same three-step fallback.
            Promotion.GetPromotionHeader(context,"FRI",FreePromotionItem1, RBS.CurrentDate);
            if (!Promotion.PromotionHeader.IsRecord)  {
                Promotion.GetPromotionHeader(context,"FRI",FreePromotionItem2, RBS.CurrentDate);
                if (!Promotion.PromotionHeader.IsRecord)  {
                    Promotion.GetPromotionHeader(context,"FRI",FreePromotionItem3, RBS.CurrentDate);
                }
            }
            if (Promotion.PromotionHeader.IsRecord)  {
                UseFreePromotionItem = Promotion.PromotionHeader.PromNo;
            } else {
                UseFreePromotionItem = "";
            }

            // Free-group candidates, using the same three-step fallback.
            Promotion.GetPromotionHeader(context,"FRG", FreePromotionGroup1, RBS.CurrentDate);
            if (!Promotion.PromotionHeader.IsRecord) {
                Promotion.GetPromotionHeader(context,"FRG", FreePromotionGroup2, RBS.CurrentDate);
                if (!Promotion.PromotionHeader.IsRecord) {
                    Promotion.GetPromotionHeader(context,"FRG", FreePromotionGroup3, RBS.CurrentDate);
                }
            }
            if (Promotion.PromotionHeader.IsRecord)  {
                UseFreePromotionGroup = Promotion.PromotionHeader.PromNo;
            } else {
                UseFreePromotionGroup = "";
            }

            // Direct-ship item candidates, using the same three-step fallback.
            Promotion.GetPromotionHeader(context,"DSI", DirectShipPromotionItem1, RBS.CurrentDate);
            if (!Promotion.PromotionHeader.IsRecord) {
                Promotion.GetPromotionHeader(context,"DSI", DirectShipPromotionItem2, RBS.CurrentDate);
                if (!Promotion.PromotionHeader.IsRecord) {
                    Promotion.GetPromotionHeader(context,"DSI", DirectShipPromotionItem3, RBS.CurrentDate);
                }
            }
            if (Promotion.PromotionHeader.IsRecord)  {
                UseDirectShipPromotionItem = Promotion.PromotionHeader.PromNo;
            } else {
                UseDirectShipPromotionItem = "";
            }

            // Direct-ship group candidates, using the same three-step fallback.
            Promotion.GetPromotionHeader(context,"DSG", DirectShipPromotionGroup1, RBS.CurrentDate);
            if (!Promotion.PromotionHeader.IsRecord) {
                Promotion.GetPromotionHeader(context,"DSG", DirectShipPromotionGroup2, RBS.CurrentDate);
                if (!Promotion.PromotionHeader.IsRecord) {
                    Promotion.GetPromotionHeader(context,"DSG", DirectShipPromotionGroup3, RBS.CurrentDate);
                }
            }
            if (Promotion.PromotionHeader.IsRecord)  {
                UseDirectShipPromotionGroup = Promotion.PromotionHeader.PromNo;
            } else {
                UseDirectShipPromotionGroup = "";
            }
        } catch (Exception e) {
            // An exception stops the remaining kinds. Use… fields already resolved keep their new
            // values, and the others keep their old ones.
            Function.Msg(context,"ERROR", "ERROR IN CODE(GetPromotionByCustomer)(Customer): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetPromotionByCustomer): " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Resolves the six Use… fields from the shop type's promotion slots, then loads the customer's
     * discount sequence and price list. ShopTypeCode and CustNo must be set by Get_Customer first.
     */
    public static void GetPromotionByShopType(Context context) {
        try {
            //PromotionByShopType
            GetPromotionByShopType(context,ShopTypeCode);

            //CustomerDiscount
            GetCustomerDiscount(context,CustNo);

            // The slots read here come from the shop-type loader; GetCustomerDiscount only changes
            // DiscSeq, PriceListNo and HasPromotion, so it does not affect this resolution.
            Promotion.GetPromotionHeader(context,"DCI", DiscountPromotionItem1, RBS.CurrentDate);
            if (!Promotion.PromotionHeader.IsRecord) {
                Promotion.GetPromotionHeader(context,"DCI", DiscountPromotionItem2, RBS.CurrentDate);
                if (!Promotion.PromotionHeader.IsRecord) {
                    Promotion.GetPromotionHeader(context,"DCI", DiscountPromotionItem3, RBS.CurrentDate);
                }
            }
            if (Promotion.PromotionHeader.IsRecord)  {
                UseDiscPromotionItem = Promotion.PromotionHeader.PromNo;
            } else {
                UseDiscPromotionItem = "";
            }

            Promotion.GetPromotionHeader(context,"DCG", DiscountPromotionGroup1, RBS.CurrentDate);
            if (!Promotion.PromotionHeader.IsRecord) {
                Promotion.GetPromotionHeader(context,"DCG", DiscountPromotionGroup2, RBS.CurrentDate);
                if (!Promotion.PromotionHeader.IsRecord) {
                    Promotion.GetPromotionHeader(context,"DCG", DiscountPromotionGroup3, RBS.CurrentDate);
                }
            }
            if (Promotion.PromotionHeader.IsRecord)  {
                UseDiscPromotionGroup = Promotion.PromotionHeader.PromNo;
            }else {
                UseDiscPromotionGroup = "";
            }

            Promotion.GetPromotionHeader(context,"FRI",FreePromotionItem1, RBS.CurrentDate);
            if (!Promotion.PromotionHeader.IsRecord)  {
                Promotion.GetPromotionHeader(context,"FRI",FreePromotionItem2, RBS.CurrentDate);
                if (!Promotion.PromotionHeader.IsRecord)  {
                    Promotion.GetPromotionHeader(context,"FRI",FreePromotionItem3, RBS.CurrentDate);
                }
            }
            if (Promotion.PromotionHeader.IsRecord)  {
                UseFreePromotionItem = Promotion.PromotionHeader.PromNo;
            } else {
                UseFreePromotionItem = "";
            }

            Promotion.GetPromotionHeader(context,"FRG", FreePromotionGroup1, RBS.CurrentDate);
            if (!Promotion.PromotionHeader.IsRecord) {
                Promotion.GetPromotionHeader(context,"FRG", FreePromotionGroup2, RBS.CurrentDate);
                if (!Promotion.PromotionHeader.IsRecord) {
                    Promotion.GetPromotionHeader(context,"FRG", FreePromotionGroup3, RBS.CurrentDate);
                }
            }
            if (Promotion.PromotionHeader.IsRecord)  {
                UseFreePromotionGroup = Promotion.PromotionHeader.PromNo;
            } else {
                UseFreePromotionGroup = "";
            }

            Promotion.GetPromotionHeader(context,"DSI", DirectShipPromotionItem1, RBS.CurrentDate);
            if (!Promotion.PromotionHeader.IsRecord) {
                Promotion.GetPromotionHeader(context,"DSI", DirectShipPromotionItem2, RBS.CurrentDate);
                if (!Promotion.PromotionHeader.IsRecord) {
                    Promotion.GetPromotionHeader(context,"DSI", DirectShipPromotionItem3, RBS.CurrentDate);
                }
            }
            if (Promotion.PromotionHeader.IsRecord)  {
                UseDirectShipPromotionItem = Promotion.PromotionHeader.PromNo;
            } else {
                UseDirectShipPromotionItem = "";
            }

            Promotion.GetPromotionHeader(context,"DSG", DirectShipPromotionGroup1, RBS.CurrentDate);
            if (!Promotion.PromotionHeader.IsRecord) {
                Promotion.GetPromotionHeader(context,"DSG", DirectShipPromotionGroup2, RBS.CurrentDate);
                if (!Promotion.PromotionHeader.IsRecord) {
                    Promotion.GetPromotionHeader(context,"DSG", DirectShipPromotionGroup3, RBS.CurrentDate);
                }
            }
            if (Promotion.PromotionHeader.IsRecord)  {
                UseDirectShipPromotionGroup = Promotion.PromotionHeader.PromNo;
            } else {
                UseDirectShipPromotionGroup = "";
            }
        } catch (Exception e) {
            Function.Msg(context,"ERROR", "ERROR IN CODE(GetPromotionByShopType)(Customer): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetPromotionByShopType): " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Runs only the resolution step over whatever the slots currently hold, so one of the loaders
     * must run before it for the result to reflect the current customer.
     */
    public static void GetPromotionByAll(Context context) {
        try {
            Promotion.GetPromotionHeader(context,"DCI", DiscountPromotionItem1, RBS.CurrentDate);
            if (!Promotion.PromotionHeader.IsRecord) {
                Promotion.GetPromotionHeader(context,"DCI", DiscountPromotionItem2, RBS.CurrentDate);
                if (!Promotion.PromotionHeader.IsRecord) {
                    Promotion.GetPromotionHeader(context,"DCI", DiscountPromotionItem3, RBS.CurrentDate);
                }
            }
            if (Promotion.PromotionHeader.IsRecord)  {
                UseDiscPromotionItem = Promotion.PromotionHeader.PromNo;
            } else {
                UseDiscPromotionItem = "";
            }

            Promotion.GetPromotionHeader(context,"DCG", DiscountPromotionGroup1, RBS.CurrentDate);
            if (!Promotion.PromotionHeader.IsRecord) {
                Promotion.GetPromotionHeader(context,"DCG", DiscountPromotionGroup2, RBS.CurrentDate);
                if (!Promotion.PromotionHeader.IsRecord) {
                    Promotion.GetPromotionHeader(context,"DCG", DiscountPromotionGroup3, RBS.CurrentDate);
                }
            }
            if (Promotion.PromotionHeader.IsRecord)  {
                UseDiscPromotionGroup = Promotion.PromotionHeader.PromNo;
            }else {
                UseDiscPromotionGroup = "";
            }

            Promotion.GetPromotionHeader(context,"FRI",FreePromotionItem1, RBS.CurrentDate);
            if (!Promotion.PromotionHeader.IsRecord)  {
                Promotion.GetPromotionHeader(context,"FRI",FreePromotionItem2, RBS.CurrentDate);
                if (!Promotion.PromotionHeader.IsRecord)  {
                    Promotion.GetPromotionHeader(context,"FRI",FreePromotionItem3, RBS.CurrentDate);
                }
            }
            if (Promotion.PromotionHeader.IsRecord)  {
                UseFreePromotionItem = Promotion.PromotionHeader.PromNo;
            } else {
                UseFreePromotionItem = "";
            }

            Promotion.GetPromotionHeader(context,"FRG", FreePromotionGroup1, RBS.CurrentDate);
            if (!Promotion.PromotionHeader.IsRecord) {
                Promotion.GetPromotionHeader(context,"FRG", FreePromotionGroup2, RBS.CurrentDate);
                if (!Promotion.PromotionHeader.IsRecord) {
                    Promotion.GetPromotionHeader(context,"FRG", FreePromotionGroup3, RBS.CurrentDate);
                }
            }
            if (Promotion.PromotionHeader.IsRecord)  {
                UseFreePromotionGroup = Promotion.PromotionHeader.PromNo;
            } else {
                UseFreePromotionGroup = "";
            }

            Promotion.GetPromotionHeader(context,"DSI", DirectShipPromotionItem1, RBS.CurrentDate);
            if (!Promotion.PromotionHeader.IsRecord) {
                Promotion.GetPromotionHeader(context,"DSI", DirectShipPromotionItem2, RBS.CurrentDate);
                if (!Promotion.PromotionHeader.IsRecord) {
                    Promotion.GetPromotionHeader(context,"DSI", DirectShipPromotionItem3, RBS.CurrentDate);
                }
            }
            if (Promotion.PromotionHeader.IsRecord)  {
                UseDirectShipPromotionItem = Promotion.PromotionHeader.PromNo;
            } else {
                UseDirectShipPromotionItem = "";
            }

            Promotion.GetPromotionHeader(context,"DSG", DirectShipPromotionGroup1, RBS.CurrentDate);
            if (!Promotion.PromotionHeader.IsRecord) {
                Promotion.GetPromotionHeader(context,"DSG", DirectShipPromotionGroup2, RBS.CurrentDate);
                if (!Promotion.PromotionHeader.IsRecord) {
                    Promotion.GetPromotionHeader(context,"DSG", DirectShipPromotionGroup3, RBS.CurrentDate);
                }
            }
            if (Promotion.PromotionHeader.IsRecord)  {
                UseDirectShipPromotionGroup = Promotion.PromotionHeader.PromNo;
            } else {
                UseDirectShipPromotionGroup = "";
            }
        } catch (Exception e) {
            Function.Msg(context,"ERROR", "ERROR IN CODE(GetPromotionByAll)(Customer): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetPromotionByAll): " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Sets the price list and every Use… field except the direct-ship ones from
     * PromotionLogic.Set_Promotion. The direct-ship Use… fields keep their earlier values.
     */
    public static void Get_Promotion_By_Attribute(Context context) {
        Log.d("BB","Get_Promotion_By_Attribute");
        try {
            // This setting chooses the price-list source. The PRL loader also refills DiscSeq and
            // the slots, while the other branch sets only PriceListNo.
            if (RBS.Use_PriceList_From.equals("CustomerPromotion")) {
                //CustomerPromotion PriceList
                GetCustomerPromotion_PriceList(context,CustNo);
            }else {
                //Customer Attribute PriceList
                PriceListNo = PromotionLogic.Set_Promotion(context,"GPL",CustNo);
            }

            // BillDiscountNo keeps this first BLL result, and UseBillDiscount is assigned again at
            // the end of the block.
            UseBillDiscount = PromotionLogic.Set_Promotion(context,"BLL",CustNo);
            BillDiscountNo = UseBillDiscount;

            // These results are stored directly; the slot fallback used by the other resolvers
            // plays no part here.
            UsePromotionPriceList = PromotionLogic.Set_Promotion(context,"PPL",CustNo);
            UseDiscPromotionItem = PromotionLogic.Set_Promotion(context,"DCI",CustNo);
            UseDiscPromotionGroup = PromotionLogic.Set_Promotion(context,"DCG",CustNo);
            UseFreePromotionItem = PromotionLogic.Set_Promotion(context,"FRI",CustNo);
            UseFreePromotionGroup = PromotionLogic.Set_Promotion(context,"FRG",CustNo);
            UseComboSet = PromotionLogic.Set_Promotion(context,"CBS",CustNo);
            // UseBillDiscount ends with the result of this second BLL call.
            UseBillDiscount = PromotionLogic.Set_Promotion(context,"BLL",CustNo);
        } catch (Exception e) {
            Function.Msg(context,"ERROR", "Customer.Get_Promotion_By_Attribute : " + e.toString());
            Log.e("ERROR", "Customer.Get_Promotion_By_Attribute : " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Returns the ShopTypeName of the last row for the given code, or "" when there is no row or
     * the query fails.
     */
    public static String Select_Shoptype(Context context, String iShopType) {
        String Shoptype = "";
        try {
            Cursor cShoptype = SQLiteDB.Select_Shoptype(iShopType);
            // Only the count check decides whether a row is read; this call's result is discarded.
            cShoptype.moveToFirst();

            if (cShoptype.getCount()>0) {
                if (cShoptype.moveToFirst()) {
                    do {
                        Shoptype = cShoptype.getString(cShoptype.getColumnIndex("ShopTypeName"));
                    } while (cShoptype.moveToNext());
                }
            } else {
                Shoptype = "";
            }
        } catch (Exception e) {
            Function.Msg(context,"ERROR", "ERROR IN Select_Shoptype(GetHeaderNetTotal)(Customer): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Select_Shoptype)(Customer): " + e.toString());
            e.printStackTrace();
            Shoptype = "";
        }
        return Shoptype;
    }

    /**
     * Returns the Ship column of the last matching row, or "" when there is none or an error
     * occurs. The isBangkok flag is passed through to SQLiteDB unchanged.
     */
    public static String GetCustomerAddress(Context context, String iCustNo, String  iShipCode, boolean isBangkok) {
        // This local variable hides the static Address field, so the loaded customer's Address is
        // not changed.
        String Address = "";

        try {
            Cursor cAddress = SQLiteDB.GetCustomerAddress(iCustNo,iShipCode,isBangkok);
            cAddress.moveToFirst();
            if (cAddress.getCount()>0) {
                if (cAddress.moveToFirst()) {
                    do {
                        Address = cAddress.getString(cAddress.getColumnIndex("Ship"));
                    } while (cAddress.moveToNext());
                }
            } else {
                Address = "";
            }
        } catch (Exception e) {
            Function.Msg(context,"ERROR", "ERROR IN GetCustomerAddress(GetCustomerAddress)(Customer): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetCustomerAddress)(Customer): " + e.toString());
            e.printStackTrace();
            Address = "";
        }
        return Address;
    }

    /**
     * Returns the ShopTypeName of the last row found for the code, or "" when there is no row or
     * on error.
     */
    public static String GetShopTypeName(Context context, String iShipCode) {
        String ShopTypeName = "";

        try {
            Cursor cShopTypeName = SQLiteDB.GetShopTypeName(iShipCode);
            cShopTypeName.moveToFirst();
            if (cShopTypeName.getCount()>0) {
                if (cShopTypeName.moveToFirst()) {
                    do {
                        ShopTypeName = cShopTypeName.getString(cShopTypeName.getColumnIndex("ShopTypeName"));
                    } while (cShopTypeName.moveToNext());
                }
            } else {
                ShopTypeName = "";
            }
        } catch (Exception e) {
            Function.Msg(context,"ERROR", "ERROR IN GetShopTypeName(GetCustomerAddress)(Customer): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetShopTypeName)(Customer): " + e.toString());
            e.printStackTrace();
            ShopTypeName = "";
        }
        return ShopTypeName;
    }

    /**
     * Records a GPS check through SQLiteDB, along with the current clock time and the distance
     * discrepancy it is given. It returns SQLiteDB's answer, or false on an exception.
     */
    public static Boolean SaveCustomerGPS(Context context, Double xDiscrepancy) {
        Boolean result = false;
        try {
            // HH is the 24-hour field, so a quarter past two in the afternoon is written as 14:15;
            // the device's default time zone applies.
            SimpleDateFormat TimeFormat = new SimpleDateFormat("HH:mm");
            String time = TimeFormat.format(new Date());

            // The local result hides the static field of the same name.
            result = SQLiteDB.SaveCustomerGPS(context, time, xDiscrepancy);
        } catch (Exception ex) {
            Function.Msg(context,"ERROR", "ERROR IN SaveCustomerGPS(Customer): " + ex.toString());
            Log.e("ERROR", "ERROR IN CODE(SaveCustomerGPS)(Customer): " + ex.toString());
            ex.printStackTrace();

            DiscSeq = "";
        }
        return result;
    }

    /**
     * Adds to or subtracts from a customer's stored Balance inside the database, then returns true
     * as long as the statement ran without throwing, whether or not any row matched.
     */
    public static Boolean Update_CreditBalance(Context context, String xCustNo, Double xBalance, Boolean xIncrease) {
        Boolean result = false;
        try {
            String cmdtext = " UPDATE Customer SET";
            if (xIncrease) {
                // The Double is appended through its toString form. For example, with xIncrease
                // false and 200.0 on customer C001, the SQL becomes UPDATE Customer SET Balance =
                // Balance - 200.0 WHERE CustNo = 'C001'.
                cmdtext = cmdtext + " Balance = Balance + " + xBalance;
            } else {
                cmdtext = cmdtext + " Balance = Balance - " + xBalance;
            }
            // The customer number is quoted and escaped by sqlText.
            cmdtext = cmdtext + " WHERE CustNo = " + sqlText(xCustNo);

            SQLiteDB.ExecuteSQL(context, cmdtext);

            result = true;
        } catch (Exception ex) {
            result = false;
        }
        return result;
    }

    public static Double Get_Outstanding_Balance(Context context, String xCustNo, String xInvNumber) {
        // The local Balance hides the static Balance field, so the loaded customer's balance is
        // not touched.
        Double Balance = 0.0;
        try {
            // The query is built but never executed; the balance is always 0
            String cmdtext = " SELECT (Balance - PayTotal) AS myBalance FROM Outstanding WHERE CustNo = " + sqlText(xCustNo) + " AND InvNumber = " + sqlText(xInvNumber);
        } catch (Exception ex) {
            Balance = 0.0;
        }
        return Balance;
    }

    /**
     * Reports whether at least one CustomerAttribute row exists for the customer. Errors are only
     * logged, since there is no context to show a dialog, and they yield false.
     */
    public static boolean Exist_CustomerAttribute(String xCustNo) {
        result = false;
        Cursor cCustomer = null;
        try {
            cmdtext = " SELECT CustNo FROM CustomerAttribute WHERE CustNo = " + sqlText(xCustNo);
            cCustomer = SQLiteDB.ExecuteQuery(cmdtext);
            if (cCustomer.getCount()>0) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
            result = false;
            Log.e("ERROR", "Customer.Exist_CustomerAttribute : " + e.toString());
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including when the count or the query throws.
            if (cCustomer != null) cCustomer.close();
        }
        return result;
    }
    
    /**
     * Returns an open cursor over approved GroupPrice rows that are either permanent or within
     * their date range and that have a GPL entry in PromProperty. It returns null if the query
     * throws.
     */
    public static Cursor Select_PriceList(Context context) {
        Cursor cHeader = null;
        try {
            cmdtext = " SELECT *  FROM GroupPrice";
            // Alway = 1 bypasses the date check. BETWEEN includes both ends, and the comparison is
            // made against RBS.CurrentDate as a quoted literal.
            cmdtext = cmdtext + " WHERE Approved = 1 AND (Alway = 1 OR '" + RBS.CurrentDate + "' BETWEEN StartDate AND EndDate)";
            // PriceListDesc, not PriceListNo, is the column matched against PromProperty's PromNo
            // values.
            cmdtext = cmdtext + " AND PriceListDesc IN (SELECT DISTINCT PromNo FROM PromProperty WHERE PromType = 'GPL')";
            cmdtext = cmdtext + " ORDER BY PriceListNo";
            cHeader = SQLiteDB.ExecuteQuery(cmdtext);
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "Customer.Select_PriceList : " + e.toString());
            Log.e("ERROR", "Customer.Select_PriceList : " + e.toString());
            e.printStackTrace();
        }
        return cHeader;
    }

    /**
     * Returns an open cursor over approved DiscSeqHeader rows listed as BLL in PromProperty that
     * are in their promotion window or flagged IsPromotion, ordered by DiscSeq. It returns null on
     * error.
     */
    public static Cursor Select_BillDiscount(Context context) {
        Cursor cHeader = null;
        try {
            cmdtext = " SELECT *  FROM DiscSeqHeader";
            cmdtext = cmdtext + " WHERE Approved = 1 AND DiscSeq IN (SELECT DISTINCT PromNo FROM PromProperty WHERE PromType = 'BLL')";
            // The parentheses keep the OR inside this condition, so Approved and the BLL
            // membership still apply to rows with IsPromotion = 1.
            cmdtext = cmdtext + " AND ('" + RBS.CurrentDate + "' BETWEEN PromoStartDate AND PromoEndDate OR IsPromotion = 1)";
            cmdtext = cmdtext + " ORDER BY DiscSeq";
            cHeader = SQLiteDB.ExecuteQuery(cmdtext);
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "Customer.Select_BillDiscount : " + e.toString());
            Log.e("ERROR", "Customer.Select_BillDiscount : " + e.toString());
            e.printStackTrace();
        }
        return cHeader;
    }


    /**
     * Returns one cursor listing sales-plan rows that carry a reason, for the given sales number.
     * New one-time customers are typed '00' with the description New, and ordinary customers are
     * typed '01'.
     */
    public static Cursor Select_Customer_ReasonInput(Context context, String iSalesNo, String iVisitedDate){
        Cursor cHeader = null;
        try {
            // In the first branch, custonetime_docno serves as both _id and DocNo, because these
            // customers are keyed by the one-time document. The _id alias supplies the column that
            // Android's CursorAdapter requires. Rows whose reasondesc is NULL are excluded as well
            // as empty ones, since NULL <> '' is never true.
            cmdtext = " select custonetime_docno as _id, '00' as customertype, 'New' as customertypedesc, h.SalesNo, h.CustNo as CustNo, custonetime_docno as DocNo," +
                    " h.PlanDate as PlanDate, h.visitdate as VisitDate, h.visittime, oc.CustName as CustName, (oc.Addr1 || ' ' || oc.Addr2) as Address ," +
                    " t.GroupName AS TripGroupName , 1 as NewCustomer, (REPLACE(visitdate,'/','') + '|' + REPLACE(visittime,':','')) as datetime_sortting, (h.reasondesc) as ReasonDesc" +
                    " from custonetime oc inner join salesplan h on oc.docno = h.custonetime_docno " +
                    "  LEFT OUTER JOIN TripGroup t ON oc.TripGroupCode = t.GroupCode  " +
                    " where h.reasondesc <> '' and oc.NewOneTime = 1  " +
                    " and h.salesno in (" + sqlText(iSalesNo) + ")  " +
                    " union  " +
                    " select h.CustNo as _id,'01' as customertype, '' as customertypedesc, h.SalesNo, h.CustNo as CustNo, '' as DocNo," +
                    " h.PlanDate as PlanDate, h.visitdate as VisitDate, h.visittime, c.CustName as CustName, (c.Addr1 || ' ' || c.Addr2) as Address ," +
                    " t.GroupName AS TripGroupName  , c.onetime as NewCustomer, (REPLACE(visitdate,'/','') + '|' + REPLACE(visittime,':','')) as datetime_sortting, (h.ReasonDesc) as ReasonDesc" +
                    " from salesplan h inner join customer c on h.CustNo = c.CustNo " +
                    "  LEFT OUTER JOIN TripGroup t ON c.GroupCode = t.GroupCode  " +
                    " where h.reasondesc <> '' and c.onetime = 0  " +
                    " and h.salesno in (" + sqlText(iSalesNo) + ")  " +
                    " order by datetime_sortting desc";

            cHeader = SQLiteDB.ExecuteQuery(cmdtext);
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "Customer.Select_Customer_ReasonInput : " + e.toString());
            Log.e("ERROR", "Customer.Select_Customer_ReasonInput : " + e.toString());
            e.printStackTrace();
        }
        return cHeader;
    }

    /**
     * Works like the reason list above but reads workingtime instead of salesplan, uses workdate
     * and timein, and is limited to one customer.
     */
    public static Cursor Select_Customer_ReasonInput_byCustomer(Context context, String iSalesNo, String iVisitedDate, String iCustNo){
        Cursor cHeader = null;
        try {
            // The second branch keeps customers whose onetime is anything but 1, where the plan
            // version keeps only 0; NULL onetime rows are excluded in both.
            cmdtext = " select custonetime_docno as _id, '00' as customertype, 'New' as customertypedesc, h.SalesNo, h.CustNo as CustNo, custonetime_docno as DocNo," +
                    " h.PlanDate as PlanDate, h.workdate as VisitDate, h.timein, oc.CustName as CustName, (oc.Addr1 || ' ' || oc.Addr2) as Address ," +
                    " t.GroupName AS TripGroupName , 1 as NewCustomer, (REPLACE(workdate,'/','') + '|' + REPLACE(timein,':','')) as datetime_sortting, (h.reasondesc) as ReasonDesc" +
                    " from custonetime oc inner join workingtime h on oc.docno = h.custonetime_docno " +
                    "  LEFT OUTER JOIN TripGroup t ON oc.TripGroupCode = t.GroupCode  " +
                    " where h.reasondesc <> '' and oc.NewOneTime = 1  " +
                    " and h.salesno in (" + sqlText(iSalesNo) + ") " +
                    " and  h.CustNo = " + sqlText(iCustNo) + " " +
                    " union  " +
                    " select h.CustNo as _id,'01' as customertype, '' as customertypedesc, h.SalesNo, h.CustNo as CustNo, '' as DocNo," +
                    " h.PlanDate as PlanDate, h.workdate as VisitDate, h.timein, c.CustName as CustName, (c.Addr1 || ' ' || c.Addr2) as Address ," +
                    " t.GroupName AS TripGroupName  , c.onetime as NewCustomer, (REPLACE(workdate,'/','') + '|' + REPLACE(timein,':','')) as datetime_sortting, (h.ReasonDesc) as ReasonDesc" +
                    " from workingtime h inner join customer c on h.CustNo = c.CustNo " +
                    "  LEFT OUTER JOIN TripGroup t ON c.GroupCode = t.GroupCode  " +
                    " where h.reasondesc <> '' and c.onetime <> 1  " +
                    " and h.salesno in (" + sqlText(iSalesNo) + ") " +
                    " and  h.CustNo = " + sqlText(iCustNo) + " " +
                    " order by datetime_sortting desc";

            cHeader = SQLiteDB.ExecuteQuery(cmdtext);
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "Customer.Select_Customer_ReasonInput : " + e.toString());
            Log.e("ERROR", "Customer.Select_Customer_ReasonInput : " + e.toString());
            e.printStackTrace();
        }
        return cHeader;
    }

    /**
     * Builds the province picker. Two fixed rows, -1 for "select" and -2 for "all", are combined
     * by UNION with each distinct non-empty ProvCode in Customer, and the code itself doubles as
     * the description.
     */
    public static Cursor Select_Province(Context context) {
        Cursor cProvince = null;
        try {
            // UNION also removes duplicate rows, so each province code appears once.
            cmdtext = " SELECT '-1' AS _id, '-1' as ProvCode, '--Select Province--' as ProvDesc UNION";
            cmdtext = cmdtext + " SELECT '-2' AS _id, '-2' as ProvCode, '-All Province-' as ProvDesc UNION";
            cmdtext = cmdtext + " SELECT DISTINCT ProvCode AS _id, ProvCode, ProvCode as ProvDesc FROM Customer";
            cmdtext = cmdtext + " WHERE ProvCode <> ''";
            cmdtext = cmdtext + " ORDER BY ProvCode";

            cProvince = SQLiteDB.ExecuteQuery(cmdtext);
        } catch (Exception ex) {
            RBS.MessageBox(context, "ERROR", "Select_Province : " + ex.toString());
            Log.e("ERROR", "Select_Province : " + ex.toString());
        }
        return cProvince;
    }

    /**
     * Builds the amphur picker the same way as the province list, with the -1 and -2 placeholder
     * rows on top.
     */
    public static Cursor Select_Amphur(Context context, String xProvCode) {
        Cursor cAmphur = null;
        try {
            cmdtext = " SELECT '-1' AS _id, '-1' as AmphurCode, '--Select Amphur--' as AmphurDesc UNION";
            cmdtext = cmdtext + " SELECT '-2' AS _id, '-2' as AmphurCode, '-All Amphur-' as AmphurDesc UNION";
            cmdtext = cmdtext + " SELECT DISTINCT AmphurCode AS _id, AmphurCode, AmphurCode as AmphurDesc FROM Customer";
            cmdtext = cmdtext + " WHERE AmphurCode <> ''";

            // The sentinels -1 and -2 mean "no province filter". Any other code limits the list,
            // so for example "10" keeps only customers whose ProvCode is 10. A null code throws on
            // equals, is reported, and yields a null cursor.
            if (!xProvCode.equals("-2")  && !xProvCode.equals("-1")) {
                cmdtext = cmdtext + " and ProvCode = " + sqlText(xProvCode);
            }

            cmdtext = cmdtext + " ORDER BY AmphurCode";

            cAmphur = SQLiteDB.ExecuteQuery(cmdtext);
        } catch (Exception ex) {
            RBS.MessageBox(context, "ERROR", "Select_Amphur : " + ex.toString());
            Log.e("ERROR", "Select_Amphur : " + ex.toString());
        }
        return cAmphur;
    }

    /**
     * Same as Select_Amphur but offers only the -2 "all" placeholder, without the -1 "select" row.
     */
    public static Cursor Select_Amphur_All(Context context, String xProvCode) {
        Cursor cAmphur = null;
        try {
            cmdtext = " SELECT '-2' AS _id, '-2' as AmphurCode, '-All Amphur-' as AmphurDesc UNION";
            cmdtext = cmdtext + " SELECT DISTINCT AmphurCode AS _id, AmphurCode, AmphurCode as AmphurDesc FROM Customer";
            cmdtext = cmdtext + " WHERE AmphurCode <> ''";

            if (!xProvCode.equals("-2") && !xProvCode.equals("-1")) {
                cmdtext = cmdtext + " and ProvCode = " + sqlText(xProvCode);
            }

            cmdtext = cmdtext +" ORDER BY AmphurCode";
            cAmphur = SQLiteDB.ExecuteQuery(cmdtext);
        } catch (Exception ex) {
            RBS.MessageBox(context, "ERROR", "Select_Amphur_All : " + ex.toString());
            Log.e("ERROR", "Select_Amphur_All : " + ex.toString());
        }
        return cAmphur;
    }

    /**
     * Lists every category whose parent category's name contains ShopType, with the category id as
     * ShopTypeCode, and adds a -2 placeholder row, sorted by name.
     */
    public static Cursor Select_ShopType(Context context) {
        Cursor cProvince = null;
        try {

            cmdtext = " SELECT '-2' AS _id, '-2' as ShopTypeCode, '--Select ShopType--' as ShopTypeName UNION";
            // LIKE with % on both sides matches ShopType anywhere in the parent's name; SQLite's
            // LIKE ignores ASCII case by default.
            cmdtext = cmdtext + " SELECT DISTINCT id AS _id, id as ShopTypeCode, name as ShopTypeName FROM customer_category WHERE parent_id in (select distinct id from customer_category where name like '%ShopType%')";

            cmdtext = cmdtext + " ORDER BY ShopTypeName ASC";
            cProvince = SQLiteDB.ExecuteQuery(cmdtext);
        } catch (Exception ex) {
            RBS.MessageBox(context, "ERROR", "Select_Province : " + ex.toString());
            Log.e("ERROR", "Select_Province : " + ex.toString());
        }
        return cProvince;
    }


    /**
     * Works like Select_ShopType but for categories under a parent whose name contains TripGroup;
     * the id becomes GroupCode.
     */
    public static Cursor Select_TripGroup(Context context) {
        Cursor cProvince = null;
        try {

            cmdtext = " SELECT '-2' AS _id, '-2' as GroupCode, '--Select TripGroup--' as GroupName UNION";
            cmdtext = cmdtext + " SELECT DISTINCT id AS _id, id as GroupCode, name as GroupName FROM customer_category WHERE parent_id in (select distinct id from customer_category where name like '%TripGroup%')";

            cmdtext = cmdtext + " ORDER BY GroupName ASC";
            cProvince = SQLiteDB.ExecuteQuery(cmdtext);
        } catch (Exception ex) {
            RBS.MessageBox(context, "ERROR", "Select_Province : " + ex.toString());
            Log.e("ERROR", "Select_Province : " + ex.toString());
        }
        return cProvince;
    }

    /**
     * Returns an open cursor over one customer's photos for one sales number, with Seq as _id, in
     * order of date, time and then Seq.
     */
    public static Cursor Select_Photo(Context context, String xCustNo, String xSalesNo) {
        Cursor cPhoto = null;
        try {
            cmdtext = " SELECT Seq AS _id, * FROM CustomerPhoto WHERE CustNo = " + sqlText(xCustNo) + " AND SalesNo = " + sqlText(xSalesNo) + " ORDER BY PhotoDate,PhotoTime,Seq";

            cPhoto = SQLiteDB.ExecuteQuery(cmdtext);
        } catch (Exception ex) {
            RBS.MessageBox(context, "ERROR", "Select_Photo : " + ex.toString());
            Log.e("ERROR", "Select_Photo : " + ex.toString());
        }
        return cPhoto;
    }

    /**
     * Same as Select_Photo but limited to one photo name and ordered by Seq alone.
     */
    public static Cursor Select_Photo_Name(Context context, String xCustNo, String xSalesNo, String xPhotoName) {
        Cursor cPhoto = null;
        try {
            cmdtext = " SELECT Seq AS _id, * FROM CustomerPhoto WHERE CustNo = " + sqlText(xCustNo) + " AND SalesNo = " + sqlText(xSalesNo) + " AND PhotoName = " + sqlText(xPhotoName) + " ORDER BY Seq";
            cPhoto = SQLiteDB.ExecuteQuery(cmdtext);
        } catch (Exception ex) {
            RBS.MessageBox(context, "ERROR", "Select_Photo_Name : " + ex.toString());
            Log.e("ERROR", "Select_Photo_Name : " + ex.toString());
        }
        return cPhoto;
    }

    /**
     * Returns the highest photo Seq for the customer and sales number, or 0 if the query fails.
     */
    public static Integer MaxSeq_Photo(Context context, String xCustNo, String xSalesNo) {
        Integer Seq = 0;
        try {
            // MAX is an aggregate, so the query returns exactly one row even when the customer has
            // no photos.
            cmdtext = " SELECT MAX(Seq) AS SQ FROM CustomerPhoto WHERE CustNo = " + sqlText(xCustNo) + " AND SalesNo = " + sqlText(xSalesNo);
            Cursor cPhoto = SQLiteDB.ExecuteQuery(cmdtext);
            if (cPhoto.getCount()>0) {
                if (cPhoto.moveToFirst()) {
                    do {
                        Seq = cPhoto.getInt(cPhoto.getColumnIndex("SQ"));
                    } while (cPhoto.moveToNext());
                }
            }
        } catch (Exception ex) {
            RBS.MessageBox(context, "ERROR", "MaxSeq_Photo : " + ex.toString());
            Log.e("ERROR", "MaxSeq_Photo : " + ex.toString());
            Seq = 0;
        }
        return Seq;
    }

    /**
     * Deletes every photo row matching the customer, sales number and name through SQLiteDB's
     * delete helper, and returns its result, or false on an exception.
     */
    public static Boolean Delete_PhotoName(Context context, String xCustNo, String xSalesNo, String xPhotoName) {
        try {
            String xWhereClause = " CustNo = " + sqlText(xCustNo) + " AND SalesNo = " + sqlText(xSalesNo) + " AND PhotoName = " + sqlText(xPhotoName);
            // The WHERE clause is passed as text with each value already quoted and escaped by
            // sqlText.
            result = SQLiteDB.ExecuteNonQuery_Delete(context, "CustomerPhoto", xWhereClause);
        } catch (Exception ex) {
            RBS.MessageBox(context, "ERROR", "Delete_PhotoName : " + ex.toString());
            Log.e("ERROR", "Delete_PhotoName : " + ex.toString());
            result = false;
        }
        return result;
    }

    /**
     * Returns the ProvDesc of the last Province row for the code, or "" when there is no row or
     * the query fails.
     */
    public static String GetProvinceDesc(Context context, String iCode) {
        String re = "";

        try {
            cmdtext = " SELECT ProvDesc FROM Province WHERE ProvCode = " + sqlText(iCode);
            Cursor c = SQLiteDB.ExecuteQuery(cmdtext);
            c.moveToFirst();
            if (c.getCount()>0) {
                if (c.moveToFirst()) {
                    do {
                        re = c.getString(c.getColumnIndex("ProvDesc"));
                    } while (c.moveToNext());
                }
            } else {
                re = "";
            }
        } catch (Exception e) {
            Function.Msg(context,"ERROR", "ERROR IN GetProvinceDesc(Customer): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetProvinceDesc)(Customer): " + e.toString());
            e.printStackTrace();
            re = "";
        }
        return re;
    }

    /**
     * Returns the AmphurDesc of the last Amphur row for the code, or "" when there is no row or
     * the query fails.
     */
    public static String GetAmphurDesc(Context context, String iCode) {
        String re = "";

        try {
            cmdtext = " SELECT AmphurDesc FROM Amphur WHERE AmphurCode = " + sqlText(iCode);
            Cursor c = SQLiteDB.ExecuteQuery(cmdtext);
            c.moveToFirst();
            if (c.getCount()>0) {
                if (c.moveToFirst()) {
                    do {
                        re = c.getString(c.getColumnIndex("AmphurDesc"));
                    } while (c.moveToNext());
                }
            } else {
                re = "";
            }
        } catch (Exception e) {
            Function.Msg(context,"ERROR", "ERROR IN GetAmphurDesc(Customer): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(GetAmphurDesc)(Customer): " + e.toString());
            e.printStackTrace();
            re = "";
        }
        return re;
    }
}
