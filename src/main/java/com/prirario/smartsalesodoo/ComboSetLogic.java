/*
 * Applies combo-set promotions to the order in Order.OrderNo. Promotion_ComboSet first clears
 * earlier combo results and copies the order detail into temp tables. Then, for each header row
 * returned for Customer.UseComboSet, it counts how many full sets the ordered quantities cover.
 * Headers with MultiGroup 1 need every group to pass before sets are taken from all groups
 * together; other headers are counted group by group through Verify_Minimum_SKU,
 * Verify_Minimum_Quantity and the Loop_ComboSet helpers. A positive count leads to
 * Promotion_ComboSet_Discount, which writes CBS detail-discount rows, or to
 * Promotion_ComboSet_Free and Promotion_ComboSet_FreeGroup, which save free lines, and then to
 * OrderDetail_Stamp_Use_ComboSet. Steps share temp tables and static state (Order,
 * ComboSet.Detail, Products, StockOnVan and the result flag), while
 * ComboSet_Discount_Update_Detail_Header is a separate pass over saved combo discounts.
 */
package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class ComboSetLogic {
    /**
     * Shared status flag. Most methods here assign the outcome of their last save or update to it,
     * and the Boolean methods return it. So a method whose cursor is empty returns whatever an
     * earlier call left, or null before the first assignment anywhere. Promotion_ComboSet sets it
     * on every promotion step but returns rVal instead.
     */
    private static Boolean result;

    /**
     * Rebuilds the combo-set temp tables for the current order and applies the
     * combo sets of the current customer. Always returns 0.
     */
    public static double Promotion_ComboSet(Context context) {
        Double rVal = 0.0;
        Boolean rResult = false;

        // These locals live across all headers. Round_ComboSet is reset before each counting loop,
        // and QtyPerSet keeps the last value read from a group or detail row. Pass_MultipleGroup
        // starts true and is rewritten only inside the multi-group group loop, so a multi-group
        // header whose group cursor is empty keeps the value the previous multi-group header left.
        Integer Round_ComboSet = 0;
        Boolean Pass_MinimumQty = false;
        Integer Count_MinimumSKU = 0;
        Integer QtyPerSet = 0;
        Boolean Pass_MultipleGroup = true;
        try {

            // The clearing calls run before anything is rebuilt, so temp rows and CBS discount
            // rows from an earlier run of this method for the same order are not counted again on
            // top of the new ones.
            Log.i("BB", "Clear Temp ComboSet");
            ComboSet.Delete_Temp_ComboSet_List(context);
            ComboSet.Delete_Temp_ComboSet(context);
            // The type CBS and document type "3" are the values Promotion_ComboSet_Discount writes
            // into Order.Detail_Discount, so this call addresses the rows a previous run saved for
            // Order.OrderNo.
            ComboSet.Delete_Transac_Detail_Discount(context,"CBS", Order.OrderNo, "3");
            ComboSet.Update_OrderDetail_ComboSet_Discount(context, Order.OrderNo); // ClearDiscount
            ComboSet.Update_OrderHeader_ComboSet_Discount(context, Order.OrderNo); // ClearDiscount

            Log.i("BB", "Create Temp ComboSet");
            // Create_Temp_ComboSet_List must run before Create_Temp_ComboSet, because the second
            // reads its per super SKU quantities back through Get_OrderQty_Temp_ComboSet_List and
            // Get_OrderQtyCS_Temp_ComboSet_List rather than from its own cursor.
            Create_Temp_ComboSet_List(context, Order.OrderNo);
            Create_Temp_ComboSet(context, Order.OrderNo);

            // The super-SKU temp and its group temp are emptied once here, and again before each
            // set or group is rebuilt below, so rows of one header do not feed the next.
            ComboSet.Delete_Temp_SuperSKU(context);
            ComboSet.Delete_Temp_SuperSKU_Group(context);

            Log.i("BB", "Comboset -> Select_Header");
            // Each header row gives CSetNo, MultiGroup and MaximumSet. MultiGroup 1 takes the
            // multi-group path below, and any other value takes the single-group path.
            Cursor ds_Header = ComboSet.Select_Header_by_CSetNo(context, Customer.UseComboSet);

            // The count test and moveToFirst together guard the do-while, which reads the current
            // row before its first moveToNext and would otherwise read from a cursor with no row.
            if (ds_Header.getCount() > 0) {
                if (ds_Header.moveToFirst()) {
                    do {
                        String CSetNo = ds_Header.getString(ds_Header.getColumnIndex("CSetNo"));
                        Short MultiGroup = ds_Header.getShort(ds_Header.getColumnIndex("MultiGroup"));
                        // MaximumSet caps the round loops below. A value of 0 is replaced with a
                        // maximum read from the super-SKU temp, so the cap then follows the
                        // ordered data.
                        Integer MaximumSet = ds_Header.getInt(ds_Header.getColumnIndex("MaximumSet"));

                        Log.i("BB", "CSetNo -> " + CSetNo);
                        Log.i("BB", "MultiGroup -> " + MultiGroup);
                        Log.i("BB", "MaximumSet -> " + MaximumSet);

                        // Multi-group path. Every group of the set must pass its quantity and SKU
                        // checks before any set is counted, and the first failing group ends the
                        // group scan with Pass_MultipleGroup false.
                        if (MultiGroup == 1) {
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
                                                // Both are reset for each group, so one group's SKU
                                                // count or pass state never carries into the next
                                                // group's decision.
                                                Pass_MinimumQuantity = false;
                                                Count_MinimumSKU = 0;
                                                // Rows of this cursor are the detail entries of the
                                                // group for this order, each with its own
                                                // MinimumOrder, QtyPerSet and both quantity columns.
                                                Cursor ds_Detail_Temp_ComboSet_Group = ComboSet.Select_Detail_Temp_ComboSet_Group(context, CSetNo, Order.OrderNo, GroupCode);
                                                if (ds_Detail_Temp_ComboSet_Group.getCount() > 0) {
                                                    if (ds_Detail_Temp_ComboSet_Group.moveToFirst()) {
                                                        do {
                                                            String GroupCodeComboSet = ds_Detail_Temp_ComboSet_Group.getString(ds_Detail_Temp_ComboSet_Group.getColumnIndex("GroupCode"));
                                                            // The unit flag comes from each detail row, not from
                                                            // the group row read above, so rows of one group may
                                                            // be tested on different quantity columns.
                                                            Short DefaultUnit = ds_Detail_Temp_ComboSet_Group.getShort(ds_Detail_Temp_ComboSet_Group.getColumnIndex("BigUnit"));
                                                            Integer MinimumOrder = ds_Detail_Temp_ComboSet_Group.getInt(ds_Detail_Temp_ComboSet_Group.getColumnIndex("MinimumOrder"));
                                                            QtyPerSet = ds_Detail_Temp_ComboSet_Group.getInt(ds_Detail_Temp_ComboSet_Group.getColumnIndex("QtyPerSet"));
                                                            Integer OrderQty = ds_Detail_Temp_ComboSet_Group.getInt(ds_Detail_Temp_ComboSet_Group.getColumnIndex("OrderQty"));
                                                            Integer OrderQtyCS = ds_Detail_Temp_ComboSet_Group.getInt(ds_Detail_Temp_ComboSet_Group.getColumnIndex("OrderQtyCS"));
                                                            // With flag 1 the OrderQtyCS column is compared with
                                                            // MinimumOrder, otherwise OrderQty. A single row
                                                            // below its minimum sets the pass flag false and
                                                            // ends the row scan at once.
                                                            if (DefaultUnit == 1) {
                                                                if (OrderQtyCS >= MinimumOrder) {
                                                                    Pass_MinimumQuantity = true;
                                                                    Count_MinimumSKU = Count_MinimumSKU + 1;
                                                                } else {
                                                                    Pass_MinimumQuantity = false;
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

                                                // A group passes only when its last checked row met
                                                // MinimumOrder and at least MinimumSKU rows met it.
                                                // Example: two rows with OrderQty 5 and 3,
                                                // MinimumOrder 2 and MinimumSKU 2 give a count of 2
                                                // and pass. If the second row had 1, the scan would
                                                // stop there and the group fails. An empty row
                                                // cursor leaves the pass flag false, so that group
                                                // fails too.
                                                if (Pass_MinimumQuantity && Count_MinimumSKU >= MinimumSKU) {
                                                    Pass_MultipleGroup = true;
                                                } else {
                                                    Pass_MultipleGroup = false;
                                                    // Leaving the group loop here means later groups of
                                                    // the set are not checked once one group fails.
                                                    break;
                                                }
                                        } while (ds_Group.moveToNext());
                                    }
                                }

                                Log.i("BB", "Pass_MultipleGroup : " + Pass_MultipleGroup);

                                // Only a passing set rebuilds the super-SKU temp and counts
                                // rounds. A failing set goes straight to the next header, leaving
                                // nothing applied for it.
                                if (Pass_MultipleGroup) {
                                    //--------------------------ลบ SuperSKU
                                    ComboSet.Delete_Temp_SuperSKU(context);
                                    //--------------------------Add SuperSKU
                                    Create_Temp_SuperSKU_Mutiple(context,Order.OrderNo, CSetNo);

                                    // ComboSet.Detail is read only after this call for CSetNo. The
                                    // round loop reads BreakByQty from it, and the discount, free
                                    // and stamp steps read DiscBaht, the free codes, StepNo and
                                    // CSetNo, so the call must stay before them.
                                    ComboSet.Get_ComboSetDetail(context, CSetNo);

                                    // Round_ComboSet restarts at 0 for the set. Pass_SKU turns
                                    // false when any row cannot supply its QtyPerSet, which then
                                    // ends the counting.
                                    Round_ComboSet = 0;
                                    Boolean Pass_SKU = true;
                                    // Here the maximum is taken over the whole super-SKU temp with
                                    // no group argument, unlike the single-group path, which
                                    // passes the group code.
                                    if (MaximumSet == 0) {
                                        MaximumSet = ComboSet.get_MAX_OrderQty_Temp_SuperSKU(context);
                                    }
                                    Log.i("BB", "MaximumSet : " + MaximumSet);
                                    Log.i("BB", "QtyPerSet : " + QtyPerSet);
                                    Log.i("BB", "BreakByQty : " + ComboSet.Detail.BreakByQty);
                                    // Each round tries to take one full set. It stops when the
                                    // summed quantity left is below BreakByQty, or when a row
                                    // cannot supply its QtyPerSet.
                                    for (int i = 1; i <= MaximumSet; i++) {
                                        Log.i("BB", "Round : " + i);
                                        Integer SUMOrderQty = ComboSet.get_SUM_OrderQty_Temp_SuperSKU(context);
                                        Log.i("BB", "SUMOrderQty : " + SUMOrderQty);
                                        // The sum is read again at the start of every round, after
                                        // the previous round's updates. Example: if a set takes 4
                                        // and the sum starts at 10 with BreakByQty 4, rounds run
                                        // at 10 and 6 and stop when 2 remains.
                                        if (SUMOrderQty < ComboSet.Detail.BreakByQty) {
                                            break;
                                        }
                                        // Rows here were saved by Create_Temp_SuperSKU_Mutiple,
                                        // one per group row of the set, and are updated below by
                                        // GroupCode.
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
                                                    // QtyPerSet is read from each row, so every group of
                                                    // the set can take a different amount per set.
                                                    QtyPerSet_ComboSetSaveByIndex = ds_GroupSuperSKU.getInt(ds_GroupSuperSKU.getColumnIndex("QtyPerSet"));
                                                    // With flag 1 the set is taken from OrderQtyCS,
                                                    // otherwise from OrderQty. A QtyPerSet of 0 passes
                                                    // the >= test for any quantity and is then treated
                                                    // as 1, so a round still takes one unit. Example:
                                                    // OrderQtyCS 7 with QtyPerSet 3 leaves 4, and 4 is
                                                    // written back.
                                                    if (DefaultUnit == 1) {
                                                        if (OrderQtyCS >= QtyPerSet_ComboSetSaveByIndex) {
                                                            if (QtyPerSet_ComboSetSaveByIndex == 0) {
                                                                QtyPerSet_ComboSetSaveByIndex = 1;
                                                            }
                                                            OrderQtyCS = OrderQtyCS - QtyPerSet_ComboSetSaveByIndex;
                                                            Log.i("BB", "QtyPerSet : " + QtyPerSet);
                                                            Log.i("BB", "GroupCode : " + GroupCode + "  OrderQty : " + OrderQtyCS);
                                                            // The reduced balance goes to the super-SKU temp row
                                                            // of the group, and Update_Temp_ComboSet_Multi_Group
                                                            // then spreads the same adjusted QtyPerSet over the
                                                            // group's super SKUs in the temp combo.
                                                            result = ComboSet.Update_Temp_SuperSKU(context, GroupCode, OrderQty, OrderQtyCS);
                                                            result = Update_Temp_ComboSet_Multi_Group(context, Order.OrderNo, GroupCode, QtyPerSet_ComboSetSaveByIndex, DefaultUnit);
                                                        } else {
                                                            // One short row fails the whole round. Rows handled
                                                            // earlier in the same round have already been
                                                            // written with their reduced quantities.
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

                                        // A round counts only when every row supplied its share.
                                        // The first failed round ends the loop, so Round_ComboSet
                                        // is the number of full rounds from the start.
                                        if(Pass_SKU)  {
                                            Round_ComboSet = Round_ComboSet  + 1;
                                        } else {
                                            break;
                                        }
                                    }

                                    // With at least one round, a positive DiscBaht gives a baht
                                    // discount, and otherwise the set's free goods are written.
                                    // Both steps receive the round count.
                                    if (Round_ComboSet > 0) {
                                        //============================================= คำนวณ : ส่วนลด(บ่าท)
                                        if (ComboSet.Detail.DiscBaht > 0) {
                                            // In this path CSetNo is passed as the group code too,
                                            // so the discount rows carry CSetNo as their
                                            // DiscountCode.
                                            result = Promotion_ComboSet_Discount(context, Round_ComboSet,
                                                    ComboSet.Detail.DiscBaht, Order.OrderNo, CSetNo , CSetNo);
                                        } else {
                                            Short xDefalutUnit = 0;
                                            // Unit flag 0 sends a free group down the branch that
                                            // looks a unit up by factor, so the free quantity is
                                            // not multiplied by a default unit factor.
                                            result = Promotion_ComboSet_Free(context, Round_ComboSet, xDefalutUnit);
                                        }
                                        //============================================= Stamp : Use CSetNo
                                        ComboSet.Delete_Temp_SuperSKU_Group(context);
                                        // The group temp is refilled from the set's multi list
                                        // after the promotion, and OrderDetail_Stamp_Use_ComboSet
                                        // then reads it to mark ordered items with CSetNo.
                                        Create_Temp_SuperSKU_Mutiple_Group(context, CSetNo);
                                        result = OrderDetail_Stamp_Use_ComboSet(context, CSetNo, Order.OrderNo);
                                    }
                                }
                            } catch(Exception ex) {
                                // An exception for one multi-group header is reported through
                                // Function.Msg and the log, and the header loop goes on with the
                                // next header.
                                Function.Msg(context, "ERROR", "ERROR IN CODE(MultiGroup)(ComboSetLogic): " + ex.toString());
                                Log.e("ERROR", "MultiGroup(ComboSetLogic): " + ex.toString());
                                ex.printStackTrace();
                            }
                        } else {
                            //**********************************************
                            //==== Single Group MultiGroup = 0       ======
                            //**********************************************
                            Log.i("BB", "MultiGroup : " + MultiGroup);
                            // Single-group path. Each group of the set is counted on its own, with
                            // its own rounds, promotion and stamping.
                            Log.i("BB", "MaximumSet : " + MaximumSet);
                            try {
                                // The group rows of the set are read again; each gives its code,
                                // unit flag, QtyPerSet and MinimumSKU.
                                Cursor ds_Group = ComboSet.Select_Group(context, CSetNo);
                                if (ds_Group.getCount() > 0) {
                                    if (ds_Group.moveToFirst()) {

                                        do {
                                                String GroupCode = ds_Group.getString(ds_Group.getColumnIndex("GroupCode"));
                                                Short BigUnit = ds_Group.getShort(ds_Group.getColumnIndex("BigUnit"));
                                                // QtyPerSet comes from the group row here, while the
                                                // multi-group path takes it from each super-SKU row.
                                                QtyPerSet = ds_Group.getInt(ds_Group.getColumnIndex("QtyPerSet"));
                                                // ds_Header still points at the current header,
                                                // because that cursor moves only in the outer loop.
                                                MaximumSet = ds_Header.getInt(ds_Header.getColumnIndex("MaximumSet"));
                                                Integer MinimumSKU = ds_Group.getInt(ds_Group.getColumnIndex("MinimumSKU"));
                                                Log.i("BB", "GroupCode : " + GroupCode + "  DefaultUnit : " + BigUnit);
                                                Log.i("BB", "MinimumSKU : " + MinimumSKU);


                                                //****************************************************
                                                //============================================= Loop Round
                                                //****************************************************

                                                //Create Temp
                                                ComboSet.Delete_Temp_SuperSKU(context);
                                                Log.i("byDD", "Create_Temp_SuperSKU>>Begining");
                                                // The super-SKU temp is rebuilt for the whole set
                                                // after the delete above. The counting calls below
                                                // pass GroupCode with every sum and maximum.
                                                Create_Temp_SuperSKU(context, Order.OrderNo, CSetNo);
                                                Log.i("byDD", "Create_Temp_SuperSKU>>Ending");

                                                // This is called again for each group, so
                                                // ComboSet.Detail matches this set whenever the
                                                // round loop, the promotion and the stamp read it.
                                                ComboSet.Get_ComboSetDetail(context, CSetNo);

                                                // Restarting at 0 for each group means each group
                                                // earns, and is paid, only its own rounds.
                                                Round_ComboSet = 0;
                                                // counted in pieces unless the group's default unit is the big unit
                                                if (BigUnit != 1) {
                                                    // MaximumSet is read again from the header for each
                                                    // group, so a zero header value is filled with this
                                                    // group's own maximum.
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
                                                        // A round needs the group's summed OrderQty at or
                                                        // above BreakByQty, then the SKU check and then the
                                                        // quantity check to pass. A failure at any step ends
                                                        // the loop. Loop_ComboSet adds 1 or 0, so a round
                                                        // that passes the checks but yields 0 adds nothing
                                                        // while the loop goes on toward MaximumSet.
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
                                                    // With flag 1 the cap, the sum and the break test
                                                    // use the OrderQtyCS variants of the same calls.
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

                                                // As in the multi-group path, the promotion runs
                                                // only after at least one round. Here GroupCode is
                                                // the discount code, and the group's BigUnit goes to
                                                // the free step.
                                                if (Round_ComboSet > 0) {
                                                    //============================================= คำนวณ : ส่วนลด(บ่าท)
                                                    if (ComboSet.Detail.DiscBaht > 0) {
                                                        result = Promotion_ComboSet_Discount(context, Round_ComboSet,
                                                                ComboSet.Detail.DiscBaht, Order.OrderNo, CSetNo, GroupCode);
                                                    } else {
                                                        result = Promotion_ComboSet_Free(context, Round_ComboSet, BigUnit);
                                                    }
                                                    //============================================= Stamp : Use CSetNo
                                                    ComboSet.Delete_Temp_SuperSKU_Group(context);
                                                    // The group temp is refilled from
                                                    // Select_GroupDetail_Item_List for this GroupCode
                                                    // after the delete, so the stamp step that follows
                                                    // works on this group's list.
                                                    Create_Temp_SuperSKU_Group(context, GroupCode);
                                                    result = OrderDetail_Stamp_Use_ComboSet(context, CSetNo, Order.OrderNo);
                                                }

                                        } while (ds_Group.moveToNext()); //**** SingleGroup ****
                                    }
                                } //**** SingleGroup ****
                            } catch(Exception ex) {
                                // An exception here leaves the rest of this header's groups
                                // unprocessed, but the header loop continues with the next header.
                                Function.Msg(context, "ERROR", "ERROR IN CODE(Single)(ComboSetLogic): " + ex.toString());
                                Log.e("ERROR", "Single(ComboSetLogic): " + ex.toString());
                                ex.printStackTrace();
                            }
                        } //**** SingleGroup ****
                    } while (ds_Header.moveToNext());
                }
            }

        } catch(Exception ex) {
            // Exceptions from the clearing and rebuild steps, or from reading the header cursor,
            // end the whole run here.
            Function.Msg(context, "ERROR", "ComboSetLogic.Promotion_ComboSet : " + ex.toString());
            Log.e("ERROR", "ComboSetLogic.Promotion_ComboSet : " + ex.toString());
            ex.printStackTrace();
            // The shared flag is set false so later readers of result see the failure; the caller
            // still gets 0.0.
            result = false;
            rVal = 0.0;
        }
        return rVal;
    }


    /**
     * Returns false without reading the context or any shared state.
     */
    public static Boolean ComboSet_Single(Context context) {
        Boolean Result = false;
        return Result;
    }

    /**
     * Returns false without reading the context or any shared state.
     */
    public static Boolean ComboSet_Multiple(Context context) {
        Boolean Result = false;
        return Result;
    }

    /**
     * Counts the set's temp combo rows whose ordered quantity reaches MinimumOrder, and passes
     * when that count is at least xMinimumSKU. Example: rows with OrderQty 4, 1 and 6 against
     * MinimumOrder 2 give a count of 2, so xMinimumSKU 2 passes and 3 fails.
     */
    public static Boolean Verify_Minimum_SKU(Context context, String xCSetNo, Short xDefaultUnit, Integer xMinimumSKU) {
        Boolean Pass_Minimum_SKU = false;
        Integer Count_Minimum_SKU = 0;
        Integer MinimumQty = 0, OrderQty = 0, OrderQtyCS = 0;
        String mSuperSKU = "";
        Cursor cData = null;

        try{
            cData = ComboSet.Select_Detail_Temp_ComboSet(context, xCSetNo, Order.OrderNo);
            // Fewer rows than xMinimumSKU can never reach the count, so the rows are not read.
            // With xMinimumSKU 0, an empty cursor goes to the else branch and passes, since 0 >=
            // 0.
            if (cData.getCount() < xMinimumSKU) {
                Pass_Minimum_SKU = false;
            } else {
                if (cData.moveToFirst()) {
                    do{
                        mSuperSKU = cData.getString(cData.getColumnIndex("PGISuperSKU"));
                        MinimumQty = cData.getInt(cData.getColumnIndex("MinimumOrder"));
                        OrderQty = cData.getInt(cData.getColumnIndex("OrderQty"));
                        OrderQtyCS = cData.getInt(cData.getColumnIndex("OrderQtyCS"));

                        // With flag 1 OrderQtyCS is compared, otherwise OrderQty. Rows under their
                        // minimum are skipped rather than failing the check, which is where this
                        // differs from Verify_Minimum_Quantity.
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
                if (Count_Minimum_SKU >= xMinimumSKU){
                    Pass_Minimum_SKU = true;
                } else {
                    Pass_Minimum_SKU = false;
                }
            }

        } catch (Exception ex) {
            // Any exception is reported through Function.Msg and the log and counts as a failed
            // check.
            Function.Msg(context, "ERROR", "ComboSetLogic.Verify_Minimum_SKU : " + ex.toString());
            Log.e("ERROR", "ComboSetLogic.Verify_Minimum_SKU : " + ex.toString());
            ex.printStackTrace();

            Pass_Minimum_SKU = false;
        }

        return Pass_Minimum_SKU;
    }

    /**
     * Passes only when every temp combo row of the set meets its MinimumOrder in the column chosen
     * by the unit flag. The first short row ends the scan with false. An empty cursor returns
     * false, so a set with no temp rows cannot pass.
     */
    public static Boolean Verify_Minimum_Quantity(Context context, String xCSetNo, Short xDefaultUnit) {
        Boolean Pass_Minimum_Quantity = false;
        int MinimumQty = 0, OrderQty = 0, OrderQtyCS = 0;
        String mSuperSKU = "";
        Cursor cData = null;

        try{
            // Same query and arguments as Verify_Minimum_SKU, so the two checks judge the same
            // rows one after the other.
            cData = ComboSet.Select_Detail_Temp_ComboSet(context, xCSetNo, Order.OrderNo);
            if (cData.getCount() > 0){
                if (cData.moveToFirst()) {
                    do{
                        mSuperSKU = cData.getString(cData.getColumnIndex("PGISuperSKU"));
                        MinimumQty = cData.getInt(cData.getColumnIndex("MinimumOrder"));
                        OrderQty = cData.getInt(cData.getColumnIndex("OrderQty"));
                        OrderQtyCS = cData.getInt(cData.getColumnIndex("OrderQtyCS"));

                        // Example with flag 1: rows with OrderQtyCS 3 and 2 against MinimumOrder 2
                        // pass. A third row with 1 stops the scan and the check fails.
                        if (xDefaultUnit == 1){
                            //มี SKU สินค้าต่อ Combo จำนวนสั่งสินค้าไม่ครบตาม Minimum Qty
                            if (OrderQtyCS < MinimumQty){
                                Pass_Minimum_Quantity = false;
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
            // An exception is reported and counts as a failed check.
            Function.Msg(context, "ERROR", "ComboSetLogic.Verify_Minimum_Quantity : " + ex.toString());
            Log.e("ERROR", "ComboSetLogic.Verify_Minimum_Quantity : " + ex.toString());
            ex.printStackTrace();

            Pass_Minimum_Quantity = false;
        }

        return Pass_Minimum_Quantity;
    }


    /**
     * Takes one round from a group by walking its super SKUs in the order of the DESC query and
     * taking each row's MinimumOrder. The round is complete when the number of SKUs taken equals
     * BreakByQty. With fewer rows than xMinimumSKU nothing is taken. The method returns 1 for a
     * completed round and 0 otherwise.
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
                    // Fewer rows than xMinimumSKU skip the walk and leave CountSKU as it was, so
                    // the test after the branches decides whether another pass runs.
                    if (tDetail.getCount() >= xMinimumSKU) {
                        if (tDetail.moveToFirst()) {
                            do {
                                String tGroupCode = tDetail.getString(tDetail.getColumnIndex("GroupCode"));
                                Integer tMinimumQty = tDetail.getInt(tDetail.getColumnIndex("MinimumOrder"));
                                String tSuperSKU = tDetail.getString(tDetail.getColumnIndex("SuperSKU"));
                                Integer tOrderQty = tDetail.getInt(tDetail.getColumnIndex("OrderQty"));
                                Integer tOrderQtyCS = tDetail.getInt(tDetail.getColumnIndex("OrderQtyCS"));

                                // A MinimumOrder of 0 passes for any quantity and is then treated
                                // as 1. Example: OrderQtyCS 5 with MinimumOrder 2 leaves 3,
                                // CountSKU rises by 1, and 2 is recorded against the super SKU in
                                // the temp combo.
                                if (tOrderQtyCS >= tMinimumQty) {
                                    if (tMinimumQty == 0) {
                                        tMinimumQty = 1;
                                    }

                                    tOrderQtyCS = tOrderQtyCS - tMinimumQty;
                                    Log.i("BB", "SuperSKU : " + tSuperSKU + "  OrderQty : " + tOrderQtyCS);
                                    // This call passes 1 as the last argument, where Loop_ComboSet
                                    // passes the row's own Rounds value.
                                    result = ComboSet.Update_Temp_SuperSKU(context, tGroupCode, tSuperSKU, tOrderQty, tOrderQtyCS, 1);
                                    CountSKU = CountSKU + 1;

                                    result = ComboSet.Update_Temp_ComboSet(context, Order.OrderNo, tSuperSKU, tMinimumQty, xDefaultUnit);
                                }

                                // Here BreakByQty is compared with a count of SKUs, not units.
                                // With BreakByQty 3, the third qualifying row ends the pass with
                                // Round 1 and CountSKU reset to 0.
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
                    // Same walk as the CS branch, on the OrderQty column with the OrderQtyDESC
                    // query.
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

                // After a full round CountSKU is back at 0, and after a pass that took nothing it
                // stays 0, so both fall through to the return. Only a pass that took some SKUs but
                // fewer than BreakByQty goes back to the top.
                if (CountSKU != 0 && CountSKU < ComboSet.Detail.BreakByQty) {
                    continue;
                }
            } catch (Exception ex) {
                // An exception is reported and the method returns 0 rounds.
                Function.Msg(context, "ERROR", "Loop_ComboSet(ComboSetLogic): " + ex.toString());
                Log.e("ERROR", "Loop_ComboSet(ComboSetLogic): " + ex.toString());
                ex.printStackTrace();
                Round = 0;
            }

            // The return sits inside the loop, so one call yields at most one round.
            return Round;
        }
    }

    /**
     * Tries to take one set from a single group. It walks the group's super SKUs in the order of
     * the byMinimumQty query and takes each row's MinimumOrder from the column chosen by the unit
     * flag, counting SKUs taken and units taken. It returns 1 once the units reach BreakByQty. Any
     * walk that ends with 0 hands both counts to Loop_ComboSet_byQuantity, which finishes the set
     * one unit at a time.
     */
    private static Integer Loop_ComboSet(Context context, String xGroupCode, Integer xMinimumSKU, Short xDefaultUnit) {
        Integer Round = 0, CountSKU = 0, CountQty = 0;
        String SuperSKU = "", GroupCode = "";
        Integer MinimumQty = 0, OrderQty = 0, OrderQtyCS = 0, RoundsQty = 0;
        Cursor cDetail = null;

        try {
            // Flag 1 uses the CS query and the OrderQtyCS column; any other value uses the
            // OrderQty query and column.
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

                            // A MinimumOrder of 0 passes for any quantity and is then treated as
                            // 1. Example: MinimumOrder 2 with OrderQtyCS 5 leaves 3, adds 1 to
                            // CountSKU and adds 2 to CountQty.
                            if (OrderQtyCS >= MinimumQty) {
                                if (MinimumQty == 0) {
                                    MinimumQty = 1;
                                }

                                OrderQtyCS = OrderQtyCS - MinimumQty;
                                Log.i("byDD","OrderQtyCS >= MinimumQty=true>>"+OrderQtyCS+">="+MinimumQty);
                                Log.i("BB","Loop_ComboSet>>SuperSKU : " + SuperSKU + "  OrderQty : " + OrderQtyCS + "  RoundsQty : " + RoundsQty);
                                // The reduced quantity and the row's own Rounds go back to the
                                // super-SKU temp before the same amount is recorded against the
                                // super SKU in the temp combo.
                                result = ComboSet.Update_Temp_SuperSKU(context, GroupCode, SuperSKU, OrderQty, OrderQtyCS, RoundsQty);

                                result = ComboSet.Update_Temp_ComboSet(context, Order.OrderNo, SuperSKU, MinimumQty, xDefaultUnit);
                                CountSKU = CountSKU + 1;
                                CountQty = CountQty + MinimumQty;
                                Log.i("BB","MinimumSKU : " + xMinimumSKU + "  CountSKU : " + CountSKU);
                                Log.i("BB","BreakByQty : " + ComboSet.Detail.BreakByQty + "  CountQty : " + CountQty);
                            }else{
                                Log.i("byDD","OrderQtyCS >= MinimumQty=false>>"+OrderQtyCS+">="+MinimumQty);
                            }

                            // After each row, once xMinimumSKU SKUs are taken, the walk stops
                            // either way: 1 if CountQty reached BreakByQty, else 0. With fewer
                            // SKUs it stops with 1 as soon as CountQty reaches BreakByQty, or else
                            // moves to the next row. Example: xMinimumSKU 2, BreakByQty 5 and
                            // minimums of 2 and 2 give CountSKU 2 and CountQty 4 after the second
                            // row, so Round is 0.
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
                // Round 0 covers an empty cursor, a walk that ran out of rows, and the units-short
                // stop above. The counts reached so far are handed on, so the per-unit step
                // continues from them.
                if (Round == 0){
                    Round = Loop_ComboSet_byQuantity(context,xGroupCode,xDefaultUnit,xMinimumSKU,CountSKU,CountQty);
                }
            } else {
                // Same walk as the CS branch, on the OrderQty column.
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

                            if (OrderQty >= MinimumQty) {
                                if (MinimumQty == 0) {
                                    MinimumQty = 1;
                                }

                                // Example: OrderQty 9 with MinimumOrder 3 leaves 6, and 3 is added
                                // to CountQty.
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

                // As in the CS branch, any Round 0 hands the counts reached so far to the per-unit
                // step.
                if (Round == 0) {
                    Log.i("byDD", "Loop_ComboSet_byQuantity>>going >>(Round == 0)");
                    Round = Loop_ComboSet_byQuantity(context, xGroupCode, xDefaultUnit, xMinimumSKU, CountSKU, CountQty);
                }
            }

        } catch(Exception ex) {
            // An exception in the walk is reported and this call returns 0 rounds.
            Function.Msg(context, "ERROR", "ComboSetLogic.Loop_ComboSet : " + ex.toString());
            Log.e("ERROR", "ComboSetLogic.Loop_ComboSet : " + ex.toString());
            ex.printStackTrace();
            Round = 0;
        }

        return Round;
    }

    /**
     * Finishes a set one unit at a time. Each pass takes 1 from the first row of
     * Select_Temp_SuperSKU_byRounds for the group and unit flag, adds 1 to both counts, and
     * records 1 against that super SKU in the temp combo. xMinimumOrder carries the group's
     * MinimumSKU from Loop_ComboSet and is compared with the SKU count. The method returns 1 once
     * the unit count reaches BreakByQty.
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
                // Flag 1 takes the unit from OrderQtyCS; any other value takes it from OrderQty.
                if (xDefaultUnit==1) {
                    Log.i("BB","Loop_ComboSet_byQuantity>xDefaultUnit == 1:xDefaultUnit="+xDefaultUnit);
                    // The query runs again on every pass, after the previous pass's update, so its
                    // ordering at that moment decides which super SKU gives the next unit.
                    Cursor cDetail = ComboSet.Select_Temp_SuperSKU_byRounds(Ctx, xGroupCode, xDefaultUnit);
                    cDetail.moveToFirst();
                    // Only the first row is used on each pass. With no row, or a first row whose
                    // quantity is 0, nothing is taken and both counts stay as they are.
                    if (cDetail.getCount() > 0) {
                        if (cDetail.moveToFirst()) {
                            Log.i("BB", "Loop_ComboSet_byQuantity>cDetail.getCount():" + cDetail.getCount());
                            String xGroupCode_o = cDetail.getString(cDetail.getColumnIndex("GroupCode"));
                            cDetail.getInt(cDetail.getColumnIndex("MinimumOrder"));
                            String xSuperSKU = cDetail.getString(cDetail.getColumnIndex("SuperSKU"));
                            Integer xOrderQty = cDetail.getInt(cDetail.getColumnIndex("OrderQty"));
                            Integer xOrderQtyCS = cDetail.getInt(cDetail.getColumnIndex("OrderQtyCS"));
                            Integer xRounds = cDetail.getInt(cDetail.getColumnIndex("Rounds"));

                            // Example: entering with SKU count 2 and unit count 2, xMinimumOrder 3
                            // and BreakByQty 4, one unit from OrderQtyCS 3 leaves 2 and makes the
                            // counts 3 and 3. The SKU test then ends the pass with 0, because 3 is
                            // below 4.
                            if (xOrderQtyCS > 0) {
                                Integer xOrderQty_Amount = 1;
                                xOrderQtyCS = xOrderQtyCS - 1;
                                Log.i("BB", "SuperSKU : " + xSuperSKU + "  OrderQtyCS : " + xOrderQtyCS);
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
                                // Both counts rise by one for every unit taken, so the SKU count
                                // here counts units taken after the walk, not distinct super SKUs.
                                xCountSKU = xCountSKU + 1;
                                xCountQty = xCountQty + xOrderQty_Amount;
                                Log.i("BB","CountSKU : "+xCountSKU);
                            }

                            Log.i("BB","BreakByQty : "+ComboSet.Detail.BreakByQty+"  CountQty : "+xCountSKU);
                            // The SKU test runs first. When the SKU count equals xMinimumOrder the
                            // pass ends here, with 1 only if the units also reached BreakByQty.
                            if (xCountSKU == xMinimumOrder) {
                                Round = xCountQty >= ComboSet.Detail.BreakByQty ? 1 : 0;
                                break;
                            }
                            // With the SKU count elsewhere, the pass ends with 1 as soon as the
                            // units reach BreakByQty, and otherwise another unit is taken.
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
                            // Same per-unit step as the CS branch, on the OrderQty column.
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

                // This exit covers passes in which the tests above did not run, for example when
                // the cursor returned no row.
                if (ComboSet.Detail.BreakByQty <= xCountQty) {
                    break;
                }
            }

            // A result of 0, from the SKU test, makes the method call itself with the counts
            // reached. After the next unit is taken the SKU count has passed xMinimumOrder, so
            // that call ends through the unit test.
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
            // An exception is reported, and Round keeps the value it had when the exception
            // occurred.
            Function.Msg(Ctx, "ERROR", "ComboSetLogic.Loop_ComboSet_by_Quantity : " + ex.toString());
            Log.e("ERROR", "ComboSetLogic.Loop_ComboSet_by_Quantity : " + ex.toString());
            ex.printStackTrace();
        }

        Log.i("BB","Loop_ComboSet_byQuantity>return Round:"+Round);
        return Round;
    }

    /**
     * Writes the free goods earned by xRound_ComboSet sets as free order lines. A free group
     * (FreeGroup 1) goes to Promotion_ComboSet_FreeGroup. Otherwise FreeCode, then FreeCode2,
     * FreeCode3 and FreeCode4 are tried in turn, each for its own quantity times the rounds. A
     * later code is tried only while UseFreeItemCode is still false. For orders whose type starts
     * with VS the quantity is limited by van stock, and a code with no stock gives nothing and
     * lets the next code be tried.
     */
    public static Boolean Promotion_ComboSet_Free(Context context, Integer xRound_ComboSet, Short xDefalutUnit) {
        try {
            String FreeItemCode = "";
            Integer FreeQty = 0;
            Boolean IsFreeOverOnhand = false;

            // Set once a free item has been handled; the following free items are then skipped
            Boolean UseFreeItemCode = false;

            // The labelled block lets the free-group case leave with break FreeGroupAnchor,
            // skipping all four single-code steps.
            FreeGroupAnchor:
            {
                Log.i("BB", "Promotion_ComboSet_Free");
                Log.i("BB", "xRound_ComboSet : "+xRound_ComboSet);
                Log.i("BB", "FreeGroup : "+ComboSet.Detail.FreeGroup);

                if (ComboSet.Detail.FreeGroup == 1) {
                    // With FreeGroup 1, an empty FreeCode gives nothing at all, since the break
                    // also skips FreeCode2 to FreeCode4.
                    if (ComboSet.Detail.FreeCode.trim().equals("")) {
                        break FreeGroupAnchor;
                    }
                    // Example: FreeQty 2 per set and 3 rounds give 6 to spread over the group's
                    // items.
                    FreeQty = ComboSet.Detail.FreeQty * xRound_ComboSet;

                    // The unit flag passed through here is the group's BigUnit in the single-group
                    // path and 0 from the multi-group path.
                    Promotion_ComboSet_FreeGroup(context, xDefalutUnit, FreeQty, xRound_ComboSet);

                    break FreeGroupAnchor;
                }

                if (!ComboSet.Detail.FreeCode.trim().equals("")) {

                    Log.i("BB", "FreeCode : "+ComboSet.Detail.FreeCode);
                    Log.i("BB", "FreeQty : "+ComboSet.Detail.FreeQty);

                    FreeQty  = ComboSet.Detail.FreeQty * xRound_ComboSet;

                    // Only order types starting with VS check van stock; the others take the full
                    // quantity. Example: 6 due with 4 on hand gives 4 and marks the quantity as
                    // over on-hand, while 6 due with 10 on hand gives 6.
                    if (Order.OrderType.trim().toUpperCase().startsWith("VS")) {
                        StockOnVan.Get_StockOnVan(context, Sales.VanNo, ComboSet.Detail.FreeCode);
                        if (StockOnVan.StockOnVanRecord.IsRecord) {
                            if (StockOnVan.StockOnVanRecord.OnhandQty > 0) {
                                // FreeItemCode is set only in the over-on-hand case, which is why
                                // that branch below uses it while the normal branch reads
                                // ComboSet.Detail.FreeCode directly.
                                if (FreeQty > StockOnVan.StockOnVanRecord.OnhandQty) {
                                    UseFreeItemCode = true;
                                    FreeItemCode = ComboSet.Detail.FreeCode;
                                    FreeQty = StockOnVan.StockOnVanRecord.OnhandQty;

                                    IsFreeOverOnhand = true;
                                } else {
                                    IsFreeOverOnhand = false;
                                    UseFreeItemCode = true;
                                }
                            } else {
                                // A stock record with nothing on hand, like a missing record
                                // below, sets the quantity to 0 and leaves UseFreeItemCode false,
                                // so FreeCode2 gets its turn.
                                FreeQty = 0;
                            }
                        } else {
                            FreeQty = 0;
                        }
                    } else {
                        IsFreeOverOnhand = false;
                        UseFreeItemCode = true;
                    }

                    // A quantity of 0, from missing or empty van stock, writes no line for this
                    // code.
                    if (FreeQty > 0) {
                        if (IsFreeOverOnhand) {
                            Cursor cProductUnit = null;

                            // The cursor lists units of the item for the quantity. For each unit
                            // row, while some quantity remains, GetUnitOfItemByUnitFactor picks a
                            // unit for what is left, and one free line is saved in that unit.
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
                                                    // Seq is one past the highest Seq already in the
                                                    // order. It is read again before every line, after
                                                    // the previous SaveDetail.
                                                    Integer pSeq = Order.GetMaxSeqOrder(context, Order.OrderNo) + 1;

                                                    // SaveDetail receives only the context, so the line
                                                    // is described entirely by these static Order
                                                    // fields. Every field is set before each save so
                                                    // values from the previous line do not carry over,
                                                    // and amount, discounts, VAT and net are zero.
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
                                                    // OrderQtyCS is the whole number of the chosen unit
                                                    // in what remains, and OrderQty is that number times
                                                    // the factor. Example: 30 remaining with factor 12
                                                    // gives 2 and 24, leaving 6 for the next unit row.
                                                    Order.OrderQtyCS = (int) Math.abs((tempFreeQty / Products.UnitOfItem.UnitFactor));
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
                                                    // FreeBy records the number of rounds as text.
                                                    Order.FreeBy = xRound_ComboSet.toString();
                                                    Order.Selected = 0;
                                                    Order.FlagFree = "";
                                                    // CBS, with the set number as both promotion number
                                                    // and code, ties the free line to this combo set.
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

                                                    // Only a saved line lowers the remaining quantity
                                                    // and, for VS orders, the van stock.
                                                    result = SQLiteDB.SaveDetail(context);
                                                    if (result) {
                                                        if (Order.OrderType.startsWith("VS")) {
                                                            StockOnVan.Get_StockOnVan(context, Sales.VanNo, FreeItemCode);
                                                            StockOnVan.StockOnVanRecord.PackSize = Products.SKU.PackSize;
                                                            StockOnVan.StockOnVanRecord.BFQty = 0;
                                                            // The van stock record is read again for the item,
                                                            // lowered by the saved OrderQty and written back
                                                            // through Save_StockOnVan.
                                                            StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;
                                                            result = SQLiteDB.Save_StockOnVan(context);
                                                        }

                                                        tempFreeQty = tempFreeQty - Order.OrderQty;
                                                    }
                                                }
                                            }
                                        } while (cProductUnit.moveToNext() == true);
                                    }
                                }
                            } catch (Exception ex) {
                                Function.Msg(context, "ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor)(ComboLogic): " + ex.toString());
                                Log.e("ERROR", "ERROR IN CODE(SelectUnitOfItemByUnitFactor FreeItemCode 1)(ComboLogic): " + ex.toString());
                                ex.printStackTrace();
                            }

                        } else {
                            // Same line-writing loop as above, for the full quantity of
                            // ComboSet.Detail.FreeCode.
                            Cursor cProductUnitNormal = null;
                            Log.i("Normal", "FreeQty = " + FreeQty);

                            Products.GetProductSKU(context, ComboSet.Detail.FreeCode);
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

                                                    result = SQLiteDB.SaveDetail(context);
                                                    if (result) {
                                                        if (Order.OrderType.startsWith("VS")) {
                                                            StockOnVan.Get_StockOnVan(context, Sales.VanNo, ComboSet.Detail.FreeCode);
                                                            StockOnVan.StockOnVanRecord.PackSize = Products.SKU.PackSize;
                                                            StockOnVan.StockOnVanRecord.BFQty = 0;
                                                            StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;

                                                            result = SQLiteDB.Save_StockOnVan(context);
                                                        }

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

                // FreeCode2 is tried only when the FreeCode step left UseFreeItemCode false, that
                // is, FreeCode was empty or had no van stock on a VS order. FreeCode3 and
                // FreeCode4 follow the same rule after it.
                if (!UseFreeItemCode && !"".equals(ComboSet.Detail.FreeCode2)) {
                    FreeQty = ComboSet.Detail.FreeQty2 * xRound_ComboSet;

                    if (Order.OrderType.startsWith("VS")) {
                        StockOnVan.Get_StockOnVan(context, Sales.VanNo, ComboSet.Detail.FreeCode2);
                        if (StockOnVan.StockOnVanRecord.IsRecord) {
                            if (StockOnVan.StockOnVanRecord.OnhandQty > 0) {
                                // Same van-stock rule as for FreeCode, applied to FreeCode2 and
                                // FreeQty2.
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
                                                    // In this branch OrderQty is the whole remaining
                                                    // quantity in the chosen unit, so a successful save
                                                    // brings the remainder to 0 and later unit rows add
                                                    // no line.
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
                                                    // The GL account follows the code in use:
                                                    // FreeGLAccount2 for FreeCode2, FreeGLAccount3 and
                                                    // FreeGLAccount4 for the later codes.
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

                // Same rule as FreeCode2: tried only while no earlier code set UseFreeItemCode,
                // for FreeQty3 times the rounds.
                if (!UseFreeItemCode && !"".equals(ComboSet.Detail.FreeCode3)) {
                    FreeQty = ComboSet.Detail.FreeQty3 * xRound_ComboSet;

                    if (Order.OrderType.startsWith("VS")) {
                        StockOnVan.Get_StockOnVan(context, Sales.VanNo, ComboSet.Detail.FreeCode3);
                        if (StockOnVan.StockOnVanRecord.IsRecord) {
                            if (StockOnVan.StockOnVanRecord.OnhandQty > 0) {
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

                // FreeCode4 is the last choice, and this step leaves UseFreeItemCode unchanged
                // since no code follows it.
                if (!UseFreeItemCode && !"".equals(ComboSet.Detail.FreeCode4)) {
                    FreeQty = ComboSet.Detail.FreeQty4 * xRound_ComboSet;

                    if (Order.OrderType.startsWith("VS")) {
                        StockOnVan.Get_StockOnVan(context, Sales.VanNo, ComboSet.Detail.FreeCode4);
                        if (StockOnVan.StockOnVanRecord.IsRecord) {
                            if (StockOnVan.StockOnVanRecord.OnhandQty > 0) {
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

            // An exception outside the per-code unit loops ends the method with result false.
            // Lines saved before it are not undone here.
            result = false;
            Function.Msg(context, "ERROR", "Promotion_ComboSet_Free: " + ex.toString());
            Log.e("ERROR", "Promotion_ComboSet_Free: " + ex.toString());
            ex.printStackTrace();
        }

        // Returns the shared flag, as set by the last save in this method or by an earlier call if
        // nothing was saved.
        return result;
    }

    /**
     * Spreads a baht discount of xRound_ComboSet times xDiscBaht over the super SKUs recorded for
     * the set in the temp combo, then over the order items of each super SKU. One detail-discount
     * row is saved per item. A super SKU's share is by used quantity or by amount, chosen by its
     * row's StepNo, and an item's share of that is its OrderQty over the super SKU's total detail
     * quantity.
     */
    public static Boolean Promotion_ComboSet_Discount(Context ctx, Integer xRound_ComboSet, double xDiscBaht, String xOrderNo, String xCSetNo, String xGroupCode)
    {
        try
        {
            Cursor cActivedDetail;
            double TotalDiscount, SUMQtyActived, SUMAmtActived, SuperSKUQty, SuperSKUDiscount, SuperSKUAmount, ItemQty, ItemDiscount;
            String ItemCodeActived, SuperSKU;
            Short DiscountAvgBy;

            // Example: 2 rounds at 50 baht give a total of 100.
            TotalDiscount = xRound_ComboSet * xDiscBaht;
            // Both totals are read once for the set and serve as the denominators for every super
            // SKU below.
            SUMQtyActived = ComboSet.get_SUM_QtyActived_Temp_ComboSet(ctx, xOrderNo, xCSetNo);
            SUMAmtActived = ComboSet.get_SUM_AmountActived_Temp_ComboSet(ctx, xOrderNo, xCSetNo);
            Log.i("byDD", "Promotion_ComboSet_Discount TotalDiscount : " + TotalDiscount);
            // Rows are the super SKUs recorded for this order and set, with their used quantities
            // in both units, their BigUnit and their StepNo.
            Cursor cActivedSuperSKU = ComboSet.Select_Temp_ComboSet(ctx, xOrderNo, xCSetNo);
            if (cActivedSuperSKU.getCount() > 0 && cActivedSuperSKU.moveToFirst()) {
                do {
                    Log.i("byDD", "Promotion_ComboSet_Discount cActivedSuperSKU Count: " + cActivedSuperSKU.getCount());
                    SuperSKU = cActivedSuperSKU.getString(cActivedSuperSKU.getColumnIndex("SuperSKU"));

                    SuperSKUQty = cActivedSuperSKU.getDouble(cActivedSuperSKU.getColumnIndex("UseQty"));
                    double SuperSKUQtyCS = cActivedSuperSKU.getDouble(cActivedSuperSKU.getColumnIndex("UseQtyCS"));
                    short DefaultUnit = cActivedSuperSKU.getShort(cActivedSuperSKU.getColumnIndex("BigUnit"));

                    // The split is by quantity when StepNo is 0 and by amount for any other value.
                    DiscountAvgBy = cActivedSuperSKU.getShort(cActivedSuperSKU.getColumnIndex("StepNo"));//0 = Qty, 1 = Amount
                    SuperSKUAmount = ComboSet.get_SUM_Amt_OF_SuperSKU_InDetail(ctx, Order.OrderNo, SuperSKU);
                    if (DiscountAvgBy == 0)
                    {
                        // By quantity, UseQtyCS is used when the row's BigUnit is 1, else UseQty.
                        // Example: total 100, UseQty 3 and SUMQtyActived 5 give 60.
                        if (DefaultUnit == 1){
                            SuperSKUDiscount = (TotalDiscount * SuperSKUQtyCS) / SUMQtyActived;
                        }else{
                            SuperSKUDiscount = (TotalDiscount * SuperSKUQty) / SUMQtyActived;
                        }
                        Log.i("byDD", "Promotion_ComboSet_Discount(//Avg by Qty) SuperSKU: " + SuperSKU + " ,SuperSKUDiscount: " + SuperSKUDiscount + " ,TotalDiscount:" + TotalDiscount + " ,SuperSKUQty:" + SuperSKUQty + " ,SUMQtyActived:" + SUMQtyActived);
                    } else {
                        // By amount, the super SKU's detail amount is set against the set's total.
                        // Example: 100 times 200 over 800 gives 25.
                        SuperSKUDiscount = (TotalDiscount * SuperSKUAmount) / SUMAmtActived;
                        Log.i("byDD", "Promotion_ComboSet_Discount(//Avg by Amount) SuperSKU: " + SuperSKU + " ,SuperSKUDiscount: " + SuperSKUDiscount + " ,TotalDiscount:" + TotalDiscount + " ,SuperSKUAmount:" + SuperSKUAmount + " ,SUMAmtActived:" + SUMAmtActived);
                    }
                    // This total is the denominator for the item split below.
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

                            // Example: a share of 60 with item OrderQty 4 and a super SKU total of
                            // 6 gives 40 for that item, and an item of 2 gets 20.
                            ItemDiscount = (SuperSKUDiscount * ItemQty) / TotalQtySuperSKU_IN_Detail;
                            Order.Detail_Discount.QtyActived = ItemQty;


                            Log.i("byDD", "Promotion_ComboSet_Discount Save ItemCode: " + ItemCodeActived + ", SuperSKU: " + SuperSKU + ", SuperSKUDiscount: " + SuperSKUDiscount + ", ItemQty: " + ItemQty + ", TotalQtySuperSKU_IN_Detail: " + TotalQtySuperSKU_IN_Detail + ", ItemDiscount: " + ItemDiscount);

                            // Each row is tagged with document type "3", type CBS, the set number,
                            // the given code and StepNo, the same values the start of
                            // Promotion_ComboSet clears before a new run.
                            Order.Detail_Discount.DocNo = Order.OrderNo;
                            Order.Detail_Discount.DocType = "3";
                            Order.Detail_Discount.DiscountType = "CBS";
                            Order.Detail_Discount.DiscountNo = ComboSet.Detail.CSetNo;
                            // xGroupCode is the GroupCode in the single-group path and CSetNo in
                            // the multi-group path.
                            Order.Detail_Discount.DiscountCode = xGroupCode;
                            Order.Detail_Discount.DiscountStep = ComboSet.Detail.StepNo;
                            Order.Detail_Discount.Code = ItemCodeActived;
                            Order.Detail_Discount.DiscountAmount = ItemDiscount;
                            // The whole discount is in baht, with the percent and level fields set
                            // to zero.
                            Order.Detail_Discount.DiscountAmountBaht = ItemDiscount;
                            Order.Detail_Discount.DiscountAmountPercent = 0.0;
                            Order.Detail_Discount.DiscountLevel1 = 0.0;
                            Order.Detail_Discount.DiscountLevel2 = 0.0;
                            Order.Detail_Discount.DiscountLevel3 = 0.0;
                            // result holds the outcome of the last row saved.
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
        // Returns the total discount written to the header, or 0.0 when the query finds no row or
        // on failure. For each detail row the combo discount is shared by OrderQty over
        // SumOrderQty, net and VAT are recomputed, and the shares are summed for the header.
        double SumDiscount_Header = 0.0;
        try
        {
            // Each row carries the item, its Seq, the summed combo discount to share, its
            // OrderQty, the SumOrderQty it is shared over, its amount and its tax fields.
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
                    // Example: SumDiscount 60 on a row of 4 out of 6 gives 40, and an Amount of
                    // 250 then nets 210, passed through NumberFormat.format with 4 decimals.
                    double DiscAverage = (SumDiscount * OrderQty) / SumOrderQty;
                    double NetAmount = Amount - DiscAverage;
                    NetAmount = NumberFormat.format(NetAmount, 4);
                    // VAT on the net amount after the averaged discount
                    double VatAmount = OrderLogic.Calculate_VAT_Product(NetAmount, tax_id.toString(), tax_price_include, tax_amount);
                    VatAmount = NumberFormat.format(VatAmount, 4);
                    //----หา Sum Discount ทั้งหมดของ Detail รายการ ไปอัพเดทที่ Header ต่อ----//
                    SumDiscount_Header += DiscAverage;

                    // Each detail row is updated with its own share, net and VAT, matched by
                    // order, item and Seq.
                    result = SQLiteDB.UpdateDetailDiscountComboSet(ctx, Order.OrderNo, ItemCodeActived, Seq, DiscAverage, NetAmount, VatAmount);

                } while (cActivedDetail.moveToNext());
            }
            // The header update runs even when no detail row was found, in which case it receives
            // 0.0.
            result = SQLiteDB.UpdateHeaderDiscountComboSet(ctx, Order.OrderNo, SumDiscount_Header);
        } catch (Exception ex) {
            result = false;
            // On failure the method returns 0.0 with result false, although detail rows updated
            // before the exception stay as written.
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
            // Hands a free group's quantity out over the group's items in list order. Each item is
            // offered what remains, limited by van stock on VS orders, in one saved free line, and
            // the remainder goes down by what was saved.
            Integer TempItemQty = 0, TempItemAmt = 0;
            Integer TempFreeQty = FreeQty, use_FreeQty = 0;
            Boolean IsStocknotenough = false, Group_AllItem = false;
            Cursor dsFreeGroup;
            // Group_AllItem is false here, so the list comes from Select_PromotionGroupItem for
            // the free code.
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
                            // For the default unit, the free quantity still to give is converted
                            // with the item's unit factor and truncated to int. For example, 2
                            // times 12 gives 24.
                            TempFreeQty = (int) (FreeQty * Products.UnitOfItem.UnitFactor);
                        }
                    }
                    // Example: 24 due with 10 in van stock gives 10. With no stock record or no
                    // stock, the item gets 0 and is passed over, leaving the remainder for the
                    // next item.
                    if (Order.OrderType.startsWith("VS")) {
                        StockOnVan.Get_StockOnVan(ctx, Sales.VanNo, FreeItemCode);
                        if (StockOnVan.StockOnVanRecord.IsRecord) {
                            if (StockOnVan.StockOnVanRecord.OnhandQty > 0) {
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
                    // The unit is looked up after the stock check: the default unit for flag 1,
                    // otherwise a unit chosen by factor for the usable quantity.
                    if (xDefalutUnit == 1) {
                        Products.Get_DefaultUnit(ctx, FreeItemCode);
                    } else {
                        Products.Get_UnitOfItem_ByUnitFactor(ctx, FreeItemCode, use_FreeQty);
                    }
                    // Nothing is saved for an item with no usable quantity or a unit factor of 0.
                    if ((use_FreeQty > 0) && (Products.UnitOfItem.UnitFactor != 0))
                    {
                        Products.GetProductSKU(ctx, FreeItemCode); // เพื่อเอา Cost รายการของของแถมไป save ที่ Detail
                        // The line takes the next Seq after the highest in the order, read again
                        // for each item.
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
						// OrderQty is the usable quantity itself, not converted by the chosen
						// unit's factor.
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

						// Unlike the single-code lines, FreeBy holds the free group code and
						// FlagFree is FG.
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

                        // Example: 3 rounds with FreeQty 2 store 3:2.
                        Order.PointByPromType = xRound_ComboSet + ":" + ComboSet.Detail.FreeQty; // combo rounds : free qty per round

                        result = SQLiteDB.SaveDetail(ctx);  //Save to Detail
                        if (result)
                        {
                            if (Order.OrderType.startsWith("VS"))
                            {
                                StockOnVan.Get_StockOnVan(ctx, Sales.VanNo, FreeItemCode);
                                // PackSize is set to 1 here, where the single-code lines use the
                                // SKU pack size.
                                StockOnVan.StockOnVanRecord.PackSize = 1;
                                StockOnVan.StockOnVanRecord.BFQty = 0;
                                StockOnVan.StockOnVanRecord.OnhandQty = StockOnVan.StockOnVanRecord.OnhandQty - Order.OrderQty;
                                result = SQLiteDB.Save_StockOnVan(ctx);
                            }

                            // The remaining free quantity goes down only after a successful save.
                            // For the default unit, the remainder is carried back into FreeQty.
                            TempFreeQty = TempFreeQty - Order.OrderQty;
                            if (xDefalutUnit == 1) {
                                // Example: 24 due and 10 saved leave 14. With factor 12, FreeQty
                                // becomes 1, so the next item is offered 1 times its own factor.
                                FreeQty = (int) (TempFreeQty / Order.UnitFactor);
                            }
                        }
                    }
                } while (dsFreeGroup.moveToNext());
            }
            // result is set true after the loop, so a run that saved nothing still returns true;
            // only an exception gives false.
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
     * Copies each row of the group item list for the order into the super-SKU group temp, one save
     * per row, with its group, super SKU, item, MinimumOrder, both quantities and
     * DefaultUnitFactor. OrderDetail_Stamp_Use_ComboSet then reads rows through
     * Select_Temp_SuperSKU_Group.
     */
    public static Boolean Create_Temp_SuperSKU_Group(Context ctx, String GroupCode) {
        Integer tempMinimumOrder = 0, tempOrderQty = 0, tempOrderQtyCS = 0 ;
        Double tempOrderQtyDefaultUnit = 0.0 ;
        String  tempGroupCode,tempSuperSKU,tempItemCode;
        Cursor GroupDetailSuperSKU;

        try {

            GroupDetailSuperSKU = ComboSet.Select_GroupDetail_Item_List(ctx,GroupCode,Order.OrderNo);
            GroupDetailSuperSKU.moveToFirst();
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

    /**
     * Static helpers that build, group and stamp temporary combo set and super SKU data
     * from database cursors.
     */
    public static Boolean Create_Temp_SuperSKU(Context iContext, String iOrderNo, String iCSetNo) {

        // Saves one super-SKU temp row per row of Select_GroupDetail_SuperSKU for the set and
        // order, with its group, MinimumOrder, both quantities, a rounds value and BigUnit.
        try {

            Cursor GroupDetailSuperSKU;
            Log.i("byDD", "Create_Temp_SuperSKU>sub0.1");
            GroupDetailSuperSKU = ComboSet.Select_GroupDetail_SuperSKU(iContext, iCSetNo, iOrderNo);

            Log.i("byDD", "Create_Temp_SuperSKU>sub0.2>>GroupDetailSuperSKU.getCount()=" + GroupDetailSuperSKU.getCount());
            if (GroupDetailSuperSKU.getCount() > 0) {
                if (GroupDetailSuperSKU.moveToFirst()) {
                    do {
                        String tempGroupCode;
                        Integer tempMinimumOrder = 0;
                        String tempSuperSKU;
                        Integer tempRounds = 0;
                        Integer sumOrderQty = 0;
                        Integer sumOrderQtyCS = 0;
                        Short tempBigUnit = 0;

                        tempGroupCode = GroupDetailSuperSKU.getString(GroupDetailSuperSKU.getColumnIndex("GroupCode"));

                        tempMinimumOrder = GroupDetailSuperSKU.getInt(GroupDetailSuperSKU.getColumnIndex("MinimumOrder"));

                        tempSuperSKU = GroupDetailSuperSKU.getString(GroupDetailSuperSKU.getColumnIndex("PGISuperSKU"));

                        // 總箱數
                        sumOrderQty = GroupDetailSuperSKU.getInt(GroupDetailSuperSKU.getColumnIndex("OrderQty"));
                        sumOrderQtyCS = GroupDetailSuperSKU.getInt(GroupDetailSuperSKU.getColumnIndex("OrderQtyCS"));
                        tempBigUnit = GroupDetailSuperSKU.getShort(GroupDetailSuperSKU.getColumnIndex("BigUnit"));

                        // rounds = ordered quantity divided by the minimum order, when one is set
                        if (tempMinimumOrder > 0) {
                            // Integer division. Example: OrderQty 7 with MinimumOrder 2 gives 3
                            // rounds; with MinimumOrder 0 the quantity itself, 7, is used, which
                            // avoids dividing by zero.
                            tempRounds = sumOrderQty / tempMinimumOrder;
                        } else {
                            tempRounds = sumOrderQty;
                        }

                        Log.i("byDD", "Create_Temp_SuperSKU>sub1,SuperSKU :" +  tempSuperSKU + ",tempGroupCode :" +  tempGroupCode +
                                 "OrderQty :" + sumOrderQty + "OrderQtyCS :" + sumOrderQtyCS);
                        Log.i("BB", "Create_Temp_SuperSKU>>SuperSKU :" +  tempSuperSKU);
                        Log.i("BB", "tempGroupCode :" +  tempGroupCode);
                        Log.i("BB", "OrderQty :" + sumOrderQty);
                        Log.i("BB", "OrderQtyCS :" + sumOrderQtyCS);
                        Log.i("BB", "Rounds :" + tempRounds);
                        Log.i("BB", "tempBigUnit :" + tempBigUnit);

                        result = ComboSet.Save_Temp_SuperSKU(iContext, tempGroupCode, tempMinimumOrder,tempSuperSKU,
                                sumOrderQty, sumOrderQtyCS, tempRounds, tempBigUnit);
                    } while (GroupDetailSuperSKU.moveToNext());
                }
            }
        } catch (Exception err) {
            result = false;
            Function.Msg(iContext, "ERROR", "Create_Temp_SuperSKU : " + err.toString());
            Log.e("ERROR", "Create_Temp_SuperSKU : " + err.toString());
            err.printStackTrace();
        }
        return result;
    }

    /**
     * For each super-SKU temp row returned for the group, reads two quantities from the group temp
     * for that group and super SKU and writes them back to the row, passing 1 as the rounds value.
     */
    public static Boolean Data_Group_By_Temp_SuperSKU(Context iContext, String iGroupCode) {

        Cursor cSuperSKU;

        try {
            cSuperSKU = ComboSet.Select_Temp_SuperSKU(iContext, iGroupCode);
            cSuperSKU.moveToFirst();
            if (cSuperSKU.getCount() > 0) {
                if (cSuperSKU.moveToFirst()) {
                    do {
                        String tempGroupCode;
                        Integer sumOrderQty = 0;
                        Integer sumOrderQtyCS = 0;
                        String tempSuperSKU;

                        tempGroupCode = cSuperSKU.getString(cSuperSKU.getColumnIndex("GroupCode"));
                        tempSuperSKU = cSuperSKU.getString(cSuperSKU.getColumnIndex("SuperSKU"));
                        sumOrderQty = ComboSet.Get_OrderQty_Temp_SuperSKU_Group(iContext, iGroupCode, tempSuperSKU);
                        sumOrderQtyCS = ComboSet.Get_OrderQtyCS_Temp_SuperSKU_Group(iContext, iGroupCode, tempSuperSKU);

                        Log.i("BB", "SuperSKU :" + tempSuperSKU);
                        Log.i("BB", "OrderQty :" + sumOrderQty);
                        Log.i("BB", "OrderQtyCS :" + sumOrderQtyCS);

                        // update Temp_SuperSKU
                        result = ComboSet.Update_Temp_SuperSKU(iContext, tempGroupCode, tempSuperSKU, sumOrderQty, sumOrderQtyCS, 1);

                    } while (cSuperSKU.moveToNext());
                }
            }
        } catch (Exception err) {
            result = false;
            Function.Msg(iContext, "ERROR", "Data_Group_By_Temp_SuperSKU: " + err.toString());
            Log.e("ERROR", "Data_Group_By_Temp_SuperSKU: " + err.toString());
            err.printStackTrace();
        }
        return result;
    }

    /**
     * Copies every row of the set's multi list for the order into the group temp, adding QtyPerSet
     * and BigUnit to the fields the single-group copy saves. Promotion_ComboSet calls it after the
     * promotion so the stamp step has the set's items.
     */
    public static Boolean Create_Temp_SuperSKU_Mutiple_Group(Context iContext, String iCSetNo) {

        try {

            Cursor MutiList;
            MutiList = ComboSet.Select_GroupDetail_Multi_List(iContext, iCSetNo, Order.OrderNo);
            MutiList.moveToFirst();
            if (MutiList.getCount() > 0 && MutiList.moveToFirst()) {
                do {
                    String tempGroupCode = "";
                    String tempItemCode = "";
                    String tempSuperSKU = "";
                    Integer tempOrderQty = 0;
                    Double tempOrderQtyDefaultUnit = 0.0;
                    Integer tempOrderQtyCS = 0;
                    Integer tempQtyPerSet = 0;
                    Short tempBigUnit = 0;
                    Integer tempMinimumOrder = 0;

                    tempGroupCode = MutiList.getString(MutiList.getColumnIndex("GroupCode"));
                    tempSuperSKU = MutiList.getString(MutiList.getColumnIndex("PGISuperSKU"));
                    tempItemCode = MutiList.getString(MutiList.getColumnIndex("ItemCode"));
                    tempMinimumOrder = MutiList.getInt(MutiList.getColumnIndex("MinimumOrder"));
                    tempOrderQty = MutiList.getInt(MutiList.getColumnIndex("OrderQty"));
                    tempOrderQtyDefaultUnit = MutiList.getDouble(MutiList.getColumnIndex("DefaultUnitFactor"));
                    tempOrderQtyCS = MutiList.getInt(MutiList.getColumnIndex("OrderQtyCS"));
                    tempQtyPerSet = MutiList.getInt(MutiList.getColumnIndex("QtyPerSet"));
                    tempBigUnit = MutiList.getShort(MutiList.getColumnIndex("BigUnit"));

                    result = ComboSet.Save_Temp_SuperSKU_Group(iContext, tempGroupCode, tempSuperSKU, tempItemCode,
                            tempMinimumOrder, tempOrderQty, tempOrderQtyDefaultUnit, tempOrderQtyCS, tempQtyPerSet, tempBigUnit);
                } while (MutiList.moveToNext());

            }
        } catch (Exception err) {
            result = false;
            Function.Msg(iContext, "ERROR", "Insert_Temp: " + err.toString());
            Log.e("ERROR", "Insert_Temp: " + err.toString());
            err.printStackTrace();
        }
        return result;
    }

    /**
     * Saves one super-SKU temp row per group row of the set, carrying the group code, both
     * quantities, QtyPerSet and BigUnit. The multi-group round loop reads these rows back and
     * updates them by GroupCode.
     */
    public static Boolean Create_Temp_SuperSKU_Mutiple(Context iContext, String iOrderNo, String iCSetNo) {

        try {

            Cursor GroupDetailSuperSKU = ComboSet.Select_GroupDetail_Multi_Group(iContext, iCSetNo, iOrderNo);

            if (GroupDetailSuperSKU.getCount() > 0) {
                if (GroupDetailSuperSKU.moveToFirst()) {
                    do {
                        String tempGroupCode = "";
                        Integer tempMinimumOrder = 0;
                        String tempSuperSKU = "";
                        Integer tempOrderQty = 0;
                        Integer tempOrderQtyCS = 0;
                        Integer tempQtyPerSet = 0;
                        Short tempBigUnit = 0;

                        tempGroupCode = GroupDetailSuperSKU.getString(GroupDetailSuperSKU.getColumnIndex("GroupCode"));

                        tempOrderQty = GroupDetailSuperSKU.getInt(GroupDetailSuperSKU.getColumnIndex("OrderQty"));
                        tempOrderQtyCS = GroupDetailSuperSKU.getInt(GroupDetailSuperSKU.getColumnIndex("OrderQtyCS"));
                        tempQtyPerSet = GroupDetailSuperSKU.getInt(GroupDetailSuperSKU.getColumnIndex("QtyPerSet"));
                        tempBigUnit = GroupDetailSuperSKU.getShort(GroupDetailSuperSKU.getColumnIndex("BigUnit"));


                        // MinimumOrder 0 and an empty SuperSKU are passed, and QtyPerSet goes in
                        // the argument position where Create_Temp_SuperSKU passes its rounds
                        // value.
                        result = ComboSet.Save_Temp_SuperSKU(iContext, tempGroupCode, tempMinimumOrder, tempSuperSKU,
                                tempOrderQty, tempOrderQtyCS, tempQtyPerSet, tempBigUnit);
                    } while (GroupDetailSuperSKU.moveToNext());
                }
            }
        } catch (Exception err) {
            result = false;
            Function.Msg(iContext, "ERROR", "Insert_Temp: " + err.toString());
            Log.e("ERROR", "Insert_Temp: " + err.toString());
            err.printStackTrace();
        }
        return result;
    }

    /**
     * For each super-SKU temp row returned for iCSetNo, reads the two quantities for its GroupCode
     * from the group temp and writes them back to the temp row by GroupCode.
     */
    public static Boolean Data_Group_By_MultipleGroup(Context iContext, String iCSetNo) {

        try {
            Cursor GroupDetailSuperSKU = ComboSet.Select_Temp_SuperSKU(iContext, iCSetNo);
            GroupDetailSuperSKU.moveToFirst();
            if (GroupDetailSuperSKU.getCount() > 0) {
                if (GroupDetailSuperSKU.moveToFirst()) {
                    do {
                        String tempGroupCode = "";
                        Integer sumOrderQty = 0;
                        Integer sumOrderQtyCS = 0;

                        tempGroupCode = GroupDetailSuperSKU.getString(GroupDetailSuperSKU.getColumnIndex("GroupCode"));

                        sumOrderQty = ComboSet.Get_OrderQty_Temp_SuperSKU_Group(iContext, tempGroupCode);
                        sumOrderQtyCS = ComboSet.Get_OrderQtyCS_Temp_SuperSKU_Group(iContext, tempGroupCode);

                        Log.i("BB", "GroupCode :" + tempGroupCode);
                        Log.i("BB", "OrderQty :" + sumOrderQty);
                        Log.i("BB", "OrderQtyCS :" + sumOrderQtyCS);

                        result = ComboSet.Update_Temp_SuperSKU(iContext, tempGroupCode, sumOrderQty, sumOrderQtyCS);

                    } while (GroupDetailSuperSKU.moveToNext());
                }
            }

        } catch (Exception err) {
            result = false;
            Function.Msg(iContext, "ERROR", "Data_Group_By_SuperSKU: " + err.toString());
            Log.e("ERROR", "Data_Group_By_SuperSKU: " + err.toString());
            err.printStackTrace();
        }
        return result;
    }

    /**
     * ReWrite Order_Detail
     */
    public static Boolean OrderDetail_Stamp_Use_ComboSet(Context iContext, String iCSetNo, String iOrderNo) {

        // Marks order detail with the set. For every row of the group temp,
        // Update_OrderDetail_Use_ComboSet receives the item, its OrderQty and iCSetNo, so the
        // group temp must be filled first, as both promotion paths do just before this call.
        Integer Qty = 0;
        String ItemCode;

        try {
            Cursor cDetail;

            cDetail = ComboSet.Select_Temp_SuperSKU_Group(iContext);

            // With an empty group temp nothing is stamped, and the shared result is returned as
            // earlier calls left it.
            if (cDetail.getCount() > 0) {
                if (cDetail.moveToFirst()) {
                    do {
                        ItemCode = cDetail.getString(cDetail.getColumnIndex("ItemCode"));
                        Qty =cDetail.getInt(cDetail.getColumnIndex("OrderQty"));

                        Log.i("BB", "ItemCode :" + ItemCode);
                        Log.i("BB", "OrderQty :" + Qty);

                        //更新組合欄位 置換
                        result = ComboSet.Update_OrderDetail_Use_ComboSet(iContext, iOrderNo, ItemCode, iCSetNo, Qty);
                    } while (cDetail.moveToNext());
                }
            }
        } catch (Exception err) {
            result = false;
            Function.Msg(iContext, "ERROR", "OrderDetail_Stamp_Use_ComboSet: " + err.toString());
            Log.e("ERROR", "OrderDetail_Stamp_Use_ComboSet: " + err.toString());
            err.printStackTrace();
        }
        return result;
    }

    //******************************************************************************************
    /// for Combo_List Set
    //******************************************************************************************
    public static Boolean Create_Temp_ComboSet_List(Context iContext, String iOrderNo) {
        // Copies each order detail row of the combo-set list query into the list temp with its
        // SuperSKU, item, default unit factor and both quantities. Create_Temp_ComboSet then reads
        // these rows back per super SKU.
        Log.d("BB", "Create_Temp_ComboSet_List");
        try {
            Cursor OrderDetail;
            OrderDetail = ComboSet.Select_OrderDetail_ComboSet_List(iContext, iOrderNo);
            if (OrderDetail.getCount() > 0) {
                if (OrderDetail.moveToFirst()) {
                    do {
                        String SuperSKU = "";
                        String ItemCode = "";
                        Integer DefaultUnitFactor = 0;
                        Integer OrderQty = 0;
                        Integer OrderQtyCS = 0;

                        SuperSKU = OrderDetail.getString(OrderDetail.getColumnIndex("SuperSKU"));
                        ItemCode = OrderDetail.getString(OrderDetail.getColumnIndex("ItemCode"));
                        DefaultUnitFactor = OrderDetail.getInt(OrderDetail.getColumnIndex("DefaultUnitFactor"));
                        OrderQty = OrderDetail.getInt(OrderDetail.getColumnIndex("OrderQty"));
                        OrderQtyCS = OrderDetail.getInt(OrderDetail.getColumnIndex("OrderQtyCS"));
                        // One save per detail row; result keeps the outcome of the last one.
                        result = ComboSet.Save_Temp_ComboSet_List(iContext, iOrderNo, SuperSKU, ItemCode, DefaultUnitFactor, OrderQty, OrderQtyCS);
                    } while (OrderDetail.moveToNext());
                }
            }
        } catch (Exception err) {
            result = false;
            Function.Msg(iContext, "ERROR", "Create_Temp_ComboSet_List: " + err.toString());
            Log.e("ERROR", "Create_Temp_ComboSet_List: " + err.toString());
            err.printStackTrace();
        }
        return result;
    }

    public static Boolean Create_Temp_ComboSet(Context iContext, String iOrderNo) {
        // Saves one temp combo row for each super SKU of the order, with quantities read back from
        // the list temp. Promotion_ComboSet runs it right after the list is built.
        Log.d("BB", "Create_Temp_ComboSet");
        try {
            Cursor OrderDetail;
            OrderDetail = ComboSet.Select_OrderDetail_ComboSet_SuperSKU(iContext, iOrderNo);
            Log.d("BB", "OrderDetail.getCount : " + OrderDetail.getCount());
            if (OrderDetail.getCount() > 0) {
                if (OrderDetail.moveToFirst()) {
                    do {
                        String SuperSKU = "";
                        Integer OrderQty = 0;
                        Integer OrderQtyCS = 0;

                        SuperSKU = OrderDetail.getString(OrderDetail.getColumnIndex("SuperSKU"));

                        // The quantities come from the list temp through the two Get_ calls, not
                        // from this cursor, which supplies only the SuperSKU.
                        OrderQty = ComboSet.Get_OrderQty_Temp_ComboSet_List(iContext, iOrderNo,  SuperSKU);
                        OrderQtyCS = ComboSet.Get_OrderQtyCS_Temp_ComboSet_List(iContext, iOrderNo, SuperSKU);

                        Log.d("BB", "Create_Temp_ComboSet>>SuperSKU :" + SuperSKU);
                        Log.d("BB", "OrderQty :" + OrderQty);
                        Log.d("BB", "OrderQtyCS :" + OrderQtyCS);

                        result = ComboSet.Save_Temp_ComboSet(iContext, iOrderNo, SuperSKU, OrderQty, OrderQtyCS);
                    } while (OrderDetail.moveToNext());
                }
            }
        } catch (Exception err) {
            result = false;
            Function.Msg(iContext, "ERROR", "Create_Temp_ComboSet_List: " + err.toString());
            Log.e("ERROR", "Create_Temp_ComboSet_List: " + err.toString());
            err.printStackTrace();
        }
        return result;
    }

    /**
     * Spreads QtyPerSet over the balance of each super SKU of the group until one balance covers it.
     */
    public static Boolean Update_Temp_ComboSet_Multi_Group(Context iContext,
                                                           String xOrderNo, String GroupCode,
                                                           Integer QtyPerSet, Short DefaultUnit) {

        // tempQty is the amount still to place. It starts at the set quantity passed in, which the
        // multi-group caller has already raised to at least 1.
        Integer tempQty = 0;
        tempQty = QtyPerSet;
        try {
            Cursor cDetail;

            // Rows are the group's super SKUs with their balances. BalanceQty is the value
            // compared whatever the unit flag is, and the flag is passed on to
            // Update_Temp_ComboSet.
            cDetail = ComboSet.Select_Temp_SuperSKU_Multiple_Group(iContext, xOrderNo, GroupCode);
            cDetail.moveToFirst();
            if (cDetail.getCount() > 0) {
                if (cDetail.moveToFirst()) {
                    do {

                        String tempSuperSKU = "";
                        Integer tempBalanceQty = 0;
                        Integer tempBalanceQtyCS = 0;

                        tempSuperSKU = cDetail.getString(cDetail.getColumnIndex("SuperSKU"));

                        tempBalanceQty = cDetail.getInt(cDetail.getColumnIndex("BalanceQty"));
                        tempBalanceQtyCS = cDetail.getInt(cDetail.getColumnIndex("BalanceQtyCS"));

                        // When this super SKU's balance covers the remaining tempQty, it is
                        // written to it and the walk stops, so later super SKUs are left
                        // unchanged.
                        if (tempBalanceQty >= tempQty) {
                            // Example: 6 against a first balance of 10 writes 6 to that super SKU
                            // and stops.
                            result = ComboSet.Update_Temp_ComboSet(iContext, Order.OrderNo, tempSuperSKU, tempQty, DefaultUnit);
                            break;
                        } else {
                            result = ComboSet.Update_Temp_ComboSet(iContext, Order.OrderNo, tempSuperSKU, tempBalanceQty, DefaultUnit);
                            // The whole balance of this super SKU is used, and the rest is carried
                            // to the next row. For example, QtyPerSet 6 with balance 4 writes 4
                            // here and leaves 2. If no row's balance covers what remains, every row
                            // is written with its own balance and the loop simply ends.
                            tempQty = tempQty - tempBalanceQty;
                        }
                    } while (cDetail.moveToNext());
                }
            }
        } catch (Exception err) {
            // On failure result is false, and rows already written for earlier super SKUs stay as
            // written.
            result = false;
            Function.Msg(iContext, "ERROR", "OrderDetail_Stamp_Use_ComboSet: " + err.toString());
            Log.e("ERROR", "OrderDetail_Stamp_Use_ComboSet: " + err.toString());
            err.printStackTrace();
        }
        return result;
    }
}
