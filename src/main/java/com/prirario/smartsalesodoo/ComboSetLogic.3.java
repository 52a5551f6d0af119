package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class ComboSetLogic {
    private static Boolean result;

    /**
     * Takes one unit per pass from the temp SuperSKU row that Select_Temp_SuperSKU_byRounds
     * returns, and adds it to the temp combo set for Order.OrderNo. Returns 1 once the counted
     * quantity reaches ComboSet.Detail.BreakByQty, otherwise 0. xCountSKU and xCountQty carry the
     * running totals into each recursive call.
     */
    private static Integer Loop_ComboSet_byQuantity(Context Ctx,
                                                    String xGroupCode,
                                                    Short xDefaultUnit,
                                                    Integer xMinimumOrder,
                                                    Integer xCountSKU,
                                                    Integer xCountQty
    ){
        Integer Round = 0;

        try {

            Log.i("BB","Loop_ComboSet_byQuantity");
            // Takes one unit per pass until the SKU count or the break quantity decides the round
            while (true) {
                // Default unit 1 draws from OrderQtyCS; any other value draws from OrderQty, while
                // the other column is written back unchanged.
                if (xDefaultUnit==1) {
                    Log.i("BB","Loop_ComboSet_byQuantity>xDefaultUnit == 1:xDefaultUnit="+xDefaultUnit);
                    Cursor cDetail = ComboSet.Select_Temp_SuperSKU_byRounds(Ctx, xGroupCode, xDefaultUnit);
                    cDetail.moveToFirst();
                    // When the select returns no row, nothing is taken and the counts stay the
                    // same in this pass.
                    if (cDetail.getCount() > 0) {
                        if (cDetail.moveToFirst()) {
                            Log.i("BB", "Loop_ComboSet_byQuantity>cDetail.getCount():" + cDetail.getCount());
                            String xGroupCode_o = cDetail.getString(cDetail.getColumnIndex("GroupCode"));
                            cDetail.getInt(cDetail.getColumnIndex("MinimumOrder"));
                            String xSuperSKU = cDetail.getString(cDetail.getColumnIndex("SuperSKU"));
                            Integer xOrderQty = cDetail.getInt(cDetail.getColumnIndex("OrderQty"));
                            Integer xOrderQtyCS = cDetail.getInt(cDetail.getColumnIndex("OrderQtyCS"));
                            Integer xRounds = cDetail.getInt(cDetail.getColumnIndex("Rounds"));

                            if (xOrderQtyCS > 0) {
                                // Each pass takes exactly one unit, so CountSKU and CountQty grow
                                // by the same step.
                                Integer xOrderQty_Amount = 1;
                                xOrderQtyCS = xOrderQtyCS - 1;
                                Log.i("BB", "SuperSKU : " + xSuperSKU + "  OrderQtyCS : " + xOrderQtyCS);
                                // The temp SuperSKU row is updated before the combo set, so the
                                // next select sees the reduced remaining quantity.
                                result = ComboSet.Update_Temp_SuperSKU(Ctx
                                        , xGroupCode_o
                                        , xSuperSKU
                                        , xOrderQty
                                        , xOrderQtyCS
                                        , xRounds
                                );
                                result = ComboSet.Update_Temp_ComboSet(Ctx
                                        , Order.OrderNo
                                        , xSuperSKU
                                        , xOrderQty_Amount
                                        , xDefaultUnit
                                );
                                xCountSKU = xCountSKU + 1;
                                xCountQty = xCountQty + xOrderQty_Amount;
                                Log.i("BB","CountSKU : "+xCountSKU);
                            }

                            Log.i("BB","BreakByQty : "+ComboSet.Detail.BreakByQty+"  CountQty : "+xCountSKU);
                            // Reaching MinimumOrder ends the pass, but it counts as a round only
                            // if the quantity is also met. With MinimumOrder 3 and BreakByQty 5,
                            // three units give CountSKU 3 and CountQty 3, so Round is 0. The
                            // recursive call then continues from 3 and 3, and CountSKU never
                            // equals 3 again, so it stops at CountQty 5 with Round 1.
                            if (xCountSKU == xMinimumOrder) {
                                Round = xCountQty >= ComboSet.Detail.BreakByQty ? 1 : 0;
                                break;
                            }
                            // Meeting the break quantity before MinimumOrder still completes the
                            // round.
                            if (xCountQty >= ComboSet.Detail.BreakByQty) {
                                Round = 1;
                                break;
                            }
                        }
                    }
                } else {
                    Log.i("BB","Loop_ComboSet_byQuantity>xDefaultUnit == 0:xDefaultUnit="+xDefaultUnit);
                    Cursor cDetail = ComboSet.Select_Temp_SuperSKU_byRounds(Ctx, xGroupCode, xDefaultUnit);
                    cDetail.moveToFirst();
                    if (cDetail.getCount() > 0) {
                        if (cDetail.moveToFirst()) {
                            String xGroupCode_o = cDetail.getString(cDetail.getColumnIndex("GroupCode"));
                            cDetail.getInt(cDetail.getColumnIndex("MinimumOrder"));
                            String xSuperSKU = cDetail.getString(cDetail.getColumnIndex("SuperSKU"));
                            Integer xOrderQty = cDetail.getInt(cDetail.getColumnIndex("OrderQty"));
                            Integer xOrderQtyCS = cDetail.getInt(cDetail.getColumnIndex("OrderQtyCS"));
                            Integer xRounds = cDetail.getInt(cDetail.getColumnIndex("Rounds"));
                            // Only the OrderQty column is reduced here. OrderQtyCS is passed
                            // through as read.
                            if (xOrderQty > 0) {
                                Integer xOrderQty_Amount = 1;
                                xOrderQty = xOrderQty - 1;
                                Log.i("BB", "SuperSKU : " + xSuperSKU + "  OrderQty : " + xOrderQty);
                                Log.i("BB", "Loop_ComboSet_byQuantity>Update_Temp_SuperSKU>begin");
                                result = ComboSet.Update_Temp_SuperSKU(Ctx
                                        , xGroupCode_o
                                        , xSuperSKU
                                        , xOrderQty
                                        , xOrderQtyCS
                                        , xRounds
                                );
                                Log.i("BB", "Loop_ComboSet_byQuantity>Update_Temp_SuperSKU>end");
                                Log.i("BB", "Loop_ComboSet_byQuantity>Update_Temp_ComboSet>begin");
                                result = ComboSet.Update_Temp_ComboSet(Ctx
                                        , Order.OrderNo
                                        , xSuperSKU
                                        , xOrderQty_Amount
                                        , xDefaultUnit
                                );
                                Log.i("BB", "Loop_ComboSet_byQuantity>Update_Temp_ComboSet>end");
                                xCountSKU = xCountSKU + 1;
                                xCountQty = xCountQty + xOrderQty_Amount;
                                Log.i("BB", "CountSKU : " + xCountSKU + " CountQty : " + xCountQty);
                            }

                            Log.i("BB","BreakByQty : "+ComboSet.Detail.BreakByQty+"  CountQty : "+xCountQty);
                            if (xCountSKU == xMinimumOrder) {
                                Round = xCountQty >= ComboSet.Detail.BreakByQty ? 1 : 0;
                                break;
                            }
                            if (xCountQty >= ComboSet.Detail.BreakByQty) {
                                Round = 1;
                                break;
                            }
                        }
                    }
                }

                // Second exit check. It also ends the loop when no row was found but the carried
                // quantity already meets BreakByQty.
                if (ComboSet.Detail.BreakByQty <= xCountQty) {
                    break;
                }
            }

            // A round that closed on MinimumOrder without enough quantity is retried with the
            // accumulated counts. The recursion returns only when some nested call sets Round to 1
            // or fails.
            if (Round==0) {
                Log.i("BB", "Loop_ComboSet_byQuantity>(Round == 0)");
                Round = Loop_ComboSet_byQuantity(Ctx
                        ,xGroupCode
                        ,xDefaultUnit
                        ,xMinimumOrder
                        ,xCountSKU
                        ,xCountQty
                );
            }


        } catch (Exception ex) {
            // Any exception is shown to the user and logged. Round keeps whatever value it held
            // when the exception occurred, which is 0 unless a break had already set it.
            Function.Msg(Ctx, "ERROR", "ComboSetLogic.Loop_ComboSet_by_Quantity : " + ex.toString());
            Log.e("ERROR", "ComboSetLogic.Loop_ComboSet_by_Quantity : " + ex.toString());
            ex.printStackTrace();
        }

        Log.i("BB","Loop_ComboSet_byQuantity>return Round:"+Round);
        return Round;
    }
}
