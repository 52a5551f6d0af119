package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PromotionLogic {


    /**
     * Works out the shop-type discount for the current order, spreads it over the detail lines
     * with recalculated VAT, and then adds any free goods. Returns the total discount rounded to 4
     * places, or 0.0 if no step applies or on error.
     */
    public static double ShopType_Discount(Context mContext, Double totalAfterDisc) {
        Double ShopTypeDisc = 0.0;

        Double AvgDisc = 0.0;
        Double SumAmount = 0.0;
        Integer SumQty = 0;
        try
        {

            // When some detail lines are excluded from discount, the quantity and net amount are
            // taken from a narrower query instead of the whole order total.
            if(Order.CheckDetailNoDisc(mContext, Order.OrderNo)){
                SumQty = Order.GetDetailOrderQty(mContext,Order.OrderNo, true);
                SumAmount = Order.GetNetAmountForShopTypeDiscount(mContext, Order.OrderNo);
            }else{
                SumQty = Order.GetDetailOrderQty(mContext,Order.OrderNo);
                SumAmount = totalAfterDisc;
            }

            Promotion.GetDiscSeqHeader(mContext,Customer.ShopTypeDiscSeq, "SH");
            if(Promotion.DiscSeqHeader.IsRecord) {
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                //-- Check IsForTodayOnly
                String IsForTodayOnly = "";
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
                            // Quantity break with a fixed discount pays DiscAmt per unit across
                            // the whole order. Example: 12 units at 5 gives 60.
                            ShopTypeDisc = SumQty * Promotion.DiscSeqDetail.DiscAmt;
                        }else if("P".equals(Promotion.DiscSeqHeader.DiscFor.toUpperCase())){
                            ShopTypeDisc = SumAmount * (Promotion.DiscSeqDetail.DiscPer / 100.00);
                        }
                    } else if ("A".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) {
                        if("A".equals(Promotion.DiscSeqHeader.DiscFor.toUpperCase())) {
                            // Amount break with a fixed discount pays DiscAmt once per whole
                            // BreakAmt step. Example: 2500 / 1000 gives 2.5, times DiscAmt 100
                            // gives 250. Math.abs does not truncate, so partial steps count too.
                            ShopTypeDisc = Math.abs(SumAmount / Promotion.DiscSeqDetail.BreakAmt) * Promotion.DiscSeqDetail.DiscAmt;
                        }else if("P".equals(Promotion.DiscSeqHeader.DiscFor.toUpperCase())){
                            ShopTypeDisc = SumAmount * (Promotion.DiscSeqDetail.DiscPer / 100.00);
                        }
                    }

                    // ShopTypeDisc is rounded to 4 places here, before the per-line split, so the
                    // lines divide the rounded figure.
                    ShopTypeDisc = NumberFormat.format(ShopTypeDisc, 4);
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
                                        // Splits the order-level discount evenly per unit, then
                                        // scales by the line quantity. Example: discount 30 over
                                        // 12 units gives 2.5 per unit, so a 4-unit line gets
                                        // 10.00.
                                        Double aa = ShopTypeDisc / SumQty;
                                        AvgDisc = aa * Qty;
                                    }else if("A".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) {
                                        AvgDisc = (ShopTypeDisc / SumAmount) * NetAmount;
                                    }

                                    // Each line share is rounded on its own, so the line shares
                                    // can differ from ShopTypeDisc by a few hundredths.
                                    AvgDisc = Function.CRound(mContext, AvgDisc, (short)2, 4);
                                    NetAmount = NetAmount - AvgDisc;

                                    Double VatAmount = OrderLogic.Calculate_Vat(mContext, NetAmount, VatStatus);

                                    // Loads the current line into the shared Order fields, and the
                                    // two fields set below are written back by
                                    // UpdateDetailShopTypeDisc. The order of these calls matters
                                    // because the load overwrites those fields.
                                    Order.GetDetail(mContext, Order.OrderNo, Seq, ItemCode,false);

                                    Order.AvgShopTypeDisc = AvgDisc;
                                    Order.VatAmount =   VatAmount;

                                    Boolean IsSave = SQLiteDB.UpdateDetailShopTypeDisc(mContext);
                                } while (dsDetail.moveToNext());
                            }
                        }
                    } catch (Exception e) {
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
            // On any failure the whole discount is reported as zero, but line updates already
            // saved inside the loop stay saved.
            ShopTypeDisc = 0.0;
        }

        return ShopTypeDisc;
    }

    //---------------------------------------  StepFreeSKU  -------------------------------------------
    public static boolean DiscSeq_StepFreeSKU(Context mContext,String promotionNo,Integer qty,Double amount)
    {
        boolean Result = false;
        Double TMP_FreeQty = 0.0;
        Boolean UseFree = false;
        Short iRound = null;
        String FreeItemCode = "";
        try
        {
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
                            Boolean FreeOverOnhand = false;

                            if (!"".equals(FreeItemCode)) {

                                if ("Q".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) {
                                    if (OrderQtyLoop >= BreakQty) {
                                        // Number of whole break multiples in what is left.
                                        // Example: 25 left with BreakQty 10 gives 2 rounds and
                                        // leaves 5 for the next step. A BreakQty of 0 throws here,
                                        // and the error ends the whole step loop.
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
                                        // The amount version of the same rule. Example: 2500 with
                                        // BreakAmt 1000 gives 2 rounds and leaves 500. The short
                                        // cast caps the result near 32767.
                                        iRound = (short)Math.abs(OrderAmtLoop/BreakAmt);
							            OrderAmtLoop = OrderAmtLoop - (iRound * BreakAmt);
                                        UseFree = true;
                                    }else{
                                        UseFree = false;
                                    }
                                }

                                if(UseFree)
                                {
                                    // The free quantity per round is multiplied by the number of
                                    // whole rounds earned.
                                    FreeQty = FreeQty * iRound;

                                    // On van-sale orders the free quantity is capped at the van's
                                    // on-hand stock. If the item has no stock or no stock record,
                                    // no free line is added and the user is told.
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


                                    // Zero is reached when van stock is missing, and then the step
                                    // adds nothing.
                                    if(FreeQty > 0)
                                    {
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
                                        try {
                                            dsUnitOfItem.moveToFirst();
                                            if (dsUnitOfItem.getCount() > 0) {
                                                if (dsUnitOfItem.moveToFirst()) {
                                                    do {
                                                        String f_UnitCode = dsUnitOfItem.getString(dsUnitOfItem.getColumnIndex("UnitCode"));
                                                        Double f_UnitFactor = dsUnitOfItem.getDouble(dsUnitOfItem.getColumnIndex("UnitFactor"));
                                                        Double f_UnitPrice = dsUnitOfItem.getDouble(dsUnitOfItem.getColumnIndex("UnitPrice"));


                                                        // FreeQty is reduced after each saved line on van
                                                        // sales, so later unit rows only cover what is left.
                                                        // On other order types it is not reduced, so each
                                                        // returned unit row can add another free line.
                                                        if (FreeQty > 0) {
                                                            Products.GetUnitOfItemByUnitFactor(mContext, FreeItemCode, Double.valueOf(FreeQty));
                                                            if (Products.UnitOfItem.IsRecord) {
                                                                // The new free line always takes the next sequence
                                                                // number after the current highest, so it never
                                                                // overwrites an existing detail line.
                                                                Integer intSeq = Order.GetMaxSeqOrder(mContext, Order.OrderNo);
                                                                intSeq = intSeq + 1;

                                                                Order.IsRecord2 = false;
                                                                Order.OrderNo2 = Order.OrderNo;
                                                                Order.Seq = intSeq.shortValue();
                                                                Order.ItemCode = FreeItemCode;
                                                                Order.IsFree = 1;
                                                                Order.Cost = Products.SKU.Cost;
                                                                Order.Price = Products.UnitOfItem.UnitPrice;
                                                                Order.PackSize = Products.UnitOfItem.UnitFactor.intValue();
                                                                Order.UnitCode = Products.UnitOfItem.UnitCode;
                                                                Order.UnitFactor = Products.UnitOfItem.UnitFactor;
                                                                // Whole units of this size only. Example: 25 pieces
                                                                // with a factor of 12 gives 2, so OrderQty becomes
                                                                // 24 base units and 1 piece is left.
                                                                Order.OrderQtyCS = (int) Math.abs(FreeQty / Products.UnitOfItem.UnitFactor);
                                                                Order.OrderQty = (int) (Order.OrderQtyCS * Order.UnitFactor);
                                                                // Free lines carry no price value and no discounts,
                                                                // so they add nothing to the order totals.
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
                                                                Order.FreeByPromType = Promotion.DiscSeqHeader.DiscType;
                                                                Order.FreeByPromNo =  Promotion.DiscSeqHeader.DiscSeq;
                                                                Order.FreeByPromCode =  Promotion.DiscSeqHeader.DiscSeq;
                                                                Order.FreeByStepNo = StepNo;
                                                                Order.GLAccount = "";
                                                                // This keeps the value the Order fields already
                                                                // hold. GetDetail and SaveDetail work through these
                                                                // shared static fields.
                                                                Order.OrderType = Order.OrderType;
                                                                Result = SQLiteDB.SaveDetail(mContext);

                                                                if (Result) {
                                                                    if (Order.OrderType.startsWith("VS")) {
                                                                        //-- Deduct free qty from stock on van
                                                                        StockOnVan.Get_StockOnVan(mContext, Sales.VanNo, FreeItemCode);
                                                                        StockOnVan.StockOnVanRecord.PackSize = Products.SKU.PackSize;
                                                                        StockOnVan.StockOnVanRecord.BFQty = 0;
                                                                        // Stock is taken off by the base-unit quantity
                                                                        // actually saved, not by the requested free
                                                                        // quantity.
                                                                        StockOnVan.StockOnVanRecord.OnhandQty = (StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty);
                                                                        FreeQty = (FreeQty - Order.OrderQty);
                                                                        Result = SQLiteDB.Save_StockOnVan(mContext);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    while (dsUnitOfItem.moveToNext());
                                                }
                                            }
                                        } catch (Exception e) {
                                            // Both branches only log; the message text shows which
                                            // stock path was active when the error happened.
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
}
