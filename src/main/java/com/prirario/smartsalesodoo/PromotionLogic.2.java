package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class PromotionLogic {
    /**
     * This computes the step discount for one item group from its quantity and amount. It reads
     * the current Promotion.PromotionItem settings and writes the result into
     * Promotion.PromotionDisc.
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
            dsStep = SQLiteDB.SelectPromotionStep(Qty, Amount);
            dsStep.moveToFirst();
            // When the step cursor is empty, oDiscBaht stays 0 and only percentage levels can give
            // a discount.
            if (dsStep.getCount() > 0) {
                if (dsStep.moveToFirst()) {
                    do {
                        DiscBaht = dsStep.getDouble(dsStep.getColumnIndex("DiscBaht"));
                        Log.d("BB", "Promotionlogic -> DiscBaht1= " + DiscBaht);
                        if ("Q".equals(Promotion.PromotionItem.BreakBy.toUpperCase())) {
                            BreakQty = dsStep.getInt(dsStep.getColumnIndex("BreakQty"));
                            dsStep.getString(dsStep.getColumnIndex("BreakUnitCode"));
                            BreakUnitFactor = 1.0;
                            if (Promotion.PromotionItem.PromType.equals("DCI")) {
                                BreakUnitFactor = dsStep.getDouble(dsStep.getColumnIndex("factor"));
                            }
                            Log.d("BB", "Promotionlogic -> BreakUnitFactor == " + BreakUnitFactor);
                            Log.d("BB", "Promotionlogic -> PromotionItem.PerPC == " + Promotion.PromotionItem.PerPC);
                            if (Promotion.PromotionItem.PerPC.shortValue() == 1) {
                                if (RBS.Use_Price_Base_on_BigUnit.equals("1")) {
                                    // BreakUnitFactor is a double, so this division keeps its
                                    // fraction. 15 pieces with a factor of 12 gives 1.25 big
                                    // units.
                                    oDiscBaht = Math.abs(TempQty / BreakUnitFactor) * DiscBaht;
                                } else {
                                    oDiscBaht = TempQty * DiscBaht;
                                }
                                // Per-piece discount is taken from the first step only
                                break;
                            } else {
                                if (RBS.Use_Price_Base_on_BigUnit.equals("1")) {
                                    // In big-unit pricing the step discount is spread per big unit
                                    // over BreakQty, and only the first step row is used.
                                    oDiscBaht = Math.abs(TempQty / BreakUnitFactor) * Math.abs(DiscBaht / BreakQty);
                                    break;
                                } else {
                                    // The step quantity is converted into base units before it is
                                    // compared, because TempQty is counted in base units. For a
                                    // DCI promotion the factor comes from the step row; for any
                                    // other type it stays 1.0.
                                    Integer ConvertQty = (int) (BreakQty * BreakUnitFactor);
                                    if (TempQty >= ConvertQty) {
                                        // Integer division floors, so only whole multiples of the
                                        // converted step count. With TempQty 25 and ConvertQty 10,
                                        // iRound is 2, and the 5 left over is carried into the
                                        // next step row. The result depends on the row order
                                        // returned by SelectPromotionStep.
                                        Integer iRound = Math.abs(TempQty / ConvertQty);
                                        oDiscBaht += iRound * DiscBaht;
                                        TempQty -= iRound * ConvertQty;
                                    }
                                }
                            }
                        } else if ("A".equals(Promotion.PromotionItem.BreakBy.toUpperCase())) {
                            Double BreakAmt = dsStep.getDouble(dsStep.getColumnIndex("BreakAmt"));
                            if (TempAmount >= BreakAmt) {
                                // This works like the quantity case but on amounts. With
                                // TempAmount 2500 and BreakAmt 1000, two rounds are applied and
                                // 500 carries on to the next step row.
                                Integer iRound = (int) Math.abs(TempAmount / BreakAmt);
                                oDiscBaht += iRound * DiscBaht;
                                TempAmount -= iRound * BreakAmt;
                            }
                        } else {
                            // A BreakBy value other than Q or A gives no baht discount from this
                            // row.
                            oDiscBaht = 0.0;
                        }
                    } while (dsStep.moveToNext());
                }
            }
            // PromotionStep is loaded again here because the level percentages and Point below are
            // read from it. If no record is found, the levels stay 0 and only the value in
            // DiscBaht is counted.
            Promotion.GetPromotionStep(ctx, Qty, Amount);
            if (Promotion.PromotionStep.IsRecord) {
                if ("B".equals(Promotion.PromotionItem.DiscFor.toUpperCase())) {
                    DiscBaht = oDiscBaht;
                    // For "B" the fixed baht discount comes off first, and each percentage level
                    // then applies to what remains. With Amount 1000, a baht discount of 100 and
                    // levels of 10% and 5%, level 1 is 90 and level 2 is 40.5.
                    DiscLevel1 = ((Amount - DiscBaht) * Promotion.PromotionStep.DiscPerLevel1 / 100);
                    DiscLevel2 = ((Amount - DiscBaht - DiscLevel1) * Promotion.PromotionStep.DiscPerLevel2 / 100);
                    DiscLevel3 = ((Amount - DiscBaht - DiscLevel1 - DiscLevel2) * Promotion.PromotionStep.DiscPerLevel3 / 100);
                } else if ("P".equals(Promotion.PromotionItem.DiscFor.toUpperCase())) {
                    // For "P" the percentage levels cascade from the gross amount, and the baht
                    // discount is added on top without reducing their base.
                    DiscLevel1 = (Amount * Promotion.PromotionStep.DiscPerLevel1 / 100);
                    DiscLevel2 = ((Amount - DiscLevel1) * Promotion.PromotionStep.DiscPerLevel2 / 100);
                    DiscLevel3 = ((Amount - DiscLevel1 - DiscLevel2) * Promotion.PromotionStep.DiscPerLevel3 / 100);
                    DiscBaht = oDiscBaht;
                }
            }
            Log.d("BB", "Promotionlogic -> DiscBaht2= " + DiscBaht);
            Double allDisc = DiscBaht + DiscLevel1 + DiscLevel2 + DiscLevel3;
            // Totals are rounded to 4 decimals before they are stored, and callers read them from
            // Promotion.PromotionDisc rather than from a return value.
            Promotion.PromotionDisc.AllDisc = NumberFormat.format(allDisc, 4);
            Promotion.PromotionDisc.DiscBaht = DiscBaht;
            // These three fields receive the level percentages, not the computed level amounts.
            // The amounts appear only summed in DiscPerAmt.
            Promotion.PromotionDisc.DiscLevel1 = Promotion.PromotionStep.DiscPerLevel1;
            Promotion.PromotionDisc.DiscLevel2 = Promotion.PromotionStep.DiscPerLevel2;
            Promotion.PromotionDisc.DiscLevel3 = Promotion.PromotionStep.DiscPerLevel3;
            Promotion.PromotionDisc.DiscPerAmt = NumberFormat.format((DiscLevel1 + DiscLevel2 + DiscLevel3), 4);
            Promotion.PromotionDisc.Point = Promotion.PromotionStep.Point;
        } catch (Exception e) {
            // Exceptions are reported and swallowed, so PromotionDisc may still hold values from
            // an earlier call.
            Function.Msg(ctx, "ERROR", "ERROR IN CODE(" + procName + ")(PromotionLogic): " + e.toString());
            Log.e("ERROR", procName + "(PromotionLogic): " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * This applies DCI item discounts to every matching line of the current order, updates each
     * detail row, and returns the summed discount of all groups.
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
            // The budget is loaded once, and its codes are copied onto every detail row updated
            // below.
            Promotion.Get_Budget(ctx, "DCI", Customer.UseDiscPromotionItem);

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
                        // A blank SuperSKU means the item is not grouped, so the promotion is
                        // looked up by its own ItemCode.
                        if (SuperSKU.equals("")) {
                            SuperSKU = ItemCode;
                        }

                        Log.d("BB", "ItemCode : " + ItemCode);
                        Log.d("BB", "SuperSKU : " + SuperSKU);

                        Promotion.GetPromotionItem(ctx, "DCI", Customer.UseDiscPromotionItem, SuperSKU);
                        if (Promotion.PromotionItem.IsRecord) {
                            //GET STEP DISCOUNT
                            Promotion.GetPromotionStep(ctx, SumOrderQty, SumAmount);
                            if (Promotion.PromotionStep.IsRecord) {
                                //CALCULATE STEP DISCOUNT
                                Promotion_StepDiscount(ctx, SumOrderQty, SumAmount);
                                // This adds the group total once per group, not once per detail
                                // line.
                                iDiscAmount += Promotion.PromotionDisc.AllDisc;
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
                                            if ("Q".equals(Promotion.PromotionItem.BreakBy.toUpperCase())) {
                                                if ("P".equals(Promotion.PromotionItem.DiscFor.toUpperCase())) {
                                                    // The percentage discount is shared across the
                                                    // group's lines by their share of the amount. If
                                                    // DiscPerAmt is 30 and a line is 400 of a 1000
                                                    // group, that line gets 12.
                                                    AvgDisc = Promotion.PromotionDisc.DiscPerAmt / SumAmount * Amount1;
                                                    AvgDiscPerAmt = Promotion.PromotionDisc.DiscPerAmt / SumAmount * Amount1;
                                                    AvgDiscBaht = 0.0;
                                                    Log.d("BB", "Q->P->PromotionDisc.DiscPerAmt : " + Promotion.PromotionDisc.DiscPerAmt);
                                                    Log.d("BB", "Q->P->AvgDisc : " + AvgDisc);
                                                    Log.d("BB", "Q->P->AvgDiscBaht : " + AvgDiscBaht);
                                                    Log.d("BB", "Q->P->AvgDiscPerAmt : " + AvgDiscPerAmt);
                                                    // The baht discount is shared by quantity instead.
                                                    // With DiscBaht 50 and a line holding 3 of 10
                                                    // pieces, that line gets 15.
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
                                                // Under amount breaks every part of the discount is
                                                // prorated by the line's share of the amount.
                                                AvgDisc = Promotion.PromotionDisc.AllDisc / SumAmount * Amount1;
                                                AvgDiscBaht = Promotion.PromotionDisc.DiscBaht / SumAmount * Amount1;
                                                AvgDiscPerAmt = Promotion.PromotionDisc.DiscPerAmt / SumAmount * Amount1;
                                                Log.d("BB", "A->AvgDisc : " + AvgDisc);
                                                Log.d("BB", "A->AvgDiscBaht : " + AvgDiscBaht);
                                                Log.d("BB", "A->AvgDiscPerAmt : " + AvgDiscPerAmt);
                                            }

                                            NetAmount = Amount1 - AvgDisc;
                                            NetAmount = NumberFormat.format(NetAmount, 4);
                                            VatAmount = OrderLogic.Calculate_VAT_Product(NetAmount, tax_id1, tax_price_include, tax_amount1);
                                            VatAmount = NumberFormat.format(VatAmount, 4);
                                            // The detail row must be loaded into the Order fields
                                            // before they are overwritten, so the update writes
                                            // the loaded row with the new discount values.
                                            Order.GetDetail(ctx, Order.OrderNo, Seq, ItemCode, false);
                                            Order.ItemDisc = AvgDisc;
                                            Order.DiscLevel1 = Promotion.PromotionDisc.DiscLevel1;
                                            Order.DiscLevel2 = Promotion.PromotionDisc.DiscLevel2;
                                            Order.DiscLevel3 = Promotion.PromotionDisc.DiscLevel3;
                                            Order.ItemDiscPerAmt = AvgDiscPerAmt;
                                            Order.ItemDiscBaht = AvgDiscBaht;
                                            Order.ItemPoint = Promotion.PromotionDisc.Point;
                                            Order.NetAmount = NetAmount;
                                            // VatAmount is written to the order only when Factor6
                                            // is not 1.0.
                                            if (Factor6.equals(1.0)) {
                                                NetAmountOfTax = AmountOfTax;
                                                NetAmountOfTax -= AvgDisc;
                                            } else {
                                                NetAmountOfTax = 0.0;
                                                Order.VatAmount = VatAmount;
                                            }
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
                                // Free-goods steps are evaluated for the same group totals after
                                // the discount has been written.
                                Boolean FreeItemResult = Promotion_StepFree(ctx, SumOrderQty, SumAmount);
                            }
                        }
                    }
                    while (cItem.moveToNext());
                }
            }
            return iDiscAmount;
        } catch (Exception e) {
            Function.Msg(ctx, "ERROR", methodName + e.toString());
            Log.e("ERROR", methodName + e.toString());
            e.printStackTrace();
            // On an error the method returns 0, even if some detail rows were already updated.
            return 0.0;
        }
    }
  }
