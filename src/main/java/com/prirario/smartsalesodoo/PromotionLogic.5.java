package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

/**
 * Works through the shared static state in Promotion, Order, Customer and Products. Each call
 * overwrites those fields, so callers must not rely on them keeping values from an earlier
 * promotion.
 */
public class PromotionLogic {

    // Applies the "DCG" group discount promotions to the current order: each qualifying group's
    // discount is spread over its order lines and the order totals are updated.
    // Returns the total group discount, or 0 on error.
    public static double Promotion_Discount_Group(Context Class1, Boolean DiscItem, Boolean FreeItem, Boolean FreeGroup) {

        // This is never assigned after this point, so NetAmountOfTax below is always the negative
        // of AvgDisc when Factor6 is 1.0.
        Double AmountOfTax = 0.00;
        Boolean PromAll = false;
        String PromCode = "";
        // This is filled only while order lines are spread, so the first GetPromotionStepBigUnit
        // call gets an empty string. Later groups get the unit code of the last line read.
        String UnitCode = "";
        Double Discount = 0.00;
        Double SumTotalAmount = 0.00;
        Integer MinimumSKU = 0;
        // This is not reset per item. An item whose default unit has no record adds the previous
        // item's count again.
        Integer QtyBigUnit = 0;
        // A value of 1 makes qualification and the per-line split use counts in the item's default
        // unit (OrderQty / UnitFactor) instead of raw order quantity.
        Short BigUnit = 0;
        // A value of 1 reads group items and order lines through the Promotion SuperSKU queries;
        // any other value uses the plain SQLiteDB queries.
        Short EqualPackSize = 0;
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
            Promotion.Get_Budget(Class1, "DCG", Customer.UseDiscPromotionGroup);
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

                        // Reset the per-group totals here. Without this, quantities and amounts
                        // from the previous group would count toward this group's step and split.
                        CountMinimumSKU = 0;
                        SumTotalQty = 0;
                        SumTotalQtyBigUnit = 0;
                        SumTotalAmount = 0.00;
                        CheckMinimumOrder = false;

                        try {
                            Log.d("BB", "SelectPromGroupItemForDisc -> DCG");
                            // A promotion group has one of two query paths, chosen here. The same
                            // choice is repeated when order lines are read further down, so both
                            // reads see the same item set.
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

                                        // MinimumOrder applies to each item on its own. The
                                        // group-wide MinimumSKU check comes after the loop.
                                        if ((SumOrderQty >= MinimumOrder)) {
                                            Log.d("BB", "SumOrderQty >= MinimumOrder  DCG");

                                            CheckMinimumOrder = true;
                                            // An item that meets its minimum but has zero amount
                                            // still keeps the group eligible. It does not count
                                            // toward MinimumSKU and adds nothing to the totals.
                                            if (SumAmount > 0.00) {
                                                CountMinimumSKU++;
                                                if (BigUnit == 1) {

                                                    Products.Get_DefaultUnit(Class1, PGISuperSKU);
                                                    if (Products.UnitOfItem.IsRecord) {
                                                        // Example: SumOrderQty 25 with UnitFactor 12 gives 2
                                                        // big units. The 1 left over adds nothing toward the
                                                        // big-unit step.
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
                            Function.Msg(Class1, "ERROR", "PromotionLogic : " + Ex.toString());
                            Log.e("ERROR", "PromotionLogic : " + Ex.toString());
                            Ex.printStackTrace();
                        }

                        // A group whose item loop hit an error, or which had no items, leaves
                        // CheckMinimumOrder false and is skipped.
                        if ((CheckMinimumOrder)&&(CountMinimumSKU >= MinimumSKU)) {

                            Log.i("GetPromotionItem ->  " , "Customer.UseDiscPromotionGroup = " + Customer.UseDiscPromotionGroup);
                            Promotion.GetPromotionItem(Class1, "DCG", Customer.UseDiscPromotionGroup, PromCode);
                            Log.d("BB", "PromotionItem.BreakBy  DCG " + Promotion.PromotionItem.BreakBy);
                            Log.d("BB", "PromotionItem.PromType ->  DCG " + Promotion.PromotionItem.PromType);
                            Log.d("BB", "PromotionItem.PromNo ->  DCG " + Promotion.PromotionItem.PromNo);
                            Log.d("BB", "PromotionItem.PromCode ->  DCG " + Promotion.PromotionItem.PromCode);

                            if (Promotion.PromotionItem.IsRecord) {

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
                                    if (BigUnit == 1) {

                                        Log.d("BB", "PromotionItem.IsRecord==true->BigUnit == 1 Promotion_StepDiscount->DCG");
                                        Log.d("BB", "SumTotalQtyBigUnit : " + SumTotalQtyBigUnit);
                                        Log.d("BB", "SumTotalAmount : " + SumTotalAmount);
                                        Promotion_StepDiscount(Class1, SumTotalQtyBigUnit, SumTotalAmount);
                                        // Discount adds up across groups. Line 162 therefore tests
                                        // the running total, and a later group with no discount of
                                        // its own still runs the spread when an earlier group had
                                        // one.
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

                                    if ((Discount > 0)) {
                                        try {
                                            // This rewinds the same item cursor from the
                                            // qualification pass, so the discount spreads over
                                            // exactly the items that were checked.
                                            dsPromGroupItem.moveToFirst();
                                            if ((dsPromGroupItem.getCount() > 0)) {
                                                if (dsPromGroupItem.moveToFirst()) {
                                                    do {
                                                        PGISuperSKU = dsPromGroupItem.getString(dsPromGroupItem.getColumnIndex("PGISuperSKU"));

                                                        Cursor dsOrderDetail = null;
                                                        if(EqualPackSize == 1) {
                                                            dsOrderDetail  = Promotion.Select_Detail_DiscountGroup(Class1, Order.OrderNo, PGISuperSKU, DiscItem, FreeItem, FreeGroup);
                                                        }else{
                                                            dsOrderDetail = SQLiteDB.SelectForDiscountGroup(Order.OrderNo, PGISuperSKU, DiscItem, FreeItem, FreeGroup);
                                                        }
                                                        try {
                                                            if (dsOrderDetail.getCount() > 0) {
                                                                if (dsOrderDetail.moveToFirst()) {

                                                                    // Declared here but never used.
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

                                                                        // Break by quantity ("Q") splits the fixed-baht part
                                                                        // by each line's share of quantity, and the
                                                                        // percentage part by its share of amount. Any other
                                                                        // BreakBy splits every part by amount share.
                                                                        if ("Q".equals(Promotion.PromotionItem.BreakBy.toUpperCase())) {
                                                                            Log.d("BB", "Q->PromotionItem.DiscFor-> : " + Promotion.PromotionItem.DiscFor.toUpperCase());
                                                                            if ("P".equals(Promotion.PromotionItem.DiscFor.toUpperCase())) {

                                                                                // Example: DiscPerAmt 100 over SumTotalAmount 1000
                                                                                // gives a line of Amount 250 the value 25. A
                                                                                // SumTotalAmount of zero gives Infinity or NaN here.
                                                                                AvgDisc = ((Promotion.PromotionDisc.DiscPerAmt / SumTotalAmount) * Amount);
                                                                                AvgDiscPerAmt = ((Promotion.PromotionDisc.DiscPerAmt / SumTotalAmount) * Amount);

                                                                                Log.d("BB", "Q->P->PromotionDisc.DiscPerAmt : " + Promotion.PromotionDisc.DiscPerAmt);
                                                                                Log.d("BB", "Q->P->AvgDisc : " + AvgDisc);
                                                                                Log.d("BB", "Q->P->AvgDiscBaht : " + AvgDiscBaht);
                                                                                Log.d("BB", "Q->P->AvgDiscPerAmt : " + AvgDiscPerAmt);

                                                                                if (BigUnit == 1) {
                                                                                    Double UnitFactor_Default = Products.Get_UnitFactor_Default(Class1, ItemCode);
                                                                                    // The division is done in double, so Math.abs does
                                                                                    // not truncate here, unlike the int division at line
                                                                                    // 99. The line's share can therefore be fractional
                                                                                    // big units.
                                                                                    AvgDisc += ((Promotion.PromotionDisc.DiscBaht / SumTotalQtyBigUnit) * Math.abs(OrderQty / UnitFactor_Default));
                                                                                    AvgDiscBaht += ((Promotion.PromotionDisc.DiscBaht / SumTotalQtyBigUnit) * Math.abs(OrderQty / UnitFactor_Default));
                                                                                } else {
                                                                                    // Example: DiscBaht 60 over SumTotalQty 30 gives a
                                                                                    // line with OrderQty 10 the value 20.
                                                                                    AvgDisc += ((Promotion.PromotionDisc.DiscBaht / SumTotalQty) * OrderQty);
                                                                                    AvgDiscBaht += ((Promotion.PromotionDisc.DiscBaht / SumTotalQty) * OrderQty);
                                                                                }

                                                                                Log.d("BB", "Q->P->AvgDisc2 : " + AvgDisc);
                                                                                Log.d("BB", "Q->P->AvgDiscBaht2 : " + AvgDiscBaht);

                                                                            } else {
                                                                                Log.d("BB", "Q->B->PromotionDisc.AllDisc : " + Promotion.PromotionDisc.AllDisc);
                                                                                Log.d("BB", "Q->B->PromotionDisc.DiscBaht : " + Promotion.PromotionDisc.DiscBaht);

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

                                                                            if (BigUnit == 1) {
                                                                                // This uses the line's own UnitFactor, not the
                                                                                // default factor used for the discount above, so
                                                                                // points and discount can be split on different
                                                                                // bases.
                                                                                AvgPoint = ((Promotion.PromotionDisc.Point / SumTotalQtyBigUnit) * Math.abs(OrderQty / UnitFactor));
                                                                            } else {
                                                                                AvgPoint = ((Promotion.PromotionDisc.Point / SumTotalQty) * OrderQty);
                                                                            }
                                                                            Log.i("Q->AvgPoint" , ": " + AvgPoint);
                                                                        } else {
                                                                            // Example: AllDisc 50 over SumTotalAmount 500 gives
                                                                            // a line of Amount 200 a discount of 20.
                                                                            AvgDisc = ((Promotion.PromotionDisc.AllDisc / SumTotalAmount) * Amount);
                                                                            AvgDiscBaht = ((Promotion.PromotionDisc.DiscBaht / SumTotalAmount) * Amount);
                                                                            AvgDiscPerAmt = ((Promotion.PromotionDisc.DiscPerAmt / SumTotalAmount) * Amount);
                                                                            AvgPoint = ((Promotion.PromotionDisc.Point / SumTotalAmount) * Amount);

                                                                            Log.i("A->AvgDisc", ": " + AvgDisc);
                                                                            Log.i("A->AvgDiscBaht", ": " + AvgDiscBaht);
                                                                            Log.i("A->AvgDiscPerAmt", ": " + AvgDiscPerAmt);
                                                                            Log.i("A->AvgPoint", ": " + AvgPoint);
                                                                        }

                                                                        // Each line is rounded to 2 decimals on its own, so
                                                                        // the line shares can differ from the group discount
                                                                        // by a few hundredths.
                                                                        AvgDisc = RBS.CRound(Class1, AvgDisc, 2);
                                                                        AvgDiscBaht = RBS.CRound(Class1, AvgDiscBaht, 2);
                                                                        AvgDiscPerAmt = RBS.CRound(Class1, AvgDiscPerAmt,2);
                                                                        // Loads this line into the Order fields. The +=
                                                                        // updates below add to the loaded values, so a line
                                                                        // touched by several groups accumulates their
                                                                        // discounts.
                                                                        Order.GetDetail(Class1, Order.OrderNo, Seq, ItemCode, false);
                                                                        Order.AvgGroupDisc += AvgDisc;
                                                                        // The level discounts are added in full to every
                                                                        // line, not split by share.
                                                                        Order.GroupDiscLevel1 += Promotion.PromotionDisc.DiscLevel1;
                                                                        Order.GroupDiscLevel2 += Promotion.PromotionDisc.DiscLevel2;
                                                                        Order.GroupDiscLevel3 += Promotion.PromotionDisc.DiscLevel3;
                                                                        Order.GroupDiscPerAmt += AvgDiscPerAmt;
                                                                        Order.GroupDiscBaht += AvgDiscBaht;
                                                                        Order.GroupPoint += AvgPoint;
                                                                        // NetAmount subtracts the line's accumulated group
                                                                        // discount, which includes any discount already
                                                                        // stored, from the line amount before any tax
                                                                        // handling.
                                                                        Order.NetAmount = Amount - Order.AvgGroupDisc;
                                                                        Order.NetAmount = NumberFormat.format(Order.NetAmount, 4);
                                                                        Double VatAmount = 0.00;
                                                                        VatAmount = OrderLogic.Calculate_VAT_Product(Order.AmountOfTax, tax_id, tax_price_include, tax_amount);
                                                                        VatAmount = NumberFormat.format(VatAmount, 4);
                                                                        Double NetAmountOfTax = 0.00;

                                                                        Log.d("BB", "Order.NetAmount : " + Order.NetAmount);

                                                                        // Factor6 1.0 marks the line for the NetAmountOfTax
                                                                        // path. Other lines get the VAT recomputed from
                                                                        // Order.AmountOfTax instead.
                                                                        if (Factor6.equals(1.0)) {
                                                                            NetAmountOfTax = AmountOfTax - AvgDisc;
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

                                                                        // Writes back the Order fields loaded and changed
                                                                        // above. It must run inside the loop, because the
                                                                        // next GetDetail overwrites them.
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

                                    if (BigUnit == 1) {
                                        // Free-goods steps are applied for every qualifying group,
                                        // whether or not it produced a discount. The result is not
                                        // returned.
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
            Function.Msg(Class1, "ERROR", "ERROR IN CODE(SelectPromotionGroup)(PromotionLogic): " + Ex.toString());
            Log.e("ERROR", "SelectPromotionGroup(PromotionLogic): " + Ex.toString());
            Ex.printStackTrace();
            PromAll = false;
            // Any error outside the inner catches returns 0. Order lines written before the
            // failure keep their updates.
            Discount = 0.00;
        }

        return Discount;
    }

}
