package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class PromotionLogic {

    /**
     * Applies "FRI" promotions to every qualifying line of the current order (Order.OrderNo) and
     * returns the summed AllDisc of every promotion step that matched. On any exception a message
     * is shown and 0.0 is returned, even if some lines were already updated before the failure.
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
            // The budget is loaded once, before the loop, and its codes are copied onto every
            // updated detail line further down.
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

                    // A blank SuperSKU falls back to the item's own code, so the promotion lookup
                    // always has a key.
                    if (SuperSKU.equals("")) { SuperSKU = ItemCode; }

                    Log.d("BB", "ItemCode : " + ItemCode);
                    Log.d("BB", "SuperSKU : " + SuperSKU);

                    Promotion.GetPromotionItem(Class1, "FRI", Customer.UseFreePromotionItem, SuperSKU);
                    if (Promotion.PromotionItem.IsRecord) {
                        // SumOrderQty and SumAmount are this row's totals and they pick the step.
                        // The same values are divided by below, so zero quantity or amount with a
                        // matching step gives Infinity or NaN shares, not an exception.
                        Promotion.GetPromotionStep(Class1, SumOrderQty, SumAmount);
                        if (Promotion.PromotionStep.IsRecord) {
                            // This fills Promotion.PromotionDisc, which the split below reads. It
                            // must run before the detail loop.
                            Promotion_StepDiscount(Class1, SumOrderQty, SumAmount);
                            SumDisc = SumDisc + Promotion.PromotionDisc.AllDisc;

                            // Spread the step discount over the order lines of this item
                            Cursor rOrderDetail = Order.Select_Detail(Class1, Order.OrderNo, ItemCode);
                            if (rOrderDetail.getCount() > 0 && rOrderDetail.moveToFirst()) {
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

                                    // Quantity breaks split DiscBaht by quantity share and
                                    // DiscPerAmt by amount share. Amount breaks split everything
                                    // by amount share. For example, DiscBaht 100 over SumOrderQty
                                    // 10 gives a 3-unit line 30.
                                    if ("Q".equals(Promotion.PromotionItem.BreakBy.toUpperCase())) { // By Qty
                                        if ("P".equals(Promotion.PromotionItem.DiscFor.toUpperCase())) {
                                            // In this branch AllDisc is not used. The line
                                            // discount is rebuilt as the amount share of
                                            // DiscPerAmt plus the quantity share of DiscBaht.
                                            AvgDisc2 = (Promotion.PromotionDisc.DiscPerAmt / SumAmount) * Amount2;
                                            AvgDiscPerAmt = (Promotion.PromotionDisc.DiscPerAmt / SumAmount) * Amount2;
                                            AvgDiscBaht = 0.0;
                                            Log.d("BB", "Q->P->PromotionDisc.DiscPerAmt : " + Promotion.PromotionDisc.DiscPerAmt);
                                            Log.d("BB", "Q->P->AvgDisc : " + AvgDisc2);
                                            Log.d("BB", "Q->P->AvgDiscBaht : " + AvgDiscBaht);
                                            Log.d("BB", "Q->P->AvgDiscPerAmt : " + AvgDiscPerAmt);
                                            // DiscBaht / SumOrderQty is a double divided by an
                                            // int, so it stays fractional. 100 / 3 * 1 gives about
                                            // 33.33, not 33.
                                            AvgDisc2 = AvgDisc2 + Promotion.PromotionDisc.DiscBaht / SumOrderQty * OrderQty2;
                                            AvgDiscBaht = (Promotion.PromotionDisc.DiscBaht / SumOrderQty);
                                            AvgDiscBaht = AvgDiscBaht * OrderQty2;
                                            Log.d("BB", "Q->P->AvgDisc 2 : " + AvgDisc2);
                                            Log.d("BB", "Q->P->AvgDiscBaht 2 : " + AvgDiscBaht);
                                        }
                                        else {
                                            // In this branch AllDisc is split by quantity share
                                            // and the DiscPerAmt amount share is then added on
                                            // top. AvgDisc2 therefore comes out higher than in the
                                            // "P" branch whenever AllDisc already includes
                                            // DiscPerAmt.
                                            AvgDisc2 = (Promotion.PromotionDisc.AllDisc / SumOrderQty);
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
                                        // Every part is split by amount share. For example,
                                        // AllDisc 50, SumAmount 200 and a line Amount2 of 80 give
                                        // 20.
                                        AvgDisc2 = (Promotion.PromotionDisc.AllDisc / SumAmount) * Amount2;
                                        AvgDiscBaht = (Promotion.PromotionDisc.DiscBaht / SumAmount) * Amount2;
                                        AvgDiscPerAmt = (Promotion.PromotionDisc.DiscPerAmt / SumAmount) * Amount2;
                                        Log.d("BB", "A->AvgDisc : " + AvgDisc2);
                                        Log.d("BB", "A->AvgDiscBaht : " + AvgDiscBaht);
                                        Log.d("BB", "A->AvgDiscPerAmt : " + AvgDiscPerAmt);
                                    }

                                    // The net amount is rounded to 4 places before VAT is
                                    // calculated, so the VAT is taken from the rounded figure.
                                    NetAmount2 = Amount2 - AvgDisc2;
                                    NetAmount2 = NumberFormat.format(NetAmount2, 4);
                                    VatAmount = OrderLogic.Calculate_VAT_Product(NetAmount2, tax_id, tax_price_include, tax_amount);
                                    VatAmount = NumberFormat.format(VatAmount, 4);

                                    // GetDetail loads the stored line into the Order statics
                                    // first, so the assignments below overwrite only the promotion
                                    // fields before the update writes them.
                                    Order.GetDetail(Class1, Order.OrderNo, Seq, ItemCode2, false);
                                    Order.FreeItemDisc = AvgDisc2;
                                    Order.FreeDiscLevel1 = Promotion.PromotionDisc.DiscLevel1;
                                    Order.FreeDiscLevel2 = Promotion.PromotionDisc.DiscLevel2;
                                    Order.FreeDiscLevel3 = Promotion.PromotionDisc.DiscLevel3;
                                    Order.FreeItemDiscPerAmt = AvgDiscPerAmt;
                                    Order.FreeItemDiscBaht = AvgDiscBaht;
                                    Order.ItemPoint = Promotion.PromotionDisc.Point;
                                    Order.NetAmount = NetAmount2;

                                    // AmountOfTax is never assigned in this method, so this path
                                    // gives minus AvgDisc2. Order.VatAmount is set only when
                                    // Factor6 is not 1.
                                    if (Factor6 == 1) {
                                        NetAmountOfTax = AmountOfTax - AvgDisc2;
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
                                    // Success is overwritten on every line and again after the
                                    // loop. It never affects the return value.
                                    Success = SQLiteDB.UpdateDetailFreeItemPromotion(Class1);
                                } while (rOrderDetail.moveToNext());
                            }
                            // Free goods for the step are handled after all the detail lines of
                            // the item carry their discount share.
                            Success = Promotion_StepFree(Class1, SumOrderQty, SumAmount);
                        }
                    }
                } while (cOrderSale.moveToNext());
            }
            // This is reached whenever no exception occurs, whatever the update calls returned.
            Success = true;
        } catch (Exception e) {
            Function.Msg(Class1, "ERROR", "PromotionLogic.Promotion_Free_Item : " + e.toString());
            Log.e("ERROR", "PromotionLogic.Promotion_Free_Item : " + e.toString());
            e.printStackTrace();
            Success = false;
            SumDisc = 0.0;
        }

        return SumDisc;
    }

}
