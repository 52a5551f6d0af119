package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class ComboSetLogic {

    /**
     * This is shared by every method as the last write result. A method that never writes returns
     * whatever value an earlier call left here, which can be null.
     */
    private static Boolean result;
    /**
     * Splits one combo set's discount first across its active SuperSKUs, then across the order
     * detail items of each SuperSKU. It saves one discount row per item through the static
     * Order.Detail_Discount. Only the result of the last save is returned, and on an exception it
     * returns false after showing a message.
     */
    public static Boolean Promotion_ComboSet_Discount(Context ctx, Integer xRound_ComboSet, double xDiscBaht, String xOrderNo, String xCSetNo, String xGroupCode)
    {
        try
        {
            Cursor cActivedDetail;
            double TotalDiscount, SUMQtyActived, SUMAmtActived, SuperSKUQty, SuperSKUDiscount, SuperSKUAmount, ItemQty, ItemDiscount;
            String ItemCodeActived, SuperSKU;
            Short DiscountAvgBy;

            // The total discount is the combo rounds times the baht per round. For example, 3
            // rounds at 50 gives 150, which is then spread over the active SuperSKUs.
            TotalDiscount = xRound_ComboSet * xDiscBaht;
            SUMQtyActived = ComboSet.get_SUM_QtyActived_Temp_ComboSet(ctx, xOrderNo, xCSetNo);
            SUMAmtActived = ComboSet.get_SUM_AmountActived_Temp_ComboSet(ctx, xOrderNo, xCSetNo);
            Log.i("byDD", "Promotion_ComboSet_Discount TotalDiscount : " + TotalDiscount);
            Cursor cActivedSuperSKU = ComboSet.Select_Temp_ComboSet(ctx, xOrderNo, xCSetNo);
            if (cActivedSuperSKU.getCount() > 0 && cActivedSuperSKU.moveToFirst()) {
                do {
                    Log.i("byDD", "Promotion_ComboSet_Discount cActivedSuperSKU Count: " + cActivedSuperSKU.getCount());
                    SuperSKU = cActivedSuperSKU.getString(cActivedSuperSKU.getColumnIndex("SuperSKU"));

                    SuperSKUQty = cActivedSuperSKU.getDouble(cActivedSuperSKU.getColumnIndex("UseQty"));
                    double SuperSKUQtyCS = cActivedSuperSKU.getDouble(cActivedSuperSKU.getColumnIndex("UseQtyCS"));
                    short DefaultUnit = cActivedSuperSKU.getShort(cActivedSuperSKU.getColumnIndex("BigUnit"));

                    // The StepNo column is read here as the averaging mode: 0 averages by
                    // quantity, and any other value averages by amount.
                    DiscountAvgBy = cActivedSuperSKU.getShort(cActivedSuperSKU.getColumnIndex("StepNo"));//0 = Qty, 1 = Amount
                    SuperSKUAmount = ComboSet.get_SUM_Amt_OF_SuperSKU_InDetail(ctx, Order.OrderNo, SuperSKU);
                    if (DiscountAvgBy == 0)
                    {
                        if (DefaultUnit == 1){
                            // With BigUnit equal to 1, the share uses the case quantity
                            // (UseQtyCS), but the denominator is still SUMQtyActived. A maintainer
                            // changing either side should keep the two in the same unit.
                            SuperSKUDiscount = (TotalDiscount * SuperSKUQtyCS) / SUMQtyActived;
                        }else{
                            SuperSKUDiscount = (TotalDiscount * SuperSKUQty) / SUMQtyActived;
                        }
                        Log.i("byDD", "Promotion_ComboSet_Discount(//Avg by Qty) SuperSKU: " + SuperSKU + " ,SuperSKUDiscount: " + SuperSKUDiscount + " ,TotalDiscount:" + TotalDiscount + " ,SuperSKUQty:" + SuperSKUQty + " ,SUMQtyActived:" + SUMQtyActived);
                    } else {
                        // For averaging by amount, each SuperSKU's share is its detail amount over
                        // the summed active amount. For example, a total of 100 with amounts 300
                        // and 700 out of 1000 gives 30 and 70. SuperSKUAmount is read from
                        // Order.OrderNo, not xOrderNo, so both must name the same order.
                        SuperSKUDiscount = (TotalDiscount * SuperSKUAmount) / SUMAmtActived;
                        Log.i("byDD", "Promotion_ComboSet_Discount(//Avg by Amount) SuperSKU: " + SuperSKU + " ,SuperSKUDiscount: " + SuperSKUDiscount + " ,TotalDiscount:" + TotalDiscount + " ,SuperSKUAmount:" + SuperSKUAmount + " ,SUMAmtActived:" + SUMAmtActived);
                    }
                    double TotalQtySuperSKU_IN_Detail = ComboSet.get_SUM_Qty_OF_SuperSKU_InDetail(ctx, Order.OrderNo, SuperSKU);
                    double SUMAmtActived1 = SuperSKUQtyCS;
                    Log.i("byDD", "Promotion_ComboSet_Discount>>" +
                            "SuperSKUQty=" + SuperSKUQty + "," +
                            "SuperSKUQtyCS=" + SUMAmtActived1 + "," +
                            "TotalQtySuperSKU_IN_Detail=" + TotalQtySuperSKU_IN_Detail +"," +
                            "SuperSKUAmount="+SuperSKUAmount);
                    cActivedDetail = ComboSet.Select_ItemCode_In_SuperSKU(ctx, Order.OrderNo, SuperSKU);
                    if (cActivedDetail.getCount() > 0 && cActivedDetail.moveToFirst())
                    {
                        do
                        {
                            Log.i("byDD", "Promotion_ComboSet_Discount cActivedDetail Count: " + cActivedDetail.getCount());
                            ItemCodeActived = cActivedDetail.getString(cActivedDetail.getColumnIndex("ItemCode"));
                            ItemQty = cActivedDetail.getDouble(cActivedDetail.getColumnIndex("OrderQty"));
                            cActivedDetail.getDouble(cActivedDetail.getColumnIndex("OrderAmount"));

                            // Each item's share of the SuperSKU discount is in proportion to its
                            // OrderQty over the SuperSKU's total detail quantity. For example, a
                            // 60 share over items of 2 and 4 gives 20 and 40. A zero total
                            // quantity gives a division by zero, and because these are doubles the
                            // result is NaN or Infinity rather than an exception.
                            ItemDiscount = (SuperSKUDiscount * ItemQty) / TotalQtySuperSKU_IN_Detail;
                            // Order.Detail_Discount is shared static state, so every field is set
                            // again before each save to avoid carrying values over from the
                            // previous item.
                            Order.Detail_Discount.QtyActived = ItemQty;


                            Log.i("byDD", "Promotion_ComboSet_Discount Save ItemCode: " + ItemCodeActived + ", SuperSKU: " + SuperSKU + ", SuperSKUDiscount: " + SuperSKUDiscount + ", ItemQty: " + ItemQty + ", TotalQtySuperSKU_IN_Detail: " + TotalQtySuperSKU_IN_Detail + ", ItemDiscount: " + ItemDiscount);

                            Order.Detail_Discount.DocNo = Order.OrderNo;
                            Order.Detail_Discount.DocType = "3";
                            Order.Detail_Discount.DiscountType = "CBS";
                            // DiscountNo and DiscountStep come from ComboSet.Detail, not from
                            // xCSetNo. That detail must already point at this combo set before the
                            // call.
                            Order.Detail_Discount.DiscountNo = ComboSet.Detail.CSetNo;
                            Order.Detail_Discount.DiscountCode = xGroupCode;
                            Order.Detail_Discount.DiscountStep = ComboSet.Detail.StepNo;
                            Order.Detail_Discount.Code = ItemCodeActived;
                            Order.Detail_Discount.DiscountAmount = ItemDiscount;
                            Order.Detail_Discount.DiscountAmountBaht = ItemDiscount;
                            Order.Detail_Discount.DiscountAmountPercent = 0.0;
                            Order.Detail_Discount.DiscountLevel1 = 0.0;
                            Order.Detail_Discount.DiscountLevel2 = 0.0;
                            Order.Detail_Discount.DiscountLevel3 = 0.0;
                            result = SQLiteDB.SaveDetailDiscount(ctx);
                        } while (cActivedDetail.moveToNext());
                    }
                } while (cActivedSuperSKU.moveToNext());
            }
        } catch (Exception ex) {
            result = false;
            Function.Msg(ctx, "ERROR", "ComboSetLogic.Promotion_ComboSet_Discount: " + ex.toString());
            Log.e("ERROR", "ComboSetLogic.Promotion_ComboSet_Discount: " + ex.toString());
            ex.printStackTrace();
        }
        return result;
    }
    //============ Update===============//
    public static double ComboSet_Discount_Update_Detail_Header(Context ctx)
    {
        double SumDiscount_Header = 0.0;
        try
        {
            Cursor cActivedDetail = ComboSet.Select_OrderDetail_In_ComboSetDiscount_For_AverageDiscount(ctx, Order.OrderNo);
            if (cActivedDetail.getCount() > 0 && cActivedDetail.moveToFirst())
            {
                SumDiscount_Header = 0.0;
                do
                {
                    String ItemCodeActived = cActivedDetail.getString(cActivedDetail.getColumnIndex("ItemCode"));
                    int Seq = cActivedDetail.getInt(cActivedDetail.getColumnIndex("Seq"));
                    double SumDiscount = cActivedDetail.getDouble(cActivedDetail.getColumnIndex("SumDiscount"));
                    double OrderQty = cActivedDetail.getDouble(cActivedDetail.getColumnIndex("OrderQty"));
                    double SumOrderQty = cActivedDetail.getDouble(cActivedDetail.getColumnIndex("SumOrderQty"));

                    cActivedDetail.getDouble(cActivedDetail.getColumnIndex("Factor6"));
                    double Amount = cActivedDetail.getDouble(cActivedDetail.getColumnIndex("Amount"));
                    cActivedDetail.getString(cActivedDetail.getColumnIndex("VatStatus"));
                    String tax_id = cActivedDetail.getString(cActivedDetail.getColumnIndex("tax_id"));
                    String tax_price_include = cActivedDetail.getString(cActivedDetail.getColumnIndex("tax_price_include"));
                    Double tax_amount = cActivedDetail.getDouble(cActivedDetail.getColumnIndex("tax_amount"));
                    // SumDiscount is spread by the line's share of SumOrderQty. For example, 90
                    // over quantities 1 and 2 gives 30 and 60. The net amount and VAT are rounded
                    // to 4 decimals before they are saved.
                    double DiscAverage = (SumDiscount * OrderQty) / SumOrderQty;
                    double NetAmount = Amount - DiscAverage;
                    NetAmount = NumberFormat.format(NetAmount, 4);
                    // VAT on the net amount after the averaged discount
                    double VatAmount = OrderLogic.Calculate_VAT_Product(NetAmount, tax_id.toString(), tax_price_include, tax_amount);
                    VatAmount = NumberFormat.format(VatAmount, 4);
                    //----หา Sum Discount ทั้งหมดของ Detail รายการ ไปอัพเดทที่ Header ต่อ----//
                    SumDiscount_Header += SumDiscount;

                    result = SQLiteDB.UpdateDetailDiscountComboSet(ctx, Order.OrderNo, ItemCodeActived, Seq, DiscAverage, NetAmount, VatAmount);

                } while (cActivedDetail.moveToNext());
            }
            // The header is updated even when no detail rows match, which sets its combo discount
            // to 0.0.
            result = SQLiteDB.UpdateHeaderDiscountComboSet(ctx, Order.OrderNo, SumDiscount_Header);
        } catch (Exception ex) {
            result = false;
            SumDiscount_Header = 0.0;
            Function.Msg(ctx, "ERROR", "ComboSet_Discount_Update_Detail_Header: " + ex.toString());
            Log.e("ERROR", "ComboSet_Discount_Update_Detail_Header: " + ex.toString());
            ex.printStackTrace();
        }
        return SumDiscount_Header;
    }

    // ====================================================== Show Promotion Free Group per Item =========================================================//
    public static Boolean Promotion_ComboSet_FreeGroup(Context ctx, Short xDefalutUnit, Integer FreeQty, Integer xRound_ComboSet) {
        try
        {
            Integer TempItemQty = 0, TempItemAmt = 0;
            Integer TempFreeQty = FreeQty, use_FreeQty = 0;
            Boolean IsStocknotenough = false, Group_AllItem = false;
            Cursor dsFreeGroup;
            // Group_AllItem is always false here, so only Select_PromotionGroupItem is used.
            if (Group_AllItem) {
                dsFreeGroup = SQLiteDB.Select_PromotionGroupItem_AllItem(ComboSet.Detail.FreeCode);
            } else {
                dsFreeGroup = SQLiteDB.Select_PromotionGroupItem(ComboSet.Detail.FreeCode);
            }
            if (dsFreeGroup.getCount() > 0 && dsFreeGroup.moveToFirst())
            {
                do
                {
                    String FreeItemCode = dsFreeGroup.getString(dsFreeGroup.getColumnIndex("ItemCode"));
                    if (xDefalutUnit == 1) {
                        Products.Get_DefaultUnit(ctx, FreeItemCode);
                        if (Products.UnitOfItem.IsRecord) {
                            // For the default unit, the per-round FreeQty is converted with the
                            // item's unit factor and truncated to int. For example, 2 times 12
                            // gives 24. xRound_ComboSet is not applied to the quantity.
                            TempFreeQty = (int) (ComboSet.Detail.FreeQty * Products.UnitOfItem.UnitFactor);
                        }
                    }
                    if (Order.OrderType.startsWith("VS")) {
                        StockOnVan.Get_StockOnVan(ctx, Sales.VanNo, FreeItemCode);
                        if (StockOnVan.StockOnVanRecord.IsRecord) {
                            if (StockOnVan.StockOnVanRecord.OnhandQty > 0) {
                                // When van stock is short, the free quantity drops to what is on
                                // hand. When there is no stock record or no stock on hand, the
                                // quantity becomes 0 and the item is skipped.
                                if (TempFreeQty > StockOnVan.StockOnVanRecord.OnhandQty) {
                                    IsStocknotenough = true; //stock ไม่พอ
                                    use_FreeQty = StockOnVan.StockOnVanRecord.OnhandQty;
                                } else {
                                    IsStocknotenough = false; //stock พอ
                                    use_FreeQty = TempFreeQty;
                                }
                            } else {
                                IsStocknotenough = false;
                                use_FreeQty = 0;
                            }
                        } else {
                            IsStocknotenough = false;
                            use_FreeQty = 0;
                        }
                    } else { // เป็นการสั่ง MO
                        use_FreeQty = TempFreeQty;
                        IsStocknotenough = false; //stock พอ
                    }
                    if (xDefalutUnit == 1) {
                        Products.Get_DefaultUnit(ctx, FreeItemCode);
                    } else {
                        Products.Get_UnitOfItem_ByUnitFactor(ctx, FreeItemCode, use_FreeQty);
                    }
                    // A zero unit factor after the unit lookup also skips the item, so no line is
                    // saved without a usable unit.
                    if ((use_FreeQty > 0) && (Products.UnitOfItem.UnitFactor != 0))
                    {
                        Products.GetProductSKU(ctx, FreeItemCode); // เพื่อเอา Cost รายการของของแถมไป save ที่ Detail
                        // The new line's Seq is the current maximum plus one, read again for each
                        // item so that every free line gets its own Seq.
                        Integer intSeq = Order.GetMaxSeqOrder(ctx, Order.OrderNo);  // MAX SEQ
                        intSeq++;
                        Order.IsRecord2 = false;
                        Order.OrderNo2 = Order.OrderNo;
                        Order.Seq = intSeq.shortValue(); //Seq
                        Order.ItemCode = FreeItemCode; //Item Code
                        Order.IsFree = 1; //Auto Free
                        Order.Cost =  Products.SKU.Cost;
						Order.Price = Products.UnitOfItem.UnitPrice;
						Order.PackSize = Products.UnitOfItem.UnitFactor.intValue();
						Order.UnitCode = Products.UnitOfItem.UnitCode;
						Order.UnitFactor = Products.UnitOfItem.UnitFactor;
						Order.OrderQty = use_FreeQty;

                        Order.Amount = 0.0;
                        Order.ItemDisc = 0.0;
                        Order.ItemDiscBaht = 0.0;
                        Order.ItemDiscPerAmt  = 0.0;
                        Order.DiscLevel1 = 0.0;
                        Order.DiscLevel2 = 0.0;
                        Order.DiscLevel3 = 0.0;
                        Order.AvgShopTypeDisc = 0.0;
                        Order.AvgCustDisc = 0.0;
                        Order.AvgDiscBaht = 0.0 ;
                        Order.AvgDiscPer = 0.0;
                        Order.WhsCode  = Sales.WhsCode;
                        Order.VatAmount = 0.0;
                        Order.NetAmount = 0.0;

						Order.FreeBy = ComboSet.Detail.FreeCode;
                        Order.Selected = 0; // Free = 0 ;
                        Order.FlagFree = "FG";

                        Order.FreeByPromType = "CBS";
						Order.FreeByPromNo = ComboSet.Detail.CSetNo;
                        Order.FreeByPromCode = ComboSet.Detail.CSetNo;

						/*What Step*/
						Order.FreeByStepNo = ComboSet.Detail.StepNo;
                        Order.GLAccount = ComboSet.Detail.FreeGLAccount;

						Order.OrderType = Order.OrderType;
                        Order.AvgGroupDisc = 0.0;
                        Order.GroupDiscLevel1 = 0.0;
                        Order.GroupDiscLevel2 = 0.0;
                        Order.GroupDiscLevel3 = 0.0;
                        Order.GroupDiscPerAmt = 0.0;
                        Order.GroupDiscBaht = 0.0;
                        Order.FreeItemDisc = 0.0;
                        Order.FreeItemDiscBaht = 0.0;
                        Order.FreeItemDiscPerAmt = 0.0;
                        Order.FreeDiscLevel1 = 0.0;
                        Order.FreeDiscLevel2 = 0.0;
                        Order.FreeDiscLevel3 = 0.0;
                        Order.FreeAvgGroupDisc = 0.0;
                        Order.FreeGroupDiscLevel1 = 0.0;
                        Order.FreeGroupDiscLevel2 = 0.0;
                        Order.FreeGroupDiscLevel3 = 0.0;
                        Order.FreeGroupDiscPerAmt = 0.0;
                        Order.FreeGroupDiscBaht = 0.0;

                        // The combo round count and free quantity per round are stored together as
                        // "rounds:qty" in PointByPromType.
                        Order.PointByPromType = xRound_ComboSet + ":" + ComboSet.Detail.FreeQty; // combo rounds : free qty per round

                        result = SQLiteDB.SaveDetail(ctx);  //Save to Detail
                        if (result)
                        {
                            if (Order.OrderType.startsWith("VS"))
                            {
                                StockOnVan.Get_StockOnVan(ctx, Sales.VanNo, FreeItemCode);
                                StockOnVan.StockOnVanRecord.PackSize = 1;
                                StockOnVan.StockOnVanRecord.BFQty = 0;
                                // Van stock is reduced only after the detail row has been saved.
                                StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;
                                result = SQLiteDB.Save_StockOnVan(ctx);
                            }

                            // The remaining free quantity goes down only after a successful save.
                            // However, each item's quantity starts over from FreeQty, or from the
                            // unit-converted value, before the stock check.
                            TempFreeQty = TempFreeQty - Order.OrderQty;
                        }
                    }
                } while (dsFreeGroup.moveToNext());
            }
            result = true;
        } catch (Exception ex) {
            result = false;
            Function.Msg(ctx, "ERROR", "Promotion_ComboSet_FreeGroup: " + ex.toString());
            Log.e("ERROR", "Promotion_ComboSet_FreeGroup: " + ex.toString());
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Copies the group's item list for the current order into the temporary SuperSKU table, one
     * row per item. It returns the last save result, and with no rows it returns the value left by
     * earlier calls.
     */
    public static Boolean Create_Temp_SuperSKU_Group(Context ctx, String GroupCode) {
        Integer tempMinimumOrder = 0, tempOrderQty = 0, tempOrderQtyCS = 0 ;
        Double tempOrderQtyDefaultUnit = 0.0 ;
        String  tempGroupCode,tempSuperSKU,tempItemCode;
        Cursor GroupDetailSuperSKU;

        try {

            GroupDetailSuperSKU = ComboSet.Select_GroupDetail_Item_List(ctx,GroupCode,Order.OrderNo);
            GroupDetailSuperSKU.moveToFirst();
            // moveToFirst is called again here, so the cursor always starts at the first row
            // before the loop.
            if (GroupDetailSuperSKU.getCount() > 0 && GroupDetailSuperSKU.moveToFirst()) {
                do {
                        tempGroupCode           = GroupDetailSuperSKU.getString(GroupDetailSuperSKU.getColumnIndex("GroupCode"));
                        tempSuperSKU            = GroupDetailSuperSKU.getString(GroupDetailSuperSKU.getColumnIndex("PGISuperSKU"));
                        tempItemCode            = GroupDetailSuperSKU.getString(GroupDetailSuperSKU.getColumnIndex("ItemCode"));
                        tempMinimumOrder        = GroupDetailSuperSKU.getInt(GroupDetailSuperSKU.getColumnIndex("MinimumOrder"));
                        tempOrderQty            = GroupDetailSuperSKU.getInt(GroupDetailSuperSKU.getColumnIndex("OrderQty"));
                        tempOrderQtyDefaultUnit = GroupDetailSuperSKU.getDouble(GroupDetailSuperSKU.getColumnIndex("DefaultUnitFactor"));
                        tempOrderQtyCS          = GroupDetailSuperSKU.getInt(GroupDetailSuperSKU.getColumnIndex("OrderQtyCS"));

                        result = ComboSet.Save_Temp_SuperSKU_Group(ctx, tempGroupCode, tempSuperSKU, tempItemCode, tempMinimumOrder, tempOrderQty, tempOrderQtyDefaultUnit, tempOrderQtyCS);
                } while (GroupDetailSuperSKU.moveToNext());
            }

        } catch (Exception ex) {
            result = false;
            Function.Msg(ctx, "ERROR", "Insert_Temp: " + ex.toString());
            Log.e("ERROR", "Insert_Temp: " + ex.toString());
            ex.printStackTrace();
        }
        return result;
    }



}
