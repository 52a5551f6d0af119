/*
 * Loads promotion and discount-sequence rules from the local SQLite database into static holder
 * classes, and builds the order-line queries that promotion pricing works from. The methods that
 * fill a holder run a query, copy only its first row into the matching nested class, and report
 * found or not found through IsRecord. The results therefore live in class-wide state that the
 * next call overwrites. Several calls depend on earlier ones: the step lookups that take no
 * promotion keys read the keys that GetPromotionItem left in PromotionItem, and the DiscSeqDetail
 * lookups copy DiscSeqHeader.DiscSeq. The Select_* methods return open cursors, and Exist_Customer
 * combines PromProperty rows into one customer filter to decide whether a promotion applies.
 */
package com.prirario.smartsalesodoo;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

/**
 * Every nested holder keeps its data in static fields, so each type is one shared record for the
 * whole process rather than one object per promotion; whichever lookup ran last decides what a
 * reader sees.
 */
public class Promotion {

	/**
	 * Holds the answer of Exist_Customer_ODOO between its try block and its return; no other
	 * method here writes it.
	 */
	private static Boolean result;
	/**
	 * Shared buffer for the SQL text. Each query builder assigns it fresh and then appends to it,
	 * so its content is only valid until the next builder in this class runs.
	 */
	private static String cmdtext;

	/**
	 * Turns any value into an SQL string literal: sqlEscapeString wraps it in single quotes and
	 * doubles embedded quotes, so O'Neil becomes 'O''Neil'. A null argument goes through
	 * String.valueOf and becomes the text 'null', not SQL NULL, so it matches only stored text
	 * equal to null.
	 */
	private static String quote(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
	public static class PromotionGroup {
		
		public static Boolean IsRecord;
		
		public static String GroupCode;
		public static String GroupDesc;
		
		public static Integer MinimumSKU;
		public static Short BigUnit;
		public static Short EqualPackSize;
		
	}

	public static class PromotionGroupItem {
			
		public static Boolean IsRecord;
			
		public static String GroupCode;
		public static String ItemCode;
		
		public static Integer MinimumOrder;
	}
	
	public static class PromotionHeader {
		
		/**
		 * True when the last GetPromotionHeader or Get_Promotion_Header_by_CustProm call found a
		 * row. When it is false, the other fields may still hold data from an earlier promotion.
		 */
		public static Boolean IsRecord;
		
		public static String PromType;
		public static String PromNo;
		public static String PromDesc;
		
		public static String StartDate;
		public static String EndDate;
		
		public static Short Alway; // 1 : valid regardless of StartDate/EndDate
		public static Short Priority;
	}
	
	/**
	 * Filled by GetPromotionItem. Its PromType, PromNo, PromCode and BreakBy are the inputs of
	 * GetPromotionStep(context, Qty, Amount), GetPromotionStep_old and GetPromotionStepBigUnit.
	 */
	public static class PromotionItem {
		
		public static Boolean IsRecord;
		
		public static String PromType;
		public static String PromNo;
		public static String PromCode;
		
		public static String BreakBy; // A : Amount,Q : Qty
		public static String DiscFor;
		public static Short PerPC;
		
	}
	
	/**
	 * Holds one PromStep row: the break threshold in BreakQty or BreakAmt, three DiscPerLevel
	 * values plus DiscBaht, four free-item slots with code, quantity, unit and factor, Point, and
	 * four GLAccount columns. All four step lookups write it.
	 */
	public static class PromotionStep {
		
		public static Boolean IsRecord;
		
		public static String PromType;
		public static String PromNo;
		public static String PromCode;
		
		public static Short Step;
		public static Integer BreakQty;
		public static String BreakUnitCode;
		/**
		 * Its meaning depends on the writer: GetPromotionStep(context, Qty, Amount) stores the
		 * computed factor column here, while the other step lookups store the table's
		 * BreakUnitFactor column.
		 */
		public static Double BreakUnitFactor;
		public static Double BreakAmt;
		
		public static Double DiscPerLevel1;
		public static Double DiscPerLevel2;
		public static Double DiscPerLevel3;
		public static Double DiscBaht;
		
		public static String FreeItemCode1;
		public static Integer FreeQty1;
		public static String FreeUnitCode1;
		/**
		 * Primitive doubles start at 0.0, while the boxed fields of this class start as null until
		 * a lookup first hits, so unboxing them before then throws.
		 */
		public static double FreeUnitFactor1;
		
		public static String FreeItemCode2;
		public static Integer FreeQty2;
		public static String FreeUnitCode2;
		public static double FreeUnitFactor2;
		
		public static String FreeItemCode3;
		public static Integer FreeQty3;
		public static String FreeUnitCode3;
		public static double FreeUnitFactor3;
		
		public static String FreeItemCode4;
		public static Integer FreeQty4;
		public static String FreeUnitCode4;
		public static double FreeUnitFactor4;
		
		public static Double Point;
		
		public static String GLAccount1;
		public static String GLAccount2;
		public static String GLAccount3;
		public static String GLAccount4;
	}
	
	public static class PromotionDisc {
		
		public static Double AllDisc;
		public static Double DiscPerAmt;
		public static Double DiscLevel1;
		public static Double DiscLevel2;
		public static Double DiscLevel3;
		public static Double DiscBaht;
		public static Double Point;
	}
	
	public static class FreeItem1 {
		public static Integer Seq;
		public static String ItemCode;
		public static String UnitCode;
		public static Double UnitFactor;
		public static Integer Qty;
		public static String GLAccount;
		public static Integer QtyCS;
	}
	
	public static class FreeItem2 {
		public static Integer Seq;
		public static String ItemCode;
		public static String UnitCode;
		public static Double UnitFactor;
		public static Integer Qty;
		public static String GLAccount;
		public static Integer QtyCS;
	}
	
	public static class FreeItem3 {
		public static Integer Seq;
		public static String ItemCode;
		public static String UnitCode;
		public static Double UnitFactor;
		public static Integer Qty;
		public static String GLAccount;
		public static Integer QtyCS;
	}
	
	public static class FreeItem4 {
		public static Integer Seq;
		public static String ItemCode;
		public static String UnitCode;
		public static Double UnitFactor;
		public static Integer Qty;
		public static String GLAccount;
		public static Integer QtyCS;
	}
	
	/**
	 * Filled by GetDiscSeqHeader or GetDiscSeqHeader_New. Its DiscSeq is what the DiscSeqDetail
	 * lookups copy, which is why a header lookup has to come first.
	 */
	public static class DiscSeqHeader {
		
		public static Boolean IsRecord;
		
		public static String DiscSeq;
		
		public static String DiscType;
		public static String BreakBy;
		public static String DiscFor;
		
		public static String FreeItemCode;
		
		public static String IsPromotion;
		public static String PromoStartDate;
		public static String PromoEndDate;
		
	}
	
	/**
	 * One discount-sequence step chosen by quantity and amount. Its DiscSeq comes from
	 * DiscSeqHeader, not from the step row.
	 */
	public static class DiscSeqDetail {
		
		public static Boolean IsRecord;
		
		public static String DiscSeq;
		public static String Promotion;
		
		public static Integer StepNo;
		public static Double BreakQty;
		public static Double BreakAmt;
		
		public static Double DiscPer;
		public static Double DiscAmt;
		
		public static Integer FreeQty;
		public static String FreeItemCode;
		public static String FreeUnitCode;
		public static Double FreeUnitFactor;
		
	}

	/**
	 * Unlike the other holders, a miss in Get_Budget clears the four code fields to empty strings,
	 * so callers can use them without checking IsRecord.
	 */
	public static class Budget {
		public static Boolean IsRecord;

		public static String PromType;
		public static String PromNo;

		public static String BudgetCode;
		public static String AccountCode;
		public static String SubAccountCode;
		public static String CostCenterCode;
	}

	/**
	 * Copies the first row of the cursor from SQLiteDB.GetPromotionHeader for these keys and date
	 * text into PromotionHeader. PromType and PromNo come from the arguments, not the row, so they
	 * are set on both outcomes. On an exception nothing is written, and the error goes to
	 * Function.Msg and Log.e, so IsRecord still shows the previous lookup's result.
	 */
	public static void GetPromotionHeader(Context context,String PromType,String PromNo
			,String strToday){
		
		try {
			
			Cursor cPromotionHeader = SQLiteDB.GetPromotionHeader(PromType, PromNo,strToday);
			// This first moveToFirst result is ignored; the count check and the second moveToFirst
			// decide whether a row is read. The same pattern repeats in every holder lookup below.
			cPromotionHeader.moveToFirst();
			
			if(cPromotionHeader.getCount() > 0){
			
				if(cPromotionHeader.moveToFirst())
		    	{
					PromotionHeader.IsRecord = true;
		    		
	    			PromotionHeader.PromType = PromType;
	    			PromotionHeader.PromNo = PromNo;
	    			
	    			PromotionHeader.PromDesc = cPromotionHeader.getString(cPromotionHeader.getColumnIndex("PromDesc"));
	    			
	    			PromotionHeader.StartDate = cPromotionHeader.getString(cPromotionHeader.getColumnIndex("StartDate"));
	    			PromotionHeader.EndDate = cPromotionHeader.getString(cPromotionHeader.getColumnIndex("EndDate"));
	    			
	    			// Alway is read with getShort; the existing field note gives the meaning of 1.
	    			PromotionHeader.Alway = cPromotionHeader.getShort(cPromotionHeader.getColumnIndex("Alway"));
	    			// Priority is read as an int and narrowed, so a stored 40000 wraps to -25536
	    			// in the short field.
	    			PromotionHeader.Priority = (short) cPromotionHeader.getInt(cPromotionHeader.getColumnIndex("Priority"));
					
		    	}
				
			}else{
				
				// Only the flag and the keys change here; PromDesc, the dates, Alway and Priority
				// keep the values of the last hit.
				PromotionHeader.IsRecord = false;
				
    			PromotionHeader.PromType = PromType;
    			PromotionHeader.PromNo = PromNo;
    			
			}
			
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(GetPromotionHeader)(Promotion): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(GetPromotionHeader)(Promotion): " + e.toString());
        	e.printStackTrace();
		}
		
	}

	/**
	 * Must run before the step lookups that take no promotion keys, since they build their filters
	 * from this holder. Keys are copied from the arguments, and only BreakBy, DiscFor and PerPC
	 * come from the row.
	 */
	public static void GetPromotionItem(Context context,String PromType,String PromNo,String PromCode){
		
		try {
			
			Cursor cPromotionItem = SQLiteDB.GetPromotionItem(PromType,PromNo,PromCode);
			cPromotionItem.moveToFirst();
			
			if(cPromotionItem.getCount() > 0){
			
				if(cPromotionItem.moveToFirst())
		    	{
					PromotionItem.IsRecord = true;
		    		
					PromotionItem.PromType = PromType;
					PromotionItem.PromNo = PromNo;
					PromotionItem.PromCode = PromCode;
						    			
					PromotionItem.BreakBy = cPromotionItem.getString(cPromotionItem.getColumnIndex("BreakBy"));
					PromotionItem.DiscFor = cPromotionItem.getString(cPromotionItem.getColumnIndex("DiscFor"));
					PromotionItem.PerPC = cPromotionItem.getShort(cPromotionItem.getColumnIndex("PerPC"));
										
		    	}
				
			}else{
				
				// On a miss, BreakBy keeps an earlier item's value and GetPromotionStep still
				// filters by it, so callers check IsRecord before looking up steps.
				PromotionItem.IsRecord = false;
				
				PromotionItem.PromType = PromType;
				PromotionItem.PromNo = PromNo;
				PromotionItem.PromCode = PromCode;
								
			}
			
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(GetPromotionItem)(Promotion): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(GetPromotionItem)(Promotion): " + e.toString());
        	e.printStackTrace();
		}
		
	}
	
	/**
	 * Same first-row copy as GetPromotionHeader, keyed by sequence and type. Both keys are copied
	 * from the arguments, so a miss still leaves them set for GetDiscSeqDetail to pick up.
	 */
	public static void GetDiscSeqHeader(Context context,String DiscSeq,String DiscType){
		
		try {
			
			Cursor cDiscSeqHeader = SQLiteDB.GetDiscSeqHeader(DiscSeq,DiscType);
			cDiscSeqHeader.moveToFirst();
			
			if(cDiscSeqHeader.getCount() > 0){
			
				if(cDiscSeqHeader.moveToFirst())
		    	{
					DiscSeqHeader.IsRecord = true;
		    		
					DiscSeqHeader.DiscSeq = DiscSeq;
					DiscSeqHeader.DiscType = DiscType;
							    			
					DiscSeqHeader.BreakBy = cDiscSeqHeader.getString(cDiscSeqHeader.getColumnIndex("BreakBy"));
					DiscSeqHeader.DiscFor = cDiscSeqHeader.getString(cDiscSeqHeader.getColumnIndex("DiscFor"));
					
					DiscSeqHeader.FreeItemCode = cDiscSeqHeader.getString(cDiscSeqHeader.getColumnIndex("FreeItemCode"));
					
					DiscSeqHeader.IsPromotion = cDiscSeqHeader.getString(cDiscSeqHeader.getColumnIndex("IsPromotion"));
					DiscSeqHeader.PromoStartDate = cDiscSeqHeader.getString(cDiscSeqHeader.getColumnIndex("PromoStartDate"));
					DiscSeqHeader.PromoEndDate = cDiscSeqHeader.getString(cDiscSeqHeader.getColumnIndex("PromoEndDate"));
										
		    	}
				
			}else{
				
				DiscSeqHeader.IsRecord = false;
				
				DiscSeqHeader.DiscSeq = DiscSeq;
				DiscSeqHeader.DiscType = DiscType;
								
			}
			
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(GetDiscSeqHeader)(Promotion): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(GetDiscSeqHeader)(Promotion): " + e.toString());
        	e.printStackTrace();
		}
		
	}
	
	/**
	 * Reads DiscSeqHeader.DiscSeq, so GetDiscSeqHeader or GetDiscSeqHeader_New must run first for
	 * the same sequence. Which step becomes the first row is decided by the cursor
	 * SQLiteDB.GetDiscSeqDetail returns for the promotion, quantity and amount.
	 */
	public static void GetDiscSeqDetail(Context context,String promotion,Integer Qty,Double Amount) {
		
		try {
			
			Cursor cDiscSeqDetail = SQLiteDB.GetDiscSeqDetail(promotion, Qty, Amount);
			cDiscSeqDetail.moveToFirst();
			
			if(cDiscSeqDetail.getCount() > 0){
			
				if(cDiscSeqDetail.moveToFirst())
		    	{
					DiscSeqDetail.IsRecord = true;
		    		
					DiscSeqDetail.DiscSeq = DiscSeqHeader.DiscSeq;
					DiscSeqDetail.Promotion = promotion;
							    			
					// The row column is Step, but the holder field is StepNo.
					DiscSeqDetail.StepNo = cDiscSeqDetail.getInt(cDiscSeqDetail.getColumnIndex("Step"));
					DiscSeqDetail.BreakAmt = cDiscSeqDetail.getDouble(cDiscSeqDetail.getColumnIndex("BreakAmt"));
					// BreakQty is read as a whole number and widened, so a stored 12 becomes 12.0.
					DiscSeqDetail.BreakQty = (double) cDiscSeqDetail.getInt(cDiscSeqDetail.getColumnIndex("BreakQty"));
					
					DiscSeqDetail.DiscAmt = cDiscSeqDetail.getDouble(cDiscSeqDetail.getColumnIndex("DiscAmt"));
					DiscSeqDetail.DiscPer = cDiscSeqDetail.getDouble(cDiscSeqDetail.getColumnIndex("DiscPer"));
					
					DiscSeqDetail.FreeQty = cDiscSeqDetail.getInt(cDiscSeqDetail.getColumnIndex("FreeQty"));
					DiscSeqDetail.FreeItemCode = cDiscSeqDetail.getString(cDiscSeqDetail.getColumnIndex("FreeItemCode"));
					DiscSeqDetail.FreeUnitCode = cDiscSeqDetail.getString(cDiscSeqDetail.getColumnIndex("FreeUnitCode"));
					DiscSeqDetail.FreeUnitFactor = cDiscSeqDetail.getDouble(cDiscSeqDetail.getColumnIndex("FreeUnitFactor"));
					
		    	}
				
			}else{
				
				DiscSeqDetail.IsRecord = false;
				
				DiscSeqDetail.DiscSeq = DiscSeqHeader.DiscSeq;
				DiscSeqDetail.Promotion = promotion;
								
			}
			
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(GetDiscSeqDetail)(Promotion): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(GetDiscSeqDetail)(Promotion): " + e.toString());
        	e.printStackTrace();
		}
		
	}
	
	/**
	 * Looks up a sequence by code alone and takes DiscType from the row instead of from an
	 * argument.
	 */
	public static void GetDiscSeqHeader_New(Context context,String DiscSeq){
		
		try {
			
			Cursor cDiscSeqHeader = SQLiteDB.GetDiscSeqHeader_New(DiscSeq);
			cDiscSeqHeader.moveToFirst();
			
			if(cDiscSeqHeader.getCount() > 0){
			
				if(cDiscSeqHeader.moveToFirst())
		    	{
					DiscSeqHeader.IsRecord = true;
		    		
					DiscSeqHeader.DiscSeq = DiscSeq;
					// DiscType is written only on a hit.
					DiscSeqHeader.DiscType = cDiscSeqHeader.getString(cDiscSeqHeader.getColumnIndex("DiscType"));
							    			
					DiscSeqHeader.BreakBy = cDiscSeqHeader.getString(cDiscSeqHeader.getColumnIndex("BreakBy"));
					DiscSeqHeader.DiscFor = cDiscSeqHeader.getString(cDiscSeqHeader.getColumnIndex("DiscFor"));
					
					DiscSeqHeader.FreeItemCode = cDiscSeqHeader.getString(cDiscSeqHeader.getColumnIndex("FreeItemCode"));
					
					DiscSeqHeader.IsPromotion = cDiscSeqHeader.getString(cDiscSeqHeader.getColumnIndex("IsPromotion"));
					DiscSeqHeader.PromoStartDate = cDiscSeqHeader.getString(cDiscSeqHeader.getColumnIndex("PromoStartDate"));
					DiscSeqHeader.PromoEndDate = cDiscSeqHeader.getString(cDiscSeqHeader.getColumnIndex("PromoEndDate"));
										
		    	}
				
			}else{
				
				DiscSeqHeader.IsRecord = false;
				
				// DiscType is not reset here, so after a miss it still holds the previous header's
				// type.
				DiscSeqHeader.DiscSeq = DiscSeq;
								
			}
			
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(GetDiscSeqHeader_New)(Promotion): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(GetDiscSeqHeader_New)(Promotion): " + e.toString());
        	e.printStackTrace();
		}
		
	}

	/**
	 * Same step copy as GetDiscSeqDetail, but the query gets only quantity and amount.
	 * DiscSeqDetail.Promotion is left untouched on both outcomes.
	 */
	public static void GetDiscSeqDetail_New(Context context,Integer Qty,Double Amount) {
		
		try {
			
			Cursor cDiscSeqDetail = SQLiteDB.GetDiscSeqDetail_New(Qty, Amount);
			cDiscSeqDetail.moveToFirst();
			
			if(cDiscSeqDetail.getCount() > 0){
			
				if(cDiscSeqDetail.moveToFirst())
		    	{
					DiscSeqDetail.IsRecord = true;
		    		
					DiscSeqDetail.DiscSeq = DiscSeqHeader.DiscSeq;
							    			
					DiscSeqDetail.StepNo = cDiscSeqDetail.getInt(cDiscSeqDetail.getColumnIndex("Step"));
					DiscSeqDetail.BreakAmt = cDiscSeqDetail.getDouble(cDiscSeqDetail.getColumnIndex("BreakAmt"));
					DiscSeqDetail.BreakQty = (double) cDiscSeqDetail.getInt(cDiscSeqDetail.getColumnIndex("BreakQty"));
					
					DiscSeqDetail.DiscAmt = cDiscSeqDetail.getDouble(cDiscSeqDetail.getColumnIndex("DiscAmt"));
					DiscSeqDetail.DiscPer = cDiscSeqDetail.getDouble(cDiscSeqDetail.getColumnIndex("DiscPer"));
					
					DiscSeqDetail.FreeQty = cDiscSeqDetail.getInt(cDiscSeqDetail.getColumnIndex("FreeQty"));
					DiscSeqDetail.FreeItemCode = cDiscSeqDetail.getString(cDiscSeqDetail.getColumnIndex("FreeItemCode"));
					DiscSeqDetail.FreeUnitCode = cDiscSeqDetail.getString(cDiscSeqDetail.getColumnIndex("FreeUnitCode"));
					DiscSeqDetail.FreeUnitFactor = cDiscSeqDetail.getDouble(cDiscSeqDetail.getColumnIndex("FreeUnitFactor"));
					
		    	}
				
			}else{
				
				DiscSeqDetail.IsRecord = false;
				
				DiscSeqDetail.DiscSeq = DiscSeqHeader.DiscSeq;
								
			}
			
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(GetDiscSeqDetail_New)(Promotion): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(GetDiscSeqDetail_New)(Promotion): " + e.toString());
        	e.printStackTrace();
		}
		
	}

	/**
	 * Picks the highest PromStep whose threshold the order line reaches, for the item set by
	 * GetPromotionItem. The threshold column depends on PromotionItem.BreakBy. The first row of
	 * the result fills PromotionStep.
	 */
	public static void GetPromotionStep(Context context,Integer Qty,Double Amount) {
		
		try {
			// factor is the reciprocal of the break unit's factor, truncated to an integer. A
			// unitfactor of 0.5 gives 1 / 0.5 = 2, so a step with BreakQty 3 needs Qty of at least
			// 3 * 2 = 6.
			cmdtext = " SELECT ps.*, ifnull(ui.unitfactor,1) as unitfactor,cast((1 / ifnull(ui.unitfactor, 1)) as integer) as factor";
			cmdtext += " FROM PromStep ps";
			cmdtext += " left join unitofitem ui ";
			// When no unitofitem row matches the step's break unit and PromCode, ifnull makes
			// unitfactor 1 and factor 1, and the threshold is BreakQty as stored.
			cmdtext += " on ps.breakunitcode=ui.unitcode and ps.promcode=ui.itemcode ";
			cmdtext += " WHERE PromType = "+ quote(PromotionItem.PromType);
			cmdtext += " AND PromNo = "+ quote(PromotionItem.PromNo);
			cmdtext += " AND PromCode = "+ quote(PromotionItem.PromCode);
			// "Q" compares quantity and "A" compares amount. Any other BreakBy, including null,
			// adds no threshold, and the query then returns the highest step of the item.
			if("Q".equals(PromotionItem.BreakBy)) { //Qty
				// Qty is appended as raw text. A null Integer becomes the SQL keyword null, the
				// comparison yields NULL, no row qualifies, and IsRecord ends up false.
				cmdtext += " AND (BreakQty * factor) <= "+ Qty;
			}else if("A".equals(PromotionItem.BreakBy)) { //Amount
				cmdtext += " AND BreakAmt <= "+ Amount;
			}
			
			// Descending order puts the best qualifying step first. With steps 1 at 10 and 2 at 20
			// (factor 1), Qty 25 picks step 2 and Qty 15 picks step 1.
			cmdtext += " ORDER BY Step DESC";
			
			Cursor cPromotionStep = SQLiteDB.ExecuteQuery(cmdtext);
			
			cPromotionStep.moveToFirst();
			
			if(cPromotionStep.getCount() > 0){
			
				if(cPromotionStep.moveToFirst())
		    	{
					PromotionStep.IsRecord = true;
		    		
					PromotionStep.PromType = PromotionItem.PromType;
					PromotionStep.PromNo = PromotionItem.PromNo;
					PromotionStep.PromCode = PromotionItem.PromCode;
							    			
					PromotionStep.Step = (short) cPromotionStep.getInt(cPromotionStep.getColumnIndex("Step"));
					PromotionStep.BreakQty = cPromotionStep.getInt(cPromotionStep.getColumnIndex("BreakQty"));
					PromotionStep.BreakUnitCode = cPromotionStep.getString(cPromotionStep.getColumnIndex("BreakUnitCode"));
					// Stores the computed factor, not the table's BreakUnitFactor column.
					PromotionStep.BreakUnitFactor = cPromotionStep.getDouble(cPromotionStep.getColumnIndex("factor"));
					PromotionStep.BreakAmt = (double) cPromotionStep.getInt(cPromotionStep.getColumnIndex("BreakAmt"));
					
					PromotionStep.DiscPerLevel1 = cPromotionStep.getDouble(cPromotionStep.getColumnIndex("DiscPerLevel1"));
					PromotionStep.DiscPerLevel2 = cPromotionStep.getDouble(cPromotionStep.getColumnIndex("DiscPerLevel2"));
					PromotionStep.DiscPerLevel3 = cPromotionStep.getDouble(cPromotionStep.getColumnIndex("DiscPerLevel3"));
					PromotionStep.DiscBaht = cPromotionStep.getDouble(cPromotionStep.getColumnIndex("DiscBaht"));
							
					PromotionStep.FreeItemCode1 = cPromotionStep.getString(cPromotionStep.getColumnIndex("FreeItemCode1"));
					PromotionStep.FreeQty1 = cPromotionStep.getInt(cPromotionStep.getColumnIndex("FreeQty1"));
					PromotionStep.FreeUnitCode1 = cPromotionStep.getString(cPromotionStep.getColumnIndex("FreeUnitCode1"));
					PromotionStep.FreeUnitFactor1 = cPromotionStep.getDouble(cPromotionStep.getColumnIndex("FreeUnitFactor1"));
					
					PromotionStep.FreeItemCode2 = cPromotionStep.getString(cPromotionStep.getColumnIndex("FreeItemCode2"));
					PromotionStep.FreeQty2 = cPromotionStep.getInt(cPromotionStep.getColumnIndex("FreeQty2"));
					PromotionStep.FreeUnitCode2 = cPromotionStep.getString(cPromotionStep.getColumnIndex("FreeUnitCode2"));
					PromotionStep.FreeUnitFactor2 = cPromotionStep.getDouble(cPromotionStep.getColumnIndex("FreeUnitFactor2"));

					PromotionStep.FreeItemCode3 = cPromotionStep.getString(cPromotionStep.getColumnIndex("FreeItemCode3"));
					PromotionStep.FreeQty3 = cPromotionStep.getInt(cPromotionStep.getColumnIndex("FreeQty3"));
					PromotionStep.FreeUnitCode3 = cPromotionStep.getString(cPromotionStep.getColumnIndex("FreeUnitCode3"));
					PromotionStep.FreeUnitFactor3 = cPromotionStep.getDouble(cPromotionStep.getColumnIndex("FreeUnitFactor3"));
					
					PromotionStep.FreeItemCode4 = cPromotionStep.getString(cPromotionStep.getColumnIndex("FreeItemCode4"));
					PromotionStep.FreeQty4 = cPromotionStep.getInt(cPromotionStep.getColumnIndex("FreeQty4"));
					PromotionStep.FreeUnitCode4 = cPromotionStep.getString(cPromotionStep.getColumnIndex("FreeUnitCode4"));
					PromotionStep.FreeUnitFactor4 = cPromotionStep.getDouble(cPromotionStep.getColumnIndex("FreeUnitFactor4"));
					
					PromotionStep.Point = cPromotionStep.getDouble(cPromotionStep.getColumnIndex("Point"));
					
					PromotionStep.GLAccount1 = cPromotionStep.getString(cPromotionStep.getColumnIndex("GLAccount1"));
					PromotionStep.GLAccount2 = cPromotionStep.getString(cPromotionStep.getColumnIndex("GLAccount2"));
					PromotionStep.GLAccount3 = cPromotionStep.getString(cPromotionStep.getColumnIndex("GLAccount3"));
					PromotionStep.GLAccount4 = cPromotionStep.getString(cPromotionStep.getColumnIndex("GLAccount4"));
										
		    	}
				
			}else{
				
				PromotionStep.IsRecord = false;
				
				PromotionStep.PromType = PromotionItem.PromType;
				PromotionStep.PromNo = PromotionItem.PromNo;
				PromotionStep.PromCode = PromotionItem.PromCode;
			}
			
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(GetPromotionStep)(Promotion): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(GetPromotionStep)(Promotion): " + e.toString());
        	e.printStackTrace();
		}
		
	}

	/**
	 * Same holder fill as GetPromotionStep, but the row choice is made by
	 * SQLiteDB.GetPromotionStep(Qty, UnitCode, Amount). Keys are taken from PromotionItem, so
	 * GetPromotionItem must run first.
	 */
	public static void GetPromotionStep_old(Context context,Integer Qty,String UnitCode,Double Amount) {
		
		try {
			
			Cursor cPromotionStep = SQLiteDB.GetPromotionStep(Qty, UnitCode, Amount);
			cPromotionStep.moveToFirst();
			
			if(cPromotionStep.getCount() > 0){
			
				if(cPromotionStep.moveToFirst())
		    	{
					PromotionStep.IsRecord = true;
		    		
					PromotionStep.PromType = PromotionItem.PromType;
					PromotionStep.PromNo = PromotionItem.PromNo;
					PromotionStep.PromCode = PromotionItem.PromCode;
							    			
					PromotionStep.Step = (short) cPromotionStep.getInt(cPromotionStep.getColumnIndex("Step"));
					PromotionStep.BreakQty = cPromotionStep.getInt(cPromotionStep.getColumnIndex("BreakQty"));
					PromotionStep.BreakUnitCode = cPromotionStep.getString(cPromotionStep.getColumnIndex("BreakUnitCode"));
					PromotionStep.BreakUnitFactor = cPromotionStep.getDouble(cPromotionStep.getColumnIndex("BreakUnitFactor"));
					PromotionStep.BreakAmt = (double) cPromotionStep.getInt(cPromotionStep.getColumnIndex("BreakAmt"));
					
					PromotionStep.DiscPerLevel1 = cPromotionStep.getDouble(cPromotionStep.getColumnIndex("DiscPerLevel1"));
					PromotionStep.DiscPerLevel2 = cPromotionStep.getDouble(cPromotionStep.getColumnIndex("DiscPerLevel2"));
					PromotionStep.DiscPerLevel3 = cPromotionStep.getDouble(cPromotionStep.getColumnIndex("DiscPerLevel3"));
					PromotionStep.DiscBaht = cPromotionStep.getDouble(cPromotionStep.getColumnIndex("DiscBaht"));
							
					PromotionStep.FreeItemCode1 = cPromotionStep.getString(cPromotionStep.getColumnIndex("FreeItemCode1"));
					PromotionStep.FreeQty1 = cPromotionStep.getInt(cPromotionStep.getColumnIndex("FreeQty1"));
					PromotionStep.FreeUnitCode1 = cPromotionStep.getString(cPromotionStep.getColumnIndex("FreeUnitCode1"));
					PromotionStep.FreeUnitFactor1 = cPromotionStep.getDouble(cPromotionStep.getColumnIndex("FreeUnitFactor1"));
					
					PromotionStep.FreeItemCode2 = cPromotionStep.getString(cPromotionStep.getColumnIndex("FreeItemCode2"));
					PromotionStep.FreeQty2 = cPromotionStep.getInt(cPromotionStep.getColumnIndex("FreeQty2"));
					PromotionStep.FreeUnitCode2 = cPromotionStep.getString(cPromotionStep.getColumnIndex("FreeUnitCode2"));
					PromotionStep.FreeUnitFactor2 = cPromotionStep.getDouble(cPromotionStep.getColumnIndex("FreeUnitFactor2"));

					PromotionStep.FreeItemCode3 = cPromotionStep.getString(cPromotionStep.getColumnIndex("FreeItemCode3"));
					PromotionStep.FreeQty3 = cPromotionStep.getInt(cPromotionStep.getColumnIndex("FreeQty3"));
					PromotionStep.FreeUnitCode3 = cPromotionStep.getString(cPromotionStep.getColumnIndex("FreeUnitCode3"));
					PromotionStep.FreeUnitFactor3 = cPromotionStep.getDouble(cPromotionStep.getColumnIndex("FreeUnitFactor3"));
					
					PromotionStep.FreeItemCode4 = cPromotionStep.getString(cPromotionStep.getColumnIndex("FreeItemCode4"));
					PromotionStep.FreeQty4 = cPromotionStep.getInt(cPromotionStep.getColumnIndex("FreeQty4"));
					PromotionStep.FreeUnitCode4 = cPromotionStep.getString(cPromotionStep.getColumnIndex("FreeUnitCode4"));
					PromotionStep.FreeUnitFactor4 = cPromotionStep.getDouble(cPromotionStep.getColumnIndex("FreeUnitFactor4"));
					
					PromotionStep.Point = cPromotionStep.getDouble(cPromotionStep.getColumnIndex("Point"));
					
					PromotionStep.GLAccount1 = cPromotionStep.getString(cPromotionStep.getColumnIndex("GLAccount1"));
					PromotionStep.GLAccount2 = cPromotionStep.getString(cPromotionStep.getColumnIndex("GLAccount2"));
					PromotionStep.GLAccount3 = cPromotionStep.getString(cPromotionStep.getColumnIndex("GLAccount3"));
					PromotionStep.GLAccount4 = cPromotionStep.getString(cPromotionStep.getColumnIndex("GLAccount4"));
										
		    	}
				
			}else{
				
				PromotionStep.IsRecord = false;
				
				PromotionStep.PromType = PromotionItem.PromType;
				PromotionStep.PromNo = PromotionItem.PromNo;
				PromotionStep.PromCode = PromotionItem.PromCode;
								
			}		
			// Runs after either branch, so after a miss it logs the Step left by an earlier call.
			Log.i("byDD", "GetPromotionStep step:"+PromotionStep.Step);
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(GetPromotionStep)(Promotion): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(GetPromotionStep)(Promotion): " + e.toString());
        	e.printStackTrace();
		}
		
	}
	
	/**
	 * Fetches one specific step by explicit keys and step number, independent of PromotionItem.
	 * The cursor comes from the four-argument SQLiteDB.GetPromotionStep.
	 */
	public static void GetPromotionStep(Context context,String PromotionType,String PromotionNo,String PromotionCode,Integer BreakStep) {
		
		try {
			
			Cursor cPromotionStep = SQLiteDB.GetPromotionStep(PromotionType, PromotionNo, PromotionCode, BreakStep);
			cPromotionStep.moveToFirst();
			
			if(cPromotionStep.getCount() > 0){
			
				if(cPromotionStep.moveToFirst())
		    	{
					PromotionStep.IsRecord = true;
		    		
					PromotionStep.PromType = PromotionType;
					PromotionStep.PromNo = PromotionNo;
					PromotionStep.PromCode = PromotionCode;
							    			
					PromotionStep.Step = (short) cPromotionStep.getShort(cPromotionStep.getColumnIndex("Step"));
					PromotionStep.BreakQty = cPromotionStep.getInt(cPromotionStep.getColumnIndex("BreakQty"));
					PromotionStep.BreakUnitCode = cPromotionStep.getString(cPromotionStep.getColumnIndex("BreakUnitCode"));
					PromotionStep.BreakUnitFactor = cPromotionStep.getDouble(cPromotionStep.getColumnIndex("BreakUnitFactor"));
					PromotionStep.BreakAmt = (double) cPromotionStep.getInt(cPromotionStep.getColumnIndex("BreakAmt"));
					
					PromotionStep.DiscPerLevel1 = cPromotionStep.getDouble(cPromotionStep.getColumnIndex("DiscPerLevel1"));
					PromotionStep.DiscPerLevel2 = cPromotionStep.getDouble(cPromotionStep.getColumnIndex("DiscPerLevel2"));
					PromotionStep.DiscPerLevel3 = cPromotionStep.getDouble(cPromotionStep.getColumnIndex("DiscPerLevel3"));
					PromotionStep.DiscBaht = cPromotionStep.getDouble(cPromotionStep.getColumnIndex("DiscBaht"));
							
					PromotionStep.FreeItemCode1 = cPromotionStep.getString(cPromotionStep.getColumnIndex("FreeItemCode1"));
					PromotionStep.FreeQty1 = cPromotionStep.getInt(cPromotionStep.getColumnIndex("FreeQty1"));
					PromotionStep.FreeUnitCode1 = cPromotionStep.getString(cPromotionStep.getColumnIndex("FreeUnitCode1"));
					PromotionStep.FreeUnitFactor1 = cPromotionStep.getDouble(cPromotionStep.getColumnIndex("FreeUnitFactor1"));
					
					PromotionStep.FreeItemCode2 = cPromotionStep.getString(cPromotionStep.getColumnIndex("FreeItemCode2"));
					PromotionStep.FreeQty2 = cPromotionStep.getInt(cPromotionStep.getColumnIndex("FreeQty2"));
					PromotionStep.FreeUnitCode2 = cPromotionStep.getString(cPromotionStep.getColumnIndex("FreeUnitCode2"));
					PromotionStep.FreeUnitFactor2 = cPromotionStep.getDouble(cPromotionStep.getColumnIndex("FreeUnitFactor2"));
					
					PromotionStep.FreeItemCode3 = cPromotionStep.getString(cPromotionStep.getColumnIndex("FreeItemCode3"));
					PromotionStep.FreeQty3 = cPromotionStep.getInt(cPromotionStep.getColumnIndex("FreeQty3"));
					PromotionStep.FreeUnitCode3 = cPromotionStep.getString(cPromotionStep.getColumnIndex("FreeUnitCode3"));
					PromotionStep.FreeUnitFactor3 = cPromotionStep.getDouble(cPromotionStep.getColumnIndex("FreeUnitFactor3"));
					
					PromotionStep.FreeItemCode4 = cPromotionStep.getString(cPromotionStep.getColumnIndex("FreeItemCode4"));
					PromotionStep.FreeQty4 = cPromotionStep.getInt(cPromotionStep.getColumnIndex("FreeQty4"));
					PromotionStep.FreeUnitCode4 = cPromotionStep.getString(cPromotionStep.getColumnIndex("FreeUnitCode4"));
					PromotionStep.FreeUnitFactor4 = cPromotionStep.getDouble(cPromotionStep.getColumnIndex("FreeUnitFactor4"));
					
					PromotionStep.Point = cPromotionStep.getDouble(cPromotionStep.getColumnIndex("Point"));
					
					PromotionStep.GLAccount1 = cPromotionStep.getString(cPromotionStep.getColumnIndex("GLAccount1"));
					PromotionStep.GLAccount2 = cPromotionStep.getString(cPromotionStep.getColumnIndex("GLAccount2"));
					PromotionStep.GLAccount3 = cPromotionStep.getString(cPromotionStep.getColumnIndex("GLAccount3"));
					PromotionStep.GLAccount4 = cPromotionStep.getString(cPromotionStep.getColumnIndex("GLAccount4"));
										
		    	}
				
			}else{
				
				PromotionStep.IsRecord = false;
				
				PromotionStep.PromType = PromotionType;
				PromotionStep.PromNo = PromotionNo;
				PromotionStep.PromCode = PromotionCode;
				// Unlike the other step lookups, a miss sets Step to 1; the remaining fields keep
				// earlier values.
				PromotionStep.Step = 1;
								
			}		
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(GetPromotionStep)(Promotion): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(GetPromotionStep)(Promotion): " + e.toString());
        	e.printStackTrace();
		}
		
	}

	/**
	 * Step lookup for big-unit ordering. The big-unit flag, quantity, unit and amount go to
	 * SQLiteDB.GetPromotionStepBigUnit, and the keys come from PromotionItem, which must already
	 * be filled.
	 */
	public static void GetPromotionStepBigUnit(Context context,Short BigUnit,Integer Qty,String UnitCode,Double Amount) {
		
		try {
			
			Cursor cPromotionStepBigUnit = SQLiteDB.GetPromotionStepBigUnit(BigUnit,Qty, UnitCode, Amount);
			cPromotionStepBigUnit.moveToFirst();
			
			if(cPromotionStepBigUnit.getCount() > 0){
			
				if(cPromotionStepBigUnit.moveToFirst())
		    	{
					PromotionStep.IsRecord = true;
		    		
					PromotionStep.PromType = PromotionItem.PromType;
					PromotionStep.PromNo = PromotionItem.PromNo;
					PromotionStep.PromCode = PromotionItem.PromCode;
							    			
					PromotionStep.Step = (short) cPromotionStepBigUnit.getInt(cPromotionStepBigUnit.getColumnIndex("Step"));
					PromotionStep.BreakQty = cPromotionStepBigUnit.getInt(cPromotionStepBigUnit.getColumnIndex("BreakQty"));
					PromotionStep.BreakUnitCode = cPromotionStepBigUnit.getString(cPromotionStepBigUnit.getColumnIndex("BreakUnitCode"));
					PromotionStep.BreakUnitFactor = cPromotionStepBigUnit.getDouble(cPromotionStepBigUnit.getColumnIndex("BreakUnitFactor"));
					PromotionStep.BreakAmt = (double) cPromotionStepBigUnit.getInt(cPromotionStepBigUnit.getColumnIndex("BreakAmt"));
					
					PromotionStep.DiscPerLevel1 = cPromotionStepBigUnit.getDouble(cPromotionStepBigUnit.getColumnIndex("DiscPerLevel1"));
					PromotionStep.DiscPerLevel2 = cPromotionStepBigUnit.getDouble(cPromotionStepBigUnit.getColumnIndex("DiscPerLevel2"));
					PromotionStep.DiscPerLevel3 = cPromotionStepBigUnit.getDouble(cPromotionStepBigUnit.getColumnIndex("DiscPerLevel3"));
					PromotionStep.DiscBaht = cPromotionStepBigUnit.getDouble(cPromotionStepBigUnit.getColumnIndex("DiscBaht"));
							
					PromotionStep.FreeItemCode1 = cPromotionStepBigUnit.getString(cPromotionStepBigUnit.getColumnIndex("FreeItemCode1"));
					PromotionStep.FreeQty1 = cPromotionStepBigUnit.getInt(cPromotionStepBigUnit.getColumnIndex("FreeQty1"));
					PromotionStep.FreeUnitCode1 = cPromotionStepBigUnit.getString(cPromotionStepBigUnit.getColumnIndex("FreeUnitCode1"));
					PromotionStep.FreeUnitFactor1 = cPromotionStepBigUnit.getDouble(cPromotionStepBigUnit.getColumnIndex("FreeUnitFactor1"));
					
					PromotionStep.FreeItemCode2 = cPromotionStepBigUnit.getString(cPromotionStepBigUnit.getColumnIndex("FreeItemCode2"));
					PromotionStep.FreeQty2 = cPromotionStepBigUnit.getInt(cPromotionStepBigUnit.getColumnIndex("FreeQty2"));
					PromotionStep.FreeUnitCode2 = cPromotionStepBigUnit.getString(cPromotionStepBigUnit.getColumnIndex("FreeUnitCode2"));
					PromotionStep.FreeUnitFactor2 = cPromotionStepBigUnit.getDouble(cPromotionStepBigUnit.getColumnIndex("FreeUnitFactor2"));
					
					PromotionStep.FreeItemCode3 = cPromotionStepBigUnit.getString(cPromotionStepBigUnit.getColumnIndex("FreeItemCode3"));
					PromotionStep.FreeQty3 = cPromotionStepBigUnit.getInt(cPromotionStepBigUnit.getColumnIndex("FreeQty3"));
					PromotionStep.FreeUnitCode3 = cPromotionStepBigUnit.getString(cPromotionStepBigUnit.getColumnIndex("FreeUnitCode3"));
					PromotionStep.FreeUnitFactor3 = cPromotionStepBigUnit.getDouble(cPromotionStepBigUnit.getColumnIndex("FreeUnitFactor3"));
					
					PromotionStep.FreeItemCode4 = cPromotionStepBigUnit.getString(cPromotionStepBigUnit.getColumnIndex("FreeItemCode4"));
					PromotionStep.FreeQty4 = cPromotionStepBigUnit.getInt(cPromotionStepBigUnit.getColumnIndex("FreeQty4"));
					PromotionStep.FreeUnitCode4 = cPromotionStepBigUnit.getString(cPromotionStepBigUnit.getColumnIndex("FreeUnitCode4"));
					PromotionStep.FreeUnitFactor4 = cPromotionStepBigUnit.getDouble(cPromotionStepBigUnit.getColumnIndex("FreeUnitFactor4"));
					
					PromotionStep.Point = cPromotionStepBigUnit.getDouble(cPromotionStepBigUnit.getColumnIndex("Point"));
					
					PromotionStep.GLAccount1 = cPromotionStepBigUnit.getString(cPromotionStepBigUnit.getColumnIndex("GLAccount1"));
					PromotionStep.GLAccount2 = cPromotionStepBigUnit.getString(cPromotionStepBigUnit.getColumnIndex("GLAccount2"));
					PromotionStep.GLAccount3 = cPromotionStepBigUnit.getString(cPromotionStepBigUnit.getColumnIndex("GLAccount3"));
					PromotionStep.GLAccount4 = cPromotionStepBigUnit.getString(cPromotionStepBigUnit.getColumnIndex("GLAccount4"));
					
					// Logged only on a hit, unlike GetPromotionStep_old.
					Log.i("byDD", "GetPromotionStepBigUnit step:"+PromotionStep.Step);					
		    	}
				
			}else{
				
				PromotionStep.IsRecord = false;
				
				PromotionStep.PromType = PromotionItem.PromType;
				PromotionStep.PromNo = PromotionItem.PromNo;
				PromotionStep.PromCode = PromotionItem.PromCode;
								
			}		
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "ERROR IN CODE(GetPromotionStepBigUnit)(Promotion): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(GetPromotionStepBigUnit)(Promotion): " + e.toString());
        	e.printStackTrace();
		}
		
	}
	
	/**
	 * Finds the first promotion of a type that is linked to this customer through CustPromotion
	 * and is currently usable, and loads it into PromotionHeader. When several qualify, the lowest
	 * Ordering wins, then PromNo.
	 */
	public static void Get_Promotion_Header_by_CustProm(Context context,String xPromType,String xCustNo){
		
		try {
			cmdtext = " SELECT P.PromType";
			cmdtext += " ,P.PromNo";
			cmdtext += " ,P.PromDesc";
			cmdtext += " ,P.StartDate";
			cmdtext += " ,P.EndDate";
			cmdtext += " ,P.Alway";
			cmdtext += " ,P.Priority";
			cmdtext += " ,P.Note";
			cmdtext += " ,P.Approved";
			cmdtext += " ,P.CreatedDate";
			cmdtext += " ,P.BudgetCode";
			cmdtext += " ,P.AccountCode";
			cmdtext += " ,P.SubAccountCode";
			cmdtext += " ,P.CostCenterCode";
			cmdtext += " ,P.Ordering";
			cmdtext += " FROM PromHeader P";
			// The inner join drops any promotion that has no CustPromotion row; the customer
			// condition further down narrows it to this customer.
			cmdtext += " INNER JOIN CustPromotion C";
			cmdtext += " ON P.PromType = C.PromType";
			cmdtext += " AND P.PromNo = C.PromNo";
			cmdtext += " AND P.PromType = "+ quote(xPromType);
			cmdtext += " AND P.Approved = 1";
			// Requires the current date inside the start and end dates unless Alway is 1. SQLite
			// compares the stored values, so BETWEEN orders dates correctly only when they share a
			// sortable text form with RBS.CurrentDate.
			cmdtext += " AND ("+ quote(RBS.CurrentDate) +" BETWEEN P.StartDate AND P.EndDate OR P.Alway = 1)";
			cmdtext += " AND C.CustNo = "+ quote(xCustNo);
			// Ordering of 0 or below hides a promotion from this lookup and from the list queries
			// below.
			cmdtext += " AND P.Ordering > 0";
			cmdtext += " ORDER BY P.Ordering,P.PromType,P.PromNo";
			
			Cursor cPromotionHeader = SQLiteDB.ExecuteQuery(cmdtext);
			cPromotionHeader.moveToFirst();
			
			if(cPromotionHeader.getCount() > 0){
			
				if(cPromotionHeader.moveToFirst()){
					
					PromotionHeader.IsRecord = true;
	    			PromotionHeader.PromType = xPromType;
	    			PromotionHeader.PromNo = cPromotionHeader.getString(cPromotionHeader.getColumnIndex("PromNo"));
					PromotionHeader.PromDesc = cPromotionHeader.getString(cPromotionHeader.getColumnIndex("PromDesc"));
					
					PromotionHeader.StartDate = cPromotionHeader.getString(cPromotionHeader.getColumnIndex("StartDate"));
					PromotionHeader.EndDate = cPromotionHeader.getString(cPromotionHeader.getColumnIndex("EndDate"));
					
					PromotionHeader.Alway = cPromotionHeader.getShort(cPromotionHeader.getColumnIndex("Alway"));
					PromotionHeader.Priority = (short) cPromotionHeader.getInt(cPromotionHeader.getColumnIndex("Priority"));
		    	
				}
				
			}else{
				
				PromotionHeader.IsRecord = false;
    			PromotionHeader.PromType = xPromType;
    			// A miss sets PromNo to an empty string rather than keeping the previous number,
    			// so callers can test PromNo as well as IsRecord.
    			PromotionHeader.PromNo = "";
				
			}
			
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "Promotion.Get_Promotion_Header_by_CustProm : " + e.toString());
			Log.e("ERROR", "Promotion.Get_Promotion_Header_by_CustProm : " + e.toString());
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Reads the budget and account codes from the PromHeader row of one promotion into Budget.
	 */
	public static void Get_Budget(Context context,String PromType,String PromNo) {
		
		try {
			
			cmdtext = " SELECT PromType";
			cmdtext += " ,PromNo ";
			cmdtext += " ,BudgetCode";
			cmdtext += " ,AccountCode";
			cmdtext += " ,SubAccountCode";
			cmdtext += " ,CostCenterCode";
			cmdtext += " FROM PromHeader";
			cmdtext += " WHERE PromType = "+ quote(PromType);
			cmdtext += " AND PromNo = "+ quote(PromNo);
						
			Cursor cPromotionHeader = SQLiteDB.ExecuteQuery(cmdtext);

			// No moveToFirst precedes the count check here; getCount does not need a positioned
			// cursor.
			if(cPromotionHeader.getCount() > 0){
			
				if(cPromotionHeader.moveToFirst())
		    	{
					Budget.IsRecord = true;
					
		    		Budget.PromType = PromType;
		    		Budget.PromNo = PromNo;
		    		
		    		Budget.BudgetCode = cPromotionHeader.getString(cPromotionHeader.getColumnIndex("BudgetCode"));
		    		Budget.AccountCode = cPromotionHeader.getString(cPromotionHeader.getColumnIndex("AccountCode"));
		    		Budget.SubAccountCode = cPromotionHeader.getString(cPromotionHeader.getColumnIndex("SubAccountCode"));
		    		Budget.CostCenterCode = cPromotionHeader.getString(cPromotionHeader.getColumnIndex("CostCenterCode"));
		    		
		    	}
				
			}else{
				
				Budget.IsRecord = false;
				
				Budget.PromType = PromType;
    			Budget.PromNo = PromNo;
    			
    			Budget.BudgetCode = "";
    			Budget.AccountCode = "";
    			Budget.SubAccountCode = "";
    			Budget.CostCenterCode = "";
								
			}
			
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "Promotion.Get_Budget : " + e.toString());
			Log.e("ERROR", "Promotion.Get_Budget : " + e.toString());
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Reports whether SQLiteDB.Get_PromGroup_AllItem returns any row for the group. Both an empty
	 * cursor and an exception give false.
	 */
	public static boolean Get_PromGroup_AllItem(Context context,String iGroupCode) {
	
		boolean Result;
		
		try {
			
			Cursor cHasDetail = SQLiteDB.Get_PromGroup_AllItem(iGroupCode);
			cHasDetail.moveToFirst();
			
			if (cHasDetail.getCount() > 0){
				Result = true;
			}else{
				Result = false;
			}
			
		} catch (Exception e) {
	
			Function.Msg(context, "ERROR", "ERROR IN CODE(Get_PromGroup_AllItem)(Promotion): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(Get_PromGroup_AllItem)(Promotion): " + e.toString());
	
			e.printStackTrace();
			Result = false;
			
		}
		
		return Result;
	}
	
	/**
	 * Returns the unit price from the last row returned, since the loop overwrites on every row.
	 * The price is read as a double, so 12.75 stays 12.75. No row and errors both give 0.0, so a
	 * caller cannot tell a free item from a missing price.
	 */
	public static double Get_PriceList(Context context,String xPriceListNo,String xItemCode,String xUnitCode) {
		
		Double UnitPrice = 0.0;
				
		try {
			
			// The cursor from SQLiteDB.Get_PriceList decides which rows match the price list, item
			// and unit; only its UnitPrice column is read.
			Cursor cDetailOrderQty = SQLiteDB.Get_PriceList(xPriceListNo,xItemCode,xUnitCode);
			cDetailOrderQty.moveToFirst();
			
			if(cDetailOrderQty.getCount() > 0){
				
				if(cDetailOrderQty.moveToFirst())
				{
					do{
				    	
				    	UnitPrice = cDetailOrderQty.getDouble(cDetailOrderQty.getColumnIndex("UnitPrice"));
		    	
				    }while(cDetailOrderQty.moveToNext());
				}
					
			}else{
				UnitPrice = 0.0;
			}
			
		} catch (Exception e) {
		
			Function.Msg(context, "ERROR", "ERROR IN CODE(Get_PriceList)(Promotion): " + e.toString());
			Log.e("ERROR", "ERROR IN CODE(Get_PriceList)(Promotion): " + e.toString());
		
			e.printStackTrace();
			UnitPrice = 0.0;
			
		}
		
		return UnitPrice;
		
	}
	
	/**
	 * Returns the paid lines of an order, with item flags from Item, as input for item discounts.
	 * The three flags remove lines that other promotions have already tagged through FreeBy. The
	 * query text is built before the try, and on a query error the method returns null. The
	 * returned cursor is not closed here, so that falls to the caller.
	 */
	public static Cursor Select_ForDiscountItem_SuperSKU(Context context,String iOrderNo,Boolean DiscGroup,Boolean FreeItem,Boolean FreeGroup) {
		
		Cursor cData = null;
		
		cmdtext = " SELECT D.Seq";
		cmdtext += " ,D.ItemCode";
		cmdtext += " ,D.IsFree";
		cmdtext += " ,D.OrderQty";
		cmdtext += " ,D.UnitCode";
		cmdtext += " ,D.UnitFactor";
		
		if(DiscGroup){
			// With group discount on, each line's amount is reduced by its AvgGroupDisc share, so
			// 100.00 with 15.00 averaged off is evaluated as 85.00.
			cmdtext += " ,(D.Amount-D.AvgGroupDisc) AS Amount";
		}else{
			cmdtext += " ,D.Amount";
		}
		
		cmdtext += " ,D.FreeBy";
		cmdtext += " ,D.FreeByPromType";
		
		cmdtext += " ,Item.VatStatus";
		cmdtext += " ,Item.NoDisc";
		cmdtext += " ,Item.SuperSKU";
		cmdtext += " ,Item.Factor6";
		cmdtext += " FROM OrderDetail D";
		cmdtext += " INNER JOIN Item ON D.ItemCode = Item.ItemCode";
		cmdtext += " WHERE D.OrderNo = "+ quote(iOrderNo);
		// IsFree = 0 keeps only charged lines, so free lines never count toward thresholds.
		cmdtext += " AND D.IsFree = 0";

		if(DiscGroup){
			// In SQL, a NULL FreeBy makes <> unknown, so once any FreeBy filter is added, lines
			// whose FreeBy is NULL drop out as well.
			cmdtext += " AND D.FreeBy <> 'DCG'";
		}
		
		// Both free flags together use one NOT IN; otherwise each flag alone excludes its own
		// code.
		if(FreeItem && FreeGroup){
			cmdtext += " AND D.FreeBy NOT IN ('FRI','FRG')";
		}else if(FreeItem){
			cmdtext += " AND D.FreeBy <> 'FRI'";
		}else if(FreeGroup){
			cmdtext += " AND D.FreeBy <> 'FRG'";
		}
		
		cmdtext += " ORDER BY D.Seq,D.ItemCode";
		
		try {
			cData = SQLiteDB.ExecuteQuery(cmdtext);
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "Promotion.Select_ForDiscountItem_SuperSKU : " + e.toString());
			Log.e("ERROR", "Promotion.Select_ForDiscountItem_SuperSKU : " + e.toString());
			e.printStackTrace();
		}
		
		return cData;
		
	}
	
	/**
	 * Returns the paid lines used for free-item promotions, with each amount net of both ItemDisc
	 * and AvgGroupDisc. Each true flag independently removes the lines tagged with its FreeBy
	 * code. It returns null when the query fails.
	 */
	public static Cursor Select_ForFreeItem_SuperSKU(Context context,String OrderNo,Boolean DiscItem,Boolean DiscGroup,Boolean FreeGroup) {
		Cursor cData = null;
		
		cmdtext = " SELECT D.Seq";
		cmdtext += " ,D.ItemCode";
		cmdtext += " ,D.IsFree";
		cmdtext += " ,D.OrderQty";
		cmdtext += " ,D.UnitCode";
		cmdtext += " ,D.UnitFactor";
		cmdtext += " ,(D.Amount-D.ItemDisc-D.AvgGroupDisc) AS Amount";
		cmdtext += " ,D.FreeBy";
		cmdtext += " ,D.FreeByPromType";
		
		cmdtext += " ,Item.VatStatus";
		cmdtext += " ,Item.NoDisc";
		cmdtext += " ,Item.SuperSKU";
		cmdtext += " ,Item.Factor6";
		cmdtext += " FROM OrderDetail D";
		cmdtext += " INNER JOIN Item ON D.ItemCode = Item.ItemCode";
		cmdtext += " WHERE D.OrderNo = "+ quote(OrderNo);
		cmdtext += " AND D.IsFree = 0";
		
		if(DiscItem){
			cmdtext += " AND D.FreeBy <> 'DCI'";
		}
		if(DiscGroup){
			cmdtext += " AND D.FreeBy <> 'DCG'";
		}
		if(FreeGroup){
			cmdtext += " AND D.FreeBy <> 'FRG'";
		}
		cmdtext += " ORDER BY D.Seq,D.ItemCode";
		
		try {
			cData = SQLiteDB.ExecuteQuery(cmdtext);
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "Promotion.Select_ForFreeItem_SuperSKU : " + e.toString());
			Log.e("ERROR", "Promotion.Select_ForFreeItem_SuperSKU : " + e.toString());
			e.printStackTrace();
		}
		
		return cData;
	}
	
	/**
	 * Sums ordered quantity and net amount per SuperSKU member of one promotion group. It gives
	 * one row per PromGroupItem entry, so callers can compare each member against MinimumOrder.
	 */
	public static Cursor Select_PromGroupItem_DiscountGroup_SuperSKU(Context context,String PromCode,String OrderNo,Boolean DiscItem,Boolean FreeItem,Boolean FreeGroup) {
		Cursor cData = null;
		
		cmdtext = " SELECT PGI.GroupCode";
		cmdtext += " ,PGI.ItemCode AS PGISuperSKU";
		cmdtext += " ,PGI.MinimumOrder";
		// SUM over a member with no matching order lines yields NULL, not 0, so readers get null
		// or 0 depending on the getter they use.
		cmdtext += " ,SUM(D.OrderQty) AS SumOrderQty";
		cmdtext += " ,SUM(D.Amount-D.ItemDisc-D.AvgGroupDisc) AS SumAmount";
		cmdtext += " FROM PromGroupItem PGI";
		cmdtext += " INNER JOIN Item";
		// match on the SuperSKU, or on the item itself when it has none
		cmdtext += " ON PGI.ItemCode = (CASE WHEN item.supersku = '' THEN item.itemcode ELSE ifnull(item.supersku,item.itemcode) END)";
		// The left join keeps every group member that has an Item row even when the order lacks
		// it. For example, a group with SuperSKUs S1 and S2, where items A (qty 2) and B (qty 3)
		// both map to S1, gives S1 a SumOrderQty of 5 and S2 a NULL sum.
		cmdtext += " LEFT OUTER JOIN OrderDetail D";
		cmdtext += " ON Item.ItemCode = D.ItemCode";
		cmdtext += " AND D.OrderNo = "+ quote(OrderNo);
		// These conditions sit in the ON clause, so non-matching order lines only blank the D
		// columns; the group member row itself stays in the result.
		cmdtext += " AND D.IsFree = 0";

		if(DiscItem){
			cmdtext += " AND D.FreeBy <> 'DCI'";
		}
		
		if(FreeItem && FreeGroup){
			cmdtext += " AND D.FreeBy NOT IN ('FRI','FRG')";
		}else if(FreeItem){
			cmdtext += " AND D.FreeBy <> 'FRI'";
		}else if(FreeGroup){
			cmdtext += " AND D.FreeBy <> 'FRG'";
		}
		
		cmdtext += " GROUP BY PGI.GroupCode";
		cmdtext += " ,PGI.ItemCode";
		cmdtext += " ,PGI.MinimumOrder";
		// The group filter is applied after grouping; since GroupCode is a grouping column, it
		// returns the same rows a WHERE on it would.
		cmdtext += " HAVING PGI.GroupCode = "+ quote(PromCode);
		cmdtext += " ORDER BY PGI.GroupCode,PGI.ItemCode";
		
		try {
			
			cData = SQLiteDB.ExecuteQuery(cmdtext);
			
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "Promotion.Select_PromGroupItem_DiscountGroup_SuperSKU : " + e.toString());
			Log.e("ERROR", "Promotion.Select_PromGroupItem_DiscountGroup_SuperSKU : " + e.toString());
			e.printStackTrace();
		}
		
		return cData;
	}
	
	/**
	 * Lists the paid order lines belonging to one SuperSKU, the drill-down for a PGISuperSKU row
	 * from Select_PromGroupItem_DiscountGroup_SuperSKU. The tax columns come along so discounts
	 * can be booked per line.
	 */
	public static Cursor Select_Detail_DiscountGroup(Context context,String OrderNo,String SuperSKU,Boolean DiscItem,Boolean FreeItem,Boolean FreeGroup) {
		
		Cursor cData = null;
		
		cmdtext = " SELECT D.Seq";
		cmdtext += " ,D.ItemCode";
		cmdtext += " ,D.IsFree";
		cmdtext += " ,D.OrderQty";
		cmdtext += " ,D.UnitCode";
		cmdtext += " ,D.UnitFactor";
		// Only ItemDisc is subtracted here, while the group summary subtracts AvgGroupDisc too, so
		// line amounts can add up to more than that summary's SumAmount.
		cmdtext += " ,(D.Amount-D.ItemDisc) AS Amount";
		cmdtext += " ,D.VatAmount";
		cmdtext += " ,D.NetAmount";
		cmdtext += " ,D.FreeBy";
		cmdtext += " ,D.FreeByPromType";
		cmdtext += " ,D.tax_id";
		cmdtext += " ,D.tax_price_include";
		cmdtext += " ,D.tax_amount_type";
		cmdtext += " ,D.tax_amount";
		
		cmdtext += " ,Item.VatStatus";
		cmdtext += " ,Item.NoDisc";
		cmdtext += " ,Item.Factor6";
		cmdtext += " FROM OrderDetail D";
		cmdtext += " INNER JOIN Item";
		cmdtext += " ON D.ItemCode = Item.ItemCode";
		cmdtext += " WHERE D.OrderNo = "+ quote(OrderNo);
		// Uses the same SuperSKU expression as the group join, so an item whose SuperSKU is '' or
		// NULL is grouped under its own ItemCode.
		cmdtext += " AND (CASE WHEN Item.SuperSKU = '' THEN Item.ItemCode ELSE IFNULL(Item.SuperSKU,Item.ItemCode) END) = "+ quote(SuperSKU);
		cmdtext += " AND D.IsFree = 0";
		
		if(DiscItem){
			cmdtext += " AND D.FreeBy <> 'DCI'";
		}
		if(FreeItem && FreeGroup){
			cmdtext += " AND D.FreeBy NOT IN ('FRI','FRG')";
		}else if(FreeItem){
			cmdtext += " AND D.FreeBy <> 'FRI'";
		}else if(FreeGroup){
			cmdtext += " AND D.FreeBy <> 'FRG'";
		}
		
		cmdtext += " ORDER BY D.Seq,D.ItemCode";
		
		try {
			cData = SQLiteDB.ExecuteQuery(cmdtext);
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "Promotion.Select_Detail_DiscountGroup : " + e.toString());
			Log.e("ERROR", "Promotion.Select_Detail_DiscountGroup : " + e.toString());
			e.printStackTrace();
		}
		
		return cData;
	}
	
	/**
	 * Free-group counterpart of Select_PromGroupItem_DiscountGroup_SuperSKU. It has the same sums
	 * and outer join, but each of the three flags independently excludes lines tagged 'DCI', 'DCG'
	 * or 'FRI'.
	 */
	public static Cursor Select_PromGroupItem_FreeGroup_SuperSKU(Context context,String PromCode,String OrderNo,Boolean DiscItem,Boolean DiscGroup,Boolean FreeItem) {
		
		Cursor cData = null;
		
		cmdtext = " SELECT PGI.GroupCode";
		cmdtext += " ,PGI.ItemCode AS PGISuperSKU";
		cmdtext += " ,PGI.MinimumOrder";
		cmdtext += " ,SUM(D.OrderQty) AS SumOrderQty";
		cmdtext += " ,SUM(D.Amount-D.ItemDisc-D.AvgGroupDisc) AS SumAmount";
		cmdtext += " FROM PromGroupItem PGI";
		cmdtext += " INNER JOIN Item";
		// match on the SuperSKU, or on the item itself when it has none
		cmdtext += " ON PGI.ItemCode = (CASE WHEN item.supersku = '' THEN item.itemcode ELSE ifnull(item.supersku,item.itemcode) END)";
		cmdtext += " LEFT OUTER JOIN OrderDetail D";
		cmdtext += " ON Item.ItemCode = D.ItemCode";
		cmdtext += " AND D.OrderNo = "+ quote(OrderNo);
		cmdtext += " AND D.IsFree = 0";
		
		if(DiscItem){
			cmdtext += " AND D.FreeBy <> 'DCI'";
		}
		if(DiscGroup){
			cmdtext += " AND D.FreeBy <> 'DCG'";
		}
		if(FreeItem){
			cmdtext += " AND D.FreeBy <> 'FRI'";
		}
		
		cmdtext += " GROUP BY PGI.GroupCode";
		cmdtext += " ,PGI.ItemCode";
		cmdtext += " ,PGI.MinimumOrder";
		cmdtext += " HAVING PGI.GroupCode = "+ quote(PromCode);
		cmdtext += " ORDER BY PGI.GroupCode,PGI.ItemCode";
		
		try {
			cData = SQLiteDB.ExecuteQuery(cmdtext);
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "Promotion.Select_PromGroupItemForFree_SuperSKU : " + e.toString());
			Log.e("ERROR", "Promotion.Select_PromGroupItemForFree_SuperSKU : " + e.toString());
			e.printStackTrace();
		}
		
		return cData;
	}
	
	/**
	 * Lines of one SuperSKU for free-group handling. Amount is net of both discounts, and ItemDisc
	 * and AvgGroupDisc are also returned separately so callers can rebuild the gross figure.
	 */
	public static Cursor Select_Detail_FreeGroup(Context context,String OrderNo,String SuperSKU,Boolean DiscItem,Boolean DiscGroup,Boolean FreeItem) {
		Cursor cData = null;
		
		cmdtext = " SELECT D.Seq";
		cmdtext += " ,D.ItemCode";
		cmdtext += " ,D.IsFree";
		cmdtext += " ,D.OrderQty";
		cmdtext += " ,D.UnitCode";
		cmdtext += " ,D.UnitFactor";
		cmdtext += " ,(D.Amount-D.ItemDisc-D.AvgGroupDisc) AS Amount";
		cmdtext += " ,D.ItemDisc";
		cmdtext += " ,D.AvgGroupDisc";
		cmdtext += " ,D.FreeBy";
		cmdtext += " ,D.FreeByPromType";
		
		cmdtext += " ,D.tax_id";
		cmdtext += " ,D.tax_price_include";
		cmdtext += " ,D.tax_amount_type";
		cmdtext += " ,D.tax_amount";
		
		cmdtext += " ,Item.VatStatus";
		cmdtext += " ,Item.NoDisc";
		cmdtext += " ,Item.Factor6";
		cmdtext += " FROM OrderDetail D";
		cmdtext += " INNER JOIN Item";
		cmdtext += " ON D.ItemCode = Item.ItemCode";
		cmdtext += " WHERE D.OrderNo = "+ quote(OrderNo);
		cmdtext += " AND (CASE WHEN Item.SuperSKU = '' THEN Item.ItemCode ELSE IFNULL(Item.SuperSKU,Item.ItemCode) END) = "+ quote(SuperSKU);
		cmdtext += " AND D.IsFree = 0";
		
		if(DiscItem){
			cmdtext += " AND D.FreeBy <> 'DCI'";
		}
		if(DiscGroup){
			cmdtext += " AND D.FreeBy <> 'DCG'";
		}
		if(FreeItem){
			cmdtext += " AND D.FreeBy <> 'FRI'";
		}
		
		cmdtext += " ORDER BY D.Seq,D.ItemCode";
		
		try {
			cData = SQLiteDB.ExecuteQuery(cmdtext);
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "Promotion.Select_Detail_FreeGroup : " + e.toString());
			Log.e("ERROR", "Promotion.Select_Detail_FreeGroup : " + e.toString());
			e.printStackTrace();
		}
		
		return cData;
	}
	
	/**
	 * Lists the current, approved, visible promotions of one type. PromNo doubles as _id, the
	 * column Android's CursorAdapter requires. It returns null when the query fails.
	 */
	public static Cursor Select_Promotion_Header(Context context,String xPromType) {

		 Cursor cPromotionHeader = null;
		
		try {
			
			cmdtext = " SELECT P.PromNo AS _id";
			cmdtext += " , P.PromType";
			cmdtext += " ,P.PromNo";
			cmdtext += " ,P.PromDesc";
			cmdtext += " ,P.StartDate";
			cmdtext += " ,P.EndDate";
			cmdtext += " ,P.Alway";
			cmdtext += " ,P.Priority";
			cmdtext += " ,P.Note";
			cmdtext += " ,P.Approved";
			cmdtext += " ,P.CreatedDate";
			cmdtext += " ,P.BudgetCode";
			cmdtext += " ,P.AccountCode";
			cmdtext += " ,P.SubAccountCode";
			cmdtext += " ,P.CostCenterCode";
			cmdtext += " ,P.Ordering";
			cmdtext += " FROM PromHeader P";
			cmdtext += " WHERE P.PromType = "+ quote(xPromType);
			cmdtext += " AND P.Approved = 1";
			// A promotion without any PromProperty row of its type is left out, even when it is
			// approved and in date.
			cmdtext += " AND PromNo IN (SELECT DISTINCT PromNo FROM PromProperty WHERE PromType =  "+ quote(xPromType) +")";
			cmdtext += " AND ("+ quote(RBS.CurrentDate) +" BETWEEN P.StartDate AND P.EndDate OR P.Alway = 1)";
			cmdtext += " AND P.Ordering > 0";
			cmdtext += " ORDER BY P.Ordering,P.PromType,P.PromNo";
			
			cPromotionHeader = SQLiteDB.ExecuteQuery(cmdtext);
			
		} catch (Exception e) {
			Function.Msg(context, "ERROR", "Promotion.Get_Promotion_Header_by_CustProm : " + e.toString());
			Log.e("ERROR", "Promotion.Get_Promotion_Header_by_CustProm : " + e.toString());
			e.printStackTrace();
		}
		
		return cPromotionHeader;
		
	}
	
	/**
	 * Returns true when the promotion has at least one PromProperty row with this TableCode;
	 * errors give false and are only logged.
	 */
	public static boolean Exist_PromProperty(String xPromType,String xPromNo,String xTableCode) {
		
		 Cursor cPromotionHeader = null;
		 
		 boolean Result;
		
		try {
			
			// The selected expression is not read; only the row count matters.
			cmdtext = " SELECT (TableCode || DataCode)";
			cmdtext += " FROM PromProperty";
			cmdtext += " WHERE PromType = "+ quote(xPromType);
			cmdtext += " AND PromNo = "+ quote(xPromNo);
			cmdtext += " AND TableCode = "+ quote(xTableCode);
			
			cPromotionHeader = SQLiteDB.ExecuteQuery(cmdtext);
			
			if(cPromotionHeader.getCount() > 0){
				 Result = true;
			 }else{
				 Result = false;
			 }
			
		} catch (Exception e) {
			
			Result = false;
			
			Log.e("ERROR", "Promotion.Exist_PromProperty : " + e.toString());
			e.printStackTrace();
			
		}finally{
			
			// Closed in finally, so the cursor is released on both the success and the error path.
			if(cPromotionHeader != null){
				cPromotionHeader.close();
			}
			
		}
		
		return Result;
		
	}
	
	/**
	 * True when the promotion has properties under any TableCode other than the six that
	 * Exist_Customer handles by their own customer columns.
	 */
	public static boolean Exist_PromProperty_Other(String xPromType,String xPromNo) {
		
		 Cursor cPromotionHeader = null;
		 
		 boolean Result;
		
		try {
			
			cmdtext = " SELECT (TableCode || DataCode)";
			cmdtext += " FROM PromProperty";
			cmdtext += " WHERE PromType = "+ quote(xPromType);
			cmdtext += " AND PromNo = "+ quote(xPromNo);
			cmdtext += " AND TableCode NOT IN ('BR','RE','AR','PR','SH','PT')";
			
			cPromotionHeader = SQLiteDB.ExecuteQuery(cmdtext);
			
			if(cPromotionHeader.getCount() > 0){
				 Result = true;
			 }else{
				 Result = false;
			 }
			
		} catch (Exception e) {
			
			Result = false;
			
			Log.e("ERROR", "Promotion.Exist_PromProperty_Other : " + e.toString());
			e.printStackTrace();
			
		}finally{
			
			if(cPromotionHeader != null){
				cPromotionHeader.close();
			}
			
		}
		
		return Result;
		
	}
	
	/**
	 * Decides whether one customer is eligible for a promotion by building a single query on the
	 * customer table. If the promotion has 'SPC' properties, only the CustPromotion list counts.
	 * Otherwise every property kind present adds an IN filter, the filters are joined with AND,
	 * and excluded customers are removed. With no properties at all, any customer that exists and
	 * is not in PromExclude qualifies.
	 */
	public static boolean Exist_Customer(Context context,String xPromType,String xPromNo,String xCustNo) {
		
		 Cursor cPromotionHeader = null;
		 
		 boolean Result;
		
		try {
			
			// local query text: Exist_PromProperty overwrites the shared field
			String cmdtext = " SELECT CustNo";
			cmdtext += " FROM customer";
			cmdtext += " WHERE CustNo = "+ quote(xCustNo);

			// With 'SPC' rows present, the branch, region, attribute and exclusion filters below
			// are skipped.
			Result = Exist_PromProperty(xPromType, xPromNo, "SPC");
			
			if(Result){
				
				cmdtext += " AND CustNo";
				cmdtext += " IN (SELECT DISTINCT CustNo";
				cmdtext += " FROM CustPromotion";
				cmdtext += " WHERE PromType = "+ quote(xPromType);
				cmdtext += " AND PromNo = "+ quote(xPromNo) +")";
				
			}else{
				
				// Result is reused only to choose filters; the final value comes from the query at
				// the end. Inside one kind any listed code passes, so BR rows B1 and B2 plus RE
				// row R1 admit a customer in branch B1 or B2 and region R1.
				Result = Exist_PromProperty(xPromType, xPromNo, "BR");
				
				if(Result){
					
					cmdtext += " AND BranchCode";
					cmdtext += " IN (SELECT DISTINCT DataCode";
					cmdtext += " FROM PromProperty";
					cmdtext += " WHERE PromType = "+ quote(xPromType);
					cmdtext += " AND PromNo = "+ quote(xPromNo);
					cmdtext += " AND TableCode = 'BR')";
					
				}
				
				Result = Exist_PromProperty(xPromType, xPromNo, "RE");
				
				if(Result){
					
					cmdtext += " AND RegionCode";
					cmdtext += " IN (SELECT DISTINCT DataCode";
					cmdtext += " FROM PromProperty";
					cmdtext += " WHERE PromType = "+ quote(xPromType);
					cmdtext += " AND PromNo = "+ quote(xPromNo);
					cmdtext += " AND TableCode = 'RE')";
					
				}
				
				Result = Exist_PromProperty(xPromType, xPromNo, "AR");
				
				if(Result){
					
					cmdtext += " AND AreaCode";
					cmdtext += " IN (SELECT DISTINCT DataCode";
					cmdtext += " FROM PromProperty";
					cmdtext += " WHERE PromType = "+ quote(xPromType);
					cmdtext += " AND PromNo = "+ quote(xPromNo);
					cmdtext += " AND TableCode = 'AR')";
					
				}
				
				Result = Exist_PromProperty(xPromType, xPromNo, "PR");
				
				if(Result){
					
					cmdtext += " AND ProvCode";
					cmdtext += " IN (SELECT DISTINCT DataCode";
					cmdtext += " FROM PromProperty";
					cmdtext += " WHERE PromType = "+ quote(xPromType);
					cmdtext += " AND PromNo = "+ quote(xPromNo);
					cmdtext += " AND TableCode = 'PR')";
					
				}
				
				Result = Exist_PromProperty(xPromType, xPromNo, "SH");
				
				if(Result){
					
					cmdtext += " AND ShopTypeCode";
					cmdtext += " IN (SELECT DISTINCT DataCode";
					cmdtext += " FROM PromProperty";
					cmdtext += " WHERE PromType = "+ quote(xPromType);
					cmdtext += " AND PromNo = "+ quote(xPromNo);
					cmdtext += " AND TableCode = 'SH')";
					
				}
				
				Result = Exist_PromProperty(xPromType, xPromNo, "PT");
				
				if(Result){
					
					cmdtext += " AND PayType";
					cmdtext += " IN (SELECT DISTINCT DataCode";
					cmdtext += " FROM PromProperty";
					cmdtext += " WHERE PromType = "+ quote(xPromType);
					cmdtext += " AND PromNo = "+ quote(xPromNo);
					cmdtext += " AND TableCode = 'PT')";
					
				}
				
				// Remaining property kinds are matched through CustomerAttribute. The customer
				// needs at least one attribute equal to one of the promotion's codes.
				Result = Exist_PromProperty_Other(xPromType, xPromNo);
				
				if(Result){
					
					cmdtext += " AND CustNo";
					cmdtext += " IN (SELECT DISTINCT CustNo";
					cmdtext += " FROM CustomerAttribute";
					cmdtext += " WHERE CustNo = "+ quote(xCustNo);
					// Table and data codes are compared as one concatenated string, so a TableCode
					// of CL with DataCode 05 is compared as CL05 on both sides.
					cmdtext += " AND (TableCode || DataCode) IN ";
					cmdtext += " ( ";
					cmdtext += "	SELECT DISTINCT (TableCode || DataCode)";
					cmdtext += "	FROM PromProperty";
					cmdtext += "	WHERE PromType = "+ quote(xPromType);
					cmdtext += "	AND PromNo = "+ quote(xPromNo);
					cmdtext += "	AND TableCode NOT IN ('BR','RE','AR','PR','SH','PT')";
					cmdtext += " ))";
					
				}
				
				// The exclusion list applies only in the non-'SPC' path.
				cmdtext += " AND CustNo";
				cmdtext += " NOT IN (SELECT DISTINCT CustNo";
				cmdtext += " FROM PromExclude";
				cmdtext += " WHERE PromType = "+ quote(xPromType);
				cmdtext += " AND PromNo = "+ quote(xPromNo) +")";

			}
			// The complete SQL text goes to the debug log.
			Log.d("BB", "Exist_Customer : "+cmdtext);
			cPromotionHeader = SQLiteDB.ExecuteQuery(cmdtext);
			
			if(cPromotionHeader.getCount() > 0){
				 Result = true;
			 }else{
				 Result = false;
			 }
			
		} catch (Exception e) {
			
			Result = false;
			
			Function.Msg(context, "ERROR", "Promotion.Exist_Customer : " + e.toString());
			Log.e("ERROR", "Promotion.Exist_Customer : " + e.toString());
			e.printStackTrace();
			
		}
		
		return Result;
		
	}
	
	/**
	 * Eligibility check by tag: the customer must have a customer_tag whose category_id equals a
	 * DataCode of any PromProperty row of this promotion, whatever its TableCode. Errors are
	 * reported through RBS.MessageBox and give false.
	 */
	public static boolean Exist_Customer_ODOO(Context context,String xPromType,String xPromNo,String xCustNo) {
		
		try {
							
				cmdtext = " select custno from customer " ;
				cmdtext += " where custno = "+ quote(xCustNo) +" " ;
				cmdtext += " and custno in ( select partner_id from customer_tag " ;
				cmdtext += " where partner_id = "+ quote(xCustNo) +" " ;
				cmdtext += " and category_id in ( select datacode from promproperty " ;
				cmdtext += " where promtype = "+ quote(xPromType) +" and promno = "+ quote(xPromNo) +")) " ;
							
			Cursor cCustomer = SQLiteDB.ExecuteQuery(cmdtext);
			
			if(cCustomer.getCount() > 0){
				 result = true;
			 }else{
				 result = false;
			 }
			
		} catch (Exception e) {
			result = false;
			
			RBS.MessageBox(context, "ERROR", "Promotion.Exist_Customer_ODOO : " + e.toString());
			Log.e("ERROR", "Promotion.Exist_Customer_ODOO : " + e.toString());
			e.printStackTrace();
			
		}
		
		return result;
		
	}
	
	/**
	 * Lists current, approved, visible promotions of one type that have a PromStep whose PromCode
	 * equals an ItemCode on the given order. The query applies no ORDER BY.
	 */
	public static Cursor Select_Header_byOrder(Context context,String xPromType,String xOrderNo) {
	
		Cursor cHeader = null;
		
		try {
			
			// DISTINCT collapses the one-row-per-step result of the PromStep join to one row per
			// promotion.
			cmdtext = " SELECT DISTINCT ph.PromType";
			cmdtext += " ,ph.PromNo";
			cmdtext += " ,ph.PromNo AS _id ";
			cmdtext += " ,ph.PromDesc";
			cmdtext += " ,ph.Note";
			cmdtext += " ,ph.Ordering";
			cmdtext += " FROM PromHeader ph";
			cmdtext += " INNER JOIN PromStep ps ON ph.PromType = ps.PromType AND ph.PromNo = ps.PromNo";
			cmdtext += " LEFT JOIN PromGroupItem pgi ON ps.PromCode = pgi.GroupCode";
			cmdtext += " WHERE ph.PromType = "+quote(xPromType);
			cmdtext += " AND ph.Approved = 1 ";
			cmdtext += " AND ("+ quote(RBS.CurrentDate) +" BETWEEN ph.StartDate AND ph.EndDate OR ph.Alway = 1)";
			cmdtext += " AND ph.Ordering > 0";
			cmdtext += " AND ph.PromNo IN (SELECT DISTINCT PromNo FROM PromProperty WHERE PromType = "+quote(xPromType)+")";
			cmdtext += " AND ps.PromCode IN (SELECT DISTINCT ItemCode FROM OrderDetail WHERE OrderNo = "+quote(xOrderNo)+")";
			
			cHeader = SQLiteDB.ExecuteQuery(cmdtext);
			
		} catch (Exception e) {
			
			Function.Msg(context, "ERROR", "Promotion.Select_Header : " + e.toString());
			Log.e("ERROR", "Promotion.Select_Header : " + e.toString());
			e.printStackTrace();
			
		}
		
		return cHeader;
		
	}
	
	/**
	 * Like Select_Promotion_Header, but restricted to the given promotion numbers.
	 */
	public static Cursor Select_Header(Context context,String xPromType,String xSelect_PromNo) {
		
		Cursor cHeader = null;
		
		try {
			
			cmdtext = " SELECT P.PromNo AS _id";
			cmdtext += " , P.PromType";
			cmdtext += " ,P.PromNo";
			cmdtext += " ,P.PromDesc";
			cmdtext += " ,P.StartDate";
			cmdtext += " ,P.EndDate";
			cmdtext += " ,P.Alway";
			cmdtext += " ,P.Priority";
			cmdtext += " ,P.Note";
			cmdtext += " ,P.Approved";
			cmdtext += " ,P.CreatedDate";
			cmdtext += " ,P.BudgetCode";
			cmdtext += " ,P.AccountCode";
			cmdtext += " ,P.SubAccountCode";
			cmdtext += " ,P.CostCenterCode";
			cmdtext += " ,P.Ordering";
			cmdtext += " FROM PromHeader P";
			cmdtext += " WHERE P.PromType = "+ quote(xPromType);
			// xSelect_PromNo is placed into the IN list as given, so the caller passes an already
			// quoted, comma-separated list such as 'P001','P002'.
			cmdtext += " AND P.PromNo IN ("+ xSelect_PromNo +")";
			cmdtext += " AND P.Approved = 1";
			cmdtext += " AND PromNo IN (SELECT DISTINCT PromNo FROM PromProperty WHERE PromType =  "+ quote(xPromType) +")";
			cmdtext += " AND ("+ quote(RBS.CurrentDate) +" BETWEEN P.StartDate AND P.EndDate OR P.Alway = 1)";
			cmdtext += " AND P.Ordering > 0";
			cmdtext += " ORDER BY P.Ordering,P.PromType,P.PromNo";
			
			cHeader = SQLiteDB.ExecuteQuery(cmdtext);
			
		} catch (Exception e) {
			
			Function.Msg(context, "ERROR", "Promotion.Select_Header : " + e.toString());
			Log.e("ERROR", "Promotion.Select_Header : " + e.toString());
			e.printStackTrace();
			
		}
		
		return cHeader;
		
	}
	
	/**
	 * Returns one row per item or group and step of a promotion, with the descriptions and unit
	 * names a display needs, ordered by code and step. It returns null when the query fails.
	 */
	public static Cursor Select_Detail(Context context,String xPromType,String xPromNo) {
		
		Cursor cDetail = null;
		
		try {
			
			cmdtext = " SELECT pi.PromCode AS _id";
			cmdtext += " , pi.PromType";
			cmdtext += " ,pi.PromNo";
			cmdtext += " ,pi.PromCode";
			cmdtext += " ,pi.BreakBy";
			cmdtext += " ,pi.DiscFor";
			cmdtext += " ,pi.PerPC";
			
			cmdtext += " , pg.GroupDesc";
			cmdtext += " ,Item.ItemDesc";
			
			cmdtext += " , ps.Step";
			cmdtext += " ,ps.BreakQty";
			cmdtext += " ,ps.BreakUnitCode";
			cmdtext += " ,ps.BreakUnitFactor";
			cmdtext += " ,ps.BreakAmt";
			
			cmdtext += " , ps.DiscPerLevel1";
			cmdtext += " ,ps.DiscPerLevel2";
			cmdtext += " ,ps.DiscPerLevel3";
			cmdtext += " ,ps.DiscBaht";
			
			cmdtext += " , ps.FreeGroup";
			cmdtext += " ,ps.FreeItemCode1";
			cmdtext += " ,ps.FreeQty1";
			cmdtext += " ,ps.FreeUnitCode1";
			cmdtext += " ,ps.FreeUnitFactor1";
			
			cmdtext += " , ifnull(u.UnitName,'') AS BreakUnitName";
			cmdtext += " , ifnull(uf1.UnitName,'') AS FreeUnitName1";
			
			cmdtext += " , ps.FreeItemCode2";
			cmdtext += " ,ps.FreeQty2";
			cmdtext += " ,ps.FreeUnitCode2";
			cmdtext += " ,ps.FreeUnitFactor2";
			cmdtext += " , ifnull(uf2.UnitName,'') AS FreeUnitName2";
			
			cmdtext += " , ps.FreeItemCode3";
			cmdtext += " ,ps.FreeQty3";
			cmdtext += " ,ps.FreeUnitCode3";
			cmdtext += " ,ps.FreeUnitFactor3";
			cmdtext += " , ifnull(uf3.UnitName,'') AS FreeUnitName3";
			
			cmdtext += " , ps.FreeItemCode4";
			cmdtext += " ,ps.FreeQty4";
			cmdtext += " ,ps.FreeUnitCode4";
			cmdtext += " ,ps.FreeUnitFactor4";
			cmdtext += " , ifnull(uf4.UnitName,'') AS FreeUnitName4";
			
			cmdtext += "  FROM PromItem pi";
			cmdtext += " INNER JOIN PromStep ps";
			cmdtext += " ON pi.PromType = ps.PromType";
			cmdtext += " AND pi.PromNo = ps.PromNo";
			cmdtext += " AND pi.PromCode = ps.PromCode";
			
			// A PromCode may be a group code or an item code, so both lookups are left joins;
			// whichever matches fills GroupDesc or ItemDesc, and the other stays null.
			cmdtext += " LEFT JOIN PromGroup pg";
			cmdtext += " ON ps.PromCode = pg.GroupCode";
			
			cmdtext += " LEFT JOIN Item";
			cmdtext += " ON ps.PromCode = Item.ItemCode";
			
			// Unit names for the break unit and the four free units are joined separately and fall
			// back to an empty string when the code has no Unit row.
			cmdtext += " LEFT JOIN Unit u";
			cmdtext += " ON ps.BreakUnitCode = u.UnitCode";
			
			cmdtext += " LEFT JOIN Unit uf1";
			cmdtext += " ON ps.FreeUnitCode1 = uf1.UnitCode";
			
			cmdtext += " LEFT JOIN Unit uf2";
			cmdtext += " ON ps.FreeUnitCode2 = uf2.UnitCode";
			
			cmdtext += " LEFT JOIN Unit uf3";
			cmdtext += " ON ps.FreeUnitCode3 = uf3.UnitCode";
			
			cmdtext += " LEFT JOIN Unit uf4";
			cmdtext += " ON ps.FreeUnitCode4 = uf4.UnitCode";
			
			cmdtext += " WHERE pi.PromType = "+ quote(xPromType);
			cmdtext += " AND pi.PromNo = "+ quote(xPromNo);
			cmdtext += " ORDER BY pi.PromType,pi.PromNo,pi.PromCode,ps.Step";
			
			cDetail = SQLiteDB.ExecuteQuery(cmdtext);
			
		} catch (Exception e) {
		
			Function.Msg(context, "ERROR", "Promotion.Select_Detail : " + e.toString());
			Log.e("ERROR", "Promotion.Select_Detail : " + e.toString());
			e.printStackTrace();
			
		}
		
		return cDetail;
		
	}

	/**
	 * Returns the description of one promotion group. Both a missing group and an error give an
	 * empty string, and errors are only logged.
	 */
	public static String Get_PromGroupDesc(Context context,String xGroupCode) {
		
		String GroupDesc = "";
		Cursor c;
		
		try {

			cmdtext = "SELECT GroupDesc FROM PromGroup WHERE GroupCode = "+quote(xGroupCode);
			c = SQLiteDB.ExecuteQuery(cmdtext);

			if(c.getCount() > 0) {
				
				if (c.moveToFirst()) {
					GroupDesc = c.getString(c.getColumnIndex("GroupDesc"));
				}
			}
			
		} catch (Exception e) {
			Log.e("ERROR", "ERROR : Products.Get_PromGroupDesc : " + String.valueOf(e.getMessage()));		
			e.printStackTrace();
		}
		
		return GroupDesc;
		
	}
	
}
