package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

/**
 * Promotion logic for applying promotion rules to order items.
 */
public class PromotionLogic {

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
                Integer intSeq = 0;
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
                    dsFreeGroup = SQLiteDB.Select_PromotionGroupItem(iGroupCode);
                }
            // An empty group leaves the loop unrun and still returns true.
            dsFreeGroup.moveToFirst();
            if (dsFreeGroup.getCount() > 0){
                if (dsFreeGroup.moveToFirst()) {
                    do {
                        String FreeItemCode = dsFreeGroup.getString(dsFreeGroup.getColumnIndex("ItemCode"));
                        Log.i("bDD", "FreeItemCode=" + FreeItemCode);
                        // Check Stock on Van
                        if (Order.OrderType.startsWith("VS")) {
                            StockOnVan.Get_StockOnVan(context, Sales.VanNo, FreeItemCode);
                            if (StockOnVan.StockOnVanRecord.IsRecord) {
                                if (StockOnVan.StockOnVanRecord.OnhandQty > 0) {
                                    // On a van sale an item gets at most what the van holds, and
                                    // any shortfall is carried to the next item in the group.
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
                            // Outside van sales stock is not checked, so the first item of the
                            // group takes the whole remaining quantity and the others get none.
                            IsUseFreeQty = false;
                            use_FreeQty = TempFreeQty;
                        }
                        // Items with no van stock record, zero stock or nothing left to give add
                        // no order line.
                        if (use_FreeQty > 0) {
                            Products.GetProductSKU(context, FreeItemCode);
                            // The free line is priced and sized by the item's unit whose factor is
                            // 1.
                            Products.GetUnitOfItemByUnitFactor(context, FreeItemCode, 1D);
                            if (Products.UnitOfItem.IsRecord == false) {
                                // When no unit with factor 1 exists, the free line falls back to
                                // unit "PC" with factor 1. UnitPrice and UOM_Factor are still
                                // taken from the unfound record.
                                Products.UnitOfItem.UnitCode = "PC";
                                Products.UnitOfItem.UnitFactor = Double.parseDouble("1");
                            }
                            // Get MaxSeqOrder
                            intSeq = Order.GetMaxSeqOrder(context, Order.OrderNo);
                            // Insert free group item
                            intSeq = intSeq + 1;
                            // The Order static fields act as the buffer that SaveDetail writes, so
                            // every field is set here to keep values from an earlier line out of
                            // this row.
                            Order.IsRecord2 = false;
                            Order.OrderNo2 = Order.OrderNo;
                            Order.Seq = intSeq.shortValue();
                            Order.ItemCode = FreeItemCode;
                            Order.IsFree = 1;
                            Order.Cost = Products.SKU.Cost;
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
                            // This field was zeroed a few lines above and is now set to the whole
                            // group free quantity, not the part given to this item.
                            Order.FreeGroupDiscLevel1 = Double.parseDouble(iFreeQty.toString());
                            // Save
                            Boolean Result = SQLiteDB.SaveDetail(context);
                            Log.i("byDD", "FreeGroup>>Order.FreeByPromType = "
                                    + Promotion.PromotionItem.PromType + ",Order.FreeByPromNo = "
                                    + Promotion.PromotionItem.PromNo + ",Order.FreeByPromCode = "
                                    + Promotion.PromotionItem.PromCode + ",Order.ItemCode = "
                                    + FreeItemCode + ",Order.OrderQty = "
                                    + Order.OrderQty + ",Order.IsFree = 1");
                            // Stock is only deducted and the remaining quantity only reduced when
                            // the detail row was saved. A failed save leaves the quantity for the
                            // next item.
                            if (Result) {
                                // Save finished, Update Stock on Van
                                if (Order.OrderType.startsWith("VS")) {
                                    // The van record is fetched again before saving, because the
                                    // static StockOnVanRecord was last filled for this item before
                                    // the detail save ran.
                                    StockOnVan.Get_StockOnVan(context, Sales.VanNo, FreeItemCode);
                                    StockOnVan.StockOnVanRecord.PackSize = 1;
                                    StockOnVan.StockOnVanRecord.BFQty = 0;
                                    // On-hand stock is lowered by the inserted quantity read back
                                    // from Order.OrderQty. It is not checked against zero here,
                                    // because line 53 already capped the quantity at the on-hand
                                    // amount read for this item.
                                    StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;
                                    Result = SQLiteDB.Save_StockOnVan(context);
                                    Log.i("byDD", "FreeGroup>>Save finished result=" + Result
                                            + ",Order.FreeByPromType = "
                                            + Promotion.PromotionItem.PromType + ",Order.FreeByPromNo = "
                                            + Promotion.PromotionItem.PromNo + ",Order.FreeByPromCode = "
                                            + Promotion.PromotionItem.PromCode + ",Order.ItemCode = "
                                            + FreeItemCode + ",Order.IsFree = 1");
                                }
                                // Only the quantity actually inserted is taken off what is left,
                                // so the group's free quantity spreads across items in cursor
                                // order. For example, with iFreeQty 10, a first item with 4 on
                                // hand gets 4 and leaves 6. A second item with 10 on hand then
                                // gets 6 and leaves 0, and every later item is skipped by the
                                // use_FreeQty > 0 check.
                                TempFreeQty = TempFreeQty - Order.OrderQty;
                            }
                        }
                    } while (dsFreeGroup.moveToNext());
                }
            }
                return true;
            } catch (Exception e) {
                Function.Msg(context, "ERROR", "ERROR IN CODE(Promotion_StepFreeGroup)(PromotionLogic): " + e.toString());
                Log.e("ERROR", "Promotion_StepFreeGroup(PromotionLogic): " + e.toString());
                e.printStackTrace();
                return false;
            }
        }

}
