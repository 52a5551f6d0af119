package com.prirario.smartsalesodoo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLiteDB extends SQLiteOpenHelper{
	
	
	
	private static SQLiteDatabase db;
    
	/**
	 * Adds to or subtracts from the stored balance rather than overwriting it. For example, an old
	 * balance of 1000 with Balance 200 gives 1200 when IsInCrease is true and 800 when it is
	 * false. Returns true only when a Customer row with CustNo was updated.
	 */
	public static boolean UpdateCreditBalance(Context xe,String CustNo, Double Balance, Boolean IsInCrease) {
		Boolean Record;
		Record=false;
		String lastmodifile = RBS.LastModifiled(xe);
        // The old balance is read here and the new value is written in a separate statement, so a
        // change made to the row between the two steps would be overwritten.
        Double OldBalance = Payment.GetBalance(xe, CustNo);
        try {
        	ContentValues cv = new ContentValues();
        	if(IsInCrease) {
        		cv.put("Balance", (OldBalance + Balance));
        	} else {
        		cv.put("Balance", (OldBalance - Balance));
        	}
   			cv.put("last_modified", lastmodifile);
    		// A CustNo that matches no row updates nothing, and the method then returns false.
    		// Only SQLException is caught here.
    		Record = db.update("Customer", cv, "CustNo = ?", new String[]{String.valueOf(CustNo)}) > 0;
   			return Record;
   		} catch (SQLException sqlerror) {
            Function.Msg(xe, "ERROR", "ERROR IN CODE(UpdateCreditBalance)(DBAdapter): " + sqlerror.toString());
            Log.v("SQLiteDB", "UpdateCreditBalance : " + sqlerror.getMessage());
   		}
   		return Record;
    }
	
	
	
	/**
	 * Clears every item, group, average, free-goods and point discount field, and every promotion
	 * link, on one order line. Only the net and VAT amounts passed in are kept, so promotions can
	 * be worked out again from a clean line.
	 */
	public static boolean UpdateDetailBeforePromotion(Context xe,String iOrderNo, Short Seq,
    		String ItemCode,
    		Boolean IsFree,
    		Double NetAmount,
    		Double VatAmount,
    		Double NetAmountOfTax) {
    		Boolean Record;
    		Record=false;
    		String lastmodifile = RBS.LastModifiled(xe);
            try {
    			ContentValues cv = new ContentValues();
    	        	cv.put("ItemDisc",0);
    	        	cv.put("DiscLevel1",0);
    	        	cv.put("DiscLevel2",0);
    	        	cv.put("DiscLevel3",0);
    	        	cv.put("ItemDiscPerAmt",0);
    	        	cv.put("ItemDiscBaht",0);
    	        	
    	        	cv.put("AvgGroupDisc",0);
    	        	cv.put("GroupDiscLevel1",0);
    	        	cv.put("GroupDiscLevel2",0);
    	        	cv.put("GroupDiscLevel3",0);
    	        	cv.put("GroupDiscPerAmt",0);
    	        	cv.put("GroupDiscBaht",0);
    	        	
    	        	cv.put("AvgCustDisc",0);
    	        	cv.put("AvgShopTypeDisc",0);
    	        	cv.put("AvgDiscPer",0);
    	        	cv.put("AvgDiscBaht",0);
    	        	
    	        	cv.put("NetAmount",NetAmount);
    	        	cv.put("VatAmount",VatAmount);
    	        	
    	        	cv.put("FreeBy","");
    	        	cv.put("Selected",0);
    	        	cv.put("ItemPoint",0);
    	        	cv.put("GroupPoint",0);
    	        	
    	        	cv.put("FreeByPromType","");
    	        	cv.put("FreeByPromNo","");
    	        	cv.put("FreeByPromCode","");
    	        	cv.put("FreeByStepNo",0);
    	        	cv.put("GLAccount","");
    	        	cv.put("PointByPromType","");
    	        	cv.put("PointByPromNo","");
    	        	cv.put("PointByPromCode","");
    	        	
    	        	cv.put("FreeItemDisc",0);
    	        	cv.put("FreeDiscLevel1",0);
    	        	cv.put("FreeDiscLevel2",0);
    	        	cv.put("FreeDiscLevel3",0);
    	        	cv.put("FreeItemDiscPerAmt",0);
    	        	cv.put("FreeItemDiscBaht",0);
    	        	
    	        	cv.put("FreeAvgGroupDisc",0);
    	        	cv.put("FreeGroupDiscLevel1",0);
    	        	cv.put("FreeGroupDiscLevel2",0);
    	        	cv.put("FreeGroupDiscLevel3",0);
    	        	cv.put("FreeGroupDiscPerAmt",0);
    	        	cv.put("FreeGroupDiscBaht",0);
    	        	
    	        	cv.put("UseCSetNo","");
    	        	cv.put("UseQty",0);
    	        	
    	        	cv.put("BudgetCode","");
    	        	cv.put("AccountCode","");
    	        	cv.put("SubAccountCode","");
    	        	cv.put("CostCenterCode","");
    	        	
    	        	cv.put("NetAmountOfTax",NetAmountOfTax);
    	        	
    	        	cv.put("last_modified", lastmodifile);
    	        	
    	        	String where = "OrderNo = ? AND Seq = ? AND ItemCode = ?";
    	        	// The IsFree flag is part of the key, so a free line and a paid line with the
    	        	// same OrderNo, Seq and ItemCode are updated separately.
    	        	if(IsFree) {
						where = where + " AND IsFree = 1"; 
					} else {
						where = where + " AND IsFree = 0";
					}
    	        	
    	        	Record = db.update("OrderDetail", cv, where, new String[]{String.valueOf(iOrderNo), String.valueOf(Seq), String.valueOf(ItemCode)}) > 0;
    	   			return Record;
    		} catch(Exception e){
    			Function.Msg(xe, "ERROR", "ERROR IN CODE(UpdateDetailBeforePromotion)(DBAdapter): " + e.toString());
    			Log.e("ERROR","ERROR IN CODE(UpdateDetailBeforePromotion)(DBAdapter): " + e.toString());
    		}
    	return Record;
    }
	
	
	
	
	/**
	 * The new value is Order.AvgCustDisc plus xAvgDiff, not the line's own stored value plus the
	 * difference. For example, 5.00 plus 0.02 stores 5.02 on one line.
	 */
	public static boolean Update_Diff_AvgCustDisc(Context ee,String iOrderNo,Double xAvgDiff) {
    	Boolean Record;
    	Record=false;
    	RBS.LastModifiled(ee);
        try {
        	ContentValues cv = new ContentValues();
        		cv.put("AvgCustDisc",( Order.AvgCustDisc + xAvgDiff)); 
	        	// Adjusts only the non-free line with the highest customer discount
	        	String where="OrderNo = ? AND Seq = (SELECT Seq FROM OrderDetail WHERE OrderNo = ?" +
	        			" AND IsFree = 0 ORDER BY AvgCustDisc DESC LIMIT 1)";
	        	// iOrderNo is passed twice: once for the outer filter and once for the subquery.
	        	// If several lines share the highest AvgCustDisc, SQLite picks which Seq the
	        	// subquery returns.
	        	Record = db.update("OrderDetail", cv, where, new String[]{String.valueOf(iOrderNo), String.valueOf(iOrderNo)}) > 0;
	        	return Record;
        } catch(Exception e){
        	Function.Msg(ee, "ERROR", "ERROR IN CODE(UpdateDetailBeforePromotion)(DBAdapter): " + e.toString());
        	Log.e("ERROR","ERROR IN CODE(UpdateDetailBeforePromotion)(DBAdapter): " + e.toString());
        }
    	return Record;
    }
	    
	 /**
	  * UNION removes duplicate rows and the result is sorted as text. '-2' and '-1' come before
	  * codes that start with a digit or a letter, because '-' sorts lower than both.
	  */
	 public static Cursor getClassItem(){
		 
		 String Fav = "SELECT '-2' as ClassCode, '-All Class-' as ClassName " +
        		"UNION SELECT '-1' as ClassCode, '--Select Class--' as ClassName " +
        		"UNION SELECT ClassCode, ClassName " +
        		" FROM Class ORDER BY ClassCode ASC";
		 
        Cursor c = db.rawQuery(Fav, null);
        
        return c;
    }  
	 
	 /**
	  * The caller owns the returned cursor and must close it. This applies to every Cursor method
	  * in this class.
	  */
	 public static Cursor SelectYearMonth(String iSalesNo){
		 
		 String Fav = " SELECT DISTINCT(YearMonth) FROM Target "  +
		              " WHERE SalesNo = ? ORDER BY YearMonth DESC";
		 
       Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iSalesNo)});
	        
	        return c;
	    } 
	 /**
	  * The date is placed into the SQL as a quoted literal. BETWEEN then compares it as text, so
	  * StartDate, EndDate and CurrentDate must use the same sortable format. Rows with Alway = 1
	  * are listed whatever the date.
	  */
	 public static Cursor Select_PromTargetHeader_ComboBox(String iSalesNo){
		 
		 // The '_' in '_Select' sorts after digits and uppercase letters. Under ORDER BY
		 // TargetCode, this placeholder is not always the first row.
		 String Fav = " SELECT '_Select' AS TargetCode, '==Select Target==' AS TargetDesc " +
		              "UNION  SELECT TargetCode,TargetDesc " +
		              " FROM PromTargetHeader WHERE Approved = 1 AND " +
		              " ('" + RBS.CurrentDate + "' BETWEEN StartDate AND EndDate OR Alway = 1) ORDER BY TargetCode";
		 
       Cursor c = db.rawQuery(Fav, null);
	        
	        return c;
	    } 
	 
	
	 public static Cursor SelectClass(String iSalesNo){
		 
		 // This query sorts by name. The second character decides the order: '--Select Class--'
		 // comes before '-All Class-', and both come before names that start with a letter or a
		 // digit.
		 String Fav = " SELECT '-2' as ClassCode, '--Select Class--' AS ClassName  " +
		              "UNION  SELECT '-1' as ClassCode, '-All Class-' AS ClassName  " +
		              "UNION SELECT ClassCode,ClassName  FROM [Class] ORDER BY ClassName";
		 
       Cursor c = db.rawQuery(Fav, null);
	        
	        return c;
	    }
	 
	 /**
	  * IsRecord decides between updating the existing answer row and inserting a new one. The
	  * update is keyed on SalesNo, SurveyDate, CustNo, SetNo and QuesNo. The insert writes those
	  * key columns itself.
	  */
	 public static boolean SaveSurveyTran(Context ee)
	  {
	  	  Boolean Record;
	  	  Record=false;
	  	  
	  	  String lastmodifile = RBS.LastModifiled(ee);
	     try
	      {
	         if(MarketSurvey.SurveyTran.IsRecord)
	          {
	           ContentValues cv = new ContentValues();
	           cv.put("AnswerDesc", MarketSurvey.SurveyTran.AnswerDesc);
	           cv.put("AnswerYesNo", MarketSurvey.SurveyTran.AnswerYesNo);
	           cv.put("AnswerChoice1", MarketSurvey.SurveyTran.AnswerChoice1);
	           cv.put("AnswerChoice2", MarketSurvey.SurveyTran.AnswerChoice2);
	           cv.put("AnswerChoice3", MarketSurvey.SurveyTran.AnswerChoice3);
	           cv.put("AnswerChoice4", MarketSurvey.SurveyTran.AnswerChoice4);
	           cv.put("AnswerChoice5", MarketSurvey.SurveyTran.AnswerChoice5);
	           cv.put("AnswerChoice6", MarketSurvey.SurveyTran.AnswerChoice6);
	           cv.put("AnswerChoice7", MarketSurvey.SurveyTran.AnswerChoice7);
	           cv.put("AnswerChoice8", MarketSurvey.SurveyTran.AnswerChoice8);
	           cv.put("AnswerChoice9", MarketSurvey.SurveyTran.AnswerChoice9);
	           cv.put("AnswerChoice10", MarketSurvey.SurveyTran.AnswerChoice10);

	           cv.put("CompanyID", MarketSurvey.SurveyTran.CompanyID);
	           cv.put("BranchCode", MarketSurvey.SurveyTran.BranchCode);
	           cv.put("SurveyStatus", MarketSurvey.SurveyTran.SurveyStatus);
	           cv.put("last_modified", lastmodifile);
	           // On the update path, the return value is true only if a matching row was changed.
	           Record = db.update("SurveyTransac", cv, "SalesNo = ? AND SurveyDate = ? AND CustNo = ? AND SetNo = ? AND  QuesNo = ?", new String[]{String.valueOf(MarketSurvey.SurveyTran.SalesNo), String.valueOf(MarketSurvey.SurveyTran.SurveyDate), String.valueOf(MarketSurvey.SurveyTran.CustNo), String.valueOf(MarketSurvey.SurveyTran.SetNo), String.valueOf(MarketSurvey.SurveyTran.QuesNo)}) > 0;
	           return Record;
	          } else {
	           ContentValues cv = new ContentValues();
	           cv.put("SalesNo", MarketSurvey.SurveyTran.SalesNo);
	           cv.put("SurveyDate", MarketSurvey.SurveyTran.SurveyDate);
	           cv.put("CustNo", MarketSurvey.SurveyTran.CustNo);
	           cv.put("SetNo", MarketSurvey.SurveyTran.SetNo);
	           cv.put("QuesNo", MarketSurvey.SurveyTran.QuesNo);
	           cv.put("AnswerDesc", MarketSurvey.SurveyTran.AnswerDesc);
	           cv.put("AnswerYesNo", MarketSurvey.SurveyTran.AnswerYesNo);
	           cv.put("AnswerChoice1", MarketSurvey.SurveyTran.AnswerChoice1);
	           cv.put("AnswerChoice2", MarketSurvey.SurveyTran.AnswerChoice2);
	           cv.put("AnswerChoice3", MarketSurvey.SurveyTran.AnswerChoice3);
	           cv.put("AnswerChoice4", MarketSurvey.SurveyTran.AnswerChoice4);
	           cv.put("AnswerChoice5", MarketSurvey.SurveyTran.AnswerChoice5);
	           cv.put("AnswerChoice6", MarketSurvey.SurveyTran.AnswerChoice6);
	           cv.put("AnswerChoice7", MarketSurvey.SurveyTran.AnswerChoice7);
	           cv.put("AnswerChoice8", MarketSurvey.SurveyTran.AnswerChoice8);
	           cv.put("AnswerChoice9", MarketSurvey.SurveyTran.AnswerChoice9);
	           cv.put("AnswerChoice10", MarketSurvey.SurveyTran.AnswerChoice10);

	           cv.put("CompanyID", MarketSurvey.SurveyTran.CompanyID);
	           cv.put("BranchCode", MarketSurvey.SurveyTran.BranchCode);
	           cv.put("SurveyStatus", MarketSurvey.SurveyTran.SurveyStatus);
	           cv.put("last_modified", lastmodifile);

	           // On the insert path the method goes on to return true. Only a thrown SQLException
	           // gives false.
	           db.insert("SurveyTransac", null, cv);
	        }
	          Record = true;
	      } catch (SQLException sqlerror) {
	          Function.Msg(ee, "ERROR", "ERROR IN CODE(SaveSurveyTran)(DBAdapter): " + sqlerror.toString());
	    	  Log.v("SQLiteDB", "SaveSurveyTran : " +  sqlerror.getMessage());
	      }
	
	     return Record;
	}
	 
	 /**
	  * Works the same way as SaveSurveyTran, but on SurveyTransDetail, keyed on SurveyNo, SetNo
	  * and QuesNo. AnswerOther is stored in the OtherChoice column.
	  */
	 public static boolean SaveSurveyTranNEW(Context ee)
	  {
	  	  Boolean Record;
	  	  Record=false;
	  	  
	  	  String lastmodifile = RBS.LastModifiled(ee);
	     try
	      {
	         if(MarketSurvey.SurveyTransD.IsRecord)
	          {
	           ContentValues cv = new ContentValues();
	           cv.put("AnswerDesc", MarketSurvey.SurveyTransD.AnswerDesc);
	           cv.put("AnswerYesNo", MarketSurvey.SurveyTransD.AnswerYesNo);
	           cv.put("AnswerChoice1", MarketSurvey.SurveyTransD.AnswerChoice1);
	           cv.put("AnswerChoice2", MarketSurvey.SurveyTransD.AnswerChoice2);
	           cv.put("AnswerChoice3", MarketSurvey.SurveyTransD.AnswerChoice3);
	           cv.put("AnswerChoice4", MarketSurvey.SurveyTransD.AnswerChoice4);
	           cv.put("AnswerChoice5", MarketSurvey.SurveyTransD.AnswerChoice5);
	           cv.put("AnswerChoice6", MarketSurvey.SurveyTransD.AnswerChoice6);
	           cv.put("AnswerChoice7", MarketSurvey.SurveyTransD.AnswerChoice7);
	           cv.put("AnswerChoice8", MarketSurvey.SurveyTransD.AnswerChoice8);
	           cv.put("AnswerChoice9", MarketSurvey.SurveyTransD.AnswerChoice9);
	           cv.put("AnswerChoice10", MarketSurvey.SurveyTransD.AnswerChoice10);
	           cv.put("OtherChoice", MarketSurvey.SurveyTransD.AnswerOther);
	   		
	           cv.put("last_modified", lastmodifile);
	           Record = db.update("SurveyTransDetail", cv, "SurveyNo = ? AND SetNo = ? AND  QuesNo = ?", new String[]{String.valueOf(MarketSurvey.SurveyTransD.SurveyNo), String.valueOf(MarketSurvey.SurveyTransD.SetNo), String.valueOf(MarketSurvey.SurveyTransD.QuesNo)}) > 0;
	           return Record;
	          } else {
	           ContentValues cv = new ContentValues();
	           cv.put("SurveyNo", MarketSurvey.SurveyTransD.SurveyNo);
	           cv.put("SetNo", MarketSurvey.SurveyTransD.SetNo);
	           cv.put("QuesNo", MarketSurvey.SurveyTransD.QuesNo);
	           cv.put("AnswerDesc", MarketSurvey.SurveyTransD.AnswerDesc);
	           cv.put("AnswerYesNo", MarketSurvey.SurveyTransD.AnswerYesNo);
	           cv.put("AnswerChoice1", MarketSurvey.SurveyTransD.AnswerChoice1);
	           cv.put("AnswerChoice2", MarketSurvey.SurveyTransD.AnswerChoice2);
	           cv.put("AnswerChoice3", MarketSurvey.SurveyTransD.AnswerChoice3);
	           cv.put("AnswerChoice4", MarketSurvey.SurveyTransD.AnswerChoice4);
	           cv.put("AnswerChoice5", MarketSurvey.SurveyTransD.AnswerChoice5);
	           cv.put("AnswerChoice6", MarketSurvey.SurveyTransD.AnswerChoice6);
	           cv.put("AnswerChoice7", MarketSurvey.SurveyTransD.AnswerChoice7);
	           cv.put("AnswerChoice8", MarketSurvey.SurveyTransD.AnswerChoice8);
	           cv.put("AnswerChoice9", MarketSurvey.SurveyTransD.AnswerChoice9);
	           cv.put("AnswerChoice10", MarketSurvey.SurveyTransD.AnswerChoice10);
	           cv.put("OtherChoice", MarketSurvey.SurveyTransD.AnswerOther);
	           cv.put("last_modified", lastmodifile);

	           db.insert("SurveyTransDetail", null, cv);
	        }
	          Record = true;
	      } catch (SQLException sqlerror) {
	          Function.Msg(ee, "ERROR", "ERROR IN CODE(SaveSurveyTranNEW)(DBAdapter): " + sqlerror.toString());
	    	  Log.v("SQLiteDB", "SaveSurveyTranNEW : " +  sqlerror.getMessage());
	      }
	
	     return Record;
	}
	 
	 /**
	  * The '_id' column is there because CursorAdapter needs it. The placeholder row uses '-1' for
	  * both _id and ActCode.
	  */
	 public static Cursor getActivity(){
		 
		 String Fav = "SELECT '-1' as '_id','-1' as ActCode, '--Select Activity--' as ActDesc " +
				 	"UNION SELECT ActCode as '_id', ActCode,ActDesc " +
	       			" FROM Activity ORDER BY ActCode ASC";
	        
	        Cursor c = db.rawQuery(Fav, null);
	        
	        return c;
	    }
	 /**
	  * HAVING is applied after grouping, so sums are per payment and invoice. Invoices whose
	  * OutStanding balance is 0 or less are dropped. The inner join leaves out payment lines whose
	  * invoice has no OutStanding row.
	  */
	 public static Cursor SelectDetailInv(String iPaymentNo){
		 
		 String Fav = " SELECT D.PaymentNo,D.InvNo,SUM(D.PaymentAmt) AS sumPayAmt,O.Balance "
		 			+ "FROM PaymentDetail D INNER JOIN OutStanding O ON D.InvNo = O.InvNumber "
		 			+ "GROUP BY D.PaymentNo,D.InvNo,O.Balance "
		 			+ "HAVING D.PaymentNo = ? "
				 	+ "AND O.Balance > 0 "
				 	+ "ORDER BY D.InvNo";
		 
            Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iPaymentNo)});
	        
	        return c;
	    } 
	 /**
	  * Same query as SelectDetailInv, but settled invoices, with a balance of 0 or less, are kept.
	  */
	 public static Cursor SelectDetailInv_New(String iPaymentNo){
		 
		 String Fav = " SELECT D.PaymentNo,D.InvNo,SUM(D.PaymentAmt) AS sumPayAmt,O.Balance "
		 			+ "FROM PaymentDetail D INNER JOIN OutStanding O ON D.InvNo = O.InvNumber "
		 			+ "GROUP BY D.PaymentNo,D.InvNo,O.Balance "
		 			+ "HAVING D.PaymentNo = ? "
				 	+ "ORDER BY D.InvNo";
		 
            Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iPaymentNo)});
	        
	        return c;
	    } 
	 /**
	  * Adds up the amounts for each payment type and cheque, so several lines for the same cheque
	  * come back as one row.
	  */
	 public static Cursor SelectDetailPay(String iPaymentNo){
		 
		 String Fav = " SELECT D.PaymentNo,D.PaymentType,D.CheqNo,D.CheqDate,D.BankCode,SUM(PaymentAmt) AS PaymentAmt "
		 			+ "FROM PaymentDetail D "
		 			+ "GROUP BY D.PaymentNo,D.PaymentType,D.CheqNo,D.CheqDate,D.BankCode "
		 			+ "HAVING D.PaymentNo = ? "
				 	+ "ORDER BY D.PaymentType";
		 
            Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(iPaymentNo)});
	        
	        return c;
	    } 
	 
	
	 
	 public static Cursor SelectReason(){
		 
		 // The placeholder is selected FROM Reason, so it appears only when Reason has at least
		 // one row. UNION reduces it to a single row. '-' sorts it ahead of descriptions that
		 // start with a letter.
		 String Fav = " SELECT '' AS ReasonCode,'-Select Reason-' AS ReasonDesc FROM Reason  " +
		              "UNION SELECT ReasonCode,ReasonDesc FROM Reason  ORDER BY ReasonDesc";
		 
            Cursor c = db.rawQuery(Fav, null);
	        
	        return c;
	    }
	 public static Cursor SelectReason_withID(){
		 
		 // Adds an _id column for CursorAdapter. The placeholder keeps the same emptiness rule as
		 // SelectReason.
		 String Fav = " SELECT '-2' AS _id,'' AS ReasonCode,'-Select Reason-' AS ReasonDesc FROM Reason  " +
		              "UNION SELECT ReasonCode AS _id, ReasonCode,ReasonDesc FROM Reason  ORDER BY ReasonDesc";
		 
            Cursor c = db.rawQuery(Fav, null);
	        
	        return c;
	    }
	 
	 
	
	 public static Cursor SelectVisitDate(){
	        
	        // '--Select Date--' sorts before '-All Date-', and both sort before dates that start
	        // with a digit. Empty or 'NONE' visit dates are not filtered out here.
	        String Fav = "SELECT '--Select Date--' as VisitDate " +
	        		"UNION SELECT '-All Date-' as VisitDate " +
	        		"UNION SELECT DISTINCT(VisitDate)  FROM TripSchedule ORDER BY VisitDate ASC";
	         
	                  Cursor c = db.rawQuery(Fav, null);
	        
	         return c;
	    }
	 public static Cursor SelectVisitDate_NEW(){
	        
	        // Unlike SelectVisitDate, this query drops 'NONE' and empty dates, and it adds _id for
	        // CursorAdapter.
	        String Fav = " SELECT '--Select Date--' as _id, '--Select Date--' as VisitDate " +
	        		"UNION SELECT '-All Date-' as _id, '-All Date-' as VisitDate " +
	        		"UNION SELECT DISTINCT(VisitDate) as _id, VisitDate FROM TripSchedule " +
	        		"WHERE (VisitDate <> 'NONE' AND VisitDate <> '') " +
	        		"ORDER BY VisitDate ASC";
	         
                    Cursor c = db.rawQuery(Fav, null);
	        
	         return c;
	    }
	
	public static Cursor SelectTripGroup(){
        
        // Lists only groups that have at least one trip scheduled, plus the '-2' "All" entry.
        String Fav = "SELECT '-2' as GroupCode, 'All TripGroup' as GroupName " +
        		"UNION SELECT DISTINCT(TS.GroupCode),T.GroupName " +
        		"FROM TripSchedule TS INNER JOIN TripGroup T ON TS.GroupCode = T.GroupCode " +
        		"ORDER BY TS.GroupCode";
         
                  Cursor c = db.rawQuery(Fav, null);
        
         return c;
    }
	/**
	 * Same list as the overload above, limited to groups scheduled on VisitDate. The '-2' entry is
	 * always included.
	 */
	public static Cursor SelectTripGroup(String VisitDate){
        
        String Fav = "SELECT '-2' as GroupCode, 'All TripGroup' as GroupName " +
        		"UNION SELECT DISTINCT(TS.GroupCode),T.GroupName " + 
        		"FROM TripSchedule TS INNER JOIN TripGroup T ON TS.GroupCode = T.GroupCode WHERE TS.VisitDate = ?" +
        		" ORDER BY TS.GroupCode";
         
                  Cursor c = db.rawQuery(Fav, new String[]{String.valueOf(VisitDate)});
        
         return c;
    }      
	   
	

}
