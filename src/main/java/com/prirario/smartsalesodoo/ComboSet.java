/*
 * Matches an order against combo-set promotions stored in the local SQLite database. It reads
 * approved, currently active combo-set headers, their groups, group items and step rewards, and
 * totals the order's non-free lines per SuperSKU; most queries count an item with an empty or NULL
 * SuperSKU as its own SuperSKU. Working copies live in temporary tables. Save_Temp_ComboSet seeds
 * Temp_ComboSet with each SuperSKU's ordered amount as its balance, and Update_Temp_ComboSet then
 * shifts quantities from balance to use, so seeding must come before those updates and before the
 * queries that join Temp_ComboSet. Query and raw-update methods build their SQL in the shared
 * static cmdtext, write methods report through the shared static result, and Get_ComboSetDetail
 * fills the static Detail holder. Every method catches its exceptions, shows and logs the message,
 * and then returns null, false or zero, except the void Get_ComboSetDetail, which simply returns.
 */
package com.prirario.smartsalesodoo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class ComboSet {
	public static Boolean IsUpdate;
	
	/**
	 * Static buffer for the SQL that each query or raw-update method builds just before running
	 * it. Every such method overwrites it, so after a call it holds that call's statement.
	 */
	private static String cmdtext; 
	/**
	 * Static outcome of the last insert, update, delete or raw SQL call. Each such method writes
	 * it and then returns it, and their catch blocks set it to false.
	 */
	private static Boolean result;
	
	/**
	 * Static holder for one step of a combo set, filled by Get_ComboSetDetail. Because every field
	 * is static there is a single current step for the whole process, and each call replaces what
	 * an earlier call stored.
	 */
	public static class Detail{
		/**
		 * True only after Get_ComboSetDetail found at least one ComboSetDetail row for CSetNo.
		 * When it is false the other fields may still hold values from an earlier combo set, so
		 * this flag is what ties them to CSetNo.
		 */
		public static boolean is_record = false;
		public static String CSetNo;
		public static Integer StepNo;
		public static int BreakByQty;
		public static Double BreakByAmt;
		public static Short FreeGroup;
		
		/**
		 * Four parallel slots of free goods, each a code, quantity, unit code, unit factor and GL
		 * account. They are filled from the columns FreeCode through FreeGLAccount and their 2, 3
		 * and 4 variants.
		 */
		public static String FreeCode; public static int FreeQty; 			public static String FreeUnitCode; public static Double FreeUnitFactor; public static String FreeGLAccount;
		public static String FreeCode2; public static int FreeQty2; 		public static String FreeUnitCode2; public static Double FreeUnitFactor2; public static String FreeGLAccount2;
		public static String FreeCode3; public static int FreeQty3; 		public static String FreeUnitCode3; public static Double FreeUnitFactor3; public static String FreeGLAccount3;
		public static String FreeCode4; public static int FreeQty4; 		public static String FreeUnitCode4; public static Double FreeUnitFactor4; public static String FreeGLAccount4;
		
		/**
		 * DiscBaht is read from ComboSetDetail. BreakByAmt and the DiscPerLevel fields are not in
		 * Get_ComboSetDetail's query, so that method leaves them as they were.
		 */
		public static Double DiscBaht;
		public static Double DiscPerLevel1;
		public static Double DiscPerLevel2;
		public static Double DiscPerLevel3;
	}
	
	public static class FreeItem{
		public static String ItemCode;
		public static String UnitCode;
		public static Double UnitFactor;
		public static int Qty;
		public static int QtyCS;
		public static String GLAccount;
	}
	
	//หัว ComboSet
	public static Cursor Select_Header(Context context ){
		// Returns approved combo sets that have a 'CBS' entry in PromProperty and are either
		// flagged Alway = 1 or dated so that RBS.CurrentDate falls between StartDate and EndDate,
		// sorted by Ordering. The date is spliced in as a quoted text literal, so the range test
		// matches as intended only when it uses the same text form as the stored dates. On an
		// exception the cursor stays null, so callers must test it before use.
		Cursor cHeader= null;
		try {

			cmdtext = " SELECT H.CSetNo, H.CSetDesc, H.Alway, H.StartDate, H.EndDate, H.MaximumSet, H.MultiGroup " +
						" , H.Ordering, H.Approved, H.Note " +
						" FROM ComboSetHeader H " +
						" WHERE H.Approved = 1 " +
						" AND CSetNo IN (SELECT DISTINCT PromNo FROM PromProperty WHERE PromType = 'CBS') " +
						" AND (H.Alway = 1 OR '"+RBS.CurrentDate+"' BETWEEN H.StartDate AND H.EndDate) " +
						" ORDER BY H.Ordering ASC";
						cHeader = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
    	    }catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Select_Header)(ComboSet): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Select_Header)(ComboSet): " + e.toString());
				e.printStackTrace();
    	    }
    	return cHeader;
	}

	//หัว ComboSet
	//xStringCSetNo is a ready-made list for IN (...)
	public static Cursor Select_Header_by_CSetNo(Context context, String xStringCSetNo ){
		// Applies the same approval and date rule as Select_Header, but limits the result to the
		// sets named in xStringCSetNo instead of the PromProperty test. The text is pasted between
		// the parentheses exactly as given, so it must already be quoted and comma-separated, for
		// example 'CS01','CS02'.
		Cursor cHeader= null;
		try {
			cmdtext = " SELECT H.CSetNo, H.CSetDesc, H.Alway, H.StartDate, H.EndDate, H.MaximumSet, H.MultiGroup " +
					" , H.Ordering, H.Approved, H.Note " +
					" FROM ComboSetHeader H " +
					" WHERE H.Approved = 1 " +
					" AND (H.Alway = 1 OR '"+RBS.CurrentDate+"' BETWEEN H.StartDate AND H.EndDate) " +
					" AND H.CSetNo IN ("+xStringCSetNo+")"+
					" ORDER BY H.Ordering ASC";
			cHeader = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
		}catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(Select_Header)(ComboSet): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(Select_Header)(ComboSet): " + e.toString());
			e.printStackTrace();
		}
		return cHeader;
	}

	//หัว ComboSet
	public static Cursor Select_Header(Context context, String xCustNo ){
		// Customer variant: the INNER JOIN on CustomerComboSet keeps only the sets assigned to
		// xCustNo. It applies the same approval and date rule as the other Select_Header, without
		// the PromProperty test. A customer with no assignments gets an empty cursor, not null.
		Cursor cHeader= null;
		try {
			
			cmdtext = " SELECT H.CSetNo, H.CSetDesc, H.Alway, H.StartDate, H.EndDate, H.MaximumSet, H.MultiGroup " +
						" , H.Ordering, H.Approved, H.Note " +
						" FROM ComboSetHeader H " +
						" INNER JOIN CustomerComboSet C ON H.CSetNo = C.CSetNo AND C.CustNo = '"+xCustNo+"'" +
						" WHERE H.Approved = 1 AND (H.Alway = 1 OR '"+RBS.CurrentDate+"' BETWEEN H.StartDate AND H.EndDate) " +
						" ORDER BY H.Ordering ASC";
						cHeader = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
    	    }catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Select_Header)(ComboSet): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Select_Header)(ComboSet): " + e.toString());
				e.printStackTrace();
    	    }
    	return cHeader;
	}
	
	/*
	ช่วยดูว่า ComboSet มีกี่ Group
	 */
	public static Cursor Select_Group(Context context,String xCSetNo ){ 
		// Returns one row per group of xCSetNo, sorted by GroupCode. Each row carries the group's
		// PromGroup settings (MinimumSKU, BigUnit, EqualPackSize) and the QtyPerSet the set needs
		// from that group. The INNER JOIN drops any ComboSetGroup row whose GroupCode has no
		// PromGroup entry.
		Cursor cHeader= null;
		try {
			
			cmdtext = " SELECT DISTINCT(C.GroupCode) ,P.GroupDesc,P.MinimumSKU,P.BigUnit,P.EqualPackSize ,C.QtyPerSet FROM ComboSetGroup C " +
						" INNER JOIN PromGroup P ON C.GroupCode = P.GroupCode ";
						cmdtext +=" WHERE C.CSetNo = '"+xCSetNo+"'" +
						" ORDER BY C.GroupCode";
						cHeader = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
    	    }catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Select_Group)(ComboSet): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Select_Group)(ComboSet): " + e.toString());
				e.printStackTrace();
    	    }
    	return cHeader;
	}
	
	/*
	ช่วยดูว่า Group ที่เราเลือก มีรายการอะไรบ้าง
	 */
	public static Cursor Select_GroupDetail_(Context context,String xGroupCode, String xOrderNo ){ 
		// Totals the non-free pieces ordered on xOrderNo per SuperSKU of the group items, both raw
		// and divided by each line's UnitFactor. The group and order filters sit in the LEFT
		// JOIN's ON clause, so items of other groups, and items with no order line, still arrive
		// with a NULL sum. HAVING then drops those rows, because a NULL comparison is not true.
		// Example: MinimumOrder 5 with lines of 3 and 4 pieces on one SuperSKU gives SumOrderQty
		// 7, and the row is kept.
		Cursor cHeader= null;
		try {
	
			cmdtext = " SELECT PGI.GroupCode,PGI.MinimumOrder " +
						" ,SUM(D.OrderQty) AS SumOrderQty " +
						" ,SUM(D.OrderQty / D.UnitFactor) as SumOrderQtyCS " +
						" ,I.SuperSKU " +
						" ,SUM(D.OrderQty) AS OrderQty " +
						" FROM PromGroupItem PGI " +
						" INNER JOIN Item I ON PGI.ItemCode = I.ItemCode " +
						" LEFT JOIN OrderDetail D ON PGI.ItemCode = D.ItemCode " +
						" AND PGI.GroupCode = '"+xGroupCode+"'" +
						" AND D.OrderNo = '"+xOrderNo+"' AND D.IsFree = 0 " +
						" GROUP BY PGI.GroupCode,PGI.MinimumOrder,I.SuperSKU " +
						" HAVING SUM(D.OrderQty) >= MinimumOrder " +
						" ORDER BY PGI.GroupCode, SumOrderQty DESC,I.SuperSKU";
						cHeader = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
    	    }catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Select_GroupDetail_)(ComboSet): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Select_GroupDetail_)(ComboSet): " + e.toString());
				e.printStackTrace();
    	    }
    	return cHeader;
	}
	
	/*แสดงรายละเอียดใน List Group from ComboSet
	 */
	public static Cursor Select_GroupDetail_Item_List(Context context,String xGroupCode, String xOrderNo ){ 
		// Lists each ordered item that belongs to xGroupCode, one row per group entry and actual
		// ItemCode. An item matches an entry either directly or through its SuperSKU. ifnull falls
		// back to ItemCode only when SuperSKU is NULL, so an empty SuperSKU is kept as it is.
		// Lines already tied to a combo set through UseCSetNo are left out of the sums, so
		// quantities marked by Update_OrderDetail_Use_ComboSet are not counted again.
		Cursor cHeader= null;
		try {
	
			// DefaultUnitFactor is the UnitOfItem factor of the unit whose UnitStatus is '2', and
			// OrderQtyCS divides the piece total by it. With integer values SQLite drops the
			// fraction, so 30 pieces at factor 12 give 2. A missing unit row makes both columns
			// NULL, and so does a factor of 0. HAVING keeps only items whose unmarked pieces reach
			// MinimumOrder.
			cmdtext = " SELECT PGI.GroupCode,PGI.MinimumOrder" +
						" ,PGI.ItemCode AS PGISuperSKU" +
						" ,ifnull(I.SuperSKU,I.ItemCode) AS ISuperSKU" +
						" ,I.ItemCode" +
						" ,SUM(D.OrderQty) AS OrderQty\n " +
						" ,CAST((SELECT UnitFactor FROM UnitOfItem WHERE ItemCode=I.ItemCode AND UnitStatus ='2') AS INTEGER) AS DefaultUnitFactor" +
						" ,SUM(D.OrderQty) / CAST((SELECT UnitFactor FROM UnitOfItem WHERE ItemCode=I.ItemCode AND UnitStatus ='2') AS INTEGER) AS OrderQtyCS" +
						" FROM PromGroupItem PGI " +
						" INNER JOIN Item I ON PGI.ItemCode = ISuperSKU " +
						" AND PGI.GroupCode = '"+xGroupCode+"'" +
						" LEFT JOIN OrderDetail D ON I.ItemCode = D.ItemCode AND D.OrderNo = '"+xOrderNo+"'" +
						" AND D.IsFree = 0 AND (D.UseCSetNo = '' OR D.UseCSetNo is null) " +
						" GROUP BY PGI.GroupCode,PGI.MinimumOrder,PGI.ItemCode, I.ItemCode HAVING SUM(D.OrderQty) >= MinimumOrder ORDER BY PGI.GroupCode,I.SuperSKU,PGI.ItemCode";
						cHeader = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
    	    }catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Select_GroupDetail_Item_List)(ComboSet): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Select_GroupDetail_Item_List)(ComboSet): " + e.toString());
				e.printStackTrace();
    	    }
    	return cHeader;
	}
	
	/*
	ใส่ SuperSKU ที่ได้ใน Temp_ComboSet เข้าไป 
	 */
	public static Cursor Select_GroupDetail_SuperSKU(Context context,String xCSetNo, String xOrderNo ){ 
		// Works from the Temp_ComboSet working copy rather than OrderDetail. For each group item
		// of xCSetNo it returns the SuperSKU's remaining BalanceQty and BalanceQtyCS under the
		// names OrderQty and OrderQtyCS, together with the group's BigUnit. Only SuperSKUs whose
		// remaining balance still reaches MinimumOrder are kept, so amounts already moved to use
		// no longer qualify. Temp_ComboSet must be filled for xOrderNo first, or the INNER JOIN
		// returns nothing.
		Cursor cHeader= null;
		try {
			
			cmdtext = " SELECT C.CSetNo ,PGI.GroupCode,PGI.MinimumOrder,PGI.ItemCode AS PGISuperSKU" +
						" ,PG.BigUnit " +
						" ,T.BalanceQty AS OrderQty " +
						" ,T.BalanceQtyCS AS OrderQtyCS " +
						" FROM ComboSetGroup C " +
						" INNER JOIN PromGroup PG ON C.GroupCode = PG.GroupCode " +
						" INNER JOIN PromGroupItem PGI ON C.GroupCode = PGI.GroupCode AND C.CSetNo = '"+xCSetNo+"'" +
						" inner join Temp_ComboSet T ON PGI.ItemCode = T.SuperSKU AND T.OrderNo = '"+xOrderNo+"'" +
						" GROUP BY PGI.GroupCode,PGI.MinimumOrder,T.SuperSKU " +
						" HAVING (T.BalanceQty >= MinimumOrder) " +
						" ORDER BY PGI.GroupCode,PGI.ItemCode";
						cHeader = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
    	    }catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Select_GroupDetail_SuperSKU)(ComboSet): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Select_GroupDetail_SuperSKU)(ComboSet): " + e.toString());
				e.printStackTrace();
    	    }
    	return cHeader;
	}
	
	/**
	 * Loads the step rows of xCSetNo sorted by StepNo but copies only the first row, the lowest
	 * StepNo, into the static Detail fields. Later steps are not read here. An empty result sets
	 * is_record to false and CSetNo to xCSetNo without clearing the other fields. If a read throws
	 * part-way through, Detail is left partly updated and the error is only shown and logged.
	 */
	public static void Get_ComboSetDetail(Context context,String xCSetNo){ 
		try {
			
			cmdtext = " SELECT CSetNo,StepNo,BreakByQty,DiscBaht,FreeGroup ";
					cmdtext +=" ,FreeCode,FreeQty,FreeUnitCode,FreeUnitFactor,FreeGLAccount ";
					cmdtext +=" ,FreeCode2,FreeQty2,FreeUnitCode2,FreeUnitFactor2,FreeGLAccount2 ";
					cmdtext +=" ,FreeCode3,FreeQty3,FreeUnitCode3,FreeUnitFactor3,FreeGLAccount3 ";
					cmdtext +=" ,FreeCode4,FreeQty4,FreeUnitCode4,FreeUnitFactor4,FreeGLAccount4 ";
					cmdtext +=" FROM ComboSetDetail WHERE CSetNo = '"+xCSetNo+"' ORDER BY StepNo ";
						Cursor cHeader = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
						// getCount is checked before any column is read, so a set with no steps
						// goes to the else branch instead of reading from an empty cursor.
						int iCount = cHeader.getCount();
						if(iCount > 0){
							if (cHeader.moveToFirst()) {
								Detail.is_record = true;
								Detail.CSetNo = xCSetNo;
								Detail.StepNo = cHeader.getInt(cHeader.getColumnIndex("StepNo"));
								Detail.BreakByQty = cHeader.getInt(cHeader.getColumnIndex("BreakByQty"));
								Detail.DiscBaht = cHeader.getDouble(cHeader.getColumnIndex("DiscBaht"));
								Detail.FreeGroup = cHeader.getShort(cHeader.getColumnIndex("FreeGroup"));
								
								//ของแถมหรือส่วนลดชุดที่ ๑
								Detail.FreeCode = cHeader.getString(cHeader.getColumnIndex("FreeCode"));
								Detail.FreeQty = cHeader.getInt(cHeader.getColumnIndex("FreeQty"));
								Detail.FreeUnitCode = cHeader.getString(cHeader.getColumnIndex("FreeUnitCode"));
								Detail.FreeUnitFactor = cHeader.getDouble(cHeader.getColumnIndex("FreeUnitFactor"));
								Detail.FreeGLAccount = cHeader.getString(cHeader.getColumnIndex("FreeGLAccount"));
								
								//ของแถมหรือส่วนลดชุดที่ ๒
								Detail.FreeCode2 = cHeader.getString(cHeader.getColumnIndex("FreeCode2"));
								Detail.FreeQty2 = cHeader.getInt(cHeader.getColumnIndex("FreeQty2"));
								Detail.FreeUnitCode2 = cHeader.getString(cHeader.getColumnIndex("FreeUnitCode2"));
								Detail.FreeUnitFactor2 = cHeader.getDouble(cHeader.getColumnIndex("FreeUnitFactor2"));
								Detail.FreeGLAccount2 = cHeader.getString(cHeader.getColumnIndex("FreeGLAccount2"));
								
								//ของแถมหรือส่วนลดชุดที่ ๓
								Detail.FreeCode3 = cHeader.getString(cHeader.getColumnIndex("FreeCode3"));
								Detail.FreeQty3 = cHeader.getInt(cHeader.getColumnIndex("FreeQty3"));
								Detail.FreeUnitCode3 = cHeader.getString(cHeader.getColumnIndex("FreeUnitCode3"));
								Detail.FreeUnitFactor3 = cHeader.getDouble(cHeader.getColumnIndex("FreeUnitFactor3"));
								Detail.FreeGLAccount3 = cHeader.getString(cHeader.getColumnIndex("FreeGLAccount3"));
								
								//ของแถมหรือส่วนลดชุดที่ ๔
								Detail.FreeCode4 = cHeader.getString(cHeader.getColumnIndex("FreeCode4"));
								Detail.FreeQty4 = cHeader.getInt(cHeader.getColumnIndex("FreeQty4"));
								Detail.FreeUnitCode4 = cHeader.getString(cHeader.getColumnIndex("FreeUnitCode4"));
								Detail.FreeUnitFactor4 = cHeader.getDouble(cHeader.getColumnIndex("FreeUnitFactor4"));
								Detail.FreeGLAccount4 = cHeader.getString(cHeader.getColumnIndex("FreeGLAccount4")); 
								
							}
						}else{
							Detail.is_record = false;
							Detail.CSetNo = xCSetNo;
						}
							
    	    }catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Get_ComboSetDetail)(ComboSet): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Get_ComboSetDetail)(ComboSet): " + e.toString());
				e.printStackTrace();
    	    }
	}
	
	/**
	 * Finds the groups of xCSetNo that the order already satisfies. The non-free OrderQty of every
	 * item in each group is summed, and HAVING keeps the rows of xCSetNo whose SumOrderQty reaches
	 * the group's QtyPerSet. Grouping runs over all combo sets before HAVING picks out the set.
	 * Example: QtyPerSet 6 with two items ordered at 4 and 3 gives SumOrderQty 7, so the group is
	 * returned. With nothing ordered the sum is NULL and the group is dropped.
	 */
	public static Cursor Select_GroupDetail_Multi_(Context context,String xCSetNo, String xOrderNo ){ 
		Cursor cHeader= null;
		try {
	
			cmdtext = " SELECT C.CSetNo,C.GroupCode,C.QtyPerSet " +
						" ,SUM(D.OrderQty) AS SumOrderQty " +
						" FROM ComboSetGroup C " +
						" INNER JOIN PromGroupItem PGI ON C.GroupCode = PGI.GroupCode " +
						" LEFT JOIN OrderDetail D ON PGI.ItemCode = D.ItemCode " +
						" AND D.OrderNo = '"+xOrderNo+"'" +
						" AND D.IsFree = 0 " +
						" GROUP BY C.GroupCode,C.QtyPerSet,C.CSetNo " +
						" HAVING C.CSetNo = '"+xCSetNo+"' AND SumOrderQty >= C.QtyPerSet" +
						" ORDER BY C.GroupCode";
						cHeader = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
    	    }catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Select_GroupDetail_Multi)(ComboSet): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Select_GroupDetail_Multi)(ComboSet): " + e.toString());
				e.printStackTrace();
    	    }
    	return cHeader;
	}
	
	/**
	 * Per-item breakdown for every group of xCSetNo, carrying the group's QtyPerSet and BigUnit
	 * and each group entry's MinimumOrder. Items are reached through Item.SuperSKU equal to the
	 * entry's ItemCode, so an item appears only when its SuperSKU names that entry. Free lines and
	 * lines already marked with UseCSetNo are excluded, and HAVING keeps items whose remaining
	 * pieces reach MinimumOrder. OrderQtyCS is worked out exactly as in
	 * Select_GroupDetail_Item_List.
	 */
	public static Cursor Select_GroupDetail_Multi_List(Context context,String xCSetNo, String xOrderNo ){ 
		Cursor cHeader= null;
		try {
	
			cmdtext = " SELECT C.CSetNo,C.GroupCode,C.QtyPerSet,PG.BigUnit,PGI.MinimumOrder" +
						" ,PGI.ItemCode AS PGISuperSKU" +
						" ,ifnull(I.SuperSKU,I.ItemCode) AS ISuperSKU" +
						" ,I.ItemCode" +
						" ,SUM(D.OrderQty) AS OrderQty\n" +
						" ,CAST((SELECT UnitFactor FROM UnitOfItem WHERE ItemCode=I.ItemCode AND UnitStatus ='2') AS INTEGER) AS DefaultUnitFactor" +
						" ,SUM(D.OrderQty) / CAST((SELECT UnitFactor FROM UnitOfItem WHERE ItemCode=I.ItemCode AND UnitStatus ='2') AS INTEGER) AS OrderQtyCS" +
						" FROM ComboSetGroup C " +
						" INNER JOIN PromGroup PG ON C.GroupCode = PG.GroupCode " +
						" INNER JOIN PromGroupItem PGI ON C.GroupCode = PGI.GroupCode " +
						" INNER JOIN Item I ON PGI.ItemCode = I.SuperSKU " +
						" LEFT JOIN OrderDetail D ON I.ItemCode = D.ItemCode AND D.OrderNo = '"+xOrderNo+"'" +
						" AND D.IsFree = 0 AND (D.UseCSetNo = '' OR D.UseCSetNo is null) " +
						" GROUP BY C.CSetNo,C.GroupCode,C.QtyPerSet,PG.BigUnit,PGI.MinimumOrder,PGI.ItemCode,I.ItemCode " +
						" HAVING C.CSetNo = '"+xCSetNo+"' AND SUM(D.OrderQty) >= MinimumOrder" +
						" ORDER BY C.GroupCode";
						cHeader = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
    	    }catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Select_GroupDetail_Multi_List)(ComboSet): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Select_GroupDetail_Multi_List)(ComboSet): " + e.toString());
				e.printStackTrace();
    	    }
    	return cHeader;
	}
	
	/**
	 * Group-level totals for xCSetNo taken from the remaining Temp_ComboSet balances: BalanceQty
	 * and BalanceQtyCS of every entry's SuperSKU are summed per group. The LEFT JOIN keeps groups
	 * that have no temp row, and their sums come back NULL rather than 0. Example: a group whose
	 * entries have balances 5 and 2 returns OrderQty 7.
	 */
	public static Cursor Select_GroupDetail_Multi_Group(Context context,String xCSetNo, String xOrderNo ){ 
		Cursor cHeader= null;
		try {
	
			cmdtext = " SELECT C.CSetNo,C.GroupCode,C.QtyPerSet,PG.BigUnit" +
						" ,SUM(T.BalanceQty) AS OrderQty,SUM(T.BalanceQtyCS) AS OrderQtyCS " +
						" FROM ComboSetGroup C " +
						" INNER JOIN PromGroup PG ON C.GroupCode = PG.GroupCode " +
						" INNER JOIN PromGroupItem PGI ON C.GroupCode = PGI.GroupCode " +
						" LEFT JOIN Temp_ComboSet T ON PGI.ItemCode = T.SuperSKU AND T.OrderNo = '"+xOrderNo+"'" +
						" GROUP BY C.GroupCode,C.QtyPerSet,C.CSetNo,PG.BigUnit " +
						" HAVING C.CSetNo = '"+xCSetNo+"'" +
						" ORDER BY C.GroupCode";
						cHeader = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
    	    }catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Select_GroupDetail_Multi_Group)(ComboSet): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Select_GroupDetail_Multi_Group)(ComboSet): " + e.toString());
				e.printStackTrace();
    	    }
    	return cHeader;
	}
	
	/**
	 * Pairs each Temp_ComboSet SuperSKU of xCSetNo's groups with the set's step numbers; the join
	 * on ComboSetDetail gives one row per step. Amount prices the quantity taken so far as D.Price
	 * times UseQty plus UseQtyCS, where D is a non-free line of xOrderNo whose item is the
	 * SuperSKU itself or carries it as SuperSKU. Example: a price of 25 with UseQty 4 gives Amount
	 * 100. The order filter sits on the OrderDetail join, so only temp rows of xOrderNo survive.
	 */
	public static Cursor Select_Temp_ComboSet(Context context,String xOrderNo,String xCSetNo){ 
		Cursor cHeader= null;
		try {
	
			cmdtext = " SELECT C.CSetNo,CD.StepNo,C.GroupCode,C.QtyPerSet" +
						" ,PG.BigUnit" +
						" , T.*" +
						" ,(D.Price * (T.UseQty + T.UseQtyCS)) As Amount" +
						" FROM ComboSetGroup C " +
						" INNER JOIN ComboSetDetail CD ON C.CSetNo = CD.CSetNo "+
						" INNER JOIN PromGroup PG ON C.GroupCode = PG.GroupCode " +
						" INNER JOIN PromGroupItem PGI ON C.GroupCode = PGI.GroupCode " +
						" INNER JOIN Temp_ComboSet T ON PGI.ItemCode = T.SuperSKU "+
						" INNER JOIN OrderDetail D ON T.OrderNo = D.OrderNo  AND T.OrderNo = '"+xOrderNo+"'"+
						" AND D.IsFree = 0 AND D.ItemCode IN (SELECT I.ItemCode FROM Item I WHERE I.ItemCode = T.SuperSKU OR I.SuperSKU = T.SuperSKU)"+
						" GROUP BY C.GroupCode,C.QtyPerSet,C.CSetNo,PG.BigUnit,T.SuperSKU,CD.StepNo " +
						" HAVING C.CSetNo = '"+xCSetNo+"' " +
						" ORDER BY C.GroupCode";
						
						cHeader = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
    	    }catch (Exception e) {
            Function.Msg(context, "ERROR", "ComboSet.Select_Temp_ComboSet : " + e.toString());
            Log.e("ERROR", "ComboSet.Select_Temp_ComboSet : " + e.toString());
				e.printStackTrace();
    	    }
    	return cHeader;
	}
	
	/**
	 * Splits one SuperSKU of xOrderNo into its actual items. The CASE maps an item with an empty
	 * or NULL SuperSKU to its own ItemCode, so a plain item is its own SuperSKU. For each item it
	 * returns the non-free pieces and the price-weighted amount; for example, lines of 2 and 3
	 * pieces at 50 give OrderQty 5 and OrderAmount 250.
	 */
	public static Cursor Select_ItemCode_In_SuperSKU(Context context,String xOrderNo,String xSuperSKU){ 
		Cursor cHeader= null;
		try {
	
			cmdtext = " select d.ItemCode,Sum(d.OrderQty) AS OrderQty, SUM(D.Price * d.OrderQty) AS OrderAmount " +
						" from item p "+
						" inner join OrderDetail d on p.ItemCode = d.ItemCode " +
						" where d.Isfree = 0 and d.OrderNo ='"+xOrderNo+"' and (CASE p.SuperSKU WHEN '' THEN p.ItemCode ELSE ifnull(p.SuperSKU,p.ItemCode) END)='"+xSuperSKU+"'" +
						" group by d.ItemCode";
						
						cHeader = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
    	    }catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Select_ItemCode_In_SuperSKU)(ComboSet): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Select_ItemCode_In_SuperSKU)(ComboSet): " + e.toString());
				e.printStackTrace();
    	    }
    	return cHeader;
	}
	
	/**
	 * Returns the non-free lines of xDocNo whose item has at least one 'CBS' row with DocType '3'
	 * in transac_detail_discount, sorted by item and then Seq. Amount is the line amount after its
	 * item, group and free-item discounts. SumOrderQty and SumDiscount repeat the item's total
	 * pieces and total CBS discount on every line of that item. Example: lines of 4 and 6 pieces
	 * both show SumOrderQty 10, so each line's share of the discount can be taken as its OrderQty
	 * over 10.
	 */
	public static Cursor Select_OrderDetail_In_ComboSetDiscount_For_AverageDiscount(Context context,String xDocNo){ 
		Cursor cHeader= null;
		try {
	
			cmdtext = " select d.ItemCode, d.Seq, d.OrderQty, Item.Factor6" +
						" ,Item.VatStatus ,Item.tax_id ,Item.tax_price_include ,Item.tax_amount" +
						" ,(d.Amount-d.ItemDisc-d.AvgGroupDisc-d.FreeItemDisc - d.FreeAvgGroupDisc) AS Amount" +
						" ,(select sum(d1.OrderQty) from orderdetail d1 where d1.OrderNo = d.Orderno and d1.itemcode = d.itemcode and d1.Isfree = 0) AS SumOrderQty" +
						" ,(select sum(dc1.DiscountAmount) from transac_detail_discount dc1 where dc1.DocNo = d.OrderNo and dc1.DocType ='3' and dc1.DiscountType ='CBS' and dc1.Code = d.itemcode) AS SumDiscount" +
						" from orderdetail d " +
						" inner join Item on d.ItemCode = Item.ItemCode " +
						" where d.ItemCode IN (select distinct(dc1.Code) from transac_detail_discount dc1 where dc1.DocNo = d.OrderNo and dc1.DocType ='3' and dc1.DiscountType ='CBS')" +
						" and d.IsFree = 0 and d.OrderNo ='"+xDocNo+"' order by d.itemcode, d.Seq";
						
						cHeader = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
    	    }catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Select_OrderDetail_In_ComboSetDiscount_For_AverageDiscount)(ComboSet): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Select_OrderDetail_In_ComboSetDiscount_For_AverageDiscount)(ComboSet): " + e.toString());
				e.printStackTrace();
    	    }
    	return cHeader;
	}
	
	/**
	 * Returns every Temp_SuperSKU row, unfiltered and in no set order.
	 */
	public static Cursor Select_Temp_SuperSKU(Context context){ 
		Cursor cHeader= null;
		try {
			
			cmdtext = " SELECT * FROM Temp_SuperSKU";
			cHeader = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
    	    }catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Select_Temp_SuperSKU)(ComboSet): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Select_Temp_SuperSKU)(ComboSet): " + e.toString());
				e.printStackTrace();
    	    }
    	return cHeader;
	}
	
	/**
	 * Calls the delete helper on Temp_SuperSKU with an empty condition. The helper's outcome goes
	 * into the shared result and is returned, or false is returned when it throws.
	 */
	public static Boolean Delete_Temp_SuperSKU(Context context){ 
		try {
		 
			result = SQLiteDB.ExecuteNonQuery_Delete(context, "Temp_SuperSKU", "");
    	    } 
		catch (Exception e) {
			result = false;
            Function.Msg(context, "ERROR", "ERROR IN CODE(Delete_Temp_SuperSKU)(ComboSet): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Delete_Temp_SuperSKU)(ComboSet): " + e.toString());
				e.printStackTrace();
    	    } 
    	return result;
	}
	
	/**
	 * Same pattern as Delete_Temp_SuperSKU, applied to Temp_SuperSKU_Group, the per-item table
	 * that Save_Temp_SuperSKU_Group fills.
	 */
	public static Boolean Delete_Temp_SuperSKU_Group(Context context){ 
		try {
			 
			result = SQLiteDB.ExecuteNonQuery_Delete(context, "Temp_SuperSKU_Group", "");
    	    } 
		catch (Exception e) {
			result = false;
            Function.Msg(context, "ERROR", "ERROR IN CODE(Delete_Temp_SuperSKU_Group)(ComboSet): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Delete_Temp_SuperSKU_Group)(ComboSet): " + e.toString());
				e.printStackTrace();
    	    } 
    	return result;
	}
	
	/**
	 * Inserts one SuperSKU summary row into Temp_SuperSKU with the group's MinimumOrder, the
	 * ordered pieces and cases, and a Rounds count. Update_Temp_SuperSKU later rewrites those
	 * quantities and Rounds by GroupCode and SuperSKU. RBS.LastModifiled runs before the try, so
	 * it runs even when the insert fails, and an exception it throws is not caught here.
	 */
	public static Boolean Save_Temp_SuperSKU(Context context,String tempGroupCode,Integer tempMinimumOrder,String tempSuperSKU,Integer tempOrderQty, Integer tempOrderQtyCS, Integer tempRounds ){
    	RBS.LastModifiled(context);
		try{
			ContentValues cvReturn = new ContentValues();
				cvReturn.put("GroupCode", tempGroupCode);
				cvReturn.put("MinimumOrder",tempMinimumOrder);
				cvReturn.put("SuperSKU", tempSuperSKU);
				cvReturn.put("OrderQty", tempOrderQty);
				cvReturn.put("OrderQtyCS", tempOrderQtyCS);
				cvReturn.put("Rounds", tempRounds);
				
		result = SQLiteDB.ExecuteNonQuery_Insert(context,"Temp_SuperSKU",cvReturn);
		}
		catch(Exception e){
			result = false;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Save_Temp_SuperSKU)(ComboSet): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(Save_Temp_SuperSKU)(ComboSet): " + e.toString());
				e.printStackTrace();
		}
		return result;
	}
	/**
	 * Overload for sets that track QtyPerSet and BigUnit per row. It supplies those two columns
	 * instead of Rounds, and it also writes the insert outcome to the info log.
	 */
	public static Boolean Save_Temp_SuperSKU(Context context,String tempGroupCode,Integer tempMinimumOrder,String tempSuperSKU,Integer tempOrderQty, Integer tempOrderQtyCS, Integer tempQtyPerSet,Short tempBigUnit ){
    	RBS.LastModifiled(context);
    
		try{
			ContentValues cvReturn = new ContentValues();
				cvReturn.put("GroupCode", tempGroupCode);
				cvReturn.put("MinimumOrder",tempMinimumOrder);
				cvReturn.put("SuperSKU", tempSuperSKU);
				cvReturn.put("OrderQty", tempOrderQty);
				cvReturn.put("OrderQtyCS", tempOrderQtyCS);
				cvReturn.put("QtyPerSet", tempQtyPerSet);
				cvReturn.put("BigUnit", tempBigUnit);
				
		result = SQLiteDB.ExecuteNonQuery_Insert(context,"Temp_SuperSKU",cvReturn);
		Log.i("byDD","Save_Temp_SuperSKU>>result="+result);
		}
		catch(Exception e){
			result = false;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Save_Temp_SuperSKU)(ComboSet): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(Save_Temp_SuperSKU)(ComboSet): " + e.toString());
				e.printStackTrace();
		}
		return result;
	}
    
	/**
	 * Inserts a per-item row into Temp_SuperSKU_Group, keyed by GroupCode, SuperSKU and the actual
	 * ItemCode. The Get_OrderQty and Get_OrderQtyCS methods below total these rows per group or
	 * per SuperSKU. tempOrderQtyDefaultUnit is stored in the DefaultUnitFactor column. The
	 * parameter order differs from the column order, so MinimumOrder must be passed fourth and
	 * OrderQtyCS last.
	 */
	public static Boolean Save_Temp_SuperSKU_Group(Context context,String tempGroupCode,String tempSuperSKU,String tempItemCode,Integer tempMinimumOrder,Integer tempOrderQty, Double tempOrderQtyDefaultUnit, Integer tempOrderQtyCS ){
    	RBS.LastModifiled(context);
		try{
			ContentValues cvReturn = new ContentValues();
				cvReturn.put("GroupCode", tempGroupCode);
				cvReturn.put("MinimumOrder",tempMinimumOrder);
				cvReturn.put("SuperSKU", tempSuperSKU);
				cvReturn.put("OrderQty", tempOrderQty);
				cvReturn.put("OrderQtyCS", tempOrderQtyCS);
				cvReturn.put("ItemCode", tempItemCode);
				cvReturn.put("DefaultUnitFactor", tempOrderQtyDefaultUnit);
		result = SQLiteDB.ExecuteNonQuery_Insert(context,"Temp_SuperSKU_Group",cvReturn);
		}
		catch(Exception e){
			result = false;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Save_Temp_SuperSKU_Group)(ComboSet): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(Save_Temp_SuperSKU_Group)(ComboSet): " + e.toString());
				e.printStackTrace();
		}
		return result;
	}
    
	/**
	 * Same insert as the previous overload, with the group's QtyPerSet and BigUnit added to the
	 * row.
	 */
	public static Boolean Save_Temp_SuperSKU_Group(Context context,String tempGroupCode,String tempSuperSKU,String tempItemCode,Integer tempMinimumOrder,Integer tempOrderQty, Double tempOrderQtyDefaultUnit, Integer tempOrderQtyCS,Integer tempQtyPerSet,Short tempBigUnit ){
    	RBS.LastModifiled(context);
		try{
			ContentValues cvReturn = new ContentValues();
				cvReturn.put("GroupCode", tempGroupCode);
				cvReturn.put("MinimumOrder",tempMinimumOrder);
				cvReturn.put("SuperSKU", tempSuperSKU);
				cvReturn.put("OrderQty", tempOrderQty);
				cvReturn.put("OrderQtyCS", tempOrderQtyCS);
				cvReturn.put("ItemCode", tempItemCode);
				cvReturn.put("DefaultUnitFactor", tempOrderQtyDefaultUnit);
				cvReturn.put("QtyPerSet", tempQtyPerSet);
				cvReturn.put("BigUnit", tempBigUnit);
		result = SQLiteDB.ExecuteNonQuery_Insert(context,"Temp_SuperSKU_Group",cvReturn);
		}
		catch(Exception e){
			result = false;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Save_Temp_SuperSKU_Group)(ComboSet): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(Save_Temp_SuperSKU_Group)(ComboSet): " + e.toString());
				e.printStackTrace();
		}
		return result;
	}

	
	/**
	 * Totals OrderQty over the Temp_SuperSKU_Group rows of one group and SuperSKU. SUM without
	 * GROUP BY always yields exactly one row, so the do-while reads a single value. When no rows
	 * match, that value is NULL.
	 */
	public static Integer Get_OrderQty_Temp_SuperSKU_Group(Context context,String xGroupCode, String xSuperSKU){
        Integer sumOrderQty = 0;
        try {
        	cmdtext = " SELECT SUM(OrderQty) AS SUMOrderQty FROM Temp_SuperSKU_Group WHERE GroupCode = '"+xGroupCode+"' and SuperSKU = '"+xSuperSKU+"'";
            Cursor cReturn = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
            cReturn.moveToFirst();
            int iCount = cReturn.getCount();
            
            if (iCount > 0) {
                if (cReturn.moveToFirst()) {
                    do{
                    	sumOrderQty = cReturn.getInt(cReturn.getColumnIndex("SUMOrderQty"));
                    } while (cReturn.moveToNext()); 
                }
            }
            
        }catch (Exception ex) {
        	sumOrderQty = 0;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Get_OrderQty_Temp_SuperSKU_Group)(ComboSet): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Get_OrderQty_Temp_SuperSKU_Group)(ComboSet): " + ex.toString());
			ex.printStackTrace();
        }
        return sumOrderQty;
    }
    
	/**
	 * Same total taken over every SuperSKU of the group; for example, rows of 4, 6 and 2 give 12.
	 */
	public static Integer Get_OrderQty_Temp_SuperSKU_Group(Context context,String xGroupCode){
        Integer sumOrderQty = 0;
        try {
        	cmdtext = " SELECT SUM(OrderQty) AS SUMOrderQty FROM Temp_SuperSKU_Group WHERE GroupCode = '"+xGroupCode+"'";
            Cursor cReturn = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
            cReturn.moveToFirst();
            int iCount = cReturn.getCount();
            
            if (iCount > 0) {
                if (cReturn.moveToFirst()) {
                    do{
                    	sumOrderQty = cReturn.getInt(cReturn.getColumnIndex("SUMOrderQty"));
                    } while (cReturn.moveToNext()); 
                }
            }
            
        }catch (Exception ex) {
        	sumOrderQty = 0;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Get_OrderQty_Temp_SuperSKU_Group)(ComboSet): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Get_OrderQty_Temp_SuperSKU_Group)(ComboSet): " + ex.toString());
			ex.printStackTrace();
        }
        return sumOrderQty;
    }
	
	/**
	 * Case-unit counterpart of the group-and-SuperSKU total, summing OrderQtyCS over one aggregate
	 * row.
	 */
	public static Integer Get_OrderQtyCS_Temp_SuperSKU_Group(Context context,String xGroupCode,String xSuperSKU){
        Integer sumOrderQtyCS = 0;
        try {
        	cmdtext = " SELECT SUM(OrderQtyCS) AS SUMOrderQtyCS FROM Temp_SuperSKU_Group WHERE GroupCode = '"+xGroupCode+"' and SuperSKU = '"+xSuperSKU+"'";
            Cursor cReturn = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
            cReturn.moveToFirst();
            int iCount = cReturn.getCount();
            
            if (iCount > 0) {
                if (cReturn.moveToFirst()) {
                    do{
                    	sumOrderQtyCS = cReturn.getInt(cReturn.getColumnIndex("SUMOrderQtyCS"));
                    } while (cReturn.moveToNext()); 
                }
            }
        }catch (Exception ex) {
        	sumOrderQtyCS = 0;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Get_OrderQtyCS_Temp_SuperSKU_Group)(ComboSet): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Get_OrderQtyCS_Temp_SuperSKU_Group)(ComboSet): " + ex.toString());
			ex.printStackTrace();
        }
        return sumOrderQtyCS;
    }
	
	/**
	 * Totals OrderQtyCS over every row of the group in Temp_SuperSKU_Group.
	 */
	public static Integer Get_OrderQtyCS_Temp_SuperSKU_Group(Context context, String xGroupCode){
        Integer sumOrderQtyCS = 0;
        try {
        	cmdtext = " SELECT SUM(OrderQtyCS) AS SUMOrderQtyCS FROM Temp_SuperSKU_Group WHERE GroupCode = '"+xGroupCode+"'";
            Cursor cReturn = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
            cReturn.moveToFirst();
            int iCount = cReturn.getCount();
            
            if (iCount > 0) {
                if (cReturn.moveToFirst()) {
                    do{
                    	sumOrderQtyCS = cReturn.getInt(cReturn.getColumnIndex("SUMOrderQtyCS"));
                    } while (cReturn.moveToNext()); 
                }
            }
        }catch (Exception ex) {
        	sumOrderQtyCS = 0;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Get_OrderQtyCS_Temp_SuperSKU_Group)(ComboSet): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Get_OrderQtyCS_Temp_SuperSKU_Group)(ComboSet): " + ex.toString());
			ex.printStackTrace();
        }
        return sumOrderQtyCS;
    }
	
	public static Cursor Select_Temp_SuperSKU(Context context, String xGroupCode){ 
		Cursor cHeader= null;
		try {
			
			cmdtext = " SELECT * FROM Temp_SuperSKU";
			cHeader = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
    	    }catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Select_Temp_SuperSKU)(ComboSet): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Select_Temp_SuperSKU)(ComboSet): " + e.toString());
				e.printStackTrace();
    	    }
    	return cHeader;
	}
	
	/**
	 * Returns the Temp_ComboSet rows of xOrderNo whose SuperSKU is an entry of xGroupCode, with
	 * that GroupCode added to each row. Rows come largest remaining BalanceQty first, with
	 * SuperSKU as the tiebreak, so the order for taking quantities is fixed.
	 */
	public static Cursor Select_Temp_SuperSKU_Multiple_Group(Context context, String xOrderNo, String xGroupCode){ 
		Cursor cHeader= null;
		try {
			
			cmdtext = " SELECT T.*, PGI.GroupCode FROM Temp_ComboSet T " +
						" INNER JOIN PromGroupItem PGI ON T.SuperSKU = PGI.ItemCode "+
						" WHERE T.OrderNo = '"+xOrderNo+"'";
						cmdtext +=" AND PGI.GroupCode = '"+xGroupCode+"'";
						cmdtext +=" ORDER BY T.BalanceQty DESC, T.SuperSKU";
						cHeader = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
    	    }catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Select_Temp_SuperSKU_Multiple_Group)(ComboSet): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Select_Temp_SuperSKU_Multiple_Group)(ComboSet): " + e.toString());
				e.printStackTrace();
    	    }
    	return cHeader;
	}
	
	//Temp_SuperSKU_Group
    public static Cursor Select_Temp_SuperSKU_Group(Context context){
        // Returns all rows of Temp_SuperSKU_Group, with no filter or ordering.
        Cursor cTemp = null;
        try{   
            cmdtext = " SELECT * FROM Temp_SuperSKU_Group";
        	cTemp = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
        }catch (Exception e) {
        	Function.Msg(context, "ERROR","ERROR IN CODE(Select_Temp_SuperSKU_Group)(ComboSet): "+ e.toString());
            Log.e("ERROR", "ERROR IN CODE(Select_Temp_SuperSKU_Group)(ComboSet): " + e.toString());
				e.printStackTrace();
        }
        return cTemp;
    }
    
    /**
     * Returns the largest OrderQty among Temp_SuperSKU rows that are positive and reach their own
     * MinimumOrder; rows below their minimum are ignored. The ORDER BY does not change the single
     * aggregate row. With no qualifying rows, MAX yields NULL.
     */
    public static int get_MAX_OrderQty_Temp_SuperSKU(Context context){
    	Integer maxOrderQty = 0;
        try {
        	cmdtext = " SELECT MAX(OrderQty) AS MAXOrderQty FROM Temp_SuperSKU WHERE OrderQty > 0 AND OrderQty >= MinimumOrder ORDER BY OrderQty DESC";
        
			Cursor cHeader = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
			cHeader.moveToFirst();
        	
            if (cHeader.getCount() > 0 && cHeader.moveToFirst()) {
            	maxOrderQty = cHeader.getInt(cHeader.getColumnIndex("MAXOrderQty"));
            }
			
        }catch (Exception e) {
        	Function.Msg(context, "ERROR", "ERROR IN CODE(get_Temp_SuperSKU_SUM_OrderQty)(ComboSet): " + e.toString());
        	Log.e("ERROR", "ERROR IN CODE(get_Temp_SuperSKU_SUM_OrderQty)(ComboSet): " + e.toString());
				e.printStackTrace();
        }
        return maxOrderQty;
    }
    
    /**
     * Same maximum limited to one group; for example, rows 8 (minimum 5), 3 (minimum 5) and 6
     * (minimum 2) give 8.
     */
    public static int get_MAX_OrderQty_Temp_SuperSKU(Context context,String xGroupCode){
    	Integer maxOrderQty = 0;
        try {
        	cmdtext = " SELECT MAX(OrderQty) AS MAXOrderQty FROM Temp_SuperSKU WHERE GroupCode = '"+xGroupCode+"'" +
                    " AND OrderQty > 0 AND OrderQty >= MinimumOrder ORDER BY OrderQty DESC";
        
			Cursor cHeader = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
			cHeader.moveToFirst();
        	
            if (cHeader.getCount() > 0 && cHeader.moveToFirst()) {
            	maxOrderQty = cHeader.getInt(cHeader.getColumnIndex("MAXOrderQty"));
            }
			
        }catch (Exception e) {
        	Function.Msg(context, "ERROR", "ERROR IN CODE(get_Temp_SuperSKU_SUM_OrderQty)(ComboSet): " + e.toString());
        	Log.e("ERROR", "ERROR IN CODE(get_Temp_SuperSKU_SUM_OrderQty)(ComboSet): " + e.toString());
				e.printStackTrace();
        }
        return maxOrderQty;
    }
    
    /**
     * Case-unit maximum for one group. OrderQtyCS is compared against the same MinimumOrder column
     * that the piece queries use.
     */
    public static int get_MAX_OrderQtyCS_Temp_SuperSKU(Context context,String xGroupCode){
    	Integer maxOrderQtyCS = 0;
        try {
        	cmdtext = " SELECT MAX(OrderQtyCS) AS MAXOrderQtyCS FROM Temp_SuperSKU WHERE GroupCode = '"+xGroupCode+"'" +
					" AND OrderQtyCS > 0 AND OrderQtyCS >= MinimumOrder ORDER BY OrderQtyCS DESC";
        
			Cursor cHeader = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
        	
            if (cHeader.getCount() > 0 && cHeader.moveToFirst()) {
				maxOrderQtyCS = cHeader.getInt(cHeader.getColumnIndex("MAXOrderQtyCS"));
            }
			
        }catch (Exception e) {
        	Function.Msg(context, "ERROR", "ERROR IN CODE(get_MAX_OrderQtyCS_Temp_SuperSKU)(ComboSet): " + e.toString());
        	Log.e("ERROR", "ERROR IN CODE(get_MAX_OrderQtyCS_Temp_SuperSKU)(ComboSet): " + e.toString());
				e.printStackTrace();
        }
        return maxOrderQtyCS;
    }
    
    /**
     * Returns the group's Temp_SuperSKU rows that still have a positive quantity in the unit
     * chosen by xDefaultUnit: 1 tests OrderQtyCS, and any other value tests OrderQty. Rows come
     * highest Rounds first, and within equal Rounds the smaller MinimumOrder comes first. A null
     * xDefaultUnit throws while unboxing inside the try, so the method returns null.
     */
    public static Cursor Select_Temp_SuperSKU_byRounds(Context context, String xGroupCode, Short xDefaultUnit){ 
		Cursor cHeader= null;
		try {
			
			cmdtext = " SELECT * FROM Temp_SuperSKU WHERE GroupCode = '"+xGroupCode+"'";
			if(xDefaultUnit == 1){
				cmdtext += " AND OrderQtyCS > 0";
			}
			else{
				cmdtext += " AND OrderQty > 0";
			}
			
			cmdtext += " ORDER BY Rounds DESC, MinimumOrder";
			cHeader = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
    	    }catch (Exception e) {
            Function.Msg(context, "ERROR", "ComboSet.Select_Temp_SuperSKU_byRounds : " + e.toString());
            Log.e("ERROR", "ComboSet.Select_Temp_SuperSKU_byRounds : " + e.toString());
				e.printStackTrace();
    	    }
    	return cHeader;
	}
    
    /**
     * Returns the group rows that are positive and meet their MinimumOrder, ordered by largest
     * MinimumOrder, then largest OrderQty, with SuperSKU as the final tiebreak.
     */
    public static Cursor Select_Temp_SuperSKU_byMinimumQty(Context context, String xGroupCode){ 
		Cursor cHeader= null;
		try {
			
			cmdtext = " SELECT * FROM Temp_SuperSKU WHERE GroupCode = '"+xGroupCode+"'" +
                    " AND OrderQty >= MinimumOrder AND OrderQty > 0 ORDER BY MinimumOrder DESC, OrderQty DESC, SuperSKU";
			cHeader = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
    	    }catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Select_Temp_SuperSKU_byMinimumQty)(ComboSet): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Select_Temp_SuperSKU_byMinimumQty)(ComboSet): " + e.toString());
				e.printStackTrace();
    	    }
    	return cHeader;
	}

	/**
	 * Case-unit form of the previous query: it filters and ranks by OrderQtyCS against
	 * MinimumOrder.
	 */
	public static Cursor Select_Temp_SuperSKU_byMinimumQty_CS(Context context, String xGroupCode){
		Cursor cHeader= null;
		try {
			cmdtext = " SELECT * FROM Temp_SuperSKU WHERE GroupCode = '"+xGroupCode+"'" +
					" AND OrderQtyCS >= MinimumOrder AND OrderQtyCS > 0 ORDER BY MinimumOrder DESC, OrderQtyCS DESC, SuperSKU";
			cHeader = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
		}catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(ComboSet.Select_Temp_SuperSKU_byMinimumQty_CS): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(ComboSet.Select_Temp_SuperSKU_byMinimumQty_CS): " + e.toString());
			e.printStackTrace();
		}
		return cHeader;
	}
	
	/**
	 * Qualifying rows of the group (positive and at least MinimumOrder), ranked by MinimumOrder
	 * and then by OrderQty, both descending, with SuperSKU as the tiebreak.
	 */
	public static Cursor Select_Temp_SuperSKU_OrderQtyDESC(Context context, String xGroupCode){ 
		Cursor cHeader= null;
		try {
			
			cmdtext = " SELECT * FROM Temp_SuperSKU WHERE GroupCode = '"+xGroupCode+"'" +
                    " AND OrderQty >= MinimumOrder AND OrderQty > 0 ORDER BY MinimumOrder DESC, OrderQty DESC, SuperSKU";
			cHeader = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
    	    }catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Select_Temp_SuperSKU_OrderQtyDESC)(ComboSet): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Select_Temp_SuperSKU_OrderQtyDESC)(ComboSet): " + e.toString());
				e.printStackTrace();
    	    }
    	return cHeader;
	}

	/**
	 * Returns every Temp_SuperSKU row with a positive case quantity across all groups, largest
	 * OrderQtyCS first. MinimumOrder is not applied here.
	 */
	public static Cursor Select_Temp_SuperSKU_OrderQtyCSDESC(Context context){
		Cursor cHeader= null;
		try {
			cmdtext = " SELECT * FROM Temp_SuperSKU Where OrderQtyCS>0 Order By OrderQtyCS DESC";
			cHeader = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
		}catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(Select_Temp_SuperSKU_OrderQtyDESC)(ComboSet): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(Select_Temp_SuperSKU_OrderQtyDESC)(ComboSet): " + e.toString());
				e.printStackTrace();
		}
		return cHeader;
	}

	/**
	 * Returns the group's rows with a positive case quantity, largest OrderQtyCS first, again
	 * without the MinimumOrder test.
	 */
	public static Cursor Select_Temp_SuperSKU_OrderQtyCS_DESC(Context context, String xGroupCode){
		Cursor cHeader= null;
		try {
			cmdtext = " SELECT * FROM Temp_SuperSKU WHERE GroupCode = '"+xGroupCode+"'" +
					" AND OrderQtyCS > 0 ORDER BY OrderQtyCS DESC";
			cHeader = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
		}catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(Select_Temp_SuperSKU_OrderQtyCS_DESC)(ComboSet): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(Select_Temp_SuperSKU_OrderQtyCS_DESC)(ComboSet): " + e.toString());
				e.printStackTrace();
		}
		return cHeader;
	}
	
	//** Methode : Update_Temp_SuperSKU >> Update Temp SuperSKU (Calculate SuperSKU By Rounds)
    public static Boolean Update_Temp_SuperSKU(Context context, String GroupCode, String SuperSKU, Integer OrderQty, Integer OrderQtyCS, Integer RoundsQty){
    	// Overwrites OrderQty and OrderQtyCS of the row matched by GroupCode and SuperSKU and
    	// updates its Rounds. LastModifiled runs before the try, as in the save methods, so a
    	// failure there is not caught.
    	RBS.LastModifiled(context);
    	
        try {

        	ContentValues cvReturn = new ContentValues();       
        	cvReturn.put("OrderQty", OrderQty);
			cvReturn.put("OrderQtyCS", OrderQtyCS);
        	// Rounds is stored one lower than the count passed in, so RoundsQty 3 saves 2. A null
        	// RoundsQty throws when unboxed, and the method then returns false.
        	cvReturn.put("Rounds", (RoundsQty - 1));
        	
        	String xWhereClause = " GroupCode = '" + GroupCode + "' AND SuperSKU = '"+ SuperSKU + "'";

            result = SQLiteDB.ExecuteNonQuery_Update(context,"Temp_SuperSKU",xWhereClause, cvReturn);
        }catch (Exception ex) {
        	result = false;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Update_Temp_SuperSKU)(ComboSet): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Update_Temp_SuperSKU)(ComboSet): " + ex.toString());
				ex.printStackTrace();
        }
        return result;
    }

	/**
	 * Writes the same OrderQty and OrderQtyCS to every SuperSKU row of GroupCode and leaves Rounds
	 * unchanged. Passing 0 and 0 makes the whole group fail the positive-quantity tests in the
	 * selects above.
	 */
	public static Boolean Update_Temp_SuperSKU(Context context, String GroupCode, Integer OrderQty, Integer OrderQtyCS){
		RBS.LastModifiled(context);

		try {

			ContentValues cvReturn = new ContentValues();
			cvReturn.put("OrderQty", OrderQty);
			cvReturn.put("OrderQtyCS", OrderQtyCS);

			String xWhereClause = " GroupCode = '" + GroupCode + "'";

			result = SQLiteDB.ExecuteNonQuery_Update(context,"Temp_SuperSKU",xWhereClause, cvReturn);
		}catch (Exception ex) {
			result = false;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Update_Temp_SuperSKU)(ComboSet): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Update_Temp_SuperSKU)(ComboSet): " + ex.toString());
				ex.printStackTrace();
		}
		return result;
	}
    
    /**
     * Marks every non-free line of ItemCode on OrderNo with the combo set used and the quantity
     * used; each such line receives the same UseQty, which is not split between lines.
     * Select_GroupDetail_Item_List and Select_GroupDetail_Multi_List skip lines whose UseCSetNo is
     * set, so marking removes the item from later matching.
     */
    public static Boolean Update_OrderDetail_Use_ComboSet(Context context, String OrderNo, String ItemCode, String CSetNo, Integer UseQty){
    
        try {
        	ContentValues cvOrder = new ContentValues();
        	cvOrder.put("UseCSetNo", CSetNo);
        	cvOrder.put("UseQty", UseQty);
        	String xWhereClause = " OrderNo = '" + OrderNo + "' AND ItemCode = '"+ ItemCode + "' AND IsFree = 0";
        	result = SQLiteDB.ExecuteNonQuery_Update(context,"OrderDetail",xWhereClause, cvOrder);
        }catch (Exception ex) {
        	result = false;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Update_OrderDetail_Use_ComboSet)(ComboSet): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Update_OrderDetail_Use_ComboSet)(ComboSet): " + ex.toString());
				ex.printStackTrace();
        }
        return result;
    }
    
    /**
     * Resets AvgDiscComboSet to 0.0 on every line of the order, free lines included, so no
     * combo-set average discount remains on any line.
     */
    public static Boolean Update_OrderDetail_ComboSet_Discount(Context context, String OrderNo){
        try {
        	ContentValues cvOrder = new ContentValues();
        	cvOrder.put("AvgDiscComboSet", 0.0);
        	String xWhereClause = " OrderNo = '" + OrderNo + "'";
        	result = SQLiteDB.ExecuteNonQuery_Update(context,"OrderDetail",xWhereClause, cvOrder);
        }catch (Exception ex) {
        	result = false;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Update_OrderDetail_ComboSet_Discount)(ComboSet): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Update_OrderDetail_ComboSet_Discount)(ComboSet): " + ex.toString());
				ex.printStackTrace();
        }
        return result;
    }
    
    /**
     * Resets the order header's DiscComboSet total to 0.0.
     */
    public static Boolean Update_OrderHeader_ComboSet_Discount(Context context, String OrderNo){
        try {
        	ContentValues cvOrder = new ContentValues();
        	cvOrder.put("DiscComboSet", 0.0);
        	String xWhereClause = " OrderNo = '" + OrderNo + "'";
        	result = SQLiteDB.ExecuteNonQuery_Update(context,"OrderHeader",xWhereClause, cvOrder);
        }catch (Exception ex) {
        	result = false;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Update_OrderHeader_ComboSet_Discount)(ComboSet): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Update_OrderHeader_ComboSet_Discount)(ComboSet): " + ex.toString());
			ex.printStackTrace();
        }
        return result;
    }
    
    //** Methode : Select_OrderDetail_ComboSet_List >> Select from Detail Where IsFree = 0
    public static Cursor Select_OrderDetail_ComboSet_List(Context context,String xOrderNo){
    	// Returns one row per non-free ItemCode of the order, with its SuperSKU (its own ItemCode
    	// when SuperSKU is empty or NULL), the piece total, and the total in UnitStatus '2' units.
    	// The Use and Balance columns are constant zeros. Example: 26 pieces at factor 12 give
    	// OrderQtyCS 2 when both values are integers. The columns line up with the parameters of
    	// Save_Temp_ComboSet_List.
    	Cursor cDetail = null;
    	
        try {
        	cmdtext = " SELECT D.OrderNo, D.ItemCode ,CASE I.SuperSKU WHEN '' THEN I.ItemCode ELSE ifnull(I.SuperSKU,I.ItemCode) end AS SuperSKU" +
		 			" ,CAST((SELECT UnitFactor FROM UnitOfItem WHERE ItemCode=I.ItemCode AND UnitStatus ='2') AS INTEGER) AS DefaultUnitFactor" +
		 			" ,SUM(D.OrderQty) AS OrderQty, SUM(D.OrderQty) / CAST((SELECT UnitFactor FROM UnitOfItem WHERE ItemCode=I.ItemCode AND UnitStatus ='2') AS INTEGER) AS OrderQtyCS" +
		 			" ,0 AS UseQty, 0 AS UseQtyCS, 0 AS BalanceQty, 0 AS BalanceQtyCS";
        	cmdtext += " FROM OrderDetail D INNER JOIN Item I ON D.ItemCode = I.ItemCode";
        	cmdtext += " WHERE D.OrderNo = '"+xOrderNo+"'";
        	cmdtext += " AND D.IsFree = 0 GROUP BY D.OrderNo,SuperSKU, D.ItemCode ORDER BY D.OrderNo, SuperSKU, D.ItemCode";
            cDetail = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
        }
        catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(Select_OrderDetail_ComboSet_List)(ComboSet): "+ e.toString());
			Log.e("ERROR", "ERROR IN CODE(Select_OrderDetail_ComboSet_List)(ComboSet): "+ e.toString());
				e.printStackTrace();
        }
        return cDetail;
    }

 	//** Methode : Select_OrderDetail_ComboSet_SuperSKU >> Select from Detail Where IsFree = 0
   	public static Cursor Select_OrderDetail_ComboSet_SuperSKU(Context context,String xOrderNo){
       	// Returns the distinct SuperSKUs among the order's non-free lines, each with zero quantity
       	// columns. The statement is also written to the debug log.
       	Cursor cDetail = null;

        try {
        	cmdtext = " SELECT DISTINCT (CASE I.SuperSKU WHEN '' THEN I.ItemCode ELSE ifnull(I.SuperSKU,I.ItemCode) END) AS SuperSKU";
        	cmdtext += " ,0 AS OrderQty ,0 AS OrderQtyCS ,0 AS UseQty ,0 AS UseQtyCS ,0 AS BalanceQty ,0 AS BalanceQtyCS";
        	cmdtext += " FROM OrderDetail D INNER JOIN Item I ON D.ItemCode = I.ItemCode";
        	cmdtext += " WHERE D.OrderNo = '"+xOrderNo+"'";
        	cmdtext += " AND D.IsFree = 0 ORDER BY D.OrderNo,SuperSKU";
        	Log.d("BB","cmdtext : "+cmdtext);
            cDetail = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
        }
        catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(Select_OrderDetail_ComboSet)(ComboSet): "+ e.toString());
			Log.e("ERROR", "ERROR IN CODE(Select_OrderDetail_ComboSet)(ComboSet): "+ e.toString());
				e.printStackTrace();
        }
        return cDetail;
    }

    /**
     * Removes every 'CBS' discount row of xDocNo with document type xDocType from
     * transac_detail_discount.
     */
    public static boolean Delete_Transac_Detail_Discount(Context context, String xDiscountType, String xDocNo, String xDocType){
        try {
        	
			result = SQLiteDB.ExecuteNonQuery_Delete(context,"transac_detail_discount","DiscountType = 'CBS' AND DocNo = '"+xDocNo+"' AND DocType ='"+xDocType+"'");
        }
		catch(Exception ex){
			result = false;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Delete_Transac_Detail_Discount)(ComboSet): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Delete_Transac_Detail_Discount)(ComboSet): " + ex.toString());
				ex.printStackTrace();
		}
		return result;
    }
    
    //** Methode : Delete_Temp_ComboSet_List >> Delete Temp ComboSet List (Detail Order)
    public static Boolean Delete_Temp_ComboSet_List(Context context){ 
		// Calls the delete helper on Temp_ComboSet_List with an empty condition; the outcome is
		// returned through the shared result.
		try {
			 
			result = SQLiteDB.ExecuteNonQuery_Delete(context, "Temp_ComboSet_List", "");
    	    } 
		catch (Exception e) {
			result = false;
            Function.Msg(context, "ERROR", "ERROR IN CODE(Delete_Temp_ComboSet_List)(ComboSet): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Delete_Temp_ComboSet_List)(ComboSet): " + e.toString());
				e.printStackTrace();
    	} 
    	return result;
	}
    
    /**
     * Same pattern for Temp_ComboSet, the working table that Save_Temp_ComboSet seeds.
     */
    public static Boolean Delete_Temp_ComboSet(Context context){ 
		try {
			 
			result = SQLiteDB.ExecuteNonQuery_Delete(context, "Temp_ComboSet", "");
    	    } 
		catch (Exception e) {
			result = false;
            Function.Msg(context, "ERROR", "ERROR IN CODE(Delete_Temp_ComboSet)(ComboSet): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Delete_Temp_ComboSet)(ComboSet): " + e.toString());
				e.printStackTrace();
    	} 
    	return result;
	}
    
    //** Methode : Save_Temp_ComboSet_List >> Save_Temp_ComboSet_List (Save Detail Order)
    public static Boolean Save_Temp_ComboSet_List(Context context, String OrderNo, String SuperSKU, String ItemCode, Integer DefaultUnitFactor, Integer OrderQty, Integer OrderQtyCS){ 
		// Inserts one per-item row of the order into Temp_ComboSet_List, which the
		// Temp_ComboSet_List totals below sum per SuperSKU. Unlike the Temp_SuperSKU saves, it
		// does not call RBS.LastModifiled.
		try {
			
			ContentValues cvComboSet = new ContentValues();
				cvComboSet.put("OrderNo", OrderNo);
				cvComboSet.put("SuperSKU", SuperSKU);
				cvComboSet.put("ItemCode", ItemCode);
				cvComboSet.put("DefaultUnitFactor", DefaultUnitFactor);
				cvComboSet.put("OrderQty", OrderQty);
				cvComboSet.put("OrderQtyCS", OrderQtyCS);

			result = SQLiteDB.ExecuteNonQuery_Insert(context,"Temp_ComboSet_List", cvComboSet) ;
			
    	    } 
		catch (Exception e) {
			result = false;
            Function.Msg(context, "ERROR", "ERROR IN CODE(Save_Temp_ComboSet_List)(ComboSet): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Save_Temp_ComboSet_List)(ComboSet): " + e.toString());
				e.printStackTrace();
    	} 
    	return result;
	}
    
    //** Methode : Save_Temp_ComboSet >> Save Temp ComboSet (Save Detail Order)
    public static Boolean Save_Temp_ComboSet(Context context, String OrderNo, String SuperSKU, Integer OrderQty, Integer OrderQtyCS){ 
		// Seeds the working row for one SuperSKU of the order with nothing used yet, so BalanceQty
		// starts equal to OrderQty and BalanceQtyCS equal to OrderQtyCS. Both Temp_ComboSet update
		// methods add to a Use column and subtract the same amount from the matching Balance
		// column, which keeps Use plus Balance equal to the ordered amount. Example: OrderQty 10
		// with 4 taken leaves UseQty 4 and BalanceQty 6.
		try {

			ContentValues cvComboSet = new ContentValues();
				cvComboSet.put("OrderNo", OrderNo);
				cvComboSet.put("SuperSKU", SuperSKU);
				cvComboSet.put("OrderQty", OrderQty);
				cvComboSet.put("OrderQtyCS", OrderQtyCS);
				cvComboSet.put("UseQty", 0);
				cvComboSet.put("UseQtyCS", 0);
				cvComboSet.put("BalanceQty", OrderQty);
				cvComboSet.put("BalanceQtyCS", OrderQtyCS);

			result = SQLiteDB.ExecuteNonQuery_Insert(context,"Temp_ComboSet", cvComboSet);
			
    	    } 
		catch (Exception e) {
			result = false;
            Function.Msg(context, "ERROR", "ERROR IN CODE(Save_Temp_ComboSet)(ComboSet): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Save_Temp_ComboSet)(ComboSet): " + e.toString());
				e.printStackTrace();
    	} 
    	return result;
	}
    
    /**
     * Lists every group entry of xCSetNo with the remaining Temp_ComboSet balance of its SuperSKU.
     * The entry's item is mapped through the empty-or-NULL SuperSKU rule. The LEFT JOIN together
     * with ifnull turns a SuperSKU that has no temp row into zero balances, so entries that were
     * not ordered still appear. The set filter is applied in HAVING, after grouping.
     */
    public static Cursor Select_Detail_Temp_ComboSet(Context context,String xCSetNo, String xOrderNo ){ 
		Cursor cDetail= null;
		try {
	
			cmdtext = " SELECT C.CSetNo,C.GroupCode,C.QtyPerSet,PG.BigUnit,PGI.MinimumOrder,PGI.ItemCode AS PGISuperSKU " +
						" ,(CASE I.SuperSKU WHEN '' THEN I.ItemCode ELSE ifnull(I.SuperSKU,I.ItemCode) END) AS ISuperSKU " +
						" ,ifnull(T.BalanceQty,0) AS OrderQty " +
						" ,ifnull(T.BalanceQtyCS,0) AS OrderQtyCS ";
						cmdtext +=" FROM ComboSetGroup C INNER JOIN PromGroup PG ON C.GroupCode = PG.GroupCode " +
						" INNER JOIN PromGroupItem PGI ON C.GroupCode = PGI.GroupCode ";
						cmdtext +=" INNER JOIN Item I ON PGI.ItemCode = I.ItemCode " +
						" LEFT JOIN Temp_ComboSet T ON T.SuperSKU = ISuperSKU AND T.OrderNo = '"+xOrderNo+"'" +
						" GROUP BY C.CSetNo,C.GroupCode,C.QtyPerSet,PG.BigUnit,PGI.MinimumOrder,PGI.ItemCode " +
						" HAVING C.CSetNo = '"+xCSetNo+"' ORDER BY C.GroupCode ";
					
						cDetail = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
    	    }catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Select_OrderDetail_ComboSet_Single)(ComboSet): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Select_OrderDetail_ComboSet_Single)(ComboSet): " + e.toString());
				e.printStackTrace();
    	    }
    	return cDetail;
	}
    
    /**
     * The set and group filters sit in the LEFT JOIN's ON clause, so rows of other sets and groups
     * join no temp row. HAVING T.OrderQty >= MinimumOrder is then NULL for those rows and drops
     * them, together with entries whose first saved quantity is below MinimumOrder. The test uses
     * T.OrderQty, the amount first saved, while the output columns carry the remaining balances.
     */
    public static Cursor Select_Detail_Temp_ComboSet_Group(Context context,String xCSetNo, String xOrderNo, String GroupCode ){ 
		Cursor cDetail= null;
		try {
	
			cmdtext = " SELECT C.CSetNo,C.GroupCode,C.QtyPerSet,PG.BigUnit,PGI.MinimumOrder,PGI.ItemCode AS PGISuperSKU " +
						" ,(CASE I.SuperSKU WHEN '' THEN I.ItemCode ELSE ifnull(I.SuperSKU,I.ItemCode) END) AS ISuperSKU " +
						" ,ifnull(T.BalanceQty,0) AS OrderQty ,ifnull(T.BalanceQtyCS,0) AS OrderQtyCS" +
						" FROM ComboSetGroup C " +
						" INNER JOIN PromGroup PG ON C.GroupCode = PG.GroupCode " +
						" INNER JOIN PromGroupItem PGI ON C.GroupCode = PGI.GroupCode " +
						" INNER JOIN Item I ON PGI.ItemCode = ISuperSKU " +
						" LEFT JOIN Temp_ComboSet T ON PGI.ItemCode = T.SuperSKU AND T.OrderNo = '"+xOrderNo+"'" +
						" AND C.CSetNo = '"+xCSetNo+"'" +
						" AND C.GroupCode = '"+GroupCode+"'" +
						" GROUP BY C.CSetNo,C.GroupCode,C.QtyPerSet,PG.BigUnit,PGI.MinimumOrder,PGI.ItemCode" +
						" HAVING T.OrderQty >= MinimumOrder " +
						" ORDER BY C.GroupCode";
						cDetail = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
    	    }catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(Select_OrderDetail_ComboSet_Single)(ComboSet): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(Select_OrderDetail_ComboSet_Single)(ComboSet): " + e.toString());
				e.printStackTrace();
    	    }
    	return cDetail;
	}

	/**
	 * Returns the remaining pieces of one SuperSKU in Temp_ComboSet for the order, summed over its
	 * rows. The single aggregate row makes the loop run once.
	 */
	public static Integer Get_BalanceQty_Temp_ComboSet(Context context,String xOrderNo, String xSuperSKU){
		Integer sumBalanceQty = 0;
		try {
			cmdtext = " SELECT SUM(BalanceQty) AS SUMQty FROM Temp_ComboSet WHERE OrderNo = '"+xOrderNo+"' AND SuperSKU = '"+xSuperSKU+"'";
			Cursor cTemp = SQLiteDB.ExecuteQuery(cmdtext);
			cTemp.moveToFirst();
			int iCount = cTemp.getCount();

			if (iCount > 0) {
				if (cTemp.moveToFirst()) {
					do{
						sumBalanceQty = cTemp.getInt(cTemp.getColumnIndex("SUMQty"));
					} while (cTemp.moveToNext());
				}
			}

		}catch (Exception ex) {
			sumBalanceQty = 0;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Get_BalanceQty_Temp_ComboSet)(ComboSet): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Get_BalanceQty_Temp_ComboSet)(ComboSet): " + ex.toString());
			ex.printStackTrace();
		}
		return sumBalanceQty;
	}

	/**
	 * Returns the remaining cases of one SuperSKU in Temp_ComboSet, taken from one aggregate row
	 * in the same way.
	 */
	public static Integer Get_BalanceCS_Temp_ComboSet(Context context,String xOrderNo, String xSuperSKU){
		Integer sumBalanceQtyCS = 0;
		try {
			cmdtext = " SELECT SUM(BalanceQtyCS) AS SUMQtyCS FROM Temp_ComboSet WHERE OrderNo = '"+xOrderNo+"' AND SuperSKU = '"+xSuperSKU+"'";
			Cursor cTemp = SQLiteDB.ExecuteQuery(cmdtext);
			cTemp.moveToFirst();
			int iCount = cTemp.getCount();

			if (iCount > 0) {
				if (cTemp.moveToFirst()) {
					do{
						sumBalanceQtyCS = cTemp.getInt(cTemp.getColumnIndex("SUMQtyCS"));
					} while (cTemp.moveToNext());
				}
			}
		}catch (Exception ex) {
			sumBalanceQtyCS = 0;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Get_BalanceCS_Temp_ComboSet)(ComboSet): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Get_BalanceCS_Temp_ComboSet)(ComboSet): " + ex.toString());
			ex.printStackTrace();
		}
		return sumBalanceQtyCS;
	}
    
    /**
     * Returns the total ordered pieces of one SuperSKU from Temp_ComboSet_List by summing its item
     * rows; for example, items of 5 and 7 under one SuperSKU give 12.
     */
    public static Integer Get_OrderQty_Temp_ComboSet_List(Context context,String xOrderNo, String xSuperSKU){
        Integer sumOrderQty = 0;
        try {
        	cmdtext = " SELECT SUM(OrderQty) AS SUMOrderQty FROM Temp_ComboSet_List WHERE OrderNo = '"+xOrderNo+"' AND SuperSKU = '"+xSuperSKU+"'";
            Cursor cTemp = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
            
            int iCount = cTemp.getCount();
            
            if (iCount > 0) {
                if (cTemp.moveToFirst()) {
                    do{
                    	sumOrderQty = cTemp.getInt(cTemp.getColumnIndex("SUMOrderQty"));
                    } while (cTemp.moveToNext()); 
                }
            }
            
        }catch (Exception ex) {
        	sumOrderQty = 0;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Get_OrderQty_Temp_ComboSet_List)(ComboSet): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Get_OrderQty_Temp_ComboSet_List)(ComboSet): " + ex.toString());
			ex.printStackTrace();
        }
        
        return sumOrderQty;
    }
    
    /**
     * Case-unit counterpart: sums OrderQtyCS of the SuperSKU's item rows in Temp_ComboSet_List.
     */
    public static Integer Get_OrderQtyCS_Temp_ComboSet_List(Context context,String xOrderNo, String xSuperSKU){
        Integer sumOrderQty = 0;
        try {
        	cmdtext = " SELECT SUM(OrderQtyCS) AS SUMOrderQtyCS FROM Temp_ComboSet_List WHERE OrderNo = '"+xOrderNo+"' AND SuperSKU = '"+xSuperSKU+"'";
            Cursor cTemp = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
            
            int iCount = cTemp.getCount();
            
            if (iCount > 0) {
                if (cTemp.moveToFirst()) {
                    do{
                    	sumOrderQty = cTemp.getInt(cTemp.getColumnIndex("SUMOrderQtyCS"));
                    } while (cTemp.moveToNext()); 
                }
            }
            
        }catch (Exception ex) {
        	sumOrderQty = 0;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Get_OrderQtyCS_Temp_ComboSet_List)(ComboSet): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Get_OrderQtyCS_Temp_ComboSet_List)(ComboSet): " + ex.toString());
			ex.printStackTrace();
        }
        
        return sumOrderQty;
    }

    /**
     * Sums OrderQty over the group's Temp_SuperSKU rows that are positive and meet their
     * MinimumOrder; rows under their minimum add nothing. Example: rows 8 (minimum 5), 3 (minimum
     * 5) and 6 (minimum 2) give 14.
     */
    public static int get_SUM_OrderQty_Temp_SuperSKU(Context context, String xGroupCode){
    	Integer sumOrderQty = 0;
        try {
        	cmdtext = " SELECT SUM(OrderQty) AS SUMOrderQty FROM Temp_SuperSKU WHERE GroupCode = '"+xGroupCode+"' AND OrderQty > 0" +
                    " AND OrderQty >= MinimumOrder ORDER BY OrderQty DESC";
        
			Cursor cHeader = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);
			cHeader.moveToFirst();
        	
            if (cHeader.getCount() > 0 && cHeader.moveToFirst()) {
            	sumOrderQty = cHeader.getInt(cHeader.getColumnIndex("SUMOrderQty"));
            }
			
        }catch (Exception e) {
        	Function.Msg(context, "ERROR", "ERROR IN CODE(get_SUM_OrderQty_Temp_SuperSKU)(ComboSet): " + e.toString());
        	Log.e("ERROR", "ERROR IN CODE(get_SUM_OrderQty_Temp_SuperSKU)(ComboSet): " + e.toString());
				e.printStackTrace();
        }
        return sumOrderQty;
    }
    
    /**
     * Case-unit sum for one group, counting only rows whose OrderQtyCS is positive and reaches
     * MinimumOrder.
     */
    public static int get_SUM_OrderQtyCS_Temp_SuperSKU(Context context, String xGroupCode){
    	Integer sumOrderQtyCS = 0;
        try {
        	cmdtext = " SELECT SUM(OrderQtyCS) AS SUMOrderQtyCS FROM Temp_SuperSKU WHERE GroupCode = '"+xGroupCode+"'" +
                    " AND OrderQtyCS > 0 AND OrderQtyCS >= MinimumOrder ORDER BY OrderQtyCS DESC";
        
			Cursor cHeader = SQLiteDB.ExecuteQuery(cmdtext);
        	
            if (cHeader.getCount() > 0 && cHeader.moveToFirst()) {
            	sumOrderQtyCS = cHeader.getInt(cHeader.getColumnIndex("SUMOrderQtyCS"));
            }
			
        }catch (Exception e) {
        	Function.Msg(context, "ERROR", "ERROR IN CODE(get_SUM_OrderQtyCS_Temp_SuperSKU)(ComboSet): " + e.toString());
        	Log.e("ERROR", "ERROR IN CODE(get_SUM_OrderQtyCS_Temp_SuperSKU)(ComboSet): " + e.toString());
				e.printStackTrace();
        }
        return sumOrderQtyCS;
    }

    /**
     * Piece sum with the same positive-and-minimum rule, taken across all groups in Temp_SuperSKU.
     */
    public static int get_SUM_OrderQty_Temp_SuperSKU(Context context){
        Integer sumOrderQty = 0;
        try {
            cmdtext = " SELECT SUM(OrderQty) AS SUMOrderQty FROM Temp_SuperSKU WHERE OrderQty > 0" +
                    " AND OrderQty >= MinimumOrder ORDER BY OrderQty DESC";

            Cursor cHeader = SQLiteDB.ExecuteQuery(cmdtext);
            cHeader.moveToFirst();

            if (cHeader.getCount() > 0 && cHeader.moveToFirst()) {
                sumOrderQty = cHeader.getInt(cHeader.getColumnIndex("SUMOrderQty"));
            }

        }catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(get_SUM_OrderQty_Temp_SuperSKU)(ComboSet): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(get_SUM_OrderQty_Temp_SuperSKU)(ComboSet): " + e.toString());
				e.printStackTrace();
        }
        return sumOrderQty;
    }

    /**
     * Case sum with the same rule, taken across all groups in Temp_SuperSKU.
     */
    public static int get_SUM_OrderQtyCS_Temp_SuperSKU(Context context){
        Integer sumOrderQtyCS = 0;
        try {
            cmdtext = " SELECT SUM(OrderQtyCS) AS SUMOrderQtyCS FROM Temp_SuperSKU WHERE OrderQtyCS > 0" +
                    " AND OrderQtyCS >= MinimumOrder ORDER BY OrderQtyCS DESC";

            Cursor cHeader = SQLiteDB.ExecuteQuery(cmdtext);
            cHeader.moveToFirst();

            if (cHeader.getCount() > 0 && cHeader.moveToFirst()) {
                sumOrderQtyCS = cHeader.getInt(cHeader.getColumnIndex("SUMOrderQtyCS"));
            }

        }catch (Exception e) {
            Function.Msg(context, "ERROR", "ERROR IN CODE(get_SUM_OrderQtyCS_Temp_SuperSKU)(ComboSet): " + e.toString());
            Log.e("ERROR", "ERROR IN CODE(get_SUM_OrderQtyCS_Temp_SuperSKU)(ComboSet): " + e.toString());
				e.printStackTrace();
        }
        return sumOrderQtyCS;
    }

	/**
	 * Values the quantities already taken in Temp_ComboSet for xOrderNo. For each row, the
	 * subquery computes the SuperSKU's average price on the order (total Amount over total
	 * OrderQty of its non-free lines) and multiplies it by UseQty plus UseQtyCS. The products are
	 * then summed over all rows of the order. Example: lines worth 300 for 10 pieces give 30 per
	 * piece, so UseQty 4 adds 120.
	 */
	public static double get_SUM_AmountActived_Temp_ComboSet(Context context, String xOrderNo, String xCSetNo){
		double SUMAmtActived = 0;
		try {

			cmdtext = " select  SUM( \n" +
					" (select Sum(Amount) / SUM(OrderQty) from OrderDetail D1 INNER JOIN Item I1 ON D1.ItemCode = I1.ItemCode  WHERE D1.IsFree = 0 AND D1.OrderNo = T.OrderNo AND (I1.ItemCode = T.SuperSKU OR I1.SuperSKU = T.SuperSKU)\n " +
					" ) * (UseQty + UseQtyCS) \n" +
					" ) as SUMAmtActived \n" +
					" ,SUM((UseQty + UseQtyCS)) as SUMQtyActived \n" +
					" from Temp_comboset T WHERE T.OrderNo = '"+xOrderNo+"'";

			Cursor cHeader = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);

			if (cHeader.getCount() > 0 && cHeader.moveToFirst()) {
				SUMAmtActived = cHeader.getDouble(cHeader.getColumnIndex("SUMAmtActived"));

				Log.i("byDD","Check get_SUM_AmountActived_Temp_ComboSet: "+SUMAmtActived);
			}

		}catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(ComboSet.get_SUM_AmountActived_Temp_ComboSet)(ComboSet): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(ComboSet.get_SUM_AmountActived_Temp_ComboSet)(ComboSet): " + e.toString());
			e.printStackTrace();
		}
		return SUMAmtActived;
	}
    
    /**
     * Returns the total UseQty plus UseQtyCS of the Temp_ComboSet rows of xOrderNo whose SuperSKU
     * is an entry of a group of xCSetNo. A temp row is counted once for each group entry it joins.
     * Grouping by CSetNo with the HAVING filter leaves at most one row.
     */
    public static int get_SUM_QtyActived_Temp_ComboSet(Context context, String xOrderNo, String xCSetNo){
    	Integer SUMQtyActived = 0;
        try {

        	cmdtext = " SELECT SUM(UseQty + UseQtyCS) AS SUMQtyActived FROM ComboSetGroup C INNER JOIN PromGroup PG ON C.GroupCode = PG.GroupCode" +
					" INNER JOIN PromGroupItem PGI ON C.GroupCode = PGI.GroupCode" +
					" INNER JOIN Temp_ComboSet T ON PGI.ItemCode = T.SuperSKU AND T.OrderNo = '"+xOrderNo+"'" +
					" GROUP BY C.CSetNo HAVING C.CSetNo = '"+xCSetNo+"' ORDER BY C.GroupCode";

			Cursor cHeader = (Cursor) SQLiteDB.ExecuteQuery(cmdtext);

            if (cHeader.getCount() > 0 && cHeader.moveToFirst()){
            	SUMQtyActived = cHeader.getInt(cHeader.getColumnIndex("SUMQtyActived"));

				Log.i("byDD","Check SUMQtyActived: "+SUMQtyActived);
            }

        }catch (Exception e) {
        	Function.Msg(context, "ERROR", "ERROR IN CODE(ComboSet.get_SUM_QtyActived_Temp_ComboSet)(ComboSet): " + e.toString());
        	Log.e("ERROR", "ERROR IN CODE(ComboSet.get_SUM_QtyActived_Temp_ComboSet)(ComboSet): " + e.toString());
			e.printStackTrace();
        }
        return SUMQtyActived;
    }
    
	/**
	 * Applies the same average-price valuation as get_SUM_AmountActived_Temp_ComboSet, limited to
	 * one SuperSKU's Temp_ComboSet rows; only the OrderAmt column is read back.
	 */
	public static double get_SUM_Amt_OF_SuperSKU_InDetail(Context context, String xOrderNo, String SuperSKU){
		double SUMQtyActived = 0;
        try {

        	cmdtext = " select "+
					" SUM( " +
					" (select Sum(Amount) / SUM(OrderQty) from OrderDetail D1 INNER JOIN Item I1 ON D1.ItemCode = I1.ItemCode  WHERE D1.IsFree = 0 AND D1.OrderNo = T.OrderNo AND (I1.ItemCode = T.SuperSKU OR I1.SuperSKU = T.SuperSKU) " +
					" ) * (UseQty + UseQtyCS) " +
					" ) as OrderAmt " +
					" ,SUM((UseQty + UseQtyCS)) as OrderQty " +
					" from Temp_comboset T WHERE T.OrderNo = '"+xOrderNo+"' AND T.SuperSKU = '"+SuperSKU+"' ";

			Cursor cHeader = SQLiteDB.ExecuteQuery(cmdtext);
			cHeader.moveToFirst();

            if (cHeader.getCount() > 0 && cHeader.moveToFirst()) {
            	SUMQtyActived = cHeader.getDouble(cHeader.getColumnIndex("OrderAmt"));
            }
			
        }catch (Exception e) {
        	Function.Msg(context, "ERROR", "ERROR IN CODE(ComboSet.get_SUM_Amt_OF_SuperSKU_InDetail)(ComboSet): " + e.toString());
        	Log.e("ERROR", "ERROR IN CODE(ComboSet.get_SUM_Amt_OF_SuperSKU_InDetail)(ComboSet): " + e.toString());
			e.printStackTrace();
        }
        return SUMQtyActived;
    }

	/**
	 * Returns the ordered non-free pieces of one SuperSKU taken directly from OrderDetail. The
	 * empty-or-NULL SuperSKU rule maps plain items to their own ItemCode.
	 */
	public static int get_SUM_Qty_OF_SuperSKU_InDetail(Context context, String xOrderNo, String SuperSKU){
		Integer SUMQtyActived = 0;
		try {

			cmdtext = " select Sum(d.OrderQty) AS OrderQty from item p inner join OrderDetail d on p.ItemCode = d.ItemCode"+
					" where d.Isfree = 0 and d.OrderNo ='"+xOrderNo+"'"+
					" and (CASE p.SuperSKU WHEN '' THEN p.ItemCode ELSE ifnull(p.SuperSKU,p.ItemCode) END)='"+SuperSKU+"'";

			Cursor cHeader = SQLiteDB.ExecuteQuery(cmdtext);
			cHeader.moveToFirst();

			if (cHeader.getCount() > 0 && cHeader.moveToFirst()) {
				SUMQtyActived = cHeader.getInt(cHeader.getColumnIndex("OrderQty"));
			}

		}catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(ComboSet.get_SUM_Qty_OF_SuperSKU_InDetail)(ComboSet): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(ComboSet.get_SUM_Qty_OF_SuperSKU_InDetail)(ComboSet): " + e.toString());
			e.printStackTrace();
		}
		return SUMQtyActived;
	}
    
    /**
     * Moves Qty from balance to use for one SuperSKU of the order, in the unit chosen by
     * DefaultUnit: 1 updates the CS columns, and any other value updates the piece columns.
     * Example: BalanceQtyCS 3 with Qty 2 and DefaultUnit 1 adds 2 to UseQtyCS and leaves
     * BalanceQtyCS at 1. Nothing here limits Qty to the remaining balance, so the caller decides
     * the amount. A null DefaultUnit throws on unboxing, and false is returned.
     */
    public static Boolean Update_Temp_ComboSet(Context context, String OrderNo, String SuperSKU, Integer Qty, Short DefaultUnit){ 
        try {

			if(DefaultUnit == 1){
	        	cmdtext = " UPDATE Temp_ComboSet SET UseQtyCS = UseQtyCS + "+Qty+" ,BalanceQtyCS = BalanceQtyCS - "+Qty+"";
			}
			else{
	        	cmdtext = " UPDATE Temp_ComboSet SET UseQty = UseQty + "+Qty+" ,BalanceQty = BalanceQty - "+Qty+"";
			}

			cmdtext += " WHERE OrderNo = '"+OrderNo+"' AND SuperSKU = '"+SuperSKU+"'";

			result = SQLiteDB.ExecuteSQL(context,cmdtext);

        }catch (Exception ex) {
        	result = false;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Update_Temp_ComboSet)(ComboSet): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Update_Temp_ComboSet)(ComboSet): " + ex.toString());
				ex.printStackTrace();
        }
        return result;
    }

	/**
	 * Piece-only form of Update_Temp_ComboSet: it always adds Qty to UseQty and subtracts it from
	 * BalanceQty of the order's SuperSKU row, whatever the group's unit.
	 */
	public static Boolean Update_Temp_ComboSet_Multiple_Group(Context context, String OrderNo, String SuperSKU, Integer Qty){
		try {

			cmdtext = " UPDATE Temp_ComboSet SET UseQty = UseQty + "+Qty+" ,BalanceQty = BalanceQty - "+Qty+"";

			cmdtext += " WHERE OrderNo = '"+OrderNo+"' AND SuperSKU = '"+SuperSKU+"'";

			result = SQLiteDB.ExecuteSQL(context,cmdtext);

		}catch (Exception ex) {
			result = false;
			Function.Msg(context, "ERROR", "ERROR IN CODE(Update_Temp_SuperSKU)(ComboSet): " + ex.toString());
			Log.e("ERROR", "ERROR IN CODE(Update_Temp_SuperSKU)(ComboSet): " + ex.toString());
			ex.printStackTrace();
		}
		return result;
	}
}
