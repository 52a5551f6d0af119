package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class ComboSetLogic {

    /**
     * Shared across calls and overwritten by each SaveDetail and Save_StockOnVan. It is the
     * method's return value, so it reflects only the last save attempted.
     */
    private static Boolean result;

    /**
     * Turns one combo-set promotion step (ComboSet.Detail) into free order lines. xRound_ComboSet
     * is how many times the combo was met, and each free quantity is multiplied by it. Returns the
     * static result field, so if no line is saved this call returns whatever the previous call
     * left there; any exception that reaches the outer catch returns false.
     */
    public static Boolean Promotion_ComboSet_Free(Context context, Integer xRound_ComboSet, Short xDefalutUnit) {
        try {
            String FreeItemCode = "";
            Integer FreeQty = 0;
            Boolean IsFreeOverOnhand = false;

            // Set once a free item has been handled; the following free items are then skipped
            Boolean UseFreeItemCode = false;

            // Labelled block so that the FreeGroup and empty-FreeCode cases can leave all the slot
            // handling with a single break.
            FreeGroupAnchor:
            {
                Log.i("BB", "Promotion_ComboSet_Free");
                Log.i("BB", "xRound_ComboSet : "+xRound_ComboSet);
                Log.i("BB", "FreeGroup : "+ComboSet.Detail.FreeGroup);

                // FreeGroup 1 hands the whole free quantity to Promotion_ComboSet_FreeGroup and
                // skips the individual slots. An empty FreeCode still blocks this path before any
                // quantity is computed.
                if (ComboSet.Detail.FreeGroup == 1) {
                    // Slot 1 is trimmed before the emptiness test, so a code made only of blanks
                    // counts as empty. Slots 2 to 4 are compared with "" as they stand.
                    if (ComboSet.Detail.FreeCode.trim().equals("")) {
                        // With no first free code, nothing is given, even when FreeCode2 to
                        // FreeCode4 are filled.
                        break FreeGroupAnchor;
                    }
                    // Example: FreeQty 2 and 3 rounds gives 6.
                    FreeQty = ComboSet.Detail.FreeQty * xRound_ComboSet;

                    Promotion_ComboSet_FreeGroup(context, xDefalutUnit, FreeQty, xRound_ComboSet);

                    break FreeGroupAnchor;
                }

                if (!ComboSet.Detail.FreeCode.trim().equals("")) {

                    Log.i("BB", "FreeCode : "+ComboSet.Detail.FreeCode);
                    Log.i("BB", "FreeQty : "+ComboSet.Detail.FreeQty);

                    // Example: FreeQty 5 and 4 rounds gives 20 units before any van stock cap.
                    FreeQty  = ComboSet.Detail.FreeQty * xRound_ComboSet;

                    // This van-stock test trims and upper-cases OrderType. The later stock
                    // deductions test OrderType.startsWith("VS") on the raw value.
                    if (Order.OrderType.trim().toUpperCase().startsWith("VS")) {
                        StockOnVan.Get_StockOnVan(context, Sales.VanNo, ComboSet.Detail.FreeCode);
                        if (StockOnVan.StockOnVanRecord.IsRecord) {
                            if (StockOnVan.StockOnVanRecord.OnhandQty > 0) {
                                // Caps the free quantity at what is on the van. Example: 20 wanted
                                // and 12 on hand gives 12, and the over-on-hand branch is flagged.
                                if (FreeQty > StockOnVan.StockOnVanRecord.OnhandQty) {
                                    // Set in both the capped and uncapped cases, so the later
                                    // slots are skipped once this item is given at all.
                                    UseFreeItemCode = true;
                                    // FreeItemCode is filled only on the capped path. The uncapped
                                    // branch below reads ComboSet.Detail.FreeCode directly.
                                    FreeItemCode = ComboSet.Detail.FreeCode;
                                    FreeQty = StockOnVan.StockOnVanRecord.OnhandQty;

                                    IsFreeOverOnhand = true;
                                } else {
                                    IsFreeOverOnhand = false;
                                    UseFreeItemCode = true;
                                }
                            } else {
                                // No stock on the van: nothing is given from this slot, and
                                // UseFreeItemCode stays false so slot 2 gets its turn.
                                FreeQty = 0;
                            }
                        } else {
                            // No van record for the item is treated the same as zero on hand.
                            FreeQty = 0;
                        }
                    } else {
                        // Outside van sales, no stock check is made and the full quantity is
                        // given.
                        IsFreeOverOnhand = false;
                        UseFreeItemCode = true;
                    }

                    // Zero here means either no stock on the van or a configured quantity of zero.
                    // In both cases no order line is written.
                    if (FreeQty > 0) {
                        if (IsFreeOverOnhand) {
                            Cursor cProductUnit = null;

                            // Loads Products.SKU. Its Cost and PackSize are copied into each order
                            // line and the van stock record below.
                            Products.GetProductSKU(context, FreeItemCode);
                            // The number of rows in this cursor limits how many order lines the
                            // split below can write.
                            cProductUnit = SQLiteDB.SelectUnitOfItemByUnitFactor(FreeItemCode, (double) FreeQty);
                            // Units still to be given. It drops only after a line is saved, so a
                            // failed save leaves the amount for the next cursor row.
                            Integer tempFreeQty = FreeQty;

                            try {
                                if (cProductUnit.getCount() > 0) {
                                    if (cProductUnit.moveToFirst()) {
                                        do {
                                            String tempnnit = cProductUnit.getString(cProductUnit.getColumnIndex("UnitCode"));
                                            Double tempnFactor = cProductUnit.getDouble(cProductUnit.getColumnIndex("UnitFactor"));
                                            Double tempPrice = cProductUnit.getDouble(cProductUnit.getColumnIndex("UnitPrice"));

                                            // Once everything is given, the remaining cursor rows
                                            // are passed over without writing.
                                            if (tempFreeQty > 0) {
                                                // The unit is looked up again for the amount still
                                                // remaining, so every line uses a unit that fits the
                                                // balance, not the cursor row's own values.
                                                Products.GetUnitOfItemByUnitFactor(context, FreeItemCode, (double) tempFreeQty);
                                                if (Products.UnitOfItem.IsRecord) {
                                                    // Reads the current highest sequence on each pass,
                                                    // so every saved line gets the next free Seq.
                                                    Integer pSeq = Order.GetMaxSeqOrder(context, Order.OrderNo) + 1;

                                                    Order.IsRecord2 = false;
                                                    Order.OrderNo2 = Order.OrderNo;
                                                    Order.Seq = pSeq.shortValue();
                                                    Order.ItemCode = FreeItemCode;
                                                    Order.IsFree = 1;
                                                    Order.Cost = Products.SKU.Cost;
                                                    Order.Price = Products.UnitOfItem.UnitPrice;
                                                    Order.PackSize = Products.UnitOfItem.UnitFactor.intValue();
                                                    Order.UnitCode = Products.UnitOfItem.UnitCode;
                                                    Order.UnitFactor = Products.UnitOfItem.UnitFactor;
                                                    // Whole packs of the chosen unit that fit the
                                                    // balance. Example: 25 remaining and a factor of 12
                                                    // gives 2 packs.
                                                    Order.OrderQtyCS = (int) Math.abs((tempFreeQty / Products.UnitOfItem.UnitFactor));
                                                    // Units in those packs: 2 × 12 = 24. This leaves 1
                                                    // for the next row, which is meant to pick a smaller
                                                    // unit.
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
                                                    // The round count is stored as text to show how many
                                                    // times the combo was applied.
                                                    Order.FreeBy = xRound_ComboSet.toString();
                                                    Order.Selected = 0;
                                                    Order.FlagFree = "";
                                                    // "CBS" together with CSetNo and StepNo tags the
                                                    // line as coming from this combo promotion step.
                                                    Order.FreeByPromType = "CBS";
                                                    Order.FreeByPromNo = ComboSet.Detail.CSetNo;
                                                    Order.FreeByPromCode = ComboSet.Detail.CSetNo;
                                                    Order.FreeByStepNo = ComboSet.Detail.StepNo;
                                                    Order.GLAccount = ComboSet.Detail.FreeGLAccount;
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

                                                    // Stock is deducted only after the order line is
                                                    // saved, so a failed save leaves van stock
                                                    // untouched.
                                                    result = SQLiteDB.SaveDetail(context);
                                                    if (result) {
                                                        if (Order.OrderType.startsWith("VS")) {
                                                            // The van record is read again, because the earlier
                                                            // read may be stale after previous lines of this
                                                            // loop. BFQty is reset and on hand is lowered by the
                                                            // units just given.
                                                            StockOnVan.Get_StockOnVan(context, Sales.VanNo, FreeItemCode);
                                                            StockOnVan.StockOnVanRecord.PackSize = Products.SKU.PackSize;
                                                            StockOnVan.StockOnVanRecord.BFQty = 0;
                                                            StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;
                                                            result = SQLiteDB.Save_StockOnVan(context);
                                                        }

                                                        // The balance is reduced by the units actually
                                                        // written, so any remainder below the current factor
                                                        // carries on to the next row.
                                                        tempFreeQty = tempFreeQty - Order.OrderQty;
                                                    }
                                                }
                                            }
                                        } while (cProductUnit.moveToNext() == true);
                                    }
                                }
                            } catch (Exception ex) {
                                // A failure in the unit split is reported and swallowed here.
                                // Lines saved before it stay saved, and the method goes on to the
                                // later slot checks.
                                Function.Msg(context, "ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor)(ComboLogic): " + ex.toString());
                                Log.e("ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor FreeItemCode 1)(ComboLogic): " + ex.toString());
                                ex.printStackTrace();
                            }

                        } else {
                            // Uncapped path: the full requested quantity of FreeCode is split over
                            // units in the same way as above.
                            Cursor cProductUnitNormal = null;
                            Log.i("Normal", "FreeQty = " + FreeQty);

                            Products.GetProductSKU(context, ComboSet.Detail.FreeCode);
                            // Keyed by the configured code, because FreeItemCode was not set on
                            // this path.
                            cProductUnitNormal = SQLiteDB.SelectUnitOfItemByUnitFactor(ComboSet.Detail.FreeCode, (double) FreeQty);
                            Integer tempFreeQtyNormal = FreeQty;

                            try {

                                if (cProductUnitNormal.getCount() > 0) {
                                    if (cProductUnitNormal.moveToFirst()) {
                                        do {
                                            String tempnnit = cProductUnitNormal.getString(cProductUnitNormal.getColumnIndex("UnitCode"));
                                            Double tempnFactor = cProductUnitNormal.getDouble(cProductUnitNormal.getColumnIndex("UnitFactor"));
                                            Double tempPrice = cProductUnitNormal.getDouble(cProductUnitNormal.getColumnIndex("UnitPrice"));

                                            if (tempFreeQtyNormal > 0) {
                                                Products.GetUnitOfItemByUnitFactor(context, ComboSet.Detail.FreeCode, (double) tempFreeQtyNormal);
                                                if (Products.UnitOfItem.IsRecord) {
                                                    Integer pSeq = Order.GetMaxSeqOrder(context, Order.OrderNo) + 1;

                                                    Order.IsRecord2 = false;
                                                    Order.OrderNo2 = Order.OrderNo;
                                                    Order.Seq = pSeq.shortValue();
                                                    Order.ItemCode = ComboSet.Detail.FreeCode;
                                                    Order.IsFree = 1;
                                                    Order.Cost = Products.SKU.Cost;
                                                    Order.Price = Products.UnitOfItem.UnitPrice;
                                                    Order.PackSize = Products.UnitOfItem.UnitFactor.intValue();
                                                    Order.UnitCode = Products.UnitOfItem.UnitCode;
                                                    Order.UnitFactor = Products.UnitOfItem.UnitFactor;
                                                    // Example: 30 remaining and a factor of 24 gives 1
                                                    // pack of 24 units, which leaves 6 for the next row.
                                                    Order.OrderQtyCS = (int) Math.abs((tempFreeQtyNormal / Products.UnitOfItem.UnitFactor));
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
                                                    Order.FreeBy = xRound_ComboSet.toString();
                                                    Order.Selected = 0;
                                                    Order.FlagFree = "";
                                                    Order.FreeByPromType = "CBS";
                                                    Order.FreeByPromNo = ComboSet.Detail.CSetNo;
                                                    Order.FreeByPromCode = ComboSet.Detail.CSetNo;
                                                    Order.FreeByStepNo = ComboSet.Detail.StepNo;
                                                    Order.GLAccount = ComboSet.Detail.FreeGLAccount;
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

                                                    // The order line is saved first. The van deduction
                                                    // and the balance reduction follow only if it
                                                    // succeeds.
                                                    result = SQLiteDB.SaveDetail(context);
                                                    if (result) {
                                                        if (Order.OrderType.startsWith("VS")) {
                                                            StockOnVan.Get_StockOnVan(context, Sales.VanNo, ComboSet.Detail.FreeCode);
                                                            StockOnVan.StockOnVanRecord.PackSize = Products.SKU.PackSize;
                                                            StockOnVan.StockOnVanRecord.BFQty = 0;
                                                            StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;

                                                            result = SQLiteDB.Save_StockOnVan(context);
                                                        }

                                                        // The balance is reduced only by the units written,
                                                        // and a failed save keeps it unchanged.
                                                        tempFreeQtyNormal = tempFreeQtyNormal - Order.OrderQty;
                                                    }
                                                }
                                            }
                                        } while (cProductUnitNormal.moveToNext() == true);
                                    }
                                }
                            } catch (Exception ex) {
                                Function.Msg(context, "ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor FreeItemCode)(ComboLogic): " + ex.toString());
                                Log.e("ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor FreeItemCode 1)(ComboLogic): " + ex.toString());
                                ex.printStackTrace();
                            }
                        }
                    }
                }

                // Slot 2 runs only if slot 1 was not given. Outside "VS" orders that happens only
                // when FreeCode was blank.
                if (!UseFreeItemCode && !"".equals(ComboSet.Detail.FreeCode2)) {
                    // Example: FreeQty2 3 and 2 rounds gives 6.
                    FreeQty = ComboSet.Detail.FreeQty2 * xRound_ComboSet;

                    if (Order.OrderType.startsWith("VS")) {
                        StockOnVan.Get_StockOnVan(context, Sales.VanNo, ComboSet.Detail.FreeCode2);
                        if (StockOnVan.StockOnVanRecord.IsRecord) {
                            if (StockOnVan.StockOnVanRecord.OnhandQty > 0) {
                                // Same cap as slot 1: the request is limited to the van's on-hand
                                // amount.
                                if (FreeQty > StockOnVan.StockOnVanRecord.OnhandQty) {
                                    UseFreeItemCode = true;
                                    FreeItemCode = ComboSet.Detail.FreeCode2;
                                    FreeQty = StockOnVan.StockOnVanRecord.OnhandQty;

                                    IsFreeOverOnhand = true;
                                } else {
                                    IsFreeOverOnhand = false;
                                    UseFreeItemCode = true;
                                }
                            } else {
                                // Zero or missing stock leaves UseFreeItemCode false, so slot 3 is
                                // tried.
                                FreeQty = 0;
                            }
                        } else {
                            FreeQty = 0;
                        }
                    } else {
                        IsFreeOverOnhand = false;
                        UseFreeItemCode = true;
                    }

                    if (FreeQty > 0) {
                        if (IsFreeOverOnhand) {
                            Cursor cProductUnit = null;

                            Products.GetProductSKU(context, FreeItemCode);
                            // Capped path for slot 2, keyed by FreeItemCode, which was set to
                            // FreeCode2 just above.
                            cProductUnit = SQLiteDB.SelectUnitOfItemByUnitFactor(FreeItemCode, (double) FreeQty);
                            Integer tempFreeQty = FreeQty;

                            try {
                                if (cProductUnit.getCount() > 0) {
                                    if (cProductUnit.moveToFirst()) {
                                        do {
                                            String tempnnit = cProductUnit.getString(cProductUnit.getColumnIndex("UnitCode"));
                                            Double tempnFactor = cProductUnit.getDouble(cProductUnit.getColumnIndex("UnitFactor"));
                                            Double tempPrice = cProductUnit.getDouble(cProductUnit.getColumnIndex("UnitPrice"));

                                            if (tempFreeQty > 0) {
                                                Products.GetUnitOfItemByUnitFactor(context, FreeItemCode, (double) tempFreeQty);
                                                if (Products.UnitOfItem.IsRecord) {
                                                    Integer pSeq = Order.GetMaxSeqOrder(context, Order.OrderNo) + 1;

                                                    Order.IsRecord2 = false;
                                                    Order.OrderNo2 = Order.OrderNo;
                                                    Order.Seq = pSeq.shortValue();
                                                    Order.ItemCode = FreeItemCode;
                                                    Order.IsFree = 1;
                                                    Order.Cost = Products.SKU.Cost;
                                                    Order.Price = Products.UnitOfItem.UnitPrice;
                                                    Order.PackSize = Products.UnitOfItem.UnitFactor.intValue();
                                                    Order.UnitCode = Products.UnitOfItem.UnitCode;
                                                    Order.UnitFactor = Products.UnitOfItem.UnitFactor;
                                                    // Here the whole remaining quantity goes on one line
                                                    // with no pack rounding, and OrderQtyCS is not
                                                    // assigned. The balance then reaches zero after the
                                                    // first save, so at most one line is written.
                                                    Order.OrderQty = tempFreeQty;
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
                                                    Order.FreeBy = xRound_ComboSet.toString();
                                                    Order.Selected = 0;
                                                    Order.FlagFree = "";
                                                    Order.FreeByPromType = "CBS";
                                                    Order.FreeByPromNo = ComboSet.Detail.CSetNo;
                                                    Order.FreeByPromCode = ComboSet.Detail.CSetNo;
                                                    Order.FreeByStepNo = ComboSet.Detail.StepNo;
                                                    // Slot 2 lines post to FreeGLAccount2. Slots 3 and 4
                                                    // use their own accounts.
                                                    Order.GLAccount = ComboSet.Detail.FreeGLAccount2;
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

                                                    result = SQLiteDB.SaveDetail(context);

                                                    if (result) {
                                                        if (Order.OrderType.startsWith("VS")) {
                                                            StockOnVan.Get_StockOnVan(context, Sales.VanNo, FreeItemCode);
                                                            StockOnVan.StockOnVanRecord.PackSize = Products.SKU.PackSize;
                                                            StockOnVan.StockOnVanRecord.BFQty = 0;
                                                            StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;
                                                            result = SQLiteDB.Save_StockOnVan(context);
                                                        }

                                                        // After the single full-quantity line this becomes
                                                        // zero, and the remaining cursor rows write nothing.
                                                        tempFreeQty = tempFreeQty - Order.OrderQty;
                                                    }
                                                }
                                            }
                                        } while (cProductUnit.moveToNext() == true);
                                    }
                                }
                            } catch (Exception ex) {
                                Function.Msg(context, "ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor(FreeItemCode 2))(ComboLogic): " + ex.toString());
                                Log.e("ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor(FreeItemCode 2))(ComboLogic): " + ex.toString());
                                ex.printStackTrace();
                            }

                        } else {
                            Cursor cProductUnitNormal = null;

                            Log.i("Normal", "FreeQty = " + FreeQty);
                            Products.GetProductSKU(context, ComboSet.Detail.FreeCode2);
                            // Uncapped slot 2 splits the full quantity into whole packs, like slot
                            // 1.
                            cProductUnitNormal = SQLiteDB.SelectUnitOfItemByUnitFactor(ComboSet.Detail.FreeCode2, (double) FreeQty);
                            Integer tempFreeQtyNormal = FreeQty;

                            try {
                                if (cProductUnitNormal.getCount() > 0) {
                                    if (cProductUnitNormal.moveToFirst()) {
                                        do {
                                            String tempnnit = cProductUnitNormal.getString(cProductUnitNormal.getColumnIndex("UnitCode"));
                                            Double tempnFactor = cProductUnitNormal.getDouble(cProductUnitNormal.getColumnIndex("UnitFactor"));
                                            Double tempPrice = cProductUnitNormal.getDouble(cProductUnitNormal.getColumnIndex("UnitPrice"));

                                            if (tempFreeQtyNormal > 0) {
                                                Products.GetUnitOfItemByUnitFactor(context, ComboSet.Detail.FreeCode2, (double) tempFreeQtyNormal);
                                                if (Products.UnitOfItem.IsRecord) {
                                                    Integer pSeq = Order.GetMaxSeqOrder(context, Order.OrderNo) + 1;

                                                    Order.IsRecord2 = false;
                                                    Order.OrderNo2 = Order.OrderNo;
                                                    Order.Seq = pSeq.shortValue();
                                                    Order.ItemCode = ComboSet.Detail.FreeCode2;
                                                    Order.IsFree = 1;
                                                    Order.Cost = Products.SKU.Cost;
                                                    Order.Price = Products.UnitOfItem.UnitPrice;
                                                    Order.PackSize = Products.UnitOfItem.UnitFactor.intValue();
                                                    Order.UnitCode = Products.UnitOfItem.UnitCode;
                                                    Order.UnitFactor = Products.UnitOfItem.UnitFactor;
                                                    // Example: 10 remaining and a factor of 6 gives 1
                                                    // pack of 6 units, which leaves 4.
                                                    Order.OrderQtyCS = (int) Math.abs((tempFreeQtyNormal / Products.UnitOfItem.UnitFactor));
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
                                                    Order.FreeBy = xRound_ComboSet.toString();
                                                    Order.Selected = 0;
                                                    Order.FlagFree = "";
                                                    Order.FreeByPromType = "CBS";
                                                    Order.FreeByPromNo = ComboSet.Detail.CSetNo;
                                                    Order.FreeByPromCode = ComboSet.Detail.CSetNo;
                                                    Order.FreeByStepNo = ComboSet.Detail.StepNo;
                                                    Order.GLAccount = ComboSet.Detail.FreeGLAccount2;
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

                                                    result = SQLiteDB.SaveDetail(context);
                                                    if (result) {
                                                        if (Order.OrderType.startsWith("VS")) {
                                                            StockOnVan.Get_StockOnVan(context, Sales.VanNo, ComboSet.Detail.FreeCode2);
                                                            StockOnVan.StockOnVanRecord.PackSize = Products.SKU.PackSize;
                                                            StockOnVan.StockOnVanRecord.BFQty = 0;
                                                            StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;

                                                            result = SQLiteDB.Save_StockOnVan(context);
                                                        }

                                                        // The balance is reduced only after a successful
                                                        // save.
                                                        tempFreeQtyNormal = tempFreeQtyNormal - Order.OrderQty;
                                                    }
                                                }
                                            }
                                        } while (cProductUnitNormal.moveToNext() == true);
                                    }
                                }
                            } catch (Exception ex) {
                                Function.Msg(context, "ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor FreeItemCode)(ComboLogic): " + ex.toString());
                                Log.e("ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor FreeItemCode 1)(ComboLogic): " + ex.toString());
                                ex.printStackTrace();
                            }
                        }
                    }
                }

                // Slot 3 runs only when slots 1 and 2 were both passed over.
                if (!UseFreeItemCode && !"".equals(ComboSet.Detail.FreeCode3)) {
                    // Example: FreeQty3 4 and 3 rounds gives 12.
                    FreeQty = ComboSet.Detail.FreeQty3 * xRound_ComboSet;

                    if (Order.OrderType.startsWith("VS")) {
                        StockOnVan.Get_StockOnVan(context, Sales.VanNo, ComboSet.Detail.FreeCode3);
                        if (StockOnVan.StockOnVanRecord.IsRecord) {
                            if (StockOnVan.StockOnVanRecord.OnhandQty > 0) {
                                // The request is capped at van stock, as in the earlier slots.
                                if (FreeQty > StockOnVan.StockOnVanRecord.OnhandQty) {
                                    UseFreeItemCode = true;
                                    FreeItemCode = ComboSet.Detail.FreeCode3;
                                    FreeQty = StockOnVan.StockOnVanRecord.OnhandQty;

                                    IsFreeOverOnhand = true;
                                } else {
                                    IsFreeOverOnhand = false;
                                    UseFreeItemCode = true;
                                }
                            } else {
                                // Zero or missing stock lets slot 4 be tried.
                                FreeQty = 0;
                            }
                        } else {
                            FreeQty = 0;
                        }
                    } else {
                        IsFreeOverOnhand = false;
                        UseFreeItemCode = true;
                    }

                    if (FreeQty > 0) {
                        if (IsFreeOverOnhand) {
                            Cursor cProductUnit = null;

                            Products.GetProductSKU(context, FreeItemCode);
                            cProductUnit = SQLiteDB.SelectUnitOfItemByUnitFactor(FreeItemCode, (double) FreeQty);
                            Integer tempFreeQty = FreeQty;

                            try {
                                if (cProductUnit.getCount() > 0) {
                                    if (cProductUnit.moveToFirst()) {
                                        do {
                                            String tempnnit = cProductUnit.getString(cProductUnit.getColumnIndex("UnitCode"));
                                            Double tempnFactor = cProductUnit.getDouble(cProductUnit.getColumnIndex("UnitFactor"));
                                            Double tempPrice = cProductUnit.getDouble(cProductUnit.getColumnIndex("UnitPrice"));

                                            if (tempFreeQty > 0) {
                                                Products.GetUnitOfItemByUnitFactor(context, FreeItemCode, (double) tempFreeQty);
                                                if (Products.UnitOfItem.IsRecord) {
                                                    Integer pSeq = Order.GetMaxSeqOrder(context, Order.OrderNo) + 1;

                                                    Order.IsRecord2 = false;
                                                    Order.OrderNo2 = Order.OrderNo;
                                                    Order.Seq = pSeq.shortValue();
                                                    Order.ItemCode = FreeItemCode;
                                                    Order.IsFree = 1;
                                                    Order.Cost = Products.SKU.Cost;
                                                    Order.Price = Products.UnitOfItem.UnitPrice;
                                                    Order.PackSize = Products.UnitOfItem.UnitFactor.intValue();
                                                    Order.UnitCode = Products.UnitOfItem.UnitCode;
                                                    Order.UnitFactor = Products.UnitOfItem.UnitFactor;
                                                    // As in slot 2's capped path, the whole capped
                                                    // amount becomes one line, without pack rounding.
                                                    Order.OrderQty = tempFreeQty;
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
                                                    Order.FreeBy = xRound_ComboSet.toString();
                                                    Order.Selected = 0;
                                                    Order.FlagFree = "";
                                                    Order.FreeByPromType = "CBS";
                                                    Order.FreeByPromNo = ComboSet.Detail.CSetNo;
                                                    Order.FreeByPromCode = ComboSet.Detail.CSetNo;
                                                    Order.FreeByStepNo = ComboSet.Detail.StepNo;
                                                    // Slot 3 lines post to FreeGLAccount3.
                                                    Order.GLAccount = ComboSet.Detail.FreeGLAccount3;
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

                                                    result = SQLiteDB.SaveDetail(context);
                                                    if (result) {
                                                        if (Order.OrderType.startsWith("VS")) {
                                                            StockOnVan.Get_StockOnVan(context, Sales.VanNo, FreeItemCode);
                                                            StockOnVan.StockOnVanRecord.PackSize = Products.SKU.PackSize;
                                                            StockOnVan.StockOnVanRecord.BFQty = 0;
                                                            StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;

                                                            result = SQLiteDB.Save_StockOnVan(context);
                                                        }

                                                        // This falls to zero after the first saved line.
                                                        tempFreeQty = tempFreeQty - Order.OrderQty;
                                                    }
                                                }
                                            }
                                        } while (cProductUnit.moveToNext() == true);
                                    }
                                }
                            } catch (Exception ex) {
                                Function.Msg(context, "ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor(FreeItemCode 3))(ComboLogic): " + ex.toString());
                                Log.e("ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor(FreeItemCode 3))(ComboLogic): " + ex.toString());
                                ex.printStackTrace();
                            }

                        } else {
                            Cursor cProductUnitNormal = null;
                            Log.i("Normal", "FreeQty = " + FreeQty);

                            Products.GetProductSKU(context, ComboSet.Detail.FreeCode3);
                            cProductUnitNormal = SQLiteDB.SelectUnitOfItemByUnitFactor(ComboSet.Detail.FreeCode3, (double) FreeQty);
                            Integer tempFreeQtyNormal = FreeQty;

                            try {
                                if (cProductUnitNormal.getCount() > 0) {
                                    if (cProductUnitNormal.moveToFirst()) {
                                        do {
                                            String tempnnit = cProductUnitNormal.getString(cProductUnitNormal.getColumnIndex("UnitCode"));
                                            Double tempnFactor = cProductUnitNormal.getDouble(cProductUnitNormal.getColumnIndex("UnitFactor"));
                                            Double tempPrice = cProductUnitNormal.getDouble(cProductUnitNormal.getColumnIndex("UnitPrice"));

                                            if (tempFreeQtyNormal > 0) {
                                                Products.GetUnitOfItemByUnitFactor(context, ComboSet.Detail.FreeCode3, (double) tempFreeQtyNormal);
                                                if (Products.UnitOfItem.IsRecord) {
                                                    Integer pSeq = Order.GetMaxSeqOrder(context, Order.OrderNo) + 1;

                                                    Order.IsRecord2 = false;
                                                    Order.OrderNo2 = Order.OrderNo;
                                                    Order.Seq = pSeq.shortValue();
                                                    Order.ItemCode = ComboSet.Detail.FreeCode3;
                                                    Order.IsFree = 1;
                                                    Order.Cost = Products.SKU.Cost;
                                                    Order.Price = Products.UnitOfItem.UnitPrice;
                                                    Order.PackSize = Products.UnitOfItem.UnitFactor.intValue();
                                                    Order.UnitCode = Products.UnitOfItem.UnitCode;
                                                    Order.UnitFactor = Products.UnitOfItem.UnitFactor;
                                                    // Example: 50 remaining and a factor of 12 gives 4
                                                    // packs of 48 units, which leaves 2.
                                                    Order.OrderQtyCS = (int) Math.abs((tempFreeQtyNormal / Products.UnitOfItem.UnitFactor));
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
                                                    Order.FreeBy = xRound_ComboSet.toString();
                                                    Order.Selected = 0;
                                                    Order.FlagFree = "";
                                                    Order.FreeByPromType = "CBS";
                                                    Order.FreeByPromNo = ComboSet.Detail.CSetNo;
                                                    Order.FreeByPromCode = ComboSet.Detail.CSetNo;
                                                    Order.FreeByStepNo = ComboSet.Detail.StepNo;
                                                    Order.GLAccount = ComboSet.Detail.FreeGLAccount3;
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

                                                    result = SQLiteDB.SaveDetail(context);
                                                    if (result) {
                                                        if (Order.OrderType.startsWith("VS")) {
                                                            StockOnVan.Get_StockOnVan(context, Sales.VanNo, ComboSet.Detail.FreeCode3);
                                                            StockOnVan.StockOnVanRecord.PackSize = Products.SKU.PackSize;
                                                            StockOnVan.StockOnVanRecord.BFQty = 0;
                                                            StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;

                                                            result = SQLiteDB.Save_StockOnVan(context);
                                                        }

                                                        // The balance is reduced only after a successful
                                                        // save.
                                                        tempFreeQtyNormal = tempFreeQtyNormal - Order.OrderQty;
                                                    }
                                                }
                                            }
                                        } while (cProductUnitNormal.moveToNext() == true);
                                    }
                                }
                            } catch (Exception ex) {
                                Function.Msg(context, "ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor FreeItemCode 3)(ComboLogic): " + ex.toString());
                                Log.e("ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor FreeItemCode 3)(ComboLogic): " + ex.toString());
                                ex.printStackTrace();
                            }
                        }
                    }
                }

                // Last slot: nothing checks UseFreeItemCode after it, so it is never set here.
                if (!UseFreeItemCode && !"".equals(ComboSet.Detail.FreeCode4)) {
                    // Example: FreeQty4 2 and 5 rounds gives 10.
                    FreeQty = ComboSet.Detail.FreeQty4 * xRound_ComboSet;

                    if (Order.OrderType.startsWith("VS")) {
                        StockOnVan.Get_StockOnVan(context, Sales.VanNo, ComboSet.Detail.FreeCode4);
                        if (StockOnVan.StockOnVanRecord.IsRecord) {
                            if (StockOnVan.StockOnVanRecord.OnhandQty > 0) {
                                // The same cap applies. With zero or missing stock, nothing is
                                // given and there is no further fallback.
                                if (FreeQty > StockOnVan.StockOnVanRecord.OnhandQty) {
                                    FreeItemCode = ComboSet.Detail.FreeCode4;
                                    FreeQty = StockOnVan.StockOnVanRecord.OnhandQty;

                                    IsFreeOverOnhand = true;
                                } else {
                                    IsFreeOverOnhand = false;
                                }
                            } else {
                                FreeQty = 0;
                            }
                        } else {
                            FreeQty = 0;
                        }
                    } else {
                        IsFreeOverOnhand = false;
                    }

                    if (FreeQty > 0) {
                        if (IsFreeOverOnhand) {
                            Cursor cProductUnit = null;

                            Products.GetProductSKU(context, FreeItemCode);
                            cProductUnit = SQLiteDB.SelectUnitOfItemByUnitFactor(FreeItemCode, (double) FreeQty);
                            Integer tempFreeQty = FreeQty;

                            try {
                                if (cProductUnit.getCount() > 0) {
                                    if (cProductUnit.moveToFirst()) {
                                        do {
                                            String tempnnit = cProductUnit.getString(cProductUnit.getColumnIndex("UnitCode"));
                                            Double tempnFactor = cProductUnit.getDouble(cProductUnit.getColumnIndex("UnitFactor"));
                                            Double tempPrice = cProductUnit.getDouble(cProductUnit.getColumnIndex("UnitPrice"));

                                            if (tempFreeQty > 0) {
                                                Products.GetUnitOfItemByUnitFactor(context, FreeItemCode, (double) tempFreeQty);
                                                if (Products.UnitOfItem.IsRecord) {
                                                    Integer pSeq = Order.GetMaxSeqOrder(context, Order.OrderNo) + 1;

                                                    Order.IsRecord2 = false;
                                                    Order.OrderNo2 = Order.OrderNo;
                                                    Order.Seq = pSeq.shortValue();
                                                    Order.ItemCode = FreeItemCode;
                                                    Order.IsFree = 1;
                                                    Order.Cost = Products.SKU.Cost;
                                                    Order.Price = Products.UnitOfItem.UnitPrice;
                                                    Order.PackSize = Products.UnitOfItem.UnitFactor.intValue();
                                                    Order.UnitCode = Products.UnitOfItem.UnitCode;
                                                    Order.UnitFactor = Products.UnitOfItem.UnitFactor;
                                                    // The whole capped amount becomes one line here, as
                                                    // in slots 2 and 3.
                                                    Order.OrderQty = tempFreeQty;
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
                                                    Order.FreeBy = xRound_ComboSet.toString();
                                                    Order.Selected = 0;
                                                    Order.FlagFree = "";
                                                    Order.FreeByPromType = "CBS";
                                                    Order.FreeByPromNo = ComboSet.Detail.CSetNo;
                                                    Order.FreeByPromCode = ComboSet.Detail.CSetNo;
                                                    Order.FreeByStepNo = ComboSet.Detail.StepNo;
                                                    // Slot 4 lines post to FreeGLAccount4.
                                                    Order.GLAccount = ComboSet.Detail.FreeGLAccount4;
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

                                                    result = SQLiteDB.SaveDetail(context);
                                                    if (result) {
                                                        if (Order.OrderType.startsWith("VS")) {
                                                            StockOnVan.Get_StockOnVan(context, Sales.VanNo, FreeItemCode);
                                                            StockOnVan.StockOnVanRecord.PackSize = Products.SKU.PackSize;
                                                            StockOnVan.StockOnVanRecord.BFQty = 0;
                                                            StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;

                                                            result = SQLiteDB.Save_StockOnVan(context);
                                                        }

                                                        // This falls to zero after the first saved line.
                                                        tempFreeQty = tempFreeQty - Order.OrderQty;
                                                    }
                                                }
                                            }
                                        } while (cProductUnit.moveToNext() == true);
                                    }
                                }
                            } catch (Exception ex) {
                                Function.Msg(context, "ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor(FreeItemCode 4))(ComboLogic): " + ex.toString());
                                Log.e("ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor(FreeItemCode 4))(ComboLogic): " + ex.toString());
                                ex.printStackTrace();
                            }

                        } else {
                            Cursor cProductUnitNormal = null;
                            Log.i("Normal", "FreeQty = " + FreeQty);

                            Products.GetProductSKU(context, ComboSet.Detail.FreeCode4);
                            cProductUnitNormal = SQLiteDB.SelectUnitOfItemByUnitFactor(ComboSet.Detail.FreeCode4, (double) FreeQty);
                            Integer tempFreeQtyNormal = FreeQty;

                            try {
                                if (cProductUnitNormal.getCount() > 0) {
                                    if (cProductUnitNormal.moveToFirst()) {
                                        do {
                                            String tempnnit = cProductUnitNormal.getString(cProductUnitNormal.getColumnIndex("UnitCode"));
                                            Double tempnFactor = cProductUnitNormal.getDouble(cProductUnitNormal.getColumnIndex("UnitFactor"));
                                            Double tempPrice = cProductUnitNormal.getDouble(cProductUnitNormal.getColumnIndex("UnitPrice"));

                                            if (tempFreeQtyNormal > 0) {
                                                Products.GetUnitOfItemByUnitFactor(context, ComboSet.Detail.FreeCode4, (double) tempFreeQtyNormal);
                                                if (Products.UnitOfItem.IsRecord) {
                                                    Integer pSeq = Order.GetMaxSeqOrder(context, Order.OrderNo) + 1;

                                                    Order.IsRecord2 = false;
                                                    Order.OrderNo2 = Order.OrderNo;
                                                    Order.Seq = pSeq.shortValue();
                                                    Order.ItemCode = ComboSet.Detail.FreeCode4;
                                                    Order.IsFree = 1;
                                                    Order.Cost = Products.SKU.Cost;
                                                    Order.Price = Products.UnitOfItem.UnitPrice;
                                                    Order.PackSize = Products.UnitOfItem.UnitFactor.intValue();
                                                    Order.UnitCode = Products.UnitOfItem.UnitCode;
                                                    Order.UnitFactor = Products.UnitOfItem.UnitFactor;
                                                    // Example: 7 remaining and a factor of 3 gives 2
                                                    // packs of 6 units, which leaves 1.
                                                    Order.OrderQtyCS = (int) Math.abs((tempFreeQtyNormal / Products.UnitOfItem.UnitFactor));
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
                                                    Order.FreeBy = xRound_ComboSet.toString();
                                                    Order.Selected = 0;
                                                    Order.FlagFree = "";
                                                    Order.FreeByPromType = "CBS";
                                                    Order.FreeByPromNo = ComboSet.Detail.CSetNo;
                                                    Order.FreeByPromCode = ComboSet.Detail.CSetNo;
                                                    Order.FreeByStepNo = ComboSet.Detail.StepNo;
                                                    Order.GLAccount = ComboSet.Detail.FreeGLAccount4;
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

                                                    result = SQLiteDB.SaveDetail(context);
                                                    if (result) {
                                                        if (Order.OrderType.startsWith("VS")) {
                                                            StockOnVan.Get_StockOnVan(context, Sales.VanNo, ComboSet.Detail.FreeCode4);
                                                            StockOnVan.StockOnVanRecord.PackSize = Products.SKU.PackSize;
                                                            StockOnVan.StockOnVanRecord.BFQty = 0;
                                                            StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;

                                                            result = SQLiteDB.Save_StockOnVan(context);
                                                        }

                                                        // The balance is reduced only after a successful
                                                        // save.
                                                        tempFreeQtyNormal = tempFreeQtyNormal - Order.OrderQty;
                                                    }
                                                }
                                            }
                                        } while (cProductUnitNormal.moveToNext() == true);
                                    }
                                }
                            } catch (Exception ex) {
                                Function.Msg(context, "ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor FreeItemCode 4)(ComboLogic): " + ex.toString());
                                Log.e("ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor FreeItemCode 4)(ComboLogic): " + ex.toString());
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {

            // Any failure outside the unit-split catches returns false, even if some lines were
            // already saved.
            result = false;
            Function.Msg(context, "ERROR", "Promotion_ComboSet_Free: " + ex.toString());
            Log.e("ERROR", "Promotion_ComboSet_Free: " + ex.toString());
            ex.printStackTrace();
        }

        return result;
    }

}
