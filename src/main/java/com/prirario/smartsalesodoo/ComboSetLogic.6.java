package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

/**
 * Static helpers that build, group and stamp temporary combo set and super SKU data
 * from database cursors.
 */
public class ComboSetLogic {

    /**
     * Shared by every method here and never reset, so each method returns the outcome of the last
     * save or update it ran. If a cursor has no rows, the method returns whatever an earlier call
     * left, which is null before any call.
     */
    private static Boolean result;
    /**
     * Writes one temporary super SKU row for each row of the combo set's group detail for this
     * order. It returns the result of the last row's save, or false if anything throws.
     */
    public static Boolean Create_Temp_SuperSKU(Context iContext, String iOrderNo, String iCSetNo) {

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
                            tempRounds = sumOrderQty / tempMinimumOrder;
                        } else {
                            // With no minimum order (zero or negative), each ordered unit counts
                            // as one round, so OrderQty 25 gives 25 rounds. This branch also keeps
                            // the division above from dividing by zero.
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

                        // Each call saves one row, so the returned result reflects only the last
                        // row of the cursor.
                        result = ComboSet.Save_Temp_SuperSKU(iContext, tempGroupCode, tempMinimumOrder,tempSuperSKU,
                                sumOrderQty, sumOrderQtyCS, tempRounds, tempBigUnit);
                    } while (GroupDetailSuperSKU.moveToNext());
                }
            }
        } catch (Exception err) {
            // Any failure, including a missing column or a null cursor, is shown to the user as
            // well as logged, and the method reports false.
            result = false;
            Function.Msg(iContext, "ERROR", "Create_Temp_SuperSKU : " + err.toString());
            Log.e("ERROR", "Create_Temp_SuperSKU : " + err.toString());
            err.printStackTrace();
        }
        return result;
    }

    /**
     * For each temporary super SKU row of the group, recomputes the group's OrderQty and
     * OrderQtyCS totals for that super SKU and writes them back. The trailing 1 passed to the
     * update is applied to every row alike.
     */
    public static Boolean Data_Group_By_Temp_SuperSKU(Context iContext, String iGroupCode) {

        Cursor cSuperSKU;

        try {
            cSuperSKU = ComboSet.Select_Temp_SuperSKU(iContext, iGroupCode);
            // This positioning is repeated by the moveToFirst inside the count check, so iteration
            // always starts from the first row.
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
                        // The totals are looked up by the method's group code, while the update
                        // below uses the group code read from the row.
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
     * Copies each multi-group list row for the combo set into the temporary super SKU group table,
     * one item code per row. The order number comes from the static Order.OrderNo, not from a
     * parameter.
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
                    // This reads the DefaultUnitFactor column as a double into the value later
                    // saved as the default-unit quantity.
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
     * Saves one temporary super SKU row for each multi-group detail row. MinimumOrder stays 0 and
     * SuperSKU stays empty for every row. QtyPerSet is passed in the argument position where
     * Create_Temp_SuperSKU passes rounds.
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
     * For each temporary super SKU row, recomputes the group-wide OrderQty and OrderQtyCS totals
     * by group code alone and writes them back. A group that appears on several rows is summed and
     * updated once for each of those rows.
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

                        // These are the group-code-only overloads, unlike the super SKU overloads
                        // used in Data_Group_By_Temp_SuperSKU.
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

        Integer Qty = 0;
        String ItemCode;

        try {
            Cursor cDetail;

            cDetail = ComboSet.Select_Temp_SuperSKU_Group(iContext);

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
                        // DefaultUnitFactor is read with getInt here, whereas
                        // Create_Temp_SuperSKU_Mutiple_Group reads the same column with getDouble.
                        DefaultUnitFactor = OrderDetail.getInt(OrderDetail.getColumnIndex("DefaultUnitFactor"));
                        OrderQty = OrderDetail.getInt(OrderDetail.getColumnIndex("OrderQty"));
                        OrderQtyCS = OrderDetail.getInt(OrderDetail.getColumnIndex("OrderQtyCS"));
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

    /**
     * Saves one temporary combo set row per super SKU of the order, with the quantities summed
     * from the temporary combo set list. Create_Temp_ComboSet_List must have filled that list
     * first, or these sums come from stale or empty data.
     */
    public static Boolean Create_Temp_ComboSet(Context iContext, String iOrderNo) {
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

        // tempQty holds the quantity still to assign. It starts at the full QtyPerSet.
        Integer tempQty = 0;
        tempQty = QtyPerSet;
        try {
            Cursor cDetail;

            // The cursor is read with xOrderNo, but the updates below write under Order.OrderNo.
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

                        // When this super SKU's balance covers QtyPerSet, the remaining tempQty is
                        // written to it and the walk stops, so later super SKUs are left
                        // unchanged.
                        if (tempBalanceQty >= QtyPerSet) {
                            result = ComboSet.Update_Temp_ComboSet(iContext, Order.OrderNo, tempSuperSKU, tempQty, DefaultUnit);
                            break;
                        } else {
                            result = ComboSet.Update_Temp_ComboSet(iContext, Order.OrderNo, tempSuperSKU, tempBalanceQty, DefaultUnit);
                            // The whole balance of this super SKU is used, and the rest is carried
                            // to the next row. For example, QtyPerSet 6 with balance 4 writes 4
                            // here and leaves 2. If no row's balance reaches QtyPerSet, every row
                            // is written with its own balance and the loop simply ends.
                            tempQty = QtyPerSet - tempBalanceQty;
                        }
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
}
