package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class PromotionLogic {

    /**
     * Computes points from the shared Promotion.PromotionItem and Promotion.PromotionStep, so the
     * caller must load both (GetPromotionItem, then GetPromotionStep) first. A BreakBy other than
     * Q or A, or a DiscFor other than B or P, leaves the result at 0. Any exception shows a
     * message and returns 0.
     */
    public static int Get_PromotionPoint(final Context context, Integer Qty, Double Amount){
        Integer TotalPoint=0;
        try{
            if((Promotion.PromotionItem.IsRecord) && (Promotion.PromotionStep.IsRecord)){
                // Codes are upper-cased before comparing, so lowercase q, a, b and p match too. A
                // null BreakBy or DiscFor throws, and the catch turns that into 0.
                if("Q".equals(Promotion.PromotionItem.BreakBy.toUpperCase())){
                    Integer iRound = 0;
                    // With PerPC equal to 1, every unit ordered counts as one round and BreakQty
                    // is not used.
                    if (Promotion.PromotionItem.PerPC == 1) {
                        iRound = Qty;
                    } else {
                        // Integer division drops the remainder: Qty 25 with BreakQty 10 gives 2
                        // rounds. Math.abs makes a negative quantity count like a positive one, so
                        // -25 also gives 2. A BreakQty of 0 throws and the method returns 0.
                        iRound = Math.abs(Qty.intValue() / Promotion.PromotionStep.BreakQty.intValue());
                    }
                    if("B".equals(Promotion.PromotionItem.DiscFor.toUpperCase())){
                        TotalPoint = iRound * Promotion.PromotionStep.Point.intValue();
                    }
                    else if("P".equals(Promotion.PromotionItem.DiscFor.toUpperCase())){
                        TotalPoint = (Promotion.PromotionStep.Point.intValue() / 100) * Amount.intValue();
                    }
                }
                else if("A".equals(Promotion.PromotionItem.BreakBy.toUpperCase())){
                    // Amount is truncated to an int before dividing: 1999.75 with BreakAmt 500
                    // becomes 1999 / 500 = 3 rounds. A BreakAmt of 0 throws and the method returns
                    // 0.
                    Integer iRound = Math.abs(Amount.intValue() / Promotion.PromotionStep.BreakAmt.intValue());
                    if("B".equals(Promotion.PromotionItem.DiscFor.toUpperCase())){
                        TotalPoint = iRound * Promotion.PromotionStep.Point.intValue();
                    }
                    else if("P".equals(Promotion.PromotionItem.DiscFor.toUpperCase())){
                        TotalPoint = (Promotion.PromotionStep.Point.intValue() / 100) * Amount.intValue();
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
            TotalPoint = 0;
        }
        return TotalPoint;
    }

    /**
     * Walks every detail row of Order.OrderNo. For each row it loads the item promotion, then the
     * step, into the shared statics, so each row overwrites the previous row's promotion. Returns
     * the sum of points. An exception in the loop returns 0, even though rows already written stay
     * updated.
     */
    public static int DirectShip_PromotionItem(final Context context){
        Integer TotalItemPoint = 0;
        Integer ItemPoint = 0;
        Boolean bResult = false;

        try{
                Cursor dsDetail =SQLiteDB.SelectDetailForItemPromotion(Order.OrderNo);
                dsDetail.moveToFirst();

                try{
                    if((dsDetail.getCount()>0)&& (dsDetail.moveToFirst())){
                        do{
                            // Seq is narrowed to short to match the Order.GetDetail signature.
                            short Seq = (short) dsDetail.getInt(dsDetail.getColumnIndex("Seq"));
                            String ItemCode = dsDetail.getString(dsDetail.getColumnIndex("ItemCode"));
                            Integer OrderQty = dsDetail.getInt(dsDetail.getColumnIndex("OrderQty"));
                            String UnitCode = dsDetail.getString(dsDetail.getColumnIndex("UnitCode"));
                            Double Amount = dsDetail.getDouble(dsDetail.getColumnIndex("Amount"));

                            Promotion.GetPromotionItem(context,"DSI",Customer.UseDirectShipPromotionItem,ItemCode);

                            if(Promotion.PromotionItem.IsRecord){
                                Promotion.GetPromotionStep(context,OrderQty,Amount);

                                if(true == Promotion.PromotionStep.IsRecord){
                                    ItemPoint =Get_PromotionPoint(context,OrderQty,Amount);
                                    TotalItemPoint = TotalItemPoint + ItemPoint;

                                    // GetDetail loads this row into the Order statics. The point
                                    // fields are changed afterwards, and
                                    // UpdateDetailDirecShipPromotionItem writes those statics
                                    // back, so this call must come before the assignments.
                                    Order.GetDetail(context,Order.OrderNo,Seq,ItemCode,false);
                                    // Points are added to what the row already holds, so running
                                    // this again on the same order adds them a second time.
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
     * For each direct-ship promotion group, checks the order against the group's rules, computes
     * the group points, and spreads them over the matching order lines.
     */
    public static int DirectShip_PromotionGroup(final Context context){
        Integer GroupPoint= 0;
        Integer TotalGroupPoint= 0;
        Integer SumTotalQtyBigUnit= 0;
        Integer QtyBigUnit= 0;
        String UnitCode = "";
        Integer AvgPoint= 0;
        Boolean bResult= false;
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

                        Integer countMinimumSKU = 0;
                        Boolean CheckMinimumOrder = false;
                        // Per-group totals are reset here, so one group's quantities never carry
                        // into the next.
                        SumTotalQtyBigUnit = 0;
                        Integer SumTotalQty = 0;
                        Double SumTotalAmount = 0.0;

                        Cursor dsGroupItem = SQLiteDB.SelectPromotionGroupItemForDirectShip(PromCode, Order.OrderNo, UsePriority);
                        dsGroupItem.moveToFirst();
                        try{
                            if ((dsGroupItem.getCount() > 0) && (dsGroupItem.moveToFirst())) {
                                do {
                                    String ItemCode = dsGroupItem.getString(dsGroupItem.getColumnIndex("ItemCode"));
                                    Integer MinimumOrder = dsGroupItem.getInt(dsGroupItem.getColumnIndex("MinimumOrder"));
                                    Integer SumOrderQty = dsGroupItem.getInt(dsGroupItem.getColumnIndex("SumOrderQty"));
                                    Double SumAmount = dsGroupItem.getDouble(dsGroupItem.getColumnIndex("SumAmount"));

                                    // Every item of the group must reach its MinimumOrder. The
                                    // first one below it clears CheckMinimumOrder and stops the
                                    // scan, which disqualifies the whole group.
                                    if (SumOrderQty >= MinimumOrder) {
                                        CheckMinimumOrder = true;
                                        // An item with zero amount passes the minimum check but
                                        // adds nothing to the SKU count or the totals.
                                        if (SumAmount > 0) {
                                            countMinimumSKU = countMinimumSKU + 1;
                                            if (BigUnit == 1) {
                                                Products.Get_DefaultUnit(context, ItemCode);
                                                if (Products.UnitOfItem.IsRecord) {
                                                    // Converts to big units, dropping the remainder: 25
                                                    // pieces with UnitFactor 12 gives 2.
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

                        // The group qualifies only when all items met their minimum and at least
                        // MinimumSKU items had a non-zero amount.
                        if (CheckMinimumOrder && countMinimumSKU >= MinimumSKU) {
                            Promotion.GetPromotionItem(context, "DSG", Customer.UseDirectShipPromotionGroup, PromCode);
                            if (Promotion.PromotionItem.IsRecord) {
                                if (BigUnit == 1) {
                                    // UnitCode here is whatever the previous group's distribution
                                    // pass left in it, and empty for the first group.
                                    Promotion.GetPromotionStepBigUnit(context, BigUnit, SumTotalQtyBigUnit, UnitCode, SumTotalAmount);
                                } else {
                                    Promotion.GetPromotionStep(context, SumTotalQty, SumTotalAmount);
                                }
                                if (Promotion.PromotionStep.IsRecord) {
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
                                        // The same item cursor is rewound and read a second time,
                                        // to find the order lines that receive a share.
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

                                                            if("Q".equals(Promotion.PromotionItem.BreakBy.toUpperCase())){
                                                                if (BigUnit == 1) {
                                                                    Products.Get_DefaultUnit(context, ItemCode);
                                                                    if (Products.UnitOfItem.IsRecord) {
                                                                        // Line quantity is converted to big units and
                                                                        // truncated, the same way the group total was built,
                                                                        // so the shares match the total's scale.
                                                                        OrderQty = (int) Math.abs(OrderQty / Products.UnitOfItem.UnitFactor.doubleValue());
                                                                    }
                                                                    // Points per unit use integer division, then are
                                                                    // multiplied by the line quantity. For example,
                                                                    // GroupPoint 10 over 4 big units gives 2 per unit,
                                                                    // so a line with 3 units gets 6.
                                                                    AvgPoint = (GroupPoint / SumTotalQtyBigUnit) * OrderQty;
                                                                } else {
                                                                    AvgPoint = (GroupPoint / SumTotalQty) * OrderQty;
                                                                }
                                                            }
                                                            else if("A".equals(Promotion.PromotionItem.BreakBy.toUpperCase())){
                                                                // Computed in double and then truncated: 10 points
                                                                // over an amount of 2000, for a line of 700, gives
                                                                // 3.5, which becomes 3.
                                                                AvgPoint = (int)(GroupPoint / SumTotalAmount * Amount);
                                                            }

                                                            AvgPoint = NumberFormat.format(AvgPoint,4);
                                                            // Reloads the row into the Order statics before
                                                            // adding its share.
                                                            // UpdateDetailDirecShipPromotionGroup then writes
                                                            // those statics back.
                                                            Order.GetDetail(context, Order.OrderNo, Seq, ItemCode, false);
                                                            // Adds to the row's existing GroupPoint, so
                                                            // repeating the run accumulates.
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
        return GroupPoint;
    }

}
