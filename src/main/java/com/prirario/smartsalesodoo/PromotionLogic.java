package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

// This file is one section of the PromotionLogic class. It holds the promotion routines that remove free items,
// refresh order detail before promotions apply, recalculate prices from price-list promotions, and sort
// promotion priorities.
public class PromotionLogic {

    /**
     * Undoes the free-goods lines of the order in Order.OrderNo. For an order whose type starts
     * with "VS", it first walks every row from SQLiteDB.SelectDetailFreeByPromotion and passes
     * that row's quantity to SQLiteDB.UpdateStockOnVan for the van in Sales.VanNo. It then calls
     * Order.DeleteDetailFreeByPromotion. The return value is whatever that call reports, or false
     * if anything before it threw; in that case the error is shown with Function.Msg and logged.
     */
    public static boolean Delete_FreeByPromotion(Context mContext) {
        boolean Result = false;

        try {
            // The free rows are read first, and the delete is called only after the whole cursor
            // has been walked, so the quantities come from the rows as they were before the
            // delete.
            Cursor cdsFree = SQLiteDB.SelectDetailFreeByPromotion(Order.OrderNo);

            // The count test and moveToFirst together guard the do-while, so an empty result never
            // enters the loop body. Order types not starting with "VS" skip the stock pass and go
            // straight to the delete. A null Order.OrderType throws here and ends in the catch
            // below with false.
            if(Order.OrderType.startsWith("VS") && cdsFree.getCount() > 0 && cdsFree.moveToFirst()){
                do{
                    Short Seq = (short)cdsFree.getInt(cdsFree.getColumnIndex("Seq"));
                    String ItemCode = cdsFree.getString(cdsFree.getColumnIndex("ItemCode"));
                    Integer OrderQty = cdsFree.getInt(cdsFree.getColumnIndex("OrderQty"));
                    String OrderNo = cdsFree.getString(cdsFree.getColumnIndex("FreeBy"));

                    //  Get Stock on Van
                    Products.GetProductSKU(mContext, ItemCode);
                    // GetProductSKU, called just above, fills the shared Products.SKU record for
                    // this item. Its OnhandQty is read here and handed over together with the van
                    // number, the item code, the free row's OrderQty and the flag true. Because
                    // Products.SKU is static, the value used always belongs to the item loaded on
                    // this row, not to an earlier one.
                    SQLiteDB.UpdateStockOnVan(mContext, true, Sales.VanNo, ItemCode, Products.SKU.OnhandQty, OrderQty);
                }while(cdsFree.moveToNext());
            }

            //  Delete
            Result = Order.DeleteDetailFreeByPromotion(mContext, Order.OrderNo);

        } catch (Exception e) {
            // On any exception the message is shown and logged and false is returned, even if some
            // stock updates had already been written before the failure.
            Function.Msg(mContext, "ERROR", "ERROR IN CODE(DeleteFreeByPromotion)(PromotionLogic): " + e.toString());
            Log.e("ERROR", "DeleteFreeByPromotion(PromotionLogic): " + e.toString());
            e.printStackTrace();
            Result = false;
        }

        return Result;
    }

    /**
     * Refreshes the money fields of every line returned by SQLiteDB.SelectDetail(OrderNo, false)
     * before promotions are applied. Each line's Amount and AmountOfTax are rounded to four
     * places, a VAT figure is computed from one of them by OrderLogic.Calculate_VAT_Product, and
     * Order.UpdateDetailBeforePromotion writes the rounded Amount as the net amount together with
     * that VAT and the rounded AmountOfTax. The result is that of the last update, true when there
     * are no lines, and false after an exception.
     */
    public static boolean Update_DetailBeforePromotion(Context mContext) {
        boolean Result = true;
        Log.i("BB","Update_DetailBeforePromotion");
        try {
            Cursor dsDetail = SQLiteDB.SelectDetail(Order.OrderNo, false);
            if(dsDetail.getCount() > 0 && dsDetail.moveToFirst()){
                // VatAmount is declared once outside the loop, but one of the two branches below
                // always reassigns it before use, so no value carries from one line to the next.
                Double VatAmount = 0.00;
                do{
                    Short Seq = (short)dsDetail.getInt(dsDetail.getColumnIndex("Seq"));
                    String ItemCode = dsDetail.getString(dsDetail.getColumnIndex("ItemCode"));
                    Double NetAmount = dsDetail.getDouble(dsDetail.getColumnIndex("Amount"));

                    String tax_id = dsDetail.getString(dsDetail.getColumnIndex("tax_id"));
                    String tax_price_include = dsDetail.getString(dsDetail.getColumnIndex("tax_price_include"));
                    Double tax_amount = dsDetail.getDouble(dsDetail.getColumnIndex("tax_amount"));

                    Double Factor6 = dsDetail.getDouble(dsDetail.getColumnIndex("Factor6"));
                    Double Factor7 = dsDetail.getDouble(dsDetail.getColumnIndex("Factor7"));
                    // Rounding happens before the VAT call, so the tax is worked on the same
                    // four-place figure that is written back to the line.
                    NetAmount = NumberFormat.format(NetAmount, 4);

                    Double NetAmountOfTax = dsDetail.getDouble(dsDetail.getColumnIndex("AmountOfTax"));
                    NetAmountOfTax = NumberFormat.format(NetAmountOfTax, 4);


                    // The AmountOfTax base is chosen only when Factor6 is exactly 1.00 and Factor7
                    // is greater than zero; Double.equals compares exact values. Example: Factor6
                    // 1.0 with Factor7 7 taxes NetAmountOfTax. Factor6 1.0 with Factor7 0, or
                    // Factor6 0.0 with any Factor7, taxes the line Amount instead.
                    if(Factor6.equals(1.00) && Factor7 > 0){
                        VatAmount = OrderLogic.Calculate_VAT_Product(NetAmountOfTax, tax_id, tax_price_include, tax_amount);
                    }
                    else{
                        VatAmount = OrderLogic.Calculate_VAT_Product(NetAmount, tax_id, tax_price_include, tax_amount);
                    }

                    // The VAT is rounded to four places as well, matching the precision of the
                    // amounts stored with it.
                    VatAmount = NumberFormat.format(VatAmount, 4);

                    Log.d("BB", "Seq : " + Seq);
                    Log.d("BB", "ItemCode : " + ItemCode);
                    Log.d("BB", "VatAmount : " + VatAmount);
                    Log.d("BB", "NetAmount : " + NetAmount);


                    // Result is replaced on every line, so an earlier failed update is hidden by a
                    // later success. The update is passed the same false flag that was used in the
                    // SelectDetail query above.
                    Result = Order.UpdateDetailBeforePromotion(mContext, Order.OrderNo, Seq, ItemCode, false, NetAmount, VatAmount, NetAmountOfTax);
                }while(dsDetail.moveToNext());
            }
        } catch (Exception e) {
            // Any exception shows and logs the error and returns false; lines already updated
            // before it keep their new values.
            Function.Msg(mContext, "ERROR", "ERROR IN CODE(Update_DetailBeforePromotion)(PromotionLogic): " + e.toString());
            Log.e("ERROR", "Update_DetailBeforePromotion(PromotionLogic): " + e.toString());
            e.printStackTrace();
            Result = false;
        }

        return Result;
    }

    /**
     * Applies "PPL" price-list promotions that Customer.UsePromotionPriceList allows. For each
     * promotion group it first checks the order's items against their minimum order quantities and
     * the group's MinimumSKU. It then finds the step reached by the summed quantity or big-unit
     * quantity and amount. Finally it rewrites Price, Amount, VAT, FreeBy and the budget codes on
     * every order line of the group's items for which Promotion.Get_PriceList returns a non-zero
     * price. It returns the result of the last Update_Detail_PPL, true if none ran, and false when
     * an item falls short of its minimum or an exception occurs.
     */
    public static boolean Promotion_PriceList(Context mContext) {
        boolean Result = true;
        String TypePPL = "PPL";
        Boolean CheckMinimumOrder = false;
        // Both keep their last values from one item and promotion to the next
        Integer QtyBigUnit = 0;
        String UnitCode = "";

        try {
            // The promotion groups come from SQLiteDB.SelectPromotionGroup with the "PPL" code and
            // the customer's flag; the outer loop runs once per group row.
            Cursor dsDetail = SQLiteDB.SelectPromotionGroup(TypePPL, Customer.UsePromotionPriceList);
            dsDetail.moveToFirst();

            // The count test and the second moveToFirst together guard the do-while. An empty
            // group list leaves Result true and returns without any change.
            if (dsDetail.getCount() > 0 && dsDetail.moveToFirst()) {
                do {
                    String PromCode = dsDetail.getString(dsDetail.getColumnIndex("PromCode"));
                    Integer MinimumSKU = dsDetail.getInt(dsDetail.getColumnIndex("MinimumSKU"));
                    Short DefaultUnit = (short) dsDetail.getInt(dsDetail.getColumnIndex("DefaultUnit"));
                    Short EqualPackSize = (short) dsDetail.getInt(dsDetail.getColumnIndex("EqualPackSize"));
                    // AllItem is compared with 1 below to choose between the all-item query and
                    // the query for the group's own PPL items; both queries take the promotion
                    // code and the order number.
                    Short AllItem = (short) dsDetail.getInt(dsDetail.getColumnIndex("AllItem"));

                    // These totals and flags are reset at the start of every promotion group, so
                    // one group's sums never count toward the next.
                    Integer countMinimumSKU = 0;
                    CheckMinimumOrder = false;
                    Integer SumTotalQtyBigUnit = 0;
                    Integer SumTotalQty = 0;
                    Double SumTotalAmount = 0.00;
                    Cursor dsGroupItem;

                    // Loop For Check Minimum Sum Item Qty = PromGroupItem
                    if (AllItem == 1) {
                        // Select All Item
                        dsGroupItem = SQLiteDB.Select_PromGroupItem_AllItem(PromCode, Order.OrderNo);
                    }else{
                        // Select Specific PPL Item
                        dsGroupItem = SQLiteDB.Select_PromGroupItem_PPL(PromCode, Order.OrderNo);
                    }

                    dsGroupItem.moveToFirst();

                    if (dsGroupItem.getCount() > 0 && dsGroupItem.moveToFirst()) {
                        do {
                            String ItemCode = dsGroupItem.getString(dsGroupItem.getColumnIndex("ItemCode"));
                            Integer MinimumOrder = dsGroupItem.getInt(dsGroupItem.getColumnIndex("MinimumOrder"));
                            Integer SumOrderQty = dsGroupItem.getInt(dsGroupItem.getColumnIndex("SumOrderQty"));
                            Double SumAmount = dsGroupItem.getDouble(dsGroupItem.getColumnIndex("SumAmount"));
                            // One item below its MinimumOrder ends the whole method at once with
                            // false. Groups after this one are not processed, and this group's
                            // lines are not changed. Example: MinimumOrder 12 with SumOrderQty 10
                            // returns false.
                            if(SumOrderQty < MinimumOrder){
                                return false;
                            }

                            CheckMinimumOrder = true;
                            // An item that meets its minimum but has a SumAmount of zero or less
                            // sets CheckMinimumOrder, yet adds nothing to countMinimumSKU or the
                            // totals, so it cannot help the group reach MinimumSKU.
                            if(SumAmount > 0){
                                countMinimumSKU += 1;
                                // With DefaultUnit set to 1, the quantity is also counted in the
                                // item's default unit. Both operands are ints, so the division
                                // truncates. Example: SumOrderQty 50 with a UnitFactor of 12.0
                                // gives 50 / 12 = 4 big units; a UnitFactor of 12.5 is first cut
                                // to 12 by intValue.
                                if (DefaultUnit.equals((short)1)) {
                                    //Find DefaultUnit
                                    Products.Get_DefaultUnit(mContext, ItemCode);
                                    Double UnitFactor = Products.UnitOfItem.UnitFactor;
                                    Integer bUnitFactor = UnitFactor.intValue();
                                    if(Products.UnitOfItem.IsRecord){
                                        QtyBigUnit = (SumOrderQty  / bUnitFactor);
                                    }
                                    SumTotalQtyBigUnit = SumTotalQtyBigUnit + QtyBigUnit;
                                }
                                SumTotalQty = SumTotalQty + SumOrderQty;
                                SumTotalAmount = SumTotalAmount + SumAmount;
                            }
                        } while (dsGroupItem.moveToNext());
                    }
                    // A group qualifies only when at least one item met its minimum and the number
                    // of items with a positive amount reaches MinimumSKU. Example: MinimumSKU 2
                    // with three items, two of them with positive amounts, gives countMinimumSKU 2
                    // and qualifies; with only one such item it does not.
                    if (CheckMinimumOrder && countMinimumSKU >= MinimumSKU) {
                        // Get_Budget loads the PPL budget codes into Promotion.Budget, and they
                        // are copied onto each rewritten line below. GetPromotionItem then loads
                        // Promotion.PromotionItem for this promotion code, and its IsRecord flag
                        // tells whether one was found.
                        Promotion.Get_Budget(mContext, TypePPL, Customer.UsePromotionPriceList);
                        Promotion.GetPromotionItem(mContext, TypePPL, Customer.UsePromotionPriceList, PromCode);
                        if (Promotion.PromotionItem.IsRecord) {
                            // The step is looked up by the big-unit total when DefaultUnit is 1,
                            // and otherwise by the piece total; both calls also pass the summed
                            // amount. The step found stays in Promotion.PromotionStep for the rest
                            // of this group.
                            if (DefaultUnit.equals((short)1)) {
                                //Find Step Qty and Amount With Big Qty Unit
                                Promotion.GetPromotionStepBigUnit(mContext, DefaultUnit, SumTotalQtyBigUnit, UnitCode, SumTotalAmount);
                            }
                            else {
                                //Find Step Qty and Amount With Qty Unit
                                Promotion.GetPromotionStep(mContext, SumTotalQty, SumTotalAmount);
                            }
                            // The second pass runs only when a step was found. It rewinds the same
                            // group-item cursor used for the minimum check, so it visits the same
                            // items in the same order.
                            if (Promotion.PromotionStep.IsRecord) {
                                dsGroupItem.moveToFirst();
                                if (dsGroupItem.getCount() > 0 && dsGroupItem.moveToFirst()) {
                                    do {
                                        String ItemCode = dsGroupItem.getString(dsGroupItem.getColumnIndex("ItemCode"));

                                        // A group item can have several order lines; all of them
                                        // are read from Select_Detail_PPL and handled one by one.
                                        Cursor dsOrderDetail = SQLiteDB.Select_Detail_PPL(Order.OrderNo, ItemCode);
                                        dsOrderDetail.moveToFirst();

                                        if (dsOrderDetail.getCount() > 0 && dsOrderDetail.moveToFirst()) {
                                            do {
                                                Short Seq = dsOrderDetail.getShort(dsOrderDetail.getColumnIndex("Seq"));
                                                ItemCode = dsOrderDetail.getString(dsOrderDetail.getColumnIndex("ItemCode"));
                                                Integer OrderQty = dsOrderDetail.getInt(dsOrderDetail.getColumnIndex("OrderQty"));
                                                UnitCode = dsOrderDetail.getString(dsOrderDetail.getColumnIndex("UnitCode"));
                                                Double UnitFactor = dsOrderDetail.getDouble(dsOrderDetail.getColumnIndex("UnitFactor"));
                                                Double Cost = dsOrderDetail.getDouble(dsOrderDetail.getColumnIndex("Cost"));
                                                Double Price = dsOrderDetail.getDouble(dsOrderDetail.getColumnIndex("Price"));
                                                Double Amount = dsOrderDetail.getDouble(dsOrderDetail.getColumnIndex("Amount"));
                                                String VatStatus = dsOrderDetail.getString(dsOrderDetail.getColumnIndex("VatStatus"));

                                                // The step's FreeItemCode1 is passed to
                                                // Get_PriceList together with the line's item and
                                                // unit code. The price returned replaces the line
                                                // price only when it is not exactly 0.00.
                                                Double NewPrice = Promotion.Get_PriceList(mContext, Promotion.PromotionStep.FreeItemCode1, ItemCode, UnitCode);

                                                // A zero result leaves the line exactly as it is
                                                // stored, and Result is not touched for it.
                                                if (NewPrice != 0.00) {
                                                    Price = NewPrice;
                                                    // OrderQty is an Integer and UnitFactor a Double, so
                                                    // the division is done in floating point and partial
                                                    // units are kept. Example: OrderQty 30, UnitFactor
                                                    // 12.0 and Price 150 give 2.5 × 150 = 375.
                                                    Amount = (OrderQty  / UnitFactor) * Price;
                                                    Double NetAmount = Amount;
                                                    // The net amount equals the new gross amount because
                                                    // no other discount is taken off here; the VAT is
                                                    // then worked from it with the line's VatStatus and
                                                    // Cost.
                                                    Double VatAmount = OrderLogic.Calculate_Vat(mContext, NetAmount, VatStatus, Cost);
                                                    // GetDetail loads the line's stored values into
                                                    // Order's static fields first. The assignments below
                                                    // then replace only the price, amount, tax, FreeBy
                                                    // and budget fields, and the argument-less
                                                    // Update_Detail_PPL is called with everything else
                                                    // as loaded.
                                                    Order.GetDetail(mContext, Order.OrderNo, Seq, ItemCode, false);
                                                    Order.Cost = Cost;
                                                    Order.Price = Price;
                                                    Order.Amount = Amount;
                                                    Order.NetAmount = NetAmount;
                                                    Order.VatAmount = VatAmount;
                                                    // FreeBy joins the step's PromType and FreeItemCode1
                                                    // with a pipe, so the line records which price list
                                                    // changed its price.
                                                    Order.FreeBy = Promotion.PromotionStep.PromType + "|" + Promotion.PromotionStep.FreeItemCode1;
                                                    Order.Budget.BudgetCode = Promotion.Budget.BudgetCode;
                                                    Order.Budget.AccountCode = Promotion.Budget.AccountCode;
                                                    Order.Budget.SubAccountCode = Promotion.Budget.SubAccountCode;
                                                    Order.Budget.CostCenterCode = Promotion.Budget.CostCenterCode;
                                                    // Result is overwritten on each line, so the method
                                                    // reports the last update's outcome, not whether all
                                                    // of them succeeded.
                                                    Result = SQLiteDB.Update_Detail_PPL();
                                                }

                                            } while (dsOrderDetail.moveToNext());
                                        }


                                    } while (dsGroupItem.moveToNext());
                                }
                            }
                        }
                    }
                } while (dsDetail.moveToNext());
            }

        } catch (Exception e) {
            // An exception at any point shows and logs the error and returns false; lines already
            // updated before it keep their new prices.
            Function.Msg(mContext, "ERROR", "ERROR IN CODE(Promotion_PriceList)(PromotionLogic): " + e.toString());
            Log.e("ERROR", "Promotion_PriceList(PromotionLOgic): " + e.toString());
            e.printStackTrace();
            Result = false;
        }

        return Result;
    }

    /**
     * Ranks the four promotion kinds by their priority numbers, higher number first, and returns
     * their codes in that order: "DCI" for DiscItem_P, "DCG" for DiscGroup_P, "FRI" for FreeItem_P
     * and "FRG" for FreeGroup_P. The nested branches choose the first, second and third places,
     * and the last slot takes the code left over. Equal numbers are settled by which comparisons
     * in each branch use >= and which use >. Example: DCI 1, DCG 3, FRI 3, FRG 2 gives DCG, FRI,
     * FRG, DCI.
     */
    public static String[] Sort_Priority(Context mContext, Short DiscItem_P, Short DiscGroup_P, Short FreeItem_P, Short FreeGroup_P){
        String[] sortP = new String[4];
        try{

            /*
            ********************** Find First Priority **********************
            */

            // Case DiscItem_P Is First Priority
            if (DiscItem_P >= DiscGroup_P && DiscItem_P >= FreeItem_P && DiscItem_P >= FreeGroup_P){
                // DCI takes first place whenever its number is at least as large as each of the
                // other three, so a tie with any of them goes to DCI.
                sortP[0] = "DCI";
                // Case DiscGroup_P Is Second Priority
                if (DiscGroup_P >= FreeItem_P && DiscGroup_P >= FreeGroup_P){
                    sortP[1] = "DCG";
                    // Case FreeItem_P Is Third Priority
                    if (FreeItem_P >= FreeGroup_P){
                        sortP[2] = "FRI";
                        sortP[3] = "FRG";
                    }
                    // Case FreeGroup_P Is Third Priority
                    else{
                        sortP[2] = "FRG";
                        sortP[3] = "FRI";
                    }
                }
                // Case FreeItem_P Is Second Priority
                else if (FreeItem_P >= DiscGroup_P && FreeItem_P >= FreeGroup_P){
                    sortP[1] = "FRI";
                    // Case DiscGroup_P Is Third Priority
                    if (DiscGroup_P >= FreeGroup_P){
                        sortP[2] = "DCG";
                        sortP[3] = "FRG";
                    }
                    // Case FreeGroup_P Is Third Priority
                    else{
                        sortP[2] = "FRG";
                        sortP[3] = "DCG";
                    }
                }
                // Case FreeGroup_P Is Second Priority
                else if (FreeGroup_P >= DiscGroup_P && FreeGroup_P >= FreeItem_P){
                    sortP[1] = "FRG";
                    // Case DiscGroup_P Is Third Priority
                    if (DiscGroup_P >= FreeItem_P){
                        sortP[2] = "DCG";
                        sortP[3] = "FRI";
                    }
                    // Case FreeItem_P Is Third Priority
                    else{
                        sortP[2] = "FRI";
                        sortP[3] = "DCG";
                    }
                }
            }
            // Case DiscGroup_P Is First Priority
            else if (DiscGroup_P > DiscItem_P && DiscGroup_P >= FreeItem_P && DiscGroup_P >= FreeGroup_P){
                // DCG is first only when strictly greater than DCI, since a tie with DCI was
                // already given to DCI above; ties with FRI or FRG still go to DCG.
                sortP[0] = "DCG";
                // Case DiscItem_P Is Second Priority
                if (DiscItem_P >= FreeItem_P && DiscItem_P >= FreeGroup_P){
                    sortP[1] = "DCI";
                    // Case FreeItem_P Is Third Priority
                    if (FreeItem_P >= FreeGroup_P){
                        sortP[2] = "FRI";
                        sortP[3] = "FRG";
                    }
                    // Case FreeGroup_P Is Third Priority
                    else{
                        sortP[2] = "FRG";
                        sortP[3] = "FRI";
                    }
                }
                // Case FreeItem_P Is Second Priority
                else if (FreeItem_P >= DiscItem_P && FreeItem_P >= FreeGroup_P){
                    sortP[1] = "FRI";
                    // Case DiscItem_P Is Third Priority
                    if (DiscItem_P >= FreeGroup_P){
                        sortP[2] = "DCI";
                        sortP[3] = "FRG";
                    }
                    // Case FreeGroup_P Is Third Priority
                    else{
                        sortP[2] = "FRG";
                        sortP[3] = "DCI";
                    }
                }
                // Case FreeGroup_P Is Second Priority
                else if (FreeGroup_P >= DiscItem_P && FreeGroup_P >= FreeItem_P){
                    sortP[1] = "FRG";
                    // Case DiscItem_P Is Third Priority
                    if (DiscItem_P >= FreeItem_P){
                        sortP[2] = "DCI";
                        sortP[3] = "FRI";
                    }
                    // Case FreeItem_P Is Third Priority
                    else{
                        sortP[2] = "FRI";
                        sortP[3] = "DCI";
                    }
                }
            }
            // Case FreeItem_P is First Priority
            else if (FreeItem_P >= DiscItem_P && FreeItem_P >= DiscGroup_P && FreeItem_P >= FreeGroup_P){
                // FRI reaches this test only after the DCI and DCG tests failed, and it is first
                // when at least as large as every other number. Example: DCI 2, DCG 2, FRI 4, FRG
                // 4 puts FRI first, FRG second, DCI third and DCG fourth.
                sortP[0] = "FRI";
                // Case DiscItem_P Is Second Priority
                if (DiscItem_P >= DiscGroup_P && DiscItem_P >= FreeGroup_P){
                    sortP[1] = "DCI";
                    // Case DiscGroup_P Is Third Priority
                    if (DiscGroup_P >= FreeGroup_P){
                        sortP[2] = "DCG";
                        sortP[3] = "FRG";
                    }
                    // Case FreeGroup_P Is Third Priority
                    else{
                        sortP[2] = "FRG";
                        sortP[3] = "DCG";
                    }
                }
                // Case DiscGroup_P Is Second Priority
                else if (DiscGroup_P > DiscItem_P && DiscGroup_P >= FreeGroup_P){
                    sortP[1] = "DCG";
                    // Case DiscItem_P Is Third Priority
                    if (DiscItem_P >= FreeGroup_P){
                        sortP[2] = "DCI";
                        sortP[3] = "FRG";
                    }
                    // Case FreeGroup_P Is Third Priority
                    else{
                        sortP[2] = "FRG";
                        sortP[3] = "DCI";
                    }
                }
                // Case FreeGroup_P Is Second Priority
                else if (FreeGroup_P >= DiscItem_P && FreeGroup_P >= DiscGroup_P){
                    sortP[1] = "FRG";
                    // Case DiscItem_P Is Third Priority
                    if (DiscItem_P >= DiscGroup_P){
                        sortP[2] = "DCI";
                        sortP[3] = "DCG";
                    }
                    // Case DiscGroup_P Is Third Priority
                    else{
                        sortP[2] = "DCG";
                        sortP[3] = "DCI";
                    }
                }
            }
            // Case FreeGroup_P is First Priority
            else if (FreeGroup_P > FreeItem_P && FreeGroup_P >= DiscItem_P && FreeGroup_P >= DiscGroup_P){
                // FRG comes first when it is strictly greater than FRI and at least as large as
                // DCI and DCG; a tie with FRI was already given to FRI above.
                sortP[0] = "FRG";
                // Case DiscItem_P Is Second Priority
                if (DiscItem_P >= FreeItem_P && DiscItem_P >= DiscGroup_P){
                    sortP[1] = "DCI";
                    // Case FreeItem_P Is Third Priority
                    if (FreeItem_P >= DiscGroup_P){
                        // With FRG first and DCI second, equal FRI and DCG numbers put FRI third.
                        // This is the reverse of the DCI-first branch, where DCG wins the same
                        // tie.
                        sortP[2] = "FRI";
                        sortP[3] = "DCG";
                    }
                    // Case DiscGroup_P Is Third Priority
                    else{
                        sortP[2] = "DCG";
                        sortP[3] = "FRI";
                    }
                }
                // Case DiscGroup_P Is Second Priority
                else if (DiscGroup_P > DiscItem_P && DiscGroup_P >= FreeItem_P){
                    sortP[1] = "DCG";
                    // Case DiscItem_P Is Third Priority
                    if (DiscItem_P >= FreeItem_P){
                        sortP[2] = "DCI";
                        sortP[3] = "FRI";
                    }
                    // Case FreeItem_P Is Third Priority
                    else{
                        sortP[2] = "FRI";
                        sortP[3] = "DCI";
                    }
                }
                // Case FreeItem_P Is Second Priority
                else if (FreeItem_P >= DiscItem_P && FreeItem_P >= DiscGroup_P){
                    sortP[1] = "FRI";
                    // Case DiscItem_P Is Third Priority
                    if (DiscItem_P >= DiscGroup_P){
                        sortP[2] = "DCI";
                        sortP[3] = "DCG";
                    }
                    // Case DiscGroup_P Is Third Priority
                    else{
                        sortP[2] = "DCG";
                        sortP[3] = "DCI";
                    }
                }
            }

        }catch (Exception ex){
            Function.Msg(mContext, "ERROR", "ERROR IN CODE(Sort_Priority)(PromotionLogic): " + ex.toString());
            Log.e("ERROR", "Sort_Priority(PromotionLogic): " + ex.toString());
            ex.printStackTrace();

            // If anything above throws, for example when a null priority is unboxed for a
            // comparison, the error is shown and logged. The default order DCI, DCG, FRI, FRG is
            // then returned, overwriting any slots already filled.
            sortP[0] = "DCI";
            sortP[1] = "DCG";
            sortP[2] = "FRI";
            sortP[3] = "FRG";
        }
        // Each combination of the four numbers matches exactly one path through the comparisons,
        // and each path fills all four slots, so the array never comes back with a null entry.
        return sortP;
    }


    /**
     * Works out the discount for the promotion item already loaded in Promotion.PromotionItem, for
     * a given total quantity and amount, and stores it in Promotion.PromotionDisc instead of
     * returning it. It first adds up the fixed DiscBaht amounts over the step rows from
     * SQLiteDB.SelectPromotionStep. It then adds up to three chained percentage levels taken from
     * Promotion.PromotionStep. Callers read AllDisc, DiscBaht, DiscPerAmt, the level rates and
     * Point from Promotion.PromotionDisc right after the call.
     */
    public static void Promotion_StepDiscount (Context ctx, Integer Qty, Double Amount){
        //DECLAREVARIABLES
        final String procName = "Promotion_StepDiscount";
        Cursor dsStep;
        Integer TempQty = Qty;
        Double TempAmount = Amount;
        Double DiscBaht = 0.0;
        Double oDiscBaht = 0.0;
        Double DiscLevel1 = 0.0;
        Double DiscLevel2 = 0.0;
        Double DiscLevel3 = 0.0;
        Integer BreakQty = 0;
        double BreakUnitFactor = 0.0;
        //ENDREGION
        try {
            Log.d("BB", procName + " -> TempQty= " + TempQty);
            Log.d("BB", procName + " -> TempAmount= " + TempAmount);
            // The step rows for the given quantity and amount are walked in cursor order. TempQty
            // and TempAmount hold what is still left to match, so each row only sees what earlier
            // rows did not use.
            dsStep = SQLiteDB.SelectPromotionStep(Qty, Amount);
            dsStep.moveToFirst();
            if (dsStep.getCount() > 0) {
                if (dsStep.moveToFirst()) {
                    do {
                        // DiscBaht is overwritten with each row's value; the running fixed
                        // discount is kept in oDiscBaht, which becomes the final DiscBaht when a
                        // step is found below.
                        DiscBaht = dsStep.getDouble(dsStep.getColumnIndex("DiscBaht"));
                        Log.d("BB", "Promotionlogic -> DiscBaht1= " + DiscBaht);
                        // For quantity breaks, the unit divisor is 1 piece unless the promotion
                        // type is "DCI", in which case the step row's factor column supplies it.
                        if ("Q".equals(Promotion.PromotionItem.BreakBy.toUpperCase())) {
                            BreakQty = dsStep.getInt(dsStep.getColumnIndex("BreakQty"));
                            dsStep.getString(dsStep.getColumnIndex("BreakUnitCode"));
                            BreakUnitFactor = 1.0;
                            if (Promotion.PromotionItem.PromType.equals("DCI")) {
                                BreakUnitFactor = dsStep.getDouble(dsStep.getColumnIndex("factor"));
                            }
                            Log.d("BB", "Promotionlogic -> BreakUnitFactor == " + BreakUnitFactor);
                            Log.d("BB", "Promotionlogic -> PromotionItem.PerPC == " + Promotion.PromotionItem.PerPC);
                            // Per-piece promotions multiply the whole quantity by the first row's
                            // DiscBaht. With the big-unit price setting "1", the quantity is first
                            // turned into big units in floating point. Example: TempQty 30,
                            // BreakUnitFactor 12 and DiscBaht 5 give 30 / 12 × 5 = 12.5; without
                            // the setting the result is 30 × 5 = 150.
                            if (Promotion.PromotionItem.PerPC.shortValue() == 1) {
                                if (RBS.Use_Price_Base_on_BigUnit.equals("1")) {
                                    oDiscBaht = Math.abs(TempQty / BreakUnitFactor) * DiscBaht;
                                } else {
                                    oDiscBaht = TempQty * DiscBaht;
                                }
                                // Per-piece discount is taken from the first step only
                                break;
                            } else {
                                // When the promotion is not per piece but the big-unit setting is
                                // on, the row's DiscBaht is shared out per BreakQty and applied
                                // per big unit, and the loop stops after the first row. Example:
                                // TempQty 24, BreakUnitFactor 12, DiscBaht 30 and BreakQty 2 give
                                // 2 × 15 = 30.
                                if (RBS.Use_Price_Base_on_BigUnit.equals("1")) {
                                    oDiscBaht = Math.abs(TempQty / BreakUnitFactor) * Math.abs(DiscBaht / BreakQty);
                                    break;
                                } else {
                                    // Otherwise the break is counted in pieces. ConvertQty is
                                    // BreakQty times the unit factor cut to an int, iRound counts
                                    // whole breaks by integer division, and only the leftover
                                    // quantity is offered to the next row. Example: TempQty 50,
                                    // BreakQty 2 and factor 12 give ConvertQty 24 and iRound 2,
                                    // add 2 × DiscBaht, and leave 2 pieces.
                                    Integer ConvertQty = (int) (BreakQty * BreakUnitFactor);
                                    if (TempQty >= ConvertQty) {
                                        Integer iRound = Math.abs(TempQty / ConvertQty);
                                        oDiscBaht += iRound * DiscBaht;
                                        TempQty -= iRound * ConvertQty;
                                    }
                                }
                            }
                        } else if ("A".equals(Promotion.PromotionItem.BreakBy.toUpperCase())) {
                            // Amount breaks work the same way on money: each whole multiple of
                            // BreakAmt earns DiscBaht once, and the remainder moves on. Example:
                            // TempAmount 2500, BreakAmt 1000 and DiscBaht 50 give iRound 2, add
                            // 100, and leave 500 for the next row.
                            Double BreakAmt = dsStep.getDouble(dsStep.getColumnIndex("BreakAmt"));
                            if (TempAmount >= BreakAmt) {
                                Integer iRound = (int) Math.abs(TempAmount / BreakAmt);
                                oDiscBaht += iRound * DiscBaht;
                                TempAmount -= iRound * BreakAmt;
                            }
                        } else {
                            // Any BreakBy value other than "Q" or "A" resets the running fixed
                            // discount to 0 on every row.
                            oDiscBaht = 0.0;
                        }
                    } while (dsStep.moveToNext());
                }
            }
            // The percentage levels come from Promotion.PromotionStep, which this call reloads for
            // the full Qty and Amount, not the leftovers from the loop.
            Promotion.GetPromotionStep(ctx, Qty, Amount);
            if (Promotion.PromotionStep.IsRecord) {
                // DiscFor "B" takes the fixed discount off first and then applies the three
                // percentages one after another, each on what is left. Example: Amount 1000,
                // DiscBaht 100 and levels 10, 5 and 0 give 90, then (1000 − 100 − 90) × 5% = 40.5,
                // then 0.
                if ("B".equals(Promotion.PromotionItem.DiscFor.toUpperCase())) {
                    DiscBaht = oDiscBaht;
                    DiscLevel1 = ((Amount - DiscBaht) * Promotion.PromotionStep.DiscPerLevel1 / 100);
                    DiscLevel2 = ((Amount - DiscBaht - DiscLevel1) * Promotion.PromotionStep.DiscPerLevel2 / 100);
                    DiscLevel3 = ((Amount - DiscBaht - DiscLevel1 - DiscLevel2) * Promotion.PromotionStep.DiscPerLevel3 / 100);
                } else if ("P".equals(Promotion.PromotionItem.DiscFor.toUpperCase())) {
                    DiscLevel1 = (Amount * Promotion.PromotionStep.DiscPerLevel1 / 100);
                    DiscLevel2 = ((Amount - DiscLevel1) * Promotion.PromotionStep.DiscPerLevel2 / 100);
                    DiscLevel3 = ((Amount - DiscLevel1 - DiscLevel2) * Promotion.PromotionStep.DiscPerLevel3 / 100);
                    DiscBaht = oDiscBaht;
                }
            }
            Log.d("BB", "Promotionlogic -> DiscBaht2= " + DiscBaht);
            // AllDisc is the fixed part plus the three level amounts, rounded to four places. When
            // no step is found, or DiscFor is neither "B" nor "P", the three level amounts stay 0.
            Double allDisc = DiscBaht + DiscLevel1 + DiscLevel2 + DiscLevel3;
            Promotion.PromotionDisc.AllDisc = NumberFormat.format(allDisc, 4);
            Promotion.PromotionDisc.DiscBaht = DiscBaht;
            // The DiscLevel fields of PromotionDisc receive the step's percentages, not the
            // computed amounts; the amounts appear only in the DiscPerAmt sum. The routines that
            // share a discount over lines take money from DiscPerAmt and DiscBaht and copy
            // DiscLevel1 to DiscLevel3 as rates.
            Promotion.PromotionDisc.DiscLevel1 = Promotion.PromotionStep.DiscPerLevel1;
            Promotion.PromotionDisc.DiscLevel2 = Promotion.PromotionStep.DiscPerLevel2;
            Promotion.PromotionDisc.DiscLevel3 = Promotion.PromotionStep.DiscPerLevel3;
            Promotion.PromotionDisc.DiscPerAmt = NumberFormat.format((DiscLevel1 + DiscLevel2 + DiscLevel3), 4);
            // Point is copied from the step as loaded by the GetPromotionStep call above.
            Promotion.PromotionDisc.Point = Promotion.PromotionStep.Point;
        } catch (Exception e) {
            // An exception skips all the assignments above, so Promotion.PromotionDisc keeps
            // whatever an earlier call left in it, and the caller is not told because the method
            // returns nothing.
            Function.Msg(ctx, "ERROR", "ERROR IN CODE(" + procName + ")(PromotionLogic): " + e.toString());
            Log.e("ERROR", procName + "(PromotionLogic): " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Applies item discount ("DCI") promotions to the current order. It returns the sum of AllDisc
     * over every item whose promotion and step were found, or 0.0 after an error. For each item
     * row from Order.Select_for_DCI, it loads the promotion by SuperSKU (falling back to ItemCode)
     * and computes the step discount. It shares that discount over the item's order lines,
     * recomputes their net amount and VAT, saves each line, and then adds any free goods the step
     * gives.
     */
    public static double Promotion_Discount_Item(Context ctx, Boolean DiscGroup, Boolean FreeItem, Boolean FreeGroup) {
        //region DECLAREVARIABLES
        final String methodName = "PromotionLogic.Promotion_Discount_Item : ";
        double iDiscAmount = 0.0;
        Double AmountOfTax = 0.0;
        double AvgDisc = 0.0;
        Double AvgDiscBaht = 0.0;
        Double AvgDiscPerAmt = 0.0;
        double NetAmount = 0.0;
        double NetAmountOfTax = 0.0;
        double VatAmount = 0.0;
        //endregion

        try {
            // The DCI budget is loaded once before the loop, and the same Promotion.Budget codes
            // are copied onto every line this method updates.
            Promotion.Get_Budget(ctx, "DCI", Customer.UseDiscPromotionItem);

            // The item rows to check come from Order.Select_for_DCI, with the three flags passed
            // through unchanged. Each row's OrderQty and Amount are used as the totals for the
            // whole item.
            Cursor cItem = Order.Select_for_DCI(ctx, Order.OrderNo, DiscGroup, FreeItem, FreeGroup);
            if (cItem.getCount() > 0) {
                if (cItem.moveToFirst()) {
                    do {
                        String SuperSKU = cItem.getString(cItem.getColumnIndex("SuperSKU"));
                        Double Factor6 = cItem.getDouble(cItem.getColumnIndex("Factor6"));
                        String ItemCode = cItem.getString(cItem.getColumnIndex("ItemCode"));
                        Integer SumOrderQty = cItem.getInt(cItem.getColumnIndex("OrderQty"));
                        Double SumAmount = cItem.getDouble(cItem.getColumnIndex("Amount"));
                        String VatStatus = cItem.getString(cItem.getColumnIndex("VatStatus"));
                        // A row without a SuperSKU uses its own ItemCode as the promotion key.
                        // Only an empty string is tested; a null SuperSKU throws and ends in the
                        // catch with 0.0.
                        if (SuperSKU.equals("")) {
                            SuperSKU = ItemCode;
                        }

                        Log.d("BB", "ItemCode : " + ItemCode);
                        Log.d("BB", "SuperSKU : " + SuperSKU);

                        // PromotionItem is loaded per item, so the BreakBy, DiscFor and PromType
                        // read further down always belong to this item's promotion.
                        Promotion.GetPromotionItem(ctx, "DCI", Customer.UseDiscPromotionItem, SuperSKU);
                        if (Promotion.PromotionItem.IsRecord) {
                            //GET STEP DISCOUNT
                            Promotion.GetPromotionStep(ctx, SumOrderQty, SumAmount);
                            // The step is looked up only to decide whether to go on.
                            // Promotion_StepDiscount looks it up again with the same totals and
                            // fills Promotion.PromotionDisc.
                            if (Promotion.PromotionStep.IsRecord) {
                                //CALCULATE STEP DISCOUNT
                                Promotion_StepDiscount(ctx, SumOrderQty, SumAmount);
                                // The item's whole AllDisc is added to the return value before its
                                // lines are touched, so the total does not depend on how the line
                                // updates turn out.
                                iDiscAmount += Promotion.PromotionDisc.AllDisc;
                                // All order lines of the item are read, and the item discount is
                                // shared out over them in proportion to amount or quantity.
                                Cursor cDetail = Order.Select_Detail(ctx, Order.OrderNo, ItemCode);
                                if (cDetail.getCount() > 0) {
                                    if (cDetail.moveToFirst()) {
                                        short Seq = 0;
                                        String tax_price_include = "";
                                        do {
                                            Seq = (short) cDetail.getInt(cDetail.getColumnIndex("Seq"));
                                            ItemCode = cDetail.getString(cDetail.getColumnIndex("ItemCode"));
                                            Integer OrderQty = cDetail.getInt(cDetail.getColumnIndex("OrderQty"));
                                            Double Amount1 = cDetail.getDouble(cDetail.getColumnIndex("Amount"));
                                            String tax_id1 = cDetail.getString(cDetail.getColumnIndex("tax_id"));
                                            tax_price_include = cDetail.getString(cDetail.getColumnIndex("tax_price_include"));
                                            Double tax_amount1 = cDetail.getDouble(cDetail.getColumnIndex("tax_amount"));
                                            // Quantity break with DiscFor "P": the percentage part
                                            // is shared by amount and the fixed part by quantity,
                                            // and the two shares are added. Example: DiscPerAmt
                                            // 60, SumAmount 600 and a line Amount of 200 give 20;
                                            // DiscBaht 30, SumOrderQty 30 and a line OrderQty of
                                            // 10 add 10, so AvgDisc is 30.
                                            if ("Q".equals(Promotion.PromotionItem.BreakBy.toUpperCase())) {
                                                if ("P".equals(Promotion.PromotionItem.DiscFor.toUpperCase())) {
                                                    AvgDisc = Promotion.PromotionDisc.DiscPerAmt / SumAmount * Amount1;
                                                    AvgDiscPerAmt = Promotion.PromotionDisc.DiscPerAmt / SumAmount * Amount1;
                                                    AvgDiscBaht = 0.0;
                                                    Log.d("BB", "Q->P->PromotionDisc.DiscPerAmt : " + Promotion.PromotionDisc.DiscPerAmt);
                                                    Log.d("BB", "Q->P->AvgDisc : " + AvgDisc);
                                                    Log.d("BB", "Q->P->AvgDiscBaht : " + AvgDiscBaht);
                                                    Log.d("BB", "Q->P->AvgDiscPerAmt : " + AvgDiscPerAmt);
                                                    AvgDisc += Promotion.PromotionDisc.DiscBaht / SumOrderQty.intValue() * OrderQty.intValue();
                                                    AvgDiscBaht = Promotion.PromotionDisc.DiscBaht / SumOrderQty.intValue() * OrderQty.intValue();
                                                    Log.d("BB", "Q->P->AvgDisc 2 : " + AvgDisc);
                                                    Log.d("BB", "Q->P->AvgDiscBaht 2 : " + AvgDiscBaht);
                                                } else {
                                                    AvgDisc = Promotion.PromotionDisc.DiscBaht / SumOrderQty.intValue() * OrderQty.intValue();
                                                    AvgDiscBaht = Promotion.PromotionDisc.DiscBaht / SumOrderQty.intValue() * OrderQty.intValue();
                                                    AvgDisc += Promotion.PromotionDisc.DiscPerAmt / SumAmount * Amount1;
                                                    AvgDiscPerAmt = Promotion.PromotionDisc.DiscPerAmt / SumAmount * Amount1;
                                                    Log.d("BB", "Q->B->PromotionDisc.DiscPerAmt : " + Promotion.PromotionDisc.DiscPerAmt);
                                                    Log.d("BB", "Q->B->AvgDisc : " + AvgDisc);
                                                    Log.d("BB", "Q->B->AvgDiscPerAmt : " + AvgDiscPerAmt);
                                                    Log.d("BB", "Q->B->AvgDiscBaht : " + AvgDiscBaht);
                                                }
                                            } else {
                                                // Amount breaks share every part by the line's
                                                // amount. Example: AllDisc 90, SumAmount 900 and a
                                                // line Amount of 300 give AvgDisc 30, with DiscBaht
                                                // and DiscPerAmt shared in the same proportion.
                                                AvgDisc = Promotion.PromotionDisc.AllDisc / SumAmount * Amount1;
                                                AvgDiscBaht = Promotion.PromotionDisc.DiscBaht / SumAmount * Amount1;
                                                AvgDiscPerAmt = Promotion.PromotionDisc.DiscPerAmt / SumAmount * Amount1;
                                                Log.d("BB", "A->AvgDisc : " + AvgDisc);
                                                Log.d("BB", "A->AvgDiscBaht : " + AvgDiscBaht);
                                                Log.d("BB", "A->AvgDiscPerAmt : " + AvgDiscPerAmt);
                                            }

                                            // The net amount is the stored Amount less this line's
                                            // share, rounded to four places before the VAT is
                                            // worked from it.
                                            NetAmount = Amount1 - AvgDisc;
                                            NetAmount = NumberFormat.format(NetAmount, 4);
                                            VatAmount = OrderLogic.Calculate_VAT_Product(NetAmount, tax_id1, tax_price_include, tax_amount1);
                                            VatAmount = NumberFormat.format(VatAmount, 4);
                                            // GetDetail loads the line's stored values into Order,
                                            // so the assignments below overwrite only the
                                            // discount, points, net, tax, FreeBy and budget
                                            // fields; the argument-less UpdateDetailItemPromotion
                                            // then saves the line.
                                            Order.GetDetail(ctx, Order.OrderNo, Seq, ItemCode, false);
                                            Order.ItemDisc = AvgDisc;
                                            Order.DiscLevel1 = Promotion.PromotionDisc.DiscLevel1;
                                            Order.DiscLevel2 = Promotion.PromotionDisc.DiscLevel2;
                                            Order.DiscLevel3 = Promotion.PromotionDisc.DiscLevel3;
                                            Order.ItemDiscPerAmt = AvgDiscPerAmt;
                                            Order.ItemDiscBaht = AvgDiscBaht;
                                            Order.ItemPoint = Promotion.PromotionDisc.Point;
                                            Order.NetAmount = NetAmount;
                                            // Factor6 comes from the item row, not from this order
                                            // line, so every line of the item takes the same
                                            // branch. With 1.0, NetAmountOfTax becomes the loaded
                                            // AmountOfTax less the share and the stored VatAmount
                                            // is kept. Otherwise NetAmountOfTax is 0 and the new
                                            // VAT replaces the stored one.
                                            if (Factor6.equals(1.0)) {
                                                NetAmountOfTax = Order.AmountOfTax;
                                                NetAmountOfTax -= AvgDisc;
                                            } else {
                                                NetAmountOfTax = 0.0;
                                                Order.VatAmount = VatAmount;
                                            }
                                            // FreeBy is set to the promotion type, so the line
                                            // records which kind of promotion discounted it.
                                            Order.FreeBy = Promotion.PromotionItem.PromType;
                                            Order.NetAmountOfTax = NetAmountOfTax;
                                            Order.Budget.BudgetCode = Promotion.Budget.BudgetCode;
                                            Order.Budget.AccountCode = Promotion.Budget.AccountCode;
                                            Order.Budget.SubAccountCode = Promotion.Budget.SubAccountCode;
                                            Order.Budget.CostCenterCode = Promotion.Budget.CostCenterCode;
                                            Boolean UpdateDetail = SQLiteDB.UpdateDetailItemPromotion(ctx);
                                        } while (cDetail.moveToNext());
                                    }
                                }
                                // Once the lines are updated, Promotion_StepFree adds free goods
                                // for the same item totals, still reading this item's
                                // PromotionItem.
                                Boolean FreeItemResult = Promotion_StepFree(ctx, SumOrderQty, SumAmount);
                            }
                        }
                    }
                    while (cItem.moveToNext());
                }
            }
            // Returns the summed AllDisc of every discounted item, or 0.0 if no item matched both
            // a promotion and a step.
            return iDiscAmount;
        } catch (Exception e) {
            Function.Msg(ctx, "ERROR", methodName + e.toString());
            Log.e("ERROR", methodName + e.toString());
            e.printStackTrace();
            // Any exception returns 0.0, even though lines saved before it keep their new
            // discounts.
            return 0.0;
        }
    }

    /**
     * Promotion logic for applying promotion rules to order items.
     */
        /**
         * Adds the free items of a promotion group to the current order and, for van sales, deducts them from the van stock
         * @param context Context
         * @param iStepNo Step number
         * @param iGroupCode Group code
         * @param iFreeQty Free quantity
         * @param iFreeUnitCode Free unit code
         * @param iFreeUnitFactor Free unit factor
         * @param iFreeGLAccount GL Account for free items
         * @return Boolean - true if successful, false if error occurred
         */
    public static boolean Promotion_StepFreeGroup(Context context, Integer iStepNo, String iGroupCode, Integer iFreeQty, String iFreeUnitCode, Double iFreeUnitFactor, String iFreeGLAccount) {
            // Declare Initial State
            Boolean IsCheckVanStock = false; try {
                // Declare Initial State
                Integer OrderSeqNo = 0;
                // intSeq is recomputed from Order.GetMaxSeqOrder before each insert, so every free
                // line gets the sequence number after the highest one, including any line saved
                // just before it.
                Integer intSeq = 0;
                // TempFreeQty is the free quantity still to be handed out across the group's
                // items. It falls after each saved line, so later items only receive what earlier
                // ones left.
                Integer use_FreeQty = 0; Boolean IsUseFreeQty = false; Integer TempFreeQty = iFreeQty;
                Boolean FOUND = false;
                // The all-item flag is looked up but not used: the group's own item list is always read
                Promotion.Get_PromGroup_AllItem(context, iGroupCode);
                Boolean IsGroupAllItem = false;
                // Search for the group code
                Cursor dsFreeGroup;
                if (IsGroupAllItem) {
                    dsFreeGroup = SQLiteDB.Select_PromotionGroupItem_AllItem(iGroupCode);
                } else {
                    // The group's own item list drives the loop, and each item in it may receive
                    // part of the free quantity.
                    dsFreeGroup = SQLiteDB.Select_PromotionGroupItem(iGroupCode);
                }
            dsFreeGroup.moveToFirst();
            if (dsFreeGroup.getCount() > 0){
                if (dsFreeGroup.moveToFirst()) {
                    do {
                        String FreeItemCode = dsFreeGroup.getString(dsFreeGroup.getColumnIndex("ItemCode"));
                        Log.i("bDD", "FreeItemCode=" + FreeItemCode);
                        // Check Stock on Van
                        if (Order.OrderType.startsWith("VS")) {
                            // For orders whose type starts with "VS", an item can only give what
                            // is on the van. Example: 10 still owed with OnhandQty 4 gives 4 now
                            // and leaves 6 for the next item, while no van record or zero stock
                            // gives nothing. Other order types offer the whole remaining quantity
                            // to the first item; once that line is saved, nothing is left for the
                            // rest.
                            StockOnVan.Get_StockOnVan(context, Sales.VanNo, FreeItemCode);
                            if (StockOnVan.StockOnVanRecord.IsRecord) {
                                if (StockOnVan.StockOnVanRecord.OnhandQty > 0) {
                                    if (TempFreeQty > StockOnVan.StockOnVanRecord.OnhandQty) {
                                        IsUseFreeQty = true;
                                        use_FreeQty = StockOnVan.StockOnVanRecord.OnhandQty;
                                    }else{
                                        IsUseFreeQty = false;
                                        use_FreeQty = TempFreeQty;
                                    }
                                } else {
                                    IsUseFreeQty = false;
                                    use_FreeQty = 0;
                                }
                            } else {
                                IsUseFreeQty = false;
                                use_FreeQty = 0;
                            }
                        } else {
                            IsUseFreeQty = false;
                            use_FreeQty = TempFreeQty;
                        }
                        // A zero quantity writes no line for this item and leaves TempFreeQty
                        // unchanged for the next one.
                        if (use_FreeQty > 0) {
                            Products.GetProductSKU(context, FreeItemCode);
                            // The unit is looked up by factor 1. When none is found, the line
                            // falls back to unit "PC" with factor 1 so it can still be saved.
                            Products.GetUnitOfItemByUnitFactor(context, FreeItemCode, 1D);
                            if (Products.UnitOfItem.IsRecord == false) {
                                Products.UnitOfItem.UnitCode = "PC";
                                Products.UnitOfItem.UnitFactor = Double.parseDouble("1");
                            }
                            // Get MaxSeqOrder
                            intSeq = Order.GetMaxSeqOrder(context, Order.OrderNo);
                            // Insert free group item
                            intSeq = intSeq + 1;
                            // The static Order fields are filled as a new line. Every money,
                            // discount and tax field is set to zero, so no value left in Order
                            // from an earlier line is saved with the free line.
                            Order.IsRecord2 = false;
                            Order.OrderNo2 = Order.OrderNo;
                            Order.Seq = intSeq.shortValue();
                            Order.ItemCode = FreeItemCode;
                            Order.IsFree = 1;
                            Order.Cost = Products.SKU.Cost;
                            // Price keeps the unit's price while Amount, VatAmount and NetAmount
                            // are zero, so the line carries no charge.
                            Order.Price = Products.UnitOfItem.UnitPrice;
                            Order.PackSize = Products.UnitOfItem.UOM_Factor.intValue();
                            Order.UnitCode = Products.UnitOfItem.UnitCode;
                            Order.UnitFactor = Products.UnitOfItem.UnitFactor;
                            Order.OrderQty = use_FreeQty;
                            Order.Amount = 0D;
                            Order.ItemDisc = 0D;
                            Order.ItemDiscBaht = 0D;
                            Order.ItemDiscPerAmt = 0D;
                            Order.DiscLevel1 = 0D;
                            Order.DiscLevel2 = 0D;
                            Order.DiscLevel3 = 0D;
                            Order.AvgShopTypeDisc = 0D;
                            Order.AvgCustDisc = 0D;
                            Order.AvgDiscBaht = 0D;
                            Order.AvgDiscPer = 0D;
                            Order.WhsCode = Sales.WhsCode;
                            Order.VatAmount = 0D;
                            Order.NetAmount = 0D;
                            // FreeBy carries the group code and FlagFree "FG". The FreeByProm
                            // fields copy the promotion held in Promotion.PromotionItem, so the
                            // caller must have loaded or set it before this call.
                            Order.FreeBy = iGroupCode;
                            Order.Selected = 0;
                            Order.FlagFree = "FG"; // Free Group
                            Order.FreeByPromType = Promotion.PromotionItem.PromType;
                            Order.FreeByPromNo = Promotion.PromotionItem.PromNo;
                            Order.FreeByPromCode = Promotion.PromotionItem.PromCode;
                            Order.FreeByStepNo = iStepNo;
                            Order.GLAccount = iFreeGLAccount;
                            Order.OrderType = Order.OrderType;
                            Order.AvgGroupDisc = 0D;
                            Order.GroupDiscLevel1 = 0D;
                            Order.GroupDiscLevel2 = 0D;
                            Order.GroupDiscLevel3 = 0D;
                            Order.GroupDiscPerAmt = 0D;
                            Order.GroupDiscBaht = 0D;
                            Order.FreeItemDisc = 0D;
                            Order.FreeItemDiscBaht = 0D;
                            Order.FreeItemDiscPerAmt = 0D;
                            Order.FreeDiscLevel1 = 0D;
                            Order.FreeDiscLevel2 = 0D;
                            Order.FreeDiscLevel3 = 0D;
                            Order.FreeAvgGroupDisc = 0D;
                            Order.FreeGroupDiscLevel1 = 0D;
                            Order.FreeGroupDiscLevel2 = 0D;
                            Order.FreeGroupDiscLevel3 = 0D;
                            Order.FreeGroupDiscPerAmt = 0D;
                            Order.FreeGroupDiscBaht = 0D;
                            Order.Budget.BudgetCode = Promotion.Budget.BudgetCode;
                            Order.Budget.AccountCode = Promotion.Budget.AccountCode;
                            Order.Budget.SubAccountCode = Promotion.Budget.SubAccountCode;
                            Order.Budget.CostCenterCode = Promotion.Budget.CostCenterCode;
                            // FreeGroupDiscLevel1 is given the full free quantity passed in,
                            // replacing the 0 set a few lines above; because this is the last
                            // assignment before the save, it is the value written.
                            Order.FreeGroupDiscLevel1 = Double.parseDouble(iFreeQty.toString());
                            // Save
                            Boolean Result = SQLiteDB.SaveDetail(context);
                            Log.i("byDD", "FreeGroup>>Order.FreeByPromType = "
                                    + Promotion.PromotionItem.PromType + ",Order.FreeByPromNo = "
                                    + Promotion.PromotionItem.PromNo + ",Order.FreeByPromCode = "
                                    + Promotion.PromotionItem.PromCode + ",Order.ItemCode = "
                                    + FreeItemCode + ",Order.OrderQty = "
                                    + Order.OrderQty + ",Order.IsFree = 1");
                            if (Result) {
                                // Save finished, Update Stock on Van
                                if (Order.OrderType.startsWith("VS")) {
                                    // The van record is reloaded and its on-hand quantity lowered
                                    // by the saved quantity. PackSize is forced to 1 and BFQty to
                                    // 0 before Save_StockOnVan writes it.
                                    StockOnVan.Get_StockOnVan(context, Sales.VanNo, FreeItemCode);
                                    StockOnVan.StockOnVanRecord.PackSize = 1;
                                    StockOnVan.StockOnVanRecord.BFQty = 0;
                                    StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;
                                    Result = SQLiteDB.Save_StockOnVan(context);
                                    Log.i("byDD", "FreeGroup>>Save finished result=" + Result
                                            + ",Order.FreeByPromType = "
                                            + Promotion.PromotionItem.PromType + ",Order.FreeByPromNo = "
                                            + Promotion.PromotionItem.PromNo + ",Order.FreeByPromCode = "
                                            + Promotion.PromotionItem.PromCode + ",Order.ItemCode = "
                                            + FreeItemCode + ",Order.IsFree = 1");
                                }
                                // The remainder is reduced by what was actually saved, so the next
                                // group item is offered only the rest.
                                TempFreeQty = TempFreeQty - Order.OrderQty;
                            }
                        }
                    } while (dsFreeGroup.moveToNext());
                }
            }
                // True is returned whenever the loop finishes, even if no free line could be
                // written.
                return true;
            } catch (Exception e) {
                Function.Msg(context, "ERROR", "ERROR IN CODE(Promotion_StepFreeGroup)(PromotionLogic): " + e.toString());
                Log.e("ERROR", "Promotion_StepFreeGroup(PromotionLogic): " + e.toString());
                e.printStackTrace();
                return false;
            }
        }

    /**
     * Works out free goods for the current promotion and writes them to the order. It reads and writes
     * shared static state held in Promotion, Order, Products, StockOnVan and Sales, so the caller must
     * load the promotion and order header first.
     */
	// Walks the promotion steps reached by the quantity or amount and writes the free items to the order.
	// Returns the result of the last save.
	public static boolean Promotion_StepFree(Context cContext, Integer TotalQty, Double TotalAmt){
		// result is set only by the single-item saves and stock writes below, so a run that adds
		// only group goods, or saves nothing, returns false.
		boolean result=false;
		Cursor dsStep;
		try{
			Short fFreeGroup;
			
			Integer iSeq;
			Integer iRound=0;
			Integer iFreeQty=1;
			Double fFree_factor=1.0;
			String fFreeItemCode="";
			String fFreeUnitCode="";
			String fFreeGLAccount="";
			Cursor cProductUnit = null;
			
			boolean lFreeOverOnhand = false;
			Boolean Promotion_StepFree = false;
			boolean lUseFreeItemCode = false;
			Integer TempQty=TotalQty;
			Integer TempFreeQty=0;
			Double TempAmount=TotalAmt;
			Double BreakStep=0.0;
			// The step rows for the totals are walked in cursor order. TempQty and TempAmount
			// carry what is left after each row's whole breaks.
			dsStep = SQLiteDB.SelectPromotionStep(TotalQty,TotalAmt);
			if (dsStep.getCount() > 0) {
				if (dsStep.moveToFirst()) {
					do {
						Integer StepNo = dsStep.getInt(dsStep.getColumnIndex("Step")) ;
						Integer BreakQty = dsStep.getInt(dsStep.getColumnIndex("BreakQty"));
						Double BreakAmt = dsStep.getDouble(dsStep.getColumnIndex("BreakAmt"));
						// BreakStep is the value recorded as FreeByStepNo on each free line. It is
						// the break quantity for quantity promotions, the break amount for amount
						// promotions, and the step number otherwise. Its intValue drops any
						// fraction, so a BreakAmt of 1500.75 is stored as 1500.
						if("Q".equals(Promotion.PromotionItem.BreakBy.toUpperCase())){
							BreakStep=(double)BreakQty;
						}else{
							if("A".equals(Promotion.PromotionItem.BreakBy.toUpperCase()) ){
								BreakStep=BreakAmt;
							}else{
								BreakStep=(double)StepNo;		
							}
						}
						
						// The quantity break is counted in pieces as BreakQty times the row's
						// factor, cut to an int. Example: BreakQty 2 and factor 12 give BreakQty1
						// 24.
						Double BreakUnitFactor = dsStep.getDouble(dsStep.getColumnIndex("factor"));
						Integer BreakQty1=(int)(BreakQty.intValue()*BreakUnitFactor);
						fFreeGroup = dsStep.getShort(dsStep.getColumnIndex("FreeGroup"));
						// All four free-item slots of the row are copied into the static records
						// Promotion.FreeItem1 to FreeItem4, replacing those of the previous row.
						Promotion.FreeItem1.ItemCode = dsStep.getString(dsStep.getColumnIndex("FreeItemCode1"));
						Promotion.FreeItem1.Qty = dsStep.getInt(dsStep.getColumnIndex("FreeQty1")) ;
						Promotion.FreeItem1.UnitCode = dsStep.getString(dsStep.getColumnIndex("FreeUnitCode1")) ;
						Promotion.FreeItem1.UnitFactor = dsStep.getDouble(dsStep.getColumnIndex("FreeUnitFactor1")) ;
						Promotion.FreeItem1.GLAccount = dsStep.getString(dsStep.getColumnIndex("GLAccount1")) ;
						Promotion.FreeItem2.ItemCode = dsStep.getString(dsStep.getColumnIndex("FreeItemCode2")) ;	
						Promotion.FreeItem2.Qty = dsStep.getInt(dsStep.getColumnIndex("FreeQty2")) ;
						Promotion.FreeItem2.UnitCode = dsStep.getString(dsStep.getColumnIndex("FreeUnitCode2")) ;
						Promotion.FreeItem2.UnitFactor = dsStep.getDouble(dsStep.getColumnIndex("FreeUnitFactor2")) ;
						Promotion.FreeItem2.GLAccount = dsStep.getString(dsStep.getColumnIndex("GLAccount2")) ;
						Promotion.FreeItem3.ItemCode = dsStep.getString(dsStep.getColumnIndex("FreeItemCode3")) ;	
						Promotion.FreeItem3.Qty = dsStep.getInt(dsStep.getColumnIndex("FreeQty3")) ;
						Promotion.FreeItem3.UnitCode = dsStep.getString(dsStep.getColumnIndex("FreeUnitCode3")) ;
						Promotion.FreeItem3.UnitFactor = dsStep.getDouble(dsStep.getColumnIndex("FreeUnitFactor3")) ;
						Promotion.FreeItem3.GLAccount = dsStep.getString(dsStep.getColumnIndex("GLAccount3")) ;
						Promotion.FreeItem4.ItemCode = dsStep.getString(dsStep.getColumnIndex("FreeItemCode4")) ;	
						Promotion.FreeItem4.Qty = dsStep.getInt(dsStep.getColumnIndex("FreeQty4")) ;
						Promotion.FreeItem4.UnitCode = dsStep.getString(dsStep.getColumnIndex("FreeUnitCode4")) ;
						Promotion.FreeItem4.UnitFactor = dsStep.getDouble(dsStep.getColumnIndex("FreeUnitFactor4")) ;
						Promotion.FreeItem4.GLAccount = dsStep.getString(dsStep.getColumnIndex("GLAccount4")) ;						
						// For quantity breaks, iRound counts whole breaks by integer division and
						// only the leftover moves on. Example: TempQty 60 and BreakQty1 24 give
						// iRound 2 and leave 12; a TempQty of 20 gives no free goods for this row.
						if("Q".equals(Promotion.PromotionItem.BreakBy.toUpperCase())){
							if(TempQty >= BreakQty1){
								iRound = Math.abs(TempQty/ BreakQty1) ;
								TempQty = TempQty - (iRound * BreakQty1) ;
								Promotion_StepFree = true;
								Log.d("BB","Promotion_StepFree>>Q>>TempQty="+TempQty);
								Log.d("BB","Promotion_StepFree>>Q>>BreakQty="+BreakQty1);
								Log.i("byDD", "Promotion_StepFree>>Q>>iRound="+iRound);
							}else{
								Promotion_StepFree = false;
							}	
						}else if("A".equals(Promotion.PromotionItem.BreakBy.toUpperCase())){
								// For amount breaks, whole multiples of BreakAmt set iRound and
								// the rest is carried to the next row. Example: TempAmount 2500
								// and BreakAmt 1000 give iRound 2 and leave 500.
								if(TempAmount >= BreakAmt){
								iRound = (int)Math.abs(TempAmount/ BreakAmt) ;
								TempAmount = TempAmount - (iRound * BreakAmt) ;		
								Promotion_StepFree = true;	
								Log.i("byDD", "Promotion_StepFree>>A>>iRound="+iRound);
							}else{
							Promotion_StepFree = false;
							}
						}
						// Both flags are reset for each row. lUseFreeItemCode becomes true as soon
						// as a slot is handled, and slots 2 to 4 are tried only while it is false.
						// A later slot therefore acts as a fallback when an earlier slot has no
						// item code or no van stock.
						lFreeOverOnhand = false;
						lUseFreeItemCode = false;
						// A FreeGroup value of 1 means slot 1 holds a promotion group code. Its
						// quantity times iRound is handed to Promotion_StepFreeGroup, which shares
						// it over the group's items.
						if(fFreeGroup == 1){
							if(!Promotion.FreeItem1.ItemCode.toString().equals("") && !Promotion.FreeItem1.ItemCode.isEmpty()) {								
								if(Promotion_StepFree){ 
									iFreeQty = Promotion.FreeItem1.Qty * iRound;
									
									Log.i("byDD", "Promotion_StepFree>>Group="+fFreeGroup+">>FreeItem1.ItemCode="+Promotion.FreeItem1.ItemCode+">>FreeItem1.Qty="+Promotion.FreeItem1.Qty+">>iRound="+iRound+">>FreeQty="+iFreeQty);
									Promotion_StepFreeGroup(cContext,StepNo,Promotion.FreeItem1.ItemCode,iFreeQty,Promotion.FreeItem1.UnitCode,Promotion.FreeItem1.UnitFactor,Promotion.FreeItem1.GLAccount);
									
								}
							}
							// A group step gives no single free items
							continue;
						}else{		
							if(!Promotion.FreeItem1.ItemCode.toString().equals("") && !Promotion.FreeItem1.ItemCode.isEmpty()) {	
								Log.i("byDD", "Promotion_StepFree>>ItemCode1= "+fFreeGroup+">>FreeItem1.ItemCode"+Promotion.FreeItem1.ItemCode);
								if(Promotion_StepFree){
									// The free quantity is the slot quantity times the number of
									// whole breaks. Example: FreeQty1 3 with iRound 2 gives 6.
									iFreeQty = Promotion.FreeItem1.Qty * iRound;
									// For orders whose type starts with "VS", the quantity is
									// capped at the van's on-hand stock. Over the stock, the
									// quantity is cut to OnhandQty, the slot details are copied
									// into the fFree fields, a message is shown and
									// lFreeOverOnhand is set. No van record, or no stock, sets the
									// quantity to 0 and leaves lUseFreeItemCode false, so slot 2
									// is tried next.
									if (Order.OrderType.startsWith("VS")) {
										StockOnVan.Get_StockOnVan(cContext, Sales.VanNo, Promotion.FreeItem1.ItemCode);
										if(StockOnVan.StockOnVanRecord.IsRecord) {
											if(StockOnVan.StockOnVanRecord.OnhandQty> 0) {
												if(iFreeQty > StockOnVan.StockOnVanRecord.OnhandQty) {
													lFreeOverOnhand = true;
													lUseFreeItemCode = true;
													fFreeItemCode=Promotion.FreeItem1.ItemCode;
													iFreeQty=StockOnVan.StockOnVanRecord.OnhandQty;
													fFreeUnitCode=Promotion.FreeItem1.UnitCode;
													fFree_factor=Promotion.FreeItem1.UnitFactor;
													fFreeGLAccount=Promotion.FreeItem1.GLAccount;
													// The message includes the item code and the capped
													// quantity that can still be given.
													Function.Msg(cContext, "FreeOverStock", "สินค้า " + Promotion.FreeItem1.ItemCode + " สามารถแถมได้เพียง " + iFreeQty.toString() + " ชิ้น.!!!");
												}else{
													lFreeOverOnhand = false;
													lUseFreeItemCode = true;
												}	
											}else {
												iFreeQty=0;
												Function.Msg(cContext, "NoStockFree1", "ไม่สามารถแถมสินค้า " + Promotion.FreeItem1.ItemCode + " ได้.!!!");
												
											}
												
										}else {
											iFreeQty=0;
											Function.Msg(cContext, "NoStockFree1", "ไม่สามารถแถมสินค้า " + Promotion.FreeItem1.ItemCode + " ได้.!!!");
											
										}	
										
									}else{
										// Orders of other types use the full quantity and mark
										// slot 1 as handled.
										lFreeOverOnhand = false;
										lUseFreeItemCode = true;
									}									
									// Both branches read the unit rows for the free item and start
									// TempFreeQty at the quantity to give. When the stock was
									// exceeded, fFreeItemCode holds the same code as slot 1.
									if(iFreeQty>0){
										if(lFreeOverOnhand){
											Products.GetProductSKU(cContext, fFreeItemCode);
											cProductUnit = SQLiteDB.SelectUnitOfItemByUnitFactor(fFreeItemCode,(double)iFreeQty);
											TempFreeQty=iFreeQty;
										}else{
											Log.i("Normal", "FreeQty = " + iFreeQty);
											Products.GetProductSKU(cContext, Promotion.FreeItem1.ItemCode);
											cProductUnit = SQLiteDB.SelectUnitOfItemByUnitFactor(Promotion.FreeItem1.ItemCode,(double)iFreeQty);
											TempFreeQty=iFreeQty;
										}
										try{
											cProductUnit.moveToFirst();
											
											if (cProductUnit.getCount() > 0) {
												if (cProductUnit.moveToFirst()) {
													// Each unit row is a chance to write one free line
													// for what is still owed. The line's unit comes from
													// GetUnitOfItemByUnitFactor for the remaining
													// quantity, not from the row's own columns.
													do {
														String pUnitCode = cProductUnit.getString(cProductUnit.getColumnIndex("UnitCode"));
														Double pUnitFactor = Double.valueOf(cProductUnit.getDouble(cProductUnit.getColumnIndex("UnitFactor")));
														Double pUnitPrice = Double.valueOf(cProductUnit.getDouble(cProductUnit.getColumnIndex("UnitPrice")));
													
														if (TempFreeQty > 0) {
															Products.GetUnitOfItemByUnitFactor(cContext, Promotion.FreeItem1.ItemCode,(double)TempFreeQty);
															if (Products.UnitOfItem.IsRecord) {
																// The sequence number is the current maximum plus
																// one, read again for every insert.
																iSeq = Order.GetMaxSeqOrder(cContext,Order.OrderNo) + 1;
																Order.IsRecord2 = false;
																Order.OrderNo2 = Order.OrderNo;
																Order.Seq = iSeq.shortValue();
																Order.ItemCode = Promotion.FreeItem1.ItemCode;
																Order.IsFree = 1;
																Order.Cost = Products.SKU.Cost;
																Order.Price = Products.UnitOfItem.UnitPrice;
																Order.PackSize = Products.UnitOfItem.UOM_Factor.intValue();
																Order.UnitCode = Products.UnitOfItem.UnitCode;
																Order.UnitFactor = Products.UnitOfItem.UnitFactor;																
																
																// The free quantity is stored in whole units of the
																// unit found. Example: TempFreeQty 30 with
																// UOM_Factor 12 gives OrderQtyCS 2 and OrderQty 24,
																// leaving 6 for a later unit row. The division is
																// done in floating point, and the int cast drops the
																// fraction.
																Order.OrderQtyCS = (int)Math.abs(TempFreeQty/(double)Products.UnitOfItem.UOM_Factor);
																Order.OrderQty = (int)(Order.OrderQtyCS*Products.UnitOfItem.UOM_Factor);
																Order.Amount = 0.0;
																Order.ItemDisc = 0.0;
																Order.ItemDiscBaht = 0.0;
																Order.ItemDiscPerAmt = 0.00;
																Order.DiscLevel1 = 0.0;
																Order.DiscLevel2 = 0.0;
																Order.DiscLevel3 = 0.0;
																Order.AvgShopTypeDisc = 0.00;
																Order.AvgCustDisc = 0.0;
																Order.AvgDiscBaht = 0.0;
																Order.AvgDiscPer = 0.00;
																Order.WhsCode = Sales.WhsCode;
																Order.VatAmount = 0.0;
																Order.NetAmount = 0.00;
																// FreeBy stores the number of whole breaks as text,
																// and FreeByStepNo stores the BreakStep chosen
																// above.
																Order.FreeBy = iRound.toString();
																Order.Selected = 0;
																Order.FlagFree = "";
																Order.FreeByPromType = Promotion.PromotionItem.PromType;
																Order.FreeByPromNo = Promotion.PromotionItem.PromNo;
																Order.FreeByPromCode = Promotion.PromotionItem.PromCode;
																Order.FreeByStepNo = BreakStep.intValue();
																Order.GLAccount = Promotion.FreeItem1.GLAccount;
																Order.OrderType = Order.OrderType;
																Order.AvgGroupDisc = 0.00;
																Order.GroupDiscLevel1 = 0.00;
																Order.GroupDiscLevel2 = 0.00;
																Order.GroupDiscLevel3 = 0.00;
																Order.GroupDiscPerAmt = 0.00;
																Order.GroupDiscBaht = 0.00;
																Order.FreeItemDisc = 0.00;
																Order.FreeItemDiscBaht = 0.00;
																Order.FreeItemDiscPerAmt = 0.00;
																Order.FreeDiscLevel1 = 0.00;
																Order.FreeDiscLevel2 = 0.00;
																Order.FreeDiscLevel3 = 0.00;
																Order.FreeAvgGroupDisc = 0.00;
																Order.FreeGroupDiscLevel1 = 0.00;
																Order.FreeGroupDiscLevel2 = 0.00;
																Order.FreeGroupDiscLevel3 = 0.00;
																Order.FreeGroupDiscPerAmt = 0.00;
																Order.FreeGroupDiscBaht = 0.00;
																Order.Budget.BudgetCode = Promotion.Budget.BudgetCode;
																Order.Budget.AccountCode = Promotion.Budget.AccountCode;
																Order.Budget.SubAccountCode = Promotion.Budget.SubAccountCode;
																Order.Budget.CostCenterCode = Promotion.Budget.CostCenterCode;
																
																// Stock and TempFreeQty change only after a
																// successful save. For "VS" orders, result ends up
																// holding the stock save's outcome.
																result = SQLiteDB.SaveDetail(cContext);
																if (result) {
																	if (Order.OrderType.startsWith("VS")) {
																		StockOnVan.Get_StockOnVan(cContext, Sales.VanNo, Promotion.FreeItem1.ItemCode);
																		// The van stock is reloaded for the item, then
																		// lowered by the saved quantity, with PackSize taken
																		// from the SKU and BFQty forced to 0.
																		StockOnVan.StockOnVanRecord.PackSize = Products.SKU.PackSize;
																		StockOnVan.StockOnVanRecord.BFQty = 0;
																		StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;
																		result = SQLiteDB.Save_StockOnVan(cContext);
																	}
																	TempFreeQty = TempFreeQty - Order.OrderQty;
																}	
															}
														}
													} while (cProductUnit.moveToNext());
												}
											}
										}catch (Exception e) {
											// A failure while writing slot 1 lines is shown and
											// logged here without stopping the step loop; the
											// message text differs only by lFreeOverOnhand.
											Function.Msg(cContext, "ERROR", (lFreeOverOnhand ? "ERROR IN CODE(SelectUnitOfItemByUnitFactor)(PromotionLogic): " : "ERROR IN CODE(SelectUnitOfItemByUnitFactor FreeItemCode)(PromotionLogic): ") + e.toString());
											Log.e("ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor FreeItemCode 1)(PromotionLogic): " + e.toString());
											e.printStackTrace();
										}
									}
								}					
							}
						}
						// Slot 2 is considered only when slot 1 did not set lUseFreeItemCode.
						if(!lUseFreeItemCode) {
							if(!Promotion.FreeItem2.ItemCode.toString().equals("") && !Promotion.FreeItem2.ItemCode.isEmpty()) {								
								Log.i("byDD", "Promotion_StepFree>>ItemCode2= "+fFreeGroup+">>FreeItem2.ItemCode"+Promotion.FreeItem2.ItemCode);
								
								if(Promotion_StepFree){
									// Slot 2 repeats the slot 1 rules for quantity and van stock,
									// with its own item code and message keys.
									iFreeQty = Promotion.FreeItem2.Qty * iRound;									
									if (Order.OrderType.startsWith("VS")) {
										StockOnVan.Get_StockOnVan(cContext, Sales.VanNo, Promotion.FreeItem2.ItemCode);
										if(StockOnVan.StockOnVanRecord.IsRecord) {
											if(StockOnVan.StockOnVanRecord.OnhandQty> 0) {
												if(iFreeQty > StockOnVan.StockOnVanRecord.OnhandQty) {
													lFreeOverOnhand = true;
													Function.Msg(cContext, "FreeOverStock", "สินค้า " + Promotion.FreeItem2.ItemCode + " สามารถแถมได้เพียง " + StockOnVan.StockOnVanRecord.OnhandQty.toString() + " ชิ้น.!!!");
													fFreeItemCode=Promotion.FreeItem2.ItemCode;
													iFreeQty=StockOnVan.StockOnVanRecord.OnhandQty;
													fFreeUnitCode=Promotion.FreeItem2.UnitCode;
													fFree_factor=Promotion.FreeItem2.UnitFactor;
													fFreeGLAccount=Promotion.FreeItem2.GLAccount;
													lUseFreeItemCode = true;
												}else{
													lFreeOverOnhand = false;
													lUseFreeItemCode = true;
												}	
											}else {
												iFreeQty=0;
												Function.Msg(cContext, "NoStockFree2", "ไม่สามารถแถมสินค้า " + Promotion.FreeItem2.ItemCode + " ได้.!!!");
											}						
										}else {
											iFreeQty=0;
											Function.Msg(cContext, "NoStockFree2", "ไม่สามารถแถมสินค้า " + Promotion.FreeItem2.ItemCode + " ได้.!!!");
										}
									}else{
										lFreeOverOnhand = false;
										lUseFreeItemCode = true;
									}
									if(iFreeQty>0){
										if(lFreeOverOnhand){
											Products.GetProductSKU(cContext, fFreeItemCode);
											cProductUnit = SQLiteDB.SelectUnitOfItemByUnitFactor(fFreeItemCode,(double)iFreeQty);
											TempFreeQty=iFreeQty;
										}else{
												// When the stock is enough, slot 2 writes a single
												// line in the slot's own UnitCode, found with
												// GetUnitOfItem, and stores the quantity as
												// computed, without splitting it into whole units as
												// slot 1 does.
												Products.GetProductSKU(cContext, Promotion.FreeItem2.ItemCode);
												Products.GetUnitOfItem(cContext, Promotion.FreeItem2.ItemCode, Promotion.FreeItem2.UnitCode);									
												iSeq = Order.GetMaxSeqOrder(cContext,Order.OrderNo) + 1;
												Order.IsRecord2 = false;
												Order.OrderNo2 = Order.OrderNo;
												Order.Seq = iSeq.shortValue();
												Order.ItemCode = Promotion.FreeItem2.ItemCode;
												Order.IsFree = 1;
												Order.Cost = Products.SKU.Cost;
												Order.Price = Products.UnitOfItem.UnitPrice;
												Order.PackSize = Products.UnitOfItem.UOM_Factor.intValue();
												Order.UnitCode = Products.UnitOfItem.UnitCode;												
												Order.UnitFactor = Products.UnitOfItem.UnitFactor;
												Order.OrderQty = iFreeQty;
												Order.Amount = 0.0;
												Order.ItemDisc = 0.0;
												Order.ItemDiscBaht = 0.0;
												Order.ItemDiscPerAmt = 0.00;
												Order.DiscLevel1 = 0.0;
												Order.DiscLevel2 = 0.0;
												Order.DiscLevel3 = 0.0;
												Order.AvgShopTypeDisc = 0.00;
												Order.AvgCustDisc = 0.0;
												Order.AvgDiscBaht = 0.0;
												Order.AvgDiscPer = 0.00;
												Order.WhsCode = Sales.WhsCode;
												Order.VatAmount = 0.0;
												Order.NetAmount = 0.00;
												Order.FreeBy = iRound.toString();
												Order.Selected = 0;
												Order.FlagFree = "";
												Order.FreeByPromType = Promotion.PromotionItem.PromType;
												Order.FreeByPromNo = Promotion.PromotionItem.PromNo;
												Order.FreeByPromCode = Promotion.PromotionItem.PromCode;
												Order.FreeByStepNo = BreakStep.intValue();
												Order.GLAccount = Promotion.FreeItem2.GLAccount;
												Order.OrderType = Order.OrderType;
												Order.AvgGroupDisc = 0.00;
												Order.GroupDiscLevel1 = 0.00;
												Order.GroupDiscLevel2 = 0.00;
												Order.GroupDiscLevel3 = 0.00;
												Order.GroupDiscPerAmt = 0.00;
												Order.GroupDiscBaht = 0.00;
												Order.FreeItemDisc = 0.00;
												Order.FreeItemDiscBaht = 0.00;
												Order.FreeItemDiscPerAmt = 0.00;
												Order.FreeDiscLevel1 = 0.00;
												Order.FreeDiscLevel2 = 0.00;
												Order.FreeDiscLevel3 = 0.00;
												Order.FreeAvgGroupDisc = 0.00;
												Order.FreeGroupDiscLevel1 = 0.00;
												Order.FreeGroupDiscLevel2 = 0.00;
												Order.FreeGroupDiscLevel3 = 0.00;
												Order.FreeGroupDiscPerAmt = 0.00;
												Order.FreeGroupDiscBaht = 0.00;
												Order.Budget.BudgetCode = Promotion.Budget.BudgetCode;
												Order.Budget.AccountCode = Promotion.Budget.AccountCode;
												Order.Budget.SubAccountCode = Promotion.Budget.SubAccountCode;
												Order.Budget.CostCenterCode = Promotion.Budget.CostCenterCode;
												
												result = SQLiteDB.SaveDetail(cContext);
												if (result) {
													if (Order.OrderType.startsWith("VS")) {
														StockOnVan.Get_StockOnVan(cContext, Sales.VanNo, Promotion.FreeItem2.ItemCode);
														StockOnVan.StockOnVanRecord.PackSize = Products.SKU.PackSize;
														StockOnVan.StockOnVanRecord.BFQty = 0;
														StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;
														result = SQLiteDB.Save_StockOnVan(cContext);
													}
												}
										}
										// When the stock limit applied, the capped quantity is
										// written in the unit found for it by factor. OrderQty
										// takes the whole remainder, so after the first successful
										// save TempFreeQty reaches 0 and the remaining unit rows
										// write nothing.
										if(lFreeOverOnhand){
												try{
														cProductUnit.moveToFirst();
														
														if (cProductUnit.getCount() > 0) {
															if (cProductUnit.moveToFirst()) {
																do {
																	String pUnitCode = cProductUnit.getString(cProductUnit.getColumnIndex("UnitCode"));
																	Double pUnitFactor = cProductUnit.getDouble(cProductUnit.getColumnIndex("UnitFactor"));
																	Double pUnitPrice = cProductUnit.getDouble(cProductUnit.getColumnIndex("UnitPrice"));
																
																	if (TempFreeQty > 0) {
																		// fFreeItemCode and fFreeGLAccount were set from
																		// slot 2 above, so this lookup and the line saved
																		// below use the slot 2 item and GL account.
																		Products.GetUnitOfItemByUnitFactor(cContext, fFreeItemCode,(double)TempFreeQty);
																		if (Products.UnitOfItem.IsRecord) {
																			iSeq = Order.GetMaxSeqOrder(cContext,Order.OrderNo) + 1;
																			Order.IsRecord2 = false;
																			Order.OrderNo2 = Order.OrderNo;
																			Order.Seq = iSeq.shortValue();
																			Order.ItemCode = fFreeItemCode;
																			Order.IsFree = 1;
																			Order.Cost = Products.SKU.Cost;
																			Order.Price = Products.UnitOfItem.UnitPrice;
																			Order.PackSize = Products.UnitOfItem.UOM_Factor.intValue();
																			Order.UnitCode = Products.UnitOfItem.UnitCode;
																			Order.UnitFactor = Products.UnitOfItem.UnitFactor;
																			
																			Order.OrderQty = TempFreeQty;
																			Order.Amount = 0.0;
																			Order.ItemDisc = 0.0;
																			Order.ItemDiscBaht = 0.0;
																			Order.ItemDiscPerAmt = 0.00;
																			Order.DiscLevel1 = 0.0;
																			Order.DiscLevel2 = 0.0;
																			Order.DiscLevel3 = 0.0;
																			Order.AvgShopTypeDisc = 0.00;
																			Order.AvgCustDisc = 0.0;
																			Order.AvgDiscBaht = 0.0;
																			Order.AvgDiscPer = 0.00;
																			Order.WhsCode = Sales.WhsCode;
																			Order.VatAmount = 0.0;
																			Order.NetAmount = 0.00;
																			Order.FreeBy = iRound.toString();
																			Order.Selected = 0;
																			Order.FlagFree = "";
																			Order.FreeByPromType = Promotion.PromotionItem.PromType;
																			Order.FreeByPromNo = Promotion.PromotionItem.PromNo;
																			Order.FreeByPromCode = Promotion.PromotionItem.PromCode;
																			Order.FreeByStepNo = BreakStep.intValue();
																			Order.GLAccount = fFreeGLAccount;
																			Order.OrderType = Order.OrderType;
																			Order.AvgGroupDisc = 0.00;
																			Order.GroupDiscLevel1 = 0.00;
																			Order.GroupDiscLevel2 = 0.00;
																			Order.GroupDiscLevel3 = 0.00;
																			Order.GroupDiscPerAmt = 0.00;
																			Order.GroupDiscBaht = 0.00;
																			Order.FreeItemDisc = 0.00;
																			Order.FreeItemDiscBaht = 0.00;
																			Order.FreeItemDiscPerAmt = 0.00;
																			Order.FreeDiscLevel1 = 0.00;
																			Order.FreeDiscLevel2 = 0.00;
																			Order.FreeDiscLevel3 = 0.00;
																			Order.FreeAvgGroupDisc = 0.00;
																			Order.FreeGroupDiscLevel1 = 0.00;
																			Order.FreeGroupDiscLevel2 = 0.00;
																			Order.FreeGroupDiscLevel3 = 0.00;
																			Order.FreeGroupDiscPerAmt = 0.00;
																			Order.FreeGroupDiscBaht = 0.00;
																			Order.Budget.BudgetCode = Promotion.Budget.BudgetCode;
																			Order.Budget.AccountCode = Promotion.Budget.AccountCode;
																			Order.Budget.SubAccountCode = Promotion.Budget.SubAccountCode;
																			Order.Budget.CostCenterCode = Promotion.Budget.CostCenterCode;
																			
																			result = SQLiteDB.SaveDetail(cContext);
																			if (result) {
																				if (Order.OrderType.startsWith("VS")) {
																					StockOnVan.Get_StockOnVan(cContext, Sales.VanNo, fFreeItemCode);
																					StockOnVan.StockOnVanRecord.PackSize = Products.SKU.PackSize;
																					StockOnVan.StockOnVanRecord.BFQty = 0;
																					StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;
																					result = SQLiteDB.Save_StockOnVan(cContext);
																				}
																				TempFreeQty = TempFreeQty - Order.OrderQty;
																			}
																		}
																	}
																} while (cProductUnit.moveToNext());
															}
														}
													}catch (Exception e) {
														// A failure while writing the capped slot 2 line is
														// shown and logged; the step loop goes on with the
														// next row.
														Function.Msg(cContext, "ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor(FreeItemCode 2))(PromotionLogic): " + e.toString());
														Log.e("ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor(FreeItemCode 2))(PromotionLogic): " + e.toString());
														e.printStackTrace();
													}	
											}
										}																							
								}
							}
						}
						/*********************************************FreeItem3**********************************************/
						if(!lUseFreeItemCode) {
							// Slot 3 runs only when neither slot 1 nor slot 2 was handled, with
							// the same quantity, stock and save rules as slot 2.
							if(!Promotion.FreeItem3.ItemCode.toString().equals("") && !Promotion.FreeItem3.ItemCode.isEmpty()) {								
								if(Promotion_StepFree){
									iFreeQty = Promotion.FreeItem3.Qty * iRound;
									if (Order.OrderType.startsWith("VS")) {
										StockOnVan.Get_StockOnVan(cContext, Sales.VanNo, Promotion.FreeItem3.ItemCode);
										if(StockOnVan.StockOnVanRecord.IsRecord) {
											if(StockOnVan.StockOnVanRecord.OnhandQty> 0) {
												if(iFreeQty > StockOnVan.StockOnVanRecord.OnhandQty) {
													lFreeOverOnhand = true;
													Function.Msg(cContext, "FreeOverStock", "สินค้า " + Promotion.FreeItem3.ItemCode + " สามารถแถมได้เพียง " + StockOnVan.StockOnVanRecord.OnhandQty.toString() + " ชิ้น.!!!");
													fFreeItemCode=Promotion.FreeItem3.ItemCode;
													iFreeQty=StockOnVan.StockOnVanRecord.OnhandQty;
													fFreeUnitCode=Promotion.FreeItem3.UnitCode;
													fFree_factor=Promotion.FreeItem3.UnitFactor;
													fFreeGLAccount=Promotion.FreeItem3.GLAccount;
													lUseFreeItemCode = true;
												}else{
													lFreeOverOnhand = false;
													lUseFreeItemCode = true;
												}	
											}else {
												iFreeQty=0;
												Function.Msg(cContext, "NoStockFree2", "ไม่สามารถแถมสินค้า " + Promotion.FreeItem3.ItemCode + " ได้.!!!");
											}							
												
										}else {
											iFreeQty=0;
											Function.Msg(cContext, "NoStockFree2", "ไม่สามารถแถมสินค้า " + Promotion.FreeItem3.ItemCode + " ได้.!!!");
										}	
									}else{
										lFreeOverOnhand = false;
										lUseFreeItemCode = true;
									}
									if(iFreeQty>0){
										if(lFreeOverOnhand){
											Products.GetProductSKU(cContext, fFreeItemCode);
											cProductUnit = SQLiteDB.SelectUnitOfItemByUnitFactor(fFreeItemCode,(double)iFreeQty);
											TempFreeQty=iFreeQty;
										}else{
												// When the stock is enough, the unit comes from the
												// slot's own UnitCode and the quantity is stored as
												// computed, as in slot 2.
												Products.GetProductSKU(cContext, Promotion.FreeItem3.ItemCode);
												Products.GetUnitOfItem(cContext, Promotion.FreeItem3.ItemCode, Promotion.FreeItem3.UnitCode);									
												
												iSeq = Order.GetMaxSeqOrder(cContext,Order.OrderNo) + 1;
												Order.IsRecord2 = false;
												Order.OrderNo2 = Order.OrderNo;
												Order.Seq = iSeq.shortValue();
												Order.ItemCode = Promotion.FreeItem3.ItemCode;
												Order.IsFree = 1;
												Order.Cost = Products.SKU.Cost;
												Order.Price = Products.UnitOfItem.UnitPrice;
												Order.PackSize = Products.UnitOfItem.UOM_Factor.intValue();
												Order.UnitCode = Products.UnitOfItem.UnitCode;
												
												Order.UnitFactor = Products.UnitOfItem.UnitFactor;
												Order.OrderQty = iFreeQty;
												Order.Amount = 0.0;
												Order.ItemDisc = 0.0;
												Order.ItemDiscBaht = 0.0;
												Order.ItemDiscPerAmt = 0.00;
												Order.DiscLevel1 = 0.0;
												Order.DiscLevel2 = 0.0;
												Order.DiscLevel3 = 0.0;
												Order.AvgShopTypeDisc = 0.00;
												Order.AvgCustDisc = 0.0;
												Order.AvgDiscBaht = 0.0;
												Order.AvgDiscPer = 0.00;
												Order.WhsCode = Sales.WhsCode;
												Order.VatAmount = 0.0;
												Order.NetAmount = 0.00;
												Order.FreeBy = iRound.toString();
												Order.Selected = 0;
												Order.FlagFree = "";
												Order.FreeByPromType = Promotion.PromotionItem.PromType;
												Order.FreeByPromNo = Promotion.PromotionItem.PromNo;
												Order.FreeByPromCode = Promotion.PromotionItem.PromCode;
												Order.FreeByStepNo = BreakStep.intValue();
												Order.GLAccount = Promotion.FreeItem3.GLAccount;
												Order.OrderType = Order.OrderType;
												Order.AvgGroupDisc = 0.00;
												Order.GroupDiscLevel1 = 0.00;
												Order.GroupDiscLevel2 = 0.00;
												Order.GroupDiscLevel3 = 0.00;
												Order.GroupDiscPerAmt = 0.00;
												Order.GroupDiscBaht = 0.00;
												Order.FreeItemDisc = 0.00;
												Order.FreeItemDiscBaht = 0.00;
												Order.FreeItemDiscPerAmt = 0.00;
												Order.FreeDiscLevel1 = 0.00;
												Order.FreeDiscLevel2 = 0.00;
												Order.FreeDiscLevel3 = 0.00;
												Order.FreeAvgGroupDisc = 0.00;
												Order.FreeGroupDiscLevel1 = 0.00;
												Order.FreeGroupDiscLevel2 = 0.00;
												Order.FreeGroupDiscLevel3 = 0.00;
												Order.FreeGroupDiscPerAmt = 0.00;
												Order.FreeGroupDiscBaht = 0.00;
												Order.Budget.BudgetCode = Promotion.Budget.BudgetCode;
												Order.Budget.AccountCode = Promotion.Budget.AccountCode;
												Order.Budget.SubAccountCode = Promotion.Budget.SubAccountCode;
												Order.Budget.CostCenterCode = Promotion.Budget.CostCenterCode;
												
												result = SQLiteDB.SaveDetail(cContext);
												if (result) {
													if (Order.OrderType.startsWith("VS")) {
														StockOnVan.Get_StockOnVan(cContext, Sales.VanNo, Promotion.FreeItem3.ItemCode);
														StockOnVan.StockOnVanRecord.PackSize = Products.SKU.PackSize;
														StockOnVan.StockOnVanRecord.BFQty = 0;
														StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;
														result = SQLiteDB.Save_StockOnVan(cContext);
													}
												}
										}
										// As in slot 2, the capped quantity goes into one line in
										// the unit found for it by factor, using the item and GL
										// account copied from slot 3.
										if(lFreeOverOnhand){
											try{
												cProductUnit.moveToFirst();												
												if (cProductUnit.getCount() > 0) {
													if (cProductUnit.moveToFirst()) {
														do {
															String pUnitCode = cProductUnit.getString(cProductUnit.getColumnIndex("UnitCode"));
															Double pUnitFactor = cProductUnit.getDouble(cProductUnit.getColumnIndex("UnitFactor"));
															Double pUnitPrice = cProductUnit.getDouble(cProductUnit.getColumnIndex("UnitPrice"));
														
															if (TempFreeQty > 0) {
																Products.GetUnitOfItemByUnitFactor(cContext, fFreeItemCode,(double)TempFreeQty);
																if (Products.UnitOfItem.IsRecord) {
																	iSeq = Order.GetMaxSeqOrder(cContext,Order.OrderNo) + 1;
																	Order.IsRecord2 = false;
																	Order.OrderNo2 = Order.OrderNo;
																	Order.Seq = iSeq.shortValue();
																	Order.ItemCode = fFreeItemCode;
																	Order.IsFree = 1;
																	Order.Cost = Products.SKU.Cost;
																	Order.Price = Products.UnitOfItem.UnitPrice;
																	Order.PackSize = Products.UnitOfItem.UOM_Factor.intValue();
																	Order.UnitCode = Products.UnitOfItem.UnitCode;
																	Order.UnitFactor = Products.UnitOfItem.UnitFactor;
																	
																	Order.OrderQty = TempFreeQty;
																	Order.Amount = 0.0;
																	Order.ItemDisc = 0.0;
																	Order.ItemDiscBaht = 0.0;
																	Order.ItemDiscPerAmt = 0.00;
																	Order.DiscLevel1 = 0.0;
																	Order.DiscLevel2 = 0.0;
																	Order.DiscLevel3 = 0.0;
																	Order.AvgShopTypeDisc = 0.00;
																	Order.AvgCustDisc = 0.0;
																	Order.AvgDiscBaht = 0.0;
																	Order.AvgDiscPer = 0.00;
																	Order.WhsCode = Sales.WhsCode;
																	Order.VatAmount = 0.0;
																	Order.NetAmount = 0.00;
																	Order.FreeBy = iRound.toString();
																	Order.Selected = 0;
																	Order.FlagFree = "";
																	Order.FreeByPromType = Promotion.PromotionItem.PromType;
																	Order.FreeByPromNo = Promotion.PromotionItem.PromNo;
																	Order.FreeByPromCode = Promotion.PromotionItem.PromCode;
																	Order.FreeByStepNo = BreakStep.intValue();
																	Order.GLAccount = fFreeGLAccount;
																	Order.OrderType = Order.OrderType;
																	Order.AvgGroupDisc = 0.00;
																	Order.GroupDiscLevel1 = 0.00;
																	Order.GroupDiscLevel2 = 0.00;
																	Order.GroupDiscLevel3 = 0.00;
																	Order.GroupDiscPerAmt = 0.00;
																	Order.GroupDiscBaht = 0.00;
																	Order.FreeItemDisc = 0.00;
																	Order.FreeItemDiscBaht = 0.00;
																	Order.FreeItemDiscPerAmt = 0.00;
																	Order.FreeDiscLevel1 = 0.00;
																	Order.FreeDiscLevel2 = 0.00;
																	Order.FreeDiscLevel3 = 0.00;
																	Order.FreeAvgGroupDisc = 0.00;
																	Order.FreeGroupDiscLevel1 = 0.00;
																	Order.FreeGroupDiscLevel2 = 0.00;
																	Order.FreeGroupDiscLevel3 = 0.00;
																	Order.FreeGroupDiscPerAmt = 0.00;
																	Order.FreeGroupDiscBaht = 0.00;
																	Order.Budget.BudgetCode = Promotion.Budget.BudgetCode;
																	Order.Budget.AccountCode = Promotion.Budget.AccountCode;
																	Order.Budget.SubAccountCode = Promotion.Budget.SubAccountCode;
																	Order.Budget.CostCenterCode = Promotion.Budget.CostCenterCode;
																	
																	result = SQLiteDB.SaveDetail(cContext);
																	if (result) {
																		if (Order.OrderType.startsWith("VS")) {
																			StockOnVan.Get_StockOnVan(cContext, Sales.VanNo, fFreeItemCode);
																			StockOnVan.StockOnVanRecord.PackSize = Products.SKU.PackSize;
																			StockOnVan.StockOnVanRecord.BFQty = 0;
																			StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;
																			result = SQLiteDB.Save_StockOnVan(cContext);
																		}
																		TempFreeQty = TempFreeQty - Order.OrderQty;
																	}
																}
															}
														} while (cProductUnit.moveToNext());
													}
												}
											}catch (Exception e) {
												// A failure while writing the capped slot 3 line is
												// shown and logged, and the loop continues.
												Function.Msg(cContext, "ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor(FreeItemCode 3))(PromotionLogic): " + e.toString());
												Log.e("ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor(FreeItemCode 3))(PromotionLogic): " + e.toString());
												e.printStackTrace();
											}  
										}
									}																							
								}
							}
						}
						/**************************************************FreeItem4*******************************************/
						if(!lUseFreeItemCode) {
							// Slot 4 is the last fallback and follows the slot 2 rules for
							// quantity, van stock and saving.
							if(!Promotion.FreeItem4.ItemCode.toString().equals("") && !Promotion.FreeItem4.ItemCode.isEmpty()) {								
								if(Promotion_StepFree){
									// As in the other slots, the quantity is the slot quantity
									// times the whole breaks counted for this row.
									iFreeQty = Promotion.FreeItem4.Qty * iRound;
									if (Order.OrderType.startsWith("VS")) {
										StockOnVan.Get_StockOnVan(cContext, Sales.VanNo, Promotion.FreeItem4.ItemCode);
										if(StockOnVan.StockOnVanRecord.IsRecord) {
											if(StockOnVan.StockOnVanRecord.OnhandQty> 0) {
												if(iFreeQty > StockOnVan.StockOnVanRecord.OnhandQty) {
													lFreeOverOnhand = true;
													Function.Msg(cContext, "FreeOverStock", "สินค้า " + Promotion.FreeItem4.ItemCode + " สามารถแถมได้เพียง " + StockOnVan.StockOnVanRecord.OnhandQty.toString() + " ชิ้น.!!!");
													fFreeItemCode=Promotion.FreeItem4.ItemCode;
													iFreeQty=StockOnVan.StockOnVanRecord.OnhandQty;
													fFreeUnitCode=Promotion.FreeItem4.UnitCode;
													fFree_factor=Promotion.FreeItem4.UnitFactor;
													fFreeGLAccount=Promotion.FreeItem4.GLAccount;
													lUseFreeItemCode = true;
												}	
											}else {
												iFreeQty=0;
												Function.Msg(cContext, "NoStockFree2", "ไม่สามารถแถมสินค้า " + Promotion.FreeItem4.ItemCode + " ได้.!!!");
											}
												
										}else {
											iFreeQty=0;
											Function.Msg(cContext, "NoStockFree2", "ไม่สามารถแถมสินค้า " + Promotion.FreeItem4.ItemCode + " ได้.!!!");
										}	
									}
									if(iFreeQty>0){
										if(lFreeOverOnhand){
											Products.GetProductSKU(cContext, fFreeItemCode);
											cProductUnit = SQLiteDB.SelectUnitOfItemByUnitFactor(fFreeItemCode,(double)iFreeQty);
											TempFreeQty=iFreeQty;
										}else{
												// When the stock is enough, slot 4 writes one line
												// in its own unit with the quantity as computed.
												Products.GetProductSKU(cContext, Promotion.FreeItem4.ItemCode);
												Products.GetUnitOfItem(cContext, Promotion.FreeItem4.ItemCode, Promotion.FreeItem4.UnitCode);									
												
												iSeq = Order.GetMaxSeqOrder(cContext,Order.OrderNo) + 1;
												Order.IsRecord2 = false;
												Order.OrderNo2 = Order.OrderNo;
												Order.Seq = iSeq.shortValue();
												Order.ItemCode = Promotion.FreeItem4.ItemCode;
												Order.IsFree = 1;
												Order.Cost = Products.SKU.Cost;
												Order.Price = Products.UnitOfItem.UnitPrice;
												Order.PackSize = Products.UnitOfItem.UOM_Factor.intValue();
												Order.UnitCode = Products.UnitOfItem.UnitCode;
												Order.UnitFactor = Products.UnitOfItem.UnitFactor;
												Order.OrderQty = iFreeQty;
												Order.Amount = 0.0;
												Order.ItemDisc = 0.0;
												Order.ItemDiscBaht = 0.0;
												Order.ItemDiscPerAmt = 0.00;
												Order.DiscLevel1 = 0.0;
												Order.DiscLevel2 = 0.0;
												Order.DiscLevel3 = 0.0;
												Order.AvgShopTypeDisc = 0.00;
												Order.AvgCustDisc = 0.0;
												Order.AvgDiscBaht = 0.0;
												Order.AvgDiscPer = 0.00;
												Order.WhsCode = Sales.WhsCode;
												Order.VatAmount = 0.0;
												Order.NetAmount = 0.00;
												Order.FreeBy = iRound.toString();
												Order.Selected = 0;
												Order.FlagFree = "";
												Order.FreeByPromType = Promotion.PromotionItem.PromType;
												Order.FreeByPromNo = Promotion.PromotionItem.PromNo;
												Order.FreeByPromCode = Promotion.PromotionItem.PromCode;
												Order.FreeByStepNo = BreakStep.intValue();
												Order.GLAccount = Promotion.FreeItem4.GLAccount;
												Order.OrderType = Order.OrderType;
												Order.AvgGroupDisc = 0.00;
												Order.GroupDiscLevel1 = 0.00;
												Order.GroupDiscLevel2 = 0.00;
												Order.GroupDiscLevel3 = 0.00;
												Order.GroupDiscPerAmt = 0.00;
												Order.GroupDiscBaht = 0.00;
												Order.FreeItemDisc = 0.00;
												Order.FreeItemDiscBaht = 0.00;
												Order.FreeItemDiscPerAmt = 0.00;
												Order.FreeDiscLevel1 = 0.00;
												Order.FreeDiscLevel2 = 0.00;
												Order.FreeDiscLevel3 = 0.00;
												Order.FreeAvgGroupDisc = 0.00;
												Order.FreeGroupDiscLevel1 = 0.00;
												Order.FreeGroupDiscLevel2 = 0.00;
												Order.FreeGroupDiscLevel3 = 0.00;
												Order.FreeGroupDiscPerAmt = 0.00;
												Order.FreeGroupDiscBaht = 0.00;
												Order.Budget.BudgetCode = Promotion.Budget.BudgetCode;
												Order.Budget.AccountCode = Promotion.Budget.AccountCode;
												Order.Budget.SubAccountCode = Promotion.Budget.SubAccountCode;
												Order.Budget.CostCenterCode = Promotion.Budget.CostCenterCode;
												
												result = SQLiteDB.SaveDetail(cContext);
												if (result) {
													if (Order.OrderType.startsWith("VS")) {
														StockOnVan.Get_StockOnVan(cContext, Sales.VanNo, Promotion.FreeItem4.ItemCode);
														StockOnVan.StockOnVanRecord.PackSize = Products.SKU.PackSize;
														StockOnVan.StockOnVanRecord.BFQty = 0;
														StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;
														result = SQLiteDB.Save_StockOnVan(cContext);
													}
												}
										}
										// The capped case follows slots 2 and 3: one line in the
										// unit found by factor, carrying the item and GL account
										// copied from slot 4.
										if(lFreeOverOnhand){
											try{
												cProductUnit.moveToFirst();	
												
												if (cProductUnit.getCount() > 0) {
													if (cProductUnit.moveToFirst()) {
														do {
															String pUnitCode = cProductUnit.getString(cProductUnit.getColumnIndex("UnitCode"));
															Double pUnitFactor = cProductUnit.getDouble(cProductUnit.getColumnIndex("UnitFactor"));
															Double pUnitPrice = cProductUnit.getDouble(cProductUnit.getColumnIndex("UnitPrice"));
														
															if (TempFreeQty > 0) {
																Products.GetUnitOfItemByUnitFactor(cContext, fFreeItemCode,(double)TempFreeQty);
																if (Products.UnitOfItem.IsRecord) {
																	iSeq = Order.GetMaxSeqOrder(cContext,Order.OrderNo) + 1;
																	Order.IsRecord2 = false;
																	Order.OrderNo2 = Order.OrderNo;
																	Order.Seq = iSeq.shortValue();
																	Order.ItemCode = fFreeItemCode;
																	Order.IsFree = 1;
																	Order.Cost = Products.SKU.Cost;
																	Order.Price = Products.UnitOfItem.UnitPrice;
																	Order.PackSize = Products.UnitOfItem.UOM_Factor.intValue();
																	Order.UnitCode = Products.UnitOfItem.UnitCode;
																	Order.UnitFactor = Products.UnitOfItem.UnitFactor;
																	
																	Order.OrderQty = TempFreeQty;
																	Order.Amount = 0.0;
																	Order.ItemDisc = 0.0;
																	Order.ItemDiscBaht = 0.0;
																	Order.ItemDiscPerAmt = 0.00;
																	Order.DiscLevel1 = 0.0;
																	Order.DiscLevel2 = 0.0;
																	Order.DiscLevel3 = 0.0;
																	Order.AvgShopTypeDisc = 0.00;
																	Order.AvgCustDisc = 0.0;
																	Order.AvgDiscBaht = 0.0;
																	Order.AvgDiscPer = 0.00;
																	Order.WhsCode = Sales.WhsCode;
																	Order.VatAmount = 0.0;
																	Order.NetAmount = 0.00;
																	Order.FreeBy = iRound.toString();
																	Order.Selected = 0;
																	Order.FlagFree = "";
																	Order.FreeByPromType = Promotion.PromotionItem.PromType;
																	Order.FreeByPromNo = Promotion.PromotionItem.PromNo;
																	Order.FreeByPromCode = Promotion.PromotionItem.PromCode;
																	Order.FreeByStepNo = BreakStep.intValue();
																	Order.GLAccount = fFreeGLAccount;
																	Order.OrderType = Order.OrderType;
																	Order.AvgGroupDisc = 0.00;
																	Order.GroupDiscLevel1 = 0.00;
																	Order.GroupDiscLevel2 = 0.00;
																	Order.GroupDiscLevel3 = 0.00;
																	Order.GroupDiscPerAmt = 0.00;
																	Order.GroupDiscBaht = 0.00;
																	Order.FreeItemDisc = 0.00;
																	Order.FreeItemDiscBaht = 0.00;
																	Order.FreeItemDiscPerAmt = 0.00;
																	Order.FreeDiscLevel1 = 0.00;
																	Order.FreeDiscLevel2 = 0.00;
																	Order.FreeDiscLevel3 = 0.00;
																	Order.FreeAvgGroupDisc = 0.00;
																	Order.FreeGroupDiscLevel1 = 0.00;
																	Order.FreeGroupDiscLevel2 = 0.00;
																	Order.FreeGroupDiscLevel3 = 0.00;
																	Order.FreeGroupDiscPerAmt = 0.00;
																	Order.FreeGroupDiscBaht = 0.00;
																	Order.Budget.BudgetCode = Promotion.Budget.BudgetCode;
																	Order.Budget.AccountCode = Promotion.Budget.AccountCode;
																	Order.Budget.SubAccountCode = Promotion.Budget.SubAccountCode;
																	Order.Budget.CostCenterCode = Promotion.Budget.CostCenterCode;
																	
																	result = SQLiteDB.SaveDetail(cContext);
																	if (result) {
																		if (Order.OrderType.startsWith("VS")) {
																			StockOnVan.Get_StockOnVan(cContext, Sales.VanNo, fFreeItemCode);
																			StockOnVan.StockOnVanRecord.PackSize = Products.SKU.PackSize;
																			StockOnVan.StockOnVanRecord.BFQty = 0;
																			StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;
																			result = SQLiteDB.Save_StockOnVan(cContext);
																		}
																		TempFreeQty = TempFreeQty - Order.OrderQty;
																	}
																}
															}
														} while (cProductUnit.moveToNext());
													}
												}
											}catch (Exception e) {
												// A failure while writing the capped slot 4 line is
												// shown and logged, and the step loop goes on.
												Function.Msg(cContext, "ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor(FreeItemCode 4))(PromotionLogic): " + e.toString());
												Log.e("ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor(FreeItemCode 4))(PromotionLogic): " + e.toString());
												e.printStackTrace();
											}  
										}
									}																							
								}
							}
						}						
					} while (dsStep.moveToNext());
				}
			}
			
		}catch(Exception e){
			// An exception outside the per-slot handlers ends the whole step loop. Rows not yet
			// reached get no free goods, and false is returned even if lines were already saved.
			Function.Msg(cContext,"ERROR", "ERROR IN CODE(Promotion_StepFree)(PromotionLogic): " + e.toString());
		    Log.e("ERROR", "Promotion_StepFree(PromotionLogic): "+e.toString());
			e.printStackTrace();
			result=false;
		}
		
		return result;
	}

    /**
     * Works through the shared static state in Promotion, Order, Customer and Products. Each call
     * overwrites those fields, so callers must not rely on them keeping values from an earlier
     * promotion.
     */
    // Applies the "DCG" group discount promotions to the current order: each qualifying group's
    // discount is spread over its order lines and the order totals are updated.
    // Returns the total group discount, or 0 on error.
    public static double Promotion_Discount_Group(Context Class1, Boolean DiscItem, Boolean FreeItem, Boolean FreeGroup) {

        // This is never assigned after this point. NetAmountOfTax below is taken from the line's
        // loaded AmountOfTax instead.
        Double AmountOfTax = 0.00;
        Boolean PromAll = false;
        String PromCode = "";
        String UnitCode = "";
        // Discount sums AllDisc over every qualifying group and is the value returned.
        Double Discount = 0.00;
        Double SumTotalAmount = 0.00;
        Integer MinimumSKU = 0;
        Integer QtyBigUnit = 0;
        Short BigUnit = 0;
        Short EqualPackSize = 0;
        // The group-item cursor is kept from the qualifying pass and rewound later for the sharing
        // pass, so both passes see the same item rows.
        Cursor dsPromGroupItem = null;

        try {
            Integer CountMinimumSKU = 0;
            Integer SumTotalQty = 0;
            Integer SumTotalQtyBigUnit = 0;

            Integer MinimumOrder = 0;
            Integer SumOrderQty = 0;
            Double SumAmount = 0.00;

            String PGISuperSKU = "";

            Boolean CheckMinimumOrder = false;

            Log.d("BB", "SelectPromotionGroup -> DCG");
            Log.d("BB", "Customer.UseDiscPromotionGroup -> DCG " + Customer.UseDiscPromotionGroup);
            // The DCG budget is loaded once, and its codes are copied onto every line updated for
            // any group.
            Promotion.Get_Budget(Class1, "DCG", Customer.UseDiscPromotionGroup);
            // One row per DCG promotion group that Customer.UseDiscPromotionGroup allows; each row
            // is judged on its own below.
            Cursor dsPromotionGroup = SQLiteDB.SelectPromotionGroup("DCG", Customer.UseDiscPromotionGroup);

            dsPromotionGroup.moveToFirst();

            if ((dsPromotionGroup.getCount() > 0)) {
                if ((dsPromotionGroup.moveToFirst())) {
                    do {
                        PromCode = dsPromotionGroup.getString(dsPromotionGroup.getColumnIndex("PromCode"));
                        MinimumSKU = dsPromotionGroup.getInt(dsPromotionGroup.getColumnIndex("MinimumSKU"));
                        BigUnit = dsPromotionGroup.getShort(dsPromotionGroup.getColumnIndex("BigUnit"));
                        EqualPackSize = dsPromotionGroup.getShort(dsPromotionGroup.getColumnIndex("EqualPackSize"));

                        Log.i("PromCode ->  " , PromCode + "");
                        Log.i("MinimumSKU ->  " , MinimumSKU + "");
                        Log.i("BigUnit ->  " , BigUnit + "");
                        Log.i("EqualPackSize ->  " , EqualPackSize + "");

                        // The counters are cleared at the start of every group, so one group's
                        // items never count toward another's minimum.
                        CountMinimumSKU = 0;
                        SumTotalQty = 0;
                        SumTotalQtyBigUnit = 0;
                        SumTotalAmount = 0.00;
                        CheckMinimumOrder = false;

                        try {
                            Log.d("BB", "SelectPromGroupItemForDisc -> DCG");
                            // EqualPackSize 1 uses Promotion's SuperSKU query, and any other value
                            // uses SQLiteDB.SelectPromGroupItemForDisc. Both are given the group
                            // code, the order number and the three flags unchanged.
                            if (EqualPackSize == 1) {
                                Cursor dsPromoItem = Promotion.Select_PromGroupItem_DiscountGroup_SuperSKU(Class1, PromCode, Order.OrderNo, DiscItem, FreeItem, FreeGroup);
                                dsPromGroupItem = dsPromoItem;
                            }else{
                                Cursor dsPromoItem = SQLiteDB.SelectPromGroupItemForDisc(PromCode, Order.OrderNo, DiscItem, FreeItem, FreeGroup);
                                dsPromGroupItem = dsPromoItem;
                            }

                            dsPromGroupItem.moveToFirst();
                            if ((dsPromGroupItem.getCount() > 0)) {
                                if (dsPromGroupItem.moveToFirst()) {
                                    do {
                                        PGISuperSKU = dsPromGroupItem.getString(dsPromGroupItem.getColumnIndex("PGISuperSKU"));
                                        MinimumOrder = dsPromGroupItem.getInt(dsPromGroupItem.getColumnIndex("MinimumOrder"));
                                        SumOrderQty = dsPromGroupItem.getInt(dsPromGroupItem.getColumnIndex("SumOrderQty"));
                                        SumAmount = dsPromGroupItem.getDouble(dsPromGroupItem.getColumnIndex("SumAmount"));
                                        Log.i("PGISuperSKU ->  " , PGISuperSKU + "");
                                        Log.i("MinimumOrder ->  " , MinimumOrder + "");
                                        Log.i("SumOrderQty ->  " , SumOrderQty + "");
                                        Log.i("SumAmount ->  " , SumAmount + "");

                                        // Items that meet their MinimumOrder and have a positive
                                        // SumAmount count toward MinimumSKU and add to the totals.
                                        // Example: MinimumOrder 6 with SumOrderQty 6 passes; an
                                        // item with a zero amount passes but adds nothing.
                                        if ((SumOrderQty >= MinimumOrder)) {
                                            Log.d("BB", "SumOrderQty >= MinimumOrder  DCG");

                                            CheckMinimumOrder = true;
                                            if (SumAmount > 0.00) {
                                                CountMinimumSKU++;
                                                if (BigUnit == 1) {

                                                    Products.Get_DefaultUnit(Class1, PGISuperSKU);
                                                    if (Products.UnitOfItem.IsRecord) {
                                                        // The big-unit count uses floating-point division
                                                        // cut to an int. Example: SumOrderQty 30 with
                                                        // UnitFactor 12.0 gives 2.5, stored as 2.
                                                        QtyBigUnit = (int) Math.abs(SumOrderQty / Products.UnitOfItem.UnitFactor);
                                                    }
                                                    SumTotalQtyBigUnit += QtyBigUnit;
                                                }
                                                SumTotalQty += SumOrderQty;
                                                SumTotalAmount += SumAmount;
                                            }
                                        } else {
                                            // one item below its minimum order disqualifies the whole group
                                            CheckMinimumOrder = false;
                                            break;
                                        }
                                    } while (dsPromGroupItem.moveToNext());
                                }
                            }
                        } catch (Exception Ex) {
                            // An error while reading the group items is shown and logged, and the
                            // group is then judged on the counts gathered before it.
                            Function.Msg(Class1, "ERROR", "PromotionLogic : " + Ex.toString());
                            Log.e("ERROR", "PromotionLogic : " + Ex.toString());
                            Ex.printStackTrace();
                        }

                        // Example: MinimumSKU 3 needs three items with a positive amount. If the
                        // group has no item rows at all, CheckMinimumOrder stays false and the
                        // group is skipped.
                        if ((CheckMinimumOrder)&&(CountMinimumSKU >= MinimumSKU)) {

                            Log.i("GetPromotionItem ->  " , "Customer.UseDiscPromotionGroup = " + Customer.UseDiscPromotionGroup);
                            Promotion.GetPromotionItem(Class1, "DCG", Customer.UseDiscPromotionGroup, PromCode);
                            Log.d("BB", "PromotionItem.BreakBy  DCG " + Promotion.PromotionItem.BreakBy);
                            Log.d("BB", "PromotionItem.PromType ->  DCG " + Promotion.PromotionItem.PromType);
                            Log.d("BB", "PromotionItem.PromNo ->  DCG " + Promotion.PromotionItem.PromNo);
                            Log.d("BB", "PromotionItem.PromCode ->  DCG " + Promotion.PromotionItem.PromCode);

                            if (Promotion.PromotionItem.IsRecord) {

                                // The step is found with big-unit totals when BigUnit is 1, and
                                // with piece totals otherwise. UnitCode starts empty and is later
                                // set from the lines updated below, so a later group passes the
                                // unit code of the last line handled.
                                if (BigUnit == 1) {
                                    Log.d("BB", "PromotionItem.IsRecord==true->BigUnit == 1 GetPromotionStepBigUnit->DCG");
                                    Promotion.GetPromotionStepBigUnit(Class1, BigUnit, SumTotalQtyBigUnit, UnitCode, SumTotalAmount);
                                } else {
                                    Log.d("BB", "PromotionItem.IsRecord==true->BigUnit <> 1 GetPromotionStep->DCG");
                                    Log.d("BB", "SumTotalQty " + SumTotalQty);
                                    Log.d("BB", "UnitCode " + UnitCode);
                                    Log.d("BB", "SumTotalAmount " + SumTotalAmount);
                                    Promotion.GetPromotionStep(Class1, SumTotalQty, SumTotalAmount);
                                }

                                if (Promotion.PromotionStep.IsRecord) {
                                    // Promotion_StepDiscount fills Promotion.PromotionDisc for the
                                    // same total used to find the step, and the group's AllDisc is
                                    // added to the running Discount.
                                    if (BigUnit == 1) {

                                        Log.d("BB", "PromotionItem.IsRecord==true->BigUnit == 1 Promotion_StepDiscount->DCG");
                                        Log.d("BB", "SumTotalQtyBigUnit : " + SumTotalQtyBigUnit);
                                        Log.d("BB", "SumTotalAmount : " + SumTotalAmount);
                                        Promotion_StepDiscount(Class1, SumTotalQtyBigUnit, SumTotalAmount);
                                        Discount += Promotion.PromotionDisc.AllDisc;
                                    } else {

                                        Log.d("BB", "PromotionItem.IsRecord==true->BigUnit <> 1 Promotion_StepDiscount->DCG");
                                        Log.d("BB", "SumTotalQty : " + SumTotalQty);
                                        Log.d("BB", "SumTotalAmount : " + SumTotalAmount);
                                        Promotion_StepDiscount(Class1, SumTotalQty, SumTotalAmount);
                                        Discount += Promotion.PromotionDisc.AllDisc;
                                    }

                                    Log.d("GroupDisc ", "DCG PromCode : " + Promotion.PromotionItem.PromCode);
                                    Log.d("GroupDisc ", "" + Discount);

                                    // The test uses the running Discount across groups, so once an
                                    // earlier group produced a discount, this group's lines are
                                    // visited too even if its own AllDisc is 0.
                                    if ((Discount > 0)) {
                                        try {
                                            // The cursor from the qualifying pass is rewound, so
                                            // every group item is visited again to reach its order
                                            // lines.
                                            dsPromGroupItem.moveToFirst();
                                            if ((dsPromGroupItem.getCount() > 0)) {
                                                if (dsPromGroupItem.moveToFirst()) {
                                                    do {
                                                        PGISuperSKU = dsPromGroupItem.getString(dsPromGroupItem.getColumnIndex("PGISuperSKU"));

                                                        Cursor dsOrderDetail = null;
                                                        // The order lines are read from the source that
                                                        // matches the group: Promotion's detail query for
                                                        // equal pack size, SQLiteDB.SelectForDiscountGroup
                                                        // otherwise, each with the three flags.
                                                        if(EqualPackSize == 1) {
                                                            dsOrderDetail  = Promotion.Select_Detail_DiscountGroup(Class1, Order.OrderNo, PGISuperSKU, DiscItem, FreeItem, FreeGroup);
                                                        }else{
                                                            dsOrderDetail = SQLiteDB.SelectForDiscountGroup(Order.OrderNo, PGISuperSKU, DiscItem, FreeItem, FreeGroup);
                                                        }
                                                        try {
                                                            if (dsOrderDetail.getCount() > 0) {
                                                                if (dsOrderDetail.moveToFirst()) {

                                                                    Double PairValue = 0.00;

                                                                    do {
                                                                        Short Seq = (short) dsOrderDetail.getInt(dsOrderDetail.getColumnIndex("Seq"));
                                                                        String ItemCode = dsOrderDetail.getString(dsOrderDetail.getColumnIndex("ItemCode"));
                                                                        Integer OrderQty = dsOrderDetail.getInt(dsOrderDetail.getColumnIndex("OrderQty"));
                                                                        UnitCode = dsOrderDetail.getString(dsOrderDetail.getColumnIndex("UnitCode"));
                                                                        Double UnitFactor = dsOrderDetail.getDouble(dsOrderDetail.getColumnIndex("UnitFactor"));
                                                                        Double Amount = dsOrderDetail.getDouble(dsOrderDetail.getColumnIndex("Amount"));
                                                                        String VatStatus = dsOrderDetail.getString(dsOrderDetail.getColumnIndex("VatStatus"));
                                                                        Double Factor6 = dsOrderDetail.getDouble(dsOrderDetail.getColumnIndex("Factor6"));

                                                                        String tax_id = dsOrderDetail.getString(dsOrderDetail.getColumnIndex("tax_id"));
                                                                        String tax_price_include = dsOrderDetail.getString(dsOrderDetail.getColumnIndex("tax_price_include"));
                                                                        Double tax_amount = dsOrderDetail.getDouble(dsOrderDetail.getColumnIndex("tax_amount"));

                                                                        Double AvgPoint = 0.00;
                                                                        Double AvgDisc = 0.00;
                                                                        Double AvgDiscPerAmt = 0.00;
                                                                        Double AvgDiscBaht = 0.00;

                                                                        Log.d("BB", "SelectForDiscountGroup->ItemCode : " + ItemCode);
                                                                        Log.d("BB", "PromotionItem.BreakBy--> : " + Promotion.PromotionItem.BreakBy.toUpperCase());

                                                                        // Quantity break with DiscFor "P": the percentage
                                                                        // part is shared by the line's share of
                                                                        // SumTotalAmount, and the fixed part by the line's
                                                                        // share of the total quantity. Example: DiscPerAmt
                                                                        // 50, SumTotalAmount 1000 and Amount 400 give 20.
                                                                        if ("Q".equals(Promotion.PromotionItem.BreakBy.toUpperCase())) {
                                                                            Log.d("BB", "Q->PromotionItem.DiscFor-> : " + Promotion.PromotionItem.DiscFor.toUpperCase());
                                                                            if ("P".equals(Promotion.PromotionItem.DiscFor.toUpperCase())) {

                                                                                AvgDisc = ((Promotion.PromotionDisc.DiscPerAmt / SumTotalAmount) * Amount);
                                                                                AvgDiscPerAmt = ((Promotion.PromotionDisc.DiscPerAmt / SumTotalAmount) * Amount);

                                                                                Log.d("BB", "Q->P->PromotionDisc.DiscPerAmt : " + Promotion.PromotionDisc.DiscPerAmt);
                                                                                Log.d("BB", "Q->P->AvgDisc : " + AvgDisc);
                                                                                Log.d("BB", "Q->P->AvgDiscBaht : " + AvgDiscBaht);
                                                                                Log.d("BB", "Q->P->AvgDiscPerAmt : " + AvgDiscPerAmt);

                                                                                // With big units, the line quantity is converted
                                                                                // with the item's default unit factor in floating
                                                                                // point, not truncated like the group total.
                                                                                // Example: DiscBaht 40, SumTotalQtyBigUnit 4,
                                                                                // OrderQty 30 and UnitFactor_Default 12 give 10 ×
                                                                                // 2.5 = 25.
                                                                                if (BigUnit == 1) {
                                                                                    Double UnitFactor_Default = Products.Get_UnitFactor_Default(Class1, ItemCode);
                                                                                    AvgDisc += ((Promotion.PromotionDisc.DiscBaht / SumTotalQtyBigUnit) * Math.abs(OrderQty / UnitFactor_Default));
                                                                                    AvgDiscBaht += ((Promotion.PromotionDisc.DiscBaht / SumTotalQtyBigUnit) * Math.abs(OrderQty / UnitFactor_Default));
                                                                                } else {
                                                                                    // With piece totals, DiscBaht 30 over SumTotalQty 60
                                                                                    // is 0.5 per piece, so an OrderQty of 20 adds 10.
                                                                                    AvgDisc += ((Promotion.PromotionDisc.DiscBaht / SumTotalQty) * OrderQty);
                                                                                    AvgDiscBaht += ((Promotion.PromotionDisc.DiscBaht / SumTotalQty) * OrderQty);
                                                                                }

                                                                                Log.d("BB", "Q->P->AvgDisc2 : " + AvgDisc);
                                                                                Log.d("BB", "Q->P->AvgDiscBaht2 : " + AvgDiscBaht);

                                                                            } else {
                                                                                Log.d("BB", "Q->B->PromotionDisc.AllDisc : " + Promotion.PromotionDisc.AllDisc);
                                                                                Log.d("BB", "Q->B->PromotionDisc.DiscBaht : " + Promotion.PromotionDisc.DiscBaht);

                                                                                // Other DiscFor values compute the fixed share by
                                                                                // quantity first and then add the percentage share
                                                                                // by amount, as the item discount routines do.
                                                                                if (BigUnit == 1) {
                                                                                    Double UnitFactor_Default = Products.Get_UnitFactor_Default(Class1, ItemCode);
                                                                                    AvgDisc = ((Promotion.PromotionDisc.DiscBaht / SumTotalQtyBigUnit) * Math.abs(OrderQty / UnitFactor_Default));
                                                                                    AvgDiscBaht = ((Promotion.PromotionDisc.DiscBaht / SumTotalQtyBigUnit) * Math.abs(OrderQty / UnitFactor_Default));
                                                                                    AvgDiscPerAmt = 0.00;
                                                                                } else {
                                                                                    AvgDisc = ((Promotion.PromotionDisc.DiscBaht / SumTotalQty) * OrderQty);
                                                                                    AvgDiscBaht = ((Promotion.PromotionDisc.DiscBaht / SumTotalQty) * OrderQty);
                                                                                    AvgDiscPerAmt = 0.00;
                                                                                }

                                                                                AvgDisc += ((Promotion.PromotionDisc.DiscPerAmt / SumTotalAmount) * Amount);
                                                                                AvgDiscPerAmt = ((Promotion.PromotionDisc.DiscPerAmt / SumTotalAmount) * Amount);

                                                                                Log.d("BB", "Q->B->PromotionDisc.DiscPerAmt : " + Promotion.PromotionDisc.DiscPerAmt);
                                                                                Log.d("BB", "Q->B->AvgDisc : " + AvgDisc);
                                                                                Log.d("BB", "Q->B->AvgDiscPerAmt : " + AvgDiscPerAmt);

                                                                            }

                                                                            // Points are shared by quantity. For big units this
                                                                            // uses the line's own UnitFactor column, not the
                                                                            // default unit factor used for the discount above.
                                                                            if (BigUnit == 1) {
                                                                                AvgPoint = ((Promotion.PromotionDisc.Point / SumTotalQtyBigUnit) * Math.abs(OrderQty / UnitFactor));
                                                                            } else {
                                                                                AvgPoint = ((Promotion.PromotionDisc.Point / SumTotalQty) * OrderQty);
                                                                            }
                                                                            Log.i("Q->AvgPoint" , ": " + AvgPoint);
                                                                        } else {
                                                                            // Amount breaks share discount and points by the
                                                                            // line's share of the group amount. Example: AllDisc
                                                                            // 120, SumTotalAmount 1200 and Amount 300 give
                                                                            // AvgDisc 30.
                                                                            AvgDisc = ((Promotion.PromotionDisc.AllDisc / SumTotalAmount) * Amount);
                                                                            AvgDiscBaht = ((Promotion.PromotionDisc.DiscBaht / SumTotalAmount) * Amount);
                                                                            AvgDiscPerAmt = ((Promotion.PromotionDisc.DiscPerAmt / SumTotalAmount) * Amount);
                                                                            AvgPoint = ((Promotion.PromotionDisc.Point / SumTotalAmount) * Amount);

                                                                            Log.i("A->AvgDisc", ": " + AvgDisc);
                                                                            Log.i("A->AvgDiscBaht", ": " + AvgDiscBaht);
                                                                            Log.i("A->AvgDiscPerAmt", ": " + AvgDiscPerAmt);
                                                                            Log.i("A->AvgPoint", ": " + AvgPoint);
                                                                        }

                                                                        // The shares are passed through RBS.CRound with 2 as
                                                                        // the last argument before they are added to the
                                                                        // line.
                                                                        AvgDisc = RBS.CRound(Class1, AvgDisc, 2);
                                                                        AvgDiscBaht = RBS.CRound(Class1, AvgDiscBaht, 2);
                                                                        AvgDiscPerAmt = RBS.CRound(Class1, AvgDiscPerAmt,2);
                                                                        // GetDetail loads the line's stored values, and the
                                                                        // += below add this group's shares to them, so a
                                                                        // line in several DCG groups accumulates their
                                                                        // shares; the level rates are summed the same way.
                                                                        Order.GetDetail(Class1, Order.OrderNo, Seq, ItemCode, false);
                                                                        Order.AvgGroupDisc += AvgDisc;
                                                                        Order.GroupDiscLevel1 += Promotion.PromotionDisc.DiscLevel1;
                                                                        Order.GroupDiscLevel2 += Promotion.PromotionDisc.DiscLevel2;
                                                                        Order.GroupDiscLevel3 += Promotion.PromotionDisc.DiscLevel3;
                                                                        Order.GroupDiscPerAmt += AvgDiscPerAmt;
                                                                        Order.GroupDiscBaht += AvgDiscBaht;
                                                                        Order.GroupPoint += AvgPoint;
                                                                        // NetAmount is the Amount read for this line less
                                                                        // the line's whole accumulated group discount, not
                                                                        // just this group's share.
                                                                        Order.NetAmount = Amount - Order.AvgGroupDisc;
                                                                        Order.NetAmount = NumberFormat.format(Order.NetAmount, 4);
                                                                        Double VatAmount = 0.00;
                                                                        // The VAT is always computed from the new net
                                                                        // amount, but it is stored only in the branch for
                                                                        // lines whose Factor6 is not 1.0.
                                                                        VatAmount = OrderLogic.Calculate_VAT_Product(Order.NetAmount, tax_id, tax_price_include, tax_amount);
                                                                        VatAmount = NumberFormat.format(VatAmount, 4);
                                                                        Double NetAmountOfTax = 0.00;

                                                                        Log.d("BB", "Order.NetAmount : " + Order.NetAmount);

                                                                        // Factor6 1.0 marks the line for the NetAmountOfTax
                                                                        // path. Other lines get the VAT recomputed from
                                                                        // the new Order.NetAmount instead.
                                                                        if (Factor6.equals(1.0)) {
                                                                            NetAmountOfTax = Order.AmountOfTax - AvgDisc;
                                                                        } else {
                                                                            Order.VatAmount = VatAmount;
                                                                        }

                                                                        Order.FreeBy = Promotion.PromotionItem.PromType;
                                                                        Order.NetAmountOfTax = NetAmountOfTax;
                                                                        Order.Budget.BudgetCode = Promotion.Budget.BudgetCode;
                                                                        Order.Budget.AccountCode = Promotion.Budget.AccountCode;
                                                                        Order.Budget.SubAccountCode = Promotion.Budget.SubAccountCode;
                                                                        Order.Budget.CostCenterCode = Promotion.Budget.CostCenterCode;

                                                                        Log.i("Order.AvgGroupDisc" , ": " + Order.AvgGroupDisc);
                                                                        Log.i("Order.GroupDiscBaht" , ": " + Order.GroupDiscBaht);

                                                                        // Saves the loaded line with the group fields set
                                                                        // above; the next line reloads its own values first.
                                                                        SQLiteDB.UpdateDetailGroupPromotion(Class1);

                                                                    } while (dsOrderDetail.moveToNext());
                                                                }
                                                            }
                                                        } catch (Exception Ex) {
                                                            Function.Msg(Class1, "ERROR", "ERROR IN CODE(SelectForDiscountGroup)(PromotionLogic): " + Ex.toString());
                                                            Log.e("ERROR", "SelectForDiscountGroup(PromotionLogic): " + Ex.toString());
                                                            Ex.printStackTrace();
                                                        }
                                                    } while (dsPromGroupItem.moveToNext());
                                                }
                                            }
                                        } catch (Exception Ex) {
                                            Function.Msg(Class1, "ERROR", "ERROR IN CODE(SELECT ORDER DETAIL BY GROUP PROMOTION)(PromotionLogic): " + Ex.toString());
                                            Log.e("ERROR", "SELECT ORDER DETAIL BY GROUP PROMOTION(PromotionLogic): " + Ex.toString());
                                            Ex.printStackTrace();
                                        }
                                    }

                                    // Free goods for the group are looked up with the same total
                                    // that found the step: big units when BigUnit is 1, pieces
                                    // otherwise.
                                    if (BigUnit == 1) {
                                        PromAll = Promotion_StepFree(Class1, SumTotalQtyBigUnit, SumTotalAmount);
                                    } else {
                                        PromAll = Promotion_StepFree(Class1, SumTotalQty, SumTotalAmount);
                                    }
                                }
                            }
                        }
                    } while (dsPromotionGroup.moveToNext());
                }
            }
        } catch (Exception Ex) {
            // An error outside the inner handlers ends the group loop and returns 0, although
            // lines already updated keep their discounts.
            Function.Msg(Class1, "ERROR", "ERROR IN CODE(SelectPromotionGroup)(PromotionLogic): " + Ex.toString());
            Log.e("ERROR", "SelectPromotionGroup(PromotionLogic): " + Ex.toString());
            Ex.printStackTrace();
            PromAll = false;
            Discount = 0.00;
        }

        return Discount;
    }

    /**
     * Applies free-item ("FRI") promotions to the current order. It follows the same path as
     * Promotion_Discount_Item but filters with Order.Select_for_FRI, writes the shares into the
     * FreeItem and FreeDisc fields, and saves with UpdateDetailFreeItemPromotion. For every item
     * whose promotion and step are found, AllDisc is added to the returned SumDisc, and
     * Promotion_StepFree then adds free goods for the same totals. Returns 0.0 after any
     * exception.
     */
    static public double Promotion_Free_Item(Context Class1, Boolean DiscItem, Boolean DiscGroup, Boolean FreeGroup){
        boolean Success = false;
        double SumDisc = 0;
        double SumAmount = 0;
        double AmountOfTax = 0;
        String ItemCode = "";
        String SuperSKU = "";
        String VatStatus = "";
        int SumOrderQty = 0;
        double Factor6 = 0;

        Short Seq = 0;

        try {
            // The FRI budget is loaded once, and its codes are copied onto every line updated
            // below.
            Promotion.Get_Budget(Class1, "FRI", Customer.UseFreePromotionItem);
            Cursor cOrderSale = Order.Select_for_FRI(Class1, Order.OrderNo, DiscItem, DiscGroup, FreeGroup);
            if (cOrderSale.getCount() > 0 && cOrderSale.moveToFirst()) {
                do {
                    SuperSKU = cOrderSale.getString(cOrderSale.getColumnIndex("SuperSKU"));
                    Factor6 = cOrderSale.getDouble(cOrderSale.getColumnIndex("Factor6"));
                    ItemCode = cOrderSale.getString(cOrderSale.getColumnIndex("ItemCode"));
                    SumOrderQty = cOrderSale.getInt(cOrderSale.getColumnIndex("OrderQty"));
                    SumAmount = cOrderSale.getDouble(cOrderSale.getColumnIndex("Amount"));
                    VatStatus = cOrderSale.getString(cOrderSale.getColumnIndex("VatStatus"));

                    // A row without a SuperSKU uses its own ItemCode as the promotion key.
                    if (SuperSKU.equals("")) { SuperSKU = ItemCode; }

                    Log.d("BB", "ItemCode : " + ItemCode);
                    Log.d("BB", "SuperSKU : " + SuperSKU);

                    // The promotion is loaded per item, so BreakBy, DiscFor and PromType below
                    // belong to this item's promotion.
                    Promotion.GetPromotionItem(Class1, "FRI", Customer.UseFreePromotionItem, SuperSKU);
                    if (Promotion.PromotionItem.IsRecord) {
                        // The step is looked up here only to decide whether to go on;
                        // Promotion_StepDiscount reloads it with the same totals.
                        Promotion.GetPromotionStep(Class1, SumOrderQty, SumAmount);
                        if (Promotion.PromotionStep.IsRecord) {
                            Promotion_StepDiscount(Class1, SumOrderQty, SumAmount);
                            // The item's AllDisc joins the total before its lines are written, so
                            // the returned sum does not depend on the line saves.
                            SumDisc = SumDisc + Promotion.PromotionDisc.AllDisc;

                            // Spread the step discount over the order lines of this item
                            Cursor rOrderDetail = Order.Select_Detail(Class1, Order.OrderNo, ItemCode);
                            if (rOrderDetail.getCount() > 0 && rOrderDetail.moveToFirst()) {
                                // The three share variables are declared once per item, and every
                                // branch below assigns all of them before use.
                                double AvgDisc2 = 0;
                                Double AvgDiscBaht = 0.0;
                                double AvgDiscPerAmt = 0.0;

                                do {
                                    Seq = (short) rOrderDetail.getInt(rOrderDetail.getColumnIndex("Seq"));
                                    String ItemCode2 = rOrderDetail.getString(rOrderDetail.getColumnIndex("ItemCode"));
                                    int OrderQty2 = rOrderDetail.getInt(rOrderDetail.getColumnIndex("OrderQty"));
                                    double Amount2 = rOrderDetail.getDouble(rOrderDetail.getColumnIndex("Amount"));
                                    String tax_id = rOrderDetail.getString(rOrderDetail.getColumnIndex("tax_id"));
                                    String tax_price_include = rOrderDetail.getString(rOrderDetail.getColumnIndex("tax_price_include"));
                                    double tax_amount = rOrderDetail.getDouble(rOrderDetail.getColumnIndex("tax_amount"));
                                    double NetAmount2 = 0.0;
                                    double VatAmount = 0.0;
                                    double NetAmountOfTax = 0.0;

                                    if ("Q".equals(Promotion.PromotionItem.BreakBy.toUpperCase())) { // By Qty
                                        if ("P".equals(Promotion.PromotionItem.DiscFor.toUpperCase())) {
                                            // Example for a quantity break with DiscFor "P":
                                            // DiscPerAmt 40, SumAmount 800 and Amount2 200 give
                                            // 10; DiscBaht 24, SumOrderQty 12 and OrderQty2 3 add
                                            // 6, so AvgDisc2 is 16.
                                            AvgDisc2 = (Promotion.PromotionDisc.DiscPerAmt / SumAmount) * Amount2;
                                            AvgDiscPerAmt = (Promotion.PromotionDisc.DiscPerAmt / SumAmount) * Amount2;
                                            AvgDiscBaht = 0.0;
                                            Log.d("BB", "Q->P->PromotionDisc.DiscPerAmt : " + Promotion.PromotionDisc.DiscPerAmt);
                                            Log.d("BB", "Q->P->AvgDisc : " + AvgDisc2);
                                            Log.d("BB", "Q->P->AvgDiscBaht : " + AvgDiscBaht);
                                            Log.d("BB", "Q->P->AvgDiscPerAmt : " + AvgDiscPerAmt);
                                            AvgDisc2 = AvgDisc2 + Promotion.PromotionDisc.DiscBaht / SumOrderQty * OrderQty2;
                                            AvgDiscBaht = (Promotion.PromotionDisc.DiscBaht / SumOrderQty);
                                            AvgDiscBaht = AvgDiscBaht * OrderQty2;
                                            Log.d("BB", "Q->P->AvgDisc 2 : " + AvgDisc2);
                                            Log.d("BB", "Q->P->AvgDiscBaht 2 : " + AvgDiscBaht);
                                        }
                                        else {
                                            // In this branch DiscBaht is split by quantity share
                                            // and the DiscPerAmt amount share is then added on
                                            // top, as in the "P" branch.
                                            AvgDisc2 = (Promotion.PromotionDisc.DiscBaht / SumOrderQty);
                                            AvgDisc2 = AvgDisc2 * OrderQty2;
                                            AvgDiscBaht = (Promotion.PromotionDisc.DiscBaht / SumOrderQty);
                                            AvgDiscBaht = AvgDiscBaht * OrderQty2;
                                            AvgDiscPerAmt = 0.0;

                                            double PerAmount = (Promotion.PromotionDisc.DiscPerAmt / SumAmount) * Amount2;
                                            AvgDisc2 = AvgDisc2 + PerAmount;
                                            AvgDiscPerAmt = AvgDiscPerAmt + PerAmount;
                                            Log.d("BB", "Q->B->PromotionDisc.DiscPerAmt : " + Promotion.PromotionDisc.DiscPerAmt);
                                            Log.d("BB", "Q->B->AvgDisc : " + AvgDisc2);
                                            Log.d("BB", "Q->B->AvgDiscPerAmt : " + AvgDiscPerAmt);
                                            Log.d("BB", "Q->B->AvgDiscBaht : " + AvgDiscBaht);

                                        }
                                    }
                                    else {
                                        // Amount breaks share every part by the line's amount.
                                        // Example: AllDisc 50, SumAmount 500 and Amount2 100 give
                                        // AvgDisc2 10.
                                        AvgDisc2 = (Promotion.PromotionDisc.AllDisc / SumAmount) * Amount2;
                                        AvgDiscBaht = (Promotion.PromotionDisc.DiscBaht / SumAmount) * Amount2;
                                        AvgDiscPerAmt = (Promotion.PromotionDisc.DiscPerAmt / SumAmount) * Amount2;
                                        Log.d("BB", "A->AvgDisc : " + AvgDisc2);
                                        Log.d("BB", "A->AvgDiscBaht : " + AvgDiscBaht);
                                        Log.d("BB", "A->AvgDiscPerAmt : " + AvgDiscPerAmt);
                                    }

                                    // The net amount is the line Amount less its share, rounded to
                                    // four places before the VAT is computed from it.
                                    NetAmount2 = Amount2 - AvgDisc2;
                                    NetAmount2 = NumberFormat.format(NetAmount2, 4);
                                    VatAmount = OrderLogic.Calculate_VAT_Product(NetAmount2, tax_id, tax_price_include, tax_amount);
                                    VatAmount = NumberFormat.format(VatAmount, 4);

                                    // GetDetail loads the line's stored values, so only the
                                    // free-item fields, points, net, tax, FreeBy and budget codes
                                    // below replace them.
                                    Order.GetDetail(Class1, Order.OrderNo, Seq, ItemCode2, false);
                                    Order.FreeItemDisc = AvgDisc2;
                                    Order.FreeDiscLevel1 = Promotion.PromotionDisc.DiscLevel1;
                                    Order.FreeDiscLevel2 = Promotion.PromotionDisc.DiscLevel2;
                                    Order.FreeDiscLevel3 = Promotion.PromotionDisc.DiscLevel3;
                                    Order.FreeItemDiscPerAmt = AvgDiscPerAmt;
                                    Order.FreeItemDiscBaht = AvgDiscBaht;
                                    // ItemPoint receives the item's whole Point on every one of
                                    // its lines, not a share.
                                    Order.ItemPoint = Promotion.PromotionDisc.Point;
                                    Order.NetAmount = NetAmount2;

                                    // This path takes the line's loaded AmountOfTax less
                                    // AvgDisc2. Order.VatAmount is set only when
                                    // Factor6 is not 1.
                                    if (Factor6 == 1) {
                                        NetAmountOfTax = Order.AmountOfTax - AvgDisc2;
                                    }
                                    else {
                                        NetAmountOfTax = 0;
                                        Order.VatAmount = VatAmount;
                                    }
                                    Order.FreeBy = Promotion.PromotionItem.PromType;
                                    Order.NetAmountOfTax = NetAmountOfTax;
                                    Order.Budget.BudgetCode = Promotion.Budget.BudgetCode;
                                    Order.Budget.AccountCode = Promotion.Budget.AccountCode;
                                    Order.Budget.SubAccountCode = Promotion.Budget.SubAccountCode;
                                    Order.Budget.CostCenterCode = Promotion.Budget.CostCenterCode;
                                    // Saves the loaded line with the free-item discount fields set
                                    // above.
                                    Success = SQLiteDB.UpdateDetailFreeItemPromotion(Class1);
                                } while (rOrderDetail.moveToNext());
                            }
                            // After all lines of the item are written, Promotion_StepFree adds
                            // free goods for the same item totals.
                            Success = Promotion_StepFree(Class1, SumOrderQty, SumAmount);
                        }
                    }
                } while (cOrderSale.moveToNext());
            }
            Success = true;
        } catch (Exception e) {
            Function.Msg(Class1, "ERROR", "PromotionLogic.Promotion_Free_Item : " + e.toString());
            Log.e("ERROR", "PromotionLogic.Promotion_Free_Item : " + e.toString());
            e.printStackTrace();
            Success = false;
            // Any exception shows and logs the error and returns 0.0; lines saved before it keep
            // their values.
            SumDisc = 0.0;
        }

        return SumDisc;
    }

    /**
     * Promotion rules for the free-group (FRG) type. State is shared through static fields on
     * Promotion, Order, Products and Customer, so the order of calls below matters.
     */
	// Applies the free-group (FRG) promotions to the current order and returns the total group discount.
	public static double Promotion_Free_Group(Context context,Boolean DiscItem, Boolean DiscGroup, Boolean FreeItem) {
		
		// FreeGroupDisc sums AllDisc over every qualifying group and is the value returned.
		Double FreeGroupDisc=0.0,SumAmount=0.0,SumTotalAmount=0.0,AmountOfTax=0.0;
		Integer SumOrderQty=0,SumTotalQty=0,MinimumOrder=0,MinimumSKU=0,countMinimumSKU=0,
				SumTotalQtyBigUnit=0,QtyBigUnit=0;
		Short BigUnit=0,EqualPackSize=0;
		String PromCode="",ItemCode="",UnitCode="";
		Boolean IsRecord=false,CheckMinimumOrder=false;
		Cursor dsGroupItem=null;


		try{  
			Log.d("BB", "SelectPromotionGroup -> FRG");
			Log.d("BB", "Customer.UseFreePromotionGroup -> FRG "+ Customer.UseFreePromotionGroup);
			// The FRG budget is loaded once, and its codes are copied onto every line updated for
			// any group.
			Promotion.Get_Budget(context, "FRG", Customer.UseFreePromotionGroup);
			Cursor dsGroup = SQLiteDB.SelectPromotionGroup("FRG", Customer.UseFreePromotionGroup);

			if (dsGroup.getCount()>0){
				// The for loop starts with moveToFirst and advances with moveToNext, so it reads
				// no row when the cursor cannot move and stops after the last one.
				for (boolean b1 = dsGroup.moveToFirst(); b1; b1 = dsGroup.moveToNext())
				{
					PromCode = dsGroup.getString(dsGroup.getColumnIndex("PromCode"));
					MinimumSKU = dsGroup.getInt(dsGroup.getColumnIndex("MinimumSKU"));
					BigUnit = (short) dsGroup.getShort(dsGroup.getColumnIndex("BigUnit"));
					EqualPackSize = (short) dsGroup.getShort(dsGroup.getColumnIndex("EqualPackSize"));

					Log.d("PromCode ->  ","FRG " +PromCode);
					Log.d("MinimumSKU ->  ","FRG " +MinimumSKU);
					Log.d("BigUnit ->  ","FRG " +BigUnit);
					Log.d("EqualPackSize ->  ","FRG " +EqualPackSize);

					// The counters are cleared for every group, so one group's items never count
					// toward another's minimum.
					countMinimumSKU=0;
					CheckMinimumOrder=false;
					SumTotalQtyBigUnit=0;
					SumTotalQty=0;
					SumTotalAmount=0.0;

					try{
						Log.d("BB", "SelectPromGroupItemForFree -> FRG ");
						Log.d("BB", "DiscItem -> FRG "+ DiscItem);
						Log.d("BB", "DiscGroup -> FRG "+ DiscGroup);
						Log.d("BB", "FreeItem -> FRG "+ FreeItem);

						// EqualPackSize 1 uses Promotion's SuperSKU query, and any other value
						// uses SQLiteDB.SelectPromGroupItemForFree; both receive the three flags
						// unchanged.
						if (EqualPackSize==1){
							dsGroupItem = Promotion.Select_PromGroupItem_FreeGroup_SuperSKU(context,PromCode, Order.OrderNo, DiscItem, DiscGroup, FreeItem);
						}else{
							dsGroupItem = SQLiteDB.SelectPromGroupItemForFree(PromCode, Order.OrderNo, DiscItem,DiscGroup,FreeItem);
						}

						if (dsGroupItem.getCount()>0){
							for (boolean b2 = dsGroupItem.moveToFirst(); b2; b2 = dsGroupItem.moveToNext())
							{
								ItemCode = dsGroupItem.getString(dsGroupItem.getColumnIndex("PGISuperSKU"));
								SumOrderQty = dsGroupItem.getInt(dsGroupItem.getColumnIndex("SumOrderQty"));
								SumAmount = dsGroupItem.getDouble(dsGroupItem.getColumnIndex("SumAmount"));

								Log.i("ItemCode ->  ","FRG " +ItemCode);
								Log.i("SumOrderQty ->  ","FRG " + SumOrderQty);
								Log.i("SumAmount ->  ","FRG " + SumAmount);

								if (SumOrderQty >= MinimumOrder){
									Log.d("BB", "SumOrderQty >= MinimumOrder -> FRG ");
									CheckMinimumOrder=true;

									// Only items with a positive amount count toward MinimumSKU
									// and the totals.
									if (SumAmount > 0){
										Log.d("SumAmount > 0 ->  ","FRG ");
										countMinimumSKU++;

										if (BigUnit == 1){
											Log.i("BigUnit == 1 ->  ","FRG ");
											Products.Get_DefaultUnit(context,ItemCode);
											if (Products.UnitOfItem.IsRecord){
												Log.d("BB", "UnitOfItem.IsRecord==true -> FRG ");
												// The big-unit count uses floating-point division
												// cut to an int. Example: SumOrderQty 30 with
												// UnitFactor 12.0 gives 2.5, stored as 2.
												QtyBigUnit =  (int) Math.abs(SumOrderQty / Products.UnitOfItem.UnitFactor);
												Log.d("QtyBigUnit ->  ","FRG " + QtyBigUnit);
											}
											SumTotalQtyBigUnit+=QtyBigUnit;
											Log.d("BB", "SumTotalQtyBigUnit -> FRG " + SumTotalQtyBigUnit);
										}

										SumTotalQty+=SumOrderQty;
										SumTotalAmount+=SumAmount;
										Log.d("BB", "SumTotalQty += SumOrderQty; -> FRG " + SumTotalQty);
										Log.d("BB", "SumTotalAmount += SumAmount; -> FRG " + SumTotalAmount);
									}
								}else{
									CheckMinimumOrder= false;
									break;
								}
							}
						}
					}catch(Exception ex) {Function.Msg(context, "ERROR", "ERROR IN CODE(SelectPromGroupItemForDisc)(PromotionLogic): "  + ex.toString());Log.e("ERROR", "SelectPromGroupItemForDisc(PromotionLogic): "  + ex.toString());ex.printStackTrace();}

					// The group qualifies when an item met its minimum and enough items with a
					// positive amount were counted. Example: MinimumSKU 2 with three such items
					// qualifies.
					if (CheckMinimumOrder && countMinimumSKU>=MinimumSKU){
						Log.d("BB", "CheckMinimumOrder==true && countMinimumSKU >= MinimumSKU -> FRG ");

						Log.d("BB", "GetPromotionItem -> FRG ");
						Log.d("BB", "Customer.UseFreePromotionGroup -> FRG "+ Customer.UseFreePromotionGroup);
						Log.d("BB", "PromCode -> FRG "+ PromCode);

						Promotion.GetPromotionItem(context, "FRG", Customer.UseFreePromotionGroup, PromCode);
						Log.d("BB", "PromotionItem.PromType -> FRG "+ Promotion.PromotionItem.PromType);
						Log.d("BB", "PromotionItem.PromNo -> FRG "+ Promotion.PromotionItem.PromNo);
						Log.d("BB", "PromotionItem.PromCode -> FRG "+ Promotion.PromotionItem.PromCode);

						if (Promotion.PromotionItem.IsRecord){
							Log.d("BB", "PromotionItem.IsRecord==true -> FRG ");

							if (BigUnit==1){
								Log.d("BB", "BigUnit == 1 -> FRG ");
								Log.d("BB", "GetPromotionStepBigUnit -> FRG ");
								// UnitCode starts empty and is set from the lines updated below,
								// so a later group passes the unit code of the last line handled.
								Promotion.GetPromotionStepBigUnit(context,BigUnit,SumTotalQtyBigUnit,UnitCode,SumTotalAmount);
							}else {
								Log.d("BB", "BigUnit <> 1 -> FRG ");
								Log.d("BB", "GetPromotionStep -> FRG ");
								Promotion.GetPromotionStep(context,SumTotalQty,SumTotalAmount);
							}

							if (Promotion.PromotionStep.IsRecord){

								if (BigUnit==1){//ราคาของหน่วยใหญ่ (หน่วยใหญ่ต้องมีหน่วยย่อย)
									Log.d("BB", "BigUnit == 1 -> FRG ");
									Log.d("BB", "Promotion_StepDiscount -> FRG ");
									Promotion_StepDiscount(context,SumTotalQtyBigUnit, SumTotalAmount);
									// Promotion_StepDiscount has just filled
									// Promotion.PromotionDisc for the same total, and the group's
									// AllDisc is added to the running FreeGroupDisc.
									FreeGroupDisc=(FreeGroupDisc+Promotion.PromotionDisc.AllDisc);
								}else {//ราคาของหน่วยย่อย
									Log.d("BB", "BigUnit <> 1 -> FRG ");
									Log.d("BB", "Promotion_StepDiscount -> FRG ");
									Promotion_StepDiscount(context,SumTotalQty, SumTotalAmount);
									FreeGroupDisc=(FreeGroupDisc+Promotion.PromotionDisc.AllDisc);
								}
								Log.d("BB", "FreeGroupDisc -> FRG " + FreeGroupDisc);


								// The test uses the running total across groups, so after one
								// group gave a discount, later groups' lines are visited even when
								// their own AllDisc is 0.
								if(FreeGroupDisc > 0 ){
									
									Double AvgDisc=0.0,AvgPoint=0.0,AvgDiscBaht=0.0,AvgDiscPerAmt=0.0;
									Short  Seq=0;
									
									try{	
										
										if (dsGroupItem.getCount()>0){
											// The group-item cursor from the qualifying pass is
											// walked again. ItemCode first holds the group item's
											// SuperSKU and is then overwritten by each order
											// line's ItemCode.
											for (boolean b3 = dsGroupItem.moveToFirst(); b3; b3 = dsGroupItem.moveToNext())
											{
												ItemCode = dsGroupItem.getString(dsGroupItem.getColumnIndex("PGISuperSKU"));

												Cursor dsDetail;
												if(EqualPackSize==1){//Super Unit
													dsDetail = Promotion.Select_Detail_FreeGroup(context, Order.OrderNo, ItemCode, DiscItem, DiscGroup, FreeItem);
												}else{
													dsDetail = SQLiteDB.SelectForFreeGroup(Order.OrderNo, ItemCode, DiscItem, DiscGroup, FreeItem);
												}

												try{
													if (dsDetail.getCount()>0){
														for (boolean b4 = dsDetail.moveToFirst(); b4; b4 = dsDetail.moveToNext())
														{
															Seq = (short) dsDetail.getInt(dsDetail.getColumnIndex("Seq"));
															ItemCode = dsDetail.getString(dsDetail.getColumnIndex("ItemCode"));
															// SumOrderQty is reused here for the line's own
															// quantity; the group total is held in SumTotalQty.
															SumOrderQty = dsDetail.getInt(dsDetail.getColumnIndex("OrderQty"));
															UnitCode = dsDetail.getString(dsDetail.getColumnIndex("UnitCode"));
															Double UnitFactor = dsDetail.getDouble(dsDetail.getColumnIndex("UnitFactor"));
															Double Amount = dsDetail.getDouble(dsDetail.getColumnIndex("Amount"));
															String	VatStatus = dsDetail.getString(dsDetail.getColumnIndex("VatStatus"));
															Double Factor6 = dsDetail.getDouble(dsDetail.getColumnIndex("Factor6"));
															String  tax_id= dsDetail.getString(dsDetail.getColumnIndex("tax_id"));
															String  tax_price_include= dsDetail.getString(dsDetail.getColumnIndex("tax_price_include"));
															Double  tax_amount = dsDetail.getDouble(dsDetail.getColumnIndex("tax_amount"));


															Double AvgDiscBahtPerUnit=0.0;

															Log.d("BB", "PromotionItem.BreakBy.toUpperCase() -> FRG "+ Promotion.PromotionItem.BreakBy.toUpperCase());

															if ("Q".equals(Promotion.PromotionItem.BreakBy.toUpperCase())) {
																Log.d("BB", "Q -> FRG ");
																Log.d("BB", "Q -> PromotionItem.DiscFor.toUpperCase() FRG "+ Promotion.PromotionItem.DiscFor.toUpperCase());

																if ("P".equals(Promotion.PromotionItem.DiscFor.toUpperCase())) {
																	// Quantity break with DiscFor "P": the percentage
																	// part is shared by amount. Example: DiscPerAmt 30,
																	// SumTotalAmount 600 and Amount 200 give 10, before
																	// the fixed share is added below.
																	AvgDisc = Promotion.PromotionDisc.DiscPerAmt / SumTotalAmount * Amount;
																	AvgDiscBaht = 0.0;
																	AvgDiscPerAmt = Promotion.PromotionDisc.DiscPerAmt / SumTotalAmount * Amount;


																	Log.d("BB", "Q -> P -> PromotionDisc.DiscPerAmt FRG "+ Promotion.PromotionDisc.DiscPerAmt);
																	Log.d("BB", "Q -> P -> AvgDisc FRG "+ AvgDisc);
																	Log.d("BB", "Q -> P -> AvgDiscBaht FRG "+ AvgDiscBaht);
																	Log.d("BB", "Q -> P -> AvgDiscPerAmt FRG "+ AvgDiscPerAmt);

																	if (BigUnit==1){//ราคาของหน่วยใหญ่ (หน่วยใหญ่ต้องมีหน่วยย่อย)
																		Log.d("BB", "Q -> P -> BigUnit == 1  FRG ");
																		Double UnitFactor_Default = Products.Get_UnitFactor_Default(context, ItemCode);
																		// DiscBaht is shared per big unit, and the line
																		// quantity is converted in floating point. Example:
																		// DiscBaht 60 over SumTotalQtyBigUnit 3 is 20 per
																		// big unit; a line of 18 with default factor 12 is
																		// 1.5 units and adds 30.
																		AvgDiscBahtPerUnit = (Promotion.PromotionDisc.DiscBaht / SumTotalQtyBigUnit.intValue());
																		AvgDisc += (AvgDiscBahtPerUnit * Math.abs(SumOrderQty / UnitFactor_Default));
																		AvgDiscBaht = (Promotion.PromotionDisc.DiscBaht / SumTotalQtyBigUnit.intValue()) * Math.abs(SumOrderQty / UnitFactor_Default);
																	}else{//ราคาของหน่วยย่อย
																		Log.d("BB", "Q -> P -> BigUnit <> 1  FRG ");
																		AvgDiscBahtPerUnit = (Promotion.PromotionDisc.DiscBaht / SumTotalQty.intValue());
																		AvgDisc += (AvgDiscBahtPerUnit * SumOrderQty.intValue());
																		AvgDiscBaht = (Promotion.PromotionDisc.DiscBaht / SumTotalQty.intValue()) * SumOrderQty.intValue();
																	}

																	Log.d("BB", "Q -> P -> PromotionDisc.DiscBaht  FRG "+ Promotion.PromotionDisc.DiscBaht);
																	Log.d("BB", "Q -> P -> AvgDisc  FRG "+ AvgDisc);
																	Log.d("BB", "Q -> P -> AvgDiscBaht  FRG "+ AvgDiscBaht);

																}else{
																	Log.i("Q -> B  ", "FRG ");


																	if (BigUnit==1){//ราคาของหน่วยใหญ่ (หน่วยใหญ่ต้องมีหน่วยย่อย)
																		Log.d("BB", "Q -> B -> BigUnit == 1  FRG ");
																		Double UnitFactor_Default = Products.Get_UnitFactor_Default(context, ItemCode);
																		// For other DiscFor values, the fixed share is
																		// computed first, in big units or pieces, and the
																		// percentage share by amount is added after it.
																		AvgDiscBahtPerUnit = (Promotion.PromotionDisc.DiscBaht / SumTotalQtyBigUnit.intValue());
																		AvgDisc = (AvgDiscBahtPerUnit * Math.abs(SumOrderQty / UnitFactor_Default));
																		AvgDiscBaht = (Promotion.PromotionDisc.DiscBaht / SumTotalQtyBigUnit.intValue()) * Math.abs(SumOrderQty / UnitFactor_Default);
																		AvgDiscPerAmt = 0.0;
																	}else{//ราคาของหน่วยย่อย
																		Log.d("BB", "Q -> B -> BigUnit <> 1  FRG ");
																		AvgDiscBahtPerUnit = (Promotion.PromotionDisc.DiscBaht / SumTotalQty.intValue());
																		AvgDisc = (AvgDiscBahtPerUnit * SumOrderQty);
																		AvgDiscBaht = (Promotion.PromotionDisc.DiscBaht / SumTotalQty.intValue()) * SumOrderQty;
																		AvgDiscPerAmt = 0.0;
																	}

																	Log.d("BB", "Q -> B -> AvgDisc  FRG "+ AvgDisc);
																	Log.d("BB", "Q -> B -> AvgDiscBaht  FRG "+ AvgDiscBaht);
																	Log.d("BB", "Q -> B -> AvgDiscPerAmt  FRG "+ AvgDiscPerAmt);
																	Log.d("BB", "Q -> B -> PromotionDisc.AllDisc  FRG "+ Promotion.PromotionDisc.AllDisc);
																	Log.d("BB", "Q -> B -> PromotionDisc.DiscBaht  FRG "+ Promotion.PromotionDisc.DiscBaht);

																	/////////เพิ่มทำ DiscPerAmt/////////////
																	AvgDisc += Promotion.PromotionDisc.DiscPerAmt / SumTotalAmount * Amount;
																	AvgDiscPerAmt = Promotion.PromotionDisc.DiscPerAmt / SumTotalAmount * Amount;
																	Log.d("BB", "Q -> B -> PromotionDisc.DiscPerAmt  FRG "+ Promotion.PromotionDisc.DiscPerAmt);
																	Log.d("BB", "Q -> B -> AvgDisc  FRG "+ AvgDisc);
																	Log.d("BB", "Q -> B -> AvgDiscPerAmt  FRG "+ AvgDiscPerAmt);
																}

																// Points are shared by quantity; for big units the
																// line's own UnitFactor column converts the
																// quantity.
																if (BigUnit==1){//ราคาของหน่วยใหญ่ (หน่วยใหญ่ต้องมีหน่วยย่อย)
																	 Log.d("BB", "Q -> BigUnit == 1  FRG ");
																	 AvgPoint = (Promotion.PromotionDisc.Point / SumTotalQtyBigUnit) * Math.abs(SumOrderQty / UnitFactor);
																}else{//ราคาของหน่วยย่อย
																	Log.d("BB", "Q -> BigUnit <> 1  FRG ");
																	AvgPoint = (Promotion.PromotionDisc.Point / SumTotalQty) * SumOrderQty;
																}
																
																Log.d("BB", "Q -> AvgPoint  FRG "+ AvgPoint);

															}else{
																// Amount breaks share discount and points by the
																// line's part of the group amount. Example: AllDisc
																// 80, SumTotalAmount 800 and Amount 200 give 20.
																AvgDisc = (Promotion.PromotionDisc.AllDisc/SumTotalAmount)*Amount;
																AvgDiscBaht = (Promotion.PromotionDisc.DiscBaht/SumTotalAmount)*Amount;
																AvgDiscPerAmt = (Promotion.PromotionDisc.DiscPerAmt/SumTotalAmount)*Amount;
																AvgPoint  = (Promotion.PromotionDisc.Point/SumTotalAmount)*Amount;

																Log.d("BB", "A -> AvgDisc  FRG "+ AvgDisc);
																Log.d("BB", "A -> AvgDiscBaht  FRG "+ AvgDiscBaht);
																Log.d("BB", "A -> AvgDiscPerAmt  FRG "+ AvgDiscPerAmt);
																Log.d("BB", "A -> AvgPoint  FRG "+ AvgPoint);
															}
															// The shares are passed through RBS.CRound with 2 as
															// the last argument before they are added to the
															// loaded line.
															AvgDisc=RBS.CRound(context, AvgDisc, 2);
															AvgDiscBaht=RBS.CRound(context, AvgDiscBaht, 2);
															AvgDiscPerAmt=RBS.CRound(context, AvgDiscPerAmt, 2);
															
															Order.GetDetail(context, Order.OrderNo, Seq, ItemCode,false);
															// The += add this group's shares to the values
															// GetDetail loaded, so a line in several FRG groups
															// accumulates them; the level rates are summed the
															// same way.
															Order.FreeAvgGroupDisc = Order.FreeAvgGroupDisc + AvgDisc;
															Order.FreeGroupDiscLevel1 =Order.FreeGroupDiscLevel1 + Promotion.PromotionDisc.DiscLevel1;
															Order.FreeGroupDiscLevel2 =Order.FreeGroupDiscLevel2 + Promotion.PromotionDisc.DiscLevel2;
															Order.FreeGroupDiscLevel3 =Order.FreeGroupDiscLevel3 + Promotion.PromotionDisc.DiscLevel3;
															Order.FreeGroupDiscPerAmt = Order.FreeGroupDiscPerAmt + AvgDiscPerAmt ;
															Order.FreeGroupDiscBaht = Order.FreeGroupDiscBaht + AvgDiscBaht ;
															Order.GroupPoint = Order.GroupPoint + AvgPoint;
															
															//////////////////////////// ค่านี้ใช้สำหรับคำนวนค่า VAT
															Order.NetAmount =Amount - Order.FreeAvgGroupDisc;
															// The net amount is rounded to four places before
															// the VAT is worked from it.
															Order.NetAmount=NumberFormat.format(Order.NetAmount, 4);
															Double VatAmount = OrderLogic.Calculate_VAT_Product(Order.NetAmount, tax_id, tax_price_include, tax_amount);
															VatAmount=NumberFormat.format( VatAmount, 4);
															
															Double NetAmountOfTax;
															// For Factor6 1.0 the stored VAT is kept and
															// NetAmountOfTax becomes the loaded AmountOfTax less
															// this share; other lines store the new VAT and a
															// zero NetAmountOfTax.
															if(Factor6.equals(1.0)){ //ให้ AVG ด้วย
																NetAmountOfTax = Order.AmountOfTax - AvgDisc;
															}else{
														    	  NetAmountOfTax=0.0;
														    	  Order.VatAmount = VatAmount;
													 		}
															
															Order.FreeBy=Promotion.PromotionItem.PromType;
															Order.NetAmountOfTax=NetAmountOfTax;
															
															Order.Budget.BudgetCode=Promotion.Budget.BudgetCode;
															Order.Budget.AccountCode=Promotion.Budget.AccountCode;
															Order.Budget.SubAccountCode=Promotion.Budget.SubAccountCode;
															Order.Budget.CostCenterCode=Promotion.Budget.CostCenterCode;

															// Saves the loaded line with the free-group fields
															// set above.
															IsRecord=SQLiteDB.UpdateDetailFreeGroupPromotion(context);
														}
													}
												}catch(Exception ex) {Function.Msg(context, "ERROR", "ERROR IN CODE(SELECT ORDER DETAIL BY GROUP PROMOTION(dsDetail))(PromotionLogic): "  + ex.toString());Log.e("ERROR", "SELECT ORDER DETAIL BY GROUP PROMOTION(dsDetail)(PromotionLogic): "  + ex.toString());ex.printStackTrace();}
											}
										}
										
									}catch(Exception ex) {Function.Msg(context, "ERROR", "ERROR IN CODE(SELECT ORDER DETAIL BY GROUP PROMOTION(dsGroupItem))(PromotionLogic): "  + ex.toString());Log.e("ERROR", "SELECT ORDER DETAIL BY GROUP PROMOTION(dsGroupItem)(PromotionLogic): "  + ex.toString());ex.printStackTrace();}
								}

								//ถ้ามี Free
								if (BigUnit==1){//ราคาของหน่วยใหญ่ (หน่วยใหญ่ต้องมีหน่วยย่อย)
									// Free goods for the group are looked up with the same total
									// that found the step: big units when BigUnit is 1, pieces
									// otherwise.
									Promotion_StepFree(context,SumTotalQtyBigUnit, SumTotalAmount);
								}else {//ราคาของหน่วยย่อย
									Promotion_StepFree(context,SumTotalQty, SumTotalAmount);
								}
							}
						}
					}
				}
			}
			
			
		}catch(Exception ex) {Function.Msg(context, "ERROR", "FreePromotionGroup)(PromotionLogic): " + ex.toString());Log.e("ERROR", "FreePromotionGroup(PromotionLogic): " + ex.toString());ex.printStackTrace();IsRecord=false;FreeGroupDisc=0.0;}
		// Returns the summed group discount, or 0.0 after an error outside the inner handlers.
		return FreeGroupDisc;
	}

    /**
     * Works out the points earned by a quantity and amount under the promotion and step already
     * loaded in Promotion.PromotionItem and Promotion.PromotionStep. Quantity breaks count rounds
     * as the whole quantity for per-piece promotions and as whole BreakQty multiples otherwise.
     * Amount breaks count whole BreakAmt multiples. DiscFor "B" gives Point per round, and "P"
     * gives Point percent of the amount. Any other code, a missing record or an exception gives 0.
     */
    public static int Get_PromotionPoint(final Context context, Integer Qty, Double Amount){
        Integer TotalPoint=0;
        try{
            // Both records must be loaded, so the caller has to call GetPromotionItem and
            // GetPromotionStep first.
            if((Promotion.PromotionItem.IsRecord) && (Promotion.PromotionStep.IsRecord)){
                if("Q".equals(Promotion.PromotionItem.BreakBy.toUpperCase())){
                    Integer iRound = 0;
                    // Example: a promotion that is not per piece, with Qty 25 and BreakQty 10,
                    // gives iRound 2 by integer division; a per-piece one gives 25.
                    if (Promotion.PromotionItem.PerPC == 1) {
                        iRound = Qty;
                    } else {
                        iRound = Math.abs(Qty.intValue() / Promotion.PromotionStep.BreakQty.intValue());
                    }
                    // DiscFor "B" pays Point once per round. Example: iRound 2 and Point 3 give 6.
                    if("B".equals(Promotion.PromotionItem.DiscFor.toUpperCase())){
                        TotalPoint = iRound * Promotion.PromotionStep.Point.intValue();
                    }
                    else if("P".equals(Promotion.PromotionItem.DiscFor.toUpperCase())){
                        // DiscFor "P" takes Point percent of the amount's integer part and
                        // truncates the result. Example: Point 5 and Amount 1234.9 give 5 / 100.0
                        // × 1234 = 61.7, returned as 61.
                        TotalPoint = (int) (Promotion.PromotionStep.Point.intValue() / 100.0 * Amount.intValue());
                    }
                }
                else if("A".equals(Promotion.PromotionItem.BreakBy.toUpperCase())){
                    // Both values are cut to ints before the division. Example: Amount 2599.5 and
                    // BreakAmt 1000 give 2599 / 1000 = 2 rounds.
                    Integer iRound = Math.abs(Amount.intValue() / Promotion.PromotionStep.BreakAmt.intValue());
                    if("B".equals(Promotion.PromotionItem.DiscFor.toUpperCase())){
                        TotalPoint = iRound * Promotion.PromotionStep.Point.intValue();
                    }
                    else if("P".equals(Promotion.PromotionItem.DiscFor.toUpperCase())){
                        TotalPoint = (int) (Promotion.PromotionStep.Point.intValue() / 100.0 * Amount.intValue());
                    }
                }
            }
            else{
                TotalPoint = 0;
            }
        }catch(Exception ex){
            Function.Msg(context, "ERROR", "Get_PromotionPoint)(PromotionLogic): "+ ex.toString());
            Log.e("ERROR", "Get_PromotionPoint(PromotionLogic): "+ ex.toString());
            ex.printStackTrace();
            // A zero BreakQty or BreakAmt throws ArithmeticException in the integer division,
            // which ends here with 0 points after the error is shown.
            TotalPoint = 0;
        }
        return TotalPoint;
    }

    /**
     * Adds "DSI" promotion points to each line of the current order. Every line from
     * SQLiteDB.SelectDetailForItemPromotion is matched by its own ItemCode. When a promotion and
     * step are found for its quantity and amount, Get_PromotionPoint gives the points, which are
     * added to the line's ItemPoint and saved with the step's promotion keys. Returns the total
     * points given, or 0 after an error.
     */
    public static int DirectShip_PromotionItem(final Context context){
        Integer TotalItemPoint = 0;
        Integer ItemPoint = 0;
        Boolean bResult = false;

        try{
                // The lines to reward come from SQLiteDB.SelectDetailForItemPromotion for the
                // current order number.
                Cursor dsDetail =SQLiteDB.SelectDetailForItemPromotion(Order.OrderNo);
                dsDetail.moveToFirst();

                try{
                    if((dsDetail.getCount()>0)&& (dsDetail.moveToFirst())){
                        do{
                            short Seq = (short) dsDetail.getInt(dsDetail.getColumnIndex("Seq"));
                            String ItemCode = dsDetail.getString(dsDetail.getColumnIndex("ItemCode"));
                            Integer OrderQty = dsDetail.getInt(dsDetail.getColumnIndex("OrderQty"));
                            String UnitCode = dsDetail.getString(dsDetail.getColumnIndex("UnitCode"));
                            Double Amount = dsDetail.getDouble(dsDetail.getColumnIndex("Amount"));

                            // The promotion is looked up by the line's own ItemCode, with no
                            // SuperSKU fallback, so each line is judged on its own quantity and
                            // amount.
                            Promotion.GetPromotionItem(context,"DSI",Customer.UseDirectShipPromotionItem,ItemCode);

                            if(Promotion.PromotionItem.IsRecord){
                                Promotion.GetPromotionStep(context,OrderQty,Amount);

                                if(true == Promotion.PromotionStep.IsRecord){
                                    // Get_PromotionPoint reads the promotion and step loaded just
                                    // above, so the order of these three calls matters.
                                    ItemPoint =Get_PromotionPoint(context,OrderQty,Amount);
                                    TotalItemPoint = TotalItemPoint + ItemPoint;

                                    Order.GetDetail(context,Order.OrderNo,Seq,ItemCode,false);
                                    // The points are added to the ItemPoint already stored on the
                                    // line rather than replacing it, and the PointBy fields record
                                    // the step's promotion.
                                    Order.ItemPoint = Order.ItemPoint + ItemPoint;
                                    Order.PointByPromType = Promotion.PromotionStep.PromType;
                                    Order.PointByPromNo = Promotion.PromotionStep.PromNo;
                                    Order.PointByPromCode = Promotion.PromotionStep.PromCode;

                                    bResult = SQLiteDB.UpdateDetailDirecShipPromotionItem(context);
                                }
                            }
                        }while(dsDetail.moveToNext());
                    }
                } catch (Exception ex) {
                // An error while walking the lines resets the returned total to 0; lines already
                // saved keep their added points.
                Function.Msg(context, "ERROR", "DirectShipPromotionItem)(PromotionLogic): " + ex.toString());
                Log.e("ERROR", "DirectShipPromotionItem(PromotionLogic): " + ex.toString());
                ex.printStackTrace();
                bResult = false;
                TotalItemPoint = 0;
            }
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(DirectShipPromotionItem)(PromotionLogic): " + e.toString());
            Log.e("ERROR", "DirectShipPromotionItem(PromotionLogic): " + e.toString());
            e.printStackTrace();
            bResult = false;
            TotalItemPoint = 0;
        }


        return TotalItemPoint;
    }

    /**
     * Adds "DSG" group promotion points to the current order. For each group, it checks each
     * item's minimum order and the group's MinimumSKU, finds the step for the group totals,
     * computes the group points with Get_PromotionPoint, and shares them over the group's order
     * lines by quantity or amount. Returns the total group points.
     */
    public static int DirectShip_PromotionGroup(final Context context){
        Integer GroupPoint= 0;
        Integer TotalGroupPoint= 0;
        Integer SumTotalQtyBigUnit= 0;
        Integer QtyBigUnit= 0;
        String UnitCode = "";
        Integer AvgPoint= 0;
        Boolean bResult= false;
        // UsePriority stays false and is passed to both queries below unchanged.
        Boolean UsePriority = false;

        try{
            Cursor dsGroup = SQLiteDB.SelectPromotionGroup("DSG", Customer.UseDirectShipPromotionGroup);
            dsGroup.moveToFirst();

            try{
                if((dsGroup.getCount()>0) && (dsGroup.moveToFirst())){
                    do{
                        String PromCode = dsGroup.getString(dsGroup.getColumnIndex("PromCode"));
                        Integer MinimumSKU = dsGroup.getInt(dsGroup.getColumnIndex("MinimumSKU"));
                        short BigUnit = dsGroup.getShort(dsGroup.getColumnIndex("BigUnit"));
                        Short EqualPackSize = dsGroup.getShort(dsGroup.getColumnIndex("EqualPackSize"));

                        // The counters are cleared for every group, so items never count toward
                        // another group's minimum.
                        Integer countMinimumSKU = 0;
                        Boolean CheckMinimumOrder = false;
                        SumTotalQtyBigUnit = 0;
                        Integer SumTotalQty = 0;
                        Double SumTotalAmount = 0.0;

                        // The group's items and their summed order quantities and amounts come
                        // from this query, and the cursor is reused later to reach the lines.
                        Cursor dsGroupItem = SQLiteDB.SelectPromotionGroupItemForDirectShip(PromCode, Order.OrderNo, UsePriority);
                        dsGroupItem.moveToFirst();
                        try{
                            if ((dsGroupItem.getCount() > 0) && (dsGroupItem.moveToFirst())) {
                                do {
                                    String ItemCode = dsGroupItem.getString(dsGroupItem.getColumnIndex("ItemCode"));
                                    Integer MinimumOrder = dsGroupItem.getInt(dsGroupItem.getColumnIndex("MinimumOrder"));
                                    Integer SumOrderQty = dsGroupItem.getInt(dsGroupItem.getColumnIndex("SumOrderQty"));
                                    Double SumAmount = dsGroupItem.getDouble(dsGroupItem.getColumnIndex("SumAmount"));

                                    // Every item must meet its MinimumOrder, and one short item
                                    // ends the check for the group; items with a positive amount
                                    // count toward MinimumSKU.
                                    if (SumOrderQty >= MinimumOrder) {
                                        CheckMinimumOrder = true;
                                        if (SumAmount > 0) {
                                            countMinimumSKU = countMinimumSKU + 1;
                                            if (BigUnit == 1) {
                                                Products.Get_DefaultUnit(context, ItemCode);
                                                if (Products.UnitOfItem.IsRecord) {
                                                    // Both operands are ints here, so the division
                                                    // truncates. Example: SumOrderQty 30 with UnitFactor
                                                    // 12.0 gives 30 / 12 = 2 big units.
                                                    QtyBigUnit = Math.abs(SumOrderQty.intValue() / Products.UnitOfItem.UnitFactor.intValue());
                                                }
                                                SumTotalQtyBigUnit = SumTotalQtyBigUnit + QtyBigUnit;
                                            }
                                            SumTotalQty = SumTotalQty + SumOrderQty;
                                            SumTotalAmount = SumTotalAmount + SumAmount;
                                        }
                                    } else {
                                        CheckMinimumOrder = false;
                                        break;
                                    }
                                } while (dsGroupItem.moveToNext());
                            }
                        }catch (Exception e) {
                            Function.Msg(context, "ERROR", "ERROR IN CODE(SelectPromotionGroupItemForDirectShip)(PromotionLogic): " + e.toString());
                            Log.e("ERROR", "SelectPromotionGroupItemForDirectShip(PromotionLogic): " + e.toString());
                            e.printStackTrace();
                            bResult = false;
                        }

                        // Example: MinimumSKU 2 with two items of positive amount qualifies, and
                        // the group's promotion and step are then loaded.
                        if (CheckMinimumOrder && countMinimumSKU >= MinimumSKU) {
                            Promotion.GetPromotionItem(context, "DSG", Customer.UseDirectShipPromotionGroup, PromCode);
                            if (Promotion.PromotionItem.IsRecord) {
                                if (BigUnit == 1) {
                                    Promotion.GetPromotionStepBigUnit(context, BigUnit, SumTotalQtyBigUnit, UnitCode, SumTotalAmount);
                                } else {
                                    Promotion.GetPromotionStep(context, SumTotalQty, SumTotalAmount);
                                }
                                if (Promotion.PromotionStep.IsRecord) {
                                    // The points are computed with the same total used to find the
                                    // step: big units when BigUnit is 1, pieces otherwise.
                                    if (BigUnit == 1) {
                                        GroupPoint = Get_PromotionPoint(context, SumTotalQtyBigUnit, SumTotalAmount);
                                        TotalGroupPoint = TotalGroupPoint + GroupPoint;
                                    } else {
                                        GroupPoint = Get_PromotionPoint(context, SumTotalQty, SumTotalAmount);
                                        TotalGroupPoint = TotalGroupPoint + GroupPoint;
                                    }

                                    // Spread the group's points over the matching order lines
                                    dsGroupItem.moveToFirst();
                                    try {
                                        if((dsGroupItem.getCount()>0) && (dsGroupItem.moveToFirst())){
                                            do {
                                                String ItemCode = dsGroupItem.getString(dsGroupItem.getColumnIndex("ItemCode"));
                                                Cursor dsDetail = SQLiteDB.SelectDetailForDirectShipPromotionGroup(Order.OrderNo, ItemCode, UsePriority);
                                                dsDetail.moveToFirst();
                                                try {
                                                    if((dsDetail.getCount()>0) && (dsDetail.moveToFirst())){
                                                        do {
                                                            short Seq = (short) dsDetail.getInt(dsDetail.getColumnIndex("Seq"));
                                                            ItemCode = dsDetail.getString(dsDetail.getColumnIndex("ItemCode"));
                                                            Integer OrderQty = dsDetail.getInt(dsDetail.getColumnIndex("OrderQty"));
                                                            UnitCode = dsDetail.getString(dsDetail.getColumnIndex("UnitCode"));
                                                            Double UnitFactor = dsDetail.getDouble(dsDetail.getColumnIndex("UnitFactor"));
                                                            Double Amount = dsDetail.getDouble(dsDetail.getColumnIndex("Amount"));

                                                            // Quantity breaks share points per unit with integer
                                                            // arithmetic, since GroupPoint and the totals are
                                                            // Integers. Example: GroupPoint 10 over SumTotalQty
                                                            // 4 gives 2 per piece, so a line of 3 gets 6.
                                                            if("Q".equals(Promotion.PromotionItem.BreakBy.toUpperCase())){
                                                                if (BigUnit == 1) {
                                                                    Products.Get_DefaultUnit(context, ItemCode);
                                                                    if (Products.UnitOfItem.IsRecord) {
                                                                        // For big units, the line quantity is converted to
                                                                        // whole default units. Example: OrderQty 30 with
                                                                        // factor 12 gives 2.
                                                                        OrderQty = (int) Math.abs(OrderQty / Products.UnitOfItem.UnitFactor.doubleValue());
                                                                    }
                                                                    // Example: GroupPoint 12 over SumTotalQtyBigUnit 3
                                                                    // gives 4 per big unit; a line of 2 big units gets
                                                                    // 8.
                                                                    AvgPoint = (GroupPoint / SumTotalQtyBigUnit) * OrderQty;
                                                                } else {
                                                                    AvgPoint = (GroupPoint / SumTotalQty) * OrderQty;
                                                                }
                                                            }
                                                            else if("A".equals(Promotion.PromotionItem.BreakBy.toUpperCase())){
                                                                // Amount breaks share by amount in floating point
                                                                // and then cut to an int. Example: GroupPoint 10,
                                                                // SumTotalAmount 1000 and Amount 250 give 2.5,
                                                                // stored as 2.
                                                                AvgPoint = (int)(GroupPoint / SumTotalAmount * Amount);
                                                            }

                                                            AvgPoint = NumberFormat.format(AvgPoint,4);
                                                            Order.GetDetail(context, Order.OrderNo, Seq, ItemCode, false);
                                                            // The share is added to the GroupPoint already
                                                            // stored on the line, and the PointBy fields record
                                                            // the step's promotion before the save.
                                                            Order.GroupPoint = Order.GroupPoint + AvgPoint;
                                                            Order.PointByPromType = Promotion.PromotionStep.PromType;
                                                            Order.PointByPromNo = Promotion.PromotionStep.PromNo;
                                                            Order.PointByPromCode = Promotion.PromotionStep.PromCode;
                                                            bResult = SQLiteDB.UpdateDetailDirecShipPromotionGroup(context);
                                                        } while (dsDetail.moveToNext());
                                                    }
                                                } catch(Exception e){
                                                    Function.Msg(context, "ERROR", "ERROR IN CODE DirectShip_PromotionGroup(dsDetail)(PromotionLogic): "+ e.toString());
                                                    Log.e("ERROR", "dsDetail(PromotionLogic): "+ e.toString());
                                                    e.printStackTrace();
                                                    bResult = false;
                                                    GroupPoint = 0;
                                                }//(dsDetail)
                                            } while (dsGroupItem.moveToNext());
                                        }
                                    } catch(Exception e) {
                                        Function.Msg(context, "ERROR", "ERROR IN CODE DirectShip_PromotionGroup(drGroupItem)(PromotionLogic): "+ e.toString());
                                        Log.e("ERROR", "drGroupItem(PromotionLogic): "+ e.toString());
                                        e.printStackTrace();
                                        bResult = false;
                                        GroupPoint = 0;
                                    }
                                }//(PromotionStep)
                            }//(PromotionItem)
                        }
                    }while (dsGroup.moveToNext());
                }//(dsGroup)
            } catch (Exception e) {
                Function.Msg(context, "ERROR", "ERROR IN CODE DirectShip_PromotionGroup(dsGroup)(PromotionLogic): "+ e.toString());
                Log.e("ERROR", "dsGroup(PromotionLogic): "+ e.toString());
                e.printStackTrace();
                bResult = false;
                GroupPoint = 0;
            }
        } catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE DirectShip_PromotionGroup(dsGroup)(PromotionLogic): "+ e.toString());
            Log.e("ERROR", "DirectShip_PromotionGroup(PromotionLogic): "+ e.toString());
            e.printStackTrace();
            bResult = false;
            GroupPoint = 0;
        }
        return TotalGroupPoint;
    }

    /**
     * Applies the shop-type discount sequence named by Customer.ShopTypeDiscSeq under type "SH".
     * It picks the quantity and amount base, finds the header and the detail reached, computes one
     * discount for the whole bill, and shares it over the lines from
     * SQLiteDB.SelectDetailForShopTypeDisc into AvgShopTypeDisc and VatAmount. It then runs
     * DiscSeq_StepFreeSKU for free goods. Returns the bill discount, 0.0 when nothing is found or
     * after an error.
     */
    public static double ShopType_Discount(Context mContext, Double totalAfterDisc) {
        Double ShopTypeDisc = 0.0;

        Double AvgDisc = 0.0;
        Double SumAmount = 0.0;
        Integer SumQty = 0;
        try
        {

            // When Order.CheckDetailNoDisc returns true, the quantity is taken with the extra true
            // flag and the amount from GetNetAmountForShopTypeDiscount. Otherwise the plain
            // quantity total and the passed totalAfterDisc are used.
            if(Order.CheckDetailNoDisc(mContext, Order.OrderNo)){
                SumQty = Order.GetDetailOrderQty(mContext,Order.OrderNo, true);
                SumAmount = Order.GetNetAmountForShopTypeDiscount(mContext, Order.OrderNo);
            }else{
                SumQty = Order.GetDetailOrderQty(mContext,Order.OrderNo);
                SumAmount = totalAfterDisc;
            }

            // The header is loaded into Promotion.DiscSeqHeader, and IsRecord tells whether the
            // customer's shop-type sequence exists.
            Promotion.GetDiscSeqHeader(mContext,Customer.ShopTypeDiscSeq, "SH");
            if(Promotion.DiscSeqHeader.IsRecord) {
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                //-- Check IsForTodayOnly
                String IsForTodayOnly = "";
                // The dates must be in yyyy-MM-dd form. Text that cannot be parsed throws
                // ParseException, which the outer catch turns into a message and a 0.0 result.
                if ("1".equals(Promotion.DiscSeqHeader.IsPromotion)) {
                    Date promoStartDate = df.parse(Promotion.DiscSeqHeader.PromoStartDate);
                    Date sysCurrentDate = df.parse(RBS.CurrentDate);
                    Date promoEndDate = df.parse(Promotion.DiscSeqHeader.PromoEndDate);

                    //-- IsForTodayOnly = 1 when StartDate <= RBS.CurrentDate <= EndDate
                    if ((promoStartDate.before(sysCurrentDate) || promoStartDate.equals(sysCurrentDate)) && (promoEndDate.equals(sysCurrentDate) || promoEndDate.after(sysCurrentDate))) {
                        IsForTodayOnly = "1";
                    } else {
                        IsForTodayOnly = "0";
                    }
                } else {
                    IsForTodayOnly = "0";
                }

                //--if Available
                Promotion.GetDiscSeqDetail(mContext, IsForTodayOnly, SumQty, SumAmount);
                if (Promotion.DiscSeqDetail.IsRecord) {
                    if ("Q".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) {
                        if("A".equals(Promotion.DiscSeqHeader.DiscFor.toUpperCase())) {
                            // Quantity break with a fixed discount pays DiscAmt per piece.
                            // Example: SumQty 40 and DiscAmt 2.5 give 100.
                            ShopTypeDisc = SumQty * Promotion.DiscSeqDetail.DiscAmt;
                        }else if("P".equals(Promotion.DiscSeqHeader.DiscFor.toUpperCase())){
                            // Percentage discounts take DiscPer percent of the amount base.
                            // Example: SumAmount 2000 and DiscPer 5 give 100.
                            ShopTypeDisc = SumAmount * (Promotion.DiscSeqDetail.DiscPer / 100.00);
                        }
                    } else if ("A".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) {
                        if("A".equals(Promotion.DiscSeqHeader.DiscFor.toUpperCase())) {
                            // Amount break with a fixed discount pays DiscAmt once per whole
                            // BreakAmt step. Example: 2500 / 1000 gives 2.5, floored to 2, times
                            // DiscAmt 100 gives 200.
                            ShopTypeDisc = Math.floor(Math.abs(SumAmount / Promotion.DiscSeqDetail.BreakAmt)) * Promotion.DiscSeqDetail.DiscAmt;
                        }else if("P".equals(Promotion.DiscSeqHeader.DiscFor.toUpperCase())){
                            ShopTypeDisc = SumAmount * (Promotion.DiscSeqDetail.DiscPer / 100.00);
                        }
                    }

                    // The bill discount is rounded to four places before it is shared, so the line
                    // shares are worked from the stored figure.
                    ShopTypeDisc = NumberFormat.format(ShopTypeDisc, 4);
                    // The lines that take a share come from SQLiteDB.SelectDetailForShopTypeDisc,
                    // which may differ from the lines used for the totals above.
                    Cursor dsDetail = SQLiteDB.SelectDetailForShopTypeDisc(Order.OrderNo);
                    dsDetail.moveToFirst();
                    try {
                        if (dsDetail.getCount() > 0) {
                            if (dsDetail.moveToFirst()) {
                                do {
                                    Short Seq = (short)dsDetail.getInt(dsDetail.getColumnIndex("Seq"));
                                    String ItemCode = dsDetail.getString(dsDetail.getColumnIndex("ItemCode"));
                                    Integer Qty = dsDetail.getInt(dsDetail.getColumnIndex("OrderQty"));
                                    Double Amount = dsDetail.getDouble(dsDetail.getColumnIndex("Amount"));
                                    Double NetAmount = dsDetail.getDouble(dsDetail.getColumnIndex("NetAmount"));
                                    String VatStatus = dsDetail.getString(dsDetail.getColumnIndex("VatStatus"));

                                    if("Q".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) {
                                        // Quantity breaks share the discount per piece. Example:
                                        // ShopTypeDisc 100 over SumQty 40 is 2.5 per piece, so a
                                        // line of 10 gets 25.
                                        Double aa = ShopTypeDisc / SumQty;
                                        AvgDisc = aa * Qty;
                                    }else if("A".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) {
                                        // Amount breaks share by the line's NetAmount, not its
                                        // gross Amount. Example: ShopTypeDisc 100, SumAmount 2000
                                        // and NetAmount 500 give 25.
                                        AvgDisc = (ShopTypeDisc / SumAmount) * NetAmount;
                                    }

                                    // The share is passed through Function.CRound with 2 and 4 as
                                    // the last arguments before it is used.
                                    AvgDisc = Function.CRound(mContext, AvgDisc, (short)2, 4);
                                    NetAmount = NetAmount - AvgDisc;

                                    // The reduced net amount is used only to work out the VAT;
                                    // only AvgShopTypeDisc and VatAmount are assigned to the
                                    // loaded line before saving.
                                    Double VatAmount = OrderLogic.Calculate_Vat(mContext, NetAmount, VatStatus);

                                    // GetDetail loads the stored line, so the save below keeps
                                    // every field except the two set next.
                                    Order.GetDetail(mContext, Order.OrderNo, Seq, ItemCode,false);

                                    Order.AvgShopTypeDisc = AvgDisc;
                                    Order.VatAmount =   VatAmount;

                                    Boolean IsSave = SQLiteDB.UpdateDetailShopTypeDisc(mContext);
                                } while (dsDetail.moveToNext());
                            }
                        }
                    } catch (Exception e) {
                        // An error while sharing over the lines is shown and logged, and the
                        // free-goods step still runs afterwards.
                        Function.Msg(mContext, "ERROR", "ERROR IN CODE SelectDetailForShopTypeDisc(dsGroup)(PromotionLogic): " + e.toString());
                        Log.e("ERROR", "SelectDetailForShopTypeDisc(PromotionLogic): " + e.toString());
                        e.printStackTrace();
                    }//-- dsDetail.getCount() > 0

                    //-- After Disc Promotion Shp Type
                    //-- Cal StepFreeSKU
                    DiscSeq_StepFreeSKU(mContext, Promotion.DiscSeqDetail.Promotion, SumQty, SumAmount);
                }//---- if(Promotion.DiscSeqDetail.IsRecord)
            }
        } catch (Exception e) {
            Function.Msg(mContext, "ERROR", "ERROR IN CODE ShopTypeDisc(dsGroup)(PromotionLogic): " + e.toString());
            Log.e("ERROR", "ShopTypeDisc(PromotionLogic): " + e.toString());
            e.printStackTrace();
            ShopTypeDisc = 0.0;
        }

        return ShopTypeDisc;
    }

    //---------------------------------------  StepFreeSKU  -------------------------------------------
    public static boolean DiscSeq_StepFreeSKU(Context mContext,String promotionNo,Integer qty,Double amount)
    {
        // Adds free goods for a discount-sequence promotion after a header discount. Rows from
        // SQLiteDB.Select_DiscSeqDetail for promotionNo, qty and amount are walked in order. Each
        // row with a free item code earns FreeQty for every whole break reached by the quantity or
        // amount still left, as Promotion.DiscSeqHeader.BreakBy decides. The quantity is capped by
        // van stock for "VS" orders and written as free lines in whole units. Returns the last
        // save result, false when nothing is saved or an exception ends the method.
        boolean Result = false;
        Double TMP_FreeQty = 0.0;
        Boolean UseFree = false;
        Short iRound = null;
        String FreeItemCode = "";
        try
        {
            // The loop totals start at the full quantity and amount and shrink by the whole breaks
            // each row uses, so later rows see only the rest.
            Integer OrderQtyLoop = qty;
            Double OrderAmtLoop 	= amount;
            Cursor dsStepFreeSKU = SQLiteDB.Select_DiscSeqDetail(promotionNo,qty,amount);
            dsStepFreeSKU.moveToFirst();
            try
            {
                if (dsStepFreeSKU.getCount() > 0) {
                    if (dsStepFreeSKU.moveToFirst()) {
                        do {
                            Integer StepNo = dsStepFreeSKU.getInt(dsStepFreeSKU.getColumnIndex("Seq"));
                            Integer BreakQty = dsStepFreeSKU.getInt(dsStepFreeSKU.getColumnIndex("BreakQty"));
                            Double BreakAmt = dsStepFreeSKU.getDouble(dsStepFreeSKU.getColumnIndex("BreakAmt"));
                            FreeItemCode = dsStepFreeSKU.getString(dsStepFreeSKU.getColumnIndex("FreeItemCode"));
                            Integer FreeQty = dsStepFreeSKU.getInt(dsStepFreeSKU.getColumnIndex("FreeQty"));
                            String FreeUnitCode = dsStepFreeSKU.getString(dsStepFreeSKU.getColumnIndex("FreeUnitCode"));
                            Double FreeUnitFactor = dsStepFreeSKU.getDouble(dsStepFreeSKU.getColumnIndex("FreeUnitFactor"));
                            // FreeOverOnhand is declared fresh for every row, so a capped quantity
                            // on one row does not affect the next.
                            Boolean FreeOverOnhand = false;

                            if (!"".equals(FreeItemCode)) {

                                if ("Q".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) {
                                    // Example: OrderQtyLoop 25 and BreakQty 10 give iRound 2 and
                                    // leave 5 for the next row.
                                    if (OrderQtyLoop >= BreakQty) {
                                        iRound = (short) Math.abs(OrderQtyLoop / BreakQty);
                                        OrderQtyLoop = OrderQtyLoop - (iRound * BreakQty);
                                        UseFree = true;
                                    }else{
                                        UseFree = false;
                                    }
                                } else if ("A".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase()))
                                {
                                    if(OrderAmtLoop >= BreakAmt)
                                    {
                                        // Example: OrderAmtLoop 2500 and BreakAmt 1000 give iRound
                                        // 2 and leave 500. iRound is a short, so the count of
                                        // breaks must fit its range.
                                        iRound = (short)Math.abs(OrderAmtLoop/BreakAmt);
							            OrderAmtLoop = OrderAmtLoop - (iRound * BreakAmt);
                                        UseFree = true;
                                    }else{
                                        UseFree = false;
                                    }
                                }

                                if(UseFree)
                                {
                                    // The row's free quantity is multiplied by the number of whole
                                    // breaks. Example: FreeQty 2 and iRound 3 give 6.
                                    FreeQty = FreeQty * iRound;

                                    // For orders whose type starts with "VS", the quantity is
                                    // capped at the van's on-hand stock with a message, and no van
                                    // record or no stock gives 0.
                                    if(Order.OrderType.startsWith("VS")) {
                                        //Check OnHand On Van
                                        StockOnVan.Get_StockOnVan(mContext, Sales.VanNo, FreeItemCode);
                                        if(StockOnVan.StockOnVanRecord.IsRecord) {
                                            if(StockOnVan.StockOnVanRecord.OnhandQty > 0)
                                            {
                                                if(FreeQty > StockOnVan.StockOnVanRecord.OnhandQty )
                                                {
                                                    FreeQty = StockOnVan.StockOnVanRecord.OnhandQty;
                                                    Function.Msg(mContext, "FreeOverStock","สินค้า " + FreeItemCode + " สามารถแถมได้เพียง " + FreeQty.toString() + " ชิ้น.!!!");
                                                    FreeOverOnhand = true;
                                                }
                                                else
                                                {
                                                    FreeOverOnhand = false;
                                                }

                                            }
                                            else
                                            {
                                                Function.Msg(mContext, "NoStockFree","ไม่สามารถแถมสินค้า " + FreeItemCode + " ได้.!!!");
                                                FreeQty = 0;
                                            }
                                        }
                                        else
                                        {
                                            Function.Msg(mContext, "NoStockFree","ไม่สามารถแถมสินค้า " + FreeItemCode + " ได้.!!!");
                                            FreeQty = 0;
                                        }
                                    }


                                    if(FreeQty > 0)
                                    {
                                        // Both branches load the SKU and set TMP_FreeQty to the
                                        // free quantity as a double, which is used only to fetch
                                        // the unit rows below.
                                        TMP_FreeQty = 0.0;
                                        if(FreeOverOnhand)
                                        {
                                            Products.GetProductSKU(mContext, FreeItemCode);
                                            TMP_FreeQty = 1.00* FreeQty;
                                        }
                                        else
                                        {
                                            Products.GetProductSKU(mContext, FreeItemCode);
                                            TMP_FreeQty = 1.00 * FreeQty;
                                        }
                                        //-- Adjust Qty To Unit Factor
                                        Cursor dsUnitOfItem = SQLiteDB.SelectUnitOfItemByUnitFactor(FreeItemCode, TMP_FreeQty);
                                        // The unit rows give one chance each to write a line; each
                                        // line's unit is found again for the quantity still owed.
                                        try {
                                            dsUnitOfItem.moveToFirst();
                                            if (dsUnitOfItem.getCount() > 0) {
                                                if (dsUnitOfItem.moveToFirst()) {
                                                    do {
                                                        String f_UnitCode = dsUnitOfItem.getString(dsUnitOfItem.getColumnIndex("UnitCode"));
                                                        Double f_UnitFactor = dsUnitOfItem.getDouble(dsUnitOfItem.getColumnIndex("UnitFactor"));
                                                        Double f_UnitPrice = dsUnitOfItem.getDouble(dsUnitOfItem.getColumnIndex("UnitPrice"));


                                                        // FreeQty is reduced after each saved line, so later
                                                        // unit rows only cover what is left.
                                                        if (FreeQty > 0) {
                                                            Products.GetUnitOfItemByUnitFactor(mContext, FreeItemCode, Double.valueOf(FreeQty));
                                                            if (Products.UnitOfItem.IsRecord) {
                                                                // The sequence number is the current maximum plus
                                                                // one, read again for every insert.
                                                                Integer intSeq = Order.GetMaxSeqOrder(mContext, Order.OrderNo);
                                                                intSeq = intSeq + 1;

                                                                Order.IsRecord2 = false;
                                                                Order.OrderNo2 = Order.OrderNo;
                                                                Order.Seq = intSeq.shortValue();
                                                                Order.ItemCode = FreeItemCode;
                                                                Order.IsFree = 1;
                                                                Order.Cost = Products.SKU.Cost;
                                                                Order.Price = Products.UnitOfItem.UnitPrice;
                                                                // PackSize comes from the unit factor here, while
                                                                // Promotion_StepFree takes it from UOM_Factor.
                                                                Order.PackSize = Products.UnitOfItem.UnitFactor.intValue();
                                                                Order.UnitCode = Products.UnitOfItem.UnitCode;
                                                                Order.UnitFactor = Products.UnitOfItem.UnitFactor;
                                                                // The quantity is stored in whole units of the unit
                                                                // found. Example: FreeQty 30 with UnitFactor 12
                                                                // gives OrderQtyCS 2 and OrderQty 24, leaving 6 for
                                                                // a later unit row.
                                                                Order.OrderQtyCS = (int) Math.abs(FreeQty / Products.UnitOfItem.UnitFactor);
                                                                Order.OrderQty = (int) (Order.OrderQtyCS * Order.UnitFactor);
                                                                Order.Amount = 0.00;
                                                                Order.ItemDisc = 0.00;
                                                                Order.ItemDiscBaht = 0.00;
                                                                Order.ItemDiscPerAmt = 0.00;
                                                                Order.DiscLevel1 = 0.00;
                                                                Order.DiscLevel2 = 0.00;
                                                                Order.DiscLevel3 = 0.00;
                                                                Order.AvgShopTypeDisc = 0.00;
                                                                Order.AvgCustDisc = 0.00;
                                                                Order.AvgDiscBaht = 0.00;
                                                                Order.AvgDiscPer = 0.00;
                                                                Order.WhsCode = Sales.WhsCode;
                                                                Order.VatAmount = 0.00;
                                                                Order.NetAmount = 0.00;
                                                                //Check Free Product
                                                                Order.FreeBy = Promotion.DiscSeqHeader.DiscType;
                                                                Order.Selected = 0;
                                                                //-- ข้อมูลพิเศษ
                                                                Order.FlagFree = StepNo.toString();
                                                                // FreeBy and FreeByPromType take the header's
                                                                // DiscType, and FlagFree the step number, so these
                                                                // lines differ from promotion free lines, whose
                                                                // FreeBy holds a break count or a group code.
                                                                Order.FreeByPromType = Promotion.DiscSeqHeader.DiscType;
                                                                Order.FreeByPromNo =  Promotion.DiscSeqHeader.DiscSeq;
                                                                Order.FreeByPromCode =  Promotion.DiscSeqHeader.DiscSeq;
                                                                Order.FreeByStepNo = StepNo;
                                                                // These lines carry no GL account.
                                                                Order.GLAccount = "";
                                                                Order.OrderType = Order.OrderType;
                                                                // Result holds the latest save outcome, replaced by
                                                                // the stock save for "VS" orders.
                                                                Result = SQLiteDB.SaveDetail(mContext);

                                                                if (Result) {
                                                                    if (Order.OrderType.startsWith("VS")) {
                                                                        //-- Deduct free qty from stock on van
                                                                        StockOnVan.Get_StockOnVan(mContext, Sales.VanNo, FreeItemCode);
                                                                        StockOnVan.StockOnVanRecord.PackSize = Products.SKU.PackSize;
                                                                        StockOnVan.StockOnVanRecord.BFQty = 0;
                                                                        // The van stock is lowered by the saved quantity,
                                                                        // with PackSize from the SKU and BFQty forced to 0.
                                                                        StockOnVan.StockOnVanRecord.OnhandQty = (StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty);
                                                                        Result = SQLiteDB.Save_StockOnVan(mContext);
                                                                    }
                                                                    // The remainder falls only after a successful save,
                                                                    // so a failed save leaves the quantity to the next
                                                                    // unit row.
                                                                    FreeQty = (FreeQty - Order.OrderQty);
                                                                }
                                                            }
                                                        }
                                                    }
                                                    while (dsUnitOfItem.moveToNext());
                                                }
                                            }
                                        } catch (Exception e) {
                                            // The error message differs only by whether the
                                            // quantity had been capped; the step loop goes on
                                            // afterwards.
                                            if (FreeOverOnhand) {
                                                Function.Msg(mContext, "ERROR", "ERROR IN CODE SelectUnitOfItemByUnitFactor(dsGroup)(PromotionLogic): " + e.toString());
                                                Log.e("ERROR", "SelectUnitOfItemByUnitFactor(PromotionLogic): " + e.toString());
                                            } else {
                                                Function.Msg(mContext, "ERROR", "ERROR IN CODE SelectUnitOfItemByUnitFactor(2)(PromotionLogic): " + e.toString());
                                                Log.e("ERROR", "SelectUnitOfItemByUnitFactor(2)(PromotionLogic): " + e.toString());
                                            }
                                            e.printStackTrace();
                                        }//---- dsUnitOfItem.getCount() > 0
                                    }
                                }//--using free sku by condition
                            }//-- FreeItemCode <> ""
                        } while (dsStepFreeSKU.moveToNext());
                    }
                }
            } catch (Exception e) {
                // An error while walking the step rows is shown and logged, and Result keeps the
                // last save outcome.
                Function.Msg(mContext, "ERROR", "ERROR IN CODE SelectUnitOfItemByUnitFactor)(PromotionLogic): " + e.toString());
                Log.e("ERROR", "SelectUnitOfItemByUnitFactor(PromotionLogic): " + e.toString());
                e.printStackTrace();
            }//---- dsStepFreeSKU.getCount() > 0
        } catch (Exception e) {
            Function.Msg(mContext, "ERROR", "ERROR IN CODE DiscSeq_StepFreeSKU)(PromotionLogic): " + e.toString());
            Log.e("ERROR", "DiscSeq_StepFreeSKU(PromotionLogic): " + e.toString());
            e.printStackTrace();
            Result = false;
        }
        return Result;
    }

    /**
     * Adds free goods for the bill discount loaded by Promotion.GetDiscSeqHeader_New and
     * GetDiscSeqDetail_New. Rows from SQLiteDB.Select_DiscSeqDetail_New for the totals are walked
     * in order. For each row with a free item code, the whole breaks of the quantity or amount
     * still left decide how many times FreeQty is given. That quantity goes to
     * Promotion_StepFreeGroup with FreeItemCode as the group code, so stock capping and line
     * writing happen there.
     */
    public static  boolean DiscSeq_StepFreeSKU_New(Context context, Integer Qty, Double Amount) {

        Integer StepNo = 0;
        Integer BreakQty = 0;
        Double BreakAmt = Double.valueOf(0.0);
        String FreeItemCode = "";
        Integer FreeQty = 0;
        String FreeUnitCode = "";
        Double FreeUnitFactor = 0.0;

        Integer TempQty = 0;
        Integer TempFreeQty = 0;
        Double TempAmount = 0.0;
        Cursor dsUnit;

        Boolean UseFree = false;
        Boolean FreeOverOnhand = false;
        Boolean IsFreeGroup = false;
        Boolean Result = false;
        Short iRound=0;

        try {

            System.out.println("Select_DiscSeqDetail_New");

            Cursor dsStep = SQLiteDB.Select_DiscSeqDetail_New(Qty,Amount);
            System.out.println("DiscSeqHeader.DiscSeq= "+ Promotion.DiscSeqHeader.DiscSeq);
            // The working totals start at the full quantity and amount and shrink by each row's
            // whole breaks.
            TempQty = Qty;
            TempAmount = Amount;
            dsStep.moveToFirst();

            try {
                if (dsStep.getCount() > 0 && dsStep.moveToFirst()) {

                    do {

                        System.out.println("dsStep.getCount()>0");
                        StepNo = dsStep.getInt(dsStep.getColumnIndex("Step"));
                        BreakQty = dsStep.getInt(dsStep.getColumnIndex("BreakQty"));
                        BreakAmt = dsStep.getDouble(dsStep.getColumnIndex("BreakAmt"));
                        FreeItemCode = dsStep.getString(dsStep.getColumnIndex("FreeItemCode"));
                        FreeQty = dsStep.getInt(dsStep.getColumnIndex("FreeQty"));
                        FreeUnitCode = dsStep.getString(dsStep.getColumnIndex("FreeUnitCode"));
                        FreeUnitFactor = dsStep.getDouble(dsStep.getColumnIndex("FreeUnitFactor"));

                        // UseFree, FreeOverOnhand and iRound are cleared for every row, so a row
                        // whose break is not reached gives nothing.
                        UseFree = false;
                        FreeOverOnhand = false;
                        iRound = 0;

                        System.out.println("FreeItemCode= " + FreeItemCode);
                        if (!"".equals(FreeItemCode)) {
                            // iRound = how many times the break quantity/amount is reached
                            if ("Q".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) {
                                System.out.println("DiscSeqHeader.BreakBy=Q");
                                // Example: TempQty 25 and BreakQty 10 give iRound 2 and leave 5
                                // for the next row.
                                if (TempQty >= BreakQty) {
                                    System.out.println("TempQty >= BreakQty");
                                    iRound = (short)  Math.abs(TempQty / BreakQty);
                                    TempQty = TempQty - iRound * BreakQty;
                                    UseFree = true;
                                }
                            }
                            else if ("A".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())){
                                System.out.println("DiscSeqHeader.BreakBy=A");
                                if (TempAmount >= BreakAmt) {
                                    System.out.println("TempQty >= BreakQty");
                                    // Example: TempAmount 2500 and BreakAmt 1000 give iRound 2 and
                                    // leave 500 for the next row.
                                    iRound = (short)  Math.abs(TempAmount / BreakAmt);
                                    TempAmount = TempAmount - iRound * BreakAmt;
                                    UseFree = true;
                                }
                            }


                            IsFreeGroup=true;
                            if (IsFreeGroup) {
                                System.out.println("IsFreeGroup==true");
                                // １．Free_Group 対象
                                if (UseFree) {
                                    // FreeQty becomes the row quantity times iRound. Example:
                                    // FreeQty 2 and iRound 3 give 6.
                                    FreeQty = FreeQty * iRound;
                                    // Promotion_StepFreeGroup copies PromType, PromNo and PromCode
                                    // from Promotion.PromotionItem onto each free line, so they
                                    // are set here to "BLL", the header's DiscSeq and an empty
                                    // code. This overwrites whatever promotion item an earlier
                                    // routine left there.
                                    Promotion.PromotionItem.PromType="BLL";
                                    Promotion.PromotionItem.PromNo=Promotion.DiscSeqHeader.DiscSeq;
                                    Promotion.PromotionItem.PromCode="";

                                    // The step number, group code and quantity are passed with an
                                    // empty GL account; Promotion_StepFreeGroup caps each item by
                                    // van stock and writes the lines.
                                    Promotion_StepFreeGroup(context, StepNo, FreeItemCode, FreeQty,
                                            FreeUnitCode, FreeUnitFactor, "");
                                }
                            }
                            else {
                                // ２．FreeSKU 対象
                                if (UseFree) {

                                    FreeQty = FreeQty * iRound;
                                    // check stock on van
                                    if (Order.OrderType.startsWith("VS")) {
                                        StockOnVan.Get_StockOnVan(context, Sales.VanNo, FreeItemCode);
                                        if (StockOnVan.StockOnVanRecord.IsRecord) {
                                            if (StockOnVan.StockOnVanRecord.OnhandQty > 0) {
                                                if (FreeQty > StockOnVan.StockOnVanRecord.OnhandQty) {
                                                    FreeQty = StockOnVan.StockOnVanRecord.OnhandQty;
                                                    Function.Msg(context, "FreeOverStock", "\u0e2a\u0e34\u0e19\u0e04\u0e49\u0e32 " + FreeItemCode + " \u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e41\u0e16\u0e21\u0e44\u0e14\u0e49\u0e40\u0e1e\u0e35\u0e22\u0e07 " + FreeQty.toString() + " \u0e0a\u0e34\u0e49\u0e19.!!!");
                                                    FreeOverOnhand = true;
                                                }
                                            } else {
                                                FreeQty = 0;
                                                Function.Msg(context, "NoStockFree", "ไม่สามารถแถมสินค้า " + FreeItemCode + " ได้.!!!");
                                            }
                                        } else {
                                            FreeQty = 0;
                                            Function.Msg(context, "NoStockFree", "ไม่สามารถแถมสินค้า " + FreeItemCode + " ได้.!!!");
                                        }
                                    } else
                                        FreeOverOnhand = false;

                                    // check free qty
                                    if (FreeQty > 0) {

                                        // save OrderDetail
                                        if (FreeOverOnhand) {

                                            Products.GetProductSKU(context, FreeItemCode);

                                            dsUnit = SQLiteDB.SelectUnitOfItemByUnitFactor(FreeItemCode, Double.valueOf(FreeQty));

                                            try{
                                                TempFreeQty = FreeQty;
                                                dsUnit.moveToFirst();
                                                if (dsUnit.getCount() > 0) {
                                                    if (dsUnit.moveToFirst()) {
                                                        do {
                                                            String UnitCode = dsUnit.getString(dsUnit.getColumnIndex("UnitCode"));
                                                            Double UnitFactor = dsUnit.getDouble(dsUnit.getColumnIndex("UnitFactor"));
                                                            Double UnitPrice = dsUnit.getDouble(dsUnit.getColumnIndex("UnitPrice"));

                                                            if (TempFreeQty > 0) {

                                                                Products.GetUnitOfItemByUnitFactor(context, FreeItemCode, Double.valueOf(TempFreeQty));
                                                                if (Products.UnitOfItem.IsRecord) {

                                                                    Integer intSeq = Order.GetMaxSeqOrder(context,Order.OrderNo);

                                                                    Order.IsRecord2=false;
                                                                    Order.OrderNo2 = Order.OrderNo;
                                                                    Order.Seq = intSeq.shortValue();
                                                                    Order.ItemCode = FreeItemCode;
                                                                    Order.IsFree = 1;
                                                                    Order.Cost = Products.SKU.Cost;
                                                                    Order.Price = Products.UnitOfItem.UnitPrice;
                                                                    Order.PackSize = Products.UnitOfItem.UnitFactor.intValue();
                                                                    Order.UnitCode = Products.UnitOfItem.UnitCode;
                                                                    Order.UnitFactor = Products.UnitOfItem.UnitFactor;
                                                                    Order.OrderQtyCS = (int) Math.abs(TempFreeQty / Products.UnitOfItem.UnitFactor);
                                                                    Order.OrderQty = (int) (Order.OrderQtyCS * Order.UnitFactor);
                                                                    Order.Amount = 0.0;
                                                                    Order.ItemDisc = 0.0;
                                                                    Order.ItemDiscBaht = 0.0;
                                                                    Order.ItemDiscPerAmt = 0.0;
                                                                    Order.DiscLevel1 = 0.0;
                                                                    Order.DiscLevel2 = 0.0;
                                                                    Order.DiscLevel3 = 0.0;
                                                                    Order.AvgShopTypeDisc = 0.0;
                                                                    Order.AvgCustDisc = 0.0;
                                                                    Order.AvgDiscBaht = 0.0;
                                                                    Order.AvgDiscPer = 0.0;
                                                                    Order.WhsCode = Sales.WhsCode;
                                                                    Order.VatAmount = 0.0;
                                                                    Order.NetAmount = 0.0;
                                                                    Order.FreeBy = Promotion.DiscSeqHeader.DiscType;
                                                                    Order.Selected = 0;
                                                                    Order.FlagFree = StepNo.toString();
                                                                    Order.FreeByPromType = Promotion.DiscSeqHeader.DiscType;
                                                                    Order.FreeByPromNo = Promotion.DiscSeqHeader.DiscSeq;
                                                                    Order.FreeByPromCode = Promotion.DiscSeqHeader.DiscSeq;
                                                                    Order.FreeByStepNo = StepNo;
                                                                    Order.GLAccount = "";
                                                                    Order.OrderType=Order.OrderType;

                                                                    Result = SQLiteDB.SaveDetail(context);
                                                                    if (Result) {
                                                                        if (Order.OrderType.startsWith("VS")) {
                                                                            // ตัดสต๊อกของบนรถก็ต่อเมื่อเป็นการขายของบนรถเท่านั้น
                                                                            StockOnVan.Get_StockOnVan(context, Sales.VanNo, FreeItemCode);
                                                                            StockOnVan.StockOnVanRecord.PackSize = Products.SKU.PackSize;
                                                                            StockOnVan.StockOnVanRecord.BFQty = 0;
                                                                            StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;
                                                                            TempFreeQty = TempFreeQty - Order.OrderQty;
                                                                            Result = SQLiteDB.Save_StockOnVan(context);
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                        } while (dsUnit.moveToNext());
                                                    }
                                                }
                                            }catch (Exception e) {
                                                Function.Msg(context,"ERROR","ERROR IN CODE SelectUnitOfItemByUnitFactor(dsGroup)(PromotionLogic): "+ e.toString());
                                                Log.e("ERROR","SelectUnitOfItemByUnitFactor(PromotionLogic): "+ e.toString());
                                                e.printStackTrace();
                                            }
                                        }
                                        else {

                                            Products.GetProductSKU(context, FreeItemCode);

                                            TempFreeQty = FreeQty;

                                            dsUnit = SQLiteDB.SelectUnitOfItemByUnitFactor(FreeItemCode, Double.valueOf(TempFreeQty));

                                            try{
                                                dsUnit.moveToFirst();
                                                if (dsUnit.getCount() > 0) {
                                                    if (dsUnit.moveToFirst()) {
                                                        do {
                                                            String UnitCode = dsUnit.getString(dsUnit.getColumnIndex("UnitCode"));
                                                            Double UnitFactor = dsUnit.getDouble(dsUnit.getColumnIndex("UnitFactor"));
                                                            Double UnitPrice = dsUnit.getDouble(dsUnit.getColumnIndex("UnitPrice"));

                                                            if (TempFreeQty > 0) {

                                                                Products.GetUnitOfItemByUnitFactor(context, FreeItemCode, Double.valueOf(TempFreeQty));
                                                                if (Products.UnitOfItem.IsRecord) {

                                                                    Integer intSeq = Order.GetMaxSeqOrder(context,Order.OrderNo);

                                                                    Order.IsRecord2=false;
                                                                    Order.OrderNo2 = Order.OrderNo;
                                                                    Order.Seq = intSeq.shortValue();
                                                                    Order.ItemCode = FreeItemCode;
                                                                    Order.IsFree = 1;
                                                                    Order.Cost = Products.SKU.Cost;
                                                                    Order.Price = Products.UnitOfItem.UnitPrice;
                                                                    Order.PackSize = Products.UnitOfItem.UnitFactor.intValue();
                                                                    Order.UnitCode = Products.UnitOfItem.UnitCode;
                                                                    Order.UnitFactor = Products.UnitOfItem.UnitFactor;
                                                                    Order.OrderQtyCS = (int) Math.abs(TempFreeQty / Products.UnitOfItem.UnitFactor);
                                                                    Order.OrderQty = (int) (Order.OrderQtyCS * Order.UnitFactor);
                                                                    Order.Amount = 0.0;
                                                                    Order.ItemDisc = 0.0;
                                                                    Order.ItemDiscBaht = 0.0;
                                                                    Order.ItemDiscPerAmt = 0.0;
                                                                    Order.DiscLevel1 = 0.0;
                                                                    Order.DiscLevel2 = 0.0;
                                                                    Order.DiscLevel3 = 0.0;
                                                                    Order.AvgShopTypeDisc = 0.0;
                                                                    Order.AvgCustDisc = 0.0;
                                                                    Order.AvgDiscBaht = 0.0;
                                                                    Order.AvgDiscPer = 0.0;
                                                                    Order.WhsCode = Sales.WhsCode;
                                                                    Order.VatAmount = 0.0;
                                                                    Order.NetAmount = 0.0;
                                                                    Order.FreeBy = Promotion.DiscSeqHeader.DiscType;
                                                                    Order.Selected = 0;
                                                                    Order.FlagFree = StepNo.toString();
                                                                    Order.FreeByPromType = Promotion.DiscSeqHeader.DiscType;
                                                                    Order.FreeByPromNo = Promotion.DiscSeqHeader.DiscSeq;
                                                                    Order.FreeByPromCode = Promotion.DiscSeqHeader.DiscSeq;
                                                                    Order.FreeByStepNo = StepNo;
                                                                    Order.GLAccount = "";
                                                                    Order.OrderType=Order.OrderType;

                                                                    Result = SQLiteDB.SaveDetail(context);
                                                                    if (Result) {
                                                                        if (Order.OrderType.startsWith("VS")) {
                                                                            // ตัดสต๊อกของบนรถก็ต่อเมื่อเป็นการขายของบนรถเท่านั้น
                                                                            StockOnVan.Get_StockOnVan(context, Sales.VanNo, FreeItemCode);
                                                                            StockOnVan.StockOnVanRecord.PackSize = Products.SKU.PackSize;
                                                                            StockOnVan.StockOnVanRecord.BFQty = 0;
                                                                            StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;
                                                                            TempFreeQty = TempFreeQty - Order.OrderQty;
                                                                            Result = SQLiteDB.Save_StockOnVan(context);
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                        } while (dsUnit.moveToNext());
                                                    }
                                                }
                                            }catch (Exception e) {
                                                Function.Msg(context,"ERROR","ERROR IN CODE SelectUnitOfItemByUnitFactor(2)(PromotionLogic): "+ e.toString());
                                                Log.e("ERROR","SelectUnitOfItemByUnitFactor(2)(PromotionLogic): "+ e.toString());
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } while (dsStep.moveToNext());
                }
            }catch (Exception e) {
                Function.Msg(context,"ERROR","ERROR IN CODE SelectUnitOfItemByUnitFactor)(PromotionLogic): "+ e.toString());
                Log.e("ERROR","SelectUnitOfItemByUnitFactor(PromotionLogic): "+ e.toString());
                e.printStackTrace();
            }
        }catch (Exception e) {
            Function.Msg(context,"ERROR","ERROR IN CODE DiscSeq_StepFreeSKU)(PromotionLogic): "+ e.toString());
            Log.e("ERROR","DiscSeq_StepFreeSKU(PromotionLogic): "+ e.toString());
            e.printStackTrace();
            Result = false;
        }

        return Result;
    }

	//-------------------------------------------------------------
	public static double Customer_Discount(Context context, Double TotalAfterDisc) {
		// Applies the customer discount sequence named by Customer.DiscSeq under type "CU". It
		// picks the quantity and amount base, finds the header and the detail reached, and
		// computes one discount for the whole bill. It shares that discount over the lines from
		// SQLiteDB.SelectDetailForCustomerDisc into AvgCustDisc and VatAmount, then runs
		// DiscSeq_StepFreeSKU for free goods. Returns the bill discount, which stays 0.00 when no
		// header or detail is found.
		Double CustomerDisc = 0.00; // ลดแบบเอามาเฉลี่ยปันให้กับสินค้า เช่น ลด 10% หรือ 100 บาท
		Integer TotalQty = 0;
		Double TotalAmount = 0.00; // ยอดรวมก่อนที่จะลดแบบเฉลี่ยปันให้สินค้า
		// These calls run before the try block, so an exception from them reaches the caller
		// instead of being shown here.
		if (Order.CheckDetailNoDisc(context, Order.OrderNo)) { // ต้องการลด เฉพาะ รายการที่ให้ลดได้เท่านั้น
			// คิดเฉพาะจำนวนรายการที่ถูกรวมเป็นยอดสำหรับนำไปลดแบบเอามาเฉลี่ยปันให้กับสินค้า
			TotalQty = Order.GetDetailOrderQty(context, Order.OrderNo, true);
			// คิดเฉพาะยอดสำหรับนำไปลดแบบเอามาเฉลี่ยปันให้กับสินค้า
			TotalAmount = Order.GetNetAmountForCustomerDiscount(context, Order.OrderNo);
		} else {
			TotalQty = Order.GetDetailOrderQty(context, Order.OrderNo); // คิดทุกรายการ
			TotalAmount = TotalAfterDisc; // คำนวณทุกรายการ
		}
		try {
			Promotion.GetDiscSeqHeader(context, Customer.DiscSeq, "CU"); // DiscSeq TypePromotion = CU (Customer Promotion)
			if (Promotion.DiscSeqHeader.IsRecord) { // มี DiscSeq ของ Customer
				String PromotionPriority = "0";
				if ("1".equals(Promotion.DiscSeqHeader.IsPromotion)) { // DiscSeq ของ Customer ใช้ร่วมกับ Promotion
					DateFormat formatter ; 
					formatter = new SimpleDateFormat("yyyy-MM-dd" );
					//*** ตรวจสอบ วันที่เริ่มต้น ถ้ามากกว่าวันปัจจุบัน ให้ string เป็น 0 และ ตรวจสอบ วันที่สิ้นสุด ถ้าน้อยกว่าวันปัจจุบัน ให้ string เป็น 0
					Date StartDate = (Date)formatter.parse(Promotion.DiscSeqHeader.PromoStartDate); 
					// The dates must be in yyyy-MM-dd form. Text that cannot be parsed throws
					// ParseException, which the catch below turns into a message while
					// CustomerDisc is still 0.00.
					Date CurDate = (Date)formatter.parse(RBS.CurrentDate); 
					Date EndDate = (Date)formatter.parse(Promotion.DiscSeqHeader.PromoEndDate); 
					
					// Both ends of the range count as inside, and PromotionPriority stays "0" when
					// IsPromotion is not "1".
					if ((StartDate.before(CurDate) || StartDate.equals(CurDate)) && (EndDate.after(CurDate) || EndDate.equals(CurDate)))
						PromotionPriority = "1";
					else
						PromotionPriority = "0";		
				}
				Promotion.GetDiscSeqDetail(context, PromotionPriority, TotalQty, TotalAmount); // หา DiscSeqDetail primary key = Seq, TypePromotion = CU (Customer Promotion) 
				if (Promotion.DiscSeqDetail.IsRecord) { // มี DiscSeqDetail ของ Customer, PromotionPriority
					if ("Q".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) { // Q=Quantity, A=Amount
						if ("A".equals(Promotion.DiscSeqHeader.DiscFor.toUpperCase())) // Discount (A=Amount, P=Percent)
							CustomerDisc = TotalQty * Promotion.DiscSeqDetail.DiscAmt; // คูณ จำนวนสินค้าทั้งหมด x ส่วนลดต่อจำนวน (Discount by Amount, Break by Quantity)
						else if ("P".equals(Promotion.DiscSeqHeader.DiscFor.toUpperCase()))
							CustomerDisc = (TotalAmount * (Promotion.DiscSeqDetail.DiscPer / 100)); // Discount by Percent, Break by Quantity
					} else if ("A".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) { // Q=Quantity, A=Amount
						// An amount break with a fixed discount pays DiscAmt once for each whole
						// BreakAmt. Example: TotalAmount 3400 and BreakAmt 1000 give 3 × DiscAmt.
						if ("A".equals(Promotion.DiscSeqHeader.DiscFor.toUpperCase())) // Discount (A=Amount, P=Percent)
							CustomerDisc = (Math.floor(Math.abs((TotalAmount / Promotion.DiscSeqDetail.BreakAmt)))) * Promotion.DiscSeqDetail.DiscAmt; // Discount by Amount, Break by Amount
						else if("P".equals(Promotion.DiscSeqHeader.DiscFor.toUpperCase()))
							CustomerDisc = (TotalAmount * (Promotion.DiscSeqDetail.DiscPer / 100)); // Discount by Percent, Break by Amount
					}
					// The bill discount is rounded to four places before it is shared over the
					// lines.
					CustomerDisc = NumberFormat.format(CustomerDisc, 4);
					
					
					Double AvgDisc = 0.00;
					Short Seq;
					int Qty;
					String ItemCode;
					Double NetAmount, Amount;
					
					Cursor RSet = SQLiteDB.SelectDetailForCustomerDisc(Order.OrderNo); // เอา detail มาเฉลี่ยส่วนลด
					RSet.moveToFirst();
					try {
						// The count test and moveToFirst guard the loop, so an order with no
						// matching lines still goes on to the free-goods step.
						if ((RSet.getCount() > 0) && (RSet.moveToFirst())) {
							do {
								Seq = (short) RSet.getInt(RSet.getColumnIndex("Seq"));
								ItemCode = RSet.getString(RSet.getColumnIndex("ItemCode"));
								Qty = RSet.getInt(RSet.getColumnIndex("OrderQty"));
								Amount = RSet.getDouble(RSet.getColumnIndex("Amount"));
								NetAmount = RSet.getDouble(RSet.getColumnIndex("NetAmount"));
								String VatStatus = RSet.getString(RSet.getColumnIndex("VatStatus"));
								
								if ("Q".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) { // Q=Quantity, A=Amount
									// Example: CustomerDisc 60 over TotalQty 30 is 2 per piece, so
									// a line of 5 gets 10.
									Double Disc = CustomerDisc / TotalQty;
									AvgDisc = Disc * Qty; // ลดเฉพาะ Item Code นั้นๆ  ---//
								}else if ("A".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) // Q=Quantity, A=Amount
									AvgDisc = CustomerDisc / TotalAmount * NetAmount; // หารส่วนลด ปันไปตามสัดส่วน ของ NetAmount
								
								// The share is passed through Function.CRound with 2 and 4 as the
								// last arguments before it is used.
								AvgDisc = Function.CRound(context, AvgDisc, (short) 2, 4);
								// The reduced net amount is used only to compute VatAmount; only
								// AvgCustDisc and VatAmount are assigned to the loaded line before
								// saving.
								NetAmount = NetAmount - AvgDisc;
								Double VatAmount = OrderLogic.Calculate_Vat(context, NetAmount, VatStatus); // Vat ของ SKU ที่ถูกขาย
								Order.GetDetail(context, Order.OrderNo, Seq, ItemCode, false);
								Order.AvgCustDisc = AvgDisc;
								Order.VatAmount = VatAmount; // VAT AMOUNT
								// Saves the loaded line with the customer share and new VAT; the
								// next row reloads its own values first.
								SQLiteDB.UpdateDetailCustomerDisc(context);
							} while (RSet.moveToNext());
						}
					} catch (Exception e) {
						Function.Msg(context, "ERROR", "ERROR IN CODE SelectDetailForCustomerDisc)(PromotionLogic): " + e.toString());
						Log.e("ERROR","SelectDetailForCustomerDisc(PromotionLogic): " + e.toString());
						e.printStackTrace();
					}
					// Free goods are looked up with the same totals used for the discount, after
					// every line has its share.
					DiscSeq_StepFreeSKU(context, Promotion.DiscSeqDetail.Promotion, TotalQty, TotalAmount);
				}
			}
		} catch (Exception e) {
			// Errors are shown and logged, and the return value is whatever CustomerDisc held when
			// the error occurred.
			Function.Msg(context, "ERROR", "ERROR IN CODE Customer_Discount)(PromotionLogic): " + e.toString());
			Log.e("ERROR","Customer_Discount(PromotionLogic): " + e.toString());
			e.printStackTrace();
		}
		return CustomerDisc;
	}

	//-------------------------------------------------------------
	public static void ToMsg(Context context, String Title, String MyMessage) {
		// Wraps Function.Msg so that a failure to show the message is only logged and never
		// reaches the caller.
		try {
			Function.Msg(context, Title, MyMessage);
		} catch (Exception e) {
			Log.e("ERROR","ToMsg(PomotionLogic): " + e.toString());
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Applies the bill discount named by Customer.UseBillDiscount through
	 * Promotion.GetDiscSeqHeader_New and GetDiscSeqDetail_New. It computes one discount, rounds it
	 * with RBS.Round and shares it over the lines, writing AvgCustDisc and, unless Factor6 is 1,
	 * VatAmount. It then runs DiscSeq_StepFreeSKU_New and passes any gap between the bill discount
	 * and the summed line shares to Order.Update_Diff_AvgCustDisc. Returns the bill discount;
	 * errors inside the try are only logged.
	 */
	public static double BillDiscount_By_Customer(Context context, Double TotalAfterDisc)
	{
		Log.i("BB","BillDiscount_By_Customer");
		Cursor RSet ;
		
		Double CustomerDisc = 0.00; // ลดแบบเอามาเฉลี่ยปันให้กับสินค้า เช่น ลด 10% หรือ 100 บาท
		Integer TotalQty = 0;
		Double AvgDisc =0.00, Avg_Diff ;
		Double VatAmount =0.00;
		
		Double Avg_Detail = 0.00;
		
		Double TotalAmount;
		// -------------- หาก่อน ว่า ต้องใช้ TotalAmount เต็มๆ หรือ เฉพาะรายการาที่ลดได้ ---//
		Boolean CheckNoDisc = false;
		System.out.println("CheckDetailNoDisc");
		// The quantity and amount base is picked before the try block, so an exception here
		// reaches the caller.
		CheckNoDisc = Order.CheckDetailNoDisc(context, Order.OrderNo);
		if (CheckNoDisc) 
		{
			TotalQty = Order.GetDetailOrderQty(context, Order.OrderNo, true); // คิดเฉพาะรายการที่ลดได้
			TotalAmount = Order.GetNetAmountForCustomerDiscount(context, Order.OrderNo); // คิดเฉพาะยอดรวมของแต่ละรายการที่ลดได้
		}
		else 
		{
			TotalQty = Order.GetDetailOrderQty(context, Order.OrderNo); // คิดทุกรายการ
			TotalAmount = TotalAfterDisc; // คำนวณทุกรายการ
		}
		 // ------------------------------------------------------------------//
		 
		try
		{
			// A zero quantity base skips the lookup and the sharing, so 0.00 is returned and
			// nothing is written.
			if (TotalQty != 0)
			{
				// ---------- ค้นหาเงื่อนไขการลดตัว Bill ก่อน ---------------------------------------//
					System.out.println("GetDiscSeqHeader_New");
					Log.d("BB","UseBillDiscount : " + Customer.UseBillDiscount);
					
					// The header is loaded into Promotion.DiscSeqHeader, and its BreakBy and
					// DiscFor decide every branch below.
					Promotion.GetDiscSeqHeader_New (context,Customer.UseBillDiscount);
					
					if (Promotion.DiscSeqHeader.IsRecord)
					{	
						// ---------- ค้นหาเงื่อนไข detail ภายในการลดตัว Bill ---------------------------------------//
						System.out.println("GetDiscSeqDetail_New");
						// The detail is picked from the quantity and amount base and loaded into
						// Promotion.DiscSeqDetail.
						Promotion.GetDiscSeqDetail_New(context, TotalQty, TotalAmount);
						if (Promotion.DiscSeqDetail.IsRecord)
						{
							System.out.println("DiscSeqDetail.BreakAmt= " + Promotion.DiscSeqDetail.BreakAmt);
							System.out.println("DiscSeqDetail.DiscAmt= " + Promotion.DiscSeqDetail.DiscAmt);
							System.out.println("SumAmount " + TotalAmount);
							
							System.out.println("DiscSeqDetail.DiscPer = " + Promotion.DiscSeqDetail.DiscPer);
							
							if ("Q".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) 
							{// Q=Quantity, A=Amount
								System.out.println("DiscSeqHeader.BreakBy=Q");
								if ("A".equals(Promotion.DiscSeqHeader.DiscFor.toUpperCase())) 
								{ // ถ้าส่วนลดเป็น amount
									// Example: TotalQty 40 and DiscAmt 2.5 give 100.
									CustomerDisc = TotalQty * Promotion.DiscSeqDetail.DiscAmt; // (Discount by Amount, Break by Quantity)
									System.out.println("DiscSeqHeader.DiscFor=A");
								}else if ("P".equals(Promotion.DiscSeqHeader.DiscFor.toUpperCase())) 
								{ // ถ้าส่วนลดเป็น เปอร์เซนต์
									CustomerDisc = (TotalAmount * (Promotion.DiscSeqDetail.DiscPer / 100)); // Discount by Percent, Break by Quantity
									System.out.println("DiscSeqHeader.DiscFor=P");
								}
							}else if ("A".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) // Q = Quantity, A = Amount
							{ 
								System.out.println("DiscSeqHeader.BreakBy=A");
								
								if ("A".equals(Promotion.DiscSeqHeader.DiscFor.toUpperCase())) 
								{ // Discount (A = Amount, P = Percent)
									// Here an amount break with a fixed discount pays DiscAmt
									// once, whatever the total. Example: DiscAmt 100 with a
									// TotalAmount of 2500 gives 100, where Customer_Discount would
									// give 200 for a BreakAmt of 1000.
									CustomerDisc = Promotion.DiscSeqDetail.DiscAmt;
									
									System.out.println("DiscSeqHeader.DiscFor=A");
								}else if ("P".equals(Promotion.DiscSeqHeader.DiscFor.toUpperCase())) 
								{ // ถ้าส่วนลดเป็น เปอร์เซนต์
									// Example: TotalAmount 2000 and DiscPer 5 give 100.
									CustomerDisc = (TotalAmount * (Promotion.DiscSeqDetail.DiscPer / 100)); // Discount by Percent, Break by Amount
									System.out.println("DiscSeqHeader.DiscFor=P");
								}
							}
							
							
							// ----------------------- end Bill Discount ---------------------------------------------//
							
							
						}

						// RBS.Round runs outside the detail check, so it is also applied to the
						// 0.00 left when no detail is found.
						CustomerDisc = RBS.Round(CustomerDisc);
						// -------------------------------------------------------------------------------------//
						
						Short Seq;
						int Qty;
						String ItemCode;
						Double Amount = 0.00, NetAmount = 0.00;
						
						System.out.println("SelectDetailForCustomerDisc");
						// The sharing loop runs whenever a header exists, even when no detail was
						// found; each share is then worked from a CustomerDisc of 0.
						RSet = SQLiteDB.SelectDetailForCustomerDisc(Order.OrderNo); // เอา detail มาเฉลี่ยส่วนลด
						if ((RSet.getCount() > 0) && (RSet.moveToFirst())) 
						{ 
							do 
							{
								Seq = (short) RSet.getInt(RSet.getColumnIndex("Seq"));
								ItemCode = RSet.getString(RSet.getColumnIndex("ItemCode"));
								Qty = RSet.getInt(RSet.getColumnIndex("OrderQty"));
								Amount = RSet.getDouble(RSet.getColumnIndex("Amount"));
								NetAmount = RSet.getDouble(RSet.getColumnIndex("NetAmount"));
								String VatStatus = RSet.getString(RSet.getColumnIndex("VatStatus"));
								double FactorX = RSet.getDouble(RSet.getColumnIndex("Factor6"));
								String  tax_id = RSet.getString(RSet.getColumnIndex("tax_id"));
								String  tax_price_include = RSet.getString(RSet.getColumnIndex("tax_price_include"));
								Double  tax_amount = RSet.getDouble(RSet.getColumnIndex("tax_amount"));
								
								
								if ("Q".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) 
								{// Q=Quantity, A=Amount
									// Example: CustomerDisc 90 over TotalQty 30 is 3 per piece, so
									// a line of 10 gets 30.
									Double Disc2 = (double) CustomerDisc / (double) TotalQty;
									
									AvgDisc = Disc2 * Qty; // ลดเฉพาะ Item Code นั้นๆ  ---//
									System.out.println("DiscSeqHeader.BreakBy=Q");
								}
								else if ("A".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) // Q=Quantity, A=Amount
								{
									// Example: CustomerDisc 50, TotalAmount 1000 and a NetAmount
									// of 200 give 10.
									AvgDisc = CustomerDisc / TotalAmount * NetAmount; // หารส่วนลด ปันไปตามสัดส่วน ของ NetAmount
									System.out.println("DiscSeqHeader.BreakBy=A");
								}
								
								Log.i("BB","AvgDisc : " + AvgDisc);
								// The share is passed through RBS.CRound with 4 as the last
								// argument before it is added up and applied.
								AvgDisc = RBS.CRound(context, AvgDisc, 4);
								
								// Avg_Detail adds up the rounded shares so that their total can be
								// compared with the bill discount after the loop.
								Avg_Detail = Avg_Detail + AvgDisc;
								
								NetAmount = NetAmount - AvgDisc;
								
								// The reduced net amount is rounded to four places and used only
								// to compute the VAT; it is not assigned to the line.
								NetAmount = NumberFormat.format(NetAmount, 4);
								
								VatAmount = OrderLogic.Calculate_VAT_Product(NetAmount, tax_id, tax_price_include, tax_amount);
								VatAmount = NumberFormat.format(VatAmount, 4);
								
								Log.i("BB","AvgDisc : " + AvgDisc);
								Log.i("BB","NetAmount : " + NetAmount);
								Log.i("BB","VatAmount : " + VatAmount);
								// ----------------------------------------------------- //
								
								
								System.out.println("GetDetail");
								// GetDetail loads the stored line, so the save below keeps every
								// field except the customer share and, where set, the VAT.
								Order.GetDetail(context, Order.OrderNo, Seq, ItemCode, false);
								Order.AvgCustDisc = AvgDisc;
								
								// ถ้า Factor6 = 1 ให้ใช้ VatAmount เดิม --//
								if (!(FactorX == 1))
								{
									Order.VatAmount = VatAmount; // VAT AMOUNT
								}
								
								System.out.println("UpdateDetailCustomerDisc");
								// Saves the loaded line; the next row reloads its own values
								// first.
								SQLiteDB.UpdateDetailCustomerDisc(context);
								
							} while (RSet.moveToNext());
						}
					// ---------- เมื่อจบ Bill Discount ให้ RUN Free Service ต่อ ------------------------------------ //
					System.out.println("DiscSeq_StepFreeSKU_New");
					// Free goods are looked up with the same totals, after every line has its
					// share.
					DiscSeq_StepFreeSKU_New(context, TotalQty, TotalAmount);
				}
			}
			
			// Avg_Diff = Sale Order.Discount Amount - Order Detail. Average Discount Amount
			if (CustomerDisc > 0)
			{
				System.out.println("CustomerDisc>0");
				Log.i("BB", "CustomerDisc : " + CustomerDisc);
				Log.i("BB", "Avg_Detail : " + Avg_Detail);
				Log.i("BB", "Avg_Detail : Round : " + RBS.Round(Avg_Detail));
				// Example: a bill discount of 100 shared equally over three lines gives 33.3333
				// each. Their total 99.9999 is passed through RBS.Round, and any remaining
				// difference from CustomerDisc is handed on below.
				Avg_Detail = RBS.Round(Avg_Detail);
				
				if (!(CustomerDisc == Avg_Detail))
				{
					Avg_Diff = CustomerDisc - Avg_Detail;
					
					Avg_Diff = RBS.Round(Avg_Diff); 
					
					Log.i("BB", "Avg_Diff : " + Avg_Diff);

					if (Math.abs(Avg_Diff) > 0) 
					{
						// The non-zero difference is handed to Order.Update_Diff_AvgCustDisc for
						// the current order.
						Order.Update_Diff_AvgCustDisc(context, Order.OrderNo, Avg_Diff);
					}
				}
			}
		}
		catch (Exception e) {
			// Errors inside the try are only logged, not shown, and the discount computed so far
			// is still returned.
			Log.e("ERROR", "ToMsg(BillDiscount_By_Customer): " + e.toString());
			e.printStackTrace();
		}
		return CustomerDisc;
	}
	//-------------------------------------------------------------
	public static String Set_Promotion(Context context, String _promtype, String _custno)
	{
		// Finds which promotion of type _promtype applies to customer _custno. "GPL" searches the
		// customer price lists, "BLL" the bill discounts, "CBS" the combo set headers, and any
		// other type the promotion headers of that type. Each candidate is checked against the
		// customer through Promotion. GPL, BLL and other types return the first match; CBS returns
		// every match as a quoted, comma-separated list. An empty string means no match or an
		// error.
		Log.d("BB","Set_Promotion : " + _promtype);
		Cursor cProm = null ;
		boolean Result ;
		String PromNo ;
		String Selected_PromNo = "" ;
		
		try
		{
			// Price lists are matched by their PriceListDesc; the first one that passes the
			// customer check wins.
			if (_promtype.equals("GPL"))
			{
				cProm = Customer.Select_PriceList(context);
				if(cProm.getCount() > 0 )
				{
					if(cProm.moveToFirst())
					{
						do
						{
							PromNo = cProm.getString(cProm.getColumnIndex("PriceListDesc"));
							
							Result = Promotion.Exist_Customer_ODOO(context, _promtype,PromNo, _custno);
							if(Result)
							{
								Selected_PromNo = PromNo ;
								break;
							}
							else
							{
								// Clearing on a miss keeps the result empty until a match breaks
								// out of the loop.
								Selected_PromNo  = "";
							}
						
						}
						while(cProm.moveToNext());
					}
					
				}
				
			}
			else if (_promtype.equals("BLL"))
			{
				// Bill discounts are matched by DiscSeq, using Promotion.Exist_Customer, and the
				// first match wins.
				cProm = Customer.Select_BillDiscount(context);
				if(cProm.getCount() > 0 )
				{
					if(cProm.moveToFirst())
					{
						do
						{
							PromNo = cProm.getString(cProm.getColumnIndex("DiscSeq"));
							
							Result = Promotion.Exist_Customer(context, _promtype,PromNo, _custno);
							if(Result)
							{
								Selected_PromNo = PromNo ;
								break;
							}
							else
							{
								Selected_PromNo  = "";
							}
						
						}
						while(cProm.moveToNext());
					}
					
				}
				
			}
			else if (_promtype.equals("CBS"))
			{
				// Combo sets are all checked, not just up to the first match, so every set that
				// applies is collected.
				cProm = ComboSet.Select_Header(context);
				if(cProm.getCount() > 0 )
				{
					if(cProm.moveToFirst())
					{
						do
						{
							PromNo = cProm.getString(cProm.getColumnIndex("CSetNo"));
							
							Result = Promotion.Exist_Customer(context, _promtype,PromNo, _custno);
							if(Result)
							{
								// Each matching set number is quoted and followed by a comma.
								// Example: matches S1 and S2 build 'S1','S2', after the trailing
								// comma is cut below.
								Selected_PromNo = Selected_PromNo + "'" + PromNo + "'," ;
							}
						
						}
						while(cProm.moveToNext());
						if (Selected_PromNo.endsWith(","))
						{
							Selected_PromNo = Selected_PromNo.substring(0, Selected_PromNo.length()- 1  ) ;
						}
					
					}
					
				}
				
			}
			else
			{
				// Other types read the promotion headers of that type and return the first PromNo
				// that passes the customer check.
				cProm = Promotion.Select_Promotion_Header(context,_promtype);
				if(cProm.getCount() > 0 )
				{
					if(cProm.moveToFirst())
					{
						do
						{
							PromNo = cProm.getString(cProm.getColumnIndex("PromNo"));
							
							Result = Promotion.Exist_Customer_ODOO(context, _promtype,PromNo, _custno);
							if(Result)
							{
								Selected_PromNo = PromNo ;
								break;
							}
							else
							{
								Selected_PromNo  = "";
							}
						
						}
						while(cProm.moveToNext());
					}
					
				}
			}
					
		}
		catch(Exception e){
			// On any error the result is reset to empty, so a partial match is never returned.
			Selected_PromNo  = "";
			Function.Msg(context, "ERROR", "PromotionLogic.Set_Promotion : " + e.toString());
			Log.e("ERROR", "PromotionLogic.Set_Promotion : " + e.toString());
			e.printStackTrace();
		}
		finally{
			// The finally block closes whichever cursor was opened, on success and on error. None
			// is opened when _promtype is null, since equals then throws first.
			if (cProm!=null)
			{
				cProm.close();
			}
		}
		// Returns the selected number or list, or an empty string when nothing matched.
		return Selected_PromNo;
	}
}
