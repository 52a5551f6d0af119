package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class ComboSetLogic {
    /**
     * Always returns false.
     */
    public static Boolean ComboSet_Single(Context context) {
        Boolean Result = false;
        return Result;
    }

    /**
     * Always returns false.
     */
    public static Boolean ComboSet_Multiple(Context context) {
        Boolean Result = false;
        return Result;
    }

    /**
     * Passes when at least xMinimumSKU rows of the combo set for the current order meet their own
     * minimum; xDefaultUnit 1 compares the case quantity, any other value the piece quantity.
     */
    public static Boolean Verify_Minimum_SKU(Context context, String xCSetNo, Short xDefaultUnit, Integer xMinimumSKU) {
        Boolean Pass_Minimum_SKU = false;
        Integer Count_Minimum_SKU = 0;
        Integer MinimumQty = 0, OrderQty = 0, OrderQtyCS = 0;
        String mSuperSKU = "";
        Cursor cData = null;

        try{
            // The current order number is read from Order, so the result depends on which order is
            // active when this is called.
            cData = ComboSet.Select_Detail_Temp_ComboSet(context, xCSetNo, Order.OrderNo);
            // With fewer rows than the required SKU count the set cannot pass, so the rows are not
            // read.
            if (cData.getCount() < xMinimumSKU) {
                Pass_Minimum_SKU = false;
            } else {
                if (cData.moveToFirst()) {
                    do{
                        mSuperSKU = cData.getString(cData.getColumnIndex("PGISuperSKU"));
                        MinimumQty = cData.getInt(cData.getColumnIndex("MinimumOrder"));
                        OrderQty = cData.getInt(cData.getColumnIndex("OrderQty"));
                        OrderQtyCS = cData.getInt(cData.getColumnIndex("OrderQtyCS"));

                        if (xDefaultUnit == 1){
                            //มี SKU สินค้าต่อ Combo ครบตาม Minimum SKU
                            if (OrderQtyCS >= MinimumQty){
                                Count_Minimum_SKU = Count_Minimum_SKU + 1;
                            }
                        } else {
                            //มี SKU สินค้าต่อ Combo ครบตาม Minimum SKU
                            if (OrderQty >= MinimumQty){
                                Count_Minimum_SKU = Count_Minimum_SKU + 1;
                            }
                        }
                    } while (cData.moveToNext());
                }

                Log.i("BB", "Verify_Minimum_SKU : " + Count_Minimum_SKU + " >= " + xMinimumSKU);
                // For example, with 3 rows where 2 meet their minimum and xMinimumSKU 2, the set
                // passes.
                if (Count_Minimum_SKU >= xMinimumSKU){
                    Pass_Minimum_SKU = true;
                } else {
                    Pass_Minimum_SKU = false;
                }
            }

        } catch (Exception ex) {
            Function.Msg(context, "ERROR", "ComboSetLogic.Verify_Minimum_SKU : " + ex.toString());
            Log.e("ERROR", "ComboSetLogic.Verify_Minimum_SKU : " + ex.toString());
            ex.printStackTrace();

            // Any failure while reading the rows counts as not passing, after the error is shown
            // and logged.
            Pass_Minimum_SKU = false;
        }

        return Pass_Minimum_SKU;
    }

    /**
     * Passes only when every row of the combo set for the current order meets its minimum in the
     * selected unit; an empty set returns false.
     */
    public static Boolean Verify_Minimum_Quantity(Context context, String xCSetNo, Short xDefaultUnit) {
        Boolean Pass_Minimum_Quantity = false;
        int MinimumQty = 0, OrderQty = 0, OrderQtyCS = 0;
        String mSuperSKU = "";
        Cursor cData = null;

        try{
            cData = ComboSet.Select_Detail_Temp_ComboSet(context, xCSetNo, Order.OrderNo);
            if (cData.getCount() > 0){
                if (cData.moveToFirst()) {
                    do{
                        mSuperSKU = cData.getString(cData.getColumnIndex("PGISuperSKU"));
                        MinimumQty = cData.getInt(cData.getColumnIndex("MinimumOrder"));
                        OrderQty = cData.getInt(cData.getColumnIndex("OrderQty"));
                        OrderQtyCS = cData.getInt(cData.getColumnIndex("OrderQtyCS"));

                        if (xDefaultUnit == 1){
                            //มี SKU สินค้าต่อ Combo จำนวนสั่งสินค้าไม่ครบตาม Minimum Qty
                            if (OrderQtyCS < MinimumQty){
                                Pass_Minimum_Quantity = false;
                                // The first row below its minimum decides the result, so later
                                // rows are not read.
                                break;
                            } else {
                                Pass_Minimum_Quantity = true;
                            }
                        } else {
                            //มี SKU สินค้าต่อ Combo จำนวนสั่งสินค้าไม่ครบตาม Minimum Qty
                            if (OrderQty < MinimumQty){
                                Pass_Minimum_Quantity = false;
                                break;
                            } else {
                                Pass_Minimum_Quantity = true;
                            }
                        }
                    } while (cData.moveToNext());
                }
            }

        } catch (Exception ex) {
            Function.Msg(context, "ERROR", "ComboSetLogic.Verify_Minimum_Quantity : " + ex.toString());
            Log.e("ERROR", "ComboSetLogic.Verify_Minimum_Quantity : " + ex.toString());
            ex.printStackTrace();

            Pass_Minimum_Quantity = false;
        }

        return Pass_Minimum_Quantity;
    }

    /**
     * Holds the return of the last temp-table update made by the loops below; it is shared by
     * every call because it is static.
     */
    private static Boolean result;

    /**
     * Each pass re-queries the temp SuperSKU rows sorted by descending quantity in the default
     * unit, so SKUs deducted earlier in the pass are read again with their reduced stock.
     */
    private static Integer Loop_ComboSet_Qty(Context context, String xGroupCode, Integer xMinimumSKU, Short xDefaultUnit) {
        Integer Round = 0, CountSKU = 0;
        Cursor tDetail = null;

        // Repeats the pass while a round is only partly filled
        while (true) {
            try {
                if (xDefaultUnit == 1) {
                    tDetail = ComboSet.Select_Temp_SuperSKU_OrderQtyCS_DESC(context, xGroupCode);
                    tDetail.moveToFirst();
                    if (tDetail.getCount() >= xMinimumSKU) {
                        if (tDetail.moveToFirst()) {
                            do {
                                String tGroupCode = tDetail.getString(tDetail.getColumnIndex("GroupCode"));
                                Integer tMinimumQty = tDetail.getInt(tDetail.getColumnIndex("MinimumOrder"));
                                String tSuperSKU = tDetail.getString(tDetail.getColumnIndex("SuperSKU"));
                                Integer tOrderQty = tDetail.getInt(tDetail.getColumnIndex("OrderQty"));
                                Integer tOrderQtyCS = tDetail.getInt(tDetail.getColumnIndex("OrderQtyCS"));

                                if (tOrderQtyCS >= tMinimumQty) {
                                    // A zero minimum is raised to 1 so every matched SKU still
                                    // consumes at least one unit and the counts move forward; for
                                    // example a zero minimum with 4 cases ordered writes back 3.
                                    if (tMinimumQty == 0) {
                                        tMinimumQty = 1;
                                    }

                                    // With MinimumOrder 2 and 5 cases ordered, 3 cases are written
                                    // back and 2 are booked to the combo set for this order.
                                    tOrderQtyCS = tOrderQtyCS - tMinimumQty;
                                    Log.i("BB", "SuperSKU : " + tSuperSKU + "  OrderQty : " + tOrderQtyCS);
                                    // Only the case quantity is reduced in this branch; the piece
                                    // quantity is written back unchanged.
                                    result = ComboSet.Update_Temp_SuperSKU(context, tGroupCode, tSuperSKU, tOrderQty, tOrderQtyCS, 1);
                                    CountSKU = CountSKU + 1;

                                    result = ComboSet.Update_Temp_ComboSet(context, Order.OrderNo, tSuperSKU, tMinimumQty, xDefaultUnit);
                                }

                                // A round closes as soon as BreakByQty SKUs have been matched,
                                // even if rows remain in the cursor.
                                if (ComboSet.Detail.BreakByQty == CountSKU) {
                                    Round = Round + 1;
                                    CountSKU = 0;
                                    Log.i("BB", "Round = " + Round);
                                    break;
                                }
                            } while (tDetail.moveToNext());
                        }
                    }
                } else {
                    tDetail = ComboSet.Select_Temp_SuperSKU_OrderQtyDESC(context, xGroupCode);
                    tDetail.moveToFirst();
                    if (tDetail.getCount() >= xMinimumSKU) {
                        if (tDetail.moveToFirst()) {
                            do {
                                String tGroupCode = tDetail.getString(tDetail.getColumnIndex("GroupCode"));
                                Integer tMinimumQty = tDetail.getInt(tDetail.getColumnIndex("MinimumOrder"));
                                String tSuperSKU = tDetail.getString(tDetail.getColumnIndex("SuperSKU"));
                                Integer tOrderQty = tDetail.getInt(tDetail.getColumnIndex("OrderQty"));
                                Integer tOrderQtyCS = tDetail.getInt(tDetail.getColumnIndex("OrderQtyCS"));

                                if (tOrderQty >= tMinimumQty) {
                                    if (tMinimumQty == 0) {
                                        tMinimumQty = 1;
                                    }

                                    // In the piece branch only OrderQty is reduced; OrderQtyCS is
                                    // written back unchanged.
                                    tOrderQty = tOrderQty - tMinimumQty;
                                    Log.i("BB", "SuperSKU : " + tSuperSKU + "  OrderQty : " + tOrderQty);
                                    result = ComboSet.Update_Temp_SuperSKU(context, tGroupCode, tSuperSKU, tOrderQty, tOrderQtyCS, 1);
                                    CountSKU = CountSKU + 1;

                                    result = ComboSet.Update_Temp_ComboSet(context, Order.OrderNo, tSuperSKU, tMinimumQty, xDefaultUnit);
                                }

                                Log.i("BB", "BreakByQty : " + ComboSet.Detail.BreakByQty + "  CountSKU : " + CountSKU);
                                if (ComboSet.Detail.BreakByQty == CountSKU) {
                                    Round = Round + 1;
                                    CountSKU = 0;
                                    Log.i("BB", "ComboSet Round = " + Round);
                                    break;
                                }
                            } while (tDetail.moveToNext());
                        }
                    }
                }

                // A partly filled round is retried from a fresh query; a pass that matched
                // nothing, or a full round, falls through to the return.
                if (CountSKU != 0 && CountSKU < ComboSet.Detail.BreakByQty) {
                    continue;
                }
            } catch (Exception ex) {
                Function.Msg(context, "ERROR", "Loop_ComboSet(ComboSetLogic): " + ex.toString());
                Log.e("ERROR", "Loop_ComboSet(ComboSetLogic): " + ex.toString());
                ex.printStackTrace();
                // Any failure reports zero rounds, while updates already written to the temp
                // tables stay in place.
                Round = 0;
            }

            return Round;
        }
    }

    /**
     * Takes at most one round for the group, so Round is only ever 0 or 1 before the quantity
     * fallback. Rows come ordered by minimum quantity in the default unit.
     */
    private static Integer Loop_ComboSet(Context context, String xGroupCode, Integer xMinimumSKU, Short xDefaultUnit) {
        Integer Round = 0, CountSKU = 0, CountQty = 0;
        String SuperSKU = "", GroupCode = "";
        Integer MinimumQty = 0, OrderQty = 0, OrderQtyCS = 0, RoundsQty = 0;
        Cursor cDetail = null;

        try {
            if (xDefaultUnit == 1){
                cDetail = ComboSet.Select_Temp_SuperSKU_byMinimumQty_CS(context, xGroupCode);
                if (cDetail.getCount() > 0){
                    if (cDetail.moveToFirst()) {
                        do {
                            GroupCode = cDetail.getString(cDetail.getColumnIndex("GroupCode"));
                            MinimumQty = cDetail.getInt(cDetail.getColumnIndex("MinimumOrder"));
                            SuperSKU = cDetail.getString(cDetail.getColumnIndex("SuperSKU"));
                            OrderQty = cDetail.getInt(cDetail.getColumnIndex("OrderQty"));
                            OrderQtyCS = cDetail.getInt(cDetail.getColumnIndex("OrderQtyCS"));
                            RoundsQty = cDetail.getInt(cDetail.getColumnIndex("Rounds"));

                            // Only a SKU with enough stock for its minimum is consumed and
                            // counted; short SKUs are skipped but still reach the round checks
                            // below.
                            if (OrderQtyCS >= MinimumQty) {
                                if (MinimumQty == 0) {
                                    MinimumQty = 1;
                                }

                                OrderQtyCS = OrderQtyCS - MinimumQty;
                                Log.i("byDD","OrderQtyCS >= MinimumQty=true>>"+OrderQtyCS+">="+MinimumQty);
                                Log.i("BB","Loop_ComboSet>>SuperSKU : " + SuperSKU + "  OrderQty : " + OrderQtyCS + "  RoundsQty : " + RoundsQty);
                                result = ComboSet.Update_Temp_SuperSKU(context, GroupCode, SuperSKU, OrderQty, OrderQtyCS, RoundsQty);

                                result = ComboSet.Update_Temp_ComboSet(context, Order.OrderNo, SuperSKU, MinimumQty, xDefaultUnit);
                                CountSKU = CountSKU + 1;
                                // CountQty adds the minimum actually deducted, after the
                                // zero-to-one bump, so MinimumOrder values 2, 0 and 3 give
                                // CountQty 6.
                                CountQty = CountQty + MinimumQty;
                                Log.i("BB","MinimumSKU : " + xMinimumSKU + "  CountSKU : " + CountSKU);
                                Log.i("BB","BreakByQty : " + ComboSet.Detail.BreakByQty + "  CountQty : " + CountQty);
                            }else{
                                Log.i("byDD","OrderQtyCS >= MinimumQty=false>>"+OrderQtyCS+">="+MinimumQty);
                            }

                            // Once the required number of SKUs is matched the scan stops, and the
                            // round counts only if their combined quantity has reached BreakByQty.
                            if (CountSKU == xMinimumSKU) {
                                Log.i("DD","0.0>Loop_ComboSet>CountSKU == xMinimumSKU(yes):"+CountSKU+","+xMinimumSKU);
                                Log.i("DD","0.A>Loop_ComboSet>CountQty >= ComboSet.Detail.BreakByQty:"+CountQty+","+ComboSet.Detail.BreakByQty);
                                if (CountQty >= ComboSet.Detail.BreakByQty) {
                                    Round = 1;
                                    Log.i("DD","0.1>Loop_ComboSet>CountQty >= ComboSet.Detail.BreakByQty(Round = 1):"+CountQty+","+ComboSet.Detail.BreakByQty);
                                    break;
                                } else {
                                    Round = 0;
                                    Log.i("DD","0.2>Loop_ComboSet>CountQty >= ComboSet.Detail.BreakByQty(Round = 0):"+CountQty+","+ComboSet.Detail.BreakByQty);
                                    break;
                                }
                            }else{
                                Log.i("DD","1.0>Loop_ComboSet>CountSKU == xMinimumSKU(no):"+CountSKU+","+xMinimumSKU);
                                Log.i("DD","1.A>Loop_ComboSet>CountQty >= ComboSet.Detail.BreakByQty:"+CountQty+","+ComboSet.Detail.BreakByQty);
                                // Before enough SKUs are matched, a round is still granted once
                                // the summed quantity reaches BreakByQty.
                                if (CountQty >= ComboSet.Detail.BreakByQty) {
                                    Round = 1;
                                    Log.i("DD","1.1>Loop_ComboSet>CountQty >= ComboSet.Detail.BreakByQty(Round = 1):"+CountQty+","+ComboSet.Detail.BreakByQty);
                                    break;
                                } else {
                                    if (CountSKU == xMinimumSKU) {
                                        Round = CountQty >= ComboSet.Detail.BreakByQty ? 1 : 0;
                                        break;
                                    } else {
                                        if (CountQty >= ComboSet.Detail.BreakByQty) {
                                            Round = 1;
                                            break;
                                        }
                                    }
                                }
                            }
                        } while (cDetail.moveToNext());
                    }
                }
                // When no round was formed, the partial SKU and quantity counts are handed on so
                // the quantity-based pass can continue from them.
                if (Round == 0){
                    Round = Loop_ComboSet_byQuantity(context,xGroupCode,xDefaultUnit,xMinimumSKU,CountSKU,CountQty);
                }
            } else {
                cDetail = ComboSet.Select_Temp_SuperSKU_byMinimumQty(context, xGroupCode);
                if (cDetail.getCount() > 0) {
                    if (cDetail.moveToFirst()) {
                        do {
                            GroupCode = cDetail.getString(cDetail.getColumnIndex("GroupCode"));
                            MinimumQty = cDetail.getInt(cDetail.getColumnIndex("MinimumOrder"));
                            SuperSKU = cDetail.getString(cDetail.getColumnIndex("SuperSKU"));
                            OrderQty = cDetail.getInt(cDetail.getColumnIndex("OrderQty"));
                            OrderQtyCS = cDetail.getInt(cDetail.getColumnIndex("OrderQtyCS"));
                            RoundsQty = cDetail.getInt(cDetail.getColumnIndex("Rounds"));

                            // Same as the case branch, but checks and deducts the piece quantity,
                            // leaving OrderQtyCS as read.
                            if (OrderQty >= MinimumQty) {
                                if (MinimumQty == 0) {
                                    MinimumQty = 1;
                                }

                                OrderQty = OrderQty - MinimumQty;
                                Log.i("BB", "SuperSKU : " + SuperSKU + "  OrderQty : " + OrderQty);
                                result = ComboSet.Update_Temp_SuperSKU(context, GroupCode, SuperSKU, OrderQty, OrderQtyCS, RoundsQty);

                                result = ComboSet.Update_Temp_ComboSet(context, Order.OrderNo, SuperSKU, MinimumQty, xDefaultUnit);
                                CountSKU = CountSKU + 1;
                                CountQty = CountQty + MinimumQty;
                                Log.i("BB", "MinimumSKU : " + xMinimumSKU + "  CountSKU : " + CountSKU);
                                Log.i("BB", "BreakByQty : " + ComboSet.Detail.BreakByQty + "  CountQty : " + CountQty);
                            }

                            if (CountSKU == xMinimumSKU) {
                                Log.i("DD","0.0>Loop_ComboSet>CountSKU == xMinimumSKU(yes):"+CountSKU+","+xMinimumSKU);
                                Log.i("DD","0.A>Loop_ComboSet>CountQty >= ComboSet.Detail.BreakByQty:"+CountQty+","+ComboSet.Detail.BreakByQty);
                                if (CountQty >= ComboSet.Detail.BreakByQty) {
                                    Round = 1;
                                    Log.i("DD","0.1>Loop_ComboSet>CountQty >= ComboSet.Detail.BreakByQty(Round = 1):"+CountQty+","+ComboSet.Detail.BreakByQty);
                                    break;
                                } else {
                                    Round = 0;
                                    Log.i("DD","0.2>Loop_ComboSet>CountQty >= ComboSet.Detail.BreakByQty(Round = 0):"+CountQty+","+ComboSet.Detail.BreakByQty);
                                    break;
                                }
                            }else{
                                Log.i("DD","1.0>Loop_ComboSet>CountSKU == xMinimumSKU(no):"+CountSKU+","+xMinimumSKU);
                                Log.i("DD","1.A>Loop_ComboSet>CountQty >= ComboSet.Detail.BreakByQty:"+CountQty+","+ComboSet.Detail.BreakByQty);
                                if (CountQty >= ComboSet.Detail.BreakByQty) {
                                    Round = 1;
                                    Log.i("DD","1.1>Loop_ComboSet>CountQty >= ComboSet.Detail.BreakByQty(Round = 1):"+CountQty+","+ComboSet.Detail.BreakByQty);
                                    break;
                                }
                            }
                        } while (cDetail.moveToNext());
                    }
                }

                if (Round == 0) {
                    Log.i("byDD", "Loop_ComboSet_byQuantity>>going >>(Round == 0)");
                    Round = Loop_ComboSet_byQuantity(context, xGroupCode, xDefaultUnit, xMinimumSKU, CountSKU, CountQty);
                }
            }

        } catch(Exception ex) {
            // A failure is shown to the user and logged, and the group is treated as having no
            // round.
            Function.Msg(context, "ERROR", "ComboSetLogic.Loop_ComboSet : " + ex.toString());
            Log.e("ERROR", "ComboSetLogic.Loop_ComboSet : " + ex.toString());
            ex.printStackTrace();
            Round = 0;
        }

        return Round;
    }

}
