package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class PromotionLogic {

    /**
     * Walks the sequential-discount steps returned for this quantity and amount, and grants the
     * free goods of each step that is reached. State is passed through static fields:
     * Promotion.DiscSeqHeader must already be loaded for the current promotion, and Order/Sales
     * must describe the open order. The return value is whatever the last save call produced, so
     * false can also mean no step saved anything.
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

            // Steps are used in the cursor's order. Each reached step uses up its share of TempQty
            // or TempAmount, and later steps only see the remainder. Reordering the query
            // therefore changes which steps pay out.
            Cursor dsStep = SQLiteDB.Select_DiscSeqDetail_New(Qty,Amount);
            System.out.println("DiscSeqHeader.DiscSeq= "+ Promotion.DiscSeqHeader.DiscSeq);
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

                        UseFree = false;
                        FreeOverOnhand = false;
                        iRound = 0;

                        System.out.println("FreeItemCode= " + FreeItemCode);
                        // A step with an empty free item code grants nothing and leaves the
                        // remainder untouched for the next step. A null code is not equal to "",
                        // so that step is still evaluated.
                        if (!"".equals(FreeItemCode)) {
                            // iRound = how many times the break quantity/amount is reached
                            if ("Q".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())) {
                                System.out.println("DiscSeqHeader.BreakBy=Q");
                                if (TempQty >= BreakQty) {
                                    System.out.println("TempQty >= BreakQty");
                                    // This is integer division, so partial rounds are dropped. For
                                    // example, TempQty 25 with BreakQty 10 gives iRound 2 and
                                    // leaves 5 for later steps. A BreakQty of 0 throws
                                    // ArithmeticException, which is caught below and stops all
                                    // remaining steps.
                                    iRound = (short)  Math.abs(TempQty / BreakQty);
                                    TempQty = TempQty - iRound * BreakQty;
                                    UseFree = true;
                                }
                            }
                            else if ("A".equals(Promotion.DiscSeqHeader.BreakBy.toUpperCase())){
                                System.out.println("DiscSeqHeader.BreakBy=A");
                                if (TempAmount >= BreakAmt) {
                                    System.out.println("TempQty >= BreakQty");
                                    // The cast truncates. For example, an amount of 1050 with
                                    // BreakAmt 500 gives 2.1, which becomes 2 rounds and leaves 50
                                    // carried to the next step.
                                    iRound = (short)  Math.abs(TempAmount / BreakAmt);
                                    TempAmount = TempAmount - iRound * BreakAmt;
                                    UseFree = true;
                                }
                            }


                            // Because the flag is set just before the test, every reached step
                            // goes through Promotion_StepFreeGroup.
                            IsFreeGroup=true;
                            if (IsFreeGroup) {
                                System.out.println("IsFreeGroup==true");
                                // １．Free_Group 対象
                                if (UseFree) {
                                    // The free quantity per round is scaled by the rounds reached.
                                    // For example, 2 free per round over 2 rounds gives 4.
                                    FreeQty = FreeQty * iRound;
                                    // These PromotionItem fields are set before the call so that
                                    // Promotion_StepFreeGroup reads this promotion's type and
                                    // number.
                                    Promotion.PromotionItem.PromType="BLL";
                                    Promotion.PromotionItem.PromNo=Promotion.DiscSeqHeader.DiscSeq;
                                    Promotion.PromotionItem.PromCode="";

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

                                            // Unit rows come for the requested free quantity. Each
                                            // row can write one line, splitting the quantity
                                            // across units from the largest usable factor down.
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

                                                            // Once TempFreeQty reaches 0, later unit rows are
                                                            // skipped.
                                                            if (TempFreeQty > 0) {

                                                                Products.GetUnitOfItemByUnitFactor(context, FreeItemCode, Double.valueOf(TempFreeQty));
                                                                if (Products.UnitOfItem.IsRecord) {

                                                                    // The sequence is read before each line is written,
                                                                    // so each free line gets its own Seq.
                                                                    Integer intSeq = Order.GetMaxSeqOrder(context,Order.OrderNo);

                                                                    Order.IsRecord2=false;
                                                                    Order.OrderNo2 = Order.OrderNo;
                                                                    Order.Seq = intSeq.shortValue();
                                                                    Order.ItemCode = FreeItemCode;
                                                                    // Free lines carry price and cost for reference, but
                                                                    // every amount, discount and VAT field is zeroed.
                                                                    Order.IsFree = 1;
                                                                    Order.Cost = Products.SKU.Cost;
                                                                    Order.Price = Products.UnitOfItem.UnitPrice;
                                                                    Order.PackSize = Products.UnitOfItem.UnitFactor.intValue();
                                                                    Order.UnitCode = Products.UnitOfItem.UnitCode;
                                                                    Order.UnitFactor = Products.UnitOfItem.UnitFactor;
                                                                    // The quantity is rounded down to whole units of
                                                                    // this factor. For example, 30 pieces with factor 12
                                                                    // gives OrderQtyCS 2 and OrderQty 24, leaving 6 for
                                                                    // a smaller unit row.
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
                                                                    // FlagFree and FreeByStepNo tie the line to the step
                                                                    // that produced it.
                                                                    Order.FlagFree = StepNo.toString();
                                                                    Order.FreeByPromType = Promotion.DiscSeqHeader.DiscType;
                                                                    Order.FreeByPromNo = Promotion.DiscSeqHeader.DiscSeq;
                                                                    Order.FreeByPromCode = Promotion.DiscSeqHeader.DiscSeq;
                                                                    Order.FreeByStepNo = StepNo;
                                                                    Order.GLAccount = "";
                                                                    Order.OrderType=Order.OrderType;

                                                                    // Result is overwritten by each save. A failed save
                                                                    // skips the stock deduction for that line only.
                                                                    Result = SQLiteDB.SaveDetail(context);
                                                                    if (Result) {
                                                                        if (Order.OrderType.startsWith("VS")) {
                                                                            // ตัดสต๊อกของบนรถก็ต่อเมื่อเป็นการขายของบนรถเท่านั้น
                                                                            StockOnVan.Get_StockOnVan(context, Sales.VanNo, FreeItemCode);
                                                                            // The van record is re-read before deducting, so
                                                                            // OnhandQty reflects earlier lines written in this
                                                                            // loop.
                                                                            StockOnVan.StockOnVanRecord.PackSize = Products.SKU.PackSize;
                                                                            StockOnVan.StockOnVanRecord.BFQty = 0;
                                                                            // OrderQty is in base units (cases times factor), so
                                                                            // on-hand stock is reduced in base units too.
                                                                            StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;
                                                                            // TempFreeQty is reduced only here, after a
                                                                            // successful save on a VS order.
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

                                            // This branch does the same unit split as above,
                                            // starting from the full uncapped free quantity.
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

                                                                // The unit is looked up again for the quantity still
                                                                // outstanding, and that result sets the line's unit
                                                                // and price rather than the cursor row read above.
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
                                                                    // The quantity is rounded down to whole units of
                                                                    // this factor, as in the capped branch.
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

                                                                    // Result is again overwritten per line, and the van
                                                                    // stock update applies only to VS orders.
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

        // Reports the outcome of the last save attempted. It is false when no line was saved or
        // the outer block failed.
        return Result;
    }

}
