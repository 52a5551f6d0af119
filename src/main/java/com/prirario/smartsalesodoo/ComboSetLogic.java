package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class ComboSetLogic {
    private static Boolean result;

    /**
     * Rebuilds the combo-set temp tables for the current order and applies the
     * combo sets of the current customer. Always returns 0.
     */
    public static double Promotion_ComboSet(Context context) {
        // rVal is never changed from 0.0, so the return value carries no discount amount.
        Double rVal = 0.0;
        Boolean rResult = false;

        Integer Round_ComboSet = 0;
        Boolean Pass_MinimumQty = false;
        Integer Count_MinimumSKU = 0;
        Integer QtyPerSet = 0;
        // Pass_MultipleGroup starts true and is not reset per header. A multi-group header whose
        // Select_Group returns no rows keeps the previous header's value.
        Boolean Pass_MultipleGroup = true;
        try {

            Log.i("BB", "Clear Temp ComboSet");
            // All temp tables and earlier combo-set discounts for this order are cleared before
            // rebuilding. Running it again therefore does not stack discounts.
            ComboSet.Delete_Temp_ComboSet_List(context);
            ComboSet.Delete_Temp_ComboSet(context);
            // The "CBS" rows of type "3" for this order are deleted so earlier combo-set discount
            // lines do not remain.
            ComboSet.Delete_Transac_Detail_Discount(context,"CBS", Order.OrderNo, "3");
            ComboSet.Update_OrderDetail_ComboSet_Discount(context, Order.OrderNo); // ClearDiscount
            ComboSet.Update_OrderHeader_ComboSet_Discount(context, Order.OrderNo); // ClearDiscount

            Log.i("BB", "Create Temp ComboSet");
            // The temp tables are built from the current order after the clearing step. The header
            // loop reads them and needs them in place first.
            Create_Temp_ComboSet_List(context, Order.OrderNo);
            Create_Temp_ComboSet(context, Order.OrderNo);

            // The super-SKU tables are emptied once here. Each path also clears Temp_SuperSKU
            // again before its own build.
            ComboSet.Delete_Temp_SuperSKU(context);
            ComboSet.Delete_Temp_SuperSKU_Group(context);

            Log.i("BB", "Comboset -> Select_Header");
            // Only the combo sets named by Customer.UseComboSet are read. An empty cursor skips
            // all pricing but leaves the cleared state.
            Cursor ds_Header = ComboSet.Select_Header_by_CSetNo(context, Customer.UseComboSet);

            if (ds_Header.getCount() > 0) {
                if (ds_Header.moveToFirst()) {
                    do {
                        String CSetNo = ds_Header.getString(ds_Header.getColumnIndex("CSetNo"));
                        Short MultiGroup = ds_Header.getShort(ds_Header.getColumnIndex("MultiGroup"));
                        Integer MaximumSet = ds_Header.getInt(ds_Header.getColumnIndex("MaximumSet"));

                        Log.i("BB", "CSetNo -> " + CSetNo);
                        Log.i("BB", "MultiGroup -> " + MultiGroup);
                        Log.i("BB", "MaximumSet -> " + MaximumSet);

                        if (MultiGroup == 1) {
                            // An exception inside one header is shown and logged, and the next
                            // header is still processed. Results already written for earlier
                            // headers stay.
                            try {
                                Boolean Pass_MinimumQuantity;
                                //**********************************************
                                //**** หลายGroup MultiGroup = 1   ********
                                //**********************************************
                                Cursor ds_Group = ComboSet.Select_Group(context, CSetNo);
                                if (ds_Group.getCount() > 0) {
                                    if (ds_Group.moveToFirst()) {
                                        do {
                                                String GroupCode = ds_Group.getString(ds_Group.getColumnIndex("GroupCode"));
                                                Short BigUnit = ds_Group.getShort(ds_Group.getColumnIndex("BigUnit"));
                                                Integer MinimumSKU = ds_Group.getInt(ds_Group.getColumnIndex("MinimumSKU"));
                                                Log.i("BB", "GroupCode : " + GroupCode);
                                                Pass_MinimumQuantity = false;
                                                Count_MinimumSKU = 0;
                                                Cursor ds_Detail_Temp_ComboSet_Group = ComboSet.Select_Detail_Temp_ComboSet_Group(context, CSetNo, Order.OrderNo, GroupCode);
                                                // A group with no detail rows leaves
                                                // Pass_MinimumQuantity false, so that group fails
                                                // the multi-group check.
                                                if (ds_Detail_Temp_ComboSet_Group.getCount() > 0) {
                                                    if (ds_Detail_Temp_ComboSet_Group.moveToFirst()) {
                                                        do {
                                                            String GroupCodeComboSet = ds_Detail_Temp_ComboSet_Group.getString(ds_Detail_Temp_ComboSet_Group.getColumnIndex("GroupCode"));
                                                            Short DefaultUnit = ds_Detail_Temp_ComboSet_Group.getShort(ds_Detail_Temp_ComboSet_Group.getColumnIndex("BigUnit"));
                                                            Integer MinimumOrder = ds_Detail_Temp_ComboSet_Group.getInt(ds_Detail_Temp_ComboSet_Group.getColumnIndex("MinimumOrder"));
                                                            // QtyPerSet is overwritten on every detail row, so
                                                            // after the loops it holds the last row read. In the
                                                            // multi-group path it is only logged.
                                                            QtyPerSet = ds_Detail_Temp_ComboSet_Group.getInt(ds_Detail_Temp_ComboSet_Group.getColumnIndex("QtyPerSet"));
                                                            Integer OrderQty = ds_Detail_Temp_ComboSet_Group.getInt(ds_Detail_Temp_ComboSet_Group.getColumnIndex("OrderQty"));
                                                            Integer OrderQtyCS = ds_Detail_Temp_ComboSet_Group.getInt(ds_Detail_Temp_ComboSet_Group.getColumnIndex("OrderQtyCS"));
                                                            // When BigUnit is 1 the check uses the big-unit
                                                            // quantity OrderQtyCS. Otherwise it uses OrderQty in
                                                            // pieces.
                                                            if (DefaultUnit == 1) {
                                                                if (OrderQtyCS >= MinimumOrder) {
                                                                    Pass_MinimumQuantity = true;
                                                                    Count_MinimumSKU = Count_MinimumSKU + 1;
                                                                } else {
                                                                    Pass_MinimumQuantity = false;
                                                                    // One SKU below MinimumOrder ends the scan for this
                                                                    // group, so rows after it are not counted toward
                                                                    // Count_MinimumSKU.
                                                                    break;
                                                                }
                                                            } else {
                                                                if (OrderQty >= MinimumOrder) {
                                                                    Pass_MinimumQuantity = true;
                                                                    Count_MinimumSKU = Count_MinimumSKU + 1;
                                                                } else {
                                                                    Pass_MinimumQuantity = false;
                                                                    break;
                                                                }
                                                            }
                                                        } while (ds_Detail_Temp_ComboSet_Group.moveToNext());
                                                    }
                                                }

                                                // A group passes only when its last detail row met
                                                // MinimumOrder and at least MinimumSKU rows met it.
                                                // One failing group stops the group loop and leaves
                                                // Pass_MultipleGroup false for the whole combo set.
                                                if (Pass_MinimumQuantity && Count_MinimumSKU >= MinimumSKU) {
                                                    Pass_MultipleGroup = true;
                                                } else {
                                                    Pass_MultipleGroup = false;
                                                    break;
                                                }
                                        } while (ds_Group.moveToNext());
                                    }
                                }

                                Log.i("BB", "Pass_MultipleGroup : " + Pass_MultipleGroup);

                                if (Pass_MultipleGroup) {
                                    //--------------------------ลบ SuperSKU
                                    ComboSet.Delete_Temp_SuperSKU(context);
                                    //--------------------------Add SuperSKU
                                    Create_Temp_SuperSKU_Mutiple(context,Order.OrderNo, CSetNo);

                                    // Get_ComboSetDetail fills ComboSet.Detail, and BreakByQty and
                                    // DiscBaht are read from it afterwards. It must run before the
                                    // round loop.
                                    ComboSet.Get_ComboSetDetail(context, CSetNo);

                                    Round_ComboSet = 0;
                                    Boolean Pass_SKU = true;
                                    if (MaximumSet == 0) {
                                        MaximumSet = ComboSet.get_MAX_OrderQty_Temp_SuperSKU(context);
                                    }
                                    Log.i("BB", "MaximumSet : " + MaximumSet);
                                    Log.i("BB", "QtyPerSet : " + QtyPerSet);
                                    Log.i("BB", "BreakByQty : " + ComboSet.Detail.BreakByQty);
                                    // When MaximumSet is 0 it is replaced by
                                    // get_MAX_OrderQty_Temp_SuperSKU, so a zero MaximumSet on the
                                    // header means the largest order quantity in the super-SKU
                                    // temp table caps the number of rounds. The replacement is
                                    // kept in MaximumSet for the rest of this header.
                                    for (int i = 1; i <= MaximumSet; i++) {
                                        Log.i("BB", "Round : " + i);
                                        Integer SUMOrderQty = ComboSet.get_SUM_OrderQty_Temp_SuperSKU(context);
                                        Log.i("BB", "SUMOrderQty : " + SUMOrderQty);
                                        // Rounds stop once the quantity left across all super-SKU
                                        // rows falls below BreakByQty. Each completed round has
                                        // already subtracted its per-set quantities from the temp
                                        // table.
                                        if (SUMOrderQty < ComboSet.Detail.BreakByQty) {
                                            break;
                                        }
                                        Cursor ds_GroupSuperSKU = ComboSet.Select_Temp_SuperSKU(context);
                                        if (ds_GroupSuperSKU.getCount() > 0) {
                                            if (ds_GroupSuperSKU.moveToFirst()) {
                                                do {
                                                    Short DefaultUnit = 0;
                                                    Integer OrderQtyCS = 0;
                                                    Integer OrderQty = 0;
                                                    Integer QtyPerSet_ComboSetSaveByIndex = 0;
                                                    String GroupCode = ds_GroupSuperSKU.getString(ds_GroupSuperSKU.getColumnIndex("GroupCode"));
                                                    OrderQty = ds_GroupSuperSKU.getInt(ds_GroupSuperSKU.getColumnIndex("OrderQty"));
                                                    OrderQtyCS = ds_GroupSuperSKU.getInt(ds_GroupSuperSKU.getColumnIndex("OrderQtyCS"));
                                                    DefaultUnit = ds_GroupSuperSKU.getShort(ds_GroupSuperSKU.getColumnIndex("BigUnit"));
                                                    QtyPerSet_ComboSetSaveByIndex = ds_GroupSuperSKU.getInt(ds_GroupSuperSKU.getColumnIndex("QtyPerSet"));
                                                    if (DefaultUnit == 1) {
                                                        if (OrderQtyCS >= QtyPerSet_ComboSetSaveByIndex) {
                                                            // A QtyPerSet of 0 is consumed as 1 per round, so
                                                            // the round loop still moves toward its end. The
                                                            // earlier >= check passes for any quantity when
                                                            // QtyPerSet is 0. For example, OrderQtyCS 3 with
                                                            // QtyPerSet 0 leaves 2 after the round.
                                                            if (QtyPerSet_ComboSetSaveByIndex == 0) {
                                                                QtyPerSet_ComboSetSaveByIndex = 1;
                                                            }
                                                            OrderQtyCS = OrderQtyCS - QtyPerSet_ComboSetSaveByIndex;
                                                            Log.i("BB", "QtyPerSet : " + QtyPerSet);
                                                            Log.i("BB", "GroupCode : " + GroupCode + "  OrderQty : " + OrderQtyCS);
                                                            // The temp super-SKU row is written with the reduced
                                                            // quantity, so the next round's SUM and per-row
                                                            // checks see what is left. OrderQty is passed
                                                            // through unchanged here.
                                                            result = ComboSet.Update_Temp_SuperSKU(context, GroupCode, OrderQty, OrderQtyCS);
                                                            result = Update_Temp_ComboSet_Multi_Group(context, Order.OrderNo, GroupCode, QtyPerSet_ComboSetSaveByIndex, DefaultUnit);
                                                        } else {
                                                            // Pass_SKU is never reset inside the round loop.
                                                            // Once one row cannot cover its QtyPerSet, this
                                                            // round is not counted and the loop ends. Rows
                                                            // already reduced in that failing round stay
                                                            // reduced.
                                                            Pass_SKU = false;
                                                            break;
                                                        }
                                                    } else {
                                                        if (OrderQty >= QtyPerSet_ComboSetSaveByIndex) {
                                                            if (QtyPerSet_ComboSetSaveByIndex == 0) {
                                                                QtyPerSet_ComboSetSaveByIndex = 1;
                                                            }
                                                            OrderQty = OrderQty - QtyPerSet_ComboSetSaveByIndex;
                                                            Log.i("BB", "QtyPerSet : " + QtyPerSet);
                                                            Log.i("BB", "GroupCode : " + GroupCode + "  OrderQty : " + OrderQty);
                                                            // In pieces mode only OrderQty is reduced, and
                                                            // OrderQtyCS is written back as read.
                                                            result = ComboSet.Update_Temp_SuperSKU(context, GroupCode, OrderQty, OrderQtyCS);
                                                            result = Update_Temp_ComboSet_Multi_Group(context, Order.OrderNo, GroupCode, QtyPerSet_ComboSetSaveByIndex, DefaultUnit);
                                                        } else {
                                                            Pass_SKU = false;
                                                            break;
                                                        }
                                                    }
                                                } while (ds_GroupSuperSKU.moveToNext());
                                            }
                                        }

                                        // Round_ComboSet counts only rounds where every super-SKU
                                        // row could give its QtyPerSet. For example, rows holding
                                        // 5 and 3 with QtyPerSet 2 each give one round, and the
                                        // second row then fails.
                                        if(Pass_SKU)  {
                                            Round_ComboSet = Round_ComboSet  + 1;
                                        } else {
                                            break;
                                        }
                                    }

                                    // The discount or free goods are applied once, with the round
                                    // count as the multiplier. The order detail is stamped with
                                    // CSetNo only when at least one round was counted.
                                    if (Round_ComboSet > 0) {
                                        //============================================= คำนวณ : ส่วนลด(บ่าท)
                                        if (ComboSet.Detail.DiscBaht > 0) {
                                            // CSetNo is passed twice because multi-group sets have
                                            // no single group code to go in the last argument.
                                            result = Promotion_ComboSet_Discount(context, Round_ComboSet,
                                                    ComboSet.Detail.DiscBaht, Order.OrderNo, CSetNo , CSetNo);
                                        } else {
                                            // A unit of 0 is passed for free goods in multi-group
                                            // mode, so it never uses a group's BigUnit.
                                            Short xDefalutUnit = 0;
                                            result = Promotion_ComboSet_Free(context, Round_ComboSet, xDefalutUnit);
                                        }
                                        //============================================= Stamp : Use CSetNo
                                        result = OrderDetail_Stamp_Use_ComboSet(context, CSetNo, Order.OrderNo);
                                    }
                                }
                            } catch(Exception ex) {
                                Function.Msg(context, "ERROR", "ERROR IN CODE(MultiGroup)(ComboSetLogic): " + ex.toString());
                                Log.e("ERROR", "MultiGroup(ComboSetLogic): " + ex.toString());
                                ex.printStackTrace();
                            }
                        } else {
                            //**********************************************
                            //==== Single Group MultiGroup = 0       ======
                            //**********************************************
                            Log.i("BB", "MultiGroup : " + MultiGroup);
                            Log.i("BB", "MaximumSet : " + MaximumSet);
                            try {
                                Cursor ds_Group = ComboSet.Select_Group(context, CSetNo);
                                if (ds_Group.getCount() > 0) {
                                    if (ds_Group.moveToFirst()) {

                                        do {
                                                String GroupCode = ds_Group.getString(ds_Group.getColumnIndex("GroupCode"));
                                                Short BigUnit = ds_Group.getShort(ds_Group.getColumnIndex("BigUnit"));
                                                QtyPerSet = ds_Group.getInt(ds_Group.getColumnIndex("QtyPerSet"));
                                                Integer MinimumSKU = ds_Group.getInt(ds_Group.getColumnIndex("MinimumSKU"));
                                                Log.i("BB", "GroupCode : " + GroupCode + "  DefaultUnit : " + BigUnit);
                                                Log.i("BB", "MinimumSKU : " + MinimumSKU);


                                                //****************************************************
                                                //============================================= Loop Round
                                                //****************************************************

                                                //Create Temp
                                                ComboSet.Delete_Temp_SuperSKU(context);
                                                Log.i("byDD", "Create_Temp_SuperSKU>>Begining");
                                                Create_Temp_SuperSKU(context, Order.OrderNo, CSetNo);
                                                Log.i("byDD", "Create_Temp_SuperSKU>>Ending");

                                                ComboSet.Get_ComboSetDetail(context, CSetNo);

                                                Round_ComboSet = 0;
                                                // counted in pieces unless the group's default unit is the big unit
                                                if (BigUnit != 1) {
                                                    // MaximumSet is a local for the header, so once a
                                                    // group fills it here, later groups of the same
                                                    // header reuse that value instead of their own
                                                    // maximum.
                                                    if (MaximumSet == 0) {
                                                        MaximumSet = ComboSet.get_MAX_OrderQty_Temp_SuperSKU(context, GroupCode);
                                                    }
                                                    Log.i("BB", "MaximumSet : " + MaximumSet);
                                                    Log.i("BB", "QtyPerSet : " + QtyPerSet);
                                                    Log.i("BB", "BreakByQty : " + ComboSet.Detail.BreakByQty);

                                                    //Select Temp
                                                    for (int i = 1; i <= MaximumSet; i++) {
                                                        Log.i("BB", "Round : " + i);
                                                        Integer SUMOrderQty = ComboSet.get_SUM_OrderQty_Temp_SuperSKU(context, GroupCode);
                                                        Log.i("BB", "SUMOrderQty : " + SUMOrderQty);
                                                        // Each pass checks BreakByQty, then the minimum SKU
                                                        // count, then the minimum quantity. The first
                                                        // failure ends the rounds for this group.
                                                        if (SUMOrderQty >= ComboSet.Detail.BreakByQty) {
                                                            // ========= Verify_Minimum_SKU
                                                            Boolean Result = Verify_Minimum_SKU(context, CSetNo, BigUnit, MinimumSKU);
                                                            if (Result) {
                                                                // ========= Verify_Minimum_Quantity
                                                                Result = Verify_Minimum_Quantity(context, CSetNo, BigUnit);
                                                                if (Result) {
                                                                    // ============ Loop_ComboSet
                                                                    Round_ComboSet = Round_ComboSet + Loop_ComboSet(context, GroupCode, MinimumSKU, BigUnit);
                                                                } else {
                                                                    break;
                                                                }
                                                            } else {
                                                                break;
                                                            }
                                                        } else {
                                                            break;
                                                        }
                                                    }//for
                                                } else {
                                                    if (MaximumSet == 0) {
                                                        MaximumSet = ComboSet.get_MAX_OrderQtyCS_Temp_SuperSKU(context, GroupCode);
                                                    }
                                                    Log.i("BB", "MaximumSet : " + MaximumSet);
                                                    Log.i("BB", "QtyPerSet : " + QtyPerSet);
                                                    Log.i("BB", "BreakByQty : " + ComboSet.Detail.BreakByQty);

                                                    for (int i = 1; i <= MaximumSet; i++) {
                                                        Log.i("BB", "Round : " + i);
                                                        Integer SUMOrderQtyCS = ComboSet.get_SUM_OrderQtyCS_Temp_SuperSKU(context, GroupCode);
                                                        Log.i("BB", "SUMOrderQtyCS : " + SUMOrderQtyCS);
                                                        if (SUMOrderQtyCS >= ComboSet.Detail.BreakByQty) {
                                                            // ========= Verify_Minimum_SKU
                                                            Boolean Result = Verify_Minimum_SKU(context, CSetNo, BigUnit, MinimumSKU);
                                                            if (Result) {
                                                                Log.i("byDD", "Verify_Minimum_SKU : ok>>" + Result);
                                                                // ========= Verify_Minimum_Quantity
                                                                Result = Verify_Minimum_Quantity(context, CSetNo, BigUnit);
                                                                if (Result) {
                                                                    Log.i("byDD", "Verify_Minimum_Quantity : ok>>" + Result);
                                                                    // ============ Loop_ComboSet
                                                                    Round_ComboSet = Round_ComboSet + Loop_ComboSet(context, GroupCode, MinimumSKU, BigUnit);
                                                                } else {
                                                                    break;
                                                                }
                                                            } else {
                                                                break;
                                                            }
                                                        } else {
                                                            Log.i("byDD", "break>>" + SUMOrderQtyCS + " < " + ComboSet.Detail.BreakByQty);
                                                            break;
                                                        }
                                                    }//for
                                                }

                                                // In single-group mode each group is priced and
                                                // stamped on its own, so one combo set can apply
                                                // several times, once per qualifying group.
                                                if (Round_ComboSet > 0) {
                                                    //============================================= คำนวณ : ส่วนลด(บ่าท)
                                                    if (ComboSet.Detail.DiscBaht > 0) {
                                                        result = Promotion_ComboSet_Discount(context, Round_ComboSet,
                                                                ComboSet.Detail.DiscBaht, Order.OrderNo, CSetNo, GroupCode);
                                                    } else {
                                                        // Free goods here use the group's BigUnit to choose
                                                        // the unit.
                                                        result = Promotion_ComboSet_Free(context, Round_ComboSet, BigUnit);
                                                    }
                                                    //============================================= Stamp : Use CSetNo
                                                    result = OrderDetail_Stamp_Use_ComboSet(context, CSetNo, Order.OrderNo);
                                                }

                                        } while (ds_Group.moveToNext()); //**** SingleGroup ****
                                    }
                                } //**** SingleGroup ****
                            } catch(Exception ex) {
                                Function.Msg(context, "ERROR", "ERROR IN CODE(Single)(ComboSetLogic): " + ex.toString());
                                Log.e("ERROR", "Single(ComboSetLogic): " + ex.toString());
                                ex.printStackTrace();
                            }
                        } //**** SingleGroup ****
                    } while (ds_Header.moveToNext());
                }
            }

        } catch(Exception ex) {
            Function.Msg(context, "ERROR", "ComboSetLogic.Promotion_ComboSet : " + ex.toString());
            Log.e("ERROR", "ComboSetLogic.Promotion_ComboSet : " + ex.toString());
            ex.printStackTrace();
            // On an outer failure result is set false. The method still returns 0 like the normal
            // path, so callers cannot tell the two apart by the return value.
            result = false;
            rVal = 0.0;
        }
        return rVal;
    }

}
