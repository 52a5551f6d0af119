package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

// This file is one section of the PromotionLogic class. It holds the promotion routines that remove free items,
// refresh order detail before promotions apply, recalculate prices from price-list promotions, and sort
// promotion priorities.
public class PromotionLogic {

    /**
     * Frees the promotion's free lines for the current order. For orders whose type starts with
     * "VS", van stock is updated for each free line first, because the delete below removes the
     * quantities that update needs.
     */
    public static boolean Delete_FreeByPromotion(Context mContext) {
        boolean Result = false;

        try {
            Cursor cdsFree = SQLiteDB.SelectDetailFreeByPromotion(Order.OrderNo);

            // The van-stock step is skipped for any other order type. The free lines are still
            // deleted. An empty cursor also skips straight to the delete.
            if(Order.OrderType.startsWith("VS") && cdsFree.getCount() > 0 && cdsFree.moveToFirst()){
                do{
                    Short Seq = (short)cdsFree.getInt(cdsFree.getColumnIndex("Seq"));
                    String ItemCode = cdsFree.getString(cdsFree.getColumnIndex("ItemCode"));
                    Integer OrderQty = cdsFree.getInt(cdsFree.getColumnIndex("OrderQty"));
                    String OrderNo = cdsFree.getString(cdsFree.getColumnIndex("FreeBy"));

                    //  Get Stock on Van
                    Products.GetProductSKU(mContext, ItemCode);
                    // Reads the item's current on-hand from Products.SKU, filled by the call
                    // above. The two calls must stay in this order and run once per line.
                    SQLiteDB.UpdateStockOnVan(mContext, true, Sales.VanNo, ItemCode, Products.SKU.OnhandQty, OrderQty);
                }while(cdsFree.moveToNext());
            }

            //  Delete
            Result = Order.DeleteDetailFreeByPromotion(mContext, Order.OrderNo);

        } catch (Exception e) {
            Function.Msg(mContext, "ERROR", "ERROR IN CODE(DeleteFreeByPromotion)(PromotionLogic): " + e.toString());
            Log.e("ERROR", "DeleteFreeByPromotion(PromotionLogic): " + e.toString());
            e.printStackTrace();
            Result = false;
        }

        // The result reflects only the delete. It is false if any exception was thrown, including
        // one from a stock update.
        return Result;
    }

    /**
     * Recomputes the net amount and VAT of every detail line of the current order, rounded to 4
     * decimals, before promotions run. If the order has no detail lines, nothing is written and
     * the method returns true.
     */
    public static boolean Update_DetailBeforePromotion(Context mContext) {
        boolean Result = true;
        Log.i("BB","Update_DetailBeforePromotion");
        try {
            Cursor dsDetail = SQLiteDB.SelectDetail(Order.OrderNo, false);
            if(dsDetail.getCount() > 0 && dsDetail.moveToFirst()){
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
                    NetAmount = NumberFormat.format(NetAmount, 4);

                    Double NetAmountOfTax = dsDetail.getDouble(dsDetail.getColumnIndex("AmountOfTax"));
                    NetAmountOfTax = NumberFormat.format(NetAmountOfTax, 4);


                    // Only when Factor6 is exactly 1 and Factor7 is positive is VAT based on
                    // AmountOfTax. Every other line uses Amount as the VAT base.
                    if(Factor6.equals(1.00) && Factor7 > 0){
                        VatAmount = OrderLogic.Calculate_VAT_Product(NetAmountOfTax, tax_id, tax_price_include, tax_amount);
                    }
                    else{
                        VatAmount = OrderLogic.Calculate_VAT_Product(NetAmount, tax_id, tax_price_include, tax_amount);
                    }

                    // Rounding again keeps the stored VAT at 4 decimals whatever the VAT routine
                    // returns.
                    VatAmount = NumberFormat.format(VatAmount, 4);

                    Log.d("BB", "Seq : " + Seq);
                    Log.d("BB", "ItemCode : " + ItemCode);
                    Log.d("BB", "VatAmount : " + VatAmount);
                    Log.d("BB", "NetAmount : " + NetAmount);


                    // Result is overwritten on every line, so a failed update is hidden if a later
                    // line succeeds.
                    Result = Order.UpdateDetailBeforePromotion(mContext, Order.OrderNo, Seq, ItemCode, false, NetAmount, VatAmount, NetAmountOfTax);
                }while(dsDetail.moveToNext());
            }
        } catch (Exception e) {
            Function.Msg(mContext, "ERROR", "ERROR IN CODE(Update_DetailBeforePromotion)(PromotionLogic): " + e.toString());
            Log.e("ERROR", "Update_DetailBeforePromotion(PromotionLogic): " + e.toString());
            e.printStackTrace();
            Result = false;
        }

        return Result;
    }

    /**
     * Applies price-list (PPL) promotions for the customer's price-list promotion group. For each
     * promotion whose minimum order and minimum SKU count are met, and which has a matching step,
     * it reprices the qualifying order lines from the price list and tags them with the promotion
     * and budget.
     */
    public static boolean Promotion_PriceList(Context mContext) {
        boolean Result = true;
        String TypePPL = "PPL";
        Boolean CheckMinimumOrder = false;
        // Both keep their last values from one item and promotion to the next
        Integer QtyBigUnit = null;
        String UnitCode = "";

        try {
            // Each row is one promotion. They are processed in the order this query returns them.
            Cursor dsDetail = SQLiteDB.SelectPromotionGroup(TypePPL, Customer.UsePromotionPriceList);
            dsDetail.moveToFirst();

            if (dsDetail.getCount() > 0 && dsDetail.moveToFirst()) {
                do {
                    String PromCode = dsDetail.getString(dsDetail.getColumnIndex("PromCode"));
                    Integer MinimumSKU = dsDetail.getInt(dsDetail.getColumnIndex("MinimumSKU"));
                    Short DefaultUnit = (short) dsDetail.getInt(dsDetail.getColumnIndex("DefaultUnit"));
                    Short EqualPackSize = (short) dsDetail.getInt(dsDetail.getColumnIndex("EqualPackSize"));
                    Short AllItem = (short) dsDetail.getInt(dsDetail.getColumnIndex("AllItem"));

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
                            // One item below its MinimumOrder ends the whole method with false.
                            // Later promotions are not evaluated. Lines already repriced by
                            // earlier promotions keep their new prices.
                            if(SumOrderQty < MinimumOrder){
                                return false;
                            }

                            CheckMinimumOrder = true;
                            // Only items with a positive amount count toward MinimumSKU and the
                            // totals. An item with zero amount still satisfies the minimum-order
                            // check above.
                            if(SumAmount > 0){
                                countMinimumSKU += 1;
                                if (DefaultUnit.equals((short)1)) {
                                    //Find DefaultUnit
                                    Products.Get_DefaultUnit(mContext, ItemCode);
                                    Double UnitFactor = Products.UnitOfItem.UnitFactor;
                                    Integer bUnitFactor = UnitFactor.intValue();
                                    if(Products.UnitOfItem.IsRecord){
                                        // Integer division truncates to whole big units. For
                                        // example, 25 ordered with a unit factor of 12 gives 2.
                                        QtyBigUnit = (SumOrderQty  / bUnitFactor);
                                    }
                                    SumTotalQtyBigUnit = SumTotalQtyBigUnit + QtyBigUnit;
                                }
                                SumTotalQty = SumTotalQty + SumOrderQty;
                                SumTotalAmount = SumTotalAmount + SumAmount;
                            }
                        } while (dsGroupItem.moveToNext());
                    }
                    // CheckMinimumOrder is true only when at least one group item was read. With
                    // no group items, a MinimumSKU of 0 still does not qualify.
                    if (CheckMinimumOrder && countMinimumSKU >= MinimumSKU) {
                        // Get_Budget and GetPromotionItem fill Promotion.Budget and
                        // Promotion.PromotionItem. The step lookup and the line updates below read
                        // those static fields, so these calls must come first.
                        Promotion.Get_Budget(mContext, TypePPL, Customer.UsePromotionPriceList);
                        Promotion.GetPromotionItem(mContext, TypePPL, Customer.UsePromotionPriceList, PromCode);
                        if (Promotion.PromotionItem.IsRecord) {
                            if (DefaultUnit.equals((short)1)) {
                                //Find Step Qty and Amount With Big Qty Unit
                                Promotion.GetPromotionStepBigUnit(mContext, DefaultUnit, SumTotalQtyBigUnit, UnitCode, SumTotalAmount);
                            }
                            else {
                                //Find Step Qty and Amount With Qty Unit
                                Promotion.GetPromotionStep(mContext, SumTotalQty, SumTotalAmount);
                            }
                            if (Promotion.PromotionStep.IsRecord) {
                                // The group cursor is walked a second time, now to reprice. The
                                // first pass only measured totals.
                                dsGroupItem.moveToFirst();
                                if (dsGroupItem.getCount() > 0 && dsGroupItem.moveToFirst()) {
                                    do {
                                        String ItemCode = dsGroupItem.getString(dsGroupItem.getColumnIndex("ItemCode"));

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

                                                // The price comes from the price list that the
                                                // step's FreeItemCode1 points to, for this item and
                                                // this line's unit.
                                                Double NewPrice = Promotion.Get_PriceList(mContext, Promotion.PromotionStep.FreeItemCode1, ItemCode, UnitCode);

                                                // A returned price of 0 leaves the line unchanged.
                                                if (NewPrice != 0.00) {
                                                    Price = NewPrice;
                                                    // Converts the ordered base quantity to line units
                                                    // before pricing. For example, 24 ordered with a
                                                    // factor of 12 at a price of 150 gives 2 * 150 =
                                                    // 300.
                                                    Amount = (OrderQty  / UnitFactor) * Price;
                                                    Double NetAmount = Amount;
                                                    Double VatAmount = OrderLogic.Calculate_Vat(mContext, NetAmount, VatStatus, Cost);
                                                    // GetDetail loads the line into the static Order
                                                    // fields. The fields set next overwrite the loaded
                                                    // values, and Update_Detail_PPL writes from those
                                                    // statics. Keep this load, assign, write order.
                                                    Order.GetDetail(mContext, Order.OrderNo, Seq, ItemCode, false);
                                                    Order.Cost = Cost;
                                                    Order.Price = Price;
                                                    Order.Amount = Amount;
                                                    Order.NetAmount = NetAmount;
                                                    Order.VatAmount = VatAmount;
                                                    // FreeBy is stored as PromType and FreeItemCode1
                                                    // joined by "|".
                                                    Order.FreeBy = Promotion.PromotionStep.PromType + "|" + Promotion.PromotionStep.FreeItemCode1;
                                                    Order.Budget.BudgetCode = Promotion.Budget.BudgetCode;
                                                    Order.Budget.AccountCode = Promotion.Budget.AccountCode;
                                                    Order.Budget.SubAccountCode = Promotion.Budget.SubAccountCode;
                                                    Order.Budget.CostCenterCode = Promotion.Budget.CostCenterCode;
                                                    // Result keeps only the last update's outcome.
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
            Function.Msg(mContext, "ERROR", "ERROR IN CODE(Promotion_PriceList)(PromotionLogic): " + e.toString());
            Log.e("ERROR", "Promotion_PriceList(PromotionLOgic): " + e.toString());
            e.printStackTrace();
            Result = false;
        }

        return Result;
    }

    /**
     * Orders the four promotion kinds by priority value, highest first: "DCI" for DiscItem_P,
     * "DCG" for DiscGroup_P, "FRI" for FreeItem_P and "FRG" for FreeGroup_P. Equal values keep the
     * order DCI, DCG, FRI, FRG, because DCI is tested first with >=, and the DCG and FRG branches
     * demand strictly more than DCI and FRI. For example, priorities 2, 5, 5, 1 give DCG, FRI,
     * DCI, FRG.
     */
    public static String[] Sort_Priority(Context mContext, Short DiscItem_P, Short DiscGroup_P, Short FreeItem_P, Short FreeGroup_P){
        String[] sortP = new String[4];
        try{

            /*
            ********************** Find First Priority **********************
            */

            // Case DiscItem_P Is First Priority
            if (DiscItem_P >= DiscGroup_P && DiscItem_P >= FreeItem_P && DiscItem_P >= FreeGroup_P){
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
                sortP[0] = "FRG";
                // Case DiscItem_P Is Second Priority
                if (DiscItem_P >= FreeItem_P && DiscItem_P >= DiscGroup_P){
                    sortP[1] = "DCI";
                    // Case FreeItem_P Is Third Priority
                    if (FreeItem_P >= DiscGroup_P){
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

            // A null argument fails on unboxing and lands here. The caller then gets the default
            // order, the same as when all priorities are equal.
            sortP[0] = "DCI";
            sortP[1] = "DCG";
            sortP[2] = "FRI";
            sortP[3] = "FRG";
        }
        return sortP;
    }

}
