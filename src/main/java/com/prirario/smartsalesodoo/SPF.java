package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

/**
 * Special-free targets (PromTargetHeader) and their items for the salesman (PromTargetSales):
 * free goods given out of a target's budget. Get_SpecialFree_Budget loads the chosen target's
 * budget codes into Budget, which the order line copies.
 */
public class SPF {

    /**
     * Filled by Get_SpecialFree_Budget. On no match the four codes are set to empty strings.
     */
    public static class Budget {
        public static String BudgetCode;
        public static String AccountCode;
        public static String SubAccountCode;
        public static String CostCenterCode;
    }

    /**
     * Lists the targets for RBS.CurrentDate. When the query throws, the error is shown and logged
     * and null is returned, so callers must check for null.
     */
    public static Cursor Select_SpecialFree(Context context) {
        Cursor cTarget = null;
        try {
            cTarget = SQLiteDB.Select_SpecialFree(RBS.CurrentDate);
        } catch (Exception ex) {
            Function.Msg(context, "ERROR", "SPF.Select_SpecialFree : " + ex.toString());
            Log.e("ERROR", "SPF.Select_SpecialFree : " + ex.toString());
            ex.printStackTrace();
        }
        return cTarget;
    }

    /** Van sale: only items the van holds. */
    public static Cursor Select_Order_SpecialFree_VS(Context context, String TargetCode) {
        Cursor cItem = null;
        try {
            // Passes the van number and true, where order booking passes the warehouse and false.
            // Returns null on error, like the other queries.
            cItem = SQLiteDB.Select_Order_SpecialFree(TargetCode, Sales.sales_id, Sales.VanNo, true);
        } catch (Exception ex) {
            Function.Msg(context, "ERROR", "SPF.Select_Order_SpecialFree_VS : " + ex.toString());
            Log.e("ERROR", "SPF.Select_Order_SpecialFree_VS : " + ex.toString());
            ex.printStackTrace();
        }
        return cItem;
    }

    /** Order booking: every item of the target, with the warehouse stock when there is any. */
    public static Cursor Select_Order_SpecialFree_OB(Context context, String TargetCode) {
        Cursor cItem = null;
        try {
            // Returns null on error, after the message and the log entry.
            cItem = SQLiteDB.Select_Order_SpecialFree(TargetCode, Sales.sales_id, Sales.WhsCode, false);
        } catch (Exception ex) {
            Function.Msg(context, "ERROR", "SPF.Select_Order_SpecialFree_OB : " + ex.toString());
            Log.e("ERROR", "SPF.Select_Order_SpecialFree_OB : " + ex.toString());
            ex.printStackTrace();
        }
        return cItem;
    }

    public static void Get_SpecialFree_Budget(Context context, String TargetCode) {
        // The codes are cleared before the query, so an empty result or a failure never leaves the
        // previous target's codes in Budget.
        Budget.BudgetCode = "";
        Budget.AccountCode = "";
        Budget.SubAccountCode = "";
        Budget.CostCenterCode = "";
        Cursor cBudget = null;
        try {
            cBudget = SQLiteDB.Get_SpecialFree_Budget(TargetCode);
            // Only the first matching row is read.
            if (cBudget.moveToFirst()) {
                Budget.BudgetCode = cBudget.getString(cBudget.getColumnIndex("BudgetCode"));
                Budget.AccountCode = cBudget.getString(cBudget.getColumnIndex("AccountCode"));
                Budget.SubAccountCode = cBudget.getString(cBudget.getColumnIndex("SubAccountCode"));
                Budget.CostCenterCode = cBudget.getString(cBudget.getColumnIndex("CostCenterCode"));
            }
        } catch (Exception ex) {
            Function.Msg(context, "ERROR", "SPF.Get_SpecialFree_Budget : " + ex.toString());
            Log.e("ERROR", "SPF.Get_SpecialFree_Budget : " + ex.toString());
            ex.printStackTrace();
        } finally {
            // cBudget is still null when the query itself threw.
            if (cBudget != null) {
                cBudget.close();
            }
        }
    }
}
